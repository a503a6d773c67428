/*
 * JPA entity for table TT_TS_IATA_COUNTRY that owns language and neighbour child rows through two
 * one-to-many collections, and also carries the same data as plain string lists. The child
 * entities hold the foreign key, and cascade ALL saves, merges and removes them together with the
 * country. The string lists are transient and never stored. Jackson skips the entity collections
 * when writing JSON, so only the string lists show that data.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;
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

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A country of the IATA reference list.
 */
@Entity
@Table(name = "TT_TS_IATA_COUNTRY")
public class IataCountryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "IATA_COUNTRY_ID")
	private Integer iataCountryId;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MODIFIED_TIME")
	private Date lastModifiedTime;

	/**
	 * With mappedBy, the child side owns the link. An IataCountryLanguage added here without its
	 * iataCountryBean set gets no foreign key written. The same holds for the neighbour list
	 * below.
	 */
	@OneToMany(mappedBy = "iataCountryBean", cascade = CascadeType.ALL)
	private List<IataCountryLanguage> iataCountryLanguage;

	@OneToMany(mappedBy = "iataCountryBean", cascade = CascadeType.ALL)
	private List<IataCountryNeighbour> iataCountryNeighbour;

	/**
	 * Languages as received; saved as IataCountryLanguage rows.
	 */
	@Transient
	private List<String> languages;

	/**
	 * Neighbouring countries as received; saved as IataCountryNeighbour rows.
	 */
	@Transient
	private List<String> neighbours;

	public Integer getIataCountryId() {
		return iataCountryId;
	}

	public void setIataCountryId(Integer iataCountryId) {
		this.iataCountryId = iataCountryId;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	/**
	 * Jackson skips this getter when writing JSON, so clients see languages through the transient
	 * string list instead.
	 */
	@JsonIgnore
	public List<IataCountryLanguage> getIataCountryLanguage() {
		return iataCountryLanguage;
	}

	public void setIataCountryLanguage(List<IataCountryLanguage> iataCountryLanguage) {
		this.iataCountryLanguage = iataCountryLanguage;
	}

	@JsonIgnore
	public List<IataCountryNeighbour> getIataCountryNeighbour() {
		return iataCountryNeighbour;
	}

	public void setIataCountryNeighbour(List<IataCountryNeighbour> iataCountryNeighbour) {
		this.iataCountryNeighbour = iataCountryNeighbour;
	}

	public List<String> getLanguages() {
		return languages;
	}

	public void setLanguages(List<String> languages) {
		this.languages = languages;
	}

	public List<String> getNeighbours() {
		return neighbours;
	}

	public void setNeighbours(List<String> neighbours) {
		this.neighbours = neighbours;
	}
}
