/*
 * JPA entity for one row linking a payment service charge to an agency, keyed by the pair of the
 * parent charge (joined through CHARGE_ID and loaded lazily) and AGENCY_ID. The name and branch
 * fields are transient display values that JPA does not store.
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

@Entity
@Table(name = "TT_TS_CARD_SERVICE_AGENCY_POS")
public class PaymentServiceChargeAgencyModel implements Serializable
{
	/*Agency Model*/
	private static final long serialVersionUID = 1L;
	
	/**
	 * Back-reference to the owning charge; the service sets it on every kept agency before saving,
	 * so the CHARGE_ID column is written for that charge.
	 */
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "CHARGE_ID")
    private PaymentServiceChargeModel paySerChrgModel;
	
	@Id
	@Column(name = "AGENCY_ID")
	private Integer agencyId;
	
	@Transient
	private String agencyName;
	
	/**
	 * Kept as text; the service fills it by appending an empty string to the agency's parent group
	 * id, e.g. parent 12 becomes "12".
	 */
	@Transient
	private String branchId;

	public PaymentServiceChargeModel getPaySerChrgModel() {
		return paySerChrgModel;
	}

	public void setPaySerChrgModel(PaymentServiceChargeModel paySerChrgModel) {
		this.paySerChrgModel = paySerChrgModel;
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

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
}
