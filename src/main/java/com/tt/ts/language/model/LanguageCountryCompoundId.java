/*
 * Composite key pairing one language with one country; each side is a many-to-one entity
 * reference, and LanguageCountryMapping sets the join column each side maps to.
 */
package com.tt.ts.language.model;

import com.tt.ts.geolocations.model.CountryBean;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

@SuppressWarnings("serial")
@Embeddable
public class LanguageCountryCompoundId implements Serializable {

	@ManyToOne
	private LanguageModal languageModal;

	@ManyToOne
	private CountryBean countryBean;

	public LanguageModal getLanguageModal() {
		return languageModal;
	}

	public void setLanguageModal(LanguageModal languageModal) {
		this.languageModal = languageModal;
	}

	public CountryBean getCountryBean() {
		return countryBean;
	}

	public void setCountryBean(CountryBean countryBean) {
		this.countryBean = countryBean;
	}
	

}
