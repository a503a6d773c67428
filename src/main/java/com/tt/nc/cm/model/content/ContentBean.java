/*
 * Supplies the id, site, status and audit columns shared by all content entities, together with
 * the inverse side of the link to categories. With table-per-class inheritance there is no parent
 * table: each concrete subclass, such as ProductBean, repeats these columns in its own table, and
 * a query on ContentBean reads every subclass table. The table generator hands out ids from a
 * single sequence row, so two subclasses never receive the same id.
 */
package com.tt.nc.cm.model.content;

import com.tt.nc.cm.model.category.CategoryBean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToMany;
import javax.persistence.TableGenerator;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Common part of every content item. Each subclass keeps these columns in its own table; ids come
 * from the CONTENT_ID row of TT_SEQUENCES, so they are unique across all content tables.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "CONTENT_SEQ")
	@TableGenerator(name = "CONTENT_SEQ", table = "TT_SEQUENCES", pkColumnName = "SEQUENCE_NAME", valueColumnName = "SEQUENCE_NEXT_HI_VALUE", pkColumnValue = "CONTENT_ID", allocationSize = 1)
	@Column(name = "CONTENT_ID")
	protected int contentId;

	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "STATUS")
	protected Integer status;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/** The categories holding this content; CategoryBean.contentList owns the mapping rows. */
	@JsonIgnore
	@ManyToMany(mappedBy = "contentList", fetch = FetchType.EAGER)
	private Set<CategoryBean> categoryBeanList;

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	/**
	 * Filled eagerly whenever the content is loaded, so it can be read after the session closes.
	 * Changing this set alone does not change the mapping rows, because CategoryBean is the owning
	 * side.
	 */
	public Set<CategoryBean> getCategoryBeanList() {
		return categoryBeanList;
	}

	public void setCategoryBeanList(Set<CategoryBean> categoryBeanList) {
		this.categoryBeanList = categoryBeanList;
	}
}
