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
 * @function model for Knowledge Center destination city
 *
 */

@Entity
@Table(name = "TT_TS_KC_DESTINATION_CITY")
public class KnowledgeCenterDestinationCityModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Together with destinatonCityId this is the row's identity: one row per content and
	 * destination city pair. The parent is loaded lazily.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private KnowledgeCenterModel knowledgeCenterModel;

	@Id
	@Column(name = "DESTINATION_CITY_ID")
	private Integer destinatonCityId;
	
	/**
	 * Not mapped to a column; destCityName and destcityCode are only carried in memory and JSON.
	 */
	@Transient
	private String destCityName;
	
	@Transient
	private String destcityCode;
	
	

	/**
	 * @return the destcityCode
	 */
	public String getDestcityCode() {
		return destcityCode;
	}

	/**
	 * @param destcityCode the destcityCode to set
	 */
	public void setDestcityCode(String destcityCode) {
		this.destcityCode = destcityCode;
	}

	/**
	 * @return the knowledgeCenterModel
	 */
	@JsonIgnore
	public KnowledgeCenterModel getKnowledgeCenterModel() {
		// The getter is hidden from JSON, so serializing a row never loads the lazy parent.
		return knowledgeCenterModel;
	}

	/**
	 * @param knowledgeCenterModel the knowledgeCenterModel to set
	 */
	public void setKnowledgeCenterModel(KnowledgeCenterModel knowledgeCenterModel) {
		this.knowledgeCenterModel = knowledgeCenterModel;
	}

	/**
	 * @return the destinatonCityId
	 */
	public Integer getDestinatonCityId() {
		return destinatonCityId;
	}

	/**
	 * @param destinatonCityId the destinatonCityId to set
	 */
	public void setDestinatonCityId(Integer destinatonCityId) {
		this.destinatonCityId = destinatonCityId;
	}

	/**
	 * @return the destCityName
	 */
	public String getDestCityName() {
		return destCityName;
	}

	/**
	 * @param destCityName the destCityName to set
	 */
	public void setDestCityName(String destCityName) {
		this.destCityName = destCityName;
	}

	

}
