package com.tt.nc.user.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of a user's address or contact row: the user and a sequence starting at 1 per user. */
@Embeddable
public class UserCompoundID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "USER_ID", nullable = false)
	private int userId;

	@Column(name = "SEQUENCE", nullable = false)
	private int sequenceId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(int sequenceId) {
		this.sequenceId = sequenceId;
	}
}
