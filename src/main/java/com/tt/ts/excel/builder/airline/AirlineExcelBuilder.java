/*
 * Renders a list of airlines and each airline's audit history as an .xls sheet sent as a download.
 * Spring's Excel view calls buildExcelDocument with the model, which supplies the airline list and
 * the downloader's name. The method writes a merged title row, then for each airline a block made
 * of a header row, a data row, an audit heading, audit column headers and one row per history
 * entry. Three row counters advance together so that each block starts below the previous one.
 */
package com.tt.ts.excel.builder.airline;

import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.excel.history.airline.model.AirlineSubHistoryModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.web.servlet.view.document.AbstractExcelView;

public class AirlineExcelBuilder extends AbstractExcelView {

	/**
	 * The model must hold a list under airlineSubHistory; a missing entry makes the loop below
	 * throw, and a history date that fails to parse also ends the build with an exception.
	 */
	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// change the file name
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");

		@SuppressWarnings("unchecked")
		List<AirlineModel> airlineSubHistories= (List<AirlineModel>) model.get("airlineSubHistory");
		String downloadedBy = (String) model.get("downloadedBy");
		
	HSSFSheet sheet = workbook.createSheet("Airline History");
	sheet.setDefaultColumnWidth(30);
	// create style for header cells
	CellStyle mainTitlestyle = workbook.createCellStyle();
	Font mainTitleFont = workbook.createFont();
	mainTitleFont.setFontName("Arial");
	// The three styles differ only in fill colour index: the title style here, mainstyle for
	// airline headers, and substyle for audit column headers.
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

    // Starting rows for the first airline: header at 2, data at 3, audit heading at 4, audit
    // column headers at 5, and history rows from 7, because the counter is raised before each
    // history row is created.
    int headerCount = 2, subHeaderCount = 4, sno = 0, historyDataCount = 6;
       
    
       //Main Title Text
       HSSFRow mainHeader = sheet.createRow(0);
		// The title appends the downloader's name and the current time in Date's default text
		// form.
		mainHeader.createCell(1).setCellValue(("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date()+""));
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		// The empty cells 2 and 3 also get the title style; the merge below spans columns 1 to 10.
		mainHeader.createCell(2).setCellValue((""));
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue((""));
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		
		sheet.addMergedRegion(new CellRangeAddress(
                0, //first row (0-based)
                0, //last row  (0-based)
                1, //first column (0-based)
                10  //last column  (0-based)
        ));
		CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
		
		//creating blank row
		sheet.createRow(1);
		
		
		 for (AirlineModel airlineModel : airlineSubHistories) {
		  // MainAirline data goes here
		if (!airlineSubHistories.isEmpty()){
		// Column headers are repeated above every airline rather than written once at the top.
		HSSFRow header = sheet.createRow(headerCount);
		header.createCell(0).setCellValue("S.NO.");
		header.getCell(0).setCellStyle(mainstyle);
		header.createCell(1).setCellValue("Airline Number");
		header.getCell(1).setCellStyle(mainstyle);
		header.createCell(2).setCellValue("Airline Name");
		header.getCell(2).setCellStyle(mainstyle);
		header.createCell(3).setCellValue("Network Type");
		header.getCell(3).setCellStyle(mainstyle);
		
		headerCount = headerCount+1;
		HSSFRow airlineMainDataRow = sheet.createRow(headerCount);
		HSSFCell cell = airlineMainDataRow.createCell(0);
		// Serial numbers run 1, 2, 3 and so on across airlines, because sno is only ever
		// incremented.
		cell.setCellValue(++sno);
		airlineMainDataRow.createCell(1).setCellValue(airlineModel.getAirlineCode());
		airlineMainDataRow.createCell(2).setCellValue(airlineModel.getAirlineName());
		airlineMainDataRow.createCell(3).setCellValue(airlineModel.getNetworkTypeName());
		
		// AirlineSubHistory data goes here
		HSSFRow subHeader = sheet.createRow(subHeaderCount);
		subHeader.createCell(1).setCellValue("AUDIT DETAILS");
		subHeader.getCell(1).setCellStyle(mainstyle);

		subHeaderCount = subHeaderCount +1;
		HSSFRow airlineSubDataHeader = sheet.createRow(subHeaderCount);
		airlineSubDataHeader.createCell(1).setCellValue("Operation Type");
		airlineSubDataHeader.getCell(1).setCellStyle(substyle);
		airlineSubDataHeader.createCell(2).setCellValue("Operation Date");
		airlineSubDataHeader.getCell(2).setCellStyle(substyle);
		airlineSubDataHeader.createCell(3).setCellValue("User Detail");
		airlineSubDataHeader.getCell(3).setCellStyle(substyle);
		airlineSubDataHeader.createCell(4).setCellValue("Client IP");
		airlineSubDataHeader.getCell(4).setCellStyle(substyle);
		airlineSubDataHeader.createCell(5).setCellValue("POST MODIFICATIONS VALUES");
		airlineSubDataHeader.getCell(5).setCellStyle(substyle);
		
		// Each history entry takes the next row below the audit column headers; an airline with no
		// entries leaves historyDataCount unchanged.
		Iterator<AirlineSubHistoryModel> airlineSubHistoryItr = airlineModel.getAirlinesSubHistory().iterator();
		while (airlineSubHistoryItr.hasNext()){
		historyDataCount =  historyDataCount+1;
		HSSFRow airlineSubDataRow = sheet.createRow(historyDataCount);
		AirlineSubHistoryModel airlineSubHistoryModel = airlineSubHistoryItr.next();
		airlineSubDataRow.createCell(1).setCellValue(airlineSubHistoryModel.getHistoryMode());
		// The stored date text is parsed and written back with Date.toString(), so the cell holds
		// text rather than an Excel date.
		airlineSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(airlineSubHistoryModel.getHistoryTransactionDate()).toString());
		airlineSubDataRow.createCell(3).setCellValue(airlineSubHistoryModel.getUserName());
		airlineSubDataRow.createCell(4).setCellValue(airlineSubHistoryModel.getClientIpAddress());
		airlineSubDataRow.createCell(5).setCellValue(airlineSubHistoryModel.getUpdatedInfo());

		}  // End of subHistoryData while loop
		
		
		// The next block starts three rows below the last history row. Example: with two entries
		// the history rows are 7 and 8, so the next airline's header goes to row 11, its data to
		// 12, the audit heading to 13, the column headers to 14, and its histories start at 15.
		headerCount = historyDataCount+3;
		subHeaderCount = historyDataCount+5;
		historyDataCount =subHeaderCount+1;
			
		}
	}
		
	} // End of MAIN build methods
}
