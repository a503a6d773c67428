/*
 * Wraps hotel rate plan persistence for callers that expect a ResultBean rather than exceptions.
 * Before delegating to HotelRatePlanManager, it fills in audit, site and approval fields from the
 * UserSessionBean. It adds hotel names to search results through HotelRoomTypeManager, and loads
 * single plans through GeoLocationManager.fetchObjectById. Edits are merged into the stored
 * entity, and its status and approval fields are set from the user type and a '#'-separated
 * display-rights string. Most catch blocks put a localized error code and message on the bean. The
 * count and status-update methods only log failures.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelRatePlanManager;
import com.tt.ts.hotel.manager.HotelRoomTypeManager;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.HotelRateValidityModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;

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
@Component("hotelRatePlanService")
public class HotelRatePlanService {

	@Autowired
	private HotelRatePlanManager hotelRatePlanManager;
	@Autowired
	private HotelRoomTypeManager hotelRoomTypeManager;
	@Autowired
	private GeoLocationManager geoLocationManager;
	/**
	 * Base name of the resource bundle used by the catch blocks to turn an error code such as
	 * TSBSPC1001 into a message for the current locale.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * On success the flag is set false only when the manager returns a positive id. A zero or
	 * negative return leaves the bean's flag at whatever default ResultBean is constructed with.
	 */
	public ResultBean saveHotelRatePlan(HotelRatePlanModel ratePlanModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// If either argument is null, all stamping is skipped, but the save below still runs
			// with the model exactly as passed.
			if (ratePlanModel != null && userSessionBean != null) {
				ratePlanModel.setCreationTime(new Date());
				ratePlanModel.setLastModTime(new Date());
				// New plans start with status 0 and approval status 0. Status becomes 1 only
				// through the approval handling in updateRatePlan or approvalStatusUpdate.
				ratePlanModel.setStatus(0);
				ratePlanModel.setSiteId(userSessionBean.getSiteId());
				ratePlanModel.setCreatedBy(userSessionBean.getUserId());
				ratePlanModel.setLastUpdatedBy(userSessionBean.getUserId());
				ratePlanModel.setDifferenceAmount(0.0);
				// Plan code: first three letters of the hotel name followed by the current time
				ratePlanModel.setRatePlanCode(ratePlanModel.getHotelName().substring(0, Math.min(3, ratePlanModel.getHotelName().length())).trim().toUpperCase() + System.currentTimeMillis());
				// A user of type 1 gets approver id 0, and every other user type gets the approval
				// id stored in its session.
				ratePlanModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
				ratePlanModel.setApprovalStatus(0);
		    }
			// Each validity row is stamped with the same site and user as its plan, is marked
			// active with status 1, and gets a back-reference to the parent plan before the
			// manager saves the plan.
			if (ratePlanModel != null && !ratePlanModel.getRateValidityModel().isEmpty() && userSessionBean != null) {
				for(int i = 0; i < ratePlanModel.getRateValidityModel().size(); i++) {
					ratePlanModel.getRateValidityModel().get(i).setSiteId(userSessionBean.getSiteId());
					ratePlanModel.getRateValidityModel().get(i).setStatus(1);
					ratePlanModel.getRateValidityModel().get(i).setCreationTime(new Date());
					ratePlanModel.getRateValidityModel().get(i).setCreatedBy(userSessionBean.getUserId());
					ratePlanModel.getRateValidityModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					ratePlanModel.getRateValidityModel().get(i).setLastModifTime(new Date());
					ratePlanModel.getRateValidityModel().get(i).setHotelRatePlanModel(ratePlanModel);
				}
			}
			
			int roomRateId = hotelRatePlanManager.saveHotelRatePlan(ratePlanModel);
			if (roomRateId > 0) {
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;

	}

	/**
	 * Passes both values to the manager unchanged. The manager's answer is returned in
	 * resultBoolean with the flag false, and its meaning is defined by the manager.
	 */
	public ResultBean checkUniqueColumn(int columnValue1, String columnValue2) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = hotelRatePlanManager.checkUniqueColumn(columnValue1, columnValue2);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			// The lookup runs inside the catch block. If the key is absent from the bundle, the
			// resulting MissingResourceException leaves this method instead of being reported on
			// the bean.
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * A null or empty search result skips the loop and returns a bean with no list and no flag
	 * set. Only a failure sets the TSPROD1002 error.
	 */
	public ResultBean getRatePlan(HotelRatePlanModel ratePlanModel) {
		ResultBean resultBean = new ResultBean();
		List<HotelRatePlanModel> ratePlanList = null;
		try {
			ratePlanList = hotelRatePlanManager.getRatePlan(ratePlanModel);
			if (ratePlanList != null && !ratePlanList.isEmpty()) {

				// One getHotelById query is made per plan, so the number of queries grows with the
				// size of the result.
				for (int i = 0; i < ratePlanList.size(); i++) {
					String hotelName = "";
					List<Object> objectList = hotelRoomTypeManager.getHotelById(ratePlanList.get(i).getHotelId());
					if (objectList != null && !objectList.isEmpty()) {
						// Each row is an Object array whose first column is used as the name. If
						// several rows come back, the last non-null one wins, and if none do, the
						// plan gets an empty name.
						for (Iterator<Object> it = objectList.iterator(); it.hasNext();) {
							Object[] o = (Object[]) it.next();
							if (o[0] != null)
								hotelName = String.valueOf(o[0]);
						}
					}
					ratePlanList.get(i).setHotelName(hotelName);
				}
				resultBean.setIserror(false);
				resultBean.setResultList(ratePlanList);
				// The method returns early on success, so the final return is reached only for an
				// empty result or after an exception.
				return resultBean;
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}
	
	/**
	 * A missing id gives a null model, which leaves the bean without a result object and with its
	 * flag unset.
	 */
	public ResultBean fetchRatePlanById(Integer ratePlanId) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelRatePlanModel ratePlanModel = (HotelRatePlanModel) geoLocationManager.fetchObjectById(ratePlanId, HotelRatePlanModel.class);
			if(ratePlanModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(ratePlanModel);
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
	    * The merge path runs only when updateStatus is null and a model is given. In every other
	    * case the incoming model is saved as is, with no stamping.
	    */
	   public ResultBean updateRatePlan(HotelRatePlanModel ratePlanModel,final UserSessionBean userSessionBean,String updateStatus) {
	        ResultBean resultBean = new ResultBean();
	        try{
	            if(ratePlanModel != null && updateStatus == null){
	            	// The stored entity is reloaded and only the editable fields are copied onto
	            	// it. Fields such as the plan code, creator and creation time keep their
	            	// stored values. A missing entity causes a null dereference, which is reported
	            	// as TSBSPC1001.
	            	HotelRatePlanModel ratePlanModelold = (HotelRatePlanModel)geoLocationManager.fetchObjectById(ratePlanModel.getHotelRatePlanId(), HotelRatePlanModel.class);
	            	ratePlanModelold.setSiteId(userSessionBean.getSiteId());
	                ratePlanModelold.setLastModTime(new Date());
	                ratePlanModelold.setLastUpdatedBy(userSessionBean.getUserId());
	                ratePlanModelold.setHotelId(ratePlanModel.getHotelId());
	                ratePlanModelold.setHotelroomId(ratePlanModel.getHotelroomId());
	                ratePlanModelold.setRatePlanName(ratePlanModel.getRatePlanName());
	                ratePlanModelold.setRateType(ratePlanModel.getRateType());
	                ratePlanModelold.setMealType(ratePlanModel.getMealType());
	                ratePlanModelold.setNationality(ratePlanModel.getNationality());
	                ratePlanModelold.setCountryOfResidence(ratePlanModel.getCountryOfResidence());
	                ratePlanModelold.setShortDescription(ratePlanModel.getShortDescription());
	                ratePlanModelold.setDescription(ratePlanModel.getDescription());
	                ratePlanModelold.setTermsCondition(ratePlanModel.getTermsCondition());
	                ratePlanModelold.setCancellationPolicy(ratePlanModel.getCancellationPolicy());
	                ratePlanModelold.setApprovalStatus(ratePlanModel.getApprovalStatus());
	                ratePlanModelold.setApprovalRemarks(ratePlanModel.getApprovalRemarks());
	                // Validity rows are matched by position. For example, with 2 stored and 3
	                // incoming, rows 0 and 1 get new dates and row 2 is stamped and appended. With
	                // 3 stored and 1 incoming, only row 0 changes and rows 1 and 2 stay as they
	                // are.
	                if(ratePlanModel.getRateValidityModel() != null && !ratePlanModel.getRateValidityModel().isEmpty()) {
	                	for(int i = 0; i < ratePlanModel.getRateValidityModel().size(); i++) {
			            	if(i >= ratePlanModelold.getRateValidityModel().size()) {
			            		HotelRateValidityModel validityModel = ratePlanModel.getRateValidityModel().get(i);
			            		validityModel.setSiteId(userSessionBean.getSiteId());
			            		validityModel.setStatus(1);
			            		validityModel.setCreationTime(new Date());
			            		validityModel.setCreatedBy(userSessionBean.getUserId());
			            		validityModel.setHotelRatePlanModel(ratePlanModelold);
			            		ratePlanModelold.getRateValidityModel().add(validityModel);
			            	}
			            	// For an appended row this copies the row's dates onto itself. For a
			            	// matched row it replaces the stored dates.
			            	ratePlanModelold.getRateValidityModel().get(i).setValidityFromDate(ratePlanModel.getRateValidityModel().get(i).getValidityFromDate());
			            	ratePlanModelold.getRateValidityModel().get(i).setValidityToDate(ratePlanModel.getRateValidityModel().get(i).getValidityToDate());
			            	ratePlanModelold.getRateValidityModel().get(i).setLastModifTime(new Date());
			            	ratePlanModelold.getRateValidityModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
			                }	
	                }
	                // Status is reset to 0 before the branches. Only the first two branches can
	                // raise it to 1, and only when the requested approval status is exactly 1.
	                ratePlanModelold.setStatus(0);
	                // A user of type 2 always records itself as approver, whatever approval status
	                // was requested.
	                if(userSessionBean.getUserType() == 2) {
		                ratePlanModelold.setApprovalDate(new Date());
		                ratePlanModelold.setApprovalBy(userSessionBean.getUserId());
		                ratePlanModelold.setStatus((ratePlanModel.getApprovalStatus() != null && ratePlanModel.getApprovalStatus() == 1) ? ratePlanModel.getApprovalStatus() : 0);
	                } else if(userSessionBean.getUserType() != 2 && ratePlanModel.getApprovalStatus() != null && ratePlanModel.getApprovalStatus() > 0 && ratePlanModel.getDisplayRights() != null && !ratePlanModel.getDisplayRights().isEmpty() && "true".equals(ratePlanModel.getDisplayRights().split("#")[2])) {
	                	ratePlanModelold.setApprovalDate(new Date());
		                ratePlanModelold.setApprovalBy(userSessionBean.getUserId());
		                ratePlanModelold.setStatus((ratePlanModel.getApprovalStatus() != null && ratePlanModel.getApprovalStatus() == 1) ? ratePlanModel.getApprovalStatus() : 0);	
	                } else if(userSessionBean.getUserType() != 2 && ratePlanModel.getDisplayRights() != null && !ratePlanModel.getDisplayRights().isEmpty() && "true".equals(ratePlanModel.getDisplayRights().split("#")[1])) {
	                	ratePlanModelold.setApprovalUserId(ratePlanModel.getApprovalUserId());
	                }
	                hotelRatePlanManager.updateRatePlan(ratePlanModelold);
	                resultBean.setIserror(false);
	            } else {
	            	hotelRatePlanManager.updateRatePlan(ratePlanModel);
	            	resultBean.setIserror(false);
	           }
	            resultBean.setIserror(false);
	        }catch (Exception e) {
	            resultBean.setIserror(true);
	            String errorCode = "TSBSPC1001";
	            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
	            resultBean.setErrorCode(errorCode);
	            resultBean.setErrorMessage(errorMessage);
	            TTLog.printStackTrace(18, errorCode, e);
	        }
	        return  resultBean;
	    }
	   
	   /**
	    * A dataFor value equal to "approveRemarks", ignoring case, approves the plan. Any other
	    * value, including null, rejects it.
	    */
	   public ResultBean approvalStatusUpdate(Integer ratePlanId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
			ResultBean resultBean = new ResultBean();
			try {
				HotelRatePlanModel hotelRatePlanModel = (HotelRatePlanModel) geoLocationManager.fetchObjectById(ratePlanId, HotelRatePlanModel.class);
				hotelRatePlanModel.setAction("Approval");
				hotelRatePlanModel.setApprovalBy(userSessionBean.getUserId());
				if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
					hotelRatePlanModel.setApprovalStatus(1);
				} else {
					hotelRatePlanModel.setApprovalStatus(2);
				}
				// Remarks are trimmed, and a null or empty value is stored as an empty string
				// rather than null.
				hotelRatePlanModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
				hotelRatePlanModel.setApprovalDate(new Date());
				hotelRatePlanModel.setLastModTime(new Date());
				// Approval makes the plan active with status 1, and rejection sets status 0. The
				// confirmation text below uses the same test to choose between "Approved" and
				// "Rejected".
				hotelRatePlanModel.setStatus((hotelRatePlanModel.getApprovalStatus() != null && hotelRatePlanModel.getApprovalStatus() == 1) ? hotelRatePlanModel.getApprovalStatus():0);
				hotelRatePlanManager.updateRatePlan(hotelRatePlanModel);
				resultBean.setResultString("Rate Plan " + ((hotelRatePlanModel.getApprovalStatus() != null && hotelRatePlanModel.getApprovalStatus() == 1) ? "Approved" : "Rejected") + " Successfully!!");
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

       /**
        * Each row is read as an array of room id and room type name, and the rows are serialized
        * with the Jackson ObjectMapper into a JSON array of HotelRoomTypeModel.
        */
       public ResultBean fetchRoomTypeByHotelId(String hotelId) {
           List<HotelRoomTypeModel> roomList = new ArrayList<HotelRoomTypeModel>();
           ResultBean resultBean = new ResultBean();
           try{
               ObjectMapper objMapper = new ObjectMapper();
               List<Object> rooms = hotelRoomTypeManager.getRoomTypeByHotelId(hotelId);
               String roomJson = null;
               for (Iterator<Object> it = rooms.iterator(); it.hasNext();) {
                   Object[] o = (Object[]) it.next();
                   HotelRoomTypeModel hotelModel = new HotelRoomTypeModel();
                   hotelModel.setHotelRoomId((Integer) o[0]);
                   // A null name column becomes the four-letter string "null" in the JSON, not a
                   // JSON null.
                   hotelModel.setRoomTypeName(String.valueOf(o[1]));
                   roomList.add(hotelModel);
               }
               // If there are no rooms, resultString stays null rather than "[]", so callers must
               // handle a null string.
               if (!roomList.isEmpty()) {
                   roomJson = objMapper.writeValueAsString(roomList);
               }
               resultBean.setResultString(roomJson);
               resultBean.setIserror(false);
               return resultBean;
           } catch (Exception exp1) {
               resultBean.setIserror(true);
               TTLog.printStackTrace(27, exp1);
           }
           return resultBean;
       }
       
       /**
        * Returns 0 both for no matches and for any failure, so the caller cannot tell the two
        * apart.
        */
       public int gethotelRatePlanSearchCount(HotelRatePlanModel ratePlanModel) {
           long count = 0;
           Integer totalCount = 0;
           try {
               count = hotelRatePlanManager.getTotalHotelRatePlanSearchCount(ratePlanModel);
               // The long is converted through its decimal text. A count above Integer.MAX_VALUE
               // makes Integer.valueOf throw, so the method returns 0.
               totalCount = Integer.valueOf(count + "");
           } catch (Exception e) {
               TTLog.printStackTrace(27, e);
           }
           return totalCount;
       }
       
       /**
        * Delegates entirely to the manager. Any failure is only logged, and the caller gets no
        * result.
        */
       public void updateStatusOnValidityDate() {
           try {
               hotelRatePlanManager.updateStatusOnValidityDate();
           } catch (Exception e) {
              TTLog.printStackTrace(27, e);
           }
       }
}
