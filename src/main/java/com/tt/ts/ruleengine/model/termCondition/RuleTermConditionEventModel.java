/*
 * A JPA entity for one row of TT_TS_TNC_EVENT, linking one term-and-condition master to one event
 * id. The row is keyed by the master reference (TNC_ID) plus TNC_EVENT_ID. The master's
 * conditionEventModels list is mapped through ruleTermConditionModal, so this class writes the
 * foreign key.
 */
package com.tt.ts.ruleengine.model.termCondition;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "TT_TS_TNC_EVENT")
public class RuleTermConditionEventModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is the owning side of the link: set it to the parent master before saving, or TNC_ID is
	 * left unset.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TNC_ID")
	private RuleTermConditionMasterModel ruleTermConditionModal;
	@Id
	@Column(name = "TNC_EVENT_ID")
	private int eventId;

	/**
	 * The event name is not stored and must be filled in by the caller after loading.
	 */
	@Transient
	private String eventName;

	public RuleTermConditionMasterModel getRuleTermConditionModal() {
		return ruleTermConditionModal;
	}

	public void setRuleTermConditionModal(RuleTermConditionMasterModel ruleTermConditionModal) {
		this.ruleTermConditionModal = ruleTermConditionModal;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

}
