package com.tt.nc.roles.service;

import com.tt.nc.roles.manager.UserRoleManager;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Role lookups and creation are scoped to the site held in the logged-in user's session.
 */
@Service
@Component("UserRoleService")
public class UserRoleService {
	@Autowired
	@Qualifier("userRoleManager")
	private UserRoleManager userRoleManager;
	
	/**
	 * Method to save user role
	 * @param userRoles
	 * @throws Exception
	 */
	 public void createUserRole(UserRoles userRoles,HttpServletRequest request) throws Exception{
		 // Precondition: the session must hold a UserSessionBean under "LOGGEDIN_USER", or
		 // getSiteId throws NullPointerException.
		 UserSessionBean userSessionBean = (UserSessionBean)request.getSession().getAttribute(
					"LOGGEDIN_USER");
		 int siteId =userSessionBean.getSiteId();
		 // The site always comes from the session, never from the caller, and new roles always
		 // start with status 1.
		 userRoles.setSiteId(siteId);
		 userRoles.setStatus(1L);
		 userRoles.setCreation_time(new Date());
		 userRoles.setLast_modified(new Date());
		 userRoleManager.createUserRole(userRoles);
	 }
	 
	 /**
	  * Method to get all roles of the logged in user's site, sorted by role name.
	  * @return
	  * @throws Exception
	  */
	 public List<UserRoles> getAllRoles(HttpServletRequest request)throws Exception{
		 List<UserRoles> userRoleList = null;
		 UserSessionBean userSessionBean = (UserSessionBean)request.getSession().getAttribute(
					"LOGGEDIN_USER");
		 int siteId =userSessionBean.getSiteId();
		 userRoleList = userRoleManager.getAllRoles(siteId);
		 // Sorts the manager's list in place. Role names must be non-null. The order is
		 // case-sensitive, so "Zeta" sorts before "alpha".
		 Collections.sort(userRoleList, new Comparator<UserRoles>(){
			    @Override
			    public int compare(UserRoles role1, UserRoles role2)
			    {
			        return role1.getRoleName().compareTo(role2.getRoleName());
			    }
			});
		 return userRoleList;
	 }
	 
	 /**
	  * getUserRole by role Id.
	  * @param roleId
	  * @return
	  * @throws Exception
	  */
	 public UserRoles getUserRoleById(long roleId) throws Exception{
		return  userRoleManager.getUserRoleById(roleId);
	 }
	 
	 /**
	  * Method to updateUserRole
	  * @param userRoles
	  * @throws Exception
	  */
		 public void  updateUserRole(UserRoles userRoles)throws Exception{
			 // Only last_modified is stamped here; creation_time is left as the caller supplied
			 // it.
			 userRoles.setLast_modified(new Date());
			 userRoleManager.updateUserRole(userRoles);
		 }
		 
		/**
		 * Method to update user role status.
		 * @param userRoles
		 * @throws Exception
		 */
		 public void updateUserRoleStatus(UserRoles userRoles)throws Exception{
			 userRoles.setLast_modified(new Date());
			 userRoleManager.updateUserRoleStatus(userRoles);
		 }
		 
		 /**
		  * Delegator method to getUserAssignedRoles.
		  * @param user
		  * @return
		  * @throws Exception
		  */
		 public Set<UserRoles> getUserAssignedRoles(User user)throws Exception{
			 return userRoleManager.getUserAssignedRoles(user);
		 }
}
