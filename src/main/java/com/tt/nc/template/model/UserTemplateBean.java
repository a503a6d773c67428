package com.tt.nc.template.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/** A user template of a site: the set of menus given to the users created from it. */
@Entity
@Table(name = "TT_USER_TEMPLATE")
public class UserTemplateBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TEMPLATE_ID")
	private int templateId;

	@Column(name = "TEMPLATE_NAME")
	private String templateName;

	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "STATUS")
	private int status;

	@Column(name = "CREATION_TIME")
	private Date creation_time;

	/**
	 * The template's menus with their order, read only: the rows are written through
	 * TemplateMenuMapping, so saving a template never adds or removes them.
	 */
	@JsonIgnore
	@OneToMany
	@JoinColumn(name = "TEMPLATE_ID", insertable = false, updatable = false)
	private Set<TemplateMenuMapping> menuBeanList;

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(Date creation_time) {
		this.creation_time = creation_time;
	}

	public Set<TemplateMenuMapping> getMenuBeanList() {
		return menuBeanList;
	}

	public void setMenuBeanList(Set<TemplateMenuMapping> menuBeanList) {
		this.menuBeanList = menuBeanList;
	}
}
