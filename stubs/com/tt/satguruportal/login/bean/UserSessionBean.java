/* Stand-in for the customer portal's agent session bean, kept under the AGENT_USER_DETAILS session attribute (outside code, not in this project). */
package com.tt.satguruportal.login.bean;

import com.tt.nc.user.model.User;

import java.io.Serializable;

public class UserSessionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer userId;

	private Integer userType;

	private String userAlias;

	private String phoneNumber;

	private String email;

	private User userObject;

	private Integer loginUserId;

	private String productDetails;

	private String agencyDetailsJson;

	private String productSupplierJson;

	private String branchId;

	private String branchCode;

	private Integer agentType;

	private String agentId;

	private String agentName;

	private String agencyCode;

	private String agencyName;

	private String agencyCurrency;

	private String countryId;

	private String countryCode;

	private String nationalityList;

	private Boolean quoteStatus;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUserObject(User userObject) {
		this.userObject = userObject;
	}

	public Integer getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Integer loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setProductDetails(String productDetails) {
		this.productDetails = productDetails;
	}

	public void setAgencyDetailsJson(String agencyDetailsJson) {
		this.agencyDetailsJson = agencyDetailsJson;
	}

	public String getProductSupplierJson() {
		return productSupplierJson;
	}

	public void setProductSupplierJson(String productSupplierJson) {
		this.productSupplierJson = productSupplierJson;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setAgentType(Integer agentType) {
		this.agentType = agentType;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setNationalityList(String nationalityList) {
		this.nationalityList = nationalityList;
	}

	public void setQuoteStatus(Boolean quoteStatus) {
		this.quoteStatus = quoteStatus;
	}
}
