/*
 * Implements the language operations on the generic DAO helpers: entity save, fetch by id, fetch
 * all, HQL fetch and HQL update. Language-to-country links are separate mapping rows keyed by the
 * pair of entities, so creating a link loads both entities first, and an update deletes all of a
 * language's link rows with HQL before updating the language itself.
 */
package com.tt.ts.language.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.language.model.LanguageCountryCompoundId;
import com.tt.ts.language.model.LanguageCountryMapping;
import com.tt.ts.language.model.LanguageModal;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class LanguageDaoImpl extends GenericDAOImpl<Object, Long> implements LanguageDao {

	@Override
	public int saveLanguage(LanguageModal languageModal) throws Exception {
		// The value makePersistent returns is cast to Integer and handed back as the new language
		// id.
		int id = (Integer) makePersistent(languageModal);
		return id;
	}

	@Override
	public void mapLanguageCountry(int result, int countryID) throws Exception {
		// Both ids are resolved to entities so the compound key holds entity references rather
		// than raw ids.
		LanguageModal languageModal = fetchById(result, LanguageModal.class);
		CountryBean countryData = fetchById(countryID, CountryBean.class);
		LanguageCountryCompoundId compoundId = new LanguageCountryCompoundId();
		compoundId.setLanguageModal(languageModal);
		compoundId.setCountryBean(countryData);

		LanguageCountryMapping mapping = new LanguageCountryMapping();
		mapping.setLangPk(compoundId);
		saveorupdate(mapping);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LanguageModal> searchLanguage(String searchParam) throws Exception {
		// Matches the name exactly, with searchParam bound as a positional parameter rather than
		// joined into the query text.
		String query = " FROM LanguageModal WHERE languageName = ?";
		List<String> parameterList = new ArrayList<>();
		parameterList.add(searchParam);
		List<LanguageModal> languageModel = fetchWithHQL(query, parameterList);
		return languageModel;
	}

	@Override
	public List<LanguageModal> fetchLanguage() throws Exception {
		return fetch(LanguageModal.class);
	}

	@Override
	public void updateLanguage(LanguageModal languageModal) throws Exception {
		// drop the existing country mappings before saving the new ones
		String queryString = "delete from LanguageCountryMapping lc where lc.langPk.languageModal.languageId=?";
		List<Object> parameterList=new ArrayList<Object>();
		parameterList.add(languageModal.getLanguageId());
		
		updateWithHQL(queryString, parameterList);
		update(languageModal);
	}

}
