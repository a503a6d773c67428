package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CostingBean;
import com.tt.ts.mybooking.model.CostingBreakup;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService{

	@Autowired
	private MyBookingManager myBookingManager;
	
	
	// Reads a template file and replaces each key of the map with its value.
	protected String readEmailFromHtml(String filePath, Map<String, String> input) {
		// Keys and values are trimmed and every occurrence is replaced. If the file cannot be
		// read, the result is an empty string. A value that contains another key may be replaced
		// again, depending on map iteration order.
		String msg = readContentFromFile(filePath);
		try {
			Set<Map.Entry<String, String>> entries = input.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				if (entry.getKey() != null && entry.getValue() != null) {
					msg = msg.replace(entry.getKey().trim(), entry.getValue().trim());
				}
			}
		} catch (Exception ex) {
			TTPortalLog.printStackTrace(103, ex);
		}
		return msg;
	}
	
	private String readContentFromFile(String fileName) {
		try {
			StringBuffer contents = new StringBuffer();
			try {
				try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
					String line = null;
					while ((line = reader.readLine()) != null) {
						contents.append(line);
						// The platform separator is appended after every line, including the last
						// one.
						contents.append(System.getProperty("line.separator"));
					}
				}
			} catch (IOException ex) {
				// A read failure is only logged, so whatever was read before it is still returned.
				TTPortalLog.printStackTrace(103, ex);
			}
			return contents.toString();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
	
	public String getCountryCodeByName(String countryName){
		String countryCode=null;
		try {
			List<Object> countryCodeList=myBookingManager.getCountryCodeByName(countryName);
			// Only the first row is used. The result is null when there is no row or the lookup
			// fails.
			if(countryCodeList!=null && !countryCodeList.isEmpty()){
				countryCode=(String)countryCodeList.get(0);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return countryCode;
	}
	
	public Integer getHotelBookingStatus(String bookingRefNo,String supplierCode){
		// -1 is returned when no row is found or the lookup or cast fails.
		Integer bookingStatus=-1;
		try {
			List<Object> countryCodeList=myBookingManager.getHotelBookingStatus(bookingRefNo,supplierCode);
			if(countryCodeList!=null && !countryCodeList.isEmpty()){
				bookingStatus=(Integer)countryCodeList.get(0);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return bookingStatus;
	}
	
	public double getDoubleValue(Double intParam){
		double intValue=0.0;
		// Null maps to 0.0 so that fare sums skip missing amounts.
		if(intParam !=null){
			intValue=intParam.doubleValue();
		}
		return intValue;
	}
	
	public List<CostingBreakup> createBreakupListFlight(CostingBean costingBean, TTFlightBook ttFlightBook){
		List<CostingBreakup> costingBreakupList=new ArrayList<>();
		int adultPaxCount=0;
		double adultTotalBaseFare=0.0;
		double adultTotalGrossFare=0.0;
		double adultTotalTax=0.0;
		double adultTotalAmount=0.0;
		int  childPaxCount=0;
		double childTotalBaseFare=0.0;
		double childTotalGrossFare=0.0;
		double childTotalTax=0.0;
		double childTotalAmount=0.0;
		int infantPaxCount=0;
		double infantTotalBaseFare=0.0;
		double infantTotalGrossFare=0.0;
		double infantTotalTax=0.0;
		double infantTotalAmount=0.0;
		
		List<TTFlightInvoiceDetail> ttFlightInvoiceDetails=ttFlightBook.getTtFlightInvoiceDetails();
		// Only the first invoice row's flag applies to every passenger.
		int branchMarkDownFlag=0;
		if(ttFlightInvoiceDetails !=null && !ttFlightInvoiceDetails.isEmpty()){
			TTFlightInvoiceDetail ttFlightInvoiceDetail=ttFlightInvoiceDetails.get(0);
			branchMarkDownFlag=ttFlightInvoiceDetail.getBranchMarkDownFlag();
		}
		
		// One set is shared by all three passenger types, so each passenger number adds fares at
		// most once, from its first matching segment row. Later rows for the same passenger, such
		// as other segments, are skipped, while the pax counters still count every passenger
		// detail.
		Set<Integer> uniquePaxNo=new HashSet<>();
		if(ttFlightBook.getTtFlightPassengerDetails() !=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
			for(TTFlightPassengerDetail flightPxnDetails : ttFlightBook.getTtFlightPassengerDetails()){
				// passenger type 0: adult
				if(flightPxnDetails.getPassengerType()==0){
					adultPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									adultTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									// Gross is base plus markup plus service charge minus
									// discount. For example, 100 + 10 + 5 - 3 gives 112 before the
									// branch markup.
									adultTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge()) -this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									adultTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									adultTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									// Flag 1 subtracts the branch markup and flag 0 adds it, so
									// with markup 2 the example gives 110 or 114. Any other flag
									// value leaves it out.
									if(branchMarkDownFlag==1){
										adultTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										adultTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
				
				// passenger type 1: child
				if(flightPxnDetails.getPassengerType()==1){
					childPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									childTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									childTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge())-this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									childTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									childTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									if(branchMarkDownFlag==1){
										childTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										childTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
				
				// passenger type 2: infant
				if(flightPxnDetails.getPassengerType()==2){
					infantPaxCount++;
					if(ttFlightBook.getTtFlightPaxSegmentBookDetails() !=null && !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
						for(TTFlightPaxSegmentBookDetail flightPxnSeBookDetail :ttFlightBook.getTtFlightPaxSegmentBookDetails()){
							if(flightPxnDetails.getPassengerNo() == flightPxnSeBookDetail.getPassengerNo()){
								if(!uniquePaxNo.contains(flightPxnSeBookDetail.getPassengerNo())){
									uniquePaxNo.add(flightPxnSeBookDetail.getPassengerNo());
									infantTotalBaseFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare());
									infantTotalGrossFare += this.getDoubleValue(flightPxnSeBookDetail.getPaxBaseFare())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeSatguruMarkup())+this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeServiceCharge())-this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeDiscount());
									infantTotalTax +=this.getDoubleValue(flightPxnSeBookDetail.getPaxFeeNTaxes());
									infantTotalAmount +=this.getDoubleValue(flightPxnSeBookDetail.getPaxTThreeFare());
									if(branchMarkDownFlag==1){
										infantTotalGrossFare -= flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}else if(branchMarkDownFlag==0){
										infantTotalGrossFare += flightPxnSeBookDetail.getPaxBranchMarkup()!=null?flightPxnSeBookDetail.getPaxBranchMarkup().doubleValue():0.0;
									}
								}
							}
						}
					}
				}
			}
		}
		
		if(adultPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			// The label joins the count and type code, for example "2ADT". A type with no
			// passengers gets no entry.
			costingBreakup.setBreakupString(adultPaxCount+"ADT");
			costingBreakup.setNetBaseFare(adultTotalBaseFare);
			costingBreakup.setGrossBaseFare(adultTotalGrossFare);
			costingBreakup.setNetTax(adultTotalTax);
			// Gross tax is always reported as zero.
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(adultTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		if(childPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			costingBreakup.setBreakupString(childPaxCount+"CHD");
			costingBreakup.setNetBaseFare(childTotalBaseFare);
			costingBreakup.setGrossBaseFare(childTotalGrossFare);
			costingBreakup.setNetTax(childTotalTax);
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(childTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		if(infantPaxCount>0){
			CostingBreakup costingBreakup=new CostingBreakup();
			costingBreakup.setBreakupString(infantPaxCount+"INF");
			costingBreakup.setNetBaseFare(infantTotalBaseFare);
			costingBreakup.setGrossBaseFare(infantTotalGrossFare);
			costingBreakup.setNetTax(infantTotalTax);
			costingBreakup.setGrossTax(0.0);
			costingBreakup.setTotalAmount(infantTotalAmount);
			costingBreakupList.add(costingBreakup);
		}
		
		// This is a side effect on the caller's bean. It includes passengers that had no matching
		// segment row.
		costingBean.setTotalBookedCount(adultPaxCount+childPaxCount+infantPaxCount);
		return costingBreakupList;
	}
	
	/**
	 * Builds one costing bean per non-null flight booking, with route, start date, exchange rate
	 * and invoice amounts.
	 */
	public List<CostingBean> createCostingBeanList(AgentOrderModal agentOrderModal){
		List<CostingBean> costingBeans=new ArrayList<>();
		try {
			if(agentOrderModal.getFlightBookList()!=null && !agentOrderModal.getFlightBookList().isEmpty()){
				for(TTFlightBook ttFlightBook : agentOrderModal.getFlightBookList()){
					if(ttFlightBook !=null){
						CostingBean costingBean=new CostingBean();
						String bookingSector="";
						costingBean.setBookingRefNo(ttFlightBook.getBookingRefNo());
						costingBean.setCostingBreakupList(this.createBreakupListFlight(costingBean, ttFlightBook));
						if(ttFlightBook.getTtFlightSegmentDetails() !=null && !ttFlightBook.getTtFlightSegmentDetails().isEmpty()){
							int k=0;
							Date tripStartDate=null;
							List<TTFlightSegmentDetail> sectorDetails=ttFlightBook.getTtFlightSegmentDetails();
							// trip type 1: one way, 2: round trip, 3: multi city
							if(ttFlightBook.getTripType()==1){
								// Each segment overwrites the previous one, so the last segment's
								// route and date are kept.
								for(TTFlightSegmentDetail seg : sectorDetails){
									bookingSector=seg.getOrigin()+" - "+seg.getDestination();
									tripStartDate=seg.getTravelDate();
								}
							}else if(ttFlightBook.getTripType()==2){
								for(TTFlightSegmentDetail seg : sectorDetails){
									if(k==0){
										bookingSector=seg.getOrigin()+" - "+seg.getDestination();
										tripStartDate=seg.getTravelDate();
									}else if(k==1){
										bookingSector=bookingSector+" - "+seg.getDestination();
										break;
									}
									k++;
								}
							}else if(ttFlightBook.getTripType()==3){
								for(TTFlightSegmentDetail seg : sectorDetails){
									if(k==0){
										bookingSector=seg.getOrigin()+" - "+seg.getDestination();
										tripStartDate=seg.getTravelDate();
									}else{
										// Each later leg adds both its origin and destination, so
										// a connection point appears twice, e.g. "A - B - B - C".
										bookingSector=bookingSector+" - "+seg.getOrigin()+" - "+seg.getDestination();
									}
									k++;
								}
							}
							// For any other trip type the description stays empty and the start
							// date stays null.
							costingBean.setDescription(bookingSector);
							costingBean.setTripStartDate(tripStartDate);
							// A missing rate defaults to 1.0. No rate is set at all when the
							// booking has no segments.
							costingBean.setAgencyToSupplierRoe(ttFlightBook.getAgencyToSupplierRoe()!=null?ttFlightBook.getAgencyToSupplierRoe().doubleValue():1.0);
						}
						
						if(ttFlightBook.getTtFlightInvoiceDetails() !=null && !ttFlightBook.getTtFlightInvoiceDetails().isEmpty()){
							// Each invoice overwrites the amounts, so only the last invoice's
							// figures remain.
							for(TTFlightInvoiceDetail invoice : ttFlightBook.getTtFlightInvoiceDetails()){
								costingBean.setAgencyCurrency(ttFlightBook.getCurrency());
								costingBean.setNetSupplierAmt(invoice.getBaseFare());
								costingBean.setGrossSuppilerAmt(invoice.getBaseFare()+invoice.getTthreeSatguruMarkup());
								costingBean.setNetTax(invoice.getFeeNTaxes());
								costingBean.setGrossTax(0.0);
								// The agency total is base plus taxes plus markup, while the net
								// total below leaves out the markup.
								costingBean.setTotalAmtInAgencyCurrency(invoice.getBaseFare()+invoice.getFeeNTaxes()+invoice.getTthreeSatguruMarkup());
								costingBean.setTotalNetAmt(invoice.getBaseFare()+invoice.getFeeNTaxes());
							}
						}
						costingBeans.add(costingBean);
					}
				}
				
				return costingBeans;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return costingBeans;
	}
}
