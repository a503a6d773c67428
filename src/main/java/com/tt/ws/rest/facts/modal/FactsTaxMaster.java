/*
 * JPA entity for one row of TT_TS_FACT_TAX_MASTER: a generated Integer key, a string tax-for id
 * and name, a description and an Integer status. The annotations are on fields, so the provider
 * uses field access. The accessors placed before the key field have no effect on the mapping.
 */
package com.tt.ws.rest.facts.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_FACT_TAX_MASTER")
public class FactsTaxMaster implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The key is Integer, so getId returns null on a new instance until the provider assigns a
     * value on persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID")
    private Integer id;

    /**
     * A String column separate from the numeric primary key.
     */
    @Column(name = "TAX_FOR_ID")
    private String taxForId;

    @Column(name = "TAX_FOR_NAME")
    private String taxForName;
    
    /**
     * Integer rather than int, so a null STATUS column loads as null instead of 0.
     */
    @Column(name="STATUS")
    private Integer status;
    
    @Column(name = "TAX_FOR_DESCRIPTION")
    private String taxForDesc;

	public String getTaxForId() {
		return taxForId;
	}

	public void setTaxForId(String taxForId) {
		this.taxForId = taxForId;
	}

	public String getTaxForName() {
		return taxForName;
	}

	public void setTaxForName(String taxForName) {
		this.taxForName = taxForName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTaxForDesc() {
		return taxForDesc;
	}

	public void setTaxForDesc(String taxForDesc) {
		this.taxForDesc = taxForDesc;
	}
    
}
