/*
 * Implements BSP commission persistence on GenericDAOImpl, mixing HQL helpers with raw JDBC. The
 * list and count methods build the same HQL from the same optional filters on a
 * BspCommissionModel, so one page and the total come from identical criteria. saveBspCommission
 * persists the main row and returns its id. saveBspCommissionCountryCityAirport keys replacement
 * country, city and airport rows by a commission id passed beside the model. updateBspCommission
 * can clear child rows inside one transaction before updating the parent, and checkUniqueColumn
 * looks for a stored commission whose ticketing dates enclose a proposed range.
 */
package com.tt.ts.bsp.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.bsp.model.BspAirportModel;
import com.tt.ts.bsp.model.BspCityModel;
import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.bsp.model.BspCountryModel;
import com.tt.ts.common.util.CommonUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.impl.SessionImpl;
import org.springframework.stereotype.Repository;

@Repository
public class BspDaoImpl extends GenericDAOImpl<Object, Long> implements BspDao {


	/**
	 * This Method return Bsp Commission List as based on the search criteria
	 */
	@Override
	public List<BspCommissionModel> getBspCommisisonList(BspCommissionModel commissionModel) throws Exception {
		// Starting with where 1=1 lets each optional filter below be appended the same way as an
		// and clause, whichever filters are present.
		String searchProductQuery = "from BspCommissionModel bcm where 1=1 ";
		// Values are bound positionally, so each add must happen in the same order as its ? is
		// appended to the query.
		List<Object> parameterList = new ArrayList<>();
		if (commissionModel != null) {
			// A null or non-positive id or type means no filter, so 0 matches every row rather
			// than id 0.
			if (commissionModel.getCommissionId() != null && commissionModel.getCommissionId().intValue() > 0) {
				searchProductQuery += " and bcm.commissionId = ?";
				parameterList.add(commissionModel.getCommissionId());
			}
			if (commissionModel.getAirlineId() != null && commissionModel.getAirlineId().intValue() > 0) {
				searchProductQuery += " and bcm.airlineId = ?";
				parameterList.add(commissionModel.getAirlineId());
			}
			if (commissionModel.getCommissionName() != null && !commissionModel.getCommissionName().isEmpty()) {
				searchProductQuery += " and  bcm.commissionName LIKE ?";
				// The name match is a substring search: the trimmed name is wrapped in % on both
				// sides, so Air finds Star Air Promo.
				parameterList.add("%" + commissionModel.getCommissionName().trim() + "%");
			}
			if (commissionModel.getGdsType() != null && commissionModel.getGdsType().intValue() > 0) {
				searchProductQuery += " and bcm.gdsType = ?";
				parameterList.add(commissionModel.getGdsType());
			}
			if (commissionModel.getTicketPccId() != null && commissionModel.getTicketPccId().intValue() > 0) {
				searchProductQuery += " and bcm.ticketPccId = ?";
				parameterList.add(commissionModel.getTicketPccId());
			}
			if(commissionModel.getTktFrmDate() != null){
				searchProductQuery += " and bcm.tktFrmDate >= ?";
				parameterList.add(commissionModel.getTktFrmDate());
			}
			if(commissionModel.getTktToDate() != null){
				searchProductQuery += " and bcm.tktToDate <= ?";
				parameterList.add(commissionModel.getTktToDate());
			}
			// For user type 2 only, rows are limited to those whose approvalUserId equals the
			// model's.
			if ((commissionModel.getUserType() != null) && (commissionModel.getUserType() == 2)) {
				searchProductQuery += " AND bcm.approvalUserId=?";
				parameterList.add(commissionModel.getApprovalUserId());
			}
			// A status of -1 or lower turns the status filter off; 0 and above must match exactly.
			if(commissionModel.getStatus() > -1){
				searchProductQuery += " and bcm.status = ?";
				parameterList.add(commissionModel.getStatus());				
			}
			// Ordering is added only inside the null check, so a null model gets no ORDER BY.
			searchProductQuery += " ORDER BY  bcm.lastModTime DESC";
		}
		// Paging needs both page number and page size above zero; otherwise every matching row
		// comes back in one list.
		if (commissionModel != null && commissionModel.getPageNumber().intValue() > 0
				&& commissionModel.getMaxRecordPerPage().intValue() > 0) {
			return getPaginatedDataWithHQL(commissionModel.getPageNumber(), commissionModel.getMaxRecordPerPage()
					, searchProductQuery, parameterList);
		}
		return fetchWithHQL(searchProductQuery, parameterList);
	}

	

	
	 @Override
	 public int saveBspCommission(BspCommissionModel commissionModel) throws Exception {
		// Returns the identifier makePersistent yields, cast to Integer and unboxed to int.
		return (Integer) makePersistent(commissionModel);
	}
	 
