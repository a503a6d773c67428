/*
 * Passes password-change requests straight to the injected ChangePasswordDao and returns its
 * status code unchanged, adding no checks or transaction handling of its own.
 */
package com.tt.ts.changePwd.manager;

import com.tt.ts.admin.changePwd.ChangePasswordModel;
import com.tt.ts.changePwd.dao.ChangePasswordDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChnagePasswordManager {
	
	@Autowired
	private ChangePasswordDao changePasswordDao;
	
	public ChnagePasswordManager() {
	}
	
	public int saveChangePasswordData(ChangePasswordModel changePasswordModel) throws Exception{
		return changePasswordDao.saveChangePasswordData(changePasswordModel);
		
	}
	

}
