/*
 * Spring service that sits between callers and the hotel-group, hotel and geolocation managers,
 * handing back their results as JSON strings, model lists, counts or ResultBean outcomes. Saving
 * stamps timestamps and resets approval fields on a new group. Updates load the stored row through
 * geoLocationManager.fetchObjectById, copy selected fields onto it, then write that same object
 * back through hotelGroupMastersMgr. Every method catches any exception, logs it through TTLog and
 * returns null, -1, 0 or an error ResultBean instead of throwing, so callers must check what comes
 * back.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.hotel.manager.HotelGroupMastersManager;
import com.tt.ts.hotel.manager.HotelMasterManager;
import com.tt.ts.hotel.model.HotelGroupMasterModel;
import com.tt.ts.hotel.model.HotelMasterModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class HotelGroupMastersService {

    /**
     * Bundle base name for localized error texts, looked up by error code with the locale from
     * LocaleContextHolder.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";
    
	@Autowired
	private HotelGroupMastersManager hotelGroupMastersMgr;

	 @Autowired
	 private GeoLocationManager geoLocationManager;
	 
	 @Autowired
	 private HotelMasterManager hotelMasterManager;

	/**
	 * Serializes the country list with Jackson; returns null if fetching or serializing throws.
	 */
	public String getCountryJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<CountryBean> countryBean = geoLocationManager.fetchCountry();
			airlineJson = objMapper.writeValueAsString(countryBean);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return airlineJson;
	}

	/**
	 * Same pattern as getCountryJson, but for the state list.
	 */
	public String getStateJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<StateBean> stateBean = geoLocationManager.fetchState();
			airlineJson = objMapper.writeValueAsString(stateBean);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return airlineJson;
	}

	/**
	 * Same pattern again, for the city list.
	 */
	public String getCityJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<CityBean> cityBean = geoLocationManager.fetchCity();
			airlineJson = objMapper.writeValueAsString(cityBean);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return airlineJson;
	}	
    
	/**
	 * Both timestamps get the current time. Session user type 1 gets approval user id 0; every
	 * other type gets the session's approval id. Approval status starts at 0, apart from the 1 and
	 * 2 that approvalStatusUpdate writes. Returns the manager's result, or -1 if anything throws,
	 * including a null session bean.
	 */
	public int saveHotelGroupMasters(HotelGroupMasterModel hotelGroupMastersmodel, UserSessionBean userSessionBean) {
		int isSaved = -1;
		try {
			hotelGroupMastersmodel.setCreationTime(new Date());
			hotelGroupMastersmodel.setLastModifTime(new Date());
			hotelGroupMastersmodel.setApprovalUserId((userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0)); 	
			hotelGroupMastersmodel.setApprovalStatus(0);
			isSaved = hotelGroupMastersMgr.saveHotelGroupMaster(hotelGroupMastersmodel);
			TTLog.info(5, "HotelGroupMastersService saveHotelGroupMasters() :: isSaved="+isSaved);
		} catch (Exception e) {
			TTLog.printStackTrace(5,e);
		}
		return isSaved;
	}

	/**
	 * Filtered list from the manager using the given model; null if the lookup throws.
	 */
	public List<HotelGroupMasterModel> getAllHotelGroupDetails(HotelGroupMasterModel hotelGroupMasters) {
		List<HotelGroupMasterModel> hotelGroupMastersmodelList = null;
		try {
			hotelGroupMastersmodelList = hotelGroupMastersMgr.getAllHotelGroupDetails(hotelGroupMasters);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return hotelGroupMastersmodelList;
	}
	
	/**
	 * Uses the manager's no-argument overload, so no filter is applied.
	 */
	public List<HotelGroupMasterModel> getAllHotelGroup() {
		List<HotelGroupMasterModel> hotelGroupMastersmodelList = null;
		try {
			hotelGroupMastersmodelList = hotelGroupMastersMgr.getAllHotelGroupDetails();
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return hotelGroupMastersmodelList;
	}

	/**
	 * Reads through the manager's Json-named query and logs failures at level 11 rather than 2.
	 */
	public List<HotelGroupMasterModel> fetchActiveHotelGroups() {
		List<HotelGroupMasterModel> hotelGroupMastersmodelList = null;
		try {
			hotelGroupMastersmodelList = hotelGroupMastersMgr.getAllHotelGroupDetailsJson();
		} catch (Exception e) {
			TTLog.printStackTrace(11,e);
		}
		return hotelGroupMastersmodelList;
	}

	/**
	 * Passes the caller's sql string and id straight to the manager.
	 */
	public HotelGroupMasterModel getHotelGroupStatusDetails(String sql, String hotelGroupId) {
		HotelGroupMasterModel hotelGroupMastersmodel = null;
		try {
			hotelGroupMastersmodel = hotelGroupMastersMgr.getHotelGroupStatusDetails(sql, hotelGroupId);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return hotelGroupMastersmodel;
	}
	
	public HotelGroupMasterModel getHotelGroupDetailsById(HotelGroupMasterModel model, String hotelGroupId) {
		HotelGroupMasterModel hotelGroupMastersmodel = null;
		try {
			hotelGroupMastersmodel = hotelGroupMastersMgr.getHotelGroupDetailsById(model,hotelGroupId);
		} catch (Exception e) {
			TTLog.printStackTrace(2,e);
		}
		return hotelGroupMastersmodel;
	}

	/**
	 * Starts from the stored row rather than the submitted model, so fields not copied here keep
	 * their saved values.
	 */
	public ResultBean updateHotelGroupDetailsById(HotelGroupMasterModel groupModel, UserSessionBean userSessionBean, HttpServletRequest request) {
		ResultBean resultBean=new ResultBean();
		try {
			HotelGroupMasterModel groupModelOld= (HotelGroupMasterModel) geoLocationManager.fetchObjectById(groupModel.getHotelGroupId(), HotelGroupMasterModel.class);
			// A missing row yields error TSBSPC1001 and no write.
			if(groupModelOld!=null) {
				groupModelOld.setLastModifTime(new Date());
				groupModelOld.setLastUpdatedBy(userSessionBean.getUserId());
				groupModelOld.setStatus(groupModel.getStatus());
				// An empty name or code is stored as null, not as an empty string.
				groupModelOld.setHotelGroupName((groupModel.getHotelGroupName()!=null && !groupModel.getHotelGroupName().isEmpty()) ? groupModel.getHotelGroupName():null);
				groupModelOld.setHotelGroupCode((groupModel.getHotelGroupCode()!=null && !groupModel.getHotelGroupCode().isEmpty()) ? groupModel.getHotelGroupCode():null);
				groupModelOld.setGroupType(groupModel.getGroupType());
				// User type 2 always records the submitted approval. Status becomes 1 only when
				// approval status is 1, otherwise 0. A null approval status is stored as 0.
				// Example: approval 2 gives status 0 and approval status 2.
				if(userSessionBean.getUserType()==2) {
					groupModelOld.setApprovalDate(new Date());
					groupModelOld.setApprovalBy(userSessionBean.getUserId());
					groupModelOld.setStatus(groupModel.getApprovalStatus()!=null && groupModel.getApprovalStatus() == 1 ? groupModel.getApprovalStatus():0);
					groupModelOld.setApprovalStatus(groupModel.getApprovalStatus()!=null ? groupModel.getApprovalStatus():0);
					groupModelOld.setApprovalRemarks(groupModel.getApprovalRemarks());
				}else if(userSessionBean.getUserType()!=2 && groupModel.getApprovalStatus()!=null && groupModel.getApprovalStatus()>0 && groupModel.getDisplayRights()!=null && !groupModel.getDisplayRights().isEmpty() && "true".equals(groupModel.getDisplayRights().split("#")[2])) { 
					groupModelOld.setApprovalDate(new Date());
					groupModelOld.setApprovalBy(userSessionBean.getUserId());
					groupModelOld.setStatus(groupModel.getApprovalStatus()!=null && groupModel.getApprovalStatus() == 1 ? groupModel.getApprovalStatus():0);
	 				groupModelOld.setApprovalStatus(groupModel.getApprovalStatus()!=null ? groupModel.getApprovalStatus():0);
	 				groupModelOld.setApprovalRemarks(groupModel.getApprovalRemarks());
				}else if(userSessionBean.getUserType()!=2 && groupModel.getDisplayRights()!=null && !groupModel.getDisplayRights().isEmpty() && "true".equals(groupModel.getDisplayRights().split("#")[1])) {
					groupModelOld.setApprovalUserId(groupModel.getApprovalUserId());
					groupModelOld.setApprovalRemarks("");
				 	groupModelOld.setApprovalStatus(0);				 		
				 	groupModelOld.setApprovalDate(null);				 		
				 	groupModelOld.setApprovalBy(0);	
				 	groupModelOld.setStatus(groupModelOld.getApprovalStatus() !=null && groupModelOld.getApprovalStatus() == 1 ?  groupModelOld.getApprovalStatus():0);				 		
				}				
				hotelGroupMastersMgr.updateHotelGroupDetailsById(groupModelOld);
				resultBean.setIserror(false);
			} else {
				resultBean.setIserror(true);
				resultBean.setErrorCode("TSBSPC1001");
				resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("TSBSPC1001"));
			}
		} catch (Exception e) {
			resultBean.setIserror(true);	
			String errorCode="TSBSPC1001";
			String errorMessage=ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(18, errorCode, e);			
		}
		return resultBean;
	}

	/**
	 * Records an approve or reject decision on the stored row and reports it in resultString.
	 */
	public ResultBean approvalStatusUpdate(Integer hotelGroupId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();		
		try {
			// The fetched model is not checked for null; a missing id throws and ends in error
			// TSAIRP1000.
			HotelGroupMasterModel hotelGroupMasterModel= (HotelGroupMasterModel) geoLocationManager.fetchObjectById(hotelGroupId, HotelGroupMasterModel.class);
			hotelGroupMasterModel.setHotelGroupId(hotelGroupId);
			hotelGroupMasterModel.setAction("Approval");
			hotelGroupMasterModel.setApprovalBy(userSessionBean.getUserId());
			// Only dataFor equal to "approveRemarks", in any case, approves with status 1. Null,
			// empty or any other value rejects with status 2.
			if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				hotelGroupMasterModel.setApprovalStatus(1);
			}else {
				hotelGroupMasterModel.setApprovalStatus(2);	
			}
			// Remarks are trimmed; null or empty becomes "".
			hotelGroupMasterModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ?  remarkVal.trim() : "");
			hotelGroupMasterModel.setApprovalDate(new Date());		
			hotelGroupMasterModel.setLastModifTime(new Date());
			// Status mirrors approval: 1 when approved, 0 when rejected.
			hotelGroupMasterModel.setStatus(hotelGroupMasterModel.getApprovalStatus()!= null && hotelGroupMasterModel.getApprovalStatus() == 1 ? hotelGroupMasterModel.getApprovalStatus():0);
			hotelGroupMastersMgr.updateHotelGroupDetailsById(hotelGroupMasterModel);
			resultBean.setResultString("HotelGroupMaster "+(hotelGroupMasterModel.getApprovalStatus()!= null && hotelGroupMasterModel.getApprovalStatus() == 1 ? "Approved" : "Rejected")+" Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {		
			resultBean.setIserror(true);
			String errorCode="TSAIRP1000";
			String errorMessage=ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);			
		}
		return resultBean;
	}

	/**
	 * Builds a JSON list of id and name pairs for the hotels in a group.
	 */
	public ResultBean searchHotelByGroupId(String hotelGroupId) {			
		  List <HotelMasterModel> hotelList = new ArrayList <HotelMasterModel>();
			ResultBean resultBean = new ResultBean();
			try {
				ObjectMapper objMapper = new ObjectMapper();
				List<Object> hotels = hotelMasterManager.getHotelByGroupId(hotelGroupId);
					Iterator<Object> iterator = hotels.iterator();
				String hotelJson = null;
					while(iterator.hasNext())
					{
						HotelMasterModel hotelModel = null;
						// Each row must be an Object[] with an Integer id at index 0 and the name
						// at index 1; other shapes throw ClassCastException and produce an error
						// bean.
						Object o[] = (Object[]) iterator.next();
						hotelModel = new HotelMasterModel();
						hotelModel.setHotelId((Integer)o[0]);
						// String.valueOf turns a null name into the text "null".
						hotelModel.setHotelName(String.valueOf(o[1]));
						hotelList.add(hotelModel);
				   }
					// With no hotels, resultString stays null while iserror is false.
					if(!hotelList.isEmpty()) {
						hotelJson = objMapper.writeValueAsString(hotelList);
					}	
					resultBean.setResultString(hotelJson);
					resultBean.setIserror(false);
				return resultBean;
		        		
		     }catch(Exception exp1) {
		    	    resultBean.setIserror(true);
					TTLog.printStackTrace(27,exp1);
		        }
	
	        return resultBean;
	  }

	/**
	 * resultBoolean carries whatever the manager reports for the column and value; iserror
	 * separates that answer from a failure, which sets TSRBDN1003.
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = hotelMasterManager.checkUniqueColumn(columnName, columnValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
            String errorCode = "TSRBDN1003";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * The long count is narrowed through its decimal text. A count above Integer.MAX_VALUE, e.g.
	 * 3000000000, makes Integer.valueOf throw NumberFormatException, which is caught, so 0 is
	 * returned.
	 */
	public int gethotelGroupMasterSearchCount(HotelGroupMasterModel hotelGroupMasters) {
		  Integer totalCount = 0;
			try {
				long count =hotelGroupMastersMgr.getTotalHotelMasterSearchCount(hotelGroupMasters);
				totalCount = Integer.valueOf(String.valueOf(count));
			} catch (Exception e) {
				TTLog.printStackTrace(27,e);
			}
			return totalCount;
	}
}
