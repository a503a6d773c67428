/*
 * Loads supplier hotel content from CSV dumps into the database and reports the rows that failed.
 * processDumpData reads two folder settings from key/value rows and asks UploadDataUtil for the
 * dump folder and its list of supplier CSV paths. It counts the files found per supplier, saves an
 * in-progress process record, and clears the failed-data tables when the counts pass a check. It
 * then walks the list in key order: each file is bulk-loaded into a temporary table, a stored
 * procedure moves its rows, and a summary row gets the inserted and failed counts. Failed rows of
 * each table are appended to CSV files under a year/month folder, and their paths or error
 * messages are returned in a map; the remaining methods are wrappers over TaviscaHotelManager plus
 * header validation, a JDBC procedure helper and credential assembly.
 */
package com.tt.nc.travisca.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.manager.TaviscaHotelManager;
import com.tt.nc.travisca.model.CitiesModel;
import com.tt.nc.travisca.model.ProcessHandleModel;
import com.tt.nc.travisca.model.UploadDataSummeryModel;
import com.tt.nc.travisca.util.DBConnectionManager;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.travisca.util.UploadDataUtil;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rest.common.util.CredentialConfigModel;
import com.tt.ts.rest.common.util.ServiceConfigModel;
import com.tt.ts.rest.common.util.SupplierConfigModal;
import com.tt.ts.supplier.modal.SupplierModal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class TaviscaHotelService {

	/**
	 * Log prefix; executeProcedure appends its own name to it before logging.
	 */
	static String logStr = "[TaviscaHotelService]";
	
	/**
	 * Data-access collaborator; every database step in this class, from reading the folder
	 * settings to truncation, bulk loads, procedure calls and summary updates, goes through it.
	 */
	@Autowired
	TaviscaHotelManager manager;
	
	@Autowired
	private MessageSource messageSource;

	/** This variable 'uploadFailedFilePath' is used to hold failed file path. */
	String uploadFailedFilePath = null;

	String realPathtoUploads = null;

	/** This variable 'failedFilePath' holds the failed CSV file being written. */
	File failedFilePath = null;

	/** This variable 'parentDirectory' holds the parent directory of the failed CSV file. */
	File parentDirectory = null;

	boolean isDeleted = false;

	boolean isInValidfile = true;

	String inputFileName = null;

	/**
	 * processDumpData declares a local totalcount that hides this field, so the per-file totals
	 * computed there are never stored here.
	 */
	int totalcount = 0;

	String tmpTblName = null;

	ResourceBundle resourcebundle = null;
	
	String dbUsername = null;
	String dbPass = null;
	String dbUrl = null;
	String driverClass = null;
	DBConnectionManager connectionManager = null;
	Connection conn = null;
	
	String validateMsg = "validateMsg";
	
	CallableStatement stmt = null;
	PreparedStatement pstmt = null;
	
	String isValidMsg = "procValidateMsg";
	
	/** Constants for file, supplier, table and procedure names */
	static final String DUPLICATE_ERR = "primarydata.duplicate.error";
	/**
	 * File names, compared ignoring case with the last segment of each dump path; the same
	 * constants are passed to truncateTable when the failed tables are cleared.
	 */
	static final String P_DATA = "PrimaryData.csv";
	static final String IMG = "Images.csv";
	static final String DESC = "Descriptions.csv";
	static final String AMENITIES = "Amenities.csv";
	static final String C_AMENITIES = "ClarifiAmenities.csv";
	static final String M_AMENITIES = "MasterAmenities.csv";
	/**
	 * Supplier folder names; a dump path is matched to a supplier by comparing its second-to-last
	 * segment with these, ignoring case.
	 */
	static final String DOT_SUPP = "DOTW_en-US";
	static final String EXP_SUPP = "HotelsCom_en-US";
	static final String GTA_SUPP = "GTADynamic_en-US";
	static final String HBD_SUPP = "HotelBeds_en-US";
	static final String MIK_SUPP = "Miki_en-US";
	static final String TBO_SUPP = "TBOHolidays_en-US";
	static final String TVC_SUPP = "Travco_en-US";
	static final String LOH_SUPP = "LotsOfHotels_en-US";
	/**
	 * Temporary tables; each one is truncated just before the matching CSV is bulk-loaded into it,
	 * so every load starts from an empty table.
	 */
	static final String P_DATA_TMP = "PRIMARYDATATEMP";
	static final String IMG_TMP = "IMAGESTEMP";
	static final String DESC_TMP = "DESCRIPTIONSTEMP";
	static final String AMENITIES_TMP = "AMENITIESTEMP";
	static final String C_AMENITIES_TMP = "CLARIFIAMENITIESTEMP";
	static final String M_AMENITIES_TMP = "MASTERAMENITIESTEMP";
	static final String P_DATA_PROC_QUERY = "CALL savePrimaryData()";
	static final String DESC_PROC_QUERY = "CALL saveDescriptionsData()";
	static final String IMG_PROC_QUERY = "CALL saveImagesData()";
	static final String C_AMENITIES_QUERY = "CALL saveCAmenitiesData()";
	/**
	 * Used for the Amenities step of every supplier; it carries no supplier codes, unlike the
	 * inline calls for PrimaryData, Images, Descriptions and ClarifiAmenities.
	 */
	static final String AMENITIES_PROC_QUERY = "CALL saveAmenitiesData()";
	static final String M_AMENITIES_QUERY = "CALL saveMAmenitiesData()";
	/**
	 * Called right after a PrimaryData CSV is loaded into the temporary table, with the same text
	 * for every supplier.
	 */
	static final String UPDATE_P_DATA_PROC_QUERY = "CALL updatePrimaryData()";
	/**
	 * Permanent table names: they go to the row count and failed-data queries, form the failed CSV
	 * file names, and pick the column layout in writeFailedDataToCsv and the header in
	 * writeFailedCSVFile.
	 */
	static final String P_DATA_TBL = "PrimaryData";
	static final String IMG_TBL = "Images";
	static final String DESC_TBL = "Descriptions";
	static final String AMENITIES_TBL = "Amenities";
	static final String C_AMENITIES_TBL = "ClarifiAmenities";
	static final String M_AMENITIES_TBL = "MasterAmenities";
	/**
	 * Product value stamped on every process record this class saves.
	 */
	static final String PROD_NAME = "HOTEL";
	/**
	 * Suffix added to a table name to form its failed-data file name, so Images gives
	 * Images_Failed.csv.
	 */
	static final String FAILED = "_Failed.csv";
	/**
	 * Base name of the resource bundle that gives the localized error text in
	 * getServiceConfigCredential.
	 */
	private static final String APPLICATIONRESOURCE = "ApplicationResources";
	
	/**
	 * Runs the whole dump upload for the session's site and user and returns result keys mapped to
	 * messages or file paths. It returns early with INVALID_DIR_ERR when no dump folder or file
	 * list is found, and with FILES_NOT_EXISTS when the settings query gives no rows; otherwise it
	 * returns IS_EXCEPTION_OCCURED plus one path key per table that has failed rows. Most per-file
	 * failures are caught and logged, but failures in the settings loop or in path parsing inside
	 * the main loop leave the method.
	 */
	public Map processDumpData(UserSessionBean userSessionBean, HttpServletRequest request) throws Exception {
		// Stays empty when no settings row carries the upload files key, and that empty value is
		// what the folder lookup then receives.
		String taviscaDumpFilePath = "";
		String supplierName = null;
		String fileName = null;
		String filePath = null;
		int dotFileCount = 0;
		int expFileCount = 0;
		int gtaFileCount = 0;
		int hbdFileCount = 0;
		int mikiFileCount = 0;
		int tboFileCount = 0;
		int tvcFileCount = 0;
		int lohFileCount = 0;
		int size = 0;
		// pDataSummaryId is assigned only by a PrimaryData load and read by the savePrimaryData
		// path, which runs in a later iteration; insertedId and tempUploadId are reassigned for
		// each loaded file.
		int insertedId = -1;
		int pDataSummaryId = -1;
		int tempUploadId = -1;
		UploadDataSummeryModel uploadModel = null;
		Map<Integer, String> completeFilesPath = null;
		String pDataQuery = null;
		String otherFilesQuery = null;
		// Boxed Integer; it is unboxed in the comparisons and sums below, so a null count from the
		// manager would throw NullPointerException there.
		Integer insertedRecord = 0;
		int totalFailed = 0;
		int totalcount = 0;
		Date dDate = null;
		// Folder for failed CSVs, built once per call from the failed-files setting followed by
		// year and month; each table's file name is appended to it later.
		StringBuilder failedPath = new StringBuilder();
		Object[] col = null;
		// Fetched before the null check; each row is read with the setting key at index 1 and its
		// value at index 2.
		List<Object[]> listObj = manager.getDirectories();
		Map<String, String> returnedObjMap = new HashMap<>();
		ProcessHandleModel model = null;
		// One skip flag per supplier: once any file of a supplier throws, its flag turns true and
		// the supplier guard below lets none of that supplier's later files in for the rest of
		// this call.
		boolean dotwExpOccured = false;
		boolean hcmExpOccured = false;
		boolean gdiExpOccured = false;
		boolean thoExpOccured = false;
		boolean lohExpOccured = false;
		boolean tvcExpOccured = false;
		boolean mikiExpOccured = false;
		boolean hbdExpOccured = false;
		boolean isExceptionOccured = false;
		// Chooses between the two PrimaryData paths: false loads the CSV into the temporary table,
		// true runs savePrimaryData instead. A MasterAmenities entry sets it true and the save
		// path sets it back to false.
		boolean isPDDumpUploaded = false;
		// Resolved once and stamped on every process record this call saves.
		String ipAddress = HotelHelperUtil.getClientIp(request);
		if (null != listObj && !listObj.isEmpty()) {
			// Second-precision pattern; formatting and then parsing the current time with it drops
			// the milliseconds from the stored timestamps.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			size = listObj.size();
			for (int i = 0; i < size; i++) {
				col = listObj.get(i);

				// Keys match ignoring case; when several rows carry the same key the last one
				// wins. This loop has no try, so a row with the key but a null value throws
				// NullPointerException out of the method.
				if (col[1] != null && ("tavisca.dump.upload.failed.files.path").equalsIgnoreCase(col[1].toString())) {
					// Written to the shared field, so when no row carries this key the value from
					// an earlier call is used, and on a first call the folder prefix below starts
					// with the text null.
					uploadFailedFilePath = col[2].toString();
				}
				if (col[1] != null && ("tavisca.dump.upload.files.path").equalsIgnoreCase(col[1].toString())) {
					taviscaDumpFilePath = col[2].toString();
				}
			}
			Calendar calendar = new GregorianCalendar();
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, hence the +1; neither year nor month is zero-padded,
			// so March becomes the folder 3, not 03.
			int month = calendar.get(Calendar.MONTH) + 1;
			// Example: a failed-files setting of /out/failed gives /out/failed/<year>/3/ in March,
			// and the Images failure file becomes /out/failed/<year>/3/Images_Failed.csv.
			failedPath.append(uploadFailedFilePath + '/');
			failedPath.append(year + "/");
			failedPath.append(month + "/");
			try {
				// The result is the folder whose supplier CSVs are listed next; a null or empty
				// result, or an empty list, returns INVALID_DIR_ERR before any process record is
				// saved or any table is touched.
				String folderHighestV = UploadDataUtil.getFolderHighestVersion(taviscaDumpFilePath);
				boolean isValidDir = true;
				if (folderHighestV != null && !folderHighestV.isEmpty()) {
					// This is the UploadDataUtil method, not the same-named method of this class
					// further down.
					completeFilesPath = UploadDataUtil.getSupplierFilesListSorted(folderHighestV);
					if (completeFilesPath == null || completeFilesPath.isEmpty()) {
						isValidDir = false;
					}
				} else {
					isValidDir = false;
				}

				/** If supplier files do not exist then return */
				if (!isValidDir) {
					// The early return carries only the INVALID_DIR_ERR key; IS_EXCEPTION_OCCURED
					// and the failed-file paths are not added.
					TTLog.info(25,
							"Files path is invalid. Please check database file path inside TT_TS_KEY_VALUE table and server path.");
					returnedObjMap.put("INVALID_DIR_ERR",
							"Data upload process interrupted due to invalid file directory.");
					return returnedObjMap;
				}
			} catch (Exception e) {
				// Any exception while finding the folder or listing its files ends the call with
				// the same INVALID_DIR_ERR message as an empty result; the stack trace goes only
				// to the log.
				TTLog.printStackTrace(25, e);
				returnedObjMap.put("INVALID_DIR_ERR",
						"Data upload process interrupted due to invalid file directory.");
				return returnedObjMap;
			}

			// Cleared again after each preparatory stage below, so the value finally returned
			// comes only from the per-file upload loop.
			isExceptionOccured = false;
			/** Read & Count Supplier files to upload */
			if (null != completeFilesPath && !completeFilesPath.isEmpty()) {

				try {
					// Counting pass only: for each supplier it counts the entries whose file name
					// UploadDataUtil accepts and whose full path exists on disk; nothing is loaded
					// here.
					for (Map.Entry<Integer, String> entry : completeFilesPath.entrySet()) {
						filePath = entry.getValue();
						// Example: .../v2/DOTW_en-US/Images.csv gives supplierName DOTW_en-US and
						// fileName Images.csv. A path without any slash makes substring(0, -1)
						// throw, which ends this counting loop through the catch below.
						int index = filePath.lastIndexOf('/');
						String suppName = filePath.substring(0, index);
						supplierName = suppName.substring(suppName.lastIndexOf('/') + 1, suppName.length());
						fileName = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.length());
						// Logs each entry's supplier, file name and full path before the checks.
						TTLog.error(25,
								"Supplier Name::".concat(supplierName).concat(" **** FileName::").concat(fileName)
										.concat(" **** FilePath:").concat(filePath));
						// The file name alone is checked by UploadDataUtil; existence of the full
						// path is checked on the next line, and both must hold for the entry to
						// count.
						boolean isFileExist = UploadDataUtil.isFileExits(fileName);
						boolean isFolderExists = new File(filePath).exists();
						// An entry whose folder matches no known supplier, or that fails either
						// check, adds to no counter.
						if (DOT_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							dotFileCount = dotFileCount + 1;
						} else if (EXP_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							expFileCount = expFileCount + 1;
						} else if (GTA_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							gtaFileCount = gtaFileCount + 1;
						} else if (HBD_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							hbdFileCount = hbdFileCount + 1;
						} else if (MIK_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							mikiFileCount = mikiFileCount + 1;
						} else if (TBO_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							tboFileCount = tboFileCount + 1;
						} else if (TVC_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							tvcFileCount = tvcFileCount + 1;
						} else if (LOH_SUPP.equalsIgnoreCase(supplierName) && isFileExist && isFolderExists) {
							lohFileCount = lohFileCount + 1;
						}
					}
				} catch (Exception e) {
					// A failure leaves the counters with whatever was counted up to that entry; a
					// supplier whose count is then not 7 has each of its entries skipped later
					// with a "not complete" log line.
					TTLog.info(25, "Exception occured to read files...");
					TTLog.printStackTrace(25, e);
					isExceptionOccured = true;
				}

				// Clears the flag set by the counting catch, so a failure there does not show in
				// the returned map.
				isExceptionOccured = false;
				
				/** Truncate Failed tables data start */
				try {
					
					// Records the start of the whole run as PROCESS_IN_PROGRESS with status 0; the
					// id returned by this save is not kept, and this record is not updated later
					// in this method.
					model = new ProcessHandleModel();
					model.setProcessProd(PROD_NAME);
					model.setSiteId(userSessionBean.getSiteId());
					model.setProcessName("PROCESS_IN_PROGRESS");
					model.setStatus(0);
					model.setCreatedBy(userSessionBean.getUserId());
					// Format then parse keeps the stored time at whole seconds.
					model.setCreationTime(sdf.parse(sdf.format(new Date())));
					model.setLastUpdatedBy(userSessionBean.getUserId());
					model.setLastModifTime(sdf.parse(sdf.format(new Date())));
					model.setIpAddress(ipAddress);					
					manager.executeProcessDetails(model, "Save", -1);
					// Adds a run entry with a fixed comment before any table is cleared.
					manager.insertTaviscaDumpUploadProcess("Via Dump upload process");
					// The failed tables are cleared only when UploadDataUtil accepts the eight
					// per-supplier counts; otherwise rows from earlier runs stay in them. A
					// failure in the process record save or in any truncation skips the
					// truncations after it.
					if (UploadDataUtil.isFileCountCorrect(dotFileCount, expFileCount, gtaFileCount, hbdFileCount,
							mikiFileCount, tboFileCount, tvcFileCount, lohFileCount)) {
						TTLog.info(25, "Failed Tables data truncation started...");
						// These calls pass the CSV file-name constants, not the table-name
						// constants used in the rest of the method.
						manager.truncateTable(P_DATA);
						manager.truncateTable(IMG);
						manager.truncateTable(DESC);
						manager.truncateTable(AMENITIES);
						manager.truncateTable(C_AMENITIES);
						manager.truncateTable(M_AMENITIES);
						TTLog.info(25, "Failed Tables data truncation completed...");
					}
				} catch (Exception e) {
					// Logged, then cleared by the next statement, so the upload loop below still
					// runs after a failed truncation.
					TTLog.info(25, "Exception occured to truncate Failed tables.");
					TTLog.printStackTrace(25, e);
					isExceptionOccured = true;
				}
				/** Truncate Failed tables data end */

				isExceptionOccured = false;

				// Main pass in the TreeMap's key order. The order matters because the PrimaryData
				// paths depend on isPDDumpUploaded as set by earlier entries. This loop has no try
				// of its own, so only failures inside a supplier branch are caught.
				for (Map.Entry<Integer, String> entry : completeFilesPath.entrySet()) {
					// Taken once per entry, so the process records saved for one file share a
					// timestamp.
					String currentTime = sdf.format(new Date());
					dDate = sdf.parse(currentTime);
					// A file without failed rows reports 0, not the previous file's count.
					totalFailed = 0;
					// Same path parsing as in the counting pass; here a path without a slash
					// throws out of the method, since no catch surrounds these lines.
					filePath = entry.getValue();
					int index = filePath.lastIndexOf('/');
					String suppName = filePath.substring(0, index);
					supplierName = suppName.substring(suppName.lastIndexOf('/') + 1, suppName.length());
					fileName = filePath.substring(filePath.lastIndexOf('/') + 1, filePath.length());
					// Entered only while no DOTW file has thrown in this call; once dotwExpOccured
					// is true the remaining DOTW entries match none of the supplier branches and
					// are passed over.
					if (DOT_SUPP.equalsIgnoreCase(supplierName) && !dotwExpOccured) {
						/** If DOTW exception occured then skip next DOTW files */
						/** DOTW data upload process starts */
						try {
							// DOTW files are processed only when the counting pass found exactly 7
							// DOTW entries; with any other count each DOTW entry just logs the
							// "not complete" line.
							if (dotFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									// First PrimaryData path: clears the temp table, opens a
									// summary row whose id goes to pDataSummaryId, records and
									// runs the bulk load, then calls updatePrimaryData. No counts
									// or summary update happen here; they wait for the save path.
									manager.truncateTable(P_DATA_TMP);
									// The summary row is saved before the load, so it exists even
									// when the load then throws.
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									// pDataSummaryId is the id of the summary row that
									// updateSummaryTable fills in later.
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									// Builds the bulk-load statement for the temp table from the
									// file path; the child CSVs use prepareQryForChildTables, and
									// Amenities uses prepareQryForAmenityTable.
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									// A fresh model here; the child-file steps that follow reuse
									// this object and overwrite the fields they set.
									model = new ProcessHandleModel();
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									// The save returns the process record id that the Update after
									// the load needs; each bulk load sits between such a Save and
									// Update pair.
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "DOTW loadInFile process started....");
									// For PrimaryData the row count is not checked, and
									// updatePrimaryData runs unless the load failed.
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "DOTW loadInFile process completed....");
									// If the load throws, this Update is skipped and the process
									// record keeps the values it was saved with, status 0
									// included.
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "DOTW updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "DOTW updatePrimaryData() Procedure completed....");
								}

								// Second PrimaryData path, taken when a MasterAmenities entry has
								// set the flag. It runs savePrimaryData with this supplier's
								// codes, counts rows and updates the summary row in
								// pDataSummaryId, which holds the id from the last PrimaryData
								// load of whichever supplier that was. Exactly one PrimaryData
								// path runs per entry, because the load path does not change the
								// flag.
								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "DOTW savePrimaryData() Procedure started....");
									// The two quoted arguments select DOTW in the procedure; each
									// supplier branch passes its own pair to every procedure call
									// that takes arguments.
									manager.executeDumpInsertionProc("CALL savePrimaryData('DOT','DOTW')");
									TTLog.info(25, "DOTW savePrimaryData() Procedure completed....");
									// Failed rows are looked up only when at least one row counts
									// as inserted; with 0 inserted, totalFailed stays 0 and the
									// summary gets zero totals.
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									// Example: 1,200 inserted rows and a failed list of 35 rows
									// give totalcount 1,235, stored alongside 1,200 inserted and
									// 35 failed.
									totalcount = totalFailed + insertedRecord;
									// Same path the export at the end of the method writes for
									// this table when it has failed rows, so the summary names
									// that file.
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath, pDataSummaryId,
											failedFilePath);
									// Back to false, so the next PrimaryData entry takes the load
									// path again.
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									// Child-file pattern shared by Images, Descriptions,
									// Amenities, ClarifiAmenities and MasterAmenities: clear the
									// temp table, open a summary row, build the load statement,
									// save the process record, load, update the process record,
									// then save and count only when the load reported a positive
									// result.
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									// Stored in insertedId, not pDataSummaryId, so child files
									// leave untouched the id the PrimaryData save path reads.
									insertedId = manager.saveUploadDataSummery(uploadModel);
									// The statement is built from the temp table name and the full
									// CSV path.
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									// The returned value is only tested for being above 0; a
									// result of 0 or less leaves the summary row as first saved
									// and runs no save procedure.
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									// Runs regardless of the load's returned value; only an
									// exception from the load skips it.
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('DOT','DOTW')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											// Only the size of this list is used here; the failed
											// rows are fetched again for export after the loop.
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										// Counts go in as ints; updateSummaryTable turns them into
										// strings for the UPDATE.
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('DOT','DOTW')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									// Amenities uses its own statement builder from
									// UploadDataUtil; every other child CSV here goes through
									// prepareQryForChildTables.
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										// ClarifiAmenities passes the supplier pair, like Images
										// and Descriptions.
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('DOT','DOTW')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_DOTW_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										// Called without arguments for every supplier; Amenities
										// is the only other child save that passes none.
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									// Set after the MasterAmenities entry whether or not its load
									// returned a positive value, as long as no step threw; the
									// next PrimaryData entry, of any supplier, then takes the save
									// path.
									isPDDumpUploaded = true;
								}
							} else {
								// Logged once per DOTW entry when the count is not 7, so an
								// incomplete set writes one line for each of its entries.
								TTLog.info(25, "DOTW_en-US Files are not complete");
							}
						} catch (Exception e) {
							TTLog.info(25, "Exception occured to upload DOTW files.");
							TTLog.printStackTrace(25, e);
							// Unlike the other supplier branches, the DOTW branch does not clear
							// isExceptionOccured when entered; on failure it sets both flags, as
							// they do.
							dotwExpOccured = true;
							isExceptionOccured = true;
						}
						/** DOTW data upload process ends */
					} else if (EXP_SUPP.equalsIgnoreCase(supplierName) && !hcmExpOccured) {
						/** If Expedia exception occured then skip next Expedia files */
						isExceptionOccured = false;
						/** Expedia data upload process starts */
						try {
							// HotelsCom_en-US entries go through the same steps as DOTW, with
							// process names LOAD_HCM_* and codes 'HCM','HotelsCom'.
							// isExceptionOccured was cleared on entry, so the returned flag
							// reflects the most recent non-DOTW branch entered.
							if (expFileCount == 7) {
								/** If file is primary data then do primary data related things */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									// The temp table truncate and summary save come first, so a
									// failure in the bulk load still leaves a new summary row and
									// an emptied temp table behind.
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									model = new ProcessHandleModel();
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "HCM loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "HCM loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "HCM updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "HCM updatePrimaryData() Procedure completed....");
								}

								// Trace with entries ordered as getSupplierFilesListSorted in this
								// class builds them: DOTW PrimaryData loads (flag false), DOTW
								// MasterAmenities sets the flag, then HotelsCom PrimaryData finds
								// it true, skips the load path and runs
								// savePrimaryData('HCM','HotelsCom') here against pDataSummaryId
								// from the DOTW load.
								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "HCM savePrimaryData() Procedure started....");
									// When this path runs instead of the load path, the temp table
									// still holds whatever the most recent PrimaryData load put
									// into it.
									manager.executeDumpInsertionProc("CALL savePrimaryData('HCM','HotelsCom')");
									TTLog.info(25, "HCM savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('HCM','HotelsCom')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('HCM','HotelsCom')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('HCM','HotelsCom')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HCM_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "Expedia_en-US Files are not complete");
							}
						} catch (Exception e) {
							// After this, hcmExpOccured keeps every later HotelsCom entry out of
							// the branch; for example a failure in Images means its Descriptions
							// and later files are not loaded in this call.
							TTLog.info(25, "Exception occured to upload Expedia files.");
							TTLog.printStackTrace(25, e);
							hcmExpOccured = true;
							isExceptionOccured = true;
						}
						/** Expedia data upload process ends */
					} else if (GTA_SUPP.equalsIgnoreCase(supplierName) && !gdiExpOccured) {
						/**
						 * If exception occured then set flag and skip next
						 * GTADynamic files
						 */
						isExceptionOccured = false;
						/** GTADynamic data upload process starts */
						try {
							// GTADynamic_en-US entries, with process names LOAD_GDI_* and codes
							// 'GDI','GTADynamic'; the skip flag is gdiExpOccured.
							if (gtaFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									// If this truncate throws, no summary row is made for the file
									// and every later GTADynamic entry is skipped through
									// gdiExpOccured.
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									// The chained assignment stores the new id in both variables:
									// insertedId for this iteration and pDataSummaryId for the
									// later save path.
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									// New model object, as in the DOTW, HotelsCom and HotelBeds
									// PrimaryData paths.
									model = new ProcessHandleModel();
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "GTA loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "GTA loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "GTA updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "GTA updatePrimaryData() Procedure completed....");
								}

								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "GTA savePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('GDI','GTADynamic')");
									TTLog.info(25, "GTA savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('GDI','GTADynamic')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('GDI','GTADynamic')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('GDI','GTADynamic')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_GDI_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "GTADynamic_en-US Files are not complete");
							}
						} catch (Exception e) {
							// Sets isExceptionOccured true; it stays true in the returned map only
							// if no later non-DOTW branch is entered after this one.
							TTLog.info(25, "Exception occured to upload GTADynamic files.");
							TTLog.printStackTrace(25, e);
							gdiExpOccured = true;
							isExceptionOccured = true;
						}
						/** GTADynamic data upload process ends */
					} else if (HBD_SUPP.equalsIgnoreCase(supplierName) && !hbdExpOccured) {
						/** If exception occured then skip next HotelBeds files */
						isExceptionOccured = false;
						/** HotelBeds data upload process starts */
						try {
							// HotelBeds_en-US entries, with process names LOAD_HBD_* and codes
							// 'HBD','HotelBeds'; the skip flag is hbdExpOccured.
							if (hbdFileCount == 7) {
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									model = new ProcessHandleModel();
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "HBD loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "HBD loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "HBD updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "HBD updatePrimaryData() Procedure completed....");
								}

								// Runs the save for HotelBeds using pDataSummaryId, which at this
								// point comes from the previous supplier's PrimaryData load when
								// the load path was skipped for this entry.
								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "HBD savePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('HBD','HotelBeds')");
									TTLog.info(25, "HBD savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('HBD','HotelBeds')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('HBD','HotelBeds')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('HBD','HotelBeds')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_HBD_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "HotelBeds_en-US Files are not complete");
							}
						} catch (Exception e) {
							// Logged with the stack trace; the remaining HotelBeds entries are
							// then passed over, while other suppliers continue.
							TTLog.info(25, "Exception occured to upload HotelBeds files.");
							TTLog.printStackTrace(25, e);
							hbdExpOccured = true;
							isExceptionOccured = true;
						}
						/** HotelBeds data upload process ends */
					} else if (MIK_SUPP.equalsIgnoreCase(supplierName) && !mikiExpOccured) {
						/**
						 * If Miki files exception occurred then set flag and skip
						 * next files
						 */
						isExceptionOccured = false;
						/** Miki data upload process starts */
						try {
							// Miki_en-US entries, with process names LOAD_MIKI_* and codes
							// 'MIK','Miki'; the skip flag is mikiExpOccured.
							if (mikiFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									// From Miki on, the PrimaryData load path does not create a
									// new ProcessHandleModel; it reuses the object from earlier
									// entries, overwrites the fields set below, and any other
									// field keeps its earlier value.
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									// The same model object was passed to the previous Update
									// call; this Save sends it again with the new process name and
									// times.
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "MIKI loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "MIKI loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "MIKI updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "MIKI updatePrimaryData() Procedure completed....");
								}

								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "MIKI savePrimaryData() process started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('MIK','Miki')");
									TTLog.info(25, "MIKI savePrimaryData() process completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('MIK','Miki')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('MIK','Miki')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('MIK','Miki')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_MIKI_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "Miki_en-US Files are not complete");
							}
						} catch (Exception e) {
							// The Miki flag stops further Miki entries; the returned exception
							// flag follows the same rules as for the other non-DOTW suppliers.
							TTLog.info(25, "Exception occured to upload Miki files.");
							TTLog.printStackTrace(25, e);
							mikiExpOccured = true;
							isExceptionOccured = true;
						}
						/** Miki data upload process end */
					} else if (TBO_SUPP.equalsIgnoreCase(supplierName) && !thoExpOccured) {
						/** If exception occured then skip next TBOHolidays files */
						isExceptionOccured = false;
						/** TBOHolidays data upload process starts */
						try {
							// TBOHolidays_en-US entries, with process names LOAD_THO_* and codes
							// 'THO','TBOHolidays'; the skip flag is named thoExpOccured.
							if (tboFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "TBO loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "TBO loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "TBO updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "TBO updatePrimaryData() Procedure completed....");
								}

								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "TBO savePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('THO','TBOHolidays')");
									TTLog.info(25, "TBO savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('THO','TBOHolidays')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('THO','TBOHolidays')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('THO','TBOHolidays')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_THO_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "TBOHolidays_en-US Files are not complete");
							}
						} catch (Exception e) {
							TTLog.info(25, "Exception occured to upload TBOHolidays files.");
							TTLog.printStackTrace(25, e);
							thoExpOccured = true;
							isExceptionOccured = true;
						}
						/** TBOHolidays data upload process ends */
					} else if (TVC_SUPP.equalsIgnoreCase(supplierName) && !tvcExpOccured) {
						/** If exception occured then skip next Travco files */
						isExceptionOccured = false;
						/** Travco data upload process starts */
						try {
							// Travco_en-US entries, with process names LOAD_TVC_* and codes
							// 'TVC','Travco'; the skip flag is tvcExpOccured.
							if (tvcFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "TVC loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "TVC loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "TVC updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "TVC updatePrimaryData() Procedure completed....");
								}

								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "TVC savePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('TVC','Travco')");
									TTLog.info(25, "TVC savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('TVC','Travco')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveDescriptionsData('TVC','Travco')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveCAmenitiesData('TVC','Travco')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_TVC_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "Travco_en-US Files are not complete");
							}
						} catch (Exception e) {
							TTLog.info(25, "Exception occured to upload Travco files.");
							TTLog.printStackTrace(25, e);
							tvcExpOccured = true;
							isExceptionOccured = true;
						}
						/** Travco data upload process ends */
					} else if (LOH_SUPP.equalsIgnoreCase(supplierName) && !lohExpOccured) {
						/** If exception occured then skip next LotsOfHotels files */
						isExceptionOccured = false;
						/** LotsOfHotels data upload process starts */
						try {
							// LotsOfHotels_en-US entries, with process names LOAD_LOH_* and codes
							// 'LOH','LotsOfHotels'; this is the last supplier tested in the chain.
							if (lohFileCount == 7) {
								/**
								 * If file is primary data then do primary data related
								 * things
								 */
								if (P_DATA.equalsIgnoreCase(fileName) && !isPDDumpUploaded) {
									manager.truncateTable(P_DATA_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = pDataSummaryId = manager.saveUploadDataSummery(uploadModel);
									pDataQuery = UploadDataUtil.prepareQryForPData(P_DATA_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_P_DATA_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									TTLog.info(25, "LOH loadInFile process started....");
									tempUploadId = manager.saveLoadInFile(pDataQuery);
									TTLog.info(25, "LOH loadInFile process completed....");
									manager.executeProcessDetails(model, "Update", id);
									TTLog.info(25, "LOH updatePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc(UPDATE_P_DATA_PROC_QUERY);
									TTLog.info(25, "LOH updatePrimaryData() Procedure completed....");
								}

								if (P_DATA.equalsIgnoreCase(fileName) && isPDDumpUploaded) {
									TTLog.info(25, "LOH savePrimaryData() Procedure started....");
									manager.executeDumpInsertionProc("CALL savePrimaryData('LOH','LotsOfHotels')");
									TTLog.info(25, "LOH savePrimaryData() Procedure completed....");
									insertedRecord = manager.getRowCounts(P_DATA_TBL);
									if (insertedRecord > 0) {
										List<Object[]> dataList = manager.getFailedDumpData(P_DATA_TBL);
										if (null != dataList && !dataList.isEmpty()) {
											totalFailed = dataList.size();
										}
									}
									totalcount = totalFailed + insertedRecord;
									String failedFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
									updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
											pDataSummaryId, failedFilePath);
									isPDDumpUploaded = false;
								} else if (IMG.equalsIgnoreCase(fileName)) {
									manager.truncateTable(IMG_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(IMG_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_IMG_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveImagesData('LOH','LotsOfHotels')");
										insertedRecord = manager.getRowCounts(IMG_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(IMG_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + IMG_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (DESC.equalsIgnoreCase(fileName)) {
									manager.truncateTable(DESC_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(DESC_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_DESC_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										// Split over two lines only for length; the call is the
										// same Descriptions save as for the other suppliers, with
										// the LotsOfHotels pair.
										manager.executeDumpInsertionProc(
												"CALL saveDescriptionsData('LOH','LotsOfHotels')");
										insertedRecord = manager.getRowCounts(DESC_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(DESC_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + DESC_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForAmenityTable(AMENITIES_TMP, filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(AMENITIES_PROC_QUERY);
										insertedRecord = manager.getRowCounts(AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (C_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(C_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(C_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_C_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc(
												"CALL saveCAmenitiesData('LOH','LotsOfHotels')");
										insertedRecord = manager.getRowCounts(C_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(C_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
								} else if (M_AMENITIES.equalsIgnoreCase(fileName)) {
									manager.truncateTable(M_AMENITIES_TMP);
									uploadModel = UploadDataUtil.saveUploadDataSummary(fileName);
									insertedId = manager.saveUploadDataSummery(uploadModel);
									otherFilesQuery = UploadDataUtil.prepareQryForChildTables(M_AMENITIES_TMP,
											filePath);
									model.setProcessProd(PROD_NAME);
									model.setSiteId(userSessionBean.getSiteId());
									model.setProcessName("LOAD_LOH_M_AMEN_CSV");
									model.setStatus(0);
									model.setCreatedBy(userSessionBean.getUserId());
									model.setCreationTime(dDate);
									model.setLastUpdatedBy(userSessionBean.getUserId());
									model.setLastModifTime(dDate);
									model.setIpAddress(ipAddress);
									int id = manager.executeProcessDetails(model, "Save", -1);
									tempUploadId = manager.saveLoadInFile(otherFilesQuery);
									manager.executeProcessDetails(model, "Update", id);
									if (tempUploadId > 0) {
										manager.executeDumpInsertionProc("CALL saveMAmenitiesData()");
										insertedRecord = manager.getRowCounts(M_AMENITIES_TBL);
										if (insertedRecord > 0) {
											List<Object[]> dataList = manager.getFailedDumpData(M_AMENITIES_TBL);
											if (null != dataList && !dataList.isEmpty()) {
												totalFailed = dataList.size();
											}
										}
										totalcount = totalFailed + insertedRecord;
										String failedFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
										updateSummaryTable(totalcount, insertedRecord, totalFailed, filePath,
												insertedId, failedFilePath);
									}
									// With entries ordered as getSupplierFilesListSorted in this
									// class builds them, no PrimaryData entry follows this one, so
									// the flag is left true when the loop ends.
									isPDDumpUploaded = true;
								}
							} else {
								TTLog.info(25, "LotsOfHotels_en-US Files are not complete");
							}
						} catch (Exception e) {
							TTLog.info(25, "Exception occured to upload LotsOfHotels files.");
							TTLog.printStackTrace(25, e);
							lohExpOccured = true;
							isExceptionOccured = true;
						}
						/** LotsOfHotels data upload process ends */
					}
				}
			}
		} else {
			// Reached when the settings query returned null or no rows; nothing beyond that query
			// has been run.
			returnedObjMap.put("FILES_NOT_EXISTS",
					"Please ensure directory structure exists on DB and App server both and it's entry is present in the DB.");
			return returnedObjMap;
		}

		// String form of the flag, "true" or "false", as last set in the upload loop.
		returnedObjMap.put("IS_EXCEPTION_OCCURED", String.valueOf(isExceptionOccured));
		// Reused for each of the six tables below; each fetch replaces the previous list.
		List<Object[]> objList = null;
		try {
			// Download PrimaryData failed data
			objList = manager.downloadUploadFailedData(P_DATA_TBL);
			if (null != objList && !objList.isEmpty()) {
				// Built the same way as the path stored in each PrimaryData summary row, so both
				// point at one file.
				String pDataFilePath = failedPath.toString() + P_DATA_TBL + FAILED;
				// Appends, so rows from earlier runs in the same month stay in the file; the
				// header is written only when the file is new.
				writeFailedDataToCsv(objList, P_DATA_TBL, pDataFilePath);
				returnedObjMap.put("P_DATA_FAILED_FILE_PATH", pDataFilePath);
			}

			// Download Images failed data
			objList = manager.downloadUploadFailedData(IMG_TBL);
			if (null != objList && !objList.isEmpty()) {
				String imgFilePath = failedPath.toString() + IMG_TBL + FAILED;
				writeFailedDataToCsv(objList, IMG_TBL, imgFilePath);
				returnedObjMap.put("IMG_DATA_FAILED_FILE_PATH", imgFilePath);
			}

			// Download Descriptions failed data
			objList = manager.downloadUploadFailedData(DESC_TBL);
			if (null != objList && !objList.isEmpty()) {
				String descFilePath = failedPath.toString() + DESC_TBL + FAILED;
				writeFailedDataToCsv(objList, DESC_TBL, descFilePath);
				returnedObjMap.put("DESC_DATA_FAILED_FILE_PATH", descFilePath);
			}

			// Download Amenities failed data
			objList = manager.downloadUploadFailedData(AMENITIES_TBL);
			if (null != objList && !objList.isEmpty()) {
				String amenitiesFilePath = failedPath.toString() + AMENITIES_TBL + FAILED;
				writeFailedDataToCsv(objList, AMENITIES_TBL, amenitiesFilePath);
				returnedObjMap.put("AMENITIES_DATA_FAILED_FILE_PATH", amenitiesFilePath);
			}

			// Download C_Amenities failed data
			objList = manager.downloadUploadFailedData(C_AMENITIES_TBL);
			if (null != objList && !objList.isEmpty()) {
				String cAmenitiesFilePath = failedPath.toString() + C_AMENITIES_TBL + FAILED;
				writeFailedDataToCsv(objList, C_AMENITIES_TBL, cAmenitiesFilePath);
				returnedObjMap.put("C_AMENITIES_DATA_FAILED_FILE_PATH", cAmenitiesFilePath);
			}

			// Download M_Amenities failed data
			objList = manager.downloadUploadFailedData(M_AMENITIES_TBL);
			if (null != objList && !objList.isEmpty()) {
				String cAmenitiesFilePath = failedPath.toString() + M_AMENITIES_TBL + FAILED;
				writeFailedDataToCsv(objList, M_AMENITIES_TBL, cAmenitiesFilePath);
				returnedObjMap.put("M_AMENITIES_DATA_FAILED_FILE_PATH", cAmenitiesFilePath);
			}
		} catch (Exception e) {
			// Logged only; the map is still returned with the keys added before the failure.
			TTLog.printStackTrace(25, e);
		}
		return returnedObjMap;
	}
	
	/**
	 * Turns each failed row into one CSV line and appends it through writeFailedCSVFile. Which
	 * columns are written depends on inputFileName: index 0 and three further indices are dropped
	 * per table, and index 3 is wrapped in double quotes for every table except MasterAmenities.
	 * The parameters hide the fields of the same names. An exception ends the loop at the current
	 * row; rows already appended stay in the file.
	 */
	public void writeFailedDataToCsv(List<Object[]> dataObj, String inputFileName, String uploadFailedFilePath) {
		String line = "";
		StringBuilder content = null;
		// Column index within the current row; reset after every row.
		int count = 0;
		try {
			for (Object[] entity : dataObj) {
				// Example for Descriptions with nine columns 0 to 8: indices 1 to 5 are kept,
				// giving a,b,"c",d,e, with a trailing comma that writeFailedCSVFile strips; the
				// five values sit under the five Descriptions header names, with the quoted one
				// under HotelName.
				content = new StringBuilder();
				for (Object entityCol : entity) {
					// A table name that matches none of these branches gives an empty line per
					// row, and writeFailedCSVFile writes no header text for it either.
					if ("PrimaryData".equalsIgnoreCase(inputFileName)) {
						// PrimaryData keeps indices 1 to 34 and any index above 37 in a longer
						// row; 34 kept values line up with the 34 header names. A null value is
						// appended as the text null.
						if (count > 0 && count != 35 && count != 36 && count != 37) {
							// Quoting keeps a comma inside this value in one field for a CSV
							// reader.
							if (count == 3) {
								content.append("\"" + entityCol + "\"" + ",");
							} else {
								content.append(entityCol + ",");
							}
						}
					} else if ("Images".equalsIgnoreCase(inputFileName)) {
						// Images keeps indices 1 to 13, matching its 13 header names.
						if (count > 0 && count != 14 && count != 15 && count != 16) {
							if (count == 3) {
								content.append("\"" + entityCol + "\"" + ",");
							} else {
								content.append(entityCol + ",");
							}
						}
					} else if ("Descriptions".equalsIgnoreCase(inputFileName)) {
						if (count > 0 && count != 6 && count != 7 && count != 8) {
							if (count == 3) {
								content.append("\"" + entityCol + "\"" + ",");
							} else {
								content.append(entityCol + ",");
							}
						}
					} else if ("Amenities".equalsIgnoreCase(inputFileName)) {
						// Amenities keeps the same range as Descriptions, indices 1 to 5, for its
						// five header names.
						if (count > 0 && count != 6 && count != 7 && count != 8) {
							if (count == 3) {
								content.append("\"" + entityCol + "\"" + ",");
							} else {
								content.append(entityCol + ",");
							}
						}
					} else if ("ClarifiAmenities".equalsIgnoreCase(inputFileName)) {
						// ClarifiAmenities keeps indices 1 to 4, matching its four header names.
						if (count > 0 && count != 5 && count != 6 && count != 7) {
							if (count == 3) {
								content.append("\"" + entityCol + "\"" + ",");
							} else {
								content.append(entityCol + ",");
							}
						}
					} else if ("MasterAmenities".equalsIgnoreCase(inputFileName)) {
						// MasterAmenities keeps indices 1 and 2 and quotes nothing.
						if (count > 0 && count != 3 && count != 4 && count != 5) {
							content.append(entityCol + ",");
						}
					}
					// Incremented for every column, kept or not, so the skip rules refer to
					// positions in the row as the query returned it.
					count++;
				}
				line = content.toString();
				// Each row opens, appends to and closes the file once, so n failed rows mean n
				// open and close cycles.
				writeFailedCSVFile(line, inputFileName, uploadFailedFilePath);
				// Reset so the next row's indices start again at 0.
				count = 0;
				content = null;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
	}
	
	/**
	 * Appends one line to the file at uploadFailedFilePath, creating its parent folders first. A
	 * header is written by the call that creates the file; later runs in the same month append to
	 * the files already there.
	 */
	public void writeFailedCSVFile(String content, String inputFileName, String uploadFailedFilePath) {
		// fout and failedFilePath refer to the same path; failedFilePath and parentDirectory are
		// fields, so after the call they still name the last file written.
		File fout = new File(uploadFailedFilePath);
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		boolean dirsCreated = false;
		try {
			// Assigned inside the try, so even a failure below leaves these fields pointing at
			// this path.
			failedFilePath = new File(uploadFailedFilePath);
			/** Create the parent directories if they do not exist */
			parentDirectory = failedFilePath.getParentFile();
			if (null != parentDirectory) {
				// The result of mkdirs is not checked; if the folders cannot be made, opening the
				// stream throws FileNotFoundException, which is logged and the line is not
				// written.
				parentDirectory.mkdirs();
			}
			// True when the file is absent before this call; it must be read before the stream
			// opens, because opening in append mode creates the file.
			dirsCreated = !fout.exists();

			// Append mode: existing lines stay and new lines go at the end.
			fos = new FileOutputStream(fout, true);
			// No charset is given, so the platform default encoding is used.
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			/** Write the header row only when the file is new */
			if (dirsCreated) {
				// Header text per table; the names and their order must match the columns
				// writeFailedDataToCsv keeps for that table.
				if ((C_AMENITIES_TBL).equalsIgnoreCase(inputFileName)) {
					bw.write("ClarifiId,SupplierId,HotelName,AmenityId");
				} else if ((M_AMENITIES_TBL).equalsIgnoreCase(inputFileName)) {
					bw.write("AmenityId,AmenityName");
				} else if ((AMENITIES_TBL).equalsIgnoreCase(inputFileName)) {
					bw.write("ClarifiId,SupplierId,HotelName,AmenityId,AmenityName");
				} else if ((IMG_TBL).equalsIgnoreCase(inputFileName)) {
					bw.write(
							"ClarifiId,SupplierId,HotelName,SourceSupplier,SupplierCode,ImageName,ImageDimension,WidthPx,HeightPx,SupplierUrl,Caption,ImageType,IsEnabled");
				} else if ((P_DATA_TBL).equalsIgnoreCase(inputFileName)) {

					bw.write(
							"ClarifiId,SupplierId,HotelName,Address1,Address2,CityName,StateCode,CountryCode,ZipCode,Latitude,Longitude,StarRating,PhoneNumber,FaxNumber,Website,MondayCheckIn,TuesdayCheckIn,WednesdayCheckIn,ThursdayCheckIn,FridayCheckIn,SaturdayCheckIn,SundayCheckIn,MondayCheckOut,TuesdayCheckOut,WednesdayCheckOut,ThursdayCheckOut,FridayCheckOut,SaturdayCheckOut,SundayCheckOut,AddedDate,lastModifTime,IsEnabled,LanguageCode,DestinationCode");
				} else if ((DESC_TBL).equalsIgnoreCase(inputFileName)) {

					bw.write("ClarifiId,SupplierId,HotelName,DescriptionType,DescriptionValue");
				}
				// Written after the header for any new file, including one for an unknown table
				// name, which then starts with an empty line.
				bw.newLine();
			}
			// Removes one trailing comma, the one writeFailedDataToCsv leaves after the last
			// value; "1,2," becomes "1,2".
			content = content.replaceAll(",$", "");
			bw.write(content);
			bw.newLine();

		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		} finally {
			try {
				if (null != bw) {
					// Closing the BufferedWriter also closes the stream under it; the later close
					// of fos then has no further effect.
					bw.close();
				}
				if (null != fos) {
					fos.close();
				}
			} catch (IOException e) {
				TTLog.printStackTrace(25, e);
			}
		}
	}
	
	/**
	 * This method validates the header row of an uploaded CSV file.
	 */
	public static boolean validateUploadFile(String inputFile, String filePath) {
		// Not changed anywhere; each rejection returns false directly, so reaching the end means
		// the header passed or was not checked.
		boolean isValid = true;
		BufferedReader br = null;
		String line = "";
		String cvsSplitBy = ",";
		String amenityId = "AmenityId";
		File fileObj = null;
		File fileParentObj = null;
		FileReader fr = null;

		try {
			fileObj = new File(filePath);
			fileParentObj = fileObj.getParentFile();
			if (null != fileParentObj) {
				// Creates the folders on the path of the file being read; if the file itself is
				// absent the read throws FileNotFoundException and the method returns false.
				fileParentObj.mkdirs();
			}
			fr = new FileReader(fileObj);
			br = new BufferedReader(fr);
			// Only the first line is read; an empty file has none and is accepted.
			if ((line = br.readLine()) != null) {
				// Plain comma split; a quoted header name containing a comma would shift the
				// indices.
				String[] columnName = line.split(cvsSplitBy);
				// Each table is recognised by the name at index 3, except MasterAmenities at index
				// 0 and Amenities, which also checks index 4. Example: a PrimaryData header
				// ClarifiId,SupplierId,HotelName,Address1,... passes because index 3 is Address1.
				// A header with too few columns throws ArrayIndexOutOfBoundsException, which is
				// not caught here and leaves the method after the finally block; an unknown table
				// name is accepted.
				if (P_DATA_TBL.equalsIgnoreCase(inputFile) && !"Address1".equalsIgnoreCase(columnName[3])) {
					return false;
				} else if (IMG_TBL.equalsIgnoreCase(inputFile) && !"SourceSupplier".equalsIgnoreCase(columnName[3])) {
					return false;
				} else if (DESC_TBL.equalsIgnoreCase(inputFile) && !"DescriptionType".equalsIgnoreCase(columnName[3])) {
					return false;
				} else if (AMENITIES_TBL.equalsIgnoreCase(inputFile) && (!amenityId.equalsIgnoreCase(columnName[3])
						|| !"AmenityName".equalsIgnoreCase(columnName[4]))) {
					// Reached for Amenities when index 3 is not AmenityId or index 4 is not
					// AmenityName.
					return false;
				} else if (C_AMENITIES_TBL.equalsIgnoreCase(inputFile) && !amenityId.equalsIgnoreCase(columnName[3])) {
					return false;
				} else if (M_AMENITIES_TBL.equalsIgnoreCase(inputFile) && !amenityId.equalsIgnoreCase(columnName[0])) {
					return false;
				}
			}
		} catch (FileNotFoundException e) {
			// Both catches return false; only I/O errors end up here, not index errors from a
			// short header.
			TTLog.printStackTrace(25, e);
			return false;
		} catch (IOException e) {
			TTLog.printStackTrace(25, e);
			return false;
		} finally {
			try {
				if (null != br) {
					br.close();
				}
				if (null != fr) {
					fr.close();
				}
			} catch (IOException e) {
				TTLog.printStackTrace(25, e);
			}
		}
		return isValid;
	}
	
	/**
	 * Runs a stored procedure and then a second query on the caller's connection, logging before
	 * and after. The connection is not closed here; both statements are. Failures are logged and
	 * not rethrown, so the caller gets no sign of them.
	 */
	public static void executeProcedure(Connection conn, String countQuery, String procName) {
		// This local hides the static logStr it extends.
		String logStr = TaviscaHotelService.logStr + "executeProcedure ";
		CallableStatement stmt = null;
		PreparedStatement pstmt = null;
		String procQuery = null;
		try {
			TTLog.info(25, logStr + procName + " Procedure started.......");
			// JDBC escape syntax; procName must carry its own parentheses and arguments, so
			// savePrimaryData() becomes {CALL savePrimaryData()}.
			procQuery = "{CALL " + procName + "}";
			stmt = conn.prepareCall(procQuery);
			// executeQuery expects the procedure to return a result set; the result is not read.
			stmt.executeQuery();
			TTLog.info(25, logStr + procName + " Procedure execution completed......");
			// Runs only if the procedure call did not throw; its result set is not read either.
			pstmt = conn.prepareStatement(countQuery);
			pstmt.executeQuery();
		} catch (Exception e) {
			// A failure in the procedure skips countQuery; the finally block still closes
			// whichever statements were created.
			TTLog.printStackTrace(25, e);
		} finally {
			try {
				if (null != stmt) {
					stmt.close();
				}
				if (null != pstmt) {
					pstmt.close();
				}
			} catch (SQLException e) {
				TTLog.printStackTrace(25, e);
			}
		}
	}
	
	/**
	 * Pass-through; the raw List comes back as the manager returns it.
	 */
	public List getProcessStatus(){
		
		return manager.getProcessStatus();
		
	}
	
	/**
	 * Forwards the five values unchanged to the manager; nothing is returned and exceptions are
	 * not caught here.
	 */
	public void saveProcessDetails(String processName, int siteId, int createdBy, int lastUpdatedBy, String ipAddress){
		
		manager.saveProcessDetails(processName, siteId, createdBy, lastUpdatedBy, ipAddress);
		
	}
	
	/**
	 * Pass-through with the supplier name as given.
	 */
	public List getSupplierStatus(String supplier) {
		return manager.getSupplierStatus(supplier);
	}
	
	/**
	 * Returns the manager's int unchanged; the list is passed as given.
	 */
	public int saveData(List<CitiesModel> citiesModelList) {
		return manager.saveData(citiesModelList);
	}
	
	/**
	 * Pass-through of the manager's int result.
	 */
	public int saveSupplierCountries() {
		return manager.saveSupplierCountries();
	}


	/**
	 * Builds the full list of expected CSV paths without checking that any exists: 8 suppliers
	 * times 6 CSVs gives 48 entries keyed 1 to 48, supplier by supplier. Example: key 1 is
	 * <folder>/DOTW_en-US/PrimaryData.csv, key 6 is its MasterAmenities.csv, and key 7 is
	 * <folder>/HotelsCom_en-US/PrimaryData.csv.
	 */
	public Map<Integer, String> getSupplierFilesListSorted(String highestVersionFolder) {
		// TreeMap keeps the integer keys sorted, so iteration follows counter order.
		Map<Integer, String> AllCsvFiles = new TreeMap<>();
		// Collecting Map of Suppliers Name
		Map<Integer, String> suppliers = new TreeMap<Integer, String>();
		suppliers.put(1, DOT_SUPP);
		suppliers.put(2, EXP_SUPP);
		suppliers.put(3, GTA_SUPP);
		suppliers.put(4, HBD_SUPP);
		suppliers.put(5, MIK_SUPP);
		suppliers.put(6, TBO_SUPP);
		suppliers.put(7, TVC_SUPP);
		suppliers.put(8, LOH_SUPP);
		// Collecting Map of CSV file names
		Map<Integer, String> CSVs = new TreeMap<Integer, String>();
		// Within each supplier, PrimaryData comes first and MasterAmenities last.
		CSVs.put(1, P_DATA);
		CSVs.put(2, IMG);
		CSVs.put(3, DESC);
		CSVs.put(4, AMENITIES);
		CSVs.put(5, C_AMENITIES);
		CSVs.put(6, M_AMENITIES);
		// Looping suppliers Map and CSVs Map and collecting csv files
		// list
		// in Map
		int counter = 1;
		// Outer loop over suppliers, inner over CSVs, which is why one supplier's six files sit on
		// consecutive keys.
		for (Map.Entry<Integer, String> supplier : suppliers.entrySet()) {
			for (Map.Entry<Integer, String> csv : CSVs.entrySet()) {
				// counter is post-incremented, so keys start at 1 and have no gaps.
				AllCsvFiles.put(counter++,
						highestVersionFolder + "/" + supplier.getValue() + "/" + csv.getValue());
			}
		}
		// Returns the full map even when highestVersionFolder is null; that value is then joined
		// into each path as the text null.
		return AllCsvFiles;
	}


	/**
	 * Fills in a summary row once a file has been processed. Parameters are bound in placeholder
	 * order: the three counts as strings, the two paths, status as the Integer 1, and the row id
	 * as an Integer. Any failure is logged and not rethrown, so the upload continues.
	 */
	public void updateSummaryTable(int totalcount, int insertedRecord, int totalFailed, String filePath, int insertedId,
			String uploadFailedFilePath) {
		String updateQry = null;
		List paramList = null;
		try {
			// Placeholder order must match the order of the paramList additions below; changing
			// one without the other binds values to the wrong columns.
			updateQry = "UPDATE UPLOADDATASUMMARY SET TOTALRECORDS = ?,TOTALINSERTEDRECORDS = ?,TOTALINSERTFAILEDRECORDS = ?,UPLOADSUCCESSFILEPATH = ?,UPLOADFAILEDFILEPATH = ?,STATUS = ? WHERE ID = ?";
			paramList = new ArrayList<>();
			// Counts are stored as their decimal text, so 1235 becomes "1235".
			paramList.add(String.valueOf(totalcount));
			paramList.add(String.valueOf(insertedRecord));
			paramList.add(String.valueOf(totalFailed));
			paramList.add(filePath);
			paramList.add(uploadFailedFilePath);
			// Status 1 is written on every call; nothing here sets any other value.
			paramList.add(Integer.valueOf(1));
			paramList.add(Integer.valueOf(insertedId));

			// The query text and raw parameter list go to the manager, which binds and runs them.
			manager.updateUploadDataSummery(updateQry, paramList);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
	}
	
	/**
	 * This method executes a data transform procedure and returns its first result.
	 */
	public String executeDataTransformProc(String query) {
		// Replaced on both paths: the string form of the first result element on success, or the
		// text error on any exception.
		String returnValue = "false";
		try {
			List<Object[]> result = manager.executeDataTransformProc(query);
			// An empty list makes get(0) throw IndexOutOfBoundsException and a null list gives
			// NullPointerException; both end in the error value.
			returnValue = String.valueOf(result.get(0));
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			returnValue = "error";
		}	
		return returnValue;
	}
	
	/**
	 * Pass-through; exceptions from the manager reach the caller.
	 */
	public void updateTblStatus() throws Exception{
		manager.updateTblStatus();
	}
	
	/**
	 * This method will download failed data.
	 */
	public List<Object[]> downloadUploadFailedData(String fileName) {
		List<Object[]> objList = null;
		try {
			// Returns null when the manager throws, so callers need a null check; processDumpData
			// calls the manager method directly instead.
			objList = manager.downloadUploadFailedData(fileName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return objList;
	}
	
	/**
	 * Builds one ServiceConfigModel for the Hotel product listing each supplier returned for 2,
	 * each with its credentials filtered by selectedCredentialName. On any exception the bean gets
	 * the error flag, code and localized message, and the partly built list is not set on it.
	 */
	public ResultBean getServiceConfigCredential(String selectedCredentialName) {
		TTLog.info(25,
				"=============================inside getServiceConfigCredential of TaviscaHotelService=========================");
		ResultBean resultBean = new ResultBean();
		List<ServiceConfigModel> productConfigList = new ArrayList<ServiceConfigModel>();
		try {
			ServiceConfigModel productConfigModel = new ServiceConfigModel();
			productConfigModel.setProductName("Hotel");
			// The value 2 goes both to the supplier lookup and to each credential lookup below.
			List<SupplierModal> supplierBean = manager.getSupplierById(2);
			List<SupplierConfigModal> suppConfigModelList = new ArrayList<SupplierConfigModal>();
			for (int i = 0; i < supplierBean.size(); i++) {
				// One credential query per supplier; each row is read as name at index 0, value at
				// index 1 and an Integer at index 2.
				List<Object[]> supplierCredentialModals = manager.getProductSupplierCredentialById(2,
						supplierBean.get(i).getSupplierId(), selectedCredentialName);
				SupplierConfigModal sConfigModel = new SupplierConfigModal();
				sConfigModel.setSupplierName(supplierBean.get(i).getSupplierName());
				sConfigModel.setSupplierId(supplierBean.get(i).getSupplierId());
				List<CredentialConfigModel> credConfigList = new ArrayList<CredentialConfigModel>();
				for (int j = 0; j < supplierCredentialModals.size(); j++) {
					CredentialConfigModel credConfigModel = new CredentialConfigModel();
					// Set on the supplier once per credential row, so it ends with the index 2
					// value of the last row; with no rows it is not set.
					sConfigModel.setPccId((Integer) supplierCredentialModals.get(j)[2]);
					credConfigModel.setCredentialName((String) supplierCredentialModals.get(j)[0]);
					credConfigModel.setCredentialValue((String) supplierCredentialModals.get(j)[1]);
					credConfigList.add(credConfigModel);
				}
				sConfigModel.setCredential(credConfigList);
				suppConfigModelList.add(sConfigModel);
			}
			productConfigModel.setSupplier(suppConfigModelList);
			productConfigList.add(productConfigModel);
			resultBean.setResultList(productConfigList);
			TTLog.info(25, "resultBean=====" + resultBean.getResultList());
		} catch (Exception e) {
			// A cast failure on a credential row or any manager exception lands here and replaces
			// the normal result.
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			// getString throws MissingResourceException when the key or the bundle is absent;
			// thrown inside the catch, it leaves the method.
			String errorMessage = ResourceBundle.getBundle(APPLICATIONRESOURCE, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);

			TTLog.printStackTrace(25, errorCode, e);
			TTLog.error(25, "exception::::getServiceConfigCredential:::::cause::::::" + e);
		}

		return resultBean;
	}
	
	/**
	 * Pass-through of the manager's raw list.
	 */
	public List getSupplierHotelList() {
		return manager.getSupplierHotelList();
	}
	
	/**
	 * Pass-through with the supplier name as given.
	 */
	public List getHotelSupplierList(String suppName) {
		return manager.getHotelSupplierList(suppName);
	}
	
	/**
	 * Pass-through; exceptions from the manager reach the caller.
	 */
	public List<Object[]> getSupplierCredentialByProductId(Integer productId, Integer supplierId) throws Exception{
		return manager.getSupplierCredentialByProductId(productId, supplierId);
	}
	
	/**
	 * Pass-through for the product id; exceptions reach the caller.
	 */
	public List<Object[]>suppCodeNCredList(Integer productId) throws Exception{
		return manager.suppCodeNCredList(productId);
	}
	
	/**
	 * Logs and swallows any exception, unlike the direct manager call in processDumpData, where a
	 * failure ends the truncation step.
	 */
	public void insertTaviscaDumpUploadProcess(String comments) {
		try {
			manager.insertTaviscaDumpUploadProcess(comments);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
	}
}
