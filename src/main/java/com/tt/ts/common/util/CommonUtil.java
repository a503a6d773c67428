package com.tt.ts.common.util;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.ws.services.flight.config.ServiceConfigModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.security.crypto.codec.Base64;

/**
 * common util class to handle all the Frequent and common operation for 
 * miscellaneous purpose
 * 
 */
public class CommonUtil {
	
	private static final String ALPHA_CAPS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String ALPHA = "abcdefghijklmnopqrstuvwxyz";
	private static final String NUM = "0123456789";
	private static final String SPL_CHARS = "!@#$%^&*_=+-/";
	
	public static final String RESULTLIST = "resultList";
	public static final String HOTEL = "hotel";
	public static final String FACTCURRENCY = "Currency";
	public static final String PRODUCTNAME = "productName";
	
	/**
	 * This class holds only static helpers and is not meant to be instantiated.
	 */
	private CommonUtil() {
		
	}

	/**
	 * this method is used to get country name or code by country id
	 * 
	 * @param countryBean
	 * @param counBean
	 * @return
	 * @throws Exception
	 */
	public static String getCountryNameById(List<CountryBean> countryBean, CountryBean counBean) throws Exception {
		String countryName = "";
		for (CountryBean country : countryBean) {
			if (country.getCountryId() == counBean.getCountryId()) {
				// "Yes" in any case on the query bean returns the country code instead of the
				// name. The first list entry with the same id wins, and "" means no match.
				countryName = (counBean.getSearchCountryCode() != null
						&& "Yes".equalsIgnoreCase(counBean.getSearchCountryCode())) ? country.getCountryCode()
								: country.getCountryName();
				break;
			}
		}
		return countryName;
	}
	
	/**
	 * this method is used to get city name or code by city id
	 * 
	 * @param cityBean
	 * @param cityBen
	 * @return
	 * @throws Exception
	 *             
	 */
	public static String getCityNameById(List<CityBean> cityBean, CityBean cityBen) throws Exception {
		String cityName = "";
		for (CityBean city : cityBean) {
			if (city.getCityId() == cityBen.getCityId()) {
				// As with countries, "Yes" on the query bean selects the city code over the name.
				cityName = (cityBen.getSearchCityCode() != null && "Yes".equalsIgnoreCase(cityBen.getSearchCityCode()))
						? city.getCityCode() : city.getCityName();
				break;
			}
		}
		return cityName;
	}
	
	/**
	 * used fetch country id according to city id
	 * 
	 * @param cityBean
	 * @param cityBen
	 * @return
	 * @throws Exception
	 */
	public static int getCountryNameByCityId(List<CityBean> cityBean, CityBean cityBen) throws Exception {
		int countryId = -1;
		for (CityBean city : cityBean) {
			if (city.getCityId() == cityBen.getCityId()) {
			    // The country id comes from the matched list entry. -1 means no match.
			    countryId = city.getCountryId();
				break;
			}
		}
		return countryId;
	}
	
	/**
	 * used to fetch state name as per state id
	 * 
	 * @param stateBean
	 * @param stateBen
	 * @return
	 * @throws Exception
	 */
	public static String getStateNameById(List<StateBean> stateBean, StateBean stateBen) throws Exception {
		String stateName = "";
		for (StateBean state : stateBean) {
			if (state.getStateId() == stateBen.getStateId()) {
				stateName = (stateBen.getSearchStateCode() != null && "Yes".equalsIgnoreCase(
						stateBen.getSearchStateCode()))? state.getStateCode() : state.getStateName();
				break;
			}
		}
		return stateName;
	}
	
	/**
	 * used to get the value of the enum value as per its intcode from database 
	 * duplication condition need to check cause same intcode can be there in different bean
	 * @param enumModels
	 * @param status
	 * @return
	 * @throws Exception
	 */
	public static String getEnumValue(List<EnumModel> enumModels, Integer status) throws Exception {
		String enumValue = "";
		for(EnumModel enumModal : enumModels){
			if (enumModal.getIntCode() == status) {
				enumValue = enumModal.getValue();
				break;
			}
		}
		return enumValue;
	}
	
	/**
	 * used to get airline name from datbase
	 * @param airlinemodal
	 * @param airlineId
	 * @return
	 * @throws Exception
	 */
	public static String fetchAirlineName(List<AirlineModel> airlinemodal, Integer airlineId) throws Exception{
		String airlineName = "";
		for(AirlineModel airlien : airlinemodal){
			if(airlien.getContentId() == airlineId){
				airlineName = airlien.getAirlineName();
				break;
			}
		}
		return airlineName;		
	}
	
