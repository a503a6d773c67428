/*
 * Builds navigation models for a web page from XML files under WEB-INF. Menus, submenus and child
 * submenus become MenuBean, SubMenuBean and ChildSubMenuBean objects, and a breadcrumb list is
 * derived from those beans. Each builder method parses its file through getDocument and then walks
 * the menu and subMenu elements. It calls setIsActive to mark an entry selected when the request
 * URI matches one of that entry's configured URLs. The static contextPath is assigned at the start
 * of each builder because setIsActive reads it while matching. createBreadCrumb only reads the
 * selected flags, so it needs a list already built by createMenus or the two-argument
 * createMenusNewRoles.
 */
package com.tt.nc.menu.util;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.model.ChildSubMenuBean;
import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.MenuUrl;
import com.tt.nc.menu.model.SubMenuBean;
import com.tt.nc.site.model.BreadCrumbBean;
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

public class MenuParser {
	
	/**
	 * Shared by all callers because it is static. Every builder overwrites it from the servlet
	 * context before calling setIsActive, which prefixes each configured URL with it so that the
	 * result can be compared with a request URI that includes the context path.
	 */
	private static String contextPath = "";
	/**
	 * Attribute and element names read from the menu XML. ORDER serves as the order attribute at
	 * all three levels, and the key-based methods also use it as their lookup key.
	 */
	private static final String MENU_ID = "menuId";
	private static final String ORDER = "order";
	private static final String MENU_NAME = "menuName";
	private static final String MENU_PATH = "menuPath";
	private static final String ICON_NAME = "iconName";
	private static final String SUB_MENU = "subMenu";
	private static final String SUB_MENU_NAME = "subMenuName";
	private static final String SUB_MENU_ID = "subMenuid";
	private static final String SUB_MENU_PATH = "subMenuPath";

