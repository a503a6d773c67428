/*
 * Copies pending hotel rows from the staging tables PRIMARYDATA, AMENITIES, DESCRIPTIONS and
 * IMAGES into TT_SATGURU_HOTEL and its address, amenity, contact, description, image and
 * check-in/out tables, and moves status flags on staging and summary tables. getConnection builds
 * a JDBC connection from message-source keys, and insertTtncHotelInfo then reads every staging row
 * with STATUS=0. For each row it resolves codes and names to ids through getId, inserts the hotel,
 * and uses the returned generated key as the parent id for all of that hotel's child rows. The
 * status methods each run one UPDATE on a caller-supplied connection. updateMasterAmenStatus
 * closes that connection, so it has to be the last call made with it. The values of the hotel
 * being copied are held in instance fields, so one instance serves one import at a time.
 */
package com.tt.nc.travisca.util;

import com.tt.nc.common.util.TTLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.springframework.context.MessageSource;

public class TaviscaSchedulerUtil {
	
	/**
	 * Prefix put on every log line written by this class, so its output can be found in the shared
	 * TTLog stream.
	 */
	static String logStr = "[TraviscaSchedulerUtil]";
	
	/**
	 * Replaced on every getConnection call, so it only refers to the manager behind the most
	 * recently created connection.
	 */
	DBConnectionManager connectionManager = null;

	String dbUsername;
	String dbPass;
	String dbUrl;
	String driverClass;
	String countryCode;
	String hotelAmenity;
	String supplierCode;
	String supplierSource;
	String cityName;
	String stateCode;
	String zipCode;
	String languageCode;
	String hotelName;
	String hotelWebUrl;
	String hotelPhone;
	String hotelFax;
	String hotelDestination;
	String address1;
	String address2;
	String imgIsEnable;
	String hotelDescType;
	String hotelDescValue;
	String imgName;
	String imgDimension;
	String supplierUrl;
	String imgCaption;
	String imgType;
	
	int starRating;
	int countryId;
	int stateId;
	int clarifyId;
	int hotelAmenityId;
	int hotelClarifyId;
	int languageId;
	int supplierId;
	int zipId;
	int cityId;
	int starId;
	/**
	 * Database id of the hotel row inserted last; every child insert for that hotel uses it as its
	 * SATGURU_HOTEL_HOTEL_ID.
	 */
	int generatedKey;
	int imgWidth;
	int imgHeight;
	
	/**
	 * Loop counter for the check-in/check-out pass; only the values 1 and 2 lead to an insert.
	 */
	int rowCount;
	
	float latitude;
	float longitude;
	
	Time monCheckIn;
	Time tueCheckIn;
	Time wedCheckIn;
	Time thuCheckIn;
	Time friCheckIn;
	Time satCheckIn;
	Time sunCheckIn;
	
	Time monCheckOut;
	Time tueCheckOut;
	Time wedCheckOut;
	Time thuCheckOut;
	Time friCheckOut;
	Time satCheckOut;
	Time sunCheckOut;
	
	Connection connection = null;

	Statement countryStmt = null;
	Statement stateStmt = null;
	Statement cityStmt = null;
	Statement amenityStmt = null;
	Statement zipStmt = null;
	Statement supplierStmt = null;
	Statement starStmt = null;
	Statement languageStmt = null;
	Statement masterAmenityStmt = null;
	Statement countryTtncStmt = null;
	Statement stateTtncStmt = null;
	Statement cityTtncStmt = null;
	Statement zipTtncStmt = null;
	Statement starTtncStmt = null;
	Statement languageTtncStmt = null;
	Statement hotelStmt = null;
	
	PreparedStatement preparedStatement = null;
	PreparedStatement preparedStatementHotel = null;
	PreparedStatement preparedStatementAddress = null;
	PreparedStatement preparedStatementAmenity = null;
	PreparedStatement preparedStatementContact = null;
	PreparedStatement preparedStatementDesc = null;
	PreparedStatement preparedStatementImg = null;
	PreparedStatement preparedStatementCheck = null;
	
	ResultSet countryResult = null;
	ResultSet stateResult = null;
	ResultSet cityResult = null;
	ResultSet starResult = null;
	ResultSet zipResult = null;
	ResultSet amenityResult = null;
	ResultSet supplierResult = null;
	ResultSet languageResult = null;
	ResultSet masterAmenityResult = null;
	ResultSet hotelAmenityResult = null;
	ResultSet hotelImgResult = null;
	ResultSet hotelDescResult = null;
	ResultSet hotelResult = null;
	
