/*
 * JPA entity for one lock or release event on an agent order, stored in the lock history table.
 * Its key combines the parent order, joined through the ID column, with LOCK_SEQ. The parent holds
 * these rows in an eagerly fetched Set.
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

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_TS_AGENT_ORDER_LOCK_HISTORY")
public class AgentOrderLockHistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The join column is marked neither insertable nor updatable, so this association does not
	 * write the ID column.
	 */
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID",nullable=false,insertable=false,updatable=false)
	private AgentOrderModal agentModal;
	
	@Id
	@Column(name="LOCK_SEQ")
	private Integer lockSeq;
	
	@Column(name="LOCKED_STATUS")
	private Integer lockedStatus;
	
	/**
	 * Defaults to the moment the object is built, so a new row has a timestamp unless the setter
	 * replaces it.
	 */
	@Column(name="LOCKED_DATE_TIME")
	private Date lockedDateTime=new Date();
	
	@Column(name="LOCKED_OR_RELASED_BY")
	private Integer lockedOrRelasedBy;
	
	
	/**
	 * Pairs with the managed reference on AgentOrderModal. Jackson skips this back link when
	 * writing JSON and restores it when reading, which stops an endless order-to-history loop.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getLockSeq() {
		return lockSeq;
	}

	public void setLockSeq(Integer lockSeq) {
		this.lockSeq = lockSeq;
	}

	public Integer getLockedStatus() {
		return lockedStatus;
	}

	public void setLockedStatus(Integer lockedStatus) {
		this.lockedStatus = lockedStatus;
	}

	public Date getLockedDateTime() {
		return lockedDateTime;
	}

	public void setLockedDateTime(Date lockedDateTime) {
		this.lockedDateTime = lockedDateTime;
	}

	public Integer getLockedOrRelasedBy() {
		return lockedOrRelasedBy;
	}

	public void setLockedOrRelasedBy(Integer lockedOrRelasedBy) {
		this.lockedOrRelasedBy = lockedOrRelasedBy;
	}

	
	
	
}
