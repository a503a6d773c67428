package com.tt.ts.admin.changePwd;

import java.io.Serializable;

/**
 * Form data of the change-password screen: the user, the current password and the new one.
 */
public class ChangePasswordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;

	private String oldPassword;

	private String newPassword;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
