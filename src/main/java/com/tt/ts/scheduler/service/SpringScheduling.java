/*
 * Runs five cron jobs: a three-minute sender that drains unsent notification records, three daily
 * jobs that hand their work to orgService.getExpiredDocumentList,
 * myBookingService.sendEmailNotification and
 * myBookingService.saveEmailNotificationForTicketingDue, and a daily refund job that sends refunds
 * through paymentRestService and records the results. Each job reads its record with
 * getSchedulerProcessList and claims it by writing status 1 and its own identity from
 * getMachineAddressWithPort. It then does its work and writes status 0 in a finally block. State
 * shared between instances lives only in those records. The one in-memory field is a counter used
 * for refund log ids.
 */
package com.tt.ts.scheduler.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.service.MyBookingService;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ws.rest.payment.service.PaymentRestService;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Schedules the mail and refund jobs. Each mail job is coordinated across instances by a
 * scheduler-process record keyed by its process name. Status 1 means a run holds the lock and 0
 * means it is free. ProcessLastExecutedFrom names the instance allowed to claim a free lock. Any
 * instance may claim a lock that has been free for more than 15 minutes (the mail campaign) or
 * more than a day (the daily mail jobs).
 */
@Configuration
@EnableScheduling
public class SpringScheduling {

	/**
	 * Every lock read and write goes through this service, as do the unsent-mail list, the refund
	 * rows and the refund bookkeeping.
	 */
	@Autowired
	OrganizationService orgService;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private EmailSenderService emailSenderService;
	
	
	@Autowired
	private PaymentRestService paymentRestService;
	@Autowired 
	private MyBookingService myBookingService;
	
	

	/**
	 * A message key, not an address: the sender address is resolved from messageSource under this
	 * key for each mail.
	 */
	private static final String FROM_ADDDRESS = "smtp.userName";

	/**
	 * Each process name keys one scheduler-process record, so each job has its own lock.
	 */
	private static final String EMAIL_SCHEDULER_PROCESS = "EMAIL_SCHEDULER_PROCESS";
	private static final String DOC_EXPIRY_EMAIL_SCHEDULER_PROCESS = "DOC_EXPIRY_EMAIL_SCHEDULER_PROCESS";
	private static final String PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS = "PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS";
	private static final String TICKETING_DUE_EMAIL_SCHEDULER_PROCESS = "TICKETING_DUE_EMAIL_SCHEDULER_PROCESS";
	private static final String REFUND_PAYMENT_SCHEDULER_PROCESS = "REFUND_PAYMENT_SCHEDULER_PROCESS";
	/**
	 * Counts refund runs since startup on this instance, for log ids only; each instance starts
	 * again at 0.
	 */
	private AtomicInteger counter = new AtomicInteger(0);

