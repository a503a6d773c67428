/* Stand-in for the supplier web-services library's ImportPNRResponseBean, an imported PNR (outside code, not in this project). */
package com.ws.services.flight.bean.importpnr;

import com.ws.services.flight.bean.booking.Passenger;
import com.ws.services.flight.bean.flightsearch.FlightTaxBreakup;
import com.ws.services.flight.bean.flightsearch.OptionSegmentBean;
import java.io.Serializable;
import java.util.List;

public class ImportPNRResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceProviderPNR;
	private String currency;
	private String supplierCurrency;
	private String formOfPaymentMode;
	private int noOfAdult;
	private int noOfChild;
	private int noOfInfant;
	private double adultBaseFare;
	private double adultTax;
	private double adultFees;
	private double childBaseFare;
	private double childTax;
	private double childFees;
	private double infantBaseFare;
	private double infantTax;
	private double infantFees;
	private double totalFare;
	private double actualBaseFare;
	private double actualTotalTax;
	private double actualTotalFare;
	private List<OptionSegmentBean> optionSegmentBean;
	private List<Passenger> passengerList;
	private List<FlightTaxBreakup> paxAdtTaxBreakup;
	private List<FlightTaxBreakup> paxChdTaxBreakup;
	private List<FlightTaxBreakup> paxInfTaxBreakup;

	public String getServiceProviderPNR() {
		return serviceProviderPNR;
	}

	public void setServiceProviderPNR(String serviceProviderPNR) {
		this.serviceProviderPNR = serviceProviderPNR;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSupplierCurrency() {
		return supplierCurrency;
	}

	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}

	public String getFormOfPaymentMode() {
		return formOfPaymentMode;
	}

	public void setFormOfPaymentMode(String formOfPaymentMode) {
		this.formOfPaymentMode = formOfPaymentMode;
	}

	public int getNoOfAdult() {
		return noOfAdult;
	}

	public void setNoOfAdult(int noOfAdult) {
		this.noOfAdult = noOfAdult;
	}

	public int getNoOfChild() {
		return noOfChild;
	}

	public void setNoOfChild(int noOfChild) {
		this.noOfChild = noOfChild;
	}

	public int getNoOfInfant() {
		return noOfInfant;
	}

	public void setNoOfInfant(int noOfInfant) {
		this.noOfInfant = noOfInfant;
	}

	public double getAdultBaseFare() {
		return adultBaseFare;
	}

	public void setAdultBaseFare(double adultBaseFare) {
		this.adultBaseFare = adultBaseFare;
	}

	public double getAdultTax() {
		return adultTax;
	}

	public void setAdultTax(double adultTax) {
		this.adultTax = adultTax;
	}

	public double getAdultFees() {
		return adultFees;
	}

	public void setAdultFees(double adultFees) {
		this.adultFees = adultFees;
	}

	public double getChildBaseFare() {
		return childBaseFare;
	}

	public void setChildBaseFare(double childBaseFare) {
		this.childBaseFare = childBaseFare;
	}

	public double getChildTax() {
		return childTax;
	}

	public void setChildTax(double childTax) {
		this.childTax = childTax;
	}

	public double getChildFees() {
		return childFees;
	}

	public void setChildFees(double childFees) {
		this.childFees = childFees;
	}

	public double getInfantBaseFare() {
		return infantBaseFare;
	}

	public void setInfantBaseFare(double infantBaseFare) {
		this.infantBaseFare = infantBaseFare;
	}

	public double getInfantTax() {
		return infantTax;
	}

	public void setInfantTax(double infantTax) {
		this.infantTax = infantTax;
	}

	public double getInfantFees() {
		return infantFees;
	}

	public void setInfantFees(double infantFees) {
		this.infantFees = infantFees;
	}

	public double getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(double totalFare) {
		this.totalFare = totalFare;
	}

	public double getActualBaseFare() {
		return actualBaseFare;
	}

	public void setActualBaseFare(double actualBaseFare) {
		this.actualBaseFare = actualBaseFare;
	}

	public double getActualTotalTax() {
		return actualTotalTax;
	}

	public void setActualTotalTax(double actualTotalTax) {
		this.actualTotalTax = actualTotalTax;
	}

	public double getActualTotalFare() {
		return actualTotalFare;
	}

	public void setActualTotalFare(double actualTotalFare) {
		this.actualTotalFare = actualTotalFare;
	}

	public List<OptionSegmentBean> getOptionSegmentBean() {
		return optionSegmentBean;
	}

	public void setOptionSegmentBean(List<OptionSegmentBean> optionSegmentBean) {
		this.optionSegmentBean = optionSegmentBean;
	}

	public List<Passenger> getPassengerList() {
		return passengerList;
	}

	public void setPassengerList(List<Passenger> passengerList) {
		this.passengerList = passengerList;
	}

	public List<FlightTaxBreakup> getPaxAdtTaxBreakup() {
		return paxAdtTaxBreakup;
	}

	public void setPaxAdtTaxBreakup(List<FlightTaxBreakup> paxAdtTaxBreakup) {
		this.paxAdtTaxBreakup = paxAdtTaxBreakup;
	}

	public List<FlightTaxBreakup> getPaxChdTaxBreakup() {
		return paxChdTaxBreakup;
	}

	public void setPaxChdTaxBreakup(List<FlightTaxBreakup> paxChdTaxBreakup) {
		this.paxChdTaxBreakup = paxChdTaxBreakup;
	}

	public List<FlightTaxBreakup> getPaxInfTaxBreakup() {
		return paxInfTaxBreakup;
	}

	public void setPaxInfTaxBreakup(List<FlightTaxBreakup> paxInfTaxBreakup) {
		this.paxInfTaxBreakup = paxInfTaxBreakup;
	}
}
