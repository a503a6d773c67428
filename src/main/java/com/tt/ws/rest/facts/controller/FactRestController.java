/*
 * Exposes POST endpoints under /facts that answer organization and supplier lookups and
 * acknowledge master-data updates pushed in as JSON. The lookup handlers build an
 * OrganizationModel or call the supplier service, copy the ResultBean's code, message and list
 * into a response bean, and serialize it with convertIntoJson. The update handlers parse only the
 * first element of the payload's array and echo its posObjectId and factObjectId. They choose a
 * success or failure code by whether a posObjectId was read, and the shown code stores nothing.
 */
package com.tt.ws.rest.facts.controller;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ws.rest.facts.modal.AgencyDtlRespBean;
import com.tt.ws.rest.facts.modal.AgencyResponseBean;
import com.tt.ws.rest.facts.modal.BranchResponseBean;
import com.tt.ws.rest.facts.modal.BrchDtlRespBean;
import com.tt.ws.rest.facts.modal.SuppliersDtlRespoBean;
import com.tt.ws.rest.facts.modal.WSResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/facts")
public class FactRestController {

	@Autowired
	private OrganizationService orgService;

	@Autowired
	SupplierService supplierService;
	
	@Autowired
	ProductService productService;

	private ResultBean resultBean = null;
	WSResponseBean response = null;
	/**
	 * Builds a new Jackson 1.x ObjectMapper on every call. If serialization fails, it logs the
	 * exception and returns an empty string, so the client gets an empty body rather than an
	 * error.
	 */
	public String convertIntoJson(Object obj) {
		ObjectMapper mapper = new ObjectMapper();
		String jsonString = "";
		try {
			jsonString = mapper.writeValueAsString(obj);
		} catch (Exception e) {
			TTLog.info(0, "[convertIntoJson] Exception  :" + e);

		}
		return jsonString;
	}

	/**
	 * Even though consumes is application/json, companyCode comes from a request parameter and not
	 * from the body. Spring rejects a request that lacks it before this method runs.
	 */
	@RequestMapping(value = "/getBranch", consumes = "application/json", method = RequestMethod.POST)
	public String getBranch(@RequestParam("companyCode") String companyCode) {

		OrganizationModel orgModel = new OrganizationModel();
		// The branch endpoints pass organization type 2 and the agency endpoints pass type 3, each
		// with the given code as organizationId.
		orgModel.setOrganizationType(2);
		orgModel.setOrganizationId(companyCode);
		ResultBean resultBean = orgService.getOrganizationDetails(orgModel);

		BranchResponseBean branchResponse = new BranchResponseBean();

		// The code, message and list are copied unchanged from the service's ResultBean.
		branchResponse.setRESPONSECODE(resultBean.getErrorCode());
		branchResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		branchResponse.setBranchies(resultBean.getResultList());

		return convertIntoJson(branchResponse);
	}

	@RequestMapping(value = "/getAgency", consumes = "application/json", method = RequestMethod.POST)
	public String getAgency(@RequestParam("branchCode") String branchCode) {

		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(3);
		orgModel.setOrganizationId(branchCode);
		ResultBean resultBean = orgService.getOrganizationDetails(orgModel);

		AgencyResponseBean agencyResponse = new AgencyResponseBean();

		agencyResponse.setRESPONSECODE(resultBean.getErrorCode());
		agencyResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		agencyResponse.setAgencies(resultBean.getResultList());
		return convertIntoJson(agencyResponse);

	}

	@RequestMapping(value = "/getBranchByCompanyCode", consumes = "application/json", method = RequestMethod.POST)
	public String getBranchByCompanyCode(@RequestParam("companyCode") String companyCode,
			@RequestParam("branchCode") String branchCode) {

		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(2);
		orgModel.setOrganizationId(branchCode);
		// The company code is carried in the model's countryName field, while the branch code goes
		// in organizationId.
		orgModel.setCountryName(companyCode);
		// Unlike getBranch, this handler calls getOrgDetailsByOrgCode instead of
		// getOrganizationDetails.
		ResultBean resultBean = orgService.getOrgDetailsByOrgCode(orgModel);

		BrchDtlRespBean brnchDtlResponse = new BrchDtlRespBean();
		brnchDtlResponse.setRESPONSECODE(resultBean.getErrorCode());
		brnchDtlResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		brnchDtlResponse.setBranch(resultBean.getResultList());

		return convertIntoJson(brnchDtlResponse);
	}

