/*
 * Maps one row of TT_TS_AGENT_ORDER_DISCOUNT_DTLS under the entity name
 * adminAgentOrderDiscountEntity, which queries must use. Unlike the charge table, it stores no
 * amount, currency or booking reference, only statuses and audit columns around the key.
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
 * A discount on an agent order, keyed by order and discount transaction id (DIS-n).
 */
@Entity(name = "adminAgentOrderDiscountEntity")
@Table(name = "TT_TS_AGENT_ORDER_DISCOUNT_DTLS")
public class AgentOrderDiscountEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Lazily loaded owning link to the order through the ID column. Paired with discountTxnId as
	 * the key, so one transaction id can repeat across orders but not within one.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	@Id
	@Column(name = "DISCOUNT_TXN_ID")
	private String discountTxnId;

	/**
	 * Status codes as stored; this class gives no meaning to either value.
	 */
	@Column(name = "PAYMENT_STATUS")
	private Integer paymentStatus;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Insert-only: later updates skip creationTime and createdBy even if they change.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	/**
	 * Updatable, unlike the creation pair.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Transient and null after load; the order comes from agentModal.
	 */
	@Transient
	private String orderId;

	/**
	 * Omitted by Jackson on output, so JSON for a discount never includes its order.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public String getDiscountTxnId() {
		return discountTxnId;
	}

	public void setDiscountTxnId(String discountTxnId) {
		this.discountTxnId = discountTxnId;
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
}
