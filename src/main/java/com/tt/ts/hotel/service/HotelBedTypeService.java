/*
 * Service layer for hotel bed types that sits between callers and HotelBedTypeManager, with
 * GeoLocationManager used only to load one bed type by id. Each public method wraps its manager
 * calls in a try block. Most report the outcome through a ResultBean carrying an error code and a
 * message looked up in the ApplicationResources bundle for the current locale; the list and count
 * lookups instead return null or 0 on failure. Saving first looks for a bed type with the same
 * name and refuses duplicates, while updates load the stored record, change selected fields and
 * write that record back. In the approval paths, status is derived from approvalStatus and ends at
 * 1 only when approvalStatus is 1.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelBedTypeManager;
import com.tt.ts.hotel.model.HotelBedTypeModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("hotelBedTypeService")
public class HotelBedTypeService {

    @Autowired
    private HotelBedTypeManager hotelBedTypeManager;
    
    /**
     * Used here only to load a bed type by id through fetchObjectById.
     */
    @Autowired
    private GeoLocationManager  geoLocationManager;
    
    /**
     * Base name of the bundle that supplies every localized error message below.
     */
    private final static String APPLICATION_RESOURCES = "ApplicationResources";
    
    /**
     * Stamps a new bed type with creation and modification times, status 0, approval status 0 and
     * the session's site and user, then saves it unless fetchBedTypeByName finds one with the same
     * name. On success the result list holds the records matching the saved model, as returned by
     * getHotelBedType.
     */
    public ResultBean saveHotelBedType(HotelBedTypeModel bedTypeModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        int bedTypeId = 0;
        try {
            if (bedTypeModel != null && userSessionBean != null) {
            	bedTypeModel.setCreationTime(new Date());
            	bedTypeModel.setLastModTime(new Date());
            	// New records start with status 0 and approval status 0, values that the approval
            	// methods later replace.
            	bedTypeModel.setStatus(0);
            	bedTypeModel.setApprovalStatus(0);
            	
	            bedTypeModel.setSiteId(userSessionBean.getSiteId());
	            bedTypeModel.setCreatedBy(userSessionBean.getUserId());
	            bedTypeModel.setLastUpdatedBy(userSessionBean.getUserId());
            }
            List<HotelBedTypeModel> hotelBedTypeList = fetchBedTypeByName(bedTypeModel);
            // Any match, whatever the count, counts as a duplicate: the error message is set and
            // nothing is saved. If the lookup failed, the list is null and isEmpty throws, which
            // the catch turns into iserror true.
            if (!hotelBedTypeList.isEmpty()) {
            	resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("error.hotel.duplicate.bedTypeName"));
            	return resultBean;
            }
            
            else {
	            bedTypeId = hotelBedTypeManager.saveHotelBedType(bedTypeModel);
	            
	            hotelBedTypeList = getHotelBedType(bedTypeModel);
	            resultBean.setResultList(hotelBedTypeList);
            }
            // The error flag is cleared only when the manager returns a positive id; otherwise it
            // keeps the value ResultBean gave it at construction.
            if(bedTypeId > 0) {
                resultBean.setIserror(false);
            }
        } catch (Exception exp) {
            resultBean.setIserror(true);
            TTLog.printStackTrace(27, exp);
        }
        return resultBean;
    }
    

    /**
     * productId is used as the bed type id. The method either renames the record or toggles its
     * status, then stamps the modification time and saves. If no record exists for the id, the
     * null model throws and the catch reports TSCURR1003.
     */
    public ResultBean updateBedTypeName(Integer productId, String remarkVal) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelBedTypeModel bedTypeModel = (HotelBedTypeModel) geoLocationManager.fetchObjectById(productId,HotelBedTypeModel.class);
			bedTypeModel.setBedTypeId(productId);

			// a given name renames the bed type, otherwise the status is toggled
			if (remarkVal != null && !remarkVal.isEmpty() ) {
				bedTypeModel.setBedTypeName(remarkVal);
				
		}else if (bedTypeModel.getStatus() == 1) {
					bedTypeModel.setStatus(0);
				}
				else {
				
					bedTypeModel.setStatus(1);
				}

			bedTypeModel.setLastModTime(new Date());

			hotelBedTypeManager.updateHotelBedType(bedTypeModel);
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}
    
    /**
     * Returns null, not an empty list, when the manager throws, so callers such as
     * saveHotelBedType may end up storing a null result list.
     */
    public List<HotelBedTypeModel> getHotelBedType(HotelBedTypeModel bedTypeModel) {
        List<HotelBedTypeModel> bedTypeList = null;
        try {
            bedTypeList = hotelBedTypeManager.getHotelBedType(bedTypeModel);
        } catch (Exception e) {
            TTLog.printStackTrace(27, e);
        }
        return bedTypeList;
    }
    
    
    /**
     * A missing record and a failure both carry TSBSPC1002. Only the failure path sets iserror to
     * true; a missing record leaves the flag at its initial value.
     */
    public ResultBean fetchBedTypeById(Integer bedTypeId) {
        ResultBean resultBean = new ResultBean();
        try {
            HotelBedTypeModel bedTypeModel = (HotelBedTypeModel) geoLocationManager.fetchObjectById(bedTypeId,
                    HotelBedTypeModel.class);
            if (bedTypeModel != null) {
                resultBean.setIserror(false);
                resultBean.setResultObject(bedTypeModel);
            } else {
                String errorCode = "TSBSPC1002";
                String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
                resultBean.setErrorCode(errorCode);
                resultBean.setErrorMessage(errorMessage);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, e);
        }
        return resultBean;
    }
    
    /**
     * Returns whatever list the manager gives, or null if it throws; the error details built here
     * are not passed back to the caller.
     */
    public List<HotelBedTypeModel> fetchBedTypeByName(HotelBedTypeModel bedTypeModel) {
        ResultBean resultBean = new ResultBean();
        List<HotelBedTypeModel> roomTypeModelList = null;
        try {
           roomTypeModelList = hotelBedTypeManager.fetchBedTypeByName(bedTypeModel);
           
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, e);
        }
        return roomTypeModelList;
    }
    
    public int getHotelBedTypeServiceSearchCount(HotelBedTypeModel bedTypeModel) {
	    Integer totalCount = 0;
	    try {
	        long count = hotelBedTypeManager.
	        		getTotalHotelBedTypeSearchCount(bedTypeModel);
	        // The long count becomes an Integer by way of its decimal string. A count above
	        // Integer.MAX_VALUE, such as 3000000000, makes Integer.valueOf throw, and the method
	        // then returns 0.
	        totalCount = Integer.valueOf("" + count);
	    } catch (Exception e) {
	        TTLog.printStackTrace(27, e);
	    }
	    return totalCount;
    }
    
    /**
     * Wraps the manager's uniqueness check for the given column id and name. The boolean answer
     * goes into resultBoolean, and a failure reports TSRBDN1003.
     */
    public ResultBean checkUniqueColumn(int columnId, String columnName) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = hotelBedTypeManager.checkUniqueColumn(columnId, columnName);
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
     * Uses the same lookup and error handling as fetchBedTypeById, but takes a primitive id.
     */
    public ResultBean getHotelBedTypeDetailsById(int bedTypeId) {
        ResultBean resultBean = new ResultBean();
        try {
        	HotelBedTypeModel hotelBedTypeModel = (HotelBedTypeModel) geoLocationManager
                    .fetchObjectById(bedTypeId,HotelBedTypeModel.class);
            if (hotelBedTypeModel != null) {
                resultBean.setIserror(false);
                resultBean.setResultObject(hotelBedTypeModel);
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
            TTLog.printStackTrace(
                27, e);
        }
        return resultBean;
    }
    
    
    
    
    
    /**
     * Loads the stored record by the incoming model's id and copies the caller's status and name
     * onto it. The user type and displayRights then decide how the approval fields change before
     * the stored record is saved. If none of the three branches applies, the record keeps the
     * caller's status and its approval fields stay as they were. Any failure, including a missing
     * record, reports TSBSPC1001.
     */
    public ResultBean updateHotelBedTypeById(HotelBedTypeModel bedTypeModel, UserSessionBean userSessionBean, HttpServletRequest request) {
        ResultBean resultBean = new ResultBean();
        try {
        	HotelBedTypeModel hotelBedTypeModel = (HotelBedTypeModel) geoLocationManager.fetchObjectById(bedTypeModel.getBedTypeId(), HotelBedTypeModel.class);
            if (bedTypeModel != null) {
            	hotelBedTypeModel.setLastModTime(new Date());
            	hotelBedTypeModel.setLastUpdatedBy(userSessionBean.getUserId());
            	hotelBedTypeModel.setStatus(bedTypeModel.getStatus());
            	// A null or empty name in the request is stored as null.
            	hotelBedTypeModel.setBedTypeName(bedTypeModel.getBedTypeName()!= null && !bedTypeModel.getBedTypeName().isEmpty() ? bedTypeModel.getBedTypeName() : null);
            	
                
            	// displayRights holds '#'-separated "true"/"false" flags checked by position
            	if (userSessionBean.getUserType().intValue() == 2) {
            		hotelBedTypeModel.setApprovalDate(new Date());
            		hotelBedTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
            		hotelBedTypeModel.setStatus(bedTypeModel.getApprovalStatus() != null && bedTypeModel.getApprovalStatus().intValue() == 1 ? bedTypeModel.getApprovalStatus().intValue() : 0);
            		hotelBedTypeModel.setApprovalStatus(bedTypeModel.getApprovalStatus() != null ? bedTypeModel.getApprovalStatus().intValue() : 0);
            		hotelBedTypeModel.setApprovalRemarks(bedTypeModel.getApprovalRemarks());
            		
            	} else if (userSessionBean.getUserType().intValue() != 2 && bedTypeModel.getApprovalStatus() != null && bedTypeModel.getApprovalStatus().intValue() > 0
        				&& ( bedTypeModel.getDisplayRights() != null && !bedTypeModel.getDisplayRights().isEmpty()) && "true".equals(bedTypeModel.getDisplayRights().split("#")[2])) {
            		hotelBedTypeModel.setApprovalDate(new Date());
            		hotelBedTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
            		hotelBedTypeModel.setStatus(bedTypeModel.getApprovalStatus() != null && bedTypeModel.getApprovalStatus().intValue() == 1 ? bedTypeModel.getApprovalStatus().intValue() : 0);
            		hotelBedTypeModel.setApprovalStatus(bedTypeModel.getApprovalStatus() != null ? bedTypeModel.getApprovalStatus().intValue() : 0);
            		
            	} else if (userSessionBean.getUserType().intValue() != 2 && bedTypeModel.getDisplayRights() != null && !bedTypeModel.getDisplayRights().isEmpty()
        				&& "true".equals(bedTypeModel.getDisplayRights().split("#")[1]) ) {
            		hotelBedTypeModel.setApprovalUserId(bedTypeModel.getApprovalUserId());
            		hotelBedTypeModel.setApprovalRemarks("");
            		hotelBedTypeModel.setApprovalStatus(0);
            		hotelBedTypeModel.setApprovalDate(null);
            		hotelBedTypeModel.setApprovalBy(0);
            		
            		// Approval status was set to 0 just above, so this line always yields status
            		// 0.
            		hotelBedTypeModel.setStatus(hotelBedTypeModel.getApprovalStatus() != null && hotelBedTypeModel.getApprovalStatus().intValue() == 1 ? bedTypeModel.getApprovalStatus().intValue() : 0);
            		
        		}
            	// The stored record, not the incoming model, is what gets written.
            	hotelBedTypeManager.updateHotelBedTypeById(hotelBedTypeModel);
                resultBean.setIserror(false);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, 
            		errorCode, e);
        }
        return resultBean;
    }
    
    
    /**
     * Records an approval decision for the bed type with the given id. It sets the action to
     * "Approval", the session user as approver, the current time as approval and modification
     * time, and trimmed remarks, which are empty when none are given.
     */
    public ResultBean approvalStatusUpdate(Integer bedTypeId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelBedTypeModel hotelBedTypeModel = (HotelBedTypeModel) geoLocationManager.fetchObjectById(bedTypeId,HotelBedTypeModel.class);
			hotelBedTypeModel.setBedTypeId(bedTypeId);
			hotelBedTypeModel.setAction("Approval");
			hotelBedTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
			// 1 = approved, 2 = rejected
			if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				hotelBedTypeModel.setApprovalStatus(1);
			} else {
				hotelBedTypeModel.setApprovalStatus(2);	
			}
			
			hotelBedTypeModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			hotelBedTypeModel.setApprovalDate(new Date());
			hotelBedTypeModel.setLastModTime(new Date());
			// Status follows the decision: 1 when approved, 0 when rejected.
			hotelBedTypeModel.setStatus(hotelBedTypeModel.getApprovalStatus() != null && hotelBedTypeModel.getApprovalStatus().intValue() == 1 ? hotelBedTypeModel.getApprovalStatus().intValue() : 0);
			
			hotelBedTypeManager.updateHotelBedTypeById(hotelBedTypeModel);
			// Builds a message such as "Hotel Bed Type Approved Successfully!!", or the same with
			// "Rejected". A missing record makes setBedTypeId throw, and the catch then reports
			// TSAIRP1000.
			resultBean.setResultString("Hotel Bed Type " + (hotelBedTypeModel.getApprovalStatus() != null && hotelBedTypeModel.getApprovalStatus().intValue() == 1 ? "Approved" : "Rejected") +" Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

}
