package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.manager.FlightBookingManager;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.flight.util.FlightRestHelperUtil;
import com.tt.satguruportal.insurance.manager.InsuranceManager;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderProductRef;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ws.rest.air.service.FlightWSService;
import com.ws.services.flight.bean.booking.FlightCancelRequestBean;
import com.ws.services.flight.bean.booking.FlightCancelResponseBean;
import com.ws.services.flight.config.ServiceConfigModel;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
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
	OrganizationManager orgManager;

	@Autowired
	GeoLocationManager geoLocationManager;

	@Autowired
	MyBookingHelper myBookingHelper;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AgencyDetailService agencyDetailService;

	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private com.tt.ts.rest.organization.service.OrganizationService restOrgService;

	@Autowired
	private FlightWSService flightwsService;
	
	@Autowired
	private FlightBookingManager flightBookingManager;

	@Autowired
	private InsuranceManager insuranceManager;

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
							ccEmail = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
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
							ccEmail = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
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
						&& ((TTFlightSegmentDetail) ttFlightBook.getTtFlightSegmentDetails().get(0))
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

}
