/*
 * Maps one row of TT_TS_PG_PAYMENT_MODE_MAPPING, which links a payment gateway to a payment mode
 * and carries a status. The row is identified by the owning gateway together with the mode id.
 * equals and hashCode use exactly those two values, so an instance can be stored and looked up in
 * the gateway's HashSet.
 */
package com.tt.ts.payment.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name="TT_TS_PG_PAYMENT_MODE_MAPPING")
public class PaymentModeMapping implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PAYMENT_GATEWAY_ID", nullable = false, insertable = false, updatable = false)
	private PaymentGatewayModel paymentGatewayModel;

	@Id
	@Column(name="PAYMENT_MODE_ID")
	private Integer paymentModeId;
	
	@Column(name="STATUS")
	private Integer status;

	public Integer getPaymentModeId() {
		return paymentModeId;
	}

	public void setPaymentModeId(Integer paymentModeId) {
		this.paymentModeId = paymentModeId;
	}

	/**
	 * Left out of JSON output, so a serialized mapping does not include its gateway again.
	 */
	@JsonBackReference
	public PaymentGatewayModel getPaymentGatewayModel() {
		return paymentGatewayModel;
	}

	public void setPaymentGatewayModel(PaymentGatewayModel paymentGatewayModel) {
		this.paymentGatewayModel = paymentGatewayModel;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	/**
	 * Kept only in memory for bulk input and never mapped to a column.
	 */
	@Transient
	private Integer[] ids;

	public Integer[] getIds() {
		return ids;
	}

	public void setIds(Integer[] ids) {
		this.ids = ids;
	}

	/**
	 * PaymentGatewayModel does not override equals, so two mappings are equal only when they refer
	 * to the same gateway instance and have equal mode ids.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PaymentModeMapping)) {
			return false;
		}
		PaymentModeMapping other = (PaymentModeMapping) obj;
		return (paymentGatewayModel == null ? other.getPaymentGatewayModel() == null : paymentGatewayModel.equals(other.getPaymentGatewayModel()))
				&& (paymentModeId == null ? other.getPaymentModeId() == null : paymentModeId.equals(other.getPaymentModeId()));
	}

	/**
	 * The hash combines the same two values that equals uses. For example, a null gateway with
	 * mode id 5 gives 31 * 31 + 5 = 966. Changing either value while the object sits in the
	 * gateway's HashSet would make later lookups miss it.
	 */
	@Override
	public int hashCode() {
		int result = 31 + (paymentGatewayModel == null ? 0 : paymentGatewayModel.hashCode());
		return 31 * result + (paymentModeId == null ? 0 : paymentModeId.hashCode());
	}
	
	
}
