/*
 * Embeddable two-column key that pairs a content id with a sequence number. The product feature
 * and image entities embed it, so several rows can belong to one content id; ContentService
 * numbers those rows 1, 2, 3 and so on.
 */
package com.tt.nc.cm.model.product;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ProductCompoundID implements Serializable{

	private static final long serialVersionUID = 4101743800078203255L;

	@Column(name="CONTENT_ID",nullable = false)
	private int contentId;
	
	@Column(name="SEQUENCE",nullable = false)
	private int sequenceId;
	
	public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }
}
