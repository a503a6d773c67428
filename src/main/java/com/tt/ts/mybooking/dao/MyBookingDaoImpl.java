/*
 * Serves the admin booking screens, built on the inherited GenericDAOImpl helpers for HQL, native
 * SQL, paging, counting and entity persistence. The search methods turn the filled fields of a
 * MyBookingModal into extra AND clauses for flight, hotel, insurance and combined
 * flight-plus-insurance orders. Each clause's value is pushed onto a positional parameter list in
 * step with its placeholder. Native-SQL count methods rebuild similar filters inside a SELECT
 * count(*) wrapper, and one more search sends every criterion to the BOOKING_SEARCH_PRC stored
 * procedure. The remaining methods load bookings by order id or reference, toggle order locks,
 * write cancellation statuses, move agency wallet and credit balances with audit rows, and copy
 * passenger edits into the pax master and booking rows.
 */
package com.tt.ts.mybooking.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.agent.model.PaxFrequentFlyer;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelSupplierModel;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderLockHistoryModel;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.CarActiveLocationModel;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarCancelModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelBookRoomDetail;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionDetailsModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.supplier.modal.SupplierModal;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this repository under the bean name adminMyBookingDaoImpl. The generic base is
 * typed on Object and Long, so every fetchById call here passes the entity class explicitly.
 */
