/*
 * Manages supplier credentials and the definitions of their credential fields. Before saving or
 * updating through SupplierCredentialManager, it stamps, filters and numbers the child rows. For
 * reads, it joins credentials with organization mappings (search PCCs, ticket PCCs and
 * product-supplier links) to decide which credentials a screen lists and how each one is flagged.
 * The save and update methods take the acting user from the injected HttpSession, so they need a
 * LOGGEDIN_USER attribute to be present. Read paths filter by status and operating country, split
 * credentials into mapped and open sets with the package-level helpers near the end, and serialize
 * the final list to a JSON string with a Jackson ObjectMapper. Most public methods return a
 * ResultBean whose iserror flag, error code and localized message stand in for thrown exceptions.
 */
package com.tt.ts.suppliercredential.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.travisca.manager.TaviscaHotelManager;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.hotel.model.HotelModel;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialAirlineModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialCountryModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialFieldModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialValueModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Spring service bean that holds no mutable fields of its own besides the injected collaborators.
 * Several fetch methods reuse the SupplierCredentialModal passed in as a query filter and change
 * its credential id and status, so callers see those changes afterwards.
 */
@Service
public class SupplierCredentialService {

	@Autowired
	private SupplierCredentialManager supplierCredentialManager;

	@Autowired
	private GeoLocationManager geoLocationManager;
	
	@Autowired
	private SupplierManager supplierManager;
	
	@Autowired
	private ProductManager productManager;
	
	@Autowired
	private AirlineManager airlineManager;
	
	@Autowired
	private AirlineService airlineService;
	
	@Autowired
	private OrganizationManager orgManager;
	
	/**
	 * Supplies the hotel supplier list read by both search methods. Each row is an Object[] with
	 * the display name at index 0 and the code at index 1.
	 */
	@Autowired
	TaviscaHotelManager hotelTaviscaManager;

	/**
	 * Source of the LOGGEDIN_USER attribute read by the save and update methods. If the attribute
	 * is missing, the getUserId call throws and the method returns its error bean instead of
	 * saving.
	 */
	@Autowired
	private HttpSession session;
	
