/*
 * Creates, updates, searches, fetches and approves RBD records, and checks that no country is
 * mapped to two of them. The public methods that return a ResultBean catch exceptions and report
 * them through that bean instead of throwing. The bean gets an error code and a localized message
 * looked up in the ApplicationResources bundle. Before an RBD string is stored or searched,
 * sortRbd rewrites its letters in sorted order. On save and update, country mappings are filtered
 * and given a back-reference to their owner. On read, they get names and codes from the
 * geolocation country list, and records get airline names from AirlineService.
 */
package com.tt.ts.rbd.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.rbd.manager.RbdManager;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class RbdService {
	/**
	 * Base name of the resource bundle that turns each error code into a message for the current
	 * request locale.
	 */
	private final static String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	private RbdManager rbdManager;
	@Autowired
	private ContentManager contentManager;
	@Autowired
	private EnumManager enumManager;
	@Autowired
	private AirlineManager airlineManager;
	@Autowired
	private AirlineService airlineService;
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Prepares a new record and hands it to the content manager to create. The record starts with
	 * status 0 and approval status 0, and both audit users come from the session.
	 */
	public ResultBean saveRbd(RbdModel rbdModel, UserSessionBean sessionBean) {

		ResultBean resultBean = new ResultBean();

		// This runs before the try block, so an exception from sortRbd (such as a null RBD type)
		// reaches the caller instead of being turned into an error ResultBean.
		rbdModel.setRbdType(sortRbd(rbdModel.getRbdType()));
		try {
			if (rbdModel != null && rbdModel.getRbdCountryPosMapping() != null
					&& !rbdModel.getRbdCountryPosMapping().isEmpty()) {
				List<RBDCountryPosMapping> rbdCountryPosMappings = rbdModel.getRbdCountryPosMapping();

				List<RBDCountryPosMapping> rbdCountryPosMappingsNew = new ArrayList<RBDCountryPosMapping>();

				for (RBDCountryPosMapping rbdMapping : rbdCountryPosMappings) {
					// Mappings with a null or zero country id are dropped. The back-reference is
					// set because the owner supplies the CONTENT_ID part of each mapping's key.
					if (rbdMapping.getCountryId() != null && rbdMapping.getCountryId() != 0) {
						rbdMapping.setRbdModal(rbdModel);
						rbdCountryPosMappingsNew.add(rbdMapping);
					}
				}

				rbdModel.setRbdCountryPosMapping(rbdCountryPosMappingsNew);
			}
			if (rbdModel != null && sessionBean != null) {
				rbdModel.setCreationTime(new Date());
				rbdModel.setLastModTime(new Date());
				rbdModel.setStatus(0);
				rbdModel.setCreatedBy(sessionBean.getUserId());
				rbdModel.setLastUpdatedBy(sessionBean.getUserId());
				rbdModel.setApprovalStatus(0);
				// The approver id comes from the session for every user type except 1, which gets
				// 0.
				rbdModel.setApprovalUserId(sessionBean.getUserType() != 1
						? sessionBean.getApprovalId() : 0);
				rbdModel.setClientIpAddress(sessionBean.getClientIp());
			}
			contentManager.createContent(rbdModel);
			resultBean.setIserror(false);
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exp1);
		}
		return resultBean;
	}

	/**
	 * Loads the stored record by content id and copies onto it only the non-null airline, cabin,
	 * RBD type and action values. It then applies one of three approval branches and saves the
	 * result. If no record has that id, nothing is saved and iserror is never set.
	 */
	public ResultBean updateRbd(RbdModel rbdBean, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		rbdBean.setRbdType(sortRbd(rbdBean.getRbdType()));
		try {
			RbdModel rbdModel = (RbdModel) contentManager.getContentById(rbdBean.getContentId());
			if (rbdModel != null) {

				if (sessionBean != null) {
					rbdModel.setLastUpdatedBy(sessionBean.getUserId());
					rbdModel.setClientIpAddress(sessionBean.getClientIp());
				}
				rbdModel.setLastModTime(new Date());

				if (rbdBean.getAirlineId() != null)
					rbdModel.setAirlineId(rbdBean.getAirlineId());
				if (rbdBean.getCabinType() != null)
					rbdModel.setCabinType(rbdBean.getCabinType());
				if (rbdBean.getRbdType() != null)
					rbdModel.setRbdType(rbdBean.getRbdType());
				if (rbdBean.getAction() != null)
					rbdModel.setAction(rbdBean.getAction());
				
				// User type 2 records the approval directly. The status becomes 1 only when the
				// approval status sent is 1, and 0 otherwise.
				if (sessionBean != null && sessionBean.getUserType() == 2) {
					rbdModel.setApprovalRemarks(rbdBean.getApprovalRemarks());
					rbdModel.setApprovalStatus(rbdBean.getApprovalStatus());
					rbdModel.setApprovalDate(new Date());
					rbdModel.setApprovalBy(sessionBean.getUserId());
					rbdModel.setStatus((rbdBean.getApprovalStatus() != null
							&& rbdBean.getApprovalStatus() == 1 ? rbdBean.getApprovalStatus() : 0));
				} else if (sessionBean != null && sessionBean.getUserType() != 2 
						&& rbdBean.getApprovalStatus() != null
						&& rbdBean.getApprovalStatus().intValue() > 0 && rbdBean.getDisplayRights() != null
						&& !rbdBean.getDisplayRights().isEmpty()
						&& "true".equals(rbdBean.getDisplayRights().split("#")[2])) {
					// Reached when the user is not type 2, sends an approval status above 0, and
					// the third '#'-separated flag of displayRights is "true" (for example
					// "a#b#true"). If the string has fewer than three parts, split fails and the
					// catch returns TSRBDN1001.
					rbdModel.setApprovalRemarks(rbdBean.getApprovalRemarks());
					rbdModel.setApprovalStatus(rbdBean.getApprovalStatus());
					rbdModel.setApprovalDate(new Date());
					rbdModel.setApprovalBy(sessionBean.getUserId());
					rbdModel.setStatus(rbdBean.getApprovalStatus() != null
							&& rbdBean.getApprovalStatus() == 1 ? rbdBean.getApprovalStatus() : 0);
				} else if (sessionBean != null && sessionBean.getUserType() != 2  
						&& rbdBean.getDisplayRights() != null && !rbdBean.getDisplayRights().isEmpty()
						&& "true".equals(rbdBean.getDisplayRights().split("#")[1])) {
					// Reached when the second displayRights flag is "true". This branch copies the
					// approver id from the request and clears the approval date instead of
					// stamping a new one.
					rbdModel.setApprovalRemarks(rbdBean.getApprovalRemarks());
					rbdModel.setApprovalStatus(rbdBean.getApprovalStatus());
					rbdModel.setApprovalUserId(rbdBean.getApprovalUserId());
					rbdModel.setApprovalDate(null);
					rbdModel.setStatus(0);
					rbdModel.setStatus((rbdBean.getApprovalStatus() != null &&
							rbdBean.getApprovalStatus() == 1 ? rbdBean.getApprovalStatus() : 0));
				}
				// Stored mappings are replaced only when a non-empty list is sent; a null or empty
				// list leaves them unchanged. Unlike saveRbd, this filter keeps country id 0.
				if (rbdBean != null && rbdBean.getRbdCountryPosMapping() != null
						&& !rbdBean.getRbdCountryPosMapping().isEmpty()) {
					List<RBDCountryPosMapping> rbdCountryPosMappings = rbdBean.getRbdCountryPosMapping();
					List<RBDCountryPosMapping> rbdCountryPosMappingsNew = new ArrayList<RBDCountryPosMapping>();

					for (RBDCountryPosMapping rbdMapping : rbdCountryPosMappings) {
						if (rbdMapping.getCountryId() != null) {
							rbdMapping.setRbdModal(rbdBean);
							rbdCountryPosMappingsNew.add(rbdMapping);
						}
					}
					rbdModel.setRbdCountryPosMapping(rbdCountryPosMappingsNew);
				}
				rbdManager.deleteOrUpdateRbd(rbdModel);
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exp1);
		}
		return resultBean;
	}

	/**
	 * Runs the manager search and enriches each hit. Each hit gets its country mappings (one
	 * fetchRBDCountry call per hit), its cabin name from the CABIN enum list and its airline name.
	 * When nothing matches, neither the result list nor iserror is set.
	 */
	public ResultBean searchRbd(RbdModel rbdModel) {
		List<RbdModel> searchRbd = null;
		ResultBean resultBean = new ResultBean();
		if (rbdModel.getRbdType() != null && rbdModel.getRbdType() != "") {
			rbdModel.setRbdType(sortRbd(rbdModel.getRbdType()));
		}
		try {
			searchRbd = rbdManager.searchRbd(rbdModel);
			if (searchRbd != null && !searchRbd.isEmpty()) {
				resultBean.setIserror(false);
				List<EnumModel> cabinType = enumManager.getEnumList("CABIN");

				List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
				for (RbdModel rbModal : searchRbd) {

					List<RBDCountryPosMapping> rbdCountryPosMapping = rbdManager.fetchRBDCountry(rbModal.getContentId());
					if (rbdCountryPosMapping != null && !rbdCountryPosMapping.isEmpty()) {
						for (RBDCountryPosMapping cc : rbdCountryPosMapping) {
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(cc.getCountryId());
							counBean.setSearchCountryCode("No");
							cc.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));

							cc.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, cc.getCountryId()));
						}
						rbModal.setRbdCountryPosMapping(rbdCountryPosMapping);
					}

					rbModal.setCabinTypeName(CommonUtil.getEnumValue(cabinType, rbModal.getCabinType()));
				}
				resultBean.setResultList(searchRbd);
			}

			// The full airline list is fetched once per search and used for a name lookup by
			// airline id on each hit.
			List<AirlineModel> airlineModels = (List<AirlineModel>) airlineService.getAirlinesNew(null)
					.getResultList();
			if (searchRbd != null && !searchRbd.isEmpty()) {
				for (RbdModel bspFlight : searchRbd) {
					bspFlight.setAirlineName(CommonUtil.fetchAirlineName(airlineModels, bspFlight.getAirlineId()));
					resultBean.setIserror(false);
					resultBean.setResultList(searchRbd);
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns an empty ResultBean when no record has this id. Otherwise the country mappings from
	 * fetchRBDCountry are attached to the record even when that list is null or empty, and only a
	 * non-empty list gets country names and codes.
	 */
	public ResultBean fetchRbdById(int rbdId) {
		ResultBean resultBean = new ResultBean();
		try {
			RbdModel rbdModel = (RbdModel) geoLocationManager.fetchObjectById(rbdId, RbdModel.class);
			if (rbdModel == null)
				return resultBean;
			List<RBDCountryPosMapping> rbdCountryPosMapping = rbdManager.fetchRBDCountry(rbdId);

			if (rbdCountryPosMapping != null && !rbdCountryPosMapping.isEmpty()) {
				List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
				for (RBDCountryPosMapping cc : rbdCountryPosMapping) {
					CountryBean counBean = new CountryBean();

					counBean.setCountryId(cc.getCountryId());
					counBean.setSearchCountryCode("No");
					cc.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));

					cc.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, cc.getCountryId()));
				}
			}
			rbdModel.setRbdCountryPosMapping(rbdCountryPosMapping);

			List<AirlineModel> airlineBean = (List<AirlineModel>) airlineService.getAirlinesNew(null)
					.getResultList();
			rbdModel.setAirlineName(CommonUtil.fetchAirlineName(airlineBean, rbdModel.getAirlineId()));

			if (rbdModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(rbdModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * The 26 letters A to Z in alphabetical order, each as a one-character string.
	 */
	public List<String> fetchRBDType() {
		List<String> rbdType = new ArrayList<String>();
		try {
			rbdType.add("A");
			rbdType.add("B");
			rbdType.add("C");
			rbdType.add("D");
			rbdType.add("E");
			rbdType.add("F");
			rbdType.add("G");
			rbdType.add("H");
			rbdType.add("I");
			rbdType.add("J");
			rbdType.add("K");
			rbdType.add("L");
			rbdType.add("M");
			rbdType.add("N");
			rbdType.add("O");
			rbdType.add("P");
			rbdType.add("Q");
			rbdType.add("R");
			rbdType.add("S");
			rbdType.add("T");
			rbdType.add("U");
			rbdType.add("V");
			rbdType.add("W");
			rbdType.add("X");
			rbdType.add("Y");
			rbdType.add("Z");
		} catch (Exception e) {
			TTLog.printStackTrace(16, e);
		}
		return rbdType;
	}

	/**
	 * columnValue4 is a comma-separated list of country ids; the split trims the spaces around
	 * commas, so "5, 12,7" gives 5, 12 and 7. For every record the manager returns, the method
	 * collects its mapped country ids as strings and names each requested id already in use.
	 * Example: existing records map 5 and 7, so the message lists the names for 5 and 7 and the
	 * error code is AlreadyMapped.
	 */
	public ResultBean checkUniqueColumn(int columnValue1, int columnValue2, String columnValue4, String columnValue3) {
		ResultBean resultBean = new ResultBean();
		String countryName = "";
		Set countrySet = new HashSet();
		// This split runs before the try block, so a null country list throws to the caller.
		String[] countryArr = columnValue4.split("\\s*,\\s*");
		try {
			// The bean returned by the manager replaces the local one, so any fields the manager
			// set are carried into the result of this method.
			resultBean = rbdManager.checkUniqueColumn(columnValue1, columnValue2, columnValue3);
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			if (resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()) {
				List<RbdModel> rbdModels = (List<RbdModel>) resultBean.getResultList();
				for (RbdModel rbdModel : rbdModels) {
					List<RBDCountryPosMapping> rbdCountryPosMappings = rbdModel.getRbdCountryPosMapping();
					if (rbdCountryPosMappings != null && !rbdCountryPosMappings.isEmpty()) {
						for (RBDCountryPosMapping rbdCountryPosMapping : rbdCountryPosMappings) {
							countrySet.add(String.valueOf(rbdCountryPosMapping.getCountryId()));
						}
					}
				}
			}
			if (!countrySet.isEmpty()) {
				for (String countryId : countryArr) {
					if (countrySet.contains(countryId)) {

						CountryBean counBean = new CountryBean();
						counBean.setCountryId(Integer.valueOf(countryId));
						counBean.setSearchCountryCode("No");

						countryName = countryName + CommonUtil.getCountryNameById(countryBeans, counBean) + ",";
					}
				}
			}
			if (!countryName.isEmpty()) {
				// Drops the trailing comma added after the last name.
				countryName = countryName.substring(0, countryName.length() - 1);
				resultBean.setIserror(true);
				resultBean.setResultBoolean(true);
				resultBean.setErrorMessage(countryName
						+ " is already mapped.Please remove these countries from existing RBD Records.");
				resultBean.setErrorCode("AlreadyMapped");
			} else {
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Fills in the name and code of each mapping whose country id is above 0. Mappings without a
	 * valid id stay in the list unchanged. The same model is returned on every path, including
	 * after an exception.
	 */
	public RbdModel getUpdatedRbd(RbdModel rbdModel) {
		try {
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List<RBDCountryPosMapping> rbdCountryList = new ArrayList<RBDCountryPosMapping>();
			List<RBDCountryPosMapping> rbdCountry = rbdModel.getRbdCountryPosMapping();
			if (rbdCountry != null && !rbdCountry.isEmpty()) {

				for (RBDCountryPosMapping ac : rbdCountry) {

					if (ac.getCountryId() != null && ac.getCountryId() > 0) {
						CountryBean counBean = new CountryBean();
						counBean.setCountryId(ac.getCountryId());
						counBean.setSearchCountryCode("No");
						ac.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
						ac.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, ac.getCountryId()));
					}
					rbdCountryList.add(ac);
				}
				rbdModel.setRbdCountryPosMapping(rbdCountryList);
				return rbdModel;
			} else
				return rbdModel;
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return rbdModel;
	}

	/**
	 * A dataFor of "approveRemarks" (in any case) gives approval status 1; any other value,
	 * including null, gives 2. The status becomes 1 only on approval. If the record is missing, or
	 * the session bean is null, the resulting exception is caught and reported as TSRBDN1003.
	 */
	public ResultBean approvalStatusUpdate(Integer rbdId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();
		try {

			RbdModel rbdModal = (RbdModel) geoLocationManager.fetchObjectById(rbdId, RbdModel.class);
			rbdModal.setContentId(rbdId);
			rbdModal.setAction("Approval");
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor))

				rbdModal.setApprovalStatus(1);
			else
				rbdModal.setApprovalStatus(2);

			rbdModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			rbdModal.setApprovalDate(new Date());
			rbdModal.setApprovalBy(userSessionBean.getUserId());
			rbdModal.setStatus((rbdModal.getApprovalStatus() != null 
					&& rbdModal.getApprovalStatus() == 1 ? rbdModal.getApprovalStatus() : 0));
			rbdModal.setLastModTime(new Date());
			rbdManager.deleteOrUpdateRbd(rbdModal);
			// For example "RBD Approved Successfully!!" or "RBD Rejected Successfully!!".
			resultBean.setResultString("RBD " + (rbdModal.getApprovalStatus() != null 
					&& rbdModal.getApprovalStatus() == 1 ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
		
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * The Long count is converted through its string form. A null count becomes "null", and a
	 * count beyond int range fails to parse, so in both cases the catch leaves 0 as the result.
	 * The same 0 is returned for any other failure.
	 */
	public int getRBDSearchCount(RbdModel serachRBDModel) {
		Integer totalCount = 0;
		Long count = null;

		try {
			if (serachRBDModel.getRbdType() != null && serachRBDModel.getRbdType() != "") {
				serachRBDModel.setRbdType(sortRbd(serachRBDModel.getRbdType()));
			}
			count = rbdManager.getRBDSearchCount(serachRBDModel);
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Removes the commas, sorts the remaining characters and joins them again with commas, so
	 * "C,A,B" becomes "CAB", then "ABC", then "A,B,C". Duplicates stay ("A,A" gives "A,A") and an
	 * empty string gives "". Spaces are not removed, so "C, A" sorts to " AC" and gives " ,A,C". A
	 * null input throws.
	 */
	public String sortRbd(String strRBD) {
		String strSort = "";
		String output = strRBD.replace(",", "");
		char[] cArray = output.toCharArray();
		Arrays.sort(cArray);
		String sorted = new String(cArray);
		StringBuilder sb = new StringBuilder(sorted);

		for (int i = 0; i < sb.length(); i++) {
			if (i == 0)
				strSort = cArray[i] + "";
			else
				strSort = strSort + "," + cArray[i];
		}
		return strSort;
	}
	
	/**
	 * Passes the model to the manager's updateRBDfData. Failures are only logged, so the caller
	 * cannot tell whether the update happened.
	 */
	public void changeRBDStatus(RbdModel rbdModal) {

		try {
			rbdManager.updateRBDfData(rbdModal);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}

	}
}
