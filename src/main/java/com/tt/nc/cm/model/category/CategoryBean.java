/*
 * Maps one row of TT_CATEGORY_SCHEMA to a JPA entity describing a category within a site and
 * content type. Categories form a hierarchy through parentCategoryId and categoryLevel. The
 * contents filed under a category are linked through the TT_CAT_CONT_MAPPING join table and loaded
 * together with it. Apart from the generated key, every field is a plain column read and written
 * through its getter and setter.
 */
package com.tt.nc.cm.model.category;

import com.tt.nc.cm.model.content.ContentBean;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TT_CATEGORY_SCHEMA")
public class CategoryBean {

	/**
	 * The database identity column fills this on insert, so a new, unsaved bean reads 0.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "CAT_ID")
	private int categoryId;

	@Column(name = "SITE_ID")
	private int siteID;

	@Column(name = "CONTENT_TYPE_ID")
	private int contentTypeId;

	@Column(name = "CAT_NAME")
	private String categoryName;

	@Column(name = "CAT_DISP_NAME")
	private String categoryDispName;

	@Column(name = "CAT_LEVEL")
	private int categoryLevel;

	/**
	 * This is a primitive int, so an unset parent is stored as 0 rather than NULL.
	 */
	@Column(name = "PARENT_CAT_ID")
	private int parentCategoryId;

	@Column(name = "DESCRIPTION")
	private String categoryDesc;

	@Column(name = "STATUS")
	private int categoryStatus;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private int categoryCreatedBy;

	@Column(name = "LAST_UPDATED_BY")
	private int categoryUpdatedBy;

	/**
	 * Eager fetch loads every mapped content whenever a category is loaded. Persist and merge
	 * cascade to the contents, but no remove cascade is declared, so deleting a category does not
	 * cascade to its ContentBean rows. CatContentBean also maps this join table, and its
	 * CONTENT_ORDER column is not written through this mapping.
	 */
	@OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.EAGER, targetEntity = ContentBean.class)
	@ElementCollection(targetClass = ContentBean.class)
	@JoinTable(name = "TT_CAT_CONT_MAPPING", joinColumns = @JoinColumn(name="CAT_ID"),
			inverseJoinColumns = @JoinColumn(name = "CONTENT_ID"))
	private Set<ContentBean> contentList = new HashSet<ContentBean>();

	/**
	 * Returns the live set, so anything a caller adds or removes changes what is saved on the next
	 * persist or merge.
	 */
	public Set<ContentBean> getContentList() {
		return contentList;
	}

	/**
	 * Replaces the whole set, and passing null leaves contentList null. Set membership relies on
	 * ContentBean's equals and hashCode.
	 */
	public void setContentList(Set<ContentBean> contentList) {
		this.contentList = contentList;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getSiteID() {
		return siteID;
	}

	public void setSiteID(int siteID) {
		this.siteID = siteID;
	}

	public int getContentTypeId() {
		return contentTypeId;
	}

	public void setContentTypeId(int contentTypeId) {
		this.contentTypeId = contentTypeId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryDispName() {
		return categoryDispName;
	}

	public void setCategoryDispName(String categoryDispName) {
		this.categoryDispName = categoryDispName;
	}

	public int getCategoryLevel() {
		return categoryLevel;
	}

	public void setCategoryLevel(int categoryLevel) {
		this.categoryLevel = categoryLevel;
	}

	public int getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getCategoryCreatedBy() {
		return categoryCreatedBy;
	}

	public void setCategoryCreatedBy(int categoryCreatedBy) {
		this.categoryCreatedBy = categoryCreatedBy;
	}

	public int getCategoryUpdatedBy() {
		return categoryUpdatedBy;
	}

	public void setCategoryUpdatedBy(int categoryUpdatedBy) {
		this.categoryUpdatedBy = categoryUpdatedBy;
	}

	public int getCategoryStatus() {
		return categoryStatus;
	}

	public void setCategoryStatus(int categoryStatus) {
		this.categoryStatus = categoryStatus;
	}

}