	/**
	 * used to get airport city name by airport code
	 * @param airportModal
	 * @param airportCode
	 * @return
	 * @throws Exception
	 */
	public static String fetchAirPortCityName(List<AirportModal> airportModal, String airportCode) throws Exception{
		String airportCityName = "";
		for(AirportModal airlien : airportModal){
			// Objects.equals matches null to null and compares codes case-sensitively; the first
			// match wins.
			if(Objects.equals(airlien.getAirportCode(), airportCode)){
				airportCityName = airlien.getCityName();
				break;
			}
		}
		return airportCityName;		
	}
	/**
	 * used to get airport name by airport code
	 * 
	 * @param airportModal
	 * @param airportCode
	 * @return
	 * @throws Exception
	 */
	public static String fetchAirPortName(List<AirportModal> airportModal, String airportCode) throws Exception {
		String airportCityName = "";
		for (AirportModal airlien : airportModal) {
			if (Objects.equals(airlien.getAirportCode(), airportCode)) {
				airportCityName = airlien.getAirportName();
				break;
			}
		}
		return airportCityName;
	}
	/**
	 * used to get airport name
	 * @param airportModal
	 * @param airportId
	 * @return
	 * @throws Exception
	 */
	public static String fetchAirportName(List<AirportModal> airportModal, Integer airportId) throws Exception{
		String airportName = "";
		for(AirportModal airport : airportModal){
			if(airport.getAirportId() == airportId){
				airportName = airport.getAirportName();
				break;
			}
		}
		return airportName;
	}
	
	/**
	 * this method used to convert string date to date format
	 * @param dateInString
	 * @return
	 */
	public static  Date convertStringToDateIndianFormat(String dateInString, String format){
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date date = null;
		try {
			// null is returned when dateInString does not match format.
			date = formatter.parse(dateInString);
		} catch (ParseException e) {
			TTLog.printStackTrace(0, e);
		}
		return date;
	}
	
	/**
	 * used to convert one String form to one format
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static String convertDatetoString(Date date) {
		DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String convertedDate = null;
		try {
			convertedDate = df.format(date);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return convertedDate;
	}
	
	/**
	 * used to get the group name by specifiedGroupId
	 * @param groupModal
	 * @param contentId
	 * @return
	 * @throws Exception
	 */
	public static String getGroupNameById(List<GroupModal> groupModal, Integer contentId) throws Exception {
		String groupName = "";
		for(GroupModal group : groupModal){
			if(group.getGroupId() == contentId){
				groupName = group.getGroupName();
				break;
			}
		}
		return groupName;
	}
	
