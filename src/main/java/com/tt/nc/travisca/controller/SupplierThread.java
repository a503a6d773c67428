/*
 * Loads hotel city lists from one supplier and saves them as CitiesModel rows, on a thread of its
 * own. The caller builds a SupplierThread with the service, the supplier code list, and the
 * credential name and type, then calls start(), which runs run() on a new named thread. run()
 * chooses one supplier path by checking which configured code the suppCode list contains. The
 * paths are a country call followed by a city call per country, a single city call, paged city
 * calls, a country call with the cities nested inside, or parsing a supplied XML string. Each path
 * builds its request config through prepareServiceConf, maps the replies into CitiesModel objects
 * and hands the whole list to service.saveData in one call.
 */
package com.tt.nc.travisca.controller;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.model.CitiesModel;
import com.tt.nc.travisca.services.TaviscaHotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.rest.common.util.CommonUtil;
import com.ws.interaction.beans.ServiceRequestBean;
import com.ws.interaction.beans.ServiceResponseBean;
import com.ws.interaction.factory.ServiceResolverFactory;
import com.ws.services.enums.ProductServiceEnum;
import com.ws.services.flight.config.CredentialConfigModel;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.connector.util.ParamMappingUtil;
import com.ws.services.hotel.bean.CityDetails;
import com.ws.services.hotel.bean.CountryDetails;
import com.ws.services.hotel.bean.HotelCityRequestBean;
import com.ws.services.hotel.bean.HotelCityResponseBean;
import com.ws.services.hotel.bean.HotelCountryRequestBean;
import com.ws.services.hotel.bean.HotelCountryResponseBean;
import com.ws.services.util.ProductEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.Element;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

public class SupplierThread implements Runnable {

	@Autowired
	TaviscaHotelService service;

	/**
	 * The request, response and factory fields are overwritten by every supplier call inside
	 * run(), so they only hold the latest call.
	 */
	ServiceRequestBean serviceRequestBean = null;
	ServiceResponseBean serviceResponseBean = null;
	ResourceBundle rb = null;
	String resourceFileName = "DevelopmentApplicationResources";
	ServiceResolverFactory serviceResolverFactory = null;
	String supplier = "";
	String sourceSupplier = "";
	String supplierCode = "";
	private Thread t;
	private String threadName;
	String supplierXmlFileString = "";
	/**
	 * run() searches the whole list for a matching supplier code, but only the first entry becomes
	 * supplierCode and drives the supplier filter in prepareServiceConf.
	 */
	ArrayList suppCode = new ArrayList();
	String selectedCredentialName = "";
	MessageSource messageSource;
	String selectedCredentialType = "";

	SupplierThread(TaviscaHotelService service, String name, String supplier, String sourceSupplier,
			String supplierCode, String supplierXmlFileString, ArrayList suppCode, String selectedCredentialName,
			MessageSource messageSource, String selectedCredentialType) {
		this.suppCode = suppCode;
		this.selectedCredentialName = selectedCredentialName;
		this.supplier = supplier;
		this.sourceSupplier = sourceSupplier;
		// suppCode must hold at least one entry or get(0) throws; the stored supplierCode always
		// comes from that first entry.
		this.supplierCode = suppCode.get(0).toString();
		threadName = name;
		this.service = service;
		this.supplierXmlFileString = supplierXmlFileString;
		this.messageSource = messageSource;
		this.selectedCredentialType = selectedCredentialType;
	}

	@Override
	public void run() {
		int hotelBedsFrom = 0, hotelBedsTo = 0;
		TTLog.info(25,
				("selectedCredentialType" + selectedCredentialType + "||" + "selectedCredentialName "
						+ selectedCredentialName + "||" + "suppCode " + suppCode + "||" + " Supplier " + supplier
						+ " Inner Execution Start Time :::"
						+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime())));
		rb = ResourceBundle.getBundle(resourceFileName, LocaleContextHolder.getLocale());
		HotelCountryResponseBean countryResponseBean = null;
		List<CountryDetails> countryDetailsList = null;
		HotelCountryRequestBean countryRequestBean = null;

