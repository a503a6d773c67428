/*
 * Exposes POST endpoints under /organization through which an outside system, called FACT or FACTS
 * in the code, reads company, branch, agency, supplier and product lists and sends back approvals,
 * object ids, credit limits, top-ups and exchange rates. Each endpoint returns a JSON string from
 * convertIntoJson, and rejections go through getErrorResposne with a code, a getMessage text and
 * the echoed POS and FACT ids. After a branch approval, each product-supplier, ticket PCC and PCC
 * mapping either reuses a stored history approval or is sent out through FactWSRequestUtil, then
 * saved with its outcome. Top-up and credit-limit updates recompute the wallet as top-up balance
 * plus credit-limit balance and write audit rows.
 */
package com.tt.ws.rest.facts.controller;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.payment.manager.PaymentManager;
import com.tt.satguruportal.topup.manager.TopupManager;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.satguruportal.topup.model.TopupInvoiceEntity;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.service.MyBookingService;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.rest.corporate.model.CorporateModel;
import com.tt.ts.rest.corporate.service.CorporateService;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.AgencyDtlRespBean;
import com.tt.ws.rest.facts.modal.AgencyResponseBean;
import com.tt.ws.rest.facts.modal.BranchResponseBean;
import com.tt.ws.rest.facts.modal.BrchDtlRespBean;
import com.tt.ws.rest.facts.modal.CurrencyRateXchange;
import com.tt.ws.rest.facts.modal.OperCountryResponseBean;
import com.tt.ws.rest.facts.modal.ProductListRespoBean;
import com.tt.ws.rest.facts.modal.SupplierResponse;
import com.tt.ws.rest.facts.modal.SuppliersDtlRespoBean;
import com.tt.ws.rest.facts.modal.WSResponseBean;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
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
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Class is rest controller for Ong service related request
 */
@SuppressWarnings("unused")
@RestController
@RequestMapping("/organization")
public class OrganizationRestController {

	/**
	 * Base name of the resource bundle that getMessage loads on every call in the current locale;
	 * all response message texts and the two outgoing file-service URLs are read from keys in it.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * Reads and updates organizations, saves mapping changes through updateOrgSuppliers, persists
	 * arbitrary entities through saveObjects and queues the account and supplier-mapping mails
	 * used by the branch, agency and top-up paths.
	 */
	@Autowired
	private OrganizationService orgService;

	/**
	 * Used only by UpdateAgency_POS when the POS id does not start with AGN, to save the FACT
	 * approval fields on a corporate record.
	 */
	@Autowired
	private CorporateService corporateService;

	/**
	 * Backs the three supplier listing endpoints and applies the product-supplier changes built by
	 * UpdateSupplier_POS.
	 */
	@Autowired
	SupplierService supplierService;

	/**
	 * Lists products and fetches one by id for the update path of setProducts; creation and
	 * updates themselves go through productManager.
	 */
	@Autowired
	ProductService productService;

	/**
	 * Loads a branch with its mapping lists by organization id, returns PCC map history rows
	 * matching a filter object and gives per-organization details such as the currency code.
	 */
	@Autowired
	OrganizationManager orgManager;

	/**
	 * Called here through fetchObjectById as a generic lookup by id and class for groups,
	 * suppliers, credentials, corporate records, top-ups and users, and also handed to
	 * FactWSRequestUtil when supplier requests are built.
	 */
	@Autowired
	GeoLocationManager geoLocationManager;

	/**
	 * Creates and updates products for setProducts; createProduct returns the new id that is put
	 * into the success message.
	 */
	@Autowired
	private ProductManager productManager;

	/**
	 * Persists the top-up entity once its FACT fields, and for approvals the wallet, have been
	 * updated.
	 */
	@Autowired
	TopupManager topupManager;
	/**
	 * Reads an organization's financial row by id and writes the recomputed wallet, top-up and
	 * credit-limit balances.
	 */
	@Autowired
	private PaymentManager paymentManager;

	/**
	 * Passed to FactWSRequestUtil.handleRequestHttp for the outgoing setAccount calls; getMessage
	 * reads the resource bundle directly and does not use this source.
	 */
	@Autowired
	private MessageSource messageSource;

	/**
	 * Finds and updates the payment-gateway transaction tied to a top-up invoice so its FACT
	 * approval status and FACT id match the top-up.
	 */
	@Autowired
	private MyBookingService myBookingService;

