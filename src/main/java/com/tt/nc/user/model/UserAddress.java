/*
 * Maps one TT_USER_ADDRESS row with plain address text columns, keyed by the owning user id and a
 * sequence held in UserCompoundID. The user reference only reads the same USER_ID column, so the
 * key alone decides which user the row belongs to.
 */
package com.tt.nc.user.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/** An address of a user, numbered per user by compoundId. */
@Entity
@Table(name = "TT_USER_ADDRESS")
public class UserAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set before saving; its userId fills USER_ID, and together with the sequence it must
	 * be unique.
	 */
	@EmbeddedId
	private UserCompoundID compoundId;

	/**
	 * Read-only and lazy: setting it does not change USER_ID, and reading it outside an open
	 * session may fail.
	 */
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID", nullable = false, insertable = false, updatable = false)
	private User user;

	@Column(name = "ADDRESS1")
	private String address1;

	@Column(name = "ADDRESS2")
	private String address2;

	@Column(name = "CITY")
	private String city;

	@Column(name = "STATE")
	private String state;

	@Column(name = "COUNTRY")
	private String country;

	/**
	 * Held as text, so leading zeros survive.
	 */
	@Column(name = "PIN_CODE")
	private String pinCode;

	public UserCompoundID getCompoundId() {
		return compoundId;
	}

	public void setCompoundId(UserCompoundID compoundId) {
		this.compoundId = compoundId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
}
