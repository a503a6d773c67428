/*
 * Builds the portal session bean for a chosen branch or agency and agent, and offers agency,
 * branch, agent and group id lookups for selection screens. setAgencyDetails reads the company row
 * for the selection, loads product and credential results, and hands them to createSession, which
 * finds the user and copies row columns into a new bean stored under AGENT_USER_DETAILS.
 * setBranchAgency copies the selected ids and their names into the forPages session attributes,
 * which prepareSelectedBranchJson reads back as JSON. Most methods log exceptions and return null,
 * zero or an error flag instead of throwing.
 */
package com.tt.nc.login.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.util.UserUtil;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.bookingtab.model.BranchSelectionModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.rest.common.util.CommonUtil;
import com.tt.ts.rest.organization.service.OrganizationService;
import com.tt.ts.staff.model.UserGroupMappingModel;
import com.tt.ts.staff.service.StaffService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgencyDetailService {

	@Autowired
	private StaffService staffService;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private UserManager userManager;
	
	@Autowired
	private GeoLocationService geoLocationService;
	
	/**
	 * A second OrganizationService type from another package, used only by setBranchAgency for
	 * name lookups.
	 */
	@Autowired
	private com.tt.ts.organization.service.OrganizationService organizationService;

	/**
	 * Returns null without touching the session when both branchId and agencyId are null. When
	 * selectedAgentId is null the logged-in user's id stands in for it and orgType becomes Branch;
	 * otherwise orgType is Agency. branchId takes precedence, so the agency path runs only when
	 * branchId is null.
	 */
	public UserSessionBean setAgencyDetails(String branchId, String selectedAgentId, String agencyId,
			com.tt.nc.user.model.session.UserSessionBean userSessionBean, HttpServletRequest request, Boolean quoteStatus) {
		UserSessionBean portalUserSessionBean = null;
		String orgType = "Agency";
		if (selectedAgentId == null) {
			selectedAgentId = String.valueOf(userSessionBean.getUserId());
			orgType = "Branch";
		}
		if (branchId != null || agencyId != null) {
			try {
				ResultBean resultBean = null;
				ResultBean agentTypeBean = null;
				ResultBean productDetail = null;
				ResultBean credentialBean = null;
				String branchGroupId = null;
				int position = 0;
				List<Object> companyDetail = null;

				if (branchId != null) {
					// Branch path: from the first row, column 2 gives the group id used for the
					// product and credential lookups, column 10 the branch code and column 15 the
					// country id, which must parse as an integer.
					resultBean = orgService.getCompanyDetailsById(Integer.parseInt(branchId), 2);
					companyDetail = (List<Object>) resultBean.getResultList();

					if (companyDetail != null && !companyDetail.isEmpty()) {

						Object[] object = (Object[]) companyDetail.get(0);
						branchGroupId = object[2].toString();
						String country = object[15].toString();
						String branchCode = object[10].toString();

						if (branchGroupId != null && !branchGroupId.isEmpty()) {
							productDetail = orgService.getProductById(Integer.parseInt(branchGroupId));
							credentialBean = orgService.getServiceConfigCredential(Integer.parseInt(branchGroupId),
									branchCode, Integer.parseInt(country), orgType);
							portalUserSessionBean = createSession(companyDetail, productDetail, credentialBean,
									position, branchGroupId, branchCode, selectedAgentId, orgType, userSessionBean);
						}
					}
				} else {
					// Agency path: the row is looked up by selectedAgentId, not by the agencyId
					// argument, which is overwritten with column 0 of the row; credentials use the
					// agency code from column 9 instead of the branch code.
					resultBean = orgService.getCompanyDetailsById(Integer.parseInt(selectedAgentId), 3);
					companyDetail = (List<Object>) resultBean.getResultList();

					if (companyDetail != null && !companyDetail.isEmpty()) {
						Object[] object = (Object[]) companyDetail.get(0);
						agencyId = object[0].toString();
						branchGroupId = object[2].toString();
						String country = object[15].toString();
						String agencyCode = object[9].toString();
						String branchCode = object[10].toString();

						// selectedAgentId was defaulted above, so this check passes whenever this
						// path is reached; the result of getAgentType becomes the bean's agent
						// type.
						if (selectedAgentId != null) {
							agentTypeBean = orgService.getAgentType(Integer.parseInt(selectedAgentId));
							position = agentTypeBean.getResultInteger();
							productDetail = orgService.getProductById(Integer.parseInt(agencyId));
							credentialBean = orgService.getServiceConfigCredential(Integer.parseInt(agencyId),
									agencyCode, Integer.parseInt(country), orgType);
							portalUserSessionBean = createSession(companyDetail, productDetail, credentialBean,
									position, agencyId, branchCode, selectedAgentId, orgType, userSessionBean);
						}
					}

				}

				// The country list is serialized to JSON and set as the nationality list only when
				// a bean was built and the list is non-empty.
				ResultBean resultCountry = geoLocationService.fetchCountry();
				if (!resultCountry.getResultList().isEmpty() && portalUserSessionBean != null) {
					String jsonCountry = CommonPortalUtil.convertObjectIntoJson(resultCountry.getResultList());
					if (jsonCountry != null && !jsonCountry.isEmpty()) {
						portalUserSessionBean.setNationalityList(jsonCountry);
					}
				}
				if (portalUserSessionBean != null) {
					portalUserSessionBean.setQuoteStatus(quoteStatus);
				}
				// This runs even when no bean was built, so AGENT_USER_DETAILS is then set to
				// null, which the servlet API treats as removing the attribute.
				if (request != null) {
					request.getSession().setAttribute("AGENT_USER_DETAILS", portalUserSessionBean);
				}
			} catch (Exception e) {
				// On a failure the bean built so far is still returned, but it may lack the
				// nationality list and quote status and is not stored in the session.
				TTLog.printStackTrace(31, e);
			}
		}
		return portalUserSessionBean;
	}

	/**
	 * Fills a new UserSessionBean from one user and the first company row. The user is the single
	 * match of a query built from userid, or, when userid is null, from the first user id mapped
	 * to agenncyId. If the query does not return exactly one user, user stays null, the first
	 * field copy throws, and the catch returns a bean with no fields set.
	 */
	public UserSessionBean createSession(List<Object> companyDetail, ResultBean productDetail,
			ResultBean outputProdSupp, Integer position, String agenncyId, String branchCode, String userid,
			String orgType, com.tt.nc.user.model.session.UserSessionBean userSessionBean) {
		UserSessionBean bean = new UserSessionBean();

		Integer userId = null;
		User user = null;
		try {
			List<User> userList;
			if (userid != null) {
				String hql = UserUtil.preparedQueryByUserID(userid);
				userList = userManager.getUsersByQuery(hql);
			} else {
				List<UserGroupMappingModel> users = geoLocationManager.fetchUserId(agenncyId);
				if (!users.isEmpty())
					userId = users.get(0).getUserId();
				String hql = UserUtil.preparedQueryByUserID(String.valueOf(userId));
				userList = userManager.getUsersByQuery(hql);
			}
			if (userList != null && userList.size() == 1) {
				user = userList.get(0);
			}
			bean.setUserType(user.getUserType());
			bean.setUserId(user.getUserId());
			bean.setUserAlias(user.getUserAlias());
			bean.setPhoneNumber(user.getMobileNo());
			bean.setEmail(user.getEmail());
			bean.setUserObject(user);
			// This is the logged-in user's id, kept apart from the looked-up user the bean
			// represents.
			bean.setLoginUserId(userSessionBean != null ? userSessionBean.getUserId() : null);
			bean.setProductDetails(CommonUtil.convertIntoJson(productDetail.getResultList()));
			// Single quotes in the agency JSON become asterisks; setBranchAgency applies the same
			// replacement to the names it stores.
			bean.setAgencyDetailsJson(CommonUtil.convertIntoJson(companyDetail).replaceAll("'", "*"));
			bean.setProductSupplierJson(CommonUtil.convertIntoJson(outputProdSupp.getResultList()));
			bean.setBranchCode(branchCode);
			bean.setAgentType(position);
			Object[] object = (Object[]) companyDetail.get(0);

			// Only an agency selection with a user id records the agent id, agency code from
			// column 9 and agency name from column 1; otherwise the agent id is cleared and the
			// agency name comes from column 3.
			if (userid != null && "Agency".equalsIgnoreCase(orgType)) {
				bean.setAgentId(agenncyId);
				bean.setAgencyCode(object[9].toString());
				bean.setAgencyName(object[1].toString());

			} else {
				bean.setAgentId(null);
				bean.setAgencyName(object[3].toString());
			}
			// A missing or null column throws here, and the catch returns the bean with only the
			// fields set up to that point.
			bean.setBranchId(object[2].toString());
			bean.setCountryId(object[15].toString());
			bean.setCountryCode(object[16].toString());
			String agencyCurrency = object[20].toString();
			bean.setAgencyCurrency(agencyCurrency);
			// Setting agent name
			if (user.getUserType() == 3) {
				// For user type 3 the agent name is the first non-null of first, middle and last
				// name, else an empty string; with first name null and middle name "M", it is "M".
				bean.setAgentName(user.getFirstName() != null ? user.getFirstName()
						: user.getMiddleName() != null ? user.getMiddleName()
								: user.getLastName() != null ? user.getLastName() : "");
			} else {
				// Users of any other type take the agent name from column 23 of the company row.
				bean.setAgentName(object[23].toString());
			}
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
		}
		return bean;
	}

	/**
	 * Wraps the manager's agency list in a ResultBean; on failure iserror is true and the result
	 * list is left unset.
	 */
	public ResultBean fetchAgencyList() {
		ResultBean resultBean = new ResultBean();
		try {
			List<GroupModal> gb = geoLocationManager.fetchAgencyList();
			resultBean.setResultList(gb);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
		}
		return resultBean;
	}

	public ResultBean fetchBranchList(int groupId,Integer orgType) {
		ResultBean resultBean = new ResultBean();
		try {
			List<GroupModal> branchList = geoLocationManager.fetchBranchList(groupId,orgType);
			resultBean.setResultList(branchList);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
		}
		return resultBean;
	}
	
	public ResultBean fetchBranchByGroupIdList(int groupId,Integer userType) {
		ResultBean resultBean = new ResultBean();
		try {
			List<GroupModal> branchList = geoLocationManager.fetchBranchByGroupIdList(groupId,userType);
			resultBean.setResultList(branchList);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
		}
		return resultBean;
	}
	
	/**
	 * Same as fetchBranchByGroupIdList but takes a list of group ids.
	 */
	public ResultBean fetchBranchByGroupIdListNew(List<Integer> groupId,Integer userType) {
		ResultBean resultBean = new ResultBean();
		try {
			List<GroupModal> branchList = geoLocationManager.fetchBranchByGroupIdListNew(groupId,userType);
			resultBean.setResultList(branchList);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
		}
		return resultBean;
	}
	
	/**
	 * Returns null if the lookup fails.
	 */
	public List fetchOrganizationType(int groupId) {
		List orgTypeList=null;
		try {
			 orgTypeList = geoLocationManager.fetchOrganizationType(groupId);
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return orgTypeList;
	}

	/**
	 * Returns two entries, group id then user type, each the first element of its lookup for the
	 * logged-in user. A value not read before a failure stays 0: if the user type list is empty,
	 * the result is [groupId, 0]; with no logged-in user it is [0, 0].
	 */
	public List<Integer> fetchGroupId(HttpServletRequest request) {
		List<Integer> userInfo=new ArrayList<>();
		int groupId=0;
		int userType=0;
		List userlist;
		List userTypeList;
		try {
			
			com.tt.nc.user.model.session.UserSessionBean userSessionBean = (com.tt.nc.user.model.session.UserSessionBean)request.getSession().getAttribute("LOGGEDIN_USER");
			userlist = geoLocationManager.fetchGroupId(String.valueOf(userSessionBean.getUserId()));
			userTypeList = geoLocationManager.fetchUserType(String.valueOf(userSessionBean.getUserId()));
			groupId = (Integer)userlist.get(0);
			userType = (Integer)userTypeList.get(0);
			userInfo.add(groupId);
			userInfo.add(userType);
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
			userInfo.add(groupId);
			userInfo.add(userType);
		}
		return userInfo;
	}
	/**
	 * Returns the full group id and user type lists under groupIdList and userTypeList; both puts
	 * follow both lookups, so on failure the map comes back empty.
	 */
	public Map<String,List<Integer>> fetchGroupIdList(HttpServletRequest request) {
		Map<String,List<Integer>> userInfoList=new HashMap<>();
		
		List userlist;
		List userTypeList;
		try {
			
			com.tt.nc.user.model.session.UserSessionBean userSessionBean = (com.tt.nc.user.model.session.UserSessionBean)request.getSession().getAttribute("LOGGEDIN_USER");
			userlist = geoLocationManager.fetchGroupId(String.valueOf(userSessionBean.getUserId()));
			userTypeList = geoLocationManager.fetchUserType(String.valueOf(userSessionBean.getUserId()));
			userInfoList.put("groupIdList", userlist);
			userInfoList.put("userTypeList", userTypeList);
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return userInfoList;
	}
	/**
	 * This and fetchTotalAgentList return null when the manager call fails.
	 */
	public List<User> fetchAgentList(String agencyId) {
		List<User> agentList=null;
		try {
			agentList = geoLocationManager.fetchAgentsList(agencyId);
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return agentList;
	}

	public List<User> fetchTotalAgentList() {
		List<User> agentList=null;
		try {
			agentList = geoLocationManager.fetchTotalAgentsList();
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return agentList;
	}
	/**
	 * Returns the id of the first group matching groupCode, or 0 when none matches or the lookup
	 * fails.
	 */
	public int fetchGroupIdByOrg(String groupCode) {
		int groupId=0;
		try {
			List<GroupModal> groupList = geoLocationManager.fetchGroupIdByOrg(groupCode);
			if(groupList != null && !groupList.isEmpty()) {
				groupId=groupList.get(0).getGroupId();
			}
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return groupId;
	}

	/**
	 * Reads the forPages attributes that setBranchAgency writes and returns them as JSON, or null
	 * when no branch id is set. Agency and agent fields are included only when an agent name is
	 * present, so an agency chosen without an agent is left out.
	 */
	public String prepareSelectedBranchJson(HttpServletRequest request,HttpSession session) {
		String selectedJson=null;
		
		try {
			String branchNameforPages=(String)session.getAttribute("branchNameforPages");
			String agencyNameforPages=(String)session.getAttribute("agencyNameforPages");
			String agentNameforPages=(String)session.getAttribute("agentNameforPages");
			String branchIdforPages=(String)session.getAttribute("branchIdforPages");
			String agencyIdforPages=(String)session.getAttribute("agencyIdforPages");
			String agentIdforPages=(String)session.getAttribute("agentIdforPages");
			BranchSelectionModel branchSelectionModel=new BranchSelectionModel();
			if(branchIdforPages != null) {
				branchSelectionModel.setBranchNameforPages(branchNameforPages);
		        branchSelectionModel.setBranchIdforPages(branchIdforPages);
		        if(agentNameforPages != null) {
		        	branchSelectionModel.setAgencyNameforPages(agencyNameforPages);
			        branchSelectionModel.setAgencyIdforPages(agencyIdforPages);
			        branchSelectionModel.setAgentNameforPages(agentNameforPages);
			        branchSelectionModel.setAgentIdforPages(agentIdforPages);
		        }
		        selectedJson=CommonPortalUtil.convertObjectIntoJson(branchSelectionModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return selectedJson;
	}

	/**
	 * Copies BRANCH_ID, AGENCY_ID and SELECTED_AGENT_ID into the forPages attributes and stores
	 * their names with single quotes replaced by asterisks. Branch and agency names both come from
	 * fetchCountryById, the agent name from fetchAgentName, and a name attribute is removed when
	 * its id is null. It must run before prepareSelectedBranchJson for that JSON to match the
	 * current selection, and lookup exceptions are not caught here.
	 */
	public void setBranchAgency(HttpSession session) {
		String branchName=null;
		String agencyName=null;
		String agentName=null;
		String branchIdforPages=(String)session.getAttribute("BRANCH_ID");
		session.setAttribute("branchIdforPages", branchIdforPages);
		String agencyIdforPages=(String)session.getAttribute("AGENCY_ID");
		session.setAttribute("agencyIdforPages", agencyIdforPages);
		String agentIdforPages=(String)session.getAttribute("SELECTED_AGENT_ID");
		session.setAttribute("agentIdforPages", agentIdforPages);
		
		if(branchIdforPages != null) {
			branchName=organizationService.fetchCountryById(branchIdforPages);
			session.setAttribute("branchNameforPages", branchName != null && !branchName.isEmpty() ? branchName.replaceAll("'", "*") : branchName);
		}else {
			session.removeAttribute("branchNameforPages");
		}
		if(agencyIdforPages != null) {
			agencyName=organizationService.fetchCountryById(agencyIdforPages);
			session.setAttribute("agencyNameforPages",agencyName != null && !agencyName.isEmpty() ? agencyName.replaceAll("'", "*") : agencyName);
		}else {
			session.removeAttribute("agencyNameforPages");
		}
		if(agentIdforPages != null) {
			agentName=organizationService.fetchAgentName(agentIdforPages);
			session.setAttribute("agentNameforPages", agentName != null && !agentName.isEmpty() ? agentName.replaceAll("'", "*") : agentName);
		}else {
			session.removeAttribute("agentNameforPages");
		}
	}
}
