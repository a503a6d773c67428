package com.tt.ts.excel.builder;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;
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
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;
import com.tt.ts.rbd.model.RbdModel;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.uccf.modal.UCCFModal;

import java.io.ByteArrayInputStream;
import java.util.*;

import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/** J32: each Excel builder renders its master's rows with the audit history its history service reads. */
public class ExcelExportJobTest extends JobTestBase {

	@Autowired DataSource dataSource;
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

	private final String n = "X" + System.nanoTime();

	/** Stores two audit rows for master id; the second one's info ends in a comma that the service trims. */
	private int audit(String table, String pk, String fk, String userName) {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		int id = jdbc.queryForObject("SELECT COALESCE(MAX(" + pk + "), 0) + 1 FROM ttsatdbhistory." + table, Integer.class);
		String cols = pk + ",HISTORY_TXN_DATE,HISTORY_MODE," + fk + ",USER_ID,CLIENT_IP_ADDRESS,UPDATED_INFO" + (userName != null ? ",USER_NAME" : "");
		String marks = "?,?,?,?,?,?,?" + (userName != null ? ",?" : "");
		for (int i = 0; i < 2; i++) {
			List<Object> v = new ArrayList<>(Arrays.asList(id + i, "2026-12-17 10:15:30.0", i == 0 ? "INSERT" : "UPDATE", id, "1", "127.0.0.1", n + "info" + i + (i == 1 ? "," : "")));
			if (userName != null) v.add(userName);
			jdbc.update("INSERT INTO ttsatdbhistory." + table + " (" + cols + ") VALUES (" + marks + ")", v.toArray());
		}
		return id;
	}

