/*
 * Maps one row of TT_ORG_PAYMENT_METHOD_PG, which ties an organization's payment option to a
 * payment gateway ID. The organization and the payment option form the key together. So each
 * organization holds at most one gateway ID per payment option.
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

@Entity
@Table(name = "TT_ORG_PAYMENT_METHOD_PG")
public class OrganizationPaymentMethodPgModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The organization is joined through ORGANIZATION_ID and loaded lazily. It is part of the key
	 * along with payOption.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "PAYMENT_OPTION")
	private Integer payOption;

	@Column(name = "PAYMENT_GATEWAY_ID")
	private Integer paymentGatewayId;

	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getPayOption() {
		return payOption;
	}

	public void setPayOption(Integer payOption) {
		this.payOption = payOption;
	}

	public Integer getPaymentGatewayId() {
		return paymentGatewayId;
	}

	public void setPaymentGatewayId(Integer paymentGatewayId) {
		this.paymentGatewayId = paymentGatewayId;
	}

	/**
	 * Static getter that returns the serialization version constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
