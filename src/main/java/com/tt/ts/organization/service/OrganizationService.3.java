package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationAccountModel;
import com.tt.ts.organization.model.OrganizationAgencyModal;
import com.tt.ts.organization.model.OrganizationAirlineCodeModal;
import com.tt.ts.organization.model.OrganizationAirlineSetting;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPaymentModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Builds organization and branch views by resolving stored ids to display names. Results and
 * failures come back in a ResultBean instead of as exceptions.
 */
@Service
@Component("orgService")
public class OrganizationService {
	
	@Autowired
	private OrganizationManager orgManager;
	
	@Autowired
	private CurrencyManager currencyManager;



	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private ProductManager productManager;

	@Autowired
	private EnumManager enumManager;

	@Autowired
	private AirportManager airportManager;

	@Autowired
	private SupplierManager supplierManager;

	@Autowired
	private SupplierCredentialManager supplierCredentialManager;

	@Autowired
	private AirlineService airlineService;

	/**
	 * Returns the groups as JSON, or null if the fetch or the serialization throws. The ResultBean
	 * filled here is not returned.
	 */
	public String fetchAllCompany(int orgType, String orgCode, boolean isForPos) {
		ObjectMapper objMapper = new ObjectMapper();
		String countryJson = null;
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			List<Object> queryParam = new ArrayList<Object>();
			if(!isForPos){
				// For POS the first selected column is the organization id instead of the group
				// id. The group name is always second.
				paramList.add("gm.groupId");
			}else{
				paramList.add("om.organizationId");
			}
			paramList.add("gm.groupName");
			queryParam.add(orgType);
			queryParam.add(orgCode);
			queryParam.add("searchOperatingCountry");
			 List<GroupModal> groupModal = orgManager.fetchAllCompany(paramList, queryParam);
				countryJson = objMapper.writeValueAsString(groupModal);
				resultBean.setIserror(false);
				resultBean.setResultList(groupModal);
		} catch (Exception e) {
			// Every failure in this class is reported as the same TSORGN1000 code. The message
			// comes from ApplicationResources in the request locale, and a missing key would throw
			// out of this catch.
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return countryJson;
	}
	
	
	public ResultBean getCompanyCountry(int id) {
		ResultBean resultBean = new ResultBean();
		try {
			List<CountryBean> countryBean = orgManager.getCompanyCountry(id);
			ObjectMapper objMapper = new ObjectMapper();
			String countryJson = objMapper.writeValueAsString(countryBean);
			resultBean.setIserror(false);
			resultBean.setResultString(countryJson);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}
	
	public ResultBean searchCompany(GroupModal groupModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<OrganizationModel> organizationModal = orgManager.searchCompany(groupModal);
			if(organizationModal !=null && !organizationModal.isEmpty()){
				List<CurrencyBean> currencyBeans = null;
				// Organization type 1 shows a currency name and other types show a city name.
				// Currencies are loaded once before the loop.
				if(groupModal.getOrgModal().getOrganizationType()!=null && groupModal.getOrgModal().getOrganizationType()==1)
					currencyBeans = currencyManager.fetchCurrency();
				List<EnumModel> statusName = enumManager.getEnumList("STATUS");
				for(OrganizationModel om : organizationModal){
					// Null ids are looked up as 0 rather than skipped.
					if(groupModal.getOrgModal().getOrganizationType()!=null && groupModal.getOrgModal().getOrganizationType()==1)
						om.setCurrencyName(CommonUtil.fetchCurrencyNameById(currencyBeans,(om.getCurrencyId()!=null ? om.getCurrencyId():0)));
					else
						om.setCityName(geoLocationManager.getCityNameById((om.getCity()!=null ? om.getCity():0)));
					
					om.setCountryName(geoLocationManager.getCountryNameById((om.getCountry()!=null ? om.getCountry():0)));
					om.setStatusName(CommonUtil.getEnumValue(statusName,(om.getStatus()!=null ? om.getStatus():0)));
					om.setGroupName(geoLocationManager.getGroupNameByGroupId((om.getGroupId()!=null ? om.getGroupId():0)));
				}
			} resultBean.setIserror(false);
			resultBean.setResultList(organizationModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}


	public ResultBean fetchCountryById(GroupModal groupModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<CurrencyBean> currencyBeans = currencyManager.fetchCurrency();
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List objectModal = orgManager.fetchCountryById(groupModal.getGroupId());
			if(objectModal !=null){
				 // Only the first row is read. Its columns are group name, currency id, country
				 // id, organization id, approval remarks and approval user id. An empty list
				 // throws here and is reported as TSORGN1000.
				 Object[] obj= (Object[]) objectModal.get(0);
				 if(obj[0] !=null){
					 groupModal.setGroupName(obj[0].toString());
				 }
				
				if(obj[1] !=null){
					
					groupModal.getOrgModal().setCurrencyId(Integer.parseInt(obj[1].toString()));
					groupModal.getOrgModal().setCurrencyName(CommonUtil.fetchCurrencyNameById(currencyBeans,Integer.parseInt(obj[1].toString())));
				}
				if(obj[2] !=null){
					
					groupModal.getOrgModal().setCountry(Integer.parseInt(obj[2].toString()));
					CountryBean counBean = new CountryBean();
					counBean.setCountryId(Integer.parseInt(obj[2].toString()));
					counBean.setSearchCountryCode("No");
					groupModal.getOrgModal().setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
				}
				if(obj[3] !=null){
					groupModal.getOrgModal().setOrganizationId(obj[3].toString());
				}
				groupModal.getOrgModal().setApprovalRemarks((obj[4] !=null ? obj[4].toString():""));
				// A missing approval user becomes 0 and missing remarks become an empty string.
				// Other null columns leave the model's existing values.
				groupModal.getOrgModal().setApprovalUserId(Integer.parseInt((obj[5] !=null ? obj[5].toString():"0")));
			} resultBean.setIserror(false);
			 resultBean.setResultObject(groupModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}
	
	public String fetchCountryById(String groupId) {
		List objectModal=null;
		String branchName = "";
		try{
		// "0" means no group, so the lookup is skipped and an empty name is returned. A
		// non-numeric id is only printed and also yields "".
		if(!"0".equals(groupId)) 
		objectModal = orgManager.fetchCountryById(Integer.parseInt(groupId));
		}catch(Exception e){
			e.printStackTrace();
		}
		if(objectModal !=null){
		 Object[] obj= (Object[]) objectModal.get(0);
		 if(obj[0] !=null){	
			 branchName= obj[0].toString();
			}
		}   
			return branchName;	
	}
	
	/**
	 * Returns the first name of the first user found for the group, or "" when groupId is "0", the
	 * lookup fails or returns null.
	 */
	public String fetchAgentName(String groupId) {
		List<User> objectModal=null;
		String agentName = "";
		try{
		if(!"0".equals(groupId)) 
		objectModal = geoLocationManager.fetchUser(groupId);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(objectModal !=null){
			User obj=  objectModal.get(0);
		 if(obj!=null){	
			 agentName= obj.getFirstName();
			}
		}   
			return agentName;	
	}

	/**
	 * Returns the organization id for the group as the result string.
	 */
	public ResultBean getOrganizationIdFromGroupId(Integer groupId) {
		ResultBean resultBean = new ResultBean();
		try {
				String orgId = orgManager.getOrganizationIdFromGroupId(groupId);
					resultBean.setIserror(false);
					resultBean.setResultString(orgId);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}
	
	
	/**
	 * Loads the organization behind the given group id and fills in display names for its child
	 * lists, merging inherited data from the parent for type 3.
	 */
	public ResultBean fetchBranchById(OrganizationModel organizationModel) {
		ResultBean resultBean = new ResultBean();
		try {
			String orgId = orgManager.getOrganizationIdFromGroupId(organizationModel.getGroupId());
			GroupModal groupModalNew = (GroupModal) geoLocationManager.fetchObjectById(organizationModel.getGroupId(), GroupModal.class);
			OrganizationModel organizationModels = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			// Type 3 branches inherit the products of the organization of their parent group,
			// looked up through the group's parent id.
			if(organizationModels.getOrganizationType()==3){
		    List<OrganizationProductModel> productModelsList=new ArrayList<>();
			productModelsList.addAll(organizationModels.getOrganizationProductModel());
			String agencyParentId = orgManager.getOrganizationIdFromGroupId(groupModalNew.getParentGroupId());
			OrganizationModel agencyParentModel=orgManager.fetchBranchById(agencyParentId, OrganizationModel.class);
			
			List<Integer> agencyProductList=new ArrayList<>();
			// Product ids the branch already has. A parent product is added only if its id is
			// missing here, so branch entries win. Example: branch has 1,2 and parent has 2,3,
			// giving 1,2,3 with product 2 taken from the branch.
			for(OrganizationProductModel prodModel: organizationModels.getOrganizationProductModel()){
				agencyProductList .add(prodModel.getProductId());
			}
			for(OrganizationProductModel productModel: agencyParentModel.getOrganizationProductModel()){
					if(!agencyProductList.contains(productModel.getProductId())){
						productModelsList.add(productModel);
					}
			}
				organizationModels.setOrganizationProductModel(productModelsList);
			}
			if(organizationModels!=null){
				if(groupModalNew!=null){
					organizationModels.setGroupModal(groupModalNew);
				}
				
				// Loaded once and reused for the ticket PCC, agency and airline code lookups
				// below.
				List<AirlineModel> aModal = (List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList();
				// Brand "0" and "1" map to fixed display names. Any other value leaves the brand
				// name unset.
				if(organizationModels.getBrand() != null && "0".equalsIgnoreCase(organizationModels.getBrand())) {
					organizationModels.setBrandName("Northwind Journeys");
				}else if(organizationModels.getBrand() != null && "1".equalsIgnoreCase(organizationModels.getBrand())) {
					organizationModels.setBrandName("Bluepeak Holidays");
				}
				
				organizationModels.setCountryName(geoLocationManager.getCountryNameById(organizationModels.getCountry()));
				organizationModels.setStateName(geoLocationManager.getStateNameById(organizationModels.getState()));
				organizationModels.setCityName(geoLocationManager.getCityNameById(organizationModels.getCity()));
				List<OrganizationAirlineSetting> airlineSettings = organizationModels.getOrganizationAirlineSetting();
				if(airlineSettings!=null && !airlineSettings.isEmpty()){
					organizationModels.setOrganizationAirlineSetting(airlineSettings);
				}
				
				List<OrganizationFinancialModel> financialModels = organizationModels.getOrganizationFinancialModel();
				
				if(financialModels!=null && !financialModels.isEmpty()){
					organizationModels.setOrganizationFinancialModel(financialModels);
				}
				
				List<OrganizationContactModel> contactModels = organizationModels.getOrganizationContactModel();
				if(contactModels!=null && !contactModels.isEmpty()){
					organizationModels.setOrganizationContactModel(contactModels);
				}

                //Get the product type product names and set content in product model product name
				List<OrganizationProductModel> productModels = organizationModels.getOrganizationProductModel();
				// Loaded even when the branch has no products, because the supplier lookup below
				// reuses it.
				List<ProductModel> productModal = productManager.getProducts(null);
				if(productModels!=null && !productModels.isEmpty()){
					for(OrganizationProductModel pm : productModels) {
						if(pm.getProductId()!=null)
							pm.setProductName(CommonUtil.fetchProductNameById(productModal, pm.getProductId()));
					}
					organizationModels.setOrganizationProductModel(productModels);
				}
				// importPnr is defaulted to 0 so callers never see null.
				organizationModels.setImportPnr(organizationModels.getImportPnr() == null ? 0: organizationModels.getImportPnr());

				List<OrganizationPccModel> ppList = organizationModels.getOrganizationPccModel();
				List<SupplierCredentialModal> supplierCredentialModals=supplierCredentialManager.fetchSupplierCredential(null);
				List<EnumModel> enumModels=enumManager.getEnumList("PCC_CODE_TYPE");
				if(ppList!=null && !ppList.isEmpty()){
					for(OrganizationPccModel pp : ppList) {
						if(pp.getPccCodeType()!=null) {
							pp.setPccCodeTypeName(CommonUtil.getEnumValue(enumModels,pp.getPccCodeType()));
							// Names are filled only for entries with a PCC code type. Entries
							// without one keep their raw ids.
							pp.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,pp.getCredentialId()));
						}
					}
				}else{
					if(organizationModels.getOrganizationType()!=null && organizationModels.getOrganizationType()==3){
                         // Uses the group model attached above. It is reached only for type 3
                         // branches that have no PCC entries of their own.
                         Integer parentGroupId = organizationModels.getGroupModal().getParentGroupId();
						List<OrganizationPccModel> orgPccList = null;
						// orgId is reassigned here to the parent's organization id, so it no
						// longer refers to this branch after this point.
						orgId = orgManager.getOrganizationIdFromGroupId(parentGroupId);
						OrganizationModel organizationModelsForPcc = orgManager.fetchBranchById(orgId, OrganizationModel.class);
						if(organizationModelsForPcc!=null && organizationModelsForPcc.getOrganizationPccModel()!=null && !organizationModelsForPcc.getOrganizationPccModel().isEmpty()) {
							ppList = organizationModelsForPcc.getOrganizationPccModel();
							// The parent's PCC list is inherited only when this branch has none of
							// its own. Each type-0 match starts a fresh list, so the branch ends
							// up with only the last type-0 entry of the parent.
							for(OrganizationPccModel pp : ppList) {
								if(pp.getPccCodeType()!=null && pp.getPccCodeType()==0) {
									OrganizationPccModel orgPcc =  new OrganizationPccModel();
									orgPccList = new ArrayList<OrganizationPccModel>();
									pp.setPccCodeTypeName(CommonUtil.getEnumValue(enumModels,pp.getPccCodeType()));
									pp.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,pp.getCredentialId()));
									// orgPcc is the parent's entry itself, not a copy. Clearing
									// description and manager and repointing its organization
									// model change the parent's loaded object.
									orgPcc = pp;
									orgPcc.setDescription(null);
									orgPcc.setManagerName(null);
									orgPcc.setOrganizationModel(organizationModels);
									orgPccList.add(orgPcc);
									organizationModels.setOrganizationPccModel(orgPccList);
								}
							}
						}

					}
				}


				List<OrganizationTicketPccModal> ticketPccModals = organizationModels.getOrganizationTicketPccModal();
				if(ticketPccModals!=null && !ticketPccModals.isEmpty()){
					List<AirportModal> airportModals = airportManager.searchAirport(null,null);
					for(OrganizationTicketPccModal pm : ticketPccModals) {
						if(pm.getAirlineCode()!=null)
							pm.setAirlineCodeName(CommonUtil.fetchAirlineCodeById(aModal, pm.getAirlineCode()));
						if(pm.getOrigin()!=null){
							pm.setOriginName(CommonUtil.fetchAirportName(airportModals,pm.getOrigin()));
						}
                        if(pm.getDestination()!=null){
							pm.setDestinationName(CommonUtil.fetchAirportName(airportModals,pm.getDestination()));
						}
						// A null credential id is looked up as 0.
						pm.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,(pm.getCredentialId()!=null ? pm.getCredentialId():0)));

					}
					organizationModels.setOrganizationProductModel(productModels);
				}

				//Get the product supplier names and set content in product name and
                // supplier name using the both id's  here
				List<OrganizationProductSupplierModel> smoList = organizationModels.getOrganizationProductSupplierModel();
				if(smoList!=null && !smoList.isEmpty()){
					List<SupplierModal> sModal = supplierManager.searchSupplier(new SupplierModal());
					List<SupplierProductModal> supplierProductModals = supplierCredentialManager.getProductsListBySupplierId(0);
					for(OrganizationProductSupplierModel pm : smoList) {
						if(pm.getProductId()!=null)
							pm.setProductName(CommonUtil.fetchProductNameById(productModal, pm.getProductId()));
						if(pm.getSupplierId()!=null)
							pm.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, pm.getSupplierId()));
						if (pm.getProductId() != null && pm.getSupplierId()!=null){
							// The product type is stored as the string form of the
							// supplier-product lookup for this product and supplier pair.
							pm.setProductType(String.valueOf(CommonUtil.fetchSupplierProductModal(supplierProductModals, pm.getProductId(),pm.getSupplierId())));
						}
					}
					organizationModels.setOrganizationProductModel(productModels);
				}

                //Get the organization document model and set into the data structure here
                List<OrganizationDocumentModel> docModelList = organizationModels.getOrgDocModel();
                List<OrganizationDocumentModel> docModelListNew = new ArrayList<OrganizationDocumentModel>();
                if(docModelList!=null && !docModelList.isEmpty()){
                    docModelListNew.addAll(docModelList);
                }
                // Pads the document list to exactly 100 entries with empty models. Example: 3
                // stored documents get 97 blanks. A list already at 100 or more is left unchanged.
                for (int k = docModelListNew.size(); k < 100; k++){
                    docModelListNew.add(new OrganizationDocumentModel());
                }
                organizationModels.setOrgDocModel(docModelListNew);

                //Get the airline code modal from organization model here
                List<OrganizationAirlineCodeModal> airlineCodeModals = organizationModels.getOrganizationAirlineCodeModal();
				List<OrganizationAgencyModal> orgAgencyModals = organizationModels.getOrganizationAgencyModal();
				if(orgAgencyModals!=null && !orgAgencyModals.isEmpty()){
					List<GroupModal> groupModals = geoLocationManager.fetchGroup();
					for(OrganizationAgencyModal ag : orgAgencyModals) {
						ag.setAgencyName(CommonUtil.getGroupNameById(groupModals,ag.getAgencyId()));
						// A null or empty airline code is looked up as 0. A non-numeric code
						// throws NumberFormatException, and the whole fetch is reported as an
						// error.
						ag.setAirlineCodeVal(CommonUtil.fetchAirlineCodeById(aModal,Integer.valueOf((ag.getAirlineCode()!=null && !ag.getAirlineCode().isEmpty())?ag.getAirlineCode():"0")));
					}
					organizationModels.setOrganizationAgencyModal(orgAgencyModals);
				}

				if(airlineCodeModals!=null && !airlineCodeModals.isEmpty()){
					for(OrganizationAirlineCodeModal ag : airlineCodeModals) {
						ag.setAirlineCodeName(CommonUtil.fetchAirlineCodeById(aModal, ag.getAirlineCode()));
					}
					organizationModels.setOrganizationAirlineCodeModal(airlineCodeModals);
				}
				List<OrganizationAccountModel> accountModels=organizationModels.getOrganizationAccountModel();
				if(accountModels!=null && !accountModels.isEmpty()){
					List<EnumModel> enumModelsAcc = enumManager.getEnumList("ACCOUNT_TYPE");
					for(OrganizationAccountModel ag : accountModels) {
						// Account and payment type names come from the ACCOUNT_TYPE and
						// AGENCY_PAYMENT_OPTION enum lists, loaded only when there are entries.
						ag.setAccountTypeName(CommonUtil.getEnumValue(enumModelsAcc, ag.getAccType()));
					}
					organizationModels.setOrganizationAccountModel(accountModels);
				}

				List<OrganizationPaymentModel> paymenModal= organizationModels.getOrganizationPaymentModel();
				if(paymenModal !=null && !paymenModal.isEmpty()){
					List<EnumModel> enumModelsAgPyopn = enumManager.getEnumList("AGENCY_PAYMENT_OPTION");
					for(OrganizationPaymentModel ag : paymenModal) {
						ag.setPaymentoptionName(CommonUtil.getEnumValue(enumModelsAgPyopn, ag.getPaymentoption()));
					}
					organizationModels.setOrganizationPaymentModel(paymenModal);
				}

				organizationModels.setImportPnr(organizationModels.getImportPnr() == null ? 0: organizationModels.getImportPnr());
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(organizationModels);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}



}
