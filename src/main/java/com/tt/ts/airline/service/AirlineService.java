/*
 * Manages airline records for a Spring application: it creates, edits, approves, loads and lists
 * airlines and returns each outcome in a ResultBean or a JSON string. On save and update, the
 * caller's AirlineModel goes through the same normalisation. Each rule gets a 1-based sequence and
 * a back-reference to the airline, null flags become false, and child country, branch and agency
 * entries are filtered and re-parented. Comma-separated country ids are expanded, uploaded images
 * are stored, and then the model is persisted. List methods turn raw Object[] rows back into
 * models, reading them by the column order they request. Failures are caught, logged and reported
 * with a localised message looked up by error code, or as a null JSON string.
 */
package com.tt.ts.airline.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineAgencyModel;
import com.tt.ts.airline.model.AirlineBranchModel;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineImagesModal;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.model.IataAirlineModel;
import com.tt.ts.airline.model.IataAirlineWrapper;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Holds no per-request state: its fields are injected managers and a bundle name, so one instance
 * serves all calls.
 */
@Service
@Component("airlineService")
public class AirlineService {

	/**
	 * Main persistence collaborator: updates, audit, child-list lookups, SQL-backed listings,
	 * counts, uniqueness checks and IATA saves all go through it.
	 */
	@Autowired
	private AirlineManager airlineManager;

	/**
	 * Used only by saveAirline, to create the new record and obtain its generated id.
	 */
	@Autowired
	private ContentManager contentManager;

	/**
	 * Supplies the JOURNEY_TYPE enum list that list methods use to turn a numeric network type
	 * into a display name.
	 */
	@Autowired
	private EnumManager enumManager;

