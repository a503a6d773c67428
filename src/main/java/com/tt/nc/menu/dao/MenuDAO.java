/*
 * Declares persistence operations for portal menus addressed by site and menu id: create, list the
 * children of a parent within a site, fetch one, update, and activate or deactivate.
 */
package com.tt.nc.menu.dao;

import com.tt.nc.menu.model.PortalMenuBean;

import java.util.List;

/**
 * @Description : MenuDAO are used in 
 * 1. Creation of Menu.
 * 2. Fetching, updating, activating and deactivating Menus.
 *      
 */
public interface MenuDAO {
	public abstract int createMenuImpl(PortalMenuBean portalMenuBean)
			throws Exception;

	public abstract List<PortalMenuBean> getSiteMenuImpl(int siteId, int parentId)
			throws Exception;
	
	public abstract PortalMenuBean getMenuBeanByIdImpl(int siteId, int menuId) throws Exception;
	
	public abstract PortalMenuBean updateMenuImpl(PortalMenuBean portalMenuBean) throws Exception;

	/**
	 * The boolean result reports whether the status change succeeded.
	 */
	public abstract boolean activateMenuImpl(int siteId, int menuId) throws Exception;

	public abstract boolean deActivateMenuImpl(int siteId, int menuId) throws Exception;

}
