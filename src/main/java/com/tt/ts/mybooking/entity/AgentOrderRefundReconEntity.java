/*
 * Maps one refund row to a JPA entity whose identity is the pair of the owning order, joined
 * through the ID column, and a refund sequence number. Every other field is a plain column that is
 * copied in and out through getters and setters with no logic. The owning order is loaded lazily.
 * Its getter is the back side of a Jackson reference pair, so the JSON for a refund row leaves the
 * order out and cannot loop back into it.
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

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * A refund of an order's payment and its reconciliation with the gateway, keyed by order and
 * refund sequence.
 */
@Entity
@Table(name = "TT_TS_AGENT_ORDER_REFUND_RECON")
public class AgentOrderRefundReconEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * First half of the composite key: the many-to-one link to the owning order through the ID
	 * column. With FetchType.LAZY the order is fetched only when it is first touched, so reading
	 * it after the persistence context has closed can fail.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	/**
	 * Second half of the key. Together with the order it must be unique, so each refund of one
	 * order needs its own sequence value.
	 */
	@Id
	@Column(name = "REFUND_SEQ")
	private Integer refundSeq;

	@Column(name = "REFUND_ID")
	private String refundId;

	@Column(name = "PAYMENT_MODE")
	private Integer paymentMode;

	@Column(name = "PAYMENT_GATEWAY_ID")
	private Integer paymentGatewayId;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@Column(name = "TRANS_TOKEN")
	private String transToken;

	/**
	 * Stored as a Double, so binary floating-point rounding applies to the amount. The boxed type
	 * also allows null.
	 */
	@Column(name = "REFUND_AMOUNT")
	private Double refundAmount;

	@Column(name = "CURRENCY")
	private String currency;

	/**
	 * Refund status and reconciliation status are separate integer columns, so either one can be
	 * updated without the other.
	 */
	@Column(name = "REFUND_STATUS")
	private Integer refundStatus;

	@Column(name = "RECON_STATUS")
	private Integer reconStatus;

	@Column(name = "BOOKING_REF_NO")
	private String bookingReferenceNo;

	/**
	 * With updatable = false, the creation time and creator are left out of UPDATE statements.
	 * They are written once on insert, and later changes to these fields on a managed entity never
	 * reach the table.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_MOD_BY")
	private Integer lastModBy;

	/**
	 * As the back side of the pair, this getter is skipped when a refund row is serialised. The
	 * order's side of the pair carries the rows instead.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getRefundSeq() {
		return refundSeq;
	}

	public void setRefundSeq(Integer refundSeq) {
		this.refundSeq = refundSeq;
	}

	public String getRefundId() {
		return refundId;
	}

	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}

	public Integer getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(Integer paymentMode) {
		this.paymentMode = paymentMode;
	}

	public Integer getPaymentGatewayId() {
		return paymentGatewayId;
	}

	public void setPaymentGatewayId(Integer paymentGatewayId) {
		this.paymentGatewayId = paymentGatewayId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransToken() {
		return transToken;
	}

	public void setTransToken(String transToken) {
		this.transToken = transToken;
	}

	public Double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Integer getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(Integer refundStatus) {
		this.refundStatus = refundStatus;
	}

	public Integer getReconStatus() {
		return reconStatus;
	}

	public void setReconStatus(Integer reconStatus) {
		this.reconStatus = reconStatus;
	}

	public String getBookingReferenceNo() {
		return bookingReferenceNo;
	}

	public void setBookingReferenceNo(String bookingReferenceNo) {
		this.bookingReferenceNo = bookingReferenceNo;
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

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getLastModBy() {
		return lastModBy;
	}

	public void setLastModBy(Integer lastModBy) {
		this.lastModBy = lastModBy;
	}
}
