/*
 * Turns a list of markup rules and their audit trails into a one-sheet XLS download. Spring's
 * AbstractExcelView hands this method an empty workbook plus the controller's model, then writes
 * the filled workbook to the response. The sheet gets a merged title row, then for each rule a
 * block: a header row, a data row, an "AUDIT DETAILS" row, a column-header row and one row per
 * history entry. Three shared row counters carry the position between blocks, so where a block
 * lands depends on how many history rows came before it.
 */
package com.tt.ts.excel.builder.rules.Markup;

import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;
import com.tt.ts.ruleengine.model.Rules;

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
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractExcelView;

@Component
public class MarkupExcelBuilder extends AbstractExcelView {

	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Marks the response as an attachment so browsers save it as download.xls instead of
		// showing it.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");
		// Expects a List of Rules under "ruleMarkupSubHistory"; if the key is absent the value is
		// null and the for loop below throws NullPointerException.
		List<Rules> rulesMarkupSubHistories = (List<Rules>) model.get("ruleMarkupSubHistory");
		String downloadedBy = (String) model.get("downloadedBy");
		
		
		HSSFSheet sheet = workbook.createSheet("Rules Service History");
        sheet.setDefaultColumnWidth(30);

        // Three bold Arial styles that differ only in fill colour: one for the title, one for rule
        // and audit headers, and one for audit column headers. Each style gets its own Font
        // object.
        CellStyle mainTitlestyle = workbook.createCellStyle();
        Font mainTitleFont = workbook.createFont();
        mainTitleFont.setFontName("Arial");
        mainTitlestyle.setFillForegroundColor((short) 42);
        mainTitlestyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        mainTitleFont.setBoldweight((short) 700);
        mainTitleFont.setColor(HSSFColor.BLACK.index);
        mainTitlestyle.setFont(mainTitleFont);
        
        CellStyle mainstyle = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setFontName("Arial");
        mainstyle.setFillForegroundColor((short) 24);
        mainstyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        font.setBoldweight((short) 700);
        font.setColor(HSSFColor.BLACK.index);
        mainstyle.setFont(font);
        
        CellStyle substyle = workbook.createCellStyle();
        Font subfont = workbook.createFont();
        subfont.setFontName("Arial");
        substyle.setFillForegroundColor((short) 52);
        substyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        subfont.setBoldweight((short) 700);
        subfont.setColor(HSSFColor.BLACK.index);
        substyle.setFont(subfont);
        
        // Row cursors: headerCount is the rule header row and then its data row, subHeaderCount is
        // the "AUDIT DETAILS" row and then the column headers, and historyDataCount sits one row
        // before the next history entry; sno numbers rules from 1.
        int headerCount = 2, subHeaderCount = 4, historyDataCount = 6, sno = 0;
        
