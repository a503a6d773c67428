/*
 * Maps one row of the supplier commission table as a JPA entity: a commission value, a
 * commissionable flag and a product id for one supplier and sequence. The product name travels
 * with the row for callers but is never written to or read from the table.
 */
package com.tt.ts.supplier.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="TT_TS_SUPPLIER_COMMISION")
public class SupplierCommissionModal implements Serializable{

	/**
	 * Together with sequence this forms the row's identity, so one supplier can own several
	 * commission rows told apart by sequence number.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name="SUPPLIER_ID")
	private SupplierModal supplierModal;
	
	@Id
	@Column(name="SEQUENCE")
	private int sequence;
	
	@Column(name="COMMISIONABLE")
	private Integer commisionable;
	
	@Column(name="VALUE")
	private Double value;
	
	@Column(name="PRODUCT_ID")
	private Integer productId;
	

	/**
	 * Because it is transient, JPA skips it on save and leaves it null on load until code sets it.
	 */
	@Transient
	private String productName;
	
	public SupplierModal getSupplierModal() {
		return supplierModal;
	}
	public void setSupplierModal(SupplierModal supplierModal) {
		this.supplierModal = supplierModal;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public Integer getCommisionable() {
		return commisionable;
	}
	public void setCommisionable(Integer commisionable) {
		this.commisionable = commisionable;
	}
	public Double getValue() {
		return value;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	public Integer getProductId() {
		return productId;
	}
	public void setProductId(Integer productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
}
