/* Stand-in for the customer portal's mail notification entity (outside code, not in this project); maps TT_TS_EMAIL_NOTIFICATION, the table this project's mail job sends from. */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "EmailNotificationEntity")
@Table(name = "TT_TS_EMAIL_NOTIFICATION")
public class EmailNotificationEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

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

	@Column(name = "MAIL_STATUS")
	private int mailStatus;

	@Column(name = "MAIL_INSERT_DATE")
	private Date mailInsertDate;

	@Column(name = "ORGANIZATION_ID")
	private String organztionId;

	@Column(name = "EMAIL_OPERATION_TYPE")
	private int emailOperationType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public Date getMailInsertDate() {
		return mailInsertDate;
	}

	public void setMailInsertDate(Date mailInsertDate) {
		this.mailInsertDate = mailInsertDate;
	}

	public String getOrganztionId() {
		return organztionId;
	}

	public void setOrganztionId(String organztionId) {
		this.organztionId = organztionId;
	}

	public int getEmailOperationType() {
		return emailOperationType;
	}

	public void setEmailOperationType(int emailOperationType) {
		this.emailOperationType = emailOperationType;
	}
}
