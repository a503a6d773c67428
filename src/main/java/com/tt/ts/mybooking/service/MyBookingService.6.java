package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * Admin-side booking service for agent refunds, payment receipts, refund recon rows and payment
 * links. Each public method catches every exception and reports failure through the returned
 * ResultBean instead of throwing.
 */
@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

	@Autowired
	private MyBookingManager myBookingManager;
	
	@Autowired
	private MessageSource messageSource;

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

}
