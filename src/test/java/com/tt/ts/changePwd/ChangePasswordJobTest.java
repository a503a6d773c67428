/*
 * Checks the password change service against a user inserted straight into TT_USER, with the
 * password stored Base64-encoded. The test reads the service's return code this way: 2 means the
 * old password was wrong, 3 means the new password equals the old one, and 1 means the password
 * was changed. The last step reads the stored password back to confirm the new value was written.
 */
package com.tt.ts.changePwd;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.admin.changePwd.ChangePasswordModel;
import com.tt.ts.changePwd.service.ChangePasswordService;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** A user's password changed from the old one; a wrong old password and an unchanged one are refused. */
public class ChangePasswordJobTest extends JobTestBase {

	@Autowired
	ChangePasswordService changePasswordService;

	/**
	 * Encodes with the platform's default charset; for example, "old1" becomes "b2xkMQ==", which
	 * is the form the test expects in the PASSWORD column.
	 */
	static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes());
	}

	private ChangePasswordModel change(String userId, String oldPwd, String newPwd) {
		ChangePasswordModel m = new ChangePasswordModel();
		m.setUserId(userId);
		m.setOldPassword(oldPwd);
		m.setNewPassword(newPwd);
		return m;
	}

	@Test
	public void changePassword() throws Exception {
		GenericDAOImpl<Object, Long> dao = new GenericDAOImpl<>();
		// nanoTime makes the alias unique, so a run never picks up a row left by an earlier run.
		String alias = "pwd" + System.nanoTime();
		dao.executeSQLQuery("INSERT INTO TT_USER (USER_ALIAS, PASSWORD, TITLE, GENDER, USER_STATUS, DISABLE_SIGN_IN, FIRST_NAME) VALUES (?,?,0,0,1,0,'Pat')", Arrays.asList(alias, b64("old1")));
		String id = String.valueOf(dao.fetchWithSQL("SELECT USER_ID FROM TT_USER WHERE USER_ALIAS=?", Collections.singletonList(alias)).get(0));

		// The two refusals run before the real change. Once "old1" has been replaced, neither case
		// would be reached the same way.
		assertEquals(2, changePasswordService.changePassword(change(id, "wrong", "new1")));
		assertEquals(3, changePasswordService.changePassword(change(id, "old1", "old1")));
		assertEquals(1, changePasswordService.changePassword(change(id, "old1", "new1")));
		// The id was read back as a String, so it is turned into an Integer for the lookup.
		assertEquals(b64("new1"), dao.fetchWithSQL("SELECT PASSWORD FROM TT_USER WHERE USER_ID=?", Collections.singletonList(Integer.valueOf(id))).get(0));
	}
}
