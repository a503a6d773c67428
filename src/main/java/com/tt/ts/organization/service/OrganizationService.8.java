package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.payment.manager.PaymentManager;
import com.tt.satguruportal.payment.model.transaction.PGTransactionDetailsModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionResponsesModal;
import com.tt.satguruportal.payment.util.PaymentHelper;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.payment.manager.PaymentGatewayManager;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.payment.model.PaymentModeMapping;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.FactsTaxMaster;
import com.ws.payment.bean.PGResponse;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Spring bean registered as "orgService". Most methods delegate to the managers and never rethrow:
 * failures become a ResultBean error flag, a log entry, or a default return value.
 */
@Service
@Component("orgService")
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;
	@Autowired
	private GeoLocationManager geoLocationManager;
	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private MessageSource messageSource;
	@Autowired
	private PaymentGatewayManager paymentGatewayManager;

	@Autowired
	private PaymentManager paymentManager;

	public ResultBean getBrandNameByOrgId(final String orgId) {
		OrganizationModel orgModel = null;
		final ResultBean resultBean = new ResultBean();
		try {
			// The argument is passed on as a group id. A null or non-numeric value makes
			// Integer.valueOf throw, which the catch turns into iserror=true.
			final String orgKey = this.orgManager.getOrganizationIdFromGroupId(Integer.valueOf(orgId));
			if ((orgKey != null) && !orgKey.isEmpty()) {
				orgModel = this.orgManager.fetchBranchById(orgKey, OrganizationModel.class);
			}
			// An unknown id leaves the result object unset and does not set the error flag.
			if (orgModel != null) {
				resultBean.setResultObject(orgModel);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	public ResultBean getBrandNameByGroupId(final String groupId) {
		final ResultBean resultBean = new ResultBean();
		try {
			final String orgId = this.orgManager.getOrganizationIdFromGroupId(Integer.valueOf(groupId));
			OrganizationModel orgModel = null;
			if ((orgId != null) && !orgId.isEmpty()) {
				orgModel = this.orgManager.fetchBranchById(orgId, OrganizationModel.class);
			}
			if (orgModel != null) {
				resultBean.setResultObject(orgModel);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSORGN1000";
			resultBean.setErrorCode(errorCode);
			// The message text comes from the ApplicationResources bundle for the current request
			// locale, so the key must exist there or getString throws inside the catch.
			resultBean.setErrorMessage(
					ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	public void updateOrgSuppliers(final OrganizationModel organizationModel) {
		try {
			this.orgManager.updateOrganizationSupplierList(organizationModel);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "TSPOS1001", e);
		}
	}

	public void saveFactsTaxMasterList(final List<FactsTaxMaster> factsTaxMasters) {
		try {
			this.orgManager.saveFactsTaxMastersList(factsTaxMasters);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "FCTTAX1001", e);
		}
	}

	public ResultBean orgListForFactsSceduler() {
		final ResultBean resultBean = new ResultBean();
		List<OrganizationModel> orgList = null;
		try {
			orgList = this.orgManager.getOrgListFactsSceduler();
			if ((orgList != null) && !orgList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(orgList);
			}
		} catch (final Exception e) {
			final String errorCode = "TSORGN1000";
			final String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.error(29,
					"[OrganizationService][orgListForFactsSceduler] Error is coming due to::::::::::::::::::" + e);
			TTLog.printStackTrace(29, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean getPaymentModeList() {
		final ResultBean resultBean = new ResultBean();
		try {
			resultBean.setIserror(true);
			final List<PaymentMode> paymentModeList = this.orgManager.getPaymentModeList();
			final List<PaymentMode> paymentModeListNew = new ArrayList<PaymentMode>();
			if ((paymentModeList != null) && (paymentModeList.size() > 0)) {
				// Each mode's index is set to its position in the manager's list, so the third
				// mode gets index 2. The manager's objects are changed in place.
				for (int i = 0; i < paymentModeList.size(); i++) {
					final PaymentMode paymentMode = paymentModeList.get(i);
					paymentMode.setIndex(i);
					paymentModeListNew.add(paymentMode);
				}
			}
			resultBean.setResultList(paymentModeListNew);
			final ObjectMapper objMapper = new ObjectMapper();
			// The JSON form holds the same list as resultList. When no modes exist, both are empty
			// rather than null.
			final String json = objMapper.writeValueAsString(paymentModeListNew);
			resultBean.setResultString(json);
		} catch (final Exception e) {
			resultBean.setIserror(false);
			final String errorCode = "TSENUM1000";
			final String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(0, errorCode, e);
		}
		return resultBean;
	}

	public void saveFactsCurrRoeMasterList(final List<?> cuRateXchanges) {
		try {
			this.orgManager.saveFactsCurrRoeList(cuRateXchanges);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "FCTROE1001", e);
		}
	}

	public int getCompanySearchCount(final GroupModal groupModal) {
		Integer totalCount = 0;
		try {
			final long count = this.orgManager.getTotalCompanySearchCount(groupModal);
			// The long is converted through its decimal string. A count above Integer.MAX_VALUE
			// fails to parse, is caught, and returns 0.
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (final Exception e) {
			final String errorCode = "TSORGN1000";
			TTLog.printStackTrace(12, errorCode, e);
		}
		return totalCount;
	}

	public String getOrgNameFromOrgId(final String orgId) {
		String orgName = null;
		try {
			orgName = this.orgManager.getOrgNameFromOrgId(orgId);
		} catch (final Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return orgName;
	}

	public void sendMailAfterApprovalOfBranch(final List<OrganizationContactModel> organizationContactModels) {

		// A null list throws here. An exception from sendMail is not caught, so it stops mail to
		// the remaining contacts.
		for (final OrganizationContactModel organizationContactModel : organizationContactModels) {

			// Contacts with a null or empty e-mail are skipped.
			if ((organizationContactModel.getEmail() != null) && !organizationContactModel.getEmail().isEmpty()) {

				final MessageBean messageBean = new MessageBean();

				messageBean.setSubject("Branch  <b>" + organizationContactModel.getOrganizationModel().getOrganizationId()
						+ "</b>  Details");

				final StringBuilder msg = new StringBuilder();

				msg.append(
						"<html><body> Dear User,<br/> Your Branch has been Approved successfully.<br/>Your contact details has been saved at POS end and approved from  Facts end.<br/><br/>Thanks,<br/>Team Satguru</body></html>");
				messageBean.setMsgText(msg.toString());
				final String[] toAddr = { organizationContactModel.getEmail() };
				messageBean.setToAddr(toAddr);
				// Sender and cc addresses are read from the message source keys on each pass.
				final String fromAddr = this.messageSource.getMessage("smtp.userName", null, null, null);
				final String ccAddr = this.messageSource.getMessage("satguru.admin.emailid", null, null, null);
				messageBean.setFromAddr(fromAddr);
				final String[] ccAddrs = { ccAddr };
				messageBean.setCcAddr(ccAddrs);
				this.emailSenderService.sendMail(messageBean);
			}
		}

	}

	public void getExpiredDocumentList(final MessageSource messageSource) {
		try {
			// Uses the MessageSource passed in by the caller, not the injected field.
			this.orgManager.getExpiredDocsList(messageSource);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	/**
	 * @return the e-mail notifications that have not been sent yet
	 */
	public List<EmailNotificationBean> getUnSentEmailsList() {
		List<EmailNotificationBean> emailNotificationList = new ArrayList<EmailNotificationBean>();
		try {
			// A failure leaves the initial empty list. A null from the manager is returned as
			// null.
			emailNotificationList = this.orgManager.getEmailList();
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return emailNotificationList;
	}

	public void updateEmailNotificationStatus(final EmailNotificationBean emailNotificationBean) {
		try {
			this.orgManager.updateEmailStatus(emailNotificationBean);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	public void persistWalletTransactionAuditEntity(final WalletTransactionAuditEntity walletTransactionAuditEntity) {
		try {
			this.orgManager.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);

		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	public Map<String, String> getOrganizationCommonDetails(final String orgId, final int orgType) {
		try {
			return this.orgManager.getOrganizationCommonDetails(orgId, orgType);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		// Null signals a lookup failure; callers must check for it.
		return null;
	}

	public ResultBean getPgPaymentModeList() {
		final ResultBean resultBean = new ResultBean();
		try {
			final Map<Integer, String> patmentModeMap = new HashMap<Integer, String>();
			final List<PaymentGatewayModel> paymentGatewayList = this.paymentGatewayManager.searchPaymentGateway(null);
			if ((paymentGatewayList != null) && !paymentGatewayList.isEmpty()) {
				for (final PaymentGatewayModel paymentGatewayModel : paymentGatewayList) {
					if ((paymentGatewayModel.getPaymentModeMappings() != null)
							&& !paymentGatewayModel.getPaymentModeMappings().isEmpty()) {
						for (final PaymentModeMapping payModeMap : paymentGatewayModel.getPaymentModeMappings()) {
							// Only mappings with payment mode id 3 are kept. Entries are keyed by
							// gateway id, so a gateway that maps mode 3 several times appears
							// once.
							if ((payModeMap.getPaymentModeId() != null) && (payModeMap.getPaymentModeId().intValue() == 3)) {
								patmentModeMap.put(payModeMap.getPaymentGatewayModel().getPaymentGatewayId(),
										payModeMap.getPaymentGatewayModel().getPaymentGatewayName());

							}
						}
					}
				}
				// The error flag is cleared only when at least one gateway matched. Otherwise it
				// keeps its default.
				if (!patmentModeMap.isEmpty()) {
					resultBean.setResultMap(patmentModeMap);
					resultBean.setIserror(false);
				}
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(5, e);
		}
		return resultBean;
	}

	public List<Object> getForRefundData() {
		List<Object> reconDataList = null;
		try {
			reconDataList = this.paymentGatewayManager.getRefundList();

		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return reconDataList;
	}

	/**
	 * Fills the request from a positional row: 0 mode, 1 gateway id, 2 transaction id, 3 capture
	 * reply request id, 4 amount, 5 currency, 8 booking reference, 10 order id. The row needs at
	 * least 11 elements. A null cell falls back to 0, 0.0 or "", and a non-null numeric cell must
	 * parse or the parse throws.
	 */
	public PaymentRequest setPaymentRequestData(final PaymentRequest paymentRequest, final Object[] object) {
		paymentRequest.setPgPaymentAmount(object[4] != null ? Double.parseDouble(object[4].toString()) : 0.0);
		paymentRequest.setCurrency(object[5] != null ? object[5].toString() : "");
		paymentRequest.setCaptureReplyRequestID(object[3] != null ? object[3].toString() : "");
		paymentRequest.setTransactionId(object[2] != null ? object[2].toString() : "");
		paymentRequest.setPaymentGatewayId(object[1] != null ? Integer.parseInt(object[1].toString()) : 0);
		paymentRequest.setPgName("cybersource");
		paymentRequest.setBookingReference(object[8] != null ? object[8].toString() : "");
		paymentRequest.setOrderId(object[10] != null ? object[10].toString() : "");
		paymentRequest.setModeOfPayment(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
		// processDBDetailsPGTransaction adds a detail row only for product type "30", so this
		// value must match that check.
		paymentRequest.setProductType("30");
		return paymentRequest;
	}

	public ResultBean savePGTransactionRequest(final PaymentRequest paymentRequest, final String userId) {
		final ResultBean resultBean = new ResultBean();
		try {
			final PaymentHelper paymentHelper = new PaymentHelper();
			if (paymentRequest != null) {
				// Any transaction id already on the request is replaced by a newly generated one
				// before the record is built.
				final String transactionId = paymentHelper.generateOrderId("T3", "TRAN", this.paymentManager);
				paymentRequest.setTransactionId(transactionId);
				final PGTransactionModal transactionModal_new = processDBDetailsPGTransaction(paymentRequest, userId);
				final PGTransactionModal transactionModal_modified = this.paymentManager
						.savePGTransactionRequest(transactionModal_new);
				resultBean.setResultObject(transactionModal_modified);
			}
			// Also reports success when the request is null, in which case no result object is
			// set. Exceptions are swallowed without logging.
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * userId must parse as an int, or NumberFormatException propagates to the caller. A null
	 * request yields an empty modal with no detail list.
	 */
	public PGTransactionModal processDBDetailsPGTransaction(final PaymentRequest paymentRequest, final String userId) {
		final PGTransactionModal transactionModal = new PGTransactionModal();
		if (paymentRequest != null) {
			transactionModal.setTransactionId(paymentRequest.getTransactionId());
			transactionModal.setOrderId(paymentRequest.getOrderId());
			transactionModal.setPaymentMode(paymentRequest.getModeOfPayment());
			transactionModal.setPaymentGatewayId(paymentRequest.getPaymentGatewayId());
			transactionModal.setProductType(30);
			transactionModal.setUserId(Integer.parseInt(userId));
			// One amount fills all three amount fields and the service charge is zero. An amount
			// of 150.0 gives booking 150.0, pg 150.0 and total 150.0.
			transactionModal.setBookingAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPgPaymentAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPgServiceCharge(0.0);
			transactionModal.setTotalAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPaymentCurrency(paymentRequest.getCurrency());
			// A new record starts with payment and refund status 0 and empty strings in the
			// response, settlement and document fields.
			transactionModal.setCurrentPaymentStatus(0);
			transactionModal.setCurrentRefundStatus(0);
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
			transactionModal.setBookerId(Integer.parseInt(userId));
			transactionModal.setCreationTime(new Date());
			transactionModal.setLastModTime(new Date());
			transactionModal.setCreatedBy(Integer.parseInt(userId));
			transactionModal.setLastUpdatedBy(Integer.parseInt(userId));

			final List<PGTransactionDetailsModal> pgTransactionDetailsModalList = new ArrayList<PGTransactionDetailsModal>();
			PGTransactionDetailsModal pgTransactionDetailsModal = null;
			// A null product type throws here. For any other type, the detail list stays empty.
			if (paymentRequest.getProductType().equals("30")) {

				pgTransactionDetailsModal = new PGTransactionDetailsModal();
				pgTransactionDetailsModal.setCurrentBookingStatus(0);
				pgTransactionDetailsModal.setCurrentRefundStatus(0);
				pgTransactionDetailsModal.setLastModTime(new Date());
				pgTransactionDetailsModal.setLastUpdatedBy(Integer.parseInt(userId));
				pgTransactionDetailsModal.setProductBookingRef(paymentRequest.getBookingReference());
				// The back-reference ties the detail row to its parent transaction.
				pgTransactionDetailsModal.setPgTransactionModal(transactionModal);
				pgTransactionDetailsModalList.add(pgTransactionDetailsModal);
			}
			transactionModal.setPgTransactionDetailsModalList(pgTransactionDetailsModalList);
		}
		return transactionModal;
	}

	public ResultBean updatePGTransactionResponse(final PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {
			// A null response skips the save but still reports success.
			if (paymentResponse != null) {
				final PGTransactionModal transactionModal_new = processDBDetailsPGTransactionUpdate(transactionModal,
						paymentResponse);
				final PGTransactionModal transactionModal_modified = this.paymentManager
						.savePGTransactionRequest(transactionModal_new);
				resultBean.setResultObject(transactionModal_modified);
			}
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Mutates and returns the given modal. paymentResponse must not be null.
	 */
	public PGTransactionModal processDBDetailsPGTransactionUpdate(final PGTransactionModal transactionModal1,
			final PaymentResponse paymentResponse) {
		// Success sets payment/refund status to 5/2, and failure sets them to 6/3. The refund
		// values match processPGTransactionRecord and updateOrderRefundStatus.
		if (paymentResponse.isSuccess()) {
			transactionModal1.setCurrentPaymentStatus(5);
			transactionModal1.setCurrentRefundStatus(2);
		} else {
			transactionModal1.setCurrentPaymentStatus(6);
			transactionModal1.setCurrentRefundStatus(3);
		}
		transactionModal1.setPaymentResponseCode(paymentResponse.getResult());
		// The gateway request id is stored as the settlement id.
		transactionModal1.setSettlementId(paymentResponse.getRequestID());
		transactionModal1.setPaymentResponseDesc(paymentResponse.getResultExplanation());
		transactionModal1.setTransToken(paymentResponse.getTransactionToken());
		transactionModal1.setLastModTime(new Date());
		return transactionModal1;
	}

	public ResultBean savePGTransactionResponses(final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {
			final List<PGTransactionResponsesModal> pgTransactionResponsesModal = processPGresponse(paymentResponse);
			if ((pgTransactionResponsesModal != null) && !pgTransactionResponsesModal.isEmpty()) {
				// Responses are saved one call at a time. An exception stops the loop and the
				// remaining entries are not saved.
				for (final PGTransactionResponsesModal response : pgTransactionResponsesModal) {
					this.paymentManager.savePGTransactionResponses(response);
				}
			}
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Builds one row per gateway response. All rows share the transaction id of the outer
	 * response, and the call sequence comes from each hit count.
	 */
	public List<PGTransactionResponsesModal> processPGresponse(final PaymentResponse paymentResponse) {
		final List<PGTransactionResponsesModal> pgModalList = new ArrayList<PGTransactionResponsesModal>();
		if (paymentResponse != null) {
			final List<PGResponse> pagList = paymentResponse.getPgResponseList();
			if ((pagList != null) && !pagList.isEmpty()) {
				for (final PGResponse pgResponse : pagList) {
					final PGTransactionResponsesModal pgModal = new PGTransactionResponsesModal();
					pgModal.setTransactionId(paymentResponse.getTransactionID());
					pgModal.setCallSequence(pgResponse.getHitCount());
					pgModal.setTransactionRequestType(pgResponse.getRequestName());
					pgModal.setCreationTime(pgResponse.getResponseDateTime());
					pgModal.setTransactionResponseDesc(pgResponse.getResponse());
					pgModalList.add(pgModal);
				}
			}
		}
		return pgModalList;
	}

	public ResultBean updateTransactionRefundDetail(PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {

			transactionModal = processPGTransactionRecord(transactionModal, paymentResponse);
			this.paymentManager.savePGTransactionRequest(transactionModal);
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
			e.printStackTrace();
		}
		return resultBean;
	}

	public PGTransactionModal processPGTransactionRecord(final PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		// Only the detail rows' refund status and time change; the parent transaction's statuses
		// are left as they are. paymentResponse must be non-null when any detail row exists.
		if (transactionModal != null) {
			final List<PGTransactionDetailsModal> pgTransactionDetailsModals = transactionModal
					.getPgTransactionDetailsModalList();
			if ((pgTransactionDetailsModals != null) && !pgTransactionDetailsModals.isEmpty()) {
				for (final PGTransactionDetailsModal pg : pgTransactionDetailsModals) {
					if (paymentResponse.isSuccess()) {
						pg.setCurrentRefundStatus(2);
					} else {
						pg.setCurrentRefundStatus(3);
					}
					pg.setLastModTime(new Date());
				}
			}
		}
		return transactionModal;
	}

	public ResultBean updateOrderRefundStatus(final int refundSeq, final String transactionId, final boolean status) {
		final ResultBean resultBean = new ResultBean();
		try {
			AgentOrderRefundReconEntity agentOrderRefundReconEntity = new AgentOrderRefundReconEntity();
			// The lookup runs before the refundSeq check. When refundSeq is 0, nothing is updated
			// and the error flag keeps its default.
			final List<AgentOrderRefundReconEntity> refundReconList = this.paymentGatewayManager
					.fetchAgentOrderRefundReconById(refundSeq, transactionId);
			if (refundSeq != 0) {
				if ((refundReconList != null) && !refundReconList.isEmpty()) {
					agentOrderRefundReconEntity = refundReconList.get(0);
				}

				// true maps to refund status 2 and false to 3, the same values used for
				// transaction detail rows.
				if (status) {
					agentOrderRefundReconEntity.setRefundStatus(2);
				} else {
					agentOrderRefundReconEntity.setRefundStatus(3);
				}
				agentOrderRefundReconEntity.setLastModTime(new Date());
				agentOrderRefundReconEntity = this.paymentGatewayManager
						.updateAgentOrderRefundStatus(agentOrderRefundReconEntity);
				resultBean.setResultObject(agentOrderRefundReconEntity);
				resultBean.setIserror(false);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	public void saveObjects(final List<Object> objectList) {
		try {
			this.orgManager.saveObjects(objectList);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	public String getSupplierCredentialName(final Integer supplierCredentialId) {
		String suppCredentialName = "";
		try {
			// Any failure, like a missing credential, yields the empty string, so callers cannot
			// tell the two apart.
			final SupplierCredentialModal suppCredentialModal = (SupplierCredentialModal) this.geoLocationManager
					.fetchObjectById(supplierCredentialId, SupplierCredentialModal.class);
			if (suppCredentialModal != null) {
				suppCredentialName = suppCredentialModal.getCredentialName();
			}
		} catch (final Exception e) {

		}
		return suppCredentialName;
	}
}
