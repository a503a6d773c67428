package com.tt.ts.staff.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user's membership of a group (branch or agency); the rows of User.groupBeanList read one by one.
 */
@Entity
@Table(name = "TT_GROUP_USER_MAPPING")
public class UserGroupMappingModel implements Serializable {

	private static final long serialVersionUID = 1L;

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
