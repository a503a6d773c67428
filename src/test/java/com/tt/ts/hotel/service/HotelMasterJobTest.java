/*
 * Runs the hotel services against the database and Redis. groupsSaveSearchDuplicate checks hotel
 * groups on their own. hotelRoomRatePlanBlackout builds one chain, from a seeded city row to a
 * group, a hotel, a room type and a rate plan, and then adds a blackout, prices, inventory, a
 * recommendation and a popular destination list. Each step takes ids from the search results of
 * the step before, so the order matters. cacheSearch, cached and redis put a key in the hotel
 * search cache and probe it, so the test can show that approvals delete it. adminSession() from
 * the base class is the user for every write.
 */
package com.tt.ts.hotel.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.hotel.model.HotelAddressModel;
import com.tt.ts.hotel.model.HotelBlackOutModel;
import com.tt.ts.hotel.model.HotelGroupMasterModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.HotelRateValidityModel;
import com.tt.ts.hotel.model.HotelRecommendationModel;
import com.tt.ts.hotel.model.InventoryListModel;
import com.tt.ts.hotel.model.InventoryListSearchResultModel;
import com.tt.ts.hotel.model.RoomRatePriceModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;

/**
 * Hotel groups, hotel master, room types, rate plans, blackouts, recommendations, popular destinations, inventory
 * list, price matrix and rate plan prices, on one hotel; approving a recommendation or a popular destination list
 * empties the hotel search cache in Redis.
 */
public class HotelMasterJobTest extends JobTestBase {

	@Autowired
	private DataSource dataSource;
	@Autowired
	private HotelGroupMastersService groupService;
	@Autowired
	private HotelMasterService hotelService;
	@Autowired
	private HotelRoomTypeService roomService;
	@Autowired
	private HotelRatePlanService ratePlanService;
	@Autowired
	private HotelBlackOutService blackOutService;
	@Autowired
	private HotelRecommendationService recommendationService;
	@Autowired
	private HotelPopularDestinationService popularService;
	@Autowired
	private InventoryListService inventoryService;
	@Autowired
	private PriceMatrixService priceMatrixService;
	@Autowired
	private RatePlanPriceMappingService ratePriceService;

	@Test
	public void groupsSaveSearchDuplicate() {
		String n = "Grp" + System.nanoTime();
		for (String s : new String[] { "A", "B" }) {
			HotelGroupMasterModel g = new HotelGroupMasterModel();
			g.setHotelGroupName(n + s);
			g.setHotelGroupCode("C" + n + s);
			g.setGroupType(1);
			// The save returns the new group's id, which must be positive.
			assertTrue(groupService.saveHotelGroupMasters(g, adminSession()) > 0);
		}
		HotelGroupMasterModel search = new HotelGroupMasterModel();
		search.setHotelGroupName(n);
		assertEquals(2, groupService.getAllHotelGroupDetails(search).size());
		assertEquals(2, groupService.gethotelGroupMasterSearchCount(search));
		// The lower-cased n+"b" matches the saved n+"B", so the group-name check ignores case.
		// True means the name is taken.
		assertTrue(groupService.checkUniqueColumn("groupName", (n + "b").toLowerCase()).getResultBoolean());
		assertFalse(groupService.checkUniqueColumn("groupCode", "none" + n).getResultBoolean());
	}

