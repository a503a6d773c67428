/*
 * Stores and maintains hotel content loaded from uploaded CSV dumps, and backs the upload workflow
 * around it. It keeps upload-summary and process-handle rows, staging tables, their *_FAILED
 * counterparts and temp tables, and city and country reference rows, and it looks up supplier
 * credentials. Almost every method builds an HQL or SQL string and hands it to the inherited
 * GenericDAOImpl helpers (fetchWithHQL, fetchWithSQL, executeSQLQuery, persistModelData,
 * makePersistent). The exceptions are savePDateDumpByProc and saveData, which open their own
 * Hibernate session to reach JDBC directly. Only static file-name constants are shared between
 * methods.
 */
package com.tt.nc.travisca.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.travisca.model.AmenityModel;
import com.tt.nc.travisca.model.CitiesModel;
import com.tt.nc.travisca.model.ClarifiAmenityModel;
import com.tt.nc.travisca.model.DescriptionModel;
import com.tt.nc.travisca.model.ImagesModel;
import com.tt.nc.travisca.model.MasterAmenityModel;
import com.tt.nc.travisca.model.PrimaryDataModel;
import com.tt.nc.travisca.model.ProcessHandleModel;
import com.tt.nc.travisca.model.UploadDataSummeryModel;
import com.tt.ts.supplier.modal.SupplierModal;

import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.jdbc.Work;
import org.springframework.stereotype.Component;

@Component
public class TaviscaHotelDaoImpl extends GenericDAOImpl implements TaviscaHotelDao{
	static String logStr = "[TaviscaHotelDaoImpl]";

	/**
	 * Upload file names that truncateTable compares, ignoring case, to choose the matching
	 * *_FAILED table to empty.
	 */
	static final String P_DATA="PrimaryData.csv";
	static final String IMG="Images.csv";
	static final String DESC="Descriptions.csv";
	static final String AMENITIES="Amenities.csv";
	static final String C_AMENITIES="ClarifiAmenities.csv";
	static final String M_AMENITIES="MasterAmenities.csv";

