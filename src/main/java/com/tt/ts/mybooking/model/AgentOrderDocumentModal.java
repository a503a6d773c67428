/*
 * Maps an uploaded-document row to a JPA entity registered under the entity name
 * adminAgentOrderDocumentModal, so JPQL must use that name rather than the class name. Its key is
 * the lazily loaded owning order plus a document sequence. The row holds no file content, only a
 * path string, a file name, remarks and a logged-user type code.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * A file uploaded to an order, keyed by order and document sequence.
 */
@Entity(name = "adminAgentOrderDocumentModal")
@Table(name = "TT_TS_AGENT_ORDER_DOCUMENTS")
public class AgentOrderDocumentModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * First key half: the owning order, joined through ID and fetched only when first touched.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private AgentOrderModal agentModal;

	/**
	 * Second key half. Document sequences must not repeat within one order.
	 */
	@Id
	@Column(name = "DOC_SEQ")
	private Integer docSeq;

	@Column(name = "DOCUMENT_PATH")
	private String documentPath;

	@Column(name = "FILE_NAME")
	private String fileName;

	@Column(name = "REMARKS")
	private String remarks;

	@Column(name = "LOGGED_USER_TYPE")
	private Integer loggedUserType;

	/**
	 * Insert-only: updatable = false keeps the creation time and creator out of UPDATE statements.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	/**
	 * Maps to LAST_MOD_TIME. This field and lastUpdatedBy are rewritten on update, unlike the
	 * creation pair.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * JSON back reference, so a serialised document does not include its order and cannot cycle
	 * back into it.
	 */
	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public Integer getDocSeq() {
		return docSeq;
	}

	public void setDocSeq(Integer docSeq) {
		this.docSeq = docSeq;
	}

	public String getDocumentPath() {
		return documentPath;
	}

	public void setDocumentPath(String documentPath) {
		this.documentPath = documentPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getLoggedUserType() {
		return loggedUserType;
	}

	public void setLoggedUserType(Integer loggedUserType) {
		this.loggedUserType = loggedUserType;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
}
