/*
 * Holds one PCC entry as a code, a manager name and a description. It is the element type of both
 * the search and the ticketing PCC lists in BranchDetailsBean. The setters store values unchecked.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A search or ticketing PCC of a branch or agency.
 */
public class BranchSearchPccBean {

	private String pccCode;

	private String managerName;

	private String description;

	public String getPccCode() {
		return pccCode;
	}

	public void setPccCode(String pccCode) {
		this.pccCode = pccCode;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
