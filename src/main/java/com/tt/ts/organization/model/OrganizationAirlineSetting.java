/*
 * JPA entity for one card-number row of an organization. It is identified by the owning
 * OrganizationModel together with a sequence, and it is cascaded from the parent's
 * organizationAirlineSetting list.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Airline card settings of a branch, keyed by organization and sequence.
 */
@Entity
@Table(name = "TT_ORG_AIRLINE_SETTING")
public class OrganizationAirlineSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The parent's list is mappedBy this field, so it must point at the parent for the foreign key
	 * to be written. The back reference on its getter keeps it out of JSON output.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "CARD_NUMBER")
	private String cardNumber;

	@JsonBackReference
	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
