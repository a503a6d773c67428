/*
 * JPA entity that gives a hotel's supplier mapping row only its generated key and a many-to-one
 * link back to HotelMasterModel through the HOTEL_ID join column.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Supplier mapping row of a hotel as HotelMasterModel navigates it; the columns are written
 * through HotelSuppMappingModel.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_SUPP_MAP")
public class HotelMasterSuppMappingModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "MAPPING_ID")
	private Integer mappingId;

	/**
	 * This field owns the HOTEL_ID column, so setting it is what writes the hotel foreign key for
	 * the row.
	 */
	@ManyToOne
	@JoinColumn(name = "HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	public Integer getMappingId() {
		return mappingId;
	}

	public void setMappingId(Integer mappingId) {
		this.mappingId = mappingId;
	}

	/**
	 * Jackson leaves the hotel out of a mapping row's JSON, so serializing the row does not pull
	 * in its hotel.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}
}
