/*
 * Builds a downloadable .xls of deal-code audit history through Spring's AbstractExcelView, which
 * supplies the workbook and writes it to the response once buildExcelDocument returns. The method
 * reads a list of GDSDealCodeModel and the downloader's name from the model map, writes a merged
 * title row, and then stacks one block per deal code: a header row, a data row, an AUDIT DETAILS
 * row, column titles and one row per sub-history entry. Three row counters move together so each
 * block starts below the previous one.
 */
package com.tt.ts.excel.builder.dealcode;

import com.tt.ts.excel.history.dealcode.model.DealCodeSubHistory;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.web.servlet.view.document.AbstractExcelView;

public class DealCodeExcelBuilder extends AbstractExcelView{
	
	
	
	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Content-Disposition makes the browser save the response as download.xls instead of
		// displaying it.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");
		// The cast is unchecked. A missing list makes the for-each below throw
		// NullPointerException, and an empty list leaves only the title row.
		List<GDSDealCodeModel> dealCodeSubHistories = (List<GDSDealCodeModel>)model.get("dealCodeSubHistory");
		String downloadedBy = (String)model.get("downloadedBy");
		HSSFSheet sheet = workbook.createSheet("Airline History"); // creating a
																	// blank
																	// Excel
																	// sheet
		sheet.setDefaultColumnWidth(30);
		// The three styles share bold Arial with font colour index 8 and differ only in solid fill
		// index. They are used for the title row, the block headers and the audit column titles.
		HSSFCellStyle mainTitlestyle = workbook.createCellStyle();
		HSSFFont mainTitleFont = workbook.createFont();
		mainTitleFont.setFontName("Arial");
		mainTitlestyle.setFillForegroundColor((short) 42);
		mainTitlestyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		mainTitleFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
		mainTitleFont.setColor((short) 8);
		mainTitlestyle.setFont(mainTitleFont);
		CellStyle mainstyle = workbook.createCellStyle();
		Font font = workbook.createFont();
		font.setFontName("Arial");
		mainstyle.setFillForegroundColor((short) 24);
		mainstyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setColor((short) 8);
		mainstyle.setFont(font);
		CellStyle substyle = workbook.createCellStyle();
		Font subfont = workbook.createFont();
		subfont.setFontName("Arial");
		substyle.setFillForegroundColor((short) 52);
		substyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		subfont.setBoldweight(Font.BOLDWEIGHT_BOLD);
		subfont.setColor((short) 8);
		substyle.setFont(subfont);
		// These are the row cursors for the first block. headerCount is the header row, with the
		// data row below it. subHeaderCount is the AUDIT DETAILS row, with the titles below it.
		// historyDataCount is incremented before use, so history starts at row 7 and row 6 stays
		// blank.
		int headerCount = 2;
		int subHeaderCount = 4;
		int historyDataCount = 6;
		int sno = 0;
		HSSFRow mainHeader = sheet.createRow(0);
		// new Date() is concatenated through Date.toString, so the stamp follows the JVM's default
		// time zone.
		mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date());
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		mainHeader.createCell(2).setCellValue("");
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue("");
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		// The title spans columns 1 to 7 of row 0, but only cells 1 to 3 get the title fill.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 7));
		// CellUtil gives cell 1 a workbook style equal to its current one plus centre alignment.
		CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
		// Row 1 stays empty as a gap between the title and the first block.
		sheet.createRow(1);
		for(GDSDealCodeModel dealCodeModel:dealCodeSubHistories){
			if (!dealCodeSubHistories.isEmpty()) {
				HSSFRow header = sheet.createRow(headerCount);
				header.createCell(0).setCellValue("S.NO.");
				header.getCell(0).setCellStyle(mainstyle);
				header.createCell(1).setCellValue("Deal Code");
				header.getCell(1).setCellStyle(mainstyle);
				header.createCell(2).setCellValue("Supplier");
				header.getCell(2).setCellStyle(mainstyle);
				header.createCell(3).setCellValue("Supplier Credentials");
				header.getCell(3).setCellStyle(mainstyle);
				headerCount++;
				HSSFRow dealCodeMainDataRow = sheet.createRow(headerCount);
				HSSFCell cell = dealCodeMainDataRow.createCell(0);
				// The serial number is incremented before it is written, so blocks are numbered 1,
				// 2, 3 in list order.
				++sno;
				cell.setCellValue(sno);
				dealCodeMainDataRow.createCell(1).setCellValue(dealCodeModel.getDealCode());
				dealCodeMainDataRow.createCell(2).setCellValue(dealCodeModel.getSupplierName());
				dealCodeMainDataRow.createCell(3).setCellValue(dealCodeModel.getCredentialName());
				HSSFRow subHeader = sheet.createRow(subHeaderCount);
				subHeader.createCell(1).setCellValue("AUDIT DETAILS");
				subHeader.getCell(1).setCellStyle(mainstyle);
				subHeaderCount++;
				HSSFRow dealCodeSubDataHeader = sheet.createRow(subHeaderCount);
				dealCodeSubDataHeader.createCell(1).setCellValue("Operation Type");
				dealCodeSubDataHeader.getCell(1).setCellStyle(substyle);
				dealCodeSubDataHeader.createCell(2).setCellValue("Operation Date");
				dealCodeSubDataHeader.getCell(2).setCellStyle(substyle);
				dealCodeSubDataHeader.createCell(3).setCellValue("Client IP");
				dealCodeSubDataHeader.getCell(3).setCellStyle(substyle);
				dealCodeSubDataHeader.createCell(4).setCellValue("POST MODIFICATIONS VALUES");
				dealCodeSubDataHeader.getCell(4).setCellStyle(substyle);

				// The collection must be non-null, and its iteration order decides the order of
				// the history rows.
				Iterator<DealCodeSubHistory> dealCodeSubHistoryItr = dealCodeModel.getDealCodesSubHistory().iterator();
				while (dealCodeSubHistoryItr.hasNext()) {
					historyDataCount++;
					HSSFRow dealCodeSubDataRow = sheet.createRow(historyDataCount);
					DealCodeSubHistory dealCodeSubHistoryModel = dealCodeSubHistoryItr.next();
					dealCodeSubDataRow.createCell(1).setCellValue(dealCodeSubHistoryModel.getHistoryMode());
					// The stored text is parsed with the pattern and written back as Date.toString
					// output. Text that does not match throws ParseException, which ends the whole
					// download.
					dealCodeSubDataRow.createCell(2)
							.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h")
									.parse(dealCodeSubHistoryModel.getHistoryTransactionDate()).toString());
					dealCodeSubDataRow.createCell(3).setCellValue(dealCodeSubHistoryModel.getClientIpAddress());
					dealCodeSubDataRow.createCell(4).setCellValue(dealCodeSubHistoryModel.getUpdatedInfo());
				}
				// Example: two history rows leave historyDataCount at 8, so the next header lands
				// on row 11, AUDIT DETAILS on 13, titles on 14 and history from 15, with rows 9
				// and 10 blank. With no history, the next header is on row 9.
				headerCount = historyDataCount + 3;
				subHeaderCount = historyDataCount + 5;
				historyDataCount = subHeaderCount + 1;
			}
			
		}
		
		
	}

}
