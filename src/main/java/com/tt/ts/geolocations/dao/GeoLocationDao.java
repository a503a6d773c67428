/*
 * Declares the data-access contract for regions, countries, states and cities, plus lookups for
 * groups, branches, agencies, users, airports and IATA country and city records.
 * GeoLocationManager holds a Spring-injected field of this type and forwards its calls here,
 * mostly unchanged, so a signature change here must be matched there. Every method declares throws
 * Exception, so every caller has to catch or rethrow a checked exception.
 */
package com.tt.ts.geolocations.dao;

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

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface GeoLocationDao {

	/**
	 * GeoLocationManager.saveRegion returns this int unchanged, so whatever an implementation
	 * returns is exactly what the manager's callers see.
	 */
	public int saveRegion(RegionBean regionBean) throws Exception;

	public int saveCountry(CountryBean countryBean) throws Exception;

	public int saveState(StateBean stateBean) throws Exception;

	public int saveCity(CityBean cityBean) throws Exception;

	public List<RegionBean> searchRegion(RegionBean regBean) throws Exception;

	public List<CountryBean> searchCountry(CountryBean CountryBean2) throws Exception;

	public List<StateBean> searchState(StateBean stateModal) throws Exception;

	public List<CityBean> searchCity(CityBean cityModal) throws Exception;

	public List<RegionBean> fetchRegion() throws Exception;

	public List<CountryBean> fetchCountry() throws Exception;

	public List<StateBean> fetchState() throws Exception;

	public List<CityBean> fetchCity() throws Exception;
	
	/**
	 * The page number arrives as a String, just as the manager received it; no parsing or range
	 * check happens before this call in the shown code.
	 */
	public List<CityBean> fetchCityByPageNo(String currentPageNo) throws Exception;
	
	public List<CityBean> fetchCityByPageNoWithSearchStr(String currentPageNo, String searchStr) throws Exception;

	public void updateRegion(RegionBean regionModal) throws Exception;

	public void updateCountry(CountryBean countryModal) throws Exception;

	public void updateState(StateBean stateModal) throws Exception;

	public void updateCity(CityBean cityModal) throws Exception;

	public List<RegionBean> getCountryList(int regionId) throws Exception;

	public List<StateBean> getStateListbyCountry(int countryId) throws Exception;

	List<CityBean> getCityListbyStateId(int stateId) throws Exception;
	/**
	 * The Class argument selects which entity type to load. GeoLocationManager passes CountryBean,
	 * StateBean or CityBean, casts the Object result to that class, and treats null as not found.
	 */
	public Object fetchObjectById(int id, Class<?> objectName) throws Exception;
	public List fetchBranchListByCountry(String countryData) throws Exception;
	/**
	 * Returns a raw List, which GeoLocationManager.fetchBranchList hands out as List<GroupModal>
	 * without checking the elements.
	 */
	public List fetchBranchList(Integer countryId, Integer groupId) throws Exception ;
	public List<GroupModal> fetchBranchByGroupIdList(Integer countryId, Integer groupId) throws Exception ;
	/**
	 * Overloaded with fetchCityByCountry(int). A String argument resolves to this untyped variant,
	 * and an int resolves to the typed variant below.
	 */
	public List fetchCityByCountry(String countryId) throws Exception;
	public List fetchAgencyByBranch(String branchData) throws Exception;
	public List<CityBean> fetchCityByCountry(int countryId) throws Exception;
	/**
	 * The stateId and countryId arguments go along with the column name and value, so a uniqueness
	 * check can depend on the parent state and country as well as on the value itself.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue, int stateId, int countryId) throws Exception;
	public void deleteFromChildTableRegion(int regionId)throws Exception;
	public List<GroupModal> fetchGroup() throws Exception;
	/**
	 * GeoLocationManager.getCountryNameById does not call this method; it loads a CountryBean
	 * through fetchObjectById instead.
	 */
	public String getCountryNameById(Integer orgId) throws Exception;
	public List<Object> fetchAllCountryBranchAgency() throws Exception;
	public List fetchAllAgency(String OrgIdList) throws Exception;

	public List<Object> fetchCountryStateCity() throws Exception;

	public List<GroupModal> fetchOperatingCountry() throws Exception;

	public void saveIataCountryList(IataCountryBean iataCountryBean) throws Exception;

    public void saveIataCityList(IataCityBean iataCityBean) throws Exception;

    public List<Object> fetchMappedPosCountries() throws Exception;

	public List getAirportsByCities( String cityBeans) throws Exception;

	public List<GroupModal> fetchAgencyList() throws Exception;

	public List<User> fetchAgentsList(String groupIdList) throws Exception;

	public List fetchOrganizationType(Integer groupId) throws Exception;

	public List<User> fetchGroupId(String agentId) throws Exception;
	
	public List<UserGroupMappingModel> fetchUserId(String agentId) throws Exception;

	public List fetchUser(String agentList) throws Exception;

	public List<User> fetchUserType(String orgType) throws Exception;
	/**
	 * Takes the same filter bean type as searchCountry, so one bean can drive both the result list
	 * and its total count. The state, city and region count methods below follow the same pattern.
	 */
	public long getCountrySearchCount(CountryBean countryBean) throws Exception;

	public long getStateSearchCount(StateBean stateBean) throws Exception;

	public long getCitySearchCount(CityBean cityBean) throws Exception;

	public long getRegionSearchCount(RegionBean regionBean) throws Exception;

	public List<Object> fetchAllActiveBranchAgency() throws Exception;
	public List<Object> getGroupListBySql(List<Object> groupList) throws Exception;
	public List<User> fetchTotalAgentsList() throws Exception;

	public List<Object> getGroupByUser(Integer userId)throws Exception;

	public List<Object> fetchCountryAllBranchAllAgency() throws Exception;

    public List<CityBean> fetchCityNameSbd(StringBuilder sbd)throws Exception;

	public List<CountryBean> fetchCountryNew() throws Exception;

	/**
	 * Arguments bind by position, so the manager's countryID, branchID and agencyID arrive here as
	 * registrationID, countryId and countryCode.
	 */
	public void fetchAndMapAirline(int registrationID, int countryId, int countryCode) throws Exception;

	public List<CityBean> fetchCityNameSbdNew() throws Exception;

	 List<GroupModal> fetchGroupIdByOrg(String groupCode) throws Exception;

	public List<GroupModal> fetchBranchByGroupIdListNew(List<Integer> groupId, Integer groupType) throws Exception;

	List<Object> getAssignBranchCountryByUserId(UserSessionBean bean) throws Exception;

	public String getGroupNameByGroupId(int groupId) throws Exception;
}
