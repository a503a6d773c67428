/* Stand-in for the customer portal's agency top-up entity (outside code, not in this project); maps TT_TS_TOPUP, whose FACT_WS_COMM_FLAG and CREATION_TIME this project's criteria read. */
package com.tt.satguruportal.topup.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity(name = "TopupEntity")
@Table(name = "TT_TS_TOPUP")
public class TopupEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "TP_REF_NO")
	private String tpRefNo;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "AGENT_ID")
	private Integer agentId;

	@Column(name = "AMOUNT")
	private double amount;

	@Column(name = "CURRENCY_CODE")
	private String currencyCode;

	@Column(name = "RECIEPT_NUMBER")
	private String recieptNumber;

	@Column(name = "FACT_TRANSACTION_ID")
	private String factTransactionId;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "FACT_REMARKS")
	private String factRemarks;

	@Column(name = "FACT_APPROVAL_STATUS")
	private int factApprovalStatus;

	@Column(name = "FACT_APPROVAL_DATE")
	private Date factApprovalDate;

	@Column(name = "FACT_WS_COMM_FLAG")
	private int factWsCommFlag;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "topupEntity", cascade = CascadeType.ALL)
	private List<TopupInvoiceEntity> topupInvoiceEntity = new ArrayList<TopupInvoiceEntity>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTpRefNo() {
		return tpRefNo;
	}

	public void setTpRefNo(String tpRefNo) {
		this.tpRefNo = tpRefNo;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Integer getAgentId() {
		return agentId;
	}

	public void setAgentId(Integer agentId) {
		this.agentId = agentId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getRecieptNumber() {
		return recieptNumber;
	}

	public void setRecieptNumber(String recieptNumber) {
		this.recieptNumber = recieptNumber;
	}

	public String getFactTransactionId() {
		return factTransactionId;
	}

	public void setFactTransactionId(String factTransactionId) {
		this.factTransactionId = factTransactionId;
	}

	public String getFactObjectId() {
		return factObjectId;
	}

	public void setFactObjectId(String factObjectId) {
		this.factObjectId = factObjectId;
	}

	public String getFactRemarks() {
		return factRemarks;
	}

	public void setFactRemarks(String factRemarks) {
		this.factRemarks = factRemarks;
	}

	public int getFactApprovalStatus() {
		return factApprovalStatus;
	}

	public void setFactApprovalStatus(int factApprovalStatus) {
		this.factApprovalStatus = factApprovalStatus;
	}

	public Date getFactApprovalDate() {
		return factApprovalDate;
	}

	public void setFactApprovalDate(Date factApprovalDate) {
		this.factApprovalDate = factApprovalDate;
	}

	public int getFactWsCommFlag() {
		return factWsCommFlag;
	}

	public void setFactWsCommFlag(int factWsCommFlag) {
		this.factWsCommFlag = factWsCommFlag;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public List<TopupInvoiceEntity> getTopupInvoiceEntity() {
		return topupInvoiceEntity;
	}

	public void setTopupInvoiceEntity(List<TopupInvoiceEntity> topupInvoiceEntity) {
		this.topupInvoiceEntity = topupInvoiceEntity;
	}
}
