/*
 * For each master that has an Excel export, the test saves a record through the master's service
 * and updates it once as user 1 from a fixed IP. It then runs the matching history service over
 * the edited record, renders the export and checks the single "Update" row. history() renders an
 * AbstractExcelView into a mock response and parses the bytes back with POI. check() requires the
 * row's date to be within a minute of now and the remaining cells to equal the expected values.
 * Charge, discount and deal code rows are expected without the alias.
 */
package com.tt.ts.excel.builder;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.service.AirportService;
import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.blacklist.service.BlackOutFlightJobTest;
import com.tt.ts.blacklist.service.BlackOutFlightService;
import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.bsp.service.BspJobTest;
import com.tt.ts.bsp.service.BspService;
import com.tt.ts.charge.service.ChargeService;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;
import com.tt.ts.discount.service.DiscountService;
import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.excel.builder.airline.AirlineExcelBuilder;
import com.tt.ts.excel.builder.airport.AirportExcelBuilder;
import com.tt.ts.excel.builder.blacklistflight.BlackListFlightExcelBuilder;
import com.tt.ts.excel.builder.bsp.BspExcelBuilder;
import com.tt.ts.excel.builder.chargemaster.ChargeMasterExcelBuilder;
import com.tt.ts.excel.builder.dealcode.DealCodeExcelBuilder;
import com.tt.ts.excel.builder.discountmaster.DiscountMasterExcelBuilder;
import com.tt.ts.excel.builder.flighttag.FlightTagExcelBuilder;
import com.tt.ts.excel.builder.rbd.RBDExcelBuilder;
import com.tt.ts.excel.builder.rules.Markup.MarkupExcelBuilder;
import com.tt.ts.excel.builder.rules.discount.DiscountExcelBuilder;
import com.tt.ts.excel.builder.rules.service.ServiceExcelBuilder;
import com.tt.ts.excel.builder.uccf.UCCFExcelBuilder;
import com.tt.ts.excel.history.airline.service.AirlineHistoryService;
import com.tt.ts.excel.history.airport.service.AirportHistoryService;
import com.tt.ts.excel.history.blacklistflight.service.BlackListFlightHistoryService;
import com.tt.ts.excel.history.bsp.service.BspHistoryService;
import com.tt.ts.excel.history.chargemaster.service.ChargeMasterHistoryService;
import com.tt.ts.excel.history.dealcode.service.DealCodeHistoryService;
import com.tt.ts.excel.history.discountmaster.service.DiscountMasterHistoryService;
import com.tt.ts.excel.history.flighttag.service.FlightTagHistoryService;
import com.tt.ts.excel.history.rbd.service.RBDHistoryService;
import com.tt.ts.excel.history.rules.service.RuleHistoryService;
import com.tt.ts.excel.history.uccf.service.UCCFHistoryService;
import com.tt.ts.flighttag.model.FlightTagModel;
import com.tt.ts.flighttag.service.FlightTagJobTest;
import com.tt.ts.flighttag.service.FlightTagService;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;
import com.tt.ts.gdsdealcode.service.GDSDealCodeJobTest;
import com.tt.ts.gdsdealcode.service.GDSDealCodeService;
import com.tt.ts.rbd.model.RbdModel;
import com.tt.ts.rbd.service.RbdJobTest;
import com.tt.ts.rbd.service.RbdService;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.service.RuleJobTest;
import com.tt.ts.ruleengine.service.RuleService;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.service.UCCFJobTest;
import com.tt.ts.uccf.service.UCCFService;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/** Each Excel export renders the audit history that an update of its master, made through the master's service, left. */
public class ExcelExportJobTest extends JobTestBase {

