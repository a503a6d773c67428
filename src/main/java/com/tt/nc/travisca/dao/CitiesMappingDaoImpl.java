/*
 * Reads and rewrites the links between hotel destination cities and a shared "common" city name.
 * The links are spread over destination rows, city rows and a mapping table. Every query is built
 * by concatenating strings, with caller values passed through escapeLiteral, quotedEntry or
 * escapeRegex. The lookup methods return distinct country or city names, or projected destination
 * rows, filtered by country and by the cityMapping flag (1 mapped, 0 free). updateCityMapping does
 * all of its reads, updates, deletes and inserts in one session and transaction, which is
 * committed or rolled back as a unit. fetchCityCountry and getTotalCityCount build the same filter
 * text, so a count agrees with the rows it pages over.
 */
package com.tt.nc.travisca.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.travisca.model.CitiesMappingModel;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class CitiesMappingDaoImpl extends GenericDAOImpl<Object, Long> implements CitiesMappingDao {

	@Override
	public List<HotelPopularDestinationModel> fetchCountries() throws Exception {
		// Projects only the distinct country name, skips rows whose country is null and sorts the
		// names ascending.
		String query = " SELECT DISTINCT(hpd.countryName)" + "FROM HotelPopularDestinationModel hpd "
				+ "WHERE hpd.countryName IS NOT NULL";
		query += " order by hpd.countryName asc ";
		TTLog.info(25, "fetchCountries Q" + query);
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}

	@Override
	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(final String countryName) throws Exception {
		String query = " SELECT DISTINCT(hpd.commonCityName)"
				+ "FROM HotelPopularDestinationModel hpd";
		// With a null or empty country, no WHERE or ORDER BY is added, so every distinct common
		// city name of every country comes back unsorted.
		if (countryName != null && !"".equals(countryName)) {
			query += " WHERE LOWER(hpd.countryName) =LOWER('" +escapeLiteral(countryName)+"')";
			query += " order by hpd.commonCityName asc ";
			TTLog.info(25, "fetchCitiesByCountryName Q" + query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}
	
	@Override
	public List<HotelPopularDestinationModel> fetchCommonCitiesByCountryName(final String countryName) throws Exception {
		String query = " SELECT DISTINCT(hpd.commCityName)"
				+ "FROM HotelPopularDestinationModel hpd";
		if (countryName != null && !"".equals(countryName)) {
			// Only rows already mapped (cityMapping = 1) are considered, so this lists the shared
			// names that have been assigned, not the raw city names.
			query += " WHERE LOWER(hpd.countryName) =LOWER('" +escapeLiteral(countryName)+"') AND hpd.cityMapping =1 ";
			query += " order by hpd.commCityName asc ";
			TTLog.info(25, "fetchCommonCitiesByCountryName Q" + query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}
	
	@Override
	public Object fetchObjectById(final int id, final Class<?> entityClass) throws Exception {
		return fetchById(id, entityClass);
	}
	
	@Override
	public List<HotelPopularDestinationModel> fetchUnMappedFreeCity(final String countryName,final String cityName) throws Exception {
		// The constructor projection fills only id, commonCityName, countryCode and countryName,
		// not whole entities.
		String query = " SELECT new HotelPopularDestinationModel(hpd.id,hpd.commonCityName,hpd.countryCode,hpd.countryName)"
				+ " FROM HotelPopularDestinationModel hpd ";
		// Without a country, cityName and the mapping flag are not applied at all, and every
		// destination row is returned.
		if (countryName != null && !"".equals(countryName)) {
			query += " WHERE LOWER(hpd.countryName) =LOWER('" +escapeLiteral(countryName)+"')";
			// cityName is wrapped in % for a case-insensitive substring match; escapeLiteral
			// leaves % and _ alone, so those act as wildcards. Example: "san" matches both "San
			// Jose" and "Pisan".
			query += " AND LOWER(hpd.commonCityName) like LOWER('%"+escapeLiteral(cityName)+"%')";
			query += " AND hpd.cityMapping =0";
			query += " ORDER BY hpd.commonCityName ASC";
			TTLog.info(25, "fetchUnMappedFreeCity Q" + query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}
	
	@Override
	public List<HotelPopularDestinationModel> fetchUnMappedCity(final String countryName,final String cityName) throws Exception {
		String query = " SELECT new HotelPopularDestinationModel(hpd.id,hpd.commonCityName,hpd.countryCode,hpd.countryName)"
				+ " FROM HotelPopularDestinationModel hpd";
		if (countryName != null && !"".equals(countryName)) {
			// Same filter as fetchUnMappedFreeCity: free rows (cityMapping = 0) whose name
			// contains cityName.
			query += "  WHERE LOWER(hpd.countryName) =LOWER('" +escapeLiteral(countryName)+"')";
			query += " AND LOWER(hpd.commonCityName) like LOWER('%"+escapeLiteral(cityName)+"%')";
			query += " AND hpd.cityMapping =0";
			query += " order by hpd.commonCityName asc";
			TTLog.info(25, "fetchUnMappedCity Q" + query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}
	
	@Override
	public List<HotelPopularDestinationModel> fetchMappedCity(final String countryName,final String cityName,final String commonCityName) throws Exception {
		String query = " SELECT new HotelPopularDestinationModel(hpd.id,hpd.commonCityName,hpd.countryCode,hpd.countryName)"
				+ " FROM HotelPopularDestinationModel hpd";
		if (countryName != null && !"".equals(countryName)) {
			query += "  WHERE LOWER(hpd.countryName) =LOWER('" +escapeLiteral(countryName)+"')";
			// Matches the assigned shared name (commCityName) exactly, ignoring case, and only
			// among mapped rows; results are sorted by each row's own city name.
			query += " AND LOWER(hpd.commCityName) = LOWER('"+escapeLiteral(commonCityName)+"') AND hpd.cityMapping =1";
			query += " ORDER BY hpd.commonCityName ASC";
			TTLog.info(25, "query for fetchMappedCity="+query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;
	}
	
	/**
	 * cityList and cityUMList hold entries, each in single quotes and ending in "##". The mapped
	 * list is tied to commonCityName and the unmapped list is released. Returns the larger of the
	 * two destination-row update counts. Returns -1 when neither list is given, and 0 when
	 * persisting a new mapping row yields an id below 1.
	 */
	@Override
	public int updateCityMapping(final String idList,
			String cityList,final String commonCityName,final String cityName,final String idUMList ,
			String cityUMList, final UserSessionBean userSessionBean,String countryName,
			final String countryCode,String previousCommCityName) throws Exception {
		CitiesMappingModel citiesMappingModel = new CitiesMappingModel();
		citiesMappingModel.setCommonCityName(commonCityName);
		citiesMappingModel.setCountryCode(countryCode);
		citiesMappingModel.setCountryName(countryName);
		citiesMappingModel.setCreatedBy(userSessionBean.getUserId());
		citiesMappingModel.setCreationTime(new Date());
		citiesMappingModel.setLastModTime(new Date());
		citiesMappingModel.setLastUpdatedBy(userSessionBean.getUserId());
		// The site id is taken from the user id's int value, and every siteId filter below
		// compares against it.
		citiesMappingModel.setSiteId(userSessionBean.getUserId().intValue());
		citiesMappingModel.setStatus(1);
		boolean isMappedCitiesEmpty = false;
		boolean isUnMappedCitiesEmpty = false;
		// The session is opened here, not borrowed, and the finally block closes it on the normal
		// and exception paths.
		final Session session = getSessionFactory().openSession();
		Transaction tx = null;
		// Counts start at -1 so that a statement that never ran can be told apart from one that
		// ran and matched nothing.
		int updatedEntities = -1;
		int updatedEntities1 = -1;
		int updatedEntities2 = -1;
		int updatedEntities3 = -1;
		int updatedEntities4 = -1;
		int deleteEntities = -1;
		int deleteEntitiesPrevCommN = -1;
		int updatedEntitiesCommCity = -1;
		try {
			tx = session.beginTransaction();
			// Mapping rows still under the previous common name, for this site and country. Later
			// this decides between renaming an existing row and inserting a new one.
			String prevCommCityQ = "FROM CitiesMappingModel CMM ";
			prevCommCityQ += "WHERE CMM.siteId='"+citiesMappingModel.getSiteId()+"'";
			prevCommCityQ += " AND LOWER(CMM.commonCityName)= LOWER('"+escapeLiteral(previousCommCityName)+"')";
			prevCommCityQ += " AND LOWER(CMM.countryCode) =LOWER('"+escapeLiteral(countryCode)+"')";
			prevCommCityQ += " AND CMM.siteId='"+citiesMappingModel.getSiteId()+"'";
			
			// Renames every mapping row of this site and country from previousCommCityName to
			// commonCityName, and writes the current time into the text as a literal.
			String updatcommCityQ = "Update CitiesMappingModel ";
			updatcommCityQ += " SET lastModTime = '" +new Timestamp(new Date().getTime())+"'";
			updatcommCityQ += " ,";
			updatcommCityQ += " commonCityName = '" +escapeLiteral(commonCityName)+"'";
			updatcommCityQ += " WHERE LOWER(commonCityName) = LOWER('"+escapeLiteral(previousCommCityName)+"')";
			updatcommCityQ += " AND LOWER(countryCode) =LOWER('"+escapeLiteral(countryCode)+"')";
			updatcommCityQ += " AND siteId='"+citiesMappingModel.getSiteId()+"'";
			
			// Looks for a row already under the new common name. If one exists, nothing is renamed
			// or inserted.
			String selQuery = "FROM CitiesMappingModel CMM ";
			selQuery += "WHERE CMM.siteId='"+citiesMappingModel.getSiteId()+"'";
			selQuery += " AND LOWER(CMM.commonCityName)= LOWER('"+escapeLiteral(commonCityName)+"') AND LOWER(CMM.countryCode) =LOWER('"+escapeLiteral(countryCode)+"') ";
			
			// Both deletes take siteId as positional parameter 0, which is bound just before each
			// one runs.
			String delQuery = "DELETE FROM CitiesMappingModel CMM WHERE LOWER(CMM.commonCityName)= LOWER('"+escapeLiteral(commonCityName)+"')";
			delQuery += " AND LOWER(CMM.countryCode)= LOWER('"+escapeLiteral(countryCode)+"')";
			delQuery += " AND CMM.siteId = ?";
			
			String delQueryPrevCommCityN = "DELETE FROM CitiesMappingModel CMM WHERE LOWER(CMM.commonCityName)= LOWER('"+escapeLiteral(previousCommCityName)+"')";
			delQueryPrevCommCityN += " AND LOWER(CMM.countryCode)= LOWER('"+escapeLiteral(countryCode)+"')";
			delQueryPrevCommCityN += " AND CMM.siteId = ?";
			
			// Both selects run before any update, so they see the state as it was before this
			// call.
			Query selCommCityQ  = session.createQuery(prevCommCityQ);
			List selectPrevCommNameEntities = selCommCityQ.list();
			
			Query selQ = session.createQuery(selQuery);
			List selectEntities = selQ.list();		
			TTLog.info(25, "selQuery ==="+selQuery);
			TTLog.info(25, "delQuery ==="+delQuery);
			TTLog.info(25, "selectEntities ==="+selectEntities);
			if(cityList != null && !"".equals(cityList)) {
				isMappedCitiesEmpty = true;
				// The added comma makes the final "##" entry end in "##," like the others.
				// Example: "'Pune'##,'Poona'##" becomes "'Pune'##,'Poona'##," and splits into
				// "'Pune'" and "'Poona'"; split drops the trailing empty piece.
				cityList = cityList.concat(",");
				TTLog.info(25,"cityList =="+cityList);
				// entries arrive quoted and separated by "##,"
				String cityArr[] = cityList.split("##,");
				long startTime = 0;
				long endTime = 0;
				long totalTime = 0;
				long totalTimeInMillis = 0;
				String query1 = "UPDATE HotelPopularDestinationModel hpd ";
				String query2 = "UPDATE CitiesModel cm ";
				query1 += "SET hpd.lastModTime ='"+new Timestamp(new Date().getTime())+"'"+", hpd.commCityName = '"+escapeLiteral(commonCityName)+"',"+"hpd.cityMapping = "+1;
				// Destination rows compare their lowered hotel city name with the raw entry, after
				// quotedEntry strips its outer quotes.
				query1 += " WHERE (hpd.lowerHotelCityName = LOWER("+quotedEntry(cityArr[0])+")";
				// City rows are matched on a normalized form, so * - , ) ( / ' and spaces are
				// removed from the entry. This runs after query1 has taken the raw entry. Example:
				// "'Port-au-Prince'" becomes "PortauPrince" and is lowered in the query.
				cityArr[0] =  cityArr[0].replaceAll("\\*", "").replaceAll("-", "").replaceAll(",", "").replaceAll("\\)", "").replaceAll("\\(", "").replaceAll("/", "").replaceAll("'", "").replaceAll(" ", "");
				query2 += " SET cm.lastModifyTime = '"+new Timestamp(new Date().getTime())+"', cm.commonName =  '"+escapeLiteral(commonCityName)+"'"+",cm.cityMapping = "+1;
				query2 += " WHERE (cm.replaceLowerCityName = LOWER('"+escapeLiteral(cityArr[0])+"')";
				for(int j =1 ; j < cityArr.length;j++ ){
					TTLog.info(25,"cityArr[j] =="+cityArr[j]);
					query1 += "OR hpd.lowerHotelCityName = LOWER("+quotedEntry(cityArr[j])+")";
					cityArr[j] = cityArr[j].replaceAll("\\*", "").replaceAll("-", "").replaceAll(",", "").replaceAll("\\)", "").replaceAll("\\(", "").replaceAll("/", "").replaceAll("'", "").replaceAll(" ", "");
					query2 += "OR cm.replaceLowerCityName = LOWER('"+escapeLiteral(cityArr[j])+"')";
				}
				// The country column may hold either the country name or the code, so both are
				// accepted.
				query1 += ") AND (LOWER(hpd.countryName) = LOWER('"+escapeLiteral(countryName)+"')" +"OR LOWER(hpd.countryName) = LOWER('"+escapeLiteral(countryCode)+"') )";
				query2 += ") AND (LOWER(cm.countryName) = LOWER('"+escapeLiteral(countryName)+"')" +" OR LOWER(cm.countryName) = LOWER('"+escapeLiteral(countryCode)+"'))";
				
				TTLog.info(25,"query1(For Mapped Cities updation in TT_HOTEL_CITY_TS Table)="+query1);
				TTLog.info(25,"query2(For Mapped Cities updation in TT_HTL_CITIES Table)="+query2);
				Query q1 = session.createQuery(query1);
				Query q2 = session.createQuery(query2);
				startTime = System.currentTimeMillis();
				updatedEntities1 = q1.executeUpdate();
				endTime = System.currentTimeMillis();
				// Integer division by 1000 gives whole seconds, so any update under one second
				// logs 0.
				totalTime = (endTime - startTime) / 1000;
				TTLog.info(25,"totalTime (sec)(For Mapped Cities updation in TT_HOTEL_CITY_TS Table)====="+totalTime);
				startTime = System.currentTimeMillis();
				// City rows are updated only if at least one destination row changed; otherwise
				// updatedEntities2 stays -1.
				if(updatedEntities1 > 0){
				updatedEntities2 = q2.executeUpdate();
				}
				endTime = System.currentTimeMillis();
				totalTime = (endTime - startTime) / 1000;
				totalTimeInMillis = (endTime - startTime);
				TTLog.info(25,"totalTime (sec)(For Mapped Cities updation in TT_HTL_CITIES Table)====="+totalTime);
				// The mapping table is touched only when destination rows were mapped and no row
				// exists yet under the new name. If a row exists under the previous name it is
				// renamed; if not, a new row is inserted.
				if(updatedEntities1 > 0 && selectEntities.isEmpty()){					
					if(!selectPrevCommNameEntities.isEmpty()){
						Query qComm  = session.createQuery(updatcommCityQ);
						updatedEntitiesCommCity = qComm.executeUpdate();
					}else{
						// The id from makePersistent is cast to Integer. An id below 1 ends the
						// call with 0 before the commit is reached, and the session is closed here
						// as well as in finally.
						Integer id = (Integer) makePersistent(citiesMappingModel);
						if( id < 1){
							session.close();
							return 0;
						}
					}
				}
			}			
			if(cityUMList != null && !"".equals(cityUMList)) {
				isUnMappedCitiesEmpty = true;
				boolean isUmCityExist = false;
				cityUMList = cityUMList.concat(",");
				TTLog.info(25,"cityUMList =="+cityUMList);
				String umCityArr[] = cityUMList.split("##,");
				// Checks whether cityName is one of the entries being unmapped. The comparison
				// removes quotes and is case-sensitive.
				for(int i=0;i<umCityArr.length;i++){
					if(umCityArr[i].replaceAll("'", "").equals(cityName)){
						isUmCityExist = true;
					}
				}
				// With no mapped list, unmapping deletes the mapping rows for both the new and the
				// previous common name in this site and country.
				if(cityList == null || "".equals(cityList)){	        		
					Query delQ = session.createQuery(delQuery);
					delQ.setInteger(0, citiesMappingModel.getSiteId());
					deleteEntities = delQ.executeUpdate();
					
					Query delQPrevCommCityN = session.createQuery(delQueryPrevCommCityN);
					delQPrevCommCityN.setInteger(0, citiesMappingModel.getSiteId());
					deleteEntitiesPrevCommN = delQPrevCommCityN.executeUpdate();
				}
				long startTime = 0;
				long endTime = 0;
				long totalTime = 0;
				long totalTimeInMillis = 0;
				String query3 = "UPDATE HotelPopularDestinationModel hpd ";
				String query4 = "UPDATE CitiesModel cm ";
				String commonUmCityName = "";
				// Unmapping resets each destination row's shared name to its own commonCityName
				// and its flag to 0. Each city row gets commonName from its own cityName.
				query3 += " SET hpd.lastModTime ='"+new Timestamp(new Date().getTime())+"'"+", hpd.commCityName = hpd.commonCityName,"+"hpd.cityMapping = "+0;
				query3 += " WHERE ( hpd.lowerHotelCityName = LOWER("+quotedEntry(umCityArr[0])+")";
				// After the loop this holds the last raw entry of the unmapped list.
				commonUmCityName = umCityArr[0];
				umCityArr[0] = umCityArr[0].replaceAll("\\*", "").replaceAll("-", "").replaceAll(",", "").replaceAll("\\)", "").replaceAll("\\(", "").replaceAll("/", "").replaceAll("'", "").replaceAll(" ", "");
				query4 += "SET cm.lastModifyTime = '"+new Timestamp(new Date().getTime())+"'"+", cm.commonName =  cm.cityName"+",cm.cityMapping = "+0;
				query4 += " WHERE (cm.replaceLowerCityName = LOWER('"+escapeLiteral(umCityArr[0])+"')";
				for(int j =1 ; j < umCityArr.length;j++ ){
					// Entries are matched the same way as in the mapped pass: the raw entry
					// against destination rows, the normalized form against city rows.
					query3 += "OR hpd.lowerHotelCityName = LOWER("+quotedEntry(umCityArr[j])+")";
					commonUmCityName = umCityArr[j];
					umCityArr[j] = umCityArr[j].replaceAll("\\*", "").replaceAll("-", "").replaceAll(",", "").replaceAll("\\)", "").replaceAll("\\(", "").replaceAll("/", "").replaceAll("'", "").replaceAll(" ", "");					
					query4 += "OR cm.replaceLowerCityName = LOWER('"+escapeLiteral(umCityArr[j])+"')";
				}
				query3 += ")AND (LOWER(hpd.countryName) = LOWER('"+escapeLiteral(countryName)+"')" +"OR LOWER(hpd.countryName) = LOWER('"+escapeLiteral(countryCode)+"') )";
				query4 += ")AND (LOWER(cm.countryName) = LOWER('"+escapeLiteral(countryName)+"')" +" OR LOWER(cm.countryName) = LOWER('"+escapeLiteral(countryCode)+"'))";
				
				TTLog.info(25,"query3(For UnMapped Cities updation in TT_HOTEL_CITY_TS Table)="+query3);
				TTLog.info(25,"query4(For UnMapped Cities updation in TT_HTL_CITIES Table)="+query4);
				Query q3 = session.createQuery(query3);
				Query q4 = session.createQuery(query4);
				
				startTime = System.currentTimeMillis();
				updatedEntities3 = q3.executeUpdate();
				endTime = System.currentTimeMillis();
				totalTime = (endTime - startTime) / 1000;
				TTLog.info(25,"totalTime (sec)(For UnMapped Cities updation in TT_HOTEL_CITY_TS Table)====="+totalTime);
				
				startTime = System.currentTimeMillis();
				// The same rule as the mapped pass applies: city rows change only when destination
				// rows did.
				if(updatedEntities3 > 0){
				updatedEntities4 = q4.executeUpdate();
				}
				endTime = System.currentTimeMillis();
				totalTime = (endTime - startTime) / 1000;
				TTLog.info(25,"totalTime (sec)(For UnMapped Cities updation in TT_HTL_CITIES Table)====="+totalTime);
			}	
			// Example: the mapped pass updates 4 rows and the unmapped pass never runs (-1), so 4
			// is returned. With neither list given, the result is -1.
			updatedEntities = Math.max(updatedEntities1, updatedEntities3);
			tx.commit();			
		} catch (final HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.info(25, "GenericDAOImpl : updateWithHQL HibernateException = " + e);
			throw e;
		} catch (final Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.info(25, "GenericDAOImpl : updateWithHQL Exception = " + e);
			throw e;
		} finally {
			session.close();
		}
		return updatedEntities;
	}
	
	@Override
	public boolean chkCommonCityName(final String commCityName,final String countryId) throws Exception {
		boolean status = false;
		String query = "select * "
				+ "from HOTEL_CITY_MAPPINGS "
				+ "where 1=1";		
		if (commCityName != null && !"".equals(commCityName)) {
			query += " and LOWER(COMMON_CITY_NAME) = LOWER('" +escapeLiteral(commCityName)+"')";
			query += "and LOWER(COUNTRY_CODE)= LOWER('"+escapeLiteral(countryId)+"')";
			TTLog.info(25, "chkCommonCityName Q" + query);
		}
		List<Object> cityModel = fetchWithSQL(query, null);
		if(cityModel != null && !cityModel.isEmpty()){
			status = true;
		}
		return status;
	}
	
	@Override
	public List<Object> fetchCityCountry(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception {
		String countryName = hotelPopularDestinationModel.getCountryName();
		String cityName = hotelPopularDestinationModel.getCommonCityName();
		String commonCityName = hotelPopularDestinationModel.getCommCityName();
		
		String query = " SELECT HOTEL_CITY_ID ,COUNTRY_NAME , HOTEL_CITY_NAME , COMMON_CITY_NAME " +
				"\tFROM TT_HOTEL_CITY_TS";
		TTLog.info(25,"countryName=="+countryName+" || cityName=="+cityName+" || commonCityName=="+commonCityName);
		if (countryName != null && !"".equals(countryName)) {
			if(cityName != null && !cityName.isEmpty()){
				TTLog.info(25,"commonCityName=="+commonCityName);
			// A row matches when its name starts with the city followed by a separator, equals it,
			// or contains it after a separator and before a separator or the end. Example: "york"
			// matches "york-city", "york" and "new york". escapeRegex runs first, so escapeLiteral
			// then doubles the backslashes it adds.
			query += "  WHERE LOWER_COUNTRY_NAME = LOWER('"+escapeLiteral(countryName)+"') AND (LOWER_HOTEL_CITY_NAME REGEXP lower('^"+escapeLiteral(escapeRegex(cityName))+"[-,_*/:()  ]') OR LOWER_HOTEL_CITY_NAME like lower('"+escapeLiteral(cityName)+"') OR LOWER_HOTEL_CITY_NAME REGEXP lower('[-,_*/:()  ]"+escapeLiteral(escapeRegex(cityName))+"([-,_*/:()  ]|$)')) ORDER BY HOTEL_CITY_NAME ASC";
			TTLog.info(25, "fetchCityCountry Q111" + query);
			} else if(commonCityName != null && !commonCityName.isEmpty()){
				TTLog.info(25,"cityName=="+cityName);
				// Without search text, rows whose assigned common city name equals commCityName
				// are listed, ignoring case.
				query += "  WHERE LOWER_COUNTRY_NAME = LOWER('"+escapeLiteral(countryName)+"') AND LOWER(COMMON_CITY_NAME) = LOWER('"+escapeLiteral(commonCityName)+"') ORDER BY HOTEL_CITY_NAME ASC";
				TTLog.info(25, "fetchCityCountry Q2222" + query);
			}		
		}
		// Results are paged only when both the page number and the page size are positive;
		// otherwise every matching row is returned.
		if (hotelPopularDestinationModel != null && hotelPopularDestinationModel.getPageNumber() > 0 && hotelPopularDestinationModel.getMaxRecordPerPage() > 0) {
			return getPaginatedDataWithSQL(hotelPopularDestinationModel.getPageNumber(), hotelPopularDestinationModel.getMaxRecordPerPage(), query, null);
		}
		return fetchWithSQL(query, null);
	}
	
	@Override
	public long getTotalCityCount(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception {
		String countryName = hotelPopularDestinationModel.getCountryName();
		String cityName = hotelPopularDestinationModel.getCommonCityName();
		String commonCityName = hotelPopularDestinationModel.getCommCityName();
		
		String query = " SELECT count(*) " +
				"FROM TT_HOTEL_CITY_TS ";
		TTLog.info(25,"countryName=="+countryName+" || cityName=="+cityName+" || commonCityName=="+commonCityName);
		if (countryName != null && !"".equals(countryName)) {
			if(cityName != null && !cityName.isEmpty()){
				TTLog.info(25,"commonCityName=="+commonCityName);
			query += "  WHERE LOWER_COUNTRY_NAME = LOWER('"+escapeLiteral(countryName)+"') AND (LOWER_HOTEL_CITY_NAME REGEXP lower('^"+escapeLiteral(escapeRegex(cityName))+"[-,_*/:()  ]') OR LOWER_HOTEL_CITY_NAME like lower('"+escapeLiteral(cityName)+"') OR LOWER_HOTEL_CITY_NAME REGEXP lower('[-,_*/:()  ]"+escapeLiteral(escapeRegex(cityName))+"([-,_*/:()  ]|$)')) ORDER BY HOTEL_CITY_NAME ASC";
			TTLog.info(25, "fetchCityCountry Q111" + query);
			} else if(commonCityName != null && !commonCityName.isEmpty()){
				TTLog.info(25,"cityName=="+cityName);
				query += "  WHERE LOWER_COUNTRY_NAME = LOWER('"+escapeLiteral(countryName)+"') AND LOWER(COMMON_CITY_NAME) = LOWER('"+escapeLiteral(commonCityName)+"') ORDER BY HOTEL_CITY_NAME ASC";
				TTLog.info(25, "fetchCityCountry Q2222" + query);
			}		
		}
		return fetchSQLCount(query, null);
	}
	
	@Override
	public List<HotelPopularDestinationModel> fetchFreeCitiesByCountryNameAutoSuggest(final String countryName) throws Exception {
		// Distinct names of free rows (cityMapping = 0) in one country, for suggestions. Without a
		// country, every distinct name is returned whatever its flag.
		String query = " SELECT DISTINCT(hpd.commonCityName)" + "FROM HotelPopularDestinationModel hpd";
		if (countryName != null && !"".equals(countryName)) {
			query += " WHERE LOWER(hpd.countryName) =LOWER('" + escapeLiteral(countryName) + "')";
			query += " AND hpd.cityMapping =0";
			query += " order by hpd.commonCityName asc ";
			TTLog.info(25, "fetchCitiesByCountryName Q" + query);
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithHQL(query, null);
		return hotelPopularDestinationModel;	
	
	}

	/**
	 * Doubles backslashes and single quotes so the value stays inside one quoted literal. Example:
	 * O'Neil\ becomes O''Neil\\. A null value stays null.
	 */
	private static String escapeLiteral(final String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Puts a backslash before each regular expression metacharacter so the value matches literally.
	 */
	private static String escapeRegex(final String value) {
		if (value == null) {
			return null;
		}
		// Example: "st. john (nb)" becomes "st\. john \(nb\)".
		return value.replaceAll("[\\\\.^$|?*+()\\[\\]{}]", "\\\\$0");
	}

	/**
	 * Trims the entry, strips one surrounding pair of single quotes, escapes what is left and
	 * wraps it in fresh quotes. Example: " 'O'Brien' " gives 'O''Brien'. An entry with no outer
	 * quotes is escaped whole.
	 */
	private static String quotedEntry(final String entry) {
		String inner = entry.trim();
		if (inner.length() >= 2 && inner.startsWith("'") && inner.endsWith("'")) {
			inner = inner.substring(1, inner.length() - 1);
		}
		return "'" + escapeLiteral(inner) + "'";
	}
}
