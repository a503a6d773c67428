/*
 * Plain holder for a chosen branch, agency and agent, each kept as a name and an id in String
 * fields with a getter and setter apiece. Nothing is checked on set, so any field stays null until
 * assigned.
 */
package com.tt.ts.bookingtab.model;

public class BranchSelectionModel {
	private String branchNameforPages;
	private String agencyNameforPages;
	private String agentNameforPages;
	private String branchIdforPages;
	private String agencyIdforPages;
	private String agentIdforPages;

	
	
	public String getBranchNameforPages() {
		return branchNameforPages;
	}
	public void setBranchNameforPages(String branchNameforPages) {
		this.branchNameforPages = branchNameforPages;
	}
	public String getAgencyNameforPages() {
		return agencyNameforPages;
	}
	public void setAgencyNameforPages(String agencyNameforPages) {
		this.agencyNameforPages = agencyNameforPages;
	}
	public String getAgentNameforPages() {
		return agentNameforPages;
	}
	public void setAgentNameforPages(String agentNameforPages) {
		this.agentNameforPages = agentNameforPages;
	}
	public String getBranchIdforPages() {
		return branchIdforPages;
	}
	public void setBranchIdforPages(String branchIdforPages) {
		this.branchIdforPages = branchIdforPages;
	}
	public String getAgencyIdforPages() {
		return agencyIdforPages;
	}
	public void setAgencyIdforPages(String agencyIdforPages) {
		this.agencyIdforPages = agencyIdforPages;
	}
	public String getAgentIdforPages() {
		return agentIdforPages;
	}
	public void setAgentIdforPages(String agentIdforPages) {
		this.agentIdforPages = agentIdforPages;
	}
	@Override
	public String toString() {
		   // Joins all six fields as bracketed label :: value pairs in declaration order, names
		   // before ids. StringBuilder.append writes a null field as the text null, so a fresh
		   // model prints [branchNameforPages :: null] and so on.
		   String selectedBranch = new StringBuilder()
				   .append("[branchNameforPages :: ").append(branchNameforPages).append("]")
				   .append("[agencyNameforPages :: ").append(agencyNameforPages).append("]")
				   .append("[agentNameforPages :: ").append(agentNameforPages).append("]")
				   .append("[branchIdforPages :: ").append(branchIdforPages).append("]")
				   .append("[agencyIdforPages :: ").append(agencyIdforPages).append("]")
				   .append("[agentIdforPages :: ").append(agentIdforPages).append("]").toString();
				return selectedBranch;
	}
	
	

}
