/*
 * Implements the sync persistence calls on the generic DAO base by passing HQL text with
 * positional parameter lists in placeholder order. The service calls them in sequence: look up
 * history, insert history, flag the sync mode, delete child rows, then save the rebuilt booking.
 */
package com.tt.nc.importpnr.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.importpnr.model.SyncPnrHisoryEntity;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ImportDaoImpl extends GenericDAOImpl<Object, Long> implements ImportDao {

	@Override
	public int insertSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity) throws Exception {
		int id = 0;
		// The cast expects makePersistent to hand back the generated key as an Integer, matching
		// the entity's Integer id; any other type throws ClassCastException.
		id = (Integer) makePersistent(syncPnrHisoryEntity);
		return id;
	}

	@Override
	public SyncPnrHisoryEntity getSyncPnrRecord(String agentOrder, String fbBooking, String pnr) throws Exception{
		String query= "from SyncPnrHisoryEntity s where s.orderId = ? and s.fbBookingRefId = ?"
				+ " and s.pnr = ?";
		// Parameters are added in placeholder order: order id, booking reference, PNR.
		List<Object> paList = new ArrayList<Object>();
		paList.add(agentOrder);
		paList.add(fbBooking);
		paList.add(pnr);
		List<SyncPnrHisoryEntity> list = this.fetchWithHQL(query, paList);
		SyncPnrHisoryEntity syncPnrHisoryEntity =  null;
		// When several rows match, the last element of the returned list wins. The query has no
		// ordering clause, so that position depends on how the rows come back. A null or empty
		// list yields null.
		if(list!=null && !list.isEmpty()){
			int listSize = list.size();
			syncPnrHisoryEntity= list.get(listSize-1);
		}
		return syncPnrHisoryEntity;
	}

	@Override
	public void updateSyncPnrRecord(SyncPnrHisoryEntity syncPnrHisoryEntity)throws Exception {
		
		this.update(syncPnrHisoryEntity);
		
	}

	@Override
	public void updateSyncPnrMode(TTFlightBook flightbook) throws Exception {
		String query= "update TTFlightBook set syncPnrMode = ? where orderId = ?";
		List<Object> paList = new ArrayList<Object>();
		// The literal 1 becomes the new syncPnrMode on every booking row with this order id.
		paList.add(1);
		paList.add(flightbook.getOrderId());
		
		this.updateWithHQL(query, paList);
	}

	@Override
	public void deleteFlightChildRecord(String orderId) throws Exception {
		String queryPass= " delete TTFlightPassengerDetail where bookingRefNo = ? ";
		String queryLegDetail= " delete TTFlightLegDetail where fbBookingRef = ? ";
		String queryPassSSR= " delete TTFlightPassengerSsr where bookingRefNo = ? ";
		String queryPaxSegment= " delete TTFlightPaxSegmentBookDetail where bookingRefNo = ? ";
		String querySegment= " delete TTFlightSegmentDetail where fbBookingRef = ? ";
		String  queryTax = " delete TTFlightTaxFeeBreakUp where bookingRefNo = ? ";
		
		List<String> hqlList =  new ArrayList<String>();
		hqlList.add(queryPass);
		hqlList.add(queryLegDetail);
		hqlList.add(queryPassSSR);
		hqlList.add(queryPaxSegment);
		hqlList.add(querySegment);
		hqlList.add(queryTax);
		
		// This one value binds the single placeholder in each of the six statements. The service
		// passes the booking reference number here.
		List<Object> paList = new ArrayList<Object>();
		paList.add(orderId);
		
		this.deleteChildTableListItem(hqlList, paList);
		
	}

	@Override
	public void updateFlightNewObject(TTFlightBook flightbook) throws Exception {
		
		this.saveorupdate(flightbook);
		
	}

}
