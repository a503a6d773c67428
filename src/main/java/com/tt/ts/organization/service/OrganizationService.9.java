package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.controller.FactWSRequestUtil;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * The bean is registered under the name "orgService".
 */
@Service
@Component("orgService")
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired 
	OrganizationRestController organizationRestController;
	
	/**
	 * Fetch details object from fact response and dump in table 
	 * @param organizationModel
	 * @throws Exception
	 */
	public void fetchFactResponseAndDumpInHistory(OrganizationModel organizationModel,OrganizationProductSupplierModel orgProSupp, GroupModal groupModal,HttpServletRequest request) throws Exception {
		// A positive credential id takes the single-credential path. Otherwise every PCC and
		// ticket PCC of the organization is processed.
		if(orgProSupp.getCredentialId() != null && orgProSupp.getCredentialId()>0) {
			String suppCredentialName = getSupplierCredentialName(orgProSupp.getCredentialId());
			OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
			orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
			orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
			orgSupplierPccMapHistory.setSuppCredId(orgProSupp.getCredentialId());
			List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager.getOrgpccMapHistories(orgSupplierPccMapHistory);
			// An existing history row means the supplier call was already made for this product,
			// supplier and credential. Its stored state is copied onto orgProSupp, and the method
			// returns without calling the service again or writing history.
			if(orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
					boolean isCredentialHistoryAvailableForBranch = false;
					for(OrgSupplierPccMapHistory history : orgMapHistoryList) {
						// Org ids are compared case-insensitively, and the first matching row
						// wins.
						if(history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
							orgSupplierPccMapHistory = history;
							isCredentialHistoryAvailableForBranch = true;
							break;
						}
					}
				//no history row for this branch, fall back to the first row
				if(!isCredentialHistoryAvailableForBranch) {
					// This fallback row may belong to another organization, so its approval state
					// and ids are reused for this branch.
					orgSupplierPccMapHistory = orgMapHistoryList.get(0);		
				}
				orgProSupp.setFactApprovalStatus(orgSupplierPccMapHistory
						.getFactApprovalStatus());
				orgProSupp.setFactApprovalDate(orgSupplierPccMapHistory
						.getFactApprovalDate());
				// A missing approval user is stored as -1.
				orgProSupp
						.setFactApprovalUserId(orgSupplierPccMapHistory
								.getFactApprovalUserId() != null ? orgSupplierPccMapHistory
								.getFactApprovalUserId() : -1);
				orgProSupp.setFactObjectId(orgSupplierPccMapHistory
						.getFactObjectId());
				orgProSupp.setFactCommFlg(orgSupplierPccMapHistory
						.getFactCommFlg());
				orgProSupp.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
				orgProSupp.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
				return;
				
			} else {
				SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
				// The current epoch milliseconds have 13 digits, so the substring keeps the whole
				// value (for example 1700000000123 stays 1700000000123). Two mappings made in the
				// same millisecond get the same transaction id.
				orgProSupp.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
				// Example: organization "X1" with sequence 2 gives "X1S2".
				orgProSupp.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgProSupp.getSequence());
				
				supplierModal.setTransactionId(orgProSupp.getTransactionId());
				supplierModal.setPosObjectId(orgProSupp.getPosObjectId());
				supplierModal.setFactObjectId(orgProSupp.getFactObjectId());
								
				// invokeFactService returns "" when the request is empty or the call throws. The
				// parsing block is then skipped, but the history row is still updated below.
				String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, suppCredentialName);
				if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
					organizationModel.setGroupName(groupModal.getGroupName());
					// Malformed JSON throws here and leaves the method before the history update.
					JSONObject myObject = new JSONObject(supplierJsonResponse);
					if (myObject != null && myObject.has("Response")) {
						String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
						String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
						// Both the code "200" and the message "Success" (in any case) are
						// required. Any other pair is treated as rejected: comm flag 2, approval
						// status 0.
						if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
							orgProSupp.setFactApprovalStatus(1);
							orgProSupp.setFactApprovalDate(new Date());
							orgProSupp.setFactCommFlg(1);
							// The first user of the group receives the mail, which throws if the
							// group has no users. The approval mail is sent even when request is
							// null; the rejection and error mails below are only sent with a
							// request.
							sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),"", "Approved");
						} else {
							orgProSupp.setFactCommFlg(2);
							orgProSupp.setFactApprovalStatus(0);
							if (request != null)
								sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),"", "Rejected");
						}
						// FactsId is read for both approved and rejected responses. getString
						// throws if the key is absent.
						orgProSupp.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
					} else {
						if (request != null)
							sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),"", "Error");
					}
				}
				//After Communcation with Supplier,Updating ORG_SUPPLIER_PCC_MAP_HISTORY status
				if(orgProSupp != null) {
					// Code type 2 is set on the credential-level mapping before its history row is
					// written.
					orgProSupp.setPccCodeType(2);
					organizationRestController.updateOrgPccMapHistory(orgProSupp, null, null);
				}
			}
		} else {
			if (organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()) {
				for (OrganizationPccModel orgPcc : organizationModel.getOrganizationPccModel()) {
					boolean invokeCompleteLogic = true;
					// A scheduler credential id limits processing to the entries with that
					// credential. When it is null, all entries are processed.
					if(orgProSupp.getCredentialIdForScheduler() != null){
						if(orgProSupp.getCredentialIdForScheduler().equals(orgPcc.getCredentialId())){
							invokeCompleteLogic = true;
						}else{
							invokeCompleteLogic = false;
						}
					}
					if(invokeCompleteLogic){
					OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
				orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
				orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
				orgSupplierPccMapHistory.setSuppCredId(orgPcc.getCredentialId());
				orgSupplierPccMapHistory.setPccType(0);
				List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
						.getOrgpccMapHistories(orgSupplierPccMapHistory);
				if (orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
					boolean isCredentialHistoryAvailableForBranch = false;
					for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
						if (history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
							orgSupplierPccMapHistory = history;
							isCredentialHistoryAvailableForBranch = true;
							break;
						}
					}
					if (!isCredentialHistoryAvailableForBranch)
						orgSupplierPccMapHistory = orgMapHistoryList.get(0);
					
					// Copy modal of respective in orgPcc modal
					orgPcc.setFactApprovalStatus(orgSupplierPccMapHistory.getFactApprovalStatus());
					orgPcc.setFactApprovalDate(orgSupplierPccMapHistory.getFactApprovalDate());
					orgPcc.setFactApprovalUserId(orgSupplierPccMapHistory.getFactApprovalUserId() != null ? orgSupplierPccMapHistory.getFactApprovalUserId() : -1);
					orgPcc.setFactObjectId(orgSupplierPccMapHistory.getFactObjectId());
					orgPcc.setFactCommFlg(orgSupplierPccMapHistory.getFactCommFlg());
					orgPcc.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
					orgPcc.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
					// An existing history means no service call and no history write for this PCC.
					continue;
				} else {
					SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
					orgPcc.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
					// Example: organization "X1", sequence 2, code type 1, credential 7 gives
					// "X1S2P1C7".
					orgPcc.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgPcc.getSequence() + "P" + orgPcc.getPccCodeType() + "C" + orgPcc.getCredentialId());
					
					supplierModal.setTransactionId(orgPcc.getTransactionId());
					supplierModal.setPosObjectId(orgPcc.getPosObjectId());
					supplierModal.setFactObjectId(orgPcc.getFactObjectId());
										
					// With no credential id, the service is called with an empty credential name.
					String supplierCredentialName = "";
					if (orgPcc.getCredentialId() != null) {
						SupplierCredentialModal supplierCredentialModal = (SupplierCredentialModal) geoLocationManager.fetchObjectById(orgPcc.getCredentialId(), SupplierCredentialModal.class);
						supplierCredentialName = supplierCredentialModal.getCredentialName();
					}
					
					String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, supplierCredentialName);
					if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
						organizationModel.setGroupName(groupModal.getGroupName());
					JSONObject myObject = new JSONObject(supplierJsonResponse);
						if (myObject != null && myObject.has("Response")) {
							String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
							String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
							if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
								orgPcc.setFactApprovalStatus(1);
								orgPcc.setFactApprovalDate(new Date());
								orgPcc.setFactCommFlg(1);
								sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Approved");
							} else {
								orgPcc.setFactCommFlg(2);
								orgPcc.setFactApprovalStatus(0);

								if (request != null)
									sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Rejected");
							}
							orgPcc.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
						} else {
							if (request != null)
								sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),supplierCredentialName, "Error");
						}
					}
					if (orgPcc != null)
						organizationRestController.updateOrgPccMapHistory(orgPcc, orgProSupp.getSupplierId(), orgProSupp.getProductId());
					}
				}
				}
			}
			if (organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				for (OrganizationTicketPccModal orgTcktPcc : organizationModel.getOrganizationTicketPccModal()) {
					boolean invokeCompleteLogic = true;
					if(orgProSupp.getCredentialIdForScheduler() != null){
						if(orgProSupp.getCredentialIdForScheduler().equals(orgTcktPcc.getCredentialId())){
							invokeCompleteLogic = true;
						}else{
							invokeCompleteLogic = false;
						}
					}
					if(invokeCompleteLogic){
						OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
					orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
					orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
					orgSupplierPccMapHistory.setSuppCredId(orgTcktPcc.getCredentialId());
					orgSupplierPccMapHistory.setPccType(0);
					// Unlike the PCC lookup, this filter also carries the pos object id, built the
					// same way as below. Organization "X1", sequence 2, credential 7 gives
					// "X1S2C7".
					orgSupplierPccMapHistory.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgTcktPcc.getSequence() + "C" + orgTcktPcc.getCredentialId());
					List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
							.getOrgpccMapHistories(orgSupplierPccMapHistory);
					if (orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
						boolean isCredentialHistoryAvailableForBranch = false;
						for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
							if (history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
								orgSupplierPccMapHistory = history;
								isCredentialHistoryAvailableForBranch = true;
								break;
							}
						}
						if (!isCredentialHistoryAvailableForBranch)
							orgSupplierPccMapHistory = orgMapHistoryList.get(0);
						// Copy modal of respective in orgPcc tockent modal
						orgTcktPcc.setFactApprovalStatus(orgSupplierPccMapHistory.getFactApprovalStatus());
						orgTcktPcc.setFactApprovalDate(orgSupplierPccMapHistory.getFactApprovalDate());
						orgTcktPcc.setFactApprovalUserId(orgSupplierPccMapHistory.getFactApprovalUserId() != null ? orgSupplierPccMapHistory.getFactApprovalUserId() : -1);
						orgTcktPcc.setFactObjectId(orgSupplierPccMapHistory.getFactObjectId());
						orgTcktPcc.setFactCommFlg(orgSupplierPccMapHistory.getFactCommFlg());
						orgTcktPcc.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
						orgTcktPcc.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
						// Same as the PCC loop: a found history skips the service call and the
						// history write.
						continue;
					} else {
						SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
						orgTcktPcc.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
						orgTcktPcc.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgTcktPcc.getSequence() + "C" + orgTcktPcc.getCredentialId());
						// Flag 3 stays when no response or no "Response" key comes back, because
						// only a parsed response overwrites it.
						orgTcktPcc.setFactCommFlg(3);
						supplierModal.setTransactionId(orgTcktPcc.getTransactionId());
						supplierModal.setPosObjectId(orgTcktPcc.getPosObjectId());
						supplierModal.setFactObjectId(orgTcktPcc.getFactObjectId());
										
						String supplierCredentialName = "";
						if (orgTcktPcc.getCredentialId() != null) {
							SupplierCredentialModal supplierCredentialModal = (SupplierCredentialModal) geoLocationManager.fetchObjectById(orgTcktPcc.getCredentialId(), SupplierCredentialModal.class);
							supplierCredentialName = supplierCredentialModal.getCredentialName();
						}
						
						String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, supplierCredentialName);
						if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
							organizationModel.setGroupName(groupModal.getGroupName());
						JSONObject myObject = new JSONObject(supplierJsonResponse);
							if (myObject != null && myObject.has("Response")) {
								String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
								String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
								if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
									orgTcktPcc.setFactApprovalStatus(1);
									orgTcktPcc.setFactApprovalDate(new Date());
									orgTcktPcc.setFactCommFlg(1);
									sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Approved");
								} else {
									orgTcktPcc.setFactCommFlg(2);
									orgTcktPcc.setFactApprovalStatus(0);

									if (request != null)
										sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Rejected");
								}
								orgTcktPcc.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
							} else {
								if (request != null)
									sendMailOnSupplierMapping((User) groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),supplierCredentialName, "Error");
							}
						}
						if (orgTcktPcc != null)
							organizationRestController.updateOrgPccMapHistory(orgTcktPcc, orgProSupp.getSupplierId(), orgProSupp.getProductId());
						}
					}
				}	
			}
		}	
	}
	
	/**
	 * get fact response object
	 * @param supplierModal
	 * @return
	 */
	public String invokeFactService(SupplierModal supplierModal ,OrganizationModel organizationModel, String suppCredentialName) {
		// Builds the supplier request, posts it to the "setAccount" service and returns the raw
		// response. It returns "" when the request is empty or the call fails; the exception is
		// dropped, so callers see only the empty string.
		FactWSRequestUtil factRequestUtil = new FactWSRequestUtil();
		String supplierJsonRequest = factRequestUtil.getSupplierJson(supplierModal, geoLocationManager, organizationModel, suppCredentialName);
		TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString=" + supplierJsonRequest);
		String supplierJsonResponse = "";
		if (supplierJsonRequest != null && !supplierJsonRequest.isEmpty()) {
			try{
				// Any exception is swallowed, leaving the empty response.
				supplierJsonResponse = factRequestUtil.handleRequestHttp(supplierJsonRequest, "setAccount", messageSource);
			}catch(Exception e){
				
			}
		}
		TTLog.info(29, "[FactWSRequestUtil][SupplierService][updateSupplier]FACT Response::" + supplierJsonResponse);
		return supplierJsonResponse;
	}
	
