/* Stand-in for the customer portal's top-up invoice entity (outside code, not in this project); maps TT_TS_TOPUP_INVOICE, joined to the top-up on ID. */
package com.tt.satguruportal.topup.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TopupInvoiceEntity")
@Table(name = "TT_TS_TOPUP_INVOICE")
public class TopupInvoiceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "INVOICE_ID")
	private Integer invoiceId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TopupEntity topupEntity;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@JsonIgnore
	public TopupEntity getTopupEntity() {
		return topupEntity;
	}

	public void setTopupEntity(TopupEntity topupEntity) {
		this.topupEntity = topupEntity;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
