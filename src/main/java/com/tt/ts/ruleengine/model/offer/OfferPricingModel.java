/*
 * Maps one row of TT_TS_OFFER_PRICING, which ties a product and a discount to a validity window
 * with status and approval data. PRODUCT_ID and DISCOUNT_ID are each mapped twice. The int fields
 * are what Hibernate writes, while the product and discount associations only read the same
 * columns. Callers store a link by setting the id and read the related entity through the
 * association.
 */
package com.tt.ts.ruleengine.model.offer;

import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.product.model.ProductModel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An offer: a discount on a product for a period, with a description and an image.
 */
@Entity
@Table(name = "TT_TS_OFFER_PRICING")
public class OfferPricingModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The provider chooses the generation strategy; the id reads 0 on a new offer until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "OFFER_ID")
	private int offerId;

	/**
	 * Primitive, like discountId below. A new offer stores 0 unless a value is set, and a NULL
	 * column cannot be loaded into it.
	 */
	@Column(name = "PRODUCT_ID")
	private int productId;

	@Column(name = "DISCOUNT_ID")
	private int discountId;

	@Column(name = "DESCRIPTION")
	private String desc;

	@Column(name = "IMAGE_PATH")
	private String imagePath;

	@Column(name = "VALID_FROM")
	private Date validFrom;

	@Column(name = "VALID_TO")
	private Date validTo;

	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVED_BY")
	private Integer approvedBy;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Read-only views of PRODUCT_ID and DISCOUNT_ID, which productId and discountId write.
	 */
	@ManyToOne
	@JoinColumn(name = "PRODUCT_ID", insertable = false, updatable = false)
	private ProductModel product;

	@ManyToOne
	@JoinColumn(name = "DISCOUNT_ID", insertable = false, updatable = false)
	private DiscountMasterModel discount;

	/**
	 * Paging inputs; not columns.
	 */
	@Transient
	private Integer pageNumber = 1;

	/**
	 * The defaults, page 1 and a page size of 0, also apply to loaded offers, because Hibernate
	 * builds them through the constructor.
	 */
	@Transient
	private Integer maxRecordPerPage = 0;

	public int getOfferId() {
		return offerId;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		// Changing the id does not touch product, which keeps the entity it was loaded with until
		// the offer is read again. discountId and discount behave the same way.
		this.productId = productId;
	}

	public int getDiscountId() {
		return discountId;
	}

	public void setDiscountId(int discountId) {
		this.discountId = discountId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTo() {
		return validTo;
	}

	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Integer getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(Integer approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public ProductModel getProduct() {
		return product;
	}

	/**
	 * Setting product alone changes nothing in the database, because its join column is neither
	 * insertable nor updatable; productId decides what is stored.
	 */
	public void setProduct(ProductModel product) {
		this.product = product;
	}

	public DiscountMasterModel getDiscount() {
		return discount;
	}

	/**
	 * Same as setProduct: only discountId reaches DISCOUNT_ID.
	 */
	public void setDiscount(DiscountMasterModel discount) {
		this.discount = discount;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
