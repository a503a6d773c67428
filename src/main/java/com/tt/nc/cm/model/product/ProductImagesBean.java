/*
 * JPA entity for one product image row, keyed like features by content id plus sequence. An upload
 * arrives as a MultipartFile in imagePath. ContentService.saveProductImage reads its bytes, stores
 * the file and writes the returned path into imagePathShow, which is the path column persisted for
 * the row.
 */
package com.tt.nc.cm.model.product;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springframework.web.multipart.MultipartFile;

@Entity
@Table(name = "TT_PRODUCT_IMAGES")
public class ProductImagesBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@EmbeddedId
	@AttributeOverrides({
	@AttributeOverride(name = "contentId", column = @Column(name = "CONTENT_ID", nullable = false)),
	@AttributeOverride(name = "sequenceId", column = @Column(name = "SEQUENCE", nullable = false))
	})
	private ProductCompoundID compoundId;
	
	/**
	 * Read-only join on the key's CONTENT_ID column; the value is written only through compoundId,
	 * so setting a different product here does not change the stored link.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CONTENT_ID", nullable = false, insertable = false, updatable = false)
	private ProductBean productBean;
	
	@Column(name="IMAGE_TYPE")
	private int imageType;
	
	/**
	 * Holds the stored location that the upload helper returns, not the uploaded file itself.
	 */
	@Column(name="IMAGE_PATH")
	private String imagePathShow;
	
	/**
	 * Java transient, so JPA ignores it and it is not serialized; it carries the uploaded file
	 * only for the request that saves the image.
	 */
	private transient MultipartFile imagePath;

	public ProductCompoundID getCompoundId() {
		return compoundId;
	}

	public void setCompoundId(ProductCompoundID compoundId) {
		this.compoundId = compoundId;
	}

	public ProductBean getProductBean() {
		return productBean;
	}

	public void setProductBean(ProductBean productBean) {
		this.productBean = productBean;
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public String getImagePathShow() {
		return imagePathShow;
	}

	public void setImagePathShow(String imagePathShow) {
		this.imagePathShow = imagePathShow;
	}

	public MultipartFile getImagePath() {
		return imagePath;
	}

	public void setImagePath(MultipartFile imagePath) {
		this.imagePath = imagePath;
	}
	
}
