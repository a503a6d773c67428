package com.tt.ts.mybooking.service;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.html.WebColors;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.travisca.util.HotelHelperUtil;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;
import com.tt.satguruportal.car.model.CarWidget;
import com.tt.satguruportal.car.service.CarService;
import com.tt.satguruportal.car.util.CarUtil;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.manager.FlightBookingManager;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightErrorDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerSsr;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightTaxFeeBreakUp;
import com.tt.satguruportal.flight.util.FlightHelperUtil;
import com.tt.satguruportal.flight.util.FlightRestHelperUtil;
import com.tt.satguruportal.hotel.manager.HotelBookManager;
import com.tt.satguruportal.insurance.manager.InsuranceManager;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.satguruportal.util.common.HelperUtil;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.agent.model.PaxFrequentFlyer;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.service.AirportService;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.enums.service.EnumService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelSupplierModel;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentCustomerOrderModel;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.AgentOrderProductRef;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarBookPaxModel;
import com.tt.ts.mybooking.model.CarCancelModel;
import com.tt.ts.mybooking.model.CostingBean;
import com.tt.ts.mybooking.model.CostingBreakup;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ws.rest.air.service.FlightWSService;
import com.tt.ws.rest.carbooking.services.CarRentalBookingService;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import com.tt.ws.rest.hotel.services.DOTWHotelService;
import com.tt.ws.rest.hotel.services.ExpediaHotelService;
import com.tt.ws.rest.hotel.services.GTAHotelService;
import com.tt.ws.rest.hotel.services.HotelBedsHotelService;
import com.tt.ws.rest.hotel.services.LOHHotelService;
import com.tt.ws.rest.hotel.services.MikiHotelService;
import com.tt.ws.rest.hotel.services.TBOHotelService;
import com.tt.ws.rest.hotel.services.TravcoHotelService;
import com.ws.services.carbooking.bean.CarBookingRequestBean;
import com.ws.services.carbooking.bean.CarBookingResponseBean;
import com.ws.services.carbooking.bean.CarRentalCancellationRespBean;
import com.ws.services.flight.bean.booking.FlightCancelRequestBean;
import com.ws.services.flight.bean.booking.FlightCancelResponseBean;
import com.ws.services.flight.bean.flightsearch.FlightSearchRequestBean;
import com.ws.services.flight.bean.flightsearch.FlightSearchResponseBean;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.config.SupplierConfigModal;
import com.ws.services.hotel.bean.CancelPolicyInfoBean;
import com.ws.services.hotel.bean.CancellationChargesDetailsBean;
import com.ws.services.hotel.bean.HotelBookingDetailsReqBean;
import com.ws.services.hotel.bean.HotelBookingDetailsRespBean;
import com.ws.services.hotel.bean.HotelCancelConfirmRequestBean;
import com.ws.services.hotel.bean.HotelCancelConfirmResponseBean;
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
import com.ws.services.util.CallLog;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service for agent bookings and orders: lists orders, loads order details
 * and locks or unlocks an order for the session user.
 */
@EnableAsync
@Service("adminMyBookingService")
public class MyBookingService {

	@Autowired
	private MyBookingManager myBookingManager;

	@Autowired
 OrganizationManager orgManager;

	@Autowired
	private OrganizationService orgService;
	
	@Autowired
	AirportService airportService;
	@Autowired
	GeoLocationManager geoLocationManager;
	
	@Autowired	
	private EnumService enumService;

	@Autowired
	MyBookingHelper myBookingHelper;
	@Autowired
	private UserService userService; 
	
	@Autowired
	private StaffManager staffManager;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AgencyDetailService agencyDetailService;
	
	@Autowired
	private EmailSenderService emailSenderService;
	
	@Autowired
	private com.tt.ts.rest.organization.service.OrganizationService restOrgService;

	@Autowired
	private RuleManager ruleManager;
	
	@Autowired
	private InsuranceService insuranceService;
	
	@Autowired
	private OrganizationRestController orgRestController;

	@Autowired
	private FlightWSService flightwsService;
	
	@Autowired
	private FlightBookingManager flightBookingManager;
	
	@Autowired
	private InsuranceManager insuranceManager;
	
	@Autowired
	private HotelBookManager hotelBookManager;
	@Autowired
	private GeoLocationService geoLocationService;

	private static final String LOGGEDIN_USER = "LOGGEDIN_USER";
	public static final String DISPATCH_DELIVERY_MODE = "DISPATCH_DELIVERY_MODE";
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	private static final String FROM_ADDDRESS = "smtp.userName";
	private static final String BRANCH_LIST = "branchList";
	private static final String CANCEL_POLICY_LABLE = "XXXCANCELLATION_POLICYXXX";
	private static final String CANCEL_POLICY_TEXT = "XXXCANCEL_POLICYXXX";
	private static final String CANCELLATION_POLICY = "<b>Cancellation Policy</b>";

	ResourceBundle bundle = null;
	private static final String LOGGEDUSER = "AGENT_USER_DETAILS";
	
	/**
	 * @param sessionUser
	 * @return method for getting branch'id from logged user's session
	 */
	public String getBranchIdFromSessionUser(UserSessionBean sessionUser){	    
	    User loggedUser = userService.getUserById(sessionUser.getUserId());
	    String branchId="";
	    if(loggedUser.getUserType()==4){
	        if(loggedUser != null && loggedUser.getGroupBeanList()!=null && !loggedUser.getGroupBeanList().isEmpty()){
	            Iterator iterator = loggedUser.getGroupBeanList().iterator();
	            while(iterator.hasNext()){
	                GroupModal gm = (GroupModal) iterator.next();
	                if(gm!=null){
	                    branchId = orgService.getOrganizationIdFromGroupId(gm.getGroupId()).getResultString();
	                }
	            }
	        }
	    }	    
	    return branchId;
	}

	/**
	 * @param session
	 * @param myBookingModal
	 * @return method for fetching Agent Order
	 */
	public ResultBean fetchAgentOrder(HttpSession session, MyBookingModal myBookingModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MyBookingModal> myBookingModals = new ArrayList<MyBookingModal>();  
			
			UserSessionBean sessionUser = ((UserSessionBean) session.getAttribute(LOGGEDIN_USER));
			
			String branchId = getBranchIdFromSessionUser(sessionUser);
			
			myBookingModal.setBranchId(branchId);

			List<Object> agentOrderModals = myBookingManager.fetchAgentOrder(sessionUser.getAgentId(),myBookingModal);
			getBookingSearchData(agentOrderModals, myBookingModals);
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}
	
	/**
	 * @param session
	 * @param myBookingModal
	 * @return method for fetching Agent Order
	 */
	public ResultBean fetchAgentOrderHotel(HttpSession session, MyBookingModal myBookingModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MyBookingModal> myBookingModals = new ArrayList<MyBookingModal>();
			UserSessionBean bean = ((UserSessionBean) session.getAttribute(LOGGEDIN_USER));
			String branchId = getBranchIdFromSessionUser(bean);
			myBookingModal.setBranchId(branchId);
			List<Object> agentOrderModals = myBookingManager.fetchAgentOrderHotel(bean.getAgentId(), myBookingModal);
			getBookingSearchData(agentOrderModals, myBookingModals);
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}
	
	
	public ResultBean fetchAgentOrderInsurance(HttpSession session, MyBookingModal myBookingModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MyBookingModal> myBookingModals = new ArrayList<MyBookingModal>();
			UserSessionBean bean = ((UserSessionBean) session.getAttribute(LOGGEDIN_USER));
			String branchId = getBranchIdFromSessionUser(bean);
			myBookingModal.setBranchId(branchId);
			List<Object> agentOrderModals = myBookingManager.fetchAgentOrderInsurance(bean.getAgentId(), myBookingModal);
			getBookingSearchData(agentOrderModals, myBookingModals);
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}
	
