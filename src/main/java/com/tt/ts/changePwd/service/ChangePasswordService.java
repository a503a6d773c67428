/*
 * Entry point for password changes. It returns the manager's status code (2 when no user matches
 * the id and old password, 3 when the passwords are equal), and logs any checked failure before
 * rethrowing it as a RuntimeException.
 */
package com.tt.ts.changePwd.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.admin.changePwd.ChangePasswordModel;
import com.tt.ts.changePwd.manager.ChnagePasswordManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChangePasswordService {
	
	@Autowired
	private ChnagePasswordManager chnagePasswordManager;
	
	public ChangePasswordService() {
	}

	public int changePassword(ChangePasswordModel changePasswordModel) {
		int isExist = 0;
		try {			
			isExist = chnagePasswordManager.saveChangePasswordData(changePasswordModel);
				
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
			throw new RuntimeException(e);
		}
		return isExist;
	}
	
}
