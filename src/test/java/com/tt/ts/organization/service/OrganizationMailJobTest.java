/*
 * Checks the organization mail flow: service methods queue EmailNotificationBean rows,
 * getUnSentEmailsList reads them back, EmailSenderService sends them and
 * updateEmailNotificationStatus marks them sent. It also covers the approval mail, which is sent
 * at once, and the scan for expiring contract documents. Each branch is created through
 * OrganizationJobTest.createBranch, which already queues a creation mail, so per-organization
 * counts include that mail. Delivered messages are read from StandInServer.mail.
 */
package com.tt.ts.organization.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationModel;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import stubs.server.StandInServer;

/** Organization mails queued (activation, rejection, supplier mapping, expiring documents), the unsent list, and direct mails. */
public class OrganizationMailJobTest extends JobTestBase {

	@Autowired
	private OrganizationService service;
	@Autowired
	private EmailSenderService emailSenderService;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private WebApplicationContext webApplicationContext;

	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}

	/**
	 * The whole unsent list is narrowed to one organization id, so rows from other tests do not
	 * affect the counts.
	 */
	private List<EmailNotificationBean> unsent(String orgId) {
		return service.getUnSentEmailsList().stream().filter(m -> orgId.equals(m.getOrgId())).collect(Collectors.toList());
	}

	/** Subjects of the mails addressed to this recipient (GreenMail keeps one copy per recipient, so To and Cc give two). */
	private static List<String> received(String to) throws Exception {
		// A LinkedHashSet keeps the first subject of each kind in arrival order, so one mail
		// received as both To and Cc is counted once.
		java.util.Set<String> subjects = new java.util.LinkedHashSet<>();
		for (MimeMessage m : StandInServer.mail.getReceivedMessages()) {
			// The match is on the text of the To list, so any address that contains the given one
			// as a substring also matches. The first check below therefore runs before the
			// approval mail to "approved-" plus that address is sent.
			if (Arrays.asList(m.getRecipients(MimeMessage.RecipientType.TO)).toString().contains(to)) {
				subjects.add(m.getSubject());
			}
		}
		return new java.util.ArrayList<>(subjects);
	}

	@Test
	public void queuedMailsAreListedAndSent() throws Exception {
		String name = "MailBranch" + System.nanoTime();
		String email = name.toLowerCase() + "@example.com";
		GroupModal g = OrganizationJobTest.createBranch(service, name, email);
		OrganizationModel org = new OrganizationModel();
		org.setOrganizationId(g.getOrgModal().getOrganizationId());
		org.setGroupId(g.getGroupId());
		org.setGroupName(name);
		org.setGroupModal(g);
		User user = new User();
		user.setUserAlias(email);
		user.setPassword("c2VjcmV0"); // "secret" as stored
		user.setFirstName("Carol");
		user.setEmail(email);

		service.sendMailOnAccountActivation(user, org, OrganizationJobTest.request());
		service.sendMailOnAccountReject(user, org, OrganizationJobTest.request());
		service.sendMailOnSupplierMapping(user, org, OrganizationJobTest.request(), "SupA", "CredA", "Approved");
		User noAlias = new User();
		noAlias.setEmail(email);
		// A user without an alias gets no reject mail queued, so the count below stays at four.
		service.sendMailOnAccountReject(noAlias, org, OrganizationJobTest.request()); // no alias: nothing queued

		List<EmailNotificationBean> queued = unsent(org.getOrganizationId());
		// The four mails are the creation mail, activation, reject and supplier mapping.
		assertEquals(4, queued.size()); // with the creation mail
		EmailNotificationBean activation = queued.stream().filter(m -> m.getMailSubject().contains("Activated")).findFirst().get();
		assertTrue(activation.getMailText().contains("User name: " + email));
		assertTrue(activation.getMailText().contains("Password: secret"));
		// The creation mail has type 0, so of the other three mails one has type 2 and two have
		// type 1.
		assertEquals(1, queued.stream().filter(m -> m.getEmailOprnType() == 2).count());
		assertEquals(2, queued.stream().filter(m -> m.getEmailOprnType() == 1).count());
		assertTrue(queued.stream().anyMatch(m -> m.getMailText().contains("SupA")));

		// sent the way the mail scheduler sends them, then no longer unsent
		for (EmailNotificationBean m : queued) {
			MessageBean b = new MessageBean();
			b.setSubject(m.getMailSubject());
			b.setMsgText(m.getMailText());
			// Addresses are comma-separated in the stored row, and splitting gives one array entry
			// per recipient.
			b.setToAddr(m.getMailToAddress().split(","));
			b.setCcAddr(m.getMailCCAddress().split(","));
			b.setFromAddr(m.getMailFromAddress());
			assertTrue(emailSenderService.sendMail(b));
			// Status 1 and a send date are set before the update. After that, unsent no longer
			// returns these rows.
			m.setMailStatus(1);
			m.setMailSendDate(new Date());
			service.updateEmailNotificationStatus(m);
		}
		assertEquals(0, unsent(org.getOrganizationId()).size());
		// The four mails have distinct subjects, so four remain after de-duplication.
		assertEquals(4, received(email).size());

		// approval mail goes out at once to each contact with an e-mail
		OrganizationContactModel c = new OrganizationContactModel();
		c.setEmail("approved-" + email);
		c.setOrganizationModel(org);
		OrganizationContactModel noMail = new OrganizationContactModel();
		noMail.setOrganizationModel(org);
		// Only the contact with an e-mail gets a mail, and its subject has two spaces on each side
		// of the bold organization id.
		service.sendMailAfterApprovalOfBranch(Arrays.asList(c, noMail));
		assertEquals(Arrays.asList("Branch  <b>" + org.getOrganizationId() + "</b>  Details"), received("approved-" + email));
	}

	@Test
	public void expiringContractDocumentsQueueOneMailPerDay() throws Exception {
		// in the web app ContextLoaderListener registers the root context; the scheduler's DAO reads it from there
		Field f = ContextLoader.class.getDeclaredField("currentContextPerThread");
		f.setAccessible(true);
		((Map<ClassLoader, WebApplicationContext>) f.get(null)).put(Thread.currentThread().getContextClassLoader(), webApplicationContext);

		String name = "DocBranch" + System.nanoTime();
		GroupModal g = OrganizationJobTest.createBranch(service, name, name + "@example.com");
		OrganizationModel org = new OrganizationModel();
		org.setOrganizationId(g.getOrgModal().getOrganizationId());
		OrganizationDocumentModel doc = new OrganizationDocumentModel();
		doc.setOrganizationModel(org);
		doc.setSequence(1);
		doc.setName("contract.pdf");
		doc.setDocType(0);
		// Three days ahead is 3 * 24 * 3600 * 1000 = 259,200,000 ms from now. The 3L keeps this
		// arithmetic in long.
		doc.setContractEndDate(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000));
		service.saveObjects(Collections.singletonList(doc));

		// The scan runs twice on the same day, and only one mail of type 3 is queued for the
		// document.
		service.getExpiredDocumentList(messageSource);
		service.getExpiredDocumentList(messageSource);
		List<EmailNotificationBean> expiry = unsent(org.getOrganizationId()).stream().filter(m -> m.getEmailOprnType() == 3)
				.collect(Collectors.toList());
		assertEquals(1, expiry.size());
		// The expiry text names the organization as "agency" followed by its id, even though it
		// was created as a branch.
		assertTrue(expiry.get(0).getMailText().contains("agency " + org.getOrganizationId()));
	}
}
