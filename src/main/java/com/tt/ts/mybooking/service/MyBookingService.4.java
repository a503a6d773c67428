package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ws.rest.hotel.services.DOTWHotelService;
import com.tt.ws.rest.hotel.services.GTAHotelService;
import com.tt.ws.rest.hotel.services.HotelBedsHotelService;
import com.tt.ws.rest.hotel.services.MikiHotelService;
import com.tt.ws.rest.hotel.services.TravcoHotelService;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.hotel.bean.CancelPolicyInfoBean;
import com.ws.services.hotel.bean.CancellationChargesDetailsBean;
import com.ws.services.hotel.bean.HotelBookingDetailsReqBean;
import com.ws.services.hotel.bean.HotelBookingDetailsRespBean;
import com.ws.services.hotel.bean.HotelCancelCostReqBean;
import com.ws.services.hotel.bean.HotelCancelCostRespBean;
import com.ws.services.hotel.bean.HotelCancelRequestBean;
import com.ws.services.hotel.bean.HotelCancelResponseBean;
import com.ws.services.hotel.bean.HotelCancellationDetailsRequestBean;
import com.ws.services.hotel.bean.HotelCancellationDetailsResponsetBean;
import com.ws.services.hotel.bean.HotelChargeConditionRequestBean;
import com.ws.services.hotel.bean.HotelChargeConditionResponseBean;
import com.ws.services.hotel.bean.HotelRoomCategoryBean;
import com.ws.services.hotel.bean.RoomRateInfoBean;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {
	
	@Autowired
    GeoLocationManager geoLocationManager;
	
	@Autowired
    private MessageSource messageSource;
	
	@Autowired
    private AgencyDetailService agencyDetailService;
	
	// Works out the refund and cancellation charge of a hotel booking for each supplier
	// and, for some suppliers, saves them as a cancellation record.
	public ResultBean getHotelCancellationCharges(CancelBookingModal cancelModal, HotelBookModel hotelModel, HttpServletRequest request) {
    	// Supplier ids are compared with distinct codes, so at most one of the branches below
    	// fills resultBean.
    	TravcoHotelService travcoHotelService = new TravcoHotelService();
    	GTAHotelService gtaHotelService = new GTAHotelService();
    	HotelBedsHotelService hbdHotelService = new HotelBedsHotelService();
    	MikiHotelService mikiHotelservice = new MikiHotelService();
    	DOTWHotelService dotwHotelService = new DOTWHotelService();
    	HotelCancelModel hotelCancelModel = new HotelCancelModel();
    	HotelCancelRequestBean hotelReqBean = new HotelCancelRequestBean();
    	HotelBookingDetailsReqBean bookingDetailsReqBean = new HotelBookingDetailsReqBean();
    	HotelCancellationDetailsRequestBean cancellationDetailsRequestBean = new HotelCancellationDetailsRequestBean();
    	ResultBean resultBean = new ResultBean();
    	String cancelResponse = null;
    	Integer groupId = null;
    	
    	// Uses the four-argument getMessage with a null default and null locale. The values name
    	// each supplier's entry in the product-supplier JSON passed to prepareServiceConf.
    	String dotw = messageSource.getMessage("hotel.dotw", null, null, null);
    	String gdi = messageSource.getMessage("hotel.gdi", null, null, null);
    	String travco = messageSource.getMessage("hotel.travco", null, null, null);
    	String miki = messageSource.getMessage("hotel.miki", null, null, null);
    	String hbd = messageSource.getMessage("hotel.hotelBeds", null, null, null);
    	
    	UserSessionBean adminuserSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		
		try {
			// groupId ends as the group of the last element the set yields. With no groups it
			// stays null, and saved records get a null createdBy and updatedBy. Any exception here
			// is only printed, and processing goes on.
			User user = (User) geoLocationManager.fetchObjectById(Integer.parseInt(hotelModel.getUserId()), User.class);
			 Set<GroupModal> groupModals = user.getGroupBeanList();
	            for (GroupModal groupModal : groupModals) {
	                groupId = groupModal.getGroupId();
	            }
	            
	            // An agency id counts as present only when it is non-empty and not the literal
	            // text "null". Otherwise agency details are set from the branch's organization
	            // group id.
	            if (hotelModel.getAgencyId() != null && !hotelModel.getAgencyId().isEmpty() && !"null".equalsIgnoreCase(hotelModel.getAgencyId())) {
	    			agencyDetailService.setAgencyDetails(null, hotelModel.getUserId(), String.valueOf(getAgencyId(hotelModel.getUserId())), adminuserSessionBean, request, false);
	    		} else {
	    			OrganizationModel organizationModel = fetchAgencyId(hotelModel.getBranchId());
	    			String branchId = String.valueOf(organizationModel.getGroupId());
	    			agencyDetailService.setAgencyDetails(branchId, null, null, adminuserSessionBean, request, false);
	    		}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    	
    	// This must be in the session. A null here, or from any getter used below, is not caught
    	// anywhere in this method.
    	com.tt.satguruportal.login.bean.UserSessionBean userSessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) request.getSession().getAttribute("AGENT_USER_DETAILS");
        userSessionBean.setQuoteStatus(false);
        String suppProductJson = userSessionBean.getProductSupplierJson();
        // Falls back to the branch code when the agency code is null or empty. The same code goes
        // on all three request beans, so whichever supplier branch runs carries it.
        if(!(userSessionBean.getAgencyCode() != null && !"".equalsIgnoreCase(userSessionBean.getAgencyCode()))) {
        	hotelReqBean.setAgencyCode(userSessionBean.getBranchCode());
        	bookingDetailsReqBean.setAgencyCode(userSessionBean.getBranchCode());
        	cancellationDetailsRequestBean.setAgencyCode(userSessionBean.getBranchCode());
        } else {
        	hotelReqBean.setAgencyCode(userSessionBean.getAgencyCode());
        	bookingDetailsReqBean.setAgencyCode(userSessionBean.getAgencyCode());
        	cancellationDetailsRequestBean.setAgencyCode(userSessionBean.getAgencyCode());
        }
        // HCM and EXP share one path and are both saved under supplier code "HCM". Only the text
        // "true", in any case, counts as refundable; null or any other value takes the
        // non-refundable path.
        if("HCM".equalsIgnoreCase(hotelModel.getSupplierId()) || "EXP".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				if("true".equalsIgnoreCase(hotelModel.getRefundable())) {
					long totalHours = HotelHelperUtil.calHoursBetweenTwoDates(hotelModel.getCheckInDate());
					double totalRefundAmount = HotelHelperUtil.getRefundAmount(hotelModel, totalHours);
					
					if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
						currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
						// The charge is the converted amount to pay minus the refund. A total of
						// 200 at rate 1.5 is 300, and a refund of 120 leaves a charge of 180.
						suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
					} else {
						suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
					}
					
					resultBean.setResultString("Please contact Expedia for Cancellation Charges."+">>"+setDecimalFormat(suppAmountToPay - totalRefundAmount));
					resultBean.setCancellationCharge(setDecimalFormat(suppAmountToPay - totalRefundAmount));
					resultBean.setIserror(false);
					
					// One save runs per comma-separated confirmation number. The same model object
					// is refilled with the same values each time, and resultBean becomes whatever
					// saveHotelCancellation returns.
					for (String confNo : hotelModel.getHotelConfNo().split(",")) {
						hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
						hotelCancelModel.setSuppCode("HCM");
						// The formatted text is parsed back to Float, so the stored values are
						// those of setDecimalFormat's output.
						hotelCancelModel.setBookAmount(Float.parseFloat(setDecimalFormat(suppAmountToPay)));
						hotelCancelModel.setCancelCharge(Float.parseFloat(setDecimalFormat(suppAmountToPay - totalRefundAmount)));
						hotelCancelModel.setCancelStatus("For Cancellation");
						hotelCancelModel.setRefundAmount(Float.parseFloat(setDecimalFormat(totalRefundAmount)));
						hotelCancelModel.setStatus(1);
						hotelCancelModel.setCreationTime(new Date());
						hotelCancelModel.setCreatedBy(groupId);
						hotelCancelModel.setUpdatedBy(groupId);
						hotelCancelModel.setLastModifTime(new Date());
						hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
						resultBean = saveHotelCancellation(hotelCancelModel, resultBean);
					}
				} else {
					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setSuppCode("HCM");
					hotelCancelModel.setBookAmount(Float.parseFloat(setDecimalFormat(hotelModel.getTotalSupplierAmtToPay())));
					hotelCancelModel.setCancelCharge(Float.parseFloat(setDecimalFormat(hotelModel.getTotalSupplierAmtToPay())));
					hotelCancelModel.setCancelStatus("For Cancellation");
					hotelCancelModel.setRefundAmount(0.0F);
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = saveHotelCancellation(hotelCancelModel, resultBean);
					
					// Here the message is set after saving, on the bean that saveHotelCancellation
					// returned. The text before ">>" is the message and the text after it is the
					// charge.
					resultBean.setResultString("Your Booking is non-refundable. If you will cancel this booking, you will not receive any refund."+">>"+setDecimalFormat(Float.parseFloat(setDecimalFormat(hotelModel.getTotalSupplierAmtToPay()))));
					resultBean.setCancellationCharge(setDecimalFormat(hotelModel.getTotalSupplierAmtToPay()));
					resultBean.setIserror(false);
				}
				// twoStepProc is set only when the branch finishes without the caught exception.
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
			}
        }
        

        if ("DOT".equalsIgnoreCase(hotelModel.getSupplierId())) {
            
			try {
				//hotel RefundAmount calculation
				double penality = 0.0;
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				Float cancelCharge = 0.0f;
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, dotw);
	            hotelReqBean.setServiceConfigModel(configModel);
	            hotelReqBean.setBookingType("1");
	            hotelReqBean.setBookingCode(hotelModel.getHotelConfNo());
	            // The cancel call is made with isConfirm "no" and a penalty of "0.0", the text
	            // String.valueOf gives for 0.0.
	            hotelReqBean.setIsConfirm("no");
	            hotelReqBean.setRefNo(hotelModel.getHotelConfNo());
	            hotelReqBean.setPenality(String.valueOf(penality));
	            
	            cancelResponse = dotwHotelService.hotelCancel(hotelReqBean);
	            // A fresh model replaces the one declared at the top before it is filled and
	            // saved.
	            hotelCancelModel = new HotelCancelModel();

	            HotelCancelResponseBean responseBean = new MyBookingHelperUtil<HotelCancelResponseBean>().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
	            // Success needs isSuccess and no error message. Only the first charge condition is
	            // used, converted at the same rate as the amount. For amount 100, charge 25 and
	            // rate 2, that is 200 and 50, so the refund is 150.
	            if (responseBean.isSuccess() && responseBean.getErrorMsg() == null) {
	            	if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
	            		currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
	            		cancelCharge = Float.parseFloat(responseBean.getHotelChargeConditionBean().get(0).getCharge()) * currConvRate;
	            	} else {
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
	            		cancelCharge = Float.parseFloat(responseBean.getHotelChargeConditionBean().get(0).getCharge());
	            	}
	            	Float refundAmount = suppAmountToPay - cancelCharge;
	            	resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(refundAmount)+". "
	            			+ "It is an estimate only with no express or implied guarantees."+">>"+setDecimalFormat(cancelCharge));
	            	resultBean.setCancellationCharge(setDecimalFormat(cancelCharge));
	            	resultBean.setIserror(false);
	            	
	            	hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setSuppCode("DOT");
					// Unlike the other fields, the book amount is stored without passing through
					// setDecimalFormat.
					hotelCancelModel.setBookAmount(suppAmountToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(setDecimalFormat(cancelCharge)));
					hotelCancelModel.setCancelStatus("For Cancellation");
					hotelCancelModel.setRefundAmount(Float.parseFloat(setDecimalFormat(refundAmount)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = saveHotelCancellation(hotelCancelModel, resultBean);
	            } else {
	            	resultBean.setErrorMessage(responseBean.getErrorMsg());
	            	resultBean.setIserror(true);
	            }
	            resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
			}
        }
        if("GDI".equalsIgnoreCase(hotelModel.getSupplierId()) || "GTA".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				String chargeResponse = null;
				boolean chargeFound = false;
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				List<HotelRoomCategoryBean> roomBean = new ArrayList<HotelRoomCategoryBean>();
				HotelRoomCategoryBean roomCategoryBean = new HotelRoomCategoryBean();
				HotelChargeConditionRequestBean requestBean = new HotelChargeConditionRequestBean();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, gdi);
				Float refundAmount = 0.0f;
				// Days from today, taken in GMT, to check-in. Both dates are passed as dd/MM/yyyy
				// strings, and the result is matched against fromDay/toDay below.
				int noOfDays = HotelHelperUtil.getDuration(HotelHelperUtil.getFormattedDate(new Date(), "dd/MM/yyyy", "GMT"), CommonUtil.changeDateToStrByFormat(hotelModel.getCheckInDate(), "dd/MM/yyyy"));
				requestBean.setServiceConfigModel(configModel);
				requestBean.setCheckInDate(CommonUtil.changeDateToStrByFormat(hotelModel.getCheckInDate(), "dd/MM/yyyy"));
				// The supplier hotel id must read "city;hotel". Without a ";" the index 1 access
				// throws an exception that the NumberFormatException handler does not catch.
				requestBean.setHotelCode(hotelModel.getSupplierHotelId().split(";")[1]);
				requestBean.setCurrencyCode(hotelModel.getCurrencyCode());
				requestBean.setCityCode(hotelModel.getSupplierHotelId().split(";")[0]);
				requestBean.setNumberOfRooms(hotelModel.getTotalRooms());
				requestBean.setDuration(String.valueOf(hotelModel.getTotalNights()));
				
				for (HotelBookRoomDetail hotelBookRoomDetail : hotelModel.getHotelBookRoomDetailsModel()) {
					roomCategoryBean.setRoomCode(hotelBookRoomDetail.getRoomCode());
					roomCategoryBean.setRoomCatId(hotelBookRoomDetail.getRateCode());
					roomBean.add(roomCategoryBean);
				}
				requestBean.setRoomBean(roomBean);
				chargeResponse = gtaHotelService.chargeCondition(requestBean);
				
				HotelChargeConditionResponseBean chargeResponseBean = new MyBookingHelperUtil<HotelChargeConditionResponseBean>().convertJSONIntoObject(chargeResponse, HotelChargeConditionResponseBean.class);
				if (!chargeResponseBean.getHotelChargeConditionBeanList().isEmpty()) {
					
					if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
	            		currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
	            	} else {
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
	            	}
					
					String checkInDate = CommonUtil.changeDateToStrByFormat(hotelModel.getCheckInDate(), "yyyy-MM-dd");
					
					// The first matching condition wins because of the break. Date ranges are
					// compared as yyyy-MM-dd strings, which order like dates only if the supplier
					// uses the same format. As written, a range matches when neither its from date
					// nor its to date is after check-in.
					for (HotelChargeConditionResponseBean chargeConditionResponseBean : chargeResponseBean.getHotelChargeConditionBeanList()) {
						if(chargeConditionResponseBean.getFromDate() != null && chargeConditionResponseBean.getToDate() != null) {
							if(!(chargeConditionResponseBean.getFromDate().compareTo(checkInDate) > 0 || chargeConditionResponseBean.getToDate().compareTo(checkInDate) > 0)) {
								chargeFound = true;
								refundAmount = suppAmountToPay - ((Float.parseFloat(chargeConditionResponseBean.getChargeAmount()) * currConvRate));
								// The text after ">>" is the supplier's raw charge, while
								// cancellationCharge holds the charge converted at currConvRate.
								resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(refundAmount)+". "
								+ "It is an estimate only with no express or implied guarantees."+">>"+chargeConditionResponseBean.getChargeAmount());
				            	resultBean.setCancellationCharge(setDecimalFormat(Float.parseFloat(chargeConditionResponseBean.getChargeAmount()) * currConvRate));
				            	resultBean.setIserror(false);
								break;
							} else {
								continue;
							}
						} else if(chargeConditionResponseBean.getFromDay() != null && chargeConditionResponseBean.getToDay() != null) {
							// A day range matches when fromDay <= noOfDays <= toDay, both ends
							// inclusive. A condition with neither a date pair nor a day pair is
							// passed over.
							if(Integer.parseInt(chargeConditionResponseBean.getFromDay()) <= noOfDays && Integer.parseInt(chargeConditionResponseBean.getToDay()) >= noOfDays) {
								chargeFound = true;
								refundAmount = suppAmountToPay - ((Float.parseFloat(chargeConditionResponseBean.getChargeAmount()) * currConvRate));
								resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(refundAmount)+". "
								+ "It is an estimate only with no express or implied guarantees."+">>"+chargeConditionResponseBean.getChargeAmount());
								resultBean.setCancellationCharge(setDecimalFormat(Float.parseFloat(chargeConditionResponseBean.getChargeAmount()) * currConvRate));
				            	resultBean.setIserror(false);
								break;
							} else {
								continue;
							}
						}
					}
					// If no condition matched, the full converted amount is shown as refund and
					// the charge is "0.0". An empty condition list instead sets the error flag
					// with no message.
					if(!chargeFound) {
						resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+setDecimalFormat(suppAmountToPay)+" . "
						+ "It is an estimate only with no express or implied guarantees."+">>0");
						resultBean.setCancellationCharge("0.0");
		            	resultBean.setIserror(false);
					}
				} else {
					resultBean.setIserror(true);
				}
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
			}
        }
        
        // THO and TBO only compute the estimate; nothing is saved. The charge is the converted
        // amount minus the refund given by getRefundAmountForTBO.
        if("THO".equalsIgnoreCase(hotelModel.getSupplierId()) || "TBO".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				Double currConvRate = 1.0;
				Double suppAmtToPay = 0.0;
				Double cancelChrg = 0.0;
				double totalRefundAmount = HotelHelperUtil.getRefundAmountForTBO(hotelModel);
				if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
		    		currConvRate = hotelModel.getCurrConvertRate();
		    		suppAmtToPay = Double.parseDouble(hotelModel.getTotalSupplierAmtToPay().toString()) * currConvRate;
		    		cancelChrg = suppAmtToPay - totalRefundAmount;
				} else {
					suppAmtToPay = Double.parseDouble(hotelModel.getTotalSupplierAmtToPay().toString());
					cancelChrg = suppAmtToPay - totalRefundAmount;
				}
				resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(totalRefundAmount)+". It is an estimate only with no express or implied guarantees."+">>"+setDecimalFormat(cancelChrg));
				
				resultBean.setCancellationCharge(setDecimalFormat(cancelChrg));
				resultBean.setIserror(false);
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
        }
        
        if("MIK".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				Float cancelCharge = 0.0f;
				HotelCancelCostReqBean hotelCancelCostReqBean = new HotelCancelCostReqBean();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, miki);
				hotelCancelCostReqBean.setServiceConfigModel(configModel);
				// The request id is a random number from 0 to 9,999,999. The timestamp carries no
				// zone and uses the JVM default time zone.
				Random randomObj = new Random();
				int randomNo = randomObj.nextInt(10000000);
				hotelCancelCostReqBean.setRequestId(String.valueOf(randomNo));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				String currentFormatedDate = sdf.format(new Date());
				hotelCancelCostReqBean.setRequestDateTime(currentFormatedDate);
				hotelCancelCostReqBean.setBookingReference(hotelModel.getSuppConfNumber());
				
				cancelResponse = mikiHotelservice.searchHotelCostCancellation(hotelCancelCostReqBean);
				HotelCancelCostRespBean responseBean = new MyBookingHelperUtil<HotelCancelCostRespBean>().convertJSONIntoObject(cancelResponse, HotelCancelCostRespBean.class);
				// Success needs a charge amount and no error code. A missing error message is sent
				// on as an empty string.
				if(responseBean.getTourCancellationChargeAmount() != null && responseBean.getErrorCode() == null) {
					
					if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
	            		currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
	            		cancelCharge = Float.parseFloat(responseBean.getTourCancellationChargeAmount()) * currConvRate;
	            	} else {
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
	            		cancelCharge = Float.parseFloat(responseBean.getTourCancellationChargeAmount());
	            	}
	            	Float refundAmount = suppAmountToPay - cancelCharge;
	            	resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(refundAmount)+". "
	            			+ "It is an estimate only with no express or implied guarantees."+">>"+setDecimalFormat(cancelCharge));
	            	resultBean.setCancellationCharge(setDecimalFormat(cancelCharge));
	            	resultBean.setIserror(false);
				} else {
					resultBean.setIserror(true);
					if(responseBean.getErrorMsg() != null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());
					} else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
        }
        
		if ("HBD".equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {
				double totalRefundAmount = 0.0;
				float cancelCharge = 0.0f;
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, hbd);
				bookingDetailsReqBean.setServiceConfigModel(configModel);
				bookingDetailsReqBean.setBookingId(hotelModel.getSuppConfNumber());
				cancelResponse = hbdHotelService.hotelBookingDetails(bookingDetailsReqBean);
				HotelBookingDetailsRespBean responseBean = new MyBookingHelperUtil<HotelBookingDetailsRespBean>().convertJSONIntoObject(cancelResponse, HotelBookingDetailsRespBean.class);
				 
				 // The charge adds up every policy of every rate of every room. A policy whose
				 // "from" is "Non-refundable" adds the rate's net price instead of the policy
				 // amount. Two policies of 40 and one non-refundable rate with net 90 give 130,
				 // and the conversion rate is applied to that sum. If the hotel or its room list
				 // is null, the charge stays 0 and the full amount is shown as refund.
				 if(responseBean.getClientReference()!= null && responseBean.getErrorCode() == null) {
					 if(responseBean.getHotel() != null && responseBean.getHotel().getHotelRooms() != null) {
						 List<HotelRoomCategoryBean> hotelRooms = responseBean.getHotel().getHotelRooms();
						 for(int i = 0; i < hotelRooms.size(); i++) {
							 List<RoomRateInfoBean> roomRateInfo = hotelRooms.get(i).getRoomRatesInfo();
							 for(int j = 0; j < roomRateInfo.size(); j++) {
								 RoomRateInfoBean roomRateBean = roomRateInfo.get(j);
								 List<CancelPolicyInfoBean> cancelPolicyList = roomRateBean.getCancelPolicyInfoList();
								 for(int k = 0; k < cancelPolicyList.size(); k++) {
									 if("Non-refundable".equalsIgnoreCase(cancelPolicyList.get(k).getFrom())) {
										 cancelCharge = cancelCharge + Float.parseFloat(roomRateBean.getNet());
									 } else {
										 cancelCharge = cancelCharge + Float.parseFloat(cancelPolicyList.get(k).getAmount());
									 }
								 }
							 }
						 }
					 }
	            	
	            	if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
	            		currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
	            		cancelCharge = cancelCharge * currConvRate;
	            	} else {
	            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
	            	}
	            	
	            	totalRefundAmount = suppAmountToPay - cancelCharge;
	            	
					resultBean.setCancellationCharge(setDecimalFormat(cancelCharge));
					resultBean.setResultString("Your refund amount is <span style=\"color:red\">"+hotelModel.getCurrencyCode()+" "+setDecimalFormat(totalRefundAmount)+"</span>. It is an estimate only with no express or implied guarantees."+">>"+setDecimalFormat(cancelCharge));
					resultBean.setIserror(false);
				} else {
					resultBean.setIserror(true);
					resultBean.setErrorCode(responseBean.getErrorCode());
					resultBean.setErrorMessage(responseBean.getErrorMsg());
				}
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}
        
        if ("LOH".equalsIgnoreCase(hotelModel.getSupplierId())) {

            try {

                // A null policy fails the second test, since "".equalsIgnoreCase(null) is false.
                // Only this branch catches every Exception.
                if (!"".equalsIgnoreCase(hotelModel.getCancelPolicy()) && hotelModel.getCancelPolicy() != null) {

                    long totalHours = HotelHelperUtil.calHoursBetweenTwoDates(hotelModel.getCheckInDate());
                    double totalRefundAmount = HotelHelperUtil.getLohRefundAmount(hotelModel, totalHours);
                    double totalSuppAmtToPay = 0.0;

                    // The amount to pay is set only for a positive conversion rate. Otherwise it
                    // stays 0.0 in the charge below.
                    if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
                        totalSuppAmtToPay = hotelModel.getTotalSupplierAmtToPay().floatValue()
                                * hotelModel.getCurrConvertRate();
                    }
                    resultBean.setResultString("Your refund amount is <span>" + hotelModel.getCurrencyCode() + " " + setDecimalFormat(totalRefundAmount) + "</span>. It is an estimate only with no express or implied guarantees." + ">>" + setDecimalFormat(totalSuppAmtToPay - totalRefundAmount));
                    resultBean.setCancellationCharge(setDecimalFormat(totalSuppAmtToPay - totalRefundAmount));
                    resultBean.setIserror(false);
                } else {
                    resultBean.setResultString("Your Booking is non-refundable. If you will cancel this booking, you will not receive any refund.");
                    resultBean.setCancellationCharge(setDecimalFormat(hotelModel.getTotalSupplierAmtToPay()));
                    resultBean.setIserror(false);

                }
                resultBean.setTwoStepProc(true);

            } catch (Exception e) {
                TTLog.info(30, e);
                e.printStackTrace();
            }

        }
        
        if("TVC".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				double totalRefundAmount = 0.0;
				double totalPrice = hotelModel.getSupplierPrice();
				double percent = 0.0;
				double totalSuppAmtToPay = 0.0;
				List<HotelRoomCategoryBean> hotelRoomList = new ArrayList<HotelRoomCategoryBean>();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, travco);
				cancellationDetailsRequestBean.setServiceConfigModel(configModel);
				for(HotelBookRoomDetail roomDetails : hotelModel.getHotelBookRoomDetailsModel()) {
                	HotelRoomCategoryBean roomBean = new HotelRoomCategoryBean();
                	roomBean.setcChargesCode(roomDetails.getCchargesCode());
                	hotelRoomList.add(roomBean);
                }
				cancellationDetailsRequestBean.setRoomBean(hotelRoomList);
				cancellationDetailsRequestBean.setHotelCode(hotelModel.getSupplierHotelId());
				String chkInDate = CommonUtil.convertDatetoString(hotelModel.getCheckInDate(), "yyyy-MM-dd");
				cancellationDetailsRequestBean.setCheckInDate(CommonUtil.getFormattedDate(chkInDate, "yyyy-MM-dd", "dd/MM/yyyy"));
				cancellationDetailsRequestBean.setDuration(hotelModel.getTotalNights());
				
				// Same as LOH: without a positive rate, totalSuppAmtToPay stays 0.0 for the refund
				// and charge computed below.
				if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
            		totalSuppAmtToPay = hotelModel.getTotalSupplierAmtToPay().floatValue() * hotelModel.getCurrConvertRate();
            	}
				
				cancelResponse = travcoHotelService.hotelCancelDetails(cancellationDetailsRequestBean);
                HotelCancellationDetailsResponsetBean responseBean = new MyBookingHelperUtil<HotelCancellationDetailsResponsetBean>().convertJSONIntoObject(cancelResponse, HotelCancellationDetailsResponsetBean.class);
                
                if(responseBean.getErrorCode() == null && responseBean.getErrorMsg() == null) {
                	// Each charges entry overwrites totalRefundAmount, so the last entry in the
                	// list decides the result. percent also carries over from the previous entry
                	// when a policy text lacks "x" or "%".
                	for(CancellationChargesDetailsBean chargesDetailsBean : (List<CancellationChargesDetailsBean>) (List) responseBean.getCancellationChargesDetailsList()) {
                		Date lastCancellationDate = CommonUtil.convertStringToDate(chargesDetailsBean.getLastCancellationDate(), "dd/MMM/yyyy");
                		
                		Date todayDate = null;
                		try {
                			SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
                			// Formatting and parsing back with the same pattern drops the time of
                			// day, so the comparison below is by calendar day only.
                			todayDate = sdf.parse(sdf.format(new Date()));
                		} catch (ParseException e) {
                			e.printStackTrace();
                		}
                		
                		// before() is strict: on the last cancellation date itself the time-of-day
                		// check decides, and after it the percentage applies.
                		if(todayDate.before(lastCancellationDate)) {
                			totalRefundAmount = totalSuppAmtToPay;
                		} else {
                			// timeAfter is parsed as an ISO local time, such as "14:00", and
                			// compared with the server's current local time.
                			LocalTime timeAfter = LocalTime.parse(chargesDetailsBean.getTimeAfter());
                			boolean chargeTime = LocalTime.now().isAfter(timeAfter);
                			if(chargeTime) {
                				if(chargesDetailsBean.getFullCancellationPolicy().contains("x") && chargesDetailsBean.getFullCancellationPolicy().contains("%")) {
                					// The percentage is taken from the third "x"-separated part of
                					// the policy text, with "%" removed. That part exists only
                					// when the text holds at least two "x" characters.
                					String[] cancel_percent = chargesDetailsBean.getFullCancellationPolicy().split("x");
                					String percentage =cancel_percent[2].replace("%","").trim();
                					percent = Double.parseDouble(percentage);
                				} 
                				// This uses the unconverted supplier price and converts
                				// afterwards. With totalPrice 500 and percent 20, perTotal is 100,
                				// the refund is 400, and at rate 1.5 it becomes 600.
                				double perTotal = (totalPrice*percent)/100;
                				totalRefundAmount = totalPrice - perTotal;
                				if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0 && totalRefundAmount > 0) {
                	            	totalRefundAmount = totalRefundAmount * hotelModel.getCurrConvertRate();
                	            }
                			} else {
                				totalRefundAmount = totalSuppAmtToPay;
                			}
                		}
                	}
                	resultBean.setCancellationCharge(setDecimalFormat((totalSuppAmtToPay-totalRefundAmount)));
                	resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(totalRefundAmount)+". It is an estimate only with no express or implied guarantees.");
                	resultBean.setIserror(false);
                } else {
                	resultBean.setIserror(true);
    				resultBean.setErrorCode(responseBean.getErrorCode());
    				resultBean.setErrorMessage(responseBean.getErrorMsg());
                }
                
                resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
        }
        
        if("TTSATG".equalsIgnoreCase(hotelModel.getSupplierId())) {
        	try {
				// TTSATG uses a fixed 30% charge, so 200 gives a refund of 140. The charge field
				// is not set, and nothing is saved.
				float cancelPerc = (float) 30.0;
				Float currConvRate = 1.0f;
				Float suppAmountToPay = 0.0f;
				if(hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
            		currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
            	} else {
            		suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
            	}
				resultBean.setResultString("Your refund amount is "+hotelModel.getCurrencyCode()+" "+setDecimalFormat(suppAmountToPay - (suppAmountToPay * (cancelPerc/100)))+". It is an estimate only with no express or implied guarantees.");
				resultBean.setIserror(false);
				resultBean.setTwoStepProc(true);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
        }
        
        // If no supplier code matched, the bean comes back as constructed, with none of its fields
        // set here.
        return resultBean;
    }

}
