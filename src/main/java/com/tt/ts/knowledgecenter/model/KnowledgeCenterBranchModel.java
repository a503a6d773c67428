/*
 * Maps one row of TT_TS_KC_BRANCH linking a knowledge center item to a branch id. The item and
 * branchId together are the key, so a branch appears once per item. branchName and countryId are
 * transient and never stored.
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
 * Branch a knowledge center item is shown for.
 */
@Entity
@Table(name = "TT_TS_KC_BRANCH")
public class KnowledgeCenterBranchModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the item's kcBranchList: the CONTENT_ID value comes from this field, so set
	 * it before saving.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private KnowledgeCenterModel knowledgeCenterModel;

	@Id
	@Column(name = "BRANCH_ID")
	private Integer branchId;

	@Transient
	private String branchName;

	@Transient
	private String countryId;

	/**
	 * Hidden from JSON, since the item already lists its branches and following the link back
	 * would loop.
	 */
	@JsonIgnore
	public KnowledgeCenterModel getKnowledgeCenterModel() {
		return knowledgeCenterModel;
	}

	public void setKnowledgeCenterModel(KnowledgeCenterModel knowledgeCenterModel) {
		this.knowledgeCenterModel = knowledgeCenterModel;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
}
