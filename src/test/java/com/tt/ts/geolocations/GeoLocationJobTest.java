/*
 * Runs GeoLocationService against the database. Countries, states and cities are saved as a chain,
 * and each level reads the ids the service filled into the beans saved before it. Regions with
 * country mappings are saved, updated and approved, and bulk IATA saves and lat/long lookups are
 * checked. Codes and names carry a base-36 nanoTime tag, so a search by tag counts only this run's
 * rows. country() is shared by two tests, and admin() supplies the bean passed to updates and
 * approvals.
 */
package com.tt.ts.geolocations;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.IataCityBean;
import com.tt.ts.geolocations.model.IataCityWrapper;
import com.tt.ts.geolocations.model.IataCountryBean;
import com.tt.ts.geolocations.model.IataCountryWrapper;
import com.tt.ts.geolocations.model.RegionBean;
import com.tt.ts.geolocations.model.RegionCountryMapping;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.geolocations.service.GeoLocationService;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

/** Regions, countries, states and cities saved, searched, updated, approved and listed; IATA import; lat/long lookup. */
public class GeoLocationJobTest extends JobTestBase {

	@Autowired
	GeoLocationService geo;
	/**
	 * countriesStatesCities puts the admin bean into this shared session before its saves.
	 */
	@Autowired
	MockHttpSession httpSession;

	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}

	/**
	 * This bean sets site id 1 and the user alias but, unlike the other tests' beans, no client
	 * IP.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setSiteId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setUser_alias("ttncadmin");
		return u;
	}

	/**
	 * The bean is saved with status 0 and approval status 0, and the same bean is returned.
	 * Callers read getCountryId from it, so the service must have filled in the id.
	 */
	private CountryBean country(String code) {
		CountryBean c = new CountryBean();
		c.setCountryCode(code);
		c.setCountryName("Country " + code);
		c.setStatus(0);
		c.setApprovalStatus(0);
		c.setFactObjId("F" + code);
		assertFalse(geo.saveCountry(c).isError());
		return c;
	}

	@Test
	public void countriesStatesCities() throws Exception {
		// Save calls take no user argument, so admin is placed in the session under LOGGEDIN_USER
		// before them.
		httpSession.setAttribute("LOGGEDIN_USER", admin());
		// The tag is nanoTime written in base 36 and upper-cased. For example, 1295 becomes "ZZ".
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		CountryBean c1 = country("G1" + tag), c2 = country("G2" + tag);
		CountryBean search = new CountryBean();
		search.setSearchCountryName(tag);
		assertEquals(2, geo.searchCountry(search).getResultList().size());
		assertEquals(2, geo.getCountrySearchCount(search));
		// The result is true for the saved code G1+tag and false for G9+tag, so true means the
		// value is already taken.
		assertTrue(geo.checkUniqueColumn("CountryCode", "G1" + tag, 0, 0).getResultBoolean());
		assertFalse(geo.checkUniqueColumn("CountryCode", "G9" + tag, 0, 0).getResultBoolean());

		// The form carries only the id, the new name and the approval fields. After the update,
		// the stored status reads 1.
		CountryBean form = new CountryBean();
		form.setCountryId(c1.getCountryId());
		form.setCountryName("Country G1 renamed " + tag);
		form.setApprovalStatus(1);
		form.setApprovalUserId(0);
		assertFalse(geo.updateCountry(form, admin()).isError());
		CountryBean stored = (CountryBean) geo.fetchObjectById(c1.getCountryId(), CountryBean.class).getResultObject();
		assertEquals("Country G1 renamed " + tag, stored.getCountryName());
		assertEquals(Integer.valueOf(1), stored.getStatus());
		// Rejecting c2 sets its approval status to 2, and the country JSON then lists the renamed
		// c1 but not c2.
		assertEquals("Country Rejected Successfully!!", geo.approvalStatusUpdateCountry(c2.getCountryId(), "rejectRemarks", "no", admin()).getResultString());
		assertEquals(Integer.valueOf(2), ((CountryBean) geo.fetchObjectById(c2.getCountryId(), CountryBean.class).getResultObject()).getApprovalStatus());
		assertTrue(geo.fetchCountryJson().contains("Country G1 renamed " + tag));
		assertFalse(geo.fetchCountryJson().contains("Country G2" + tag));

		int firstState = 0;
		for (String n : new String[] { "S1", "S2" }) {
			StateBean s = new StateBean();
			s.setStateCode(n + tag);
			s.setStateName("State " + n + tag);
			s.setCountryId(c1.getCountryId());
			s.setStatus(0);
			s.setApprovalStatus(0);
			s.setFactObjId("F" + n);
			assertFalse(geo.saveState(s).isError());
			// saveState fills the id into the bean, and only the first state's id is kept.
			if (firstState == 0) firstState = s.getStateId();
		}
		StateBean stateSearch = new StateBean();
		stateSearch.setSearchStateName(tag);
		assertEquals(2, geo.searchState(stateSearch).getResultList().size());
		// The fourth argument scopes the state-name check to c1's country.
		assertTrue(geo.checkUniqueColumn("StateName", "State S1" + tag, 0, c1.getCountryId()).getResultBoolean());
		assertEquals("State Approved Successfully!!", geo.approvalStatusUpdateState(firstState, "approveRemarks", "ok", admin()).getResultString());
		// Only the approved first state is listed. The map is keyed by the state id as a string
		// and holds the name.
		assertEquals(1, geo.getStateListbyCountry(c1.getCountryId()).getResultMap().size());
		assertEquals("State S1" + tag, geo.getStateListbyCountry(c1.getCountryId()).getResultMap().get(String.valueOf(firstState)));
		String stateJson = geo.fetchStateJson();
		assertTrue(stateJson.contains("State S1" + tag));
		// The state JSON also includes the owning country's renamed name.
		assertTrue(stateJson.contains("Country G1 renamed " + tag));
		StateBean stateForm = new StateBean();
		stateForm.setStateId(firstState);
		stateForm.setStateName("State S1b" + tag);
		stateForm.setCountryId(c1.getCountryId());
		stateForm.setApprovalStatus(1);
		stateForm.setApprovalUserId(0);
		assertFalse(geo.updateState(stateForm, admin()).isError());
		assertTrue(geo.fetchStateJsonByCountry(c1.getCountryId()).contains("State S1b" + tag));

		int firstCity = 0;
		for (String n : new String[] { "T1", "T2" }) {
			CityBean c = new CityBean();
			c.setCityCode(n + tag);
			c.setCityName("City " + n + tag);
			c.setStateId(firstState);
			c.setCountryId(c1.getCountryId());
			c.setStatus(0);
			c.setApprovalStatus(0);
			c.setFactObjId("F" + n);
			assertFalse(geo.saveCity(c).isError());
			if (firstCity == 0) firstCity = c.getCityId();
		}
		CityBean citySearch = new CityBean();
		citySearch.setSearchCityName(tag);
		// The state id narrows the name search to the two cities under firstState.
		citySearch.setSearchStateId(firstState);
		assertEquals(2, geo.searchCity(citySearch).getResultList().size());
		assertEquals(2, geo.getCitySearchCount(citySearch));
		assertTrue(geo.checkUniqueColumn("CityName", "City T1" + tag, firstState, 0).getResultBoolean());
		// a check given both ids binds each only where its query reads it
		assertTrue(geo.checkUniqueColumn("CityName", "City T1" + tag, firstState, c1.getCountryId()).getResultBoolean());
		// The same city name under state firstState+1 reports false, so the city-name check is
		// scoped by state id.
		assertFalse(geo.checkUniqueColumn("CityName", "City T1" + tag, firstState + 1, c1.getCountryId()).getResultBoolean());
		assertTrue(geo.checkUniqueColumn("StateName", "State S2" + tag, firstState, c1.getCountryId()).getResultBoolean());
		// CityCode T9+tag was never saved, and only a non-error result is expected.
		assertFalse(geo.checkUniqueColumn("CityCode", "T9" + tag, firstState, c1.getCountryId()).isError());
		assertEquals("City Approved Successfully!!", geo.approvalStatusUpdateCity(firstCity, "approveRemarks", "ok", admin()).getResultString());
		// After approval, the city list for firstState maps the city id string to its name.
		assertEquals("City T1" + tag, geo.getCityListbyStateId(firstState).getResultMap().get(String.valueOf(firstCity)));
		assertTrue(geo.fetchCityJsonByState(firstState).contains("City T1" + tag));
		assertTrue(geo.fetchCityByCountry(c1.getCountryId()).contains("City T1" + tag));
		CityBean cityForm = new CityBean();
		cityForm.setCityId(firstCity);
		cityForm.setCityName("City T1b" + tag);
		cityForm.setStateId(firstState);
		cityForm.setCountryId(c1.getCountryId());
		cityForm.setApprovalStatus(1);
		cityForm.setApprovalUserId(0);
		assertFalse(geo.updateCity(cityForm, admin()).isError());
		assertEquals("City T1b" + tag, ((CityBean) geo.fetchObjectById(firstCity, CityBean.class).getResultObject()).getCityName());
	}

	@Test
	public void regions() {
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		CountryBean c1 = country("R1" + tag), c2 = country("R2" + tag);
		RegionBean r = new RegionBean();
		r.setRegionCode("RG" + tag);
		r.setRegionName("Region " + tag);
		// The mapping with country id 0 is dropped on save, so the stored region has one mapping.
		RegionCountryMapping m1 = new RegionCountryMapping(), none = new RegionCountryMapping();
		m1.setCountryId(c1.getCountryId());
		none.setCountryId(0);
		r.setRegionCountryMapping(Arrays.asList(m1, none));
		assertFalse(geo.saveRegion(r, admin()).isError());
		RegionBean search = new RegionBean();
		search.setSearchRegionName(tag);
		List<?> found = geo.searchRegion(search).getResultList();
		assertEquals(1, found.size());
		RegionBean stored = (RegionBean) found.get(0);
		assertEquals(1, stored.getRegionCountryMapping().size());
		assertTrue(geo.checkUniqueColumn("RegionCode", "RG" + tag, 0, 0).getResultBoolean());

		// The update sends only c2's mapping, and afterwards the region's sole mapping is c2. The
		// mapping list is replaced.
		RegionBean form = new RegionBean();
		form.setRegionId(stored.getRegionId());
		form.setRegionCode(stored.getRegionCode());
		form.setRegionName("Region b " + tag);
		form.setApprovalStatus(0);
		RegionCountryMapping m2 = new RegionCountryMapping();
		m2.setCountryId(c2.getCountryId());
		form.setRegionCountryMapping(Arrays.asList(m2));
		assertFalse(geo.updateRegion(form, admin()).isError());
		RegionBean after = (RegionBean) geo.searchRegion(search).getResultList().get(0);
		assertEquals("Region b " + tag, after.getRegionName());
		assertEquals(1, after.getRegionCountryMapping().size());
		assertEquals(Integer.valueOf(c2.getCountryId()), after.getRegionCountryMapping().get(0).getCountryId());
		// After approval, the renamed region appears in the region JSON.
		assertEquals("Region Approved Successfully!!", geo.approvalStatusUpdateRegion(after.getRegionId(), "approveRemarks", "ok", admin()).getResultString());
		assertTrue(geo.fetchRegionJson().contains("Region b " + tag));
	}

	@Test
	public void iataImportAndLatLong() throws Exception {
		// The country carries only its languages and neighbours. The save fills the generated id
		// into the bean.
		IataCountryBean country = new IataCountryBean();
		country.setLanguages(Arrays.asList("en", "fr"));
		country.setNeighbours(Arrays.asList("XA"));
		IataCountryWrapper countries = new IataCountryWrapper();
		countries.setIataCountryList(Arrays.asList(country));
		assertFalse(geo.saveIataCountryList(countries).isError());
		assertNotNull(country.getIataCountryId());
		IataCityWrapper cities = new IataCityWrapper();
		// Two empty city beans are saved, and the second one must receive an id.
		cities.setIataCityList(Arrays.asList(new IataCityBean(), new IataCityBean()));
		assertFalse(geo.saveIataCityList(cities).isError());
		assertNotNull(cities.getIataCityList().get(1).getIataCityId());

		String[] a = geo.getLatLong("Pune", "Maharashtra", "India", "1 Main Road", null);
		String[] b = geo.getLatLong("Pune", "Maharashtra", "India", "1 Main Road", null);
		String[] c = geo.getLatLong("Paris", null, "France", null, null);
		// Identical arguments give equal arrays, and another place gives a different one.
		assertArrayEquals(a, b);
		assertFalse(Arrays.equals(a, c));
		// parseDouble throws NumberFormatException if an element is not numeric, which fails the
		// test.
		Double.parseDouble(a[0]);
		Double.parseDouble(a[1]);
	}
}
