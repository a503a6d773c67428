/* Stand-in for the customer portal's service result bean (outside code, not in this project). */
package com.tt.satguruportal.common.modal;

import java.io.Serializable;
import java.util.List;

public class ResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean iserror;

	private List<?> resultList;

	private boolean resultBoolean;

	private String resultString;

	private String resultString2;

	public boolean isError() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	public List<?> getResultList() {
		return resultList;
	}

	public void setResultList(List<?> resultList) {
		this.resultList = resultList;
	}

	public boolean getResultBoolean() {
		return resultBoolean;
	}

	public void setResultBoolean(boolean resultBoolean) {
		this.resultBoolean = resultBoolean;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString2() {
		return resultString2;
	}

	public void setResultString2(String resultString2) {
		this.resultString2 = resultString2;
	}
}
