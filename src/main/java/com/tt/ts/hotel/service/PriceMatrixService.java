/*
 * Reads and updates hotel rate plans for a price matrix, wrapping each outcome in a ResultBean
 * whose iserror flag callers must check. getPriceMatrix returns the plan list from the
 * price-matrix manager. saveDifferenceAmount loads one plan by id through the generic fetch on the
 * geo-location manager, stamps the new difference amount, time and user onto it, and saves it
 * through the rate-plan manager. A save failure also carries an error code and its localized
 * message.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelRatePlanManager;
import com.tt.ts.hotel.manager.PriceMatrixManager;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.PriceMatrixModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class PriceMatrixService {
	/**
	 * Base name of the message bundle that is resolved with the current request locale to turn
	 * error codes into text.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private PriceMatrixManager priceMatrixManager;

	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private HotelRatePlanManager hotelRatePlanManager;

	public ResultBean getPriceMatrix() {
		ResultBean resultBean = new ResultBean();
		List<HotelRatePlanModel> ratePlanList = null;
		try {
			ratePlanList = priceMatrixManager.getRatePlan();
			resultBean.setResultList(ratePlanList);
			resultBean.setIserror(false);
		} catch (Exception exp) {
			// On failure resultList is left unset, so callers must read iserror before using it.
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp);
		}
		return resultBean;
	}

	public ResultBean saveDifferenceAmount(Integer hotelRatePlanId, Double differenceAmount,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		Double copyValue = new Double(0);
		PriceMatrixModel priceMatrixModel = new PriceMatrixModel();
		try {

			HotelRatePlanModel ratePlanModel = (HotelRatePlanModel) geoLocationManager
					.fetchObjectById(hotelRatePlanId, HotelRatePlanModel.class);

			if (ratePlanModel != null) {
				ratePlanModel.setDifferenceAmount(differenceAmount);
				ratePlanModel.setLastModTime(new Date());
				// userSessionBean must be non-null whenever a plan is found, because its user id
				// is recorded as the last updater.
				ratePlanModel.setLastUpdatedBy(userSessionBean.getUserId());
			}
			hotelRatePlanManager.updateRatePlan(ratePlanModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			// The code also serves as the bundle key; if the key is missing, getString throws
			// MissingResourceException from inside this catch block.
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;

	}
}
