/*
 * Offers two service calls: one gathers the supplier credentials for the car product into a
 * ResultBean, and the other passes a list of car-booking locations to AdminRentalCarsManager for
 * saving. Credential lookup goes through TaviscaHotelManager, first for the suppliers and then for
 * each supplier's credential rows. Any exception turns into an error code and a localized message
 * on the returned bean instead of being thrown.
 */
package com.tt.nc.adminRentalCars.services;

import com.tt.nc.adminRentalCars.manager.AdminRentalCarsManager;
import com.tt.nc.adminRentalCars.model.CarbookingLocationModelAdmin;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.manager.TaviscaHotelManager;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rest.common.util.CredentialConfigModel;
import com.tt.ts.rest.common.util.ServiceConfigModel;
import com.tt.ts.rest.common.util.SupplierConfigModal;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class AdminRentalCarsService {
	static String logStr="[AdminRentalCarsService]";
	private final static String DEVAPPLICATIONRESOURCE = "DevelopmentApplicationResources";
	@Autowired AdminRentalCarsManager manager;
	@Autowired
	private MessageSource messageSource;
	
	@Autowired TaviscaHotelManager taviscaHotelManager;

	/**
	 * Returns a bean whose result list holds exactly one ServiceConfigModel named Car, with one
	 * SupplierConfigModal per supplier found and one CredentialConfigModel per credential row.
	 */
	public ResultBean getServiceConfigCredential(String selectedActCredentialName) {
		TTLog.info(25,"=================inside getServiceConfigCredential of ActivitiesService==================");
		ResultBean resultBean = new ResultBean();
		List<ServiceConfigModel> productConfigList = new ArrayList<>();
		try {
			ServiceConfigModel productConfigModel = new ServiceConfigModel();
			productConfigModel.setProductName("Car");
			
			 List<SupplierModal> supplierBean=taviscaHotelManager.getSupplierById(3);//Travisca supplier
			 List<SupplierConfigModal> suppConfigModelList =new ArrayList<SupplierConfigModal>();
			 for(int i=0;i<supplierBean.size();i++){
				 // Each row is read by position: index 0 is the credential name, index 1 its
				 // value, and index 2 an Integer PCC id.
				 List<Object[]> supplierCredentialModals=taviscaHotelManager.getProductSupplierCredentialById(3, supplierBean.get(i).getSupplierId(), selectedActCredentialName);
				
				 
				 SupplierConfigModal sConfigModel = new SupplierConfigModal();
				 sConfigModel.setSupplierName(supplierBean.get(i).getSupplierName());
				 sConfigModel.setSupplierId(supplierBean.get(i).getSupplierId());
						
				 List<CredentialConfigModel> credConfigList = new ArrayList<CredentialConfigModel>();
				 for (int j=0;j<supplierCredentialModals.size();j++) {
					
					 CredentialConfigModel credConfigModel = new CredentialConfigModel();
							 // The PCC id is set on the supplier, not the credential, so with
							 // several rows the supplier ends up with the last row's value; with
							 // no rows it is never set.
							 sConfigModel.setPccId((Integer)supplierCredentialModals.get(j)[2]);
							 
							 credConfigModel.setCredentialName((String)supplierCredentialModals.get(j)[0]);
							 credConfigModel.setCredentialValue((String)supplierCredentialModals.get(j)[1]);
							 
							 credConfigList.add(credConfigModel);
				 }
				 sConfigModel.setCredential(credConfigList);
				 suppConfigModelList.add(sConfigModel);
					 }
				 productConfigModel.setSupplier(suppConfigModelList);
				
				 productConfigList.add(productConfigModel);
			 
			
			resultBean.setResultList(productConfigList);
			TTLog.info(25,"resultBean====="+resultBean.getResultList());
			return resultBean;
			
		}
		
		
		catch(Exception e){
			 // On any failure the bean is flagged as an error and given code TSORGN1000, whose
			 // text is read from the DevelopmentApplicationResources bundle for the current
			 // locale.
			 resultBean.setIserror(true);
				String errorCode = "TSORGN1000";
				String errorMessage = ResourceBundle.getBundle(DEVAPPLICATIONRESOURCE,
						LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(32, errorCode, e);
				TTLog.error(32,"exception::::getServiceConfigCredential:::::" + "cause::::::" + e);
			 
		}
	
		// Reached only after an exception; the bean returned here carries the error fields set
		// above.
		return resultBean;
		}
	
	/**
	 * Delegates to the manager, so the result is 0 when the save failed.
	 */
	public int saveData(List<CarbookingLocationModelAdmin> carbookingLocationModelList,MessageSource messageSource) {
        return manager.saveData(carbookingLocationModelList,messageSource);
	}
}
