package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.common.util.DateUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelRatePlanManager;
import com.tt.ts.hotel.manager.RatePlanPriceMappingManager;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.RatePlanPriceMappingModel;
import com.tt.ts.hotel.model.RoomRateModel;
import com.tt.ts.hotel.model.RoomRatePriceModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class RatePlanPriceMappingService {
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	private HotelRatePlanManager hotelRatePlanManager;
	@Autowired
	private RatePlanPriceMappingManager ratePlanPriceMappingManager;
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Get Rate Plan List
	 * 
	 * @param ratePlanPriceMappingModel
	 *            room type and date filter
	 * @Return ResultBean holding the model with its rate plans and prices
	 */
	public ResultBean getPlan(RatePlanPriceMappingModel ratePlanPriceMappingModel) {
		// The request model itself is filled in and returned. With a null model or a null room
		// type id it comes back unchanged.
		ResultBean resultBean = new ResultBean();

		try {
			HotelRatePlanModel ratePlanModel = new HotelRatePlanModel();
			if (ratePlanPriceMappingModel != null && ratePlanPriceMappingModel.getRoomTypeId() != null) {
				ratePlanModel.setHotelroomId(!"".equals(ratePlanPriceMappingModel.getRoomTypeId())
						? ratePlanPriceMappingModel.getRoomTypeId().intValue() : 0);
				// Only plans with status 1 are fetched.
				ratePlanModel.setStatus(1);
				ratePlanPriceMappingModel.setRatePlanList(hotelRatePlanManager.getRatePlan(ratePlanModel));

				if (ratePlanPriceMappingModel != null && (ratePlanPriceMappingModel.getFromDate() != null
						|| ratePlanPriceMappingModel.getToDate() != null)) {

					// Plans to drop are collected first and removed afterwards, since removing
					// from the list while iterating it would throw
					// ConcurrentModificationException.
					List<HotelRatePlanModel> toRemove = new ArrayList<HotelRatePlanModel>();
					int i = 0;
					for (HotelRatePlanModel ratePlanModell : ratePlanPriceMappingModel.getRatePlanList()) {
						// With both dates, a plan stays only if its validity starts and ends
						// exactly on them. With only a from date, plans starting before it are
						// dropped. With only a to date, plans ending after it are dropped.
						// Comparisons use validity entry index i, which stays 0.
						if (ratePlanPriceMappingModel.getFromDate() != null
								&& ratePlanPriceMappingModel.getToDate() != null) {
							int compVarFrom = ratePlanModell.getRateValidityModel().get(i).getValidityFromDate()
									.compareTo(ratePlanPriceMappingModel.getFromDate());
							int compVarTo = ratePlanModell.getRateValidityModel().get(i).getValidityToDate()
									.compareTo(ratePlanPriceMappingModel.getToDate());
							if (compVarFrom == 0 && compVarTo == 0) {
							} else {
								toRemove.add(ratePlanModell);
							}

						} else if (ratePlanPriceMappingModel.getFromDate() != null) {
							if (ratePlanModell.getRateValidityModel().get(i).getValidityFromDate()
									.compareTo(ratePlanPriceMappingModel.getFromDate()) == -1) {
								toRemove.add(ratePlanModell);
							}
						} else if (ratePlanPriceMappingModel.getToDate() != null) {
							// rate plan todate greater than todate
							if (ratePlanModell.getRateValidityModel().get(i).getValidityToDate()
									.compareTo(ratePlanPriceMappingModel.getToDate()) == 1) {
								toRemove.add(ratePlanModell);
							}
						}
					}
					for (HotelRatePlanModel ratePlanModell : toRemove) {
						ratePlanPriceMappingModel.getRatePlanList().remove(ratePlanModell);
					}
					// When a to date is given, any remaining plan whose validity end differs from
					// it is also dropped, so a to-date-only filter ends up as an exact match.
					if (!ratePlanPriceMappingModel.getRatePlanList().isEmpty()) {
						List<HotelRatePlanModel> toRemoveToDate = new ArrayList<HotelRatePlanModel>();
						int j = 0;
						for (HotelRatePlanModel ratePlanModell : ratePlanPriceMappingModel.getRatePlanList()) {
							if (ratePlanPriceMappingModel.getToDate() != null && ratePlanModell.getRateValidityModel()
									.get(j).getValidityToDate().compareTo(ratePlanPriceMappingModel.getToDate()) != 0) {
								toRemoveToDate.add(ratePlanModell);
							}
						}

						for (HotelRatePlanModel ratePlanModell : toRemoveToDate) {
							ratePlanPriceMappingModel.getRatePlanList().remove(ratePlanModell);
						}
					}
				}

				if (ratePlanPriceMappingModel != null && ratePlanPriceMappingModel.getRatePlanList() != null
						&& !ratePlanPriceMappingModel.getRatePlanList().isEmpty()) {
					Date date = new Date();
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					// Calendar.MONTH is zero based, like the getMonths() array, so the +1 and -1
					// cancel: March gives MONTH 2, monthh 3 and getMonths()[2], "March".
					int monthh = cal.get(Calendar.MONTH) + 1;
					int yearr = cal.get(Calendar.YEAR);
					String monthStringg = new DateFormatSymbols().getMonths()[monthh - 1];
					ratePlanPriceMappingModel.setMonthName(monthStringg);
					ratePlanPriceMappingModel.setYear(yearr);

					// Prices are loaded for 14 consecutive days, starting today or at lastDate
					// when one is supplied.
					int noOfDays = 14;
					List<RoomRateModel> roomRateModellist = new ArrayList<RoomRateModel>();
					if (ratePlanPriceMappingModel.getLastDate() != null
							&& !ratePlanPriceMappingModel.getLastDate().isEmpty()) {
						// lastDate is parsed with the Date(String) constructor and written back as
						// month/day/year without zero padding, e.g. month 3 day 5 becomes "3/5/"
						// plus the year.
						date = new Date(ratePlanPriceMappingModel.getLastDate());
						Calendar c = Calendar.getInstance();
						c.setTime(date);
						int day = c.get(Calendar.DAY_OF_MONTH);
						int month = c.get(Calendar.MONTH) + 1;
						String monthString = new DateFormatSymbols().getMonths()[month - 1];
						int year = c.get(Calendar.YEAR);
						ratePlanPriceMappingModel.setMonthName(monthString);
						ratePlanPriceMappingModel.setYear(year);
						ratePlanPriceMappingModel
								.setLastDate(String.valueOf(month) + "/" + String.valueOf(day) + "/" + String.valueOf(year));

					}
					// Call getRatePlanPricelist funtion after get Rate plan Id List
					for (HotelRatePlanModel ratePlanModell : ratePlanPriceMappingModel.getRatePlanList()) {
						// One RoomRateModel per plan, in plan list order, so entry k of
						// roomRateModelList belongs to plan k.
						RoomRateModel roomRateModels = new RoomRateModel();
						roomRateModels.setRoomRatePriceModelList(
								getRatePlanPricelist(ratePlanModell.getHotelRatePlanId(), date, noOfDays));
						roomRateModellist.add(roomRateModels);
					}
					ratePlanPriceMappingModel.setRoomRateModelList(roomRateModellist);
				}
			}
			resultBean.setResultObject(ratePlanPriceMappingModel);
			resultBean.setIserror(false);
		} catch (Exception exp) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp);
		}
		return resultBean;
	}

	/**
	 * find price for particuler date of rate plan
	 * 
	 * @param ratePlanId
	 *            rate plan ID
	 * @param date
	 *            first date from where data to be get
	 * @param noOfDays
	 *            total no of days to get the rate price
	 * @Return List of room price for particualr rate plan on particular date
	 */
	public List<RoomRatePriceModel> getRatePlanPricelist(Integer ratePlanId, Date date, Integer noOfDays) {
		List<RoomRatePriceModel> roomRatePriceList = new ArrayList<RoomRatePriceModel>();
		try {
			String pricedate = "";
			// One entry per day: index i holds the price for date plus i days, or null when none
			// is stored, so positions always line up with days.
			for (int i = 0; i < noOfDays; i++) {
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				c.add(Calendar.DATE, i);
				pricedate = CommonUtil.changeDateFormat(c.getTime());
				List<RoomRatePriceModel> ratePricelist = ratePlanPriceMappingManager
						.getRoomRatePriceByDate(String.valueOf(ratePlanId), pricedate);

				// adding if there is nopricepresent for particuler date
				if (ratePricelist != null && !ratePricelist.isEmpty()) {
					// Only the first row is used when several exist for a day.
					roomRatePriceList.add(ratePricelist.get(0));
				} else {
					roomRatePriceList.add(null);
				}
			}
		} catch (Exception e) {
			// An exception stops the loop and the days loaded so far are returned, so the list can
			// be shorter than noOfDays.
			TTLog.printStackTrace(27, e);
		}
		return roomRatePriceList;
	}

	/**
	 * Save update room rate price for particuler ratePlanid for particuler date
	 * 
	 * @param toDatee
	 *            toDate is the date till we want to save the room price
	 * @param ratePrice
	 *            rate price to be save
	 * @param hotelRatePlanId
	 *            rate plan id for savingPrice the price for this
	 * @param fromDatee
	 *            date from we want to save the Price
	 * @Return Result bean updated/successfully save
	 */

	public ResultBean saveUpdateRoomRatePrice(String toDatee, Double ratePrice, String hotelRatePlanId, String fromDatee,
			String hotelRoomId, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Both dates must be in MM/dd/yyyy form.
			Date fromDate = CommonUtil.convertStringToDate(fromDatee, "MM/dd/yyyy");
			Date toDate = CommonUtil.convertStringToDate(toDatee, "MM/dd/yyyy");

			Boolean isFromDateLess = compareDates(fromDate, toDate);

			// hotelRatePlanId may hold several comma-separated ids. Each is parsed with
			// Integer.parseInt, so a non-numeric entry throws and the call reports TSCURR1003.
			String hotelRatePlanIdArray[] = hotelRatePlanId.split(",");
			// If the from date is after the to date, nothing is saved and the result carries no
			// error code.
			if (isFromDateLess) {
				// find No of Date For Range
				int noOfDays = daysBetween(fromDate, toDate);
				Date newFromDate = fromDate;
				for (int j = 0; j < hotelRatePlanIdArray.length; j++) {
					HotelRatePlanModel hotelRatePlanModel = (HotelRatePlanModel) geoLocationManager
							.fetchObjectById(Integer.parseInt(hotelRatePlanIdArray[j]), HotelRatePlanModel.class);
					// The range is inclusive: dates three days apart give noOfDays 3 and four
					// dates, and equal dates give one.
					for (int i = 0; i <= noOfDays; i++) {
						Calendar c = Calendar.getInstance();
						c.setTime(newFromDate);
						c.add(Calendar.DATE, i);
						Date loopIncrementDate = c.getTime();
						String newFromDateString = CommonUtil.changeDateFormat(loopIncrementDate);
						// Days outside the plan's first validity period are skipped without
						// saving.
						if (!DateUtil.isWithinRange(loopIncrementDate,
								hotelRatePlanModel.getRateValidityModel().get(0).getValidityFromDate(),
								hotelRatePlanModel.getRateValidityModel().get(0).getValidityToDate())) {
							continue;
						}
						// check if price already present in db or not
						int ratePriceId = checkDateInDb(newFromDateString, hotelRatePlanIdArray[j]);

						// if price preset already then update the price
						// or save price in db
						if (ratePriceId > 0) {

							RoomRatePriceModel roomRatePriceModel = (RoomRatePriceModel) geoLocationManager
									.fetchObjectById(ratePriceId, RoomRatePriceModel.class);
							roomRatePriceModel.setLastUpdatedBy(userSessionBean.getUserId());
							roomRatePriceModel.setLastModTime(new Date());

							roomRatePriceModel.setPriceDate(loopIncrementDate);
							roomRatePriceModel.setRoomPrice(ratePrice);
							ratePlanPriceMappingManager.updateRoomRatePrice(roomRatePriceModel, fromDate, toDate,
									hotelRoomId);
							resultBean.setIserror(false);
							// On success the saved price, not a message, is passed back in the
							// error message field.
							resultBean.setErrorMessage(String.valueOf(ratePrice));

						} else {

							RoomRatePriceModel roomRatePriceModel = new RoomRatePriceModel();
							roomRatePriceModel.setSiteId(userSessionBean.getUserId());
							roomRatePriceModel.setStatus(1);
							roomRatePriceModel.setCreationTime(new Date());
							roomRatePriceModel.setCreatedBy(userSessionBean.getUserId());
							roomRatePriceModel.setLastModTime(new Date());
							roomRatePriceModel.setLastUpdatedBy(userSessionBean.getUserId());
							roomRatePriceModel.setPriceDate(loopIncrementDate);
							roomRatePriceModel.setRoomPrice(ratePrice);
							roomRatePriceModel
									.setRatePlanId((hotelRatePlanIdArray[j] != null && !hotelRatePlanIdArray[j].isEmpty())
											? Integer.parseInt(hotelRatePlanIdArray[j]) : 0);
							int roomRatePriceId = ratePlanPriceMappingManager.saveRoomRatePrice(roomRatePriceModel,
									fromDate, toDate, hotelRoomId);
							// A non-positive id from the save leaves the result flags untouched
							// for this day.
							if (roomRatePriceId > 0) {

								resultBean.setIserror(false);
								resultBean.setErrorMessage(String.valueOf(ratePrice));
							}

						}
					}
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * check if price present in db for rate plan or not
	 * 
	 * @param date
	 *            date from where price will come
	 * @param ratePlanId
	 *            Rate plan Id
	 */
	public int checkDateInDb(String date, String ratePlanId) {
		// Failures are logged and rethrown, so saveUpdateRoomRatePrice reports an error rather
		// than treating the day as having no stored price. 0 means no stored price.
		int ratePriceid = 0;
		try {
			ratePriceid = ratePlanPriceMappingManager.checkDateInDb(date, ratePlanId);
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw new RuntimeException(e);
		}
		return ratePriceid;
	}

	/**
	 * Compare the Dates from and todate
	 * 
	 * @param fromDate
	 * @param toDate
	 * @return
	 */
	public boolean compareDates(Date fromDate, Date toDate) {
		Boolean isFromDateLess = false;
		try {
			// True when fromDate is on or before toDate. A null date throws inside the try and
			// yields false.
			if (fromDate.compareTo(toDate) < 0 || fromDate.compareTo(toDate) == 0) {
				isFromDateLess = true;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return isFromDateLess;
	}

	/**
	 * Compute no of days between two dates
	 * 
	 * @param fromDate
	 * @param toDate
	 * @return
	 */
	public int daysBetween(Date fromDate, Date toDate) {
		// Whole days by rounding the millisecond difference divided by 86,400,000 to the nearest
		// day, so a 23- or 25-hour daylight-saving day still counts as one. A toDate before
		// fromDate gives a negative count.
		return (int) Math.round((toDate.getTime() - fromDate.getTime()) / (1000.0 * 60 * 60 * 24));
	}

	/**
	 * Get Rate Plan List
	 * 
	 * @param roomTypeId
	 *            room Type Id
	 * @param priceDate
	 *            Date From which rates days needs to fetch
	 * @Return ResultBean list of Rate plan
	 */
	public ResultBean getFullMonthView(String roomTypeId, String priceDate) {
		ResultBean resultBean = new ResultBean();
		RatePlanPriceMappingModel ratePlanPriceMappingModel = new RatePlanPriceMappingModel();
		try {

			if (roomTypeId != null && !"".equals(roomTypeId)) {
				HotelRatePlanModel ratePlanModel = new HotelRatePlanModel();
				ratePlanModel.setHotelroomId(Integer.parseInt(roomTypeId));
				ratePlanModel.setStatus(1);
				ratePlanPriceMappingModel
						.setRatePlanList(hotelRatePlanManager.getActiveRatePlan(ratePlanModel));
			}
			if (ratePlanPriceMappingModel.getRatePlanList() != null
					&& !ratePlanPriceMappingModel.getRatePlanList().isEmpty() && priceDate != null) {
				// 30 consecutive days starting at priceDate are loaded for each active plan.
				int noOfDays = 30;
				List<RoomRateModel> roomRateModellist = new ArrayList<RoomRateModel>();
				for (HotelRatePlanModel ratePlanModel : ratePlanPriceMappingModel.getRatePlanList()) {
					RoomRateModel roomRateModels = new RoomRateModel();
					// Validity data is cleared so it is left out of the JSON written below.
					ratePlanModel.setRateValidityModel(null);
					roomRateModels.setRoomRatePriceModelList(
							getRatePlanPricelist(ratePlanModel.getHotelRatePlanId(), new Date(priceDate), noOfDays));
					roomRateModellist.add(roomRateModels);
				}
				ratePlanPriceMappingModel.setRoomRateModelList(roomRateModellist);
				Calendar cal = Calendar.getInstance();
				// The month name and year describe the start date, parsed again with the
				// Date(String) constructor.
				cal.setTime(new Date(priceDate));
				int monthh = cal.get(Calendar.MONTH) + 1;
				int yearr = cal.get(Calendar.YEAR);
				String monthStringg = new DateFormatSymbols().getMonths()[monthh - 1];
				ratePlanPriceMappingModel.setMonthName(monthStringg);
				ratePlanPriceMappingModel.setYear(yearr);

			}
			// The model is returned as a JSON string built by Jackson. With no room type or price
			// date, the mostly empty model is still serialized.
			ObjectMapper objectMapper = new ObjectMapper();
			resultBean.setResultString(objectMapper.writeValueAsString(ratePlanPriceMappingModel));
			resultBean.setIserror(false);
		} catch (Exception exp) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp);
		}
		return resultBean;
	}

	/**
	 * Get Hotel Room Base Fare
	 * 
	 * @param hoteRoomId
	 *            Hotel Room Id
	 * @Return ResultBean return Hotel room base fare
	 */
	public ResultBean getHotelRoomBasePrice(String hoteRoomId) {
		ResultBean resultBean = new ResultBean();
		try {
			String baseFare = hotelRatePlanManager.getHotelRoomBasePrice(hoteRoomId);
			resultBean.setResultString(baseFare);
			resultBean.setIserror(false);
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

}
