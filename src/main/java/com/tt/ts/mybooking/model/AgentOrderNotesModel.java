/*
 * JPA entity for one log note on an agent order, keyed by the parent order, joined on the ID
 * column, together with LOG_SEQ. The operation type, user type, GMT time, creation time and logger
 * columns are updatable=false, so they are fixed at insert. The note text and last-modified fields
 * can still change. Three transient fields carry display values that are never stored.
 */
package com.tt.ts.mybooking.model;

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

@Entity
@Table(name = "TT_TS_AGENT_ORDER_LOG_NOTES")
public class AgentOrderNotesModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Read-only join: this association does not write the ID column on insert or update.
	 */
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID",nullable=false,insertable=false,updatable=false)
	private AgentOrderModal agentModal;
	
	@Id
	@Column(name="LOG_SEQ")
	private Integer logSeq;
	
	/**
	 * Insert-only: later changes to this field are left out of UPDATE statements and are lost on
	 * reload.
	 */
	@Column(name="OPERATION_TYPE",updatable=false)
	private Integer operationType;
	
	@Column(name="LOGGED_USER_TYPE",updatable=false)
	private Integer loggedUserType;
	
	@Column(name="NOTE_TEXT")
	private String noteText;
	
	/**
	 * The GMT time is kept as a String beside the Date creation time, and no conversion between
	 * the two happens here.
	 */
	@Column(name="TIME_IN_GMT",updatable=false)
	private String timeInGtm;
	
	@Column(name="CREATION_TIME",updatable=false)
	private Date creationTime;
	
	@Column(name="LOGGED_BY",updatable=false)
	private Integer createdBy;

	/**
	 * Unlike the creation fields, these stay updatable, so an edit can record a new time and user.
	 */
	@Column(name="LAST_MOD_TIME")
	private Date lastModeTime;
	
	@Column(name="LAST_MODIFIED_BY")
	private Integer lastUpdatedBy;
	
	/**
	 * Not persisted: the order id, delivery mode text and creator name are null after a load until
	 * code sets them in memory.
	 */
	@Transient
	private String orderId;
	
	@Transient
	private String deliveryModeVal;
	
	@Transient
	private String createdByName;

	/**
	 * Pairs with AgentOrderModal's managed notes getter, so Jackson omits this link when writing a
	 * note and sets it back when reading.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	
	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDeliveryModeVal() {
		return deliveryModeVal;
	}

	public void setDeliveryModeVal(String deliveryModeVal) {
		this.deliveryModeVal = deliveryModeVal;
	}

	public Integer getLogSeq() {
		return logSeq;
	}

	public void setLogSeq(Integer logSeq) {
		this.logSeq = logSeq;
	}

	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	public Integer getLoggedUserType() {
		return loggedUserType;
	}

	public void setLoggedUserType(Integer loggedUserType) {
		this.loggedUserType = loggedUserType;
	}

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public String getTimeInGtm() {
		return timeInGtm;
	}

	public void setTimeInGtm(String timeInGtm) {
		this.timeInGtm = timeInGtm;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	} 
	
}
