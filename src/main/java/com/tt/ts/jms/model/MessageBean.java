/*
 * Holds one mail message as a serializable bean: a type tag, a sender, to, cc and bcc lists as
 * arrays, a subject and a body. The array getters return the same array that was set, so a change
 * made to that array after setting shows up in the bean.
 */
package com.tt.ts.jms.model;

import java.io.Serializable;

/** A mail to send: put on the mail queue as an object message and sent by MyMessageListener when its messagetype is "email". */
public class MessageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No check here limits the value of this tag.
	 */
	private String messagetype;

	private String fromAddr;

	/**
	 * The recipient arrays may be null or empty; nothing here requires any recipient.
	 */
	private String[] toAddr;

	private String[] ccAddr;

	private String[] bccAddr;

	private String subject;

	private String msgText;

	public String getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}

	public String getFromAddr() {
		return fromAddr;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public String[] getToAddr() {
		return toAddr;
	}

	public void setToAddr(String[] toAddr) {
		this.toAddr = toAddr;
	}

	public String[] getCcAddr() {
		return ccAddr;
	}

	public void setCcAddr(String[] ccAddr) {
		this.ccAddr = ccAddr;
	}

	public String[] getBccAddr() {
		return bccAddr;
	}

	public void setBccAddr(String[] bccAddr) {
		this.bccAddr = bccAddr;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}
}
