/*
 * JPA entity for an agent order row. It has scalar columns for identity, agency and branch, status
 * codes, totals, invoice references and audit fields. It also has cascading one-to-many
 * collections of child rows, and each child points back through an agentModal field. Every child
 * collection is loaded with the order: Sets through FetchType.EAGER and Lists through Hibernate's
 * LazyCollection option. Managed references on the collection getters keep Jackson from looping
 * between parent and child. Transient lists carry product bookings attached in memory; they are
 * never stored, and some are hidden from JSON.
 */
package com.tt.ts.mybooking.model;

import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * The entity name differs from the class name, so JPQL and HQL queries must refer to this type as
 * adminAgentOrderModal.
 */
@Entity(name = "adminAgentOrderModal")
@Table(name = "TT_TS_AGENT_ORDER")
public class AgentOrderModal implements Serializable {

	/**
	 * Generated primary key stored in the ID column. The lock history and notes children join back
	 * to the order on a column also named ID.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer contentId;

	/**
	 * String order reference, kept separate from the numeric generated key contentId.
	 */
	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	/**
	 * Type and status codes are primitive ints, so a newly built order holds 0 in each until set.
	 * A NULL in these columns cannot be loaded into them.
	 */
	@Column(name = "ORDER_TYPE")
	private int orderType;

	@Column(name = "ORDER_STATUS")
	private int orderStatus;

	@Column(name = "ORDER_TOTAL")
	private double orderTotal;

	@Column(name = "ORDER_CURRENCY")
	private String orderCurrency;

	@Column(name = "FACTS_ID")
	private String factsId;

	@Column(name = "FACTS_INVOICE_NO")
	private String factsInvoiceNo;

	@Column(name = "FACTS_INVOICE_LINK")
	private String factsInvoiceLink;

	/**
	 * The creation and modification times are java.util.Date with no temporal annotation. The user
	 * ids beside them are primitive ints that default to 0.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "PLACED_IN_QUEUE")
	private int placedInQ;

	@Column(name = "TTHREE_BOOKING_STATUS")
	private int tThreeBookStatus;

	@Column(name = "AGENT_BOOKING_STATUS")
	private int agentBookStatus;

	/**
	 * Lock state kept on the order itself: status, last holder and when the lock was taken. The
	 * per-event history lives in agentOrderLockHistoryModels.
	 */
	@Column(name = "LOCKED_STATUS")
	private int lockedStatus;

	@Column(name = "LAST_LOCK_ACQUIRED_BY")
	private int lastLockAquiredBy;
	
	@Column(name = "PAYMENT_DUE_DATE")
	private Date paymentDueDate;
	
	@Column(name = "LAST_LOCK_ACQUIRED_DATE")
	private Date lastLockAquiredDate;
	
	/**
	 * Not mapped to a column, so it is null after loading and only holds a value once code sets it
	 * in memory.
	 */
	@Transient
	private String createdByName;
	
	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;
	
	/**
	 * A boxed Long, unlike the other numeric columns, so a missing transaction id reads as null
	 * rather than 0.
	 */
	@Column(name = "TRANSACTION_ID")
	private Long transactionId;

	@Column(name = "AGENT_OR_MANAGER_ID")
	private int agentManagerId;


	/**
	 * mappedBy makes the child's agentModal field the owner of the link, so a child added here
	 * must also have agentModal set. CascadeType.ALL carries persist, merge, remove, refresh and
	 * detach from the order to each child.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentCustomerOrderModel> agentCustomerOrderModals = new HashSet<>();
	
	/**
	 * Lists are made non-lazy with Hibernate's LazyCollection, not FetchType.EAGER. Turning them
	 * into eager fetches could trigger Hibernate's MultipleBagFetchException, which rejects eager
	 * fetching of several Lists together.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy="agentModal",cascade=CascadeType.ALL)
	private List<AgentOrderDispatchModel> agentOrderDispatchModel = new ArrayList<>();

	/**
	 * Per-event lock history keyed by this order and LOCK_SEQ, so each loaded order brings along
	 * all of its history rows.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderLockHistoryModel> agentOrderLockHistoryModels = new HashSet<>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy="agentModal",cascade=CascadeType.ALL)
	private List<AgentOrderNotesModel> agentOrderNotesModel = new ArrayList<>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy="agentModal",cascade=CascadeType.ALL)
	private List<AgentOrderChargeEntity> agentOrderChargeEntity = new ArrayList<>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy="agentModal",cascade=CascadeType.ALL)
	private List<AgentOrderDiscountEntity> agentOrderDiscountEntity = new ArrayList<>();

	/**
	 * These HashSet collections rely on the child classes' equals and hashCode to tell their
	 * members apart.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderDocumentModal> agentDocumentModals= new HashSet<>();

	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderPaymentLinkEntity> agentOrderPaymentLinkEntity = new HashSet<>();

	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderRefundReconEntity> agentOrderRefundReconEntity = new HashSet<>();
	
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderProductRef> agentOrderProductRef = new HashSet<>();
	

	/**
	 * The transient booking lists start empty and are never written to the order table. They only
	 * carry bookings attached in memory.
	 */
	@Transient
	List<TTFlightBook> flightBookList = new ArrayList<>();

