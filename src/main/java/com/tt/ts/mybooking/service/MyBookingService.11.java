package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.user.model.User;
import com.tt.nc.user.services.UserService;
import com.tt.satguruportal.hotel.manager.HotelBookManager;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.ws.services.util.CallLog;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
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

@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

	
	@Autowired
	private MyBookingManager myBookingManager;
	
	@Autowired
	private UserService userService; 
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private EmailSenderService emailSenderService;
	
	@Autowired
	private HotelBookManager hotelBookManager;
	
	ResourceBundle bundle = null;
	
	
	public HotelMasterModel fetchHotelDetails(MyBookingModal myBookingModel) throws Exception {
		HotelMasterModel hotelModel=new HotelMasterModel();
		List<HotelMasterModel> hotelDetails=new ArrayList<>();
		hotelDetails=myBookingManager.fetchHotelDetails(myBookingModel);
		hotelModel=hotelDetails.get(0);
		return hotelModel;
	}
	
	public OrganizationContactModel fetchAgencyContactDetails(String agencyId) throws Exception {
		OrganizationContactModel organizationContactModel=new OrganizationContactModel();
		List<OrganizationContactModel> organizationContactModelList=new ArrayList<OrganizationContactModel>();
		List<OrganizationModel> organizationModel=new ArrayList<OrganizationModel>();
		organizationModel=myBookingManager.fetchAgencyContactDetails(agencyId);
		OrganizationModel orgModel= organizationModel.get(0);
		organizationContactModel=orgModel.getOrganizationContactModel().get(0);
		return organizationContactModel;
	}
	
	public OrganizationModel fetchAgencyId(String agencyCode)throws Exception{
		List<OrganizationModel> organizationModel=new ArrayList<OrganizationModel>();
		organizationModel=myBookingManager.fetchAgencyContactDetails(agencyCode);
		OrganizationModel orgModel= organizationModel.get(0);
		return orgModel;
	}
	
	public OrganizationModel fetchProductDetails(String branchId)throws Exception{
		List<OrganizationModel> organizationModels=new ArrayList<OrganizationModel>();
		organizationModels=myBookingManager.fetchProductDetails(branchId);
		OrganizationModel orgModel= organizationModels.get(0);
		return orgModel;
	}
	
	
	public boolean sendHotelAmendmentMail(MyBookingModal myBookingModel,ResultBean resultBean, HttpServletRequest request, HttpSession session) {
		TTPortalLog.info(103, "----------------sendHotelAmendmentMail ---Hello-----------------");
		MessageBean messageBean = new MessageBean();
		HotelMasterModel satguruModel = null;
		OrganizationContactModel organizationContactModel = null;
		boolean isMailsent = true;
		int starRating=0;
		UserSessionBean sessionBean = (UserSessionBean) session.getAttribute("AGENT_USER_DETAILS");
		try {
			String agencyName="";
			String agencyEmail="";
			String agencyPhoneNo="";
			String title="";
			int noOfRooms=0;
			int adultCount=0;
			int childCount=0;
			String orgCode = "";
			String agentEmail = "";
			if(sessionBean!=null) {
				agentEmail =sessionBean.getEmail();
				if(sessionBean.getAgencyCode()!=null) {
					orgCode = sessionBean.getAgencyCode();
				}else {
					orgCode = sessionBean.getBranchCode();
				}
			}
			//get agency contact info from org code
			OrganizationModel orgModel = hotelBookManager.getOrgnizationFromId(orgCode);
			agencyEmail = orgModel.getOrganizationContactModel().get(0).getEmail();
			satguruModel=fetchHotelDetails(myBookingModel);
			AgentOrderModal agentOrderModal = null;
			if(resultBean.getResultObject()!=null) {
				agentOrderModal=(AgentOrderModal) resultBean.getResultObject();
				User user = userService.getUserById(agentOrderModal.getLastLockAquiredBy());
				if(user!=null) {
					myBookingModel.setLockHolderName(user.getFirstName());
				}else {
					myBookingModel.setLockHolderName("");
				}
				User createdByUser = userService.getUserById(agentOrderModal.getAgentManagerId());
				if(createdByUser!=null) {
					agentOrderModal.setCreatedByName(createdByUser.getFirstName()+" "+(createdByUser.getLastName()==null?"":createdByUser.getLastName()));
				}else {
					agentOrderModal.setCreatedByName("");
				}
				organizationContactModel=fetchAgencyContactDetails(agentOrderModal.getAgencyId());
				agencyName=organizationContactModel.getName();
				agencyEmail=organizationContactModel.getEmail();
				agencyPhoneNo=organizationContactModel.getPhone();
			}
			//hotel book model
			HotelBookModel hotelBookModel = agentOrderModal.getHotelBookList().get(0);
			DecimalFormat df = new DecimalFormat("#,###.##");
			noOfRooms=hotelBookModel.getTotalRooms();
			String chkInDate = CommonUtil.changeDateFormat(hotelBookModel.getCheckInDate());
			String checkInDate = CommonUtil.getFormattedDate(chkInDate, "yyyy-MM-dd", "dd MMM,YYYY");
			String chkOutDate = CommonUtil.changeDateFormat(hotelBookModel.getCheckOutDate());
			String checkOutDate =CommonUtil.getFormattedDate(chkOutDate, "yyyy-MM-dd", "dd MMM,YYYY");
			int duration = hotelBookModel.getTotalNights();
			for(HotelBookPaxModel hotelPaxModel : hotelBookModel.getHotelBookPaxModel()) {
				if(hotelPaxModel.getPaxType().equalsIgnoreCase("Child")) {
					childCount ++;
				}
				if(hotelPaxModel.getPaxType().equalsIgnoreCase("Adult")) {
					adultCount ++;
				}
				if(hotelPaxModel.getIsLeadPax() != null) {
					if(hotelPaxModel.getIsLeadPax().equalsIgnoreCase("Yes")) {
						title=hotelPaxModel.getTitle();
					}
				}
			}
			int noOfAdults = adultCount;
			int noOfChilds = childCount;
			String name=hotelBookModel.getLeadPaxName();
			String holderEmailId= hotelBookModel.getPaxEmail();
			String hotelName = null;
			double grossPrice = 0.0;
			String hotelAddress = "";
			String hotelImage ="";
			String currency = null;
			String inclusions="";
			String expText="";
			String cancelDesc="";	   
			String hotelFaxNo="";
			String hotelWebsiteUrl="";
			String hotelPhoneNo="";
			String suppName = "";
			String hotelPhone="";
			String hotelFax = "";
			String hotelEmail="";
			String[] hotelAddressArr=null;
			String hotelAdd="";
			String hbdEmailLabel="Email :";
			String hbdPhoneLabel="Phone :";
			String hbdFaxLabel="Fax :";
			String newline = System.getProperty("line.separator");
			Map<String, String> input= new HashMap<String, String>();
			String emailId=holderEmailId;
			String textt = "";
			String text = "";
			ServletContext context = request.getServletContext();
			String pathTotal ="";
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			String contextPath = request.getContextPath();
			int portNumber = request.getServerPort();
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}
			StringBuilder htmlText = new StringBuilder();
			String bookingRef="";	
			String roomDesc = "";
			input.put("XXXRATE_COMMENTS_TITTLEXXX", "");
			input.put("XXXRATE_COMMENTSXXX", "");
			if(hotelBookModel != null && satguruModel != null) {

				hotelName = hotelBookModel.getHotelName();
				if(satguruModel.getHotelStarRating() != null) {
					starRating=Math.round(Float.valueOf(satguruModel.getHotelStarRating()));
				}		
				currency = hotelBookModel.getSupplierCurrency();
				grossPrice = hotelBookModel.getTotalBookingAmt();
				if(hotelBookModel.getHotelAddress() != null) {
					hotelAddress =hotelBookModel.getHotelAddress();
				}
				if(hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
					hotelAddressArr=hotelAddress.split("Email-");
					hotelAdd=hotelAddressArr[0];
					hotelEmail=hotelAddressArr[1];
					if(hotelBookModel.getHotelPhoneNumber() != null) {
						hotelPhone=hotelBookModel.getHotelPhoneNumber();
					}
					if(hotelBookModel.getHotelFaxNumber() != null) {
						hotelFax=hotelBookModel.getHotelFaxNumber(); 
					}
				}
				if(hotelEmail == null || hotelEmail.equals("")) {
					hbdEmailLabel="";
				}
				if(hotelPhone == null || hotelPhone.equals("")) {
					hbdPhoneLabel="";
				}
				if(hotelFax == null|| hotelFax.equals("")) {
					hbdFaxLabel="";
				}
				if(hotelBookModel.getHotelImage() != null) {
					hotelImage = hotelBookModel.getHotelImage();
					if (hotelImage.contains("..")) {
						hotelImage = hotelImage.replace("..", "");
						hotelImage = pathTotal + hotelImage;
					}
				}
				if(hotelBookModel.getSupplierId() != null) {
					if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM")
							|| hotelBookModel.getSupplierId().equalsIgnoreCase("EXP")) {
						suppName = "HotelsCom";
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("GTA")
							|| hotelBookModel.getSupplierId().equalsIgnoreCase("GDI")) {
						suppName = "GTADynamic";
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("TVC")) {
						suppName = "Travco";
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("THO") || hotelBookModel.getSupplierId().equalsIgnoreCase("TBO")) {
						suppName = "TBOHolidays";
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("LOH")) {
						suppName = "LotsOfHotels";					              
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("DOT")) {
						suppName = "DOTW";					              
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("MIK")) {
						suppName = "Miki";		
					}else if(hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
						suppName = "HotelBeds";								
					}else {
						suppName = "Acme Journeys";
					}
				}

				// collect the cancellation policy of each room
				Set<HotelBookRoomDetail> roomDetailsModelList = hotelBookModel.getHotelBookRoomDetailsModel();
				if(roomDetailsModelList != null && !roomDetailsModelList.isEmpty()){
					int count = 0;
					HashMap<String, String> cancellationPolicyMap = new HashMap<>();
					StringBuilder policyObj = new StringBuilder();

					for(HotelBookRoomDetail roomModel: roomDetailsModelList) {
						if("HCM".equalsIgnoreCase(hotelBookModel.getSupplierId()) || 
								"EXP".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							cancellationPolicyMap.put(roomModel.getRateCode(), CommonUtil.convertObjectIntoJson(HotelHelperUtil.parseCancellationPolicy(hotelBookModel.getAdditional_info(),hotelBookModel.getSupplierId())));
						}else if("MIK".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							String mikiCancelPolicyText = CommonUtil.convertObjectIntoJson(HotelHelperUtil.parseCancellationPolicy(hotelBookModel.getCancelPolicy(),hotelBookModel.getSupplierId()));
							mikiCancelPolicyText = mikiCancelPolicyText.substring(1, mikiCancelPolicyText.length() - 1).replaceAll("\"", "");
							cancellationPolicyMap.put(roomModel.getRateCode(), mikiCancelPolicyText);
						}else if("LOH".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							if(count == 0) {
								policyObj.append("<br/><strong>Room-"+(count+1) +")</strong> "+CommonUtil.convertObjectIntoJson(HotelHelperUtil.parseCancellationPolicy(hotelBookModel.getCancelPolicy(),hotelBookModel.getSupplierId())));
							}
						}
						count++;
					}

					if(cancellationPolicyMap != null && !cancellationPolicyMap.isEmpty()) {
						Set<Map.Entry<String,String>> entrySet = cancellationPolicyMap.entrySet();
						Iterator<Map.Entry<String,String>> itr = entrySet.iterator();
						int indexCount = 0;
						while(itr.hasNext()) {
							Map.Entry<String,String> entry = itr.next();
							if(indexCount == 0) {
								policyObj.append("<strong>Room-"+(indexCount+1) +")</strong> "+entry.getValue());
							}
							else {
								policyObj.append("<br/><strong>Room-"+(indexCount+1) +")</strong> "+entry.getValue());	
							}
							indexCount++;
						}
					}
				
					if(hotelBookModel.getSupplierId().equalsIgnoreCase("HCM")) {
						if("HCM".equalsIgnoreCase(hotelBookModel.getSupplierId()) || 
								"EXP".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
                            input.put("XXXEXP_T_AND_CXXX", " <tr><td colspan=\"3\"><ul><li><strong><a href=\"http://developer.ean.com/terms/en/\" target=\"_blank\">EAN booking Terms & Conditions</a> </strong></li><li><strong><a href=\"http://developer.ean.com/terms/agent/en/\" target=\"_blank\">EAN agent Terms & Conditions</a> </strong></li></ul></td></tr>");
							String checkInInstructions=HotelHelperUtil.parseAdditionalInfo(hotelBookModel.getAdditional_info(), "checkInInstructions", hotelBookModel.getSupplierId()) ;
							String spclCheckInInstructions=HotelHelperUtil.parseAdditionalInfo(hotelBookModel.getAdditional_info(), "checkInInstructions",  hotelBookModel.getSupplierId());
							String cancelPolicy=HotelHelperUtil.parseAdditionalInfo(hotelBookModel.getAdditional_info(), "cancelPolicy",  hotelBookModel.getSupplierId());
							

							if(checkInInstructions != null && !checkInInstructions.isEmpty()) {
								input.put("XXXCHKIN_INSTRUCTIONXXX", "<tr><td colspan='3' style='padding-bottom:20px;'><p style='margin-bottom: 16px;font-weight:bold;'>Check-In Instructions</p><p style='font-size: 14px;font-family: arial;color: rgb(48, 48, 48);'>"+checkInInstructions+"</p></td></tr>");
							}else {
								input.put("XXXCHKIN_INSTRUCTIONXXX", "");
							}
							if(spclCheckInInstructions != null && !spclCheckInInstructions.isEmpty()) {
								input.put("XXXSPL_CHKIN_INSTRUCTIONXXX", "<tr><td colspan='3' style='padding-bottom:20px;'><p style='margin-bottom: 16px;font-weight:bold;'>Special Check-In Instructions</p><p style='font-size: 14px;font-family: arial;color: rgb(48, 48, 48);'>"+spclCheckInInstructions+"</p></td></tr>");
							}else {
								input.put("XXXSPL_CHKIN_INSTRUCTIONXXX", "");
							}
							
							if(cancelPolicy != null && !cancelPolicy.isEmpty()) {
								input.put("XXXCANCELLATION_POLICYXXX", "<b>Cancellation Policy</b>");
								input.put("XXXCANCEL_POLICYXXX", cancelPolicy);
							}else {
								input.put("XXXCANCELLATION_POLICYXXX","");
								input.put("XXXCANCEL_POLICYXXX","");
							}
							
						}else {
							input.put("XXXEXP_T_AND_CXXX","");
							input.put("XXXCHKIN_INSTRUCTIONXXX", "");
							input.put("XXXSPL_CHKIN_INSTRUCTIONXXX", "");
						}
						
					}
					else {
						
						if("MIK".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							input.put("XXXCANCELLATION_POLICYXXX","<b>Cancellation Policy</b>");
							input.put("XXXCANCEL_POLICYXXX",policyObj.toString());
						}else if("THO".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							if(hotelBookModel.getAdditional_info() != null && !hotelBookModel.getAdditional_info().isEmpty()) {
								input.put("XXXCANCELLATION_POLICYXXX", "<b>Cancellation Policy</b>");
								input.put("XXXCANCEL_POLICYXXX",hotelBookModel.getAdditional_info());							
							}else {
								input.put("XXXCANCELLATION_POLICYXXX","");
								input.put("XXXCANCEL_POLICYXXX","");
							}
						}else if("DOT".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
							String cancelPolicy= HotelHelperUtil.parseAdditionalInfo(hotelBookModel.getCancelPolicy(), "cancelPolicy", hotelBookModel.getSupplierId()) ;
							if(cancelPolicy != null && !cancelPolicy.isEmpty()) {
								input.put("XXXCANCELLATION_POLICYXXX","<b>Cancellation Policy</b>");
								input.put("XXXCANCEL_POLICYXXX",cancelPolicy);
							}else {
								input.put("XXXCANCELLATION_POLICYXXX","");
								input.put("XXXCANCEL_POLICYXXX","");
							}
						}else if("GDI".equalsIgnoreCase(hotelBookModel.getSupplierId()) ||
								"GTA".equalsIgnoreCase(hotelBookModel.getSupplierId()) ||
								"TVC".equalsIgnoreCase(hotelBookModel.getSupplierId()) ||
								"LOH".equalsIgnoreCase(hotelBookModel.getSupplierId())){
							String cancellationPolicies=CommonUtil.convertObjectIntoJson(HotelHelperUtil.parseCancellationPolicy(hotelBookModel.getCancelPolicy(), hotelBookModel.getSupplierId()));
							if(cancellationPolicies != null && !cancellationPolicies.isEmpty()) {
								input.put("XXXCANCELLATION_POLICYXXX", "<b>Cancellation Policy</b>");
								input.put("XXXCANCEL_POLICYXXX",cancellationPolicies.substring(1,cancellationPolicies.length() - 1).replaceAll("\"", ""));							
							}else {
								input.put("XXXCANCELLATION_POLICYXXX","");
								input.put("XXXCANCEL_POLICYXXX","");
							}
						}else if("HBD".equalsIgnoreCase(hotelBookModel.getSupplierId())){
							String hbdCancelPolicy=hotelBookModel.getAdditional_info();
							if(hbdCancelPolicy != null && !hbdCancelPolicy.isEmpty()) {
								StringBuilder policyBuilder = new StringBuilder("");
								for(int x =0 ; x<hbdCancelPolicy.split("####").length; x++) {
									policyBuilder.append((hbdCancelPolicy.split("####")[x])+"<br/>");
								}						
								input.put("XXXCANCELLATION_POLICYXXX", "<b>Cancellation Policy</b>");
								input.put("XXXCANCEL_POLICYXXX", policyBuilder.toString());							
							}else {
								input.put("XXXCANCELLATION_POLICYXXX","");
								input.put("XXXCANCEL_POLICYXXX","");
							}
						}else {
							input.put("XXXCANCELLATION_POLICYXXX","");
							input.put("XXXCANCEL_POLICYXXX","");
						}
						input.put("XXXEXP_T_AND_CXXX","");
						input.put("XXXCHKIN_INSTRUCTIONXXX", "");
						input.put("XXXSPL_CHKIN_INSTRUCTIONXXX", "");
						input.put("XXXDEPOSIT_REQUIREDXXX", "");
					}
				}

				if( hotelBookModel.getHotelInclusions() != null&& hotelBookModel.getHotelInclusions().equals("")) {
					inclusions=hotelBookModel.getHotelInclusions();
				}else {
					inclusions="";
				}
				if (hotelBookModel.getSupplierId().equalsIgnoreCase("THO")) {
					bookingRef = hotelBookModel.getSatBookingRefNo();
				} else {
					bookingRef = hotelBookModel.getBookingRef();
				}
				for (HotelBookRoomDetail bookRoomDetailsModel : hotelBookModel.getHotelBookRoomDetailsModel()) {
					roomDesc = bookRoomDetailsModel.getRoomDesc() + "<br/>";
				}
			}

			String gMapSrc = "";
			String gmap_href = "";

			if(satguruModel.getLongitude() != null && satguruModel.getLatitude() != null) {

				gmap_href = "https://www.google.com/maps/search/?api=1&query="+satguruModel.getLatitude()+","+satguruModel.getLongitude()+"&key=YOUR_API_KEY&Signature=YOUR_SIGNATURE";
				gMapSrc = "https://maps.googleapis.com/maps/api/staticmap?center="+satguruModel.getLatitude()+","+satguruModel.getLongitude()+"&zoom=9&size=293x256&maptype=roadmap&markers=color:red%7Clabel:%7C"+satguruModel.getLatitude()+","+satguruModel.getLongitude()+"&key=YOUR_API_KEY&Signature=YOUR_SIGNATURE";

			}else {
				gmap_href = "";
				gMapSrc = "";			
			}	
			TTPortalLog.info(103, "========== GMAP src ="+gMapSrc);
			TTPortalLog.info(103, "========== GMAP HREF  ="+gmap_href);


			try {
				if(bundle == null) {
					bundle = ResourceBundle.getBundle("ApplicationResources", Locale.ENGLISH,
							Thread.currentThread().getContextClassLoader());
				}
			} catch (Exception e) {
				TTPortalLog.error(103,"Exception while reading mail resource properties :: error cause = "+e);
				TTPortalLog.printStackTrace(2, e);
			}

			String path = context.getRealPath("/WEB-INF/view/hotel/hotelAmendmentMail.html");
			Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
			int currentDayOfWeek = localCalendar.get(Calendar.DAY_OF_WEEK);
			DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
			Date date = new Date();
			String currentDate = dateFormat.format(date);
			String day = HotelHelperUtil.getDay(currentDayOfWeek);

			String dashBoardImgPath = pathTotal+"/static/images/dashboard_logo.jpg";
			input.put("xxdashboarImgxx", dashBoardImgPath);

			String phoneImg = pathTotal+"/static/images/phn.png";
			input.put("xxphoneImgxx", phoneImg);

			String mailImg = pathTotal+"/static/images/mail.png";
			input.put("xxmailImgxx", mailImg);


			String bannerImg = pathTotal+"/static/images/hotel_banner.png";
			input.put("xxbannerImgxx" , bannerImg);


			String starImg = pathTotal+"/static/images/icons/star_icon.png";


			String locationImg = pathTotal+"/static/images/icons/location_icon.png";
			input.put("xxlocationImgxx" , locationImg);

			String newphoneImg = pathTotal+"/static/images/phone_new.png";
			input.put("xxnewphoneImgxx" , newphoneImg);

			String clockImg = pathTotal+"/static/images/icons/clock.png";
			input.put("xxclockImgxx", clockImg);

			String locImg = pathTotal+"/static/images/icons/location_icon.png";
			input.put("xxlocImgxx", locImg);

			String faxNoImg = pathTotal+"/static/images/hotels/hotel_eticket_fax.png";
			String websiteUrlImg = pathTotal+"/static/images/hotels/hotel_eticket_WEB.png";
			String hotelPhoneImg = pathTotal+"/static/images/hotels/hotel_eticket_phone.png";

			if (hotelImage.equals("")) {
				hotelImage = pathTotal+"/static/images/hotels/nt-fnd-htl.png";
			}
			
			input.put("XXXNAMEXXX", escapeHtml(name));
			input.put("XXXHOTELNAMEXXX", hotelName);
			input.put("XXXHOTEL_PRICEXXX", String.valueOf(df.format(grossPrice)));
			input.put("XXXHOTEL_IMAGEXXX", hotelImage);
			input.put("XXXCHILD_NOXXX",String.valueOf(noOfChilds));
			input.put("XXXADULT_NOXXX",String.valueOf(noOfAdults));
			input.put("XXXCHECK_IN_DATEXXX", checkInDate);
			input.put("XXXCHECK_OUT_DATEXXX", checkOutDate);
			input.put("XXXNO_OF_DAYSXXX", String.valueOf(duration));
			input.put("XXXNO_OF_ROOMSXXX", String.valueOf(roomDesc));
			if(hotelBookModel.getSupplierId().equalsIgnoreCase("HBD")) {
				input.put("XXXADDRESSXXX", String.valueOf(hotelAdd));
				input.put("XXXEMAIL_LABELXXX", hbdEmailLabel);
				input.put("XXXEMAILXXX", hotelEmail);
				input.put("XXXPHONE_LABELXXX",hbdPhoneLabel);
				input.put("XXXPHONEXXX", hotelPhone);
				input.put("XXXFAX_LABELXXX",hbdFaxLabel);
				input.put("XXXFAXXXX",hotelFax);
			}else {
				input.put("XXXADDRESSXXX", String.valueOf(hotelAddress));
				input.put("XXXEMAIL_LABELXXX", "");
				input.put("XXXEMAILXXX", "");
				input.put("XXXPHONE_LABELXXX","");
				input.put("XXXPHONEXXX", "");
				input.put("XXXFAX_LABELXXX","");
				input.put("XXXFAXXXX","");
			}
			
			input.put("XXXCURRENCYXXX", currency);
			input.put("XXXCURRENTDATEXXX", currentDate);
			input.put("XXXDAYXXX", day);
			input.put("XXXTITLEXXX", escapeHtml(title));
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(new Date());
			input.put("xxyearxx", calendar.get(Calendar.YEAR)+"");
			if(hotelBookModel.getSuppConfNumber() != null) {
				input.put("XXXSUPP_CONFIRMATION_NOXXX", hotelBookModel.getSuppConfNumber());
			}else {
				input.put("XXXSUPP_CONFIRMATION_NOXXX", "");
			}
			if(hotelBookModel.getHotelConfNo() != null) {
				input.put("XXXHOTEL_REFRENCE_NUMBERXXX", "Hotel Ref No:");
				input.put("XXXHTL_REFRENCE_NOXXX", hotelBookModel.getHotelConfNo());
			}
			else{
				input.put("XXXHOTEL_REFRENCE_NUMBERXXX", "");
				input.put("XXXHTL_REFRENCE_NOXXX","");
			}
			input.put("XXXEXPEDIAXXX", expText);
			input.put("XXXCANCEL_DESCXXX", cancelDesc);
			
			input.put("XXXAGENCY_EMAILXXX",agencyEmail);
			input.put("XXXAGENCY_NAMEXXX",agencyName);
			input.put("XXXAGENCY_PHONE_NOXXX",agencyPhoneNo);

			input.put("XXXGOOGLE_MAPXXX",gMapSrc);
			input.put("XXXGOOGLE_MAP_HREFXXX",gmap_href);

			input.put("XXXBOOKING_REFXXX",bookingRef);
			input.put("XXXHOTEL_FAX_NOXXX",hotelFaxNo);
			input.put("XXXHOTEL_WEBSITEXXX",hotelWebsiteUrl);
			input.put("XXXHOTEL_PHONE_NOXXX",hotelPhoneNo);
			input.put("XXXSUPP_NAMEXXX", "Booked And Payable by "+suppName);
			input.put("XXXINCLUSIONSXXX", inclusions);

			String OCCUPANCY_CHANGED_MESSAGE = "";
			input.put("XXXOCCUPANCYCHANGEDMESSAGEXXX", OCCUPANCY_CHANGED_MESSAGE);

			if(satguruModel.getHotelFaxNumber() != null && !satguruModel.getHotelFaxNumber().equals("")) {
				hotelFaxNo = "<td style=\"padding-bottom: 2px;\"><img src=\""+faxNoImg+"\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13px;\">Fax:</span><span style=\"font-size: 13px;\">"+satguruModel.getHotelFaxNumber()+"</span></td>";
			}

			if(satguruModel.getHotelWebSiteUrl() != null && !satguruModel.getHotelWebSiteUrl().equals("")) {
				hotelWebsiteUrl = "<td style=\"padding-bottom: 2px;\"><img src=\""+websiteUrlImg+"\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13p\">"+satguruModel.getHotelWebSiteUrl()+"</span></td>";
			}

			if(satguruModel.getHotelPhoneNumber() != null && !satguruModel.getHotelPhoneNumber().equals("")) {
				hotelPhoneNo = "<td style=\"padding-bottom: 2px;\"><img src=\""+hotelPhoneImg+"\" style=\"margin-right:3px;vertical-align:middle;\"><span style=\"font-size: 13px;\">Tel:</span><span style=\"font-size: 13px;\">"+satguruModel.getHotelPhoneNumber()+"</span></td>";
			}

			input.put("XXXHOTEL_FAX_NOXXX",hotelFaxNo);
			input.put("XXXHOTEL_WEBSITEXXX",hotelWebsiteUrl);
			input.put("XXXHOTEL_PHONE_NOXXX",hotelPhoneNo);
			if(hotelBookModel.getSuppConfNumber() != null && !hotelBookModel.getSuppConfNumber().isEmpty()) {
				input.put("XXXSUPP_CONFIRMATION_NO_TITLEXXX","Supplier Ref No : ");
				input.put("XXXSUPP_CONFIRMATION_NOXXX",hotelBookModel.getSuppConfNumber());
			}else {
				input.put("XXXSUPP_CONFIRMATION_NO_TITLEXXX","");
				input.put("XXXSUPP_CONFIRMATION_NOXXX","");
			}
			
			if (hotelBookModel.getSupplierId().equalsIgnoreCase("HCM") && hotelBookModel.getBookingStatus()==2) {
				input.put("XXXEXP_CONFIRMATION_NO_LABLEXXX","Confirmation No :");
				input.put("XXXEXP_CONFIRMATION_NO_VALUEXXX",hotelBookModel.getHotelConfNo());
			}else {
				input.put("XXXEXP_CONFIRMATION_NO_LABLEXXX","");
				input.put("XXXEXP_CONFIRMATION_NO_VALUEXXX","");
			}

			
			StringBuilder str = new StringBuilder();
			if(starRating > 0)
				for (int i = 0; i < starRating; i++) {
					str.append("<span style=\"width:140px;font-size:14px;color:#303030;\"><img src=\""
							+ starImg + "\" style=\"\" ></img></span>").append(" ");
					input.put("XXXSTAR_RATINGXXX",str.toString());
				}

			else {
				input.put("XXXSTAR_RATINGXXX", "");
			}
			
			//HBD PAX INFO START HERE			
			if("HBD".equalsIgnoreCase(hotelBookModel.getSupplierId()) ) {
				input.put("XXXHBD_PAX_INFO_LABLEXXX", "<strong>Pax Information</strong>");
				StringBuilder paxInfoBuilder = new StringBuilder("");

				for(int roomCount = 0; roomCount<noOfRooms;roomCount++) {
					Set<HotelBookPaxModel> hotelPaxModelSet = hotelBookModel.getHotelBookPaxModel();
					if(hotelPaxModelSet != null && !hotelPaxModelSet.isEmpty() ) {
						// only the first passenger of the set is checked for the room's adult
						Iterator iterator = hotelPaxModelSet.iterator();
						if(iterator.hasNext()) {
							HotelBookPaxModel paxModel = (HotelBookPaxModel) iterator.next();
							if("Adult".equalsIgnoreCase(paxModel.getPaxType()) && (paxModel.getRoomSeqNo() == roomCount+1)) {
								paxInfoBuilder.append("<strong>Room "+(roomCount+1) +" : </strong>"+ escapeHtml(paxModel.getTitle())+" "+escapeHtml(paxModel.getfName())+" "+escapeHtml(paxModel.getlName()));
							}
						}
						paxInfoBuilder.append(" with child of ");
						
						for(HotelBookPaxModel paxModel : hotelPaxModelSet) {
							if("Child".equalsIgnoreCase(paxModel.getPaxType())&& (paxModel.getRoomSeqNo() == roomCount+1)) {			
								paxInfoBuilder.append(paxModel.getAge()+ " year(s) ,");
							}
						}
						int lastComma = paxInfoBuilder.lastIndexOf(",");
						if(lastComma >= 0) {
							paxInfoBuilder.replace(lastComma, lastComma+1, ".");
						}
					}
				}
				input.put("XXXHBD_PAX_INFO_VALUEXXX", paxInfoBuilder.toString());		
			}else {
				input.put("XXXHBD_PAX_INFO_LABLEXXX", "");
				input.put("XXXHBD_PAX_INFO_VALUEXXX", "");
			}


			StringBuilder strBuilder = new StringBuilder("");

			StringBuilder hbdSrBuilder = new StringBuilder("");
			if(hotelBookModel.getHotelInclusions() !=null && !hotelBookModel.getHotelInclusions().isEmpty()) {
				String inclusionStr = hotelBookModel.getHotelInclusions();
				String[] inclusionsArr = inclusionStr.split(",");
				int inclusionsSize = inclusionsArr.length;
				if(inclusionsSize > 1) {
				for(int i = 0; i<inclusionsSize; i++) {
					strBuilder.append(inclusionsArr[i] + newline);
					hbdSrBuilder.append("<b>Room "+ (i+1) + " : </b>" + inclusionsArr[i] + newline);
				}
			}
				else {
					strBuilder.append(inclusionStr + newline);
					hbdSrBuilder.append("<b>Room 1 : </b>"+inclusionStr + newline);
				}
			}

			if(hbdSrBuilder != null && !hbdSrBuilder.toString().isEmpty() ) {
				input.put("XXXBOARD_TYPE_LABLEXXX", "<strong>Board Type</strong>");
				input.put("XXXBOARD_TYPE_VALUEXXX", hbdSrBuilder.toString());
			}else {
				input.put("XXXBOARD_TYPE_LABLEXXX", "");
				input.put("XXXBOARD_TYPE_VALUEXXX", "");
			}

			if("MIK".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
				try {
				String hotelDesc = hotelBookModel.getAdditional_info();
				if(hotelDesc != null && !hotelDesc.isEmpty()) {
					String[] impInfoArr = hotelDesc.split("###");
						if(impInfoArr != null && impInfoArr.length>0 ) {
							StringBuilder hotelImpInfoHtml = new StringBuilder("");
							hotelImpInfoHtml.append("<table><thead><tr><th colspan='2' style='color: rgb(48, 48, 48) !important;text-align: left;padding-bottom: 14px;font-weight: bold;font-size: 19px;'>Important Info</th></tr></thead><tbody>");	
								for(int info=0;info<impInfoArr.length;info++) {
									String[] impInfoArrTags = impInfoArr[info].split("__");
									if(impInfoArrTags[0] !=null ) {
										hotelImpInfoHtml.append("<tr><td colspan='2' style='font-weight: 600;padding-bottom: 4px;'>"+impInfoArrTags[0]+"</td></tr>");
									}
									if(impInfoArrTags[1] !=null ) {
										hotelImpInfoHtml.append("<tr><td colspan='2' style='padding-bottom: 4px;'>"+impInfoArrTags[1]+"</td></tr>");
									}
									if(impInfoArrTags[2] !=null ) {
										hotelImpInfoHtml.append("<tr><td style='font-weight: 600;padding-bottom: 4px;'>From Date : </td><td style='padding-bottom: 4px;'>"+impInfoArrTags[2]+"</td></tr>");
									}
									if(impInfoArrTags[3] !=null ) {
										hotelImpInfoHtml.append("<tr><td style='font-weight: 600;padding-bottom: 4px;'>To Date  : </td><td style='padding-bottom: 4px;'>"+impInfoArrTags[3]+"</td></tr>");
									}
								}
								hotelImpInfoHtml.append("</tbody></table>");	
							input.put("XXXIMP_INFOXXX", hotelImpInfoHtml.toString());
						}else {
							input.put("XXXIMP_INFOXXX","");
						}

				}else {
					input.put("XXXIMP_INFOXXX","");
				}
				} catch (Exception e) {
					TTLog.error(30, "Exception occured to set cancellation plocies.");
					TTLog.printStackTrace(30, e);
					input.put("XXXIMP_INFOXXX","");
					input.put("XXXIMP_INFOXXX","");
				}
			}else if("GDI".equalsIgnoreCase(hotelBookModel.getSupplierId()) || "GTA".equalsIgnoreCase(hotelBookModel.getSupplierId())) {
				if(hotelBookModel.getAdditional_info() != null && !hotelBookModel.getAdditional_info().isEmpty()) {
					input.put("XXXIMP_INFOXXX", "<p style='margin-bottom: 16px;'><b>Important Info</b></p><p style='font-size: 14px;font-family: arial;color: rgb(48, 48, 48);'>"+hotelBookModel.getAdditional_info()+"</p>");
				}else {
					input.put("XXXIMP_INFOXXX","");
				}
			}else {
				input.put("XXXIMP_INFOXXX","");
			}

			messageBean.setSubject("Acme Journeys Hotel Amendment with conf no. "+hotelBookModel.getSuppConfNumber());
			textt = readEmailFromHtml(path, input);
			htmlText.append(textt);
			text = htmlText.toString();
			CallLog.createXmlFiles(text, "Hotels", "Email Voucher", "HTL_Itinerary_Amend_Status.html");
			messageBean.setMsgText(text);

			String array[]= {emailId};
			String bccArray[]= null;
			if(agentEmail.equals(agencyEmail)) {
				bccArray = new String[1];
				bccArray[0]=agentEmail;	
			}else {
				bccArray = new String[2];
				bccArray[0]=agentEmail;	
				bccArray[1]=agencyEmail;	
			}
			String from_addr=messageSource.getMessage("smtp.userName", null, null, null) ;
			messageBean.setToAddr(array);
			messageBean.setFromAddr(from_addr);
			messageBean.setBccAddr(bccArray);
			emailSenderService.sendMail(messageBean);
			TTPortalLog.info(103," mail sent from >>>> "+from_addr+", to "+emailId);

			return isMailsent;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(103,e);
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
