/* Stand-in for the REST services module's CorporateModel, a corporate customer of a branch (outside code, not in this project). */
package com.tt.ts.rest.corporate.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "TT_CORPORATE")
public class CorporateModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CORP_ID")
	private Integer corpId;

	@Column(name = "CORPORATE_NAME")
	private String corporateName;

	/** The organization id of the corporate's branch. */
	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "FAX")
	private String fax;

	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;

	@Column(name = "FACT_APPROVAL_STATUS")
	private Integer factApprovalStatus;

	@Column(name = "FACT_APPROVAL_USER_ID")
	private Integer factApprovalUserId;

	@Column(name = "FACT_APPROVAL_DATE")
	private Date factApprovalDate;

	@Transient
	private String action;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "corporateModel")
	private List<CorporateFinanceContact> corporateFinanceContact = new ArrayList<CorporateFinanceContact>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "corporateModel")
	private List<CorporateTravelCordinator> corporateTravelCordinator = new ArrayList<CorporateTravelCordinator>();

	public Integer getCorpId() {
		return corpId;
	}

	public String getCorporateName() {
		return corporateName;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getAddress() {
		return address;
	}

	public String getFax() {
		return fax;
	}

	public Integer getStatus() {
		return status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public String getFactObjectId() {
		return factObjectId;
	}

	public void setFactObjectId(String factObjectId) {
		this.factObjectId = factObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public void setFactApprovalStatus(Integer factApprovalStatus) {
		this.factApprovalStatus = factApprovalStatus;
	}

	public void setFactApprovalUserId(Integer factApprovalUserId) {
		this.factApprovalUserId = factApprovalUserId;
	}

	public void setFactApprovalDate(Date factApprovalDate) {
		this.factApprovalDate = factApprovalDate;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public List<CorporateFinanceContact> getCorporateFinanceContact() {
		return corporateFinanceContact;
	}

	public List<CorporateTravelCordinator> getCorporateTravelCordinator() {
		return corporateTravelCordinator;
	}
}
