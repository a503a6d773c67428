/*
 * Exposes template and template-menu operations by passing each call straight to a UserTemplateDAO
 * and returning its result unchanged. The DAO is created in the constructor rather than injected,
 * so every manager instance has its own UserTemplateDAOImpl. Results, nulls and exceptions from
 * the DAO reach the caller as they are, with no checks or conversion here.
 */
package com.tt.nc.template.manager;

import com.tt.nc.template.dao.UserTemplateDAO;
import com.tt.nc.template.dao.UserTemplateDAOImpl;
import com.tt.nc.template.model.TemplateMenuMapping;
import com.tt.nc.template.model.UserTemplateBean;

import java.util.List;

import org.springframework.stereotype.Component;

@Component("userTemplateManager")
public class UserTemplateManager {

	/**
	 * Package-private and set only in the constructor; every method below depends on it being
	 * non-null.
	 */
	UserTemplateDAO userTemplateDAO = null;
	
	public UserTemplateManager(){
		userTemplateDAO = new UserTemplateDAOImpl();
	}
	
	/**
	 * Returns the id produced by the DAO; UserTemplateService treats 0 as a failed create and
	 * returns null in that case.
	 */
	public int createUserTemplate(UserTemplateBean userTemplateBean) throws Exception {
		return userTemplateDAO.createUserTemplateImpl(userTemplateBean);
	}
	
	public List<UserTemplateBean> getAllTemplates(int siteId) throws Exception {
		return userTemplateDAO.getAllTemplatesImpl(siteId);
	}
	
	public UserTemplateBean getUserTemplateById(int templateId) throws Exception {
		UserTemplateBean userTemplateBean = userTemplateDAO.getUserTemplateByIdImpl(templateId);
		return userTemplateBean;
	}
	
	public UserTemplateBean getUserTemplateByName(String templateName) throws Exception {
		return userTemplateDAO.getUserTemplateByNameImpl(templateName);
	}
	
	public UserTemplateBean updateUserTemplate(UserTemplateBean userTemplateBean) throws Exception {
		return userTemplateDAO.updateUserTemplateImpl(userTemplateBean);
	}
	
	public List<UserTemplateBean> getActivatedTemplates(int siteId) throws Exception {
		return userTemplateDAO.getActivatedTemplatesImpl(siteId);
	}
	
	public TemplateMenuMapping updateTemplateMenu(TemplateMenuMapping templateMenuMapping) throws Exception {
		return userTemplateDAO.updateTemplateMenuImpl(templateMenuMapping);
	}
	
	public List getTemplateMenus(int templateId) throws Exception {
		return userTemplateDAO.getTemplateMenusImpl(templateId);
	}

	/**
	 * Calls getUserTemplateByIdWithMenu on the DAO, which lacks the Impl suffix the other DAO
	 * calls use.
	 */
	public UserTemplateBean getUserTemplateByIdWithMenu(int reqtemplateId) throws Exception {
		return userTemplateDAO.getUserTemplateByIdWithMenu(reqtemplateId);

	}

	/**
	 * Writes a single template-to-menu row and returns nothing, unlike updateTemplateMenu, which
	 * returns the mapping.
	 */
	public void saveTemplateMenu(TemplateMenuMapping templateMenuMapping) throws Exception{
		userTemplateDAO.saveTemplateMenuImpl(templateMenuMapping);
	}

}
