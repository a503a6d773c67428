/*
 * JPA entity for one MASTERAMENITIES row: an amenity id and name with a status and a date-only
 * modification stamp.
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

/**
 * One row of MASTERAMENITIES, the amenity list of a supplier content dump.
 */
@Entity
@Table(name = "MASTERAMENITIES")
public class MasterAmenityModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves id generation to the provider; the int reads 0 until saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int id;

	@Column(name = "AMENITYID")
	private int AmenityId;

	@Column(name = "AMENITYNAME")
	private String AmenityName;

	/**
	 * DATE keeps only the day, so any time of day is lost and reads back as midnight.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "LAST_MODIF_TIME")
	private Date lastModifTime;

	/**
	 * Saved as 0 when never set.
	 */
	@Column(name = "STATUS")
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAmenityId() {
		return AmenityId;
	}

	public void setAmenityId(int AmenityId) {
		this.AmenityId = AmenityId;
	}

	public String getAmenityName() {
		return AmenityName;
	}

	public void setAmenityName(String AmenityName) {
		this.AmenityName = AmenityName;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
