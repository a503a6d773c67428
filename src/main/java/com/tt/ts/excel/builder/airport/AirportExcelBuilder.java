/*
 * Renders a list of blacklisted-flight style records, here airports with their audit history, into
 * a single-sheet XLS download through Spring's Excel view. The model supplies the airport list and
 * the name of the person downloading. A title row is written first, then one block per airport: a
 * column header row, the airport's data row, an audit label row, a history column header row and
 * one row per history entry. Three row counters persist across loop iterations and are reset at
 * the end of each one, so those end-of-iteration updates decide where every following block
 * starts.
 */
package com.tt.ts.excel.builder.airport;

import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.excel.history.airport.model.AirportSubHistoryModel;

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
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractExcelView;

@Component
public class AirportExcelBuilder extends AbstractExcelView {

	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Marks the response as an attachment so the browser saves it as download.xls instead of
		// showing it inline.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + "download" + ".xls\"");
		// The model must hold this list under "airportSubHistory"; the cast is unchecked, and a
		// missing entry leaves it null so the for loop below throws NullPointerException.
		@SuppressWarnings("unchecked")
		  List<AirportModal> airportSubHistories = (List<AirportModal>)
		  model.get("airportSubHistory");
		  
		  // Used only in the title text; if absent, string concatenation prints "null".
		  String downloadedBy=(String)model.get("downloadedBy");
		 

		// create excel xls sheet
		HSSFSheet sheet = workbook.createSheet("Airport History");
		// Applies a width of 30 characters to every column that has no explicit width.
		sheet.setDefaultColumnWidth(30);

		// create style for header cells
		CellStyle mainTitlestyle = workbook.createCellStyle();
		Font mainTitleFont = workbook.createFont();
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

		 // headerCount is the next record header row, subHeaderCount the next audit label row, and
		 // historyDataCount is incremented before each use, so the first history row is 7; sno
		 // numbers records from 1.
		 int headerCount = 2, subHeaderCount = 4, historyDataCount = 6, sno = 0 ;
		 
		 HSSFRow mainHeader = sheet.createRow(0);
         // The title embeds the downloader's name and Date.toString() of the current time, which
         // uses the JVM default time zone.
         mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+ new Date());
         mainHeader.getCell(1).setCellStyle(mainTitlestyle);
         mainHeader.createCell(2).setCellValue("");
         mainHeader.getCell(2).setCellStyle(mainTitlestyle);
         mainHeader.createCell(3).setCellValue("");
         mainHeader.getCell(3).setCellStyle(mainTitlestyle);
    
         // merge header cell
         sheet.addMergedRegion( new CellRangeAddress(0, 0, 1, 10));
         
         // Alignment is set on cell 1 because its text is what displays across the merged span of
         // columns 1 to 10 in row 0.
         CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);

         // Empty row 1 separates the title from the first record block.
         sheet.createRow(1);
         for (AirportModal airportModel : airportSubHistories) 
         {
			if (!airportSubHistories.isEmpty()) 
			{
				// The header row is written again for each record, so every block carries its own
				// column labels.
				HSSFRow header = sheet.createRow(headerCount);

				header.createCell(0).setCellValue("S.NO.");
				header.getCell(0).setCellStyle(mainstyle);
				header.createCell(1).setCellValue("Airport Code");
				header.getCell(1).setCellStyle(mainstyle);
				header.createCell(2).setCellValue("Airport Name");
				header.getCell(2).setCellStyle(mainstyle);
				header.createCell(3).setCellValue("Country");
				header.getCell(3).setCellStyle(mainstyle);
				header.createCell(4).setCellValue("City");
				header.getCell(4).setCellStyle(mainstyle);
				

				
				
				headerCount++;
				HSSFRow airportMainDataRow = sheet.createRow(headerCount);

				HSSFCell cell = airportMainDataRow.createCell(0);
				sno++;
				cell.setCellValue(sno);
				airportMainDataRow.createCell(1).setCellValue(airportModel.getAirportCode());
				airportMainDataRow.createCell(2).setCellValue(airportModel.getAirportName());
				airportMainDataRow.createCell(3).setCellValue(airportModel.getCountryName());		
				airportMainDataRow.createCell(4).setCellValue(airportModel.getCityName());

				// For the first record this is row 4, directly below the data row at 3.
				HSSFRow subHeader = sheet.createRow(subHeaderCount); // create sub header row

				subHeader.createCell(1).setCellValue("AUDIT DETAILS");
				subHeader.getCell(1).setCellStyle(mainstyle);

				// Creating sub HSSFRow sub data Header - History Details
				subHeaderCount++;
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
				// Creating sub sub HSSFRow sub data - History Details
				Iterator<AirportSubHistoryModel> airportSubHistoryItr = airportModel.getAirportsSubHistory().iterator();
				while (airportSubHistoryItr.hasNext()) {
					// move to the next row for each history entry
					historyDataCount++;
					HSSFRow airportSubDataRow = sheet.createRow(historyDataCount);
					
					AirportSubHistoryModel airportSubHistoryModel = airportSubHistoryItr.next();
					airportSubDataRow.createCell(1).setCellValue(airportSubHistoryModel.getHistoryMode());
					// The stored date text must match this pattern or parse throws ParseException
					// and the whole download fails; the cell receives Date.toString() of the
					// parsed value, not the original text.
					airportSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").
							parse(airportSubHistoryModel.getHistoryTransactionDate()).toString());
					airportSubDataRow.createCell(3).setCellValue(airportSubHistoryModel.getUserName());
					airportSubDataRow.createCell(4).setCellValue(airportSubHistoryModel.getClientIpAddress());
					airportSubDataRow.createCell(5).setCellValue(airportSubHistoryModel.getUpdatedInfo());
					
				}
				// Example: if the first record has two history rows at 7 and 8, the next header
				// goes to 11, its audit label to 13, its history header to 14 and its history from
				// 15; with no history the next header lands at 9.
				headerCount = historyDataCount + 3;
				subHeaderCount = historyDataCount + 5;
				historyDataCount = subHeaderCount + 1;
			}
			
		}

	}

}
