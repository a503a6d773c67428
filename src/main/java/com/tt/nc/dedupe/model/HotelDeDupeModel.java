/*
 * Maps one row of TT_DEDUPE_CONTENT_MAP: a content type, up to eight supplier names in fixed
 * slots, and audit columns, all exposed through plain getters and setters. The slots are separate
 * columns rather than a list, so moving a supplier from one position to another means changing two
 * fields.
 */
package com.tt.nc.dedupe.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Supplier order for one hotel content type (de-duplication), stored in TT_DEDUPE_CONTENT_MAP.
 */
@Entity
@Table(name = "TT_DEDUPE_CONTENT_MAP")
public class HotelDeDupeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO lets Hibernate choose the id strategy for the database dialect. The Integer stays null
	 * until the row is saved, and that null is what marks an entry as not yet stored.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "CONTENT_TYPE")
	private String contentType;

	/**
	 * The slots run from one to eight, and a slot that is not set stays null in its column.
	 */
	@Column(name = "SUPP_ONE")
	private String suppOne;

	@Column(name = "SUPP_TWO")
	private String suppTwo;

	@Column(name = "SUPP_THREE")
	private String suppThree;

	@Column(name = "SUPP_FOUR")
	private String suppFour;

	@Column(name = "SUPP_FIVE")
	private String suppFive;

	@Column(name = "SUPP_SIX")
	private String suppSix;

	@Column(name = "SUPP_SEVEN")
	private String suppSeven;

	@Column(name = "SUPP_EIGHT")
	private String suppEight;

	/**
	 * updatable false means the creation time is written on insert and kept on later updates, even
	 * if this field is changed.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * An int rather than an Integer, so an unset creator is written as 0, not null; the same holds
	 * for lastUpdatedBy.
	 */
	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * Unlike CREATION_TIME, this column is rewritten on every update with whatever the field
	 * holds.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getSuppOne() {
		return suppOne;
	}

	public void setSuppOne(String suppOne) {
		this.suppOne = suppOne;
	}

	public String getSuppTwo() {
		return suppTwo;
	}

	public void setSuppTwo(String suppTwo) {
		this.suppTwo = suppTwo;
	}

	public String getSuppThree() {
		return suppThree;
	}

	public void setSuppThree(String suppThree) {
		this.suppThree = suppThree;
	}

	public String getSuppFour() {
		return suppFour;
	}

	public void setSuppFour(String suppFour) {
		this.suppFour = suppFour;
	}

	public String getSuppFive() {
		return suppFive;
	}

	public void setSuppFive(String suppFive) {
		this.suppFive = suppFive;
	}

	public String getSuppSix() {
		return suppSix;
	}

	public void setSuppSix(String suppSix) {
		this.suppSix = suppSix;
	}

	public String getSuppSeven() {
		return suppSeven;
	}

	public void setSuppSeven(String suppSeven) {
		this.suppSeven = suppSeven;
	}

	public String getSuppEight() {
		return suppEight;
	}

	public void setSuppEight(String suppEight) {
		this.suppEight = suppEight;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}
}