	/**
	 * Splits the batch into updates and inserts. Each model is looked up by its ClarifiId and
	 * SupplierId pair. If no row matches, the model stays in the list and is bulk-inserted after
	 * the loop. If a row matches, the update runs, its outcome is counted, and the model is
	 * removed so it is not inserted again. The caller's list is changed in place. Example: [A
	 * exists with an older stored time, B absent, C exists with an equal or newer time] gives
	 * totalUpdated 1, dataExistsCount 1 and totalInserted from B alone.
	 */
	@Override
	public Map<String, Integer> savePrimaryData(List<PrimaryDataModel> modelList) {
		int totalUpdated = 0;
		int dataExistsCount = 0;
		int totalInserted = 0;
		Map<String, Integer> countMap = new HashMap<>();


		// The final condition p.lastModifTime < ? means a stored row is overwritten only when it
		// is older than the incoming model. Otherwise zero rows change, and the model is counted
		// in dataExistsCount. The 34 positional values added below must follow this order: 31 SET
		// values, then ClarifiId, SupplierId and lastModifTime.
		String updateHql = "update PrimaryDataModel p set p.HotelName = ?,p.Address1 = ?, p.Address2 = ?,p.CityName = ?, p.StateCode = ?,p.CountryCode = ?,p.ZipCode = ?,p.Latitude = ?, p.Longitude = ?,"
				+ "p.StarRating = ?,p.PhoneNumber = ?,p.FaxNumber = ?,p.Website = ?,p.MondayCheckIn = ?,p.TuesdayCheckIn = ?,p.WednesdayCheckIn = ?,p.ThursdayCheckIn = ?,p.FridayCheckIn = ?,"
				+ "p.SaturdayCheckIn = ?,p.SundayCheckIn = ?,p.MondayCheckOut = ?,p.TuesdayCheckOut = ?,p.WednesdayCheckOut = ?,p.ThursdayCheckOut = ?,p.FridayCheckOut = ?,p.SaturdayCheckOut = ?,"
				+ "p.SundayCheckOut = ?,p.lastModifTime = ?,p.IsEnabled = ?,p.LanguageCode = ?,p.DestinationCode = ? "
				+ "where p.ClarifiId = ? AND p.SupplierId = ? AND p.lastModifTime < ?";
		String fetchHql = "from PrimaryDataModel p where p.ClarifiId = ? AND p.SupplierId = ?";

		for(int i=0;i<modelList.size();i++){
			PrimaryDataModel model = modelList.get(i);
			List paramList = new ArrayList();
			paramList.add(model.getClarifiId());
			paramList.add(model.getSupplierId());
			try {
				List<PrimaryDataModel> modelArrList = fetchWithHQL(fetchHql, paramList);
				// INSERTION
				if(modelArrList==null || modelArrList.isEmpty()){
					// Leaving the model in modelList is what marks it for the bulk insert after
					// the loop.
					continue;
				}
				// UPDATION
				else{
					List updateParamList = new ArrayList();
					updateParamList.add(model.getHotelName());
					updateParamList.add(model.getAddress1());
					updateParamList.add(model.getAddress2());
					updateParamList.add(model.getCityName());
					updateParamList.add(model.getStateCode());
					updateParamList.add(model.getCountryCode());
					updateParamList.add(model.getZipCode());
					updateParamList.add(model.getLatitude());
					updateParamList.add(model.getLongitude());
					updateParamList.add(model.getStarRating());
					updateParamList.add(model.getPhoneNumber());
					updateParamList.add(model.getFaxNumber());
					updateParamList.add(model.getWebsite());
					updateParamList.add(model.getMondayCheckIn());
					updateParamList.add(model.getTuesdayCheckIn());
					updateParamList.add(model.getWednesdayCheckIn());
					updateParamList.add(model.getThursdayCheckIn());
					updateParamList.add(model.getFridayCheckIn());
					updateParamList.add(model.getSaturdayCheckIn());
					updateParamList.add(model.getSundayCheckIn());
					updateParamList.add(model.getMondayCheckOut());
					updateParamList.add(model.getTuesdayCheckOut());
					updateParamList.add(model.getWednesdayCheckOut());
					updateParamList.add(model.getThursdayCheckOut());
					updateParamList.add(model.getFridayCheckOut());
					updateParamList.add(model.getSaturdayCheckOut());
					updateParamList.add(model.getSundayCheckOut());
					updateParamList.add(model.getLastModifTime());
					updateParamList.add(model.getIsEnabled());
					updateParamList.add(model.getLanguageCode());
					updateParamList.add(model.getDestinationCode());
					updateParamList.add(model.getClarifiId());
					updateParamList.add(model.getSupplierId());
					updateParamList.add(model.getLastModifTime());

					int updatedVal = updateReturnWithHQL(updateHql, updateParamList);
					if(updatedVal>0){
						totalUpdated++;
					}
					else{
						dataExistsCount++;
					}
					// Stepping i back makes the loop's i++ land on the same index, which now holds
					// the next element. With [A,B,C] and A removed at i=0, i becomes -1 and then
					// 0, so B is checked next.
					modelList.remove(i);
					i--;
				}
			} catch (Exception e) {
				TTLog.printStackTrace(25, e);
				// A model whose lookup or update throws is dropped, so it is neither updated nor
				// inserted.
				modelList.remove(i);
				i--;
			}
		}
		// INSERTION
		if(!modelList.isEmpty()){
			totalInserted = persistModelData(modelList);
		}
		countMap.put("totalUpdated", totalUpdated);
		countMap.put("dataExistsCount", dataExistsCount);
		countMap.put("totalInserted", totalInserted);

		return countMap;
	}

	@Override
	public int saveUploadDataSummery(UploadDataSummeryModel model) throws Exception {
		return(int) makePersistent(model);
	}

	@Override
	public int updateUploadDataSummery(String sql, List paramList) throws Exception {
		return executeSQLQuery(sql, paramList);
	}

	@Override
	public void deleteUploadDataSummery(int id) throws Exception {
		List<Integer> paramListDelete = new ArrayList<>();
		paramListDelete.add(id);
		executeSQLQuery("DELETE FROM UPLOADDATASUMMARY WHERE ID = ?", paramListDelete);
	}

