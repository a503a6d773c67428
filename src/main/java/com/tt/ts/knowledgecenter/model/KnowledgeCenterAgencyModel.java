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
 * @function model for Knowledge Center agency
 *
 */

@Entity
@Table(name = "TT_TS_KC_AGENCY")
public class KnowledgeCenterAgencyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Together with agencyId this is the row's identity: one row per content and agency pair. The
	 * parent is loaded lazily.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private KnowledgeCenterModel knowledgeCenterModel;

	@Id
	@Column(name = "AGENCY_ID")
	private Integer agencyId;
	
	/**
	 * Not mapped to a column; agencyName and parentGroupId are only carried in memory and JSON.
	 */
	@Transient
	private String agencyName;
	
	@Transient
	private Integer parentGroupId;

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
	 * @return the agencyId
	 */
	public Integer getAgencyId() {
		return agencyId;
	}

	/**
	 * @param agencyId the agencyId to set
	 */
	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	/**
	 * @return the agencyName
	 */
	public String getAgencyName() {
		return agencyName;
	}

	/**
	 * @param agencyName the agencyName to set
	 */
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	/**
	 * @return the parentGroupId
	 */
	public Integer getParentGroupId() {
		return parentGroupId;
	}

	/**
	 * @param parentGroupId the parentGroupId to set
	 */
	public void setParentGroupId(Integer parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	

}
