/*
 * Holds one city of the location tree: an id, a name and its locations. The default list is a
 * CopyOnWriteArrayList, so iterating it while another thread adds to it does not throw; each write
 * copies the array.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A city of the car supplier's active-location list, with its locations.
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private List<Location> location = new CopyOnWriteArrayList<>();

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

	public List<Location> getLocation() {
		return location;
	}

	/**
	 * Stores the given list as is, null included, so the copy-on-write behaviour holds only while
	 * the default list is kept.
	 */
	public void setLocation(List<Location> location) {
		this.location = location;
	}

}