	@Override
	public List<UploadDataSummeryModel> getUploadFileStatus(String fileName) throws Exception {
		// Returns summaries for this file name whose status is 0 or 1. An empty list means there
		// are none.
		String hql = "FROM UploadDataSummeryModel usm WHERE usm.fileName = ? AND usm.status IN(0,1)";
		List<Object> paramList = new ArrayList<>();
		paramList.add(fileName);
		return fetchWithHQL(hql, paramList);
	}

	@Override
	public int deleteChildTblData(String tableName) throws Exception {
		// The table name is upper-cased and concatenated into the statement, and every row of that
		// table is deleted.
		String sql = "DELETE FROM "+tableName.toUpperCase();
		return executeSQLQuery(sql, null);
	}

	@Override
	public int saveImagesData(List<ImagesModel> modelList,int insertedRecords) {
		// The returned count comes only from persistModelData.
		return persistModelData(modelList);
	}

	@Override
	public int saveDescData(List<DescriptionModel> modelList,int insertedRecords) {
		return persistModelData(modelList);
	}

	@Override
	public int saveAmenityData(List<AmenityModel> modelList,int insertedRecords) {
		return persistModelData(modelList);
	}

	@Override
	public int saveClarifiAmenityData(List<ClarifiAmenityModel> modelList,int insertedRecords) {
		return persistModelData(modelList);
	}

	@Override
	public int saveMasterAmenityData(List<MasterAmenityModel> modelList,int insertedRecords) {
		return persistModelData(modelList);
	}

	@Override
	public List<PrimaryDataModel> getPrimarydataStatus(int clarifiId, String suppId) throws Exception{
		List paramList = new ArrayList();
		paramList.add(clarifiId);
		paramList.add(suppId);
		// Projects only the ClarifiId column of rows with status 0. A non-empty result means such
		// a row exists for this id and supplier.
		return fetchWithHQL("SELECT pdm.ClarifiId FROM PrimaryDataModel pdm WHERE pdm.ClarifiId = ? AND pdm.SupplierId = ? AND pdm.status = 0", paramList);
	}

	@Override
	public int saveLoadInFile(String sqlQuery) throws Exception {
		// The statement is run exactly as given, with no bound parameters.
		return executeSQLQuery(sqlQuery, null);
	}

	/**
	 * Opens a separate session, takes its JDBC connection and calls the savePrimaryData stored
	 * procedure with no arguments. Errors are logged and rethrown. The callable, the connection
	 * and the session are closed in the finally block.
	 */
	@Override
	public void savePDateDumpByProc() throws Exception {
		CallableStatement callable = null;
		Connection connection = null;
		Session session = null;
		try {
			session = getSessionFactory().openSession();
			connection = session.connection();
			if(connection!=null){
			// If the session yields no connection, the procedure is silently not called.
			callable = connection.prepareCall("{call savePrimaryData()}");
			callable.execute();
			}
		} catch (SQLException e) {
			TTLog.printStackTrace(25, e);
			throw e;
		} catch (Exception e1) {
			TTLog.printStackTrace(25, e1);
			throw e1;
		} finally {
			if (callable != null) {
				try {
					callable.close();
				} catch (SQLException e) {
					TTLog.printStackTrace(25, e);
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
				}
			}
			session.close();
		}
	}

	@Override
	public List getUploadDumpCount(String tableName) throws Exception {
		// The local clock is formatted as yyyy-MM-dd and compared with DATE(LAST_MODIF_TIME), so
		// only rows with status 0 last modified today are returned.
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		LocalDateTime now = LocalDateTime.now();
		String todayDate=dtf.format(now);
		String query="SELECT ID FROM "+tableName.toUpperCase()+" WHERE DATE(LAST_MODIF_TIME)=DATE('"+todayDate+"') AND STATUS = 0";
		return fetchWithSQL(query, null);
	}