	@Transient
	List<HotelBookModel> hotelBookList = new ArrayList<>();

	@Transient
	List<CarBookModel> carBookList = new ArrayList<>();

	@Transient
	List<InsuranceBookEntity> insuranceBookList = new ArrayList<>();
	
	@Transient
	List<InsuredPlanMappingEntity> insuredPlanMappingEntity = new ArrayList<>();

	/**
	 * JsonIgnore on the getter leaves flight bookings out of JSON output. Hotel bookings have no
	 * such annotation, so they are serialized.
	 */
	@JsonIgnore
	public List<TTFlightBook> getFlightBookList() {
		return flightBookList;
	}

	public void setFlightBookList(List<TTFlightBook> flightBookList) {
		this.flightBookList = flightBookList;
	}

	public List<HotelBookModel> getHotelBookList() {
		return hotelBookList;
	}

	public void setHotelBookList(List<HotelBookModel> hotelBookList) {
		this.hotelBookList = hotelBookList;
	}

	@JsonIgnore
	public List<CarBookModel> getCarBookList() {
		return carBookList;
	}

	public void setCarBookList(List<CarBookModel> carBookList) {
		this.carBookList = carBookList;
	}

	@JsonIgnore
	public List<InsuranceBookEntity> getInsuranceBookList() {
		return insuranceBookList;
	}

	public void setInsuranceBookList(List<InsuranceBookEntity> insuranceBookList) {
		this.insuranceBookList = insuranceBookList;
	}