/**
 * Get List of Process
 * @return
 */
public List<SchedulerProcessBean> getSchedulerProcessList(String processName){
	// Starts as an empty list, so callers get an empty list rather than null when the lookup
	// throws.
	List<SchedulerProcessBean> schedulerProcessList = new ArrayList<SchedulerProcessBean>();
	try {
		schedulerProcessList = orgManager.getSchedulerProcessList(processName);
	} catch (Exception e) {
		TTLog.printStackTrace(5, e);
	}
	return schedulerProcessList;
}	

/**
 * Update the given scheduler process.
 * @param schedulerProcess
 */
public synchronized void updateSchedulerProcess(SchedulerProcessBean schedulerProcess){
	try {
		orgManager.updateSchedulerProcess(schedulerProcess);
	} catch (Exception e) {
		TTLog.printStackTrace(5, e);
	}
	
}

/**
 * Check if cred list mapped with any org for any reason
 * @param suppCred
 * @return
 */
public ResultBean isCredListMappedWithOrg(SupplierCredentialModal suppCred){
	ResultBean resultBean = new ResultBean();
	try{
		// A null set throws in isEmpty and is reported through the catch with iserror set to true.
		Set<String> orgSet = orgManager.isSuppCredMappedWithOrgnztion(suppCred);
		String msgCred = "This Credenital is Mapped with ";
		StringBuffer sbBranch = new StringBuffer();
		sbBranch.append("Branch ");
		StringBuffer sbAgency = new StringBuffer();
		sbAgency.append("Agency ");
		
		if(!orgSet.isEmpty()){
			for(String string : orgSet){
				// Entries are sorted by the substrings "BRN" and "AGN". Entries with neither are
				// left out of the message.
				if(string.contains("BRN")){
					sbBranch.append(string);
					sbBranch.append(",");
				}else if(string.contains("AGN")){
					sbAgency.append(string);
					sbAgency.append(",");
				}
			}
			// sbBranch always starts with "Branch ", so this is always true. The delete drops the
			// trailing comma, or the trailing space when no branch matched. For {"BRN1","AGN2"}
			// the message reads "This Credenital is Mapped with Branch BRN1 and Agency AGN2.First
			// remove ...".
			if(sbBranch.length() > 0){
				sbBranch.deleteCharAt(sbBranch.length()-1);  // remove last "," here
				sbBranch.append(" and ");
			}
			// Always true because of the "Agency " prefix. The delete drops the trailing comma, or
			// the space when no agency matched.
			if(sbAgency.length() > 0){
				sbAgency.deleteCharAt(sbAgency.length()-1);
			}
			msgCred = msgCred + sbBranch.toString() + sbAgency.toString() +
					  ".First remove mapping manually from all Branch/Agency " +
					  "where its mapped then only deactive is possible.";
			resultBean.setResultString(msgCred);
			// iserror stays false even though a mapping exists, so callers must check the result
			// string. An empty set falls through and returns a bean with no result string.
			resultBean.setIserror(false);
			return resultBean;
		}
	}catch(Exception e){
		resultBean.setIserror(true);
		TTLog.printStackTrace(5, e);
	}
	return resultBean;
}
/**
 * check duplicate Operating Country
 * @param colvalue
 * @return
 */
public ResultBean checkDuplicateOperatingCountry(String colvalue, String groupId){
	ResultBean resultBean = new ResultBean();
	try {
		// The manager's flag is passed through unchanged in resultBoolean.
		boolean status = orgManager.checkDuplicate(colvalue, groupId);
		resultBean.setIserror(false);
		resultBean.setResultBoolean(status);
	}catch(Exception e){
		resultBean.setIserror(true);
		String errorCode = "TSDGNN1003";
		resultBean.setErrorCode(errorCode);
		// The message is looked up by error code in the ApplicationResources bundle for the
		// current request locale. A missing bundle or key throws out of this catch block.
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale());
		resultBean.setErrorMessage(rb.getString(errorCode));
		TTLog.printStackTrace(16, errorCode, e);
	}
	return resultBean;
}
}
