/*
 * Holds one string constant; the private constructor blocks instantiation.
 */
package com.tt.ts.travelsuitenums;

public class TravelSuitConstant {
	public static final String FQNNAME =  "techtree/root/Organization";

	private TravelSuitConstant() {
	}
}
