/*
 * Maps a TT_USER_CONTACTS row that holds only its key and a read-only link to the user;
 * User.userContacts loads these rows eagerly.
 */
package com.tt.nc.user.model;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/** A contact of a user, numbered per user by compoundId. */
@Entity
@Table(name = "TT_USER_CONTACTS")
public class UserContacts implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set before saving.
	 */
	@EmbeddedId
	private UserCompoundID compoundId;

	/**
	 * Setting this does not write USER_ID; the key's userId does, so the two must agree.
	 */
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID", nullable = false, insertable = false, updatable = false)
	private User user;

	public UserCompoundID getCompoundId() {
		return compoundId;
	}

	public void setCompoundId(UserCompoundID compoundId) {
		this.compoundId = compoundId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
