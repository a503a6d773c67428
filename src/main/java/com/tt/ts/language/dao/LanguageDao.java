/*
 * Declares the persistence operations for languages: saving one and returning its id, linking a
 * language to a country by their ids, searching by exact name, listing all, and updating.
 */
package com.tt.ts.language.dao;

import com.tt.ts.language.model.LanguageModal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface LanguageDao {

	public int saveLanguage(LanguageModal languageModal) throws Exception;
	
	public void mapLanguageCountry(int result, int countryID) throws Exception;

	public List<LanguageModal> searchLanguage(String searchParam) throws Exception;

	public List<LanguageModal> fetchLanguage() throws Exception;

	public void updateLanguage(LanguageModal languageModal) throws Exception;

}
