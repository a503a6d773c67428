/*
 * Maps one row of TT_TS_AGENT_ORDER_PAYMENT_LINK, keyed by the owning order together with linkSeq,
 * so the same linkSeq may appear under different orders but only once per order. It repeats order,
 * agency and agent ids as ordinary columns. It records the amount, currency, expiry, payment
 * outcome, attempt count and notification flag of one link. Every field is stored, with no
 * transient values, and the entity name is the class name.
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
 * A payment link mailed to the agent of an order, keyed by order and link sequence.
 */
@Entity
@Table(name = "TT_TS_AGENT_ORDER_PAYMENT_LINK")
public class AgentOrderPaymentLinkEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the join through column ID. It is lazy, so agentModal is loaded only when
	 * first read inside an open session.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	@Id
	@Column(name = "LINK_SEQ")
	private Integer linkSeq;

	/**
	 * A stored column separate from the ID join; nothing here keeps it equal to the linked order's
	 * id.
	 */
	@Column(name = "ORDER_ID")
	private String orderId;

	/**
	 * Held as text while agentId is an Integer, so each must be compared with its own type.
	 */
	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "AGENT_ID")
	private Integer agentId;

	@Column(name = "LINK_URL")
	private String linkUrl;

	/**
	 * Expiry instant of the link; no check against the current time happens here.
	 */
	@Column(name = "LINK_EXP_DATE")
	private Date linkExpDate;

	/**
	 * Boxed Double, so an unset amount stays null; it is not derived from the order's charges or
	 * discounts here.
	 */
	@Column(name = "PAYMENT_AMOUNT")
	private Double paymentAmount;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "PAYMENT_STATUS")
	private Integer paymentStatus;

	@Column(name = "PAYMENT_DATE")
	private Date paymentDate;

	/**
	 * Null until set, not 0, so incrementing it needs a null check first.
	 */
	@Column(name = "PAYMENT_ATTEMPTED_COUNT")
	private Integer paymentAttemptedCount;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	/**
	 * Stored as an Integer code rather than a boolean, and any value is kept as given.
	 */
	@Column(name = "NOTIFICATION_SENT")
	private Integer notificationSent;

	@Column(name = "LOGGED_BY")
	private Integer loggedBy;

	/**
	 * Insert-only. Unlike the charge and discount rows there is no createdBy, and loggedBy stays
	 * updatable.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	/**
	 * Jackson leaves this link out of JSON output, so a serialized payment link holds only its own
	 * columns.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getLinkSeq() {
		return linkSeq;
	}

	public void setLinkSeq(Integer linkSeq) {
		this.linkSeq = linkSeq;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getAgentId() {
		return agentId;
	}

	public void setAgentId(Integer agentId) {
		this.agentId = agentId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public Date getLinkExpDate() {
		return linkExpDate;
	}

	public void setLinkExpDate(Date linkExpDate) {
		this.linkExpDate = linkExpDate;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Integer getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(Integer paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public Integer getPaymentAttemptedCount() {
		return paymentAttemptedCount;
	}

	public void setPaymentAttemptedCount(Integer paymentAttemptedCount) {
		this.paymentAttemptedCount = paymentAttemptedCount;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Integer getNotificationSent() {
		return notificationSent;
	}

	public void setNotificationSent(Integer notificationSent) {
		this.notificationSent = notificationSent;
	}

	public Integer getLoggedBy() {
		return loggedBy;
	}

	public void setLoggedBy(Integer loggedBy) {
		this.loggedBy = loggedBy;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}
}
