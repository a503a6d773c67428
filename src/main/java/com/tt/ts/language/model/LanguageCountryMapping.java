/*
 * Entity for one row of the language-country link table, whose whole primary key is the embedded
 * language-country pair.
 */
package com.tt.ts.language.model;

import java.io.Serializable;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

@SuppressWarnings("serial")
@Entity
@Table(name = "TT_LANGUAGE_COUNTRY_MAP")
@AssociationOverrides({
		// The overrides name paths inside the embedded id, so langPk.languageModal joins on
		// LANGUAGE_ID and langPk.countryBean on COUNTRY_ID.
		@AssociationOverride(name = "langPk.languageModal", joinColumns = @JoinColumn(name = "LANGUAGE_ID")),
		@AssociationOverride(name = "langPk.countryBean", joinColumns = @JoinColumn(name = "COUNTRY_ID")) })

public class LanguageCountryMapping implements Serializable {

	@EmbeddedId
	private LanguageCountryCompoundId langPk = new LanguageCountryCompoundId();

	public LanguageCountryCompoundId getLangPk() {
		return langPk;
	}

	public void setLangPk(LanguageCountryCompoundId langPk) {
		this.langPk = langPk;
	}

}
