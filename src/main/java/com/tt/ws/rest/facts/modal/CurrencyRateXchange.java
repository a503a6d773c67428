/*
 * Maps one row of the TT_FACTS_CURR_ROE_RATE table as a JPA entity that pairs two currency ids
 * with a rate, plus status, dates and two Integer markers. The annotations sit on fields, so the
 * persistence provider uses field access and reads and writes the fields directly. The getters and
 * setters serve other code only.
 */
package com.tt.ws.rest.facts.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TT_FACTS_CURR_ROE_RATE")
public class CurrencyRateXchange implements Serializable {
private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key assigned by the provider under the AUTO strategy on persist; a new instance
	 * holds 0 until then.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "ID")	
	private int Id;
	
	/**
	 * Currency ids are Integer, so a missing column value loads as null rather than 0.
	 */
	@Column(name = "FROM_CURRENCY_ID")
	private Integer fromCurrId;
	
	@Column(name = "TO_CURRENCY_ID")
	private Integer toCurrId;
	
	/**
	 * Primitive double, so an instance whose rate was never set holds 0.0, and a null column
	 * cannot be represented.
	 */
	@Column(name = "ROE_RATE")
	private double roeRate;
	
	/**
	 * Primitive int, so an unset status is 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Left out of UPDATE statements by updatable=false, so the stored value stays as inserted; a
	 * later setCreationTime changes only the object in memory.
	 */
	@Column(name = "CREATION_TIME",updatable=false)
	private java.util.Date creationTime;
	
	@Column(name = "ROE_DATE")
	private java.util.Date roeDate;
	
	@Column(name = "ROE_FROM")
	private Integer roeFrom;
	
	@Column(name = "FLAG_BUYER_SELLER")
	private Integer flagBuyerSeller;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}      

	public Integer getFromCurrId() {
		return fromCurrId;
	}

	public void setFromCurrId(Integer fromCurrId) {
		this.fromCurrId = fromCurrId;
	}

	public Integer getToCurrId() {
		return toCurrId;
	}

	public void setToCurrId(Integer toCurrId) {
		this.toCurrId = toCurrId;
	}

	public double getRoeRate() {
		return roeRate;
	}

	public void setRoeRate(double roeRate) {
		this.roeRate = roeRate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public java.util.Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(java.util.Date creationTime) {
		this.creationTime = creationTime;
	}

	public java.util.Date getRoeDate() {
		return roeDate;
	}	

	public void setRoeDate(java.util.Date roeDate) {
		this.roeDate = roeDate;
	}
	/**
	 * Static accessor for the serialization constant; it holds no row data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Integer getRoeFrom() {
		return roeFrom;
	}

	public void setRoeFrom(Integer roeFrom) {
		this.roeFrom = roeFrom;
	}

	public Integer getFlagBuyerSeller() {
		return flagBuyerSeller;
	}

	public void setFlagBuyerSeller(Integer flagBuyerSeller) {
		this.flagBuyerSeller = flagBuyerSeller;
	}

}
