/*
 * Spring component that serves geographic and organisation lookups by forwarding almost every call
 * to the injected GeoLocationDao and returning its result as is. Listing currencies is the one
 * operation sent to CurrencyManager instead. The three name-by-id helpers at the end are the only
 * methods with logic of their own: each loads an entity through the DAO's generic fetchObjectById,
 * reads its name, and returns an empty string when the entity is missing or the lookup throws. The
 * class keeps no state beyond its two injected collaborators.
 */
package com.tt.ts.geolocations.manager;

import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.geolocations.dao.GeoLocationDao;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.IataCityBean;
import com.tt.ts.geolocations.model.IataCountryBean;
import com.tt.ts.geolocations.model.RegionBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.staff.model.UserGroupMappingModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GeoLocationManager {

	/**
	 * Target of every delegating method except getCurrencyList. If the class is built outside
	 * Spring this stays null, and each call then fails with a NullPointerException.
	 */
	@Autowired
	private GeoLocationDao geolocationDao;

	/**
	 * Used only by getCurrencyList.
	 */
	@Autowired
	private CurrencyManager currencyManager;

	public int saveRegion(RegionBean regionBean) throws Exception {
		return this.geolocationDao.saveRegion(regionBean);

	}

	public int saveCountry(CountryBean countryBean) throws Exception {
		return this.geolocationDao.saveCountry(countryBean);

	}

	public int saveCity(CityBean cityBean) throws Exception {
		return this.geolocationDao.saveCity(cityBean);
	}

	public int saveState(StateBean stateBean) throws Exception {
		return this.geolocationDao.saveState(stateBean);
	}

	/**
	 * Despite the parameter name, the id refers to whatever entity type obj selects, not only to
	 * countries.
	 */
	public Object fetchObjectById(int countryId, Class<?> obj) throws Exception {

		return this.geolocationDao.fetchObjectById(countryId, obj);

	}

	public List<RegionBean> searchRegion(RegionBean regBean) throws Exception {

		return this.geolocationDao.searchRegion(regBean);
	}

	public List<CountryBean> searchCountry(CountryBean countryBean2) throws Exception {

		return geolocationDao.searchCountry(countryBean2);
	}

	public List<StateBean> searchState(StateBean stateModal) throws Exception {

		return this.geolocationDao.searchState(stateModal);
	}

	public List<CityBean> searchCity(CityBean cityModal) throws Exception {

		return this.geolocationDao.searchCity(cityModal);
	}

	public List<RegionBean> fetchRegion() throws Exception {

		return this.geolocationDao.fetchRegion();
	}

	public List<CountryBean> fetchCountry() throws Exception {

		return this.geolocationDao.fetchCountry();
	}

	public List<StateBean> fetchState() throws Exception {

		return this.geolocationDao.fetchState();
	}

	public List<CityBean> fetchCity() throws Exception {

		return this.geolocationDao.fetchCity();
	}

	public void updateRegion(RegionBean regionBean) throws Exception {

		this.geolocationDao.updateRegion(regionBean);

	}

	public void updateCountry(CountryBean countryBean) throws Exception {
		this.geolocationDao.updateCountry(countryBean);
	}

	public void updateCity(CityBean cityBean) throws Exception {
		this.geolocationDao.updateCity(cityBean);
	}

	public void updateState(StateBean stateBean) throws Exception {
		this.geolocationDao.updateState(stateBean);
	}

	public List<RegionBean> getCountryList(int regionId) throws Exception {
		return this.geolocationDao.getCountryList(regionId);
	}

	public List<StateBean> getStateListbyCountry(int countryId) throws Exception {
		return this.geolocationDao.getStateListbyCountry(countryId);
	}

	public List<CityBean> getCityListbyStateId(int stateId) throws Exception {
		return geolocationDao.getCityListbyStateId(stateId);
	}

	/**
	 * The manager's name differs from the DAO method it calls, fetchBranchListByCountry; the
	 * String is forwarded untouched.
	 */
	public List fetchBranchListByCountryList(String countryData) throws Exception {
		return geolocationDao.fetchBranchListByCountry(countryData);
	}
	
	/**
	 * The DAO returns a raw List, and returning it as List<GroupModal> is an unchecked conversion.
	 * An element of another type only fails later, where it is read as a GroupModal.
	 */
	public List<GroupModal> fetchBranchList(Integer countryId, Integer groupId) throws Exception {
		return geolocationDao.fetchBranchList(countryId, groupId);
	}
	public List<GroupModal> fetchBranchByGroupIdList(Integer countryId, Integer groupId) throws Exception {
		return geolocationDao.fetchBranchByGroupIdList(countryId, groupId);
	}

	/**
	 * A String argument reaches the DAO's raw-List overload. The int overload below returns typed
	 * CityBean results.
	 */
	public List fetchCityByCountry(String country) throws Exception {
		return geolocationDao.fetchCityByCountry(country);
	}
	
	public List fetchAgencyByBranch(String branch) throws Exception {
		return geolocationDao.fetchAgencyByBranch(branch);
	}

	public List<CityBean> fetchCityByCountry(int countryId) throws Exception {
		return geolocationDao.fetchCityByCountry(countryId);
	}

	public boolean checkUniqueColumn(String columnName, String columnValue, int stateId, int countryId) throws Exception {
		return geolocationDao.checkUniqueColumn(columnName, columnValue, stateId, countryId);
	}

	public List<GroupModal> fetchGroup() throws Exception {
		return geolocationDao.fetchGroup();
	}

	public void deleteFromChildTableRegion(int regionId) throws Exception {
		geolocationDao.deleteFromChildTableRegion(regionId);

	}

	public List<Object> fetchAllCountryBranchAgency() throws Exception {
		return geolocationDao.fetchAllCountryBranchAgency();
	}

	public List fetchAllAgency(String OrgIdList) throws Exception {
		return geolocationDao.fetchAllAgency(OrgIdList);
	}

	public List<Object> fetchCountryStateCity() throws Exception {
		return geolocationDao.fetchCountryStateCity();
	}

	/**
	 * Public name differs from the DAO call, fetchOperatingCountry.
	 */
	public List<GroupModal> getOperatingCountryList() throws Exception {
		return geolocationDao.fetchOperatingCountry();
	}
	public void saveIataCountryList(IataCountryBean iataCountryBean) throws Exception {
		 this.geolocationDao.saveIataCountryList(iataCountryBean);
	}

	public void saveIataCityList(IataCityBean iataCityBean) throws Exception {
		 this.geolocationDao.saveIataCityList(iataCityBean);
	}

	public List<Object> getMappedPosCountryList() throws Exception {
		List<Object> mappedPosCountryList = this.geolocationDao.fetchMappedPosCountries();
		return mappedPosCountryList;
	}

	/**
	 * Only method that does not touch the DAO; the list comes straight from
	 * CurrencyManager.fetchCurrency.
	 */
	public List<CurrencyBean> getCurrencyList() throws Exception {
		List<CurrencyBean> currencyList = this.currencyManager.fetchCurrency();
		return currencyList;
	}

	public List fetchAirportsByCities(String cityList) throws Exception {
		return geolocationDao.getAirportsByCities(cityList);
	}

	public List<GroupModal> fetchAgencyList() throws Exception {
		return geolocationDao.fetchAgencyList();
	}

	public List<User> fetchAgentsList(String groupIdList)  throws Exception{
		return geolocationDao.fetchAgentsList(groupIdList);
	}

	/**
	 * The int is autoboxed to the Integer the DAO expects, so no null group id can reach the DAO
	 * through this method.
	 */
	public List fetchOrganizationType(int groupId)throws Exception {
		return geolocationDao.fetchOrganizationType(groupId);
	}

	/**
	 * The DAO declares List<User>, but the list is exposed here as a raw List, so callers lose the
	 * element type.
	 */
	public List fetchGroupId(String agentId)throws Exception {
		return geolocationDao.fetchGroupId(agentId);	
	}

	public List<UserGroupMappingModel> fetchUserId(String agentId)throws Exception {
		return geolocationDao.fetchUserId(agentId);
	}

	/**
	 * The reverse of fetchGroupId: the DAO returns a raw List that is exposed here as List<User>
	 * without checking the elements.
	 */
	public List<User> fetchUser(String agentList)throws Exception {
		return geolocationDao.fetchUser(agentList);
	}

	public List fetchUserType(String orgType)throws Exception {
		return geolocationDao.fetchUserType(orgType);
	}
	/**
	 * Pass the same CountryBean used for searchCountry so the count matches the filtered list. The
	 * three count methods below follow the same pairing.
	 */
	public long getTotalCountrySearchCount(CountryBean countryBean)throws Exception {
		return geolocationDao.getCountrySearchCount(countryBean);
	}
	
	public long getTotalStateSearchCount(StateBean stateBean)throws Exception {
		return geolocationDao.getStateSearchCount(stateBean);
	}
	
	public long getTotalCitySearchCount(CityBean cityBean)throws Exception {
		return geolocationDao.getCitySearchCount(cityBean);
	}
	
	public long getTotalRegionSearchCount(RegionBean regionBean)throws Exception {
		return geolocationDao.getRegionSearchCount(regionBean);
	}

	public List<Object> fetchActiveBranchAgency()throws Exception {
		return geolocationDao.fetchAllActiveBranchAgency();
	}
	public List<Object> getGroupsBySql(List<Object> groupId)throws Exception{
		return geolocationDao.getGroupListBySql(groupId);
	}
	public List<User> fetchTotalAgentsList()throws Exception {
		return geolocationDao.fetchTotalAgentsList();
	}

	public List<Object> getGroupByUser(Integer userId) throws Exception{
		return geolocationDao.getGroupByUser(userId);
	}
	
	public List<Object> fetchCountryAllBranchAllAgency() throws Exception {
		return geolocationDao.fetchCountryAllBranchAllAgency();
	}

	/**
	 * The StringBuilder object itself is passed, not a String copy, so any change the DAO makes to
	 * it is visible to the caller afterwards.
	 */
	public List<CityBean> fetchCityNameSbd(StringBuilder sbd) throws Exception {
		return geolocationDao.fetchCityNameSbd(sbd);
	}

	public List<CountryBean> fetchCountryNew() throws Exception {
		return geolocationDao.fetchCountryNew();
	}

	/**
	 * Arguments are forwarded by position. The DAO names its parameters registrationID, countryId
	 * and countryCode, so countryID goes into registrationID, branchID into countryId and agencyID
	 * into countryCode.
	 */
	public void fetchAndMapAirline(int countryID,int branchID,int agencyID) throws Exception {
		geolocationDao.fetchAndMapAirline(countryID,branchID,agencyID);
	}

	public List<CityBean> fetchCityNameSbdNew() throws Exception {
		return geolocationDao.fetchCityNameSbdNew();
	}
	
	/**
	 * The page number is forwarded as a String with no parsing here, so a non-numeric value
	 * reaches the DAO unchanged.
	 */
	public List<CityBean> fetchCityByPageNo(String currentPageNo) throws Exception {
		return geolocationDao.fetchCityByPageNo(currentPageNo);
	}
	
	public List<CityBean> fetchCityByPageNoWithSearchStr(String currentPageNo, String searchStr) throws Exception {
		return geolocationDao.fetchCityByPageNoWithSearchStr(currentPageNo, searchStr);
	}
	
	public List<GroupModal> fetchGroupIdByOrg(String groupCode) throws Exception{
		return geolocationDao.fetchGroupIdByOrg(groupCode);
	}

	public List<GroupModal> fetchBranchByGroupIdListNew(List<Integer> groupId, Integer groupType) throws Exception {
		return geolocationDao.fetchBranchByGroupIdListNew(groupId, groupType);
	}
	
	

	/**
	 * Builds the name from the entity rather than calling the DAO's getCountryNameById. Any
	 * exception inside the try, including a ClassCastException if the DAO returns another type,
	 * leaves the result as "". For example, id 5 with no matching row gives a null bean and
	 * returns "", while a found bean returns its getCountryName value, which may itself be null.
	 */
	public String getCountryNameById(int id) throws Exception {
		String countryName = "";
		try{
			CountryBean bean= (CountryBean) geolocationDao.fetchObjectById(id, CountryBean.class);
			if(bean!=null) {
				countryName = bean.getCountryName();
			}
		}catch (Exception e) {
			// lookup failures fall back to an empty name
		}
		return countryName;
	}
	
	/**
	 * Same fallback rules as getCountryNameById, applied to StateBean and getStateName: a missing
	 * row or any exception yields "".
	 */
	public String getStateNameById(int id) throws Exception {
		String stateName = "";
		try{
			StateBean bean= (StateBean) geolocationDao.fetchObjectById(id, StateBean.class);
			if(bean!=null) {
				stateName = bean.getStateName();
			}
		}catch (Exception e) {
			// lookup failures fall back to an empty name
		}
		return stateName;
	}
	
	/**
	 * Same fallback rules, applied to CityBean and getCityName. Callers cannot tell a failed
	 * lookup apart from a city whose name is really empty.
	 */
	public String getCityNameById(int id) throws Exception {
		String cityName = "";
		try{
			CityBean bean= (CityBean) geolocationDao.fetchObjectById(id, CityBean.class);
			if(bean!=null) {
				cityName = bean.getCityName();
			}
		}catch (Exception e) {
			// lookup failures fall back to an empty name
		}
		return cityName;
	}

	/**
	 * The whole session bean goes to the DAO, which chooses which user fields to filter on.
	 */
	public List<Object> getAssignBranchCountryByUserId(UserSessionBean bean) throws Exception {
		return geolocationDao.getAssignBranchCountryByUserId(bean);

	}

	public String getGroupNameByGroupId(int id) throws Exception{
		return geolocationDao.getGroupNameByGroupId(id);
	}
}
