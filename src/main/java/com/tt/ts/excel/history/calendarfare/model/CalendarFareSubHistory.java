/*
 * JPA entity mapping one row of TT_TS_COUNTRY_PCC_AUDIT_HISTORY in the ttsatdbhistory schema to
 * plain fields with getters and setters. CalendarFareHistoryDaoImpl queries it by countryPccId.
 */
package com.tt.ts.excel.history.calendarfare.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_COUNTRY_PCC_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class CalendarFareSubHistory {

	/**
	 * ID is the primary key of each audit row; many rows may share one countryPccId.
	 */
	@Id
	@Column(name = "ID")
	private int id;

	/**
	 * Held as a String rather than a date type, so any parsing is left to callers.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	/**
	 * History mode is a free String; this class does not restrict its values.
	 */
	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * This is the column CalendarFareHistoryDaoImpl filters on; an argument of 0 in that lookup
	 * means no filter.
	 */
	@Column(name = "COUNTRY_PCC_ID")
	private int countryPccId;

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

	public int getCountryPccId() {
		return countryPccId;
	}

	public void setCountryPccId(int countryPccId) {
		this.countryPccId = countryPccId;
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
