/*
 * Supports amending or cancelling an existing car booking. It asks the supplier's cancel-fee
 * service for charges, narrows a fresh search result to the booked vehicle, and rebuilds a
 * CarBookingBean and a CarWidget from the stored booking JSON plus the chosen car's JSON. The
 * cancel path in cancelCarBooking reads the booking models from the HTTP session and marks the
 * amendment in progress before calling the supplier. It then reads the status with
 * getCancelStatus, refetches charges through getCarCancellationCharges and stores a cancellation
 * row via saveCarCancellationInDb and saveCarCancellation. Most methods catch and log their own
 * exceptions and return whatever they had built so far.
 */
package com.tt.nc.travisca.util;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.car.model.CarBookingBean;
import com.tt.satguruportal.car.model.CarWidget;
import com.tt.satguruportal.car.service.CarService;
import com.tt.satguruportal.car.util.CarRestUtil;
import com.tt.satguruportal.car.util.CarUtil;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.model.AdultDetails;
import com.tt.satguruportal.hotel.model.GuestDetails;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarBookPaxModel;
import com.tt.ts.mybooking.model.CarCancelModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.service.MyBookingService;
import com.tt.ws.rest.carbooking.services.CarRentalBookingService;
import com.ws.services.carbooking.bean.CarBookingRequestBean;
import com.ws.services.carbooking.bean.CarRentalCancellationRespBean;
import com.ws.services.carbooking.bean.CarRentalSearchReqBean;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.config.SupplierConfigModal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.context.MessageSource;

/**
 * The type parameter is used only by convertJSONIntoObject; callers in this class create a
 * CarHelperUtil<Object> and pass a Class object in the T slot.
 */
public class CarHelperUtil<T>{
	/**
	 * Compared case-insensitively with each passenger's pax type in prepareCarWidget; only
	 * passengers of this type become guest details.
	 */
	private static final String DRIVER = "driver";
	/**
	 * Written through updateCarAmendStatus only after the supplier cancel response reports status
	 * OK.
	 */
	private static final int AMENDMENT_CANCELLED = 23;
	/**
	 * Written before the supplier cancel call is made, so a failed or throwing call leaves the
	 * booking at this status.
	 */
	private static final int AMENDEMENT_CANCELLATION_IN_PROGRESS = 21;

	public static CarRentalSearchReqBean prepareCarSearchReq(CarBookModel carBookModel, MyBookingModal myBookingModel,
			HttpSession session, HotelBookService hotelBookService, HttpServletRequest httpRequest,
			RedisService redisService,
			MyBookingService myBookingService, UserSessionBean userSessionBean, MessageSource messageSource) {
		return null;
	}
	
	/**
	 * Returns the supplier's total amount minus its refund amount, both scaled by the booking's
	 * currency conversion rate. It returns 0 when the response carries an error message, when the
	 * rate is null or not positive, or when anything throws.
	 */
	public static double getCancellationCharges(CarBookModel carModel, UserSessionBean userSessionBean,MyBookingManager myBookingManager, MessageSource messageSource, HttpServletRequest request) {
		double cancellationCharge = 0;
		try{
			CarRentalBookingService service = new CarRentalBookingService();
			CarBookingRequestBean reqBean =  new CarBookingRequestBean();

			CarBookPaxModel paxModel = new CarBookPaxModel();

			CarRentalCancellationRespBean respBean = null;

			//code for getting service congfig model -start
			String suppProductJson = userSessionBean.getProductSupplierJson();
			// The product name is overwritten with "CarBooking" before the config is attached to
			// the request, whatever the supplier JSON held.
			ServiceConfigModel configModel = CommonUtil.prepareServiceConfCar(suppProductJson,"");
			configModel.setProductName("CarBooking");
			reqBean.setServiceConfigModel(configModel);
			//code for getting service congfig model -end

			reqBean.setBookingId(carModel.getSuppConfNumber());
			reqBean.setClientIP(CarUtil.getClientIp(request,messageSource));

			// The agency code wins; the branch code is sent only when the agency code is null or
			// empty, and with neither present no agency code is set.
			if(userSessionBean!=null && userSessionBean.getAgencyCode()!=null && !userSessionBean.getAgencyCode().isEmpty()){
				reqBean.setAgencyCode(userSessionBean.getAgencyCode());
			}else if(userSessionBean!=null && userSessionBean.getBranchCode()!=null && !userSessionBean.getBranchCode().isEmpty()){
				reqBean.setAgencyCode(userSessionBean.getBranchCode());
			}

			// Walks the whole passenger set and keeps only the last element, so the email sent is
			// that of whichever passenger the set yields last. An empty set leaves the fresh
			// CarBookPaxModel in place.
			for(Iterator itr = carModel.getCarBookPaxModel().iterator() ; itr.hasNext();){
				paxModel = (CarBookPaxModel)itr.next();
			}

			reqBean.setEmail(paxModel.getEmailId());

			// The supplier answers with a JSON string that is mapped onto
			// CarRentalCancellationRespBean below.
			String jsonString  = service.getCancelFees(reqBean);

			if(jsonString!=null && !(jsonString.isEmpty())){
				MyBookingHelperUtil myBookingHelperUtil  = new MyBookingHelperUtil<>();

				Object responseBean = myBookingHelperUtil.convertJSONIntoObject(jsonString, CarRentalCancellationRespBean.class);

				respBean = (CarRentalCancellationRespBean) responseBean;
			}


			// A non-empty error message skips the calculation entirely, so the charge stays at its
			// initial 0.
			if(!(respBean.getErrorMsg()!=null && !respBean.getErrorMsg().isEmpty())){

				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				Float totalRefundAmount = 0.0f;
				// Both amounts stay 0 unless the rate is present and positive. Example: rate 80,
				// totalAmount "50", refundAmount "30" gives suppAmountToPay 4000 and
				// totalRefundAmount 2400.
				if(carModel.getCurrConvertRate()!=null && carModel.getCurrConvertRate()>0){
					// The Double rate is converted to Float by way of its string form, so a rate
					// such as 80.0 becomes 80.0f.
					currConvRate = Float.parseFloat(carModel.getCurrConvertRate()+"");
					totalRefundAmount =  (Float.parseFloat(respBean.getRefundAmount()))  * currConvRate;
					suppAmountToPay =  (Float.parseFloat(respBean.getTotalAmount()))  * currConvRate;
					System.out.println(totalRefundAmount + "fgfd" + suppAmountToPay);
				}

				// With the example above this yields 4000 - 2400 = 1600; with no usable rate it
				// yields 0 - 0 = 0.
				cancellationCharge = suppAmountToPay - totalRefundAmount;

			}
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
		}
		return cancellationCharge;
	}

