package com.tt.ts.countrypcc.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.countrypcc.model.CountryPccModel;
import com.tt.ts.countrypcc.model.CoutryPccMapModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Component;

/**
 * Stores and reads country PCCs and their countries. There is no separate DAO for them, so the
 * manager works through GenericDAOImpl.
 */
@Component
public class CountryPccManager {

	private final GenericDAOImpl<Object, Long> dao = new GenericDAOImpl<Object, Long>();

	/**
	 * Saves the PCC with its country rows and returns its id.
	 */
	public int saveCountryPcc(CountryPccModel countryPccModel) throws Exception {
		return (Integer) dao.makePersistent(countryPccModel);
	}

	/**
	 * Updates the PCC. With action "Update" its country rows are replaced by the model's list, in
	 * the same transaction: the stored rows are deleted and the list's rows are inserted anew, also
	 * those that still carry a stored row's id.
	 */
	public void updateCountryPcc(CountryPccModel countryPccModel) throws Exception {
		Session session = dao.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			if ("Update".equalsIgnoreCase(countryPccModel.getAction())) {
				session.createQuery("delete from CoutryPccMapModel cm where cm.countryPccModel.countryPccId = ?")
						.setInteger(0, countryPccModel.getCountryPccId()).executeUpdate();
				for (CoutryPccMapModel row : countryPccModel.getCountryPccModelList()) {
					row.setId(null);
				}
			}
			session.update(countryPccModel);
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public List<CountryPccModel> fetchCountryPcc() throws Exception {
		return dao.fetch(CountryPccModel.class);
	}

	/**
	 * PCCs matching the model's name (part of it), supplier, credential and status (-1 or null:
	 * any), newest first; paged when page number and page size are both positive. User type 2
	 * sees only the PCCs waiting for its approval.
	 */
	@SuppressWarnings("unchecked")
	public List<CountryPccModel> searchCountryPcc(CountryPccModel countryPccModel) throws Exception {
		List<Object> params = new ArrayList<Object>();
		String query = "from CountryPccModel cp where 1=1" + filters(countryPccModel, params) + " order by cp.lastModTime desc";
		if (countryPccModel != null && countryPccModel.getPageNumber() != null && countryPccModel.getPageNumber() > 0
				&& countryPccModel.getMaxRecordPerPage() != null && countryPccModel.getMaxRecordPerPage() > 0) {
			return dao.getPaginatedDataWithHQL(countryPccModel.getPageNumber(), countryPccModel.getMaxRecordPerPage(), query, params);
		}
		return dao.fetchWithHQL(query, params);
	}

	/**
	 * Number of PCCs searchCountryPcc finds for the same model, over all pages.
	 */
	public long getTotalSearchCount(CountryPccModel countryPccModel) throws Exception {
		List<Object> params = new ArrayList<Object>();
		return dao.fetchHQLCount("select count(*) from CountryPccModel cp where 1=1" + filters(countryPccModel, params), params);
	}

	@SuppressWarnings("unchecked")
	public List<CoutryPccMapModel> getCountryPccCountries(Integer countryPccId) throws Exception {
		List<Object> params = new ArrayList<Object>();
		params.add(countryPccId);
		return dao.fetchWithHQL("from CoutryPccMapModel cm where cm.countryPccModel.countryPccId = ?", params);
	}

	private static String filters(CountryPccModel model, List<Object> params) {
		StringBuilder where = new StringBuilder();
		if (model == null) {
			return "";
		}
		if (model.getCountryPccName() != null && !model.getCountryPccName().trim().isEmpty()) {
			where.append(" and cp.countryPccName like ?");
			params.add("%" + model.getCountryPccName().trim() + "%");
		}
		if (model.getSupplierId() != null && model.getSupplierId() > 0) {
			where.append(" and cp.supplierId = ?");
			params.add(model.getSupplierId());
		}
		if (model.getCredentialId() != null && model.getCredentialId() > 0) {
			where.append(" and cp.credentialId = ?");
			params.add(model.getCredentialId());
		}
		if (model.getUserType() != null && model.getUserType() == 2) {
			where.append(" and cp.approvalUserId = ?");
			params.add(model.getApprovalUserId());
		}
		if (model.getStatus() != null && model.getStatus() > -1) {
			where.append(" and cp.status = ?");
			params.add(model.getStatus());
		}
		return where.toString();
	}
}
