/*
 * Stores one room of a hotel booking as a row of TT_HOTEL_ROOM_DETAILS, with a getter and setter
 * for each column. Three fields together identify a row: the owning HotelBookModel, the booking
 * reference and the room sequence number. Prices are nullable Double and the tax is a Float.
 * Counts, occupancy limits and flags such as the extra-bed request are kept as text. The link back
 * to the booking is loaded lazily, and Jackson leaves it out when it writes a room as JSON.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name="TT_HOTEL_ROOM_DETAILS")
public class HotelBookRoomDetail implements Serializable{
	
	/**
	 * Fixed at 1, so serialized rooms stay readable after compatible class changes; raise it only
	 * when older serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This field is part of the key and is also the foreign key: this table's ID column holds the
	 * owning booking's identifier. It is fetched lazily, so the booking loads only when first
	 * read, and reading it after the persistence context has closed can fail.
	 */
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID")
	private HotelBookModel hotelBookRoomModel;
	
	/**
	 * The booking reference is a second key part, kept in its own column next to the booking link
	 * rather than read through that link.
	 */
	@Id
	@Column(name="BOOKING_REF_NO")
	private String bookingRef;
	
	/**
	 * This is a primitive, so a room that is never given a sequence number defaults to 0. Each
	 * room under one booking needs a distinct value, or two rows would share the same key.
	 */
	@Id
	@Column(name="ROOM_SEQ_NO")
	private int roomSeqNo;
	
	@Column(name="SUPPLIER_HOTEL_ID")
	private String suppHotelId;
	
	@Column(name="ROOM_CODE")
	private String roomCode;
	
	@Column(name="RATE_CODE")
	private String rateCode;
	
	@Column(name="ROOM_TYPE")
	private String roomType;
	
	@Column(name="ROOM_DESC")
	private String roomDesc;
	
	/**
	 * The original total, discounted total and per-night amount are boxed Double. An unset column
	 * therefore reads as null, and unboxing it into a double throws.
	 */
	@Column(name="ROOM_ORGINAL_TOTAL_PRICE")
	private Double roomOrgTotalPrice;
	
	@Column(name="ROOM_DISCOUNT_TOTAL_PRICE")
	private Double roomDiscTotalPrice;
	
	@Column(name="PER_NIGHT_AMOUNT")
	private Double perNightAmt;
	
	@Column(name="DISCOUNT_ON_ROOM")
	private String discountOnRoom;
	
	@Column(name="DISCOUNT_MSG")
	private String discMessage;
	
	@Column(name="CANCEL_CHARGES_CODE")
	private String cchargesCode;
	
	/**
	 * This holds a count as text, so callers must parse it and must handle null or non-numeric
	 * values.
	 */
	@Column(name="EXTRA_BED_COUNT")
	private String extraBedCount;
	
	@Column(name="EXTRA_BED_TOTAL_PRICE")
	private Double extraBedTotalPrice;
	
	@Column(name="BOARD_TYPE")
	private String boardType;
	
	@Column(name="RATE_KEY")
	private String rateKey;
	
	@Column(name="BED_TYPE_ID")
	private String bedTypeId;
	
	/**
	 * This flag is kept as a String, not a boolean; which spellings mean yes is decided by the
	 * code that writes it.
	 */
	@Column(name="IS_EXTRA_BED_REQUIRED")
	private String isExtraBedReq;
	
	@Column(name="PRICE_CODE")
	private String priceCode;
	
	@Column(name="RATE_TYPE")
	private String rateType;
	
	/**
	 * The adult and child limits are text, like the extra-bed count, so any numeric check on them
	 * needs parsing first.
	 */
	@Column(name="MAX_ADULT")
	private String maxAdults;
	
	@Column(name="MAX_CHILDREN")
	private String maxChildrens;
	
	/**
	 * This amount holds only float precision, unlike the Double prices around it. Sums that mix it
	 * with those prices carry the float value's rounding.
	 */
	@Column(name="ROOM_TAX")
	private Float roomTax;
	
	@Column(name="ROOM_INDEX")
	private String roomIndex;
	
	@Column(name="ROOM_SUPPLIMENT")
	private String roomSuppliment;
	
	@Column(name="ROOM_CANCEL_POLICY")
	private String cancelPolicy;
	
	@Column(name="RATE_BASIS")
	private String rateBases;
	
	/**
	 * This is a boxed Boolean, so null (column never set) is a distinct state from false.
	 */
	@Column(name="IS_VALID_OCCUPANCY")
	private Boolean validOccupancy; 
	
	/**
	 * This returns the raw key part, which is 0 if it was never set.
	 */
	public int getRoomSeqNo() {
		return roomSeqNo;
	}
	public void setRoomSeqNo(int roomSeqNo)
	{
		this.roomSeqNo = roomSeqNo;
	}
	/**
	 * Jackson skips this property when it writes JSON. Serializing a room therefore does not walk
	 * back into its booking and loop, and it does not force the lazy booking to load.
	 */
	@JsonBackReference
	public HotelBookModel getHotelBookRoomModel() {
		return hotelBookRoomModel;
	}
	/**
	 * This sets both the relation and one part of the key, so changing it on a stored row changes
	 * that row's identity.
	 */
	public void setHotelBookRoomModel(HotelBookModel hotelBookRoomModel) {
		this.hotelBookRoomModel = hotelBookRoomModel;
	}
	public String getSuppHotelId() {
		return suppHotelId;
	}
	public void setSuppHotelId(String suppHotelId) {
		this.suppHotelId = suppHotelId;
	}
	public String getRoomCode() {
		return roomCode;
	}
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}
	public String getRoomType() {
		return roomType;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public String getRoomDesc() {
		return roomDesc;
	}
	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}
	public Double getRoomOrgTotalPrice() {
		return roomOrgTotalPrice;
	}
	public void setRoomOrgTotalPrice(Double roomOrgTotalPrice) {
		this.roomOrgTotalPrice = roomOrgTotalPrice;
	}
	public Double getRoomDiscTotalPrice() {
		return roomDiscTotalPrice;
	}
	public void setRoomDiscTotalPrice(Double roomDiscTotalPrice) {
		this.roomDiscTotalPrice = roomDiscTotalPrice;
	}
	public Double getPerNightAmt() {
		return perNightAmt;
	}
	public void setPerNightAmt(Double perNightAmt) {
		this.perNightAmt = perNightAmt;
	}
	public String getDiscountOnRoom() {
		return discountOnRoom;
	}
	public void setDiscountOnRoom(String discountOnRoom) {
		this.discountOnRoom = discountOnRoom;
	}
	public String getDiscMessage() {
		return discMessage;
	}
	public void setDiscMessage(String discMessage) {
		this.discMessage = discMessage;
	}
	/**
	 * This is part of the key, like the booking link and the sequence number.
	 */
	public String getBookingRef() {
		return bookingRef;
	}
	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}
	public String getRateCode() {
		return rateCode;
	}
	public void setRateCode(String rateCode) {
		this.rateCode = rateCode;
	}
	public String getCchargesCode() {
		return cchargesCode;
	}
	public void setCchargesCode(String cchargesCode) {
		this.cchargesCode = cchargesCode;
	}
	public String getExtraBedCount() {
		return extraBedCount;
	}
	public void setExtraBedCount(String extraBedCount) {
		this.extraBedCount = extraBedCount;
	}
	public Double getExtraBedTotalPrice() {
		return extraBedTotalPrice;
	}
	public void setExtraBedTotalPrice(Double extraBedTotalPrice) {
		this.extraBedTotalPrice = extraBedTotalPrice;
	}
	public String getBoardType() {
		return boardType;
	}
	public void setBoardType(String boardType) {
		this.boardType = boardType;
	}
	public String getRateKey() {
		return rateKey;
	}
	
	public String getRoomIndex() {
		return roomIndex;
	}
	public void setRoomIndex(String roomIndex) {
		this.roomIndex = roomIndex;
	}

	public void setRateKey(String rateKey) {
		this.rateKey = rateKey;
	}
	public String getBedTypeId()
	{
		return bedTypeId;
	}
	public void setBedTypeId(String bedTypeId)
	{
		this.bedTypeId = bedTypeId;
	}
	public String getIsExtraBedReq() 
	{
		return isExtraBedReq;
	}
	public void setIsExtraBedReq(String isExtraBedReq)
	{
		this.isExtraBedReq = isExtraBedReq;
	}
	public String getPriceCode()
	{
		return priceCode;
	}
	public void setPriceCode(String priceCode)
	{
		this.priceCode = priceCode;
	}
	public String getRateType()
	{
		return rateType;
	}
	public void setRateType(String rateType)
	{
		this.rateType = rateType;
	}
	public String getMaxAdults()
	{
		return maxAdults;
	}
	public void setMaxAdults(String maxAdults)
	{
		this.maxAdults = maxAdults;
	}
	public String getMaxChildrens()
	{
		return maxChildrens;
	}
	public void setMaxChildrens(String maxChildrens) 
	{
		this.maxChildrens = maxChildrens;
	}
	/**
	 * This may return null when the column is empty, so callers should check before unboxing.
	 */
	public Float getRoomTax()
	{
		return roomTax;
	}
	public void setRoomTax(Float roomTax) 
	{
		this.roomTax = roomTax;
	}
	public String getRoomSuppliment() {
		return roomSuppliment;
	}
	public void setRoomSuppliment(String roomSuppliment) {
		this.roomSuppliment = roomSuppliment;
	}
	public String getCancelPolicy() {
		return cancelPolicy;
	}
	public void setCancelPolicy(String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}
	public String getRateBases() {
		return rateBases;
	}
	public void setRateBases(String rateBases) {
		this.rateBases = rateBases;
	}
	/**
	 * This returns null, not false, when occupancy was never recorded.
	 */
	public Boolean getValidOccupancy() {
		return validOccupancy;
	}
	public void setValidOccupancy(Boolean validOccupancy) {
		this.validOccupancy = validOccupancy;
	}
}
