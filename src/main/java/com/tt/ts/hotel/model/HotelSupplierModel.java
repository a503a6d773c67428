/*
 * Maps rows of TT_HOTEL_SUPPLIER_TS to a JPA entity that holds a supplier's code, name, clarify id
 * and source provider, with plain accessors and no validation.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_HOTEL_SUPPLIER_TS")
public class HotelSupplierModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a primitive int, so a new unsaved supplier reads 0 rather than null; on persist, the
	 * JPA provider assigns the key using whatever strategy it picks for AUTO.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_SUPPLIER_ID")
	private int supplierId;

	@Column(name = "HOTEL_SUPPLIER_CODE")
	private String supplierCode;

	@Column(name = "HOTEL_SUPPLIER_NAME")
	private String supplierName;

	@Column(name = "HOTEL_CLARIFYID")
	private String clarifyId;

	@Column(name = "HOTEL_SOURCE_PROVIDER")
	private String sourceProvider;

	public int getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getClarifyId() {
		return clarifyId;
	}

	public void setClarifyId(String clarifyId) {
		this.clarifyId = clarifyId;
	}

	public String getSourceProvider() {
		return sourceProvider;
	}

	public void setSourceProvider(String sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

}