	@Override
	public List<Object[]> getFailedDumpData(String tableName) throws Exception {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		LocalDateTime now = LocalDateTime.now();
		String todayDate=dtf.format(now);
		// Same date filter applied to the _FAILED table. For example, tableName "images" reads
		// IMAGES_FAILED.
		String query="SELECT * FROM "+tableName.toUpperCase()+"_FAILED WHERE DATE(LAST_MODIF_TIME)=DATE('"+todayDate+"')";
		return fetchObjectWithSQL(query, null);
	}
	@Override
	public List getTempTblCount(String tableName) throws Exception {
		// Returns one CLARIFIID per row, so callers can take the list size as the row count.
		String query="SELECT CLARIFIID FROM "+tableName.toUpperCase();
		return fetchWithSQL(query, null);
	}

	@Override
	public int deleteTmpTbl(String tableName) throws Exception {
		String query="DELETE FROM "+tableName.toUpperCase();
		return executeSQLQuery(query, null);
	}

	@Override
	public List getMAmenityTempTblCount(String tableName) throws Exception {
		// Same as getTempTblCount, but it reads the AMENITYID column.
		String query="SELECT AMENITYID FROM "+tableName.toUpperCase();
		return fetchWithSQL(query, null);
	}

	@Override
	public List getProcessStatus() throws Exception {
		String query="SELECT PROCESS_RUNNING_ID,PROCESS_NAME,CREATION_TIME,STATUS FROM TT_PROCESS_HANDLE WHERE STATUS = 0";
		return fetchObjectWithSQL(query, null);
	}

	@Override
	public void saveProcessDetails(String processName, int siteId, int createdBy, int lastUpdatedBy, String ipAddress) throws Exception {
		// Only processName is a bound parameter. siteId, createdBy, lastUpdatedBy and ipAddress
		// are concatenated into the SQL text. Status starts at 0, which is the value
		// getProcessStatus filters on.
		String sqlQuery = "INSERT INTO TT_PROCESS_HANDLE(PROCESS_RUNNING_ID,SITE_ID,PROCESS_NAME,PROCESS_PRODUCT,STATUS,CREATION_TIME,CREATED_BY,LAST_UPDATED_BY,LAST_MOD_TIME,IP)"
				+ " VALUES(0,"+siteId+",?,'HOTEL',0,NOW(),"+createdBy+","+lastUpdatedBy+",NOW(),'"+ipAddress+"')";
		List paramList = new ArrayList();
		paramList.add(processName);
		executeSQLQuery(sqlQuery, paramList);
	}