		HotelCityResponseBean cityResponseBean = null;
		CitiesModel citiesModel = null;
		List<CitiesModel> citiesModelList = null;
		List<CityDetails> cityDetailsList = null;
		HotelCityRequestBean cityRequestBean = null;
		// The branches are tested in order and only the first one whose configured code is in
		// suppCode runs; if none match, run() only logs its start and end times.
		if (suppCode.contains(messageSource.getMessage("hotel.gdi", null, null, null))
				|| suppCode.contains(messageSource.getMessage("hotel.tho", null, null, null))) {
			countryRequestBean = new HotelCountryRequestBean();
			serviceRequestBean = new ServiceRequestBean();
			serviceRequestBean.setProductType(ProductServiceEnum.Hotel.toString());
			serviceRequestBean.setServiceName(ProductEnum.Hotel.hotelcountry.toString());
			// Credentials are read afresh from the service by credential name and narrowed to the
			// first supplier code.
			ServiceConfigModel cnfigModel = prepareServiceConf(
					CommonUtil.convertIntoJson(service.getServiceConfigCredential(selectedCredentialName).getResultList()),
					suppCode);
			if (suppCode.contains(messageSource.getMessage("hotel.gdi", null, null, null))) {
				// The currency code is read from the credential at index 8 of the first supplier,
				// so that supplier's credential list needs at least nine entries.
				countryRequestBean.setCurrencyCode(cnfigModel
						.getSupplier().get(0).getCredential().get(8).getCredentialValue());
			}
			serviceRequestBean.setServiceConfigModel(cnfigModel);
			serviceRequestBean.setRequestBean(countryRequestBean);

			serviceResolverFactory = new ServiceResolverFactory(serviceRequestBean);
			serviceResponseBean = serviceResolverFactory.getServiceResponse();
			countryResponseBean = (HotelCountryResponseBean) serviceResponseBean.getResponseBean();
			countryDetailsList = countryResponseBean.getCountryDetailsList();
			int supplierCount = 0;
			int cvCount = 0;
			// With a null or empty country list nothing is saved and the logged count stays 0.
			if (countryDetailsList != null && countryDetailsList.size() > 0) {
				citiesModelList = new ArrayList<CitiesModel>();
				for (CountryDetails countryDetails : countryDetailsList) {
					String countryCode = countryDetails.getCountryCode();
					String countryName = countryDetails.getCountryName();
					cityRequestBean = new HotelCityRequestBean();
					cityRequestBean.setCountryCode(countryCode);

					serviceRequestBean = new ServiceRequestBean();
					serviceRequestBean.setServiceName(ProductEnum.Hotel.hotelcity.toString());
					// Credentials are reloaded for every country, so N countries cost N+1
					// credential lookups and N+1 supplier calls in all.
					ServiceConfigModel configModel = prepareServiceConf(
							CommonUtil.convertIntoJson(
									service.getServiceConfigCredential(selectedCredentialName).getResultList()),
							suppCode);
					if (suppCode.contains(messageSource.getMessage("hotel.gdi", null, null, null))) {
						// The city request takes its currency from cnfigModel, the config built
						// for the country call, not from configModel.
						cityRequestBean.setCurrencyCode(cnfigModel
								.getSupplier().get(0).getCredential().get(8).getCredentialValue());
					}
					serviceRequestBean.setServiceConfigModel(configModel);

					serviceRequestBean.setRequestBean(cityRequestBean);

					serviceResolverFactory = new ServiceResolverFactory(serviceRequestBean);
					serviceResponseBean = serviceResolverFactory.getServiceResponse();

					cityResponseBean = (HotelCityResponseBean) serviceResponseBean.getResponseBean();
					cityDetailsList = cityResponseBean.getCityDetailsList();
					if (cityDetailsList != null) {
						// supplierCount adds every returned city, so two countries with 40 and 60
						// cities log 100.
						supplierCount = supplierCount + cityDetailsList.size();
						if (cityDetailsList.size() > 0) {
							for (CityDetails cityDetails : cityDetailsList) {
								citiesModel = new CitiesModel();
								citiesModel.setCommonName(cityDetails.getCityName());
								citiesModel.setCityCode(cityDetails.getCityCode());
								citiesModel.setCityName(cityDetails.getCityName());
								// A null or empty country name falls back to the country code; for
								// example code "FR" with name "" stores "FR" as the name.
								citiesModel.setCountryName(countryName != null && !countryName.equalsIgnoreCase("")
										? countryName : countryCode);
								citiesModel.setCountryCode(countryCode);
								citiesModel.setSupplierName(sourceSupplier);
								citiesModel.setSupplierCode(supplierCode);
								citiesModel.setCreatedBy(0);
								citiesModel.setLastUpdatedBy(0);
								citiesModel.setCreationTime(new Date());
								citiesModel.setLastModifyTime(new Date());
								citiesModel.setRegionName("");
								citiesModel.setCredentialType(selectedCredentialType);
								if (citiesModel != null) {
									citiesModelList.add(citiesModel);
								}
							}

						}

					}

				}
				// All countries' cities go to saveData in one call after the last country; if any
				// call in the loop throws, run() ends before this and none of them are saved.
				cvCount = service.saveData(citiesModelList);

			}
			TTLog.info(25, "Supplier : " + supplier + " No of records : " + supplierCount);

		} else if (suppCode.contains(messageSource.getMessage("hotel.loh", null, null, null))
				|| suppCode.contains(messageSource.getMessage("hotel.dotw", null, null, null))) {
			int cvCount = 0;
			int supplierCount = 0;
			// This path makes a single city call with an empty request bean and no country call.
			cityRequestBean = new HotelCityRequestBean();

			serviceRequestBean = new ServiceRequestBean();
			serviceRequestBean.setServiceName(ProductEnum.Hotel.hotelcity.toString());
			ServiceConfigModel configModel = prepareServiceConf(
					CommonUtil
							.convertIntoJson(service.getServiceConfigCredential(selectedCredentialName).getResultList()),
					suppCode);

			serviceRequestBean.setServiceConfigModel(configModel);

			serviceRequestBean.setRequestBean(cityRequestBean);

			serviceResolverFactory = new ServiceResolverFactory(serviceRequestBean);
			serviceResponseBean = serviceResolverFactory.getServiceResponse();

			cityResponseBean = (HotelCityResponseBean) serviceResponseBean.getResponseBean();
			cityDetailsList = cityResponseBean.getCityDetailsList();
			if (cityDetailsList != null) {
				// The count is just the list size, since this path makes only one call.
				supplierCount = cityDetailsList.size();
				citiesModelList = new ArrayList<CitiesModel>();
				if (cityDetailsList.size() > 0) {
					for (CityDetails cityDetails : cityDetailsList) {
						citiesModel = new CitiesModel();
						citiesModel.setCommonName(cityDetails.getCityName());

						// The city code falls back to the city id when null or empty; the country
						// name likewise falls back to the country id, and the country code is
						// always the id.
						citiesModel.setCityCode(cityDetails.getCityCode() != null
								&& !cityDetails.getCityCode().equalsIgnoreCase("") ? cityDetails.getCityCode()
										: cityDetails.getCityId());
						citiesModel.setCityName(cityDetails.getCityName());
						citiesModel.setCountryName(
								cityDetails.getCountryName() != null && !cityDetails.getCountryName().equalsIgnoreCase("")
										? cityDetails.getCountryName() : cityDetails.getCountryId());
						citiesModel.setCountryCode(cityDetails.getCountryId());
						citiesModel.setSupplierName(sourceSupplier);
						citiesModel.setSupplierCode(supplierCode);
						citiesModel.setCreatedBy(0);
						citiesModel.setLastUpdatedBy(0);
						citiesModel.setCreationTime(new Date());
						citiesModel.setLastModifyTime(new Date());
						// A null or empty region name is stored as an empty string.
						citiesModel.setRegionName(
								cityDetails.getRegionName() != null && !cityDetails.getRegionName().equalsIgnoreCase("")
										? cityDetails.getRegionName() : "");
						citiesModel.setCredentialType(selectedCredentialType);
						citiesModelList.add(citiesModel);
					}

				}
				// saveData runs whenever the reply list is non-null, even if it is empty; a null
				// list skips saving.
				cvCount = service.saveData(citiesModelList);

			}

			TTLog.info(25, " Supplier : " + supplier + " No of records  : " + supplierCount);

		} else if (suppCode.contains(messageSource.getMessage("hotel.hotelBeds", null, null, null))) {
			int supplierCount = 0;
			// From and to bound the window sent as credentials: 1 to 1000 first, then 1001 to
			// 2000, moving by 1000 each pass.
			hotelBedsFrom = 1;
			hotelBedsTo = 1000;

			int cvCount = 0;
			citiesModelList = new ArrayList<CitiesModel>();

			int fetchedCount = 0;
			// Requests pages of 1000 cities and keeps going only while every page so far came back full
			for (int i = 0; i == fetchedCount; i = i + 1000) {
				cityRequestBean = new HotelCityRequestBean();
				serviceRequestBean = new ServiceRequestBean();
				serviceRequestBean.setServiceName(ProductEnum.Hotel.hotelcity.toString());
				ServiceConfigModel configModel = prepareServiceConf(
						CommonUtil.convertIntoJson(
								service.getServiceConfigCredential(selectedCredentialName).getResultList()),
						suppCode);
				CredentialConfigModel credentialsC = new CredentialConfigModel();
				credentialsC = new CredentialConfigModel();
				credentialsC.setCredentialName("HotelBedsFrom");
				credentialsC.setCredentialValue(String.valueOf(hotelBedsFrom));
				// Both window values are appended to the first supplier's credentials of a freshly
				// built config, so they never pile up across pages.
				configModel.getSupplier().get(0).getCredential().add(credentialsC);

				credentialsC = new CredentialConfigModel();
				credentialsC.setCredentialName("HotelBedsTo");
				credentialsC.setCredentialValue(String.valueOf(hotelBedsTo));
				configModel.getSupplier().get(0).getCredential().add(credentialsC);

				serviceRequestBean.setServiceConfigModel(configModel);

				serviceRequestBean.setRequestBean(cityRequestBean);

				serviceResolverFactory = new ServiceResolverFactory(serviceRequestBean);
				serviceResponseBean = serviceResolverFactory.getServiceResponse();

				cityResponseBean = (HotelCityResponseBean) serviceResponseBean.getResponseBean();
				cityDetailsList = cityResponseBean.getCityDetailsList();
				if (cityDetailsList != null) {
					TTLog.info(25, " Supplier : " + supplier + " No of records out of 1000: " + cityDetailsList.size());
					// fetchedCount counts every returned entry, including null and unnamed ones
					// skipped below; a null list adds nothing, so the loop stops after that page.
					fetchedCount = fetchedCount + cityDetailsList.size();
					if (cityDetailsList.size() > 0) {
						for (CityDetails cityDetails : cityDetailsList) {
							// Entries that are null or have no city name are skipped and never
							// saved.
							if (cityDetails == null || cityDetails.getCityName() == null) {
								continue;
							}
							// Only cities with a name are counted here. The paging loop runs again
							// only while the number of entries fetched, named or not, equals the
							// next multiple of 1000. For example, a full first page gives 1000 and
							// paging goes on, but a second page of 750 gives 1750, not 2000, so it
							// stops.
							supplierCount++;
							citiesModel = new CitiesModel();
							citiesModel.setCommonName(cityDetails.getCityName());

							citiesModel.setCityCode(cityDetails.getCityCode() != null
									&& !cityDetails.getCityCode().equalsIgnoreCase("") ? cityDetails.getCityCode()
											: cityDetails.getCityId());
							citiesModel.setCityName(cityDetails.getCityName());
							citiesModel.setCountryName(
									cityDetails.getCountryName() != null && !cityDetails.getCountryName().equalsIgnoreCase("")
											? cityDetails.getCountryName() : cityDetails.getCountryId());
							citiesModel.setCountryCode(cityDetails.getCountryId());
							citiesModel.setSupplierName(sourceSupplier);
							citiesModel.setSupplierCode(supplierCode);
							citiesModel.setCreatedBy(0);
							citiesModel.setLastUpdatedBy(0);
							citiesModel.setCreationTime(new Date());
							citiesModel.setLastModifyTime(new Date());
							// Unlike the single-call path, the region name is copied as is and may
							// be null.
							citiesModel.setRegionName(cityDetails.getRegionName());
							citiesModel.setCredentialType(selectedCredentialType);
							citiesModelList.add(citiesModel);
						}

					}

				}
				// The window moves after each page whether it was full or not; the loop test then
				// decides if another page is fetched.
				hotelBedsFrom = hotelBedsFrom + 1000;
				hotelBedsTo = hotelBedsTo + 1000;
			}

			// Cities from all pages are saved in one call after paging ends, even when the list is
			// empty.
			cvCount = service.saveData(citiesModelList);
			TTLog.info(25, "Supplier : " + supplier + " No of records : " + supplierCount);

		} else if (suppCode.contains(messageSource.getMessage("hotel.travco", null, null, null))) {
			int supplierCount = 0;
			countryRequestBean = new HotelCountryRequestBean();
			serviceRequestBean = new ServiceRequestBean();
			serviceRequestBean.setProductType(ProductServiceEnum.Hotel.toString());
			serviceRequestBean.setServiceName(ProductEnum.Hotel.hotelcountry.toString());
			ServiceConfigModel configModel = prepareServiceConf(
					CommonUtil
							.convertIntoJson(service.getServiceConfigCredential(selectedCredentialName).getResultList()),
					suppCode);
			serviceRequestBean.setServiceConfigModel(configModel);
			serviceRequestBean.setRequestBean(countryRequestBean);

			serviceResolverFactory = new ServiceResolverFactory(serviceRequestBean);
			serviceResponseBean = serviceResolverFactory.getServiceResponse();
			countryResponseBean = (HotelCountryResponseBean) serviceResponseBean.getResponseBean();
			countryDetailsList = countryResponseBean.getCountryDetailsList();
			int cvCount = 0;
			if (countryDetailsList != null && countryDetailsList.size() > 0) {
				citiesModelList = new ArrayList<CitiesModel>();
				for (CountryDetails countryDetails : countryDetailsList) {
					String countryCode = countryDetails.getCountryCode();
					String countryName = countryDetails.getCountryName();
					// Cities come nested in each country of the single country reply, so no
					// per-country city call is made.
					cityDetailsList = countryDetails.getCityDetailsList();
					if (cityDetailsList != null) {
						// The count adds every nested city, so countries with 5 and 7 cities log
						// 12.
						supplierCount = supplierCount + cityDetailsList.size();
						if (cityDetailsList.size() > 0) {
							for (CityDetails cityDetails : cityDetailsList) {
								citiesModel = new CitiesModel();
								citiesModel.setCommonName(cityDetails.getCityName());
								citiesModel.setCityCode(cityDetails.getCityCode());
								citiesModel.setCityName(cityDetails.getCityName());
								citiesModel.setCountryName(countryName != null && !countryName.equalsIgnoreCase("")
										? countryName : countryCode);
								citiesModel.setCountryCode(countryCode);
								citiesModel.setSupplierName(sourceSupplier);
								citiesModel.setSupplierCode(supplierCode);
								citiesModel.setCreatedBy(0);
								citiesModel.setLastUpdatedBy(0);
								citiesModel.setCreationTime(new Date());
								citiesModel.setLastModifyTime(new Date());
								citiesModel.setRegionName("");
								citiesModel.setCredentialType(selectedCredentialType);
								if (citiesModel != null) {
									citiesModelList.add(citiesModel);
								}
							}

						}

					}

				}
				cvCount = service.saveData(citiesModelList);

			}
			TTLog.info(25, "Supplier : " + supplier + " No of records : " + supplierCount);

		} else if (suppCode.contains(messageSource.getMessage("hotel.miki", null, null, null))) {
			// The city data comes from the supplierXmlFileString passed to the constructor, not
			// from a supplier call.
			Document document1 = ParamMappingUtil.parseXML(supplierXmlFileString);
			Element rootEle = document1.getRootElement();
			// countries and country are matched in the root element's namespace, while cities,
			// city and the text children are matched with no namespace.
			Element countries = rootEle.getChild("countries", rootEle.getNamespace());
			Element countryListElement = null;
			List<Element> countryList = null;
			int cvCount = 0;
			int supplierCount = 0;
			if (countries != null) {
				countryList = countries.getChildren("country", rootEle.getNamespace());
				if (countryList != null && countryList.size() > 0) {
					citiesModelList = new ArrayList<CitiesModel>();
					for (int i = 0; i < countryList.size(); i++) {

						countryListElement = countryList.get(i);
						if (countryListElement != null) {
							Element cities = countryListElement.getChild("cities");

							if (cities != null) {
								List<Element> cityList = cities.getChildren("city");

								if (cityList != null) {
									supplierCount = supplierCount + cityList.size();
									for (int j = 0; j < cityList.size(); j++) {

										Element cityListElement = cityList.get(j);

										citiesModel = new CitiesModel();
										// getChildText gives null for a missing child, so an
										// absent cityName or cityNumber is stored as null; the
										// city number serves as the city code.
										citiesModel.setCommonName(cityListElement.getChildText("cityName"));
										citiesModel.setCityCode(cityListElement.getChildText("cityNumber"));
										citiesModel.setCityName(cityListElement.getChildText("cityName"));
										citiesModel.setCountryName(countryListElement.getChildText("countryName"));
										citiesModel.setCountryCode(countryListElement.getChildText("countryCode"));
										citiesModel.setSupplierName(sourceSupplier);
										citiesModel.setSupplierCode(supplierCode);
										citiesModel.setCreatedBy(0);
										citiesModel.setLastUpdatedBy(0);
										citiesModel.setCreationTime(new Date());
										citiesModel.setLastModifyTime(new Date());
										citiesModel.setRegionName("");
										citiesModel.setCredentialType(selectedCredentialType);
										citiesModelList.add(citiesModel);

									}

								}

							}
						}

					}
					// saveData runs whenever at least one country element exists, even if no city
					// was found.
					cvCount = service.saveData(citiesModelList);

				}

			}

			TTLog.info(25, " Supplier : " + supplier + " No of records : " + supplierCount);

		}

