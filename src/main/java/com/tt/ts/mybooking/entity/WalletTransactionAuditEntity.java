/*
 * JPA entity for one row of the organization wallet transaction audit table, one object per audit
 * entry, keyed by the organization id together with a per-row transaction sequence. Every column
 * maps straight to a field with a plain getter and setter, and no field is derived from another
 * inside this class. The order id rides along in memory only and is never written to or read from
 * the table.
 */
package com.tt.ts.mybooking.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="TT_ORG_WALLET_TRANSACTION_AUDIT")
public class WalletTransactionAuditEntity implements Serializable{
	
	/**
	 * Fixed serial version, so serialized instances stay readable only as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The organization id is one half of the row identity; it needs the transaction sequence below
	 * to pick out a single row.
	 */
	@Id
	@Column(name="ORGANIZATION_ID")
	private String orgId;
	
	/**
	 * Second half of the identity. Two rows may share an organization but must differ in this
	 * sequence.
	 */
	@Id
	@Column(name="TXN_SEQ")
	private Integer txnSeq;
	
	/**
	 * Stored as a bare integer code; the meaning of each value is not defined here.
	 */
	@Column(name="PAYMENT_MODE")
	private Integer paymentMode;
	
	/**
	 * A java.util.Date carrying both date and time, following the column name.
	 */
	@Column(name="TXN_DATE_TME")
	private Date txnDate;
	
	/**
	 * Like the payment mode, the mode and type below are integer codes with no mapping to names in
	 * this class.
	 */
	@Column(name="TXN_MODE")private Integer txnMode;
	/**
	 * Monetary values here and in the balance columns are held as Double, so they carry
	 * floating-point rounding rather than exact decimal amounts.
	 */
	@Column(name="TRANSACTION_AMOUNT")	private Double transactionAmount;
	@Column(name="TRANSACTION_TYPE")	private Integer transactionType;
	@Column(name="CURRENCY")			private String currency;
	@Column(name="CREDIT_LIMIT")		private Double creditLimit;
	/**
	 * The balance columns are stored as they stand on each audit row; nothing in this class
	 * computes or checks them against the transaction amount.
	 */
	@Column(name="WALLET_BALANCE")		private Double walletBalance;
	@Column(name="FACT_SERVICE")		private String factService;
	@Column(name="TRANSACTION_ID")		private String transactionId;
	@Column(name="FACT_APPROVAL_DATE")	private Date factApprovalDate;
	/**
	 * A primitive int, unlike the other numeric columns, so a new entity that never sets it writes
	 * 0 rather than null.
	 */
	@Column(name="FACT_APPROVAL_STATUS")private int factApprovalStatus;
	@Column(name="REMARKS")private String remarks;
	/**
	 * The user type and the user id below are separate integer columns, so both must be set to
	 * record who made the transaction.
	 */
	@Column(name="TXN_DONE_BY_USER_TYPE") private Integer txnDoneByUserType;
	@Column(name="TXN_DONE_BY") private Integer txnDoneBy;
	@Column(name="FACT_OBJECT_ID")	private Integer factObjectId;	
	@Column(name="FACT_APPROVAL_USER_ID")private Integer factApprovalUserId;
	/**
	 * Set only through the setter; nothing here stamps the time or the modifying user on save.
	 */
	@Column(name="LAST_MOD_TIME")private Date lastModTime;
	@Column(name="LAST_MODIFIED_BY")private Integer lastModifiedBy;
	@Column(name="TOPUP_BALANCE")private Double topupBalance;
	@Column(name="CREDIT_LIMIT_BALANCE")private Double creditLimitBalance;
	/**
	 * Transient, so the order id is left out of inserts and updates and is null on any entity
	 * loaded from the table until a caller sets it.
	 */
	@Transient
	private String orderId;
	
	

	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public Integer getTxnSeq() {
		return txnSeq;
	}
	public void setTxnSeq(Integer txnSeq) {
		this.txnSeq = txnSeq;
	}
	public Integer getPaymentMode() {
		return paymentMode;
	}
	public void setPaymentMode(Integer paymentMode) {
		this.paymentMode = paymentMode;
	}
	public Date getTxnDate() {
		return txnDate;
	}
	public void setTxnDate(Date txnDate) {
		this.txnDate = txnDate;
	}
	public Integer getTxnMode() {
		return txnMode;
	}
	public void setTxnMode(Integer txnMode) {
		this.txnMode = txnMode;
	}
	public Double getTransactionAmount() {
		return transactionAmount;
	}
	public void setTransactionAmount(Double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}
	public Integer getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(Integer transactionType) {
		this.transactionType = transactionType;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public Double getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
	}
	public Double getWalletBalance() {
		return walletBalance;
	}
	public void setWalletBalance(Double walletBalance) {
		this.walletBalance = walletBalance;
	}
	public String getFactService() {
		return factService;
	}
	public void setFactService(String factService) {
		this.factService = factService;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public Date getFactApprovalDate() {
		return factApprovalDate;
	}
	public void setFactApprovalDate(Date factApprovalDate) {
		this.factApprovalDate = factApprovalDate;
	}
	/**
	 * Returns the primitive, so callers always get a number, 0 when it was never set.
	 */
	public int getFactApprovalStatus() {
		return factApprovalStatus;
	}
	public void setFactApprovalStatus(int factApprovalStatus) {
		this.factApprovalStatus = factApprovalStatus;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public Integer getTxnDoneByUserType() {
		return txnDoneByUserType;
	}
	public void setTxnDoneByUserType(Integer txnDoneByUserType) {
		this.txnDoneByUserType = txnDoneByUserType;
	}
	public Integer getTxnDoneBy() {
		return txnDoneBy;
	}
	public void setTxnDoneBy(Integer txnDoneBy) {
		this.txnDoneBy = txnDoneBy;
	}
	
	public Integer getFactObjectId() {
		return factObjectId;
	}
	public void setFactObjectId(Integer factObjectId) {
		this.factObjectId = factObjectId;
	}
	public Integer getFactApprovalUserId() {
		return factApprovalUserId;
	}
	public void setFactApprovalUserId(Integer factApprovalUserId) {
		this.factApprovalUserId = factApprovalUserId;
	}
	public Date getLastModTime() {
		return lastModTime;
	}
	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
	public Integer getLastModifiedBy() {
		return lastModifiedBy;
	}
	public void setLastModifiedBy(Integer lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}
	/**
	 * Holds only what a caller put in during this object's lifetime; it is not loaded from the
	 * database.
	 */
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public Double getTopupBalance() {
		return topupBalance;
	}
	public void setTopupBalance(Double topupBalance) {
		this.topupBalance = topupBalance;
	}
	public Double getCreditLimitBalance() {
		return creditLimitBalance;
	}
	public void setCreditLimitBalance(Double creditLimitBalance) {
		this.creditLimitBalance = creditLimitBalance;
	}
	
	
	
}
