/*
 * JPA entity for one uploaded file of an organization, recorded by name, path, description, a
 * numeric document type and optional contract start and end dates, plus audit columns. It is keyed
 * by the parent OrganizationModel and a sequence and cascaded through the parent's orgDocModel
 * list. The entity persists only these columns, not file contents. The transient docList carries
 * the multipart files of a request; it is neither stored nor written to JSON.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.web.multipart.MultipartFile;

/**
 * Uploaded files of an organization: contract documents (docType 0) and the logo (docType 1).
 */
@Entity
@Table(name = "TT_ORG_DOCUMENT")
public class OrganizationDocumentModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the parent link and part of the key. The parent's orgDocModel list is
	 * mappedBy this field, so it must reference the parent before the row is saved.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "NAME")
	private String name;

	@Column(name = "PATH")
	private String path;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "DOC_TYPE")
	private Integer docType;

	/**
	 * Both contract dates are ordinary columns that may stay null, for example on a row that is
	 * not a contract.
	 */
	@Column(name = "CONTRACT_START_DATE")
	private Date contractStartDate;

	@Column(name = "CONTRACT_END_DATE")
	private Date contractEndDate;

	/**
	 * updatable = false: this and createdBy are written on insert and are not changed by later
	 * updates.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Transient
	private List<MultipartFile> docList;

	@JsonBackReference
	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getDocType() {
		return docType;
	}

	public void setDocType(Integer docType) {
		this.docType = docType;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	@JsonIgnore
	public List<MultipartFile> getDocList() {
		return docList;
	}

	public void setDocList(List<MultipartFile> docList) {
		this.docList = docList;
	}
}
