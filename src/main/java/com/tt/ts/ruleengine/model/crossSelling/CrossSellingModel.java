/*
 * Maps one row of TT_TS_CROSS_SELLING: a base product plus two numbered slots, each holding
 * another product id, a validity window, and an amount type with its value, along with audit and
 * approval columns. Each product reference is stored twice, as a plain int column that is written
 * and as a read-only ProductModel association joined on the same column. Persisting therefore goes
 * through the int setters, while reads can walk to the product itself. Two transient paging fields
 * travel with the object but are never stored.
 */
package com.tt.ts.ruleengine.model.crossSelling;

import com.tt.ts.product.model.ProductModel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.format.annotation.DateTimeFormat;

@Entity
@Table(name = "TT_TS_CROSS_SELLING")
public class CrossSellingModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The key is assigned by the persistence provider's default generation strategy on insert;
	 * until then it holds 0, the int default.
	 */
	@Id
	@GeneratedValue
	@Column(name = "CROSS_SELLING_ID")
	private int crossSellingId;

	/**
	 * This int column is what gets written for the base product. The products association below
	 * maps the same column read-only, so changing only the association leaves PRODUCT_ID as it
	 * was.
	 */
	@Column(name = "PRODUCT_ID")
	private int productId;

	@Column(name = "CROSS_SELLING_PRODUCT_ID_1")
	private int crossSellingProductId1;

	/**
	 * Form input binds to this date as month/day/year, while lastModTime below uses
	 * year-month-day, so the two kinds of field need differently formatted strings.
	 */
	@DateTimeFormat(pattern = "MM/dd/yyyy")
	@Column(name = "CROSS_SELLING_VALID_FROM_1")
	private Date crossSellingValidFrom1;

	@DateTimeFormat(pattern = "MM/dd/yyyy")
	@Column(name = "CROSS_SELLING_VALID_TO_1")
	private Date crossSellingValidTo1;

	@Column(name = "CROSS_SELLING_AMOUNT_TYPE_1")
	private String amountType1;

	@Column(name = "CROSS_SELLING_AMOUNT_TYPE_VALUE_1")
	private String amountTypeValue1;

	/**
	 * Slot 2 repeats the slot 1 columns. As an int, its product id reads 0 when unset, which is
	 * the value the lazy association's note treats as no product.
	 */
	@Column(name = "CROSS_SELLING_PRODUCT_ID_2")
	private int crossSellingProductId2;

	@DateTimeFormat(pattern = "MM/dd/yyyy")
	@Column(name = "CROSS_SELLING_VALID_FROM_2")
	private Date crossSellingValidFrom2;

	@DateTimeFormat(pattern = "MM/dd/yyyy")
	@Column(name = "CROSS_SELLING_VALID_TO_2")
	private Date crossSellingValidTo2;

	@Column(name = "CROSS_SELLING_AMOUNT_TYPE_2")
	private String amountType2;

	@Column(name = "CROSS_SELLING_AMOUNT_TYPE_VALUE_2")
	private String amountTypeValue2;

	@Column(name = "CREATED_BY")
	private int createdBy;

	/**
	 * Set when the object is constructed and marked not updatable, so an update of a loaded row
	 * keeps the stored creation time even if the setter changes it in memory.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime = new Date();

	@Column(name = "LAST_MOD_BY")
	private int lastModBy;

	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * Status and approval status are Integer, so an absent value stays null, unlike the int audit
	 * ids, which read as 0 when not set.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVED_BY")
	private int approvedBy;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Read-only view of the base product over PRODUCT_ID, loaded eagerly by the ManyToOne default.
	 * For example, after setProductId(7) and a save, this field still holds the product loaded
	 * earlier, because nothing in this class updates it.
	 */
	@ManyToOne
	@JoinColumn(name = "PRODUCT_ID", insertable = false, updatable = false)
	private ProductModel products;

	/**
	 * Slot 1's product, joined on CROSS_SELLING_PRODUCT_ID_1 and, like the base product, written
	 * only through its int setter.
	 */
	@ManyToOne
	@JoinColumn(name = "CROSS_SELLING_PRODUCT_ID_1", insertable = false, updatable = false)
	private ProductModel crossSellingProduct1;

	/**
	 * Unlike the other two associations, slot 2 is loaded lazily. Reading it outside an open
	 * session may fail. Slot 2 is optional: 0 means no product, so no foreign key is made for it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CROSS_SELLING_PRODUCT_ID_2", insertable = false, updatable = false)
	@org.hibernate.annotations.ForeignKey(name = "none")
	private ProductModel crossSellingProduct2;

	public int getCrossSellingId() {
		return crossSellingId;
	}

	public void setCrossSellingId(int crossSellingId) {
		this.crossSellingId = crossSellingId;
	}

	public ProductModel getProducts() {
		return products;
	}

	public void setProducts(ProductModel products) {
		this.products = products;
	}

	public ProductModel getCrossSellingProduct1() {
		return crossSellingProduct1;
	}

	public void setCrossSellingProduct1(ProductModel crossSellingProduct1) {
		this.crossSellingProduct1 = crossSellingProduct1;
	}

	public ProductModel getCrossSellingProduct2() {
		return crossSellingProduct2;
	}

	public void setCrossSellingProduct2(ProductModel crossSellingProduct2) {
		this.crossSellingProduct2 = crossSellingProduct2;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getCrossSellingProductId1() {
		return crossSellingProductId1;
	}

	public void setCrossSellingProductId1(int crossSellingProductId1) {
		this.crossSellingProductId1 = crossSellingProductId1;
	}

	public Date getCrossSellingValidFrom1() {
		return crossSellingValidFrom1;
	}

	public void setCrossSellingValidFrom1(Date crossSellingValidFrom1) {
		this.crossSellingValidFrom1 = crossSellingValidFrom1;
	}

	public Date getCrossSellingValidTo1() {
		return crossSellingValidTo1;
	}

	public void setCrossSellingValidTo1(Date crossSellingValidTo1) {
		this.crossSellingValidTo1 = crossSellingValidTo1;
	}

	public String getAmountType1() {
		return amountType1;
	}

	public void setAmountType1(String amountType1) {
		this.amountType1 = amountType1;
	}

	public String getAmountTypeValue1() {
		return amountTypeValue1;
	}

	public void setAmountTypeValue1(String amountTypeValue1) {
		this.amountTypeValue1 = amountTypeValue1;
	}

	public int getCrossSellingProductId2() {
		return crossSellingProductId2;
	}

	public void setCrossSellingProductId2(int crossSellingProductId2) {
		this.crossSellingProductId2 = crossSellingProductId2;
	}

	public Date getCrossSellingValidFrom2() {
		return crossSellingValidFrom2;
	}

	public void setCrossSellingValidFrom2(Date crossSellingValidFrom2) {
		this.crossSellingValidFrom2 = crossSellingValidFrom2;
	}

	public Date getCrossSellingValidTo2() {
		return crossSellingValidTo2;
	}

	public void setCrossSellingValidTo2(Date crossSellingValidTo2) {
		this.crossSellingValidTo2 = crossSellingValidTo2;
	}

	public String getAmountType2() {
		return amountType2;
	}

	public void setAmountType2(String amountType2) {
		this.amountType2 = amountType2;
	}

	public String getAmountTypeValue2() {
		return amountTypeValue2;
	}

	public void setAmountTypeValue2(String amountTypeValue2) {
		this.amountTypeValue2 = amountTypeValue2;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * For a new object this returns the construction-time value; once the entity is loaded, it
	 * returns the stored value.
	 */
	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getLastModBy() {
		return lastModBy;
	}

	public void setLastModBy(int lastModBy) {
		this.lastModBy = lastModBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public int getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(int approvedBy) {
		this.approvedBy = approvedBy;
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

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	/**
	 * Paging inputs carried with a request and not mapped to columns. They default to page 1 and 0
	 * records per page.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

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
