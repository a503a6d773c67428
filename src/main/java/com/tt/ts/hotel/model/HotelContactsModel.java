/*
 * JPA entity for one contact person of a hotel: name, designation, email, and phone, fax and
 * mobile numbers as strings, plus site, status and audit columns. Each contact points to its hotel
 * through a many-to-one join on the hotel id, so one hotel may hold any number of contacts.
 * Accessors only store and return values; no field is validated or normalised here.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Contact person of a hotel, stored in TT_SATGURU_HOTEL_CONTACTS.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_CONTACTS")
public class HotelContactsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted; GenerationType.AUTO lets the JPA provider pick how the id is
	 * generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CONTACT_ID")
	private Integer contactId;

	@Column(name = "CONTACT_NAME")
	private String contactName;

	@Column(name = "DESIGNATION")
	private String designation;

	/**
	 * Email and the three number fields are unvalidated Strings; whatever format the caller
	 * supplies is what gets stored.
	 */
	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PHONE_NUMBER")
	private String phoneNumber;

	@Column(name = "FAX_NUMBER")
	private String faxNumber;

	@Column(name = "MOBILE_NUMBER")
	private String mobileNumber;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Nullable Integer with no default, so it stays null in the object unless set.
	 */
	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable = false: saved on insert and left out of later updates.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	/**
	 * The foreign key to the owning hotel lives in this table; JPA loads the hotel eagerly by
	 * default for a many-to-one.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	public Integer getContactId() {
		return contactId;
	}

	public void setContactId(Integer contactId) {
		this.contactId = contactId;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	/**
	 * Kept out of Jackson output, so a contact serializes without its hotel.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}
}
