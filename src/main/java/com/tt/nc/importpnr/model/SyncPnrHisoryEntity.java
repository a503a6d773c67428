/*
 * JPA entity for one row of the PNR sync history table. The service inserts a new row on each sync
 * and looks rows up by order id, booking reference and PNR to carry the sync count forward.
 */
package com.tt.nc.importpnr.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_FB_SYNC_PNR_HISTORY")
public class SyncPnrHisoryEntity implements Serializable {
 
	private static final long serialVersionUID = 1L;
	/**
	 * The id is generated by the provider's AUTO strategy, and the DAO returns it, cast to
	 * Integer, after insert.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID", unique = true, nullable = false)
	private Integer id;
    @Column(name = "ORDER_ID")
	private String orderId;
    @Column(name = "FB_BOOKING_REF_NO")
	private String fbBookingRefId;
    /**
     * The count starts from whatever the helper prepares; on a repeat sync the service sets it to
     * the previous row's count plus one.
     */
    @Column(name = "SYNC_COUNT")
	private int syncCount;
    /**
     * Holds the PNR the service took from the first flight segment: the supplier PNR when the
     * vendor type is 1, otherwise the airline PNR.
     */
    @Column(name = "SP_PNR")
	private String pnr;
    @Column(name = "SYNC_DATE_TIME")
	private Date syncDateTime;
    @Column(name = "SYNC_PCC_ID")
	private int syncPccId;
    @Column(name = "SYNC_BY")
	private int syncBy;
    /**
     * Declared as LONGTEXT so that large text payloads fit beyond a default varchar length.
     */
    @Column(name = "FB_RECORD_DATA", columnDefinition = "LONGTEXT")
	private String fbRecordData;
    @Column(name = "REMARKS")
	private String remarks;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getFbBookingRefId() {
		return fbBookingRefId;
	}
	public void setFbBookingRefId(String fbBookingRefId) {
		this.fbBookingRefId = fbBookingRefId;
	}
	public int getSyncCount() {
		return syncCount;
	}
	public void setSyncCount(int syncCount) {
		this.syncCount = syncCount;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public Date getSyncDateTime() {
		return syncDateTime;
	}
	public void setSyncDateTime(Date syncDateTime) {
		this.syncDateTime = syncDateTime;
	}
	public int getSyncPccId() {
		return syncPccId;
	}
	public void setSyncPccId(int syncPccId) {
		this.syncPccId = syncPccId;
	}
	public int getSyncBy() {
		return syncBy;
	}
	public void setSyncBy(int syncBy) {
		this.syncBy = syncBy;
	}
	public String getFbRecordData() {
		return fbRecordData;
	}
	public void setFbRecordData(String fbRecordData) {
		this.fbRecordData = fbRecordData;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
    
}
