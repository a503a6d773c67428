/*
 * Stores, searches, counts, updates and deletes hotel blackout records, and deactivates those
 * whose end date has passed. The search builds a native SQL query over the blackout table and
 * pages it only when both page number and page size are positive. The count builds an HQL query
 * over the mapped model with a similar, but not identical, set of filters. Update and delete each
 * open and close their own Hibernate session and transaction. convertDatetoString supplies the
 * yyyy-MM-dd text that the search and the expiry update embed in their SQL.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelBlackOutModel;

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
public class HotelBlackOutDaoImpl extends GenericDAOImpl<Object, Long> implements HotelBlackOutDao {

	@Override
	public int saveHotelBlackOut(HotelBlackOutModel hotelBlackOutModel) throws Exception {
		return (int) makePersistent(hotelBlackOutModel);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<Object> getHotelBlackOut(HotelBlackOutModel hotelBlackOutModel) throws Exception {

		StringBuilder searchHotelBlkOutQuery = new StringBuilder(
				"SELECT SHB.BLACKOUT_ID,SHB.TITLE,SHB.HOTEL_ID,SHB.ROOM_TYPE_ID,"
						+ "SHB.START_DATE,SHB.END_DATE,SHB.SITE_ID,SHB.STATUS,SHB.CREATION_TIME,SHB.CREATED_BY"
						+ ",SHB.LAST_UPDATED_BY,SHB.LAST_MOD_TIME,SHB.APPROVAL_USER_ID,SHB.APPROVAL_STATUS,SHB.APPROVAL_DATE,"
						+ "SHB.APPROVAL_REMARKS,SHB.APPROVAL_BY " + "FROM TT_SATGURU_HOTEL_BLACKOUT SHB");

		// Stays null when no model is given, so a null filter returns null rather than an empty
		// list.
		List<Object> objectList=null;
		List<Object> parameterList = new ArrayList<Object>();
		if (hotelBlackOutModel != null) {
			// The branch depends on country name. When it is blank, hotel id is the key filter.
			// Otherwise hotel id is ignored and a city name, if present, narrows hotels through
			// the supplier mapping table. The country name itself never enters the query.
			if (hotelBlackOutModel.getCountryName() == null || "".equals(hotelBlackOutModel.getCountryName())) {
				// The always-true condition lets every optional filter below begin with AND,
				// whichever filters are present.
				searchHotelBlkOutQuery.append(" WHERE 1=1");
				if (hotelBlackOutModel.getHotelId() != null && hotelBlackOutModel.getHotelId() > 0) {
					searchHotelBlkOutQuery.append(" AND SHB.HOTEL_ID = " + hotelBlackOutModel.getHotelId());
				}
				// Compares calendar dates only, so time of day on either side is ignored. The date
				// is inlined as yyyy-MM-dd text, not bound as a parameter.
				if (hotelBlackOutModel.getStartDate() != null) {
					searchHotelBlkOutQuery.append(" AND DATE(SHB.START_DATE) >= DATE('"
							+ convertDatetoString(hotelBlackOutModel.getStartDate()) + "')");
				}
				if (hotelBlackOutModel.getEndDate() != null) {
					searchHotelBlkOutQuery.append(" AND DATE(SHB.END_DATE) <= DATE('"
							+ convertDatetoString(hotelBlackOutModel.getEndDate()) + "')");
				}
				// Only status 0 or 1 adds a filter. Status 1 also requires approval status 1,
				// while status 0 accepts approval 0, 1 or 2. A status of -1 or 2 leaves status
				// unfiltered.
				if (hotelBlackOutModel.getStatus()>-1 && hotelBlackOutModel.getStatus()<2) {
					if (hotelBlackOutModel.getStatus() == 1) {
						searchHotelBlkOutQuery.append(" AND SHB.STATUS ="+hotelBlackOutModel.getStatus()+" AND SHB.APPROVAL_STATUS = 1");
					}else {
						searchHotelBlkOutQuery.append(" AND SHB.STATUS ="+hotelBlackOutModel.getStatus()+" AND SHB.APPROVAL_STATUS IN (0,1,2)");
					}	
				}
			} else {
				if (hotelBlackOutModel.getCityName() != null && !"".equals(hotelBlackOutModel.getCityName())) {
					// The city name is bound as the query's only positional parameter and is
					// matched against the supplier city id column.
					searchHotelBlkOutQuery.append(" WHERE SHB.HOTEL_ID IN(");
					searchHotelBlkOutQuery
							.append("SELECT HOTEL_ID FROM TT_SATGURU_HOTEL_SUPP_MAP WHERE SUPP_HOTEL_CITY_TS_ID=?)");
					parameterList.add(hotelBlackOutModel.getCityName());
				} else {
					searchHotelBlkOutQuery.append(" WHERE 1=1");
				}

				if (hotelBlackOutModel.getStartDate() != null) {
					searchHotelBlkOutQuery.append(" AND DATE(SHB.START_DATE) >= DATE('"
							+ convertDatetoString(hotelBlackOutModel.getStartDate()) + "')");
				}
				if (hotelBlackOutModel.getEndDate() != null) {
					searchHotelBlkOutQuery.append(" AND DATE(SHB.END_DATE) <= DATE('"
							+ convertDatetoString(hotelBlackOutModel.getEndDate()) + "')");
				}
				if (hotelBlackOutModel.getStatus()>-1 && hotelBlackOutModel.getStatus()<2) {
					if (hotelBlackOutModel.getStatus() == 1) {
						searchHotelBlkOutQuery.append(" AND SHB.STATUS ="+hotelBlackOutModel.getStatus()+" AND SHB.APPROVAL_STATUS = 1");
					}else {
						searchHotelBlkOutQuery.append(" AND SHB.STATUS ="+hotelBlackOutModel.getStatus()+" AND SHB.APPROVAL_STATUS IN (0,1,2)");
					}	
				}
				
			}
			// Newest modification first. The ordering is applied before paging, so page boundaries
			// follow it.
			searchHotelBlkOutQuery.append(" ORDER BY SHB.LAST_MOD_TIME DESC ");

			// For pagination
			if (hotelBlackOutModel.getPageNumber() > 0 && hotelBlackOutModel.getMaxRecordPerPage() > 0) {

				// Pages only when both values are positive. For example, page 2 with size 10 goes
				// to the paginated fetch, while page 0 or size 0 returns every matching row.
				objectList = fetchSQLWithPagination(searchHotelBlkOutQuery.toString(), parameterList, hotelBlackOutModel.getPageNumber(),
						hotelBlackOutModel.getMaxRecordPerPage());

			} else {

				objectList = fetchWithSQL(searchHotelBlkOutQuery.toString(), parameterList);
			}

		}
		return objectList;
	}

	@Override
	public void updateHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {

		// Uses a fresh session rather than a shared one, so the change commits independently of
		// any caller transaction.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;

		try {
			tx = session.beginTransaction();
			session.update(blackOutModel);
			// Flushing before commit pushes the pending UPDATE to the database inside this
			// transaction.
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			// Only HibernateException triggers rollback. Other exceptions skip it, but the finally
			// block still closes the session.
			throw e;
		} finally {
			session.close();
		}

	}

	@Override
	public void deleteHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {

		Session session = getSessionFactory().openSession();
		Transaction tx = null;

		try {
			tx = session.beginTransaction();
			session.delete(blackOutModel);
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}

	}

	public String convertDatetoString(Date date) {
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state and
		// must not be shared across threads.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String convertedDate = null;
		try {
			// A null date makes format throw. The exception is logged and null is returned, which
			// is why the search checks dates for null before calling.
			convertedDate = df.format(date);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return convertedDate;
	}

	@Override
	public long getTotalHotelBlackOutCount(HotelBlackOutModel hotelBlackOutModel) throws Exception {
		// HQL over the entity, so the filters use property names such as hotelId, not column
		// names. Country and city never narrow this count.
		String searchHotelBlkOutQuery = "SELECT count(pm) from HotelBlackOutModel pm where 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		if (hotelBlackOutModel != null) {
			if (hotelBlackOutModel.getHotelId() != null && hotelBlackOutModel.getHotelId() > 0) {
				searchHotelBlkOutQuery = searchHotelBlkOutQuery + " AND pm.hotelId =" + hotelBlackOutModel.getHotelId();
			}
			if (hotelBlackOutModel != null) {
				// Any status up to 1 adds a filter. Status -1 therefore yields status = -1 with
				// approval 0, 1 or 2, whereas the search applies no status filter for -1.
				if (hotelBlackOutModel.getStatus() <= 1) {
					if (hotelBlackOutModel.getStatus() == 1) {
						searchHotelBlkOutQuery = searchHotelBlkOutQuery + " AND pm.status ="
								+ hotelBlackOutModel.getStatus() + " AND pm.approvalStatus = 1";
					} else {
						searchHotelBlkOutQuery = searchHotelBlkOutQuery + " AND pm.status ="
								+ hotelBlackOutModel.getStatus() + " AND pm.approvalStatus IN (0,1,2)";
					}

				}
			}
			if (hotelBlackOutModel != null) {
				if (hotelBlackOutModel.getStartDate() != null || hotelBlackOutModel.getEndDate() != null) {
					// Here the dates are bound as parameters, one or two in start-then-end order,
					// matching the placeholders appended.
					if (hotelBlackOutModel.getStartDate() != null && hotelBlackOutModel.getEndDate() != null) {
						searchHotelBlkOutQuery = searchHotelBlkOutQuery
								+ " and DATE(pm.startDate)  >= ? and DATE(pm.endDate)  <= ?";
						parameterList.add(hotelBlackOutModel.getStartDate());
						parameterList.add(hotelBlackOutModel.getEndDate());
					} else if (hotelBlackOutModel.getStartDate() != null) {
						searchHotelBlkOutQuery = searchHotelBlkOutQuery + " and  DATE(pm.startDate)  >= ?";
						parameterList.add(hotelBlackOutModel.getStartDate());

					} else if (hotelBlackOutModel.getEndDate() != null) {
						searchHotelBlkOutQuery = searchHotelBlkOutQuery + " and DATE(pm.endDate)  <= ?";
						parameterList.add(hotelBlackOutModel.getEndDate());
					}
				}
			}
		}
		// The placeholders and parameterList must match in count and order.
		return fetchHQLCount(searchHotelBlkOutQuery, parameterList);
	}

	@Override
	public void updateStatusOnValidityDate() throws Exception {

		// Sets status 0 on each blackout whose end date falls strictly before today. A blackout
		// ending today stays unchanged.
		StringBuilder query = new StringBuilder("UPDATE TT_SATGURU_HOTEL_BLACKOUT SET STATUS = 0 ");

		String dateString = convertDatetoString(new Date());

		if (!"".equals(query.toString())) {
			query.append(" WHERE DATE(END_DATE) < DATE('" + dateString + "')");
		}

		// No parameters are passed, because the date is already inlined into the SQL text.
		executeSQLQuery(query.toString(), null);

	}

}