	@RequestMapping(value = "/getAgencyByAgencyCode", consumes = "application/json", method = RequestMethod.POST)
	public String getAgencyByAgencyCode(@RequestParam("agencyCode") String agencyCode) {

		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(3);
		orgModel.setOrganizationId(agencyCode);
		ResultBean resultBean = orgService.getOrgDetailsByOrgCode(orgModel);
		AgencyDtlRespBean agencyResponse = new AgencyDtlRespBean();
		agencyResponse.setRESPONSECODE(resultBean.getErrorCode());
		agencyResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		agencyResponse.setAgency(resultBean.getResultList());
		return convertIntoJson(agencyResponse);
	}

	@RequestMapping(value = "/getSupplierDetailsByProductId", consumes = "application/json", method = RequestMethod.POST)
	public String getSupplierDetailsByProductId(@RequestParam("productId") String productId) {

		// Passes null as the first argument and the path's productId as the second.
		ResultBean resultBean = supplierService.getSupplierDetails(null, productId);
		List<Object> suppList = new ArrayList<Object>();
		// The list stays empty when the service returns null or reports an error, and otherwise
		// holds the single result object. RESPONSECODE is SUP001 in every case.
		if(resultBean != null){
			if(!resultBean.isError()){
				suppList.add(resultBean.getResultObject());
			}
		}
		SuppliersDtlRespoBean supplierResponse = new SuppliersDtlRespoBean();
		supplierResponse.setRESPONSECODE("SUP001");
		// The productId is echoed as given, so productId 17 gives "SUPPLIER DETAILS BY PRODUCT
		// ID:17".
		supplierResponse.setRESPONSEMESSAGE("SUPPLIER DETAILS BY PRODUCT ID:"+productId);
		supplierResponse.setSuppliers(suppList);
		return convertIntoJson(supplierResponse);
	}

	@RequestMapping(value = "/getSuppliers", consumes = "application/json", method = RequestMethod.POST)
	public String getSuppliers() {

		ResultBean resultBean = supplierService.searchSupplierModal(null);

		SuppliersDtlRespoBean supplierResponse = new SuppliersDtlRespoBean();
		supplierResponse.setRESPONSECODE("SUP001");
		supplierResponse.setRESPONSEMESSAGE("ALL SUPPLIER DETAILS");
		// The service's result list is passed through as is, with the code and message fixed here.
		supplierResponse.setSuppliers(resultBean.getResultList());
		return convertIntoJson(supplierResponse);
	}

	@RequestMapping(value = "/UpdateSupplier_FACTS", consumes = { "application/json" }, produces = "application/json", method = RequestMethod.POST)
	public String UpdateSupplier(@RequestBody String json) {
		WSResponseBean response;
		String posObjectId = "";
		String factObjectId = "";
		JSONArray jsonArr = null;

		try {
			JSONObject obj = new JSONObject(json);

			// A body that is not a JSON object makes the constructor throw JSONException. The
			// catch below then leaves both IDs as empty strings.
			if (obj != null) {
				if (obj.has("supplier")) {

					jsonArr = obj.getJSONArray("supplier");
				}
			}
			if (jsonArr != null) {

				// An empty array or a missing posObjectId makes getString or getJSONObject throw.
				// If posObjectId is read but factObjectId is missing, posObjectId keeps its value
				// and the call still succeeds with an empty factObjectId.
				posObjectId = jsonArr.getJSONObject(0).getString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).getString("factObjectId");
			}
		} catch (JSONException e) {
			// The parse error goes to standard error, not TTLog, and processing continues into the
			// failure branch.
			e.printStackTrace();
		}

		// For example, {"supplier":[{"posObjectId":"P1","factObjectId":"F9"}]} yields SUP001 with
		// P1 and F9 echoed back, and {"other":1} yields SUP002 with isError true.
		if (posObjectId != null && posObjectId.length() > 0) {
			response = new WSResponseBean();
			response.setRESPONSECODE("SUP001");
			response.setRESPONSEMESSAGE("SUPPLIER DETAILS RECEIVED SUCCESSFULLY");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(false);

		} else {
			response = new WSResponseBean();
			response.setRESPONSECODE("SUP002");
			response.setRESPONSEMESSAGE("POS OBJECT ID NOT FOUND");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(true);
		}

