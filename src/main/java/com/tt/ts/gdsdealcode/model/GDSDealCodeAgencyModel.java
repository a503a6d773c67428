/*
 * Maps one row granting a GDS deal code to an agency, keyed by the deal reference on DEAL_ID plus
 * AGENCY_ID. GDSDealCodeModel reaches these rows through its agency list, which cascades saves and
 * deletes to them.
 */
package com.tt.ts.gdsdealcode.model;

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

/**
 * Agency a GDS deal code is given to.
 */
@Entity
@Table(name = "TT_TS_GDS_DEALCODE_AGENCY")
public class GDSDealCodeAgencyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field name must stay dealCodeModel, because the parent's mappedBy points at it. This
	 * side is the one that writes DEAL_ID.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEAL_ID")
	private GDSDealCodeModel dealCodeModel;

	@Id
	@Column(name = "AGENCY_ID")
	private Integer agencyId;

	@Transient
	private String agencyName;

	/**
	 * An unnamed back reference, matched to the unnamed managed reference on
	 * GDSDealCodeModel.getGdsDealAgencyList. Jackson fills it from the parent when reading.
	 */
	@JsonBackReference
	public GDSDealCodeModel getDealCodeModel() {
		return dealCodeModel;
	}

	public void setDealCodeModel(GDSDealCodeModel dealCodeModel) {
		this.dealCodeModel = dealCodeModel;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
}
