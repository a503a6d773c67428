/*
 * Spring service that sits between callers and the supplier, product, geo-location, enum,
 * currency, organization and hotel managers, and wraps every outcome in a ResultBean. Save and
 * update first stamp audit and approval fields from the session. They then drop incomplete
 * contact, settlement, commission and product rows and number the rows that remain. Only then is
 * the supplier handed to SupplierManager. The read methods load suppliers and fill in display
 * fields such as country, city and product names, or hotel display names in place of supplier
 * codes. Most failures are caught and turned into an error code plus a localized message from the
 * ApplicationResources bundle.
 */
package com.tt.ts.supplier.service;

import com.tt.nc.activities.manager.ActivitiesManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.manager.TaviscaHotelManager;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierCommissionModal;
import com.tt.ts.supplier.modal.SupplierContactModal;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.supplier.modal.SupplierSettlementModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ws.rest.facts.controller.FactRestController;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import com.tt.ws.rest.facts.modal.BranchProductBean;
import com.tt.ws.rest.facts.modal.SupplierDtlResBean;
import com.tt.ws.rest.facts.modal.SupplierResponseBean;
import com.tt.ws.rest.facts.modal.WsSupplierBean;
import com.tt.ws.rest.facts.modal.WsSupplierCommission;
import com.tt.ws.rest.facts.modal.WsSupplierContatctBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Stateless apart from the injected managers, so one instance can serve concurrent calls, provided
 * the managers allow this.
 */
@Service
public class SupplierService {

	
	@Autowired
	private SupplierManager supplierManager;
	
    @Autowired
    private ProductManager productManager;
    
    @Autowired
    private GeoLocationManager geoLocationManager;
    
    @Autowired
    private EnumManager enumManager;
    
    @Autowired
    CurrencyManager currencyManager;
    
    @Autowired
	FactRestController factRest;
    
    @Autowired
    OrganizationRestController orgRest;
    
    @Autowired
	OrganizationManager orgManager;

    @Autowired
    ActivitiesManager activitiesManager;
    
    @Autowired
    TaviscaHotelManager hotelTaviscaManager;
    
    @Autowired
    private SupplierCredentialManager supplierCredentialManager;
    
