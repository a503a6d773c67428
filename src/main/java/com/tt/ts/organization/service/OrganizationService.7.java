package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ws.rest.facts.controller.FactWSRequestUtil;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Spring bean registered under the name "orgService".
 */
@Service
@Component(value = "orgService" )
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	@Autowired
	private GroupManager groupManager;
	
	@Autowired
	private MessageSource messageSource;

	public void sendMailOnSupplierMapping(User user, OrganizationModel orgModel, HttpServletRequest request, String supplierName, String supplierCredentialName, final String action ) throws Exception{
		// Without a user alias and password, nothing is built or stored and the method returns
		// silently.
		if(user!=null && user.getUserAlias()!=null && user.getPassword()!=null){
			MessageBean messageBean = new MessageBean();
			String accountName="";
			// orgModel and its id must be non-null here. An id with neither prefix leaves
			// accountName empty, so the line reads " Name:" followed by the group name.
			if(orgModel.getOrganizationId().startsWith("AGN")){
				accountName="Agency";
			}
			if(orgModel.getOrganizationId().startsWith("BRN")){
				accountName="Branch";
			}

			messageBean.setSubject(new StringBuilder("Regarding Branch (").append(orgModel.getOrganizationId()).append(") Supplier Mapping ").append(action).toString());
			StringBuilder msg = new StringBuilder();
			Map<String, String> input = new HashMap<String, String>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(),"dd MMM yyyy");
			String day  = CommonUtil.changeDateToStrByFormat(new Date(),"EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			String branchName="";
			if(orgModel!=null){
				branchName=orgModel.getGroupName();
			}
			input.put("xxxAccountName", new StringBuilder(String.valueOf(accountName)).append(" Name:").append(branchName).toString());
			input.put("xxxContactPersonName", user.getFirstName());
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
			input.put("xxxHeaderContactNo", messageSource.getMessage("satguru.admin.contact", null, null, null));
			input.put("xxxHeaderContactEmail", messageSource.getMessage("satguru.admin.emailid", null, null, null));
			String pathTotal = "";
			ServletContext context = null;
			if(request!=null) {
				context = request.getServletContext();
				String scheme = request.getScheme();
				String serverName = request.getServerName();
				int portNumber = request.getServerPort();
				String contextPath = request.getContextPath();
				if(scheme.equals("https")) {
					// the port is left out for https
					pathTotal= new StringBuilder(String.valueOf(scheme)).append("://").append(serverName).append(contextPath).toString();
				} else {
					pathTotal = new StringBuilder(String.valueOf(scheme)).append("://").append(serverName).append(":").append(portNumber).append(contextPath).toString();
				}
			} else {
				// Without a request, the base is the configured server path plus "/ttnc", and the
				// template is read from below jboss.home.dir.
				String applicationServerPath = messageSource.getMessage("application.server.path", null, null, null);
				pathTotal = new StringBuilder(String.valueOf(applicationServerPath)).append("/ttnc").toString();
			}
			String dashBoardImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/dashboard_logo.jpg").toString();
			input.put("xxxDashboardLogoImg", dashBoardImgPath);
			String shadowImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/shadow.jpg").toString();
			input.put("xxxShadowImg", shadowImgPath);
			String img01Path = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/image_01.jpg").toString();
			input.put("xximage01xx", img01Path);
			String mailImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/images/mail.png").toString();
			input.put("xxxMailImg", mailImgPath);
			String phnImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/images/phn.png").toString();
			input.put("xxxPhoneImg", phnImgPath);
			StringBuffer mailBodyText = new StringBuffer();
			// action must be non-null. A value other than Approved, Rejected or Error leaves only
			// the closing lines in the body. For the three known values supplierCredentialName
			// must be non-null.
			if(action.equals("Approved")){
				mailBodyText.append(new StringBuilder("Congratulations , Supplier (").append(supplierName).append(")").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" is successfully mapped with branch (").append(branchName).append(")").toString());
			}
			if(action.equals("Rejected")){
				mailBodyText.append(new StringBuilder("Sorry , Supplier (").append(supplierName).append(") mapping ").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" for branch (").append(branchName).append(") is rejected by FACT System.").toString());
			}
			if(action.equals("Error")){
				mailBodyText.append(new StringBuilder("Sorry , Supplier (").append(supplierName).append(") mapping ").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" for branch (").append(branchName).append(") is not approved because of communication failure.").toString());
			}
			mailBodyText.append("<br/><br/>");
			mailBodyText.append("Feel free to contact your Northwind Voyages account manager for any further queries.");
			input.put("xxxbodyText", mailBodyText.toString());
			String htmlFilePath = "";
			if(context!=null) {
				htmlFilePath = context.getRealPath("/static/html/supplierMapping.html");
			} else {
				htmlFilePath = new StringBuilder(String.valueOf(System.getProperty("jboss.home.dir"))).append(messageSource.getMessage("tt.mail.templates.path", null, null, null)).append("supplierMapping.html").toString();
			}
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String ccAddr=messageSource.getMessage("fact.emailid", null, null, null);
			String ccAddr2=messageSource.getMessage("satguru.admin.emailid", null, null, null);
            // Both cc addresses go into a single array element, joined by a comma. The join below
            // therefore yields "x,y" from that one element.
            messageBean.setCcAddr(new String[]{new StringBuilder(String.valueOf(ccAddr)).append(",").append(ccAddr2).toString()});
			String fromAddr=messageSource.getMessage("smtp.userName", null, null, null);
			messageBean.setFromAddr(fromAddr);
			
			if (messageBean != null) {
				EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
				if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
					emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
				}
				if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
					emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
				}
				if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
					emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
				}
				emailNotificationBean.setMailText(messageBean.getMsgText());
				emailNotificationBean.setMailStatus(0);
				emailNotificationBean.setMailInsertDate(new Date());
				emailNotificationBean.setOrgId(orgModel.getOrganizationId());
				emailNotificationBean.setEmailOprnType(1);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				// Nothing is sent from this method; the notification is handed to persistEmailData
				// with status 0 and operation type 1.
				orgManager.persistEmailData(emailNotificationBean);
			}
			
		}
	}

	public GroupModal processForCountryCityStateArr(GroupModal groupModal) {
		
		if(groupModal.getOrgModal().getCountryArr()!=null && !groupModal.getOrgModal().getCountryArr().isEmpty()){
			int i=0;
			// Only one leading marker letter is removed: "c" for countries, "a" for cities and "b"
			// for states. For example, "c12" becomes "12", "cc5" becomes "c5", and "12" is left as
			// is.
			for(String companyId:groupModal.getOrgModal().getCountryArr()){
				if(companyId.startsWith("c")){
					companyId=companyId.substring(1, companyId.length());
				}
				// List.set replaces an element without changing the list's size, so writing back
				// while iterating raises no ConcurrentModificationException; the lists are changed
				// in place.
				groupModal.getOrgModal().getCountryArr().set(i,companyId);
				i++;
			}
		}
		if(groupModal.getOrgModal().getCityArr()!=null && !groupModal.getOrgModal().getCityArr().isEmpty()){
			int i=0;
			for(String companyId:groupModal.getOrgModal().getCityArr()){
				if(companyId.startsWith("a")){
					companyId=companyId.substring(1, companyId.length());
				}
				groupModal.getOrgModal().getCityArr().set(i,companyId);
				i++;
			}
		}
		if(groupModal.getOrgModal().getStateArr()!=null && !groupModal.getOrgModal().getStateArr().isEmpty()){
			int i=0;
			for(String companyId:groupModal.getOrgModal().getStateArr()){
				if(companyId.startsWith("b")){
					companyId=companyId.substring(1, companyId.length());
				}
				groupModal.getOrgModal().getStateArr().set(i,companyId);
				i++;
			}
		}
		return groupModal;
	}

	public void getOrgJsonForFacts(OrganizationModel orgModel,HttpServletRequest request){
		ResultBean rBean = new ResultBean();
		String factsReqJson="";
		String response ="";
		// If the group cannot be loaded, the error is only printed and processing goes on with a
		// null group.
		if(orgModel.getGroupModal()==null){
			try {
				orgModel.setGroupModal(groupManager.getGroupById(orgModel.getGroupId()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null approval status counts as 0 and a null type as 1. Only types 2 and 3 with
		// approval 1 reach the FACT call.
		int approvalStatus =   orgModel.getApprovalStatus() == null ? 0 : orgModel.getApprovalStatus();
		int orgType =  orgModel.getOrganizationType() == null ? 1 : orgModel.getOrganizationType();
		if((orgType==2 || orgType==3) && approvalStatus==1){
			// Type 2 is sent as branch JSON to "setBranch"; type 3 is sent as agency JSON to
			// "setAccount".
			if(orgModel.getOrganizationType()==2){
				factsReqJson = new FactWSRequestUtil().getBranchJson(orgModel,geoLocationManager,orgManager,messageSource);
			}else{
				factsReqJson = new FactWSRequestUtil().getAgencyJson(orgModel,geoLocationManager,orgManager);
			}
			try{
				if(factsReqJson!=null && !factsReqJson.isEmpty()){
					response = new FactWSRequestUtil().handleRequestHttp(factsReqJson,(orgModel.getOrganizationType()==2)?"setBranch":"setAccount",messageSource);
					if(response!=null && !response.isEmpty()){
						TTLog.info(29,"[OrganizationService][getOrgJsonForFacts] Response from FACTSWS is::::::::::::::::::::::::"+response);
						JSONObject myObject = new JSONObject(response);
						if(myObject!=null && myObject.has("Response")){
							// The flag becomes 1 only for code "200" with message "Success" in any
							// case; any other code or message gives 2. An empty reply, or one
							// without "Response", leaves the flag and the stored record unchanged.
							String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
							String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
							if("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)  ){
								orgModel.setFactCommFlg(1);
							}else{
								orgModel.setFactCommFlg(2);
							}
							// The action is cleared before the update so that the update does not
							// carry a previous action.
							orgModel.setAction("");
							try {
								orgManager.updateOrganization(orgModel.getGroupModal(),orgModel);
							} catch (Exception e) {
								rBean.setIserror(true);
								String errorCode="TSORGN1000";
								String errorMessage =  ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
								rBean.setErrorCode(errorCode);
								rBean.setErrorMessage(errorMessage);
								TTLog.printStackTrace(29,errorCode,e);
							}
						}
					}
				}
			}catch (Exception e) {
				rBean.setIserror(true);
				String errorCode="TSORGN1000";
				String errorMessage =  ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
				rBean.setErrorCode(errorCode);
				rBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(29,errorCode,e);
			}
			// The upload runs only for type 3 with flag 1 and a live request. If the reply did not
			// set the flag, an earlier value of the flag decides. Upload errors are logged and
			// never rethrown.
			if(orgModel.getOrganizationType()==3 && orgModel.getFactCommFlg()==1 && request!=null){
				try {
					new FactWSRequestUtil().uploadAgencyDocumentToFact(orgModel,request,messageSource);
				} catch(Exception e){
					TTLog.info(29,"[OrganizationService][getOrgJsonForFacts]Exception Inside Agnecy Doc Upload="+e.getMessage());
					TTLog.printStackTrace(29,e);
				}
			}
		}
	}

	public ResultBean updateOrganizationPos(OrganizationModel organizationModel) {
		ResultBean resultBean = new ResultBean();
		try{
			List<OrganizationModel> orgList = new ArrayList<>();
			OrganizationModel orgModel = orgManager.fetchBranchById(organizationModel.getOrganizationId(), OrganizationModel.class);
			if(orgModel!=null){
				// A record that is already active, approved and FACT-approved cannot be
				// FACT-approved again. The incoming model is returned in the result list with code
				// BRNU002 or AGNU002.
				if(orgModel.getStatus()!=null && orgModel.getStatus()==1 && orgModel.getApprovalStatus()==1 && orgModel.getFactApprovalStatus()!=null && orgModel.getFactApprovalStatus()==1 && organizationModel.getFactApprovalStatus()==1){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU002":"AGNU002");
					// The message key is always BRNU002; the organization kind is filled in as the
					// format argument.
					resultBean.setErrorMessage(getMessage("BRNU002",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
					resultBean.setIserror(true);
					orgList.add(organizationModel);
					resultBean.setResultList(orgList);
					return resultBean;
				}
				orgModel.setFactApprovalDate(new Date());
				orgModel.setPosObjectId(organizationModel.getPosObjectId());
				orgModel.setFactObjectId(organizationModel.getFactObjectId());
				List<OrganizationFinancialModel> finModel = orgModel.getOrganizationFinancialModel();
				if(finModel!=null && !finModel.isEmpty()){
					for(OrganizationFinancialModel organizationFinancialModel : finModel){
						// Every stored financial row takes the credit limit and wallet amount of
						// the first incoming row, so the incoming list needs at least one element.
						// The credit limit balance copies the wallet amount; for example, wallet
						// 5000 gives balance 5000 and top-up 0.
						organizationFinancialModel.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
						organizationFinancialModel.setWalletAmount(organizationModel.getOrganizationFinancialModel().get(0).getWalletAmount());
						organizationFinancialModel.setCreditLimitBalance(organizationFinancialModel.getWalletAmount());
						organizationFinancialModel.setTopupBalance(Double.valueOf(0));
					}
				}else{
					// With no stored rows, one row is created whose contract start and end are
					// both the current time.
					finModel = new ArrayList<>();
					OrganizationFinancialModel orgFin =  new OrganizationFinancialModel();
					orgFin.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					orgFin.setWalletAmount(organizationModel.getOrganizationFinancialModel().get(0).getWalletAmount());
					orgFin.setCreditLimitBalance(orgFin.getWalletAmount());
					orgFin.setTopupBalance(Double.valueOf(0));
					orgFin.setCreatedBy(1);
					orgFin.setOrganizationModel(orgModel);
					orgFin.setContractEndDate(new Date());
					orgFin.setContractStartDate(new Date());
					orgFin.setLastModTime(new Date());
					orgFin.setLastUpdatedBy(organizationModel.getFactApprovalUserId());
					finModel.add(orgFin);
				}
				orgModel.setOrganizationFinancialModel(finModel);
				orgModel.setFactApprovalStatus(organizationModel.getFactApprovalStatus());
				orgModel.setFactApprovalUserId(organizationModel.getFactApprovalUserId());
				orgModel.setAction("UpdateBranch_POS");
				orgModel.setWalkInClientFactId(organizationModel.getWalkInClientFactId());
				orgManager.updateOrganization(null,orgModel);
				// >> For transaction credit limit logging
				try {
					Integer orgnizationType = orgModel.getOrganizationType();
					String currencyCode = "";
					Map<String, String> orgDetailsMap = orgManager.getOrganizationCommonDetails(orgModel.getOrganizationId(), orgnizationType);
					if(orgDetailsMap != null){
						// The currency stays empty when no details map is returned.
						currencyCode = orgDetailsMap.get("CURRENCY_CODE"); 
					}
					WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
					walletTransactionAuditEntity.setCurrency(currencyCode);
					walletTransactionAuditEntity.setLastModifiedBy(0);
					walletTransactionAuditEntity.setLastModTime(new Date());
					walletTransactionAuditEntity.setPaymentMode(5);
					walletTransactionAuditEntity.setTransactionAmount(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setTransactionId("FACT-INICCL");
					walletTransactionAuditEntity.setTransactionType(4);
					walletTransactionAuditEntity.setTxnDate(new Date());
					walletTransactionAuditEntity.setTxnDoneBy(0);
					walletTransactionAuditEntity.setTxnMode(1);
					walletTransactionAuditEntity.setTxnDoneByUserType(9);
					walletTransactionAuditEntity.setFactApprovalUserId(0);
					walletTransactionAuditEntity.setOrgId(organizationModel.getOrganizationId());
					walletTransactionAuditEntity.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setCreditLimitBalance(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setTopupBalance(Double.valueOf(0));
					// The wallet balance is the credit limit plus a zero top-up; for example, a
					// limit of 10000 gives 10000.
					walletTransactionAuditEntity.setWalletBalance(walletTransactionAuditEntity.getCreditLimitBalance() + walletTransactionAuditEntity.getTopupBalance());
					persistWalletTransactionAuditEntity(walletTransactionAuditEntity);
				} catch (Exception e) {
					TTLog.info(29, new StringBuilder(":Exception While Persist WalletTransactionAuditEntity for Credit Limit").append(e.getMessage()).toString());
					TTLog.printStackTrace(29, e);
				}
				// A FACT approval status other than 1 or 2 leaves the code and message unset while
				// still reporting no error.
				if(orgModel.getFactApprovalStatus()==1){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU001":"AGNU001");
					resultBean.setErrorMessage(getMessage("BRNU001",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
				}else if(orgModel.getFactApprovalStatus()==2){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU099":"AGNU099");
					resultBean.setErrorMessage(getMessage("BRNU099",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
				}
				resultBean.setIserror(false);
				resultBean.setResultObject(orgModel);
			} else {
				// An id with no stored record yields BRNU003 or AGNU003.
				resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU003":"AGNU003");
				resultBean.setErrorMessage(getMessage("posobjectid.value.notvalid",null));
				resultBean.setIserror(true);
				resultBean.setResultObject(organizationModel);
			}
		}catch(SQLException sqlException){
			TTLog.printStackTrace(-1, sqlException);
			resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU004":"AGNU004");
			resultBean.setErrorMessage(getMessage("BRNU004",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
	    	resultBean.setIserror(true);
	    	resultBean.setResultObject(organizationModel);
		}catch(Exception e){
			resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU004":"AGNU004");
			resultBean.setErrorMessage(getMessage("BRNU004",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
	    	resultBean.setIserror(true);
	    	resultBean.setResultObject(organizationModel);
	    	TTLog.printStackTrace(5,resultBean.getErrorCode(), e);
		}
		return resultBean;
	}
	
	public String getMessage(String key, String formatValue) {
		// getString throws MissingResourceException for an unknown key.
		String msg = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(key);
		if (formatValue != null && !formatValue.isEmpty()) {
			// Formatting runs only for a non-empty value; otherwise the raw pattern is returned.
			// Once MessageFormat applies, a single quote in the pattern must be doubled to appear
			// literally.
			msg = MessageFormat.format(msg, formatValue);
		}
		return msg;
	}
}
