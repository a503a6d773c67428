/*
 * Renders a list of UCCF records, their country and city mappings and their audit trails into a
 * single-sheet .xls download. The framework calls buildExcelDocument with the model and an empty
 * workbook. The method writes a merged title row, then one block per record: a header row and a
 * data row whose cells join mapping names with newlines. After these come an audit sub-header, a
 * column header row and one row per history entry. Row counters move each block below the previous
 * one.
 */
package com.tt.ts.excel.builder.uccf;

import com.tt.ts.excel.history.uccf.model.UCCFSubHistory;
import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/**
 * Registered as a Spring bean so a controller can return it as the view; AbstractExcelView writes
 * the filled workbook to the response afterwards.
 */
@Component
public class UCCFExcelBuilder extends AbstractExcelView {

	@SuppressWarnings("unchecked")
	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The attachment header makes browsers save the sheet as download.xls.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");

		// The caller must supply both keys; the unchecked cast means a wrong element type fails
		// only inside the loop.
		List<UCCFModal> uccfSubHistories = (List<UCCFModal>) model.get("uccfSubHistory");
		String downloadedBy = (String) model.get("downloadedBy");
		HSSFSheet sheet = workbook.createSheet("UCCF History");
		sheet.setDefaultColumnWidth(30);
		UCCFSubHistory uccfSubHistoryModel;

		// create style for header cells
		HSSFCellStyle mainTitlestyle = workbook.createCellStyle();
		// All three styles use bold Arial, a solid fill and one font colour index; they differ
		// only in fill index.
		HSSFFont mainTitleFont = workbook.createFont();
		mainTitleFont.setFontName("Arial");
		mainTitlestyle.setFillForegroundColor((short) 42);
		mainTitlestyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		mainTitleFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
		mainTitleFont.setColor((short) 8);
		mainTitlestyle.setFont(mainTitleFont);
		// create style for header cells
		CellStyle mainstyle = workbook.createCellStyle();
		Font font = workbook.createFont();
		font.setFontName("Arial");
		mainstyle.setFillForegroundColor((short) 24);
		mainstyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setColor((short) 8);
		mainstyle.setFont(font);
		// create style for header cells
		CellStyle substyle = workbook.createCellStyle();
		Font subfont = workbook.createFont();
		subfont.setFontName("Arial");
		substyle.setFillForegroundColor((short) 52);
		substyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		subfont.setBoldweight(Font.BOLDWEIGHT_BOLD);
		subfont.setColor((short) 8);
		substyle.setFont(subfont);
		// create header row
		int headerCount = 2, subHeaderCount = 4, historyDataCount = 6;
		int sno = 0;
		// Local to the call, so requests never share it; an unparsable transaction date throws
		// ParseException out of the method.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h");
		HSSFRow mainHeader = sheet.createRow(0);
		mainHeader.createCell(1).setCellValue(
				"ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY " + downloadedBy + " DOWNLOAD AT " + new Date());
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		mainHeader.createCell(2).setCellValue("");
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue("");
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		// Merges columns 1 to 10 of row 0 so the title spans them, with its text in cell 1.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 10));
		// Centring goes through a style derived from the cell's current one, which keeps the fill
		// and font.
		CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
		// Empty row separating the title from the first block.
		HSSFRow headerBlankRow = sheet.createRow(1);

