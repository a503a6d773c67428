/*
 * Holds a list of Country entries. The getter casts its List-typed field back to
 * CopyOnWriteArrayList, which is the type both the initializer and the setter store.
 */
package com.tt.ts.mybooking.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveLocation {

	List<Country> Country = new CopyOnWriteArrayList<>();

	public CopyOnWriteArrayList<Country> getCountry() {
		return (CopyOnWriteArrayList<com.tt.ts.mybooking.model.Country>) Country;
	}

	public void setCountry(CopyOnWriteArrayList<Country> country) {
		Country = country;
	}

}
