/*
 * Maps one TT_TS_UCCF_POS row tying a UCCFModal to a country id; the pair forms the key, so each
 * country appears once per UCCFModal.
 */
package com.tt.ts.uccf.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Point-of-sale country of a UCCF.
 */
@Entity
@Table(name = "TT_TS_UCCF_POS")
public class UCCFPosMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fetched lazily, so the UCCFModal is loaded only when first accessed, which needs an open
	 * Hibernate session.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "UCCF_ID")
	private UCCFModal uccfModel;

	/**
	 * Primitive int, so an unset country reads 0 rather than null.
	 */
	@Id
	@Column(name = "COUNTRY_ID")
	private int countryId;

	/**
	 * Not stored; only countryId is kept through a save or load.
	 */
	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	public UCCFModal getUccfModel() {
		return uccfModel;
	}

	public void setUccfModel(UCCFModal uccfModel) {
		this.uccfModel = uccfModel;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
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
