/*
 * Turns an imported PNR response and the booking already stored for it into a fresh TTFlightBook
 * graph, and builds the small records written around a PNR sync. processFlightDetails and
 * processFlightDetailsLcc run in the same order: copy header values from the old book, work out
 * trip type and booking status with isRoundTrip and getBookingStatus, and look up exchange rates.
 * They then build segments, passengers, passenger-segment fares, legs, tax lines, an error line
 * and invoices, and each child points back at the new book. Both read the old book's child lists
 * by position and re-point its invoice objects to the new book, and the LCC path also writes
 * passenger types onto the old passenger-segment records. prepareSyncPnrHisory and
 * prepareChargeMasterModel read the logged-in user from the HTTP session, and
 * setParentObjectInChildFlight restores back-references on an existing book.
 */
package com.tt.nc.importpnr.util;

import com.tt.nc.importpnr.model.SyncPnrHisoryEntity;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightErrorDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerSsr;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightTaxFeeBreakUp;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.rbd.model.RbdModel;
import com.tt.ts.rbd.service.RbdService;
import com.tt.ts.rest.corporate.service.CorporateService;
import com.ws.services.flight.bean.booking.MealOption;
import com.ws.services.flight.bean.booking.Passenger;
import com.ws.services.flight.bean.booking.SeatAvailabilityMatrix;
import com.ws.services.flight.bean.booking.SeatRows;
import com.ws.services.flight.bean.booking.SpecialServiceOption;
import com.ws.services.flight.bean.flightsearch.FlightLegs;
import com.ws.services.flight.bean.flightsearch.FlightTaxBreakup;
import com.ws.services.flight.bean.flightsearch.OptionSegmentBean;
import com.ws.services.flight.bean.flightsearch.PassengerSegmentTicketBean;
import com.ws.services.flight.bean.importpnr.ImportPNRResponseBean;
import com.ws.services.flight.bean.importpnr.ImportPNRServiceRequestBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ImportHelperUtil {
	/**
	 * Pattern used to turn the first leg's departure text into each segment's travel date.
	 * DateFormat.parse reads only the leading part of the text, so anything after the day, such as
	 * a time, is ignored.
	 */
	private static final String DATEFORMAT = "yyyy-MM-dd";
	/**
	 * Placeholder text that counts as no terminal. A leg terminal equal to it (ignoring case), or
	 * a null terminal, is stored as an empty string.
	 */
	private static final String TERMINAL = "Terminal";
	
	/**
	 * Builds one sync-history entry for the given booking, holding the raw flight JSON, the
	 * current time and the session user's id. It reads index 0 of both the segment list and the
	 * invoice list of flightbook, so each of them must hold at least one entry, and the session
	 * must carry a LOGGEDIN_USER attribute.
	 */
	public SyncPnrHisoryEntity prepareSyncPnrHisory(String flightJson, HttpServletRequest request,
			TTFlightBook flightbook) {
		HttpSession session = request.getSession();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		SyncPnrHisoryEntity syncPnrHisoryEntity = new SyncPnrHisoryEntity();
		syncPnrHisoryEntity.setFbRecordData(flightJson);
		syncPnrHisoryEntity.setSyncDateTime(new Date());
		syncPnrHisoryEntity.setFbBookingRefId(flightbook.getBookingRefNo());
		syncPnrHisoryEntity.setOrderId(flightbook.getOrderId());
		// Vendor type 1 is what processFlightDetails writes on its segments, so a book rebuilt
		// there records the service-provider PNR. LCC segments get vendor type 0, so those books
		// record the airline PNR.
		if (flightbook.getTtFlightSegmentDetails().get(0).getVendorType() == 1) {
			syncPnrHisoryEntity.setPnr(flightbook.getTtFlightSegmentDetails().get(0).getSpPNR());
		} else {
			syncPnrHisoryEntity.setPnr(flightbook.getTtFlightSegmentDetails().get(0).getAirlinePNR());
		}
		syncPnrHisoryEntity.setRemarks("test");
		syncPnrHisoryEntity.setSyncBy(userSessionBean.getUserId());
		// Every entry built here starts with a count of one, because the method creates a new
		// entity and does not read an earlier one.
		syncPnrHisoryEntity.setSyncCount(1);
		syncPnrHisoryEntity.setSyncDateTime(new Date());
		// The PCC id comes from the first invoice. For a book built by either process method, that
		// is a carried-over old invoice, because old invoices are added to the list before any
		// costing invoice.
		syncPnrHisoryEntity.setSyncPccId(flightbook.getTtFlightInvoiceDetails().get(0).getTicketingPccId());
		return syncPnrHisoryEntity;
	}

	
	/**
	 * Returns the booking status: 2 when all segments are ticketed, 5 when only
	 * some are, 4 when none are.
	 * 
	 * @param segmentList
	 * @return the booking_status
	 */
	public int getBookingStatus(List<OptionSegmentBean> segmentList) {
		// One pass sets both flags: any unticketed segment clears isAllTicketed and any ticketed
		// segment sets isAnySegmantTicketed. An empty list leaves isAllTicketed true and so
		// returns 2. Example: ticketed, unticketed, ticketed ends with all=false and any=true,
		// giving 5.
		int bookStatus = 0;
		boolean isAllTicketed = true;
		boolean isAnySegmantTicketed = false;
		for (OptionSegmentBean o : segmentList) {
			if (!o.isSegmentTicketed()) {
				isAllTicketed = false;
			} else {
				isAnySegmantTicketed = true;
			}
		}
		// All-ticketed is tested first, so a list where every segment is ticketed returns 2 even
		// though the any-ticketed flag is also set.
		if (isAllTicketed) {
			bookStatus = 2;
		} else if (isAnySegmantTicketed) {
			bookStatus = 5;
		} else {
			bookStatus = 4;
		}
		return bookStatus;
	}

	// if size = 2 and origin of the first equals destination of the last then round trip
	public boolean isRoundTrip(List<OptionSegmentBean> segmentList) {
		// Only a two-segment list can return true. One segment, or three and more, return false
		// without comparing airports. Example: A to B then B to A compares first origin A with
		// last destination A and gives true, while A to B then B to C gives false.
		int segentSize = segmentList.size();
		boolean roundtrip = false;
		if (segentSize == 2) {
			// The comparison is case-sensitive String.equals. It looks only at the outer airports
			// and does not check that the first destination equals the second origin.
			if (segmentList.get(0).getOrigin().equals(segmentList.get(segentSize - 1).getDestination())) {
				roundtrip = true;
			} else {
				roundtrip = false;
			}
		}
		return roundtrip;
	}

	/**
	 * Builds a new TTFlightBook from the imported PNR and the existing booking.
	 * 
	 * @return the object of TTFlightBook
	 */
	public TTFlightBook processFlightDetails(ImportPNRResponseBean importPNRResponseBean, TTFlightBook flightbook,
			CorporateService corporateService, RbdService rbdService, AirlineService airlineService,
			ImportPNRServiceRequestBean syncPnrModel) throws Exception {
		// The result is a new object, and values from flightbook are copied into it field by
		// field. The exception is the old invoice objects, which are moved onto the result and
		// re-pointed to it near the end.
		TTFlightBook ttFlightBook = new TTFlightBook();
		// The segment list is read before any null check, so the response must carry one. An empty
		// list also fails at the origin lookup below, because index 0 and segentSize - 1 do not
		// exist.
		int segentSize = importPNRResponseBean.getOptionSegmentBean().size();
		int tripType = 0;
		boolean withCosting = false;
		// withCosting is true only when the request's currency value is the text false, in any
		// case; null or any other text leaves it false. It decides whether updated fares come from
		// the imported totals and whether a new invoice line is added.
		if ("false".equalsIgnoreCase(syncPnrModel.getCurrency())) {
			withCosting = true;
		}

		try {
			// setting CONTENT_ID
			ttFlightBook.setContentId(flightbook.getContentId());

			// setting CREATION_TIME
			ttFlightBook.setCreationTime(flightbook.getCreationTime());

			// setting SYNC_PNR_MOD
			if ("false".equalsIgnoreCase(syncPnrModel.getCurrency())) {
				// Mode 1 goes with withCosting and mode 2 with every other request, since both
				// come from the same currency test.
				ttFlightBook.setSyncPnrMode(1);
			} else {
				ttFlightBook.setSyncPnrMode(2);
			}

			// setting LAST_MOD_TIME
			ttFlightBook.setLastModTime(new Date());

			// setting BOOKING_REF_NO
			ttFlightBook.setBookingRefNo(flightbook.getBookingRefNo());

			// setting CREATED_BY
			ttFlightBook.setCreatedBy(flightbook.getCreatedBy());

			// setting LAST_UPDATED_BY
			ttFlightBook.setLastUpdatedBy(flightbook.getLastUpdatedBy());

			// setting NO_OF_SEGMENTS
			ttFlightBook.setNoOfSegments(1);
			// Replaces the 1 set on the line above with the real count of imported segments.
			ttFlightBook.setNoOfSegments(importPNRResponseBean.getOptionSegmentBean().size());

			// setting NO_OF_PASSENGER according to adult, child and infant
			int noOfPassenger = importPNRResponseBean.getNoOfAdult() + importPNRResponseBean.getNoOfChild()
					+ importPNRResponseBean.getNoOfInfant();
			// The passenger count is the sum of the three counts in the response, not the size of
			// the passenger list. Example: 2 adults, 1 child and 1 infant give 4.
			ttFlightBook.setNoOfPassenger(noOfPassenger);

			// setting ORIGIN AND DESTINATION
			ttFlightBook.setOrigin(importPNRResponseBean.getOptionSegmentBean().get(0).getOrigin());
			// The trip destination is the last segment's destination. For a round trip A-B, B-A
			// the book therefore reads origin A and destination A.
			ttFlightBook.setDestination(importPNRResponseBean.getOptionSegmentBean().get(segentSize - 1).getDestination());

			// 1 = ONE_WAY_TRIP 2 = ROUNDTRIP 3 = MULTI_CITY_TRIP

			if (segentSize == 1) {
				// Trip type follows the segment count. Example: 1 segment gives 1; two segments
				// A-B, B-A give 2; two segments A-B, C-D, or any 3 or more, give 3. A count of 0
				// would keep 0, but the origin lookup above already needs a segment.
				tripType = 1;
			} else if (segentSize == 2
					&& isRoundTrip(importPNRResponseBean.getOptionSegmentBean()) == true) {
				tripType = 2;
			} else if (segentSize == 2
					&& isRoundTrip(importPNRResponseBean.getOptionSegmentBean()) == false
					|| segentSize > 2) {
				tripType = 3;
			}
			// setting TRIP_TYPE
			ttFlightBook.setTripType(tripType);

			// setting AGENCY_ID
			ttFlightBook.setAgencyId(flightbook.getAgencyId());

			// setting BRANCH_ID
			ttFlightBook.setBranchId(flightbook.getBranchId());

			// setting BOOKING_STATUS
			ttFlightBook.setBookingStatus(getBookingStatus(importPNRResponseBean.getOptionSegmentBean()));

			// setting BOOKING_TYPE
			ttFlightBook.setBookingType(1);

			// setting BSP_COMMISION_PER to 0.0
			ttFlightBook.setBspCommisionPer(0.0);

			// setting BSP_COMMISION to 0.0
			ttFlightBook.setBspCommision(0.0);

			// setting BSP_COMMISION_ON to 0.0
			ttFlightBook.setBspCommisionOn(0.0);

			// setting T3_AMOUNT
			ttFlightBook.setT3Amount(flightbook.getT3Amount());

			// setting T3_SERVICE_CHARGE
			ttFlightBook.setT3ServiceCharge(flightbook.getT3ServiceCharge());

			// setting T3_DISCOUNT
			ttFlightBook.setT3Discount(flightbook.getT3Discount());

			// setting TRANSACTION_STATUS to 0
			ttFlightBook.setTransactionStatus(0);

			// setting TOTAL_FEE_TAXES
			ttFlightBook.setTotalFeeNTaxes(flightbook.getTotalFeeNTaxes());

			// setting TOTAL_AMOUNT
			ttFlightBook.setTotalAmount(flightbook.getTotalAmount());

			// setting ORDER_ID
			ttFlightBook.setOrderId(flightbook.getOrderId());

			// setting UPGRADE_BOOKING
			ttFlightBook.setUpgradeBooking(flightbook.getUpgradeBooking());

			// setting FARE_MISMATCH
			ttFlightBook.setFareMismatch(flightbook.getFareMismatch());

			// setting TRAVEL_AGENT_NAME
			ttFlightBook.setTravelAgentName("");

			// setting AGENCY_CLIENT_NAME
			ttFlightBook.setAgencyClientName("");

			// setting TOTAL_BASE_FARE
			ttFlightBook.setTotalBaseFare(flightbook.getTotalBaseFare());

			// setting TOTAL_T3_AGENCY_MARKUP
			ttFlightBook.setTotalTthreeAgencyMarkup(flightbook.getTotalTthreeAgentMarkup());

			// setting TOTAL_SUPPLIER_AMT_TO_PAY
			ttFlightBook.setTotalSupplierAmtToPay(flightbook.getTotalSupplierAmtToPay());

			// setting TOTAL_T3_STAFF_MARKDOWN
			ttFlightBook.setTotalTthreeStaffMarkdown(flightbook.getTotalTthreeStaffMarkdown());

			// setting TOTAL_T3_AGENT_MARKUP
			ttFlightBook.setTotalTthreeAgentMarkup(flightbook.getTotalTthreeAgentMarkup());

			// setting TOTAL_T3_SATGURU_MARKUP
			ttFlightBook.setTotaltthreesatguruMarkup(flightbook.getTotaltthreesatguruMarkup());

			// setting TOTAL_AMOUNT_TO_RECEIVE
			ttFlightBook.setTotalAmtToReceive(flightbook.getTotalAmtToReceive());

			// setting TOTAL_AGENCY_INVOICE_AMT
			ttFlightBook.setTotalAgencyInvoiceAmt(flightbook.getTotalAgencyInvoiceAmt());

			// setting UCCF_TRANSACTION_CHARGE
			ttFlightBook.setUccfTransactionCharge(flightbook.getUccfTransactionCharge());

			// setting UCCF_TRANSACTION_ON
			ttFlightBook.setUccfTransactionOn(flightbook.getUccfTransactionOn());

			// setting CURRENCY
			ttFlightBook.setCurrency(flightbook.getCurrency());

			// setting SUPPLIER_CURRENCY
			ttFlightBook.setSupplierCurrency(flightbook.getSupplierCurrency());

			// setting CURRENCY_EXCHANGE_RATE

			ttFlightBook.setCurrencyExchangeRate(flightbook.getCurrencyExchangeRate());

			// setting IMPORT_PNR_CASE
			ttFlightBook.setImportPnrCase(flightbook.getImportPnrCase());

			// setting MULTI_CARRIER
			ttFlightBook.setMultiCarrier(flightbook.getMultiCarrier());

			// setting SUPPLIER_PAYMENT_MODE

			ttFlightBook.setSupplierPaymentMode(validateSupplierMode(importPNRResponseBean.getFormOfPaymentMode()));

			// Declared outside the USD branch because the agency-to-supplier lookup below reads
			// its result string. For a USD booking that lookup fills it.
			ResultBean resultBeanFromCurrency = new ResultBean();
			//set usd conversion rate
			if (importPNRResponseBean.getCurrency()!=null && "USD".equalsIgnoreCase(importPNRResponseBean.getCurrency())) {
				// A USD booking needs no lookup: the USD rate is 1.0 and resultBeanFromCurrency
				// keeps its empty initial value.
				ttFlightBook.setUsdXChngeRate(1.0);
			}else {
				//get currency ids
				resultBeanFromCurrency = corporateService.getCurrencyId(importPNRResponseBean.getCurrency());
				// The rate lookup works on internal currency ids, so both currency codes are first
				// resolved through getCurrencyId. Their result strings are then passed to
				// getCurrencyRate.
				ResultBean resultBeanToCurrency = corporateService.getCurrencyId("USD");
				ResultBean usdCurrencyRate =corporateService.getCurrencyRate(resultBeanFromCurrency.getResultString(),resultBeanToCurrency.getResultString());
				// A missing or empty rate string stores 0.0. Text that is not a number makes
				// Double.parseDouble throw NumberFormatException, which the catch at the end logs
				// and rethrows.
				ttFlightBook.setUsdXChngeRate(usdCurrencyRate != null && usdCurrencyRate.getResultString() != null && !usdCurrencyRate.getResultString().isEmpty() ? Double.parseDouble(usdCurrencyRate.getResultString()) : 0.0);
			}
			
			//set agency to supplier conversion rate
			if (importPNRResponseBean.getCurrency() !=null && importPNRResponseBean.getSupplierCurrency()!= null && importPNRResponseBean.getCurrency().equalsIgnoreCase(importPNRResponseBean.getSupplierCurrency())) {
				// Agency and supplier currencies that are equal, ignoring case, give a rate of
				// 1.0. If either currency is null, the lookup branch runs instead.
				ttFlightBook.setAgencyToSupplierRoe(1.0);
			}else {
				// The agency currency id is resolved here whatever the USD branch did, and the
				// result overwrites resultBeanFromCurrency.
				resultBeanFromCurrency = corporateService.getCurrencyId(importPNRResponseBean.getCurrency());
				ResultBean resultBeanToCurrency = corporateService.getCurrencyId(importPNRResponseBean.getSupplierCurrency());
				ResultBean agnToSuppCurrencyRate =corporateService.getCurrencyRate(resultBeanFromCurrency.getResultString(),resultBeanToCurrency.getResultString());
				// The same parse rule as for the USD rate applies: a missing or empty string gives
				// 0.0 and non-numeric text throws.
				ttFlightBook.setAgencyToSupplierRoe(agnToSuppCurrencyRate != null && agnToSuppCurrencyRate.getResultString() != null && !agnToSuppCurrencyRate.getResultString().isEmpty() ? Double.parseDouble(agnToSuppCurrencyRate.getResultString()) : 0.0);
			
				
			}

			/********************************************
			 * TTFlightSegment for ttFlightBook
			 ********************************************/

			List<TTFlightSegmentDetail> ttFlightDetailSet = new ArrayList<TTFlightSegmentDetail>();
			// This is the same list that getOptionSegmentBean() returned above. Segments, legs and
			// ticket matching below all walk it in this order.
			List<OptionSegmentBean> optionSegmentBeans = importPNRResponseBean.getOptionSegmentBean();

			if (optionSegmentBeans != null && !optionSegmentBeans.isEmpty()) {

				// Segment numbers start at 1 and follow list order. Legs and passenger-segment
				// records refer to segments by these numbers later on.
				int o = 1;
				for (OptionSegmentBean osb : optionSegmentBeans) {
					// Every segment gets the same fare figures, taken from booking-wide totals in
					// the response. Adult fee-and-tax is the adult tax alone, while child and
					// infant fee-and-tax add fees and tax. The segment totals sum the base fares
					// and the taxes over all three passenger types.
					TTFlightSegmentDetail ttFlightSegmentDetail = new TTFlightSegmentDetail();

					// setting ORIGIN
					ttFlightSegmentDetail.setOrigin(osb.getOrigin());

					// setting DESTINATION
					ttFlightSegmentDetail.setDestination(osb.getDestination());

					// setting ADULT_BASE_FARE
					ttFlightSegmentDetail.setAdultBaseFare(importPNRResponseBean.getAdultBaseFare());

					// setting ADULT_FEE_N_TAXES
					ttFlightSegmentDetail.setAdultFeeNTaxes(importPNRResponseBean.getAdultTax());

					// setting InclCheckInBaggageAllowance
					ttFlightSegmentDetail.setInclCheckInBaggAllowance(osb.getAdultCheckinBaggage());

					// setting ChildInclCheckInBaggageAllowance
					ttFlightSegmentDetail.setChildInclChkInBagAllowance(osb.getChildCheckinBaggage());

					// setting InfantInclCheckInBaggageAllowance
					ttFlightSegmentDetail.setInfantInclChkInBagAllowance(osb.getInfantCheckinBaggage());

					// setting AIRLINE_PNR
					ttFlightSegmentDetail.setAirlinePNR(osb.getAirlinePNR());

					// setiing SPPNR
					ttFlightSegmentDetail.setSpPNR(importPNRResponseBean.getServiceProviderPNR());

					// setting BOOKER_CITY
					ttFlightSegmentDetail.setBookerCity("Delhi");

					// setting BOOKER_ID
					ttFlightSegmentDetail.setBookerId(flightbook.getTtFlightSegmentDetails().get(0).getBookerId());

					// setting BOOKING_CLASS
					if (!osb.getFlightlegs().isEmpty()) {
						// A segment with several legs gets its legs' classes joined with a comma
						// and a space. Example: legs Y, Y, M give "Y, Y, M". A single leg stores
						// its own class, or "" when that class is null. A segment with no legs
						// keeps no booking class.
						if (osb.getFlightlegs().size() != 1) {
							StringBuilder bookingClass = new StringBuilder();
							for (FlightLegs fl : osb.getFlightlegs()) {
								bookingClass.append(fl.getBookingClass() + ", ");
							}
						
							// length() - 2 removes the trailing ", " added after the last leg.
							// This branch runs only with two or more legs, so the cut is always
							// within range.
							String booking = bookingClass.substring(0, bookingClass.length() - 2);
							ttFlightSegmentDetail.setBookingClass((booking!=null?booking:""));
						} else {
							ttFlightSegmentDetail.setBookingClass(osb.getFlightlegs().get(0).getBookingClass()!=null?osb.getFlightlegs().get(0).getBookingClass(): "");
						}
					}
					// setting PLATING_CARRIER
					ttFlightSegmentDetail.setPlatingCarrier(osb.getPlatingCarrier());

					// setting BOOKING_COUNTRY
					ttFlightSegmentDetail.setBookingCountry("INDIA");

					// setting BOOKING_DATE
					ttFlightSegmentDetail.setBookingDate(flightbook.getTtFlightSegmentDetails().get(0).getBookingDate());

					// setting BOOKING_STATUS from segment ticketing
					ttFlightSegmentDetail.setBookingStatus(osb.isSegmentTicketed() == true ? 2 : 4);

					// setting CABIN_CLASS

					if (osb.getCabinClass() != null
							&& !"".equalsIgnoreCase(osb.getCabinClass())) {
						// Cabin text on the segment takes priority. CommonPortalUtil.calCabinType
						// maps it to the stored value, and no lookup runs.
						ttFlightSegmentDetail.setCabinClass(CommonPortalUtil.calCabinType(osb.getCabinClass()));
					} else {
						// Without cabin text, the class is derived from the booking class. The
						// code first finds the airline by plating carrier, then searches the RBD
						// table for that airline and the first leg's booking class.
						AirlineModel airlineModel = new AirlineModel();
						RbdModel rbdModel = new RbdModel();
						airlineModel.setAirlineCode(osb.getPlatingCarrier());
						ResultBean aiBean = airlineService.getAirlinesNew(airlineModel);
						// If the airline lookup errors or returns nothing, rbdModel gets no
						// airline id. The RBD search then runs on status, approval status and
						// booking class alone.
						if (aiBean != null && !aiBean.isError()) {
							List<AirlineModel> airList = (List<AirlineModel>) aiBean.getResultList();
							if (airList != null && !airList.isEmpty()) {
								airlineModel = airList.get(0);
								rbdModel.setAirlineId(airlineModel.getContentId());
							}
						}
						// Only RBD rows with status 1 and approval status 1 are searched.
						rbdModel.setStatus(1);
						rbdModel.setApprovalStatus(1);
						// The first leg's booking class is used, so this branch needs at least one
						// leg on the segment.
						rbdModel.setRbdType(osb.getFlightlegs().get(0).getBookingClass());
						ResultBean resultBean = rbdService.searchRbd(rbdModel);
						// The first RBD row returned supplies the cabin type. An error or an empty
						// result leaves the segment without a cabin class.
						if (!resultBean.isError()) {
							List<RbdModel> rbdModals = (List<RbdModel>) resultBean.getResultList();
							if (rbdModals != null && !rbdModals.isEmpty()) {
								rbdModel = rbdModals.get(0);
								ttFlightSegmentDetail.setCabinClass(rbdModel.getCabinType());
							}
						}
					}

					 
					// setting CHILD_BASE_FARE
					ttFlightSegmentDetail.setChildBaseFare(importPNRResponseBean.getChildBaseFare());

					// setting CHILD_FEE_N_TAXES
					ttFlightSegmentDetail.setChildFeeNTaxes(importPNRResponseBean.getChildFees()+importPNRResponseBean.getChildTax());

					// setting CURRENCY
					ttFlightSegmentDetail.setCurrency(importPNRResponseBean.getCurrency());

					// setting INFANT_BASE_FARE
					ttFlightSegmentDetail.setInfantBaseFare(importPNRResponseBean.getInfantBaseFare());

					// setting INFANT_FEE_N_TAXES
					ttFlightSegmentDetail.setInfantFeeNTaxes(importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax());

					// setting VENDOR_TYPE
					ttFlightSegmentDetail.setVendorType(1);

					// setting TRAVEL_DATE
					
					DateFormat sdf = new SimpleDateFormat(DATEFORMAT);
					// Travel date comes from the first leg's departure text. Text that starts with
					// year-month-day parses to that day even if a time follows. Text that does not
					// start with the pattern throws ParseException, which the catch at the end
					// rethrows.
					Date travelDate = sdf.parse(osb.getFlightlegs().get(0).getDepDate());
					ttFlightSegmentDetail.setTravelDate(travelDate);

					// setting TOTAL_AMOUNT
					ttFlightSegmentDetail.setTotalAmount(importPNRResponseBean.getTotalFare());

					// setting TOTAL_BASE_FARE
					ttFlightSegmentDetail.setTotalBaseFare(importPNRResponseBean.getAdultBaseFare()
							+ importPNRResponseBean.getChildBaseFare() + importPNRResponseBean.getInfantBaseFare());

					// setting TOTAL_FEE_N_TAXES
					ttFlightSegmentDetail.setTotalFeeNTaxes(importPNRResponseBean.getAdultTax()
							+ importPNRResponseBean.getChildTax() + importPNRResponseBean.getInfantTax());

					// setting FB_BOOKING_REF
					ttFlightSegmentDetail.setFbBookingRef(flightbook.getBookingRefNo());

					// setting SEGMENT NO
					ttFlightSegmentDetail.setSegmentNo(o);

					// setting SEGMENT_TRIP_TYPE
					if (tripType == 1 || tripType == 3) {
						// Segment trip type marks the return segment. In a round trip, segment 1
						// gets 0 and segment 2 gets 1; one-way and multi-city segments all get 0.
						// A trip type of 0 sets nothing here.
						ttFlightSegmentDetail.setSegmentTripType(0);
					} else if (tripType == 2) {
						if (o == 1) {
							ttFlightSegmentDetail.setSegmentTripType(0);
						} else if (o > 1) {
							ttFlightSegmentDetail.setSegmentTripType(1);
						}
					}

					// setting SSR_TOTAL_AMOUNT to 0
					ttFlightSegmentDetail.setSsrTotalAmount(0.0);

					// setting QUEUE_REF
					ttFlightSegmentDetail.setQueueRef("");

					// setting QUEUE_PCC
					ttFlightSegmentDetail.setQueuePcc("");

					// setting LAST_MOD_TIME
					ttFlightSegmentDetail.setLastModTime(new Date());  

					// setting LAST_UPDATED_BY
					ttFlightSegmentDetail.setLastUpdatedBy(flightbook.getCreatedBy());

					// setting MARKET_CARRIER
					ttFlightSegmentDetail.setMarketingCarrier(osb.getMarketingCarrier());

					// setting OPERATING_CARRIER
					ttFlightSegmentDetail.setOperatingCarrier(osb.getMarketingCarrier());

					// setting TT_FLIGHT_BOOK Mapping to Parent Object
					ttFlightSegmentDetail.setTtFlightBook(ttFlightBook);
					// Each segment holds the new book as its parent and is added in list order.
					// Its index in the list is therefore its segment number minus one.
					ttFlightDetailSet.add(ttFlightSegmentDetail);

					o++;
				}

			}
			// The list is set even when empty, so the passenger-segment step always finds a
			// non-null segment list.
			ttFlightBook.setTtFlightSegmentDetails(ttFlightDetailSet);

			/********************************************
			 * TTFlightPassengerDetail for ttFlightBook
			 ********************************************/
			List<TTFlightPassengerDetail> ttFlightPassSet = new ArrayList<TTFlightPassengerDetail>();
			// This list stays empty on this path, because the non-LCC import builds no SSR
			// records. The empty list is still set on the book.
			List<TTFlightPassengerSsr> ttFlightPassengerSsrs = new ArrayList<TTFlightPassengerSsr>();
			List<TTFlightPaxSegmentBookDetail> ttflightPaxSegmentbooks = new ArrayList<TTFlightPaxSegmentBookDetail>();
			// The imported list fixes passenger numbers: its n-th entry becomes passenger n here.
			// The passenger-segment records walk the same list in the same order, so their numbers
			// match.
			List<Passenger> passengers = importPNRResponseBean.getPassengerList();
			if (passengers != null) {
				int p = 1;
				for (Passenger passenger : passengers) {
					TTFlightPassengerDetail pass = new TTFlightPassengerDetail();

					pass.setBookingRefNo(flightbook.getBookingRefNo());
					pass.setPassengerNo(p);
					pass.setLastUpdatedBy(flightbook.getLastUpdatedBy());
					pass.setAssociatedTo(passenger.getAssignedTo());
					pass.setLastModTime(new Date());
					pass.setEmailId(passenger.getEmail());
					pass.setDob(passenger.getDob());
					// Age is taken from a date of birth shaped year-month-day. Its three
					// dash-separated parts go to CommonPortalUtil.calAgeByDOB, and the text that
					// comes back is parsed to an int. Example: "1990-05-12" passes 1990, 5 and 12.
					// A null or empty value gives 0. Other shapes throw NumberFormatException or
					// ArrayIndexOutOfBoundsException.
					int age = (passenger.getDob()!=null && !"".equalsIgnoreCase(passenger.getDob()))?Integer.parseInt(CommonPortalUtil.calAgeByDOB(Integer.parseInt(passenger.getDob().split("-")[0]),Integer.parseInt(passenger.getDob().split("-")[1]),Integer.parseInt(passenger.getDob().split("-")[2]))):0;
					pass.setAge(age);
					pass.setFirstName(passenger.getFirstName());
					// Gender arrives as numeric text and is stored as that number. Null gives 0
					// and non-numeric text throws. The LCC builder maps gender through calGender
					// instead.
					pass.setGender(passenger.getGender()!=null?Integer.parseInt(passenger.getGender()):0);
					pass.setMiddleName(passenger.getMiddleName());
					pass.setMobileNo(passenger.getContactNumber());
					pass.setIssuingAuthority("");
					// Corporate and traveller ids are numeric text; a null or empty value becomes
					// 0.
					pass.setCorporateId((passenger.getCompanyId() != null && !"".equalsIgnoreCase(passenger.getCompanyId())) ? Integer.parseInt(passenger.getCompanyId()) : 0);
					pass.setTravellerId((passenger.getPaxId() != null && !"".equalsIgnoreCase(passenger.getPaxId())) ? Integer.parseInt(passenger.getPaxId()) : 0);
					pass.setPassportExpiryDate(passenger.getPassportDateOfExpiry());
					pass.setPolicyNumber("");
					// CommonPortalUtil.setPassengerTypeInToBean maps the import's type text to the
					// code that the fare branches below test: 0 for adult, 1 for child, 2 for
					// infant.
					pass.setPassengerType(CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()));

					// Only passenger 1 can be the lead passenger, and only if that passenger is an
					// adult. If the list starts with a child or an infant, no passenger is marked
					// lead.
					pass.setLeadPassenger(p==1 && pass.getPassengerType()==0?1:0);

					pass.setNationality(passenger.getNationality());
					pass.setLastName(passenger.getLastName());
					pass.setAddres1("");
					pass.setAddres2("");
					pass.setTitle(CommonPortalUtil.calTitleEnum(passenger.getTitle()));
					// Infants get a fixed title: 5 when their mapped title is 0, otherwise 0.
					// Example: an infant whose title maps to 3 is stored with 0. Adults and
					// children keep their mapped title.
					pass.setTitle(pass.getPassengerType()==2?(pass.getTitle()==0?5:0):pass.getTitle());
					pass.setPassportNo(passenger.getPassportNumber());
					pass.setTtFlightBook(ttFlightBook);

					ttFlightPassSet.add(pass);
					p++;
				}
			}
			ttFlightBook.setTtFlightPassengerDetails(ttFlightPassSet);
			ttFlightBook.setTtFlightPassengerSsrs(ttFlightPassengerSsrs);

			/********************************************
			 * TTFlightPaxSegmentBookDetails for ttFlightBook
			 ********************************************/
			int pas = 1;
			// paxSeg counts segments from 0 and is the only index used into the old book's
			// passenger-segment list, so every passenger on one segment copies the same old
			// record. Example: with 3 passengers on 2 segments, all three on segment 1 read old
			// record 0, and all three on segment 2 read old record 1.
			int paxSeg = 0;
			// One record is built for each segment and passenger pair, grouped by segment first.
			// Example: 2 segments and 3 passengers give 6 records, ordered (1,1), (1,2), (1,3),
			// (2,1), (2,2), (2,3) as (segment, passenger).
			if(ttFlightBook.getTtFlightPassengerDetails()!=null && ttFlightBook.getTtFlightSegmentDetails()!=null) {
			for (TTFlightSegmentDetail segment : ttFlightBook.getTtFlightSegmentDetails()) {
				// Passenger numbers restart at 1 for each segment. They match the numbers given in
				// the passenger loop because both walk passengers in the same order.
				pas = 1;
				for (Passenger passenger : passengers) {
				TTFlightPaxSegmentBookDetail ttflightPaxSegmentbookDetail = new TTFlightPaxSegmentBookDetail();
				ttflightPaxSegmentbookDetail.setBookingRefNo(flightbook.getBookingRefNo());
				ttflightPaxSegmentbookDetail.setSegmentRefNo(segment.getSegmentNo());
				ttflightPaxSegmentbookDetail.setPassengerNo(pas);
				ttflightPaxSegmentbookDetail.setTicketNo("");
				// Tickets start blank with status 0. The ticket-matching step further down fills
				// them from the imported ticket lists.
				ttflightPaxSegmentbookDetail.setTicketBookingStatus(0);
				ttflightPaxSegmentbookDetail.setPreferedMeal("");
				ttflightPaxSegmentbookDetail.setPreferedSeat("");
				ttflightPaxSegmentbookDetail.setCreationTime(flightbook.getCreationTime());
				ttflightPaxSegmentbookDetail.setLastModTime(new Date());
				// for adult
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 0) {
					int adult = importPNRResponseBean.getNoOfAdult();
					// Each old value is copied only when the old list has more than paxSeg
					// entries; otherwise 0.0 is stored.
					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
					// The old per-passenger flight fare is copied as is.
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeSatguruMarkup():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeDiscount():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeServiceCharge():0.0);
					// For adults the old T3 fare is copied directly, while child and infant
					// records recompute it from the copied parts.
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeFare():0.0);
					if (withCosting) {
						// With costing, updated adult fares are the imported adult totals split
						// evenly. Example: base 9000, fees 300 and tax 600 for 3 adults give base
						// 3000, fees and taxes 300, and flight fare 3300.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getAdultBaseFare() / adult);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getAdultFees() + importPNRResponseBean.getAdultTax())/adult);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getAdultBaseFare()+importPNRResponseBean.getAdultFees()+importPNRResponseBean.getAdultTax())/adult);
						// The updated T3 fare adds the copied service charge and markup to the new
						// flight fare and subtracts the copied discount. Example: 3300 + 50 + 100
						// - 20 = 3430.
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					} else {
						// Without costing, the updated base, fee and flight fields take the old
						// record's plain values, so they equal the original fields set just above.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeFare():0.0);
					}
				}

				// for child
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 1) {
					// Child records copy old values in the same way as adult records.
					// PaxTThreeFare is the exception: it is rebuilt from the copied parts instead
					// of being copied.
					int child = importPNRResponseBean.getNoOfChild();
					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeSatguruMarkup():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeDiscount():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeServiceCharge():0.0);
					// The child T3 fare is flight fare plus markup plus service charge minus
					// discount. Example: 2000 + 100 + 50 - 20 = 2130.
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(ttflightPaxSegmentbookDetail.getPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					if (withCosting) {
						// Imported child totals are divided by the child count, and children's
						// fees are included in their fee-and-tax share.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getChildBaseFare() / child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getChildFees() + importPNRResponseBean.getChildTax())/child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getChildBaseFare()+importPNRResponseBean.getChildFees()+importPNRResponseBean.getChildTax())/child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					} else {
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeFare():0.0);
					}
				}
				// for infant
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 2) {
					int adult = importPNRResponseBean.getNoOfAdult();
					// Infant fares divide the imported infant totals by the infant count. Example:
					// base 1000 for 2 infants gives 500 each.
					int infant = importPNRResponseBean.getNoOfInfant();

					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeSatguruMarkup():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeDiscount():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeServiceCharge():0.0);
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(ttflightPaxSegmentbookDetail.getPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					if (withCosting) {
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getInfantBaseFare() / infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax())/infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getInfantBaseFare() + importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax())/infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					} else {
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxBaseFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFeeNTaxes():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxFlightFare():0.0);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().size()>paxSeg?flightbook.getTtFlightPaxSegmentBookDetails().get(paxSeg).getPaxTThreeFare():0.0);
					}
				}
				// Frequent flyer numbers are stored as the map's toString text, for example
				// {XX=12345}, and a null or empty map stores an empty string. The same text goes
				// on each of the passenger's segment records.
				ttflightPaxSegmentbookDetail.setFrequentFlyerNo(
						passenger.getFrequentFlyerNumberMap() != null && passenger.getFrequentFlyerNumberMap().size() > 0
								? passenger.getFrequentFlyerNumberMap().toString()
								: "");
				ttflightPaxSegmentbookDetail.setTtFlightBook(ttFlightBook);
				ttflightPaxSegmentbooks.add(ttflightPaxSegmentbookDetail);
					pas++;
			}
			// paxSeg advances once per segment, after all passengers of that segment are done.
			paxSeg++;
			}
			}
			

			//update ticket number in passenger segment object 
			boolean isPassengerRecordFound=false;
			// isPassengerRecordFound and passengerNo are declared outside the segment loop and
			// never reset, so both carry over from one segment to the next.
			int passengerNo=0;
			if (optionSegmentBeans != null && !optionSegmentBeans.isEmpty()) {
			for (OptionSegmentBean otb : optionSegmentBeans) {
				// Each imported segment carries its own ticket list. A null or empty list leaves
				// that segment's tickets untouched.
				List<PassengerSegmentTicketBean> passengerSegmentTicketBeans = otb.getPassengerSegmentTicketList();
				if (passengerSegmentTicketBeans!=null && !passengerSegmentTicketBeans.isEmpty()) {
					for (PassengerSegmentTicketBean passengerSegmentTicketBean : passengerSegmentTicketBeans) {
						// paxNo stays 0 when no new passenger matches the ticket on first name,
						// last name (both ignoring case) and passenger type. When several match,
						// the first one wins.
						int paxNo=0;
						if (ttFlightPassSet != null && !ttFlightPassSet.isEmpty()) {
							for (TTFlightPassengerDetail passengerDetail : ttFlightPassSet) {
								if (passengerDetail.getFirstName().equalsIgnoreCase(passengerSegmentTicketBean.getFirstName()) && passengerDetail.getLastName().equalsIgnoreCase(passengerSegmentTicketBean.getLastName()) && passengerDetail.getPassengerType()== CommonPortalUtil.setPassengerTypeInToBean(passengerSegmentTicketBean.getPaxType())) {
									paxNo = passengerDetail.getPassengerNo();    
									break;
								}
							}
						}
						// Once any ticket matches a passenger, the positional fallback below is
						// skipped for this segment and every later one.
						if (paxNo>0 && ttflightPaxSegmentbooks!=null && !ttflightPaxSegmentbooks.isEmpty()) {
							isPassengerRecordFound=true;
							// The update is not limited to the current segment: every record with
							// this passenger number, on all segments, gets the ticket. A later
							// segment's ticket for the same passenger therefore replaces an
							// earlier one.
							for (TTFlightPaxSegmentBookDetail passenger : ttflightPaxSegmentbooks) {
								if (passenger.getPassengerNo()== paxNo) {
								passenger.setTicketNo(passengerSegmentTicketBean.getTicketNumber());
									// A non-empty ticket number marks the record 2, and a null or
									// empty one marks it 4. These are the same codes each
									// segment's booking status gets for ticketed and unticketed.
									if (passengerSegmentTicketBean.getTicketNumber()!=null && !passengerSegmentTicketBean.getTicketNumber().equalsIgnoreCase("")) {
									passenger.setTicketBookingStatus(2);
								}else {
									passenger.setTicketBookingStatus(4);
								}
							}
							}
						}
					}
					// no passenger matched by name, assign tickets by position
					if (!isPassengerRecordFound) {
						// Positional fallback: tickets are handed to passengers in list order,
						// counted by passengerNo. Because passengerNo is never reset, a second
						// segment continues the count. Example: 2 segments with 2 tickets each and
						// no name match give tickets to passengers 1 and 2, then 3 and 4.
						for (PassengerSegmentTicketBean passengerSegmentTicketBean : passengerSegmentTicketBeans) {
							passengerNo++;
							// passengerNo is at least 1 after the increment, so in practice only
							// the list checks decide this test.
							if (passengerNo>0 && ttflightPaxSegmentbooks!=null && !ttflightPaxSegmentbooks.isEmpty()) {
								for (TTFlightPaxSegmentBookDetail passenger : ttflightPaxSegmentbooks) {
									if (passenger.getPassengerNo()== passengerNo) {
										passenger.setTicketNo(passengerSegmentTicketBean.getTicketNumber());
										if (passengerSegmentTicketBean.getTicketNumber()!=null && !passengerSegmentTicketBean.getTicketNumber().equalsIgnoreCase("")) {
											passenger.setTicketBookingStatus(2);
										}else {
											passenger.setTicketBookingStatus(4);
										}
									}
								}
							}
						}
					}
				}
			}
		}
			
		ttFlightBook.setTtFlightPaxSegmentBookDetails(ttflightPaxSegmentbooks);

			/********************************************
			 * TTFlightLegDetail for ttFlightBook
			 ********************************************/
			List<TTFlightLegDetail> ttFlightLegDetails = new ArrayList<TTFlightLegDetail>();
			if (optionSegmentBeans != null && !optionSegmentBeans.isEmpty()) {

				// osCount follows the imported segment order and advances even for a segment with
				// no legs. Each leg's segment reference therefore matches the segment numbers
				// given above.
				int osCount = 1;
				for (OptionSegmentBean osb : optionSegmentBeans) {
					// Leg order restarts at 1 in every segment. Example: a segment with legs A-B
					// and B-C stores leg orders 1 and 2, both under that segment's reference.
					int ll = 1;
					List<FlightLegs> flightLegs = osb.getFlightlegs();
					if (flightLegs != null && !flightLegs.isEmpty()) {
						for (FlightLegs flightLegs2 : flightLegs) {
							// Each leg stores the number of legs in its segment as its stop count,
							// for example 2 for a two-leg segment. Terminals equal to the TERMINAL
							// placeholder are stored empty.
							TTFlightLegDetail ttFlightLegDetail = new TTFlightLegDetail();
							
							// setting AIRLINE_CODE
							ttFlightLegDetail.setAirlineCode(flightLegs2.getCarrier());
							
							// setting ARR_DATE
							ttFlightLegDetail.setArrDate(flightLegs2.getArrDate());
							
							// setting ARR_TERMINAL
							ttFlightLegDetail.setArrTerminal(
									(flightLegs2.getArrTerminal() != null && !flightLegs2.getArrTerminal().equalsIgnoreCase(TERMINAL))
											? flightLegs2.getArrTerminal() : "");
							
							// setting ARR_TIME
							ttFlightLegDetail.setArrTime(flightLegs2.getArrTime());
							
							// setting DEPT_DATE
							ttFlightLegDetail.setDeptDate(flightLegs2.getDepDate());
							
							// setting DEPT_TERMINAL
							ttFlightLegDetail.setDeptTerminal(
									flightLegs2.getDepTerminal() != null && !flightLegs2.getDepTerminal().equalsIgnoreCase(TERMINAL)
											? flightLegs2.getDepTerminal() : "");
							
							// setting DEPT_TIME
							ttFlightLegDetail.setDeptTime(flightLegs2.getDepTime());
							
							// setting EQUIPMENT_TYPE
							ttFlightLegDetail.setEquipmentType(flightLegs2.getEquipment());
							
							// setting FB_BOOKING_REF
							ttFlightLegDetail.setFbBookingRef(flightbook.getBookingRefNo());
														
							// setting LEG_ORDER
							ttFlightLegDetail.setLegOrder(ll);
							
							// setting SEGMENT_REF_NO
							ttFlightLegDetail.setSegmentRefNo(osCount);
							
							// setting FLIGHT_NO
							ttFlightLegDetail.setFlightNo(flightLegs2.getFlightNumber());  
							
							// setting FLIGHT_DURATION
							ttFlightLegDetail.setFlightDuration(flightLegs2.getJourneyDuration());
							
							// setting NO_OF_STOPS
							ttFlightLegDetail.setNoOfStops(flightLegs.size());
							
							
							// setting ORIGIN_AIRPORTS
							ttFlightLegDetail.setOrigin(flightLegs2.getOrigin());
							
							// setting DESTINATION
							ttFlightLegDetail.setDestination(flightLegs2.getDestination());
							
							//setting booking class
							ttFlightLegDetail.setBookingClass(flightLegs2.getBookingClass());
							
							//setting fare basis code
							ttFlightLegDetail.setFareBasisCode(flightLegs2.getFareBasisCode());
							
							// setting TT_FLIGHT_BOOK Mapping to Parent Object
							ttFlightLegDetail.setTtFlightBook(ttFlightBook);
							ttFlightLegDetails.add(ttFlightLegDetail);
							ll++;

						}
					}
					osCount++;
				}

			}
			ttFlightBook.setTtFlightLegDetails(ttFlightLegDetails);

			/********************************************
			 * TTFlightTaxFeeBreakUps for ttFlightBook
			 ********************************************/

			List<TTFlightTaxFeeBreakUp> ttFlightTaxFeeBreakUps = new ArrayList<TTFlightTaxFeeBreakUp>();
			// The three lists hold tax lines for each passenger type. Each line becomes one
			// TTFlightTaxFeeBreakUp tagged with pax type 0, 1 or 2, on segment reference 1, in the
			// old book's currency.
			List<FlightTaxBreakup> adultBreakups = importPNRResponseBean.getPaxAdtTaxBreakup();
			List<FlightTaxBreakup> childBreakups = importPNRResponseBean.getPaxChdTaxBreakup();
			List<FlightTaxBreakup> infantBreakups = importPNRResponseBean.getPaxInfTaxBreakup();

			/*****************************************************
			 * SAVING THE LIST OF ADULT TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			int f = 1;
			// f is shared by all three loops, so sequence numbers run on across passenger types.
			// Example: 3 adult lines, 2 child lines and 1 infant line get 1-3, 4-5 and 6.
			if (adultBreakups != null && !adultBreakups.isEmpty()) {
				for (FlightTaxBreakup flightAdultTax : adultBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightAdultTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(0);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightAdultTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightAdultTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					// Tax-fee type is 0 for every line built here.
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}

			/*****************************************************
			 * SAVING THE LIST OF CHILD TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			if (childBreakups != null && !childBreakups.isEmpty()) {
				for (FlightTaxBreakup flightChildTax : childBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightChildTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(1);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightChildTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightChildTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}

			/*****************************************************
			 * SAVING THE LIST OF INFANT TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			if (infantBreakups != null && !infantBreakups.isEmpty()) {
				for (FlightTaxBreakup flightInfantTax : infantBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightInfantTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(2);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightInfantTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightInfantTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}
			ttFlightBook.setTtFlightTaxFeeBreakUps(ttFlightTaxFeeBreakUps);

			/********************************************
			 * TTFlightErrorDetails for ttFlightBook
			 ********************************************/

			TTFlightErrorDetail ttFlightErrorDetail = new TTFlightErrorDetail();
			// One error record is attached to each rebuilt book, with sequence 0 on segment 1 and
			// the old booking reference.
			List<TTFlightErrorDetail> ttFlightErrorDetails = new ArrayList<TTFlightErrorDetail>();

			// setting BOOKING_ERROR_CODE
			ttFlightErrorDetail.setBookingErrorCode("Test");

			// setting BOOKING_ERROR_MSG
			ttFlightErrorDetail.setBookingErrorMsg("");

			// setting BOOKING_REF_NO
			ttFlightErrorDetail.setBookingRefNo(flightbook.getBookingRefNo());

			// setting ERROR_SEQUENCE
			ttFlightErrorDetail.setErrorSequence(0);

			// setting LAST_MOD_TIME
			ttFlightErrorDetail.setLastModTime(new Date());

			// setting SEGMENT_REF_NO
			ttFlightErrorDetail.setSegmentRefNo(1);

			// setting TT_FLIGHT_BOOK Mapping to Main Object
			ttFlightErrorDetail.setTtFlightBook(ttFlightBook);

			ttFlightErrorDetails.add(ttFlightErrorDetail);
			ttFlightBook.setTtFlightErrorDetails(ttFlightErrorDetails);

			/********************************************
			 * TTFlightInvoiceDetails for ttFlightBook
			 ********************************************/
			List<TTFlightInvoiceDetail> ttFlightInvoiceDetailSet = new ArrayList<TTFlightInvoiceDetail>();

			// The old invoice objects themselves are moved: each one has its parent set to the new
			// book. This change is also visible through flightbook, because the objects are
			// shared.
			List<TTFlightInvoiceDetail> ttFlightInvoiceDetailOld = flightbook.getTtFlightInvoiceDetails();
			for (TTFlightInvoiceDetail i : ttFlightInvoiceDetailOld) {
				i.setTtFlightBook(ttFlightBook);
				ttFlightInvoiceDetailSet.add(i);
			}
			// With costing, one invoice line for the imported fare is added. Without costing, the
			// old invoices are the only ones.
			if (withCosting) {
				// The new line's supplier side uses the import's actual fares. Its agency side (T3
				// fare, amount to receive and invoice amount) uses the import's total fare, with
				// markups, discounts and commissions set to zero. Vendor seq is the old invoice
				// count plus one, for example 3 after two old invoices. PCC ids are copied from
				// the first old invoice, so at least one old invoice must exist.
				TTFlightInvoiceDetail ttFlightInvoiceDetail = new TTFlightInvoiceDetail();

				// setting FB_BOOKING_REF
				ttFlightInvoiceDetail.setFbBookingRef(flightbook.getBookingRefNo());

				// setting VENDOR_SEQ after the existing invoices
				ttFlightInvoiceDetail.setVendorSeq(flightbook.getTtFlightInvoiceDetails().size() + 1);

				// setting VENDOR_TYPE
				ttFlightInvoiceDetail.setVendorType(1);

				// setting AIRLINE_CODE
				ttFlightInvoiceDetail.setAirlineCode(importPNRResponseBean.getOptionSegmentBean().get(0).getMarketingCarrier());

				// setting BASE_FARE
				ttFlightInvoiceDetail.setBaseFare(importPNRResponseBean.getActualBaseFare());

				// setting FEE_N_TAXES
				ttFlightInvoiceDetail.setFeeNTaxes(importPNRResponseBean.getActualTotalTax());

				// setting FLIGHT_FARE
				ttFlightInvoiceDetail.setFlightFare(importPNRResponseBean.getActualTotalFare());

				// setting TTHREE_SATGURU_MARKUP to zero
				ttFlightInvoiceDetail.setTthreeSatguruMarkup(0.0);

		 	 	// setting TTHREE_SERVICE_CHARGE to zero
				ttFlightInvoiceDetail.setTthreeServiceCharge(0.0);

				// setting TTHREE_FARE
				ttFlightInvoiceDetail.setTthreeFare(importPNRResponseBean.getTotalFare());

				// setting TTHREE_DISCOUNT to zero
				ttFlightInvoiceDetail.setTthreeDiscount(0.0);

				// setting TTHREE_BSP_COMMISION to zero
				ttFlightInvoiceDetail.setTthreeBspCommision(0.0);

				// The BSP commission percentage and its base are zero as well.
				ttFlightInvoiceDetail.setTthreeBspCommisionPer(0.0);

				ttFlightInvoiceDetail.setTthreeBspCommisionOn(0);

				// setting TTHREE_AGENCY_MARKUP to zero
				ttFlightInvoiceDetail.setTthreeAgencyMarkup(0.0);

				// setting TTHREE_AGENCY_ONFLY to zero
				ttFlightInvoiceDetail.setTthreeAgencyOnflyMarkup(0.0);

				// setting AGENT_AMT_TO_RECEIVE
				ttFlightInvoiceDetail.setAgentAmtToReceive(importPNRResponseBean.getTotalFare());

				// setting SUPPLIER_AMT_TO_PAY

				ttFlightInvoiceDetail.setSupplierAmtToPay(importPNRResponseBean.getActualTotalFare());

				// setting TTHREE_STAFF_MARKDOWN to zero
				ttFlightInvoiceDetail.setTthreeStaffMarkDown(0.0);

				// setting AGENCY_INVOICE_AMOUNT
				ttFlightInvoiceDetail.setAgencyInvoiceAmt(importPNRResponseBean.getTotalFare());

				// setting UCCF_TRANSACTION_CHARGE to zero
				ttFlightInvoiceDetail.setUccfTransactionCharge(0.0);

				// setting UCCF_TRANSACTION_ON to zero
				ttFlightInvoiceDetail.setUccfTransactionOn(0);

				// setting SEARCH_PCC_ID
				ttFlightInvoiceDetail.setSearchPccID(flightbook.getTtFlightInvoiceDetails().get(0).getSearchPccID());

				// setting TICKETING_PCC_ID
				ttFlightInvoiceDetail.setTicketingPccId(flightbook.getTtFlightInvoiceDetails().get(0).getTicketingPccId());

				// setting CURRENCY
				ttFlightInvoiceDetail.setCurrency(importPNRResponseBean.getCurrency());

				// setting CREATED_BY
				ttFlightInvoiceDetail.setCreatedBy(flightbook.getCreatedBy());

				// setting CREATION_TIME
				ttFlightInvoiceDetail.setCreationTime(new Date());

				// setting LAST_UPDATED_BY
				ttFlightInvoiceDetail.setLastUpdatedBy(flightbook.getLastUpdatedBy());

				// setting LAST_MODIFIED_TIME
				ttFlightInvoiceDetail.setLastModTime(new Date());

				// setting TRANSACTION_ID
				ttFlightInvoiceDetail.setTransactionId("0");

				// setting INVOICE_TYPE
				ttFlightInvoiceDetail.setInvoiceType(1);

				ttFlightInvoiceDetail.setTtFlightBook(ttFlightBook);
				// The new line is added after the old invoices, so when old invoices exist, index
				// 0 of the final list is still an old one.
				ttFlightInvoiceDetailSet.add(ttFlightInvoiceDetail);
			}

			ttFlightBook.setTtFlightInvoiceDetails(ttFlightInvoiceDetailSet);
		} catch (Exception e) {
			// Any exception from the steps above, including the date and number parsing, is logged
			// under code 107 and passed on, so a partly filled book is never stored.
			TTPortalLog.printStackTrace(107,e);
			throw e;
		}
		// Reached only when every step succeeded; any failure leaves the method through the
		// rethrow.
		return ttFlightBook;
	}

	/**
	 * Builds a new TTFlightBook from the imported LCC PNR and the existing booking.
	 * 
	 * @return the object of TTFlightBook
	 */
	public TTFlightBook processFlightDetailsLcc(ImportPNRResponseBean importPNRResponseBean, TTFlightBook flightbook,
			CorporateService corporateService, RbdService rbdService, AirlineService airlineService,
			ImportPNRServiceRequestBean syncPnrModel) throws Exception {
		// Builds the same graph as processFlightDetails, with these LCC differences: segments get
		// vendor type 0 and no service-provider PNR, and passengers are ordered by type.
		// Nationality and the lead flag come from old passengers, and SSR records are built for
		// baggage, meals and seats. Old passenger-segment fares are picked by passenger type and
		// segment.
		TTFlightBook ttFlightBook = new TTFlightBook();
		// Starts at 0 and is set only when a segment list exists.
		int segentSize = 0;
		if(importPNRResponseBean.getOptionSegmentBean() !=null) {
			segentSize = importPNRResponseBean.getOptionSegmentBean().size();
		}
		
		int tripType = 0;
		boolean withCosting = false;
		// The same costing switch as on the non-LCC path. Here it also decides whether SSR records
		// take the new charges.
		if ("false".equalsIgnoreCase(syncPnrModel.getCurrency())) {
			withCosting = true;
		}

		try {
			// setting CONTENT_ID
			ttFlightBook.setContentId(flightbook.getContentId());

			// setting CREATION_TIME
			ttFlightBook.setCreationTime(flightbook.getCreationTime());

			// setting SYNC_PNR_MOD
			if ("false".equalsIgnoreCase(syncPnrModel.getCurrency())) {
				ttFlightBook.setSyncPnrMode(1);
			} else {
				ttFlightBook.setSyncPnrMode(2);
			}

			// setting LAST_MOD_TIME
			ttFlightBook.setLastModTime(new Date());

			// setting BOOKING_REF_NO
			ttFlightBook.setBookingRefNo(flightbook.getBookingRefNo());

			// setting CREATED_BY
			ttFlightBook.setCreatedBy(flightbook.getCreatedBy());

			// setting LAST_UPDATED_BY
			ttFlightBook.setLastUpdatedBy(flightbook.getLastUpdatedBy());

			// setting NO_OF_SEGMENTS
			ttFlightBook.setNoOfSegments(1);
			// Replaces the 1 set on the line above with the imported segment count.
			ttFlightBook.setNoOfSegments(importPNRResponseBean.getOptionSegmentBean().size());

			// setting NO_OF_PASSENGER according to adult, child and infant
			int noOfPassenger = importPNRResponseBean.getNoOfAdult() + importPNRResponseBean.getNoOfChild()
					+ importPNRResponseBean.getNoOfInfant();
			ttFlightBook.setNoOfPassenger(noOfPassenger);

			// setting ORIGIN AND DESTINATION
			ttFlightBook.setOrigin(importPNRResponseBean.getOptionSegmentBean().get(0).getOrigin());
			// Needs at least one segment, as on the non-LCC path.
			ttFlightBook.setDestination(importPNRResponseBean.getOptionSegmentBean().get(segentSize - 1).getDestination());

			// 1 = ONE_WAY_TRIP 2 = ROUNDTRIP 3 = MULTI_CITY_TRIP

			if (segentSize == 1) {
				// Uses the same trip-type rule as processFlightDetails, so both builders classify
				// a given segment list the same way.
				tripType = 1;
			} else if (segentSize == 2
					&& isRoundTrip(importPNRResponseBean.getOptionSegmentBean()) == true) {
				tripType = 2;
			} else if (segentSize == 2
					&& isRoundTrip(importPNRResponseBean.getOptionSegmentBean()) == false
					|| segentSize > 2) {
				tripType = 3;
			}
			// setting TRIP_TYPE
			ttFlightBook.setTripType(tripType);

			// setting AGENCY_ID
			ttFlightBook.setAgencyId(flightbook.getAgencyId());

			// setting BRANCH_ID
			ttFlightBook.setBranchId(flightbook.getBranchId());

			// setting BOOKING_STATUS
			ttFlightBook.setBookingStatus(getBookingStatus(importPNRResponseBean.getOptionSegmentBean()));

			// setting BOOKING_TYPE
			ttFlightBook.setBookingType(1);

			// setting BSP_COMMISION_PER to 0.0
			ttFlightBook.setBspCommisionPer(0.0);

			// setting BSP_COMMISION to 0.0
			ttFlightBook.setBspCommision(0.0);

			// setting BSP_COMMISION_ON to 0.0
			ttFlightBook.setBspCommisionOn(0.0);

			// setting T3_AMOUNT
			ttFlightBook.setT3Amount(flightbook.getT3Amount());

			// setting T3_SERVICE_CHARGE
			ttFlightBook.setT3ServiceCharge(flightbook.getT3ServiceCharge());

			// setting T3_DISCOUNT
			ttFlightBook.setT3Discount(flightbook.getT3Discount());

			// setting TRANSACTION_STATUS to 0
			ttFlightBook.setTransactionStatus(0);

			// setting TOTAL_FEE_TAXES
			ttFlightBook.setTotalFeeNTaxes(flightbook.getTotalFeeNTaxes());

			// setting TOTAL_AMOUNT
			ttFlightBook.setTotalAmount(flightbook.getTotalAmount());

			// setting ORDER_ID
			ttFlightBook.setOrderId(flightbook.getOrderId());

			// setting UPGRADE_BOOKING
			ttFlightBook.setUpgradeBooking(flightbook.getUpgradeBooking());

			// setting FARE_MISMATCH
			ttFlightBook.setFareMismatch(flightbook.getFareMismatch());

			// setting TRAVEL_AGENT_NAME
			ttFlightBook.setTravelAgentName("");

			// setting AGENCY_CLIENT_NAME
			ttFlightBook.setAgencyClientName("");

			// setting TOTAL_BASE_FARE
			ttFlightBook.setTotalBaseFare(flightbook.getTotalBaseFare());

			// setting TOTAL_T3_AGENCY_MARKUP
			ttFlightBook.setTotalTthreeAgencyMarkup(flightbook.getTotalTthreeAgentMarkup());

			// setting TOTAL_SUPPLIER_AMT_TO_PAY
			ttFlightBook.setTotalSupplierAmtToPay(flightbook.getTotalSupplierAmtToPay());

			// setting TOTAL_T3_STAFF_MARKDOWN
			ttFlightBook.setTotalTthreeStaffMarkdown(flightbook.getTotalTthreeStaffMarkdown());

			// setting TOTAL_T3_AGENT_MARKUP
			ttFlightBook.setTotalTthreeAgentMarkup(flightbook.getTotalTthreeAgentMarkup());

			// setting TOTAL_T3_SATGURU_MARKUP
			ttFlightBook.setTotaltthreesatguruMarkup(flightbook.getTotaltthreesatguruMarkup());

			// setting TOTAL_AMOUNT_TO_RECEIVE
			ttFlightBook.setTotalAmtToReceive(flightbook.getTotalAmtToReceive());

			// setting TOTAL_AGENCY_INVOICE_AMT
			ttFlightBook.setTotalAgencyInvoiceAmt(flightbook.getTotalAgencyInvoiceAmt());

			// setting UCCF_TRANSACTION_CHARGE
			ttFlightBook.setUccfTransactionCharge(flightbook.getUccfTransactionCharge());

			// setting UCCF_TRANSACTION_ON
			ttFlightBook.setUccfTransactionOn(flightbook.getUccfTransactionOn());

			// setting CURRENCY
			ttFlightBook.setCurrency(flightbook.getCurrency());

			// setting SUPPLIER_CURRENCY
			ttFlightBook.setSupplierCurrency(flightbook.getSupplierCurrency());

			// setting CURRENCY_EXCHANGE_RATE

			ttFlightBook.setCurrencyExchangeRate(flightbook.getCurrencyExchangeRate());

			// setting IMPORT_PNR_CASE
			ttFlightBook.setImportPnrCase(flightbook.getImportPnrCase());

			// setting MULTI_CARRIER
			ttFlightBook.setMultiCarrier(flightbook.getMultiCarrier());

			// setting SUPPLIER_PAYMENT_MODE

			ttFlightBook.setSupplierPaymentMode(validateSupplierMode(importPNRResponseBean.getFormOfPaymentMode()));

			ResultBean resultBeanFromCurrency = new ResultBean();
			//set usd conversion rate
			if (importPNRResponseBean.getCurrency()!=null && "USD".equalsIgnoreCase(importPNRResponseBean.getCurrency())) {
				// For a USD booking no lookup runs and the rate is 1.0.
				ttFlightBook.setUsdXChngeRate(1.0);
			}else {
				//get currency ids
				resultBeanFromCurrency = corporateService.getCurrencyId(importPNRResponseBean.getCurrency());
				ResultBean resultBeanToCurrency = corporateService.getCurrencyId("USD");
				ResultBean usdCurrencyRate =corporateService.getCurrencyRate(resultBeanFromCurrency.getResultString(),resultBeanToCurrency.getResultString());
				// 0.0 is stored when the rate service returns no usable string.
				ttFlightBook.setUsdXChngeRate(usdCurrencyRate != null && usdCurrencyRate.getResultString() != null && !usdCurrencyRate.getResultString().isEmpty() ? Double.parseDouble(usdCurrencyRate.getResultString()) : 0.0);
			}
			
			//set agency to supplier conversion rate
			if (importPNRResponseBean.getCurrency() !=null && importPNRResponseBean.getSupplierCurrency()!= null && importPNRResponseBean.getCurrency().equalsIgnoreCase(importPNRResponseBean.getSupplierCurrency())) {
				// Matching agency and supplier currencies skip the lookup and use a rate of 1.0.
				ttFlightBook.setAgencyToSupplierRoe(1.0);
			}else {
				resultBeanFromCurrency = corporateService.getCurrencyId(importPNRResponseBean.getCurrency());
				ResultBean resultBeanToCurrency = corporateService.getCurrencyId(importPNRResponseBean.getSupplierCurrency());
				ResultBean agnToSuppCurrencyRate =corporateService.getCurrencyRate(resultBeanFromCurrency.getResultString(),resultBeanToCurrency.getResultString());
				// Non-numeric rate text throws, and the catch at the end logs and rethrows it.
				ttFlightBook.setAgencyToSupplierRoe(agnToSuppCurrencyRate != null && agnToSuppCurrencyRate.getResultString() != null && !agnToSuppCurrencyRate.getResultString().isEmpty() ? Double.parseDouble(agnToSuppCurrencyRate.getResultString()) : 0.0);
			
				
			}

			/********************************************
			 * TTFlightSegment for ttFlightBook
			 ********************************************/

			List<TTFlightSegmentDetail> ttFlightDetailSet = new ArrayList<TTFlightSegmentDetail>();
			List<OptionSegmentBean> optionSegmentBeans = importPNRResponseBean.getOptionSegmentBean();

			if (optionSegmentBeans != null && !optionSegmentBeans.isEmpty()) {

				// Segment numbering matches the non-LCC builder: it starts at 1 and follows list
				// order.
				int o = 1;
				for (OptionSegmentBean osb : optionSegmentBeans) {
					// No service-provider PNR is set on LCC segments; only the airline PNR is
					// copied. prepareSyncPnrHisory reads the airline PNR for any vendor type other
					// than 1, and these segments get 0.
					TTFlightSegmentDetail ttFlightSegmentDetail = new TTFlightSegmentDetail();

					// setting ORIGIN
					ttFlightSegmentDetail.setOrigin(osb.getOrigin());

					// setting DESTINATION
					ttFlightSegmentDetail.setDestination(osb.getDestination());

					// setting ADULT_BASE_FARE
					ttFlightSegmentDetail.setAdultBaseFare(importPNRResponseBean.getAdultBaseFare());

					// setting ADULT_FEE_N_TAXES
					ttFlightSegmentDetail.setAdultFeeNTaxes(importPNRResponseBean.getAdultTax());

					// setting InclCheckInBaggageAllowance
					ttFlightSegmentDetail.setInclCheckInBaggAllowance(osb.getAdultCheckinBaggage());

					// setting ChildInclCheckInBaggageAllowance
					ttFlightSegmentDetail.setChildInclChkInBagAllowance(osb.getChildCheckinBaggage());

					// setting InfantInclCheckInBaggageAllowance
					ttFlightSegmentDetail.setInfantInclChkInBagAllowance(osb.getInfantCheckinBaggage());

					// setting AIRLINE_PNR
					ttFlightSegmentDetail.setAirlinePNR(osb.getAirlinePNR());

					// setting BOOKER_CITY
					ttFlightSegmentDetail.setBookerCity("Delhi");

					// setting BOOKER_ID
					ttFlightSegmentDetail.setBookerId(flightbook.getTtFlightSegmentDetails().get(0).getBookerId());

					// setting BOOKING_CLASS
					if (!osb.getFlightlegs().isEmpty()) {
						// Booking classes of several legs are joined with ", " and the trailing
						// separator is cut off. A single leg stores its class, or an empty string
						// when that class is null.
						if (osb.getFlightlegs().size() != 1) {
							StringBuilder bookingClass = new StringBuilder();
							for (FlightLegs fl : osb.getFlightlegs()) {
								bookingClass.append(fl.getBookingClass() + ", ");
							}
						
							String booking = bookingClass.substring(0, bookingClass.length() - 2);
							ttFlightSegmentDetail.setBookingClass((booking!=null?booking:""));
						} else {
							ttFlightSegmentDetail.setBookingClass(osb.getFlightlegs().get(0).getBookingClass()!=null?osb.getFlightlegs().get(0).getBookingClass(): "");
						}
					}
					// setting PLATING_CARRIER
					ttFlightSegmentDetail.setPlatingCarrier(osb.getPlatingCarrier());

					// setting BOOKING_COUNTRY
					ttFlightSegmentDetail.setBookingCountry("INDIA");

					// setting BOOKING_DATE
					ttFlightSegmentDetail.setBookingDate(flightbook.getTtFlightSegmentDetails().get(0).getBookingDate());

					// setting BOOKING_STATUS from segment ticketing
					ttFlightSegmentDetail.setBookingStatus(osb.isSegmentTicketed() == true ? 2 : 4);

					// setting CABIN_CLASS

					if (osb.getCabinClass() != null
							&& !"".equalsIgnoreCase(osb.getCabinClass())) {
						// Cabin text on the segment is mapped directly; the lookup in the else
						// branch runs only when that text is missing.
						ttFlightSegmentDetail.setCabinClass(CommonPortalUtil.calCabinType(osb.getCabinClass()));
					} else {
						AirlineModel airlineModel = new AirlineModel();
						RbdModel rbdModel = new RbdModel();
						airlineModel.setAirlineCode(osb.getPlatingCarrier());
						// The airline is found by plating carrier, and its content id narrows the
						// RBD search when the lookup succeeds.
						ResultBean aiBean = airlineService.getAirlinesNew(airlineModel);
						if (aiBean != null && !aiBean.isError()) {
							List<AirlineModel> airList = (List<AirlineModel>) aiBean.getResultList();
							if (airList != null && !airList.isEmpty()) {
								airlineModel = airList.get(0);
								rbdModel.setAirlineId(airlineModel.getContentId());
							}
						}
						rbdModel.setStatus(1);
						rbdModel.setApprovalStatus(1);
						// The first leg's booking class drives the RBD search, so this branch
						// needs at least one leg.
						rbdModel.setRbdType(osb.getFlightlegs().get(0).getBookingClass());
						ResultBean resultBean = rbdService.searchRbd(rbdModel);
						if (!resultBean.isError()) {
							List<RbdModel> rbdModals = (List<RbdModel>) resultBean.getResultList();
							if (rbdModals != null && !rbdModals.isEmpty()) {
								rbdModel = rbdModals.get(0);
								// The first matching RBD row gives the cabin type; no row leaves
								// the cabin class unset.
								ttFlightSegmentDetail.setCabinClass(rbdModel.getCabinType());
							}
						}
					}
					
					// setting CHILD_BASE_FARE
					ttFlightSegmentDetail.setChildBaseFare(importPNRResponseBean.getChildBaseFare());

					// setting CHILD_FEE_N_TAXES
					ttFlightSegmentDetail.setChildFeeNTaxes(importPNRResponseBean.getChildFees()+importPNRResponseBean.getChildTax());

					// setting CURRENCY
					ttFlightSegmentDetail.setCurrency(importPNRResponseBean.getCurrency());

					// setting INFANT_BASE_FARE
					ttFlightSegmentDetail.setInfantBaseFare(importPNRResponseBean.getInfantBaseFare());

					// setting INFANT_FEE_N_TAXES
					ttFlightSegmentDetail.setInfantFeeNTaxes(importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax());

					// setting VENDOR_TYPE
					ttFlightSegmentDetail.setVendorType(0);

					// setting TRAVEL_DATE
					
					DateFormat sdf = new SimpleDateFormat(DATEFORMAT);
					// Only the leading date of the first leg's departure text is read. Text that
					// does not start with year-month-day throws ParseException.
					Date travelDate = sdf.parse(osb.getFlightlegs().get(0).getDepDate());
					ttFlightSegmentDetail.setTravelDate(travelDate);

					// setting TOTAL_AMOUNT
					ttFlightSegmentDetail.setTotalAmount(importPNRResponseBean.getTotalFare());

					// setting TOTAL_BASE_FARE
					ttFlightSegmentDetail.setTotalBaseFare(importPNRResponseBean.getAdultBaseFare()
							+ importPNRResponseBean.getChildBaseFare() + importPNRResponseBean.getInfantBaseFare());

					// setting TOTAL_FEE_N_TAXES
					ttFlightSegmentDetail.setTotalFeeNTaxes(importPNRResponseBean.getAdultTax()
							+ importPNRResponseBean.getChildTax() + importPNRResponseBean.getInfantTax());

					// setting FB_BOOKING_REF
					ttFlightSegmentDetail.setFbBookingRef(flightbook.getBookingRefNo());

					// setting SEGMENT NO
					ttFlightSegmentDetail.setSegmentNo(o);

					// setting SEGMENT_TRIP_TYPE
					if (tripType == 1 || tripType == 3) {
						// A round trip marks segment 2 as the return with 1; every other segment
						// gets 0.
						ttFlightSegmentDetail.setSegmentTripType(0);
					} else if (tripType == 2) {
						if (o == 1) {
							ttFlightSegmentDetail.setSegmentTripType(0);
						} else if (o > 1) {
							ttFlightSegmentDetail.setSegmentTripType(1);
						}
					}

					// setting SSR_TOTAL_AMOUNT to 0
					ttFlightSegmentDetail.setSsrTotalAmount(0.0);

					// setting QUEUE_REF
					ttFlightSegmentDetail.setQueueRef("");

					// setting QUEUE_PCC
					ttFlightSegmentDetail.setQueuePcc("");

					// setting LAST_MOD_TIME
					ttFlightSegmentDetail.setLastModTime(new Date());

					// setting LAST_UPDATED_BY
					ttFlightSegmentDetail.setLastUpdatedBy(flightbook.getCreatedBy());

					// setting MARKET_CARRIER
					ttFlightSegmentDetail.setMarketingCarrier(osb.getMarketingCarrier());

					// setting OPERATING_CARRIER
					ttFlightSegmentDetail.setOperatingCarrier(osb.getMarketingCarrier());

					// setting TT_FLIGHT_BOOK Mapping to Parent Object
					ttFlightSegmentDetail.setTtFlightBook(ttFlightBook);
					ttFlightDetailSet.add(ttFlightSegmentDetail);

					o++;
				}

			}
			ttFlightBook.setTtFlightSegmentDetails(ttFlightDetailSet);

			/********************************************
			 * TTFlightPassengerDetail for ttFlightBook
			 ********************************************/

			// copy passenger types of the old booking onto its pax segment records
			List<TTFlightPassengerDetail> oldPassengers = flightbook.getTtFlightPassengerDetails();
			// Writes each old passenger's type onto every old passenger-segment record with the
			// same passenger number. The fare lookup further down searches those records by
			// passenger type, so this loop must run before it. It changes flightbook's records in
			// place.
			for (TTFlightPassengerDetail p : oldPassengers) {
				for (TTFlightPaxSegmentBookDetail paxSeg : flightbook.getTtFlightPaxSegmentBookDetails()) {
					if (p.getPassengerNo() == paxSeg.getPassengerNo()) {
						paxSeg.setPassengerType(p.getPassengerType());
					}
				}
			}

			List<TTFlightPassengerDetail> ttFlightPassSet = new ArrayList<TTFlightPassengerDetail>();
			List<TTFlightPassengerSsr> ttFlightPassengerSsrs = new ArrayList<TTFlightPassengerSsr>();
			// This variable is reused for every SSR built below, but each use starts from a new
			// object, so no two records share one.
			TTFlightPassengerSsr ttFlightPassengerSsr = null;
			
			List<TTFlightPassengerDetail> oldPassengerList = new ArrayList<TTFlightPassengerDetail>();
			// oldPassengerList refers to flightbook's own list, which the nationality lookup
			// searches by name.
			oldPassengerList = flightbook.getTtFlightPassengerDetails();
			String nationality = null;
			int leadPax = 0;
			
			List<TTFlightPaxSegmentBookDetail> ttflightPaxSegmentbooks = new ArrayList<TTFlightPaxSegmentBookDetail>();
			List<Passenger> passengers = importPNRResponseBean.getPassengerList();
			// Sorting by type text groups passengers of one type together, so passenger numbers
			// run by type. The sort reorders the response's own list, and the passenger-segment
			// loop below walks the same sorted list, so the numbers agree.
			passengers.sort((o1, o2) -> o1.getType().compareTo(o2.getType()));  

			if (passengers != null) {
				int p = 1;
				for (Passenger passenger : passengers) {
					TTFlightPassengerDetail pass = new TTFlightPassengerDetail();

					pass.setBookingRefNo(flightbook.getBookingRefNo());
					// p follows the sorted order, so passenger 1 is the first passenger in
					// type-text order.
					pass.setPassengerNo(p);
					pass.setLastUpdatedBy(flightbook.getLastUpdatedBy());
					pass.setAssociatedTo(passenger.getAssignedTo());
					pass.setLastModTime(new Date());
					pass.setEmailId(passenger.getEmail());
					pass.setDob(passenger.getDob());
					// Age is computed from the date of birth. Year and month are the first two
					// dash-separated parts, and the day is taken from the text before any T. So
					// "1990-05-12T00:00:00" passes 1990, 5 and 12, and a plain "1990-05-12" works
					// the same way. A null or empty value gives 0.
					int age = (passenger.getDob()!=null && !"".equalsIgnoreCase(passenger.getDob()))?Integer.parseInt(CommonPortalUtil.calAgeByDOB(Integer.parseInt(passenger.getDob().split("-")[0]),Integer.parseInt(passenger.getDob().split("-")[1]),Integer.parseInt(passenger.getDob().split("T")[0].split("-")[2]))):0;
					pass.setAge(age);
					pass.setFirstName(passenger.getFirstName());
					// Gender text goes through CommonPortalUtil.calGender here, unlike the numeric
					// parse in processFlightDetails.
					pass.setGender(CommonPortalUtil.calGender(passenger.getGender())); 
					pass.setMiddleName(passenger.getMiddleName());
					pass.setMobileNo(passenger.getContactNumber());
					pass.setIssuingAuthority("");
					pass.setCorporateId((passenger.getCompanyId() != null && !"".equalsIgnoreCase(passenger.getCompanyId())) ? Integer.parseInt(passenger.getCompanyId()) : 0);
					pass.setTravellerId((passenger.getPaxId() != null && !"".equalsIgnoreCase(passenger.getPaxId())) ? Integer.parseInt(passenger.getPaxId()) : 0);
					pass.setPassportExpiryDate(passenger.getPassportDateOfExpiry());
					pass.setPolicyNumber("");
					pass.setPassengerType(CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()));
					
					// Reset for each passenger so that a value found for one passenger never
					// carries over to the next.
					nationality = null;
					leadPax = 0;
					// Taking nationality from old passenger list if found by first name and last name
					if (passenger.getNationality() == null || passenger.getNationality().equals("") ) {
						
						// When the import has no nationality, the old passenger with the same
						// first and last name (ignoring case) supplies both nationality and the
						// lead flag. If there is no match, nationality stays null and lead stays
						// 0.
						for(TTFlightPassengerDetail oldPass : oldPassengerList) {
							
							if(oldPass.getFirstName().equalsIgnoreCase(passenger.getFirstName()) && oldPass.getLastName().equalsIgnoreCase(passenger.getLastName())) {
							
								nationality = oldPass.getNationality();
								leadPax = oldPass.getLeadPassenger();
								break;
							}
						}
						
						pass.setNationality(nationality);
					} else {
						pass.setNationality(passenger.getNationality());
					}
					
					// leadPax is filled only in the missing-nationality branch, so a passenger
					// whose import carries a nationality is stored with lead 0.
					pass.setLeadPassenger(leadPax);
					
					pass.setLastName(passenger.getLastName());
					pass.setAddres1("");
					pass.setAddres2("");
					pass.setTitle(CommonPortalUtil.calTitleEnum(passenger.getTitle()));
					
					// A CHD passenger's title is replaced based on gender: gender 0 gives title 4,
					// and any other gender gives 3. The comparison is exact text, so a type of
					// lower-case chd keeps its mapped title.
					if(passenger.getType().equals("CHD"))
					{
					pass.setTitle(pass.getGender() == 0? 4 : 3);
					}
					
					pass.setPassportNo(passenger.getPassportNumber());
					pass.setTtFlightBook(ttFlightBook);
					ttFlightPassSet.add(pass);

					// ssrNo numbers this passenger's SSR records from 1, across baggage, meals and
					// seats together. segNo assumes that the n-th special service option belongs
					// to segment n.
					int ssrNo = 0;
					int segNo = 1;

					List<SpecialServiceOption> serviceOptions = passenger.getSpecialServiceOption();

					if (serviceOptions != null && !serviceOptions.isEmpty()) {
						for (SpecialServiceOption specialServiceOption : serviceOptions) {
							ssrNo++;
							// Old amounts default to 0.0, so an SSR with no counterpart in the old
							// booking carries no old cost.
							Double oldSsrAmount = 0.0;
							Double oldUpdatedSsrAmount = 0.0;
							// Baggage needs a non-empty baggage list whose first entry has
							// options. Only the first option of that first entry becomes a record,
							// with SSR type 0.
							if (specialServiceOption.getBaggageList() != null
									&& !specialServiceOption.getBaggageList().isEmpty()
									&& specialServiceOption.getBaggageList().get(0).getBaggageOptionsList() != null
									&& !specialServiceOption.getBaggageList().get(0).getBaggageOptionsList().isEmpty()) {
								ttFlightPassengerSsr = new TTFlightPassengerSsr();

								ttFlightPassengerSsr.setBookingRefNo(flightbook.getBookingRefNo());
								ttFlightPassengerSsr.setBookingStatus(2);
								ttFlightPassengerSsr.setCurrency(flightbook.getCurrency());
								ttFlightPassengerSsr.setDescription(specialServiceOption.getBaggageList().get(0).getBaggageOptionsList().get(0).getBaggageDescription());

								ttFlightPassengerSsr.setPassengerNo(p);
								ttFlightPassengerSsr.setSegmentRefNo(segNo);
								
								for(TTFlightPassengerSsr ttFlightPassengerSsrOld : flightbook.getTtFlightPassengerSsrs()) {
									// An old baggage SSR matches on type 0, the same segment and
									// the trimmed code. The loop does not stop at a match, so the
									// last match in the old list supplies the amounts.
									if(ttFlightPassengerSsrOld.getSsrType() == 0 && ttFlightPassengerSsrOld.getSegmentRefNo() == segNo && specialServiceOption.getBaggageList().get(0).getBaggageOptionsList().get(0).getBaggageCode().trim().equals(ttFlightPassengerSsrOld.getSsrCode().trim())) {
										oldSsrAmount = ttFlightPassengerSsrOld.getSsrAmount();
										oldUpdatedSsrAmount = ttFlightPassengerSsrOld.getUpdatedSsrAmount();
									}
								}

								ttFlightPassengerSsr.setSsrAmount(oldSsrAmount);
								
								// With costing, the new baggage charge becomes the updated amount;
								// without costing, the old updated amount is kept. ssrAmount
								// always keeps the old value.
								if(withCosting) {
									ttFlightPassengerSsr.setUpdatedSsrAmount(specialServiceOption.getBaggageList().get(0).getBaggageOptionsList().get(0).getBaggageCharge());
								}else {
									ttFlightPassengerSsr.setUpdatedSsrAmount(oldUpdatedSsrAmount);
								}
								ttFlightPassengerSsr.setSsrCode(specialServiceOption.getBaggageList().get(0).getBaggageOptionsList().get(0).getBaggageCode());
								ttFlightPassengerSsr.setSsrNo(ssrNo);
								ttFlightPassengerSsr.setLegNo(1);

								ttFlightPassengerSsr.setSsrType(0);
								ttFlightPassengerSsr.setTtFlightBook(ttFlightBook);
								ttFlightPassengerSsrs.add(ttFlightPassengerSsr);
							}

							if (specialServiceOption.getMealOptionList() != null
									&& !specialServiceOption.getMealOptionList().isEmpty()) {
						
								// Each meal in the list becomes its own SSR of type 1 with the
								// next ssrNo. Example: one baggage and two meals on the first
								// option are numbered 1, 2 and 3.
								for(MealOption meal : specialServiceOption.getMealOptionList()) {
								ssrNo++;
								oldSsrAmount = 0.0;
								oldUpdatedSsrAmount = 0.0;
								ttFlightPassengerSsr = new TTFlightPassengerSsr();

								ttFlightPassengerSsr.setBookingRefNo(flightbook.getBookingRefNo());
								ttFlightPassengerSsr.setBookingStatus(2);
								ttFlightPassengerSsr.setCurrency(flightbook.getCurrency());
								ttFlightPassengerSsr.setDescription(meal.getMealDescription());

								ttFlightPassengerSsr.setPassengerNo(p);
								ttFlightPassengerSsr.setSegmentRefNo(segNo);

								for(TTFlightPassengerSsr ttFlightPassengerSsrOld : flightbook.getTtFlightPassengerSsrs()) {
									// Old meal SSRs match on type 1 and on code, ignoring case and
									// surrounding spaces, with no segment check. The last match
									// wins.
									if(ttFlightPassengerSsrOld.getSsrType() == 1 && ttFlightPassengerSsrOld.getSsrCode().trim().equalsIgnoreCase(meal.getMealCode().trim())) {
										oldSsrAmount = ttFlightPassengerSsrOld.getSsrAmount();
										oldUpdatedSsrAmount = ttFlightPassengerSsrOld.getUpdatedSsrAmount();
									}
								}

								ttFlightPassengerSsr.setSsrAmount(oldSsrAmount);
								if(withCosting) {
									// Meal charges arrive as text and are parsed; non-numeric text
									// throws NumberFormatException.
									ttFlightPassengerSsr.setUpdatedSsrAmount(Double.parseDouble(meal.getMealCharge()));
								}else {
									ttFlightPassengerSsr.setUpdatedSsrAmount(oldUpdatedSsrAmount);
								}
								ttFlightPassengerSsr.setSsrCode(meal.getMealCode());
								ttFlightPassengerSsr.setSsrNo(ssrNo);
								ttFlightPassengerSsr.setLegNo(1);

								ttFlightPassengerSsr.setSsrType(1);
								ttFlightPassengerSsr.setTtFlightBook(ttFlightBook);
								ttFlightPassengerSsrs.add(ttFlightPassengerSsr);
								
								}
							}
							int s=0;
							if (specialServiceOption.getSeatMatrixList() != null
									&& !specialServiceOption.getSeatMatrixList().isEmpty() 
									&& specialServiceOption.getSeatMatrixList().get(0).getSeatRowsList() != null 
									&& !specialServiceOption.getSeatMatrixList().get(0).getSeatRowsList().isEmpty()
									&& specialServiceOption.getSeatMatrixList().get(0).getSeatRowsList().get(0) != null) {
								
								// For each seat matrix, only the first row map is read. Each map
								// entry becomes a seat SSR of type 2, built from the first
								// SeatRows in its value and keyed on the seat number.
								for(SeatAvailabilityMatrix seat : specialServiceOption.getSeatMatrixList()) {
								for (Map.Entry<String, List<SeatRows>> entry : seat.getSeatRowsList().get(0).entrySet()) {
									ssrNo++;
									oldSsrAmount = 0.0;
									oldUpdatedSsrAmount = 0.0;
									ttFlightPassengerSsr = new TTFlightPassengerSsr();

									ttFlightPassengerSsr.setBookingRefNo(flightbook.getBookingRefNo());
									ttFlightPassengerSsr.setBookingStatus(2);
									ttFlightPassengerSsr.setCurrency(flightbook.getCurrency());
									SeatRows sRows = entry.getValue().get(0);
									ttFlightPassengerSsr.setDescription(sRows.getSeatDescription());
									
									for(TTFlightPassengerSsr ttFlightPassengerSsrOld : flightbook.getTtFlightPassengerSsrs()) {
										// Old seat SSRs match on type 2 and on seat number,
										// ignoring case and spaces, across all segments.
										if(ttFlightPassengerSsrOld.getSsrType() == 2 && ttFlightPassengerSsrOld.getSsrCode().trim().equalsIgnoreCase(sRows.getSeatNumber().trim())) {
											oldSsrAmount = ttFlightPassengerSsrOld.getSsrAmount();
											oldUpdatedSsrAmount = ttFlightPassengerSsrOld.getUpdatedSsrAmount();
										}
									}

									ttFlightPassengerSsr.setSsrAmount(oldSsrAmount);
									if(withCosting) {
										// Seat prices are text as well, and they are parsed only
										// when costing applies.
										ttFlightPassengerSsr.setUpdatedSsrAmount(Double.parseDouble(sRows.getSeatPrice()));
									}else {
										ttFlightPassengerSsr.setUpdatedSsrAmount(oldUpdatedSsrAmount);
									}
									ttFlightPassengerSsr.setSsrCode(sRows.getSeatNumber());
									
									ttFlightPassengerSsr.setPassengerNo(p);
									ttFlightPassengerSsr.setSegmentRefNo(segNo);
									ttFlightPassengerSsr.setSsrNo(ssrNo);
									ttFlightPassengerSsr.setLegNo(1);
									ttFlightPassengerSsr.setSsrType(2);
									ttFlightPassengerSsr.setTtFlightBook(ttFlightBook);

									ttFlightPassengerSsrs.add(ttFlightPassengerSsr);
								}
								s++;
								}	
							} 

							// The segment number advances once per special service option, whether
							// or not that option produced any record.
							segNo++;
						}
					}
					// p advances once per passenger, after that passenger's SSR records, so SSR
					// passenger numbers equal the number the passenger was just given.
					p++;
				}
			}
			ttFlightBook.setTtFlightPassengerDetails(ttFlightPassSet);
			ttFlightBook.setTtFlightPassengerSsrs(ttFlightPassengerSsrs);

			/********************************************
			 * TTFlightPaxSegmentBookDetails for ttFlightBook
			 ********************************************/
			int pas = 1;
			// paxSeg counts segments from 0, and paxSeg + 1 is the segment reference used to find
			// old records.
			int paxSeg = 0;
			if(ttFlightBook.getTtFlightPassengerDetails()!=null && ttFlightBook.getTtFlightSegmentDetails()!=null) {
			for (TTFlightSegmentDetail segment : ttFlightBook.getTtFlightSegmentDetails()) {
				pas = 1;
				// Walks the sorted list, so pas matches the passenger numbers given above.
				for (Passenger passenger : passengers) {
				TTFlightPaxSegmentBookDetail ttflightPaxSegmentbookDetail = new TTFlightPaxSegmentBookDetail();
				ttflightPaxSegmentbookDetail.setBookingRefNo(flightbook.getBookingRefNo());
				ttflightPaxSegmentbookDetail.setSegmentRefNo(segment.getSegmentNo());
				ttflightPaxSegmentbookDetail.setPassengerNo(pas);
				ttflightPaxSegmentbookDetail.setTicketNo("");
				ttflightPaxSegmentbookDetail.setTicketBookingStatus(0);
				ttflightPaxSegmentbookDetail.setPreferedMeal("");
				ttflightPaxSegmentbookDetail.setPreferedSeat("");
				ttflightPaxSegmentbookDetail.setCreationTime(flightbook.getCreationTime());
				ttflightPaxSegmentbookDetail.setLastModTime(new Date());
				// index of the old record with the same passenger type on this segment
				int oldPassengerIndex = 0;
				// for adult
				
				
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 0) {
					
					// Finds the first old record with the same passenger type on the same segment,
					// and oldPassengerIndex stays 0 when there is none. Every adult on a segment
					// therefore copies the same old record. Example: old records (adult, seg 1),
					// (child, seg 1), (adult, seg 2) give index 0 for adults on segment 1, 1 for a
					// child on segment 1, 2 for adults on segment 2, and 0 for a child on segment
					// 2.
					for(int i = 0; i< flightbook.getTtFlightPaxSegmentBookDetails().size();i++) {
						
						if(flightbook.getTtFlightPaxSegmentBookDetails().get(i).getPassengerType() == CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) && flightbook.getTtFlightPaxSegmentBookDetails().get(i).getSegmentRefNo() == paxSeg+1) 
						{
							
							oldPassengerIndex = i;
							break;
						}
					}
					
					
					
					
					int adult = importPNRResponseBean.getNoOfAdult();
					// Index 0 is read when nothing matches, so the old passenger-segment list must
					// hold at least one record.
					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxBaseFare());
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFeeNTaxes());
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFlightFare());
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeSatguruMarkup());
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeDiscount());
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeServiceCharge());
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeFare());
					if (withCosting) {
						// Costing splits the adult totals by the adult count, with the same
						// arithmetic as the non-LCC path.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getAdultBaseFare() / adult);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getAdultFees() + importPNRResponseBean.getAdultTax())/adult);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getAdultBaseFare()+importPNRResponseBean.getAdultFees()+importPNRResponseBean.getAdultTax())/adult);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					} else {
						// Without costing, the updated fields copy the old record's updated
						// values, so earlier updates are kept through a sync that does not
						// re-cost.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxBaseFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFeeNTaxes());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFlightFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxTThreeFare());
					}
				}

				// for child
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 1) {
					
					for(int i = 0; i< flightbook.getTtFlightPaxSegmentBookDetails().size();i++) {
						
						if(flightbook.getTtFlightPaxSegmentBookDetails().get(i).getPassengerType() == CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) && flightbook.getTtFlightPaxSegmentBookDetails().get(i).getSegmentRefNo() == paxSeg+1) 
						{
							
							oldPassengerIndex = i;
							break;
						}
					}
					int child = importPNRResponseBean.getNoOfChild();
					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxBaseFare());
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFeeNTaxes());
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFlightFare());
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeSatguruMarkup());
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeDiscount());
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeServiceCharge());
					// The child T3 fare is rebuilt from the copied parts: flight fare plus markup
					// plus service charge minus discount.
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(ttflightPaxSegmentbookDetail.getPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					if (withCosting) {
						// Example: child base 4000, fees 200 and tax 400 for 2 children give base
						// 2000, fees and taxes 300, and flight fare 2300.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getChildBaseFare() / child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getChildFees() + importPNRResponseBean.getChildTax())/child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getChildBaseFare()+importPNRResponseBean.getChildFees()+importPNRResponseBean.getChildTax())/child);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());

					} else {
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxBaseFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFeeNTaxes());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFlightFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxTThreeFare());
					}
				}
				// for infant
				if (CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) == 2) {
					for(int i = 0; i< flightbook.getTtFlightPaxSegmentBookDetails().size();i++) {
						
						if(flightbook.getTtFlightPaxSegmentBookDetails().get(i).getPassengerType() == CommonPortalUtil.setPassengerTypeInToBean(passenger.getType()) && flightbook.getTtFlightPaxSegmentBookDetails().get(i).getSegmentRefNo() == paxSeg+1) 
						{
							
							oldPassengerIndex = i;
							break;
						}
					}
					
					int infant = importPNRResponseBean.getNoOfInfant();
					ttflightPaxSegmentbookDetail.setPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxBaseFare());
					ttflightPaxSegmentbookDetail.setPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFeeNTaxes());
					ttflightPaxSegmentbookDetail.setPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxFlightFare());
					ttflightPaxSegmentbookDetail.setPaxTThreeSatguruMarkup(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeSatguruMarkup());
					ttflightPaxSegmentbookDetail.setPaxTThreeDiscount(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeDiscount());
					ttflightPaxSegmentbookDetail.setPaxTThreeServiceCharge(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getPaxTThreeServiceCharge());
					ttflightPaxSegmentbookDetail.setPaxTThreeFare(ttflightPaxSegmentbookDetail.getPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					if (withCosting) {
						// Infant totals are divided by the infant count. Example: base 1500, fees
						// 0 and tax 300 for 1 infant give 1500, 300 and 1800.
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(importPNRResponseBean.getInfantBaseFare() / infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes((importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax())/infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare((importPNRResponseBean.getInfantBaseFare() + importPNRResponseBean.getInfantFees() + importPNRResponseBean.getInfantTax())/infant);
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(ttflightPaxSegmentbookDetail.getUpdatedPaxFlightFare()+ttflightPaxSegmentbookDetail.getPaxTThreeServiceCharge()+ttflightPaxSegmentbookDetail.getPaxTThreeSatguruMarkup()-ttflightPaxSegmentbookDetail.getPaxTThreeDiscount());
					} else {
						ttflightPaxSegmentbookDetail.setUpdatedPaxBaseFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxBaseFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFeeNTaxes(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFeeNTaxes());
						ttflightPaxSegmentbookDetail.setUpdatedPaxFlightFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxFlightFare());
						ttflightPaxSegmentbookDetail.setUpdatedPaxTThreeFare(flightbook.getTtFlightPaxSegmentBookDetails().get(oldPassengerIndex).getUpdatedPaxTThreeFare());
					}
				}
				// The map text is repeated on each segment record of the passenger; a null or
				// empty map stores an empty string.
				ttflightPaxSegmentbookDetail.setFrequentFlyerNo(
						passenger.getFrequentFlyerNumberMap() != null && passenger.getFrequentFlyerNumberMap().size() > 0
								? passenger.getFrequentFlyerNumberMap().toString()
								: "");
				ttflightPaxSegmentbookDetail.setTtFlightBook(ttFlightBook);
				ttflightPaxSegmentbooks.add(ttflightPaxSegmentbookDetail);
					pas++;
			}
			paxSeg++;
			}
			}

			ttFlightBook.setTtFlightPaxSegmentBookDetails(ttflightPaxSegmentbooks);

			/********************************************
			 * TTFlightLegDetail for ttFlightBook
			 ********************************************/
			List<TTFlightLegDetail> ttFlightLegDetails = new ArrayList<TTFlightLegDetail>();
			if (optionSegmentBeans != null && !optionSegmentBeans.isEmpty()) {

				// Leg segment references count imported segments from 1, including segments that
				// have no legs.
				int osCount = 1;
				for (OptionSegmentBean osb : optionSegmentBeans) {
					int ll = 1;
					List<FlightLegs> flightLegs = osb.getFlightlegs();
					if (flightLegs != null && !flightLegs.isEmpty()) {
						for (FlightLegs flightLegs2 : flightLegs) {
							// Legs are copied the same way as in processFlightDetails, with the
							// stop count equal to the number of legs in the segment.
							TTFlightLegDetail ttFlightLegDetail = new TTFlightLegDetail();
							
							// setting AIRLINE_CODE
							ttFlightLegDetail.setAirlineCode(flightLegs2.getCarrier());
							
							// setting ARR_DATE
							ttFlightLegDetail.setArrDate(flightLegs2.getArrDate());
							
							// setting ARR_TERMINAL
							ttFlightLegDetail.setArrTerminal(
									(flightLegs2.getArrTerminal() != null && !flightLegs2.getArrTerminal().equalsIgnoreCase(TERMINAL))
											? flightLegs2.getArrTerminal() : "");
							
							// setting ARR_TIME
							ttFlightLegDetail.setArrTime(flightLegs2.getArrTime());
							
							// setting DEPT_DATE
							ttFlightLegDetail.setDeptDate(flightLegs2.getDepDate());
							
							// setting DEPT_TERMINAL
							ttFlightLegDetail.setDeptTerminal(
									flightLegs2.getDepTerminal() != null && !flightLegs2.getDepTerminal().equalsIgnoreCase(TERMINAL)
											? flightLegs2.getDepTerminal() : "");
							
							// setting DEPT_TIME
							ttFlightLegDetail.setDeptTime(flightLegs2.getDepTime());
							
							// setting EQUIPMENT_TYPE
							ttFlightLegDetail.setEquipmentType(flightLegs2.getEquipment());
							
							// setting FB_BOOKING_REF
							ttFlightLegDetail.setFbBookingRef(flightbook.getBookingRefNo());
														
							// setting LEG_ORDER
							ttFlightLegDetail.setLegOrder(ll);
							
							// setting SEGMENT_REF_NO
							ttFlightLegDetail.setSegmentRefNo(osCount);
							
							// setting FLIGHT_NO
							ttFlightLegDetail.setFlightNo(flightLegs2.getFlightNumber());  
							
							// setting FLIGHT_DURATION
							ttFlightLegDetail.setFlightDuration(flightLegs2.getJourneyDuration());
							
							// setting NO_OF_STOPS
							ttFlightLegDetail.setNoOfStops(flightLegs.size());							
							
							// setting ORIGIN_AIRPORTS
							ttFlightLegDetail.setOrigin(flightLegs2.getOrigin());
							
							// setting DESTINATION
							ttFlightLegDetail.setDestination(flightLegs2.getDestination());
							
							//setting booking class
							ttFlightLegDetail.setBookingClass(flightLegs2.getBookingClass());
							
							//setting fare basis code
							ttFlightLegDetail.setFareBasisCode(flightLegs2.getFareBasisCode());
							
							// setting TT_FLIGHT_BOOK Mapping to Parent Object
							ttFlightLegDetail.setTtFlightBook(ttFlightBook);
							ttFlightLegDetails.add(ttFlightLegDetail);
							ll++;

						}
					}
					osCount++;
				}

			}
			ttFlightBook.setTtFlightLegDetails(ttFlightLegDetails);

			/********************************************
			 * TTFlightTaxFeeBreakUps for ttFlightBook
			 ********************************************/

			List<TTFlightTaxFeeBreakUp> ttFlightTaxFeeBreakUps = new ArrayList<TTFlightTaxFeeBreakUp>();
			List<FlightTaxBreakup> adultBreakups = importPNRResponseBean.getPaxAdtTaxBreakup();
			List<FlightTaxBreakup> childBreakups = importPNRResponseBean.getPaxChdTaxBreakup();
			List<FlightTaxBreakup> infantBreakups = importPNRResponseBean.getPaxInfTaxBreakup();

			/*****************************************************
			 * SAVING THE LIST OF ADULT TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			int f = 1;
			// One sequence counter runs through the adult, child and infant tax lines, so the
			// lines are numbered 1 to n in that order.
			if (adultBreakups != null && !adultBreakups.isEmpty()) {
				for (FlightTaxBreakup flightAdultTax : adultBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightAdultTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(0);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightAdultTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightAdultTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}

			/*****************************************************
			 * SAVING THE LIST OF CHILD TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			if (childBreakups != null && !childBreakups.isEmpty()) {
				for (FlightTaxBreakup flightChildTax : childBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightChildTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(1);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightChildTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightChildTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}

			/*****************************************************
			 * SAVING THE LIST OF INFANT TAX WITH NEW TTFLIGHTBOOK OBJECT
			 *****************************************************/
			if (infantBreakups != null && !infantBreakups.isEmpty()) {
				for (FlightTaxBreakup flightInfantTax : infantBreakups) {
					TTFlightTaxFeeBreakUp ttFlightTaxFeeBreakUp = new TTFlightTaxFeeBreakUp();
					ttFlightTaxFeeBreakUp.setBookingRefNo(flightbook.getBookingRefNo());
					ttFlightTaxFeeBreakUp.setCurrency(flightbook.getCurrency());
					ttFlightTaxFeeBreakUp.setDescription(flightInfantTax.getTaxDesc());
					ttFlightTaxFeeBreakUp.setPaxType(2);
					ttFlightTaxFeeBreakUp.setSegRefNo(1);
					ttFlightTaxFeeBreakUp.setTaxFeeAmount(flightInfantTax.getTaxAmount());
					ttFlightTaxFeeBreakUp.setTaxFeeCode(flightInfantTax.getTaxCode());
					ttFlightTaxFeeBreakUp.setTaxFeeSeq(f);
					ttFlightTaxFeeBreakUp.setTaxFeeType(0);
					ttFlightTaxFeeBreakUp.setTtFlightBook(ttFlightBook);
					ttFlightTaxFeeBreakUps.add(ttFlightTaxFeeBreakUp);
					f++;
				}
			}
			ttFlightBook.setTtFlightTaxFeeBreakUps(ttFlightTaxFeeBreakUps);

			/********************************************
			 * TTFlightErrorDetails for ttFlightBook
			 ********************************************/

			TTFlightErrorDetail ttFlightErrorDetail = new TTFlightErrorDetail();
			// A single error record with sequence 0 is attached, as in the non-LCC builder.
			List<TTFlightErrorDetail> ttFlightErrorDetails = new ArrayList<TTFlightErrorDetail>();

			// setting BOOKING_ERROR_CODE
			ttFlightErrorDetail.setBookingErrorCode("Test");

			// setting BOOKING_ERROR_MSG
			ttFlightErrorDetail.setBookingErrorMsg("");

			// setting BOOKING_REF_NO
			ttFlightErrorDetail.setBookingRefNo(flightbook.getBookingRefNo());

			// setting ERROR_SEQUENCE
			ttFlightErrorDetail.setErrorSequence(0);

			// setting LAST_MOD_TIME
			ttFlightErrorDetail.setLastModTime(new Date());

			// setting SEGMENT_REF_NO
			ttFlightErrorDetail.setSegmentRefNo(1);

			// setting TT_FLIGHT_BOOK Mapping to Main Object
			ttFlightErrorDetail.setTtFlightBook(ttFlightBook);

			ttFlightErrorDetails.add(ttFlightErrorDetail);
			ttFlightBook.setTtFlightErrorDetails(ttFlightErrorDetails);

			/********************************************
			 * TTFlightInvoiceDetails for ttFlightBook
			 ********************************************/
			List<TTFlightInvoiceDetail> ttFlightInvoiceDetailSet = new ArrayList<TTFlightInvoiceDetail>();

			List<TTFlightInvoiceDetail> ttFlightInvoiceDetailOld = flightbook.getTtFlightInvoiceDetails();
			// Old invoices are moved to the new book in place, so flightbook's invoice objects now
			// point at the result.
			for (TTFlightInvoiceDetail i : ttFlightInvoiceDetailOld) {
				i.setTtFlightBook(ttFlightBook);
				ttFlightInvoiceDetailSet.add(i);
			}
			
			if (withCosting) {
				// The costing invoice copies PCC ids from the first old invoice and gets vendor
				// seq equal to the old count plus one.
				TTFlightInvoiceDetail ttFlightInvoiceDetail = new TTFlightInvoiceDetail();

				// setting FB_BOOKING_REF
				ttFlightInvoiceDetail.setFbBookingRef(flightbook.getBookingRefNo());

				// setting VENDOR_SEQ after the existing invoices
				ttFlightInvoiceDetail.setVendorSeq(flightbook.getTtFlightInvoiceDetails().size() + 1);

				// setting VENDOR_TYPE
				ttFlightInvoiceDetail.setVendorType(1);

				// setting AIRLINE_CODE
				ttFlightInvoiceDetail.setAirlineCode(importPNRResponseBean.getOptionSegmentBean().get(0).getMarketingCarrier());

				// setting BASE_FARE
				ttFlightInvoiceDetail.setBaseFare(importPNRResponseBean.getActualBaseFare());

				// setting FEE_N_TAXES
				ttFlightInvoiceDetail.setFeeNTaxes(importPNRResponseBean.getActualTotalTax());

				// setting FLIGHT_FARE
				ttFlightInvoiceDetail.setFlightFare(importPNRResponseBean.getActualTotalFare());

				// setting TTHREE_SATGURU_MARKUP to zero
				ttFlightInvoiceDetail.setTthreeSatguruMarkup(0.0);

		 	 	// setting TTHREE_SERVICE_CHARGE to zero
				ttFlightInvoiceDetail.setTthreeServiceCharge(0.0);

				// setting TTHREE_FARE
				ttFlightInvoiceDetail.setTthreeFare(importPNRResponseBean.getTotalFare());

				// setting TTHREE_DISCOUNT to zero
				ttFlightInvoiceDetail.setTthreeDiscount(0.0);

				// setting TTHREE_BSP_COMMISION to zero
				ttFlightInvoiceDetail.setTthreeBspCommision(0.0);

				ttFlightInvoiceDetail.setTthreeBspCommisionPer(0.0);

				ttFlightInvoiceDetail.setTthreeBspCommisionOn(0);

				// setting TTHREE_AGENCY_MARKUP to zero
				ttFlightInvoiceDetail.setTthreeAgencyMarkup(0.0);

				// setting TTHREE_AGENCY_ONFLY to zero
				ttFlightInvoiceDetail.setTthreeAgencyOnflyMarkup(0.0);

				// setting AGENT_AMT_TO_RECEIVE
				ttFlightInvoiceDetail.setAgentAmtToReceive(importPNRResponseBean.getTotalFare());

				// setting SUPPLIER_AMT_TO_PAY
				ttFlightInvoiceDetail.setSupplierAmtToPay(importPNRResponseBean.getActualTotalFare());

				// setting TTHREE_STAFF_MARKDOWN to zero
				ttFlightInvoiceDetail.setTthreeStaffMarkDown(0.0);

				// setting AGENCY_INVOICE_AMOUNT
				ttFlightInvoiceDetail.setAgencyInvoiceAmt(importPNRResponseBean.getTotalFare());

				// setting UCCF_TRANSACTION_CHARGE to zero
				ttFlightInvoiceDetail.setUccfTransactionCharge(0.0);

				// setting UCCF_TRANSACTION_ON to zero
				ttFlightInvoiceDetail.setUccfTransactionOn(0);

				// setting SEARCH_PCC_ID
				ttFlightInvoiceDetail.setSearchPccID(flightbook.getTtFlightInvoiceDetails().get(0).getSearchPccID());

				// setting TICKETING_PCC_ID
				ttFlightInvoiceDetail.setTicketingPccId(flightbook.getTtFlightInvoiceDetails().get(0).getTicketingPccId());

				// setting CURRENCY
				ttFlightInvoiceDetail.setCurrency(importPNRResponseBean.getCurrency());

				// setting CREATED_BY
				ttFlightInvoiceDetail.setCreatedBy(flightbook.getCreatedBy());

				// setting CREATION_TIME
				ttFlightInvoiceDetail.setCreationTime(new Date());

				// setting LAST_UPDATED_BY
				ttFlightInvoiceDetail.setLastUpdatedBy(flightbook.getLastUpdatedBy());

				// setting LAST_MODIFIED_TIME
				ttFlightInvoiceDetail.setLastModTime(new Date());

				// setting TRANSACTION_ID
				ttFlightInvoiceDetail.setTransactionId("0");

				// setting INVOICE_TYPE
				ttFlightInvoiceDetail.setInvoiceType(1);

				ttFlightInvoiceDetail.setTtFlightBook(ttFlightBook);

				// Appended after the old invoices, so the costing line is always last.
				ttFlightInvoiceDetailSet.add(ttFlightInvoiceDetail);
			}

			ttFlightBook.setTtFlightInvoiceDetails(ttFlightInvoiceDetailSet);
		} catch (Exception e) {
			// This uses the same handling as the non-LCC builder: the exception is logged under
			// code 107 and passed on.
			TTPortalLog.printStackTrace(107,e);
			throw e;
		}
		return ttFlightBook;
	}

	/**
	 * Sets the back-reference on every child in seven child lists of the given book and returns
	 * the same object. Null or empty lists are skipped, and a null book is returned as null.
	 */
	public TTFlightBook setParentObjectInChildFlight(TTFlightBook flight) {
		if (flight != null) {
			if (flight.getTtFlightInvoiceDetails() != null && !flight.getTtFlightInvoiceDetails().isEmpty()) {
				for (TTFlightInvoiceDetail invoice : flight.getTtFlightInvoiceDetails()) {
					invoice.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightLegDetails() != null && !flight.getTtFlightLegDetails().isEmpty()) {
				for (TTFlightLegDetail leg : flight.getTtFlightLegDetails()) {
					leg.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightPassengerDetails() != null && !flight.getTtFlightPassengerDetails().isEmpty()) {
				for (TTFlightPassengerDetail pass : flight.getTtFlightPassengerDetails()) {
					pass.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightPassengerSsrs() != null && !flight.getTtFlightPassengerSsrs().isEmpty()) {
				for (TTFlightPassengerSsr ssr : flight.getTtFlightPassengerSsrs()) {
					ssr.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightPaxSegmentBookDetails() != null
					&& !flight.getTtFlightPaxSegmentBookDetails().isEmpty()) {
				for (TTFlightPaxSegmentBookDetail paxSeg : flight.getTtFlightPaxSegmentBookDetails()) {
					paxSeg.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightSegmentDetails() != null && !flight.getTtFlightSegmentDetails().isEmpty()) {
				for (TTFlightSegmentDetail seg : flight.getTtFlightSegmentDetails()) {
					seg.setTtFlightBook(flight);
				}
			}
			if (flight.getTtFlightTaxFeeBreakUps() != null && !flight.getTtFlightTaxFeeBreakUps().isEmpty()) {
				for (TTFlightTaxFeeBreakUp tax : flight.getTtFlightTaxFeeBreakUps()) {
					tax.setTtFlightBook(flight);
				}
			}
		}
		return flight;
	}

	/**
	 * Maps the form of payment to a supplier payment mode: "Cash" in any case gives 1, an empty
	 * string gives 0, and anything else, including null, gives 3.
	 */
	private int validateSupplierMode(String formOfPaymentMode) {
		if ("Cash".equalsIgnoreCase(formOfPaymentMode)) {
			return 1;
		} else if ("".equalsIgnoreCase(formOfPaymentMode)) {
			return 0;
		} else {
			return 3;
		}
	}

	/**
	 * Builds an agent order charge for a sync with costing, with payment status 4 and the caller's
	 * amount and currency. Created-by, updated-by and status 1 are set only when the session holds
	 * a logged-in user; otherwise they keep their defaults.
	 */
	public AgentOrderChargeEntity prepareChargeMasterModel(HttpServletRequest request, Double amount,
			AgentOrderModal agentOrderModal, String chargeTxn, String bookingRef,String currency) {
		AgentOrderChargeEntity chargeMasterModel = new AgentOrderChargeEntity();
		// The session user is read from the same LOGGEDIN_USER attribute that prepareSyncPnrHisory
		// uses.
		UserSessionBean userSessionBean = ((UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER"));
		if (chargeMasterModel != null) {
			chargeMasterModel.setAgentModal(agentOrderModal);
			chargeMasterModel.setChargeTxnId(chargeTxn);
			chargeMasterModel.setBookingReferenceNo(bookingRef);
			chargeMasterModel.setChargeType("");
			chargeMasterModel.setChargeDesc("Sync PNR with costing");
			chargeMasterModel.setChargeCurrency(currency);
			chargeMasterModel.setPaymentStatus(4);
			chargeMasterModel.setChargeAmount(amount);
			if(userSessionBean != null) {
				chargeMasterModel.setCreatedBy(userSessionBean.getUserId());
				chargeMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				chargeMasterModel.setStatus(1);
			}
			// Both timestamps take the current time when the charge is built.
			chargeMasterModel.setCreationTime(new Date());
			chargeMasterModel.setLastModeTime(new Date());
		}

		return chargeMasterModel;
	}

}
