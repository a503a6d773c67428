/*
 * Maps one row of TT_LAYOUT, holding a layout id assigned by the database, the site it belongs to
 * and its creation time, through plain getters and setters.
 */
package com.tt.nc.layout.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** A page layout of a site; a menu names its layout by LAYOUT_ID. */
@Entity
@Table(name = "TT_LAYOUT")
public class LayoutBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY leaves id generation to the database; as an int, the field reads 0 until the row is
	 * inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LAYOUT_ID")
	private int layoutId;

	@Column(name = "SITE_ID")
	private int siteId;

	/**
	 * Not marked updatable false, so an update rewrites the creation time with whatever the object
	 * holds, null included.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