	/**
	 * Returns only the menus and submenus the logged-in user may see. It returns null when the
	 * file cannot be parsed, has no menu elements, or fails before the list is created. If an
	 * exception is thrown part-way through, the menus added so far are still returned.
	 */
	public static List<MenuBean> createMenus(HttpServletRequest request, String menu) {

		Element rootElement = null;
		Element menuElement = null;
		Element subMenuElement = null;
		MenuBean menuBean = null;
		SubMenuBean subMenuBean = null;
		List<SubMenuBean> subMenuList = null;
		List<Element> menuElements = null;
		List<MenuBean> menuList = null;
		
		//ChildSubmenu
		Element childSubMenuElement = null;
		ChildSubMenuBean childSubMenuBean = null;
		List<ChildSubMenuBean> childSubMenuBeanList = null;
		try {

			HttpSession session = request.getSession();
			// With no LOGGEDIN_USER attribute in the session, the getUserRoles call below throws
			// NullPointerException, the catch logs it, and the method returns null.
			UserSessionBean loggedUser = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			contextPath = session.getServletContext().getContextPath();
			List<String> assignedRoles = loggedUser.getUserRoles();

			// The file name comes from the menu argument: for "admin" the path is <WEB-INF real
			// path>/menu/menu-admin.xml.
			File menufile = new File(session.getServletContext().getRealPath("WEB-INF") + "/menu/menu-" + menu + ".xml");

			// getDocument returns null on any parse or I/O error, so the doc check below turns a
			// missing or malformed file into a null result.
			Document doc = getDocument(menufile);

			if (doc != null) {
				rootElement = doc.getRootElement();
				menuElements = rootElement.getChildren("menu");

				if (menuElements != null && !menuElements.isEmpty()) {

					// The list is created only once at least one menu element exists, which is why
					// an empty file yields null rather than an empty list.
					menuList = new ArrayList<>();
					
					for (int i = 0; i < menuElements.size(); i++) {

						menuElement = menuElements.get(i);

						// A menu the user's roles cannot see is dropped along with all of its
						// submenus, so submenu visibility is only checked under visible menus.
						if (CommonUtil.checkVisibility(menuElement, assignedRoles)) {

							menuBean = new MenuBean();
							subMenuList = new ArrayList<>();

							menuBean.setMenuId(menuElement.getAttributeValue(MENU_ID));
							menuBean.setMenuOrderId(menuElement.getAttributeValue(ORDER));
							menuBean.setMenuName(menuElement.getAttributeValue(MENU_NAME));
							menuBean.setMenuPath(menuElement.getAttributeValue(MENU_PATH));
							menuBean.setIconName(menuElement.getAttributeValue(ICON_NAME));

							List<Element> subMenus = menuElement.getChildren(SUB_MENU);
							if (subMenus != null && !subMenus.isEmpty()) {

								for (int j = 0; j < subMenus.size(); j++) {

									subMenuElement = subMenus.get(j);
									
									// checkVisibility is evaluated twice per submenu, once for
									// this log line and once for the decision below.
									TTLog.info(1, "subMenuElement :"+subMenuElement.getAttributeValue(SUB_MENU_NAME)+ " visibility status :"+CommonUtil.checkVisibility(subMenuElement, assignedRoles));
									if (CommonUtil.checkVisibility(subMenuElement, assignedRoles)) {

										subMenuBean = new SubMenuBean();
										childSubMenuBeanList = new ArrayList<>();
										
										// The request URI is matched against the text of every
										// child of this submenu's menuUrl elements. The menu's
										// selected flag below depends only on this result, not on
										// the child submenus.
										boolean status = setIsActive(request.getRequestURI(), subMenuElement.getChildren("menuUrl"), subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuId(subMenuElement.getAttributeValue(SUB_MENU_ID));
										subMenuBean.setSubMenuName(subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuOrder(subMenuElement.getAttributeValue(ORDER));
										subMenuBean.setSubMenuPath(subMenuElement.getAttributeValue(SUB_MENU_PATH));
										subMenuBean.setSelected(status);
										
										// Marks the parent menu selected once any of its visible
										// submenus matches. It never clears the flag, so later
										// non-matching submenus leave it true.
										if(status){
											menuBean.setSelected(true);
										}
										
										// Child submenus are not filtered by role here. Every
										// childSubMenu under a visible submenu is included.
										if(subMenuElement.getChildren("childSubMenu") != null && ! subMenuElement.getChildren("childSubMenu").isEmpty()){
											List<Element> childSubMenuList = subMenuElement.getChildren("childSubMenu");
											
											for(int k=0;k<childSubMenuList.size();k++){
												childSubMenuElement = childSubMenuList.get(k);
												childSubMenuBean = new ChildSubMenuBean();
												
												// Child entries take their URLs from subMenuUrl
												// elements instead of menuUrl.
												boolean statuss = setIsActive(request.getRequestURI(), childSubMenuElement.getChildren("subMenuUrl"), childSubMenuElement.getAttributeValue("childSubMenuName"));
												
												childSubMenuBean.setChildSubMenuId(childSubMenuElement.getAttributeValue("childSubMenuid"));
												childSubMenuBean.setChildSubMenuName(childSubMenuElement.getAttributeValue("childSubMenuName"));
												childSubMenuBean.setChildSubMenuOrder(childSubMenuElement.getAttributeValue(ORDER));
												childSubMenuBean.setChildSubMenuPath(childSubMenuElement.getAttributeValue("childSubMenuPath"));
												childSubMenuBean.setSelected(statuss);
												
												// A matching child also marks its submenu selected.
												// createBreadCrumb relies on this when it looks for
												// a selected child.
												if(statuss){
													subMenuBean.setSelected(true);
												}
												
												childSubMenuBeanList.add(childSubMenuBean);
											}
											
											subMenuBean.setChildSubMenuList(childSubMenuBeanList);
										}

										subMenuList.add(subMenuBean);
									}
								}
							}

							menuBean.setSubMenuList(subMenuList);
							menuList.add(menuBean);
						}
					}
					TTLog.info(0, "Inside menuParser.java #### Visible menus :::: " + menuList);
					return menuList;
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(1, e);
		}

		// Reached when the document is null, has no menu elements, or after an exception. menuList
		// is then null or the partially built list.
		return menuList;
	}

	/**
	 * This method is responsible to get the default URL of respective tab.
	 */
	public static String getDefaultURL(HttpServletRequest request, String selectedTab){
		
		// Looks up tabName attributes in WEB-INF/tab/tabs.xml. A tab matches when its name equals
		// the trimmed selectedTab, ignoring case. The first match's default-path is returned
		// trimmed, so selectedTab " Reports " finds tabName="reports". An empty string is returned
		// when the file fails to parse or no tab matches.
		Element rootElement = null;
		Element tabElement = null;
		List<Element> tabElements = null;
		String tabName = "";
		String defaultURL = "";
		
		File tabfile = new File(request.getSession().getServletContext().getRealPath("WEB-INF")+"/tab/tabs.xml");
		Document doc = getDocument(tabfile);
		if (doc != null) {
			rootElement = doc.getRootElement();
			tabElements = rootElement.getChildren("tab");

			if (tabElements != null && !tabElements.isEmpty()) {
				
				for(int i=0;i<tabElements.size();i++){
					
					tabElement = tabElements.get(i);
					tabName = tabElement.getAttributeValue("tabName");
					
					if(tabName != null && tabName != "" && tabName.equalsIgnoreCase(selectedTab.trim())){
						defaultURL = tabElement.getAttributeValue("default-path");
						TTLog.info(1, "Default URL for "+selectedTab+" is :::::" +defaultURL);
						return defaultURL.trim();
					}
				}
			}
		}
		return defaultURL;
	}

	/**
	 * Package-private parser shared by every lookup here. It turns JDOMException and IOException
	 * into a null return after logging, so callers only need a null check.
	 */
	static Document getDocument(File file) {
		SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = null;
		try {
			document = builder.build(file);
		} catch (JDOMException e) {
			TTLog.printStackTrace(1, e);
			return null;
		} catch (IOException e) {
			TTLog.printStackTrace(1, e);
			return null;
		}
		return document;
	}
	
	/**
	 * Returns true when the trimmed request URI exactly equals contextPath plus the trimmed text
	 * of any child element of any given menuUrl element. Child element names are not checked. For
	 * example, with contextPath "/app" and a child text " /user/list.do ", the candidate
	 * "/app/user/list.do" matches that request URI, but "/app/user/list.do?id=1" does not. A null
	 * or empty list gives false.
	 */
	private static boolean setIsActive(String reqUri, List<Element> menuUrl, String menuName){
		
		List<Element> menuUrlList = null;
		List<String> urlList = new ArrayList<>();
		boolean returnStatus = false;
		
		if(menuUrl != null && !menuUrl.isEmpty()){
			for(int i=0;i<menuUrl.size();i++){
				menuUrlList = menuUrl.get(i).getChildren();
				if(menuUrlList != null && !menuUrlList.isEmpty()){
					for(int k=0;k<menuUrlList.size();k++){
						urlList.add(contextPath+menuUrlList.get(k).getText().trim());
					}
				}
			}
		}
		
		// Duplicate URLs are harmless because indexOf only needs one hit.
		if(!urlList.isEmpty()){
			int index = urlList.indexOf(reqUri.trim());
			if(index >= 0){
				returnStatus = true;
			}
		}
		
		return returnStatus;
	}
	
	/**
	 * This method is responsible to create dynamic breadcrumb based on the selected menus.
	 * 
	 */
	public static List<BreadCrumbBean> createBreadCrumb(List<MenuBean> menuList, String tabURL, String selectedTab){
		
		// When menuList is null or empty the result is an empty list, without even the tab crumb.
		List<BreadCrumbBean> crumbBeans = new ArrayList<>();
		BreadCrumbBean crumbBean = null;
		
		if(menuList != null && !menuList.isEmpty()){

			// The first crumb is always the tab itself, pointing at the tabURL supplied by the
			// caller.
			crumbBean = new BreadCrumbBean();
			crumbBean.setCrumbName(selectedTab);
			crumbBean.setCrumbPath(tabURL);
			crumbBeans.add(crumbBean);

			// Only the first selected menu contributes crumbs. Once it is handled, the loop always
			// ends through break OUTER, so at most one menu path is shown.
			OUTER : for(MenuBean menu : menuList){

				if(menu.isSelected()){

					crumbBean = new BreadCrumbBean();
					crumbBean.setCrumbName(menu.getMenuName());
					crumbBean.setCrumbPath(menu.getMenuPath());
					crumbBeans.add(crumbBean);

					List<SubMenuBean> subMenuList = menu.getSubMenuList();
					if(subMenuList != null && ! subMenuList.isEmpty()){
						// Submenus that have children contribute their first selected child, and
						// scanning goes on to the next submenu. Submenus without children
						// contribute themselves only when selected, and that ends the whole
						// search.
						for(SubMenuBean subMenu : subMenuList){
							
							/*Child SubMenu*/
							if(subMenu.getChildSubMenuList() != null && ! subMenu.getChildSubMenuList().isEmpty()){
								
								for(ChildSubMenuBean childSubMenu : subMenu.getChildSubMenuList()){
									if(childSubMenu.isSelected()){
										crumbBean = new BreadCrumbBean();
										crumbBean.setCrumbName(childSubMenu.getChildSubMenuName());
										crumbBean.setCrumbPath(childSubMenu.getChildSubMenuPath());
										crumbBeans.add(crumbBean);
										// Leaves only the child loop, so later selected children
										// of the same submenu are skipped, while later submenus
										// are still checked.
										break;
										
									}
								}
							}else{
								if(subMenu.isSelected()){
									crumbBean = new BreadCrumbBean();
									crumbBean.setCrumbName(subMenu.getSubMenuName());
									crumbBean.setCrumbPath(subMenu.getSubMenuPath());
									crumbBeans.add(crumbBean);
									break OUTER;
								}
							}
							
						}
						// Reached after scanning every submenu without finding a selected
						// childless one. The crumbs already collected are kept.
						break OUTER;
					}else{
						/*Submenu not available*/
						break OUTER;
					}
				}else{
					// An unselected menu with no submenus is treated as a leaf. It ends the
					// breadcrumb with the menu's name but the tab's URL, because it has no submenu
					// URL of its own. Unselected menus that do have submenus are skipped.
					if(menu.getSubMenuList() == null || menu.getSubMenuList().isEmpty()){
						crumbBean = new BreadCrumbBean();
						crumbBean.setCrumbName(menu.getMenuName());
						crumbBean.setCrumbPath(tabURL);
						crumbBeans.add(crumbBean);
						break OUTER;
					}
				}
			}
		}
		return crumbBeans;
	}

	/**
	 * This method is responsible to create all menus and submenus.
	 * 
	 */
	public static List<MenuBean> createMenusNewRoles(HttpServletRequest request, String tabName) {

		// Builds every menu, submenu and child submenu from menu-<tabName>.xml with no role
		// filtering. It also stores each entry's URLs as MenuUrl beans without the context path.
		// Selection is computed as in createMenus. Null, empty-file and exception outcomes are the
		// same as in createMenus.
		Element rootElement = null;
		Element menuElement = null;
		Element subMenuElement = null;
		Element subMenuUrlElement = null;
		
		MenuBean menuBean = null;
		SubMenuBean subMenuBean = null;
		List<SubMenuBean> subMenuList = null;
		List<Element> menuElements = null;
		List<MenuBean> menuList = null;
		
		MenuUrl menuUrl = null;
		Element subUrlElement = null;
		
		Element childSubMenuElement = null;
		ChildSubMenuBean childSubMenuBean = null;
		List<ChildSubMenuBean> childSubMenuBeanList = null;
		
		Element childSubMenuUrlElement = null;
		Element subUrlElementt = null;
		try {

			HttpSession session = request.getSession();
			contextPath = session.getServletContext().getContextPath();

			File menufile = new File(session.getServletContext().getRealPath("WEB-INF") + "/menu/menu-" + tabName + ".xml");
			Document doc = getDocument(menufile);

			if (doc != null) {
				rootElement = doc.getRootElement();
				menuElements = rootElement.getChildren("menu");

				if (menuElements != null && !menuElements.isEmpty()) {

					menuList = new ArrayList<>();
					
					for (int i = 0; i < menuElements.size(); i++) {

						menuElement = menuElements.get(i);

						menuBean = new MenuBean();
						subMenuList = new ArrayList<>();

						menuBean.setMenuId(menuElement.getAttributeValue(MENU_ID));
						menuBean.setMenuOrderId(menuElement.getAttributeValue(ORDER));
						menuBean.setMenuName(menuElement.getAttributeValue(MENU_NAME));
						menuBean.setMenuPath(menuElement.getAttributeValue(MENU_PATH));
						menuBean.setIconName(menuElement.getAttributeValue(ICON_NAME));

						List<Element> subMenus = menuElement.getChildren(SUB_MENU);
						if (subMenus != null && !subMenus.isEmpty()) {

							for (int j = 0; j < subMenus.size(); j++) {

								subMenuElement = subMenus.get(j);
								subMenuBean = new SubMenuBean();
								
								boolean status = setIsActive(request.getRequestURI(), subMenuElement.getChildren("menuUrl"), subMenuElement.getAttributeValue(SUB_MENU_NAME));
								subMenuBean.setSubMenuId(subMenuElement.getAttributeValue(SUB_MENU_ID));
								subMenuBean.setSubMenuName(subMenuElement.getAttributeValue(SUB_MENU_NAME));
								subMenuBean.setSubMenuOrder(subMenuElement.getAttributeValue(ORDER));
								subMenuBean.setSubMenuPath(subMenuElement.getAttributeValue(SUB_MENU_PATH));
								subMenuBean.setSelected(status);
								
								if(status){
									menuBean.setSelected(true);
								}
								
								// Only url elements under menuUrl are stored here, trimmed.
								// setIsActive above matched against every child of menuUrl
								// regardless of its element name.
								List<MenuUrl> menuUrlList = new ArrayList<>();
								List<Element> subMenusUrl = subMenuElement.getChildren("menuUrl");
								if(subMenusUrl != null && !subMenusUrl.isEmpty()){
									
									for(int k=0;k<subMenusUrl.size();k++){
										subMenuUrlElement = subMenusUrl.get(k);
										List<Element> url = subMenuUrlElement.getChildren("url");
										if(url != null && ! url.isEmpty()){
											for(int l=0;l<url.size();l++){
												menuUrl = new MenuUrl();
												subUrlElement = url.get(l);
												menuUrl.setUrl(subUrlElement.getText().trim());
												menuUrlList.add(menuUrl);
											}
										}
									}
								}
								subMenuBean.setMenuUrls(menuUrlList);
								
								if(subMenuElement.getChildren("childSubMenu") != null && ! subMenuElement.getChildren("childSubMenu").isEmpty()){
									
									// A fresh list is created for each submenu that has children,
									// so submenus never share a child list.
									childSubMenuBeanList = new ArrayList<>();
									List<Element> childSubMenuList = subMenuElement.getChildren("childSubMenu");
									
									for(int k=0;k<childSubMenuList.size();k++){
										childSubMenuElement = childSubMenuList.get(k);
										childSubMenuBean = new ChildSubMenuBean();
										
										// Selection for a child uses every child of its subMenuUrl
										// elements, while the stored MenuUrl list below keeps only
										// childSubMenuUrl elements.
										boolean statuss = setIsActive(request.getRequestURI(), childSubMenuElement.getChildren("subMenuUrl"), subMenuElement.getAttributeValue("childSubMenuName"));
										
										childSubMenuBean.setChildSubMenuId(childSubMenuElement.getAttributeValue("childSubMenuid"));
										childSubMenuBean.setChildSubMenuName(childSubMenuElement.getAttributeValue("childSubMenuName"));
										childSubMenuBean.setChildSubMenuOrder(childSubMenuElement.getAttributeValue(ORDER));
										childSubMenuBean.setChildSubMenuPath(childSubMenuElement.getAttributeValue("childSubMenuPath"));
										childSubMenuBean.setSelected(statuss);
										
										if(statuss){
											subMenuBean.setSelected(true);
										}
										
										/*Url For Child Submenu*/
										List<MenuUrl> childMenuUrlList = new ArrayList<>();
										List<Element> childSubMenusUrl = childSubMenuElement.getChildren("subMenuUrl");
										if(childSubMenusUrl != null && !childSubMenusUrl.isEmpty()){
											
											for(int l=0;l<childSubMenusUrl.size();l++){
												childSubMenuUrlElement = childSubMenusUrl.get(l);
												List<Element> url = childSubMenuUrlElement.getChildren("childSubMenuUrl");
												if(url != null && ! url.isEmpty()){
													for(int m=0;m<url.size();m++){
														menuUrl = new MenuUrl();
														subUrlElementt = url.get(m);
														menuUrl.setUrl(subUrlElementt.getText().trim());
														childMenuUrlList.add(menuUrl);
													}
												}
											}
										}
										childSubMenuBean.setMenuUrls(childMenuUrlList);
										
										
										childSubMenuBeanList.add(childSubMenuBean);

									}
									subMenuBean.setChildSubMenuList(childSubMenuBeanList);
								}
								
								subMenuList.add(subMenuBean);
							}
						}

						menuBean.setSubMenuList(subMenuList);
						menuList.add(menuBean);
					}
					TTLog.info(0, "Inside menuParser.java #### Visible menus :::: " + menuList);
					return menuList;
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(1, e);
		}

		return menuList;
	}

	/**
	 * This method is responsible to create menu based on selected key.
	 * 
	 */
	public static List<MenuBean> createMenusNewRoles(HttpServletRequest request, String tabName, String key, String value) {

		// Returns a list holding only the menu whose order attribute equals the second
		// "-"-separated part of key. That menu holds at most one submenu, whose order equals the
		// third part. For key "x-2-3" this means menu order "2" and submenu order "3", compared
		// ignoring case; the first part is not used. The list is empty when no menu matches and
		// null when the file cannot be parsed or has no menu elements.
		Element rootElement = null;
		Element menuElement = null;
		Element subMenuElement = null;
		Element subMenuUrlElement = null;
		Element subUrlElement = null;
		
		MenuBean menuBean = null;
		SubMenuBean subMenuBean = null;
		MenuUrl menuUrl = null;
		List<SubMenuBean> subMenuList = null;
		List<Element> menuElements = null;
		List<MenuBean> menuList = null;
		
		try {

			HttpSession session = request.getSession();
			contextPath = session.getServletContext().getContextPath();

			File menufile = new File(session.getServletContext().getRealPath("WEB-INF") + "/menu/menu-" + tabName + ".xml");
			Document doc = getDocument(menufile);

			if (doc != null) {
				rootElement = doc.getRootElement();
				menuElements = rootElement.getChildren("menu");

				if (menuElements != null && !menuElements.isEmpty()) {

					menuList = new ArrayList<>();
					
					for (int i = 0; i < menuElements.size(); i++) {

						menuElement = menuElements.get(i);
						
						// A menu element without an order attribute, or a key with fewer than two
						// parts, throws here. The catch then returns the list built so far.
						if(menuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[1])){
							
							menuBean = new MenuBean();
							subMenuList = new ArrayList<>();

							menuBean.setMenuId(menuElement.getAttributeValue(MENU_ID));
							menuBean.setMenuOrderId(menuElement.getAttributeValue(ORDER));
							menuBean.setMenuName(menuElement.getAttributeValue(MENU_NAME));
							menuBean.setMenuPath(menuElement.getAttributeValue(MENU_PATH));
							menuBean.setIconName(menuElement.getAttributeValue(ICON_NAME));

							List<Element> subMenus = menuElement.getChildren(SUB_MENU);
							if (subMenus != null && !subMenus.isEmpty()) {

								for (int j = 0; j < subMenus.size(); j++) {

									subMenuElement = subMenus.get(j);
									
									// key must have at least three parts by this point, or the
									// exception goes to the catch.
									if(subMenuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[2])){
										
										subMenuBean = new SubMenuBean();
										
										boolean status = setIsActive(request.getRequestURI(), subMenuElement.getChildren("menuUrl"), subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuId(subMenuElement.getAttributeValue(SUB_MENU_ID));
										subMenuBean.setSubMenuName(subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuOrder(subMenuElement.getAttributeValue(ORDER));
										subMenuBean.setSubMenuPath(subMenuElement.getAttributeValue(SUB_MENU_PATH));
										subMenuBean.setSelected(status);
										
										if(status){
											menuBean.setSelected(true);
										}
										
										/*Edit , View & Approve*/
										subMenuBean.setEdit(Boolean.valueOf(value.split("-")[0]));
										subMenuBean.setView(Boolean.valueOf(value.split("-")[1]));
										subMenuBean.setApprove(Boolean.valueOf(value.split("-")[2]));
										
										List<MenuUrl> menuUrlList = new ArrayList<>();
										List<Element> subMenusUrl = subMenuElement.getChildren("menuUrl");
										if(subMenusUrl != null && !subMenusUrl.isEmpty()){
											for(int k=0;k<subMenusUrl.size();k++){
												subMenuUrlElement = subMenusUrl.get(k);
												List<Element> url = subMenuUrlElement.getChildren("url");
												if(url != null && ! url.isEmpty()){
													for(int l=0;l<url.size();l++){
														menuUrl = new MenuUrl();
														subUrlElement = url.get(l);
														menuUrl.setUrl(subUrlElement.getText().trim());
														menuUrlList.add(menuUrl);
													}
												}
											}
										}
										subMenuBean.setMenuUrls(menuUrlList);
										subMenuList.add(subMenuBean);
										// Only the first submenu with the matching order is kept,
										// even if later ones share it.
										break;
									}
								}
							}
							menuBean.setSubMenuList(subMenuList);
							menuList.add(menuBean);
							// Returns as soon as the first matching menu is built, so later menus
							// with the same order are ignored.
							return menuList;
						}
					}
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(1, e);
		}
		return menuList;
	}
	
	/**
	 * This method is responsible to create and return MenuBean object based on selected key.
	 * 
	 */
	public static MenuBean fetchMenu(HttpServletRequest request, String tabName, String key, String value) {

		// Uses the same key and value matching as the four-argument createMenusNewRoles but
		// returns the MenuBean itself. Null means no menu matched or the file could not be read.
		// If an exception is thrown after the bean is created, the catch returns it partly filled.
		Element rootElement = null;
		Element menuElement = null;
		Element subMenuElement = null;
		Element subMenuUrlElement = null;
		Element subUrlElement = null;
		
		MenuBean menuBean = null;
		SubMenuBean subMenuBean = null;
		MenuUrl menuUrl = null;
		List<SubMenuBean> subMenuList = null;
		List<Element> menuElements = null;
		
		try {

			HttpSession session = request.getSession();
			contextPath = session.getServletContext().getContextPath();

			File menufile = new File(session.getServletContext().getRealPath("WEB-INF") + "/menu/menu-" + tabName + ".xml");
			Document doc = getDocument(menufile);

			if (doc != null) {
				rootElement = doc.getRootElement();
				menuElements = rootElement.getChildren("menu");

				if (menuElements != null && !menuElements.isEmpty()) {

					for (int i = 0; i < menuElements.size(); i++) {

						menuElement = menuElements.get(i);
						
						if(menuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[1])){
							
							menuBean = new MenuBean();
							subMenuList = new ArrayList<>();

							menuBean.setMenuId(menuElement.getAttributeValue(MENU_ID));
							menuBean.setMenuOrderId(menuElement.getAttributeValue(ORDER));
							menuBean.setMenuName(menuElement.getAttributeValue(MENU_NAME));
							menuBean.setMenuPath(menuElement.getAttributeValue(MENU_PATH));
							menuBean.setIconName(menuElement.getAttributeValue(ICON_NAME));

							List<Element> subMenus = menuElement.getChildren(SUB_MENU);
							if (subMenus != null && !subMenus.isEmpty()) {

								for (int j = 0; j < subMenus.size(); j++) {

									subMenuElement = subMenus.get(j);
									
									if(subMenuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[2])){
										
										subMenuBean = new SubMenuBean();
										
										boolean status = setIsActive(request.getRequestURI(), subMenuElement.getChildren("menuUrl"), subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuId(subMenuElement.getAttributeValue(SUB_MENU_ID));
										subMenuBean.setSubMenuName(subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuOrder(subMenuElement.getAttributeValue(ORDER));
										subMenuBean.setSubMenuPath(subMenuElement.getAttributeValue(SUB_MENU_PATH));
										subMenuBean.setSelected(status);
										
										if(status){
											menuBean.setSelected(true);
										}
										
										/*Edit , View & Approve*/
										subMenuBean.setEdit(Boolean.valueOf(value.split("-")[0]));
										subMenuBean.setView(Boolean.valueOf(value.split("-")[1]));
										subMenuBean.setApprove(Boolean.valueOf(value.split("-")[2]));
										
										List<MenuUrl> menuUrlList = new ArrayList<>();
										List<Element> subMenusUrl = subMenuElement.getChildren("menuUrl");
										if(subMenusUrl != null && !subMenusUrl.isEmpty()){
											for(int k=0;k<subMenusUrl.size();k++){
												subMenuUrlElement = subMenusUrl.get(k);
												List<Element> url = subMenuUrlElement.getChildren("url");
												if(url != null && ! url.isEmpty()){
													for(int l=0;l<url.size();l++){
														menuUrl = new MenuUrl();
														subUrlElement = url.get(l);
														menuUrl.setUrl(subUrlElement.getText().trim());
														menuUrlList.add(menuUrl);
													}
												}
											}
										}
										subMenuBean.setMenuUrls(menuUrlList);
										subMenuList.add(subMenuBean);
										break;
									}
								}
							}
							menuBean.setSubMenuList(subMenuList);
							// The returned menu carries either the one matching submenu or an
							// empty submenu list when no submenu order matched.
							return menuBean;
						}
					}
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(1, e);
		}
		return menuBean;
	}
	
	/**
	 * This method is responsible to create and return SubMenuBean object based on selected key.
	 * 
	 */
	public static SubMenuBean fetchSubmenu(HttpServletRequest request, String tabName, String key, String value) {

		// Uses the same lookup as fetchMenu but returns only the matching SubMenuBean with its
		// edit, view and approve flags and its URLs. The result is null when no menu or submenu
		// matches, when the file cannot be read, or when an exception is thrown before the bean is
		// created.
		Element rootElement = null;
		Element menuElement = null;
		Element subMenuElement = null;
		Element subMenuUrlElement = null;
		Element subUrlElement = null;
		
		MenuBean menuBean = null;
		SubMenuBean subMenuBean = null;
		MenuUrl menuUrl = null;
		List<Element> menuElements = null;
		
		try {

			HttpSession session = request.getSession();
			contextPath = session.getServletContext().getContextPath();

			File menufile = new File(session.getServletContext().getRealPath("WEB-INF") + "/menu/menu-" + tabName + ".xml");
			Document doc = getDocument(menufile);

			if (doc != null) {
				rootElement = doc.getRootElement();
				menuElements = rootElement.getChildren("menu");

				if (menuElements != null && !menuElements.isEmpty()) {

					for (int i = 0; i < menuElements.size(); i++) {

						menuElement = menuElements.get(i);
						
						if(menuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[1])){
							
							menuBean = new MenuBean();
							menuBean.setMenuId(menuElement.getAttributeValue(MENU_ID));
							menuBean.setMenuOrderId(menuElement.getAttributeValue(ORDER));
							menuBean.setMenuName(menuElement.getAttributeValue(MENU_NAME));
							menuBean.setMenuPath(menuElement.getAttributeValue(MENU_PATH));
							menuBean.setIconName(menuElement.getAttributeValue(ICON_NAME));

							List<Element> subMenus = menuElement.getChildren(SUB_MENU);
							if (subMenus != null && !subMenus.isEmpty()) {

								for (int j = 0; j < subMenus.size(); j++) {

									subMenuElement = subMenus.get(j);
									
									if(subMenuElement.getAttributeValue(ORDER).equalsIgnoreCase(key.split("-")[2])){
										
										subMenuBean = new SubMenuBean();
										
										boolean status = setIsActive(request.getRequestURI(), subMenuElement.getChildren("menuUrl"), subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuId(subMenuElement.getAttributeValue(SUB_MENU_ID));
										subMenuBean.setSubMenuName(subMenuElement.getAttributeValue(SUB_MENU_NAME));
										subMenuBean.setSubMenuOrder(subMenuElement.getAttributeValue(ORDER));
										subMenuBean.setSubMenuPath(subMenuElement.getAttributeValue(SUB_MENU_PATH));
										subMenuBean.setSelected(status);
										
										if(status){
											menuBean.setSelected(true);
										}
										
										/*Edit , View & Approve*/
										subMenuBean.setEdit(Boolean.valueOf(value.split("-")[0]));
										subMenuBean.setView(Boolean.valueOf(value.split("-")[1]));
										subMenuBean.setApprove(Boolean.valueOf(value.split("-")[2]));
										
										List<MenuUrl> menuUrlList = new ArrayList<>();
										List<Element> subMenusUrl = subMenuElement.getChildren("menuUrl");
										if(subMenusUrl != null && !subMenusUrl.isEmpty()){
											for(int k=0;k<subMenusUrl.size();k++){
												subMenuUrlElement = subMenusUrl.get(k);
												List<Element> url = subMenuUrlElement.getChildren("url");
												if(url != null && ! url.isEmpty()){
													for(int l=0;l<url.size();l++){
														menuUrl = new MenuUrl();
														subUrlElement = url.get(l);
														menuUrl.setUrl(subUrlElement.getText().trim());
														menuUrlList.add(menuUrl);
													}
												}
											}
										}
										subMenuBean.setMenuUrls(menuUrlList);
										return subMenuBean;
									}
								}
							}
							// The first menu whose order matches ends the search even without a
							// matching submenu, so later menus with the same order are never
							// checked.
							return subMenuBean;
						}
					}
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(1, e);
		}
		return subMenuBean;
	}
}
