/*
 * A Spring MVC interceptor that runs before each handled request and redirects to the context root
 * when no logged-in user is stored in the session. Otherwise it works out which tab, menu, submenu
 * and child submenu match the request path. It reads the tab list from the session attribute
 * "Tabs" and changes the selected flags on those session-held beans in place. It then sets the
 * menus, the bread crumbs from MenuParser, the active tab and menu names, and a view#edit#approve
 * rights string as request attributes.
 */
package com.tt.nc.core.interceptors;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.model.ChildSubMenuBean;
import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.MenuUrl;
import com.tt.nc.menu.model.SubMenuBean;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.menu.util.MenuParser;
import com.tt.nc.site.model.BreadCrumbBean;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class MenuInterceptor extends HandlerInterceptorAdapter{
    
    /**
     * This method overrides preHandle method of HandlerInterceptorAdapter.
     * Marks the selected tab, menu and sub menu for the requested URI and sets the
     * menus, bread crumbs and display rights as request attributes.
     * 
     * @return true if the user is logged in, false after redirecting to the context root otherwise
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,Object handler) throws Exception {
	
    	String requestedURI = request.getRequestURI();
    	String requestedContextPath = request.getContextPath();
		if (sessionValidator(request)) {
			// Splitting on "/" gives a leading empty element; for example, "/ctx/admin/users"
			// becomes ["", "ctx", "admin", "users"], so index 2 is the tab and index 3 is the
			// menu.
			String[] handlers = requestedURI.split("/");
			List<MenuBean> menuList = null;
			if (handlers.length > 0) {
				try {

					// A URI with fewer than three segments throws ArrayIndexOutOfBoundsException
					// here. It is caught and logged below, and the request still goes on to its
					// handler.
					String selectedTab = handlers[2];
					
					HttpSession session = request.getSession();
					// sessionValidator has already checked that this attribute is non-null, and it
					// is dereferenced when the user id is compared further down.
					UserSessionBean userSessionBean =(UserSessionBean)session.getAttribute("LOGGEDIN_USER");
					
					TTLog.info(1,new StringBuilder().append("[MenuInterceptor][preHandle]::::Menu selected under tab ::::").append(selectedTab).toString());
					if(selectedTab != null && !selectedTab.isEmpty()) {						
						
						// view#edit#approve
						String displayRights = "true#true#true";
						List<TabBean> tabBeans = (List<TabBean>) request.getSession().getAttribute("Tabs");
						if (tabBeans != null && !tabBeans.isEmpty()) {
							// With one tab, its menus are used whatever tab the path names, and
							// tabForON gets that tab's real id, while the image name still uses
							// the path segment.
							if (tabBeans.size() == 1) {
								menuList = tabBeans.get(0).getMenuBeans();
								request.setAttribute("tabForON",tabBeans.get(0).getTabId());
								request.setAttribute("updatedImage",selectedTab+"_whiteicon.png");
							} else {
								// Tabs are matched ignoring case. If no tab matches, menuList
								// stays null, no menu is marked, and the "menus" attribute is
								// null.
								for (TabBean tabBean : tabBeans) {
									if (tabBean.getTabId().equalsIgnoreCase(selectedTab)) {
										menuList = tabBean.getMenuBeans();
										break;
									}
								}
								request.setAttribute("tabForON",selectedTab);
								request.setAttribute("updatedImage",selectedTab+"_whiteicon.png");
							}
									
							
							boolean status = false;
            
							if (menuList != null && !menuList.isEmpty()) {
								for (MenuBean mb : menuList) {

									List<SubMenuBean> subMenuBeans = mb.getSubMenuList();
									if (subMenuBeans != null && !subMenuBeans.isEmpty()) {
										for (SubMenuBean subMenuBean : subMenuBeans) {
											if (subMenuBean != null) {
												List<MenuUrl> menuUrl = subMenuBean.getMenuUrls();
												if (menuUrl != null && !menuUrl.isEmpty()) {
													for (MenuUrl menuUrl2 : menuUrl) {
														// The last path segment is compared with the third
														// part of each menu URL; for example, "/admin/users"
														// splits to ["", "admin", "users"], giving "users".
														// URLs that don't match set the flag to false until
														// a match sets it to true and stops the loop.
														if (handlers.length > 3 && handlers[3].equalsIgnoreCase(menuUrl2.getUrl().split("/")[2])) {

															subMenuBean.setSelected(true);
															status = true;
															// Rights come only from a directly matched submenu.
															// A match through a child submenu leaves the default
															// of full rights.
															displayRights = subMenuBean.isView()+"#"+subMenuBean.isEdit()+"#"+subMenuBean.isApprove();

															break;
														} else {
															subMenuBean.setSelected(false);
														}
													}
													
												} else {
													
													// A submenu with no URLs of its own is marked
													// selected only when one of its child submenus
													// matches.
													subMenuBean.setSelected(false);
													
													List<ChildSubMenuBean> childSubMenuBeans = subMenuBean.getChildSubMenuList();
													
													if (childSubMenuBeans != null && childSubMenuBeans.size() > 0) {
														for (ChildSubMenuBean childSubMenuBean : childSubMenuBeans) {
															childSubMenuBean.setSelected(false);
															
															List<MenuUrl> menuUrll = childSubMenuBean.getMenuUrls();
															if (menuUrll != null && !menuUrll.isEmpty()) {														
																for (MenuUrl menuUrl2 : menuUrll) {
																	if (handlers.length > 3 && handlers[3].equalsIgnoreCase(menuUrl2.getUrl().split("/")[2])) {

																		subMenuBean.setSelected(true);
																		childSubMenuBean.setSelected(true);
																		status = true;
																		// This break leaves only the current child's URL
																		// loop, so the remaining children are still reset
																		// and checked.
																		break;
																	}																	
																}																
															}

														}

													}

												}
												
											}

										}
									}

									if (status) {
										mb.setSelected(true);
									} else {
										mb.setSelected(false);
									}
									
									// Reset so that each top-level menu's flag reflects only its
									// own submenus. Because the beans live in the session, this
									// also overwrites flags left from earlier requests.
									status = false;

								}
							}
						}
            
						// menuList may be null here when no tab matched.
						String tabURL = MenuParser.getDefaultURL(request, selectedTab);
						List<BreadCrumbBean> breadCrumbs = MenuParser.createBreadCrumb(menuList, tabURL, selectedTab);
						TTLog.info(1,new StringBuilder().append("MenuInterceptor::::::preHandle::breadCrumbs").append(breadCrumbs).toString());
						request.setAttribute("breadCrumbs", breadCrumbs);
						
						request.setAttribute("menus", menuList);
						
						// User id 1 always gets full view, edit and approve rights, whatever the
						// matched submenu allows.
						if(userSessionBean.getUserId()==1) {
							displayRights = "true#true#true";
						}
						
						request.setAttribute("displayRights", displayRights);
						
						// subMenuForON is set only when the path has a fourth segment.
						if (handlers.length > 3) {

							String selectedMenu = handlers[3];

							request.setAttribute("subMenuForON", selectedMenu);
						}        
					}				
					
				} catch (Exception e) {
					TTLog.printStackTrace(1,e);
				}

			}

			// This line is logged even after a caught exception, and true lets the handler run.
			TTLog.info(1,"Requested URI ::: "+requestedURI);
			return true;

		} else {
			// Returning false stops the handler chain after the redirect.
			response.sendRedirect(requestedContextPath+"/");
			return false;            
		}
	    
    }
    /**
	 * This method validates whether the session is created for the logged in user or not.
	 * @param request an instance of {@link javax.servlet.http.HttpServletRequest}
	 * @return true : if session is created
	 * @return false : if session not created
	 */
	private boolean sessionValidator(HttpServletRequest request) {
		
		// getSession() creates a new session if none exists, and that new session has no user
		// attribute, so the method returns false.
		UserSessionBean sessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		if (sessionBean != null) {
			return true;
		} else {
				return false;
		}		
		
	}
}
