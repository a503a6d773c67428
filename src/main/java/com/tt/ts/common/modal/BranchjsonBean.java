/*
 * Holds a branch's code, name and parent country id as strings, plus the set of its agencies.
 */
package com.tt.ts.common.modal;

import java.io.Serializable;
import java.util.Set;

/** A branch of a country in the JSON tree, with its agencies. */
public class BranchjsonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	private String countryId;

	/**
	 * AgencyjsonBean does not override equals or hashCode, so this set tells entries apart by
	 * identity: two agencies with the same code can both sit in it. Null until set; order depends
	 * on the Set the caller supplies.
	 */
	private Set<AgencyjsonBean> agencies;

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

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public Set<AgencyjsonBean> getAgencies() {
		return agencies;
	}

	public void setAgencies(Set<AgencyjsonBean> agencies) {
		this.agencies = agencies;
	}
}
