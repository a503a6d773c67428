/*
 * Spring service for payment service charge records that wraps the manager and turns every caught
 * exception into a ResultBean carrying an error code and a localized message. Save and update
 * stamp audit fields and then call getPaymentServiceObjWithChild to drop child branches and
 * agencies without a positive id and link the rest to the parent. They also move the entered
 * amount into the percent field when isPercent is 1. Approval status 1 means approved and 2 means
 * rejected, and status becomes 1 only when approval status is 1. The duplicate check compares the
 * agencies selected on a record against agencies already mapped in the records the DAO returns.
 */
package com.tt.ts.paymentservicecharge.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.enums.service.EnumService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.paymentcarddetails.service.PaymentCardService;
import com.tt.ts.paymentservicecharge.manager.PaymentServiceChargeManager;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeAgencyModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeBranchModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class PaymentServiceChargeService 
{
	/**
	 * Bundle name used only by the approval error path, which reads its message through
	 * ResourceBundle instead of messageSource.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	private PaymentServiceChargeManager payChargeManager;
	@Autowired
	private GeoLocationService geoLocationService;
    @Autowired
    private GeoLocationManager geoLocationManager;
    @Autowired
    private PaymentCardService paymentCardService;
    @Autowired
	private EnumService enumService;
	@Autowired
	private MessageSource messageSource;

	public ResultBean savePaymentServiceChrg(PaymentServiceChargeModel paymentServiceChargeModel,UserSessionBean userSessionBean) 
	{
		ResultBean resultBean = new ResultBean();
		try
		{
			paymentServiceChargeModel.setLastModTime(new Date());
			paymentServiceChargeModel.setCreationTime(new Date());
			if(userSessionBean != null){
				paymentServiceChargeModel.setCreatedBy(userSessionBean.getUserId());
				paymentServiceChargeModel.setLastUpdatedBy(userSessionBean.getUserId());
				//Sets approvalStatus as 0
				paymentServiceChargeModel.setApprovalStatus(0);
				// User type 1 gets approval user 0; any other type gets the session's approval id,
				// e.g. type 3 with approval id 42 stores 42. With a null session, all audit and
				// approval fields stay as supplied.
				paymentServiceChargeModel.setApprovalUserId(userSessionBean.getUserType()!= 1 ? userSessionBean.getApprovalId() : 0);
			}
		
			// Passes a null group list so no names are looked up. It must run before the save so
			// that only children with positive ids, each pointing back at this charge, are
			// persisted.
			getPaymentServiceObjWithChild(paymentServiceChargeModel,null);

			// Every new record starts inactive; it becomes 1 only through an approval path.
			paymentServiceChargeModel.setStatus(0);
			// When isPercent is 1 the entered value is a percentage, e.g. chargeAmt 2.5 is saved
			// as chargePercent 2.5 and chargeAmt is cleared.
			if(paymentServiceChargeModel.getIsPercent()!=null && 
					paymentServiceChargeModel.getIsPercent()==1){
				paymentServiceChargeModel.setChargePercent(paymentServiceChargeModel.getChargeAmt());
				paymentServiceChargeModel.setChargeAmt(null);
			}
			payChargeManager.savePaymentServiceCharge(paymentServiceChargeModel);
			resultBean.setIserror(false);
		}
		catch (Exception e) {
			// Any failure, including one from the DAO, is reported as PAYSRC1001 rather than
			// thrown, so callers must check the error flag.
			resultBean.setIserror(true);
			String errorCode = "PAYSRC1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(messageSource.getMessage(errorCode, null, null, LocaleContextHolder.getLocale()));
			TTLog.printStackTrace(31, errorCode,e);	
		}
		return resultBean;
	}
		
	public ResultBean updatePaymentServiceChrg(
			PaymentServiceChargeModel paymentServiceChargeModel, UserSessionBean sessionBean) 
	{
		ResultBean resultBean = new ResultBean();
	
		try 
		{
			if(sessionBean != null)
				paymentServiceChargeModel.setApprovalUserId(sessionBean.getApprovalId());
			
			// A null currentSearchStatus means a full edit, in which approval fields, status,
			// children and percent are all recomputed. Otherwise only the last-updated user and
			// time change before the save.
			if(paymentServiceChargeModel.getCurrentSearchStatus() == null)
			{
				// User type 2 approves directly: it stamps the approval date and approver,
				// replaces an approval user id of -1 with its own id, and sets status 1 only when
				// approval status is 1.
				if(sessionBean.getUserType() == 2){			
					paymentServiceChargeModel.setApprovalDate(new Date());
					paymentServiceChargeModel.setApprovalBy(sessionBean.getUserId());
					
					if(paymentServiceChargeModel.getApprovalUserId() == -1){
						paymentServiceChargeModel.setApprovalUserId(sessionBean.getUserId());
					}
								
					paymentServiceChargeModel.setStatus((paymentServiceChargeModel.getApprovalStatus() != null && 
							paymentServiceChargeModel.getApprovalStatus() == 1) ? paymentServiceChargeModel.getApprovalStatus() : 0);
				}
				else if(sessionBean.getUserType() != 2)
				{
						// displayRights is split on '#', and a "true" third token together with a
						// positive approval status lets this user approve, e.g. "a#b#true". A
						// string with fewer than three tokens throws here, and the catch reports
						// it as PAYSRC1002.
						if(paymentServiceChargeModel.getApprovalStatus() != null && paymentServiceChargeModel.getApprovalStatus() > 0 && 
								paymentServiceChargeModel.getDisplayRights() != null && 
								!paymentServiceChargeModel.getDisplayRights().isEmpty()
								&& "true".equals(paymentServiceChargeModel.getDisplayRights().split("#")[2])){
							paymentServiceChargeModel.setApprovalDate(new Date());
							paymentServiceChargeModel.setApprovalBy(sessionBean.getUserId());
							paymentServiceChargeModel.setStatus((paymentServiceChargeModel.getApprovalStatus() != null && 
									paymentServiceChargeModel.getApprovalStatus() == 1) ? paymentServiceChargeModel.getApprovalStatus() : 0);
						}
						else if(paymentServiceChargeModel.getDisplayRights() != null && 
								!paymentServiceChargeModel.getDisplayRights().isEmpty()
								&& "true".equals(paymentServiceChargeModel.getDisplayRights().split("#")[1])){
							paymentServiceChargeModel.setApprovalUserId(paymentServiceChargeModel.getApprovalUserId());
							paymentServiceChargeModel.setStatus(0);
						}
				}	
				getPaymentServiceObjWithChild(paymentServiceChargeModel,null);
				if(paymentServiceChargeModel.getIsPercent()!=null && 
						paymentServiceChargeModel.getIsPercent()==1){
					paymentServiceChargeModel.setChargePercent(paymentServiceChargeModel.getChargeAmt());
					paymentServiceChargeModel.setChargeAmt(null);
				}
			}
			
			// Runs on both paths. sessionBean is used here without a null check, so a null session
			// ends in the PAYSRC1002 error result.
			paymentServiceChargeModel.setLastUpdatedBy(sessionBean.getUserId());
			paymentServiceChargeModel.setLastModTime(new Date());
			payChargeManager.updatePaymentServiceCharge(paymentServiceChargeModel);
			resultBean.setIserror(false);
			
		}catch (Exception e) 
		{
			resultBean.setIserror(true);
			String errorCode = "PAYSRC1002";
			String errorMessage = messageSource.getMessage(errorCode, null, null, LocaleContextHolder.getLocale());
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(31, errorCode,e);	
		}
		return resultBean;
	}

	/**
	 * Searches charge records and fills each row's card name and card type name from two enum
	 * lists. It defaults a blank action to "search", so the check below passes for any action
	 * except DuplicacyCheck. In that case the search model's own children are filtered and named
	 * from the group list.
	 */
	public ResultBean getPaymentServiceChargeDetails(PaymentServiceChargeModel paymentServiceChargeModel)
	{
		ResultBean resultBean = new ResultBean();
		List<PaymentServiceChargeModel> paymentServiceChargeModelList = null;
		try 
		{
			List<EnumModel> cardList = (List<EnumModel>) enumService.getEnumListNew("FRAUDULENT_CARD_TYPE").getResultList();
            List<EnumModel> cardTypeList = (List<EnumModel>) enumService.getEnumListNew("CARD_TYPE").getResultList();
			paymentServiceChargeModelList = payChargeManager.getPaymentServiceChargeList(paymentServiceChargeModel);
			if(paymentServiceChargeModel.getAction() == null || paymentServiceChargeModel.getAction().isEmpty())
				paymentServiceChargeModel.setAction("search");
			
			if(paymentServiceChargeModelList!=null && !paymentServiceChargeModelList.isEmpty()) 
			{
				for(PaymentServiceChargeModel paymentServiceChargeModel2 : paymentServiceChargeModelList) 
				{
					// A null card id is looked up as 0.
					paymentServiceChargeModel2.setCardName(CommonUtil.getCardNameByCardId(cardList, paymentServiceChargeModel2.getCardId() != null ? paymentServiceChargeModel2.getCardId() : 0));
					// The first enum whose code matches the row's card type supplies the name; if
					// none matches, the name stays unset.
					for(EnumModel enumModel : cardTypeList)
					{
						if(enumModel.getIntCode() ==  paymentServiceChargeModel2.getCardType())
						{
							paymentServiceChargeModel2.setCardTypeName(enumModel.getValue());
							break;
						}
					}
				}
			}
			resultBean.setIserror(false);
			// The list is returned as the DAO gave it, which may be null or empty.
			resultBean.setResultList(paymentServiceChargeModelList);
			
			if(paymentServiceChargeModel.getAction() != null 
						&& !paymentServiceChargeModel.getAction().isEmpty()
						&& !"DuplicacyCheck".equalsIgnoreCase(paymentServiceChargeModel.getAction().trim())){
				getPaymentServiceObjWithChild(paymentServiceChargeModel, (List<GroupModal>) geoLocationService.getGroupListBySql().getResultList());
			}
		}catch (Exception e) 
		{
			  resultBean.setIserror(true);
			  String errorCode = "PAYSRC1003";
			  String errorMessage = messageSource.getMessage(errorCode, null, null, LocaleContextHolder.getLocale());
			  resultBean.setErrorCode(errorCode);
			  resultBean.setErrorMessage(errorMessage);	 
			  TTLog.printStackTrace(31, errorCode,e);
		}
		return resultBean;
	}

	public ResultBean getPaymentServiceChargeDetailsById(PaymentServiceChargeModel paymentServiceChargeModel) 
	{
		ResultBean resultBean = new ResultBean();
		try {
			// A null model or null chargeId is looked up as id 0. The fetch goes through
			// geoLocationManager's generic loader rather than this module's manager.
			PaymentServiceChargeModel payChargeModel = (PaymentServiceChargeModel) geoLocationManager.fetchObjectById(paymentServiceChargeModel != null && paymentServiceChargeModel.getChargeId() != null ? paymentServiceChargeModel.getChargeId() : 0, PaymentServiceChargeModel.class);
			// If nothing is found, the returned bean has neither its error flag nor a result
			// object set.
			if(payChargeModel != null)
			{
				resultBean.setIserror(false);
				getPaymentServiceObjWithChild(payChargeModel, (List<GroupModal>) geoLocationService.getGroupListBySql().getResultList());
				resultBean.setResultObject(payChargeModel);
			}
		}catch (Exception e) 
		{
			  resultBean.setIserror(true);
			  String errorCode = "PAYSRC1003";
			  String errorMessage = messageSource.getMessage(errorCode, null, null, LocaleContextHolder.getLocale());
			  resultBean.setErrorCode(errorCode);
			  resultBean.setErrorMessage(errorMessage);	 
			  TTLog.printStackTrace(31, errorCode,e);
		}
		return resultBean;
	}
	
	/*Keeps only branches and agencies with a positive id, links them to the charge model and, when a group list is given, fills their names*/
	public void getPaymentServiceObjWithChild(PaymentServiceChargeModel paymentServiceChargeModel,List<GroupModal> groupList){
		try {
		// New lists are built and swapped in at the end, so children that fail the id test are
		// removed from the model itself. If an exception occurs before the swap, the original
		// lists stay in place.
		List<PaymentServiceChargeBranchModel> payServiceChargeBranchModels = new ArrayList<>();
		List<PaymentServiceChargeAgencyModel> payServiceChargeAgencyModels = new ArrayList<>();
		
		if(paymentServiceChargeModel != null && paymentServiceChargeModel.getPaySerChrgBranch() != null
				&& !paymentServiceChargeModel.getPaySerChrgBranch().isEmpty())
		{
			for(PaymentServiceChargeBranchModel paySerBrn : paymentServiceChargeModel.getPaySerChrgBranch())
			{
				if(paySerBrn.getBranchId() != null && paySerBrn.getBranchId() > 0)
				{
					paySerBrn.setPaySerChrgModel(paymentServiceChargeModel);
					if(groupList != null)
							paySerBrn.setBranchName(CommonUtil.getGroupNameById(groupList, paySerBrn.getBranchId()));
					payServiceChargeBranchModels.add(paySerBrn);
				}
			}
		}
		
		if(paymentServiceChargeModel != null && paymentServiceChargeModel.getPaySerChrgAgency() != null
				&& !paymentServiceChargeModel.getPaySerChrgAgency().isEmpty())
		{
			for(PaymentServiceChargeAgencyModel paySerAgn : paymentServiceChargeModel.getPaySerChrgAgency())
			{
				if(paySerAgn.getAgencyId() != null && paySerAgn.getAgencyId() > 0 )
				{
					paySerAgn.setPaySerChrgModel(paymentServiceChargeModel);
					if(groupList != null){
						paySerAgn.setAgencyName(CommonUtil.getGroupNameById(groupList, paySerAgn.getAgencyId()));
						// Stores the agency's parent group id as text so the agency can be shown
						// under its branch.
						paySerAgn.setBranchId(CommonUtil.getParentGroupIdByGroupId(groupList, paySerAgn.getAgencyId()) + "");
					}	
						
					payServiceChargeAgencyModels.add(paySerAgn);
				}
			}
		}
		
		paymentServiceChargeModel.setPaySerChrgBranch(payServiceChargeBranchModels);
		paymentServiceChargeModel.setPaySerChrgAgency(payServiceChargeAgencyModels);
		
		}catch (Exception e) {
			TTLog.printStackTrace(31, "PAYSRC1003",e);	
		}
	}

	/**
	 * Reports an error naming every agency that is selected on payModel and is also mapped by a
	 * record the DAO's duplicate search returns. For example, selected agencies 5 and 7 against
	 * mapped agencies {7, 9} produce an error naming only agency 7.
	 */
	public ResultBean duplicacyCheckForPySerChrgMaster(PaymentServiceChargeModel payModel) 
	{
		ResultBean resultBean = new ResultBean();
		
		try {
			
			Set<String>agencySet = new HashSet<>();
			String[] agencyArr = null;
			String agencyName = "";
			
			List<String> agencyArrayList = new ArrayList<>();
			// A null payModel throws here and is reported as PAYSRC1003.
			List<PaymentServiceChargeAgencyModel> payServiceChargeAgencyModels = (payModel.getPaySerChrgAgency() != null && !payModel.getPaySerChrgAgency().isEmpty() ? payModel.getPaySerChrgAgency() : new ArrayList<>());
			
			if(!payServiceChargeAgencyModels.isEmpty()){
				
				for(PaymentServiceChargeAgencyModel paymentServiceChargeAgencyModel : payServiceChargeAgencyModels)
				{
					if(paymentServiceChargeAgencyModel.getAgencyId() != null 
							&& paymentServiceChargeAgencyModel.getAgencyId() > 0)
						agencyArrayList.add(String.valueOf(paymentServiceChargeAgencyModel.getAgencyId()));
				}
				
			}
			
			// Replaces the local bean with the DAO's bean, so any fields the DAO set are carried
			// into the answer.
			resultBean = payChargeManager.getDuplicateAgenciesList(payModel);
			
			if(resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()){
				
				List<PaymentServiceChargeModel> payChrgModels = (List<PaymentServiceChargeModel>) resultBean.getResultList();
				for(PaymentServiceChargeModel payChrgModel : payChrgModels){
					List<PaymentServiceChargeAgencyModel> payMappedAgencies = payChrgModel.getPaySerChrgAgency();
					if(payMappedAgencies != null && !payMappedAgencies.isEmpty()){
						for(PaymentServiceChargeAgencyModel payAgency : payMappedAgencies)
						 agencySet.add(String.valueOf(payAgency.getAgencyId()));
					}
				}
			}
			
			/*Agencies selected on the record being checked*/
			if(!agencyArrayList.isEmpty()){
				agencyArr = new String[agencyArrayList.size()];
				agencyArr = agencyArrayList.toArray(agencyArr);
			}
			
			if(!agencySet.isEmpty() && agencyArr != null && agencyArr.length > 0)
			{
				for(String agencyId : agencyArr){
					if(agencySet.contains(agencyId)){
						// The group list is fetched again for each matching agency.
						agencyName += CommonUtil.getGroupNameById((List<GroupModal>) geoLocationService.getGroupListBySql().getResultList(), Integer.valueOf(agencyId)) + ",";
					}
				}
			}
			
			if(!agencyName.isEmpty())
			{
				// Drops the trailing comma left by the join, e.g. "A,B," becomes "A,B".
				agencyName = agencyName.substring(0, agencyName.length() - 1);
				resultBean.setIserror(true);
				// resultBoolean true, together with error code AlreadyMapped, tells the caller
				// that the failure is a duplicate mapping rather than a system error.
				resultBean.setResultBoolean(true);
				resultBean.setErrorMessage(agencyName + " is already mapped.Please remove these agencies from existing Payment Service Charge Records.");
				resultBean.setErrorCode("AlreadyMapped");
			}
			else
			{
				resultBean.setIserror(false);
			}
		}catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setErrorCode("PAYSRC1003");
			resultBean.setErrorMessage(messageSource.getMessage("PAYSRC1003", null, null, LocaleContextHolder.getLocale()));
			TTLog.printStackTrace(31, "PAYSRC1003",e);	
		}
		
		return resultBean;
	}
	
	

	public int getTotalPscCount(PaymentServiceChargeModel payModel) 
	{
		Integer totalCount = 0;
		try {
			Long count = payChargeManager.getTotalPsc(payModel);
			// Converts through a string, e.g. 37L becomes "37" and then 37. A null count ("null")
			// or a value beyond int range throws here, is only logged, and the method returns 0.
			totalCount = Integer.valueOf(count+"");
		}catch (Exception e) 
		{
			String errorCode = "PAYSRC1003";
			TTLog.printStackTrace(31, errorCode,e);	
		}
		return totalCount;
	}

	public ResultBean approvalStatusUpdatePayServiceChrg(Integer id, String dataFor, String remarkVal, UserSessionBean userSessionBean) 
	{
		ResultBean resultBean = new ResultBean();
		try 
		{
			// If no record exists for the id, the next line throws and the call ends in the
			// TSDPTN1003 error result.
			PaymentServiceChargeModel pscModel = (PaymentServiceChargeModel) payChargeManager.fetchPSCObjectById(id, PaymentServiceChargeModel.class);
			pscModel.setChargeId(id);
			pscModel.setAction("Approval");
			
			// Only "approveRemarks", in any letter case, approves the record; any other value,
			// including null, rejects it with status 2.
			if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor))
			{
				pscModel.setApprovalStatus(1);
			}
			else
			{
				pscModel.setApprovalStatus(2);
			}
			
			// Remarks are trimmed, and null or empty remarks are stored as an empty string.
			pscModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			pscModel.setApprovalDate(new Date());
			pscModel.setLastModTime(new Date());
			pscModel.setApprovalBy(userSessionBean.getUserId());
			// Approval (1) activates the record with status 1, and rejection (2) leaves it at 0.
			pscModel.setStatus(pscModel.getApprovalStatus() !=null && pscModel.getApprovalStatus() == 1 ? pscModel.getApprovalStatus() : 0);
			payChargeManager.updatePSC(pscModel);
			
			// Builds the message from the stored status, e.g. approval status 1 gives "Payment
			// Service Charge Approved Successfully!!".
			resultBean.setResultString("Payment Service Charge " + ((pscModel.getApprovalStatus() !=null && pscModel.getApprovalStatus() == 1) ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
		}
		catch (Exception e) 
		{
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode,e);
		}		
		return resultBean;
	}
}
