/*
 * Entity row that ties one service charge to one branch. The charge and the branch id together
 * make up its identity. branchName is not stored and is filled in only for display.
 */
package com.tt.ts.paymentservicecharge.model;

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
 * Branches a service charge applies to, keyed by charge and branch.
 */
@Entity
@Table(name = "TT_TS_CARD_SERVICE_BRANCH_POS")
public class PaymentServiceChargeBranchModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This field and branchId together form the composite key, so a charge can list a given branch
	 * only once. With no separate id class, Hibernate uses the entity itself as the identifier,
	 * which is why the class must stay Serializable.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CHARGE_ID")
	private PaymentServiceChargeModel paySerChrgModel;

	@Id
	@Column(name = "BRANCH_ID")
	private Integer branchId;

	/**
	 * Not a column, so it is empty after loading until a caller sets it.
	 */
	@Transient
	private String branchName;

	/**
	 * This is the back half of the Jackson pair whose managed side is
	 * PaymentServiceChargeModel.getPaySerChrgBranch. Jackson skips it when writing JSON and
	 * restores it from the parent when reading, which breaks the charge-branch cycle.
	 */
	@JsonBackReference
	public PaymentServiceChargeModel getPaySerChrgModel() {
		return paySerChrgModel;
	}

	public void setPaySerChrgModel(PaymentServiceChargeModel paySerChrgModel) {
		this.paySerChrgModel = paySerChrgModel;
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
}
