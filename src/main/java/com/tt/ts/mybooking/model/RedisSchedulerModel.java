/*
 * JPA entity for one scheduler-table row recording which product a cache-filling run covered, the
 * host address it ran from, its status, and its start and end times. A caller fills the fields and
 * persists the object; the database supplies the id.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One run of the job that fills the cache for a product; status 0 while it runs, 1 when done.
 */
@Entity
@Table(name = "REDIS_CACHE_SCHEDULER")
public class RedisSchedulerModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this identity value on insert, so a new object carries null here until
	 * the insert runs.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "PRODUCT")
	private String product;

	/**
	 * Boxed Integer, so an unset status reads as null rather than 0.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "IP_ADDRESS")
	private String ipAddress;

	@Column(name = "START_TIME")
	private Date startTime;

	@Column(name = "END_TIME")
	private Date endTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
