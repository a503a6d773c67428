/*
 * Maps a dispatch row of an order to a JPA entity whose key is the lazily loaded owning order plus
 * a dispatch sequence. The persisted columns hold the delivery mode as an integer and the country,
 * state and city as strings. Four transient fields next to them carry display text for those same
 * values. Nothing here derives one kind from the other, so callers must fill the transient fields
 * themselves. Audit columns split into insert-only creation fields and updatable modification
 * fields.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Where and how the documents of an order are delivered, keyed by order and dispatch sequence.
 */
@Entity
@Table(name = "TT_TS_AGENT_ORDER_DISPATCH")
public class AgentOrderDispatchModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * First key half: the owning order, fetched only on first access. Its getter is the JSON back
	 * reference, so a serialised dispatch omits the order.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	/**
	 * Second key half. Each dispatch of one order needs a distinct sequence.
	 */
	@Id
	@Column(name = "DISPATCH_SEQ")
	private Integer dispatchSeq;

	/**
	 * Stored as an integer code. Its readable form travels separately in the transient
	 * deliveryModeVal and never replaces this value.
	 */
	@Column(name = "DELIVERY_MODE")
	private Integer deliveryMode;

	@Column(name = "RECEPIENT_NAME")
	private String recepientName;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "PIN_CODE")
	private String pinCode;

	@Column(name = "COUNTRY")
	private String country;

	@Column(name = "STATE")
	private String state;

	@Column(name = "CITY")
	private String city;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * With updatable = false, the creation time and creator are written only on insert. Later
	 * changes to them are ignored by UPDATE statements.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	/**
	 * Unlike the creation pair, this timestamp and its user column are included in updates.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Transient display names. They map to no column, are null after loading and are dropped on
	 * save. Setting them leaves the stored country, state and city strings unchanged.
	 */
	@Transient
	private String countryName;

	@Transient
	private String stateName;

	@Transient
	private String cityName;

	/**
	 * Transient readable form of deliveryMode. Setting it does not change the stored code.
	 */
	@Transient
	private String deliveryModeVal;

	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getDispatchSeq() {
		return dispatchSeq;
	}

	public void setDispatchSeq(Integer dispatchSeq) {
		this.dispatchSeq = dispatchSeq;
	}

	public Integer getDeliveryMode() {
		return deliveryMode;
	}

	public void setDeliveryMode(Integer deliveryMode) {
		this.deliveryMode = deliveryMode;
	}

	public String getRecepientName() {
		return recepientName;
	}

	public void setRecepientName(String recepientName) {
		this.recepientName = recepientName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDeliveryModeVal() {
		return deliveryModeVal;
	}

	public void setDeliveryModeVal(String deliveryModeVal) {
		this.deliveryModeVal = deliveryModeVal;
	}
}
