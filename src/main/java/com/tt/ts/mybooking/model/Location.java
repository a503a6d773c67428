/*
 * Plain serializable bean holding a location's identifier, display name and type as strings. It
 * has no persistence mapping, and each field stays null until its setter is called.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;

/**
 * A pick-up or drop-off location of the car supplier's active-location list.
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
