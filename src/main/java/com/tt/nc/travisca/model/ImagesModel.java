/*
 * Maps one row of the IMAGES table to a JPA entity describing a single hotel image: where it came
 * from, its name, size, supplier URL, caption, type, enabled flag and status. The hotel is
 * identified by the same ClarifiId, SupplierId and HotelName fields that the amenity and
 * description entities carry. No JPA relationship is declared, so any link between these entities
 * has to be made by matching those values in queries. JPQL refers to the attributes by their exact
 * field names, such as ClarifiId. Renaming a field therefore breaks such queries even though the
 * @Column name keeps the table column unchanged.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="IMAGES")
public class ImagesModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The provider assigns the key under the AUTO strategy. Until then it holds the int default of
	 * 0.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="ID")
	private int id;	
	@Column(name="CLARIFIID")
	private int ClarifiId;
	@Column(name="SUPPLIERID")
	private String SupplierId;
	@Column(name="HOTELNAME")
	private String HotelName;
	@Column(name="SOURCESUPPLIER")
	private String SourceSupplier;
	@Column(name="SUPPLIERCODE")
	private String SupplierCode;
	@Column(name="IMAGENAME")
	private String ImageName;
	/**
	 * ImageDimension is free text stored next to WidthPx and HeightPx, and nothing in this class
	 * keeps the text consistent with the two numbers.
	 */
	@Column(name="IMAGEDIMENSION")
	private String ImageDimension;
	/**
	 * WidthPx and HeightPx are primitive ints, so an instance whose size was never set holds 0
	 * rather than null.
	 */
	@Column(name="WIDTHPX")
	private int WidthPx;
	@Column(name="HEIGHTPX")
	private int HeightPx;
	@Column(name="SUPPLIERURL")
	private String SupplierUrl;
	@Column(name="CAPTION")
	private String caption;
	@Column(name="IMAGETYPE")
	private String ImageType;
	/**
	 * The enabled flag is a String, not a boolean, so callers compare text values; this class
	 * fixes no set of allowed values.
	 */
	@Column(name="ISENABLED")
	private String IsEnabled;	
	/**
	 * TemporalType.DATE drops the time of day, keeping only the calendar date of the last change.
	 */
	@Column(name="LAST_MODIF_TIME")
	@Temporal(TemporalType.DATE)	
	private Date lastModifTime;
	@Column(name="STATUS")
	private int status;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getClarifiId() {
		return ClarifiId;
	}
	public void setClarifiId(int clarifiId) {
		ClarifiId = clarifiId;
	}
	public String getSupplierId() {
		return SupplierId;
	}
	public void setSupplierId(String supplierId) {
		SupplierId = supplierId;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	public String getSourceSupplier() {
		return SourceSupplier;
	}
	public void setSourceSupplier(String sourceSupplier) {
		SourceSupplier = sourceSupplier;
	}
	public String getSupplierCode() {
		return SupplierCode;
	}
	public void setSupplierCode(String supplierCode) {
		SupplierCode = supplierCode;
	}
	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public String getImageDimension() {
		return ImageDimension;
	}
	public void setImageDimension(String imageDimension) {
		ImageDimension = imageDimension;
	}
	public int getWidthPx() {
		return WidthPx;
	}
	public void setWidthPx(int widthPx) {
		WidthPx = widthPx;
	}
	public int getHeightPx() {
		return HeightPx;
	}
	public void setHeightPx(int heightPx) {
		HeightPx = heightPx;
	}
	public String getSupplierUrl() {
		return SupplierUrl;
	}
	public void setSupplierUrl(String supplierUrl) {
		SupplierUrl = supplierUrl;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getImageType() {
		return ImageType;
	}
	public void setImageType(String imageType) {
		ImageType = imageType;
	}
	public String getIsEnabled() {
		return IsEnabled;
	}
	public void setIsEnabled(String isEnabled) {
		IsEnabled = isEnabled;
	}
	public int getStatus() {
		return status;
	}
	public Date getLastModifTime() {
		return lastModifTime;
	}
	public void setLastModifTime(Date modifiedDate) {
		this.lastModifTime = modifiedDate;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