	/**
	 * Base name of the resource bundle that turns each error code into the message placed on the
	 * ResultBean. It is resolved for the locale held by LocaleContextHolder.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * Prepares a new credential and persists it. Audit fields come from the session user, isGlobal
	 * defaults to 0 and status is forced to 0. Each child list is rebuilt keeping only usable
	 * rows, renumbered from 1 and pointed back at the parent. The new id from the manager is
	 * returned in resultInteger; any exception yields iserror with code TSSUP1003.
	 */
	public ResultBean saveSupplierCredential(SupplierCredentialModal supplierCredentialModal) {
		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean userSessionBean =  (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			supplierCredentialModal.setLastModTime(new Date());
			supplierCredentialModal.setCreationTime(new Date());
			supplierCredentialModal.setCreatedBy(userSessionBean.getUserId());
			supplierCredentialModal.setLastUpdatedBy(userSessionBean.getUserId());
			if(supplierCredentialModal!=null){
				if(supplierCredentialModal.getIsGlobal()==null){
					// A missing global flag is stored as 0 rather than left null.
					supplierCredentialModal.setIsGlobal(0);
				}
				List<SupplierCredentialAirlineModal> airlineModals = supplierCredentialModal.getSupplierCredentialAirlineModals();
				TTLog.info(0,"saveSupplierCredential airlineModals>>"+airlineModals);
				List<SupplierCredentialAirlineModal> airlineModalsNew = new ArrayList<>();
				TTLog.info(0,"saveSupplierCredential airlineModalsNew>>"+airlineModalsNew);
				if(airlineModals!=null && !airlineModals.isEmpty()){
					// The counter advances only for kept rows, so sequences have no gaps. For
					// example, airlines [A, a row with a null airline id, B] are saved as A with
					// sequence 1 and B with sequence 2.
					int i=1;
					for(SupplierCredentialAirlineModal a:airlineModals){
						if(a.getAirlineId()!=null){
							// Each child is given the parent modal object itself as its
							// credential, not an id.
							a.setCredentialId(supplierCredentialModal);
							a.setSequence(i);
							airlineModalsNew.add(a);
							i++;
						}
					}
				}
				List<SupplierCredentialCountryModal> countryModals = supplierCredentialModal.getSupplierCredentialCountryModals();
				List<SupplierCredentialCountryModal> countryModalsNew = new ArrayList<>();
				if(countryModals!=null && !countryModals.isEmpty()){
					int i=1;
					for(SupplierCredentialCountryModal a:countryModals){
						// Country rows without a country id are dropped, with the same gapless
						// numbering as the airlines.
						if(a.getCountryId()!=null){
							a.setCredentialId(supplierCredentialModal);
							a.setSequence(i);
							countryModalsNew.add(a);
							i++;
						}
					}
				}
				List<SupplierCredentialValueModal> valueModals = supplierCredentialModal.getSupplierCredentialValueModals();
				List<SupplierCredentialValueModal> valueModalsNew = new ArrayList<>();
				if(valueModals!=null && !valueModals.isEmpty()){
					int i=1;
					for(SupplierCredentialValueModal a:valueModals){
						// A value row is kept only when both its credential name and its value are
						// non-null; an empty string still counts as present.
						if(a.getCredentialName()!=null && a.getValue()!=null){
							a.setCredentialId(supplierCredentialModal);
							a.setSequence(i);
							valueModalsNew.add(a);
							i++;
						}
					}
				}
				
				// The filtered lists replace the incoming ones, so dropped rows never reach the
				// manager. An absent or empty input list becomes an empty list here, not null.
				supplierCredentialModal.setSupplierCredentialAirlineModals(airlineModalsNew);
				supplierCredentialModal.setSupplierCredentialCountryModals(countryModalsNew);
				supplierCredentialModal.setSupplierCredentialValueModals(valueModalsNew);
				// New credentials start with status 0. fetchSupplierCredentialFlight and
				// fetchSupplierCredentialForAddPage keep only status 1 credentials from their
				// first query, so a fresh credential does not appear there until its status
				// changes.
				supplierCredentialModal.setStatus(0);
			}
			
			int id =supplierCredentialManager.saveSupplierCredential(supplierCredentialModal);
			TTLog.info(0,"saveSupplierCredential id>>"+id);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);

		} catch (Exception e) {
			// The error path reports code TSSUP1003 with its localized message and logs the stack
			// trace; the bean carries no id.
			resultBean.setIserror(true);
			String errorCode = "TSSUP1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Saves a credential from the hotel form. Like saveSupplierCredential it sets audit fields and
	 * defaults isGlobal, but it touches neither airline rows nor status. For product id 2 it
	 * builds the hotel city rows from three "~~~"-separated strings matched by position. Country
	 * and value rows are filtered and numbered from 1 as in the flight save. The new id is
	 * returned in resultInteger, or TSSUP1003 on failure.
	 */
	public ResultBean saveSupplierHotelCredential(SupplierCredentialModal supplierCredentialModal) {
		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean userSessionBean =  (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			
			
			supplierCredentialModal.setCreationTime(new Date());
			supplierCredentialModal.setLastModTime(new Date());
			supplierCredentialModal.setCreatedBy(userSessionBean.getUserId());
			supplierCredentialModal.setLastUpdatedBy(userSessionBean.getUserId());
			if(supplierCredentialModal!=null){
				if(supplierCredentialModal.getIsGlobal()==null){
					supplierCredentialModal.setIsGlobal(0);
				}				
				List<HotelModel> hotelModelNew = new ArrayList<>();
				if(supplierCredentialModal.getProductId()==2){					
					// An empty city string yields no rows; splitting it directly would give one
					// empty element and therefore one blank hotel row. A null city string throws
					// and ends in the error bean.
					String []cityNameArr = (supplierCredentialModal.getCityNameArr().isEmpty() ? new String[0] : (supplierCredentialModal.getCityNameArr()).split("~~~"));
					// The common city and country strings are split unconditionally and must have
					// at least as many parts as the city string. Cities "Paris~~~Rome", common
					// cities "PAR~~~ROM" and countries "France~~~Italy" give two rows, while a
					// country string with one part makes the second row throw. Trailing empty
					// parts are dropped by split.
					String []commonCityNameArr = ((supplierCredentialModal.getCommonCityNameArr()).split("~~~"));
					String []commonCountryNameArr = ((supplierCredentialModal.getCountryNameArr()).split("~~~"));					
					for(int i=0;i<cityNameArr.length;i++){
						HotelModel hotelModell = new HotelModel();
						hotelModell.setCredentialId(supplierCredentialModal);
						// Hotel rows are numbered from 0, unlike the country and value rows, which
						// start at 1.
						hotelModell.setSequence(i);
						hotelModell.setCountryName(commonCountryNameArr[i]);
						hotelModell.setCityName(cityNameArr[i]);
						hotelModell.setCommonCityName(commonCityNameArr[i]);
						hotelModelNew.add(hotelModell);															
					}
					// The hotel list is replaced only for product id 2; other products keep
					// whatever hotel rows arrived on the modal.
					supplierCredentialModal.setHotelModel(hotelModelNew);					
			    }
			}
				// Country and value filtering run outside the null guard above and follow the same
				// rules as in saveSupplierCredential.
				List<SupplierCredentialCountryModal> countryModals = supplierCredentialModal.getSupplierCredentialCountryModals();
				List<SupplierCredentialCountryModal> countryModalsNew = new ArrayList<>();
				if(countryModals!=null && !countryModals.isEmpty()){
					int i=1;
					for(SupplierCredentialCountryModal a:countryModals){
						if(a.getCountryId()!=null){
							a.setCredentialId(supplierCredentialModal);
							a.setSequence(i);
							countryModalsNew.add(a);
							i++;
						}
					}
				}
				List<SupplierCredentialValueModal> valueModals = supplierCredentialModal.getSupplierCredentialValueModals();
				List<SupplierCredentialValueModal> valueModalsNew = new ArrayList<>();
				if(valueModals!=null && !valueModals.isEmpty()){
					int i=1;
					for(SupplierCredentialValueModal a:valueModals){
						if(a.getCredentialName()!=null && a.getValue()!=null){
							a.setCredentialId(supplierCredentialModal);
							a.setSequence(i);
							valueModalsNew.add(a);
							i++;
						}
					}
					// Both filtered lists are written back only inside the value branch. When no
					// value rows arrive, the parent keeps its incoming country list unfiltered.
					supplierCredentialModal.setSupplierCredentialCountryModals(countryModalsNew);
					supplierCredentialModal.setSupplierCredentialValueModals(valueModalsNew);
				}
			
			int id =supplierCredentialManager.saveSupplierCredential(supplierCredentialModal);
			TTLog.info(0,"saveSupplierCredential id::"+id);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Persists one credential field definition unchanged and returns its new id in resultInteger;
	 * failures report TSSUP1004.
	 */
	public ResultBean saveSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal) {
		ResultBean resultBean = new ResultBean();
		try {
			int id =supplierCredentialManager.saveSupplierCredentialField(supplierCredentialFieldModal);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
			
		}
		return resultBean;
	}

	/**
	 * Runs the manager's field search and decorates each result with display names. supplierName
	 * comes from the full supplier list by id and productName from the full product list by id.
	 * For product id 2, the supplier name is swapped for the hotel list's name when it equals one
	 * of that list's codes. The supplier, product and hotel lists are loaded once per call, before
	 * the loop. Failures report TSSUP1005.
	 */
	public ResultBean searchSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal){

		ResultBean resultBean = new ResultBean();
		try {
			List<SupplierCredentialFieldModal> suplCredentialFieldModals = supplierCredentialManager.searchSupplierCredentialField(supplierCredentialFieldModal);
			List<SupplierModal> supplierModals = supplierManager.searchSupplier(null);
			List<ProductModel> productModels = productManager.getProducts(null);
			// Hotel suppliers as name/code pairs
			List<Object[]> supplierHotelList=hotelTaviscaManager.getSupplierHotelList();
			if(suplCredentialFieldModals!=null && !suplCredentialFieldModals.isEmpty()){
				for(SupplierCredentialFieldModal supplierDtls : suplCredentialFieldModals){
					supplierDtls.setSupplierName(CommonUtil.fetchSupplierNameById(supplierModals, supplierDtls.getSupplierId()));
					// The Integer comparison uses equals against a boxed 2. A field with a null
					// product id throws here, and the whole search returns the error bean.
					if(supplierDtls.getProductId().equals(2)){
					for(int temp=0;temp<supplierHotelList.size();temp++){
						Object[] supplierList=supplierHotelList.get(temp);
						String suppCode=(String) supplierList[1];
						String suppName=(String) supplierList[0];
						// There is no break, so later hotel rows are compared with the already
						// replaced name. With rows [N1, C1] and [N2, N1], a supplier named C1 ends
						// up as N2. A null supplier name throws.
						if(supplierDtls.getSupplierName().equals(suppCode)){
							supplierDtls.setSupplierName(suppName);
						}
					}
				}
					// Product names are resolved for every result, whatever its product.
					supplierDtls.setProductName(CommonUtil.fetchProductNameById(productModels, supplierDtls.getProductId()));
				}
			}

			resultBean.setIserror(false);
			resultBean.setResultList(suplCredentialFieldModals);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Loads one field definition by the argument's fieldId through the generic fetchObjectById
	 * lookup; nothing else on the argument is read. Failures report TSSUP1005.
	 */
	public ResultBean fetchSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal){

		ResultBean resultBean = new ResultBean();
		try {
			SupplierCredentialFieldModal suplCredentialFieldModals = (SupplierCredentialFieldModal) geoLocationManager.fetchObjectById(supplierCredentialFieldModal.getFieldId(),SupplierCredentialFieldModal.class);

			resultBean.setIserror(false);
			resultBean.setResultObject(suplCredentialFieldModals);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Passes the field to the manager for update. On success only iserror=false is set, with no
	 * result object; failures report TSSUP1006.
	 */
	public ResultBean updateSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal){

		ResultBean resultBean = new ResultBean();
		try {
			supplierCredentialManager.updateSupplierCredentialField(supplierCredentialFieldModal);

			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}


	/**
	 * Lists the field definitions of one supplier and product, taking only supplierId and
	 * productId from the argument.
	 */
	public ResultBean fetchSupplierCredentialFieldBySupplierId(SupplierCredentialFieldModal supplierCredentialFieldModal){

		ResultBean resultBean = new ResultBean();
		try {
			// iserror is set to false before the call and switched to true by the catch block if
			// the fetch throws.
			resultBean.setIserror(false);
				List<SupplierCredentialFieldModal> suplCredentialFieldModals = supplierCredentialManager.fetchSupplierCredentialFieldBySupplierId(supplierCredentialFieldModal.getSupplierId(),supplierCredentialFieldModal.getProductId());
				TTLog.info(0,"fetchSupplierCredentialField suplCredentialFieldModals>>"+suplCredentialFieldModals);
				resultBean.setResultList(suplCredentialFieldModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Builds the credential list for a supplier screen, optionally from a branch's point of view.
	 * The manager's first query matches the caller's modal. When a branch id is given, each
	 * fact-approved mapping of that branch (search and ticket PCCs, product-supplier links)
	 * triggers a further query for that one credential with status 0, and the results are
	 * appended. The first credential then has its airline and country names resolved and is
	 * returned as resultObject. The whole list goes to resultList, gets per-credential flags and
	 * is serialized into resultString. Failures report TSSUP1007.
	 */
	public ResultBean fetchSupplierCredential(SupplierCredentialModal supplierCredentialModal){

		ResultBean resultBean = new ResultBean();
		try {
			// An absent branch id becomes "", and the rest of the method uses the emptiness of
			// this string to choose between the branch and non-branch paths.
			String branchId = (supplierCredentialModal.getBranchId()!=null && !supplierCredentialModal.getBranchId().isEmpty() ? supplierCredentialModal.getBranchId() :""); 
			OrganizationModel orgModel = null;
			List<OrganizationPccModel> orgPccList = new ArrayList<>();
			List<OrganizationTicketPccModal> orgTcktList = new ArrayList<>();
			List<OrganizationProductSupplierModel> orgProSuppList = new ArrayList<>();
			
			// Later branch queries are appended to this same list in place.
			List<SupplierCredentialModal> supplCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			
			if(!branchId.isEmpty()) {
				orgModel = orgManager.fetchBranchById(branchId, OrganizationModel.class);
				if(orgModel!=null && orgModel.getOrganizationPccModel()!=null && !orgModel.getOrganizationPccModel().isEmpty()) {
					for(OrganizationPccModel organizationPccModel : orgModel.getOrganizationPccModel()) {
						
						// Only mappings whose factApprovalStatus is exactly 1 count; a null status
						// is treated as not approved.
						if(organizationPccModel.getFactApprovalStatus()!=null && organizationPccModel.getFactApprovalStatus().intValue()==1) {
							orgPccList.add(organizationPccModel);
							 // The caller's modal is reused as the query filter, narrowed to this
							 // credential and status 0. After the method, it holds the last
							 // mapping's credential id and status 0.
							 supplierCredentialModal.setCredentialId(organizationPccModel.getCredentialId());
							 supplierCredentialModal.setStatus(0);
							 List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
							 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
								 supplCredentialModal.addAll(branchSuppCredentialModal);
							 }
						}							
					}
				} else if(orgModel!=null && orgModel.getOrganizationType().intValue() == 3){
					// Reached only when the branch has no PCC mappings and its organization type
					// is 3. The organization owning the branch's parent group then supplies its
					// approved PCCs, which are collected into orgPccList just like the branch's
					// own.
					Integer grpId = orgModel.getGroupId();
					GroupModal groupModalNew = (GroupModal) geoLocationManager.fetchObjectById(grpId, GroupModal.class);
					if(groupModalNew !=null && groupModalNew.getParentGroupId()!=null){
						String orgId = orgManager.getOrganizationIdFromGroupId(groupModalNew.getParentGroupId());
						OrganizationModel orgPccModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
						if(orgPccModel!=null && orgPccModel.getOrganizationPccModel()!=null && !orgPccModel.getOrganizationPccModel().isEmpty()) {
							for(OrganizationPccModel organizationPccModel : orgPccModel.getOrganizationPccModel()) {
								
								if(organizationPccModel.getFactApprovalStatus()!=null && organizationPccModel.getFactApprovalStatus().intValue()==1) {
									orgPccList.add(organizationPccModel);
									 supplierCredentialModal.setCredentialId(organizationPccModel.getCredentialId());
									 supplierCredentialModal.setStatus(0);
									 List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
									 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
										 supplCredentialModal.addAll(branchSuppCredentialModal);
									 }
								}							
							}
						}
					}	
				}
				// Ticket PCC mappings are read from the branch itself, even when its search PCCs
				// came from the parent group's organization.
				if(orgModel!=null && orgModel.getOrganizationTicketPccModal()!=null && !orgModel.getOrganizationTicketPccModal().isEmpty()) {
					for(OrganizationTicketPccModal organizationTcktModel : orgModel.getOrganizationTicketPccModal()) {
						
						if(organizationTcktModel.getFactApprovalStatus()!=null && organizationTcktModel.getFactApprovalStatus().intValue()==1) {
							orgTcktList.add(organizationTcktModel);
							 supplierCredentialModal.setCredentialId(organizationTcktModel.getCredentialId());
							 supplierCredentialModal.setStatus(0);
							 List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
							 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
								 supplCredentialModal.addAll(branchSuppCredentialModal);
							 }
						}							
					}
				}
				
				// Approved product-supplier mappings are gathered the same way and later set the
				// credentialForAgency flag.
				if(orgModel!=null && orgModel.getOrganizationProductSupplierModel()!=null && !orgModel.getOrganizationProductSupplierModel().isEmpty()) {
					for(OrganizationProductSupplierModel organizationProductSupplierModel : orgModel.getOrganizationProductSupplierModel()) {
						
						if(organizationProductSupplierModel.getFactApprovalStatus()!=null && organizationProductSupplierModel.getFactApprovalStatus().intValue()==1) {
							orgProSuppList.add(organizationProductSupplierModel);
							 supplierCredentialModal.setCredentialId(organizationProductSupplierModel.getCredentialId());
							 supplierCredentialModal.setStatus(0);
							 List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
							 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
								 supplCredentialModal.addAll(branchSuppCredentialModal);
							 }
						}							
					}
				}
			}
			
			resultBean.setIserror(false);
			
			if(supplCredentialModal!= null && !supplCredentialModal.isEmpty()) {
				// Name resolution below is done for the first credential only; the others in
				// resultList keep the names they came with.
				SupplierCredentialModal supplierCredentialModel = supplCredentialModal.get(0);
				
				// All airlines are loaded once and matched by id for each airline row of that
				// first credential.
				List<AirlineModel> airlineList =(List<AirlineModel>)  airlineService.getAirlinesNew(null).getResultList();
				
				List<SupplierCredentialAirlineModal> suppAirlineList = supplierCredentialModel.getSupplierCredentialAirlineModals();
				
				if(suppAirlineList !=null && !suppAirlineList.isEmpty()) {
					for(SupplierCredentialAirlineModal suppAirline :suppAirlineList) {
						suppAirline.setAirlineName(CommonUtil.fetchAirlineName(airlineList, suppAirline.getAirlineId()));
					}
				}
				
				supplierCredentialModel.setSupplierCredentialAirlineModals(suppAirlineList);
				
				 List<CountryBean> countryBeans =  geoLocationManager.fetchCountry();
				 
				 List<SupplierCredentialCountryModal> suppCountryList = supplierCredentialModel.getSupplierCredentialCountryModals();
				 if(suppCountryList !=null && !suppCountryList.isEmpty()) {
					 for(SupplierCredentialCountryModal cc :suppCountryList) {
						 CountryBean counBean = new CountryBean();
						 // A country row with a null country id is looked up as 0. Its name comes
						 // from getCountryNameById and its code from a separate id lookup over the
						 // same country list.
						 counBean.setCountryId(cc.getCountryId()!=null? cc.getCountryId():0);
						 counBean.setSearchCountryCode("No");
						 cc.setCountryName(CommonUtil.getCountryNameById(countryBeans,counBean));
						 cc.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, cc.getCountryId()));
					 }
				 }
				 
				 supplierCredentialModel.setSupplierCredentialCountryModals(suppCountryList);
				 
				 geoLocationManager.fetchCity();
				 
				
				 List<HotelModel> cityMappingList = supplierCredentialModel.getHotelModel();
				 if(cityMappingList !=null && !cityMappingList.isEmpty()) {
					 for(HotelModel hotelModel :cityMappingList) {
						 CountryBean counBean = new CountryBean();
						 counBean.setCountryId(hotelModel.getCountryId());
						 counBean.setSearchCountryCode("No");
						 CityBean cityBean = new CityBean();
						 cityBean.setCityId(hotelModel.getCityId());
						 cityBean.setSearchCityCode("No");
					 }
				 }
				 
				 supplierCredentialModel.setHotelModel(cityMappingList);
				 
				resultBean.setResultObject(supplierCredentialModel);
			}
			
			
			
			// resultList is set even when empty, but resultObject and resultString are filled only
			// when at least one credential was found.
			resultBean.setResultList(supplCredentialModal);
			if(supplCredentialModal!= null && !supplCredentialModal.isEmpty()) {
				
				// Without a branch, each credential asks the organization manager for type-0 PCC
				// mappings carrying its id. Any hit sets isForSearchPcc false and no hit sets it
				// true. A null credential id is looked up as 0.
				if(branchId.isEmpty()) {
					
					for(SupplierCredentialModal supplierCredentialModal2 : supplCredentialModal) {
						
						OrganizationPccModel pccModel = new OrganizationPccModel();
						pccModel.setPccCodeType(0);
						pccModel.setCredentialId(supplierCredentialModal2.getCredentialId()!= null?supplierCredentialModal2.getCredentialId():0);
						
						List<OrganizationPccModel> pccList = orgManager.getListOfOrgSupplierPcc(pccModel);
						
						if(pccList != null && !pccList.isEmpty()) {
							supplierCredentialModal2.setIsForSearchPcc(false);
						}else {
							supplierCredentialModal2.setIsForSearchPcc(true);
						}
					}
				} else {
				
					// With a branch, flags are only ever set to true, from the mappings collected
					// above. A type-0 PCC on the credential sets isForSearchPcc, a type-1 PCC or a
					// ticket PCC sets isForTcktPcc, and a product-supplier link sets
					// credentialForAgency.
					for(SupplierCredentialModal supplierCredentialModal2 : supplCredentialModal) {
						if(orgPccList != null && !orgPccList.isEmpty()) {
							
							for(OrganizationPccModel orgPcc : orgPccList) {
								if(orgPcc.getPccCodeType().intValue() == 0) {
									if(orgPcc.getCredentialId()!= null && orgPcc.getCredentialId().equals(supplierCredentialModal2.getCredentialId())) {
										supplierCredentialModal2.setIsForSearchPcc(true);
									}
								}else if(orgPcc.getPccCodeType().intValue() == 1) {
									if(orgPcc.getCredentialId()!= null && orgPcc.getCredentialId().equals(supplierCredentialModal2.getCredentialId())) {
										supplierCredentialModal2.setIsForTcktPcc(true);
									}
								}
							}
						
						}
						
						if(orgTcktList != null && !orgTcktList.isEmpty()) {
							
							for(OrganizationTicketPccModal orgTckt : orgTcktList) {
								if(orgTckt.getCredentialId()!= null && orgTckt.getCredentialId().equals(supplierCredentialModal2.getCredentialId())) {
									supplierCredentialModal2.setIsForTcktPcc(true);
								}
							}
						}
						if(orgProSuppList != null && !orgProSuppList.isEmpty()) {
							
							for(OrganizationProductSupplierModel orgProSupp : orgProSuppList) {
								if(orgProSupp.getCredentialId()!= null && orgProSupp.getCredentialId().equals(supplierCredentialModal2.getCredentialId())) {
									supplierCredentialModal2.setCredentialForAgency(true);
								}
							}
						}
					}
				}
				 
				// The final list, including appended branch credentials, is serialized with
				// Jackson; a serialization failure ends in the TSSUP1007 error bean.
				ObjectMapper objectMapper = new ObjectMapper();
				String jsonString = objectMapper.writeValueAsString(supplCredentialModal);
				resultBean.setResultString(jsonString);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);

		}
		return resultBean;
	}

	/**
	 * Checks whether a credential field name is unique for the supplier and product.
	 * @param supplierId
	 * @param productId
	 * @param fieldName
	 * @return ResultBean
	 */
	public ResultBean checkUniqueCredentialField(Integer supplierId, Integer productId,String fieldName) {
		ResultBean resultBean = new ResultBean();
		try {
			TTLog.info(0, "inside CheckUniqueColumn :Service::: ");
			// The manager's boolean is passed through unchanged in resultBoolean; this layer adds
			// only logging and the TSSUP1002 error mapping.
			boolean status = supplierCredentialManager.checkUniqueCredentialField(supplierId,productId,fieldName);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Same pass-through as checkUniqueCredentialField, for a country and city pair, but failures
	 * report TSORGCITY1060 and are logged under level 15.
	 */
	public ResultBean checkUniqueCity(String countryId, String cityId) {
		ResultBean resultBean = new ResultBean();
		try {
			TTLog.info(0, "inside checkUniqueCity :Service::: ");
			boolean status = supplierCredentialManager.checkUniqueCity(countryId, cityId);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCITY1060";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Same decoration as searchSupplierCredentialField, applied to credentials returned by the
	 * manager's credential search. Supplier and product names are resolved by id, and for product
	 * id 2 supplier codes are replaced by hotel supplier names. Failures report TSSUP1005.
	 */
	public ResultBean searchSupplierCredential(SupplierCredentialModal supplierCredentialModal){

		ResultBean resultBean = new ResultBean();
		try {
			List<SupplierCredentialModal> suplCredentialModals = supplierCredentialManager.searchSupplierCredential(supplierCredentialModal);
			List<SupplierModal> supplierModals = supplierManager.searchSupplier(null);
			List<ProductModel> productModels = productManager.getProducts(null);
			// Hotel suppliers as name/code pairs
			List<Object[]> supplierHotelList=hotelTaviscaManager.getSupplierHotelList();
			if(suplCredentialModals!=null && !suplCredentialModals.isEmpty()){
				for(SupplierCredentialModal supplierDtls : suplCredentialModals){
					// For hotel credentials, replace the supplier code with the hotel supplier name
					supplierDtls.setSupplierName(CommonUtil.fetchSupplierNameById(supplierModals, supplierDtls.getSupplierId()));
					if(supplierDtls.getProductId().equals(2)){
						for(int temp=0;temp<supplierHotelList.size();temp++){
							Object[] supplierList=supplierHotelList.get(temp);
							String suppCode=(String) supplierList[1];
							String suppName=(String) supplierList[0];
							// As in the field search, the loop does not stop at the first match,
							// so a chain of code-to-name matches can rename a supplier more than
							// once.
							if(supplierDtls.getSupplierName().equals(suppCode)){
								supplierDtls.setSupplierName(suppName);
							}
						}
					}
					supplierDtls.setProductName(CommonUtil.fetchProductNameById(productModels, supplierDtls.getProductId()));
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(suplCredentialModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Updates a credential. Unless the action is "statusUpdate", all existing child rows are
	 * deleted first. The incoming airline, country and value rows are then filtered and renumbered
	 * exactly as in saveSupplierCredential, so the stored children become the submitted ones. For
	 * a status update, the children are left as they arrived on the modal. Either way the modal
	 * goes to updateSupplierCredential, and the returned modal is placed in resultObject; failures
	 * report TSSUP1008.
	 */
	public ResultBean updateSupplierCredentialFlight(SupplierCredentialModal supplierCredentialModal){

		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean userSessionBean =  (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			
			supplierCredentialModal.setLastModTime(new Date());
			supplierCredentialModal.setLastUpdatedBy(userSessionBean.getUserId());
			// A null or blank action also takes the full rebuild path. Only the word statusUpdate,
			// ignoring case and surrounding spaces, skips it.
			if(supplierCredentialModal.getAction()==null|| supplierCredentialModal.getAction().isEmpty() || !("statusUpdate".equalsIgnoreCase(supplierCredentialModal.getAction().trim())) ){
				// The delete runs before the new children are prepared, so the update that follows
				// stores only the rows rebuilt below.
				supplierCredentialManager.deleteCredentialChild(supplierCredentialModal.getCredentialId());
				
				if(supplierCredentialModal!=null){
					List<SupplierCredentialAirlineModal> airlineModals = supplierCredentialModal.getSupplierCredentialAirlineModals();
					List<SupplierCredentialAirlineModal> airlineModalsNew = new ArrayList<>();
					if(airlineModals!=null && !airlineModals.isEmpty()){
						int i=1;
						for(SupplierCredentialAirlineModal a:airlineModals){
							if(a.getAirlineId()!=null){
								a.setCredentialId(supplierCredentialModal);
								a.setSequence(i);
								airlineModalsNew.add(a);
								i++;
							}
						}
					}
					List<SupplierCredentialCountryModal> countryModals = supplierCredentialModal.getSupplierCredentialCountryModals();
					List<SupplierCredentialCountryModal> countryModalsNew = new ArrayList<>();
					if(countryModals!=null && !countryModals.isEmpty()){
						int i=1;
						for(SupplierCredentialCountryModal a:countryModals){
							if(a.getCountryId()!=null){
								a.setCredentialId(supplierCredentialModal);
								a.setSequence(i);
								countryModalsNew.add(a);
								i++;
							}
						}
					}
					List<SupplierCredentialValueModal> valueModals = supplierCredentialModal.getSupplierCredentialValueModals();
					List<SupplierCredentialValueModal> valueModalsNew = new ArrayList<>();
					if(valueModals!=null && !valueModals.isEmpty()){
						int i=1;
						for(SupplierCredentialValueModal a:valueModals){
							if(a.getCredentialName()!=null && a.getValue()!=null){
								a.setCredentialId(supplierCredentialModal);
								a.setSequence(i);
								valueModalsNew.add(a);
								i++;
							}
						}
					}
					
					
					
					supplierCredentialModal.setSupplierCredentialAirlineModals(airlineModalsNew);
					supplierCredentialModal.setSupplierCredentialCountryModals(countryModalsNew);
					supplierCredentialModal.setSupplierCredentialValueModals(valueModalsNew);
				}
			}
			
			// Creation time and creator are not touched here; only lastModTime and lastUpdatedBy
			// were refreshed above.
			SupplierCredentialModal supplierCredentialModel = supplierCredentialManager.updateSupplierCredential(supplierCredentialModal);
			resultBean.setIserror(false);
			resultBean.setResultObject(supplierCredentialModel);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1008";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Updates a credential from the hotel form. It always deletes the existing child rows and
	 * defaults isGlobal to 0. For product id 2 it rebuilds the hotel city rows from the three
	 * "~~~"-separated strings, leaving an empty hotel list when no city is given. Country and
	 * value rows are then filtered and numbered as in saveSupplierHotelCredential. The updated
	 * modal is returned in resultObject; failures report TSSUP1008.
	 */
	public ResultBean updateSupplierHotelCredential(SupplierCredentialModal supplierCredentialModal) {
		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean userSessionBean =  (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			
			supplierCredentialModal.setLastModTime(new Date());
			supplierCredentialModal.setLastUpdatedBy(userSessionBean.getUserId());
			if(supplierCredentialModal!=null){
				if(supplierCredentialModal.getIsGlobal()==null){
					supplierCredentialModal.setIsGlobal(0);
				}				
				supplierCredentialManager.deleteCredentialChild(supplierCredentialModal.getCredentialId());
				
				List<HotelModel> hotelModelNew = new ArrayList<>();
				if(supplierCredentialModal.getProductId()==2){					
					// Unlike the save path, the city string is split even when empty. An empty
					// string splits to one empty element, which the length check below turns into
					// zero rows; a null string throws.
					String []cityNameArr = ((supplierCredentialModal.getCityNameArr()).split("~~~"));
					String []commonCityNameArr = ((supplierCredentialModal.getCommonCityNameArr()).split("~~~"));
					String []commonCountryNameArr = ((supplierCredentialModal.getCountryNameArr()).split("~~~"));
					// Rows are built only when the first city part is non-empty. The common city
					// and country strings must still supply at least one part per city.
					if(cityNameArr!=null && cityNameArr.length>0 &&cityNameArr[0].length()>0){
					for(int i=0;i<cityNameArr.length;i++){
						HotelModel hotelModell = new HotelModel();
						hotelModell.setCredentialId(supplierCredentialModal);
						// Zero-based sequence, as in the hotel save.
						hotelModell.setSequence(i);
						hotelModell.setCountryName(commonCountryNameArr[i]);
						hotelModell.setCityName(cityNameArr[i]);
						hotelModell.setCommonCityName(commonCityNameArr[i]);
						hotelModelNew.add(hotelModell);															
					}
					}
					supplierCredentialModal.setHotelModel(hotelModelNew);					
			    }
			}	
			List<SupplierCredentialCountryModal> countryModals = supplierCredentialModal.getSupplierCredentialCountryModals();
			List<SupplierCredentialCountryModal> countryModalsNew = new ArrayList<>();
			if(countryModals!=null && !countryModals.isEmpty()){
				int i=1;
				for(SupplierCredentialCountryModal a:countryModals){
					if(a.getCountryId()!=null){
						a.setCredentialId(supplierCredentialModal);
						a.setSequence(i);
						countryModalsNew.add(a);
						i++;
					}
				}
			}
			List<SupplierCredentialValueModal> valueModals = supplierCredentialModal.getSupplierCredentialValueModals();
			List<SupplierCredentialValueModal> valueModalsNew = new ArrayList<>();
			if(valueModals!=null && !valueModals.isEmpty()){
				int i=1;
				for(SupplierCredentialValueModal a:valueModals){
					if(a.getCredentialName()!=null && a.getValue()!=null){
						a.setCredentialId(supplierCredentialModal);
						a.setSequence(i);
						valueModalsNew.add(a);
						i++;
					}
				}
				// As in the hotel save, the filtered country and value lists are written back only
				// when value rows arrived.
				supplierCredentialModal.setSupplierCredentialCountryModals(countryModalsNew);
				supplierCredentialModal.setSupplierCredentialValueModals(valueModalsNew);
			}
			
			
			SupplierCredentialModal supplierCredentialModel = supplierCredentialManager.updateSupplierCredential(supplierCredentialModal);
			resultBean.setIserror(false);
			resultBean.setResultObject(supplierCredentialModel);
			
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1008";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	/**
	 * Maps each product offered by the supplier to its display name, keyed by the product id as a
	 * string. A product listed twice collapses to one entry, and HashMap iteration does not keep
	 * the manager's order. Failures report TSSUP1005.
	 */
	public ResultBean getProductListbySupplierId(int supplierId) {
		ResultBean resultBean = new ResultBean();
		try {
			Map<String, String> productMap = new HashMap<>();
			List<ProductModel> productModels = productManager.getProducts(null);
			List<SupplierProductModal> suppProdList = supplierCredentialManager.getProductsListBySupplierId(supplierId);
			// A null product list from the manager throws here and ends in the error bean.
			for(SupplierProductModal supplierProductModal : suppProdList) {
				productMap.put(String.valueOf(supplierProductModal.getProductId()), CommonUtil.fetchProductNameById(productModels, supplierProductModal.getProductId()));
			}
			resultBean.setResultMap(productMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Reports whether a credential already exists for this name, supplier and product. The result
	 * is true when the manager's search with all three filters returns any row; how the name is
	 * matched depends on that search. Failures report TSSUP1007.
	 */
	public ResultBean checkDuplicateGdsCredential(Integer supplierId, Integer productId,String credentialName){

		ResultBean resultBean = new ResultBean();
		boolean isExist=false;
		try {
			SupplierCredentialModal supplierCredModal=new SupplierCredentialModal();
			supplierCredModal.setCredentialName(credentialName);
			supplierCredModal.setSupplierId(supplierId);
			supplierCredModal.setProductId(productId);
			
			List<SupplierCredentialModal> suplCredentialModals = supplierCredentialManager.searchSupplierCredential(supplierCredModal);	
			if(suplCredentialModals!=null && !suplCredentialModals.isEmpty()){
				isExist=true;
			}
			resultBean.setResultBoolean(isExist);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Searches by supplier and product only and compares each result's name, ignoring case.
	 * Results without a name are skipped.
	 */
	public ResultBean checkDuplicateLccCredential(Integer supplierId, Integer productId, String credentialName){

		ResultBean resultBean = new ResultBean();
		boolean isExist=false;
		try {
			SupplierCredentialModal supplierCredModal=new SupplierCredentialModal();
			supplierCredModal.setSupplierId(supplierId);
			supplierCredModal.setProductId(productId);
			
			List<SupplierCredentialModal> suplCredentialModals = supplierCredentialManager.searchSupplierCredential(supplierCredModal);	
			if(suplCredentialModals!=null && !suplCredentialModals.isEmpty()){
				// A null credentialName argument never matches, since equalsIgnoreCase(null)
				// returns false, so the result is then false.
				for(SupplierCredentialModal credModal : suplCredentialModals){
					if(credModal.getCredentialName()!=null && credModal.getCredentialName().equalsIgnoreCase(credentialName)){
						isExist=true;
						break;
					}
				}
			}
			resultBean.setResultBoolean(isExist);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Returns the manager's count of matching credential fields as an int, or 0 when the count
	 * fails.
	 */
	public int getSupplierCredentialsSearchCount(SupplierCredentialFieldModal supplierCredentialFieldModal){

		Integer totalCount=0;
		try {

			long count = supplierCredentialManager.getTotalSupplierCredentialsSearchCount(supplierCredentialFieldModal);
			// The long is converted through its decimal string, so 42 becomes "42" and then 42. A
			// count above Integer.MAX_VALUE makes Integer.valueOf throw, which the catch turns
			// into 0.
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());

		} catch (Exception e) {
			// No error bean here: failures are logged under TSSUP1007, and the caller just sees 0,
			// the same as an empty result.
			String errorCode = "TSSUP1007";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
	/**
	 * For GDs Count
	 */
	public int getSupplierCredentialsSearchCount(SupplierCredentialModal supplierCredentialModal){

		// Same string conversion and 0-on-failure rule as the field overload, applied to the
		// credential search count.
		Integer totalCount=0;
		try {

			long count = supplierCredentialManager.getTotalSupplierCredentialsSearchCount(supplierCredentialModal);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());

		} catch (Exception e) {
			String errorCode = "TSSUP1007";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
	

	/**
	 * Checks whether a column name is unique for the product and supplier.
	 * @param columnId
	 * @param columnName
	 * @param productId
	 * @param supplierId
	 * @return ResultBean
	 */
	public ResultBean checkUniqueColumn(int columnId,String columnName, int productId,int supplierId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Passes the manager's uniqueness answer through in resultBoolean; failures report
			// TSSUP1007 and are logged under level 25.
			boolean status = supplierCredentialManager.checkUniqueColumn(columnId,columnName, productId,supplierId);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(25, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Fetches the cities of a country for a supplier.
	 * 
	 * @return List<HotelPopularDestinationModel>;
	 */
	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryName, String supplierId,
			String supplierName, String credentialType) {
		TTLog.info(25, "inside fetchCitiesByCountryname() method of CitiesMappingService ");
		// Stays null, not an empty list, when the manager call throws; the exception is only
		// logged.
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = null;
		try {
			hotelPopularDestinationModel = supplierCredentialManager.fetchCitiesByCountryName(countryName, supplierId, supplierName, credentialType);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25,"exception =====" + e);
		}
		return hotelPopularDestinationModel;
	}
	
	/**
	 * Maps supplier id, as a string, to supplier name for every supplier the manager lists for the
	 * product, whose id is passed through as a string. Failures report TSSUP1005.
	 */
	public ResultBean getSupplierListByPorductId(String productId) {
		ResultBean resultBean = new ResultBean();
		try {
			Map<String, String> supplierMap = new HashMap<>();
			List<SupplierModal> productSupplierList = supplierCredentialManager.getSupplierListByPorductId(productId);
			for(SupplierModal suplierModal : productSupplierList) {
				supplierMap.put(suplierModal.getSupplierId() +"", suplierModal.getSupplierName());
			}
			resultBean.setResultMap(supplierMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1005";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Counts the credential countries that match the operating country.
	 * 
	 * @param suppCountryList
	 * @param operatingCoutryId
	 * @return
	 */
	private int getOperatingCountryList(List<SupplierCredentialCountryModal> suppCountryList,int operatingCoutryId ) throws Exception{
		
		// A null or empty country list counts as 0 matches, which makes getCountryStatusFilter
		// drop the credential.
		if(suppCountryList !=null && suppCountryList.size()>0) {
			List<SupplierCredentialCountryModal> crdCountryList = new ArrayList<SupplierCredentialCountryModal>();
			// Counts rows whose country id equals the operating country: ids [5, 7, 5] with
			// operating country 5 give 2. A row with a null country id throws, and the exception
			// propagates to the caller.
			crdCountryList = suppCountryList.stream().filter(crd -> crd.getCountryId().intValue()==operatingCoutryId).collect(Collectors.toList());
			return crdCountryList.size();
		}
		return 0;
    }

	/**
	 * Builds the credential list for the flight supplier screens. It starts from the manager's
	 * credentials narrowed to status 1 and the operating country, then applies the supplier's
	 * organization mappings. With a branch id, it keeps credentials that have an approved mapping,
	 * counting the branch's own as approved, or falls back to the branch's search PCC credentials
	 * when the branch has no mapping for the supplier. Without a branch, it lists mapped plus open
	 * credentials, optionally adding the credential chosen for the organization named in type.
	 * When no branch context remains, credentials whose search PCC mappings fail the approval
	 * check are removed. The list goes to resultList and, when non-empty, to resultString as JSON;
	 * failures report TSSUP1007.
	 */
	public ResultBean fetchSupplierCredentialFlight(SupplierCredentialModal supplierCredentialModal){

		ResultBean resultBean = new ResultBean();
		try {
			String branchId = (supplierCredentialModal.getBranchId()!=null && !supplierCredentialModal.getBranchId().isEmpty() ? supplierCredentialModal.getBranchId() :""); 
			// Credential id of the branch's type-0 PCC, set only on the fallback paths. It lets
			// the final approval check keep that credential in edit mode.
			Integer branchOrgSearchPccId = null; 
			OrganizationModel orgModel = null;
			// True when a branch is being edited, either from branchId or from a type that
			// resolves to a branch with a type-0 PCC. It relaxes the final approval check.
			boolean isEditPage = false;
			List<OrganizationProductSupplierModel> orgProSuppList = new ArrayList<>();
			
			List<SupplierCredentialModal> supplCredentialModal =new ArrayList<SupplierCredentialModal>();
			supplCredentialModal = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			 
			 // supplierIds must hold one integer here, since the whole trimmed string is parsed. A
			 // comma list throws, and the method returns the error bean.
			 List<OrganizationProductSupplierModel> orgProjMap = orgManager.getAllMappedCredential(Integer.parseInt(supplierCredentialModal.getSupplierIds().trim()));
			 List<OrganizationProductSupplierModel> orgProjMapNew = null;
			 if(orgProjMap!=null && orgProjMap.size()>0) {
				 // A shallow snapshot of the mappings is taken before orgProjMap is extended or
				 // replaced, and is kept for looking up the organization named in type. It stays
				 // null when the supplier has no mappings, and the cast requires the manager to
				 // return an ArrayList.
				 orgProjMapNew = (List<OrganizationProductSupplierModel>) ((ArrayList)orgProjMap).clone();
			 }
			 
			 if(supplCredentialModal!= null && supplCredentialModal.size()>0) {
				 // Only status 1 credentials that list the operating country survive this step;
				 // branch credentials fetched later are appended without this filter.
				 supplCredentialModal = getCountryStatusFilter(supplCredentialModal,supplierCredentialModal,true);
			 }
			 
			
			if(!branchId.isEmpty()) {
				OrganizationProductSupplierModel organizationSupplierModel = null;
				isEditPage = true;
				orgModel = orgManager.fetchBranchById(branchId, OrganizationModel.class);
				
				if(orgModel!=null && orgModel.getOrganizationProductSupplierModel()!=null && !orgModel.getOrganizationProductSupplierModel().isEmpty()) {
					for(OrganizationProductSupplierModel organizationProductSupplierModel : orgModel.getOrganizationProductSupplierModel()) {
						
						
						// Every product-supplier mapping loaded for the branch is marked approved
						// in memory, so the later getFactApprove call keeps them whatever their
						// stored approval.
						organizationProductSupplierModel.setFactApprovalStatus(1);
						
							// Only mappings with a credential and the requested supplier id count;
							// a null supplier id on a mapping throws.
							if(organizationProductSupplierModel.getCredentialId()!=null && Integer.compare(organizationProductSupplierModel.getSupplierId().intValue(),Integer.parseInt(supplierCredentialModal.getSupplierIds().trim()))==0) {
							orgProSuppList.add(organizationProductSupplierModel);
							 supplierCredentialModal.setCredentialId(organizationProductSupplierModel.getCredentialId());
							 supplierCredentialModal.setStatus(0);
							 List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
							 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
								 supplCredentialModal.addAll(branchSuppCredentialModal);
							 }
							//get History object							 
							 organizationSupplierModel = getSupplierHistoryByBranch(branchId,organizationProductSupplierModel.getCredentialId(),organizationProductSupplierModel.getSupplierId());
							// A non-null history result means the branch's recorded credential for
							// this supplier differs from the current one. It adds another approved
							// mapping carrying the current credential id.
							if(organizationSupplierModel!=null) {
								organizationSupplierModel.setFactApprovalStatus(1);
								orgProSuppList.add(organizationSupplierModel);
							}
						}							
					}
				}
				
				// If branch not having creds fetch data from home branches
				List<OrganizationPccModel> pccList  = new ArrayList<OrganizationPccModel>();
				// When the branch has no mapping for this supplier, branchId is cleared so the
				// final flag pass runs. The credentials of the branch's type-0 PCCs are then
				// fetched with status 0 and appended; with several such PCCs, the last one's id is
				// remembered.
				if(orgProSuppList.size()<=0) {
					branchId = "";
					pccList = orgModel.getOrganizationPccModel();
					for(OrganizationPccModel orgPccModel : pccList) {
						if(orgPccModel.getPccCodeType().intValue() == 0) {
							branchOrgSearchPccId = orgPccModel.getCredentialId();
							supplierCredentialModal.setCredentialId(branchOrgSearchPccId);
							supplierCredentialModal.setStatus(0);
							List<SupplierCredentialModal> branchSuppCredentialModal =supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
							 if(branchSuppCredentialModal!=null && !branchSuppCredentialModal.isEmpty()) {
								 supplCredentialModal.addAll(branchSuppCredentialModal);
							 }
						}
					}
				} else {
					// Otherwise the result is narrowed to credentials with an approved mapping
					// among the supplier's mappings plus the branch's own, which were forced to
					// approved above. With no supplier mappings at all, the result is empty.
					List<SupplierCredentialModal> dataList = new ArrayList<SupplierCredentialModal>();
					if(orgProjMap!=null && !orgProjMap.isEmpty()) {
						orgProjMap.addAll(orgProSuppList);
						orgProjMap= getFactApprove(orgProjMap);
						dataList = getFilteredData(orgProjMap,supplCredentialModal);
					}
					supplCredentialModal = new ArrayList<SupplierCredentialModal>(dataList);
				}
			} else {
				Map<String,List<SupplierCredentialModal>> dataMapCred = new HashMap<String,List<SupplierCredentialModal>>();
				//check mapped credental first times for flag 1
				orgProjMap= getFilteredDublicateData(orgProjMap);
				 
				// Without a branch, the deduplicated mappings split the filtered credentials into
				// "allMapped" (some approved mapping) and "allOpen" (no mapping at all).
				// Credentials whose mappings are all unapproved fall into neither.
				dataMapCred = getMappedUnmappedCredential(orgProjMap,supplCredentialModal);
				
				SupplierCredentialModal suppCreds = null;
				int selectedCredentialId = 0;
				// A non-empty type names an organization. Its first mapping whose organization id
				// matches, ignoring case, sets selectedCredentialId, and that credential is looked
				// up in the filtered list as suppCreds.
				if(supplierCredentialModal.getType()!=null && supplierCredentialModal.getType().length()>0) {
					if(orgProjMapNew!=null && orgProjMapNew.size()>0) {
						for(int j=0;j<orgProjMapNew.size();j++) {
							if(orgProjMapNew.get(j).getOrganizationId().equalsIgnoreCase(supplierCredentialModal.getType())) {
								selectedCredentialId = orgProjMapNew.get(j).getCredentialId();
								break;
							}
						}
						for(int i=0;i<supplCredentialModal.size();i++) {
							if(selectedCredentialId == supplCredentialModal.get(i).getCredentialId().intValue() ) {
								suppCreds = supplCredentialModal.get(i);
								break;
							}
						}
					} else {
						// Type is read as a branch id only when the supplier has no mappings at
						// all. The branch's last type-0 PCC credential becomes
						// branchOrgSearchPccId, and edit mode is turned back off when there is
						// none.
						branchId = supplierCredentialModal.getType();
						if(branchId!=null && branchId.length()>0) {
						isEditPage = true;
						orgModel = orgManager.fetchBranchById(branchId, OrganizationModel.class);
						// branchId is reset so the final flag pass still runs for this path.
						branchId = "";
						List<OrganizationPccModel> pccList = orgModel.getOrganizationPccModel();
						
						for(OrganizationPccModel orgPccModel : pccList) {
							if(orgPccModel.getPccCodeType().intValue() == 0) {
								branchOrgSearchPccId = orgPccModel.getCredentialId();
							}
						}
						}
						if(branchOrgSearchPccId==null){
							isEditPage = false;
						}
					}
				}
				
				// The working list is rebuilt as the mapped credentials first, then the open ones.
				supplCredentialModal = new ArrayList<SupplierCredentialModal>();
				if(dataMapCred!=null && dataMapCred.size()>0) {
					supplCredentialModal.addAll(dataMapCred.get("allMapped"));
					supplCredentialModal.addAll(dataMapCred.get("allOpen"));
				}
				
				// The presence check runs against the full mapped-plus-open list. When
				// selectedCredentialId is positive, the open credentials are then removed, and the
				// selection is appended if the check found it missing.
				if(suppCreds!=null) {
					boolean foundStatus = true;
					for(int i=0;i<supplCredentialModal.size();i++) {
						if(selectedCredentialId == supplCredentialModal.get(i).getCredentialId().intValue() ) {
							foundStatus =false;
							break;
						}
					}
					if(selectedCredentialId>0) {
						supplCredentialModal.removeAll(dataMapCred.get("allOpen"));
					}
					
					if(foundStatus) {
						supplCredentialModal.add(suppCreds);
					}
				}
			}
				
			resultBean.setIserror(false);
			resultBean.setResultList(supplCredentialModal);
			if(supplCredentialModal!= null && !supplCredentialModal.isEmpty()) {
				
				// Credentials collected here are removed once the pass is over.
				List<SupplierCredentialModal> credentionalNotApprovedFromFactList = new ArrayList<>();
				if(branchId.isEmpty()) {
					
					// Each credential's type-0 PCC mappings decide its outcome. With none, it gets
					// isForSearchPcc true. Otherwise it stays, with the flag false, only if one
					// mapping is fact-approved or, in edit mode, is a type-0 row whose credential
					// equals branchOrgSearchPccId.
					for(SupplierCredentialModal supplierCredentialModal2 : supplCredentialModal) {
						
						OrganizationPccModel pccModel = new OrganizationPccModel();
						pccModel.setPccCodeType(0);
						pccModel.setCredentialId(supplierCredentialModal2.getCredentialId()!= null?supplierCredentialModal2.getCredentialId():0);
						
						List<OrganizationPccModel> pccList = orgManager.getListOfOrgSupplierPcc(pccModel);
						
						if(pccList != null && !pccList.isEmpty()) {
							boolean addToList = false;
							for(OrganizationPccModel srchPccModel : pccList) {
								
								if(isEditPage) {
									
								if(srchPccModel.getFactApprovalStatus()!=null && srchPccModel.getFactApprovalStatus().intValue()==1) {
									addToList = true;
									break;
								} else if(branchOrgSearchPccId!=null && srchPccModel.getPccCodeType().intValue()==0 && Integer.compare(branchOrgSearchPccId.intValue(), srchPccModel.getCredentialId().intValue())==0) {
									addToList = true;
									break;
								}
								} else {
									if(srchPccModel.getFactApprovalStatus()!=null && srchPccModel.getFactApprovalStatus().intValue()==1) {
									addToList = true;
									break;
									}
								}
							}
							
							if(addToList) {
								supplierCredentialModal2.setIsForSearchPcc(false);
							} else {
								credentionalNotApprovedFromFactList.add(supplierCredentialModal2);
							}
						}else {
							supplierCredentialModal2.setIsForSearchPcc(true);
						}
					}
					
						// Removal happens after the loop, since removing inside the for-each would
						// fail with a concurrent modification.
						supplCredentialModal.removeAll(credentionalNotApprovedFromFactList);
				}
				 
				ObjectMapper objectMapper = new ObjectMapper();
				String jsonString = objectMapper.writeValueAsString(supplCredentialModal);
				resultBean.setResultString(jsonString);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);

		}
		return resultBean;
	}
	
	/**
	 * Keeps, in their original order, the credentials whose id appears among the deduplicated
	 * mappings; the break adds each credential at most once. Credentials [10, 11, 12] with
	 * mappings for 11, 12 and 12 again give [11, 12]. A null mapping list or a credential with a
	 * null id throws.
	 */
	List<SupplierCredentialModal> getFilteredData(List<OrganizationProductSupplierModel> allMappedCredentialList,List<SupplierCredentialModal> supplCredentialModal) throws Exception{
		
		List<SupplierCredentialModal> dataList = new ArrayList<SupplierCredentialModal>();
		// Deduplication also drops mappings with a null or non-positive credential id, so those
		// never match.
		allMappedCredentialList= getFilteredDublicateData(allMappedCredentialList);
		if(allMappedCredentialList!=null && allMappedCredentialList.size()>0) {
			for(int i=0;i<supplCredentialModal.size();i++) {
				for(int j=0;j<allMappedCredentialList.size();j++) {
					if(Integer.compare(supplCredentialModal.get(i).getCredentialId().intValue(), allMappedCredentialList.get(j).getCredentialId().intValue())==0) {
						dataList.add(supplCredentialModal.get(i));
						break;
					}
				}
			}
		} else {
			return dataList;
		}
		return dataList;
	}
	
	/**
	 * Narrows credentials for a screen. With checkStatus it first keeps only status 1 into a new
	 * list, and a null status throws. It then removes each credential with no country row equal to
	 * the requester's operating country. Without checkStatus, removal happens in place on the list
	 * passed in, so that list must support removal. Credentials A (status 1, countries [5]), B
	 * (status 1, [7]) and C (status 0, [5]), with operating country 5 and checkStatus true, give
	 * [A].
	 */
	List<SupplierCredentialModal> getCountryStatusFilter(List<SupplierCredentialModal> supplCredentialModal ,SupplierCredentialModal supplierCredentialModal, boolean checkStatus) throws Exception{
		int size =0;
		if(checkStatus) {
			supplCredentialModal = supplCredentialModal.stream().filter(crd -> crd.getStatus().intValue()==1).collect(Collectors.toList());
		}
		Iterator<SupplierCredentialModal> iter = supplCredentialModal.iterator();
		while(iter.hasNext()) {
			SupplierCredentialModal cmd = iter.next();
			size  = getOperatingCountryList(cmd.getSupplierCredentialCountryModals(), supplierCredentialModal.getOpeartingCountryId());
			if(size==0) {
				iter.remove();
			}
		}
		return supplCredentialModal;
	}
	
	/**
	 * Removes status-0 credentials in place unless their id equals branchOrgSearchPccId. [5 status
	 * 0, 6 status 0, 7 status 1] with 6 gives [6, 7], and with 0 gives [7]. A null status throws.
	 */
	List<SupplierCredentialModal> invokeStatusFilter(List<SupplierCredentialModal> supplCredentialModal,Integer branchOrgSearchPccId) throws Exception{
		
		Iterator<SupplierCredentialModal> iter = supplCredentialModal.iterator();
		while(iter.hasNext()) {
			SupplierCredentialModal cmd = iter.next();
			if(cmd.getStatus().intValue()==0 && Integer.compare(cmd.getCredentialId().intValue(), branchOrgSearchPccId.intValue())!=0) {
				iter.remove();
			}
		}
		return supplCredentialModal;
	}
	
	/**
	 * True when the manager's checkGlobalCredential returns any row for the supplier. A failure is
	 * logged and reported as false, the same as no rows.
	 */
	public boolean checkGlobalCredential(String supplierId) {
		
		boolean globalStatus =false;
		 try{
			 List<SupplierCredentialModal> supplierModel =supplierCredentialManager.checkGlobalCredential(supplierId);
			 
			 if(supplierModel!=null && supplierModel.size()>0) {
				 globalStatus =true;
			 }
		 }catch (Exception e) {
				String errorCode = "TSSUP1007";
				TTLog.printStackTrace(25, errorCode, e);
				globalStatus = false;
		}
		 return globalStatus;
	}

	/**
	 * True when any product-supplier mapping comes back for the credential, whose id is passed as
	 * a string, so a null id becomes "null". Failures give false.
	 */
	public boolean checkIsBranchMap(Integer credentialId) {
		boolean mappedStatus =false;
		try{
			List<OrganizationProductSupplierModel> orgProductMap =supplierCredentialManager.checkIsBranchMap(String.valueOf(credentialId));
			
			if(orgProductMap!=null && orgProductMap.size()>0) {
				mappedStatus =true;
			}
		}catch (Exception ex) {
			TTLog.printStackTrace(25, "", ex);
			mappedStatus =false;
		}
		return mappedStatus;
	}
	
	/**
	 * Reduces mappings to one per credential id, ignoring null or non-positive ids. The last
	 * fact-approved mapping wins; otherwise the first one seen stays. A (7, unapproved), B (7,
	 * approved), C (7, unapproved) give B, while A (8, unapproved) then D (8, unapproved) give A.
	 * The result is a new list in HashMap order, not input order, and the input list is not
	 * changed.
	 */
	List<OrganizationProductSupplierModel> getFilteredDublicateData(List<OrganizationProductSupplierModel> orgProjMap) throws Exception{
		Map<Integer, OrganizationProductSupplierModel> objMap = new HashMap<Integer, OrganizationProductSupplierModel>();
		Set<Integer> uniqueCreSet = new HashSet<Integer>();
		for(OrganizationProductSupplierModel s: orgProjMap) {
			if(s.getCredentialId()!=null && s.getCredentialId().intValue()>0) {
				if(s.getFactApprovalStatus()!=null && s.getFactApprovalStatus().intValue()==1) {
					if(uniqueCreSet.contains(s.getCredentialId())) {
						objMap.remove(s.getCredentialId());
					}
					objMap.put(s.getCredentialId(), s);
				}
				else if(!uniqueCreSet.contains(s.getCredentialId())) {
					objMap.put(s.getCredentialId(), s);
				}
				uniqueCreSet.add(s.getCredentialId());
			}
		}
		orgProjMap = new ArrayList<OrganizationProductSupplierModel>();
		for(Map.Entry<Integer, OrganizationProductSupplierModel> entry : objMap.entrySet()) {
			orgProjMap.add(entry.getValue());
		}
		return orgProjMap;
	}

	/**
	 * Splits credentials by their organization mappings into "allMapped", those with at least one
	 * fact-approved mapping, and "allOpen", those with no mapping of any status. Credentials 1, 2
	 * and 3, with an approved mapping for 1 and an unapproved one for 2, give allMapped [1] and
	 * allOpen [3], and 2 is in neither. Both lists are new, so callers may clear the input
	 * afterwards.
	 */
	Map<String,List<SupplierCredentialModal>> getMappedUnmappedCredential(List<OrganizationProductSupplierModel> allMappedCredentialList,List<SupplierCredentialModal> supplCredentialModal) throws Exception{
		
		Map<String,List<SupplierCredentialModal>> credMap = new HashMap<String,List<SupplierCredentialModal>>();
		List<SupplierCredentialModal> mappedCredential = new ArrayList<SupplierCredentialModal>();
		List<SupplierCredentialModal> allCredential = new ArrayList<SupplierCredentialModal>(supplCredentialModal);
		List<SupplierCredentialModal> allMappedCredential = new ArrayList<SupplierCredentialModal>();
		
		// Copy holding every mapping regardless of approval, used to find the credentials that are
		// mapped at all.
		List<OrganizationProductSupplierModel> orgProjAllMap =  new ArrayList<OrganizationProductSupplierModel>(allMappedCredentialList);
		allMappedCredentialList= getFactApprove(allMappedCredentialList);
		
		//Mapped Credentials
		mappedCredential = getFilteredData(allMappedCredentialList, supplCredentialModal);
		
		allMappedCredential = getFilteredData(orgProjAllMap, allCredential);
		allCredential.removeAll(allMappedCredential);
		//Credentials not mapped to any organization
		credMap.put("allMapped",mappedCredential);
		credMap.put("allOpen",allCredential);
		return credMap;
	}
	
	/**
	 * Returns a new list of the mappings whose factApprovalStatus is exactly 1. Null statuses are
	 * excluded, and the input is unchanged.
	 */
	List<OrganizationProductSupplierModel> getFactApprove(List<OrganizationProductSupplierModel> orgProjMap) throws Exception {
		List<OrganizationProductSupplierModel> factApproveData =   new ArrayList<OrganizationProductSupplierModel>();
		orgProjMap.forEach(s ->{
			if(s.getFactApprovalStatus()!=null && s.getFactApprovalStatus().intValue()==1) {
				factApproveData.add(s);
			}
		});
		return factApproveData;
	}

	/**
	 * Builds the confirmation text for removing a credential from editableBranch, or "" when no
	 * other organization is named. The base branch (first history row) and the edited branch are
	 * taken out of the credential's mapped organizations. If the edited branch is the base branch,
	 * the rest are listed as branches and agencies; otherwise only those that also appear among
	 * the agencies under groupId are listed. Any exception, such as a non-numeric credentialId, is
	 * logged, and the empty message is returned.
	 */
	public String getAllMappedBranchAgency(String credentialId, String groupId, String editableBranch) {
		String baseBranch = "";
		List<String> mainList = new ArrayList<>();
		String msg = "";
		try {
			SupplierCredentialModal suppCred = new SupplierCredentialModal();
			suppCred.setCredentialId(Integer.parseInt(credentialId));
			Set<String> orgSet = orgManager.isSuppCredMappedWithOrgnztion(suppCred);
			baseBranch = getBaseBranch(Integer.parseInt(credentialId));
			// The manager's set is edited in place; removing the base and edited branches keeps
			// them out of the message.
			if(orgSet.contains(baseBranch)){
				orgSet.remove(baseBranch);
			}
			//the branch being edited is not listed in the message
			if(orgSet.contains(editableBranch)){
				orgSet.remove(editableBranch);
			}
			if(baseBranch!=null && baseBranch.equalsIgnoreCase(editableBranch)){
				if(orgSet!=null && orgSet.isEmpty()){
					msg = "";
				}else{
					msg = getCustomBranchAgency("base", orgSet);
				}
			}else{
			// Each agency row is an Object[] whose fifth column (index 4) is the value compared
			// with the mapped organizations; shorter rows are skipped.
			List<Object> agencyList = supplierCredentialManager.getAgencyByBranchId(groupId);
			List<String> agencyListConv = new ArrayList<>();
			if (agencyList != null && agencyList.size() > 0) {
				agencyList.forEach(s -> {
					Object[] obj = (Object[]) s;
					if (obj != null && obj.length > 4) {
						agencyListConv.add(obj[4].toString());
					}
				});
			} List<String> commonList = new ArrayList<>(agencyListConv);
				// With no agencies under the group, the message is empty. Otherwise only
				// organizations present in both the mapped set and the agency list are named,
				// using the agency-only format.
				if(agencyListConv!=null && agencyListConv.size()>0) {
					mainList.addAll(orgSet);
					commonList.retainAll(mainList);
					if(commonList.isEmpty()) {
						msg= "";
					} else {
						orgSet = new HashSet<>(commonList);
						msg= getCustomBranchAgency("agency", orgSet);
					}
				}
			}
			
		} catch (Exception ex) {
			TTLog.printStackTrace(25, "", ex);
		}
		return msg;
	}
	
	/**
	 * Returns the organization id of the first history row for the credential, or "" when there is
	 * none; which row comes first depends on the manager's ordering.
	 */
	public String getBaseBranch(int credentialId) throws Exception{
		String baseBranch = "";
		
		List<OrgSupplierPccMapHistory> dataHistory = supplierCredentialManager.getSupplierHistoryMap(credentialId);
		if(dataHistory!=null && dataHistory.size()>0) {
			baseBranch = dataHistory.get(0).getOrgId();
		}
		return baseBranch;
	}
	/**
	 * Appends the mapped organizations to a fixed question. With type "base", ids containing BRN
	 * form the first part and ids containing AGN the second; any other type keeps only the AGN
	 * ids. {BRN1, AGN2} with "base" gives the question followed by "BRN1 and AGN2". Ids matching
	 * neither are dropped, an empty set returns the question alone, and the order follows the
	 * set's iteration.
	 */
	public String getCustomBranchAgency(String type, Set<String> orgSet) throws Exception{
		String msgCred = "Do you really want to remove this? As this Credential is Mapped with Organization ";
		StringBuffer sbBranch = new StringBuffer();
		StringBuffer sbAgency = new StringBuffer();
		if(!orgSet.isEmpty()) {
			
			for(String string : orgSet) {
				if(type.equalsIgnoreCase("base")) {
						if (string.contains("BRN")) {
							sbBranch.append(string);
							sbBranch.append(", ");
						} else if (string.contains("AGN")) {
							sbAgency.append(string);
							sbAgency.append(", ");
						}	
				}else {
					if(string.contains("AGN")) {
						sbAgency.append(string);
						sbAgency.append(", ");
					}
				}
				
			}
			// drop the trailing ", " separator
			if(sbBranch.length()>0) {
				sbBranch.setLength(sbBranch.length()-2);
				if(sbAgency.length()>0) {
				// " and " joins the two parts only when both are non-empty.
				sbBranch.append(" and ");
				}
			}
			
			if(sbAgency.length()>0) {
			sbAgency.setLength(sbAgency.length()-2);
			}
			msgCred = msgCred+sbBranch.toString()+sbAgency.toString();
			return msgCred;
		} else {
			return msgCred;
		}
	}
	
	/**
	 * Looks through the branch's supplier-credential history for the first row that has a
	 * credential and matches this supplier. If that row records the same credential, the result is
	 * null; otherwise a new mapping carrying only credentialId is returned. History for supplier 4
	 * recording credential 12, asked about credential 15, returns a mapping with credential 15. No
	 * matching row, or any exception, also gives null.
	 */
	public OrganizationProductSupplierModel getSupplierHistoryByBranch(String branchId,int credentialId,int supplierId) {
		
		OrganizationProductSupplierModel organizationProductSupplierModel = null;
		try {
			List<OrgSupplierPccMapHistory> suppCreHistoryList =  supplierCredentialManager.getSupplierHistoryByBranch(branchId);
			if(suppCreHistoryList!=null && !suppCreHistoryList.isEmpty()) {
				
				for(OrgSupplierPccMapHistory suppHistoryModel : suppCreHistoryList) {
					
					if(suppHistoryModel.getSuppCredId()!=null && suppHistoryModel.getSupplierId()!=null && suppHistoryModel.getSupplierId().intValue()==supplierId) {
						
						if(suppHistoryModel.getSuppCredId().intValue()==credentialId) {
							break;
						}else {
							
							organizationProductSupplierModel = new OrganizationProductSupplierModel();
							organizationProductSupplierModel.setCredentialId(credentialId);
							break;
						}
					}
				}
			}
		}catch (Exception e) {
			return organizationProductSupplierModel;
		}
		return organizationProductSupplierModel;
	}
	
	/**
	 * get CountryJson for Autosuggest 
	 * 
	 * @return the countries as a JSON string
	 */
	public String getCountryJson(Integer supplierId,String credentialType) {
		TTLog.info(25, "inside getCountryJson() method of CitiesMappingService ");
		ObjectMapper objMapper = new ObjectMapper();
		// Stays null when fetching or serialising fails, and the exception is logged.
		String countryJson = null;
		try {
			// The country rows are serialized as a JSON array; an empty list gives "[]".
			List<HotelPopularDestinationModel> hotelPopularDestinationModel = supplierCredentialManager.fetchCountries(supplierId,credentialType);
			countryJson = objMapper.writeValueAsString(hotelPopularDestinationModel);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			
		}
		return countryJson;
	}
	
	/**
	 * Builds the credential list for the add page from status 1 credentials for the operating
	 * country. For "GDS", credentials with no type-0 PCC mapping get isForSearchPcc true, those
	 * with an approved one get false, and those mapped only without approval keep their flag
	 * unchanged. For any other type, the list is replaced by the mapped credentials followed by
	 * the open ones, dropping credentials mapped only without approval. The list is always
	 * serialized into resultString, even when empty; failures report TSSUP1007.
	 */
	public ResultBean fetchSupplierCredentialForAddPage(SupplierCredentialModal supplierCredentialModal) {
		ResultBean resultBean = new ResultBean();
		try {			
			List<SupplierCredentialModal> supplCredentialModalList = new ArrayList<SupplierCredentialModal>();
			supplCredentialModalList = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			if(supplCredentialModalList != null && supplCredentialModalList.size() > 0) {
				supplCredentialModalList = getCountryStatusFilter(supplCredentialModalList, supplierCredentialModal, true);
			}
			
			List<OrganizationProductSupplierModel> allMappedCredentialList = null;
			
			// The comparison is exact and case-sensitive, and a null type throws.
			if(supplierCredentialModal.getType().equals("GDS")) {
				OrganizationPccModel pccModel = new OrganizationPccModel();
				pccModel.setPccCodeType(0);
				// supplierIds must be a single integer here as well.
				pccModel.setSupplierId(Integer.parseInt(supplierCredentialModal.getSupplierIds()));
				
				List<OrganizationPccModel> allMappedSearchPccList = orgManager.getListOfOrgSupplierPcc(pccModel);
				
				Set<Integer> uniqueMappedCredentailIdSet = new HashSet<Integer>();
				// Two id sets are built from the same PCC rows: every mapped credential, and those
				// with at least one approved mapping.
				allMappedSearchPccList.forEach(s -> uniqueMappedCredentailIdSet.add(s.getCredentialId()));
				
				Set<Integer> uniqueMappedFactApprovedCredentailIdSet = new HashSet<Integer>();
				allMappedSearchPccList.forEach(s -> {
												if(s.getFactApprovalStatus()!=null && s.getFactApprovalStatus()==1) {
													uniqueMappedFactApprovedCredentailIdSet.add(s.getCredentialId());
												}
											
				});
				
				supplCredentialModalList.forEach(s -> {
					if(uniqueMappedCredentailIdSet.contains(s.getCredentialId()) && uniqueMappedFactApprovedCredentailIdSet.contains(s.getCredentialId()) ) {
						s.setIsForSearchPcc(false);
					} else if(!uniqueMappedCredentailIdSet.contains(s.getCredentialId())) {
						 
						s.setIsForSearchPcc(true);
					}
				});
				
			}else {
				
				 allMappedCredentialList = orgManager.getAllMappedCredential(Integer.parseInt(supplierCredentialModal.getSupplierIds().trim()));	
				 allMappedCredentialList = getFilteredDublicateData(allMappedCredentialList);
				 Map<String,List<SupplierCredentialModal>> dataMapCred = new HashMap<String,List<SupplierCredentialModal>>();
				 
				 dataMapCred = getMappedUnmappedCredential(allMappedCredentialList,supplCredentialModalList);
				 if(dataMapCred!=null && dataMapCred.size()>0) {
					 // Clearing is possible because the map's lists are new lists built from this
					 // one; the filtered list itself must allow clear and addAll.
					 supplCredentialModalList.clear();
					 supplCredentialModalList.addAll(dataMapCred.get("allMapped"));
					 supplCredentialModalList.addAll(dataMapCred.get("allOpen"));
				 }
			}
			
			 
			resultBean.setIserror(false);
			resultBean.setResultList(supplCredentialModalList);
			ObjectMapper objectMapper = new ObjectMapper();
			String jsonString = objectMapper.writeValueAsString(supplCredentialModalList);
					
			resultBean.setResultString(jsonString);
			
			
		 }catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
	
	
	
	/**
	 * Builds the credential list for a branch edit page. On any exception, the bean is returned
	 * with iserror set and error code TSSUP1007.
	 */
	public ResultBean fetchSupplierCredentialFlightForEditPage(SupplierCredentialModal supplierCredentialModal) {
		ResultBean resultBean = new ResultBean();
		try{
			
			
			// Status is cleared on the query modal before fetching, and the country filter below
			// runs with checkStatus false. Statuses are handled instead by invokeStatusFilter,
			// which keeps status-0 credentials only when they are the branch's own.
			supplierCredentialModal.setStatus(null);
			List<SupplierCredentialModal> allSupplierCredentials = new ArrayList<SupplierCredentialModal>();
			allSupplierCredentials = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			if(allSupplierCredentials != null && allSupplierCredentials.size() > 0) {
				allSupplierCredentials = getCountryStatusFilter(allSupplierCredentials, supplierCredentialModal, false);
			}
			
			// Only the product-supplier mapping lookup walks each comma-separated id. The GDS
			// branch and the branch-mapping comparison parse the whole trimmed string as one
			// integer.
			String []supplierIDs = ((supplierCredentialModal.getSupplierIds().trim()).split(","));
			
			String branchId = supplierCredentialModal.getBranchId();
			// The branch is required on this path, because its PCC and product-supplier lists are
			// read directly.
			OrganizationModel orgModel = orgManager.fetchBranchById(branchId, OrganizationModel.class);
			
			if(supplierCredentialModal.getType().equals("GDS")) {
				
				// Stays 0 when the branch has no type-0 PCC for this supplier; with several, the
				// last one wins.
				Integer branchOrgSearchPccId = new Integer(0);
				List<OrganizationPccModel> pccList = orgModel.getOrganizationPccModel();
				for(OrganizationPccModel orgPccModel : pccList) {
					if(orgPccModel.getPccCodeType().intValue() == 0 && orgPccModel.getSupplierId().intValue() == Integer.parseInt(supplierCredentialModal.getSupplierIds().trim())) {
						branchOrgSearchPccId = orgPccModel.getCredentialId();
					}
				}
				
				// Removes status-0 credentials other than the branch's search PCC credential.
				allSupplierCredentials = invokeStatusFilter(allSupplierCredentials,branchOrgSearchPccId);
				OrganizationPccModel pccModel = new OrganizationPccModel();
				pccModel.setPccCodeType(0);
				pccModel.setSupplierId(Integer.parseInt(supplierCredentialModal.getSupplierIds().trim()));
				
				List<OrganizationPccModel> allMappedSearchPccList = orgManager.getListOfOrgSupplierPcc(pccModel);
				
				Set<Integer> uniqueMappedCredentailIdSet = new HashSet<Integer>();
				allMappedSearchPccList.forEach(s -> uniqueMappedCredentailIdSet.add(s.getCredentialId()));
				
				Set<Integer> uniqueMappedFactApprovedCredentailIdSet = new HashSet<Integer>();
				allMappedSearchPccList.forEach(s -> {
												if(s.getFactApprovalStatus()!=null && s.getFactApprovalStatus()==1) {
													uniqueMappedFactApprovedCredentailIdSet.add(s.getCredentialId());
												}
											
				});
				// When the branch has its own search PCC credential, that credential gets
				// isForSearchPcc true and others with an approved mapping get false; the rest keep
				// their flag.
				if(branchOrgSearchPccId.intValue()>0) {
					for(SupplierCredentialModal s : allSupplierCredentials) {
						if(Integer.compare(s.getCredentialId(), branchOrgSearchPccId.intValue())==0) {
							s.setIsForSearchPcc(true);
						} else if(uniqueMappedCredentailIdSet.contains(s.getCredentialId()) && uniqueMappedFactApprovedCredentailIdSet.contains(s.getCredentialId()) ) {
							s.setIsForSearchPcc(false);
						} 
					}
				} else {
					// Otherwise the add page rules apply: unmapped credentials true,
					// approved-mapped false, unapproved-mapped unchanged.
					allSupplierCredentials.forEach(s -> {
					if(uniqueMappedCredentailIdSet.contains(s.getCredentialId()) && uniqueMappedFactApprovedCredentailIdSet.contains(s.getCredentialId()) ) {
						s.setIsForSearchPcc(false);
					} else if(!uniqueMappedCredentailIdSet.contains(s.getCredentialId())) {
						 
						s.setIsForSearchPcc(true);
					}
				});
				}
			}else {
				
				
				List<OrganizationProductSupplierModel> supplierProductBySupplierIds = new ArrayList<>();
				Integer branchOrgSearchPccId = new Integer(0);
				List<OrganizationProductSupplierModel> productSupplierModelList = orgModel.getOrganizationProductSupplierModel();
				
				// The branch's product-supplier mappings for this supplier are marked approved in
				// memory and added to the mapping list, so the branch's own credential lands in
				// "allMapped" even before it is approved. The last one sets branchOrgSearchPccId.
				for(OrganizationProductSupplierModel organizationProductSupplierModel : productSupplierModelList) {
					if(organizationProductSupplierModel.getCredentialId()!=null) {
						
					if(organizationProductSupplierModel.getSupplierId().intValue() == Integer.parseInt(supplierCredentialModal.getSupplierIds().trim()) ) {
							branchOrgSearchPccId = organizationProductSupplierModel.getCredentialId();
							
							organizationProductSupplierModel.setFactApprovalStatus(1);
							supplierProductBySupplierIds.add(organizationProductSupplierModel);
						}
					}
				}
				//check has status value
				allSupplierCredentials = invokeStatusFilter(allSupplierCredentials,branchOrgSearchPccId);
				List<OrganizationProductSupplierModel> mappedProductSupplierModel = new ArrayList<>();
				 for(String supplierID : supplierIDs){
					 mappedProductSupplierModel.addAll(orgManager.getAllMappedCredential(Integer.parseInt(supplierID.trim())));
				 }
				 
				 if(supplierProductBySupplierIds.size()>0)
				 mappedProductSupplierModel.addAll(supplierProductBySupplierIds);
				 
				 // Deduplication prefers approved mappings, so the forced branch mapping replaces
				 // any unapproved one for the same credential.
				 mappedProductSupplierModel = getFilteredDublicateData(mappedProductSupplierModel);
					Map<String,List<SupplierCredentialModal>> dataMapCred = new HashMap<String,List<SupplierCredentialModal>>();
					
					
					// The result becomes the mapped credentials followed by the open ones;
					// status-0 credentials other than the branch's own were already removed.
					dataMapCred = getMappedUnmappedCredential(mappedProductSupplierModel,allSupplierCredentials);
					if(dataMapCred!=null && dataMapCred.size()>0) {
						allSupplierCredentials.clear();
						allSupplierCredentials.addAll(dataMapCred.get("allMapped"));
						allSupplierCredentials.addAll(dataMapCred.get("allOpen"));
					}
				}
			
			
			resultBean.setIserror(false);
			resultBean.setResultList(allSupplierCredentials);
			ObjectMapper objectMapper = new ObjectMapper();
			String jsonString = objectMapper.writeValueAsString(allSupplierCredentials);
					
			resultBean.setResultString(jsonString);
			
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1007";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}
	
}
