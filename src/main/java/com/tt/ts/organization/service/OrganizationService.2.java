package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.organization.model.OrganizationAccountModel;
import com.tt.ts.organization.model.OrganizationAgencyModal;
import com.tt.ts.organization.model.OrganizationAirlineCodeModal;
import com.tt.ts.organization.model.OrganizationAirlineSetting;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPaymentMethodPgModel;
import com.tt.ts.organization.model.OrganizationPaymentModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.organization.util.OrganizationUtils;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
@Component("orgService")
public class OrganizationService {

    @Autowired
    private GeoLocationManager geoLocationManager;

    @Autowired
	private SupplierCredentialManager supplierCredentialManager;

    @Autowired
	private GroupManager groupManager;

	@Autowired
	private GeoLocationService geoLocationService;

public OrganizationModel makeOrganizationModal(GroupModal groupModal,boolean isFirstSave, UserSessionBean currentUserSession) throws UnsupportedEncodingException{
    	
    	String branchName = "";
		String pwd = "";
		if(groupModal.getOrgModal().getBranchEmailPassword() != null) {
			 pwd = groupModal.getOrgModal().getBranchEmailPassword();
		}
		byte[] encoded = UserUtil.encodeString(pwd);
		String encodedPwd = new String(encoded);
		
		if(groupModal.getParentGroupId() != null && groupModal.getParentGroupId() > 0) {
			try {
				GroupModal grpModel = groupManager.getGroupById(groupModal.getParentGroupId());
				if(grpModel != null) {
					branchName = grpModel.getGroupName();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
    	OrganizationModel organizationModel = new OrganizationModel();
		organizationModel.setOrganizationType(groupModal.getOrgModal().getOrganizationType());
		organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus() != null ? groupModal.getOrgModal().getApprovalStatus() : 0);
		organizationModel.setDisplayRights(groupModal.getOrgModal().getDisplayRights());
		organizationModel.setFactObjectId((groupModal.getOrgModal().getFactObjectId() != null ? groupModal.getOrgModal().getFactObjectId() : ""));
		organizationModel.setFactApprovalDate(groupModal.getOrgModal().getFactApprovalDate() != null ? groupModal.getOrgModal().getFactApprovalDate() : null);
		organizationModel.setFactApprovalStatus(groupModal.getOrgModal().getFactApprovalStatus() != null ? groupModal.getOrgModal().getFactApprovalStatus() : 0);
		organizationModel.setFactApprovalUserId((groupModal.getOrgModal().getFactApprovalUserId() != null ? groupModal.getOrgModal().getFactApprovalUserId() : null));
		organizationModel.setApprovalUserId(currentUserSession.getUserType() != 1 && isFirstSave ? (currentUserSession.getApprovalId() != null ? currentUserSession.getApprovalId() : -1) : (currentUserSession.getUserType() != 1 && !isFirstSave ? (groupModal.getOrgModal().getApprovalUserId() != null ? groupModal.getOrgModal().getApprovalUserId(): 0 ): 0));
		organizationModel.setWalkInClientFactId(groupModal.getOrgModal().getWalkInClientFactId());
		
		if(currentUserSession.getUserType() == 2){
			organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
			organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus());
			organizationModel.setApprovalDate(new Date());
			organizationModel.setApprovalBy(currentUserSession.getUserId());
			organizationModel.setStatus(groupModal.getOrgModal().getApprovalStatus() != null && groupModal.getOrgModal().getApprovalStatus() == 1 ? groupModal.getOrgModal().getApprovalStatus() : 0);
		}
		else if (currentUserSession.getUserType() != 2 && organizationModel.getApprovalStatus() != null && organizationModel.getApprovalStatus() > 0 && organizationModel.getDisplayRights() != null && !organizationModel.getDisplayRights().isEmpty() && "true".equals(organizationModel.getDisplayRights().split("#")[2])){
				organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
				organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus());
				organizationModel.setApprovalDate(new Date());
				organizationModel.setApprovalBy(currentUserSession.getUserId());
				organizationModel.setStatus(groupModal.getOrgModal().getApprovalStatus() != null && groupModal.getOrgModal().getApprovalStatus() == 1 ? groupModal.getOrgModal().getApprovalStatus() : 0);
			}
		else if (currentUserSession.getUserType() != 2 && organizationModel.getDisplayRights() != null && !organizationModel.getDisplayRights().isEmpty() && "true".equals(organizationModel.getDisplayRights().split("#")[1])) {
			organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
			organizationModel.setApprovalStatus(0);
			organizationModel.setApprovalDate(null);
			organizationModel.setApprovalBy(0);
			organizationModel.setStatus(0);
			organizationModel.setApprovalUserId(currentUserSession.getApprovalId());
		}
		
		organizationModel.setUserType(groupModal.getOrgModal().getUserType());
		
		if(groupModal.getOrgModal().getOrganizationType() == 1){
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCurrencyId(groupModal.getOrgModal().getCurrencyId());
			if(isFirstSave){
				organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
			}else{
				organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
			}
		}else if(groupModal.getOrgModal().getOrganizationType() == 2){
			
			organizationModel.setCreationTime(groupModal.getOrgModal().getCreationTime());
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCity(groupModal.getOrgModal().getCity());
			organizationModel.setState(groupModal.getOrgModal().getState());
			organizationModel.setAddress(groupModal.getOrgModal().getAddress());
			organizationModel.setPhone(groupModal.getOrgModal().getPhone());
			organizationModel.setZipcode(groupModal.getOrgModal().getZipcode());
			organizationModel.setImportPnr(groupModal.getOrgModal().getImportPnr());
			organizationModel.setBrand(groupModal.getOrgModal().getBrand());
			organizationModel.setFax(groupModal.getOrgModal().getFax());
			organizationModel.setAddress2(groupModal.getOrgModal().getAddress2());
			
			organizationModel.setOrganizationFinancialModel(groupModal.getOrgModal().getOrganizationFinancialModel());
			organizationModel.setOrganizationContactModel(groupModal.getOrgModal().getOrganizationContactModel());
			organizationModel.setOrganizationProductModel(groupModal.getOrgModal().getOrganizationProductModel());
			organizationModel.setOrganizationProductSupplierModel(groupModal.getOrgModal().getOrganizationProductSupplierModel());
			organizationModel.setOrganizationPccModel(groupModal.getOrgModal().getOrganizationPccModel());
			organizationModel.setOrganizationAirlineSetting(groupModal.getOrgModal().getOrganizationAirlineSetting());
			organizationModel.setOrganizationTicketPccModal(groupModal.getOrgModal().getOrganizationTicketPccModal());
			organizationModel.setOrganizationAgencyModal(groupModal.getOrgModal().getOrganizationAgencyModal());
			organizationModel.setOrganizationAirlineCodeModal(groupModal.getOrgModal().getOrganizationAirlineCodeModal());
			organizationModel.setOrganizationPaymentModel(groupModal.getOrgModal().getOrganizationPaymentModel());
			organizationModel.setOrgPgModel(groupModal.getOrgModal().getOrgPgModel());
			organizationModel.setBranchEmail(groupModal.getOrgModal().getBranchEmail());
			organizationModel.setBranchEmailPassword(encodedPwd);
			
			List<OrganizationFinancialModel> financialModal = organizationModel.getOrganizationFinancialModel();
			List<OrganizationFinancialModel> financialModalNew = new ArrayList<>();
			if(organizationModel != null && organizationModel.getOrganizationFinancialModel() != null){
				for(OrganizationFinancialModel v : financialModal){
					if(v.getCreditLimit() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						financialModalNew.add(v);
					}
					
				}
				organizationModel.setOrganizationFinancialModel(financialModalNew);
			}
			
			List<OrganizationContactModel> contactList = organizationModel.getOrganizationContactModel();
			List<OrganizationContactModel> contactListNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationContactModel().isEmpty()){
				int i = 1;
				for(OrganizationContactModel v : contactList){
					if(v.getName() != null && !v.getName().isEmpty()) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSequence(i);
						v.setIsAgencyOwner(0);
						contactListNew.add(v);
						i++;
					}
					
				}
				organizationModel.setOrganizationContactModel(contactListNew);
			}
			List<OrganizationProductModel> productList = organizationModel.getOrganizationProductModel();
			List<OrganizationProductModel> productListNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationProductModel().isEmpty()){
				int i = 1;
				for(OrganizationProductModel v : productList) {
					if(v.getProductId() != null) {
						v.setOrganizationModel(organizationModel);
					    v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSequence(i);
						productListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductModel(productListNew);
			}
			List<OrganizationProductSupplierModel> productSupplierList =  organizationModel.getOrganizationProductSupplierModel();
			List<OrganizationProductSupplierModel> productSuplierNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
				int i = 1;
				for(OrganizationProductSupplierModel v : productSupplierList) {
					if(v.getSupplierId() != null && v.getDescription() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSupplierId(v.getSupplierId() != null ? v.getSupplierId() : 0); 
						v.setSequence(i);
						productSuplierNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductSupplierModel(productSuplierNew);
			}
			List<OrganizationPccModel> pccModelList = organizationModel.getOrganizationPccModel();
			List<OrganizationPccModel> pccModelListNew =  new ArrayList<>();
			SupplierCredentialModal supplierCredentialModal = null;
			List<SupplierCredentialModal> credentialModals = null;
			if(organizationModel != null && !organizationModel.getOrganizationPccModel().isEmpty()) {
				int i = 1;
				for(OrganizationPccModel v : pccModelList) {
					if(v.getCredentialId() != null && v.getManagerName() != null && !v.getManagerName().isEmpty()) {
						supplierCredentialModal  =  new SupplierCredentialModal();
				        supplierCredentialModal.setCredentialId(v.getCredentialId());
				        supplierCredentialModal.setStatus(null);
				        try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
				        if(credentialModals != null && ! credentialModals.isEmpty()) {
				        	v.setSupplierId(credentialModals.get(0).getSupplierId());
				        }
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						pccModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPccModel(pccModelListNew);
			}
			List<OrganizationTicketPccModal> ticketPcc = organizationModel.getOrganizationTicketPccModal();
			List<OrganizationTicketPccModal> ticketPccNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				int i = 1;
				for(OrganizationTicketPccModal v : ticketPcc) {
					if(v.getAirlineCode() != null && v.getCredentialId() !=  null && v.getOrigin() != null 
							&& v.getDestination() != null ) {
						supplierCredentialModal  =  new SupplierCredentialModal();
				        supplierCredentialModal.setCredentialId(v.getCredentialId());
				        supplierCredentialModal.setStatus(null);
				        try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
				        if(credentialModals != null && ! credentialModals.isEmpty()) {
				        	v.setSupplierId(credentialModals.get(0).getSupplierId());
				        }
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						ticketPccNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationTicketPccModal(ticketPccNew);
			}
			List<OrganizationAirlineSetting> airlineSetting = organizationModel.getOrganizationAirlineSetting();
			List<OrganizationAirlineSetting> airlineSettingNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
				int i = 1;
				for(OrganizationAirlineSetting v : airlineSetting) {
					if(v.getCardNumber() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						airlineSettingNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAirlineSetting(airlineSettingNew);
			}
			List<OrganizationPaymentModel> paymentModelList = organizationModel.getOrganizationPaymentModel();
			List<OrganizationPaymentModel> paymentModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()) {
				int i = 1;
				for(OrganizationPaymentModel v : paymentModelList) {
					if(v.getPaymentoption() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						paymentModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPaymentModel(paymentModelListNew);
			}
			List<OrganizationPaymentMethodPgModel> pgModelList = organizationModel.getOrgPgModel();
			List<OrganizationPaymentMethodPgModel> pgModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()){
				for(OrganizationPaymentMethodPgModel v : pgModelList) {
					if(v.getPaymentGatewayId() != null && v.getPayOption() != null) {
						v.setOrganizationModel(organizationModel);
						pgModelListNew.add(v);
					}
				}
			}
			organizationModel.setOrgPgModel(pgModelListNew);
			
				if(isFirstSave){
					organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
				}else{
					organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
					organizationModel.setGroupId(groupModal.getGroupId());
					
					List<OrganizationAgencyModal> agencyModal = organizationModel.getOrganizationAgencyModal();
					List<OrganizationAgencyModal> agencyModalNew = new ArrayList<>();
					if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
						int i = 1;
						for(OrganizationAgencyModal v : agencyModal) {
							if(v.getAgencyId() != null && v.getAirlineCode() != null && ! v.getAirlineCode().isEmpty()) {
								v.setOrganizationModel(organizationModel);
								v.setSequence(i);
								agencyModalNew.add(v);
								i++;
							}
						}
						organizationModel.setOrganizationAgencyModal(agencyModalNew);
					}
					
					List<OrganizationAirlineCodeModal> airlineCodeModal = organizationModel.getOrganizationAirlineCodeModal();
					List<OrganizationAirlineCodeModal> airlienCodeModalNew = new ArrayList<>();
					if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
						int i =1 ;
						for(OrganizationAirlineCodeModal v : airlineCodeModal) {
							if(v.getAirlineCode() != null) {
								v.setOrganizationModel(organizationModel);
								v.setSequence(i);
								airlienCodeModalNew.add(v);
								i++;
							}
						}
						organizationModel.setOrganizationAirlineCodeModal(airlienCodeModalNew);
					}
				}
				
}else if(groupModal.getOrgModal().getOrganizationType() == 3){
			organizationModel.setCreationTime(groupModal.getOrgModal().getCreationTime());
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCity(groupModal.getOrgModal().getCity());
			organizationModel.setState(groupModal.getOrgModal().getState());
			organizationModel.setAddress(groupModal.getOrgModal().getAddress());
			organizationModel.setPhone(groupModal.getOrgModal().getPhone());
			organizationModel.setZipcode(groupModal.getOrgModal().getZipcode());
			organizationModel.setImportPnr(groupModal.getOrgModal().getImportPnr());
			organizationModel.setFax(groupModal.getOrgModal().getFax());
			organizationModel.setCompanyURL(groupModal.getOrgModal().getCompanyURL());
			organizationModel.setAddress2(groupModal.getOrgModal().getAddress2());
			
			organizationModel.setOrganizationFinancialModel(groupModal.getOrgModal().getOrganizationFinancialModel());
			organizationModel.setOrganizationContactModel(groupModal.getOrgModal().getOrganizationContactModel());
			organizationModel.setOrganizationProductModel(groupModal.getOrgModal().getOrganizationProductModel());
			organizationModel.setOrganizationProductSupplierModel(groupModal.getOrgModal().getOrganizationProductSupplierModel());
			organizationModel.setOrganizationPccModel(groupModal.getOrgModal().getOrganizationPccModel());
			organizationModel.setOrganizationAirlineSetting(groupModal.getOrgModal().getOrganizationAirlineSetting());
			organizationModel.setOrganizationTicketPccModal(groupModal.getOrgModal().getOrganizationTicketPccModal());
			organizationModel.setOrgDocModel(groupModal.getOrgModal().getOrgDocModel());
			organizationModel.setOrganizationPaymentModel(groupModal.getOrgModal().getOrganizationPaymentModel());
			organizationModel.setOrganizationAccountModel(groupModal.getOrgModal().getOrganizationAccountModel());
			organizationModel.setOrgPgModel(groupModal.getOrgModal().getOrgPgModel());
			organizationModel.setBranchName(groupModal.getOrgModal().getBranchName());
			organizationModel.setGroupName(groupModal.getGroupName());
			
			List<OrganizationFinancialModel> financialModal = organizationModel.getOrganizationFinancialModel();
			List<OrganizationFinancialModel> financialModalNew = new ArrayList<>();
			if(organizationModel != null && organizationModel.getOrganizationFinancialModel() != null) {
				for(OrganizationFinancialModel v : financialModal) {
					if(currentUserSession  != null){
						v.setCreatedBy(currentUserSession.getUserId());
						v.setLastUpdatedBy(currentUserSession.getUserId());
					}
					v.setCreationTime(new Date());
					v.setLastModTime(new Date());
					v.setOrganizationModel(organizationModel);

					if(groupModal.getOrgModal().getAction() != null && ! groupModal.getOrgModal().getAction().isEmpty() && "Create".equalsIgnoreCase(groupModal.getOrgModal().getAction())) {
						v.setWalletAmount(0.0);
					}
					financialModalNew.add(v);
				}
				organizationModel.setOrganizationFinancialModel(financialModalNew);
			}
			
			List<OrganizationContactModel> contactList = organizationModel.getOrganizationContactModel();
			List<OrganizationContactModel> contactListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationContactModel().isEmpty()) {
				int i = 1;
				for(OrganizationContactModel v : contactList) {
					if(v.getName() != null && ! v.getName().isEmpty()) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						if(currentUserSession != null) {
							v.setCreatedBy(currentUserSession.getUserId());
							v.setLastUpdatedBy(currentUserSession.getUserId());
						}
						if(i==1) {
							v.setIsAgencyOwner(1);
						}else {
							v.setIsAgencyOwner(0);
						}
						i++;
						contactListNew.add(v);
					}
				}
				organizationModel.setOrganizationContactModel(contactListNew);
			}
			List<OrganizationProductModel> productList = organizationModel.getOrganizationProductModel();
			List<OrganizationProductModel> productListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationProductModel().isEmpty()) {
				int i = 1;
				for(OrganizationProductModel v : productList) {
					if(v.getProductId() != null) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						productListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductModel(productListNew);
			}
			List<OrganizationProductSupplierModel> productSupplierList =  organizationModel.getOrganizationProductSupplierModel();
			List<OrganizationProductSupplierModel> productSuplierNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationProductSupplierModel().isEmpty()) {
				int i = 1;
				for(OrganizationProductSupplierModel v : productSupplierList) {
					if(v.getProductId() != null && v.getSupplierId() != null && v.getDescription() != null) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						productSuplierNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductSupplierModel(productSuplierNew);
			}
			List<OrganizationPccModel> pccModelList = organizationModel.getOrganizationPccModel();
			List<OrganizationPccModel> pccModelListNew =  new ArrayList<>();
			SupplierCredentialModal supplierCredentialModal = null;
			List<SupplierCredentialModal> credentialModals = null;
			if(organizationModel != null && ! organizationModel.getOrganizationPccModel().isEmpty()) {
				int i = 1;
				for(OrganizationPccModel v : pccModelList) {
					if(v.getCredentialId() != null && v.getManagerName() != null && ! v.getManagerName().isEmpty()) {
						supplierCredentialModal  =  new SupplierCredentialModal();
						supplierCredentialModal.setCredentialId(v.getCredentialId());
						supplierCredentialModal.setStatus(null);
						try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(credentialModals != null && ! credentialModals.isEmpty()) {
							v.setSupplierId(credentialModals.get(0).getSupplierId());
						}
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						pccModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPccModel(pccModelListNew);
			}
			List<OrganizationTicketPccModal> ticketPcc = organizationModel.getOrganizationTicketPccModal();
			List<OrganizationTicketPccModal> ticketPccNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				int i = 1;
				for(OrganizationTicketPccModal v : ticketPcc) {
					if(v.getAirlineCode() != null && v.getCredentialId() !=  null && v.getOrigin() != null
							
							&& v.getDestination() != null ) {
						
						supplierCredentialModal  =  new SupplierCredentialModal();
						supplierCredentialModal.setCredentialId(v.getCredentialId());
						supplierCredentialModal.setStatus(null);
						try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(credentialModals != null && ! credentialModals.isEmpty()) {
							v.setSupplierId(credentialModals.get(0).getSupplierId());
						}
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						ticketPccNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationTicketPccModal(ticketPccNew);
			}
			List<OrganizationAirlineSetting> airlineSetting = organizationModel.getOrganizationAirlineSetting();
			List<OrganizationAirlineSetting> airlineSettingNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
				int i = 1;
				for(OrganizationAirlineSetting v : airlineSetting) {
					if(v.getCardNumber() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						airlineSettingNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAirlineSetting(airlineSettingNew);
			}
			List<OrganizationAccountModel> accModelList = organizationModel.getOrganizationAccountModel();
			List<OrganizationAccountModel> accModelListNew = new ArrayList<>();
			if(organizationModel != null && accModelList  != null  && ! accModelList.isEmpty()) {
				int i = 1;
				for(OrganizationAccountModel v : accModelList) {
					if(v.getAccNo() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreationTime(new Date());
						v.setLastModTime(new Date());
						if(currentUserSession != null) {
							v.setCreatedBy(currentUserSession.getUserId());
							v.setLastUpdatedBy(currentUserSession.getUserId());
						}
						v.setSequence(i);
						accModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAccountModel(accModelListNew);
			}
			List<OrganizationDocumentModel> orgDocModals  =  organizationModel.getOrgDocModel();
			List<OrganizationDocumentModel> orgDocList = new ArrayList<>(); 
			if(orgDocModals != null && ! orgDocModals.isEmpty()){
				
				int docSequnce = 1;
				int seq = 1;
				for(OrganizationDocumentModel imageModel :orgDocModals){
					String imgPath = imageModel.getPath() != null ? imageModel.getPath().replaceAll(",","") : "";
					if(!imgPath.isEmpty()){
						imageModel.setName(imageModel.getPath().split("/")[5]);
						imageModel.setCreationTime(new Date());
						imageModel.setCreatedBy(currentUserSession.getUserId());
						imageModel.setLastModTime(new Date());
						imageModel.setLastUpdatedBy(currentUserSession.getUserId());
						imageModel.setSequence(seq);
						imageModel.setOrganizationModel(organizationModel);
						if(imageModel.getDocType() != null && imageModel.getDocType() == 1){
							imageModel.setDescription("LOGO");
						}else{
							imageModel.setDescription("DOC");
						}
						orgDocList.add(imageModel);
						seq++;
					}else{
						List<MultipartFile> multiPartfileList = imageModel.getDocList(); 
						// file save location
						List<String> fqnList = new ArrayList<>();
						if(organizationModel.getBranchName() != null && ! organizationModel.getBranchName().isEmpty()){
							fqnList.add(organizationModel.getBranchName());
						}else{
							fqnList.add(branchName);
						}
						fqnList.add(groupModal.getGroupName());
						if (multiPartfileList != null && ! multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0) {
							int sequence = docSequnce;
							for(MultipartFile multiPartFile :multiPartfileList) {
							    OrganizationDocumentModel orgDocModel = new OrganizationDocumentModel();
							    try {
							    	if (multiPartFile.getSize() > 0) {
										byte[] imagesBytes = multiPartFile.getBytes();
										String imagePath = com.tt.nc.common.util.CommonUtil.uploadProductCommon("tt.org.file.path",imagesBytes,multiPartFile,fqnList);
										orgDocModel.setPath(imagePath);
										orgDocModel.setSequence(seq);
										orgDocModel.setOrganizationModel(organizationModel);
										orgDocModel.setCreationTime(new Date());
										orgDocModel.setLastModTime(new Date());
										orgDocModel.setContractStartDate(imageModel.getContractStartDate());
										orgDocModel.setContractEndDate(imageModel.getContractEndDate());
										orgDocModel.setName(imagePath.split("/")[5]);
										if(imageModel.getDocType() != null && imageModel.getDocType() == 1){
											orgDocModel.setDocType(imageModel.getDocType());
											orgDocModel.setDescription("LOGO");
										}else if(imageModel.getDocType() != null && imageModel.getDocType() == 0){
											orgDocModel.setDocType(0);
											orgDocModel.setDescription("DOC");
										}else{
											orgDocModel.setDocType(0);
											orgDocModel.setDescription("DOC");
										}
										if(currentUserSession != null) {
											orgDocModel.setCreatedBy(currentUserSession.getUserId());
											orgDocModel.setLastUpdatedBy(currentUserSession.getUserId());
										}
										orgDocList.add(orgDocModel);
							    		sequence++;
							    		seq++;
							    		docSequnce++;
							    	}
							    } catch (IOException e) {
							    	TTLog.printStackTrace(13, e);
							    }
							}
						}	
					}
				}
			}
			organizationModel.setOrgDocModel(orgDocList);	
			
			List<OrganizationPaymentModel> paymentModelList = organizationModel.getOrganizationPaymentModel();
			List<OrganizationPaymentModel> paymentModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()) {
				int i = 1;
				for(OrganizationPaymentModel v : paymentModelList) {
					if(v.getPaymentoption() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						paymentModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPaymentModel(paymentModelListNew);
			}
			
			List<OrganizationPaymentMethodPgModel> pgModelList = organizationModel.getOrgPgModel();
			List<OrganizationPaymentMethodPgModel> pgModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()){
				for(OrganizationPaymentMethodPgModel v : pgModelList) {
					if(v.getPaymentGatewayId() != null && v.getPayOption() != null) {
						v.setOrganizationModel(organizationModel);
						pgModelListNew.add(v);
					}
				}
			}
			organizationModel.setOrgPgModel(pgModelListNew);
			
				if(isFirstSave){
					organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
				}else{
					organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
					organizationModel.setGroupId(groupModal.getGroupId());

				}
				
			} else {
				organizationModel.setGroupId(groupModal.getGroupId());
				organizationModel.setOrganizationId(OrganizationUtils
						.makeOrganizationId(groupModal.getOrgModal()
								.getOrganizationType()));
				organizationModel.setLanguageId(groupModal.getOrgModal()
						.getLanguageId());
				organizationModel.setCurrencyId(groupModal.getOrgModal()
						.getCurrencyId());
			}
			try {
				String countryName = geoLocationManager.getCountryNameById(organizationModel.getCountry());
				List<StateBean> states = geoLocationManager.getStateListbyCountry(organizationModel.getCountry());
					states.forEach(state -> {
						if(state.getStateId() == organizationModel.getState()) {
							organizationModel.setStateName(state.getStateName());
						}
					});
				List<CityBean> cities = geoLocationManager.getCityListbyStateId(organizationModel.getState());
				cities.forEach(city -> {
					if(city.getCityId() == organizationModel.getCity()) {
						organizationModel.setCityName(city.getCityName());
					}
				});
				String [] latiLongitude = geoLocationService.getLatLong(organizationModel.getCityName(),organizationModel.getStateName(),countryName,organizationModel.getAddress(),organizationModel.getAddress2());
				if(latiLongitude != null){
					organizationModel.setLatitude(latiLongitude[0]);
					organizationModel.setLongitude(latiLongitude[1]);
				}
			} catch (Exception e) {
				TTLog.printStackTrace(13, e);
			}
			organizationModel.setAction(groupModal.getOrgModal().getAction());
			return  organizationModel;
}
    
}
