package com.tt.ts.mybooking.service;

import com.lowagie.text.Document;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.car.service.CarService;
import com.tt.satguruportal.car.util.CarUtil;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.util.common.HelperUtil;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.service.AirportService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarBookPaxModel;
import com.tt.ts.mybooking.model.CarCancelModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ws.rest.carbooking.services.CarRentalBookingService;
import com.ws.services.carbooking.bean.CarBookingRequestBean;
import com.ws.services.carbooking.bean.CarBookingResponseBean;
import com.ws.services.carbooking.bean.CarRentalCancellationRespBean;
import com.ws.services.flight.config.ServiceConfigModel;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@EnableAsync
@Service("adminMyBookingService")
public class MyBookingService {
	
	@Autowired
	private MyBookingManager myBookingManager;
	@Autowired
	AirportService airportService;
	@Autowired
	GeoLocationManager geoLocationManager;
	@Autowired
	MyBookingHelper myBookingHelper;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private AgencyDetailService agencyDetailService;
	
	/**
	 * Cancel hotel ticket.
	 *
	 * @param cancelModal
	 *            the cancel modal
	 * @param request
	 *            the request
	 * @param session
	 *            the session
	 * @return the result bean
	 */
	public ResultBean cancelHotelTicket(CancelBookingModal cancelModal, HttpServletRequest request, HttpSession session) {
		MyBookingHelperUtil myBookingHelperUtil = new MyBookingHelperUtil();
		HotelHelperUtil helperUtil = new HotelHelperUtil();
		ResultBean resultBean = new ResultBean();
		try {
			AgentOrderModal agentModel = myBookingHelperUtil.convertJSONIntoObject1(cancelModal.getAgentOrder(), AgentOrderModal.class);
			if (agentModel != null) {
				cancelModal.setAgentOrderObject(agentModel);
				agentModel.setAgentBookStatus(9);
				HotelBookModel hotelModel = myBookingHelperUtil.convertJSONIntoObjectHotel(cancelModal.getProductJson());
				if(cancelModal.getIsChargeReq() != null && !"".equalsIgnoreCase(cancelModal.getIsChargeReq()) && "true".equalsIgnoreCase(cancelModal.getIsChargeReq())) {
					resultBean = getHotelCancellationCharges(cancelModal, hotelModel, request);
				}else {
					resultBean = processSuppCancelHotels(cancelModal, hotelModel, request);
					if (!resultBean.isError()) {
						sendHotelCancallationMail(hotelModel, request, resultBean, session);
						MyBookingModal myBookingModel = new MyBookingModal();
						myBookingModel.setOrderId(hotelModel.getOrderId());
						helperUtil.updateAgentOrder(hotelModel, myBookingManager, myBookingModel);
					}
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return resultBean;
	}
	
	public ResultBean cancelCarTicket(CancelBookingModal cancelModal, HttpServletRequest request, CarService carService)
	{
		String logStr = "[MyBookingService][cancelCarTicket]";
		TTLog.info(30,logStr + "<------------------cancelCarTicket---------------------------->");
		MyBookingHelperUtil myBookingHelperUtil = new MyBookingHelperUtil();
		ResultBean resultBean = new ResultBean();
		try {
			TTLog.info(30, logStr + "cancelModal.getAgentOrder()" + cancelModal.getAgentOrder());
			AgentOrderModal agentModel = myBookingHelperUtil.convertJSONIntoObject1(cancelModal.getAgentOrder(), AgentOrderModal.class);
			if (agentModel != null) {
				cancelModal.setAgentOrderObject(agentModel);
				agentModel.setAgentBookStatus(9);
				TTLog.info(30, logStr + "cancelModal.getProductJson()" + cancelModal.getProductJson());
				CarBookModel hotelModel = myBookingHelperUtil.convertJSONIntoObjectCar(cancelModal.getProductJson());
				if(cancelModal.getIsChargeReq() != null && !"".equalsIgnoreCase(cancelModal.getIsChargeReq()) && "true".equalsIgnoreCase(cancelModal.getIsChargeReq())) {
					resultBean = getCarCancellationCharges(cancelModal, hotelModel, request, resultBean);
				}else {
					resultBean = processSuppCancelCar(cancelModal, hotelModel, request, resultBean);
			
					if (!resultBean.isError()) {
						com.tt.satguruportal.login.bean.UserSessionBean userSessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) request.getSession().getAttribute("AGENT_USER_DETAILS");
						CarBookModel carbookingModel = (CarBookModel) new HelperUtil().convertJSONIntoObject(cancelModal.getProductJson(), CarBookModel.class);
						boolean isCanMailSent = carService.sendMailOfCarCancellation(carbookingModel, request, userSessionBean);
						TTLog.info(30, "isCanMailSent::" + isCanMailSent);
					}
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(30, e);
			TTLog.info(30, e);
		}
		return resultBean;
	} 	

	

	public ResultBean getCarCancellationCharges(CancelBookingModal cancelModal, CarBookModel carModel, HttpServletRequest request, ResultBean resultBeanCar)
	{
		String logStr = "[MyBookingService][getCarCancellationCharges]";
		TTLog.info(30,logStr + "<------------Inside getCarCancellationCharges---------------->");
		
		CarRentalBookingService service = new CarRentalBookingService();
		CarBookingRequestBean reqBean = new CarBookingRequestBean();
		CarRentalCancellationRespBean respBean = null;
		CarCancelModel carCancelModel = new CarCancelModel();
		CarBookPaxModel paxModel = new CarBookPaxModel();
		int groupId = 0 ;
		UserSessionBean adminuserSessionBean=(UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		try {      
			User user = (User) geoLocationManager.fetchObjectById(Integer.parseInt(carModel.getUserId()), User.class);
			Set<GroupModal> groupModals = user.getGroupBeanList();
			for (GroupModal groupModal : groupModals) {
				groupId = groupModal.getGroupId();
			}					
			} catch (Exception e) {
				e.printStackTrace();
			}	
		TTLog.info(30,logStr + "GroupId::" + groupId);
		
		agencyDetailService.setAgencyDetails(null,carModel.getUserId(),String.valueOf(groupId),adminuserSessionBean , request ,false);
		com.tt.satguruportal.login.bean.UserSessionBean userSessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) request.getSession().getAttribute("AGENT_USER_DETAILS");
		userSessionBean.setQuoteStatus(false);
		
		String suppProductJson = userSessionBean.getProductSupplierJson();
		
		ServiceConfigModel configModel = CommonUtil.prepareServiceConfCar(suppProductJson, "");  
		TTLog.info(30,logStr + "configModel :- " + configModel); 
		configModel.setProductName("CarBooking");
		reqBean.setClientIP(CarUtil.getClientIp(request, messageSource));  
		reqBean.setServiceConfigModel(configModel);
		reqBean.setBookingId(carModel.getSuppConfNumber());
		if(userSessionBean!=null && userSessionBean.getAgencyCode() !=null && !"".equals(userSessionBean.getAgencyCode())){
			reqBean.setAgencyCode(userSessionBean.getAgencyCode());
		}
		else if(userSessionBean!=null && userSessionBean.getBranchCode() !=null && !"".equals(userSessionBean.getBranchCode())){
			reqBean.setAgencyCode(userSessionBean.getBranchCode());
		}
		
		// the last passenger's e-mail is sent with the request
		Iterator itr = carModel.getCarBookPaxModel().iterator();
		while (itr.hasNext()) {
		paxModel = (CarBookPaxModel) itr.next();	
		}
		reqBean.setEmail(paxModel.getEmailId());
		String jsonString = service.getCancelFees(reqBean); 
		new CarRentalCancellationRespBean();
		if(jsonString != null && !jsonString.isEmpty())
		{
			TTLog.info(30,logStr + "Cancel fees json :-" + jsonString);
			respBean = (CarRentalCancellationRespBean) new MyBookingHelperUtil<>().convertJSONIntoObject(jsonString, CarRentalCancellationRespBean.class); 
		}
		if(respBean.getErrorMsg() != null && !"".equals(respBean.getErrorMsg()))
		{
			resultBeanCar.setErrorMessage(respBean.getErrorMsg());
			resultBeanCar.setIserror(true);
		}
		else
		{
			Float currConvRate = 1.0f ;
			Float suppBasePrice = 0.0f;
			Float totalRefundAmount = 0.0f ;
			if(carModel.getCurrConvertRate() != null && carModel.getCurrConvertRate() > 0.0)
			{
				currConvRate = Float.parseFloat(carModel.getCurrConvertRate().toString());
				totalRefundAmount = Float.parseFloat(respBean.getRefundAmount())  * (currConvRate);
			}
			resultBeanCar.setResultString("Your refund amount is " + carModel.getAgencyCurrency() + " " +totalRefundAmount + "."  + " It is an estimate only with no express or implied guarantees.");
			resultBeanCar.setCancellationCharge(String.valueOf((carModel.getTotalSuppBasePrice() - totalRefundAmount.floatValue())));
			resultBeanCar.setIserror(false);
		}
		return resultBeanCar;
	}
	
	public ResultBean saveCarCancellation(CarCancelModel carCancelModel , ResultBean resultBean)
	{
		try
		{
			  int id=myBookingManager.saveCarCancellation(carCancelModel);
			  resultBean.setResultInteger(id);   
		}
		catch(Exception e)
		{
			TTLog.info(112, e);
		}
		return resultBean;
		
	}
	
	public ResultBean processSuppCancelCar(CancelBookingModal cancelModal, CarBookModel carModel, HttpServletRequest request, ResultBean resultBeanCar)
	{
	    String logStr = "[MyBookingService][processSuppCancelCar]";
	    TTLog.info(30,logStr + "<------------------processSuppCancelCar---------------------------->");
		
		CarRentalBookingService service = new CarRentalBookingService();
		CarBookingRequestBean reqBean = new CarBookingRequestBean();
		CarBookingResponseBean respBean = null;
		CarCancelModel carCancelModel = new CarCancelModel();
		CarBookPaxModel paxModel = new CarBookPaxModel();
		int groupId = 0 ;
		UserSessionBean adminuserSessionBean=(UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		try {      
			User user = (User) geoLocationManager.fetchObjectById(Integer.parseInt(carModel.getUserId()), User.class);
			Set<GroupModal> groupModals = user.getGroupBeanList();
			for (GroupModal groupModal : groupModals) {
				groupId = groupModal.getGroupId();
			}					
			} catch (Exception e) {
				e.printStackTrace();
			}	
		TTLog.info(30, logStr + "GroupId:" + groupId);
		
		agencyDetailService.setAgencyDetails(null, carModel.getUserId(), String.valueOf(groupId),adminuserSessionBean , request , false);
		com.tt.satguruportal.login.bean.UserSessionBean userSessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) request.getSession().getAttribute("AGENT_USER_DETAILS");
		userSessionBean.setQuoteStatus(false);
		
		String suppProductJson = userSessionBean.getProductSupplierJson();
		
		ServiceConfigModel configModel = CommonUtil.prepareServiceConfCar(suppProductJson, "");  
		TTLog.info(30,logStr + "configModel :-" + configModel); 
		configModel.setProductName("CarBooking");
		reqBean.setServiceConfigModel(configModel);
		reqBean.setBookingId(carModel.getSuppConfNumber());
		reqBean.setClientIP(CarUtil.getClientIp(request, messageSource));
		
		// the last passenger's e-mail is sent with the request
		Iterator itr = carModel.getCarBookPaxModel().iterator();
		while (itr.hasNext()) {
		paxModel = (CarBookPaxModel) itr.next();	
		}
		
		reqBean.setEmail(paxModel.getEmailId());
		String jsonString = service.getCancelBooking(reqBean);
		userSessionBean.setQuoteStatus(false);
		if(jsonString != null && !jsonString.isEmpty())
		{
			TTLog.info(30,logStr + " cancel response json :-" + jsonString);
			respBean = (CarBookingResponseBean) new MyBookingHelperUtil<>().convertJSONIntoObject(jsonString, CarBookingResponseBean.class); 
		}
		if(respBean.getErrorMsg() != null && !"".equals(respBean.getErrorMsg()))
		{
			resultBeanCar.setErrorMessage(respBean.getErrorMsg());
			resultBeanCar.setIserror(true);
		}
		else
		{
			if(respBean.getCancStatus().equalsIgnoreCase("OK"))
			{
				String msg="<center><font color='green'>Booking Cancellation Successfully</font></center>";
				resultBeanCar.setResultString("");
				resultBeanCar.setCancellationStatus(8);
				resultBeanCar.setCancellationCharge(cancelModal.getCancelCharges());
				resultBeanCar.setSuppCancellationStatus(respBean.getCancStatus());
				resultBeanCar.setIserror(false);
				carCancelModel.setBookRefNo(carModel.getBookingRef());
				carCancelModel.setCreationTime(new Date());
				carCancelModel.setLastModifTime(new Date());
				carCancelModel.setCancelStatus("Cancelled");
				carCancelModel.setCreatedBy(groupId);
				carCancelModel.setUpdatedBy(groupId);
				carCancelModel.setCurrencyCode(carModel.getAgencyCurrency());
				carCancelModel.setReason(cancelModal.getReasonCar());
				carCancelModel.setSupplierRefNo(carModel.getSuppConfNumber());
				carCancelModel.setBookAmount(carModel.getTotalSuppBasePrice());
				carCancelModel.setSuppCode(carModel.getSupplierId());
				carCancelModel.setCancelCharge(Float.parseFloat(cancelModal.getCancelCharges()));
				carCancelModel.setRefundAmount(carModel.getTotalSuppBasePrice() - Float.parseFloat(cancelModal.getCancelCharges()));
				resultBeanCar=saveCarCancellation(carCancelModel , resultBeanCar);
				myBookingManager.updateCancellationStatusCar(carModel, resultBeanCar);
				resultBeanCar.setResultString(msg);
			}
			if(respBean.getCancStatus().equalsIgnoreCase("FAILED"))
			{
				String msg="Booking Cancellation Failed";
				resultBeanCar.setResultString("");
				resultBeanCar.setCancellationStatus(16);
				resultBeanCar.setCancellationCharge(cancelModal.getCancelCharges());
				resultBeanCar.setSuppCancellationStatus(respBean.getCancStatus());
				resultBeanCar.setIserror(false);
				
				carCancelModel.setBookRefNo(carModel.getBookingRef());
				carCancelModel.setBookAmount(carModel.getTotalSuppBasePrice());
				carCancelModel.setCancelCharge(Float.parseFloat(resultBeanCar.getCancellationCharge()));
				carCancelModel.setCreationTime(new Date());
				carCancelModel.setLastModifTime(new Date());
				carCancelModel.setCancelStatus("Cancelled");
				carCancelModel.setCreatedBy(groupId);
				carCancelModel.setUpdatedBy(groupId);
				carCancelModel.setCurrencyCode(carModel.getAgencyCurrency());
				carCancelModel.setReason(cancelModal.getReasonCar());
				carCancelModel.setSupplierRefNo(carModel.getSuppConfNumber());
				carCancelModel.setBookAmount(carModel.getTotalSuppBasePrice());
				carCancelModel.setSuppCode(carModel.getSupplierId());
				carCancelModel.setCancelCharge(Float.parseFloat(cancelModal.getCancelCharges()));
				carCancelModel.setRefundAmount(carModel.getTotalSuppBasePrice() - Float.parseFloat(cancelModal.getCancelCharges()));
				resultBeanCar=saveCarCancellation(carCancelModel , resultBeanCar);
				myBookingManager.updateCancellationStatusCar(carModel, resultBeanCar);
				resultBeanCar.setResultString(msg);
			}
		}
		return resultBeanCar;
	}
	
	/**
	 * Download quote pdf.
	 *
	 * @param myBookingModal
	 *            the my booking modal
	 * @param response
	 *            the response
	 * @param airlineService
	 *            the airline service
	 * @param request
	 *            the request
	 * @return the result bean
	 */
	public ResultBean downloadQuotePdf(MyBookingModal myBookingModal, HttpServletResponse response, AirlineService airlineService, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			TTFlightBook ttFlightBook = (TTFlightBook) geoLocationManager.fetchObjectById(myBookingModal.getFlightId(), TTFlightBook.class);
			ResultBean airlineModel = airlineService.getAirlinesNew(null);
			ResultBean airportModal = airportService.searchAirport(null);
			ttFlightBook = myBookingHelper.processFlightDetail(ttFlightBook, airlineModel, airportModal);
			Document document = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			createTableClient(document, ttFlightBook, baos, request);
			response.setContentLength(baos.size());
			response.setContentType("application/pdf");
			OutputStream os = response.getOutputStream();
			baos.writeTo(os);
			baos.close();
			os.flush();
			os.close();
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(0, e);
		}
		return resultBean;
	}
}
