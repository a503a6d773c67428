/*
 * Wraps product operations in ResultBean objects, turning caught exceptions into an error flag
 * plus a code and a message. The message is looked up in the ApplicationResources bundle for the
 * current request locale. Save and update stamp audit fields from the session user and apply
 * approval rules before delegating to ProductManager. Lookups by id go through
 * GeoLocationManager's generic fetch. Search results come back either as the persisted models or
 * mapped to ProductBean objects, and the count method returns 0 instead of reporting errors.
 */
package com.tt.ts.product.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ws.rest.facts.modal.ProductBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service("productService")
public class ProductService {

	/**
	 * Base name of the resource bundle that holds the localized texts for the error codes used
	 * below.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private ProductManager productManager;

	/**
	 * Used here only for its generic fetch by id and entity class.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Sets creation and modification times to now and defaults a null status to 0 before
	 * inserting; on success resultInteger holds the new id.
	 */
	public ResultBean saveProduct(final ProductModel productModel, final UserSessionBean sessionBean) {

		final ResultBean resultBean = new ResultBean();
		productModel.setCreationTime(new Date());
		productModel.setLastModTime(new Date());
		if (productModel.getStatus() == null) {
			productModel.setStatus(0);
		}
		// Without a session, the audit and approval fields keep whatever the caller set.
		if (sessionBean != null) {
			productModel.setCreatedBy(sessionBean.getUserId());
			productModel.setLastUpdatedBy(sessionBean.getUserId());
			productModel.setSiteId(sessionBean.getSiteId());
			// A userType of 1 gets approval user 0; any other type is routed to the session's
			// approvalId, and each new product starts at approval status 0.
			productModel.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getApprovalId() : 0);
			productModel.setApprovalStatus(0);
		}
		try {
			int id = productManager.createProduct(productModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Applies approval rules by user type before saving. For every session user, the approval user
	 * is first reset to the session's approvalId and then adjusted by type.
	 */
	public ResultBean updateProduct(final ProductModel productModel, final UserSessionBean sessionBean) {
		final ResultBean resultBean = new ResultBean();
		try {
			if (sessionBean != null) {
				productModel.setApprovalUserId(sessionBean.getApprovalId());
				// User type 2 approves directly: approval date and approver are recorded, and an
				// approval user of -1 is replaced by the session user. Status becomes 1 only when
				// approvalStatus is 1, else 0.
				if (sessionBean.getUserType() == 2) {
					productModel.setApprovalDate(new Date());
					productModel.setApprovalBy(sessionBean.getUserId());
					if (productModel.getApprovalUserId() == -1) {
						productModel.setApprovalUserId(sessionBean.getUserId());
					}
					productModel.setStatus(productModel.getApprovalStatus() != null
							&& productModel.getApprovalStatus() == 1 ? productModel.getApprovalStatus() : 0);
				} else {
					// For other types, displayRights is read as "#"-separated flags; for
					// "true#false#true", index 1 is "false" and index 2 is "true". Index 2 "true"
					// with a positive approvalStatus lets the user approve as type 2 does, except
					// for the -1 replacement.
					if (sessionBean.getUserType() != 2 && productModel.getApprovalStatus() != null
							&& productModel.getApprovalStatus() > 0 && productModel.getDisplayRights() != null
							&& !productModel.getDisplayRights().isEmpty()
							&& "true".equals(productModel.getDisplayRights().split("#")[2])) {
						productModel.setApprovalDate(new Date());
						productModel.setApprovalBy(sessionBean.getUserId());
						productModel.setStatus(productModel.getApprovalStatus() != null
								&& productModel.getApprovalStatus() == 1 ? productModel.getApprovalStatus() : 0);
					} else {
						// Otherwise, an index 1 of "true" forces status to 0, so the product waits
						// for approval again.
						if (sessionBean.getUserType() != 2 && productModel.getDisplayRights() != null
								&& !productModel.getDisplayRights().isEmpty()
								&& "true".equals(productModel.getDisplayRights().split("#")[1])) {
							productModel.setApprovalUserId(productModel.getApprovalUserId());
							productModel.setStatus(0);
						}
					}
				}
				productModel.setLastUpdatedBy(sessionBean.getUserId());
			}
			// The modification time is stamped even when no session is given.
			productModel.setLastModTime(new Date());
			productManager.updateProduct(productModel);
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Maps each model to a ProductBean with its id as a string. isActive is "true" with the
	 * factObjectId only when that id is positive, else "false" with an empty string.
	 */
	public ResultBean getProductsNew(final ProductModel productModel) {
		final ResultBean resultBean = new ResultBean();
		List<ProductModel> productList = null;
		try {
			productList = productManager.getProducts(productModel);
			List<ProductBean> wsProductList = null;
			if (productList != null && !productList.isEmpty()) {
				wsProductList = new ArrayList<>();
				ProductBean productBean = null;
				for (final ProductModel pModel : productList) {
					productBean = new ProductBean();
					productBean.setProductId(String.valueOf(pModel.getProductId()));
					productBean.setProductCode(pModel.getProductCode());
					productBean.setProductName(pModel.getProductName());
					if (pModel.getFactObjectId() != null && pModel.getFactObjectId() > 0) {
						productBean.setIsActive("true");
						productBean.setFactObjectId(String.valueOf(pModel.getFactObjectId()));
					} else {
						productBean.setIsActive("false");
						productBean.setFactObjectId("");
					}
					wsProductList.add(productBean);
					productBean = null;
				}
				resultBean.setIserror(false);
				resultBean.setResultList(wsProductList);
				// Returns early on a non-empty result; a null or empty list falls through to code
				// TSPROD1002 and its message.
				return resultBean;
			} else {
				final String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}

		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns the persisted models unchanged; an empty result gets code TSPROD1002 like a failure
	 * does, but only a thrown exception sets iserror.
	 */
	public ResultBean getProducts(final ProductModel productModel) {
		final ResultBean resultBean = new ResultBean();
		List<ProductModel> productList = null;
		try {
			productList = productManager.getProducts(productModel);
			if (productList != null && !productList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(productList);
			} else {
				final String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}

		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * A missing row sets iserror and code TSPROD1002, the same as a failed fetch.
	 */
	public ResultBean fetchProductById(final int contentId) {
		final ResultBean resultBean = new ResultBean();
		ProductModel productList = null;
		try {
			productList = (ProductModel) geoLocationManager.fetchObjectById(contentId, ProductModel.class);
			if (productList != null) {

				resultBean.setIserror(false);
				resultBean.setResultObject(productList);
			} else {
				resultBean.setIserror(true);
				final String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}

		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Unlike the search methods, any non-null list, empty included, counts as success here.
	 */
	public ResultBean getProductByList(List<Object> paramList) {
		final ResultBean resultBean = new ResultBean();
		List<ProductModel> productList = null;
		try {
			productList = productManager.getProductByList(paramList);

			if (productList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(productList);
			} else {
				final String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * resultBoolean true means the value already exists in the named column.
	 */
	public ResultBean checkUniqueColumn(final String columnName, final String columnValue) {
		final ResultBean resultBean = new ResultBean();
		try {
			boolean status = productManager.checkUniqueColumn(columnName, columnValue);
			resultBean.setResultBoolean(status);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Saves the model exactly as given, without the session, timestamp or approval handling of
	 * updateProduct.
	 */
	public ResultBean updateProductBean(final ProductModel productModel) {
		final ResultBean resultBean = new ResultBean();
		try {
			productManager.updateProduct(productModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(14, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Loads the product by id and records an approval decision. dataFor "approveRemarks", in any
	 * letter case, sets approval status 1; any other value, null included, rejects with 2.
	 */
	public ResultBean approvalStatusUpdate(Integer productId, String dataFor, String remarkVal,
			final UserSessionBean userSessionBean) {
		final ResultBean resultBean = new ResultBean();
		try {
			ProductModel productModal = (ProductModel) geoLocationManager.fetchObjectById(productId,
					ProductModel.class);
			productModal.setProductId(productId);
			productModal.setAction("Approval");
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				productModal.setApprovalStatus(1);
			} else {
				productModal.setApprovalStatus(2);
			}
			// Remarks are trimmed; null or empty remarks are stored as an empty string.
			productModal
					.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			productModal.setApprovalDate(new Date());
			productModal.setLastModTime(new Date());
			productModal.setApprovalBy(userSessionBean.getUserId());
			// Status follows the decision: approval gives status 1, rejection gives 0.
			productModal.setStatus(productModal.getApprovalStatus() != null && productModal.getApprovalStatus() == 1
					? productModal.getApprovalStatus() : 0);
			productManager.updateProduct(productModal);
			// The message reads "Product Approved Successfully!!" or "Product Rejected
			// Successfully!!" to match the decision.
			resultBean.setResultString("Product "
					+ ((productModal.getApprovalStatus() != null && productModal.getApprovalStatus() == 1) ? "Approved"
							: "Rejected")
					+ " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSPROD1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns 0 when the count fails, after logging under code TSKC1002.
	 */
	public int getProductSearchCount(ProductModel productModel) {
		Integer totalCount = 0;
		try {
			long count = productManager.getTotalProductSearchCount(productModel);
			// The long is converted through its decimal string, so a count above Integer.MAX_VALUE
			// throws NumberFormatException, and the catch turns that into 0.
			totalCount = Integer.valueOf(String.valueOf(count));
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
}
