/*
 * Declares the data-access contract for bulk upload of hotel data: summary records, row batches
 * saved with an upload id, file loads, temporary-table counts, procedure runs and supplier
 * lookups, many of which TaviscaHotelManager forwards one-for-one. Several methods take query or
 * table text as a plain String, so the caller builds that text and the implementation runs it as
 * given. Many results are raw List or List<Object[]>, whose column order is set by the
 * implementation's query rather than by a type.
 */
package com.tt.nc.travisca.dao;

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

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public interface TaviscaHotelDao {
	
	/**
	 * Declares no checked exception, so an implementation can fail only with an unchecked one; the
	 * same holds for each batch save below that returns an int without a throws clause.
	 */
	public Map<String, Integer> savePrimaryData(List<PrimaryDataModel> primaryDataModelList);

	public int saveUploadDataSummery(UploadDataSummeryModel model) throws Exception;

	/**
	 * Takes the update text and its parameter values as a raw List, so nothing checks the element
	 * types or count against the text at compile time.
	 */
	public int updateUploadDataSummery(String query,List queryParam) throws Exception;
	
	public void deleteUploadDataSummery(int uploadId) throws Exception;

	public List<UploadDataSummeryModel> getUploadFileStatus(String fileName) throws Exception;

	public int deleteChildTblData(String query) throws Exception;

	public int saveImagesData(List<ImagesModel> imagesModelList,int uploadId);

	public int saveDescData(List<DescriptionModel> descriptionModelList,int uploadId);

	public int saveAmenityData(List<AmenityModel> amenityModelList,int uploadId);

	public int saveClarifiAmenityData(List<ClarifiAmenityModel> clarifiAmenityModelList,int uploadId);
	
	public int saveMasterAmenityData(List<MasterAmenityModel> masterAmenityModelList,int uploadId);

	public List<PrimaryDataModel> getPrimarydataStatus(int uploadId, String fileName) throws Exception;

	public int saveLoadInFile(String sqlQuery)throws Exception;

	public void savePDateDumpByProc()throws Exception;

	public List getUploadDumpCount(String tableName)throws Exception;
	
	/**
	 * Each Object[] is one row whose columns are read by position.
	 */
	public List<Object[]> getFailedDumpData(String tableName) throws Exception;
	
	public List getTempTblCount(String tableName)throws Exception;
	
	public int deleteTmpTbl(String sql)throws Exception;
	
	public List getMAmenityTempTblCount(String tableName)throws Exception;
	 
	public List getProcessStatus()throws Exception;

	/**
	 * Takes three int arguments in a row, so a swapped argument compiles without error; check the
	 * order against this declaration.
	 */
	public void saveProcessDetails(String queryText, int userId, int isUpdate, int reqSite,
			String comment)throws Exception;
	
	public List getSupplierStatus(String supplier)throws Exception;

	public int saveData(List<CitiesModel> numberList);

	public int saveSupplierCountries() throws Exception;

	public int truncateTable(String fileName) throws Exception;

	public List<Object[]> executeDumpInsertionProc(String sql) throws Exception;
	
	public List<Object[]> executeDataTransformProc(String sql) throws Exception;

	public void updateTblStatus()throws Exception;

	public List<Object[]> downloadUploadFailedData(String tableName) throws Exception;

	public int getRowCounts(String failedTableName) throws Exception;

	public List<Object[]> getDirectories() throws Exception;

	public int executeProcessDetails(ProcessHandleModel model, String query, int queryType) throws Exception;
	
	public List<Object[]> getProductSupplierCredentialById(Integer id, Integer productType, String suppCode) throws Exception;

	public List<SupplierModal> getSupplierById(Integer suppCode) throws Exception;

	public List getSupplierHotelList()throws Exception;

	public List getHotelSupplierList(String suppName)throws Exception;

	public List<Object[]> getSupplierCredentialByProductId(Integer id, Integer productType) throws Exception;

	public List<Object[]> suppCodeNCredList(Integer productType) throws Exception;

	public void insertTaviscaDumpUploadProcess(String procedureName)throws Exception;
 
}
