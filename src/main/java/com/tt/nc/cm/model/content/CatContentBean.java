package com.tt.nc.cm.model.content;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Each row links one category to one content item, in the join table used by
 * CategoryBean.contentList.
 */
@Entity
@Table(name="TT_CAT_CONT_MAPPING")
public class CatContentBean implements Serializable {

	@Id
	@Column(name="CAT_ID")
	private int catId;
	@Id
	@Column(name="CONTENT_ID")
	private int contentId;
	/** Order of the content in its category: CategoryDAOImpl.mapContentToCategory inserts 0. */
	@Column(name="CONTENT_ORDER")
	private Integer contentOrder;
	/**
	 * @return the catId
	 */
	public int getCatId() {
		return catId;
	}
	/**
	 * @param catId the catId to set
	 */
	public void setCatId(int catId) {
		this.catId = catId;
	}
	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}
	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}


}
