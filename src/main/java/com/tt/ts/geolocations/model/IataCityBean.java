/*
 * JPA entity for table TT_TS_IATA_CITY holding only a generated key and two timestamps. Every
 * getter and setter passes its value straight through with no checks, so any field may be null.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A city of the IATA reference list.
 */
@Entity
@Table(name = "TT_TS_IATA_CITY")
public class IataCityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key stays null on a new instance until the persistence provider assigns one on insert,
	 * using whichever generator the AUTO strategy picks for the database.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "IATA_CITY_ID")
	private Integer iataCityId;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MODIFIED_TIME")
	private Date lastModifiedTime;

	public Integer getIataCityId() {
		return iataCityId;
	}

	public void setIataCityId(Integer iataCityId) {
		this.iataCityId = iataCityId;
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
