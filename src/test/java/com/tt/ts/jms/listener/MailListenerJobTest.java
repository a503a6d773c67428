package com.tt.ts.jms.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tt.JobTestBase;
import com.tt.ts.jms.model.MessageBean;

import javax.jms.ConnectionFactory;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.listener.AbstractMessageListenerContainer;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.web.context.WebApplicationContext;

import stubs.server.StandInServer;

/** An e-mail message put on the queue of the broker that AppContextListener starts is sent. */
public class MailListenerJobTest extends JobTestBase {

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private ConnectionFactory connectionFactory;

	@Test
	public void mailMessageOnTheQueueIsSent() throws Exception {
		startStandIns();
		AppContextListener broker = new AppContextListener();
		broker.init(new MockServletConfig(context.getServletContext()));
		try {
			String subject = "Queued " + System.nanoTime();
			MessageBean mail = new MessageBean();
			mail.setMessagetype("email");
			mail.setFromAddr("backoffice@localhost");
			mail.setToAddr(new String[] { "agent@localhost" });
			mail.setSubject(subject);
			mail.setMsgText("<p>Hello</p>");
			MessageBean other = new MessageBean();
			other.setMessagetype("sms");
			other.setToAddr(new String[] { "agent@localhost" });
			other.setSubject("not a mail " + subject);
			JmsTemplate queue = new JmsTemplate(connectionFactory);
			// The destination is taken from the listener container bean, so both messages land on
			// the queue it consumes.
			queue.setDefaultDestinationName(context.getBean(AbstractMessageListenerContainer.class).getDestinationName());
			// The sms goes first, ahead of the mail; the poll below asserts on every pass that no
			// received message has its subject.
			queue.convertAndSend(other);
			queue.convertAndSend(mail);

			MimeMessage received = null;
			// Up to 180 polls, 500 ms apart, give about 90 seconds for the mail to arrive.
			for (int wait = 0; received == null && wait < 180; wait++) {
				Thread.sleep(500);
				for (MimeMessage m : StandInServer.mail.getReceivedMessages()) {
					assertFalse(String.valueOf(m.getSubject()).startsWith("not a mail"));
					if (subject.equals(m.getSubject())) {
						received = m;
					}
				}
			}
			assertEquals("agent@localhost", received.getAllRecipients()[0].toString());
		} finally {
			broker.destroy();
		}
	}
}
