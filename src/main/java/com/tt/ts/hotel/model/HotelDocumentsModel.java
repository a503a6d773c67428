/*
 * JPA entity for one document attached to a hotel: its name, type, stored file path and validity
 * date, plus site, status and audit columns. Rows join to HotelMasterModel through the hotel id.
 * Two transient fields ride along with the entity: a list of Spring MultipartFile uploads and a
 * date string. This class neither stores nor converts them, so the caller must save the files and
 * set docFilePath and validUpto itself.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.web.multipart.MultipartFile;

/**
 * Document uploaded for a hotel, stored in TT_SATGURU_HOTEL_DOCUMENTS.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_DOCUMENTS")
public class HotelDocumentsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_DOCUMENT_ID")
	private Integer documentId;

	@Column(name = "DOCUMENT_NAME")
	private String documentName;

	@Column(name = "DOCUMENT_TYPE")
	private String documentType;

	/**
	 * Only the path is persisted; file content is never held in this entity's columns.
	 */
	@Column(name = "DOC_FILE_PATH")
	private String docFilePath;

	/**
	 * Persisted Date; no code here keeps dateString below in sync with it.
	 */
	@Column(name = "VALID_UPTO")
	private Date validUpto;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Written on insert only; JPA leaves it out of updates.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	/**
	 * Many-to-one to the owning hotel through the join column, fetched eagerly under JPA's
	 * default.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	/**
	 * Transient list of uploaded files; it is not stored and is null on any instance JPA loads.
	 */
	@Transient
	private List<MultipartFile> docList;

	/**
	 * Transient text form of a date, lost on reload.
	 */
	@Transient
	private String dateString;

	public Integer getDocumentId() {
		return documentId;
	}

	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocFilePath() {
		return docFilePath;
	}

	public void setDocFilePath(String docFilePath) {
		this.docFilePath = docFilePath;
	}

	public Date getValidUpto() {
		return validUpto;
	}

	public void setValidUpto(Date validUpto) {
		this.validUpto = validUpto;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	/**
	 * Ignored by Jackson, so document JSON does not embed the hotel.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}

	/**
	 * Hidden from Jackson, keeping raw upload objects out of JSON output.
	 */
	@JsonIgnore
	public List<MultipartFile> getDocList() {
		return docList;
	}

	public void setDocList(List<MultipartFile> docList) {
		this.docList = docList;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}
}
