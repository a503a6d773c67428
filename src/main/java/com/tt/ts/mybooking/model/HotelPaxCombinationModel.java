/*
 * Holds five nullable Integer counts (rooms, adults, children, total passengers and an occurrence
 * count), each with a plain getter and setter.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;


public class HotelPaxCombinationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The field names are upper case. Each setter assigns without "this" because its parameter
	 * differs from the field only in letter case. TOTAL_PAX is stored as given and is never
	 * computed from the other counts.
	 */
	private Integer ROOM_COUNT;
	private Integer ADULT_COUNT;
	private Integer CHILD_COUNT;
	private Integer TOTAL_PAX;
	private Integer OCCUR;
	
	public Integer getROOM_COUNT() {
		return ROOM_COUNT;
	}
	public void setROOM_COUNT(Integer rOOM_COUNT) {
		ROOM_COUNT = rOOM_COUNT;
	}
	public Integer getADULT_COUNT() {
		return ADULT_COUNT;
	}
	public void setADULT_COUNT(Integer aDULT_COUNT) {
		ADULT_COUNT = aDULT_COUNT;
	}
	public Integer getCHILD_COUNT() {
		return CHILD_COUNT;
	}
	public void setCHILD_COUNT(Integer cHILD_COUNT) {
		CHILD_COUNT = cHILD_COUNT;
	}
	public Integer getTOTAL_PAX() {
		return TOTAL_PAX;
	}
	public void setTOTAL_PAX(Integer tOTAL_PAX) {
		TOTAL_PAX = tOTAL_PAX;
	}
	public Integer getOCCUR() {
		return OCCUR;
	}
	public void setOCCUR(Integer oCCUR) {
		OCCUR = oCCUR;
	}
}
