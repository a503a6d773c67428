package com.tt.ts.mybooking.service;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;
import com.tt.satguruportal.hotel.manager.HotelBookManager;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;
import com.ws.services.util.CallLog;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@EnableAsync
@Service("adminMyBookingService")
public class MyBookingService {

	@Autowired
	private UserService userService;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private com.tt.ts.rest.organization.service.OrganizationService restOrgService;
	
	@Autowired
	private HotelBookManager hotelBookManager;

	ResourceBundle bundle = null;

	public boolean sendHotelCancallationMail(HotelBookModel hotelBookModel, HttpServletRequest request, ResultBean resultBean,HttpSession session) {

		TTPortalLog.info(103, "-----------inside-----sendHotelCancallationMail --------------------");
		MessageBean messageBean = new MessageBean();
		int starRating = 0;
		HotelMasterModel satguruModel = null;
		OrganizationContactModel organizationContactModel = null;
		com.tt.satguruportal.login.bean.UserSessionBean sessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) session.getAttribute("AGENT_USER_DETAILS");
		boolean isMailsent = true;
		try {
			String agencyName = "", agencyEmail = "", agencyPhoneNo = "", title = "";
			int adultCount = 0, childCount = 0;
			String hbdEmailLabel = "", hbdPhoneLabel = "", hbdFaxLabel = "";
			MyBookingModal myBookingModel = new MyBookingModal();
			String orgCode ="",agentEmail = "";
			
			if (sessionBean != null) {
				agentEmail = sessionBean.getEmail();
				if (sessionBean.getAgencyCode() != null) {
					orgCode = sessionBean.getAgencyCode();
				} else {
					orgCode = sessionBean.getBranchCode();
				}
			}
			
			OrganizationModel orgModel = hotelBookManager.getOrgnizationFromId(orgCode);
			agencyEmail = orgModel.getOrganizationContactModel().get(0).getEmail();
			myBookingModel.setHotelClarifyId(String.valueOf(hotelBookModel.getClarifiId()));
			satguruModel = fetchHotelDetails(myBookingModel);
			userService.getUserById(Integer.parseInt(hotelBookModel.getUserId()));
			organizationContactModel = fetchAgencyContactDetails(hotelBookModel.getAgencyId());
			agencyName = organizationContactModel.getName();
			agencyPhoneNo = organizationContactModel.getPhone();

			List<String> cancelPolicies = null;
	    	if(hotelBookModel.getCancelPolicy() != null && !hotelBookModel.getCancelPolicy().equals("") ) {
	    		if (!hotelBookModel.getSupplierId().equalsIgnoreCase("HCM") && !hotelBookModel.getSupplierId().equalsIgnoreCase("LOH") &&
	    				!hotelBookModel.getSupplierId().equalsIgnoreCase("TBO") && !hotelBookModel.getSupplierId().equalsIgnoreCase("THO")) {
	    			cancelPolicies = HotelHelperUtil.parseCancellationPolicy(
	    					hotelBookModel.getCancelPolicy(), hotelBookModel.getSupplierId());
	    		} else {
	    			cancelPolicies = HotelHelperUtil.parseCancellationPolicy(
	    				hotelBookModel.getAdditional_info().replace("&", "&amp;"), hotelBookModel.getSupplierId());
	    		}
	    	}
	    	
			StringBuilder htmlText;
			String emailId, name, hotelName, hotelImage, currency, hotelAddress, checkInDate, checkOutDate, currentDate,
					day, text,
					expText = "", cancelDesc = "", hotelFaxNo = "", hotelWebsiteUrl = "", hotelPhoneNo = "", 
					suppName = "", hotelPhone, hotelFax = "", hotelEmail;
			double grossPrice;
			int noOfAdults, noOfChilds, duration,i=1;

			String bookingRef, roomDesc;
            String[] hotelAddressArr;
            String hotelAdd;
            DecimalFormat df = new DecimalFormat("#,###.##");
			roomDesc = "";
			StringBuffer roomDescBuffer=new StringBuffer();
			htmlText = new StringBuilder();
			grossPrice = 0;
			childCount = 0;
			adultCount = 0;
			duration = 0;
			checkInDate = "";
			checkOutDate = "";
			name = "";
			emailId = "";
			text = "";
			hotelName = null;
			hotelImage = "";
			currency = null;
			hotelAddress = "";
			title = "";
			hbdEmailLabel="";
			hbdFaxLabel="";
			hbdPhoneLabel="";
			hotelAdd="";
			hotelEmail="";
		
			hotelPhone="";

			bookingRef = "";
			
			String chkInDate = CommonUtil.changeDateFormat(hotelBookModel.getCheckInDate());
			checkInDate = CommonUtil.getFormattedDate(chkInDate, "yyyy-MM-dd", "dd MMM,YYYY");

			String chkOutDate = CommonUtil.changeDateFormat(hotelBookModel.getCheckOutDate());
			checkOutDate = CommonUtil.getFormattedDate(chkOutDate, "yyyy-MM-dd", "dd MMM,YYYY");

			duration = hotelBookModel.getTotalNights();

			for (HotelBookPaxModel hotelPaxModel : hotelBookModel.getHotelBookPaxModel()) {
				if (hotelPaxModel.getPaxType().equalsIgnoreCase("Child"))
					childCount++;
				if (hotelPaxModel.getPaxType().equalsIgnoreCase("Adult"))
					adultCount++;
				if (hotelPaxModel.getIsLeadPax() != null && hotelPaxModel.getIsLeadPax().equalsIgnoreCase("Yes"))
					title = hotelPaxModel.getTitle();
			}

			noOfAdults = adultCount;
			noOfChilds = childCount;
			name = hotelBookModel.getLeadPaxName();

			emailId = hotelBookModel.getPaxEmail();

			String newline = System.getProperty("line.separator");
			Map<String, String> input = new HashMap<>();
			ServletContext context = request.getServletContext();
			String pathTotal = "";
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			String contextPath = request.getContextPath();
			int portNumber = request.getServerPort();
			// https links leave out the port
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}

