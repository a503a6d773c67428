/*
 * Spring-managed pass-through between the import service and the sync DAO. Each method forwards
 * its arguments unchanged to the injected ImportDao and returns or rethrows whatever that
 * produces. It adds no validation or transaction handling of its own.
 */
package com.tt.nc.importpnr.manager;

import com.tt.nc.importpnr.dao.ImportDao;
import com.tt.nc.importpnr.model.SyncPnrHisoryEntity;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImportManager {
	
	@Autowired
	ImportDao importDao;

	public int insertSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity)throws Exception {

		return importDao.insertSyncPnrRecord(syncPnrHisoryEntity);
	
	}

	public SyncPnrHisoryEntity getSyncPnrRecord(String agentOrder, String fbBooking, String pnr)throws Exception {
		
		return importDao.getSyncPnrRecord(agentOrder, fbBooking, pnr);
		
	}

	public void updateSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity)throws Exception {
		
		importDao.updateSyncPnrRecord(syncPnrHisoryEntity);
		
	}
	
	public void updateSyncPnrMode(TTFlightBook flightbook)throws Exception {
		
		importDao.updateSyncPnrMode(flightbook);
		
	}

	/**
	 * The service passes the booking reference number, and every child delete runs against that
	 * one value.
	 */
	public void deleteFlightChildRecord(String orderId)throws Exception {
		
		importDao.deleteFlightChildRecord(orderId);
		
	}

	public void updateFlightNewObject(TTFlightBook flightbook)throws Exception {
		importDao.updateFlightNewObject(flightbook);
	
	}

	
}