	 @Override
		public boolean saveBspCommissionCountryCityAirport(BspCommissionModel commissionModel,int bspCommId) throws Exception {
			// Opens its own session and writes through its JDBC connection; the rows are committed
			// by the explicit connection.commit below.
			Session session = getSessionFactory().openSession();
			Connection connection = null;
			try {
				connection = ((SessionImpl) session).connection();
				PreparedStatement ps = null;
				if(commissionModel == null){
					return false;
				}
				boolean executeBatch = false;
				//Remove Existing country , city and airport.
				ps = connection.prepareStatement("DELETE FROM TT_TS_BSP_COUNTRY WHERE COMMISSION_ID="+bspCommId);
				ps.execute();
				ps.close();		
				ps = connection.prepareStatement("DELETE FROM TT_TS_BSP_CITY WHERE COMMISSION_ID="+bspCommId);
				ps.execute();
				ps.close();
				ps = connection.prepareStatement("DELETE FROM TT_TS_BSP_AIRPORT WHERE COMMISSION_ID="+bspCommId);
				ps.execute();
				ps.close();	
				
				int batchSize = 1000;
				// count runs across all three lists, not per list: with 600 countries and 500
				// cities, count reaches 1000 at the 400th city, so that city batch is sent then.
				int count = 0;
				//Check for valid country.
				List<BspCountryModel> countryModal = commissionModel.getBspCountryList();
				if (countryModal  != null && !countryModal.isEmpty()) {
					// Values go in as commission id, entry id and a 1/0 source flag, in table
					// column order, since no column names are listed.
					ps = connection.prepareStatement("INSERT INTO TT_TS_BSP_COUNTRY VALUES(?,?,?)");
					for (BspCountryModel cm : countryModal) {
						// Entries with a null id are skipped and do not advance count.
						if (cm.getCountryId() != null) {
							ps.setInt(1, bspCommId);
							ps.setInt(2, cm.getCountryId());
							if(cm.getIsSource()){
								ps.setInt(3, 1);
							}else{
								ps.setInt(3, 0);
							}
							ps.addBatch();
							executeBatch = true;
							count++;
							if (count % batchSize == 0) {
								ps.executeBatch();
							}
						}
					}
				}				
				
				//Check for valid City
				List<BspCityModel> cityModal = commissionModel.getBspCityList();
				if (cityModal != null && !cityModal.isEmpty()) {
					// flush rows still pending on the previous statement
					if (executeBatch) {
						ps.executeBatch();
					}
					// The previous statement is closed before ps is reassigned, because the
					// reference to it is lost afterward.
					if (ps != null) {
						ps.close();
					}
					ps = connection.prepareStatement("INSERT INTO TT_TS_BSP_CITY VALUES(?,?,?)");
					for (BspCityModel bspCityModel : cityModal) {
						if (bspCityModel.getCityId() != null) {
							ps.setInt(1, bspCommId);
							ps.setInt(2, bspCityModel.getCityId());
							if(bspCityModel.getIsSource()){
								ps.setInt(3, 1);
							}else{
								ps.setInt(3, 0);
							}
							ps.addBatch();
							executeBatch = true;
							count++;
							if (count % batchSize == 0) {
								ps.executeBatch();
							}
						}
					}
				}
				
				//Check for Valid Airport.
				List<BspAirportModel> bspAir = commissionModel.getBspAirportList();
				if (bspAir != null && !bspAir.isEmpty()) {
					// flush rows still pending on the previous statement
					if (executeBatch) {
						ps.executeBatch();
					}
					if (ps != null) {
						ps.close();
					}
					ps = connection.prepareStatement("INSERT INTO TT_TS_BSP_AIRPORT VALUES(?,?,?)");
					for (BspAirportModel am : bspAir) {
						if (am.getAirportId() != null) {
							ps.setInt(1, bspCommId);
							ps.setInt(2, am.getAirportId());
							if(am.getIsSource()){
								ps.setInt(3, 1);
							}else{
								ps.setInt(3, 0);
							}
							ps.addBatch();
							executeBatch = true;
							count++;
							if (count % batchSize == 0) {
								ps.executeBatch();
							}
						}
					}
				}
				
				// Sends whatever the last opened statement still holds; with only 1200 airports,
				// this sends the 200 left after the flush at count 1000.
				if (executeBatch) {
					ps.executeBatch();
				}
				connection.commit();
				ps.close();
			} catch (Exception e) {
				// On failure the connection is closed and the exception rethrown, with no commit
				// made.
				if (connection != null) {
					connection.close();
				}
				throw e;
			} finally {
				// Runs on every exit, including the early false return for a null model, releasing
				// the connection and session.
				connection.close();
				session.clear();
				session.flush();
				session.close();
			}
			return true;
		}

