/* Stand-in for the customer portal's record of recent hotel searches (outside code, not in this project); maps TT_TS_HOTEL_LAST_FIVE_SEARCH. */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "HotelLastFiveSearchModel")
@Table(name = "TT_TS_HOTEL_LAST_FIVE_SEARCH")
public class HotelLastFiveSearchModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "USER_AGENT")
	private String userAgent;

	@Transient
	private Long searchCount;

	public HotelLastFiveSearchModel() {
	}

	public HotelLastFiveSearchModel(String userAgent, Long searchCount) {
		this.userAgent = userAgent;
		this.searchCount = searchCount;
	}

	public String getUserAgent() {
		return userAgent;
	}
}
