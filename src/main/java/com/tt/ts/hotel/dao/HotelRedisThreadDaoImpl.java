/*
 * Reads and writes the database state behind a hotel Redis cache scheduler: tuning settings in the
 * key-value table, booking statistics ranked by frequency, and scheduler run rows. getKeyValues
 * loads nine named settings and inserts any missing one with its default taken from a
 * MessageSource. The statistics methods rank bookings or searches by how often a value occurs and
 * cap the rows, either through native SQL ending in an appended LIMIT or through HQL passed to
 * fetchWithHQLLimit. A run row with product 'Hotel' and status 0 counts as running;
 * getThreadRunningStatus looks for one, two methods write one, and updateAllHotelThreads moves
 * every such row to status 1.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.common.modal.KeyValueModel;
import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.ts.mybooking.model.HotelAgencyAgentModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
public class HotelRedisThreadDaoImpl extends GenericDAOImpl<Object, java.lang.Long> implements HotelRedisThreadDao  {

	/**
	 * Each constant is both the key column value looked up in KeyValueModel and the MessageSource
	 * code whose message becomes the default value when that key has no row.
	 */
	private static final String REDIS_HOTEL_AGENCIES_LIMIT="REDIS_HOTEL_AGENCIES_LIMIT";
	private static final String REDIS_HOTEL_DESTINATIONS_LIMIT="REDIS_HOTEL_DESTINATIONS_LIMIT";
	private static final String REDIS_HOTEL_CHECKIN_DATES_LIMIT="REDIS_HOTEL_CHECKIN_DATES_LIMIT";
	private static final String REDIS_HOTEL_PAX_COMBINATION_LIMIT="REDIS_HOTEL_PAX_COMBINATION_LIMIT";
	private static final String REDIS_HOTEL_NATIONALITY_LIMIT="REDIS_HOTEL_NATIONALITY_LIMIT";
	private static final String REDIS_HOTEL_NEW_POOL_SIZE="REDIS_HOTEL_NEW_POOL_SIZE";
	private static final String REDIS_HOTEL_FIXED_POOL_SIZE="REDIS_HOTEL_FIXED_POOL_SIZE";
	private static final String REDIS_TIME_INTERVAL="REDIS_TIME_INTERVAL";
	private static final String REDIS_INITIAL_DELAY_TIME="REDIS_INITIAL_DELAY_TIME";

	
	@Override
	public HashMap<String, String> getKeyValues(MessageSource msgSrc, String ip) throws Exception {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		List<KeyValueModel> keyValueModelList = null;
		HashMap<String, String> keyValuesMap = new HashMap<String, String>();
		List<String> parameterList = new ArrayList<String>();
		try {
			String searchQuery = "from KeyValueModel where key in (:keys)";

			tx = session.beginTransaction();

			Query query = session.createQuery(searchQuery);
			
			// The nine keys fixed here drive every branch below: their count is compared with the
			// rows found, and each key absent from the map gets a new row.
			parameterList.add(REDIS_HOTEL_AGENCIES_LIMIT);
			parameterList.add(REDIS_HOTEL_DESTINATIONS_LIMIT);
			parameterList.add(REDIS_HOTEL_CHECKIN_DATES_LIMIT);
			parameterList.add(REDIS_HOTEL_PAX_COMBINATION_LIMIT);
			parameterList.add(REDIS_HOTEL_NATIONALITY_LIMIT);
			parameterList.add(REDIS_HOTEL_NEW_POOL_SIZE);
			parameterList.add(REDIS_HOTEL_FIXED_POOL_SIZE);
			parameterList.add(REDIS_TIME_INTERVAL);
			parameterList.add(REDIS_INITIAL_DELAY_TIME);

			// setParameterList expands :keys into an IN list holding all nine values.
			keyValueModelList = query.setParameterList("keys", parameterList).list();

			// All keys are already stored. The next branch seeds only the missing keys. The final
			// branch seeds all nine; it is reached when no rows come back.
			if (keyValueModelList != null && keyValueModelList.size() > 0 && parameterList.size() == keyValueModelList.size()) {

				for(KeyValueModel keyValueModel : keyValueModelList) {
					keyValuesMap.put(keyValueModel.getKey(), keyValueModel.getValue());
				}

			}else if(keyValueModelList != null && keyValueModelList.size()>0) {
				
				// Stored rows go into the map first, so the loop below can tell which keys still
				// need a row.
				for(KeyValueModel keyValueModel : keyValueModelList) {
					keyValuesMap.put(keyValueModel.getKey(), keyValueModel.getValue());
				}
				
				KeyValueModel newkeyValueModel = null;
				String para = null;
				for (int i = 0; i<parameterList.size(); i++) {
					newkeyValueModel = new KeyValueModel();					
					para = parameterList.get(i);
					// only the keys not yet stored are created
					if (keyValuesMap.containsKey(para)) {
						continue;
					}
					
					newkeyValueModel.setKey(para);
					// The message is looked up by the key code with no arguments, no default text
					// and no locale, and becomes the setting's starting value.
					newkeyValueModel.setValue(msgSrc.getMessage(para, null, null, null));
					
					// Descriptions follow the key text: REDIS_HOTEL_AGENCIES_LIMIT gets Count;
					// REDIS_TIME_INTERVAL and REDIS_INITIAL_DELAY_TIME contain neither LIMIT nor
					// SIZE and get the minutes text; REDIS_HOTEL_NEW_POOL_SIZE first gets Count
					// and is then overwritten below.
					if(newkeyValueModel.getKey().contains("LIMIT") || newkeyValueModel.getKey().contains("SIZE")) {
						newkeyValueModel.setDescription("Count");
					}else
					if(newkeyValueModel.getKey().contains("TIME")) {
						newkeyValueModel.setDescription("Minutes, Restart required");
					}
					
					if(newkeyValueModel.getKey().contains("NEW_POOL_SIZE")) {
						newkeyValueModel.setDescription("Count, Restart required");
					}

					// New rows carry creator and updater 0, site 1, status 1 and the caller's ip,
					// with both timestamps set at insertion.
					newkeyValueModel.setCreatedBy(0);
					newkeyValueModel.setLastUpdatedBy(0);
					newkeyValueModel.setCreationTime(new Date());
					newkeyValueModel.setLastModTime(new Date());
					newkeyValueModel.setSiteId(1);
					newkeyValueModel.setStatus(1);
					newkeyValueModel.setIp(ip);

					// Rows are persisted one at a time and the returned key is not used; the map
					// receives the value just stored, so the caller gets every requested key.
					Integer primaryKey = (Integer) makePersistent(newkeyValueModel);
					keyValuesMap.put(newkeyValueModel.getKey(), newkeyValueModel.getValue());
				}
			}else {

				// Same seeding as the branch above, applied to every key because no row was found.
				KeyValueModel keyValueModel = null;
				for (String para : parameterList) {
					keyValueModel = new KeyValueModel();
					keyValueModel.setKey(para);
					keyValueModel.setValue(msgSrc.getMessage(para, null, null, null));
					
					if(keyValueModel.getKey().contains("LIMIT") || keyValueModel.getKey().contains("SIZE")) {
						keyValueModel.setDescription("Count");
					}else
					if(keyValueModel.getKey().contains("TIME")) {
						keyValueModel.setDescription("Minutes,Restart required");
					}
					if(keyValueModel.getKey().contains("NEW_POOL_SIZE")) {
						keyValueModel.setDescription("Count, Restart required");
					}
					
					keyValueModel.setCreatedBy(0);
					keyValueModel.setLastUpdatedBy(0);
					keyValueModel.setCreationTime(new Date());
					keyValueModel.setLastModTime(new Date());
					keyValueModel.setSiteId(1);
					keyValueModel.setStatus(1);
					keyValueModel.setIp(ip);

					Integer primaryKey = (Integer) makePersistent(keyValueModel);
					keyValuesMap.put(keyValueModel.getKey(), keyValueModel.getValue());
				}
			}
		} catch (HibernateException e) {
			// Both handlers roll back, log and rethrow the same exception, so callers see the
			// original failure while finally still closes the session.
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}

		return keyValuesMap;

	}

	@Override
	public List<HotelAgencyAgentModel> getBookingAgencyList(Integer limit) {
		
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		HotelAgencyAgentModel hotelAgencyAgentModel = null; 
		List<HotelAgencyAgentModel> hotelAgencyAgentModelList = new ArrayList<HotelAgencyAgentModel>();
		try {
			tx = session.beginTransaction();
			// Ranks agencies by how many hotel bookings carry their organization id. The joins
			// keep only users mapped to the agency's group whose parent group and grandparent
			// group each have an organization row. The count column only drives the ordering and
			// is not mapped onto the result.
			String searchQuery="SELECT "
							+  "gm.GROUP_ID AS agencyId,"
							+  "om.ORGANIZATION_ID AS agencyCode, "
							+  "u.USER_ID AS userId,"
							+  "COUNT(THB.AGENCY_ID) FROM TT_USER_GROUP gm, "
							+  "TT_USER_GROUP gm1, "
							+  "TT_ORGANIZATION om, "
							+  "TT_GROUP_USER_MAPPING gu, "
							+  "TT_USER u, "
							+  "TT_ORGANIZATION om1, "
							+  "TT_USER_GROUP gm2, "
							+  "TT_ORGANIZATION om2, "
							+  "TT_HOTELS_BOOK THB "
							+  "WHERE om.GROUP_ID = gm.GROUP_ID "
							+  "AND gu.GROUP_ID = gm.GROUP_ID "
							+  "AND u.USER_ID = gu.USER_ID "
							+  " AND gm.PARENT_GROUP = gm1.GROUP_ID "
							+  "AND gm1.GROUP_ID = om1.GROUP_ID "
							+  "AND gm2.GROUP_ID = om2.GROUP_ID "
							+  " AND om2.GROUP_ID = gm1.PARENT_GROUP "
							+  " AND om.ORGANIZATION_ID = THB.AGENCY_ID GROUP BY THB.AGENCY_ID "
							+  "ORDER BY COUNT(THB.AGENCY_ID) DESC "
							+  "LIMIT "; 
			// The limit is appended as text, so a limit of 5 ends the statement with LIMIT 5.
			searchQuery += limit;
			SQLQuery sqlQuery = session.createSQLQuery(searchQuery);
				// aliasToBean sets the properties named agencyId, agencyCode and userId, so these
				// aliases must match the model's property names; all three are read as strings.
				sqlQuery.addScalar("agencyId", StandardBasicTypes.STRING).addScalar("agencyCode", StandardBasicTypes.STRING).addScalar("userId", StandardBasicTypes.STRING).setResultTransformer(Transformers.aliasToBean(HotelAgencyAgentModel.class));
				// Stays empty when no agency has a booking, so the warm-up run makes no search and still closes.
				if(sqlQuery.list()!=null) {
					if(!sqlQuery.list().isEmpty() && sqlQuery.list().size()>0) {
						hotelAgencyAgentModelList = sqlQuery.list();
					}
				}
		}catch (HibernateException e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}
		
		return hotelAgencyAgentModelList;
	}

	@Override
	public List<HotelBookModel> getBookingDestinationList(Integer limit) throws Exception {
		// Counts bookings per city and country pair, most booked first, with the constructor
		// expression building one HotelBookModel per group. fetchWithHQLLimit caps the rows, and
		// the parameter list is empty because the query has no placeholders.
		String searchQuery = "Select new adminHotelBookModel("
				+ "hotelCityCode, hotelCountryCode, COUNT(*)) "
				+ "FROM adminHotelBookModel "
				+ "GROUP BY hotelCityCode, hotelCountryCode "
				+ "ORDER BY COUNT(hotelCityCode) DESC";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQLLimit(searchQuery, parameterList, limit);
	}

	@Override
	public List<HotelBookModel> getCheckedInList(Integer limit) throws Exception {
		// Counts stays per check-in and check-out pair. DATE_FORMAT yields zero-padded
		// year-month-day strings, which compare in calendar order, and the strict greater-than
		// leaves out stays starting today.
		String searchQuery = "SELECT new adminHotelBookModel("
				+ "checkInDate, checkOutDate, COUNT(*)) "
				+ "FROM adminHotelBookModel "
				+ "WHERE DATE_FORMAT(checkInDate, '%Y-%m-%d') > DATE_FORMAT(NOW(), '%Y-%m-%d') "
				+ "GROUP BY checkInDate, checkOutDate "
				+ "ORDER BY COUNT(checkInDate) DESC";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQLLimit(searchQuery, parameterList, limit);
	}

	@Override
	public List<HotelPaxCombinationModel> getPaxCombinationList(Integer limit) throws Exception {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		List<HotelPaxCombinationModel> result = null;
		try {
			tx = session.beginTransaction();
			// The inner query reduces each booking reference to one shape: the highest room
			// sequence number as room count, Adult and Child tallies, and the total of all its pax
			// rows. The outer query counts how often each shape occurs, most frequent first, with
			// ties going to more rooms. A booking with room sequences 1 and 2, three Adult rows
			// and one Child row gives 2, 3, 1, 4; rows of other passenger types raise only the
			// total.
			String searchQuery = "SELECT ROOM_COUNT,ADULT_COUNT,CHILD_COUNT,TOTAL_PAX,COUNT(*) OCCUR FROM (SELECT BOOKING_REF_NO,MAX(ROOM_SEQ_NO) ROOM_COUNT," +
								"SUM(IF(PASSENGER_TYPE = 'Adult', 1, 0)) ADULT_COUNT, "+
								"SUM(IF(PASSENGER_TYPE = 'Child', 1, 0)) CHILD_COUNT, COUNT(*) TOTAL_PAX"+
								" FROM TT_HOTEL_PAX_DETAILS GROUP BY BOOKING_REF_NO ORDER BY TOTAL_PAX DESC, ROOM_COUNT DESC) T1 "+
								"GROUP BY ROOM_COUNT, ADULT_COUNT,CHILD_COUNT,TOTAL_PAX ORDER BY OCCUR DESC, ROOM_COUNT DESC LIMIT  ";
			searchQuery += limit;

			SQLQuery sqlQuery = session.createSQLQuery(searchQuery);
				// All five columns are read as integers and set onto HotelPaxCombinationModel
				// properties named exactly like the column aliases.
				sqlQuery.addScalar("ROOM_COUNT", StandardBasicTypes.INTEGER).addScalar("ADULT_COUNT", StandardBasicTypes.INTEGER).addScalar("CHILD_COUNT", StandardBasicTypes.INTEGER).addScalar("TOTAL_PAX", StandardBasicTypes.INTEGER).addScalar("OCCUR", StandardBasicTypes.INTEGER).setResultTransformer(Transformers.aliasToBean(HotelPaxCombinationModel.class));
				result = sqlQuery.list();
		} catch (HibernateException e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}
		return result;
	}

	@Override
	public List<HotelBookPaxModel> bookingNationalitiyList(Integer limit) throws Exception {
		// The join to CountryBean on country name supplies the country code and drops any
		// nationality whose text matches no country name; null nationalities are removed before
		// grouping.
		String searchQuery = "SELECT new adminHotelBookPaxModel("
				+ "hb.nationality,c.countryCode, COUNT(*)) "
				+ "FROM adminHotelBookPaxModel hb,CountryBean c "
				+ "where hb.nationality IS NOT NULL and hb.nationality=c.countryName "
				+ " GROUP BY hb.nationality "
				+ "ORDER BY COUNT(hb.nationality) DESC";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQLLimit(searchQuery, parameterList, limit);
	}

	@Override
	public List<HotelLastFiveSearchModel> bookingUserAgentList() throws Exception {
		// A limit of 1 keeps only the most frequent user agent among HotelLastFiveSearchModel
		// rows, though the result is still a list.
		String searchQuery = "SELECT new HotelLastFiveSearchModel("
							+ "userAgent, COUNT(*)) "
							+ "FROM HotelLastFiveSearchModel "
							+ "GROUP BY userAgent ORDER BY COUNT(userAgent) DESC";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQLLimit(searchQuery, parameterList, Integer.valueOf(1));
	}

	@Override
	public List<HotelBookPaxModel> bookingChildAgesList() throws Exception {
		// Only Child pax rows are grouped by age, and the limit of 1 returns the most frequent
		// child age.
		String searchQuery = "SELECT new adminHotelBookPaxModel(" 
							+ "age, COUNT(*)) "
							+ "FROM adminHotelBookPaxModel where "
							+ "paxType='Child' "
							+ "GROUP BY age "
							+ "ORDER BY COUNT(age) DESC";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQLLimit(searchQuery, parameterList, Integer.valueOf(1));
	}
	@Override
	public HotelAgencyAgentModel getAgencyIDandUserIdByAgencyCode(String agencyCode) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		HotelAgencyAgentModel hotelAgencyAgentModel = null; 
		try {
			tx = session.beginTransaction();
			// Same agency hierarchy query as getBookingAgencyList, narrowed to one organization id
			// by the positional placeholder bound below, so at most one row comes back.
			String searchQuery="SELECT "
							+  "gm.GROUP_ID AS agencyId,"
							+  "om.ORGANIZATION_ID AS agencyCode, "
							+  "u.USER_ID AS userId,"
							+  "COUNT(THB.AGENCY_ID) FROM TT_USER_GROUP gm, "
							+  "TT_USER_GROUP gm1, "
							+  "TT_ORGANIZATION om, "
							+  "TT_GROUP_USER_MAPPING gu, "
							+  "TT_USER u, "
							+  "TT_ORGANIZATION om1, "
							+  "TT_USER_GROUP gm2, "
							+  "TT_ORGANIZATION om2, "
							+  "TT_HOTELS_BOOK THB "
							+  "WHERE om.GROUP_ID = gm.GROUP_ID "
							+  "AND gu.GROUP_ID = gm.GROUP_ID "
							+  "AND u.USER_ID = gu.USER_ID "
							+  " AND gm.PARENT_GROUP = gm1.GROUP_ID "
							+  "AND gm1.GROUP_ID = om1.GROUP_ID "
							+  "AND gm2.GROUP_ID = om2.GROUP_ID "
							+  " AND om2.GROUP_ID = gm1.PARENT_GROUP "
							+  " AND om.ORGANIZATION_ID = ? "
							+  " AND om.ORGANIZATION_ID = THB.AGENCY_ID GROUP BY THB.AGENCY_ID "
							+  "ORDER BY COUNT(THB.AGENCY_ID) DESC "
							+  "LIMIT 1"; 
			SQLQuery sqlQuery = session.createSQLQuery(searchQuery);
			sqlQuery.setString(0, agencyCode);
				sqlQuery.addScalar("agencyId", StandardBasicTypes.STRING).addScalar("agencyCode", StandardBasicTypes.STRING).addScalar("userId", StandardBasicTypes.STRING).setResultTransformer(Transformers.aliasToBean(HotelAgencyAgentModel.class));
				if(sqlQuery.list()!=null) {
					if(!sqlQuery.list().isEmpty() && sqlQuery.list().size()>0) {
						// The result stays null when the agency has no bookings or does not fit
						// the group hierarchy.
						hotelAgencyAgentModel = (HotelAgencyAgentModel) sqlQuery.list().get(0);
					}
				}
		}catch (HibernateException e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}
		
		return hotelAgencyAgentModel;
	}

	@Override
	public boolean getThreadRunningStatus() throws Exception {
		boolean status = false;
		// A Hotel row with status 0 marks a run in progress, and any such row makes the result
		// true.
		String searchQuery = "from RedisSchedulerModel  where product = 'Hotel' and status = 0";
		List<Object> parameterList = new ArrayList<Object>();
		List resultList = fetchWithHQL(searchQuery, parameterList);
		if(resultList!=null&&resultList.size()>0) {
			status = true;
		}
		return status;
	}

	@Override
	public RedisSchedulerModel insertRunningRedisThread(RedisSchedulerModel redisSchedulerModel) throws Exception {
		// Returns the same instance that was passed in; the key returned by makePersistent is not
		// read.
		Integer insertId = (Integer) makePersistent(redisSchedulerModel);
		return redisSchedulerModel;
	}

	@Override
	public RedisSchedulerModel updateRunningRedisThreadStatus(RedisSchedulerModel redisSchedulerModel) throws Exception {
		// Returns whatever saveorupdate returns, which is not necessarily the argument.
		RedisSchedulerModel result = saveorupdate(redisSchedulerModel);
		return result;
	}

	@Override
	public void updateAllHotelThreads() throws Exception {
		// Closes every open Hotel run at once by setting status 1, after which
		// getThreadRunningStatus reports false until a new status 0 row is stored.
		String query = "update REDIS_CACHE_SCHEDULER set status=1 where product = 'Hotel' and status=0";		
		executeSQLQuery(query, null);
		
	}
}