	@Override
	public void updateBspCommission(BspCommissionModel commissionModel) throws Exception {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// Child rows are cleared only when the action is Update, compared case-insensitively;
			// any other action goes straight to the parent update.
			if (commissionModel != null && commissionModel.getAction() != null
					&& "Update".equalsIgnoreCase(commissionModel.getAction())){
				List<String> queryList = new ArrayList<>();	
				List<Object> paramList = new ArrayList<>();
				String rbdAmountDeletion = " delete from BspMarginRbdModal rm  where rm.bspMarginModel = ? ";
			    if(rbdAmountDeletion != null && !rbdAmountDeletion.isEmpty()){
			    	queryList.add(rbdAmountDeletion);
			    }
			    String marginDeletion = " delete from BspMarginModel bm where bm.bspCommissionModel = ?";
			    if(marginDeletion != null && !marginDeletion.isEmpty()){
			    	queryList.add(marginDeletion);
			    }
			    String fareDeletion = "delete from BspFareBasisModel bf where bf.bspCommissionModel = ?";
			    if(fareDeletion != null && !fareDeletion.isEmpty()){
			    	queryList.add(fareDeletion);
			    }
			    // The commission id is the only parameter and is shared by all three delete
			    // queries.
			    paramList.add(commissionModel.getCommissionId());
			    // The deletes use the same session and transaction as the update that follows, so
			    // a HibernateException from either rolls both back.
			    deleteChildTableListItem(queryList, paramList, session, tx);	
			}
			session.update(commissionModel);
			tx.commit();
		}catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.clear();
			session.flush();
			session.close();
		}
	}
	
	@Override
	public BspCommissionModel getBspCommissionModelById(int commissionId) throws Exception {
		return fetchById(commissionId, BspCommissionModel.class);
	}

	@Override
	public boolean checkUniqueColumn(String airlineId, String commissionName, String gdsType,String tktFrmDate,String tktToDate)
			throws Exception {
		boolean status = false;	
		String checkUniquedataQuery ="from BspCommissionModel bcm where 1=1 ";
		List<Object> paramList = new ArrayList<>();
		List<BspCommissionModel> bspModals = null;
		
		// Each non-empty key narrows the candidates; with all three empty, every commission is
		// compared by dates.
		if(airlineId !=null && !airlineId.isEmpty()){
			checkUniquedataQuery = checkUniquedataQuery + " AND bcm.airlineId = ?";
			paramList.add(airlineId);
		}
		
		if(commissionName !=null && !commissionName.isEmpty()){
			checkUniquedataQuery = checkUniquedataQuery + " AND bcm.commissionName = ?";
			paramList.add(commissionName);
		}
		
		if(gdsType !=null && !gdsType.isEmpty()){
			checkUniquedataQuery = checkUniquedataQuery + " AND bcm.gdsType = ?";
			paramList.add(gdsType);
		}
		
		bspModals = fetchWithHQL(checkUniquedataQuery, paramList);
		
		// Both proposed dates are parsed in MM/dd/yyyy form before any stored row is examined.
		Date gStDate = CommonUtil.convertStringToDateIndianFormat(tktFrmDate, "MM/dd/yyyy");
		Date gEndDate = CommonUtil.convertStringToDateIndianFormat(tktToDate, "MM/dd/yyyy");
		if(bspModals != null && !bspModals.isEmpty()){	
			for(int l=0;l < bspModals.size();l++){
				BspCommissionModel bspCommissionModel = bspModals.get(l);	
				Date TKTFromDt = bspCommissionModel.getTktFrmDate();
				Date TKTToDt = bspCommissionModel.getTktToDate();
				boolean flagFrom = false;
				boolean flagTo = false;				
				// flagFrom marks a proposed start earlier than the stored start; flagTo marks a
				// stored end earlier than the proposed end.
				if(gStDate.before(TKTFromDt)){					
					flagFrom = true;
				}
				
				if(TKTToDt.before(gEndDate)){				
					flagTo = true;
				}
				
				// A hit needs neither flag, so the stored range must enclose the proposed one,
				// equal ends included. Stored 01/01 to 12/31 against proposed 03/01 to 06/30
				// returns true; a proposed end of 01/15 the next year sets flagTo, and that row is
				// passed over.
				if(!flagFrom && !flagTo ){
					status = true;
					return status;
				}
			}
		}
		// False when nothing matches the keys or no matching row encloses the proposed dates.
		return status;
	}
	@Override
	public Long getTotalResultCount(final BspCommissionModel commissionModel) throws Exception {
		final StringBuilder query = new StringBuilder();
		// Keep these filters in step with getBspCommisisonList so totals match the listed rows.
		// This count has no ORDER BY.
		query.append("SELECT COUNT(*) from BspCommissionModel bcm where 1=1 ");
		List<Object> parameterList = new ArrayList<>();
		// A null model adds no filters, so every row is counted.
		if (commissionModel != null) {
			
			if (commissionModel.getCommissionId() != null && commissionModel.getCommissionId().intValue() > 0) {
				query.append(" and bcm.commissionId = ?");
				parameterList.add(commissionModel.getCommissionId());
			}
			if (commissionModel.getAirlineId() != null && commissionModel.getAirlineId().intValue() > 0) {
				query.append(" and bcm.airlineId = ?");
				parameterList.add(commissionModel.getAirlineId());
			}
			if (commissionModel.getCommissionName() != null && ! commissionModel.getCommissionName().isEmpty()) {
				query.append(" and  bcm.commissionName LIKE ?");
				parameterList.add("%" + commissionModel.getCommissionName().trim() + "%");
			}
			if (commissionModel.getGdsType() != null && commissionModel.getGdsType().intValue() > 0) {
				query.append(" and bcm.gdsType = ?");				
				parameterList.add(commissionModel.getGdsType());
			}
			if (commissionModel.getTicketPccId() != null && commissionModel.getTicketPccId().intValue() > 0) {
				query.append(" and bcm.ticketPccId = ?");
				parameterList.add(commissionModel.getTicketPccId());
			}
			if(commissionModel.getTktFrmDate() != null){
				query.append(" and bcm.tktFrmDate >= ?");
				parameterList.add(commissionModel.getTktFrmDate());
			}
			if(commissionModel.getTktToDate() != null){
				query.append(" and bcm.tktToDate <= ?");
				parameterList.add(commissionModel.getTktToDate());
			}
			
			if ((commissionModel.getUserType() != null) && (commissionModel.getUserType() == 2)) {
				query.append(" AND bcm.approvalUserId=?");
				parameterList.add(commissionModel.getApprovalUserId());
			}
			
			if(commissionModel.getStatus() > -1){
				query.append(" and bcm.status = ?");
				parameterList.add(commissionModel.getStatus());				
			}
		}
		// Returns the match count over every page, since this query takes no page number or size.
		return fetchHQLCount(query.toString(), parameterList);
	
	}

}
