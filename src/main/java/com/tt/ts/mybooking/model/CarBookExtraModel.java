/*
 * Maps one row of TT_CAR_EXTRAS_DETAILS, a single extra attached to a car booking. The row's
 * identity is the combination of four @Id fields: the parent CarBookModel, the booking reference,
 * the extra id and the product id. The parent getter is hidden from Jackson so that serializing a
 * booking does not recurse through its extras. equals and hashCode are overridden only to delegate
 * to Object, so two instances are equal only when they are the same object.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Queries must refer to this entity as "adminCarBookExtraDetailsModel".
 */
@Entity(name = "adminCarBookExtraDetailsModel")
@Table(name = "TT_CAR_EXTRAS_DETAILS")
public class CarBookExtraModel implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the order link in AgentOrderProductRef, this join column carries no
	 * insertable/updatable limits, so the ID column is written from this field. It is loaded
	 * lazily.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private CarBookModel carBookExtraModel;

	/**
	 * Booking reference, extra id and product id, with the parent link, must be unique together
	 * per row.
	 */
	@Id
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;
	
	@Id
	@Column(name = "EXTRA_ID")
	private String extraId;

	@Id
	@Column(name = "PRODUCT_ID")
	private String productId;
	
	@Column(name = "AVAILABLE")
	private String available;
	
	@Column(name = "NAME")
	private String name;
	
	@Column(name = "SUPPLIER_CURRENCY")
	private String suppCurrency;
	
	@Column(name = "PRICE_PER_WHAT")
	private String pricePerWhat;
	
	@Column(name = "MOBILE_NO")
	private String mobileNo;
	
	/**
	 * The four prices are primitive floats that start at 0, so a price that was never set is saved
	 * as 0, not null.
	 */
	@Column(name = "MAX_PRICE")
	private float maxPrice=0;
	
	@Column(name = "MIN_PRICE")
	private float minPrice=0;
	
	@Column(name = "BASE_PRICE")
	private float basePrice=0;
	
	@Column(name = "CONVERTED_PRICE")
	private float convertedPrice=0;
	
	@Column(name = "PREPAYABLE")
	private String prePayable;
	
	@Column(name = "EXTRAS_SELECTED")
	private String extrasSelected;
	
	//to hand bi-directional
	@JsonBackReference
	public CarBookModel getCarBookExtraModel() {
		return carBookExtraModel;
	}

	public void setCarBookExtraModel(CarBookModel carBookExtraModel) {
		this.carBookExtraModel = carBookExtraModel;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getExtraId() {
		return extraId;
	}

	public void setExtraId(String extraId) {
		this.extraId = extraId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSuppCurrency() {
		return suppCurrency;
	}

	public void setSuppCurrency(String suppCurrency) {
		this.suppCurrency = suppCurrency;
	}

	public String getPricePerWhat() {
		return pricePerWhat;
	}

	public void setPricePerWhat(String pricePerWhat) {
		this.pricePerWhat = pricePerWhat;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public float getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(float maxPrice) {
		this.maxPrice = maxPrice;
	}

	public float getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(float minPrice) {
		this.minPrice = minPrice;
	}

	public float getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}

	public float getConvertedPrice() {
		return convertedPrice;
	}

	public void setConvertedPrice(float convertedPrice) {
		this.convertedPrice = convertedPrice;
	}

	public String getPrePayable() {
		return prePayable;
	}

	public void setPrePayable(String prePayable) {
		this.prePayable = prePayable;
	}

	@Override
	public int hashCode() {
		// This override and equals give the same result as not overriding, so a HashSet can hold
		// two distinct instances for the same database row.
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	
	/**
	 * @return the extrasSelected
	 */
	public String getExtrasSelected() {
		return extrasSelected;
	}

	/**
	 * @param extrasSelected the extrasSelected to set
	 */
	public void setExtrasSelected(String extrasSelected) {
		this.extrasSelected = extrasSelected;
	}

	@Override
	public String toString() {
		// Concatenating carBookExtraModel calls the parent's toString, which can force the lazy
		// parent to load and needs an open session. extrasSelected is not printed.
		return "CarBookExtraModel [carBookExtraModel=" + carBookExtraModel + ", extraId=" + extraId + ", productId="
				+ productId + ", available=" + available + ", name=" + name + ", bookingRef=" + bookingRef
				+ ", suppCurrency=" + suppCurrency + ", pricePerWhat=" + pricePerWhat + ", maxPrice=" + maxPrice
				+ ", minPrice=" + minPrice + ", basePrice=" + basePrice + ", convertedPrice=" + convertedPrice
				+ ", prePayable=" + prePayable + ", mobileNo=" + mobileNo + "]";
	}

	
	

}
