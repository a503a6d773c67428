/*
 * Maps one row of TT_TS_SUPPLIER_CONTACT to a bean tied to its owning SupplierModal through the
 * SUPPLIER_ID join column, which together with SEQUENCE forms the key.
 */
package com.tt.ts.supplier.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Contact persons of a supplier, keyed by supplier and sequence.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CONTACT")
public class SupplierContactModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This side owns the SUPPLIER_ID column, so it must point at the parent supplier before the
	 * parent's cascade saves it; adding the contact to the parent's list alone leaves the column
	 * unset.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name = "SUPPLIER_ID")
	private SupplierModal supplierModal;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "NAME")
	private String name;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PHONE")
	private String phone;

	/**
	 * Back side of the Jackson managed reference: it is left out when serialized, which stops the
	 * supplier to contact to supplier loop.
	 */
	@JsonBackReference
	public SupplierModal getSupplierModal() {
		return supplierModal;
	}

	public void setSupplierModal(SupplierModal supplierModal) {
		this.supplierModal = supplierModal;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
