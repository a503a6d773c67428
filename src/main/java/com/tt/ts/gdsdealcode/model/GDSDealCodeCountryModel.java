package com.tt.ts.gdsdealcode.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Country rows for one deal code. The key is the deal, country and source flag together, so one
 * country may appear twice for a deal with different isSource values.
 */
@Entity
@Table(name = "TT_TS_GDS_DEALCODE_COUNTRY")
public class GDSDealCodeCountryModel implements Serializable{
	/**
	 * Serializable is needed because the entity itself acts as its composite identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The parent loads lazily. The getter's back reference makes Jackson skip the parent, so
	 * serialization does not loop.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEAL_ID")	
	private GDSDealCodeModel dealCodeModel;

	/**
	 * @return the dealCodeModel
	 */
	@JsonBackReference
	public GDSDealCodeModel getGdsDealCodeModel() {
		return dealCodeModel;
	}

	/**
	 * @param gdsDealCodeModel the dealCodeModel to set
	 */
	public void setGdsDealCodeModel(GDSDealCodeModel gdsDealCodeModel) {
		this.dealCodeModel = gdsDealCodeModel;
	}
	
	
	@Id
	@Column(name="COUNTRY_ID")
	private int countryId;
	
	@Id
	@Column(name="IS_SOURCE")
	private Integer isSource;
	
	/**
	 * These fields are not mapped to columns. isDestination is a String, while the stored isSource
	 * is an Integer.
	 */
	private transient String countryName;
	private transient String  countryCode;
	private transient String isDestination;
	
	/**
	 * @return the countryId
	 */
	public int getCountryId() {
		return countryId;
	}
	/**
	 * @param countryId the countryId to set
	 */
	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}
	/**
	 * @return the countryName
	 */
	public String getCountryName() {
		return countryName;
	}
	/**
	 * @param countryName the countryName to set
	 */
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}
	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	
	/**
	 * @return the isSource
	 */
	public Integer getIsSource() {
		return isSource;
	}
	/**
	 * @param isSource the isSource to set
	 */
	public void setIsSource(Integer isSource) {
		this.isSource = isSource;
	}
	public String getIsDestination() {
		return isDestination;
	}
	public void setIsDestination(String isDestination) {
		this.isDestination = isDestination;
	}
	
}
