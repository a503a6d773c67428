/*
 * Creates two countries through GeoLocationService and saves two languages for the first. It finds
 * one language by name, checks its row in TT_LANGUAGE_COUNTRY_MAP, and updates it to the second
 * country. It also expects a save for an unknown country to fail with code TSLANG1001. The tag is
 * nanoTime in base 36, which keeps names and codes short and different on each run.
 */
package com.tt.ts.language;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.language.model.LanguageModal;
import com.tt.ts.language.service.LanguageService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Languages saved with a country, searched by name, listed and updated to another country. */
public class LanguageJobTest extends JobTestBase {

	@Autowired
	LanguageService languageService;
	@Autowired
	GeoLocationService geoLocationService;

	private int country(String code) {
		CountryBean c = new CountryBean();
		c.setCountryCode(code);
		c.setCountryName("Country " + code);
		c.setStatus(1);
		assertFalse(geoLocationService.saveCountry(c).isError());
		// The id is read from the bean after the save, relying on saveCountry filling in the new
		// country's id.
		return c.getCountryId();
	}

	private long mapped(int languageId, int countryId) throws Exception {
		// Counts the map rows that link this language to this country: 1 while mapped and 0 once
		// moved.
		return new GenericDAOImpl<Object, Long>().fetchSQLCount("SELECT count(*) FROM TT_LANGUAGE_COUNTRY_MAP WHERE LANGUAGE_ID=" + languageId + " AND COUNTRY_ID=?", Collections.singletonList(countryId));
	}

	@Test
	public void saveSearchUpdate() throws Exception {
		String tag = Long.toString(System.nanoTime(), 36);
		int c1 = country("L1" + tag), c2 = country("L2" + tag);
		for (String n : new String[] { "Lang1", "Lang2" }) {
			LanguageModal l = new LanguageModal();
			l.setLanguageName(n + tag);
			l.setCountryId(c1);
			assertFalse(languageService.saveLanguage(l).isError());
		}
		// Only Lang1 plus the tag matches, so the search returns one language.
		List<?> found = languageService.searchLanguage("Lang1" + tag).getResultList();
		assertEquals(1, found.size());
		LanguageModal l = (LanguageModal) found.get(0);
		assertEquals(1, mapped(l.getLanguageId(), c1));
		assertTrue(languageService.fetchLanguage().getResultList().size() >= 2);
		assertTrue(languageService.searchLanguage("none" + tag).getResultList().isEmpty());

		LanguageModal form = new LanguageModal();
		form.setLanguageId(l.getLanguageId());
		form.setLanguageName(l.getLanguageName());
		form.setCountryId(c2);
		// The update is expected to move the mapping, leaving no row for c1 and one row for c2.
		assertFalse(languageService.updateLanguage(form).isError());
		assertEquals(0, mapped(l.getLanguageId(), c1));
		assertEquals(1, mapped(l.getLanguageId(), c2));
		// a language saved for an unknown country is an error
		LanguageModal bad = new LanguageModal();
		bad.setLanguageName("Bad" + tag);
		bad.setCountryId(-5);
		assertEquals("TSLANG1001", languageService.saveLanguage(bad).getErrorCode());
	}
}
