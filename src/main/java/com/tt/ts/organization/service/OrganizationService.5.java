package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.designation.manager.DesignationManager;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationAccountModel;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.AgencyBankAccBean;
import com.tt.ws.rest.facts.modal.AgencyDetailsBean;
import com.tt.ws.rest.facts.modal.BranchAirTkctPccBean;
import com.tt.ws.rest.facts.modal.BranchBean;
import com.tt.ws.rest.facts.modal.BranchContactBean;
import com.tt.ws.rest.facts.modal.BranchDetailsBean;
import com.tt.ws.rest.facts.modal.BranchProductBean;
import com.tt.ws.rest.facts.modal.BranchSearchPccBean;
import com.tt.ws.rest.facts.modal.BranchSupplierBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Spring bean registered under the name "orgService". The managers are field-injected, so an
 * instance created with new has them all null and every call fails.
 */
@Service
@Component(value = "orgService")
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;

	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private ProductManager productManager;

	@Autowired
	private EnumManager enumManager;
	
	@Autowired
	private SupplierManager supplierManager;
	
	@Autowired
	private SupplierCredentialManager supplierCredentialManager;
	
	@Autowired
	private DesignationManager designationManager;

	/**
	 * Collects the details of a branch (type 2) or an agency (type 3) with
	 * their contacts, products, suppliers, PCCs and bank accounts.
	 */
	@SuppressWarnings("unchecked")
	public ResultBean getOrgDetailsByOrgCode(OrganizationModel orgModel){
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			List<Object> queryParams = new ArrayList<Object>();
			List<GroupModal> groupModalList = null;
			String companyName = null;
			String branchName = null;
			String companyCode = null;
			String branchCode = null;
			OrganizationModel organizationModels = null;
			if(orgModel != null && orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1){
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationId(), OrganizationModel.class);
			}else{
				// On a branch lookup without approval status 1, getCountryName carries the parent
				// company code, not a country. The same value is reported as the company code at
				// 152 and 399. Agencies are always looked up by their own organization id.
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationType() == 2 ? orgModel.getCountryName() : orgModel.getOrganizationId(), OrganizationModel.class);
			}
			// The two lists are positional. queryParams is always [organization type, parent group
			// id or the marker "ByAgencyCode", organization id]. paramList gains
			// "gm.parentGroupId" only in the branch case. Reordering either list changes what
			// fetchAllCompany receives.
			queryParams.add(orgModel.getOrganizationType());
			paramList.add("om");
			paramList.add("gm.groupName");
			// The parent group filter applies only to a branch whose approval status is null. Any
			// non-null status, 1 included, falls back to the "ByAgencyCode" marker.
			if(organizationModels != null && orgModel.getOrganizationType() == 2 && orgModel.getApprovalStatus() == null){
				queryParams.add(organizationModels.getGroupId());
				paramList.add("gm.parentGroupId");
			}else{
				queryParams.add("ByAgencyCode");
			}
			queryParams.add(orgModel.getOrganizationId());
			// When the first lookup finds nothing, groupModalList stays null. That null is what
			// later selects BR002 instead of BR005.
			if(organizationModels != null){
				groupModalList = orgManager.fetchAllCompany(paramList, queryParams);
			}
			List<BranchBean> branchList = new ArrayList<BranchBean>();
			OrganizationModel organizationModel = null;
			List<GroupModal> gb = geoLocationManager.fetchGroup();
			// Walks the group tree two levels up from the agency: agency group, then branch group,
			// then company group. Example: agency group 30 with parent 20, and group 20 with
			// parent 10. The branch name and code come from group 20, the company name and code
			// from group 10. A missing link falls back to id 0 and an empty name.
			if(orgModel.getOrganizationType() == 3){
				GroupModal groupModal = CommonUtil.getGroupObjById(gb, organizationModels.getGroupId());
				// getParentGroupId can return null, hence the null checks before each lookup.
				Integer branchGroupId = groupModal != null ? groupModal.getParentGroupId() : 0;
				groupModal = CommonUtil.getGroupObjById(gb, branchGroupId != null ? branchGroupId : 0);
				branchName = groupModal != null ? groupModal.getGroupName() : "";
				groupModal = CommonUtil.getGroupObjById(gb, groupModal != null ? groupModal.getParentGroupId() : 0);
				Integer companyGroupId = groupModal != null ? groupModal.getGroupId() : 0;
				companyName = groupModal != null ? groupModal.getGroupName() : "";
				companyCode = orgManager.getOrganizationIdFromGroupId(companyGroupId != null ? companyGroupId : 0);
				branchCode = orgManager.getOrganizationIdFromGroupId(branchGroupId != null ? branchGroupId : 0);
			}
			// Reference lists are loaded once per call and reused for every row, so per-row
			// lookups cost no extra fetches.
			List<CityBean> cityBeans = geoLocationManager.fetchCity();
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List<StateBean> stateBeans = geoLocationManager.fetchState();
			List<DesignationModel> designationModels =  designationManager.fetchDesignation();
			List<ProductModel> productModal = productManager.getProducts(null);
			List<SupplierModal> sModal = supplierManager.searchSupplier(null);
			List<SupplierCredentialModal> supplierCredentialModals = supplierCredentialManager.fetchSupplierCredential(null);
			// These lists are created once, outside the row loop, and the same instances are
			// handed to every bean. With several rows, each bean's contacts, products, suppliers,
			// PCCs and accounts hold entries from all rows processed so far.
			List<BranchContactBean> branchContactBeans = new ArrayList<BranchContactBean>();
			List<BranchProductBean> branchProductBeans = new ArrayList<BranchProductBean>();
			List<BranchSupplierBean> branchSupplierBeans = new ArrayList<BranchSupplierBean>();
			List<BranchSearchPccBean> branchSearchPccBeans = new ArrayList<BranchSearchPccBean>();
			List<BranchSearchPccBean> branchTicketPccBeans = new ArrayList<BranchSearchPccBean>();
			List<BranchAirTkctPccBean> branchAirTkctPccBeans = new ArrayList<BranchAirTkctPccBean>();
			List<AgencyBankAccBean> agencyAccBeans = new ArrayList<AgencyBankAccBean>();
			List<EnumModel> accountsEnum = enumManager.getEnumList("ACCOUNT_TYPE");
			List<EnumModel> frequenciesEnum = enumManager.getEnumList("FREQUENCY_TYPE");
			if(groupModalList != null && !groupModalList.isEmpty()){
				for (Iterator iterator = groupModalList.iterator(); iterator.hasNext();) {
					// Each row is an Object[], even though the list is declared as GroupModal. The
					// raw Iterator lets this cast compile. Index 0 holds the OrganizationModel and
					// index 1 the group name. Index 2 is read only on the branch path without
					// approval status, where "gm.parentGroupId" was added to the select list.
					Object[] object = (Object[]) iterator.next();
					if(orgModel.getOrganizationType() == 2){
						 BranchDetailsBean branchDtlBean = new BranchDetailsBean();
	                     // If column 0 is null, organizationModel keeps the previous row's value.
	                     // On the first row it is still null.
	                     if (object[0] != null) {
	                     	organizationModel = (OrganizationModel) object[0];
	                     }
	                     branchDtlBean.setBranchCode(organizationModel.getOrganizationId());
	                     branchDtlBean.setPosObjectId(branchDtlBean.getBranchCode());
	                     branchDtlBean.setBranchName(object[1] != null ? object[1].toString() : "");
	                     // With approval status 1, the parent company is resolved through the
	                     // group table from the request's own group id. Otherwise the name comes
	                     // from column 2 and the code from the request.
	                     if(orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1){
	                    	 GroupModal gModal = CommonUtil.getGroupObjById(gb, orgModel.getGroupId());
	                    	 branchDtlBean.setParentCompanyName(CommonUtil.getGroupNameById(gb, gModal.getParentGroupId()));
	                    	 branchDtlBean.setParentCompanyCode(orgManager.getOrganizationIdFromGroupId(gModal.getParentGroupId() != null ? gModal.getParentGroupId() : 0));
	                     }else{
	                    	 branchDtlBean.setParentCompanyName(CommonUtil.getGroupNameById(gb, object[2] != null ? Integer.valueOf(object[2].toString()) : 0));
	                    	 branchDtlBean.setParentCompanyCode(orgModel.getCountryName());
	                     }
	                     CityBean cityBean = new CityBean();
	                     // A null city id becomes 0. The same bean is queried twice; flipping the
	                     // flag from "Yes" to "No" makes the lookup return the value stored as the
	                     // code, then the value stored as the name.
	                     cityBean.setCityId(organizationModel.getCity() != null ? organizationModel.getCity() : 0);
	                     cityBean.setSearchCityCode("Yes");
	                     branchDtlBean.setCityCode(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     cityBean.setSearchCityCode("No");
	                     branchDtlBean.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     StateBean stateBean = new StateBean();
	                     // The state id is passed through unchanged, with no fallback to 0 as city
	                     // and country have.
	                     stateBean.setStateId(organizationModel.getState());
	                     stateBean.setSearchStateCode("Yes");
	                     branchDtlBean.setStateCode(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     stateBean.setSearchStateCode("No");
	                     branchDtlBean.setStateName(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     CountryBean counBean = new CountryBean();
	                     counBean.setCountryId(organizationModel.getCountry() != null ? organizationModel.getCountry() : 0);
	                     counBean.setSearchCountryCode("Yes");
	                     branchDtlBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     counBean.setSearchCountryCode("No");
	                     branchDtlBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     branchDtlBean.setAddress1(organizationModel.getAddress() != null ? organizationModel.getAddress() : "");
	                     branchDtlBean.setAddress2(organizationModel.getAddress2() != null ? organizationModel.getAddress2() : "");
	                     branchDtlBean.setZipCode(organizationModel.getZipcode() != null ? organizationModel.getZipcode() : "");
	                     branchDtlBean.setPhone(organizationModel.getPhone() != null ? organizationModel.getPhone() : "");
	                     branchDtlBean.setFax(organizationModel.getFax() != null ? organizationModel.getFax() : "");
	                     // Only the first financial record is read. No record or a null amount
	                     // gives 0.00.
	                     branchDtlBean.setTargetAmount((organizationModel.getOrganizationFinancialModel() != null && 
	                     		!organizationModel.getOrganizationFinancialModel().isEmpty()) && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount() != null ? 
	                     				(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount().doubleValue() : 0.00d);
	                     branchDtlBean.setCreditLimit((organizationModel.getOrganizationFinancialModel() != null && 
	                     		!organizationModel.getOrganizationFinancialModel().isEmpty()) && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit() != null ?
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit().doubleValue() : 0.00d);
	                     // Only status 1 is "Active"; any other value, or null, is "InActive".
	                     branchDtlBean.setStatus(organizationModel.getStatus() != null ? 
	                     		(organizationModel.getStatus() == 1 ? "Active" : "InActive") : "InActive");
	                     branchDtlBean.setLastModTime(organizationModel.getLastModTime() != null ? 
	                    		 CommonUtil.convertDatetoStringWithTimeStamp(organizationModel.getLastModTime()) : null);
	                     if(organizationModel.getOrganizationContactModel() != null && !organizationModel.getOrganizationContactModel().isEmpty()){
	                     	 List<OrganizationContactModel> organizationContactModels = organizationModel.getOrganizationContactModel();
	                     	 for (OrganizationContactModel contactModel : organizationContactModels) {
		                         			BranchContactBean bContactBean = new BranchContactBean();
		                         			bContactBean.setName(contactModel.getName());
		                         			bContactBean.setEmailId(contactModel.getEmail());
		                         			bContactBean.setPhone(contactModel.getPhone());
		                         			// The designation id is passed as is here. The agency
		                         			// path substitutes 0 for null.
		                         			bContactBean.setDesignation(CommonUtil.getDesignationNameById(designationModels, contactModel.getDesignation()));
		                         			branchContactBeans.add(bContactBean);
		                     }	 
	                     }
	                     branchDtlBean.setCONTACTPERSONS(branchContactBeans);
	                     if(organizationModel.getOrganizationProductModel() != null && !organizationModel.getOrganizationProductModel().isEmpty()){
	                     	List<OrganizationProductModel> organizationproductModels = organizationModel.getOrganizationProductModel();
	                     	for (OrganizationProductModel productModel : organizationproductModels) {
	                     		BranchProductBean proBean = new BranchProductBean();
	                     		proBean.setProductName(CommonUtil.fetchProductNameById(productModal, productModel.getProductId()));
	                     		branchProductBeans.add(proBean);
							}
	                     }
	                     branchDtlBean.setPRODUCTS(branchProductBeans);
	                     if(organizationModel.getOrganizationProductSupplierModel() != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
	                     	List<OrganizationProductSupplierModel> orgProSuppModels = organizationModel.getOrganizationProductSupplierModel();
	                     	for (OrganizationProductSupplierModel proSuppModel : orgProSuppModels) {
	                     		BranchSupplierBean proSuppBean = new BranchSupplierBean();
	                     		proSuppBean.setProductName(CommonUtil.fetchProductNameById(productModal, proSuppModel.getProductId()));
	                     		proSuppBean.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, proSuppModel.getSupplierId()));
	                     		branchSupplierBeans.add(proSuppBean);
							}
	                     }
	                     branchDtlBean.setSUPPLIERS(branchSupplierBeans);
	                     if(organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()){
	                     	List<OrganizationPccModel> orgPCCModels = organizationModel.getOrganizationPccModel();
	                     	for (OrganizationPccModel pCCModel : orgPCCModels) {
	                     		// PCC code type 0 goes to the search list and type 1 to the
	                     		// ticketing list. Any other value, or null, is dropped.
	                     		if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 0){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchSearchPccBeans.add(pCCBean);
	                     		}
	                     		else if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 1){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchTicketPccBeans.add(pCCBean);
	                     		}
							}
	                     }
	                     branchDtlBean.setSEARCHPCC(branchSearchPccBeans);
	                     branchDtlBean.setTICKETINGPCC(branchTicketPccBeans);
	                     // Airline-wise ticketing PCCs are read only when at least one ticketing
	                     // PCC exists. Otherwise setAIRLINESWISETICKETINGPCC is never called and
	                     // the field keeps the bean's default.
	                     if(branchTicketPccBeans != null && !branchTicketPccBeans.isEmpty()){
	                     	if(organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()){
	                     		List<OrganizationTicketPccModal> orgTcktPccModels = organizationModel.getOrganizationTicketPccModal();
	                     		for (OrganizationTicketPccModal tcktModel : orgTcktPccModels) {
									BranchAirTkctPccBean brAirTcktBean = new BranchAirTkctPccBean();
									brAirTcktBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, tcktModel.getCredentialId()));
									branchAirTkctPccBeans.add(brAirTcktBean);
								}
		                     }
		                     branchDtlBean.setAIRLINESWISETICKETINGPCC(branchAirTkctPccBeans);
	                     }
	                     branchList.add(branchDtlBean);
					}else if(orgModel.getOrganizationType() == 3){
						AgencyDetailsBean agencyDtlBean = new AgencyDetailsBean();
	                     if (object[0] != null) {
	                     	organizationModel = (OrganizationModel) object[0];
	                     }
	                     agencyDtlBean.setAgencyCode(organizationModel.getOrganizationId());
	                     agencyDtlBean.setPosObjectId(agencyDtlBean.getAgencyCode());
	                     agencyDtlBean.setAgencyName(object[1] != null ? object[1].toString() : "");
	                     agencyDtlBean.setBranchCode(branchCode);
	                     agencyDtlBean.setBranchName(branchName);
	                     agencyDtlBean.setParentCompanyCode(companyCode);
	                     agencyDtlBean.setParentCompanyName(companyName);
	                     CityBean cityBean = new CityBean();
	                     cityBean.setCityId(organizationModel.getCity() != null ? organizationModel.getCity() : 0);
	                     cityBean.setSearchCityCode("Yes");
	                     agencyDtlBean.setCityCode(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     cityBean.setSearchCityCode("No");
	                     agencyDtlBean.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     StateBean stateBean = new StateBean();
	                     stateBean.setStateId(organizationModel.getState());
	                     stateBean.setSearchStateCode("Yes");
	                     agencyDtlBean.setStateCode(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     stateBean.setSearchStateCode("No");
	                     agencyDtlBean.setStateName(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     CountryBean counBean = new CountryBean();
	                     counBean.setCountryId(organizationModel.getCountry() != null ? organizationModel.getCountry() : 0);
	                     counBean.setSearchCountryCode("Yes");
	                     agencyDtlBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     counBean.setSearchCountryCode("No");
	                     agencyDtlBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     agencyDtlBean.setAddress1(organizationModel.getAddress() != null ? organizationModel.getAddress() : "");
	                     agencyDtlBean.setAddress2(organizationModel.getAddress2() != null ? organizationModel.getAddress2() : "");
	                     agencyDtlBean.setZipCode(organizationModel.getZipcode() != null ? organizationModel.getZipcode() : "");
	                     agencyDtlBean.setPhone(organizationModel.getPhone() != null ? organizationModel.getPhone() : "");
	                     agencyDtlBean.setFax(organizationModel.getFax() != null ? organizationModel.getFax() : "");
	                     // A null IATA flag is reported as "NA", separate from "No".
	                     agencyDtlBean.setIsIataAgency(organizationModel.getIsIataAgency() != null ? 
	                     		(organizationModel.getIsIataAgency() ? "Yes" : "No") : "NA");
	                     // Every financial field below is set only when a first financial record
	                     // exists; otherwise they keep the bean's defaults. Inside this block the
	                     // repeated null checks on the list always pass.
	                     if(organizationModel.getOrganizationFinancialModel() != null && !organizationModel.getOrganizationFinancialModel().isEmpty()){
	                     	agencyDtlBean.setIataNo(organizationModel.getOrganizationFinancialModel() != null ? (organizationModel.getOrganizationFinancialModel().get(0)).getIataNo() :"NA");
	                     	agencyDtlBean.setInvoiceFrequency(CommonUtil.getEnumValue(frequenciesEnum, organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getInvoiceGenFrequency() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getInvoiceGenFrequency() : 0));
	                     	// Only the value 1 means "Yes". Other values are "No" and null is
	                     	// "NA".
	                     	agencyDtlBean.setIsImportPnr(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getIsImportPnr() != null ? 
	                     					(((organizationModel.getOrganizationFinancialModel().get(0)).getIsImportPnr() == 1) ? "Yes" : "No") : "NA");
	                     	// The start and end dates are converted from the "yyyy/MM/dd" pattern
	                     	// to "MM/dd/yyyy". A null date is passed as null to
	                     	// changeDateFormatString.
	                     	agencyDtlBean.setContractStartDate(CommonUtil.changeDateFormatString(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getContractStartDate() != null ? 
	                     					String.valueOf((organizationModel.getOrganizationFinancialModel().get(0)).getContractStartDate()) : null, "yyyy/MM/dd", "MM/dd/yyyy"));
	                     	agencyDtlBean.setContractExpiryDate(CommonUtil.changeDateFormatString(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getContractEndDate() != null ? 
	                     					String.valueOf((organizationModel.getOrganizationFinancialModel().get(0)).getContractEndDate()) : null, "yyyy/MM/dd", "MM/dd/yyyy"));
	                     	agencyDtlBean.setTargetAmount(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount().doubleValue() : 0.0d);
	                     	agencyDtlBean.setCreditLimit(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit().doubleValue() : 0.0d);
	                     }
	                     agencyDtlBean.setStatus(organizationModel.getStatus() != null ? 
	                     		(organizationModel.getStatus() == 1 ? "Active" : "InActive") : "InActive");
	                     agencyDtlBean.setLastModTime(organizationModel.getLastModTime() != null ? 
	                     		CommonUtil.convertDatetoStringWithTimeStamp(organizationModel.getLastModTime()) : null);
	                     if(organizationModel.getOrganizationAccountModel() != null && !organizationModel.getOrganizationAccountModel().isEmpty()){
	                     	List<OrganizationAccountModel> orgAccModels = organizationModel.getOrganizationAccountModel();
	                     	for (OrganizationAccountModel orgAccModel : orgAccModels) {
	                     		AgencyBankAccBean agencyAccBean = new AgencyBankAccBean();
	                     		agencyAccBean.setAccountNo((orgAccModel.getAccNo() != null ? orgAccModel.getAccNo() : ""));
	                     		// A null account type is looked up as 0 in the ACCOUNT_TYPE enum
	                     		// list.
	                     		agencyAccBean.setAccountType(CommonUtil.getEnumValue(accountsEnum, orgAccModel.getAccType() != null ? orgAccModel.getAccType() : 0));
	                     		agencyAccBean.setBankName((orgAccModel.getAccEntityName() != null ? orgAccModel.getAccEntityName() : ""));
	                     		agencyAccBeans.add(agencyAccBean);
							}
	                     }
	                     agencyDtlBean.setBANKACCOUNTS(agencyAccBeans);
	                     if(organizationModel.getOrganizationContactModel() != null && !organizationModel.getOrganizationContactModel().isEmpty()){
	                     	List<OrganizationContactModel> organizationContactModels = organizationModel.getOrganizationContactModel();
	                     	for (OrganizationContactModel contactModel : organizationContactModels) {
			                          BranchContactBean bContactBean = new BranchContactBean();
			                          bContactBean.setName(contactModel.getName());
			                          bContactBean.setEmailId(contactModel.getEmail());
			                          bContactBean.setPhone(contactModel.getPhone());
			                          bContactBean.setDesignation(CommonUtil.getDesignationNameById(designationModels, contactModel.getDesignation() != null ? contactModel.getDesignation() : 0));
			                          branchContactBeans.add(bContactBean);
			                      }
	                     }
	                     agencyDtlBean.setCONTACTPERSONS(branchContactBeans);
	                     if(organizationModel.getOrganizationProductModel() != null && !organizationModel.getOrganizationProductModel().isEmpty()){
	                     	List<OrganizationProductModel> organizationproductModels = organizationModel.getOrganizationProductModel();
	                     	for (OrganizationProductModel productModel : organizationproductModels) {
	                     		BranchProductBean proBean = new BranchProductBean();
	                     		proBean.setProductName(CommonUtil.fetchProductNameById(productModal, productModel.getProductId()));
	                     		branchProductBeans.add(proBean);
							}
	                     }
	                     agencyDtlBean.setPRODUCTS(branchProductBeans);
	                     if(organizationModel.getOrganizationProductSupplierModel() != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
	                     	List<OrganizationProductSupplierModel> orgProSuppModels = organizationModel.getOrganizationProductSupplierModel();
	                     	for (OrganizationProductSupplierModel proSuppModel : orgProSuppModels) {
			                      BranchSupplierBean proSuppBean = new BranchSupplierBean();
			                      proSuppBean.setProductName(CommonUtil.fetchProductNameById(productModal, proSuppModel.getProductId()));
			                      proSuppBean.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, proSuppModel.getSupplierId()));
			                      branchSupplierBeans.add(proSuppBean);
							}
	                     }
	                     agencyDtlBean.setSUPPLIERS(branchSupplierBeans);
	                     if(organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()){
	                     	List<OrganizationPccModel> orgPCCModels = organizationModel.getOrganizationPccModel();
	                     	for (OrganizationPccModel pCCModel : orgPCCModels) {
	                     		if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 0){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchSearchPccBeans.add(pCCBean);
	                     		}
	                     		else if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 1){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchTicketPccBeans.add(pCCBean);
	                     		}
							}
	                     }
	                     agencyDtlBean.setSEARCHPCC(branchSearchPccBeans);
	                     agencyDtlBean.setTICKETINGPCC(branchTicketPccBeans);
	                     if(branchTicketPccBeans != null && !branchTicketPccBeans.isEmpty()){
	                     	if(organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()){
	                     		List<OrganizationTicketPccModal> orgTcktPccModels = organizationModel.getOrganizationTicketPccModal();
	                     		for (OrganizationTicketPccModal tcktModel : orgTcktPccModels) {
									BranchAirTkctPccBean brAirTcktBean = new BranchAirTkctPccBean();
									brAirTcktBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, tcktModel.getCredentialId()));
									branchAirTkctPccBeans.add(brAirTcktBean);
								}
		                     }
		                     agencyDtlBean.setAIRLINESWISETICKETINGPCC(branchAirTkctPccBeans);
	                     }
	                     branchList.add(agencyDtlBean);
					}
				}
			}
			// A lookup that finds nothing is not an error: iserror stays false and the outcome is
			// carried by the code. Types other than 2 and 3 get no code, no message and no result
			// list.
			resultBean.setIserror(false);
			if(orgModel.getOrganizationType() == 2){
				// BR004 means rows were found. BR002 means the first lookup returned nothing,
				// reported as an unknown company code. BR005 means that lookup succeeded but no
				// branch rows came back.
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "BR004" : 
					organizationModels == null ? "BR002" : "BR005");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? 
						"BRANCH CODE " + orgModel.getOrganizationId() + " DETAILS" : organizationModels == null ? 
								"COMPANY CODE " + orgModel.getCountryName() + " DOES NOT EXIST" : "BRANCH CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST");
						resultBean.setResultList(branchList);
			}else if(orgModel.getOrganizationType() == 3){
				// AG004 means rows were found, and AG005 means none. Unlike branches, no separate
				// code tells an absent first lookup apart.
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "AG004" : "AG005");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? "AGENCY " + orgModel.getOrganizationId() + " DETAILS" : "AGENCY CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST");
				resultBean.setResultList(branchList);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setErrorCode(orgModel.getOrganizationType() == 2 ? "BR099" : "AG099");
			resultBean.setErrorMessage("FAIL- COMMUNICATION ISSUE");
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}
	
}
