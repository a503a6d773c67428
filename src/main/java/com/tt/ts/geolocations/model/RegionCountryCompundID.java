/*
 * Embeddable value that pairs one RegionBean with one CountryBean through two many-to-one
 * references. An owning entity can store the pair as a single value or key. It implements
 * Serializable, as JPA requires of key classes.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

@Embeddable
public class RegionCountryCompundID implements Serializable{

	@ManyToOne
	private RegionBean regionBean;
	
	@ManyToOne
	private CountryBean countryBean;

	public RegionBean getRegionBean() {
		return regionBean;
	}

	public void setRegionBean(RegionBean regionBean) {
		this.regionBean = regionBean;
	}

	public CountryBean getCountryBean() {
		return countryBean;
	}

	public void setCountryBean(CountryBean countryBean) {
		this.countryBean = countryBean;
	}

	
	
}
