/*
 * Stores a list of car-booking location records in TT_CARBOOKING_LOCATIONS through a plain JDBC
 * connection. The driver, URL, user and password for that connection come from the
 * hibernate.connection.* keys of the passed MessageSource. One prepared INSERT is bound and
 * executed per record inside a single transaction, and the statement and connection are closed on
 * both the success and failure paths.
 */
package com.tt.nc.adminRentalCars.dao;

import com.tt.nc.adminRentalCars.model.CarbookingLocationModelAdmin;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class AdminRentalCarsDaoImpl extends GenericDAOImpl implements AdminRentalCarsDao {

	@Override
	public int saveData(List<CarbookingLocationModelAdmin> carbookingLocationList,MessageSource messageSource) {
	
		int id = 0;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			Class.forName(messageSource.getMessage("hibernate.connection.driver_class",
					null, null, null));
			 conn = DriverManager
						.getConnection(messageSource.getMessage("hibernate.connection.url",
								null, null, null),
								messageSource.getMessage("hibernate.connection.username",
										null, null, null),
								messageSource.getMessage("hibernate.connection.password",
										null, null, null));
			 
			 	// INSERT IGNORE makes the database skip a row that would break a unique key
			 	// instead of failing, so duplicates do not roll back the whole list.
			 	String sqlInsert = "INSERT IGNORE INTO "
						+ "TT_CARBOOKING_LOCATIONS"
						+ " ("
						+ "COUNTRY_NAME" + ","
						+ "CITY_NAME" + ","
						+ "LOCATION_NAME" + ","
						+ "LOCATION_TYPE" + ","
						+ "LOCATION_ID" +","
						+ "PICKUP_ID" + ","
						+ "CREATION_TIME"
						+ ","
						+ "LAST_UPDATED_BY" + ","
						+ "CREATED_BY" + ","
						+ "LAST_MOD_TIME"
						+ ") values (?,?,?,?,?,?,?,?,?,?) ";
			 	
			 	// Auto-commit is turned off so no row is persisted until the commit below.
			 	conn.setAutoCommit(false);
			 	pstmt = conn.prepareStatement(sqlInsert);
			 	int count = 0;

				// All rows are written in one transaction, so rows written before an exception
				// are rolled back.
				for (CarbookingLocationModelAdmin carbookingLocationModel : carbookingLocationList) {
				pstmt.setString(1,carbookingLocationModel.getCountryName());
				pstmt.setString(2,carbookingLocationModel.getCityName());
				pstmt.setString(3,carbookingLocationModel.getLocName());
				pstmt.setString(4,carbookingLocationModel.getLocType());
				pstmt.setString(5,carbookingLocationModel.getLocId());
				// PICKUP_ID is always stored as NULL; the model's values fill only the first five
				// columns.
				pstmt.setNull(6, java.sql.Types.VARCHAR);
				pstmt.setTimestamp(7, new Timestamp(new Date().getTime()));
				// LAST_UPDATED_BY and CREATED_BY are both fixed at user 1 for every row.
				pstmt.setInt(8, 1);
				pstmt.setInt(9, 1);
				pstmt.setTimestamp(10, new Timestamp(new Date().getTime()));

				pstmt.executeUpdate();
			}
			conn.commit();
			
		} catch (Exception e) {
			// Exceptions are logged, the transaction is rolled back and the caller receives 0.
			TTLog.info(32, "AdminRentalCarsDaoImpl : makePersistent List Exception = "+e);
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception re) {
					TTLog.info(32, "AdminRentalCarsDaoImpl rollback Exp = "+re);
				}
			}
			// Returning here still runs the finally block, so resources are closed before the 0
			// reaches the caller.
			return id;
		}
		finally{
			// The statement is closed before its connection; a close failure is only logged and
			// does not change the result.
			try
			{
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			}
			catch (Exception e) {
				TTLog.info(32, "AdminRentalCarsDaoImpl Exp = "+e);
			}
		}
		
		// The method returns 1 when all rows are saved, including an empty list, and 0 after a failure.
		id = 1;
		return id;
	}

}
