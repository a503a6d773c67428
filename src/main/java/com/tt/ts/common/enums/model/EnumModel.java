/*
 * Maps one row of TT_ENUM_VALUES with JPA; EnumService returns lists of these in a ResultBean's
 * result list, or an empty list from getEnumListNew when none come back.
 */
package com.tt.ts.common.enums.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** One value of an enumerated type: the type name (e.g. USER_TYPE), its integer code and its text. */
@Entity
@Table(name = "TT_ENUM_VALUES")
public class EnumModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY leaves the key to the database's auto-increment column; being a primitive int, it
	 * reads 0 rather than null before insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ENUM_ID")
	private int enumId;

	/**
	 * The field name differs from its column: it holds the TYPE_NAME value, and HQL must refer to
	 * it as columnName.
	 */
	@Column(name = "TYPE_NAME")
	private String columnName;

	@Column(name = "INT_CODE")
	private int intCode;

	@Column(name = "VALUE")
	private String value;

	public int getEnumId() {
		return enumId;
	}

	public void setEnumId(int enumId) {
		this.enumId = enumId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public int getIntCode() {
		return intCode;
	}

	public void setIntCode(int intCode) {
		this.intCode = intCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
