/*
 * Tests three master-data services, each in its own test: amenities, bed types and hotel taxes.
 * Each is saved under the session from adminSession(), searched by a nanoTime-tagged name, checked
 * with the duplicate-lookup call, and then approved or renamed. The shared prefix means a search
 * by the bare tag matches only the rows saved in that test.
 */
package com.tt.ts.hotel.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Amenities, bed types and hotel taxes: save, search, duplicate check, approve. */
public class HotelSimpleMastersJobTest extends JobTestBase {

	@Autowired
	private AmenityMasterService amenityService;
	@Autowired
	private HotelBedTypeService bedTypeService;
	@Autowired
	private HotelTaxMasterService taxService;


	@Test
	public void amenitiesSaveSearchDuplicateApprove() {
		String n = "Amen" + System.nanoTime();
		// Two amenities, with names n+A and n+B and codes C+n+A and C+n+B. A search by n is
		// expected to match both, so the name filter matches on part of the name.
		for (String s : new String[] { "A", "B" }) {
			AmenitiesModel m = new AmenitiesModel();
			m.setAmenityName(n + s);
			m.setAmenityCode("C" + n + s);
			assertFalse(amenityService.saveAmenity(m, adminSession()).isError());
		}
		AmenitiesModel search = new AmenitiesModel();
		search.setAmenityName(n);
		ResultBean r = amenityService.getHotelAmenity(search);
		List<AmenitiesModel> found = (List<AmenitiesModel>) r.getResultList();
		assertEquals(2, found.size());
		assertTrue(found.get(0).getAmenityCode().startsWith("C" + n));
		// A newly saved amenity starts at approval status 0.
		assertEquals(Integer.valueOf(0), found.get(0).getApprovalStatus());
		assertEquals(2, amenityService.getAmenityMasterSearchCount(search));

		// checkUniqueColumn returns true when the value is already taken. The upper-cased n+a
		// still matches the saved n+A, so the lookup ignores case. A code never saved gives false.
		assertTrue(amenityService.checkUniqueColumn("amenityName", (n + "a").toUpperCase()).getResultBoolean());
		assertFalse(amenityService.checkUniqueColumn("amenityCode", "none" + n).getResultBoolean());

		ResultBean ok = amenityService.approvalStatusUpdate(found.get(0).getAmenitiesId(), "approveRemarks", "ok", adminSession());
		assertEquals("Hotel amenity Approved Successfully!!", ok.getResultString());
		// After one approval, filtering on status 1 leaves only the approved amenity.
		search.setStatus(1);
		assertEquals(1, amenityService.getHotelAmenity(search).getResultList().size());
		// An id that does not exist, such as -5, comes back as a result carrying an error message.
		assertNotNull(amenityService.fetchAmenityId(-5).getErrorMessage());
	}

	@Test
	public void bedTypesSaveDuplicateRename() {
		String n = "Bed" + System.nanoTime();
		HotelBedTypeModel m = new HotelBedTypeModel();
		m.setBedTypeName(n);
		assertFalse(bedTypeService.saveHotelBedType(m, adminSession()).isError());
		HotelBedTypeModel m2 = new HotelBedTypeModel();
		m2.setBedTypeName(n + "2");
		assertFalse(bedTypeService.saveHotelBedType(m2, adminSession()).isError());

		// Saving a second bed type with an existing name returns an error message instead of
		// adding a row.
		HotelBedTypeModel dup = new HotelBedTypeModel();
		dup.setBedTypeName(n);
		ResultBean r = bedTypeService.saveHotelBedType(dup, adminSession());
		assertNotNull(r.getErrorMessage());
		// The lower-cased name still reports as taken, so this lookup also ignores case.
		assertTrue(bedTypeService.checkUniqueColumn(0, n.toLowerCase()).getResultBoolean());

		HotelBedTypeModel byName = new HotelBedTypeModel();
		byName.setBedTypeName(n);
		List<HotelBedTypeModel> l = bedTypeService.fetchBedTypeByName(byName);
		assertEquals(1, l.size());
		assertEquals(1, bedTypeService.getHotelBedTypeServiceSearchCount(byName));
		// The rename is confirmed by fetching the same id and reading back the new name.
		assertFalse(bedTypeService.updateBedTypeName(l.get(0).getBedTypeId(), n + "X").isError());
		assertEquals(n + "X", ((HotelBedTypeModel) bedTypeService.fetchBedTypeById(l.get(0).getBedTypeId()).getResultObject()).getBedTypeName());
	}

	@Test
	public void taxesSaveSearchDuplicate() {
		String n = "Tax" + System.nanoTime();
		HotelTaxMasterModel a = new HotelTaxMasterModel();
		a.setTaxCode("A" + n);
		a.setTaxName(n + "A");
		a.setTaxType("amount");
		a.setTaxValue("12.5");
		assertFalse(taxService.saveTaxMaster(a, adminSession()).isError());
		HotelTaxMasterModel b = new HotelTaxMasterModel();
		b.setTaxCode("B" + n);
		b.setTaxName(n + "B");
		b.setTaxType("percentage");
		b.setTaxValue("5");
		assertFalse(taxService.saveTaxMaster(b, adminSession()).isError());

		HotelTaxMasterModel search = new HotelTaxMasterModel();
		search.setTaxName(n);
		List<HotelTaxMasterModel> l = (List<HotelTaxMasterModel>) taxService.getHotelTax(search).getResultList();
		assertEquals(2, l.size());
		assertEquals(2, taxService.gethotelTaxMasterSearchCount(search));
		// The search order is not relied on, so the amount tax is picked by its code prefix A.
		HotelTaxMasterModel ta = l.get(0).getTaxCode().startsWith("A") ? l.get(0) : l.get(1);
		assertEquals(Double.valueOf(12.5), ta.getTaxAmount());
		// The lower-case a+n finds the stored code A+n, and a name never saved reports as free.
		assertTrue(taxService.checkUniqueColumn("taxCode", "a" + n).getResultBoolean());
		assertFalse(taxService.checkUniqueColumn("taxName", "zz" + n).getResultBoolean());
		// Approving the tax is expected to set its status to 1, which the fetch below reads back.
		assertFalse(taxService.approvalStatusUpdate(ta.getTaxId(), "approveRemarks", "ok", adminSession()).isError());
		assertEquals(1, ((HotelTaxMasterModel) taxService.fetchTaxById(ta.getTaxId()).getResultObject()).getStatus());
	}
}