        HSSFRow mainHeader = sheet.createRow(0);
        // The timestamp is Date.toString() in the server's default time zone.
        mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy +" DOWNLOAD AT "+new Date());
        mainHeader.getCell(1).setCellStyle(mainTitlestyle);
        mainHeader.createCell(2).setCellValue("");
        mainHeader.getCell(2).setCellStyle(mainTitlestyle);
        mainHeader.createCell(3).setCellValue("");
        mainHeader.getCell(3).setCellStyle(mainTitlestyle);
        // Merges columns 1 to 10 of row 0 so the title spans them; its text sits in cell 1, the
        // region's top-left cell.
        sheet.addMergedRegion(new CellRangeAddress(0,0,1,10));
        // CellUtil moves the cell to a style that matches the current one but with centred
        // alignment, so the title is centred across the merge.
        CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);

        sheet.createRow(1);
        
        for(Rules rulesModel : rulesMarkupSubHistories){
        	
        	if(!rulesMarkupSubHistories.isEmpty()){
	        	// First block trace: header at row 2, data at row 3, "AUDIT DETAILS" at row 4,
	        	// column headers at row 5. History starts at row 7 because its counter is
	        	// incremented before use, so row 6 stays blank.
	        	HSSFRow header = sheet.createRow(headerCount);
				header.createCell(0).setCellValue("S.NO.");
		        header.getCell(0).setCellStyle(mainstyle);
		        header.createCell(1).setCellValue("Markup Code");
		        header.getCell(1).setCellStyle(mainstyle);
		        header.createCell(2).setCellValue("Name");
		        header.getCell(2).setCellStyle(mainstyle);
		        header.createCell(3).setCellValue("Status");
		        header.getCell(3).setCellStyle(mainstyle);
		        header.createCell(4).setCellValue("Validty From");
		        header.getCell(4).setCellStyle(mainstyle);
		        header.createCell(5).setCellValue("Validty To");
		        header.getCell(5).setCellStyle(mainstyle);
		        
		        headerCount++;
		        
		        HSSFRow ruleMarkupMainDataRow = sheet.createRow(headerCount);
		        HSSFCell cell = ruleMarkupMainDataRow.createCell(0);
		        cell.setCellValue(++sno);
		        // intValue is called on the uid and on the status, so a null in either throws
		        // NullPointerException.
		        ruleMarkupMainDataRow.createCell(1).setCellValue(rulesModel.getRulesUid().intValue());
		        ruleMarkupMainDataRow.createCell(2).setCellValue(rulesModel.getRuleName());
		        ruleMarkupMainDataRow.createCell(3).setCellValue(rulesModel.getStatus().intValue());
		        ruleMarkupMainDataRow.createCell(4).setCellValue(rulesModel.getRuleStartDate());
		        ruleMarkupMainDataRow.createCell(5).setCellValue(rulesModel.getRuleEndDate());
		        
		        HSSFRow subHeader = sheet.createRow(subHeaderCount);
		        subHeader.createCell(1).setCellValue("AUDIT DETAILS");
		        subHeader.getCell(1).setCellStyle(mainstyle);
		        
		        subHeaderCount++;
		        
		        HSSFRow ruleSubDataHeader = sheet.createRow(subHeaderCount);
		        ruleSubDataHeader.createCell(1).setCellValue("Operation Type");
		        ruleSubDataHeader.getCell(1).setCellStyle(substyle);
		        ruleSubDataHeader.createCell(2).setCellValue("Operation Date");
		        ruleSubDataHeader.getCell(2).setCellStyle(substyle);
		        ruleSubDataHeader.createCell(3).setCellValue("User Detail");
		        ruleSubDataHeader.getCell(3).setCellStyle(substyle);
		        ruleSubDataHeader.createCell(4).setCellValue("Client IP");
		        ruleSubDataHeader.getCell(4).setCellStyle(substyle);
		        ruleSubDataHeader.createCell(5).setCellValue("POST MODIFICATIONS VALUES");
		        ruleSubDataHeader.getCell(5).setCellStyle(substyle);
		        
		        // A rule with no history entries leaves historyDataCount at its value, and the
		        // next block is placed from that base.
		        Iterator<RulesSubHistoryModel> rulesSubHistoryItr = rulesModel.getRulesSubHistoryModel().iterator();
		        while(rulesSubHistoryItr.hasNext()){
		        	
		        	historyDataCount++;
		        	
		        	HSSFRow rulesSubDataRow = sheet.createRow(historyDataCount);
		        	
		        	RulesSubHistoryModel ruleSubHistoryModel = rulesSubHistoryItr.next();
		        	
		        	rulesSubDataRow.createCell(1).setCellValue(ruleSubHistoryModel.getHistoryMode());
		        	// The stored date text must match the pattern, or parse throws ParseException
		        	// and the whole download fails. The cell gets the parsed Date's toString form,
		        	// not the original text.
		        	rulesSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(ruleSubHistoryModel.getHistoryTransactionDate()).toString());
		        	rulesSubDataRow.createCell(3).setCellValue(ruleSubHistoryModel.getUserName());
		        	rulesSubDataRow.createCell(4).setCellValue(ruleSubHistoryModel.getClientIpAddress());
		        	rulesSubDataRow.createCell(5).setCellValue(ruleSubHistoryModel.getUpdatedInfo());
		        }
		        
		        // Places the next block after the last history row. With two entries at rows 7 and
		        // 8, headerCount becomes 11, subHeaderCount 13 and historyDataCount 14. Rows 9 and
		        // 10 stay blank, and the next rule's history starts at row 15, just under its
		        // column headers.
		        headerCount = historyDataCount + 3;
		        subHeaderCount = historyDataCount + 5;
		        historyDataCount = subHeaderCount + 1;
        	}
        }
        
	}

}
