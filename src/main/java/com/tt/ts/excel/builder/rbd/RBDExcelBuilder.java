/*
 * Builds a downloadable .xls audit report of RBD entries from the Spring MVC model. It reads the
 * list under "rbdSubHistory" and the user name under "downloadedBy", writes a merged title row,
 * then, for each RBD entry, a header row, a data row that includes its country POS names, an
 * "AUDIT DETAILS" row, a sub-header row and one row per audit record. Three row counters carried
 * from one iteration to the next place each block. Spring's AbstractExcelView supplies the
 * workbook and sends it to the client after this method returns.
 */
package com.tt.ts.excel.builder.rbd;

import com.tt.ts.excel.history.rbd.model.RBDSubHistoryModel;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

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
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/**
 * Registered as a Spring bean by component scanning so a controller can return it as the view.
 */
@Component
public class RBDExcelBuilder extends AbstractExcelView {

    @Override
    @SuppressWarnings("unchecked")
    protected void buildExcelDocument(Map<String, Object> model,
            HSSFWorkbook workbook, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // The header makes the browser save the result as download.xls.
        response.setHeader("Content-Disposition","attachment; filename=\"download.xls\"" );
        // A missing "rbdSubHistory" entry yields null, and the for loop then throws
        // NullPointerException.
        List<RbdModel> rbdSubHistories = (List<RbdModel>) model.get("rbdSubHistory");
        String downloadedBy = (String) model.get("downloadedBy");
        HSSFSheet sheet = workbook.createSheet("RBD History");
        sheet.setDefaultColumnWidth(30);
        // The title, main and sub styles share a bold Arial font with the same colour index and
        // differ only in fill colour index.
        HSSFCellStyle mainTitlestyle = workbook.createCellStyle();
        HSSFFont mainTitleFont = workbook.createFont();
        mainTitleFont.setFontName("Arial");
        mainTitlestyle.setFillForegroundColor((short) 42);
        mainTitlestyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        mainTitleFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        mainTitleFont.setColor((short) 8);
        mainTitlestyle.setFont(mainTitleFont);
        CellStyle mainstyle = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setFontName("Arial");
        mainstyle.setFillForegroundColor((short) 24);
        mainstyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        font.setColor((short) 8);
        mainstyle.setFont(font);
        CellStyle substyle = workbook.createCellStyle();
        Font subfont = workbook.createFont();
        subfont.setFontName("Arial");
        substyle.setFillForegroundColor((short) 52);
        substyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        subfont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        subfont.setColor((short) 8);
        substyle.setFont(subfont);
        /*Header Counter variable depecting at which row header will be made*/
        int headerCount = 2;
        /*Variables for Sub Header  row.*/
        int subHeaderCount = 4;
        /*Variable for RBD history details row*/
        int historyDataCount = 6;
        /* Used for displaying sno in main data
         * First Counter variable for current sno*/
        int sno = 0;
        /*Variable for data for main header*/
        HSSFRow mainHeader = sheet.createRow(0);
        // The date part is Date.toString() in the server's default zone; an absent "downloadedBy"
        // appears as "null".
        mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date());
        mainHeader.getCell(1).setCellStyle(mainTitlestyle);
        mainHeader.createCell(2).setCellValue("");
        mainHeader.getCell(2).setCellStyle(mainTitlestyle);
        mainHeader.createCell(3).setCellValue("");
        mainHeader.getCell(3).setCellStyle(mainTitlestyle);
        // The merge covers row 0, columns 1 to 10, wider than the flight tag report because the
        // main header here has five columns.
        sheet.addMergedRegion(new CellRangeAddress(0,0,1,10));
        CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);

        // An empty row 1 separates the title from the first block.
        sheet.createRow(1);

        // The first entry uses header row 2, data row 3, audit row 4, sub-header row 5 and audit
        // records from row 7.
        for(RbdModel rbdModel: rbdSubHistories){
            if (!rbdSubHistories.isEmpty()) {
                /*Create heading for main RBD history*/
                HSSFRow header = sheet.createRow(headerCount);
                header.createCell(0).setCellValue("S.NO.");
                header.getCell(0).setCellStyle(mainstyle);
                header.createCell(1).setCellValue("Airline Name");
                header.getCell(1).setCellStyle(mainstyle);
                header.createCell(2).setCellValue("Cabin Type");
                header.getCell(2).setCellStyle(mainstyle);
                header.createCell(3).setCellValue("RBD Type");
                header.getCell(3).setCellStyle(mainstyle);
                header.createCell(4).setCellValue("Country POS");
                header.getCell(4).setCellStyle(mainstyle);

                /*Making Row below Header row of main history*/
                headerCount++;
                /*Making Row below Main's header row because it will contain data not heading so doing header count++*/
                HSSFRow rbdMainDataRow = sheet.createRow(headerCount);
                // Entering all the data of Main history model
                HSSFCell cell = rbdMainDataRow.createCell(0);
                // Serial numbers run 1, 2, 3 in list order because the increment comes before the
                // write.
                sno++;
                cell.setCellValue(sno);
                rbdMainDataRow.createCell(1).setCellValue(rbdModel.getAirlineName());
                rbdMainDataRow.createCell(2).setCellValue(rbdModel.getCabinTypeName());
                rbdMainDataRow.createCell(3).setCellValue(rbdModel.getRbdType());
                // A null mapping list makes the loop below throw NullPointerException, while an
                // empty one leaves the POS cell empty.
                List<RBDCountryPosMapping> rbdCountryMappings = rbdModel.getRbdCountryPosMapping();
                // Each country name is followed by a newline, so mappings "A" and "B" give
                // "A\nB\n" in one cell, trailing newline included.
                StringBuffer rbdCountrybuffer = new StringBuffer();
                for (RBDCountryPosMapping rbdCountryPosMapping : rbdCountryMappings) {
                    rbdCountrybuffer.append(rbdCountryPosMapping.getCountryName());
                    rbdCountrybuffer.append("\n");
                }
                rbdMainDataRow.createCell(4).setCellValue(rbdCountrybuffer.toString());

                /*Creating Multiple Row for sub History*/
                HSSFRow subHeader = sheet.createRow(subHeaderCount);
                // The audit label and sub-header start at column 1, leaving column 0 for the
                // serial number.
                subHeader.createCell(1).setCellValue("AUDIT DETAILS");
                subHeader.getCell(1).setCellStyle(mainstyle);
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
                /*Entering all the data of sub model here*/
                Iterator<RBDSubHistoryModel> rbdSubHistoryItr = rbdModel.getRbdsSubHistoryModel().iterator();
                // historyDataCount rises before each row is made, so records fill
                // historyDataCount+1 onward; an entry with no records leaves it unchanged.
                while (rbdSubHistoryItr.hasNext()) {
                    historyDataCount++;
                    HSSFRow rbdSubDataRow = sheet.createRow(historyDataCount);
                    RBDSubHistoryModel rbdSubHistoryModel = rbdSubHistoryItr.next();
                    rbdSubDataRow.createCell(1).setCellValue(rbdSubHistoryModel.getHistoryMode());
                    // A date string that does not fit the pattern makes parse throw ParseException
                    // and aborts the whole document; otherwise the cell holds Date.toString().
                    rbdSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(rbdSubHistoryModel.getHistoryTransactionDate()).toString());
                    rbdSubDataRow.createCell(3).setCellValue(rbdSubHistoryModel.getUserName());
                    rbdSubDataRow.createCell(4).setCellValue(rbdSubHistoryModel.getClientIpAddress());
                    rbdSubDataRow.createCell(5).setCellValue(rbdSubHistoryModel.getUpdatedInfo());
                }
                // With 3 records in the first entry historyDataCount ends at 9, so the next header
                // is row 12, the audit label row 14, the sub-header row 15 and records start at
                // 16, leaving rows 10 and 11 blank.
                headerCount = historyDataCount+3;
                subHeaderCount = historyDataCount+5;
                historyDataCount = subHeaderCount+1;
            }
        }
    }
}
