/*
 * Turns hotel recommendation records from the managers into ResultBean responses or model lists
 * for callers. Save and update stamp audit, site and approval fields from the user session before
 * handing the model to HotelRecommendationManager. Reads convert the managers' Object[] rows into
 * HotelRecommendationModel, HotelMasterModel or HotelPopularDestinationModel instances, with a
 * second lookup per record for hotel, city and country names. Single records are loaded through
 * GeoLocationManager's generic fetch by id. Approval in either update path can be followed by a
 * Redis cache flush whose host and port come from the ApplicationResources bundle. Exceptions are
 * caught inside each method and reported through ResultBean flags and localized messages, or
 * through an empty or partial list or zero count, rather than thrown.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.util.UploadDataUtil;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelRecommendationManager;
import com.tt.ts.hotel.manager.HotelRoomTypeManager;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.hotel.model.HotelRecommendationModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("hotelRecommendationService")
public class HotelRecommendationService {

	/**
	 * Supplies recommendation persistence, the row queries for listings, counts and cities, and
	 * the hotel lists returned by the fetch methods.
	 */
	@Autowired
	private HotelRecommendationManager hotelRecommendationManager;

	/**
	 * Used only to resolve a hotel's name by id after recommendation rows are loaded.
	 */
	@Autowired
	private HotelRoomTypeManager hotelRoomTypeManager;
	
	/**
	 * Provides the generic load-by-primary-key used to read a single recommendation entity.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Base name of the resource bundle looked up under the current Spring locale to turn error
	 * codes into messages.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@SuppressWarnings({ "deprecation" })
	public ResultBean saveHotelRecommendation(HotelRecommendationModel recommendationModel,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// New records start with approval status 0 and status 0, with creator and last updater
			// both set to the session user. The approval user comes from the session's approval id
			// unless the user type is 1, in which case it is 0.
			if (recommendationModel != null && userSessionBean != null) {
				recommendationModel.setCreationTime(new Date());
				recommendationModel.setLastModTime(new Date());
				recommendationModel.setSiteId(userSessionBean.getSiteId());
				recommendationModel.setCreatedBy(userSessionBean.getUserId());
				recommendationModel.setLastUpdatedBy(userSessionBean.getUserId());
				recommendationModel.setApprovalUserId(userSessionBean.getUserType().intValue() != 1
						? userSessionBean.getApprovalId().intValue() : 0);
				recommendationModel.setApprovalStatus(0);
				recommendationModel.setStatus(0);
			}
			// The manager returns the generated id, and only a positive value marks the result as
			// not in error.
			int roomTypeId = hotelRecommendationManager.saveHotelRecommendation(recommendationModel);
			if (roomTypeId > 0) {
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}

	public ResultBean getHotelRecommendation(HotelRecommendationModel recommendationModel) {
		ResultBean resultBean = new ResultBean();
		List<HotelRecommendationModel> recommendationList = new ArrayList<HotelRecommendationModel>();
		List<Object> objectList = null;
		try {
			// Each row is an Object[] in fixed column order: 0 id, 1 name, 2 hotel id, 3
			// description, 4 status, 5 rating, 6 last modified time, 7 approval user id, 8
			// approval status, 9 approval date, 10 remarks, 11 approved by. Numeric columns go
			// through String.valueOf and Integer.parseInt, so integral values parse whatever their
			// boxed type. A null column leaves that model field unset, and the two date columns
			// must already be Date instances for the casts.
			objectList = hotelRecommendationManager.getHotelRecommendation(recommendationModel);
			if (objectList != null && !objectList.isEmpty()) {
				for (Iterator<Object> iterator = objectList.iterator(); iterator.hasNext();) {
					Object[] o = (Object[]) iterator.next();
							HotelRecommendationModel model = new HotelRecommendationModel();
							if (o[0]!= null) {
								model.setHotelRecommendationId(Integer.parseInt(String.valueOf(o[0])));
							}
							if (o[1] != null) {
								model.setRecommendationName(String.valueOf(o[1]));
							}
							if (o[2] != null) {
								model.setHotelId(Integer.parseInt(String.valueOf(o[2])));
							}
							if (o[3] != null) {
								model.setRecommendationDescription(String.valueOf(o[3]));
							}
							if (o[4] != null) {
								model.setStatus(Integer.parseInt(String.valueOf(o[4])));
							}
							if (o[5] != null) {
								model.setRecommendationRating(Integer.parseInt(String.valueOf(o[5])));
							}
							if (o[6] != null) {
								model.setLastModTime((Date) o[6]);
							}
							if (o[7] != null) {
								model.setApprovalUserId(Integer.parseInt(String.valueOf(o[7])));
							}
							if (o[8] != null) {
								model.setApprovalStatus(Integer.parseInt(String.valueOf(o[8])));
							}
							if (o[9] != null) {
								model.setApprovalDate((Date) o[9]);
							}
							if (o[10] != null) {
								model.setApprovalRemarks(String.valueOf(o[10]));
							}
							if (o[11] != null) {
								model.setApprovalBy(Integer.parseInt(String.valueOf(o[11])));
							}
							recommendationList.add(model);
				}
			}
			// Each recommendation triggers its own hotel query, so the cost grows with the number
			// of rows. objectList is reused here and overwrites the recommendation rows, which are
			// already consumed.
			if (!recommendationList.isEmpty()) {
				for (int i =0; i<recommendationList.size(); i++) {
	        		String hotelName = "";
					objectList = hotelRoomTypeManager.getHotelById(recommendationList.get(i).getHotelId());
					if (objectList != null && !objectList.isEmpty()) {
						for (Iterator<Object> iterator = objectList.iterator(); iterator.hasNext();) {
							Object[] o = (Object[]) iterator.next();
								// When several rows come back, the last non-null first column
								// wins. A missing hotel leaves the name as the empty string.
								if (o[0] != null) {
									hotelName = String.valueOf(o[0]);
								}
						}
					}
					recommendationList.get(i).setHotelName(hotelName);
        		}
				resultBean.setIserror(false);
				resultBean.setResultList(recommendationList);
			} else {
				String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
						LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	public ResultBean fetchRecommendationById(Integer hotelRecommendationId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Loads the entity by primary key through the generic lookup. A null result falls to
			// the TSBSPC1002 branch below.
			HotelRecommendationModel recommendationModel = (HotelRecommendationModel) geoLocationManager.fetchObjectById(hotelRecommendationId, HotelRecommendationModel.class);
			if (recommendationModel != null) {
				// City comes from column 0 and country from column 1 of the rows for the hotel.
				// With several rows, the last row's values stay on the model.
				List<Object> result = hotelRecommendationManager.getCountryCityByHotelId(recommendationModel.getHotelId());
				for (Iterator<Object> iterator = result.iterator(); iterator.hasNext();) {
					Object[] o = (Object[]) iterator.next();
					recommendationModel.setCityName(String.valueOf(o[0].toString()));
					recommendationModel.setCountryName(String.valueOf(o[1]));
				}
				resultBean.setIserror(false);
				resultBean.setResultObject(recommendationModel);
			} else {
				String errorCode = "TSBSPC1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
						LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	@SuppressWarnings("deprecation")
	public ResultBean updateHotelRecommendation(HotelRecommendationModel recommendationModel,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Status is reset to 0 on every update, and only the two approval branches below can
			// raise it back to 1.
			if (recommendationModel != null) {
				recommendationModel.setSiteId(userSessionBean.getSiteId());
				recommendationModel.setLastModTime(new Date());
				recommendationModel.setLastUpdatedBy(userSessionBean.getUserId());
				recommendationModel.setStatus(0);
				// User type 2 always takes this approval path. Other users approve only when
				// approval status is positive and the third '#'-separated field of displayRights
				// is "true", e.g. "a#false#true". Otherwise a "true" second field, as in
				// "a#true#false", only records the session's approval id as the approval user. In
				// both approval paths status becomes 1 exactly when approval status is 1, so
				// approval status 2 leaves it at 0.
				if (userSessionBean.getUserType().intValue() == 2) {
					recommendationModel.setApprovalDate(new Date());
					recommendationModel.setApprovalBy(userSessionBean.getUserId());
					recommendationModel.setStatus((recommendationModel.getApprovalStatus() != null && recommendationModel.getApprovalStatus() == 1) ? recommendationModel.getApprovalStatus() : 0);
				} else if (userSessionBean.getUserType().intValue() != 2 && recommendationModel.getApprovalStatus() != null && recommendationModel.getApprovalStatus() > 0 && recommendationModel.getDisplayRights() != null && !recommendationModel.getDisplayRights().isEmpty() &&  "true".equals(recommendationModel.getDisplayRights().split("#")[2])) {
					recommendationModel.setApprovalDate(new Date());
					recommendationModel.setApprovalBy(userSessionBean.getUserId());
					recommendationModel.setStatus((recommendationModel.getApprovalStatus() != null && recommendationModel.getApprovalStatus() == 1) ? recommendationModel.getApprovalStatus() : 0);
				} else if (userSessionBean.getUserType().intValue() != 2 && recommendationModel.getDisplayRights() != null && !recommendationModel.getDisplayRights().isEmpty() && "true".equals(recommendationModel.getDisplayRights().split("#")[1])) {
					recommendationModel.setApprovalUserId(userSessionBean.getApprovalId());
				}
				// The model is saved before any cache flush, so the flush always runs after the
				// stored data has changed.
				hotelRecommendationManager.updateHotelRecommendation(recommendationModel);
				resultBean.setIserror(false);
				// Only the approveButton action triggers a flush. Its own try block means a flush
				// failure is just logged and the result stays marked successful.
				if ("approveButton".equalsIgnoreCase(recommendationModel.getButtonClicked())) {
					try {
					int port =0;
					TTLog.info(27, "RedisCache flush execution started...");
					ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",
								LocaleContextHolder.getLocale());
					String host = rb.getString("tt.rest.host");
					String portName = rb.getString("tt.rest.rediscache.port.hotel");
					// An empty port property leaves port at 0, which is then passed to
					// flushRedisCache as it stands.
					if(null != portName && !"".equalsIgnoreCase(portName)) {
						port = Integer.parseInt(portName);
						}
					UploadDataUtil.flushRedisCache(host,port);
					TTLog.info(27, "RedisCache flush execution completed...");
					} catch (Exception flushExp) {
						TTLog.printStackTrace(27, flushExp);
					}
				}
			} 
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			// This logs with the error code alongside the exception, and with a different first
			// argument from the other methods.
			TTLog.printStackTrace(18, errorCode,
					e);

		}
		return resultBean;
	}
	
	@SuppressWarnings("deprecation")
	public ResultBean approvalStatusUpdate(Integer hotelRecommendationId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// A null entity makes the next setter throw, which ends in the TSAIRP1000 error result
			// without any update.
			HotelRecommendationModel hotelRecommendationModel = (HotelRecommendationModel) geoLocationManager.fetchObjectById(hotelRecommendationId,
					HotelRecommendationModel.class);
			hotelRecommendationModel.setHotelRecommendationId(hotelRecommendationId);
			hotelRecommendationModel.setAction("Approval");
			hotelRecommendationModel.setApprovalBy(userSessionBean.getUserId());
			// Only dataFor equal to "approveRemarks" in any letter case yields approval status 1.
			// Every other value, including null or empty, yields 2.
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				hotelRecommendationModel.setApprovalStatus(1);
			} else {
				hotelRecommendationModel.setApprovalStatus(2);
			}
			// Remarks are stored trimmed, or as the empty string when null or empty.
			hotelRecommendationModel.setApprovalRemarks((remarkVal != null && !remarkVal.isEmpty()) ? remarkVal.trim() : "");
			hotelRecommendationModel.setApprovalDate(new Date());
			hotelRecommendationModel.setLastModTime(new Date());
			// Status mirrors the decision: 1 for approval status 1, otherwise 0. This matches the
			// rule in updateHotelRecommendation.
			hotelRecommendationModel.setStatus((hotelRecommendationModel.getApprovalStatus() != null && hotelRecommendationModel.getApprovalStatus() == 1) ? hotelRecommendationModel.getApprovalStatus() : 0);
			hotelRecommendationManager.updateHotelRecommendation(hotelRecommendationModel);
			// The message is derived from the stored approval status, e.g. status 2 produces
			// "Hotel Recommendation Rejected Successfully!!".
			resultBean
					.setResultString("Hotel Recommendation " + ((hotelRecommendationModel.getApprovalStatus() != null && hotelRecommendationModel.getApprovalStatus() == 1) ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);

			// A rejection skips the cache flush. A failed flush is only logged and does not change
			// the success result set above.
			if ("approveRemarks".equalsIgnoreCase(dataFor)) {
				try {
				int port =0;
				TTLog.info(27, "RedisCache flush execution started...");
				ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",
							LocaleContextHolder.getLocale());
				String host = rb.getString("tt.rest.host");
				String portName = rb.getString("tt.rest.rediscache.port.hotel");
				if(null != portName && !"".equalsIgnoreCase(portName)) {
					port = Integer.parseInt(portName);
					}
				UploadDataUtil.flushRedisCache(host,port);
				TTLog.info(27, "RedisCache flush execution completed...");
				} catch (Exception flushExp) {
					TTLog.printStackTrace(27, flushExp);
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);

		}
		return resultBean;
	}

	public List<HotelMasterModel> fetchHotels() {
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		try {
			List<Object> hotels = hotelRecommendationManager.fetchHotels();
			// Column 0 must already be an Integer for the cast, and column 1 is the name. Any
			// exception stops the loop and returns the hotels built so far, possibly none.
			for (Iterator<Object> iterator = hotels.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelMasterModel hotelModel = new HotelMasterModel();
				hotelModel.setHotelId((Integer) o[0]);
				hotelModel.setHotelName(String.valueOf(o[1]));
				hotelList.add(hotelModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelList;
	}

	public List<HotelMasterModel> fetchPrivateInvenHotels() {
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		try {
			List<Object> hotels = hotelRecommendationManager.fetchPrivateInvenHotels();
			// Same row mapping and partial-list behaviour as fetchHotels, applied to the manager's
			// fetchPrivateInvenHotels rows.
			for (Iterator<Object> iterator = hotels.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelMasterModel hotelModel = new HotelMasterModel();
				hotelModel.setHotelId((Integer) o[0]);
				hotelModel.setHotelName(String.valueOf(o[1]));
				hotelList.add(hotelModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelList;
	}
	
	public List<HotelMasterModel> fetchActivePrivateInvenHotels() {
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		try {
			List<Object> hotels = hotelRecommendationManager.fetchActivePrivateInvenHotels();
			// Same row mapping as fetchHotels, applied to the manager's
			// fetchActivePrivateInvenHotels rows.
			for (Iterator<Object> iterator = hotels.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelMasterModel hotelModel = new HotelMasterModel();
				hotelModel.setHotelId((Integer) o[0]);
				hotelModel.setHotelName(String.valueOf(o[1]));
				hotelList.add(hotelModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelList;
	}

	public List<HotelMasterModel> fetchNonRecommendHotels() {
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		try {
			List<Object> hotels = hotelRecommendationManager.fetchNonRecommendHotels();
			// Same row mapping as fetchHotels, applied to the manager's fetchNonRecommendHotels
			// rows.
			for (Iterator<Object> iterator = hotels.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelMasterModel hotelModel = new HotelMasterModel();
				hotelModel.setHotelId((Integer) o[0]);
				hotelModel.setHotelName(String.valueOf(o[1]));
				hotelList.add(hotelModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelList;
	}
	
	
	public ResultBean getHotelByCity(String cityId, String action, String hotelId) {
		ResultBean resultBean = new ResultBean();
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		String hotelJson = null;
		try {
			// The three string arguments are passed to the manager unchanged. The rows use the
			// same id-and-name layout as fetchHotels.
			List<Object> hotels = hotelRecommendationManager.getHotelByCity(cityId, action, hotelId);
			for (Iterator<Object> iterator = hotels.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelMasterModel hotelModel = new HotelMasterModel();
				hotelModel.setHotelId((Integer) o[0]);
				hotelModel.setHotelName(String.valueOf(o[1]));
				hotelList.add(hotelModel);
			}
			// The list is serialized with Jackson, and every single quote is removed from the JSON
			// text, e.g. a name Queen's Inn becomes Queens Inn. An empty list leaves the result
			// string null and the error flag untouched.
			if(!hotelList.isEmpty()) {
				ObjectMapper objMapper = new ObjectMapper();
				hotelJson = objMapper.writeValueAsString(hotelList).replaceAll("'", "");
				resultBean.setResultString(hotelJson);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);

		}
		return resultBean;
	}
	
	
	public int gethotelRecommendationSearchCount(HotelRecommendationModel recommendationModel) {
		Integer totalCount = 0;
		try {
			long count = hotelRecommendationManager.getTotalHotelRecommendationSearchCount(recommendationModel);
			 // The long is converted through its decimal string. A count beyond Integer.MAX_VALUE,
			 // e.g. 3000000000, makes Integer.valueOf throw; that exception is caught and 0 is
			 // returned, as it is when the query fails.
			 totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return totalCount.intValue();
	}

	public ResultBean getRecommendationCitiesByCountry(final String countryName) {
		List<HotelPopularDestinationModel> popDestList = new ArrayList<HotelPopularDestinationModel>();
		ResultBean resultBean = new ResultBean();
		try {
			ObjectMapper objMapper = new ObjectMapper();
			
			List<Object> cities = hotelRecommendationManager.getRecommendationCitiesByCountry(countryName);
			
			String cityJson = null;
			// Rows hold the id as an Integer in column 0, the city name in column 1 and the
			// country name in column 2.
			for (Iterator<Object> iterator = cities.iterator(); iterator.hasNext();) {
				Object[] o = (Object[]) iterator.next();
				HotelPopularDestinationModel popDestModel = new HotelPopularDestinationModel();
				popDestModel.setId((Integer) o[0]);
				popDestModel.setCommonCityName(String.valueOf(o[1]));
				popDestModel.setCountryName(String.valueOf(o[2]));
				popDestList.add(popDestModel);
			}
			// With no cities, cityJson stays null while isError is still set to false, so callers
			// have to check the string itself.
			if (!popDestList.isEmpty()) {
				cityJson = objMapper.writeValueAsString(popDestList);
			}
			resultBean.setResultString(cityJson);
			resultBean.setIserror(false);
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	
	
}