	/**
	 * Besides the country and group lists, it serves as the generic fetch-by-id loader for
	 * AirlineModel in getAirlinesById and approvalStatusUpdate.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private OrganizationManager organizationManager;

	/**
	 * Base name of the resource bundle; every error message is read from it by error code using
	 * the locale of the current request from LocaleContextHolder.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * To create an new airline.
	 * 
	 * @param airlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean saveAirline(AirlineModel airlineModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// With no session, the audit and approval fields are left as the caller set them and
			// the record is still saved with only the two timestamps below.
			if (userSessionBean != null) {
				airlineModel.setCreatedBy(userSessionBean.getUserId());
				airlineModel.setSiteId(userSessionBean.getSiteId());
				airlineModel.setLastUpdatedBy(userSessionBean.getUserId());
				// A new airline always starts with status 0 and approval status 0; it becomes 1
				// only through updateAirline or approvalStatusUpdate.
				airlineModel.setStatus(0);
				airlineModel.setApprovalStatus(0);
				// When the session carries no approval id, 0 is stored instead of null.
				airlineModel.setApprovalUserId(userSessionBean.getApprovalId() != null ? userSessionBean.getApprovalId() : 0);
				airlineModel.setClientIpAddress(userSessionBean.getClientIp());
			}
			airlineModel.setCreationTime(new Date());
			airlineModel.setLastModTime(new Date());

			AirlineCountryModel airlineCountryModel;

			// These three child lists are replaced for every rule inside the loop, so each rule
			// gets its own lists; only airlineRuleListNew gathers results across all rules.
			List<AirlineCountryModel> airlineCountryListNew = new ArrayList<AirlineCountryModel>();
			List<AirlineBranchModel> airlineBranchListNew = new ArrayList<AirlineBranchModel>();
			List<AirlineAgencyModel> airlineAgencyListNew = new ArrayList<AirlineAgencyModel>();
			List<AirlineRuleMapModel> airlineRuleListNew = new ArrayList<AirlineRuleMapModel>();
			List<AirlineRuleMapModel> airlineRuleList = airlineModel.getAirlineRuleList();
			if (airlineRuleList != null && !airlineRuleList.isEmpty()) {
				// Sequences follow input order and are assigned before filtering, so dropped rules
				// leave gaps: for rules A, B, C with B dropped at the end, A keeps 1 and C keeps
				// 3. getAirlinesById later places rules by these numbers.
				int i = 1;
				for (AirlineRuleMapModel rule : airlineRuleList) {
					airlineCountryListNew = new ArrayList<AirlineCountryModel>();
					airlineBranchListNew = new ArrayList<AirlineBranchModel>();
					airlineAgencyListNew = new ArrayList<AirlineAgencyModel>();

					rule.setSequence(i);
					rule.setAirlineModel(airlineModel);
					// Defaulting the flags to false lets the boolean tests below unbox them
					// without a NullPointerException.
					if (rule.getIsDomestic() == null) {
						rule.setIsDomestic(false);
					}
					if (rule.getIsInternational() == null) {
						rule.setIsInternational(false);
					}
					i++;
					
					List<AirlineCountryModel> airlineCountryList = rule.getAirlineCountryList();
					if (airlineCountryList != null && !airlineCountryList.isEmpty()) {
						// Rule types below 3 with the domestic or international flag carry a
						// single id in countryId; entries with no id are dropped and the rest
						// point back to the rule.
						if (rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
							for (AirlineCountryModel airCountry : airlineCountryList) {
								if (airCountry.getCountryId() != null) {
									airCountry.setAirlineRuleModel(rule);
									airlineCountryListNew.add(airCountry);
								}
							}
						} else {
							// Because && binds tighter than ||, this passes for rule type 3 with a
							// positive intValue, or for any rule type with a positive domValue.
							if ((rule.getRuleType() == 3 && rule.getIntValue() != null && rule.getIntValue() > 0)
									|| (rule.getDomValue() != null && rule.getDomValue() > 0)) {
								for (AirlineCountryModel airCountry : airlineCountryList) {
									if (airCountry.getCountryIds() == null || airCountry.getCountryIds().isEmpty()) {
										continue;
									}
									// For example, "5,12" yields two new AirlineCountryModel
									// entries with ids 5 and 12, and the posted entry itself is
									// not kept; "7" reuses the posted entry with countryId 7. A
									// non-numeric id throws NumberFormatException, which ends the
									// save with TSAIRL1000.
									if (airCountry.getCountryIds().contains(",")) {
										String[] arr = airCountry.getCountryIds().split(",");
										if (arr != null && arr.length > 0) {
											for (int j = 0; j < arr.length; j++) {
												if (arr[j] == null) {
													continue;
												}
												airlineCountryModel = new AirlineCountryModel();
												airlineCountryModel.setCountryId(Integer.valueOf(arr[j]));
												airlineCountryModel.setAirlineRuleModel(rule);
												airlineCountryListNew.add(airlineCountryModel);
											}
										}
									} else {
										airCountry.setCountryId(Integer.valueOf(airCountry.getCountryIds()));
										airCountry.setAirlineRuleModel(rule);
										airlineCountryListNew.add(airCountry);
									}
								}
							}
						}
					}
					// branch list for All types
					List<AirlineBranchModel> airlineBranchList = rule.getAirlineBranchList();
					// In saveAirline, a branch is kept whenever it has an id, whatever the rule
					// type or flags; updateAirline also requires one of the flags.
					if (airlineBranchList != null && !airlineBranchList.isEmpty()) {
						for (AirlineBranchModel b : airlineBranchList) {
							if (b.getBranchId() != null) {
								b.setAirlineRuleModel(rule);
								airlineBranchListNew.add(b);
							}
						}
					}
					// Agencies follow the same rule as branches: any entry with an id is
					// re-parented and kept.
					List<AirlineAgencyModel> airlineAgencyList = rule.getAirlineAgencyList();
					if (airlineAgencyList != null && !airlineAgencyList.isEmpty()) {
						for (AirlineAgencyModel a : airlineAgencyList) {
							if (a.getAgencyId() != null) {
								a.setAirlineRuleModel(rule);
								airlineAgencyListNew.add(a);
							}
						}
					}

					// The country list is always replaced, even when empty, so unmatched posted
					// entries never persist. The branch and agency lists are replaced only when
					// non-empty, so if every entry was filtered out the posted list stays as it
					// came.
					if (airlineCountryListNew != null) {
						rule.setAirlineCountryList(airlineCountryListNew);
					}
					if (airlineBranchListNew != null && !airlineBranchListNew.isEmpty()) {
						rule.setAirlineBranchList(airlineBranchListNew);
					}
					if (airlineAgencyListNew != null && !airlineAgencyListNew.isEmpty()) {
						rule.setAirlineAgencyList(airlineAgencyListNew);
					}
					// The same conditions that selected countries decide whether the rule is kept
					// at all; a rule that fails both is dropped with all its children. Here a null
					// rule type is guarded explicitly.
					if (rule.getRuleType() != null && rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
						airlineRuleListNew.add(rule);
					} else {
						if ((rule.getRuleType() != null && rule.getRuleType() == 3 && rule.getIntValue() != null && rule.getIntValue() > 0)
								|| (rule.getDomValue() != null && rule.getDomValue() > 0)) {
							airlineRuleListNew.add(rule);
						}
					}
				}
			}

			// Image Add Start
			if (airlineModel.getImgPath() == null || airlineModel.getImgPath().isEmpty())
				if ((airlineModel.getImagePath() != null && airlineModel.getImagePath().getSize() > 0)) {
					// The logo is uploaded only when no imgPath is set yet and a non-empty file
					// was posted. It is stored under the location configured by key
					// tt.airline.image.file.path, renamed after the airline code, and the returned
					// path goes into imgPath.
					MultipartFile multiPartfile = airlineModel.getImagePath();
					if (multiPartfile != null) {
						byte[] imagesBytes = multiPartfile.getBytes();
						String imagePath = CommonUtil.uploadFileWithChangeName("tt.airline.image.file.path", imagesBytes, multiPartfile,
								airlineModel.getAirlineCode());
						airlineModel.setImgPath(imagePath);
					}
				}

			// Each price-matrix file is uploaded with the name suffix _PM, but
			// setImagePathShowPrice runs once per file, so with three files only the third path
			// remains. Only the first file's size is checked.
			if (airlineModel.getImagePathShowPrice() == null || airlineModel.getImagePathShowPrice().isEmpty())
				if (airlineModel.getImagePathPriceMatrix() != null && airlineModel.getImagePathPriceMatrix().get(0).getSize() > 0) {
					List<MultipartFile> multiPartfileList = airlineModel.getImagePathPriceMatrix();
					if (multiPartfileList != null && multiPartfileList != null && !multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0)
						for (MultipartFile multiPartFile : multiPartfileList) {
							byte[] imagesBytes = multiPartFile.getBytes();
							String imagePath = CommonUtil.uploadFileWithChangeName("tt.airline.image.file.path", imagesBytes, multiPartFile, airlineModel.getAirlineCode() + "_PM");
							airlineModel.setImagePathShowPrice(imagePath);
						}
				}
			// Image Add end

			airlineModel.setAirlineRuleList(airlineRuleListNew);
			// createContent persists the airline together with the filtered rule list and returns
			// the new id, which callers read from resultInteger.
			Integer id = contentManager.createContent(airlineModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To update an existing airline.
	 * 
	 * @param airlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean updateAirline(AirlineModel airlineModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Every edit first resets status to 0; only the two approval branches below can set it
			// back to 1.
			airlineModel.setStatus(0);
			// For user type 2, the edit is approved in place: the approval date and approver are
			// recorded, and status becomes 1 only when approvalStatus is 1.
			if (userSessionBean.getUserType() == 2) {
				airlineModel.setApprovalDate(new Date());
				airlineModel.setApprovalBy(userSessionBean.getUserId());
				airlineModel.setStatus(airlineModel.getApprovalStatus() != null && airlineModel.getApprovalStatus().intValue() == 1 ? airlineModel.getApprovalStatus() : 0);
			} else if (userSessionBean.getUserType() != 2 && airlineModel.getApprovalStatus() != null && airlineModel.getApprovalStatus() > 0 && airlineModel.getDisplayRights() != null && !airlineModel.getDisplayRights().isEmpty()
					&& "true".equals(airlineModel.getDisplayRights().split("#")[2])) {
				// Other users approve in place only when approvalStatus is positive and the third
				// #-separated field of displayRights is "true", as in "a#b#true". A value with
				// fewer than three fields throws, and the update ends with TSAIRL1005.
				airlineModel.setApprovalDate(new Date());
				airlineModel.setApprovalBy(userSessionBean.getUserId());
				airlineModel.setStatus(airlineModel.getApprovalStatus() != null && airlineModel.getApprovalStatus().intValue() == 1 ? airlineModel.getApprovalStatus() : 0);
			} else if (userSessionBean.getUserType() != 2 && airlineModel.getDisplayRights() != null && !airlineModel.getDisplayRights().isEmpty() && "true".equals(airlineModel.getDisplayRights().split("#")[1])) {
				// When only the second #-separated field is "true", the edit just records the
				// session's approval user id, and status stays 0.
				airlineModel.setApprovalUserId(userSessionBean.getApprovalId());
			}
			// The session is read here without a null check, so updateAirline needs a session,
			// unlike saveAirline.
			airlineModel.setLastModTime(new Date());
			airlineModel.setLastUpdatedBy(userSessionBean.getUserId());
			airlineModel.setClientIpAddress(userSessionBean.getClientIp());

			AirlineCountryModel airlineCountryModel;

			List<AirlineCountryModel> airlineCountryListNew = new ArrayList<AirlineCountryModel>();
			List<AirlineBranchModel> airlineBranchListNew = new ArrayList<AirlineBranchModel>();
			List<AirlineAgencyModel> airlineAgencyListNew = new ArrayList<AirlineAgencyModel>();
			List<AirlineRuleMapModel> airlineRuleListNew = new ArrayList<AirlineRuleMapModel>();

			if (airlineModel != null) {
				List<AirlineRuleMapModel> airlineRuleList = airlineModel.getAirlineRuleList();
				if (airlineRuleList != null && !airlineRuleList.isEmpty()) {
					// Rule normalisation matches saveAirline step for step: sequence,
					// back-reference, default flags, country expansion and the keep-or-drop test
					// at the end of the loop.
					int i = 1;
					for (AirlineRuleMapModel rule : airlineRuleList) {
						airlineCountryListNew = new ArrayList<AirlineCountryModel>();
						airlineBranchListNew = new ArrayList<AirlineBranchModel>();
						airlineAgencyListNew = new ArrayList<AirlineAgencyModel>();

						rule.setSequence(i);
						rule.setAirlineModel(airlineModel);
						if (rule.getIsDomestic() == null) {
							rule.setIsDomestic(false);
						}
						if (rule.getIsInternational() == null) {
							rule.setIsInternational(false);
						}
						i++;
						List<AirlineCountryModel> airlineCountryList = rule.getAirlineCountryList();
						if (airlineCountryList != null && !airlineCountryList.isEmpty()) {
							if (rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
								for (AirlineCountryModel airCountry : airlineCountryList) {
									if (airCountry.getCountryId() != null) {
										airCountry.setAirlineRuleModel(rule);
										airlineCountryListNew.add(airCountry);
									}
								}
							} else {
								if ((rule.getRuleType() == 3 && rule.getIntValue() != null && rule.getIntValue() > 0)
										|| (rule.getDomValue() != null && rule.getDomValue() > 0)) {
									for (AirlineCountryModel airCountry : airlineCountryList) {
										if (airCountry.getCountryIds() == null || airCountry.getCountryIds().isEmpty()) {
											continue;
										}
										if (airCountry.getCountryIds().contains(",")) {
											String[] arr = airCountry.getCountryIds().split(",");
											if (arr != null && arr.length > 0) {
												for (int j = 0; j < arr.length; j++) {
													if (arr[j] == null) {
														continue;
													}
													airlineCountryModel = new AirlineCountryModel();
													airlineCountryModel.setCountryId(Integer.valueOf(arr[j]));
													airlineCountryModel.setAirlineRuleModel(rule);
													airlineCountryListNew.add(airlineCountryModel);
												}
											}
										} else {
											airCountry.setCountryId(Integer.valueOf(airCountry.getCountryIds()));
											airCountry.setAirlineRuleModel(rule);
											airlineCountryListNew.add(airCountry);
										}
									}
								}
							}
						}
						// branch list for All types
						List<AirlineBranchModel> airlineBranchList = rule.getAirlineBranchList();
						if (airlineBranchList != null && !airlineBranchList.isEmpty()) {
							for (AirlineBranchModel b : airlineBranchList) {
								// Unlike saveAirline, branches here are kept only when the rule
								// has the domestic or international flag; otherwise the posted
								// list remains because the replacement below is skipped.
								if (b.getBranchId() != null && (rule.getIsDomestic() || rule.getIsInternational())) {
									b.setAirlineRuleModel(rule);
									airlineBranchListNew.add(b);
								}
							}
						}
						List<AirlineAgencyModel> airlineAgencyList = rule.getAirlineAgencyList();
						if (airlineAgencyList != null && !airlineAgencyList.isEmpty()) {
							for (AirlineAgencyModel a : airlineAgencyList) {
								// Agencies are filtered with the same extra flag requirement as
								// branches.
								if (a.getAgencyId() != null && (rule.getIsDomestic() || rule.getIsInternational())) {
									a.setAirlineRuleModel(rule);
									airlineAgencyListNew.add(a);
								}
							}
						}

						if (airlineCountryListNew != null) {
							rule.setAirlineCountryList(airlineCountryListNew);
						}
						if (airlineBranchListNew != null && !airlineBranchListNew.isEmpty()) {
							rule.setAirlineBranchList(airlineBranchListNew);
						}
						if (airlineAgencyListNew != null && !airlineAgencyListNew.isEmpty()) {
							rule.setAirlineAgencyList(airlineAgencyListNew);
						}
						if (rule.getRuleType() != null && rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
							airlineRuleListNew.add(rule);
						} else {
							if ((rule.getRuleType() != null && rule.getRuleType() == 3 && rule.getIntValue() != null && rule.getIntValue() > 0)
									|| (rule.getDomValue() != null && rule.getDomValue() > 0)) {
								airlineRuleListNew.add(rule);
							}
						}
					}
				}

				// Image Update Start
				if (airlineModel.getImgPath() == null || airlineModel.getImgPath().isEmpty())
					if ((airlineModel.getImagePath() != null && airlineModel.getImagePath().getSize() > 0)) {
						MultipartFile multiPartfile = airlineModel.getImagePath();
						if (multiPartfile != null) {
							byte[] imagesBytes = multiPartfile.getBytes();
							String imagePath = CommonUtil.uploadFileWithChangeName("tt.airline.image.file.path", imagesBytes, multiPartfile,
									airlineModel.getAirlineCode());
							airlineModel.setImgPath(imagePath);
						}
					}
				if (airlineModel.getImagePathShowPrice() == null || airlineModel.getImagePathShowPrice().isEmpty())
					if (airlineModel.getImagePathPriceMatrix() != null && airlineModel.getImagePathPriceMatrix().get(0).getSize() > 0) {
						List<MultipartFile> multiPartfileList = airlineModel.getImagePathPriceMatrix();
						if (multiPartfileList != null && multiPartfileList != null && !multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0)
							for (MultipartFile multiPartFile : multiPartfileList) {
								byte[] imagesBytes = multiPartFile.getBytes();
								String imagePath = CommonUtil.uploadFileWithChangeName("tt.airline.image.file.path", imagesBytes, multiPartFile, airlineModel.getAirlineCode() + "_PM");
								airlineModel.setImagePathShowPrice(imagePath);
							}
					}
				// Image Update end

				List<AirlineRuleMapModel> airlineRuleMapModels = new ArrayList<AirlineRuleMapModel>();
				//this list contains airline rule without country list so remove
				for (AirlineRuleMapModel airlineRuleMapModel : airlineRuleListNew)
				{
					// This second filter is unique to updates: a rule whose country list ended up
					// empty is dropped, so a rule carrying only branches or agencies is not
					// written.
					if(airlineRuleMapModel.getAirlineCountryList() != null && !airlineRuleMapModel.getAirlineCountryList().isEmpty())
					{
						airlineRuleMapModels.add(airlineRuleMapModel);
					}
				}
				airlineModel.setAirlineRuleList(airlineRuleMapModels);

				// The write happens first and the audit procedure runs only if it succeeded, since
				// any exception jumps straight to the catch.
				airlineManager.deleteOrUpdateAirline(airlineModel);
				airlineManager.airlineAuditProcedure(airlineModel.getContentId());
				resultBean.setIserror(false);
				// The returned id is the content id the caller supplied, not a newly generated
				// one.
				resultBean.setResultInteger(airlineModel.getContentId());
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve all the available airlines.
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean getAirlines(AirlineModel searchAirlineModel) {
		ResultBean resultBean = new ResultBean();
		try {
			// The search model is passed to the manager unchanged; the filtering it applies is
			// decided there.
			List<AirlineModel> airlineList = airlineManager.getAirlines(searchAirlineModel);
			List<EnumModel> enumModels = enumManager.getEnumList("JOURNEY_TYPE");
			
			// When nothing matches, the error code and message are set but setIserror is not
			// called, so callers must check the list or the code rather than the flag alone.
			if (airlineList != null && !airlineList.isEmpty()) {
				for (AirlineModel airlineModal : airlineList) {
					// The numeric network type is mapped to its JOURNEY_TYPE name for display.
					airlineModal.setNetworkTypeName(com.tt.ts.common.util.CommonUtil.getEnumValue(enumModels, airlineModal.getNetworkType()));
				}
				resultBean.setIserror(false);
				resultBean.setResultList(airlineList);
			} else {
				String errorCode = "TSAIRL1006";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve all the available airlines.
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean getAirlinesNew(AirlineModel searchAirlineModel) {
		ResultBean resultBean = new ResultBean();
		try {
			// The manager returns each row as an Object[] in the order of these column names, and
			// the index reads below depend on it. Adding or reordering a column means changing
			// both places.
			List<Object> paramList = new ArrayList<Object>();
			paramList.add("CONTENT_ID");
			paramList.add("AIRLINE_CODE");
			paramList.add("AIRLINE_NAME");
			paramList.add("NETWORK_TYPE");
			paramList.add("APPROVAL_STATUS");
			paramList.add("STATUS");
			paramList.add("LAST_MOD_TIME");
			paramList.add("AIRLINE_TYPE");
			paramList.add("CREATED_BY");
			paramList.add("LAST_UPDATED_BY");
			List<Object> airlineList = airlineManager.getAirlinesBySql(paramList, searchAirlineModel);
			List<EnumModel> enumModels = enumManager.getEnumList("JOURNEY_TYPE");
			List<AirlineModel> airlineModels = new ArrayList<AirlineModel>();
			AirlineModel airlineModel;
			Object[] object;
			Iterator iterator = airlineList.iterator();
			while (iterator.hasNext()) {
				object = (Object[]) iterator.next();
				// Null or empty rows are skipped rather than turned into blank models.
				if (object == null || object.length <= 0) {
					continue;
				}
				airlineModel = new AirlineModel();
				// Numeric columns are parsed through toString, so any numeric JDBC type works; a
				// null becomes 0, or "" for text.
				airlineModel.setContentId(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
				airlineModel.setAirlineCode(object[1] != null ? object[1].toString() : "");
				airlineModel.setAirlineName(object[2] != null ? object[2].toString() : "");
				airlineModel.setNetworkType(object[3] != null ? Integer.parseInt(object[3].toString()) : 0);
				airlineModel.setNetworkTypeName(com.tt.ts.common.util.CommonUtil.getEnumValue(enumModels, airlineModel.getNetworkType()));
				airlineModel.setApprovalStatus(object[4] != null ? Integer.parseInt(object[4].toString()) : 0);
				airlineModel.setStatus(object[5] != null ? Integer.parseInt(object[5].toString()) : 0);
				// These four columns are cast directly, so they must come back as Date and
				// Integer; another type throws ClassCastException and the call reports TSAIRL1006.
				airlineModel.setLastModTime(object[6] != null ? (Date) object[6] : null);
				airlineModel.setAirlineType(object[7] != null ? (Integer) object[7] : null);
				airlineModel.setCreatedBy(object[8] != null ? (Integer) object[8] : null);
				airlineModel.setLastUpdatedBy(object[9] != null ? (Integer) object[9] : null);
				airlineModels.add(airlineModel);
			}
			if (airlineModels != null && !airlineModels.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(airlineModels);
			} else {
				String errorCode = "TSAIRL1006";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve an available airline by specifying its id.
	 * 
	 * @param airlineId
	 *            Integer
	 * @return ResultBean
	 */
	public ResultBean getAirlinesById(int airlineId) {
		ResultBean resultBean = new ResultBean();
		try {
			// If the id is not found, airlineModel is null: the rule processing is skipped and the
			// result carries neither an object nor an error.
			AirlineModel airlineModel = (AirlineModel) geoLocationManager.fetchObjectById(airlineId, AirlineModel.class);

			List<AirlineCountryModel> airlineCountryListNew = new ArrayList<AirlineCountryModel>();
			// All countries and groups are loaded once and reused to resolve names for every rule,
			// instead of being queried per entry.
			List<CountryBean> cb = geoLocationManager.fetchCountry();
			List<GroupModal> gb = geoLocationManager.fetchGroup();
			List<AirlineRuleMapModel> airlineRuleMapModelList = new ArrayList<AirlineRuleMapModel>();

			if (airlineModel != null && airlineModel.getAirlineRuleList() != null && !airlineModel.getAirlineRuleList().isEmpty()) {
				// Four empty placeholders create slots 0 to 3, so rules with sequences 1 to 4 can
				// be put in place with set below, whatever their loading order.
				airlineRuleMapModelList.add(new AirlineRuleMapModel());
				airlineRuleMapModelList.add(new AirlineRuleMapModel());
				airlineRuleMapModelList.add(new AirlineRuleMapModel());
				airlineRuleMapModelList.add(new AirlineRuleMapModel());

				for (AirlineRuleMapModel rule : airlineModel.getAirlineRuleList()) {
					airlineCountryListNew = new ArrayList<AirlineCountryModel>();
					// Airline country list
					List<AirlineCountryModel> airlineCountryModels = airlineManager.fetchCountryList(rule);
					// Countries are decorated with name and code only under the same rule-type and
					// flag conditions used on save; for other rules the country list comes back
					// empty.
					if (airlineCountryModels != null && !airlineCountryModels.isEmpty() && rule.getRuleType() < 3
							&& (rule.getIsDomestic() || rule.getIsInternational())) {
						for (AirlineCountryModel airlineCountryModel : airlineCountryModels) {
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(airlineCountryModel.getCountryId());
							counBean.setSearchCountryCode("No");
							airlineCountryModel.setCountryName(com.tt.ts.common.util.CommonUtil.getCountryNameById(cb, counBean));
							airlineCountryModel.setCountryCode(com.tt.ts.common.util.CommonUtil.fetchCountryCodebyId(cb, airlineCountryModel.getCountryId()));
							airlineCountryListNew.add(airlineCountryModel);
						}
					} else if ((airlineCountryModels != null && !airlineCountryModels.isEmpty() && rule.getRuleType() == 3
							&& rule.getIntValue() != null && rule.getIntValue() > 0)
							|| (rule.getDomValue() != null && rule.getDomValue() > 0)) {
						for (AirlineCountryModel airlineCountryModel : airlineCountryModels) {
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(airlineCountryModel.getCountryId());
							counBean.setSearchCountryCode("No");
							airlineCountryModel.setCountryName(com.tt.ts.common.util.CommonUtil.getCountryNameById(cb, counBean));
							airlineCountryModel.setCountryCode(com.tt.ts.common.util.CommonUtil.fetchCountryCodebyId(cb, airlineCountryModel.getCountryId()));
							airlineCountryListNew.add(airlineCountryModel);
						}
					}

					// Airline branch list
					List<AirlineBranchModel> airlineBranchModels = airlineManager.fetchAirlineBranchList(rule);
					AirlineBranchModel branch;
					List<AirlineBranchModel> airlineBranchModelsNew = new ArrayList<AirlineBranchModel>();
					if (airlineBranchModels != null && !airlineBranchModels.isEmpty()) {
						if (rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
							Object[] obj;
							// The update clause adds one branch per row, even when column 0 is
							// null. Each row holds the branch model at index 0 and a country id at
							// index 1, and apostrophes in group names are replaced by *.
							for (Iterator iterator = airlineBranchModels.iterator(); iterator.hasNext(); airlineBranchModelsNew.add(branch)) {
								obj = (Object[]) iterator.next();
								branch = new AirlineBranchModel();
								if (obj[0] != null) {
									AirlineBranchModel branchNew = (AirlineBranchModel) obj[0];
									branch.setBranchId(branchNew.getBranchId());
									branch.setBranchName(com.tt.ts.common.util.CommonUtil.getGroupNameById(gb, branchNew.getBranchId()).replaceAll("'", "*"));
								}
								if (obj[1] != null) {
									branch.setCountry(Integer.parseInt(obj[1].toString()));
								}
							}

						}
					}

					// Airline Agency list
					List<AirlineAgencyModel> airAgencyModels = airlineManager.fetchAgencyList(rule);
					List<AirlineAgencyModel> airAgencyModelsNew = new ArrayList<AirlineAgencyModel>();
					if (airAgencyModels != null && !airAgencyModels.isEmpty()) {
						if (rule.getRuleType() < 3 && (rule.getIsDomestic() || rule.getIsInternational())) {
							AirlineAgencyModel agency;
							Object[] obj;
							// Agency rows add a parent group id at index 2; as with branches, each
							// row produces an entry and apostrophes in names become *.
							for (Iterator iterator = airAgencyModels.iterator(); iterator.hasNext(); airAgencyModelsNew.add(agency)) {
								agency = new AirlineAgencyModel();
								obj = (Object[]) iterator.next();
								if (obj[0] != null) {
									AirlineAgencyModel agencyNew = (AirlineAgencyModel) obj[0];
									agency.setAgencyId(agencyNew.getAgencyId());
									agency.setAgencyName(com.tt.ts.common.util.CommonUtil.getGroupNameById(gb, agencyNew.getAgencyId()).replaceAll("'", "*"));
								}
								if (obj[1] != null) {
									agency.setCountry(Integer.parseInt(obj[1].toString()));
								}
								if (obj[2] != null) {
									agency.setParentGroupId(Integer.parseInt(obj[2].toString()));
								}
							}

						}
					}

					// All three lists are replaced, so a rule that fails the conditions is
					// returned with empty children.
					rule.setAirlineCountryList(airlineCountryListNew);
					rule.setAirlineBranchList(airlineBranchModelsNew);
					rule.setAirlineAgencyList(airAgencyModelsNew);

					// For example, rules with sequences 1 and 3 give [r1, empty, r3, empty, ...],
					// and a rule with sequence 6 is appended at index 4 or later, not at index 5.
					if (rule.getSequence() == 1) {
						airlineRuleMapModelList.set(0, rule);
					} else if (rule.getSequence() == 2) {
						airlineRuleMapModelList.set(1, rule);
					} else if (rule.getSequence() == 3) {
						airlineRuleMapModelList.set(2, rule);
					} else if (rule.getSequence() == 4) {
						airlineRuleMapModelList.set(3, rule);
					} else {
						airlineRuleMapModelList.add(rule);
					}
				}
			}
			// The list is padded with empty rules up to 100 entries: after the four placeholders,
			// 96 are added. A list already holding 100 or more is left as it is.
			for (int k = airlineRuleMapModelList.size(); k < 100; k++) {
				airlineRuleMapModelList.add(new AirlineRuleMapModel());
			}

			if (airlineModel != null) {
				// Images are loaded separately by content id and attached alongside the rebuilt
				// rule list.
				List<AirlineImagesModal> airlineImageModels = airlineManager.fetchImageModelList(airlineModel.getContentId());
				airlineModel.setAirlineRuleList(airlineRuleMapModelList);
				airlineModel.setAirlineImagesModals(airlineImageModels);
				resultBean.setIserror(false);
				resultBean.setResultObject(airlineModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * To retrieve all the available airlines in JSON format.
	 * 
	 * @return JSON string of AirlineModel list
	 */
	public String getAirlinesJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			// Get the list of all airlines.
			List<AirlineModel> airlineList = airlineManager.getAirlines(null);
			airlineJson = objMapper.writeValueAsString(airlineList);
		} catch (Exception e) {
			TTLog.error(15, e);
		}
		return airlineJson;
	}

	/**
	 * To retrieve the available airlines in JSON format based on the
	 * search model.
	 * 
	 * @return JSON string of AirlineModel list
	 */
	public String getAirlinesJsonNew(AirlineModel searchAirlineModel) {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<Object> paramList = new ArrayList<Object>();
			// Only four columns are requested here, and AIRLINE_TYPE is parsed through toString
			// rather than cast as in getAirlinesNew.
			paramList.add("CONTENT_ID");
			paramList.add("AIRLINE_CODE");
			paramList.add("AIRLINE_NAME");
			paramList.add("AIRLINE_TYPE");
			List<Object> airlineList = airlineManager.getAirlinesBySql(paramList, searchAirlineModel);
			List<AirlineModel> airlineModels = new ArrayList<AirlineModel>();
			AirlineModel airlineModel;
			Object[] object;
			Iterator iterator = airlineList.iterator();
			while (iterator.hasNext()) {
				object = (Object[]) iterator.next();
				if (object == null || object.length <= 0) {
					continue;
				}
				airlineModel = new AirlineModel();
				airlineModel.setContentId(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
				airlineModel.setAirlineCode(object[1] != null ? object[1].toString() : "");
				airlineModel.setAirlineName(object[2] != null ? object[2].toString() : "");
				airlineModel.setAirlineType(object[3] != null ? Integer.parseInt(object[3].toString()) : 0);
				airlineModels.add(airlineModel);
			}
			airlineJson = objMapper.writeValueAsString(airlineModels);
		} catch (Exception e) {
			TTLog.error(15, e);
		}
		return airlineJson;
	}

	/**
	 * To check the uniqueness of a column
	 * 
	 * @param columnName
	 *            String
	 * @param columnValue
	 *            String
	 * @return ResultBean
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean = new ResultBean();
		try {
			// The manager performs the lookup; the boolean it returns goes into resultBoolean, and
			// its meaning is defined by that method.
			boolean status = airlineManager.checkUniqueColumn(columnName, columnValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns the given model unchanged.
	 */
	public AirlineModel airlineModalNew(AirlineModel airlineModel) {

		return airlineModel;
	}

	/**
	 * To retrieve details of all the available airlines.
	 * 
	 * @return ResultBean
	 */
	public ResultBean fetchAirline() {
		ResultBean resultBean = new ResultBean();
		try {
			// Unlike the other list methods, success neither clears the error flag explicitly nor
			// reports an empty result as an error.
			List<AirlineModel> airlineList = airlineManager.getAirlines(null);
			resultBean.setResultList(airlineList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To approve the existing airline.
	 * 
	 * @param airlineId
	 *            Integer
	 * @param dataFor
	 *            String
	 * @param remarkVal
	 *            String
	 * @param userSessionBean
	 *            UserSessionBean
	 * @return ResultBean
	 */
	public ResultBean approvalStatusUpdate(Integer airlineId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// An unknown id gives null here, and the next line's call then throws, so the method
			// reports TSAIRL1006.
			AirlineModel airlineModal = (AirlineModel) geoLocationManager.fetchObjectById(airlineId, AirlineModel.class);
			airlineModal.setContentId(airlineId);
			airlineModal.setAction("Approval");
			// Only the value approveRemarks, in any letter case, approves with status 1; any other
			// value, including null or empty, rejects with status 2.
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				airlineModal.setApprovalStatus(1);
			} else {
				airlineModal.setApprovalStatus(2);
			}
			airlineModal.setApprovalBy(userSessionBean.getUserId());
			airlineModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			airlineModal.setApprovalDate(new Date());
			airlineModal.setLastModTime(new Date());
			// Status becomes 1 only for an approval; a rejection leaves the airline at 0.
			airlineModal.setStatus(airlineModal.getApprovalStatus() != null && airlineModal.getApprovalStatus().intValue() == 1 ? airlineModal.getApprovalStatus() : 0);
			airlineManager.deleteOrUpdateAirline(airlineModal);
			// The success text is built from the approval status just set, so it reads Approved
			// for 1 and Rejected for 2.
			resultBean.setResultString("Airline " + (airlineModal.getApprovalStatus() != null && airlineModal.getApprovalStatus().intValue() == 1 ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, ex);
		}
		return resultBean;
	}

	/**
	 * To save list of airline iata details.
	 * 
	 * @param iataAirlineWrapper
	 *            IataAirlineWrapper
	 * @return ResultBean
	 */
	public ResultBean saveIataAirlineList(IataAirlineWrapper iataAirlineWrapper) {
		ResultBean resultBean = new ResultBean();
		try {
			// Each entry is saved on its own; an exception stops the loop, and entries already
			// handed to the manager are not undone here.
			for (IataAirlineModel iataAirlineBean : iataAirlineWrapper.getIataAirlineList()) {
				iataAirlineBean.setCreationTime(new Date());
				iataAirlineBean.setLastModifiedTime(new Date());
				airlineManager.saveIataAirlineList(iataAirlineBean);
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve all the available GDS airlines in JSON format.
	 * 
	 * @return JSON string of AirlineModel list
	 */
	public String getGdsAirlinesJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			AirlineModel airlineModel = new AirlineModel();
			// Airline type 1 together with the action GDSAirline serves as the search filter
			// passed on to getAirlinesNew.
			airlineModel.setAirlineType(1);
			airlineModel.setAction("GDSAirline");
			// Get the list of GDS airlines.
			List<AirlineModel> airlineList = (List<AirlineModel>) getAirlinesNew(airlineModel).getResultList();
			airlineJson = objMapper.writeValueAsString(airlineList);
		} catch (Exception e) {
			TTLog.error(15, e);
		}
		return airlineJson;
	}

	/**
	 * Update the Airline details by airline ID.
	 * 
	 * @param airlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean updateAirline(AirlineModel airlineModel) {
		ResultBean resultBean = new ResultBean();
		try {
			// Passes the model straight to the manager, with none of the rule normalisation,
			// approval handling or audit of the two-argument updateAirline.
			airlineManager.updateAirLine(airlineModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve count details of the searched airline(s)
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return Integer
	 */
	public Integer getAirlinesSearchCount(AirlineModel searchAirlineModel) {
		Integer totalCount = 0;
		try {
			Long count = airlineManager.getAirlinesSearchCount(searchAirlineModel);
			// The Long is converted through its string form: a count above Integer.MAX_VALUE, or a
			// null count that prints as "null", throws NumberFormatException, so the method
			// returns 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception ex) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, ex);
		}
		return totalCount;
	}

	/**
	 * To retrieve the LCC and GDS airlines in JSON format.
	 * 
	 * @return JSON string of AirlineModel list
	 */
	public String getLccGdsAirlinesJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			AirlineModel airlineModel = new AirlineModel();
			// Sets the same action as getGdsAirlinesJson but no airline type, and goes through
			// getGLAirlinesNew instead.
			airlineModel.setAction("GDSAirline");
			List<AirlineModel> airlineList = (List<AirlineModel>) getGLAirlinesNew(airlineModel).getResultList();
			airlineJson = objMapper.writeValueAsString(airlineList);
		} catch (Exception e) {
			TTLog.error(15, e);
		}
		return airlineJson;
	}

	/**
	 * To retrieve airlines based on the search option.
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean getGLAirlinesNew(AirlineModel searchAirlineModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			paramList.add("CONTENT_ID");
			paramList.add("AIRLINE_CODE");
			paramList.add("AIRLINE_NAME");
			paramList.add("NETWORK_TYPE");
			paramList.add("APPROVAL_STATUS");
			paramList.add("STATUS");
			paramList.add("LAST_MOD_TIME");
			paramList.add("AIRLINE_TYPE");
			// Uses getCountAirlinesBySql with eight columns; created-by and updated-by are not
			// read, so those fields stay unset.
			List<Object> airlineList = airlineManager.getCountAirlinesBySql(paramList, searchAirlineModel);
			List<EnumModel> enumModels = enumManager.getEnumList("JOURNEY_TYPE");
			List<AirlineModel> airlineModels = new ArrayList<AirlineModel>();
			AirlineModel airlineModel;
			Object[] object;
			Iterator iterator = airlineList.iterator();
			while (iterator.hasNext()) {
				object = (Object[]) iterator.next();
				if (object == null || object.length <= 0) {
					continue;
				}
				airlineModel = new AirlineModel();
				airlineModel.setContentId(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
				airlineModel.setAirlineCode(object[1] != null ? object[1].toString() : "");
				airlineModel.setAirlineName(object[2] != null ? object[2].toString() : "");
				airlineModel.setNetworkType(object[3] != null ? Integer.parseInt(object[3].toString()) : 0);
				airlineModel.setNetworkTypeName(com.tt.ts.common.util.CommonUtil.getEnumValue(enumModels, airlineModel.getNetworkType()));
				airlineModel.setApprovalStatus(object[4] != null ? Integer.parseInt(object[4].toString()) : 0);
				airlineModel.setStatus(object[5] != null ? Integer.parseInt(object[5].toString()) : 0);
				airlineModel.setLastModTime(object[6] != null ? (Date) object[6] : null);
				airlineModel.setAirlineType(object[7] != null ? (Integer) object[7] : null);
				airlineModels.add(airlineModel);
			}
			if (airlineModels != null && !airlineModels.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(airlineModels);
			} else {
				String errorCode = "TSAIRL1006";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * To retrieve the count of available airlines based on the user's role.
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return Integer
	 */
	public Integer getAirlinesSearchCountByUserId(AirlineModel searchAirlineModel) {
		Integer totalCount = 0;
		try {
			Long count = airlineManager.getAirlinesSearchCountByUserId(searchAirlineModel);
			// Same Long-to-Integer conversion as getAirlinesSearchCount: overflow or a null count
			// gives 0 after logging.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception ex) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, ex);
		}
		return totalCount;
	}

	/**
	 * To retrieve details of all the available airlines based on the user's
	 * role.
	 * 
	 * @param searchAirlineModel
	 *            AirlineModel
	 * @return ResultBean
	 */
	public ResultBean getAirlinesListByUserId(AirlineModel searchAirlineModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			// Columns are qualified with the alias AL and the content id is wrapped in Distinct,
			// but the ten positions match getAirlinesNew, so the row mapping below is identical.
			paramList.add("Distinct (AL.CONTENT_ID)");
			paramList.add("AL.AIRLINE_CODE");
			paramList.add("AL.AIRLINE_NAME");
			paramList.add("AL.NETWORK_TYPE");
			paramList.add("AL.APPROVAL_STATUS");
			paramList.add("AL.STATUS");
			paramList.add("AL.LAST_MOD_TIME");
			paramList.add("AL.AIRLINE_TYPE");
			paramList.add("AL.CREATED_BY");
			paramList.add("AL.LAST_UPDATED_BY");
			List<Object> airlineList = airlineManager.getAirlinesListofLogedinUser(paramList, searchAirlineModel);
			List<EnumModel> enumModels = enumManager.getEnumList("JOURNEY_TYPE");
			List<AirlineModel> airlineModels = new ArrayList<AirlineModel>();
			AirlineModel airlineModel;
			Object[] object;
			Iterator iterator = airlineList.iterator();
			while (iterator.hasNext()) {
				object = (Object[]) iterator.next();
				if (object == null || object.length <= 0) {
					continue;
				}
				airlineModel = new AirlineModel();
				airlineModel.setContentId(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
				airlineModel.setAirlineCode(object[1] != null ? object[1].toString() : "");
				airlineModel.setAirlineName(object[2] != null ? object[2].toString() : "");
				airlineModel.setNetworkType(object[3] != null ? Integer.parseInt(object[3].toString()) : 0);
				airlineModel.setNetworkTypeName(com.tt.ts.common.util.CommonUtil.getEnumValue(enumModels, airlineModel.getNetworkType()));
				airlineModel.setApprovalStatus(object[4] != null ? Integer.parseInt(object[4].toString()) : 0);
				airlineModel.setStatus(object[5] != null ? Integer.parseInt(object[5].toString()) : 0);
				airlineModel.setLastModTime(object[6] != null ? (Date) object[6] : null);
				airlineModel.setAirlineType(object[7] != null ? (Integer) object[7] : null);
				airlineModel.setCreatedBy(object[8] != null ? (Integer) object[8] : null);
				airlineModel.setLastUpdatedBy(object[9] != null ? (Integer) object[9] : null);
				airlineModels.add(airlineModel);
			}
			if (airlineModels != null && !airlineModels.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(airlineModels);
			} else {
				String errorCode = "TSAIRL1006";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRL1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

}
