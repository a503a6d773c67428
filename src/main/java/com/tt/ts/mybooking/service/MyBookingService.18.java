package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.car.model.CarWidget;
import com.tt.satguruportal.car.util.CarUtil;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.supplier.modal.SupplierModal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {
	@Autowired
	private MyBookingManager myBookingManager;

	@Autowired
	OrganizationManager orgManager;
	
	@Autowired
	MyBookingHelper myBookingHelper;
	
	@Autowired
	private StaffManager staffManager;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private InsuranceService insuranceService;
	
	@Autowired
	private GeoLocationService geoLocationService;
	
	
	/**
	 * Sends one ticketing-due mail per agent for bookings due on the day after today, with the
	 * date passed to the lookup in US format.
	 */
	public void saveEmailNotificationForTicketingDue() {
		try {
			Date currentDate=new Date();
			String convertDatetoString=CommonUtil.convertDatetoString(currentDate);
			String nextDate =CommonUtil.getNextDate(convertDatetoString);
			String nextDateUS =CommonUtil.convertDateTOUSFormat(nextDate);
			List<TTFlightBook> ttFlightBooks=myBookingManager.fetchAgentTicketingDueData(nextDateUS);
			// Bookings are grouped by getCreatedBy(), so each agent gets one mail listing all of
			// their due bookings.
			Map<Integer, List<TTFlightBook>> agentWiseList=new HashMap<>();
			 if (ttFlightBooks != null && !ttFlightBooks.isEmpty()){
				 for (TTFlightBook ttflight :ttFlightBooks) {
					 if(agentWiseList.containsKey(ttflight.getCreatedBy())) {
						 List<TTFlightBook> flightBook=agentWiseList.get(ttflight.getCreatedBy());
						 flightBook.add(ttflight);
						 agentWiseList.put(ttflight.getCreatedBy(), flightBook);
					 }else {
						 List<TTFlightBook> ttBook=new ArrayList<>();
						 ttBook.add(ttflight);
						 agentWiseList.put(ttflight.getCreatedBy(), ttBook);
					 }
				}
			}
		
			if(!agentWiseList.isEmpty()) {
				for(Map.Entry<Integer,  List<TTFlightBook>> entry : agentWiseList.entrySet()) {
					User user=staffManager.getUserById(entry.getKey());
					 if(user!=null) {
		    				   // The agency and branch are read from the first booking of each
		    				   // group only. Agency wins over branch for orgId, which stays empty
		    				   // when neither is set.
		    				   String orgId="";
		    				   String mailCont=myBookingHelper.makeMailContentForTicketingDue(entry.getValue(), user, messageSource);
		    	                String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
		    	                String agencyOwnerEmailId = "";
		    	    			String branchOwnerEmailId = "";
		    	    			String ccMailId = "";
		    	    			// The literal string "null" counts as missing, the same as null or
		    	    			// empty.
		    	    			if(entry.getValue().get(0).getAgencyId()!=null && !entry.getValue().get(0).getAgencyId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getAgencyId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel=orgManager.fetchBranchById(entry.getValue().get(0).getAgencyId(), OrganizationModel.class);
		    	    				if(orgModel!=null && orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()) {
		    	    					agencyOwnerEmailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
		    	    				}
		    	    				if(entry.getValue().get(0).getBranchId()!=null && !entry.getValue().get(0).getBranchId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getBranchId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel1=orgManager.fetchBranchById(entry.getValue().get(0).getBranchId(), OrganizationModel.class);
		    	    				if(orgModel1!=null && orgModel1.getOrganizationContactModel()!=null && !orgModel1.getOrganizationContactModel().isEmpty()) {
		    	    					branchOwnerEmailId = ((OrganizationContactModel) orgModel1.getOrganizationContactModel().get(0)).getEmail();
		    	    				}
		    	    				
		    	    				}
		    	    				orgId=entry.getValue().get(0).getAgencyId();
		    	    			}else if(entry.getValue().get(0).getBranchId()!=null && !entry.getValue().get(0).getBranchId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getBranchId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel=orgManager.fetchBranchById(entry.getValue().get(0).getBranchId(), OrganizationModel.class);
		    	    				if(orgModel!=null && orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()) {
		    	    					branchOwnerEmailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
		    	    				}
		    	    				  orgId=entry.getValue().get(0).getBranchId();
		    
		    	    			}
		    	    			// Agency email comes first, followed by a comma. With agency A and
		    	    			// branch B this gives "A,B", agency only gives "A,", and branch
		    	    			// only gives "B".
		    	    			if (agencyOwnerEmailId != null && !agencyOwnerEmailId.isEmpty()) {
		    	    				ccMailId = new StringBuilder(ccMailId).append(agencyOwnerEmailId).append(",").toString();
		    	    			}
		    	    			if(branchOwnerEmailId!=null && !branchOwnerEmailId.isEmpty()) {
		    	    				ccMailId = new StringBuilder(ccMailId).append(branchOwnerEmailId).toString();
		    	    			}
		    	    			 EmailNotificationEntity mailNotificationEntity = myBookingHelper.prepareEmailNotificationEntityTicketingDue(user.getEmail(),
		    	                        fromAddr, mailCont, ccMailId, "");
		    	    			 	mailNotificationEntity.setOrganztionId(orgId);
		    	                insuranceService.saveEmailNotifaication(mailNotificationEntity);
					}
				
				}
				
			}
		}catch (Exception e) {
            // Any exception ends the run for all remaining agents, and only the stack trace is
            // logged.
            TTLog.printStackTrace(0, e);
        }
	}
	
    /**
     * Failures are caught here, so the result's error flag signals them rather than a throw. The
     * result object stays unset when the manager returns null.
     */
    public ResultBean updateTransactionData(PGTransactionModal pgTransactionModal) throws Exception {
        ResultBean resultBean = new ResultBean();
        try {
            PGTransactionModal transactionModal=myBookingManager.updateTransactionData(pgTransactionModal);
            if(transactionModal!=null) {
                resultBean.setResultObject(transactionModal);
            }
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.printStackTrace(30, e);
        }
        return resultBean;
    }
    
	/**
	 * The value must be a Number, or format throws IllegalArgumentException. The output has no
	 * grouping, at most two fraction digits and no trailing zeros. For example, 3.456 gives
	 * "3.46", 12.50 gives "12.5" and 7.0 gives "7".
	 */
	public String setDecimalFormat(Object value) { 
		DecimalFormat df = new DecimalFormat("###.##");
		return df.format(value);
	}
	
	/**
	 * Returns the group id of the last group the set yields, so with several groups the result
	 * depends on set iteration order. Returns null when the user has no groups or any step fails.
	 */
	public Integer getAgencyId(String userId) {
		Integer groupId=null;
		try {
			ResultBean resultBean=geoLocationService.fetchObjectById(Integer.parseInt(userId),User.class);
			User user=(User)resultBean.getResultObject();
			Set<GroupModal> groupModals= user.getGroupBeanList();
			for(GroupModal groupModal :groupModals) {
				groupId=groupModal.getGroupId();
				
			}
			return groupId;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return groupId;
	}

	/**
	 * Only the first order matching the booking is returned. The result object is null, with no
	 * error flag, when no order is found.
	 */
	public ResultBean fetchCarDetailsforVoucher(MyBookingModal myBookingModel, HttpSession session) {
		ResultBean resultBean = new ResultBean();
        try {
        	List<AgentOrderModal> agentOrderModals=myBookingManager.fetchAgentOrderByOrderId(myBookingModel);
        	
        	if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				
				AgentOrderModal agentOrderModal = agentOrderModals.get(0);
				
				List<CarBookModel> carBookList=myBookingManager.fetchCarBookByReferenceId(myBookingModel);
				if (carBookList != null && !carBookList.isEmpty()) {
					// Car bookings are attached only when some exist, so an empty lookup leaves
					// the order's list untouched.
					agentOrderModals.get(0).setCarBookList(carBookList);
				}
				resultBean.setResultObject(agentOrderModal);
			}
        	resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
            TTLog.info(112, e);
			e.printStackTrace();
		}
		return resultBean;
	}
	
	
	 /**
	  * Returns "" for a null model or an empty duration list. Pick-up and drop-off dates must be
	  * non-null, since they are formatted as dd/MM/yyyy before CarUtil sees them.
	  */
	 public  String getDuration(CarBookModel carBookModel) {
	        String duration = "";
	        List<String> durationList = null;
	        CarWidget carWidget = null;
	        CarUtil carUtil = null;
	        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	        if (carBookModel != null) {
	            durationList = new ArrayList<String>();

	            carUtil = new CarUtil();
	            carWidget = new CarWidget();

	            carWidget.setPickUpTime(carBookModel.getPickUpTime());
	            carWidget.setDropOffTime(carBookModel.getDropOffTime());
	            carWidget.setDropOffDate(sdf.format(carBookModel.getDropOffDate()));
	            carWidget.setPickUpDate(sdf.format(carBookModel.getPickUpDate()));
	            durationList = carUtil.calculateDuration(carWidget);

	            if (durationList != null && !durationList.isEmpty()) {
	                // the fourth entry is used as the displayed duration
	                duration = durationList.get(3);
	            }
	        }

	        return duration;
	    }
		public List<SupplierModal> getGdsSupplierList() {
			try {
				List<SupplierModal> model=myBookingManager.getGdsSupplierList();
				return model;
			}catch (Exception e) {
				e.printStackTrace();
				// Null here means the lookup failed, as distinct from an empty list.
				return null;
			}
			
		
	}
		/**
		 * resultBoolean1 is set only when the staff member may undercut or when no staff row is
		 * found; otherwise it keeps its default.
		 */
		public ResultBean validateBranchMarkup(com.tt.satguruportal.login.bean.UserSessionBean sessionBean) {
			ResultBean resultBean = new ResultBean(); 
			   try { 
            List<Staff> staffUser = myBookingManager.validateBranchMarkup(sessionBean.getLoginUserId());
				       if (staffUser != null && !staffUser.isEmpty()) {
				    	    Staff staff = staffUser.get(0);
				    	    if (staff.getIsUndercut()) {
				    	        resultBean.setResultBoolean(true);
				    	        if(staff.getIsUndercutBelowNetPrice()) {
				    	        	resultBean.setResultBoolean1(true);
				    	        }else {
				    	        	resultBean.setResultBoolean1(false);
				    	        }
				    	    }else {
				    	    	resultBean.setResultBoolean(false);
				    	    }
				        }else {
				        	resultBean.setResultBoolean(false);
				        	resultBean.setResultBoolean1(false);
          }
  	               
			   }catch(Exception e) {
				   resultBean.setIserror(false); 
					TTLog.printStackTrace(0,e);
				}
			return resultBean;
		}

	// Rethrows any throwable without declaring it as checked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Never returns normally. The RuntimeException return type lets a caller write "throw
		// rethrow$(e)" so the compiler treats that branch as ending.
		throw (T) thrown;
	}
	
}
