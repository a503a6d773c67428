/*
 * Maps one row of TT_USER_OPERATING_COUNTRY_MAPPING to a bean whose two @Id fields together form
 * the key, so a user can hold many groups and each user and group pair appears at most once.
 */
package com.tt.ts.staff.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An operating-country group a user works in; the rows of User.operatingCountryList read one by one.
 */
@Entity
@Table(name = "TT_USER_OPERATING_COUNTRY_MAPPING")
public class UserOperatingCountryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither key part is generated, so both must be set before the row is saved.
	 */
	@Id
	@Column(name = "USER_ID")
	private Integer userId;

	@Id
	@Column(name = "GROUP_ID")
	private Integer groupId;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
}
