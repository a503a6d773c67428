/*
 * Exposes create, search, fetch, update, delete and approve operations for hotel blackout periods,
 * each returning a ResultBean with an error flag and, on failure, a localized error code and
 * message. Writes go through HotelBlackOutManager after audit, site and approval fields are filled
 * from the caller's UserSessionBean. Search turns raw manager rows into HotelBlackOutModel objects
 * and then adds each one's hotel and city names through HotelRoomTypeManager. Single-record reads
 * use GeoLocationManager's generic fetch by id and class. Every public method catches all
 * exceptions and logs them, so callers get a result value instead of an exception.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelBlackOutManager;
import com.tt.ts.hotel.manager.HotelRoomTypeManager;
import com.tt.ts.hotel.model.HotelBlackOutModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("hotelBlackOutService")
public class HotelBlackOutService {

    /**
     * Base name of the resource bundle that error codes are looked up in, resolved against the
     * current request locale from LocaleContextHolder.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";

    /**
     * Spring-injected collaborators: the blackout manager does persistence and search, the room
     * type manager resolves hotel and city names, and the geolocation manager does generic loads
     * by id and class.
     */
    @Autowired
    private HotelBlackOutManager hotelBlackOutManager;

    @Autowired
    private HotelRoomTypeManager hotelRoomTypeManager;

    @Autowired
    private GeoLocationManager geoLocationManager;

    /**
     * Stamps a new blackout with audit, site and approval fields, then saves it; the error flag is
     * cleared only when the manager returns a positive generated id.
     */
    public ResultBean saveHotelBlackOut(HotelBlackOutModel blackOutModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {
            if (blackOutModel != null && userSessionBean != null) {
                // Save normalizes both dates with the (false, false) flags, whereas search uses
                // (true, false) for the start and (true, true) for the end.
                blackOutModel.setStartDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getStartDate(), false, false));

                blackOutModel.setEndDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getEndDate(), false, false));

                // Creation and last-modified times come from two separate Date calls, so they can
                // differ by a few milliseconds.
                blackOutModel.setCreationTime(new Date());
                blackOutModel.setLastModTime(new Date());
                blackOutModel.setSiteId(userSessionBean.getSiteId());
                blackOutModel.setCreatedBy(userSessionBean.getUserId());
                blackOutModel.setLastUpdatedBy(userSessionBean.getUserId());
                // User type 1 gets approval user 0; any other type gets the session's approval id,
                // so a null approval id for those users throws here and lands in the catch.
                blackOutModel.setApprovalUserId((userSessionBean.getUserType().intValue() != 1) ? userSessionBean.getApprovalId().intValue() : 0);
                // New records always start with approval status 0, whatever the caller sent.
                blackOutModel.setApprovalStatus(0);
            }
            int blackOutId = hotelBlackOutManager.saveHotelBlackOut(blackOutModel);
            if (blackOutId > 0) {
                resultBean.setIserror(false);
            }
        } catch (Exception exp) {
            resultBean.setIserror(true);
            TTLog.printStackTrace(27, exp);
        }
        return resultBean;
    }

    /**
     * Runs the filtered search, maps each Object[] row to a model, then fills hotel and city
     * display names, costing up to two extra lookups per result.
     */
    public ResultBean getHotelBlackOut(HotelBlackOutModel blackOutModel) {
        ResultBean resultBean = new ResultBean();
        List<Object> result = null;
        List<HotelBlackOutModel> blackoutList = new ArrayList<HotelBlackOutModel>();

        try {
            // Only non-null dates are normalized, so an absent bound stays null and is passed to
            // the manager as is.
            if (blackOutModel.getStartDate() != null) {
                blackOutModel.setStartDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getStartDate(), true, false));
            }

            if (blackOutModel.getEndDate() != null) {
                blackOutModel.setEndDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getEndDate(), true, true));
            }
            result = hotelBlackOutManager.getHotelBlackOut(blackOutModel);

            if (result != null && result.isEmpty() == false) {
                for (Iterator it = result.iterator(); it.hasNext();) {
                    // Rows have a fixed 17-column order: id, title, hotel, room type, start, end,
                    // site, status, created time and by, updated by, modified time, approval user,
                    // approval status, approval date, remarks and approved by; numeric columns are
                    // parsed through their string form, so any Number type works.
                    Object res[] = (Object[]) it.next();
                    HotelBlackOutModel model = new HotelBlackOutModel();
                    if (res[0] != null)
                        model.setBlackOutId(Integer.parseInt(String.valueOf(res[0])));
                    if (res[1] != null)
                        model.setTitle(String.valueOf(res[1]));
                    if (res[2] != null)
                        model.setHotelId(Integer.parseInt(String.valueOf(res[2])));
                    if (res[3] != null)
                        model.setRoomTypeId(Integer.parseInt(String.valueOf(res[3])));
                    if (res[4] != null)
                        model.setStartDate((Date) res[4]);
                    if (res[5] != null)
                        model.setEndDate((Date) res[5]);
                    if (res[6] != null)
                        model.setSiteId(Integer.parseInt(String.valueOf(res[6])));
                    if (res[7] != null)
                        model.setStatus(Integer.parseInt(String.valueOf(res[7])));
                    if (res[8] != null)
                        model.setCreationTime((Date) res[8]);
                    if (res[9] != null)
                        model.setCreatedBy(Integer.parseInt(String.valueOf(res[9])));
                    if (res[10] != null)
                        model.setLastUpdatedBy(Integer.parseInt(String.valueOf(res[10])));
                    if (res[11] != null)
                        model.setLastModTime((Date) res[11]);
                    if (res[12] != null)
                        model.setApprovalUserId(Integer.parseInt(String.valueOf(res[12])));
                    if (res[13] != null)
                        model.setApprovalStatus(Integer.parseInt(String.valueOf(res[13])));
                    if (res[14] != null)
                        model.setApprovalDate((Date) res[14]);
                    if (res[15] != null)
                        model.setApprovalRemarks(String.valueOf(res[15]));
                    if (res[16] != null)
                        model.setApprovalBy(Integer.parseInt(String.valueOf(res[16])));
                    blackoutList.add(model);
                }
            }

            if (blackoutList != null && blackoutList.isEmpty() == false) {
                for (int i = 0; i < blackoutList.size(); i++) {
                    // Names are reset for each blackout so a failed lookup shows as empty strings
                    // instead of the previous row's values.
                    String hotelName = "";
                    Integer cityId = 0;
                    String cityName = "";

                    List<Object> objectList = hotelRoomTypeManager.getHotelById(blackoutList.get(i).getHotelId());
                    if (objectList != null && objectList.isEmpty() == false) {
                        // If the hotel query returns several rows, the last row with a non-null
                        // value wins for name and city id.
                        for (Iterator it = objectList.iterator(); it.hasNext();) {
                            Object res[] = (Object[]) it.next();
                            if (res[0] != null)
                                hotelName = String.valueOf(res[0]);
                            if (res[1] != null)
                                cityId = Integer.parseInt(String.valueOf(res[1]));
                        }
                    }
                    // The city lookup runs only for a positive city id; when the hotel has no
                    // city, cityId stays 0 and the display city is empty.
                    if (cityId > 0) {
                        List<Object> cityList = hotelRoomTypeManager.getCityById(cityId);
                        if (cityList != null && cityList.isEmpty() == false) {
                            for (Iterator it = cityList.iterator(); it.hasNext();) {
                                // Each city row is cast straight to String, unlike the hotel rows,
                                // which are Object arrays.
                                String res = (String) it.next();
                                if (res != null)
                                    cityName = res;
                            }
                        }
                    }

                    blackoutList.get(i).setHotelName(hotelName);
                    blackoutList.get(i).setDisplayCityName(cityName);
                }
                resultBean.setIserror(false);
                resultBean.setResultList(blackoutList);
            } else {
                // An empty search fills code TSPROD1002 and its localized message; this branch
                // leaves the error flag untouched.
                String errorCode = "TSPROD1002";
                ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
                String errorMessage = bundle.getString(errorCode);
                resultBean.setErrorCode(errorCode);
                resultBean.setErrorMessage(errorMessage);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            // Any exception, including a bad cast or number parse in the row mapping, yields the
            // same TSPROD1002 code as an empty result, with the error flag set.
            String errorCode = "TSPROD1002";
            ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
            String errorMessage = bundle.getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, e);
        }

        return resultBean;
    }

    /**
     * Loads one blackout by primary key; when none is found, no result object is set and the error
     * flag is left as it was.
     */
    public ResultBean fetchBlackOutById(Integer blackOutId) {
        ResultBean resultBean = new ResultBean();
        try {
            HotelBlackOutModel blackOutModel = (HotelBlackOutModel) geoLocationManager.fetchObjectById(blackOutId, HotelBlackOutModel.class);
            if (blackOutModel != null) {
                resultBean.setIserror(false);
                resultBean.setResultObject(blackOutModel);
            }

        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
            String errorMessage = bundle.getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, e);
        }
        return resultBean;

    }

    /**
     * With a null updateStatus, copies the editable fields onto the stored record and applies
     * approval rules by user type and display rights; with any non-null updateStatus, the incoming
     * model is saved as given.
     */
    public ResultBean updateHotelBlackOut(HotelBlackOutModel blackOutModel, UserSessionBean userSessionBean, String updateStatus) {
        ResultBean resultBean = new ResultBean();

        try {
            if (blackOutModel != null && updateStatus == null) {
                // Loading the stored row first keeps fields the form does not carry, such as
                // creation time and creator, out of the update.
                HotelBlackOutModel blackOutModelOld = (HotelBlackOutModel) geoLocationManager.fetchObjectById(blackOutModel.getBlackOutId(), HotelBlackOutModel.class);
                blackOutModelOld.setStartDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getStartDate(), false, false));
                blackOutModelOld.setEndDate(CommonUtil.getDateWithTimeStamp(blackOutModel.getEndDate(), false, false));
                blackOutModelOld.setTitle(blackOutModel.getTitle());
                blackOutModelOld.setHotelId(blackOutModel.getHotelId());
                blackOutModelOld.setRoomTypeId(blackOutModel.getRoomTypeId());
                blackOutModelOld.setLastModTime(new Date());
                blackOutModelOld.setLastUpdatedBy(userSessionBean.getUserId());
                blackOutModelOld.setApprovalStatus(blackOutModel.getApprovalStatus());
                blackOutModelOld.setApprovalRemarks(blackOutModel.getApprovalRemarks());
                blackOutModelOld.setSiteId(userSessionBean.getSiteId());
                // Status is reset to 0 and is raised back to 1 below only when an approver marks
                // the record approved.
                blackOutModelOld.setStatus(0);
                // Type 2 users approve directly: approval date and approver are set, and status
                // becomes 1 only when the submitted approval status is 1, so a status of 2 leaves
                // it 0.
                if (userSessionBean.getUserType().intValue() == 2) {
                    blackOutModelOld.setApprovalDate(new Date());
                    blackOutModelOld.setApprovalBy(userSessionBean.getUserId().intValue());
                    blackOutModelOld.setStatus((blackOutModel.getApprovalStatus() != null && blackOutModel.getApprovalStatus().intValue() == 1) ? blackOutModel.getApprovalStatus().intValue() : 0);
                } else if (userSessionBean.getUserType().intValue() != 2 && (blackOutModel.getApprovalStatus() != null && blackOutModel.getApprovalStatus().intValue() > 0)
                        && blackOutModel.getDisplayRights() != null && !blackOutModel.getDisplayRights().isEmpty() && "true".equals(blackOutModel.getDisplayRights().split("#")[2])) {
                    blackOutModelOld.setApprovalDate(new Date());
                    blackOutModelOld.setApprovalBy(userSessionBean.getUserId().intValue());
                    blackOutModelOld.setStatus((blackOutModel.getApprovalStatus() != null && blackOutModel.getApprovalStatus().intValue() == 1) ? blackOutModel.getApprovalStatus().intValue() : 0);
                } else if (userSessionBean.getUserType().intValue() != 2 && (blackOutModel.getDisplayRights() != null && !blackOutModel.getDisplayRights().isEmpty()) && "true".equals(blackOutModel.getDisplayRights().split("#")[1])) {
                    blackOutModelOld.setApprovalUserId(blackOutModel.getApprovalUserId());
                }
                hotelBlackOutManager.updateHotelBlackOut(blackOutModelOld);
                resultBean.setIserror(false);
            } else {

                hotelBlackOutManager.updateHotelBlackOut(blackOutModel);
                resultBean.setIserror(false);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1001";
            ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
            String errorMessage = bundle.getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            // Failures are logged with the error code under a different log category than the read
            // paths use.
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Deletes only when a blackout id is present; a null model or id leaves the result without an
     * error code.
     */
    public ResultBean deleteHotelBlackOut(HotelBlackOutModel blackOutModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();

        try {
            if (blackOutModel != null && blackOutModel.getBlackOutId() != null) {
                hotelBlackOutManager.deleteHotelBlackOut(blackOutModel);
                resultBean.setIserror(false);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1001";
            ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
            String errorMessage = bundle.getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }

        return resultBean;
    }

    /**
     * The hotelId argument is used as the blackout's primary key for the load, not as a hotel id.
     */
    public ResultBean approvalStatusUpdate(Integer hotelId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {

            HotelBlackOutModel hotelBlackOutModel = (HotelBlackOutModel) geoLocationManager.fetchObjectById(hotelId, HotelBlackOutModel.class);
            hotelBlackOutModel.setAction("Approval");
            hotelBlackOutModel.setApprovalBy(userSessionBean.getUserId().intValue());
            // 1 = approved, 2 = rejected
            if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
                hotelBlackOutModel.setApprovalStatus(1);
            } else {
                hotelBlackOutModel.setApprovalStatus(2);
            }

            // Remarks are trimmed; null or empty remarks are stored as an empty string.
            hotelBlackOutModel.setApprovalRemarks((remarkVal != null && !remarkVal.isEmpty()) ? remarkVal.trim() : "");
            hotelBlackOutModel.setApprovalDate(new Date());
            hotelBlackOutModel.setLastModTime(new Date());
            // Active status follows approval: approved gives 1, rejected gives 0.
            hotelBlackOutModel.setStatus((hotelBlackOutModel.getApprovalStatus() != null && hotelBlackOutModel.getApprovalStatus().intValue() == 1) ? hotelBlackOutModel.getApprovalStatus().intValue() : 0);

            hotelBlackOutManager.updateHotelBlackOut(hotelBlackOutModel);

            // The success message is built from the stored approval status, for example status 2
            // gives "Hotel Blackout Rejected Successfully!!".
            resultBean.setResultString("Hotel Blackout " + ((hotelBlackOutModel.getApprovalStatus() != null && hotelBlackOutModel.getApprovalStatus().intValue() == 1) ? "Approved" : "Rejected") + " Successfully!!");
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSAIRP1000";
            ResourceBundle bundle = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
            String errorMessage = bundle.getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(27, errorCode, e);
        }

        return resultBean;
    }

    /**
     * Returns the total row count for the same search filters, for paging.
     */
    public int gethotelBlackOutSearchCount(HotelBlackOutModel blackOutModel) {
        Integer totalCount = 0;
        try {
            long count = hotelBlackOutManager.getTotalHotelBlackOutSearchCount(blackOutModel);
            // The long is converted through its string form; a count past the int range throws
            // NumberFormatException, which is caught and logged, so 0 is returned.
            totalCount = Integer.valueOf(String.valueOf(count));
        } catch (Exception e) {
            TTLog.printStackTrace(27, e);
        }
        return totalCount;
    }

    /**
     * Delegates the date-driven status refresh to the manager; any exception is logged and
     * swallowed, so the caller is never told it failed.
     */
    public void updateStatusOnValidityDate() {
        try {
            hotelBlackOutManager.updateStatusOnValidityDate();
        } catch (Exception e) {
            TTLog.printStackTrace(27, e);
        }
    }
}
