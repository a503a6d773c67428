/*
 * Maps one row of TT_ORG_PAYMENT_OPTION, which records a payment option number for an organization
 * at a given sequence. The organization and the sequence form the key, so an organization can list
 * several options in sequence order. A display name for the option is held only in memory.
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
import javax.persistence.Transient;

@Entity
@Table(name = "TT_ORG_PAYMENT_OPTION")
public class OrganizationPaymentModel implements Serializable {

	/**
	 * The organization is joined through ORGANIZATION_ID and loaded lazily. It is part of the key.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	/**
	 * The field name starts with a capital letter, but the accessors are getSequence and
	 * setSequence.
	 */
	@Id

	@Column(name = "SEQUENCE")
	private Integer Sequence;

	@Column(name = "PAYMENT_OPTION")
	private Integer paymentoption;

	/**
	 * Not mapped to any column. It is null after a load until something sets it.
	 */
	@Transient
	private String paymentoptionName;

	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return Sequence;
	}

	/**
	 * No "this." is needed here, because the parameter differs from the field only in case.
	 */
	public void setSequence(Integer sequence) {
		Sequence = sequence;
	}

	public Integer getPaymentoption() {
		return paymentoption;
	}

	public void setPaymentoption(Integer paymentoption) {
		this.paymentoption = paymentoption;
	}

	public String getPaymentoptionName() {
		return paymentoptionName;
	}

	public void setPaymentoptionName(String paymentoptionName) {
		this.paymentoptionName = paymentoptionName;
	}

}
