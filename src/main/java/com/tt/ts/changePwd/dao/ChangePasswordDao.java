/*
 * Declares the single password-change persistence operation, which returns an int status code to
 * its caller.
 */
package com.tt.ts.changePwd.dao;

import com.tt.ts.admin.changePwd.ChangePasswordModel;

import org.springframework.stereotype.Repository;

@Repository
public interface  ChangePasswordDao {
	int saveChangePasswordData(ChangePasswordModel changePasswordModel) throws Exception;
}
