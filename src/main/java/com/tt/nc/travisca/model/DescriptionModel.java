/*
 * Maps one row of the DESCRIPTIONS table to a JPA entity holding one typed text description of a
 * hotel, keyed by ClarifiId, SupplierId and HotelName, with a status code and a last-modified
 * date. Each row carries exactly one DescriptionType and DescriptionValue pair, so several
 * descriptions for one hotel take several rows.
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
@Table(name="DESCRIPTIONS")
public class DescriptionModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key is generated under the AUTO strategy and stays 0 on a new instance until the
	 * provider assigns it at persist time.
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
	@Column(name="DESCRIPTIONTYPE")
	private String DescriptionType;
	@Column(name="DESCRIPTIONVALUE")
	private String DescriptionValue;	
	/**
	 * Only the date part is stored, so two edits made on the same day cannot be told apart by this
	 * column.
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
	public String getDescriptionType() {
		return DescriptionType;
	}
	public void setDescriptionType(String descriptionType) {
		DescriptionType = descriptionType;
	}
	
	public String getDescriptionValue() {
		return DescriptionValue;
	}
	public void setDescriptionValue(String descriptionValue) {
		DescriptionValue = descriptionValue;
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
