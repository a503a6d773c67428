/*
 * Spring service that wraps AirportManager calls, filling in display names, audit fields and
 * approval state before reading or writing airports and turning failures into ResultBean error
 * codes. Reads join airport rows with city, country and status lists from GeoLocationManager and
 * EnumManager, matched by id through CommonUtil. Writes take a UserSessionBean and stamp user,
 * client IP and timestamps; updateAirport and approvalStatusUpdate set status to 1 only when
 * approvalStatus is 1, else 0. Each method catches Exception from its work, logs it, and returns
 * an error-flagged ResultBean or a null or partial value, so callers check the result rather than
 * catch.
 */
package com.tt.ts.airport.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportCountryMapping;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.model.AirportReqModel;
import com.tt.ts.airport.model.IataAirportModel;
import com.tt.ts.airport.model.IataAirportWrapper;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class AirportService {

	/**
	 * Base name of the resource bundle holding the localized text for the error codes put on
	 * ResultBean; it is resolved per call with the current request locale.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private AirportManager airportManager;

	/**
	 * Supplies the city and country lists used to turn ids into names, and the generic
	 * fetchObjectById used by approvalStatusUpdate.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Supplies the STATUS enum list that maps an airport's numeric status to display text.
	 */
	@Autowired
	private EnumManager enumManager;

	@Autowired
	private SupplierManager supplierManager;

	/**
	 * Returns all airports with airportCheckStatus set to true and each double quote in a name
	 * replaced by a single quote, e.g. O"Hare becomes O'Hare.
	 */
	public ResultBean fetchAirport() {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setIserror(false);
			List<AirportModal> airportModals = airportManager.fetchAirport();
			// A null list skips the loop but is still stored as the result list.
			if (airportModals != null) {
				airportModals.forEach(airport -> {
					airport.setAirportCheckStatus(true);
					// A null airportName throws here, which is caught and turns the whole result
					// into error TSAIRL1004.
					airport.setAirportName(airport.getAirportName().replaceAll("\"", "\'"));
				});
			}
			resultBean.setResultList(airportModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			// Error path shared by most methods: the code goes into the ResultBean and its text is
			// read from ApplicationResources. A missing key throws MissingResourceException out of
			// the catch block.
			String errorCode = "TSAIRL1004";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}

	/**
	 * Runs the search with an empty column list and adds city, country and status names to each
	 * hit. The three reference lists are fetched once per call, not per row.
	 */
	public ResultBean searchAirport(AirportModal airportModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<String> colList = new ArrayList<String>();
			List<CityBean> cityBeans = geoLocationManager.fetchCity();
			List<CountryBean> countryBean = geoLocationManager.fetchCountry();
			List<EnumModel> enumModels = enumManager.getEnumList("STATUS");
			List<AirportModal> searchAirport = airportManager.searchAirport(airportModal, colList);
			for (AirportModal airport : searchAirport) {
				// Probe beans carry just the id and a search flag of "No" for CommonUtil's lookup;
				// a fresh pair is built for each airport.
				CityBean cityBean = new CityBean();
				cityBean.setCityId(airport.getCityId());
				cityBean.setSearchCityCode("No");

				CountryBean counBean = new CountryBean();
				counBean.setCountryId(airport.getCountryID());
				counBean.setSearchCountryCode("No");
				airport.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
				airport.setCountryName(CommonUtil.getCountryNameById(countryBean, counBean));
				airport.setStatusName(CommonUtil.getEnumValue(enumModels, airport.getStatus()));
			}
			resultBean.setIserror(false);
			resultBean.setResultList(searchAirport);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1001";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}

	/**
	 * Returns the match count as Integer, or 0 when the query fails, so an error looks the same as
	 * no matches.
	 */
	public Integer getAirportSearchCount(AirportModal airportModal) {
		Integer totalCount = 0;
		try {
			Long count = airportManager.getAirportSearchCount(airportModal);
			// Converts through a string: a Long of 42 becomes "42" and then 42. A count above
			// Integer.MAX_VALUE, or a null count that yields "null", throws NumberFormatException,
			// which is caught and leaves 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Stamps audit fields from the session and resolves approval state. It then keeps only
	 * mappings with a positive country id, updates through the manager and returns the airport's
	 * own id.
	 */
	public ResultBean updateAirport(AirportModal airportModal, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Status starts at 0 and is raised to 1 only by the approval branches below, when
			// approvalStatus is 1.
			airportModal.setStatus(0);
			if (sessionBean != null) {
				airportModal.setLastUpdatedBy(sessionBean.getUserId());
				airportModal.setClientIpAddress(sessionBean.getClientIp());

				// User type 2 approves directly: the approval date and approver are set, and
				// status follows approvalStatus (1 stays 1, anything else gives 0).
				if (sessionBean.getUserType().intValue() == 2) {
					airportModal.setApprovalDate(new Date());
					airportModal.setApprovalBy(sessionBean.getUserId().intValue());
					airportModal.setStatus(airportModal.getApprovalStatus() != null
							&& airportModal.getApprovalStatus().intValue() == 1
									? airportModal.getApprovalStatus().intValue()
									: 0);
				} else if (sessionBean.getUserType().intValue() != 2
						&& airportModal.getApprovalStatus() != null && airportModal.getApprovalStatus().intValue() > 0
						&& airportModal.getDisplayRights() != null && !airportModal.getDisplayRights().isEmpty()
						&& "true".equals(airportModal.getDisplayRights().split("#")[2])) {
					// Reached when another user type sends a positive approvalStatus and the third
					// '#'-separated displayRights field is "true". For example, "x#false#true" has
					// "true" at index 2, so the approval is recorded as it would be for a type-2
					// user.
					airportModal.setApprovalDate(new Date());
					airportModal.setApprovalBy(sessionBean.getUserId().intValue());
					airportModal.setStatus(airportModal.getApprovalStatus() != null
							&& airportModal.getApprovalStatus().intValue() == 1
									? airportModal.getApprovalStatus().intValue()
									: 0);
				} else if (sessionBean.getUserType().intValue() != 2
						&& airportModal.getDisplayRights() != null && !airportModal.getDisplayRights().isEmpty()
						&& "true".equals(airportModal.getDisplayRights().split("#")[1])) {
					// Reached when only the second displayRights field is "true", e.g.
					// "x#true#false". The session's approval id is stored as the approval user,
					// and status stays 0.
					airportModal.setApprovalUserId(sessionBean.getApprovalId());

				}
			}
			List<AirportCountryMapping> airportCountryMappings = airportModal.getAirportCountryMappings();

			if (airportModal != null && airportCountryMappings != null && !airportCountryMappings.isEmpty()) {
				List<AirportCountryMapping> airportCountryMappingsUpdated = new ArrayList<AirportCountryMapping>();
				// Drops mappings with a null or non-positive country id and points each kept one
				// back at this airport so AIRPORT_ID is filled. For example, ids [5, 0, null]
				// leave only 5.
				for (AirportCountryMapping ac : airportCountryMappings) {
					if (ac.getCountryId() != null && ac.getCountryId() > 0) {
						ac.setAirportModal(airportModal);
						airportCountryMappingsUpdated.add(ac);
					}
				}
				// The filtered list replaces the original; a null or empty list is left as it was.
				airportModal.setAirportCountryMappings(airportCountryMappingsUpdated);
			}
			airportModal.setLastModTime(new Date());
			airportManager.updateAirport(airportModal);
			resultBean.setIserror(false);
			// The id comes from the airport passed in, since the manager's update returns nothing.
			resultBean.setResultInteger(airportModal.getAirportId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1002";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Creates an airport with status and approvalStatus 0 and links every country mapping to it,
	 * without the country-id filter that updateAirport applies.
	 */
	public ResultBean saveAirport(AirportModal airportModal, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			if (sessionBean != null) {
				airportModal.setCreatedBy(sessionBean.getUserId());
				airportModal.setLastUpdatedBy(sessionBean.getUserId());
				airportModal.setSiteId(sessionBean.getSiteId());
				// Users of any type other than 1 get the session's approval id as approver, or 0
				// if it is null; type 1 always gets 0.
				airportModal.setApprovalUserId(sessionBean.getUserType().intValue() != 1
						&& sessionBean.getApprovalId() != null ? sessionBean.getApprovalId().intValue() : 0);
				airportModal.setApprovalStatus(0);
				airportModal.setStatus(0);
				airportModal.setClientIpAddress(sessionBean.getClientIp());
			}
			List<AirportCountryMapping> airportCountryMappings = airportModal.getAirportCountryMappings();
			if (airportCountryMappings != null && !airportCountryMappings.isEmpty()) {
				for (AirportCountryMapping airport : airportCountryMappings) {
					airport.setAirportModal(airportModal);
				}
			}
			airportModal.setCreationTime(new Date());
			airportModal.setLastModTime(new Date());
			airportModal.setAirportCountryMappings(airportCountryMappings);
			airportManager.saveAirport(airportModal);
			resultBean.setIserror(false);
			// Reads the id from the airport after saving; the int returned by the manager's
			// saveAirport is not used.
			resultBean.setResultInteger(airportModal.getAirportId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1003";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Loads one airport, fills its city and country names, and rebuilds its country mappings from
	 * the stored country ids. On any failure it logs and returns what it has so far: null if the
	 * load failed, otherwise a partly filled airport.
	 */
	public AirportModal getAirportById(int id) {
		AirportModal airportModal = null;
		try {
			List<CityBean> cityBeans = geoLocationManager.fetchCity();
			List<CountryBean> countryBean = geoLocationManager.fetchCountry();
			airportModal = airportManager.getAirportById(id);
			CityBean cityBean = new CityBean();
			cityBean.setCityId(airportModal.getCityId());
			cityBean.setSearchCityCode("No");

			CountryBean counBean = new CountryBean();
			counBean.setCountryId(airportModal.getCountryID());
			counBean.setSearchCountryCode("No");
			airportModal.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
			airportModal.setCountryName(CommonUtil.getCountryNameById(countryBean, counBean));
			// Each stored country id becomes a fresh mapping holding only the id and a display
			// name; its airport reference stays unset.
			List<Integer> gruopIdList = airportManager.getAirportCountryMapping(id);
			List<AirportCountryMapping> airportCountryMappingList = new ArrayList<AirportCountryMapping>();
			for (Integer groupId : gruopIdList) {
				AirportCountryMapping airportCountryMap = new AirportCountryMapping();
				airportCountryMap.setCountryId(groupId);
				counBean = new CountryBean();
				counBean.setCountryId(groupId);
				counBean.setSearchCountryCode("No");
				airportCountryMap.setCountryName(CommonUtil.getCountryNameById(countryBean, counBean));
				// Ids with no name in the country list are dropped. For example, ids [3, 99] where
				// only 3 is in the list give one mapping.
				if (airportCountryMap.getCountryId() != null && airportCountryMap.getCountryName() != null
						&& !airportCountryMap.getCountryName().isEmpty()) {
					airportCountryMappingList.add(airportCountryMap);
				}
			}
			airportModal.setAirportCountryMappings(airportCountryMappingList);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return airportModal;
	}

	/**
	 * Serializes the full country list with Jackson; returns null if fetching or writing fails.
	 */
	public String getCountryJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<CountryBean> countryBean = geoLocationManager.fetchCountry();
			airlineJson = objMapper.writeValueAsString(countryBean);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return airlineJson;

	}

	/**
	 * Calls the manager's search with a null filter and null columns and serializes the rows
	 * without the name filling done in searchAirport; returns null on failure.
	 */
	public String getAirportJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airportJson = null;
		try {
			List<AirportModal> airportModel = airportManager.searchAirport(null, null);
			airportJson = objMapper.writeValueAsString(airportModel);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return airportJson;

	}

	/**
	 * Wraps the DAO uniqueness check: the boolean goes into resultBoolean, and a failure gives
	 * error TSAIRP1000.
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = airportManager.checkUniqueColumn(columnName, columnValue);
			resultBean.setResultBoolean(status);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Approves or rejects one airport. A dataFor of "approveRemarks", in any case, sets
	 * approvalStatus 1; any other value, including null, sets 2. Status becomes 1 on approval and
	 * 0 on rejection.
	 */
	public ResultBean approvalStatusUpdate(Integer airportId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();
		try {
			// Loaded through GeoLocationManager's generic lookup by id and class and then cast; a
			// null result throws on the next line and ends in the error branch.
			AirportModal airportModal = (AirportModal) geoLocationManager.fetchObjectById(airportId,
					AirportModal.class);
			airportModal.setAirportId(airportId);
			airportModal.setAction("Approval");
			airportModal.setApprovalBy(userSessionBean.getUserId().intValue());
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				airportModal.setApprovalStatus(1);
			} else {
				airportModal.setApprovalStatus(2);
			}
			// Remarks are trimmed, and null or empty becomes "". For example, "  ok  " is stored
			// as "ok" and "   " as "".
			airportModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			airportModal.setApprovalDate(new Date());
			airportModal.setLastModTime(new Date());
			airportModal.setClientIpAddress(userSessionBean.getClientIp());
			airportModal.setStatus(
					airportModal.getApprovalStatus() != null && airportModal.getApprovalStatus().intValue() == 1
							? airportModal.getApprovalStatus().intValue()
							: 0);
			airportManager.updateAirport(airportModal);
			// Yields "Airport Approved Successfully!!" when approvalStatus is 1, else "Airport
			// Rejected Successfully!!".
			resultBean.setResultString("Airport "
					+ (airportModal.getApprovalStatus() != null && airportModal.getApprovalStatus().intValue() == 1
							? "Approved"
							: "Rejected")
					+ " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Saves IATA records one at a time after stamping creation and modification times. A null list
	 * or any failed save ends the loop with error TSAIRL1003, and records after the failing one
	 * are not attempted.
	 */
	public ResultBean saveIataAirportList(IataAirportWrapper iataAirportWrapper) {
		ResultBean resultBean = new ResultBean();
		try {

			for (IataAirportModel iataAirportBean : iataAirportWrapper.getIataAirportList()) {
				iataAirportBean.setCreationTime(new Date());
				iataAirportBean.setLastModifiedTime(new Date());
				airportManager.saveIataAirportList(iataAirportBean);
			}

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1003";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Passes the airport to the manager unchanged, without the audit, status or mapping handling
	 * that updateAirport applies.
	 */
	public ResultBean updateAirportBean(AirportModal airportModal) {
		ResultBean resultBean = new ResultBean();
		try {
			airportManager.updateAirport(airportModal);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1002";
			String message = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(message);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean getAirportByAirportCode(String airportCode) {
		ResultBean resultBean = new ResultBean();
		try {
			AirportModal airportModal = airportManager.getAirportByAirportCode(airportCode);
			resultBean.setResultObject(airportModal);
			resultBean.setIserror(false);
		} catch (Exception e) {
			// Only the error flag is set here; no error code or message is added, which also holds
			// for fetchAirportConstructorWise.
			resultBean.setIserror(true);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	public ResultBean fetchAirportConstructorWise() {
		ResultBean resultBean = new ResultBean();
		try {
			List<AirportModal> airportModal = airportManager.fetchAirportConstructorWise();
			resultBean.setResultList(airportModal);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Fetches one page of airports and returns it as JSON, or null if anything throws. A null
	 * request leaves the list null, which Jackson writes as the string "null".
	 */
	public String getAirportJsonWithPage(AirportReqModel airportReqModel) {
		ObjectMapper objMapper = new ObjectMapper();
		String airportJson = null;
		try {
			List<AirportModal> airportModel = null;
			if (airportReqModel != null) {
				// A non-empty search string picks the paged search with text; otherwise the plain
				// paged search runs. Both get a null filter and null columns.
				if (airportReqModel.getSearchStr().length() > 0) {
					airportModel = airportManager.searchAirportWithPageNoWithSearchStr(null, null,
							airportReqModel.getPageNo(), airportReqModel.getSearchStr());
				} else {
					airportModel = airportManager.searchAirportWithPageNo(null, null, airportReqModel.getPageNo());
				}
			}
			if (airportModel != null && airportModel.size() > 0) {
				// Every airport is marked checked when isStatus() is true and the type is "src" or
				// "dest" in any case. For example, true with "DEST" marks all rows, and true with
				// "other" marks none.
				if (airportReqModel.isStatus() && airportReqModel.getType().equalsIgnoreCase("src")) {
					airportModel.forEach(airport -> {

						airport.setAirportCheckStatus(true);

					});
				}
				if (airportReqModel.isStatus() && airportReqModel.getType().equalsIgnoreCase("dest")) {
					airportModel.forEach(airport -> {

						airport.setAirportCheckStatus(true);

					});
				}
			}

			airportJson = objMapper.writeValueAsString(airportModel);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return airportJson;

	}

	/**
	 * Returns airports in the DAO's name order, marked checked and with quotes swapped as in
	 * fetchAirport. A failed fetch gives an empty list, a null from the DAO gives null, and a
	 * failure inside the loop returns the fetched list partly changed.
	 */
	public List<AirportModal> getAirportSortByName() {
		List<AirportModal> airportModel = new ArrayList<AirportModal>();
		try {

			airportModel = airportManager.getAirportSortByName();
			if (airportModel != null && airportModel.size() > 0) {
				airportModel.forEach(airport -> {

					airport.setAirportCheckStatus(true);
					airport.setAirportName(airport.getAirportName().replaceAll("\"", "\'"));

				});
			}
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return airportModel;
	}

	/**
	 * Returns the manager's supplier list: an empty list on failure, or null if the manager itself
	 * returns null.
	 */
	public List<SupplierModal> getAirportSupplierList() {
		List<SupplierModal> supplierModalsList = new ArrayList<SupplierModal>();
		try {

			supplierModalsList = supplierManager.getAirportSupplierList();

		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return supplierModalsList;
	}

}
