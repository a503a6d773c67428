package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ws.rest.hotel.services.DOTWHotelService;
import com.tt.ws.rest.hotel.services.ExpediaHotelService;
import com.tt.ws.rest.hotel.services.GTAHotelService;
import com.tt.ws.rest.hotel.services.HotelBedsHotelService;
import com.tt.ws.rest.hotel.services.LOHHotelService;
import com.tt.ws.rest.hotel.services.MikiHotelService;
import com.tt.ws.rest.hotel.services.TBOHotelService;
import com.tt.ws.rest.hotel.services.TravcoHotelService;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.hotel.bean.HotelCancelConfirmRequestBean;
import com.ws.services.hotel.bean.HotelCancelConfirmResponseBean;
import com.ws.services.hotel.bean.HotelCancelRequestBean;
import com.ws.services.hotel.bean.HotelCancelResponseBean;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * Spring service that sends hotel cancellations to the booking's supplier and stores the result in
 * its own cancellation records.
 */
@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

	@Autowired
	private MyBookingManager myBookingManager;
	
	@Autowired
	GeoLocationManager geoLocationManager;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AgencyDetailService agencyDetailService;
	
	// Sends the cancellation request to the booking's supplier and records the outcome.
	public ResultBean processSuppCancelHotels(CancelBookingModal cancelModal, HotelBookModel hotelModel,
			HttpServletRequest request) {

		// The branches below are independent ifs chosen by supplier id. Only the branch matching
		// the id runs, and each builds and returns the same resultBean.
		ExpediaHotelService expediaHotelService = new ExpediaHotelService();
		TravcoHotelService travcoHotelService = new TravcoHotelService();
		GTAHotelService gtaHotelService = new GTAHotelService();
		TBOHotelService tboHotelService  = new TBOHotelService();
		HotelBedsHotelService hbdHotelService = new HotelBedsHotelService();
		MikiHotelService mikiHotelservice = new MikiHotelService();
		DOTWHotelService dotwHotelService = new DOTWHotelService();
		LOHHotelService lohHotelservice = new LOHHotelService();

		HotelCancelRequestBean hotelReqBean = new HotelCancelRequestBean();
		HotelCancelModel hotelCancelModel = new HotelCancelModel();
		HotelCancelConfirmRequestBean hotelCancelConfrimReqBean = new HotelCancelConfirmRequestBean();
		ResultBean resultBean = new ResultBean();

		String cancelResponse = null;
		// Used only for the TBO refund. "#.00" drops the leading zero, so 0.5 formats as ".50".
		DecimalFormat df1 = new DecimalFormat("#.00");
		Integer groupId = null;
		
		// Each key selects that supplier's entry in the session's supplier product JSON. With a
		// null default, a missing key yields null instead of an exception.
		String dotw = messageSource.getMessage("hotel.dotw", null, null, null);
		String gdi = messageSource.getMessage("hotel.gdi", null, null, null);
		String travco = messageSource.getMessage("hotel.travco", null, null, null);
		String miki = messageSource.getMessage("hotel.miki", null, null, null);
		String hbd = messageSource.getMessage("hotel.hotelBeds", null, null, null);
		String hcm = messageSource.getMessage("hotel.hcm", null, null, null);
		String tho = messageSource.getMessage("hotel.tho", null, null, null);
		String loh = messageSource.getMessage("hotel.loh", null, null, null);
		
		UserSessionBean adminuserSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		
		// Failures in the user lookup and agency setup are only printed, so the method goes on
		// with whatever agency details the session already holds.
		try {
			// A non-numeric user id throws NumberFormatException here, which is caught below and
			// leaves groupId null.
			User user = (User) geoLocationManager.fetchObjectById(Integer.parseInt(hotelModel.getUserId()), User.class);
			Set<GroupModal> groupModals = user.getGroupBeanList();
			// groupId ends as the last group this iteration yields. It stays null when the user
			// has no groups or the lookup above fails, and it is used as createdBy and updatedBy
			// on every cancellation row.
			for (GroupModal groupModal : groupModals) {
				groupId = groupModal.getGroupId();
			}
			// An agency id that is null, empty or the literal text "null" counts as absent, and
			// agency details are then set up from the branch instead.
			if(hotelModel.getAgencyId()!=null && !hotelModel.getAgencyId().isEmpty() && !("null").equalsIgnoreCase(hotelModel.getAgencyId())){
				agencyDetailService.setAgencyDetails(null, hotelModel.getUserId(), String.valueOf(getAgencyId(hotelModel.getUserId())), adminuserSessionBean, request, false);
			}else{
				OrganizationModel organizationModel = fetchAgencyId(hotelModel.getBranchId());
				String branchId = String.valueOf(organizationModel.getGroupId());
				agencyDetailService.setAgencyDetails(branchId, null, null, adminuserSessionBean, request, false);
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// This session attribute must be present: a null here throws NullPointerException at
		// setQuoteStatus, outside any catch.
		com.tt.satguruportal.login.bean.UserSessionBean userSessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) request.getSession()
				.getAttribute("AGENT_USER_DETAILS");
		
		userSessionBean.setQuoteStatus(false);

		//Base Info
		if(userSessionBean.getAgencyCode()!=null && !("").equalsIgnoreCase(userSessionBean.getAgencyCode())) {
			hotelReqBean.setAgencyCode(userSessionBean.getAgencyCode());
			hotelCancelConfrimReqBean.setAgencyCode(userSessionBean.getAgencyCode());
		}else {
			hotelReqBean.setAgencyCode(userSessionBean.getBranchCode());
			hotelCancelConfrimReqBean.setAgencyCode(userSessionBean.getBranchCode());
		}
		
		String suppProductJson = userSessionBean.getProductSupplierJson();
		TTLog.info(31, "suppProductJson===================>."+suppProductJson);

		// Status 15 is persisted before any supplier is called. If the supplier id matches no
		// branch below, or a branch throws before its own update, the booking keeps this status.
		resultBean.setCancellationStatus(15);
		myBookingManager.updateCancellationStatus(hotelModel, resultBean);

		//HCM - Expedia Hotel Hcm Library
		if (("HCM").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {
				StringBuilder expFailConfirmNo = new StringBuilder();
				StringBuilder expCancelConfirmNo = new StringBuilder();
				StringBuilder expErrMessages= new StringBuilder();
				hotelCancelModel = new HotelCancelModel();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, hcm);
				int i = 0;
				if (hotelModel.getHotelConfNo() != null && !"".equals(hotelModel.getHotelConfNo())) {
					// Each comma-separated room confirmation number is cancelled with its own
					// supplier call, reusing the same request bean. Pieces are sent untrimmed.
					for (String confNo : hotelModel.getHotelConfNo().split(",")) {

						hotelReqBean.setServiceConfigModel(configModel);
						// getSession(true) creates a session if there is none, and its id is sent
						// as the supplier session id.
						hotelReqBean.setSessionId(request.getSession(true).getId());
						hotelReqBean.setIpAddr(request.getLocalAddr());
						hotelReqBean.setUserAgentData(cancelModal.getUserAgentData());
						hotelReqBean.setCurrencyCode(hotelModel.getCurrencyCode());
						hotelReqBean.setExConfirmRoom(confNo);
						hotelReqBean.setItenaryNumber(hotelModel.getSuppConfNumber());
						cancelResponse = expediaHotelService.searchHotelCancellation(hotelReqBean);
						HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
						if (responseBean.getCancellationNumber()!= null && !("").equalsIgnoreCase(responseBean.getCancellationNumber())) {

							// The builder starts empty, so this branch is entered only after
							// something has been appended to it.
							if (expCancelConfirmNo != null && expCancelConfirmNo.length() > 0)
							{
								if(i > 0)
								{
									expCancelConfirmNo.append(",");        
									expCancelConfirmNo.append(responseBean.getCancellationNumber());
								}
								else {
									expCancelConfirmNo.append(responseBean.getCancellationNumber());
								}
							}

							// Each successful room overwrites the result string, so after the loop
							// it holds the last success's cancellation number. The full cancel
							// charge from the request is applied on every success.
							resultBean.setResultString(responseBean.getCancellationNumber());
							resultBean.setCancellationStatus(8);
							// The charge comes from the caller's cancel request, not from the
							// supplier. A non-numeric value throws here, before this room's
							// cancellation is recorded.
							resultBean.setCancellationCharge(this.setDecimalFormat(Float.parseFloat(cancelModal.getCancelCharges())));
							hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
							hotelCancelModel.setCancelStatus("Cancelled");
							hotelCancelModel.setCancelNumber(responseBean.getCancellationNumber());
							myBookingManager.updateHotelCancel(hotelCancelModel);
							myBookingManager.updateCancellationStatus(hotelModel, resultBean);
							i=i+1;
						}
						else {
							if(responseBean.getErrorMsg()!= null) {
								expErrMessages.append(responseBean.getErrorMsg());
								expErrMessages.append("\n");
							}
							if(expFailConfirmNo.length()>0) {
								expFailConfirmNo.append(",");
								expFailConfirmNo.append(confNo);	
							}
							else {
								expFailConfirmNo.append(confNo);
							}
						}
					}
				}
				// One failed room marks the whole result as an error even when other rooms were
				// cancelled. The message lists every failed confirmation number.
				if(expFailConfirmNo!=null && expFailConfirmNo.length()>0) {
					resultBean.setIserror(true);
					expErrMessages.append("There is some error in cancellation from the supplier, please recheck with supplier for current status of the following confirmation number(s) :: '"+expFailConfirmNo+"'");
					resultBean.setErrorMessage(expErrMessages.toString());
				}else {
					resultBean.setIserror(false);
				}
				// Every branch ends by clearing the two-step flag, but an exception inside the
				// branch skips this.
				resultBean.setTwoStepProc(false);
			} catch (Exception e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}
		//TVC - Travco Hotel library
		if (("TVC").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {

				String msg = "";
				List<Map<String, String>> hotelRoomDetails = new ArrayList<>();
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, travco);
				hotelCancelConfrimReqBean.setServiceConfigModel(configModel);
				int count = 0;
				
				for(HotelBookRoomDetail roomDetails : hotelModel.getHotelBookRoomDetailsModel()) {
					
					Map<String, String> roomsMap = new HashMap<>();
					roomDetails.getRoomCode();
					int roomSeqNo = roomDetails.getRoomSeqNo();
					int noOfChilds = 0;
					int noOfAdults = 0;
					
					// Every passenger is scanned for every room; only those whose room sequence
					// number equals this room's are counted. CHILDREN_AGES is overwritten per
					// child, so it holds only the last matching child's age, or "" when that age
					// is 0.
					for(HotelBookPaxModel paxDetails : hotelModel.getHotelBookPaxModel()) {
						int paxRoomSeqNo = paxDetails.getRoomSeqNo();
						if(roomSeqNo == paxRoomSeqNo) {
							if(paxDetails.getPaxType().equalsIgnoreCase("child")) {
								noOfChilds++; 
								if (paxDetails.getAge() != 0) {
									roomsMap.put("CHILDREN_AGES", String.valueOf(paxDetails.getAge()));
								} else {
									roomsMap.put("CHILDREN_AGES", "");
								}
							}
							if(paxDetails.getPaxType().equalsIgnoreCase("Adult")) {
								noOfAdults = noOfAdults + 1; 
							}
						}
						// The lead-passenger test is not limited to the current room, so every
						// room map carries the same lead passenger's title and names.
						if(paxDetails.getIsLeadPax().equalsIgnoreCase("yes")) {
							roomsMap.put("title", paxDetails.getTitle());
							roomsMap.put("adultFirstName", paxDetails.getfName());
							roomsMap.put("adultLastName", paxDetails.getlName());
						}
					}
					roomsMap.put("ADULTS", String.valueOf(noOfAdults));
					roomsMap.put("CHILDREN", String.valueOf(noOfChilds));
					roomsMap.put("comment", "");
					roomsMap.put("ROOM_CODE", roomDetails.getRoomCode());
					roomsMap.put("PRICE_CODE", "LONDON");
					roomsMap.put("OUR_REF_NO", "");
					roomsMap.put("hotelRequest", "");
					// Room N of the booking is paired with the Nth comma-separated supplier
					// confirmation number. The split is not trimmed, and fewer numbers than rooms
					// throws ArrayIndexOutOfBoundsException, which the NumberFormatException catch
					// below does not take, so it leaves the method.
					roomsMap.put("BOOKING_REF_NO", hotelModel.getSuppConfNumber().split(",")[count]);

					hotelRoomDetails.add(roomsMap);
					count = count + 1;
				}

				hotelCancelConfrimReqBean.setHotelCode(hotelModel.getSupplierHotelId());

				Date todayDate = new Date();
				// The MMM month name follows the JVM default locale.
				DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
				String transactionDate = df.format(todayDate);
				hotelCancelConfrimReqBean.setTransactionDate(transactionDate);

				hotelCancelConfrimReqBean.setHotelRoomDetails(hotelRoomDetails);
				hotelCancelConfrimReqBean.setCurrencyCode(hotelModel.getCurrencyCode());
				// The current time in milliseconds serves as the request's unique id, so two
				// requests in the same millisecond share it.
				hotelCancelConfrimReqBean.setUniqueId((new GregorianCalendar()).getTimeInMillis());

				// Dates are first written as yyyy-MM-dd. They are then reformatted to dd/MM/yyyy
				// for the night count and to dd-MMM-yyyy for the check-in date the supplier
				// receives.
				String chkInStr = CommonUtil.convertDatetoString(hotelModel.getCheckInDate(), "yyyy-MM-dd");
				String chkOutStr = CommonUtil.convertDatetoString(hotelModel.getCheckOutDate(), "yyyy-MM-dd");
				String chkInDate = CommonUtil.getFormattedDate(chkInStr, "yyyy-MM-dd", "dd/MM/yyyy");
				String chkOutDate = CommonUtil.getFormattedDate(chkOutStr, "yyyy-MM-dd", "dd/MM/yyyy");
				hotelCancelConfrimReqBean.setDuration(String.valueOf(CommonUtil.getDuration(chkInDate, chkOutDate)));
				hotelCancelConfrimReqBean.setCheckInDate(CommonUtil.getFormattedDate(chkInStr, "yyyy-MM-dd", "dd-MMM-yyyy"));

				cancelResponse = travcoHotelService.getHotelCancelConfirm(hotelCancelConfrimReqBean);
				HotelCancelConfirmResponseBean responseBean = (HotelCancelConfirmResponseBean) new MyBookingHelperUtil()
								.convertJSONIntoObject(cancelResponse, HotelCancelConfirmResponseBean.class);
				// Success is recognised only by this error code, compared case-insensitively. Any
				// other code or a null code is treated as a failed cancellation.
				if (responseBean.getErrorCode() != null && responseBean.getErrorCode().equalsIgnoreCase("S10")) {
					float totalSuppAmtToPay = 0, cancellationCost = 0;
					// Both amounts stay 0 unless the conversion rate is positive, and so does the
					// refund. For example, charges 50, rate 1.2 and total 500 give a cost of 60,
					// an amount of 600 and a refund of 540.
					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
						// Zero or negative charges leave the cancellation cost at 0.
						if (Float.parseFloat(cancelModal.getCancelCharges()) > 0)
						{
							cancellationCost = (float) (Float.parseFloat(cancelModal.getCancelCharges()) * hotelModel.getCurrConvertRate());
						}

						totalSuppAmtToPay = (float) (hotelModel.getTotalSupplierAmtToPay() * hotelModel.getCurrConvertRate());
					} 
					msg = "Booking Cancelled Successfully";
					resultBean.setResultString("");
					resultBean.setCancellationStatus(8);
					resultBean.setCancellationCharge(this.setDecimalFormat(cancellationCost));
					resultBean.setSuppCancellationStatus(responseBean.getErrorMsg());
					resultBean.setIserror(false);
					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber("");
					hotelCancelModel.setSuppCode(hotelModel.getSupplierId());
					hotelCancelModel.setBookAmount(totalSuppAmtToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(cancellationCost)));
					hotelCancelModel.setCancelStatus(responseBean.getErrorMsg());
					hotelCancelModel.setRefundAmount(Float
							.parseFloat(this.setDecimalFormat(totalSuppAmtToPay - cancellationCost)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					// The returned bean replaces resultBean, so the message set two lines below is
					// what the caller sees, not anything the save put in the result string.
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);
					resultBean.setResultString(msg);

				}else {
					resultBean.setIserror(true);
					msg = "Booking Cancellation Failed.";
					resultBean.setResultString(msg);
					if(responseBean.getErrorMsg()!= null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());	
					}
					else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//GDI - GTA Hotel library
		if (("GDI").equalsIgnoreCase(hotelModel.getSupplierId())) {

			try {
				Float currConvRate = 1F;
				Float cancelChrg = 0F;
				Float suppAmtToPay = 0F;
				hotelCancelModel = new HotelCancelModel();

				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, gdi);
				hotelReqBean.setServiceConfigModel(configModel);
				hotelReqBean.setCurrencyCode(hotelModel.getCurrencyCode());
				hotelReqBean.setHotelReferenceID(hotelModel.getSuppConfNumber());
				
				cancelResponse = gtaHotelService.searchHotelCancellation(hotelReqBean);				
				HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
				// A missing hotel booking bean in the response throws NullPointerException here.
				// Success needs both a confirmation number and the success flag.
				if (responseBean.getHotelBookingBean().getProductBookingConfirmationNo() != null && responseBean.isSuccess()) {

					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
						currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
						// The charge is the supplier's net booking amount, scaled by the
						// conversion rate when that rate is positive. For example, 80 at rate 1.5
						// gives 120, and with an amount to pay of 400 at the same rate, the refund
						// is 600 minus 120, or 480.
						cancelChrg = Float.parseFloat(responseBean.getHotelBookingBean().getBookingNettAmt()) * currConvRate;
					}else {
						cancelChrg = Float.parseFloat(responseBean.getHotelBookingBean().getBookingNettAmt());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay();
					}
					resultBean.setResultString(responseBean.getHotelBookingBean().getProductBookingConfirmationNo());
					resultBean.setCancellationStatus(8);
					resultBean.setCancellationCharge(this.setDecimalFormat(cancelChrg));
					resultBean.setIserror(false);
					// Here the status is updated before the cancellation row is saved, so it
					// reflects resultBean before the save replaces it.
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);

					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber(responseBean.getHotelBookingBean().getProductBookingConfirmationNo());
					hotelCancelModel.setSuppCode("GDI");
					hotelCancelModel.setBookAmount(suppAmtToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(cancelChrg)));
					hotelCancelModel.setCancelStatus(responseBean.getHotelBookingBean().getBookingStatusName());
					hotelCancelModel.setRefundAmount(Float.parseFloat(this.setDecimalFormat(suppAmtToPay - cancelChrg)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);

				} else {
					resultBean.setIserror(true);
					if(responseBean.getErrorMsg()!= null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());	
					}
					else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//THO - TBO Hotel library
		if (("THO").equalsIgnoreCase(hotelModel.getSupplierId())||("TBO").equalsIgnoreCase(hotelModel.getSupplierId())) {

			try {
				String msg = "";
				
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, tho);
				
				hotelCancelConfrimReqBean.setServiceConfigModel(configModel);
				hotelCancelConfrimReqBean.setRemarks("cancel");
				Double cancellationCharges=0.0;
				Double refundAmt=0.0;

				// Only the text "false", in any case, sends a HotelCancel request. Any other
				// value, null included, runs the CheckStatus path, which updates the status but
				// never writes a cancellation row.
				if (("false").equalsIgnoreCase(cancelModal.getIsCheckStatus())) {
					hotelCancelConfrimReqBean.setRequestType("HotelCancel");
					hotelCancelConfrimReqBean.setHotelBookRefId(hotelModel.getSuppConfNumber());
					
					String cancelConfirmResponse = tboHotelService.hotelCancelConfirm(hotelCancelConfrimReqBean);
					HotelCancelConfirmResponseBean cancelConfirmresponseBean = (HotelCancelConfirmResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelConfirmResponse, HotelCancelConfirmResponseBean.class);
					
					if (cancelConfirmresponseBean.getBookingId() != null && !"".equals(cancelConfirmresponseBean.getBookingId())) {

						TTLog.info(31,
								"***** TOTAL AMOUNT TO PAY ***** " + hotelModel.getTotalSupplierAmtToPay());
						Double totalAmt = (double) (hotelModel.getTotalSupplierAmtToPay());
						
						String description = cancelConfirmresponseBean.getErrorMsg();
						// A null error code throws NullPointerException here. Only "01" counts as
						// success.
						if (cancelConfirmresponseBean.getErrorCode().equals("01")) 
						{
							resultBean.setCancellationStatus(8);
							// The message joins the description, "01" and the status, so a success
							// ends in "018".
							msg = description + "01"+resultBean.getCancellationStatus();
							resultBean.setResultString("");
							refundAmt = Double.parseDouble(cancelConfirmresponseBean.getRefundAmount());
							cancellationCharges = Double.parseDouble(cancelConfirmresponseBean.getCancellationCharges());
							// With a positive conversion rate, the refund is rounded through
							// "#.00" and parsed back, so 123.456 becomes 123.46. The rate itself
							// is not applied here.
							if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
								refundAmt =  (double) Float.valueOf(df1.format(refundAmt));
								TTLog.info(31,
										"*****refundAmt ***** " + refundAmt);
							}
							// A positive refund replaces the supplier's charge with total minus
							// refund, in the booking's unconverted amount. For example, total 500
							// and refund 420 give a charge of 80.
							if(refundAmt > 0)
							{
								cancellationCharges = totalAmt-refundAmt;
							}
							TTLog.info(31,
									"***** cancellationCharges2 ***** " + cancellationCharges);
							resultBean.setSuppCancellationStatus(cancelConfirmresponseBean.getCancelReqStatus());
							resultBean.setIserror(false);
							resultBean.setCancellationCharge(this.setDecimalFormat(cancellationCharges));
						}


						else {

							// Any other code keeps status 15 (pending) and returns an error with
							// the charge still at 0.
							resultBean.setCancellationStatus(15);
							msg = description + " || " + resultBean.getCancellationStatus();
							resultBean.setResultString("");
							resultBean.setCancellationCharge(this.setDecimalFormat(cancellationCharges));
							resultBean.setIserror(true);

						} 
					} else {
						resultBean.setIserror(true);
						resultBean.setErrorMessage(cancelConfirmresponseBean.getErrorMsg());
					}
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);
					resultBean.setResultString(msg);
					
					// The cancellation row is saved whatever the HotelCancel answer was. Its
					// charge is read back from the string last put on resultBean.
					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber("");
					hotelCancelModel.setSuppCode("THO");
					hotelCancelModel.setBookAmount(hotelModel.getTotalSupplierAmtToPay());
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(Float.parseFloat(resultBean.getCancellationCharge()))));
					hotelCancelModel.setCancelStatus(cancelConfirmresponseBean.getCancelReqStatus());
					hotelCancelModel.setRefundAmount(Float.parseFloat(this.setDecimalFormat(refundAmt)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
					TTLog.info(31,
							"***** TBO after saveHotelCancellation ***** "+resultBean.getResultInteger());
				}
				else {
					
					hotelCancelConfrimReqBean.setRequestType("CheckStatus");
					hotelCancelConfrimReqBean.setHotelBookRefId(hotelModel.getSuppConfNumber());
					
					cancelResponse = tboHotelService.hotelCancelConfirm(hotelCancelConfrimReqBean);
					HotelCancelConfirmResponseBean cancelConfirmresponseBean = (HotelCancelConfirmResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelConfirmResponseBean.class);
					
					if (cancelConfirmresponseBean.getBookingId() != null && !"".equals(cancelConfirmresponseBean.getBookingId())) {

						Float totalAmt = hotelModel.getTotalSupplierAmtToPay();

						// Processed maps to status 8, Rejected maps to 2, and any other state
						// leaves 15 (pending). A null state throws NullPointerException.
						if (cancelConfirmresponseBean.getCancelReqStatus().equalsIgnoreCase("Processed")) {

							resultBean.setCancellationStatus (8);
							msg = "Booking Cancelled Successfully";
							resultBean.setResultString("");
							refundAmt = Double.parseDouble(cancelConfirmresponseBean.getRefundAmount());
							cancellationCharges = Double.parseDouble(cancelConfirmresponseBean.getCancellationCharges());
							if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
								refundAmt =  (double) Float.valueOf(df1.format(refundAmt));
							}
							if(refundAmt > 0)
							{
								cancellationCharges = totalAmt-refundAmt;
							}
							resultBean.setSuppCancellationStatus(cancelConfirmresponseBean.getCancelReqStatus());
							resultBean.setCancellationCharge(this.setDecimalFormat(cancellationCharges));
							resultBean.setIserror(false);
						}
						else {
							if (cancelConfirmresponseBean.getCancelReqStatus().equalsIgnoreCase("Rejected")) {

								resultBean.setCancellationStatus(2);
								msg = "Cancellation request rejected by TBO Admin" + " || " + resultBean.getCancellationStatus();

							} else {
								resultBean.setCancellationStatus(15);
								msg = "Currently, Your cancellation status is pending. Please try again later !" + " || " + resultBean.getCancellationStatus();
							}
							resultBean.setSuppCancellationStatus(cancelConfirmresponseBean.getCancelReqStatus());
							resultBean.setResultString("");
							resultBean.setIserror(true);
						} 
					} else {
						resultBean.setIserror(true);
						resultBean.setErrorMessage(cancelConfirmresponseBean.getErrorMsg());
					}
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);
					resultBean.setResultString(msg);

				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//HBD - Hotel Beds Hotel cancellation		
		if (("HBD").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {
				hotelCancelModel = new HotelCancelModel();
				Float currConvRate = 1F;
				Float cancelChrg = 0F;
				Float suppAmtToPay = 0F;
				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, hbd);
				hotelReqBean.setServiceConfigModel(configModel);
				hotelReqBean.setBookingReference(hotelModel.getSuppConfNumber());
				cancelResponse = hbdHotelService.searchHotelCancellation(hotelReqBean);
				HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
				// Success needs a client reference and a CANCELLED status. The status update at
				// the end of the branch runs again in both cases, so a success is written twice.
				if (responseBean.getClientReference() != null && "CANCELLED".equalsIgnoreCase(responseBean.getStatus())) {

					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {

						currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
						cancelChrg = Float.parseFloat(responseBean.getBookingCancelCost()) * currConvRate;
					}
					else {
						cancelChrg = Float.parseFloat(responseBean.getBookingCancelCost());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay();

					}
					resultBean.setCancellationStatus(8);
					resultBean.setResultString(responseBean.getCancellationReference());
					resultBean.setSuppCancellationStatus(responseBean.getStatus());
					resultBean.setCancellationCharge(this.setDecimalFormat(cancelChrg));
					resultBean.setIserror(false);

					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber(responseBean.getCancellationReference());
					hotelCancelModel.setSuppCode("HBD");
					hotelCancelModel.setBookAmount(suppAmtToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(cancelChrg)));
					hotelCancelModel.setCancelStatus(responseBean.getStatus());
					hotelCancelModel.setRefundAmount(Float.parseFloat(this.setDecimalFormat(suppAmtToPay - cancelChrg)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);
				} else {
					// Failure records status 15 together with the supplier's error message.
					resultBean.setCancellationStatus(15);
					resultBean.setIserror(true);
					resultBean.setErrorMessage(responseBean.getErrorMsg());
				}
				myBookingManager.updateCancellationStatus(hotelModel, resultBean);
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//MIK - Miki Hotel Cancellation 		
		if (("MIK").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {

				hotelCancelModel = new HotelCancelModel();
				Float currConvRate = 1F;
				Float cancelChrg = 0F;
				Float suppAmtToPay = 0F;

				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, miki);
				hotelReqBean.setServiceConfigModel(configModel);
				// The request id is random in the range 0 to 9,999,999, so ids can repeat across
				// requests.
				Random randomObj = new Random();
				int randomNo = randomObj.nextInt(10000000);
				hotelReqBean.setRequestID(String.valueOf(randomNo));
				// The timestamp is local time without a zone offset.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				String currentFormatedDate = sdf.format(new Date());
				hotelReqBean.setRequestDateTime(currentFormatedDate);
				hotelReqBean.setBookingReference(hotelModel.getSuppConfNumber());
				
				cancelResponse = mikiHotelservice.searchHotelCancellation(hotelReqBean);
				
				HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
				// Success needs a cancellation reference and a Cancelled status, compared
				// case-insensitively.
				if (responseBean.getCancellationReference()!= null
						&& "Cancelled".equalsIgnoreCase(responseBean.getStatus())) {
					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {

						currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;
						cancelChrg = Float.parseFloat(responseBean.getTourCancellationChargeAmount()) * currConvRate;
					}else {
						cancelChrg = Float.parseFloat(responseBean.getTourCancellationChargeAmount());
						suppAmtToPay = hotelModel.getTotalSupplierAmtToPay();
					}
					resultBean.setResultString(responseBean.getCancellationReference());
					resultBean.setCancellationStatus(8);
					resultBean.setCancellationCharge(this.setDecimalFormat(cancelChrg));
					resultBean.setIserror(false);
					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber(responseBean.getCancellationReference());
					hotelCancelModel.setSuppCode("MIK");
					hotelCancelModel.setBookAmount(suppAmtToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(cancelChrg)));
					hotelCancelModel.setCancelStatus(responseBean.getStatus());
					hotelCancelModel.setRefundAmount(Float
							.parseFloat(this.setDecimalFormat(suppAmtToPay - cancelChrg)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);

				} else {
					resultBean.setIserror(true);
					if(responseBean.getErrorMsg()!= null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());	
					}
					else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//DOT - DOTW Hotel Cancellation
		if (("DOT").equalsIgnoreCase(hotelModel.getSupplierId())) {

			try {

				Float currConvRate = 1F;
				Float cancelChrg = 0F;

				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, dotw);
				hotelReqBean.setServiceConfigModel(configModel);
				hotelReqBean.setBookingType("1");
				// The hotel confirmation number is sent as both the booking code and the reference
				// number, and the penalty is the charge the caller supplied.
				hotelReqBean.setBookingCode(hotelModel.getHotelConfNo());
				hotelReqBean.setIsConfirm("yes");
				hotelReqBean.setRefNo(hotelModel.getHotelConfNo());
				hotelReqBean.setPenality(String.valueOf(cancelModal.getCancelCharges()));
				cancelResponse = dotwHotelService.hotelCancel(hotelReqBean);
				hotelCancelModel = new HotelCancelModel();
				HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
				// Success needs the success flag and no error message. Only status, number and
				// reference are stored through updateHotelCancel, so no amounts or refund are
				// written.
				if (responseBean.isSuccess() && responseBean.getErrorMsg() == null) {

					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
						currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
						cancelChrg = Float.parseFloat(cancelModal.getCancelCharges()) * currConvRate;
					}
					else
					{
						cancelChrg = Float.parseFloat(cancelModal.getCancelCharges());
					}
					resultBean.setResultString(responseBean.getTranId());
					resultBean.setCancellationStatus(8);
					resultBean.setCancellationCharge(this.setDecimalFormat(cancelChrg));
					resultBean.setIserror(false);
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);

					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					hotelCancelModel.setCancelNumber(responseBean.getTranId());
					hotelCancelModel.setCancelStatus("CANCELLED");
					myBookingManager.updateHotelCancel(hotelCancelModel);
				} else {
					resultBean.setIserror(true);
					if(responseBean.getErrorMsg()!= null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());	
					}
					else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}

		//LOH - LOH Hotel Cancellation
		if (("LOH").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {

				ServiceConfigModel configModel = CommonUtil.prepareServiceConf(suppProductJson, loh);
				hotelCancelModel = new HotelCancelModel();
				hotelReqBean.setServiceConfigModel(configModel);
				hotelReqBean.setReservationLocator(hotelModel.getSuppConfNumber());
				cancelResponse = lohHotelservice.hotelCancel(hotelReqBean);
				float cancellationCost = 0.0f;

				HotelCancelResponseBean responseBean = (HotelCancelResponseBean) new MyBookingHelperUtil().convertJSONIntoObject(cancelResponse, HotelCancelResponseBean.class);
				// Success needs an external reference and the CaC state. Both amounts stay 0
				// unless the conversion rate is positive.
				if (responseBean.getExternalBookingReference() != null	&& "CaC".equalsIgnoreCase(responseBean.getBookingCodeState())) {
					float totalSuppAmtToPay = 0.0f;
					if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) {
						if (Float.parseFloat(responseBean.getBookingCancelCost()) > 0
								)
						{
							// The supplier's cancel cost is used unconverted while the total is
							// converted, so the refund mixes the two.
							cancellationCost = Float.parseFloat(responseBean.getBookingCancelCost());
						}
						totalSuppAmtToPay = (float) (hotelModel.getTotalSupplierAmtToPay()
								* hotelModel.getCurrConvertRate());
					}

					resultBean.setResultString(responseBean.getExternalBookingReference());
					resultBean.setCancellationStatus(8);
					resultBean.setCancellationCharge(this.setDecimalFormat(cancellationCost));
					resultBean.setIserror(false);

					hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
					// The cancel number comes from the booking bean's status code, and a missing
					// bean throws NullPointerException.
					hotelCancelModel.setCancelNumber(responseBean.getHotelBookingBean().getBookingStatusCode());
					hotelCancelModel.setSuppCode("LOH");
					hotelCancelModel.setBookAmount(totalSuppAmtToPay);
					hotelCancelModel.setCancelCharge(Float.parseFloat(this.setDecimalFormat(cancellationCost)));
					hotelCancelModel.setCancelStatus(responseBean.getBookingCodeState());
					hotelCancelModel.setRefundAmount(
							Float.parseFloat(this.setDecimalFormat(totalSuppAmtToPay - cancellationCost)));
					hotelCancelModel.setStatus(1);
					hotelCancelModel.setCreationTime(new Date());
					hotelCancelModel.setCreatedBy(groupId);
					hotelCancelModel.setUpdatedBy(groupId);
					hotelCancelModel.setLastModifTime(new Date());
					hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
					resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
					myBookingManager.updateCancellationStatus(hotelModel, resultBean);
				} else {
					resultBean.setIserror(true);
					if(responseBean.getErrorMsg()!= null) {
						resultBean.setErrorMessage(responseBean.getErrorMsg());	
					}
					else {
						resultBean.setErrorMessage("");
					}
				}
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}

		}
		//TTSATG - cancelled locally with a fixed 30% cancellation charge
		if (("TTSATG").equalsIgnoreCase(hotelModel.getSupplierId())) {
			try {
				float cancelPerc = 30;
				Float currConvRate = 1F;
				Float suppAmountToPay = 0F;
				if (hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0) 
				{
					currConvRate = Float.parseFloat(hotelModel.getCurrConvertRate().toString());
					suppAmountToPay = hotelModel.getTotalSupplierAmtToPay() * currConvRate;					
				}else {
					suppAmountToPay = hotelModel.getTotalSupplierAmtToPay();
				}
				
				// A fixed 30% of the converted amount is charged and the rest refunded. For
				// example, 1000 at rate 1.1 gives 1100, a charge of 330 and a refund of 770.
				Float refundAmount = suppAmountToPay - (suppAmountToPay * (cancelPerc/100));
				Float cancelCharge = (suppAmountToPay * (cancelPerc/100));		
				hotelCancelModel = new HotelCancelModel();
				// The cancellation number is this prefix followed by the current time in
				// milliseconds.
				String cancelNo = "SATPI_CAN" + (new GregorianCalendar()).getTimeInMillis();
				resultBean.setResultString(cancelNo);
				resultBean.setCancellationStatus(8);
				// The charge is stored as String.valueOf(Float), so 330 appears as "330.0" rather
				// than through setDecimalFormat.
				resultBean.setCancellationCharge(String.valueOf(cancelCharge));
				resultBean.setIserror(false);

				hotelCancelModel.setBookRefNo(hotelModel.getBookingRef());
				hotelCancelModel.setCancelNumber(cancelNo);
				hotelCancelModel.setSuppCode("TTSATG");
				hotelCancelModel.setBookAmount(suppAmountToPay);
				hotelCancelModel.setCancelCharge(cancelCharge);
				hotelCancelModel.setCancelStatus("Cancelled");
				hotelCancelModel.setRefundAmount(refundAmount);
				hotelCancelModel.setStatus(1);
				hotelCancelModel.setCreationTime(new Date());
				hotelCancelModel.setCreatedBy(groupId);
				hotelCancelModel.setUpdatedBy(groupId);
				hotelCancelModel.setLastModifTime(new Date());
				hotelCancelModel.setCurrencyCode(hotelModel.getCurrencyCode());
				// The status is updated before the save, which then replaces resultBean.
				myBookingManager.updateCancellationStatus(hotelModel, resultBean);
				
				resultBean = this.saveHotelCancellation(hotelCancelModel, resultBean);
				resultBean.setTwoStepProc(false);
			} catch (NumberFormatException e) {
				TTLog.info(30, e);
				e.printStackTrace();
			}
		}
		return resultBean;
	}

	
}
