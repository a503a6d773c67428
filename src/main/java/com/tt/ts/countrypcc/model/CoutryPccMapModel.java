/*
 * JPA entity for one row of TT_TS_COUNTRY_PCC_MAP, linking a CountryPccModel through
 * COUNTRY_PCC_ID to a country id. The country's name and code are held in memory only and are
 * never written.
 */
package com.tt.ts.countrypcc.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Country of a country PCC. CountryPccService saves a row even when no country was chosen, so
 * COUNTRY_ID may be null and the row has its own key.
 */
@Entity
@Table(name = "TT_TS_COUNTRY_PCC_MAP")
public class CoutryPccMapModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The provider generates this key under the AUTO strategy, so it stays null until the row is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	/**
	 * Fetched lazily, so the owning country PCC may be loaded only when it is first read, not
	 * together with this row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COUNTRY_PCC_ID")
	private CountryPccModel countryPccModel;

	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	/**
	 * Not a column, and countryCode below is not one either; both stay null unless a caller sets
	 * them.
	 */
	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Jackson skips this property when writing JSON, so a serialized mapping never carries its
	 * country PCC back out.
	 */
	@JsonBackReference
	public CountryPccModel getCountryPccModel() {
		return countryPccModel;
	}

	public void setCountryPccModel(CountryPccModel countryPccModel) {
		this.countryPccModel = countryPccModel;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
