/*
 * Builds the navigation tab model by reading WEB-INF/tab/tabs.xml afresh on every call and turning
 * each tab element, and its subTab children, into TabBean and SubTabBean objects. Each public
 * method finds the file through the servlet context and parses it with getDocument. Each then
 * applies its own filter: createTabs by the logged user's role names, the four-argument
 * createTabsNewRole by numeric user type with menus attached, and the two-argument overload by a
 * single lookup. A failed parse gives a null document, and each method then returns null.
 */
package com.tt.nc.menu.util;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.SubTabBean;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.user.model.session.UserSessionBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class TabParser {
	/**
	 * Keeps the tabs that CommonUtil.checkVisibility allows for the roles of the UserSessionBean
	 * stored under LOGGEDIN_USER, so that attribute must be set before this is called. After a
	 * successful parse the result is also stored in the session as Tabs, even when it is null
	 * because the root has no tab children. After a failed parse the session is left untouched.
	 */
	public static List<TabBean> createTabs(HttpServletRequest request){
		TabBean tabBean = null;
		Element rootElement = null;
		Document doc = null;
		Element tabElement = null;
		List<Element> tabElements = null;
		List<TabBean> mainTabList = null;
		List<Element> subTabs = null;
		Element subTabElement = null;
		HttpSession session = request.getSession();
		SubTabBean subTabBean = null;
		List<SubTabBean> subTabBeans = null;
		UserSessionBean loggedUser = (UserSessionBean)session.getAttribute("LOGGEDIN_USER");
		List<String> assignedRoles = loggedUser.getUserRoles();
		TTLog.info(1,"---------------------------------------------------------------------");
		File tabfile = new File(session.getServletContext().getRealPath("WEB-INF") + "/tab/tabs.xml");
		doc = getDocument(tabfile);
		if(doc != null){
			rootElement = doc.getRootElement();
			tabElements = rootElement.getChildren("tab");
			if(tabElements != null && tabElements.size() > 0){
				mainTabList = new ArrayList<TabBean>();
				for (int i = 0; i < tabElements.size(); i++) {
					tabElement = tabElements.get(i);
					if(CommonUtil.checkVisibility(tabElement,assignedRoles )){
						tabBean = new TabBean();
						tabBean.setTabId(tabElement.getAttributeValue("tabId"));
						tabBean.setTabOrder(tabElement.getAttributeValue("order"));
						tabBean.setTabPath(tabElement.getAttributeValue("path"));
						tabBean.setTabName(tabElement.getAttributeValue("tabName"));
						subTabs = tabElement.getChildren("subTab");
						if(subTabs !=null && !subTabs.isEmpty()){
							subTabBeans = new ArrayList<SubTabBean>();
							for (int j = 0; j < subTabs.size(); j++) {
								subTabElement = subTabs.get(j);
								subTabBean = new SubTabBean();
								subTabBean.setSubTabId(subTabElement.getAttributeValue("subTabId"));
								subTabBean.setSubTabName(subTabElement.getAttributeValue("subTabName"));
								subTabBean.setSubTabOrder(subTabElement.getAttributeValue("subTabOrder"));
								subTabBean.setSubTabPath(subTabElement.getAttributeValue("subTabPath"));
								subTabBean.setSubTabDefaultPath(subTabElement.getAttributeValue("subTab-default-path"));
								subTabBeans.add(subTabBean);
							}
						}
						tabBean.setSubTabList(subTabBeans);
						// Clearing the shared variable gives a tab with no subTab children a null
						// sub-tab list, instead of the list built for the previous tab.
						subTabBeans = null;
						mainTabList.add(tabBean);
					}
					TTLog.error(1,"---------------------------------------------------------------------");
				}
			}
			TTLog.info(1,"[TabParser][createTabs] Tab List :::: " + mainTabList);
			request.getSession().setAttribute("Tabs", mainTabList);
		}
		return mainTabList;
	}

	/**
	 * Filters by numeric user type instead of role names, and writes nothing to the session.
	 * viewFlg matters only for type 1 and pnrValue only for type 6.
	 */
	public static List<TabBean> createTabsNewRole(HttpServletRequest request, UserSessionBean userSessionBean, boolean viewFlg, int pnrValue) {
		TabBean tabBean = null;
		Element rootElement = null;
		Document doc = null;
		Element tabElement = null;
		List<Element> tabElements = null;
		List<TabBean> mainTabList = null;
		List<Element> subTabs = null;
		SubTabBean subTabBean = null;
		List<SubTabBean> subTabBeans = null;
		Element subTabElement = null;
		HttpSession session = request.getSession();
		File tabfile = new File(session.getServletContext().getRealPath("WEB-INF") + "/tab/tabs.xml");
		doc = getDocument(tabfile);
		boolean status = false;
		if(doc != null){
			rootElement = doc.getRootElement();
			tabElements = rootElement.getChildren("tab");
			if(tabElements != null && tabElements.size() > 0){
				mainTabList = new ArrayList<TabBean>();
				for (int i = 0; i < tabElements.size(); i++) {
					tabElement = tabElements.get(i);
					status = false;
					// visibility of the tab depends on the user type
					if(userSessionBean.getUserType() == 2 && tabElement.getAttributeValue("tabId").equalsIgnoreCase("WorkFlow")) {
						status = true;
					} else if(userSessionBean.getUserType() == 1) {
						if(viewFlg) {
							if(!tabElement.getAttributeValue("tabId").equalsIgnoreCase("WorkFlow")) status = true;
						} else status = true;
					} else if(userSessionBean.getUserType() == 4 && !tabElement.getAttributeValue("tabId").equalsIgnoreCase("WorkFlow")) {
						status = true;
					} else if(userSessionBean.getUserType() > 4) {
						status = true;
					}
					if(status){
						tabBean = new TabBean();
						tabBean.setTabId(tabElement.getAttributeValue("tabId"));
						tabBean.setTabOrder(tabElement.getAttributeValue("order"));
						tabBean.setTabPath(tabElement.getAttributeValue("path"));
						tabBean.setTabName(tabElement.getAttributeValue("tabName"));
						subTabs = tabElement.getChildren("subTab");
						// A tab without subTab children never has setSubTabList called here. A tab
						// with children gets a new list, so no list is shared between tabs.
						if(subTabs !=null && !subTabs.isEmpty()){
							subTabBeans = new ArrayList<SubTabBean>();
							for (int j = 0; j < subTabs.size(); j++) {
								subTabElement = subTabs.get(j);
								subTabBean = new SubTabBean();
								subTabBean.setSubTabId(subTabElement.getAttributeValue("subTabId"));
								subTabBean.setSubTabName(subTabElement.getAttributeValue("subTabName"));
								subTabBean.setSubTabOrder(subTabElement.getAttributeValue("subTabOrder"));
								subTabBean.setSubTabPath(subTabElement.getAttributeValue("subTabPath"));
								subTabBean.setSubTabDefaultPath(subTabElement.getAttributeValue("subTab-default-path"));
								subTabBeans.add(subTabBean);
							}
							tabBean.setSubTabList(subTabBeans);
						}						
						// Menus come from MenuParser, keyed by the tab's tabId; type 6 users get
						// tabs without menus.
						if(userSessionBean != null && userSessionBean.getUserType() != 6){
							List<MenuBean> menuList = MenuParser.createMenusNewRoles(request, tabBean.getTabId());
							tabBean.setMenuBeans(menuList);
						}						
						// For type 6, the tab named exactly Import PNR (case-sensitive) is dropped
						// when pnrValue is 0 and kept otherwise, so pnrValue 0 drops it and
						// pnrValue 3 keeps it.
						if(userSessionBean.getUserType() == 6) {
							if(pnrValue != 0 || !tabBean.getTabName().equals("Import PNR"))
								mainTabList.add(tabBean);
						} else mainTabList.add(tabBean);						
					}
				}
			}
			TTLog.info(1,"[TabParser][createTabs] Tab List :::: " + mainTabList);
		}
		return mainTabList;
	}

	/**
	 * Malformed XML, or a missing or unreadable file, is logged and returned as null rather than
	 * thrown.
	 */
	static Document getDocument(File file){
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


	/**
	 * Compares the argument case-insensitively to each tab's order attribute, not its tabId, and
	 * stops at the first match, so "2" returns the tab with order="2". Sub-tabs and menus are not
	 * set. Null means no tab matched, the root had no tab children, or parsing failed.
	 */
	public static TabBean createTabsNewRole(HttpServletRequest request,String tabId) {
		TabBean tabBean = null;
		Element rootElement = null;
		Document doc = null;
		Element tabElement = null;
		List<Element> tabElements = null;

		HttpSession session = request.getSession();
		File tabfile = new File(session.getServletContext().getRealPath("WEB-INF") + "/tab/tabs.xml");
		doc = getDocument(tabfile);

		if(doc != null){
			rootElement = doc.getRootElement();
			tabElements = rootElement.getChildren("tab");
			if(tabElements != null && tabElements.size() > 0){
				for (int i = 0; i < tabElements.size(); i++) {
					tabElement = tabElements.get(i);
					if(tabElement.getAttributeValue("order").equalsIgnoreCase(tabId)){
						tabBean = new TabBean();
						tabBean.setTabId(tabElement.getAttributeValue("tabId"));
						tabBean.setTabOrder(tabElement.getAttributeValue("order"));
						tabBean.setTabPath(tabElement.getAttributeValue("path"));
						tabBean.setTabName(tabElement.getAttributeValue("tabName"));
						break;
					}
				}

			}
		}
		return tabBean;
	}
}
