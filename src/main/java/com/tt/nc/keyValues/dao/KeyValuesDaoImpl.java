/*
 * Builds HQL query strings against AdminKeyValuesModel from whichever fields of a search model are
 * filled in, and runs them through the fetch helpers inherited from GenericDAOImpl. The search and
 * the count apply identical filters, so a paged list and its total describe the same set of rows.
 * Inserts go through makePersistent, while updates open their own Hibernate session and
 * transaction.
 */
package com.tt.nc.keyValues.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.keyValues.model.AdminKeyValuesModel;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@SuppressWarnings("deprecation")
@Repository
public class KeyValuesDaoImpl extends GenericDAOImpl<Object, Long> implements KeyValuesDao{

	@SuppressWarnings("rawtypes")
	@Override
	public List<AdminKeyValuesModel> getKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception {
		// "where 1=1" lets every optional filter below be appended with a leading AND, whichever
		// of them are present.
		String searchKeyValuesQuery = " from AdminKeyValuesModel where 1=1";

		// single quotes are doubled so user input cannot end the HQL string literal
		if (keyValuesModel != null && keyValuesModel.getKey() != null && !"".equalsIgnoreCase(keyValuesModel.getKey())) {
			searchKeyValuesQuery += " AND lower(key) like lower('%" + keyValuesModel.getKey().replace("'", "''") + "%')";
		}
		if (keyValuesModel != null && keyValuesModel.getValue() != null && !"".equalsIgnoreCase(keyValuesModel.getValue())) {
			searchKeyValuesQuery += " AND lower(value) like lower('%" + keyValuesModel.getValue().replace("'", "''") + "%')";
		}
		if (keyValuesModel != null && keyValuesModel.getDescription() != null
				&& !"".equalsIgnoreCase(keyValuesModel.getDescription())) {
			searchKeyValuesQuery += " AND lower(description) like lower('%" + keyValuesModel.getDescription().replace("'", "''") + "%')";
		}
		// Status 2 means "any status" and adds no filter; for example, status 0 appends "AND
		// status = 0". A null model adds no filters at all.
		if (keyValuesModel != null && keyValuesModel.getStatus()!= 2) {
			searchKeyValuesQuery += " AND status = " + keyValuesModel.getStatus();
		}

		searchKeyValuesQuery += "ORDER BY lastModTime DESC ";

		// Paging applies only when both the page number and the page size are positive; otherwise
		// every matching row is returned in one list.
		if (keyValuesModel != null && keyValuesModel.getPageNumber() > 0 && keyValuesModel.getMaxRecordPerPage() > 0) {

			return fetchHQLWithPagination(searchKeyValuesQuery, null,
					keyValuesModel.getPageNumber(), keyValuesModel.getMaxRecordPerPage());

		} else
			return fetchWithHQL(searchKeyValuesQuery, null);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public long getTotalKeyValuesSearchCount(AdminKeyValuesModel keyValuesModel) throws Exception {
		// The filters mirror getKeyValues, so this count equals the size of the unpaged search
		// result; ordering is left out because a count does not need it.
		String searchKeyValuesQuery = "select count(*) from AdminKeyValuesModel where 1=1";

		if (keyValuesModel != null && keyValuesModel.getKey() != null && !"".equalsIgnoreCase(keyValuesModel.getKey())) {
			searchKeyValuesQuery += " AND lower(key) like lower('%" + keyValuesModel.getKey().replace("'", "''") + "%')";
		}
		if (keyValuesModel != null && keyValuesModel.getValue() != null && !"".equalsIgnoreCase(keyValuesModel.getValue())) {
			searchKeyValuesQuery += " AND lower(value) like lower('%" + keyValuesModel.getValue().replace("'", "''") + "%')";
		}
		if (keyValuesModel != null && keyValuesModel.getDescription() != null
				&& !"".equalsIgnoreCase(keyValuesModel.getDescription())) {
			searchKeyValuesQuery += " AND lower(description) like lower('%" + keyValuesModel.getDescription().replace("'", "''") + "%')";
		}
		if (keyValuesModel != null && keyValuesModel.getStatus()!= 2) {
			searchKeyValuesQuery += " AND status = " + keyValuesModel.getStatus();
		}

		return fetchHQLCount(searchKeyValuesQuery, null);
	
	}

	@Override
	public int saveKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception {
		// The identifier returned by makePersistent is cast to Integer and unboxed, so any other
		// identifier type throws ClassCastException.
		return (Integer)makePersistent(keyValuesModel);
	}

	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {

		boolean status = false;
		String query = " from AdminKeyValuesModel where 1=1";
	
		// Only the column name "key", in any letter case, together with a non-empty value, adds a
		// condition; otherwise the query matches every row in the table.
		if (null != columnName && "key".equalsIgnoreCase(columnName)) {
			if (null != columnValue && !columnValue.isEmpty())
				query += " and UPPER(key) = UPPER('" + columnValue.replace("'", "''") + "')";
		} 
		
		List<AdminKeyValuesModel> keyValuesModel = fetchWithHQL(query,null);
		
		// Returns true when at least one row matches, meaning the value is already in use.
		if(null!=keyValuesModel && !keyValuesModel.isEmpty())
			status = true;
		
		return status;
	}
	
	@Override
	public void updateKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception {
		// The session opened here is closed in finally on every path; update reattaches the
		// caller's object, so that object must carry the id of an existing row.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(keyValuesModel);
			tx.commit();
		} catch (HibernateException ex) {
			if (tx != null) {
				tx.rollback();
			}
			throw ex;
		} finally {
			session.close();
		}
	}


}
