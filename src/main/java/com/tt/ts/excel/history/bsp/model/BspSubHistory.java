/*
 * JPA entity for one row of TT_TS_BSP_COMMISSION_AUDIT_HISTORY in the ttsatdbhistory schema. A row
 * records when, how and by whom a change was made, to which commission id, and the change text.
 * The class maps columns only and computes nothing.
 */
package com.tt.ts.excel.history.bsp.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * BSP commission audit history row from the history schema; COMMISSION_ID is the audited commission, which the DAO filters on.
 */
@Entity
@Table(name = "TT_TS_BSP_COMMISSION_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class BspSubHistory {

	/**
	 * No generator is declared, so the key comes from the stored row or must be set by hand before
	 * any persist.
	 */
	@Id
	@Column(name = "ID")
	private int id;

	/**
	 * A String rather than a Date, so the column's text is passed through unchanged and any
	 * parsing into a date is up to callers.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * A primitive int, so a NULL in this column cannot be held in the field, and an unset value
	 * reads 0.
	 */
	@Column(name = "COMMISSION_ID")
	private int commissionId;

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

	public int getCommissionId() {
		return commissionId;
	}

	public void setCommissionId(int commissionId) {
		this.commissionId = commissionId;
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
