/*
 * Maps one payment gateway row of TT_TS_PAYMENT_GATEWAY through JPA and also carries search input.
 * The persisted columns hold name, type, status flags, audit fields and remarks. Its
 * PaymentModeMapping children are loaded with the gateway, and persist and remove operations
 * cascade to them. The transient fields (throughPg, action, pgIds, pageNumber, maxRecordPerPage)
 * are never stored and exist only so that callers can pass criteria and paging values on the same
 * object.
 */
package com.tt.ts.payment.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "TT_TS_PAYMENT_GATEWAY")
public class PaymentGatewayModel implements Serializable {

	/**
	 * This value is fixed so that a serialized instance can still be read after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id is left to the JPA provider's AUTO strategy, so new rows should be saved with this
	 * field null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "PAYMENT_GATEWAY_ID")
	private Integer paymentGatewayId;

	@Column(name = "PAYMENT_GATEWAY_NAME")
	private String paymentGatewayName;

	@Column(name = "PG_TYPE")
	private Integer pgType;

	@Column(name = "ENABLE_STATUS")
	private Integer enableStatus;

	@Column(name = "AUTO_REFUND")
	private Integer autoRefund;

	@Column(name = "PAYMENT_GATEWAY_DESC")
	private String paymentGatewayDescription;

	/**
	 * Because updatable is false, the creation time is written only on insert, and later changes
	 * to this field are ignored by updates.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdateBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;
	
	@Column(name = "REMARKS")
	private String remarks;
	
	/**
	 * Turning lazy loading off makes Hibernate load every mapping whenever a gateway is read. The
	 * mappedBy attribute leaves the relationship itself to the paymentGatewayModel field on the
	 * child.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy="paymentGatewayModel",cascade = CascadeType.ALL)
	private Set<PaymentModeMapping> paymentModeMappings = new HashSet<PaymentModeMapping>();
	
	/**
	 * Transient, so it is never read from or written to the table.
	 */
	@Transient
	private Integer throughPg;
	
	public Integer getPaymentGatewayId() {
		return paymentGatewayId;
	}

	public void setPaymentGatewayId(Integer paymentGatewayId) {
		this.paymentGatewayId = paymentGatewayId;
	}

	public String getPaymentGatewayName() {
		return paymentGatewayName;
	}

	public void setPaymentGatewayName(String paymentGatewayName) {
		this.paymentGatewayName = paymentGatewayName;
	}

	public Integer getPgType() {
		return pgType;
	}

	public void setPgType(Integer pgType) {
		this.pgType = pgType;
	}

	public Integer getEnableStatus() {
		return enableStatus;
	}

	public void setEnableStatus(Integer enableStatus) {
		this.enableStatus = enableStatus;
	}

	public Integer getAutoRefund() {
		return autoRefund;
	}

	public void setAutoRefund(Integer autoRefund) {
		this.autoRefund = autoRefund;
	}

	public String getPaymentGatewayDescription() {
		return paymentGatewayDescription;
	}

	public void setPaymentGatewayDescription(String paymentGatewayDescription) {
		this.paymentGatewayDescription = paymentGatewayDescription;
	}

	public Date getCreationTime() {
		
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(Integer lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Date getLastModeTime() {
		
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}

	public String getRemarks() {
		return remarks;
	}
	

	public Integer getThroughPg() {
		return throughPg;
	}

	public void setThroughPg(Integer throughPg) {
		this.throughPg = throughPg;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Jackson writes this set when it serializes a gateway, and skips the matching
	 * JsonBackReference on each child, which stops the gateway-to-mapping-to-gateway loop.
	 */
	@JsonManagedReference
	public Set<PaymentModeMapping> getPaymentModeMappings() {
		return paymentModeMappings;
	}
	
	/**
	 * Used only in memory to carry an action value alongside the entity; it has no column.
	 */
	@Transient
	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setPaymentModeMappings(Set<PaymentModeMapping> paymentModeMappings) {
		this.paymentModeMappings = paymentModeMappings;
	}
	/**
	 * A list of gateway ids kept only in memory, for example to filter by several gateways at
	 * once; it is not stored.
	 */
	@Transient
	private List<Integer> pgIds;
	

	/**
	 * Paging input that starts at 1 until the caller sets another page.
	 */
	@Transient
	private Integer pageNumber = 1;

	/**
	 * Starts at 0 until the caller sets a page size; how the DAO reads 0 is up to its own code.
	 */
	@Transient
	private Integer maxRecordPerPage = 0;


	
	public List<Integer> getPgIds() {
		return pgIds;
	}
	
	public void setPgIds(List<Integer> pgIds) {
		this.pgIds = pgIds;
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
