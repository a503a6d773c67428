/* Stand-in for the customer portal's insurance plan entity (outside code, not in this project); maps TT_TS_INSURANCE_PLAN, joined to the booking on ID. */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "InsurancePlanEntity")
@Table(name = "TT_TS_INSURANCE_PLAN")
public class InsurancePlanEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "PLAN_ROW_ID")
	private Integer planRowId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private InsuranceBookEntity insuranceBookEntity;

	@Column(name = "STATUS")
	private String status;

	@JsonIgnore
	public InsuranceBookEntity getInsuranceBookEntity() {
		return insuranceBookEntity;
	}

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
