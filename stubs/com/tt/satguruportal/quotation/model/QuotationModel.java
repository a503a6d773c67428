/* Stand-in for the customer portal's quotation entity (outside code, not in this project); maps TT_TS_QUOTATION as this project's SQL and HQL read it. */
package com.tt.satguruportal.quotation.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "QuotationModel")
@Table(name = "TT_TS_QUOTATION")
public class QuotationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "QUOTATION_ID")
	private String quotationId;

	@Column(name = "QUOTATION_TYPE")
	private int quotationType;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "CLIENT_NAME")
	private String clientName;

	@Column(name = "CLIENT_COMPANY")
	private String clientCompany;

	@Column(name = "CLIENT_EMAIL_ID")
	private String clientEmailId;

	@Transient
	private String quotationTypeDesc;

	@Transient
	private int pageNumber;

	@Transient
	private int maxRecordPerPage;

	public String getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(String quotationId) {
		this.quotationId = quotationId;
	}

	public int getQuotationType() {
		return quotationType;
	}

	public void setQuotationType(int quotationType) {
		this.quotationType = quotationType;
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

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientCompany() {
		return clientCompany;
	}

	public void setClientCompany(String clientCompany) {
		this.clientCompany = clientCompany;
	}

	public String getClientEmailId() {
		return clientEmailId;
	}

	public void setClientEmailId(String clientEmailId) {
		this.clientEmailId = clientEmailId;
	}

	public String getQuotationTypeDesc() {
		return quotationTypeDesc;
	}

	public void setQuotationTypeDesc(String quotationTypeDesc) {
		this.quotationTypeDesc = quotationTypeDesc;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(int maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
