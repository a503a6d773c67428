/*
 * Maps one row of TT_TS_KC_COUNTRY linking a knowledge center item to a country id. The pair is
 * the key, so one country is linked once per item. countryName and countryCode are transient
 * display values and are null after a load.
 */
package com.tt.ts.knowledgecenter.model;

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
 * Country a knowledge center item is shown for.
 */
@Entity
@Table(name = "TT_TS_KC_COUNTRY")
public class KnowledgeCenterCountryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Lazily loaded back link that owns CONTENT_ID, so adding this row to the item's kcCountryList
	 * alone does not tie it to that item.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private KnowledgeCenterModel knowledgeCenterModel;

	@Id
	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	/**
	 * Kept out of JSON so that serializing the item and its countries does not loop back.
	 */
	@JsonIgnore
	public KnowledgeCenterModel getKnowledgeCenterModel() {
		return knowledgeCenterModel;
	}

	public void setKnowledgeCenterModel(KnowledgeCenterModel knowledgeCenterModel) {
		this.knowledgeCenterModel = knowledgeCenterModel;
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