	// Common method to process mail list
	public void processEmailList(SchedulerProcessBean schedulerProcess) {
		// The instance identity is put in every log line so that interleaved logs from several
		// instances can be told apart.
		String logStr = new StringBuilder("[SpringScheduling][processEmailList][")
				.append(schedulerProcess.getProcessLastExecutedFrom()).append("]").toString();
		try {
			// fetching the content to email .. One time
			// The list is fetched inside the try, so a failed fetch still releases the lock in
			// the finally block.
			List<EmailNotificationBean> emailsList = orgService.getUnSentEmailsList();
			// On a null or empty list nothing is sent, but the finally block still stamps the
			// record and frees the lock.
			if (emailsList != null && !emailsList.isEmpty()) {

				TTLog.info(26,
						new StringBuilder(logStr).append("Total Email Need To Be Processed [").append(emailsList.size())
								.append("]").toString());

				// Numbers the mails from 1 in the log lines only.
				int mailCounter = 1;
				for (EmailNotificationBean emailNotificationBean : emailsList) {
					// Looked up again for each mail inside the loop; an exception here ends the
					// loop and is caught below.
					String fromAddr = messageSource.getMessage(FROM_ADDDRESS, null, null, null);
					TTLog.info(26,
							new StringBuilder(logStr).append("[").append(mailCounter).append("] Sending mail fromEmail[")
									.append(fromAddr).append("] on toEmail[").append(emailNotificationBean.getMailToAddress())
									.append("] with subject[").append(emailNotificationBean.getMailSubject()).append("]")
									.toString());

					Boolean isMailSent = false;
					MessageBean messageBean = new MessageBean();
					messageBean.setSubject(emailNotificationBean.getMailSubject());
					messageBean.setMsgText(emailNotificationBean.getMailText());
					if (emailNotificationBean.getMailCCAddress() != null
							&& !emailNotificationBean.getMailCCAddress().isEmpty()) {
						// Split on commas without trimming, so a value "x, y" yields "x" and " y"
						// with a leading space. A null or empty CC value leaves ccAddr unset.
						if (emailNotificationBean.getMailCCAddress().contains(",")) {
							String[] ccAddr = emailNotificationBean.getMailCCAddress().split(",");
							messageBean.setCcAddr(ccAddr);
						} else {
							messageBean.setCcAddr(new String[] { emailNotificationBean.getMailCCAddress() });
						}

					}
					// The same rule applies to To addresses. A null or empty To value leaves
					// toAddr unset, and the bean is still passed to sendMail.
					if (emailNotificationBean.getMailToAddress() != null
							&& !emailNotificationBean.getMailToAddress().isEmpty()) {
						if (emailNotificationBean.getMailToAddress().contains(",")) {
							String[] toAddr = emailNotificationBean.getMailToAddress().split(",");
							messageBean.setToAddr(toAddr);

						} else {
							messageBean.setToAddr(new String[] { emailNotificationBean.getMailToAddress() });
						}

					}

					messageBean.setFromAddr(fromAddr);
					isMailSent = emailSenderService.sendMail(messageBean);

					// Only a successful send sets mail status 1 and the send date and writes them
					// back. A failed mail is left without a status update, and this loop does not
					// retry it.
					if (isMailSent) {
						TTLog.info(26,
								new StringBuilder(logStr).append("[").append(mailCounter)
										.append("]Mail successfully delivered to [")
										.append(emailNotificationBean.getMailToAddress())
										.append("] with subject line [")
										.append(emailNotificationBean.getMailSubject()).append("]").toString());
						emailNotificationBean.setMailStatus(1);
						emailNotificationBean.setMailSendDate(new Date());
						this.orgService.updateEmailNotificationStatus(emailNotificationBean);
					} else {
						TTLog.info(26, new StringBuilder(logStr).append("[").append(mailCounter)
								.append("] Sending failed.").toString());
					}

					// Pause one second between mails
					mailCounter++;
					// Refresh the lock stamp so a running job is not judged stale.
					schedulerProcess.setProcessLastModTime(new Date());
					// The stamp is written after every mail, sent or not, so a long batch keeps
					// the lock fresh.
					this.orgService.updateSchedulerProcess(schedulerProcess);
					// On interrupt the flag is restored and the loop ends; the finally block still
					// frees the lock.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}

				}

			}
		} catch (Exception e) {
			// Any exception, whether from the fetch, a lookup or a DAO write, ends the batch early
			// and only its message is logged. Mails not yet reached are left as they were.
			TTLog.info(26, new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
		} finally {
			// The lock is released with this instance still recorded as last executor. This
			// instance can therefore reclaim it on its next tick, while others wait 15 minutes.
			// Example: released at 10:01; another instance at 10:03 sees 2 minutes and waits.
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(0);
			this.orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(26, new StringBuilder(logStr).append("Process lock released successfully.").toString());
		}

	}

	// Runs every 3 minutes
	@Scheduled(cron = "0 0/3 * * * ?")
	public void cronJobForMailCampaign() {
		// Identity string used both to claim the lock and to compare against the recorded last
		// executor.
		String machineAddressWithPort = getMachineAddressWithPort();
		String logStr = new StringBuilder("[SpringScheduling][cronJobForMailCampaign][").append(machineAddressWithPort)
				.append("]").toString();
		TTLog.info(26, new StringBuilder(logStr).append("Method Invoked ----------------").toString());

		List<SchedulerProcessBean> schedulerProcessList = this.orgService.getSchedulerProcessList(EMAIL_SCHEDULER_PROCESS);
		TTLog.info(26, new StringBuilder(logStr).append("ProcessList=").append(schedulerProcessList).toString());

		if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
			// Only the first record returned for the process name is used.
			SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
			TTLog.info(26, new StringBuilder(logStr).append("Current Process Status=")
					.append(schedulerProcessBean.getProcessStatus()).toString());

			// A free lock is claimed by the instance recorded as last executor, or by any instance
			// once the lock has been free for more than 15 minutes.
			if (schedulerProcessBean.getProcessStatus() == 0) {
				// Process is not running.

				if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)
						|| new Date().getTime() - schedulerProcessBean.getProcessLastModTime().getTime() > 15 * 60 * 1000L) {

					// when last executed machine and current machine is same
					// Then Start the process with current machine
					schedulerProcessBean.setProcessLastModTime(new Date());
					// Example of the time test in milliseconds: the lock is freed by another
					// instance at 09:00 and this tick comes at 09:15. The gap is 900000, not more
					// than 15*60*1000, so it waits; the 09:18 tick claims it.
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					// Written before processEmailList so other instances see status 1 while this
					// run is sending.
					this.orgService.updateSchedulerProcess(schedulerProcessBean);

					// code to process email list
					TTLog.info(26,
							new StringBuilder(logStr).append("Process Started and lock granted ").toString());
					// Runs synchronously, and returns only after processEmailList has freed the
					// lock in its finally block.
					processEmailList(schedulerProcessBean);

				} else {
					TTLog.info(26, new StringBuilder(logStr)
							.append("Process is not running but waiting for last executed instance[")
							.append(schedulerProcessBean.getProcessLastExecutedFrom()).append("] to run the process.")
							.toString());

				}

			} else {
				// Check above Over-ride time(time out)
				Date systemDate = new Date();
				// ProcessLastModTime is stamped when a run starts and ends and after each mail, so
				// a run that is still sending is not taken over by another tick.
				Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
				// Measured from the last stamp, which a running batch refreshes after each mail.
				long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
				// Integer division truncates, so a gap of 15 min 59 s gives 15 and is not taken
				// over. Takeover needs at least 16 full minutes.
				long timeDiffInMinute = timeDiff / (1000 * 60);
				TTLog.info(26,
						new StringBuilder(logStr).append("Process is currently running and last updated time =[")
								.append(schedulerProcessBean.getProcessLastModTime()).append("] and time difference [")
								.append(timeDiffInMinute).append("]").toString());

				// The status is already 1, so only the stamp and executor are rewritten before
				// this instance runs the batch itself.
				if (timeDiffInMinute > 15) {

					// update the process info
					schedulerProcessBean.setProcessLastModTime((new Date()));
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					this.orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(26, new StringBuilder(logStr)
							.append("Process Started on running status but time lapsed and lock granted ").toString());

					// code to process email list
					processEmailList(schedulerProcessBean);

				}

			}

		} // if
		else {
			// Case of First Time
			TTLog.info(26,
					new StringBuilder(logStr).append("ProcessList Not Found (Case of First Time)").toString());

			// No record exists yet, so one is built here with this instance as both initiator and
			// last executor.
			SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();

			schedulerProcess.setProcessName(EMAIL_SCHEDULER_PROCESS);
			schedulerProcess.setProcessInitiatedDate(new Date());
			schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(1);

			// The same update call stores the new record, already at status 1, before any mail is
			// sent.
			this.orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(26,
					new StringBuilder(logStr).append("Process Started first time and lock granted ").toString());

			// code to process email list
			processEmailList(schedulerProcess);

		}

	}


	/**
	 * Fires daily at 10:00 server time. Like the daily mail jobs, it runs only on the instance that
	 * takes the scheduler-process lock, so a pending refund is refunded once and not once per
	 * instance. The lock goes to its last executor, or to any instance once it is a day old.
	 */
	@Scheduled(cron = "0 0 10 * * *")
	public void cronJobForRefundPayment() {

		// incrementAndGet makes the first run on an instance log jobId 1.
		int jobId = counter.incrementAndGet();
		TTLog.info(33, new StringBuilder().append("[SpringScheduling][cronJob] @ cron ").append(new Date())
				.append(", jobId: ").append(jobId).append("method name::[cronJobForRefundPayment]").toString());
		String machineAddressWithPort = getMachineAddressWithPort();
		List<SchedulerProcessBean> schedulerProcessList = this.orgService.getSchedulerProcessList(REFUND_PAYMENT_SCHEDULER_PROCESS);
		// This placeholder is replaced by the stored record when one exists; otherwise it becomes
		// the new record.
		SchedulerProcessBean schedulerProcessBean = new SchedulerProcessBean();
		if (schedulerProcessList != null && !schedulerProcessList.isEmpty()) {
			schedulerProcessBean = schedulerProcessList.get(0);
			// Skips when the lock is held or belongs to another instance, unless its last stamp is
			// over a day old. Example: A frees it at 10:02 after its run, and the next day at
			// 10:00 B sees 23h58m, not over 24h, so B returns. If A misses a day, the gap passes
			// 24h and B claims. A lock stuck at 1 for over a day is also taken.
			if ((schedulerProcessBean.getProcessStatus() != 0 || !schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort))
					&& new Date().getTime() - schedulerProcessBean.getProcessLastModTime().getTime() <= 24 * 60 * 60 * 1000L) {
				// The return comes before the try, so the finally block does not run and the
				// record is left untouched.
				TTLog.info(33, "Refund process is running or waiting for last executed instance[" + schedulerProcessBean.getProcessLastExecutedFrom() + "]");
				return;
			}
		} else {
			// Case of First Time
			schedulerProcessBean.setProcessName(REFUND_PAYMENT_SCHEDULER_PROCESS);
			schedulerProcessBean.setProcessInitiatedDate(new Date());
			schedulerProcessBean.setProcessInitiatedFrom(machineAddressWithPort);
		}
		// Claiming writes status 1 and this instance before the refund rows are fetched.
		schedulerProcessBean.setProcessLastModTime(new Date());
		schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
		schedulerProcessBean.setProcessStatus(1);
		this.orgService.updateSchedulerProcess(schedulerProcessBean);
		// The try has no catch: an exception from any row skips the rows after it, the finally
		// block frees the lock, and the exception propagates out of the method.
		try {
		// Fetching the content to process refund .. One time
		List<Object> forPaymentRefundList = this.orgService.getForRefundData();
		if (forPaymentRefundList != null && !forPaymentRefundList.isEmpty()) {
			for (Iterator<Object> iterator = forPaymentRefundList.iterator(); iterator.hasNext();) {
				// Each row is an Object array read by position; columns 1, 3, 9 and 11 are read
				// here, and a null column becomes "".
				Object[] object = (Object[]) iterator.next();
				String requestId = object[3] != null ? object[3].toString() : "";
				String pgId = object[1] != null ? object[1].toString() : "";
				TTLog.info(33, "requestId =" + requestId);
				// Only rows whose column 1 text equals "2" and whose request id is non-empty are
				// refunded; other rows are skipped without any write.
				if (pgId != null && pgId.equals("2") &&  requestId !=null && !requestId.equals("")) {
				PaymentRequest paymentRequest = new PaymentRequest();
				PaymentResponse paymentResponse = new PaymentResponse();
				// The request returned by setPaymentRequestData replaces the one passed in, and
				// its transaction id is used for logging and for the order update.
				paymentRequest=this.orgService.setPaymentRequestData(paymentRequest,object);
				TTLog.info(33,"Refund process started for transaction Id = "+paymentRequest.getTransactionId()+" For refund amount = "+paymentRequest.getPgPaymentAmount());

				// A null column 11 gives refundSeq "", and Integer.parseInt then throws
				// NumberFormatException, which ends the run as described above.
				String userId = object[9] != null ? object[9].toString() : "";
				String refundSeq = object[11] != null ? object[11].toString() : "";
				String refundTransactionId = paymentRequest.getTransactionId();

				// Save PG transaction Request
				ResultBean resultBean1 = this.orgService.savePGTransactionRequest(paymentRequest, userId);

				// Refund call
				String transactionId = paymentRequest.getTransactionId();
				paymentRequest.setTransactionId(refundTransactionId);

				// The gateway refund is called only when the request record was saved without
				// error; otherwise the row is skipped and its order status is left as is.
				if (!resultBean1.isError()) {
				ResultBean paymentDo = this.paymentRestService.processDoRefund(paymentRequest);
				// The result object is cast to PaymentResponse and its contents are logged before
				// any write.
				paymentResponse = (PaymentResponse) paymentDo.getResultObject();
				TTLog.info(33,"paymentResponse = "+paymentResponse.toString());
				TTLog.info(33,"Refund Status = "+paymentResponse.getTransactionStatus());
				// Update PG transaction response
				PGTransactionModal transactionModal = (PGTransactionModal) resultBean1.getResultObject();
				// The response is given the request's transaction id before it is stored against
				// the saved transaction record.
				paymentResponse.setTransactionID(transactionId);
				ResultBean updatedResultBean = this.orgService.updatePGTransactionResponse(transactionModal,
						paymentResponse);

				// New responses are saved only when the response update succeeded. The refund
				// detail and order status below are written either way.
				if (!updatedResultBean.isError()) {
					// Saving new responses
					this.orgService.savePGTransactionResponses(paymentResponse);
			    }
				this.orgService.updateTransactionRefundDetail(transactionModal,paymentResponse);
				// The order's refund status is set from the response's isSuccess flag, keyed by
				// the refund sequence parsed from column 11.
				this.orgService.updateOrderRefundStatus(Integer.parseInt(refundSeq), refundTransactionId, paymentResponse.isSuccess());
				TTLog.info(33,"Refund process ended for transaction Id = "+paymentRequest.getTransactionId());
			  }
			}
		  }
		}
		} finally {
			// The lock is freed even when a row throws, so the next day's run can claim it.
			schedulerProcessBean.setProcessLastModTime(new Date());
			// Freed with this instance as last executor, so the next day's claim rule above
			// applies.
			schedulerProcessBean.setProcessStatus(0);
			this.orgService.updateSchedulerProcess(schedulerProcessBean);
		}
	}
	
	// Fire @ 4 PM every day
		@Scheduled(cron = "0 0 16 * * *")
		public void cronJobForDocumentExpiryEmailNotification() {

			String machineAddressWithPort = getMachineAddressWithPort();
			String logStr = new StringBuilder("[SpringScheduling][cronJobForDocumentExpiryEmailNotification][")
					.append(machineAddressWithPort).append("]").toString();
			TTLog.info(26, new StringBuilder(logStr).append("Method Invoked ----------------").toString());

			List<SchedulerProcessBean> schedulerProcessList = this.orgService
					.getSchedulerProcessList(DOC_EXPIRY_EMAIL_SCHEDULER_PROCESS);
			TTLog.info(26, new StringBuilder(logStr).append("ProcessList=").append(schedulerProcessList).toString());

			if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
				// Only the first record is read. Unlike the mail campaign and refund jobs, a
				// record at status 1 is never reclaimed here; while it stays 1, every instance
				// only logs that the job is already running.
				SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
				TTLog.info(26, new StringBuilder(logStr).append("Current Process Status=")
						.append(schedulerProcessBean.getProcessStatus()).toString());

				// Same claim rule as the mail campaign, with a free-lock timeout of one day, so another
				// instance takes over once the recorded last executor has missed a daily run.
				if (schedulerProcessBean.getProcessStatus() == 0) {
					// Process is not running.

					if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)
							|| new Date().getTime() - schedulerProcessBean.getProcessLastModTime().getTime() > 24 * 60 * 60 * 1000L) {

						// when last executed machine and current machine is same
						// Then Start the process with current machine
						schedulerProcessBean.setProcessLastModTime(new Date());
						// Example with the 16:00 firing: the run frees the lock at 16:05, so at
						// the next day's 16:00 another instance sees 23h55m, not over a day, and
						// waits.
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						// Status 1 is stored before the work starts so a concurrent instance sees
						// the lock taken.
						this.orgService.updateSchedulerProcess(schedulerProcessBean);

						// code to process email list
						TTLog.info(26,
								new StringBuilder(logStr).append("Process Started and lock granted ").toString());
						try {
							// Exceptions are caught and logged so the finally block always frees
							// the lock; the call's return value is not used.
							this.orgService.getExpiredDocumentList(messageSource);
						} catch (Exception e) {
							TTLog.info(26,
									new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
						} finally {
							// Freed with a fresh stamp and this instance still recorded, which is
							// what the next day's claim is measured against.
							schedulerProcessBean.setProcessLastModTime(new Date());
							schedulerProcessBean.setProcessStatus(0);
							this.orgService.updateSchedulerProcess(schedulerProcessBean);
							TTLog.info(26,
									new StringBuilder(logStr).append("Process lock released successfully.").toString());
						}

					} else {
						TTLog.info(26, new StringBuilder(logStr)
								.append("Process is not running but waiting for last executed instance[")
								.append(schedulerProcessBean.getProcessLastExecutedFrom()).append("] to run the process.")
								.toString());

					}

				} else {
					// Process status is 1 so it is already running.
					TTLog.info(26,
							new StringBuilder(logStr).append("Process is already running ").toString());

				}

			} // if
			else {
				// Case of First Time
				TTLog.info(26,
						new StringBuilder(logStr).append("ProcessList Not Found (Case of First Time)").toString());

				// First run for this process name: a record is built with this instance as
				// initiator and last executor.
				SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();

				schedulerProcess.setProcessName(DOC_EXPIRY_EMAIL_SCHEDULER_PROCESS);
				schedulerProcess.setProcessInitiatedDate(new Date());
				schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
				schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
				schedulerProcess.setProcessLastModTime(new Date());
				schedulerProcess.setProcessStatus(1);

				// Stored at status 1 before the work, the same as a normal claim.
				this.orgService.updateSchedulerProcess(schedulerProcess);
				TTLog.info(26,
						new StringBuilder(logStr).append("Process Started first time and lock granted ").toString());

				// code to process email list
				try {
					// Same work and error handling as the claimed path above.
					this.orgService.getExpiredDocumentList(messageSource);
				} catch (Exception e) {
					TTLog.info(26,
							new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
				} finally {
					// The first record is freed exactly like a claimed one.
					schedulerProcess.setProcessLastModTime(new Date());
					schedulerProcess.setProcessStatus(0);
					this.orgService.updateSchedulerProcess(schedulerProcess);
					TTLog.info(26,
							new StringBuilder(logStr).append("Process lock released successfully.").toString());
				}

			}

		}
	
     	// Fire @ 9 AM every day
		@Scheduled(cron = "0 0 9 * * *")
		public void cronJobForPaymentDueEmailNotification() {
	
			String machineAddressWithPort = getMachineAddressWithPort();
			String logStr = new StringBuilder("[SpringScheduling][cronJobForPaymentDueEmailNotification][")
					.append(machineAddressWithPort).append("]").toString();
			TTLog.info(26, new StringBuilder(logStr).append("Method Invoked ----------------").toString());
	
			List<SchedulerProcessBean> schedulerProcessList = this.orgService
					.getSchedulerProcessList(PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS);
			TTLog.info(26, new StringBuilder(logStr).append("ProcessList=").append(schedulerProcessList).toString());
	
			if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
				// Only the first record is read; as in the document-expiry job, a record at status
				// 1 is not reclaimed here.
				SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
				TTLog.info(26, new StringBuilder(logStr).append("Current Process Status=")
						.append(schedulerProcessBean.getProcessStatus()).toString());
	
				// Same claim rule as the other daily jobs.
				if (schedulerProcessBean.getProcessStatus() == 0) {
					// Process is not running.
	
					if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)
							|| new Date().getTime() - schedulerProcessBean.getProcessLastModTime().getTime() > 24 * 60 * 60 * 1000L) {
	
						// when last executed machine and current machine is same
						// Then Start the process with current machine
						schedulerProcessBean.setProcessLastModTime(new Date());
						// With the 09:00 firing, a run that ends a few minutes later leaves a gap
						// just under a day at the next firing, so only the recorded instance
						// claims unless it misses a day.
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						// Status 1 is written before the booking service is called.
						this.orgService.updateSchedulerProcess(schedulerProcessBean);
	
						// code to process email list
						TTLog.info(26,
								new StringBuilder(logStr).append("Process Started and lock granted ").toString());
						try {
							 // Exceptions are logged and swallowed so the lock is always released
							 // in the finally block.
							 myBookingService.sendEmailNotification();
						} catch (Exception e) {
							TTLog.info(26,
									new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
						} finally {
							// Release stamp and status 0 for the next day's check.
							schedulerProcessBean.setProcessLastModTime(new Date());
							schedulerProcessBean.setProcessStatus(0);
							this.orgService.updateSchedulerProcess(schedulerProcessBean);
							TTLog.info(26,
									new StringBuilder(logStr).append("Process lock released successfully.").toString());
						}
	
					} else {
						TTLog.info(26, new StringBuilder(logStr)
								.append("Process is not running but waiting for last executed instance[")
								.append(schedulerProcessBean.getProcessLastExecutedFrom()).append("] to run the process.")
								.toString());
	
					}
	
				} else {
					// Process status is 1 so it is already running.
					TTLog.info(26,
							new StringBuilder(logStr).append("Process is already running ").toString());
	
				}
	
			} // if
			else {
				// Case of First Time
				TTLog.info(26,
						new StringBuilder(logStr).append("ProcessList Not Found (Case of First Time)").toString());
	
				// First run: the record is created with this instance recorded as initiator and
				// last executor.
				SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
	
				schedulerProcess.setProcessName(PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS);
				schedulerProcess.setProcessInitiatedDate(new Date());
				schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
				schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
				schedulerProcess.setProcessLastModTime(new Date());
				schedulerProcess.setProcessStatus(1);
	
				// Stored at status 1 before calling the booking service.
				this.orgService.updateSchedulerProcess(schedulerProcess);
				TTLog.info(26,
						new StringBuilder(logStr).append("Process Started first time and lock granted ").toString());
	
				// code to process email list
				try {
					// Same call and error handling as the claimed path.
					myBookingService.sendEmailNotification();
				} catch (Exception e) {
					TTLog.info(26,
							new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
				} finally {
					// Frees the lock on the newly created record.
					schedulerProcess.setProcessLastModTime(new Date());
					schedulerProcess.setProcessStatus(0);
					this.orgService.updateSchedulerProcess(schedulerProcess);
					TTLog.info(26,
							new StringBuilder(logStr).append("Process lock released successfully.").toString());
				}
	
			}
	
		}

	
	
	/**
	 * The identity is a site-local IP address, a colon, and the jboss.node.name system property.
	 * Despite the method name, the second part is that property and not a port. An unset property
	 * appears as the text null.
	 */
	public String getMachineAddressWithPort() {
		String machineAddress = "";
		try {
			String ipAddress = "";

			// All interfaces are scanned, including loopback and down ones; only site-local
			// addresses count.
			Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
			while (e.hasMoreElements()) {
				NetworkInterface n = e.nextElement();
				Enumeration<InetAddress> ee = n.getInetAddresses();
				// take the first site-local address of each interface
				while (ee.hasMoreElements()) {
					InetAddress i = ee.nextElement();
					// The break leaves only the inner loop, so a later interface with a site-local
					// address overwrites an earlier one. The result is the first site-local
					// address of the last such interface.
					if (i.isSiteLocalAddress()) {
						ipAddress = i.getHostAddress();
						break;
					}

				}

			}
			// With no site-local address, or after any exception (which the empty catch swallows),
			// the method returns an empty string.
			if (ipAddress != null && !ipAddress.isEmpty()) {
				machineAddress = ipAddress + ":" + System.getProperty("jboss.node.name");
			}

		} catch (Exception e) {

		}
		return machineAddress;
	}
	
	// Fire @ 11 AM every day
			@Scheduled(cron = "0 0 11 * * *")
			public void cronJobForTicketingDueEmailNotification() {
		
				// An empty identity still goes through the same claim checks as any other value.
				String machineAddressWithPort = getMachineAddressWithPort();
				String logStr = new StringBuilder("[SpringScheduling][cronJobForTicketingDueEmailNotification][")
						.append(machineAddressWithPort).append("]").toString();
				TTLog.info(26, new StringBuilder(logStr).append("Method Invoked ----------------").toString());
		
				List<SchedulerProcessBean> schedulerProcessList = this.orgService
						.getSchedulerProcessList(TICKETING_DUE_EMAIL_SCHEDULER_PROCESS);
				TTLog.info(26, new StringBuilder(logStr).append("ProcessList=").append(schedulerProcessList).toString());
		
				if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
					// Only the first record is read; a record at status 1 is not reclaimed here,
					// the same as in the other daily mail jobs.
					SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
					TTLog.info(26, new StringBuilder(logStr).append("Current Process Status=")
							.append(schedulerProcessBean.getProcessStatus()).toString());
		
					// Same claim rule as the other daily jobs.
					if (schedulerProcessBean.getProcessStatus() == 0) {
						// Process is not running.
		
						if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)
								|| new Date().getTime() - schedulerProcessBean.getProcessLastModTime().getTime() > 24 * 60 * 60 * 1000L) {
		
							// when last executed machine and current machine is same
							// Then Start the process with current machine
							schedulerProcessBean.setProcessLastModTime(new Date());
							// The 11:00 firing follows the same one-day rule, so other instances
							// take over only after the recorded instance misses a run.
							schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
							schedulerProcessBean.setProcessStatus(1);
							// Status 1 is stored before the work starts.
							this.orgService.updateSchedulerProcess(schedulerProcessBean);
		
							// code to process email list
							TTLog.info(26,
									new StringBuilder(logStr).append("Process Started and lock granted ").toString());
							try {
								// Exceptions from the booking service are caught and logged so the
								// finally block runs.
								myBookingService.saveEmailNotificationForTicketingDue();
							} catch (Exception e) {
								TTLog.info(26,
										new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
							} finally {
								// Releases the lock with this instance still recorded as last
								// executor.
								schedulerProcessBean.setProcessLastModTime(new Date());
								schedulerProcessBean.setProcessStatus(0);
								this.orgService.updateSchedulerProcess(schedulerProcessBean);
								TTLog.info(26,
										new StringBuilder(logStr).append("Process lock released successfully.").toString());
							}
		
						} else {
							TTLog.info(26, new StringBuilder(logStr)
									.append("Process is not running but waiting for last executed instance[")
									.append(schedulerProcessBean.getProcessLastExecutedFrom()).append("] to run the process.")
									.toString());
		
						}
		
					} else {
						// Process status is 1 so it is already running.
						TTLog.info(26,
								new StringBuilder(logStr).append("Process is already running ").toString());
		
					}
		
				} // if
				else {
					// Case of First Time
					TTLog.info(26,
							new StringBuilder(logStr).append("ProcessList Not Found (Case of First Time)").toString());
		
					// First run: a record is built for this process name with this instance
					// recorded.
					SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
		
					schedulerProcess.setProcessName(TICKETING_DUE_EMAIL_SCHEDULER_PROCESS);
					schedulerProcess.setProcessInitiatedDate(new Date());
					schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
					schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcess.setProcessLastModTime(new Date());
					schedulerProcess.setProcessStatus(1);
		
					// Stored at status 1 before the work, as in a normal claim.
					this.orgService.updateSchedulerProcess(schedulerProcess);
					TTLog.info(26,
							new StringBuilder(logStr).append("Process Started first time and lock granted ").toString());
		
					// code to process email list
					try {
						// Same work and error handling as the claimed path above.
						myBookingService.saveEmailNotificationForTicketingDue();
					} catch (Exception e) {
						TTLog.info(26,
								new StringBuilder(logStr).append("Exception inside-").append(e.getMessage()).toString());
					} finally {
						// Frees the lock on the newly created record.
						schedulerProcess.setProcessLastModTime(new Date());
						schedulerProcess.setProcessStatus(0);
						this.orgService.updateSchedulerProcess(schedulerProcess);
						TTLog.info(26,
								new StringBuilder(logStr).append("Process lock released successfully.").toString());
					}
		
				}
		
			}
		

}
