/*
 * JPA entity holding one fare basis entry of a BSP commission in TT_TS_BSP_FARE_BASIS_CODE. It is
 * keyed by the commission together with a sequence number, so a commission can carry many entries
 * that are told apart by sequence.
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
import javax.validation.constraints.Pattern;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_TS_BSP_FARE_BASIS_CODE")
public class BspFareBasisModel implements Serializable {

	private static final long serialVersionUID = 8342098850462964703L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID")
	private BspCommissionModel bspCommissionModel;
	
	@Id
	@Column(name = "SEQUENCE")
	private Integer Sequence;
	
	@Pattern(regexp="^(\\b[a-zA-Z\\d+#.-]+\\b(?:\\s+|$)){1,50}$")
	@Column(name = "FARE_BASIS_CODE")
	private String fareBasisCode;

	@JsonBackReference
	public BspCommissionModel getBspCommissionModel() {
		return bspCommissionModel;
	}

	public void setBspCommissionModel(BspCommissionModel bspCommissionModel) {
		this.bspCommissionModel = bspCommissionModel;
	}

	public Integer getSequence() {
		return Sequence;
	}

	public void setSequence(Integer sequence) {
		Sequence = sequence;
	}

	public String getFareBasisCode() {
		return fareBasisCode;
	}

	public void setFareBasisCode(String fareBasisCode) {
		this.fareBasisCode = fareBasisCode;
	}

}