	@Test
	public void hotelRoomRatePlanBlackout() {
		String n = "Htl" + System.nanoTime();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The hotel's city is seeded directly with JDBC, with a city name, a country name and a
		// common name that later searches read back.
		jdbc.update("INSERT INTO TT_HOTEL_CITY_TS (HOTEL_CITY_NAME, COUNTRY_NAME, COMMON_CITY_NAME) VALUES (?, ?, ?)", "City" + n, "Land" + n, "Common" + n);
		// The highest id is taken as the id of the row just inserted.
		int cityId = jdbc.queryForObject("SELECT MAX(HOTEL_CITY_ID) FROM TT_HOTEL_CITY_TS", Integer.class);

		HotelMasterModel h = new HotelMasterModel();
		HotelGroupMasterModel g = new HotelGroupMasterModel();
		g.setHotelGroupName("G" + n);
		g.setHotelGroupCode("G" + n);
		int groupId = groupService.saveHotelGroupMasters(g, adminSession());
		h.setHotelName(n + " Grand");
		h.setHotelGroupId(groupId);
		// The padded highlights come back as "pool", so saving trims them.
		h.setHotelHighlights(" pool ");
		h.setTaxList("");
		h.setCityIdVisit(String.valueOf(cityId));
		h.getHotelAddressModel().add(new HotelAddressModel());
		assertFalse(hotelService.saveHotelMaster(h, adminSession()).isError());

		HotelMasterModel search = new HotelMasterModel();
		// The lower-cased name finds the hotel saved as "Htl… Grand", so the name search ignores
		// case.
		search.setHotelName(n.toLowerCase());
		ResultBean r = hotelService.getHotel(search);
		List<HotelMasterModel> hotels = (List<HotelMasterModel>) r.getResultList();
		assertEquals(1, hotels.size());
		// The city and country names come from the seeded city row.
		assertEquals("City" + n, hotels.get(0).getCityName());
		assertEquals("Land" + n, hotels.get(0).getCountryName());
		assertEquals(1, hotelService.gethotelMasterSearchCount(search));
		int hotelId = hotels.get(0).getHotelId();
		assertEquals("pool", ((HotelMasterModel) hotelService.fetchHotelById(hotelId).getResultObject()).getHotelHighlights());

		HotelRoomTypeModel room = new HotelRoomTypeModel();
		room.setHotelId(hotelId);
		room.setRoomTypeName(n + " Deluxe");
		room.setNoOfRooms(4);
		room.setBaseOccupancy(2);
		room.setMaxAdults(2);
		room.setBasePrice(100.0);
		room.setDoubleOccupancy(150.0);
		room.setBedType(1);
		// The room is free-sale with 4 rooms, which the inventory list later reports as its total.
		room.setIsFreesaleAllotment("Yes");
		assertFalse(roomService.saveHotelRoomType(room, adminSession()).isError());
		HotelRoomTypeModel rs = new HotelRoomTypeModel();
		rs.setHotelId(hotelId);
		List<HotelRoomTypeModel> rooms = (List<HotelRoomTypeModel>) roomService.getHotelRoom(rs).getResultList();
		assertEquals(1, rooms.size());
		assertEquals(n + " Grand", rooms.get(0).getHotelName());
		// The room-name check is scoped by hotel id.
		assertTrue(roomService.checkUniqueColumn(hotelId, n + " Deluxe").getResultBoolean());

		HotelRatePlanModel plan = new HotelRatePlanModel();
		plan.setHotelId(hotelId);
		plan.setHotelroomId(rooms.get(0).getHotelRoomId());
		plan.setHotelName(n + " Grand");
		plan.setRatePlanName(n + " BB");
		HotelRateValidityModel validity = new HotelRateValidityModel();
		// A day is 86,400,000 ms, so validity runs from yesterday to 30 days ahead and covers both
		// priced days below.
		validity.setValidityFromDate(new Date(System.currentTimeMillis() - 86400000L));
		validity.setValidityToDate(new Date(System.currentTimeMillis() + 86400000L * 30));
		plan.getRateValidityModel().add(validity);
		assertFalse(ratePlanService.saveHotelRatePlan(plan, adminSession()).isError());
		HotelRatePlanModel ps = new HotelRatePlanModel();
		ps.setHotelId(hotelId);
		List<HotelRatePlanModel> plans = (List<HotelRatePlanModel>) ratePlanService.getRatePlan(ps).getResultList();
		assertEquals(1, plans.size());
		// The save generates the rate plan code, which starts with "HTL".
		assertTrue(plans.get(0).getRatePlanCode().startsWith("HTL"));
		assertEquals(n + " Grand", plans.get(0).getHotelName());

		HotelBlackOutModel b = new HotelBlackOutModel();
		b.setTitle(n);
		b.setHotelId(hotelId);
		b.setRoomTypeId(rooms.get(0).getHotelRoomId());
		b.setStartDate(new Date());
		b.setEndDate(new Date(System.currentTimeMillis() + 86400000L * 3));
		assertFalse(blackOutService.saveHotelBlackOut(b, adminSession()).isError());
		HotelBlackOutModel bs = new HotelBlackOutModel();
		bs.setHotelId(hotelId);
		List<HotelBlackOutModel> bl = (List<HotelBlackOutModel>) blackOutService.getHotelBlackOut(bs).getResultList();
		assertEquals(1, bl.size());
		assertEquals(n + " Grand", bl.get(0).getHotelName());
		// The display city name is the seeded row's common city name.
		assertEquals("Common" + n, bl.get(0).getDisplayCityName());
		assertEquals(1, blackOutService.gethotelBlackOutSearchCount(bs));
		// a search by country with no city, on the blackout's dates
		HotelBlackOutModel byCountry = new HotelBlackOutModel();
		byCountry.setCountryName("Land" + n);
		byCountry.setStartDate(b.getStartDate());
		byCountry.setEndDate(b.getEndDate());
		ResultBean found = blackOutService.getHotelBlackOut(byCountry);
		assertFalse(found.isError());
		// Rows are matched by title rather than counted, because the country-and-date search is
		// checked only for containing this blackout.
		boolean blackedOut = false;
		for (HotelBlackOutModel m : (List<HotelBlackOutModel>) found.getResultList())
			blackedOut |= n.equals(m.getTitle());
		assertTrue(blackedOut);
	
		// rate plan prices: two days priced, then the first day re-priced; price matrix: difference amount on the plan
		int planId = plans.get(0).getHotelRatePlanId();
		// Prices are passed as dates in MM/dd/yyyy form. d1 is tomorrow and d2 the day after.
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM/dd/yyyy");
		Date d1 = new Date(System.currentTimeMillis() + 86400000L);
		Date d2 = new Date(System.currentTimeMillis() + 86400000L * 2);
		String roomId = String.valueOf(rooms.get(0).getHotelRoomId());
		// The first call prices d1 through d2 at 80, and the test reads "80.0" back from the
		// result's error-message field.
		assertEquals("80.0", ratePriceService.saveUpdateRoomRatePrice(f.format(d2), 80.0, String.valueOf(planId), f.format(d1), roomId, adminSession()).getErrorMessage());
		assertFalse(ratePriceService.saveUpdateRoomRatePrice(f.format(d1), 90.0, String.valueOf(planId), f.format(d1), roomId, adminSession()).isError());
		// Reading 3 days from d1 gives [90, 80, null]. d1 was re-priced, d2 kept 80, and the third
		// day has no price.
		List<RoomRatePriceModel> prices = ratePriceService.getRatePlanPricelist(planId, d1, 3);
		assertEquals(Double.valueOf(90.0), prices.get(0).getRoomPrice());
		assertEquals(Double.valueOf(80.0), prices.get(1).getRoomPrice());
		assertNull(prices.get(2));
		// The difference amount is then found on this plan in the full price matrix list.
		assertFalse(priceMatrixService.saveDifferenceAmount(planId, 7.5, adminSession()).isError());
		boolean seen = false;
		for (HotelRatePlanModel p : (List<HotelRatePlanModel>) priceMatrixService.getPriceMatrix().getResultList()) {
			if (p.getHotelRatePlanId() == planId) {
				seen = true;
				assertEquals(Double.valueOf(7.5), p.getDifferenceAmount());
			}
		}
		assertTrue(seen);
		// a zero price sells out the free-sale room for its range once, not again for each day of it
		assertFalse(ratePriceService.saveUpdateRoomRatePrice(f.format(d2), 0.0, String.valueOf(planId), f.format(d1), roomId, adminSession()).isError());
		// The sold rooms summed over all availability rows of the room total 4, the room's count.
		assertEquals(Integer.valueOf(4), jdbc.queryForObject("SELECT SUM(NET_ROOMS_SOLD) FROM TT_SATGURU_HOTEL_ROOM_AVAILABILITY WHERE SATGURU_HOTEL_ROOM_ID = ?", Integer.class, roomId));

		// inventory of the free-sale room
		InventoryListModel inv = new InventoryListModel();
		inv.setHotelId(hotelId);
		List<InventoryListSearchResultModel> invList = (List<InventoryListSearchResultModel>) inventoryService.getInventoryList(inv).getResultList();
		assertEquals(1, invList.size());
		assertEquals(n + " Deluxe", invList.get(0).getRoomTypeName());
		assertEquals(4, invList.get(0).getTotalRooms());

		// recommendation of the hotel, found by its city
		HotelRecommendationModel rec = new HotelRecommendationModel();
		rec.setHotelId(hotelId);
		rec.setRecommendationName(n + " pick");
		rec.setRecommendationRating(4);
		assertFalse(recommendationService.saveHotelRecommendation(rec, adminSession()).isError());
		HotelRecommendationModel recSearch = new HotelRecommendationModel();
		// The recommendation search takes the city id as a string in its city-name field.
		recSearch.setCityName(String.valueOf(cityId));
		List<HotelRecommendationModel> recs = (List<HotelRecommendationModel>) recommendationService.getHotelRecommendation(recSearch).getResultList();
		assertEquals(1, recs.size());
		assertEquals(n + " pick", recs.get(0).getRecommendationName());
		assertEquals(1, recommendationService.gethotelRecommendationSearchCount(recSearch));
		// editing with no hotel id chosen yet lists the city's hotels
		assertTrue(recommendationService.getHotelByCity(String.valueOf(cityId), "edit", "").getResultString().contains("\"hotelId\":" + hotelId + ","));
		// approving it empties the hotel search cache
		cacheSearch(n);
		assertFalse(recommendationService.approvalStatusUpdate(recs.get(0).getHotelRecommendationId(), "approveRemarks", "ok", adminSession()).isError());
		assertFalse(cached(n));

		// the hotel's city put in a popular destination list
		HotelPopularDestinationModel dest = new HotelPopularDestinationModel();
		dest.setDestinationListName("L" + n);
		dest.setCityIdString(String.valueOf(cityId));
		assertFalse(popularService.addHotelPopularDestination(dest, adminSession()).isError());
		// The lower-case name finds the list saved with a capital L, so the list-name check
		// ignores case.
		assertTrue(popularService.chkListName("l" + n));
		HotelPopularDestinationModel destSearch = new HotelPopularDestinationModel();
		destSearch.setDestinationListName("L" + n);
		HotelPopularDestinationModel listed = (HotelPopularDestinationModel) popularService.fetchDestList(destSearch).getResultObject();
		assertEquals("Land" + n, listed.getCountryName());
		assertEquals(1, listed.getDestModellist().size());
		// a new name too long for its column fails, and the city stays in its list
		HotelPopularDestinationModel rename = new HotelPopularDestinationModel();
		rename.setPreviousListName("L" + n);
		// %300s left-pads the name with spaces to 300 characters.
		rename.setDestinationListName(String.format("%300s", "L" + n));
		rename.setCityIdString(String.valueOf(cityId));
		rename.setButtonClicked("create");
		assertTrue(popularService.updateHotelPopularDestination(rename, adminSession()).isError());
		assertTrue(popularService.chkListName("l" + n));
		// approving the list empties the hotel search cache
		cacheSearch(n);
		// Approval identifies the list by its name together with the country name.
		assertFalse(popularService.approvalStatusUpdate("L" + n, "approveRemarks", "ok", adminSession(), "Land" + n).isError());
		assertFalse(cached(n));
	}

	/** A filtered hotel search result kept in the hotel search cache. */
	private static void cacheSearch(String n) {
		try (Jedis redis = redis()) {
			// The key expires after 600 seconds. Its n suffix keeps each run's key separate.
			redis.setex("HOTEL_FILTER_allRec_" + n, 600, "[]");
		}
		// The key must exist before the approval, so a later false from cached shows that the
		// approval deleted it.
		assertTrue(cached(n));
	}

	private static boolean cached(String n) {
		try (Jedis redis = redis()) {
			return redis.exists("HOTEL_FILTER_allRec_" + n);
		}
	}

	/** The Redis of the hotel search cache. */
	public static Jedis redis() {
		// Host and port come from the ApplicationResources bundle. Each call opens a new
		// connection, which callers close with try-with-resources.
		ResourceBundle settings = ResourceBundle.getBundle("ApplicationResources");
		return new Jedis(settings.getString("redis.host"), Integer.parseInt(settings.getString("redis.port")));
	}
}