    /**
     * Base name of the resource bundle that the catch blocks use to turn an error code into a
     * message for the current request locale.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources"; 
    /**
     * Enum group key used to turn a settlement's numeric account type into its display value.
     */
    private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    
	/**
	 * Creates a supplier. Returns the new id in resultInteger on success, or sets iserror and the
	 * localized TSSUP1000 message on any exception.
	 */
	public ResultBean saveSupplier(SupplierModal supplierModal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		
		try {
			// Without a session the audit, approval and status fields are left exactly as the
			// caller supplied them; only the two timestamps below are always set.
			if (userSessionBean != null) {
				supplierModal.setCreatedBy(userSessionBean.getUserId());
				supplierModal.setSiteId(userSessionBean.getSiteId());
				// Users of type 1 get approvalUserId 0, and every other type is routed to the
				// approver id held in its session.
				supplierModal.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
				supplierModal.setLastUpdatedBy(userSessionBean.getUserId());
				// A new supplier always starts unapproved (0) and with status 0, whatever the form
				// posted.
				supplierModal.setApprovalStatus(0);
				supplierModal.setStatus(0);
			}
			supplierModal.setLastModTime(new Date());
			supplierModal.setCreationTime(new Date());
			
			List<SupplierContactModal> supplierContactModals = supplierModal.getSupplierContactModalList();
			List<SupplierContactModal> supplierContactModalsNew = new ArrayList<>();
			// Contacts missing any of email, phone or name are dropped, and the survivors are
			// renumbered from 1 with no gaps. For example, three contacts whose second has no
			// email are kept as sequences 1 and 2.
			if (supplierContactModals != null && !supplierContactModals.isEmpty()) {
				int i=1;
				for (SupplierContactModal v : supplierContactModals) {
					if (v.getEmail() == null || v.getPhone()== null || v.getName() == null)
						continue;
					v.setSupplierModal(supplierModal);
					// The sequence counter only advances for kept rows, so gaps left by skipped
					// rows never reach the stored sequences.
					v.setSequence(i);
					supplierContactModalsNew.add(v);
					i++;
				}
			}
			
			List<SupplierSettlementModal> supplierSettlementModal = supplierModal.getSupplierSettlementModalList();
			List<SupplierSettlementModal> supplierSettlementModalNew = new ArrayList<>();
			// Settlement rows are kept only when a payment mode is set. Each kept row gets the
			// back-reference and a gap-free sequence, exactly as contacts do.
			if (supplierSettlementModal != null && !supplierSettlementModal.isEmpty()) {
				int i=1;
				for (SupplierSettlementModal b : supplierSettlementModal) {
					if (b.getPaymentMode()==null)
						continue;
					b.setSupplierModal(supplierModal);
					b.setSequence(i);
					supplierSettlementModalNew.add(b);
					i++;
				}
			}
			
			List<SupplierCommissionModal> supplierCommissionModal = supplierModal.getSupplierCommissionModalList();
			List<SupplierCommissionModal> supplierCommissionModalNew = new ArrayList<>();
			// Commission rows are kept only when the commissionable flag is set, and are numbered
			// the same way.
			if (supplierCommissionModal != null && !supplierCommissionModal.isEmpty()) {
				int i=1;
				for (SupplierCommissionModal a : supplierCommissionModal) {
					if(a.getCommisionable()==null)
						continue;
					a.setSupplierModal(supplierModal);
					a.setSequence(i);
					supplierCommissionModalNew.add(a);
					i++;
				}
			}
			
			List<SupplierProductModal> supplierProductModal = supplierModal.getSupplierProductModalList();
			List<SupplierProductModal> supplierProductModalNew = new ArrayList<>();
			// Product rows need a product id, and each kept row is reset to status 0. Unlike the
			// other child lists, products get no sequence number.
			if (supplierProductModal != null && !supplierProductModal.isEmpty()) {
				for (SupplierProductModal product : supplierProductModal) {
					if(product.getProductId()==null)
						continue;
					product.setSupplierModal(supplierModal);
					product.setStatus(0);
					supplierProductModalNew.add(product);
				}
			}
			
			// The filtered lists replace the originals, so rows skipped above are never passed to
			// the manager even though the caller's original lists still hold them.
			supplierModal.setSupplierContactModalList(supplierContactModalsNew);
			supplierModal.setSupplierCommissionModalList(supplierCommissionModalNew);
			supplierModal.setSupplierSettlementModalList(supplierSettlementModalNew);
			supplierModal.setSupplierProductModalList(supplierProductModalNew);
			
			int id = supplierManager.saveSupplierModal(supplierModal);
			
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Updates a supplier. Any exception becomes the TSSUP1001 error; nothing is returned on
	 * success beyond iserror false.
	 */
	public ResultBean updateSupplier(SupplierModal supplierModal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		
		try {
			// Status drops to 0 unless one of the approval branches below sets it to 1.
			supplierModal.setStatus(0);
			if (userSessionBean != null) 
				supplierModal.setLastUpdatedBy(userSessionBean.getUserId());
			supplierModal.setLastModTime(new Date());
			
			// userSessionBean is dereferenced here without the null guard used just above, so a
			// null session ends in the TSSUP1001 error. User type 2 approves directly: status
			// becomes 1 only when approvalStatus is 1; for example, approvalStatus 2 gives status
			// 0.
			if (userSessionBean.getUserType() == 2) {
				supplierModal.setApprovalDate(new Date());
				supplierModal.setApprovalBy(userSessionBean.getUserId());
				supplierModal.setStatus(supplierModal.getApprovalStatus()!=null && supplierModal.getApprovalStatus() == 1
						? supplierModal.getApprovalStatus() : 0);
			} else if (userSessionBean.getUserType() != 2 && supplierModal.getApprovalStatus() != null && supplierModal.getApprovalStatus() > 0 && supplierModal.getDisplayRights() != null && !supplierModal.getDisplayRights().isEmpty() && "true".equalsIgnoreCase(supplierModal.getDisplayRights().split("#")[2])) {
				supplierModal.setApprovalDate(new Date());
				supplierModal.setApprovalBy(userSessionBean.getUserId());
				supplierModal.setStatus(supplierModal.getApprovalStatus()!=null && supplierModal.getApprovalStatus() == 1
						? supplierModal.getApprovalStatus() : 0);
			} else if (userSessionBean.getUserType() != 2 && supplierModal.getDisplayRights() != null && !supplierModal.getDisplayRights().isEmpty() && "true".equalsIgnoreCase(supplierModal.getDisplayRights().split("#")[1])) {
				supplierModal.setApprovalUserId(userSessionBean.getApprovalId());
			}
			
			// Same child-row filtering and renumbering as in saveSupplier.
			List<SupplierContactModal> supplierContactModals = supplierModal.getSupplierContactModalList();
			List<SupplierContactModal> supplierContactModalsNew = new ArrayList<>();
			if (supplierContactModals != null && !supplierContactModals.isEmpty()) {
				int i=1;
				for (SupplierContactModal v : supplierContactModals) {
					if (v.getEmail() == null || v.getPhone()== null || v.getName() == null)
						continue;
					v.setSupplierModal(supplierModal);
					v.setSequence(i);
					supplierContactModalsNew.add(v);
					i++;
				}
			}
			
			List<SupplierSettlementModal> supplierSettlementModal = supplierModal.getSupplierSettlementModalList();
			List<SupplierSettlementModal> supplierSettlementModalNew = new ArrayList<>();
			if (supplierSettlementModal != null && !supplierSettlementModal.isEmpty()) {
				int i=1;
				for (SupplierSettlementModal b : supplierSettlementModal) {
					if (b.getPaymentMode()==null)
						continue;
					b.setSupplierModal(supplierModal);
					b.setSequence(i);
					supplierSettlementModalNew.add(b);
					i++;
				}
			}
			
			List<SupplierCommissionModal> supplierCommissionModal = supplierModal.getSupplierCommissionModalList();
			List<SupplierCommissionModal> supplierCommissionModalNew = new ArrayList<>();
			if (supplierCommissionModal != null && !supplierCommissionModal.isEmpty()) {
				int i=1;
				for (SupplierCommissionModal a : supplierCommissionModal) {
					if(a.getCommisionable()==null)
						continue;
					a.setSupplierModal(supplierModal);
					a.setSequence(i);
					supplierCommissionModalNew.add(a);
					i++;
				}
			}
			
			List<SupplierProductModal> supplierProductModal = supplierModal.getSupplierProductModalList();
			List<SupplierProductModal> supplierProductModalNew = new ArrayList<>();
			if (supplierProductModal != null && !supplierProductModal.isEmpty()) {
				for (SupplierProductModal product : supplierProductModal) {
					if(product.getProductId()==null)
						continue;
					product.setSupplierModal(supplierModal);
					product.setStatus(0);
					supplierProductModalNew.add(product);
				}
			}
			
			supplierModal.setSupplierContactModalList(supplierContactModalsNew);
			supplierModal.setSupplierCommissionModalList(supplierCommissionModalNew);
			supplierModal.setSupplierSettlementModalList(supplierSettlementModalNew);
			supplierModal.setSupplierProductModalList(supplierProductModalNew);
			// Transaction id is the millisecond clock reduced to its first 13 digits; a 13-digit
			// clock value passes through unchanged.
			supplierModal.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			// The supplier id as a string, so the object id always mirrors the supplier's own id.
			supplierModal.setPosObjectId(String.valueOf(supplierModal.getSupplierId()));
			// Flag value 3 is passed on as set; this method does not read it again.
			supplierModal.setFactCommFlg(3);
			
			supplierManager.updateSupplierModal(supplierModal);
			
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Loads one supplier through the generic fetchObjectById of GeoLocationManager and adds
	 * display names. A missing supplier still gives a success result with a null resultObject.
	 */
	public ResultBean fetchSupplierById(int supplierId) {
		ResultBean resultBean = new ResultBean();
		
		try {
			SupplierModal supplierModal = (SupplierModal)geoLocationManager.fetchObjectById(supplierId, SupplierModal.class);
			
			// The full country and city lists are loaded before the null check, so they are
			// fetched even when no supplier is found.
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List<CityBean> cityBeans = geoLocationManager.fetchCity();
			if (supplierModal != null) {
				// The lookup beans carry only the id and the "No" search flag. CommonUtil uses
				// them to pick a name out of the preloaded list.
				CityBean cityBean = new CityBean();
				cityBean.setCityId(supplierModal.getCityId());
				cityBean.setSearchCityCode("No");
				
				CountryBean counBean = new CountryBean();
				counBean.setCountryId(supplierModal.getCountryId());
				counBean.setSearchCountryCode("No");
				
				supplierModal.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
				supplierModal.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
				
				List<SupplierCommissionModal> supplierCommissionModals = supplierModal.getSupplierCommissionModalList();
				// One product list is loaded per call and shared by both name lookups below,
				// rather than one query per row.
				List<ProductModel> productModels = productManager.getProducts(null);
				if (supplierCommissionModals != null && !supplierCommissionModals.isEmpty()) {
					for (SupplierCommissionModal cm : supplierCommissionModals) {
						cm.setProductName(CommonUtil.fetchProductNameById(productModels, cm.getProductId()));
					}
				}
				
				List<SupplierProductModal> productModals = supplierModal.getSupplierProductModalList();
				if (productModals != null && !productModals.isEmpty()) {
					for (SupplierProductModal pm : productModals) {
						pm.setProductName(CommonUtil.fetchProductNameById(productModels, pm.getProductId()));
					}
				}
			}
			
			resultBean.setIserror(false);
			resultBean.setResultObject(supplierModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Fills in product names on a supplier that has not been persisted, such as a form being
	 * built. A product list is only loaded when at least one product row exists, and rows without
	 * a product id keep no name. The error code is the same TSSUP1002 that the fetch methods use.
	 */
	public ResultBean supplierModalNew(SupplierModal supplierModal) {
		ResultBean resultBean = new ResultBean();
		
		try {
			
			List<SupplierProductModal> supplierProductModals = supplierModal.getSupplierProductModalList();
			if (supplierProductModals != null && !supplierProductModals.isEmpty()) {
				List<ProductModel> productModels = productManager.getProducts(null);
				for (SupplierProductModal pm : supplierProductModals) {
					if (pm.getProductId() != null)
						pm.setProductName(CommonUtil.fetchProductNameById(productModels, pm.getProductId()));
				}
			}
			
			resultBean.setIserror(false);
			resultBean.setResultObject(supplierModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Runs the manager's search, then adjusts each result in place for display. The list is
	 * returned in resultList, and any exception becomes TSSUP1002.
	 */
	public ResultBean searchSupplierModal(SupplierModal supplierModal) {
		ResultBean resultBean = new ResultBean();
		
		try {
			List<SupplierModal> supplierModalList = supplierManager.searchSupplier(supplierModal);
			
			// Each hotel row is read as [display name, supplier code]. It is fetched once and
			// reused for every supplier in the result.
			List<Object[]> supplierHotelList = hotelTaviscaManager.getSupplierHotelList();
			
			if (supplierModalList != null && !supplierModalList.isEmpty()) {
				
				for ( SupplierModal supplierModal2 : supplierModalList) {
					
					List<SupplierProductModal> supplierProductModals = supplierModal2.getSupplierProductModalList();
					
			        // replace a hotel supplier code with its display name
			        for(int i=0;i < supplierHotelList.size();i++)
			        {
			        	// A supplier with a null name throws at the equals call, which the catch
			        	// turns into the TSSUP1002 error.
			        	String suppName = supplierModal2.getSupplierName();
			        	Object[] hotelSuppNameList = supplierHotelList.get(i);
			        	String hotelSuppCode=(String)hotelSuppNameList[1];
			        	String hotelSuppName=(String)hotelSuppNameList[0];
			        	if(suppName.equals(hotelSuppCode))
			        	{
			        		supplierModal2.setSupplierName(hotelSuppName);
			        		// Only the first matching hotel row renames the supplier.
			        		break;
			        	}
			        }
			        
					if(supplierProductModals != null && !supplierProductModals.isEmpty()) {
						// The product list is reloaded for every supplier that has product rows,
						// so a search returning N such suppliers makes N product queries.
						List<ProductModel> productModels = productManager.getProducts(null);
						for (SupplierProductModal pm : supplierProductModals) {
							pm.setProductName(CommonUtil.fetchProductNameById(productModels, pm.getProductId()));
						}
					}
				}
				
			}
			
			resultBean.setIserror(false);
			resultBean.setResultList(supplierModalList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Returns whatever rows the manager yields for a product id, column list and product type. For
	 * product id "2", each row's first column has its supplier code replaced by the hotel display
	 * name.
	 */
	public ResultBean fetchSupplierFromProduct(String productId, List<Object> paramList, Integer productType)
	{
		ResultBean resultBean = new ResultBean();
		try {
		List<SupplierModal> supplierModals = supplierManager.fetchSupplierFromProduct(productId, paramList, productType);
		
		List<Object[]> supplierHotelList = hotelTaviscaManager.getSupplierHotelList();
		
		if ( "2".equals(productId) && supplierModals != null && !supplierModals.isEmpty()) {
			
			// Each element is read as an Object[] row whose first column is the supplier code. The
			// row array is changed in place, so the list returned is the same one the manager
			// produced.
			for (int temp = 0; temp < supplierModals.size(); temp++) {
				Object supplier = supplierModals.get(temp);
				Object[] suppData = (Object[])supplier;
				String supplierCode = String.valueOf(suppData[0]);
				
		        // replace a hotel supplier code with its display name
		        for(int i=0;i < supplierHotelList.size();i++)
		        {
		        	Object[] hotelsupplier = supplierHotelList.get(i);
		        	String suppName= (String)hotelsupplier[0];
		        	String suppCode = (String)hotelsupplier[1];
		        	// There is no break here, so if several hotel rows share a code the last one's
		        	// name wins. A code already replaced is then compared again as a name against
		        	// later rows.
		        	if(supplierCode.equals(suppCode))
		        	{
		        		suppData[0]=suppName;
		        	}
		        }
			}
		}
		
		resultBean.setIserror(false);
		resultBean.setResultList(supplierModals);
		}
		catch(Exception e) {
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
	 * Loads the suppliers for product id "1" with no column list or product type. Each supplier is
	 * tagged with a single product type for the caller.
	 */
	public ResultBean fetchSupplierForFlight() {
		ResultBean resultBean = new ResultBean();
		try {
			List<SupplierModal> supplierModals = supplierManager.fetchSupplierFromProduct("1", null, null);
			
			if (supplierModals != null && !supplierModals.isEmpty()) {
				// take the product type of the first product that has one
				supplierModals.forEach(supplier -> {
					// Takes the type of the first product row that has one; a supplier with no
					// typed rows keeps whatever productType it already had.
					if (supplier.getSupplierProductModalList() != null) {
						for (SupplierProductModal spm : supplier.getSupplierProductModalList()) {
							if (spm.getProductType() != null) {
								supplier.setProductType(spm.getProductType());
								break;
							}
						}
					}
				});
			}
			resultBean.setIserror(false);
			resultBean.setResultList(supplierModals);
		}
		catch(Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Approves or rejects a stored supplier in one step. The result string is "Supplier Approved
	 * Successfully!!" or "Supplier Rejected Successfully!!".
	 */
	public ResultBean approvalStatusUpdate(Integer supplierId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		
		try {
			// A supplier id that does not exist gives null here, and the next call then throws,
			// ending in the TSSUP1001 error.
			SupplierModal supplierModal = (SupplierModal)geoLocationManager.fetchObjectById(supplierId, SupplierModal.class);
			
			supplierModal.setSupplierId(supplierId);
			supplierModal.setAction("Approval");
			// Only the exact word "approveRemarks", case ignored, approves (status 1). Any other
			// value, including null or empty, rejects (status 2).
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				supplierModal.setApprovalStatus(1);
			} else {
				supplierModal.setApprovalStatus(2);
			}
			supplierModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			supplierModal.setApprovalDate(new Date());
			supplierModal.setApprovalBy(userSessionBean.getUserId());
			// Approval gives status 1 and rejection gives 0, the same rule that updateSupplier
			// uses.
			supplierModal.setStatus(supplierModal.getApprovalStatus()!=null && supplierModal.getApprovalStatus() == 1
					? supplierModal.getApprovalStatus() : 0);
			
			// Same transaction id, object id and flag settings as in updateSupplier, so both
			// update paths hand the manager equally prepared records.
			supplierModal.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			supplierModal.setPosObjectId(String.valueOf(supplierModal.getSupplierId()));
			supplierModal.setFactCommFlg(3);
			
			supplierManager.updateSupplierModal(supplierModal);
			resultBean.setResultString(new StringBuilder("Supplier ").append(supplierModal.getApprovalStatus()!=null && supplierModal.getApprovalStatus() == 1 ? "Approved" : "Rejected")
					         .append(" Successfully!!").toString());
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(23, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Builds a supplier list for one product, using only productId; the supplierModal argument is
	 * not read. The returned ResultBean never has its error flag set. A blank product id, or a
	 * failed or empty fetch, yields a response bean with no list and no product fields.
	 */
	public ResultBean getSupplierDetails(SupplierModal supplierModal, String productId) {
		SupplierResponseBean supplierResponseBean = new SupplierResponseBean();
		List<SupplierDtlResBean> supplierDtlResList = new ArrayList<>();
		if (productId != null && !productId.isEmpty()) {
			List<Object> paramList = new ArrayList<>();
			// Column order fixes the row layout read below: 0 name, 1 id, 2 product id, 3 product
			// name, 4 product type.
			paramList.add("sm.supplierName");
			paramList.add("sm.supplierId");
			paramList.add("pm.productId");
			paramList.add("product.productName");
			paramList.add("pm.productType");
			String proId = null, productName = null;
			// For product "2", column 0 comes back already replaced by the hotel display name.
			ResultBean resultBean = fetchSupplierFromProduct(productId, paramList, null);
			List<SupplierModal> supplierModals;
			if (resultBean != null && !resultBean.isError() && resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()) {
				supplierModals = (List<SupplierModal>)resultBean.getResultList();
				
				// each row holds the columns listed in paramList
				for (Object object : supplierModals) {
					Object[] result = (Object[])object;
					SupplierDtlResBean supplierDtlResBean = new SupplierDtlResBean();
					supplierDtlResBean.setSupplierName(result[0] != null ? result[0].toString() : "");
					supplierDtlResBean.setSupplierId(result[1] != null ? result[1].toString() : "");
					// Product type "1" maps to "GDS", any other non-null value to "LCC", and null
					// to an empty string.
					supplierDtlResBean.setSupplierType(result[4] != null ? (result[4].toString().equals("1") ? "GDS" : "LCC") : "");
					// proId and productName are overwritten on every row, so the response carries
					// the values of the last row.
					proId = result[2] != null ? result[2].toString() : "";
					productName = result[3] != null ? result[3].toString() : "";
					
					supplierDtlResList.add(supplierDtlResBean);
				}
				supplierResponseBean.setSUPPLIERLIST(supplierDtlResList);
				supplierResponseBean.setProductId(proId);
				supplierResponseBean.setProductName(productName);
			}
		}
		
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(supplierResponseBean);
		
		return resultBean;
	}
	
	/**
	 * Flattens one supplier into the WsSupplierBean shape for an outbound response. A null
	 * supplier returns an empty ResultBean with none of its fields set. Any exception becomes
	 * SUP099 with a fixed message and a printed stack trace.
	 */
	public ResultBean prepareSupplierDeatils(SupplierModal supplierModal) {
		List<WsSupplierBean> supplier = new ArrayList<>();
		List<WsSupplierContatctBean> supplierContatctPersons = new ArrayList<>();
		List<WsSupplierCommission> supplierCommissions = new ArrayList<>();
		List<BranchProductBean> PRODUCTS = new ArrayList<>();
		
		ResultBean resultBean =new ResultBean(); 
		try {
			if (supplierModal != null) {
				// All lookup tables are loaded up front, so the mapping below does no further
				// queries per row.
				List<CityBean> cityBeans = geoLocationManager.fetchCity();
				List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
				List<EnumModel> accountsEnum = enumManager.getEnumList(ACCOUNT_TYPE);
				List<EnumModel> frequenciesEnum = enumManager.getEnumList("FREQUENCY_TYPE");
				List<EnumModel> paymentTypesEnum = enumManager.getEnumList("PAYMENT_MODE");
				List<CurrencyBean> currencyBeans = currencyManager.fetchCurrency();
				List<ProductModel> productModal = productManager.getProducts(null);
				
				WsSupplierBean supp = new WsSupplierBean();
				CityBean cityBean = new CityBean();
				// Null city and country ids are looked up as 0 instead of being passed through as
				// null.
				cityBean.setCityId(supplierModal.getCityId()!=null ? supplierModal.getCityId():0);
				cityBean.setSearchCityCode("No");
				supp.setCity(CommonUtil.getCityNameById(cityBeans, cityBean));
				
				CountryBean counBean = new CountryBean();
				counBean.setCountryId(supplierModal.getCountryId()!=null ? supplierModal.getCountryId():0);
				counBean.setSearchCountryCode("No");
				supp.setCountry(CommonUtil.getCountryNameById(countryBeans, counBean));
				
				supp.setSupplierName(supplierModal.getSupplierName());
				supp.setAddress(supplierModal.getAddress());
				supp.setEmailId(supplierModal.getEmail());
				supp.setPincode(supplierModal.getPincode());
				supp.setPosObjectId(String.valueOf(supplierModal.getSupplierId()));
				// Supplier type 1 is shown as "Web Service" and any other value as "Offline". A
				// null supplierType throws when unboxed.
				supp.setSupplierType(supplierModal.getSupplierType()==1?"Web Service":"Offline");
				
				
				// Only the first settlement row is sent, and further rows are ignored. Its null
				// numeric fields fall back to 0 before each enum or currency lookup.
				if (supplierModal.getSupplierSettlementModalList() != null && !supplierModal.getSupplierSettlementModalList().isEmpty()) {
					supp.setAccountType(CommonUtil.getEnumValue(accountsEnum, supplierModal.getSupplierSettlementModalList().get(0).getAccountType()!=null ? supplierModal.getSupplierSettlementModalList().get(0).getAccountType():0));
					supp.setBankAccountNo(supplierModal.getSupplierSettlementModalList().get(0).getAccountNo());
					supp.setBankName(supplierModal.getSupplierSettlementModalList().get(0).getBankName());
					supp.setCurrency(CommonUtil.fetchCurrencyNameById(currencyBeans, supplierModal.getSupplierSettlementModalList().get(0).getCurrencyId()!=null ? supplierModal.getSupplierSettlementModalList().get(0).getCurrencyId():0));
					supp.setSettlementPeriod(CommonUtil.getEnumValue(frequenciesEnum, supplierModal.getSupplierSettlementModalList().get(0).getSettlementPeriod()!=null ? supplierModal.getSupplierSettlementModalList().get(0).getSettlementPeriod():0));
					// The expiry date is turned into text with String.valueOf, then converted from
					// year/month/day to month/day/year form; a null date is passed on as null.
					supp.setAgrementExpiryDate(CommonUtil.changeDateFormatString(supplierModal.getSupplierSettlementModalList().get(0).getExpiryDate()!=null ? String.valueOf(supplierModal.getSupplierSettlementModalList().get(0).getExpiryDate()):null, "yyyy/MM/dd", "MM/dd/yyyy"));
					supp.setPaymentMode(CommonUtil.getEnumValue(paymentTypesEnum, supplierModal.getSupplierSettlementModalList().get(0).getPaymentMode()!=null ? supplierModal.getSupplierSettlementModalList().get(0).getPaymentMode():0));
					supp.setRemarks(supplierModal.getSupplierSettlementModalList().get(0).getRemark());
				}
				
				if (supplierModal.getSupplierContactModalList() != null && !supplierModal.getSupplierContactModalList().isEmpty()) {
					for (SupplierContactModal contact : supplierModal.getSupplierContactModalList()) {
						WsSupplierContatctBean suppCon = new WsSupplierContatctBean();
						suppCon.setEmailId(contact.getEmail());
						suppCon.setName(contact.getName());
						suppCon.setPhoneNo(contact.getPhone());
						supplierContatctPersons.add(suppCon);
					}
					supp.setSUPPLIERCONTATCTPERSONS(supplierContatctPersons);
				}
				if (supplierModal.getSupplierCommissionModalList() != null && !supplierModal.getSupplierCommissionModalList().isEmpty()) {
					for (SupplierCommissionModal comm : supplierModal.getSupplierCommissionModalList()) {
						WsSupplierCommission suppCom = new WsSupplierCommission();
						// A commissionable flag of 1 is sent as "Yes" and anything else as "No".
						// The commission value is sent as text, so a null value becomes "null".
						suppCom.setIsCommisionable(comm.getCommisionable()==1?"Yes":"No");
						suppCom.setPercentageValue(String.valueOf(comm.getValue()));
						suppCom.setProduct(CommonUtil.fetchProductNameById(productModal, comm.getProductId()!=null ? comm.getProductId():0));
						supplierCommissions.add(suppCom);
					}
					supp.setSUPPLIERCOMMISSION(supplierCommissions);
				}
				if (supplierModal.getSupplierProductModalList() != null && !supplierModal.getSupplierProductModalList().isEmpty()) {
					for (SupplierProductModal prod : supplierModal.getSupplierProductModalList()) {
						BranchProductBean prodBean = new BranchProductBean();
						prodBean.setProductName(CommonUtil.fetchProductNameById(productModal, prod.getProductId()!=null ? prod.getProductId():0));
						// Same product type mapping as in getSupplierDetails: 1 gives GDS, other
						// values give LCC, and null gives an empty string.
						prodBean.setProductType(prod.getProductType()!=null?(prod.getProductType() == 1 ? "GDS" : "LCC"):"");
						PRODUCTS.add(prodBean);
					}
					supp.setPRODUCTS(PRODUCTS);
				}
				supplier.add(supp);
				resultBean.setResultList(supplier);

				resultBean.setIserror(false);
				// SUP004 is set on success along with a "SUPPLIER <id> DETAILS" message, so
				// errorCode is filled even when iserror is false.
				resultBean.setErrorCode("SUP004");
				resultBean.setErrorMessage(new StringBuilder("SUPPLIER ").append(supplierModal.getSupplierId()).append(" DETAILS").toString());
				
			}
		}
		
		catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setErrorCode("SUP099");
			resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");
			e.printStackTrace();
		}
		return resultBean;
	}
	
	/**
	 * Loads the branch for the given organization id and checks its product-supplier rows before
	 * saving the new supplier list from orgModel. Nothing is saved when the branch is missing or
	 * has no supplier rows; in that case the result carries no code at all.
	 */
	public ResultBean updateSupplierPos(OrganizationModel orgModel) {
		ResultBean resultBean = new ResultBean();
		OrganizationModel organizationModel = null;
		try{
			
			organizationModel = orgManager.fetchBranchById(orgModel.getOrganizationId(), OrganizationModel.class);
			if(organizationModel != null && organizationModel.getOrganizationProductSupplierModel() != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()) {
				for(OrganizationProductSupplierModel orgSupp : organizationModel.getOrganizationProductSupplierModel()) {
					// The first row already approved (status 1) stops the method with error
					// SUPU002 naming that supplier, before anything is saved.
					if(orgSupp.getFactApprovalStatus() != null && orgSupp.getFactApprovalStatus() == 1) {
						resultBean.setErrorCode("SUPU002");
						resultBean.setErrorMessage(orgSupp.getSupplierId()+":- Supplier is already approved");
						resultBean.setIserror(true);
						return resultBean;
					} else {
						// Rows that are not approved keep overwriting the success code and
						// resultObject, so the last such row is returned.
						resultBean.setErrorCode("SUPU001");
						resultBean.setErrorMessage("Supplier details approved successfully");
						resultBean.setIserror(false);
						resultBean.setResultObject(orgSupp);
						
					}
				}
				
				// Reached only when no row was approved. It saves the caller's orgModel, not the
				// loaded branch.
				orgManager.updateOrganizationSupplierList(orgModel);
			}
		}catch (SQLException sqlException) {
			resultBean.setIserror(true);
			resultBean.setErrorCode("TSPOS1001");
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("TSPOS1001"));
			TTLog.printStackTrace(-1, sqlException);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPOS1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Passes the bean to the manager's update unchanged, without the status, audit or transaction
	 * fields that updateSupplier sets. A failure is logged under TSSUP1001 and never reaches the
	 * caller.
	 */
	public void updateSupplierStatus(SupplierModal bean) {
		ResultBean resultBean = new ResultBean();
		
		try {
			supplierManager.updateSupplierModal(bean);
			
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSSUP1001";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
	}
	
	/**
	 * Returns the manager's long count as an int. Any failure, including a count beyond the int
	 * range that Integer.valueOf cannot parse, is logged and leaves the result at 0.
	 */
	public int getSupplierSearchCount(SupplierModal supplierModal) {
		Integer totalCount = 0;
		try {
			long count = supplierManager.getTotalSupplierSearchCount(supplierModal);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (Exception e) {
			String errorCode = "TSSUP1002";
			TTLog.printStackTrace(15, errorCode, e);
		}
		
		return totalCount;
	}
	
	/**
	 * Returns the manager's uniqueness check for the given value in resultBoolean. Failures become
	 * TSRBDN1003.
	 */
	public ResultBean checkUniqueColumn(String columnName) {
		ResultBean resultBean = new ResultBean();

		try {
			boolean status = supplierManager.checkUniqueColumn(columnName);

			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Lists names from the SUPPLIER_NAME enum that no stored supplier uses yet, keeping the enum's
	 * order. For example, enum values A, B and C with a stored supplier B give A and C.
	 */
	public ResultBean getSupplierListFromEnum() {

		ResultBean resultBean = new ResultBean();

		try {
				
			List<EnumModel> supplierEnum = enumManager.getEnumList("SUPPLIER_NAME");
			List<String> allSupplierNameFromEnum = new ArrayList<>();
			// A null enum list or supplier list throws during iteration, and the catch turns it
			// into TSRBDN1003.
			for(EnumModel e : supplierEnum) {
				allSupplierNameFromEnum.add(e.getValue());			
			}
			List<SupplierModal> sList = supplierManager.getSupplierList();
			List<String> allSupplierFromSupp = new ArrayList<>();
			for(SupplierModal s : sList) {
				allSupplierFromSupp.add(s.getSupplierName());			
			}
			// names from the enum that have no supplier yet
			List<String> newSupplierName= new ArrayList<String>();
			for(int i =0; i < allSupplierNameFromEnum.size();i++) {
				// Matching is exact and case-sensitive, and duplicate enum values are each kept.
				// List.contains scans the whole list, so the work grows with enum size times
				// supplier count.
				if(!allSupplierFromSupp.contains(allSupplierNameFromEnum.get(i))) {
					newSupplierName.add(allSupplierNameFromEnum.get(i));
				}
			}

			resultBean.setIserror(false);
			resultBean.setResultList(newSupplierName);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;

	
	}
	
	/**
	 * Delegates to SupplierCredentialManager. On any exception the failure is logged under
	 * TSSUP1005 and null is returned, so callers must handle a null list.
	 */
	public List getSupplierListByPorductId(String productId) {
		List<SupplierModal> productSupplierList=null;
		try {
			productSupplierList=supplierCredentialManager.getSupplierListByPorductId(productId);
		}catch (Exception e) {
			String errorCode = "TSSUP1005";
			TTLog.printStackTrace(20, errorCode, e);
		}
		
		return productSupplierList;
	
	}
}
