/*
 * Maps one row of TT_LANGUAGE, with an id the persistence provider assigns on insert and a
 * cascaded collection of mapping rows owned by LanguageCountryMapping through its embedded langPk
 * key.
 */
package com.tt.ts.language.model;

import java.io.Serializable;
import java.util.ArrayList;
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
 * A language and the countries that speak it.
 */
@Entity
@Table(name = "TT_LANGUAGE")
public class LanguageModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so a language not yet saved reads 0 rather than null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "LANGUAGE_ID")
	private int languageId;

	@Column(name = "LANGUAGE_NAME")
	private String languageName;

	/**
	 * Owned by langPk.languageModal on the mapping side, so each mapping needs that field set to
	 * this language. Cascade ALL saves and deletes the rows with the language.
	 */
	@OneToMany(mappedBy = "langPk.languageModal", cascade = CascadeType.ALL)
	private List<LanguageCountryMapping> languageCountryMapping = new ArrayList<>();

	/**
	 * The country picked on the form; saved as the one mapping row.
	 */
	@Transient
	private int countryId;

	public int getLanguageId() {
		return languageId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}

	public String getLanguageName() {
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}

	/**
	 * Kept out of JSON, so serialized languages never include their country rows.
	 */
	@JsonIgnore
	public List<LanguageCountryMapping> getLanguageCountryMapping() {
		return languageCountryMapping;
	}

	public void setLanguageCountryMapping(List<LanguageCountryMapping> languageCountryMapping) {
		this.languageCountryMapping = languageCountryMapping;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}
}