	/**
	 * Accepted values of connectionType in getConnection; any other value skips both credential
	 * blocks.
	 */
	private static final String HEART_CORE = "heartCore";
	private static final String TTNC = "ttnc";
	
	/**
	 * Picks credential keys by connectionType: "ttnc" reads dbUsername/dbPassword/dbURL and
	 * "heartCore" reads the heartCoreDB* keys, while driverClass is shared. An unknown type leaves
	 * the credential fields as they were from an earlier call, which is null on a fresh instance.
	 * Any exception is logged and swallowed, so callers get null back and must check for it before
	 * use.
	 */
	public Connection getConnection(String connectionType, MessageSource messageSource) {

		Connection con = null;
		try {
			if(connectionType.equals(TTNC)) {
				dbUsername = messageSource.getMessage("dbUsername",null,null,null);
				dbPass = messageSource.getMessage("dbPassword",null,null,null);
				dbUrl = messageSource.getMessage("dbURL",null,null,null);
			} else if (connectionType.equals(HEART_CORE)) {
				dbUsername = messageSource.getMessage("heartCoreDBUsername",null,null,null);
				dbPass = messageSource.getMessage("heartCoreDBPassword",null,null,null);
				dbUrl = messageSource.getMessage("heartCoreDBURL",null,null,null);
			}
			
			driverClass = messageSource.getMessage("driverClass",null,null,null);
	
			connectionManager = new DBConnectionManager(dbUrl, dbUsername, dbPass, driverClass);
			con = connectionManager.getTrueCommitConnection();
			// Only the password is masked in this log line; the user name, URL and driver class
			// are printed in full.
			TTLog.info(25, logStr +" DBUsername:: "+dbUsername +" & DBPass: ****"+" & DBUrl:: " +dbUrl+" & DriverClass:: "+driverClass);
			TTLog.info(25, logStr +" DB Connection created successfully "+ con);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return con;
		
	}
	
	/**
	 * Copies each PRIMARYDATA row with STATUS=0, together with its child data, into the
	 * TT_SATGURU_HOTEL tables. Every insert statement is prepared once and re-executed for each
	 * hotel. The first SQLException ends the whole loop and is only logged, so hotels already
	 * written stay in place while the rest are skipped. This method never changes the staging
	 * STATUS values; updateStatus does that.
	 */
	public void insertTtncHotelInfo(Connection con) {
		
		TTLog.info(25, logStr + ":::::::::::::: inside insertTtncHotelInfo::::::::::");
		
		try {

			hotelStmt = con.createStatement();

			String hotelSql = "SELECT * FROM PRIMARYDATA WHERE STATUS=0";

			String sqlHotelInsert="INSERT INTO TT_SATGURU_HOTEL "
					+ "(SITE_ID,HOTEL_NAME,HOTEL_CLARIFYID,HOTEL_SATGURU_ID,HOTEL_STAR_RATING,HOTEL_WEBSITE_URL,HOTEL_PHONE_NUMMBER, HOTEL_FAX_NUMBER,"
					+ "HOTEL_LANGUAGE_TS_HOTEL_LANGUAGE_ID,HOTEL_ENABLED,HOTEL_DESTINATION_CODE,STATUS,HOTEL_SUPPLIER_TS_HOTEL_SUPPLIER_ID,HOTEL_ZIP_TS_HOTEL_ZIP_ID,"
					+ "HOTEL_CITY_TS_HOTEL_CITY_ID,HOTEL_STATE_TS_HOTEL_STATE_ID,HOTEL_COUNTRY_TS_HOTEL_COUNTRY_ID,HOTEL_STAR_RATING_TS_HOTEL_STAR_RATING_ID,"
					+ "HOTEL_GROUP_TS_HOTEL_GROUP_ID,CREATION_TIME,CREATED_BY,LAST_UPDATED_BY,LAST_MOD_TIME,IS_HOTEL_BASE_NET_PRICE,NEGOTIATED_RATE "
					+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// RETURN_GENERATED_KEYS is required so that getGeneratedKeys below can return the new
			// hotel id; without it the child rows could not be linked to their hotel.
			preparedStatementHotel = con.prepareStatement(sqlHotelInsert,Statement.RETURN_GENERATED_KEYS);

			String sqlAddressInsert="INSERT INTO TT_SATGURU_HOTEL_ADDRESS("
					+ "SITE_ID,"
					+ "ADDRESS_TYPE,"
					+ "ADDRESS1,ADDRESS2,"
					+ "HOTEL_ZIP_LONGITUDE,"
					+ "HOTEL_ZIP_LATTITUDE,"
					+ "STATUS,"
					+ "HOTEL_ZIP_TS_HOTEL_ZIP_ID,"
					+ "SATGURU_HOTEL_HOTEL_ID,"
					+ "CREATION_TIME,"
					+ "CREATED_BY,LAST_UPDATED_BY,"
					+ "LAST_MOD_TIME)"
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
			preparedStatementAddress = con.prepareStatement(sqlAddressInsert);

			String sqlAmenityInsert ="INSERT INTO TT_SATGURU_HOTEL_AMNETIES(SITE_ID,SATGURU_HOTEL_HOTEL_ID,"
					+ "HOTEL_AMNETIES_HOTEL_AMNETIES_ID,STATUS,CREATION_TIME,CREATED_BY,"
					+ "LAST_UPDATED_BY,LAST_MOD_TIME) VALUES(?,?,?,?,?,?,?,?)";
			preparedStatementAmenity = con.prepareStatement(sqlAmenityInsert);

			String sqlContactInsert="INSERT INTO TT_SATGURU_HOTEL_CONTACTS(SITE_ID,CONTACT_NAME,DESIGNATION,EMAIL,"
					+ "PHONE_NUMBER,FAX_NUMBER,MOBILE_NUMBER,STATUS,SATGURU_HOTEL_HOTEL_ID,CREATION_TIME,"
					+ "CREATED_BY,LAST_UPDATED_BY,LAST_MOD_TIME) "
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
			preparedStatementContact = con.prepareStatement(sqlContactInsert);

			String sqlDescInsert="INSERT INTO TT_SATGURU_HOTEL_DESCRIPTION(SITE_ID,HOTEL_DESCRIPTION_TYPE,"
					+ "HOTEL_DESCRIPTION_VALUE,STATUS,SATGURU_HOTEL_HOTEL_ID,CREATION_TIME,CREATED_BY,LAST_UPDATED_BY,"
					+ "LAST_MOD_TIME)"
					+ " VALUES(?,?,?,?,?,?,?,?,?)";
			preparedStatementDesc = con.prepareStatement(sqlDescInsert);

			String sqlImgInsert="INSERT INTO TT_SATGURU_HOTEL_IMAGES(SITE_ID,HOTEL_IMAGE_NAME,HOTEL_IMAGE_WIDTH_PX,"
					+ "HOTEL_IMAGE_HEIGHT_PX,HOTEL_IMAGE_DIMENSION,HOTEL_IMAGE_SUPPLIER_URL,"
					+ "IMAGE_CAPTION,IMAGE_TYPE,IS_ENABLED,STATUS,SATGURU_HOTEL_HOTEL_ID,"
					+ "CREATION_TIME,"
					+ "CREATED_BY,LAST_UPDATED_BY,LAST_MOD_TIME)"
					+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			preparedStatementImg = con.prepareStatement(sqlImgInsert);

			String sqlCheckInsert="INSERT INTO TT_SATGURU_HOTEL_CHECKINOUT(SITE_ID,CHECK_TYPE,MON_TIME,TUES_TIME,"
					+ "WED_TIME,THU_TIME,FRI_TIME,SAT_TIME,SUN_TIME,STATUS,SATGURU_HOTEL_HOTEL_ID,CREATION_TIME,"
					+ "CREATED_BY,LAST_UPDATED_BY,LAST_MOD_TIME)"
					+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			preparedStatementCheck = con.prepareStatement(sqlCheckInsert);

			// The driving query runs only after every insert has been prepared, so a failure while
			// preparing ends the method before any row is read.
			hotelResult = hotelStmt.executeQuery(hotelSql);

			while (hotelResult.next()) {

				hotelName = hotelResult.getString("HOTELNAME");

				hotelClarifyId = hotelResult.getInt("CLARIFIID");

				hotelWebUrl = hotelResult.getString("WEBSITE");

				hotelPhone = hotelResult.getString("PHONENUMBER");

				hotelFax = hotelResult.getString("FAXNUMBER");

				hotelDestination = hotelResult.getString("DESTINATIONCODE");

				address1 = hotelResult.getString("ADDRESS1");

				address2 = hotelResult.getString("ADDRESS2");
				latitude = hotelResult.getFloat("LATITUDE");
				longitude = hotelResult.getFloat("LONGITUDE");

				monCheckIn = hotelResult.getTime("MONDAYCHECKIN");

				tueCheckIn = hotelResult.getTime("TUESDAYCHECKIN");

				wedCheckIn = hotelResult.getTime("WEDNESDAYCHECKIN");

				thuCheckIn = hotelResult.getTime("THURSDAYCHECKIN");

				friCheckIn = hotelResult.getTime("FRIDAYCHECKIN");

				satCheckIn = hotelResult.getTime("SATURDAYCHECKIN");

				sunCheckIn = hotelResult.getTime("SUNDAYCHECKIN");

				monCheckOut = hotelResult.getTime("MONDAYCHECKOUT");

				tueCheckOut = hotelResult.getTime("TUESDAYCHECKOUT");

				wedCheckOut = hotelResult.getTime("WEDNESDAYCHECKOUT");

				thuCheckOut = hotelResult.getTime("THURSDAYCHECKOUT");

				friCheckOut = hotelResult.getTime("FRIDAYCHECKOUT");

				satCheckOut = hotelResult.getTime("SATURDAYCHECKOUT");

				sunCheckOut = hotelResult.getTime("SUNDAYCHECKOUT");

				languageCode = hotelResult.getString("LANGUAGECODE");
				TTLog.info(25,logStr +":::::::::::::: languageCode::::::::::" + languageCode);

				// Each getId lookup returns 0 when no row matches or the query fails, and that 0
				// is stored in the hotel row as the foreign key. A missing language, zip, city,
				// state, country or star entry therefore does not stop the import.
				languageId = getId("HOTEL_LANGUAGE_CODE", "HOTEL_LANGUAGE_ID", "TT_HOTEL_LANGUAGE_TS", languageCode,con);
				TTLog.info(25,logStr +":::::::::::::: inside languageId::::::::::" + languageId);

				zipCode = hotelResult.getString("ZIPCODE");
				TTLog.info(25,logStr +":::::::::::::: inside zipCode::::::::::" + zipCode);

				zipId = getId("HOTEL_ZIP_CODE", "HOTEL_ZIP_ID", "TT_HOTEL_ZIP_TS", zipCode,con);
				TTLog.info(25,logStr +":::::::::::::: inside zipId::::::::::" + zipId);

				cityName = hotelResult.getString("CITYNAME");
				TTLog.info(25,logStr +":::::::::::::: inside cityName::::::::::" + cityName);

				cityId = getId("HOTEL_CITY_NAME", "HOTEL_CITY_ID", "TT_HOTEL_CITY_TS", cityName,con);
				TTLog.info(25,logStr +":::::::::::::: inside cityId::::::::::" + cityId);

				stateCode = hotelResult.getString("STATECODE");
				TTLog.info(25,logStr +":::::::::::::: inside stateCode::::::::::" + stateCode);

				stateId = getId("HOTEL_STATE_CODE", "HOTEL_STATE_ID", "TT_HOTEL_STATE_TS", stateCode,con);
				TTLog.info(25,logStr +":::::::::::::: inside stateId::::::::::" + stateId);

				countryCode = hotelResult.getString("COUNTRYCODE");
				TTLog.info(25,logStr +":::::::::::::: inside countryCode::::::::::" + countryCode);

				countryId = getId("HOTEL_COUNTRY_CODE", "HOTEL_COUNTRY_ID", "TT_HOTEL_COUNTRY_TS", countryCode,con);
				TTLog.info(25,logStr +":::::::::::::: inside countryId::::::::::" + countryId);

				starRating = hotelResult.getInt("STARRATING");
				TTLog.info(25,logStr +":::::::::::::: inside starRating::::::::::" + starRating);

				// The integer rating is matched as text against the rating name column; a
				// STARRATING of 4 is looked up as "4". A SQL NULL is read by getInt as 0 and
				// looked up as "0".
				starId = getId("HOTEL_STAR_RATING_NAME", "HOTEL_STAR_RATING_ID", "TT_HOTEL_STAR_RATING_TS", starRating + "", con);
				TTLog.info(25,logStr +":::::::::::::: inside starId::::::::::" + starId);

				// Parameter order must match the 25 columns listed in sqlHotelInsert. The fixed
				// values are site 1, HOTEL_SATGURU_ID empty, enabled 0, status 1, supplier 1,
				// group 2, and creator and updater 0. The last two columns are always null.
				preparedStatementHotel.setInt(1,1);
				preparedStatementHotel.setString(2,hotelName);
				preparedStatementHotel.setInt(3,hotelClarifyId);
				preparedStatementHotel.setString(4,"");
				// The star rating is stored as a string here, while the star-rating foreign key in
				// parameter 18 holds the looked-up id.
				preparedStatementHotel.setString(5,starRating+"");
				preparedStatementHotel.setString(6,hotelWebUrl);
				preparedStatementHotel.setString(7,hotelPhone);
				preparedStatementHotel.setString(8,hotelFax);
				preparedStatementHotel.setInt(9,languageId);
				preparedStatementHotel.setInt(10,0);
				preparedStatementHotel.setString(11,hotelDestination);
				preparedStatementHotel.setInt(12,1);
				preparedStatementHotel.setInt(13,1);
				preparedStatementHotel.setInt(14,zipId);
				preparedStatementHotel.setInt(15,cityId);
				preparedStatementHotel.setInt(16,stateId);
				preparedStatementHotel.setInt(17,countryId);
				preparedStatementHotel.setInt(18,starId);
				preparedStatementHotel.setInt(19,2);
				// getCurrentTimeStamp is called separately for CREATION_TIME and LAST_MOD_TIME, so
				// the two can differ by a few milliseconds.
				preparedStatementHotel.setTimestamp(20,getCurrentTimeStamp());
				preparedStatementHotel.setInt(21,0);
				preparedStatementHotel.setInt(22,0);
				preparedStatementHotel.setTimestamp(23,getCurrentTimeStamp());
				preparedStatementHotel.setString(24,null);
				preparedStatementHotel.setString(25,null);

				preparedStatementHotel.execute();

				ResultSet rs = preparedStatementHotel.getGeneratedKeys();

				// The key is reset before it is read, so a hotel whose insert returns no key gets
				// 0 in its child rows instead of the previous hotel's id.
				generatedKey=0;

				if (rs.next()) {

					generatedKey = rs.getInt(1);
				}
				rs.close();

				// The address type is always "Mailing Address". The float coordinates are stored
				// as their Java string form, for example 12.5f becomes "12.5".
				preparedStatementAddress.setInt(1,1);
				preparedStatementAddress.setString(2,"Mailing Address");
				preparedStatementAddress.setString(3,address1);
				preparedStatementAddress.setString(4,address2);
				preparedStatementAddress.setString(5,longitude+"");
				preparedStatementAddress.setString(6,latitude+"");
				preparedStatementAddress.setInt(7,1);
				preparedStatementAddress.setInt(8,zipId);
				preparedStatementAddress.setInt(9,generatedKey);
				preparedStatementAddress.setTimestamp(10,getCurrentTimeStamp());
				preparedStatementAddress.setInt(11,0);
				preparedStatementAddress.setInt(12,0);
				preparedStatementAddress.setTimestamp(13,getCurrentTimeStamp());

				preparedStatementAddress.execute();

				// separate statements keep hotelResult open while the detail rows are read
				String hotelAmenitySql = "SELECT * FROM AMENITIES WHERE HOTELNAME = ? AND STATUS=0";

				// Detail rows are matched by HOTELNAME, not by an id, so every PRIMARYDATA row
				// with the same name receives the same amenities, descriptions and images. The
				// per-hotel statement is closed in the finally block even when a read or insert
				// throws.
				PreparedStatement hotelAmenityStmt = con.prepareStatement(hotelAmenitySql);
				try {
				hotelAmenityStmt.setString(1, hotelName);
				hotelAmenityResult = hotelAmenityStmt.executeQuery();

				while (hotelAmenityResult.next()) {

					hotelAmenityId = hotelAmenityResult.getInt("AMENITYID");

					hotelAmenity = hotelAmenityResult.getString("AMENITYNAME");

					// The id written to the link table comes from looking up AMENITYNAME in the
					// master amenity table; the AMENITYID read just above is overwritten. An
					// unmatched name links the hotel to amenity id 0.
					hotelAmenityId = getId("HOTEL_AMNETIES_NAME", "HOTEL_AMNETIES_ID", "TT_HOTEL_AMNETIES_TS",hotelAmenity + "", con);

					preparedStatementAmenity.setInt(1,1);
					preparedStatementAmenity.setInt(2,generatedKey);
					preparedStatementAmenity.setInt(3,hotelAmenityId);
					preparedStatementAmenity.setInt(4,1);
					preparedStatementAmenity.setTimestamp(5,getCurrentTimeStamp());
					preparedStatementAmenity.setInt(6,0);
					preparedStatementAmenity.setInt(7,0);
					preparedStatementAmenity.setTimestamp(8,getCurrentTimeStamp());

					preparedStatementAmenity.execute();
				}
				} finally {
				hotelAmenityStmt.close();
				}

				// One contact row is written for each hotel. Name, designation and email are
				// empty, and the hotel phone fills both the phone and the mobile columns.
				preparedStatementContact.setInt(1,1);
				preparedStatementContact.setString(2,"");
				preparedStatementContact.setString(3,"");
				preparedStatementContact.setString(4,"");
				preparedStatementContact.setString(5,hotelPhone);
				preparedStatementContact.setString(6,hotelFax);
				preparedStatementContact.setString(7,hotelPhone);
				preparedStatementContact.setInt(8,1);
				preparedStatementContact.setInt(9,generatedKey);
				preparedStatementContact.setTimestamp(10,getCurrentTimeStamp());
				preparedStatementContact.setInt(11,0);
				preparedStatementContact.setInt(12,0);
				preparedStatementContact.setTimestamp(13,getCurrentTimeStamp());

				preparedStatementContact.execute();

				String hotelDescSql="SELECT * FROM DESCRIPTIONS WHERE HOTELNAME = ? AND STATUS=0";

				// Each description row is copied as a type/value pair, with no lookup step.
				PreparedStatement hotelDescStmt = con.prepareStatement(hotelDescSql);
				try {
				hotelDescStmt.setString(1, hotelName);
				hotelDescResult = hotelDescStmt.executeQuery();

				while (hotelDescResult.next()) {

					hotelDescType= hotelDescResult.getString("DESCRIPTIONTYPE");

					hotelDescValue= hotelDescResult.getString("DESCRIPTIONVALUE");

					preparedStatementDesc.setInt(1,1);
					preparedStatementDesc.setString(2,hotelDescType);
					preparedStatementDesc.setString(3,hotelDescValue);
					preparedStatementDesc.setInt(4,1);
					preparedStatementDesc.setInt(5,generatedKey);
					preparedStatementDesc.setTimestamp(6,getCurrentTimeStamp());
					preparedStatementDesc.setInt(7,0);
					preparedStatementDesc.setInt(8,0);
					preparedStatementDesc.setTimestamp(9,getCurrentTimeStamp());

					preparedStatementDesc.execute();
				}
				} finally {
				hotelDescStmt.close();
				}


				String hotelImgSql="SELECT * FROM IMAGES WHERE HOTELNAME = ? AND STATUS=0";

				// Each staging image row becomes one TT_SATGURU_HOTEL_IMAGES row for the current
				// hotel.
				PreparedStatement hotelImgStmt = con.prepareStatement(hotelImgSql);
				try {
				hotelImgStmt.setString(1, hotelName);
				hotelImgResult = hotelImgStmt.executeQuery();

				while (hotelImgResult.next()) {

					imgName = hotelImgResult.getString("IMAGENAME");

					imgDimension = hotelImgResult.getString("IMAGEDIMENSION");

					imgWidth = hotelImgResult.getInt("WIDTHPX");

					imgHeight = hotelImgResult.getInt("HEIGHTPX");

					supplierUrl = hotelImgResult.getString("SUPPLIERURL");

					imgCaption= hotelImgResult.getString("CAPTION");

					imgType = hotelImgResult.getString("IMAGETYPE");

					imgIsEnable = hotelImgResult.getString("ISENABLED");

					preparedStatementImg.setInt(1,1);
					preparedStatementImg.setString(2,imgName);
					preparedStatementImg.setInt(3,imgWidth);
					preparedStatementImg.setInt(4,imgHeight);
					preparedStatementImg.setString(5,imgDimension);
					preparedStatementImg.setString(6,supplierUrl);
					preparedStatementImg.setString(7,imgCaption);
					preparedStatementImg.setString(8,imgType);
					// Boolean.parseBoolean gives true only for "true" in any letter case; null,
					// "1", "Y" or any other text store false.
					preparedStatementImg.setBoolean(9,Boolean.parseBoolean(imgIsEnable));
					preparedStatementImg.setInt(10,1);
					preparedStatementImg.setInt(11,generatedKey);
					preparedStatementImg.setTimestamp(12,getCurrentTimeStamp());
					preparedStatementImg.setInt(13,0);
					preparedStatementImg.setInt(14,0);
					preparedStatementImg.setTimestamp(15,getCurrentTimeStamp());

					preparedStatementImg.execute();
				}
				} finally {
				hotelImgStmt.close();
				}

				// first pass writes the CHECK-IN row, second pass the CHECK-OUT row
				for(rowCount = 1; rowCount<3 ; rowCount++ ) {

					// The two branches differ only in the CHECK_TYPE text and in which seven
					// weekday times they bind. A null getTime value (a SQL NULL) is bound as null
					// for that day.
					if(rowCount == 1) {
						preparedStatementCheck.setInt(1,1);
						preparedStatementCheck.setString(2,"CHECK-IN");
						preparedStatementCheck.setTime(3,monCheckIn);
						preparedStatementCheck.setTime(4,tueCheckIn);
						preparedStatementCheck.setTime(5,wedCheckIn);
						preparedStatementCheck.setTime(6,thuCheckIn);
						preparedStatementCheck.setTime(7,friCheckIn);
						preparedStatementCheck.setTime(8,satCheckIn);
						preparedStatementCheck.setTime(9,sunCheckIn);
						preparedStatementCheck.setInt(10,1);
						preparedStatementCheck.setInt(11,generatedKey);
						preparedStatementCheck.setTimestamp(12,getCurrentTimeStamp());
						preparedStatementCheck.setInt(13,0);
						preparedStatementCheck.setInt(14,0);
						preparedStatementCheck.setTimestamp(15,getCurrentTimeStamp());

						preparedStatementCheck.execute();

					}else if(rowCount == 2) {
						preparedStatementCheck.setInt(1,1);
						preparedStatementCheck.setString(2,"CHECK-OUT");
						preparedStatementCheck.setTime(3,monCheckOut);
						preparedStatementCheck.setTime(4,tueCheckOut);
						preparedStatementCheck.setTime(5,wedCheckOut);
						preparedStatementCheck.setTime(6,thuCheckOut);
						preparedStatementCheck.setTime(7,friCheckOut);
						preparedStatementCheck.setTime(8,satCheckOut);
						preparedStatementCheck.setTime(9,sunCheckOut);
						preparedStatementCheck.setInt(10,1);
						preparedStatementCheck.setInt(11,generatedKey);
						preparedStatementCheck.setTimestamp(12,getCurrentTimeStamp());
						preparedStatementCheck.setInt(13,0);
						preparedStatementCheck.setInt(14,0);
						preparedStatementCheck.setTimestamp(15,getCurrentTimeStamp());

						preparedStatementCheck.execute();
					}
				}
			}
		} catch (SQLException e) {
			// A failure is logged with its message and stack trace, and the method returns
			// normally without any rollback.
			TTLog.printStackTrace(25, e);
			TTLog.info(25, logStr +" SQLException in Hotel Insert::"+ e.getMessage());
		}finally {
			
			// This close has its own try block, so a failure here, including hotelStmt still being
			// null if createStatement threw, does not stop the prepared statements below from
			// being closed.
			try {
				hotelStmt.close();
			} catch (Exception e) {
				TTLog.printStackTrace(25, e);
				TTLog.info(25, logStr +" Exception in Hotel Insert::"+ e.getMessage());
			}
			closeQuietly(preparedStatementHotel);
			closeQuietly(preparedStatementAddress);
			closeQuietly(preparedStatementAmenity);
			closeQuietly(preparedStatementContact);
			closeQuietly(preparedStatementDesc);
			closeQuietly(preparedStatementImg);
			closeQuietly(preparedStatementCheck);
		}
		
		System.gc();
	}

	/**
	 * Runs SELECT column2 FROM tableName WHERE coloumnName = value, binding only the value as a
	 * parameter. The returned id comes from the first row the database returns, which has no set
	 * order when several rows match. It returns 0 both when nothing matches and when the query
	 * fails, and callers cannot tell these cases apart.
	 */
	public int getId(String coloumnName,String column2,String tableName,String value,Connection con) {

		int id=0;
		ResultSet rs=null;
		PreparedStatement preparedStmt = null;
		try {

			String sqlQuery="SELECT "+column2+" FROM "+tableName+" WHERE "+coloumnName+" = ? ";

			preparedStmt = con.prepareStatement(sqlQuery);

			preparedStmt.setString(1,value);

			rs = preparedStmt.executeQuery();

			if (rs.next()) {

				id = rs.getInt(1);

			}
		} catch (SQLException e) {
			TTLog.printStackTrace(25, e);
			TTLog.info(25, logStr +"SQLException ::::::::" + e.getMessage());
		} finally {
			// Closing the statement also closes rs, so the result set needs no separate close.
			closeQuietly(preparedStmt);
		}

		return id;

	}

	/**
	 * Sets STATUS = 1 on every row of tableName whose columnName equals value. Matching no rows is
	 * not an error, only the success log line is skipped. Failures are logged and not reported to
	 * the caller.
	 */
	public void updateStatus(String tableName,String columnName,String value,Connection con) {
		
		TTLog.info(25, logStr +":::::::inside  updateStatus::::::::");

		String sql = null;
		boolean isInserted = false;
		PreparedStatement updateStatus = null;

		try {

			// The table and column names are joined into the SQL text, and only the compared value
			// is a bind parameter.
			sql = "UPDATE "+tableName+" SET STATUS = 1 WHERE "+columnName+" = ?";

			updateStatus = con.prepareStatement(sql);
			updateStatus.setString(1, value);

			TTLog.info(25, logStr +"sql>>>>>>>>>>>>> ::::::::" + sql);

			int isSaved = updateStatus.executeUpdate();

			if (isSaved > 0) {

				isInserted = true;
			}

			if (isInserted) {

				TTLog.info(25, logStr +"Updatiion of table "+tableName+" has been done");

			}

		} catch (SQLException e) {

			TTLog.printStackTrace(25, e);
			TTLog.info(25, logStr +"SQLException ::::::::" + e.getMessage());

		} finally {
			closeQuietly(updateStatus);
		}
	}

	/**
	 * Moves every UPLOADDATASUMMARY row from prevStatus to status; for example (conn, 0, 1) turns
	 * all rows with STATUS 0 into STATUS 1. It returns true only when at least one row changed.
	 */
	public static boolean updateUploadSummary(Connection conn, int prevStatus, int status) {

		boolean isInserted = false;

		String query = null;

		query = "UPDATE UPLOADDATASUMMARY SET STATUS = ? WHERE STATUS = ?";
		PreparedStatement ps = null;

		try {
			ps = conn.prepareStatement(query);
			ps.setInt(1, status);
			ps.setInt(2, prevStatus);
			int isSaved = ps.executeUpdate();

			if (isSaved > 0)
				isInserted = true;

		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			try {
				
				// On failure the connection is rolled back, which undoes all uncommitted work on
				// conn, not only this update. A failure during rollback is logged, and the method
				// still returns false.
				conn.rollback();
			} catch (SQLException e1) {
				TTLog.printStackTrace(25, e1);
			}
		} finally {
			try {

				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				TTLog.printStackTrace(25, e);
			}
		}

		return isInserted;

	}

	/**
	 * Builds a java.sql.Timestamp from the current system clock in milliseconds.
	 */
	public static Timestamp getCurrentTimeStamp() {

		Date today = new Date();

		return new Timestamp(today.getTime());

	}

	/**
	 * Skips null statements and logs a failed close instead of throwing, so a finally block can
	 * close several statements in a row.
	 */
	private static void closeQuietly(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				TTLog.printStackTrace(25, e);
			}
		}
	}
	
	/**
	 * Marks every MASTERAMENITIES row with STATUS 0 as 1, then calls updateSummaryStatus to move
	 * summary rows from status 1 to 2. The result reflects only that summary step. If the first
	 * update throws, the summary step is skipped and false is returned.
	 */
	public static boolean updateMasterAmenStatus(Connection conn) {

		String updateQry = null;
		PreparedStatement ps = null;
		
		boolean isUpdated = false;
		try {
			
			updateQry = "UPDATE MASTERAMENITIES SET STATUS = 1 WHERE STATUS = 0";
			ps = conn.prepareStatement(updateQry);
			ps.execute();
			
			isUpdated = updateSummaryStatus(conn);
			TTLog.info(25, logStr +":::::::isUpdated===::::::::" + isUpdated);

		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		} finally {

			try {
				if (ps != null)
					ps.close();
				// The connection passed in is closed here on every path, so callers cannot use
				// conn after this call.
				conn.close();
			} catch (SQLException e) {
				TTLog.printStackTrace(25, e);
			}
		}
		return isUpdated;
	}
	
	/**
	 * Moves every UPLOADDATASUMMARY row with STATUS 1 to STATUS 2 and returns whether any row
	 * changed. Unlike updateMasterAmenStatus, it leaves the connection open.
	 */
	public static boolean updateSummaryStatus(Connection conn) {

		String updateQry = null;
		PreparedStatement ps = null;
		boolean isUpdated = false;
		try {
			
			updateQry = "UPDATE UPLOADDATASUMMARY SET STATUS = 2 WHERE STATUS = 1";
			ps = conn.prepareStatement(updateQry);
			isUpdated = ps.executeUpdate() > 0;
			

		} catch (Exception e) {
			
			TTLog.printStackTrace(25, e);
		} finally {

			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				TTLog.printStackTrace(25, e);
			}
		}
		return isUpdated;
	}

}
