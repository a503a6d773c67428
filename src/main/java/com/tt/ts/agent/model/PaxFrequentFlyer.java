/*
 * Maps one TT_TS_PAX_FREQUENT_FLYER row whose key is the owning traveller plus a sequence, with no
 * separate id class. PaxModel's list is the inverse side, so PAX_ID is written from paxModel here.
 */
package com.tt.ts.agent.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * One frequent flyer number of a traveller, numbered 1, 2, ... within the traveller.
 */
@Entity
@Table(name = "TT_TS_PAX_FREQUENT_FLYER")
public class PaxFrequentFlyer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The owning traveller; with the sequence it keys the row.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PAX_ID")
	private PaxModel paxModel;

	/**
	 * Both key parts must be set before saving, and the pair must be unique in the table.
	 */
	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "FREQUENT_FLYER_NUMBER")
	private String frequentFlyerNumber;

	/**
	 * The airline or programme the number belongs to.
	 */
	@Column(name = "FREQ_FLYR")
	private String freqFlyr;

	/**
	 * Hidden from JSON so that serializing a PaxModel, then its list, then each flyer does not
	 * loop back to the traveller.
	 */
	@JsonIgnore
	public PaxModel getPaxModel() {
		return paxModel;
	}

	/**
	 * Needed for every new row: a cascade from PaxModel saves the flyer, but PAX_ID is taken only
	 * from this field.
	 */
	public void setPaxModel(PaxModel paxModel) {
		this.paxModel = paxModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getFrequentFlyerNumber() {
		return frequentFlyerNumber;
	}

	public void setFrequentFlyerNumber(String frequentFlyerNumber) {
		this.frequentFlyerNumber = frequentFlyerNumber;
	}

	public String getFreqFlyr() {
		return freqFlyr;
	}

	public void setFreqFlyr(String freqFlyr) {
		this.freqFlyr = freqFlyr;
	}
}
