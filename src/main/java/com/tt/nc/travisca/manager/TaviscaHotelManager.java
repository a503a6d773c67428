/*
 * Gives callers one Spring component through which the hotel data upload flow reaches
 * TaviscaHotelDao: each method makes exactly one DAO call with its arguments in the order received
 * and returns that result. No state is kept beyond the injected DAO, so nothing here enforces an
 * order between upload, load, procedure and status calls; that order is left to the caller and the
 * DAO.
 */
package com.tt.nc.travisca.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.dao.TaviscaHotelDao;
import com.tt.nc.travisca.model.CitiesModel;
import com.tt.nc.travisca.model.ProcessHandleModel;
import com.tt.nc.travisca.model.UploadDataSummeryModel;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A facade over TaviscaHotelDao. Methods that declare Exception pass failures on; saveLoadInFile
 * also logs them. saveData logs a failure and rethrows it unchecked. The others catch
 * every Exception, log it through TTLog and return 0, null or nothing, so callers cannot tell a
 * failure from an empty or zero result.
 */
@Component
public class TaviscaHotelManager {

	/**
	 * Declared without private, so code in the same package can read or replace it; Spring sets it
	 * after construction.
	 */
	@Autowired
	TaviscaHotelDao hotelDao;

	public int saveUploadDataSummery(UploadDataSummeryModel model) throws Exception {
		return hotelDao.saveUploadDataSummery(model);
	}

	public int updateUploadDataSummery(String query,List queryParam) throws Exception{
		return hotelDao.updateUploadDataSummery(query,queryParam);
	}

	public List<UploadDataSummeryModel> getUploadFileStatus(String fileName) throws Exception {
		return hotelDao.getUploadFileStatus(fileName);
	}

	public int saveLoadInFile(String sqlQuery) throws Exception {
		// A failed load is logged and passed on, so it is not taken for a load of zero rows.
		int id = 0;
		try {
			id =  hotelDao.saveLoadInFile(sqlQuery);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			// Rethrows the same object, so the caller sees the original type and stack trace; the
			// method's throws Exception clause allows this.
			throw e;
		}
		return id;
	}

	public List getUploadDumpCount(String tableName) {
		// Stays null unless the DAO call returns, so a caller must check for null before use, for
		// example before calling size().
		List returnVal = null;
		try {
			returnVal = hotelDao.getUploadDumpCount(tableName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	public List<Object[]> getFailedDumpData(String tableName) throws Exception{
		return hotelDao.getFailedDumpData(tableName);
	}
	
	/**
	 * Like getUploadDumpCount, returns the DAO's raw List, so element types are set by the DAO's
	 * query and are unchecked here.
	 */
	public List getTempTblCount(String tableName) {
		List returnVal = null;
		try {
			returnVal = hotelDao.getTempTblCount(tableName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	/**
	 * Discards the DAO's int result, so callers learn neither how many rows went nor whether the
	 * call failed.
	 */
	public void deleteTmpTbl(String tableName) {
		try {
			hotelDao.deleteTmpTbl(tableName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
	}

	public List getMAmenityTempTblCount(String tableName) {
		List returnVal = null;
		try {
			returnVal = hotelDao.getMAmenityTempTblCount(tableName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	public List getProcessStatus(){
		List returnVal = null;
		try {
			returnVal = hotelDao.getProcessStatus();
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}
	
	/**
	 * Passes the five arguments through by position; the DAO declares its own names for each slot,
	 * so read that declaration when changing a call.
	 */
	public void saveProcessDetails(String processName, int siteId, int createdBy, int lastUpdatedBy, String ipAddress) {
		try {
			hotelDao.saveProcessDetails(processName,siteId,createdBy, lastUpdatedBy, ipAddress);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
	}

	public List getSupplierStatus(String supplier) {
		List returnVal = null;
		try {
			returnVal = hotelDao.getSupplierStatus(supplier);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	/**
	 * hotelDao.saveData declares no checked exception, so only unchecked ones reach this catch;
	 * wrapping them in IllegalStateException keeps the original as its cause, and callers need no
	 * throws clause.
	 */
	public int saveData(List<CitiesModel> citiesModelList) {
		int i = 0;
		try {
			i = hotelDao.saveData(citiesModelList);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			throw new IllegalStateException(e);
		}
		return i;
	}
	
	public int saveSupplierCountries(){
		int noOfRecords = 0;
		try {
			noOfRecords = hotelDao.saveSupplierCountries();
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return noOfRecords;
	}

	public int truncateTable(String fileName) throws Exception {
		return hotelDao.truncateTable(fileName);
	}

	public List<Object[]> executeDumpInsertionProc(String sql) throws Exception {
		return  hotelDao.executeDumpInsertionProc(sql);
	}
	
	public List<Object[]> executeDataTransformProc(String sql) throws Exception {
		return  hotelDao.executeDataTransformProc(sql);
	}


	/**
	 * Takes no arguments, so the DAO alone decides which rows or tables it updates.
	 */
	public void updateTblStatus() throws Exception{
		hotelDao.updateTblStatus();
	}

	/**
	 * Returns rows as Object[] with columns in the DAO's order, so any caller writing them out
	 * reads each value by index.
	 */
	public List<Object[]> downloadUploadFailedData(String tableName) throws Exception {
		return hotelDao.downloadUploadFailedData(tableName);
	}

	public int getRowCounts(String failedTableName) throws Exception {
		return hotelDao.getRowCounts(failedTableName);
	}

	public List<Object[]> getDirectories() throws Exception {
		return hotelDao.getDirectories();
	}

	public int executeProcessDetails(ProcessHandleModel model, String query, int queryType)throws Exception {
		return hotelDao.executeProcessDetails(model,query, queryType);
	}

	public List<Object[]> getProductSupplierCredentialById(Integer id, Integer productType, String suppCode) throws Exception {
		return hotelDao.getProductSupplierCredentialById(id,productType,suppCode);
	}

	/**
	 * Takes an Integer, so null can be passed on to the DAO, where an int parameter would not
	 * allow it.
	 */
	public List<SupplierModal> getSupplierById(Integer supplierCode) throws Exception {
		return hotelDao.getSupplierById(supplierCode);
	}

	public List getSupplierHotelList() {
		List returnVal = null;
		try {
			returnVal = hotelDao.getSupplierHotelList();
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	public List getHotelSupplierList(String suppName) {
		List returnVal = null;
		try {
			returnVal = hotelDao.getHotelSupplierList(suppName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	public List<Object[]>  getSupplierCredentialByProductId(Integer id, Integer productType) throws Exception {
		return hotelDao.getSupplierCredentialByProductId(id,productType);
	}
	
	public List<Object[]>    suppCodeNCredList(Integer productType) throws Exception{
		return hotelDao.suppCodeNCredList(productType);
	}

	public void insertTaviscaDumpUploadProcess(String comments)throws Exception {
		hotelDao.insertTaviscaDumpUploadProcess(comments);
	}
}