	private Set<String> render(AbstractExcelView view, String modelKey, List<?> rows) throws Exception {
		Map<String, Object> model = new HashMap<>();
		model.put(modelKey, rows);
		model.put("downloadedBy", "admin");
		MockHttpServletResponse res = new MockHttpServletResponse();
		view.render(model, new MockHttpServletRequest(), res);
		assertEquals("application/vnd.ms-excel", res.getContentType());
		HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray()));
		Set<String> cells = new HashSet<>();
		for (Row r : wb.getSheetAt(0))
			for (Cell c : r)
				cells.add(c.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf((int) c.getNumericCellValue()) : c.getStringCellValue());
		return cells;
	}

	private void check(Set<String> cells, String master) {
		assertTrue(cells.toString(), cells.contains(master));
		assertTrue(cells.toString(), cells.contains(n + "info0"));
		assertTrue(cells.toString(), cells.contains(n + "info1"));
	}

	@Test
	public void everyBuilderWritesRowsWithHistory() throws Exception {
		ChargeMasterModel charge = new ChargeMasterModel();
		charge.setChargeType(n + "charge");
		charge.setStatus(1);
		charge.setChargeId(audit("TT_TS_CHARGE_MASTER_AUDIT_HISTORY", "AUDIT_ID", "ID", null));
		check(render(new ChargeMasterExcelBuilder(), "chargeMasterSubHistory", chargeHistory.populateAuditHistory(Arrays.asList(charge))), n + "charge");

		DiscountMasterModel discount = new DiscountMasterModel();
		discount.setDiscountName(n + "discount");
		discount.setStatus(1);
		discount.setDiscountId(audit("TT_TS_DISCOUNT_MASTER_AUDIT_HISTORY", "AUDIT_ID", "ID", null));
		check(render(new DiscountMasterExcelBuilder(), "discountMasterSubHistory", discountHistory.populateAuditHistory(Arrays.asList(discount))), n + "discount");

		AirlineModel airline = new AirlineModel();
		airline.setAirlineName(n + "airline");
		airline.setContentId(audit("TT_TS_AIRLINES_AUDIT_HISTORY", "ID", "CONTENT_ID", "admin"));
		check(render(new AirlineExcelBuilder(), "airlineSubHistory", airlineHistory.populateAuditHistory(Arrays.asList(airline))), n + "airline");

		AirportModal airport = new AirportModal();
		airport.setAirportName(n + "airport");
		airport.setAirportId(audit("TT_TS_AIRPORT_AUDIT_HISTORY", "ID", "AIRPORT_ID", "admin"));
		check(render(new AirportExcelBuilder(), "airportSubHistory", airportHistory.populatedAirportAuditHistory(Arrays.asList(airport))), n + "airport");

		BlackOutFlightModel black = new BlackOutFlightModel();
		black.setFlightNo(n + "flight");
		black.setBlackOutFlightId(audit("TT_TS_BLACKLIST_FLIGHTS_AUDIT_HISTORY", "ID", "BOFLIGHT_ID", "admin"));
		check(render(new BlackListFlightExcelBuilder(), "blackOutFlightSubHistory", blackListHistory.populateAuditHistory(Arrays.asList(black))), n + "flight");

		BspCommissionModel bsp = new BspCommissionModel();
		bsp.setCommissionName(n + "bsp");
		bsp.setTktFrmDate(new Date());
		bsp.setTktToDate(new Date());
		bsp.setCommissionId(audit("TT_TS_BSP_COMMISSION_AUDIT_HISTORY", "ID", "COMMISSION_ID", "admin"));
		check(render(new BspExcelBuilder(), "bspSubHistory", bspHistory.populateAuditHistory(Arrays.asList(bsp))), n + "bsp");

		GDSDealCodeModel deal = new GDSDealCodeModel();
		deal.setDealCode(n + "deal");
		deal.setDealId(audit("TT_TS_GDS_DEALCODE_AUDIT_HISTORY", "ID", "DEAL_ID", null));
		check(render(new DealCodeExcelBuilder(), "dealCodeSubHistory", dealCodeHistory.populateAuditHistory(Arrays.asList(deal))), n + "deal");

		FlightTagModel tag = new FlightTagModel();
		tag.setTagName(n + "tag");
		tag.setContentId(audit("TT_TS_FLIGHT_TAG_AUDIT_HISTORY", "ID", "CONTENT_ID", "admin"));
		check(render(new FlightTagExcelBuilder(), "flightSubHistory", flightTagHistory.populateAuditHistory(Arrays.asList(tag))), n + "tag");

		RbdModel rbd = new RbdModel();
		rbd.setAirlineName(n + "rbd");
		rbd.setContentId(audit("TT_TS_RBD_AUDIT_HISTORY", "ID", "CONTENT_ID", "admin"));
		check(render(new RBDExcelBuilder(), "rbdSubHistory", rbdHistory.populateAuditHistory(Arrays.asList(rbd))), n + "rbd");

		UCCFModal uccf = new UCCFModal();
		uccf.setUccfName(n + "uccf");
		uccf.setUccfId(audit("TT_TS_UCCF_AUDIT_HISTORY", "ID", "UCCF_ID", "admin"));
		check(render(new UCCFExcelBuilder(), "uccfSubHistory", uccfHistory.populateAuditHistory(Arrays.asList(uccf))), n + "uccf");

		String[][] ruleViews = { { "ruleMarkupSubHistory" }, { "ruleDiscountSubHistory" }, { "ruleSubHistory" } };
		AbstractExcelView[] views = { new MarkupExcelBuilder(), new DiscountExcelBuilder(), new ServiceExcelBuilder() };
		for (int i = 0; i < views.length; i++) {
			Rules rule = new Rules();
			rule.setRuleName(n + "rule" + i);
			rule.setStatus(1);
			rule.setRuleStartDate(new Date());
			rule.setRuleEndDate(new Date());
			rule.setRulesUid(audit("TT_TS_RULES_AUDIT_HISTORY", "ID", "RULES_UID", "admin"));
			check(render(views[i], ruleViews[i][0], ruleHistory.populatedRulesAuditHistory(Arrays.asList(rule))), n + "rule" + i);
		}
	}
}
