/*
 * JPA entity for a row of TT_TS_AIRLINES, built on ContentBean, from which it inherits contentId
 * and status. It also carries request-only data that is never stored, such as uploaded files,
 * paging values, the current user and a search flag. It owns its rule map rows and image rows
 * through cascading one-to-many lists. The rule list loads eagerly while images load lazily, and
 * both lists' getters carry @JsonIgnore so Jackson does not write them.
 */
package com.tt.ts.airline.model;

import com.tt.nc.cm.model.content.ContentBean;
import com.tt.ts.excel.history.airline.model.AirlineSubHistoryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.web.multipart.MultipartFile;

// Model for the Airline field data.
@Entity
@Table(name="TT_TS_AIRLINES")
public class AirlineModel extends ContentBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@NotEmpty
	@Size(min = 1 , max = 4)
	@Column(name = "AIRLINE_CODE")
	private String airlineCode;
	
	@Size(min = 1 , max = 50)
	@NotEmpty
	@Column(name = "AIRLINE_NAME")
	private String airlineName;
	
	/**
	 * Typed Integer, so it can be null until validation rejects it. airlineType below follows the
	 * same rule.
	 */
	@NotNull
	@Column(name = "NETWORK_TYPE")
	private Integer networkType;
	
	/**
	 * Not mapped to a column, so it is null after loading until something sets it.
	 */
	@Transient
	private String networkTypeName;
		
	@NotNull
	@Column(name = "AIRLINE_TYPE")
	private Integer airlineType;
	
	@Column(name = "AIRLINE_PASSPORT")
	private String airlinePassport;
	
	/**
	 * JPA needs a no-argument constructor. Without this line there would be none, because another
	 * constructor is declared.
	 */
	public AirlineModel() {}
	
	/**
	 * Field initializers run before this body even when they are written further down. An airline
	 * built here therefore still starts with codeSharingAllowed false, action "", pageNumber 1,
	 * maxRecordPerPage 0 and empty child lists.
	 */
	public AirlineModel(int contentId, String airlineCode, String airlineName, int status, Integer networkType,
			Integer airlineType, Integer approvalStatus) {
		super();
		this.contentId = contentId;
		this.airlineCode = airlineCode;
		this.airlineName = airlineName;
		this.status = status;
		this.networkType = networkType;
		this.airlineType = airlineType;
		this.approvalStatus = approvalStatus;
	}

	@Column(name = "ALLIANCE_NAME")
	private String allianceName;
	
	/**
	 * Defaults to false, but as a Boolean it can still be set to null.
	 */
	@Column(name="CODE_SHARING_ALLOWED")
	private Boolean codeSharingAllowed=false;
	
	@Column(name="APPROVAL_USER_ID")
	private Integer approvalUserId;
	
    @Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;
    
    @Column(name = "APPROVAL_DATE")
	private Date approvalDate;
    
    @Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

    @Column(name = "APPROVAL_BY")
	private Integer approvalBy;
    
    @Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	 @Transient
	 private String displayRights;

	 @Transient
	 private Integer userType;
	 
	 @Transient
	 private Integer userId;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Transient
	 private String action="";

	@Transient
	private Integer currentSearchStatus;
	 
	/**
	 * imgPath is the stored IMAGE_PATH string. The similarly named imagePath below is the uploaded
	 * file and is never persisted.
	 */
	@Column(name = "IMAGE_PATH")
	private String imgPath;
	
    private transient MultipartFile imagePath= null;	
    
    /**
     * A list of uploaded files for the price matrix. Only the single path string
     * imagePathShowPrice is stored.
     */
    private transient List<MultipartFile> imagePathPriceMatrix= null;	
	
	@Column(name = "PRICE_MATRIX_IMAGE_PATH")
    private String imagePathShowPrice;
	
	/**
	 * Excluded from JPA and Java serialization by the transient keyword, but Jackson still sees it
	 * through its getter and setter.
	 */
	private transient List<AirlineSubHistoryModel> airlinesSubHistory;
	
	
	
	public List<AirlineSubHistoryModel> getAirlinesSubHistory() {
		return airlinesSubHistory;
	}

	public void setAirlinesSubHistory(List<AirlineSubHistoryModel> airlinesSubHistory) {
		this.airlinesSubHistory = airlinesSubHistory;
	}

	/**
	 * LazyCollectionOption.FALSE makes Hibernate load the rules together with the airline.
	 * CascadeType.ALL applies persist, merge and remove to them as well. Because of mappedBy, the
	 * link is written from each rule's airlineModel field, so a rule added here without that field
	 * set is not tied to this airline.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "airlineModel", cascade = CascadeType.ALL)
	private List<AirlineRuleMapModel> airlineRuleList=new ArrayList<>();
	
	/**
	 * Loaded only when first accessed. Reaching it after the Hibernate session has closed raises a
	 * lazy initialization error.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "airlineModel", cascade = CascadeType.ALL)
	private List<AirlineImagesModal> airlineImagesModals = new ArrayList<>();
	
	public String getAirlinePassport() {
		return airlinePassport;
	}

	public void setAirlinePassport(String airlinePassport) {
		this.airlinePassport = airlinePassport;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getAllianceName() {
		return allianceName;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public Boolean getCodeSharingAllowed() {
		return codeSharingAllowed;
	}

	public void setCodeSharingAllowed(Boolean codeSharingAllowed) {
		this.codeSharingAllowed = codeSharingAllowed;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	/**
	 * Keeps the rule list out of Jackson output. The image list getter below does the same.
	 */
	@JsonIgnore
	public List<AirlineRuleMapModel> getAirlineRuleList() {
		return airlineRuleList;
	}

	public void setAirlineRuleList(List<AirlineRuleMapModel> airlineRuleList) {
		this.airlineRuleList = airlineRuleList;
	}

	public String getNetworkTypeName() {
		return networkTypeName;
	}

	public void setNetworkTypeName(String networkTypeName) {
		this.networkTypeName = networkTypeName;
	}

	public Integer getNetworkType() {
		return networkType;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public Integer getAirlineType() {
		return airlineType;
	}

	public void setAirlineType(Integer airlineType) {
		this.airlineType = airlineType;
	}

    @JsonIgnore
	public List<AirlineImagesModal> getAirlineImagesModals() {
		return airlineImagesModals;
	}

	public void setAirlineImagesModals(List<AirlineImagesModal> airlineImagesModals) {
		this.airlineImagesModals = airlineImagesModals;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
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

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public MultipartFile getImagePath() {
		return imagePath;
	}

	public void setImagePath(MultipartFile imagePath) {
		this.imagePath = imagePath;
	}

	
	public List<MultipartFile> getImagePathPriceMatrix() {
		return imagePathPriceMatrix;
	}

	public void setImagePathPriceMatrix(List<MultipartFile> imagePathPriceMatrix) {
		this.imagePathPriceMatrix = imagePathPriceMatrix;
	}

	public String getImagePathShowPrice() {
		return imagePathShowPrice;
	}

	public void setImagePathShowPrice(String imagePathShowPrice) {
		this.imagePathShowPrice = imagePathShowPrice;
	}

	
	 /**
	  * Paging inputs that are never stored. They keep these defaults until a caller sets them.
	  */
	 @Transient
	 private Integer pageNumber =1;
	 
	 @Transient
	private Integer maxRecordPerPage=0;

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

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}
	
}
