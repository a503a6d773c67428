/*
 * Holds one country of the location tree: an id, a name and its cities. The default list is a
 * CopyOnWriteArrayList, so reads can go on during writes, and each write copies the array.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A country of the car supplier's active-location list, with its cities.
 */
public class Country implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private List<City> city = new CopyOnWriteArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<City> getCity() {
		return city;
	}

	/**
	 * Replaces the default list with the one passed, null included.
	 */
	public void setCity(List<City> city) {
		this.city = city;
	}

}