		return convertIntoJson(response);
	}

	@RequestMapping(value = "/UpdateAllMasters_FACT", consumes = { "application/json" }, produces = "application/json", method = RequestMethod.POST)
	public String UpdateAllMastersFact(@RequestBody String json) {
		WSResponseBean response;
		String posObjectId = "";
		String factObjectId = "";
		JSONArray jsonArr = null;
		JSONObject obj = null;
		String masterName = "";
		// Only one master type is handled per call, checked in the order currency, region,
		// country, state, city. A body with both region and city keys is treated as REGION.
		try {
			obj = new JSONObject(json);

			if (obj != null) {
				if (obj.has("currency")) {
					jsonArr = obj.getJSONArray("currency");
					masterName = "CURRENCY";
				}
				else if (obj.has("region")) {
					jsonArr = obj.getJSONArray("region");
					masterName = "REGION";
				}
				else if (obj.has("country")) {
					jsonArr = obj.getJSONArray("country");
					masterName = "COUNTRY";
				}
				else if (obj.has("state")) {
					jsonArr = obj.getJSONArray("state");
					masterName = "STATE";
				}else if (obj.has("city")) {
					jsonArr = obj.getJSONArray("city");
					masterName = "CITY";
				}
			}
			if (jsonArr != null) {

				posObjectId = jsonArr.getJSONObject(0).getString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).getString("factObjectId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// response code follows the master type found in the payload; city is the fallback
		if (posObjectId != null && !posObjectId.isEmpty() ) {
			response = new WSResponseBean();
			response.setRESPONSECODE(obj != null && obj.has("currency") ? "CUR001" : (obj != null && obj.has("region") ? "RGN001" : (obj != null && obj.has("country") ? "CON001" : (obj != null && obj.has("state")? "STA001" : "CTY001"))));
			// A non-empty posObjectId is read only after some key matched, so masterName is always
			// set in this branch, for example "CURRENCY DETAILS RECEIVED SUCCESSFULLY".
			response.setRESPONSEMESSAGE(masterName+" DETAILS RECEIVED SUCCESSFULLY");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(false);

		} else {
			response = new WSResponseBean();
			// The failure code still names the master when its key is present but unusable. For
			// example, {"state":"x"} throws on getJSONArray, leaves posObjectId empty, and gets
			// STA002.
			response.setRESPONSECODE(obj != null && obj.has("currency") ? "CUR002" : (obj != null && obj.has("region") ? "RGN002" : (obj != null && obj.has("country") ? "CON002" : (obj != null && obj.has("state")? "STA002" : "CTY002"))));
			response.setRESPONSEMESSAGE("POS OBJECT ID NOT FOUND");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(true);
		}

		return convertIntoJson(response);
	}
	
	@RequestMapping(value = "/UpdateAgency_FACTS", consumes = { "application/json" }, produces = "application/json", method = RequestMethod.POST)
	public String updateAgency(@RequestBody String json) {
		WSResponseBean response;
		String posObjectId = "";
		String factObjectId = "";
		JSONArray jsonArr = null;

		try {
			JSONObject obj = new JSONObject(json);

			if (obj != null) {
				if (obj.has("agency")) {

					jsonArr = obj.getJSONArray("agency");
				}
			}
			if (jsonArr != null) {

				posObjectId = jsonArr.getJSONObject(0).getString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).getString("factObjectId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// For example, {"agency":[]} throws on getJSONObject(0), is caught, and returns AGN002
		// with both IDs empty.
		if (posObjectId != null && posObjectId.length() > 0) {
			response = new WSResponseBean();
			response.setRESPONSECODE("AGN001");
			response.setRESPONSEMESSAGE("AGENCY DETAILS RECEIVED SUCCESSFULLY");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(false);

		} else {
			response = new WSResponseBean();
			response.setRESPONSECODE("AGN002");
			response.setRESPONSEMESSAGE("POS OBJECT ID NOT FOUND");
			response.setFactObjectId(factObjectId);
			response.setPosObjectId(posObjectId);
			response.setIsError(true);
		}

		return convertIntoJson(response);
	}

}
