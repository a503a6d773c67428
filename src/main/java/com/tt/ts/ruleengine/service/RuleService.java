/*
 * Creates, edits, copies, approves, fetches and searches rule records through RuleManager,
 * wrapping each result in a ResultBean. Write paths stamp audit fields from a UserSessionBean,
 * point each criteria element back at its parent rule, and save with saveUpdateRule. When the
 * saved rule comes back with a positive id, they pass its rule group id to
 * SimulationRuleService.processRuleTextToProduct. Exceptions are caught, logged through TTLog, and
 * reported as an error code plus a localized message from the ApplicationResources bundle. Search
 * and count calls first narrow the criteria to the logged-in user held in the injected
 * HttpSession.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.services.GroupService;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component("RuleService")
public class RuleService {
	@Autowired
	@Qualifier("RuleManager")
	RuleManager ruleManager;

	@Autowired
	OrganizationManager organizationManager;

	@Autowired
	GeoLocationManager geoLocationManager;

	@Autowired
	SimulationRuleService simulationRuleService;

	@Autowired
	GroupService groupService;

	/**
	 * Read only by tweeksAsPerLoggedInUser, which takes the UserSessionBean from its
	 * "LOGGEDIN_USER" attribute.
	 */
	@Autowired
	HttpSession session;

	/**
	 * Bundle base name that every catch block uses to turn its error code into a message for the
	 * current Spring locale.
	 */
	private final static String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * Audit fields are set only when a session bean is given; without one, only the creation and
	 * modification times are stamped before saving.
	 */
	public ResultBean createRule(Rules rules, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			if (sessionBean != null) {
				/* create rules */
				rules.setLastUpdatedBy(sessionBean.getUserId());
				rules.setSiteId(sessionBean.getSiteId());
				rules.setCreatedBy(sessionBean.getUserId());

				// A user of type 1, or one with no approval id, gets approver 0; any other type
				// uses the session's approval id. For example, type 2 with approval id 7 gives 7.
				rules.setApprovalUserId(
						(sessionBean.getUserType() != 1 && sessionBean.getApprovalId() != null ? sessionBean.getApprovalId()
								: 0));
				// A newly created rule always starts at approval status 0, whatever the caller
				// sent.
				rules.setApprovalStatus(0);
				rules.setClientIpAddress(sessionBean.getClientIp());
			}
			rules.setCreationTime(new Date());
			rules.setLastModTime(new Date());

			List<RuleCriteriaElements> ruleCriteriaList = rules.getRuleCriteriaElementList();
			// Each criteria element gets a back-reference to this rule so the children are
			// persisted with their parent in the single save below.
			if (ruleCriteriaList != null && !ruleCriteriaList.isEmpty()) {
				for (RuleCriteriaElements ruleCriteriaEle : ruleCriteriaList) {
					ruleCriteriaEle.setRules(rules);
				}
			}
			Rules rule = ruleManager.saveUpdateRule(rules);

			// reprocess the rule group once the rule has been saved
			if (rule != null && rule.getRulesUid() != null && rule.getRulesUid() > 0) {
				// Reprocessing runs only after a save that returned a rule with a positive id; a
				// null or unsaved result skips it.
				simulationRuleService.processRuleTextToProduct(rule.getRuleGroupId());
			}

			resultBean.setResultObject(rule);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			// On failure the result object is left unset, and code TSRULE1000 is shared with
			// saveupdateRuleBean.
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}

		return resultBean;
	}

	/**
	 * A null rule skips all work and returns a ResultBean that this method has not filled in.
	 */
	public ResultBean editRules(Rules rules, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// The rule's existing child rows are deleted first, using id 0 when the id is null or
			// not positive, so that the submitted criteria list replaces them on save.
			if (rules != null) {
				/* delete the rule child table records first. */
				ruleManager
						.deleteRuleChildTableListItem((rules.getRulesUid() != null && rules.getRulesUid() > 0 ? rules.getRulesUid()
								: 0));
				if (sessionBean != null) {
					rules.setLastUpdatedBy(sessionBean.getUserId());
					rules.setApprovalUserId(sessionBean.getApprovalId());
					rules.setClientIpAddress(sessionBean.getClientIp());
				}
				rules.setLastModTime(new Date());

				// The approval branches are checked in order. A type 2 user always records the
				// approval date and approver. Other users do so only when approval status is above
				// 0 and the third "#"-separated displayRights segment is "true". Status becomes 1
				// only when approval status is 1. For example, rights "a#b#true" with approval
				// status 2 gives status 0. If the earlier checks pass and displayRights has fewer
				// than three segments, the split index throws and the edit is reported as
				// TSRULE1001.
				if (sessionBean != null && sessionBean.getUserType() == 2) {
					rules.setApprovalDate(new Date());
					rules.setApprovalBy(sessionBean.getUserId());
					rules.setStatus(
							(rules.getApprovalStatus() != null && rules.getApprovalStatus() == 1 ? rules.getApprovalStatus() : 0));

				} else if ((sessionBean != null && sessionBean.getUserType() != 2) && rules.getApprovalStatus() != null
						&& rules.getApprovalStatus() > 0 &&
						/* check status AND the third display rights flag */
						(rules.getDisplayRights() != null && !rules.getDisplayRights().isEmpty()) &&
						("true".equals(rules.getDisplayRights().split("#")[2]))) {

					rules.setApprovalDate(new Date());
					rules.setApprovalBy(sessionBean.getUserId());
					rules.setStatus(
							(rules.getApprovalStatus() != null && rules.getApprovalStatus() == 1 ? rules.getApprovalStatus() : 0));

				} else if ((sessionBean != null && sessionBean.getUserType() != 2) && (rules.getDisplayRights() != null &&
						!rules.getDisplayRights().isEmpty()) &&
						("true".equals(rules.getDisplayRights().split("#")[1]))) {
					rules.setApprovalUserId(rules.getApprovalUserId());

				}

				// The criteria elements are relinked to the rule here, just as in createRule,
				// before saving.
				List<RuleCriteriaElements> ruleCriteriaList = rules.getRuleCriteriaElementList();
				if (ruleCriteriaList != null && !ruleCriteriaList.isEmpty()) {
					for (RuleCriteriaElements ruleCriteriaEle : ruleCriteriaList) {
						ruleCriteriaEle.setRules(rules);
					}
				}
				Rules rule = ruleManager.saveUpdateRule(rules);
				// reprocess the rule group once the rule has been updated
				if (rule != null && rule.getRulesUid() != null && rule.getRulesUid() > 0) {
					// The rule group is reprocessed only when the saved rule has a positive id.
					simulationRuleService.processRuleTextToProduct(rule.getRuleGroupId());
				}
				resultBean.setResultObject(rule);
				resultBean.setIserror(false);
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}

		return resultBean;
	}

	/**
	 * Saves the rule exactly as given: no audit fields are stamped, no children are relinked or
	 * deleted, and approval is untouched. Reprocessing follows the same positive-id rule as the
	 * other saves.
	 */
	public ResultBean saveupdateRuleBean(Rules rules) {
		ResultBean resultBean = new ResultBean();
		try {

			Rules rule = ruleManager.saveUpdateRule(rules);
			/*
			 * reprocess the rule group once the
			 * rule has been saved
			 */
			if (rule != null && rule.getRulesUid() != null && rule.getRulesUid() > 0) {
				simulationRuleService.processRuleTextToProduct(rule.getRuleGroupId());
			}
			resultBean.setResultObject(rule);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}

		return resultBean;
	}

	/**
	 * A null or non-positive id is passed on as 0. If the manager returns null, the ResultBean
	 * comes back without an error flag or result.
	 */
	public ResultBean fetchRuleByid(Integer id) {
		ResultBean resultBean = new ResultBean();
		Rules rule = null;
		try {
			rule = ruleManager.fetchRuleByid((id != null && id > 0 ? id : 0));
			if (rule != null) {
				List<Object[]> groupList = new ArrayList<>();
				List<Object[]> agencyList = new ArrayList<>();
				List<Object[]> branchList = new ArrayList<>();
				List<Object[]> countryList = new ArrayList<>();
				// The country list is fetched once and reused for every country-name lookup below.
				List<CountryBean> countryBeans = geoLocationManager.fetchCountry();

				// Agency is a comma-separated id string such as "12,15". Each segment is parsed
				// and looked up as a group name, and an [id, name] pair is added only when a
				// non-empty name is found. Apostrophes in names become "*", so "A'B" becomes
				// "A*B". A non-numeric segment throws, and the fetch reports TSRULE1002.
				if ((rule.getAgency()) != null && (!rule.getAgency().isEmpty())) {
					String[] grpValue = rule.getAgency().split(",");
					for (int i = 0; i < grpValue.length; i++) {
						Object[] agencyObj = new Object[2];
						agencyObj[0] = grpValue[i];
						String groupName = geoLocationManager
								.getGroupNameByGroupId((grpValue[i] != null && (!grpValue[i].isEmpty())
										? Integer.parseInt(grpValue[i])
										: 0));
						if ((groupName != null) && (!groupName.isEmpty())) {
							agencyObj[1] = groupName.replace("'", "*");
							agencyList.add(agencyObj);
						}

					}

				}
				// Branch ids are expanded the same way as agencies: unnamed ids are dropped and
				// apostrophes become "*".
				if ((rule.getBranch()) != null && (!rule.getBranch().isEmpty())) {

					String[] brnValue = rule.getBranch().split(",");
					for (int i = 0; i < brnValue.length; i++) {
						Object[] brnObj = new Object[2];
						brnObj[0] = brnValue[i];
						String groupName = geoLocationManager
								.getGroupNameByGroupId((brnValue[i] != null && (!brnValue[i].isEmpty())
										? Integer.parseInt(brnValue[i])
										: 0));
						if ((groupName != null) && (!groupName.isEmpty())) {
							brnObj[1] = groupName.replace("'", "*");
							branchList.add(brnObj);
						}

					}

				}

				// Unlike agencies and branches, every country segment is added. The name comes
				// from CommonUtil.getCountryNameById with searchCountryCode "No", and any segment
				// that does not parse aborts the whole fetch.
				if ((rule.getCountry()) != null && (!rule.getCountry().isEmpty())) {
					String[] countryValue = rule.getCountry().split(",");
					for (int i = 0; i < countryValue.length; i++) {
						Object[] countryObj = new Object[2];
						countryObj[0] = countryValue[i];
						CountryBean counBean = new CountryBean();
						counBean.setCountryId(Integer.parseInt(countryObj[0].toString()));
						counBean.setSearchCountryCode("No");
						countryObj[1] = CommonUtil.getCountryNameById(countryBeans, counBean).replace("'", "*");
						countryList.add(countryObj);

					}

				}

				rule.setCountryList(countryList);
				rule.setBranchList(branchList);
				rule.setAgencyList(agencyList);
				// The group list set here is always empty; it is never populated from the rule.
				rule.setGroupList(groupList);

				resultBean.setIserror(false);
				resultBean.setResultObject(rule);
			}

		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}
		return resultBean;

	}

	/**
	 * Returns the rules in the group that are active (status 1) and approved (approval status 1),
	 * and whose end date lies after a cutoff, ordered by last modification time.
	 */
	public ResultBean getRulesByRuleGroup(String ruleGroupId) {
		List<Rules> ruleList = null;
		List<Object> paramList = new ArrayList<Object>();
		ResultBean resultBean = new ResultBean();
		try {
			paramList.add(ruleGroupId);
			// The cutoff is yesterday's date, with hour, minute and second arguments of 0 passed
			// to CommonUtil.changeTime. Rules ending after that instant remain listed.
			Calendar c1 = Calendar.getInstance();
			c1.setTime(new Date());
			c1.add(Calendar.DATE, -1);
			paramList.add(CommonUtil.changeTime(c1.getTime(), 0, 0, 0));
			// The two positional parameters are bound in list order, so the group id must be added
			// before the cutoff date.
			String hql = "select r from Rules r where r.ruleGroupId = ? and r.status = 1 and r.approvalStatus = 1  and ? < r.ruleEndDate order by r.lastModTime";
			ruleList = ruleManager.getRulesByHql(hql, paramList);
			// If the manager returns null, neither the result list nor the error flag is set.
			if (ruleList != null) {
				resultBean.setResultList(ruleList);
				resultBean.setIserror(false);
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}
		return resultBean;

	}

	public ResultBean searchRuleList(Rules rules) {
		ResultBean resultBean = new ResultBean();
		List<Rules> ruleList = null;
		try {
			// The criteria are scoped to the logged-in user's branches or countries before
			// searching, the same way getRuleSearchCount does, so that lists and counts agree.
			rules = tweeksAsPerLoggedInUser(rules);
			ruleList = ruleManager.searchRulesList(rules);
			if (ruleList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(ruleList);
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}
		return resultBean;

	}

	/**
	 * Unlike searchRuleList, no user scoping is applied; the criteria go to the manager unchanged.
	 */
	public ResultBean searchRuleListForDuplicate(Rules rules) {
		ResultBean resultBean = new ResultBean();
		List<Rules> ruleList = null;
		try {
			ruleList = ruleManager.searchRuleListForDuplicate(rules);
			if (ruleList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(ruleList);
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex);
		}
		return resultBean;
	}

	public ResultBean copyRules(Rules rules, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {

			// The source rule is loaded by rulesUidHidden, and only the rule name is taken from
			// the submitted object.
			Rules ruleModal = ruleManager.fetchRuleByid((rules.getRulesUidHidden()));
			if (ruleModal != null) {
				// The rule id and every criteria element id are set to null, and each element is
				// pointed at the loaded rule, so the copy is saved under the new name and times.
				ruleModal.setRulesUid(null);
				ruleModal.setRuleName(rules.getRuleName());
				if (sessionBean != null) {
					ruleModal.setCreatedBy(sessionBean.getUserId());
					ruleModal.setLastUpdatedBy(sessionBean.getUserId());
				}
				ruleModal.setCreationTime(new Date());
				ruleModal.setLastModTime(new Date());
				if (ruleModal.getRuleCriteriaElementList() != null && !ruleModal.getRuleCriteriaElementList().isEmpty()) {
					for (RuleCriteriaElements ruleCriteriaEle : ruleModal.getRuleCriteriaElementList()) {
						ruleCriteriaEle.setRuleCriteriaUid(null);
						ruleCriteriaEle.setRules(ruleModal);
					}
				}

				ruleModal = ruleManager.saveUpdateRule(ruleModal);

				// The new id is returned as resultInteger only when the save yields a positive id;
				// otherwise iserror is not set by this method.
				if (ruleModal != null && ruleModal.getRulesUid() != null && ruleModal.getRulesUid() > 0) {
					simulationRuleService.processRuleTextToProduct(ruleModal.getRuleGroupId());

					resultBean.setIserror(false);
					resultBean.setResultInteger((ruleModal.getRulesUid()));

				}

			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * The rule and session bean must exist and remarkVal must be non-null, since each is
	 * dereferenced directly; any such failure is reported as TSRULE1001.
	 */
	public ResultBean approvalStatusUpdate(Integer ruleId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();

		try {
			Rules rules = ruleManager.fetchRuleByid(ruleId);
			rules.setLastUpdatedBy(userSessionBean.getUserId());
			// Only dataFor equal to "approveRemarks", ignoring case, approves (status 1); anything
			// else, including null, rejects (status 2).
			if ((dataFor != null && !dataFor.isEmpty()) && "approveRemarks".equalsIgnoreCase(dataFor)) {
				rules.setApprovalStatus(1);
			} else {
				rules.setApprovalStatus(2);
			}
			rules.setApprovalRemarks(remarkVal.trim());
			rules.setApprovalDate(new Date());
			rules.setLastModTime(new Date());
			rules.setClientIpAddress(userSessionBean.getClientIp());
			// A session approval id of -1 keeps the rule's current approver; any other value,
			// including null, replaces it.
			if (userSessionBean.getApprovalId() != null && Integer.compare(userSessionBean.getApprovalId(), -1) == 0) {
				rules.setApprovalUserId(rules.getApprovalUserId());
			} else {
				rules.setApprovalUserId(userSessionBean.getApprovalId());
			}
			rules.setApprovalBy(userSessionBean.getUserId());
			// Status follows approval: 1 when approved, 0 when rejected.
			rules.setStatus((rules.getApprovalStatus() != null && rules.getApprovalStatus() == 1 ? rules.getApprovalStatus() : 0));

			rules = ruleManager.saveUpdateRule(rules);

			if (rules != null && (rules.getRulesUid() != null && rules.getRulesUid() > 0)) {
				// reprocess the rule group once the approval status is saved
				simulationRuleService.processRuleTextToProduct(rules.getRuleGroupId());
			}

			// The message reads "Rule Approved Successfully!!" only when the saved approval status
			// is 1; otherwise it reads "Rejected".
			resultBean.setResultString("Rule " + (rules.getApprovalStatus() != null && rules.getApprovalStatus() == 1
					? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * Returns 0 when anything fails, so callers cannot tell an error from an empty search.
	 */
	public int getRuleSearchCount(Rules rules) {
		Integer totalCount = 0;
		try {
			rules = tweeksAsPerLoggedInUser(rules);
			long count = ruleManager.getTotalRulesSearchCount(rules);
			// The long count is parsed back through a string; a value outside the int range fails
			// to parse and falls into the catch, giving 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception ex) {
			TTLog.printStackTrace(20, ex);
		}

		return totalCount;
	}

	/**
	 * Flags submitted country ids that are already used by matching rules. For example, submitting
	 * "4, 9" when an existing rule holds "9,11" builds the set {9, 11}, so only 9 is reported by
	 * name.
	 */
	public ResultBean checkUniqueColumn(Rules rules) {
		ResultBean resultBean = new ResultBean();
		String countryName = "";
		Set countrySet = new HashSet();
		// Splitting happens outside the try block, so a null criteriaLevelValue throws straight to
		// the caller instead of returning a ResultBean. Whitespace around the commas is removed,
		// so the ids compare as plain strings.
		String[] countryArr = rules.getCriteriaLevelValue().split("\\s*,\\s*");
		try {
			List<Rules> ruleList = ruleManager.searchRulesList(rules);
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			if (ruleList != null && !ruleList.isEmpty()) {
				for (Rules ruleModel : ruleList) {
					String[] countryArr1 = ruleModel.getCriteriaLevelValue().split("\\s*,\\s*");
					for (String countryId : countryArr1) {
						countrySet.add(String.valueOf(countryId));
					}
				}
			}
			if (!countrySet.isEmpty()) {
				// Submitted ids are checked in their given order, and each match appends its
				// country name and a comma.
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
				// Drops the trailing comma left by the loop above.
				countryName = countryName.substring(0, countryName.length() - 1);
				// A conflict is reported both as an error and as resultBoolean true, with the
				// fixed code "AlreadyMapped" in place of a bundle lookup.
				resultBean.setIserror(true);
				resultBean.setResultBoolean(true);
				resultBean.setErrorMessage(countryName
						+ " is already mapped.Please remove these countries from existing RuleCancellationCharge Records.");
				resultBean.setErrorCode("AlreadyMapped");

			} else {
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			// This method logs at level 15 with code TSRBDN1003, while the other methods log at
			// level 20.
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Users of type 1 get the criteria back unchanged. For any other user, each assigned
	 * branch/country entry is cast to Object[] and copied in. The copies become the country list
	 * when the rule type is 3, and the group list otherwise. A missing session user throws, and
	 * the calling method catches it.
	 */
	private Rules tweeksAsPerLoggedInUser(Rules rules) {
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		if (Integer.compare(userSessionBean.getUserType(), 1) != 0) {
			List<Object> userMappedBranchCountry = userSessionBean.getUserAssignBranchCountry();
			List<Object[]> groupList = new ArrayList<Object[]>();

			for (Iterator itr = userMappedBranchCountry.iterator(); itr.hasNext();) {
				Object obj[] = (Object[]) itr.next();
				groupList.add(obj);
			}
			if (rules.getRuleType() == 3) {
				rules.setCountryList(groupList);
			} else {
				rules.setGroupList(groupList);
			}
		}

		return rules;
	}

}
