/*
 * Marks flight and insurance bookings as cancelled (status 8) for chosen passengers, fills display
 * names on flight legs, builds the request for a flight ticket cancellation, and renders HTML mail
 * bodies for payment-due, ticketing-due, attachment and voucher notices. Booking entities passed
 * in are changed in place and handed back, either directly or wrapped in a ResultBean.
 * processCancelTicket compares the ticket numbers in a cancel response against the same
 * pax-segment ticket numbers that processCancelTicketCall gathers into a request. Every mail
 * builder follows one path: fill a map of placeholder keys, build absolute image URLs from the
 * configured server path plus the web context path, then pass a template file path and the map to
 * CommonUtil.replaceHtmlInputs. The two prepare methods wrap finished content in an
 * EmailNotificationEntity with status 0, while sendMailTicketingDue sends through
 * emailSenderService at once.
 */
package com.tt.ts.mybooking.util;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerSsr;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.organization.service.OrganizationService;
import com.ws.services.flight.bean.booking.FlightCancelRequestBean;
import com.ws.services.flight.bean.booking.FlightCancelResponseBean;
import com.ws.services.flight.config.ServiceConfigModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * A Spring component of default singleton scope; its only fields are injected services, so no
 * per-call data is kept between calls and concurrent callers share nothing else.
 */
@Component
public class MyBookingHelper {

	/**
	 * Turns an agency or branch org id into the name used in the "Agency Name:" or "Branch Name:"
	 * line of the mail header.
	 */
	@Autowired
	private OrganizationService orgService;

	/**
	 * Used only by sendMailTicketingDue, the one method here that sends mail instead of returning
	 * content or an entity.
	 */
	@Autowired
	private EmailSenderService emailSenderService;

	/**
	 * Read by the two attachment builders for the server path; the other mail builders take a
	 * MessageSource argument instead.
	 */
	@Autowired
	private MessageSource appMessageSource;

	/**
	 * Sets status 8 on the pax-segment rows and SSRs of the selected passengers, then on the whole
	 * booking and its segments if every pax-segment row now has status 8. Each passenger id must
	 * be a numeric string, because Integer.parseInt throws NumberFormatException otherwise. The
	 * returned bean always holds the booking as its result object, and its result list holds the
	 * names of selected passengers none of whose tickets matched the response.
	 */
	public ResultBean processCancelTicket(TTFlightBook ttFlightBook, String[] passengerIds,
			FlightCancelResponseBean responseBean, boolean gdsFlag, Integer userId) throws Exception {
		ResultBean resultBean = new ResultBean();
		List<TTFlightPassengerDetail> passengerDetails = ttFlightBook.getTtFlightPassengerDetails();
		List<TTFlightSegmentDetail> segmentDetails = ttFlightBook.getTtFlightSegmentDetails();
		List<TTFlightPaxSegmentBookDetail> ttPassengerSegDetails = ttFlightBook.getTtFlightPaxSegmentBookDetails();
		List<TTFlightPassengerSsr> passengerSSR = ttFlightBook.getTtFlightPassengerSsrs();
		// If the booking has no passenger details, nothing is marked, but the last-updated user
		// and time below are still set.
		if (passengerDetails != null && ! passengerDetails.isEmpty()) {
			// currentStatus holds the distinct final ticket statuses of all pax-segment rows.
			// passengerNo holds passengers with at least one matched ticket, passengerNotList
			// holds passengers with at least one mismatch, and passengerName holds the names
			// reported back.
			Set<Integer> currentStatus = new HashSet<Integer>();
			Set<Integer> passengerNo = new HashSet<Integer>();
			Set<Integer> passengerNotList = new HashSet<Integer>();
			Set<String> passengerName = new HashSet<String>();
			if (ttPassengerSegDetails != null) {
				for (TTFlightPaxSegmentBookDetail paxSeg : ttPassengerSegDetails) {
					for (int i = 0; i < passengerIds.length; i++) {
						// With gdsFlag and a response, a row is marked only through a
						// ticket-number match, so an empty or null ticket list marks nothing.
						// Without gdsFlag, or without a response, every row of a selected
						// passenger is marked.
						if (gdsFlag && responseBean != null) {
							List<String> ticketList = responseBean.getTicketNumberList();
							if (ticketList != null && ! ticketList.isEmpty()) {
								for (String tl : ticketList) {
									// A selected passenger counts as cancelled on a segment only
									// when one listed ticket number matches that segment's ticket
									// number, ignoring case. The passenger is recorded as not
									// cancelled each time a listed ticket differs, and is dropped
									// from passengerNotList later if any of its tickets matched.
									if (tl.equalsIgnoreCase(paxSeg.getTicketNo())
											&& Integer.parseInt(passengerIds[i]) == paxSeg.getPassengerNo()) {
										paxSeg.setTicketBookingStatus(8);
										passengerNo.add(paxSeg.getPassengerNo());
									} else if (Integer.parseInt(passengerIds[i]) == paxSeg.getPassengerNo()
											&& ! tl.equalsIgnoreCase(paxSeg.getTicketNo())) {
										passengerNotList.add(paxSeg.getPassengerNo());
									}
								}
							}
						} else {
							if (Integer.parseInt(passengerIds[i]) == paxSeg.getPassengerNo()) {
								paxSeg.setTicketBookingStatus(8);
							}
						}
					}
					// Added after all selected ids are tried, so the value is the row's final
					// status. Rows of unselected passengers add their existing status, which keeps
					// the booking open when only some passengers cancel: with statuses {8, 1} the
					// set has two members.
					currentStatus.add(paxSeg.getTicketBookingStatus());
				}
				// Example: the response lists T1 and T2, and passenger 1 holds T1 on one segment.
				// T1 matches, so passengerNo is {1}. T2 differs, so passengerNotList is {1}. After
				// removeAll nothing is left, and passenger 1 is not reported.
				passengerNotList.removeAll(passengerNo);
				if (passengerNotList != null && ! passengerNotList.isEmpty()) {
					// Names are built as first name, a space, then last name. Since they go into a
					// set, two unmatched passengers with identical names appear once.
					for (TTFlightPassengerDetail ps : passengerDetails) {
						for (Integer p : passengerNotList) {
							if (p.intValue() == ps.getPassengerNo()) {
								passengerName.add(ps.getFirstName() + " " + ps.getLastName());
							}
						}
					}
				}
				if (passengerName != null && ! passengerName.isEmpty()) {
					resultBean.setResultList(new ArrayList<>(passengerName));
				}

				// SSR marking runs only when pax-segment rows exist. In GDS mode an SSR is marked
				// only if its passenger is both selected and in passengerNo, so SSRs of passengers
				// without a matched ticket keep their status.
				if (passengerSSR != null) {
					for (TTFlightPassengerSsr paxSsr : passengerSSR) {
						for (int i = 0; i < passengerIds.length; i++) {
							if (gdsFlag && responseBean != null) {
								if (passengerNo != null && ! passengerNo.isEmpty()) {
									for (Integer tl : passengerNo) {
										if (tl.intValue() == paxSsr.getPassengerNo()
												&& Integer.parseInt(passengerIds[i]) == paxSsr.getPassengerNo()) {
											paxSsr.setBookingStatus(8);
										}
									}
								}
							} else {
								if (Integer.parseInt(passengerIds[i]) == paxSsr.getPassengerNo()) {
									paxSsr.setBookingStatus(8);
								}
							}
						}
					}
				}
			}
			// The booking and every segment are set to 8 only when exactly one distinct status, 8,
			// was seen. If there are no pax-segment rows the set is empty and the booking stays
			// unchanged.
			List<Integer> statusList = new ArrayList<Integer>(currentStatus);
			if (statusList != null && statusList.size() == 1 && statusList.get(0).intValue() == 8) {
				ttFlightBook.setBookingStatus(8);
				if (segmentDetails != null) {
					for (TTFlightSegmentDetail ttFlightSegmentDetail : segmentDetails) {
						ttFlightSegmentDetail.setBookingStatus(8);
					}
				}
			}
		}
		// Stamped on every call, including calls that changed nothing.
		ttFlightBook.setLastUpdatedBy(userId);
		ttFlightBook.setLastModTime(new Date());
		resultBean.setResultObject(ttFlightBook);
		return resultBean;
	}