	/**
	 * Boxed Integer, so an order that has not been saved reports null here.
	 */
	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(double orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getOrderCurrency() {
		return orderCurrency;
	}

	public void setOrderCurrency(String orderCurrency) {
		this.orderCurrency = orderCurrency;
	}

	public String getFactsId() {
		return factsId;
	}

	public void setFactsId(String factsId) {
		this.factsId = factsId;
	}

	public String getFactsInvoiceNo() {
		return factsInvoiceNo;
	}

	public void setFactsInvoiceNo(String factsInvoiceNo) {
		this.factsInvoiceNo = factsInvoiceNo;
	}

	public String getFactsInvoiceLink() {
		return factsInvoiceLink;
	}

	public void setFactsInvoiceLink(String factsInvoiceLink) {
		this.factsInvoiceLink = factsInvoiceLink;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public int getPlacedInQ() {
		return placedInQ;
	}

	public void setPlacedInQ(int placedInQ) {
		this.placedInQ = placedInQ;
	}

	/**
	 * The JSON and bean property name taken from this accessor is tThreeBookStatus, so renaming
	 * the accessor changes the serialized output.
	 */
	public int gettThreeBookStatus() {
		return tThreeBookStatus;
	}

	public void settThreeBookStatus(int tThreeBookStatus) {
		this.tThreeBookStatus = tThreeBookStatus;
	}

	public int getAgentBookStatus() {
		return agentBookStatus;
	}

	public void setAgentBookStatus(int agentBookStatus) {
		this.agentBookStatus = agentBookStatus;
	}

	public int getLockedStatus() {
		return lockedStatus;
	}

	public void setLockedStatus(int lockedStatus) {
		this.lockedStatus = lockedStatus;
	}

	public int getLastLockAquiredBy() {
		return lastLockAquiredBy;
	}

	public void setLastLockAquiredBy(int lastLockAquiredBy) {
		this.lastLockAquiredBy = lastLockAquiredBy;
	}

	/**
	 * JsonManagedReference marks the forward side: Jackson writes the children and skips their
	 * link back to this order. Each child's agentModal getter therefore needs a matching
	 * JsonBackReference.
	 */
	@JsonManagedReference
	public Set<AgentCustomerOrderModel> getAgentCustomerOrderModals() {
		return agentCustomerOrderModals;
	}

	/**
	 * Replaces the whole collection instead of merging into it; passing null makes the getter
	 * return null.
	 */
	public void setAgentCustomerOrderModals(Set<AgentCustomerOrderModel> agentCustomerOrderModals) {
		this.agentCustomerOrderModals = agentCustomerOrderModals;
	}
	
	/**
	 * Returns the live Set, so a caller that adds or removes entries changes what a later save
	 * cascades.
	 */
	@JsonManagedReference
	public Set<AgentOrderLockHistoryModel> getAgentOrderLockHistoryModels() {
		return agentOrderLockHistoryModels;
	}

	public void setAgentOrderLockHistoryModels(Set<AgentOrderLockHistoryModel> agentOrderLockHistoryModels) {
		this.agentOrderLockHistoryModels = agentOrderLockHistoryModels;
	}
	
	public Date getLastLockAquiredDate() {
		return lastLockAquiredDate;
	}

	public void setLastLockAquiredDate(Date lastLockAquiredDate) {
		this.lastLockAquiredDate = lastLockAquiredDate;
	}
	/**
	 * No ordering is declared, so dispatch records stay in whatever order the database returns
	 * them.
	 */
	@JsonManagedReference
	public List<AgentOrderDispatchModel> getAgentOrderDispatchModel() {
		return agentOrderDispatchModel;
	}

	public void setAgentOrderDispatchModel(List<AgentOrderDispatchModel> agentOrderDispatchModel) {
		this.agentOrderDispatchModel = agentOrderDispatchModel;
	}

	@JsonManagedReference
	public List<AgentOrderNotesModel> getAgentOrderNotesModel() {
		return agentOrderNotesModel;
	}

	public void setAgentOrderNotesModel(List<AgentOrderNotesModel> agentOrderNotesModel) {
		this.agentOrderNotesModel = agentOrderNotesModel;
	}
	@JsonManagedReference
	public List<AgentOrderChargeEntity> getAgentOrderChargeEntity() {
		return agentOrderChargeEntity;
	}

	public void setAgentOrderChargeEntity(List<AgentOrderChargeEntity> agentOrderChargeEntity) {
		this.agentOrderChargeEntity = agentOrderChargeEntity;
	}
	@JsonManagedReference
	public Set<AgentOrderDocumentModal> getAgentDocumentModals() {
		return agentDocumentModals;
	}

	public void setAgentDocumentModals(Set<AgentOrderDocumentModal> agentDocumentModals) {
		this.agentDocumentModals = agentDocumentModals;
	}

	public Date getPaymentDueDate() {
		return paymentDueDate;
	}

	public void setPaymentDueDate(Date paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	@JsonManagedReference
	public List<AgentOrderDiscountEntity> getAgentOrderDiscountEntity() {
		return agentOrderDiscountEntity;
	}

	public void setAgentOrderDiscountEntity(List<AgentOrderDiscountEntity> agentOrderDiscountEntity) {
		this.agentOrderDiscountEntity = agentOrderDiscountEntity;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	@JsonManagedReference
	public Set<AgentOrderPaymentLinkEntity> getAgentOrderPaymentLinkEntity() {
		return agentOrderPaymentLinkEntity;
	}

	public void setAgentOrderPaymentLinkEntity(Set<AgentOrderPaymentLinkEntity> agentOrderPaymentLinkEntity) {
		this.agentOrderPaymentLinkEntity = agentOrderPaymentLinkEntity;
	}

	@JsonManagedReference
	public Set<AgentOrderRefundReconEntity> getAgentOrderRefundReconEntity() {
		return agentOrderRefundReconEntity;
	}

	public void setAgentOrderRefundReconEntity(Set<AgentOrderRefundReconEntity> agentOrderRefundReconEntity) {
		this.agentOrderRefundReconEntity = agentOrderRefundReconEntity;
	}

	/**
	 * Transient and left out of JSON, so plan mappings exist only on the in-memory object.
	 */
	@JsonIgnore
	public List<InsuredPlanMappingEntity> getInsuredPlanMappingEntity() {
		return insuredPlanMappingEntity;
	}

	public void setInsuredPlanMappingEntity(List<InsuredPlanMappingEntity> insuredPlanMappingEntity) {
		this.insuredPlanMappingEntity = insuredPlanMappingEntity;
	}
	/**
	 * Product references are another eager child Set, so loading an order also loads every one of
	 * its product reference rows.
	 */
	@JsonManagedReference
	public Set<AgentOrderProductRef> getAgentOrderProductRef() {
		return agentOrderProductRef;
	}

	public void setAgentOrderProductRef(Set<AgentOrderProductRef> agentOrderProductRef) {
		this.agentOrderProductRef = agentOrderProductRef;
	}

	/**
	 * Primitive like the other user ids, so an order with no agent or manager set reports 0.
	 */
	public int getAgentManagerId() {
		return agentManagerId;
	}

	public void setAgentManagerId(int agentManagerId) {
		this.agentManagerId = agentManagerId;
	}
	
	

}
