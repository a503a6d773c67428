/*
 * After each execution of LoginController.loginAction, reads the logged-in user from the current
 * HTTP session and stores the current time as that user's last login date. It needs a request
 * bound to the current thread, and it runs after the action whether the action returned or threw.
 */
package com.tt.nc.aspects;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
public class LoginAspect{

	@Autowired
	@Qualifier("UserManager")
	private UserManager userManager;

	/**
	 * Update the user's last login date after login
	 * */
    @After("execution(* com.tt.nc.login.controller.LoginController.loginAction(..))")
    public void logAfter(JoinPoint joinPoint) { 
    	
    	  HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    	  // A missing LOGGEDIN_USER attribute means no user is updated.
    	  UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
    	  if(userSessionBean != null){
    		  long loggedUserId = userSessionBean.getUserId().intValue();
    		  User user = null; 
        	  try {
        		  // The user is reloaded by id, changed and saved back; any failure, including a
        		  // null user, is only logged and does not reach the login flow.
        		  user = userManager.getUserById((int) loggedUserId); 
        		  user.setLastLoginDate(new Date()); 
        		  userManager.UpdateUser(user); 
        	  } catch (Exception e) {
        		  TTLog.printStackTrace(3, e); 
        		  }
        	  }
    	 
 
    }
	

}
