/*
 * A Serializable holder for ActiveLocation entries that starts as an empty CopyOnWriteArrayList,
 * so callers see an empty list until the setter replaces it.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveLocationsRS implements Serializable {

	CopyOnWriteArrayList<ActiveLocation> activeLocation = new CopyOnWriteArrayList<>();

	public CopyOnWriteArrayList<ActiveLocation> getActiveLocation() {
		return activeLocation;
	}

	public void setActiveLocation(CopyOnWriteArrayList<ActiveLocation> activeLocation) {
		this.activeLocation = activeLocation;
	}

}
