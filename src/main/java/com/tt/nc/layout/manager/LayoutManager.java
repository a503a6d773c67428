/*
 * Passes layout requests straight through to a layout DAO and adds no logic of its own; it is
 * registered as a Spring component named LayoutManager so the service layer can inject it by that
 * name.
 */
package com.tt.nc.layout.manager;

import com.tt.nc.layout.dao.LayoutDAO;
import com.tt.nc.layout.dao.LayoutDAOImpl;
import com.tt.nc.layout.model.LayoutBean;

import java.util.List;

import org.springframework.stereotype.Component;

@Component(value = "LayoutManager")
public class LayoutManager {
		LayoutDAO layoutDao = null;
	
		/**
		 * The DAO is created here rather than injected, so every manager instance holds its own
		 * LayoutDAOImpl.
		 */
		public LayoutManager() {
			layoutDao = new LayoutDAOImpl();
		}

		/**
		 *  Fetches all layouts
		 * @param siteId
		 */
		public List<LayoutBean> getAllLayouts(int siteId) throws Exception {
			return layoutDao.getAllLayoutsImpl(siteId);
		}
		/**
		 * Create new layout
		 * @param layoutBean
		 */
		public int createLayout(LayoutBean layoutBean) throws Exception  {
			return layoutDao.createLayoutImpl(layoutBean);
		}
		 
		/**
		 * Fetch layout by ID
		 * @param layoutId
		 */
		public LayoutBean getLayoutById(int layoutId) throws Exception {
			return layoutDao.getLayoutByIdImpl(layoutId);
		}
		/**
		 * update layout
		 * @param layoutBean
		 */
		public LayoutBean updateLayout(LayoutBean layoutBean) throws Exception {
			return layoutDao.updateLayoutImpl(layoutBean);
		}
	
}
