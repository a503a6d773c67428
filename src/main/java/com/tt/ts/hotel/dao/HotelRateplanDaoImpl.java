/*
 * Stores, searches, counts and updates hotel rate plans through the inherited generic Hibernate
 * helpers (makePersistent, fetchWithHQL, getPaginatedDataWithHQL, fetchHQLCount, executeSQLQuery).
 * getRatePlan and getTotalHotelRatePlanCount build the same optional filter chain, so a caller can
 * fetch one page and get the matching total for the same criteria. getActiveRatePlan drops the
 * status filter and always requires status 1 with approval 1. updateStatusOnValidityDate runs a
 * native bulk update that deactivates plans whose validity has ended, using convertDatetoString
 * for today's date.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelRatePlanModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class HotelRateplanDaoImpl extends GenericDAOImpl<Object, Long> implements HotelRatePlanDao {

	@Override
	public int saveHotelRatePlan(HotelRatePlanModel ratePlanModel) throws Exception {
		int rsid;
		// The value returned by makePersistent is cast to Integer, so a non-Integer result fails
		// with ClassCastException.
		rsid = (Integer) this.makePersistent(ratePlanModel);
		return rsid;
	}

	@Override
	public boolean checkUniqueColumn(int hotelId, String ratePlanName) throws Exception {
		boolean status = false;
		List<Object> paramList = new ArrayList<Object>();
		String query = " FROM HotelRatePlanModel hrt WHERE hrt.hotelId=? AND upper(hrt.ratePlanName)=? ";
		paramList.add(hotelId);
		paramList.add(ratePlanName.toUpperCase());
		List<HotelRatePlanModel> roomRatePlanModal = this.fetchWithHQL(query, paramList);
		if (roomRatePlanModal != null && !roomRatePlanModal.isEmpty()) {
			status = true;
		}
		return status;
	}

	@Override
	public List<HotelRatePlanModel> getRatePlan(HotelRatePlanModel ratePlanModel) throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		// "1=1" lets every later filter start with " AND" whatever the filters before it.
		String searchRatePlanQuery = "from HotelRatePlanModel pm where 1=1";
		if (ratePlanModel != null && ratePlanModel.getHotelId() != null && ratePlanModel.getHotelId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelId =" + ratePlanModel.getHotelId();
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanName() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanName())) {
			// Placeholders are positional, so values must go into parameterList in the same order
			// as their "?" appear: name before code.
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanName LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanName() + "%");
		}
		// Only status 0 or 1 filters: status 1 also needs approvalStatus 1, status 0 accepts
		// approvalStatus 0, 1 or 2, and any other value such as -1 or 2 skips the status filter.
		if (ratePlanModel != null && ratePlanModel.getStatus() > -1 && ratePlanModel.getStatus() < 2) {
			if (ratePlanModel.getStatus() == 1) {
				searchRatePlanQuery = searchRatePlanQuery + " AND pm.status =" + ratePlanModel.getStatus() + " AND pm.approvalStatus = 1";
			} else {
				searchRatePlanQuery = searchRatePlanQuery + " AND pm.status =" + ratePlanModel.getStatus() + " AND pm.approvalStatus IN (0,1,2)";
			}
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanCode() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanCode())) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanCode LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanCode() + "%");
		}
		if (ratePlanModel != null && ratePlanModel.getRateType() != null && ratePlanModel.getRateType() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.rateType =" + ratePlanModel.getRateType();
		}
		if (ratePlanModel != null && ratePlanModel.getHotelroomId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelroomId =" + ratePlanModel.getHotelroomId();
		}
		searchRatePlanQuery = searchRatePlanQuery + " ORDER BY lastModTime DESC ";
		TTLog.info(27, "SEARCH QUERY FOR RATE PLAN ->-->-->-->-->-->-->-->" + searchRatePlanQuery);
		// Paging applies only when both the page number and page size are positive; if either is
		// zero the full list is returned.
		if (ratePlanModel != null && ratePlanModel.getPageNumber() > 0
				&& ratePlanModel.getMaxRecordPerPage() > 0) {
			return this.getPaginatedDataWithHQL(ratePlanModel.getPageNumber(), ratePlanModel.getMaxRecordPerPage(),
					searchRatePlanQuery, parameterList);
		} else {
			return this.fetchWithHQL(searchRatePlanQuery, parameterList);
		}
	}
	
	@Override
	public List<HotelRatePlanModel> getActiveRatePlan(HotelRatePlanModel ratePlanModel) throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		// Status and approval are fixed here, so any status set on the model is ignored.
		String searchRatePlanQuery = "from HotelRatePlanModel pm where pm.status =1 and pm.approvalStatus=1";
		if (ratePlanModel != null && ratePlanModel.getHotelId() != null && ratePlanModel.getHotelId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelId =" + ratePlanModel.getHotelId();
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanName() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanName())) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanName LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanName() + "%");
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanCode() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanCode())) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanCode LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanCode() + "%");
		}
		if (ratePlanModel != null && ratePlanModel.getRateType() != null && ratePlanModel.getRateType() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.rateType =" + ratePlanModel.getRateType();
		}
		if (ratePlanModel != null && ratePlanModel.getHotelroomId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelroomId =" + ratePlanModel.getHotelroomId();
		}
		searchRatePlanQuery = searchRatePlanQuery + " ORDER BY lastModTime DESC ";
		return this.fetchWithHQL(searchRatePlanQuery, parameterList);
	}

	@Override
	public void updateRatePlan(HotelRatePlanModel ratePlanModel) throws Exception {
		// Opens its own session instead of the shared one, so the update commits on its own and
		// the session is always closed in finally.
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(ratePlanModel);
			// Flushes before commit so write errors surface as HibernateException inside the try
			// and trigger the rollback.
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			// The exception is rethrown after rollback so the caller still sees the failure.
			throw e;
		} finally {
			session.close();
		}
	}

	@Override
	public long getTotalHotelRatePlanCount(HotelRatePlanModel ratePlanModel) throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		// Must keep the same filters as getRatePlan so the count matches the rows that paging
		// walks through; ordering is left out because it does not change a count.
		String searchRatePlanQuery = "SELECT count(pm) from HotelRatePlanModel pm where 1=1";
		if (ratePlanModel != null && ratePlanModel.getHotelId() != null && ratePlanModel.getHotelId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelId =" + ratePlanModel.getHotelId();
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanName() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanName())) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanName LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanName() + "%");
		}
		if (ratePlanModel != null && ratePlanModel.getStatus() > -1 && ratePlanModel.getStatus() < 2) {
			if (ratePlanModel.getStatus() == 1) {
				searchRatePlanQuery = searchRatePlanQuery + " AND pm.status =" + ratePlanModel.getStatus() + " AND pm.approvalStatus = 1";
			} else {
				searchRatePlanQuery = searchRatePlanQuery + " AND pm.status =" + ratePlanModel.getStatus() + " AND pm.approvalStatus IN (0,1,2)";
			}
		}
		if (ratePlanModel != null && ratePlanModel.getRatePlanCode() != null
				&& !"".equalsIgnoreCase(ratePlanModel.getRatePlanCode())) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.ratePlanCode LIKE ? ";
			parameterList.add("%" + ratePlanModel.getRatePlanCode() + "%");
		}
		if (ratePlanModel != null && ratePlanModel.getRateType() != null && ratePlanModel.getRateType() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.rateType =" + ratePlanModel.getRateType();
		}
		if (ratePlanModel != null && ratePlanModel.getHotelroomId() > 0) {
			searchRatePlanQuery = searchRatePlanQuery + " AND pm.hotelroomId =" + ratePlanModel.getHotelroomId();
		}
		TTLog.info(27, "SEARCH QUERY FOR RATE PLAN IN TOTAL COUNT ->-->-->-->-->-->-->-->" + searchRatePlanQuery);
		return this.fetchHQLCount(searchRatePlanQuery, parameterList);
	}

	@Override
	public String getHotelRoomBasePrice(String hotelroomId) throws Exception {
		String baseFare = null;
		List<Object> parameterList = null;
		List<Object> baseFareList = null;
		String roomBaseFareQuery = "Select rm.basePrice  FROM HotelRoomTypeModel rm"
				+ " where rm.hotelRoomId=?";
		parameterList = new ArrayList<>();
		parameterList.add(hotelroomId);
		baseFareList = this.fetchWithHQL(roomBaseFareQuery, parameterList);
		if (baseFareList != null && !baseFareList.isEmpty()) {
			TTLog.info(31, "baseFareList.get(0)================" + baseFareList.get(0));
			baseFare = baseFareList.get(0).toString();
		}
		return baseFare;
	}

	@Override
	public void updateStatusOnValidityDate() throws Exception {
		// Native SQL rather than HQL, joining the rate plan table to its validity table to set
		// STATUS 0 in one statement.
		StringBuilder query = new StringBuilder("UPDATE TT_SATGURU_HOTEL_ROOM_RATE_PLAN SHRP"
                + ",TT_SATGURU_HOTEL_ROOM_RATE_VALIDITY HRRV SET SHRP.STATUS = 0 WHERE "
				+ "SHRP.HOTEL_RATE_PLAN_ID = HRRV.SATGURU_HOTEL_ROOM_RATE_PLAN_ID");
		String dateString = convertDatetoString(new Date());
		if (!"".equals(query.toString())) {
			// The comparison is strict, so a validity ending yesterday is deactivated while one
			// ending today stays active.
			query.append(" AND DATE(HRRV.VALIDITY_END_DATE) < DATE('" + dateString + "')");
		}
		executeSQLQuery(query.toString(), null);
	}
	
	public static String convertDatetoString(Date date) {
		// A new SimpleDateFormat per call, because that class is not thread-safe and this method
		// is static; the pattern gives the yyyy-MM-dd form used in the DATE() comparison.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String convertedDate=null;
		try{
			convertedDate = df.format(date);
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
		}
		// Returns null if formatting fails, after logging the stack trace.
		return convertedDate;
	}
	
}
