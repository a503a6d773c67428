/*
 * Maps one settlement arrangement of a supplier as a JPA entity, keyed by supplier and sequence.
 * It holds the payment mode, a reference number, card details, bank account, currency, credit
 * limit and settlement period. The accessors copy each field in and out with no checks or
 * conversion, so every value is stored exactly as it was set.
 */
package com.tt.ts.supplier.modal;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="TT_TS_SUPPLIER_SETTLEMENT")
public class SupplierSettlementModal implements Serializable{

	/**
	 * Forms the row's identity together with sequence, so a supplier may have several settlement
	 * rows. The supplier is reached through the SUPPLIER_ID join column rather than held as a raw
	 * id.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name="SUPPLIER_ID")
	private SupplierModal supplierModal;
	
	/**
	 * This is a primitive, so an instance whose sequence is never set persists 0 rather than null.
	 */
	@Id
	@Column(name="SEQUENCE")
	private int sequence;
	
	@Column(name="PAYMENT_MODE")
	private Integer paymentMode;
	
	@Column(name="SETTLEMENT_REF_NUMBER")
	private String settlementRefNumber;
	
	@Column(name="CVV_NUMBER")
	private Integer cvvNumber;
	
	@Column(name="NAME_ON_CARD")
	private String nameOnCard;
	
	@Column(name="CURRENCY_ID")
	private Integer currencyId;
	
	/**
	 * Card expiry is held twice: in this Date column and in the EXP_MONTH and EXP_YEAR integer
	 * columns below. The accessors keep them apart, so setting one never changes the other.
	 */
	@Column(name="EXPIRY_MONTH")
	private Date expiryMonth;
	
	@Column(name="REMARK")
	private String remark;
	
	@Column(name="SETTLEMENT_PERIOD")
	private Integer settlementPeriod;
	
	@Column(name="EXPIRY_DATE")
	private Date expiryDate;
	
	/**
	 * As an Integer this holds whole amounts only, up to Integer.MAX_VALUE.
	 */
	@Column(name="CREDIT_LIMIT")
	private Integer creditLimit;
	
	@Column(name="ACCOUNT_NO")
	private String accountNo;
	
	@Column(name="ACCOUNT_TYPE")
	private Integer accountType;
	
	@Column(name="BANK_NAME")
	private String bankName;
	
	/**
	 * This is stored as its own integer beside the credit limit, and nothing in this class links
	 * the two values.
	 */
	@Column(name="CREDIT_LIMIT_ALERT")
	private Integer creditLimitAlert;
	
	/**
	 * This is a primitive boolean, so a new instance persists false unless it is set. Its getter
	 * follows the bean convention for booleans and is named isMor rather than getMor.
	 */
	@Column(name="MOR")
	private boolean mor;
	
	@Column(name="EXP_MONTH")
	private Integer expMonth;
	
	@Column(name="EXP_YEAR")
	private Integer expYear;
	
	

	public Integer getExpMonth() {
		return expMonth;
	}
	public void setExpMonth(Integer expMonth) {
		this.expMonth = expMonth;
	}
	public Integer getExpYear() {
		return expYear;
	}
	public void setExpYear(Integer expYear) {
		this.expYear = expYear;
	}
	public SupplierModal getSupplierModal() {
		return supplierModal;
	}
	public void setSupplierModal(SupplierModal supplierModal) {
		this.supplierModal = supplierModal;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public Integer getPaymentMode() {
		return paymentMode;
	}
	public void setPaymentMode(Integer paymentMode) {
		this.paymentMode = paymentMode;
	}
	public String getSettlementRefNumber() {
		return settlementRefNumber;
	}
	public void setSettlementRefNumber(String settlementRefNumber) {
		this.settlementRefNumber = settlementRefNumber;
	}
	public Integer getCvvNumber() {
		return cvvNumber;
	}
	public void setCvvNumber(Integer cvvNumber) {
		this.cvvNumber = cvvNumber;
	}
	public String getNameOnCard() {
		return nameOnCard;
	}
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}
	public Integer getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}
	public Date getExpiryMonth() {
		return expiryMonth;
	}
	public void setExpiryMonth(Date expiryMonth) {
		this.expiryMonth = expiryMonth;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getSettlementPeriod() {
		return settlementPeriod;
	}
	public void setSettlementPeriod(Integer settlementPeriod) {
		this.settlementPeriod = settlementPeriod;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public Integer getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(Integer creditLimit) {
		this.creditLimit = creditLimit;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public Integer getAccountType() {
		return accountType;
	}
	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public Integer getCreditLimitAlert() {
		return creditLimitAlert;
	}
	public void setCreditLimitAlert(Integer creditLimitAlert) {
		this.creditLimitAlert = creditLimitAlert;
	}
	public boolean isMor() {
		return mor;
	}
	public void setMor(boolean mor) {
		this.mor = mor;
	}
	
	
	
}
