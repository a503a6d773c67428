/*
 * Renders a list of blacklisted flights, each with its audit history, into a single-sheet XLS
 * download through Spring's Excel view. The model supplies the flight list and the downloader's
 * name. After a title row, each flight gets a block of header row, data row, audit label row,
 * history column header row and one row per history entry. Three row counters carried across loop
 * iterations place each block below the previous one, and their reset at the end of each iteration
 * controls the spacing.
 */
package com.tt.ts.excel.builder.blacklistflight;

import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.excel.history.blacklistflight.model.BlackListFlightSubHistory;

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

public class BlackListFlightExcelBuilder  extends AbstractExcelView 
{

	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
	{

		// Makes the browser save the output as download.xls rather than render it.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + "download" + ".xls\"");
		// The model must contain this list under "blackOutFlightSubHistory"; the cast is
		// unchecked, and if the key is missing the loop throws NullPointerException on the null
		// list.
		@SuppressWarnings("unchecked")
		  List<BlackOutFlightModel> blackOutFlightSubHistories = (List<BlackOutFlightModel>)
		  model.get("blackOutFlightSubHistory");
		  
		  // Appears only in the title; a missing value prints as "null".
		  String downloadedBy=(String)model.get("downloadedBy");
		 

		// create excel xls sheet
		HSSFSheet sheet = workbook.createSheet("BlackList Flight History");
		sheet.setDefaultColumnWidth(30);

		// create style for header cells
		HSSFCellStyle mainTitlestyle = workbook.createCellStyle();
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

		 // Initial rows: record header at 2, data at 3, audit label at 4, history header at 5, and
		 // history from 7 because the counter is incremented before each row is created.
		 int headerCount = 2, subHeaderCount = 4, historyDataCount = 6, sno = 0 ;
		 
		 HSSFRow mainHeader = sheet.createRow(0);
         // The timestamp is Date.toString() of the current time in the JVM default time zone.
         mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+ new Date());
         mainHeader.getCell(1).setCellStyle(mainTitlestyle);
         mainHeader.createCell(2).setCellValue("");
         mainHeader.getCell(2).setCellStyle(mainTitlestyle);
         mainHeader.createCell(3).setCellValue("");
         mainHeader.getCell(3).setCellStyle(mainTitlestyle);
    
         // merge header cell
         sheet.addMergedRegion( new CellRangeAddress(0, 0, 1, 10));
         // Centering cell 1 centres the title across the merged columns 1 to 10 of row 0.
         CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
         // Row 1 stays empty as a gap below the title.
         sheet.createRow(1);
         for (BlackOutFlightModel blackOutFlightModel : blackOutFlightSubHistories) 
         {
			if (!blackOutFlightSubHistories.isEmpty()) 
			{
				// Each flight block repeats its own column labels.
				HSSFRow header = sheet.createRow(headerCount);
				header.createCell(0).setCellValue("S.NO.");
				header.getCell(0).setCellStyle(mainstyle);
				header.createCell(1).setCellValue("Airline");
				header.getCell(1).setCellStyle(mainstyle);
				header.createCell(2).setCellValue("Flight No.");
				header.getCell(2).setCellStyle(mainstyle);

				headerCount++;
				HSSFRow blackOutFlightMainDataRow = sheet.createRow(headerCount);

				HSSFCell cell = blackOutFlightMainDataRow.createCell(0);
				sno++;
				// sno counts flights written so far, so the first flight is numbered 1.
				cell.setCellValue(sno);
				blackOutFlightMainDataRow.createCell(1).setCellValue(blackOutFlightModel.getAirlineName());
				blackOutFlightMainDataRow.createCell(2).setCellValue(blackOutFlightModel.getFlightNo());

				HSSFRow subHeader = sheet.createRow(subHeaderCount); // create sub header row

				subHeader.createCell(1).setCellValue("AUDIT DETAILS");
				subHeader.getCell(1).setCellStyle(mainstyle);

				// Creating sub HSSFRow sub data Header - History Details
				subHeaderCount++;
				HSSFRow rbdSubDataHeader = sheet.createRow(subHeaderCount);
				rbdSubDataHeader.createCell(1).setCellValue("Operation Type");
				rbdSubDataHeader.getCell(1).setCellStyle(substyle);
				rbdSubDataHeader.createCell(2).setCellValue("Operation Date");
				rbdSubDataHeader.getCell(2).setCellStyle(substyle);
				rbdSubDataHeader.createCell(3).setCellValue("User Detail");
				rbdSubDataHeader.getCell(3).setCellStyle(substyle);
				rbdSubDataHeader.createCell(4).setCellValue("Client IP");
				rbdSubDataHeader.getCell(4).setCellStyle(substyle);
				rbdSubDataHeader.createCell(5).setCellValue("POST MODIFICATIONS VALUES");
				rbdSubDataHeader.getCell(5).setCellStyle(substyle);
				// Creating sub sub HSSFRow sub data - History Details
				Iterator<BlackListFlightSubHistory> blackOutFlightSubHistoryItr = blackOutFlightModel.getBlackListFlightsSubHistory().iterator();
				while (blackOutFlightSubHistoryItr.hasNext()) {
					// move to the next row for each history entry
					historyDataCount++;
					HSSFRow blackOutFlightSubDataRow = sheet.createRow(historyDataCount);
					
					BlackListFlightSubHistory blackOutFlightSubHistoryModel = blackOutFlightSubHistoryItr.next();
					blackOutFlightSubDataRow.createCell(1).setCellValue(blackOutFlightSubHistoryModel.getHistoryMode());
					// Parsing fails with ParseException, ending the download, unless the stored
					// text matches this pattern; the cell gets Date.toString() of the result.
					blackOutFlightSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").
							parse(blackOutFlightSubHistoryModel.getHistoryTransactionDate()).toString());
					blackOutFlightSubDataRow.createCell(3).setCellValue(blackOutFlightSubHistoryModel.getUserName());
					blackOutFlightSubDataRow.createCell(4).setCellValue(blackOutFlightSubHistoryModel.getClientIpAddress());
					blackOutFlightSubDataRow.createCell(5).setCellValue(blackOutFlightSubHistoryModel.getUpdatedInfo());
					
				}
				// Example: with three history rows at 7, 8 and 9, the next header is at 12, audit
				// label at 14, history header at 15 and history from 16.
				headerCount = historyDataCount + 3;
				subHeaderCount = historyDataCount + 5;
				historyDataCount = subHeaderCount + 1;
			}
			
		}

	}

}
