/* Stand-in for the REST services module's CorporateFinanceContact, a finance contact of a corporate (outside code, not in this project). */
package com.tt.ts.rest.corporate.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_CORPORATE_FINANCE_CONTACT")
public class CorporateFinanceContact implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "CORP_ID")
	private CorporateModel corporateModel;

	@Column(name = "EMAIL")
	private String email;

	public String getEmail() {
		return email;
	}
}
