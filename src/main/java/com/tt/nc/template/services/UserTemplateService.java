/*
 * Handles template requests on the web side: it fills in request-derived values and orders
 * results, then passes each call to a UserTemplateManager. Methods that take an HttpServletRequest
 * read the site id from the session's "LOGGEDIN_USER" bean, so templates are created and listed
 * per site. The other methods pass their arguments straight through to the manager.
 */
package com.tt.nc.template.services;

import com.tt.nc.template.manager.UserTemplateManager;
import com.tt.nc.template.model.TemplateMenuMapping;
import com.tt.nc.template.model.UserTemplateBean;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("UserTemplateService")
public class UserTemplateService {

	/**
	 * Public and built with new when the service is created, so this manager is not the
	 * Spring-managed userTemplateManager bean.
	 */
	public UserTemplateManager userTemplateManager = new UserTemplateManager();
	
	public UserTemplateBean createUserTemplate(UserTemplateBean userTemplateBean,HttpServletRequest request) throws Exception {
		// A logged-in user must be in the session; if the attribute is missing the cast yields
		// null and getSiteId throws a NullPointerException.
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		int siteId = userSessionBean.getSiteId();
		userTemplateBean.setSiteId(siteId);
		// The site id, creation time and status 1 are set here, so any values the caller put in
		// these fields are overwritten.
		userTemplateBean.setCreation_time(new Date());
		userTemplateBean.setStatus(1);
		int newTemplateId = userTemplateManager.createUserTemplate(userTemplateBean);
	// A returned id of 0 means nothing was created, and the caller receives null instead of a
	// bean.
	if(newTemplateId == 0){
		return null;
	} 
		// Reads the template back by its new id, so the caller gets the stored row rather than the
		// bean it passed in.
		return userTemplateManager.getUserTemplateById(newTemplateId);
	}
	
	public List<UserTemplateBean> getAllTemplatesImpl(HttpServletRequest request) throws Exception {
		List<UserTemplateBean> userTemplateList = null;
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		int siteId = userSessionBean.getSiteId();
		
		userTemplateList =  userTemplateManager.getAllTemplates(siteId);
        // Sorts the DAO's list in place by template name with String.compareTo, which is
        // case-sensitive: "Zeta" sorts before "alpha" because uppercase letters have lower code
        // values. A template with a null name makes the sort throw.
        Collections.sort(userTemplateList, new Comparator<UserTemplateBean>() {
            @Override
            public int compare(UserTemplateBean template1, UserTemplateBean template2)
            {
                return template1.getTemplateName().compareTo( template2.getTemplateName() );
            }
        } );

        return userTemplateList;
	}
	
	public UserTemplateBean getUserTemplateById(int templateId) throws Exception {
		return userTemplateManager.getUserTemplateById(templateId);
	}
	
	public UserTemplateBean updateUserTemplate(UserTemplateBean userTemplateBean) throws Exception {
		return userTemplateManager.updateUserTemplate(userTemplateBean);
	}

	public List<UserTemplateBean> getActivatedTemplates(HttpServletRequest request) throws Exception{
		List<UserTemplateBean> userTemplateList = null;
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		int siteId = userSessionBean.getSiteId();
		// Returned in whatever order the DAO gives, since this list is not sorted by name the way
		// getAllTemplatesImpl sorts its list.
		userTemplateList =  userTemplateManager.getActivatedTemplates(siteId);
		return userTemplateList;
	}
	
	public TemplateMenuMapping updateTemplateMenu(TemplateMenuMapping templateMenuMapping) throws Exception {
		return userTemplateManager.updateTemplateMenu(templateMenuMapping);
	}
	
	public List getTemplateMenus(int templateId) throws Exception {
		return userTemplateManager.getTemplateMenus(templateId);
	}
	
	public UserTemplateBean getUserTemplateByIdWithMenu(int reqtemplateId) throws Exception {
		return userTemplateManager.getUserTemplateByIdWithMenu(reqtemplateId);
	}

	public void saveTemplateMenu(TemplateMenuMapping templateMenuMapping) throws Exception{
		userTemplateManager.saveTemplateMenu(templateMenuMapping);
	}
}