	/**
	 * Casts the result lists of the two beans to airline and airport models; a wrong element type
	 * surfaces only as a ClassCastException when an element is read. It sets the origin and
	 * destination names on the booking, then, for each leg, the city and airport names of both
	 * ends and the airline name, all looked up by code through CommonUtil. The same leg list is
	 * set back and the same booking instance is returned.
	 */
	@SuppressWarnings("unchecked")
	public TTFlightBook processFlightDetail(TTFlightBook ttFlightBook, ResultBean airlineModel, ResultBean airportModal)
			throws Exception {
		List<AirlineModel> airlineModels = (List<AirlineModel>) airlineModel.getResultList();
		List<AirportModal> airportModels = (List<AirportModal>) airportModal.getResultList();
		ttFlightBook.setOriginName(CommonUtil.fetchAirPortName(airportModels, ttFlightBook.getOrigin()));
		ttFlightBook.setDestinationName(CommonUtil.fetchAirPortName(airportModels, ttFlightBook.getDestination()));
		List<TTFlightLegDetail> legDetail = ttFlightBook.getTtFlightLegDetails();
		for (TTFlightLegDetail leg : legDetail) {
			leg.setOriginCityName(CommonUtil.fetchAirPortCityName(airportModels, leg.getOrigin()));
			leg.setOriginName(CommonUtil.fetchAirPortName(airportModels, leg.getOrigin()));
			leg.setDestinationCityName(CommonUtil.fetchAirPortCityName(airportModels, leg.getDestination()));
			leg.setDestinationName(CommonUtil.fetchAirPortName(airportModels, leg.getDestination()));
			leg.setAirlineName(CommonUtil.fetchAirlineNameByCode(airlineModels, leg.getAirlineCode()));
		}
		ttFlightBook.setTtFlightLegDetails(legDetail);
		return ttFlightBook;
	}

