package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * Carries the branch (or agency) detail list.
 */
public class BrchDtlRespBean extends CommonResponseBean {

	private List<?> branch;

	public List<?> getBranch() {
		return branch;
	}

	public void setBranch(List<?> branch) {
		this.branch = branch;
	}
}