	/**
	 * Filters a JSON array of search results down to the entries whose vehicleId matches the
	 * booking's, ignoring case, and adds amendment pricing fields to each match. When nothing
	 * matches, or the search JSON is null, it returns a single error object instead. On a parse
	 * error it returns whatever was collected so far, possibly "[]".
	 */
	public static String getSelectedCarDetails(String searchRespJsonString, CarBookModel bookModel,double cancellationCharge) {
		boolean isCarExists = false;
		JSONArray filterArr = new JSONArray();
		try{

			double currExchangeRate = 1.0;

			// The exchange rate defaults to 1.0 and is used only in the not-available error
			// object.
			if(bookModel.getCurrConvertRate()!=null && !bookModel.getCurrConvertRate().isNaN()){
				currExchangeRate = bookModel.getCurrConvertRate();
			}

			if(searchRespJsonString!=null){
				JSONArray jsonRespArray = new JSONArray(searchRespJsonString);
				if(jsonRespArray!=null && jsonRespArray.length()>0){
					for(int i=0; i<jsonRespArray.length(); i++){

						JSONObject respObj = jsonRespArray.getJSONObject(i);

						// Every matching entry is kept, so duplicate vehicle IDs in the search
						// produce several elements in the result.
						if(bookModel.getVehicleId().equalsIgnoreCase(respObj.getString("vehicleId"))){
							double totalAmtToPay = 0.0;
							// The net amount is the gross price minus both markups, each
							// defaulting to 0 when missing. Example: grossPrice 120.4,
							// totalAgencyMarkUp 10, markUpValue 5 gives 105.4, which is stored as
							// 106.0 after Math.ceil.
							totalAmtToPay = totalAmtToPay+respObj.optDouble("grossPrice",0)-respObj.optDouble("totalAgencyMarkUp",0)-respObj.optDouble("markUpValue",0);
							// org.json accumulate turns an existing key into an array instead of
							// replacing it, so an entry that already carries error_msg or
							// cancellationCharge ends up holding both values.
							respObj.accumulate("error_msg", "false");
							respObj.accumulate("cancellationCharge", Math.ceil(cancellationCharge));
							// The old booking amount is rounded up too, so it compares with
							// totalAmtToPay on the same whole-number basis.
							respObj.put("oldBookigAmt", Math.ceil(bookModel.getTotalBookingAmt()));
							respObj.put("totalAmtToPay", Math.ceil(totalAmtToPay));
							respObj.put("pickupLocationId", bookModel.getPickUpLocId());
							respObj.put("dropOffLocationId", bookModel.getDropOffLocId());
							filterArr.put(respObj);

							isCarExists = true;
						}
					}
				}
			}else{
				isCarExists = false;
			}

			// The error object is added only when no entry matched. Its error_msg is the
			// user-facing text, while matches carry the string "false".
			if(!isCarExists){
				JSONObject errorObj = new JSONObject();
				errorObj.put("error_msg", "Selected car is not available. Please search for different dates.");
				// Here the charge is rounded up and cast to int, so 1599.2 becomes 1600. Matched
				// entries keep the double 1600.0.
				errorObj.put("cancellationCharge", (int)Math.ceil(cancellationCharge));
				errorObj.put("currExchangeRate", currExchangeRate);
				errorObj.put("agencyCurrency", bookModel.getAgencyCurrency());
				filterArr.put(errorObj);
			}

		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][getSelectedCarDetails] Exception ::"+e);
		}

