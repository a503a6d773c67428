/*
 * Maps one row of the discount master audit history table in the history schema to a plain bean.
 * The DAO selects rows by the discountId property, and the service trims a trailing comma from
 * updatedInfo after loading.
 */
package com.tt.ts.excel.history.discountmaster.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_DISCOUNT_MASTER_AUDIT_HISTORY", schema = "ttsatdbhistory")
public class DiscountMasterSubHistory {
	/**
	 * Primary key of the audit row, taken from AUDIT_ID rather than ID.
	 */
	@Id
	@Column(name = "AUDIT_ID")
	private int auditId;
	
	/**
	 * Held as the raw String from the column, with no date conversion.
	 */
	@Column(name = "HISTORY_TXN_DATE")
	private String historyTransactionDate;

	@Column(name = "HISTORY_MODE")
	private String historyMode;

	/**
	 * The ID column here holds the discount master's id, not this row's key; the DAO's HQL filters
	 * on this property name.
	 */
	@Column(name = "ID")
	private int discountId;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * May end with a comma as stored; the history service strips one trailing comma.
	 */
	@Column(name = "UPDATED_INFO")
	private String updatedInfo;

	public int getAuditId() {
		return auditId;
	}

	public void setAuditId(int auditId) {
		this.auditId = auditId;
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

	public int getDiscountId() {
		return discountId;
	}

	public void setDiscountId(int discountId) {
		this.discountId = discountId;
	}


	
}
