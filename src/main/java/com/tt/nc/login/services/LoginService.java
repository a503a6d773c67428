/*
 * Builds the tab navigation a user sees after logging in. fetchUserDetail reads tab and sub-tab
 * definitions from WEB-INF/tab/tabs.xml through getDocument and stores a filled UserSessionBean in
 * the session as "LOGGEDIN_USER". User types 1 and 2 get their tabs from TabParser; other users
 * get tabs built from the role-based menu map that roleService.makeKey returns, merged with
 * sub-tabs from the XML. The tab list is then stored in the session as "Tabs", and a landing path
 * taken from the first tab goes into the result string. authenticateUser decides from the alias
 * alone, and getAllSites delegates to the site manager.
 */
package com.tt.nc.login.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.MenuUrl;
import com.tt.nc.menu.model.SubMenuBean;
import com.tt.nc.menu.model.SubTabBean;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.menu.util.TabParser;
import com.tt.nc.site.manager.SiteManager;
import com.tt.nc.site.model.SiteBean;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.role.service.RoleService;
import com.tt.ts.staff.manager.StaffManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("LoginService")
public class LoginService {
	
	@Autowired
	@Qualifier("SiteManager")
	private SiteManager siteManager;
	@Autowired
	private StaffManager staffManager;
	@Autowired
	private GeoLocationManager geolocationManager;
	@Autowired
	private RoleService roleService;

	/**
	 * Returns whatever the site manager returns; its exceptions pass straight to the caller.
	 */
	public List<SiteBean> getAllSites() throws Exception {

		return siteManager.getAllSiteBeans();
	}

	/**
	 * The result depends only on the trimmed alias: "  ab " gives true and "   " gives false.
	 */
	public boolean authenticateUser(User user) {

		boolean authenticated = false;

		String userName = user.getUserAlias().trim();
		if (userName != null && !"".equals(userName)) {
			authenticated = true;
		}
		return authenticated;
	}

