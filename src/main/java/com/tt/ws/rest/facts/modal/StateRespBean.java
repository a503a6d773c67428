/*
 * Response bean that adds a state list of any element type to the fields inherited from
 * CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class StateRespBean extends CommonResponseBean {

	private List<?> state;

	public List<?> getState() {
		return state;
	}

	public void setState(List<?> state) {
		this.state = state;
	}

	public StateRespBean() {
		super();
	}

}
