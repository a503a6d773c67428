/*
 * Stores, updates, searches and counts tax master records through the helpers inherited from
 * GenericDAOImpl. getHotelTax and getTotalHotelTaxMasterCount build identical filter clauses from
 * one model, so a page of results and its total stay consistent when both are edited together.
 * checkUniqueColumn uses native SQL with case-insensitive comparison. updateTax runs in a session
 * and transaction it opens and closes itself.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class HotelTaxMasterDaoImpl extends GenericDAOImpl<Object, Long> implements HotelTaxMasterDao {

	@Override
	public int saveTaxMaster(HotelTaxMasterModel taxMasterModel) throws Exception {
		// The value returned by makePersistent is cast to int and returned to the caller.
		return (int) makePersistent(taxMasterModel);
	}

	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		boolean status = false;
		StringBuilder query = new StringBuilder("select * from TT_TAX_MASTER_TS where 1=1");
		List<Object> paramList = new ArrayList<>();
		// Only "taxCode" or "taxName" (any case) with a non-empty value adds a condition. Both
		// sides are upper-cased, so "gst" matches "GST". Any other column name, or an empty value,
		// adds no condition, and the result is then true whenever the table holds any row.
		if (columnName != null && "taxCode".equalsIgnoreCase(columnName) && columnValue != null && !columnValue.isEmpty()) {
			query.append(" and UPPER(TAX_CODE) = UPPER(?)");
			paramList.add(columnValue);
		} else if ((columnName != null) && ("taxName").equalsIgnoreCase(columnName) && columnValue != null && !columnValue.isEmpty()) {
			query.append(" and UPPER(TAX_NAME) = UPPER(?)");
			paramList.add(columnValue);
		}
		// Only whether the native result is non-empty matters; the row contents are ignored.
		List<Object> taxModel = fetchWithSQL(query.toString(), paramList);
		if (taxModel != null && !taxModel.isEmpty()) {
			status = true;
		}
		return status;

	}

	@Override
	public List<HotelTaxMasterModel> getHotelTax(HotelTaxMasterModel taxMasterModel) throws Exception {

		StringBuilder query = new StringBuilder("From HotelTaxMasterModel htm where 1=1");
		List<Object> parameterList = new ArrayList<>();
		if ((taxMasterModel != null) && (taxMasterModel.getTaxCode() != null) && !("").equalsIgnoreCase(taxMasterModel.getTaxCode())) {
			// Tax code must match exactly, whereas tax name below matches as a substring, so "VAT"
			// finds "Local VAT".
			query.append(" AND htm.taxCode = ?");
			parameterList.add(taxMasterModel.getTaxCode());
		}
		if ((taxMasterModel != null) && (taxMasterModel.getTaxName() != null) && !("").equalsIgnoreCase(taxMasterModel.getTaxName())) {
			query.append(" AND htm.taxName LIKE ? ");
			parameterList.add("%" + taxMasterModel.getTaxName() + "%");
		}
		if (taxMasterModel != null && taxMasterModel.getTaxType() != null && !"".equalsIgnoreCase(taxMasterModel.getTaxType())) {
			query.append(" AND htm.taxType = ?");
			parameterList.add(taxMasterModel.getTaxType());
		}
		// The amount is appended as its string form rather than bound as a parameter.
		if (taxMasterModel != null && taxMasterModel.getTaxAmount() != null) {
			query.append(" AND htm.taxAmount =" + taxMasterModel.getTaxAmount());
		}
		// Status 1 also requires approvalStatus 1, while status 0 accepts approvalStatus 0, 1 or
		// 2. Any other status leaves status unfiltered.
		if (taxMasterModel != null && taxMasterModel.getStatus() > -1 && taxMasterModel.getStatus() < 2) {
			if (taxMasterModel.getStatus() == 1) {
				query.append(" AND htm.status =" + taxMasterModel.getStatus() + " AND htm.approvalStatus = 1");
			} else {
				query.append(" AND htm.status =" + taxMasterModel.getStatus() + " AND htm.approvalStatus IN (0,1,2)");
			}
		}
		// Ordering is added last, after every AND clause, with the newest modification first.
		query.append(" ORDER BY LAST_MOD_TIME DESC ");
		// Paging applies only when both page number and page size are positive; otherwise the full
		// result is returned.
		if (taxMasterModel != null && taxMasterModel.getPageNumber() > 0 && taxMasterModel.getMaxRecordPerPage() > 0) {
			return getPaginatedDataWithHQL(taxMasterModel.getPageNumber(), taxMasterModel.getMaxRecordPerPage(), query.toString(), parameterList);
		} else {
			return fetchWithHQL(query.toString(), parameterList);
		}

	}

	@Override
	public void updateTax(HotelTaxMasterModel taxMasterModel) throws Exception {
		Session session = getSessionFactory().openSession();

		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// The flush pushes the update before commit. On a HibernateException the transaction
			// is rolled back and the exception rethrown, and the session is always closed.
			session.update(taxMasterModel);
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	@Override
	public long getTotalHotelTaxMasterCount(HotelTaxMasterModel taxMasterModel) throws Exception {

		// Mirrors the filters of getHotelTax exactly, without ordering or paging.
		StringBuilder query = new StringBuilder("SELECT count(htm) From HotelTaxMasterModel htm where 1=1");
		List<Object> parameterList = new ArrayList<>();
		if ((taxMasterModel != null) && (taxMasterModel.getTaxCode() != null) && !("").equalsIgnoreCase(taxMasterModel.getTaxCode())) {
			query.append(" AND htm.taxCode = ?");
			parameterList.add(taxMasterModel.getTaxCode());
		}
		if ((taxMasterModel != null) && (taxMasterModel.getTaxName() != null) && !("").equalsIgnoreCase(taxMasterModel.getTaxName())) {
			query.append(" AND htm.taxName LIKE ? ");
			parameterList.add("%" + taxMasterModel.getTaxName() + "%");
		}
		if (taxMasterModel != null && taxMasterModel.getTaxType() != null && !"".equalsIgnoreCase(taxMasterModel.getTaxType())) {
			query.append(" AND htm.taxType = ?");
			parameterList.add(taxMasterModel.getTaxType());
		}
		if (taxMasterModel != null && taxMasterModel.getTaxAmount() != null) {
			query.append(" AND htm.taxAmount =" + taxMasterModel.getTaxAmount());
		}
		if (taxMasterModel != null && taxMasterModel.getStatus() > -1 && taxMasterModel.getStatus() < 2) {
			if (taxMasterModel.getStatus() == 1) {
				query.append(" AND htm.status =" + taxMasterModel.getStatus() + " AND htm.approvalStatus = 1");
			} else {
				query.append(" AND htm.status =" + taxMasterModel.getStatus() + " AND htm.approvalStatus IN (0,1,2)");
			}
		}
		return fetchHQLCount(query.toString(), parameterList);

	}

}
