/*
 * Entity for one user-role link row, holding a lazy reference to the User and the role as a plain
 * id.
 */
package com.tt.ts.role.modal;

import com.tt.nc.user.model.User;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A role given to a user; User.userRoleMappings holds a user's rows.
 */
@Entity
@Table(name = "TT_TS_USER_ROLE_MAPPING")
public class UserRoleMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	/**
	 * This side owns USER_ID. The User is fetched only when first accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID")
	private User user;

	/**
	 * A bare id rather than a RoleModal relation. Loading this row never loads the role, and the
	 * mapping declares no link to TT_TS_ROLE.
	 */
	@Column(name = "ROLE_ID")
	private Integer roleId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Skipped by Jackson, so serializing the row does not load the lazy User or loop back into it.
	 */
	@JsonIgnore
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
}
