/*
 * JPA entity linking one country to a BSP commission in TT_TS_BSP_COUNTRY, keyed by the
 * commission, the country id and the source flag together. The name and code are transient: they
 * never reach the table, and they stay null on a row loaded from the database until something sets
 * them.
 */
package com.tt.ts.bsp.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_TS_BSP_COUNTRY")
public class BspCountryModel implements Serializable {

	private static final long serialVersionUID = -27960322207396557L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID")
	private BspCommissionModel bspCommissionModel;

	@Id
	@Column(name = "COUNTRY_ID")
	private Integer countryId;
	
	/**
	 * Part of the key, so one country can be linked to a commission as two separate rows, once as
	 * a source and once not.
	 */
	@Id
	@Column(name = "IS_SOURCE")
    private boolean isSource;

	@Transient
	private String countryName;
	
	@Transient
	private String countryCode;
	
	/**
	 * Left out of Jackson output, so the JSON does not follow the link back to the commission.
	 */
	@JsonBackReference
	public BspCommissionModel getBspCommissionModel() {
		return bspCommissionModel;
	}

	
	public void setBspCommissionModel(BspCommissionModel bspCommissionModel) {
		this.bspCommissionModel = bspCommissionModel;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}
	
	
	
	public  boolean getIsSource() {
		return isSource;
	}

	public void setIsSource(boolean isSource) {
		this.isSource = isSource;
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
