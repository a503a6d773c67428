package com.tt.ts.scheduler.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tt.JobTestBase;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.service.OrganizationService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import stubs.server.StandInServer;

/** The mail campaign scheduler sends the unsent mails and frees its process lock. */
public class MailSchedulerJobTest extends JobTestBase {

	@Autowired
	private SpringScheduling springScheduling;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private OrganizationManager orgManager;

	/**
	 * Status 0 marks the lock free; the owner decides which instance may run the job next.
	 */
	private SchedulerProcessBean freeLock(String name, String owner) {
		List<SchedulerProcessBean> rows = orgService.getSchedulerProcessList(name);
		assertEquals("seeded row for " + name, 1, rows.size());
		SchedulerProcessBean row = rows.get(0);
		row.setProcessStatus(0);
		row.setProcessLastExecutedFrom(owner);
		row.setProcessLastModTime(new Date());
		orgService.updateSchedulerProcess(row);
		return row;
	}

	/**
	 * Queues one unsent mail; to may hold several comma-separated addresses or be empty.
	 */
	private EmailNotificationBean mail(String subject, String to) throws Exception {
		EmailNotificationBean mail = new EmailNotificationBean();
		mail.setMailSubject(subject);
		mail.setMailToAddress(to);
		mail.setMailText("<p>Campaign</p>");
		mail.setMailStatus(0);
		mail.setMailInsertDate(new Date());
		orgManager.persistEmailData(mail);
		return mail;
	}

	/**
	 * Collects only the first recipient of each received message whose subject contains the given
	 * text.
	 */
	private List<String> received(String subjectPart) throws Exception {
		List<String> to = new ArrayList<>();
		for (MimeMessage m : StandInServer.mail.getReceivedMessages()) {
			if (m.getSubject().contains(subjectPart)) {
				to.add(m.getAllRecipients()[0].toString());
			}
		}
		return to;
	}

	@Test
	public void campaignSendsUnsentMailsAndReleasesTheLock() throws Exception {
		startStandIns();
		String run = "Campaign " + System.nanoTime();
		freeLock("EMAIL_SCHEDULER_PROCESS", springScheduling.getMachineAddressWithPort());
		mail(run + " a", "one@localhost");
		mail(run + " b", "two@localhost,three@localhost");
		EmailNotificationBean noTo = mail(run + " c", "");

		springScheduling.cronJobForMailCampaign();

		List<String> to = received(run);
		// Mail a gives one message and mail b, with two comma-separated addresses, gives two more;
		// mail c gives none.
		assertEquals(3, to.size());
		assertTrue(to.contains("one@localhost"));
		List<String> unsent = new ArrayList<>();
		for (EmailNotificationBean m : orgService.getUnSentEmailsList()) {
			if (m.getMailSubject() != null && m.getMailSubject().startsWith(run)) {
				unsent.add(m.getMailSubject());
			}
		}
		// the mail without a To address fails and stays unsent
		assertEquals(1, unsent.size());
		assertEquals(run + " c", unsent.get(0));
		noTo.setMailStatus(2); // set aside, so later runs do not retry it
		orgService.updateEmailNotificationStatus(noTo);
		SchedulerProcessBean lock = orgService.getSchedulerProcessList("EMAIL_SCHEDULER_PROCESS").get(0);
		// The lock is free after the run even though one mail failed.
		assertEquals(Integer.valueOf(0), lock.getProcessStatus());
	}

	@Test
	public void campaignWaitsWhileAnotherInstanceOwnsTheFreeLock() throws Exception {
		startStandIns();
		String run = "Waiting " + System.nanoTime();
		// Free but owned by another instance, with a fresh time.
		freeLock("EMAIL_SCHEDULER_PROCESS", "other-instance");
		mail(run, "one@localhost");
		try {
			springScheduling.cronJobForMailCampaign();
			// This instance skips, so the mail is not sent.
			assertEquals(0, received(run).size());
		} finally {
			// In finally, the lock is given back to this instance and the job run again, so the
			// waiting mail does not leak into later tests.
			freeLock("EMAIL_SCHEDULER_PROCESS", springScheduling.getMachineAddressWithPort());
			springScheduling.cronJobForMailCampaign();
		}
		// Sent once, on the second run.
		assertEquals(1, received(run).size());

		// a free lock whose owner has not run for 20 minutes is taken over
		String late = "Taken over " + System.nanoTime();
		SchedulerProcessBean lock = freeLock("EMAIL_SCHEDULER_PROCESS", "other-instance");
		lock.setProcessLastModTime(new Date(System.currentTimeMillis() - 20 * 60 * 1000L));
		// A second update is needed, because freeLock already stored the current time.
		orgService.updateSchedulerProcess(lock);
		mail(late, "one@localhost");
		springScheduling.cronJobForMailCampaign();
		assertEquals(1, received(late).size());
	}
}
