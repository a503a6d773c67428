package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;
import com.tt.satguruportal.flight.manager.FlightBookingManager;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.hotel.manager.HotelBookManager;
import com.tt.satguruportal.insurance.manager.InsuranceManager;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.airport.service.AirportService;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.enums.service.EnumService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.hotel.model.HotelSupplierModel;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentCustomerOrderModel;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ws.rest.air.service.FlightWSService;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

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

	
}
