/*
 * Turns admin HTTP requests into menu operations. Most methods read the logged-in user's site id
 * from the LOGGEDIN_USER session attribute and hand PortalMenuBean data to MenuManager. Create and
 * update build MenuLayoutSection rows from the parallel SectionId and SectionName request
 * parameters. getMenuLayoutSectionMapping decides which section list a layout form shows: it
 * reuses stored rows or builds placeholders through getEmptysectionList and
 * getNewMenuSectionLayoutList. The latter names programs through getFqn, getFqnName and
 * ContentService. Methods that read the session expect a logged-in user; if the attribute is
 * missing they fail with a NullPointerException.
 */
package com.tt.nc.menu.services;

import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.PageSectionProgramBean;
import com.tt.nc.cm.services.content.ContentService;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.manager.MenuManager;
import com.tt.nc.menu.model.MenuLayoutSection;
import com.tt.nc.menu.model.PortalMenuBean;
import com.tt.nc.site.model.BreadCrumbBean;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Menu service is responsible to perform Menu operation via the help of Menu
 * Manager
 */
@Service
@Component("MenuService")
public class MenuService {

	/**
	 * Its read methods return null on failure instead of throwing, which callers here must allow
	 * for.
	 */
	@Autowired
	@Qualifier("MenuManager")
	private MenuManager menuManager;

	/**
	 * Used to look up program content by id and to build category crumbs for program names.
	 */
	@Autowired
	@Qualifier("ContentService")
	private ContentService contentService;

	/**
	 * service to use passed information for creating Menu via Menu manager
	 */
	public void addPortalMenu(HttpServletRequest request, PortalMenuBean portalMenuBean) throws Exception {

		int siteId;

		// The site always comes from the session, replacing whatever site id was bound on the
		// bean.
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		siteId = userSessionBean.getSiteId();
		portalMenuBean.setSiteId(siteId);
		portalMenuBean.setCreationTime(new Date());
		// Logs the parentMenuId bound on the bean before the request parameter replaces it.
		TTLog.info(8, portalMenuBean.getParentMenuId());
		// A missing parentMenuId parameter becomes 0, meaning a top-level menu. A non-numeric
		// value throws NumberFormatException.
		portalMenuBean.setParentMenuId(Integer
				.parseInt(request.getParameter("parentMenuId") == null ? "0" : request.getParameter("parentMenuId")));

		// Depth is one more than the parent's: a parent at level 1 gives level 2. If the parent
		// lookup returns null, this throws a NullPointerException.
		if (portalMenuBean.getParentMenuId() == 0) {
			portalMenuBean.setMenuLevel(0);
		} else {
			portalMenuBean.setMenuLevel(
					menuManager.getMenuBeanById(siteId, portalMenuBean.getParentMenuId()).getMenuLevel() + 1);
		}
		// Empties the bound list in place, which assumes it is not null. With no SectionId values,
		// the menu is created with this empty list.
		portalMenuBean.getMenuLayoutSection().clear();

		List<MenuLayoutSection> menuLayoutSectionList = new ArrayList<MenuLayoutSection>();
		// The two arrays are read as pairs by index, so SectionName must have at least as many
		// values as SectionId.
		String sectionIdValues[] = request.getParameterValues("SectionId");
		String sectionNameValues[] = request.getParameterValues("SectionName");

		MenuLayoutSection menuLayoutSection = null;

		if (sectionIdValues != null && sectionIdValues.length > 0) {
			for (int i = 0; i < sectionIdValues.length; i++) {
				menuLayoutSection = new MenuLayoutSection();
				// The SectionName value becomes the section id, and the SectionId value, parsed as
				// an int, becomes the content id. For example, SectionId=42 with
				// SectionName=section_1 gives section "section_1" holding content 42.
				menuLayoutSection.setSectionId(sectionNameValues[i]);
				menuLayoutSection.setContentId(Integer.parseInt(sectionIdValues[i]));
				menuLayoutSectionList.add(menuLayoutSection);

				TTLog.info(8, "menuLayoutSectionList length  " + menuLayoutSectionList.size());

			}
			// Second pass that sets the owning menu on each row before the list replaces the
			// bean's list.
			List<MenuLayoutSection> menuLayoutSecondSectionList = new ArrayList<MenuLayoutSection>();
			if (menuLayoutSectionList != null && menuLayoutSectionList.size() > 0) {
				for (MenuLayoutSection menuLayout : menuLayoutSectionList) {
					menuLayout.setPortalMenuBean(portalMenuBean);
					menuLayoutSecondSectionList.add(menuLayout);
				}
			}
			portalMenuBean.setMenuLayoutSection(menuLayoutSecondSectionList);
		}
		// Creation errors from the DAO propagate to the caller.
		menuManager.createMenu(portalMenuBean);

	}

