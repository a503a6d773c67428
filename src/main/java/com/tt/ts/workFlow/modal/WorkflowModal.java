/*
 * Carries workflow search criteria in and result rows out, together with the paging settings the
 * search reads. The two paging fields are marked with JPA's @Transient, so a persistence mapping
 * ignores them.
 */
package com.tt.ts.workFlow.modal;

import java.util.List;

import javax.persistence.Transient;

public class WorkflowModal {

	private String keyWords;
	private Integer assignedTo;
	private Integer all;
	private Integer searchPeriod;
	private Integer openTask;
	private Integer resolveTask;
	/**
	 * In the modals that a search returns, this holds the rows that WorkFlowService copies into
	 * its ResultBean, and the service keeps only the last modal's list.
	 */
	private List<Object> listObject;
	
	public List<Object> getListObject() {
		return listObject;
	}

	public void setListObject(List<Object> listObject) {
		this.listObject = listObject;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public Integer getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(Integer assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Integer getAll() {
		return all;
	}

	public void setAll(Integer all) {
		this.all = all;
	}

	public Integer getSearchPeriod() {
		return searchPeriod;
	}

	public void setSearchPeriod(Integer searchPeriod) {
		this.searchPeriod = searchPeriod;
	}

	public Integer getOpenTask() {
		return openTask;
	}

	public void setOpenTask(Integer openTask) {
		this.openTask = openTask;
	}

	public Integer getResolveTask() {
		return resolveTask;
	}

	public void setResolveTask(Integer resolveTask) {
		this.resolveTask = resolveTask;
	}

	public String getKeywordName() {
		return keywordName;
	}

	public void setKeywordName(String keywordName) {
		this.keywordName = keywordName;
	}

	/**
	 * keywordName is declared after its accessors. Field order does not change behaviour.
	 */
	private String keywordName;
	
	@Transient
	private Integer pageNumber = 1;
	
	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