	/**
	 * Used only to read user 1's alias before each test.
	 */
	@Autowired DataSource dataSource;
	@Autowired AirlineService airlines;
	@Autowired AirportService airports;
	@Autowired BlackOutFlightService blackOutFlights;
	@Autowired BspService bsps;
	@Autowired ChargeService charges;
	@Autowired DiscountService discounts;
	@Autowired FlightTagService flightTags;
	@Autowired GDSDealCodeService dealCodes;
	@Autowired RbdService rbds;
	@Autowired UCCFService uccfs;
	@Autowired RuleService rules;
	@Autowired AirlineHistoryService airlineHistory;
	@Autowired AirportHistoryService airportHistory;
	@Autowired BlackListFlightHistoryService blackListHistory;
	@Autowired BspHistoryService bspHistory;
	@Autowired ChargeMasterHistoryService chargeHistory;
	@Autowired DealCodeHistoryService dealCodeHistory;
	@Autowired DiscountMasterHistoryService discountHistory;
	@Autowired FlightTagHistoryService flightTagHistory;
	@Autowired RBDHistoryService rbdHistory;
	@Autowired RuleHistoryService ruleHistory;
	@Autowired UCCFHistoryService uccfHistory;

	/**
	 * An instance field: JUnit 4 creates a new instance for each test method, so each test gets
	 * its own value.
	 */
	private final String n = "X" + System.nanoTime();
	/**
	 * A fixed IP that every expected history row must echo.
	 */
	private static final String IP = "127.0.0.23";
	private String alias;

	@Before
	public void alias() {
		// Read from TT_USER for user 1, because the history rows show the user's alias rather than
		// the id.
		alias = new JdbcTemplate(dataSource).queryForObject("SELECT USER_ALIAS FROM TT_USER WHERE USER_ID = ?", String.class, 1);
	}

	/** The seeded admin (user 1, whose alias the history shows) working from IP. */
	private static UserSessionBean editor() {
		UserSessionBean u = adminSession();
		u.setClientIp(IP);
		return u;
	}

