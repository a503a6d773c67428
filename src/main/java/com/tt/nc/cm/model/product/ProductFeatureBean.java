/*
 * JPA entity for one name/value feature row of a product, keyed by the shared
 * content-id-plus-sequence key. The CONTENT_ID column does double duty as part of the key and as
 * the link back to the owning product. ContentService therefore sets both the key and the product
 * on each feature before saving it.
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

@Entity
@Table(name = "TT_PRODUCT_FEATURES")
public class ProductFeatureBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The overrides name the same columns the embeddable already declares, so the key maps to
	 * CONTENT_ID and SEQUENCE either way.
	 */
	@EmbeddedId
	@AttributeOverrides({
	@AttributeOverride(name = "contentId", column = @Column(name = "CONTENT_ID", nullable = false)),
	@AttributeOverride(name = "sequenceId", column = @Column(name = "SEQUENCE", nullable = false))
	})
	private ProductCompoundID compoundId;

	/**
	 * Shares CONTENT_ID with the key, so it is non-insertable and non-updatable and only the key
	 * writes that column. The product is loaded lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CONTENT_ID", nullable = false, insertable = false, updatable = false)
	private ProductBean productBean;
	
	@Column(name = "FEATURE_NAME")
	private String featureName;
	
	@Column(name = "FEATURE_VALUE")
	private String featureValue;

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

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getFeatureValue() {
		return featureValue;
	}

	public void setFeatureValue(String featureValue) {
		this.featureValue = featureValue;
	}
	
	
}
