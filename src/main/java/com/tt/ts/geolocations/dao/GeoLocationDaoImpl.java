/*
 * Reads and writes geolocation records (regions, countries, states and cities), plus lookups over
 * groups, organizations, users and airports, by handing HQL or native SQL strings to helpers
 * inherited from GenericDAOImpl. Filtered searches start from a "WHERE 1=1" base and append one "
 * and ... ?" clause per supplied criterion. Each clause adds its value to a parameter list in the
 * same step, so placeholders and values stay in matching order. Each search method has a count
 * method with the same filters, so a page and its total agree. The class declares no fields, so
 * calls share no state and may come in any order.
 */
package com.tt.ts.geolocations.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.IataCityBean;
import com.tt.ts.geolocations.model.IataCountryBean;
import com.tt.ts.geolocations.model.RegionBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.staff.model.UserGroupMappingModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Spring registers this as a repository bean. Every query runs through the inherited
 * GenericDAOImpl helpers, typed here as Object entities with Long ids.
 */
@Repository
public class GeoLocationDaoImpl extends GenericDAOImpl<Object, Long> implements GeoLocationDao {

	/**
	 * This method is used to save the data in the tt_region table
	 */
	@Override
	public int saveRegion(RegionBean regionBean) throws Exception {
		// The result of makePersistent is cast to Integer and unboxed to int. A null result would
		// throw NullPointerException, and a key of another type would throw ClassCastException.
		// The same cast is used by the three save methods below.
		return (Integer) makePersistent(regionBean);
	}

	/**
	 * This method is used to save the data in tt_country table
	 */
	@Override
	public int saveCountry(CountryBean countryBean) throws Exception {
		return (Integer) makePersistent(countryBean);
	}

	/**
	 * This method is used to save the data in tt_state table
	 */
	@Override
	public int saveState(StateBean stateBean) throws Exception {
		return (Integer) makePersistent(stateBean);
	}

	/**
	 * This method is used to save the data in tt_city table
	 */
	@Override
	public int saveCity(CityBean cityBean) throws Exception {
		return (Integer) makePersistent(cityBean);
	}

	/**
	 * This method is used to fetch the region list based on the search criteria.
	 */
	@Override
	public List<RegionBean> searchRegion(RegionBean regionModal) throws Exception {
		// The 1=1 base lets every optional filter start with " and" without tracking whether it is
		// the first. LEFT JOIN FETCH loads each region's country mappings in the same query. It
		// yields one row per mapping, so DISTINCT is needed to collapse the repeated region
		// entities.
		String query = "SELECT DISTINCT rg FROM RegionBean rg LEFT JOIN FETCH rg.regionCountryMapping WHERE 1=1";
		// Values must be added in the same order as their "?" appear in the query string, because
		// the helpers bind them by position.
		List<Object> parameterList = new ArrayList<Object>();
		if (regionModal != null) {
			// Only null or the exact empty string skips this filter; the value is not trimmed
			// here, so a single space still filters with "% %".
			if (regionModal.getSearchRegionCode() != null
					&& !"".equalsIgnoreCase(regionModal.getSearchRegionCode())) {
				query = query + " and  rg.regionCode LIKE ?";
				// The value is wrapped in % for a substring match; a search of "AS" becomes "%AS%"
				// and matches a code such as "EAST".
				parameterList.add("%" + regionModal.getSearchRegionCode() + "%");
			}
			if (regionModal.getSearchRegionName() != null
					&& !"".equalsIgnoreCase(regionModal.getSearchRegionName())) {
				query = query + " and  rg.regionName LIKE ?";
				parameterList.add("%" + regionModal.getSearchRegionName() + "%");
			}
			// A status of -1 or lower means no status filter; 0 and above must match exactly.
			if (regionModal.getSearchStatus() > -1) {
				query = query + " and  rg.status = ?";
				parameterList.add(regionModal.getSearchStatus());
			}
			// For userType 2 the results are limited to rows whose approvalUserId equals the one
			// carried in the search bean.
			if (regionModal.getUserType() !=  null && regionModal.getUserType().intValue() == 2) {
				query = query + " and rg.approvalUserId = ?";
				parameterList.add(regionModal.getApprovalUserId());
			}
		}

		List<RegionBean> regionBean;
		// Pagination is used only when both pageNumber and maxRecordPerPage are positive. Page 2
		// with size 10 goes to the paginated helper, while page 0 or a null bean returns every
		// match.
		if (regionModal != null && regionModal.getPageNumber() > 0
				&& regionModal.getMaxRecordPerPage() > 0) {
			regionBean = getPaginatedDataWithHQL(regionModal.getPageNumber(),
					regionModal.getMaxRecordPerPage(), query, parameterList);
		} else {
			regionBean = fetchWithHQL(query, parameterList);
		}
		return regionBean;
	}

	/**
	 * This method is used to fetch the Country list based on the search criteria.
	 */
	@Override
	public List<CountryBean> searchCountry(CountryBean countryBean) throws Exception {
		String query = " FROM CountryBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		if (countryBean != null) {

			// The trim only decides whether the filter applies. The bound value is not trimmed, so
			// " IN" binds "% IN%".
			if (countryBean.getSearchCountryCode() != null
					&& !"".equalsIgnoreCase(countryBean.getSearchCountryCode().trim())) {
				query = query + " and  cb.countryCode LIKE ?";
				parameterList.add("%" + countryBean.getSearchCountryCode() + "%");
			}
			if (countryBean.getSearchCountryName() != null
					&& !"".equalsIgnoreCase(countryBean.getSearchCountryName().trim())) {
				query = query + " and  cb.countryName LIKE ?";
				parameterList.add("%" + countryBean.getSearchCountryName() + "%");
			}
			if (countryBean.getSearchStatus() > -1) {
				query = query + " and  cb.status = ?";
				parameterList.add(countryBean.getSearchStatus());
			}
			if (countryBean.getUserType() !=  null && countryBean.getUserType().intValue() == 2) {
				query = query + " and cb.approvalUserId = ?";
				parameterList.add(countryBean.getApprovalUserId());
			}
		}

		List<CountryBean> country;
		if (countryBean != null && countryBean.getPageNumber() > 0
				&& countryBean.getMaxRecordPerPage() > 0) {
			country = getPaginatedDataWithHQL(countryBean.getPageNumber(),
					countryBean.getMaxRecordPerPage(), query, parameterList);
		} else {
			country = fetchWithHQL(query, parameterList);
		}

