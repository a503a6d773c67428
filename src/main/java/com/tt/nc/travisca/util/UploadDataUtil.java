/*
 * Helpers for a hotel-data upload: they unpack a zip archive, find the numbered version folder
 * with the highest number under the current year and month, and list the per-supplier CSV paths in
 * that folder. They also build MySQL LOAD DATA LOCAL INFILE statements for those CSVs, check
 * received file names and per-supplier counts, and flush a Redis server. The methods share no
 * mutable state, only the constant file names and query fragments. Most failures are logged
 * through TTLog and turned into a null result or an error flag instead of being thrown.
 */
package com.tt.nc.travisca.util;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.model.UploadDataSummeryModel;
import com.tt.ts.common.modal.ResultBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class UploadDataUtil {
    static String logStr = "[UploadDataUtil]"; 
    /**
     * Bare file names with no folder, compared case-insensitively by the isFileExits chain.
     */
    final static String P_DATA = "PrimaryData.csv";
    final static String IMG = "Images.csv";
    final static String DESC = "Descriptions.csv";
    final static String AMENITIES = "Amenities.csv";
    final static String C_AMENITIES = "ClarifiAmenities.csv";
    final static String M_AMENITIES = "MasterAmenities.csv";
    /**
     * Fragments joined by the prepareQry methods; LOAD_DATA_STR2 sets the comma as field
     * separator, and each method appends the enclosure, line-ending and column clauses.
     */
    final static String LOAD_DATA_STR = "LOAD DATA LOCAL INFILE ";
    final static String LOAD_DATA_STR1 = " INTO TABLE ";
    final static String LOAD_DATA_STR2 = " CHARACTER SET UTF8 FIELDS TERMINATED BY ','";
    
    

    /**
     * Extracts every entry under outputZipDir and returns the last regular file written, or null
     * if the archive held none or failed before the first one; IOExceptions are logged, not
     * thrown.
     */
    public static File decompressZipFile(String inputZipDir, String outputZipDir) {
        byte[] buffer = new byte[1024];
        FileInputStream fin = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        File newFile = null;
        try {
            File folder = new File(outputZipDir);
            if (!folder.exists()) {
                // mkdir creates only the last path level, so a missing parent leaves the folder
                // absent.
                folder.mkdir();
            }
            fin = new FileInputStream(inputZipDir);
            zis = new ZipInputStream(fin);
            ZipEntry ze = zis.getNextEntry();
            while (ze != null) {
                String fileName = ze.getName();
                File entryFile = new File(outputZipDir + File.separator + fileName);
                // Canonical paths resolve "..", so an entry such as "../x.csv" lands outside the
                // folder and is skipped.
                if (!isInsideFolder(folder, entryFile)) {
                    TTLog.info(25, logStr + " skipping zip entry outside output folder: " + fileName);
                    ze = zis.getNextEntry();
                    continue;
                }
                if (ze.isDirectory()) {
                    entryFile.mkdirs();
                    ze = zis.getNextEntry();
                    continue;
                }
                newFile = entryFile;
                // Entries can name nested paths before their directory entries appear, so parents
                // are created here.
                new File(newFile.getParent()).mkdirs();
                fos = new FileOutputStream(newFile);
                int len;
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                // Closed per entry so each file is flushed before the next stream replaces fos;
                // the finally block closes it again.
                fos.close();
                ze = zis.getNextEntry();
            }
        } catch (IOException ex) {
            TTLog.printStackTrace(25, ex);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fin != null) {
                    fin.close();
                }
                if (zis != null) {
                    zis.closeEntry();
                    zis.close();
                }
            } catch (IOException e) {
            	TTLog.printStackTrace(25, e);
            }
        }
        return newFile;
    }

    /**
     * Works on paths that don't exist yet; appending the separator stops a sibling like "out2"
     * from passing as inside "out".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
    
    /**
     * Builds 8 suppliers times 7 names, so 56 paths keyed 1 to 56 in insertion order. For example,
     * key 1 is the first supplier's PrimaryData.csv, key 7 is that same file again, and key 8
     * starts the second supplier. Returns null only if an exception is caught.
     */
    public static Map<Integer, String> getSupplierFilesListSorted(String highestVersionFolder) {
        Map<Integer, String> allCsvFiles = null;
        try {
            allCsvFiles = new LinkedHashMap<Integer, String>();
            Map<Integer, String> suppliers = new LinkedHashMap<Integer, String>();
            suppliers.put(1, "DOTW_en-US");
            suppliers.put(2, "HotelsCom_en-US");
            suppliers.put(3, "GTADynamic_en-US");
            suppliers.put(4, "HotelBeds_en-US");
            suppliers.put(5, "Miki_en-US");
            suppliers.put(6, "TBOHolidays_en-US");
            suppliers.put(7, "Travco_en-US");
            suppliers.put(8, "LotsOfHotels_en-US");
            Map<Integer, String> CSVs = new LinkedHashMap<Integer, String>();
            CSVs.put(1, "PrimaryData.csv");
            CSVs.put(2, "Images.csv");
            CSVs.put(3, "Descriptions.csv");
            CSVs.put(4, "Amenities.csv");
            CSVs.put(5, "ClarifiAmenities.csv");
            CSVs.put(6, "MasterAmenities.csv");
            // Listed a second time, which is why each supplier counts 7 files in
            // isFileCountCorrect.
            CSVs.put(7, "PrimaryData.csv");
            int counter = 1;
            for (Map.Entry<Integer, String> supplier : suppliers.entrySet()) {
                for (Map.Entry<Integer, String> csv : CSVs.entrySet()) {
                    allCsvFiles.put(counter++, highestVersionFolder+"/"+supplier.getValue()+"/"+csv.getValue());
                }
            }
            return allCsvFiles;
        } catch (Exception e) {
        	TTLog.printStackTrace(25, e);
        }
        return null;
    }
    
    /**
     * Looks in basePath/year/month with an unpadded month from 1 to 12, for example basePath/2/3/
     * for month 3, and returns the absolute path of the folder whose name holds the largest
     * number.
     */
    public static String getFolderHighestVersion(String basePath){
        String finalPath = null;
        try {
        	 Calendar calendar = new GregorianCalendar();
        	 File files[] = null;
        	 TTLog.info(25, basePath + "/" + 
        			 calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH)+1) + "/");
        		 files = new File(basePath + "/" + 
        				 calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH)+1) + "/").listFiles();
        	 Map<Integer, String> folderMap = getFolders(files);
        	 if(folderMap != null && !folderMap.isEmpty()){
        		 // The TreeMap iterates in ascending key order, so the value left after the loop
        		 // is the highest version.
        		 for(Map.Entry<Integer, String> entry : folderMap.entrySet()) {
        			 finalPath = entry.getValue();
        		 }
        		 return finalPath;
        	 }
        } catch (Exception e) {
        	TTLog.printStackTrace(25, e);
        }
        return null;
    }
    
    /**
     * Each directory is stored under the number its name holds (0 for none), so the sorted map
     * ends with the highest version.
     */
    private static Map<Integer, String> getFolders(File files[]){
        // The "0" prefix turns a name without digits into 0, and folders with equal digits
        // overwrite each other. Digits beyond int range, such as "v99999999999", throw
        // NumberFormatException, so the whole map becomes null.
        Map<Integer, String> map = new TreeMap<Integer, String>();
        try {
            for (File file : files) {
                if (file.isDirectory()) {
                    map.put(Integer.parseInt("0" + file.getName().replaceAll("\\D", "")), file.getAbsolutePath());
                }
            }
            return map;
        } catch (Exception e) {
        	TTLog.printStackTrace(25, e);
            return null;
        }
    }
    
    /**
     * Only builds an in-memory model with zero counts, empty paths and status 0; nothing is
     * persisted here.
     */
    public static UploadDataSummeryModel saveUploadDataSummary(String fileName){
        UploadDataSummeryModel uploadModel = null;
        try {
            uploadModel = new UploadDataSummeryModel();
            uploadModel.setFileName(fileName);
            uploadModel.setTotalRecords("0");
            uploadModel.setTotalInsRecords("0");
            uploadModel.setUploadDate(new Date());
            uploadModel.setSuppName("Tavsica");
            uploadModel.setTotalFailedRecords("0");
            uploadModel.setUploadSuccessPath("");
            uploadModel.setUploadFailedPath("");
            uploadModel.setStatus(0);
        } catch (Exception e) {
        	TTLog.printStackTrace(25, e);
        }
        return uploadModel;
    }
    
    /**
     * The column list maps the CSV columns in file order; the two date columns are read into
     * variables and converted from mm/dd/yyyy text with STR_TO_DATE.
     */
    public static  String prepareQryForPData(String tableName , String filePath){
        String query = LOAD_DATA_STR +" '"+ filePath+"'"+
                LOAD_DATA_STR1+tableName.toUpperCase()+LOAD_DATA_STR2+
                "ENCLOSED BY '\"' ESCAPED BY '' LINES TERMINATED BY '\r\n' IGNORE 1 LINES "+
                "(ClarifiId,SupplierId,HotelName,Address1,Address2,CityName,StateCode,CountryCode,ZipCode,Latitude,Longitude,StarRating,"+
                "PhoneNumber,FaxNumber,Website,MondayCheckIn,TuesdayCheckIn,WednesdayCheckIn,ThursdayCheckIn,FridayCheckIn,"+
                "SaturdayCheckIn,SundayCheckIn,MondayCheckOut,TuesdayCheckOut,WednesdayCheckOut,ThursdayCheckOut,FridayCheckOut,"+
                "SaturdayCheckOut,SundayCheckOut,@AddedDate,@ModifiedDate,IsEnabled,LanguageCode,DestinationCode) "+
                "SET AddedDate = STR_TO_DATE(@AddedDate,'%m/%d/%Y'),ModifiedDate = STR_TO_DATE(@ModifiedDate,'%m/%d/%Y')";
         // Doubles every backslash so MySQL keeps Windows paths intact inside the quoted literal;
         // for example, C:\d\a.csv becomes C:\\d\\a.csv. The CR LF terminator holds real control
         // characters, not backslashes, so it is unaffected.
         query = query.replace("\\", "\\\\");
        return query;
    }

	/**
	 * Loads columns positionally in table order, skipping the header line.
	 */
	public static String prepareQryForChildTables(String tableName, String filePath) {
		String query = LOAD_DATA_STR + " '" + filePath + "'"
				+ LOAD_DATA_STR1 + tableName.toUpperCase() + LOAD_DATA_STR2
				+ "ENCLOSED BY '\"' ESCAPED BY '' LINES TERMINATED BY '\r\n' IGNORE 1 LINES";
		query = query.replace("\\", "\\\\");
		return query;
	}

	public static String prepareQryForAmenityTable(String tableName, String filePath) {
		String query = LOAD_DATA_STR + " '" + filePath + "'"
				+ LOAD_DATA_STR1 + tableName.toUpperCase() + LOAD_DATA_STR2
				+ " ENCLOSED BY '\"' ESCAPED BY '' LINES TERMINATED BY '\r\n' IGNORE 1 LINES "
				+ "(ClarifiId,SupplierId,HotelName,@AmenityId,AmenityName) SET "
				+ "AmenityId=if(CHAR_LENGTH(@AmenityId)<1, 0, @AmenityId)";
		 query = query.replace("\\", "\\\\");
		return query;
	}   
    
    /**
     * Compares only a bare name against the six known CSV names, so a path containing folders
     * never matches.
     */
    public static boolean isFileExits(String fileName){
        return P_DATA.equalsIgnoreCase( fileName ) || IMG.equalsIgnoreCase(fileName) ||
                    isFileExitsOne(fileName);
    }
    
    public static boolean isFileExitsOne(String fileName){
        return DESC.equalsIgnoreCase( fileName ) || AMENITIES.equalsIgnoreCase(fileName) ||
                    isFileExitsTwo(fileName);
    }
    
    public static boolean isFileExitsTwo(String fileName){
        return C_AMENITIES.equalsIgnoreCase( fileName ) || M_AMENITIES.equalsIgnoreCase(fileName) ;
    }
    
    /**
     * True as soon as any single supplier has all its files: the six names accepted by isFileExits
     * count 7, as the file list holds PrimaryData.csv twice.
     */
    public static boolean isFileCountCorrect(int dotFileCount, int expFileCount, int gtaFileCount,int hbdFileCount,
            int mikiFileCount,int tboFileCount, int tvcFileCount,int lohFileCount){
        return dotFileCount == 7 || expFileCount == 7 || isFileCountCorrectOne(gtaFileCount, hbdFileCount, 
                mikiFileCount, tboFileCount, tvcFileCount, lohFileCount);
    }
    
    public static boolean isFileCountCorrectOne(int gtaFileCount,int hbdFileCount,
            int mikiFileCount,int tboFileCount, int tvcFileCount,int lohFileCount){
        return gtaFileCount == 7 || hbdFileCount == 7 || isFileCountCorrectTwo(mikiFileCount, tboFileCount,tvcFileCount,lohFileCount);
    }
    
    public static boolean isFileCountCorrectTwo(int mikiFileCount,int tboFileCount, int tvcFileCount,int lohFileCount){
        return mikiFileCount == 7 || tboFileCount == 7 || isFileCountCorrectThree(tvcFileCount,lohFileCount);
    }
    
    public static boolean isFileCountCorrectThree(int tvcFileCount,int lohFileCount){
        return tvcFileCount == 7 || lohFileCount == 7 ;
    }

	/**
	 * Each call opens and tears down its own pool. flushAll removes every key in every database of
	 * that server, not only this application's keys. Any failure sets iserror to true.
	 */
	public static ResultBean flushRedisCache(String ip, int port) {
		ResultBean resultBean = new ResultBean();
		JedisPool pool = null;
		Jedis jedis = null;
		try {
			pool = new JedisPool(ip, port);
			jedis = pool.getResource();
			jedis.flushAll();
			
			resultBean.setIserror(false);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.error(25, "Exception:::flushRedisCache:::::" + e);
			TTLog.printStackTrace(25, e);
		} finally {
			if (jedis != null) {
				// The connection is returned before destroy closes the pool.
				pool.returnResource(jedis);
			}
			if (pool != null) {
				pool.destroy();
			}
		}
		return resultBean;
	}
    
    
}
