package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.util.MyBookingHelper;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.manager.StaffManager;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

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
	private UserService userService;

	@Autowired
	private StaffManager staffManager;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private InsuranceService insuranceService;
	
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
										agencyOwnerEmailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail();
									}
								}
								if (agentOrderModal.getBranchId() != null && !agentOrderModal.getBranchId().isEmpty()
										&& !agentOrderModal.getBranchId().equalsIgnoreCase("null")) {
									OrganizationModel orgModel1 = orgManager.fetchBranchById(agentOrderModal.getBranchId(),
											OrganizationModel.class);
									if (orgModel1 != null) {
										if (orgModel1.getOrganizationContactModel() != null && !orgModel1.getOrganizationContactModel().isEmpty()) {
											branchOwnerEmailId = ((OrganizationContactModel) orgModel1.getOrganizationContactModel().get(0))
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
											branchOwnerEmailId = ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0))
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

}
