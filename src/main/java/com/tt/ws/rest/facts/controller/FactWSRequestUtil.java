/*
 * Builds JSON request bodies for a remote accounting service and sends them, or uploads an
 * agency's files to it. The builder methods turn branch, agency, corporate or supplier records
 * into one envelope: DataSet holds MASTER, AutoInvoice, SourceChannel and TransactionId, and
 * MASTER is an array with one ServiceType plus MASTER_FIELDS entry. Country, state, city and
 * currency ids are turned into the service's own ids through GeoLocationManager lookups and
 * CommonUtil.getFactObjectId. Parent organizations are found with OrganizationManager. The class
 * keeps no state, so a caller first builds a JSON string and then passes it to handleRequestHttp
 * with the service method name; uploadAgencyDocumentToFact is a separate multipart call.
 */
package com.tt.ws.rest.facts.controller;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationAccountModel;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.rest.corporate.model.CorporateFinanceContact;
import com.tt.ts.rest.corporate.model.CorporateModel;
import com.tt.ts.rest.corporate.model.CorporateTravelCordinator;
import com.tt.ts.supplier.modal.SupplierContactModal;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierSettlementModal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.context.MessageSource;

/**
 * Has no fields; every collaborator (managers, MessageSource, models) is passed in per call, so
 * calls do not affect each other.
 */
public class FactWSRequestUtil {
	
	
	
