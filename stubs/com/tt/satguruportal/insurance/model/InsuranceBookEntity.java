/* Stand-in for the customer portal's insurance booking entity (outside code, not in this project); maps TT_TS_INSURANCE_BOOKING as this project's SQL and HQL read it. */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity(name = "InsuranceBookEntity")
@Table(name = "TT_TS_INSURANCE_BOOKING")
public class InsuranceBookEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "IN_BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "BOOKING_STATUS")
	private String bookingStatus;

	@Column(name = "START_DATE")
	private Date startDate;

	@Column(name = "END_DATE")
	private Date endDate;

	@Column(name = "TOTAL_INSURED")
	private int totalInsured;

	@Column(name = "TOTAL_AMOUNT")
	private double totalAmount;

	@Column(name = "CURRENCY_ID")
	private String currencyId;

	@Column(name = "CURR_EXCHANGE_RATE")
	private Double currExchangeRate;

	@Column(name = "USD_EXCHANGE_RATE")
	private Double usdExchangeRate;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Transient
	private String startDatefmt;

	@Transient
	private String endDatefmt;

	@Transient
	private float noOfDays;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	private List<InsuredEntity> insuredEntity = new ArrayList<InsuredEntity>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	private List<InsuranceInvoiceEntity> invoiceEntity = new ArrayList<InsuranceInvoiceEntity>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	private List<InsurancePlanEntity> insurancePlanEntity = new ArrayList<InsurancePlanEntity>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getTotalInsured() {
		return totalInsured;
	}

	public void setTotalInsured(int totalInsured) {
		this.totalInsured = totalInsured;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public Double getCurrExchangeRate() {
		return currExchangeRate;
	}

	public void setCurrExchangeRate(Double currExchangeRate) {
		this.currExchangeRate = currExchangeRate;
	}

	public Double getUsdExchangeRate() {
		return usdExchangeRate;
	}

	public void setUsdExchangeRate(Double usdExchangeRate) {
		this.usdExchangeRate = usdExchangeRate;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getStartDatefmt() {
		return startDatefmt;
	}

	public void setStartDatefmt(String startDatefmt) {
		this.startDatefmt = startDatefmt;
	}

	public String getEndDatefmt() {
		return endDatefmt;
	}

	public void setEndDatefmt(String endDatefmt) {
		this.endDatefmt = endDatefmt;
	}

	public float getNoOfDays() {
		return noOfDays;
	}

	public void setNoOfDays(float noOfDays) {
		this.noOfDays = noOfDays;
	}

	public List<InsuredEntity> getInsuredEntity() {
		return insuredEntity;
	}

	public void setInsuredEntity(List<InsuredEntity> insuredEntity) {
		this.insuredEntity = insuredEntity;
	}

	public List<InsuranceInvoiceEntity> getInvoiceEntity() {
		return invoiceEntity;
	}

	public void setInvoiceEntity(List<InsuranceInvoiceEntity> invoiceEntity) {
		this.invoiceEntity = invoiceEntity;
	}

	public List<InsurancePlanEntity> getInsurancePlanEntity() {
		return insurancePlanEntity;
	}

	public void setInsurancePlanEntity(List<InsurancePlanEntity> insurancePlanEntity) {
		this.insurancePlanEntity = insurancePlanEntity;
	}
}
