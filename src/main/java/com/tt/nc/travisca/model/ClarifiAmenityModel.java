/*
 * Maps one row of the CLARIFIAMENITIES table to a JPA entity that pairs a hotel, identified by
 * ClarifiId, SupplierId and HotelName, with a single AmenityId, plus a status code and a
 * last-modified date. The mapping annotations sit on the fields, so the provider reads and writes
 * the fields directly, and the getters and setters serve only callers.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="CLARIFIAMENITIES")
public class ClarifiAmenityModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The persistence provider picks the key-generation strategy under AUTO. As a primitive int,
	 * the key reads 0 until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="ID")
	private int id;	
	@Column(name="CLARIFIID")
	private int ClarifiId;
	@Column(name="SUPPLIERID")
	private String SupplierId;
	@Column(name="HOTELNAME")
	private String HotelName;
	@Column(name="AMENITYID")
	private int AmenityId;
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day passed to setLastModifTime
	 * is lost when the row is stored.
	 */
	@Column(name="LAST_MODIF_TIME")
	@Temporal(TemporalType.DATE)	
	private Date lastModifTime;
	@Column(name="STATUS")
	private int status;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getClarifiId() {
		return ClarifiId;
	}
	public void setClarifiId(int clarifiId) {
		ClarifiId = clarifiId;
	}
	public String getSupplierId() {
		return SupplierId;
	}
	public void setSupplierId(String supplierId) {
		SupplierId = supplierId;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	public int getAmenityId() {
		return AmenityId;
	}
	public void setAmenityId(int amenityId) {
		AmenityId = amenityId;
	}
	public int getStatus() {
		return status;
	}
	
	public Date getLastModifTime() {
		return lastModifTime;
	}
	public void setLastModifTime(Date modifiedDate) {
		this.lastModifTime = modifiedDate;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
}
