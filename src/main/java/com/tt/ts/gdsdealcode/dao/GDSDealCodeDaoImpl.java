/*
 * Implements the deal code DAO on the generic Hibernate DAO by building HQL text with an ordered
 * parameter list and handing both to inherited helpers. Search and count build the same filters,
 * so a page and its total describe one result set. updateGDSDealCode runs in its own session and
 * transaction and can clear a deal's child rows first; the other methods pass straight to
 * inherited generic operations.
 */
package com.tt.ts.gdsdealcode.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.gdsdealcode.model.GDSDealCodeAgencyModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class GDSDealCodeDaoImpl extends GenericDAOImpl<Object, Long> implements GDSDealCodeDao {

	@Override
	public int saveDealCode(GDSDealCodeModel codeModel) throws Exception {
		// The identifier from makePersistent is cast to Integer and unboxed to give the caller the
		// new deal id.
		return (Integer) this.makePersistent(codeModel);
	}

	@Override
	public List<GDSDealCodeModel> searchDealCodes(GDSDealCodeModel gdsCodeModel) throws Exception {

		StringBuilder query = new StringBuilder();
		// With agency filters the query joins agency rows, one per link, so distinct stops a deal
		// linked to agencies 5 and 9 appearing twice when both are requested; otherwise 1=1 lets
		// every filter below begin with and.
		if (gdsCodeModel != null && gdsCodeModel.getGdsDealAgencyList() != null && !gdsCodeModel.getGdsDealAgencyList().isEmpty()) {
			query.append("select distinct dc from GDSDealCodeModel dc,GDSDealCodeAgencyModel dca where dc.dealId=dca.dealCodeModel ");
		} else {
			query.append("from GDSDealCodeModel dc where 1=1 ");
		}

		// Values go in the same order their ? placeholders are appended; the agency IN list is
		// written into the text and adds no entry here.
		List<Object> parameterList = new ArrayList<Object>();
		if (gdsCodeModel != null) {
			if (gdsCodeModel.getDealCode() != null && !gdsCodeModel.getDealCode().isEmpty()) {
				query.append(" and  dc.dealCode LIKE ?");
				// Emptiness is checked before trimming, so " AB " becomes %AB% and matches any
				// deal code containing AB.
				parameterList.add("%" + gdsCodeModel.getDealCode().trim() + "%");
			}

			if (gdsCodeModel.getSupplierId() != null) {
				query.append(" and dc.supplierId = ?");
				parameterList.add(gdsCodeModel.getSupplierId());
			}

			if (gdsCodeModel.getCredentialId() != null) {
				query.append(" and dc.credentialId= ?");
				parameterList.add(gdsCodeModel.getCredentialId());
			}

			if (gdsCodeModel.getGdsDealAgencyList() != null && !gdsCodeModel.getGdsDealAgencyList().isEmpty()) {
				// Agency ids are comma-joined into the query text, for example ids 5 and 9 give IN
				// (5,9).
				StringBuilder sb = new StringBuilder();
				int index = 0;
				for (GDSDealCodeAgencyModel agencyId : gdsCodeModel.getGdsDealAgencyList()) {
					if(index==0) {
						sb.append(agencyId.getAgencyId());
					} else {
						sb.append(","+agencyId.getAgencyId());
					}
					index++;
				}
				query.append(" AND dca.agencyId IN  ("+sb.toString()+")");
			}		

			// A null or negative status such as -1 leaves status unfiltered.
			if (gdsCodeModel.getStatus() != null && gdsCodeModel.getStatus() > -1) {
				query.append(" and dc.status = ?");
				parameterList.add(gdsCodeModel.getStatus());
			}
		}
		
		query.append(" ORDER BY  dc.lastModTime DESC");

		// Paging applies only when page number and page size are both positive; otherwise all
		// matches are returned.
		if (gdsCodeModel != null && gdsCodeModel.getPageNumber() > 0 && gdsCodeModel.getMaxRecordPerPage() > 0) {
			return (List<GDSDealCodeModel>) this.getPaginatedDataWithHQL(gdsCodeModel.getPageNumber(), gdsCodeModel.getMaxRecordPerPage(), query.toString(), parameterList);
		} else {
			return (List<GDSDealCodeModel>) this.fetchWithHQL(query.toString(), parameterList);
		}
	}

	@Override
	public void updateGDSDealCode(GDSDealCodeModel codeModel) throws Exception {

		// The session is opened here, so it is closed in finally and its transaction is committed
		// or rolled back here.
		Session dealSession = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = dealSession.beginTransaction();
			// Only the Update action, in any letter case, deletes the deal's agency, country and
			// airport rows; other actions update the deal row alone.
			if (null != codeModel && codeModel.getAction() != null && "Update".equalsIgnoreCase(codeModel.getAction())) {
				List<String> hqlList = new ArrayList<>();
				List<Object> paramList = new ArrayList<>();
				String dealCodeAgncyDelHql = " delete from GDSDealCodeAgencyModel dca where dca.dealCodeModel = ?";
				String dealCodeCountryDelHql = " delete from GDSDealCodeCountryModel dca where dca.dealCodeModel = ?";
				String dealCodeAirportDelHql = " delete from GDSDealCodeAirportModel dca where dca.dealCodeModel = ?";
				hqlList.add(dealCodeAgncyDelHql);
				hqlList.add(dealCodeCountryDelHql);
				hqlList.add(dealCodeAirportDelHql);
				paramList.add(codeModel.getDealId());
				// The deletes get this session and transaction, with the deal id as their single
				// parameter, before the update below.
				deleteChildTableListItem(hqlList, paramList, dealSession, tx);
			}	
			
			dealSession.update(codeModel);
			dealSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			// tx is still null if beginTransaction itself failed, so rollback is skipped then; the
			// exception is rethrown either way.
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			dealSession.close();
		}

	}

	@Override
	public Long getTotalResultCount(GDSDealCodeModel gdsCodeModel) throws Exception {
		
		StringBuilder query = new StringBuilder();
		if (gdsCodeModel != null && gdsCodeModel.getGdsDealAgencyList() != null && !gdsCodeModel.getGdsDealAgencyList().isEmpty()) {
			// Mirrors the search base and filters so the total matches the list; count(distinct
			// dc) counts a deal once however many requested agencies it links to.
			query.append("select count(distinct dc) from GDSDealCodeModel dc,GDSDealCodeAgencyModel dca where dc.dealId=dca.dealCodeModel ");
		} else {
			query.append("select count(*) from GDSDealCodeModel dc where 1=1 ");
		}

		List<Object> parameterList = new ArrayList<Object>();
		if (gdsCodeModel != null) {
			if (gdsCodeModel.getDealCode() != null && !gdsCodeModel.getDealCode().isEmpty()) {
				query.append(" and  dc.dealCode LIKE ?");
				parameterList.add("%" + gdsCodeModel.getDealCode().trim() + "%");
			} 

			if (gdsCodeModel.getSupplierId() != null) {
				query.append(" and dc.supplierId = ?");
				parameterList.add(gdsCodeModel.getSupplierId());
			}

			if (gdsCodeModel.getCredentialId() != null) {
				query.append(" and dc.credentialId= ?");
				parameterList.add(gdsCodeModel.getCredentialId());
			}

			if (gdsCodeModel.getGdsDealAgencyList() != null && !gdsCodeModel.getGdsDealAgencyList().isEmpty()) {
				StringBuilder sb = new StringBuilder();
				int index = 0;
				for (GDSDealCodeAgencyModel agencyId : gdsCodeModel.getGdsDealAgencyList()) {
					if(index==0) {
						sb.append(agencyId.getAgencyId());
					} else {
						sb.append(","+agencyId.getAgencyId());
					}
					index++;
				}
				query.append(" AND dca.agencyId IN  ("+sb.toString()+")");
			}		

			if (gdsCodeModel.getStatus() != null && gdsCodeModel.getStatus() > -1) {
				query.append(" and dc.status = ?");
				parameterList.add(gdsCodeModel.getStatus());
			}
		}
		

		return this.fetchHQLCount(query.toString(), parameterList);
	}

	@Override
	public Object fetchObjectById(int id, Class<?> entityClass) throws Exception {
		// entityClass chooses which mapped type is loaded, so this is not limited to deal codes.
		return this.fetchById(id, entityClass);
	}

	@Override
	public void updateDealCode(GDSDealCodeModel dealCodeModel) throws Exception {
		// This and updateDealCodeBean issue no child deletes, unlike updateGDSDealCode.
		this.update(dealCodeModel);
	}

	@Override
	public void updateDealCodeBean(GDSDealCodeModel dealCodeModel) throws Exception {
		this.saveorupdate(dealCodeModel);
	}
}
