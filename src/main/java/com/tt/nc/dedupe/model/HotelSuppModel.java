/*
 * Reads the supplier name and code of a mapping row as a narrow view of the same table that
 * HotelSuppMappingModel maps, leaving out the hotel, city and audit columns.
 */
package com.tt.nc.dedupe.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Supplier named by a hotel supplier mapping row (TT_SATGURU_HOTEL_SUPP_MAP), read for de-duplication.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_SUPP_MAP")
public class HotelSuppModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses the same key column as the full mapping entity, so a row has the same id through either
	 * class. A row saved through this class leaves the unmapped columns to whatever the database
	 * fills in.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "MAPPING_ID")
	private Integer mappingId;

	@Column(name = "SUPP_NAME")
	private String suppName;

	@Column(name = "SUPP_CODE")
	private String suppCode;

	public Integer getMappingId() {
		return mappingId;
	}

	public void setMappingId(Integer mappingId) {
		this.mappingId = mappingId;
	}

	public String getSuppName() {
		return suppName;
	}

	public void setSuppName(String suppName) {
		this.suppName = suppName;
	}

	public String getSuppCode() {
		return suppCode;
	}

	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}
}
