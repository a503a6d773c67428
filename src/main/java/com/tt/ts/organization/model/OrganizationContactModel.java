/*
 * JPA entity for one contact person of an organization: name, email, phone, a numeric designation
 * and an owner flag, plus audit columns. It is keyed by the parent OrganizationModel and a
 * sequence. It is persisted and removed through the parent's organizationContactModel list by
 * cascade, and serialized without its reference back to the parent.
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
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Contact persons of an organization, keyed by organization and sequence; the first contact of an
 * agency is its owner.
 */
@Entity
@Table(name = "TT_ORG_CONTACT")
public class OrganizationContactModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the parent link and part of the key. Set it to the parent before saving,
	 * since the parent's list is mappedBy this field and only this side writes ORGANIZATION_ID.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	/**
	 * Unique only together with the parent, so two organizations can each have a contact with
	 * sequence 1.
	 */
	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "NAME")
	private String name;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PHONE")
	private String phone;

	/**
	 * Stored as an integer code, not text; nothing in this class turns it into a label.
	 */
	@Column(name = "DESIGNATION")
	private Integer designation;

	/**
	 * An Integer rather than a Boolean, so the column holds a number, and an unset value is null.
	 */
	@Column(name = "IS_AGENCY_OWNER")
	private Integer isAgencyOwner;

	/**
	 * updatable = false: only the insert writes this and createdBy, and later updates leave both
	 * unchanged.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getDesignation() {
		return designation;
	}

	public void setDesignation(Integer designation) {
		this.designation = designation;
	}

	public Integer getIsAgencyOwner() {
		return isAgencyOwner;
	}

	public void setIsAgencyOwner(Integer isAgencyOwner) {
		this.isAgencyOwner = isAgencyOwner;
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
}
