/*
 * JPA entity for TT_PROCESS_HANDLE rows, each naming a process and product for a site, with a
 * status, audit columns and an IP; nothing in the mapping fills these, so the code that saves a
 * row sets them.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Running or finished step of the hotel content upload, stored in TT_PROCESS_HANDLE.
 */
@Entity
@Table(name = "TT_PROCESS_HANDLE")
public class ProcessHandleModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves generation to the provider; the boxed Integer is null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "PROCESS_RUNNING_ID")
	private Integer processRunningId;

	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "PROCESS_NAME")
	private String processName;

	/**
	 * Field and column names differ, so JPQL uses processProd for PROCESS_PRODUCT.
	 */
	@Column(name = "PROCESS_PRODUCT")
	private String processProd;

	/**
	 * An int, so a status never set is saved as 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Written on insert only; changes after that are not saved.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * Boxed, so both user ids may stay null.
	 */
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Maps to LAST_MOD_TIME and is not kept current by the mapping; each update must set it.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	/**
	 * Held as text under column IP; being a String it may be left null.
	 */
	@Column(name = "IP")
	private String ipAddress;

	public Integer getProcessRunningId() {
		return processRunningId;
	}

	public void setProcessRunningId(Integer processRunningId) {
		this.processRunningId = processRunningId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessProd() {
		return processProd;
	}

	public void setProcessProd(String processProd) {
		this.processProd = processProd;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
