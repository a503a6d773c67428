/*
 * Sends email through the injected Spring JavaMailSender, either as a single HTML body or as a
 * multipart message made of an HTML part followed by file attachments. Both methods take the
 * subject, body, sender and recipients from a MessageBean, build a MimeMessage, and send it. Any
 * exception becomes a logged error and a false return value instead of being thrown. Copy and
 * blind-copy recipients are set only when their arrays hold at least one address.
 */
package com.tt.ts.email;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.jms.model.MessageBean;

import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name emailSenderService, so callers that inject by name must use that
 * exact string.
 */
@Service("emailSenderService")
public class EmailSenderService {

	@Autowired
	private JavaMailSender mailSender;

	/**
	 * Returns true once the send call completes and false for any exception thrown while building
	 * or sending, so callers learn of failure only through the return value and the log.
	 */
	public boolean sendMail(MessageBean beanMessage) {
		boolean mailSent = true;
		try {
			MimeMessage mimeMessage = mailSender.createMimeMessage();

			mimeMessage.setSubject(beanMessage.getSubject());
			mimeMessage.setContent(beanMessage.getMsgText(), "text/html; charset=utf-8");

			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage);
			// Sets the body again as HTML on the message, replacing the content set just above.
			helper.setText(beanMessage.getMsgText(), true);
			helper.setTo(beanMessage.getToAddr());
			helper.setFrom(beanMessage.getFromAddr());
			// Null and zero-length arrays are both skipped, leaving the message with no Bcc
			// header.
			if (beanMessage.getBccAddr() != null && beanMessage.getBccAddr().length > 0) {
				helper.setBcc(beanMessage.getBccAddr());
			}
			if (beanMessage.getCcAddr() != null && beanMessage.getCcAddr().length > 0) {
				helper.setCc(beanMessage.getCcAddr());
			}

			// Java Mailer Objects
			Properties javaMailProperties = new Properties();
			javaMailProperties.put("mail.smtp.starttls.enable", "true");
			javaMailProperties.put("mail.smtp.auth", "true");
			javaMailProperties.put("mail.transport.protocol", "smtp");
			javaMailProperties.put("mail.debug", "true");

			// Any failure reported by the mail sender surfaces here as an exception and is handled
			// by the catch below.
			this.mailSender.send(mimeMessage);

		} catch (Exception e) {
			mailSent = false;
			TTLog.error(26,
					new StringBuilder("Exception while sending Email to ").append(beanMessage.getToAddr())
							.append(" .Error cause:::").append(e).toString());
			TTLog.printStackTrace(26, e);
		}
		return mailSent;
	}

	/**
	 * Same result contract as sendMail, true on success and false after logging any exception; a
	 * null or empty list sends the HTML body alone.
	 */
	public boolean sendMailWithAttachments(MessageBean beanMessage, List<File> attachmentList) {
		TTLog.error(26, "Inside sendmail Method");
		boolean mailSent = true;
		try {
			MimeMessage mimeMessage = mailSender.createMimeMessage();

			mimeMessage.setSubject(beanMessage.getSubject());
			mimeMessage.setContent(beanMessage.getMsgText(), "text/html; charset=utf-8");

			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage);

			helper.setTo(beanMessage.getToAddr());
			helper.setFrom(beanMessage.getFromAddr());
			if (beanMessage.getBccAddr() != null && beanMessage.getBccAddr().length > 0) {
				helper.setBcc(beanMessage.getBccAddr());
			}
			if (beanMessage.getCcAddr() != null && beanMessage.getCcAddr().length > 0) {
				helper.setCc(beanMessage.getCcAddr());
			}
			Properties javaMailProperties = new Properties();
			javaMailProperties.put("mail.smtp.starttls.enable", "true");
			javaMailProperties.put("mail.smtp.auth", "true");
			javaMailProperties.put("mail.transport.protocol", "smtp");
			BodyPart messageBodyPart = new MimeBodyPart();
			// This part carries the HTML body; the Content-Type header added below marks it as
			// UTF-8 HTML.
			messageBodyPart.setText(beanMessage.getMsgText());
			// Create a multipart message
			Multipart multipart = new MimeMultipart();
			// Set text message part
			messageBodyPart.addHeader("Content-Type", "text/html; charset=utf-8");
			multipart.addBodyPart(messageBodyPart);
			// One attachment part per file, in list order; the null and empty checks let the loop
			// run zero times instead of throwing.
			for (int i = 0; (attachmentList != null && !attachmentList.isEmpty())
					&& i < attachmentList.size(); i++) {
				// Create another body part for the attachment
				messageBodyPart = new MimeBodyPart();
				DataSource source = new FileDataSource(attachmentList.get(i));
				messageBodyPart.setDataHandler(new DataHandler(source));
				// The attachment is named with the file's last name component only, so files with
				// the same name in different folders show identical names.
				messageBodyPart.setFileName(attachmentList.get(i).getName());
				multipart.addBodyPart(messageBodyPart);
			}

			// Setting the multipart replaces the HTML content set earlier, so the message goes out
			// as the text part followed by the attachments.
			mimeMessage.setContent(multipart);
			mailSender.send(mimeMessage);

			TTLog.error(26,
					new StringBuilder("Mail sent successfully to ").append(beanMessage.getToAddr().toString())
							.toString());
		}

		catch (Exception e) {
			mailSent = false;
			TTLog.error(26,
					new StringBuilder("Exception while sending Email to ").append(beanMessage.getToAddr())
							.append(" .Error cause:::").append(e).toString());
			TTLog.printStackTrace(26, e);
		}
		return mailSent;

	}

}