@Repository(value = "adminMyBookingDaoImpl")
public class MyBookingDaoImpl extends GenericDAOImpl<Object, Long> implements
		MyBookingDao {

		private static final int AMENDMENT_CANCELLED = 23;

		/**
		 * Builds an HQL search over agent orders joined to flight bookings, their passengers,
		 * segments and pax-segment rows, and the order's customer rows. Every filled criterion
		 * appends one clause, and its value is added to paList right away, because HQL "?"
		 * parameters are bound purely by position. The nine selected columns come back as one
		 * Object array per distinct tuple. With paging set the helper returns one page, otherwise
		 * all matches.
		 */
		@Override
		public List<Object> fetchAgentOrder(String agentId,
				MyBookingModal myBookingModal) throws Exception {
			String flightQuery = "";
		 
			List<Object> paList = new ArrayList<Object>();
			// /////////////////////Setting the where clause conditions///////////////////

			if (myBookingModal != null) {
				// The queue status picks the base query. A value that parses to a positive integer
				// adds a join to the order notes and an operationType filter. Null, blank, "0" or
				// negative values use the plain query. A non-numeric value makes Integer.parseInt
				// throw NumberFormatException out of the method.
				if (myBookingModal.getRecordQueueStatus() != null
						&& myBookingModal.getRecordQueueStatus().trim().length() > 0
						&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
					// The joins to passengers, segments and pax-segment rows repeat an order once
					// per combination, for example two passengers times two segments gives four
					// rows. distinct folds these back to one row per selected tuple.
					flightQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,fb.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate FROM adminAgentOrderModal aom,TTFlightBook fb join fb.ttFlightPassengerDetails fpd join fb.ttFlightSegmentDetails fsd join fb.ttFlightPaxSegmentBookDetails fsbd join aom.agentCustomerOrderModals acom  join aom.agentOrderNotesModel aonm  WHERE  aom.orderId = fb.orderId AND aom.agencyId = fb.agencyId and aom.contentId=acom.agentModal and aom.contentId=aonm.agentModal ";
					flightQuery = flightQuery + " AND aonm.operationType = ?";
					paList.add(myBookingModal.getRecordQueueStatus());
				} else {
					flightQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,fb.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate FROM adminAgentOrderModal aom,TTFlightBook fb join fb.ttFlightPassengerDetails fpd join fb.ttFlightSegmentDetails fsd join fb.ttFlightPaxSegmentBookDetails fsbd join aom.agentCustomerOrderModals acom  WHERE  aom.orderId = fb.orderId AND aom.agencyId = fb.agencyId and aom.contentId=acom.agentModal";
				}

				// An empty string counts as "no filter" just like null, so callers clear a field
				// by leaving it blank rather than sending a placeholder value.
				if (myBookingModal.getBranchId() != null
						&& !myBookingModal.getBranchId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.branchId = ?";
					paList.add(myBookingModal.getBranchId());
				}

				if (myBookingModal.getAgencyId() != null
						&& !myBookingModal.getAgencyId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.agencyId = ?";
					paList.add(myBookingModal.getAgencyId());
				}

				// A productType of -1 means every product. Any other value, including 0, is
				// compared with aom.orderType.
				if (-1 != myBookingModal.getProductType()) {
					flightQuery = flightQuery + " AND aom.orderType = ?";
					paList.add(myBookingModal.getProductType());
				}

				if (myBookingModal.getOrderId() != null
						&& !myBookingModal.getOrderId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.orderId = ?";
					paList.add(myBookingModal.getOrderId());
				}

				// The booking reference is matched exactly against the flight booking's own
				// reference column, not the order id.
				if (myBookingModal.getBookingReference() != null
						&& !myBookingModal.getBookingReference().isEmpty()) {
					flightQuery = flightQuery + " AND fb.bookingRefNo = ?";
					paList.add(myBookingModal.getBookingReference());
				}

				// The PNR filter is on the segment join, so an order matches if any one of its
				// segments carries that PNR.
				if (myBookingModal.getAirlinePNR() != null
						&& !myBookingModal.getAirlinePNR().isEmpty()) {
					flightQuery = flightQuery + " AND fsd.airlinePNR = ?";
					paList.add(myBookingModal.getAirlinePNR());
				}

				// Passenger names use a contains match: the trimmed input is wrapped in % on both
				// sides, so "  ab " becomes "%ab%" and matches any first name with "ab" anywhere
				// in it.
				if (myBookingModal.getPaxFirstName() != null
						&& !myBookingModal.getPaxFirstName().isEmpty()) {
					flightQuery = flightQuery + " AND fpd.firstName like ? ";
					paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
				}

				if (myBookingModal.getPaxLastName() != null
						&& !myBookingModal.getPaxLastName().isEmpty()) {
					flightQuery = flightQuery + " AND fpd.lastName like ? ";
					paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
				}

				// Dates arrive as MM/dd/yyyy text and are parsed by CommonUtil. Comparing with
				// date(creationTime) drops the time of day, so a from and to on the same day
				// return every booking created during that day.
				if (myBookingModal.getBookingDateFrom() != null
						&& !myBookingModal.getBookingDateFrom().isEmpty()) {
					flightQuery = flightQuery + " AND date(fb.creationTime) >= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
				}

				if (myBookingModal.getBookingDateTo() != null
						&& !myBookingModal.getBookingDateTo().isEmpty()) {
					flightQuery = flightQuery + " AND date(fb.creationTime) <= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
				}

				// The return-date filter adds two clauses together: the segment's travel date and
				// a segmentTripType of 1. Both values go into paList back to back, so the two must
				// stay inside this one block.
				if (myBookingModal.getFlightReturnDate() != null
						&& !myBookingModal.getFlightReturnDate().isEmpty()) {
					flightQuery = flightQuery + " AND date(fsd.travelDate) = ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getFlightReturnDate(), "MM/dd/yyyy"));
					flightQuery = flightQuery + " AND fsd.segmentTripType = ?";
					paList.add(1);

				}
				// The booking status is compared against the flight booking row, while the agency
				// and t3 statuses below are taken from the agent order row.
				if (myBookingModal.getBookingStatus() != null
						&& !myBookingModal.getBookingStatus().isEmpty()) {
					flightQuery = flightQuery + " AND fb.bookingStatus = ?";
					paList.add(myBookingModal.getBookingStatus());
				}

				if (myBookingModal.getInvoiceNo() != null
						&& !myBookingModal.getInvoiceNo().isEmpty()) {
					flightQuery = flightQuery + " AND aom.factsInvoiceNo = ?";
					paList.add(myBookingModal.getInvoiceNo());
				}
				
				if (myBookingModal.getAgencyStatus() != null
						&& !myBookingModal.getAgencyStatus().isEmpty()) {
					flightQuery = flightQuery + " AND aom.agentBookStatus = ?";
					paList.add(myBookingModal.getAgencyStatus());
				}
				
				// The t3 booking status is held in aom.tThreeBookStatus. The same column is
				// written by updateAgentBookingStatus when its target is not "agencyStatus".
				if (myBookingModal.getT3BookingStatus() != null
						&& !myBookingModal.getT3BookingStatus().isEmpty()) {
					flightQuery = flightQuery + " AND aom.tThreeBookStatus = ?";
					paList.add(myBookingModal.getT3BookingStatus());
				}
				
				// The ticket number sits on the pax-segment join, so an order matches if any of
				// its passenger-segment rows has that ticket.
				if (myBookingModal.getTicketNo() != null
						&& !myBookingModal.getTicketNo().isEmpty()) {
					flightQuery = flightQuery + " AND fsbd.ticketNo = ?";
					paList.add(myBookingModal.getTicketNo());
				}
				
				// One client-name value fills two placeholders, first name or last name. It is
				// added twice, and dropping either add would shift every later parameter by one.
				if (myBookingModal.getClientName() != null
						&& !myBookingModal.getClientName().isEmpty()) {
					 flightQuery = flightQuery + " AND (acom.firstName like ? or acom.lastName like ?)";
					 paList.add("%" + myBookingModal.getClientName().trim() + "%");
					 paList.add("%" + myBookingModal.getClientName().trim() + "%");
					 
				}
				
				// The email is an exact match on the customer row, unlike the names, which use a
				// contains match.
				if (myBookingModal.getEmailId() != null
						&& !myBookingModal.getEmailId().isEmpty()) {
					flightQuery = flightQuery + " AND acom.emailId = ?";
					paList.add(myBookingModal.getEmailId());
				}
			}

			// Paging is used only when both page number and page size are above 0. Both are
			// unboxed here, so they must be non-null whenever the modal is present.
			if (myBookingModal != null
					&& myBookingModal.getPageNumber().intValue() > 0
					&& myBookingModal.getMaxRecordPerPage().intValue() > 0) {
				return getPaginatedDataWithHQL(myBookingModal.getPageNumber(), myBookingModal.getMaxRecordPerPage(), flightQuery,
						paList);
			} else {
				return fetchWithHQL(flightQuery, paList);
			}
		}
		
		/**
		 * Runs the BOOKING_SEARCH_PRC procedure through native SQL with 27 positional arguments,
		 * one per placeholder. Unlike the HQL searches, every criterion always takes its slot, as
		 * null or 0 when unset. The order of the paList adds is therefore the procedure's argument
		 * order and must match its signature exactly. showCountOnly asks the same call for a count
		 * instead of rows. The method returns null when the modal is null.
		 */
		@Override
		public List<Object> fetchBookingSearchResult(String agentId,
				MyBookingModal myBookingModal, boolean showCountOnly) throws Exception {
			// prcCallStr rebuilds the call with the values written in as literals. It is used only
			// by the log line below, while the real call binds paList.
			StringBuffer prcCallStr = new StringBuffer();
			String flightQuery = "";

			List<Object> paList = new ArrayList<Object>();
			// /////////////////////Setting the where clause conditions///////////////////

			if (myBookingModal != null) {
				flightQuery = "CALL BOOKING_SEARCH_PRC(?,?,?,?,?,?,?,?,?,?,?,"
						+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				
				prcCallStr.append("CALL BOOKING_SEARCH_PRC(");

				// Text criteria go into the log text wrapped in quotes, and unset ones are written
				// as the word null.
				if (myBookingModal.getOrderId() != null
						&& !myBookingModal.getOrderId().isEmpty()) {
					paList.add(myBookingModal.getOrderId());
					prcCallStr.append("'").append(myBookingModal.getOrderId()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				// A branch or agency id of "0" is treated the same as blank and sent as null, so
				// "all branches" from a selector reaches the procedure as no filter.
				if (myBookingModal.getBranchId() != null
						&& !myBookingModal.getBranchId().isEmpty() && !myBookingModal.getBranchId().equalsIgnoreCase("0")) {
					paList.add(myBookingModal.getBranchId());
					prcCallStr.append("'").append(myBookingModal.getBranchId()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				if (myBookingModal.getAgencyId() != null
						&& !myBookingModal.getAgencyId().isEmpty() && !myBookingModal.getAgencyId().equalsIgnoreCase("0")) {
					paList.add(myBookingModal.getAgencyId());
					prcCallStr.append("'").append(myBookingModal.getAgencyId()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				if (myBookingModal.getBookingReference() != null
						&& !myBookingModal.getBookingReference().isEmpty()) {
					paList.add(myBookingModal.getBookingReference());
					prcCallStr.append("'").append(myBookingModal.getBookingReference()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				// The names are trimmed but sent without % wildcards, so any partial matching is
				// left to the procedure.
				if (myBookingModal.getPaxFirstName() != null
						&& !myBookingModal.getPaxFirstName().isEmpty()) {
					paList.add(myBookingModal.getPaxFirstName().trim());
					prcCallStr.append("'"+myBookingModal.getPaxFirstName().trim()+"'").append(",");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				if (myBookingModal.getPaxLastName() != null
						&& !myBookingModal.getPaxLastName().isEmpty()) {
					paList.add(myBookingModal.getPaxLastName().trim());
					prcCallStr.append("'"+myBookingModal.getPaxLastName().trim()+"'").append(",");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				// Dates are reformatted from MM/dd/yyyy to yyyy-MM-dd strings by
				// CommonUtil.getFormattedDate, rather than parsed into Date objects as the HQL
				// searches do.
				if (myBookingModal.getBookingDateFrom() != null
						&& !myBookingModal.getBookingDateFrom().isEmpty()) {
					paList.add(CommonUtil.getFormattedDate(
							myBookingModal.getBookingDateFrom(), "MM/dd/yyyy", "yyyy-MM-dd"));
					prcCallStr.append("'").append(CommonUtil.getFormattedDate(
							myBookingModal.getBookingDateFrom(), "MM/dd/yyyy", "yyyy-MM-dd")).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				if (myBookingModal.getBookingDateTo() != null
						&& !myBookingModal.getBookingDateTo().isEmpty()) {
					paList.add(CommonUtil.getFormattedDate(
							myBookingModal.getBookingDateTo(), "MM/dd/yyyy", "yyyy-MM-dd"));
					prcCallStr.append("'").append(CommonUtil.getFormattedDate(
							myBookingModal.getBookingDateTo(), "MM/dd/yyyy", "yyyy-MM-dd")).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				// The numeric status criteria (t3, agency and queue status) fall back to 0 instead
				// of null when unset. They are written into the log text without quotes.
				if (myBookingModal.getT3BookingStatus() != null
						&& !myBookingModal.getT3BookingStatus().isEmpty()) {
					paList.add(myBookingModal.getT3BookingStatus());
					prcCallStr.append(myBookingModal.getT3BookingStatus()).append(",");
				}else {
					paList.add(0);
					prcCallStr.append(0).append(",");
				}
				
				if (myBookingModal.getAgencyStatus() != null
						&& !myBookingModal.getAgencyStatus().isEmpty()) {
					paList.add(myBookingModal.getAgencyStatus());
					prcCallStr.append(myBookingModal.getAgencyStatus()).append(",");
				}else {
					paList.add(0);
					prcCallStr.append(0).append(",");
				}
				
				// As in the HQL searches, a non-numeric queue status makes parseInt throw before
				// the procedure is called.
				if (myBookingModal.getRecordQueueStatus() != null
						&& myBookingModal.getRecordQueueStatus().trim().length() > 0
						&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
					paList.add(myBookingModal.getRecordQueueStatus());
					prcCallStr.append(myBookingModal.getRecordQueueStatus()).append(",");
				}else {
					paList.add(0);
					prcCallStr.append(0).append(",");
				}
				
				if (myBookingModal.getInvoiceNo() != null
						&& !myBookingModal.getInvoiceNo().isEmpty()) {
					paList.add(myBookingModal.getInvoiceNo());
					prcCallStr.append("'").append(myBookingModal.getInvoiceNo()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				// The client name is passed trimmed as one value. The HQL searches instead use it
				// for a first-or-last-name contains match.
				if (myBookingModal.getClientName() != null
						&& !myBookingModal.getClientName().isEmpty()) {
					paList.add(myBookingModal.getClientName().trim());
					prcCallStr.append("'").append(myBookingModal.getClientName().trim()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				if (myBookingModal.getEmailId() != null
						&& !myBookingModal.getEmailId().isEmpty()) {
					paList.add(myBookingModal.getEmailId());
					prcCallStr.append("'").append(myBookingModal.getEmailId()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				if (myBookingModal.getAirlinePNR() != null
						&& !myBookingModal.getAirlinePNR().isEmpty()) {
					paList.add(myBookingModal.getAirlinePNR());
					prcCallStr.append("'").append(myBookingModal.getAirlinePNR()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				if (myBookingModal.getTicketNo() != null
						&& !myBookingModal.getTicketNo().isEmpty()) {
					paList.add(myBookingModal.getTicketNo());
					prcCallStr.append("'").append(myBookingModal.getTicketNo()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				// The flight return date is converted to yyyy-MM-dd like the booking dates. Unlike
				// the HQL flight search, no segment trip type is sent alongside it.
				if (myBookingModal.getFlightReturnDate() != null
						&& !myBookingModal.getFlightReturnDate().isEmpty()) {
					paList.add(CommonUtil.getFormattedDate(
							myBookingModal.getFlightReturnDate(), "MM/dd/yyyy", "yyyy-MM-dd"));
					prcCallStr.append("'").append(CommonUtil.getFormattedDate(
							myBookingModal.getFlightReturnDate(), "MM/dd/yyyy", "yyyy-MM-dd")).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				// Argument 18 is always null, because no criterion feeds that slot.
				paList.add(null);
				
				// The refund, voucher and policy numbers exist only in this search among the
				// flight searches, so the procedure can look across product types.
				if (myBookingModal.getRefundNo() != null
						&& !myBookingModal.getRefundNo().isEmpty()) {
					paList.add(myBookingModal.getRefundNo());
					prcCallStr.append("'").append(myBookingModal.getRefundNo()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				prcCallStr.append(null + ",");
				
				if (myBookingModal.getVoucherNo() != null
						&& !myBookingModal.getVoucherNo().isEmpty()) {
					paList.add(myBookingModal.getVoucherNo());
					prcCallStr.append("'").append(myBookingModal.getVoucherNo()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				if (myBookingModal.getPolicyNo() != null
						&& !myBookingModal.getPolicyNo().isEmpty()) {
					paList.add(myBookingModal.getPolicyNo());
					prcCallStr.append("'").append(myBookingModal.getPolicyNo()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}

				
				
				// The paging offset is worked out here rather than by the helper: page 3 with 20
				// per page gives firstResult (3-1)*20 = 40 and maxResult 20, passed as arguments
				// 22 and 23.
				int firstResult = (myBookingModal.getPageNumber()-1) * myBookingModal.getMaxRecordPerPage();

				int maxResult = myBookingModal.getMaxRecordPerPage();
				
				paList.add(firstResult);
				paList.add(maxResult);
				prcCallStr.append("'").append(firstResult).append("',");
				prcCallStr.append("'").append(maxResult).append("',");
				
				// Argument 24 is "Y" for a count-only call and "N" for a page of rows, so one
				// procedure serves both the result grid and its total.
				if(showCountOnly) {
					paList.add("Y");
					prcCallStr.append("'Y',");
				}
				else {
					paList.add("N");
					prcCallStr.append("'N',");
				}
				
				
				// The supplier code goes as argument 25, after the paging and count flags, so its
				// position does not follow the order of the criteria above.
				if (myBookingModal.getSupplierCode() != null
						&& !myBookingModal.getSupplierCode().isEmpty()) {
					paList.add(myBookingModal.getSupplierCode());
					prcCallStr.append("'").append(myBookingModal.getSupplierCode()).append("',");
				}else {
					paList.add(null);
					prcCallStr.append(null + ",");
				}
				
				// Unlike the queue status, a customer profile id that fails to parse is caught
				// here and sent as 0 instead of ending the search. Blank or non-positive ids also
				// become 0.
				try {
					if (myBookingModal.getCustomerProfileId() != null
							&& myBookingModal.getCustomerProfileId().trim().length() > 0
							&& Integer.parseInt(myBookingModal.getCustomerProfileId()) > 0) {
						paList.add(myBookingModal.getCustomerProfileId());
						prcCallStr.append(myBookingModal.getCustomerProfileId()).append(");");
					}else {
						paList.add(0);
						prcCallStr.append(0).append(",");
					}
				} catch (Exception e) {
					paList.add(0);
					prcCallStr.append(0).append(",");
				}
				
				// The car supplier confirmation number fills the last slot, 27, so it must stay
				// the final add before the call.
				if (myBookingModal.getCarSuppConfNo() != null
						&& !myBookingModal.getCarSuppConfNo().isEmpty()) {
					paList.add(myBookingModal.getCarSuppConfNo());
					prcCallStr.append("'").append(myBookingModal.getCarSuppConfNo()).append("');");
				}else {
					paList.add(null);
					prcCallStr.append(null + ");");
				}
				// Logs the literal form of the call at level 30, while the statement actually run
				// is the parameterised flightQuery with paList.
				TTLog.info(30, "SEARCH BOOKING PRC="+prcCallStr.toString());
				return fetchWithSQL(flightQuery, paList);
			}
			return null;
		}

		/**
		 * The hotel twin of fetchAgentOrder: orders are joined to hotel bookings, hotel pax rows
		 * and customers, with the same nine selected columns. It adds supplier and voucher filters
		 * and has no PNR, ticket or return-date filters. Paging follows the same rule, with both
		 * numbers above 0.
		 */
		@Override
		public List<Object> fetchAgentOrderHotel(String agentId,
				MyBookingModal myBookingModal) throws Exception {
			String hotelQuery = "";

			List<Object> paList = new ArrayList<Object>();
			// /////////////////////Setting the where clause conditions///////////////////

			if (myBookingModal != null) {				
				// A positive queue status adds the order-notes join and an operationType filter. A
				// non-numeric value throws NumberFormatException, as in the flight search.
				if (myBookingModal.getRecordQueueStatus() != null
						&& myBookingModal.getRecordQueueStatus().trim().length() > 0
						&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
					hotelQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,hbm.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate FROM adminAgentOrderModal aom,adminHotelBookModel hbm join hbm.hotelBookPaxModel hbpm join aom.agentCustomerOrderModals acom join aom.agentOrderNotesModel aonm  WHERE  aom.agencyId = hbm.agencyId AND aom.orderId = hbm.orderId and aom.contentId=acom.agentModal and aom.contentId=aonm.agentModal ";
					hotelQuery = hotelQuery + " AND aonm.operationType = ?";
					paList.add(myBookingModal.getRecordQueueStatus());
				} else {
					hotelQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,hbm.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate FROM adminAgentOrderModal aom,adminHotelBookModel hbm join hbm.hotelBookPaxModel hbpm join aom.agentCustomerOrderModals acom WHERE  aom.agencyId = hbm.agencyId AND aom.orderId = hbm.orderId and aom.contentId=acom.agentModal";
				}
				
				// Here the product-type clause comes before branch and agency. Positional binding
				// still holds, because each clause adds its value at the moment it is appended.
				if (-1 != myBookingModal.getProductType()) {
					hotelQuery = hotelQuery + " AND aom.orderType = ?";
					paList.add(myBookingModal.getProductType());
				}

				if (myBookingModal.getBranchId() != null
						&& !myBookingModal.getBranchId().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.branchId = ?";
					paList.add(myBookingModal.getBranchId());
				}

				if (myBookingModal.getAgencyId() != null
						&& !myBookingModal.getAgencyId().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.agencyId = ?";
					paList.add(myBookingModal.getAgencyId());
				}

				if (myBookingModal.getOrderId() != null
						&& !myBookingModal.getOrderId().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.orderId = ?";
					paList.add(myBookingModal.getOrderId());
				}

				// Hotel bookings keep their reference in hbm.bookingRef, and the passenger names
				// are matched on hbpm.fName and hbpm.lName.
				if (myBookingModal.getBookingReference() != null
						&& !myBookingModal.getBookingReference().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbm.bookingRef = ?";
					paList.add(myBookingModal.getBookingReference());
				}

				if (myBookingModal.getPaxFirstName() != null
						&& !myBookingModal.getPaxFirstName().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbpm.fName like ? ";
					paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
				}

				if (myBookingModal.getPaxLastName() != null
						&& !myBookingModal.getPaxLastName().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbpm.lName like ? ";
					paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
				}
				
				// The supplier code is trimmed and compared exactly with hbm.supplierId.
				if (myBookingModal.getSupplierCode() != null
						&& !myBookingModal.getSupplierCode().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbm.supplierId = ? ";
					paList.add(myBookingModal.getSupplierCode().trim());
				}

				// As in the flight search, date() drops the time so the from and to bounds each
				// cover whole days.
				if (myBookingModal.getBookingDateFrom() != null
						&& !myBookingModal.getBookingDateFrom().isEmpty()) {
					hotelQuery = hotelQuery + " AND date(hbm.creationTime) >= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
				}

				if (myBookingModal.getBookingDateTo() != null
						&& !myBookingModal.getBookingDateTo().isEmpty()) {
					hotelQuery = hotelQuery + " AND date(hbm.creationTime) <= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
				}

				if (myBookingModal.getBookingStatus() != null
						&& !myBookingModal.getBookingStatus().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbm.bookingStatus = ?";
					paList.add(myBookingModal.getBookingStatus());
				}

				if (myBookingModal.getInvoiceNo() != null
						&& !myBookingModal.getInvoiceNo().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.factsInvoiceNo = ?";
					paList.add(myBookingModal.getInvoiceNo());
				}
				
				if (myBookingModal.getAgencyStatus() != null
						&& !myBookingModal.getAgencyStatus().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.agentBookStatus = ?";
					paList.add(myBookingModal.getAgencyStatus());
				}
				
				if (myBookingModal.getT3BookingStatus() != null
						&& !myBookingModal.getT3BookingStatus().isEmpty()) {
					hotelQuery = hotelQuery + " AND aom.tThreeBookStatus = ?";
					paList.add(myBookingModal.getT3BookingStatus());
				}
				
				
				if (myBookingModal.getClientName() != null
						&& !myBookingModal.getClientName().isEmpty()) {
					hotelQuery = hotelQuery + " AND (acom.firstName like ? or acom.lastName like ?)";
					paList.add("%" + myBookingModal.getClientName().trim() + "%");
					paList.add("%" + myBookingModal.getClientName().trim() + "%");
				}
				
				if (myBookingModal.getEmailId() != null
						&& !myBookingModal.getEmailId().isEmpty()) {
					hotelQuery = hotelQuery + " AND acom.emailId = ?";
					paList.add(myBookingModal.getEmailId());
				}
				// The voucher number is matched against the supplier confirmation number stored on
				// the hotel booking.
				if (myBookingModal.getVoucherNo() != null
						&& !myBookingModal.getVoucherNo().isEmpty()) {
					hotelQuery = hotelQuery + " AND hbm.suppConfNumber = ?";
					paList.add(myBookingModal.getVoucherNo());
				}
			}

			if (myBookingModal != null
					&& myBookingModal.getPageNumber().intValue() > 0
					&& myBookingModal.getMaxRecordPerPage().intValue() > 0) {
				return getPaginatedDataWithHQL(myBookingModal.getPageNumber(), myBookingModal.getMaxRecordPerPage(), hotelQuery,
						paList);
			} else {
				return fetchWithHQL(hotelQuery, paList);
			}
		}

		/**
		 * Returns every hotel supplier row; with no filter a null parameter list is passed to the
		 * helper.
		 */
		@Override
		public List<HotelSupplierModel> fetchHotelSuppliers() throws Exception{
			String hqlQuery = "FROM HotelSupplierModel";
			List<Object> paList = null;
			return fetchWithHQL(hqlQuery, paList);
		}
		/**
		 * The insurance twin of the order search: orders are joined to insurance bookings, their
		 * insured persons and the plan mapping through bookingRefNo. The booking reference and
		 * policy number filters apply to the plan mapping row. The names filter the insured
		 * persons.
		 */
		@Override
		public List<Object> fetchAgentOrderInsurance(String agentId,
				MyBookingModal myBookingModal) throws Exception {
			String flightQuery = "";

			List<Object> paList = new ArrayList<Object>();
			// /////////////////////Setting the where clause conditions///////////////////

			if (myBookingModal != null) {
				// A positive queue status uses the notes-joined query. Only the other branch adds
				// aom.placedInQ=1, so the two paths cover different order sets.
				if (myBookingModal.getRecordQueueStatus() != null
						&& myBookingModal.getRecordQueueStatus().trim().length() > 0
						&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
					flightQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,ib.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate  FROM adminAgentOrderModal aom, InsuredPlanMappingEntity ipme,InsuranceBookEntity ib join ib.insuredEntity ie join aom.agentCustomerOrderModals acom join aom.agentOrderNotesModel aonm  where aom.orderId = ib.orderId AND ib.bookingRefNo = ipme.bookingRefNo and aom.contentId=acom.agentModal and aom.contentId=aonm.agentModal and ib.id=ie.insuranceBookEntity ";
					flightQuery = flightQuery + " AND aonm.operationType = ?";
					paList.add(myBookingModal.getRecordQueueStatus());
				} else {
					flightQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,ib.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate  FROM adminAgentOrderModal aom, InsuredPlanMappingEntity ipme,InsuranceBookEntity ib join ib.insuredEntity ie join aom.agentCustomerOrderModals acom where aom.orderId = ib.orderId AND ib.bookingRefNo = ipme.bookingRefNo and aom.contentId=acom.agentModal and ib.id=ie.insuranceBookEntity and aom.placedInQ=1";
				}
				
				if (-1 != myBookingModal.getProductType()) {
					flightQuery = flightQuery + " AND aom.orderType = ?";
					paList.add(myBookingModal.getProductType());
				}

				if (myBookingModal.getBranchId() != null
						&& !myBookingModal.getBranchId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.branchId = ?";
					paList.add(myBookingModal.getBranchId());
				}
				
				if (myBookingModal.getAgencyId() != null
						&& !myBookingModal.getAgencyId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.agencyId = ?";
					paList.add(myBookingModal.getAgencyId());
				}

				if (myBookingModal.getOrderId() != null
						&& !myBookingModal.getOrderId().isEmpty()) {
					flightQuery = flightQuery + " AND aom.orderId = ?";
					paList.add(myBookingModal.getOrderId());
				}
				
				// The booking reference is matched on ipme.bookingRefNo. Because ib.bookingRefNo
				// is joined to it in the base query, this also fixes the insurance booking.
				if (myBookingModal.getBookingReference() != null
						&& !myBookingModal.getBookingReference().isEmpty()) {
					flightQuery = flightQuery + " AND ipme.bookingRefNo = ?";
					paList.add(myBookingModal.getBookingReference());
				}

				// The policy number is held on the plan mapping, so an order with several mapped
				// plans matches if any one of them has the number.
				if (myBookingModal.getPolicyNo() != null
						&& !myBookingModal.getPolicyNo().isEmpty()) {
					flightQuery = flightQuery + " AND ipme.policyNumber = ?";
					paList.add(myBookingModal.getPolicyNo());
				}
				
				
				// Insured person names use the same trimmed contains match as the flight passenger
				// filter.
				if (myBookingModal.getPaxFirstName() != null
						&& !myBookingModal.getPaxFirstName().isEmpty()) {
					flightQuery = flightQuery + " AND ie.firstName like ? ";
					paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
				}

				if (myBookingModal.getPaxLastName() != null
						&& !myBookingModal.getPaxLastName().isEmpty()) {
					flightQuery = flightQuery + " AND ie.lastName like ? ";
					paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
				}

				if (myBookingModal.getBookingDateFrom() != null
						&& !myBookingModal.getBookingDateFrom().isEmpty()) {
					flightQuery = flightQuery + " AND date(ib.creationTime) >= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
				}

				if (myBookingModal.getBookingDateTo() != null
						&& !myBookingModal.getBookingDateTo().isEmpty()) {
					flightQuery = flightQuery + " AND date(ib.creationTime) <= ?";
					paList.add(CommonUtil.convertStringToDateIndianFormat(
							myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
				}
				if (myBookingModal.getBookingStatus() != null
						&& !myBookingModal.getBookingStatus().isEmpty()) {
					flightQuery = flightQuery + " AND ib.bookingStatus = ?";
					paList.add(myBookingModal.getBookingStatus());
				}

				if (myBookingModal.getInvoiceNo() != null
						&& !myBookingModal.getInvoiceNo().isEmpty()) {
					flightQuery = flightQuery + " AND aom.factsInvoiceNo = ?";
					paList.add(myBookingModal.getInvoiceNo());
				}
				
				if (myBookingModal.getAgencyStatus() != null
						&& !myBookingModal.getAgencyStatus().isEmpty()) {
					flightQuery = flightQuery + " AND aom.agentBookStatus = ?";
					paList.add(myBookingModal.getAgencyStatus());
				}
				
				if (myBookingModal.getT3BookingStatus() != null
						&& !myBookingModal.getT3BookingStatus().isEmpty()) {
					flightQuery = flightQuery + " AND aom.tThreeBookStatus = ?";
					paList.add(myBookingModal.getT3BookingStatus());
				}

				
				if (myBookingModal.getClientName() != null
						&& !myBookingModal.getClientName().isEmpty()) {
					flightQuery = flightQuery + " AND (acom.firstName like ? or acom.lastName like ?)";
					paList.add("%" + myBookingModal.getClientName().trim() + "%");
					paList.add("%" + myBookingModal.getClientName().trim() + "%");
				}
				
				if (myBookingModal.getEmailId() != null
						&& !myBookingModal.getEmailId().isEmpty()) {
					flightQuery = flightQuery + " AND acom.emailId = ?";
					paList.add(myBookingModal.getEmailId());
				}
				
			}

			// The same paging rule as the other searches: both page number and page size must be
			// above 0, or every match is returned.
			if (myBookingModal != null
					&& myBookingModal.getPageNumber().intValue() > 0
					&& myBookingModal.getMaxRecordPerPage().intValue() > 0) {
				return getPaginatedDataWithHQL(myBookingModal.getPageNumber(), myBookingModal.getMaxRecordPerPage(), flightQuery,
						paList);
			} else {
				return fetchWithHQL(flightQuery, paList);
			}
		}

		/**
		 * Returns every agent order with the modal's order id. The list is empty when none match,
		 * and callers usually take the first element.
		 */
		@Override
		public List<AgentOrderModal> fetchAgentOrderByOrderId(
				MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM adminAgentOrderModal aom where aom.orderId = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getOrderId());
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * The overload for callers that hold only the order id string. The query and result are
		 * the same as the modal version.
		 */
		@Override
		public List<AgentOrderModal> fetchAgentOrderByOrderId(
				String orderId) throws Exception {
		 
			String hqlQuery = "FROM adminAgentOrderModal aom where aom.orderId = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(orderId);
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * Returns all flight bookings under the order id. An order can hold more than one, so the
		 * result is a list.
		 */
		@Override
		public List<TTFlightBook> fetchFlightBookByOrderId(
				MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM TTFlightBook fb where fb.orderId = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getOrderId());
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * Returns the insurance bookings for the order id taken from the modal.
		 */
		@Override
		public List<InsuranceBookEntity> fetchInsuranceByOrderId(
				MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM InsuranceBookEntity where orderId = ?";
			List<Object> paList = new ArrayList<Object>();

			paList.add(myBookingModal.getOrderId());
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * Looks up plan mappings by insurance booking reference, despite the OrderId in the method
		 * name.
		 */
		@Override
		public List<InsuredPlanMappingEntity> fetchInsuranceMappingByOrderId(String bookRefNo) throws Exception {
			String hqlQuery = "FROM InsuredPlanMappingEntity where bookingRefNo = ?";
			List<Object> paList = new ArrayList<Object>();

			paList.add(bookRefNo);
			return fetchWithHQL(hqlQuery, paList);
		}
		
		/**
		 * Returns the hotel bookings whose orderId equals the modal's order id.
		 */
		@Override
		public List<HotelBookModel> fetchHotelBookByOrderId(
				MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM adminHotelBookModel fb where fb.orderId = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getOrderId());
			return fetchWithHQL(hqlQuery, paList);
		}
		
		/**
		 * Looks hotel bookings up by their own booking reference, using the modal's
		 * bookingReference field.
		 */
		@Override
		public List<HotelBookModel> fetchHotelBookByReferenceId(
				MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM adminHotelBookModel fb where fb.bookingRef = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getBookingReference());
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * Writes a status onto the agent order found by order id. When updateBookingStatusFor is
		 * "agencyStatus", ignoring case and surrounding spaces, the value goes to agentBookStatus;
		 * any other or missing value sends it to tThreeBookStatus. Both branches read the new
		 * value from getAgencyStatus. Integer.valueOf throws NumberFormatException if it is not
		 * numeric. Returns true once update completes.
		 */
		@Override
		public boolean updateAgentBookingStatus(MyBookingModal myBookingModal) throws Exception {
			List<AgentOrderModal> agentOrderModals = new ArrayList<AgentOrderModal>();
			String hqlQuery = "FROM adminAgentOrderModal aom where aom.orderId = ?";
			AgentOrderModal agentOrderModal = new AgentOrderModal();
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getOrderId());
			// Only the first order returned is changed when several rows share the id.
			agentOrderModals = fetchWithHQL(hqlQuery, paList);
			if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
				agentOrderModal = agentOrderModals.get(0);
			}

			if (myBookingModal.getUpdateBookingStatusFor() != null
					&& !myBookingModal.getUpdateBookingStatusFor().isEmpty()
					&& "agencyStatus".equalsIgnoreCase(myBookingModal.getUpdateBookingStatusFor().trim())) {
				agentOrderModal.setAgentBookStatus(Integer.valueOf(myBookingModal.getAgencyStatus()));
			} else {
				agentOrderModal.settThreeBookStatus(Integer.valueOf(myBookingModal.getAgencyStatus()));
			}
			update(agentOrderModal);
			return true;
		}

		/**
		 * Flips the lock on the order found by order id and records who did it and when. The
		 * status the caller last saw drives the flip: 0 becomes 1, and any other value becomes 0.
		 * A lock-history entry is added, and the order is saved. Returns false when no order has
		 * that id.
		 */
		@Override
		public boolean lockUnlockOrder(MyBookingModal myBookingModal) throws Exception {
			String hqlQuery = "FROM adminAgentOrderModal aom where aom.orderId = ?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(myBookingModal.getOrderId());
			List<AgentOrderModal> agentOrderModalList = fetchWithHQL(hqlQuery, paList);
			if (agentOrderModalList != null && !agentOrderModalList.isEmpty()) {
				AgentOrderModal agentOrderModal = agentOrderModalList.get(0);
				if (agentOrderModal != null) {
					// Toggling from the caller's view means two users clicking at once each send
					// the status they saw. Each click sets the opposite of that view, not of the
					// stored value.
					if (myBookingModal.getLockedStatus() == 0) {
						agentOrderModal.setLockedStatus(1);
					} else {
						agentOrderModal.setLockedStatus(0);
					}
					agentOrderModal.setLastLockAquiredBy(myBookingModal.getLastLockAquiredBy());
					agentOrderModal.setLastLockAquiredDate(new Date());
					
					// The history sequence is the count of entries already on the order, so it is
					// 0-based: with no history the new entry gets 0, and with three entries it
					// gets 3.
					int lastSeqNo = 0;
					if(agentOrderModal.getAgentOrderLockHistoryModels()!=null && !agentOrderModal.getAgentOrderLockHistoryModels().isEmpty()) {
						lastSeqNo = agentOrderModal.getAgentOrderLockHistoryModels().size();
					}
					AgentOrderLockHistoryModel agentOrderLockHistoryModel = new AgentOrderLockHistoryModel();
					agentOrderLockHistoryModel.setLockSeq(lastSeqNo);
					agentOrderLockHistoryModel.setLockedStatus(agentOrderModal.getLockedStatus());
					agentOrderLockHistoryModel.setLockedOrRelasedBy(myBookingModal.getLastLockAquiredBy());
					agentOrderLockHistoryModel.setLockedDateTime(new Date());
					agentOrderLockHistoryModel.setAgentModal(agentOrderModal);
					// The order's history collection is set to a new set that holds only the entry
					// just built, before the order is saved.
					Set<AgentOrderLockHistoryModel> lockHistoryModels = new HashSet<AgentOrderLockHistoryModel>();
					lockHistoryModels.add(agentOrderLockHistoryModel);
					agentOrderModal.setAgentOrderLockHistoryModels(lockHistoryModels);

					update(agentOrderModal);
					return true;
				}
			}
			// No matching order, or a null first element, leaves everything unchanged and returns
			// false.
			return false;
		}

		// Update Cancellation Status
		@Override
		public void updateCancellationStatus(InsuranceBookEntity insuranceBookEntity, AgentOrderModal agentModel)
				throws Exception {
			
			// Saves the insurance booking and the agent order within a new session and
			// transaction. A HibernateException rolls back, is logged at level 30 and is rethrown.
			// Other exception types are not caught, so they skip the rollback but still reach the
			// finally block.
			final Session session = getSessionFactory().openSession();
			final Transaction tx = session.beginTransaction();

			try{	
				  if ( tx != null ) {
				        update(insuranceBookEntity);
				        update(agentModel);
						tx.commit();
				      }
				
			  } catch (HibernateException e) {
					tx.rollback();
					TTLog.info(30,e);
					throw e;
				  } finally {
					  // The session is flushed and then closed in finally, on success and on
					  // failure alike.
					  session.flush();
					  session.close();  
				}
			
		}

		/**
		 * makePersistent returns the generated id as an Object. The cast unboxes it to int, which
		 * throws ClassCastException if the id type is not Integer.
		 */
		@Override
		public int saveHotelCancellation(HotelCancelModel hotelCancelModel) throws Exception {
			return (int) makePersistent(hotelCancelModel);

		}

		@Override
		public void updateAgentOrder(AgentOrderModal agentOrderModal) throws Exception {
			// A plain update of the agent order, with no transaction of its own, unlike the
			// cancellation updates.
			update(agentOrderModal);
		}

		// Update cancellation status for flights
		@Override
	public void updateCancellationStatus(TTFlightBook flightbook, AgentOrderModal agentModel)
			throws Exception {
		
		// Flight cancellation also marks the payment-gateway detail row for the flight's booking
		// reference. Its currentBookingStatus becomes 8, with the flight booking's lastUpdatedBy
		// and the current time. The booking, the order and that detail row are then saved in this
		// order before the commit.
		final Session session = getSessionFactory().openSession();
		final Transaction tx = session.beginTransaction();
		// The detail row is found by productBookingRef equal to the flight booking reference. Only
		// the first match is changed.
		String hql = "from adminPGTransactionDetailsModal where productBookingRef = ? ";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(flightbook.getBookingRefNo());
		List<PGTransactionDetailsModal> pgTransactionDetailsModals = fetchWithHQL(hql, parameterList);
		PGTransactionDetailsModal pgTransactionDetailsModal=null;
		if(pgTransactionDetailsModals!=null && !pgTransactionDetailsModals.isEmpty())
		{
			 pgTransactionDetailsModal = pgTransactionDetailsModals.get(0);
			
		}
		if(pgTransactionDetailsModal!=null)
		{
			pgTransactionDetailsModal.setCurrentBookingStatus(8);
	        pgTransactionDetailsModal.setLastUpdatedBy(flightbook.getLastUpdatedBy());
	        pgTransactionDetailsModal.setLastModTime(new Date());
		}
		// Error handling matches the insurance version: a HibernateException rolls back, is logged
		// and is rethrown, and finally flushes and closes the session.
		try{	
			  if ( tx != null ) {
			        update(flightbook);
			        update(agentModel);
			        update(pgTransactionDetailsModal);
					tx.commit();
			      }
			
		  } catch (HibernateException e) {
				tx.rollback();
				TTLog.info(30,e);
				throw e;
			  } finally {
				  session.flush();
				  session.close();  
			}
		}

		// Update cancellation status for hotels
		@Override
		public void updateCancellationStatus(HotelBookModel hotelBook, AgentOrderModal agentModel) throws Exception {
			// The hotel variant saves just the hotel booking and the agent order, with the same
			// transaction, rollback and flush-then-close rules as the other overloads.
			final Session session = getSessionFactory().openSession();
			final Transaction tx = session.beginTransaction();
			try{	
				  if ( tx != null ) {
				        update(hotelBook);
				        update(agentModel);
						tx.commit();
				      }
				
			  } catch (HibernateException e) {
					tx.rollback();
					TTLog.info(30,e);
					throw e;
				  } finally {
					  session.flush();
					  session.close();  
				}
		}

		/**
		 * Reads the next number of a named sequence through the GET_SEQ_VALUE procedure, using a
		 * JDBC connection taken from a new Hibernate session. Argument 1 is the sequence name and
		 * argument 2 an INTEGER out parameter. Any exception is printed and the method returns 0,
		 * so callers cannot tell a failure from a real 0.
		 */
		@Override
		public int getNextIdForOrder(String seqName) throws Exception {
			int id = 0;
			CallableStatement callable = null;
			Connection connection = null;
			Session session = null;
			try {
				session = getSessionFactory().openSession();
				// Session.connection() gives the raw JDBC connection behind the session, so the
				// procedure call bypasses HQL entirely.
				connection  = session.connection();
				
				
		        if (connection != null) {
		            // set up the stored procedure call
		        	callable = connection.prepareCall("{call GET_SEQ_VALUE(?,?)}");
		            callable.setString(1, seqName);
		            // The out parameter must be registered before execute, or getInt(2) has
		            // nothing to read.
		            callable.registerOutParameter(2, java.sql.Types.INTEGER);
		            callable.execute();
		            id= callable.getInt(2);
		        }
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}finally {
				// The statement and then the connection are closed one by one, and close errors
				// are ignored so that the session close still runs.
				if(callable != null) {
					try {
						callable.close();
					} catch (SQLException e) {
						
					}
				}
				if(connection != null) {
					try {
						connection.close();
					} catch (SQLException e) {
						
					}
				}
				session.close();
			}
			return id;
		}

		@Override
		public AgentOrderChargeEntity saveAgentCharge(AgentOrderChargeEntity agentCharge) throws Exception {
			// saveorupdate inserts a new charge or updates one that already has an id, and returns
			// the charge entity.
			return saveorupdate(agentCharge);
		}
		
		/**
		 * Adds to or takes from the total of the first payment transaction found for the order and
		 * product type. Action 0 adds; any other action subtracts. With a total of 1000 and an
		 * amount of 150, action 0 leaves 1150 and action 1 leaves 850. When no transaction
		 * matches, nothing is written.
		 */
		@Override
		public void updateTransactionAmount(String orderId, int orderType, int action, double amount, int userId) throws Exception{
			String hqlQuery = "FROM adminPGTransactionModal a where a.orderId=? and a.productType=?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(orderId);
			paList.add(orderType);
		 
			List<PGTransactionModal> transaction = fetchWithHQL(hqlQuery, paList);
			PGTransactionModal pGTransactionModal = null;
			if(transaction!=null && transaction.size()>0)
				pGTransactionModal = transaction.get(0);
			if(pGTransactionModal!=null) {
				if(action == 0) {
					pGTransactionModal.setTotalAmount(pGTransactionModal.getTotalAmount()+amount);
				}else {
					pGTransactionModal.setTotalAmount(pGTransactionModal.getTotalAmount()-amount);
				}
				pGTransactionModal.setLastModTime(new Date());
				pGTransactionModal.setLastUpdatedBy(userId);
				update(pGTransactionModal);
			}
		}
		@Override
		public AgentOrderDiscountEntity saveAgentDiscount(AgentOrderDiscountEntity agentDiscount) throws Exception {
			// Saves a discount row, inserting or updating as its id requires, and returns it.
			return saveorupdate(agentDiscount);
		}

		/**
		 * Returns the charges created by the given user on the given order. The int orderId is
		 * compared with the agentModal association, so it must be the order's key, not its
		 * order-number string.
		 */
		@Override
		public List<AgentOrderChargeEntity> getAgentChargesList(int userId, int orderId) throws Exception {
			String hqlQuery = "FROM adminAgentOrderChargeEntity  where createdBy = ? and agentModal=?";
			List<Object> paList = new ArrayList<Object>();

			paList.add(userId);
			paList.add(orderId);
			return fetchWithHQL(hqlQuery, paList);
		}
		
		/**
		 * The discount counterpart of getAgentChargesList, with the same creator and order-key
		 * filters.
		 */
		@Override
		public List<AgentOrderDiscountEntity> getAgentDiscountList(int userId, int orderId) throws Exception{
			String hqlQuery = "FROM adminAgentOrderDiscountEntity  where createdBy = ? and agentModal=?";
			List<Object> paList = new ArrayList<Object>();

			paList.add(userId);
			paList.add(orderId);
			return fetchWithHQL(hqlQuery, paList);
		}

		/**
		 * Reports success as update returning a non-null object. Exceptions from update propagate
		 * instead of yielding false.
		 */
		@Override
		public boolean cancelTicketForPassenger(TTFlightBook ttFlightBook)
				throws Exception {
			if(update(ttFlightBook)!=null) {
				return true;
			}
			return false;
			
			
		}

		/**
		 * Adds a passenger to an existing booking. paxObjList holds the PaxModel at index 0. For
		 * flights (orderType 0) index 1 is the pax-segment row and index 2 the passenger detail;
		 * for insurance (orderType 3) index 1 is the insured person. The pax master is matched by
		 * first name, email and date of birth. Then the new row is attached to the booking whose
		 * id is held in getFlightBookId, for both flight and insurance. orderType is unboxed, so
		 * it must be non-null.
		 */
		@Override
		public void saveorUpdatePaxDetails(List<Object> paxObjList) throws Exception {
			PaxModel paxModel = (PaxModel) paxObjList.get(0);
			Integer orderType = paxModel.getOrderType();
			String hqlQuery = "FROM adminPaxModel pax where firstName=? and email=?  and date(dob)=?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(paxModel.getFirstName());
			paList.add(paxModel.getEmail());
			paList.add(paxModel.getDob());

			// totalPasngr starts at 1 for the passenger being added. With two passengers already
			// on the booking it becomes 3, which is both the new passengerNo and the booking's
			// noOfPassenger.
			int totalPasngr = 1;
			List<Object> paxList = fetchWithHQL(hqlQuery, paList);
			// Update the passenger if already present, otherwise persist it
			if(paxList!=null && !paxList.isEmpty()) {
				saveorupdate(paxModel);
			}else {
				makePersistent(paxModel);
			}
			
			// The branch for order type 0, the flight booking.
			if(orderType == 0) {
				TTFlightPassengerDetail passenger = (TTFlightPassengerDetail)paxObjList.get(2);
				TTFlightPaxSegmentBookDetail paxSeg = (TTFlightPaxSegmentBookDetail)paxObjList.get(1);
				
				List<TTFlightPassengerDetail> passengerDetails = new ArrayList<TTFlightPassengerDetail>();
				List<TTFlightPaxSegmentBookDetail> paxSegmentBookDetails = new ArrayList<TTFlightPaxSegmentBookDetail>();
	
				// A null company id on the pax master is stored as corporate id 0. The traveller
				// id ties the booking row back to the pax master row saved above.
				passenger.setCorporateId(paxModel.getCompanyId()!=null?paxModel.getCompanyId():0);
				passenger.setTravellerId(paxModel.getId());
				
				// getFlightBookId is a string parsed to the booking's integer key. A non-numeric
				// value throws NumberFormatException.
				TTFlightBook flightBook = fetchById(Integer.valueOf(paxModel.getFlightBookId()), TTFlightBook.class);
				if(flightBook!=null) {
					
					// The passenger is attached only when the booking already has passenger rows.
					// Otherwise it is not added, and only the booking itself is saved below.
					if(flightBook.getTtFlightPassengerDetails()!=null && !flightBook.getTtFlightPassengerDetails().isEmpty()) {
						totalPasngr = totalPasngr+flightBook.getTtFlightPassengerDetails().size();
						passenger.setPassengerNo(totalPasngr);
						passenger.setTtFlightBook(flightBook);
						passengerDetails = flightBook.getTtFlightPassengerDetails();
						passengerDetails.add(passenger);
						flightBook.setTtFlightPassengerDetails(passengerDetails);
						flightBook.setLastModTime(new Date());
						flightBook.setNoOfPassenger(totalPasngr);
					}
					
					// The pax-segment row is numbered from the current pax-segment row count plus
					// one, counted apart from the passenger total above.
					if(flightBook.getTtFlightPaxSegmentBookDetails()!=null && !flightBook.getTtFlightPaxSegmentBookDetails().isEmpty()) {
						int totalPaxSeg = flightBook.getTtFlightPaxSegmentBookDetails().size();
						paxSeg.setPassengerNo(totalPaxSeg+1);
						paxSeg.setTtFlightBook(flightBook);
						paxSegmentBookDetails = flightBook.getTtFlightPaxSegmentBookDetails();
						paxSegmentBookDetails.add(paxSeg);
						flightBook.setTtFlightPaxSegmentBookDetails(paxSegmentBookDetails);
					}
					
					// Saving the booking carries the changed passenger and pax-segment lists with
					// it, so the new rows are not saved on their own.
					saveorupdate(flightBook);
				}					
			
				
			}else if(orderType == 3) {
				// For insurance, index 1 of the list is the insured person to add.
				InsuredEntity passenger = (InsuredEntity)paxObjList.get(1);
				passenger.setCorporateId(paxModel.getCompanyId()!=null?paxModel.getCompanyId():0);
				passenger.setTravellerId(paxModel.getId());
				
				List<InsuredEntity> insuredEntityList = null;
				// The insurance booking is loaded by the same getFlightBookId key. The new insured
				// person gets seq and totalInsured equal to the existing count plus one.
				InsuranceBookEntity insuranceBookEntity = fetchById(Integer.valueOf(paxModel.getFlightBookId()), InsuranceBookEntity.class);
				if (insuranceBookEntity!=null && !insuranceBookEntity.getInsuredEntity().isEmpty()) {					
					if(insuranceBookEntity.getInsuredEntity()!=null && !insuranceBookEntity.getInsuredEntity().isEmpty()) {
						totalPasngr = totalPasngr+insuranceBookEntity.getInsuredEntity().size();
						passenger.setSeq(totalPasngr);
						passenger.setInsuranceBookEntity(insuranceBookEntity);
						insuredEntityList = insuranceBookEntity.getInsuredEntity();
						insuredEntityList.add(passenger);
						insuranceBookEntity.setLastModTime(new Date());
						insuranceBookEntity.setTotalInsured(totalPasngr);
					}
				}
				// The insurance booking is saved after the insured person is added to its list.
				saveorupdate(insuranceBookEntity);
			}
			
		}

		@Override
		public  PaxModel getPaxDeatilsByPaxId(Integer paxId) throws Exception{
			// A direct load by primary key. The result is null when no pax has that id.
			return fetchById(paxId, PaxModel.class);
		}

		/**
		 * Applies edits to a pax master record and then to the matching booking row. paxObjList
		 * uses the same slots as saveorUpdatePaxDetails. Returns an empty string on success. When
		 * another pax already has the same first name, email and birth date, it returns a message
		 * and changes no booking row. Hotel pax (orderType 1) are changed with a bulk HQL update
		 * instead of loaded entities.
		 */
		@Override
		public String updatePaxDetails(List<Object> paxObjList) throws Exception {
			PaxModel paxModel = (PaxModel) paxObjList.get(0);
			Integer orderType = paxModel.getOrderType();
			String updatePaxMsg = "";
			String hqlQuery = "FROM adminPaxModel pax where firstName=? and email=?  and date(dob)=?";
			List<Object> paList = new ArrayList<Object>();
			paList.add(paxModel.getFirstName());
			paList.add(paxModel.getEmail());
			paList.add(paxModel.getDob());
			
			// The duplicate check uses the same identity fields as insertion. An edit that keeps
			// them finds the record itself, while an edit that changes them finds either nothing
			// or a different pax.
			List<PaxModel> paxModels = fetchWithHQL(hqlQuery, paList);
			if (paxModels != null && !paxModels.isEmpty()) {
				for (PaxModel existingPax : paxModels) {
					// Matches are handled in list order. If the record itself comes first it is
					// saved, and a later match with a different id then returns the message, so
					// the pax change may already be saved.
					if (paxModel.getId().equals(existingPax.getId())) {

						// Load the stored pax to get its frequent flyer entries
						PaxModel currentPax = fetchById(paxModel.getId(), PaxModel.class);
						// The stored frequent-flyer entries are deleted first, so that saving the
						// incoming model leaves only its own entries and no stale ones alongside
						// them.
						if (currentPax != null && currentPax.getPaxFrequentFlyer() != null
								&& !currentPax.getPaxFrequentFlyer().isEmpty()) {
							// Remove the existing frequent flyer entries
							for (PaxFrequentFlyer paxFrequentFlyer : currentPax.getPaxFrequentFlyer()) {
								delete(paxFrequentFlyer);
							}
						}
						saveorupdate(paxModel);
					} else {
						// Returning here also skips the booking-row updates below.
						updatePaxMsg = "Another passenger already exist in the system so unable to update details.";
						return updatePaxMsg;
					}
				}

			} else {
				// If new pax not exist in system already then find by id and
				// update
				PaxModel newPax = fetchById(paxModel.getId(), PaxModel.class);
				// With no identity match, the stored pax is loaded by id, its frequent-flyer
				// entries are deleted and the edited fields are copied onto it. The incoming
				// paxModel is the object passed to saveorupdate.
				if (newPax != null) {
					// Remove the existing frequent flyer entries
					if (newPax.getPaxFrequentFlyer() != null && !newPax.getPaxFrequentFlyer().isEmpty()) {
						for (PaxFrequentFlyer newPaxFrequentFlyer : newPax.getPaxFrequentFlyer()) {
							delete(newPaxFrequentFlyer);
						}
					}
					newPax.setFirstName(paxModel.getFirstName());
					newPax.setLastName(paxModel.getLastName());
					newPax.setTitle(paxModel.getTitle());
					newPax.setEmail(paxModel.getEmail());
					newPax.setPhone(paxModel.getPhone());
					newPax.setGender(paxModel.getGender());
					newPax.setPassportNumber(paxModel.getPassportNumber());
					newPax.setPassportExpiryDate(paxModel.getPassportExpiryDate());
					newPax.setDob(paxModel.getDob());
					newPax.setNationality(paxModel.getNationality());
					newPax.setMealPreference(paxModel.getMealPreference());
					newPax.setPaxFrequentFlyer(paxModel.getPaxFrequentFlyer());
					saveorupdate(paxModel);
				}
			}

			// The flight branch: the existing passenger detail is found by booking reference and
			// passenger number and overwritten field by field. The matching pax-segment row gets
			// only its meal preference.
			if (orderType == 0) {
				TTFlightPassengerDetail passenger = (TTFlightPassengerDetail) paxObjList.get(2);
				TTFlightPaxSegmentBookDetail paxSeg = (TTFlightPaxSegmentBookDetail) paxObjList.get(1);
				passenger.setCorporateId(paxModel.getCompanyId() != null ? paxModel.getCompanyId() : 0);
				passenger.setTravellerId(paxModel.getId());

				// Get Passenger details by id
				TTFlightBook flightBook = fetchById(Integer.valueOf(paxModel.getFlightBookId()), TTFlightBook.class);
				// A missing flight booking skips the booking-row part with no error. The pax
				// master change stays in place.
				if (flightBook != null) {

					if (flightBook.getTtFlightPassengerDetails() != null
							&& !flightBook.getTtFlightPassengerDetails().isEmpty()) {
						for (TTFlightPassengerDetail ttFlightPassengerDetail : flightBook
								.getTtFlightPassengerDetails()) {
							// The passenger is identified by booking reference together with
							// passenger number, because one booking reference holds several
							// numbered passengers.
							if (ttFlightPassengerDetail.getBookingRefNo().equals(passenger.getBookingRefNo())
									&& ttFlightPassengerDetail.getPassengerNo() == passenger.getPassengerNo()) {

								// Set passenger details
								ttFlightPassengerDetail.setFirstName(passenger.getFirstName());
								ttFlightPassengerDetail.setLastName(passenger.getLastName());
								ttFlightPassengerDetail.setPassportNo(passenger.getPassportNo());
								// The passenger number is rewritten from the pax model, or set to
								// 1 when that is null, so the edit can also renumber the row.
								ttFlightPassengerDetail
										.setPassengerNo(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo()
												: 1);
								ttFlightPassengerDetail.setPassportExpiryDate(passenger.getPassportExpiryDate());
								ttFlightPassengerDetail.setNationality(passenger.getNationality());
								ttFlightPassengerDetail.setGender(passenger.getGender());
								ttFlightPassengerDetail.setTitle(passenger.getTitle());
								ttFlightPassengerDetail.setDob(passenger.getDob());
								ttFlightPassengerDetail.setLastModTime(new Date());
								ttFlightPassengerDetail.setLastUpdatedBy(passenger.getLastUpdatedBy());
								ttFlightPassengerDetail.setEmailId(passenger.getEmailId());
								ttFlightPassengerDetail.setAge(passenger.getAge());
								ttFlightPassengerDetail.setMobileNo(passenger.getMobileNo());
								update(ttFlightPassengerDetail);
							}
						}
					}

					// Set pax segment details
					if (flightBook.getTtFlightPaxSegmentBookDetails() != null
							&& !flightBook.getTtFlightPaxSegmentBookDetails().isEmpty()) {

						// Only prefered meal is copied onto the matching pax-segment row; its
						// other fields keep their stored values.
						for (TTFlightPaxSegmentBookDetail flightPaxSegmentBookDetail : flightBook
								.getTtFlightPaxSegmentBookDetails()) {
							if (flightPaxSegmentBookDetail.getBookingRefNo().equals(paxSeg.getBookingRefNo())
									&& flightPaxSegmentBookDetail.getPassengerNo() == paxSeg.getPassengerNo()) {
								flightPaxSegmentBookDetail.setPreferedMeal(paxSeg.getPreferedMeal());
								update(flightPaxSegmentBookDetail);
							}
						}
					}
				}
			} else if (orderType == 3) {
				// The insurance branch matches insured persons by seq alone and copies the edited
				// fields onto each match.
				InsuredEntity passenger = (InsuredEntity) paxObjList.get(1);
				passenger.setCorporateId(paxModel.getCompanyId() != null ? paxModel.getCompanyId() : 0);
				passenger.setTravellerId(paxModel.getId());
				InsuranceBookEntity insuranceBookEntity = fetchById(Integer.valueOf(paxModel.getFlightBookId()),
						InsuranceBookEntity.class);
				
				if (insuranceBookEntity!=null && !insuranceBookEntity.getInsuredEntity().isEmpty()) {
					for (InsuredEntity ttFlightPassengerDetail : insuranceBookEntity.getInsuredEntity()) {
						if(ttFlightPassengerDetail.getSeq()==passenger.getSeq()) {
							// Set passenger details
							ttFlightPassengerDetail.setFirstName(passenger.getFirstName());
							ttFlightPassengerDetail.setLastName(passenger.getLastName());
							ttFlightPassengerDetail.setPassportNumber(passenger.getPassportNumber());
							// seq is replaced with the pax model's passenger number, or 1 when
							// that is null, just like the flight passengerNo.
							ttFlightPassengerDetail.setSeq(paxModel.getPassengerNo()!=null?paxModel.getPassengerNo():1);
							ttFlightPassengerDetail.setPassportExpiry(passenger.getPassportExpiry());
							ttFlightPassengerDetail.setCountryCode(passenger.getCountryCode());
							ttFlightPassengerDetail.setTitle(passenger.getTitle());
							ttFlightPassengerDetail.setDob(passenger.getDob());
							ttFlightPassengerDetail.setLastModTime(new Date());
							ttFlightPassengerDetail.setLastUpdatedBy(passenger.getLastUpdatedBy());
							ttFlightPassengerDetail.setEmail(passenger.getEmail());
							update(ttFlightPassengerDetail);
						}
					}
				}
				// The booking is saved after the insured rows have been updated one by one.
				saveorupdate(insuranceBookEntity);
			}else if (orderType == 1) {
				// The hotel branch changes hotel pax rows with one bulk HQL UPDATE. Its ten
				// placeholders are filled in order: seven new values, then the booking reference,
				// pax id and room sequence that pick the row.
				String query = "UPDATE FROM adminHotelBookPaxModel hpm SET hpm.fName=? , hpm.lName=? , hpm.dob=? , hpm.age=?, hpm.mobileNo=? , hpm.emailId=? , hpm.nationality=? where hpm.bookingRef = ? and hpm.paxId=?  and hpm.roomSeqNo=?";
				if (paxModel != null) {
					// paList is cleared and reused, since its identity-lookup values are no longer
					// needed. The rebuilt list must keep the order of the placeholders above.
					paList.clear();
					paList.add(paxModel.getFirstName());
					paList.add(paxModel.getLastName());
					paList.add(paxModel.getdOB());
					String dob = paxModel.getdOB();
					// getdOB must be three numeric parts joined by hyphens. They are passed to
					// calAgeByDOB last part first, then the middle part, then the first. A null or
					// differently shaped string throws before the update.
					paList.add(CommonPortalUtil.calAgeByDOB(Integer.parseInt(dob.split("-")[2]), Integer.parseInt(dob.split("-")[1]), Integer.parseInt(dob.split("-")[0])));
					paList.add(paxModel.getPhone());
					paList.add(paxModel.getEmail());
					paList.add(paxModel.getNationality());
					paList.add(paxModel.getBookingRefNo());
					paList.add(paxModel.getPassengerNo());
					paList.add(paxModel.getRoomSeqNo());
					updateWithHQL(query, paList);
				}
				}
			

			return updatePaxMsg;
		}

		@Override
		public AgentOrderDispatchModel saveAgentDispatch(AgentOrderDispatchModel agentDispatch) throws Exception {
			// makePersistent inserts the dispatch record, and the result is cast back to its
			// entity type.
			return (AgentOrderDispatchModel) makePersistent(agentDispatch);
		}

		@Override
		public AgentOrderNotesModel saveAgentNotes(AgentOrderNotesModel agentNotes) throws Exception {
			// Inserts a new order note; updateAgentNotes below is for notes already stored.
			return (AgentOrderNotesModel) makePersistent(agentNotes);
		}
		@Override
		public void updateAgentNotes(AgentOrderNotesModel agentNotes) throws Exception {
			update(agentNotes);
		}

		/**
		 * Runs caller-built HQL for dispatch records. Any failure is printed to standard output
		 * and the method returns null, so callers must handle a null list.
		 */
		@Override
		public List<AgentOrderDispatchModel> fetchAgentOrder(String hql, List<Object> paramList) {
			List<AgentOrderDispatchModel> list = null;
			try {
				list = fetchWithHQL(hql, paramList);
			} catch (Exception ex1) {
				System.out.println(ex1);
			}
			return list;
		}

		/**
		 * The notes counterpart, with the same rule: errors are printed and null is returned.
		 */
		@Override
		public List<AgentOrderNotesModel> fetchAgentNotes(String hql, List<Object> paramList) {
			List<AgentOrderNotesModel> list = null;
			try {
				list = fetchWithHQL(hql, paramList);
			} catch (Exception ex1) {
				System.out.println(ex1);
			}
			return list;
		}

	/**
	 * The optional id filter is appended after "WHERE 1=1" so it can always begin with "and". A
	 * null or empty id returns every country; a non-numeric id throws NumberFormatException.
	 */
	@Override
	public List<CountryBean> fetchCountryById(String country) throws Exception {
		String hqlQuery = " FROM CountryBean cb WHERE 1=1";
		List<Object> paList = new ArrayList<Object>();
		if (country != null && !country.isEmpty()) {
			hqlQuery = hqlQuery + " and  cb.countryId=?";
			paList.add(Integer.parseInt(country));
		}
		return fetchWithHQL(hqlQuery, paList);	
	}

	@Override
	public User getUserByIdImpl(int userId) throws Exception {
		
		// Loads the user by primary key and returns null when there is none.
		return fetchById(userId, User.class);
	}

	/**
	 * The same optional filter for states: with no id all states come back, and the id must be
	 * numeric.
	 */
	@Override
	public List<StateBean> fetchStateById(String state) throws Exception {
		String hqlQuery = " FROM StateBean sb WHERE 1=1";
		List<Object> paList = new ArrayList<Object>();
		if (state != null && !state.isEmpty()) {
			hqlQuery = hqlQuery + " and  sb.stateId=?";
			paList.add(Integer.parseInt(state));
		}
		return fetchWithHQL(hqlQuery, paList);	
	}

	/**
	 * The same optional filter for cities, keyed on cityId.
	 */
	@Override
	public List<CityBean> fetchCityById(String city) throws Exception {
		String hqlQuery = " FROM CityBean cib WHERE 1=1";
		List<Object> paList = new ArrayList<Object>();
		if (city != null && !city.isEmpty()) {
			hqlQuery = hqlQuery + " and  cib.cityId=?";
			paList.add(Integer.parseInt(city));
		}
		return fetchWithHQL(hqlQuery, paList);	
	}

	/**
	 * Credits a refund to the agency: both the wallet amount and the credit-limit balance grow by
	 * the booking amount, with null balances counted as 0. With a wallet of 500, a credit balance
	 * of 200 and a refund of 100, the result is 600 and 300. The transaction is then saved and its
	 * generated id returned. Without an agency code nothing is written or committed, and 0 is
	 * returned.
	 */
	@Override
	public Integer saveAgentRefund(PGTransactionModal transactionModel, int userId) throws Exception {
		int id =0;
		Session session = getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		WalletTransactionAuditEntity walletTransactionAuditEntity = transactionModel.getWalletTransactionAuditEntity();
		try {
			// The whole credit, including the commit, runs only for a non-empty agency code.
			if (tx != null && transactionModel.getAgencyCode() != null && !transactionModel.getAgencyCode().isEmpty()) {
					OrganizationModel orgModal = fetchById(transactionModel.getAgencyCode(), OrganizationModel.class);
					List<OrganizationFinancialModel> organizationFinancialModelList = orgModal
							.getOrganizationFinancialModel();
					// Only the first financial record of the organisation is used. An organisation
					// with none makes get(0) throw.
					OrganizationFinancialModel finModal = organizationFinancialModelList.get(0);
					Double creditLimitBalance = (finModal.getCreditLimitBalance()==null?0:finModal.getCreditLimitBalance()) + transactionModel.getBookingAmount();
					Double updatedAmount = (finModal.getWalletAmount()==null?0:finModal.getWalletAmount()) + transactionModel.getBookingAmount();
					finModal.setWalletAmount(updatedAmount);
					finModal.setCreditLimitBalance(creditLimitBalance);
					session.update(finModal);
					// The transaction is inserted through this method's own session. The
					// Serializable id it returns is cast to int.
					id = (int) session.save(transactionModel);
					
					//insert the record for wallet audit table
					String hqlQuery = "FROM WalletTransactionAuditEntity wallet where wallet.orgId= ?";
					List<Object> paListt = new ArrayList<Object>();
					paListt.add(transactionModel.getAgencyCode());
				 
					// Existing audit rows for the agency are counted to number the new one.
					List<WalletTransactionAuditEntity> walAuditEntityList = fetchWithHQL(hqlQuery, paListt);
					// An audit entry is written only when the agency already has at least one.
					// With none, the balances change with no audit row added.
					if (walAuditEntityList != null && !walAuditEntityList.isEmpty()) {
						Integer maxSeq = walAuditEntityList.size();
						walletTransactionAuditEntity.setOrgId(transactionModel.getAgencyCode());
						walletTransactionAuditEntity.setTxnSeq(maxSeq+1);
						walletTransactionAuditEntity.setCreditLimit(finModal.getCreditLimit());
						walletTransactionAuditEntity.setCreditLimitBalance(finModal.getCreditLimitBalance());
						walletTransactionAuditEntity.setTopupBalance(finModal.getTopupBalance());
						walletTransactionAuditEntity.setWalletBalance(finModal.getWalletAmount());
						makePersistent(walletTransactionAuditEntity);
					}
				// Flush pushes the session's update and insert to the database before the commit.
				session.flush();
				tx.commit();
			  }
		} catch (HibernateException e) {
			// A HibernateException rolls back the credit and the transaction insert, is logged at
			// level 30 and is rethrown. The session is closed in finally.
			tx.rollback();
			TTLog.info(30,e);
			throw e;
		  } finally {
			  session.close();  
		}

		return id;
	}

	/**
	 * Debits a payment from the agency. The wallet amount drops by the booking amount, and so does
	 * the credit-limit balance, down to 0 with the rest from the top-up. Null balances count as 0.
	 * The audit row follows the same count-plus-one rule as in saveAgentRefund.
	 */
	@Override
	public Integer saveAgentPaymentReceipt(PGTransactionModal transactionModel, int userId) throws Exception {
		int id = 0;
		Session session = getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		WalletTransactionAuditEntity walletTransactionAuditEntity = transactionModel.getWalletTransactionAuditEntity();
		try {
			if (tx != null) {
	
				// Unlike saveAgentRefund, the commit sits outside this check. A missing agency
				// code therefore commits an empty transaction and returns 0.
				if (transactionModel.getAgencyCode() != null && !transactionModel.getAgencyCode().isEmpty()) {
					OrganizationModel orgModal = fetchById(transactionModel.getAgencyCode(), OrganizationModel.class);
					List<OrganizationFinancialModel> organizationFinancialModelList = orgModal
							.getOrganizationFinancialModel();
					OrganizationFinancialModel finModal = organizationFinancialModelList.get(0);
					// The wallet always drops by the full amount: a wallet of 2000 and a payment
					// of 500 leave 1500, whatever the credit and top-up split below.
					Double updatedWalletAmount = (finModal.getWalletAmount()==null?0:finModal.getWalletAmount()) - transactionModel.getBookingAmount();
					
					Double creditLimitBalance = (finModal.getCreditLimitBalance()==null?0:finModal.getCreditLimitBalance());					
					Double topupBalance = (finModal.getTopupBalance()==null?0:finModal.getTopupBalance());
					Double diffAmount = creditLimitBalance - transactionModel.getBookingAmount();
							
					// When the amount exceeds the credit-limit balance, the credit-limit balance is
					// used up and the rest is taken from the top-up. Credit balance 300, top-up 1000
					// and amount 500 give diffAmount -200, a credit balance of 0 and a top-up of 800.
					// Otherwise the top-up is left as it is.
					if(diffAmount<0) {
						creditLimitBalance = 0d;
						topupBalance = topupBalance + diffAmount;
					}else {
						creditLimitBalance = creditLimitBalance - transactionModel.getBookingAmount();						
					}
					finModal.setWalletAmount(updatedWalletAmount);
					finModal.setCreditLimitBalance(creditLimitBalance);
					finModal.setTopupBalance(topupBalance);
					session.update(finModal);
					// The payment transaction is inserted in the same session and transaction as
					// the balance change, so both commit or both roll back on a
					// HibernateException.
					id = (int) session.save(transactionModel);	
					
					//insert the record for wallet audit table
					String hqlQuery = "FROM WalletTransactionAuditEntity wallet where wallet.orgId= ?";
					List<Object> paList = new ArrayList<Object>();
					paList.add(transactionModel.getAgencyCode());
				 
					List<WalletTransactionAuditEntity> walAuditEntityList = fetchWithHQL(hqlQuery, paList);
					if (walAuditEntityList != null && !walAuditEntityList.isEmpty()) {
						Integer maxSeq = walAuditEntityList.size();
						walletTransactionAuditEntity.setOrgId(transactionModel.getAgencyCode());
						walletTransactionAuditEntity.setTxnSeq(maxSeq+1);
						walletTransactionAuditEntity.setCreditLimit(finModal.getCreditLimit());
						walletTransactionAuditEntity.setWalletBalance(finModal.getWalletAmount());
						walletTransactionAuditEntity.setTopupBalance(finModal.getTopupBalance());
						walletTransactionAuditEntity.setCreditLimitBalance(finModal.getCreditLimitBalance());
						makePersistent(walletTransactionAuditEntity);
					}
				}
				// Flush and commit run once, after the optional agency block.
				session.flush();
				tx.commit();
			  }
		} catch (HibernateException e) {
			tx.rollback();
			TTLog.info(30,e);
			throw e;
		  } finally {
			  session.close();  
		}

		return id;
	}

	/**
	 * The userId argument is bound to a.orderId, so callers pass an order id here. Results are
	 * newest first.
	 */
	@Override
	public List<PGTransactionModal> getAgentPayment(String userId, Integer orderType) throws Exception {
		String hqlQuery = "FROM adminPGTransactionModal a where a.orderId=? and a.productType= ? order by a.creationTime desc";
		List<Object> paList = new ArrayList<Object>();
		paList.add(userId);
		paList.add(orderType);

	 
		return fetchWithHQL(hqlQuery, paList);
	}

	/**
	 * All payment transactions of an order across product types, newest first.
	 */
	@Override
	public List<PGTransactionModal> getOrderTransactionDetails(String orderId) throws Exception {
		String hqlQuery = "FROM adminPGTransactionModal a where a.orderId=? order by a.creationTime desc";
		List<Object> paList = new ArrayList<Object>();
		paList.add(orderId);

	 
		return fetchWithHQL(hqlQuery, paList);
	}

	/**
	 * Only states with status 1, approval status 1 and a non-null factObjId are returned for the
	 * country.
	 */
	@Override
	public List<StateBean> fetchStateByCountry(int countryId) throws Exception{
		String query=" from StateBean ST where ST.countryId=? and ST.status=1 and ST.approvalStatus=1 and ST.factObjId is not null ";
		List<Integer> parIntegers = new ArrayList<Integer>();
		parIntegers.add(countryId);
		
		return fetchWithHQL(query,parIntegers);
	}

	/**
	 * The same status, approval and factObjId rules for the cities of a state.
	 */
	@Override
	public List<CityBean> fetchCityByState(int stateId) throws Exception {
		String query=" from CityBean CT where CT.stateId=? and CT.status=1 and CT.approvalStatus=1 and CT.factObjId is not null ";
		List<Integer> parIntegers = new ArrayList<Integer>();
		parIntegers.add(stateId);
		
		return fetchWithHQL(query,parIntegers);
	}
	/**
	 * Countries with status 1 and approval status 1, sorted by name A to Z.
	 */
	@Override
	public List<CountryBean> fetchCountry() throws Exception {
		String query=" FROM CountryBean cb WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		query+= " and  cb.status=? and cb.approvalStatus=? ";
		query+=" order by cb.countryName asc ";
		parameterList.add(1);
		parameterList.add(1);
		List<CountryBean> countryBean=fetchWithHQL(query, parameterList);
		return countryBean;
	}
	
	/**
	 * Gives an uploaded document the next sequence number within its order, the current maximum
	 * docSeq plus one. When the maximum is 4 the new document gets 5. When the order has no
	 * documents, max is null and the docSeq already set on the model is kept. Always returns true
	 * once the insert completes.
	 */
	@Override
	public boolean uploadDocument(AgentOrderDocumentModal agentDocModel) throws Exception {
		List<?> maxSeqList = new ArrayList<Object>();
		String query = "Select max(docSeq) FROM adminAgentOrderDocumentModal WHERE agentModal = ?";
		List<Object> paraList = new ArrayList<Object>();
		paraList.add(agentDocModel.getAgentModal());
		maxSeqList = fetchWithHQL(query, paraList);
		if(maxSeqList!=null && !maxSeqList.isEmpty() && maxSeqList.get(0)!=null) {
			// The aggregate result is read through String.valueOf, so it parses whatever numeric
			// type the query returns.
			int seq = Integer.parseInt(String.valueOf(maxSeqList.get(0)));
			seq++;
			agentDocModel.setDocSeq(seq);
		}
		makePersistent(agentDocModel);
		return true;
	}
	
	/**
	 * The overload that takes a country id string and binds it as the countryId parameter.
	 */
	@Override
	public List<CountryBean> fetchCountry(String countryId) throws Exception {
		String hqlQuery="FROM CountryBean where countryId=?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(countryId);
		return fetchWithHQL(hqlQuery, paList);
	}
	/**
	 * Finds orders whose flight booking has status 3 and whose paymentDueDate equals nextDate at
	 * midnight. The date is passed as text with " 00:00:00" added, so nextDate must be in the date
	 * format the database compares, and only due dates stored at exactly midnight match.
	 */
	@Override
	public List<AgentOrderModal> fetchAgentPaymentDueData(String nextDate) throws Exception {
		String query = "select agent FROM adminAgentOrderModal agent, TTFlightBook fb WHERE agent.orderId=fb.orderId and fb.bookingStatus=3 and  agent.paymentDueDate ";
		query += " = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(nextDate + " 00:00:00");
		
		return fetchWithHQL(query, paList);
	}

	@Override
	public AgentOrderPaymentLinkEntity saveAgentPaymentReceiptLink(AgentOrderPaymentLinkEntity paymentLink) throws Exception {
		// Inserts the payment link and returns it cast back to its entity type.
		return (AgentOrderPaymentLinkEntity) makePersistent(paymentLink);
	}

	@Override
	public void updatePaymentReceiptLinkNotificationStatus(AgentOrderPaymentLinkEntity paymentLink) throws Exception {
		// Saves changes to a payment link that already exists, such as its notification status.
		update(paymentLink);
		
	}

	/**
	 * Searches orders that have both a flight booking and an insurance booking under one order id.
	 * The booking reference can match either booking. It has no branch or queue-status filters,
	 * and its date bounds compare creationTime directly, without date().
	 */
	@Override
	public List<Object> fetchAgentOrderFlightInsurance(String agentId, MyBookingModal myBookingModal) throws Exception {
		String flightQuery = "SELECT distinct aom.orderId,aom.agencyId,aom.factsInvoiceNo,fb.creationTime,acom.firstName,acom.lastName,aom.lockedStatus,aom.lastLockAquiredBy,aom.lastLockAquiredDate FROM adminAgentOrderModal aom,TTFlightBook fb join fb.ttFlightPassengerDetails fpd join fb.ttFlightSegmentDetails fsd join fb.ttFlightPaxSegmentBookDetails fsbd join aom.agentCustomerOrderModals acom , InsuranceBookEntity ib  WHERE  aom.orderId = fb.orderId AND aom.orderId = ib.orderId AND aom.agencyId = fb.agencyId and aom.contentId=acom.agentModal ";

		List<Object> paList = new ArrayList<Object>();
		// /////////////////////Setting the where clause conditions///////////////////

		if (myBookingModal != null) {
			if (-1 != myBookingModal.getProductType()) {
				flightQuery = flightQuery + " AND aom.orderType = ?";
				paList.add(myBookingModal.getProductType());
			}

			if (myBookingModal.getAgencyId() != null
					&& !myBookingModal.getAgencyId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.agencyId = ?";
				paList.add(myBookingModal.getAgencyId());
			}

			if (myBookingModal.getOrderId() != null
					&& !myBookingModal.getOrderId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.orderId = ?";
				paList.add(myBookingModal.getOrderId());
			}

			// This clause opens a parenthesis that the next block closes. Both blocks test the
			// same condition, so either both run or neither does, and fb.bookingRefNo OR
			// ib.bookingRefNo stays grouped.
			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " AND (fb.bookingRefNo = ?";
				paList.add(myBookingModal.getBookingReference());
			}
			
			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " OR ib.bookingRefNo = ?)";
				paList.add(myBookingModal.getBookingReference());
			}
			

			if (myBookingModal.getAirlinePNR() != null
					&& !myBookingModal.getAirlinePNR().isEmpty()) {
				flightQuery = flightQuery + " AND fsd.airlinePNR = ?";
				paList.add(myBookingModal.getAirlinePNR());
			}

			if (myBookingModal.getPaxFirstName() != null
					&& !myBookingModal.getPaxFirstName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.firstName like ? ";
				paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
			}

			if (myBookingModal.getPaxLastName() != null
					&& !myBookingModal.getPaxLastName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.lastName like ? ";
				paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
			}

			if (myBookingModal.getBookingDateFrom() != null
					&& !myBookingModal.getBookingDateFrom().isEmpty()) {
				// Unlike the other searches, the date bounds compare the raw creationTime with the
				// parsed date, so the time of day is part of the comparison.
				flightQuery = flightQuery + " AND fb.creationTime >= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingDateTo() != null
					&& !myBookingModal.getBookingDateTo().isEmpty()) {
				flightQuery = flightQuery + " AND fb.creationTime <= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingStatus() != null
					&& !myBookingModal.getBookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND fb.bookingStatus = ?";
				paList.add(myBookingModal.getBookingStatus());
			}

			if (myBookingModal.getInvoiceNo() != null
					&& !myBookingModal.getInvoiceNo().isEmpty()) {
				flightQuery = flightQuery + " AND aom.factsInvoiceNo = ?";
				paList.add(myBookingModal.getInvoiceNo());
			}
			
			if (myBookingModal.getAgencyStatus() != null
					&& !myBookingModal.getAgencyStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.agentBookStatus = ?";
				paList.add(myBookingModal.getAgencyStatus());
			}
			
			if (myBookingModal.getT3BookingStatus() != null
					&& !myBookingModal.getT3BookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.tThreeBookStatus = ?";
				paList.add(myBookingModal.getT3BookingStatus());
			}
			
			if (myBookingModal.getTicketNo() != null
					&& !myBookingModal.getTicketNo().isEmpty()) {
				flightQuery = flightQuery + " AND fsbd.ticketNo = ?";
				paList.add(myBookingModal.getTicketNo());
			}
			
			if (myBookingModal.getClientName() != null
					&& !myBookingModal.getClientName().isEmpty()) {
				 flightQuery = flightQuery + " AND (acom.firstName like ? or acom.lastName like ?)";
				 paList.add("%" + myBookingModal.getClientName().trim() + "%");
				 paList.add("%" + myBookingModal.getClientName().trim() + "%");
				 
			}
			
			if (myBookingModal.getEmailId() != null
					&& !myBookingModal.getEmailId().isEmpty()) {
				flightQuery = flightQuery + " AND acom.emailId = ?";
				paList.add(myBookingModal.getEmailId());
			}
		}

		if (myBookingModal != null
				&& myBookingModal.getPageNumber().intValue() > 0
				&& myBookingModal.getMaxRecordPerPage().intValue() > 0) {
			return getPaginatedDataWithHQL(myBookingModal.getPageNumber(), myBookingModal.getMaxRecordPerPage(), flightQuery,
					paList);
		} else {
			return fetchWithHQL(flightQuery, paList);
		}
	}

	@Override
	public TTFlightBook fetchFlightBookDetail(String orderId) throws Exception {
		// Returns the first flight booking for the order, or null when there is none.
		TTFlightBook ttFlightBook=null;
		List<String> parameterList=new ArrayList<String>();
		String hQLQuery="FROM TTFlightBook WHERE orderId=?";
		parameterList.add(orderId);
		List<TTFlightBook> ttFlightBooks=fetchWithHQL(hQLQuery, parameterList);
		if(ttFlightBooks!=null && !ttFlightBooks.isEmpty())
		{
			ttFlightBook=ttFlightBooks.get(0);
		}	
		return ttFlightBook;
	}

	@Override
	public List<AgentOrderPaymentLinkEntity> fetchAgentPayLinkById(AgentOrderModal agentOrderModal) throws Exception {
		// Payment links are matched by the order's contentId against the agentModal association.
		String hqlQuery = "FROM AgentOrderPaymentLinkEntity aop where aop.agentModal = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(agentOrderModal.getContentId());
		return fetchWithHQL(hqlQuery, paList);
	}

	/**
	 * Writes a hotel cancellation result with native SQL. For the one hard-coded supplier id, with
	 * status 8, rooms above 0 and a room set present, updatePICancelData is called once per room
	 * first. The hotel booking row then gets the status plus any supplier status, charge and code
	 * that are present. On status 8 the agent order's booking status becomes 9.
	 */
	@Override
	public void updateCancellationStatus(HotelBookModel model, ResultBean resultBean) throws Exception {
		List paramList = null;
		if("TTSATG".equalsIgnoreCase(model.getSupplierId()) && resultBean.getCancellationStatus()==8 && model.getTotalRooms()>0 && model.getHotelBookRoomDetailsModel() != null){
			Set<HotelBookRoomDetail> hotelBookRoomDetails = model.getHotelBookRoomDetailsModel();

			Iterator<HotelBookRoomDetail> itr = hotelBookRoomDetails.iterator();

			while (itr.hasNext()) {
				// Each room gets a new five-value list: confirmation number, booking reference,
				// "1", room code and "Cancelled", in the order of the procedure's placeholders.
				paramList = new ArrayList<>();
				paramList.add(model.getSuppConfNumber());
				paramList.add(model.getBookingRef());
				paramList.add("1");
				paramList.add(itr.next().getRoomCode());
				paramList.add("Cancelled");
				executeSQLQuery("CALL updatePICancelData(?,?,?,?,?)", paramList);
			}
		}
	
		// The SET list grows with each optional value, and paramList grows in the same order. The
		// WHERE value is added last, after all SET values.
		String query = "UPDATE TT_HOTELS_BOOK HB SET HB.BOOKING_STATUS = ?";
		String agentOrderQuery = "UPDATE TT_TS_AGENT_ORDER AO SET AO.AGENT_BOOKING_STATUS = ? WHERE ORDER_ID = ?";
		
		paramList = new ArrayList<Object>();
		List agentOrderParamList=new ArrayList();
		paramList.add(resultBean.getCancellationStatus());

		// agentOrderParamList gets 9 only for status 8, before the order id. For other statuses it
		// holds just the order id and is never run.
		if(resultBean.getCancellationStatus()==8)
		{
			agentOrderParamList.add(9);
		}

		// A status of 8 with only a charge of "150" gives "SET HB.BOOKING_STATUS = ?
		// ,HB.CANCELLATION_CHARGES = ? WHERE HB.BOOKING_REF_NO = ?", bound to 8, "150" and the
		// booking reference.
		if (resultBean.getSuppCancellationStatus() != null
				&& !"".equalsIgnoreCase(resultBean.getSuppCancellationStatus())) {
			query = query + " ,HB.SUPP_BOOKING_STATUS = ?";
			paramList.add(resultBean.getSuppCancellationStatus());
		}

		if (resultBean.getCancellationCharge() != null
				&& !"".equalsIgnoreCase(resultBean.getCancellationCharge())) {
			query = query + " ,HB.CANCELLATION_CHARGES = ?";
			paramList.add(resultBean.getCancellationCharge());
		}

		if (resultBean.getResultString() != null
				&& !"".equalsIgnoreCase(resultBean.getResultString())) {
			query = query + ", HB.CANCELLATION_CODE = ?";
			paramList.add(resultBean.getResultString());
		}

		query = query + " WHERE HB.BOOKING_REF_NO = ?";
		paramList.add(model.getBookingRef());
		agentOrderParamList.add(model.getOrderId());
		executeSQLQuery(query, paramList);
		// The agent order is updated after the hotel row, and only for status 8.
		if(resultBean.getCancellationStatus()==8) {
			executeSQLQuery(agentOrderQuery, agentOrderParamList);
		}
		
	}

	@Override
	public void updateHotelCancel(HotelCancelModel model) throws Exception {
		// Sets the cancellation status and cancel reference on every hotel-cancel row with the
		// booking reference.
		String query = "UPDATE TT_TS_HOTEL_CANCEL HC SET HC.CANCELLATION_STATUS = ?,HC.CANCEL_REF_NO=? WHERE HC.BOOKING_REF_NO=?";
		
		List paramList = new ArrayList<>();
		paramList.add(model.getCancelStatus());
		paramList.add(model.getCancelNumber());
		paramList.add(model.getBookRefNo());
		executeSQLQuery(query, paramList);
	}

	//////////////////////////////////////////////////////////////////
	/////////////////Count Query Started/////////////////////////////
	//////////////////////////////////////////////////////////////////
	
	@Override
	public long getTotalAgentOrderCount(MyBookingModal myBookingModal, String agentId) throws Exception {
		// The opening "SELECT count(*) FROM ( " is closed, with alias t, after every filter has
		// been appended.
		String flightQuery = "SELECT count(*) FROM ( ";

		List<Object> paList = new ArrayList<Object>();
		// /////////////////////Setting the where clause conditions///////////////////

		if (myBookingModal != null) {
			// A queue status that parses above 0 picks the base query joined to the log notes and
			// adds an OPERATION_TYPE filter. A non-numeric value throws NumberFormatException.
			if (myBookingModal.getRecordQueueStatus() != null
					&& myBookingModal.getRecordQueueStatus().trim().length() > 0
					&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
				flightQuery = flightQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,aom.LOCKED_STATUS,aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE, fb.CREATION_TIME, aoc.FIRST_NAME,aoc.LAST_NAME FROM TT_TS_AGENT_ORDER aom JOIN TT_TS_FLIGHT_BOOK fb on aom.ORDER_ID = fb.ORDER_ID JOIN TT_TS_FB_PASSENGER_DETAIL fpd on fb.id = fpd.id JOIN TT_TS_FB_SEGMENT_DETAIL fsd on fb.id = fsd.id JOIN TT_TS_FB_PAX_SEG_BOOK_DETAIL fpspd on fb.id = fpspd.id JOIN TT_TS_AGENT_ORDER_CUSTOMER aoc on aom.id = aoc.id JOIN TT_TS_AGENT_ORDER_LOG_NOTES aoln on aom.id = aoln.id WHERE aom.AGENCY_ID = fb.AGENCY_ID and aom.PLACED_IN_QUEUE = 1";
				flightQuery = flightQuery + " AND aoln.OPERATION_TYPE = ?";
				paList.add(myBookingModal.getRecordQueueStatus());
			} else {
				flightQuery = flightQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,aom.LOCKED_STATUS,aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE,fb.CREATION_TIME,aoc.FIRST_NAME,aoc.LAST_NAME FROM TT_TS_AGENT_ORDER aom JOIN TT_TS_FLIGHT_BOOK fb on aom.ORDER_ID = fb.ORDER_ID JOIN TT_TS_FB_PASSENGER_DETAIL fpd on fb.id = fpd.id JOIN TT_TS_FB_SEGMENT_DETAIL fsd on fb.id = fsd.id JOIN TT_TS_FB_PAX_SEG_BOOK_DETAIL fpspd on fb.id = fpspd.id JOIN TT_TS_AGENT_ORDER_CUSTOMER aoc on aom.id = aoc.id WHERE aom.AGENCY_ID = fb.AGENCY_ID and aom.PLACED_IN_QUEUE = 1";
			}

			if (myBookingModal.getBranchId() != null
					&& !myBookingModal.getBranchId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.BRANCH_ID = ?";
				paList.add(myBookingModal.getBranchId());
			}

			if (myBookingModal.getAgencyId() != null
					&& !myBookingModal.getAgencyId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENCY_ID = ?";
				paList.add(myBookingModal.getAgencyId());
			}

			// As in the list search, a product type of -1 means no product filter.
			if (-1 != myBookingModal.getProductType()) {
				flightQuery = flightQuery + " AND aom.ORDER_TYPE = ?";
				paList.add(myBookingModal.getProductType());
			}

			if (myBookingModal.getOrderId() != null
					&& !myBookingModal.getOrderId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.ORDER_ID = ?";
				paList.add(myBookingModal.getOrderId());
			}

			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " AND fb.FB_BOOKING_REF_NO = ?";
				paList.add(myBookingModal.getBookingReference());
			}

			if (myBookingModal.getAirlinePNR() != null
					&& !myBookingModal.getAirlinePNR().isEmpty()) {
				flightQuery = flightQuery + " AND fsd.AIRLINE_PNR = ?";
				paList.add(myBookingModal.getAirlinePNR());
			}

			if (myBookingModal.getPaxFirstName() != null
					&& !myBookingModal.getPaxFirstName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.FIRST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
			}

			if (myBookingModal.getPaxLastName() != null
					&& !myBookingModal.getPaxLastName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.LAST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
			}

			if (myBookingModal.getBookingDateFrom() != null
					&& !myBookingModal.getBookingDateFrom().isEmpty()) {
				flightQuery = flightQuery + " AND date(fb.CREATION_TIME) >= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingDateTo() != null
					&& !myBookingModal.getBookingDateTo().isEmpty()) {
				flightQuery = flightQuery + " AND date(fb.CREATION_TIME) <= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
			}

			// The travel-date filter again comes with SEGMENT_TRIP_TYPE = 1, both values pushed
			// back to back.
			if (myBookingModal.getFlightReturnDate() != null
					&& !myBookingModal.getFlightReturnDate().isEmpty()) {
				flightQuery = flightQuery + " AND date(fsd.TRAVEL_DATE) = ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getFlightReturnDate(), "MM/dd/yyyy"));
				flightQuery = flightQuery + " AND fsd.SEGMENT_TRIP_TYPE = ?";
				paList.add(1);
			}

			if (myBookingModal.getBookingStatus() != null
					&& !myBookingModal.getBookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND fb.BOOKING_STATUS = ?";
				paList.add(myBookingModal.getBookingStatus());
			}

			if (myBookingModal.getInvoiceNo() != null
					&& !myBookingModal.getInvoiceNo().isEmpty()) {
				flightQuery = flightQuery + " AND aom.FACTS_INVOICE_NO = ?";
				paList.add(myBookingModal.getInvoiceNo());
			}
			
			if (myBookingModal.getAgencyStatus() != null
					&& !myBookingModal.getAgencyStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENT_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getAgencyStatus());
			}
			
			if (myBookingModal.getT3BookingStatus() != null
					&& !myBookingModal.getT3BookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.TTHREE_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getT3BookingStatus());
			}
			
			if (myBookingModal.getTicketNo() != null
					&& !myBookingModal.getTicketNo().isEmpty()) {
				flightQuery = flightQuery + " AND fpspd.TICKET_NO = ?";
				paList.add(myBookingModal.getTicketNo());
			}
			
			if (myBookingModal.getClientName() != null
					&& !myBookingModal.getClientName().isEmpty()) {
				flightQuery = flightQuery + " AND (aoc.FIRST_NAME like ? or aoc.LAST_NAME like ?)";
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
			}
			
			if (myBookingModal.getEmailId() != null
					&& !myBookingModal.getEmailId().isEmpty()) {
				flightQuery = flightQuery + " AND aoc.EMAIL_ID = ?";
				paList.add(myBookingModal.getEmailId());
			}
		}
		
		// The closing parenthesis and alias finish the derived table, and fetchSQLCount returns
		// the single count as a long.
		flightQuery = flightQuery + " ) t ";
		return this.fetchSQLCount(flightQuery, paList);
	}

	/**
	 * Counts hotel search matches as the distinct-tuple count of the native hotel query. It adds
	 * the supplier and voucher filters, and has no placement-in-queue restriction in either base
	 * query.
	 */
	@Override
	public long getTotalAgentOrderHotelCount(MyBookingModal myBookingModal, String agentId) throws Exception {
		String hotelQuery = "SELECT count(*) FROM ( ";
		List<Object> paList = new ArrayList<Object>();
		// /////////////////////Setting the where clause conditions///////////////////

		if (myBookingModal != null) {
			if (myBookingModal.getRecordQueueStatus() != null
					&& myBookingModal.getRecordQueueStatus().trim().length() > 0
					&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
				// The queue branch joins the log notes and adds the OPERATION_TYPE filter; the
				// other branch leaves both out.
				hotelQuery = hotelQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,hbm.CREATION_TIME,acom.FIRST_NAME,acom.LAST_NAME,aom.LOCKED_STATUS, aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE  FROM TT_TS_AGENT_ORDER aom JOIN TT_HOTELS_BOOK hbm on aom.ORDER_ID = hbm.ORDER_ID  join TT_HOTEL_PAX_DETAILS hbpm on hbm.id = hbpm.id JOIN TT_TS_AGENT_ORDER_CUSTOMER acom on aom.id = acom.id  JOIN TT_TS_AGENT_ORDER_LOG_NOTES aonm on aom.id = aonm.id  WHERE aom.AGENCY_ID = hbm.AGENCY_ID";
				hotelQuery = hotelQuery + " AND aonm.OPERATION_TYPE = ?";
				paList.add(myBookingModal.getRecordQueueStatus());
			} else {
				hotelQuery = hotelQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,hbm.CREATION_TIME,acom.FIRST_NAME,acom.LAST_NAME,aom.LOCKED_STATUS, aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE  FROM TT_TS_AGENT_ORDER aom JOIN TT_HOTELS_BOOK hbm on aom.ORDER_ID = hbm.ORDER_ID join TT_HOTEL_PAX_DETAILS hbpm on hbm.id = hbpm.id JOIN TT_TS_AGENT_ORDER_CUSTOMER acom on aom.id = acom.id WHERE aom.AGENCY_ID = hbm.AGENCY_ID";
			}

			if (-1 != myBookingModal.getProductType()) {
				hotelQuery = hotelQuery + " AND aom.ORDER_TYPE = ?";
				paList.add(myBookingModal.getProductType());
			}

			if (myBookingModal.getBranchId() != null
					&& !myBookingModal.getBranchId().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.BRANCH_ID = ?";
				paList.add(myBookingModal.getBranchId());
			}

			if (myBookingModal.getAgencyId() != null
					&& !myBookingModal.getAgencyId().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.AGENCY_ID = ?";
				paList.add(myBookingModal.getAgencyId());
			}

			if (myBookingModal.getOrderId() != null
					&& !myBookingModal.getOrderId().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.ORDER_ID = ?";
				paList.add(myBookingModal.getOrderId());
			}

			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbm.BOOKING_REF_NO = ?";
				paList.add(myBookingModal.getBookingReference());
			}
			
			if (myBookingModal.getSupplierCode() != null
					&& !myBookingModal.getSupplierCode().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbm.SUPPLIER_ID = ? ";
				paList.add(myBookingModal.getSupplierCode().trim());
			}

			if (myBookingModal.getPaxFirstName() != null
					&& !myBookingModal.getPaxFirstName().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbpm.FIRST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
			}

			if (myBookingModal.getPaxLastName() != null
					&& !myBookingModal.getPaxLastName().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbpm.LAST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
			}

			if (myBookingModal.getBookingDateFrom() != null
					&& !myBookingModal.getBookingDateFrom().isEmpty()) {
				hotelQuery = hotelQuery + " AND date(hbm.CREATION_TIME) >= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingDateTo() != null
					&& !myBookingModal.getBookingDateTo().isEmpty()) {
				hotelQuery = hotelQuery + " AND date(hbm.CREATION_TIME) <= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingStatus() != null
					&& !myBookingModal.getBookingStatus().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbm.BOOKING_STATUS = ?";
				paList.add(myBookingModal.getBookingStatus());
			}

			if (myBookingModal.getInvoiceNo() != null
					&& !myBookingModal.getInvoiceNo().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.FACTS_INVOICE_NO = ?";
				paList.add(myBookingModal.getInvoiceNo());
			}
			
			if (myBookingModal.getAgencyStatus() != null
					&& !myBookingModal.getAgencyStatus().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.AGENT_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getAgencyStatus());
			}
			
			if (myBookingModal.getT3BookingStatus() != null
					&& !myBookingModal.getT3BookingStatus().isEmpty()) {
				hotelQuery = hotelQuery + " AND aom.TTHREE_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getT3BookingStatus());
			}
			
			if (myBookingModal.getClientName() != null
					&& !myBookingModal.getClientName().isEmpty()) {
				hotelQuery = hotelQuery + " AND (acom.FIRST_NAME like ? or acom.LAST_NAME like ?)";
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
			}
			
			if (myBookingModal.getEmailId() != null
					&& !myBookingModal.getEmailId().isEmpty()) {
				hotelQuery = hotelQuery + " AND acom.EMAIL_ID = ?";
				paList.add(myBookingModal.getEmailId());
			}

			// The voucher is matched against SUPP_CONFIRMATION_NO, the column behind the list
			// search's suppConfNumber.
			if (myBookingModal.getVoucherNo() != null
					&& !myBookingModal.getVoucherNo().isEmpty()) {
				hotelQuery = hotelQuery + " AND hbm.SUPP_CONFIRMATION_NO = ?";
				paList.add(myBookingModal.getVoucherNo());
			}
		}
		hotelQuery = hotelQuery + " ) t ";
		return this.fetchSQLCount(hotelQuery, paList);
	}

	/**
	 * Counts insurance search matches with native SQL, joining the plan mapping and insured
	 * details. Both base queries restrict to PLACED_IN_QUEUE = 1.
	 */
	@Override
	public long getTotalAgentOrderInsuranceCount(MyBookingModal myBookingModal, String agentId) throws Exception {
		String flightQuery = "SELECT count(*) FROM ( ";

		List<Object> paList = new ArrayList<Object>();
		// /////////////////////Setting the where clause conditions///////////////////

		if (myBookingModal != null) {
			if (myBookingModal.getRecordQueueStatus() != null
					&& myBookingModal.getRecordQueueStatus().trim().length() > 0
					&& Integer.parseInt(myBookingModal.getRecordQueueStatus()) > 0) {
				flightQuery = flightQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,ib.CREATION_TIME,acom.FIRST_NAME,acom.LAST_NAME,aom.LOCKED_STATUS, aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE FROM TT_TS_AGENT_ORDER aom JOIN TT_TS_INSURANCE_BOOKING ib on aom.ORDER_ID = ib.ORDER_ID  JOIN TT_TS_PLAN_INSURED_MAPPING ipme on ib.IN_BOOKING_REF_NO = ipme.IN_BOOKING_REF_NO join TT_TS_INSURED_DETAILS ie on ib.ID = ie.ID JOIN TT_TS_AGENT_ORDER_CUSTOMER acom on aom.id = acom.id JOIN TT_TS_AGENT_ORDER_LOG_NOTES aonm on aom.id = aonm.id where aom.PLACED_IN_QUEUE = 1";
				flightQuery = flightQuery + " AND aonm.OPERATION_TYPE = ?";
				paList.add(myBookingModal.getRecordQueueStatus());
			} else {
				flightQuery = flightQuery
						+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,ib.CREATION_TIME,acom.FIRST_NAME,acom.LAST_NAME,aom.LOCKED_STATUS, aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE FROM TT_TS_AGENT_ORDER aom JOIN TT_TS_INSURANCE_BOOKING ib on aom.ORDER_ID = ib.ORDER_ID  JOIN TT_TS_PLAN_INSURED_MAPPING ipme on ib.IN_BOOKING_REF_NO = ipme.IN_BOOKING_REF_NO join TT_TS_INSURED_DETAILS ie on ib.ID = ie.ID JOIN TT_TS_AGENT_ORDER_CUSTOMER acom on aom.id = acom.id where aom.PLACED_IN_QUEUE = 1";
			}

			if (-1 != myBookingModal.getProductType()) {
				flightQuery = flightQuery + " AND aom.ORDER_TYPE = ?";
				paList.add(myBookingModal.getProductType());
			}

			if (myBookingModal.getBranchId() != null
					&& !myBookingModal.getBranchId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.BRANCH_ID = ?";
				paList.add(myBookingModal.getBranchId());
			}

			if (myBookingModal.getAgencyId() != null
					&& !myBookingModal.getAgencyId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENCY_ID = ?";
				paList.add(myBookingModal.getAgencyId());
			}

			if (myBookingModal.getOrderId() != null
					&& !myBookingModal.getOrderId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.ORDER_ID = ?";
				paList.add(myBookingModal.getOrderId());
			}

			// The booking reference and policy number are matched on the plan-mapping table, just
			// as the HQL search matches them on ipme.
			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " AND ipme.IN_BOOKING_REF_NO = ?";
				paList.add(myBookingModal.getBookingReference());
			}

			if (myBookingModal.getPolicyNo() != null
					&& !myBookingModal.getPolicyNo().isEmpty()) {
				flightQuery = flightQuery + " AND ipme.POLICY_NUMBER = ?";
				paList.add(myBookingModal.getPolicyNo());
			}

			if (myBookingModal.getPaxFirstName() != null
					&& !myBookingModal.getPaxFirstName().isEmpty()) {
				flightQuery = flightQuery + " AND ie.FIRST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
			}

			if (myBookingModal.getPaxLastName() != null
					&& !myBookingModal.getPaxLastName().isEmpty()) {
				flightQuery = flightQuery + " AND ie.LAST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
			}

			if (myBookingModal.getBookingDateFrom() != null
					&& !myBookingModal.getBookingDateFrom().isEmpty()) {
				flightQuery = flightQuery + " AND date(ib.CREATION_TIME) >= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingDateTo() != null
					&& !myBookingModal.getBookingDateTo().isEmpty()) {
				flightQuery = flightQuery + " AND date(ib.CREATION_TIME) <= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingStatus() != null
					&& !myBookingModal.getBookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND ib.BOOKING_STATUS = ?";
				paList.add(myBookingModal.getBookingStatus());
			}

			if (myBookingModal.getInvoiceNo() != null
					&& !myBookingModal.getInvoiceNo().isEmpty()) {
				flightQuery = flightQuery + " AND aom.FACTS_INVOICE_NO = ?";
				paList.add(myBookingModal.getInvoiceNo());
			}
			
			if (myBookingModal.getAgencyStatus() != null
					&& !myBookingModal.getAgencyStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENT_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getAgencyStatus());
			}
			
			if (myBookingModal.getT3BookingStatus() != null
					&& !myBookingModal.getT3BookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.TTHREE_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getT3BookingStatus());
			}
			
			if (myBookingModal.getClientName() != null
					&& !myBookingModal.getClientName().isEmpty()) {
				flightQuery = flightQuery + " AND (acom.FIRST_NAME like ? or acom.LAST_NAME like ?)";
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
			}
			
			if (myBookingModal.getEmailId() != null
					&& !myBookingModal.getEmailId().isEmpty()) {
				flightQuery = flightQuery + " AND acom.EMAIL_ID = ?";
				paList.add(myBookingModal.getEmailId());
			}
		}
		
		flightQuery = flightQuery + " ) t ";
		return this.fetchSQLCount(flightQuery, paList);
	}

	/**
	 * Counts combined flight-and-insurance orders. The base query is fixed before any filter, so a
	 * null modal counts every order that has both bookings.
	 */
	@Override
	public long getTotalAgentOrderFlightInsuranceCount(MyBookingModal myBookingModal, String agentId) throws Exception {
		String flightQuery = "SELECT count(*) FROM ( ";

		// /////////////////////Setting the where clause conditions///////////////////
		flightQuery = flightQuery
				+ "SELECT distinct aom.ORDER_ID,aom.AGENCY_ID,aom.FACTS_INVOICE_NO,fb.CREATION_TIME,acom.FIRST_NAME,acom.LAST_NAME,aom.LOCKED_STATUS, aom.LAST_LOCK_ACQUIRED_BY,aom.LAST_LOCK_ACQUIRED_DATE FROM TT_TS_AGENT_ORDER aom JOIN TT_TS_FLIGHT_BOOK fb on aom.ORDER_ID = fb.ORDER_ID JOIN TT_TS_INSURANCE_BOOKING ib on aom.ORDER_ID = ib.ORDER_ID JOIN TT_TS_FB_PASSENGER_DETAIL fpd on fb.id = fpd.id JOIN TT_TS_FB_SEGMENT_DETAIL fsd on fb.id = fsd.id JOIN TT_TS_FB_PAX_SEG_BOOK_DETAIL fsbd on fb.id = fsbd.id JOIN TT_TS_AGENT_ORDER_CUSTOMER acom on aom.id = acom.id WHERE aom.AGENCY_ID = fb.AGENCY_ID";

		List<Object> paList = new ArrayList<Object>();
		// Only the filters of fetchAgentOrderFlightInsurance are applied here, with no branch or
		// queue status.
		if (myBookingModal != null) {

			if (-1 != myBookingModal.getProductType()) {
				flightQuery = flightQuery + " AND aom.ORDER_TYPE = ?";
				paList.add(myBookingModal.getProductType());
			}

			if (myBookingModal.getAgencyId() != null
					&& !myBookingModal.getAgencyId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENCY_ID = ?";
				paList.add(myBookingModal.getAgencyId());
			}

			if (myBookingModal.getOrderId() != null
					&& !myBookingModal.getOrderId().isEmpty()) {
				flightQuery = flightQuery + " AND aom.ORDER_ID = ?";
				paList.add(myBookingModal.getOrderId());
			}

			// The opening parenthesis here is closed by the next block under the same condition,
			// which keeps the flight-or-insurance reference match grouped.
			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " AND (fb.FB_BOOKING_REF_NO = ?";
				paList.add(myBookingModal.getBookingReference());
			}
			
			if (myBookingModal.getBookingReference() != null
					&& !myBookingModal.getBookingReference().isEmpty()) {
				flightQuery = flightQuery + " OR ib.IN_BOOKING_REF_NO = ?)";
				paList.add(myBookingModal.getBookingReference());
			}
			

			if (myBookingModal.getAirlinePNR() != null
					&& !myBookingModal.getAirlinePNR().isEmpty()) {
				flightQuery = flightQuery + " AND fsd.AIRLINE_PNR = ?";
				paList.add(myBookingModal.getAirlinePNR());
			}

			if (myBookingModal.getPaxFirstName() != null
					&& !myBookingModal.getPaxFirstName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.FIRST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxFirstName().trim() + "%");
			}

			if (myBookingModal.getPaxLastName() != null
					&& !myBookingModal.getPaxLastName().isEmpty()) {
				flightQuery = flightQuery + " AND fpd.LAST_NAME like ? ";
				paList.add("%" + myBookingModal.getPaxLastName().trim() + "%");
			}

			if (myBookingModal.getBookingDateFrom() != null
					&& !myBookingModal.getBookingDateFrom().isEmpty()) {
				// These date bounds also compare CREATION_TIME directly, matching the combined
				// list search.
				flightQuery = flightQuery + " AND fb.CREATION_TIME >= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateFrom(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingDateTo() != null
					&& !myBookingModal.getBookingDateTo().isEmpty()) {
				flightQuery = flightQuery + " AND fb.CREATION_TIME <= ?";
				paList.add(CommonUtil.convertStringToDateIndianFormat(
						myBookingModal.getBookingDateTo(), "MM/dd/yyyy"));
			}

			if (myBookingModal.getBookingStatus() != null
					&& !myBookingModal.getBookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND fb.BOOKING_STATUS = ?";
				paList.add(myBookingModal.getBookingStatus());
			}

			if (myBookingModal.getInvoiceNo() != null
					&& !myBookingModal.getInvoiceNo().isEmpty()) {
				flightQuery = flightQuery + " AND aom.FACTS_INVOICE_NO = ?";
				paList.add(myBookingModal.getInvoiceNo());
			}
			
			if (myBookingModal.getAgencyStatus() != null
					&& !myBookingModal.getAgencyStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.AGENT_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getAgencyStatus());
			}
			
			if (myBookingModal.getT3BookingStatus() != null
					&& !myBookingModal.getT3BookingStatus().isEmpty()) {
				flightQuery = flightQuery + " AND aom.TTHREE_BOOKING_STATUS = ?";
				paList.add(myBookingModal.getT3BookingStatus());
			}
			
			if (myBookingModal.getTicketNo() != null
					&& !myBookingModal.getTicketNo().isEmpty()) {
				flightQuery = flightQuery + " AND fsbd.TICKET_NO = ?";
				paList.add(myBookingModal.getTicketNo());
			}
			
			if (myBookingModal.getClientName() != null
					&& !myBookingModal.getClientName().isEmpty()) {
				flightQuery = flightQuery + " AND (acom.FIRST_NAME like ? or acom.LAST_NAME like ?)";
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
				paList.add("%" + myBookingModal.getClientName().trim() + "%");
			}
			
			if (myBookingModal.getEmailId() != null
					&& !myBookingModal.getEmailId().isEmpty()) {
				flightQuery = flightQuery + " AND acom.EMAIL_ID = ?";
				paList.add(myBookingModal.getEmailId());
			}
		}
		
		flightQuery = flightQuery + " ) t ";
		return this.fetchSQLCount(flightQuery, paList);
	}

	//////////////////////////////////////////////////////////////////
	/////////////////Count Query Ended/////////////////////////////
	//////////////////////////////////////////////////////////////////
	@Override
	public AgentOrderRefundReconEntity saveAgentOrderRefundReconEntity(AgentOrderRefundReconEntity refundEntity)
			throws Exception {
		// Inserts the refund reconciliation record and returns it cast to its entity type.
		return (AgentOrderRefundReconEntity) makePersistent(refundEntity);
	}

	/**
	 * Syncs a hotel passenger edit into the pax master and then into the hotel pax row. Records
	 * with the same first name, email and date of birth count as the same person. The incoming
	 * model is saved under each match's id in turn, so with several matches it ends up with the id
	 * of the last one. Returns an empty string.
	 */
	@Override
	public String updateHotelPaxDetails(List<Object> paxObjList) throws Exception {

		PaxModel paxModel = (PaxModel) paxObjList.get(0);
		Integer orderType = paxModel.getOrderType();
		String updatePaxMsg = "";
		String hqlQuery = "FROM adminPaxModel pax where firstName=? and email=?  and date(dob)=?";
		List<Object> paList = new ArrayList<Object>();
		List<Object> paxList = new ArrayList<Object>();
		paList.add(paxModel.getFirstName());
		paList.add(paxModel.getEmail());
		paList.add(paxModel.getDob());

		List<PaxModel> paxModels = fetchWithHQL(hqlQuery, paList);
		// With no identity match, paxModel is saved as it came in. Its id decides whether
		// saveorupdate inserts or updates.
		if (paxModels != null && !paxModels.isEmpty()) {
			for (PaxModel existingPax : paxModels) {
				paxModel.setId(existingPax.getId());
				saveorupdate(paxModel);
			}

		} else {
			// Pax not yet in the system
			PaxModel newPax = new PaxModel();
			if (newPax != null) {
				newPax.setFirstName(paxModel.getFirstName());
				newPax.setLastName(paxModel.getLastName());
				newPax.setTitle(paxModel.getTitle());
				newPax.setEmail(paxModel.getEmail());
				newPax.setPhone(paxModel.getPhone());
				newPax.setDob(paxModel.getDob());
				newPax.setNationality(paxModel.getNationality());
				newPax.setCreatedDate(new Date());
				saveorupdate(paxModel);
			}
		}

		// Only orderType 1 updates the hotel pax row. Any other type changes just the pax master.
		if (orderType == 1) {
			String query = "UPDATE FROM adminHotelBookPaxModel hpm SET hpm.fName=? , hpm.lName=? , hpm.dob=? , hpm.age=?, hpm.mobileNo=? , hpm.emailId=? , hpm.nationality=? where hpm.bookingRef = ? and hpm.paxId=?  and hpm.roomSeqNo=?";
			if (paxModel != null) {
				String dob = paxModel.getdOB(); 
				// The age is worked out from the three hyphen-separated parts of getdOB in the
				// same way as updatePaxDetails. Then the ten values are bound in the UPDATE's
				// placeholder order.
				String age = CommonPortalUtil.calAgeByDOB(Integer.parseInt(dob.split("-")[2]), Integer.parseInt(dob.split("-")[1]), Integer.parseInt(dob.split("-")[0])); 
				paxList.add(paxModel.getFirstName());
				paxList.add(paxModel.getLastName());
				paxList.add(paxModel.getdOB());
				paxList.add(age);
				paxList.add(paxModel.getPhone());
				paxList.add(paxModel.getEmail());
				paxList.add(paxModel.getNationality());
				paxList.add(paxModel.getBookingRefNo());
				paxList.add(paxModel.getPassengerNo());
				paxList.add(paxModel.getRoomSeqNo());
				updateWithHQL(query, paxList);
			}

		}
		return updatePaxMsg;
	}

	@Override
	public List<HotelMasterModel> fetchHotelDetails(MyBookingModal myBookingModel) throws Exception {
		// Looks up hotel master rows by the modal's hotel clarify id.
		String hqlQuery = "FROM HotelMasterModel hsm where hsm.hotelClarifyId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(myBookingModel.getHotelClarifyId());
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<OrganizationModel> fetchAgencyContactDetails(String agencyId) throws Exception {
		// Returns the organisation rows whose organizationId equals the agency id.
		String hqlQuery = " FROM OrganizationModel om  where om.organizationId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(agencyId);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<OrganizationModel> fetchProductDetails(String branchId) throws Exception {
		// Organisations are matched on groupId using the branch id, so all organisations under a
		// branch are returned.
		String hqlQuery = "FROM OrganizationModel WHERE groupId= ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(branchId);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List getCountryCodeByName(String countryName) throws Exception {
		// Native lookup of country codes by exact country name; the result holds one column per
		// row.
		String query = "SELECT TC.COUNTRY_CODE FROM TT_COUNTRY TC WHERE TC.COUNTRY_NAME = ?";
		List<String> paramList = new ArrayList<String>();
		paramList.add(countryName);
		return fetchWithSQL(query, paramList);
	}

	@Override
	public List<Object> getHotelBookingStatus(String bookingRefNo, String supplierCode) throws Exception {
		String query = null;
		// Returns the stored booking status for the booking reference. The supplier code is not
		// part of the query.
		query = "SELECT THB.BOOKING_STATUS FROM TT_HOTELS_BOOK THB WHERE THB.BOOKING_REF_NO = ?";
		List<String> paramList = new ArrayList<String>();
		paramList.add(bookingRefNo);
		return fetchWithSQL(query, paramList);

	}

	/**
	 * Builds one placeholder per booking reference for an IN list: three references give " AND
	 * BOOKING_REF_NO IN(?,?,?)". The same parameters, the order id and then the references, serve
	 * the charge update and the discount update. Both touch only rows whose PAYMENT_STATUS is
	 * currently 4. Nothing runs for a null or empty array.
	 */
	@Override
	public boolean updateOrderProductsPaymentStatus(String[] productRefArr, String orderId) throws Exception {
		boolean status = false;
		
		if(productRefArr!=null && productRefArr.length>0) {
			
			List<String> paramList = new ArrayList<String>();
			paramList.add(orderId);
			
			// The last reference gets "?" and the others "?,", so the list has no trailing comma.
			StringBuffer bkgRefNo = new StringBuffer(" AND BOOKING_REF_NO IN(");
			for (int i = 0; i < productRefArr.length; i++) {

	            if (i == (productRefArr.length - 1)) {
	            	bkgRefNo.append("?");
	            } else  {
	            	bkgRefNo.append("?,");
	            }
	            paramList.add(productRefArr[i]);
	        }
			bkgRefNo.append(")");
			
			StringBuffer chargeUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_CHARGE_DTLS SET PAYMENT_STATUS=? WHERE ID=? AND PAYMENT_STATUS=4");
			chargeUpdateSql.append(bkgRefNo.toString());
			executeSQLQuery(chargeUpdateSql.toString(), paramList);
			
			// The discount update reuses bkgRefNo and paramList, so both statements see the same
			// references in the same order.
			StringBuffer discountUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_DISCOUNT_DTLS SET PAYMENT_STATUS=? WHERE ID=? AND PAYMENT_STATUS=4");
			discountUpdateSql.append(bkgRefNo.toString());
			executeSQLQuery(discountUpdateSql.toString(), paramList);
		}
		
		return status;
	}

	/**
	 * Sets the payment status of the discount rows for one booking reference, among those
	 * currently at 4. Values are bound in order: status, order id, reference. Returns true whether
	 * or not a reference was given.
	 */
	@Override
	public boolean updateOrderProductsDiscountStatus(String productRefNo, String orderId, int status) throws Exception {
		if(productRefNo!=null && !productRefNo.isEmpty()) {
			List<String> paramList = new ArrayList<String>();
			// The int status is turned into a String so it fits the List<String> parameter list.
			paramList.add(status+"");
			paramList.add(orderId);
			paramList.add(productRefNo);
			
			StringBuffer bkgRefNo = new StringBuffer(" AND BOOKING_REF_NO=? ");
			StringBuffer discountUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_DISCOUNT_DTLS SET PAYMENT_STATUS=? WHERE ID=? AND PAYMENT_STATUS=4");
			discountUpdateSql.append(bkgRefNo.toString());
			executeSQLQuery(discountUpdateSql.toString(), paramList);
		}
		return true;
	}

	/**
	 * The charge counterpart of updateOrderProductsDiscountStatus, with the same binding order and
	 * the same filter on status 4.
	 */
	@Override
	public boolean updateOrderProductsChargeStatus(String productRefNo, String orderId, int status) throws Exception {
		if(productRefNo!=null && !productRefNo.isEmpty()) {
			List<String> paramList = new ArrayList<String>();
			paramList.add(status+"");
			paramList.add(orderId);
			paramList.add(productRefNo);
			
			StringBuffer bkgRefNo = new StringBuffer(" AND BOOKING_REF_NO=? ");
			StringBuffer chargeUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_CHARGE_DTLS SET PAYMENT_STATUS=? WHERE ID=? AND PAYMENT_STATUS=4");
			chargeUpdateSql.append(bkgRefNo.toString());
			executeSQLQuery(chargeUpdateSql.toString(), paramList);
		}
		return true;
	}

	@Override
	public List<InsuredPlanMappingEntity> getMappedRecord(String bookingRef) throws Exception {
		// Returns every plan mapping for the insurance booking reference.
		String query = "FROM InsuredPlanMappingEntity where bookingRefNo=? ";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(bookingRef);
		
		return fetchWithHQL(query, parameterList);
	}
	
	/**
	 * Saves the insurance booking and then each plan mapping in list order inside one transaction.
	 * On HibernateException it rolls back if the transaction started, prints the stack trace at
	 * level 0 and rethrows. Unlike the cancellation updates, finally closes the session without a
	 * flush.
	 */
	@Override
	public void updateInsuredMapping(InsuranceBookEntity insuranceBookEntity,List<InsuredPlanMappingEntity> insuredPlanMappingEntity) throws Exception {
		final Session session = this.getSessionFactory().openSession();
		Transaction tx = null;

		// The transaction begins inside the try, so the rollback checks that it exists.
		try {
			tx = session.beginTransaction();
			if (tx != null) {
				update(insuranceBookEntity);
				
				for(int i=0;i<insuredPlanMappingEntity.size();i++) {
					update(insuredPlanMappingEntity.get(i));
				}
				
				tx.commit();
			}
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.printStackTrace(0, e);
			throw e;
		} finally {
			session.close();
		}

	}

	/**
	 * Returns distinct hotel country codes. A non-empty name adds a case-insensitive match through
	 * lower() on both sides; with no name, codes for all countries come back and a null parameter
	 * list is passed.
	 */
	@Override
	public List<Object> getCountryCodeByCountryName(String countryOfResidence) throws Exception {
		String query = "SELECT DISTINCT(HOTEL_COUNTRY_CODE) FROM TT_HOTEL_CITY_TS where 1=1 ";
		List<Object> paramList = null;
		if(countryOfResidence != null && !"".equals(countryOfResidence)) {
			query = query + "AND lower(COUNTRY_NAME) = lower(?)";
			paramList = new ArrayList<Object>();
			paramList.add(countryOfResidence);
		}
		return fetchWithSQL(query, paramList);
	}

	/**
	 * Finds pax ids and company ids by exact first name and email, each filter added only when
	 * filled. With neither, a null parameter list is passed and every pax row is returned.
	 */
	@Override
	public List<Object> getTravellerId(HotelBookPaxModel paxModel, String branchId, String agencyId)
			throws Exception {
		StringBuilder query = new StringBuilder("SELECT ID,COMPANY_ID FROM TT_TS_PAX WHERE 1=1 ");
		List<Object> paramList = new ArrayList<Object>();
		if(paxModel.getfName() != null && !"".equals(paxModel.getfName())) {
			query.append("AND FIRST_NAME = ? ");
			paramList.add(paxModel.getfName());
		}
		if(paxModel.getEmailId() != null && !"".equals(paxModel.getEmailId())) {
			query.append("AND EMAIL = ? ");
			paramList.add(paxModel.getEmailId());
		}
		return fetchWithSQL(query.toString(), paramList.isEmpty() ? null : paramList);
		
	}
	
	@Override
	public List<CarBookModel> fetchCarBookByOrderId(
			MyBookingModal myBookingModal) throws Exception {
		// Returns the car bookings for the modal's order id.
		String hqlQuery = "FROM adminCarBookModel fb where fb.orderId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(myBookingModal.getOrderId());
			return fetchWithHQL(hqlQuery, paList);
	}
	
	@Override
	public int saveCarCancellation(CarCancelModel carCancelModel) throws Exception {
		// Inserts the car cancellation and unboxes the generated id; this throws
		// ClassCastException if the id type is not Integer.
		return (int) makePersistent(carCancelModel);
	}
	
	/**
	 * The car version of the hotel cancellation write: it sets only the booking status on
	 * TT_CARS_BOOKING by booking reference. Status 8 also sets the agent order's booking status to
	 * 9, with the 9 placed ahead of the order id as in the hotel version.
	 */
	@Override
	public void updateCancellationStatusCar(CarBookModel model, ResultBean resultBean) throws Exception {
		List paramList = null;
		String query = "UPDATE TT_CARS_BOOKING HB SET HB.BOOKING_STATUS = ?";
		String agentOrderQuery = "UPDATE TT_TS_AGENT_ORDER AO SET AO.AGENT_BOOKING_STATUS = ? WHERE ORDER_ID = ?";
		
		paramList = new ArrayList<Object>();
		List agentOrderParamList=new ArrayList();
		paramList.add(resultBean.getCancellationStatus());

		
		if(resultBean.getCancellationStatus()==8)
		{
			agentOrderParamList.add(9);
		}
		query = query + " WHERE HB.BOOKING_REF_NO = ?";
		paramList.add(model.getBookingRef());
		agentOrderParamList.add(model.getOrderId());
		
		executeSQLQuery(query, paramList);
		
		if(resultBean.getCancellationStatus()==8) {
			executeSQLQuery(agentOrderQuery, agentOrderParamList);
		}
		
	}
	
	@Override
	public List<Object> getHotelSatguruModelById(int clarifiId) throws Exception {
		// Returns the latitude and longitude of the hotel with the clarify id.
		String query = "SELECT LATITUDE,LONGITUDE FROM TT_SATGURU_HOTEL WHERE HOTEL_CLARIFYID = ?";
		List<Integer> paList = new ArrayList<Integer>();
		paList.add(clarifiId);
		return fetchWithSQL(query, paList);
	}
	
	@Override
	public List<PGTransactionModal> getTxnDetailsViaTxnId(String transactionId) throws Exception
	{
		// Looks up payment transactions by gateway transaction id.
		String hqlQuery = "FROM adminPGTransactionModal a where a.transactionId=?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(transactionId);
		return fetchWithHQL(hqlQuery, paList);
	}
	
	/**
	 * Loads orders by order id through a Criteria query in its own session and transaction. The
	 * transaction commits before the list is returned, and the session closes in finally whatever
	 * the outcome.
	 */
	@Override
	public List<AgentOrderModal> getAgentProductRef(String orderId) throws Exception
	{
	     Session session=  getSessionFactory().openSession();
	     try {
	     Transaction tx=session.beginTransaction();
	     Criteria cr=session.createCriteria(AgentOrderModal.class);
	     cr.add(Restrictions.eq("orderId", orderId));
	     List<AgentOrderModal> results = cr.list();
	     if(results.size() > 0) {
	    	 AgentOrderModal agenModal = results.get(0);
	    	 agenModal.setAgentOrderProductRef(agenModal.getAgentOrderProductRef());
	     }
	     tx.commit();
	     return results;
	     } finally {
	     session.close();
	     }
	} 
	
	/**
	 * Reloads stored documents of one order by their sequence numbers. The order is taken from the
	 * first document in the list, and the docSeq values are written into the HQL as an IN list:
	 * sequences 2 and 5 give "AND aodocs.docSeq IN  (2,5)". Only the order is bound as a
	 * parameter.
	 */
	@Override
	public List<AgentOrderDocumentModal> getAgentDocumentsViaContentId(
			List<AgentOrderDocumentModal> agentOrderDocumentModals) throws Exception {

		String hql = "FROM adminAgentOrderDocumentModal aodocs where aodocs.agentModal=?";
		AgentOrderModal agModal = null;
		List<Object> parameterList = new ArrayList<Object>();

		if (agentOrderDocumentModals != null && !agentOrderDocumentModals.isEmpty()) {

			StringBuilder sb = new StringBuilder();
			int index = 0;
			for (AgentOrderDocumentModal agentDocumentModal : agentOrderDocumentModals) {
				if (index == 0) {
					agModal = agentDocumentModal.getAgentModal();
					sb.append(agentDocumentModal.getDocSeq());
				} else {
					sb.append("," + agentDocumentModal.getDocSeq());
				}
				index = index + 1;
			}
			parameterList.add(agModal);
			hql = hql + " AND aodocs.docSeq IN  (" + sb.toString() + ")";
		}
		return fetchWithHQL(hql, parameterList);
	}
	
	@Override
	public List<TTFlightBook> fetchAgentTicketingDueData(String nextDate) throws Exception {
		// Finds flight bookings with status 3 whose lastTicketingDate equals nextDate at midnight,
		// compared as text in the same way as fetchAgentPaymentDueData.
		String query = "FROM  TTFlightBook fb  where fb.bookingStatus=3 and  fb.lastTicketingDate ";
		query += " = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(nextDate + " 00:00:00");
		
		return fetchWithHQL(query, paList);
	}

	@Override
	public void saveCarActiveLocations(CarActiveLocationModel CarActiveLocationModel) throws Exception {
		// Inserts one active car location; deleteCarActiveLocations clears the whole table before
		// a reload.
		makePersistent(CarActiveLocationModel);
		
	}
	
	@Override
	public void deleteCarActiveLocations() throws Exception {
		// TRUNCATE removes every row of the car locations table at once, with no parameters.
		String query = "TRUNCATE TABLE TT_CARBOOKING_LOCATIONS";
		executeSQLQuery(query, null);
	}
	
	@Override
	public PGTransactionModal updateTransactionData(PGTransactionModal transactionModel) throws Exception {
			// Inserts or updates the payment transaction by its id and returns it.
			return saveorupdate(transactionModel);
	}
	
	@Override
	public List<CarBookModel> fetchCarBookByReferenceId(
			MyBookingModal myBookingModal) throws Exception {
		// Returns car bookings whose booking reference equals the modal's bookingReference.
		String hqlQuery = "FROM adminCarBookModel fb where fb.bookingRef = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(myBookingModal.getBookingReference());
		return fetchWithHQL(hqlQuery, paList);
	}
	/**
	 * Sets a car booking's status by booking reference. The status int is written straight into
	 * the SQL text, and the reference is bound. Failures are printed and swallowed, and 0 is
	 * returned in every case.
	 */
	@Override
	public int updateTransactionData(String bookingRef, int amendmentCancelled) {
		String query = "UPDATE TT_CARS_BOOKING SET BOOKING_STATUS ="+amendmentCancelled+" WHERE BOOKING_REF_NO = ?";
		List<Object> parameterList=new ArrayList<Object>();
		parameterList.add(bookingRef);
		try {
			executeSQLQuery(query, parameterList); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
		 
	}
	
	/**
	 * Lists suppliers with status 1 and approval status 1 that have a linked product with
	 * productId 1 and productType 1. The session is closed in finally after the list is read.
	 */
	@Override
	public List<SupplierModal> getGdsSupplierList() {
		Session session = this.getSessionFactory().openSession();
		try {
		Criteria criteria = session.createCriteria(SupplierModal.class);
		criteria.add(Restrictions.eq("status", 1));
		criteria.add(Restrictions.eq("approvalStatus", 1));
		// createAlias joins the supplier's product list so the products.* restrictions can filter
		// on it. FetchMode.JOIN loads that list in the same query.
		criteria.createAlias("supplierProductModalList", "products");
		criteria.add(Restrictions.eq("products.productId", 1));
		criteria.add(Restrictions.eq("products.productType", 1));
		criteria.setFetchMode("supplierProductModalList", FetchMode.JOIN);
		List<SupplierModal> list = criteria.list();
		return list;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Loads the staff rows with the given id. Any exception is logged at level 30, and null is
	 * returned instead of a list.
	 */
	@Override
	public List<Staff> validateBranchMarkup(int userId) throws Exception{
		List<Staff> list = null;
		Session session = null;
		
		try {
			session = this.getSessionFactory().openSession();
			Criteria criteria = session.createCriteria(Staff.class);
			criteria.add(Restrictions.eq("id", userId));
			list = criteria.list();

		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
		} finally {
			if (session != null)
				session.close();
		}
		return list;
	}
}
