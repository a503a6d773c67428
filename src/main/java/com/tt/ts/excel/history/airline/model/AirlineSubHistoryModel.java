/*
 * JPA entity for one row of TT_TS_AIRLINES_AUDIT_HISTORY in the ttsatdbhistory schema. A row
 * records when, how and by whom a change was made, to which content id, and the change text. The
 * class only maps columns; nothing here writes or derives a value.
 */
package com.tt.ts.excel.history.airline.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Airline audit history row from the history schema; CONTENT_ID is the audited airline, which the DAO filters on.
 */
@Entity
@Table(name = "TT_TS_AIRLINES_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class AirlineSubHistoryModel {

	/**
	 * No generator is declared, so the key comes from the stored row or must be set before
	 * persisting.
	 */
	@Id
	@Column(name = "ID")
	private int id;

	/**
	 * Held as a String, not a Date, so the column's text comes back as is and any date parsing is
	 * left to callers.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * A primitive int, so a NULL in this column cannot be held in the field, and an unset value
	 * reads 0.
	 */
	@Column(name = "CONTENT_ID")
	private int contentId;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "USER_NAME")
	private String userName;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	@Column(name = "UPDATED_INFO")
	private String updatedInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHistoryTransactionDate() {
		return historyTransactionDate;
	}

	public void setHistoryTransactionDate(String historyTransactionDate) {
		this.historyTransactionDate = historyTransactionDate;
	}

	public String getHistoryMode() {
		return historyMode;
	}

	public void setHistoryMode(String historyMode) {
		this.historyMode = historyMode;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public String getUpdatedInfo() {
		return updatedInfo;
	}

	public void setUpdatedInfo(String updatedInfo) {
		this.updatedInfo = updatedInfo;
	}

}
