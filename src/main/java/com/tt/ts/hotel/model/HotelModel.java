/*
 * JPA entity for one city covered by a supplier credential. It holds the owning credential, a
 * sequence number, country and city ids and names, and a separate common city name. The credential
 * link is a many-to-one through the CREDENTIAL_ID join column, so many city rows can share one
 * credential.
 */
package com.tt.ts.hotel.model;

import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Hotel city served by a supplier credential, stored in TT_TS_SUPPLIER_CREDENTIAL_HOTEL.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL_HOTEL")
public class HotelModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_MAPPING_ID")
	private Integer hotelMappingId;

	/**
	 * Despite its name, this holds the whole credential entity, not its id. The CREDENTIAL_ID
	 * column is written from that entity's key.
	 */
	@ManyToOne
	@JoinColumn(name = "CREDENTIAL_ID")
	private SupplierCredentialModal credentialId;

	/**
	 * Primitive int, so a new row defaults to 0, and a row with NULL in this column fails to load.
	 */
	@Column(name = "SEQUENCE_NO")
	private int sequence;

	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	@Column(name = "CITY_ID")
	private Integer cityId;

	@Column(name = "CITY_NAME")
	private String cityName;

	/**
	 * Kept apart from cityName; nothing here derives one from the other.
	 */
	@Column(name = "COMMON_CITY_NAME")
	private String commonCityName;

	public Integer getHotelMappingId() {
		return hotelMappingId;
	}

	public void setHotelMappingId(Integer hotelMappingId) {
		this.hotelMappingId = hotelMappingId;
	}

	@JsonBackReference
	public SupplierCredentialModal getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(SupplierCredentialModal credentialId) {
		this.credentialId = credentialId;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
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

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCommonCityName() {
		return commonCityName;
	}

	public void setCommonCityName(String commonCityName) {
		this.commonCityName = commonCityName;
	}
}
