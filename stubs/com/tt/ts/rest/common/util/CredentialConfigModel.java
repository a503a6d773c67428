/* Stand-in for the REST services module's CredentialConfigModel, one supplier credential (outside code, not in this project). */
package com.tt.ts.rest.common.util;

import java.io.Serializable;

public class CredentialConfigModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String credentialName;
	private String credentialValue;

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public String getCredentialValue() {
		return credentialValue;
	}

	public void setCredentialValue(String credentialValue) {
		this.credentialValue = credentialValue;
	}
}
