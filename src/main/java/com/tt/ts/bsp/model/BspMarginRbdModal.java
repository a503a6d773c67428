/*
 * JPA entity for one booking-class amount under a BSP margin, stored in TT_TS_BSP_RBD_AMOUNT and
 * keyed by the parent margin together with a sequence number.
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

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_TS_BSP_RBD_AMOUNT")
public class BspMarginRbdModal implements Serializable {

	/**
	 * Joins on COMMISSION_ID because the parent margin is keyed by the commission. The column may
	 * not be null, so this must be set before the row is saved.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID", nullable = false)
	private BspMarginModel bspMarginModel;

	/**
	 * Because this is a primitive int, an unset sequence is 0, and two unset children of one
	 * margin would then share the same key.
	 */
	@Id
	@Column(name = "SEQUENCE")
	private int sequence;

	@Column(name = "RBD_CLASS")
	private String rbdClass;

	@Column(name = "AMOUNT")
	private Double amount;

	@JsonBackReference
	public BspMarginModel getBspMarginModel() {
		return bspMarginModel;
	}

	public void setBspMarginModel(BspMarginModel bspMarginModel) {
		this.bspMarginModel = bspMarginModel;
	}

	public String getRbdClass() {
		return rbdClass;
	}

	public void setRbdClass(String rbdClass) {
		this.rbdClass = rbdClass;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

}
