/*
 * Downloads the active car rental locations of one supplier, then refreshes both the stored
 * locations and a Redis cache entry with them. run reads the car credential configuration through
 * AdminRentalCarsService and narrows it to this supplier with prepareServiceConf. It then loads
 * the credentials into the shared carBookingCredentials map via populateAllCredentials, sends an
 * ActiveLocationsRQ over HTTPS and writes the request and response to log files. parseXML decides
 * whether the response is usable, and only on "success" is it converted, filtered into
 * CarActiveLocationModel rows, persisted and cached.
 */
package com.tt.nc.adminRentalCars;

import com.tt.nc.adminRentalCars.services.AdminRentalCarsService;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.controller.car.XMLConverter;
import com.tt.ts.mybooking.dao.MyBookingDaoImpl;
import com.tt.ts.mybooking.model.ActiveLocation;
import com.tt.ts.mybooking.model.ActiveLocationsRS;
import com.tt.ts.mybooking.model.CarActiveLocationModel;
import com.tt.ts.mybooking.model.City;
import com.tt.ts.mybooking.model.Country;
import com.tt.ts.mybooking.model.Location;
import com.tt.ts.rest.common.RedisService;
import com.tt.ts.rest.common.util.CommonUtil;
import com.tt.ts.rest.common.util.RedisCacheUtil;
import com.ws.client.RESTCommunicator;
import com.ws.interaction.beans.ServiceRequestBean;
import com.ws.interaction.beans.ServiceResponseBean;
import com.ws.interaction.factory.ServiceResolverFactory;
import com.ws.services.carbooking.bean.CarBookingRequestBean;
import com.ws.services.flight.config.CredentialConfigModel;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.config.SupplierConfigModal;
import com.ws.services.util.CallLog;
import com.ws.services.util.CarUtil;

import java.io.Reader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.context.MessageSource;

public class SupplierAdminRentalCarsThread extends GenericDAOImpl {

	String logStr = "[" + SupplierAdminRentalCarsThread.class.getSimpleName() + "]";

	XMLConverter converter;
	AdminRentalCarsService rentalCarsService;

	/**
	 * populateAllCredentials fills this map from credential name to value, and a duplicate name
	 * keeps the last value. run reads the username and password keys from it and passes the whole
	 * map to RESTCommunicator.
	 */
	private Map<String, String> carBookingCredentials = new HashMap<String, String>();
	ServiceRequestBean serviceRequestBean = null;
	ServiceResponseBean serviceResponseBean = null;
	ServiceResolverFactory serviceResolverFactory = null;
	String supplier = "";
	String sourceSupplier="";
	String supplierCode="";
	private Thread t;
	private String threadName;
	String supplierXmlFileString = "";
	String selectedCarCredentialName = "";
	String name = "";
	/**
	 * run overwrites this with the id of the last supplier entry left by prepareServiceConf and
	 * copies it into every saved location row.
	 */
	String supplierId = "";
	MessageSource messageSource;
	UserSessionBean userSessionBean;
	private String selectedCarCredentialType = "";
	RedisService redisService;

	final static String PROD_NAME = "Cars";

	/**
	 * Only stores the arguments; threadName and name both take the name argument, and nothing is
	 * fetched until run is called.
	 */
	SupplierAdminRentalCarsThread(AdminRentalCarsService rentalCarsService, String name, String supplier, String sourceSupplier, String supplierCode,
			String xmlStr, String selectedCarCredentialName, MessageSource messageSource, XMLConverter converter,
			String selectedCarCredentialType, UserSessionBean userSessionBean, RedisService redisService) {

		this.supplier = supplier;
		this.sourceSupplier=sourceSupplier;
		this.supplierCode=supplierCode;
		this.threadName = name;
		this.name = name;
		this.rentalCarsService = rentalCarsService;
		this.supplierXmlFileString = xmlStr;
		this.selectedCarCredentialName = selectedCarCredentialName;
		this.selectedCarCredentialType = selectedCarCredentialType;
		this.messageSource = messageSource;
		this.converter = converter;
		this.userSessionBean = userSessionBean;
		this.redisService = redisService;
	}

