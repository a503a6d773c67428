/*
 * Maps one row of the blacklist flight audit history table in the ttsatdbhistory schema to a plain
 * entity with getters and setters. Each row records the flight it concerns, the history mode, the
 * transaction date, the acting user, the client IP and an updated-info text.
 * BlackListFlightHistoryService removes a trailing comma from that text.
 */
package com.tt.ts.excel.history.blacklistflight.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_BLACKLIST_FLIGHTS_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class BlackListFlightSubHistory {

	/**
	 * ID is the primary key; as a primitive int it reads 0 until it is set.
	 */
	@Id
	@Column(name = "ID")
	private int id;
	/**
	 * The transaction date is kept as a String, so this mapping does no date parsing or
	 * conversion.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;
	@Column(name = "HISTORY_MODE")
	private String historyMode;
	/**
	 * BOFLIGHT_ID links the row to a blacklisted flight. BlackListFlightHistoryDaoImpl filters on
	 * this field by its name in HQL, so renaming the field breaks that query.
	 */
	@Column(name = "BOFLIGHT_ID")
	private int blackOutFlightId;
	@Column(name = "USER_ID")
	private String userId;
	@Column(name = "USER_NAME")
	private String userName;
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;
	/**
	 * The text is held exactly as stored; BlackListFlightHistoryService removes one trailing comma
	 * from it in memory through setUpdatedInfo.
	 */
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

	public int getBlackOutFlightId() {
		return blackOutFlightId;
	}

	public void setBlackOutFlightId(int blackOutFlightId) {
		this.blackOutFlightId = blackOutFlightId;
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