	/**
	 * Returns null when the commission flag is 1 and the approval status is not 1, with null read
	 * as 0 for both. For example, flag 1 with status null gives null, while flag 0 builds a BRANCH
	 * request. Any exception is logged and the JSON built so far is returned, which is "{}" if the
	 * failure came before DataSet was added.
	 */
	public String getBranchJson(Object obj,GeoLocationManager geoLocationManager,OrganizationManager orgManager,MessageSource messageSource) {
		JSONArray outerArray = new JSONArray();
		JSONObject innerObject = new JSONObject();
		JSONObject innObject = new JSONObject();
		JSONObject outerInnObject = new JSONObject();
		JSONObject mainouterObject = new JSONObject();
		try{
			OrganizationModel orgModel = (OrganizationModel) obj;
			// Null flag or status becomes 0, so only an explicit flag of 1 can suppress the
			// request.
			int factComFlag=(orgModel.getFactCommFlg()==null)?0:orgModel.getFactCommFlg();
			int factApprovalStatus=(orgModel.getFactApprovalStatus()==null)?0:orgModel.getFactApprovalStatus();
			if(factComFlag==1 && factApprovalStatus!=1){
				return null;
			}
			// Stays 0 when the group has no parent or the lookups find nothing; the currency step
			// below then resolves id 0 and may fall back to "1".
			Integer currencyId=0;
			if(orgModel!=null){
				// groupId is the parent of the organization's own group, or 0 when the
				// organization has no group.
				Integer groupId=(orgModel.getGroupModal()!=null)?orgModel.getGroupModal().getParentGroupId():0;
				String organizationName=(orgModel.getGroupModal()!=null)?orgModel.getGroupModal().getGroupName():"";
				if(groupId>0){
					// The currency comes from the organization that owns the parent group, not
					// from this branch's own record.
					String orgId = orgManager.getOrganizationIdFromGroupId(groupId);
					if(orgId!=null && !orgId.isEmpty()){
						OrganizationModel orgMo = orgManager.fetchBranchById(orgId, OrganizationModel.class);
						if(orgMo!=null){
							currencyId = orgMo.getCurrencyId();
						}
					}
				}
				innerObject.put("ServiceType", "BRANCH");
				String branchGroupId = "";
				
				// Brand "0" and brand "1" each read a different message key; any other brand, or
				// null, leaves branch_group_id as an empty string.
				if(orgModel.getBrand() != null && orgModel.getBrand().equals("0")){
					branchGroupId = messageSource.getMessage("toptraveltrip.group.fact.id" , null, null, null); 
				}else if(orgModel.getBrand() != null && orgModel.getBrand().equals("1")){
					branchGroupId = messageSource.getMessage("satguru.group.fact.id" , null, null, null); 
				}
				
				
				innObject.put("branch_group_id", branchGroupId );
				// Falls back to currency "1" when no FACT currency id is mapped
				String factCurrencyId = CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(currencyId, CurrencyBean.class),currencyId , "Currency");
				if(factCurrencyId == null || factCurrencyId.isEmpty()){
					innObject.put("currency_id", "1");
				}else{
					innObject.put("currency_id", factCurrencyId);
				}				
				// Each geography id is looked up as a bean and passed with the raw id and a type
				// label to getFactObjectId, which gives the service-side id.
				innObject.put("country_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getCountry().intValue(), CountryBean.class),orgModel.getCountry() , "Country"));
				innObject.put("state_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getState().intValue(), StateBean.class),orgModel.getState() , "State"));
				innObject.put("city_id",CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getCity().intValue(), CityBean.class),orgModel.getCity() , "City"));
				// Takes the last four characters of the organization id, e.g. "ORG000123" (length
				// 9) gives substring(5, 9) = "0123". An id shorter than four characters throws,
				// and the outer catch then returns "{}".
				innObject.put("branch_symbol", orgModel.getOrganizationId().substring(orgModel.getOrganizationId().length() - 4, orgModel.getOrganizationId().length()));
				innObject.put("branch_name", organizationName);
				
				
				// branch_id is sent only when the record already has a service object id; the same
				// test picks DMLFlag "U" over "I" below.
				if(orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty()){
					innObject.put("branch_id", orgModel.getFactObjectId());
				}
					
				innObject.put("branch_reagion", "");
				innObject.put("branch_address", orgModel.getAddress());
				
				
				// Contact name, email and phone all come from the first contact in the list; a
				// null or empty list sends "" for each.
				innObject.put("contact_person",((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getName():"");
				innObject.put("branch_emailid", ((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getEmail():"");
				innObject.put("branch_contact",((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getPhone():"");
				
				String designationName="";
				// The designation is looked up only when the first contact has a positive
				// designation id. A failed lookup is logged and leaves the name empty instead of
				// aborting the request.
				if(orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty() && orgModel.getOrganizationContactModel().get(0).getDesignation()!=null && orgModel.getOrganizationContactModel().get(0).getDesignation()>0){
					try{
						DesignationModel designationModel = (DesignationModel) geoLocationManager.fetchObjectById(orgModel.getOrganizationContactModel().get(0).getDesignation(), DesignationModel.class);
						if(designationModel!=null)
							designationName=designationModel.getDesignation();
					}catch(Exception e){
						TTLog.printStackTrace(29, e);
					}
				}
				innObject.put("branch_designation", designationName);
				innObject.put("branch_fax_no", orgModel.getFax());
				// branch_logo holds a newly generated transaction id from CommonUtil, not image
				// data.
				innObject.put("branch_logo", CommonUtil.getTransactionId());
				innObject.put("branch_start_date", CommonUtil.convertDatetoString(orgModel.getCreationTime(), "yyyy-MM-dd"));
				// Appending "" sends the status as a string, so a null status would be sent as
				// "null".
				innObject.put("isactive", orgModel.getStatus()+"");
				Calendar cal = Calendar.getInstance();
				cal.setTime(orgModel.getCreationTime());
				// Calendar.MONTH counts from zero, hence the +1: a March creation time gives 2,
				// which is sent as "3".
				innObject.put("branch_start_month",(cal.get(Calendar.MONTH)+1)+"");
				// "U" when the record already carries a service object id, "I" otherwise.
				innObject.put("DMLFlag", (orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty())?"U":"I");
				innObject.put("pos_object_id", orgModel.getOrganizationId());
				
				// Nesting order: MASTER_FIELDS goes into the service-type object, that object goes
				// into the MASTER array, and the array goes into the DataSet wrapper.
				innerObject.put("MASTER_FIELDS",innObject);
				outerArray.put(innerObject);		
				outerInnObject.put("MASTER", outerArray);
				outerInnObject.put("AutoInvoice", "1");
				outerInnObject.put("SourceChannel", "3");
				// A missing transaction id is made from the current millisecond clock, cut to its
				// first 13 digits, and stored back on the model so the caller sees the same id
				// that was sent.
				if(orgModel.getTransactionId() == null ){
					orgModel.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
				}
				outerInnObject.put("TransactionId", orgModel.getTransactionId().toString());
				mainouterObject.put("DataSet", outerInnObject);
				TTLog.info(29, "[FactWSRequestUtil][getBranchJson]RequestJsonString=" + mainouterObject.toString());
			 
			} 
		} catch (Exception e) {
			TTLog.error(29, "[FactWSRequestUtil][getBranchJson]Exception:"+e.getMessage());
			TTLog.printStackTrace(29, e);
		} 
		return mainouterObject.toString();
	}
	
	/**
	 * The endpoint, user and password come from MessageSource, and serviceName goes in the method
	 * header. Enabling output and then writing the body makes HttpURLConnection send a POST.
	 * Returns the response body with its lines joined, or null if any exception occurs.
	 */
	public String handleRequestHttp(String requestJSON,String serviceName,MessageSource messageSource) {
		OutputStream os = null;
		InputStream responseStream = null;
		HttpURLConnection connection = null;
		String response = null;
		BufferedReader rd = null;
		StringBuffer sb = null;
		String line = null;
		URL url = null;
		try {
			String endPointUrl = messageSource.getMessage("fact.ws.end.point.url" , null, null, null); 
			String user = messageSource.getMessage("fact.ws.user.name" , null, null, null); 
			String password =  messageSource.getMessage("fact.ws.password" , null, null, null); 
			
			// The password is masked in the log line; only the endpoint, user and method are
			// written out.
			TTLog.info(29, "[FACTServiceCall]Method["+serviceName+"]endPointUrl=["+endPointUrl+"]U=["+user+"]P=[****]");
			
			url = new URL(endPointUrl);
			connection = (HttpURLConnection)url.openConnection();
			connection.addRequestProperty("Content-type", "application/json; charset=utf-8");
			connection.addRequestProperty("X-FactsAPI-Session-Username", user);
			connection.addRequestProperty("X-FactsAPI-Session-Password", password);
			connection.addRequestProperty("X-FactsAPI-Session-Method", serviceName);
			
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false); 
			// Only a connect timeout of 20000 ms is set; reading the response has no timeout here.
			connection.setConnectTimeout(20000);

			os = connection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			writer.write(requestJSON);
			// The writer is flushed but not closed; the underlying stream os is closed after the
			// response is read.
			writer.flush();

			// getResponseCode completes the request. Codes above 300 are read from the error
			// stream, so a 500 body is still returned as the response, while 300 itself is read
			// from the normal input stream.
			int responseCode = connection.getResponseCode(); 
			if (responseCode > 300) {
				responseStream = connection.getErrorStream();
			} else {
				responseStream = connection.getInputStream();
			}
			 

			rd = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			sb = new StringBuffer();
			// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
			connection.disconnect();
			os.close();
			responseStream.close();
			response = sb.toString();
		} catch (Exception e) {
			TTLog.error(29, "[FactWSRequestUtil][handleRequestHttp] Exception:"+e.getMessage());
			TTLog.printStackTrace(29, e);
		} finally {
			// The cleanup runs after the normal close as well. Any exception raised here is logged
			// and sets response to null, so the method then returns null even if a body was read.
			try {
				connection.disconnect();
				os.close();
				responseStream.close();
				
			} catch (Exception e) {
				TTLog.error(29, "[FactWSRequestUtil][handleRequestHttp] Exception:"+e.getMessage());
				TTLog.printStackTrace(29, e);
				responseStream = null;
				connection = null;
				response = null;
				rd = null;
				sb = null;
				line = null;
				url = null;
				os = null;
			}
		}
		return response;
	}
	
	/**
	 * Builds an AGENCY request. branch_id is the service id of the organization that owns the
	 * parent group. The opening currency comes one level higher: from the organization owning that
	 * parent group's own parent. Exceptions are logged and the JSON built so far is returned,
	 * possibly "{}".
	 */
	public String getAgencyJson(Object obj,GeoLocationManager geoLocationManager,OrganizationManager orgManager) {
		JSONArray outerArray = new JSONArray();
		JSONObject innerObject = new JSONObject();
		JSONObject innObject = new JSONObject();
		JSONObject outerInnObject = new JSONObject();
		JSONObject mainouterObject = new JSONObject();
		String branchId="";
		Integer currencyId=0;
		try{
			OrganizationModel orgModel = (OrganizationModel) obj;
			if(orgModel!=null){
				// Same group handling as getBranchJson: groupId is the parent of the
				// organization's group, or 0 with no group, and no lookups run in that case.
				Integer groupId=(orgModel.getGroupModal()!=null)?orgModel.getGroupModal().getParentGroupId():0;
				String organizationName=(orgModel.getGroupModal()!=null)?orgModel.getGroupModal().getGroupName():"";
				if(groupId>0){
					 final String orgId = orgManager.getOrganizationIdFromGroupId(groupId);
					if(orgId!=null && !orgId.isEmpty()){
						final OrganizationModel orgMo = orgManager.fetchBranchById(orgId, OrganizationModel.class);
						if(orgMo!=null){
							// A missing service id on the parent-group organization becomes "", so
							// branch_id and base_branch_id are never null.
							branchId=orgMo.getFactObjectId();
							branchId=(branchId!=null)?branchId:"";
						}
					}
					// For example, if the organization is in group G3 whose parent is G2, G2's
					// organization gives branch_id; G2 is then fetched, and its parent G1's
					// organization gives currencyId.
					final GroupModal grpModal = (GroupModal) geoLocationManager.fetchObjectById(groupId,GroupModal.class);
					if(grpModal!=null && grpModal.getParentGroupId()!=null && grpModal.getParentGroupId()>0 ){
						final String comOrgId = orgManager.getOrganizationIdFromGroupId(grpModal.getParentGroupId());
						if(comOrgId!=null && !comOrgId.isEmpty()){
							final OrganizationModel comOrgModel = orgManager.fetchBranchById(comOrgId, OrganizationModel.class);
							if(comOrgModel!=null){
								currencyId=comOrgModel.getCurrencyId();
							}
						}
					}
				}
				innerObject.put("ServiceType", "AGENCY");
				// account_id and account_code both use the existing service object id, or the
				// literal text "NULL" when there is none.
				innObject.put("account_id", (orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty())?orgModel.getFactObjectId():"NULL");
				innObject.put("branch_id", branchId);
				innObject.put("state_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getState().intValue(), StateBean.class),orgModel.getState() , "State"));
				innObject.put("city_id",CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getCity().intValue(), CityBean.class),orgModel.getCity() , "City"));
				innObject.put("country_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(orgModel.getCountry().intValue(), CountryBean.class),orgModel.getCountry() , "Country"));
				innObject.put("account_code",(orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty())?orgModel.getFactObjectId():"NULL");
				innObject.put("account_name", organizationName);
				innObject.put("base_branch_id", branchId);
				// These fixed account literals are the same as in getCorporateJson;
				// getSupplierJson sends different account_parent and account_type values.
				innObject.put("account_parent", "1");
				innObject.put("account_type", "23");
				innObject.put("account_g_a", "A");
				innObject.put("account_nature", "CR");
				innObject.put("account_tree_level", "2");
				// Uses the credit limit of the first financial record as a double, or the number 0
				// when there is no financial record.
				innObject.put("credit_limit_amt", (orgModel.getOrganizationFinancialModel()!=null && !orgModel.getOrganizationFinancialModel().isEmpty())?orgModel.getOrganizationFinancialModel().get(0).getCreditLimit().doubleValue():0);
				innObject.put("opening_balance", "0");
				innObject.put("opening_dr_cr", "0");
				// currencyId is 0 when the grandparent lookup failed; unlike getBranchJson there
				// is no fallback to "1" here.
				innObject.put("opening_currency_id",CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(currencyId.intValue(), CurrencyBean.class),currencyId , "Currency"));
				innObject.put("opening_currency_ratio", "1");
				innObject.put("dr_amt", "0");
				innObject.put("cr_amt", "0");
				innObject.put("credit_limt_contractual", "0");
				innObject.put("credit_limt_estimated", "0");
				innObject.put("credit_limt_contractual_days", "0");
				innObject.put("credit_limt_estimated_days", "0");
				innObject.put("address", orgModel.getAddress());
				innObject.put("email",((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getEmail():"");
				innObject.put("contact_1", "");
				innObject.put("contact_2", "");
				innObject.put("fax", orgModel.getFax());
				// PAN comes from the first financial record and bank_details from the first
				// account record's number; both fall back to "".
				innObject.put("pan",(orgModel.getOrganizationFinancialModel()!=null && !orgModel.getOrganizationFinancialModel().isEmpty())?orgModel.getOrganizationFinancialModel().get(0).getPan():"");
				innObject.put("tin", "");
				innObject.put("vat_no", "");
				innObject.put("cst_no", "");
				innObject.put("contact_person_name",((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getName():"");
				innObject.put("contact_person_no", ((orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()))?orgModel.getOrganizationContactModel().get(0).getPhone():"");
				innObject.put("license_no","");
				innObject.put("interes_per", "0");
				innObject.put("account_globel_id", "1");
				innObject.put("bank_details",(orgModel.getOrganizationAccountModel()!=null && !orgModel.getOrganizationAccountModel().isEmpty())?orgModel.getOrganizationAccountModel().get(0).getAccNo():"");
				innObject.put("referred_by", "");
				innObject.put("created_date",CommonUtil.convertDatetoString(orgModel.getCreationTime(), "yyyy-MM-dd"));
				// Status is put as its own type here, while getBranchJson sends it as a string.
				innObject.put("isactive", orgModel.getStatus());
				innObject.put("auto_mail", "1");
				innObject.put("limit_excid", "0");
				innObject.put("DMLFlag",(orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty())?"U":"I");
				innObject.put("pos_object_id", orgModel.getOrganizationId());
				innerObject.put("MASTER_FIELDS",innObject);
				outerArray.put(innerObject);	
				outerInnObject.put("MASTER", outerArray);
				outerInnObject.put("AutoInvoice", "1");
				outerInnObject.put("SourceChannel", "3");
				// Uses the model's transaction id as is and does not generate one. In org.json,
				// putting a null value removes the key, so a missing id leaves TransactionId out.
				outerInnObject.put("TransactionId", orgModel.getTransactionId());
				mainouterObject.put("DataSet", outerInnObject);
				
				TTLog.info(29, "[FactWSRequestUtil][getAgencyJson]RequestJsonString=" + mainouterObject.toString());
			 
			} 
		} catch (Exception e) {
			TTLog.error(29, "[FactWSRequestUtil][getAgencyJson] Exception:"+e.getMessage());
			TTLog.printStackTrace(29, e);
		} 
		return mainouterObject.toString();
	}
	
	/**
	 * Builds a request for a corporate record using ServiceType "AGENCY". Branch, geography and
	 * currency data come from the branch the corporate points to, and a new TransactionId is made
	 * on every call. Exceptions are logged and the JSON built so far is returned.
	 */
	public String getCorporateJson(Object obj,GeoLocationManager geoLocationManager,OrganizationManager orgManager) {
		
		JSONArray outerArray = new JSONArray();
		JSONObject innerObject = new JSONObject();
		JSONObject innObject = new JSONObject();
		JSONObject outerInnObject = new JSONObject();
		JSONObject mainouterObject = new JSONObject();
		String branchId="", branchCode = "";
		Integer currencyId=0, countryId = 0, stateId = 0, cityId = 0;
		try{
			CorporateModel corporateModal = (CorporateModel) obj;
			branchCode = corporateModal.getBranchId();			
			// When no branch is found, groupId and the geography ids stay 0 and branch_id stays
			// "".
			final OrganizationModel orgMo = orgManager.fetchBranchById(branchCode, OrganizationModel.class);
			Integer groupId = 0;
			if(orgMo!=null){
				groupId = orgMo.getGroupId();
				branchId=orgMo.getFactObjectId();
				countryId = orgMo.getCountry();
				stateId = orgMo.getState();
				cityId = orgMo.getCity();
			}
			// This starts from the branch's own group and goes to its parent's organization for
			// the currency, one level lower than getAgencyJson, which starts from the parent
			// group.
			final GroupModal grpModal = (GroupModal) geoLocationManager.fetchObjectById(groupId,GroupModal.class);
			if(grpModal!=null && grpModal.getParentGroupId()!=null && grpModal.getParentGroupId()>0 ){
				final String comOrgId = orgManager.getOrganizationIdFromGroupId(grpModal.getParentGroupId());
				if(comOrgId!=null && !comOrgId.isEmpty()){
					final OrganizationModel comOrgModel = orgManager.fetchBranchById(comOrgId, OrganizationModel.class);
					if(comOrgModel!=null){
						currencyId=comOrgModel.getCurrencyId();
					}
				}
			}
			innerObject.put("ServiceType", "AGENCY");
			innObject.put("account_id", (corporateModal.getFactObjectId()!=null && !corporateModal.getFactObjectId().isEmpty())?corporateModal.getFactObjectId():"NULL");
			innObject.put("branch_id", branchId);
			innObject.put("state_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(stateId.intValue(), StateBean.class),stateId , "State"));
			innObject.put("city_id",CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(cityId.intValue(), CityBean.class),cityId , "City"));
			innObject.put("country_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(countryId.intValue(), CountryBean.class),countryId , "Country"));
			innObject.put("account_code",(corporateModal.getFactObjectId()!=null && !corporateModal.getFactObjectId().isEmpty())?corporateModal.getFactObjectId():"NULL");
			innObject.put("account_name", corporateModal.getCorporateName());
			innObject.put("base_branch_id", branchId);
			innObject.put("account_parent", "1");
			innObject.put("account_type", "23");
			innObject.put("account_g_a", "A");
			innObject.put("account_nature", "CR");
			innObject.put("account_tree_level", "2");
			// Unlike agencies, credit limit, PAN and bank details are fixed or empty for
			// corporates.
			innObject.put("credit_limit_amt", "0");
			innObject.put("opening_balance", "0");
			innObject.put("opening_dr_cr", "0");
			innObject.put("opening_currency_id",CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(currencyId.intValue(), CurrencyBean.class),currencyId , "Currency"));
			innObject.put("opening_currency_ratio", "1");
			innObject.put("dr_amt", "0");
			innObject.put("cr_amt", "0");
			innObject.put("credit_limt_contractual", "0");
			innObject.put("credit_limt_estimated", "0");
			innObject.put("credit_limt_contractual_days", "0");
			innObject.put("credit_limt_estimated_days", "0");
			innObject.put("address", corporateModal.getAddress());
			// Email comes from the first finance contact; contact name and mobile come from the
			// first travel coordinator; empty lists give "".
			innObject.put("email", ((corporateModal.getCorporateFinanceContact()!=null && !corporateModal.getCorporateFinanceContact().isEmpty())?corporateModal.getCorporateFinanceContact().get(0).getEmail():""));
			innObject.put("contact_1", "");
			innObject.put("contact_2", "");
			innObject.put("fax", corporateModal.getFax());
			innObject.put("pan", "");
			innObject.put("tin", "");
			innObject.put("vat_no", "");
			innObject.put("cst_no", "");
			innObject.put("contact_person_name", ((corporateModal.getCorporateTravelCordinator() !=null && !corporateModal.getCorporateTravelCordinator().isEmpty())? corporateModal.getCorporateTravelCordinator().get(0).getCordinatorName() : ""));
			innObject.put("contact_person_no", ((corporateModal.getCorporateTravelCordinator() !=null && !corporateModal.getCorporateTravelCordinator().isEmpty())? corporateModal.getCorporateTravelCordinator().get(0).getCordinatorMobile() : ""));
			innObject.put("license_no", "");
			innObject.put("interes_per", "0");
			innObject.put("account_globel_id", "1");
			innObject.put("bank_details", "");
			innObject.put("referred_by", "");
			innObject.put("created_date",CommonUtil.convertDatetoString(corporateModal.getCreationTime(), "yyyy-MM-dd"));
			innObject.put("isactive", corporateModal.getStatus());
			innObject.put("auto_mail", "1");
			innObject.put("limit_excid", "0");
			innObject.put("DMLFlag",(corporateModal.getFactObjectId() != null && !corporateModal.getFactObjectId().isEmpty())?"U" : "I");
			// pos_object_id is the corporate id, which links the service record back to this
			// corporate.
			innObject.put("pos_object_id", corporateModal.getCorpId());
			innerObject.put("MASTER_FIELDS",innObject);
			outerArray.put(innerObject);	
			outerInnObject.put("MASTER", outerArray);
			outerInnObject.put("AutoInvoice", "1");
			outerInnObject.put("SourceChannel", "3");
			// The id is made from the first 13 digits of the current millisecond clock and sent as
			// a number, not a string.
			outerInnObject.put("TransactionId",Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			mainouterObject.put("DataSet", outerInnObject);	
			TTLog.info(29, "[FactWSRequestUtil][getCorporateJson]RequestJsonString=" + mainouterObject.toString());
		} catch (Exception e) {
			TTLog.error(29, "[FactWSRequestUtil][getCorporateJson] Exception:"+e.getMessage());
			TTLog.printStackTrace(29, e);
		} 
		return mainouterObject.toString();
	}
	
	/**
	 * orgModel provides branch_id, and a non-empty credentialName replaces the supplier name as
	 * account_name. Returns "" when the supplier is null or any step throws, because the result is
	 * assigned only after the whole envelope is built.
	 */
	public String getSupplierJson(Object obj,GeoLocationManager geoLocationManager,OrganizationModel orgModel, String credentialName) {	
		
		JSONArray outerArray = new JSONArray();
		JSONObject innerObject = new JSONObject();
		JSONObject innObject = new JSONObject();
		JSONObject outerInnObject = new JSONObject();
		JSONObject mainouterObject = new JSONObject();	
		String jSONRequest="";
		try{
			SupplierModal suppModel = (SupplierModal) obj;
			if(suppModel !=null){
				innerObject.put("ServiceType", "SUPPLIER");
				// A null orgModel throws here; the catch then makes the method return "".
				innObject.put("branch_id", orgModel.getFactObjectId());	
				innObject.put("pos_object_id", suppModel.getPosObjectId());
				innObject.put("country_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(suppModel.getCountryId().intValue(), CountryBean.class),suppModel.getCountryId() , "Country"));
				innObject.put("city_id", CommonUtil.getFactObjectId(geoLocationManager.fetchObjectById(suppModel.getCityId().intValue(), CityBean.class),suppModel.getCityId() , "City"));
				// Unlike the other builders, the state and the opening currency are fixed literals
				// rather than lookups.
				innObject.put("state_id", "2");
				innObject.put("account_code",(suppModel.getFactObjectId()!=null && !suppModel.getFactObjectId().isEmpty())?suppModel.getFactObjectId():"NULL");
				innObject.put("account_id", (suppModel.getFactObjectId()!=null && !suppModel.getFactObjectId().isEmpty())?suppModel.getFactObjectId():"NULL");
				// For example, credentialName null or "" sends the supplier's own name; any other
				// value is sent unchanged.
				if(credentialName ==null || credentialName.isEmpty()){
					innObject.put("account_name", suppModel.getSupplierName());
				}else{
					innObject.put("account_name", credentialName);
				}
				innObject.put("account_parent", "3");
				innObject.put("account_type", "22");
				innObject.put("account_g_a", "A");
				innObject.put("account_nature", "CR");
				innObject.put("account_tree_level", "2");
				innObject.put("credit_limit_amt", 0);
				innObject.put("opening_balance", "0");
				innObject.put("opening_dr_cr", "0");
				innObject.put("opening_currency_id", "1");
				innObject.put("opening_currency_ratio", "1");
				innObject.put("dr_amt", "0");
				innObject.put("cr_amt", "0");
				innObject.put("credit_limt_contractual", "0");
				innObject.put("credit_limt_estimated", "0");
				innObject.put("credit_limt_contractual_days", "0");
				innObject.put("credit_limt_estimated_days", "0");
				innObject.put("address", suppModel.getAddress());
				innObject.put("email", suppModel.getEmail());
				innObject.put("contact_1", "");
				innObject.put("contact_2", "");
				innObject.put("fax", "");
				innObject.put("pan", "");
				innObject.put("tin", "");
				innObject.put("vat_no", "");
				innObject.put("cst_no", "");
				// Contact name, phone and bank account each come from the first entry of their
				// list, or "" when the list is null or empty.
				innObject.put("contact_person_name",(suppModel.getSupplierContactModalList() != null && !suppModel.getSupplierContactModalList().isEmpty())? suppModel.getSupplierContactModalList().get(0).getName() : ""); 
				innObject.put("contact_person_no", (suppModel.getSupplierContactModalList() !=null && !suppModel.getSupplierContactModalList().isEmpty())? suppModel.getSupplierContactModalList().get(0).getPhone(): "");
				innObject.put("license_no", "");
				innObject.put("interes_per", "0");
				innObject.put("account_globel_id", "1");
				innObject.put("bank_details", (suppModel.getSupplierSettlementModalList()!=null && !suppModel.getSupplierSettlementModalList().isEmpty()) ? suppModel.getSupplierSettlementModalList().get(0).getAccountNo() : "");
				innObject.put("referred_by", "");
				innObject.put("created_date",CommonUtil.convertDatetoString(suppModel.getCreationTime(), "yyyy-MM-dd"));
				// Suppliers are always sent as active, with auto_mail "0" where the other builders
				// send "1".
				innObject.put("isactive", "true");
				innObject.put("auto_mail", "0");
				innObject.put("limit_excid", "0");
				innObject.put("DMLFlag",(suppModel.getFactObjectId()!=null && !suppModel.getFactObjectId().isEmpty())?"U":"I");
				innerObject.put("MASTER_FIELDS",innObject);
				outerArray.put(innerObject);		
				outerInnObject.put("MASTER", outerArray);
				outerInnObject.put("AutoInvoice", "1");
				outerInnObject.put("SourceChannel", "3");
				// The transaction id comes from the supplier model as is; a null value leaves the
				// key out.
				outerInnObject.put("TransactionId", suppModel.getTransactionId());
				mainouterObject.put("DataSet", outerInnObject);
				jSONRequest=mainouterObject.toString();
				TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString=" + jSONRequest);				 
			} 
		} catch (Exception e) {
			TTLog.error(29, "[FactWSRequestUtil][getSupplierJson] Exception:"+e.getMessage());
			TTLog.printStackTrace(29, e);
		} 
		return jSONRequest;
	} 
	
	/**
	 * Sends an agency's logo and up to five documents as one multipart POST. The response status
	 * and body are only logged, and nothing is returned. A null orgModel throws at the first line,
	 * outside any catch, so the exception reaches the caller.
	 */
	public void uploadAgencyDocumentToFact(OrganizationModel orgModel, HttpServletRequest request,MessageSource messageSource) throws IOException
	{
		String logStr = "[FactWSRequestUtil][uploadAgencyDocumentToFact]["+orgModel.getOrganizationId()+"]";
		TTLog.info(29, logStr+"<--------------Inside File Upload Service For Agency-----------> ");
		TTLog.info(29, logStr+"<--------------------------------------------------------------> ");
		File logFile = null;
		File docFile1 = null;
		File docFile2 = null;
		File docFile3 = null;
		File docFile4 = null;
		File docFile5 = null;
		// Document paths are resolved under the jboss.home.dir system property, joined with "/".
		String jbossDirPath=System.getProperty("jboss.home.dir");
		List<OrganizationDocumentModel> orgDocList = orgModel.getOrgDocModel();
		boolean isFactIdPresent=false;
		// Decides the DMLflag part: "U" when a service object id exists, "I" otherwise.
		if(orgModel.getFactObjectId()!=null && !orgModel.getFactObjectId().isEmpty() && !orgModel.getFactObjectId().equals(null)){
			TTLog.info(29, logStr+"FactObjectId="+orgModel.getFactObjectId());
			isFactIdPresent=true;
		}		
		TTLog.info(29, logStr+"isFactIdPresent="+isFactIdPresent);
		if(orgDocList != null && !orgDocList.isEmpty())
		{
			TTLog.info(29, logStr+"Total Uploaded File ="+orgDocList.size());
			for(OrganizationDocumentModel orgDocModel : orgDocList)
			{
				// Type 0 documents fill five slots in list order; any more are skipped, so with
				// seven documents only the first five are sent.
				if(orgDocModel.getDocType() == 0) {
					if(docFile1 == null) {
						docFile1 = new File(jbossDirPath+"/"+orgDocModel.getPath());
						TTLog.info(29, logStr+"Document File 1 Path="+jbossDirPath+"/"+orgDocModel.getPath());
					}else if(docFile2 == null) {
						docFile2 = new File(jbossDirPath+"/"+orgDocModel.getPath());
						TTLog.info(29, logStr+"Document File 2 Path="+jbossDirPath+"/"+orgDocModel.getPath());
					}
					else if(docFile3 == null) {
						docFile3 = new File(jbossDirPath+"/"+orgDocModel.getPath());
						TTLog.info(29, logStr+"Document File 3 Path="+jbossDirPath+"/"+orgDocModel.getPath());
					}
					else if(docFile4 == null) {
						docFile4 = new File(jbossDirPath+"/"+orgDocModel.getPath());
						TTLog.info(29, logStr+"Document File 4 Path="+jbossDirPath+"/"+orgDocModel.getPath());
					}
					else if(docFile5 == null) {
						docFile5 = new File(jbossDirPath+"/"+orgDocModel.getPath());
						TTLog.info(29, logStr+"Document File 5 Path="+jbossDirPath+"/"+orgDocModel.getPath());
					}
				}
				// Type 1 is the logo; if several are present, the last one in the list is used.
				if(orgDocModel.getDocType() == 1) {
					logFile = new File(jbossDirPath+"/"+orgDocModel.getPath());
					TTLog.info(29, logStr+"Logo Path="+jbossDirPath+"/"+orgDocModel.getPath());
				}					
			}	
		}
		FileInputStream logFiledocfis = null;
		FileInputStream docFile1fis = null;
		FileInputStream docFile2fis = null;
		FileInputStream docFile3fis = null;
		FileInputStream docFile4fis = null;
		FileInputStream docFile5fis = null;
		// The suppression covers the deprecated DefaultHttpClient API.
		@SuppressWarnings("deprecation")
		DefaultHttpClient httpclient = null;
		
		try
		{			
			httpclient = new DefaultHttpClient(new BasicHttpParams());
			String fileUploadEndpointURL = messageSource.getMessage("fact.ws.endpointurl.agency.fileupload" , null, null, null);
			HttpPost httppost = new HttpPost(fileUploadEndpointURL);
			MultipartEntity entity = new MultipartEntity();
			
			// Files are opened only now. A missing file throws FileNotFoundException, the generic
			// catch logs it, and no request is sent.
			if(logFile!=null){
			    logFiledocfis = new FileInputStream(logFile);
				entity.addPart("account_logo", new InputStreamBody(logFiledocfis,logFile.getName()));
				TTLog.info(29, logStr+"Logo File Name="+logFile.getName());
			}
			if(docFile1 != null) 
			{
				docFile1fis = new FileInputStream(docFile1);
				// All documents go under the same part name "free_flow", so the request holds
				// repeated parts with that name.
				entity.addPart("free_flow", new InputStreamBody(docFile1fis, docFile1.getName()));
				TTLog.info(29, logStr+"Document File 1 Name uploaded in free_flow="+docFile1.getName());
			}
			if(docFile2 != null)
			{
				docFile2fis = new FileInputStream(docFile2);
				entity.addPart("free_flow", new InputStreamBody(docFile2fis, docFile2.getName()));
				TTLog.info(29, logStr+"Document File 2 Name uploaded in free_flow="+docFile2.getName());
			}
			if(docFile3 != null)
			{
				docFile3fis = new FileInputStream(docFile3);
				entity.addPart("free_flow", new InputStreamBody(docFile3fis, docFile3.getName()));
				TTLog.info(29, logStr+"Document File 3 Name uploaded in free_flow="+docFile3.getName());
			}
			if(docFile4 != null)
			{
				docFile4fis = new FileInputStream(docFile4);
				entity.addPart("free_flow", new InputStreamBody(docFile4fis, docFile4.getName()));
				TTLog.info(29, logStr+"Document File 4 Name uploaded in free_flow="+docFile4.getName());
			}
			if(docFile5 != null)
			{
				docFile5fis = new FileInputStream(docFile5);
				entity.addPart("free_flow", new InputStreamBody(docFile5fis, docFile5.getName()));
				TTLog.info(29, logStr+"Document File 5 Name uploaded in free_flow="+docFile5.getName());
			}
			// pos_transaction_id carries the organization id, not a transaction id.
			final StringBody stringBody = new StringBody(orgModel.getOrganizationId());
			entity.addPart("pos_transaction_id", stringBody);
			TTLog.info(29, logStr+"pos_transaction_id="+orgModel.getOrganizationId());
		
			// Same rule as isFactIdPresent above: update flag when a service id exists, insert
			// flag otherwise.
			if(isFactIdPresent){
				final StringBody stringBody1 = new StringBody("U");
				entity.addPart("DMLflag", stringBody1);
				TTLog.info(29, logStr+"DMLflag=U");
			}else{
				final StringBody stringBody1 = new StringBody("I");
				entity.addPart("DMLflag", stringBody1);
				TTLog.info(29, logStr+"DMLflag=I");
			}
			
			final StringBody stringBody2 = new StringBody("true");
			entity.addPart("is_file", stringBody2);
			
			// "method" is sent as an ordinary request header; the HTTP method is POST because
			// HttpPost is used.
			httppost.setHeader("method","post");
			httppost.setEntity(entity);
			
			// Non-success status codes are not treated as errors; they are logged like any other
			// response.
			HttpResponse response = httpclient.execute(httppost);
			int responseCode = response.getStatusLine().getStatusCode();
			TTLog.info(29, logStr+"Response Status Code ["+responseCode+"] ");
			HttpEntity entityResponse = response.getEntity();
			String responseString = EntityUtils.toString(entityResponse,"UTF-8");
			TTLog.info(29, logStr+"Response Status Code ["+responseCode+"] Response ="+responseString);			
		}
		catch(ClientProtocolException e)
	    {
			TTLog.info(29, logStr+"Unable to make connection ClientProtocolException");
			TTLog.printStackTrace(29, e); 
	    }
	    catch(Exception e)
	    {
	    	TTLog.info(29, logStr+"Unable to Read File Exception");
	    	TTLog.printStackTrace(29, e); 
	    }
		finally
		{
			// Closing the logo stream on its own; a failure to close is ignored so the rest of the
			// cleanup still runs.
			try {
				if(logFiledocfis != null) { 			    	
					logFiledocfis.close(); 	
			    }
			} catch (IOException e) { 
			   
			} 
			// Shutting down the connection manager releases the client's connections; it runs
			// whether or not the request succeeded.
			if(httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
			// Each document stream is closed on its own; null entries are skipped, and a failed
			// close does not stop the others from closing.
			for (FileInputStream docFis : new FileInputStream[] {docFile1fis, docFile2fis, docFile3fis, docFile4fis, docFile5fis}) {
				try {
					if(docFis != null) {
						docFis.close();
					}
				} catch (IOException e) {
					
				}
			}
		}
	}
}
