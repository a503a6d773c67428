package com.tt.ts.currency.model;

import java.io.Serializable;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

/**
 * Maps one row of TT_CURRENCY_COUNTRY_MAP, which links a currency to a country. The overrides
 * place the key's currency on CURRENCY_ID and its country on COUNTRY_ID. The DAO reaches both
 * sides through the path primaryKey.
 */
@Entity
@Table(name="TT_CURRENCY_COUNTRY_MAP")
@AssociationOverrides({@AssociationOverride(name="primaryKey.currencyBean",joinColumns=
{@JoinColumn(name="CURRENCY_ID")}),@AssociationOverride(name="primaryKey.countryBean",joinColumns={@JoinColumn(name="COUNTRY_ID")})})
public class CurrencyCountryMapping implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// The key starts as an empty instance, so getPrimaryKey() never returns null before both sides
	// are set.
	@EmbeddedId
	CurrencyCountryCompoundId primaryKey=new CurrencyCountryCompoundId();


	public CurrencyCountryCompoundId getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(CurrencyCountryCompoundId primaryKey) {
		this.primaryKey = primaryKey;
	}


	
}
