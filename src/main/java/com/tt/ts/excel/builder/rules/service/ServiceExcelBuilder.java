/*
 * Renders a list of rules and their audit trails into a single-sheet .xls download for a Spring
 * MVC response. The framework passes buildExcelDocument the model and an empty workbook. The
 * method writes a merged title row, then stacks a block for each rule: a header row, one data row,
 * an audit sub-header, a column header row and one row per history entry. Three row counters carry
 * the next free positions from one block to the next, so blocks never overlap.
 */
package com.tt.ts.excel.builder.rules.service;

import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;
import com.tt.ts.ruleengine.model.Rules;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/**
 * Registered as a Spring bean so a controller can return it as the view; AbstractExcelView creates
 * the workbook and writes it to the response after this method returns.
 */
@Component
public class ServiceExcelBuilder extends AbstractExcelView {

	@SuppressWarnings("unchecked")
	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
        // Marks the response as an attachment, so browsers save it as download.xls rather than
        // displaying it.
        response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");

        // Both keys must be put in the model by the caller; the cast is unchecked, so a wrong
        // element type fails only when the loop reads it.
        List<Rules> rulesSubHistories = (List<Rules>) model.get("ruleSubHistory");
        String downloadedBy = (String) model.get("downloadedBy");

        HSSFSheet sheet = workbook.createSheet("Rules Service History");
        // No column is auto-sized, so every column keeps this width of 30 characters.
        sheet.setDefaultColumnWidth(30);
        RulesSubHistoryModel ruleSubHistoryModel;
        // create style for header cells
        CellStyle mainTitlestyle = workbook.createCellStyle();
        // All three styles follow one pattern of bold Arial, a solid fill and the same font colour
        // index; only the fill index differs between title, record header and audit header.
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
        // create header row
        int headerCount = 2, subHeaderCount = 4,historyDataCount=6;
        int sno=0;
        // Created per call, so requests never share this formatter; a transaction date string that
        // does not match the pattern throws ParseException out of this method.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h");
        HSSFRow mainHeader = sheet.createRow(0);
        // The title includes the downloader's name and the Date.toString() form of the moment the
        // sheet is built.
        mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date());
        mainHeader.getCell(1).setCellStyle(mainTitlestyle);
        // Cells 2 and 3 get the title style too, so the fill shows on more of the merged span.
        mainHeader.createCell(2).setCellValue("");
        mainHeader.getCell(2).setCellStyle(mainTitlestyle);
        mainHeader.createCell(3).setCellValue("");
        mainHeader.getCell(3).setCellStyle(mainTitlestyle);
        // Merges columns 1 to 10 of row 0; only cell 1, the region's top-left, shows content.
        sheet.addMergedRegion(new CellRangeAddress(0, (short) 0, 1, (short) 10));
        // CellUtil centres the cell through a style derived from its current one, so the fill and
        // font set above are kept.
        CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
        // Row 1 stays empty to separate the title from the first record block.
        HSSFRow headerBlankRow = sheet.createRow(1);

        for (Rules rulesModel : rulesSubHistories) {
            if (!rulesSubHistories.isEmpty()) {
                HSSFRow header = sheet.createRow(headerCount);
                header.createCell(0).setCellValue("S.NO.");
                header.getCell(0).setCellStyle(mainstyle);
                header.createCell(1).setCellValue("Service Charge Code");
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
                HSSFRow ruleMainDataRow = sheet.createRow(headerCount);
                // Serial numbers run 1, 2, 3 in list order.
                ruleMainDataRow.createCell(0).setCellValue(++sno);
                ruleMainDataRow.createCell(1).setCellValue(rulesModel.getRulesUid());
                ruleMainDataRow.createCell(2).setCellValue(rulesModel.getRuleName());
                ruleMainDataRow.createCell(3).setCellValue(rulesModel.getStatus());
                ruleMainDataRow.createCell(4).setCellValue(rulesModel.getRuleStartDate());
                ruleMainDataRow.createCell(5).setCellValue(rulesModel.getRuleEndDate());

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
                // History lines are written in the list's own order, with no sorting.
                Iterator<RulesSubHistoryModel> rulesSubHistoryItr = rulesModel.getRulesSubHistoryModel().iterator();

                while (rulesSubHistoryItr.hasNext()) {
                	// Incrementing first means the first block's history starts at row 7, leaving
                	// row 6 blank.
                	historyDataCount++;
                    HSSFRow rulesSubDataRow = sheet.createRow(historyDataCount);
                    ruleSubHistoryModel = rulesSubHistoryItr.next();
                    rulesSubDataRow.createCell(1).setCellValue(ruleSubHistoryModel.getHistoryMode());
                    // The cell holds Date.toString() of the parsed value rather than the source
                    // string, so its layout follows the JVM default format and time zone.
                    rulesSubDataRow.createCell(2).setCellValue(formatter.parse(ruleSubHistoryModel.getHistoryTransactionDate()).toString());
                    rulesSubDataRow.createCell(3).setCellValue(ruleSubHistoryModel.getUserName());
                    rulesSubDataRow.createCell(4).setCellValue(ruleSubHistoryModel.getClientIpAddress());
                    rulesSubDataRow.createCell(5).setCellValue(ruleSubHistoryModel.getUpdatedInfo());
                }
                // Example: two history rows in the first block land at rows 7 and 8, leaving
                // historyDataCount at 8. The next header then goes to row 11, its sub-header to 13
                // and its column headers to 14, and its history starts at 15. Rows 9 and 10 stay
                // blank; with no history the next header would be at row 9.
                headerCount = historyDataCount + 3;
                subHeaderCount = historyDataCount + 5;
                historyDataCount = subHeaderCount + 1;
            }
        }

    }

}
