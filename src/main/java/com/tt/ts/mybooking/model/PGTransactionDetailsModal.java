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

/**
 * This class is used for store payment transactions details in the database.
 */
@Entity(name="adminPGTransactionDetailsModal")
@Table(name="TT_TS_TRANSACTION_DETAILS")
public class PGTransactionDetailsModal
		implements Serializable {

	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "ID")
	private PGTransactionModal pgTransactionModal;

	@Id
	@Column(name = "PRODUCT_BOOKING_REF")
	private String productBookingRef;


	/**
	 * These are primitive ints, so a status that is never set is stored as 0.
	 */
	@Column(name = "CURRENT_BOOKING_STATUS")
	private int currentBookingStatus;

	@Column(name = "CURRENT_REFUND_STATUS")
	private int currentRefundStatus;
	
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;
	
	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * @return the productBookingRef
	 */
	public String getProductBookingRef() {
		return productBookingRef;
	}

	/**
	 * @param productBookingRef the productBookingRef to set
	 */
	public void setProductBookingRef(String productBookingRef) {
		this.productBookingRef = productBookingRef;
	}

	/**
	 * @return the currentBookingStatus
	 */
	public int getCurrentBookingStatus() {
		return currentBookingStatus;
	}

	/**
	 * @param currentBookingStatus the currentBookingStatus to set
	 */
	public void setCurrentBookingStatus(int currentBookingStatus) {
		this.currentBookingStatus = currentBookingStatus;
	}

	/**
	 * @return the currentRefundStatus
	 */
	public int getCurrentRefundStatus() {
		return currentRefundStatus;
	}

	/**
	 * @param currentRefundStatus the currentRefundStatus to set
	 */
	public void setCurrentRefundStatus(int currentRefundStatus) {
		this.currentRefundStatus = currentRefundStatus;
	}

	/**
	 * @return the lastModTime
	 */
	public Date getLastModTime() {
		return lastModTime;
	}

	/**
	 * @param lastModTime the lastModTime to set
	 */
	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	/**
	 * @return the lastUpdatedBy
	 */
	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	/**
	 * @param lastUpdatedBy the lastUpdatedBy to set
	 */
	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	/**
	 * @return the pgTransactionModal
	 */
	public PGTransactionModal getPgTransactionModal() {
		return pgTransactionModal;
	}

	/**
	 * @param pgTransactionModal the pgTransactionModal to set
	 */
	public void setPgTransactionModal(PGTransactionModal pgTransactionModal) {
		// This side owns the foreign key in column ID. A detail added only to the parent's list,
		// without this back reference, is saved with no parent link.
		this.pgTransactionModal = pgTransactionModal;
	}
	
}