	/**
	 * Runs three steps on one JDBC connection inside one Hibernate transaction: batched INSERT
	 * IGNORE of the cities, a call to the updateCountryNames procedure, then the city-mapping
	 * update. Any failure inside doWork becomes an SQLException, the transaction is rolled back
	 * and the exception is rethrown. The returned id stays 0.
	 */
	@Override
	public int saveData(List<CitiesModel> citiesModelList) {

		int id = 0;
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		TTLog.info(25, "TaviscaHotelDaoImpl : citiesModelList " + citiesModelList.size());
		try {
			tx = session.beginTransaction();
			
			session.doWork( new Work() {
				public void execute(Connection conn) throws SQLException {
		           
					PreparedStatement pstmt = null;
					CallableStatement callable = null;
					Statement stmt = null;
					try {
						String sqlInsert = "INSERT IGNORE INTO TT_HTL_CITIES"
								+ " (COMMON_CITY_NAME,REGION_NAME,CITY_CODE,CITY_NAME,COUNTRY_CODE,COUNTRY_NAME,SUPPLIER_CODE,SUPPLIER_NAME,CREATED_BY,LAST_UPDATED_BY,CREATION_TIME,LAST_MOD_TIME,CREDENTIAL_TYPE) "
								+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?) ";
						
						// Copies COMMON_CITY_NAME from TT_HOTEL_CITY_TS and sets CITY_MAPPING to
						// 1. A row qualifies when the city names match, the country matches by
						// name or by code, the source row is mapped and the target row is not yet
						// mapped. Rows that are already mapped are not touched on later runs.
						String sqlUpdate = "UPDATE TT_HTL_CITIES HC, TT_HOTEL_CITY_TS HCT "
								+ "SET HC.COMMON_CITY_NAME = HCT.COMMON_CITY_NAME, HC.CITY_MAPPING = 1 "
								+ "WHERE HC.CITY_NAME = HCT.HOTEL_CITY_NAME "
								+ "AND (HC.COUNTRY_NAME  = HCT.COUNTRY_NAME OR HC.COUNTRY_NAME = HCT.HOTEL_COUNTRY_CODE) "
								+ "AND HCT.CITY_MAPPING = 1 "
								+ "AND HC.CITY_MAPPING <> 1";
						
						pstmt = conn.prepareStatement(sqlInsert);
						int i = 0;
						for (CitiesModel citiesModel : citiesModelList) {
							// getCommonName must not be null. The name is trimmed, the characters
							// - ( ) , . / are removed, and runs of two or more whitespace
							// characters are collapsed to one space. Example: "St. Paul , MN"
							// becomes "St Paul  MN" and then "St Paul MN".
							pstmt.setString(1, citiesModel.getCommonName().trim().replaceAll("[-(),./]", "").replaceAll("[\\s]{2,}"," "));
							pstmt.setString(2, citiesModel.getRegionName());
							pstmt.setString(3, citiesModel.getCityCode());
							pstmt.setString(4, citiesModel.getCityName());
							pstmt.setString(5, citiesModel.getCountryCode());
							pstmt.setString(6, citiesModel.getCountryName());
							pstmt.setString(7, citiesModel.getSupplierCode());
							pstmt.setString(8, citiesModel.getSupplierName());
							// Created-by and updated-by are written as 0, and both timestamps are
							// the current time.
							pstmt.setInt(9, 0);
							pstmt.setInt(10, 0);
							pstmt.setTimestamp(11, new Timestamp(new Date().getTime()));
							pstmt.setTimestamp(12, new Timestamp(new Date().getTime()));
							pstmt.setString(13, citiesModel.getCredentialType());
							pstmt.addBatch();
							// Because i starts at 0, the first flush sends just the first row.
							// Later flushes happen at rows 1001, 2001 and so on, each sending 1000
							// rows. The executeBatch after the loop sends whatever is left.
							if ((i % 1000) == 0) {
								pstmt.executeBatch();
							}
							i++;
						}
						// Finish the remaining
						 pstmt.executeBatch();
						 
						 if(conn!=null){
							  // Runs after all city rows have been sent, so the procedure and the
							  // mapping update see the new rows.
							  callable = conn.prepareCall("{call updateCountryNames()}");
							  TTLog.info(25, "TaviscaHotelDaoImpl : before procedure call updateCountryNames() ");
							  callable.execute();
							  TTLog.info(25, "TaviscaHotelDaoImpl :  after procedure call updateCountryNames() ");
							  
							  // Updation of common_city_name & city_mappings based on TT_HOTEL_CITY_TS
								 
								 	stmt = conn.createStatement();
								 	int result = stmt.executeUpdate(sqlUpdate);
									TTLog.info(25, "No of records updated ==:::: " + result);
		                      }

					} catch (Exception e) {
						TTLog.info(25, "Exception during updation of common_city_name & city_mappings in TT_HTL_CITIES  === " + e);
						// Wrapping the error in SQLException lets it leave Work.execute, which
						// reaches the outer catch blocks that roll back.
						throw new SQLException(e);
					}
					finally {
						if (callable != null) {
							callable.close();
						}
						if (stmt != null) {
							stmt.close();
						}
						pstmt.close();
					}				}
		     });
			// The commit is reached only if doWork returns without error.
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			TTLog.info(13, "TaviscaHotelDaoImpl : makePersistent List HibernateException = " + e);
			throw (e);
		} catch (Exception e) {
			if (tx != null)
				tx.rollback();
			e.printStackTrace();
			TTLog.info(13, "TaviscaHotelDaoImpl : makePersistent List Exception = " + e);
			throw (e);
		} finally {
			session.close();
		}
		return id;
		}

	@Override
	public int saveSupplierCountries() throws Exception
	   {
		// Produces one country row per COUNTRY_CODE and SUPPLIER_CODE group of the cities table,
		// using COUNTRY_NAME as the common name. IGNORE skips any row that would collide with an
		// existing unique key.
		String sqlQuery = "INSERT IGNORE INTO TT_HTL_COUNTRIES(COMMON_NAME,COUNTRY_NAME,COUNTRY_CODE,SUPPLIER_NAME,SUPPLIER_CODE,CREATION_TIME) " + 
				" SELECT COUNTRY_NAME, COUNTRY_NAME,COUNTRY_CODE,SUPPLIER_NAME, SUPPLIER_CODE,NOW() FROM TT_HTL_CITIES"+
				"\t  GROUP BY COUNTRY_CODE, SUPPLIER_CODE";
		return executeSQLQuery(sqlQuery, null);
	   }
	
	@Override
	public List getSupplierStatus(String supplier) throws Exception {
		String supplierQuery="SELECT DISTINCT HOTEL_SUPPLIER_CODE,HOTEL_SUPPLIER_NAME FROM  TT_HOTEL_SUPPLIER_TS where HOTEL_SUPPLIER_CODE=?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(supplier);
		return fetchObjectWithSQL(supplierQuery, paramList);
	}

	@Override
	public int truncateTable(String fileName) throws Exception {
		String sqlQuery=null;
		sqlQuery="TRUNCATE TABLE ";
		// For example, "images.csv" empties IMAGES_FAILED. A name that matches none of the
		// constants is used directly as the table name to truncate.
		if(P_DATA.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"PRIMARYDATA_FAILED";
		}
		else if(IMG.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"IMAGES_FAILED";
		}
		else if(DESC.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"DESCRIPTIONS_FAILED";
		}
		else if(AMENITIES.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"AMENITIES_FAILED";
		}
		else if(C_AMENITIES.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"CLARIFIAMENITIES_FAILED";
		}
		else if(M_AMENITIES.equalsIgnoreCase(fileName)){
			sqlQuery=sqlQuery+"MASTERAMENITIES_FAILED";
		}else{
			sqlQuery=sqlQuery+fileName;
		}
		return executeSQLQuery(sqlQuery, null);
	}

	@Override
	public List<Object[]> executeDumpInsertionProc(String query) throws Exception {
		// Runs the caller's query and returns its rows.
		return fetchWithSQL(query, null);
	}

	@Override
	public List<Object[]> executeDataTransformProc(String query) throws Exception {
		return fetchWithSQL(query, null);
	}

	@Override
	public void updateTblStatus() throws Exception {
		// Bulk HQL update that sets status to 1 on every MasterAmenityModel row whose status is 0.
		String query="UPDATE MasterAmenityModel MAM SET MAM.status = ? WHERE MAM.status = 0";
		
		List<Integer> paramList = new ArrayList<>();
		paramList.add(1);
		updateWithHQL(query, paramList);
	}

	@Override
	public List<Object[]> downloadUploadFailedData(String fileName) throws Exception {
		String query="SELECT * FROM ";
		// Names are matched case-insensitively and without the .csv extension, for example
		// "Images" reads IMAGES_FAILED.
		if("PrimaryData".equalsIgnoreCase(fileName)){
			query=query+"PRIMARYDATA_FAILED";
		}
		else if("Images".equalsIgnoreCase(fileName)){
			query=query+"IMAGES_FAILED";
		}
		else if("Descriptions".equalsIgnoreCase(fileName)){
			query=query+"DESCRIPTIONS_FAILED";
		}
		else if("Amenities".equalsIgnoreCase(fileName)){
			query=query+"AMENITIES_FAILED";
		}
		else if("ClarifiAmenities".equalsIgnoreCase(fileName)){
			query=query+"CLARIFIAMENITIES_FAILED";
		}
		else if("MasterAmenities".equalsIgnoreCase(fileName)){
			query=query+"MASTERAMENITIES_FAILED";
		}
		return fetchWithSQL(query, null);
	}

	@Override
	public int getRowCounts(String fileName) throws Exception {
		int rowCounts=0;
		// Counts rows with STATUS '0' in the staging table chosen by fileName.
		String query= "SELECT COUNT(*) FROM ";
		if("PrimaryData".equalsIgnoreCase(fileName)){
			query=query+"PRIMARYDATA WHERE STATUS='0'";
		}
		else if("Images".equalsIgnoreCase(fileName)){
			query=query+"IMAGES WHERE STATUS='0'";
		}
		else if("Descriptions".equalsIgnoreCase(fileName)){
			query=query+"DESCRIPTIONS WHERE STATUS='0'";
		}
		else if("Amenities".equalsIgnoreCase(fileName)){
			query=query+"AMENITIES WHERE STATUS='0'";
		}
		else if("ClarifiAmenities".equalsIgnoreCase(fileName)){
			query=query+"CLARIFIAMENITIES WHERE STATUS='0'";
		}
		else if("MasterAmenities".equalsIgnoreCase(fileName)){
			query=query+"MASTERAMENITIES WHERE STATUS='0'";
		}
		
		List<Object> result = fetchWithSQL(query, null);
		if(result!=null && !result.isEmpty()){
			// The COUNT(*) value arrives as a BigInteger and is narrowed to int. An empty result
			// leaves the count at 0.
			rowCounts = ((BigInteger)result.get(0)).intValue();
		}
		return rowCounts;
	}

	@Override
	public List<Object[]> getDirectories() throws Exception {
		// Reads the two key-value rows that hold the upload directory and the failed-files
		// directory.
		String query="SELECT * FROM TT_TS_KEY_VALUE WHERE KEY_STRING IN ('tavisca.dump.upload.files.path','tavisca.dump.upload.failed.files.path')";
		return fetchWithSQL(query, null);
	}

	/**
	 * txnType "Save" persists the model and returns its generated id. "Update" sets STATUS to 1,
	 * records the last updater and the modification time on the row with PROCESS_RUNNING_ID equal
	 * to id, and returns 0. The match ignores case. Any other value, including null or empty, does
	 * nothing and returns 0.
	 */
	@Override
	public int executeProcessDetails(ProcessHandleModel model, String txnType, int id) throws Exception {
		int insertedId = 0;
		String updateQuery = "UPDATE TT_PROCESS_HANDLE TPH SET TPH.STATUS = 1,";
		if(txnType!=null && !"".equalsIgnoreCase(txnType)){
			if("Save".equalsIgnoreCase(txnType)){
				insertedId = (int) makePersistent(model);
			}
		}
		if(txnType!=null && !"".equalsIgnoreCase(txnType)){
			if("Update".equalsIgnoreCase(txnType)){
				// The updater and id are concatenated into the SQL text, and the statement runs
				// with no bound parameters.
				updateQuery = updateQuery+"TPH.LAST_UPDATED_BY = "+model.getLastUpdatedBy()+", TPH.LAST_MOD_TIME=NOW() WHERE TPH.PROCESS_RUNNING_ID="+id+"";
				List<Integer> paramList = new ArrayList<>();
				paramList.add(id);
				paramList.add(model.getLastUpdatedBy());
				executeSQLQuery(updateQuery, null);
			}
		}
		return insertedId;
	}

	@Override
	public List<Object[]> getProductSupplierCredentialById(Integer productId, Integer supplierId, String selectedCredentialName)
			throws Exception {
		TTLog.info(25, "productId:::::::::::::" + productId + "||" + "supplierId:::::::" + supplierId);
		// Joins product, supplier, supplier-product link, credential field, credential value and
		// credential. It returns one (field name, value, credentialId) row per credential field of
		// the named credential, for an active product (status 1) and the given supplier.
		String query = "SELECT distinct c.credentialFieldName, cv.value, scm.credentialId from ProductModel p, SupplierModal s, SupplierProductModal sp,"
				+ "SupplierCredentialFieldModal c, SupplierCredentialValueModal cv, SupplierCredentialModal scm where p.productId=sp.productId "
				+ "and s.supplierId=sp.supplierModal.supplierId and c.productId=p.productId and cv.credentialName=c.fieldId  "
				+ "AND s.supplierId=scm.supplierId AND scm.productId=p.productId AND scm.credentialId=cv.credentialId and p.status=1 AND  "
				+ "p.productId=? AND s.supplierId= ? AND scm.credentialName=?";
		List<Object> paraList = new ArrayList<>();
		paraList.add(productId);
		paraList.add(supplierId);
		paraList.add(selectedCredentialName);
		return fetchWithHQL(query, paraList);
	}

	@Override
	public List<SupplierModal> getSupplierById(Integer productId) throws Exception {
		// Returns each supplier linked to the product exactly once, as full SupplierModal
		// entities.
		String query = "SELECT distinct sm FROM SupplierModal sm,SupplierProductModal sp, ProductModel pm "
				+ "WHERE sm.supplierId=sp.supplierModal AND pm.productId=sp.productId  AND sp.productId=?";
		List<Object> paraList = new ArrayList<>();
		paraList.add(productId);
		return fetchWithHQL(query, paraList);
	}

	@Override
	public List getSupplierHotelList() throws Exception {
		// Lists every distinct supplier name and code pair in TT_HOTEL_SUPPLIER_TS, with the name
		// first.
		String supplierQuery="SELECT DISTINCT HOTEL_SUPPLIER_NAME,HOTEL_SUPPLIER_CODE FROM  TT_HOTEL_SUPPLIER_TS";
		return fetchObjectWithSQL(supplierQuery, null);
	}

	@Override
	public List getHotelSupplierList(String suppName) throws Exception {
		// Looks up a supplier by its name and returns the code first, then the name.
		String supplierQuery="SELECT DISTINCT HOTEL_SUPPLIER_CODE,HOTEL_SUPPLIER_NAME FROM  TT_HOTEL_SUPPLIER_TS where HOTEL_SUPPLIER_NAME=?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(suppName);
		return fetchObjectWithSQL(supplierQuery, paramList);
	}

	@Override
	public List<Object[]> getSupplierCredentialByProductId(Integer productId, Integer supplierId) throws Exception {
		// Returns the name and type of every active credential (status 1) for the product and
		// supplier pair.
		String query="SELECT  scm.credentialName , scm.credentialType FROM SupplierCredentialModal scm WHERE scm.productId=? AND scm.supplierId=? AND scm.status = 1";
		List<Object> paraList = new ArrayList<>();
		paraList.add(productId);
		paraList.add(supplierId);
		return fetchWithHQL(query, paraList);
	}

	@Override
	public List<Object[]> suppCodeNCredList(Integer productId) throws Exception {
		TTLog.info(25, "productId:::::::::::::" + productId);
		// Grouping by supplierId gives one row per active supplier. When a supplier has several
		// credentials, the database decides which credentialName is returned.
		String query = "SELECT  sm.supplierName ,sm.supplierId ,scm.credentialName FROM SupplierModal sm ,"
				+ "SupplierCredentialModal scm WHERE scm.supplierId=sm.supplierId AND scm.productId=? AND sm.status='1'"
				+ " group by sm.supplierId";
		List<Object> paraList = new ArrayList<>();
		paraList.add(productId);
		return fetchWithHQL(query, paraList);
	}
	
	@Override
	public void insertTaviscaDumpUploadProcess(String comments) throws Exception {
		// A new row is added only when no row with STATUS 0 exists. The new row holds today's
		// date, formatted yyyy-MM-dd by java.sql.Date, status 0 and the given comments.
		String selectQry = "SELECT TDU.STARTDATE FROM TAVISCA_DUMP_UPLOAD TDU WHERE TDU.STATUS = 0";
		List resultList = fetchWithSQL(selectQry, null);
		if(resultList==null || resultList.isEmpty()){
			Date today = Calendar.getInstance().getTime();
			String insertQry = "INSERT INTO TAVISCA_DUMP_UPLOAD VALUES";
			insertQry = insertQry+"('"+new java.sql.Date(today.getTime())+"',0,?)";
			List paramList = new ArrayList();
			paramList.add(comments);
			executeSQLQuery(insertQry, paramList);
		}
	}
}
