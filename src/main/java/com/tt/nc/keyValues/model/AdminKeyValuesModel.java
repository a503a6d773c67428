/*
 * Maps one configuration row of TT_TS_KEY_VALUE with its site, status, IP and audit columns. It
 * also carries a page number and page size for listing. Those two fields are transient, so they
 * travel with the object between layers but are never written to or read from the table.
 */
package com.tt.nc.keyValues.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/** A configuration setting: a key, its value and a description. Status 2 in a search means any status. */
@Entity
@Table(name = "TT_TS_KEY_VALUE")
public class AdminKeyValuesModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the database assigns the id on insert, so Hibernate inserts at once on save to
	 * learn it. As an int, an unsaved row holds 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private int id;

	/**
	 * The field key maps to KEY_STRING, so HQL filters use key while native SQL uses KEY_STRING.
	 */
	@Column(name = "KEY_STRING")
	private String key;

	@Column(name = "VALUE")
	private String value;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * An int, so a status that was never set reads as 0 and is saved as 0.
	 */
	@Column(name = "STATUS")
	private int status;

	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "IP_ADDRESS")
	private String ip;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Both paging fields are 0 on a new object and after loading from the table, so a caller has
	 * to set them before paging.
	 */
	@Transient
	private int pageNumber;

	@Transient
	private int maxRecordPerPage;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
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