		for (UCCFModal uccfModel : uccfSubHistories) {
			if (!uccfSubHistories.isEmpty()) {
				HSSFRow header = sheet.createRow(headerCount);
				header.createCell(0).setCellValue("S.NO.");
				header.getCell(0).setCellStyle(mainstyle);
				header.createCell(1).setCellValue("UCCF Name");
				header.getCell(1).setCellStyle(mainstyle);
				header.createCell(2).setCellValue("Country POS");
				header.getCell(2).setCellStyle(mainstyle);
				header.createCell(3).setCellValue("Origin Cities");
				header.getCell(3).setCellStyle(mainstyle);
				header.createCell(4).setCellValue("Destination Cities");
				header.getCell(4).setCellStyle(mainstyle);

				headerCount++;
				HSSFRow uccfMainDataRow = sheet.createRow(headerCount);
				uccfMainDataRow.createCell(0).setCellValue(++sno);
				uccfMainDataRow.createCell(1).setCellValue(uccfModel.getUccfName());
				List<UCCFPosMapping> uccfPosMappings = uccfModel.getuCCFPosMapping();
				StringBuffer uccfPoss = new StringBuffer();
				// Each country name is followed by a newline, so the text ends with one; with no
				// mappings the cell holds an empty string.
				for (UCCFPosMapping uccfPosMapping : uccfPosMappings) {
					uccfPoss.append(uccfPosMapping.getCountryName());
					uccfPoss.append("\n");
				}
				uccfMainDataRow.createCell(2).setCellValue(uccfPoss.toString());
				List<UCCFCityMapping> uccfCityMappings = uccfModel.getuCCFCityMapping();
				StringBuffer uccfOrigCity = new StringBuffer();
				StringBuffer uccfDestCity = new StringBuffer();
				for (UCCFCityMapping uccfCityMapping : uccfCityMappings) {
					// An isSource of 0 files the city under Origin Cities; any other value files
					// it under Destination Cities.
					if (uccfCityMapping.getIsSource() == 0) {
						uccfOrigCity.append(uccfCityMapping.getCityName());
						uccfOrigCity.append("\n");
					} else {
						uccfDestCity.append(uccfCityMapping.getCityName());
						uccfDestCity.append("\n");
					}
						
					// Both cells are recreated on every pass with the text gathered so far, so
					// after the loop they hold every name. With an empty city list they are never
					// created.
					uccfMainDataRow.createCell(3).setCellValue(uccfOrigCity.toString());
					uccfMainDataRow.createCell(4).setCellValue(uccfDestCity.toString());
				}

				HSSFRow subHeader = sheet.createRow(subHeaderCount);
				subHeader.createCell(1).setCellValue("AUDIT DETAILS");
				subHeader.getCell(1).setCellStyle(mainstyle);
				subHeaderCount++;
				HSSFRow uccfSubDataHeader = sheet.createRow(subHeaderCount);
				uccfSubDataHeader.createCell(1).setCellValue("Operation Type");
				uccfSubDataHeader.getCell(1).setCellStyle(substyle);
				uccfSubDataHeader.createCell(2).setCellValue("Operation Date");
				uccfSubDataHeader.getCell(2).setCellStyle(substyle);
				uccfSubDataHeader.createCell(3).setCellValue("User Detail");
				uccfSubDataHeader.getCell(3).setCellStyle(substyle);
				uccfSubDataHeader.createCell(4).setCellValue("Client IP");
				uccfSubDataHeader.getCell(4).setCellStyle(substyle);
				uccfSubDataHeader.createCell(5).setCellValue("POST MODIFICATIONS VALUES");
				uccfSubDataHeader.getCell(5).setCellStyle(substyle);
				Iterator<UCCFSubHistory> uccfSubHistoryItr = uccfModel.getUccfsSubHistory().iterator();

				// History rows follow the list order; the first block's rows start at 7, because
				// row 6 is skipped by the pre-increment.
				while (uccfSubHistoryItr.hasNext()) {
					historyDataCount++;
					HSSFRow ucccfSubDataRow = sheet.createRow(historyDataCount);
					uccfSubHistoryModel = uccfSubHistoryItr.next();
					ucccfSubDataRow.createCell(1).setCellValue(uccfSubHistoryModel.getHistoryMode());
					ucccfSubDataRow.createCell(2)
							.setCellValue(formatter.parse(uccfSubHistoryModel.getHistoryTransactionDate()).toString());
					ucccfSubDataRow.createCell(3).setCellValue(uccfSubHistoryModel.getUserName());
					ucccfSubDataRow.createCell(4).setCellValue(uccfSubHistoryModel.getClientIpAddress());
					ucccfSubDataRow.createCell(5).setCellValue(uccfSubHistoryModel.getUpdatedInfo());
				}
				// Example: with three history rows at 7 to 9, the next header goes to row 12, its
				// sub-header to 14 and its column headers to 15, and its history starts at 16.
				headerCount = historyDataCount + 3;
				subHeaderCount = historyDataCount + 5;
				historyDataCount = subHeaderCount + 1;
			}
		}
	}
}
