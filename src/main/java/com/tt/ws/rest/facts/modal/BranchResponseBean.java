/*
 * Response bean that adds a branchies list of any element type to CommonResponseBean's fields; the
 * setter keeps the given list reference unchanged.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class BranchResponseBean extends CommonResponseBean {

	private List<?> branchies;

	public List<?> getBranchies() {
		return branchies;
	}

	public void setBranchies(List<?> branchies) {
		this.branchies = branchies;
	}

	public BranchResponseBean() {
		super();
	}

}
