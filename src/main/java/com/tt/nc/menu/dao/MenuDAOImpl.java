/*
 * Stores and queries PortalMenuBean records through GenericDAOImpl, using HQL strings with
 * positional parameters. Single-menu lookups by site and menu id feed updateMenuImpl and both
 * status methods. Activation and deactivation load the menu, build a tree of all its descendants
 * through getRecursive and getChildMenuImpl, and flatten it with MenuTree.toList. They then set
 * status 1 or 0 on each node and update the nodes one by one. updateMenuImpl deletes the stored
 * menu's layout sections before saving the incoming bean.
 */
package com.tt.nc.menu.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.menu.model.MenuLayoutSection;
import com.tt.nc.menu.model.MenuTree;
import com.tt.nc.menu.model.Node;
import com.tt.nc.menu.model.PortalMenuBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description : MenuDAO are used in
 * 1. Creation of Menu.
 * 2. Fetching, updating, activating and deactivating Menus.
 *
 */
public class MenuDAOImpl extends GenericDAOImpl<PortalMenuBean, Serializable> implements MenuDAO {

	@Override
	public int createMenuImpl(PortalMenuBean portalMenuBean) throws Exception {
		// The cast requires makePersistent to return an Integer key; any other key type raises
		// ClassCastException.
		return (Integer) makePersistent(portalMenuBean);
	}
	

	@Override
	public PortalMenuBean updateMenuImpl(PortalMenuBean portalMenuBean) throws Exception {
		
		// The stored copy is loaded only to find its current layout sections. Each of them is
		// deleted before the incoming bean is saved, so the sections on the incoming bean replace
		// them.
		PortalMenuBean dbPortalMenuBean = getMenuBeanByIdImpl(portalMenuBean.getSiteId(),portalMenuBean.getMenuId());
		/* Remove all associated layout sections */
		List<MenuLayoutSection> associatedProgramList = dbPortalMenuBean.getMenuLayoutSection();
		dbPortalMenuBean = null;
		TTLog.info(8,
				new StringBuilder("associatedProgramList ==== ").append(
						associatedProgramList.size()).toString());
		Iterator programListIterator = associatedProgramList.iterator();

		if (associatedProgramList.size() > 0) {
			while (programListIterator.hasNext()) {
				MenuLayoutSection layoutSection = (MenuLayoutSection) programListIterator.next();
				delete(layoutSection);
			}
		}
		return update(portalMenuBean);
	}

	@Override
	public List<PortalMenuBean> getSiteMenuImpl(int siteId, int parentMenuId)
			throws Exception {
		List<PortalMenuBean> menuBeanList = null;
		// The parameter list order (siteId, then parentMenuId) must match the two placeholders.
		// Query errors are logged and rethrown.
		String siteParentQuery = "FROM PortalMenuBean menu where menu.siteId = ? and menu.parentMenuId= ?";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(siteId);
		parameterList.add(parentMenuId);
		try {
			menuBeanList = fetchWithHQL(
					siteParentQuery,
					parameterList);
			if (menuBeanList != null && !menuBeanList.isEmpty()) {
				TTLog.info(8,
						new StringBuilder("Parent Menu id =")
						.append(menuBeanList.get(0).getParentMenuId()).toString());
			}
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
			throw e;
		}
		return menuBeanList;
	}
	
	@Override
	public PortalMenuBean getMenuBeanByIdImpl(int siteId, int menuId)
			throws Exception {
		List<PortalMenuBean> menuBeanList = null;
		PortalMenuBean portalMenuBean = null;
		// Returns the first match, or null when no menu has this site and menu id.
		String siteParentQuery = "FROM PortalMenuBean menu where menu.siteId = ? and menu.menuId= ?";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(siteId);
		parameterList.add(menuId);
		try {
			menuBeanList = fetchWithHQL(
					siteParentQuery,
					parameterList);
			if (menuBeanList != null && menuBeanList.size() > 0) {
				portalMenuBean = menuBeanList.get(0);
			}
			
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
			throw e;
		}
		return portalMenuBean;
	}

