/*
 * Maps TT_TS_IATA_AIRLINE with only a generated id and creation and modification times, none of
 * which the class sets itself.
 */
package com.tt.ts.airline.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An airline of the IATA reference list.
 */
@Entity
@Table(name = "TT_TS_IATA_AIRLINE")
public class IataAirlineModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO lets the provider choose how ids are made; the id stays null on a new instance until it
	 * is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "IATA_AIRLINE_ID")
	private Integer iataAirlineId;

	/**
	 * Not marked updatable = false, so an update writes whatever the instance holds here, null
	 * included.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MODIFIED_TIME")
	private Date lastModifiedTime;

	public Integer getIataAirlineId() {
		return iataAirlineId;
	}

	public void setIataAirlineId(Integer iataAirlineId) {
		this.iataAirlineId = iataAirlineId;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}
}
