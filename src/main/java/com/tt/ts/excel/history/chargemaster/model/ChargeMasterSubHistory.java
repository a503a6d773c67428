/*
 * JPA entity for one row of TT_TS_CHARGE_MASTER_AUDIT_HISTORY in the ttsatdbhistory schema.
 * ChargeMasterHistoryDaoImpl loads it by chargeId, and ChargeMasterHistoryService trims its
 * updatedInfo.
 */
package com.tt.ts.excel.history.chargemaster.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TT_TS_CHARGE_MASTER_AUDIT_HISTORY",schema="ttsatdbhistory")
public class ChargeMasterSubHistory {
	
	/**
	 * AUDIT_ID, not ID, is the primary key here.
	 */
	@Id
	@Column(name =  "AUDIT_ID")
	private int auditId;
	
	/**
	 * Kept as a String, not a date type.
	 */
	@Column(name =  "HISTORY_TXN_DATE")
	private String historyTransactionDate;
	
	@Column(name =  "HISTORY_MODE")
	private String historyMode;
	
	/**
	 * The ID column holds the charge id, so several audit rows can share it; the DAO filters on
	 * this property.
	 */
	@Column(name =  "ID")
	private int chargeId;
	
	@Column(name =  "USER_ID")
	private String userId;
	
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;
	
	/**
	 * The service strips one trailing comma from this value after loading.
	 */
	@Column(name = "UPDATED_INFO")
	private String updatedInfo;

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

	public int getAuditId() {
		return auditId;
	}

	public void setAuditId(int auditId) {
		this.auditId = auditId;
	}

	public int getChargeId() {
		return chargeId;
	}

	public void setChargeId(int chargeId) {
		this.chargeId = chargeId;
	}
	
	
}
