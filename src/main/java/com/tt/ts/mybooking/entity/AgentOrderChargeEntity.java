/*
 * Maps one row of TT_TS_AGENT_ORDER_CHARGE_DTLS. The key is the owning order plus chargeTxnId, so
 * a transaction id need only be unique within one order. The explicit entity name means queries
 * must say adminAgentOrderChargeEntity rather than the class name. Audit columns split into
 * insert-only ones and ones written on every update, and the two transient fields carry values
 * that are never stored.
 */
package com.tt.ts.mybooking.entity;

import com.tt.ts.mybooking.model.AgentOrderModal;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * An extra charge on an agent order, keyed by order and charge transaction id (CHG-n);
 * paymentStatus 4 means due.
 */
@Entity(name = "adminAgentOrderChargeEntity")
@Table(name = "TT_TS_AGENT_ORDER_CHARGE_DTLS")
public class AgentOrderChargeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the link to the order, written as the ID column. It is loaded lazily, so
	 * reading its fields outside an open session can fail.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	@Id
	@Column(name = "CHARGE_TXN_ID")
	private String chargeTxnId;

	@Column(name = "BOOKING_REF_NO")
	private String bookingReferenceNo;

	@Column(name = "CHARGE_TYPE")
	private String chargeType;

	@Column(name = "CHARGE_DESC")
	private String chargeDesc;

	@Column(name = "CHARGE_CURRENCY")
	private String chargeCurrency;

	/**
	 * Boxed, so a charge read with no amount stays null, and unboxing it into a double throws.
	 */
	@Column(name = "CHARGE_AMOUNT")
	private Double chargeAmount;

	@Column(name = "PAYMENT_STATUS")
	private Integer paymentStatus;

	/**
	 * Kept apart from paymentStatus; this class attaches no meaning to its values.
	 */
	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Written on insert only: changes to creationTime or createdBy on a loaded entity never reach
	 * the row.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	/**
	 * Unlike the creation pair, this column is updated with the row whenever it is set.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Not a column; the order link is agentModal, so this value must be filled by the caller and
	 * is null on load.
	 */
	@Transient
	private String orderId;

	@Transient
	private String paymentDueDate;

	/**
	 * Jackson leaves this back link out when writing JSON, so a charge serialized alone carries no
	 * order.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public String getChargeTxnId() {
		return chargeTxnId;
	}

	public void setChargeTxnId(String chargeTxnId) {
		this.chargeTxnId = chargeTxnId;
	}

	public String getBookingReferenceNo() {
		return bookingReferenceNo;
	}

	public void setBookingReferenceNo(String bookingReferenceNo) {
		this.bookingReferenceNo = bookingReferenceNo;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getChargeDesc() {
		return chargeDesc;
	}

	public void setChargeDesc(String chargeDesc) {
		this.chargeDesc = chargeDesc;
	}

	public String getChargeCurrency() {
		return chargeCurrency;
	}

	public void setChargeCurrency(String chargeCurrency) {
		this.chargeCurrency = chargeCurrency;
	}

	public Double getChargeAmount() {
		return chargeAmount;
	}

	public void setChargeAmount(Double chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public Integer getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(Integer paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPaymentDueDate() {
		return paymentDueDate;
	}

	public void setPaymentDueDate(String paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}
}
