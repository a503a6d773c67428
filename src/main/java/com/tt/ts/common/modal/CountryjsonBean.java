/*
 * Root of the JSON tree: a country's code and name, its branches as a Set of BranchjsonBean and
 * its destination cities as a List of CityJsonBean.
 */
package com.tt.ts.common.modal;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/** A country in the country, branch and agency tree sent to the pages as JSON. */
public class CountryjsonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * Branches come in a Set, which BranchjsonBean, lacking equals, fills by identity; cities come
	 * in a List, which keeps order and duplicates. Both stay null until set.
	 */
	private Set<BranchjsonBean> branches;

	private List<CityJsonBean> destCity;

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

	public Set<BranchjsonBean> getBranches() {
		return branches;
	}

	public void setBranches(Set<BranchjsonBean> branches) {
		this.branches = branches;
	}

	public List<CityJsonBean> getDestCity() {
		return destCity;
	}

	public void setDestCity(List<CityJsonBean> destCity) {
		this.destCity = destCity;
	}
}
