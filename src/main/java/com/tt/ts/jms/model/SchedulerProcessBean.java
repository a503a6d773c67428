/*
 * JPA entity for one row of TT_TS_SCHEDULER_PROCESS. It records a named process with its status,
 * where and when it was initiated, where it last ran and when it last changed. Fields are exposed
 * through plain getters and setters, and toString prints every field.
 */
package com.tt.ts.jms.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "SchedulerProcessBean")
@Table(name = "TT_TS_SCHEDULER_PROCESS")
public class SchedulerProcessBean implements Serializable {

	private static final long serialVersionUID = 3879217358743510888L;

	/**
	 * AUTO generation lets the persistence provider choose how ids are assigned; a new bean reads
	 * 0 until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int id;

	@Column(name = "PROCESS_NAME")
	private String processName;

	/**
	 * A boxed Integer set to 0, so a new row stores 0 unless a setter changes it; unlike the
	 * primitive id, it can also be set to null.
	 */
	@Column(name = "PROCESS_STATUS")
	private Integer processStatus = 0;

	@Column(name = "PROCESS_INITIATED_FROM")
	private String processInitiatedFrom;
	
	@Column(name = "PROCESS_INITIATED_DATE")
	private Date processInitiatedDate;
	
	
	@Column(name = "PROCESS_LAST_EXECUTED_FROM")
	private String processLastExecutedFrom;
	
	@Column(name = "PROCESS_LAST_MOD_TIME")
	private Date processLastModTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public Integer getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(Integer processStatus) {
		this.processStatus = processStatus;
	}

	public String getProcessInitiatedFrom() {
		return processInitiatedFrom;
	}

	public void setProcessInitiatedFrom(String processInitiatedFrom) {
		this.processInitiatedFrom = processInitiatedFrom;
	}

	public Date getProcessInitiatedDate() {
		return processInitiatedDate;
	}

	public void setProcessInitiatedDate(Date processInitiatedDate) {
		this.processInitiatedDate = processInitiatedDate;
	}

	public String getProcessLastExecutedFrom() {
		return processLastExecutedFrom;
	}

	public void setProcessLastExecutedFrom(String processLastExecutedFrom) {
		this.processLastExecutedFrom = processLastExecutedFrom;
	}

	public Date getProcessLastModTime() {
		return processLastModTime;
	}

	public void setProcessLastModTime(Date processLastModTime) {
		this.processLastModTime = processLastModTime;
	}

	/**
	 * Unset fields print as "null", so a fresh bean gives "SchedulerProcessBean [id=0,
	 * processName=null, processStatus=0, ...]".
	 */
	@Override
	public String toString() {
		return "SchedulerProcessBean [id=" + id + ", processName=" + processName + ", processStatus=" + processStatus
				+ ", processInitiatedFrom=" + processInitiatedFrom + ", processInitiatedDate=" + processInitiatedDate
				+ ", processLastExecutedFrom=" + processLastExecutedFrom + ", processLastModTime="
				+ processLastModTime + "]";
	}


}
