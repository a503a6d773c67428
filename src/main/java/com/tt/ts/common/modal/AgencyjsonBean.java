/*
 * A serializable holder of one agency's code, name and parent branch id, all strings, with no
 * equals or hashCode of its own.
 */
package com.tt.ts.common.modal;

import java.io.Serializable;

/** An agency of a branch in the JSON tree. */
public class AgencyjsonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * Refers to the parent by an id string, not a BranchjsonBean reference, so serializing an
	 * agency never leads back up the tree.
	 */
	private String branchId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
}