	/**
	 * service to use passed information for fetching Menu via Menu manager
	 */

	public List<PortalMenuBean> getSiteMenu(HttpServletRequest request, int parentMenuId) {

		HttpSession session = request.getSession();
		List<PortalMenuBean> portalMenuBean = null;

		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");

		// Returns null if the manager hit an error.
		portalMenuBean = menuManager.getSiteMenu(userSessionBean.getSiteId(), parentMenuId);

		return portalMenuBean;

	}

	/**
	 * service to use passed information for fetching Selected Menu via Menu
	 * manager
	 */

	public PortalMenuBean getMenuBean(int siteId, int menuId) {

		PortalMenuBean portalMenuBean = null;
		// Needs no session, so callers pass the site id themselves.
		portalMenuBean = menuManager.getMenuBeanById(siteId, menuId);

		return portalMenuBean;
	}

	/**
	 * service to use passed information for updating Selected Menu via Menu
	 * manager
	 */

	public PortalMenuBean updateMenuBean(PortalMenuBean portalMenuBean, HttpServletRequest request) throws Exception {

		List<MenuLayoutSection> menuLayoutSectionList = new ArrayList<MenuLayoutSection>();

		// Unlike addPortalMenu, the existing list is not cleared. When no SectionId values are
		// sent, the bean keeps the section rows it was bound with.
		String sectionIdValues[] = request.getParameterValues("SectionId");
		String sectionNameValues[] = request.getParameterValues("SectionName");

		MenuLayoutSection menuLayoutSection = null;

		HttpSession session = request.getSession();

		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		portalMenuBean.setSiteId(userSessionBean.getSiteId());

		if (sectionIdValues != null && sectionIdValues.length > 0) {
			for (int i = 0; i < sectionIdValues.length; i++) {
				menuLayoutSection = new MenuLayoutSection();
				menuLayoutSection.setSectionId(sectionNameValues[i]);
				menuLayoutSection.setContentId(Integer.parseInt(sectionIdValues[i]));
				menuLayoutSection.setPortalMenuBean(portalMenuBean);
				menuLayoutSectionList.add(menuLayoutSection);

			}
			portalMenuBean.setMenuLayoutSection(menuLayoutSectionList);
		}

		// Logs only the rows built here, so it reports 0 when the request sent no sections.
		TTLog.info(8,
				"menuLayoutSectionList length >>>============  " + menuLayoutSectionList.size());

		return menuManager.updateMenu(portalMenuBean);

	}

	/**
	 * service to use passed information for Activating Selected Menu via Menu
	 * manager
	 */

	public boolean activateMenu(int menuId, HttpServletRequest request) throws Exception {

		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		return menuManager.activateMenu(userSessionBean.getSiteId(), menuId);

	}

	/**
	 * service to use passed information for Deactivating Selected Menu via Menu
	 * manager
	 */

	public boolean deActivateMenu(int menuId, HttpServletRequest request) throws Exception {

		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		return menuManager.deActivateMenu(userSessionBean.getSiteId(), menuId);
	}

	/**
	 * service to use passed information for generating breadcrumb of Selected
	 * Menu via Menu manager
	 */

	public List<PortalMenuBean> getBreadCrum(HttpServletRequest request, int menuId) {

		// A menuId of -1 returns an empty list without any lookup.
		List<PortalMenuBean> breadCrumList = new ArrayList<PortalMenuBean>();
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");

		PortalMenuBean bean = null;
		TTLog.info(8, "menuId  inside getBreadCrum()  == " + menuId);
		if (menuId != -1) {
			int menuLevel = 0;
			bean = menuManager.getMenuBeanById(userSessionBean.getSiteId(), menuId);
			if (bean != null) {
				menuLevel = bean.getMenuLevel();
			}
			// Walks up the parent chain once per level plus one. For example, menu 7 at level 2
			// with parent 4, whose parent is 1, collects 7, 4, 1. If a lookup returns null, menuId
			// stays the same and later passes repeat the same lookup.
			for (; menuLevel >= 0; menuLevel--) {

				TTLog.info(8,
						"  Inside bredcrum while condition menuLevel ==   " + menuLevel);

				bean = new PortalMenuBean();
				bean = menuManager.getMenuBeanById(userSessionBean.getSiteId(), menuId);

				if (bean != null) {
					TTLog.info(8,
							"  Inside bredcrum while condition menuId ==   " + bean.getMenuId());
					breadCrumList.add(bean);
					menuId = bean.getParentMenuId();

				}
			}
		}
		// Reversed so the top-level menu comes first: 1, 4, 7.
		Collections.reverse(breadCrumList);
		return breadCrumList;
	}

