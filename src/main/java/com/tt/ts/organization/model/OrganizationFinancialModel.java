/*
 * Maps the one financial detail row in TT_ORG_FIN_DETAIL that belongs to an organization. Its key
 * is taken from the linked organization. It holds tax and IATA identifiers, contract dates,
 * invoice and quote series, and the money amounts: credit limit, target, top-up, wallet and
 * remaining credit. Creation and contract fields are written once on insert and then frozen.
 * Last-update fields stay writable.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_ORG_FIN_DETAIL")
public class OrganizationFinancialModel implements Serializable{

	private static final long	serialVersionUID	= 1L;

	@Id
	private String id;

	@MapsId
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Column(name = "PAN")
	private String pan;

	@Column(name = "SERVICE_TAX_NO")
	private String serviceTaxNo;

	/**
	 * Integer flag column that may be null. The meaning of its values is set by callers, not here.
	 */
	@Column(name = "IS_IATA")
	private Integer isIata;

	/**
	 * Both contract dates are written only when the row is inserted. Later changes to a loaded
	 * entity are left out of UPDATE statements, so the stored dates never change through this
	 * mapping.
	 */
	@Column(name = "CONTRACT_START_DATE", insertable=true,updatable=false)
	private Date contractStartDate;

	@Column(name = "CONTRACT_END_DATE", insertable=true,updatable=false)
	private Date contractEndDate;

	@Column(name = "IS_IMPORT_PNR")
	private Integer isImportPnr;

	@Column(name = "INVOICE_GEN_FREQUENCY")
	private Integer invoiceGenFrequency;

	@Column(name = "IATA_NUMBER")
	private String iataNo;

	@Column(name = "INVOICE_SERIES")
	private String invSeries;

	@Column(name = "QUOTE_SERIES")
	private String quoteSeries;

	/**
	 * Each money amount is a nullable Double. An unset column comes back as null, not 0.0.
	 */
	@Column(name = "CREDIT_LIMIT")
	private Double creditLimit;

	@Column(name = "TARGET_AMOUNT")
	private Double targetAmount;

	/**
	 * Creation time and creator are frozen after insert, like the contract dates.
	 */
	@Column(name = "CREATION_TIME",insertable=true, updatable=false)
	private Date creationTime;

	@Column(name = "CREATED_BY",insertable=true, updatable=false)
	private Integer createdBy;

	/**
	 * Unlike the creation fields, these two are updatable by default, so every save can refresh
	 * them.
	 */
	@Column(name = "LAST_UPDATED_BY",insertable=true)
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME",insertable=true)
	private Date lastModTime;

	@Column(name = "TOPUP_BALANCE")
	private Double topupBalance;

	@Column(name = "WALLET_AMOUNT")
	private Double walletAmount;
	
	@Column(name = "CREDIT_LIMIT_BALANCE")
	private Double creditLimitBalance;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Jackson 1.x leaves this getter out when it serializes the entity. The financial detail is
	 * therefore written without its link back to the organization.
	 */
	@JsonBackReference
	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getServiceTaxNo() {
		return serviceTaxNo;
	}

	public void setServiceTaxNo(String serviceTaxNo) {
		this.serviceTaxNo = serviceTaxNo;
	}

	public Integer getIsIata() {
		return isIata;
	}

	public void setIsIata(Integer isIata) {
		this.isIata = isIata;
	}

	public Date getContractStartDate() {
		return contractStartDate;
	}

	public void setContractStartDate(Date contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public Integer getIsImportPnr() {
		return isImportPnr;
	}

	public void setIsImportPnr(Integer isImportPnr) {
		this.isImportPnr = isImportPnr;
	}

	public Integer getInvoiceGenFrequency() {
		return invoiceGenFrequency;
	}

	public void setInvoiceGenFrequency(Integer invoiceGenFrequency) {
		this.invoiceGenFrequency = invoiceGenFrequency;
	}

	public String getIataNo() {
		return iataNo;
	}

	public void setIataNo(String iataNo) {
		this.iataNo = iataNo;
	}

	public String getInvSeries() {
		return invSeries;
	}

	public void setInvSeries(String invSeries) {
		this.invSeries = invSeries;
	}

	public String getQuoteSeries() {
		return quoteSeries;
	}

	public void setQuoteSeries(String quoteSeries) {
		this.quoteSeries = quoteSeries;
	}

	public Double getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public Double getTargetAmount() {
		return targetAmount;
	}

	public void setTargetAmount(Double targetAmount) {
		this.targetAmount = targetAmount;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Double getWalletAmount() {
		return walletAmount;
	}

	public void setWalletAmount(Double walletAmount) {
		this.walletAmount = walletAmount;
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
