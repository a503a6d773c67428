/*
 * Exposes layout operations to the web layer and ties them to the logged-in user's site. The site
 * id comes from the UserSessionBean stored under the LOGGEDIN_USER session attribute; listing and
 * creating depend on it, while fetch by id and update pass straight to the manager.
 */
package com.tt.nc.layout.services;

import com.tt.nc.layout.manager.LayoutManager;
import com.tt.nc.layout.model.LayoutBean;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component(value = "LayoutService")
public class LayoutService {
		
		@Autowired
		@Qualifier(value = "LayoutManager")
		LayoutManager layoutManager;
		
		/**
		 * Fetch all layout
		 * @param request
		 */
		public List<LayoutBean> getAllLayouts(HttpServletRequest request) throws Exception {
			// getSession() creates a session if none exists; with no LOGGEDIN_USER attribute the
			// cast yields null and reading the site id throws NullPointerException.
			HttpSession session = request.getSession();
			UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			return layoutManager.getAllLayouts(userSessionBean.getSiteId());
		}
		/**
		 * create layout
		 * @param layoutBean
		 * @param request
		 */
		public int createLayout(LayoutBean layoutBean,HttpServletRequest request) throws Exception {
			HttpSession session = request.getSession();
			UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			// The caller's site id and the current time overwrite whatever the bean carried, so a
			// new layout is tied to the creator's site.
			layoutBean.setSiteId(userSessionBean.getSiteId());
			layoutBean.setCreationTime(new Date());
			return layoutManager.createLayout(layoutBean);
		}
		/**
		 * Fetch layout by id
		 * @param layoutId
		 */
		public LayoutBean fetchLayoutById(int layoutId) throws Exception {
			return layoutManager.getLayoutById(layoutId);
		}
		/**
		 * update layout
		 * @param layoutBean
		 */
		public LayoutBean updateLayout(LayoutBean layoutBean) throws Exception {
			return layoutManager.updateLayout(layoutBean);
		}
		
		
}
