package com.tt.ts.agent.model;

import java.io.Serializable;

/**
 * The traveller a PaxRelation belongs to.
 */
public class Pax implements Serializable {

	private static final long serialVersionUID = 1L;
}
