/*
 * JPA entity mapping TT_SITE to a generated id and a name, with no logic.
 */
package com.tt.nc.site.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** A site served by this back office; users pick one at login. */
@Entity
@Table(name = "TT_SITE")
public class SiteBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The identity column assigns the id on insert; the int reads 0 before that, so 0 marks an
	 * unsaved site.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "SITE_NAME")
	private String siteName;

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