		// The end time is logged on every path, including when no branch matched, unless an
		// exception ended run() earlier.
		TTLog.info(25, ("Supplier " + supplier + " Inner Execution End Time :::"
				+ new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime())));

	}

	/**
	 * Creates and starts the thread only on the first call; later calls do nothing, so start()
	 * runs run() at most once.
	 */
	public void start() {
		if (t == null) {
			t = new Thread(this, threadName);
			t.start();
		}
	}

	/**
	 * Parses the credential JSON array and takes the first object whose productName is hotel in
	 * any case. From its supplier array it drops every entry whose supplierName differs, ignoring
	 * case, from the first suppCode entry. It converts the result into a ServiceConfigModel.
	 * Returns null when no hotel product exists or when any exception is caught and logged.
	 */
	public static ServiceConfigModel prepareServiceConf(String suppProductJson, ArrayList suppCode) {
		TTLog.info(25, "All supplier Credential Json received, length ==="
				+ (suppProductJson != null ? suppProductJson.length() : 0));
		String suppName = "";
		ResourceBundle rb = null;
		rb = ResourceBundle.getBundle("DevelopmentApplicationResources", LocaleContextHolder.getLocale());

		ServiceConfigModel serviceConfigModel = null;
		try {

			HotelHelperUtil hotelUtil = new HotelHelperUtil();

			JSONArray jsonArray1 = new JSONArray(suppProductJson);

			for (int i = 0; i < jsonArray1.length(); i++) {

				JSONObject obj = jsonArray1.getJSONObject(i);
				String product = obj.getString("productName");
				if (product != null && product.equalsIgnoreCase("hotel")) {

					// Reparsing the hotel object gives a separate copy, so removals below leave
					// jsonArray1 unchanged.
					JSONObject suppJsonObject = new JSONObject(obj.toString());

					if (!suppJsonObject.isNull("supplier")) {

						JSONArray suppArray = suppJsonObject.getJSONArray("supplier");

						for (int suppIndex = 0; suppIndex < suppArray.length(); suppIndex++) {

							JSONObject jsonObj = suppArray.getJSONObject(suppIndex);

							String suppCode1 = suppCode.get(0).toString();

							suppName = suppCode1;
							// getString throws when supplierName is missing, which sends control
							// to the catch and makes the method return null.
							if (!jsonObj.getString("supplierName").equalsIgnoreCase(suppName)) {
								suppArray.remove(suppIndex);
								// Stepping the index back re-checks the slot the removal shifted
								// into; for example, filtering [A, B, A] for A removes B at index
								// 1, then re-checks index 1 and keeps the second A.
								suppIndex = suppIndex - 1;
								continue;
							}
						}

						TTLog.info(25, suppName + " credential json entries ===" + suppArray.length());

					}
					serviceConfigModel = (ServiceConfigModel) hotelUtil.convertJSONIntoObject(suppJsonObject.toString(),
							ServiceConfigModel.class);

					// Only the first hotel product is used; any later ones in the array are
					// ignored.
					return serviceConfigModel;
				}
			}

			return serviceConfigModel;
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "Exception::::prepareServiceConf::::cause===== " + e);
		}

		return serviceConfigModel;
	}

}
