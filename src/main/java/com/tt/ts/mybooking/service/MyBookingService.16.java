package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.manager.StaffManager;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;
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
    GeoLocationManager geoLocationManager;
    
   	@Autowired
   	MyBookingHelper myBookingHelper;

	@Autowired
	private StaffManager staffManager;
	
	@Autowired
    private MessageSource messageSource;
	
	@Autowired
	private AgencyDetailService agencyDetailService;
	
	@Autowired
	private EmailSenderService emailSenderService;

    /**
     * Manager failures are logged and reported as false rather than propagated; the same applies
     * to the two methods below.
     */
    public boolean updateOrderProductsPaymentStatus(String[] productRefArr,
                                                    String orderId) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsPaymentStatus(productRefArr,
                                                                      orderId);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }
    
    public boolean updateOrderProductsDiscountStatus(String productRefNo,
                                                    String orderId, int status) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsDiscountStatus(productRefNo,
                                                                      orderId,status);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }
    
    public boolean updateOrderProductsChargeStatus(String productRefNo,
                                                    String orderId, int status) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsChargeStatus(productRefNo,
                                                                      orderId,status);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }
    
    public ResultBean fetchHotelDetailsforVoucher(MyBookingModal myBookingModal,
    												HttpSession session) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		UserSessionBean bean=(UserSessionBean) session.getAttribute("LOGGEDIN_USER");
    		// If the session has no LOGGEDIN_USER, this throws and the method returns with iserror
    		// true. The value itself is discarded.
    		bean.getUserId().intValue();
    		List<AgentOrderModal> agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
    		if(agentOrderModals != null && !agentOrderModals.isEmpty()) {
    			AgentOrderModal agentOrderModal = agentOrderModals.get(0);
				resultBean.setResultObject(agentOrderModal);
    			List<HotelBookModel> hotelBookList = myBookingManager.fetchHotelBookByReferenceId(myBookingModal);
    			if(hotelBookList != null && !hotelBookList.isEmpty()) {
    				if(hotelBookList.get(0).getHotelInclusions()!=null)
    				{
    					// Each run of one or more apostrophes becomes a single space; for example
    					// "a''b" becomes "a b". Only the first hotel booking is cleaned.
    					hotelBookList.get(0).setHotelInclusions(hotelBookList.get(0).getHotelInclusions().replaceAll("\\'+", " "));	
    				}    				
    				// This is the same object already set as the result, so the caller sees the
    				// attached hotel list.
    				agentOrderModals.get(0).setHotelBookList(hotelBookList);
    			}
    		}
    	resultBean.setIserror(false);
    	}catch (Exception e) {
    		resultBean.setIserror(true);
    		TTLog.info(112, e);
			e.printStackTrace();
		}
    	return resultBean;
    }
    
    public ResultBean updateAgentOrderDispatchDetails(AgentOrderModal agentOrderModal,AgentOrderDispatchModel dispatchModel,
			UserSessionBean userSessionBean) {
				ResultBean resultBean = new ResultBean();
				try {
					// Only entries whose agent contentId and dispatchSeq both equal the incoming
					// ones are updated, and a null on either side never matches. Each match saves
					// the whole order again.
					if(agentOrderModal != null && agentOrderModal.getAgentOrderDispatchModel() != null && !agentOrderModal.getAgentOrderDispatchModel().isEmpty() && dispatchModel != null) {
						List<AgentOrderDispatchModel> agentOrderDispatchList = agentOrderModal.getAgentOrderDispatchModel();
						for(AgentOrderDispatchModel agentOrderDispatchModel : agentOrderDispatchList) {
							if(dispatchModel.getAgentModal().getContentId() != null && agentOrderDispatchModel.getAgentModal().getContentId() != null 
									&&	dispatchModel.getAgentModal().getContentId().equals(agentOrderDispatchModel.getAgentModal().getContentId())) {
								if(dispatchModel.getDispatchSeq() != null && agentOrderDispatchModel.getDispatchSeq() != null 
										&&	dispatchModel.getDispatchSeq().equals(agentOrderDispatchModel.getDispatchSeq())) {
									agentOrderDispatchModel.setDeliveryMode(dispatchModel.getDeliveryMode());
									agentOrderDispatchModel.setRecepientName(dispatchModel.getRecepientName());
									agentOrderDispatchModel.setEmailId(dispatchModel.getEmailId());
									agentOrderDispatchModel.setCountry(dispatchModel.getCountry());
									agentOrderDispatchModel.setState(dispatchModel.getState());
									agentOrderDispatchModel.setCity(dispatchModel.getCity());
									agentOrderDispatchModel.setAddress(dispatchModel.getAddress());
									agentOrderDispatchModel.setPinCode(dispatchModel.getPinCode());
									agentOrderDispatchModel.setDeliveryMode(dispatchModel.getDeliveryMode());
									agentOrderDispatchModel.setLastModeTime(new Date());
									// userSessionBean must be non-null; otherwise the catch sets
									// iserror true.
									agentOrderDispatchModel.setLastUpdatedBy(userSessionBean.getUserId().intValue());
									agentOrderModal.setLastUpdatedBy(userSessionBean.getUserId());
									agentOrderModal.setLastModTime(new Date());
									myBookingManager.updateAgentOrder(agentOrderModal);
									resultBean.setIserror(false);
								}
							}
						}
					}
				}catch (Exception e) {
					resultBean.setIserror(true);
					TTLog.info(30 , e);
				}
				return resultBean;
			}
    
    public List<Object> getCountryCodeByCountryName(String countryOfResidence) {
    	List<Object> countryCode = new ArrayList<Object>();
    	try {
			// Returns the initial empty list when the manager throws.
			countryCode = myBookingManager.getCountryCodeByCountryName(countryOfResidence);
		}
    	catch (Exception e) {
    		TTLog.info(30, e);
		}
    	return countryCode;
    }
    
    public List<Object> getTravellerId(HotelBookPaxModel paxModel, String branchId, String agencyId) {
    	List<Object> paxList = new ArrayList<Object>();
    	try {
			// Returns the initial empty list when the manager throws.
			paxList = myBookingManager.getTravellerId(paxModel, branchId, agencyId);
		}
    	catch (Exception e) {
    		TTLog.info(30, e);
		}
    	return paxList;
    }
    
    public void processBranchselection(HttpServletRequest request,
                                       HttpSession session) {
        List<Integer> userInfo = agencyDetailService.fetchGroupId(request);
        // Index 0 holds the group id and index 1 the user type, so a non-empty list needs at least
        // two entries. An empty list leaves branchList in the session untouched.
        if (userInfo.size() != 0) {
            int groupId = userInfo.get(0);
            int userType = userInfo.get(1);
            agencyDetailService.fetchOrganizationType(userInfo.get(0));
            // User types 7 and 8 load branches by fetchBranchList, types 4 and 6 by
            // fetchBranchByGroupIdList, and any other type clears the session list.
            if(userType == 7 || userType == 8){
                ResultBean branchListResult = agencyDetailService.fetchBranchList(groupId , 2);
                String branchJson = null;
                ObjectMapper objMapper = new ObjectMapper();
                try {
                    if(branchListResult.getResultList() != null){
                        branchJson = objMapper.writeValueAsString(branchListResult.getResultList());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Every apostrophe in the JSON is stored as '*'. A null or failed serialization
                // stores null.
                session.setAttribute("branchList",(branchJson != null && !branchJson.isEmpty() ? branchJson.replaceAll("'", "*") : branchJson)); 
            }
            else if(userType == 4 || userType == 6){
                ResultBean branchListResult = agencyDetailService.fetchBranchByGroupIdList(groupId,2);
                
                String branchJson = null;
                ObjectMapper objMapper = new ObjectMapper();
                try {
                    if(branchListResult.getResultList() != null){
                        branchJson = objMapper.writeValueAsString(branchListResult.getResultList());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                session.setAttribute("branchList",(branchJson != null && !branchJson.isEmpty() ? branchJson.replaceAll("'", "*") : branchJson));
            }
            else{
                session.removeAttribute("branchList");
            }
        }
    }
    
   
    public HotelMasterModel getHotelSatguruModelById (int clarifiId) {
    	HotelMasterModel satModel = new HotelMasterModel();
    	try {
    		List<Object> satModelList = myBookingManager.getHotelSatguruModelById(clarifiId);
    		if (satModelList != null && !satModelList.isEmpty()) {
				// Every row is applied in turn, so the last non-null latitude and longitude win. A
				// non-numeric value aborts the loop, and the model is returned with whatever was
				// set so far.
				for (int i = 0; i <satModelList.size(); i++) {
					Object[] object 			= (Object[]) satModelList.get(i);
					if (object[0] != null) {
						satModel.setLatitude(Double.parseDouble(object[0].toString()));
					}
					if (object[1] != null) {
						satModel.setLongitude(Double.parseDouble(object[1].toString()));
					}
				}
                
            }
    		}catch(Exception e) {
    			TTLog.printStackTrace(30 ,e);	
    		}	
			return satModel;
           }
    
    public ResultBean getTxnDetailsByTxnId(String transactionId) throws Exception {
		ResultBean resultBean = new ResultBean();
		try {
			List<PGTransactionModal> transactionModals = myBookingManager.getTxnDetailsByTxnId(transactionId);

			// resultList is set only when transactions exist. The declared Exception is never
			// thrown because everything is caught here.
			if (transactionModals != null && !transactionModals.isEmpty()) {
				resultBean.setResultList(transactionModals);
			}
			resultBean.setIserror(false);
		} 
		catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(30, e);
		}
		return resultBean;
	}

    public ResultBean sendEmailWithAttachment(List<String> sequences,Integer contentId,String orderId,HttpServletRequest request
    			,String toEmailIds,String ccEmailIds)throws Exception {
    	
    	ResultBean resultBean = new ResultBean();
    	AgentOrderModal agentModal = new AgentOrderModal();
        agentModal.setContentId(contentId);
        List<AgentOrderDocumentModal> agentOrderDocumentModals = new ArrayList<AgentOrderDocumentModal>();
        List<File> attachmentList = new ArrayList<File>();
        Boolean isMailSent = true;
        String ccMailId = "";
    	String bccMailId = "";
    	String contactNo = "";
    	User user = null;
    	AgentOrderModal agentOrderModal = null;
    	try {

    		/**
    		 * Get agentOrder By contentId
    		 * Get AgentManagerId From AgentOrder 
    		 * Get BranchId or AgencyId From AgentOrder
    		 * Get Organization For EmailId From OrganizationContact By BranchId or AgencyId
    		 * Get User By AgentManagerId From User
    		 * */
    		 agentOrderModal = (AgentOrderModal) geoLocationManager.fetchObjectById(contentId ,AgentOrderModal.class);
    		if(agentOrderModal != null) {
    			user = staffManager.getUserById(agentOrderModal.getAgentManagerId());
    			if(user != null) {
    				// An agency id takes priority over a branch id. Only the first organization
    				// contact is read for the email and phone.
    				if(agentOrderModal.getAgencyId() != null && !agentOrderModal.getAgencyId().isEmpty()) {
    					OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getAgencyId(),OrganizationModel.class);
    					if(orgModel != null && orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
    						ccMailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
    						contactNo = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getPhone();
    					}
    				}else if(agentOrderModal.getBranchId() != null && !agentOrderModal.getBranchId().isEmpty()) {
    					OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getBranchId(),OrganizationModel.class);
    					if(orgModel != null && orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
    						bccMailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
    						contactNo = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getPhone();
    					}
    				}
    			}
    		}
    	
        if(sequences != null && !sequences.isEmpty()){
	        	for(String docSeq : sequences){
	        		AgentOrderDocumentModal agDocumentModal = new AgentOrderDocumentModal();
	        		// A non-numeric sequence throws NumberFormatException, which the outer catch
	        		// turns into iserror true, and no mail is sent.
	        		agDocumentModal.setDocSeq(Integer.valueOf(docSeq));
	        		agDocumentModal.setAgentModal(agentModal);
	        		agentOrderDocumentModals.add(agDocumentModal);
	        	}
       }
        
        agentOrderDocumentModals = myBookingManager.getAgentDocsViaAgentModel(agentOrderDocumentModals);
        // Mail is built and sent only when at least one document was found; otherwise the result
        // bean is returned unchanged.
        if(!agentOrderDocumentModals.isEmpty()){
        	for(AgentOrderDocumentModal agentOrderDocumentModal : agentOrderDocumentModals)
        	{
        		// The stored path is appended directly to the jboss.home.dir system property, so
        		// it must begin with a separator. If the property is unset, string concatenation
        		// yields a path starting with "null".
        		File attachFile = new File(System.getProperty("jboss.home.dir") + agentOrderDocumentModal.getDocumentPath());
    			attachmentList.add(attachFile);
        	}
        	
			MessageBean beanMessage = new MessageBean();
		    beanMessage.setSubject("Uploaded Document for Order #"+orderId);
		    // The sender is read from the message key smtp.userName with no locale and no default.
		    String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
		    beanMessage.setFromAddr(fromAddr);
		    if(toEmailIds != null && !toEmailIds.isEmpty()) {
		    	// Addresses are split on commas without trimming, so "a@x, b@y" gives " b@y" with
		    	// a leading space.
		    	if(toEmailIds.contains(",")){
	        		String[] toMailArry = toEmailIds.split(",");
	        		beanMessage.setToAddr(toMailArry);
	        	}else {
	        		beanMessage.setToAddr(new String[] { toEmailIds });
	        	}
		    }
		    if(ccEmailIds != null && !ccEmailIds.isEmpty()) {
		    	if(ccEmailIds.contains(",")){
	        		String[] ccMailArry = ccEmailIds.split(",");
	        		beanMessage.setCcAddr(ccMailArry);
	        	}else {
	        		beanMessage.setCcAddr(new String[] { ccEmailIds });
	        	}
		    }
		    
		    // The agency contact email is preferred, falling back to the branch one. Either
		    // address is used only inside the message text and is never added as a recipient.
		    beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachments(agentOrderModal,user,request,contactNo,(ccMailId != null && !ccMailId.isEmpty() ? ccMailId : bccMailId)));
		
			isMailSent = emailSenderService.sendMailWithAttachments(beanMessage,attachmentList);
			resultBean.setResultBoolean(isMailSent);
			resultBean.setIserror(false);
        }
    	}catch (Exception e) {
    		// The exception is neither logged nor rethrown, so iserror is the only failure signal.
    		resultBean.setIserror(true);
    	}
        return resultBean;
    }
    
    
    /**
     * This uses a different AgentOrderModal class from the one imported. It returns null when the
     * manager throws.
     */
    public List<com.tt.satguruportal.flight.model.agentorder.AgentOrderModal> getAgentProductRef(String orderId){
		List<com.tt.satguruportal.flight.model.agentorder.AgentOrderModal> list = null;
		try{
			list = myBookingManager.getAgentProductRef(orderId);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
 
}
