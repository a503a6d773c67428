/*
 * Reads and writes per-date room rate prices through Hibernate. Reads build HQL with optional
 * filters. Each write runs in its own session and transaction. When a saved or updated price is
 * zero, the same transaction also writes an availability row that marks every room still free for
 * the date range as sold, with the count taken from getAvailableRooms. The sold-to date is stored
 * as the day after toDate, and getAvailableRooms searches up to that same day, so later counts for
 * the same range include the row.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.util.DateUtil;
import com.tt.ts.hotel.model.AdminHotelRoomAvailModel;
import com.tt.ts.hotel.model.RoomRatePriceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class RatePlanPriceMappingDaoImpl extends GenericDAOImpl <Object,Long>
		implements RatePlanPriceMappingDao {

	/**
	 * The query starts with "where 1=1" so each optional filter can be added with a plain AND. A
	 * null or empty argument drops its filter, so calling with both empty returns every rate price
	 * row. Parameters are added in the same order as their placeholders.
	 */
	@Override
	public List<RoomRatePriceModel> getRoomRatePriceByDate(String ratePlanId, String priceDate) throws Exception{
		List<RoomRatePriceModel> result = null;
		
		String searchRatePlanQuery = "from RoomRatePriceModel a where 1=1";
		List<Object> parameterList = new ArrayList<>();
		
		if((null != ratePlanId) && (!"".equals(ratePlanId))){
			searchRatePlanQuery = searchRatePlanQuery+" AND a.ratePlanId = ?";
			parameterList.add(ratePlanId);
		}
		if((null != priceDate) && (!"".equals(priceDate))){
			searchRatePlanQuery = searchRatePlanQuery+" AND a.priceDate = ?";
			parameterList.add(priceDate);
		}
		
		result = fetchWithHQL(searchRatePlanQuery,parameterList);
		return result;
		
	}
	
	/**
	 * Updates an existing rate price row, then applies the zero-price rule below in the same
	 * transaction. Any exception rolls back both writes and is rethrown, and the session is closed
	 * in every case.
	 */
	@Override
	public void updateRoomRatePrice(RoomRatePriceModel roomRatePriceModel, Date fromDate, Date toDate, String hotelRoomId) throws Exception{
		
		Session session = this.getSessionFactory().openSession();			
		Serializable generatedId = 0;
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(roomRatePriceModel);
						
			// A zero price records all rooms still free for the range as sold, under booking ref
			// BO_SOLD.
			if(roomRatePriceModel.getRoomPrice() == 0 || roomRatePriceModel.getRoomPrice() == 0.0){
				AdminHotelRoomAvailModel adminHotelRoomAvailModel = new AdminHotelRoomAvailModel();
				adminHotelRoomAvailModel.setBookingRef("BO_SOLD");
				adminHotelRoomAvailModel.setRoomId(hotelRoomId);
				adminHotelRoomAvailModel.setSoldFrom(fromDate);
				// Stored one day past toDate, for example a toDate of the 10th is saved as the
				// 11th, to match the upper bound in getAvailableRooms.
				adminHotelRoomAvailModel.setSoldTo(DateUtil.addDays(toDate, 1));				
				adminHotelRoomAvailModel.setStatus(1);
				adminHotelRoomAvailModel.setCreationTime(new Date());
				adminHotelRoomAvailModel.setCreatedBy(1);
				adminHotelRoomAvailModel.setUpdatedBy(1);
				adminHotelRoomAvailModel.setModifyTime(new Date());
				// The count is read before this new availability row is saved.
				int availRooms = getAvailableRooms(hotelRoomId, fromDate, toDate);
				adminHotelRoomAvailModel.setRoomsSold(availRooms);
				// A count of zero or less writes no availability row, so the room rate changes
				// with nothing marked sold.
				if(availRooms > 0){
					generatedId = session.save(adminHotelRoomAvailModel); 
				}
			}
			// Flushing before commit sends both writes together, so they persist or roll back as
			// one.
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}
	
	}

	/**
	 * Inserts a new rate price row and applies the same zero-price rule as updateRoomRatePrice,
	 * within one transaction. Unlike the update, it logs the stack trace before rethrowing.
	 */
	@Override
	public int saveRoomRatePrice(RoomRatePriceModel roomRatePriceModel, Date fromDate, Date toDate, String hotelRoomId) throws Exception{
		Serializable generatedId = 0;
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx =session.beginTransaction();
			generatedId = session.save(roomRatePriceModel);
			if(roomRatePriceModel.getRoomPrice() == 0 || roomRatePriceModel.getRoomPrice() == 0){
				AdminHotelRoomAvailModel adminHotelRoomAvailModel = new AdminHotelRoomAvailModel();
				adminHotelRoomAvailModel.setBookingRef("BO_SOLD");
				adminHotelRoomAvailModel.setRoomId(hotelRoomId);
				adminHotelRoomAvailModel.setSoldFrom(fromDate);
				adminHotelRoomAvailModel.setSoldTo(DateUtil.addDays(toDate, 1));				
				adminHotelRoomAvailModel.setStatus(1);
				adminHotelRoomAvailModel.setCreationTime(new Date());
				adminHotelRoomAvailModel.setCreatedBy(1);
				adminHotelRoomAvailModel.setUpdatedBy(1);
				adminHotelRoomAvailModel.setModifyTime(new Date());
				int availRooms = getAvailableRooms(hotelRoomId, fromDate, toDate);
				adminHotelRoomAvailModel.setRoomsSold(availRooms);
				if(availRooms > 0){
					// The availability row's id is not kept, so the method returns the rate
					// price id.
					session.save(adminHotelRoomAvailModel); 
				}
			}
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}
		// The generated rate price id is cast to Integer. This line is only reached when the
		// commit succeeds.
		return (Integer) generatedId;
	}

	/**
	 * Returns the id of the first rate price row that matches the date and rate plan, or 0 when
	 * none match. No ordering is applied, so when several rows match, the database decides which
	 * one comes first.
	 */
	@Override
	public int checkDateInDb(String date,String ratePlanId) throws Exception {
		
		String searchRatePlanQuery = "from RoomRatePriceModel a where 1=1";
		int ratePriceid = 0;
		
		List<Object> parameterList = new ArrayList<>();
		
		// Unlike getRoomRatePriceByDate, an empty date still adds the filter. Only null skips it.
		if(null != date) {
			searchRatePlanQuery = searchRatePlanQuery+" AND a.priceDate = ?";
			parameterList.add(date);
		}
		if((null != ratePlanId) && (!"".equals(ratePlanId))){
			searchRatePlanQuery = searchRatePlanQuery+" AND a.ratePlanId = ?";
			parameterList.add(ratePlanId);
		}
		
		List<RoomRatePriceModel> roomRatePriceModels = fetchWithHQL(searchRatePlanQuery,parameterList);
		if(null != roomRatePriceModels && !roomRatePriceModels.isEmpty()) {
			ratePriceid = roomRatePriceModels.get(0).getRatePriceId();
		}

		return ratePriceid;
	}
	
	/**
	 * Rooms still free for a room between fromDate and toDate. Free-sale rooms ('Yes') start from
	 * the room count and others from the summed allotment. Rooms sold are subtracted only from
	 * availability rows lying wholly inside the range, whose end may be the day after toDate, as a
	 * zero price writes it. For example, 10 allotted and 3 sold gives 7. Returns 0 when the room id
	 * matches no row or has no allotment.
	 */
	public int getAvailableRooms(String hotelRoomId, Date fromDate, Date toDate) throws Exception{
		int roomAvail = 0;
		String roomAvailQueryQuery = "SELECT    IF((SELECT   IS_FREESALE_ALLOTMENT  FROM  TT_SATGURU_HOTEL_ROOM    WHERE   HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID) = 'Yes',   (SELECT   (HOTEL_NO_OF_ROOM - IFNULL((SELECT   SUM(NET_ROOMS_SOLD) FROM TT_SATGURU_HOTEL_ROOM_AVAILABILITY  WHERE ROOMS_SOLD_FROM >= ?  AND ROOMS_SOLD_TO <= ?   AND SATGURU_HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID),  0))  FROM  TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID),  (SELECT  (SUM(ROOM_ALLOTMENT) - IFNULL((SELECT   SUM(NET_ROOMS_SOLD)  FROM  TT_SATGURU_HOTEL_ROOM_AVAILABILITY WHERE  ROOMS_SOLD_FROM >= ?   AND ROOMS_SOLD_TO <= ?  AND SATGURU_HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID),  0))  FROM   TT_SATGURU_HOTEL_ROOM_ALLOTMENT_INVENTORY   WHERE SATGURU_HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID))   AS ROOMAVAIL  FROM TT_SATGURU_HOTEL_ROOM hrm  WHERE  hrm.HOTEL_ROOM_ID=?"; 
		List<Object> parameterList = new ArrayList<>();
		TTLog.info(31, "fromDate================" + fromDate);
		TTLog.info(31, "toDate================" + toDate);
		TTLog.info(31, "hotelRoomId================" + hotelRoomId);
		TTLog.info(31, "roomAvailQueryQuery================" + roomAvailQueryQuery);
		// The two from and to pairs fill the free-sale branch and the allotment branch of the SQL
		// in turn. The room id fills the last placeholder.
		parameterList.add(fromDate);
		// Searching up to toDate plus one day takes in rows whose sold-to date the zero-price path
		// stored as the day after toDate.
		parameterList.add(DateUtil.addDays(toDate, 1));
		parameterList.add(fromDate);
		parameterList.add(DateUtil.addDays(toDate, 1));
		parameterList.add(hotelRoomId);	
		
		List<Object> roomAvailList =fetchWithSQL(roomAvailQueryQuery,parameterList);
		if((null != roomAvailList) && !roomAvailList.isEmpty() && (null != roomAvailList.get(0))){
			TTLog.info(31, "roomAvailList.get(0)================" + roomAvailList.get(0));
			// The value is parsed from its text form, so the driver's numeric type does not
			// matter. It can be negative when more rooms are sold than exist.
			roomAvail = Integer.parseInt(roomAvailList.get(0).toString());
		}
		return roomAvail;
	}


	
}
