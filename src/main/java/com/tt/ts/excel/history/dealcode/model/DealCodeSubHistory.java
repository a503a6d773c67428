/*
 * Maps one row of the deal code audit history table in the history schema to a plain bean. The DAO
 * selects rows by the dealId property, and the service trims a trailing comma from updatedInfo
 * after loading.
 */
package com.tt.ts.excel.history.dealcode.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_GDS_DEALCODE_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class DealCodeSubHistory {
	/**
	 * Primary key of the audit row itself, distinct from the deal it describes.
	 */
	@Id
	@Column(name = "ID")
	private int id;
	
	/**
	 * Kept as the raw String from the column; no date parsing or formatting happens here.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * The DAO's HQL refers to this property by name, so renaming it breaks the history query.
	 */
	@Column(name = "DEAL_ID")
	private int dealId;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * May end with a comma as stored; the history service strips one trailing comma after loading.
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
	
	public int getDealId() {
		return dealId;
	}

	public void setDealId(int dealId) {
		this.dealId = dealId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
