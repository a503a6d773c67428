/*
 * Builds HQL strings at run time and runs them through the helpers inherited from GenericDAOImpl
 * to store, find and count currencies. The search and count methods grow their WHERE clause from
 * the fields of a filter bean, with a positional parameter list that must stay in the same order
 * as the placeholders. Most methods use the inherited session helpers.
 * updateCurrencywithChildTable opens its own session and transaction so that deleting the country
 * mappings and updating the currency commit together.
 */
package com.tt.ts.currency.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.model.CurrencyCountryMapping;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class CurrencyDaoImpl extends GenericDAOImpl<Object, Long> implements CurrencyDao {

	@Override
	public int saveCurrency(CurrencyBean currencyBean) throws Exception {
		int id = 0;;
		id = (int) makePersistent(currencyBean);
		return id;
	}

	@Override
	public List<CurrencyBean> searchCurrency(CurrencyBean currencyBean) throws Exception {
		String query = " FROM CurrencyBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		if (currencyBean != null) {
			if(currencyBean.getCurrencyCode()!=null && !"".equalsIgnoreCase(currencyBean.getCurrencyCode())){
				query +=" AND cb.currencyCode LIKE ?";
				parameterList.add("%"+currencyBean.getCurrencyCode()+"%");
			}
			if(currencyBean.getCurrencyName()!=null && !"".equals(currencyBean.getCurrencyName())){
				query +=" AND cb.currencyName LIKE ?";
				parameterList.add("%"+currencyBean.getCurrencyName()+"%");
			}
			// getStatus() is unboxed here, so a non-null bean must carry a status.
			if (currencyBean.getStatus().intValue() > -1) {
				query +=" AND cb.status =?  ";
				parameterList.add(currencyBean.getStatus());
			} 
			// User type 2 sees only the currencies assigned to its own approval user id.
			if(currencyBean.getUserType()!=null && currencyBean.getUserType()==2){
				query +=" AND cb.approvalUserId=?";
				parameterList.add(currencyBean.getApprovalUserId());
			} 
		} else {
			query += " AND cb.status =1 and  cb.approvalStatus=1 and cb.factObjId is not null ";
		}	
		
		query += "order by cb.currencyName,cb.lastModTime desc";

		List<CurrencyBean> regionBean = null;
		// Paging applies only when the bean is non-null and both the page number and the page size
		// are positive; otherwise every matching row is returned.
		if (currencyBean != null && currencyBean.getPageNumber() > 0 && currencyBean.getMaxRecordPerPage() > 0) {
			regionBean = getPaginatedDataWithHQL(currencyBean.getPageNumber(), currencyBean.getMaxRecordPerPage(),
					query, parameterList);
		} else {
			regionBean = (List<CurrencyBean>) fetchWithHQL(query, parameterList);
		}

		return regionBean;
	}

	@Override
	public List<CurrencyBean> fetchCurrency() throws Exception {
		List<CurrencyBean> currencyBeans = null;
		currencyBeans = fetch(CurrencyBean.class);
		return currencyBeans;
	}

	@Override
	public void updateCurrency(CurrencyBean currencyBean) throws Exception {
		saveorupdate(currencyBean);
		
	}

	@Override
	public List<CurrencyCountryMapping> fetchCurrencyCountry(int currencyId) throws Exception {
		// Joins each mapping to its country by country id and keeps only the rows of the given
		// currency id.
		String query="FROM CurrencyCountryMapping ccm,CountryBean cb WHERE cb.countryId=ccm.primaryKey.countryBean.countryId AND ccm.primaryKey.currencyBean=?";
		List<Object> paraList=new ArrayList<Object>();
		paraList.add(currencyId);
		List<CurrencyCountryMapping> currencyCountryMappings=(List<CurrencyCountryMapping>)fetchWithHQL(query, paraList);
		return currencyCountryMappings;
	}

	@Override
	public boolean checkUniqueColumn(String fieldName, String fieldVal)throws Exception {
		boolean status = false;
		String query = null;
		if (fieldName != null
				&& "CurrencyCode"
						.equalsIgnoreCase(fieldName)) {
			query = "FROM CurrencyBean as cb WHERE cb.currencyCode=?";
		}else if(fieldName != null 
				&& "CurrencyName"
						.equalsIgnoreCase(fieldName)){
			query = "FROM CurrencyBean as cb WHERE cb.currencyName=?";
		}
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(fieldVal);
		List<CurrencyBean> airlineModels = (List<CurrencyBean>) fetchWithHQL(query,paramList);
		if (null != airlineModels && !airlineModels.isEmpty()) {
			status = true;
		}
		return status;
	}

	@Override
	public boolean checkBothUniqueColumn(String currencyCode, String currencyName)throws Exception {
		boolean status = false;
		String query = " FROM CurrencyBean cb WHERE 1=1";
		List<Object> paramList = new ArrayList<Object>();
		
		if(currencyCode!=null && !"".equalsIgnoreCase(currencyCode) && currencyName!=null && !"".equalsIgnoreCase(currencyName)){
			query +=" AND cb.currencyCode =? AND cb.currencyName =?";
			paramList.add(currencyCode);
			paramList.add(currencyName);
		}
		
		List<CurrencyBean> airlineModels = (List<CurrencyBean>) fetchWithHQL(query,paramList);
		if (null != airlineModels && !airlineModels.isEmpty()) {
			status = true;
		}
		return status;
	
	}

	@Override
	public void updateCurrencywithChildTable(CurrencyBean currencyBean)
			throws Exception {
		// A separate session and transaction keep the child deletion and the parent update in one
		// unit of work. The session is closed in finally whatever the outcome.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try{
			tx = session.beginTransaction();
			/***
			 * Delete Child Table
			 */

			if(currencyBean!=null && currencyBean.getAction()!=null && "Update".equalsIgnoreCase(currencyBean.getAction())){
			List<String> deletionList=new ArrayList<String>();
			List<Object> paramList=new ArrayList<Object>();
			String countryDeletion="delete from CurrencyCountryMapping ac where ac.primaryKey.currencyBean = ?";
			if(countryDeletion!=null && !countryDeletion.isEmpty()){
				deletionList.add(countryDeletion);
			}
			paramList.add(currencyBean.getCurrencyId());
			// Runs with the same session and transaction, so the deletion commits or rolls back
			// together with the update.
			deleteChildTableListItem(deletionList, paramList,session,tx);
			}
			session.update(currencyBean);
			// Flushing before the commit sends the pending SQL while the transaction is still
			// open. A HibernateException raised there reaches the rollback below.
			session.flush();
			tx.commit();
		}
		catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		}
		finally {
			session.close();
		}
		
	}

	@Override
	public long getTotalCurrencyCount(CurrencyBean currencyBeanDummy)throws Exception {
		String query = " SELECT count(distinct cb)  FROM CurrencyBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		if (currencyBeanDummy != null) {
			if(currencyBeanDummy.getCurrencyCode()!=null && !"".equalsIgnoreCase(currencyBeanDummy.getCurrencyCode())){
				query +=" AND cb.currencyCode LIKE ?";
				parameterList.add("%"+currencyBeanDummy.getCurrencyCode()+"%");
			}
			if(currencyBeanDummy.getCurrencyName()!=null && !"".equals(currencyBeanDummy.getCurrencyName())){
				query +=" AND cb.currencyName LIKE ?";
				parameterList.add("%"+currencyBeanDummy.getCurrencyName()+"%");
			}if (currencyBeanDummy.getStatus().intValue() > -1) {
				query +=" AND cb.status =?  ";
				parameterList.add(currencyBeanDummy.getStatus());
			} if(currencyBeanDummy.getUserType()!=null && currencyBeanDummy.getUserType()==2){
				query +=" AND cb.approvalUserId=?";
				parameterList.add(currencyBeanDummy.getApprovalUserId());
			}
		} else {
			query += " AND cb.status =1 and  cb.approvalStatus=1 ";
		}
		return fetchHQLCount(query, parameterList);
	}
}