	/**
	 * This method is used for getting the details of all Ongs
	 * 
	 * @return List of Company in JSON format
	 */
	@RequestMapping(value = "/getCompany", consumes = "application/json", method = RequestMethod.POST)
	public String getCompany() {
		// Queries organizations with type 1 and no id filter; the service's error code and message
		// pass straight into RESPONSECODE and RESPONSEMESSAGE, so callers read success or failure
		// from those fields rather than from the HTTP status.
		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(1);
		ResultBean resultBean = orgService.getOrganizationDetails(orgModel);
		OperCountryResponseBean operCountryRes = new OperCountryResponseBean();
		operCountryRes.setRESPONSECODE(resultBean.getErrorCode());
		operCountryRes.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		operCountryRes.setCompanies(resultBean.getResultList());
		String jsonResponse = convertIntoJson(operCountryRes);
		TTLog.error(29, "[OrganizationRestController:::getCompany]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for converting the result object into Json format in
	 * String
	 * 
	 * @param obj
	 *            is object
	 * @return result in String
	 */
	public String convertIntoJson(Object obj) {
		// A new ObjectMapper is built on each call; any serialization failure is logged and
		// swallowed, so callers receive an empty string instead of an exception and an empty body
		// means the bean could not be written.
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
	 * This method is used for getting the details of Branch unit in particular
	 * Ong
	 * 
	 * @param companyCode
	 *            is string
	 * @return List of Branch details of given Company code in JSON format
	 */
	@RequestMapping(value = "/getBranch", consumes = "application/json", method = RequestMethod.POST)
	public String getBranch(@RequestParam("companyCode") String companyCode) {
		TTLog.error(29, "[OrganizationRestController:::getBranch]:::companyCode="
				+ companyCode);
		// Type 2 is the branch type (see the UpdateBranch_POS comment); the company code goes in
		// organizationId as the filter and whatever list the service returns is sent unchanged as
		// the branches field.
		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(2);
		orgModel.setOrganizationId(companyCode);
		ResultBean resultBean = orgService.getOrganizationDetails(orgModel);
		BranchResponseBean branchResponse = new BranchResponseBean();
		branchResponse.setRESPONSECODE(resultBean.getErrorCode());
		branchResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		branchResponse.setBranchies(resultBean.getResultList());
		String jsonResponse = convertIntoJson(branchResponse);
		TTLog.error(29, "[OrganizationRestController:::getBranch]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Agency in particular Ong
	 * 
	 * @param branchCode
	 *            is string
	 * @return List of Agency details of given Branch code in JSON format
	 */
	@RequestMapping(value = "/getAgency", consumes = "application/json", method = RequestMethod.POST)
	public String getAgency(@RequestParam("branchCode") String branchCode) {
		TTLog.error(29, "[OrganizationRestController:::getAgency]:::branchCode="
				+ branchCode);
		// Type 3 with the branch code in organizationId; the returned list is sent as the agencies
		// field together with the service's own code and message.
		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(3);
		orgModel.setOrganizationId(branchCode);
		ResultBean resultBean = orgService.getOrganizationDetails(orgModel);
		AgencyResponseBean agencyResponse = new AgencyResponseBean();
		agencyResponse.setRESPONSECODE(resultBean.getErrorCode());
		agencyResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		agencyResponse.setAgencies(resultBean.getResultList());
		String jsonResponse = convertIntoJson(agencyResponse);
		TTLog.error(29, "[OrganizationRestController:::getAgency]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Branch based in particular
	 * Company code and Branch Code
	 * 
	 * @param companyCode
	 *            and branchCode are String
	 * @return List of Branch details of given comapyCode,branchCode in JSON
	 *         format
	 */
	@RequestMapping(value = "/getBranchByCompanyCode", consumes = "application/json", method = RequestMethod.POST)
	public String getBranchByCompanyCode(
			@RequestParam("companyCode") String companyCode,
			@RequestParam("branchCode") String branchCode) {
		TTLog.error(29, "[OrganizationRestController:::getBranchByCompanyCode]:::companyCode="
				+ companyCode + "||branchCode=" + branchCode);
		// Unlike getBranch this calls getOrgDetailsByOrgCode, putting the branch code in
		// organizationId and carrying the company code in the countryName field, so the service
		// must read the company code from there.
		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(2);
		orgModel.setOrganizationId(branchCode);
		orgModel.setCountryName(companyCode);
		ResultBean resultBean = orgService.getOrgDetailsByOrgCode(orgModel);
		BrchDtlRespBean brnchDtlResponse = new BrchDtlRespBean();
		brnchDtlResponse.setRESPONSECODE(resultBean.getErrorCode());
		brnchDtlResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		brnchDtlResponse.setBranch(resultBean.getResultList());
		String jsonResponse = convertIntoJson(brnchDtlResponse);
		TTLog.error(29, "[OrganizationRestController:::getBranchByCompanyCode]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Agency based on particular
	 * Agency code
	 * 
	 * @param agencyCode
	 *            is string
	 * @return List of Agency details in given AgencyCode details in JSON format
	 */
	@RequestMapping(value = "/getAgencyByAgencyCode", consumes = "application/json", method = RequestMethod.POST)
	public String getAgencyByAgencyCode(
			@RequestParam("agencyCode") String agencyCode) {
		TTLog.error(29, "[OrganizationRestController:::getAgencyByAgencyCode]:::agencyCode="
				+ agencyCode);
		// Looks up a single agency by its code through getOrgDetailsByOrgCode with type 3; no
		// company or branch code is needed.
		OrganizationModel orgModel = new OrganizationModel();
		orgModel.setOrganizationType(3);
		orgModel.setOrganizationId(agencyCode);
		ResultBean resultBean = orgService.getOrgDetailsByOrgCode(orgModel);
		AgencyDtlRespBean agencyResponse = new AgencyDtlRespBean();
		agencyResponse.setRESPONSECODE(resultBean.getErrorCode());
		agencyResponse.setRESPONSEMESSAGE(resultBean.getErrorMessage());
		agencyResponse.setAgency(resultBean.getResultList());
		String jsonResponse = convertIntoJson(agencyResponse);
		TTLog.error(29, "[OrganizationRestController:::getAgencyByAgencyCode]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Suppliers based in
	 * partticular Supplier Id
	 * 
	 * @param supplierId
	 *            is string
	 * @return List of Suppliers details of given AgencySupplier in JSON format
	 */
	@RequestMapping(value = "/getSupplierDetailsBySupplierId", consumes = "application/json", method = RequestMethod.POST)
	public String getSupplierDetailsBySupplierId(
			@RequestParam("supplierId") String supplierId) {
		TTLog.error(29, "[OrganizationRestController:::getSupplierDetailsBySupplierId]:::supplierId="
				+ supplierId);
		// A non-numeric supplierId makes Integer.valueOf throw before any lookup, and nothing in
		// this method catches it.
		ResultBean resultBean = supplierService.fetchSupplierById(Integer
				.valueOf(supplierId));
		// The list holds at most one supplier: it stays empty on a null or error result, yet the
		// response code is SUP001 either way, so an empty supplier list is how a miss shows to the
		// caller.
		List<SupplierModal> suppList = new ArrayList<SupplierModal>();
		if (resultBean != null && !resultBean.isError()) {
			suppList.add((SupplierModal) resultBean.getResultObject());
		}
		SupplierResponse supplierResponse = new SupplierResponse();
		supplierResponse.setRESPONSECODE("SUP001");
		supplierResponse
				.setRESPONSEMESSAGE("SUPPLIER DETAILS BY SUPPLIER ID:"
						+ supplierId);
		supplierResponse.setSupplier(suppList);
		String jsonResponse = convertIntoJson(supplierResponse);
		TTLog.error(29, "[OrganizationRestController:::getSupplierDetailsBySupplierId]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Suppliers based in
	 * partticular Product Id
	 * 
	 * @param productId
	 *            is string
	 * @return List of Suppliers details of given AgencySupplier in JSON format
	 */
	@RequestMapping(value = "/getSupplierDetailsByProductId", consumes = "application/json", method = RequestMethod.POST)
	public String getSupplierDetailsByProductId(
			@RequestParam("productId") String productId) {
		TTLog.error(29, "[OrganizationRestController:::getSupplierDetailsByProductId]:::productId="
				+ productId);
		// Passes null for the first filter and the product id as a string; the service's result
		// object, whatever its shape, becomes the single element of the suppliers list, or the
		// list stays empty on a null or error result.
		ResultBean resultBean = supplierService.getSupplierDetails(null, productId);
		List<Object> suppList = new ArrayList<Object>();
		if (resultBean != null && !resultBean.isError()) {
			suppList.add(resultBean.getResultObject());
		}
		SuppliersDtlRespoBean supplierResponse = new SuppliersDtlRespoBean();
		supplierResponse.setRESPONSECODE("SUP001");
		supplierResponse
				.setRESPONSEMESSAGE("SUPPLIER DETAILS BY PRODUCT ID:"
						+ productId);
		supplierResponse.setSuppliers(suppList);
		String jsonResponse = convertIntoJson(supplierResponse);
		TTLog.error(29, "[OrganizationRestController:::getSupplierDetailsByProductId]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Suppliers
	 * 
	 * @return List of Suppliers details in JSON format
	 */
	@RequestMapping(value = "/getSuppliers", consumes = "application/json", method = RequestMethod.POST)
	public String getSuppliers() {
		// A null filter asks searchSupplierModal for every supplier; the fixed code SUP001 and
		// message are returned regardless of the service's own error state.
		ResultBean resultBean = supplierService.searchSupplierModal(null);
		SuppliersDtlRespoBean supplierResponse = new SuppliersDtlRespoBean();
		supplierResponse.setRESPONSECODE("SUP001");
		supplierResponse.setRESPONSEMESSAGE("ALL SUPPLIER DETAILS");
		supplierResponse.setSuppliers(resultBean.getResultList());
		String jsonResponse = convertIntoJson(supplierResponse);
		TTLog.error(29, "[OrganizationRestController:::getSuppliers]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for getting the details of Products
	 * 
	 * @return List of Products details in JSON format
	 */
	@RequestMapping(value = "/getProducts", produces = "application/json", method = RequestMethod.POST)
	public String getProducts() {
		// This mapping declares produces rather than consumes JSON, so unlike the other list
		// endpoints it accepts a request of any content type; getProductsNew with null supplies
		// the full product list sent under code PRO001.
		ResultBean resultBean = productService.getProductsNew(null);
		ProductListRespoBean productResponse = new ProductListRespoBean();
		productResponse.setRESPONSECODE("PRO001");
		productResponse.setRESPONSEMESSAGE("All Products Details.");
		productResponse.setProducts(resultBean.getResultList());
		String jsonResponse = convertIntoJson(productResponse);
		TTLog.error(29, "[OrganizationRestController:::getProducts]:::jsonResponse="
				+ jsonResponse);
		return jsonResponse;
	}

	/**
	 * This method is used for setting/updating the Product details
	 * 
	 * request format is
	 * 
	 * input json:::: {"product":[{"posObjectId":"1","factObjectId":"1"
	 * ,"productName"
	 * :"GDS","productCode":"GDS","productType":"GDS","remark":"GDS"}]}
	 * 
	 * @param inputJson
	 *            product request in JSON format
	 * @return result of the create/update in JSON format
	 */
	@RequestMapping(value = "/setProducts", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String setProducts(@RequestBody String inputJson) {
		// Only the first element of the product array is read. posObjectId -1 creates a product
		// linked to factObjectId; any other numeric posObjectId links an existing product, but
		// only once. For example posObjectId "-1", factObjectId "7" and productCode "X1" create a
		// product and answer PROC000 with the new id, while posObjectId "15" loads product 15 and,
		// if it has no FACT id yet, stores 7 and answers PROC010.
		String logStr = "[OrganizationRestController][setProducts]";
		WSResponseBean response = null;
		String posObjectId = ""; // Mandatory
		String factObjectId = ""; // Mandatory
		String productName = "";
		String productCode = ""; // Mandatory
		String remark = "";
		try {
			TTLog.info(29, logStr + "::Request Json=" + inputJson);

			JSONObject obj = new JSONObject(inputJson);
			TTLog.info(29, logStr + "::Request JSONObject=" + obj.toString());
			JSONArray jsonArr = null;
			if (obj != null && obj.has("product")) {
				jsonArr = obj.getJSONArray("product");
			}

			// optString returns an empty string rather than null for a missing key, so the
			// emptiness checks below are what catch absent fields; a body without a product array
			// gets PROU001 with -1 for both ids.
			if (jsonArr != null) {
				// Any elements after index 0 are ignored.
				posObjectId = jsonArr.getJSONObject(0).optString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).optString(
						"factObjectId");
				productName = jsonArr.getJSONObject(0).optString("productName");
				productCode = jsonArr.getJSONObject(0).optString("productCode");
				remark = jsonArr.getJSONObject(0).optString("remark");
			} else {
				String errorResponse = getErrorResposne("PROU001",
						getMessage("json.notvalid", null), "-1", "-1");
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (posObjectId == null || posObjectId.trim().isEmpty()) {
				String errorResponse = getErrorResposne("PROU002",
						getMessage("posobjectid.is.null", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			// Both ids must parse as int: a blank id gets the is-null code and a non-numeric one
			// the not-valid code, e.g. posObjectId "abc" returns PROU003 and factObjectId "abc"
			// returns PROU005.
			int posObjectIdValue = -1;
			try {
				posObjectIdValue = Integer.parseInt(posObjectId);
			} catch (Exception e) {
				String errorResponse = getErrorResposne("PROU003",
						getMessage("posobjectid.value.notvalid", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (factObjectId == null || factObjectId.trim().isEmpty()) {
				String errorResponse = getErrorResposne("PROU004",
						getMessage("factbjectid.is.null", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			int factObjectIdValue = -1;
			try {
				factObjectIdValue = Integer.parseInt(factObjectId);
			} catch (Exception e) {
				String errorResponse = getErrorResposne("PROU005",
						getMessage("factbjectid.value.notvalid", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			// -1 is the create signal; any other value is treated as the id of an existing POS
			// product.
			if (Integer.parseInt(posObjectId) == -1) {
				if (productCode != null && !productCode.trim().isEmpty()) {
					if (productCode == null || productCode.trim().isEmpty()) {
						String errorResponse = getErrorResposne("PROU007",
								getMessage("productname.is.null", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					} else {
						// New products start with status, creator, updater, site, approver and
						// approval status all set to 1, since the request carries no user or site;
						// product name and remark may be empty strings.
						ProductModel productModel = new ProductModel();

						productModel.setCreationTime(new Date());
						productModel.setLastModTime(new Date());

						// setting status for the product
						productModel.setStatus(1);

						// setting default createdBy and lastUpdatedBy
						productModel.setCreatedBy(1);
						productModel.setLastUpdatedBy(1);

						// setting default site id
						productModel.setSiteId(1);

						// setting approval user and status
						productModel.setApprovalUserId(1);
						productModel
								.setApprovalStatus(1);

						// setting received product code from FACTS
						productModel.setProductCode(productCode);

						// setting received product name FACTS
						productModel.setProductName(productName);

						// setting received remark from FACTS
						productModel.setProductDesc(remark);

						// setting product Id from FACTS
						productModel
								.setFactObjectId(Integer.parseInt(factObjectId));

						try {
							// Any exception from createProduct is answered with PROC008 and the
							// generic failure message.
							int id = productManager.createProduct(productModel);

							response = new WSResponseBean();
							response.setRESPONSECODE("PROC000");
							response.setRESPONSEMESSAGE(getMessage(
									"product.success.msg", String.valueOf(id)));
							response.setFactObjectId(factObjectId);
							response.setPosObjectId(posObjectId);
							response.setIsError(false);

							TTLog.info(29, logStr + "::Response JSON="
									+ convertIntoJson(response));
							return convertIntoJson(response);
						} catch (Exception e) {
							String errorResponse = getErrorResposne("PROC008",
									getMessage("product.failed.msg", null),
									posObjectId, factObjectId);
							TTLog.info(29, logStr + ":Response JSON="
									+ errorResponse);
							return errorResponse;
						}
					}
				} else {
					// Reached when posObjectId is -1 but productCode is blank: a new product is
					// never created without a code.
					String errorResponse = getErrorResposne("PROU006",
							getMessage("productcode.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
			} else {
				// Update path: posObjectIdValue is the parsed POS product id; a failed lookup is
				// reported with the same PROU003 code as a non-numeric id.
				ResultBean productResultBean = productService
						.fetchProductById(posObjectIdValue);

				if (productResultBean.isError()) {
					String errorResponse = getErrorResposne("PROU003",
							getMessage("posobjectid.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				ProductModel productModel = (ProductModel) productResultBean
						.getResultObject();
				// A product keeps its first FACT link: a positive stored factObjectId rejects the
				// request with PROC009 quoting that id, so resending a request that already
				// succeeded does not overwrite it.
				if (productModel.getFactObjectId() != null
						&& productModel.getFactObjectId() > 0) {
					String errorResponse = getErrorResposne(
							"PROC009",
							getMessage(
									"product.already.approved.msg",
									productModel.getFactObjectId() + ""),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				// Only the FACT id changes on the loaded product; every other field is saved as
				// loaded.
				productModel.setFactObjectId(Integer.parseInt(factObjectId));
				try {
					productManager.updateProduct(productModel);

					response = new WSResponseBean();
					response.setRESPONSECODE("PROC010");
					response.setRESPONSEMESSAGE(getMessage(
							"product.update.success.msg", null));
					response.setFactObjectId(factObjectId);
					response.setPosObjectId(posObjectId);
					response.setIsError(false);

					TTLog.info(29, logStr + "::Response JSON="
							+ convertIntoJson(response));
					return convertIntoJson(response);
				} catch (Exception e) {
					String errorResponse = getErrorResposne(
							"PROC011",
							getMessage("product.update.failed.msg", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
			}
		} catch (JSONException e) {
			// Malformed JSON, an empty product array or a non-object element lands here with
			// PROU001 and -1 for both ids, since the ids may not have been read yet.
			TTLog.printStackTrace(29, e);
			String errorResponse = getErrorResposne("PROU001",
					getMessage("json.notvalid", null), "-1", "-1");
			TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
			return errorResponse;
		}
	}

	/**
	 * Returns the credential's name, or an empty string when the id is null, unknown or the lookup
	 * throws; the mapping code uses it only as text passed to mails and to the supplier request
	 * builder.
	 */
	public String getSupplierCredentialName(Integer supplierCredentialId) {
		String suppCredentialName = "";
		try {
			SupplierCredentialModal suppCredentialModal = (SupplierCredentialModal) geoLocationManager
					.fetchObjectById(supplierCredentialId,
							SupplierCredentialModal.class);
			if (suppCredentialModal != null) {
				suppCredentialName = suppCredentialModal.getCredentialName();
			}
		} catch (Exception e) {
		}
		return suppCredentialName;
	}

	/**
	 * This method is used for updating the Branch details
	 * 
	 * request format is:: {"branch":[
	 * {"posObjectId":"","factObjectId":"","creditLimit"
	 * :"","approvalStatus":"","factApproverUserId":""}]} format is:: {"branch":
	 * [{"posObjectId":"456680","factObjectId":
	 * "788","creditLimit":"234123","approvalStatus"
	 * :"1","factApproverUserId":"125169"}]}
	 * 
	 * @param json
	 *            branch request in JSON format
	 * @return Updated Branch details in JSON format
	 */
	@SuppressWarnings("unused")
	@RequestMapping(value = "/UpdateBranch_POS", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String updateBranchPos(@RequestBody String json) {
		// Validates a FACT branch decision, saves it through updateOrganizationPos and, when the
		// save succeeds, forwards the branch's supplier mappings. Rules: posObjectId is required;
		// approvalStatus must be 1 or 2; on approval factObjectId is required and walkInClient
		// must be a positive integer; a blank factApproverUserId becomes 0; creditLimit falls back
		// to 0.0 when blank or unparseable.
		String logStr = "[OrganizationRestController][UpdateBranch_POS]";
		WSResponseBean response = null;
		String posObjectId = ""; // Mandatory
		String factObjectId = ""; // Mandatory
		String creditLimit = "0";
		String approvalStatus = "-1"; // Mandatory [1 for active and 2 for
										// reject]
		String factUserId = "-1";
		String walkInClient = "0";
		String remarks = "";
		
		JSONArray jsonArr = null;
		User user = null;
		try {
			TTLog.info(29, logStr + "::Request Json=" + json);
			JSONObject obj = new JSONObject(json);
			TTLog.info(29, logStr + "::Request JSONObject=" + obj.toString());
			if (obj != null && obj.has("branch")) {
				jsonArr = obj.getJSONArray("branch");
			}
			if (jsonArr != null) {
				posObjectId = jsonArr.getJSONObject(0).optString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).optString(
						"factObjectId");
				creditLimit = jsonArr.getJSONObject(0).optString("creditLimit");
				approvalStatus = jsonArr.getJSONObject(0).optString(
						"approvalStatus");
				factUserId = jsonArr.getJSONObject(0).optString(
						"factApproverUserId");
				// optString never returns null, so remarks is always a string; it is only logged.
				remarks = (jsonArr.getJSONObject(0).optString("remark")) != null ? (jsonArr
						.getJSONObject(0).optString("remark")) : "";
				walkInClient = jsonArr.getJSONObject(0).optString(
						"walkInClient");
				TTLog.info(29, logStr + "::posObjectId=" + posObjectId
						+ "||factObjectId=" + factObjectId + "||creditLimit="
						+ creditLimit);
				TTLog.info(29, logStr + "::approvalStatus=" + approvalStatus
						+ "||factUserId=" + factUserId + "||walkInClient="
						+ walkInClient + "||remarks=" + remarks);
				if (posObjectId == null || posObjectId.trim().isEmpty()) {
					String errorResponse = getErrorResposne("BRNU005",
							getMessage("posobjectid.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				if (approvalStatus == null || approvalStatus.trim().isEmpty()) {
					String errorResponse = getErrorResposne("BRNU007",
							getMessage("approvalstatus.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				// Parsing and the range check share one try: "3" fails the range test with
				// BRNU009, while "x" throws and gets BRNU008.
				int approvalStatusIntValue = 0;
				try {
					approvalStatusIntValue = Integer.parseInt(approvalStatus);
					if (approvalStatusIntValue < 1
							|| approvalStatusIntValue > 2) {
						String errorResponse = getErrorResposne(
								"BRNU009",
								getMessage(
										"approvalstatus.value.outside.range",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} catch (Exception e) {
					String errorResponse = getErrorResposne(
							"BRNU008",
							getMessage("approvalstatus.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				// factObjectId may be blank on a rejection; only an approval must carry the FACT
				// id.
				if (approvalStatusIntValue == 1
						&& (factObjectId == null || factObjectId.trim()
								.isEmpty())) {
					String errorResponse = getErrorResposne("BRNU006",
							getMessage("factbjectid.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				// A blank approver id becomes 0; a non-numeric one is rejected with BRNU010.
				int factUserIdIntVal = -1;
				if (factUserId != null && !factUserId.trim().isEmpty()) {
					try {
						factUserIdIntVal = Integer.parseInt(factUserId);
					} catch (Exception e) {
						String errorResponse = getErrorResposne(
								"BRNU010",
								getMessage("factApproverUserId.value.notvalid",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} else {
					factUserIdIntVal = 0;
				}

				int walkInClientIntValue = 0;
				if (walkInClient != null && !walkInClient.trim().isEmpty()) {
					try {
						walkInClientIntValue = Integer.parseInt(walkInClient);
					} catch (Exception e) {
						String errorResponse = getErrorResposne("BRNU012",
								getMessage("walkInClient.value.notvalid", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} else {
					walkInClientIntValue = 0;
				}
				// Approval also needs a positive walk-in client id; BRNU012 covers both a
				// non-numeric value and a zero, negative or missing one on an approval, e.g.
				// walkInClient "0" with approvalStatus "1".
				if (approvalStatusIntValue == 1 && walkInClientIntValue <= 0) {
					String errorResponse = getErrorResposne("BRNU012",
							getMessage("walkInClient.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				OrganizationModel orgModel = new OrganizationModel();
				// The POS id is stored as both posObjectId and organizationId of the update model,
				// and the FACT id defaults to an empty string.
				orgModel.setPosObjectId(posObjectId != null ? posObjectId : "");
				orgModel.setOrganizationId(posObjectId != null ? posObjectId
						: "");
				orgModel.setFactObjectId(factObjectId != null ? factObjectId
						: "");

				/* setting financial model */
				List<OrganizationFinancialModel> orgFinList = new ArrayList<OrganizationFinancialModel>();

				// A single financial row carries only the credit limit; an unparseable value such
				// as "12,000" is saved as 0.0 instead of rejecting the request.
				OrganizationFinancialModel finModel = new OrganizationFinancialModel();

				if (creditLimit != null && !creditLimit.isEmpty()) {
					try {
						finModel.setCreditLimit(Double
								.parseDouble(creditLimit));
					} catch (Exception e) {
						finModel.setCreditLimit(0.0);
					}
				} else {
					finModel.setCreditLimit(0.0);
				}
				orgFinList.add(finModel);
				orgModel.setOrganizationFinancialModel(orgFinList);

				// approvalStatus already parsed successfully above, so this parse cannot fail
				// here.
				orgModel.setFactApprovalStatus(Integer
						.parseInt(approvalStatus));
				orgModel.setFactApprovalUserId(factUserIdIntVal);
				orgModel.setAction("UpdateBranch_POS");
				// setting organization type as Branch (2) for Branch Update
				orgModel.setOrganizationType(2);
				orgModel.setWalkInClientFactId(walkInClientIntValue);

				// The service's error code and message become the response; only a non-error
				// result triggers the mapping and mail steps below.
				ResultBean resultBean = orgService
						.updateOrganizationPos(orgModel);

				if (resultBean != null) {
					response = new WSResponseBean();
					response.setRESPONSECODE(resultBean.getErrorCode());
					response.setRESPONSEMESSAGE(resultBean.getErrorMessage());
					response.setFactObjectId(factObjectId);
					response.setPosObjectId(posObjectId);
					response.setIsError(resultBean.isError());

					// sending product and supplier mapping data to FACTS
					if (!resultBean.isError()) {
						try {
							// The branch is reloaded by id to get its product-supplier, ticket PCC
							// and PCC lists. Any exception in this whole block, for example from
							// an empty group user list, is only logged and the branch response
							// built above is still returned, so mapping failures never change the
							// branch result.
							OrganizationModel organizationModel = orgManager
									.fetchBranchById(posObjectId,
											OrganizationModel.class);

							String supplierCredentialName = null;
							List<OrganizationProductSupplierModel> orgSuppList = new ArrayList<OrganizationProductSupplierModel>();
							List<OrganizationProductSupplierModel> orgSuppProList = new ArrayList<OrganizationProductSupplierModel>();
							List<OrganizationTicketPccModal> orgTckPccList = new ArrayList<OrganizationTicketPccModal>();
							List<OrganizationPccModel> orgPccList = new ArrayList<OrganizationPccModel>();

							SupplierModal supplierModal = null;

							// Captured once and passed to every mail call below; it is null when
							// no servlet request is bound to the thread.
							HttpServletRequest request = fetchrequest();

							// Mapping and mail work only runs when the branch has at least one
							// product-supplier row; a branch without any gets neither mapping
							// requests nor the activation or rejection mail at the end of this
							// block.
							if (organizationModel != null
									&& organizationModel
											.getOrganizationProductSupplierModel() != null
									&& !organizationModel
											.getOrganizationProductSupplierModel()
											.isEmpty()) {

								FactWSRequestUtil factRequestUtil = new FactWSRequestUtil();
								// The first user of the branch's group receives every mail below,
								// and the group name is copied onto the model that the mail calls
								// receive.
								int groupId = organizationModel.getGroupId();
								GroupModal groupModal = (GroupModal) geoLocationManager
										.fetchObjectById(groupId,
												GroupModal.class);
								organizationModel.setGroupModal(groupModal);
								organizationModel.setGroupName(groupModal
										.getGroupName());
								user = groupModal.getUsersList().iterator()
										.next();

								// Mappings are forwarded only when the reloaded branch's own FACT
								// approval status is 1, so a rejected branch goes straight to the
								// branch-level mail.
								if (organizationModel.getFactApprovalStatus() != null
										&& organizationModel
												.getFactApprovalStatus() == 1) {
									// Each product-supplier row is handled by its supplier: rows
									// of the two named supplier types fan out into the branch's
									// ticket PCC and PCC lists, while rows of any other supplier
									// are forwarded as the row itself.
									for (OrganizationProductSupplierModel orgSupp : organizationModel
											.getOrganizationProductSupplierModel()) {
										Integer suppId = orgSupp
												.getSupplierId();
										// Rows without a positive supplier id are skipped.
										if (suppId != null && suppId > 0) {
											supplierModal = (SupplierModal) geoLocationManager
													.fetchObjectById(suppId,
															SupplierModal.class);
											// Case-insensitive match on the two supplier names
											// that take the PCC-level path; getSupplierName must
											// be non-null here because isEmpty is called on it
											// before the comparison.
											if (supplierModal != null
													&& !supplierModal
															.getSupplierName()
															.isEmpty()
													&& ("Amadeus"
															.equalsIgnoreCase(supplierModal
																	.getSupplierName()) || "Galileo"
															.equalsIgnoreCase(supplierModal
																	.getSupplierName()))) {
												// Every ticket PCC of the branch is processed again
												// for each matching product-supplier row, with that
												// row's product and supplier ids used in the history
												// lookup and in updateOrgPccMapHistory.
												if (organizationModel != null
														&& organizationModel
																.getOrganizationTicketPccModal() != null
														&& !organizationModel
																.getOrganizationTicketPccModal()
																.isEmpty()) {
													for (OrganizationTicketPccModal organizationTicketPccModal : organizationModel
															.getOrganizationTicketPccModal()) {

														// Before sending, the PCC gets a transaction id made
														// of the first 13 digits of the current epoch
														// milliseconds (a value such as 1234567890123 stays
														// unchanged), a POS id built as organizationId + S +
														// sequence + C + credentialId, e.g. 105S2C7 for
														// branch 105, sequence 2 and credential 7, and flag
														// 3.
														supplierCredentialName = getSupplierCredentialName(organizationTicketPccModal
																.getCredentialId());

														// setting the
														// transaction id
														organizationTicketPccModal
																.setTransactionId(Long
																		.valueOf(String
																				.valueOf(
																						System.currentTimeMillis())
																				.substring(
																						0,
																						13)));
														// setting the posobject
														// id for TTI
														organizationTicketPccModal
																.setPosObjectId(organizationModel
																		.getOrganizationId()
																		+ "S"
																		+ organizationTicketPccModal
																				.getSequence()
																		+ "C"
																		+ organizationTicketPccModal
																				.getCredentialId());
														// setting fact comm flg
														// to 3
														organizationTicketPccModal
																.setFactCommFlg(3);

														// The model's ticket-PCC list is replaced by a list
														// holding this PCC before updateOrgSuppliers runs,
														// and a new list is started for the next save.
														orgTckPccList
																.add(organizationTicketPccModal);

														organizationModel
																.setOrganizationTicketPccModal(orgTckPccList);
														orgTckPccList = new ArrayList<>();
														// updating the PCCs
														// with "in progress"
														// to TTI before request
														// gone to facts
														orgService
																.updateOrgSuppliers(organizationModel);

														// copying the details
														// to Supplier Modal
														// from list Object
														supplierModal
																.setTransactionId(organizationTicketPccModal
																		.getTransactionId());
														// The same supplier object is reused for every PCC,
														// so its transaction, POS and FACT ids are
														// overwritten with this PCC's values before it is
														// handed to getSupplierJson.
														supplierModal
																.setPosObjectId(organizationTicketPccModal
																		.getPosObjectId());
														supplierModal
																.setFactObjectId(organizationTicketPccModal
																		.getFactObjectId());

														// historyFound decides whether the outgoing call is
														// skipped; an exception during the lookup leaves it
														// false, so the PCC is sent out instead.
														boolean historyFound = false;
														try {
															// The history filter carries the mapping's product,
															// supplier and credential, PCC type 0 and the
															// composed POS id, and getOrgpccMapHistories returns
															// the matching rows.
															OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
															orgSupplierPccMapHistory
																	.setProductId(orgSupp
																			.getProductId());
															orgSupplierPccMapHistory
																	.setSupplierId(orgSupp
																			.getSupplierId());
															orgSupplierPccMapHistory
																	.setSuppCredId(organizationTicketPccModal
																			.getCredentialId());
															orgSupplierPccMapHistory
																	.setPccType(0);
															orgSupplierPccMapHistory
																	.setPosObjectId(organizationModel
																			.getOrganizationId()
																			+ "S"
																			+ organizationTicketPccModal
																					.getSequence()
																			+ "C"
																			+ organizationTicketPccModal
																					.getCredentialId());

															List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
																	.getOrgpccMapHistories(orgSupplierPccMapHistory);
															if (orgMapHistoryList != null
																	&& !orgMapHistoryList
																			.isEmpty()) {
																boolean isCredentialHistoryAvailableForBranch = false;
																// Prefers a history row recorded for this same
																// branch, matched case-insensitively on org id;
																// otherwise the first row, one recorded for another
																// organization, is reused.
																for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
																	if (history != null
																			&& history
																					.getOrgId()
																					.equalsIgnoreCase(
																							organizationModel
																									.getOrganizationId())) {
																		orgSupplierPccMapHistory = history;
																		isCredentialHistoryAvailableForBranch = true;
																		break;
																	}
																}
																if (!isCredentialHistoryAvailableForBranch) {
																	orgSupplierPccMapHistory = orgMapHistoryList
																			.get(0);
																}
																// Copying the stored FACT fields, including its POS
																// and transaction ids, makes this PCC carry the
																// earlier approval without a new call; a missing
																// approver id becomes -1.
																organizationTicketPccModal
																		.setFactApprovalStatus(orgSupplierPccMapHistory
																				.getFactApprovalStatus());
																organizationTicketPccModal
																		.setFactApprovalDate(orgSupplierPccMapHistory
																				.getFactApprovalDate());
																organizationTicketPccModal
																		.setFactApprovalUserId(orgSupplierPccMapHistory
																				.getFactApprovalUserId() != null ? orgSupplierPccMapHistory
																				.getFactApprovalUserId()
																				: -1);
																organizationTicketPccModal
																		.setFactObjectId(orgSupplierPccMapHistory
																				.getFactObjectId());
																organizationTicketPccModal
																		.setFactCommFlg(orgSupplierPccMapHistory
																				.getFactCommFlg());
																organizationTicketPccModal
																		.setPosObjectId(orgSupplierPccMapHistory
																				.getPosObjectId());
																organizationTicketPccModal
																		.setTransactionId(orgSupplierPccMapHistory
																				.getTransactionId());

																historyFound = true;

																organizationModel
																		.setGroupName(groupModal
																				.getGroupName());
																// Here the approval mail is queued before the save,
																// while the general PCC path saves first; both
																// happen only when a history row was found.
																orgService
																		.sendMailOnSupplierMapping(
																				user,
																				organizationModel,
																				request,
																				supplierModal
																						.getSupplierName(),
																				supplierCredentialName,
																				"Approved");
																orgTckPccList
																		.add(organizationTicketPccModal);

																organizationModel
																		.setOrganizationTicketPccModal(orgTckPccList);
																orgService
																		.updateOrgSuppliers(organizationModel);
															} else {
																historyFound = false;
															}
														} catch (Exception e) {

															TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]Exception Inside History Checking Block="
																	+ e);
														}
														TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]historyFound="
																+ historyFound);
														// No history: build the setAccount request from the
														// supplier, branch and credential name and send it;
														// an empty request skips the call and, in this
														// ticket path, sends no mail at all.
														if (!historyFound) {
															String supplierJsonRequest = factRequestUtil
																	.getSupplierJson(
																			supplierModal,
																			geoLocationManager,
																			organizationModel,
																			supplierCredentialName);
															TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString="
																	+ supplierJsonRequest);
															String supplierJsonResponse = "";
															if (supplierJsonRequest != null
																	&& !supplierJsonRequest
																			.isEmpty()) {

																try {
																	supplierJsonResponse = factRequestUtil
																			.handleRequestHttp(
																					supplierJsonRequest,
																					"setAccount",
																					messageSource);
																} catch (Exception e) {
																	TTLog.info(29, logStr
																			+ ":Exception While Calling setAccount=" + e);
																	TTLog.printStackTrace(29, e);
																	orgService
																			.sendMailOnSupplierMapping(
																					user,
																					organizationModel,
																					request,
																					supplierModal
																							.getSupplierName(),
																					supplierCredentialName,
																					"Error");
																}
															}
															TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]FACTSResponseJsonString="
																	+ supplierJsonResponse);

															// The response is expected as an object with a
															// Response object holding ResponseCode,
															// ResponseMessage and FactsId; getString throws if
															// one is missing, and the outer catch only logs it.
															if (supplierJsonResponse != null
																	&& !supplierJsonResponse
																			.isEmpty()) {

																organizationModel
																		.setGroupName(groupModal
																				.getGroupName());

																TTLog.info(29, logStr
																		+ ":[SupplierService][updateSupplier]FACT Response::"
																		+ supplierJsonResponse);
																JSONObject myObject = new JSONObject(
																		supplierJsonResponse);
																if (myObject != null
																		&& myObject
																				.has("Response")) {

																	String responseCode = myObject
																			.getJSONObject(
																					"Response")
																			.getString(
																					"ResponseCode");
																	String responseMessage = myObject
																			.getJSONObject(
																					"Response")
																			.getString(
																					"ResponseMessage");

																	// Only code "200" with message Success, in any case,
																	// counts as approval; anything else, e.g. code 200
																	// with message "Failed", marks the PCC failed and
																	// inactive and sends a Rejected mail.
																	if ("200"
																			.equals(responseCode)
																			&& "Success"
																					.equalsIgnoreCase(responseMessage)) {

																		// setting
																		// as
																		// communicated
																		// to FACT
																		// and
																		// active
																		organizationTicketPccModal
																				.setFactCommFlg(1);
																		organizationTicketPccModal
																				.setFactApprovalStatus(1);

																		// setting
																		// fact
																		// approved
																		// date
																		organizationTicketPccModal
																				.setFactApprovalDate(new Date());

																		orgService
																				.sendMailOnSupplierMapping(
																						user,
																						organizationModel,
																						request,
																						supplierModal
																								.getSupplierName(),
																						supplierCredentialName,
																						"Approved");

																	} else {
																		// setting
																		// as
																		// communication
																		// to
																		// FACT
																		// failed
																		// and
																		// inactive
																		organizationTicketPccModal
																				.setFactCommFlg(2);
																		organizationTicketPccModal
																				.setFactApprovalStatus(0);

																		orgService
																				.sendMailOnSupplierMapping(
																						user,
																						organizationModel,
																						request,
																						supplierModal
																								.getSupplierName(),
																						supplierCredentialName,
																						"Rejected");

																	}
																	// FactsId is stored whatever the outcome, then this
																	// PCC is saved and passed to updateOrgPccMapHistory
																	// with this row's supplier and product ids, which
																	// records it only when it was approved.
																	organizationTicketPccModal
																			.setFactObjectId(myObject
																					.getJSONObject(
																							"Response")
																					.getString(
																							"FactsId"));
																	orgTckPccList
																			.add(organizationTicketPccModal);
																	organizationModel
																			.setOrganizationTicketPccModal(orgTckPccList);
																	// persisting
																	// the
																	// data
																	orgService
																			.updateOrgSuppliers(organizationModel);

																	if (organizationTicketPccModal != null) {
																		updateOrgPccMapHistory(
																				organizationTicketPccModal,
																				orgSupp.getSupplierId(),
																				orgSupp.getProductId());
																	}

																} else {
																	// A response without a Response object only sends an
																	// Error mail; the PCC is not updated and keeps flag
																	// 3.
																	orgService
																			.sendMailOnSupplierMapping(
																					user,
																					organizationModel,
																					request,
																					supplierModal
																							.getSupplierName(),
																					supplierCredentialName,
																					"Error");
																}
															}
														}
													}

												}

												// Same flow for the branch's general PCC list,
												// except that the POS id inserts P and the PCC code
												// type, e.g. 105S2P1C7 for code type 1.
												if (organizationModel != null
														&& organizationModel
																.getOrganizationPccModel() != null
														&& !organizationModel
																.getOrganizationPccModel()
																.isEmpty()) {
													for (OrganizationPccModel organizationPccModel : organizationModel
															.getOrganizationPccModel()) {

														// Credential name, a 13-digit transaction id and
														// flag 3 are assigned exactly as for ticket PCCs
														// before the in-progress save.
														supplierCredentialName = getSupplierCredentialName(organizationPccModel
																.getCredentialId());

														// setting the
														// transaction id
														organizationPccModel
																.setTransactionId(Long
																		.valueOf(String
																				.valueOf(
																						System.currentTimeMillis())
																				.substring(
																						0,
																						13)));
														// setting the posobject
														// id for TTI
														organizationPccModel
																.setPosObjectId(organizationModel
																		.getOrganizationId()
																		+ "S"
																		+ organizationPccModel
																				.getSequence()
																		+ "P"
																		+ organizationPccModel
																				.getPccCodeType()
																		+ "C"
																		+ organizationPccModel
																				.getCredentialId());
														// setting fact comm flg
														// to 3
														organizationPccModel
																.setFactCommFlg(3);
														// Same single-entry list swap as for ticket PCCs
														// before the in-progress save.
														orgPccList
																.add(organizationPccModel);

														organizationModel
																.setOrganizationPccModel(orgPccList);
														orgPccList = new ArrayList<>();
														// updating the PCCs
														// with "in progress"
														// to TTI before request
														// gone to facts
														orgService
																.updateOrgSuppliers(organizationModel);

														// copying the details
														// to Supplier Modal
														// from list Object
														supplierModal
																.setTransactionId(organizationPccModel
																		.getTransactionId());
														supplierModal
																.setPosObjectId(organizationPccModel
																		.getPosObjectId());
														supplierModal
																.setFactObjectId(organizationPccModel
																		.getFactObjectId());

														boolean historyFound = false;
														try {
															// Unlike the ticket path, this filter leaves the POS
															// id unset and matches on product, supplier,
															// credential and PCC type 0 only.
															OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
															orgSupplierPccMapHistory
																	.setProductId(orgSupp
																			.getProductId());
															orgSupplierPccMapHistory
																	.setSupplierId(orgSupp
																			.getSupplierId());
															orgSupplierPccMapHistory
																	.setSuppCredId(organizationPccModel
																			.getCredentialId());
															orgSupplierPccMapHistory
																	.setPccType(0);

															List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
																	.getOrgpccMapHistories(orgSupplierPccMapHistory);
															if (orgMapHistoryList != null
																	&& !orgMapHistoryList
																			.isEmpty()) {
																boolean isCredentialHistoryAvailableForBranch = false;
																// Same choice as above: the branch's own history row
																// first, otherwise the first row returned.
																for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
																	if (history != null
																			&& history
																					.getOrgId()
																					.equalsIgnoreCase(
																							organizationModel
																									.getOrganizationId())) {
																		orgSupplierPccMapHistory = history;
																		isCredentialHistoryAvailableForBranch = true;
																		break;
																	}
																}
																if (!isCredentialHistoryAvailableForBranch) {
																	orgSupplierPccMapHistory = orgMapHistoryList
																			.get(0);
																}
																organizationPccModel
																		.setFactApprovalStatus(orgSupplierPccMapHistory
																				.getFactApprovalStatus());
																organizationPccModel
																		.setFactApprovalDate(orgSupplierPccMapHistory
																				.getFactApprovalDate());
																organizationPccModel
																		.setFactApprovalUserId(orgSupplierPccMapHistory
																				.getFactApprovalUserId() != null ? orgSupplierPccMapHistory
																				.getFactApprovalUserId()
																				: -1);
																organizationPccModel
																		.setFactObjectId(orgSupplierPccMapHistory
																				.getFactObjectId());
																organizationPccModel
																		.setFactCommFlg(orgSupplierPccMapHistory
																				.getFactCommFlg());
																organizationPccModel
																		.setPosObjectId(orgSupplierPccMapHistory
																				.getPosObjectId());
																organizationPccModel
																		.setTransactionId(orgSupplierPccMapHistory
																				.getTransactionId());

																historyFound = true;
																orgPccList
																		.add(organizationPccModel);

																organizationModel
																		.setOrganizationPccModel(orgPccList);
																orgService
																		.updateOrgSuppliers(organizationModel);
																orgService
																		.sendMailOnSupplierMapping(
																				user,
																				organizationModel,
																				request,
																				supplierModal
																						.getSupplierName(),
																				supplierCredentialName,
																				"Approved");
															} else {
																historyFound = false;
															}
														} catch (Exception e) {

															TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]Exception Inside History Checking Block="
																	+ e);
														}
														TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]historyFound="
																+ historyFound);
														if (!historyFound) {
															String supplierJsonRequest = factRequestUtil
																	.getSupplierJson(
																			supplierModal,
																			geoLocationManager,
																			organizationModel,
																			supplierCredentialName);
															TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString="
																	+ supplierJsonRequest);
															String supplierJsonResponse = "";
															if (supplierJsonRequest != null
																	&& !supplierJsonRequest
																			.isEmpty()) {

																// Here a failed call is only logged; the empty
																// response then falls to the Error mail at the end
																// of this block.
																try {
																	supplierJsonResponse = factRequestUtil
																			.handleRequestHttp(
																					supplierJsonRequest,
																					"setAccount",
																					messageSource);
																} catch (Exception e) {
																	TTLog.printStackTrace(29, e);
																}
															}

															if (supplierJsonResponse != null
																	&& !supplierJsonResponse
																			.isEmpty()) {

																TTLog.info(29, logStr
																		+ ":[SupplierService][updateSupplier]FACT Response::"
																		+ supplierJsonResponse);
																JSONObject myObject = new JSONObject(
																		supplierJsonResponse);
																if (myObject != null
																		&& myObject
																				.has("Response")) {

																	String responseCode = myObject
																			.getJSONObject(
																					"Response")
																			.getString(
																					"ResponseCode");
																	String responseMessage = myObject
																			.getJSONObject(
																					"Response")
																			.getString(
																					"ResponseMessage");

																	// Same success test and flag values as for ticket
																	// PCCs: 1 for communicated and active, 2 for failed
																	// and inactive.
																	if ("200"
																			.equals(responseCode)
																			&& "Success"
																					.equalsIgnoreCase(responseMessage)) {

																		// setting
																		// as
																		// communicated
																		// to FACT
																		// and
																		// active
																		organizationPccModel
																				.setFactCommFlg(1);
																		organizationPccModel
																				.setFactApprovalStatus(1);

																		// setting
																		// fact
																		// approved
																		// date
																		organizationPccModel
																				.setFactApprovalDate(new Date());

																		orgService
																				.sendMailOnSupplierMapping(
																						user,
																						organizationModel,
																						request,
																						supplierModal
																								.getSupplierName(),
																						supplierCredentialName,
																						"Approved");

																	} else {
																		// setting
																		// as
																		// communication
																		// to
																		// FACT
																		// failed
																		// and
																		// inactive
																		organizationPccModel
																				.setFactCommFlg(2);
																		organizationPccModel
																				.setFactApprovalStatus(0);

																		orgService
																				.sendMailOnSupplierMapping(
																						user,
																						organizationModel,
																						request,
																						supplierModal
																								.getSupplierName(),
																						supplierCredentialName,
																						"Rejected");

																	}
																	organizationPccModel
																			.setFactObjectId(myObject
																					.getJSONObject(
																							"Response")
																					.getString(
																							"FactsId"));
																	orgPccList
																			.add(organizationPccModel);
																	organizationModel
																			.setOrganizationPccModel(orgPccList);
																	// persisting
																	// the
																	// data
																	orgService
																			.updateOrgSuppliers(organizationModel);

																	if (organizationPccModel != null) {
																		updateOrgPccMapHistory(
																				organizationPccModel,
																				orgSupp.getSupplierId(),
																				orgSupp.getProductId());
																	}

																} else {
																	orgService
																			.sendMailOnSupplierMapping(
																					user,
																					organizationModel,
																					request,
																					supplierModal
																							.getSupplierName(),
																					supplierCredentialName,
																					"Error");
																}
															} else {
																orgService
																		.sendMailOnSupplierMapping(
																				user,
																				organizationModel,
																				request,
																				supplierModal
																						.getSupplierName(),
																				supplierCredentialName,
																				"Error");
															}
														}
													}

												}
											} else {

												// Any other supplier: the product-supplier row
												// itself is sent. Its POS id is organizationId + S +
												// sequence, e.g. 105S3, which is the form
												// UpdateSupplier_POS later splits on S.
												supplierCredentialName = getSupplierCredentialName(orgSupp
														.getCredentialId());

												// setting the transaction id
												orgSupp.setTransactionId(Long
														.valueOf(String.valueOf(
																System.currentTimeMillis())
																.substring(0,
																		13)));

												// setting the posobject id for
												// TTI
												orgSupp.setPosObjectId(organizationModel
														.getOrganizationId()
														+ "S"
														+ orgSupp.getSequence());

												// setting fact comm flg to
												// in progress
												orgSupp.setFactCommFlg(3);
												// The row is timestamped and saved alone with flag 3
												// before any outgoing call, like the PCC paths.
												orgSupp.setLastModTime(new Date());
												orgSuppProList.add(orgSupp);

												organizationModel
														.setOrganizationProductSupplierModel(orgSuppProList);
												orgSuppProList = new ArrayList<OrganizationProductSupplierModel>();
												// updating the PCCs with "In
												// progress" to TTI before
												// request gone to facts
												orgService
														.updateOrgSuppliers(organizationModel);

												// copying the details to
												// Supplier Modal from list
												// Object
												supplierModal
														.setTransactionId(orgSupp
																.getTransactionId());
												supplierModal
														.setPosObjectId(orgSupp
																.getPosObjectId());
												supplierModal
														.setFactObjectId(orgSupp
																.getFactObjectId());

												boolean historyFound = false;
												try {
													// This history filter sets no PCC type and no POS
													// id, only product, supplier and credential.
													OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
													orgSupplierPccMapHistory
															.setProductId(orgSupp
																	.getProductId());
													orgSupplierPccMapHistory
															.setSupplierId(orgSupp
																	.getSupplierId());
													orgSupplierPccMapHistory
															.setSuppCredId(orgSupp
																	.getCredentialId());
													List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
															.getOrgpccMapHistories(orgSupplierPccMapHistory);
													if (orgMapHistoryList != null
															&& !orgMapHistoryList
																	.isEmpty()) {
														boolean isCredentialHistoryAvailableForBranch = false;
														for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
															if (history != null
																	&& history
																			.getOrgId()
																			.equalsIgnoreCase(
																					organizationModel
																							.getOrganizationId())) {
																orgSupplierPccMapHistory = history;
																isCredentialHistoryAvailableForBranch = true;
																break;
															}
														}
														if (!isCredentialHistoryAvailableForBranch) {
															orgSupplierPccMapHistory = orgMapHistoryList
																	.get(0);
														}
														orgSupp.setFactApprovalStatus(orgSupplierPccMapHistory
																.getFactApprovalStatus());
														orgSupp.setFactApprovalDate(orgSupplierPccMapHistory
																.getFactApprovalDate());
														orgSupp.setFactApprovalUserId(orgSupplierPccMapHistory
																.getFactApprovalUserId() != null ? orgSupplierPccMapHistory
																.getFactApprovalUserId()
																: -1);
														orgSupp.setFactObjectId(orgSupplierPccMapHistory
																.getFactObjectId());
														orgSupp.setFactCommFlg(orgSupplierPccMapHistory
																.getFactCommFlg());
														orgSupp.setPosObjectId(orgSupplierPccMapHistory
																.getPosObjectId());
														orgSupp.setTransactionId(orgSupplierPccMapHistory
																.getTransactionId());

														// Mails in this path pass an empty credential name,
														// unlike the PCC paths.
														orgService
																.sendMailOnSupplierMapping(
																		user,
																		organizationModel,
																		request,
																		supplierModal
																				.getSupplierName(),
																		"",
																		"Approved");
														// orgSuppList is shared by every row of the loop and
														// never cleared, so each save here passes every row
														// added to it so far.
														orgSuppList.add(orgSupp);

														if (!orgSuppList
																.isEmpty()) {
															organizationModel
																	.setOrganizationProductSupplierModel(orgSuppList);
															orgService
																	.updateOrgSuppliers(organizationModel);
														}
														historyFound = true;
													} else {
														historyFound = false;
													}
												} catch (Exception e) {

													TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]Exception Inside History Checking Block="
															+ e);
												}
												TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]historyFound="
														+ historyFound);
												// No history: send the row; success or failure sets
												// flags and FactsId exactly as for PCCs, but the row
												// is saved once after the outcome rather than inside
												// each branch.
												if (!historyFound) {
													String supplierJsonRequest = factRequestUtil
															.getSupplierJson(
																	supplierModal,
																	geoLocationManager,
																	organizationModel,
																	supplierCredentialName);
													TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString="
															+ supplierJsonRequest);
													String supplierJsonResponse = "";
													if (supplierJsonRequest != null
															&& !supplierJsonRequest
																	.isEmpty()) {

														try {
															supplierJsonResponse = factRequestUtil
																	.handleRequestHttp(
																			supplierJsonRequest,
																			"setAccount",
																			messageSource);
														} catch (Exception e) {
															TTLog.printStackTrace(29, e);
														}
													}

													if (supplierJsonResponse != null
															&& !supplierJsonResponse
																	.isEmpty()) {

														TTLog.info(29, logStr
																+ ":[SupplierService][updateSupplier]FACT Response::"
																+ supplierJsonResponse);
														JSONObject myObject = new JSONObject(
																supplierJsonResponse);
														if (myObject != null
																&& myObject
																		.has("Response")) {

															String responseCode = myObject
																	.getJSONObject(
																			"Response")
																	.getString(
																			"ResponseCode");
															String responseMessage = myObject
																	.getJSONObject(
																			"Response")
																	.getString(
																			"ResponseMessage");

															if ("200"
																	.equals(responseCode)
																	&& "Success"
																			.equalsIgnoreCase(responseMessage)) {

																// setting as
																// communicated
																// to FACT and
																// active
																orgSupp.setFactCommFlg(1);
																orgSupp.setFactApprovalStatus(1);
																// setting fact
																// approved date
																orgSupp.setFactApprovalDate(new Date());
																orgService
																		.sendMailOnSupplierMapping(
																				user,
																				organizationModel,
																				request,
																				supplierModal
																						.getSupplierName(),
																				"",
																				"Approved");

															} else {
																// setting as
																// communication
																// to FACT
																// failed and
																// inactive
																orgSupp.setFactCommFlg(2);
																orgSupp.setFactApprovalStatus(0);

																orgService
																		.sendMailOnSupplierMapping(
																				user,
																				organizationModel,
																				request,
																				supplierModal
																						.getSupplierName(),
																				"",
																				"Rejected");

															}
															orgSupp.setFactObjectId(myObject
																	.getJSONObject(
																			"Response")
																	.getString(
																			"FactsId"));
														} else {
															orgService
																	.sendMailOnSupplierMapping(
																			user,
																			organizationModel,
																			request,
																			supplierModal
																					.getSupplierName(),
																			"",
																			"Error");
														}
													} else {
														orgService
																.sendMailOnSupplierMapping(
																		user,
																		organizationModel,
																		request,
																		supplierModal
																				.getSupplierName(),
																		"",
																		"Error");
													}

													// The row is added and saved whatever the outcome,
													// including error cases where it still has flag 3;
													// pccCodeType 2 is set before the history call,
													// which records only rows whose approval status is
													// 1.
													orgSuppList.add(orgSupp);
													if (orgSupp != null) {
														orgSupp.setPccCodeType(2);
														updateOrgPccMapHistory(
																orgSupp, null,
																null);
													}

													if (!orgSuppList.isEmpty()) {
														// persisting the data
														organizationModel
																.setOrganizationProductSupplierModel(orgSuppList);
														orgService
																.updateOrgSuppliers(organizationModel);
													}

												}
											}
										}
									}

								}
								TTLog.info(29, logStr + ":Organization Id ::"
										+ organizationModel.getOrganizationId()
										+ " group Name :: "
										+ groupModal.getGroupName());
								// The branch-level mail follows the request's approvalStatus, not
								// the reloaded one: 1 sends the activation mail, 2 the rejection
								// mail, and it is sent only after every mapping has been handled.
								if (Integer.parseInt(approvalStatus) == 1) {

									orgService
											.sendMailOnAccountActivation(user,
													organizationModel, request);

								} else if (Integer.parseInt(approvalStatus) == 2) {
									orgService.sendMailOnAccountReject(user,
											organizationModel, request);
								}
							}
						} catch (Exception e) {
							TTLog.info(29, logStr
									+ ":Response JSON with error:::=" + e);
							TTLog.printStackTrace(29, e);
						}
					}

					TTLog.info(29, logStr + "::Response JSON="
							+ convertIntoJson(response));
					return convertIntoJson(response);
				}
				// Reached when updateOrganizationPos returns null; the endpoint then returns null
				// instead of a JSON body.
				return null;
			} else {
				// A body without a branch array gets BRNU011, the same code as unparseable JSON.
				String errorResponse = getErrorResposne("BRNU011",
						getMessage("json.notvalid", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

		} catch (JSONException e) {
			TTLog.printStackTrace(29, e);
			String errorResponse = getErrorResposne("BRNU011",
					getMessage("json.notvalid", null), posObjectId,
					factObjectId);
			TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
			return errorResponse;
		}
	}

	/**
	 * Returns the servlet request that Spring bound to the current thread, or null when the call
	 * does not run inside a servlet request.
	 */
	public HttpServletRequest fetchrequest() {

		RequestAttributes requestAttributes = RequestContextHolder
				.getRequestAttributes();
		HttpServletRequest request = null;
		if (requestAttributes instanceof ServletRequestAttributes) {
			request = ((ServletRequestAttributes) requestAttributes)
					.getRequest();
		}
		return request;
	}

	/**
	 * Applies a FACT decision on a product-supplier mapping named by the composite POS id built in
	 * UpdateBranch_POS, e.g. 105S3: the part before the first S selects branch 105 and the next
	 * part gives sequence 3. All four keys are read with getString, so a missing key throws
	 * JSONException, which the final catch logs before null is returned.
	 */
	@RequestMapping(value = "/UpdateSupplier_POS", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String updateSupplierPos(@RequestBody String json) {
		String posObjectId = ""; // Mandatory
		String factObjectId = ""; // Mandatory
		String approvalStatus = "";
		String factUserId = "";
		JSONArray jsonArr = null;
		WSResponseBean response = null;
		try {
			TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Request Json="
					+ json);
			JSONObject obj = new JSONObject(json);
			TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Request JsonObject="
					+ obj.toString());
			if (obj != null && obj.has("supplier")) {
				jsonArr = obj.getJSONArray("supplier");
			}

			OrganizationModel orgModel = new OrganizationModel();

			if (jsonArr != null) {
				posObjectId = jsonArr.getJSONObject(0).getString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).getString(
						"factObjectId");
				approvalStatus = jsonArr.getJSONObject(0).getString(
						"approvalStatus");
				factUserId = jsonArr.getJSONObject(0).getString(
						"factApproverUserId");

				// A blank approvalStatus answers SUPU003 without touching the branch.
				if (approvalStatus != null && !approvalStatus.isEmpty()) {
					try {
						orgModel = orgManager.fetchBranchById(
								posObjectId.split("S")[0],
								OrganizationModel.class);
						List<OrganizationProductSupplierModel> orgSuppList = new ArrayList<OrganizationProductSupplierModel>();
						if (orgModel != null
								&& orgModel
										.getOrganizationProductSupplierModel() != null
								&& !orgModel
										.getOrganizationProductSupplierModel()
										.isEmpty()) {
							// Each product-supplier row of the branch is given the request's
							// sequence, POS id, FACT id, approver id and approval status, with the
							// current time as modification and approval date.
							for (OrganizationProductSupplierModel orgSupp : orgModel
									.getOrganizationProductSupplierModel()) {
								orgSupp.setLastModTime(new Date());
								orgSupp.setSequence(Integer
										.valueOf(posObjectId.split("S")[1]));
								orgSupp.setPosObjectId(posObjectId != null ? posObjectId
										: "");
								orgSupp.setFactObjectId(factObjectId != null ? factObjectId
										: "");
								// Integer.valueOf on a blank or non-numeric approver id or status
								// throws here, e.g. factApproverUserId "", and the request is
								// answered SUPU004.
								orgSupp.setFactApprovalUserId(Integer
										.valueOf(factUserId != null ? factUserId
												: "0"));
								orgSupp.setFactApprovalStatus(Integer
										.valueOf(approvalStatus != null ? approvalStatus
												: "0"));
								orgSupp.setFactApprovalDate(new Date());
								orgSuppList.add(orgSupp);
							}
						}
						// If the branch has no product-supplier rows, the fetched model is passed
						// to the service unchanged.
						if (!orgSuppList.isEmpty()) {
							orgModel.setOrganizationProductSupplierModel(orgSuppList);
						}
					} catch (Exception e) {
						e.printStackTrace();
						String errorResponse = getErrorResposne("SUPU004",
								"Input parameters are not correct", posObjectId,
								factObjectId);
						TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Response JSON="
								+ errorResponse);
						return errorResponse;
					}

					// The service's own code and message are returned; a null ResultBean falls
					// through to the null return at the end.
					ResultBean resultBean = supplierService
							.updateSupplierPos(orgModel);

					if (resultBean != null) {
						response = new WSResponseBean();
						response.setRESPONSECODE(resultBean.getErrorCode());
						response.setRESPONSEMESSAGE(resultBean
								.getErrorMessage());
						response.setFactObjectId(factObjectId);
						response.setPosObjectId(posObjectId);
						response.setIsError(resultBean.isError());

						TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Response JSON="
								+ convertIntoJson(response));
						return convertIntoJson(response);
					}
				} else {
					response = new WSResponseBean();
					response.setRESPONSECODE("SUPU003");
					response.setRESPONSEMESSAGE("Approval Status Not Found");
					response.setFactObjectId(factObjectId);
					response.setPosObjectId(posObjectId);
					response.setIsError(true);
					TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Response JSON="
							+ convertIntoJson(response));
					return convertIntoJson(response);
				}
			} else {
				response = new WSResponseBean();
				response.setRESPONSECODE("SUPU004");
				response.setRESPONSEMESSAGE("Input parameters are not correct");
				response.setFactObjectId(factObjectId);
				response.setPosObjectId(posObjectId);
				response.setIsError(true);
				TTLog.error(29, "[OrganizationRestController:::UpdateSupplier_POS]:::Response JSON="
						+ convertIntoJson(response));
				return convertIntoJson(response);
			}
		} catch (JSONException e) {
			TTLog.printStackTrace(-1, e);
		}
		return null;
	}

	@RequestMapping(value = "/UpdateAgency_POS", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String UpdateAgencyPos(@RequestBody String json) {
		// Validates a FACT decision on an agency, or on a corporate record when the POS id lacks
		// the AGN prefix, and saves it. The rules match UpdateBranch_POS except that creditLimit
		// is mandatory and must parse, and there is no walk-in client check; any exception not
		// handled earlier is answered AGNU011.
		String logStr = "[OrganizationRestController][UpdateAgency_POS]";
		WSResponseBean response = null;
		String posObjectId = ""; // Mandatory
		String factObjectId = ""; // Mandatory
		String creditLimit = "";
		String approvalStatus = ""; // Mandatory [1 for active and 2 for
									// reject]
		String factUserId = "";
		String jsonString = "";
		JSONArray jsonArr = null;
		User user = null;
		try {
			TTLog.info(29, logStr + "::::Request Json=" + json);
			JSONObject obj = new JSONObject(json);
			TTLog.info(29, logStr + "::::Request JsonObject=" + obj.toString());
			if (obj != null && obj.has("agency")) {
				jsonArr = obj.getJSONArray("agency");
			}
			if (jsonArr != null) {
				posObjectId = jsonArr.getJSONObject(0).optString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).optString(
						"factObjectId");
				creditLimit = jsonArr.getJSONObject(0).optString("creditLimit");
				approvalStatus = jsonArr.getJSONObject(0).optString(
						"approvalStatus");
				factUserId = jsonArr.getJSONObject(0).optString(
						"factApproverUserId");
				// remarks is read for logging only.
				String remarks = (jsonArr.getJSONObject(0).optString("remark")) != null ? (jsonArr
						.getJSONObject(0).optString("remark")) : "";

				TTLog.info(29, logStr + "::posObjectId=" + posObjectId
						+ "||factObjectId=" + factObjectId + "||creditLimit="
						+ creditLimit);
				TTLog.info(29, logStr + "::approvalStatus=" + approvalStatus
						+ "||factUserId=" + factUserId + "||remarks=" + remarks);

				if (posObjectId == null || posObjectId.trim().isEmpty()) {
					String errorResponse = getErrorResposne("AGNU005",
							getMessage("posobjectid.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				if (approvalStatus == null || approvalStatus.trim().isEmpty()) {
					String errorResponse = getErrorResposne("AGNU007",
							getMessage("approvalstatus.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				int approvalStatusIntValue = 0;
				try {
					approvalStatusIntValue = Integer.parseInt(approvalStatus);
					if (approvalStatusIntValue < 1
							|| approvalStatusIntValue > 2) {
						String errorResponse = getErrorResposne(
								"AGNU009",
								getMessage(
										"approvalstatus.value.outside.range",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} catch (Exception e) {
					String errorResponse = getErrorResposne(
							"AGNU008",
							getMessage("approvalstatus.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
				if (approvalStatusIntValue == 1
						&& (factObjectId == null || factObjectId.trim()
								.isEmpty())) {
					String errorResponse = getErrorResposne("AGNU006",
							getMessage("factbjectid.is.null", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				int factUserIdIntVal = -1;
				if (factUserId != null && !factUserId.trim().isEmpty()) {
					try {
						factUserIdIntVal = Integer.parseInt(factUserId);
					} catch (Exception e) {
						String errorResponse = getErrorResposne(
								"AGNU010",
								getMessage("factApproverUserId.value.notvalid",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} else {
					factUserIdIntVal = 0;
				}

				// A blank credit limit returns AGNU012 and a non-numeric one AGNU013; e.g. "5000"
				// gives 5000.0.
				double creditLimitValue = 0.0;
				if (creditLimit != null && !creditLimit.isEmpty()) {
					try {
						creditLimitValue = Double.parseDouble(creditLimit);
					} catch (Exception e) {
						String errorResponse = getErrorResposne("AGNU013",
								getMessage("creditlimit.value.notvalid", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} else {
					String errorResponse = getErrorResposne("AGNU012",
							getMessage("creditlimit.value.isnull", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				// calling corporate service save method for updating the
				// Corporate details
				if (!posObjectId.startsWith("AGN")) {
					// Any POS id not starting with AGN is parsed as an int corporate id; a value
					// like "X12" throws NumberFormatException and ends in the generic AGNU011
					// reply. The corporate record gets the FACT id, status, approver and current
					// date, but the credit limit is not applied to it.
					CorporateModel cropModel = (CorporateModel) geoLocationManager
							.fetchObjectById(Integer.parseInt(posObjectId),
									CorporateModel.class);

					cropModel.setPosObjectId(posObjectId);
					cropModel.setFactObjectId(factObjectId);
					cropModel.setFactApprovalStatus(approvalStatusIntValue);
					cropModel.setFactApprovalUserId(factUserIdIntVal);
					cropModel.setFactApprovalDate(new Date());
					cropModel.setAction("UpdateCorporate_POS");

					ResultBean corporateResultBean = corporateService
							.saveUpdateCorporate(cropModel);

					// The response codes are AGNU004 or AGNU001, while the message texts come from
					// bundle keys BRNU004 and BRNU001 formatted with the words Branch Corporate.
					response = new WSResponseBean();
					if (corporateResultBean.isError()) {
						response.setRESPONSECODE("AGNU004");
						response.setRESPONSEMESSAGE(getMessage(
								"BRNU004",
								"Branch Corporate"));
						response.setIsError(true);
					} else {
						response.setIsError(false);
						response.setRESPONSECODE("AGNU001");
						response.setRESPONSEMESSAGE(getMessage(
								"BRNU001",
								"Branch Corporate"));
					}
					response.setFactObjectId(factObjectId);
					response.setPosObjectId(posObjectId);
					TTLog.info(29, logStr + "::Response JSON="
							+ convertIntoJson(response));
					return convertIntoJson(response);
				}

				// Agency path: type 3, and the wallet amount is set equal to the credit limit, so
				// 5000 gives both credit limit and wallet 5000.
				OrganizationModel orgModel = new OrganizationModel();
				orgModel.setPosObjectId(posObjectId);
				orgModel.setOrganizationId(posObjectId);
				orgModel.setFactObjectId(factObjectId);
				orgModel.setOrganizationType(3);

				List<OrganizationFinancialModel> orgFinList = new ArrayList<OrganizationFinancialModel>();

				OrganizationFinancialModel finModel = new OrganizationFinancialModel();
				finModel.setCreditLimit(creditLimitValue);
				finModel.setWalletAmount(finModel.getCreditLimit());

				orgFinList.add(finModel);
				orgModel.setOrganizationFinancialModel(orgFinList);

				orgModel.setFactApprovalStatus(approvalStatusIntValue);
				orgModel.setFactApprovalUserId(factUserIdIntVal);
				// The action string is the same one the branch endpoint sends.
				orgModel.setAction("UpdateBranch_POS");

				ResultBean resultBean = orgService
						.updateOrganizationPos(orgModel);
				if (resultBean != null) {
					// sending the mail notification to agent by getting the
					// Agent details from org details
					if (!resultBean.isError()) {
					// On success the result object replaces orgModel, and its group's first user
					// receives the activation (1) or rejection (2) mail; a group without users
					// sends no mail.
					orgModel = (OrganizationModel) resultBean.getResultObject();

					int groupId = orgModel.getGroupId();
					GroupModal groupModal = (GroupModal) geoLocationManager
							.fetchObjectById(groupId, GroupModal.class);
					orgModel.setGroupModal(groupModal);
					if (groupModal != null && groupModal.getUsersList() != null
							&& !groupModal.getUsersList().isEmpty()) {
						user = groupModal.getUsersList().iterator().next();
						HttpServletRequest request = fetchrequest();
						if (approvalStatus.equals("1")) {
							orgService.sendMailOnAccountActivation(user,
									orgModel, request);
						} else if (approvalStatus.equals("2")) {
							orgService.sendMailOnAccountReject(user, orgModel,
									request);
						}
					}
					}

					response = new WSResponseBean();
					response.setRESPONSECODE(resultBean.getErrorCode());
					response.setRESPONSEMESSAGE(resultBean.getErrorMessage());
					response.setFactObjectId(factObjectId);
					response.setPosObjectId(posObjectId);
					response.setIsError(resultBean.isError());

					TTLog.info(29, logStr + "::Response JSON="
							+ convertIntoJson(response));
					return convertIntoJson(response);
				}
			} else {
				String errorResponse = getErrorResposne("AGNU011",
						getMessage("json.notvalid", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}
		} catch (JSONException e) {
			TTLog.printStackTrace(29, e);
			String errorResponse = getErrorResposne("AGNU011",
					getMessage("json.notvalid", null), posObjectId,
					factObjectId);
			TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
			return errorResponse;
		} catch (Exception e) {
			TTLog.printStackTrace(29, e);
			String errorResponse = getErrorResposne("AGNU011",
					getMessage("json.notvalid", null), posObjectId,
					factObjectId);
			TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
			return errorResponse;
		}
		// Reached only when updateOrganizationPos returns null; the reply is then a fixed message
		// object rather than a WSResponseBean.
		String resultMessage = "Data Updated Successfull";

		jsonString = "{\"resultMsg\":\"" + resultMessage + "\"}";

		return jsonString;
	}

	/**
	 * Stores exchange rates sent by FACTS. The body must hold a non-empty Response array whose
	 * entries each carry from_currency, to_currency, roe_date (yyyy-MM-dd), roe_rate and
	 * flag_buyer_seller. All rows are converted before anything is saved, so one bad row, e.g.
	 * roe_rate "1,2", rejects the whole batch with ROE0003 and nothing is stored.
	 */
	@RequestMapping(value = "/Upload_ROE_POS", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String updateCurrencyXchange(@RequestBody String json) {
		JSONArray jsonArr = null;
		try {
			CurrencyRateXchange currencyRateXchange = null;
			List<Object> currencyRateXchanges = new ArrayList<Object>();

			TTLog.error(29, "[OrganizationRestController][updateCurrencyXchange]Input Json:"
					+ json);

			// Only a null or empty body, or an empty array, gets ROE0002; unparseable JSON or a
			// missing Response key throws and is reported as ROE0003.
			if (json == null || json.isEmpty()) {
				String errorResponse = getErrorResposne("ROE0002",
						getMessage("json.notvalid", null), "-1", "-1");
				TTLog.info(29, "[OrganizationRestController][updateCurrencyXchange]:Response JSON="
						+ errorResponse);
				return errorResponse;
			}

			JSONObject myObject = new JSONObject(json);
			if (myObject != null) {
				jsonArr = myObject.getJSONArray("Response");
			}

			if (jsonArr == null || jsonArr.length() <= 0) {
				String errorResponse = getErrorResposne("ROE0002",
						getMessage("json.notvalid", null), "-1", "-1");
				TTLog.info(29, "[OrganizationRestController][updateCurrencyXchange]:Response JSON="
						+ errorResponse);
				return errorResponse;
			}

			for (int i = 0; i < jsonArr.length(); i++) {
				String from_currency = jsonArr.getJSONObject(i).getString(
						"from_currency");
				String to_currency = jsonArr.getJSONObject(i).getString(
						"to_currency");
				String roe_date = jsonArr.getJSONObject(i)
						.getString("roe_date");
				String roe_rate = jsonArr.getJSONObject(i).getString("roe_rate");
				String flag_buyer_seller = jsonArr.getJSONObject(i).getString(
						"flag_buyer_seller");

				currencyRateXchange = new CurrencyRateXchange();

				// Currency ids, rate and flag must be numeric strings; each row is marked status 1
				// with the current time as creation time.
				currencyRateXchange.setFromCurrId(Integer.valueOf(from_currency));
				currencyRateXchange.setToCurrId(Integer.valueOf(to_currency));
				currencyRateXchange.setRoeDate(CommonUtil
						.convertStringToDateIndianFormat(roe_date,
								"yyyy-MM-dd"));
				currencyRateXchange.setRoeRate(Double.valueOf(roe_rate));
				currencyRateXchange.setStatus(1);
				currencyRateXchange.setCreationTime(new Date());
				currencyRateXchange.setFlagBuyerSeller(Integer
						.valueOf(flag_buyer_seller));

				// 2 = facts
				currencyRateXchange
						.setRoeFrom(2);

				currencyRateXchanges.add(currencyRateXchange);
			}

			if (!currencyRateXchanges.isEmpty()) {
				// The service receives the whole batch in one call once every row has been parsed.
				orgService.saveFactsCurrRoeMasterList(currencyRateXchanges);
			}
		} catch (Exception e) {
			TTLog.error(29, "[OrganizationRestController][updateCurrencyXchange] Error Inside Method::"
					+ e);
			TTLog.printStackTrace(29, e);
			String errorResponse = getErrorResposne("ROE0003",
					getMessage("roeupload.failed.msg", null), "-1", "-1");
			TTLog.info(29, "[OrganizationRestController][updateCurrencyXchange]:Response JSON="
					+ errorResponse);
			return errorResponse;
		}

		WSResponseBean response = new WSResponseBean();
		response.setRESPONSECODE("ROE0001");
		response.setRESPONSEMESSAGE(getMessage("roeupload.success.msg", null));
		response.setFactObjectId("");
		response.setPosObjectId("");
		response.setIsError(false);

		TTLog.error(29, "[OrganizationRestController][updateCurrencyXchange]::Response JSON="
				+ convertIntoJson(response));
		return convertIntoJson(response);
	}

	/**
	 * Shared by all endpoints for rejections: returns WSResponseBean JSON with isError true and
	 * the given code, message and ids, or an empty string if serialization fails.
	 */
	public String getErrorResposne(String errorCode, String errorMsg,
			String posId, String factId) {
		WSResponseBean response = new WSResponseBean();
		response.setRESPONSECODE(errorCode);
		response.setRESPONSEMESSAGE(errorMsg);
		response.setFactObjectId(factId);
		response.setPosObjectId(posId);
		response.setIsError(true);
		return convertIntoJson(response);
	}

	/**
	 * Applies FACT top-up decisions and credit-limit changes. operationType TOPUP_UPDATE settles
	 * one top-up request named by posObjectId TOPUP_ followed by its id; CL_UPDATE sets an
	 * organization's balances directly. Both need topupFlag and creditLimitFlag set to UPDATE,
	 * which adds to the stored balance, or OVERRIDE, which replaces it, even where one flag is
	 * unused, and every reply echoes the POS and FACT ids.
	 */
	@RequestMapping(value = "/setTopupAndCreditLimit", consumes = "application/json", produces = "application/json", method = RequestMethod.POST)
	public String setTopupAndCreditLimit(@RequestBody String inputJson,
			HttpServletRequest request) {
		String logStr = "[OrganizationRestController][setTopupAndCreditLimit]";
		WSResponseBean response = null;

		String operationType = ""; // Mandatory [CL_UPDATE or TOPUP_UPDATE]
		String posObjectId = ""; // Mandatory [CL_UPDATE or TOPUP_UPDATE]
		String factObjectId = ""; // Mandatory [CL_UPDATE or TOPUP_UPDATE]

		String topupAmountVal = "0"; // Mandatory [CL_UPDATE, approved TOPUP_UPDATE]
		String creditLimitAmountVal = "0"; // Mandatory [CL_UPDATE]
		String topupFlag = ""; // Mandatory [UPDATE,OVERRIDE]
		String creditLimitFlag = ""; // Mandatory [UPDATE,OVERRIDE]
		String remark = "";
		String topupApprovalStatus = ""; // Mandatory [TOPUP_UPDATE][1 for
											// active and 2 for reject]

		try {
			TTLog.info(29, logStr + ":Request Json=" + inputJson);
			JSONObject obj = new JSONObject(inputJson);
			TTLog.info(29, logStr + ":Request JSONObject=" + obj.toString());
			JSONArray jsonArr = null;
			if (obj != null && obj.has("TopupAndCreditLimit")) {
				jsonArr = obj.getJSONArray("TopupAndCreditLimit");
			}

			// Only the first array element is read; operationType must be exactly TOPUP_UPDATE or
			// CL_UPDATE, matched case-sensitively.
			if (jsonArr != null) {
				operationType = jsonArr.getJSONObject(0).optString(
						"operationType");
				posObjectId = jsonArr.getJSONObject(0).optString("posObjectId");
				factObjectId = jsonArr.getJSONObject(0).optString(
						"factObjectId");

				TTLog.info(29, logStr + "operationType=" + operationType
						+ "||posObjectId=" + posObjectId + "||factObjectId="
						+ factObjectId);
			} else {
				String errorResponse = getErrorResposne("TCL017",
						getMessage("json.notvalid", null), "-1", "-1");
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (operationType == null || operationType.trim().isEmpty()) {
				String errorResponse = getErrorResposne("TCL002",
						getMessage("operationType.is.null", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (!operationType.equals("TOPUP_UPDATE")
					&& !operationType.equals("CL_UPDATE")) {
				String errorResponse = getErrorResposne("TCL003",
						getMessage("operationType.value.notvalid", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			topupAmountVal = jsonArr.getJSONObject(0)
					.optString("topupAmount");
			creditLimitAmountVal = jsonArr.getJSONObject(0).optString(
					"creditLimitAmount");
			topupFlag = jsonArr.getJSONObject(0)
					.optString("topupFlag");
			creditLimitFlag = jsonArr.getJSONObject(0).optString(
					"creditLimitFlag");
			remark = jsonArr.getJSONObject(0).optString("remark");
			topupApprovalStatus = jsonArr.getJSONObject(0).optString(
					"approvalStatus");

			TTLog.info(29, logStr + "topupAmountVal=" + topupAmountVal
					+ "||creditLimitAmountVal=" + creditLimitAmountVal
					+ "||topupFlag=" + topupFlag + "||creditLimitFlag="
					+ creditLimitFlag + "||remark-" + remark
					+ "|topupApprovalStatus=" + topupApprovalStatus);

			// These three values come from the linked payment transaction, if there is one, and
			// only change the wording of the top-up mail.
			Boolean isMailContentChngeRequired = false;
			String transToken = "";
			Boolean paymentStatus = false;

			if (topupFlag == null || topupFlag.trim().isEmpty()) {
				String errorResponse = getErrorResposne("TCL004",
						getMessage("topupFlag.is.null", null), posObjectId,
						factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (!topupFlag.equals("OVERRIDE") && !topupFlag.equals("UPDATE")) {
				String errorResponse = getErrorResposne("TCL005",
						getMessage("topupFlag.value.notvalid", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (creditLimitFlag == null || creditLimitFlag.trim().isEmpty()) {
				String errorResponse = getErrorResposne("TCL006",
						getMessage("creditLimitFlag.is.null", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (!creditLimitFlag.equals("OVERRIDE")
					&& !creditLimitFlag.equals("UPDATE")) {
				String errorResponse = getErrorResposne("TCL007",
						getMessage("creditLimitFlag.value.notvalid", null),
						posObjectId, factObjectId);
				TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
				return errorResponse;
			}

			if (operationType.equals("TOPUP_UPDATE")) {
				// A rejection (2) skips the amount checks, so topupAmount stays 0 and no balance
				// changes; an approval (1) needs a numeric topupAmount.
				int approvalStatusIntValue = 1;
				try {
					approvalStatusIntValue = Integer
							.parseInt(topupApprovalStatus);
					if (approvalStatusIntValue < 1
							|| approvalStatusIntValue > 2) {
						String errorResponse = getErrorResposne(
								"TCL018",
								getMessage(
										"approvalstatus.value.outside.range",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} catch (Exception e) {
					String errorResponse = getErrorResposne(
							"TCL019",
							getMessage("approvalstatus.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}

				double topupAmount = 0;

				if (approvalStatusIntValue == 1) {
					if (topupAmountVal == null || topupAmountVal.trim().isEmpty()) {
						String errorResponse = getErrorResposne("TCL008",
								getMessage("topupAmount.is.null", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
					try {
						topupAmount = Double.parseDouble(topupAmountVal);
					} catch (Exception e) {
						String errorResponse = getErrorResposne(
								"TCL009",
								getMessage("topupAmount.value.notvalid", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				}

				// posObjectId TOPUP_42 yields top-up 42; an id without the prefix, or with nothing
				// after it, stays -1 and gets TCL012.
				int topupObjectId = -1;
				if (posObjectId.startsWith("TOPUP_")) {
					String intPart = posObjectId.replaceAll("TOPUP_", "").trim();
					if (intPart != null && !intPart.isEmpty()) {
						topupObjectId = Integer.parseInt(intPart);
					}
				}
				if (topupObjectId > 0) {
					try {
						// A top-up that already carries a FACT id is rejected with TCL010, so a
						// repeated request cannot credit the wallet twice.
						TopupEntity topupEntity = (TopupEntity) geoLocationManager
								.fetchObjectById(topupObjectId,
										TopupEntity.class);
						if (topupEntity.getFactObjectId() != null
								&& !topupEntity.getFactObjectId().isEmpty()) {
							String errorResponse = getErrorResposne(
									"TCL010",
									getMessage("topup.already.update",
											topupEntity.getFactObjectId()),
									posObjectId, factObjectId);
							TTLog.info(29, logStr + ":Response JSON="
									+ errorResponse);
							return errorResponse;
						}

						String orgId = topupEntity.getAgencyId();

						// FACT fields are set on the entity now but saved only at
						// updateTopupEntity, after the wallet update.
						topupEntity.setFactObjectId(factObjectId);
						topupEntity.setFactApprovalDate(new Date());
						topupEntity
								.setFactApprovalStatus(approvalStatusIntValue);
						topupEntity.setFactRemarks(remark);

						// updating the payment transaction linked to the topup
						if (topupEntity != null
								&& topupEntity.getTopupInvoiceEntity() != null
								&& !topupEntity.getTopupInvoiceEntity()
										.isEmpty()) {
							// Only the first invoice is examined; its transaction id, if
							// non-empty, locates the gateway transaction whose FACT status and id
							// are updated to match the top-up.
							TopupInvoiceEntity topupInvoiceEntity = topupEntity
									.getTopupInvoiceEntity().get(0);
							String transactionId = topupInvoiceEntity
									.getTransactionId() != null
									&& !topupInvoiceEntity.getTransactionId()
											.isEmpty() ? topupInvoiceEntity
									.getTransactionId() : "";

							if (!transactionId.isEmpty()) {

								ResultBean resultBean = myBookingService
										.getTxnDetailsByTxnId(transactionId);

								if (!resultBean.isError()
										&& resultBean.getResultList() != null
										&& !resultBean.getResultList()
												.isEmpty()) {
									PGTransactionModal pgTransactionModal = (PGTransactionModal) resultBean
											.getResultList().get(0);

									// A payment mode other than 1 switches the mail to show the
									// authorization code, and a current payment status of 5
									// selects the success wording.
									isMailContentChngeRequired = pgTransactionModal
											.getPaymentMode() != 1;

									// transaction token(authorisation code)
									transToken = pgTransactionModal
											.getTransToken() != null
											&& !pgTransactionModal
													.getTransToken().isEmpty() ? pgTransactionModal
											.getTransToken() : "";
									paymentStatus = pgTransactionModal
											.getCurrentPaymentStatus() == 5;

									pgTransactionModal
											.setFactApprovalStatus(approvalStatusIntValue);
									pgTransactionModal.setFactsId(factObjectId);
									myBookingService
											.updateTransactionData(pgTransactionModal);

								}
							}
						}

						// Approval credits the wallet. With a stored top-up of 500 and
						// credit-limit balance of 1000: UPDATE 200 gives top-up 700 and wallet
						// 1700 with txnMode 1; OVERRIDE 200 gives top-up 200 and wallet 1200 with
						// txnMode 0, because 200 is not above 500. Null stored balances count as
						// 0.
						if (approvalStatusIntValue == 1) {
							/*
							 * preparing topup details for updating the wallet
							 * amount after the success of topup update
							 */
							// exisiting topup details
							OrganizationFinancialModel orgFinancialModel = paymentManager
									.fetchFinancialModalById(
											topupEntity.getAgencyId(),
											OrganizationFinancialModel.class);
							double existingCreditLimitBalance = 0;
							if (orgFinancialModel.getCreditLimitBalance() != null) {
								existingCreditLimitBalance = orgFinancialModel
										.getCreditLimitBalance();
							}
							double existingTopupBlance = 0;
							if (orgFinancialModel.getTopupBalance() != null) {
								existingTopupBlance = orgFinancialModel
										.getTopupBalance();
							}
							double existingWalletAmount = 0;
							if (orgFinancialModel.getWalletAmount() != null) {
								existingWalletAmount = orgFinancialModel
										.getWalletAmount();
							}

							TTLog.info(29, logStr + ":existingCreditLimitBalance="
									+ existingCreditLimitBalance
									+ "||existingTopupBlance="
									+ existingTopupBlance
									+ "||existingWalletAmount="
									+ existingWalletAmount);

							// A stub organization holding only the agency id is attached to the
							// financial row before it is passed to updateWalletAmount.
							OrganizationModel orgModel = new OrganizationModel();
							orgModel.setOrganizationId(topupEntity
									.getAgencyId());
							orgFinancialModel.setOrganizationModel(orgModel);

							int txnMode = 1;
							// adding the topup amount to the exisitng balance
							// amount of topup in wallet balnace
							if (topupFlag.equals("OVERRIDE")) {
								orgFinancialModel.setTopupBalance(topupAmount);
								if (topupAmount > existingTopupBlance) {
									txnMode = 1;
								} else {
									txnMode = 0;
								}
							}

							if (topupFlag.equals("UPDATE")) {
								orgFinancialModel
										.setTopupBalance(topupAmount
												+ existingTopupBlance);
							}

							// adding the topup amount to the exisitng balance
							// amount of credit limit in wallet balnace
							orgFinancialModel.setWalletAmount(orgFinancialModel
									.getTopupBalance()
									+ existingCreditLimitBalance);

							orgFinancialModel.setLastModTime(new Date());

							// updating the wallet amount
							paymentManager
									.updateWalletAmount(orgFinancialModel);
							// preparing data for wallet audit
							try {
								// The audit row records the top-up amount, the new top-up and
								// wallet balances and the unchanged credit-limit balance; a
								// failure here is logged but does not undo the wallet update
								// above.
								WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
								walletTransactionAuditEntity
										.setCurrency(topupEntity.getCurrencyCode());
								walletTransactionAuditEntity
										.setLastModifiedBy(0);
								walletTransactionAuditEntity
										.setLastModTime(new Date());
								walletTransactionAuditEntity
										.setPaymentMode(5);
								walletTransactionAuditEntity
										.setTransactionAmount(topupAmount);
								walletTransactionAuditEntity
										.setTransactionId(topupEntity.getFactTransactionId()+"");
								walletTransactionAuditEntity
										.setTransactionType(3);
								walletTransactionAuditEntity
										.setTxnDate(new Date());
								walletTransactionAuditEntity
										.setTxnDoneBy(0);
								walletTransactionAuditEntity.setTxnMode(txnMode);
								walletTransactionAuditEntity
								.setTxnDoneByUserType(9);

								walletTransactionAuditEntity
										.setFactApprovalUserId(0);
								walletTransactionAuditEntity
										.setFactApprovalStatus(1);

								// A non-numeric FACT id leaves the audit row's factObjectId unset
								// instead of failing the audit.
								try {
									walletTransactionAuditEntity
											.setFactObjectId(Integer
													.parseInt(factObjectId));
								} catch (Exception e) {
								}
								walletTransactionAuditEntity
										.setFactApprovalDate(new Date());
								walletTransactionAuditEntity.setOrgId(orgId);
								walletTransactionAuditEntity
										.setCreditLimit(orgFinancialModel
												.getCreditLimit());
								walletTransactionAuditEntity
										.setWalletBalance(orgFinancialModel
												.getWalletAmount());
								walletTransactionAuditEntity
										.setCreditLimitBalance(existingCreditLimitBalance);
								walletTransactionAuditEntity
										.setTopupBalance(orgFinancialModel
												.getTopupBalance());

								// persisting the data into wallet transaction
								orgService
										.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);

							} catch (Exception e) {
								TTLog.info(29, logStr
										+ ":Exception While Persist WalletTransactionAuditEntity"
										+ e.getMessage());
								TTLog.printStackTrace(29, e);
							}
						}

						// Saved for both approvals and rejections; since the wallet is written
						// first, an exception here still answers TCL011 after the wallet has
						// changed.
						topupManager.updateTopupEntity(topupEntity);

						/*
						 * --------------------sending mail to agent-----------
						 * --------------------------
						 */
						try {
							// getting agent details from userId(agentId)
							Integer userId = topupEntity.getAgentId() != null ? topupEntity
									.getAgentId().intValue() : 0;
							// Mail failures are logged only and never change the TCL000 reply. The
							// recipient is the top-up's agent user, copied to a fixed accounts
							// list plus the branch's first contact email, and the bean is
							// persisted through saveObjects with mail status 0.
							User user = (User) geoLocationManager
									.fetchObjectById(userId, User.class);
							String emailToAdd = "";
							String userName = "";
							if (user != null
									&& user.getUserAlias() != null
									&& !user.getUserAlias().isEmpty()) {
								emailToAdd = CommonUtil.getActualUserAlias(user
										.getUserAlias());
								userName = user.getFirstName()
										+ " "
										+ (user.getLastName() != null ? user
												.getLastName() : "");
							}
							// get Branch Details
							OrganizationModel organizationModel = orgManager
									.fetchBranchById(topupEntity.getAgencyId(),
											OrganizationModel.class);
							String emailCcAdd = "";
							if (organizationModel != null
									&& organizationModel
											.getOrganizationContactModel() != null
									&& !organizationModel
											.getOrganizationContactModel()
											.isEmpty()) {
								emailCcAdd = organizationModel
										.getOrganizationContactModel().get(0)
										.getEmail();
							}

							EmailNotificationBean emailBean = new EmailNotificationBean();
							emailBean.setMailToAddress(emailToAdd);
							
							emailBean
							.setMailCCAddress("accounts1@company.example,accounts2@company.example,accounts3@company.example,accounts4@company.example,accounts5@company.example,"
									+ emailCcAdd);
							emailBean.setMailInsertDate(new Date());
							emailBean.setMailStatus(0);
							emailBean
									.setEmailOprnType(19);
							emailBean.setOrgId(topupEntity.getAgencyId());

							String agencyName = orgService
									.getOrgNameFromOrgId(topupEntity
											.getAgencyId());
							String accountName = "";

							accountName = "Agency";
							String bodyMsg = "";
							// The body text follows the approval status; for a non-bank payment on
							// approval, the receipt line becomes Authorization Code and the body
							// depends on paymentStatus.
							if (approvalStatusIntValue == 1) {
								bodyMsg = "Your Top up has been successfully approved by Accounts and the balance is added to your account!!";
							} else if (approvalStatusIntValue == 2) {
								bodyMsg = "Your Top up has been rejected by Accounts!!";
							}

							String bankReceiptNo = "Bank Receipt number:"
									+ (topupEntity.getRecieptNumber() != null ? topupEntity
											.getRecieptNumber() : "");

							if (isMailContentChngeRequired
									&& approvalStatusIntValue == 1) {
								bankReceiptNo = "Authorization Code:"
										+ transToken;
								if (paymentStatus) {
									bodyMsg = "Your Top up has been successfully updated and the balance is added to your account!!";
								} else {
									bodyMsg = "Your Top up has been failed!!";
								}
							}

							emailBean
									.setMailSubject("Regarding TopUp Update for Agency "
											+ agencyName);
							StringBuilder msg = new StringBuilder();

							// The placeholder keys are replaced in the topUpRequest.html template
							// by CommonUtil.replaceHtmlInputs; the approved amount shows
							// topupAmount, which is 0 for a rejection.
							Map<String, String> input = new HashMap<String, String>();

							String date = CommonUtil.changeDateToStrByFormat(
									new Date(), "dd MMM yyyy");
							String day = CommonUtil.changeDateToStrByFormat(
									new Date(), "EEEE");
							input.put("xxxCreationDate", date);
							input.put("xxxCreationDay", day);
							input.put("xxxAccountName", accountName
									+ " Name:" + agencyName);
							input.put("xxxContactPersonName", userName);
							input.put("xxxBodyMsg", bodyMsg);
							input.put("xxxTransactionId",
									topupEntity.getFactTransactionId() != null ? topupEntity
											.getFactTransactionId() : "");
							input.put("xxxBankReceiptId", bankReceiptNo);
							input.put("xxxTopUpAmt",
									topupEntity.getCurrencyCode() + " "
											+ topupEntity.getAmount());
							input.put("xxxContactNo", "000000-0000000");
							input.put("xxxContactEmailId",
									"topup@company.example");
							input.put("xxxCurrentYear",
									CommonUtil.changeDateToStrByFormat(
											new Date(), "yyyy"));
							input.put("xxxApprovedTopUpAmt",
									topupEntity.getCurrencyCode() + " "
											+ topupAmount);

							ServletContext context = request
									.getServletContext();
							// Image links reuse the incoming request's scheme, server and context
							// path: an http request on port 8080 keeps :8080 before the context
							// path, while an https request drops the port.
							String scheme = request.getScheme();
							String serverName = request.getServerName();
							int portNumber = request.getServerPort();
							String contextPath = request.getContextPath();
							String pathTotal = "";
							if (scheme.equals("https")) {
								pathTotal = scheme + "://" + serverName
										+ contextPath;
							} else {
								pathTotal = scheme + "://" + serverName + ":"
										+ portNumber + contextPath;
							}
							// dashboard image
							String dashBoardImgPath = pathTotal
									+ "/static/img/dashboard_logo.jpg";
							input.put("xxxDashboardLogoImg", dashBoardImgPath);

							// shadow image
							String shadowImgPath = pathTotal
									+ "/static/img/shadow.jpg";
							input.put("xxxShadowImg", shadowImgPath);

							// image 01 image
							String img01Path = pathTotal
									+ "/static/img/image_01.jpg";
							input.put("xximage01xx", img01Path);

							// mail image
							String mailImgPath = pathTotal
									+ "/static/images/mail.png";
							input.put("xxxMailImg", mailImgPath);

							// phone image
							String phnImgPath = pathTotal
									+ "/static/images/phn.png";
							input.put("xxxPhoneImg", phnImgPath);

							String htmlFilePath = context
									.getRealPath("/static/html/topUpRequest.html");

							String text = CommonUtil.replaceHtmlInputs(
									htmlFilePath, input);
							msg.append(text);

							emailBean.setMailText(msg.toString());

							List<Object> objectList = new ArrayList<Object>();
							objectList.add(emailBean);
							orgService.saveObjects(objectList);
						} catch (Exception e) {
							TTLog.info(29, logStr
									+ "Error while persisting TopUp Email Content:"
									+ e);
							e.printStackTrace();
						}

						// Code TCL000 is returned for both outcomes; only the message tells a
						// rejection apart.
						response = new WSResponseBean();
						response.setRESPONSECODE("TCL000");
						if (approvalStatusIntValue == 2) {
							response.setRESPONSEMESSAGE(getMessage(
									"topup.rejected.msg", null));
						} else {
							response.setRESPONSEMESSAGE(getMessage(
									"topup.success.msg", null));
						}

						response.setFactObjectId(factObjectId);
						response.setPosObjectId(posObjectId);
						response.setIsError(false);

						TTLog.info(29, logStr + ":Response JSON="
								+ convertIntoJson(response));
						return convertIntoJson(response);
					} catch (Exception e) {
						String errorResponse = getErrorResposne("TCL011",
								getMessage("topup.failed.msg", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} else {
					String errorResponse = getErrorResposne("TCL012",
							getMessage("posobjectid.value.notvalid", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
			} else if (operationType.equals("CL_UPDATE")) {
				// Credit-limit path: topupAmount and creditLimitAmount are both required and
				// numeric, even when only one balance is meant to change; 0 with UPDATE leaves
				// that balance as it was.
				try {
					if (topupAmountVal == null || topupAmountVal.trim().isEmpty()) {
						String errorResponse = getErrorResposne("TCL008",
								getMessage("topupAmount.is.null", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}

					double topupAmount = 0;
					try {
						topupAmount = Double.parseDouble(topupAmountVal);
					} catch (Exception e) {
						String errorResponse = getErrorResposne(
								"TCL009",
								getMessage("topupAmount.value.notvalid", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}

					if (creditLimitAmountVal == null
							|| creditLimitAmountVal.trim().isEmpty()) {
						String errorResponse = getErrorResposne("TCL013",
								getMessage("creditLimitAmount.is.null", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}

					double creditLimitAmount = 0;
					try {
						creditLimitAmount = Double
								.parseDouble(creditLimitAmountVal);
					} catch (Exception e) {
						String errorResponse = getErrorResposne(
								"TCL014",
								getMessage("creditLimitAmount.value.notvalid",
										null), posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}

					// getting Org Model Details from org Id
					OrganizationModel organizationModel = orgManager
							.fetchBranchById(posObjectId,
									OrganizationModel.class);
					if (organizationModel != null
							&& organizationModel
									.getOrganizationFinancialModel() != null
							&& !organizationModel
									.getOrganizationFinancialModel().isEmpty()) {
						OrganizationFinancialModel orgFinancialModel = organizationModel
								.getOrganizationFinancialModel().get(0);
						// exisiting topup details
						double existingCreditLimitBalance = 0;
						if (orgFinancialModel.getCreditLimitBalance() != null) {
							existingCreditLimitBalance = orgFinancialModel
									.getCreditLimitBalance();
						}
						double existingTopupBlance = 0;
						if (orgFinancialModel.getTopupBalance() != null) {
							existingTopupBlance = orgFinancialModel
									.getTopupBalance();
						}
						double existingWalletAmount = 0;
						if (orgFinancialModel.getWalletAmount() != null) {
							existingWalletAmount = orgFinancialModel
									.getWalletAmount();
						}

						TTLog.info(29, logStr + ":existingCreditLimitBalance="
								+ existingCreditLimitBalance
								+ "||existingTopupBlance=" + existingTopupBlance
								+ "||existingWalletAmount="
								+ existingWalletAmount);

						OrganizationModel orgModel = new OrganizationModel();
						orgModel.setOrganizationId(posObjectId);
						orgFinancialModel.setOrganizationModel(orgModel);

						// With a stored top-up of 300 and credit-limit balance of 1000, topup
						// UPDATE 0 plus credit limit OVERRIDE 1500 gives top-up 300, credit-limit
						// balance and credit limit 1500, wallet 1800, clTxnType 1 and no top-up
						// audit row. UPDATE on the credit limit adds to the balance only and
						// leaves creditLimit as it was.
						boolean isTopAuditRequired = false;// for set the topup
															// audit
						int topupTxnType = 1;
						if (topupFlag.equals("OVERRIDE")) {
							orgFinancialModel.setTopupBalance(topupAmount);
							isTopAuditRequired = true;
							if (topupAmount > existingTopupBlance) {
								topupTxnType = 1;
							} else {
								topupTxnType = 0;
							}
						}
						if (topupFlag.equals("UPDATE")) {
							orgFinancialModel
									.setTopupBalance(topupAmount
											+ existingTopupBlance);
							if (topupAmount != 0) {
								isTopAuditRequired = true;
							}
						}
						int clTxnType = 1;
						if (creditLimitFlag.equals("OVERRIDE")) {
							orgFinancialModel
									.setCreditLimitBalance(creditLimitAmount);
							if (creditLimitAmount > existingCreditLimitBalance) {
								clTxnType = 1;
							} else {
								clTxnType = 0;
							}
							orgFinancialModel.setCreditLimit(creditLimitAmount);
						}
						if (creditLimitFlag.equals("UPDATE")) {
							orgFinancialModel
									.setCreditLimitBalance(creditLimitAmount
											+ existingCreditLimitBalance);
						}

						// wallet balance is topup balance plus credit limit
						// balance
						orgFinancialModel.setWalletAmount(orgFinancialModel
								.getTopupBalance()
								+ orgFinancialModel.getCreditLimitBalance());
						orgFinancialModel.setLastModTime(new Date());

						// updating the wallet amount
						paymentManager.updateWalletAmount(orgFinancialModel);

						// The currency comes from the organization's common details map under
						// CURRENCY_CODE; it stays empty when the map is null.
						Integer orgnizationType = organizationModel
								.getOrganizationType();
						String currencyCode = "";
						// getting currency details of the organization
						Map<String, String> orgDetailsMap = orgManager
								.getOrganizationCommonDetails(
										organizationModel.getOrganizationId(),
										orgnizationType);
						if (orgDetailsMap != null) {
							currencyCode = orgDetailsMap.get("CURRENCY_CODE");
						}

						// The credit-limit audit row is always written and shows wallet and top-up
						// balance using the stored top-up before this request's top-up change plus
						// the new credit-limit balance; its transaction id is the fixed text
						// FACT-CCL, and a failure is logged only.
						try {
							// for set the credit limit Audit
							WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
							walletTransactionAuditEntity
									.setCurrency(currencyCode);
							walletTransactionAuditEntity
									.setLastModifiedBy(0);
							walletTransactionAuditEntity
									.setLastModTime(new Date());
							walletTransactionAuditEntity
									.setPaymentMode(5);
							walletTransactionAuditEntity
									.setTransactionAmount(creditLimitAmount);
							walletTransactionAuditEntity
									.setTransactionId("FACT-CCL");
							walletTransactionAuditEntity
									.setTransactionType(4);
							walletTransactionAuditEntity.setTxnDate(new Date());
							walletTransactionAuditEntity
									.setTxnDoneBy(0);
							walletTransactionAuditEntity
									.setTxnMode(clTxnType);
							walletTransactionAuditEntity
							.setTxnDoneByUserType(9);
							
							walletTransactionAuditEntity
									.setFactApprovalUserId(0);
							walletTransactionAuditEntity
									.setOrgId(organizationModel
											.getOrganizationId());
							walletTransactionAuditEntity
									.setCreditLimit(orgFinancialModel
											.getCreditLimit());
							walletTransactionAuditEntity
									.setWalletBalance(existingTopupBlance
											+ orgFinancialModel
													.getCreditLimitBalance());
							walletTransactionAuditEntity
									.setCreditLimitBalance(orgFinancialModel
											.getCreditLimitBalance());
							walletTransactionAuditEntity
									.setTopupBalance(existingTopupBlance);

							// persisting the data into wallet transaction
							orgService
									.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);
						} catch (Exception e) {
							TTLog.info(29, logStr + ":Exception While Persist WalletTransactionAuditEntity for Credit Limit"
									+ e.getMessage());
							TTLog.printStackTrace(29, e);
						}
						// The top-up audit row is written for every OVERRIDE and for a non-zero
						// UPDATE, with the final balances and the fixed id FACT-TOPUP.
						if (isTopAuditRequired) {
							try {
								// for top up Audit
								WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
								walletTransactionAuditEntity
										.setCurrency(currencyCode);
								walletTransactionAuditEntity
										.setLastModifiedBy(0);
								walletTransactionAuditEntity
										.setLastModTime(new Date());
								walletTransactionAuditEntity
										.setPaymentMode(5);
								walletTransactionAuditEntity
										.setTransactionAmount(topupAmount);
								walletTransactionAuditEntity
										.setTransactionId("FACT-TOPUP");
								walletTransactionAuditEntity
										.setTransactionType(3);
								walletTransactionAuditEntity
										.setTxnDate(new Date());
								walletTransactionAuditEntity
										.setTxnDoneBy(0);
								walletTransactionAuditEntity
										.setTxnMode(topupTxnType);
								walletTransactionAuditEntity
										.setTxnDoneByUserType(9);
								walletTransactionAuditEntity
										.setFactApprovalUserId(0);
								walletTransactionAuditEntity
										.setOrgId(organizationModel
												.getOrganizationId());
								walletTransactionAuditEntity
										.setCreditLimit(orgFinancialModel
												.getCreditLimit());
								walletTransactionAuditEntity
										.setWalletBalance(orgFinancialModel
												.getWalletAmount());

								walletTransactionAuditEntity
										.setCreditLimitBalance(orgFinancialModel
												.getCreditLimitBalance());
								walletTransactionAuditEntity
										.setTopupBalance(orgFinancialModel
												.getTopupBalance());

								// persisting the data into wallet transaction
								orgService
										.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);
							} catch (Exception e) {
								TTLog.info(29, logStr + ":Exception While Persist WalletTransactionAuditEntity for totup"
										+ e.getMessage());
								TTLog.printStackTrace(29, e);
							}
						}

						response = new WSResponseBean();
						response.setRESPONSECODE("TCL015");
						response.setRESPONSEMESSAGE(getMessage(
								"creditLimit.success.msg", null));
						response.setFactObjectId(factObjectId);
						response.setPosObjectId(posObjectId);
						response.setIsError(false);

						TTLog.info(29, logStr + ":Response JSON="
								+ convertIntoJson(response));
						return convertIntoJson(response);
					} else {
						String errorResponse = getErrorResposne("TCL012",
								getMessage("posobjectid.value.notvalid", null),
								posObjectId, factObjectId);
						TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
						return errorResponse;
					}
				} catch (Exception e) {
					String errorResponse = getErrorResposne("TCL016",
							getMessage("creditLimit.failed.msg", null),
							posObjectId, factObjectId);
					TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
					return errorResponse;
				}
			}
		} catch (JSONException e) {
			TTLog.printStackTrace(-1, e);
			String errorResponse = getErrorResposne("TCL017",
					getMessage("json.notvalid", null), "-1", "-1");
			TTLog.info(29, logStr + ":Response JSON=" + errorResponse);
			return errorResponse;
		}
		// Not reached with a valid operationType, since every path of both operations returns
		// above.
		return null;
	}

	/**
	 * Posts five fixed local image files as a multipart form to the branch file-service URL read
	 * from the bundle, together with a fixed branch_id, DMLflag U and is_file true, and prints the
	 * status and body to standard output. Nothing is returned to the HTTP caller and the incoming
	 * request is not read; a missing file fails at its FileInputStream and is printed as unable to
	 * read file.
	 */
	@RequestMapping(value = "/uploadDocument", method = RequestMethod.POST)
	public void uploadDocumentToFact(HttpServletRequest request)
			throws IOException {
		File logoFile = new File("/home/appuser/Desktop/LogoImages/applelogo.png");
		File receiptFormatFile = new File("/home/appuser/Desktop/LogoImages/bmw.jpeg");
		File invoiceFormatFile = new File("/home/appuser/Desktop/LogoImages/Comlogo.jpeg");
		File receiptLogoFile = new File("/home/appuser/Desktop/LogoImages/fanta.png");
		File stampFile = new File("/home/appuser/Desktop/LogoImages/fresh.jpeg");
		FileInputStream logoFileInputStream = null;
		FileInputStream receiptFormatFileInputStream = null;
		FileInputStream invoiceFormatFileInputStream = null;
		FileInputStream receiptLogoFileInputStream = null;
		FileInputStream stampFileInputStream = null;
		DefaultHttpClient httpclient = null;
		try {

			/* load file */
			logoFileInputStream = new FileInputStream(logoFile);
			receiptFormatFileInputStream = new FileInputStream(
					receiptFormatFile);
			invoiceFormatFileInputStream = new FileInputStream(
					invoiceFormatFile);
			receiptLogoFileInputStream = new FileInputStream(receiptLogoFile);
			stampFileInputStream = new FileInputStream(stampFile);

			/* prepare client */
			HttpPost httppost = null;
			httpclient = new DefaultHttpClient(
					new BasicHttpParams());

			/* setup request */
			httppost = new HttpPost(
					getMessage("fact.ws.fileservice.branch.url", null));

			/* bind file */
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("branch_logo", new InputStreamBody(
					logoFileInputStream, logoFile.getName()));
			entity.addPart("branch_receipt_format", new InputStreamBody(
					receiptFormatFileInputStream, receiptFormatFile.getName()));
			entity.addPart("branch_invoice_format", new InputStreamBody(
					invoiceFormatFileInputStream, invoiceFormatFile.getName()));
			entity.addPart("branch_receipt_logo", new InputStreamBody(
					receiptLogoFileInputStream, receiptLogoFile.getName()));
			entity.addPart("branch_stamp", new InputStreamBody(
					stampFileInputStream, stampFile.getName()));

			StringBody branch_id = new StringBody("9");
			entity.addPart("branch_id", branch_id);

			StringBody DMLflag = new StringBody("U");
			entity.addPart("DMLflag", DMLflag);

			StringBody IsFile = new StringBody("true");
			entity.addPart("is_file", IsFile);

			/* set header */
			httppost.setHeader("method", "post");
			httppost.setEntity(entity);

			/* execute request */
			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			System.out.println("[" + statusCode + "] ");

			/* assign response */
			HttpEntity responseEntity = response.getEntity();
			System.out.println("[" + statusCode + "] 1");

			/* print content */
			String responseString = EntityUtils.toString(responseEntity,
					"UTF-8");
			System.out.println("[" + statusCode + "] " + responseString);
		} catch (ClientProtocolException e) {
			System.err.println("Unable to make connection");
			e.printStackTrace();
		} catch (Exception e) {
			System.err.println("Unable to read file");
			e.printStackTrace();
		} finally {
			// The streams are closed in finally whether or not the post succeeded, and the
			// connection manager is shut down so the client's connections are released.
			closeQuietly(logoFileInputStream);
			closeQuietly(receiptFormatFileInputStream);
			closeQuietly(invoiceFormatFileInputStream);
			closeQuietly(receiptLogoFileInputStream);
			closeQuietly(stampFileInputStream);
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Same upload as uploadDocumentToFact but to the account file-service URL with account_ part
	 * names and account_id; it sends files rather than fetching one.
	 */
	@RequestMapping(value = "/getFile", method = RequestMethod.POST)
	public void getFile(HttpServletRequest request) throws IOException {
		File logoFile = new File("/home/appuser/Desktop/LogoImages/applelogo.png");
		File receiptFormatFile = new File("/home/appuser/Desktop/LogoImages/bmw.jpeg");
		File invoiceFormatFile = new File("/home/appuser/Desktop/LogoImages/Comlogo.jpeg");
		File receiptLogoFile = new File("/home/appuser/Desktop/LogoImages/fanta.png");
		File stampFile = new File("/home/appuser/Desktop/LogoImages/fresh.jpeg");
		FileInputStream logoFileInputStream = null;
		FileInputStream receiptFormatFileInputStream = null;
		FileInputStream invoiceFormatFileInputStream = null;
		FileInputStream receiptLogoFileInputStream = null;
		FileInputStream stampFileInputStream = null;
		DefaultHttpClient httpclient = null;

		try {

			/* load file */
			logoFileInputStream = new FileInputStream(logoFile);
			receiptFormatFileInputStream = new FileInputStream(
					receiptFormatFile);
			invoiceFormatFileInputStream = new FileInputStream(
					invoiceFormatFile);
			receiptLogoFileInputStream = new FileInputStream(receiptLogoFile);
			stampFileInputStream = new FileInputStream(stampFile);

			/* prepare client */
			HttpPost httppost = null;
			httpclient = new DefaultHttpClient(
					new BasicHttpParams());

			/* setup request */
			httppost = new HttpPost(
					getMessage("fact.ws.fileservice.account.url", null));

			/* bind file */
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("account_logo", new InputStreamBody(
					logoFileInputStream, logoFile.getName()));
			entity.addPart("account_receipt_format", new InputStreamBody(
					receiptFormatFileInputStream, receiptFormatFile.getName()));
			entity.addPart("account_invoice_format", new InputStreamBody(
					invoiceFormatFileInputStream, invoiceFormatFile.getName()));
			entity.addPart("account_receipt_logo", new InputStreamBody(
					receiptLogoFileInputStream, receiptLogoFile.getName()));
			entity.addPart("account_stamp", new InputStreamBody(
					stampFileInputStream, stampFile.getName()));
			StringBody account_id = new StringBody("9");
			entity.addPart("account_id", account_id);

			StringBody DMLflag = new StringBody("U");
			entity.addPart("DMLflag", DMLflag);

			StringBody IsFile = new StringBody("true");
			entity.addPart("is_file", IsFile);

			/* set header */
			httppost.setHeader("method", "post");
			httppost.setEntity(entity);

			/* execute request */
			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			System.out.println("[" + statusCode + "] ");

			/* assign response */
			HttpEntity responseEntity = response.getEntity();
			System.out.println("[" + statusCode + "] 1");

			/* print content */
			String responseString = EntityUtils.toString(responseEntity,
					"UTF-8");
			System.out.println("[" + statusCode + "] " + responseString);
		} catch (ClientProtocolException e) {
			System.err.println("Unable to make connection");
			e.printStackTrace();
		} catch (Exception e) {
			System.err.println("Unable to read file");
			e.printStackTrace();
		} finally {
			closeQuietly(logoFileInputStream);
			closeQuietly(receiptFormatFileInputStream);
			closeQuietly(invoiceFormatFileInputStream);
			closeQuietly(receiptLogoFileInputStream);
			closeQuietly(stampFileInputStream);
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Closes one stream, ignoring null and any IOException, so each remaining close in the finally
	 * blocks still runs.
	 */
	private void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ioe) {
			}
		}
	}

	/**
	 * Loads the ApplicationResources bundle for the current locale on each call and returns the
	 * text for key; a missing key throws MissingResourceException. With a non-empty formatValue
	 * the text goes through MessageFormat, so {0} becomes that value, e.g. id 42 in
	 * product.success.msg, and single quotes act as quoting characters; null or empty leaves the
	 * text as stored, including any literal {0}.
	 */
	public String getMessage(String key, String formatValue) {
		ResourceBundle rb = ResourceBundle.getBundle(
				APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
		String msg = rb.getString(key);

		if (formatValue != null && !formatValue.isEmpty()) {
			msg = MessageFormat.format(msg, formatValue);
		}
		return msg;
	}

	/**
	 * Saves a PCC mapping history entry for an approved supplier/PCC mapping.
	 * 
	 * @param pccObj
	 * @param supplierId
	 * @param productId
	 */
	public void updateOrgPccMapHistory(Object pccObj, Integer supplierId,
			Integer productId) {
		// Copies an approved mapping into a new history row and saves it, which the history
		// lookups in UpdateBranch_POS can later reuse instead of a new call. Rows whose approval
		// status is not 1, and objects of any other type, save nothing. PCC type is the
		// product-supplier row's own pccCodeType (its caller sets 2), always 3 for ticket PCCs,
		// and the code type for general PCCs; supplier and product ids come from the row only for
		// product-supplier rows, otherwise from the arguments.
		OrgSupplierPccMapHistory orgSupplierPccMapHistory = null;
		if (pccObj instanceof OrganizationProductSupplierModel) {
			OrganizationProductSupplierModel orgPcModel = (OrganizationProductSupplierModel) pccObj;
			if (orgPcModel.getFactApprovalStatus() != null
					&& orgPcModel.getFactApprovalStatus() == 1) {
				orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();

				orgSupplierPccMapHistory.setFactObjectId(orgPcModel
						.getFactObjectId());
				orgSupplierPccMapHistory.setFactApprovalDate(orgPcModel
						.getFactApprovalDate());
				orgSupplierPccMapHistory.setFactApprovalUserId(orgPcModel
						.getFactApprovalUserId());
				orgSupplierPccMapHistory.setFactApprovalStatus(orgPcModel
						.getFactApprovalStatus());
				orgSupplierPccMapHistory.setFactCommFlg(orgPcModel
						.getFactCommFlg());
				// The mapping row must have its organization model set; the org id recorded here
				// is what the history lookup later compares with the branch id.
				orgSupplierPccMapHistory.setOrgId(orgPcModel
						.getOrganizationModel().getOrganizationId());
				orgSupplierPccMapHistory.setSupplierId(orgPcModel
						.getSupplierId());
				orgSupplierPccMapHistory.setSuppCredId(orgPcModel
						.getCredentialId());
				orgSupplierPccMapHistory.setTransactionId(orgPcModel
						.getTransactionId());
				orgSupplierPccMapHistory
						.setPccType(orgPcModel.getPccCodeType());
				orgSupplierPccMapHistory.setProductId(orgPcModel.getProductId());
				orgSupplierPccMapHistory.setPosObjectId(orgPcModel
						.getPosObjectId());
			}
		} else if (pccObj instanceof OrganizationTicketPccModal) {
			OrganizationTicketPccModal orgPcModel = (OrganizationTicketPccModal) pccObj;
			if (orgPcModel.getFactApprovalStatus() != null
					&& orgPcModel.getFactApprovalStatus() == 1) {
				orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();

				orgSupplierPccMapHistory.setFactObjectId(orgPcModel
						.getFactObjectId());
				orgSupplierPccMapHistory.setFactApprovalDate(orgPcModel
						.getFactApprovalDate());
				orgSupplierPccMapHistory.setFactApprovalUserId(orgPcModel
						.getFactApprovalUserId());
				orgSupplierPccMapHistory.setFactApprovalStatus(orgPcModel
						.getFactApprovalStatus());
				orgSupplierPccMapHistory.setFactCommFlg(orgPcModel
						.getFactCommFlg());
				orgSupplierPccMapHistory.setOrgId(orgPcModel
						.getOrganizationModel().getOrganizationId());
				orgSupplierPccMapHistory.setSupplierId(supplierId);
				orgSupplierPccMapHistory.setSuppCredId(orgPcModel
						.getCredentialId());
				orgSupplierPccMapHistory.setTransactionId(orgPcModel
						.getTransactionId());
				orgSupplierPccMapHistory.setPccType(3);
				orgSupplierPccMapHistory.setProductId(productId);
				orgSupplierPccMapHistory.setPosObjectId(orgPcModel
						.getPosObjectId());
			}
		} else if (pccObj instanceof OrganizationPccModel) {
			OrganizationPccModel orgPcModel = (OrganizationPccModel) pccObj;
			if (orgPcModel.getFactApprovalStatus() != null
					&& orgPcModel.getFactApprovalStatus() == 1) {
				orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();

				orgSupplierPccMapHistory.setFactObjectId(orgPcModel
						.getFactObjectId());
				orgSupplierPccMapHistory.setFactApprovalDate(orgPcModel
						.getFactApprovalDate());
				orgSupplierPccMapHistory.setFactApprovalUserId(orgPcModel
						.getFactApprovalUserId());
				orgSupplierPccMapHistory.setFactApprovalStatus(orgPcModel
						.getFactApprovalStatus());
				orgSupplierPccMapHistory.setFactCommFlg(orgPcModel
						.getFactCommFlg());
				orgSupplierPccMapHistory.setOrgId(orgPcModel
						.getOrganizationModel().getOrganizationId());
				orgSupplierPccMapHistory.setSupplierId(supplierId);
				orgSupplierPccMapHistory.setSuppCredId(orgPcModel
						.getCredentialId());
				orgSupplierPccMapHistory.setTransactionId(orgPcModel
						.getTransactionId());
				orgSupplierPccMapHistory.setPccType(orgPcModel.getPccCodeType());
				orgSupplierPccMapHistory.setProductId(productId);
				orgSupplierPccMapHistory.setPosObjectId(orgPcModel
						.getPosObjectId());
			}
		}

		if (orgSupplierPccMapHistory != null) {
			List<Object> objectList = new ArrayList<Object>();
			objectList.add(orgSupplierPccMapHistory);
			orgService.saveObjects(objectList);
		}
	}
}
