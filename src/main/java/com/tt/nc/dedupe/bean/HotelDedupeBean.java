/*
 * Carries the dedupe form as parallel arrays: contentType[i] together with suppOne[i] through
 * suppEight[i] makes up one content-type row. HotelDeDupeService.saveContent reads all nine arrays
 * by that shared index.
 */
package com.tt.nc.dedupe.bean;

public class HotelDedupeBean {

	
	/**
	 * Sets the row count, so each supplier array must be at least this long or saveContent fails
	 * on an out-of-range index.
	 */
	private String[] contentType;
	
	private String[] suppOne;
	
	private String[] suppTwo;
	
	private String[] suppThree;
	
	private String[] suppFour;
	
	private String[] suppFive;
	
	private String[] suppSix;
	
	private String[] suppSeven;
	
	private String[] suppEight;
	
	
	
	
	
	/**
	 * Getters and setters hand over the array reference itself, so a caller's later edits to the
	 * array show up in the bean.
	 */
	public String[] getContentType() {
		return contentType;
	}

	public void setContentType(String[] contenType) {
		this.contentType = contenType;
	}

	public String[] getSuppOne() {
		return suppOne;
	}

	public void setSuppOne(String[] suppOne) {
		this.suppOne = suppOne;
	}

	public String[] getSuppTwo() {
		return suppTwo;
	}

	public void setSuppTwo(String[] suppTwo) {
		this.suppTwo = suppTwo;
	}

	public String[] getSuppThree() {
		return suppThree;
	}

	public void setSuppThree(String[] suppThree) {
		this.suppThree = suppThree;
	}

	public String[] getSuppFour() {
		return suppFour;
	}

	public void setSuppFour(String[] suppFour) {
		this.suppFour = suppFour;
	}

	public String[] getSuppFive() {
		return suppFive;
	}

	public void setSuppFive(String[] suppFive) {
		this.suppFive = suppFive;
	}

	public String[] getSuppSix() {
		return suppSix;
	}

	public void setSuppSix(String[] suppSix) {
		this.suppSix = suppSix;
	}

	public String[] getSuppSeven() {
		return suppSeven;
	}

	public void setSuppSeven(String[] suppSeven) {
		this.suppSeven = suppSeven;
	}

	public String[] getSuppEight() {
		return suppEight;
	}

	public void setSuppEight(String[] suppEight) {
		this.suppEight = suppEight;
	}

	
	

}