	private static MockHttpServletRequest editorRequest() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.getSession().setAttribute("LOGGEDIN_USER", editor());
		return req;
	}

	/** Renders the export and reads its history rows back from the workbook: the cells from the mode ("Update") on. */
	private static List<List<String>> history(AbstractExcelView view, String modelKey, List<?> rows) throws Exception {
		// The rows go in under the builder's own model key, next to a "downloadedBy" entry.
		Map<String, Object> model = new HashMap<>();
		model.put(modelKey, rows);
		model.put("downloadedBy", "admin");
		MockHttpServletResponse res = new MockHttpServletResponse();
		view.render(model, new MockHttpServletRequest(), res);
		List<List<String>> found = new ArrayList<>();
		// Parses the response bytes as an HSSF (.xls) workbook and walks its first sheet row by
		// row.
		for (Row r : new HSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray())).getSheetAt(0)) {
			List<String> cells = new ArrayList<>();
			// Column 0 is skipped, so index 0 of each list is the mode cell. Missing cells become
			// null, which keeps the positions aligned.
			for (int i = 1; i < r.getLastCellNum(); i++)
				cells.add(r.getCell(i) == null ? null : r.getCell(i).toString());
			// Keeps only rows whose mode is "Update", dropping headers and any other rows.
			if (!cells.isEmpty() && "Update".equals(cells.get(0)))
				found.add(cells);
		}
		return found;
	}

	/** One history row: the mode, the date of the update as the builder prints it (with its hour), then the given cells. */
	private static void check(List<List<String>> history, String... rest) throws Exception {
		// Exactly one update row is expected; if not, the failure message lists every row found.
		assertEquals(history.toString(), 1, history.size());
		List<String> row = history.get(0);
		// The date cell is parsed with the Date.toString pattern in the US locale. It must lie
		// within 60 seconds of now, so a date printed without its time fails.
		long at = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(row.get(1)).getTime();
		assertTrue(row.get(1), Math.abs(System.currentTimeMillis() - at) < 60000);
		// The cells from index 2 on must equal rest exactly, in order.
		assertEquals(Arrays.asList(rest), row.subList(2, row.size()));
	}

	@Test
	public void airline() throws Exception {
		// The last four characters of n serve as the airline code.
		String code = n.substring(n.length() - 4);
		AirlineModel form = new AirlineModel();
		form.setAirlineCode(code);
		form.setAirlineName(n);
		form.setAirlineType(1);
		form.setNetworkType(1);
		assertFalse(airlines.saveAirline(form, editor()).isError());
		form.setAirlineName(n + "u");
		form.setApprovalStatus(0);
		form.setAction("Update");
		assertFalse(airlines.updateAirline(form, editor()).isError());
		// The airline row holds the code and the new name in one cell, separated by a space.
		check(history(new AirlineExcelBuilder(), "airlineSubHistory", airlineHistory.populateAuditHistory(Arrays.asList(form))), alias, IP, code + " " + n + "u");
	}

	@Test
	public void airport() throws Exception {
		AirportModal a = new AirportModal();
		a.setAirportCode(n);
		a.setAirportName(n);
		// The airport is reloaded by the id the save returns, and that stored entity is what gets
		// edited.
		a = airports.getAirportById(airports.saveAirport(a, editor()).getResultInteger());
		a.setAirportName(n + "u");
		a.setApprovalStatus(0);
		a.setAction("Update");
		assertFalse(airports.updateAirport(a, editor()).isError());
		check(history(new AirportExcelBuilder(), "airportSubHistory", airportHistory.populatedAirportAuditHistory(Arrays.asList(a))), alias, IP, n + " " + n + "u");
	}

	@Test
	public void blacklistedFlight() throws Exception {
		// The record comes from BlackOutFlightJobTest's builder; the edit is a fresh model
		// carrying the saved id.
		int id = blackOutFlights.saveBlackOutFlight(BlackOutFlightJobTest.flight(n, "1"), editor()).getResultInteger();
		BlackOutFlightModel edit = BlackOutFlightJobTest.flight(n + "u", "1");
		edit.setBlackOutFlightId(id);
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(blackOutFlights.updateBlackOutFlight(edit, editor()).isError());
		check(history(new BlackListFlightExcelBuilder(), "blackOutFlightSubHistory", blackListHistory.populateAuditHistory(Arrays.asList(edit))), alias, IP, n + "u");
	}

	@Test
	public void bspCommission() throws Exception {
		int id = bsps.saveBspCommission(BspJobTest.commission(n), editor()).getResultInteger();
		BspCommissionModel edit = BspJobTest.commission(n + "u");
		edit.setCommissionId(id);
		// Unlike most masters here, the BSP edit sets neither approval status nor action before
		// updating.
		assertFalse(bsps.updateBspCommission(edit, editor()).isError());
		check(history(new BspExcelBuilder(), "bspSubHistory", bspHistory.populateAuditHistory(Arrays.asList(edit))), alias, IP, n + "u");
	}

	@Test
	public void charge() throws Exception {
		ChargeMasterModel c = new ChargeMasterModel();
		c.setChargeType(n);
		// The charge is saved through a request but updated with the session bean; the same model
		// object is reused for the update.
		assertFalse(charges.saveCharge(c, editorRequest()).isError());
		c.setChargeType(n + "u");
		assertFalse(charges.updateChargeMaster(c, editor()).isError());
		// The charge row is expected to show the IP and the new type, with no alias.
		check(history(new ChargeMasterExcelBuilder(), "chargeMasterSubHistory", chargeHistory.populateAuditHistory(Arrays.asList(c))), IP, n + "u");
	}

	@Test
	public void discount() throws Exception {
		DiscountMasterModel d = new DiscountMasterModel();
		d.setDiscountCode(n);
		d.setDiscountName(n);
		assertFalse(discounts.saveDiscount(d, editorRequest()).isError());
		d.setDiscountName(n + "u");
		assertFalse(discounts.updateDiscountMaster(d, editor()).isError());
		// The discount row shows the IP, then code and new name in one cell.
		check(history(new DiscountMasterExcelBuilder(), "discountMasterSubHistory", discountHistory.populateAuditHistory(Arrays.asList(d))), IP, n + " " + n + "u");
	}

	@Test
	public void dealCode() throws Exception {
		int id = dealCodes.saveGDSDealCode(GDSDealCodeJobTest.deal(n, 1), editorRequest()).getResultInteger();
		GDSDealCodeModel edit = GDSDealCodeJobTest.deal(n + "u", 2);
		edit.setDealId(id);
		edit.setApprovalStatus(0);
		edit.setStatus(0);
		// Besides the id, the edit sets status 0, creator 1, approval status 0 and "Update", and
		// passes 2 instead of 1 to the builder.
		edit.setCreatedBy(1);
		edit.setAction("Update");
		assertFalse(dealCodes.updateDealCodeMaster(edit, editor()).isError());
		check(history(new DealCodeExcelBuilder(), "dealCodeSubHistory", dealCodeHistory.populateAuditHistory(Arrays.asList(edit))), IP, n + "u");
	}

	@Test
	public void flightTag() throws Exception {
		int id = flightTags.saveFlightTag(FlightTagJobTest.tag(n, n, "7"), editor()).getResultInteger();
		FlightTagModel edit = FlightTagJobTest.tag(n + "u", n, "7");
		edit.setContentId(id);
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(flightTags.updateflightTag(edit, editor()).isError());
		check(history(new FlightTagExcelBuilder(), "flightSubHistory", flightTagHistory.populateAuditHistory(Arrays.asList(edit))), alias, IP, n + "u");
	}

	@Test
	public void rbd() throws Exception {
		// Only the second argument changes between save and edit ("Y" to "F"), and the row must
		// show just "F".
		RbdModel saved = RbdJobTest.rbd(990001, "Y", 11);
		assertFalse(rbds.saveRbd(saved, editor()).isError());
		RbdModel edit = RbdJobTest.rbd(990001, "F", 11);
		// The edit reuses the contentId that saveRbd left on the saved model.
		edit.setContentId(saved.getContentId());
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(rbds.updateRbd(edit, editor()).isError());
		check(history(new RBDExcelBuilder(), "rbdSubHistory", rbdHistory.populateAuditHistory(Arrays.asList(edit))), alias, IP, "F");
	}

	@Test
	public void uccf() throws Exception {
		int id = uccfs.saveUccfData(UCCFJobTest.uccf(n, 1, 31), editor()).getResultInteger();
		UCCFModal edit = UCCFJobTest.uccf(n + "u", 1, 31);
		edit.setUccfId(id);
		// The edit carries creator 1 along with the saved id before the update.
		edit.setCreatedBy(1);
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(uccfs.updateUccfData(edit, editor()).isError());
		check(history(new UCCFExcelBuilder(), "uccfSubHistory", uccfHistory.populateAuditHistory(Arrays.asList(edit))), alias, IP, n + "u");
	}

	/** The markup, discount and service rule exports share the rule master and its history. */
	@Test
	public void rules() throws Exception {
		// createRule's result object is the created rule, which is reloaded by its uid before
		// being edited.
		Rules created = (Rules) rules.createRule(RuleJobTest.rule(n, "RG" + n), editor()).getResultObject();
		Rules edit = (Rules) rules.fetchRuleByid(created.getRulesUid()).getResultObject();
		edit.setRuleName(n + "u");
		// The edit is sent with an empty criteria element list.
		edit.setRuleCriteriaElementList(new ArrayList<>());
		assertFalse(rules.editRules(edit, editor()).isError());
		check(history(new MarkupExcelBuilder(), "ruleMarkupSubHistory", ruleHistory.populatedRulesAuditHistory(Arrays.asList(edit))), alias, IP, n + "u");
		// The discount and service builders get the edited rule itself, after
		// populatedRulesAuditHistory has run on it, and must show the same row as the markup
		// export.
		check(history(new DiscountExcelBuilder(), "ruleDiscountSubHistory", Arrays.asList(edit)), alias, IP, n + "u");
		check(history(new ServiceExcelBuilder(), "ruleSubHistory", Arrays.asList(edit)), alias, IP, n + "u");
	}
}