	/**
	 * Returns "success" after the locations are saved and cached, and the parsed error message or
	 * "failed" when the response is rejected. It returns "failed" on any exception, and an empty
	 * string when supplier is not the one name handled here.
	 */
	public String run() {
		TTLog.info(35, "selectedActCredentialName=" + selectedCarCredentialName + "Supplier "
				+ supplier + " Inner Execution Start Time :::"
				+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));

		CarActiveLocationModel carModel = null;
		Boolean isSearchKeyFound = false;
		ResultBean resultBean = null;
		long startingTime = 0;
		long endingTime = 0;
		long totalTime = 0;
		long totalTimeInMillis = 0;
		// startTime is taken once here, so the seconds figures logged below count from the start
		// of run, while the millisecond figures use startingTime around each cache call.
		Long startTime = System.currentTimeMillis();
		String validateResponseXml="";
		String carSearchKey = "Active_Location_Search_Key";
		try {
			CarBookingRequestBean carBookingRequestBean = null;
			MyBookingDaoImpl dao;
			if (supplier.equalsIgnoreCase("RentalCars")) {

				carBookingRequestBean = new CarBookingRequestBean();
				// The service result list is serialized to JSON and read again so
				// prepareServiceConf can drop other suppliers. A null result from it makes the
				// next calls throw, and run then returns "failed".
				ServiceConfigModel configModel = this.prepareServiceConf(
						CommonUtil.convertIntoJson(rentalCarsService
								.getServiceConfigCredential(selectedCarCredentialName).getResultList()),
						supplier);
				carBookingRequestBean.setServiceConfigModel(configModel);
				String responseXML = "";
				List<SupplierConfigModal> supplierConfigModal = carBookingRequestBean.getServiceConfigModel()
						.getSupplier();
				
				// When several supplier entries survive filtering, supplierId ends up as the id of
				// the last one.
				if(!configModel.getSupplier().isEmpty()) {
					for (SupplierConfigModal cc : configModel.getSupplier()) {
						supplierId=String.valueOf(cc.getSupplierId());
					}
				}

				// Only the first supplier entry's credentials are loaded; an empty supplier list
				// throws here and ends in "failed".
				populateAllCredentials(supplierConfigModal.get(0));

				String reqXMLFileName = "ActiveLocationReq_" + userSessionBean.getAgentId() + "_"
						+ CarUtil.getCurrentTimeStamp() + ".xml";
				// The request carries only the credentials. If populateAllCredentials found no
				// username or password key, string concatenation inserts the text null in its
				// place.
				String searchRequestXML = "<ActiveLocationsRQ version=\"1.1\" cor=\"GB\"><Credentials username=\""
						+ carBookingCredentials.get("username") + "\" password=\""
						+ carBookingCredentials.get("password") + "\" remoteIp=\"203.0.113.6\" /></ActiveLocationsRQ>";

				CallLog.createXmlFiles(searchRequestXML, PROD_NAME, "ActiveLocation", reqXMLFileName);
				carBookingCredentials.put("CarBookingRequestUrl",
						carBookingCredentials.get("CarBookingRequestUrl"));
				RESTCommunicator restCommunicator = new RESTCommunicator();
				// RESTCommunicator receives the whole credential map, including its
				// CarBookingRequestUrl entry, along with the request body.
				responseXML = restCommunicator.httpsReqForCarBooking(carBookingCredentials, searchRequestXML);

				String respXMLFileName = "ActiveLocationResp_" + userSessionBean.getAgentId() + "_"
						+ CarUtil.getCurrentTimeStamp() + ".xml";
				CallLog.createXmlFiles(responseXML, PROD_NAME, "ActiveLocation", respXMLFileName);

				if (respXMLFileName != null && respXMLFileName != "") {
					validateResponseXml = parseXML(responseXML);
				}
				
				if (validateResponseXml != null && validateResponseXml != ""
						&& validateResponseXml.equals("success")) {

					ActiveLocationsRS activeLocResp = (ActiveLocationsRS) this.converter
							.convertFromXMLToObject(responseXML);
					// The raw response is no longer needed once converted, so its reference is
					// dropped before the location loops build the model list.
					responseXML = null;
					dao = new MyBookingDaoImpl();
					List<CarActiveLocationModel> carListModel = new ArrayList<CarActiveLocationModel>();
					int i = 0;
					// Only the first Country of each ActiveLocation is read. A location row is
					// kept only when the country, city and location names and the location id are
					// all non-empty and the id is not "0".
					for (ActiveLocation activeLocations : activeLocResp.getActiveLocation()) {
						Country country = activeLocations.getCountry().get(0);
						for (City cityList : country.getCity()) {
							for (Location locationList : cityList.getLocation()) {
								if (country.getName() != null && !country.getName().equals("")
										&& cityList.getName() != null && !cityList.getName().equals("")
										&& locationList.getName() != null && !locationList.getName().equals("")
										&& locationList.getId() != null && !locationList.getId().equals("")
										&& !locationList.getId().equals("0")) {

									carModel = new CarActiveLocationModel();
									carModel.setCountryName(country.getName());
									carModel.setCityName(cityList.getName());
									carModel.setLocName(locationList.getName());
									carModel.setLocId(locationList.getId());
									carModel.setLocType(locationList.getType());
									carModel.setCountryId(country.getId());
									carModel.setCityId(cityList.getId());
									carModel.setCreationTime(new Date());
									carModel.setCreatedBy(userSessionBean.getUserId());
									carModel.setLastUpdatedBy(userSessionBean.getUserId());
									carModel.setLastModifTime(new Date());
									carModel.setSupplierName(supplier);
									carModel.setCredentialType(selectedCarCredentialType);
									carModel.setSupplierId(supplierId);
									carListModel.add(carModel);
								}
							}
						}
						i++;
					}
					// The dao delete runs before the new list is written through the inherited
					// persistModelData.
					dao.deleteCarActiveLocations();
					this.persistModelData(carListModel);

					// A missing or errored cache lookup leaves isSearchKeyFound false, so the list
					// is just written.
					resultBean = RedisCacheUtil.isSearchKeyInCacheCar(carSearchKey, redisService);
					if (resultBean != null && !resultBean.isError()) {
						isSearchKeyFound = resultBean.getResultBoolean();
					}

					// When the key exists it is flushed before the new list is set under the same
					// key; either branch ends with the list cached under
					// Active_Location_Search_Key.
					if (isSearchKeyFound) {
						TTLog.info(35, "isActiveLocationKeyFound:::" + isSearchKeyFound);
						startingTime = System.currentTimeMillis();
						RedisCacheUtil.flushCarRedisCacheWithKey(redisService, carSearchKey);
						endingTime = System.currentTimeMillis();
						totalTime = (endingTime - startTime) / 1000;
						totalTimeInMillis = endingTime - startingTime;
						TTLog.info(35, "TOTAL TIME TO FLUSH CACHE ::: " + totalTime
								+ " SECONDS || TIME(millisecs)::" + totalTimeInMillis + " milliseconds");
						startingTime = System.currentTimeMillis();
						RedisCacheUtil.setResponseInCacheCar(carSearchKey, carListModel, redisService);
						endingTime = System.currentTimeMillis();
						totalTime = (endingTime - startTime) / 1000;
						totalTimeInMillis = endingTime - startingTime;
						TTLog.info(35,
								"TOTAL TIME TO SET ACTIVE LOCATION OBJECT IN CACHE ::: " + totalTime
										+ " SECONDS || TIME(millisecs)::" + totalTimeInMillis + " milliseconds");
						return validateResponseXml;
					} else if (!isSearchKeyFound) {
						TTLog.info(35, "isActiveLocationKeyFound:::" + isSearchKeyFound);
						startingTime = System.currentTimeMillis();
						RedisCacheUtil.setResponseInCacheCar(carSearchKey, carListModel, redisService);
						endingTime = System.currentTimeMillis();
						totalTime = (endingTime - startTime) / 1000;
						totalTimeInMillis = endingTime - startingTime;
						TTLog.info(35,
								"TOTAL TIME TO SET ACTIVE LOCATION OBJECT IN CACHE ::: " + totalTime
										+ " SECONDS || TIME(millisecs)::" + totalTimeInMillis + " milliseconds");
					}
				}

			}
		} catch (Exception e) {
			// carModel is still null when the failure happens before any location is read
			if (carModel != null) {
				TTLog.info(35, "countryName=" + carModel.getCountryName() + "cityName="
						+ carModel.getCityName() + "locationId=" + carModel.getLocId() + "locationName="
						+ carModel.getLocName() + "locationType=" + carModel.getLocType() + "countryId="
						+ carModel.getCountryId() + "cityId=" + carModel.getCityId());
			}
			e.printStackTrace();
			return "failed";
		}
		return validateResponseXml;
	}

	/**
	 * Picks the first JSON entry whose productName is Car, ignoring case, keeps only the supplier
	 * entries named suppName, and converts that entry into a ServiceConfigModel. Returns null when
	 * no entry matches or when a required key is missing or malformed, since the JSON exception is
	 * caught here.
	 */
	public static ServiceConfigModel prepareServiceConf(String suppProductJson, String suppName) {
		ServiceConfigModel serviceConfigModel = null;
		try {
			HotelHelperUtil hotelUtil = new HotelHelperUtil();
			JSONArray jsonArray1 = new JSONArray(suppProductJson);
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject obj = jsonArray1.getJSONObject(i);
				String product = obj.getString("productName");
				if (product != null && product.equalsIgnoreCase("Car")) {
					JSONObject suppJsonObject = new JSONObject(obj.toString());
					if (!suppJsonObject.isNull("supplier")) {
						JSONArray suppArray = suppJsonObject.getJSONArray("supplier");
						for (int j = 0; j < suppArray.length(); j++) {
							JSONObject jsonObj = suppArray.getJSONObject(j);
							jsonObj.getString("supplierName");
							// Removing an entry shifts later entries left, so j is stepped back to
							// check the same index again. For suppliers [A, B, A] and suppName A,
							// B is removed at j=1 and j comes back to 1, where the second A now
							// sits, giving [A, A].
							if (!jsonObj.getString("supplierName").equalsIgnoreCase(suppName)) {
								suppArray.remove(j);
								j--;
							}
						}
						TTLog.info(35, suppName + " supplier entries ===" + suppArray.length());
					}
					serviceConfigModel = (ServiceConfigModel) hotelUtil.convertJSONIntoObject(suppJsonObject.toString(),
							ServiceConfigModel.class);
					return serviceConfigModel;
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(35, e);
			TTLog.error(35, "Exception::::prepareServiceConf::::cause===== " + e);
		}
		return serviceConfigModel;
	}

	/**
	 * Adds every credential of the given supplier to the shared map, keyed by credential name. The
	 * map is never cleared, so values from an earlier call stay unless a name repeats.
	 */
	public void populateAllCredentials(SupplierConfigModal supplierConfigModal) {
		List<CredentialConfigModel> credentialsL = supplierConfigModal.getCredential();
		TTLog.info(35, "CarBooking credentialsL size: = " + credentialsL.size());
		CredentialConfigModel credModel = null;
		for (int i = 0; i < credentialsL.size(); i++) {
			credModel = credentialsL.get(i);
			TTLog.info(35, "i = " + i + "||" + credModel.getCredentialName());
			carBookingCredentials.put(credModel.getCredentialName(), credModel.getCredentialValue());
		}
		TTLog.info(35, "CarBooking credentials:" + carBookingCredentials.keySet());
	}

	/**
	 * Returns "success" only for a well-formed response whose root is not DefaultRS and has no
	 * Error child. An Error child yields its Message text, which is null when Message is absent. A
	 * DefaultRS root without Error, or any parse failure, leaves the result as "failed".
	 */
	public String parseXML(String stringToCovertDoc) {
		String errorMsg = "failed";
		SAXBuilder builder = new SAXBuilder();
		Document document = null;
		try {
			// do not resolve external entities or DTDs from the supplier response
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Reader reader = new StringReader(stringToCovertDoc);
			document = builder.build(reader);
			Element rootEle = document.getRootElement();
			if (rootEle.getName().equals("DefaultRS")) {
				if (rootEle.getChild("Error") != null) {
					errorMsg = rootEle.getChild("Error").getChildText("Message");
				}
			} else {
				if (rootEle.getChild("Error") != null) {
					errorMsg = rootEle.getChild("Error").getChildText("Message");
				} else {
					errorMsg = "success";
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(35, e);
		}
		return errorMsg;
	}

}
