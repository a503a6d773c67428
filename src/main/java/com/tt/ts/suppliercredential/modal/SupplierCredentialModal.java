/*
 * Maps one row of TT_TS_SUPPLIER_CREDENTIAL through JPA and also carries non-persisted search,
 * paging and display values in the same object. Persistent columns cover name, product, supplier,
 * currency, type, status, global flag and audit data; the @Transient fields never reach the
 * database. Four child lists (values, countries, airlines, hotels) are owned by their children's
 * credentialId field, cascaded for every operation and loaded together with the credential. The
 * DAO layer receives this object both as an entity to save and as a filter carrying criteria and
 * paging.
 */
package com.tt.ts.suppliercredential.modal;

import com.tt.ts.hotel.model.HotelModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL")
public class SupplierCredentialModal implements Serializable {

	/**
	 * With AUTO, the JPA provider chooses the generation strategy; the id stays null on a new
	 * object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	@Column(name = "CREDENTIAL_NAME")
	private String credentialName;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "CURRENCY_ID")
	private Integer currencyId;

	@Column(name = "CREDENTIAL_TYPE ")
	private String credentialType;

	/**
	 * New instances are saved with status 0 unless a caller sets another value first.
	 */
	@Column(name = "STATUS")
	private Integer status = 0;
	
	/**
	 * Defaults to 0 on a new instance, like status.
	 */
	@Column(name = "IS_GLOBAL")
	private Integer isGlobal = 0;
	
	/**
	 * updatable = false means the value is written on insert only; later updates leave the stored
	 * creation time alone even if this field changes.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;
	
	/**
	 * Primitive int, so an unset creator is stored as 0 rather than NULL; the same holds for
	 * lastUpdatedBy.
	 */
	@Column(name = "CREATED_BY")
	private int createdBy;
	
	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;
	
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;
	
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

	@Transient
	private String type = "";
	
	@Transient
	private Integer currentSearchStatus;

	private transient String supplierIds;

	@Transient
	private String branchId;
	
	@Transient
	private String cityNameArr;
	
	@Transient
	private String commonCityNameArr;
	
	@Transient
	private String countryNameArr;
	
	@Transient
	private String countryName;

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(Integer credentialId) {
		this.credentialId = credentialId;
	}

	public String getCredentialName() {
		return credentialName;
	}

	/**
	 * Marks the forward side of a Jackson managed/back reference pair, which lets Jackson write
	 * the list without recursing back from each child to this credential; the other three list
	 * getters do the same.
	 */
	@JsonManagedReference
	public List<HotelModel> getHotelModel() {
		return hotelModel;
	}

