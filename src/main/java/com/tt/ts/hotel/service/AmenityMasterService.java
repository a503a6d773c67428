/*
 * Saves, lists, loads, updates and approves hotel amenity records, with AmenityMasterManager doing
 * the persistence and GeoLocationManager loading a single record by id. Most methods return a
 * ResultBean whose error flag, code and message describe the outcome; messages are looked up in
 * the ApplicationResources bundle for the current Spring locale. Uploaded images go through
 * CommonUtil.uploadProductCommon with the amenity code and name, and the returned path is stored
 * on the record. Where an approval is decided, status becomes 1 only when approval status is 1 and
 * is 0 otherwise.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.AmenityMasterManager;
import com.tt.ts.hotel.model.AmenitiesModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AmenityMasterService {
	
	/**
	 * Bundle base name used for every localized error message lookup in this class.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * Handles saving, updating, listing, uniqueness checks and search counts.
	 */
	@Autowired
	private AmenityMasterManager amenityMasterManager;
	
	/**
	 * Used here only to load one AmenitiesModel by its id.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	/**
	 * Saves a new amenity after stamping it from the session as inactive and unapproved (status 0,
	 * approval status 0). If either argument is null, the model is passed to the manager
	 * unchanged. The error flag is set false only when the manager returns a positive id. Any
	 * exception, including an image read failure, sets it true.
	 */
	public ResultBean saveAmenity(AmenitiesModel amenityModel, UserSessionBean userSessionBean)
	{
		ResultBean resultBean=new ResultBean();	
		try {
			if(amenityModel!=null && userSessionBean!=null)
			{
				amenityModel.setCreationTime(new Date());
				amenityModel.setLastModifTime(new Date());
				amenityModel.setStatus(0);
				amenityModel.setSiteId(userSessionBean.getSiteId());
				amenityModel.setCreatedBy(userSessionBean.getUserId());
				amenityModel.setLastUpdatedBy(userSessionBean.getUserId());
				// User type 1 gets approval user 0; every other user type gets the session's
				// approvalId, for example type 3 with approvalId 12 stores 12.
				amenityModel.setApprovalUserId(userSessionBean.getUserType()!=1?userSessionBean.getApprovalId():0);
				
				amenityModel.setApprovalStatus(0);
				List<MultipartFile> multiPartfileList = amenityModel.getImageList();
				List<String> fqnList = new ArrayList<>();
				// Code and then name are passed to the upload helper in this order.
				fqnList.add(amenityModel.getAmenityCode());
				fqnList.add(amenityModel.getAmenityName());
				// Only the first file's size is checked, so an empty first file skips every
				// upload.
				if(multiPartfileList!=null && !multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0)
				{
					// Each upload overwrites imagePath, so with files a and b only b's path is
					// kept.
					for (MultipartFile multiPartFile : multiPartfileList) {
						try {
					 		byte[] imagesBytes = multiPartFile.getBytes();
					 		String imagePath = CommonUtil.uploadProductCommon("tt.amenity.master.image.file.path", imagesBytes, multiPartFile, fqnList);
						 	amenityModel.setImagePath(imagePath);
						} catch (IOException e) {
							TTLog.printStackTrace(27, e);
							// The rethrow reaches the outer catch, which sets the error flag, and
							// the manager is never called.
							throw e;
						}
				    }
				}
			}
			int amenityId = amenityMasterManager.saveAmenity(amenityModel);
			if(amenityId>0){
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}

	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean=new ResultBean();	
		try {
			// The manager's boolean is passed back unchanged in resultBoolean; this method gives
			// it no meaning of its own.
			boolean status = amenityMasterManager.checkUniqueColumn(columnName,columnValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		}
		catch (Exception e) {
			resultBean.setIserror(true);
			// Only an exception sets this code; a normal check always reports no error.
			String errorCode = "TSRBDN1003";
			String errorMessage =  ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27,errorCode,e);
		}
		return resultBean;
	}

	/**
	 * Maps each raw row from the manager onto a new AmenitiesModel by column position. An empty or
	 * null result sets code TSPROD1002 and its message but leaves the error flag unset here. Only
	 * an exception, such as a bad cast, sets the flag true.
	 */
	public ResultBean getHotelAmenity(AmenitiesModel amenityModel) {
		
		ResultBean resultBean = new ResultBean();
		List<AmenitiesModel> amenityList = new ArrayList<AmenitiesModel>();
		try {
			List<Object> result = amenityMasterManager.getHotelAmenity(amenityModel);
			 if(result!=null && !result.isEmpty()){
				 AmenitiesModel amenityModal = null;
				 for (Iterator<Object> it = result.iterator(); it.hasNext(); ) {
					    // Each row must be an Object[] with at least 16 columns, or the cast or
					    // indexing throws into the catch below.
					    Object[] o = (Object[]) it.next(); 
					    amenityModal = new AmenitiesModel();
					    // Column 0 is cast without a null check, unlike the columns after it.
					    amenityModal.setAmenitiesId((Integer)o[0]);
					    if(o[1]!=null){
						    amenityModal.setSiteId((Integer)o[1]);	
					    }
					    if(o[2]!=null){
						    amenityModal.setAmenityName(String.valueOf(o[2]));
					    }
					    if(o[3]!=null){
						    amenityModal.setAmenityCode(String.valueOf(o[3]));
					    }
					    if(o[4]!=null){
						    amenityModal.setImagePath(String.valueOf(o[4]));
					    }
					    if(o[5]!=null){
						    amenityModal.setStatus((Integer)o[5]);
					    }
					   
					    // Columns 6 to 8 are not read.
					    if(o[9]!=null){
						    amenityModal.setLastModifTime((Date)o[9]);    
					    }
					    
					    if(o[10]!=null){
						    amenityModal.setApprovalUserId((Integer)o[10]);
					    }
					    if(o[11]!=null){
						    amenityModal.setApprovalStatus((Integer)o[11]);    
					    }
					    if(o[12]!=null){
						    amenityModal.setApprovalDate((Date)o[12]);    
					    }
					    
					    if(o[13]!=null){
						    amenityModal.setApprovalRemarks(String.valueOf(o[13]));    
					    }
					    if(o[14]!=null){
						    amenityModal.setApprovalBy((Integer)o[14]);    
					    }
					    if(o[15]!=null){
						    amenityModal.setRefAmenityId((Integer)o[15]);
						}
					    amenityList.add(amenityModal);
				}
				resultBean.setIserror(false);
				resultBean.setResultList(amenityList);
			}else{
				String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		}catch (Exception e) {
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
	 * Loads one amenity by id. A missing record sets code TSBSPC1002 without the error flag, while
	 * an exception sets the flag with the same code.
	 */
	public ResultBean fetchAmenityId(int amenitiesId)
	{
		ResultBean resultBean=new ResultBean();
		try {
			AmenitiesModel amenityModel=(AmenitiesModel) geoLocationManager.fetchObjectById(amenitiesId, AmenitiesModel.class);
			if(amenityModel !=null)
			{
				resultBean.setIserror(false);
				resultBean.setResultObject(amenityModel);		
			}
			else
			{
				String errorCode = "TSBSPC1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}

	/**
	 * Copies the editable fields onto the stored record and saves that record, not the incoming
	 * model. The incoming model must carry an id that exists, and the session must not be null.
	 * Any failure, including an IOException from an upload, sets code TSBSPC1001.
	 */
	public ResultBean updateAmenity(AmenitiesModel amenityModel, UserSessionBean userSessionBean, HttpServletRequest request) {
		
		ResultBean resultBean=new ResultBean();	
		try {
			AmenitiesModel amenityModelOld = (AmenitiesModel) geoLocationManager.fetchObjectById(amenityModel.getAmenitiesId(), AmenitiesModel.class);
			if(amenityModel!=null)
			{
				amenityModelOld.setLastModifTime(new Date());
				amenityModelOld.setLastUpdatedBy(userSessionBean.getUserId());	
				// Code and name are replaced only when getIsTaviscaAmenity is false; an empty
				// string is stored as null.
				if(!amenityModel.getIsTaviscaAmenity()) 
				{
					amenityModelOld.setAmenityCode(amenityModel.getAmenityCode()!=null && !amenityModel.getAmenityCode().isEmpty()?amenityModel.getAmenityCode():null);
					amenityModelOld.setAmenityName(amenityModel.getAmenityName()!=null && !amenityModel.getAmenityName().isEmpty()?amenityModel.getAmenityName():null);
				}
				
				amenityModelOld.setApprovalStatus(amenityModel.getApprovalStatus());
				amenityModelOld.setApprovalRemarks(amenityModel.getApprovalRemarks());
				// The site always comes from the session, not from the form. Approval rules
				// follow: user type 2 always decides approval. Other users decide it only when
				// approval status is above 0 and display flag 2 is "true". Failing that, display
				// flag 1 being "true" only reassigns the approval user.
				amenityModelOld.setSiteId(userSessionBean.getSiteId());	
				// displayRights is a '#'-separated list of "true"/"false" flags
				if(userSessionBean.getUserType() == 2) {
					amenityModelOld.setApprovalDate(new Date());
					amenityModelOld.setApprovalBy(userSessionBean.getUserId());
					// Approval status 1 gives status 1; 2 or null gives status 0.
					amenityModelOld.setStatus(amenityModel.getApprovalStatus()!=null && amenityModel.getApprovalStatus()==1?amenityModel.getApprovalStatus():0);
				} else if(userSessionBean.getUserType() !=2 && amenityModel.getApprovalStatus()!=null && amenityModel.getApprovalStatus().intValue() > 0 && amenityModel.getDisplayRights()!=null && !amenityModel.getDisplayRights().isEmpty() && "true".equals(amenityModel.getDisplayRights().split("#")[2])) {
					amenityModelOld.setApprovalDate(new Date());
					amenityModelOld.setApprovalBy(userSessionBean.getUserId());
					amenityModelOld.setStatus(amenityModel.getApprovalStatus()!=null && amenityModel.getApprovalStatus()==1?amenityModel.getApprovalStatus():0);
				} else if(userSessionBean.getUserType() !=2 && amenityModel.getDisplayRights()!=null && !amenityModel.getDisplayRights().isEmpty() && "true".equals(amenityModel.getDisplayRights().split("#")[1])) {
					// Same rule as on save: user type 1 gets 0, others get the session approvalId.
					amenityModelOld.setApprovalUserId(userSessionBean.getUserType()!=1?userSessionBean.getApprovalId():0);
				} 
							
				List<String> fqnList = new ArrayList<>();
				fqnList.add(amenityModel.getAmenityCode());
				fqnList.add(amenityModel.getAmenityName());
				List<MultipartFile> multiPartfileList = amenityModel.getImageList();
				// As on save, only the first file's size decides whether any upload happens, and
				// the last upload's path wins.
				if(multiPartfileList!=null && !multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0)
				{
					for (MultipartFile multiPartFile : multiPartfileList) {
						try {
					 		byte[] imagesBytes = multiPartFile.getBytes();
					 		String imagePath = CommonUtil.uploadProductCommon("tt.amenity.master.image.file.path", imagesBytes, multiPartFile, fqnList);
						 	amenityModelOld.setImagePath(imagePath);
						} catch (IOException e) {
							TTLog.printStackTrace(27, e);
							throw e;
						}
				    }
				}else{
					// With no new upload, the path comes from the "oldimage" request values; if
					// several are sent, the last one is kept.
					String[] oldAmenityImages = request.getParameterValues("oldimage");
					if(oldAmenityImages!=null && oldAmenityImages.length > 0){
						for (int i = 0; i < oldAmenityImages.length; i++) {
							String filePath = oldAmenityImages[i];
							TTLog.info(27, "multiPartfileList is filePath "+i+" "+filePath);
							amenityModelOld.setImagePath(filePath);
						}
					}
				}
			 	amenityMasterManager.updateAmenity(amenityModelOld);
				resultBean.setIserror(false);
			}
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(18, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Saves the caller's bean as given, touching only modification time and updater. A null bean
	 * does nothing. Exceptions are logged and never reach the caller.
	 */
	public void updateAmenityStatus(AmenitiesModel bean, UserSessionBean userSessionBean) {
		try {
			if (bean != null) {
				bean.setLastModifTime(new Date());
				bean.setLastUpdatedBy(userSessionBean.getUserId());
				amenityMasterManager.updateAmenity(bean);
			}
		} catch(Exception e) {
			TTLog.printStackTrace(27, e);
		}
	
	}

	/**
	 * Records an approval decision on the stored amenity. dataFor "approveRemarks" in any letter
	 * case approves (1); any other value, including null or empty, rejects (2). Remarks are
	 * trimmed, and null or empty is stored as "". Failures set code TSAIRP1000.
	 */
	public ResultBean approvalStatusUpdate(Integer amenitiesId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			AmenitiesModel amenitiesModel = (AmenitiesModel) geoLocationManager.fetchObjectById(amenitiesId, AmenitiesModel.class);
			amenitiesModel.setAmenitiesId(amenitiesId);
			amenitiesModel.setAction("Approval");
			amenitiesModel.setApprovalBy(userSessionBean.getUserId());
			if(dataFor!=null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
				amenitiesModel.setApprovalStatus(1);
			}else{
				amenitiesModel.setApprovalStatus(2);
			}
			amenitiesModel.setApprovalRemarks(remarkVal!=null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			amenitiesModel.setApprovalDate(new Date());
			amenitiesModel.setLastModifTime(new Date());
			// Status mirrors the decision: approved gives 1, rejected gives 0.
			amenitiesModel.setStatus(amenitiesModel.getApprovalStatus()!=null && amenitiesModel.getApprovalStatus()==1?amenitiesModel.getApprovalStatus():0);
			amenityMasterManager.updateAmenity(amenitiesModel);
			// The message wording follows the stored approval status, for example status 2 gives
			// "Rejected".
			resultBean.setResultString("Hotel amenity "+(amenitiesModel.getApprovalStatus()!=null && amenitiesModel.getApprovalStatus()==1?"Approved":"Rejected")+" Successfully!!");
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
	 * Returns the search total as an int, or 0 when the manager throws.
	 */
	public int getAmenityMasterSearchCount(AmenitiesModel amenityModel) {
		
		Integer totalCount = 0;
		try {
			long count = amenityMasterManager.getTotalAmenityMasterSearchCount(amenityModel);
			// Converting through a string means a count above Integer.MAX_VALUE throws
			// NumberFormatException. That exception is caught, so 0 is returned.
			totalCount = Integer.valueOf(count+"");
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return totalCount;
	
	}


}
