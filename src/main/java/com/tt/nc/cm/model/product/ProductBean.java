/*
 * Maps a product content item to TT_PRODUCT, adding a text product id to the shared content
 * columns. Its image and feature lists are loaded together with the product, and both are inverse
 * sides owned by a productBean field on the child entities.
 */
package com.tt.nc.cm.model.product;

import com.tt.nc.cm.model.content.ContentBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/** A product content item; its images and features are keyed by (CONTENT_ID, SEQUENCE). */
@Entity
@Table(name = "TT_PRODUCT")
public class ProductBean extends ContentBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Text, and separate from the numeric CONTENT_ID that is the entity's key.
	 */
	@Column(name = "PRODUCT_ID")
	private String productId;

	/**
	 * LazyCollection FALSE loads the list with the product, so it can be read after the fetching
	 * session has closed. No cascade is set, so saving the product does not write these rows.
	 */
	@OneToMany(mappedBy = "productBean")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<ProductImagesBean> productImagesBean;

	@OneToMany(mappedBy = "productBean")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<ProductFeatureBean> productFeatureBean;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public List<ProductImagesBean> getProductImagesBean() {
		return productImagesBean;
	}

	public void setProductImagesBean(List<ProductImagesBean> productImagesBean) {
		this.productImagesBean = productImagesBean;
	}

	public List<ProductFeatureBean> getProductFeatureBean() {
		return productFeatureBean;
	}

	public void setProductFeatureBean(List<ProductFeatureBean> productFeatureBean) {
		this.productFeatureBean = productFeatureBean;
	}
}
