/*
 * Implements RbdDao on GenericDAOImpl's Hibernate helpers. searchRbd and getTotalResultOfSql build
 * the same HQL filter chain from a RbdModel used as a criteria holder, so a caller can fetch one
 * page and the total for the same criteria; the two must be edited together or counts drift from
 * results. deleteAndUpdateRbd and updateRBDData open their own session and transaction so that
 * deleting old country mappings and updating the parent commit or roll back together.
 */
package com.tt.ts.rbd.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class RbdDaoImpl extends GenericDAOImpl<Object, Long> implements RbdDao{

	@Override
	public int saveRbd(RbdModel rbdModel) throws Exception {
		// The generated key from makePersistent is cast to Integer; any other key type fails here
		// with ClassCastException.
		return (Integer) makePersistent(rbdModel);
	}

	@Override
	public void updateRbd( RbdModel rbdModel) throws Exception {
		 update(rbdModel);
	}

	@Override
	public List<RbdModel> searchRbd(RbdModel rbdModel) throws Exception {
		String query = null;
		// With country filters the query inner-joins the mappings so only RBDs with a matching
		// country come back; without them a left join fetch also loads each RBD's mappings, and
		// DISTINCT drops the duplicate parent rows the join produces. The where 1=1 lets every
		// filter below start with and.
		if(rbdModel != null && rbdModel.getRbdCountryPosMapping() != null && !rbdModel.getRbdCountryPosMapping().isEmpty()) {
			query = "select distinct rbd from RbdModel rbd,RBDCountryPosMapping rcm where rbd.contentId=rcm.rbdModal  ";
		} else {
			query = "SELECT DISTINCT rbd from RbdModel rbd LEFT JOIN FETCH rbd.rbdCountryPosMapping rcm where 1=1 ";
		}
		// Parameters are appended in the same order as the ? placeholders they bind to.
		List<Object> parameterList = new ArrayList<>();
		if(rbdModel != null) {
			// A null or non-positive airline id, a null cabin type or cabin type -1 each mean no
			// filter on that column.
			if(rbdModel.getAirlineId() != null && rbdModel.getAirlineId() > 0) {
				query+= " and  rbd.airlineId=?";
				parameterList.add(rbdModel.getAirlineId());
			}
			if(rbdModel.getCabinType() != null && rbdModel.getCabinType() != -1) {
				query+= " and rbd.cabinType=?";
				parameterList.add(rbdModel.getCabinType());
			}
			if(rbdModel.getRbdType() != null && !rbdModel.getRbdType().isEmpty()) {
				query+= " and rbd.rbdType like ?";
				// Commas become %,% so each listed type is wrapped in wildcards, e.g. "Y,B" gives
				// "%Y%,%B%", matching a stored value containing Y and later B.
				parameterList.add("%"+rbdModel.getRbdType().replaceAll(",", "%,%")+"%");
			} 
			// User type 2 restricts results to records assigned to the given approval user.
			if(rbdModel.getUserType() != null && rbdModel.getUserType()==2) {
				query+= " AND rbd.approvalUserId=?";
				parameterList.add(rbdModel.getApprovalUserId());
			}
		if(rbdModel.getRbdCountryPosMapping() != null && !rbdModel.getRbdCountryPosMapping().isEmpty()) {
			StringBuilder sb = new StringBuilder();
			int index =0;
			// Country ids are joined into a literal comma list, not bound as parameters, e.g. ids
			// 5 and 9 give IN (5,9).
			for(RBDCountryPosMapping companyId:rbdModel.getRbdCountryPosMapping()) {
				if(index==0) {
					sb.append(companyId.getCountryId());
				} else {
					sb.append(","+companyId.getCountryId());
				}
				index++;
			}
			query+= " AND rcm.countryId IN "  +" (" +sb.toString() +")";
		    }
			// A null status or -1 means any status.
			if(rbdModel.getStatus() != null && rbdModel.getStatus() > -1) {
				query+= " AND rbd.status=?";
				parameterList.add(rbdModel.getStatus());
			}
		}
		List<RbdModel> rbdModels = null;
		// Pages only when both page number and page size are positive; otherwise every match is
		// returned.
		if(rbdModel != null && rbdModel.getPageNumber() > 0 && rbdModel.getMaxRecordPerPage() > 0) {
			rbdModels = getPaginatedDataWithHQL(rbdModel.getPageNumber(), rbdModel.getMaxRecordPerPage(), query, parameterList);
		} else {
			rbdModels = fetchWithHQL(query, parameterList);		}
		return  rbdModels;

	}

	@Override
	public List<RbdModel> fetchRbd() throws Exception {
		return fetch(RbdModel.class);
	}

	@Override
	public ResultBean checkUniqueColumn(int airlineId, int cabinType, String selectedRBDType)
			throws Exception {
		// Finds other RBDs with the same airline and cabin type that already have country
		// mappings; when selectedRBDType holds an id that record is excluded, so a record being
		// edited does not clash with itself.
		ResultBean resultBean = new ResultBean();
		String query = " FROM RbdModel rbd WHERE rbd.airlineId=? AND rbd.cabinType=? ";
		 List<RbdModel> rbdList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		paramList.add(airlineId);
		paramList.add(cabinType);
		if(selectedRBDType != null && !selectedRBDType.isEmpty()) {
			query+= " and rbd.contentId!=?";
			// selectedRBDType must be a numeric id string, or Integer.valueOf throws
			// NumberFormatException.
			paramList.add(Integer.valueOf(selectedRBDType));
		}
		List<RbdModel>  rbdModal = fetchWithHQL(query, paramList);
		if(rbdModal != null && !rbdModal.isEmpty()) {
			for(RbdModel rbModel : rbdModal ) {
				query = "FROM RBDCountryPosMapping rbCountry where rbCountry.rbdModal=?";
				if(rbModel != null) {
					paramList =  new ArrayList<>();
					paramList.add(rbModel);
					List<RBDCountryPosMapping> rbdCountryPosMappings = fetchWithHQL(query, paramList);
					// Only RBDs with at least one country mapping count as clashes, and each is
					// returned with its mappings attached.
					if(rbdCountryPosMappings != null && !rbdCountryPosMappings.isEmpty()) {
						rbModel.setRbdCountryPosMapping(rbdCountryPosMappings);
						rbdList.add(rbModel);
					}
				}
			}

			// When nothing clashes setResultList is never called, so the bean keeps whatever
			// default list it was built with.
			if(!rbdList.isEmpty()) {
				resultBean.setResultList(rbdList);
			}
			return resultBean;
		}
		return resultBean;
	}

	@Override
	public List<RBDCountryPosMapping> fetchRBDCountry(int rbdId) throws Exception {
		String query = "FROM RBDCountryPosMapping rc WHERE rc.rbdModal=?";
		List<Object> paramList =  new ArrayList<>();
		paramList.add(rbdId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public void deleteAndUpdateRbd(RbdModel rbdModel) throws Exception {
		// A dedicated session lets the child delete and the parent update share one transaction
		// that this method commits or rolls back; the session is closed in finally on every path.
		Session rbdSession = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {	
			tx = rbdSession.beginTransaction();
			// Only the Update action (any letter case) deletes the existing country mappings by
			// parent content id, before the parent is updated.
			if(rbdModel != null && rbdModel.getAction() != null && "Update".equalsIgnoreCase(rbdModel.getAction())) {
				List<String> hqlList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				String rbdCountryDelHql = "delete from RBDCountryPosMapping ac where ac.rbdModal = ?";
				hqlList.add(rbdCountryDelHql);
				paramList.add(rbdModel.getContentId());
				deleteChildTableListItem(hqlList, paramList, rbdSession, tx);
			}
			rbdSession.update(rbdModel);
			// Flushing before commit sends the update's SQL inside the try, so database errors
			// reach the rollback below.
			rbdSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			// A HibernateException rolls back both the delete and the update and is rethrown to
			// the caller.
			if(tx!=null)
				tx.rollback();
			throw e;
		}finally {
			rbdSession.close();
		}
		
		
	}

	@Override
	public Long getTotalResultOfSql(RbdModel rbdModel) throws Exception {
		String query = null;
		if(rbdModel != null && rbdModel.getRbdCountryPosMapping() != null && !rbdModel.getRbdCountryPosMapping().isEmpty()) {
			// Mirrors searchRbd's joins and filters but counts distinct ids, so the total matches
			// the unpaged searchRbd result for the same model; the left join does not fetch
			// because only a count is selected.
			query = "select count(distinct rbd.contentId) from RbdModel rbd,RBDCountryPosMapping rcm where rbd.contentId=rcm.rbdModal  ";
		} else {
			query = "SELECT count(distinct rbd.contentId) from RbdModel rbd LEFT JOIN rbd.rbdCountryPosMapping rcm where 1=1 ";
		}
		List<Object> parameterList = new ArrayList<>();
		if(rbdModel != null) {
			if(rbdModel.getAirlineId() != null && rbdModel.getAirlineId() > 0) {
				query+= " and  rbd.airlineId=?";
				parameterList.add(rbdModel.getAirlineId());
			}
			if(rbdModel.getCabinType() != null && rbdModel.getCabinType() != -1) {
				query+= " and rbd.cabinType=?";
				parameterList.add(rbdModel.getCabinType());
			}
			if(rbdModel.getRbdType() != null && !rbdModel.getRbdType().isEmpty()) {
				query+= " and rbd.rbdType like ?";
				parameterList.add("%"+rbdModel.getRbdType().replaceAll(",", "%,%")+"%");
			}
			if(rbdModel.getUserType() != null && rbdModel.getUserType()==2) {
				query+= " AND rbd.approvalUserId=?";
				parameterList.add(rbdModel.getApprovalUserId());
			}
		if(rbdModel.getRbdCountryPosMapping() != null && !rbdModel.getRbdCountryPosMapping().isEmpty()) {
			StringBuilder sb = new StringBuilder();
			int index =0;
			for(RBDCountryPosMapping companyId:rbdModel.getRbdCountryPosMapping()) {
				if(index==0) {
					sb.append(companyId.getCountryId());
				} else {
					sb.append(","+companyId.getCountryId());
				}
				index++;
			}
			query+= " AND rcm.countryId IN "  +" (" +sb.toString() +")";
		    }
			if(rbdModel.getStatus() != null && rbdModel.getStatus() > -1) {
				query+= " AND rbd.status=?";
				parameterList.add(rbdModel.getStatus());
			}
		}
		return fetchHQLCount(query, parameterList);	
	}
	


	@Override
	public void updateRBDData(RbdModel rbdModel) throws Exception {
		// Same flow as deleteAndUpdateRbd: for action Update the RBD's country mappings are
		// deleted by content id, then the RBD is updated, flushed and committed, with rollback and
		// rethrow on HibernateException.
		Session ftSession = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {	
			tx = ftSession.beginTransaction();
			if(rbdModel != null && rbdModel.getAction() != null && "Update".equalsIgnoreCase(rbdModel.getAction())) {
				List<String> hqlList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				String query = "delete from RBDCountryPosMapping as ps where ps.rbdModal =?";
				hqlList.add(query);
				paramList.add(rbdModel.getContentId());
				deleteChildTableListItem(hqlList, paramList, ftSession, tx);
			}
			ftSession.update(rbdModel);
			ftSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			if(tx!=null)
				tx.rollback();
			throw e;
		}finally {
			ftSession.close();
		}
	
	}

}