	/**
	 * used to get All next date according tocurrent date
	 * @param curDate
	 * @return
	 */
	public static String getNextDate(String curDate){
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		String nextDate = null;
		try {
			Date date = format.parse(curDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// The input is parsed as dd-MM-yyyy and moved one day on, so the last day of a month
			// rolls to the first of the next. Unparseable input returns null.
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			nextDate = format.format(calendar.getTime());
			
		} catch (ParseException e) {
		
			e.printStackTrace();
		}
		return nextDate;
	}
	
	/**
	 * used to fetch country Code by using id
	 * @param countryBean
	 * @param countryId
	 * @return
	 */
	public static String fetchCountryCodebyId(List<CountryBean> countryBean, Integer countryId){
		String countryName = "";
		for(CountryBean country : countryBean){
			if(country.getCountryId() == countryId){
				countryName = country.getCountryCode();
				break;
			}
		}
		return countryName;
	}
	
	/**
	 * used to fetch Airline code
	 * @param airlineBean
	 * @param airlineId
	 * @return
	 */
	public static String fetchAirlineCodebyId(List<AirlineModel> airlineBean, Integer airlineId){
		String airlineName = "";
		for(AirlineModel airline : airlineBean){
			if(airline.getContentId() == airlineId){
				airlineName = airline.getAirlineCode();
				break;
			}
		}
		return airlineName;		
	}
	
	   /**
     * this method used to fetch currency name according to id
     * 
     * @param currencyBeans
     * @param currencyId
     * @return
     */
	public static String fetchCurrencyNameById(List<CurrencyBean> currencyBeans, int currencyId){
        String currencyName = "";
        for(CurrencyBean currency : currencyBeans){
            if(currency.getCurrencyId() == currencyId){
                currencyName = currency.getCurrencyName();
                break;
            }
        }
        return currencyName;     
    }

	/**
	 * Used get product name bt productId
	 * @param productModal
	 * @param productId
	 * @return
	 */
	public static String fetchProductNameById(List<ProductModel> productModal, int productId){
		String productName = "";
		for (ProductModel product : productModal){
			if(product.getProductId() == productId){
				productName = product.getProductName();
				break;
			}
		}
		return productName;
	}
	
	/**
	 * used to get product code by productId
	 * @param productModal
	 * @param productId
	 * @return
	 */
	public static String fetchProductCodeById(List<ProductModel> productModal, int productId){
		String productCode = "";
		for (ProductModel product : productModal){
			if(product.getProductId() == productId){
				productCode = product.getProductCode();
				break;
			}
		}
		return productCode;
	}
	
	/**
	 * used to get Airline Code by airline id
	 * @param airlineModal
	 * @param airlineId
	 * @return
	 */
	public static String fetchAirlineCodeById(List<AirlineModel> airlineModal, int airlineId){
		String airlineCode = "";
		for(AirlineModel airlien : airlineModal){
			if(airlien.getContentId() == airlineId){
				airlineCode = airlien.getAirlineCode();
				break;
			}
		}
		return airlineCode;
	}
	
	/**
	 * used to get supplier name by id
	 * @param supplierModal
	 * @param supplierId
	 * @return
	 */
	public static String fetchSupplierNameById(List<SupplierModal> supplierModal, int supplierId){
		String supplierName = "";
		for(SupplierModal supplier : supplierModal){
			if(supplier.getSupplierId() == supplierId){
				supplierName = supplier.getSupplierName();
				break;
			}
		}
		return supplierName;
	}
	
	/**
	 * used to attached date with time stamp
	 * @param date
	 * @param isForSearch
	 * @param toDate
	 * @return
	 */
	public static Date getDateWithTimeStamp(Date date, Boolean isForSearch, Boolean toDate){
		 LocalDateTime now = LocalDateTime.now();
		// The Date passed in is changed in place and also returned. Outside a search it gets the
		// current clock time; a search end date is pushed to 23:59:59; a search start date is left
		// as it is. Both flags are unboxed, so neither may be null.
		if(!isForSearch){
			date.setHours(now.getHour());
			date.setMinutes(now.getMinute());
			date.setSeconds(now.getSecond());
		}else if(toDate){
			 date.setHours(23);
			date.setMinutes(59);
			date.setSeconds(59);
		}
		return date;
	}
	
	/**
	 * used to get credential name
	 * @param supplierCredentialModals
	 * @param credentialId
	 * @return
	 */
	public static String fetchSupplierCredential(List<SupplierCredentialModal> supplierCredentialModals, Integer credentialId) {
		String supplierName = "";
		for(SupplierCredentialModal supplier : supplierCredentialModals){
			// Ids are compared by intValue, so equal ids held in separate Integer objects match;
			// neither id may be null.
			if(supplier.getCredentialId().intValue() == credentialId.intValue()){
				supplierName = supplier.getCredentialName();
				break;
			}
		}
		return supplierName;
	}
	
	/**
	 * this method used to get group object by id
	 * @param groupModal
	 * @param contentId
	 * @return
	 * @throws Exception
	 */
	public static GroupModal getGroupObjById(List<GroupModal> groupModal, Integer contentId) throws Exception {
		// This never returns null: without a match, a fresh empty GroupModal comes back.
		GroupModal gmModel = new GroupModal();
		for(GroupModal group : groupModal){
			if(group.getGroupId() == contentId){
				gmModel = group;
				break;
			}
		}
		return gmModel;
	}
	
	/**
	 * Random Password Generator which is capable of providing a combination of Alphabets
	 * with required no of Caps letters, Splecial charachters and Digits in the Password
	 * within the provided Min. Length and Max. Length
	 * @param minLen
	 * @param maxLen
	 * @param noOfCAPSAlpha
	 * @param noOfDigits
	 * @param noOfSplChars
	 * @return
	 */
	public static char[] generateRandomPswd(int minLen, int maxLen, int noOfCAPSAlpha,
            int noOfDigits, int noOfSplChars) {
 
        if(minLen > maxLen)
            throw new IllegalArgumentException("Min. Length > Max. Length!");
        // Every required character needs its own slot, so the three counts together may not exceed
        // minLen.
        if( (noOfCAPSAlpha + noOfDigits + noOfSplChars) > minLen )
            throw new IllegalArgumentException
             ("Min. Length should be atleast sum of (CAPS, DIGITS, SPL CHARS) Length!");
         
        // SecureRandom drives the length, the positions and the characters alike.
        Random rnd = new SecureRandom();
        // The length is uniform over minLen..maxLen inclusive. minLen 8 and maxLen 12 give
        // nextInt(5) + 8, so 8 to 12.
        int len = rnd.nextInt(maxLen - minLen + 1) + minLen;
        char[] pswd = new char[len];
        int index = 0;
        // Each required character is placed at a free position drawn from 0..len-1.
        for (int i = 0; i < noOfCAPSAlpha; i++) {
            do {
                index = getNextIndex(rnd, len);
            } while (pswd[index] != 0);
            pswd[index] = ALPHA_CAPS.charAt(rnd.nextInt(ALPHA_CAPS.length()));
        }
        
        for (int i = 0; i < noOfDigits; i++) {
            do {
                index = getNextIndex(rnd, len);
            } while (pswd[index] != 0);
            pswd[index] = NUM.charAt(rnd.nextInt(NUM.length()));
        }
        
        for (int i = 0; i < noOfSplChars; i++) {
            do {
                index = getNextIndex(rnd, len);
            } while (pswd[index] != 0);
            pswd[index] = SPL_CHARS.charAt(rnd.nextInt(SPL_CHARS.length()));
        }
         
        for(int i = 0; i < len; i++) {
            // A new char array starts as all '\0', so any slot not written by the loops above gets
            // a lowercase letter.
            if(pswd[i] == 0) {
                pswd[i] = ALPHA.charAt(rnd.nextInt(ALPHA.length()));
            }
        }
 
        return pswd;
    }
 
    private static int getNextIndex(Random rnd, int len) {
        return rnd.nextInt(len);
    }
    
    public static String changeDateFormatString(String datee, String fromDateFormat,String toDateFormat ) {
    	SimpleDateFormat format1 = new SimpleDateFormat(fromDateFormat);
    	SimpleDateFormat format2 = new SimpleDateFormat(toDateFormat);
    	Date date = new Date();
    	try {
			date = format1.parse(datee);
		} catch (ParseException e) {
			TTLog.error(0, e);
			// As in convertStringToDate, a string that does not match gives null, not today.
			return null;
		}
    	return format2.format(date);
    }
    
    
    public static Date changeTime(Date date, int hourOfDay, int minute, int second) {
    	
    	Calendar calendar = Calendar.getInstance();
    	
    	// A new Date is returned; the caller's Date keeps its value, and its milliseconds carry
    	// over into the result.
    	calendar.setTime(date);
    			
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        
         calendar.set(Calendar.SECOND, second);

        return calendar.getTime();
    }
    
    /**
     * this method is used to conert date to string
     * @param date
     * @return
     */
    public static String convertDatetoStringWithTimeStamp(Date date) {
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String convertedDate = null;
		try {
			convertedDate = df.format(date);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return convertedDate;
	}
    /**
	 * used to get the designation name by specified id
	 * @param designationModels
	 * @param contentId
	 * @return
	 * @throws Exception
	 */
	public static String getDesignationNameById(List<DesignationModel> designationModels, Integer contentId) throws Exception {
		String designationName = "";
		for(DesignationModel desModel : designationModels){
			if(desModel.getContentId() == contentId){
				designationName = desModel.getDesignation();
				break;
			}
		}
		return designationName;
	}
	
	/**
	 * This method is used to can decode data
	 * @param token
	 * @return
	 */
	public static String base64Decode(String token) {
	    // The token is turned into bytes with the platform default charset, and the decoded bytes
	    // are read as UTF-8.
	    byte[] decodedBytes = Base64.decode(token.getBytes());
	    return new String(decodedBytes, Charset.forName("UTF-8"));
	}
	public static String changeDateFormat(Date date) {
		String newdate = "";
		try {
			// A null date is logged and "" is returned.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

			newdate = df.format(date);
			df.parse(newdate);
		
	    } catch (Exception e) {
		    TTLog.printStackTrace(0, e);
	    }
	    return newdate;
    }


	/**
	 * this method is used to convert string to date
	 * @param date
	 * @param dateFormatOfStringDate
	 * @return
	 */
	public static Date convertStringToDate(String date, String dateFormatOfStringDate) {
		DateFormat df = new SimpleDateFormat(dateFormatOfStringDate);
		Date startDate = null;
		try {
			startDate = df.parse(date);
		} catch (ParseException e) {
			TTLog.printStackTrace(0, e);
		}

		return startDate;
	}
	
	/**
	 * this method is user to get productType
	 * @param supplierproductModals
	 * @param productId
	 * @param supplierId
	 * @return
	 */
	public static Integer fetchSupplierProductModal(List<SupplierProductModal> supplierproductModals, Integer productId, Integer supplierId) {
		Integer productType = null;
		for(SupplierProductModal supplier : supplierproductModals){
			// Both productId and the supplier id must match, and every entry needs a non-null
			// supplier modal. null means no match.
			if(supplier.getProductId() == productId && supplier.getSupplierModal().getSupplierId() == supplierId){
				productType = supplier.getProductType();
				break;
			}
		}
		return productType;
	}
	
	public static String changeDateToStrByFormat(Date date, String format) {
		String newdate = "";
		try {
			DateFormat df = new SimpleDateFormat(format);

			newdate = df.format(date);
			df.parse(newdate);

		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return newdate;
	}
	
	/**
	 * this method replace the input values into html files.
	 * 
	 * @param filePath
	 * @param input
	 * @return
	 */
	public static String replaceHtmlInputs(String filePath, Map<String, String> input) {
		String msg = readContentFromHtmlFile(filePath);
		try {
			Set<Map.Entry<String, String>> entries = input.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				if (entry != null & entry.getKey() != null && entry.getValue() != null) {
					// Keys are literal placeholder text, trimmed before matching, and every
					// occurrence is replaced. Entries apply in the map's iteration order, so a
					// value that contains another key may itself be replaced by a later entry. If
					// a replacement throws, the text replaced so far is returned.
					msg = msg.replace(entry.getKey().trim(), entry.getValue().trim());
				}
			}
			return msg;
		} catch (Exception ex) {
			TTLog.printStackTrace(0, ex);
		}
		return msg;
	}
	
	/**
	 * this method read files content from html files.
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readContentFromHtmlFile(String fileName) {
		StringBuffer contents = new StringBuffer();
		TTLog.info(0, "inside readContentFromHtmlFile ::fileName ===" + fileName);
		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			try {
				String line = null; // not declared within while loop
				/*
				 * readLine is a bit quirky : it returns the content of a line MINUS the
				 * newline. it returns null only for the END of the stream. it returns an empty
				 * String if two newlines appear in a row.
				 */
				while ((line = reader.readLine()) != null) {
					contents.append(line);
					// Each line ends with the platform line separator, so the result always ends
					// with one and the file's own line endings are not kept. An unreadable file
					// gives "".
					contents.append(System.getProperty("line.separator"));
				}
			} finally {
				reader.close();
			}

		} catch (IOException ex) {
			TTLog.printStackTrace(0, ex);
		}
		return contents.toString();
	}
	
	
	
	/**
	 * getting factObject id from factCurrencyManager,country ,city as per country id,city id,
	 *   currency id as per bean type
	 * 
	 * @param obj   List of  bean..
	 *        id    Id of object of which factObjectId is required 
	 *        beanType Type of bean ,as per the type cast object accordingly 
	 *        
	 * @return factObjId required factObjectId 
	 */
	public static String getFactObjectId(Object obj, Integer id, String beanType) {
		String factObjId = "";
		if (beanType != null && !beanType.isEmpty()) {
			if ("Country".equalsIgnoreCase(beanType)) {
				CountryBean object = null;
				// obj must be of the bean type named by beanType, or the cast throws
				// ClassCastException. An unknown or empty beanType, a null obj or an id mismatch
				// returns "".
				object = (CountryBean) obj;
				if (object != null && object.getCountryId() == id) {
					factObjId = object.getFactObjId() != null ? object.getFactObjId() : "";
				}

			} else if ("State".equalsIgnoreCase(beanType)) {
				StateBean object = null;
				object = (StateBean) obj;
				if (object != null && object.getStateId() == id) {
					factObjId = object.getFactObjId() != null ? object.getFactObjId() : "";
				}
			} else if ("City".equalsIgnoreCase(beanType)) {
				CityBean object = null;
				object = (CityBean) obj;
				if (object != null && object.getCityId() == id) {
					factObjId = object.getFactObjId() != null ? object.getFactObjId() : "";
				}
			} else if (FACTCURRENCY.equalsIgnoreCase(beanType)) {
				CurrencyBean object = null;
				object = (CurrencyBean) obj;
				if (object != null && object.getCurrencyId() == id) {
					factObjId = object.getFactObjId() != null ? object.getFactObjId() : "";
				}

			}
		}
		return factObjId;
	}
	
	/**
	 * used to get the last three character from current time
	 * 
	 * 
	 */
	public static String getTransactionId() {
		String currentTimeInMilli = String.valueOf(System.currentTimeMillis());
		// This keeps the last three digits of the millisecond clock, so a clock value ending in
		// ...45123 gives "123". Values run from "000" to "999" and repeat every second.
		return currentTimeInMilli.substring(
				currentTimeInMilli.length() - 3, currentTimeInMilli.length());		
	}
	
	
	
	public static String convertDatetoString(Date date, String format) {
		DateFormat df = new SimpleDateFormat(format);
		String convertedDate = null;
		try {
			convertedDate = df.format(date);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return convertedDate;
	}

	public static String convertObjectIntoJson(Object object)
	{
		String jsonString=null;
		try {
			ObjectMapper mapper=new ObjectMapper();
			// null is returned if the object cannot be serialised.
			jsonString=mapper.writeValueAsString(object);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return jsonString;
	}
	public static String fetchAirlineNameByCode(List<AirlineModel> airlineModels, String airlineCode) {
		String airlineName = "";
		for(AirlineModel airlien : airlineModels){
			if(Objects.equals(airlien.getAirlineCode(), airlineCode)){
				airlineName = airlien.getAirlineName();
				break;
			}
		}
		return airlineName;
		
		
	}
	
	
	/**
	 * this methhod is used to convert date to USFormat
	 * @param nextDate
	 * @return
	 */
	public static String convertDateTOUSFormat(String nextDate){
		String date = null;
		// The three dash-separated parts are reversed, so a dd-MM-yyyy value comes back as
		// yyyy-MM-dd. Input with fewer than two dashes throws ArrayIndexOutOfBoundsException.
		date =  nextDate.split("-")[2] +"-"+nextDate.split("-")[1]+"-"+nextDate.split("-")[0];
		return date;
	}
	
	/**
	 * builds the hotel service configuration keeping only the given supplier
	 * @param suppProductJson
	 * @param suppName
	 * @return
	 */
	public static ServiceConfigModel prepareServiceConf(String suppProductJson, String suppName) {
		ServiceConfigModel serviceConfigModel = null;
		try{
			HotelHelperUtil<Object> hotelUtil = new HotelHelperUtil<>(); 
			JSONArray jsonArray1 = new JSONArray(suppProductJson);
			for (int i=0; i < jsonArray1.length(); i++ ){
				JSONObject obj = jsonArray1.getJSONObject(i);
				String product = obj.getString(PRODUCTNAME);
				// Only the first entry whose productName is "hotel", in any case, is used; later
				// entries are ignored. A missing productName or supplierName makes getString
				// throw, which ends in a null return.
				if(product != null && product.equalsIgnoreCase(HOTEL)){	
					
					// Parsing the entry's text gives a separate object, so removing suppliers
					// below leaves jsonArray1 as it was.
					JSONObject suppJsonObject = new JSONObject(obj.toString());
					if (!suppJsonObject.isNull("supplier")) {
						JSONArray suppArray = suppJsonObject.getJSONArray("supplier");
						for(int suppIndex = 0; suppIndex < suppArray.length(); suppIndex++){
							JSONObject jsonObj = suppArray.getJSONObject(suppIndex);
							if (jsonObj.getString("supplierName").equalsIgnoreCase(suppName)){
								continue;
							}else{
								// Removing shifts the remaining suppliers one slot left, so the
								// index is stepped back to test the element that moved into this
								// slot. Without it, every supplier right after a removed one would
								// be kept unchecked.
								suppArray.remove(suppIndex);
								--suppIndex;
							}

						}
					}
					serviceConfigModel = (ServiceConfigModel) hotelUtil.convertJSONIntoObject(suppJsonObject.toString(), ServiceConfigModel.class);
					break;
				}
			}	
		}catch(Exception e){
			TTPortalLog.printStackTrace(102, e);
		}
		return serviceConfigModel;
		
	}
	
	public static String convertSqlDateToString(String fromDateFormat, String toDateFormat, Date date) {
		
		String formattedDate = null;
		
		try{
			// The date is first printed in this fixed layout, so fromDateFormat must describe that
			// same layout, zone text included, for ZonedDateTime.parse to accept it. Only the
			// calendar date is kept for toDateFormat. Any failure returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
			String dateStr = sdf.format(date);
			DateTimeFormatter f = DateTimeFormatter.ofPattern(fromDateFormat)
					.withLocale(Locale.US);
			ZonedDateTime zdt = ZonedDateTime.parse(dateStr, f);
			LocalDate ld = zdt.toLocalDate();
			DateTimeFormatter fLocalDate = DateTimeFormatter.ofPattern(toDateFormat);
			formattedDate = ld.format(fLocalDate);

			
		} catch(Exception e){
			TTPortalLog.printStackTrace(102, e);	
		}

		
		return formattedDate;
	}
	
	public static String getFormattedDate(String toDate,String currentFormat, String newFormat) {
		String formattedDate = "";
		
		try {
			// Parsing uses English, so month and day names in toDate are read the same under any
			// default locale. A parse failure returns "".
			SimpleDateFormat month_date = new SimpleDateFormat(currentFormat, Locale.ENGLISH);
			
			SimpleDateFormat sdf = new SimpleDateFormat(newFormat);
			
			Date date;
				date = month_date.parse(toDate);
			formattedDate = sdf.format(date);
		} catch (ParseException e) {
			TTPortalLog.printStackTrace(103, e);
		}

		
		return formattedDate;
	}
	
	public static Integer getDuration(String CheckIn,String CheckOut)
	{
		int duration=0;
		
		try{
			
			// Both dates must be written as dd/MM/yyyy.
			SimpleDateFormat  myFormat = new SimpleDateFormat("dd/MM/yyyy");
			
			Date date1 = myFormat.parse(CheckIn);
			Date date2 = myFormat.parse(CheckOut);
			// This counts whole days between the two dates, truncated toward zero: check-in on the
			// 1st and check-out on the 4th of one month give 3. A check-out before check-in gives
			// a negative count; unparseable input gives 0.
			duration = (int) ((date2.getTime()-date1.getTime())/(24 * 60 * 60 * 1000));
		}catch(Exception e){
			TTPortalLog.printStackTrace(103, e);
		}

		return duration;
	}

    /**
	 * used to get airport code from airport id
	 * @param airportModal airport Model list
	 * @param airportId to get the records
	 * @return airprt code
	 * @throws Exception handels exception
	 */
	public static String fetchAirportCode(List<AirportModal> airportModal, Integer airportId) throws Exception {
		String airportCode = "";
		for (AirportModal airport : airportModal) {
			if (airport.getAirportId() == airportId) {
				airportCode = airport.getAirportCode();
				break;
			}
		}
		return airportCode;
	}
	
	
	public static String calAgeByDOB(int years, int month, int date) {
		
		long age = 0l;
		try {

			LocalDate start = LocalDate.of(years, month, date);
			LocalDate end = LocalDate.now();
			// Only completed years count, so the day before a birthday still gives the lower age.
			// The month is 1-based; an impossible date such as month 13 is logged and "0" is
			// returned.
			age = ChronoUnit.YEARS.between(start, end);

		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
		}
		
	    return String.valueOf(age);
	}
	
	/**
	 * used to get card name
	 * @param cardList card model list
	 * @param cardId card id
	 * @return card name
	 * @throws Exception handel exception
	 */
	public static String getCardNameByCardId(List<EnumModel> cardList, Integer cardId) throws Exception {
			String cardName = "";
		for (EnumModel card : cardList) {
			if (card.getIntCode() == cardId) {
				cardName = card.getValue();
				break;
			}
		}
		return cardName;
	}
	
	public static int getCardIdByCardName(List<EnumModel> cardList, String cardName) throws Exception {
		int cardId= -1;
		for (EnumModel card : cardList) {
			
			// The value is matched case-insensitively. -1 means no match, and an entry with a null
			// value throws.
			if (card.getValue().equalsIgnoreCase(cardName)) {
				cardId = card.getIntCode();
				break;
			}
		}
	return cardId;
		}

	public static Integer getParentGroupIdByGroupId(List<GroupModal> groupModal, Integer contentId) throws Exception {
		Integer parentGroupId= -1;
		for(GroupModal group : groupModal){
			if(group.getGroupId() == contentId){
				parentGroupId = group.getParentGroupId();
				break;
			}
		}
		return parentGroupId;
	}

	/**
	 * used to get next day by passing no. of days
	 * @param curDate
	 * @return
	 */
	public static Date getNextDate(Date curDate, int noOfDays) {
		Date nextDate = null;
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(curDate);
			// A negative noOfDays moves the date back; month and year boundaries roll over.
			calendar.add(Calendar.DAY_OF_MONTH, noOfDays);
			nextDate = new Date(calendar.getTimeInMillis());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return nextDate;
	}

	 public static int getAgeByDob(Date dateOfBirth, Date currentDate) {
	        Calendar today = Calendar.getInstance();
	        Calendar birthDate = Calendar.getInstance();
	        if (currentDate != null) {
	            today.setTime(currentDate);
	        }

	        birthDate.setTime(dateOfBirth);
	        // A birth date later than the reference date (or the current moment) is rejected.
	        if (birthDate.after(today)) {
	            throw new IllegalArgumentException("You don't exist yet");
	        }

	        int todayYear = today.get(Calendar.YEAR);
	        int birthDateYear = birthDate.get(Calendar.YEAR);

	        int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
	        int birthDateDayOfYear = birthDate.get(Calendar.DAY_OF_YEAR);

	        int todayMonth = today.get(Calendar.MONTH);
	        int birthDateMonth = birthDate.get(Calendar.MONTH);

	        int todayDayOfMonth = today.get(Calendar.DAY_OF_MONTH);
	        int birthDateDayOfMonth = birthDate.get(Calendar.DAY_OF_MONTH);

	        int age = todayYear - birthDateYear;

	        // If birth date is greater than todays date (after 2 days adjustment of leap year) then decrement age one year
	        if ((birthDateDayOfYear - todayDayOfYear > 3) || (birthDateMonth > todayMonth)){
	            age--;

	        // If birth date and todays date are of same month and birth day of month is greater than todays day of month then decrement age
	        }else if ((birthDateMonth == todayMonth) && (birthDateDayOfMonth > todayDayOfMonth)){
	            age--;
	        }

	        return age;
	    }
	
		/**
		 * builds the flight service configuration keeping only the given supplier
		 * @param suppProductJson
		 * @param suppName
		 * @return
		 */
		public static ServiceConfigModel prepareServiceConfFlight(String suppProductJson, String suppName) {
			ServiceConfigModel serviceConfigModel = null;
			try{
				HotelHelperUtil<Object> hotelUtil = new HotelHelperUtil<>(); 
				JSONArray jsonArray1 = new JSONArray(suppProductJson);
				for (int i=0; i < jsonArray1.length(); i++ ){
					JSONObject obj = jsonArray1.getJSONObject(i);
					String product = obj.getString("productName");
					// Only the first entry whose productName is "Flight", in any case, is used.
					if(product != null && product.equalsIgnoreCase("Flight")){	
						
						JSONObject suppJsonObject = new JSONObject(obj.toString());
						if (!suppJsonObject.isNull("supplier")) {
							JSONArray suppArray = suppJsonObject.getJSONArray("supplier");
							for(int suppIndex = 0; suppIndex < suppArray.length(); suppIndex++){
								JSONObject jsonObj = suppArray.getJSONObject(suppIndex);
								if (jsonObj.getString("supplierName").equalsIgnoreCase(suppName)){
									continue;
								}else{
									suppArray.remove(suppIndex);
									// This is the same step back as in the hotel variant: the next
									// supplier slides into this slot and must still be tested.
									--suppIndex;
								}

							}
						}
						serviceConfigModel = (ServiceConfigModel) hotelUtil.convertJSONIntoObject(suppJsonObject.toString(), ServiceConfigModel.class);
						break;
					}
				}	
			}catch(Exception e){
				TTPortalLog.printStackTrace(102, e);
			}
			return serviceConfigModel;
			
		}
		
		/**
		 * builds the car service configuration
		 * @param suppProductJson
		 * @param suppName
		 * @return
		 */
		public static ServiceConfigModel prepareServiceConfCar(String suppProductJson, String suppName) {
			ServiceConfigModel serviceConfigModel = null;
			try{
				HotelHelperUtil<Object> hotelUtil = new HotelHelperUtil<>(); 
				JSONArray jsonArray1 = new JSONArray(suppProductJson);
				for (int i=0; i < jsonArray1.length(); i++ ){
					JSONObject obj = jsonArray1.getJSONObject(i);
					String product = obj.getString("productName");
					if(product != null && product.equalsIgnoreCase("Car")){	
						
						JSONObject suppJsonObject = new JSONObject(obj.toString());
						
						// The whole Car entry is converted with its supplier list as it stands.
						serviceConfigModel = (ServiceConfigModel) hotelUtil.convertJSONIntoObject(suppJsonObject.toString(), ServiceConfigModel.class);
						break;
					}
				}	
			}catch(Exception e){
				TTPortalLog.printStackTrace(102, e);
			}
			return serviceConfigModel;
			
		}
		
		public static List<Date> getListOfDaysBetweenTwoDates(Date startDate, Date endDate) {
		    List<Date> result = new ArrayList<Date>();
		    Calendar start = Calendar.getInstance();
		    start.setTime(startDate);
		    Calendar end = Calendar.getInstance();
		    end.setTime(endDate);
			
		    end.add(Calendar.DAY_OF_YEAR, 1); //Add 1 day to endDate to make sure endDate is included into the final list
		    // Every entry keeps startDate's time of day. A start at 10:00 on the 1st and an end at
		    // 09:00 on the 3rd give the 1st, 2nd and 3rd, all at 10:00. The list is empty only
		    // when startDate is at least a full day after endDate.
		    while (start.before(end)) {
		        result.add(start.getTime());
		        start.add(Calendar.DAY_OF_YEAR, 1);
		    }
		    return result;
		}

		public static Boolean isValidFileXtns (String path, String[] xtnAllowedArry){
			// The extension is taken without its dot and compared case-sensitively, so "a.PDF"
			// does not match "pdf". A path with no extension yields "" and matches only an allowed
			// "".
			return Arrays.stream(xtnAllowedArry).anyMatch(allowedXtn-> FilenameUtils.getExtension(path).equals(allowedXtn));
		}
		
		public static String getActualUserAlias (String userAlias) {
			if(userAlias != null && userAlias.startsWith("AGN")) {
				// An alias starting with "AGN" must contain ':'. The text between the first ':'
				// and any second one is returned untrimmed, while other aliases are returned
				// trimmed.
				return userAlias.split(":")[1];
			} else {
				return userAlias.trim();
			}
			
		}
		
		public static Date getDate(String date) {
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			Date datei = null;
			try {
				datei = formatter.parse(date);

			} catch (Exception ex) {
				TTPortalLog.printStackTrace(102, ex);
			}
			return datei;
		}
}