	/**
	 * Builds the payment-due mail for one order from the paymentDue.html template. The template
	 * and context path come from the root web application context found through
	 * ContextLoaderListener, so no request is needed, but that context must have been loaded.
	 * Lookups through messageSource pass a null default message, so Spring returns null for a
	 * missing key instead of throwing.
	 */
	public String makeMailContent(AgentOrderModal agentOrderModal, User user, MessageSource messageSource) {
		String accountName = "";
		// The agency id is used only if it is non-null, non-empty and not the text "null" in any
		// letter case; otherwise the branch id names the account.
		if (agentOrderModal.getAgencyId() != null && ! agentOrderModal.getAgencyId().isEmpty()
				&& ! agentOrderModal.getAgencyId().equalsIgnoreCase("null")) {
			accountName = "Agency Name:" + orgService.getOrgNameFromOrgId(agentOrderModal.getAgencyId());
		} else {
			accountName = "Branch Name:" + orgService.getOrgNameFromOrgId(agentOrderModal.getBranchId());
		}
		// A null last name is replaced by an empty string, which leaves a trailing space; the
		// first name is used as is.
		String userName = user.getFirstName() + " " + (user.getLastName() != null ? user.getLastName() : "");
		// The due date, currency, total and order id are joined into plain text that fills the
		// xxxBodyMsg placeholder.
		String bodyMsg = "Your Payment has been Due on date " + CommonUtil.convertDatetoString(agentOrderModal.getPaymentDueDate())
				+ " for Amount: " + agentOrderModal.getOrderCurrency() + " " + agentOrderModal.getOrderTotal()
				+ " . Refering Order Id #" + agentOrderModal.getOrderId();
		Map<String, String> input = new HashMap<String, String>();
		// Creation date, day name and year all come from the current time, formatted by the given
		// patterns; EEEE gives the full weekday name.
		String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
		String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
		input.put("xxxCreationDate", date);
		input.put("xxxCreationDay", day);
		input.put("xxxAccountName", accountName);
		input.put("xxxContactPersonName", userName);
		input.put("xxxBodyMsg", bodyMsg);
		input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
		input.put("xxxHeaderContactNo", messageSource.getMessage("satguru.admin.contact", null, null, null));
		input.put("xxxHeaderContactEmail", messageSource.getMessage("satguru.admin.emailid", null, null, null));

		// Image URLs are absolute so mail clients can load them from the server. With a configured
		// path X and context path "/app", the shadow image becomes X/app/static/img/shadow.jpg.
		WebApplicationContext webApplicationContext = ContextLoaderListener.getCurrentWebApplicationContext();
		String pathTotal = messageSource.getMessage("application.server.path", null, null, null)
				+ webApplicationContext.getServletContext().getContextPath();
		String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
		input.put("xxxDashboardLogoImg", dashBoardImgPath);
		String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
		input.put("xxxShadowImg", shadowImgPath);
		String img01Path = pathTotal + "/static/img/image_01.jpg";
		input.put("xximage01xx", img01Path);
		String mailImgPath = pathTotal + "/static/images/mail.png";
		input.put("xxxMailImg", mailImgPath);
		String phnImgPath = pathTotal + "/static/images/phn.png";
		input.put("xxxPhoneImg", phnImgPath);

		// getRealPath gives the file-system location of the template inside the deployed
		// application. That path and the placeholder map go to CommonUtil.replaceHtmlInputs, and
		// its string is returned.
		String htmlFilePath = webApplicationContext.getServletContext().getRealPath("/static/html/paymentDue.html");

		String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
		return text.toString();
	}

	/**
	 * Builds a payment-due notification record ready to be stored, with operation type 11, status
	 * 0 and the current insert time; nothing is sent here.
	 */
	public EmailNotificationEntity prepareEmailNotificationEntity(String toEmail, String fromAddr, String mailCOnt,
			String ccEmail, String bccEmail) {
		EmailNotificationEntity e = new EmailNotificationEntity();
		e.setEmailOperationType(11);
		e.setMailSubject("Payment Due Alert!!");
		e.setMailToAddress(toEmail);
		// The CC field is set only when ccEmail is non-null and non-empty.
		if (ccEmail != null && ! ccEmail.isEmpty()) {
			e.setMailCCAddress(ccEmail);
			if (bccEmail != null && ! bccEmail.isEmpty()) {
				e.setMailCCAddress(ccEmail + "," + bccEmail);
			}
		}
		e.setMailFromAddress(fromAddr);
		e.setMailText(mailCOnt);
		e.setMailInsertDate(new Date());
		e.setMailStatus(0);
		return e;
	}

