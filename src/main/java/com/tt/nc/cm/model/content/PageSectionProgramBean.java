package com.tt.nc.cm.model.content;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Extends ContentBean; its own columns live in TT_PAGE_SECTION_PROGRAM, and how they join the
 * inherited ones follows ContentBean's mapping.
 */
@Entity
@Table(name="TT_PAGE_SECTION_PROGRAM")        
public class PageSectionProgramBean extends ContentBean{

	/**
	 * Field names differ from the columns: name maps to PROGRAM_NAME.
	 */
	@Column(name="PROGRAM_NAME")
	private String name;
        
	/**
	 * description is stored in PROGRAM_DISP_NAME, the display-name column.
	 */
	@Column(name="PROGRAM_DISP_NAME")
	private String description;
        
	@Column(name="SOURCE_TYPE")
	private int sourceType;
	
	@Column(name="SOURCE_URL")
	private String sourceUrl;
	
	@Column(name="DISPLAY_TEMPLATE")
	private String displayTemplate;
	
	/**
	 * The three source fields are plain ints, so an unset source reads back as 0, never null.
	 */
	@Column(name="SRC_CONTENT_ID")
	private int srcContentId;
	
	@Column(name="SRC_CONTENT_TYPE")
	private int srcContentType;
	
	@Column(name="SRC_CATEGORY_ID")
	private int srcCategoryId;
        
	/**
	 * The Java transient modifier keeps this out of the table and out of serialization, so it is
	 * null after loading until set again.
	 */
	private transient String fqnStr;



	/**
	 * @return the sourceType
	 */
	public int getSourceType() {
		return sourceType;
	}

	/**
	 * @param sourceType the sourceType to set
	 */
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * @return the sourceUrl
	 */
	public String getSourceUrl() {
		return sourceUrl;
	}

	/**
	 * @param sourceUrl the sourceUrl to set
	 */
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	/**
	 * @return the displayTemplate
	 */
	public String getDisplayTemplate() {
		return displayTemplate;
	}

	/**
	 * @param displayTemplate the displayTemplate to set
	 */
	public void setDisplayTemplate(String displayTemplate) {
		this.displayTemplate = displayTemplate;
	}

	/**
	 * @return the srcContentId
	 */
	public int getSrcContentId() {
		return srcContentId;
	}

	/**
	 * @param srcContentId the srcContentId to set
	 */
	public void setSrcContentId(int srcContentId) {
		this.srcContentId = srcContentId;
	}

	/**
	 * @return the srcContentType
	 */
	public int getSrcContentType() {
		return srcContentType;
	}

	/**
	 * @param srcContentType the srcContentType to set
	 */
	public void setSrcContentType(int srcContentType) {
		this.srcContentType = srcContentType;
	}

	/**
	 * @return the srcCategoryId
	 */
	public int getSrcCategoryId() {
		return srcCategoryId;
	}

	/**
	 * @param srcCategoryId the srcCategoryId to set
	 */
	public void setSrcCategoryId(int srcCategoryId) {
		this.srcCategoryId = srcCategoryId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public String getFqnStr() {
		return fqnStr;
	}

	public void setFqnStr(String fqnStr) {
		this.fqnStr = fqnStr;
	}
    
}
