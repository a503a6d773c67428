package com.tt.nc.cm.model.content;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One content type per row, scoped to a site by SITE_ID; ContentManager.getAllContentTypes passes
 * the site id to list them.
 */
@Entity
@Table(name="TT_CONTENT_TYPES")
public class ContentTypesBean {

	/**
	 * No generated value: the id must be set before the entity is saved.
	 */
	@Id
	@Column(name="CONTENT_TYPE_ID")
	private int contentTypeId;
	@Column(name="SITE_ID")
	private int siteId;
	@Column(name="CONTENT_SCHEMA_NAME")
	private String contentSchemaName;
	@Column(name="CONTENT_TYPE_NAME")
	private String contentTypeName;
	/**
	 * @return the contentTypeId
	 */
	public int getContentTypeId() {
		return contentTypeId;
	}
	/**
	 * @param contentTypeId the contentTypeId to set
	 */
	public void setContentTypeId(int contentTypeId) {
		this.contentTypeId = contentTypeId;
	}
	/**
	 * @return the siteId
	 */
	public int getSiteId() {
		return siteId;
	}
	/**
	 * @param siteId the siteId to set
	 */
	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	/**
	 * @return the contentSchemaName
	 */
	public String getContentSchemaName() {
		return contentSchemaName;
	}
	/**
	 * @param contentSchemaName the contentSchemaName to set
	 */
	public void setContentSchemaName(String contentSchemaName) {
		this.contentSchemaName = contentSchemaName;
	}
	/**
	 * @return the contentTypeName
	 */
	public String getContentTypeName() {
		return contentTypeName;
	}
	/**
	 * @param contentTypeName the contentTypeName to set
	 */
	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}

}
