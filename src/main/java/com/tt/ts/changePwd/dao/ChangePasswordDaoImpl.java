/*
 * Changes a stored password only after confirming the old one. Both passwords are Base64-encoded
 * with the platform default charset. A native select then checks that a TT_USER row matches the
 * user id and encoded old password, and a native update writes the encoded new password. The
 * returned int is a status code: 2 when no row matches, 3 when the new password equals the old
 * one, otherwise the executeSQLQuery result, or 0 when the new password or user id is empty.
 */
package com.tt.ts.changePwd.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.admin.changePwd.ChangePasswordModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class ChangePasswordDaoImpl extends GenericDAOImpl<Object, Long> implements ChangePasswordDao{
	
	public ChangePasswordDaoImpl() {
	}
	
	

	@Override
	public int saveChangePasswordData(ChangePasswordModel changePasswordModel)	throws Exception {	
		int i=0;
		List<String> paramList = new ArrayList<>();
		String newPwd=changePasswordModel.getNewPassword();
		String userId=changePasswordModel.getUserId();
		String oldPwd = changePasswordModel.getOldPassword();
		byte[] encodedNewPwd =Base64.encode(newPwd.getBytes());
		byte[] encodedOldPwd =Base64.encode(oldPwd.getBytes());
		
		String query = "SELECT USER_ALIAS, PASSWORD FROM TT_USER WHERE USER_ID = :userId AND PASSWORD = :password";
		List<Object[]> userExist;
		// The lookup session is closed in finally, before either status check or the update runs.
		Session session = getSessionFactory().openSession();
		try {
			userExist = session.createSQLQuery(query)
					.setParameter("userId", userId)
					.setParameter("password", new String(encodedOldPwd))
					.list();
		} finally {
			session.close();
		}
		// The missing-row check runs first, so a wrong old password yields 2 even when the new
		// password equals it.
		if (userExist.size() == 0) {
			i=2;
			return i;
			
		}if (newPwd.equals(oldPwd)) {
			i=3;
			return i;
		}
	
		// The update repeats the old-password condition, so it only touches the row verified
		// above.
		String updateQuery = "UPDATE TT_USER a SET a.PASSWORD = ? where a.USER_ID = ? and a.PASSWORD = ? ";
		if(newPwd !=null && newPwd.length()>0 && userId !=null && userId.length()>0){
			paramList.add(new String(encodedNewPwd));
			paramList.add(userId);
			paramList.add(new String(encodedOldPwd));
			i = this.executeSQLQuery(updateQuery, paramList);
		}
		return i;
	}

}