	/**
	 * @param request
	 * @param portalMenuBean
	 * @param sectionCount
	 * @return
	 * @throws Exception
	 */
	public List<MenuLayoutSection> getMenuLayoutSectionMapping(HttpServletRequest request,
			PortalMenuBean portalMenuBean, int sectionCount) throws Exception {
		UserSessionBean sessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		PortalMenuBean bean = new PortalMenuBean();
		MenuLayoutSection sectionBean = null;

		// Loads the stored copy of the menu. A null result makes the next line throw.
		bean = getMenuBean(sessionBean.getSiteId(), portalMenuBean.getMenuId());
		List<MenuLayoutSection> childOldList = bean.getMenuLayoutSection();
		List<MenuLayoutSection> newSectionList = new ArrayList<MenuLayoutSection>();

		TTLog.info(8, "[MenuService][getMenuLayoutSectionMapping] childOldList:::::"
				+ childOldList.size());

		// A missing or empty layoutIdValue becomes 0 before it is compared with the caller's
		// layout id.
		int layoutIdVal = Integer.parseInt(request.getParameter("layoutIdValue") == null ? "0"
				: request.getParameter("layoutIdValue").isEmpty() ? "0" : request.getParameter("layoutIdValue"));
		TTLog.info(8, "[MenuService][getMenuLayoutSectionMapping] layoutIdVal:" + layoutIdVal);
		TTLog.info(8,
				"[MenuService][getMenuLayoutSectionMapping] layoutIdValFromDb:" + portalMenuBean.getLayoutId());
		TTLog.info(8, "[MenuService][getMenuLayoutSectionMapping] sectionCount:" + sectionCount);

		// Stored rows are reused only when the requested layout matches the bean's layout.
		// Otherwise sectionCount blank placeholders replace them.
		if (layoutIdVal == portalMenuBean.getLayoutId()) {

			if (childOldList.size() > 0) {
				// With equal counts, the stored rows are copied with full program names. Otherwise
				// the list is rebuilt position by position up to sectionCount. For example,
				// sectionCount 3 with stored [section_1 holding content 5, section_2 holding 0]
				// gives content 5's program, "No Programs", then a blank Section_3.
				if (childOldList.size() != sectionCount) {
					portalMenuBean.getMenuLayoutSection().clear();
					TTLog.info(8,
							"childOldList " + childOldList.size() + " sectio n count = " + sectionCount);
					int count = 1;
					for (int i = 0; i < sectionCount; i++) {
						if (i < childOldList.size()) {
							MenuLayoutSection sectionList = childOldList.get(i);
							TTLog.info(8,
									"[MenuService][getMenuLayoutSectionMapping] SectionList:::::" + sectionList);
							sectionBean = new MenuLayoutSection();
							// A stored row is kept only if its id equals "section_" plus its
							// 1-based position, ignoring case.
							if (sectionList.getSectionId().equalsIgnoreCase("section_" + count)) {
								sectionBean.setContentId(sectionList.getContentId());
								sectionBean.setSequence(sectionList.getSequence());
								sectionBean.setSectionId(sectionList.getSectionId());
								if (sectionList.getContentId() != 0) {
									// Assumes the content is a PageSectionProgramBean, otherwise a
									// ClassCastException follows. Only the bare name is used here,
									// without the category path.
									PageSectionProgramBean programBean = (PageSectionProgramBean) contentService
											.fetchContentById(sectionList.getContentId());
									sectionBean.setProgramName(programBean.getName());
								} else
									sectionBean.setProgramName("No Programs");
								newSectionList.add(sectionBean);
							} else {
								// A stored row at the wrong position is replaced by a blank row
								// named with a capital "Section_".
								sectionBean.setContentId(0);
								sectionBean.setSequence(0);
								sectionBean.setSectionId("Section_" + count);
								sectionBean.setProgramName("No Programs");
								newSectionList.add(sectionBean);
							}
						} else {
							TTLog.info(8, "Inside Else");
							sectionBean = new MenuLayoutSection();
							sectionBean.setContentId(0);
							sectionBean.setSequence(0);
							sectionBean.setSectionId("Section_" + count);
							sectionBean.setProgramName("No Programs");
							newSectionList.add(sectionBean);
						}
						count++;
					}
					TTLog.info(8, " Main if closed");
					portalMenuBean.setMenuLayoutSection(newSectionList);
				} else
					portalMenuBean
							.setMenuLayoutSection(getNewMenuSectionLayoutList(bean.getMenuLayoutSection(), request));

			} else {
				// When the menu has no stored sections, the list is all blanks.
				portalMenuBean.setMenuLayoutSection(getEmptysectionList(sectionCount));
			}
		} else {
			portalMenuBean.setMenuLayoutSection(getEmptysectionList(sectionCount));
		}

		// Returns the list that was just set on the caller's bean.
		return portalMenuBean.getMenuLayoutSection();
	}

