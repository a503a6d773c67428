/*
 * JPA entity for the margin settings of a BSP commission in TT_TS_BSP_MARGIN, keyed only by the
 * commission, so each commission has at most one margin row. It holds four cabin flags, a fare
 * type, an amount type and a list of per-booking-class amounts stored as BspMarginRbdModal rows.
 * Every operation cascades to that list, so persisting, merging or removing a margin does the same
 * to its amount rows. Jackson serializes the list from this side, and each child leaves out its
 * link back.
 */
package com.tt.ts.bsp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "TT_TS_BSP_MARGIN")
public class BspMarginModel implements Serializable {

	private static final long serialVersionUID = 7063056538092066836L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID")
	private BspCommissionModel bspCommissionModel;

	@Column(name = "IS_ECONOMY")
	private boolean isEconomy;

	@Column(name = "IS_PREMIUM_ECONOMY")
	private boolean isPremiumEconomy;

	@Column(name = "IS_BUSINESS")
	private boolean isBusiness;

	@Column(name = "IS_FIRST")
	private boolean isFirst;

	@Column(name = "FARE_TYPE")
	private Integer fareType;

	@Column(name = "AMOUNT_TYPE")
	private Integer amountType;

	/**
	 * LazyCollectionOption.FALSE loads the amount rows together with the margin, so the list can
	 * be read after the session closes. mappedBy points to the field in BspMarginRbdModal that
	 * owns the join column, so each child needs bspMarginModel set to this margin; otherwise its
	 * non-null COMMISSION_ID has no value when the row is inserted.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspMarginModel", cascade=CascadeType.ALL)
	private List<BspMarginRbdModal> bspMarginRbdModalList = new ArrayList<BspMarginRbdModal>();

	@JsonBackReference
	public BspCommissionModel getBspCommissionModel() {
		return bspCommissionModel;
	}

	public void setBspCommissionModel(BspCommissionModel bspCommissionModel) {
		this.bspCommissionModel = bspCommissionModel;
	}

	@JsonManagedReference
	public List<BspMarginRbdModal> getBspMarginRbdModalList() {
		return bspMarginRbdModalList;
	}

	public void setBspMarginRbdModalList(List<BspMarginRbdModal> bspMarginRbdModalList) {
		this.bspMarginRbdModalList = bspMarginRbdModalList;
	}

	public boolean getIsEconomy() {
		return isEconomy;
	}

	public void setIsEconomy(boolean isEconomy) {
		this.isEconomy = isEconomy;
	}

	public boolean getIsPremiumEconomy() {
		return isPremiumEconomy;
	}

	public void setIsPremiumEconomy(boolean isPremiumEconomy) {
		this.isPremiumEconomy = isPremiumEconomy;
	}

	public boolean getIsBusiness() {
		return isBusiness;
	}

	public void setIsBusiness(boolean isBusiness) {
		this.isBusiness = isBusiness;
	}

	public boolean getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public Integer getFareType() {
		return fareType;
	}

	public void setFareType(Integer fareType) {
		this.fareType = fareType;
	}

	public Integer getAmountType() {
		return amountType;
	}

	public void setAmountType(Integer amountType) {
		this.amountType = amountType;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