	public void setHotelModel(List<HotelModel> hotelModel) {
		this.hotelModel = hotelModel;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	@JsonManagedReference
	public List<SupplierCredentialValueModal> getSupplierCredentialValueModals() {
		return supplierCredentialValueModals;
	}

	public void setSupplierCredentialValueModals(
			List<SupplierCredentialValueModal> supplierCredentialValueModals) {
		this.supplierCredentialValueModals = supplierCredentialValueModals;
	}

	@JsonManagedReference
	public List<SupplierCredentialCountryModal> getSupplierCredentialCountryModals() {
		return supplierCredentialCountryModals;
	}

	public void setSupplierCredentialCountryModals(
			List<SupplierCredentialCountryModal> supplierCredentialCountryModals) {
		this.supplierCredentialCountryModals = supplierCredentialCountryModals;
	}

	/**
	 * mappedBy puts the foreign key in the child's credentialId field, cascade ALL carries
	 * persist, merge and remove down to the children, and LazyCollectionOption.FALSE loads them
	 * together with the credential. Starting with an empty list keeps the getter non-null for new
	 * objects.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "credentialId", cascade = CascadeType.ALL)
	private List<SupplierCredentialValueModal> supplierCredentialValueModals = new ArrayList<SupplierCredentialValueModal>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "credentialId", cascade = CascadeType.ALL)
	private List<SupplierCredentialCountryModal> supplierCredentialCountryModals = new ArrayList<SupplierCredentialCountryModal>();

	@JsonManagedReference
	public List<SupplierCredentialAirlineModal> getSupplierCredentialAirlineModals() {
		return supplierCredentialAirlineModals;
	}

	public void setSupplierCredentialAirlineModals(
			List<SupplierCredentialAirlineModal> supplierCredentialAirlineModals) {
		this.supplierCredentialAirlineModals = supplierCredentialAirlineModals;
	}

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "credentialId", cascade = CascadeType.ALL)
	private List<SupplierCredentialAirlineModal> supplierCredentialAirlineModals = new ArrayList<SupplierCredentialAirlineModal>();

	/**
	 * Hotels are mapped like the other child lists, so removing a credential through JPA also
	 * removes its linked hotel rows.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "credentialId", cascade = CascadeType.ALL)
	private List<HotelModel> hotelModel = new ArrayList<HotelModel>();

	public String getSupplierIds() {
		return supplierIds;
	}

	public void setSupplierIds(String supplierIds) {
		this.supplierIds = supplierIds;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	@Transient
	private String productName;

	@Transient
	private String supplierName;

	@Transient
	private String action;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Paging values live only in memory; a new object starts at page 1 with maxRecordPerPage 0
	 * until the caller sets real values.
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

	/**
	 * Boolean wrappers stay null until set, so a caller writing if (getIsForSearchPcc()) without a
	 * null check gets a NullPointerException on unboxing; isForTcktPcc and credentialForAgency
	 * behave the same way.
	 */
	@Transient
	private Boolean isForSearchPcc;
	
	@Transient
	private Boolean isForTcktPcc;

	public Boolean getIsForSearchPcc() {
		return isForSearchPcc;
	}

	public void setIsForSearchPcc(Boolean isForSearchPcc) {
		this.isForSearchPcc = isForSearchPcc;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public Boolean getIsForTcktPcc() {
		return isForTcktPcc;
	}

	public void setIsForTcktPcc(Boolean isForTcktPcc) {
		this.isForTcktPcc = isForTcktPcc;
	}
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
	}
	
	
	/**
	 * Holds a message for the caller after a status change; it is never stored.
	 */
	@Transient
	private String statusUpdateMsg;
	public String getStatusUpdateMsg() {
		return statusUpdateMsg;
	}

	public void setStatusUpdateMsg(String statusUpdateMsg) {
		this.statusUpdateMsg = statusUpdateMsg;
	}

	@Transient
	private Boolean credentialForAgency;

	public Boolean getCredentialForAgency() {
		return credentialForAgency;
	}

	public void setCredentialForAgency(Boolean credentialForAgency) {
		this.credentialForAgency = credentialForAgency;
	}
	
	/**
	 * Primitive, so it reads 0 when unset and cannot represent "no country".
	 */
	@Transient
	private int opeartingCountryId;

	public int getOpeartingCountryId() {
		return opeartingCountryId;
	}

	public void setOpeartingCountryId(int opeartingCountryId) {
		this.opeartingCountryId = opeartingCountryId;
	}

	public Integer getIsGlobal() {
		return isGlobal;
	}

	public void setIsGlobal(Integer isGlobal) {
		this.isGlobal = isGlobal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCityNameArr() {
		return cityNameArr;
	}

	public void setCityNameArr(String cityNameArr) {
		this.cityNameArr = cityNameArr;
	}

	public String getCommonCityNameArr() {
		return commonCityNameArr;
	}

	public void setCommonCityNameArr(String commonCityNameArr) {
		this.commonCityNameArr = commonCityNameArr;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryNameArr() {
		return countryNameArr;
	}

	public void setCountryNameArr(String countryNameArr) {
		this.countryNameArr = countryNameArr;
	}
}
