/*
 * Passes menu requests from the service layer to a MenuDAOImpl that it builds itself. The create,
 * update, activate and deactivate calls pass DAO exceptions on to the caller. The two read calls
 * catch any exception, log it through TTLog and return null instead.
 */
package com.tt.nc.menu.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.menu.dao.MenuDAO;
import com.tt.nc.menu.dao.MenuDAOImpl;
import com.tt.nc.menu.model.PortalMenuBean;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * using MenuDAO to handle all MenuDAO activities.
 * 
 *
 */
@Component("MenuManager")
public class MenuManager {

	/**
	 * Set once in the constructor and shared by every method, so the DAO is not injected by Spring
	 * even though this class is a component.
	 */
	MenuDAO menuDAO = null;

	public MenuManager() {
		menuDAO = new MenuDAOImpl();
	}

	/**
	 * Creating menu
	 */
	public int createMenu(PortalMenuBean portalMenuBean) throws Exception {
		return menuDAO.createMenuImpl(portalMenuBean);
	}

	/**
	 * getting all menu
	 */
	public List<PortalMenuBean> getSiteMenu(int siteId, int parentMenuId) {

		// Stays null when the DAO throws, so callers get null rather than an empty list on
		// failure.
		List<PortalMenuBean> portalMenuBean = null;
		try {
			portalMenuBean = this.menuDAO.getSiteMenuImpl(siteId, parentMenuId);

		} catch (Exception e) {

			TTLog.printStackTrace(0, e);
		}
		return portalMenuBean;

	}

	/**
	 * fetching selected menu
	 */
	public PortalMenuBean getMenuBeanById(int siteId, int menuId) {
		// Null is returned both when the DAO finds nothing and when it throws.
		PortalMenuBean portalMenuBean = null;
		try {
			portalMenuBean = this.menuDAO.getMenuBeanByIdImpl(siteId, menuId);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return portalMenuBean;
	}

	/**
	 * updating the menuBean
	 */

	public PortalMenuBean updateMenu(PortalMenuBean portalMenuBean) throws Exception {
		return menuDAO.updateMenuImpl(portalMenuBean);
	}

	/**
	 * Activating the menuBean
	 */

	public boolean activateMenu(int siteId, int menuId) throws Exception {
		return this.menuDAO.activateMenuImpl(siteId, menuId);
	}

	/**
	 * De activating the menuBean
	 */
	public boolean deActivateMenu(int siteId, int menuId) throws Exception {
		return this.menuDAO.deActivateMenuImpl(siteId, menuId);
	}
}