	/**
	 * The returned ResultBean carries the TabBean list as its result list and the landing path as
	 * its result string. Any exception in the main block sets the error flag instead of
	 * propagating.
	 */
	public ResultBean fetchUserDetail(User loggedUser, HttpServletRequest request, int pnrValue) {

		ResultBean resultBean = new ResultBean();
		Document doc = null;
		Element rootElement = null;
		Element tabElement = null;
		List<Element> tabElements = null;
		SubTabBean subTabBean = null;
		List<SubTabBean> subTabBeans = null;
		Element subTabElement = null;
		HttpSession session = request.getSession();

		File tabfile = null;
		try {
			// The path is resolved under the web application's WEB-INF folder. If reading or
			// parsing fails, the error is logged and tabElements stays null, so tabs are still
			// built but get no sub-tabs.
			tabfile = new File(session.getServletContext().getRealPath("WEB-INF") + "/tab/tabs.xml");
			doc = getDocument(tabfile);
			if (doc != null) {
				rootElement = doc.getRootElement();
				tabElements = rootElement.getChildren("tab");
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}

		try {
			// The bean gets its branch and country assignments before it is stored, so later
			// requests reading "LOGGEDIN_USER" see the complete bean.
			UserSessionBean userSessionBean = UserUtil.fillSessionbean(loggedUser, request);
			List<Object> branchCountryList = geolocationManager.getAssignBranchCountryByUserId(userSessionBean);
			userSessionBean.setUserAssignBranchCountry(branchCountryList);

			request.getSession().setAttribute("LOGGEDIN_USER", userSessionBean);

			// For types 1 and 2 the pnr passed to TabParser is the session bean's import-PNR
			// value, or 0 when it is absent. Every other type takes the role-mapping branch.
			if (loggedUser != null && (loggedUser.getUserType() == 1 || loggedUser.getUserType() == 2)) {
				int pnr = (userSessionBean != null && userSessionBean.getImportPnr() != null
						? userSessionBean.getImportPnr().intValue() : 0);
				List<TabBean> tabBean = TabParser.createTabsNewRole(request, userSessionBean, false, pnr);
				resultBean.setResultList(tabBean);
				resultBean.setIserror(false);
			} else {

				// get user roles from staff manager
				List<UserRoleMapping> userRoleMappings = this.staffManager.getRoleListByUserId(loggedUser.getUserId());
				if (userRoleMappings != null && !userRoleMappings.isEmpty()) {
					String rolesid = "";

					// Role ids are joined with a trailing comma, which is then cut off. For
					// example, roles 3 and 7 give "3,7," and then "3,7". The list is known to be
					// non-empty here, so the cut never runs on an empty string.
					for (UserRoleMapping ur : userRoleMappings) {
						rolesid = rolesid + ur.getRoleId() + ",";
					}
					// remove last character comma {,}
					if (rolesid != null) {
						rolesid = rolesid.substring(0, rolesid.length() - 1);

						// get user tabs as per role from role service
						ResultBean resultBean1 = roleService.makeKey(request, rolesid);

						// Each map key is read below as "name#path#order#id", and its value is the
						// list of menus under that tab.
						if (!resultBean1.isError() && resultBean1.getResultMap() != null) {
							List<TabBean> tabBeans = new ArrayList<TabBean>();
							Map<String, List<MenuBean>> tempMap = new LinkedHashMap<>();
							tempMap = (Map<String, List<MenuBean>>) resultBean1.getResultMap();

							// add the Import PNR tab only when it is enabled for the user
							if (loggedUser.getImportPnr() != null && loggedUser.getImportPnr() == 1) {

								String tabName = "Import PNR";
								String tabId = "ImportPnr";
								String path = "/importPnr/importPnr";
								String order = "13";

								MenuBean bean = new MenuBean();
								SubMenuBean menuBean = new SubMenuBean();
								MenuUrl menuUrls = new MenuUrl();
								menuUrls.setUrl(path);
								List<MenuUrl> urls = new ArrayList<MenuUrl>();
								urls.add(menuUrls);
								menuBean.setMenuUrls(urls);
								List<SubMenuBean> menuBeans = new ArrayList<>();
								menuBeans.add(menuBean);
								bean.setSubMenuList(menuBeans);

								List<MenuBean> beans = new ArrayList<MenuBean>();
								beans.add(bean);
								// The added key is "Import PNR#/importPnr/importPnr#13#ImportPnr".
								// It holds one menu with one sub-menu and one URL, so the path
								// lookup below gives this tab "/importPnr/importPnr".
								tempMap.put(tabName + "#" + path + "#" + order + "#" + tabId, beans);
							}

							TabBean tabBean = null;
							// Each entry becomes one TabBean, built from fields 0, 2 and 3 of the
							// key. For example, the Import PNR key yields name "Import PNR", order
							// "13" and id "ImportPnr". Field 1 is not read, because the tab path
							// comes from the first URL below.
							for (Map.Entry<String, List<MenuBean>> entry : tempMap.entrySet()) {
								tabBean = new TabBean();
								tabBean.setTabName(entry.getKey().split("#")[0]);
								tabBean.setTabOrder(entry.getKey().split("#")[2]);
								tabBean.setTabId(entry.getKey().split("#")[3]);
								tabBean.setMenuBeans(entry.getValue());

								// Set sub tab.........
								try {
									// Each XML tab whose tabId matches ignoring case has its
									// subTab elements compared by subTabOrder with every sub-menu
									// of the entry. A sub-tab is added for each matching sub-menu
									// with approve or edit rights. An exception is logged here, so
									// it affects only this tab's sub-tabs.
									if (tabElements != null && tabElements.size() > 0) {
										for (int i = 0; i < tabElements.size(); i++) {
											tabElement = tabElements.get(i);
											if (tabElement.getAttributeValue("tabId").equalsIgnoreCase(tabBean.getTabId())) {
												List<Element> subTabs = tabElement.getChildren("subTab");
												if (subTabs != null && !subTabs.isEmpty() && subTabs.size() > 0) {
													subTabBeans = new ArrayList<SubTabBean>();
													for (int j = 0; j < subTabs.size(); j++) {
														subTabElement = subTabs.get(j);
														for (MenuBean menu : entry.getValue()) {
														for (SubMenuBean sub : menu.getSubMenuList()) {
															if (subTabElement.getAttributeValue("subTabOrder").equalsIgnoreCase(sub.getSubMenuOrder())) {
																if (sub.isApprove() || sub.isEdit()) {
																	subTabBean = new SubTabBean();
																	subTabBean.setSubTabId(subTabElement.getAttributeValue("subTabId"));
																	subTabBean.setSubTabName(subTabElement.getAttributeValue("subTabName"));
																	subTabBean.setSubTabOrder(subTabElement.getAttributeValue("subTabOrder"));
																	subTabBean.setSubTabPath(subTabElement.getAttributeValue("subTabPath"));
																	subTabBean.setSubTabDefaultPath(subTabElement.getAttributeValue("subTab-default-path"));
																	subTabBeans.add(subTabBean);
																}
																}
															}
														}
													}
												}
												// A matching tab with no subTab children gets null
												// here, because the list is reset to null after
												// every assignment and never carries over from an
												// earlier tab.
												tabBean.setSubTabList(subTabBeans);
												subTabBeans = null;
											}
										}
									}
								} catch (Exception ex) {
									TTLog.printStackTrace(2, ex);
								}

								// tab path is the first url of the first sub menu of the first menu
								for (MenuBean menu : entry.getValue()) {
								for (SubMenuBean sub : menu.getSubMenuList()) {
								for (MenuUrl url : sub.getMenuUrls()) {
										tabBean.setTabPath(url.getUrl());
										break;
									}
									break;
								}
								break;
								}
								tabBeans.add(tabBean);
							}
							
							resultBean.setResultList(tabBeans);
						}
					}

				}
			}

			// Only the first tab decides the landing path. It is the first menu's first sub-menu
			// path, or that menu's own path when it has no sub-menus, or the tab path when the tab
			// has no menus. "Tabs" is stored only when the list is non-empty.
			if (resultBean != null && !resultBean.isError() && resultBean.getResultList() != null
					&& !resultBean.getResultList().isEmpty()) {
				List<TabBean> tabBeanFinal = (List<TabBean>) resultBean.getResultList();
				for (TabBean tabbean : tabBeanFinal) {

					List<MenuBean> menuBean = tabbean.getMenuBeans();
					if (menuBean != null && !menuBean.isEmpty()) {
						for (MenuBean menuBean2 : menuBean) {

							List<SubMenuBean> subMenuBeans = menuBean2.getSubMenuList();
							if (subMenuBeans != null && !subMenuBeans.isEmpty()) {
								for (SubMenuBean subMenuBean : subMenuBeans) {

									resultBean.setResultString(subMenuBean.getSubMenuPath());

									break;
								}
							} else {
								resultBean.setResultString(menuBean2.getMenuPath());
							}
							break;
						}
					} else {
						resultBean.setResultString(tabbean.getTabPath());
					}
					break;
				}

				request.getSession().setAttribute("Tabs", tabBeanFinal);
							
			}
			
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
			resultBean.setIserror(true);
		}

		return resultBean;
	}

	/**
	 * Parses the file with a default SAXBuilder. It logs and returns null on a parse or I/O
	 * failure, so callers must check for null.
	 */
	static Document getDocument(File file) {

		SAXBuilder builder = new SAXBuilder();

		Document document = null;

		try {
			document = builder.build(file);
		} catch (JDOMException e) {
			TTLog.printStackTrace(1, e);
			e.printStackTrace();
		} catch (IOException e) {
			TTLog.printStackTrace(1, e);
		}
		return document;
	}

}
