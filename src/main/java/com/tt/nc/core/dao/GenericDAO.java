package com.tt.nc.core.dao;

import com.tt.nc.group.model.GroupModal;
import com.tt.ts.organization.model.OrganizationModel;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

public interface GenericDAO<T, ID extends Serializable> {
	public Serializable makePersistent(T entity) throws Exception;

	 
	public <T> T update(T entity) throws Exception;

	public <T> T saveorupdate(T entity) throws Exception;

	public <T> T merge(T entity) throws Exception;

	public <T> void delete(T entity) throws Exception;

	public <T> void delete(Serializable id, Class<T> clazz) throws Exception;	
	
	public <T> List<T> fetch(Class<T> clazz) throws Exception;

	public <T> T fetchById(Serializable id, Class<T> clazz) throws Exception;

	/**
	 * Executes a SQL query with the corresponding list of values set as
	 * parameter
	 * 
	 * @param query
	 * @param values
	 * @return list of query result set
	 */
	@SuppressWarnings("rawtypes")
	public <T> List fetchWithSQL(final String query, final List values) throws Exception;

	@SuppressWarnings("rawtypes")
	public <T> List fetchWithHQL(final String query, final List values) throws Exception;

	/**
	 * Executes a HQL query with the corresponding list of values set
	 * 
	 * @param query
	 * @param values
	 * @return list of query result set
	 */
	public <T> List fetchWithHQLLimit(final String query, final List values) throws Exception;
	
	public <T> List fetchWithHQLLimit(final String query, final List values , Integer maxResults) throws Exception;
	
	/**
	 * To execute Native SQL
	 * @param sql
	 * @param values
	 * @return Numeric value of query
	 */
	public int executeSQLQuery(final String sql, final List values) throws Exception;
	
	/**
	 * @param <T>
	 * @param reportObject
	 * @param offset
	 * @param maxResult
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({"rawtypes"})
	public <T> List getPaginatedData(final Class<T> reportObject, final int offset, final int maxResult)throws Exception;
	
	public void updateWithHQL(String query, List parameters) throws Exception;
	
	public void saveOrganizationData(GroupModal group,OrganizationModel org)throws Exception;
	
	public void updateOrganizations(GroupModal group,OrganizationModel org)throws Exception;
	
	public void deleteChildTableListItem(List<String> listTables, List<Object> primaryKeyIds)throws Exception;
	
	public void deleteChildTableListItem(List<String> listTables, List<Object> primaryKeyIds, Session session, Transaction tx)throws Exception;
	public List<Object[]> fetchWithSQL(final String query) throws Exception;
	
	/**
	 * 
	 * @param <T>
	 * @param offset - get the results after #offset
	 * @param maxResult - get #maxResult latest
	 * @param query- HQL string
	 * @param parameters- query parameters
	 * @return latest #maxResult after  #offset
	 * @throws Exception
	 */
	public <T> List getPaginatedDataWithHQL(final int offset,final int maxResult,String query, List parameters) throws Exception;
	
	/**
	 * 
	 * @param <T>
	 * @param offset - get the results after #offset
	 * @param maxResult - get #maxResult latest
	 * @param query - SQL query
	 * @param parameters
	 * @return latest #maxResult after  #offset
	 * @throws Exception
	 */
	public <T> List getPaginatedDataWithSQL(final int offset,final int maxResult,String query, List parameters) throws Exception;
	
	/**
	 * This Method is used to update the table with HQL and to return number of entities updated 
	 * @param query HQL query string
	 * @param parameters query parameters
	 * @return int number of entities updated
	 * @throws Exception
	 */
	public int updateReturnWithHQL(String query, List parameters) throws Exception;
	
	public List<Object[]> fetchObjectWithSQL(String query, List parameters) throws Exception;
	public void deleteChildTableObject(T t,Session session, Transaction tx)throws Exception;
	
	public <T> List<T> fetchSQLWithPagination(final String query,final List values,final int currentPage,final int pageSize) throws Exception;
	
	/**
	 * This Method is used to get the count of records fetched from HQL
	 * @param query HQL query string
	 * @param parameters query parameters
	 * @return Long number of rows fetched for the given HQL query
	 */
	public Long fetchHQLCount(String query, List parameters) throws Exception;
	
	/**
	 * This Method is used to get the count of records fetched from SQL
	 * @param query SQL query string
	 * @param parameters query parameters
	 * @return Long number of rows fetched for the given SQL query
	 */
	public Long fetchSQLCount(String query, List parameters) throws Exception;
	
	/**
	 * This Method is used to persist model class data to database
	 * @param modelDataList model data to persist
	 * @return int number of model data persisted
	 * @throws Exception
	 */
	public int persistModelData(final List<T> modelDataList)throws Exception;
	
	public <T> List<T> fetchHQLWithPagination(String query, List parameters,int pageNumber,int limit) throws Exception;
}