	/**
	 * @param sectionCount
	 * @return
	 */
	public List<MenuLayoutSection> getEmptysectionList(int sectionCount) {
		MenuLayoutSection sectionBean = null;
		List<MenuLayoutSection> newSectionList = new ArrayList<MenuLayoutSection>();
		// A sectionCount of 0 or less gives an empty list. A count of 2 gives section_1 and
		// section_2, each with content 0, sequence 0 and "No Programs".
		for (int i = 1; i <= sectionCount; i++) {
			TTLog.info(8, " Inside Main else  for exh " + "Section_" + i);
			sectionBean = new MenuLayoutSection();
			sectionBean.setContentId(0);
			sectionBean.setSequence(0);
			sectionBean.setSectionId("section_" + i);
			sectionBean.setProgramName("No Programs");
			newSectionList.add(sectionBean);
		}
		return newSectionList;
	}

	/**
	 * @param menuSectionLayout
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<MenuLayoutSection> getNewMenuSectionLayoutList(List<MenuLayoutSection> menuSectionLayout,
			HttpServletRequest request) throws Exception {

		List<MenuLayoutSection> newMenuSectionLayoutList = new ArrayList<MenuLayoutSection>();
		MenuLayoutSection bean = null;

		UserSessionBean sessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");

		// Null or empty input gives an empty list. Each row is copied into a new object, so the
		// stored entities are left unchanged.
		if (menuSectionLayout != null && menuSectionLayout.size() > 0) {
			for (MenuLayoutSection menuSectionLayoutBean : menuSectionLayout) {
				bean = new MenuLayoutSection();
				bean.setContentId(menuSectionLayoutBean.getContentId());
				bean.setSequence(menuSectionLayoutBean.getSequence());
				bean.setSectionId(menuSectionLayoutBean.getSectionId());
				if (menuSectionLayoutBean.getContentId() != 0) {
					int contentId = menuSectionLayoutBean.getContentId();
					// The program name becomes the category path plus the content name, such as
					// "News/Sports/" + "Highlights". The content is fetched once inside getFqn and
					// again on the next line.
					String name = getFqn(contentId, sessionBean.getSiteId(), request);
					PageSectionProgramBean programBean = (PageSectionProgramBean) contentService
							.fetchContentById(menuSectionLayoutBean.getContentId());
					bean.setProgramName(name + programBean.getName());
				} else
					bean.setProgramName("No Programs");
				newMenuSectionLayoutList.add(bean);
			}
		}
		return newMenuSectionLayoutList;

	}

	/**
	 * @param contentId
	 * @param siteId
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public String getFqn(int contentId, int siteId, HttpServletRequest request) throws Exception {
		List<BreadCrumbBean> breadCrumbList = null;

		// When the content is missing or has no category list, breadCrumbList stays null and the
		// name is "".
		ContentBean contentBean = contentService.fetchContentById(contentId);
		if (contentBean != null && contentBean.getCategoryBeanList() != null) {
			TTLog.info(8, "contentBean == " + contentBean.getCategoryBeanList().size());
			// Each pass overwrites breadCrumbList, so only the last category's crumbs reach
			// getFqnName.
			for (CategoryBean catBean : contentBean.getCategoryBeanList()) {
				breadCrumbList = contentService.getCrumbBean(siteId, catBean.getContentTypeId(), catBean,
						"SUB_CATEGORY_SEARCH", "Admin", request);
			}
		}
		return getFqnName(breadCrumbList);

	}

	/**
	 * @param breadCrumbList
	 * @return
	 */
	public String getFqnName(List<BreadCrumbBean> breadCrumbList) {
		String name = "";
		TTLog.info(8, "breadCrumbList  ==   " + breadCrumbList);
		// Joins crumb names, ending each with a slash: ["Home", "News"] gives "Home/News/". A null
		// or empty list gives "".
		if (breadCrumbList != null && breadCrumbList.size() > 0) {
			for (BreadCrumbBean breadCrumbBean : breadCrumbList) {
				name = name + breadCrumbBean.getCrumbName() + "/";
			}
		}
		return name;
	}

}