	public ResultBean fetchHotelSuppliers() {
		ResultBean resultBean = new ResultBean();
		try {
			List<HotelSupplierModel> hotelSuppliers = myBookingManager.fetchHotelSuppliers();
			resultBean.setIserror(false);
			resultBean.setResultList(hotelSuppliers);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}

	/**
	 * @param myBookingModal
	 * @param session
	 * @return method for fetching the full details of an order by its orderId
	 */
	public ResultBean fetchOrderFlightBookDetail(MyBookingModal myBookingModal, HttpSession session) {
		ResultBean resultBean = new ResultBean();
		try {
			String hql = "";
			UserSessionBean bean = (UserSessionBean) session.getAttribute(LOGGEDIN_USER);
			int sessionUserId = bean.getUserId();
			List<AgentOrderModal> agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
			if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				AgentOrderModal agentOrderModal = agentOrderModals.get(0);
				Iterator<AgentCustomerOrderModel> itr = agentOrderModal.getAgentCustomerOrderModals().iterator();
				
				String countryId = "";
				String cityId = "";
				String travellerId = "";
				while (itr.hasNext()) {
					AgentCustomerOrderModel agenCustomerOrderModel = itr.next();

					countryId = agenCustomerOrderModel.getCountry();
					cityId = agenCustomerOrderModel.getCity();
					travellerId = agenCustomerOrderModel.getTravelerId();

					if (countryId != null && !countryId.isEmpty()) {
						List<CountryBean> countrybean = myBookingManager.fetchCountry(countryId);
						if (countrybean != null && !countrybean.isEmpty()) {
							agenCustomerOrderModel.setCountry(countrybean.get(0).getCountryName());
						}
					}
					
					if(cityId != null && !cityId.isEmpty() && agentOrderModal.getOrderType()!=3 && agentOrderModal.getOrderType()!=2){
						
						List<CityBean>  cityBeans = myBookingManager.fetchCityById(cityId);
						
						if(cityBeans != null && !cityBeans.isEmpty()){
							agenCustomerOrderModel.setCity(cityBeans.get(0).getCityName());
						}
					}
					
					if(cityId != null && !cityId.isEmpty() && agentOrderModal.getOrderType()==3){
						agenCustomerOrderModel.setCity(cityId);
					}
					
					if(cityId != null && !cityId.isEmpty() && agentOrderModal.getOrderType()==2){
						agenCustomerOrderModel.setCity(cityId);
					}
          if(travellerId != null && !travellerId.isEmpty()){
          PaxModel paxModel=(PaxModel) geoLocationManager.fetchObjectById(Integer.parseInt(travellerId), PaxModel.class);
					if(paxModel != null && paxModel.getAddress() !=null && !paxModel.getAddress().isEmpty()){
            agenCustomerOrderModel.setAddress(paxModel.getAddress());
				}
          }
					
				}	
				
				//Code for locking Order
				
				if(sessionUserId == agentOrderModal.getLastLockAquiredBy()){
					if(agentOrderModal.getLockedStatus()==1){
						myBookingModal.setIsContentEditable("Yes");
					}else{
						myBookingModal.setIsContentEditable("No");
					}
				}else{
					myBookingModal.setIsContentEditable("No");
				}
				
				resultBean.setResultObject(agentOrderModal);
				hql = "from AgentOrderDispatchModel aod where  aod.agentModal = ? order by aod.creationTime desc";
				List<Object> paramList = new ArrayList<Object>();
				paramList.add(agentOrderModal.getContentId());
				List<AgentOrderDispatchModel> agentOrderDispatchModelList = agentOrderModal.getAgentOrderDispatchModel();
				List<AgentOrderDispatchModel> agentOrderDispatchModelListNew = new ArrayList<AgentOrderDispatchModel>();
				if (agentOrderDispatchModelList != null && agentOrderDispatchModelList.size() > 0) {
					for (AgentOrderDispatchModel agentOrderDispatchModel : agentOrderDispatchModelList) {
						CountryBean countryBean = null;
						StateBean stateBean = null;
						CityBean cityBean = null;

						// Only numeric values are ids to look up; other values are kept as entered
						try {
							Integer.parseInt(agentOrderDispatchModel.getCountry());
							countryBean = myBookingManager.fetchCountryById(agentOrderDispatchModel.getCountry()).get(0);
						} catch (Exception e) {
						}

						try {
							Integer.parseInt(agentOrderDispatchModel.getState());
							stateBean = myBookingManager.fetchStateById(agentOrderDispatchModel.getState()).get(0);
						} catch (Exception e) {
						}

						try {
							Integer.parseInt(agentOrderDispatchModel.getCity());
							cityBean = myBookingManager.fetchCityById(agentOrderDispatchModel.getCity()).get(0);
						} catch (Exception e) {
						}
						
						List<EnumModel> enumData = (List<EnumModel>)enumService.getEnumList(DISPATCH_DELIVERY_MODE).getResultList();
						if(enumData !=null && enumData.size()>0){
							for(EnumModel enumModel:enumData){
								if(enumModel.getIntCode()==agentOrderDispatchModel.getDeliveryMode()){
									agentOrderDispatchModel.setDeliveryMode(enumModel.getIntCode());
									agentOrderDispatchModel.setDeliveryModeVal(enumModel.getValue());
								}
							}
						}
						
						if(countryBean !=null){
							agentOrderDispatchModel.setCountryName(countryBean.getCountryName());
						}
						else{
							agentOrderDispatchModel.setCountryName(agentOrderDispatchModel.getCountry());
						}
						if(stateBean !=null){
							agentOrderDispatchModel.setStateName(stateBean.getStateName());
						}
						else{
							agentOrderDispatchModel.setStateName(agentOrderDispatchModel.getStateName());
						}
						if(cityBean !=null){
							agentOrderDispatchModel.setCityName(cityBean != null ? cityBean.getCityName() : "");
						}
						else{
							agentOrderDispatchModel.setCityName(agentOrderDispatchModel.getCity());
						}
						

					agentOrderDispatchModelListNew.add(agentOrderDispatchModel);
				  	}
					
					if(agentOrderDispatchModelListNew.size()>0)
					{
						agentOrderModals.get(0).setAgentOrderDispatchModel(agentOrderDispatchModelListNew);
					}
				}


				String notehql = "from AgentOrderNotesModel aon where  aon.agentModal = ?  order by aon.creationTime desc";
				List<AgentOrderNotesModel> agentOrderNotesModelList = agentOrderModal.getAgentOrderNotesModel();
				List<AgentOrderNotesModel> agentOrderNotesModelListNew = new ArrayList<AgentOrderNotesModel>();
				if (agentOrderNotesModelList != null && agentOrderNotesModelList.size() > 0) {
					for (AgentOrderNotesModel agentOrderNotesModel : agentOrderNotesModelList) {
						int createdBy = agentOrderNotesModel.getCreatedBy();
						if (createdBy != 0) {
							User user = myBookingManager
									.getUserById(createdBy);
							if (user != null) {
								agentOrderNotesModel
										.setCreatedByName(user.getFirstName() + " "
												+ (user.getLastName() != null ? user
														.getLastName() : ""));
							} else {
								agentOrderNotesModel.setCreatedByName("-");
							}
						} else if (createdBy == 0) {
							agentOrderNotesModel.setCreatedByName("System");
						} else {
							agentOrderNotesModel.setCreatedByName("-");
						}
						agentOrderNotesModelListNew.add(agentOrderNotesModel);
					}
					
					if(agentOrderNotesModelListNew.size()>0){
						agentOrderModals.get(0).setAgentOrderNotesModel(agentOrderNotesModelListNew);
					}
				}

				List<TTFlightBook> flightBookList = myBookingManager.fetchFlightBookByOrderId(myBookingModal);
				if (flightBookList != null && !flightBookList.isEmpty()) {
					agentOrderModals.get(0).setFlightBookList(flightBookList);
				}

				List<HotelBookModel> hotelBookList = myBookingManager.fetchHotelBookByOrderId(myBookingModal);
				if (hotelBookList != null && !hotelBookList.isEmpty()) {
					agentOrderModals.get(0).setHotelBookList(hotelBookList);
				}

				List<CarBookModel> carBookList = myBookingManager.fetchCarBookByOrderId(myBookingModal);
				if (carBookList != null && !carBookList.isEmpty()) {
					agentOrderModals.get(0).setCarBookList(carBookList);
				}
				
				List<InsuranceBookEntity> insuranceBookList =  myBookingManager.fetchInsuranceByOrderId(myBookingModal);
				if(insuranceBookList != null && !insuranceBookList.isEmpty()){
					List<InsuranceBookEntity> insuranceBookEntities = new ArrayList<>();
					for(InsuranceBookEntity insuranceBookEntity : insuranceBookList){
						Timestamp starttimestamp = new Timestamp(insuranceBookEntity.getStartDate().getTime());
						Timestamp endtimestamp = new Timestamp(insuranceBookEntity.getEndDate().getTime());
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						insuranceBookEntity.setStartDatefmt(sdf.format(starttimestamp.getTime()));
						insuranceBookEntity.setEndDatefmt(sdf.format(endtimestamp.getTime()));
						long difference = endtimestamp.getTime() - starttimestamp.getTime();
						float daysBetween = (difference / (1000*60*60*24));
						insuranceBookEntity.setNoOfDays(daysBetween);
						List< InsuredEntity> insuredEntities = insuranceBookEntity.getInsuredEntity();
						for(InsuredEntity insuredEntity : insuredEntities){
							Timestamp dobtimestamp = new Timestamp(insuredEntity.getDob().getTime());
							insuredEntity.setDobfmt(sdf.format(dobtimestamp.getTime()));	
						}
					  insuranceBookEntities.add(insuranceBookEntity);
					}
					agentOrderModals.get(0).setInsuranceBookList(insuranceBookEntities);
					List<InsuredPlanMappingEntity> insuredPlanMappingEntity=myBookingManager.fetchInsuranceMappingByOrderId(insuranceBookList.get(0).getBookingRefNo());
					if(insuranceBookEntities != null && !insuranceBookEntities.isEmpty()){
						agentOrderModals.get(0).setInsuredPlanMappingEntity(insuredPlanMappingEntity);	
					}				
				}
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
			e.printStackTrace();
		}
		return resultBean;
	}

	public void getBookingSearchData(List<Object> agentOrderModals, List<MyBookingModal> myBookingModals) {
		try {

			if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				Iterator iterator=agentOrderModals.iterator();
				while (iterator.hasNext()) {
					Object[] object = (Object[]) iterator.next();
					MyBookingModal myModal = new MyBookingModal();
					myModal.setOrderId((object[0] != null ? object[0].toString() : ""));
					myModal.setAgencyId((object[1] != null ? object[1].toString() : "") );
					myModal.setInvoiceNo((object[2] != null ? object[2].toString() : "0") );
					myModal.setBookingDate((object[3] != null ? (Date) object[3] : null));
					myModal.setClientName((object[4] != null && object[5] != null ? object[4].toString() + " " + object[5].toString() : ""));
					myModal.setLockedStatus((object[6] != null ? (Integer) object[6] : null));
					myModal.setLastLockAquiredBy((object[7] != null ? (Integer) object[7] : null));
					if(myModal.getLastLockAquiredBy()>0){
						User userFromDB = userService.getUserById(myModal.getLastLockAquiredBy());
						myModal.setLockHolderName(userFromDB.getFirstName());
					}
					
					myBookingModals.add(myModal);
				}

			}

		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
	}
	
	/**
	 * @param myBookingModal
	 * @param session
	 * @return method for locking/unlocking agent Order by orderId
	 */
	public boolean lockUnlockOrder(MyBookingModal myBookingModal, HttpSession session) {
		try{
			UserSessionBean bean = (UserSessionBean) session.getAttribute(LOGGEDIN_USER);
			myBookingModal.setLastLockAquiredBy(bean.getUserId());
			return myBookingManager.lockUnlockOrder(myBookingModal);			
		}catch(Exception e){
			TTLog.info(112, e);
			return false;
		}
	}

    public ResultBean updateCancellationStatus(CancelBookingModal cancelModal, HttpServletRequest request) {

        MyBookingHelperUtil myBookingHelperUtil = new MyBookingHelperUtil<>();
        AgentOrderModal agentModel = null;
        ResultBean resultBean = new ResultBean();

        try {

            agentModel = myBookingHelperUtil.convertJSONIntoObject1(cancelModal.getAgentOrder(), AgentOrderModal.class);
            if (agentModel != null) {
                cancelModal.setAgentOrderObject(agentModel);

                int productType = agentModel.getOrderType();
                agentModel.setAgentBookStatus(9);

                if (productType == 11) {
                    InsuranceBookEntity insuranceBookEntity;
                    insuranceBookEntity = myBookingHelperUtil.convertJSONIntoObjectIns(cancelModal.getProductJson());
                    if (insuranceBookEntity != null && "2".equals(insuranceBookEntity.getBookingStatus())) {
                        insuranceBookEntity.setBookingStatus("8");
                        insuranceBookEntity.getInvoiceEntity().get(0).setTransactionId("8");
                        for (int p = 0; p < insuranceBookEntity.getInsurancePlanEntity().size(); p++) {
                            insuranceBookEntity.getInsurancePlanEntity().get(p).setStatus("8");
                        }
                        myBookingManager.updateCancellationStatus(insuranceBookEntity, agentModel);
                    }
                    TTFlightBook flightBook;
                    flightBook = (TTFlightBook) new MyBookingHelperUtil<>().convertJSONIntoObject(cancelModal.getProductJson(), TTFlightBook.class);
                    if (flightBook != null && flightBook.getBookingStatus() == 2) {
                        flightBook.setBookingStatus(8);

                        List<TTFlightSegmentDetail> segmentDetail = flightBook.getTtFlightSegmentDetails();
                        boolean conditionCheckFlightDetail = (segmentDetail != null && !segmentDetail.isEmpty());
                        if (conditionCheckFlightDetail) {
                            for (TTFlightSegmentDetail segment : segmentDetail) {
                                segment.setBookingStatus(8);
                                segment.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightPaxSegmentBookDetail> ttPassengerDetails = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (ttPassengerDetails != null && !ttPassengerDetails.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail passenger : ttPassengerDetails) {
                                passenger.setTicketBookingStatus(8);
                            }
                        }

                        List<TTFlightPassengerSsr> passengerSSR = flightBook.getTtFlightPassengerSsrs();
                        for (TTFlightPassengerSsr ssr: passengerSSR) {
                            ssr.setBookingStatus(8);
                            ssr.setTtFlightBook(flightBook);
                        }
                        myBookingManager.updateCancellationStatus(flightBook, agentModel);

                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }

                } else if (productType == 3) {

                    InsuranceBookEntity insuranceBookEntity;
                    insuranceBookEntity = myBookingHelperUtil.convertJSONIntoObjectIns(cancelModal.getProductJson());
                    if (insuranceBookEntity != null && "2".equals(insuranceBookEntity.getBookingStatus())) {
                        insuranceBookEntity.setBookingStatus("8");
                        for (int p = 0; p < insuranceBookEntity.getInvoiceEntity().size(); p++) {
                            insuranceBookEntity.getInvoiceEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);
                        }

                        for (int p = 0; p < insuranceBookEntity.getInsuredEntity().size(); p++) {
                            insuranceBookEntity.getInsuredEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);
                        }

                        for (int p = 0; p < insuranceBookEntity.getInsurancePlanEntity().size(); p++) {
                            insuranceBookEntity.getInsurancePlanEntity().get(p).setStatus("8");
                            insuranceBookEntity.getInsurancePlanEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);
                        }
                        myBookingManager.updateCancellationStatus(insuranceBookEntity, agentModel);
                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }
                } else if (productType == 0) {
                    TTFlightBook flightBook;
                    flightBook = (TTFlightBook) new MyBookingHelperUtil<>().convertJSONIntoObject(cancelModal.getProductJson(), TTFlightBook.class);
                    if (flightBook != null && flightBook.getBookingStatus() == 2) {
                        flightBook.setBookingStatus(8);

                        List<TTFlightSegmentDetail> segmentDetail = flightBook.getTtFlightSegmentDetails();
                        boolean conditionCheckFlightDetail = (segmentDetail != null && !segmentDetail.isEmpty());
                        if (conditionCheckFlightDetail) {
                            for (TTFlightSegmentDetail segment : segmentDetail) {
                                segment.setBookingStatus(8);
                                segment.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightPaxSegmentBookDetail> ttPassengerDetails = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (ttPassengerDetails != null && !ttPassengerDetails.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail passenger : ttPassengerDetails) {
                                passenger.setTicketBookingStatus(8);
                            }
                        }

                        List<TTFlightPassengerSsr> passengerSSR = flightBook.getTtFlightPassengerSsrs();
                        for (TTFlightPassengerSsr ssr: passengerSSR) {
                            ssr.setBookingStatus(8);
                            ssr.setTtFlightBook(flightBook);
                        }

                        List<TTFlightErrorDetail> ttFlightErrorDetailList = flightBook.getTtFlightErrorDetails();
                        if (ttFlightErrorDetailList != null && !ttFlightErrorDetailList.isEmpty()) {
                            for (TTFlightErrorDetail errorDetail : ttFlightErrorDetailList) {
                                errorDetail.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightInvoiceDetail> ttFlightInvoiceDetailList = flightBook.getTtFlightInvoiceDetails();
                        if (ttFlightInvoiceDetailList != null && !ttFlightInvoiceDetailList.isEmpty()) {
                            for (TTFlightInvoiceDetail invoice : ttFlightInvoiceDetailList) {
                                invoice.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightLegDetail> legList = flightBook.getTtFlightLegDetails();
                        if (legList != null && !legList.isEmpty()) {
                            for (TTFlightLegDetail leg : legList) {
                                leg.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightPassengerDetail> passengerList = flightBook.getTtFlightPassengerDetails();
                        if (passengerList != null && !passengerList.isEmpty()) {
                            for (TTFlightPassengerDetail pass : passengerList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightPaxSegmentBookDetail> paxSagList = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (paxSagList != null && !paxSagList.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail pass : paxSagList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightTaxFeeBreakUp> taxFeeBreakupList = flightBook.getTtFlightTaxFeeBreakUps();
                        if (taxFeeBreakupList != null && !taxFeeBreakupList.isEmpty()) {
                            for (TTFlightTaxFeeBreakUp pass : taxFeeBreakupList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        myBookingManager.updateCancellationStatus(flightBook, agentModel);
                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }
                } else if (productType == 1) {

                    HotelBookModel hotelModel = myBookingHelperUtil.convertJSONIntoObjectHotel(cancelModal.getProductJson());

                    if (cancelModal.getIsChargeReq() != null && !"".equalsIgnoreCase(cancelModal.getIsChargeReq()) && "true".equalsIgnoreCase(cancelModal.getIsChargeReq())) {
                        resultBean = getHotelCancellationCharges(cancelModal, hotelModel, request);
                    } else {
                        resultBean = processSuppCancelHotels(cancelModal, hotelModel, request);

                        if (!resultBean.isError()) {
                            sendHotelCancallationMail(hotelModel, request, resultBean, request.getSession());
                        }
                    }
                }

            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }

	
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

    public ResultBean getAgentCharges(UserSessionBean userSessionBean, String orderId,AgentOrderModal agentOrderModal) {

        ResultBean resultBean = new ResultBean();
        double totalRecoverAmt = 0.0;
        try {
            if(agentOrderModal == null){
                MyBookingModal myBookingModal = new MyBookingModal();
                myBookingModal.setOrderId(orderId);
                List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
                // An empty lookup result makes get(0) throw; the catch turns that into iserror
                // true. When several orders match, only the first is used.
                agentOrderModal = agn.get(0);
            }
            List<AgentOrderChargeEntity> list = agentOrderModal.getAgentOrderChargeEntity();
            resultBean.setIserror(false);
            resultBean.setResultList(list);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        // Set outside the try, so the result object is present on both paths. totalRecoverAmt is
        // never changed, so it is always 0.0.
        resultBean.setResultObject(totalRecoverAmt);
        return resultBean;

    }

    public ResultBean getAgentDiscount(UserSessionBean userSessionBean, String orderId,AgentOrderModal agentOrderModal) {

        ResultBean resultBean = new ResultBean();

        try {

            if(agentOrderModal == null){
                MyBookingModal myBookingModal = new MyBookingModal();
                myBookingModal.setOrderId(orderId);
                List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
                agentOrderModal = agn.get(0);
            }
            // Discounts are fetched by the session user id and the order's content id. Charges
            // above come instead from the order itself.
            List<AgentOrderDiscountEntity> list = myBookingManager.getAgentDiscountList(userSessionBean.getUserId(),agentOrderModal.getContentId());
            resultBean.setIserror(false);
            resultBean.setResultList(list);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }


    public ResultBean saveAgentCharge(AgentOrderChargeEntity chargeEntity,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderChargeEntity id = null;
            // Only a null id counts as new here; the discount save below also treats an empty id
            // as new. Creation time and creator are set once, on the first save.
            if(chargeEntity.getChargeTxnId() == null ){
                String chargeTxn = "CHG-"+myBookingManager.getNextIdForOrder("CHR");
                chargeEntity.setChargeTxnId(chargeTxn);
                chargeEntity.setCreationTime(new Date());
                chargeEntity.setCreatedBy(userSessionBean.getUserId());
            }
            chargeEntity.setLastModeTime(new Date());
            chargeEntity.setLastUpdatedBy(userSessionBean.getUserId());
            // Status is reset to 1 on every save, including edits of an existing charge.
            chargeEntity.setStatus(1);

            MyBookingModal myBookingModal = new MyBookingModal();
            myBookingModal.setOrderId(chargeEntity.getOrderId());
            List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
            // The charge is linked to the first order found for its order id. No match throws
            // inside the try, and nothing is saved.
            chargeEntity.setAgentModal(agn.get(0));
            id = myBookingManager.saveAgentCharge(chargeEntity);
            resultBean.setIserror(false);
            // The result integer is the content id of the owning order, not an id of the charge.
            resultBean.setResultInteger(id.getAgentModal().getContentId());
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean saveAgentDiscount(AgentOrderDiscountEntity discountEntity,UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderDiscountEntity id = null;
            if(discountEntity.getDiscountTxnId() == null || discountEntity.getDiscountTxnId().isEmpty()){
                String chargeTxn = "DIS-"+myBookingManager.getNextIdForOrder("DIS");
                discountEntity.setDiscountTxnId(chargeTxn);
                discountEntity.setCreationTime(new Date());
                discountEntity.setCreatedBy(userSessionBean.getUserId());
            }
            discountEntity.setLastModeTime(new Date());
            discountEntity.setLastUpdatedBy(userSessionBean.getUserId());
            discountEntity.setStatus(1);

            MyBookingModal myBookingModal = new MyBookingModal();
            myBookingModal.setOrderId(discountEntity.getOrderId());
            List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
            // Same linkage as for charges: no match means no save and iserror true.
            discountEntity.setAgentModal(agn.get(0));
            id = myBookingManager.saveAgentDiscount(discountEntity);
            resultBean.setIserror(false);
            resultBean.setResultInteger(id.getAgentModal().getContentId());

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean updateBookingStatus(MyBookingModal myBookingModal) {
        ResultBean resultBean = new ResultBean();
        boolean bookingStatus = false;
        try {
            bookingStatus = myBookingManager.updateBookingStatus(myBookingModal);
            resultBean.setResultBoolean(bookingStatus);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(112, e);
        }

        return resultBean;
    }

    /**
     * The query text and parameters pass to the manager unchanged. Any failure returns iserror
     * with code TSRULE1004.
     */
    public ResultBean fetchAgentOrder(String hql, List<Object> paramList) {
        ResultBean resultBean = new ResultBean();
        List<AgentOrderDispatchModel> ruleAttrCatList = new ArrayList<>();
        try {

            ruleAttrCatList = myBookingManager.fetchAgentOrder(hql, paramList);
            resultBean.setResultList(ruleAttrCatList);
            resultBean.setIserror(false);

        } catch (Exception ex) {
            resultBean.setIserror(true);
            String errorCode = "TSRULE1004";
            // getString throws MissingResourceException when the bundle or key is absent, and that
            // exception leaves this method uncaught.
            String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(19, errorCode, ex);
        }


        return resultBean;

    }

    /**
     * Same contract as fetchAgentOrder, including error code TSRULE1004.
     */
    public ResultBean fetchAgentNotes(String hql, List<Object> paramList) {
        ResultBean resultBean = new ResultBean();
        List<AgentOrderNotesModel> ruleAttrCatList = new ArrayList<>();
        try {

            ruleAttrCatList = myBookingManager.fetchAgentNotes(hql, paramList);
            resultBean.setResultList(ruleAttrCatList);
            resultBean.setIserror(false);

        } catch (Exception ex) {
            resultBean.setIserror(true);
            String errorCode = "TSRULE1004";
            String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(19, errorCode, ex);
        }


        return resultBean;

    }

    public ResultBean saveAgentDispatch(AgentOrderDispatchModel dispatchModel,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderDispatchModel id = null;
            // Creation time and creator are overwritten on every call.
            dispatchModel.setCreationTime(new Date());
            dispatchModel.setLastModeTime(new Date());
            dispatchModel.setCreatedBy(userSessionBean.getUserId());
            dispatchModel.setLastUpdatedBy(userSessionBean.getUserId());
            dispatchModel.setStatus(1);
            id =  myBookingManager.saveAgentDispatch(dispatchModel);
            resultBean.setIserror(false);
            // No order lookup happens here, so the dispatch must already carry its agent modal. If
            // it does not, the call fails inside the try and iserror is set.
            resultBean.setResultInteger(id.getAgentModal().getContentId());

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }

    public ResultBean updateAgentOrder(AgentOrderModal agentOrderModal,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{
            // Every update through this method sets the book status to 5, whatever the caller
            // passed.
            agentOrderModal.setAgentBookStatus(5);
            agentOrderModal.setLastUpdatedBy(userSessionBean.getUserId());
            agentOrderModal.setLastModTime(new Date());
            myBookingManager.updateAgentOrder(agentOrderModal);
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean saveAgentNotes(AgentOrderNotesModel notesModel,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderNotesModel id = null;
            // A non-null creation time marks an existing note, which is updated. Otherwise it is
            // inserted with creator, user type, GMT text and operation type 0.
            if(notesModel.getCreationTime() != null){
                notesModel.setLastModeTime(new Date());
                notesModel.setLastUpdatedBy(userSessionBean.getUserId());
                myBookingManager.updateAgentNotes(notesModel);
                resultBean.setResultInteger(notesModel.getAgentModal().getContentId());
            }else{
                notesModel.setCreationTime(new Date());
                notesModel.setLastModeTime(new Date());
                notesModel.setCreatedBy(userSessionBean.getUserId());
                notesModel.setLoggedUserType(userSessionBean.getUserType());
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Date.toGMTString always formats in GMT, so this text is GMT regardless of the
                // Calendar's zone; the Calendar only supplies the current instant.
                notesModel.setTimeInGtm(cal.getTime().toGMTString());
                notesModel.setLastUpdatedBy(userSessionBean.getUserId());
                notesModel.setOperationType(0);
                id = myBookingManager.saveAgentNotes(notesModel);
                resultBean.setResultInteger(id.getAgentModal().getContentId());
            }
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }

    public ResultBean updateAgentNotes(AgentOrderNotesModel agentOrderNotesModel,UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try{

            agentOrderNotesModel.setLastModeTime(new Date());
            agentOrderNotesModel.setLastUpdatedBy(userSessionBean.getUserId());
            myBookingManager.updateAgentNotes(agentOrderNotesModel);
            // The note must carry its agent modal for the content id to be returned.
            resultBean.setResultInteger(agentOrderNotesModel.getAgentModal().getContentId());
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    /**
     * Returns the country list as JSON text, or null when the fetch or serialization fails.
     */
    public String fetchCountryJson() {

        String jsonString = null;
        try {
            ObjectMapper objMapper = new ObjectMapper();
            List<CountryBean> countryBean = myBookingManager.fetchCountry();
            jsonString = objMapper.writeValueAsString(countryBean);

        } catch (Exception e) {

            TTLog.printStackTrace(15, e);
        }
        return jsonString;
    }

    /**
     * Returns null on failure; the error is logged with code TSORGCITY1060.
     */
    public String fetchStateByCountry(int countryId) {
        ObjectMapper objMapper = new ObjectMapper();
        String jsonString = null;
        try {
            List<StateBean> stateList = myBookingManager.fetchStateByCountry(countryId);
            jsonString = objMapper.writeValueAsString(stateList);
        } catch (Exception e) {
            String errorCode = "TSORGCITY1060";
            TTLog.printStackTrace(11, errorCode, e);
        }
        return jsonString;
    }

    /**
     * Returns null on failure, using the same error code as the state lookup.
     */
    public String fetchCityByState(int stateId) {
        ObjectMapper objMapper = new ObjectMapper();
        String jsonString = null;
        try {
            List<CityBean> cityList = myBookingManager.fetchCityByState(stateId);
			jsonString = objMapper.writeValueAsString(cityList);

        } catch (Exception e) {
            String errorCode = "TSORGCITY1060";
            TTLog.printStackTrace(11, errorCode, e);
        }
        return jsonString;
    }


	public ResultBean saveOrUpdatePaxModel(PaxModel paxModel,UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();
		List<Object> paxList = new ArrayList<>();
		TTFlightPassengerDetail ttFlightPassengerDetail = null;
		TTFlightPaxSegmentBookDetail ttFlightPaxSegmentBookDetail = null;
		InsuredEntity insurancePax = null;
		String updateStatus = "";

		try {

			// Dates arrive as dd-MM-yyyy text; null or empty gives a null date. For example
			// "05-03-1990" becomes 5 March 1990.
			paxModel.setDob(paxModel.getdOB() != null  && !paxModel.getdOB().isEmpty() ? CommonUtil.convertStringToDateIndianFormat(paxModel.getdOB(),"dd-MM-yyyy") : null);
			paxModel.setPassportExpiryDate(paxModel.getPassPortExpDate() != null && !paxModel.getPassPortExpDate().isEmpty() ? CommonUtil.convertStringToDateIndianFormat(paxModel.getPassPortExpDate(),"dd-MM-yyyy") : null);


			if (paxModel != null && paxModel.getPaxFrequentFlyer() != null && !paxModel.getPaxFrequentFlyer().isEmpty()) {
				List<PaxFrequentFlyer> paxFrequentFlyers = paxModel.getPaxFrequentFlyer();
				// Sequence numbers follow list order starting at 1, so three entries get 1, 2 and
				// 3.
				int sequence = 1;
				for (PaxFrequentFlyer paxFrequentFlyer : paxFrequentFlyers) {
					paxFrequentFlyer.setPaxModel(paxModel);
					paxFrequentFlyer.setSequence(sequence);
					paxFrequentFlyer.setFrequentFlyerNumber(paxFrequentFlyer.getFrequentFlyerNumber());
					paxFrequentFlyer.setFreqFlyr(paxFrequentFlyer.getFreqFlyr());
					sequence++;

				}
			}

			paxList.add(paxModel);
			// Order type 0 adds flight passenger and segment rows, and type 3 adds an insured row.
			// Any other type saves only the pax model.
			if (paxModel.getOrderType() == 0) {
				if (paxModel != null && paxModel.getFlightBookId() != null && !paxModel.getFlightBookId().isEmpty()) {
					ttFlightPassengerDetail = new TTFlightPassengerDetail();
					ttFlightPassengerDetail.setFirstName(paxModel.getFirstName());
					ttFlightPassengerDetail.setLastName(paxModel.getLastName());
					ttFlightPassengerDetail.setBookingRefNo(paxModel.getBookingRefNo());
					ttFlightPassengerDetail.setPassportNo(paxModel.getPassportNumber());
					// A missing passenger number defaults to 1; the segment row and the insured
					// seq below use the same default.
					ttFlightPassengerDetail.setPassengerNo(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);
					// The parsed date is written back as yyyy-MM-dd text. For example 5 March 1990
					// becomes "1990-03-05"; dob below follows the same rule.
					ttFlightPassengerDetail.setPassportExpiryDate(CommonUtil.changeDateToStrByFormat(paxModel.getPassportExpiryDate(), "yyyy-MM-dd"));
					ttFlightPassengerDetail.setNationality(paxModel.getNationalityCode());
					ttFlightPassengerDetail.setGender(paxModel.getGender());
					ttFlightPassengerDetail.setTitle(paxModel.getTitle());
					ttFlightPassengerDetail.setDob(CommonUtil.changeDateToStrByFormat(paxModel.getDob(), "yyyy-MM-dd"));
					ttFlightPassengerDetail.setLastModTime(new Date());
					ttFlightPassengerDetail.setPassengerType(0);
					ttFlightPassengerDetail.setLeadPassenger(0);
					ttFlightPassengerDetail.setLastUpdatedBy(userSessionBean.getUserId());
					ttFlightPassengerDetail.setEmailId(paxModel.getEmail());
					ttFlightPassengerDetail.setAge(MyBookingHelperUtil.calAgeFromDob(paxModel.getDob()));
					ttFlightPassengerDetail.setMobileNo(paxModel.getPhone());
					ttFlightPaxSegmentBookDetail = new TTFlightPaxSegmentBookDetail();
					ttFlightPaxSegmentBookDetail.setBookingRefNo(paxModel.getBookingRefNo());
					ttFlightPaxSegmentBookDetail.setPreferedMeal(paxModel.getMealPreference());
					ttFlightPaxSegmentBookDetail.setSegmentRefNo(1);
					ttFlightPaxSegmentBookDetail.setTicketBookingStatus(2);
					// A null action marks a back-office addition. Only then are the flag and the
					// segment creation time set.
					if (paxModel.getAction() == null) {
						ttFlightPassengerDetail.setAddedFrmBackOffce(1);
						ttFlightPaxSegmentBookDetail.setCreationTime(new Date());
					}
					ttFlightPaxSegmentBookDetail.setLastModTime(new Date());
					ttFlightPaxSegmentBookDetail.setPassengerNo(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);

				}
				// Order in paxList is pax, segment detail, passenger detail. Both detail entries
				// are null when the flight book id is null or empty.
				paxList.add(ttFlightPaxSegmentBookDetail);
				paxList.add(ttFlightPassengerDetail);


			}  else if (paxModel.getOrderType() == 3) {
				String titleName = null;
				// Title codes 0 to 5 map to labels; any other code leaves titleName null.
				if (paxModel.getTitle() == 0) {
					titleName = "Mr";
				} else if (paxModel.getTitle() == 1) {
					titleName = "Ms";
				} else if (paxModel.getTitle() == 2) {
					titleName = "Mrs";
				} else if (paxModel.getTitle() == 3) {
					titleName = "Miss";
				} else if (paxModel.getTitle() == 4) {
					titleName = "Mstr";
				} else if (paxModel.getTitle() == 5) {
					titleName = "Infant";
				}
				insurancePax = new InsuredEntity();
				insurancePax.setFirstName(paxModel.getFirstName());
				insurancePax.setTitle( String.valueOf( paxModel.getTitle()));
				insurancePax.setLastName(paxModel.getLastName());
				insurancePax.setBookingRefNo(paxModel.getBookingRefNo());
				insurancePax.setPassportNumber(paxModel.getPassportNumber());
				// The insured row keeps the raw expiry text, while dob is stored as the parsed
				// Date.
				insurancePax.setPassportExpiry(paxModel.getPassPortExpDate());
				insurancePax.setSeq(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);
				insurancePax.setCountryCode(paxModel.getNationality());
				// On "Update" the title is kept as its numeric code. Otherwise the label mapped
				// above is stored, which is null for codes outside 0 to 5.
				if(paxModel.getAction() != null  && !paxModel.getAction().isEmpty() && "Update".equalsIgnoreCase(paxModel.getAction())){
					insurancePax.setTitle( String.valueOf( paxModel.getTitle()));
				}else{
					insurancePax.setTitle(titleName);
				}
				insurancePax.setDob(paxModel.getDob());
				insurancePax.setPhone(paxModel.getPhone());
				insurancePax.setLastModTime(new Date());
				insurancePax.setLastUpdatedBy(userSessionBean.getUserId());
				insurancePax.setEmail(paxModel.getEmail());
				if (paxModel.getAction() == null) {
					insurancePax.setAddedFromBackOffice(1);
				}
				paxList.add(insurancePax);



			}
			// "Update" is matched case-insensitively. Only that path fills the result string from
			// the manager; the save path leaves it as "".
			if(paxModel.getAction() != null  && !paxModel.getAction().isEmpty() && "Update".equalsIgnoreCase(paxModel.getAction())){
				updateStatus = myBookingManager.updatePaxDetails(paxList);
			}else{
				myBookingManager.saveOrUpdatePaxDetails(paxList);
			}
			resultBean.setResultString(updateStatus);
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

		return resultBean;
	}

	public ResultBean getPaxDetailsByPaxId( Integer paxId) {

		ResultBean resultBean = new ResultBean();
		PaxModel paxModel = null;
		String paxJson = "";

		try{
			paxModel = myBookingManager.getPaxDeatilsByPaxId(paxId);

			// When no pax is found, iserror is not set here and the result string stays unset.
			if(paxModel != null){
				paxJson = CommonUtil.convertObjectIntoJson(paxModel);
				// A null or empty JSON string leaves the result string unset while the call still
				// reports success.
				if(paxJson != null && !paxJson.isEmpty()){
					resultBean.setResultString(paxJson);
				}
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

		return resultBean;
	}

	/**
	 * Records a refund against an order as a wallet transaction and its audit entry. It differs
	 * from saveAgentPaymentReceipt only in product type 30, audit transaction type 2, txn mode 1
	 * and the failure text, so keep the two in step when changing shared fields.
	 */
	public ResultBean saveRefund(PGTransactionModal transactionModal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
		try {
			Integer id = null;
			/*************** T3TRAN Transaction Id Generation Start*****************/
			String chargeTxn = "T3TRAN" + myBookingManager.getNextIdForOrder("T3TRAN");
			transactionModal.setTransactionId(chargeTxn);
			/*************** End*****************/
			transactionModal.setPaymentGatewayId(0);
			transactionModal.setProductType(30);
			transactionModal.setUserId(userSessionBean.getUserId());
			transactionModal.setPgServiceCharge(0.0D);
			// Total equals booking amount because the service charge is fixed at zero above.
			transactionModal.setTotalAmount(transactionModal.getBookingAmount());
			transactionModal.setCurrentPaymentStatus(5);
			transactionModal.setPaymentResponseCode("");
			transactionModal.setPaymentResponseDesc("");
			transactionModal.setReconWithFact("");
			transactionModal.setSettlementId("");
			transactionModal.setTransToken("");
			transactionModal.setjSessionID("");
			transactionModal.setFactsId("");
			transactionModal.setDocReferenceNo("");
			transactionModal.setFactsDocUrl("");
			transactionModal.setTransactionRemark("");
			transactionModal.setBookerId(0);
			transactionModal.setCreationTime(new Date());
			transactionModal.setLastModTime(new Date());
			transactionModal.setCreatedBy(userSessionBean.getUserId());
			transactionModal.setLastUpdatedBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setCurrency(transactionModal.getPaymentCurrency());
			walletTransactionAuditEntity.setLastModifiedBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setLastModTime(new Date());
			walletTransactionAuditEntity.setOrderId(transactionModal.getOrderId());
			walletTransactionAuditEntity.setPaymentMode(transactionModal.getPaymentMode());
			walletTransactionAuditEntity.setTransactionAmount(transactionModal.getBookingAmount());
			walletTransactionAuditEntity.setTransactionId(chargeTxn);
			walletTransactionAuditEntity.setTransactionType(2);
			walletTransactionAuditEntity.setTxnDate(new Date());
			walletTransactionAuditEntity.setTxnDoneBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setTxnMode(1);
			walletTransactionAuditEntity.setTxnDoneByUserType(userSessionBean.getUserType());
			walletTransactionAuditEntity.setFactApprovalUserId(0);
			// The audit entry is handed over on the modal; this method saves nothing else itself.
			transactionModal.setWalletTransactionAuditEntity(walletTransactionAuditEntity);
			id = myBookingManager.saveAgentRefund(transactionModal,userSessionBean.getUserId());

			// Any id of zero or below is reported to the user as an authorization failure, with
			// that id kept in the result.
			if (id > 0) {
				resultBean.setIserror(false);
				resultBean.setResultInteger(id);
			} else {
				resultBean.setIserror(true);
				resultBean.setResultInteger(id);
				resultBean.setResultString("You are not authorized to perform this action,please try with valid user.");
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30,e);
			resultBean.setResultString("Due to some technical reason refund details not saved. Please try again.");
		}
		return resultBean;
	}

	/**
	 * Adds one refund recon row to the first agent order found for the order id. If no agent order
	 * exists, nothing is saved and an error is returned.
	 */
	public ResultBean saveRefundInRecon(PGTransactionModal transactionModal, UserSessionBean userSessionBean,
			HttpServletRequest request, String bookingRefNo) {

		ResultBean resultBean = new ResultBean();
		AgentOrderRefundReconEntity agentOrderRefundReconEntity = new AgentOrderRefundReconEntity();
		try {

			MyBookingModal myBookingModal = new MyBookingModal();
			myBookingModal.setOrderId(transactionModal.getOrderId());
			List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);

			AgentOrderModal agentOrderModal = null;
			if (agn != null && !agn.isEmpty()) {
				agentOrderModal = agn.get(0);
			}

			// Sequences are 1-based and count existing recon rows, e.g. two earlier refunds give
			// sequence 3.
			int refundSequence = 1;
			if (agentOrderModal != null) {
				Set<AgentOrderRefundReconEntity> AgentOrderRefundReconEntities = agentOrderModal
						.getAgentOrderRefundReconEntity();
				if (!AgentOrderRefundReconEntities.isEmpty()) {
					refundSequence = AgentOrderRefundReconEntities.size() + 1;
				}
				agentOrderRefundReconEntity.setAgentModal(agentOrderModal);
				agentOrderRefundReconEntity.setRefundSeq(refundSequence);
				agentOrderRefundReconEntity.setPaymentMode(transactionModal.getPaymentMode());
				agentOrderRefundReconEntity.setPaymentGatewayId(transactionModal.getPaymentGatewayId());
				agentOrderRefundReconEntity.setTransactionId(transactionModal.getTransactionId());
				agentOrderRefundReconEntity.setTransToken(transactionModal.getTransToken());
				agentOrderRefundReconEntity.setRefundAmount(transactionModal.getBookingAmount());
				agentOrderRefundReconEntity.setCurrency(transactionModal.getPaymentCurrency());
				agentOrderRefundReconEntity
						.setReconStatus(4);
				agentOrderRefundReconEntity.setCreatedBy(userSessionBean.getUserId());
				agentOrderRefundReconEntity.setCreationTime(new Date());
				agentOrderRefundReconEntity.setLastModBy(userSessionBean.getUserId());
				agentOrderRefundReconEntity.setLastModTime(new Date());
				agentOrderRefundReconEntity.setRefundStatus(
						transactionModal.getPaymentMode() == 2 ? transactionModal.getPaymentMode() : 0);
				agentOrderRefundReconEntity.setBookingReferenceNo(bookingRefNo);
		    	   // Agency id wins when present. A blank value or the literal text "null" falls
		    	   // back to branch id. Agency "AG1" with counter value 57 gives "AG1REF57".
		    	   String refundId = "";
		    	   //This is refund sequence is used for unique refundId
		    	   if (agentOrderModal.getAgencyId() != null && !(agentOrderModal.getAgencyId().isEmpty()) && (!agentOrderModal.getAgencyId().equalsIgnoreCase("null"))) {
		    		   refundId = agentOrderModal.getAgencyId() + "REF" + myBookingManager.getNextIdForOrder("REFUND_SEQ");
				} else {
					refundId = agentOrderModal.getBranchId() + "REF" + myBookingManager.getNextIdForOrder("REFUND_SEQ");
				}
		    	   agentOrderRefundReconEntity.setRefundId(refundId);
				
				AgentOrderRefundReconEntity agentOrderRefundReconEntityNew = myBookingManager
						.saveAgentOrderRefundReconEntity(agentOrderRefundReconEntity);
				resultBean.setIserror(false);
				resultBean.setResultInteger(agentOrderRefundReconEntityNew.getAgentModal().getContentId());// Agent
																											// Order
																											// Id
			} else {
				resultBean.setIserror(true);
				resultBean
						.setResultString("Due to some technical reason refund details not saved. Please try again.");
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30,e);
			resultBean.setResultString("Due to some technical reason refund details not saved. Please try again.");
		}
		return resultBean;
	}

	/**
	 * Records an agent payment receipt as a wallet transaction with its audit entry. It mirrors
	 * saveRefund but uses product type 29, audit transaction type 1 and txn mode 0.
	 */
	public ResultBean saveAgentPaymentReceipt(PGTransactionModal transactionModal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
		try {
			Integer id = null;
			/*************** T3TRAN Transaction Id Generation Start*****************/
			String chargeTxn = "T3TRAN" + myBookingManager.getNextIdForOrder("T3TRAN");
			transactionModal.setTransactionId(chargeTxn);
			/*************** End*****************/
			transactionModal.setPaymentGatewayId(0);
			transactionModal.setProductType(29);
			transactionModal.setUserId(userSessionBean.getUserId());
			transactionModal.setPgServiceCharge(0.0D);
			transactionModal.setTotalAmount(transactionModal.getBookingAmount());
			transactionModal.setCurrentPaymentStatus(5);
			transactionModal.setPaymentResponseCode("");
			transactionModal.setPaymentResponseDesc("");
			transactionModal.setReconWithFact("");
			transactionModal.setSettlementId("");
			transactionModal.setTransToken("");
			transactionModal.setjSessionID("");
			transactionModal.setFactsId("");
			transactionModal.setDocReferenceNo("");
			transactionModal.setFactsDocUrl("");
			transactionModal.setTransactionRemark("");
			transactionModal.setBookerId(0);
			transactionModal.setCreationTime(new Date());
			transactionModal.setLastModTime(new Date());
			transactionModal.setCreatedBy(userSessionBean.getUserId());
			transactionModal.setLastUpdatedBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setCurrency(transactionModal.getPaymentCurrency());
			walletTransactionAuditEntity.setLastModifiedBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setLastModTime(new Date());
			walletTransactionAuditEntity.setOrderId(transactionModal.getOrderId());
			walletTransactionAuditEntity.setPaymentMode(transactionModal.getPaymentMode());
			walletTransactionAuditEntity.setTransactionAmount(transactionModal.getBookingAmount());
			walletTransactionAuditEntity.setTransactionId(chargeTxn);
			walletTransactionAuditEntity.setTransactionType(1);
			walletTransactionAuditEntity.setTxnDate(new Date());
			walletTransactionAuditEntity.setTxnDoneBy(userSessionBean.getUserId());
			walletTransactionAuditEntity.setTxnMode(0);
			walletTransactionAuditEntity.setTxnDoneByUserType(userSessionBean.getUserType());
			walletTransactionAuditEntity.setFactApprovalUserId(0);
			transactionModal.setWalletTransactionAuditEntity(walletTransactionAuditEntity);
			id = myBookingManager.saveAgentPaymentReceipt(transactionModal,userSessionBean.getUserId());

			if (id > 0) {
				resultBean.setIserror(false);
				resultBean.setResultInteger(id);
			} else {
				resultBean.setIserror(true);
				resultBean.setResultInteger(id);
				resultBean.setResultString("You are not authorized to perform this action,please try with valid user.");
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30,e);
			resultBean.setResultString("Due to some technical reason details not saved. Please try again.");
		}
		return resultBean;
	}

	/**
	 * Creates a payment link for the agent order, saves it, emails it to the agent manager, and
	 * then marks the notification as sent.
	 */
	public ResultBean saveAgentPaymentReceiptLink(PGTransactionModal transactionModal, UserSessionBean userSessionBean,
			HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		AgentOrderPaymentLinkEntity agentOrderPaymentLinkEntity = new AgentOrderPaymentLinkEntity();
		try {
			MyBookingModal myBookingModal = new MyBookingModal();
			int chargeTxn = 1;

			myBookingModal.setOrderId(transactionModal.getOrderId());
			List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
			// An empty lookup result throws here, and the catch below returns an error with no
			// result string.
			AgentOrderModal aa = agn.get(0);

			List<AgentOrderPaymentLinkEntity> agentOrderPaymentLinkEntities = new ArrayList<AgentOrderPaymentLinkEntity>();
			agentOrderPaymentLinkEntities = myBookingManager.fetchAgentPayLinkById(aa);

			// chargeTxn holds the link sequence here, not a transaction id. Three existing links
			// give seq 4.
			if (!agentOrderPaymentLinkEntities.isEmpty()) {
				chargeTxn = agentOrderPaymentLinkEntities.size() + 1;
			}

			// The link goes to the agent order's manager, and that user's alias is the email put
			// into the URL.
			User user = myBookingManager.getUserById(aa.getAgentManagerId());

			String portalPath = messageSource.getMessage("portal.login.path", null, null, null);
			String paymentPath = portalPath + "/linkPayment/loginLink" + "?agencyName=" + aa.getAgencyId()
					+ "&email=" +CommonUtil.getActualUserAlias(user.getUserAlias()) + "&oId=" + aa.getContentId() + "&seq="
					+ chargeTxn;
			

			agentOrderPaymentLinkEntity.setAgencyId(aa.getAgencyId());
			agentOrderPaymentLinkEntity.setLinkSeq(chargeTxn);
			agentOrderPaymentLinkEntity.setLinkUrl(paymentPath);
			// the payment link expires ten days from now
			Date linkExpDate = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTime(linkExpDate);
			// Adding to Calendar.DATE rolls over month and year as needed and keeps the current
			// time of day.
			cal.add(Calendar.DATE, 10);
			linkExpDate = cal.getTime();

			agentOrderPaymentLinkEntity.setLinkExpDate(linkExpDate);
			agentOrderPaymentLinkEntity.setAgentId(user.getUserId());
			agentOrderPaymentLinkEntity.setLoggedBy(userSessionBean.getUserId());
			agentOrderPaymentLinkEntity.setCreationTime(new Date());
			agentOrderPaymentLinkEntity.setCurrency(transactionModal.getPaymentCurrency());
			agentOrderPaymentLinkEntity.setLastModeTime(new Date());
			agentOrderPaymentLinkEntity.setNotificationSent(0);
			agentOrderPaymentLinkEntity.setOrderId(transactionModal.getOrderId());
			agentOrderPaymentLinkEntity.setPaymentAmount(transactionModal.getBookingAmount());
			agentOrderPaymentLinkEntity.setPaymentAttemptedCount(0);
			agentOrderPaymentLinkEntity.setPaymentDate(new Date());
			agentOrderPaymentLinkEntity.setPaymentStatus(0);
			agentOrderPaymentLinkEntity.setTransactionId("");
			agentOrderPaymentLinkEntity.setAgentModal(aa);

			AgentOrderPaymentLinkEntity agentOrderPaymentLinkEntityNew = myBookingManager
					.saveAgentPaymentReceiptLink(agentOrderPaymentLinkEntity);
			// Success is set before the email goes out. If sending or the status update throws,
			// the catch turns the result into an error even though the link row is already saved
			// with notification flag 0.
			resultBean.setIserror(false);
			resultBean.setResultInteger(agentOrderPaymentLinkEntityNew.getAgentModal().getContentId());// Agent
																										// Order
																										// Id
			sendEmailCredential(request, paymentPath, user, aa.getAgencyId(), transactionModal.getOrderId());
			// The flag is set only after sendEmailCredential returns, so a stored 0 means the
			// email step did not finish.
			agentOrderPaymentLinkEntityNew.setNotificationSent(1);
			myBookingManager.updatePaymentReceiptLinkNotificationStatus(agentOrderPaymentLinkEntityNew);

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30,e);
		}
		return resultBean;
	}

	private void sendEmailCredential(HttpServletRequest request, String paymentPath, User user, String agencyCode,
			String orderID) {
		boolean isMailInserted = false;
		MessageBean messageBean = new MessageBean();
		try {
			String adminMail = "";
			String orderCreatorMail = "";

			OrganizationModel orgModel = null;

			orderCreatorMail = user.getEmail();

			ServletContext context = request.getServletContext();
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();

			String pathTotal = "";
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}

			messageBean.setSubject("Link to make Travelhub Payment for Order ID " + orderID);
			StringBuilder msg = new StringBuilder();

			Map<String, String> input = new HashMap<String, String>();

			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");

			String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			input.put("xxxxxPaymentPath", paymentPath);
			input.put("Agency Code", agencyCode);
			input.put("xxxOrderId", orderID);
			input.put("xxxContactPersonName", user.getFirstName());
			String dashBoardImgPath = new StringBuilder(pathTotal).append("/static/img/dashboard_logo.jpg").toString();
			input.put("xxxDashboardLogoImg", dashBoardImgPath);
			String shadowImgPath = new StringBuilder(pathTotal).append("/static/img/shadow.jpg").toString();
			input.put("xxxShadowImg", shadowImgPath);
			String img01Path = new StringBuilder(pathTotal).append("/static/img/image_01.jpg").toString();
			input.put("xximage01xx", img01Path);

			String mailImgPath = new StringBuilder(pathTotal).append("/static/images/mail.png").toString();
			input.put("xxxMailImg", mailImgPath);
			String phnImgPath = new StringBuilder(pathTotal).append("/static/images/phn.png").toString();
			input.put("xxxPhoneImg", phnImgPath);
			String accountName = null;
			String headerEmail = null;
			String headerContact = null;
			headerEmail = messageSource.getMessage("satguru.admin.emailid", null, null, null);
			headerContact = messageSource.getMessage("satguru.admin.contact", null, null, null);
			String ccEmail = "";
			MyBookingModal myBookingModal = new MyBookingModal();
			myBookingModal.setOrderId(orderID);
			List<AgentOrderModal> list = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
			if (list != null && list.size() > 0) {
				AgentOrderModal agentOrderModal = list.get(0);

				if (agentOrderModal != null) {
					String agencyId = agentOrderModal.getAgencyId();
					if (agencyId != null && !agencyId.trim().isEmpty() && !agencyId.trim().equalsIgnoreCase("null")) {
						accountName = "Agency";
						orgModel = orgManager.fetchBranchById(agentOrderModal.getAgencyId(), OrganizationModel.class);
						if (orgModel != null && orgModel.getOrganizationContactModel() != null
								&& !orgModel.getOrganizationContactModel().isEmpty()) {
							ccEmail = orgModel.getOrganizationContactModel().get(0).getEmail();
							if (orgModel.getGroupModal() != null) {
								accountName = accountName + ": " + orgModel.getGroupModal().getGroupName();
							} else {
								GroupModal groupModal = (GroupModal) geoLocationManager.fetchObjectById(orgModel.getGroupId(),
										GroupModal.class);
								accountName = accountName + ": " + groupModal.getGroupName();
							}
						}
					} else {
						accountName = "Branch";
						orgModel = orgManager.fetchBranchById(agentOrderModal.getBranchId(), OrganizationModel.class);
						if (orgModel != null && orgModel.getOrganizationContactModel() != null
								&& !orgModel.getOrganizationContactModel().isEmpty()) {
							ccEmail = orgModel.getOrganizationContactModel().get(0).getEmail();
							if (orgModel.getGroupModal() != null) {
								accountName = accountName + ": " + orgModel.getGroupModal().getGroupName();
							} else {
								GroupModal groupModal = (GroupModal) geoLocationManager.fetchObjectById(orgModel.getGroupId(),
										GroupModal.class);
								accountName = accountName + ": " + groupModal.getGroupName();
							}
						}
					}
				}

			}
			input.put("xxxAccountName", accountName);
			input.put("xxxHeaderContectNo", headerContact);
			input.put("xxxHeaderContectEmail", headerEmail);
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));

			String htmlFilePath = context.getRealPath("/static/html/sendLink.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);

			msg.append(text);

			messageBean.setMsgText(msg.toString());

			String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
			messageBean.setFromAddr(fromAddr);
			messageBean.setToAddr(new String[] { orderCreatorMail });
			messageBean.setCcAddr(new String[] { ccEmail });
			EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
			if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
				emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
			}
			if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
				emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
			}
			if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
				emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
			}

			emailNotificationBean.setMailText(messageBean.getMsgText());
			emailNotificationBean.setMailStatus(0);
			emailNotificationBean.setMailInsertDate(new Date());
			emailNotificationBean.setOrgId(orgModel.getOrganizationId());
			emailNotificationBean.setEmailOprnType(18);
			emailNotificationBean.setMailSubject(messageBean.getSubject());
			orgManager.persistEmailData(emailNotificationBean);
			isMailInserted = true;

		} catch (Exception e) {
			TTLog.info(30, e);
		}
		// Send directly only when queuing the mail failed
		if (!isMailInserted) {
			emailSenderService.sendMail(messageBean);
		}
	}

	public ResultBean getAgentPayment(String orderId, int productType) {
		ResultBean resultBean = new ResultBean();
		double totalRefundValue = 0.0;
		List<PGTransactionModal> list = null;
		try {
			list = myBookingManager.getAgentPayment(orderId, productType);
			if (list != null && !list.isEmpty()) {
				for (PGTransactionModal pgTransactionModal : list) {
					totalRefundValue += pgTransactionModal.getBookingAmount();
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(totalRefundValue);
			resultBean.setResultList(list);
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setResultObject(totalRefundValue);
			TTLog.info(30, e);
		}
		return resultBean;
	}

	public ResultBean getOrderTransactionDetails(String orderId) {
		ResultBean resultBean = new ResultBean();
		List<PGTransactionModal> list = null;
		try {
			list = myBookingManager.getOrderTransactionDetails(orderId);
			resultBean.setIserror(false);
			resultBean.setResultList(list);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return resultBean;
	}

	
	public ResultBean cancelTicketForPassenger(MyBookingModal myBookingModal, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		boolean bookingStatus = false;
		try {
			resultBean.setIserror(false);
			AgentOrderModal agentOrderModal = null;
			if(myBookingModal.getProductType()==3|| myBookingModal.getProductType()==11) {
				InsuranceBookEntity insuranceBookEntity=(InsuranceBookEntity)geoLocationManager.fetchObjectById(myBookingModal.getFlightId(), InsuranceBookEntity.class);
				List<InsuredPlanMappingEntity> mappingList=myBookingManager.getMappedRecord(insuranceBookEntity.getBookingRefNo());
				ResultBean r=myBookingHelper.processCancelTicketInsurance(insuranceBookEntity,mappingList,myBookingModal.getPassengerIds(),myBookingModal.getIncPolicy());
				InsuranceBookEntity insuranceBookEntityNew=(InsuranceBookEntity)r.getResultObject();
				List<InsuredPlanMappingEntity> newMappingPlanList=(List<InsuredPlanMappingEntity>)r.getResultList();
				myBookingManager.updateInsuredMapping(insuranceBookEntityNew,newMappingPlanList);
				if(r.getResultBoolean()&&myBookingModal.getProductType()==3) {
					List<AgentOrderModal> agentModalList=myBookingManager.fetchAgentOrderByOrderId(insuranceBookEntity.getOrderId());
					if(agentModalList!=null&&!agentModalList.isEmpty()) {
						agentOrderModal=agentModalList.get(0);
						agentOrderModal.setOrderStatus(8);
						agentOrderModal.setAgentBookStatus(9);
						myBookingManager.updateAgentOrder(agentOrderModal);
					}
				}
				
			}
			else if (myBookingModal.getProductType() == 0
					|| myBookingModal.getProductType() == 11) {
				TTFlightBook ttFlightBook = (TTFlightBook) geoLocationManager.fetchObjectById(myBookingModal.getFlightId(),
						TTFlightBook.class);
				boolean dbUpdateFlag = false;
				boolean succesMsg = false;
				FlightCancelResponseBean responseBean = null;
				boolean gdsFlag = ttFlightBook != null && ttFlightBook.getTtFlightSegmentDetails() != null
						&& ttFlightBook.getTtFlightSegmentDetails().get(0)
								.getVendorType() == 1;
				UserSessionBean sessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
				if (gdsFlag) {
					String groupCode;
					String orgType;
					if (ttFlightBook.getAgencyId() != null && !"null".equalsIgnoreCase(ttFlightBook.getAgencyId())
							&& !"".equalsIgnoreCase(ttFlightBook.getAgencyId())) {
						groupCode = ttFlightBook.getAgencyId();
						orgType = "3";
					} else {
						groupCode = ttFlightBook.getBranchId();
						orgType = "2";
					}
					ServiceConfigModel serviceConfigModel = null;
					int groupId = agencyDetailService.fetchGroupIdByOrg(groupCode);
					ResultBean credentialBean = restOrgService.getServiceConfigCredential(groupId, groupCode, 0,
							orgType);
					if (credentialBean != null && credentialBean.getResultList() != null
							&& !credentialBean.getResultList().isEmpty()) {
						String credentialJson = CommonPortalUtil.convertObjectIntoJson(credentialBean.getResultList());
						if (credentialJson != null) {
							serviceConfigModel = FlightRestHelperUtil.processServiceConf(credentialJson);
						}
					}
					boolean dateComparision = CommonPortalUtil
							.compareDates(
									CommonPortalUtil
											.convertDateToString(CommonPortalUtil.removeTime(ttFlightBook.getCreationTime())),
									CommonPortalUtil
											.convertDateToString(CommonPortalUtil.removeTime(new Date())));
					if (!dateComparision) {
						FlightCancelRequestBean cancelRequestBean = myBookingHelper.processCancelTicketCall(ttFlightBook, serviceConfigModel, myBookingModal.getPassengerIds());
						ResultBean resultBean2 = flightwsService.flightCancelTicket(cancelRequestBean);
						responseBean = (FlightCancelResponseBean) resultBean2.getResultObject();
						if (responseBean != null && responseBean.getTicketNumberList() != null
								&& !responseBean.getTicketNumberList().isEmpty()) {
							dbUpdateFlag = true;
							succesMsg = true;
							resultBean.setResultBoolean(false);
							resultBean.setResultString(responseBean != null && responseBean.getErrorDesc() != null
									? responseBean.getErrorDesc()
									: "There is some error while cancellation..");
						} else {
							resultBean.setResultBoolean(false);
							resultBean.setResultString(responseBean != null && responseBean.getErrorDesc() != null
									? responseBean.getErrorDesc()
									: "There is some error while cancellation..");
						}
					} else {
						dbUpdateFlag = true;
					}
				} else {
					dbUpdateFlag = true;
				}
				if (dbUpdateFlag && ttFlightBook != null) {
					ResultBean resultBeanNew = myBookingHelper.processCancelTicket(ttFlightBook,
							myBookingModal.getPassengerIds(), responseBean, gdsFlag, sessionBean.getUserId());
					TTFlightBook newFlightObject = resultBeanNew != null && resultBeanNew.getResultObject() != null
							? (TTFlightBook) resultBeanNew.getResultObject()
							: null;
					if(newFlightObject!=null&&newFlightObject.getBookingStatus()==8) {
						List<AgentOrderModal> agentModalList=myBookingManager.fetchAgentOrderByOrderId(ttFlightBook.getOrderId());
						if(agentModalList!=null&&!agentModalList.isEmpty()) {
							agentOrderModal=agentModalList.get(0);
							agentOrderModal.setOrderStatus(8);
							agentOrderModal.setAgentBookStatus(9);
							myBookingManager.updateAgentOrder(agentOrderModal);
						}
					}
					
					bookingStatus = myBookingManager.cancelTicketForPassenger(newFlightObject);
					List<String> passengerNames = (List<String>) resultBeanNew.getResultList();
					if (passengerNames != null && !passengerNames.isEmpty()
							&& passengerNames.size() != responseBean.getTicketNumberList().size()) {
						StringBuilder msg = new StringBuilder();
						msg.append("Passenger ");
						int i = 0;
						for (String name : passengerNames) {
							if (i < passengerNames.size() - 1) {
								msg.append(name + ", ");
							} else {
								msg.append(name);
							}
							i++;
						}
						resultBean.setResultBoolean(false);
						msg.append(" Ticket are not cancelled due to ");
						msg.append(responseBean != null && responseBean.getErrorDesc() != null
								? responseBean.getErrorDesc()
								: "There is some error while cancellation..");
						resultBean.setResultString(msg.toString());
					} else {
						if (succesMsg) {
							resultBean.setResultString(
									"Ticket has been cancelled successfully at airline as well as our end!!");
						} else {
							resultBean.setResultString(
									"Ticket has been cancelled successfully at our end but subject to cancellation at airline!!");
						}
					}
				}

			}
			// A combined order is cancelled only when both its flight and its insurance are cancelled
			if(agentOrderModal!=null&&agentOrderModal.getOrderType()==11) {
				boolean flag=false;
				boolean insFlag=false;
				Set<AgentOrderProductRef> productRef=agentOrderModal.getAgentOrderProductRef();
				if(productRef!=null&&!productRef.isEmpty()) {
					for (AgentOrderProductRef agentOrderProductRef : productRef) {
						if(agentOrderProductRef.getProductType()==0) {
							List<TTFlightBook> ttFlightBookList=flightBookingManager.getFlightMappedRecord(agentOrderProductRef.getBookingRefNo());
							if(ttFlightBookList!=null&&!ttFlightBookList.isEmpty()) {
								TTFlightBook ttFlightBook=ttFlightBookList.get(0);
								if(ttFlightBook.getBookingStatus()==8) {
									flag=true;
								}
							}
							
						}
						if(agentOrderProductRef.getProductType()==3) {
							InsuranceBookEntity insuranceBookEntity=insuranceManager.getObject(agentOrderModal.getOrderId());
							if(insuranceBookEntity!=null&&insuranceBookEntity.getBookingStatus().equalsIgnoreCase("8")) {
								insFlag = true;
							}
						}
					}
				}
				if(flag&&insFlag) {
					agentOrderModal.setOrderStatus(8);
					agentOrderModal.setAgentBookStatus(9);
					myBookingManager.updateAgentOrder(agentOrderModal);
				}
			}
			if(!bookingStatus&&resultBean.getResultString()==null) {
				resultBean.setResultBoolean(false);
				resultBean.setResultString("There is some error while cancellation!!");
			}
			resultBean.setResultBoolean(bookingStatus);
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setResultString("There is some error while doing Ticket cancellation!!");
			TTLog.printStackTrace(30, e);
		}
		return resultBean;
	}

	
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
						CarBookModel carbookingModel = new HelperUtil().convertJSONIntoObject(cancelModal.getProductJson(), CarBookModel.class);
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


	/**
	 * Builds the client-facing PDF air ticket for a flight booking into the given
	 * stream: header, journey, flight legs, contacts, traveller details, billing and
	 * rules.
	 */
	private void createTableClient(Document document, TTFlightBook ttFlightBook, ByteArrayOutputStream baos,
			HttpServletRequest request) throws DocumentException {
		// A null booking writes nothing to the stream.
		if (ttFlightBook != null) {
			try {
				// A new A4 document with 10 pt margins replaces the argument. The writer is bound
				// to this instance, so all output goes to baos.
				document = new Document(PageSize.A4, 10, 10, 10, 10);

				Font commonBoldFont_8 = FontFactory.getFont("", 8, Font.BOLD);

				Font commonBoldFont_10 = FontFactory.getFont("", 10, Font.BOLD);

				Font commonNormalFont_7 = FontFactory.getFont("", 7);

				Color redColor = WebColors.getRGBColor("#FF0000");

				Font commonBoldFont_7_red = FontFactory.getFont("", 7, Font.BOLD, redColor);

				Font commonBoldFont_7 = FontFactory.getFont("", 7, Font.BOLD);

				Font commonBoldFont_6 = FontFactory.getFont("", 6, Font.BOLD);

				// The writer must be attached before open(), and content can only be added after
				// it.
				PdfWriter.getInstance(document, baos);
				document.open();

				// Main Table Division
				PdfPTable maintable = new PdfPTable(1);
				
				PdfPTable imageTable=new PdfPTable(1);
				// The logo path is built from the jboss.home.dir system property. The file is read
				// here, and a failure jumps to the catch below.
				Image addlogo = Image.getInstance(System.getProperty("jboss.home.dir")
						+ "/fstore/logo/ExampleAgency_logo_180x89_transparent.png");
				// Fits the logo within 255 pt width while keeping its aspect ratio. The 1200 pt
				// height bound rarely limits it.
				addlogo.scaleToFit(255f, 1200f);
				PdfPCell cell0 = new PdfPCell(addlogo);
				cell0.setBorder(0);
				cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
				imageTable.addCell(cell0);
				maintable.addCell(imageTable);

				// White is used as the background of every cell.
				Color flightColor = WebColors.getRGBColor("#ffffff");

				PdfPTable headerTable = new PdfPTable(1);
				Font fontbold = FontFactory.getFont("", 14, Font.BOLD);
				// Default-cell settings apply only to cells added without their own PdfPCell.
				// Cells built below set their own border.
				headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

				PdfPCell cell = null;

				cell = new PdfPCell(new Paragraph("Air Ticket", fontbold));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBackgroundColor(flightColor);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(8);
				headerTable.addCell(cell);
				maintable.addCell(headerTable);

				PdfPTable journeyDetailTable = new PdfPTable(6);
				journeyDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				float[] journeyColumnWidths = { (float) 19, (float) 20, (float) 19, (float) 22, (float) 16,
						(float) 12 };
				// The journey table is filled as label/value pairs, three pairs per six-column
				// row. Order Ref, Booking Date and Status form row one. Booking Ref Id, PNR/GDS id
				// and IATA Code form row two.
				PdfPCell journeycell_0 = new PdfPCell(new Paragraph("Order Ref: ", commonBoldFont_8));
				journeycell_0.setBorder(Rectangle.NO_BORDER);
				journeycell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0.setBackgroundColor(flightColor);
				journeycell_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_0);

				PdfPCell journeycell_0_0 = new PdfPCell(
						new Paragraph(ttFlightBook.getOrderId(), commonNormalFont_7));
				journeycell_0_0.setBorder(Rectangle.NO_BORDER);
				journeycell_0_0.setBackgroundColor(flightColor);
				journeycell_0_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_0_0);

				PdfPCell journeycell_1 = new PdfPCell(new Paragraph("Booking Date: ", commonBoldFont_8));
				journeycell_1.setBorder(Rectangle.NO_BORDER);
				journeycell_1.setBackgroundColor(flightColor);
				journeycell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1.setPadding(8);
				journeyDetailTable.addCell(journeycell_1);

				// The booking date prints as day-month-year separated by dashes.
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				String date = format.format(ttFlightBook.getCreationTime());
				PdfPCell journeycell_1_0 = new PdfPCell(
						new Paragraph(date, commonNormalFont_7));
				journeycell_1_0.setBorder(Rectangle.NO_BORDER);
				journeycell_1_0.setBackgroundColor(flightColor);
				journeycell_1_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_1_0);

				PdfPCell journeycell_2 = new PdfPCell(new Paragraph("Status: ", commonBoldFont_8));
				journeycell_2.setBorder(Rectangle.NO_BORDER);
				journeycell_2.setBackgroundColor(flightColor);
				journeycell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_2.setPadding(8);
				journeyDetailTable.addCell(journeycell_2);
				PdfPCell journeycell_2_0 = null;

				// Only status codes 2, 3, 4 and 8 get a label here.
				if (ttFlightBook.getBookingStatus() == 2) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Booked", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 3) {
					journeycell_2_0 = new PdfPCell(new Paragraph("On Hold", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 4) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Booking Falied", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 8) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Cancelled", commonNormalFont_7));
				}

				journeycell_2_0.setBorder(Rectangle.NO_BORDER);
				journeycell_2_0.setBackgroundColor(flightColor);
				journeycell_2_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_2_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_2_0);

				PdfPCell journeycell_021 = new PdfPCell(new Paragraph("Booking Ref Id: ", commonBoldFont_8));
				journeycell_021.setBorder(Rectangle.NO_BORDER);
				journeycell_021.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_021.setBackgroundColor(flightColor);
				journeycell_021.setPadding(8);
				journeyDetailTable.addCell(journeycell_021);

				PdfPCell journeycell_022 = new PdfPCell(
						new Paragraph(ttFlightBook.getBookingRefNo(), commonNormalFont_7));
				journeycell_022.setBorder(Rectangle.NO_BORDER);
				journeycell_022.setBackgroundColor(flightColor);
				journeycell_022.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_022.setPadding(8);
				journeyDetailTable.addCell(journeycell_022);

				// Used both for the sector/PNR summary and for the per-segment journey rows.
				List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
				// Sector text and PNRs are taken from the segments according to the trip type
				String bookingSector = "";
				String airLinePNR = "";
				String gdsPNR = "";
				int k = 0;
				// One way: each pass overwrites all three values, so with several segments the
				// last one wins.
				if (ttFlightBook.getTripType() == 1) {
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
						gdsPNR = ttFlightSegmentDetail.getSpPNR();
					}
				} else if (ttFlightBook.getTripType() == 2) {
					// Round trip: the sector is the first segment's origin and destination plus
					// the second segment's destination. Segments A→B and B→A give "A - B - A", and
					// any segment after the second is ignored. Both PNRs come from the first
					// segment only.
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						if(k==0) {
							airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
							gdsPNR = ttFlightSegmentDetail.getSpPNR();
							bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						else if(k==1) {
							 bookingSector+=" - "+ ttFlightSegmentDetail.getDestination();
						}
						k++;
					}
				} else if (ttFlightBook.getTripType() == 3) {

					// Multi city: every later segment appends " - origin - destination", so A→B
					// then B→C gives "A - B - B - C". The shared airport repeats. Both PNRs come
					// from the first segment.
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						if(k==0) {
							airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
							gdsPNR = ttFlightSegmentDetail.getSpPNR();
						 
							bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						else  {
							bookingSector += " - "+ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						k++;
					} 
				}
				

				PdfPCell journeycell_023 = new PdfPCell(new Paragraph("PNR/GDS id: ", commonBoldFont_8));
				journeycell_023.setBorder(Rectangle.NO_BORDER);
				journeycell_023.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_023.setBackgroundColor(flightColor);
				journeycell_023.setPadding(8);
				journeyDetailTable.addCell(journeycell_023);

				PdfPCell journeycell_024 = new PdfPCell(new Paragraph(gdsPNR, commonNormalFont_7));
				journeycell_024.setBorder(Rectangle.NO_BORDER);
				journeycell_024.setBackgroundColor(flightColor);
				journeycell_024.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_024.setPadding(8);
				journeyDetailTable.addCell(journeycell_024);

				PdfPCell journeycell_025 = new PdfPCell(new Paragraph("IATA Code: ", commonBoldFont_8));
				journeycell_025.setBorder(Rectangle.NO_BORDER);
				journeycell_025.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_025.setBackgroundColor(flightColor);
				journeycell_025.setPadding(8);
				journeyDetailTable.addCell(journeycell_025);

				// The IATA value is an empty cell so the second row still has six cells.
				PdfPCell journeycell_026 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				journeycell_026.setBorder(Rectangle.NO_BORDER);
				journeycell_026.setBackgroundColor(flightColor);
				journeycell_026.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_026.setPadding(8);
				journeyDetailTable.addCell(journeycell_026);

				PdfPCell journeycell_01 = new PdfPCell(new Paragraph("Trip Type: ", commonBoldFont_8));
				journeycell_01.setBorder(Rectangle.NO_BORDER);
				journeycell_01.setBackgroundColor(flightColor);
				journeycell_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_01);
				PdfPCell journeycell_0_01 = null;
				// Only trip types 1, 2 and 3 get a label here, matching the three sector branches
				// above.
				if (ttFlightBook.getTripType() == 1) {
					journeycell_0_01 = new PdfPCell(new Paragraph("One Way", commonNormalFont_7));
				} else if (ttFlightBook.getTripType() == 2) {

					journeycell_0_01 = new PdfPCell(new Paragraph("Round Trip", commonNormalFont_7));
				} else if (ttFlightBook.getTripType() == 3) {

					journeycell_0_01 = new PdfPCell(new Paragraph("Multi City", commonNormalFont_7));
				}

				journeycell_0_01.setBorder(Rectangle.NO_BORDER);
				journeycell_0_01.setBackgroundColor(flightColor);
				journeycell_0_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_0_01);

				PdfPCell journeycell_11 = new PdfPCell(new Paragraph("Booking Sector: ", commonBoldFont_8));
				journeycell_11.setBorder(Rectangle.NO_BORDER);
				journeycell_11.setBackgroundColor(flightColor);
				journeycell_11.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_11.setPadding(8);
				journeyDetailTable.addCell(journeycell_11);

				PdfPCell journeycell_1_01 = null;

				// Spans the last three columns so that Trip Type (2 cells), this label (1) and
				// this value (3) complete the third row of 6.
				journeycell_1_01 = new PdfPCell(new Paragraph(bookingSector, commonNormalFont_7));
				journeycell_1_01.setColspan(3);
				journeycell_1_01.setBackgroundColor(flightColor);
				journeycell_1_01.setBorder(Rectangle.NO_BORDER);
				journeycell_1_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_1_01);

				// Relative widths, six values for six columns. They sum to 108, so a column's
				// share is its value divided by 108.
				journeyDetailTable.setWidths(journeyColumnWidths);
				maintable.addCell(journeyDetailTable);

				PdfPTable flightDetailTable = new PdfPTable(8);
				// Relative widths summing to 103. The two-column pairs get 26, 33, 19 and 25
				// shares, so arrival is the narrowest block.
				float[] flightColumnWidths0 = { (float) 10, (float) 16, (float) 13, (float) 20, (float) 15, (float) 4,
						(float) 11, (float) 14 };
				// setWidths needs exactly one value per column, here 8, or iText raises
				// DocumentException.
				flightDetailTable.setWidths(flightColumnWidths0);
				PdfPCell flightcell_11_0 = new PdfPCell(new Paragraph("Journey Details", commonBoldFont_10));
				flightcell_11_0.setBorder(Rectangle.NO_BORDER);
				// The heading spans all eight columns so the segment rows start on a fresh row.
				flightcell_11_0.setColspan(8);
				flightcell_11_0.setBackgroundColor(flightColor);
				flightcell_11_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				flightcell_11_0.setPadding(8);
				flightDetailTable.addCell(flightcell_11_0);
				int sectorSeq = 0;
				String cabin ="";
				int noOfStops = -1;
				List<TTFlightLegDetail> eachSegmentLegList = null;
				List<TTFlightLegDetail> flightLegDetail = ttFlightBook.getTtFlightLegDetails();
				TTFlightLegDetail eachLeg = null;
				// An empty or null segment list leaves only the "Journey Details" heading in this
				// table.
				if (sectorDetails != null && !sectorDetails.isEmpty()) {
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						// Reset per segment so stop counts do not carry over.
						noOfStops = -1;
						// The cabin text is not reset per segment. A code outside 1 to 4 keeps the
						// previous segment's label, or the empty string on the first segment.
						if (ttFlightSegmentDetail.getCabinClass() == 1) {
							cabin = "ECONOMY";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 2) {
							cabin = "PREMIUM ECONOMY";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 3) {
							cabin = "BUSINESS";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 4) {
							cabin = "FIRST CLASS";
						}

						// A fresh list per segment, filled by scanning every leg of the booking,
						// so the work is segments times legs.
						eachSegmentLegList = new ArrayList<TTFlightLegDetail>();
						for (TTFlightLegDetail eachLegDetail : flightLegDetail) {
							// Legs belong to a segment when their segment reference number equals
							// the segment number. They appear in the order of the booking's leg
							// list, not sorted by time.
							if (eachLegDetail.getSegmentRefNo() == ttFlightSegmentDetail.getSegmentNo()) {
								// Stops are counted as matching legs minus one, because the
								// counter starts at -1. Two legs give 1 stop, one leg gives 0, and
								// no matching leg leaves -1.
								noOfStops++;
								eachSegmentLegList.add(eachLegDetail);
							}
						}
						// Sector, travel date, stops and cabin form one row of eight cells, one
						// label/value pair for each pair of columns.
						PdfPCell flightcell_11_1 = new PdfPCell(new Paragraph("Sector: ", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						PdfPCell flightcell_11_2 = new PdfPCell(
								new Paragraph(ttFlightSegmentDetail.getOrigin() + "  To  "
										+ ttFlightSegmentDetail.getDestination(), commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						flightcell_11_1 = new PdfPCell(new Paragraph("Travel Date: ", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						flightcell_11_2 = new PdfPCell(new Paragraph(
								ttFlightSegmentDetail.getTravelDate() + "", commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						flightcell_11_1 = new PdfPCell(new Paragraph("No. of Stops:", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						flightcell_11_2 = new PdfPCell(new Paragraph(noOfStops + "", commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						PdfPCell flightcell_11_3 = new PdfPCell(new Paragraph("Cabin:", commonBoldFont_7));
						flightcell_11_3.setBorder(Rectangle.NO_BORDER);
						flightcell_11_3.setBackgroundColor(flightColor);
						flightcell_11_3.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_3.setPadding(8);
						flightDetailTable.addCell(flightcell_11_3);

						PdfPCell flightcell_11_4 = new PdfPCell(
								new Paragraph(cabin + "", commonNormalFont_7));
						flightcell_11_4.setBorder(Rectangle.NO_BORDER);
						flightcell_11_4.setBackgroundColor(flightColor);
						flightcell_11_4.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_4.setPadding(8);
						flightDetailTable.addCell(flightcell_11_4);

						// The column headings and leg rows appear only when at least one leg
						// matched this segment.
						if (eachSegmentLegList.size() > 0) {
							flightcell_11_1 = new PdfPCell(new Paragraph("Carrier ", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Departure", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Arrival", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Other Information", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							// Each leg takes three full rows of four two-column cells, and every
							// row must add up to 8 columns. The first column holds carrier,
							// booking class and a blank, the second departure data, the third
							// arrival data and the fourth baggage and duration.
							for (int v = 0; v < eachSegmentLegList.size(); v++) {
								eachLeg = eachSegmentLegList.get(v);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getAirlineCode() + " - " + eachLeg.getFlightNo(), commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph(eachLeg.getOriginCityName() + " (" + eachLeg.getOrigin() + ")",
												commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getDestinationCityName() + " (" + eachLeg.getDestination() + ")",
										commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Check-in allowance and booking class come from the segment, so
								// every leg of the segment repeats them.
								flightcell_11_1 = new PdfPCell(
										new Paragraph("Check-in : " + ttFlightSegmentDetail.getInclCheckInBaggAllowance(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Booking Class: " + ttFlightSegmentDetail.getBookingClass(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getDeptDate() + ":" + eachLeg.getDeptTime(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph(eachLeg.getArrDate() + ":" + eachLeg.getArrTime(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Cabin baggage is fixed text, the same for every leg.
								flightcell_11_1 = new PdfPCell(new Paragraph("Cabin : 7 Kg", commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Keeps the first column empty on the third leg row, under carrier
								// and booking class.
								flightcell_11_1 = new PdfPCell(new Paragraph("", commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Terminal:" + eachLeg.getDeptTerminal(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Terminal:" + eachLeg.getArrTerminal(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Duration: " + eachLeg.getFlightDuration(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);
							}
						} // Segment Leg Size check if end

						sectorSeq++;

					} // Segment Loop
				}
				maintable.addCell(flightDetailTable);

				PdfPTable passengerContactDetailTable = new PdfPTable(4);
				passengerContactDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Four relative widths summing to 77. Name and Email take 25 shares each.
				float[] passengerContactColumnWidths = { (float) 25, (float) 14, (float) 25, (float) 13 };
				passengerContactDetailTable.setWidths(passengerContactColumnWidths);

				// The heading spans the four columns of this table.
				PdfPCell paxCell_0_01 = new PdfPCell(new Paragraph("Passenger Contact Details", commonBoldFont_10));
				paxCell_0_01.setBorder(Rectangle.NO_BORDER);
				paxCell_0_01.setColspan(4);
				paxCell_0_01.setBackgroundColor(flightColor);
				paxCell_0_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_01.setPadding(8);
				passengerContactDetailTable.addCell(paxCell_0_01);

				PdfPCell paxCell_0_1 = new PdfPCell(new Paragraph("Name", commonBoldFont_7));
				paxCell_0_1.setBorder(Rectangle.NO_BORDER);
				paxCell_0_1.setBackgroundColor(flightColor);
				paxCell_0_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_1.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_1);

				PdfPCell paxCell_0_2 = new PdfPCell(new Paragraph("Mobile Number", commonBoldFont_7));
				paxCell_0_2.setBorder(Rectangle.NO_BORDER);
				paxCell_0_2.setBackgroundColor(flightColor);
				paxCell_0_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_2.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_2);

				PdfPCell paxCell_0_3 = new PdfPCell(new Paragraph("Email", commonBoldFont_7));
				paxCell_0_3.setBorder(Rectangle.NO_BORDER);
				paxCell_0_3.setBackgroundColor(flightColor);
				paxCell_0_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_3.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_3);

				PdfPCell paxCell_0_4 = new PdfPCell(new Paragraph("Endorsements", commonBoldFont_7));
				paxCell_0_4.setBorder(Rectangle.NO_BORDER);
				paxCell_0_4.setBackgroundColor(flightColor);
				paxCell_0_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_4.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_4);

				// The same passenger list feeds both the contact table and the traveller table.
				List<TTFlightPassengerDetail> ttFlightPassengerDetails = ttFlightBook.getTtFlightPassengerDetails();

				for (TTFlightPassengerDetail pass : ttFlightPassengerDetails) {

					// Only passengers flagged as lead (1) get a contact row. With none, the table
					// has headings only.
					if (pass.getLeadPassenger() == 1) {
						String title = null;
						// Titles map 0 to Mr, 1 to Ms and 2 to Mrs. Any other code leaves title
						// null, and StringBuffer appends it as the text "null".
						if (pass.getTitle() == 0) {
							title = "Mr";
						}
						if (pass.getTitle() == 1) {
							title = "Ms";
						}
						if (pass.getTitle() == 2) {
							title = "Mrs";

						}
						// Blank or null name parts are skipped and the others are trimmed. Title 1
						// with first "A", no middle and last "B" gives "Ms. A B". Without a last
						// name a trailing space remains.
						StringBuffer passengerName = new StringBuffer();
						passengerName.append(title).append(". ");
						if (pass.getFirstName() != null && pass.getFirstName().trim().length() > 0)
							passengerName.append(pass.getFirstName().trim() + " ");
						if (pass.getMiddleName() != null && pass.getMiddleName().trim().length() > 0)
							passengerName.append(pass.getMiddleName().trim() + " ");
						if (pass.getLastName() != null && pass.getLastName().trim().length() > 0)
							passengerName.append(pass.getLastName().trim());

						PdfPCell paxCell_1_1 = new PdfPCell(
								new Paragraph(passengerName.toString(), commonBoldFont_8));
						paxCell_1_1.setBorder(Rectangle.NO_BORDER);
						paxCell_1_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_1.setPadding(5);
						paxCell_1_1.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_1);

						PdfPCell paxCell_1_2 = new PdfPCell(
								new Paragraph(pass.getMobileNo(), commonBoldFont_8));
						paxCell_1_2.setBorder(Rectangle.NO_BORDER);
						paxCell_1_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_2.setPadding(5);
						paxCell_1_2.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_2);

						PdfPCell paxCell_1_3 = new PdfPCell(new Paragraph(pass.getEmailId(), commonBoldFont_8));
						paxCell_1_3.setBorder(Rectangle.NO_BORDER);
						paxCell_1_3.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_3.setPadding(5);
						paxCell_1_3.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_3);

						PdfPCell paxCell_1_4 = new PdfPCell(new Paragraph("-", commonBoldFont_8));
						paxCell_1_4.setBorder(Rectangle.NO_BORDER);
						paxCell_1_4.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_4.setPadding(5);
						paxCell_1_4.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_4);
					}
				}
				maintable.addCell(passengerContactDetailTable);

				PdfPTable passengerDetailTable = new PdfPTable(7);
				passengerDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Seven relative widths summing to 100, so each value is a percentage of the table
				// width.
				float[] passengerColumnWidths = { (float) 18, (float) 14, (float) 15, (float) 13, (float) 17,
						(float) 10, (float) 13 };
				passengerDetailTable.setWidths(passengerColumnWidths);

				// The heading spans all seven traveller columns.
				PdfPCell paxCell_0 = new PdfPCell(new Paragraph("Traveller Details", commonBoldFont_10));
				paxCell_0.setBorder(Rectangle.NO_BORDER);
				paxCell_0.setColspan(7);
				paxCell_0.setBackgroundColor(flightColor);
				paxCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0.setPadding(8);
				passengerDetailTable.addCell(paxCell_0);

				PdfPCell paxCell = new PdfPCell(new Paragraph("Name", commonBoldFont_7));
				paxCell.setBorder(Rectangle.NO_BORDER);
				paxCell.setBackgroundColor(flightColor);
				paxCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell.setPadding(5);
				passengerDetailTable.addCell(paxCell);

				PdfPCell paxCell_1 = new PdfPCell(new Paragraph("Passenger Type", commonBoldFont_7));
				paxCell_1.setBorder(Rectangle.NO_BORDER);
				paxCell_1.setBackgroundColor(flightColor);
				paxCell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_1.setPadding(5);
				passengerDetailTable.addCell(paxCell_1);

				PdfPCell paxCell_2 = new PdfPCell(new Paragraph("Passport", commonBoldFont_7));
				paxCell_2.setBorder(Rectangle.NO_BORDER);
				paxCell_2.setBackgroundColor(flightColor);
				paxCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_2.setPadding(5);
				passengerDetailTable.addCell(paxCell_2);

				PdfPCell paxCell_3 = new PdfPCell(new Paragraph("Meal Pref.", commonBoldFont_7));
				paxCell_3.setBorder(Rectangle.NO_BORDER);
				paxCell_3.setBackgroundColor(flightColor);
				paxCell_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_3.setPadding(5);
				passengerDetailTable.addCell(paxCell_3);

				PdfPCell paxCell_4 = new PdfPCell(new Paragraph("Ticket Number", commonBoldFont_7));
				paxCell_4.setBorder(Rectangle.NO_BORDER);
				paxCell_4.setBackgroundColor(flightColor);
				paxCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_4.setPadding(5);
				passengerDetailTable.addCell(paxCell_4);

				PdfPCell paxCell_5 = new PdfPCell(new Paragraph("Airline PNR", commonBoldFont_7));
				paxCell_5.setBorder(Rectangle.NO_BORDER);
				paxCell_5.setBackgroundColor(flightColor);
				paxCell_5.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_5.setPadding(5);
				passengerDetailTable.addCell(paxCell_5);

				PdfPCell paxCell_6 = new PdfPCell(new Paragraph("GDS PNR", commonBoldFont_7));
				paxCell_6.setBorder(Rectangle.NO_BORDER);
				paxCell_6.setBackgroundColor(flightColor);
				paxCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_6.setPadding(5);
				passengerDetailTable.addCell(paxCell_6);

				List<TTFlightPaxSegmentBookDetail> ttFlightPaxSegmentBookDetails = ttFlightBook
						.getTtFlightPaxSegmentBookDetails();
				for (TTFlightPassengerDetail pass : ttFlightPassengerDetails) {

					// One row per matching passenger and segment pair, grouped by passenger in
					// passenger-list order. A passenger on two segments gets two rows, each with
					// that pair's ticket number. A passenger with no matching pair gets no row.
					for (TTFlightPaxSegmentBookDetail paxSeg : ttFlightPaxSegmentBookDetails) {
						if (paxSeg.getPassengerNo() == pass.getPassengerNo()) {
							String title = null;
							if (pass.getTitle() == 0) {
								title = "Mr";
							}
							if (pass.getTitle() == 1) {
								title = "Ms";
							}
							if (pass.getTitle() == 2) {
								title = "Mrs";

							}

							// Same name rule as the contact table: title, dot, then the non-blank
							// trimmed parts separated by spaces.
							StringBuffer passengerName = new StringBuffer();
							passengerName.append(title).append(". ");
							if (pass.getFirstName() != null && pass.getFirstName().trim().length() > 0)
								passengerName.append(pass.getFirstName().trim() + " ");
							if (pass.getMiddleName() != null && pass.getMiddleName().trim().length() > 0)
								passengerName.append(pass.getMiddleName().trim() + " ");
							if (pass.getLastName() != null && pass.getLastName().trim().length() > 0)
								passengerName.append(pass.getLastName().trim());

							PdfPCell paxCell_0_0 = new PdfPCell(
									new Paragraph(passengerName.toString(), commonBoldFont_8));
							paxCell_0_0.setBorder(Rectangle.NO_BORDER);
							paxCell_0_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_0_0.setPadding(5);
							paxCell_0_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_0_0);

							String paxType = null;
							// Passenger types map 0 to Adult, 1 to Child and 2 to Infant. Any
							// other code leaves the cell text null.
							if (pass.getPassengerType() == 0) {
								paxType = "Adult";

							}
							if (pass.getPassengerType() == 1) {
								paxType = "Child";
							}
							if (pass.getPassengerType() == 2) {
								paxType = "Infant";
							}

							PdfPCell paxCell_1_0 = new PdfPCell(new Paragraph(paxType, commonBoldFont_8));
							paxCell_1_0.setBorder(Rectangle.NO_BORDER);
							paxCell_1_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_1_0.setPadding(5);
							paxCell_1_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_1_0);

							// The meal column always shows "-", because the check below compares a
							// constant.
							String mealPref = "-";
							if (mealPref.trim().equalsIgnoreCase("Meal Preference")) {
								mealPref = "-";
							}
							// The cell order must match the headings: Name, Type, Passport, Meal,
							// Ticket, Airline PNR, GDS PNR.
							PdfPCell paxCell_2_0 = new PdfPCell(
									new Paragraph(pass.getPassportNo(), commonBoldFont_8));
							paxCell_2_0.setBorder(Rectangle.NO_BORDER);
							paxCell_2_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_2_0.setPadding(5);
							paxCell_2_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_2_0);

							PdfPCell paxCell_3_0 = new PdfPCell(new Paragraph(mealPref, commonBoldFont_8));
							paxCell_3_0.setBorder(Rectangle.NO_BORDER);
							paxCell_3_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_3_0.setPadding(5);
							paxCell_3_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_3_0);

							PdfPCell paxCell_4_0 = new PdfPCell(
									new Paragraph(paxSeg.getTicketNo(), commonBoldFont_8));
							paxCell_4_0.setBorder(Rectangle.NO_BORDER);
							paxCell_4_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_4_0.setPadding(5);
							paxCell_4_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_4_0);

							// Airline and GDS PNR are booking-level values from the trip-type
							// block above, so every traveller row shows the same pair.
							PdfPCell paxCell_5_0 = new PdfPCell(new Paragraph(airLinePNR, commonBoldFont_8));
							paxCell_5_0.setBorder(Rectangle.NO_BORDER);
							paxCell_5_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_5_0.setPadding(5);
							paxCell_5_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_5_0);

							PdfPCell paxCell_6_0 = new PdfPCell(new Paragraph(gdsPNR, commonBoldFont_8));
							paxCell_6_0.setBorder(Rectangle.NO_BORDER);
							paxCell_6_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_6_0.setPadding(5);
							paxCell_6_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_6_0);
						}
					}

				}
				// Added after the contact table, so traveller details follow contacts on the page.
				maintable.addCell(passengerDetailTable);

				PdfPTable fareDetailTable = new PdfPTable(8);
				fareDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Eight widths summing to 100. Each label spans the first seven columns (85%) and
				// its amount sits in the last (15%).
				float[] fareColumnWidths = { (float) 30, (float) 10, (float) 9, (float) 8, (float) 8, (float) 10,
						(float) 10, (float) 15 };
				fareDetailTable.setWidths(fareColumnWidths);

				PdfPCell fareCell_0 = new PdfPCell(new Paragraph("Billing Details", commonBoldFont_10));
				fareCell_0.setBorder(Rectangle.NO_BORDER);
				fareCell_0.setColspan(8);
				fareCell_0.setBackgroundColor(flightColor);
				fareCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_0.setPadding(5);
				fareDetailTable.addCell(fareCell_0);

				// Labels are right-aligned against their amount cell. All amount cells are left
				// empty.
				PdfPCell fareCell_1 = new PdfPCell(new Paragraph("Base Fare :", commonNormalFont_7));
				fareCell_1.setColspan(7);
				fareCell_1.setBorder(Rectangle.NO_BORDER);
				fareCell_1.setBackgroundColor(flightColor);
				fareCell_1.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_1.setPadding(5);
				fareDetailTable.addCell(fareCell_1);

				PdfPCell fareCell_2 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_2.setBorder(Rectangle.NO_BORDER);
				fareCell_2.setBackgroundColor(flightColor);
				fareCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_2.setPadding(5);
				fareDetailTable.addCell(fareCell_2);

				PdfPCell fareCell_3 = new PdfPCell(new Paragraph("Surcharge and Taxes :", commonNormalFont_7));
				fareCell_3.setColspan(7);
				fareCell_3.setBorder(Rectangle.NO_BORDER);
				fareCell_3.setBackgroundColor(flightColor);
				fareCell_3.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_3.setPadding(5);
				fareDetailTable.addCell(fareCell_3);

				PdfPCell fareCell_4 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_4.setBorder(Rectangle.NO_BORDER);
				fareCell_4.setBackgroundColor(flightColor);
				fareCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_4.setPadding(5);
				fareDetailTable.addCell(fareCell_4);

				PdfPCell fareCell_5 = new PdfPCell(new Paragraph("Fuel Charges :", commonNormalFont_7));
				fareCell_5.setColspan(7);
				fareCell_5.setBorder(Rectangle.NO_BORDER);
				fareCell_5.setBackgroundColor(flightColor);
				fareCell_5.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_5.setPadding(5);

				fareDetailTable.addCell(fareCell_5);

				PdfPCell fareCell_6 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_6.setBorder(Rectangle.NO_BORDER);
				fareCell_6.setBackgroundColor(flightColor);
				fareCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_6.setPadding(5);
				fareDetailTable.addCell(fareCell_6);

				PdfPCell fareCell_7 = new PdfPCell(new Paragraph("Management Fees :", commonNormalFont_7));
				fareCell_7.setColspan(7);
				fareCell_7.setBorder(Rectangle.NO_BORDER);
				fareCell_7.setBackgroundColor(flightColor);
				fareCell_7.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_7.setPadding(5);
				fareDetailTable.addCell(fareCell_7);

				PdfPCell fareCell_8 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_8.setBorder(Rectangle.NO_BORDER);
				fareCell_8.setBackgroundColor(flightColor);
				fareCell_8.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_8.setPadding(5);
				fareDetailTable.addCell(fareCell_8);

				PdfPCell fareCell_9 = new PdfPCell(new Paragraph("Processing Fees :", commonNormalFont_7));
				fareCell_9.setColspan(7);
				fareCell_9.setBorder(Rectangle.NO_BORDER);
				fareCell_9.setBackgroundColor(flightColor);
				fareCell_9.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_9.setPadding(5);
				fareDetailTable.addCell(fareCell_9);

				PdfPCell fareCell_10 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_10.setBorder(Rectangle.NO_BORDER);
				fareCell_10.setBackgroundColor(flightColor);
				fareCell_10.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_10.setPadding(5);
				fareDetailTable.addCell(fareCell_10);

				PdfPCell fareCell_11 = new PdfPCell(new Paragraph("Service Tax :", commonNormalFont_7));
				fareCell_11.setColspan(7);
				fareCell_11.setBorder(Rectangle.NO_BORDER);
				fareCell_11.setBackgroundColor(flightColor);
				fareCell_11.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_11.setPadding(5);
				fareDetailTable.addCell(fareCell_11);

				PdfPCell fareCell_12 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_12.setBorder(Rectangle.NO_BORDER);
				fareCell_12.setBackgroundColor(flightColor);
				fareCell_12.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_12.setPadding(5);
				fareDetailTable.addCell(fareCell_12);

				// The grand total label uses the red bold font to stand out from the other
				// charges.
				PdfPCell fareCell_13 = new PdfPCell(new Paragraph("Grand Total :", commonBoldFont_7_red));
				fareCell_13.setColspan(7);
				fareCell_13.setBorder(Rectangle.NO_BORDER);
				fareCell_13.setBackgroundColor(flightColor);
				fareCell_13.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_13.setPadding(5);
				fareDetailTable.addCell(fareCell_13);

				PdfPCell fareCell_14 = new PdfPCell(new Paragraph("", commonBoldFont_7_red));
				fareCell_14.setBorder(Rectangle.NO_BORDER);
				fareCell_14.setBackgroundColor(flightColor);
				fareCell_14.setColspan(2);
				fareCell_14.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_14.setPadding(5);
				fareDetailTable.addCell(fareCell_14);

				// Rule texts are fixed and the same for every booking, one per row.
				PdfPTable rulesInforTable = new PdfPTable(1);
				rulesInforTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				PdfPCell ruleHeaderCell_0 = new PdfPCell(new Paragraph("Rules and Conditions", commonBoldFont_10));
				ruleHeaderCell_0.setBorder(Rectangle.NO_BORDER);
				ruleHeaderCell_0.setBackgroundColor(flightColor);
				ruleHeaderCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleHeaderCell_0.setPadding(5);
				rulesInforTable.addCell(ruleHeaderCell_0);

				PdfPCell ruleCell_1 = new PdfPCell(new Paragraph(
						"Please reconfirm the flight timings 72hrs before departure, as they may change time to time without any notice.",
						commonBoldFont_6));
				ruleCell_1.setBorder(Rectangle.NO_BORDER);
				ruleCell_1.setBackgroundColor(flightColor);
				ruleCell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_1.setPadding(3);
				rulesInforTable.addCell(ruleCell_1);

				PdfPCell ruleCell_2 = new PdfPCell(new Paragraph(
						"Please carry your photo Id as proof at time of checkin. If the traveller is not same as the person who booked online, please carry a valid authorization document.",
						commonBoldFont_6));
				ruleCell_2.setBorder(Rectangle.NO_BORDER);
				ruleCell_2.setBackgroundColor(flightColor);
				ruleCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_2.setPadding(3);
				rulesInforTable.addCell(ruleCell_2);

				PdfPCell ruleCell_3 = new PdfPCell(new Paragraph(
						"Fare Rules: For Fare Rules you have to contact our Travel Consultant.", commonBoldFont_6));
				ruleCell_3.setBorder(Rectangle.NO_BORDER);
				ruleCell_3.setBackgroundColor(flightColor);
				ruleCell_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_3.setPadding(3);
				rulesInforTable.addCell(ruleCell_3);

				PdfPCell ruleCell_4 = new PdfPCell(new Paragraph("Date Change Assistance:", commonBoldFont_6));
				ruleCell_4.setBorder(Rectangle.NO_BORDER);
				ruleCell_4.setBackgroundColor(flightColor);
				ruleCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_4.setPadding(3);
				rulesInforTable.addCell(ruleCell_4);

				PdfPCell ruleCell_5 = new PdfPCell(new Paragraph(
						"If you wish to change the date and time, you must inform us of your requirement at least 06 hours before the scheduled departure of your flight. The passenger will have to pay the difference in fare if applicable.",
						commonBoldFont_6));
				ruleCell_5.setBorder(Rectangle.NO_BORDER);
				ruleCell_5.setBackgroundColor(flightColor);
				ruleCell_5.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_5.setPadding(3);
				rulesInforTable.addCell(ruleCell_5);

				PdfPCell ruleCell_6 = new PdfPCell(new Paragraph(
						"Payment Refund: The refund will be made in the same mode of payment used while Booking. Convenience Fee is non-refundable.",
						commonBoldFont_6));
				ruleCell_6.setBorder(Rectangle.NO_BORDER);
				ruleCell_6.setBackgroundColor(flightColor);
				ruleCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_6.setPadding(3);
				rulesInforTable.addCell(ruleCell_6);

				PdfPCell ruleCell_8 = new PdfPCell(new Paragraph(
						"Seat/Meal requests may/maynot be realized depending on the participating airline.",
						commonBoldFont_6));
				ruleCell_8.setBorder(Rectangle.NO_BORDER);
				ruleCell_8.setBackgroundColor(flightColor);
				ruleCell_8.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_8.setPadding(3);
				rulesInforTable.addCell(ruleCell_8);

				// Placed after traveller details and before the helpline row.
				maintable.addCell(rulesInforTable);
				
				// Holds only the centred helpline line at the foot of the ticket.
				PdfPTable blankTable=new PdfPTable(1);
				blankTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				PdfPCell blankTableCell_0= new PdfPCell(new Paragraph("Helpline Number: 000-55550100/01", commonBoldFont_8));
				blankTableCell_0.setBorder(Rectangle.NO_BORDER);
				blankTableCell_0.setBackgroundColor(flightColor);
				blankTableCell_0.setHorizontalAlignment(Element.ALIGN_CENTER);
				blankTableCell_0.setPadding(8);
				blankTable.addCell(blankTableCell_0);
				maintable.addCell(blankTable);
				
				// The whole ticket is added as a single outer table, and iText lays it out across
				// pages as needed.
				document.add(maintable);
				// Closing flushes the PDF trailer into baos. Before this call the stream is not a
				// complete PDF.
				document.close();
			} catch (Exception e) {
				TTLog.printStackTrace(0, e);
			}

		}

	}

	
	public ResultBean uploadDocuments(MyBookingModal myBookingModal, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MultipartFile> docs = myBookingModal.getDocList();
			AgentOrderModal orderModal = (AgentOrderModal) geoLocationManager
					.fetchObjectById(Integer.parseInt(myBookingModal.getOrderId()), AgentOrderModal.class);
			myBookingModal.setOrderId(orderModal.getOrderId());
			UserSessionBean sessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
			byte[] imagesBytes = null;
			String imagePath = "";
			int docSequnce = 1;
			// upload Docs
			List<MultipartFile> multiPartfileList = docs;
			List<String> fqnList = new ArrayList<String>();
			fqnList.add("agentOrder");
			fqnList.add(orderModal.getOrderId());
			String[] docsTypeArr = { "pdf", "doc", "docx", "xls", "xlsx", "jpg",
					"jpeg", "txt", "png" };

			if (multiPartfileList != null && multiPartfileList.isEmpty() == false) {
				if (multiPartfileList.get(0).getSize() > 0) {
					for (MultipartFile multiPartFile : multiPartfileList) {
						AgentOrderDocumentModal agentDocModel = new AgentOrderDocumentModal();
						if (CommonUtil.isValidFileXtns(multiPartFile.getOriginalFilename(), docsTypeArr)) {
							imagesBytes = multiPartFile.getBytes();
							imagePath = com.tt.nc.common.util.CommonUtil.uploadProductCommon("tt.uploadfile.path", imagesBytes,
									multiPartFile, fqnList);
							agentDocModel.setDocumentPath(imagePath);
							agentDocModel.setFileName(multiPartFile.getOriginalFilename());
							agentDocModel.setDocSeq(docSequnce);
							agentDocModel.setAgentModal(orderModal);
							agentDocModel.setCreationTime(new Date());
							agentDocModel.setLastModeTime(new Date());
							agentDocModel.setRemarks("");
							agentDocModel.setLoggedUserType(sessionBean.getUserType());
							agentDocModel.setCreatedBy(sessionBean.getUserId());
							agentDocModel.setLastUpdatedBy(sessionBean.getUserId());
							docSequnce++;
							myBookingManager.uploadDocument(agentDocModel);
						} else {
							resultBean.setResultString("inValid File Type");
							return resultBean;
						}
					}
				}
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}

	/**
	 * This method is used to send email notifications to agents whose payment
	 * is due on the next day
	 */
	public void sendEmailNotification() {
		try {
			Date currentDate = new Date();
			String convertDatetoString = CommonUtil.convertDatetoString(currentDate);

			String nextDate = CommonUtil.getNextDate(convertDatetoString);
			String nextDateUS = CommonUtil.convertDateTOUSFormat(nextDate);
			List<AgentOrderModal> agentOrderModel = myBookingManager.fetchAgentPaymentDueData(nextDateUS);
			if (agentOrderModel != null && !agentOrderModel.isEmpty()) {
				for (AgentOrderModal agentOrderModal : agentOrderModel) {
					User user;
					try {
						user = staffManager.getUserById(agentOrderModal.getAgentManagerId());
						if (user != null) {
							String orgId = "";
							String mailCont = myBookingHelper.makeMailContent(agentOrderModal, user, messageSource);
							String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
							String agencyOwnerEmailId = "";
							String branchOwnerEmailId = "";
							String ccMailId = "";
							if (agentOrderModal.getAgencyId() != null && !agentOrderModal.getAgencyId().isEmpty()
									&& !agentOrderModal.getAgencyId().equalsIgnoreCase("null")) {
								OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getAgencyId(),
										OrganizationModel.class);
								if (orgModel != null) {
									if (orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
										agencyOwnerEmailId = orgModel.getOrganizationContactModel().get(0).getEmail();
									}
								}
								if (agentOrderModal.getBranchId() != null && !agentOrderModal.getBranchId().isEmpty()
										&& !agentOrderModal.getBranchId().equalsIgnoreCase("null")) {
									OrganizationModel orgModel1 = orgManager.fetchBranchById(agentOrderModal.getBranchId(),
											OrganizationModel.class);
									if (orgModel1 != null) {
										if (orgModel1.getOrganizationContactModel() != null && !orgModel1.getOrganizationContactModel().isEmpty()) {
											branchOwnerEmailId = orgModel1.getOrganizationContactModel().get(0)
													.getEmail();
										}
									}
								}
								orgId = agentOrderModal.getAgencyId();
							} else {
								if (agentOrderModal.getBranchId() != null && !agentOrderModal.getBranchId().isEmpty()
										&& !agentOrderModal.getBranchId().equalsIgnoreCase("null")) {
									OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getBranchId(),
											OrganizationModel.class);
									if (orgModel != null) {
										if (orgModel != null && orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
											branchOwnerEmailId = orgModel.getOrganizationContactModel().get(0)
													.getEmail();
										}
									}
									orgId = agentOrderModal.getBranchId();
								}
							}
							if (agencyOwnerEmailId != null && !agencyOwnerEmailId.isEmpty()) {
								ccMailId = agencyOwnerEmailId + ",";
							}
							if (branchOwnerEmailId != null && !branchOwnerEmailId.isEmpty()) {
								ccMailId = ccMailId + branchOwnerEmailId;
							}
							EmailNotificationEntity mailNotificationEntity = myBookingHelper.prepareEmailNotificationEntity(
									user.getEmail(), fromAddr, mailCont, ccMailId, "");
							// save organization id
							mailNotificationEntity.setOrganztionId(orgId);
							insuranceService.saveEmailNotifaication(mailNotificationEntity);
						}
					} catch (Exception e) {
						TTLog.printStackTrace(0, e);
					}
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		
	}

	public ResultBean fetchAgentOrderFlightInsurance(HttpSession session, MyBookingModal myBookingModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MyBookingModal> myBookingModals = new ArrayList<MyBookingModal>();
			UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			List<Object> agentOrderModals = myBookingManager.fetchAgentOrderFlightInsurance(bean.getAgentId(), myBookingModal);
			getBookingSearchData(agentOrderModals, myBookingModals);
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}

	public Date validatePaymentDueDate(String updatedDate, String onwardJourneyDate) {
		Date paymentDueDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String onwardJourneyDateYY  = onwardJourneyDate.split("-")[0];
		String onwardJourneyDateMM  = onwardJourneyDate.split("-")[1];
		String onwardJourneyDateDD  = onwardJourneyDate.split("-")[2];
		onwardJourneyDateDD =  onwardJourneyDateDD.split(" ")[0];
		onwardJourneyDate = onwardJourneyDateDD+"-"+onwardJourneyDateMM+"-"+onwardJourneyDateYY;
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = new SimpleDateFormat("dd-MM-yyyy").parse(updatedDate);
			d2 = new SimpleDateFormat("dd-MM-yyyy").parse(onwardJourneyDate);
			int days = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
			if (days > 1)
				{
				Calendar c = Calendar.getInstance();
				c.setTime(d1);
				c.add(Calendar.DATE, 0);
				String output = sdf.format(c.getTime());
				paymentDueDate = new SimpleDateFormat("yyyy-MM-dd").parse(output);
				}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return paymentDueDate;
	}

	/**
	 * @param chargeModal
	 * @return paymentDueDate
	 */
	public Date checkUpdatedDateToFlightBookDetailOnwardDate(AgentOrderChargeEntity chargeModal) {
		ResultBean resultBean = new ResultBean();
		Date date = null;
		try {
			List<TTFlightBook> myBookingModals = new ArrayList<TTFlightBook>();
			Object object = myBookingManager.fetchFlightBookDetail(chargeModal.getOrderId());
			if (object instanceof TTFlightBook) {
				TTFlightBook ttFlightBook = (TTFlightBook) object;
				List<TTFlightSegmentDetail> ttFlightSegmentDetailSet = ttFlightBook.getTtFlightSegmentDetails();
				for (TTFlightSegmentDetail ttFlightSegmentDetail : ttFlightSegmentDetailSet) {
					if (ttFlightSegmentDetail.getSegmentNo() == 1) {
						Date travelDate = ttFlightSegmentDetail.getTravelDate();
						Date updatedPaymentDueDate = validatePaymentDueDate(chargeModal.getPaymentDueDate(),
								travelDate.toString());
						if (updatedPaymentDueDate != null) {
							return updatedPaymentDueDate;
						}
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return date;
	}

	public ResultBean saveHotelCancellation(HotelCancelModel hotelCancelModel, ResultBean resultBean) {
		try {
			int id = myBookingManager.saveHotelCancellation(hotelCancelModel);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			TTLog.info(112, e);
		}
		return resultBean;
	}

	public int getBookingSearchCount(MyBookingModal myBookingModal, HttpSession session) {
		BigInteger totalCount = null;
		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean sessionUser = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			List<Object> agentOrderModals = myBookingManager.fetchBookingSearchResult(sessionUser.getAgentId(), myBookingModal, true);
			if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				for (int i = 0; i < agentOrderModals.size(); i++) {
					totalCount = (BigInteger) agentOrderModals.get(i);
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return totalCount.intValue();
	}

	public ResultBean fetchBookingSearchResult(HttpSession session, MyBookingModal myBookingModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<MyBookingModal> myBookingModals = new ArrayList<MyBookingModal>();
			UserSessionBean sessionUser = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			List<Object> agentOrderModals = myBookingManager.fetchBookingSearchResult(sessionUser.getAgentId(), myBookingModal, false);
			getBookingSearchDataForPrc(agentOrderModals, myBookingModals);
			resultBean.setIserror(false);
			resultBean.setResultList(myBookingModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}
		return resultBean;
	}

	public void getBookingSearchDataForPrc(List<Object> agentOrderModals, List<MyBookingModal> myBookingModals) {
		try {
			if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				for (int i = 0; i < agentOrderModals.size(); i++) {
					Object[] object = (Object[]) agentOrderModals.get(i);
					MyBookingModal myModal = new MyBookingModal();
					myModal.setOrderId(object[0] != null ? object[0].toString() : "");
					myModal.setBranchId(object[1] != null ? object[1].toString() : "");
					myModal.setBranchName(object[2] != null ? object[2].toString() : "");
					myModal.setAgencyId(object[3] != null ? object[3].toString() : "");
					myModal.setAgencyName(object[4] != null ? object[4].toString() : "");
					myModal.setClientName(object[5] != null ? object[5].toString() : "");
					myModal.setBookingDate(object[7] != null ? (Date) object[7] : null);
					myModal.setLockedStatus(object[9] != null ? (Integer) object[9] : null);
					myModal.setLastLockAquiredBy(object[10] != null ? (Integer) object[10] : null);
					if (myModal.getLastLockAquiredBy() > 0) {
						User userFromDB = userService.getUserById(myModal.getLastLockAquiredBy());
						myModal.setLockHolderName(userFromDB.getFirstName());
					}
					myModal.setInvoiceNo(object[11] != null ? object[11].toString() : "");
					if(object[12] != null) {
						myModal.setCreatedBy((Integer) object[12]);
					}else {
						myModal.setCreatedBy(-1);
					}
					
					if(myModal.getCreatedBy() > 0 ) {
						User userFromDB = userService.getUserById(myModal.getCreatedBy());
						myModal.setBookedBy(CommonUtil.getActualUserAlias(userFromDB.getUserAlias()));
					}else {
						myModal.setBookedBy("");
					}
						
					myBookingModals.add(myModal);
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
	}

	
	
	public int getAgentOrderSearchCount(MyBookingModal myBookingModal, HttpSession session) {
		UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		String branchId = getBranchIdFromSessionUser(bean);
		myBookingModal.setBranchId(branchId);
		Integer totalCount = 0;
		try {
			long count = myBookingManager.getTotalAgentOrderSearchCount(myBookingModal, bean.getAgentId());
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}

		return totalCount;
	}

	public int getAgentOrderHotelSearchCount(MyBookingModal myBookingModal, HttpSession session) {
		UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		String branchId = getBranchIdFromSessionUser(bean);
		myBookingModal.setBranchId(branchId);
		Integer totalCount = 0;
		try {
			long count = myBookingManager.getTotalAgentOrderHotelSearchCount(myBookingModal, bean.getAgentId());
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}

		return totalCount;
	}

	public int getAgentOrderInsuranceSearchCount(MyBookingModal myBookingModal, HttpSession session) {
		UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		String branchId = getBranchIdFromSessionUser(bean);
		myBookingModal.setBranchId(branchId);
		Integer totalCount = 0;
		try {
			long count = myBookingManager.getTotalAgentOrderInsuranceSearchCount(myBookingModal, bean.getAgentId());
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}

		return totalCount;
	}

	public int getAgentOrderFlightInsuranceSearchCount(MyBookingModal myBookingModal, HttpSession session) {
		UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		String branchId = getBranchIdFromSessionUser(bean);
		myBookingModal.setBranchId(branchId);
		Integer totalCount = 0;
		try {
			long count = myBookingManager.getTotalAgentOrderFlightInsuranceSearchCount(myBookingModal,
					bean.getAgentId());
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}

		return totalCount;
	}

	
	public ResultBean UpdateHotelPaxModel(PaxModel paxModel, UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		List<Object> paxList = new ArrayList<Object>();
		HotelBookPaxModel hotelBookPaxModel= null;
		TTFlightPassengerDetail ttFlightPassengerDetail =null;
        TTFlightPaxSegmentBookDetail ttFlightPaxSegmentBookDetail = null;
		InsuredEntity insurancePax=null;
		String updateStatus = ""; 
		try {
			paxModel.setDob(paxModel.getdOB()!= null && !paxModel.getdOB().isEmpty() ? 
					CommonUtil.convertStringToDateIndianFormat(paxModel.getdOB(), "dd-MM-yyyy") : null);
			paxModel.setPassportExpiryDate(paxModel.getPassPortExpDate() != null && !paxModel.getPassPortExpDate().isEmpty() ? 
					CommonUtil.convertStringToDateIndianFormat(paxModel.getPassPortExpDate(), "dd-MM-yyyy") : null);
			paxList.add(paxModel);
			// order type 1 is a hotel order
			if(paxModel.getOrderType().intValue() == 1){
				hotelBookPaxModel = new HotelBookPaxModel();
				hotelBookPaxModel.setfName(paxModel.getFirstName());
				hotelBookPaxModel.setlName(paxModel.getLastName());
				hotelBookPaxModel.setBookingRef(paxModel.getBookingRefNo());
				hotelBookPaxModel.setRoomSeqNo(1);
				hotelBookPaxModel.setNationality(paxModel.getNationality());
				hotelBookPaxModel.setTitle(paxModel.getTitleName());
				hotelBookPaxModel.setDob(paxModel.getdOB());
				hotelBookPaxModel.setMobileNo(paxModel.getPhone());
				hotelBookPaxModel.setEmailId(paxModel.getEmail());
				hotelBookPaxModel.setRoomSeqNo(paxModel.getRoomSeqNo());
				hotelBookPaxModel.setPaxId(paxModel.getPassengerNo());
				paxList.add(hotelBookPaxModel);
			}
			
			if (paxModel.getAction() != null && !paxModel.getAction().isEmpty() && "Update".equalsIgnoreCase(paxModel.getAction())) {
				updateStatus = myBookingManager.updateHotelPaxDetails(paxList);
			}
			resultBean.setResultString(updateStatus);
			resultBean.setIserror(false);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(30, e);
			TTLog.info(112, e);
		}
		return resultBean;
	}

	
	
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
		com.tt.satguruportal.login.bean.UserSessionBean sessionBean = (com.tt.satguruportal.login.bean.UserSessionBean) session.getAttribute("AGENT_USER_DETAILS");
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

	
	
	// Reads a template file and replaces each key of the map with its value.
	protected String readEmailFromHtml(String filePath, Map<String, String> input) {
		// Keys and values are trimmed and every occurrence is replaced. If the file cannot be
		// read, the result is an empty string. A value that contains another key may be replaced
		// again, depending on map iteration order.
		String msg = readContentFromFile(filePath);
		try {
			Set<Map.Entry<String, String>> entries = input.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				if (entry.getKey() != null && entry.getValue() != null) {
					msg = msg.replace(entry.getKey().trim(), entry.getValue().trim());
				}
			}
		} catch (Exception ex) {
			TTPortalLog.printStackTrace(103, ex);
		}
		return msg;
	}

	
	private String readContentFromFile(String fileName) {
		try {
			StringBuffer contents = new StringBuffer();
			try {
				try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
					String line = null;
					while ((line = reader.readLine()) != null) {
						contents.append(line);
						// The platform separator is appended after every line, including the last
						// one.
						contents.append(System.getProperty("line.separator"));
					}
				}
			} catch (IOException ex) {
				// A read failure is only logged, so whatever was read before it is still returned.
				TTPortalLog.printStackTrace(103, ex);
			}
			return contents.toString();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	
	public String getCountryCodeByName(String countryName){
		String countryCode=null;
		try {
			List<Object> countryCodeList=myBookingManager.getCountryCodeByName(countryName);
			// Only the first row is used. The result is null when there is no row or the lookup
			// fails.
			if(countryCodeList!=null && !countryCodeList.isEmpty()){
				countryCode=(String)countryCodeList.get(0);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return countryCode;
	}

	
	public Integer getHotelBookingStatus(String bookingRefNo,String supplierCode){
		// -1 is returned when no row is found or the lookup or cast fails.
		Integer bookingStatus=-1;
		try {
			List<Object> countryCodeList=myBookingManager.getHotelBookingStatus(bookingRefNo,supplierCode);
			if(countryCodeList!=null && !countryCodeList.isEmpty()){
				bookingStatus=(Integer)countryCodeList.get(0);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return bookingStatus;
	}

	
	public double getDoubleValue(Double intParam){
		double intValue=0.0;
		// Null maps to 0.0 so that fare sums skip missing amounts.
		if(intParam !=null){
			intValue=intParam.doubleValue();
		}
		return intValue;
	}

	
	public List<CostingBreakup> createBreakupListFlight(CostingBean costingBean, TTFlightBook ttFlightBook){
		List<CostingBreakup> costingBreakupList=new ArrayList<>();
		int adultPaxCount=0;
		double adultTotalBaseFare=0.0;
		double adultTotalGrossFare=0.0;
		double adultTotalTax=0.0;
		double adultTotalAmount=0.0;
		int  childPaxCount=0;
		double childTotalBaseFare=0.0;
		double childTotalGrossFare=0.0;
		double childTotalTax=0.0;
		double childTotalAmount=0.0;
		int infantPaxCount=0;
		double infantTotalBaseFare=0.0;
		double infantTotalGrossFare=0.0;
		double infantTotalTax=0.0;
		double infantTotalAmount=0.0;
		
		List<TTFlightInvoiceDetail> ttFlightInvoiceDetails=ttFlightBook.getTtFlightInvoiceDetails();
		// Only the first invoice row's flag applies to every passenger.
		int branchMarkDownFlag=0;
		if(ttFlightInvoiceDetails !=null && !ttFlightInvoiceDetails.isEmpty()){
			TTFlightInvoiceDetail ttFlightInvoiceDetail=ttFlightInvoiceDetails.get(0);
			branchMarkDownFlag=ttFlightInvoiceDetail.getBranchMarkDownFlag();
		}
		
		// One set is shared by all three passenger types, so each passenger number adds fares at
		// most once, from its first matching segment row. Later rows for the same passenger, such
		// as other segments, are skipped, while the pax counters still count every passenger
		// detail.
		Set<Integer> uniquePaxNo=new HashSet<>();
		if(ttFlightBook.getTtFlightPassengerDetails() !=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
			for(TTFlightPassengerDetail flightPxnDetails : ttFlightBook.getTtFlightPassengerDetails()){
				// passenger type 0: adult
				if(flightPxnDetails.getPassengerType()==0){
					adultPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									adultTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									// Gross is base plus markup plus service charge minus
									// discount. For example, 100 + 10 + 5 - 3 gives 112 before the
									// branch markup.
									adultTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge()) -this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									adultTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									adultTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									// Flag 1 subtracts the branch markup and flag 0 adds it, so
									// with markup 2 the example gives 110 or 114. Any other flag
									// value leaves it out.
									if(branchMarkDownFlag==1){
										adultTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										adultTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
				
				// passenger type 1: child
				if(flightPxnDetails.getPassengerType()==1){
					childPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									childTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									childTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge())-this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									childTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									childTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									if(branchMarkDownFlag==1){
										childTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										childTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
				
				// passenger type 2: infant
				if(flightPxnDetails.getPassengerType()==2){
					infantPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									infantTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									infantTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge())-this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									infantTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									infantTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									if(branchMarkDownFlag==1){
										infantTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										infantTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
			}
		}
		
		if(adultPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			// The label joins the count and type code, for example "2ADT". A type with no
			// passengers gets no entry.
			costingBreakup.setBreakupString(adultPaxCount+"ADT");
			costingBreakup.setNetBaseFare(adultTotalBaseFare);
			costingBreakup.setGrossBaseFare(adultTotalGrossFare);
			costingBreakup.setNetTax(adultTotalTax);
			// Gross tax is always reported as zero.
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(adultTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		if(childPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			costingBreakup.setBreakupString(childPaxCount+"CHD");
			costingBreakup.setNetBaseFare(childTotalBaseFare);
			costingBreakup.setGrossBaseFare(childTotalGrossFare);
			costingBreakup.setNetTax(childTotalTax);
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(childTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		if(infantPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			costingBreakup.setBreakupString(infantPaxCount+"INF");
			costingBreakup.setNetBaseFare(infantTotalBaseFare);
			costingBreakup.setGrossBaseFare(infantTotalGrossFare);
			costingBreakup.setNetTax(infantTotalTax);
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(infantTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		
		// This is a side effect on the caller's bean. It includes passengers that had no matching
		// segment row.
		costingBean.setTotalBookedCount(adultPaxCount+childPaxCount+infantPaxCount);
		return costingBreakupList;
	}

	
	/**
	 * Builds one costing bean per non-null flight booking, with route, start date, exchange rate
	 * and invoice amounts.
	 */
	public List<CostingBean> createCostingBeanList(AgentOrderModal agentOrderModal){
		List<CostingBean> costingBeans=new ArrayList<>();
		try {
			if(agentOrderModal.getFlightBookList()!=null && !agentOrderModal.getFlightBookList().isEmpty()){
				for(TTFlightBook ttFlightBook : agentOrderModal.getFlightBookList()){
					if(ttFlightBook !=null){
						CostingBean costingBean=new CostingBean();
						String bookingSector="";
						costingBean.setBookingRefNo(ttFlightBook.getBookingRefNo());
						costingBean.setCostingBreakupList(this.createBreakupListFlight(costingBean, ttFlightBook));
						if(ttFlightBook.getTtFlightSegmentDetails() !=null && !ttFlightBook.getTtFlightSegmentDetails().isEmpty()){
							int k=0;
							Date tripStartDate=null;
							List<TTFlightSegmentDetail> sectorDetails=ttFlightBook.getTtFlightSegmentDetails();
							// trip type 1: one way, 2: round trip, 3: multi city
							if(ttFlightBook.getTripType()==1){
								// Each segment overwrites the previous one, so the last segment's
								// route and date are kept.
								for(TTFlightSegmentDetail seg : sectorDetails){
									bookingSector=seg.getOrigin()+" - "+seg.getDestination();
									tripStartDate=seg.getTravelDate();
								}
							}else if(ttFlightBook.getTripType()==2){
								for(TTFlightSegmentDetail seg : sectorDetails){
									if(k==0){
										bookingSector=seg.getOrigin()+" - "+seg.getDestination();
										tripStartDate=seg.getTravelDate();
									}else if(k==1){
										bookingSector=bookingSector+" - "+seg.getDestination();
										break;
									}
									k++;
								}
							}else if(ttFlightBook.getTripType()==3){
								for(TTFlightSegmentDetail seg : sectorDetails){
									if(k==0){
										bookingSector=seg.getOrigin()+" - "+seg.getDestination();
										tripStartDate=seg.getTravelDate();
									}else{
										// Each later leg adds both its origin and destination, so
										// a connection point appears twice, e.g. "A - B - B - C".
										bookingSector=bookingSector+" - "+seg.getOrigin()+" - "+seg.getDestination();
									}
									k++;
								}
							}
							// For any other trip type the description stays empty and the start
							// date stays null.
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// A missing rate defaults to 1.0. No rate is set at all when the
							// booking has no segments.
							costingBean.setAgencyToSupplierRoe(ttFlightBook.getAgencyToSupplierRoe()!=null?ttFlightBook.getAgencyToSupplierRoe().doubleValue():1.0);
						}
						
						if(ttFlightBook.getTtFlightInvoiceDetails() !=null && !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()){
							// Each invoice overwrites the amounts, so only the last invoice's
							// figures remain.
							for(TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()){
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								costingBean.setNetSupplierAmt(invoice.getBaseFare());
								costingBean.setGrossSuppilerAmt(invoice.getBaseFare()+invoice.getTthreeSatguruMarkup());
								costingBean.setNetTax(invoice.getFeeNTaxes());
								costingBean.setGrossTax(0.0);
								// The agency total is base plus taxes plus markup, while the net
								// total below leaves out the markup.
								costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare()+invoice.getFeeNTaxes()+invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt(invoice.getBaseFare()+invoice.getFeeNTaxes());
							}
						}
						costingBeans.add(costingBean);
					}
				}
				
				return costingBeans;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return costingBeans;
	}

	/**
	 * Builds a costing summary from the first booking carried in resultBean and returns it in a
	 * new ResultBean. The passed-in bean is only read. Product types other than 0, 1, 3 and 11
	 * return that new bean with nothing set.
	 */
	public ResultBean getCostingTabDetails(MyBookingModal myBookingModal, ResultBean resultBean) {
		CostingBean costingBean = new CostingBean();
		CostingBean insuranceCostingBean = null;
		List<CostingBean> insuranceList = null;
		ResultBean rsultBean = new ResultBean();
		String bookingSector = "";
		try {
			if (myBookingModal != null && resultBean != null) {
				// Product types: 0 flight, 1 hotel, 3 insurance, 11 flight with insurance
				if (myBookingModal.getProductType() == 0) {

					TTFlightBook ttFlightBook = null;
					// Only the first element of the result list is used, and it must be a
					// TTFlightBook or the cast throws into the catch below.
					ttFlightBook = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (TTFlightBook) resultBean.getResultList().get(0)
							: null;

					if (ttFlightBook != null) {
						// Set flight sector and TripStartDate in CostingBean
						if (ttFlightBook.getTtFlightSegmentDetails() != null
								&& !ttFlightBook.getTtFlightSegmentDetails().isEmpty()) {
							Date tripStartDate = null;
							List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
							int k = 0;
							// Each pass overwrites the sector and date, so the last segment's
							// route and travel date remain.
							if (ttFlightBook.getTripType() == 1) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									bookingSector = seg.getOrigin() + " - " + seg.getDestination();
									tripStartDate = seg.getTravelDate();
								}
							} else if (ttFlightBook.getTripType() == 2) {
								// The first segment gives origin, destination and start date, and
								// the second adds only its destination. Segments A→B and B→A give
								// "A - B - A", and any further segments are ignored.
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else if (k == 1) {
										bookingSector = bookingSector + " - " + seg.getDestination();
									}
									k++;
								}
							} else if (ttFlightBook.getTripType() == 3) {
								// Every segment after the first appends both its origin and
								// destination. Segments A→B and C→D give "A - B - C - D".
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else {
										bookingSector = bookingSector + " - " + seg.getOrigin() + " - "
												+ seg.getDestination();
									}
									k++;
								}
							}
							// For any other trip type the description stays "" and the start date
							// stays null.
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// The invoice loop below reads this rate back, so it must be set
							// first. A null rate becomes 1, which leaves amounts unchanged. When
							// there are no segments this line is skipped.
							costingBean.setAgencyToSupplierRoe(ttFlightBook.getAgencyToSupplierRoe() != null
									? ttFlightBook.getAgencyToSupplierRoe().doubleValue() : 1);

						}

						// Set invoice details in costingBean
						if (ttFlightBook.getTtFlightInvoiceDetails() != null
								&& !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()) {
							// Each invoice overwrites the same fields, so only the last invoice's
							// figures remain on the bean.
							for (TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()) {
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								// With base fare 100 and rate 1.5, the net supplier amount is 150.
								costingBean.setNetSupplierAmt(
										invoice.getBaseFare() * costingBean.getAgencyToSupplierRoe());
								costingBean.setGrossSuppilerAmt(
										(invoice.getBaseFare() + invoice.getTthreeSatguruMarkup())* costingBean.getAgencyToSupplierRoe());
								costingBean.setNetTax(invoice.getFeeNTaxes()* costingBean.getAgencyToSupplierRoe());
								costingBean.setGrossTax(
										(invoice.getFeeNTaxes() + invoice.getTthreeSatguruMarkup())* costingBean.getAgencyToSupplierRoe());
								costingBean.setTotalSupplierAmt(costingBean.getGrossTax() + costingBean.getGrossSuppilerAmt());
								// A null or zero exchange rate is stored as 1, so a zero rate
								// never reaches the bean.
								costingBean.setRoe(ttFlightBook.getCurrencyExchangeRate() != null
										? (ttFlightBook.getCurrencyExchangeRate().doubleValue() == 0 ? 1:ttFlightBook.getCurrencyExchangeRate().doubleValue()) : 1);
							// This total is not converted by any rate. It equals gross base plus
							// gross tax: base 100, tax 20 and markup 5 give 105 + 25 = 130.
							costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare() + invoice.getFeeNTaxes()
											+ invoice.getTthreeSatguruMarkup() + invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt((invoice.getBaseFare() + invoice.getFeeNTaxes())* costingBean.getAgencyToSupplierRoe());
							}

						}

						// The balance due date comes from the order's first payment record and is
						// shifted forward for wallet payments.
						costingBean.setBalanceDueDate((Date) getTransactionDetails(ttFlightBook.getOrderId(),
								myBookingModal.getProductType(), ttFlightBook.getAgencyId()).getResultObject());
						rsultBean.setResultObject(costingBean);
						rsultBean.setIserror(false);
					}
				} else if (myBookingModal.getProductType() == 1) {
					HotelBookModel htlBookModel = null;
					htlBookModel = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (HotelBookModel) resultBean.getResultList().get(0)
							: null;
					if (htlBookModel != null) {
						costingBean.setDescription("Hotel (" + htlBookModel.getBookingRef() + ")");
						costingBean.setTripStartDate(htlBookModel.getCheckInDate());
						costingBean.setRoeInUsd(
								htlBookModel.getUsdXChngeRate() != null ? htlBookModel.getUsdXChngeRate().doubleValue() : 1);
						costingBean.setNetUsd((htlBookModel.getTotalSuppBasePrice() * costingBean.getRoeInUsd()));
						costingBean.setGrossUsd(((htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalTThreeSatMarkup())* costingBean.getRoeInUsd()));
						costingBean.setNetTax((htlBookModel.getTotalFeeNTaxes())* costingBean.getRoeInUsd());
						costingBean.setGrossTax(((htlBookModel.getTotalFeeNTaxes() + htlBookModel.getTotalTThreeSatMarkup())* costingBean.getRoeInUsd()));
						costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
						costingBean.setRoe(htlBookModel.getCurrConvertRate() != null ? htlBookModel.getCurrConvertRate().doubleValue() : 1);
						costingBean.setTotalAmtInAgencyCurrency((double) htlBookModel.getTotalBookingAmt());
						costingBean.setTotalNetAmt( (htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalFeeNTaxes())* costingBean.getRoeInUsd());
						costingBean.setBalanceDueDate((Date) getTransactionDetails(htlBookModel.getOrderId(),
								myBookingModal.getProductType(), htlBookModel.getAgencyId()).getResultObject());
						// The second setter on this line replaces the total booking amount set
						// above with gross base plus gross tax, unconverted.
						costingBean.setAgencyCurrency(htlBookModel.getAgencyCurrency());						costingBean.setTotalAmtInAgencyCurrency((double) (htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalFeeNTaxes() + htlBookModel.getTotalTThreeSatMarkup() + htlBookModel.getTotalTThreeSatMarkup()));
						rsultBean.setResultObject(costingBean);
						rsultBean.setIserror(false);
					}
				} else if (myBookingModal.getProductType() == 3) {

					InsuranceBookEntity insurBook = null;
					// Insurance bookings are read from the second result list, not the first.
					insurBook = resultBean.getResultList2() != null && !resultBean.getResultList2().isEmpty()
							? (InsuranceBookEntity) resultBean.getResultList2().get(0)
							: null;
					double totalBasePrice = 0.0;
					double totalTaxPrice = 0.0;
					double grossBasePrice = 0.0;
					double grossTaxPrice = 0.0;
					// With no invoice entities, all four totals stay 0 and the bean carries zero
					// amounts.
					if (insurBook != null && insurBook.getInvoiceEntity() != null
							&& !insurBook.getInvoiceEntity().isEmpty()) {
						for (InsuranceInvoiceEntity invoiceEntity : insurBook.getInvoiceEntity()) {
							totalBasePrice += invoiceEntity.getBaseFare();
							totalTaxPrice += invoiceEntity.getFeeNTaxes();
							grossBasePrice += invoiceEntity.getBaseFare() + invoiceEntity.getTthreeSatguruMarkup();
							grossTaxPrice += invoiceEntity.getFeeNTaxes() + invoiceEntity.getTthreeSatguruMarkup();

						}

					}

					costingBean.setTripStartDate(insurBook.getStartDate());
					costingBean.setRoeInUsd(insurBook.getUsdExchangeRate() != null
							? (double) insurBook.getUsdExchangeRate().floatValue() : 1);
					costingBean.setRoe(
							insurBook.getCurrExchangeRate() != null ? insurBook.getCurrExchangeRate().doubleValue() : 1);
					costingBean.setDescription("Insurance (" + insurBook.getBookingRefNo() + ")");
					costingBean.setGrossTax(grossTaxPrice * costingBean.getRoeInUsd());
					costingBean.setGrossUsd(grossBasePrice * costingBean.getRoeInUsd());
					costingBean.setNetTax(totalTaxPrice * costingBean.getRoeInUsd());
					costingBean.setNetUsd(totalBasePrice * costingBean.getRoeInUsd());
					costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
					costingBean.setTotalAmtInAgencyCurrency(grossBasePrice + grossTaxPrice);
					costingBean.setAgencyCurrency(insurBook.getCurrencyId());
					costingBean.setBalanceDueDate((Date) getTransactionDetails(insurBook.getOrderId(),
							myBookingModal.getProductType(), insurBook.getAgencyId()).getResultObject());
					costingBean.setTotalNetAmt((totalBasePrice + totalTaxPrice) * costingBean.getRoeInUsd());
					rsultBean.setResultObject(costingBean);
					rsultBean.setIserror(false);

				} else if (myBookingModal.getProductType() == 11) {

					// For combined bookings, the flight costing goes in the result object and the
					// insurance costing goes in a one-element result list.
					insuranceCostingBean = new CostingBean();
					insuranceList = new ArrayList<>();
					TTFlightBook ttFlightBook = null;
					InsuranceBookEntity insurBook = null;
					ttFlightBook = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (TTFlightBook) resultBean.getResultList().get(0)
							: null;

					insurBook = resultBean.getResultList2() != null && !resultBean.getResultList2().isEmpty()
							? (InsuranceBookEntity) resultBean.getResultList2().get(0)
							: null;

					// Both bookings must be present. Otherwise nothing is set on the returned
					// bean.
					if (ttFlightBook != null && insurBook != null) {
						// Set flight sector and TripStartDate in CostingBean
						if (ttFlightBook.getTtFlightSegmentDetails() != null
								&& !ttFlightBook.getTtFlightSegmentDetails().isEmpty()) {
							Date tripStartDate = null;
							List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
							int k = 0;
							if (ttFlightBook.getTripType() == 1) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									bookingSector = seg.getOrigin() + " - " + seg.getDestination();
									tripStartDate = seg.getTravelDate();
								}
							} else if (ttFlightBook.getTripType() == 2) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else if (k == 1) {
										bookingSector = bookingSector + " - " + seg.getDestination();
									}
									k++;
								}
							} else if (ttFlightBook.getTripType() == 3) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else {
										bookingSector = bookingSector + " - " + seg.getOrigin() + " - "
												+ seg.getDestination();
									}
									k++;
								}
							}
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// Unlike product type 0, the flight amounts here are converted with
							// the USD rate, defaulting to 1 when null.
							costingBean.setRoeInUsd(ttFlightBook.getUsdXChngeRate() != null
									? ttFlightBook.getUsdXChngeRate().doubleValue() : 1);
							// The balance due date is set only when the flight has segments.
							costingBean.setBalanceDueDate((Date) getTransactionDetails(ttFlightBook.getOrderId(),
									myBookingModal.getProductType(), ttFlightBook.getAgencyId()).getResultObject());
						}

						// Set invoice details in costingBean
						if (ttFlightBook.getTtFlightInvoiceDetails() != null
								&& !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()) {
							for (TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()) {
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								costingBean.setNetUsd(invoice.getBaseFare()* costingBean.getRoeInUsd());
								costingBean.setGrossUsd((invoice.getBaseFare() + invoice.getTthreeSatguruMarkup())* costingBean.getRoeInUsd());
								costingBean.setNetTax(invoice.getFeeNTaxes() * costingBean.getRoeInUsd());
								costingBean.setGrossTax((invoice.getFeeNTaxes() + invoice.getTthreeSatguruMarkup())* costingBean.getRoeInUsd());
								costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
								costingBean.setRoe(ttFlightBook.getCurrencyExchangeRate() != null
										? ttFlightBook.getCurrencyExchangeRate().doubleValue() : 1);
								costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare()+ invoice.getFeeNTaxes()+ invoice.getTthreeSatguruMarkup()+ invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt((invoice.getBaseFare() + invoice.getFeeNTaxes())* costingBean.getRoeInUsd());
							}

						}

						// Cost Calculation of Insurance

						double totalBasePrice = 0.0;
						double totalTaxPrice = 0.0;
						double grossBasePrice = 0.0;
						double grossTaxPrice = 0.0;
						if (insurBook != null && insurBook.getInvoiceEntity() != null
								&& !insurBook.getInvoiceEntity().isEmpty()) {
							for (InsuranceInvoiceEntity invoiceEntity : insurBook.getInvoiceEntity()) {
								totalBasePrice += invoiceEntity.getBaseFare();
								totalTaxPrice += invoiceEntity.getFeeNTaxes();
								grossBasePrice += invoiceEntity.getBaseFare() + invoiceEntity.getTthreeSatguruMarkup();
								grossTaxPrice += invoiceEntity.getFeeNTaxes() + invoiceEntity.getTthreeSatguruMarkup();

							}

						}

						// The insurance bean takes its dates, rates and due date from the
						// insurance booking's own order, not from the flight.
						insuranceCostingBean.setTripStartDate(insurBook.getStartDate());
						insuranceCostingBean.setRoeInUsd(insurBook.getUsdExchangeRate() != null
								? (double) insurBook.getUsdExchangeRate().floatValue() : 1);
						insuranceCostingBean.setRoe(insurBook.getCurrExchangeRate() != null
								? insurBook.getCurrExchangeRate().doubleValue() : 1);
						insuranceCostingBean.setDescription("Insurance (" + insurBook.getBookingRefNo() + ")");
						insuranceCostingBean.setGrossTax(grossTaxPrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setGrossUsd(grossBasePrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setNetTax(totalTaxPrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setNetUsd(totalBasePrice * insuranceCostingBean.getRoeInUsd());

						insuranceCostingBean
								.setTotalUsd(insuranceCostingBean.getGrossTax() + insuranceCostingBean.getGrossUsd());
						insuranceCostingBean.setTotalAmtInAgencyCurrency(grossBasePrice + grossTaxPrice);
						insuranceCostingBean.setAgencyCurrency(insurBook.getCurrencyId());
						insuranceCostingBean.setTotalNetAmt(
								(totalBasePrice + totalTaxPrice) * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setBalanceDueDate((Date) getTransactionDetails(insurBook.getOrderId(),
								myBookingModal.getProductType(), insurBook.getAgencyId()).getResultObject());
						insuranceList.add(insuranceCostingBean);

						// Callers read the flight figures from the result object and the insurance
						// figures from the first list entry.
						rsultBean.setResultObject(costingBean);
						rsultBean.setResultList(insuranceList);
						rsultBean.setIserror(false);

					}

				}
			} else {
				// A null model or null input bean returns an empty CostingBean flagged as an
				// error.
				rsultBean.setResultObject(costingBean);
				rsultBean.setIserror(true);
			}

		} catch (Exception e) {
			// Any exception ends here. The list gets one blank CostingBean so callers that read
			// the first entry still find an object.
			List<CostingBean> list = new ArrayList<>();
			list.add(new CostingBean());
			rsultBean.setResultList(list);
			rsultBean.setIserror(true);
			e.printStackTrace();
		}
		return rsultBean;
	}

	// get Date On Which Transaction is success
	public ResultBean getTransactionDetails(String orderId, Integer productType, String agencyId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<PGTransactionModal> list = null;
			PGTransactionModal pgTransactionModal = new PGTransactionModal();
			list = myBookingManager.getAgentPayment(orderId, productType);
			if (list != null && !list.isEmpty()) {
				pgTransactionModal = list.get(0);
				Integer paymentMode = pgTransactionModal.getPaymentMode();
				PaymentMode payMode = (PaymentMode) geoLocationManager.fetchObjectById(paymentMode,
						PaymentMode.class);
				// The payment mode name is matched case-insensitively against "Wallet". Any other
				// mode keeps the original creation time.
				if (payMode != null && payMode.getPaymentModeName() != null && !payMode.getPaymentModeName().isEmpty()
						&& "Wallet".equalsIgnoreCase(payMode.getPaymentModeName())) {
					// If Payment Through Wallet : Get Balance Due Date
					OrganizationModel orgModel = orgManager.fetchBranchById(agencyId, OrganizationModel.class);
					if (orgModel != null && orgModel.getOrganizationFinancialModel() != null && !orgModel.getOrganizationFinancialModel().isEmpty()) {
						// Only the first financial record of the branch decides the frequency.
						Integer invoiceFreq = orgModel.getOrganizationFinancialModel().get(0).getInvoiceGenFrequency();
						// A null frequency, or a value other than 0, 1 or 2, leaves the creation
						// time unchanged. With monthly, a payment created on the 1st of a 31-day
						// month becomes due on the 31st.
						if(invoiceFreq!=null){
							if (invoiceFreq == 0) {
								// Invoice Gen Frequency -> WEEKLY =0
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),7));
							} else if (invoiceFreq == 1) {
								// Invoice Gen Frequency-> MONTHLY =1
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),30));

							} else if (invoiceFreq == 2) {
								// Invoice Gen Frequency -> YEARLY =2
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),365));

							}
						} 
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(pgTransactionModal.getCreationTime());
		} catch (Exception e) {
			// On failure no result object is set, so callers casting getResultObject() receive
			// null.
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return resultBean;
	}

	/**
	 * Returns null when the manager call throws. Otherwise it returns the manager's list as is.
	 */
	public List<AgentOrderModal> fetchAgentDetails(String orderId) {
		List<AgentOrderModal> agentOrderModals = null;
		try {
			agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return agentOrderModals;
	}

	
	/**
	 * Calculates the cancellation charge, the refunded amount and the remaining amount
	 * of a booking (flight, hotel, insurance or flight with insurance) from the matching rule.
	 */
	public ResultBean getCancellationCharges(ResultBean resultBean,MyBookingModal myBookingModal,AgentOrderModal agentOrderModal){
		// A new bean is returned, and its result object is set only when one of the product types
		// 0, 1, 3 or 11 runs to the end. Any other type, a null myBookingModal or resultBean, or
		// an exception gives a bean without a result object.
		ResultBean cancellationResultBean=new ResultBean();
		try{
			CostingBean costingBean=new CostingBean();
			if(myBookingModal!=null){
			    if(resultBean!=null){
			    	int noOfAdult=0; int noOfChild=0; int noOfInfant=0;
			    	double adultBaseFare=0.0; double childBaseFare=0.0; double infantBaseFare=0.0;
			    	double adultTotalFare=0.0;double childTotalFare=0.0; double infantTotalFare=0.0;
			    	Double totalcancellationCharge=0.0; double totalRefundAmount=0.0;
			    	if(myBookingModal.getProductType()==0){
			    		// Only the first entry of the result list is read, and it must be a
			    		// TTFlightBook.
			    		TTFlightBook ttFlightBook=(TTFlightBook)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
    		    		    if(ttFlightBook!=null){
    		    		    	if(ttFlightBook.getTtFlightPassengerDetails()!=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
    		    		    		for(TTFlightPassengerDetail psngrDetails:ttFlightBook.getTtFlightPassengerDetails()){
    		    		    			if(ttFlightBook.getTtFlightPaxSegmentBookDetails()!=null
    		    		    					&& !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
    		    		    				for(TTFlightPaxSegmentBookDetail paxSegment: ttFlightBook.getTtFlightPaxSegmentBookDetails()){
    		    		    					// Each passenger type keeps the fares of the first
    		    		    					// matching segment only. A later segment replaces a
    		    		    					// value only while it is still 0.0, so adult
    		    		    					// segments priced 5000 and 5200 give an
    		    		    					// adultTotalFare of 5000.
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==0){
    		    		    						if(adultBaseFare==0.0) adultBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(adultTotalFare==0.0) adultTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==1){
    		    		    						if(childBaseFare==0.0) childBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(childTotalFare==0.0) childTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==2){
    		    		    						if(infantBaseFare==0.0) infantBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(infantTotalFare==0.0) infantTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    				}
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==0){
    		    		    				noOfAdult++;
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==1){
    		    		    				noOfChild++;
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==2){
    		    		    				noOfInfant++;
    		    		    			}
    		    		    		}
    		    		    	}
    		    		    	Rules rules=new Rules();
    		    				// The rule group is the product type as text, for example "0" for
    		    				// flights.
    		    				rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
    		    				rules.setRuleType(3);
    		    				rules.setCriteriaLevel(1);
    		    				// Start and end date are both set to the booking's creation day.
    		    				// The round trip through a "yyyy-MM-dd" string keeps only the
    		    				// calendar day, so the search asks for rules valid on that day.
    		    				rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
    		    						CommonUtil.convertDatetoString(ttFlightBook.getCreationTime(),"yyyy-MM-dd"),
    		    								"yyyy-MM-dd"));
    		    				rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
    		    						CommonUtil.convertDatetoString(ttFlightBook.getCreationTime(),"yyyy-MM-dd"),
    									"yyyy-MM-dd"));
    		    				rules.setStatus(1);
    		    				rules.setApprovalStatus(1);
    		    				// The rule search is narrowed to the country of the agency's
    		    				// branch. If the branch or its country is missing, no criteria
    		    				// level value is set.
    		    				OrganizationModel organizationModel=orgManager.fetchBranchById(ttFlightBook.getAgencyId(), OrganizationModel.class);  
    		    				if(organizationModel!=null && organizationModel.getCountry()!=null){
    		    					rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
    		    				}
    		    				List<Rules> ruleList=ruleManager.searchRulesList(rules);
    		    				if(ruleList!=null && !ruleList.isEmpty()){
    		    					// Only the first rule returned is applied, so the order of the
    		    					// search result decides which rule wins.
    		    					Rules rule=ruleList.get(0);
    		    					if(rule!=null){
    		    						Integer fareType=rule.getFareType();
    		    						Integer markupType=rule.getMarkupType();
    		    						Integer leivedBy=rule.getLeivedBy();
    		    						// leivedBy 1 prices the whole booking from the rule's
    		    						// markup value. Any other non-null leivedBy prices each
    		    						// passenger type from the rule's criteria elements. A null
    		    						// leivedBy leaves the charge at 0.0.
    		    						if(leivedBy!=null && leivedBy==1){
    		    							// markupType 0 makes markupValue a percentage: of the
    		    							// total amount when fareType is 0, or of the total
    		    							// base fare when fareType is 1. For example, 5 on a
    		    							// total of 20000 gives 1000. Any other markupType
    		    							// charges markupValue as a flat amount.
    		    							if(markupType!=null && markupType==0){
    		    								if(fareType==0){
    		    									totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalAmount()/100);
    		    								}else if(fareType==1){
    		    									totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalBaseFare()/100);
    		    								}
    		    							}else if(markupType!=null){
    		    								totalcancellationCharge=rule.getMarkupValue();
    		    							}
    		    						}else if(leivedBy!=null){
    		    							// criteria order 0, 1 and 2 hold the adult, child and infant values
    		    							if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
    		    								// Criteria values are text and go through
    		    								// Double.parseDouble. A value that does not parse
    		    								// throws, and the outer catch then returns the bean
    		    								// with no result object. Charges from all matching
    		    								// criteria elements add up.
    		    								for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
    		    									if(criteria.getCriteriaOrder()==0){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												// A percentage here is one passenger's fare times
    		    												// the count of that type. For example, 2 adults with
    		    												// adultTotalFare 5000 and a criteria value of "10"
    		    												// add 2 * 5000 * 10 / 100 = 1000.
    		    												totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											// A flat criteria value is charged once per
    		    											// passenger of the type, so 3 adults at "250" add
    		    											// 750.
    		    											totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    									if(criteria.getCriteriaOrder()==1){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfChild*(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfChild*(childBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    									if(criteria.getCriteriaOrder()==2){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    								}
    		    							}
    		    						}
    		    					}
    		    				}
    		    		    }
    		    		// The booking amount and currency come from the agent order, while the
    		    		// charge above was computed from the flight booking's own fares.
    		    		costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
    		    		costingBean.setTotalCancellationCharge(totalcancellationCharge);
    		    		ResultBean refundList=getAgentPayment(ttFlightBook.getOrderId(),30);
    		    		// An error result or an empty list leaves the refund at 0.0.
    		    		if(refundList!=null && !refundList.isError()){
    		    			if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
    		    				List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
    		    				for(PGTransactionModal pgTransactionModal:list){
    		    					// Only positive transaction amounts count as refunded. For
    		    					// example, amounts of 1500, -200 and 300 give 1800.
    		    					if(pgTransactionModal.getTotalAmount()>0){
    		    						totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
    		    					}
    		    				}
    		    			}
    		    		}
    		    		costingBean.setTotalRefundAmount(totalRefundAmount);
    		    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
    		    		// The remaining amount is the order total minus the charge minus the
    		    		// refunds, for example 10000 - 1000 - 1800 = 7200. The result is not
    		    		// floored at zero.
    		    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
    		    		cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==1){
			    	    HotelBookModel htlBookModel=(HotelBookModel)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			    	    if(htlBookModel!=null){
			    	    	Rules rules=new Rules();
			    			rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
			    			rules.setRuleType(3);
			    			rules.setCriteriaLevel(1);
			    			rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
			    					CommonUtil.convertDatetoString(htlBookModel.getCreationTime(),"yyyy-MM-dd"),
			    									"yyyy-MM-dd"));
			    			rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
			    					CommonUtil.convertDatetoString(htlBookModel.getCreationTime(),"yyyy-MM-dd"),
			    							"yyyy-MM-dd"));
			    			rules.setStatus(1);
			    			rules.setApprovalStatus(1);
			    			OrganizationModel organizationModel=orgManager.fetchBranchById(htlBookModel.getAgencyId(), OrganizationModel.class);  
			    			if(organizationModel!=null && organizationModel.getCountry()!=null){
			    				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
	    					}
	    				    List<Rules> ruleList=ruleManager.searchRulesList(rules);
	    				    if(ruleList!=null && !ruleList.isEmpty()){
	    					   Rules rule=ruleList.get(0);
	    					   if(rule!=null){
	    						   // Hotel pricing ignores leivedBy and fareType. A markupType 0
	    						   // rule is a percentage of the total booking amount, and any
	    						   // other markupType charges a flat markupValue.
	    						   Integer markupType=rule.getMarkupType();
	    						   if(markupType!=null && markupType==0){
	    							   totalcancellationCharge=(rule.getMarkupValue()*htlBookModel.getTotalBookingAmt()/100);
	    						   }else if(markupType!=null){
	    							   totalcancellationCharge=rule.getMarkupValue();
	    						   }
	    					   }
	    				   }
			    	    }
			    	    costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
		    		    costingBean.setTotalCancellationCharge(totalcancellationCharge);
		    		    ResultBean refundList=getAgentPayment(htlBookModel.getOrderId(),30);
		    		    if(refundList!=null && !refundList.isError()){
		    			   if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
		    				   List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
		    				   for(PGTransactionModal pgTransactionModal:list){
		    					   if(pgTransactionModal.getTotalAmount()>0){
		    						   totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
		    					   }
		    				   }
		    			   }
		    		   }
		    		   costingBean.setTotalRefundAmount(totalRefundAmount);
		    		   costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
		    		   costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
	    		       cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==3){
			    		 InsuranceBookEntity insurBook=(InsuranceBookEntity)(resultBean.getResultList()!=null && !resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			    		 // resultList3 carries the insured plan mappings, while the insurance
			    		 // booking is the first entry of resultList.
			    		 List<InsuredPlanMappingEntity> insuredPlanList=(resultBean.getResultList3()!=null &&!resultBean.getResultList3().isEmpty()?(List<InsuredPlanMappingEntity>)resultBean.getResultList3():null);
			   	             // Without any insured plan mapping, no rule is searched, and the
			   	             // charge stays 0.0.
			   	             if(insuredPlanList!=null && !insuredPlanList.isEmpty()){
			   		              for(InsuredPlanMappingEntity insuredPlanMappingEntity:insuredPlanList){
			   			               if(insuredPlanMappingEntity.getTransactionNo()!=null && !insuredPlanMappingEntity.getTransactionNo().isEmpty()){
			   				                if(insurBook!=null && insurBook.getInsuredEntity()!=null && !insurBook.getInsuredEntity().isEmpty()){
			   				    	            for(InsuredEntity insuredEntity:insurBook.getInsuredEntity()){
			   				    		            // Age is measured at the plan's issue date, not at
			   				    		            // the time of cancellation. Only plans with a
			   				    		            // transaction number reach this point. Each
			   				    		            // insured's plan fare is added into the fare total
			   				    		            // of its age band.
			   				    		            if(insuredPlanMappingEntity.getInsuredId()==insuredEntity.getSeq() && insuredEntity.getDob()!=null){
			   				    		            	Integer age=CommonUtil.getAgeByDob(insuredEntity.getDob(), insuredPlanMappingEntity.getIssueDate());
			   				    		            	if(age!=null){
			   				    		            		if(age>17){
			   				    		            			noOfAdult=noOfAdult+1;
				   		    	                               adultTotalFare=adultTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
				   		    	                           if(age<17){
				   		    	                        	    noOfChild=noOfChild+1;
				   		    	                        	    childTotalFare=childTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
				   		    	                           if(age<1){
				   		    	                        	   noOfInfant=noOfInfant+1;
				   		    	                        	   infantTotalFare=infantTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
			   				    		            	}
			   				    		            }
			   				    		        }
			   				    	        }
			   			                }
			   		               }
			    		        Rules rules=new Rules();
			    		   		rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
			    		   		rules.setRuleType(3);
			    		   		rules.setCriteriaLevel(1);
			    		    	rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
			    		    			CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
			    									"yyyy-MM-dd"));
			    		   		rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
			    		   		CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
			    		   							"yyyy-MM-dd"));
			    		   	    rules.setStatus(1);
			    		   		rules.setApprovalStatus(1);
			    		   		OrganizationModel organizationModel=orgManager.fetchBranchById(insurBook.getAgencyId(), OrganizationModel.class);  
			    		   			if(organizationModel!=null && organizationModel.getCountry()!=null){
			    		   				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
			    		   			}
			    				   	List<Rules> ruleList=ruleManager.searchRulesList(rules);
			    				    if(ruleList!=null && !ruleList.isEmpty()){
			    				    	Rules rule=ruleList.get(0);
			    				    	if(rule!=null){
			    				    		Integer fareType=rule.getFareType();
			    				    		Integer markupType=rule.getMarkupType();
			    				    		Integer leivedBy=rule.getLeivedBy();
			    				    		if(leivedBy!=null && leivedBy==1){
			    				    			if(markupType!=null && markupType==0){
			    				    				// The booking-level percentage is taken from the
			    				    				// insurance booking's total amount; fareType is not
			    				    				// consulted on this path.
			    				    				totalcancellationCharge=(rule.getMarkupValue()*insurBook.getTotalAmount()/100);
			    				    			}else if(markupType!=null){
			    				    				totalcancellationCharge=rule.getMarkupValue();
			    				    			}
			    				    		}else if(leivedBy!=null){
			    				    			if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
			    		 		                      for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
			    		 		              	            if(criteria.getCriteriaOrder()==0){
			    		 		              	            	if(markupType==0){
			    		 		              	            		// Here the band fare is already the sum over all
			    		 		              	            		// insureds in the band, so a percentage is not
			    		 		              	            		// multiplied by the count. Two adult plans of 800
			    		 		              	            		// and 1200 at "5" add 2000 * 5 / 100 = 100. A flat
			    		 		              	            		// value is still charged once per insured.
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		              	            if(criteria.getCriteriaOrder()==1){
			    		 		              	            	if(markupType==0){
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		              	            if(criteria.getCriteriaOrder()==2){
			    		 		              	            	if(markupType==0){
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		                      }
			    				    			}
			    				    		}
			    				    	}
			    				    }
			   	             }
			    		costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
			    		costingBean.setTotalCancellationCharge(totalcancellationCharge);
			    		ResultBean refundList=getAgentPayment(insurBook.getOrderId(),30);
			    		if(refundList!=null && !refundList.isError()){
			    			if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
			    				List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
			    				for(PGTransactionModal pgTransactionModal:list){
			    					if(pgTransactionModal.getTotalAmount()>0){
			    						totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
			    					}
			    				}
			    			}
			    		}
			    		costingBean.setTotalRefundAmount(totalRefundAmount);
			    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
			    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
			    		cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==11){
			    		// For flight with insurance, resultList holds the flight booking,
			    		// resultList2 the insurance booking and resultList3 the plan mappings. All
			    		// three must be present, or no fares or counts are gathered.
			    		TTFlightBook ttFlightBook=(TTFlightBook)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			   		    InsuranceBookEntity insurBook=(InsuranceBookEntity)(resultBean.getResultList2()!=null && !resultBean.getResultList2().isEmpty()?resultBean.getResultList2().get(0):null);
			   		    List<InsuredPlanMappingEntity> insuredPlanList=(resultBean.getResultList3()!=null &&!resultBean.getResultList3().isEmpty()?(List<InsuredPlanMappingEntity>)resultBean.getResultList3():null);
			              if(ttFlightBook!=null && insurBook!=null && insurBook.getInsuredEntity()!=null
			              	&& !insurBook.getInsuredEntity().isEmpty() && insuredPlanList!=null
			              	&& !insuredPlanList.isEmpty()){
			    		   if(ttFlightBook.getTtFlightPassengerDetails()!=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
			    		   	for(TTFlightPassengerDetail psngrDetails:ttFlightBook.getTtFlightPassengerDetails()){
			    		   		if(ttFlightBook.getTtFlightPaxSegmentBookDetails()!=null
			    		   		&& !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
			    		   			for(TTFlightPaxSegmentBookDetail paxSegment: ttFlightBook.getTtFlightPaxSegmentBookDetails()){
			    		   				if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==0){
			    		   					if(adultBaseFare==0.0) adultBaseFare=paxSegment.getPaxBaseFare();
			    		   					if(adultTotalFare==0.0) 	adultTotalFare=paxSegment.getPaxFlightFare();
			    		   				}	if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==1){
			    		   					if(childBaseFare==0.0)  childBaseFare=paxSegment.getPaxBaseFare();
			    		   					if(childTotalFare==0.0) childTotalFare=paxSegment.getPaxFlightFare();
	 		    		   					} if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==2){
	 		    		   					if(infantBaseFare==0.0)  infantBaseFare=paxSegment.getPaxBaseFare();
	 		    		   					if(infantTotalFare==0.0) infantTotalFare=paxSegment.getPaxFlightFare();
	 		    		   				}
	 		    		   			}
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==0){
	 		    		   			noOfAdult++;
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==1){
	 		    		   			noOfChild++;
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==2){
	 		    		   			noOfInfant++;
	 		    		   		}
	 		    		   	}
	 		    	}
	 		    	// Insured plan fares are added to the flight fares of the same age band, but
	 		    	// the passenger counts come from the flight passengers only.
	 		    	for(InsuredPlanMappingEntity insuredPlanMappingEntity:insuredPlanList){
		    			 if(insuredPlanMappingEntity.getTransactionNo()!=null && !insuredPlanMappingEntity.getTransactionNo().isEmpty()){
			                 for(InsuredEntity insuredEntity:insurBook.getInsuredEntity()){
			    		         if(insuredPlanMappingEntity.getInsuredId()==insuredEntity.getSeq() && insuredEntity.getDob()!=null){
			    			         Integer age=CommonUtil.getAgeByDob(insuredEntity.getDob(), insuredPlanMappingEntity.getIssueDate());
			    			               if(age!=null){
			    			            	   if(age>17){
			    			            		   adultTotalFare=adultTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			            	   if(age<17){
			    			            		   childTotalFare=childTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			            	   if(age<1){
			    			            		   infantTotalFare=infantTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			               }
			    			         }
			    		     }
		    		     }
		    	     }
		    	}
		    	Rules rules=new Rules();
		   		rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
		   		rules.setRuleType(3);
		   		rules.setCriteriaLevel(1);
		    	// Rule dates on this path come from the insurance booking's creation time, while
		    	// the branch lookup below uses the flight booking's agency.
		    	rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
		    			CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
		    									"yyyy-MM-dd"));
		   		rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
		   				CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
		   							"yyyy-MM-dd"));
		   	    rules.setStatus(1);
		   		rules.setApprovalStatus(1);
		   		OrganizationModel organizationModel=orgManager.fetchBranchById(ttFlightBook.getAgencyId(), OrganizationModel.class);  
		   			if(organizationModel!=null && organizationModel.getCountry()!=null){
		   				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
		   			}
				   	List<Rules> ruleList=ruleManager.searchRulesList(rules);
				    if(ruleList!=null && !ruleList.isEmpty()){
				    	Rules rule=ruleList.get(0);
				    	if(rule!=null){
				    		Integer fareType=rule.getFareType();
				    		Integer markupType=rule.getMarkupType();
				    		Integer leivedBy=rule.getLeivedBy();
				    		if(leivedBy!=null && leivedBy==1){
				    			if(markupType!=null && markupType==0){
				    				if(fareType==0){
				    					totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalAmount()/100);
				    				}
				    			}else if(markupType!=null){
				    				totalcancellationCharge=rule.getMarkupValue();
				    			}
				    		}else if(leivedBy!=null){
				    			if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
			    	                for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
			    			         if(criteria.getCriteriaOrder()==0){
			    			          	if(markupType==0){
			    			          		if(fareType==0){
			    			          			// For example, 2 adult flight passengers with a
			    			          			// flight fare of 5000, plus adult plan fares of 500
			    			          			// and 500, give an adultTotalFare of 6000. At "10"
			    			          			// this adds 2 * 6000 * 10 / 100 = 1200.
			    			          			totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			          		}
			    			          	}else{
			    			          		totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
			    			          	}
			    			        }
			    			        if(criteria.getCriteriaOrder()==1){
			    			          	if(markupType==0){
			    			       			if(fareType==0){
			    			      				totalcancellationCharge=totalcancellationCharge+(noOfChild*(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			            	 }
			    			        	}else{
			    			          		totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
			    			          	}
			    			        }
			    			        if(criteria.getCriteriaOrder()==2){
			    			          	if(markupType==0){
			    			           		if(fareType==0){
			    			           			totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			        		}
			    			        	}else{
			    			         		totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
			    			           	}
			    			       }
			    			    }
			    			  }
			    	       }
			    	     }
		              }
					costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
			    	costingBean.setTotalCancellationCharge(totalcancellationCharge);
			    	// Refunds for the combined booking are looked up by the flight booking's order
			    	// id.
			    	ResultBean refundList=getAgentPayment(ttFlightBook.getOrderId(),30);
			    	if(refundList!=null && !refundList.isError()){
			    		if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
			    			   List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
			    			   for(PGTransactionModal pgTransactionModal:list){
			    				   if(pgTransactionModal.getTotalAmount()>0){
			    					   totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
			    				   }
			    			   }
			    			}
			    		}
			    		costingBean.setTotalRefundAmount(totalRefundAmount);
			    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
			    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
			    		cancellationResultBean.setResultObject(costingBean);
			    	}
			    }
			}
		}catch(Exception e){
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return cancellationResultBean;
	}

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

    /**
     * Manager failures are logged and reported as false rather than propagated; the same applies
     * to the two methods below.
     */
    public boolean updateOrderProductsPaymentStatus(String[] productRefArr,
                                                    String orderId) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsPaymentStatus(productRefArr,
                                                                      orderId);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }

    
    public boolean updateOrderProductsDiscountStatus(String productRefNo,
                                                    String orderId, int status) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsDiscountStatus(productRefNo,
                                                                      orderId,status);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }

    
    public boolean updateOrderProductsChargeStatus(String productRefNo,
                                                    String orderId, int status) {
        boolean satus = false;
        try {
            satus = myBookingManager.updateOrderProductsChargeStatus(productRefNo,
                                                                      orderId,status);
        } catch (Exception e) {
            TTLog.info(30, e);
        }
        return satus;
    }

    
    public ResultBean fetchHotelDetailsforVoucher(MyBookingModal myBookingModal,
    												HttpSession session) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		UserSessionBean bean=(UserSessionBean) session.getAttribute("LOGGEDIN_USER");
    		// If the session has no LOGGEDIN_USER, this throws and the method returns with iserror
    		// true. The value itself is discarded.
    		bean.getUserId().intValue();
    		List<AgentOrderModal> agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
    		if(agentOrderModals != null && !agentOrderModals.isEmpty()) {
    			AgentOrderModal agentOrderModal = agentOrderModals.get(0);
				resultBean.setResultObject(agentOrderModal);
    			List<HotelBookModel> hotelBookList = myBookingManager.fetchHotelBookByReferenceId(myBookingModal);
    			if(hotelBookList != null && !hotelBookList.isEmpty()) {
    				if(hotelBookList.get(0).getHotelInclusions()!=null)
    				{
    					// Each run of one or more apostrophes becomes a single space; for example
    					// "a''b" becomes "a b". Only the first hotel booking is cleaned.
    					hotelBookList.get(0).setHotelInclusions(hotelBookList.get(0).getHotelInclusions().replaceAll("\\'+", " "));	
    				}    				
    				// This is the same object already set as the result, so the caller sees the
    				// attached hotel list.
    				agentOrderModals.get(0).setHotelBookList(hotelBookList);
    			}
    		}
    	resultBean.setIserror(false);
    	}catch (Exception e) {
    		resultBean.setIserror(true);
    		TTLog.info(112, e);
			e.printStackTrace();
		}
    	return resultBean;
    }

    
    public ResultBean updateAgentOrderDispatchDetails(AgentOrderModal agentOrderModal,AgentOrderDispatchModel dispatchModel,
			UserSessionBean userSessionBean) {
				ResultBean resultBean = new ResultBean();
				try {
					// Only entries whose agent contentId and dispatchSeq both equal the incoming
					// ones are updated, and a null on either side never matches. Each match saves
					// the whole order again.
					if(agentOrderModal != null && agentOrderModal.getAgentOrderDispatchModel() != null && !agentOrderModal.getAgentOrderDispatchModel().isEmpty() && dispatchModel != null) {
						List<AgentOrderDispatchModel> agentOrderDispatchList = agentOrderModal.getAgentOrderDispatchModel();
						for(AgentOrderDispatchModel agentOrderDispatchModel : agentOrderDispatchList) {
							if(dispatchModel.getAgentModal().getContentId() != null && agentOrderDispatchModel.getAgentModal().getContentId() != null 
									&&	dispatchModel.getAgentModal().getContentId().equals(agentOrderDispatchModel.getAgentModal().getContentId())) {
								if(dispatchModel.getDispatchSeq() != null && agentOrderDispatchModel.getDispatchSeq() != null 
										&&	dispatchModel.getDispatchSeq().equals(agentOrderDispatchModel.getDispatchSeq())) {
									agentOrderDispatchModel.setDeliveryMode(dispatchModel.getDeliveryMode());
									agentOrderDispatchModel.setRecepientName(dispatchModel.getRecepientName());
									agentOrderDispatchModel.setEmailId(dispatchModel.getEmailId());
									agentOrderDispatchModel.setCountry(dispatchModel.getCountry());
									agentOrderDispatchModel.setState(dispatchModel.getState());
									agentOrderDispatchModel.setCity(dispatchModel.getCity());
									agentOrderDispatchModel.setAddress(dispatchModel.getAddress());
									agentOrderDispatchModel.setPinCode(dispatchModel.getPinCode());
									agentOrderDispatchModel.setDeliveryMode(dispatchModel.getDeliveryMode());
									agentOrderDispatchModel.setLastModeTime(new Date());
									// userSessionBean must be non-null; otherwise the catch sets
									// iserror true.
									agentOrderDispatchModel.setLastUpdatedBy(userSessionBean.getUserId().intValue());
									agentOrderModal.setLastUpdatedBy(userSessionBean.getUserId());
									agentOrderModal.setLastModTime(new Date());
									myBookingManager.updateAgentOrder(agentOrderModal);
									resultBean.setIserror(false);
								}
							}
						}
					}
				}catch (Exception e) {
					resultBean.setIserror(true);
					TTLog.info(30 , e);
				}
				return resultBean;
			}

    
    public List<Object> getCountryCodeByCountryName(String countryOfResidence) {
    	List<Object> countryCode = new ArrayList<Object>();
    	try {
			// Returns the initial empty list when the manager throws.
			countryCode = myBookingManager.getCountryCodeByCountryName(countryOfResidence);
		}
    	catch (Exception e) {
    		TTLog.info(30, e);
		}
    	return countryCode;
    }

    
    public List<Object> getTravellerId(HotelBookPaxModel paxModel, String branchId, String agencyId) {
    	List<Object> paxList = new ArrayList<Object>();
    	try {
			// Returns the initial empty list when the manager throws.
			paxList = myBookingManager.getTravellerId(paxModel, branchId, agencyId);
		}
    	catch (Exception e) {
    		TTLog.info(30, e);
		}
    	return paxList;
    }

    
    public void processBranchselection(HttpServletRequest request,
                                       HttpSession session) {
        List<Integer> userInfo = agencyDetailService.fetchGroupId(request);
        // Index 0 holds the group id and index 1 the user type, so a non-empty list needs at least
        // two entries. An empty list leaves branchList in the session untouched.
        if (userInfo.size() != 0) {
            int groupId = userInfo.get(0);
            int userType = userInfo.get(1);
            agencyDetailService.fetchOrganizationType(userInfo.get(0));
            // User types 7 and 8 load branches by fetchBranchList, types 4 and 6 by
            // fetchBranchByGroupIdList, and any other type clears the session list.
            if(userType == 7 || userType == 8){
                ResultBean branchListResult = agencyDetailService.fetchBranchList(groupId , 2);
                String branchJson = null;
                ObjectMapper objMapper = new ObjectMapper();
                try {
                    if(branchListResult.getResultList() != null){
                        branchJson = objMapper.writeValueAsString(branchListResult.getResultList());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Every apostrophe in the JSON is stored as '*'. A null or failed serialization
                // stores null.
                session.setAttribute("branchList",(branchJson != null && !branchJson.isEmpty() ? branchJson.replaceAll("'", "*") : branchJson)); 
            }
            else if(userType == 4 || userType == 6){
                ResultBean branchListResult = agencyDetailService.fetchBranchByGroupIdList(groupId,2);
                
                String branchJson = null;
                ObjectMapper objMapper = new ObjectMapper();
                try {
                    if(branchListResult.getResultList() != null){
                        branchJson = objMapper.writeValueAsString(branchListResult.getResultList());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                session.setAttribute("branchList",(branchJson != null && !branchJson.isEmpty() ? branchJson.replaceAll("'", "*") : branchJson));
            }
            else{
                session.removeAttribute("branchList");
            }
        }
    }

    
   
    public HotelMasterModel getHotelSatguruModelById (int clarifiId) {
    	HotelMasterModel satModel = new HotelMasterModel();
    	try {
    		List<Object> satModelList = myBookingManager.getHotelSatguruModelById(clarifiId);
    		if (satModelList != null && !satModelList.isEmpty()) {
				// Every row is applied in turn, so the last non-null latitude and longitude win. A
				// non-numeric value aborts the loop, and the model is returned with whatever was
				// set so far.
				for (int i = 0; i <satModelList.size(); i++) {
					Object[] object 			= (Object[]) satModelList.get(i);
					if (object[0] != null) {
						satModel.setLatitude(Double.parseDouble(object[0].toString()));
					}
					if (object[1] != null) {
						satModel.setLongitude(Double.parseDouble(object[1].toString()));
					}
				}
                
            }
    		}catch(Exception e) {
    			TTLog.printStackTrace(30 ,e);	
    		}	
			return satModel;
           }

    
    public ResultBean getTxnDetailsByTxnId(String transactionId) throws Exception {
		ResultBean resultBean = new ResultBean();
		try {
			List<PGTransactionModal> transactionModals = myBookingManager.getTxnDetailsByTxnId(transactionId);

			// resultList is set only when transactions exist. The declared Exception is never
			// thrown because everything is caught here.
			if (transactionModals != null && !transactionModals.isEmpty()) {
				resultBean.setResultList(transactionModals);
			}
			resultBean.setIserror(false);
		} 
		catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(30, e);
		}
		return resultBean;
	}

    public ResultBean sendEmailWithAttachment(List<String> sequences,Integer contentId,String orderId,HttpServletRequest request
    			,String toEmailIds,String ccEmailIds)throws Exception {
    	
    	ResultBean resultBean = new ResultBean();
    	AgentOrderModal agentModal = new AgentOrderModal();
        agentModal.setContentId(contentId);
        List<AgentOrderDocumentModal> agentOrderDocumentModals = new ArrayList<AgentOrderDocumentModal>();
        List<File> attachmentList = new ArrayList<File>();
        Boolean isMailSent = true;
        String ccMailId = "";
    	String bccMailId = "";
    	String contactNo = "";
    	User user = null;
    	AgentOrderModal agentOrderModal = null;
    	try {

    		/**
    		 * Get agentOrder By contentId
    		 * Get AgentManagerId From AgentOrder 
    		 * Get BranchId or AgencyId From AgentOrder
    		 * Get Organization For EmailId From OrganizationContact By BranchId or AgencyId
    		 * Get User By AgentManagerId From User
    		 * */
    		 agentOrderModal = (AgentOrderModal) geoLocationManager.fetchObjectById(contentId ,AgentOrderModal.class);
    		if(agentOrderModal != null) {
    			user = staffManager.getUserById(agentOrderModal.getAgentManagerId());
    			if(user != null) {
    				// An agency id takes priority over a branch id. Only the first organization
    				// contact is read for the email and phone.
    				if(agentOrderModal.getAgencyId() != null && !agentOrderModal.getAgencyId().isEmpty()) {
    					OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getAgencyId(),OrganizationModel.class);
    					if(orgModel != null && orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
    						ccMailId = orgModel.getOrganizationContactModel().get(0).getEmail();
    						contactNo = orgModel.getOrganizationContactModel().get(0).getPhone();
    					}
    				}else if(agentOrderModal.getBranchId() != null && !agentOrderModal.getBranchId().isEmpty()) {
    					OrganizationModel orgModel = orgManager.fetchBranchById(agentOrderModal.getBranchId(),OrganizationModel.class);
    					if(orgModel != null && orgModel.getOrganizationContactModel() != null && !orgModel.getOrganizationContactModel().isEmpty()) {
    						bccMailId = orgModel.getOrganizationContactModel().get(0).getEmail();
    						contactNo = orgModel.getOrganizationContactModel().get(0).getPhone();
    					}
    				}
    			}
    		}
    	
        if(sequences != null && !sequences.isEmpty()){
	        	for(String docSeq : sequences){
	        		AgentOrderDocumentModal agDocumentModal = new AgentOrderDocumentModal();
	        		// A non-numeric sequence throws NumberFormatException, which the outer catch
	        		// turns into iserror true, and no mail is sent.
	        		agDocumentModal.setDocSeq(Integer.valueOf(docSeq));
	        		agDocumentModal.setAgentModal(agentModal);
	        		agentOrderDocumentModals.add(agDocumentModal);
	        	}
       }
        
        agentOrderDocumentModals = myBookingManager.getAgentDocsViaAgentModel(agentOrderDocumentModals);
        // Mail is built and sent only when at least one document was found; otherwise the result
        // bean is returned unchanged.
        if(!agentOrderDocumentModals.isEmpty()){
        	for(AgentOrderDocumentModal agentOrderDocumentModal : agentOrderDocumentModals)
        	{
        		// The stored path is appended directly to the jboss.home.dir system property, so
        		// it must begin with a separator. If the property is unset, string concatenation
        		// yields a path starting with "null".
        		File attachFile = new File(System.getProperty("jboss.home.dir") + agentOrderDocumentModal.getDocumentPath());
    			attachmentList.add(attachFile);
        	}
        	
			MessageBean beanMessage = new MessageBean();
		    beanMessage.setSubject("Uploaded Document for Order #"+orderId);
		    // The sender is read from the message key smtp.userName with no locale and no default.
		    String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
		    beanMessage.setFromAddr(fromAddr);
		    if(toEmailIds != null && !toEmailIds.isEmpty()) {
		    	// Addresses are split on commas without trimming, so "a@x, b@y" gives " b@y" with
		    	// a leading space.
		    	if(toEmailIds.contains(",")){
	        		String[] toMailArry = toEmailIds.split(",");
	        		beanMessage.setToAddr(toMailArry);
	        	}else {
	        		beanMessage.setToAddr(new String[] { toEmailIds });
	        	}
		    }
		    if(ccEmailIds != null && !ccEmailIds.isEmpty()) {
		    	if(ccEmailIds.contains(",")){
	        		String[] ccMailArry = ccEmailIds.split(",");
	        		beanMessage.setCcAddr(ccMailArry);
	        	}else {
	        		beanMessage.setCcAddr(new String[] { ccEmailIds });
	        	}
		    }
		    
		    // The agency contact email is preferred, falling back to the branch one. Either
		    // address is used only inside the message text and is never added as a recipient.
		    beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachments(agentOrderModal,user,request,contactNo,(ccMailId != null && !ccMailId.isEmpty() ? ccMailId : bccMailId)));
		
			isMailSent = emailSenderService.sendMailWithAttachments(beanMessage,attachmentList);
			resultBean.setResultBoolean(isMailSent);
			resultBean.setIserror(false);
        }
    	}catch (Exception e) {
    		// The exception is neither logged nor rethrown, so iserror is the only failure signal.
    		resultBean.setIserror(true);
    	}
        return resultBean;
    }

    
    
    public List<AgentOrderModal> getAgentProductRef(String orderId){
		List<AgentOrderModal> list = null;
		try{
			list = myBookingManager.getAgentProductRef(orderId);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

    @Async
    public void processSearchResultAsyncData(FlightSearchRequestBean flightRequestBean, String jsonString,
            HttpServletRequest request, com.tt.satguruportal.login.bean.UserSessionBean userSessionBean,
            ServiceConfigModel configModel)
    {
        if (jsonString != null && !jsonString.isEmpty())
        {
            try
            {
                FlightHelperUtil<Object> flightUtil = new FlightHelperUtil<Object>();
                FlightSearchResponseBean finalSearchResponseBean = (FlightSearchResponseBean) flightUtil
                        .convertJSONIntoObject(jsonString, FlightSearchResponseBean.class);
                String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
                OrganizationModel organizationModel = new OrganizationModel();
                User bookingUser = staffManager.getUserById(userSessionBean.getUserId());
                organizationModel.setGroupId(Integer.parseInt(userSessionBean.getBranchId()));
                ResultBean resultBean = orgService.fetchBranchById(organizationModel);
                if (resultBean != null && resultBean.getResultObject() != null)
                {
                    organizationModel = (OrganizationModel) resultBean.getResultObject();
                }
                User superUser = staffManager.getUserById(1);
                String agencyEmail = insuranceService.getOrgList(bookingUser);
                String branchEmail = organizationModel.getOrganizationContactModel() != null
                        ? organizationModel.getOrganizationContactModel().get(0).getEmail()
                        : null;
                String satguruAdminEmail = superUser.getEmail();

                String ccEmailString = agencyEmail + ", " + branchEmail + ", " + satguruAdminEmail;
                String supplierCurrency = configModel.getSupplier().get(0).getSupplierCurrency();

                String agencyCode = userSessionBean.getAgencyCode();
                String branchCode = userSessionBean.getBranchCode();
                EmailNotificationEntity mailNotificationEntity;

                // Saving an email notification if airarabia currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isAirArabiaCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Air Arabia Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Air Arabia Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Air Arabia");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);

                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if amadeus currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isAmadeusCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Amadeus Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Amadeus Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Amadeus");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if flydubai currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isFlyDubaiCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Fly Dubai Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Fly Dubai Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Fly Dubai");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }
                // Saving an email notification if indigo currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isIndigoCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Indigo Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Indigo Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity == null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Indigo");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                    }
                }

                // Saving and sending an email notification if spice currency conversion not found
                if (finalSearchResponseBean != null && !finalSearchResponseBean.isSpiceCurrConversionFound())
                {
                    if (agencyCode != null && branchCode != null)
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(agencyCode,
                                "Spice Currency Conversion not found.!", 16);
                    }
                    else
                    {
                        mailNotificationEntity = insuranceService.getEmailNotifaication(branchCode,
                                "Spice Currency Conversion not found.!", 16);
                    }
                    if (mailNotificationEntity != null && mailNotificationEntity.getId() != null)
                    {
                        mailNotificationEntity = flightUtil.prepareEmailNotificationEntity(mailNotificationEntity,
                                userSessionBean, ccEmailString, fromAddr, "Spice");
                        mailNotificationEntity
                                .setMailToAddress(messageSource.getMessage("fact.emailid", null, null, null));
                        MessageBean beanMessage = flightUtil.prepareMessageBeanForCurrencyMail(request, fromAddr,
                                agencyEmail, supplierCurrency, "Flight", userSessionBean, messageSource);
                        mailNotificationEntity.setMailText(beanMessage.getMsgText());
                        insuranceService.saveEmailNotifaication(mailNotificationEntity);
                        emailSenderService.sendMail(beanMessage);
                    }
                }

                // Saving an email notification if Supplier currency and agency currency mismatches
                Map<String, String> suppSearchResultCurrencyMap = finalSearchResponseBean
                        .getSuppSearchResultCurrencyMap();
                ServiceConfigModel supplierConfigModals = flightRequestBean.getServiceConfigModel();
                List<SupplierConfigModal> supplier = supplierConfigModals.getSupplier();
                if (suppSearchResultCurrencyMap != null && !suppSearchResultCurrencyMap.isEmpty())
                {
                    for (Map.Entry<String, String> entry : suppSearchResultCurrencyMap.entrySet())
                    {
                        if (supplier != null && !supplier.isEmpty())
                        {
                            for (SupplierConfigModal supplierConfigModal : supplier)
                            {
                                if (supplierConfigModal.getSupplierName().equalsIgnoreCase(entry.getKey()))
                                {
                                    EmailNotificationEntity mailNotificationEntity1 = insuranceService
                                            .getEmailNotifaication(userSessionBean.getAgencyCode(),
                                                    "Configured " + entry.getKey()
                                                            + " Supplier Currency Mismatched!",
                                                    16);

                                    if (mailNotificationEntity1 == null)
                                    {
                                        mailNotificationEntity1 = flightUtil.prepareEmailNotificationEntityForCurrency(
                                                mailNotificationEntity1, userSessionBean, ccEmailString, fromAddr,
                                                entry.getKey());
                                        mailNotificationEntity1.setMailToAddress(
                                                messageSource.getMessage("fact.emailid", null, null, null));
                                        String beanMessage = flightUtil.prepareMessageForCurrencyChangeMail(request,
                                                flightRequestBean.getAgencyCurrency(), agencyEmail, entry.getValue(),
                                                "Flight", userSessionBean, messageSource);
                                        mailNotificationEntity1.setMailText(beanMessage);
                                        insuranceService.saveEmailNotifaication(mailNotificationEntity1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                TTLog.printStackTrace(0, e);
            }
        }
    }

    public ResultBean sendEmailWithAttachmentForVouchers(List<String> sequences, HttpServletRequest request,
            String orderId, String toEmailIds, String ccEmailIds) throws Exception
    {
        ResultBean resultBean = new ResultBean();

        Boolean isMailSent = false;
        List<File> attachmentList = new ArrayList<File>();
        try
        {
            if (sequences != null && !sequences.isEmpty())
            {
                for (String docSeq : sequences)
                {
                    File attachFile = null;
                    if (docSeq.split("_")[0].contains("F"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/FlightETicket/",
                                docSeq.split("_")[1] + ".pdf");
                    }
                    else if (docSeq.split("_")[0].contains("H"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/HotelETicket/",
                                docSeq.split("_")[1] + ".pdf");
                    }
                    else if (docSeq.split("_")[0].contains("I"))
                    {
                        attachFile = resolveInside(System.getProperty("jboss.home.dir") + "/fstore/", docSeq + ".pdf");
                    }
                    attachmentList.add(attachFile);
                }
            }

            MessageBean beanMessage = new MessageBean();
            beanMessage.setSubject("Issued Voucher for order #" + orderId);
            String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
            beanMessage.setFromAddr(fromAddr);
            if (toEmailIds != null && !toEmailIds.isEmpty())
            {
                if (toEmailIds.contains(","))
                {
                    String[] toMailArry = toEmailIds.split(",");
                    beanMessage.setToAddr(toMailArry);
                }
                else
                {
                    beanMessage.setToAddr(new String[] { toEmailIds });
                }
            }
            if (ccEmailIds != null && !ccEmailIds.isEmpty())
            {
                if (ccEmailIds.contains(","))
                {
                    String[] ccMailArry = ccEmailIds.split(",");
                    beanMessage.setCcAddr(ccMailArry);
                }
                else
                {
                    beanMessage.setCcAddr(new String[] { ccEmailIds });
                }
            }
            String bodyMsg = "Please find attached issued vouchers for order #" + orderId;
            beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachmentsForVoucher(request, bodyMsg));
            isMailSent = emailSenderService.sendMailWithAttachments(beanMessage, attachmentList);
            resultBean.setResultBoolean(isMailSent);
            resultBean.setIserror(false);
        }
        catch (Exception e)
        {
            resultBean.setIserror(true);
            TTLog.printStackTrace(0, e);
        }
        return resultBean;
    }

    private static File resolveInside(String baseDir, String child) throws IOException
    {
        File base = new File(baseDir).getCanonicalFile();
        File file = new File(baseDir, child);
        if (!file.getCanonicalFile().toPath().startsWith(base.toPath()))
        {
            throw new IOException("Invalid document path: " + child);
        }
        return file;
    }

    public static String downloadFile(String fileURL, String orderId, String bookingRef) throws IOException
    {
        String saveFilePath = "";
        try
        {
            URL url = new URL(fileURL);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                String fileName = "";
                String disposition = httpConn.getHeaderField("Content-Disposition");
                httpConn.getContentType();
                httpConn.getContentLength();

                if (disposition != null)
                {
                    int index = disposition.indexOf("filename=");
                    if (index > 0)
                    {
                        fileName = disposition.substring(index + 10, disposition.length() - 1);
                    }
                }
                else
                {
                    fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1, fileURL.length());
                }
                // Keep only the last path element so the name cannot leave the target directory
                fileName = new File(fileName).getName();
                InputStream inputStream = httpConn.getInputStream();
                String factInvoicePath = System.getProperty("jboss.home.dir") + File.separator + "fstore"
                        + File.separator + "factinvoice";
                File fileDir = new File(factInvoicePath);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                    factInvoicePath = System.getProperty("jboss.home.dir") + File.separator + "fstore" + File.separator
                            + "factinvoice" + File.separator + orderId;
                    fileDir = new File(factInvoicePath);
                    if (!fileDir.isDirectory())
                    {
                        fileDir.mkdir();
                    }

                }
                saveFilePath = resolveInside(fileDir.getPath(), bookingRef + "_" + fileName).getPath();
                FileOutputStream outputStream = new FileOutputStream(saveFilePath);

                int bytesRead = -1;
                byte[] buffer = new byte[1024];
                while ((bytesRead = inputStream.read(buffer)) != -1)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.close();
                inputStream.close();

            }
            httpConn.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return saveFilePath;
    }

    public ResultBean sendEmailWithAttachmentForFinanceDocs(List<String> sequences, HttpServletRequest request,
            String orderId, String toEmailIds, String ccEmailIds) throws Exception
    {
        ResultBean resultBean = new ResultBean();

        Boolean isMailSent = false;
        List<File> attachmentList = new ArrayList<File>();
        try
        {
            if (sequences != null && !sequences.isEmpty())
            {
                String url = null;
                String[] splits = null;
                for (String docSeq : sequences)
                {
                    splits = docSeq.split("_");
                    if (splits.length > 2)
                    {
                        url = splits[1] + "_" + splits[2];
                    }
                    else
                    {
                        url = splits[1];
                    }

                    File attachFile = new File(downloadFile(url, orderId, splits[0]));
                    attachmentList.add(attachFile);
                }
            }

            MessageBean beanMessage = new MessageBean();
            beanMessage.setSubject("Financial Documents for order #" + orderId);
            String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
            beanMessage.setFromAddr(fromAddr);
            if (toEmailIds != null && !toEmailIds.isEmpty())
            {
                if (toEmailIds.contains(","))
                {
                    String[] toMailArry = toEmailIds.split(",");
                    beanMessage.setToAddr(toMailArry);
                }
                else
                {
                    beanMessage.setToAddr(new String[] { toEmailIds });
                }
            }
            if (ccEmailIds != null && !ccEmailIds.isEmpty())
            {
                if (ccEmailIds.contains(","))
                {
                    String[] ccMailArry = ccEmailIds.split(",");
                    beanMessage.setCcAddr(ccMailArry);
                }
                else
                {
                    beanMessage.setCcAddr(new String[] { ccEmailIds });
                }
            }
            String bodyMsg = "Please find attached financial documents for order #" + orderId;
            beanMessage.setMsgText(myBookingHelper.makeMailContentForAttachmentsForVoucher(request, bodyMsg));
            isMailSent = emailSenderService.sendMailWithAttachments(beanMessage, attachmentList);
            resultBean.setResultBoolean(isMailSent);
            resultBean.setIserror(false);
        }
        catch (Exception e)
        {
            resultBean.setIserror(true);
        }
        return resultBean;
    }

	
	
	/**
	 * Sends one ticketing-due mail per agent for bookings due on the day after today, with the
	 * date passed to the lookup in US format.
	 */
	public void saveEmailNotificationForTicketingDue() {
		try {
			Date currentDate=new Date();
			String convertDatetoString=CommonUtil.convertDatetoString(currentDate);
			String nextDate =CommonUtil.getNextDate(convertDatetoString);
			String nextDateUS =CommonUtil.convertDateTOUSFormat(nextDate);
			List<TTFlightBook> ttFlightBooks=myBookingManager.fetchAgentTicketingDueData(nextDateUS);
			// Bookings are grouped by getCreatedBy(), so each agent gets one mail listing all of
			// their due bookings.
			Map<Integer, List<TTFlightBook>> agentWiseList=new HashMap<>();
			 if (ttFlightBooks != null && !ttFlightBooks.isEmpty()){
				 for (TTFlightBook ttflight :ttFlightBooks) {
					 if(agentWiseList.containsKey(ttflight.getCreatedBy())) {
						 List<TTFlightBook> flightBook=agentWiseList.get(ttflight.getCreatedBy());
						 flightBook.add(ttflight);
						 agentWiseList.put(ttflight.getCreatedBy(), flightBook);
					 }else {
						 List<TTFlightBook> ttBook=new ArrayList<>();
						 ttBook.add(ttflight);
						 agentWiseList.put(ttflight.getCreatedBy(), ttBook);
					 }
				}
			}
		
			if(!agentWiseList.isEmpty()) {
				for(Map.Entry<Integer,  List<TTFlightBook>> entry : agentWiseList.entrySet()) {
					User user=staffManager.getUserById(entry.getKey());
					 if(user!=null) {
		    				   // The agency and branch are read from the first booking of each
		    				   // group only. Agency wins over branch for orgId, which stays empty
		    				   // when neither is set.
		    				   String orgId="";
		    				   String mailCont=myBookingHelper.makeMailContentForTicketingDue(entry.getValue(), user, messageSource);
		    	                String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
		    	                String agencyOwnerEmailId = "";
		    	    			String branchOwnerEmailId = "";
		    	    			String ccMailId = "";
		    	    			// The literal string "null" counts as missing, the same as null or
		    	    			// empty.
		    	    			if(entry.getValue().get(0).getAgencyId()!=null && !entry.getValue().get(0).getAgencyId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getAgencyId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel=orgManager.fetchBranchById(entry.getValue().get(0).getAgencyId(), OrganizationModel.class);
		    	    				if(orgModel!=null && orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()) {
		    	    					agencyOwnerEmailId = orgModel.getOrganizationContactModel().get(0).getEmail();
		    	    				}
		    	    				if(entry.getValue().get(0).getBranchId()!=null && !entry.getValue().get(0).getBranchId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getBranchId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel1=orgManager.fetchBranchById(entry.getValue().get(0).getBranchId(), OrganizationModel.class);
		    	    				if(orgModel1!=null && orgModel1.getOrganizationContactModel()!=null && !orgModel1.getOrganizationContactModel().isEmpty()) {
		    	    					branchOwnerEmailId = orgModel1.getOrganizationContactModel().get(0).getEmail();
		    	    				}
		    	    				
		    	    				}
		    	    				orgId=entry.getValue().get(0).getAgencyId();
		    	    			}else if(entry.getValue().get(0).getBranchId()!=null && !entry.getValue().get(0).getBranchId().isEmpty() 
		    	    					&& !entry.getValue().get(0).getBranchId().equalsIgnoreCase("null")) {
		    	    				OrganizationModel orgModel=orgManager.fetchBranchById(entry.getValue().get(0).getBranchId(), OrganizationModel.class);
		    	    				if(orgModel!=null && orgModel.getOrganizationContactModel()!=null && !orgModel.getOrganizationContactModel().isEmpty()) {
		    	    					branchOwnerEmailId = orgModel.getOrganizationContactModel().get(0).getEmail();
		    	    				}
		    	    				  orgId=entry.getValue().get(0).getBranchId();
		    
		    	    			}
		    	    			// Agency email comes first, followed by a comma. With agency A and
		    	    			// branch B this gives "A,B", agency only gives "A,", and branch
		    	    			// only gives "B".
		    	    			if (agencyOwnerEmailId != null && !agencyOwnerEmailId.isEmpty()) {
		    	    				ccMailId = new StringBuilder(ccMailId).append(agencyOwnerEmailId).append(",").toString();
		    	    			}
		    	    			if(branchOwnerEmailId!=null && !branchOwnerEmailId.isEmpty()) {
		    	    				ccMailId = new StringBuilder(ccMailId).append(branchOwnerEmailId).toString();
		    	    			}
		    	    			 EmailNotificationEntity mailNotificationEntity = myBookingHelper.prepareEmailNotificationEntityTicketingDue(user.getEmail(),
		    	                        fromAddr, mailCont, ccMailId, "");
		    	    			 	mailNotificationEntity.setOrganztionId(orgId);
		    	                insuranceService.saveEmailNotifaication(mailNotificationEntity);
					}
				
				}
				
			}
		}catch (Exception e) {
            // Any exception ends the run for all remaining agents, and only the stack trace is
            // logged.
            TTLog.printStackTrace(0, e);
        }
	}

	
    /**
     * Failures are caught here, so the result's error flag signals them rather than a throw. The
     * result object stays unset when the manager returns null.
     */
    public ResultBean updateTransactionData(PGTransactionModal pgTransactionModal) throws Exception {
        ResultBean resultBean = new ResultBean();
        try {
            PGTransactionModal transactionModal=myBookingManager.updateTransactionData(pgTransactionModal);
            if(transactionModal!=null) {
                resultBean.setResultObject(transactionModal);
            }
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.printStackTrace(30, e);
        }
        return resultBean;
    }

    
	/**
	 * The value must be a Number, or format throws IllegalArgumentException. The output has no
	 * grouping, at most two fraction digits and no trailing zeros. For example, 3.456 gives
	 * "3.46", 12.50 gives "12.5" and 7.0 gives "7".
	 */
	public String setDecimalFormat(Object value) { 
		DecimalFormat df = new DecimalFormat("###.##");
		return df.format(value);
	}

	
	/**
	 * Returns the group id of the last group the set yields, so with several groups the result
	 * depends on set iteration order. Returns null when the user has no groups or any step fails.
	 */
	public Integer getAgencyId(String userId) {
		Integer groupId=null;
		try {
			ResultBean resultBean=geoLocationService.fetchObjectById(Integer.parseInt(userId),User.class);
			User user=(User)resultBean.getResultObject();
			Set<GroupModal> groupModals= user.getGroupBeanList();
			for(GroupModal groupModal :groupModals) {
				groupId=groupModal.getGroupId();
				
			}
			return groupId;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return groupId;
	}

	/**
	 * Only the first order matching the booking is returned. The result object is null, with no
	 * error flag, when no order is found.
	 */
	public ResultBean fetchCarDetailsforVoucher(MyBookingModal myBookingModel, HttpSession session) {
		ResultBean resultBean = new ResultBean();
        try {
        	List<AgentOrderModal> agentOrderModals=myBookingManager.fetchAgentOrderByOrderId(myBookingModel);
        	
        	if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				
				AgentOrderModal agentOrderModal = agentOrderModals.get(0);
				
				List<CarBookModel> carBookList=myBookingManager.fetchCarBookByReferenceId(myBookingModel);
				if (carBookList != null && !carBookList.isEmpty()) {
					// Car bookings are attached only when some exist, so an empty lookup leaves
					// the order's list untouched.
					agentOrderModals.get(0).setCarBookList(carBookList);
				}
				resultBean.setResultObject(agentOrderModal);
			}
        	resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
            TTLog.info(112, e);
			e.printStackTrace();
		}
		return resultBean;
	}

	
	
	 /**
	  * Returns "" for a null model or an empty duration list. Pick-up and drop-off dates must be
	  * non-null, since they are formatted as dd/MM/yyyy before CarUtil sees them.
	  */
	 public  String getDuration(CarBookModel carBookModel) {
	        String duration = "";
	        List<String> durationList = null;
	        CarWidget carWidget = null;
	        CarUtil carUtil = null;
	        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	        if (carBookModel != null) {
	            durationList = new ArrayList<String>();

	            carUtil = new CarUtil();
	            carWidget = new CarWidget();

	            carWidget.setPickUpTime(carBookModel.getPickUpTime());
	            carWidget.setDropOffTime(carBookModel.getDropOffTime());
	            carWidget.setDropOffDate(sdf.format(carBookModel.getDropOffDate()));
	            carWidget.setPickUpDate(sdf.format(carBookModel.getPickUpDate()));
	            durationList = carUtil.calculateDuration(carWidget);

	            if (durationList != null && !durationList.isEmpty()) {
	                // the fourth entry is used as the displayed duration
	                duration = durationList.get(3);
	            }
	        }

	        return duration;
	    }

		public List<SupplierModal> getGdsSupplierList() {
			try {
				List<SupplierModal> model=myBookingManager.getGdsSupplierList();
				return model;
			}catch (Exception e) {
				e.printStackTrace();
				// Null here means the lookup failed, as distinct from an empty list.
				return null;
			}
			
		
	}

		/**
		 * resultBoolean1 is set only when the staff member may undercut or when no staff row is
		 * found; otherwise it keeps its default.
		 */
		public ResultBean validateBranchMarkup(com.tt.satguruportal.login.bean.UserSessionBean sessionBean) {
			ResultBean resultBean = new ResultBean(); 
			   try { 
            List<Staff> staffUser = myBookingManager.validateBranchMarkup(sessionBean.getLoginUserId());
				       if (staffUser != null && !staffUser.isEmpty()) {
				    	    Staff staff = staffUser.get(0);
				    	    if (staff.getIsUndercut()) {
				    	        resultBean.setResultBoolean(true);
				    	        if(staff.getIsUndercutBelowNetPrice()) {
				    	        	resultBean.setResultBoolean1(true);
				    	        }else {
				    	        	resultBean.setResultBoolean1(false);
				    	        }
				    	    }else {
				    	    	resultBean.setResultBoolean(false);
				    	    }
				        }else {
				        	resultBean.setResultBoolean(false);
				        	resultBean.setResultBoolean1(false);
          }
  	               
			   }catch(Exception e) {
				   resultBean.setIserror(false); 
					TTLog.printStackTrace(0,e);
				}
			return resultBean;
		}

	// Rethrows any throwable without declaring it as checked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Never returns normally. The RuntimeException return type lets a caller write "throw
		// rethrow$(e)" so the compiler treats that branch as ending.
		throw (T) thrown;
	}

	
}