	/**
	 * Status 1 is written to the menu and every descendant. For a menu 5 with children 8 and 9,
	 * where 9 has child 12, all four are updated. It returns false when the menu is not found or
	 * an update fails, and the loop stops at the first failure, so later nodes keep their old
	 * status.
	 */
	@Override
	public boolean activateMenuImpl(int siteId, int menuId) throws Exception {
		PortalMenuBean deActivateBean = null;
		
		MenuTree manuTree = new MenuTree();
		PortalMenuBean portalMenuBean = getMenuBeanByIdImpl(siteId, menuId);
		if (portalMenuBean == null) {
			return false;
		}
		Node<PortalMenuBean> rootElement = new Node<PortalMenuBean>(portalMenuBean);
	
		getRecursive(rootElement, manuTree);
		manuTree.setRootElement(rootElement);
		List<Node<PortalMenuBean>> allCategories = manuTree.toList();
		
		for (Node<PortalMenuBean> bean : allCategories) {
			deActivateBean = bean.getData();
			deActivateBean.setStatus(1);
			try {
				update(deActivateBean);
			} catch (Exception e) {
				TTLog.printStackTrace(4, e);
				return false;
			}
		}
		return true;
	}

	/**
	 * This works like activateMenuImpl but writes status 0. The tree includes the menu itself, so
	 * deactivating a leaf menu updates just that one record.
	 */
	@Override
	public boolean deActivateMenuImpl(int siteId, int menuId) throws Exception {
		PortalMenuBean deActivateBean = null;
		MenuTree menuTree = new MenuTree();
		PortalMenuBean portalMenuBean = getMenuBeanByIdImpl(siteId, menuId);
		if (portalMenuBean == null) {
			return false;
		}
		Node<PortalMenuBean> rootElement = new Node<PortalMenuBean>(portalMenuBean);
	
		getRecursive(rootElement, menuTree);
		menuTree.setRootElement(rootElement);
		List<Node<PortalMenuBean>> allCategories = menuTree.toList();
		for (Node<PortalMenuBean> bean : allCategories) {
			deActivateBean = bean.getData();
			deActivateBean.setStatus(0);
			try {
				update(deActivateBean);
			} catch (Exception e) {
				TTLog.printStackTrace(4, e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Builds the subtree depth-first, running one child query per node. Recursion stops at menus
	 * that have no children.
	 */
	private void getRecursive(Node<PortalMenuBean> taskElement,
			MenuTree tree) throws Exception {
		List<PortalMenuBean> children = this.getChildMenuImpl(taskElement
				.getData().getMenuId(), false, false, false);
		List<Node<PortalMenuBean>> childElements = new ArrayList<Node<PortalMenuBean>>();
		for (Iterator<PortalMenuBean> it = children.iterator(); it.hasNext();) {
			PortalMenuBean childTask = it.next();
			Node<PortalMenuBean> childElement = new Node<PortalMenuBean>(childTask);
			childElements.add(childElement);
			getRecursive(childElement, tree);
			
		}
		taskElement.setChildren(childElements);
	}
	
	/**
	 * Children are matched on parentMenuId alone, without a site condition. The three boolean
	 * parameters do not change the query.
	 */
	public List<PortalMenuBean> getChildMenuImpl(int menuId, boolean status, boolean orderBy, boolean accending)
			throws Exception {
		List<PortalMenuBean> portalMenuBeanList = null;
		String getCategoriesQuery = "FROM PortalMenuBean menu where menu.parentMenuId= ?";
		List paramList = new ArrayList();
		paramList.add(menuId);
		try {
			portalMenuBeanList = fetchWithHQL(getCategoriesQuery,
					paramList);
		} catch (Exception e) {
			TTLog.printStackTrace(4, e);
			throw e;
		}
		return portalMenuBeanList;
	}

}
