/*
 * Spring service that sits between callers and HotelPopularDestinationManager for
 * popular-destination lists: it reads cities, countries and list names, and it creates, updates,
 * approves, rejects and deletes lists. Most methods catch every exception, log it through TTLog
 * and report the outcome in a ResultBean (iserror plus an optional error code, message or result),
 * so callers check the bean rather than handling exceptions. Approval paths first ask the manager
 * whether the country already has an active list and stop if it does. After a successful approval
 * they flush the hotel Redis cache, using a host and port read from the ApplicationResources
 * bundle.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.util.UploadDataUtil;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.hotel.manager.HotelPopularDestinationManager;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("hotelPopularService")
public class HotelPopularDestinationService {
	
	/**
	 * Injected data-access layer; every read and write in this service goes through it.
	 */
	@Autowired
	private HotelPopularDestinationManager hotelPopularDestinationManager;	
	
	/**
	 * Supplies the localized "fail.approve.popularDestination" text returned when an approval is
	 * blocked by an active list for the same country.
	 */
	@Autowired
    private MessageSource messageSource;

	/**
	 * Base name of the resource bundle used for error texts (such as TSPROD1002 and TSAIRP1000)
	 * and for the Redis host and port keys.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	
	/**
	 * Returns the manager's list unchanged; if the manager throws, the exception is logged and
	 * null is returned, so callers must handle null.
	 */
	public List<HotelPopularDestinationModel> fetchCities() {
		List<HotelPopularDestinationModel> citiesList=null;
		try{
			citiesList = hotelPopularDestinationManager.fetchCities();
		}catch(Exception e){
			TTLog.printStackTrace(27, e);
		}
		return citiesList;
	}
		
	/**
	 * Stamps the model with the session user as last updater, approval status 0, and an approver
	 * id before saving. Users of type 1 get approver 0, and any other type gets the session's
	 * approval id. If either argument is null, the model is passed to the manager without these
	 * stamps.
	 */
	public ResultBean addHotelPopularDestination(HotelPopularDestinationModel popularDestModel,UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		try {
			if(popularDestModel != null && userSessionBean != null){
				popularDestModel.setLastUpdatedBy(userSessionBean.getUserId());
				popularDestModel.setApprovalStatus(0);
				popularDestModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
			}
			int noOfRecords = hotelPopularDestinationManager.addHotelPopularDestination(popularDestModel);
			// A positive row count clears iserror; a count of zero or less leaves the bean as
			// constructed.
			if(noOfRecords > 0){
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	
	/**
	 * Saves edits to a list and applies the button's effect on list status. The approve button
	 * sets status 1 after an active-list check; the reject and create buttons set status 0.
	 */
	public ResultBean updateHotelPopularDestination(HotelPopularDestinationModel popularDestModel,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean listStatus = false;
			// The active-list check runs only when approving a list that is not already active
			// (status other than 1); in every other case listStatus stays false and the save goes
			// ahead.
			if("approveButton".equalsIgnoreCase(popularDestModel.getButtonClicked()) && 
					popularDestModel.getDestListstatus() != 1) {
				listStatus = hotelPopularDestinationManager.checkActiveListByCountry(popularDestModel.getCountryName());
				popularDestModel.setDestListstatus(1);
			} else if("rejectButton".equalsIgnoreCase(popularDestModel.getButtonClicked()) || 
					"create".equalsIgnoreCase(popularDestModel.getButtonClicked())) {
				popularDestModel.setDestListstatus(0);
			}

			if(!listStatus){
				if(popularDestModel != null && userSessionBean != null){
					popularDestModel.setLastUpdatedBy(userSessionBean.getUserId());
					popularDestModel.setUpdateStatus("true");
					// User type 2 is approved directly. Other types are approved only when
					// approvalStatus is above 0 and the third '#'-separated field of displayRights
					// is "true". Failing that, when the second field is "true" the session's
					// approval id is recorded as approver. For example, "a#true#false" records the
					// approver, while "a#x#true" with approvalStatus 1 approves at once. Fewer
					// fields than indexed raise an exception, which the outer catch turns into
					// iserror true.
					if(userSessionBean.getUserType() == 2) {
						popularDestModel.setApprovalDate(new Date());
						popularDestModel.setApprovalBy(userSessionBean.getUserId());
					}else if(userSessionBean.getUserType() != 2 && popularDestModel.getApprovalStatus() != null && popularDestModel.getApprovalStatus() > 0 
							&& popularDestModel.getDisplayRights() != null && !popularDestModel.getDisplayRights().isEmpty() 
							&& "true".equals((popularDestModel.getDisplayRights().split("#")[2]))) {
						popularDestModel.setApprovalDate(new Date());
						popularDestModel.setApprovalBy(userSessionBean.getUserId());
					}else if(userSessionBean.getUserType() != 2 && popularDestModel.getDisplayRights() != null && !popularDestModel.getDisplayRights().isEmpty() 
							&& "true".equals((popularDestModel.getDisplayRights().split("#")[1]))) {
						popularDestModel.setApprovalUserId(userSessionBean.getApprovalId());
					}
				}
				// The same manager call as the add path is used here; the model carries
				// updateStatus "true".
				int noOfRecords = hotelPopularDestinationManager.addHotelPopularDestination(popularDestModel);
				if (noOfRecords > 0) {
					resultBean.setIserror(false);
					if ("approveButton".equalsIgnoreCase(popularDestModel.getButtonClicked())) {
						// The flush runs in its own try so that a missing bundle key, a bad port
						// number or a cache failure is logged without changing the successful
						// result already set.
						try {
						int port = 0;
						TTLog.info(27, "RedisCache flush execution started...");
						ResourceBundle rb = ResourceBundle.getBundle(APPLICATION_RESOURCES,LocaleContextHolder.getLocale());
						String host = rb.getString("tt.rest.host");
						String portName = rb.getString("tt.rest.rediscache.port.hotel");
						// An empty port property leaves port at 0 and does not call parseInt.
						if (portName != null && !"".equalsIgnoreCase(portName)) {
							port = Integer.parseInt(portName);
						}
						UploadDataUtil.flushRedisCache(host, port);
						TTLog.info(27, "RedisCache flush execution completed...");
						} catch (Exception flushExp) {
							TTLog.printStackTrace(27, flushExp);
						}
					}
				}
			}else {
				// An active list already exists for this country, so nothing is saved. The bean
				// reports no error but carries the localized failure text as its error message.
				resultBean.setIserror(false);
				resultBean.setErrorMessage(messageSource.getMessage("fail.approve.popularDestination", null, null, null));
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	
	/**
	 * Expands the manager's raw rows into models and attaches them to the request model, which is
	 * returned as the result in both the empty and non-empty cases.
	 */
	public ResultBean getDestName(HotelPopularDestinationModel popularDestModel){
		    ResultBean resultBean = new ResultBean();
		    List<Object> destList = new ArrayList<Object>();
		    try{
		    	destList = hotelPopularDestinationManager.getDestName(popularDestModel);
		    	if(destList != null && !destList.isEmpty()){
		    		List<HotelPopularDestinationModel> destListModel = new ArrayList<HotelPopularDestinationModel>();
		    		for(Iterator<Object> it = destList.iterator();it.hasNext();){
			    		// Each row is expected as an Object[] with columns in this order: list
			    		// name, date, list status, approval status (Integer), country. Column 1 is
			    		// used twice: once formatted as the display date and once as the raw
			    		// last-modified time.
			    		Object[] o = (Object[]) it.next();
			    		HotelPopularDestinationModel hotelModel = new HotelPopularDestinationModel();
			    		hotelModel.setDestinationListName(String.valueOf(o[0]));
			    		hotelModel.setDispalyDate(CommonUtil.convertDatetoString((Date)o[1]));
			    		hotelModel.setDestListstatus((Integer)o[2]);
			    		hotelModel.setApprovalStatus(((Integer)o[3]).intValue());
			    		hotelModel.setCountryName(String.valueOf(o[4]));
			    		hotelModel.setLastModTime((Date)o[1]);
			    		destListModel.add(hotelModel);
		    		}
		    		popularDestModel.setDestModellist(destListModel);
		    		resultBean.setIserror(false);
		    		resultBean.setResultObject(popularDestModel);
		    	}else{
		    		resultBean.setIserror(false);
		    		resultBean.setResultObject(popularDestModel);
		    	}
		    } catch (Exception e){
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
		
		/**
		 * Returns null when the manager throws; otherwise the result is passed through as is.
		 */
		public List<String> fetchDestListNames(HotelPopularDestinationModel popularDestModel){
			List<String> destList=null;
			try{
				destList = hotelPopularDestinationManager.fetchDestListNames(popularDestModel);
			}catch (Exception e) {
				TTLog.printStackTrace(27, e);
			}
			return destList;
		}
		
		/**
		 * Defaults to false, so a manager failure reads the same as a false result from the
		 * manager.
		 */
		public Boolean chkListName(String listName){
			Boolean status=false;
			try{
				status = hotelPopularDestinationManager.chkListName(listName);
			}catch(Exception e){
				TTLog.printStackTrace(27, e);
			}
			return status;
			
		}
		
		/**
		 * Loads a list's cities and copies list-level fields (status, country, approval remarks)
		 * from the first row onto the request model. This assumes every row shares these values.
		 */
		public ResultBean fetchDestList(HotelPopularDestinationModel popularDestModel){
			ResultBean resultBean = new ResultBean();
			List<HotelPopularDestinationModel> popularCitiesList = null;
			try{
				popularCitiesList = hotelPopularDestinationManager.getPopularCities(popularDestModel);
				if(popularCitiesList != null && !popularCitiesList.isEmpty()){
					popularDestModel.setDestListstatus(popularCitiesList.get(0).getDestListstatus());
					popularDestModel.setCountryName(popularCitiesList.get(0).getCountryName());
					popularDestModel.setApprovalRemarks(popularCitiesList.get(0).getApprovalRemarks());			
					popularDestModel.setDestModellist(popularCitiesList);
					resultBean.setIserror(false);
					resultBean.setResultObject(popularDestModel);
				}else{
					String errorCode = "TSPROD1002";
					String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
							  LocaleContextHolder.getLocale()).getString(errorCode);
					resultBean.setErrorCode(errorCode);
					resultBean.setErrorMessage(errorMessage);
				}
			}catch(Exception e){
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
		
		/**
		 * Requires both arguments to be non-null; a null session makes the first line throw, and
		 * the catch reports TSPROD1002 with iserror true.
		 */
		public ResultBean updateListStatus(HotelPopularDestinationModel popularDestModel,UserSessionBean userSessionBean){
			ResultBean resultBean = new ResultBean();
			try{
				popularDestModel.setLastUpdatedBy(userSessionBean.getUserId());
				int recordsUpdated = hotelPopularDestinationManager.updateListStatus(popularDestModel);
				// Zero rows updated yields TSPROD1002 without iserror being set; only an exception
				// sets iserror true.
				if(recordsUpdated > 0){
					resultBean.setIserror(false);
					resultBean.setResultObject(popularDestModel);
				}else{
					String errorCode = "TSPROD1002";
					String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
							  LocaleContextHolder.getLocale()).getString(errorCode);
					resultBean.setErrorCode(errorCode);
					resultBean.setErrorMessage(errorMessage);
				}
			}catch(Exception e){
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
		
		/**
		 * Same result pattern as updateListStatus: rows affected returns the model, zero rows sets
		 * the error code, and an exception also sets iserror.
		 */
		public ResultBean deleteListStatus(HotelPopularDestinationModel popularDestModel){
			ResultBean resultBean = new ResultBean();
			try{
				int recordsUpdated = hotelPopularDestinationManager.deleteListStatus(popularDestModel);
				if(recordsUpdated > 0){
					resultBean.setIserror(false);
					resultBean.setResultObject(popularDestModel);
				}else{
					String errorCode = "TSPROD1002";
					String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
							  LocaleContextHolder.getLocale()).getString(errorCode);
					resultBean.setErrorCode(errorCode);
					resultBean.setErrorMessage(errorMessage);
				}	
			}catch(Exception e){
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
	
	/**
	 * Builds a fresh model to approve or reject a named list. Only dataFor "approveRemarks"
	 * (case-insensitive) approves. Any other value, including null or empty, rejects.
	 */
	public ResultBean approvalStatusUpdate(String listName,String dataFor,String remarkVal, UserSessionBean userSessionBean, String countryName) {
		ResultBean resultBean = new ResultBean();
		int recordsUpdated = 0;
		try {
			boolean listStatus = false;
			// Only approvals are checked against an existing active list for the country;
			// rejections always proceed to the update.
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				 listStatus = hotelPopularDestinationManager.checkActiveListByCountry(countryName);
			}
			if(!listStatus) {
				HotelPopularDestinationModel popularDestModel = new HotelPopularDestinationModel();
				popularDestModel.setDestinationListName(listName);
				popularDestModel.setApprovalBy(userSessionBean.getUserId());
				if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
					// Approval pairs approval status 1 with list status 1; rejection pairs status
					// 2 with list status 0. The result text and the cache flush below both rely on
					// this value.
					popularDestModel.setApprovalStatus(1);// approve-1
					popularDestModel.setDestListstatus(1);
				} else {
					popularDestModel.setApprovalStatus(2);// reject-2
					popularDestModel.setDestListstatus(0);
				}
				// Remarks are trimmed; null or empty remarks are stored as an empty string.
				popularDestModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
				popularDestModel.setApprovalDate(new Date());
				popularDestModel.setLastModTime(new Date());
				popularDestModel.setCountryName(countryName);
				recordsUpdated = hotelPopularDestinationManager.approvalStatusUpdate(popularDestModel);
				if (recordsUpdated > 0) {
					resultBean.setResultString("Popular Destination "
							+ (popularDestModel.getApprovalStatus() != null
									&& popularDestModel.getApprovalStatus() == 1 ? "Approved" : "Rejected")
							+ " Successfully!!");
					resultBean.setIserror(false);
					// Only approvals flush the cache; the inner catch keeps a flush failure from
					// turning the approval result into an error.
					if ("approveRemarks".equalsIgnoreCase(dataFor)) {
						try {
						int port = 0;
						TTLog.info(27, "RedisCache flush execution started...");
						ResourceBundle rb = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
						String host = rb.getString("tt.rest.host");
						String portName = rb.getString("tt.rest.rediscache.port.hotel");
						if (portName != null && !"".equalsIgnoreCase(portName)) {
							port = Integer.parseInt(portName);
						}
						UploadDataUtil.flushRedisCache(host, port);
						TTLog.info(27, "RedisCache flush execution completed...");
						} catch (Exception flushExp) {
							TTLog.printStackTrace(27, flushExp);
						}
					}
				} else {
					resultBean.setResultString("Popular Destination not Approved/Rejected  successfully");
					resultBean.setIserror(true);
				}
			} else {
				// Blocked approval: the localized failure text goes in resultString with iserror
				// false, unlike updateHotelPopularDestination, which puts it in errorMessage.
				resultBean.setResultString(messageSource.getMessage("fail.approve.popularDestination", null, null, null));
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			// Exceptions here report code TSAIRP1000 rather than the TSPROD1002 used elsewhere in
			// this service.
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,	LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Wraps each value returned by the manager (converted with toString) in a model holding only
	 * the country name. An empty or null result sets iserror true without an error code.
	 */
	public ResultBean getCountryNameList(){
		ResultBean resultBean = new ResultBean();
		List<Object> countryList = new ArrayList<Object>();
		List<HotelPopularDestinationModel> countryNameList = new ArrayList<HotelPopularDestinationModel>();
		try {
			countryList = hotelPopularDestinationManager.getCountryNameList();
			if (countryList != null && !countryList.isEmpty()) {
				for (Iterator<Object> it = countryList.iterator(); it.hasNext();) {
					Object o = it.next();	
					HotelPopularDestinationModel hotelModel = new HotelPopularDestinationModel();
					hotelModel.setCountryName(o.toString());
					countryNameList.add(hotelModel);
				}
				resultBean.setResultList(countryNameList);
				resultBean.setIserror(false);
			} else {
				resultBean.setIserror(true);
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
	
	/**
	 * Serializes the country's cities to a JSON array string of models (id, common city name,
	 * country). When no rows come back, resultString stays null while iserror is false.
	 */
	public ResultBean getCitiesByCountry(String countryName) {
		List<HotelPopularDestinationModel> popDestList = new ArrayList<>();
		ResultBean resultBean = new ResultBean();
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<Object> cities = hotelPopularDestinationManager.getCitiesByCountry(countryName);
			String cityJson = null;
			for(Iterator<Object> it = cities.iterator();it.hasNext();){
	    		// Rows are Object[] of id (Integer), city name and country name, in that order.
	    		Object[] o = (Object[]) it.next();
	    		HotelPopularDestinationModel popDestModel = new HotelPopularDestinationModel();
	    		popDestModel.setId((Integer)o[0]);
	    		popDestModel.setCommonCityName(String.valueOf(o[1]));
	    		popDestModel.setCountryName(String.valueOf(o[2]));
	    		popDestList.add(popDestModel);
	    	}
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
		
	/**
	 * Converts the manager's long count to int via its decimal text, e.g. 42L becomes "42" and
	 * then 42. A count beyond int range makes Integer.valueOf throw, which is caught, so 0 is
	 * returned, the same value returned on any manager failure.
	 */
	public int gethotelPopolarSearchCount(HotelPopularDestinationModel popularDestModel){
		Integer totalCount=0;
		try{
			long count=hotelPopularDestinationManager.getTotalPopularDestinationSearchCount(popularDestModel);
			totalCount = Integer.valueOf(new StringBuilder().append(count).toString());
		}catch(Exception e){
			TTLog.printStackTrace(27, e);
		}
		return totalCount;
	}
}
