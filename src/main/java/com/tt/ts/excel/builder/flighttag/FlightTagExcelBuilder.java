/*
 * Builds a downloadable .xls audit report of flight tags from the Spring MVC model. It reads the
 * list under "flightSubHistory" and the user name under "downloadedBy", writes a merged title row,
 * then, for each flight tag, a block made of a header row, the tag's data row, an "AUDIT DETAILS"
 * row, a sub-header row and one row per audit entry. Three row counters carried across iterations
 * decide where each block starts. Spring's AbstractExcelView supplies the workbook and writes it
 * to the response after this method returns.
 */
package com.tt.ts.excel.builder.flighttag;

import com.tt.ts.excel.history.flighttag.model.FlightTagSubHistoryModel;
import com.tt.ts.flighttag.model.FlightTagModel;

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
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.springframework.web.servlet.view.document.AbstractExcelView;

/**
 * Spring view that fills the supplied HSSF workbook; it keeps no fields, so all layout state lives
 * in locals of a single call.
 */
public class FlightTagExcelBuilder extends AbstractExcelView {
    @Override
    @SuppressWarnings("unchecked")
    protected void buildExcelDocument(Map<String, Object> model,
            HSSFWorkbook workbook, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Marks the response as an attachment, so the browser saves it as download.xls instead of
        // displaying it.
        response.setHeader("Content-Disposition","attachment; filename=\"download.xls\"" );
        // If the model has no "flightSubHistory" entry the list is null and the for loop below
        // throws NullPointerException.
        List<FlightTagModel> flightTagSubHistories = (List<FlightTagModel>) model.get("flightSubHistory");
        String downloadedBy = (String) model.get("downloadedBy");
        HSSFSheet sheet = workbook.createSheet("FlightTag History");
        // Each column is 30 characters wide, since no column is sized individually.
        sheet.setDefaultColumnWidth(30);
        // The three styles below differ only in their fill colour index; each uses its own bold
        // Arial font with the same font colour index.
        CellStyle mainTitlestyle = workbook.createCellStyle();
        Font mainTitleFont = workbook.createFont();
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
        /*Variable for Flight history details row*/
        int historyDataCount = 6;
        /* Used for displaying sno in main data
           First Counter variable for current sno*/
        int sno = 0;
        /*Variable for data for main header*/
        HSSFRow mainHeader = sheet.createRow(0);
        // The timestamp is Date.toString() in the server's default time zone; a missing
        // "downloadedBy" prints as "null".
        mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date());
        mainHeader.getCell(1).setCellStyle(mainTitlestyle);
        mainHeader.createCell(2).setCellValue("");
        mainHeader.getCell(2).setCellStyle(mainTitlestyle);
        mainHeader.createCell(3).setCellValue("");
        mainHeader.getCell(3).setCellStyle(mainTitlestyle);
        // The merge spans columns 1 to 7 of row 0, so the title text in cell 1 shows across that
        // whole width, while only cells 1 to 3 carry the title style.
        sheet.addMergedRegion(new CellRangeAddress(0,0,1,7));
        // CellUtil switches the cell to a style that has centred alignment, which centres the
        // title over the merged span.
        CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);

        // Row 1 is created empty to leave a gap between the title and the first block.
        sheet.createRow(1);

        // For the first tag the block uses header row 2, data row 3, audit row 4 and sub-header
        // row 5, and its audit entries start at row 7.
        for(FlightTagModel flightTagModel: flightTagSubHistories){

            if (!flightTagSubHistories.isEmpty()) {
                /*Create heading for main airline history*/
                HSSFRow header = sheet.createRow(headerCount);
                header.createCell(0).setCellValue("S.NO.");
                header.getCell(0).setCellStyle(mainstyle);
                header.createCell(1).setCellValue("Airline Name");
                header.getCell(1).setCellStyle(mainstyle);
                header.createCell(2).setCellValue("Flight No.");
                header.getCell(2).setCellStyle(mainstyle);
                header.createCell(3).setCellValue("Tag Name");
                header.getCell(3).setCellStyle(mainstyle);

                /*Making Row below Header row of main history*/
                headerCount++;
                /*Making Row below Main's header row because it will contain data not heading so doing header count++*/
                HSSFRow airlineMainDataRow = sheet.createRow(headerCount);
                // Entering all the data of Main history model
                HSSFCell cell = airlineMainDataRow.createCell(0);
                // Incrementing before writing numbers the tags 1, 2, 3 in list order.
                sno++;
                cell.setCellValue(sno);
                airlineMainDataRow.createCell(1).setCellValue(flightTagModel.getAirlineName());
                airlineMainDataRow.createCell(2).setCellValue(flightTagModel.getFlightId());
                airlineMainDataRow.createCell(3).setCellValue(flightTagModel.getTagName());

                /*Creating Multiple Row for sub History*/
                HSSFRow subHeader = sheet.createRow(subHeaderCount);
                // The audit label goes in column 1 and the sub-header starts there too, leaving
                // column 0 for the serial number only.
                subHeader.createCell(1).setCellValue("AUDIT DETAILS");
                subHeader.getCell(1).setCellStyle(mainstyle);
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

                /*Entering all the data of sub model here*/
                Iterator<FlightTagSubHistoryModel> flighttagSubHistoryItr = flightTagModel.getFlightTagsSubHistory().iterator();
                    // historyDataCount is increased before each row is created, so entries land on
                    // historyDataCount+1 onward; a tag with no audit entries leaves it unchanged.
                    while (flighttagSubHistoryItr.hasNext()) {
                        historyDataCount++;
                        HSSFRow flightTagSubDataRow = sheet.createRow(historyDataCount);
                        FlightTagSubHistoryModel flightTagSubHistoryModel = flighttagSubHistoryItr.next();
                        flightTagSubDataRow.createCell(1).setCellValue(flightTagSubHistoryModel.getHistoryMode());
                        // The stored date string must match the pattern or SimpleDateFormat throws
                        // ParseException, which ends the whole build; a match is rewritten as
                        // Date.toString().
                        flightTagSubDataRow.createCell(2).setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h").parse(flightTagSubHistoryModel.getHistoryTransactionDate()).toString());
                        flightTagSubDataRow.createCell(3).setCellValue(flightTagSubHistoryModel.getUserName());
                        flightTagSubDataRow.createCell(4).setCellValue(flightTagSubHistoryModel.getClientIpAddress());
                        flightTagSubDataRow.createCell(5).setCellValue(flightTagSubHistoryModel.getUpdatedInfo());
                    }
                    // After a tag with 2 entries historyDataCount is 8, giving the next header at
                    // row 11, the audit label at 13, the sub-header at 14 and entries from 15,
                    // with rows 9 and 10 left blank.
                    headerCount = historyDataCount+3;
                    subHeaderCount = historyDataCount+5;
                    // The next block's entries start directly under its sub-header, because
                    // historyDataCount equals the row that subHeaderCount reaches after its
                    // increment.
                    historyDataCount = subHeaderCount+1;
            }

        }


    }
}
