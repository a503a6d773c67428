/*
 * Handles the login form post. It finds the user by alias, checks the password and the service's
 * authentication, loads the user's details into the session, and then redirects. Every failure
 * sends the browser back to the site root without saying why.
 */
package com.tt.nc.login.controller;

import com.tt.nc.login.services.LoginService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.services.UserService;
import com.tt.nc.user.util.UserUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/** Logs a user in: LoginService puts LOGGEDIN_USER and Tabs in the session; LoginAspect then stamps the last-login date. */
@Controller
@RequestMapping("login")
public class LoginController {

	@Autowired
	@Qualifier("LoginService")
	private LoginService loginService;

	@Autowired
	@Qualifier("UserService")
	private UserService userService;

	@RequestMapping(value = "loginAction", method = RequestMethod.POST)
	public String loginAction(@RequestParam("userAlias") String userAlias, @RequestParam("password") String password,
			HttpServletRequest request) {
		// The alias is trimmed before the lookup, so spaces around it do not stop a match. A
		// missing alias or password parameter is rejected by Spring before this method runs.
		List<User> users = userService.getUsersByQuery(UserUtil.preparedQueryByUserNameType(userAlias.trim()));
		// Only the first matching user is used when the query returns several.
		User user = users != null && !users.isEmpty() ? users.get(0) : null;
		// The typed password is encoded the same way as the stored one and the two are compared as
		// text. The service check runs only after both match, because || stops at the first true
		// test.
		if (user == null || !new String(UserUtil.encodeString(password)).equals(user.getPassword())
				|| !loginService.authenticateUser(user)) {
			return "redirect:/";
		}
		// Loading the details can still fail after authentication, and then the user is sent back
		// to the root as well.
		if (loginService.fetchUserDetail(user, request, 0).isError()) {
			return "redirect:/";
		}
		// UserUtil chooses from the request where the logged-in user lands.
		return UserUtil.getLoginRedirectURL(request);
	}
}
