/*
 * Stores and reads user templates and their menu links through the generic DAO base, mostly as HQL
 * strings whose ? placeholders are bound in order from a parameter list. Status 1 marks an active
 * template and 0 a deactivated one. Single-row lookups take the first list element.
 */
package com.tt.nc.template.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.template.model.TemplateMenuMapping;
import com.tt.nc.template.model.UserTemplateBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Typed on Object so one base instance persists both UserTemplateBean and TemplateMenuMapping.
 */
@Component("userTemplate")
public class UserTemplateDAOImpl extends GenericDAOImpl<Object, Long> implements UserTemplateDAO {

	@Override
	public int createUserTemplateImpl(UserTemplateBean userTemplateBean) throws Exception {

		// The cast expects the generated key back as an Integer; any other key type raises
		// ClassCastException.
		return (Integer) makePersistent(userTemplateBean);
	}

	@Override
	public List<UserTemplateBean> getAllTemplatesImpl(int siteId) throws Exception {
		List parameterList = new ArrayList();
		parameterList.add(siteId);
		return fetchWithHQL("From UserTemplateBean bean WHERE bean.siteId = ?", parameterList);
	}

	@Override
	public UserTemplateBean getUserTemplateByIdImpl(int templateId) throws Exception {
		return fetchById(templateId, UserTemplateBean.class);
	}

	@Override
	public UserTemplateBean getUserTemplateByNameImpl(String templateName) throws Exception {
		UserTemplateBean userTemplateBean = null;
		List<UserTemplateBean> templateList = null;
		String templateQuery = "From UserTemplateBean bean WHERE bean.templateName =?";
		List paramList = new ArrayList();
		paramList.add(templateName);
		templateList = fetchWithHQL(templateQuery, paramList);
		// A null or empty result leaves null; duplicate names yield the first row.
		if (templateList != null && templateList.size() > 0) {
			userTemplateBean = templateList.get(0);
		}

		return userTemplateBean;
	}

	@Override
	public UserTemplateBean updateUserTemplateImpl(UserTemplateBean userTemplateBean) throws Exception {
		return update(userTemplateBean);
	}

	@Override
	public List<UserTemplateBean> getActivatedTemplatesImpl(int siteId) {
		String activeTemplateQuery = "From UserTemplateBean bean WHERE bean.siteId = ? and bean.status= ?";
		List<UserTemplateBean> activeTemplates = null;
		List parameterList = null;
		try {
			parameterList = new ArrayList();
			parameterList.add(siteId);
			// For siteId 5 the bound values are (5, 1), selecting active templates.
			parameterList.add(1);
			activeTemplates = fetchWithHQL(activeTemplateQuery, parameterList);
		} catch (Exception e) {
			// Wrapping as RuntimeException lets this override omit the interface's throws clause.
			throw new RuntimeException(e);
		}
		return activeTemplates;
	}

	
	@Override
	public List<UserTemplateBean> getDeActivatedTemplatesImpl(int siteId) throws Exception {
		String deActiveTemplateQuery = "From UserTemplateBean bean WHERE bean.siteId = ? and bean.status= ?";
		List<UserTemplateBean> deActiveTemplates = null;
		List parameterList = null;
		try {
			parameterList = new ArrayList();
			parameterList.add(siteId);
			// Same query as the activated list, with status 0.
			parameterList.add(0);
			deActiveTemplates = fetchWithHQL(deActiveTemplateQuery, parameterList);
		} catch (Exception e) {
			// Rethrown as is, so callers get the original checked exception.
			throw e;
		}
		return deActiveTemplates;
	}

	@Override
	public List getTemplateMenusImpl(int templatedId) {
		// Native SQL joins the mapping to the template and menu tables; rows carry menu id, name
		// and order instead of entities, deduplicated by DISTINCT and in no set order.
		String templateMenusQuery="SELECT DISTINCT sm.MENU_ID,sm.MENU_NAME,tm.MENU_ORDER FROM TT_TEMP_MENU_MAPPING tm INNER JOIN  TT_USER_TEMPLATE as ut on ut.TEMPLATE_ID=tm.TEMPLATE_ID INNER JOIN TT_SITE_MENU as sm on sm.MENU_ID=tm.MENU_ID where tm.TEMPLATE_ID= ?";
		List templateMenus = null;
		List parameterList = null;
		try {
			parameterList = new ArrayList();
			parameterList.add(templatedId);
			templateMenus = fetchWithSQL(templateMenusQuery, parameterList);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return templateMenus;
	}

	@Override
	public TemplateMenuMapping updateTemplateMenuImpl(TemplateMenuMapping templateMenuMapping)
			throws Exception {
		return saveorupdate(templateMenuMapping);
	}

	/**
	 * Same call as updateTemplateMenuImpl, with the returned instance discarded.
	 */
	@Override
	public void saveTemplateMenuImpl(TemplateMenuMapping templateMenuMapping) throws Exception {
		// merge copies an entity whose key is its own fields without those fields, storing (0,0)
		saveorupdate(templateMenuMapping);
	}

	@Override
	public UserTemplateBean getUserTemplateByIdWithMenu(int reqtemplateId) throws Exception {
		// LEFT JOIN FETCH loads menuBeanList in one query and keeps templates without menus; a
		// template may repeat once per menu row, so the first row is taken.
		String userTemplateQuery = "From UserTemplateBean bean LEFT JOIN FETCH bean.menuBeanList WHERE bean.templateId= ?";
		List<UserTemplateBean> userTempBean = null;
		// An unknown id therefore returns this empty bean, not null as the name lookup does.
		UserTemplateBean userBean = new UserTemplateBean();
		List<Integer> parameterList = null;
		try {
			parameterList = new ArrayList<Integer>();
			parameterList.add(reqtemplateId);
			userTempBean = fetchWithHQL(userTemplateQuery, parameterList);
			if(userTempBean!=null && userTempBean.size()>0){
				userBean = userTempBean.get(0);
			}
		} catch (Exception e) {
			throw e;
		}
		return userBean;
	}
}
