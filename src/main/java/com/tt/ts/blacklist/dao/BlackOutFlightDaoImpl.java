/*
 * Stores and queries blackout flight records through Hibernate, using helper methods inherited
 * from GenericDAOImpl for persisting, fetching, paging and counting. searchBlackOutFlight and
 * getTotalResult build the same HQL filters in the same order, so a page of results and its total
 * count describe the same set of records. updateBlackOutFlight and searchBlackOutFlightList each
 * open their own session and close it before returning, and only the update runs inside an
 * explicit transaction. searchBlackOutFlightList queries the underlying tables with native SQL and
 * returns each row as an untyped array.
 */
package com.tt.ts.blacklist.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.blacklist.model.BlackListFlightCityModel;
import com.tt.ts.blacklist.model.BlackListFlightCountryPosModel;
import com.tt.ts.blacklist.model.BlackOutFlightCountryModel;
import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class BlackOutFlightDaoImpl extends GenericDAOImpl<Object,Long> implements BlackOutFlightDao{

	@Override
	public int saveBlackOutFlight(BlackOutFlightModel blackOutFlightModel)
			throws Exception {
		// The cast means the object returned by makePersistent must be an Integer, which is then
		// unboxed into the int result.
		return (Integer) makePersistent(blackOutFlightModel);
	}

	@Override
	public void updateBlackOutFlight(BlackOutFlightModel blackOutFlightModel)
			throws Exception {
		  // This session is opened here rather than shared, so the finally block below must close
		  // it.
		  Session boSession =this.getSessionFactory().openSession();
		  Transaction tx = boSession.beginTransaction();
		  boolean committed = false;
		  try {
			  
			  // Child rows are cleared only when the action is "Update", in any letter case; other
			  // actions just update the parent row, and a null model skips this block.
			  if(blackOutFlightModel!=null && "Update".equalsIgnoreCase(blackOutFlightModel.getAction())){
				  
				  // The three delete statements go out together with a parameter list that holds
				  // only the flight id, and the current session and transaction are passed along,
				  // so the deletes are issued before the parent update in the same unit of work.
				  List<String> hqlList = new ArrayList<String>();
				  List<Object> paramList = new ArrayList<Object>();
				  
				  String boCountryDelHql=  " delete from BlackOutFlightCountryModel ba where ba.blackOutFlight = ?";
				  String cityDel=  " delete from BlackListFlightCityModel ba where ba.blackOutFlight = ?";
				  String countryPosDel=  " delete from BlackListFlightCountryPosModel ba where ba.blackOutFlight = ?";
				 
				  hqlList.add(boCountryDelHql);
				  hqlList.add(cityDel);
				  hqlList.add(countryPosDel);
				  paramList.add(blackOutFlightModel.getBlackOutFlightId());
				  
				  deleteChildTableListItem(hqlList, paramList, boSession,tx);				  
			  }
			  
			  // The update and commit follow the child deletes; committed is set only once commit
			  // returns, and the finally block relies on that flag.
			  boSession.update(blackOutFlightModel);
			  tx.commit();
			  committed = true;
		} catch (HibernateException e) {
			if ( tx!=null ) 
				tx.rollback();
	            throw e;
		}finally {
			// Flush runs only after a commit; close runs on every exit path.
			try {
				if (committed)
					boSession.flush();
			} finally {
				boSession.close();
			}
		}
	
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<BlackOutFlightModel> fetchBlackOutFlight() throws Exception {
		// Returns every BlackOutFlightModel through the inherited fetch helper, with no filter
		// applied here.
		return this.fetch(BlackOutFlightModel.class);
	}

    @Override
    public List<BlackOutFlightModel> searchBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception {
    	
            String query;
            
            // When POS ids are given, the query joins the country-POS entity and uses distinct, so
            // a flight linked to several matching POS rows appears once; otherwise "1=1" lets
            // every filter below start with "and".
            if(blackOutFlightModel != null && blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()){
                query = "select distinct bof from BlackOutFlightModel bof,BlackListFlightCountryPosModel cbm where bof.blackOutFlightId=cbm.blackOutFlight ";
            }else{
                query = "from BlackOutFlightModel bof where 1=1";
            }

            // Each filter appends its placeholder and adds its value in the same step, so the
            // positional parameters stay aligned with the ? marks.
            List<Object> parameterList = new ArrayList<Object>();
            List<BlackOutFlightModel> boList;
            if(blackOutFlightModel != null){

                // Example: airlineId 5 and flightNo " AI1 " append " and bof.airlineId=? and
                // bof.flightNo LIKE ?" with parameters [5, "%AI1%"]; a null or non-positive
                // airline id adds nothing.
                if(blackOutFlightModel.getAirlineId()!=null && blackOutFlightModel.getAirlineId() > 0){
                    query += " and  bof.airlineId=?";
                    parameterList.add(blackOutFlightModel.getAirlineId());
                }

                if(blackOutFlightModel.getFlightNo()!=null && !blackOutFlightModel.getFlightNo().trim().isEmpty()){
                    query += " and  bof.flightNo LIKE ?";
                    parameterList.add("%"+blackOutFlightModel.getFlightNo().trim()+"%");
                }

                // With both dates given, the record's whole validity window must lie inside the
                // range; with only one date, only that bound is checked.
                if(blackOutFlightModel.getValidFrom() !=null || blackOutFlightModel.getValidTo() !=null  ){

                    if(blackOutFlightModel.getValidFrom() !=null  && blackOutFlightModel.getValidTo() !=null ){
                        query += " and bof.validFrom  >= ? and bof.validTo  <= ?";
                        parameterList.add(blackOutFlightModel.getValidFrom());
                        parameterList.add(blackOutFlightModel.getValidTo());
                    }else if(blackOutFlightModel.getValidFrom() !=null ){
                        query += " and bof.validFrom  >= ?";
                        parameterList.add(blackOutFlightModel.getValidFrom());
                    }else{
                        query += " and bof.validTo  <= ?";
                        parameterList.add(blackOutFlightModel.getValidTo());
                    }

                }

                // User type 2 limits results to records whose approvalUserId equals the one on the
                // model; other user types get no such limit.
                if (blackOutFlightModel.getUserType() != null && blackOutFlightModel.getUserType() == 2) {
                    query += " AND bof.approvalUserId=?";
                    parameterList.add(blackOutFlightModel.getApprovalUserId());
                }
                
                // Placeholders are built as "?,"; for POS ids "A" and "B", sb becomes "?,?," and
                // cutting at the last comma gives "IN (?,?)". Blank ids are skipped, and if all
                // are blank no IN clause is added, though the join from the select remains.
                if(blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()){   
                	StringBuilder sb = new StringBuilder();
                	for(BlackListFlightCountryPosModel countryPos  : blackOutFlightModel.getBlackCountryPosList()){
                		if(countryPos.getPosId()!=null && !countryPos.getPosId().isEmpty()){
                			sb.append("?").append(",");
                			parameterList.add(countryPos.getPosId());
                		}
                	}
                	if(!sb.toString().isEmpty()){
                		query += " AND cbm.posId IN  ("+sb.toString().substring(0, sb.toString().lastIndexOf(","))+")";
                	}
                }

                // A status of -1 or lower means no status filter.
                if(blackOutFlightModel.getStatus()>-1){
                    query += " and  bof.status=?";
                    parameterList.add(blackOutFlightModel.getStatus());
                }
            }
            // The ordering is appended after every filter so that it ends the query, newest
            // changes first.
            query += " ORDER BY  bof.lastModTime DESC";


            // Paging is used only when both the page number and the page size are positive;
            // otherwise every match is returned.
            if(blackOutFlightModel != null && blackOutFlightModel.getPageNumber() > 0 && blackOutFlightModel.getMaxRecordPerPage() > 0){
                boList = this.getPaginatedDataWithHQL(blackOutFlightModel.getPageNumber(), blackOutFlightModel.getMaxRecordPerPage(), query, parameterList );
            }else{
                boList = this.fetchWithHQL(query,parameterList );
            }

            return boList;

    }

    @Override
    public Long getTotalResult(BlackOutFlightModel blackOutFlightModel) throws Exception {
            StringBuilder query = new StringBuilder();
            
            
            // Distinct flight ids are counted in the join case to match the distinct select in
            // searchBlackOutFlight, so a flight with several matching POS rows is counted once.
            if(blackOutFlightModel != null && blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()){
                query.append(" select count(distinct bof.blackOutFlightId) from BlackOutFlightModel bof,BlackListFlightCountryPosModel cbm where bof.blackOutFlightId=cbm.blackOutFlight ");
            }else{
                query.append(" select count(*) from BlackOutFlightModel bof where 1=1 ");
            }
            
            
            
            // The filters below repeat searchBlackOutFlight's in the same order with the same
            // parameters; a change to one method must also be made in the other, or the totals
            // stop matching the pages.
            List<Object> parameterList = new ArrayList<Object>();
            if(blackOutFlightModel != null){

                if(blackOutFlightModel.getAirlineId()!=null && blackOutFlightModel.getAirlineId() >0){
                    query.append(" and  bof.airlineId=? ");
                    parameterList.add(blackOutFlightModel.getAirlineId());
                }

                if(blackOutFlightModel.getFlightNo()!=null && !blackOutFlightModel.getFlightNo().trim().isEmpty()){
                    query.append(" and  bof.flightNo LIKE ? ");
                    parameterList.add("%"+blackOutFlightModel.getFlightNo().trim()+"%");
                }

                if(blackOutFlightModel.getValidFrom() !=null || blackOutFlightModel.getValidTo() !=null  ){

                    if(blackOutFlightModel.getValidFrom() !=null  && blackOutFlightModel.getValidTo() !=null ){
                        query.append(" and bof.validFrom  >= ? and bof.validTo  <= ? ");
                        parameterList.add(blackOutFlightModel.getValidFrom());
                        parameterList.add(blackOutFlightModel.getValidTo());
                    }else if(blackOutFlightModel.getValidFrom() !=null ){
                        query.append(" and bof.validFrom  >= ? ");
                        parameterList.add(blackOutFlightModel.getValidFrom());
                    }else{
                        query.append(" and bof.validTo  <= ? ");
                        parameterList.add(blackOutFlightModel.getValidTo());
                    }

                }

                if (blackOutFlightModel.getUserType() != null && blackOutFlightModel.getUserType() == 2) {
                    query.append(" AND bof.approvalUserId=? ");
                    parameterList.add(blackOutFlightModel.getApprovalUserId());
                }
                
                if(blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()){   
                	StringBuilder sb = new StringBuilder();
                	for(BlackListFlightCountryPosModel countryPos  : blackOutFlightModel.getBlackCountryPosList()){
                		if(countryPos.getPosId()!=null && !countryPos.getPosId().isEmpty()){
                			sb.append("?").append(",");
                			parameterList.add(countryPos.getPosId());
                		}
                	}
                	if(!sb.toString().isEmpty()){
                		query.append(" AND cbm.posId IN  ("+sb.toString().substring(0, sb.toString().lastIndexOf(","))+")");
                	}
                }

                if(blackOutFlightModel.getStatus()>-1){
                    query.append(" and  bof.status=? ");
                    parameterList.add(blackOutFlightModel.getStatus());
                }
            }

            return this.fetchHQLCount(query.toString(), parameterList);

    }

	@Override
	public List<BlackOutFlightCountryModel> fetchBlackOutFlightCountryModels(
			int contentId) throws Exception {
		// Matches the country rows whose blackOutFlight value equals the given id, which is bound
		// as the only positional parameter.
		String query = "FROM BlackOutFlightCountryModel bc WHERE bc.blackOutFlight=?";
        List<Object> paraList = new ArrayList<Object>();
        paraList.add(contentId);
        List<BlackOutFlightCountryModel> blackOutFlightCountryModels = this
                .fetchWithHQL(query, paraList);
        return blackOutFlightCountryModels;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> searchBlackOutFlightList(BlackOutFlightModel blackOutFlightModel) throws Exception {

		
		// A missing flight number becomes the empty string and a missing airline id becomes 0;
		// both defaults are read further down as no filter.
		String flightNo = (blackOutFlightModel!=null && blackOutFlightModel.getFlightNo()!=null)?blackOutFlightModel.getFlightNo():"";
		
		Integer airlineId = (blackOutFlightModel!=null && blackOutFlightModel.getAirlineId()!=null)?blackOutFlightModel.getAirlineId():0;
		
		Date validFromDate =  (blackOutFlightModel!=null && blackOutFlightModel.getValidFrom()!=null)?blackOutFlightModel.getValidFrom():null;
		Date validToDate =  (blackOutFlightModel!=null && blackOutFlightModel.getValidTo()!=null)?blackOutFlightModel.getValidTo():null;
		
		List<String> countryPos = new ArrayList<String>();
		List<Object> originCountries = new ArrayList<Object>();
		List<Object> desinationCountries = new ArrayList<Object>();
		List<Object> originCities = new ArrayList<Object>();
		List<Object> destinationCities = new ArrayList<Object>();
		
		// isSource 0 marks an origin entry and 1 a destination entry; any other value is left out
		// of both lists.
		if(blackOutFlightModel.getBlackOutFlightList()!=null && !blackOutFlightModel.getBlackOutFlightList().isEmpty()){
			
			for(BlackOutFlightCountryModel countryId : blackOutFlightModel.getBlackOutFlightList()){
				if(countryId.getIsSource()==0){
					originCountries.add(countryId.getCountryId());
				}
				if(countryId.getIsSource()==1){	
					desinationCountries.add(countryId.getCountryId());
				}				
			}
			
		}
		
		if(blackOutFlightModel.getBlackCityList()!=null && !blackOutFlightModel.getBlackCityList().isEmpty()){
			
			// City filters are built from each entry's airportId, which is matched against the
			// CITY_ID column.
			for(BlackListFlightCityModel city : blackOutFlightModel.getBlackCityList()){
				if(city.getIsSource()==0 ){
					originCities.add(city.getAirportId());
				}
				if(city.getIsSource()==1){	
					destinationCities.add(city.getAirportId());
				}				
			}
			

			
		}
		
		// Blank POS ids are dropped so they never reach the IN list.
		if(blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()){   
            for(BlackListFlightCountryPosModel countryPosList  : blackOutFlightModel.getBlackCountryPosList()){
                if(countryPosList.getPosId()!=null && !countryPosList.getPosId().isEmpty()){
                    countryPos.add(countryPosList.getPosId());
                }
            }
        }		
		
		// The inner select TMP keeps the flight ids that match the base filters plus destination
		// country and destination city; the outer select repeats the base filters, adds POS,
		// origin country and origin city, and joins back to TMP by flight id.
		StringBuilder query = new StringBuilder();
		query.append("SELECT DISTINCT A.* ");
		query.append("FROM TT_TS_BLACKLIST_FLIGHTS A ,TT_TS_BLACKLIST_FLIGHT_COUNTRY_POS B,TT_TS_BLACKLIST_FLIGHT_COUNTRY C,TT_TS_BLACKLIST_FLIGHT_CITY D,");
		query.append("(");
		query.append("SELECT DISTINCT A.BOFLIGHT_ID ");
		query.append("FROM TT_TS_BLACKLIST_FLIGHTS A ,TT_TS_BLACKLIST_FLIGHT_COUNTRY C,TT_TS_BLACKLIST_FLIGHT_CITY D");
		// Status -1 stands for both 0 and 1; any other value is written into the SQL text as a
		// number.
		if(blackOutFlightModel.getStatus()==-1){
			query.append(" WHERE A.STATUS IN (0,1)");	
		}else{
			query.append(" WHERE A.STATUS IN (").append(blackOutFlightModel.getStatus()).append(")");
		}
		
		if(airlineId.intValue()>0){ 
			query.append(" AND A.AIRLINE_ID=").append(airlineId);
		}
		
		// Unlike the HQL searches, the flight number here must match exactly rather than as a
		// substring.
		if(!flightNo.isEmpty()){
			query.append(" AND A.FLIGHT_NO=:flightNo");
		}
		
		// Only the first 10 characters of the stored date column are compared with the value
		// produced by CommonUtil.changeDateFormat.
		if(validFromDate!=null){	
			query.append(" AND LEFT(A.VALID_FROM,10)>=:validFrom");
		}
		
		if(validToDate!=null){
			query.append(" AND LEFT(A.VALID_TO,10)<=:validTo");
		}

		query.append(" AND C.BOFLIGHT_ID=A.BOFLIGHT_ID");
		// The country and city tables are always joined on the flight id; the IN and IS_SOURCE
		// conditions are added only when matching ids were collected.
		if(!desinationCountries.isEmpty()){
			query.append(" AND C.COUNTRY_ID IN (:desinationCountries)");
			query.append(" AND C.IS_SOURCE=1");	
		}
		
		query.append(" AND D.BOFLIGHT_ID=A.BOFLIGHT_ID");
		if(!destinationCities.isEmpty()){
			query.append(" AND D.CITY_ID IN (:destinationCities)");
			query.append(" AND D.IS_SOURCE=1");
		}
		query.append(")TMP");
		
		if(blackOutFlightModel.getStatus()==-1){
			query.append(" WHERE A.STATUS IN (0,1)");
		}else{
			query.append(" WHERE A.STATUS IN (").append(blackOutFlightModel.getStatus()).append(")");
		}
		
		if(airlineId.intValue()>0){ 
			query.append(" AND A.AIRLINE_ID=").append(airlineId);
		}
		
		if(!flightNo.isEmpty()){
			query.append(" AND A.FLIGHT_NO=:flightNo");
		}
		
		if(validFromDate!=null){	
			query.append(" AND LEFT(A.VALID_FROM,10)>=:validFrom");
		}
		
		if(validToDate!=null){		
			query.append(" AND LEFT(A.VALID_TO,10)<=:validTo");
		}
		
		query.append(" AND A.BOFLIGHT_ID=B.BOFLIGHT_ID");
		
		if(!countryPos.isEmpty()){
			query.append(" AND B.POS_ID IN(:countryPos)");
		}
		
		query.append(" AND C.BOFLIGHT_ID=A.BOFLIGHT_ID");
		if(!originCountries.isEmpty()){			
			query.append(" AND C.COUNTRY_ID IN (:originCountries)");
			query.append(" AND C.IS_SOURCE=0");
		}
		
		query.append(" AND D.BOFLIGHT_ID=A.BOFLIGHT_ID");
		if(!originCities.isEmpty()){
			query.append(" AND D.CITY_ID IN (:originCities)");
			query.append(" AND D.IS_SOURCE=0");
		}				
		
		
		// Rows come back with the most recently modified first.
		query.append(" AND TMP.BOFLIGHT_ID=A.BOFLIGHT_ID order by A.LAST_MOD_TIME DESC;");
		
		List<Object[]> blackOutList;
		// This read opens a session of its own, closed in the finally block, and starts no
		// transaction.
		Session boSession = this.getSessionFactory().openSession();
		try {
			SQLQuery sqlQuery = boSession.createSQLQuery(query.toString());
			// Each named parameter is bound under the same condition that added it to the SQL
			// text, which keeps the names in the query and the bindings in step.
			if(!flightNo.isEmpty()){
				sqlQuery.setParameter("flightNo", flightNo);
			}
			if(validFromDate!=null){
				sqlQuery.setParameter("validFrom", CommonUtil.changeDateFormat(validFromDate));
			}
			if(validToDate!=null){
				sqlQuery.setParameter("validTo", CommonUtil.changeDateFormat(validToDate));
			}
			if(!desinationCountries.isEmpty()){
				sqlQuery.setParameterList("desinationCountries", desinationCountries);
			}
			if(!destinationCities.isEmpty()){
				sqlQuery.setParameterList("destinationCities", destinationCities);
			}
			if(!countryPos.isEmpty()){
				sqlQuery.setParameterList("countryPos", countryPos);
			}
			if(!originCountries.isEmpty()){
				sqlQuery.setParameterList("originCountries", originCountries);
			}
			if(!originCities.isEmpty()){
				sqlQuery.setParameterList("originCities", originCities);
			}
			// list() returns each row of A.* as an Object[], since no entity is mapped to this
			// native query.
			blackOutList = sqlQuery.list();
		} finally {
			boSession.close();
		}
		
		return blackOutList;
	}

}
