/*
 * JPA entity mapping one row of TT_TS_EMAIL_NOTIFICATION: an email's subject, addresses, body,
 * status, insert and send times, organization and operation type. It holds only fields with plain
 * getters and setters and no logic. Queries refer to it by the entity name
 * "EmailNotificationBean".
 */
package com.tt.ts.jms.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "EmailNotificationBean")
@Table(name = "TT_TS_EMAIL_NOTIFICATION")
public class EmailNotificationBean implements Serializable {

	private static final long serialVersionUID = 3879217358743510888L;

	/**
	 * With the AUTO strategy the persistence provider picks how ids are generated; the id reads 0
	 * on a new object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int id;

	@Column(name = "MAIL_SUBJECT")
	private String mailSubject;

	@Column(name = "MAIL_TO_ADDRESS")
	private String mailToAddress;

	@Column(name = "MAIL_CC_ADDRESS")
	private String mailCCAddress;

	@Column(name = "MAIL_FROM_ADDRESS")
	private String mailFromAddress;

	@Column(name = "MAIL_TEXT")
	private String mailText;

	/**
	 * As a primitive int, an unset status is stored as 0, and the field cannot hold a NULL column
	 * value.
	 */
	@Column(name = "MAIL_STATUS")
	private int mailStatus;

	@Column(name = "MAIL_INSERT_DATE")
	private Date mailInsertDate;

	@Column(name = "MAIL_SEND_DATE")
	private Date mailSendDate;

	/**
	 * The organization id is stored as a string, unlike the numeric id.
	 */
	@Column(name = "ORGANIZATION_ID")
	private String orgId;
	
	/**
	 * Also a primitive int, so it is 0 when never set.
	 */
	@Column(name = "EMAIL_OPERATION_TYPE")
	private  int emailOprnType;

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailToAddress() {
		return mailToAddress;
	}

	public void setMailToAddress(String mailToAddress) {
		this.mailToAddress = mailToAddress;
	}

	public String getMailCCAddress() {
		return mailCCAddress;
	}

	public void setMailCCAddress(String mailCCAddress) {
		this.mailCCAddress = mailCCAddress;
	}

	public String getMailFromAddress() {
		return mailFromAddress;
	}

	public void setMailFromAddress(String mailFromAddress) {
		this.mailFromAddress = mailFromAddress;
	}

	public String getMailText() {
		return mailText;
	}

	public void setMailText(String mailText) {
		this.mailText = mailText;
	}

	public int getMailStatus() {
		return mailStatus;
	}

	public void setMailStatus(int mailStatus) {
		this.mailStatus = mailStatus;
	}

	public int getId () {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getMailInsertDate() {
		return mailInsertDate;
	}

	public void setMailInsertDate(Date mailInsertDate) {
		this.mailInsertDate = mailInsertDate;
	}

	public Date getMailSendDate() {
		return mailSendDate;
	}

	public void setMailSendDate(Date mailSendDate) {
		this.mailSendDate = mailSendDate;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public int getEmailOprnType() {
		return emailOprnType;
	}

	public void setEmailOprnType(int emailOprnType) {
		this.emailOprnType = emailOprnType;
	}

}
