/*
 * Maps one row of TT_TS_AGENT_ORDER_PRODUCT_REF, which ties an agent order (AgentOrderModal) to
 * one booked product and its booking, transaction and invoice references. The row's identity is
 * the combination of three @Id fields: the parent order, sequence and productType. The parent is a
 * lazy many-to-one, and its getter is hidden from Jackson so that serializing the order does not
 * loop back through this child. All other members are plain column-backed accessors.
 */
package com.tt.ts.mybooking.model;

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
 * Queries must name this entity "agentProductRef", not by its class name.
 */
@Entity(name = "agentProductRef")
@Table(name = "TT_TS_AGENT_ORDER_PRODUCT_REF")
public class AgentOrderProductRef implements Serializable {

	/**
	 * This key part is read from the ID column, but insertable=false and updatable=false mean
	 * Hibernate does not write that column from this field. Being LAZY, the order loads on first
	 * access, which needs an open session.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false, insertable = false, updatable = false)
	private AgentOrderModal agentModal;

	/**
	 * Together with agentModal and productType, this forms the key, so two rows for one order must
	 * differ in sequence or product type.
	 */
	@Id
	@Column(name = "SEQUENCE")
	private int sequence;

	/**
	 * Unlike productType, orderType is not part of the key and can be changed freely.
	 */
	@Column(name = "ORDER_TYPE")
	private int orderType;

	@Id
	@Column(name = "PRODUCT_TYPE")
	private int productType;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "BOOKED_FROM")
	private int bookedFrom;
	
	@Column(name = "CREATED_BY")
	private int createdBy;
	
	@Column(name = "FACT_INVOICE_NO")
	private String factInvoiceNo;
	
	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;
	
	@Column(name = "POS_TRANSACTION_ID")
	private String posTransactionId;
	
	@Column(name = "FACT_INVOICE_LINK")
	private String factInvoiceLink;
	
	/**
	 * An int column, so an unset flag is stored as 0 rather than null.
	 */
	@Column(name = "FACT_WS_COMM_FLAG")
	private int factWsCommFlag;

	
	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public String getPosTransactionId() {
		return posTransactionId;
	}

	public void setPosTransactionId(String posTransactionId) {
		this.posTransactionId = posTransactionId;
	}

	public String getFactInvoiceLink() {
		return factInvoiceLink;
	}

	public void setFactInvoiceLink(String factInvoiceLink) {
		this.factInvoiceLink = factInvoiceLink;
	}

	/**
	 * Jackson 1 (codehaus) skips this property on output, which keeps the order-to-product object
	 * graph from recursing when serialized.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getFactInvoiceNo() {
		return factInvoiceNo;
	}

	public void setFactInvoiceNo(String factInvoiceNo) {
		this.factInvoiceNo = factInvoiceNo;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getBookedFrom() {
		return bookedFrom;
	}

	public void setBookedFrom(int bookedFrom) {
		this.bookedFrom = bookedFrom;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public int getFactWsCommFlag() {
		return factWsCommFlag;
	}
	

	public void setFactWsCommFlag(int factWsCommFlag) {
		this.factWsCommFlag = factWsCommFlag;
	}
	
	
	
	

}
