/* Stand-in for the customer portal's flight helper (outside code, not in this project). */
package com.tt.satguruportal.flight.util;

import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.jms.model.MessageBean;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;

public class FlightHelperUtil<T> {

	/** Operation type of the currency conversion mails. */
	private static final int CURRENCY_MAIL = 16;

	/** Reads the JSON into the given class; null when it cannot be read. */
	@SuppressWarnings("unchecked")
	public T convertJSONIntoObject(String json, Class<?> type) {
		return (T) new com.tt.satguruportal.util.common.HelperUtil().convertJSONIntoObject(json, type);
	}

	/** An unsent mail, kept for the agency (or the branch without one), telling that the supplier's currency conversion is missing. */
	public EmailNotificationEntity prepareEmailNotificationEntity(EmailNotificationEntity entity, UserSessionBean userSessionBean,
			String ccEmail, String fromAddr, String supplierName) {
		EmailNotificationEntity mail = entity != null ? entity : new EmailNotificationEntity();
		mail.setMailSubject(supplierName + " Currency Conversion not found.!");
		mail.setMailCCAddress(ccEmail);
		mail.setMailFromAddress(fromAddr);
		mail.setOrganztionId(userSessionBean.getAgencyCode() != null ? userSessionBean.getAgencyCode() : userSessionBean.getBranchCode());
		mail.setEmailOperationType(CURRENCY_MAIL);
		mail.setMailStatus(0);
		mail.setMailInsertDate(new Date());
		return mail;
	}

	/** An unsent mail, kept for the agency, telling that the currency of the supplier's results differs from the configured one. */
	public EmailNotificationEntity prepareEmailNotificationEntityForCurrency(EmailNotificationEntity entity, UserSessionBean userSessionBean,
			String ccEmail, String fromAddr, String supplierName) {
		EmailNotificationEntity mail = prepareEmailNotificationEntity(entity, userSessionBean, ccEmail, fromAddr, supplierName);
		mail.setMailSubject("Configured " + supplierName + " Supplier Currency Mismatched!");
		return mail;
	}

	/** The text of the mail made by prepareEmailNotificationEntityForCurrency. */
	public String prepareMessageForCurrencyChangeMail(HttpServletRequest request, String agencyCurrency, String agencyEmail,
			String supplierCurrency, String product, UserSessionBean userSessionBean, MessageSource messageSource) {
		String agency = userSessionBean.getAgencyCode() != null ? userSessionBean.getAgencyCode() : userSessionBean.getBranchCode();
		return "Dear Team,<br/><br/>A " + product + " search of " + agency + " (" + agencyEmail + ") got supplier results in "
				+ supplierCurrency + " while the agency currency is " + agencyCurrency
				+ ". Please check the supplier currency configuration.<br/><br/>Regards";
	}

	/** The text of the mail made by prepareEmailNotificationEntity. */
	public MessageBean prepareMessageBeanForCurrencyMail(HttpServletRequest request, String fromAddr, String agencyEmail,
			String supplierCurrency, String product, UserSessionBean userSessionBean, MessageSource messageSource) {
		String agency = userSessionBean.getAgencyCode() != null ? userSessionBean.getAgencyCode() : userSessionBean.getBranchCode();
		MessageBean messageBean = new MessageBean();
		messageBean.setFromAddr(fromAddr);
		messageBean.setToAddr(new String[] { agencyEmail });
		messageBean.setSubject(product + " Currency Conversion not found.!");
		messageBean.setMsgText("Dear Team,<br/><br/>No conversion rate from " + supplierCurrency + " to "
				+ userSessionBean.getAgencyCurrency() + " was found for a " + product + " search of " + agency
				+ " (" + agencyEmail + "). Please add the rate.<br/><br/>Regards,<br/>" + fromAddr);
		return messageBean;
	}
}
