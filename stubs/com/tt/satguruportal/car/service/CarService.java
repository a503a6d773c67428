/* Stand-in for the customer portal's car service (outside code, not in this project); its mails go to TT_TS_EMAIL_NOTIFICATION, which this project's mail job sends. */
package com.tt.satguruportal.car.service;

import com.tt.nc.core.config.ApplicationContextProvider;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarBookPaxModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service("portalCarService")
public class CarService {

	/** Operation type of the car cancellation mails. */
	private static final int CAR_CANCELLATION_MAIL = 21;

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/**
	 * Keeps a cancellation mail for the driver of the booking, copied to the agent of the session;
	 * true when it was stored.
	 */
	public boolean sendMailOfCarCancellation(CarBookModel carBookModel, HttpServletRequest request, UserSessionBean userSessionBean) {
		try {
			MessageSource messageSource = (MessageSource) ApplicationContextProvider.getApplicationContext().getBean("messageSource");
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			String driverName = "";
			String driverEmail = null;
			if (carBookModel.getCarBookPaxModel() != null) {
				for (CarBookPaxModel pax : carBookModel.getCarBookPaxModel()) {
					if (driverEmail == null || "driver".equalsIgnoreCase(pax.getPaxType())) {
						driverEmail = pax.getEmailId();
						driverName = pax.getfName() + " " + pax.getlName();
					}
				}
			}
			String agentEmail = userSessionBean != null ? userSessionBean.getEmail() : null;
			EmailNotificationEntity mail = new EmailNotificationEntity();
			mail.setMailSubject("Car Booking Cancellation - " + carBookModel.getBookingRef());
			mail.setMailToAddress(driverEmail != null ? driverEmail : agentEmail);
			mail.setMailCCAddress(agentEmail);
			mail.setMailFromAddress(messageSource.getMessage("smtp.userName", null, null, null));
			mail.setMailText("Dear " + driverName + ",<br/><br/>Your car booking " + carBookModel.getBookingRef()
					+ " (supplier confirmation " + carBookModel.getSuppConfNumber() + "), pick-up at "
					+ carBookModel.getPickUpLoc() + " on " + (carBookModel.getPickUpDate() != null ? format.format(carBookModel.getPickUpDate()) : "")
					+ " and drop-off at " + carBookModel.getDropOffLoc() + " on "
					+ (carBookModel.getDropOffDate() != null ? format.format(carBookModel.getDropOffDate()) : "")
					+ ", has been cancelled.<br/><br/>Regards");
			mail.setOrganztionId(userSessionBean != null && userSessionBean.getAgencyCode() != null ? userSessionBean.getAgencyCode()
					: userSessionBean != null ? userSessionBean.getBranchCode() : null);
			mail.setEmailOperationType(CAR_CANCELLATION_MAIL);
			mail.setMailStatus(0);
			mail.setMailInsertDate(new Date());
			dao.makePersistent(mail);
			return true;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(36, e);
			return false;
		}
	}
}
