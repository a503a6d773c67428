package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CostingBean;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.payment.model.PaymentMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("adminMyBookingService")
@EnableAsync

public class MyBookingService {

	@Autowired
	private MyBookingManager myBookingManager;
	@Autowired
	OrganizationManager orgManager;
	@Autowired
	GeoLocationManager geoLocationManager;

	/**
	 * Builds a costing summary from the first booking carried in resultBean and returns it in a
	 * new ResultBean. The passed-in bean is only read. Product types other than 0, 1, 3 and 11
	 * return that new bean with nothing set.
	 */
	public ResultBean getCostingTabDetails(MyBookingModal myBookingModal, ResultBean resultBean) {
		CostingBean costingBean = new CostingBean();
		CostingBean insuranceCostingBean = null;
		List<CostingBean> insuranceList = null;
		ResultBean rsultBean = new ResultBean();
		String bookingSector = "";
		try {
			if (myBookingModal != null && resultBean != null) {
				// Product types: 0 flight, 1 hotel, 3 insurance, 11 flight with insurance
				if (myBookingModal.getProductType() == 0) {

					TTFlightBook ttFlightBook = null;
					// Only the first element of the result list is used, and it must be a
					// TTFlightBook or the cast throws into the catch below.
					ttFlightBook = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (TTFlightBook) resultBean.getResultList().get(0)
							: null;

					if (ttFlightBook != null) {
						// Set flight sector and TripStartDate in CostingBean
						if (ttFlightBook.getTtFlightSegmentDetails() != null
								&& !ttFlightBook.getTtFlightSegmentDetails().isEmpty()) {
							Date tripStartDate = null;
							List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
							int k = 0;
							// Each pass overwrites the sector and date, so the last segment's
							// route and travel date remain.
							if (ttFlightBook.getTripType() == 1) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									bookingSector = seg.getOrigin() + " - " + seg.getDestination();
									tripStartDate = seg.getTravelDate();
								}
							} else if (ttFlightBook.getTripType() == 2) {
								// The first segment gives origin, destination and start date, and
								// the second adds only its destination. Segments A→B and B→A give
								// "A - B - A", and any further segments are ignored.
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else if (k == 1) {
										bookingSector = bookingSector + " - " + seg.getDestination();
									}
									k++;
								}
							} else if (ttFlightBook.getTripType() == 3) {
								// Every segment after the first appends both its origin and
								// destination. Segments A→B and C→D give "A - B - C - D".
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else {
										bookingSector = bookingSector + " - " + seg.getOrigin() + " - "
												+ seg.getDestination();
									}
									k++;
								}
							}
							// For any other trip type the description stays "" and the start date
							// stays null.
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// The invoice loop below reads this rate back, so it must be set
							// first. A null rate becomes 1, which leaves amounts unchanged. When
							// there are no segments this line is skipped.
							costingBean.setAgencyToSupplierRoe(ttFlightBook.getAgencyToSupplierRoe() != null
									? ttFlightBook.getAgencyToSupplierRoe().doubleValue() : 1);

						}

						// Set invoice details in costingBean
						if (ttFlightBook.getTtFlightInvoiceDetails() != null
								&& !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()) {
							// Each invoice overwrites the same fields, so only the last invoice's
							// figures remain on the bean.
							for (TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()) {
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								// With base fare 100 and rate 1.5, the net supplier amount is 150.
								costingBean.setNetSupplierAmt(
										invoice.getBaseFare() * costingBean.getAgencyToSupplierRoe());
								costingBean.setGrossSuppilerAmt(
										(invoice.getBaseFare() + invoice.getTthreeSatguruMarkup())* costingBean.getAgencyToSupplierRoe());
								costingBean.setNetTax(invoice.getFeeNTaxes()* costingBean.getAgencyToSupplierRoe());
								costingBean.setGrossTax(
										(invoice.getFeeNTaxes() + invoice.getTthreeSatguruMarkup())* costingBean.getAgencyToSupplierRoe());
								costingBean.setTotalSupplierAmt(costingBean.getGrossTax() + costingBean.getGrossSuppilerAmt());
								// A null or zero exchange rate is stored as 1, so a zero rate
								// never reaches the bean.
								costingBean.setRoe(ttFlightBook.getCurrencyExchangeRate() != null
										? (ttFlightBook.getCurrencyExchangeRate().doubleValue() == 0 ? 1:ttFlightBook.getCurrencyExchangeRate().doubleValue()) : 1);
							// This total is not converted by any rate. It equals gross base plus
							// gross tax: base 100, tax 20 and markup 5 give 105 + 25 = 130.
							costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare() + invoice.getFeeNTaxes()
											+ invoice.getTthreeSatguruMarkup() + invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt((invoice.getBaseFare() + invoice.getFeeNTaxes())* costingBean.getAgencyToSupplierRoe());
							}

						}

						// The balance due date comes from the order's first payment record and is
						// shifted forward for wallet payments.
						costingBean.setBalanceDueDate((Date) getTransactionDetails(ttFlightBook.getOrderId(),
								myBookingModal.getProductType(), ttFlightBook.getAgencyId()).getResultObject());
						rsultBean.setResultObject(costingBean);
						rsultBean.setIserror(false);
					}
				} else if (myBookingModal.getProductType() == 1) {
					HotelBookModel htlBookModel = null;
					htlBookModel = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (HotelBookModel) resultBean.getResultList().get(0)
							: null;
					if (htlBookModel != null) {
						costingBean.setDescription("Hotel (" + htlBookModel.getBookingRef() + ")");
						costingBean.setTripStartDate(htlBookModel.getCheckInDate());
						costingBean.setRoeInUsd(
								htlBookModel.getUsdXChngeRate() != null ? htlBookModel.getUsdXChngeRate().doubleValue() : 1);
						costingBean.setNetUsd((htlBookModel.getTotalSuppBasePrice() * costingBean.getRoeInUsd()));
						costingBean.setGrossUsd(((htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalTThreeSatMarkup())* costingBean.getRoeInUsd()));
						costingBean.setNetTax((htlBookModel.getTotalFeeNTaxes())* costingBean.getRoeInUsd());
						costingBean.setGrossTax(((htlBookModel.getTotalFeeNTaxes() + htlBookModel.getTotalTThreeSatMarkup())* costingBean.getRoeInUsd()));
						costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
						costingBean.setRoe(htlBookModel.getCurrConvertRate() != null ? htlBookModel.getCurrConvertRate().doubleValue() : 1);
						costingBean.setTotalAmtInAgencyCurrency((double) htlBookModel.getTotalBookingAmt());
						costingBean.setTotalNetAmt( (htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalFeeNTaxes())* costingBean.getRoeInUsd());
						costingBean.setBalanceDueDate((Date) getTransactionDetails(htlBookModel.getOrderId(),
								myBookingModal.getProductType(), htlBookModel.getAgencyId()).getResultObject());
						// The second setter on this line replaces the total booking amount set
						// above with gross base plus gross tax, unconverted.
						costingBean.setAgencyCurrency(htlBookModel.getAgencyCurrency());						costingBean.setTotalAmtInAgencyCurrency((double) (htlBookModel.getTotalSuppBasePrice() + htlBookModel.getTotalFeeNTaxes() + htlBookModel.getTotalTThreeSatMarkup() + htlBookModel.getTotalTThreeSatMarkup()));
						rsultBean.setResultObject(costingBean);
						rsultBean.setIserror(false);
					}
				} else if (myBookingModal.getProductType() == 3) {

					InsuranceBookEntity insurBook = null;
					// Insurance bookings are read from the second result list, not the first.
					insurBook = resultBean.getResultList2() != null && !resultBean.getResultList2().isEmpty()
							? (InsuranceBookEntity) resultBean.getResultList2().get(0)
							: null;
					double totalBasePrice = 0.0;
					double totalTaxPrice = 0.0;
					double grossBasePrice = 0.0;
					double grossTaxPrice = 0.0;
					// With no invoice entities, all four totals stay 0 and the bean carries zero
					// amounts.
					if (insurBook != null && insurBook.getInvoiceEntity() != null
							&& !insurBook.getInvoiceEntity().isEmpty()) {
						for (InsuranceInvoiceEntity invoiceEntity : insurBook.getInvoiceEntity()) {
							totalBasePrice += invoiceEntity.getBaseFare();
							totalTaxPrice += invoiceEntity.getFeeNTaxes();
							grossBasePrice += invoiceEntity.getBaseFare() + invoiceEntity.getTthreeSatguruMarkup();
							grossTaxPrice += invoiceEntity.getFeeNTaxes() + invoiceEntity.getTthreeSatguruMarkup();

						}

					}

					costingBean.setTripStartDate(insurBook.getStartDate());
					costingBean.setRoeInUsd(insurBook.getUsdExchangeRate() != null
							? (double) insurBook.getUsdExchangeRate().floatValue() : 1);
					costingBean.setRoe(
							insurBook.getCurrExchangeRate() != null ? insurBook.getCurrExchangeRate().doubleValue() : 1);
					costingBean.setDescription("Insurance (" + insurBook.getBookingRefNo() + ")");
					costingBean.setGrossTax(grossTaxPrice * costingBean.getRoeInUsd());
					costingBean.setGrossUsd(grossBasePrice * costingBean.getRoeInUsd());
					costingBean.setNetTax(totalTaxPrice * costingBean.getRoeInUsd());
					costingBean.setNetUsd(totalBasePrice * costingBean.getRoeInUsd());
					costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
					costingBean.setTotalAmtInAgencyCurrency(grossBasePrice + grossTaxPrice);
					costingBean.setAgencyCurrency(insurBook.getCurrencyId());
					costingBean.setBalanceDueDate((Date) getTransactionDetails(insurBook.getOrderId(),
							myBookingModal.getProductType(), insurBook.getAgencyId()).getResultObject());
					costingBean.setTotalNetAmt((totalBasePrice + totalTaxPrice) * costingBean.getRoeInUsd());
					rsultBean.setResultObject(costingBean);
					rsultBean.setIserror(false);

				} else if (myBookingModal.getProductType() == 11) {

					// For combined bookings, the flight costing goes in the result object and the
					// insurance costing goes in a one-element result list.
					insuranceCostingBean = new CostingBean();
					insuranceList = new ArrayList<>();
					TTFlightBook ttFlightBook = null;
					InsuranceBookEntity insurBook = null;
					ttFlightBook = resultBean.getResultList() != null && !resultBean.getResultList().isEmpty()
							? (TTFlightBook) resultBean.getResultList().get(0)
							: null;

					insurBook = resultBean.getResultList2() != null && !resultBean.getResultList2().isEmpty()
							? (InsuranceBookEntity) resultBean.getResultList2().get(0)
							: null;

					// Both bookings must be present. Otherwise nothing is set on the returned
					// bean.
					if (ttFlightBook != null && insurBook != null) {
						// Set flight sector and TripStartDate in CostingBean
						if (ttFlightBook.getTtFlightSegmentDetails() != null
								&& !ttFlightBook.getTtFlightSegmentDetails().isEmpty()) {
							Date tripStartDate = null;
							List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
							int k = 0;
							if (ttFlightBook.getTripType() == 1) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									bookingSector = seg.getOrigin() + " - " + seg.getDestination();
									tripStartDate = seg.getTravelDate();
								}
							} else if (ttFlightBook.getTripType() == 2) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else if (k == 1) {
										bookingSector = bookingSector + " - " + seg.getDestination();
									}
									k++;
								}
							} else if (ttFlightBook.getTripType() == 3) {
								for (TTFlightSegmentDetail seg : sectorDetails) {
									if (k == 0) {
										bookingSector = seg.getOrigin() + " - " + seg.getDestination();
										tripStartDate = seg.getTravelDate();
									} else {
										bookingSector = bookingSector + " - " + seg.getOrigin() + " - "
												+ seg.getDestination();
									}
									k++;
								}
							}
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// Unlike product type 0, the flight amounts here are converted with
							// the USD rate, defaulting to 1 when null.
							costingBean.setRoeInUsd(ttFlightBook.getUsdXChngeRate() != null
									? ttFlightBook.getUsdXChngeRate().doubleValue() : 1);
							// The balance due date is set only when the flight has segments.
							costingBean.setBalanceDueDate((Date) getTransactionDetails(ttFlightBook.getOrderId(),
									myBookingModal.getProductType(), ttFlightBook.getAgencyId()).getResultObject());
						}

						// Set invoice details in costingBean
						if (ttFlightBook.getTtFlightInvoiceDetails() != null
								&& !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()) {
							for (TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()) {
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								costingBean.setNetUsd(invoice.getBaseFare()* costingBean.getRoeInUsd());
								costingBean.setGrossUsd((invoice.getBaseFare() + invoice.getTthreeSatguruMarkup())* costingBean.getRoeInUsd());
								costingBean.setNetTax(invoice.getFeeNTaxes() * costingBean.getRoeInUsd());
								costingBean.setGrossTax((invoice.getFeeNTaxes() + invoice.getTthreeSatguruMarkup())* costingBean.getRoeInUsd());
								costingBean.setTotalUsd(costingBean.getGrossTax() + costingBean.getGrossUsd());
								costingBean.setRoe(ttFlightBook.getCurrencyExchangeRate() != null
										? ttFlightBook.getCurrencyExchangeRate().doubleValue() : 1);
								costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare()+ invoice.getFeeNTaxes()+ invoice.getTthreeSatguruMarkup()+ invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt((invoice.getBaseFare() + invoice.getFeeNTaxes())* costingBean.getRoeInUsd());
							}

						}

						// Cost Calculation of Insurance

						double totalBasePrice = 0.0;
						double totalTaxPrice = 0.0;
						double grossBasePrice = 0.0;
						double grossTaxPrice = 0.0;
						if (insurBook != null && insurBook.getInvoiceEntity() != null
								&& !insurBook.getInvoiceEntity().isEmpty()) {
							for (InsuranceInvoiceEntity invoiceEntity : insurBook.getInvoiceEntity()) {
								totalBasePrice += invoiceEntity.getBaseFare();
								totalTaxPrice += invoiceEntity.getFeeNTaxes();
								grossBasePrice += invoiceEntity.getBaseFare() + invoiceEntity.getTthreeSatguruMarkup();
								grossTaxPrice += invoiceEntity.getFeeNTaxes() + invoiceEntity.getTthreeSatguruMarkup();

							}

						}

						// The insurance bean takes its dates, rates and due date from the
						// insurance booking's own order, not from the flight.
						insuranceCostingBean.setTripStartDate(insurBook.getStartDate());
						insuranceCostingBean.setRoeInUsd(insurBook.getUsdExchangeRate() != null
								? (double) insurBook.getUsdExchangeRate().floatValue() : 1);
						insuranceCostingBean.setRoe(insurBook.getCurrExchangeRate() != null
								? insurBook.getCurrExchangeRate().doubleValue() : 1);
						insuranceCostingBean.setDescription("Insurance (" + insurBook.getBookingRefNo() + ")");
						insuranceCostingBean.setGrossTax(grossTaxPrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setGrossUsd(grossBasePrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setNetTax(totalTaxPrice * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setNetUsd(totalBasePrice * insuranceCostingBean.getRoeInUsd());

						insuranceCostingBean
								.setTotalUsd(insuranceCostingBean.getGrossTax() + insuranceCostingBean.getGrossUsd());
						insuranceCostingBean.setTotalAmtInAgencyCurrency(grossBasePrice + grossTaxPrice);
						insuranceCostingBean.setAgencyCurrency(insurBook.getCurrencyId());
						insuranceCostingBean.setTotalNetAmt(
								(totalBasePrice + totalTaxPrice) * insuranceCostingBean.getRoeInUsd());
						insuranceCostingBean.setBalanceDueDate((Date) getTransactionDetails(insurBook.getOrderId(),
								myBookingModal.getProductType(), insurBook.getAgencyId()).getResultObject());
						insuranceList.add(insuranceCostingBean);

						// Callers read the flight figures from the result object and the insurance
						// figures from the first list entry.
						rsultBean.setResultObject(costingBean);
						rsultBean.setResultList(insuranceList);
						rsultBean.setIserror(false);

					}

				}
			} else {
				// A null model or null input bean returns an empty CostingBean flagged as an
				// error.
				rsultBean.setResultObject(costingBean);
				rsultBean.setIserror(true);
			}

		} catch (Exception e) {
			// Any exception ends here. The list gets one blank CostingBean so callers that read
			// the first entry still find an object.
			List<CostingBean> list = new ArrayList<>();
			list.add(new CostingBean());
			rsultBean.setResultList(list);
			rsultBean.setIserror(true);
			e.printStackTrace();
		}
		return rsultBean;
	}

	// get Date On Which Transaction is success
	public ResultBean getTransactionDetails(String orderId, Integer productType, String agencyId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<PGTransactionModal> list = null;
			PGTransactionModal pgTransactionModal = new PGTransactionModal();
			list = myBookingManager.getAgentPayment(orderId, productType);
			if (list != null && !list.isEmpty()) {
				pgTransactionModal = list.get(0);
				Integer paymentMode = pgTransactionModal.getPaymentMode();
				PaymentMode payMode = (PaymentMode) geoLocationManager.fetchObjectById(paymentMode,
						PaymentMode.class);
				// The payment mode name is matched case-insensitively against "Wallet". Any other
				// mode keeps the original creation time.
				if (payMode != null && payMode.getPaymentModeName() != null && !payMode.getPaymentModeName().isEmpty()
						&& "Wallet".equalsIgnoreCase(payMode.getPaymentModeName())) {
					// If Payment Through Wallet : Get Balance Due Date
					OrganizationModel orgModel = orgManager.fetchBranchById(agencyId, OrganizationModel.class);
					if (orgModel != null && orgModel.getOrganizationFinancialModel() != null && !orgModel.getOrganizationFinancialModel().isEmpty()) {
						// Only the first financial record of the branch decides the frequency.
						Integer invoiceFreq = ((OrganizationFinancialModel) orgModel.getOrganizationFinancialModel().get(0)).getInvoiceGenFrequency();
						// A null frequency, or a value other than 0, 1 or 2, leaves the creation
						// time unchanged. With monthly, a payment created on the 1st of a 31-day
						// month becomes due on the 31st.
						if(invoiceFreq!=null){
							if (invoiceFreq == 0) {
								// Invoice Gen Frequency -> WEEKLY =0
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),7));
							} else if (invoiceFreq == 1) {
								// Invoice Gen Frequency-> MONTHLY =1
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),30));

							} else if (invoiceFreq == 2) {
								// Invoice Gen Frequency -> YEARLY =2
								pgTransactionModal.setCreationTime(CommonUtil.getNextDate(pgTransactionModal.getCreationTime(),365));

							}
						} 
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(pgTransactionModal.getCreationTime());
		} catch (Exception e) {
			// On failure no result object is set, so callers casting getResultObject() receive
			// null.
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return resultBean;
	}

	/**
	 * Returns null when the manager call throws. Otherwise it returns the manager's list as is.
	 */
	public List<AgentOrderModal> fetchAgentDetails(String orderId) {
		List<AgentOrderModal> agentOrderModals = null;
		try {
			agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return agentOrderModals;
	}
}
