/*
 * Assembles the activities credential configuration: one ServiceConfigModel holding every supplier
 * returned for product id 6, each carrying the credential name/value pairs read for it under the
 * chosen credential name. The save calls pass straight through to ActivitiesManager. A failure
 * during assembly is not thrown; it becomes an error ResultBean whose message comes from the
 * ApplicationResources bundle for the current locale.
 */
package com.tt.nc.activities.services;

import com.tt.nc.activities.manager.ActivitiesManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.model.ActivitiesDestinationModel;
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
public class ActivitiesService {

	static String logStr = "[" + ActivitiesService.class.getSimpleName() + "]";

	@Autowired
	ActivitiesManager manager;

	@Autowired
	private MessageSource messageSource;
	private static final String APPLICATIONRESOURCE = "ApplicationResources";

	public int saveSupplierCountries() {
		return manager.saveSupplierCountries();
	}

	public int saveData(List<ActivitiesDestinationModel> ol) {
		return manager.saveData(ol);
	}

	/**
	 * On success the result list holds exactly one product model. On failure iserror is set, and
	 * this method sets no result list.
	 */
	public ResultBean getServiceConfigCredential(String selectedActCredentialName) {
		TTLog.info(25, "=================inside getServiceConfigCredential of ActivitiesService==================");
		ResultBean resultBean = new ResultBean();
		List<ServiceConfigModel> productConfigList = new ArrayList<ServiceConfigModel>();
		try {
			ServiceConfigModel productConfigModel = new ServiceConfigModel();
			productConfigModel.setProductName("Activities");
			List<SupplierModal> supplierBean = manager.getSupplierById(6);
			List<SupplierConfigModal> suppConfigModelList = new ArrayList<>();
			List<CredentialConfigModel> credConfigList;
			CredentialConfigModel credConfigModel;
			SupplierConfigModal sConfigModel;
			List<Object[]> supplierCredentialModals;
			// Builds one SupplierConfigModal per supplier, in the order the manager returned them.
			// An empty supplier list yields a product with an empty supplier list.
			for (int i = 0; i < supplierBean.size(); i++) {
				supplierCredentialModals = manager.getProductSupplierCredentialById(6, supplierBean.get(i).getSupplierId(), selectedActCredentialName);
				sConfigModel = new SupplierConfigModal();
				sConfigModel.setSupplierName(supplierBean.get(i).getSupplierName());
				sConfigModel.setSupplierId(supplierBean.get(i).getSupplierId());
				credConfigList = new ArrayList<CredentialConfigModel>();
				// Each credential row is read by position: index 0 is the credential name, 1 its
				// value and 2 the pcc id.
				for (int j = 0; j < supplierCredentialModals.size(); j++) {
					credConfigModel = new CredentialConfigModel();
					// This is set on every row, so the supplier keeps the pcc id of its last row;
					// when there are no rows it is never set.
					sConfigModel.setPccId((Integer)supplierCredentialModals.get(j)[2]);
					credConfigModel.setCredentialName((String) supplierCredentialModals.get(j)[0]);
					credConfigModel.setCredentialValue((String) supplierCredentialModals.get(j)[1]);
					credConfigList.add(credConfigModel);
				}
				sConfigModel.setCredential(credConfigList);
				suppConfigModelList.add(sConfigModel);
			}
			productConfigModel.setSupplier(suppConfigModelList);
			productConfigList.add(productConfigModel);
			resultBean.setResultList(productConfigList);
			TTLog.info(25, "resultBean=====" + resultBean.getResultList());

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			// The bundle lookup runs inside the catch block, so a missing bundle or key throws out
			// of the method instead of being returned.
			ResourceBundle apm = ResourceBundle.getBundle(APPLICATIONRESOURCE, LocaleContextHolder.getLocale());
			String errorMessage = apm.getString(errorCode);

			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(25, errorCode, e);
			TTLog.error(25, "exception::::getServiceConfigCredential:::::cause::::::" + e);

		}
		return resultBean;
	}
}
