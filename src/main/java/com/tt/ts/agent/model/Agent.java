package com.tt.ts.agent.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An agent entry of a JSON result list read by AgentHelperUtil; no field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Agent implements Serializable {

	private static final long serialVersionUID = 1L;
}
