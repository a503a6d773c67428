/*
 * JPA entity for one row of TT_MENU_LAYOUT_SECTION_MAPPING, linking a menu to the content placed
 * in one layout section. Its identity is the combination of four fields: owning menu, sequence,
 * content id and section id. programName is filled in by the service for display and is never
 * stored.
 */
package com.tt.nc.menu.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 
 * MenuLayoutSection contains the mapping of a menu's layout sections to content.
 * 
 */
@Entity
@Table(name = "TT_MENU_LAYOUT_SECTION_MAPPING")
public class MenuLayoutSection implements Serializable {

	private static final long serialVersionUID = -6114433972055157422L;

	/**
	 * Loaded eagerly with the row. Because MENU_ID is marked not insertable and not updatable,
	 * this mapping does not write that column itself.
	 */
	@Id
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "MENU_ID", nullable = false, insertable = false, updatable = false)
	private PortalMenuBean portalMenuBean;

	/**
	 * Part of the composite key. MenuService sets it to 0 on placeholder rows and copies it from
	 * stored rows.
	 */
	@Id
	@Column(name = "SEQUENCE", nullable = false)
	@SequenceGenerator(name = "SEQUENCE")
	private int sequence;

	/**
	 * Part of the composite key. A value of 0 is treated by MenuService as "no program placed in
	 * this section".
	 */
	@Id
	@Column(name = "CONTENT_ID", nullable = false)
	private int contentId;

	/**
	 * Holds names such as "section_1"; MenuService matches these against positions ignoring case.
	 */
	@Id
	@Column(name = "SECTION_ID", nullable = false)
	private String sectionId;

	/**
	 * Transient, so it is not persisted; it holds either "No Programs" or a category path followed
	 * by a program name.
	 */
	@Transient
	private String programName;

	/**
	 * @return sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @param sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return contentId
	 */
	public int getContentId() {
		return contentId;
	}

	/**
	 * @param contentId
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return sectionId
	 */
	public String getSectionId() {
		return sectionId;
	}

	/**
	 * @param sectionId
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * @return portalMenuBean
	 */
	public PortalMenuBean getPortalMenuBean() {
		return portalMenuBean;
	}

	/**
	 * @param portalMenuBean
	 */
	public void setPortalMenuBean(PortalMenuBean portalMenuBean) {
		this.portalMenuBean = portalMenuBean;
	}

	/**
	 * @return programName
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * @param programName
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}

}