		return filterArr.toString();
	}

	/**
	 * The entity argument is a Class object cast to T; it is cast back to a raw Class for
	 * Jackson's readValue. Any parse or mapping failure is logged and null is returned.
	 */
	public T convertJSONIntoObject(String json, T entity) {
		T entity2 = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			entity2 = (T) mapper.readValue(json, (Class) entity);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return entity2;
	}

	/**
	 * Builds the CarBookingBean for a rebooking in the "Amendment" flow. Supplier and PCC come
	 * from the session's supplier JSON; vehicle, price and location fields come from the first
	 * element of selectedCar. Driver, extras and order ID come from carBookModelDetails, and
	 * pickup and drop-off date and time are parsed from the car's forwardURL. Any missing required
	 * key throws a JSONException that is caught, so a partly filled bean is returned.
	 */
	public CarBookingBean prepareCarBookingBean(String carBookModelDetails,CarHelperUtil<Object> carHelperUtil,String selectedCar,UserSessionBean userSessionBean) {
		CarBookingBean bookingBean = new CarBookingBean();
		String selectedCarExtrasJson = "";
		try{
			//code for getting service config model- start
				String suppProductJson = userSessionBean.getProductSupplierJson();
				ServiceConfigModel configModel = CarRestUtil.prepareServiceConf(suppProductJson);
				if (configModel!=null && configModel.getSupplier()!=null && !(configModel.getSupplier().isEmpty())) {
					// Each supplier overwrites the supplier ID, so the last one wins. A PCC ID is
					// set only when positive, so a later supplier without one keeps an earlier
					// supplier's PCC ID.
					for (SupplierConfigModal cc: configModel.getSupplier()) {
						bookingBean.setSupplierId(cc.getSupplierId());
						if(cc.getPccId()>0)
							bookingBean.setSearchPccID(cc.getPccId());
						else
							TTLog.info(36,"PCCID not found.");
					}
				}
			//code for getting service config model- end
			
			JSONArray selectedCarJsonArr = new JSONArray(selectedCar);
			// Only the first element is read. If it is the not-available error object from
			// getSelectedCarDetails, getString("aircon") below throws and the bean comes back
			// almost empty.
			JSONObject selectedcarJson = selectedCarJsonArr.getJSONObject(0);
			
			
			// The same JSON is read twice: as a CarBookModel, which supplies only the order ID
			// here, and as a raw JSONObject for the passenger and extras arrays.
			CarBookModel carBookModel = (CarBookModel) carHelperUtil.convertJSONIntoObject(carBookModelDetails, CarBookModel.class);
			
			JSONObject selectedcarDetailJson = new JSONObject(carBookModelDetails);
						
			// Only used to stamp today's date in day/month/year order, the same order used for the
			// pickup and drop-off date strings below.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
						
			bookingBean.setAircon(selectedcarJson.getString("aircon"));
			bookingBean.setAutomatic(selectedcarJson.getString("automatic"));
			bookingBean.setAgencyCurrency(selectedcarJson.getString("agencyCurrency"));
			bookingBean.setAvgRating(selectedcarJson.optString("avgRating","0"));
			bookingBean.setBaseCurrency(selectedcarJson.getString("baseCurrency"));
			bookingBean.setBasePrice(selectedcarJson.getString("basePrice"));
			bookingBean.setBigSuitcase(selectedcarJson.getString("bigSuitcase"));
			bookingBean.setCarClass(selectedcarDetailJson.getString("carClass"));
			bookingBean.setBookFrom("Ttnc Booking");
			bookingBean.setConvertedPrice(selectedcarJson.getDouble("convertedPrice"));
			bookingBean.setCurrdate(sdf.format(new Date()));
			
			//Driver
			JSONArray carbookPaxModelJson = selectedcarDetailJson.getJSONArray("carBookPaxModel");
			// The first passenger in the array is taken as the driver for date of birth, name,
			// contact and address.
			JSONObject carbookPaxModelJsonobj = carbookPaxModelJson.getJSONObject(0);
			
			bookingBean.setDob(carbookPaxModelJsonobj.getString("dob"));
			
			
			//ForwardUrl
			String puMinute = "";
			String puHour = "";
			String doMinute = "";
			String doHour = "";
			String doMonth = "";
			String doYear = "";
			String doDay = "";
			String puYear = "";
			String puMonth = "";
			String country = "";
			String city = "";
			String puDay = "";
			
			// The string is split on '&' and then each piece on '='; keys are matched ignoring
			// case, and a later duplicate key overwrites an earlier one. Example:
			// "puDay=5&puMonth=3&puHour=9&puMinute=0" gives puDay "5", puMonth "3", puHour "9" and
			// puMinute "0" before padding.
			String forwardUrl = selectedcarJson.getString("forwardURL");
			 
			Map<String, String> map = new HashMap<String, String>();
			 
				String query = forwardUrl;
				String[] params = query.split("&");
		 
				for (String param : params)
				{
				
				if("puMinute".equalsIgnoreCase(param.split("=")[0])){
					puMinute = param.split("=")[1];
				}
				if("puHour".equalsIgnoreCase(param.split("=")[0])){
					puHour = param.split("=")[1];
				}
				if("doMinute".equalsIgnoreCase(param.split("=")[0])){
					doMinute = param.split("=")[1];
				}
				if("doHour".equalsIgnoreCase(param.split("=")[0])){
					doHour = param.split("=")[1];
				}
				if("doMonth".equalsIgnoreCase(param.split("=")[0])){
					doMonth = param.split("=")[1];
				}
				if("doYear".equalsIgnoreCase(param.split("=")[0])){
					doYear = param.split("=")[1];
				}
				if("doDay".equalsIgnoreCase(param.split("=")[0])){
					doDay = param.split("=")[1];
				}
				if("puYear".equalsIgnoreCase(param.split("=")[0])){
					puYear = param.split("=")[1];
				}
				if("puMonth".equalsIgnoreCase(param.split("=")[0])){
					puMonth = param.split("=")[1];
				}
				if("city".equalsIgnoreCase(param.split("=")[0])){
					city = param.split("=")[1];
				}
				if("country".equalsIgnoreCase(param.split("=")[0])){
					country = param.split("=")[1];
				}
				if("puDay".equalsIgnoreCase(param.split("=")[0])){
					puDay = param.split("=")[1];
				}
				
					
				}
			
			// Single-digit hours and minutes get a leading zero, so "9" and "0" become "09" and
			// "00" and the pickup time reads "09:00". Days and months are not padded.
			if(puMinute!=null && puMinute.length()==1){
				puMinute="0"+puMinute;
			}
			if(doMinute!=null && doMinute.length()==1){
				doMinute="0"+doMinute;
			}
			if(puHour!=null && puHour.length()==1){
				puHour="0"+puHour;
			}
			if(doHour!=null && doHour.length()==1){
				doHour="0"+doHour;
			}
			
			bookingBean.setPuDay(puDay);
			bookingBean.setDoDay(doDay);
			bookingBean.setDoHour(doHour);
			bookingBean.setDoMinute(doMinute);
			bookingBean.setPuHour(puHour);
			bookingBean.setPuMinute(puMinute);
			bookingBean.setDoMonth(doMonth);
			bookingBean.setDoYear(doYear);
			bookingBean.setPuYear(puYear);
			bookingBean.setPuMonth(puMonth);
			bookingBean.setCountry(country);
			
			// Dates are concatenated as day/month/year from the raw parsed parts. A part missing
			// from forwardURL stays empty, giving strings such as "5//".
			bookingBean.setPudate(puDay+"/"+puMonth+"/"+puYear);
			bookingBean.setDodate(doDay+"/"+doMonth+"/"+doYear);
			bookingBean.setPickUpTime(puHour+":"+puMinute);
			bookingBean.setDropOffTime(doHour+":"+doMinute);
			//ForwardUrl
			
			bookingBean.setDropLocation(selectedcarJson.getString("dropOffLocationId"));
			bookingBean.setDropOffLoc(selectedcarJson.getString("dropOffLocName"));
			bookingBean.setDropupid(selectedcarJson.getString("dropOffLocationId"));
			bookingBean.setDropOffLocName(selectedcarJson.getString("dropOffLocName"));
			bookingBean.setPickupLocName(selectedcarJson.getString("pickupLocName"));
			bookingBean.setPickUpLoc(selectedcarJson.getString("pickupLocName"));
			bookingBean.setPickupLocationId(selectedcarJson.getString("pickupLocationId"));
			bookingBean.setPickupid(selectedcarJson.getString("pickupLocationId"));
			
			//Driver
			bookingBean.setTitle(carbookPaxModelJsonobj.getString("title"));
			bookingBean.setEmailid(carbookPaxModelJsonobj.getString("emailId"));
			bookingBean.setFname(carbookPaxModelJsonobj.getString("fName"));
			bookingBean.setLname(carbookPaxModelJsonobj.getString("lName"));
			// The age is read as an int and then turned back into a string; a non-numeric age
			// throws and ends the fill here.
			bookingBean.setAge(carbookPaxModelJsonobj.getInt("age")+"");
			bookingBean.setCity(carbookPaxModelJsonobj.getString("paxCity"));
			// The zip code is taken as stored, so letters and leading zeros are kept.
			bookingBean.setPostalcode(String.valueOf(carbookPaxModelJsonobj.get("paxZipCode")));
			bookingBean.setAddress(carbookPaxModelJsonobj.getString("paxAddress"));
			// A missing travellerId becomes "0" rather than failing the build.
			bookingBean.setTravellerId(carbookPaxModelJsonobj.optInt("travellerId",0)+"");//driver master id
			bookingBean.setMobilenumber(carbookPaxModelJsonobj.getString("mobileNo"));
						
			bookingBean.setTotalAmtToPay(selectedcarJson.getDouble("totalAmtToPay")+"");
			bookingBean.setFuelPolicyType(selectedcarJson.getString("fuelPolicy"));
			bookingBean.setGrossPrice(selectedcarJson.getDouble("grossPrice")+"");
			bookingBean.setGroupName(selectedcarJson.getString("group"));
			bookingBean.setFreeCancellation(selectedcarJson.getString("freeCancellation"));
			bookingBean.setLargeImageUrl(selectedcarJson.getString("largeImageUrl"));
			bookingBean.setName(selectedcarJson.getString("name"));
			bookingBean.setSeats(selectedcarJson.getString("seats"));
			bookingBean.setSmallSuitcase(selectedcarJson.getString("smallSuitcase"));
			bookingBean.setServiceChargePrice(selectedcarJson.getDouble("serviceChargePrice")+"");
			// The fare with extras is the gross price rounded up, while extrasAmt is fixed at 0.0;
			// extras are passed separately as JSON below.
			bookingBean.setFareWithExtras(Math.ceil(selectedcarJson.getDouble("grossPrice"))+"");
			
			bookingBean.setDiscountPrice(selectedcarJson.getDouble("discountPrice"));
			// Discount and T3 price are converted from double to float by way of their string
			// form.
			bookingBean.setPayDiscount(Float.parseFloat(selectedcarJson.getDouble("discountPrice")+""));
			bookingBean.setPayT3Price(Float.parseFloat(selectedcarJson.getDouble("totalT3Price")+""));
			
			bookingBean.setExtrasAmt(0.0);
			// The booked order ID is stored as bookingViaSearch, tying the new booking to the one
			// being amended.
			bookingBean.setBookingViaSearch(carBookModel.getOrderId());
			bookingBean.setVehicleId(selectedcarJson.getString("vehicleId"));
			bookingBean.setFlowName("Amendment");
			bookingBean.setDoors(selectedcarJson.getString("doors"));
			
					
			bookingBean.setTotalAgencyMarkupDouble(Float.parseFloat(selectedcarJson.getDouble("totalAgencyMarkUp")+""));
			bookingBean.setSatguruMarkup(selectedcarJson.getDouble("t3Price")+"");
			
			
			bookingBean.setCurrConversionRate(selectedcarJson.getDouble("currConversionRate"));
			
			// These optional fields become null when their keys are absent, unlike the required
			// getString reads above.
			bookingBean.setInsurancePkg(selectedcarJson.optString("insurancePkg",null));
			bookingBean.setDamageExcessAmt(selectedcarJson.optString("damageExcessAmt",null));
			bookingBean.setTheftAccessAmount(selectedcarJson.optString("theftExcessAmount",null));
			bookingBean.setFreeCancellation(selectedcarJson.optString("freeCancellation",null));
			
			// Each booked extra is copied under the key names the booking side reads: extraId to
			// id, extrasSelected to selectedExtraCount, convertedPrice to selectedExtraAmount,
			// productId to product and suppCurrency to baseCurrency. The original keys are kept.
			JSONArray selectedCarExtrasJsonArry = selectedcarDetailJson.optJSONArray("carBookExtraModel");
			JSONArray selectedCarExtrasJsonArry1 = null;
			if(selectedCarExtrasJsonArry!=null && selectedCarExtrasJsonArry.length()>0){
				selectedCarExtrasJsonArry1 = new JSONArray();
				for(int i=0;i<selectedCarExtrasJsonArry.length();i++){
					JSONObject selectedCarExtrasJsonObj = selectedCarExtrasJsonArry.getJSONObject(i);
					selectedCarExtrasJsonObj.put("id", selectedCarExtrasJsonObj.get("extraId"));
					selectedCarExtrasJsonObj.put("selectedExtraCount", selectedCarExtrasJsonObj.get("extrasSelected"));
					selectedCarExtrasJsonObj.put("selectedExtraAmount", selectedCarExtrasJsonObj.get("convertedPrice"));
					selectedCarExtrasJsonObj.put("product", selectedCarExtrasJsonObj.get("productId"));
					selectedCarExtrasJsonObj.put("baseCurrency", selectedCarExtrasJsonObj.get("suppCurrency"));
					// Every extra takes the agency currency already set on the bean from the
					// selected car, not its own.
					selectedCarExtrasJsonObj.put("agencyCurrency", bookingBean.getAgencyCurrency());
					selectedCarExtrasJsonArry1.put(selectedCarExtrasJsonObj);
				}
				selectedCarExtrasJson  = selectedCarExtrasJsonArry1.toString();
			}
			
			// The extras JSON is set only when at least one extra existed; otherwise the field is
			// left untouched.
			if(selectedCarExtrasJson!=null && selectedCarExtrasJson!="" && !(selectedCarExtrasJson.isEmpty())){
				bookingBean.setSelectedExtraAmt(selectedCarExtrasJson);
			}
			String duration = "";
			// A temporary widget carries the four date and time strings just built so
			// CarUtil.calculateDuration can work from them.
			CarWidget carWidget = new CarWidget();
			carWidget.setPickUpDate(bookingBean.getPudate());
			carWidget.setDropOffDate(bookingBean.getDodate());
			carWidget.setPickUpTime(bookingBean.getPickUpTime());
			carWidget.setDropOffTime(bookingBean.getDropOffTime());
			List<String> durationList = null;
			if(carWidget!=null && !(carWidget.equals(""))){
				durationList = new ArrayList<String>();
				CarUtil carutil = new CarUtil();
				durationList = carutil.calculateDuration(carWidget);
				if(durationList!=null && !(durationList.isEmpty())){
					// Element 3 of the returned list is stored as the duration. A list of three or
					// fewer elements throws here and is caught, leaving duration unset.
					duration = durationList.get(3);
					bookingBean.setDuration(duration);
				}
			}
			
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][prepareCarBookingBean] Exception ::"+e);
		}
		return bookingBean;
	}
	
	/**
	 * Prefills a CarWidget search form from the booked model and the chosen car, so the same trip
	 * can be searched again. Locations come from the typed model, the driver's age and pax type
	 * from the first passenger in the raw JSON, and dates, times, city and country from the car's
	 * forwardURL. Guest details are built from every driver-type passenger.
	 */
	public CarWidget prepareCarWidget(String carBookModelDetails,CarHelperUtil<Object> carHelperUtil,String selectedCar) {
		CarWidget widget = null;
		try{
			
			CarBookModel carBookModel = (CarBookModel) carHelperUtil.convertJSONIntoObject(carBookModelDetails, CarBookModel.class);
			// The widget exists before any model field is read, so a failure from here on returns
			// a partly filled widget rather than null.
			widget = new CarWidget();
			widget.setDropOffLocId(carBookModel.getDropOffLocId());
			widget.setDropOffLocName(carBookModel.getDropOffLoc());
									
			JSONObject selectedcarDetailJson = new JSONObject(carBookModelDetails);
			
			JSONArray carbookPaxModelJson = selectedcarDetailJson.getJSONArray("carBookPaxModel");
			// Age and pax type are taken from the first passenger in the JSON array, whatever its
			// type.
			JSONObject carbookPaxModelJsonobj = carbookPaxModelJson.getJSONObject(0);
			
			widget.setDriverAge(carbookPaxModelJsonobj.getInt("age")+"");
			widget.setPassengerType(carbookPaxModelJsonobj.getString("paxType"));
						
			widget.setPickUpLocId(carBookModel.getPickUpLocId());
			widget.setPickUpLocName(carBookModel.getPickUpLoc());
			
			JSONArray selectedCarJsonArr = new JSONArray(selectedCar);
			JSONObject selectedcarJson = selectedCarJsonArr.getJSONObject(0);
						
			String country = "";
			String city = "";
			String puMinute = "";
			String puHour = "";
			String doMinute = "";
			String doHour = "";
			String puDay = "";
			String doYear = "";
			String doDay = "";
			String puYear = "";
			String puMonth = "";
			String doMonth = "";
			
			// Parsed the same way as in prepareCarBookingBean. Here city and country are also used
			// and become the pickup city and country names.
			String forwardUrl = selectedcarJson.getString("forwardURL");
			 
			Map<String, String> map = new HashMap<String, String>();
			 
				String query = forwardUrl;
				String[] params = query.split("&");
		 
				for (String param : params)
				{
				
				if("city".equalsIgnoreCase(param.split("=")[0])){
					city = param.split("=")[1];
				}
				if("country".equalsIgnoreCase(param.split("=")[0])){
					country = param.split("=")[1];
				}
				if("puMinute".equalsIgnoreCase(param.split("=")[0])){
					puMinute = param.split("=")[1];
				}
				if("puHour".equalsIgnoreCase(param.split("=")[0])){
					puHour = param.split("=")[1];
				}
				if("doMinute".equalsIgnoreCase(param.split("=")[0])){
					doMinute = param.split("=")[1];
				}
				if("doHour".equalsIgnoreCase(param.split("=")[0])){
					doHour = param.split("=")[1];
				}
				if("puDay".equalsIgnoreCase(param.split("=")[0])){
					puDay = param.split("=")[1];
				}
				if("doYear".equalsIgnoreCase(param.split("=")[0])){
					doYear = param.split("=")[1];
				}
				if("doDay".equalsIgnoreCase(param.split("=")[0])){
					doDay = param.split("=")[1];
				}
				if("puYear".equalsIgnoreCase(param.split("=")[0])){
					puYear = param.split("=")[1];
				}
				if("puMonth".equalsIgnoreCase(param.split("=")[0])){
					puMonth = param.split("=")[1];
				}
				if("doMonth".equalsIgnoreCase(param.split("=")[0])){
					doMonth = param.split("=")[1];
				}
				
				}
			
			// Same padding rule as the booking bean: one-digit hours and minutes such as "7"
			// become "07".
			if(puMinute!=null && puMinute.length()==1){
				puMinute="0"+puMinute;
			}
			if(doMinute!=null && doMinute.length()==1){
				doMinute="0"+doMinute;
			}
			if(puHour!=null && puHour.length()==1){
				puHour="0"+puHour;
			}
			if(doHour!=null && doHour.length()==1){
				doHour="0"+doHour;
			}
			
			widget.setPickUpCityName(city);
			widget.setPickUpCountryName(country);
			widget.setPickUpTime(puHour+":"+puMinute);
			widget.setDropOffTime(doHour+":"+doMinute);
			widget.setPickUpDate(puDay+"/"+puMonth+"/"+puYear);
			widget.setDropOffDate(doDay+"/"+doMonth+"/"+doYear);
			
			// Only passengers whose pax type equals "driver", ignoring case, contribute to guest
			// details.
			Set<CarBookPaxModel> bookPaxModelList = carBookModel.getCarBookPaxModel();
			
			if(bookPaxModelList!=null && !(bookPaxModelList.isEmpty()) && bookPaxModelList.size()>0){
				GuestDetails guestDetails = null;
				AdultDetails adltdtls = null;
				List<AdultDetails> adultDetails = new ArrayList<AdultDetails>();
				// One adult list is shared across the loop while guestDetails is recreated for
				// each driver. The last GuestDetails therefore holds every driver found; with no
				// driver it stays null and null is set on the widget.
				for(CarBookPaxModel paxModel : bookPaxModelList){
					if(paxModel.getPaxType()!=null && !(paxModel.getPaxType().isEmpty()) && DRIVER.equalsIgnoreCase(paxModel.getPaxType())){	
						adltdtls = new AdultDetails();
						guestDetails = new GuestDetails();
						
						adltdtls.setAdultTitle(paxModel.getTitle());
						adltdtls.setAdultFirstName(paxModel.getfName());
						adltdtls.setAdultLastName(paxModel.getlName());
						adltdtls.setAdultDateOfBirth(paxModel.getDob());
						adltdtls.setAdultEmail(paxModel.getEmailId());
						adltdtls.setAdultAge(String.valueOf(paxModel.getAge()));
						adltdtls.setAdultMobile(paxModel.getMobileNo());
						
						adultDetails.add(adltdtls);
						guestDetails.setAdultDetail(adultDetails);
					}
				}
				
				widget.setGuestDetails(guestDetails);
			}
			
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][prepareCarWidget] Exception ::"+e);
		}
		return widget;
	}
	
	/**
	 * Passes the booking reference and status code straight to the manager and returns its int
	 * result; nothing is caught here, so exceptions reach the caller.
	 */
	public int updateCarAmendStatus(MyBookingManager myBookingManager,String bookingRef,int amendmentCancelled) {
		return myBookingManager.updateCarAmendStatus(bookingRef,amendmentCancelled);
	}
	
	/**
	 * Returns the "cancStatus" value of the supplier's cancel response, or "FAILED" when the key
	 * is missing. It returns an empty string for null or empty input, or when the text is not a
	 * JSON object.
	 */
	public String getCancelStatus(String carCanResJson){
		String cancelStatus = "";
		try{
			if(carCanResJson!=null && carCanResJson!=""){
				JSONObject selectedcarDetailJson = new JSONObject(carCanResJson);
				if(selectedcarDetailJson!=null && selectedcarDetailJson.optString("cancStatus","FAILED")!=null){
					cancelStatus = selectedcarDetailJson.optString("cancStatus","FAILED");
				}
			}
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][getCancelStatus] Exception ::"+e);
		}
		return cancelStatus;
	}
	
	/**
	 * Cancels the booking held in the session when reqType is "Yes" and returns the session's
	 * MyBookingModal with a status message and text. On success it marks the amendment cancelled,
	 * records charges and a "Cancelled" row, and sends a cancellation mail. Any other supplier
	 * status records a "Cancellation Requested" row and leaves the amendment status at in
	 * progress.
	 */
	public MyBookingModal cancelCarBooking(MyBookingManager myBookingManager, HttpSession session, UserSessionBean userSessionBean, String reqType, HttpServletRequest request,CarService carservice, GeoLocationManager geoLocationManager, MessageSource messageSource) {
		CarBookModel carBookingModel = null;
		MyBookingModal myBookingBean = new MyBookingModal();
		CarHelperUtil<Object> carHelperUtil;
		CarBookingRequestBean reqBean = new CarBookingRequestBean();
		CarBookPaxModel paxModel = new CarBookPaxModel();
		CarRentalBookingService service = new CarRentalBookingService();
		try{
			if(session.getAttribute("carBookModel")!=null){
				carBookingModel  = (CarBookModel) session.getAttribute("carBookModel");
			}
			// The selected car and booking model details are cleared on the session's booking bean
			// before the cancel attempt, whatever its outcome.
			if(session.getAttribute("myBookingModel")!=null){
				myBookingBean  = (MyBookingModal) session.getAttribute("myBookingModel");
				// car amendment/cancellation
				myBookingBean.setSelectedCarDetails(null);
				myBookingBean.setBookModelDetails(null);
			}
			// Any other reqType skips the cancellation and returns the bean with no status message
			// set.
			if("Yes".equalsIgnoreCase(reqType)){
				carHelperUtil = new CarHelperUtil();
				// The in-progress status is written first, so it stays recorded when the supplier
				// call fails, throws or returns an empty response.
				carHelperUtil.updateCarAmendStatus(myBookingManager,carBookingModel.getBookingRef(),AMENDEMENT_CANCELLATION_IN_PROGRESS);
				//code for getting service congfig model -start
				String suppProductJson = userSessionBean.getProductSupplierJson();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConfCar(suppProductJson,"");
				configModel.setProductName("CarBooking");
				reqBean.setServiceConfigModel(configModel);
				//code for getting service congfig model -end
				
				reqBean.setBookingId(carBookingModel.getSuppConfNumber());
								
				if(userSessionBean!=null && userSessionBean.getAgencyCode()!=null && !userSessionBean.getAgencyCode().isEmpty()){
					reqBean.setAgencyCode(userSessionBean.getAgencyCode());
				}else if(userSessionBean!=null && userSessionBean.getBranchCode()!=null && !userSessionBean.getBranchCode().isEmpty()){
					reqBean.setAgencyCode(userSessionBean.getBranchCode());
				}
				reqBean.setClientIP(CarUtil.getClientIp(request,messageSource));
				// As in getCancellationCharges, the email of the last passenger yielded by the set
				// is sent.
				for(Iterator itr = carBookingModel.getCarBookPaxModel().iterator() ; itr.hasNext();){
					paxModel = (CarBookPaxModel)itr.next();
				}
				reqBean.setEmail(paxModel.getEmailId());
				String cancelResJson =  service.getCancelBooking(reqBean);
				
				if(cancelResJson!=null && cancelResJson!=""){
					MyBookingService myBookingService = new MyBookingService();
					String cancelStatus = carHelperUtil.getCancelStatus(cancelResJson);
					// Only a status equal to "ok", ignoring case, counts as success; "FAILED", an
					// empty status and any other value take the else branch.
					if(cancelStatus!=null && cancelStatus!="" && cancelStatus.equalsIgnoreCase("ok")){
						boolean carCancellationMailSend = false;
						
						carHelperUtil.updateCarAmendStatus(myBookingManager,carBookingModel.getBookingRef(),AMENDMENT_CANCELLED);
						
						CancelBookingModal cancelModal = new CancelBookingModal();
						ResultBean resultBeanCar = new ResultBean();
						// Charges are fetched again from the supplier after the cancellation and
						// written into resultBeanCar for the database row.
						resultBeanCar = getCarCancellationCharges(cancelModal,carBookingModel,request,resultBeanCar,userSessionBean,messageSource);
						// The supplier's status string is passed on; saveCarCancellationInDb
						// compares it with "OK" ignoring case, so "ok" also matches.
						saveCarCancellationInDb(cancelModal,carBookingModel,request,resultBeanCar,cancelStatus,myBookingManager,geoLocationManager);
						// The mail result is only logged; a failed mail does not change the
						// success message.
						carCancellationMailSend = carservice.sendMailOfCarCancellation(carBookingModel,request,userSessionBean);
						TTLog.info(36,"[CarHelperUtil][cancelCarBooking] isCancellationMailSend::"+carCancellationMailSend);
						
						myBookingBean.setCancellationStatusMsg("success");
						myBookingBean.setResultString("Cancellation Successful, Refund charges w.r.t cancellation of "+carBookingModel.getBookingRef()+" will be updated in next 24 hrs.");
						
						// The success path returns here, so the failure message below is never set
						// after a successful cancel.
						return myBookingBean;
					}else
					{
						// On failure the status is forced to "FAILED", so a "Cancellation
						// Requested" row is stored whatever status text the supplier sent.
						CancelBookingModal cancelModal = new CancelBookingModal();
						ResultBean resultBeanCar = new ResultBean();
						resultBeanCar = getCarCancellationCharges(cancelModal,carBookingModel,request,resultBeanCar,userSessionBean,messageSource);
						saveCarCancellationInDb(cancelModal,carBookingModel,request,resultBeanCar,"FAILED",myBookingManager,geoLocationManager);

							myBookingBean.setCancellationStatusMsg("failed");
							myBookingBean.setResultString("Cancellation failed, Please contact Car Staff for cancellation of "+carBookingModel.getBookingRef()+".");
					}
				}
				
			}
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][cancelCarBooking] Exception ::"+e);
		}
		return myBookingBean;
	}
	
	/**
	 * Requests the cancel fees again and fills resultBeanCar. With an error message it sets
	 * iserror and returns. Otherwise resultString holds the converted refund and
	 * cancellationCharge holds the total supplier base price minus that refund, both as strings.
	 * Example: base price 4000, refund "30", rate 80 gives refund "2400.0" and charge "1600.0".
	 */
	private ResultBean getCarCancellationCharges(CancelBookingModal cancelModal,CarBookModel carModel, HttpServletRequest request,ResultBean resultBeanCar,UserSessionBean userSessionBean,MessageSource messageSource){
		try{
			
			CarRentalBookingService service = new CarRentalBookingService();
			CarBookingRequestBean reqBean = new CarBookingRequestBean();
			CarRentalCancellationRespBean respBean=null;	
			CarBookPaxModel paxModel = new CarBookPaxModel();
			
			//code for getting service congfig model -start
			String suppProductJson = userSessionBean.getProductSupplierJson();
			// Same request setup as getCancellationCharges: product name "CarBooking", agency code
			// before branch code, last passenger's email.
			ServiceConfigModel configModel = CommonUtil.prepareServiceConfCar(suppProductJson,"");
			configModel.setProductName("CarBooking");
			reqBean.setServiceConfigModel(configModel);
			//code for getting service congfig model -end
			reqBean.setBookingId(carModel.getSuppConfNumber());
			
			reqBean.setClientIP(CarUtil.getClientIp(request,messageSource));
			
			if(userSessionBean!=null && userSessionBean.getAgencyCode()!=null && !userSessionBean.getAgencyCode().isEmpty()){
				reqBean.setAgencyCode(userSessionBean.getAgencyCode());
			}else if(userSessionBean!=null && userSessionBean.getBranchCode()!=null && !userSessionBean.getBranchCode().isEmpty()){
				reqBean.setAgencyCode(userSessionBean.getBranchCode());
			}
			for(Iterator itr = carModel.getCarBookPaxModel().iterator() ; itr.hasNext();){
				paxModel = (CarBookPaxModel)itr.next();
			}
			reqBean.setEmail(paxModel.getEmailId());
			
			String jsonString  = service.getCancelFees(reqBean);
			
			if(jsonString!=null && !(jsonString.isEmpty())){
				MyBookingHelperUtil myBookingHelperUtil  = new MyBookingHelperUtil<>();
							
				Object responseBean = myBookingHelperUtil.convertJSONIntoObject(jsonString, CarRentalCancellationRespBean.class);
						
				respBean = (CarRentalCancellationRespBean) responseBean;
			}
			
			if(respBean.getErrorMsg()!=null && !respBean.getErrorMsg().isEmpty()){
				resultBeanCar.setErrorMessage(respBean.getErrorMsg());
				resultBeanCar.setIserror(true);
				return resultBeanCar;
			}else{
				
				Float currConvRate = 1.0f;
				Float totalRefundAmount = 0.0f;
				// Without a positive conversion rate the refund stays 0, so the whole supplier
				// base price is recorded as the cancellation charge.
				if(carModel.getCurrConvertRate()!=null && carModel.getCurrConvertRate()>0){
					currConvRate = Float.parseFloat(carModel.getCurrConvertRate()+"");
					totalRefundAmount =  (Float.parseFloat(respBean.getRefundAmount()))  * currConvRate;
				}
				resultBeanCar.setResultString(totalRefundAmount+"");
				// Unlike getCancellationCharges, the charge here is based on the booking's stored
				// supplier base price, not on the supplier's returned total amount.
				resultBeanCar.setCancellationCharge((carModel.getTotalSuppBasePrice()-totalRefundAmount)+"");
				resultBeanCar.setIserror(false);
				return resultBeanCar;
			}
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][cancelCarBooking] Exception ::"+e);
		}
		return resultBeanCar;
	}
	
	/**
	 * Writes one cancellation row whose status depends on canStatus: "OK" gives "Cancelled",
	 * "FAILED" gives "Cancellation Requested", and any other value saves nothing. createdBy and
	 * updatedBy hold a group ID taken from the booking's user. The reason is always "Amendment
	 * Cancelled".
	 */
	public void saveCarCancellationInDb(CancelBookingModal cancelModal,CarBookModel carModel,HttpServletRequest request,ResultBean resultBeanCar,String canStatus,MyBookingManager myBookingManager,GeoLocationManager geoLocationManager){
		CarCancelModel carCancelModel = new CarCancelModel();
		ResultBean result = null;
		int groupId = 0;
		try{
			try{
				// The user ID string is parsed as an int. A non-numeric ID or a failed lookup is
				// caught by this inner block, so the row is still saved with group ID 0.
				User user = (User)geoLocationManager.fetchObjectById(Integer.parseInt(carModel.getUserId()), com.tt.nc.user.model.User.class);
				if(user != null){
					Set<GroupModal> groupModals = user.getGroupBeanList();
					// Each group overwrites the ID, so the last group the set yields is used; a
					// user with no groups leaves 0.
					for(GroupModal groupModal : groupModals){
						groupId = groupModal.getGroupId();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			cancelModal.setReasonCar("Amendment Cancelled");
			
			if(canStatus.equalsIgnoreCase("OK")){
				
				carCancelModel.setBookRefNo(carModel.getBookingRef());
				carCancelModel.setBookAmount(carModel.getTotalSuppBasePrice());
				carCancelModel.setCreationTime(new Date());
				carCancelModel.setLastModifTime(new Date());
				carCancelModel.setCancelStatus("Cancelled");
				carCancelModel.setCreatedBy(groupId);
				carCancelModel.setUpdatedBy(groupId);
				carCancelModel.setSuppCode(carModel.getSupplierId());
				carCancelModel.setCurrencyCode(carModel.getAgencyCurrency());
				carCancelModel.setReason(cancelModal.getReasonCar());
				carCancelModel.setSupplierRefNo(carModel.getSuppConfNumber());
				// The refund stored is the base price minus the parsed charge. Example: base 4000
				// and charge "1600.0" give a refund of 2400; a null charge leaves both fields
				// unset.
				if(resultBeanCar.getCancellationCharge()!=null){
					carCancelModel.setCancelCharge(Float.parseFloat(resultBeanCar.getCancellationCharge()));
					carCancelModel.setRefundAmount(carModel.getTotalSuppBasePrice()-Float.parseFloat(resultBeanCar.getCancellationCharge()));
				}
				
				result = saveCarCancellation(carCancelModel,resultBeanCar,myBookingManager);
			}
			
			if(canStatus.equalsIgnoreCase("FAILED")){
				carCancelModel.setBookRefNo(carModel.getBookingRef());
				carCancelModel.setCreationTime(new Date());
				carCancelModel.setSuppCode(carModel.getSupplierId());
				carCancelModel.setLastModifTime(new Date());
				carCancelModel.setCancelStatus("Cancellation Requested");
				carCancelModel.setCreatedBy(groupId);
				carCancelModel.setUpdatedBy(groupId);
				carCancelModel.setCurrencyCode(carModel.getAgencyCurrency());
				carCancelModel.setReason(cancelModal.getReasonCar());
				carCancelModel.setSupplierRefNo(carModel.getSuppConfNumber());
				carCancelModel.setBookAmount(carModel.getTotalSuppBasePrice());
				if(resultBeanCar.getCancellationCharge()!=null){
					carCancelModel.setCancelCharge(Float.parseFloat(resultBeanCar.getCancellationCharge()));
					carCancelModel.setRefundAmount(carModel.getTotalSuppBasePrice()-Float.parseFloat(resultBeanCar.getCancellationCharge()));
				}
				
				result = saveCarCancellation(carCancelModel,resultBeanCar,myBookingManager);
			}
			
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][saveCarCancellationInDb] Exception ::"+e);
		}
	}
	
	/**
	 * Saves the row through the manager and records the returned ID in resultInteger on the same
	 * ResultBean that is passed in. On an exception the bean comes back without a new ID.
	 */
	public ResultBean saveCarCancellation(CarCancelModel carCancelModel,ResultBean resultBeanCar,MyBookingManager myBookingManager){
		try{
			int id = myBookingManager.saveCarCancellation(carCancelModel);
			 resultBeanCar.setResultInteger(id);
		}catch(Exception e){
			TTLog.printStackTrace(0, e);
			TTLog.info(36, "[CarHelperUtil][saveCarCancellation] Exception ::"+e);
		}
		return resultBeanCar;
	}
}
