/*
 * Implements charge master persistence on top of inherited GenericDAOImpl helpers. searchCharge
 * and getTotalResultCount build identical optional filters, a substring LIKE on charge type and an
 * exact status match, so callers can pair a page of results with its total. Updates run in their
 * own session and transaction. Saves, id lookups and exact charge-type lookups delegate to
 * inherited helpers.
 */
package com.tt.ts.charge.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class ChargeDaoImpl extends GenericDAOImpl<Object, Long> implements ChargeDao {
	public ChargeDaoImpl() {
	}

	
	/* (non-Javadoc)
	 * @see com.tt.ts.charge.dao.ChargeDao#saveCharge(com.tt.ts.chargeMaster.model.ChargeMasterModel)
	 */
	@Override
	public int saveCharge(ChargeMasterModel chargeMasterModel) throws Exception {
		// The identifier returned by makePersistent is cast to Integer, so any other key type
		// fails here with ClassCastException.
		return (Integer) makePersistent(chargeMasterModel);
	}
	
	/* (non-Javadoc)
	 * @see com.tt.ts.charge.dao.ChargeDao#searchCharge(com.tt.ts.chargeMaster.model.ChargeMasterModel)
	 */
	@Override
	public List<ChargeMasterModel> searchCharge(ChargeMasterModel chargeMasterModel) throws Exception {

		// WHERE 1=1 lets each optional filter be appended with a leading "and", whichever filters
		// apply.
		String query = "select distinct cmm from ChargeMasterModel cmm WHERE 1=1";
		List<Object> parameterList = new ArrayList<>();
		if (chargeMasterModel != null) {
			if (chargeMasterModel.getChargeType() != null
					&& !chargeMasterModel.getChargeType().isEmpty()) {
				query = query + " and  cmm.chargeType LIKE ?";
				// The trimmed charge type is wrapped in % wildcards, so "Fee" matches "Service
				// Fee". Parameters must be added in the same order as their ? placeholders.
				parameterList.add("%" + chargeMasterModel.getChargeType().trim() + "%");

			}
			// A null status, or one of -1 or lower, means no status filter.
			if (chargeMasterModel.getStatus() != null
					&& chargeMasterModel.getStatus()>-1) {
				query = query + " and cmm.status =?";
				parameterList.add(chargeMasterModel.getStatus());
			}
		}
		
		// Most recently modified records come first.
		query = query + " ORDER BY  cmm.lastModTime DESC";

		// Paging applies only when both the page number and the page size are positive. A page of
		// 0 or a size of 0 returns every matching row.
		if (chargeMasterModel != null && (chargeMasterModel.getPageNumber() > 0 && chargeMasterModel.getMaxRecordPerPage() > 0)) {
			return  this.getPaginatedDataWithHQL(chargeMasterModel.getPageNumber(), chargeMasterModel.getMaxRecordPerPage(), query, parameterList);
		} else {
			return  this.fetchWithHQL(query, parameterList);
		}

		
	}
	
	/* (non-Javadoc)
	 * @see com.tt.ts.charge.dao.ChargeDao#updateChargeMaster(com.tt.ts.chargeMaster.model.ChargeMasterModel)
	 */
	@Override
	public void updateChargeMaster(ChargeMasterModel chargeMasterModel) throws Exception {
		Session chargeSession = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			// Flushing before commit writes the update inside the transaction. A
			// HibernateException rolls it back and is rethrown, and finally closes the session in
			// every case.
			tx = chargeSession.beginTransaction();
			chargeSession.update(chargeMasterModel);
			chargeSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			chargeSession.close();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.tt.ts.charge.dao.ChargeDao#fetchObjectById(int, java.lang.Class)
	 */
	@Override
	public Object fetchObjectById(int countryId, Class<?> entityClass)throws Exception{
		// The int argument is used as the entity id for whatever entityClass is given, despite its
		// name.
		return this.fetchById(countryId, entityClass);
	}
	
	@Override
	public List<ChargeMasterModel> fetchChargeType(ChargeMasterModel chargeMasterModel)throws Exception{
		List<ChargeMasterModel> list = null;
		List<Object> paramList = new ArrayList<>(); 
		// Matches the untrimmed charge type exactly, unlike the LIKE filter in searchCharge.
		String hql = "from ChargeMasterModel cm where  cm.chargeType = ? ";
		paramList.add(chargeMasterModel.getChargeType());
		list = this.fetchWithHQL(hql,paramList);
		return list;
	}
	
	/* (non-Javadoc)
	 * @see com.tt.ts.charge.dao.ChargeDao#getTotalResultCount(com.tt.ts.chargeMaster.model.ChargeMasterModel)
	 */
	@Override
	public Long getTotalResultCount(ChargeMasterModel chargeMasterModel)throws Exception{
		List<Object> parameterList = new ArrayList<>();
		// Its filters must stay in step with searchCharge, or the total will disagree with the
		// rows that search returns. A count needs no ORDER BY.
		StringBuilder query = new StringBuilder("select count(distinct cmm) from ChargeMasterModel cmm WHERE 1=1");
		
		if (chargeMasterModel != null) {
			if (chargeMasterModel.getChargeType() != null
					&& !chargeMasterModel.getChargeType().isEmpty()) {
				query.append(" and  cmm.chargeType LIKE ?");
				parameterList.add("%" + chargeMasterModel.getChargeType().trim() + "%");
			}
			if (chargeMasterModel.getStatus() != null
					&& chargeMasterModel.getStatus()>-1) {
				query.append(" and cmm.status =?");
				parameterList.add(chargeMasterModel.getStatus());
			}
		}		
		Long totalResultCount = fetchHQLCount(query.toString(), parameterList);
		return totalResultCount;
	}

}