		return country;
	}

	/**
	 * This method is used to fetch the State list based on the search criteria.
	 */
	@Override
	public List<StateBean> searchState(StateBean stateModal) throws Exception {
		String query = " FROM StateBean sb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		if (stateModal != null) {
			if (stateModal.getSearchStateCode() != null && !"".equalsIgnoreCase(stateModal.getSearchStateCode().trim())) {
				query = query + " and  sb.stateCode LIKE ?";
				parameterList.add("%" + stateModal.getSearchStateCode() + "%");
			}
			if (stateModal.getSearchStateName() != null && !"".equalsIgnoreCase(stateModal.getSearchStateName().trim())) {
				query = query + " and  sb.stateName LIKE ?";
				parameterList.add("%" + stateModal.getSearchStateName() + "%");
			}
			// The status is null-checked here before comparison, because auto-unboxing a null
			// would throw NullPointerException.
			if (stateModal.getSearchStatus() != null && stateModal.getSearchStatus() > -1) {
				query = query + " and  sb.status = ?";
				parameterList.add(stateModal.getSearchStatus());
			}
			// A country id of 0 or less leaves the country filter off.
			if(stateModal.getSearchCountryId() > 0){
				query = query + " and  sb.countryId = ?";
				parameterList.add(stateModal.getSearchCountryId());
			}
			if (stateModal.getUserType() !=  null && stateModal.getUserType().intValue() == 2) {
				query = query + " and sb.approvalUserId = ?";
				parameterList.add(stateModal.getApprovalUserId());
			}
		}

		List<StateBean> stateBean;
		if (stateModal != null && stateModal.getPageNumber() > 0
				&& stateModal.getMaxRecordPerPage() > 0) {
			stateBean = getPaginatedDataWithHQL(stateModal.getPageNumber(),
					stateModal.getMaxRecordPerPage(), query, parameterList);
		} else {
			stateBean = fetchWithHQL(query, parameterList);
		}
		return stateBean;
	}

	/**
	 * This method is used to fetch the City list based on the search criteria.
	 */
	@Override
	public List<CityBean> searchCity(CityBean cityModal) throws Exception {
		String query = " FROM CityBean cib WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		if (cityModal != null) {
			if (cityModal.getSearchCityCode() != null && !"".equalsIgnoreCase(cityModal.getSearchCityCode().trim())) {
				query = query + " and  cib.cityCode LIKE ?";
				parameterList.add("%" + cityModal.getSearchCityCode() + "%");
			}
			if (cityModal.getSearchCityName() != null && !"".equalsIgnoreCase(cityModal.getSearchCityName().trim())) {
				query = query + " and  cib.cityName LIKE ?";
				parameterList.add("%" + cityModal.getSearchCityName() + "%");
			}
			// The city search can also narrow by a substring of the city's stateCode, independent
			// of the stateId filter below.
			if (cityModal.getSearchStateCode() != null && !"".equalsIgnoreCase(cityModal.getSearchStateCode().trim())) {
				query = query + " and  cib.stateCode LIKE ?";
				parameterList.add("%" + cityModal.getSearchStateCode() + "%");
			}
			if (cityModal.getSearchStatus() > -1) {
				query = query + " and  cib.status = ?";
				parameterList.add(cityModal.getSearchStatus());
			}
			if(cityModal.getSearchCountryId() > 0){
				query = query + " and  cib.countryId = ?";
				parameterList.add(cityModal.getSearchCountryId());
			}
			if (cityModal.getSearchStateId() > 0) {
				query = query + " and  cib.stateId = ?";
				parameterList.add(cityModal.getSearchStateId());
			}
			if (cityModal.getUserType() !=  null && cityModal.getUserType().intValue() == 2) {
				query = query + " and cib.approvalUserId = ?";
				parameterList.add(cityModal.getApprovalUserId());
			}
		}

		List<CityBean> cityBean;
		if (cityModal != null && cityModal.getPageNumber() > 0
				&& cityModal.getMaxRecordPerPage() > 0) {
			cityBean = getPaginatedDataWithHQL(cityModal.getPageNumber(),
					cityModal.getMaxRecordPerPage(), query, parameterList);
		} else {
			cityBean = fetchWithHQL(query, parameterList);
		}

		return cityBean;
	}

	/**
	 * This method is used to fetch the regionBean  Object from the tt_region table.
	 */
	@Override
	public List<RegionBean> fetchRegion() throws Exception {
		// This passes the entity class to the inherited fetch, and this method adds no status or
		// approval filter of its own.
		List<RegionBean> regionBean = fetch(RegionBean.class);
		return regionBean;
	}

	/**
	 * This method is used to fetch the countryBean  Object from the tt_country table.
	 */
	@Override
	public List<CountryBean> fetchCountry() throws Exception {

		String query = " FROM CountryBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// Only countries with status 1, approvalStatus 1 and a non-null factObjId are returned,
		// sorted by name. The two values below bind to status and approvalStatus in that order.
		query = query + " and  cb.status=? and cb.approvalStatus=? and factObjId is not null";
		query = query + " order by cb.countryName asc ";
		parameterList.add(1);
		parameterList.add(1);

		List<CountryBean> countryBean = fetchWithHQL(query,parameterList);
		return countryBean;

	}

	/**
	 * This method is used to fetch the stateBean  Object from the tt_state table.
	 */
	@Override
	public List<StateBean> fetchState() throws Exception {
		List<StateBean> stateBean = new ArrayList<StateBean>();
		// Native SQL joins each state to its country so the country name comes back in the same
		// row. Only states with approval status 1 and status 1 are read.
		StringBuilder sql  = new StringBuilder("SELECT s.*,COUNTRY_NAME FROM TT_STATE s JOIN TT_COUNTRY c ON s.COUNTRY_ID = c.COUNTRY_ID "
											+ "WHERE s.APPROVAL_STATUS = 1 AND s.STATUS = 1");
		List<Object> objects = fetchWithSQL(sql.toString(), null);
		// A null or empty result yields an empty list, so callers never get null from this method.
		if(objects != null && !objects.isEmpty()) {
			Iterator itr=objects.iterator();
			while(itr.hasNext()) {
				// Each row is an Object[] read by position. The s.* columns come first in table
				// order, and COUNTRY_NAME is appended last at index 17. Adding or reordering
				// TT_STATE columns shifts every index. Each cast assumes the JDBC driver's type,
				// and a different numeric or date type throws ClassCastException.
				Object[] o = (Object[]) itr.next();
				StateBean bean = new StateBean();
				bean.setStateId((Integer) o[0]);
				bean.setStateCode((String) o[1]);
				bean.setStateName((String) o[2]);
				bean.setCountryId((Integer) o[4]);
				bean.setStatus((Integer) o[5]);
				bean.setCreationTime((Date) o[6]);
				bean.setLastModTime((Date) o[7]);
				bean.setCreatedBy((Integer) o[8]);
				bean.setLastUpdatedBy((Integer) o[9]);
				bean.setSiteId((Integer) o[10]);
				bean.setApprovalUserId((Integer) o[11]);
				bean.setApprovalStatus((Integer) o[12]);
				bean.setApprovalDate((Date) o[13]);
				bean.setApprovalRemarks((String) o[14]);
				bean.setApprovalBy((Integer) o[15]);
				bean.setFactObjId((String) o[16]);
				bean.setCountryName((String) o[17]);
				stateBean.add(bean);
			}
			return stateBean;
		}else {
			return stateBean;
		}
	}

	/**
	 * This method is used to fetch the cityBean Object from the tt_city table.
	 */
	@Override
	public List<CityBean> fetchCity() throws Exception {
		String query = " FROM CityBean cib WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// Returns cities with status 1 and approval status 1. Unlike getCityListbyStateId, it does
		// not require factObjId.
		query = query + " and  cib.status=? and cib.approvalStatus=? ";
		parameterList.add(1);
		parameterList.add(1);

		List<CityBean> cityBean = fetchWithHQL(query,parameterList);
		return cityBean;
	}



	/**
	 * This method is used to update the data in the tt_region table
	 */
	@Override
	public void updateRegion(RegionBean regionBean) throws Exception {
		// Delegates to the inherited update; the other update methods below follow the same
		// pattern.
		update(regionBean);
	}


	/**
	 * This method is used to update the data in tt_country table
	 */
	@Override
	public void updateCountry(CountryBean countryBean) throws Exception {
		update(countryBean);
	}

	/**
	 * This method is used to update the data in tt_state table
	 */
	@Override
	public void updateState(StateBean stateBean) throws Exception {
		update(stateBean);
	}

	/**
	 * This method is used to update the data in tt_city table
	 */
	@Override
	public void updateCity(CityBean cityBean) throws Exception {
		update(cityBean);
	}

	@Override
	public List<RegionBean> getCountryList(int regionId) throws Exception {
		// Despite the method name, this returns the region with that id, with its
		// regionCountryMapping collection loaded. DISTINCT removes the duplicate region rows that
		// the fetch join produces.
		String query = "select distinct reg from RegionBean reg left join fetch reg.regionCountryMapping WHERE reg.regionId = ?";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(regionId);
		List<RegionBean> regionList = fetchWithHQL(query, parameterList);
		return regionList;
	}

	@Override
	public List<StateBean> getStateListbyCountry(int countryId) throws Exception {
		// Only active, approved states with a non-null factObjId for the given country are
		// returned.
		String query = " from StateBean ST where ST.countryId=? and ST.status=1 and ST.approvalStatus=1 and ST.factObjId is not null ";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(countryId);
		List<StateBean> stateList = fetchWithHQL(query, parameterList);
		return stateList;
	}

	@Override
	public List<CityBean> getCityListbyStateId(int stateId) throws Exception {
		String query = " from CityBean CT where CT.stateId=? and CT.status=1 and CT.approvalStatus=1 and CT.factObjId is not null ";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(stateId);
		List<CityBean> cityList = fetchWithHQL(query, parameterList);
		return cityList;
	}

	@Override
	public Object fetchObjectById(int id, Class<?> entityClass) throws Exception {
		// The int id and the entity class go straight to the inherited fetchById.
		return fetchById(id,entityClass);	
	}

	@Override
	public List fetchBranchListByCountry(String countryIds) throws Exception {
		// Lists branch groups, meaning organization type 2, with their organization's country.
		// Because the WHERE clause tests ORG columns, groups without a matching organization row
		// drop out despite the LEFT JOIN.
		String query = "SELECT g.GROUP_ID,g.GROUP_NAME,ORG.COUNTRY_ID FROM  TT_USER_GROUP as g LEFT JOIN TT_ORGANIZATION AS ORG ON  ORG.GROUP_ID=g.GROUP_ID  WHERE  ORG.ORGANIZATION_TYPE = 2 AND ORG.STATUS = 1 AND ORG.APPROVAL_STATUS = 1";
		List<Object> paraList = new ArrayList<Object>();
		// A null countryIds returns branches in every country. Otherwise "4, 7" becomes "in(?,?)"
		// with "4" and "7" bound as strings.
		if (countryIds != null) {
			query += " and ORG.COUNTRY_ID in(" + inPlaceholders(countryIds, paraList) + ")";
		}
		// The list is empty only when countryIds is null, because splitting any string yields at
		// least one entry; in that case null is passed instead.
		return fetchWithSQL(query, paraList.isEmpty() ? null : paraList);
	}
	
	@Override
	public List<GroupModal>  fetchBranchList(Integer groupId,Integer orgType) throws Exception {
		List<Object> paraList = new ArrayList<Object>();
		// The constructor expression builds GroupModal objects from four fields. It returns child
		// groups of the given parent whose organization has the given type and has
		// factApprovalStatus, approvalStatus and status all equal to 1.
		String query = "select new GroupModal(gm.groupId,gm.groupName,org.organizationId,org.importPnr) from OrganizationModel org,GroupModal gm where org.groupId=gm.groupId and gm.parentGroupId=? and org.organizationType=? and org.factApprovalStatus=1 and org.approvalStatus=1 and org.status=1 ";
		paraList.add(groupId);
		paraList.add(orgType);
		return fetchWithHQL(query, paraList);
	}
	
	@Override
	public List<GroupModal>  fetchBranchByGroupIdList(Integer groupId,Integer orgType) throws Exception {
		List<Object> paraList = new ArrayList<Object>();
		// This is the same projection as fetchBranchList, but it matches the group itself by id
		// rather than its parent.
		String query = "select new GroupModal(gm.groupId,gm.groupName,org.organizationId,org.importPnr) from OrganizationModel org,GroupModal gm where org.groupId=gm.groupId and gm.groupId=? and org.organizationType=? and org.factApprovalStatus=1 and org.approvalStatus=1 and org.status=1 ";
		paraList.add(groupId);
		paraList.add(orgType);
		return fetchWithHQL(query, paraList);
	}


	@Override
	public List fetchCityByCountry(String countryIds) throws Exception {
		// Returns active, approved cities as native rows of id, name, country id and code. It
		// narrows by a comma-separated country list only when one is given.
		String query = "SELECT CT.CITY_ID,CT.CITY_NAME,CT.COUNTRY_ID,CT.CITY_CODE from TT_CITY CT where CT.APPROVAL_STATUS=1 and CT.STATUS=1";
		List<Object> paraList = new ArrayList<Object>();
		if (countryIds != null) {
			query += "   and CT.COUNTRY_ID in(" + inPlaceholders(countryIds, paraList) + ")";
		}
		return fetchWithSQL(query, paraList.isEmpty() ? null : paraList);
	}

	@Override
	public List fetchAgencyByBranch(String branchId) throws Exception {
		// The organization type 3 is bound as the first parameter. The approval and status filters
		// are appended only with branchId, so a null branchId returns every type-3 row whatever
		// its status.
		String query = "SELECT g.GROUP_ID,g.GROUP_NAME,ORG.COUNTRY_ID,g.PARENT_GROUP,ORG.ORGANIZATION_ID,ORG.IMPORT_PNR FROM  TT_USER_GROUP as g LEFT JOIN TT_ORGANIZATION AS ORG ON  ORG.GROUP_ID=g.GROUP_ID  WHERE  ORG.ORGANIZATION_TYPE = ?";
		List<Object> paraList = new ArrayList<Object>();
		paraList.add(3);
		if (branchId != null) {
			// The branch ids go in after the type value already in paraList, matching the order of
			// the placeholders in the query.
			query += " and g.PARENT_GROUP in(" + inPlaceholders(branchId, paraList) + ") and ORG.APPROVAL_STATUS=1 and ORG.STATUS=1";
		}
		// paraList always holds at least the type value, so it is passed without the empty-to-null
		// check used elsewhere.
		return fetchWithSQL(query, paraList);
	}

	@Override
	public List<CityBean> fetchCityByCountry(int countryId) throws Exception {
		// The three values bind in order to countryId, approvalStatus and status. Only cities with
		// a non-null factObjId are returned.
		String query="FROM CityBean c WHERE c.countryId=? AND c.approvalStatus=? AND c.status=? and c.factObjId is not null ";
		List<Integer> parIntegers = new ArrayList<Integer>();
		parIntegers.add(countryId);
		parIntegers.add(1);
		parIntegers.add(1);
		return fetchWithHQL(query, parIntegers);

	}

	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue, int stateId, int countryId) throws Exception {
		// Returns true when at least one row already holds columnValue in the chosen column.
		// Callers can use this to reject duplicates.
		boolean status = false;
		String query = null;
		List<Object> paramList = new ArrayList<Object>();
		// The first chain picks a code query and the second picks a name query. Names are compared
		// case-insensitively. columnName must be one of the eight names, because otherwise query
		// stays null and query.contains below throws NullPointerException.
		if (columnName != null && "CountryCode".equalsIgnoreCase(columnName)) {
			query = "FROM CountryBean as cb WHERE cb.countryCode=?";
		} else if (columnName != null && "CityCode".equalsIgnoreCase(columnName)) {
			query = "FROM CityBean as cb WHERE cb.cityCode=?";
		} else if (columnName != null && "StateCode".equalsIgnoreCase(columnName)) {
			// State codes are checked only within the given country, so the same code may exist
			// under another country.
			query = "FROM StateBean as cb WHERE cb.stateCode=?";
			query = query + "and cb.countryId=?";
		} else if (columnName != null && "RegionCode".equalsIgnoreCase(columnName)) {
			query = "FROM RegionBean as cb WHERE cb.regionCode=?";
		}

		if (columnName != null && "CountryName".equalsIgnoreCase(columnName)) {
			query = "FROM CountryBean as cb WHERE cb.countryName=?";
		} else if (columnName != null && "CityName".equalsIgnoreCase(columnName)) {
			query = "FROM CityBean as cb WHERE cb.cityName=? ";
			// City names are scoped to a state only when stateId is non-zero, whereas city codes
			// are always checked across all cities.
			if(stateId!=0) {
				query = query + " and  cb.stateId=? ";
			}
		} else if (columnName != null && "StateName".equalsIgnoreCase(columnName)) {
			query = "FROM StateBean as cb WHERE cb.stateName=?";
			query = query + "and cb.countryId=?";
		} else if (columnName != null && "RegionName".equalsIgnoreCase(columnName)) {
			query = "FROM RegionBean as cb WHERE cb.regionName=?";
		}
    // The value is trimmed before binding, so " DEL " is checked as "DEL"; a null columnValue
    // throws NullPointerException here.
    paramList.add(columnValue.trim());
    // each id is bound only where the chosen query has its placeholder (state queries take the country, city names the state)
    if(query.contains("cb.countryId=?")) {
    paramList.add(countryId);
    }
    if(stateId!=0 && query.contains("cb.stateId=?")) {
    paramList.add(stateId);
    }
		// The rows are only counted, never read, so the raw List<Object> type is enough.
		List<Object> commonModals = fetchWithHQL(query,paramList);
		if(commonModals !=null && !commonModals.isEmpty()) {
			status = true;
		}
		return status;
	}

	@Override
	public void deleteFromChildTableRegion(int regionId) throws Exception {
		List<String> deletionList = new ArrayList<String>();
		List<Object> paramList = new ArrayList<Object>();
		// Removes every RegionCountryMapping row that belongs to the region. The region id is
		// bound positionally to the regionBean association.
		String countryDeletion = "delete from RegionCountryMapping rcm WHERE rcm.regionBean=?";
		if (countryDeletion != null && !countryDeletion.isEmpty()) {
			deletionList.add(countryDeletion);
		}

		paramList.add(regionId);
		// The inherited helper receives the statements together with the parameter list.
		deleteChildTableListItem(deletionList, paramList);

	}

	@Override
	public List<GroupModal> fetchGroup() throws Exception {

		// Returns GroupModal entities through the inherited fetch with no filter added here.
		return fetch(GroupModal.class);
	}

	@Override
	public String getCountryNameById(Integer countryId) throws Exception {
		// Returns "" when no active country has this id. Otherwise it returns the first name
		// found.
		String countryName = "";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(countryId);
		String query = "select cb.countryName from CountryBean cb where cb.countryId = ? and cb.status=1";
		List<String> list = fetchWithHQL(query, paramList);
		if(list != null && !list.isEmpty()) {
			countryName = list.get(0);
		}
		return countryName;
	}

    @Override
    public List<Object> fetchAllCountryBranchAgency() throws Exception {
    	String sqlQuery="";
    	// Joins TT_USER_GROUP to itself: the parent group is a branch (organization type 2) and
    	// the child, whose PARENT_GROUP points to it, is an agency (type 3). The country comes
    	// from the branch's organization. Each row is an Object[] in select order: country id,
    	// country name, branch id and name, agency id and name.
    	sqlQuery=" SELECT TT_COUNTRY.COUNTRY_ID, TT_COUNTRY.COUNTRY_NAME, TT_USER_GROUP.GROUP_ID AS BRANCHID, TT_USER_GROUP.GROUP_NAME AS BRANCHNAME, TT_USER_GROUP_1.GROUP_ID AS AGENCYID, TT_USER_GROUP_1.GROUP_NAME AS AGENCYNAME "; 
    	sqlQuery+=" FROM (((TT_USER_GROUP TT_USER_GROUP  "; 
    	sqlQuery+=" INNER JOIN TT_USER_GROUP TT_USER_GROUP_1  "; 
    	sqlQuery+=" ON (TT_USER_GROUP.GROUP_ID = TT_USER_GROUP_1.PARENT_GROUP)) "; 
    	sqlQuery+=" INNER JOIN TT_ORGANIZATION TT_ORGANIZATION_1 "; 
    	sqlQuery+=" ON (TT_USER_GROUP.GROUP_ID = TT_ORGANIZATION_1.GROUP_ID)) "; 
    	sqlQuery+=" INNER JOIN TT_COUNTRY TT_COUNTRY "; 
    	sqlQuery+=" ON (TT_COUNTRY.COUNTRY_ID = TT_ORGANIZATION_1.COUNTRY_ID)) INNER JOIN  TT_ORGANIZATION TT_ORGANIZATION  ON (TT_USER_GROUP_1.GROUP_ID = TT_ORGANIZATION.GROUP_ID) "; 
    	sqlQuery+=" WHERE (TT_ORGANIZATION_1.ORGANIZATION_TYPE = 2)  AND (TT_ORGANIZATION.ORGANIZATION_TYPE = 3) AND TT_COUNTRY.APPROVAL_STATUS=1 AND TT_ORGANIZATION.APPROVAL_STATUS=1";
    
        return fetchWithSQL(sqlQuery,null);
    }

	@Override
	public List fetchAllAgency(String orgType) throws Exception {
		// orgType is bound as a String, with no approval or status filter applied.
		String query = "SELECT g.GROUP_ID,g.GROUP_NAME,ORG.COUNTRY_ID,g.PARENT_GROUP,ORG.ORGANIZATION_ID,ORG.IMPORT_PNR FROM  TT_USER_GROUP as g LEFT JOIN TT_ORGANIZATION AS ORG ON  ORG.GROUP_ID=g.GROUP_ID  WHERE  ORG.ORGANIZATION_TYPE = ?";
		List<Object> para = new ArrayList<Object>();
		para.add(orgType);
		return fetchWithSQL(query, para);
	}

	@Override
	public List<Object> fetchCountryStateCity() throws Exception {
		// The LEFT JOINs plus the "OR ... is null" conditions keep countries that have no states
		// and states that have no cities. For example, an approved, active country with no states
		// yields one row whose state and city columns are null.
		String sqlQuery = "SELECT c.COUNTRY_ID, c.COUNTRY_NAME,s.STATE_ID,s.STATE_NAME,c1.CITY_ID AS OCITYID,c1.CITY_NAME AS OCITYNAME" +
						" FROM TT_COUNTRY c Left JOIN TT_STATE as s ON s.COUNTRY_ID = c.COUNTRY_ID" +
						" Left JOIN TT_CITY as c1 ON c1.STATE_ID = s.STATE_ID WHERE c.APPROVAL_STATUS = 1" +
						" AND ( c1.APPROVAL_STATUS = 1 OR c1.APPROVAL_STATUS is null)" +
						" AND ( s.APPROVAL_STATUS = 1 OR s.APPROVAL_STATUS is null) and c.STATUS = 1" +
						" and (c1.STATUS=1  or c1.status is null)and (s.STATUS=1 or s.status is null)";
						
		return fetchWithSQL(sqlQuery, null);
	}

	@Override
	public List<GroupModal> fetchOperatingCountry() throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		// Both "3" strings bind in order to organizationType and then groupLevel.
		parameterList.add("3");
		parameterList.add("3");
		String hql =  "select gm from GroupModal gm,OrganizationModel org where org.groupId = gm.groupId and org.organizationType=? and gm.groupLevel=? ";
		List<GroupModal> groupBeanList = fetchWithHQL(hql, parameterList);
		return groupBeanList;
	}

		@Override
		public void saveIataCountryList(IataCountryBean iataCountryBean) throws Exception {
			// Delegates to the inherited saveorupdate; the IATA city method below does the same.
			saveorupdate(iataCountryBean);
			
		}
		
		@Override
		public void saveIataCityList(IataCityBean iataCityBean) throws Exception {
			saveorupdate(iataCityBean);
			
		}
	
	
	
	/**
	 * This Method will return list of mapped pos countries
	 */
	@Override
	public List<Object> fetchMappedPosCountries() throws Exception {
		List<Object> countryObjList =  new ArrayList<Object>();
		// Returns distinct countries linked to active, approved organizations of type 1. Each row
		// is an Object[] of id, code and name. The list created above is replaced by the query
		// result.
		String hql = " SELECT distinct B.countryId,B.countryCode,B.countryName  FROM OrganizationModel A, CountryBean B where A.organizationType=1  AND A.status=1 "
				+ "AND A.approvalStatus=1 AND A.country=B.countryId";
		countryObjList = fetchWithHQL(hql,null);
		return countryObjList;
	}

	@Override
	public List getAirportsByCities(String cityIds) throws Exception {
		// Returns active, approved airports as native rows, narrowed by a comma-separated city id
		// list when one is given.
		String query = "SELECT AT.AIRPORT_ID,AT.AIRPORT_NAME,AT.CITY_ID,AT.AIRPORT_CODE from TT_AIRPORT_DETAILS AT where AT.APPROVAL_STATUS=1 and AT.STATUS=1";
		List<Object> paraList = new ArrayList<Object>();
		if (cityIds != null) {
			query += "   and AT.CITY_ID in(" + inPlaceholders(cityIds, paraList) + ")";
		}
		return fetchWithSQL(query, paraList.isEmpty() ? null : paraList);
	}

	@Override
	public List<GroupModal> fetchAgencyList() throws Exception {
		// Agencies are groups at level '3' with no fqnName whose organization is approved,
		// fact-approved and active.
		String query = " from GroupModal where groupLevel='3' and fqnName is null and groupId in (Select groupId from OrganizationModel where approvalStatus='1' and factApprovalStatus = '1' and status='1')";
		return fetchWithHQL(query, null);
		
	}

	@Override
	public List<User> fetchAgentsList(String agencyId) throws Exception {
		// The constructor expression fills only userId, firstName and lastName. Users are ordered
		// by first name case-insensitively, and only active users mapped to the given group are
		// returned.
		String query = "select new User(u.userId,u.firstName,u.lastName) from User u,UserGroupMappingModel gm where u.userStatus=1 and u.userId=gm.userId and gm.groupId=? order by upper(u.firstName)";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(agencyId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List<User> fetchTotalAgentsList() throws Exception {
		// With no group filter, a user mapped to several groups appears once per mapping.
		String query = "select new User(u.userId,u.firstName,u.lastName) from User u,UserGroupMappingModel gm where u.userStatus=1 and u.userId=gm.userId order by upper(u.firstName)";
		List<Object> paramList = new ArrayList<Object>();
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List fetchOrganizationType(Integer groupId) throws Exception {
		String query="select om.organizationType from OrganizationModel om where om.groupId = ?";
		List<Object> paramList=new ArrayList<Object>();
		paramList.add(groupId);
		return fetchWithHQL(query, paramList);
		
	}

	@Override
	public List fetchGroupId(String agencyId) throws Exception {
		// The agencyId argument is matched against u.userId and returns that user's mapped group
		// ids.
		String query = "select ugm.groupId from User u ,UserGroupMappingModel ugm where u.userId = ugm.userId and u.userId= ?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(agencyId);
		return fetchWithHQL(query, paramList);
		
	}

	@Override
	public List<UserGroupMappingModel> fetchUserId(String groupId) throws Exception {
		// Returns every mapping row for the group, not only user ids.
		String query = "from UserGroupMappingModel ugm where ugm.groupId=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(groupId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List  fetchUserType(String userId) throws Exception {
		String query = "select u.userType from User u where u.userId= ?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(userId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List  fetchUser(String userId) throws Exception {
		String query = "from User u where u.userId= ?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(userId);
		return fetchWithHQL(query, paramList);
	}


	@Override
	public long getCountrySearchCount(CountryBean countryBean) throws Exception {
		// The filters mirror searchCountry clause for clause, so the count matches the rows the
		// paginated search can return. Changing one method's filters requires the same change in
		// the other.
		StringBuilder query = new StringBuilder(" SELECT count(distinct cb) FROM CountryBean cb WHERE 1=1 ");
		List<Object> parameterList = new ArrayList<Object>();
		if (countryBean != null) {
			if (countryBean.getSearchCountryCode() != null && !"".equalsIgnoreCase(countryBean.getSearchCountryCode().trim())) {
				query.append(" and  cb.countryCode LIKE ? ");
				parameterList.add("%" + countryBean.getSearchCountryCode() + "%");
			}
			if (countryBean.getSearchCountryName() != null && !"".equalsIgnoreCase(countryBean.getSearchCountryName().trim())) {
				query.append(" and  cb.countryName LIKE ? ");
				parameterList.add("%" + countryBean.getSearchCountryName() + "%");
			}
			if (countryBean.getSearchStatus() > -1) {
				query.append(" and  cb.status = ? ");
				parameterList.add(countryBean.getSearchStatus());
			}
			if (countryBean.getUserType() !=  null && countryBean.getUserType().intValue() == 2) {
				query.append(" and cb.approvalUserId = ? ");
				parameterList.add(countryBean.getApprovalUserId());
			}
		}
		
		return fetchHQLCount(query.toString(), parameterList);
	}

	@Override
	public long getStateSearchCount(StateBean stateModal) throws Exception {
		// This mirrors searchState's filters, including the null check on the boxed status.
		StringBuilder query = new StringBuilder(" SELECT count(distinct sb) FROM StateBean sb WHERE 1=1 ");
		List<Object> parameterList = new ArrayList<Object>();
		if (stateModal != null) {
			if (stateModal.getSearchStateCode() != null && !"".equalsIgnoreCase(stateModal.getSearchStateCode().trim())) {
				query.append(" and  sb.stateCode LIKE ? ");
				parameterList.add("%" + stateModal.getSearchStateCode() + "%");
			}
			if (stateModal.getSearchStateName() != null && !"".equalsIgnoreCase(stateModal.getSearchStateName().trim())) {
				query.append(" and  sb.stateName LIKE ? ");
				parameterList.add("%" + stateModal.getSearchStateName() + "%");
			}
			if (stateModal.getSearchStatus() != null && stateModal.getSearchStatus() > -1) {
				query.append(" and  sb.status = ? ");
				parameterList.add(stateModal.getSearchStatus());
			}
			if(stateModal.getSearchCountryId() > 0){
				query.append(" and  sb.countryId = ? ");
				parameterList.add(stateModal.getSearchCountryId());
			}
			if (stateModal.getUserType() !=  null && stateModal.getUserType().intValue() == 2) {
				query.append(" and sb.approvalUserId = ? ");
				parameterList.add(stateModal.getApprovalUserId());
			}
		}
		
		return fetchHQLCount(query.toString(), parameterList);
	}

	@Override
	public long getCitySearchCount(CityBean cityModal) throws Exception {
		// This mirrors searchCity's filters, including the state code, country id and state id
		// conditions.
		StringBuilder query = new StringBuilder(" SELECT count(distinct cib) FROM CityBean cib WHERE 1=1 ");
		List<Object> parameterList = new ArrayList<Object>();
		if (cityModal != null) {
			if (cityModal.getSearchCityCode() != null && !"".equalsIgnoreCase(cityModal.getSearchCityCode().trim())) {
				query.append(" and  cib.cityCode LIKE ? ");
				parameterList.add("%" + cityModal.getSearchCityCode() + "%");
			}
			if (cityModal.getSearchCityName() != null && !"".equalsIgnoreCase(cityModal.getSearchCityName().trim())) {
				query.append(" and  cib.cityName LIKE ? ");
				parameterList.add("%" + cityModal.getSearchCityName() + "%");
			}
			if (cityModal.getSearchStateCode() != null && !"".equalsIgnoreCase(cityModal.getSearchStateCode().trim())) {
				query.append(" and  cib.stateCode LIKE ? ");
				parameterList.add("%" + cityModal.getSearchStateCode() + "%");
			}
			if (cityModal.getSearchStatus() > -1) {
				query.append(" and  cib.status = ? ");
				parameterList.add(cityModal.getSearchStatus());
			}
			if(cityModal.getSearchCountryId() > 0){
				query.append(" and  cib.countryId = ? ");
				parameterList.add(cityModal.getSearchCountryId());
			}
			if (cityModal.getSearchStateId() > 0) {
				query.append(" and  cib.stateId = ? ");
				parameterList.add(cityModal.getSearchStateId());
			}
			if (cityModal.getUserType() !=  null && cityModal.getUserType().intValue() == 2) {
				query.append(" and cib.approvalUserId = ? ");
				parameterList.add(cityModal.getApprovalUserId());
			}
		}
		return fetchHQLCount(query.toString(), parameterList);
	}

	@Override
	public long getRegionSearchCount(RegionBean regionModal) throws Exception {
		// The plain LEFT JOIN gives one row per mapping, so counting distinct regionId gives one
		// per region. A region with three mappings still counts once.
		StringBuilder query = new StringBuilder(" SELECT count(distinct rg.regionId) FROM RegionBean rg LEFT JOIN rg.regionCountryMapping WHERE 1=1 ");
		List<Object> parameterList = new ArrayList<Object>();
		if (regionModal != null) {
			if (regionModal.getSearchRegionCode() != null && !"".equalsIgnoreCase(regionModal.getSearchRegionCode())) {
				query.append(" and  rg.regionCode LIKE ? ");
				parameterList.add("%" + regionModal.getSearchRegionCode() + "%");
			}
			if (regionModal.getSearchRegionName() != null && !"".equalsIgnoreCase(regionModal.getSearchRegionName())) {
				query.append(" and  rg.regionName LIKE ? ");
				parameterList.add("%" + regionModal.getSearchRegionName() + "%");
			}
			if (regionModal.getSearchStatus() > -1) {
				query.append(" and  rg.status = ? ");
				parameterList.add(regionModal.getSearchStatus());
			}
			if (regionModal.getUserType() !=  null && regionModal.getUserType().intValue() == 2) {
				query.append(" and rg.approvalUserId = ? ");
				parameterList.add(regionModal.getApprovalUserId());
			}
		}
		long totalCount = fetchHQLCount(query.toString(), parameterList);
		System.out.println(totalCount);
		return totalCount;
	}

	@Override
	public List<Object> fetchAllActiveBranchAgency() throws Exception {
		// This lists the same branch-to-agency pairs as fetchAllCountryBranchAgency without the
		// country join. Only agency organizations with status 1 and approval status 1 are kept.
		String sqlQuery = " SELECT TT_USER_GROUP.GROUP_ID AS BRANCHID, TT_USER_GROUP.GROUP_NAME AS BRANCHNAME, TT_USER_GROUP_1.GROUP_ID AS AGENCYID, TT_USER_GROUP_1.GROUP_NAME AS AGENCYNAME  "; 
    	sqlQuery += " FROM (((TT_USER_GROUP TT_USER_GROUP  "; 
    	sqlQuery += " INNER JOIN TT_USER_GROUP TT_USER_GROUP_1  "; 
    	sqlQuery += " ON (TT_USER_GROUP.GROUP_ID = TT_USER_GROUP_1.PARENT_GROUP)) "; 
    	sqlQuery += " INNER JOIN TT_ORGANIZATION TT_ORGANIZATION_1 "; 
    	sqlQuery += " ON (TT_USER_GROUP.GROUP_ID = TT_ORGANIZATION_1.GROUP_ID)) ";
    	sqlQuery += "  ) INNER JOIN  TT_ORGANIZATION TT_ORGANIZATION  ON (TT_USER_GROUP_1.GROUP_ID = TT_ORGANIZATION.GROUP_ID) "; 
    	sqlQuery += " WHERE (TT_ORGANIZATION_1.ORGANIZATION_TYPE = 2)  AND (TT_ORGANIZATION.ORGANIZATION_TYPE = 3) AND TT_ORGANIZATION.STATUS=1 AND TT_ORGANIZATION.APPROVAL_STATUS=1";
    	return fetchWithSQL(sqlQuery,null);
	}
	
	@Override
	public List<Object> getGroupByUser(Integer userId) throws Exception {
		// Despite the name, this returns User entities, not groups. The user id is bound only when
		// it is not null.
		String sqlQuery = "from User aum where aum.userId = ?";
		List<Object> parameterList = new ArrayList<Object>();
		if (userId != null)
			parameterList.add(userId);	
	return fetchWithHQL(sqlQuery, parameterList);
	}
		
	
	@Override
	public List<Object> getGroupListBySql(List<Object> paramList) throws Exception {
		// Each list entry is appended as text to form a select-column list. For example,
		// ["GROUP_ID", "GROUP_NAME"] gives " SELECT GROUP_ID , GROUP_NAME FROM TT_USER_GROUP". A
		// null or empty list leaves the query empty, and no parameters are ever bound.
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<>();
		if(paramList != null && !paramList.isEmpty()){
			query.append(" SELECT ");
			int i = 0;
			for(Object o : paramList){
				if(i == 0){
					query.append(o);
				} else {
					query.append(new StringBuilder(" , ").append(o).toString());
				}
				i++;
			}
			query.append(" FROM TT_USER_GROUP ");
		}
		return fetchWithSQL(query.toString(),searchValueList);
	}
	
	
	@Override
    public List<Object> fetchCountryAllBranchAllAgency() throws Exception {
    	String sqlQuery="";
    	// The first SELECT returns approved type-2 branches that no group names as PARENT_GROUP,
    	// with '' in the agency columns. The second returns every branch-agency pair as in
    	// fetchAllCountryBranchAgency. UNION merges the two and drops identical rows.
    	sqlQuery=" SELECT TT_ORGANIZATION.COUNTRY_ID,TT_COUNTRY.COUNTRY_NAME,"
    			+ "TT_ORGANIZATION.GROUP_ID AS BRANCH_ID,TT_USER_GROUP.GROUP_NAME AS BRANCH_NAME,'' AS AGENCYID,'' AS AGENCYNAME" +
    			" FROM    (   TT_ORGANIZATION TT_ORGANIZATION  " + 
    			" INNER JOIN TT_COUNTRY TT_COUNTRY    " + 
    			" ON (TT_ORGANIZATION.COUNTRY_ID = TT_COUNTRY.COUNTRY_ID))  " + 
    			" INNER JOIN TT_USER_GROUP TT_USER_GROUP    " + 
    			"  ON (TT_USER_GROUP.GROUP_ID = TT_ORGANIZATION.GROUP_ID) " + 
    			" WHERE (TT_ORGANIZATION.ORGANIZATION_TYPE = 2)   " + 
    			" AND (TT_ORGANIZATION.APPROVAL_STATUS = 1)    " + 
    			" AND (TT_COUNTRY.APPROVAL_STATUS = 1)" +
    			"AND TT_ORGANIZATION.GROUP_ID NOT IN (SELECT TT_USER_GROUP.PARENT_GROUP FROM TT_USER_GROUP)"+
    			" UNION"+
    					
    			" SELECT TT_COUNTRY.COUNTRY_ID, TT_COUNTRY.COUNTRY_NAME, TT_USER_GROUP.GROUP_ID AS BRANCHID, TT_USER_GROUP.GROUP_NAME AS BRANCHNAME, TT_USER_GROUP_1.GROUP_ID AS AGENCYID, TT_USER_GROUP_1.GROUP_NAME AS AGENCYNAME  "+
    			" FROM (((TT_USER_GROUP TT_USER_GROUP  "+
    			" INNER JOIN TT_USER_GROUP TT_USER_GROUP_1  "+
    			" ON (TT_USER_GROUP.GROUP_ID = TT_USER_GROUP_1.PARENT_GROUP)) "+
    			" INNER JOIN TT_ORGANIZATION TT_ORGANIZATION_1 "+
    			"  ON (TT_USER_GROUP.GROUP_ID = TT_ORGANIZATION_1.GROUP_ID)) "+
    			" INNER JOIN TT_COUNTRY TT_COUNTRY "+
    			" ON (TT_COUNTRY.COUNTRY_ID = TT_ORGANIZATION_1.COUNTRY_ID)) INNER JOIN   "+
    			" TT_ORGANIZATION TT_ORGANIZATION  "+
    			" ON (TT_USER_GROUP_1.GROUP_ID = TT_ORGANIZATION.GROUP_ID) "+
    			" WHERE (TT_ORGANIZATION_1.ORGANIZATION_TYPE = 2)  "+
    			" AND (TT_ORGANIZATION.ORGANIZATION_TYPE = 3) AND TT_COUNTRY.APPROVAL_STATUS=1 AND TT_ORGANIZATION.APPROVAL_STATUS=1";
    	
        return fetchWithSQL(sqlQuery,null);
    }

	@Override
	public List<CityBean> fetchCityNameSbd(StringBuilder sbd) throws Exception {
		List<Object> paraList = new ArrayList<Object>();
		StringBuilder placeholders = new StringBuilder();
		// Each comma-separated entry is trimmed and parsed as an Integer, so "3, 9" gives "in
		// (?,?)" bound to 3 and 9. A non-numeric or empty entry throws NumberFormatException.
		for (String id : sbd.toString().split(",")) {
			if (placeholders.length() > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
			paraList.add(Integer.valueOf(id.trim()));
		}
		String query="from CityBean cb where cb.countryId in ("+placeholders+")";
		List<CityBean> cityBeans = fetchWithHQL(query, paraList);
		return cityBeans;
	}

	/**
	 * Produces one "?" per comma-separated entry and appends each trimmed entry to params as a
	 * String. "10,20 , 30" gives "?,?,?" with "10", "20", "30". Values are added to the end of the
	 * shared list, so callers must add any earlier placeholders' values first.
	 */
	private static String inPlaceholders(String ids, List<Object> params) {
		StringBuilder placeholders = new StringBuilder();
		for (String id : ids.split(",")) {
			if (placeholders.length() > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
			params.add(id.trim());
		}
		return placeholders.toString();
	}

	@Override
	public List<CityBean> fetchCityNameSbdNew() throws Exception {
		// Returns every city with no status or approval filter.
		String query="from CityBean cb ";
		List<CityBean> cityBeans = fetchWithHQL(query, null);
		return cityBeans;
	}

	@Override
	public List<CountryBean> fetchCountryNew() throws Exception {
		// This matches fetchCountry but without the factObjId condition, so approved, active
		// countries lacking that id are included.
		String query = " FROM CountryBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		query = query + " and  cb.status=? and cb.approvalStatus=? ";
		query = query + " order by cb.countryName asc ";
		parameterList.add(1);
		parameterList.add(1);

		List<CountryBean> countryBean = fetchWithHQL(query,parameterList);
		return countryBean;
	
	}

	@Override
	public void fetchAndMapAirline(int countryID, int branchID, int agencyID) throws Exception {
		
		String airlineQuery="";
		List<Object> paList = new ArrayList<Object>();
		
		// The procedure is called only when at least one id is non-zero. Only the first non-zero
		// id, in the order country, branch, agency, is passed and the others are sent as 0.
		// Arguments (5, 8, 0) call AIRLINE_MAP_PRC(5,0,0).
		if(countryID != 0 || branchID != 0 ||  agencyID !=0 )
		{
			airlineQuery="CALL AIRLINE_MAP_PRC(?,?,?)";
		
			if(countryID != 0)
			{
				paList.add(countryID);
				paList.add(0);
				paList.add(0);
				
				
			}else if(branchID != 0)
			{
				paList.add(0);
				paList.add(branchID);
				paList.add(0);
			}else if(agencyID != 0)
				{
				paList.add(0);
				paList.add(0);
				paList.add(agencyID);
				
			}
			executeSQLQuery(airlineQuery, paList);
		}
		
		
		
	}

	@Override
	public List<CityBean> fetchCityByPageNo(String pageNo) throws Exception {
		String query = " FROM CityBean cib WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		query = query + " and  cib.status=? and cib.approvalStatus=? ";
		parameterList.add(1);
		parameterList.add(1);

		List<CityBean> cityBean = fetchWithHQLByPage(query,parameterList,pageNo);
		return cityBean;
	}

	@Override
	public List<CityBean> fetchCityByPageNoWithSearchStr(String pageNo,String searchStr) throws Exception {
		String query = " FROM CityBean cib WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// Only a trailing % is added, so this is a prefix match: "Del" matches "Delhi" but not
		// "New Delhi".
		query = query + " and  cib.status=? and cib.approvalStatus=? and cib.cityName like ? ";
		parameterList.add(1);
		parameterList.add(1);
		parameterList.add(searchStr + "%");

		List<CityBean> cityBean = fetchWithHQLByPage(query,parameterList,pageNo);
		return cityBean;
	
	}

	@Override
	public List<GroupModal> fetchGroupIdByOrg(String groupCode) throws Exception {
		// groupCode is matched against organizationId; only fact-approved, approved, active
		// organizations count.
		String query = "SELECT new GroupModal(gm.groupId,gm.groupName,org.organizationId) from OrganizationModel org,GroupModal gm where org.groupId=gm.groupId and org.organizationId=? and org.factApprovalStatus=1 and org.approvalStatus=1 and org.status=1";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(groupCode);
		List<GroupModal> grouModalList = fetchWithHQL(query, parameterList);
		return grouModalList;
	
	}

	@Override
	public List<GroupModal> fetchBranchByGroupIdListNew(List<Integer> groupId, Integer orgType) throws Exception {
		List<Object> paraList = new ArrayList<Object>();
		String query = "select new GroupModal(gm.groupId,gm.groupName,org.organizationId,org.importPnr) from OrganizationModel org,GroupModal gm where org.groupId=gm.groupId and org.organizationType=? and org.factApprovalStatus=1 and org.approvalStatus=1 and org.status=1 ";
        // List.toString gives "[1, 2, 3]". Stripping the brackets leaves "1, 2, 3", which is
        // written directly into the IN list. Only orgType is bound as a parameter.
        String newList=groupId.toString();
        newList=newList.replace("[", "");
        newList=newList.replace("]", "");
        query+=" and gm.groupId in("+newList+")";
		paraList.add(orgType);
		return fetchWithHQL(query, paraList);
	}

	@Override
	public List<Object> getAssignBranchCountryByUserId(UserSessionBean userSessionBean) throws Exception {
		
		String sqlQuery=" SELECT DISTINCT GUM.GROUP_ID AS BRANCH_ID,GUM.USER_ID,ORG.COUNTRY_ID ,ORG.ORGANIZATION_ID FROM TT_ORGANIZATION  ORG INNER JOIN TT_GROUP_USER_MAPPING GUM ON ORG.GROUP_ID=GUM.GROUP_ID WHERE 1=1 "; 
		// userType 1 gets every branch mapping. Any other type is limited to the session user's
		// id, which is appended as a literal.
		if (userSessionBean.getUserType() !=1) {
			sqlQuery+="AND GUM.USER_ID="+userSessionBean.getUserId();
		}
		return fetchWithSQL(sqlQuery, null);
	
	}

	@Override
	public String getGroupNameByGroupId(int groupId) throws Exception {
		String groupName = "";
		String sqlQuery=" SELECT GROUP_NAME FROM TT_USER_GROUP WHERE GROUP_ID=? ";
		// The single "?" is replaced by the int's decimal text, so the query runs with no bound
		// parameters through the one-argument fetchWithSQL.
		sqlQuery = sqlQuery.replace("?", String.valueOf(groupId));
		List rows = fetchWithSQL(sqlQuery);
			if(rows != null && !rows.isEmpty()) {
				// With a single selected column, each row is cast directly to String. The first
				// match is used, and "" is returned when there is none.
				groupName = (String) rows.get(0);
			}
		return groupName;
	}
}
