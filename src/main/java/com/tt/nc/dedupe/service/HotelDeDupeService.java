/*
 * Manages hotel dedupe content mapping on top of HotelDeDupeManager and SupplierManager.
 * saveContent turns the parallel arrays of a HotelDedupeBean into one HotelDeDupeModel per content
 * type, updating rows that already exist and batching new ones into a single insert.
 * getHotelsSuppMappingDetails filters the supplier list through checkUniqueColumn, which wraps
 * SupplierManager's check in a ResultBean holding either the boolean or a localized error.
 * Failures in these flows are logged and become false, a partial list or an error bean instead of
 * being thrown.
 */
package com.tt.nc.dedupe.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.dedupe.bean.HotelDedupeBean;
import com.tt.nc.dedupe.manager.HotelDeDupeManager;
import com.tt.nc.dedupe.model.HotelDeDupeModel;
import com.tt.nc.dedupe.model.HotelSuppModel;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.supplier.manager.SupplierManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class HotelDeDupeService {

	@Autowired
	HotelDeDupeManager manager;
	
	@Autowired
	SupplierManager supplierManager;

	/**
	 * Base name of the resource bundle that checkUniqueColumn reads error messages from.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	

	/**
	 * to get the supplier details
	 */
	public List<HotelSuppModel> getSuppMappingDetails()throws Exception {
		return (manager.getSuppMappingDetails());
	}

	/**
	 * to save the content mapping details
	 * 
	 * @param bean
	 * @param userSessionBean
	 */
	public boolean saveContent(HotelDedupeBean bean, UserSessionBean userSessionBean) throws Exception {

		HotelDeDupeModel insertModel = null, updateModel = null;
		String[] contentType = null;
		boolean returnVal = false;
		int isSaved = 0;

		List<HotelDeDupeModel> modelList = null;

		try {

			// A null or empty contentType array skips all work and returns false.
			if (bean.getContentType() != null && bean.getContentType().length > 0) {
				modelList = new ArrayList<HotelDeDupeModel>();
				contentType = bean.getContentType();
				for (int i = 0; i < contentType.length; i++) {

					// One lookup per content type decides between insert and update; for example,
					// with contentType {A, B} and only A stored, A is updated at once and B is
					// queued for insert.
					if (manager.getDeDupeDetails(contentType[i]).isEmpty()) {
						insertModel = new HotelDeDupeModel();

						insertModel.setContentType(contentType[i]);

						// Index i is read from every supplier array, so each must be at least as
						// long as contentType.
						insertModel.setSuppOne(bean.getSuppOne()[i]);
						insertModel.setSuppTwo(bean.getSuppTwo()[i]);
						insertModel.setSuppThree(bean.getSuppThree()[i]);
						insertModel.setSuppFour(bean.getSuppFour()[i]);
						insertModel.setSuppFive(bean.getSuppFive()[i]);
						insertModel.setSuppSix(bean.getSuppSix()[i]);
						insertModel.setSuppSeven(bean.getSuppSeven()[i]);
						insertModel.setSuppEight(bean.getSuppEight()[i]);

						insertModel.setCreationTime(new Date());
						// The user id is narrowed with intValue, turned into a string and parsed
						// back, which yields the same int; a null userId throws here.
						insertModel.setCreatedBy(Integer.parseInt(Long.toString(userSessionBean.getUserId().intValue())));
						insertModel.setLastUpdatedBy(Integer.parseInt(Long.toString(userSessionBean.getUserId().intValue())));
						insertModel.setLastModifTime(new Date());

						modelList.add(insertModel);

					} else {
						updateModel = new HotelDeDupeModel();
						updateModel.setContentType(contentType[i]);
						updateModel.setSuppOne(bean.getSuppOne()[i]);
						updateModel.setSuppTwo(bean.getSuppTwo()[i]);
						updateModel.setSuppThree(bean.getSuppThree()[i]);
						updateModel.setSuppFour(bean.getSuppFour()[i]);
						updateModel.setSuppFive(bean.getSuppFive()[i]);
						updateModel.setSuppSix(bean.getSuppSix()[i]);
						updateModel.setSuppSeven(bean.getSuppSeven()[i]);
						updateModel.setSuppEight(bean.getSuppEight()[i]);
						updateModel.setCreationTime(new Date());
						updateModel.setCreatedBy(Integer.parseInt(Long.toString(userSessionBean.getUserId().intValue())));
						updateModel.setLastUpdatedBy(Integer.parseInt(Long.toString(userSessionBean.getUserId().intValue())));
						updateModel.setLastModifTime(new Date());

						// Updates are written as soon as each one is found, before any queued
						// insert is saved.
						manager.updateContent(updateModel, userSessionBean);

						// Any update sets the result to true, even when nothing is inserted
						// afterwards.
						returnVal = true;
					}

				}

				if (!modelList.isEmpty()) {
					isSaved = manager.saveContent(modelList);
				}

				// isSaved stays 0 when nothing was queued, so this branch reports only saved
				// inserts.
				if (isSaved > 0) {
					returnVal = true;
				}
			}
		} catch (Exception e) {
			// Exceptions are logged, not rethrown; the caller sees false unless an earlier update
			// already set true.
			TTLog.printStackTrace(27,e);
		}
		return returnVal;
	}
	
	
	/**
	 * to get all the dedupe model details
	 */
	public List<HotelDeDupeModel> getDeDupeDetails()throws Exception {
		// Passing null makes the DAO drop the content-type filter and return every mapping.
		return (manager.getDeDupeDetails(null));
	}

	/**
	 * To get the supplier details for dedupe
	 */
	public List<HotelSuppModel> getHotelsSuppMappingDetails(){
		ResultBean resultBean = new ResultBean();
		List<HotelSuppModel> hotelSuppModels = null ;
		List<HotelSuppModel> uniqueHotelSupplier = new ArrayList<HotelSuppModel>();
		try {	
		hotelSuppModels = manager.getHtlSuppMappingDetails();
			// Only suppliers for which checkUniqueColumn reports false without an error are kept. A failed lookup
			// returns what was gathered so far, never null.
			for(HotelSuppModel SupplierModel:hotelSuppModels){
				 resultBean = checkUniqueColumn(SupplierModel.getSuppCode());
				if(resultBean.getErrorCode() == null && !resultBean.getResultBoolean()){
					uniqueHotelSupplier.add(SupplierModel);
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27,e);
		}
		return uniqueHotelSupplier;
}
	
	/**
	 * Returns a bean with iserror false and the supplier manager's result, or on failure iserror
	 * true, code TSRBDN1003 and its message from the bundle for the current locale.
	 */
	public ResultBean checkUniqueColumn(String columnName){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		boolean status = false;
		try {
		      status = supplierManager.checkUniqueColumn(columnName);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSRBDN1003";
			// A missing bundle or key makes getBundle or getString throw out of this catch block.
			ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
			errorMessage = bundle.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}
	
}
