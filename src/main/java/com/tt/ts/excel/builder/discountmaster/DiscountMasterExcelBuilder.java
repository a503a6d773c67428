/*
 * Exports discount-master audit history as an .xls attachment by filling the workbook that
 * Spring's AbstractExcelView hands to buildExcelDocument and later streams out. A list of
 * DiscountMasterModel and the downloader's name come from the model map. After a merged title row,
 * each discount gets a block made of a header row, a data row holding its name, code and numeric
 * status, a row of audit column titles, and one row per sub-history entry. Three shared counters
 * place each block below the last.
 */
package com.tt.ts.excel.builder.discountmaster;

import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.excel.history.discountmaster.model.DiscountMasterSubHistory;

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

public class DiscountMasterExcelBuilder extends AbstractExcelView{
	
	
	
	@Override
	protected void buildExcelDocument(Map<String, Object> model, HSSFWorkbook workbook, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// The header turns the response into a file download named download.xls.
		response.setHeader("Content-Disposition", "attachment; filename=\"download.xls\"");
		// An unchecked cast: a missing list fails with NullPointerException at the for-each, and
		// an empty list yields only the title row.
		List<DiscountMasterModel> discountMasterSubHistories = (List<DiscountMasterModel>)model.get("discountMasterSubHistory");
		String downloadedBy = (String)model.get("downloadedBy");
		HSSFSheet sheet = workbook.createSheet("Discount Master History"); // creating a
																	// blank
																	// Excel
																	// sheet
		sheet.setDefaultColumnWidth(30);
		// The title, header and audit-title styles all use bold Arial with font colour index 8 and
		// differ only in fill index.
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
		// Start positions for block one: header on row 2 and data on row 3. subHeaderCount is
		// bumped before use, so the titles go on row 5, and history begins at row 7 because
		// historyDataCount is also bumped first.
		int headerCount = 2;
		int subHeaderCount = 4;
		int historyDataCount = 6;
		int sno = 0;
		HSSFRow mainHeader = sheet.createRow(0);
		// The timestamp is Date.toString text in the JVM's default zone.
		mainHeader.createCell(1).setCellValue("ALL DATA PRESENT IN SEARCH RESULT SCREEN DOWNLOADED BY "+downloadedBy+" DOWNLOAD AT "+new Date());
		mainHeader.getCell(1).setCellStyle(mainTitlestyle);
		mainHeader.createCell(2).setCellValue("");
		mainHeader.getCell(2).setCellStyle(mainTitlestyle);
		mainHeader.createCell(3).setCellValue("");
		mainHeader.getCell(3).setCellStyle(mainTitlestyle);
		// The merge covers columns 1 to 7 of row 0, though only cells 1 to 3 get the title style.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 1, 7));
		// Centring is applied through CellUtil, which switches cell 1 to a matching workbook style
		// that has centre alignment.
		CellUtil.setAlignment(mainHeader.getCell(1), workbook, CellStyle.ALIGN_CENTER);
		// This empty row separates the title from the first block.
		sheet.createRow(1);
		for(DiscountMasterModel disountMasterModel:discountMasterSubHistories){
			if (!discountMasterSubHistories.isEmpty()) {
				HSSFRow header = sheet.createRow(headerCount);
				header.createCell(0).setCellValue("S.NO.");
				header.getCell(0).setCellStyle(mainstyle);
				header.createCell(1).setCellValue("Discount Type");
				header.getCell(1).setCellStyle(mainstyle);
				header.createCell(2).setCellValue("Discount Code");
				header.getCell(2).setCellStyle(mainstyle);
				header.createCell(3).setCellValue("Status");
				header.getCell(3).setCellStyle(mainstyle);
				headerCount++;
				HSSFRow discountMasterMainDataRow = sheet.createRow(headerCount);
				HSSFCell cell = discountMasterMainDataRow.createCell(0);
				// Serial numbers run 1, 2, 3 by list position.
				++sno;
				cell.setCellValue(sno);
				discountMasterMainDataRow.createCell(1).setCellValue(disountMasterModel.getDiscountName());
				discountMasterMainDataRow.createCell(2).setCellValue(disountMasterModel.getDiscountCode());
				// intValue writes the status as a number, and a null status throws
				// NullPointerException.
				discountMasterMainDataRow.createCell(3).setCellValue(disountMasterModel.getStatus().intValue());
				// No AUDIT DETAILS row is written here, so row 4 of the first block stays empty
				// and the titles sit one row lower.
				subHeaderCount++;
				HSSFRow discountMasterSubDataHeader = sheet.createRow(subHeaderCount);
				discountMasterSubDataHeader.createCell(1).setCellValue("Operation Type");
				discountMasterSubDataHeader.getCell(1).setCellStyle(substyle);
				discountMasterSubDataHeader.createCell(2).setCellValue("Operation Date");
				discountMasterSubDataHeader.getCell(2).setCellStyle(substyle);
				discountMasterSubDataHeader.createCell(3).setCellValue("Client IP");
				discountMasterSubDataHeader.getCell(3).setCellStyle(substyle);
				discountMasterSubDataHeader.createCell(4).setCellValue("POST MODIFICATIONS VALUES");
				discountMasterSubDataHeader.getCell(4).setCellStyle(substyle);

				// The sub-history collection must not be null, and its order becomes the row
				// order.
				Iterator<DiscountMasterSubHistory> discountMasterSubHistoryItr = disountMasterModel.getDiscountMastersSubHistory().iterator();
				while (discountMasterSubHistoryItr.hasNext()) {
					historyDataCount++;
					HSSFRow discountMasterSubDataRow = sheet.createRow(historyDataCount);
					DiscountMasterSubHistory discountMasterSubHistoryModel = discountMasterSubHistoryItr.next();
					discountMasterSubDataRow.createCell(1).setCellValue(discountMasterSubHistoryModel.getHistoryMode());
					// Each stored date string is parsed with the pattern and written back as
					// Date.toString text. A string that does not parse throws ParseException and
					// aborts the export.
					discountMasterSubDataRow.createCell(2)
							.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.h")
									.parse(discountMasterSubHistoryModel.getHistoryTransactionDate()).toString());
					discountMasterSubDataRow.createCell(3).setCellValue(discountMasterSubHistoryModel.getClientIpAddress());
					discountMasterSubDataRow.createCell(4).setCellValue(discountMasterSubHistoryModel.getUpdatedInfo());
				}
				// Example: one history row leaves historyDataCount at 7, so the next header is row
				// 10, the titles are row 13 (12 plus the pre-increment) and history starts at row
				// 14.
				headerCount = historyDataCount + 3;
				subHeaderCount = historyDataCount + 5;
				historyDataCount = subHeaderCount + 1;
			}
			
		}
		
		
	}

}
