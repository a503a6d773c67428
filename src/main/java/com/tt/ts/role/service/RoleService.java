/*
 * Spring service that connects the role screens to RoleManager: it saves, updates, copies,
 * approves and searches roles, and builds the tab, menu and submenu tree a role can see. Saving
 * and updating keep only mapping rows that grant at least one permission. Those rows are attached
 * to the parent RoleModal, audit fields are stamped, and the whole graph goes to RoleManager in
 * one call. makeKey merges rows that share the same tab-menu-submenu triple, then groups them into
 * a per-tab menu map for display. Most methods catch every exception and return a ResultBean
 * carrying an error code and its localized message; getRolesSearchCount rethrows instead.
 */
package com.tt.ts.role.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.SubMenuBean;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.menu.util.MenuParser;
import com.tt.nc.menu.util.TabParser;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.role.manager.RoleManager;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.RoleTabMenuMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class RoleService {

	/**
	 * Base name of the bundle that every catch block uses to turn its error code into a message
	 * for the current Spring locale.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private RoleManager roleManager;

	/**
	 * Used here only for its generic fetchObjectById, which loads the stored RoleModal before an
	 * update or approval.
	 */
	@Autowired
	private GeoLocationManager geolocationManager;

	/**
	 * Used for fetch Tabs,Menu and Submenu
	 * 
	 * @param request
	 * @return
	 */
	public ResultBean prepareTabsAndMenuSubMenu(HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			HttpSession session = request.getSession();
			// The logged-in user is read from the session attribute "LOGGEDIN_USER" and passed to
			// TabParser as is, even when it is null.
			UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			List<TabBean> tabBeans = TabParser.createTabsNewRole(request, userSessionBean, true, 0);
			if (tabBeans != null && !tabBeans.isEmpty()) {
				// Each tab gets its menu list attached in place, so the returned list carries the
				// full tab-to-menu tree.
				for (TabBean tabBean : tabBeans) {
					List<MenuBean> menuList = MenuParser.createMenusNewRoles(request, tabBean.getTabId());
					tabBean.setMenuBeans(menuList);
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(tabBeans);
		} catch (Exception e) {
			// On any failure the result list stays unset and the code is TSROL1001.
			resultBean.setIserror(true);
			String errorCode = "TSROL1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Save Roles Data of roles,tabs,menus and submenus
	 * 
	 * @param roleModal
	 * @param sessionBean
	 * @return
	 */
	public ResultBean saveRoles(RoleModal roleModal, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// The mapping list is filtered only when it is present and non-empty; otherwise it is
			// left untouched.
			if (roleModal != null && roleModal.getRoleTabMenuMappings() != null
					&& !roleModal.getRoleTabMenuMappings().isEmpty()) {
				List<RoleTabMenuMapping> roleTabMenuMappings = roleModal.getRoleTabMenuMappings();
				List<RoleTabMenuMapping> roleTabMenuMappingList = new ArrayList<RoleTabMenuMapping>();
				for (RoleTabMenuMapping rt : roleTabMenuMappings) {
					// A row is kept only if approve, view or edit is true, and a null flag counts
					// as false. For example, edit=null, view=false, approve=true is kept, while
					// all false or null is dropped, so no row without permissions is stored.
					if ((rt.getApprove() != null && rt.getApprove()) || ((rt.getView() != null && rt.getView())
							|| (rt.getEdit() != null && rt.getEdit()))) {
						// The back-reference to the parent lets the row be persisted together with
						// the role in saveRole.
						rt.setRoleModal(roleModal);
						if (sessionBean != null) {
							rt.setCreatedBy(sessionBean.getUserId());
							rt.setLastUpdatedBy(sessionBean.getUserId());
						}
						rt.setLastModTime(new Date());
						rt.setCreationTime(new Date());
						roleTabMenuMappingList.add(rt);
					}
				}
				roleModal.setRoleTabMenuMappings(roleTabMenuMappingList);
			}
			if (roleModal != null) {
				// Audit and approval fields are set only when there is a session. User type 1 gets
				// approval user id 0, and any other type gets the session's approval id.
				if (sessionBean != null) {
					roleModal.setCreatedBy(sessionBean.getUserId());
					roleModal.setLastUpdatedBy(sessionBean.getUserId());
					roleModal.setApprovalStatus(0);
					roleModal.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getApprovalId() : 0);
				}
				// A new role always starts with status 0, and with approval status 0 when a
				// session is present.
				roleModal.setLastModTime(new Date());
				roleModal.setCreationTime(new Date());
				roleModal.setStatus(0);
			}
			Integer id = roleManager.saveRole(roleModal);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			// Save failures report TSROL1002; resultInteger stays unset.
			resultBean.setIserror(true);
			String errorCode = "TSROL1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Prepare tab menu submenu acc to role id
	 * 
	 * @param request HttpServletRequest
	 * @param rolesId role id
	 * @return resultBean holding the tab to menus map
	 */
	public ResultBean makeKey(HttpServletRequest request, String rolesId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Several rows returned here can share the same tab, menu and submenu ids, so they are
			// merged below.
			List<RoleTabMenuMapping> roleTabMenuMappings = roleManager.makeKeys(rolesId);
			if (roleTabMenuMappings != null && !roleTabMenuMappings.isEmpty()) {
				// LinkedHashMap keeps keys in first-seen order, so tabs and menus in the result
				// follow the row order from makeKeys.
				Map<String, String> keyString = new LinkedHashMap<>();
				for (RoleTabMenuMapping rm : roleTabMenuMappings) {
					// Rows with a null tab, menu or submenu id are skipped.
					if (rm != null && rm.getTabId() != null && rm.getMenuId() != null && rm.getSubMenuId() != null) {
						// The key is "tabId-menuId-subMenuId" and the value is
						// "edit-view-approve", each flag written as "true", "false" or "null". On
						// a repeated key the flags are OR-ed position by position. For example,
						// stored "true-false-false" and a row with edit=false, view=true,
						// approve=null merge to "true-true-false".
						if (keyString.containsKey(
								String.valueOf(rm.getTabId() + "-" + rm.getMenuId() + "-" + rm.getSubMenuId()))) {
							StringBuilder finalString = new StringBuilder();
							String[] s1 = keyString.get(String
									.valueOf(rm.getTabId() + "-" + rm.getMenuId() + "-" + rm.getSubMenuId())).split("-");
							String[] s2 = (rm.getEdit() + "-" + rm.getView() + "-" + rm.getApprove()).split("-");
							if ("true".equals(s1[0]) || "true".equals(s2[0])) {
								finalString.append("true");
							} else {
								finalString.append("false");
							}

							if ("true".equals(s1[1]) || "true".equals(s2[1])) {
								finalString.append("-true");
							} else {
								finalString.append("-false");
							}

							if ("true".equals(s1[2]) || "true".equals(s2[2])) {
								finalString.append("-true");
							} else {
								finalString.append("-false");
							}

							keyString.put(String.valueOf(rm.getTabId() + "-" + rm.getMenuId() + "-" + rm.getSubMenuId()),
									finalString.toString());
						} else {
							keyString.put(String.valueOf(rm.getTabId() + "-" + rm.getMenuId() + "-" + rm.getSubMenuId()),
									rm.getEdit() + "-" + rm.getView() + "-" + rm.getApprove());
						}
					}
				}
				Map<String, List<MenuBean>> tabMenuMap = new LinkedHashMap<String, List<MenuBean>>();
				if (keyString != null && !keyString.isEmpty()) {
					for (Map.Entry<String, String> entry : keyString.entrySet()) {
						// The first part of the key is the tab id, which TabParser resolves to the
						// tab's display bean.
						TabBean tabBeans = TabParser.createTabsNewRole(request, entry.getKey().split("-")[0]);
						if (tabBeans != null) {
							// The map key "name#path#order#id" carries the tab's display data; it
							// must be rebuilt identically everywhere so lookups and puts hit the
							// same entry.
							if (tabMenuMap.containsKey(new StringBuilder(String.valueOf(tabBeans.getTabName()))
									.append("#").append(tabBeans.getTabPath()).append("#").append(tabBeans.getTabOrder())
									.append("#").append(tabBeans.getTabId()).toString())) {
								boolean status = false;
								List<MenuBean> menuBean1 = tabMenuMap.get(
										new StringBuilder(String.valueOf(tabBeans.getTabName())).append("#")
												.append(tabBeans.getTabPath()).append("#").append(tabBeans.getTabOrder())
												.append("#").append(tabBeans.getTabId()).toString());
								// Builds the menu for this triple with its merged permission
								// string, so it can be matched by name against menus already
								// collected for the tab.
								MenuBean menuBeanNew = MenuParser.fetchMenu(request, tabBeans.getTabId(),
										entry.getKey(), entry.getValue());
								if (menuBean1 != null && !menuBean1.isEmpty()) {
									// If the tab already has a menu with the same name
									// (case-insensitive), only the submenu is appended to it.
									// Otherwise the new menu is added to the tab's list.
									for (MenuBean mb : menuBean1) {
										if (menuBeanNew != null
												&& menuBeanNew.getMenuName().equalsIgnoreCase(mb.getMenuName())) {
											SubMenuBean submenuBean = MenuParser.fetchSubmenu(request,
													tabBeans.getTabId(), entry.getKey(), entry.getValue());
											List<SubMenuBean> subMenuBeans = mb.getSubMenuList();
											subMenuBeans.add(submenuBean);
											mb.setSubMenuList(subMenuBeans);
											status = true;
											break;
										}
									}
									if (!status) {
										menuBean1.add(menuBeanNew);
									}
								}
								// The same list object is put back after being changed in place,
								// so this put does not change the map's contents.
								tabMenuMap.put(
										new StringBuilder(String.valueOf(tabBeans.getTabName())).append("#")
												.append(tabBeans.getTabPath()).append("#").append(tabBeans.getTabOrder())
												.append("#").append(tabBeans.getTabId()).toString(),
										menuBean1);
							} else {
								// The first triple seen for a tab builds that tab's menu list from
								// scratch.
								List<MenuBean> menuBean = MenuParser.createMenusNewRoles(request, tabBeans.getTabId(),
										entry.getKey(), entry.getValue());
								tabMenuMap.put(
										new StringBuilder(String.valueOf(tabBeans.getTabName())).append("#")
												.append(tabBeans.getTabPath()).append("#").append(tabBeans.getTabOrder())
												.append("#").append(tabBeans.getTabId()).toString(),
										menuBean);
							}
						}
					}
				}
				// The map is set only when makeKeys returned rows; with no rows the result has no
				// map but still reports no error.
				resultBean.setResultMap(tabMenuMap);
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			// Failures here, and in searchRole, report TSROL1003.
			resultBean.setIserror(true);
			String errorCode = "TSROL1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean searchRole(RoleModal roleModal) {
		ResultBean rb = new ResultBean();
		try {
			// The result list and the false error flag are set only for a non-empty list; an empty
			// search leaves the ResultBean as constructed. updateRoles relies on this for its
			// duplicate-name check.
			List<RoleModal> rolesList = roleManager.getRolesList(roleModal);
			if (rolesList != null && !rolesList.isEmpty()) {
				rb.setResultList(rolesList);
				rb.setIserror(false);
			}
		} catch (Exception e) {
			rb.setIserror(true);
			String errorCode = "TSROL1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			rb.setErrorCode(errorCode);
			rb.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return rb;
	}

	/**
	 * Updates Data of role,tabs,menus and submenus
	 * 
	 * @param roleBean
	 * @param sessionBean
	 * @return
	 */
	public ResultBean updateRoles(RoleModal roleBean, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// The stored role is loaded first. It is the object that is modified and saved, while
			// roleBean only supplies the new values.
			RoleModal roleModal = (RoleModal) geolocationManager.fetchObjectById(roleBean.getRoleId(), RoleModal.class);
			if (roleBean != null && roleBean.getRoleTabMenuMappings() != null
					&& !roleBean.getRoleTabMenuMappings().isEmpty()) {
				// The duplicate check runs only when both names are non-empty and differ after
				// trimming and ignoring case. Renaming "Admin " to "admin" therefore skips it.
				if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()
						&& (roleBean.getRoleName() != null && !roleBean.getRoleName().isEmpty())
						&& !(roleModal.getRoleName().trim().equalsIgnoreCase(roleBean.getRoleName().trim()))) {
					// The search runs on the incoming bean with action "Update" and role id 0. Any
					// match returns "duplicateRoleName" at once, and nothing is saved.
					roleBean.setAction("Update");
					roleBean.setRoleId(0);
					resultBean = searchRole(roleBean);
					if (!resultBean.isError() && (resultBean.getResultList() != null
							&& !resultBean.getResultList().isEmpty())) {
						resultBean.setResultString("duplicateRoleName");
						return resultBean;
					}
				}
				List<RoleTabMenuMapping> roleTabMenuMappings = roleBean.getRoleTabMenuMappings();
				List<RoleTabMenuMapping> roleTabMenuMappingList = new ArrayList<RoleTabMenuMapping>();
				// The same permission filter as in saveRoles applies. Only the last-updated fields
				// are stamped, and the creation fields stay as stored.
				for (RoleTabMenuMapping rt : roleTabMenuMappings) {
					if ((rt.getApprove() != null && rt.getApprove()) || ((rt.getView() != null && rt.getView())
							|| (rt.getEdit() != null && rt.getEdit()))) {
						rt.setRoleModal(roleModal);
						if (sessionBean != null) {
							rt.setLastUpdatedBy(sessionBean.getUserId());
						}
						rt.setLastModTime(new Date());
						roleTabMenuMappingList.add(rt);
					}
				}
				roleModal.setAction(roleBean.getAction());
				roleModal.setRoleName(roleBean.getRoleName());
				roleModal.setRoleTabMenuMappings(roleTabMenuMappingList);
				// Type 2 users always apply the incoming approval data. Other users apply it only
				// if the third '#'-separated displayRights field is "true" and approval status is
				// above 0. Otherwise, if the second field is "true", the approval is reset: empty
				// remarks, no date, approver 0. In every branch status becomes 1 only for approval
				// status 1; for example, approval status 2 gives status 0.
				if (sessionBean.getUserType() == 2) {
					roleModal.setApprovalRemarks(roleBean.getApprovalRemarks());
					roleModal.setApprovalStatus(roleBean.getApprovalStatus());
					roleModal.setApprovalDate(new Date());
					roleModal.setApprovalBy(sessionBean.getUserId());
					roleModal.setStatus(roleBean.getApprovalStatus() != null && roleBean.getApprovalStatus() == 1
							? roleBean.getApprovalStatus() : 0);
				} else {
					// displayRights needs at least three '#' fields for this index. A shorter
					// value makes the index fail, and the call ends in the TSROL1004 error result.
					if (sessionBean.getUserType() != 2 && roleBean.getApprovalStatus() != null && roleBean.getApprovalStatus() > 0
							&& (roleBean.getDisplayRights() != null && !roleBean.getDisplayRights().isEmpty())
							&& "true".equals(roleBean.getDisplayRights().split("#")[2])) {
						roleModal.setApprovalRemarks(roleBean.getApprovalRemarks());
						roleModal.setApprovalStatus(roleBean.getApprovalStatus());
						roleModal.setApprovalDate(new Date());
						roleModal.setApprovalBy(sessionBean.getUserId());
						roleModal.setStatus(roleBean.getApprovalStatus() != null && roleBean.getApprovalStatus() == 1
								? roleBean.getApprovalStatus() : 0);
					} else {
						if (sessionBean.getUserType() != 2 && (roleBean.getDisplayRights() != null
								&& !roleBean.getDisplayRights().isEmpty())
								&& "true".equals(roleBean.getDisplayRights().split("#")[1])) {
							roleModal.setApprovalRemarks("");
							roleModal.setApprovalStatus(roleBean.getApprovalStatus());
							roleModal.setApprovalUserId(roleBean.getApprovalUserId());
							roleModal.setApprovalDate(null);
							roleModal.setStatus(roleBean.getApprovalStatus() != null && roleBean.getApprovalStatus() == 1
									? roleBean.getApprovalStatus() : 0);
							roleModal.setApprovalBy(0);
						}
					}
				}
			} else {
				// With no mappings sent, only a "Search" action (case-insensitive) changes the
				// role, setting its status to changeStatus.
				if (roleBean != null && roleBean.getAction() != null && "Search".equalsIgnoreCase(roleBean.getAction())
						&& roleModal != null) {
					roleModal.setStatus(roleBean.getChangeStatus());
				}
			}
			// Every path that gets here stamps the modification time and updater and saves. The
			// returned id is the stored role's id, not roleBean's, which may have been set to 0
			// above.
			roleModal.setLastModTime(new Date());
			roleModal.setLastUpdatedBy(sessionBean.getUserId());
			roleManager.updateRoles(roleModal);
			resultBean.setIserror(false);
			resultBean.setResultInteger(roleModal.getRoleId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSROL1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean getTabMenusByRoleId(String roleId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Unlike makeKey, the raw mapping rows are returned without merging duplicate triples.
			List<RoleTabMenuMapping> roleTabMenuMappings = roleManager.makeKeys(roleId);
			resultBean.setResultList(roleTabMenuMappings);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSROL1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean copyRoles(RoleModal roleBean, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// The source role's rows are loaded by roleBean's id and reattached to roleBean, each
			// with fresh audit stamps.
			List<RoleTabMenuMapping> roleTabMenuMappings = roleManager.getRoleTabList(roleBean.getRoleId());
			if (roleTabMenuMappings != null && !roleTabMenuMappings.isEmpty()) {
				List<RoleTabMenuMapping> roleTabMenuMappingList = new ArrayList<RoleTabMenuMapping>();
				for (RoleTabMenuMapping rt : roleTabMenuMappings) {
					rt.setId(null); // a new row for the copy, not the source role's row moved over
					rt.setRoleModal(roleBean);
					if (sessionBean != null) {
						rt.setCreatedBy(sessionBean.getUserId());
						rt.setLastUpdatedBy(sessionBean.getUserId());
					}
					rt.setLastModTime(new Date());
					rt.setCreationTime(new Date());
					roleTabMenuMappingList.add(rt);
				}
				roleBean.setRoleTabMenuMappings(roleTabMenuMappingList);
			}
			// A copied role gets the same initial approval and status values as a newly saved one.
			if (sessionBean != null) {
				roleBean.setCreatedBy(sessionBean.getUserId());
				roleBean.setLastUpdatedBy(sessionBean.getUserId());
				roleBean.setApprovalStatus(0);
				roleBean.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getApprovalId() : 0);
			}
			roleBean.setLastModTime(new Date());
			roleBean.setStatus(0);
			roleBean.setCreationTime(new Date());

			// saveRole's return value is not used; the result is read from roleBean's id after the
			// save.
			roleManager.saveRole(roleBean);
			resultBean.setIserror(false);
			resultBean.setResultInteger(roleBean.getRoleId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSROL1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * @param roleId
	 * @param dataFor
	 * @param remarkVal
	 * @param userSessionBean
	 */
	public ResultBean approvalStatusUpdate(Integer roleId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			RoleModal roleModel = (RoleModal) geolocationManager.fetchObjectById(roleId, RoleModal.class);
			roleModel.setRoleId(roleId);
			roleModel.setAction("Approval");
			// "approveRemarks" (any case) gives approval status 1, status 1 and the "Approved"
			// message. Any other value, including null, gives status 2, status 0 and "Rejected".
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				roleModel.setApprovalStatus(1);
			} else {
				roleModel.setApprovalStatus(2);
			}
			// A null remark fails here, and the call ends in the TSROL1004 error result.
			roleModel.setApprovalRemarks(remarkVal.trim());
			roleModel.setApprovalDate(new Date());
			roleModel.setLastModTime(new Date());
			roleModel.setApprovalBy(userSessionBean.getUserId());
			roleModel.setStatus(
					roleModel.getApprovalStatus() != null && roleModel.getApprovalStatus() == 1 ? roleModel.getApprovalStatus() : 0);
			roleManager.updateRoles(roleModel);
			resultBean.setResultString(new StringBuilder("Role ")
					.append(roleModel.getApprovalStatus() != null && roleModel.getApprovalStatus() == 1 ? "Approved" : "Rejected")
					.append(" Successfully!!").toString());
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSROL1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(24, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * @param tabBeans
	 * @param roleTabMenuMappings
	 */
	public List<TabBean> setSelectedRoleValue(List<TabBean> tabBeans, List<RoleTabMenuMapping> roleTabMenuMappings) {
		// Tabs are matched by tab order to the mapping's tabId, menus by menu order id to menuId,
		// and submenus by submenu order to subMenuId, and the three flags are copied on a match. A
		// later mapping for the same submenu overwrites an earlier one. The same list is returned,
		// changed in place, and the mapping list must be non-null whenever tabs exist.
		if (tabBeans != null && !tabBeans.isEmpty()) {
			for (TabBean tabBean : tabBeans) {
				for (RoleTabMenuMapping roleTabMenuMapping : roleTabMenuMappings) {
					if (tabBean.getTabOrder().equals(String.valueOf(roleTabMenuMapping.getTabId()))) {
						for (MenuBean menu : tabBean.getMenuBeans()) {
							if (menu.getMenuOrderId().equals(String.valueOf(roleTabMenuMapping.getMenuId()))) {
								for (SubMenuBean subMenu : menu.getSubMenuList()) {
									if (subMenu.getSubMenuOrder()
											.equals(String.valueOf(roleTabMenuMapping.getSubMenuId()))) {
										subMenu.setEdit(roleTabMenuMapping.getEdit());
										subMenu.setView(roleTabMenuMapping.getView());
										subMenu.setApprove(roleTabMenuMapping.getApprove());
									}
								}
							}
						}
					}
				}
			}
		}
		return tabBeans;
	}

	/**
	 * @param roleModal
	 * @return int
	 */
	public int getRolesSearchCount(RoleModal roleModal) {
		Integer totalCount = 0;
		try {
			// The long count is converted to Integer through its string form. A count beyond int
			// range throws NumberFormatException, which is logged as TSKC1002 and rethrown as
			// IllegalStateException instead of being returned in a ResultBean.
			long count = roleManager.getTotalRoleSearchCount(roleModal);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(24, errorCode, e);
			throw new IllegalStateException(e);
		}
		return totalCount;
	}
	
}
