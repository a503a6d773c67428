/*
 * Tests the knowledge-center service with items built by kc(). Each item gets a description,
 * today's date as both validity bounds, and one country row per id passed in. The first test saves
 * two items, filters them by description and by country, then fetches, edits and approves one. The
 * second checks destination-city rows through save and search. Country and city ids are drawn from
 * nanoTime and kept in the range 8000000 to 8999999.
 */
package com.tt.ts.knowledgecenter.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterCountryModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterDestinationCityModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Knowledge-center items saved with countries, searched, fetched, updated and approved. */
public class KnowledgeCenterJobTest extends JobTestBase {

	@Autowired
	private KnowledgeCenterService service;

	/**
	 * A session for user 1 with user type 2, approval id 1 and the local address. It is passed as
	 * the acting user to every save, update and approval here.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	private static KnowledgeCenterModel kc(String text, int... countries) {
		KnowledgeCenterModel m = new KnowledgeCenterModel();
		m.setDescription(text);
		m.setValidFromDate(new Date());
		m.setValidToDate(new Date());
		List<KnowledgeCenterCountryModel> l = new ArrayList<>();
		for (int c : countries) {
			KnowledgeCenterCountryModel cm = new KnowledgeCenterCountryModel();
			cm.setCountryId(c);
			l.add(cm);
		}
		m.setKcCountryList(l);
		return m;
	}

	@Test
	public void saveSearchFetchUpdateApprove() {
		String n = "Kc" + System.nanoTime();
		int country = (int) (System.nanoTime() % 1000000) + 8000000;
		ResultBean ra = service.saveKnowledgeCenter(kc(n + "A", country, 0), admin());
		assertFalse(ra.isError());
		assertFalse(service.saveKnowledgeCenter(kc(n + "B", country + 1), admin()).isError());

		KnowledgeCenterModel search = new KnowledgeCenterModel();
		search.setDescription(n);
		search.setStatus(-1);
		assertEquals(2, service.searchKnowledgeCentersData(search).getResultList().size());
		assertEquals(2, service.getKCSearchCount(search));
		// Adding the country filter narrows the two matches to item A. The found item carries only
		// its own single country.
		search.setKcCountryList(new ArrayList<>(kc("", country).getKcCountryList()));
		List<?> found = service.searchKnowledgeCentersData(search).getResultList();
		assertEquals(1, found.size());
		assertEquals(1, ((KnowledgeCenterModel) found.get(0)).getKcCountryList().size());
		assertEquals(1, service.getKCSearchCount(search));

		KnowledgeCenterModel stored = (KnowledgeCenterModel) service.getKcByContentId(ra.getResultInteger()).getResultObject();
		assertEquals(n + "A", stored.getDescription());
		assertEquals(1, stored.getKcCountryList().size());

		// The description ends in a space and is expected back trimmed. The country list is
		// replaced, so only country + 2 remains.
		KnowledgeCenterModel edit = kc(n + "C ", country + 2);
		edit.setContentId(ra.getResultInteger());
		edit.setApprovalStatus(0);
		assertFalse(service.updateKnowledgeCenter(edit, admin()).isError());
		stored = (KnowledgeCenterModel) service.getKcByContentId(ra.getResultInteger()).getResultObject();
		assertEquals(n + "C", stored.getDescription());
		assertEquals(1, stored.getKcCountryList().size());
		assertEquals(Integer.valueOf(country + 2), stored.getKcCountryList().get(0).getCountryId());

		assertEquals("KnowledgeCenter Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", "ok", admin()).getResultString());
		search.setKcCountryList(null);
		// Without the country filter, status 1 still counts both items. Adding approval status 1
		// counts only the one approved above.
		search.setStatus(1);
		assertEquals(2, service.getKCSearchCount(search));
		search.setApprovalStatus(1);
		assertEquals(1, service.getKCSearchCount(search));
		assertEquals(1, ((KnowledgeCenterModel) service.getKcByContentId(ra.getResultInteger()).getResultObject()).getKcCountryList().size());
		// Approving an id that does not exist, here -1, returns an error result.
		assertTrue(service.approvalStatusUpdate(-1, "approveRemarks", "ok", admin()).isError());
	}

	/** A blank destination-city row is skipped on save, and a search shows each item's own cities. */
	@Test
	public void searchShowsOwnDestinationCities() {
		String n = "KcCity" + System.nanoTime();
		int cityId = (int) (System.nanoTime() % 1000000) + 8000000;
		KnowledgeCenterModel m = kc(n, cityId);
		KnowledgeCenterDestinationCityModel city = new KnowledgeCenterDestinationCityModel();
		city.setDestinatonCityId(cityId);
		// The second city row is left empty. Only the filled row is expected back from the search.
		m.setDestinationCity(new ArrayList<>(Arrays.asList(city, new KnowledgeCenterDestinationCityModel())));
		assertFalse(service.saveKnowledgeCenter(m, admin()).isError());

		KnowledgeCenterModel search = new KnowledgeCenterModel();
		search.setDescription(n);
		search.setStatus(-1);
		List<?> found = service.searchKnowledgeCentersData(search).getResultList();
		assertEquals(1, found.size());
		List<KnowledgeCenterDestinationCityModel> cities = ((KnowledgeCenterModel) found.get(0)).getDestinationCity();
		assertEquals(1, cities.size());
		assertEquals(Integer.valueOf(cityId), cities.get(0).getDestinatonCityId());
	}
}
