/*
 * Declares the persistence calls behind PNR sync: reading and writing sync history rows, flagging
 * a booking's sync mode, clearing a booking's child rows and saving the rebuilt booking.
 */
package com.tt.nc.importpnr.dao;

import com.tt.nc.importpnr.model.SyncPnrHisoryEntity;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;

import org.springframework.stereotype.Repository;

@Repository
public interface ImportDao {
	
	int insertSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity) throws Exception;

	/**
	 * Returns at most one history row that matches all three keys, or null when none matches.
	 */
	SyncPnrHisoryEntity getSyncPnrRecord(String agentOrder,String fbBooking,String pnr) throws Exception;

	void updateSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity) throws Exception;

	void updateSyncPnrMode(TTFlightBook flightbook) throws Exception;

	void deleteFlightChildRecord(String orderId) throws Exception;

	void updateFlightNewObject(TTFlightBook flightbook) throws Exception;
	
}
