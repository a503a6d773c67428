/*
 * Declares persistence for user templates and their menu links: create, update, lookup by id, name
 * or site, site lists split by status, and reading or saving template menus.
 */
package com.tt.nc.template.dao;

import com.tt.nc.template.model.TemplateMenuMapping;
import com.tt.nc.template.model.UserTemplateBean;

import java.util.List;

public interface UserTemplateDAO {

	/**
	 * Returns the new template's generated id.
	 */
	public int createUserTemplateImpl(UserTemplateBean userTemplateBean) throws Exception;

	public List<UserTemplateBean> getAllTemplatesImpl(int siteId) throws Exception;

	public UserTemplateBean getUserTemplateByIdImpl(int templateId) throws Exception;

	public UserTemplateBean getUserTemplateByNameImpl(String templatename) throws Exception;

	public UserTemplateBean updateUserTemplateImpl(UserTemplateBean userTemplateBean) throws Exception;

	/**
	 * The active and deactivated lists differ only in the status value bound.
	 */
	public List<UserTemplateBean> getActivatedTemplatesImpl(int siteId) throws Exception;

	public List<UserTemplateBean> getDeActivatedTemplatesImpl(int siteId) throws Exception;

	public List<TemplateMenuMapping> getTemplateMenusImpl(int templatedId) throws Exception;
	
	public TemplateMenuMapping updateTemplateMenuImpl(TemplateMenuMapping templateMenuMapping) throws Exception;
	
	/**
	 * Unlike getUserTemplateByIdImpl, this also loads the template's menu list in the same query.
	 */
	public UserTemplateBean getUserTemplateByIdWithMenu(int reqtemplateId) throws Exception;

	public void saveTemplateMenuImpl(TemplateMenuMapping templateMenuMapping) throws Exception;
}
