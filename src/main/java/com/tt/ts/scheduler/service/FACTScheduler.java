/*
 * Runs four timed jobs that push branch/agency data, supplier credentials, failed invoices and
 * failed top-ups to the FACT side, using a row in a scheduler-process table as a shared lock
 * between application instances. Each scheduled push method reads its named row and picks one of
 * four cases: take a free lock last held by this machine, wait for another machine's lock to age
 * out, take over a held lock once it is stale, or create the row on first run. Taking the lock
 * means setting status 1, this machine's id and the current time, then calling the matching
 * process method. Each process method works through its list with the injected services and, in a
 * finally block, sets status 0 and the time again. getMachineAddressWithPort supplies the machine
 * id that all four jobs compare and store.
 */
package com.tt.ts.scheduler.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.service.MyBookingService;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.satguruportal.topup.model.TopupRequestBean;
import com.tt.satguruportal.topup.service.TopupService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ws.rest.payment.service.PaymentRestService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class FACTScheduler {

	/**
	 * Reads and writes the scheduler-process lock rows for all four jobs, and supplies the
	 * branch/agency list and the per-organization push.
	 */
	@Autowired
	OrganizationService orgService;

	/**
	 * Supplies the supplier-credential, invoice and top-up work lists, loads branches by id and
	 * saves organizations after a supplier push.
	 */
	@Autowired
	OrganizationManager orgManager;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private PaymentRestService paymentRestService;

	/**
	 * Makes the flight, hotel and insurance invoice calls for failed invoice rows.
	 */
	@Autowired
	private MyBookingService myBookingService;

	/**
	 * Loads the group of a branch so its name can be set on the organization before a supplier
	 * push.
	 */
	@Autowired
	private GroupManager groupManager;

	/**
	 * Sends a rebuilt top-up request, records the outcome in the booking store and sends the
	 * success email.
	 */
	@Autowired
	private TopupService topupService;

	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Looks up payment-gateway transactions so a top-up request can carry the customer
	 * form-of-payment value.
	 */
	@Autowired
	private MyBookingManager myBookingManager;

	/**
	 * Process names key the rows in the scheduler-process table; each scheduled job reads and
	 * writes only the row named by its own constant.
	 */
	private static final String FACT_TOPUP_SCHEDULER_PROCESS = "FACT_TOPUP_SCHEDULER_PROCESS";

	private static final String FACT_INVOICE_SCHEDULER_PROCESS = "FACT_INVOICE_SCHEDULER_PROCESS";

	private static final String FACT_SUPPLIER_SCHEDULER_PROCESS = "FACT_SUPPLIER_SCHEDULER_PROCESS";

	private static final String FACT_BRANCH_AGENCY_SCHEDULER_PROCESS = "FACT_BRANCH_AGENCY_SCHEDULER_PROCESS";

	/**
	 * Passed as the first argument of every log and stack-trace call in this class.
	 */
	private static final int LOG_NO = 38;

	/**
	 * Fires at second 0 of minutes 0 and 30 of every hour. The lock row decides whether this
	 * instance does the work or just logs and returns.
	 */
	@Scheduled(cron = "0 0/30 * * * ?")
	public void pushingBranchAgencyToFactProcess() {
		// Returns the empty string when no site-local address is found, and that empty value is
		// then stored and compared like any other id.
		final String machineAddressWithPort = getMachineAddressWithPort();
		final String logStr = "[FACTScheduler][pushingBranchAgencyToFactProcess]" + "[" + machineAddressWithPort + "]";

		TTLog.info(LOG_NO, logStr + "Method Invoked ----------------");

		// The returned list holds the lock rows stored under this process name; a null or empty
		// list means the job has never run.
		List<SchedulerProcessBean> schedulerProcessList = orgService
				.getSchedulerProcessList(FACT_BRANCH_AGENCY_SCHEDULER_PROCESS);
		TTLog.info(LOG_NO, logStr + "ProcessList=" + schedulerProcessList);

		// Only the first row is used; any further rows with the same name are ignored.
		if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
			// Now handling first entry of list
			SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
			TTLog.info(LOG_NO, logStr + "Current Process Status=" + schedulerProcessBean.getProcessStatus());

			// Status 0 means the lock is free and 1 means a run holds it.
			if (schedulerProcessBean.getProcessStatus() == 0) {
				// A free lock last held by this same machine is taken at once; a free lock last
				// held by another machine is left to that machine unless it has gone unused for
				// over an hour.
				if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)) {
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					// The row is saved with status 1 before any work starts, so an instance that
					// reads it afterwards sees the lock as held.
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO, logStr + "Process Started and lock granted ");

					// Now process branch list for fact updation
					processBranchAgencyList(schedulerProcessBean);

				} else {
					TTLog.info(LOG_NO, logStr + "Process is not running but waiting for last executed instance["
							+ schedulerProcessBean.getProcessLastExecutedFrom() + "] to run the process.");

					Date systemDate = new Date();
					Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();

					// Integer division drops partial minutes: last modified at 10:00:00 and now
					// 11:00:59 gives 60, which does not pass the check; at 11:01:00 it gives 61,
					// which does.
					long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
					long timeDiffInMinute = timeDiff / (60 * 1000);
					TTLog.info(LOG_NO, logStr
							+ "Process is not running but waiting for last executed instance and last updated time =["
							+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
							+ timeDiffInMinute + "]");

					// Reaching here means another machine owns a free lock; after 60 minutes
					// without a write this instance claims it and records itself as the last
					// executor.
					if (timeDiffInMinute > 60) {

						// Start the process
						schedulerProcessBean.setProcessLastModTime(new Date());
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						orgService.updateSchedulerProcess(schedulerProcessBean);
						TTLog.info(LOG_NO, logStr + "Process Started on running status but time lapsed and lock granted ");

						// Now process branch list for fact updation
						processBranchAgencyList(schedulerProcessBean);
					}
				}
			} else {
				// A held lock is taken over only when it is stale, even if this same machine holds
				// it. lastModTime is written only when the lock is taken and when it is released,
				// so the age counts from the start of the current run.
				Date systemDate = new Date();
				Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
				long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
				long timeDiffInMinute = timeDiff / (60 * 1000);
				TTLog.info(LOG_NO,
						logStr + "Process is currently running and last updated time =["
								+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
								+ timeDiffInMinute + "]");
				if (timeDiffInMinute > 60) {

					// Start the process
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO,
							logStr + "Process Started on running status but time lapsed and lock granted ");

					// Now process branch list for fact updation
					processBranchAgencyList(schedulerProcessBean);
				}
			}
		} else {
			// Case of first time so adding new entry to db and starting process.
			TTLog.info(LOG_NO, logStr + "ProcessList Not Found (Case of First Time)");
			// No row exists, so one is created already in the held state; the first instance to
			// get here starts the work without a status check.
			SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
			schedulerProcess.setProcessName(FACT_BRANCH_AGENCY_SCHEDULER_PROCESS);
			schedulerProcess.setProcessInitiatedDate(new Date());
			schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(1);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process Started first time and lock granted ");

			// Now process branch list for fact updation
			processBranchAgencyList(schedulerProcess);
		}

	}

	/**
	 * Pushes every organization returned by orgListForFactsSceduler, one call to
	 * getOrgJsonForFacts each with a null second argument. It must be entered only after the
	 * caller has saved the lock with status 1, because the finally block always writes status 0
	 * back to the same bean.
	 */
	public void processBranchAgencyList(SchedulerProcessBean schedulerProcess) {
		final String logStr = "[FACTScheduler][processBranchAgencyList]" + "["
				+ schedulerProcess.getProcessLastExecutedFrom() + "]";
		try {
			// The result list is cast unchecked to organization models, so a list with other
			// element types fails only when the loop reads an element, and the outer catch handles
			// that.
			ResultBean resultBean = orgService.orgListForFactsSceduler();
			List<OrganizationModel> orgList = (List<OrganizationModel>) resultBean.getResultList();
			if (orgList != null && !orgList.isEmpty()) {
				TTLog.info(LOG_NO, logStr + "Total Branch/Agency Need To Be Processed [" + orgList.size() + "]");
				int counter = 1;
				for (OrganizationModel organizationModel : orgList) {

					TTLog.info(LOG_NO, logStr + "[" + counter + "]Fact Request Processing Start For "
							+ organizationModel.getOrganizationId());
					// A failure for one organization is logged under code TSORGN1000 and the loop
					// moves on, so one bad record does not stop the rest.
					try {
						orgService.getOrgJsonForFacts(organizationModel, null);
					} catch (Exception e) {
						String errorCode = "TSORGN1000";
						TTLog.printStackTrace(LOG_NO, errorCode, e);
					}
					TTLog.info(LOG_NO, logStr + "[" + counter + "]Fact Request Processing End For "
							+ organizationModel.getOrganizationId());
					counter++;
				}
			}
		} catch (Exception e) {
			TTLog.info(LOG_NO, logStr + "Exception inside-" + e.getMessage());
		} finally {
			// Runs on success, on a caught exception and on an empty list alike, so the lock is
			// released whenever this method is entered; the time is refreshed so other instances
			// see a recent write.
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(0);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process lock released successfully.");
		}
	}

	/**
	 * Same lock protocol and 60-minute takeover as the branch/agency job, keyed by the supplier
	 * process name and ending in processSupplierList.
	 */
	@Scheduled(cron = "0 0/30 * * * ?")
	public void pushingSupplierToFactProcess() {
		final String machineAddressWithPort = getMachineAddressWithPort();
		final String logStr = "[FACTScheduler][pushingSupplierToFactProcess]" + "[" + machineAddressWithPort + "]";

		TTLog.info(LOG_NO, logStr + "Method Invoked ----------------");

		List<SchedulerProcessBean> schedulerProcessList = orgService
				.getSchedulerProcessList(FACT_SUPPLIER_SCHEDULER_PROCESS);
		TTLog.info(LOG_NO, logStr + "ProcessList=" + schedulerProcessList);

		if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
			// Now handling first entry of list
			SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
			TTLog.info(LOG_NO, logStr + "Current Process Status=" + schedulerProcessBean.getProcessStatus());
			if (schedulerProcessBean.getProcessStatus() == 0) {
				if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)) {
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO, logStr + "Process Started and lock granted ");

					// Now process supplier list for fact updation
					processSupplierList(schedulerProcessBean);
				} else {
					TTLog.info(LOG_NO, logStr + "Process is not running but waiting for last executed instance["
							+ schedulerProcessBean.getProcessLastExecutedFrom() + "] to run the process.");

					Date systemDate = new Date();
					Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();

					long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
					long timeDiffInMinute = timeDiff / (60 * 1000);
					TTLog.info(LOG_NO, logStr
							+ "Process is not running but waiting for last executed instanceand last updated time =["
							+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
							+ timeDiffInMinute + "]");

					if (timeDiffInMinute > 60) {

						// Start the process
						schedulerProcessBean.setProcessLastModTime(new Date());
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						orgService.updateSchedulerProcess(schedulerProcessBean);
						TTLog.info(LOG_NO, logStr
								+ "Process Started on running status but time lapsed and lock granted ");

						// Now process supplier list for fact updation
						processSupplierList(schedulerProcessBean);
					}
				}
			} else {
				Date systemDate = new Date();
				Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
				long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
				long timeDiffInMinute = timeDiff / (60 * 1000);
				TTLog.info(LOG_NO,
						logStr + "Process is currently running and last updated time =["
								+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
								+ timeDiffInMinute + "]");
				if (timeDiffInMinute > 60) {

					// Start the process
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO,
							logStr + "Process Started on running status but time lapsed and lock granted ");

					// Now process supplier list for fact updation
					processSupplierList(schedulerProcessBean);
				}
			}
		} else {
			// Case of first time so adding new entry to db and starting process.
			TTLog.info(LOG_NO, logStr + "ProcessList Not Found (Case of First Time)");
			SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
			schedulerProcess.setProcessName(FACT_SUPPLIER_SCHEDULER_PROCESS);
			schedulerProcess.setProcessInitiatedDate(new Date());
			schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(1);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process Started first time and lock granted ");

			// Now process supplier list for fact updation
			processSupplierList(schedulerProcess);
		}
	}

	/**
	 * Works through supplier-credential rows, each a map holding an organization id and a
	 * credential id. For each row it loads the branch and its group and, if the branch qualifies,
	 * pushes its product-supplier entries and saves the organization. Each row's failure is caught
	 * on its own; the finally block releases the lock as in the branch/agency job.
	 */
	public void processSupplierList(SchedulerProcessBean schedulerProcess) {

		final String logStr = "[FACTScheduler][processSupplierList]" + "["
				+ schedulerProcess.getProcessLastExecutedFrom() + "]";

		try {
			// Each map is read only by the keys ORGANIZATION_ID and CREDENTIAL_ID; other keys are
			// only logged.
			List<Map<String, String>> factFailedSupplierCredentialList = orgManager
					.getSupplierCredentialListForFactScheduler();

			if (factFailedSupplierCredentialList != null && !factFailedSupplierCredentialList.isEmpty()) {
				TTLog.info(LOG_NO, logStr + "Total Supplier Credential To Be Processed ["
						+ factFailedSupplierCredentialList.size() + "]");
				int counter = 1;
				for (Map<String, String> factFailedSupplierCredentialMap : factFailedSupplierCredentialList) {
					TTLog.info(LOG_NO,
							logStr + "[" + counter + "]Fact Request Processing Start For "
									+ factFailedSupplierCredentialMap);
					// Either value may be null; a null branch id is passed to the lookup as it
					// stands, and a null or empty credential id is handled in the supplier loop.
					String branchId = factFailedSupplierCredentialMap.get("ORGANIZATION_ID");
					String credentialId = factFailedSupplierCredentialMap.get("CREDENTIAL_ID");
					try {
						// If either lookup returns null, the following dereference throws and the
						// per-row catch logs it before the next row.
						OrganizationModel orgModel = this.orgManager.fetchBranchById(branchId,
								OrganizationModel.class);
						GroupModal groupModal = this.groupManager.getGroupById(orgModel.getGroupId());
						orgModel.setGroupName(groupModal.getGroupName());
						// The branch is pushed only when its type is 2, its approval status is 1,
						// its FACT object id is not blank and it has at least one product-supplier
						// entry; otherwise the row ends with just the start and end logs.
						if (orgModel.getOrganizationType() != null && orgModel.getOrganizationType() == 2
								&& orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1
								&& (orgModel.getFactObjectId() != null
										&& !orgModel.getFactObjectId().trim().isEmpty())
								&& (orgModel.getOrganizationProductSupplierModel() != null
										&& !orgModel.getOrganizationProductSupplierModel().isEmpty())) {
							// Every entry is visited and the loop does not stop at a match, so
							// each pushed entry leads to a history dump and an organization save;
							// a branch with three qualifying entries is saved three times.
							for (OrganizationProductSupplierModel orgProSupp : orgModel
									.getOrganizationProductSupplierModel()) {
								// An entry whose credential id equals the row's credential id as
								// text is pushed without setting the scheduler credential id; for
								// example, entry credential 15 matches row value "15".
								if (orgProSupp.getCredentialId() != null && String.valueOf(orgProSupp.getCredentialId()).equals(credentialId)) {
									this.orgService.fetchFactResponseAndDumpInHistory(orgModel, orgProSupp, groupModal,null);
									this.orgManager.updateOrganization(groupModal, orgModel);
								}else if (orgProSupp.getSupplierId() != null) {
									// Fall back to credential id "0" when none is given
									if (credentialId == null || credentialId.isEmpty()) {
										// The replacement stays in the local variable for the rest
										// of this row's entries, so after a fallback a later entry
										// with credential id 0 takes the matching branch above.
										credentialId = "0";
									}
									// Integer.valueOf throws NumberFormatException for non-numeric
									// text, which ends this row at the per-row catch; entries
									// already pushed for the row stay pushed.
									orgProSupp.setCredentialIdForScheduler(Integer.valueOf(credentialId));

									this.orgService.fetchFactResponseAndDumpInHistory(orgModel, orgProSupp, groupModal, null);
									// Any entry with a supplier id that did not match is pushed
									// too, carrying the row's credential id as the scheduler
									// credential id.
									this.orgManager.updateOrganization(groupModal, orgModel);
								}

							}
						}
					} catch (Exception e) {
						// Same error code as the branch/agency job; the loop continues with the
						// next row.
						String errorCode = "TSORGN1000";
						TTLog.printStackTrace(LOG_NO, errorCode, e);
					}
					TTLog.info(LOG_NO, logStr + "[" + counter + "]Fact Request Processing End For "
							+ factFailedSupplierCredentialMap);
					counter++;
				}
			}
		} catch (Exception e) {
			TTLog.info(LOG_NO, logStr + "Exception inside-" + e.getMessage());
		} finally {
			// Releases the supplier lock in every outcome, including an exception from fetching
			// the list itself.
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(0);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process lock released successfully.");
		}
	}

	/**
	 * Fires every 15 minutes, at minutes 0, 15, 30 and 45, with a 30-minute takeover age instead
	 * of 60, and ends in processFailedInvoiceList.
	 */
	@Scheduled(cron = "0 0/15 * * * ?")
	public void pushingInvoiceToFactProcess() {
		final String machineAddressWithPort = getMachineAddressWithPort();
		final String logStr = "[FACTScheduler][pushingInvoiceToFactProcess]" + "[" + machineAddressWithPort + "]";

		TTLog.info(LOG_NO, logStr + "Method Invoked ----------------");

		List<SchedulerProcessBean> schedulerProcessList = orgService
				.getSchedulerProcessList(FACT_INVOICE_SCHEDULER_PROCESS);
		TTLog.info(LOG_NO, logStr + "ProcessList=" + schedulerProcessList);

		if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
			// Now handling first entry of list
			SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
			TTLog.info(LOG_NO, logStr + "Current Process Status=" + schedulerProcessBean.getProcessStatus());
			if (schedulerProcessBean.getProcessStatus() == 0) {
				if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)) {
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO, logStr + "Process Started and lock granted ");

					// Now process failed invoice entries
					processFailedInvoiceList(schedulerProcessBean);
				} else {
					TTLog.info(LOG_NO, logStr + "Process is not running but waiting for last executed instance["
							+ schedulerProcessBean.getProcessLastExecutedFrom() + "] to run the process.");

					Date systemDate = new Date();
					Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
					long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
					long timeDiffInMinute = timeDiff / (60 * 1000);
					TTLog.info(LOG_NO, logStr
							+ "Process is not running but waiting for last executed instance and last updated time =["
							+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
							+ timeDiffInMinute + "]");

					// Example: a row last written 31 minutes ago by another machine is claimed
					// here; at 30 minutes it is left alone.
					if (timeDiffInMinute > 30) {

						// Start the process
						schedulerProcessBean.setProcessLastModTime(new Date());
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						orgService.updateSchedulerProcess(schedulerProcessBean);
						TTLog.info(LOG_NO, logStr
								+ "Process Started on running status but time lapsed and lock granted ");

						// Now process failed invoice entries
						processFailedInvoiceList(schedulerProcessBean);
					}
				}
			} else {
				Date systemDate = new Date();
				Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
				long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
				long timeDiffInMinute = timeDiff / (60 * 1000);
				TTLog.info(LOG_NO,
						logStr + "Process is currently running and last updated time =["
								+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
								+ timeDiffInMinute + "]");
				if (timeDiffInMinute > 30) {

					// Start the process
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO,
							logStr + "Process Started on running status but time lapsed and lock granted ");

					// Now process failed invoice entries
					processFailedInvoiceList(schedulerProcessBean);
				}
			}
		} else {
			// Case of first time so adding new entry to db and starting process.
			TTLog.info(LOG_NO, logStr + "ProcessList Not Found (Case of First Time)");
			SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
			schedulerProcess.setProcessName(FACT_INVOICE_SCHEDULER_PROCESS);
			schedulerProcess.setProcessInitiatedDate(new Date());
			schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(1);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process Started first time and lock granted ");

			// Now process failed invoice entries
			this.processFailedInvoiceList(schedulerProcess);
		}
	}

	/**
	 * Retries invoice pushes for failed rows, choosing per row which booking-service calls to make
	 * from the product-type code. Hotel and insurance failures are caught per row, but a flight
	 * call failure reaches the outer catch, ends the whole loop and goes straight to the lock
	 * release.
	 */
	public void processFailedInvoiceList(SchedulerProcessBean schedulerProcess) {
		final String logStr = "[FACTScheduler][processFailedInvoiceList]" + "["
				+ schedulerProcess.getProcessLastExecutedFrom() + "]";
		try {
			// Each map is read by BOOKING_REF_NO, ORDER_ID and PRODUCT_TYPE.
			List<Map<String, String>> factFailedInvoiceList = orgManager.getFailedInvoiceListForFactScheduler();

			if (factFailedInvoiceList != null && !factFailedInvoiceList.isEmpty()) {

				TTLog.info(LOG_NO, logStr + "Total Failed Invoice To Be Processed [" + factFailedInvoiceList.size() + "]");
				int counter = 1;
				for (Map<String, String> factFailedInvoiceMap : factFailedInvoiceList) {
					TTLog.info(LOG_NO,
							logStr + "[" + counter + "]Fact Request Processing Start For " + factFailedInvoiceMap);
					String bookingRefNumber = factFailedInvoiceMap.get("BOOKING_REF_NO");
					String orderId = factFailedInvoiceMap.get("ORDER_ID");
					String productType = factFailedInvoiceMap.get("PRODUCT_TYPE");
					// A row missing any of the three values, or holding an empty one, makes no
					// calls and only writes the start and end logs.
					if (productType != null && !productType.isEmpty() && bookingRefNumber != null
							&& !bookingRefNumber.isEmpty() && orderId != null && !orderId.isEmpty()) {
						// Each product check matches a whole entry of a comma list, and the checks
						// are independent ifs. Types such as 24, 25 and 26 appear in several
						// lists, so one row can start flight, hotel and insurance calls in turn.
						if (",0,9,10,11,12,13,14,24,25,26,".contains("," + productType + ",")) {
							// Made with a null third argument and outside any per-row try, so an
							// exception here, or a null result whose flag is then read, stops the
							// remaining rows.
							com.tt.satguruportal.common.modal.ResultBean resultBean = myBookingService
									.fetchFlightFactInvoice(orderId, bookingRefNumber, null);
							TTLog.info(LOG_NO, logStr + "[" + counter + "][" + orderId + "][" + bookingRefNumber
									+ "]" + "factCallResult=" + resultBean.getResultBoolean());
						}
						// Example: product type "1" becomes ",1,", found in this list only; it is
						// not found in the flight list even though that list contains 10 and 11.
						if (",1,9,15,16,17,18,19,24,25,26,".contains("," + productType + ",")) {
							try {
								this.myBookingService.fetchHotelFactInvoice(orderId, bookingRefNumber);
							} catch (Exception e) {
								TTLog.info(LOG_NO, logStr + "[" + counter + "][" + orderId + "][" + bookingRefNumber
										+ "]" + "Exception =" + e.getMessage());
							}
						}
						if (",2,10,20,21,22,23,24,25,26,".contains("," + productType + ",")) {
						}
						// Example: product type "16" matches this list and the hotel list, so a
						// hotel call and then an insurance call are made for the same order.
						if (",3,11,16,20,25,26,".contains("," + productType + ",")) {
							try {
								this.myBookingService.fetchInsuranceFactInvoice(orderId, bookingRefNumber);
							} catch (Exception e) {
								TTLog.info(LOG_NO, logStr + "[" + counter + "][" + orderId + "][" + bookingRefNumber
										+ "]" + "Exception =" + e.getMessage());
							}
						}
						if (",4,12,17,21,".contains("," + productType + ",")) {
						}
					}
					TTLog.info(LOG_NO,
							logStr + "[" + counter + "]Fact Request Processing End For " + factFailedInvoiceMap);
					counter++;
				}

			}
		} catch (Exception e) {
			TTLog.info(LOG_NO, logStr + "Exception inside-" + e.getMessage());
		} finally {
			// Releases the invoice lock in every outcome, including a flight failure that ended
			// the loop early.
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(0);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process lock released successfully.");
		}
	}

	/**
	 * Same 15-minute schedule and 30-minute takeover as the invoice job, keyed by the top-up
	 * process name and ending in processFailedTopupList.
	 */
	@Scheduled(cron = "0 0/15 * * * ?")
	public void pushingTopupToFactProcess() {
		final String machineAddressWithPort = getMachineAddressWithPort();
		final String logStr = "[FACTScheduler][pushingTopupToFactProcess]" + "[" + machineAddressWithPort + "]";

		TTLog.info(LOG_NO, logStr + "Method Invoked ----------------");

		List<SchedulerProcessBean> schedulerProcessList = orgService
				.getSchedulerProcessList(FACT_TOPUP_SCHEDULER_PROCESS);
		TTLog.info(LOG_NO, logStr + "ProcessList=" + schedulerProcessList);

		if (schedulerProcessList != null && !schedulerProcessList.isEmpty() && schedulerProcessList.size() > 0) {
			// Now handling first entry of list
			SchedulerProcessBean schedulerProcessBean = schedulerProcessList.get(0);
			TTLog.info(LOG_NO, logStr + "Current Process Status=" + schedulerProcessBean.getProcessStatus());
			if (schedulerProcessBean.getProcessStatus() == 0) {
				if (schedulerProcessBean.getProcessLastExecutedFrom().equalsIgnoreCase(machineAddressWithPort)) {
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO, logStr + "Process Started and lock granted ");

					// Now process failed topup entries
					processFailedTopupList(schedulerProcessBean);
				} else {
					TTLog.info(LOG_NO, logStr + "Process is not running but waiting for last executed instance["
							+ schedulerProcessBean.getProcessLastExecutedFrom() + "] to run the process.");

					Date systemDate = new Date();
					Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
					long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
					long timeDiffInMinute = timeDiff / (60 * 1000);
					TTLog.info(LOG_NO, logStr
							+ "Process is currently not running but waiting for last executed instance and last updated time =["
							+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
							+ timeDiffInMinute + "]");

					// Example: a lock last written 45 minutes ago by another instance is taken;
					// one written 20 minutes ago is not.
					if (timeDiffInMinute > 30) {

						// Start the process
						schedulerProcessBean.setProcessLastModTime(new Date());
						schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
						schedulerProcessBean.setProcessStatus(1);
						orgService.updateSchedulerProcess(schedulerProcessBean);
						TTLog.info(LOG_NO, logStr
								+ "Process Started on running status but time lapsed and lock granted ");

						// Now process failed topup entries
						processFailedTopupList(schedulerProcessBean);
					}
				}
			} else {
				Date systemDate = new Date();
				Date processLastExecuteDate = schedulerProcessBean.getProcessLastModTime();
				long timeDiff = systemDate.getTime() - processLastExecuteDate.getTime();
				long timeDiffInMinute = timeDiff / (60 * 1000);
				TTLog.info(LOG_NO,
						logStr + "Process is currently running and last updated time =["
								+ schedulerProcessBean.getProcessLastModTime() + "] and time difference ["
								+ timeDiffInMinute + "]");
				if (timeDiffInMinute > 30) {

					// Start the process
					schedulerProcessBean.setProcessLastModTime(new Date());
					schedulerProcessBean.setProcessLastExecutedFrom(machineAddressWithPort);
					schedulerProcessBean.setProcessStatus(1);
					orgService.updateSchedulerProcess(schedulerProcessBean);
					TTLog.info(LOG_NO,
							logStr + "Process Started on running status but time lapsed and lock granted ");

					// Now process failed topup entries
					processFailedTopupList(schedulerProcessBean);
				}
			}
		} else {
			// Case of first time so adding new entry to db and starting process.
			TTLog.info(LOG_NO, logStr + "ProcessList Not Found (Case of First Time)");
			SchedulerProcessBean schedulerProcess = new SchedulerProcessBean();
			schedulerProcess.setProcessName(FACT_TOPUP_SCHEDULER_PROCESS);
			schedulerProcess.setProcessInitiatedDate(new Date());
			schedulerProcess.setProcessInitiatedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastExecutedFrom(machineAddressWithPort);
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(1);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process Started first time and lock granted ");

			// Now process failed topup entries
			this.processFailedTopupList(schedulerProcess);
		}
	}

	/**
	 * Resends each failed top-up by rebuilding a request from the stored entity, sending it,
	 * recording the outcome and emailing on success. The loop has no per-row catch, so any
	 * exception in one entry ends processing of the rest and goes straight to the finally block
	 * that releases the lock.
	 */
	public void processFailedTopupList(SchedulerProcessBean schedulerProcess) {
		final String logStr = "[FACTScheduler][processFailedTopupList]" + "["
				+ schedulerProcess.getProcessLastExecutedFrom() + "]";
		try {
			// Returns entity objects rather than maps, so fields are read from the entity
			// directly.
			List<TopupEntity> factFailedTopupList = orgManager.getFailedTopupListForFactScheduler();

			if (factFailedTopupList != null && !factFailedTopupList.isEmpty()) {
				TTLog.info(LOG_NO, logStr + "Total Failed Invoice To Be Processed [" + factFailedTopupList.size() + "]");
				int counter = 1;
				for (TopupEntity topupEntity : factFailedTopupList) {
					TTLog.info(LOG_NO,
							logStr + "[" + counter + "]Fact Request Processing Start For " + "");
					// A fresh request per entity keeps no values from the previous row; the
					// remarks, receipt, id and transaction reference are copied as stored.
					TopupRequestBean topupRequestBean = new TopupRequestBean();
					topupRequestBean.setRemarks(topupEntity.getFactRemarks());
					topupRequestBean.setRecieptNumber(topupEntity.getRecieptNumber());
					topupRequestBean.setTopupId(topupEntity.getId());
					topupRequestBean.setTransactionRef(topupEntity.getFactTransactionId());
					// The literal text "null" is treated like a missing agency id, so such entries
					// are sent with no agent, agency or branch id.
					if (topupEntity.getAgencyId() != null && !topupEntity.getAgencyId().isEmpty()
							&& !topupEntity.getAgencyId().equalsIgnoreCase("null")) {
						OrganizationModel agencyModel = this.orgManager.fetchBranchById(
								topupEntity.getAgencyId(), OrganizationModel.class);
						if (agencyModel != null) {
							// Agent and agency ids both take the agency's FACT object id; if the
							// lookup returns null both stay unset and the branch lookup still
							// runs.
							topupRequestBean.setAgentId(agencyModel.getFactObjectId());
							topupRequestBean.setAgencyId(agencyModel.getFactObjectId());
						}
						// The branch id is looked up only inside the agency check, so an entry
						// with a branch id but no agency id sends no branch id.
						if (topupEntity.getBranchId() != null && !topupEntity.getBranchId().isEmpty()) {
							// Integer.parseInt throws on non-numeric text, which ends the whole
							// loop through the outer catch.
							String factObjetcId = this.orgManager
									.getFactObjectIdFromGroupId(Integer.parseInt(topupEntity.getBranchId()));
							topupRequestBean.setBranchId(factObjetcId);
						}
					}
					topupRequestBean.setAmount(topupEntity.getAmount());
					UserSessionBean sessionBean = new UserSessionBean();
					sessionBean.setUserId(topupEntity.getCreatedBy());
					// The top-up's FACT transaction id is used to find the payment-gateway
					// transaction.
					List<PGTransactionModal> transactionModalList = this.myBookingManager
							.getTxnDetailsByTxnId(topupEntity.getFactTransactionId());
					if (transactionModalList != null && !transactionModalList.isEmpty()) {
						// Only the first matching transaction is used; with none, the customer
						// field stays unset.
						topupRequestBean.setFopCustomer(transactionModalList.get(0).getFopCustomer());
					}
					topupRequestBean.setBookingRef(topupEntity.getTpRefNo());
					if (topupRequestBean != null) {
						// Sent with a session whose only field set here is the creator's user id.
						com.tt.satguruportal.common.modal.ResultBean resultBeanTopUpJson = this.topupService
								.processFactTopUp(topupRequestBean, sessionBean);
						// Both result strings from the send are passed on so the stored top-up
						// status reflects that call's outcome.
						com.tt.satguruportal.common.modal.ResultBean resultBeanFact = this.topupService
								.updateTopupStatusBookingDB(topupRequestBean, resultBeanTopUpJson.getResultString(),
										resultBeanTopUpJson.getResultString2());
						// The email is sent only when recording the status reports no error; a
						// send that failed but was recorded without error still leads to a
						// "SUCCESS" email with a null first argument.
						if (!resultBeanFact.isError()) {
							this.topupService.sendTopupCreationEmail(null, topupRequestBean, "SUCCESS");
						}
					}

					TTLog.info(LOG_NO,
							logStr + "[" + counter + "]Fact Request Processing End For " + "");
					counter++;
				}

			}
		} catch (Exception e) {
			TTLog.info(LOG_NO, logStr + "Exception inside-" + e.getMessage());
		} finally {
			// Releases the top-up lock in every outcome, including an exception that ended the
			// loop early.
			schedulerProcess.setProcessLastModTime(new Date());
			schedulerProcess.setProcessStatus(0);
			orgService.updateSchedulerProcess(schedulerProcess);
			TTLog.info(LOG_NO, logStr + "Process lock released successfully.");
		}
	}

	/**
	 * Builds the machine id used as lock owner: a site-local host address, a colon, then the
	 * jboss.node.name system property.
	 */
	public String getMachineAddressWithPort() {
		String machineAddress = "";
		try {
			String ipAddress = "";

			// Takes the first site-local address of each interface; the last interface with one wins
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// The inner break leaves only the current interface's address loop, so the outer loop
			// keeps going and later interfaces can replace the address.
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address.isSiteLocalAddress()) {
						// Loopback and public addresses are skipped; only site-local addresses
						// count.
						ipAddress = address.getHostAddress();
						break;
					}
				}
			}

			if (ipAddress != null && !ipAddress.isEmpty()) {
				// If the property is not set, string concatenation appends the text "null", so the
				// id still has the address and a colon.
				machineAddress = ipAddress + ":" + System.getProperty("jboss.node.name");
			}
			return machineAddress;
		} catch (Exception e) {
			return machineAddress;
		}
	}
}
