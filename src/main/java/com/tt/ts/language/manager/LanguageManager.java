/*
 * Passes each language operation straight through to the injected LanguageDao with the same
 * arguments and results, adding no logic; exceptions from the DAO reach the caller unchanged.
 */
package com.tt.ts.language.manager;

import com.tt.ts.language.dao.LanguageDao;
import com.tt.ts.language.model.LanguageModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LanguageManager {
	
	@Autowired
	private LanguageDao languageDao;

	public int saveLanguage(LanguageModal languageModal) throws Exception {
		return languageDao.saveLanguage(languageModal);
	}
	
	/**
	 * result is the language id returned by saveLanguage; countryID is the country to link to it.
	 */
	public void mapLanguageCountry(int result, int countryID) throws Exception {
		languageDao.mapLanguageCountry(result,countryID);	
	}

	public List<LanguageModal> searchLanguage(String searchParam)  throws Exception {
		return languageDao.searchLanguage(searchParam);
	}

	public List<LanguageModal> fetchLanguage() throws Exception {
		return languageDao.fetchLanguage();
	}

	public void updateLanguage(LanguageModal languageModal) throws Exception {
		languageDao.updateLanguage(languageModal);
	}

}
