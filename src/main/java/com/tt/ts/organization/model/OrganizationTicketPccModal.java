/*
 * Maps TT_ORG_TICKET_PCC_MAP rows, identified by parent organization plus sequence, that store
 * integer ids for airline, origin and destination. Beside these sit credential and supplier ids
 * and the fact approval columns. Four transient string fields stand next to the persisted ids. JPA
 * never fills or saves them, so code must set them after loading. The lazy organization link is
 * left out of JSON.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Ticketing PCC of a branch for an airline and route, keyed by organization and sequence.
 */
@Entity
@Table(name = "TT_ORG_TICKET_PCC_MAP")
public class OrganizationTicketPccModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Part of the composite key with sequence. It is loaded lazily, so access it inside an open
	 * persistence context.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	/**
	 * Stored as an Integer, so it holds a numeric id rather than a letter code. No mapping ties
	 * airlineCodeName to it.
	 */
	@Column(name = "AIRLINE_CODE")
	private Integer airlineCode;

	/**
	 * Origin and destination are independent columns. Nothing here requires either to be set or
	 * checks that they differ.
	 */
	@Column(name = "ORIGIN")
	private Integer origin;

	@Column(name = "DESTINATION")
	private Integer destination;

	/**
	 * Written as given, without checking that it matches supplierId.
	 */
	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "FACT_APPROVAL_DATE")
	private Date factApprovalDate;

	@Column(name = "FACT_APPROVAL_STATUS")
	private Integer factApprovalStatus;

	@Column(name = "FACT_APPROVAL_USER_ID")
	private Integer factApprovalUserId;

	@Column(name = "FACT_COMM_FLG")
	private Integer factCommFlg;

	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;

	/**
	 * Kept as a Long, a wider type than the Integer ids in this class.
	 */
	@Column(name = "TRANSACTION_ID")
	private Long transactionId;

	/**
	 * This and the next three fields are not columns. Each is null after a load and ignored on
	 * save.
	 */
	@Transient
	private String credentialName;

	@Transient
	private String airlineCodeName;

	@Transient
	private String originName;

	@Transient
	private String destinationName;

	/**
	 * Jackson 1.x skips the parent when writing a row as JSON.
	 */
	@JsonBackReference
	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(Integer airlineCode) {
		this.airlineCode = airlineCode;
	}

	public Integer getOrigin() {
		return origin;
	}

	public void setOrigin(Integer origin) {
		this.origin = origin;
	}

	public Integer getDestination() {
		return destination;
	}

	public void setDestination(Integer destination) {
		this.destination = destination;
	}

	public Integer getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(Integer credentialId) {
		this.credentialId = credentialId;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getFactObjectId() {
		return factObjectId;
	}

	public void setFactObjectId(String factObjectId) {
		this.factObjectId = factObjectId;
	}

	public Date getFactApprovalDate() {
		return factApprovalDate;
	}

	public void setFactApprovalDate(Date factApprovalDate) {
		this.factApprovalDate = factApprovalDate;
	}

	public Integer getFactApprovalStatus() {
		return factApprovalStatus;
	}

	public void setFactApprovalStatus(Integer factApprovalStatus) {
		this.factApprovalStatus = factApprovalStatus;
	}

	public Integer getFactApprovalUserId() {
		return factApprovalUserId;
	}

	public void setFactApprovalUserId(Integer factApprovalUserId) {
		this.factApprovalUserId = factApprovalUserId;
	}

	public Integer getFactCommFlg() {
		return factCommFlg;
	}

	public void setFactCommFlg(Integer factCommFlg) {
		this.factCommFlg = factCommFlg;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public String getAirlineCodeName() {
		return airlineCodeName;
	}

	public void setAirlineCodeName(String airlineCodeName) {
		this.airlineCodeName = airlineCodeName;
	}

	public String getOriginName() {
		return originName;
	}

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}
}
