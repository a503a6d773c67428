/*
 * Maps one row of TT_SATGURU_HOTEL_ROOM to a JPA entity that holds a hotel room type's capacity,
 * prices, approval columns and audit columns. Bean Validation annotations on the fields reject
 * values that break their size, pattern or required rules whenever a validator runs. Amenity,
 * image and allotment rows are attached through three one-to-many lists. Each list is loaded
 * together with the room, and every persistence operation on the room cascades to it. Transient
 * fields carry values that live only in memory, such as the hotel name and page number. The
 * accessors contain no logic, so every rule sits in the annotations.
 */
package com.tt.ts.hotel.model;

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
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.validator.constraints.NotEmpty;

@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM")
public class HotelRoomTypeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on a new object; GenerationType.AUTO lets the JPA provider choose how the key is
	 * generated when the room is first persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_ROOM_ID")
	private Integer hotelRoomId;
	
	@Column(name = "SITE_ID")
	private Integer siteId;
	
	@Column(name = "HOTEL_ROOM_CODE")
	private Integer hotelRoomCode;

	/**
	 * Required and 1 to 100 characters long: letters and digits in words separated by whitespace,
	 * with no leading or trailing space, so "Deluxe King" passes while "Deluxe-King" and " Deluxe"
	 * fail the pattern.
	 */
	@NotEmpty
	@Size(min = 1, max = 100)
	@Pattern(regexp ="^[a-zA-Z0-9]+(\\s+[a-zA-Z0-9]+)*$")
	@Column(name = "HOTEL_ROOM_TYPE_NAME")
	private String roomTypeName;

	@Size(max = 10)
	@Pattern(regexp ="^[-_a-zA-Z0-9]*(\\s+[-_a-zA-Z0-9]*)*$")
	@Column(name = "ROOM_SHORT_NAME")
	private String shortName;
	
	/**
	 * The 25000-character cap comes from the validator; the text column definition itself declares
	 * no length.
	 */
	@Size(max = 25000)
	@Column(name = "HOTEL_ROOM_DESCRIPTION", columnDefinition = "text")
	private String roomDescription;

	@NotNull
	@Column(name = "HOTEL_NO_OF_ROOM")
	private Integer noOfRooms;

	/**
	 * Follows the same character rule as shortName but allows up to 50 characters.
	 */
	@Size(max = 50)
	@Pattern(regexp ="^[-_a-zA-Z0-9]*(\\s+[-_a-zA-Z0-9]*)*$")
	@Column(name = "ROOM_LOCATION")
	private String location;

	/**
	 * Up to 10 characters drawn from letters, digits and . , / * ( ) with no whitespace at all, so
	 * "20*30" passes while "20 x 30" fails on its spaces.
	 */
	@Size(max = 10)
	@Pattern(regexp ="^[0-9A-Za-z.,/*)(]*$")
	@Column(name = "ROOM_SIZE")
	private String roomSize;

	@Size(max = 50)
	@Pattern(regexp ="^[-_a-zA-Z0-9]*(\\s+[-_a-zA-Z0-9]*)*$")
	@Column(name = "ROOM_VIEW")
	private String roomView;

	/**
	 * Required, like maxAdults below; neither field declares a range.
	 */
	@NotNull
	@Column(name = "BASE_OCCUPANCY")	
	private Integer baseOccupancy;

	@NotNull
	@Column(name = "MAX_NO_OF_ADULTS")
	private Integer maxAdults;

	@Column(name = "MAX_NO_OF_CHILDREN")
	private Integer maxChild;

	/**
	 * Stored as free text with no validation, so any string is accepted here.
	 */
	@Column(name = "IS_EXTRA_BED_ALLOWED")
	private String isExtraBedAllowed;

	@Column(name = "TOTAL_NO_OF_EXTRA_BED")
	private Integer noOfExtraBed;

	/**
	 * A required price held as a Double with no range limit; doubleOccupancy below is required the
	 * same way, while extraBedPrices may be null.
	 */
	@NotNull
	@Column(name = "ROOM_BASE_PRICE")
	private Double basePrice;

	@NotNull
	@Column(name = "DOUBLE_OCCUPANCY_PRICE")
	private Double doubleOccupancy;

	@Column(name = "EXTRA_BED_PRICES")
	private Double extraBedPrices;

	@Column(name = "IS_FREESALE_ALLOTMENT")
	private String isFreesaleAllotment;
	
	/**
	 * Required id of the owning hotel, kept as a plain Integer column rather than a mapped
	 * relation, so no hotel row is loaded with the room.
	 */
	@NotNull
	@Column(name = "SATGURU_HOTEL_HOTEL_ID")
	private Integer hotelId;
	
	@Column(name = "TAX_MASTER_TAX_ID")
	private Integer taxMasterId;

	@Column(name = "NET_ROOM_SOLD")
	private String netRoomSold;

	/**
	 * Required id kept as a plain Integer column rather than a mapped relation.
	 */
	@NotNull
	@Column(name = "SATGURU_HOTEL_BEDTYPE_ID")
	private Integer bedType;

	/**
	 * status, createdBy and lastUpdatedBy are primitive ints, so they default to 0 on a new object
	 * and can never hold null, unlike the Integer approval ids.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Marked updatable = false, so Hibernate writes it only on insert; changing it on a loaded
	 * room has no effect on the stored row.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	/**
	 * Starts at 0 on every new instance, so a room saved without an explicit approval status
	 * stores 0.
	 */
	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus=0;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * LazyCollectionOption.FALSE loads the amenities together with the room. Because of mappedBy,
	 * the child's hotelRoomTypeModel field owns the link, so each added amenity must point back to
	 * this room for the relation to be stored. CascadeType.ALL carries persist, merge and remove
	 * down to the amenities.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelRoomTypeModel", cascade = { CascadeType.ALL })
	private List<HotelRoomAmenitiesModel> hotelRoomAmenitiesModel = new ArrayList<HotelRoomAmenitiesModel>();
	
	/**
	 * Follows the same loading and cascade rules as the amenities list.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelRoomTypeModel", cascade = { CascadeType.ALL })
	private List<HotelRoomImagesModel> hotelRoomImagesModel = new ArrayList<HotelRoomImagesModel>();
	
	/**
	 * Follows the same rules again; the list starts empty, so callers can add to it before the
	 * first save without a null check.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelRoomTypeModel", cascade = { CascadeType.ALL })
	private List<HotelRoomAllotmentModel> hotelRoomAllotmentModel = new ArrayList<HotelRoomAllotmentModel>();
	
	private transient String hotelName;
	private transient String action;
	
	@Transient
	private String allotedOrFreesale;
	
	@Transient
	private String displayRights;
	
	/**
	 * The valid-from and valid-to dates are kept only in memory, with no ordering check between
	 * them.
	 */
	@Transient
	private Date freeSaleValidFrom;
	
	@Transient
	private Date freeSaleValidTo;
	
	@Transient
	private String msgString;
	
	/**
	 * Not persisted; holds the text "false" by default rather than a boolean.
	 */
	@Transient
	private String inventoryListEdit="false";
	
	public Integer getHotelRoomId() {
		return hotelRoomId;
	}

	public void setHotelRoomId(Integer hotelRoomId) {
		this.hotelRoomId = hotelRoomId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getHotelRoomCode() {
		return hotelRoomCode;
	}

	public void setHotelRoomCode(Integer hotelRoomCode) {
		this.hotelRoomCode = hotelRoomCode;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getRoomDescription() {
		return roomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	public Integer getNoOfRooms() {
		return noOfRooms;
	}

	public void setNoOfRooms(Integer noOfRooms) {
		this.noOfRooms = noOfRooms;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}

	public String getRoomView() {
		return roomView;
	}

	public void setRoomView(String roomView) {
		this.roomView = roomView;
	}

	public Integer getBaseOccupancy() {
		return baseOccupancy;
	}

	public void setBaseOccupancy(Integer baseOccupancy) {
		this.baseOccupancy = baseOccupancy;
	}

	public Integer getMaxAdults() {
		return maxAdults;
	}

	public void setMaxAdults(Integer maxAdults) {
		this.maxAdults = maxAdults;
	}

	public Integer getMaxChild() {
		return maxChild;
	}

	public void setMaxChild(Integer maxChild) {
		this.maxChild = maxChild;
	}

	public String getIsExtraBedAllowed() {
		return isExtraBedAllowed;
	}

	public void setIsExtraBedAllowed(String isExtraBedAllowed) {
		this.isExtraBedAllowed = isExtraBedAllowed;
	}

	public Integer getNoOfExtraBed() {
		return noOfExtraBed;
	}

	public void setNoOfExtraBed(Integer noOfExtraBed) {
		this.noOfExtraBed = noOfExtraBed;
	}

	public Double getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(Double basePrice) {
		this.basePrice = basePrice;
	}

	public Double getDoubleOccupancy() {
		return doubleOccupancy;
	}

	public void setDoubleOccupancy(Double doubleOccupancy) {
		this.doubleOccupancy = doubleOccupancy;
	}

	public Double getExtraBedPrices() {
		return extraBedPrices;
	}

	public void setExtraBedPrices(Double extraBedPrices) {
		this.extraBedPrices = extraBedPrices;
	}

	public String getIsFreesaleAllotment() {
		return isFreesaleAllotment;
	}

	public void setIsFreesaleAllotment(String isFreesaleAllotment) {
		this.isFreesaleAllotment = isFreesaleAllotment;
	}

	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}

	public Integer getTaxMasterId() {
		return taxMasterId;
	}

	public void setTaxMasterId(Integer taxMasterId) {
		this.taxMasterId = taxMasterId;
	}

	public String getNetRoomSold() {
		return netRoomSold;
	}

	public void setNetRoomSold(String netRoomSold) {
		this.netRoomSold = netRoomSold;
	}

	public Integer getBedType() {
		return bedType;
	}

	public void setBedType(Integer bedType) {
		this.bedType = bedType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	@JsonIgnore
	public List<HotelRoomAmenitiesModel> getHotelRoomAmenitiesModel() {
		return hotelRoomAmenitiesModel;
	}

	public void setHotelRoomAmenitiesModel(List<HotelRoomAmenitiesModel> hotelRoomAmenitiesModel) {
		this.hotelRoomAmenitiesModel = hotelRoomAmenitiesModel;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@JsonIgnore
	public List<HotelRoomImagesModel> getHotelRoomImagesModel() {
		return hotelRoomImagesModel;
	}

	public void setHotelRoomImagesModel(List<HotelRoomImagesModel> hotelRoomImagesModel) {
		this.hotelRoomImagesModel = hotelRoomImagesModel;
	}
	@JsonIgnore
	public List<HotelRoomAllotmentModel> getHotelRoomAllotmentModel() {
		return hotelRoomAllotmentModel;
	}

	public void setHotelRoomAllotmentModel(List<HotelRoomAllotmentModel> hotelRoomAllotmentModel) {
		this.hotelRoomAllotmentModel = hotelRoomAllotmentModel;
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

	public String getAllotedOrFreesale() {
		return allotedOrFreesale;
	}

	public void setAllotedOrFreesale(String allotedOrFreesale) {
		this.allotedOrFreesale = allotedOrFreesale;
	}

	public String getMsgString() {
		return msgString;
	}

	public void setMsgString(String msgString) {
		this.msgString = msgString;
	}

	public String getInventoryListEdit() {
		return inventoryListEdit;
	}

	public void setInventoryListEdit(String inventoryListEdit) {
		this.inventoryListEdit = inventoryListEdit;
	}
	
	/**
	 * Not persisted and defaults to 1; declared after the accessors but still an ordinary instance
	 * field.
	 */
	@Transient
	private Integer pageNumber = 1;
	
	/**
	 * Not persisted and defaults to 0.
	 */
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

	public Date getFreeSaleValidFrom() {
		return freeSaleValidFrom;
	}

	public void setFreeSaleValidFrom(Date freeSaleValidFrom) {
		this.freeSaleValidFrom = freeSaleValidFrom;
	}

	public Date getFreeSaleValidTo() {
		return freeSaleValidTo;
	}

	public void setFreeSaleValidTo(Date freeSaleValidTo) {
		this.freeSaleValidTo = freeSaleValidTo;
	}

}
