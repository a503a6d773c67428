/*
 * Maps one row of the UPLOADDATASUMMARY table to a JPA entity that records the outcome of loading
 * one file. Each row holds the file name, the supplier name, the upload date, the counts of total,
 * inserted and failed records, the paths to the success and failure output files, and a status.
 * The entity only stores these values; computing the counts and writing the files happen outside
 * this class.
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
@Table(name="UPLOADDATASUMMARY")
public class UploadDataSummeryModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The key is produced under the AUTO strategy and holds 0 on a new instance until it is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="ID")
	private int id;
	@Column(name="FILENAME")
	private String fileName;
	/**
	 * The three record counts are stored as Strings, so arithmetic on them needs parsing first.
	 * For example, totals of "100", "97" and "3" must be converted before checking that 97 + 3
	 * equals 100, and this class performs no such check.
	 */
	@Column(name="TOTALRECORDS")
	private String totalRecords;
	@Column(name="TOTALINSERTEDRECORDS")
	private String totalInsRecords;
	/**
	 * TemporalType.DATE keeps only the day, so several uploads on the same day share one value and
	 * cannot be ordered by this column.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FILEUPLOADDATE")
	private Date uploadDate;
	@Column(name="SUPPLIERNAME")
	private String suppName;
	@Column(name="TOTALINSERTFAILEDRECORDS")
	private String totalFailedRecords;
	/**
	 * Both output paths are stored as plain text. Nothing in this entity checks that the files
	 * exist or that the paths differ.
	 */
	@Column(name="UPLOADSUCCESSFILEPATH")
	private String uploadSuccessPath;
	@Column(name="UPLOADFAILEDFILEPATH")
	private String uploadFailedPath;
	/**
	 * Status is an int here, so the default on a new instance is 0 until setStatus is called.
	 */
	@Column(name="STATUS")
	private int status;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getTotalRecords() {
		return totalRecords;
	}
	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}
	public String getTotalInsRecords() {
		return totalInsRecords;
	}
	public void setTotalInsRecords(String totalInsRecords) {
		this.totalInsRecords = totalInsRecords;
	}
	public Date getUploadDate() {
		return uploadDate;
	}
	public void setUploadDate(Date uploadDate) {
		this.uploadDate = uploadDate;
	}
	public String getSuppName() {
		return suppName;
	}
	public void setSuppName(String suppName) {
		this.suppName = suppName;
	}
	public String getTotalFailedRecords() {
		return totalFailedRecords;
	}
	public void setTotalFailedRecords(String totalFailedRecords) {
		this.totalFailedRecords = totalFailedRecords;
	}
	
	
	
	public String getUploadSuccessPath() {
		return uploadSuccessPath;
	}
	public void setUploadSuccessPath(String uploadSuccessPath) {
		this.uploadSuccessPath = uploadSuccessPath;
	}
	public String getUploadFailedPath() {
		return uploadFailedPath;
	}
	public void setUploadFailedPath(String uploadFailedPath) {
		this.uploadFailedPath = uploadFailedPath;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	

}
