/*
 * Maps TT_ORG_PRODUCTS rows, identified by parent organization plus sequence, to a product id,
 * audit columns and a product name that is never stored. The organization link is lazy and is left
 * out of JSON output.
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
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Products an organization may sell, keyed by organization and sequence.
 */
@Entity
@Table(name = "TT_ORG_PRODUCTS")
public class OrganizationProductModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Part of the composite key with sequence. It is loaded on first access, so reading it after
	 * the persistence context has closed can fail.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	/**
	 * With updatable=false, JPA writes these two columns only on insert. Changing them through the
	 * setters on a loaded row never reaches the database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Transient, so it is neither read from nor written to the table. It is null until code sets
	 * it.
	 */
	@Transient
	private String productName;

	/**
	 * Jackson 1.x omits this getter's value when writing JSON.
	 */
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

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
