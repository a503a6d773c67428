/*
 * A general envelope that service methods return in place of throwing: an error flag with code and
 * message, several untyped result slots (three lists, a map, an object, a string, an integer, two
 * booleans), and fields for a cancellation outcome. EnumService, for one, puts its list in
 * resultList on success; on failure it catches the exception, sets iserror and copies the
 * exception message. A caller should check isError() before reading a slot, because a failed call
 * can leave the slots null.
 */
package com.tt.ts.common.modal;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, so a bean nobody marked reads as a success; the getter is isError() while
	 * the setter is setIserror.
	 */
	private boolean iserror;
	private String errorCode;
	private String errorMessage;
	/**
	 * Wildcard lists: the reader must cast elements to whatever the filling service put in
	 * (EnumModel for the enum lists), and a wrong unchecked cast fails only once an element is
	 * used.
	 */
	private List<?> resultList;
	private List<?> resultList2;
	private List<?> resultList3;
	private Map<?, ?> resultMap;
	private Object resultObject;
	private String resultString;
	/**
	 * An Integer, so it can be null for "not set"; resultBoolean, resultBoolean1 and
	 * cancellationStatus are primitives instead and default to false and 0.
	 */
	private Integer resultInteger;
	private boolean resultBoolean;
	private boolean resultBoolean1;
	/**
	 * Kept as text, so the amount's format is whatever the filling code writes; cancellationStatus
	 * beside it is a plain int defaulting to 0.
	 */
	private String cancellationCharge;
	private int cancellationStatus;
	private String suppCancellationStatus;
	private boolean twoStepProc;

	public boolean isError() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public List<?> getResultList() {
		return resultList;
	}

	public void setResultList(List<?> resultList) {
		this.resultList = resultList;
	}

	public List<?> getResultList2() {
		return resultList2;
	}

	public void setResultList2(List<?> resultList2) {
		this.resultList2 = resultList2;
	}

	public List<?> getResultList3() {
		return resultList3;
	}

	public void setResultList3(List<?> resultList3) {
		this.resultList3 = resultList3;
	}

	public Map<?, ?> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<?, ?> resultMap) {
		this.resultMap = resultMap;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public Integer getResultInteger() {
		return resultInteger;
	}

	public void setResultInteger(Integer resultInteger) {
		this.resultInteger = resultInteger;
	}

	public boolean getResultBoolean() {
		return resultBoolean;
	}

	public void setResultBoolean(boolean resultBoolean) {
		this.resultBoolean = resultBoolean;
	}

	public boolean getResultBoolean1() {
		return resultBoolean1;
	}

	public void setResultBoolean1(boolean resultBoolean1) {
		this.resultBoolean1 = resultBoolean1;
	}

	public String getCancellationCharge() {
		return cancellationCharge;
	}

	public void setCancellationCharge(String cancellationCharge) {
		this.cancellationCharge = cancellationCharge;
	}

	public int getCancellationStatus() {
		return cancellationStatus;
	}

	public void setCancellationStatus(int cancellationStatus) {
		this.cancellationStatus = cancellationStatus;
	}

	public String getSuppCancellationStatus() {
		return suppCancellationStatus;
	}

	public void setSuppCancellationStatus(String suppCancellationStatus) {
		this.suppCancellationStatus = suppCancellationStatus;
	}

	public boolean isTwoStepProc() {
		return twoStepProc;
	}

	public void setTwoStepProc(boolean twoStepProc) {
		this.twoStepProc = twoStepProc;
	}
}