			if (hotelBookModel != null && satguruModel != null) {
				hotelName = hotelBookModel.getHotelName();
				
				if(satguruModel.getHotelStarRating()!=null){
					starRating = (int) Math.ceil(Double.parseDouble(satguruModel.getHotelStarRating()));
				}
				currency = hotelBookModel.getSupplierCurrency();
				grossPrice = hotelBookModel.getTotalBookingAmt();
				
				if (hotelBookModel.getHotelAddress() != null) {
					hotelAddress = hotelBookModel.getHotelAddress();
				}
				if (hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
					hotelAddressArr= hotelAddress.split("Email-");
					hotelAdd = hotelAddressArr[0];
					hotelEmail = hotelAddressArr[1];
					if (hotelBookModel.getHotelPhoneNumber() != null) {
						hotelPhone= hotelBookModel.getHotelPhoneNumber();
					}
					if (hotelBookModel.getHotelFaxNumber() != null) {
						hotelFax= hotelBookModel.getHotelFaxNumber();
					}
				}
				if(hotelEmail==null || hotelEmail.equals("")){
					hbdEmailLabel="";
				}
				if(hotelPhone==null || hotelPhone.equals("")){
					hbdPhoneLabel="";
				}
				if(hotelFax==null || hotelFax.equals("")){
					hbdFaxLabel="";
				}
				if (hotelBookModel.getHotelImage() != null) {
					hotelImage = hotelBookModel.getHotelImage();
					// relative image paths are made absolute against the server
					if (hotelImage.contains("..")) {
						hotelImage = hotelImage.replace("..", "");
						hotelImage = pathTotal + hotelImage;
					}
				}

				if (hotelBookModel.getSupplierId() != null) {
					if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM") || hotelBookModel.getSupplierId().equalsIgnoreCase("EXP")){
						suppName = "HotelsCom";
					} else if (hotelBookModel.getSupplierId().equalsIgnoreCase("GTA") || hotelBookModel.getSupplierId().equalsIgnoreCase("GDI")) {
						suppName = "GTADynamic";
					} else if (hotelBookModel.getSupplierId().equalsIgnoreCase("TVC")) {
						suppName = "Travco";
					} else if (hotelBookModel.getSupplierId().equalsIgnoreCase("THO")
							|| hotelBookModel.getSupplierId().equalsIgnoreCase("TBO")) {
						suppName = "TBOHolidays";
					}else if (hotelBookModel.getSupplierId().equalsIgnoreCase("LOH")) {
						suppName = "LotsOfHotels";
					}else if (hotelBookModel.getSupplierId().equalsIgnoreCase("DOT")) {
						suppName = "DOTW";
					}else if (hotelBookModel.getSupplierId().equalsIgnoreCase("MIK")) {
						suppName = "Miki";
					}else if (hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
						suppName = "HotelBeds";
					}else {
						suppName = "Acme Holidays";
					}
				}
				if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM")) {
					input.put("XXXCANCELLATION_POLICYXXX", "Cancellation Policy");
					if (cancelPolicies != null && !cancelPolicies.isEmpty()) {
						for (String cancelPolicy : cancelPolicies) {
							String[] expCancelPolicy = cancelPolicy.split("=");
							input.put("XXXCANCEL_POLICYXXX", expCancelPolicy[1]);
						}
					}
				} else {
					if(cancelPolicies != null && !cancelPolicies.isEmpty()) {
						 if(hotelBookModel.getSupplierId().equalsIgnoreCase("TVC") || hotelBookModel.getSupplierId().equalsIgnoreCase("GTA") || hotelBookModel.getSupplierId().equalsIgnoreCase("GDI")){
							StringBuffer policyBuffer = new StringBuffer();
							for(String cancelPolicy : cancelPolicies) {
								policyBuffer.append(cancelPolicy);
							}
							input.put("XXXCANCELLATION_POLICYXXX", "Cancellation Policy");
							input.put("XXXCANCEL_POLICYXXX", policyBuffer.toString());
						} else {
							input.put("XXXCANCELLATION_POLICYXXX", "Cancellation Policy");
							for(String cancelPolicy : cancelPolicies) {
								input.put("XXXCANCEL_POLICYXXX", cancelPolicy);
							}
						}
					} else {
					    input.put("Cancellation Policy", "");
						input.put("XXXCANCELLATION_POLICYXXX", "");
						input.put("XXXCANCEL_POLICYXXX", "");
					}
				}
				bookingRef = escapeHtml(hotelBookModel.getBookingRef());
				
				if (hotelBookModel.getHotelBookRoomDetailsModel()!=null && !hotelBookModel.getHotelBookRoomDetailsModel().isEmpty()) {
					i=1;
					for (HotelBookRoomDetail bookRoomDetailsModel : hotelBookModel.getHotelBookRoomDetailsModel()) {
						roomDescBuffer.append(i+". "+escapeHtml(bookRoomDetailsModel.getRoomDesc())+"<br/>");
						i++;
					}
			    }
			}
			String gmap_key = "YOUR_GOOGLE_MAPS_API_KEY";
			String gmap_signature = "YOUR_GOOGLE_MAPS_SIGNATURE";
			String gMapSrc = "";
			String gmap_href = "";

			if (satguruModel.getLongitude() != null && satguruModel.getLatitude() != null) {
				gmap_href = "https://www.google.com/maps/search/?api=1&query=" + satguruModel.getLatitude() + ","
						+ satguruModel.getLongitude() + "&key=" + gmap_key + "&Signature=" + gmap_signature;
				gMapSrc = "https://maps.googleapis.com/maps/api/staticmap?center=" + satguruModel.getLatitude() + ","
						+ satguruModel.getLongitude() + "&zoom=9&size=293x256&" + "maptype=roadmap&markers=color:red%7Clabel:%7C"
						+ satguruModel.getLatitude() + "," + satguruModel.getLongitude() + "&" + "key=" + gmap_key
						+ "&Signature=" + gmap_signature;
			}
			TTPortalLog.info(31, "========== GMAP src ="+gMapSrc );
			TTPortalLog.info(31, "========== GMAP HREF  ="+gmap_href );
			if (bundle == null) {
				try {
					bundle = ResourceBundle.getBundle("ApplicationResources", Locale.ENGLISH,
							Thread.currentThread().getContextClassLoader());
				} catch (Exception e) {
					TTPortalLog.error(103,
							"Exception while reading mail resource properties :: error cause = " + e);
					TTPortalLog.printStackTrace(2, e);
				}
			}
			String path = context.getRealPath("/WEB-INF/view/hotel/hotelCancellationMail.html");
			Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
			int currentDayOfWeek = localCalendar.get(Calendar.DAY_OF_WEEK);
			DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
			Date date = new Date();
			currentDate = dateFormat.format(date);
			day = HotelHelperUtil.getDay(currentDayOfWeek);

			// logo: the agent's profile image, otherwise the default branch logo
			String pathTotl =  scheme +"://" +serverName+":"+portNumber+contextPath;
			String dashBoardImgPath=null;
			String logoName=null;
			if (sessionBean.getAgentId() != null && !sessionBean.getAgentId().isEmpty()) {
				ResultBean resultBeanImg = restOrgService.getProfileImage(Integer.parseInt(sessionBean.getAgentId()));
	
				if (resultBeanImg != null && resultBeanImg.getResultList() != null
						&& !resultBeanImg.getResultList().isEmpty()) {
					OrganizationDocumentModel orgDocModel = (OrganizationDocumentModel) resultBeanImg.getResultList().get(0);
					if (orgDocModel != null && orgDocModel.getPath() != null) {
						dashBoardImgPath = pathTotl+"/downloadPortalFile?url="+orgDocModel.getPath();
						logoName="Agency : <b>"+escapeHtml(sessionBean.getAgencyName())+"</b>";
					}					
				} 
			}else {
				dashBoardImgPath = pathTotl+"/static/images/AcmeHolidays_logo_180x89_transparent.png";
				logoName="Branch : <b>"+escapeHtml(sessionBean.getAgencyName())+"</b>";
			}	
			input.put("xxdashboarImgxx", dashBoardImgPath);
			input.put("xxLogoNamexx", logoName);
			
			String phoneImg = pathTotal+"/static/images/phn.png";
			input.put("xxphoneImgxx", phoneImg);
			
			String mailImg = pathTotal+"/static/images/mail.png";
			input.put("xxmailImgxx", mailImg);


			String bannerImg = pathTotal+"/static/images/hotel_banner.png";
			input.put("xxbannerImgxx", bannerImg);
			
			String starImg = pathTotal+"/static/images/icons/star_icon.png";
			
			String locationImg = pathTotal+"/static/images/icons/location_icon.png";
			input.put("xxlocationImgxx", locationImg);
			
			String newphoneImg = pathTotal+"/static/images/phone_new.png";
			input.put("xxnewphoneImgxx", newphoneImg);
			
			String clockImg = pathTotal+"/static/images/icons/clock.png";
			input.put("xxclockImgxx", clockImg);
			
			String locImg = pathTotal+"/static/images/icons/location_icon.png";
			input.put("xxlocImgxx", locImg);
			

			String faxNoImg = pathTotal+"/static/images/hotels/hotel_eticket_fax.png";
			String websiteUrlImg = pathTotal+"/static/images/hotels/hotel_eticket_WEB.png";
			String hotelPhoneImg = pathTotal+"/static/images/hotels/hotel_eticket_phone.png";
			
			
			if(hotelImage.equals("")){
				hotelImage=pathTotal+"/static/images/hotels/nt-fnd-htl.png";
			}
			input.put("XXXNAMEXXX", escapeHtml(name));
			input.put("XXXHOTELNAMEXXX", escapeHtml(hotelName));
			input.put("XXXHOTEL_PRICEXXX",
					String.valueOf(df.format(Math.ceil(grossPrice))));
			input.put("XXXHOTEL_IMAGEXXX", hotelImage);
			if(noOfChilds>0){
				input.put("XXXCHILD_NOXXX", String.valueOf(noOfChilds));
			}else{
				input.put("XXXCHILD_NOXXX", "");
			}
		
			input.put("XXXADULT_NOXXX", String.valueOf(noOfAdults));
			
			input.put("XXXCHECK_IN_DATEXXX", checkInDate);
			input.put("XXXCHECK_OUT_DATEXXX", checkOutDate);
			input.put("XXXNO_OF_DAYSXXX", String.valueOf(duration));

			input.put("XXXNO_OF_ROOMSXXX", String.valueOf(roomDescBuffer));
			
			if (hotelBookModel.getSuppConfNumber() != null && !hotelBookModel.getSuppConfNumber().isEmpty()){
				input.put("XXXSUPP_CONFIRMATION_NO_TITLEXXX", "Supplier Ref No : ");
				input.put("XXXSUPP_CONFIRMATION_NOXXX", escapeHtml(hotelBookModel.getSuppConfNumber()));
			}else {
				input.put("XXXSUPP_CONFIRMATION_NO_TITLEXXX", "");
				input.put("XXXSUPP_CONFIRMATION_NOXXX", "");
			}
			
			if(hotelBookModel.getHotelConfNo()!=null && !hotelBookModel.getHotelConfNo().isEmpty()){
				input.put("XXXHOTEL_REFRENCE_NUMBERXXX", "Hotel Ref No : ");
				input.put("XXXHTL_REFRENCE_NOXXX",escapeHtml(hotelBookModel.getHotelConfNo()));
			}else{
				input.put("XXXHOTEL_REFRENCE_NUMBERXXX", "");
				input.put("XXXHTL_REFRENCE_NOXXX","");
			}
			input.put("XXXEXPEDIAXXX", expText);
			
			if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM") && hotelBookModel.getBookingStatus() == 2) {
				input.put("XXXEXP_CONFIRMATION_NO_LABLEXXX", "Confirmation No.:");
				input.put("XXXEXP_CONFIRMATION_NO_VALUEXXX", escapeHtml(hotelBookModel.getSuppConfNumber()));
			}else{
				input.put("XXXEXP_CONFIRMATION_NO_LABLEXXX", "");
				input.put("XXXEXP_CONFIRMATION_NO_VALUEXXX", "");
			}
			
			if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM")){
				input.put("XXXEXP_T_AND_CXXX", " <tr><td colspan=\"3\"><ul><li><strong><a href=\"http://developer.ean.com/terms/en/\" target=\"_blank\">EAN booking Terms & Conditions</a> </strong></li><li><strong><a href=\"http://developer.ean.com/terms/agent/en/\" target=\"_blank\">EAN agent Terms & Conditions</a> </strong></li></ul></td></tr>");
			} else {
				input.put("XXXEXP_T_AND_CXXX", "");
			}
			
			if (hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
				input.put("XXXADDRESSXXX", escapeHtml(String.valueOf(hotelAdd)));
				input.put("XXXEMAIL_LABELXXX", String.valueOf(hbdEmailLabel));
				input.put("XXXEMAILXXX", escapeHtml(hotelEmail));
				input.put("XXXPHONE_LABELXXX", String.valueOf(hbdPhoneLabel));
				input.put("XXXPHONEXXX", escapeHtml(hotelPhone));
				input.put("XXXFAX_LABELXXX", String.valueOf(hbdFaxLabel));
				input.put("XXXFAXXXX", escapeHtml(hotelFax));
			}else {
				input.put("XXXADDRESSXXX", escapeHtml(String.valueOf(hotelAddress)));
				input.put("XXXEMAIL_LABELXXX", String.valueOf(""));
				input.put("XXXEMAILXXX", "");
				input.put("XXXPHONE_LABELXXX", String.valueOf(""));
				input.put("XXXPHONEXXX", "");
				input.put("XXXFAX_LABELXXX", String.valueOf(""));
				input.put("XXXFAXXXX", "");
			}
			
			input.put("XXXCURRENCYXXX", currency);
			input.put("XXXCURRENTDATEXXX", currentDate);
			input.put("XXXDAYXXX", day);
			input.put("XXXTITLEXXX", escapeHtml(title));
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(new Date());
			input.put("xxyearxx", String.valueOf(calendar.get(Calendar.YEAR)));
			
			if (hotelBookModel.getSuppConfNumber()!=null){
				input.put("XXXSUPP_CONFIRMATION_NOXXX", escapeHtml(hotelBookModel.getSuppConfNumber()));
			}else {
				input.put("XXXSUPP_CONFIRMATION_NOXXX", "");
			}
			input.put("XXXEXPEDIAXXX", expText);
			input.put("XXXCANCEL_DESCXXX", cancelDesc);
			input.put("XXXAGENCY_EMAILXXX", escapeHtml(agencyEmail));
			input.put("XXXAGENCY_NAMEXXX", escapeHtml(agencyName));
			input.put("XXXAGENCY_PHONE_NOXXX", escapeHtml(agencyPhoneNo));
			input.put("XXXGOOGLE_MAPXXX", gMapSrc);
			input.put("XXXGOOGLE_MAP_HREFXXX", gmap_href);
			
			input.put("XXXBOOKING_REFXXX", bookingRef);
			input.put("XXXHOTEL_FAX_NOXXX", hotelFaxNo);
			input.put("XXXHOTEL_WEBSITEXXX", hotelWebsiteUrl);
			input.put("XXXHOTEL_PHONE_NOXXX", hotelPhoneNo);
			
			input.put("XXXCURRENCYXXX", hotelBookModel.getCurrencyCode());
			input.put("XXXBOOKING_REF_TITLEXXX", "Booking Ref");
			input.put("XXXBOOKING_REFXXX", bookingRef);
			input.put("XXXORDER_IDXXX", escapeHtml(hotelBookModel.getOrderId()));
			input.put("XXXSUPP_NAMEXXX", "Booked And Payable by "+suppName);
			
			if (hotelBookModel.getAdditional_info() != null && !hotelBookModel.getAdditional_info().isEmpty()) {
				String hotelDesc = hotelBookModel.getAdditional_info();
				if (hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
					String[] impInfoArr;
					impInfoArr = hotelDesc.split("####Rate_Comments::::");
					if (impInfoArr != null && impInfoArr.length > 0) {
						StringBuilder hotelImpInfoHtml = new StringBuilder("");
						StringBuilder cancelInfoHtml = new StringBuilder("");
							String[] cancelInfoArr = impInfoArr[0].split("####");
							if (cancelInfoArr != null && cancelInfoArr.length > 0) {
								for(int k=0; k<cancelInfoArr.length;k++) {
									cancelInfoHtml.append(cancelInfoArr[k]);
								}
							}
							// the supplier's own cancellation text is used only when no parsed policy exists
							if (cancelPolicies == null || cancelPolicies.isEmpty()) {
								input.put("Cancellation Policy", "Cancellation Policy");
								input.put("XXXCANCEL_POLICYXXX", cancelInfoHtml.toString());
							}
							if (impInfoArr.length >1 )
							{
							 hotelImpInfoHtml.append(
								"<tr><td colspan='3' style='padding-bottom:10px;'><h2 style='font-size: 16px; margin: 16px 0px 0px; color: rgb(62, 62, 62); font-weight: normal;'><strong>Rate Comments</strong></h2><p style='color: rgb(62, 62, 62); font-size: 14px; line-height: 21px; margin:13px 0 0;'>"
									+ impInfoArr[1]+ "</p></td></tr>");
							}
							hotelImpInfoHtml.append("</tbody></table>");
							input.put("XXXIMP_INFOXXX", hotelImpInfoHtml.toString());

					} else {
						input.put("XXXIMP_INFOXXX", "");
					}
				}  else if (!hotelBookModel.getSupplierId().equalsIgnoreCase("HCM") && hotelBookModel.getSupplierId().equalsIgnoreCase("HBD") && hotelBookModel.getSupplierId().equalsIgnoreCase("GDI")) {
					String[] impInfoArr = hotelDesc.split("###");
					if (impInfoArr != null && impInfoArr.length > 0) {
						StringBuilder hotelImpInfoHtml = new StringBuilder("");
						hotelImpInfoHtml.append("<table><thead><tr><th colspan='2' style='color: rgb(48, 48, 48) !important;text-align: left;padding-bottom: 14px;font-weight: normal;font-size: 19px;'>Important Info</th></tr></thead><tbody>");
						for (int info = 0; info < impInfoArr.length; info++) {
							String[] impInfoArrTags = impInfoArr[info].split("__");
							if (impInfoArrTags != null && impInfoArrTags.length > 0) {
								hotelImpInfoHtml.append("<tr><td colspan='2' style='font-weight: 600;padding-bottom: 4px;'>" + impInfoArrTags[0] + "</td></tr>");
								if (impInfoArrTags.length > 1)
									hotelImpInfoHtml.append("<tr><td colspan='2' style='padding-bottom: 4px;'>" + impInfoArrTags[1] + "</td></tr>");
								if (impInfoArrTags.length > 2)
									hotelImpInfoHtml.append("<tr><td style='font-weight: 600;padding-bottom: 4px;'>From Date : </td><td style='padding-bottom: 4px;'>" + impInfoArrTags[2] + "</td></tr>");
								if (impInfoArrTags.length > 3)
									hotelImpInfoHtml.append("<tr><td style='font-weight: 600;padding-bottom: 4px;'>To Date  : </td><td style='padding-bottom: 4px;'>" + impInfoArrTags[3] + "</td></tr>");
							}
						}
						hotelImpInfoHtml.append("</tbody></table>");
						input.put("XXXIMP_INFOXXX", hotelImpInfoHtml.toString());
					} else {
						input.put("XXXIMP_INFOXXX", "");
					}
				} else {
						input.put("XXXIMP_INFOXXX", "");
					}
			}
			else {
					input.put("XXXIMP_INFOXXX", "");
				}
			
			if (hotelBookModel.getHotelInclusions() != null) {
				Set<String> inclusionSet = new HashSet<String>();
				String inclusionStr = hotelBookModel.getHotelInclusions();
				if (inclusionStr != null && !inclusionStr.isEmpty()) {
					String[] inclusionsArr = inclusionStr.split(",");
					if (inclusionsArr.length > 0) {
						for (i =0 ; i < inclusionsArr.length; i++) {
							inclusionSet.add(inclusionsArr[i]+newline);
						}
					}
				}

				String inclusionsText = inclusionSet.toString().replace("[", "");
				inclusionsText = inclusionsText.replace("]", "");
				input.put("XXXINCLUSIONSXXX", escapeHtml(inclusionsText));
			} else {
				input.put("XXXINCLUSIONSXXX", "");
			}
			
			if(satguruModel.getHotelFaxNumber() == null || satguruModel.getHotelFaxNumber().equals("") ){
			}else{
				hotelFaxNo="<td style=\"padding-bottom: 2px;\"><img src=\"" + faxNoImg + "\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13px;\">Fax:</span><span style=\"font-size: 13px;\">"+escapeHtml(satguruModel.getHotelFaxNumber())+"</span></td>" ;
			}
			
			if(satguruModel.getHotelWebSiteUrl() == null || satguruModel.getHotelWebSiteUrl().equals("") ){
			}else{
				hotelWebsiteUrl="<td style=\"padding-bottom: 2px;\"><img src=\"" + websiteUrlImg + "\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13p\">"+escapeHtml(satguruModel.getHotelWebSiteUrl())+"</span></td>";	
			}
			
			if(satguruModel.getHotelPhoneNumber() == null || satguruModel.getHotelPhoneNumber().equals("") ){
			}else{
				hotelPhoneNo="<td style=\"padding-bottom: 2px;\"><img src=\"" + hotelPhoneImg + "\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13px;\">Tel:</span><span style=\"font-size: 13px;\">"+escapeHtml(satguruModel.getHotelPhoneNumber())+"</span></td>";
			}
			
			input.put("XXXHOTEL_FAX_NOXXX", hotelFaxNo);
			input.put("XXXHOTEL_WEBSITEXXX", hotelWebsiteUrl);
			input.put("XXXHOTEL_PHONE_NOXXX", hotelPhoneNo);
			
			StringBuilder starHtml = new StringBuilder();
			if (starRating > 0) {
				for (i = 0; i < starRating; i++) {
					starHtml.append("<span style=\"width:140px;font-size:14px;color:#303030;\"><img src=\"" + starImg + "\" style=\"\" ></img></span>").append(" ");
					input.put("XXXSTAR_RATINGXXX", starHtml.toString());
				}
			} else {
				input.put("XXXSTAR_RATINGXXX", "");
			}
			messageBean.setSubject("Acme Holidays Hotel Cancellation with conf no. " + resultBean.getResultString());
			String textt = readEmailFromHtml(path, input);
			htmlText.append(textt);
			text = htmlText.toString();
			CallLog.createXmlFiles(text, "Hotels", "Email Voucher", "HTL_Cancellation.html");
			messageBean.setMsgText(text);
			String[] array = { emailId };
			// the agent and the agency get a blind copy, once if they share an address
			String[] bccArray;
			if(agentEmail.equals(agencyEmail)){
				bccArray = new String[] { agentEmail};
			}else{
				bccArray = new String[] { agentEmail, agencyEmail};
			}
			
			String fromAddr = messageSource.getMessage("smtp.userName", null, null,null);
			messageBean.setToAddr(array);
			messageBean.setFromAddr(fromAddr);
			messageBean.setBccAddr(bccArray);
			emailSenderService.sendMail(messageBean);

			TTPortalLog.info(103,
					"cancellation mail sent from >>>> " + fromAddr + ", to " + emailId);
		} catch (Exception exception) {
			TTPortalLog.printStackTrace(103, exception);
		}
		return isMailsent;
	}

	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
