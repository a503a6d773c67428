/*
 * Maps one customer row of an order to a JPA entity keyed by the lazily loaded owning order,
 * joined by ID, and a customer sequence, with plain getters and setters. The address field is
 * transient, so it lives only in memory and is never read from or written to the table.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;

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
 * The customers (travellers) of an order, keyed by order and customer sequence. Country and city
 * hold ids until a service replaces them with names for display.
 */
@Entity
@Table(name = "TT_TS_AGENT_ORDER_CUSTOMER")
public class AgentCustomerOrderModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	/**
	 * Second key half. The customer sequence must be distinct within one order.
	 */
	@Id
	@Column(name = "CUSTOMER_SEQ")
	private Integer customerSeq;

	@Column(name = "TRAVELER_ID")
	private String travelerId;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "COUNTRY")
	private String country;

	@Column(name = "CITY")
	private String city;

	/**
	 * Not a column, so address is null on every loaded entity until it is set, and setting it is
	 * never persisted.
	 */
	@Transient
	private String address;

	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getCustomerSeq() {
		return customerSeq;
	}

	public void setCustomerSeq(Integer customerSeq) {
		this.customerSeq = customerSeq;
	}

	public String getTravelerId() {
		return travelerId;
	}

	public void setTravelerId(String travelerId) {
		this.travelerId = travelerId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
