/*
 * JPA entity for table TT_REGION_COUNTRY_MAP linking one region to one country id. Its key is the
 * pair of region foreign key and COUNTRY_ID. The region loads lazily and is hidden from JSON. A
 * transient CountryBean slot holds the full country for display and is never stored.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * One country of a region; the region and the country id key the row.
 */
@Entity
@Table(name = "TT_REGION_COUNTRY_MAP")
public class RegionCountryMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The region and the country id together form the primary key, so a region can hold a given
	 * country id only once. A mapping needs both set before it is saved.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "REGION_ID")
	private RegionBean regionBean;

	@Id
	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	/**
	 * The country itself, filled in for display after loading.
	 */
	@Transient
	private CountryBean countryBean;

	/**
	 * Jackson skips the region when writing JSON, so a mapping serialises without its lazily
	 * loaded parent.
	 */
	@JsonIgnore
	public RegionBean getRegionBean() {
		return regionBean;
	}

	public void setRegionBean(RegionBean regionBean) {
		this.regionBean = regionBean;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public CountryBean getCountryBean() {
		return countryBean;
	}

	public void setCountryBean(CountryBean countryBean) {
		this.countryBean = countryBean;
	}
}
