/*
 * Renders a list of BSP commission records and their audit histories as a one-sheet .xls download
 * through Spring's AbstractExcelView, which supplies the workbook and writes it to the response
 * after buildExcelDocument returns. The sheet opens with a merged title row naming the downloader
 * and the current time. One block follows per record: a styled column header, the record's values,
 * an AUDIT DETAILS label, an audit column header and one row per history entry. Three row cursors
 * carry the position from block to block, so blocks are laid out in list order.
 */
package com.tt.ts.excel.builder.bsp;

import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.excel.history.bsp.model.BspSubHistory;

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

public class BspExcelBuilder extends AbstractExcelView 
{
	@Override
	protected void buildExcelDocument(Map<String, Object> model,
            HSSFWorkbook workbook, HttpServletRequest request,
            HttpServletResponse response) throws Exception 
	{
		// Sends the workbook as an attachment so the browser saves it as download.xls instead of
		// showing it.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");
	    @SuppressWarnings("unchecked")
		List<BspCommissionModel> bspSubHistories = (List<BspCommissionModel>) model.get("bspSubHistory");
	    // Used only in the title text, where a missing value is concatenated as the word null.
	    String downloadedBy = (String) model.get("downloadedBy");
	    // create a new Excel sheet
	    HSSFSheet sheet = workbook.createSheet("BSP History");
	    // The width is in characters and applies to every column that has no explicit width.
	    sheet.setDefaultColumnWidth(30);
	    // Three styles are built: this title style, mainstyle for record headers and substyle for
	    // audit column headers. All three use bold Arial with font colour index 8 and a solid
	    // fill, and they differ only in the fill colour index.
	    HSSFCellStyle mainTitlestyle = workbook.createCellStyle(); 
        HSSFFont mainTitleFont = workbook.createFont();
        mainTitleFont.setFontName("Arial");
        mainTitlestyle.setFillForegroundColor((short) 42);
        mainTitlestyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        mainTitleFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        mainTitleFont.setColor((short) 8);
        mainTitlestyle.setFont(mainTitleFont);
		CellStyle mainstyle      = workbook.createCellStyle(); 
        Font font                = workbook.createFont();
        font.setFontName("Arial");
        mainstyle.setFillForegroundColor((short) 24);
        mainstyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        font.setColor((short) 8);
        mainstyle.setFont(font);

		CellStyle substyle       = workbook.createCellStyle(); 
        Font subfont             = workbook.createFont();
        subfont.setFontName("Arial");
        substyle.setFillForegroundColor((short) 52);
        substyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        subfont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        subfont.setColor((short) 8);
        substyle.setFont(subfont);
        
        // These cursors place the first block: the record header at row 2 with its data at row 3,
        // AUDIT DETAILS at row 4 with the audit column header at row 5, and history rows from row
        // 7, because historyDataCount is incremented before each row is created.
        int headerCount = 2;
        int subHeaderCount = 4;
        int historyDataCount = 6;
        int sno = 0;
        
        // Main Title for excel
		HSSFRow mainHeader     = sheet.createRow(0);

		// Date.toString renders the server's current time in the JVM default format and time zone.
		mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+ downloadedBy + " DOWNLOAD AT "+ new Date());
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		mainHeader.createCell(2).setCellValue("");
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue("");
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		// Merges row 0 across columns 1 to 10 so the title spans the table, while the text stays
		// in the top-left cell, column 1.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 10));
		// CellUtil replaces the cell's style with one that matches mainTitlestyle plus centred
		// alignment, creating that style in the workbook if none exists.
		CellUtil.setAlignment(mainHeader.getCell(1),workbook, CellStyle.ALIGN_CENTER);
		// Row 1 is left empty as a spacer between the title and the first block.
		sheet.createRow(1);
		for(BspCommissionModel bspModel : bspSubHistories)
	    {
	    	// The body only runs when the list has an element, so this test always passes, and an
	    	// empty list produces only the title rows.
	    	if(!bspSubHistories.isEmpty())
	    	{
	        	// create header row
	    		HSSFRow header = sheet.createRow(headerCount);
	    		header.createCell(0).setCellValue("S.NO.");
	    		header.getCell(0).setCellStyle(mainstyle);
	    		
	    		header.createCell(1).setCellValue("Airline Name");
	    		header.getCell(1).setCellStyle(mainstyle);
	    		
	    		header.createCell(2).setCellValue("Commission Name");
	    		header.getCell(2).setCellStyle(mainstyle);
	    		
	    		header.createCell(3).setCellValue("Ticket Period From");
	    		header.getCell(3).setCellStyle(mainstyle);
	    		
	    		header.createCell(4).setCellValue("Ticket Period To");
	    		header.getCell(4).setCellStyle(mainstyle);
	    		
	    		headerCount++;
	    		// The record's values go on the row directly below its own column header.
	    		HSSFRow bspMainDataRow = sheet.createRow(headerCount);
	    		HSSFCell cell          = bspMainDataRow.createCell(0);
	    		// Serial numbers count records from 1 and are stored as numeric cells.
	    		sno++;
	    		cell.setCellValue(sno);
	    		bspMainDataRow.createCell(1).setCellValue(bspModel.getAirlineName());
	    		bspMainDataRow.createCell(2).setCellValue(bspModel.getCommissionName());
	    		bspMainDataRow.createCell(3).setCellValue(bspModel.getTktFrmDate());
	    		bspMainDataRow.createCell(4).setCellValue(bspModel.getTktToDate());
	    		HSSFRow subHeader = sheet.createRow(subHeaderCount);
        		subHeader.createCell(1).setCellValue("AUDIT DETAILS");
        		subHeader.getCell(1).setCellStyle(mainstyle);
        		subHeaderCount++;
        		HSSFRow bspSubDataHeader = sheet.createRow(subHeaderCount);
        		
        		bspSubDataHeader.createCell(1).setCellValue("Operation Type");
        		bspSubDataHeader.getCell(1).setCellStyle(substyle);
        		
        		bspSubDataHeader.createCell(2).setCellValue("Operation Date");
        		bspSubDataHeader.getCell(2).setCellStyle(substyle);
        		
        		bspSubDataHeader.createCell(3).setCellValue("User Detail");
        		bspSubDataHeader.getCell(3).setCellStyle(substyle);
        		
        		bspSubDataHeader.createCell(4).setCellValue("Client IP");
        		bspSubDataHeader.getCell(4).setCellStyle(substyle);
        		
        		bspSubDataHeader.createCell(5).setCellValue("POST MODIFICATIONS VALUES");
        		bspSubDataHeader.getCell(5).setCellStyle(substyle);
        		
	    		Iterator<BspSubHistory> bspSubHistoryItr = bspModel.getBspsSubHistory().iterator();
	    		while(bspSubHistoryItr.hasNext())
	    		{
	    			// Incrementing first puts each entry one row below the previous one, so with
	    			// the cursor at 6 the first entry lands on row 7.
	    			historyDataCount++;
	    			HSSFRow bspSubDataRow = sheet.createRow(historyDataCount);
	    			BspSubHistory bspSubHistoryModel = bspSubHistoryItr.next();
	    			bspSubDataRow.createCell(1).setCellValue(bspSubHistoryModel.getHistoryMode());
	    			// The stored date text is parsed with the shown pattern and written back
	    			// through Date.toString, so the cell holds text rather than an Excel date.
	    			// Text that does not match the pattern throws ParseException out of the view.
	    			bspSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(bspSubHistoryModel.getHistoryTransactionDate()).toString());
	    			bspSubDataRow.createCell(3).setCellValue(bspSubHistoryModel.getUserName());
	    			bspSubDataRow.createCell(4).setCellValue(bspSubHistoryModel.getClientIpAddress());
	    			bspSubDataRow.createCell(5).setCellValue(bspSubHistoryModel.getUpdatedInfo());
	    		}
	    		// The next block is placed from the last history row. With two entries (rows 7 and
	    		// 8) the cursor is 8, so the next header goes to row 11, AUDIT DETAILS to 13, its
	    		// column header to 14 and its first entry to 15, leaving rows 9 and 10 blank. With
	    		// no entries the cursor stays at 6 and the next header goes to row 9.
	    		headerCount = historyDataCount+3;
        		subHeaderCount = historyDataCount+5;
        		historyDataCount = subHeaderCount+1;
	    	}
	    }
	}
}
