package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightErrorDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerSsr;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightTaxFeeBreakUp;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsurancePlanEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CancelBookingModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@EnableAsync
@Service(value = "adminMyBookingService")
public class MyBookingService {

    @Autowired
    private MyBookingManager myBookingManager;

    public ResultBean updateCancellationStatus(CancelBookingModal cancelModal, HttpServletRequest request) {

        MyBookingHelperUtil myBookingHelperUtil = new MyBookingHelperUtil<>();
        AgentOrderModal agentModel = null;
        ResultBean resultBean = new ResultBean();

        try {

            agentModel = myBookingHelperUtil.convertJSONIntoObject1(cancelModal.getAgentOrder(), AgentOrderModal.class);
            if (agentModel != null) {
                cancelModal.setAgentOrderObject(agentModel);

                int productType = agentModel.getOrderType();
                agentModel.setAgentBookStatus(9);

                if (productType == 11) {
                    InsuranceBookEntity insuranceBookEntity;
                    insuranceBookEntity = myBookingHelperUtil.convertJSONIntoObjectIns(cancelModal.getProductJson());
                    if (insuranceBookEntity != null && "2".equals(insuranceBookEntity.getBookingStatus())) {
                        insuranceBookEntity.setBookingStatus("8");
                        ((InsuranceInvoiceEntity) insuranceBookEntity.getInvoiceEntity().get(0)).setTransactionId("8");
                        for (int p = 0; p < insuranceBookEntity.getInsurancePlanEntity().size(); p++) {
                            ((InsurancePlanEntity) insuranceBookEntity.getInsurancePlanEntity().get(p)).setStatus("8");
                        }
                        myBookingManager.updateCancellationStatus(insuranceBookEntity, agentModel);
                    }
                    TTFlightBook flightBook;
                    flightBook = (TTFlightBook) new MyBookingHelperUtil<>().convertJSONIntoObject(cancelModal.getProductJson(), TTFlightBook.class);
                    if (flightBook != null && flightBook.getBookingStatus() == 2) {
                        flightBook.setBookingStatus(8);

                        List<TTFlightSegmentDetail> segmentDetail = flightBook.getTtFlightSegmentDetails();
                        boolean conditionCheckFlightDetail = (segmentDetail != null && !segmentDetail.isEmpty());
                        if (conditionCheckFlightDetail) {
                            for (TTFlightSegmentDetail segment : segmentDetail) {
                                segment.setBookingStatus(8);
                                segment.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightPaxSegmentBookDetail> ttPassengerDetails = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (ttPassengerDetails != null && !ttPassengerDetails.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail passenger : ttPassengerDetails) {
                                passenger.setTicketBookingStatus(8);
                            }
                        }

                        List<TTFlightPassengerSsr> passengerSSR = flightBook.getTtFlightPassengerSsrs();
                        for (TTFlightPassengerSsr ssr: passengerSSR) {
                            ssr.setBookingStatus(8);
                            ssr.setTtFlightBook(flightBook);
                        }
                        myBookingManager.updateCancellationStatus(flightBook, agentModel);

                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }

                } else if (productType == 3) {

                    InsuranceBookEntity insuranceBookEntity;
                    insuranceBookEntity = myBookingHelperUtil.convertJSONIntoObjectIns(cancelModal.getProductJson());
                    if (insuranceBookEntity != null && "2".equals(insuranceBookEntity.getBookingStatus())) {
                        insuranceBookEntity.setBookingStatus("8");
                        for (int p = 0; p < insuranceBookEntity.getInvoiceEntity().size(); p++) {
                            ((InsuranceInvoiceEntity) insuranceBookEntity.getInvoiceEntity().get(p)).setInsuranceBookEntity(insuranceBookEntity);
                        }

                        for (int p = 0; p < insuranceBookEntity.getInsuredEntity().size(); p++) {
                            ((InsuredEntity) insuranceBookEntity.getInsuredEntity().get(p)).setInsuranceBookEntity(insuranceBookEntity);
                        }

                        for (int p = 0; p < insuranceBookEntity.getInsurancePlanEntity().size(); p++) {
                            ((InsurancePlanEntity) insuranceBookEntity.getInsurancePlanEntity().get(p)).setStatus("8");
                            ((InsurancePlanEntity) insuranceBookEntity.getInsurancePlanEntity().get(p)).setInsuranceBookEntity(insuranceBookEntity);
                        }
                        myBookingManager.updateCancellationStatus(insuranceBookEntity, agentModel);
                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }
                } else if (productType == 0) {
                    TTFlightBook flightBook;
                    flightBook = (TTFlightBook) new MyBookingHelperUtil<>().convertJSONIntoObject(cancelModal.getProductJson(), TTFlightBook.class);
                    if (flightBook != null && flightBook.getBookingStatus() == 2) {
                        flightBook.setBookingStatus(8);

                        List<TTFlightSegmentDetail> segmentDetail = flightBook.getTtFlightSegmentDetails();
                        boolean conditionCheckFlightDetail = (segmentDetail != null && !segmentDetail.isEmpty());
                        if (conditionCheckFlightDetail) {
                            for (TTFlightSegmentDetail segment : segmentDetail) {
                                segment.setBookingStatus(8);
                                segment.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightPaxSegmentBookDetail> ttPassengerDetails = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (ttPassengerDetails != null && !ttPassengerDetails.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail passenger : ttPassengerDetails) {
                                passenger.setTicketBookingStatus(8);
                            }
                        }

                        List<TTFlightPassengerSsr> passengerSSR = flightBook.getTtFlightPassengerSsrs();
                        for (TTFlightPassengerSsr ssr: passengerSSR) {
                            ssr.setBookingStatus(8);
                            ssr.setTtFlightBook(flightBook);
                        }

                        List<TTFlightErrorDetail> ttFlightErrorDetailList = flightBook.getTtFlightErrorDetails();
                        if (ttFlightErrorDetailList != null && !ttFlightErrorDetailList.isEmpty()) {
                            for (TTFlightErrorDetail errorDetail : ttFlightErrorDetailList) {
                                errorDetail.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightInvoiceDetail> ttFlightInvoiceDetailList = flightBook.getTtFlightInvoiceDetails();
                        if (ttFlightInvoiceDetailList != null && !ttFlightInvoiceDetailList.isEmpty()) {
                            for (TTFlightInvoiceDetail invoice : ttFlightInvoiceDetailList) {
                                invoice.setTtFlightBook(flightBook);
                            }
                        }

                        List<TTFlightLegDetail> legList = flightBook.getTtFlightLegDetails();
                        if (legList != null && !legList.isEmpty()) {
                            for (TTFlightLegDetail leg : legList) {
                                leg.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightPassengerDetail> passengerList = flightBook.getTtFlightPassengerDetails();
                        if (passengerList != null && !passengerList.isEmpty()) {
                            for (TTFlightPassengerDetail pass : passengerList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightPaxSegmentBookDetail> paxSagList = flightBook.getTtFlightPaxSegmentBookDetails();
                        if (paxSagList != null && !paxSagList.isEmpty()) {
                            for (TTFlightPaxSegmentBookDetail pass : paxSagList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        List<TTFlightTaxFeeBreakUp> taxFeeBreakupList = flightBook.getTtFlightTaxFeeBreakUps();
                        if (taxFeeBreakupList != null && !taxFeeBreakupList.isEmpty()) {
                            for (TTFlightTaxFeeBreakUp pass : taxFeeBreakupList) {
                                pass.setTtFlightBook(flightBook);
                            }
                        }


                        myBookingManager.updateCancellationStatus(flightBook, agentModel);
                        resultBean.setIserror(false);
                        return resultBean;
                    } else {
                        resultBean = null;
                    }
                } else if (productType == 1) {

                    HotelBookModel hotelModel = myBookingHelperUtil.convertJSONIntoObjectHotel(cancelModal.getProductJson());

                    if (cancelModal.getIsChargeReq() != null && !"".equalsIgnoreCase(cancelModal.getIsChargeReq()) && "true".equalsIgnoreCase(cancelModal.getIsChargeReq())) {
                        resultBean = getHotelCancellationCharges(cancelModal, hotelModel, request);
                    } else {
                        resultBean = processSuppCancelHotels(cancelModal, hotelModel, request);

                        if (!resultBean.isError()) {
                            sendHotelCancallationMail(hotelModel, request, resultBean, request.getSession());
                        }
                    }
                }

            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }
}
