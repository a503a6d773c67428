/*
 * Turns a list of charge-master records and their audit trails into a single-sheet .xls file,
 * filled in through Spring's AbstractExcelView, which hands in the workbook and streams it to the
 * response once buildExcelDocument returns. A merged title row names the downloader and the
 * current time. Each record then gets its own block: a styled header and data row with charge type
 * and status, an AUDIT DETAILS label, a four-column audit header and one row per history entry.
 * Row cursors shared across iterations decide where each block starts, so the list order fixes the
 * sheet order.
 */
package com.tt.ts.excel.builder.chargemaster;

import com.tt.ts.chargeMaster.model.ChargeMasterModel;
import com.tt.ts.excel.history.chargemaster.model.ChargeMasterSubHistory;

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

public class ChargeMasterExcelBuilder extends AbstractExcelView 
{
	@Override
	protected void buildExcelDocument(Map<String, Object> model,
            HSSFWorkbook workbook, HttpServletRequest request,
            HttpServletResponse response) throws Exception 
	{
		// The attachment disposition makes the browser save the file as download.xls instead of
		// opening it inline.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");
	    @SuppressWarnings("unchecked")
		List<ChargeMasterModel> chargeMasterSubHistories = (List<ChargeMasterModel>) model.get("chargeMasterSubHistory");
	    // Only feeds the title, where a missing value is concatenated as the word null.
	    String downloadedBy = (String) model.get("downloadedBy");
	    // create a new Excel sheet
	    HSSFSheet sheet = workbook.createSheet("Charge Master History");
	    // Every column without its own width is 30 characters wide.
	    sheet.setDefaultColumnWidth(30);
	    // Builds three styles: the title fill, mainstyle for record headers and labels, and
	    // substyle for the audit column header. Each uses bold Arial with font colour index 8 and
	    // a solid fill of a different colour index.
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
        
        // Starting rows: the record header is on row 2 with data on row 3, the label on row 4, the
        // audit header on row 5, and the first history entry on row 7 after the pre-increment.
        int headerCount = 2;
        int subHeaderCount = 4;
        int historyDataCount = 6;
        int sno = 0;
        
        // Main Title for excel
		HSSFRow mainHeader     = sheet.createRow(0);

		// The timestamp is Date.toString of the current server time, in the JVM default zone.
		mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+ " DOWNLOAD AT "+ new Date());
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		mainHeader.createCell(2).setCellValue("");
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue("");
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		// The title region covers columns 1 to 7 of row 0, and only its top-left cell carries the
		// text.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 7));
		// Swaps in a workbook style equal to mainTitlestyle but centred, creating it only if no
		// matching style exists yet.
		CellUtil.setAlignment(mainHeader.getCell(1),workbook, CellStyle.ALIGN_CENTER);
		// Empty spacer row between the title and the first block.
		sheet.createRow(1);
		for(ChargeMasterModel chargeMasterModel : chargeMasterSubHistories)
	    {
	    	// Inside the loop the list always has at least one element, so this branch is always
	    	// taken, and an empty list leaves only rows 0 and 1.
	    	if(!chargeMasterSubHistories.isEmpty())
	    	{
	        	// create header row
	    		HSSFRow header = sheet.createRow(headerCount);
	    		header.createCell(0).setCellValue("S.NO.");
	    		header.getCell(0).setCellStyle(mainstyle);
	    		
	    		header.createCell(1).setCellValue("Charge Type");
	    		header.getCell(1).setCellStyle(mainstyle);
	    		
	    		header.createCell(2).setCellValue("Status");
	    		header.getCell(2).setCellStyle(mainstyle);
	    		
	    		headerCount++;
	    		HSSFRow chargeMasterMainDataRow = sheet.createRow(headerCount);
	    		HSSFCell cell          = chargeMasterMainDataRow.createCell(0);
	    		// The serial number starts at 1 for the first record and goes into a numeric cell.
	    		sno++;
	    		cell.setCellValue(sno);
	    		chargeMasterMainDataRow.createCell(1).setCellValue(chargeMasterModel.getChargeType());
	    		// Status must be non-null; it is unboxed with intValue and stored as a numeric
	    		// cell.
	    		chargeMasterMainDataRow.createCell(2).setCellValue(chargeMasterModel.getStatus().intValue());
	    		HSSFRow subHeader = sheet.createRow(subHeaderCount);
        		subHeader.createCell(1).setCellValue("AUDIT DETAILS");
        		subHeader.getCell(1).setCellStyle(mainstyle);
        		subHeaderCount++;
        		HSSFRow chargeMasterSubDataHeader = sheet.createRow(subHeaderCount);
        		
        		chargeMasterSubDataHeader.createCell(1).setCellValue("Operation Type");
        		chargeMasterSubDataHeader.getCell(1).setCellStyle(substyle);
        		
        		chargeMasterSubDataHeader.createCell(2).setCellValue("Operation Date");
        		chargeMasterSubDataHeader.getCell(2).setCellStyle(substyle);
        		
        		// This audit header has four columns, 1 to 4, with no user column, so history rows
        		// fill the same four columns.
        		chargeMasterSubDataHeader.createCell(3).setCellValue("Client IP");
        		chargeMasterSubDataHeader.getCell(3).setCellStyle(substyle);
        		
        		chargeMasterSubDataHeader.createCell(4).setCellValue("POST MODIFICATIONS VALUES");
        		chargeMasterSubDataHeader.getCell(4).setCellStyle(substyle);
        		
	    		Iterator<ChargeMasterSubHistory> chargeMasterSubHistoryItr = chargeMasterModel.getChargeMastersSubHistory().iterator();
	    		while(chargeMasterSubHistoryItr.hasNext())
	    		{
	    			// The cursor is incremented before use, so entries fill consecutive rows
	    			// starting one below its current value.
	    			historyDataCount++;
	    			HSSFRow chargeMasterSubDataRow = sheet.createRow(historyDataCount);
	    			ChargeMasterSubHistory chargeMasterSubHistoryModel = chargeMasterSubHistoryItr.next();
	    			chargeMasterSubDataRow.createCell(1).setCellValue(chargeMasterSubHistoryModel.getHistoryMode());
	    			// The transaction date string is parsed with the given pattern and re-rendered
	    			// with Date.toString as plain text. A string that fails to parse raises
	    			// ParseException, which the view propagates.
	    			chargeMasterSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(chargeMasterSubHistoryModel.getHistoryTransactionDate()).toString());
	    			chargeMasterSubDataRow.createCell(3).setCellValue(chargeMasterSubHistoryModel.getClientIpAddress());
	    			chargeMasterSubDataRow.createCell(4).setCellValue(chargeMasterSubHistoryModel.getUpdatedInfo());
	    		}
	    		// Resets the cursors from the last history row. With three entries on rows 7 to 9,
	    		// the next header is at 12, data at 13, the label at 14, the audit header at 15
	    		// and the first entry at 16, leaving rows 10 and 11 blank.
	    		headerCount = historyDataCount+3;
        		subHeaderCount = historyDataCount+5;
        		historyDataCount = subHeaderCount+1;
	    	}
	    }
	}
}