	/**
	 * Cancels the selected insured persons of an insurance booking, but only when its booking
	 * status is the string "2"; for any other status nothing changes and the flag stays false. The
	 * returned bean carries the booking, the mapping list and whether the whole booking became
	 * "8".
	 */
	public ResultBean processCancelTicketInsurance(InsuranceBookEntity insuranceBookEntity,
			List<InsuredPlanMappingEntity> mappingList, String[] passengerIds, String planId) {
		insuranceBookEntity.getInsuredEntity();
		int selectedInsuredsize = passengerIds.length;
		boolean entireBookingCancelled = false;
		if (insuranceBookEntity != null) {
			if ("2".equals(insuranceBookEntity.getBookingStatus())) {
				// Each invoice, insured and plan child gets its booking reference set to this
				// instance, so every child points at the object being returned.
				for (int p = 0; p < insuranceBookEntity.getInvoiceEntity().size(); p++) {
					insuranceBookEntity.getInvoiceEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);
				}
				for (int p = 0; p < insuranceBookEntity.getInsuredEntity().size(); p++) {
					insuranceBookEntity.getInsuredEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);
				}
				for (int p = 0; p < insuranceBookEntity.getInsurancePlanEntity().size(); p++) {
					insuranceBookEntity.getInsurancePlanEntity().get(p).setInsuranceBookEntity(insuranceBookEntity);

				}
				// The ids are parsed once before matching; a non-numeric id throws
				// NumberFormatException out of this method.
				int[] integers = new int[passengerIds.length];
				for (int i = 0; i < integers.length; i++) {
					integers[i] = Integer.parseInt(passengerIds[i]);
				}

				for (InsuredPlanMappingEntity m : mappingList) {
					for (int ii = 0; ii < passengerIds.length; ii++) {
						if (m.getInsuredId().intValue() == integers[ii]) {
							m.setStatus("8"); // cancelled
						}
					}
				}

				// Every row in mappingList counts, whatever its plan. Example: statuses "8", "8",
				// "1" give two distinct values, so the flag stays false. All "8" gives the single
				// value "8" and sets the flag. An empty mapping list gives an empty set and leaves
				// the flag false.
				Set<String> bookStatus = new HashSet<String>();
				for (InsuredPlanMappingEntity m : mappingList) {
					bookStatus.add(m.getStatus());
				}
				List<String> stringsList = new ArrayList<String>(bookStatus);
				if (stringsList != null && stringsList.size() == 1 && stringsList.get(0).equals("8")) { // cancelled
					entireBookingCancelled = true;
				}
				if (entireBookingCancelled) {
					insuranceBookEntity.setBookingStatus("8"); // cancelled
				}
			}

		}
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(insuranceBookEntity);
		resultBean.setResultList(mappingList);
		resultBean.setResultBoolean(entireBookingCancelled);

		return resultBean;
	}

	/**
	 * Builds the mail that carries uploaded documents for an order, from
	 * emailAttachmentTemplate.html. Unlike makeMailContent, the greeting is the fixed "Valued
	 * Customer", the contact number and mail come from the arguments, and the paths come from the
	 * request and the injected appMessageSource.
	 */
	public String makeMailContentForAttachments(AgentOrderModal agentOrderModal, User user,
			HttpServletRequest request, String contactNo, String contactMail) {

		String accountName = "";
		// This check rejects only null and empty agency ids; the text "null" still counts as an
		// agency id here.
		if (agentOrderModal.getAgencyId() != null && ! agentOrderModal.getAgencyId().isEmpty()) {
			accountName = "Agency Name:" + orgService.getOrgNameFromOrgId(agentOrderModal.getAgencyId());
		} else {
			accountName = "Branch Name:" + orgService.getOrgNameFromOrgId(agentOrderModal.getBranchId());
		}
		String userName = "Valued Customer";
		String bodyMsg = "Please find attachment uploaded documents  for order # " + agentOrderModal.getOrderId();
		Map<String, String> input = new HashMap<String, String>();
		String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
		String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
		input.put("xxxContactNo", contactNo);
		input.put("xxxContactMail", contactMail);
		input.put("xxxCreationDate", date);
		input.put("xxxCreationDay", day);
		input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
		input.put("xxxAccountName", accountName);
		input.put("xxxContactPersonName", userName);
		input.put("xxxBodyMsg", bodyMsg);

		// The servlet context and context path come from the current request, so this method must
		// be called while a request is being handled.
		ServletContext context = request.getServletContext();
		String contextPath = request.getContextPath();
		String pathTotal = appMessageSource.getMessage("application.server.path", null, null, null) + contextPath;
		String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
		input.put("xxxDashboardLogoImg", dashBoardImgPath);
		String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
		input.put("xxxShadowImg", shadowImgPath);
		String img01Path = pathTotal + "/static/img/image_01.jpg";
		input.put("xximage01xx", img01Path);
		String mailImgPath = pathTotal + "/static/images/mail.png";
		input.put("xxxMailImg", mailImgPath);
		String phnImgPath = pathTotal + "/static/images/phn.png";
		input.put("xxxPhoneImg", phnImgPath);
		String htmlFilePath = context.getRealPath("/static/html/emailAttachmentTemplate.html");

		String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
		return text.toString();
	}

	/**
	 * Renders emailTemplateForVouchers.html with date, day, year, a fixed greeting and the
	 * caller's body text. The body is inserted as given, so any HTML in it reaches the mail. No
	 * account name or header contact entries are filled.
	 */
	public String makeMailContentForAttachmentsForVoucher(final HttpServletRequest request, String bodyMsg) {

		Map<String, String> input = new HashMap<String, String>();
		String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
		String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
		input.put("xxxCreationDate", date);
		input.put("xxxCreationDay", day);
		input.put("xxxContactPersonName", "Valued Customer");

		input.put("xxxBodyMsg", bodyMsg);
		input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
		ServletContext context = request.getServletContext();
		String contextPath = request.getContextPath();
		String pathTotal = appMessageSource.getMessage("application.server.path", null, null, null) + contextPath;

		String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
		input.put("xxxDashboardLogoImg", dashBoardImgPath);
		String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
		input.put("xxxShadowImg", shadowImgPath);
		String img01Path = pathTotal + "/static/img/image_01.jpg";
		input.put("xximage01xx", img01Path);
		String mailImgPath = pathTotal + "/static/images/mail.png";
		input.put("xxxMailImg", mailImgPath);
		String phnImgPath = pathTotal + "/static/images/phn.png";
		input.put("xxxPhoneImg", phnImgPath);

		String htmlFilePath = context.getRealPath("/static/html/emailTemplateForVouchers.html");

		String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
		return text.toString();
	}

	/**
	 * Builds one ticketing-due mail listing several hold bookings in an HTML table inside
	 * paymentDue.html. The account line and the PNR column heading come from the first booking
	 * only, so the list must be non-empty. If the first booking has a non-null segment list, that
	 * list must hold at least one segment.
	 */
	public String makeMailContentForTicketingDue(List<TTFlightBook> ttFlightBook, User user,
			MessageSource messageSource) {
		String accountName = "";
		if (ttFlightBook.get(0).getAgencyId() != null && ! ttFlightBook.get(0).getAgencyId().isEmpty()
				&& ! ttFlightBook.get(0).getAgencyId().equalsIgnoreCase("null")) {
			accountName = "Agency Name:" + orgService.getOrgNameFromOrgId(ttFlightBook.get(0).getAgencyId());
		} else {
			accountName = "Branch Name:" + orgService.getOrgNameFromOrgId(ttFlightBook.get(0).getBranchId());
		}
		String pnrHeading = null;
		if (ttFlightBook.get(0).getTtFlightSegmentDetails() != null && ttFlightBook.get(0).getTtFlightSegmentDetails()
				.get(0).getVendorType() == 1) { //GDS
			pnrHeading = "GDS/Airline PNR";
		} else {
			pnrHeading = "Airline PNR";
		}
		// Table markup is built by string concatenation; booking values are inserted without
		// escaping.
		StringBuilder tableContent = new StringBuilder();
		tableContent.append("<table width='100%' style='border:1px solid black;' border='10' cellspacing='0' cellpadding='20'><thead>"
				+ "<tr style='border-bottom: 1px solid;'>"
				+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Booking Ref</th>"
				+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>"+pnrHeading+"</th>"
				+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Travel Date</th>"
				+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Creation Date</th>"
				+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Last Ticketing Date</th>"
				+ "</tr></thead>");
		tableContent.append("<tbody>");
		// One row per booking with the columns booking ref, PNR, travel date, creation date and
		// last ticketing date, each read from the booking or its first segment.
		for (TTFlightBook flightBook : ttFlightBook) {
			tableContent.append("<tr><td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+flightBook.getBookingRefNo()+"</td>");
			// PNR
			if (flightBook.getTtFlightSegmentDetails() != null && ! flightBook.getTtFlightSegmentDetails().isEmpty()
					&& flightBook.getTtFlightSegmentDetails().get(0).getSpPNR() != null
					&& ! flightBook.getTtFlightSegmentDetails().get(0).getSpPNR().isEmpty() 
					&& flightBook.getTtFlightSegmentDetails().get(0).getVendorType() == 1) {
				// The service-provider PNR is shown for vendor type 1, and the airline PNR for
				// vendor type 0. The cell shows "--" when the segment list is null or empty, when
				// the chosen PNR is null or empty, or when the vendor type is any other value.
				tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+flightBook.getTtFlightSegmentDetails().get(0).getSpPNR()+"</td>");
			} else if (flightBook.getTtFlightSegmentDetails() != null
					&& ! flightBook.getTtFlightSegmentDetails().isEmpty()
					&& flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR() != null
					&& ! flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR().isEmpty()
					&& flightBook.getTtFlightSegmentDetails().get(0).getVendorType() == 0) {
				tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR()+"</td>");
			} else {
				tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>--</td>");
			}
			// Travel Date
			if (flightBook.getTtFlightSegmentDetails() != null && ! flightBook.getTtFlightSegmentDetails().isEmpty()
					&& flightBook.getTtFlightSegmentDetails().get(0).getTravelDate()!=null) {
				// Travel date comes from the first segment; a missing segment or date shows "--".
				tableContent.append("<td style='text-align: left;border-right: 1px solid #000;width: 20%;PADDING: 0 5px 0 5px;'>"+CommonUtil.convertDatetoString(flightBook.getTtFlightSegmentDetails().get(0).getTravelDate())+"</td>");
			} else {
				tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>--</td>");
			}
			// Creation Date
			tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+CommonUtil.convertDatetoString(flightBook.getCreationTime())+"</td>");
			// Last Ticketing Date
			tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+CommonUtil.convertDatetoString(flightBook.getLastTicketingDate())+"</td>");
			tableContent.append("</tr>");
		}
		tableContent.append("</tbody>");
		tableContent.append("</table>");
		// The table is placed below a fixed intro sentence, and the whole string fills xxxBodyMsg
		// with the same header keys as makeMailContent.
		StringBuilder msgBody = new StringBuilder();
		msgBody.append("Below are the references of hold bookings which are actionable from your side.<br/><br/>"
				+ tableContent.toString());
		String userName = user.getFirstName() + " " + (user.getLastName() != null ? user.getLastName() : "");
		Map<String, String> input = new HashMap<String, String>();
		String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
		String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
		input.put("xxxCreationDate", date);
		input.put("xxxCreationDay", day);
		input.put("xxxAccountName", accountName);
		input.put("xxxContactPersonName", userName);
		input.put("xxxBodyMsg", msgBody.toString());
		input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
		input.put("xxxHeaderContactNo", messageSource.getMessage("satguru.admin.contact", null, null, null));
		input.put("xxxHeaderContactEmail", messageSource.getMessage("satguru.admin.emailid", null, null, null));

		WebApplicationContext webApplicationContext = ContextLoaderListener.getCurrentWebApplicationContext();
		String pathTotal = messageSource.getMessage("application.server.path", null, null, null)
				+ webApplicationContext.getServletContext().getContextPath();
		String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
		input.put("xxxDashboardLogoImg", dashBoardImgPath);
		String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
		input.put("xxxShadowImg", shadowImgPath);
		String img01Path = pathTotal + "/static/img/image_01.jpg";
		input.put("xximage01xx", img01Path);
		String mailImgPath = pathTotal + "/static/images/mail.png";
		input.put("xxxMailImg", mailImgPath);
		String phnImgPath = pathTotal + "/static/images/phn.png";
		input.put("xxxPhoneImg", phnImgPath);

		String htmlFilePath = webApplicationContext.getServletContext().getRealPath("/static/html/paymentDue.html");

		String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
		return text.toString();
	}

	/**
	 * Same as prepareEmailNotificationEntity except for operation type 20 and the ticketing-due
	 * subject.
	 */
	public EmailNotificationEntity prepareEmailNotificationEntityTicketingDue(String toEmail, String fromAddr,
			String mailCOnt, String ccEmail, String bccEmail) {
		EmailNotificationEntity e = new EmailNotificationEntity();
		e.setEmailOperationType(20);
		e.setMailSubject("Ticketing Due Notification!!");
		e.setMailToAddress(toEmail);
		if (ccEmail != null && ! ccEmail.isEmpty()) {
			e.setMailCCAddress(ccEmail);
			if (bccEmail != null && ! bccEmail.isEmpty()) {
				e.setMailCCAddress(ccEmail + "," + bccEmail);
			}
		}
		e.setMailFromAddress(fromAddr);
		e.setMailText(mailCOnt);
		e.setMailInsertDate(new Date());
		e.setMailStatus(0);
		return e;
	}

	/**
	 * Builds a cancel request only when configModel is non-null; otherwise an empty bean is
	 * returned. Any exception, such as a non-numeric passenger id or an empty invoice list, is
	 * caught and logged, and the bean is returned with whatever fields were set before the
	 * failure.
	 */
	public FlightCancelRequestBean processCancelTicketCall(TTFlightBook ttFlightBook, ServiceConfigModel configModel,
			String[] passengerId) {
		FlightCancelRequestBean cancelRequestBean = new FlightCancelRequestBean();
		try {
			if (configModel != null) {
				cancelRequestBean.setFbBookingReference(ttFlightBook.getBookingRefNo());
				cancelRequestBean.setServiceProvider("Amadeus");
				cancelRequestBean.setServiceConfigModel(configModel);
				// The ticketing PCC id comes from the first invoice detail; it is an empty string
				// when the invoice list is null or the id is 0.
				cancelRequestBean
						.setTicketPCCId(ttFlightBook.getTtFlightInvoiceDetails() != null && ttFlightBook
								.getTtFlightInvoiceDetails().get(0).getTicketingPccId() != 0
								? String.valueOf(
										ttFlightBook.getTtFlightInvoiceDetails().get(0).getTicketingPccId())
								: "");
				// Ticket numbers of every pax-segment row of each selected passenger are collected
				// in a set. A ticket shared across segments is therefore sent once, and the list
				// order follows the HashSet, not the booking.
				Set<String> ticketSet = new HashSet<String>();
				if (passengerId != null) {
					List<TTFlightPaxSegmentBookDetail> ttPassengerDetails = ttFlightBook
							.getTtFlightPaxSegmentBookDetails();
					if (ttPassengerDetails != null) {
						for (String paxNo : passengerId) {
							for (TTFlightPaxSegmentBookDetail ttFlightPaxSegmentBookDetail : ttPassengerDetails) {
								if (ttFlightPaxSegmentBookDetail.getPassengerNo() == Integer.parseInt(paxNo)) {
									ticketSet.add(ttFlightPaxSegmentBookDetail.getTicketNo());
								}
							}
						}
					}
				}
				List<String> ticketList = new ArrayList<String>(ticketSet);
				cancelRequestBean.setTicketNumberList(ticketList);
				cancelRequestBean.setInHouseIdentification("IN_HOUSE_ID_PLACEHOLDER");
				cancelRequestBean.setMarketIATACode("AE");
			}
		} catch (Exception e) {
			TTLog.printStackTrace(107, e);
		}
		return cancelRequestBean;
	}

	/**
	 * Returns an empty string for a null or empty list. Otherwise it builds the "booking on hold"
	 * mail: a table with an Order Id column and dd-MMM-yy dates, a hold-until line and fixed
	 * notes, inside paymentDue.html. Paths come from the request rather than the root context.
	 */
	public String mailCntntForTcktDueImmediate(List<TTFlightBook> ttFlightBook, User user,
			MessageSource messageSource, HttpServletRequest request) {
		String text = "";
		if (ttFlightBook != null && ! ttFlightBook.isEmpty()) {
			String accountName = "";
			if (ttFlightBook.get(0).getAgencyId() != null && ! ttFlightBook.get(0).getAgencyId().isEmpty()
					&& ! ttFlightBook.get(0).getAgencyId().equalsIgnoreCase("null")) {
				accountName = "Agency Name:" + orgService.getOrgNameFromOrgId(ttFlightBook.get(0).getAgencyId());
			} else {
				accountName = "Branch Name:" + orgService.getOrgNameFromOrgId(ttFlightBook.get(0).getBranchId());
			}
			StringBuilder tableContent = new StringBuilder();
			String pnrHeading = null;
			// As in makeMailContentForTicketingDue, the heading depends on the first booking's
			// first segment, which must exist when its segment list is non-null.
			if (ttFlightBook.get(0).getTtFlightSegmentDetails() != null && ttFlightBook.get(0)
					.getTtFlightSegmentDetails().get(0).getVendorType() == 1) { //GDS
				pnrHeading = "GDS/Airline PNR";
			} else {
				pnrHeading = "Airline PNR";
			}
			tableContent.append("<table width='100%' style='border:1px solid black;' border='10' cellspacing='0' cellpadding='20'><thead>"
					+ "<tr style='border-bottom: 1px solid;'>"
					+ "<th style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Booking Ref</th>"
					+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Order Id</th>"
					+ "<th style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;font-size:12px !important;'>"+pnrHeading+"</th>"
					+ "<th style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Travel Date</th>"
					+ "<th style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Booking Creation</th>"
					+ "<th style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;font-size:12px !important;'>Last Ticketing</th>"
					+ "</tr></thead>");
			tableContent.append("<tbody>");
			for (TTFlightBook flightBook : ttFlightBook) {
				tableContent.append("<tr><td style='text-align: left;border-right: 1px solid #000;width: 15%;PADDING: 0 5px 0 5px;'>"+flightBook.getBookingRefNo()+"</td>");
				tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+flightBook.getOrderId()+"</td>");
				// PNR
				if (flightBook.getTtFlightSegmentDetails() != null && ! flightBook.getTtFlightSegmentDetails().isEmpty()
						&& flightBook.getTtFlightSegmentDetails().get(0).getSpPNR() != null
						&& ! flightBook.getTtFlightSegmentDetails().get(0).getSpPNR().isEmpty() 
						&& flightBook.getTtFlightSegmentDetails().get(0).getVendorType() == 1) {
					tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+flightBook.getTtFlightSegmentDetails().get(0).getSpPNR()+"</td>");
				} else if (flightBook.getTtFlightSegmentDetails() != null
						&& ! flightBook.getTtFlightSegmentDetails().isEmpty()
						&& flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR() != null
						&& ! flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR().isEmpty() 
						&& flightBook.getTtFlightSegmentDetails().get(0).getVendorType() == 0) {
					tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+flightBook.getTtFlightSegmentDetails().get(0).getAirlinePNR()+"</td>");
				} else {
					tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>--</td>");
				} 
				// Travel Date
				if (flightBook.getTtFlightSegmentDetails() != null && ! flightBook.getTtFlightSegmentDetails().isEmpty()
						&& flightBook.getTtFlightSegmentDetails().get(0).getTravelDate()!=null) {
					tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+CommonUtil.changeDateToStrByFormat(flightBook.getTtFlightSegmentDetails().get(0).getTravelDate(), "dd-MMM-yy")+"</td>");
				} else {
					tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>--</td>");
				} 
				// Creation Date
				tableContent.append("<td style='text-align: left;width: 15%;PADDING: 0 5px 0 5px;'>"+CommonUtil.changeDateToStrByFormat(flightBook.getCreationTime(), "dd-MMM-yy")+"</td>");
				// Last Ticketing Date
				if (flightBook.getTtFlightInvoiceDetails() != null && ! flightBook.getTtFlightInvoiceDetails().isEmpty()
						&& flightBook.getTtFlightInvoiceDetails().get(0).getVendorType() == 0) {
					tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+CommonUtil.changeDateToStrByFormat(flightBook.getLastTicketingDate(), "dd-MMM-yy hh:mm a")+"</td>");
				} else {
					tableContent.append("<td style='text-align: left;width: 20%;PADDING: 0 5px 0 5px;'>"+CommonUtil.changeDateToStrByFormat(flightBook.getLastTicketingDate(), "dd-MMM-yy")+"</td>");
				}
				tableContent.append("</tr>");
			}
			tableContent.append("</tbody>");
			tableContent.append("</table>");
			StringBuilder msgBody = new StringBuilder();
			msgBody.append("<span style=\"color:#f6821f;font-weight: bold;\">Thank you, Your booking is on hold!</span><br/><br/>");
			// Uses the first booking's last ticketing date with the same vendor-type rule as the
			// table; a null date leaves the text empty, so the sentence reads "on hold till ."
			// with nothing before the period.
			String lastTicketing = "";
			if (ttFlightBook.get(0).getTtFlightInvoiceDetails() != null && ! ttFlightBook.get(0).getTtFlightInvoiceDetails().isEmpty()
					&& ttFlightBook.get(0).getTtFlightInvoiceDetails().get(0).getVendorType() == 0) {
				lastTicketing = ttFlightBook.get(0).getLastTicketingDate() != null
						? CommonUtil.changeDateToStrByFormat(ttFlightBook.get(0).getLastTicketingDate(),
								"dd-MMM-yy hh:mm a")
						: "";
			} else {
				lastTicketing = ttFlightBook.get(0).getLastTicketingDate() != null
						? CommonUtil.changeDateToStrByFormat(ttFlightBook.get(0).getLastTicketingDate(), "dd-MMM-yy")
						: "";
			}
			msgBody.append("Your Booking is kept on hold till " + lastTicketing + ".<br/><br/>" + tableContent.toString());
			msgBody.append("<br/><br/><span STYLE=\"COLOR:RED;FONT-STYLE: italic;\">NOTE :</span><br/><br/><UL><li STYLE=\"COLOR:RED;FONT-STYLE: italic;\">FARE AND SEATS ARE SUBJECT TO AVAILABILITY WITHOUT PRIOR TO NOTICE AS PER THE AIRLINE POLICY.</li>"
					+ "<li STYLE=\"COLOR:RED;FONT-STYLE: italic;\">PLEASE NOTE THAT IN CASE YOU FORGET TO CONFIRM/CANCEL HOLD BOOKING BEFORE THE GIVEN TIME LIMIT THEN YOU WILL BE CHARGED A PENALTY AMOUNT.</li>"
					+ "<li STYLE=\"COLOR:RED;FONT-STYLE: italic;\">FOR ANY OTHER QUERIES,YOU MAY CONTACT OUR 24 x 7 SUPPORT TEAM FOR ANY ASSISTANCE.</li></UL>");
			String userName = user.getFirstName() + " " + (user.getLastName() != null ? user.getLastName() : "");
			Map<String, String> input = new HashMap<String, String>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
			String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			input.put("xxxAccountName", accountName);
			input.put("xxxContactPersonName", userName);
			input.put("xxxBodyMsg", msgBody.toString());
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
			input.put("xxxHeaderContactNo", messageSource.getMessage("satguru.admin.contact", null, null, null));
			input.put("xxxHeaderContactEmail", messageSource.getMessage("satguru.admin.emailid", null, null, null));

			String contextPath = request.getContextPath() ;
			ServletContext context = request.getServletContext();
			String pathTotal = messageSource.getMessage("application.server.path", null, null, null) + contextPath;
		
			
			// This mail takes its images from /static/images/ instead of /static/img/ and sets
			// xximage01xx to an empty string, so that image slot renders blank.
			String dashBoardImgPath = pathTotal + "/static/images/dashboard_logo.jpg";
			input.put("xxxDashboardLogoImg", dashBoardImgPath);
			String shadowImgPath = pathTotal + "/static/images/shadow.jpg";
			input.put("xxxShadowImg", shadowImgPath);
			input.put("xximage01xx", "");
			String mailImgPath = pathTotal + "/static/images/mail.png";
			input.put("xxxMailImg", mailImgPath);
			String phnImgPath = pathTotal + "/static/images/phn.png";
			input.put("xxxPhoneImg", phnImgPath);
			String htmlFilePath = context.getRealPath("/static/html/paymentDue.html");
			text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
			return text;
		} else {
			return text;
		}
	}

	/**
	 * Sends the ticketing-due mail at once through emailSenderService instead of building a stored
	 * record. Addresses are split on commas without trimming, so "a, b" yields " b" with a leading
	 * space. A null or empty toEmail leaves the recipient array unset. The result is only logged;
	 * nothing is returned to the caller.
	 */
	public void sendMailTicketingDue(String toEmail, String fromAddr, String mailCOnt, String ccEmail) {
		Boolean isMailSent = false;
		MessageBean messageBean = new MessageBean();
		messageBean.setSubject("Ticketing Due Notification!!");
		messageBean.setMsgText(mailCOnt);
		if (ccEmail != null && ! ccEmail.isEmpty()) {
			if (ccEmail.contains(",")) {
				String[] ccAddr = ccEmail.split(",");
				messageBean.setCcAddr(ccAddr);
			} else {
				messageBean.setCcAddr(new String[] { ccEmail });
			}
		}
		if (toEmail != null && ! toEmail.isEmpty()) {
			if (toEmail.contains(",")) {
				String[] toAddr = toEmail.split(",");
				messageBean.setToAddr(toAddr);
			} else {
				messageBean.setToAddr(new String[] { toEmail });
			}
		}
		messageBean.setFromAddr(fromAddr);
		isMailSent = emailSenderService.sendMail(messageBean);
		if (isMailSent) {
			TTLog.info(26,
					"Mail successfully delivered to [" + toEmail + "] with subject line [Ticketing Due Notification!!]");
		} else {
			TTLog.info(26,
					"Mail to [" + toEmail + "] with subject line [Ticketing Due Notification!!] has failed!!");
		}
	}

}
