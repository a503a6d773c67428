/*
 * Maps one row of the rules audit history table in the ttsatdbhistory schema as a JPA entity with
 * plain getters and setters. RuleHistoryDaoImpl selects these rows by rulesUid, and
 * RuleHistoryService trims their updated info before attaching them to a rule.
 */
package com.tt.ts.excel.history.rules.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_RULES_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class RulesSubHistoryModel {

	/**
	 * Primary key; JPA tells history rows apart by this column.
	 */
	@Id
	@Column(name = "ID")
	private int id;

	/**
	 * Held as a string, so any parsing or date ordering is left to callers.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * Links the row to its rule; RuleHistoryDaoImpl filters on this property by name, so renaming
	 * it breaks that query.
	 */
	@Column(name = "RULES_UID")
	private int rulesUid;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "USER_NAME")
	private String userName;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * May end in a comma, which RuleHistoryService removes from the loaded row.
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

	public int getRulesUid() {
		return rulesUid;
	}

	public void setRulesUid(int rulesUid) {
		this.rulesUid = rulesUid;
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
