/*
 * Holds, with no persistence mapping, the identity, type, roles and site details copied from a
 * user at login. It implements Serializable so the session can be stored or moved between servers.
 * For that to work, the whole object must be serializable, including the elements of both lists.
 */
package com.tt.nc.user.model.session;

import java.io.Serializable;
import java.util.List;

/** The logged-in back-office user, kept in the HTTP session under LOGGEDIN_USER. */
public class UserSessionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive, so it is 0 until set; userId and userType are boxed and start as null.
	 */
	private int siteId;
	private String siteName;
	private Integer userId;
	private String userName;
	/**
	 * The underscore carries into the getter and setter names, so bean-property and JSON
	 * references use user_alias.
	 */
	private String user_alias;
	private String password;
	private String email;
	private Integer userType;
	private Integer approvalId;
	private Integer importPnr;
	private String clientIp;
	private String agentId;
	/**
	 * Plain role strings rather than UserRoles entities, so no database session is needed to read
	 * them.
	 */
	private List<String> userRoles;
	/**
	 * The element type is not fixed here; each caller must know what was stored and cast
	 * accordingly.
	 */
	private List<Object> userAssignBranchCountry;

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUser_alias() {
		return user_alias;
	}

	public void setUser_alias(String user_alias) {
		this.user_alias = user_alias;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(Integer approvalId) {
		this.approvalId = approvalId;
	}

	public Integer getImportPnr() {
		return importPnr;
	}

	public void setImportPnr(Integer importPnr) {
		this.importPnr = importPnr;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public List<String> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<String> userRoles) {
		this.userRoles = userRoles;
	}

	public List<Object> getUserAssignBranchCountry() {
		return userAssignBranchCountry;
	}

	public void setUserAssignBranchCountry(List<Object> userAssignBranchCountry) {
		this.userAssignBranchCountry = userAssignBranchCountry;
	}
}
