package com.tt.ts.mybooking.service;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.html.WebColors;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * A Spring bean named adminMyBookingService that renders flight bookings as PDF tickets with
 * iText.
 */
@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

	/**
	 * Builds the client-facing PDF air ticket for a flight booking into the given
	 * stream: header, journey, flight legs, contacts, traveller details, billing and
	 * rules.
	 */
	private void createTableClient(Document document, TTFlightBook ttFlightBook, ByteArrayOutputStream baos,
			HttpServletRequest request) throws DocumentException {
		// A null booking writes nothing to the stream.
		if (ttFlightBook != null) {
			try {
				// A new A4 document with 10 pt margins replaces the argument. The writer is bound
				// to this instance, so all output goes to baos.
				document = new Document(PageSize.A4, 10, 10, 10, 10);

				Font commonBoldFont_8 = FontFactory.getFont("", 8, Font.BOLD);

				Font commonBoldFont_10 = FontFactory.getFont("", 10, Font.BOLD);

				Font commonNormalFont_7 = FontFactory.getFont("", 7);

				Color redColor = WebColors.getRGBColor("#FF0000");

				Font commonBoldFont_7_red = FontFactory.getFont("", 7, Font.BOLD, redColor);

				Font commonBoldFont_7 = FontFactory.getFont("", 7, Font.BOLD);

				Font commonBoldFont_6 = FontFactory.getFont("", 6, Font.BOLD);

				// The writer must be attached before open(), and content can only be added after
				// it.
				PdfWriter.getInstance(document, baos);
				document.open();

				// Main Table Division
				PdfPTable maintable = new PdfPTable(1);
				
				PdfPTable imageTable=new PdfPTable(1);
				// The logo path is built from the jboss.home.dir system property. The file is read
				// here, and a failure jumps to the catch below.
				Image addlogo = Image.getInstance(System.getProperty("jboss.home.dir")
						+ "/fstore/logo/ExampleAgency_logo_180x89_transparent.png");
				// Fits the logo within 255 pt width while keeping its aspect ratio. The 1200 pt
				// height bound rarely limits it.
				addlogo.scaleToFit(255f, 1200f);
				PdfPCell cell0 = new PdfPCell(addlogo);
				cell0.setBorder(0);
				cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
				imageTable.addCell(cell0);
				maintable.addCell(imageTable);

				// White is used as the background of every cell.
				Color flightColor = WebColors.getRGBColor("#ffffff");

				PdfPTable headerTable = new PdfPTable(1);
				Font fontbold = FontFactory.getFont("", 14, Font.BOLD);
				// Default-cell settings apply only to cells added without their own PdfPCell.
				// Cells built below set their own border.
				headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

				PdfPCell cell = null;

				cell = new PdfPCell(new Paragraph("Air Ticket", fontbold));
				cell.setBorder(Rectangle.NO_BORDER);
				cell.setBackgroundColor(flightColor);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setPadding(8);
				headerTable.addCell(cell);
				maintable.addCell(headerTable);

				PdfPTable journeyDetailTable = new PdfPTable(6);
				journeyDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				float[] journeyColumnWidths = { (float) 19, (float) 20, (float) 19, (float) 22, (float) 16,
						(float) 12 };
				// The journey table is filled as label/value pairs, three pairs per six-column
				// row. Order Ref, Booking Date and Status form row one. Booking Ref Id, PNR/GDS id
				// and IATA Code form row two.
				PdfPCell journeycell_0 = new PdfPCell(new Paragraph("Order Ref: ", commonBoldFont_8));
				journeycell_0.setBorder(Rectangle.NO_BORDER);
				journeycell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0.setBackgroundColor(flightColor);
				journeycell_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_0);

				PdfPCell journeycell_0_0 = new PdfPCell(
						new Paragraph(ttFlightBook.getOrderId(), commonNormalFont_7));
				journeycell_0_0.setBorder(Rectangle.NO_BORDER);
				journeycell_0_0.setBackgroundColor(flightColor);
				journeycell_0_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_0_0);

				PdfPCell journeycell_1 = new PdfPCell(new Paragraph("Booking Date: ", commonBoldFont_8));
				journeycell_1.setBorder(Rectangle.NO_BORDER);
				journeycell_1.setBackgroundColor(flightColor);
				journeycell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1.setPadding(8);
				journeyDetailTable.addCell(journeycell_1);

				// The booking date prints as day-month-year separated by dashes.
				SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
				String date = format.format(ttFlightBook.getCreationTime());
				PdfPCell journeycell_1_0 = new PdfPCell(
						new Paragraph(date, commonNormalFont_7));
				journeycell_1_0.setBorder(Rectangle.NO_BORDER);
				journeycell_1_0.setBackgroundColor(flightColor);
				journeycell_1_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_1_0);

				PdfPCell journeycell_2 = new PdfPCell(new Paragraph("Status: ", commonBoldFont_8));
				journeycell_2.setBorder(Rectangle.NO_BORDER);
				journeycell_2.setBackgroundColor(flightColor);
				journeycell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_2.setPadding(8);
				journeyDetailTable.addCell(journeycell_2);
				PdfPCell journeycell_2_0 = null;

				// Only status codes 2, 3, 4 and 8 get a label here.
				if (ttFlightBook.getBookingStatus() == 2) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Booked", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 3) {
					journeycell_2_0 = new PdfPCell(new Paragraph("On Hold", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 4) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Booking Falied", commonNormalFont_7));
				} else if (ttFlightBook.getBookingStatus() == 8) {
					journeycell_2_0 = new PdfPCell(new Paragraph("Cancelled", commonNormalFont_7));
				}

				journeycell_2_0.setBorder(Rectangle.NO_BORDER);
				journeycell_2_0.setBackgroundColor(flightColor);
				journeycell_2_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_2_0.setPadding(8);
				journeyDetailTable.addCell(journeycell_2_0);

				PdfPCell journeycell_021 = new PdfPCell(new Paragraph("Booking Ref Id: ", commonBoldFont_8));
				journeycell_021.setBorder(Rectangle.NO_BORDER);
				journeycell_021.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_021.setBackgroundColor(flightColor);
				journeycell_021.setPadding(8);
				journeyDetailTable.addCell(journeycell_021);

				PdfPCell journeycell_022 = new PdfPCell(
						new Paragraph(ttFlightBook.getBookingRefNo(), commonNormalFont_7));
				journeycell_022.setBorder(Rectangle.NO_BORDER);
				journeycell_022.setBackgroundColor(flightColor);
				journeycell_022.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_022.setPadding(8);
				journeyDetailTable.addCell(journeycell_022);

				// Used both for the sector/PNR summary and for the per-segment journey rows.
				List<TTFlightSegmentDetail> sectorDetails = ttFlightBook.getTtFlightSegmentDetails();
				// Sector text and PNRs are taken from the segments according to the trip type
				String bookingSector = "";
				String airLinePNR = "";
				String gdsPNR = "";
				int k = 0;
				// One way: each pass overwrites all three values, so with several segments the
				// last one wins.
				if (ttFlightBook.getTripType() == 1) {
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
						gdsPNR = ttFlightSegmentDetail.getSpPNR();
					}
				} else if (ttFlightBook.getTripType() == 2) {
					// Round trip: the sector is the first segment's origin and destination plus
					// the second segment's destination. Segments A→B and B→A give "A - B - A", and
					// any segment after the second is ignored. Both PNRs come from the first
					// segment only.
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						if(k==0) {
							airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
							gdsPNR = ttFlightSegmentDetail.getSpPNR();
							bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						else if(k==1) {
							 bookingSector+=" - "+ ttFlightSegmentDetail.getDestination();
						}
						k++;
					}
				} else if (ttFlightBook.getTripType() == 3) {

					// Multi city: every later segment appends " - origin - destination", so A→B
					// then B→C gives "A - B - B - C". The shared airport repeats. Both PNRs come
					// from the first segment.
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						if(k==0) {
							airLinePNR = ttFlightSegmentDetail.getAirlinePNR();
							gdsPNR = ttFlightSegmentDetail.getSpPNR();
						 
							bookingSector = ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						else  {
							bookingSector += " - "+ttFlightSegmentDetail.getOrigin()+" - "+ ttFlightSegmentDetail.getDestination();
						}
						k++;
					} 
				}
				

				PdfPCell journeycell_023 = new PdfPCell(new Paragraph("PNR/GDS id: ", commonBoldFont_8));
				journeycell_023.setBorder(Rectangle.NO_BORDER);
				journeycell_023.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_023.setBackgroundColor(flightColor);
				journeycell_023.setPadding(8);
				journeyDetailTable.addCell(journeycell_023);

				PdfPCell journeycell_024 = new PdfPCell(new Paragraph(gdsPNR, commonNormalFont_7));
				journeycell_024.setBorder(Rectangle.NO_BORDER);
				journeycell_024.setBackgroundColor(flightColor);
				journeycell_024.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_024.setPadding(8);
				journeyDetailTable.addCell(journeycell_024);

				PdfPCell journeycell_025 = new PdfPCell(new Paragraph("IATA Code: ", commonBoldFont_8));
				journeycell_025.setBorder(Rectangle.NO_BORDER);
				journeycell_025.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_025.setBackgroundColor(flightColor);
				journeycell_025.setPadding(8);
				journeyDetailTable.addCell(journeycell_025);

				// The IATA value is an empty cell so the second row still has six cells.
				PdfPCell journeycell_026 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				journeycell_026.setBorder(Rectangle.NO_BORDER);
				journeycell_026.setBackgroundColor(flightColor);
				journeycell_026.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_026.setPadding(8);
				journeyDetailTable.addCell(journeycell_026);

				PdfPCell journeycell_01 = new PdfPCell(new Paragraph("Trip Type: ", commonBoldFont_8));
				journeycell_01.setBorder(Rectangle.NO_BORDER);
				journeycell_01.setBackgroundColor(flightColor);
				journeycell_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_01);
				PdfPCell journeycell_0_01 = null;
				// Only trip types 1, 2 and 3 get a label here, matching the three sector branches
				// above.
				if (ttFlightBook.getTripType() == 1) {
					journeycell_0_01 = new PdfPCell(new Paragraph("One Way", commonNormalFont_7));
				} else if (ttFlightBook.getTripType() == 2) {

					journeycell_0_01 = new PdfPCell(new Paragraph("Round Trip", commonNormalFont_7));
				} else if (ttFlightBook.getTripType() == 3) {

					journeycell_0_01 = new PdfPCell(new Paragraph("Multi City", commonNormalFont_7));
				}

				journeycell_0_01.setBorder(Rectangle.NO_BORDER);
				journeycell_0_01.setBackgroundColor(flightColor);
				journeycell_0_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_0_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_0_01);

				PdfPCell journeycell_11 = new PdfPCell(new Paragraph("Booking Sector: ", commonBoldFont_8));
				journeycell_11.setBorder(Rectangle.NO_BORDER);
				journeycell_11.setBackgroundColor(flightColor);
				journeycell_11.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_11.setPadding(8);
				journeyDetailTable.addCell(journeycell_11);

				PdfPCell journeycell_1_01 = null;

				// Spans the last three columns so that Trip Type (2 cells), this label (1) and
				// this value (3) complete the third row of 6.
				journeycell_1_01 = new PdfPCell(new Paragraph(bookingSector, commonNormalFont_7));
				journeycell_1_01.setColspan(3);
				journeycell_1_01.setBackgroundColor(flightColor);
				journeycell_1_01.setBorder(Rectangle.NO_BORDER);
				journeycell_1_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				journeycell_1_01.setPadding(8);
				journeyDetailTable.addCell(journeycell_1_01);

				// Relative widths, six values for six columns. They sum to 108, so a column's
				// share is its value divided by 108.
				journeyDetailTable.setWidths(journeyColumnWidths);
				maintable.addCell(journeyDetailTable);

				PdfPTable flightDetailTable = new PdfPTable(8);
				// Relative widths summing to 103. The two-column pairs get 26, 33, 19 and 25
				// shares, so arrival is the narrowest block.
				float[] flightColumnWidths0 = { (float) 10, (float) 16, (float) 13, (float) 20, (float) 15, (float) 4,
						(float) 11, (float) 14 };
				// setWidths needs exactly one value per column, here 8, or iText raises
				// DocumentException.
				flightDetailTable.setWidths(flightColumnWidths0);
				PdfPCell flightcell_11_0 = new PdfPCell(new Paragraph("Journey Details", commonBoldFont_10));
				flightcell_11_0.setBorder(Rectangle.NO_BORDER);
				// The heading spans all eight columns so the segment rows start on a fresh row.
				flightcell_11_0.setColspan(8);
				flightcell_11_0.setBackgroundColor(flightColor);
				flightcell_11_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				flightcell_11_0.setPadding(8);
				flightDetailTable.addCell(flightcell_11_0);
				int sectorSeq = 0;
				String cabin ="";
				int noOfStops = -1;
				List<TTFlightLegDetail> eachSegmentLegList = null;
				List<TTFlightLegDetail> flightLegDetail = ttFlightBook.getTtFlightLegDetails();
				TTFlightLegDetail eachLeg = null;
				// An empty or null segment list leaves only the "Journey Details" heading in this
				// table.
				if (sectorDetails != null && !sectorDetails.isEmpty()) {
					for (TTFlightSegmentDetail ttFlightSegmentDetail : sectorDetails) {
						// Reset per segment so stop counts do not carry over.
						noOfStops = -1;
						// The cabin text is not reset per segment. A code outside 1 to 4 keeps the
						// previous segment's label, or the empty string on the first segment.
						if (ttFlightSegmentDetail.getCabinClass() == 1) {
							cabin = "ECONOMY";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 2) {
							cabin = "PREMIUM ECONOMY";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 3) {
							cabin = "BUSINESS";
						}
						if (ttFlightSegmentDetail.getCabinClass() == 4) {
							cabin = "FIRST CLASS";
						}

						// A fresh list per segment, filled by scanning every leg of the booking,
						// so the work is segments times legs.
						eachSegmentLegList = new ArrayList<TTFlightLegDetail>();
						for (TTFlightLegDetail eachLegDetail : flightLegDetail) {
							// Legs belong to a segment when their segment reference number equals
							// the segment number. They appear in the order of the booking's leg
							// list, not sorted by time.
							if (eachLegDetail.getSegmentRefNo() == ttFlightSegmentDetail.getSegmentNo()) {
								// Stops are counted as matching legs minus one, because the
								// counter starts at -1. Two legs give 1 stop, one leg gives 0, and
								// no matching leg leaves -1.
								noOfStops++;
								eachSegmentLegList.add(eachLegDetail);
							}
						}
						// Sector, travel date, stops and cabin form one row of eight cells, one
						// label/value pair for each pair of columns.
						PdfPCell flightcell_11_1 = new PdfPCell(new Paragraph("Sector: ", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						PdfPCell flightcell_11_2 = new PdfPCell(
								new Paragraph(ttFlightSegmentDetail.getOrigin() + "  To  "
										+ ttFlightSegmentDetail.getDestination(), commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						flightcell_11_1 = new PdfPCell(new Paragraph("Travel Date: ", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						flightcell_11_2 = new PdfPCell(new Paragraph(
								ttFlightSegmentDetail.getTravelDate() + "", commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						flightcell_11_1 = new PdfPCell(new Paragraph("No. of Stops:", commonBoldFont_7));
						flightcell_11_1.setBorder(Rectangle.NO_BORDER);
						flightcell_11_1.setBackgroundColor(flightColor);
						flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_1.setPadding(8);
						flightDetailTable.addCell(flightcell_11_1);

						flightcell_11_2 = new PdfPCell(new Paragraph(noOfStops + "", commonNormalFont_7));
						flightcell_11_2.setBorder(Rectangle.NO_BORDER);
						flightcell_11_2.setBackgroundColor(flightColor);
						flightcell_11_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_2.setPadding(8);
						flightDetailTable.addCell(flightcell_11_2);

						PdfPCell flightcell_11_3 = new PdfPCell(new Paragraph("Cabin:", commonBoldFont_7));
						flightcell_11_3.setBorder(Rectangle.NO_BORDER);
						flightcell_11_3.setBackgroundColor(flightColor);
						flightcell_11_3.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_3.setPadding(8);
						flightDetailTable.addCell(flightcell_11_3);

						PdfPCell flightcell_11_4 = new PdfPCell(
								new Paragraph(cabin + "", commonNormalFont_7));
						flightcell_11_4.setBorder(Rectangle.NO_BORDER);
						flightcell_11_4.setBackgroundColor(flightColor);
						flightcell_11_4.setHorizontalAlignment(Element.ALIGN_LEFT);
						flightcell_11_4.setPadding(8);
						flightDetailTable.addCell(flightcell_11_4);

						// The column headings and leg rows appear only when at least one leg
						// matched this segment.
						if (eachSegmentLegList.size() > 0) {
							flightcell_11_1 = new PdfPCell(new Paragraph("Carrier ", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Departure", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Arrival", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							flightcell_11_1 = new PdfPCell(new Paragraph("Other Information", commonBoldFont_7));
							flightcell_11_1.setBorder(Rectangle.NO_BORDER);
							flightcell_11_1.setColspan(2);
							flightcell_11_1.setBackgroundColor(flightColor);
							flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
							flightcell_11_1.setPadding(4);
							flightDetailTable.addCell(flightcell_11_1);

							// Each leg takes three full rows of four two-column cells, and every
							// row must add up to 8 columns. The first column holds carrier,
							// booking class and a blank, the second departure data, the third
							// arrival data and the fourth baggage and duration.
							for (int v = 0; v < eachSegmentLegList.size(); v++) {
								eachLeg = eachSegmentLegList.get(v);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getAirlineCode() + " - " + eachLeg.getFlightNo(), commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph(eachLeg.getOriginCityName() + " (" + eachLeg.getOrigin() + ")",
												commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getDestinationCityName() + " (" + eachLeg.getDestination() + ")",
										commonBoldFont_8));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Check-in allowance and booking class come from the segment, so
								// every leg of the segment repeats them.
								flightcell_11_1 = new PdfPCell(
										new Paragraph("Check-in : " + ttFlightSegmentDetail.getInclCheckInBaggAllowance(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Booking Class: " + ttFlightSegmentDetail.getBookingClass(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(new Paragraph(
										eachLeg.getDeptDate() + ":" + eachLeg.getDeptTime(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph(eachLeg.getArrDate() + ":" + eachLeg.getArrTime(),
												commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Cabin baggage is fixed text, the same for every leg.
								flightcell_11_1 = new PdfPCell(new Paragraph("Cabin : 7 Kg", commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								// Keeps the first column empty on the third leg row, under carrier
								// and booking class.
								flightcell_11_1 = new PdfPCell(new Paragraph("", commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Terminal:" + eachLeg.getDeptTerminal(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Terminal:" + eachLeg.getArrTerminal(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);

								flightcell_11_1 = new PdfPCell(
										new Paragraph("Duration: " + eachLeg.getFlightDuration(), commonNormalFont_7));
								flightcell_11_1.setBorder(Rectangle.NO_BORDER);
								flightcell_11_1.setColspan(2);
								flightcell_11_1.setBackgroundColor(flightColor);
								flightcell_11_1.setHorizontalAlignment(Element.ALIGN_LEFT);
								flightcell_11_1.setPadding(4);
								flightDetailTable.addCell(flightcell_11_1);
							}
						} // Segment Leg Size check if end

						sectorSeq++;

					} // Segment Loop
				}
				maintable.addCell(flightDetailTable);

				PdfPTable passengerContactDetailTable = new PdfPTable(4);
				passengerContactDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Four relative widths summing to 77. Name and Email take 25 shares each.
				float[] passengerContactColumnWidths = { (float) 25, (float) 14, (float) 25, (float) 13 };
				passengerContactDetailTable.setWidths(passengerContactColumnWidths);

				// The heading spans the four columns of this table.
				PdfPCell paxCell_0_01 = new PdfPCell(new Paragraph("Passenger Contact Details", commonBoldFont_10));
				paxCell_0_01.setBorder(Rectangle.NO_BORDER);
				paxCell_0_01.setColspan(4);
				paxCell_0_01.setBackgroundColor(flightColor);
				paxCell_0_01.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_01.setPadding(8);
				passengerContactDetailTable.addCell(paxCell_0_01);

				PdfPCell paxCell_0_1 = new PdfPCell(new Paragraph("Name", commonBoldFont_7));
				paxCell_0_1.setBorder(Rectangle.NO_BORDER);
				paxCell_0_1.setBackgroundColor(flightColor);
				paxCell_0_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_1.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_1);

				PdfPCell paxCell_0_2 = new PdfPCell(new Paragraph("Mobile Number", commonBoldFont_7));
				paxCell_0_2.setBorder(Rectangle.NO_BORDER);
				paxCell_0_2.setBackgroundColor(flightColor);
				paxCell_0_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_2.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_2);

				PdfPCell paxCell_0_3 = new PdfPCell(new Paragraph("Email", commonBoldFont_7));
				paxCell_0_3.setBorder(Rectangle.NO_BORDER);
				paxCell_0_3.setBackgroundColor(flightColor);
				paxCell_0_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_3.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_3);

				PdfPCell paxCell_0_4 = new PdfPCell(new Paragraph("Endorsements", commonBoldFont_7));
				paxCell_0_4.setBorder(Rectangle.NO_BORDER);
				paxCell_0_4.setBackgroundColor(flightColor);
				paxCell_0_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0_4.setPadding(5);
				passengerContactDetailTable.addCell(paxCell_0_4);

				// The same passenger list feeds both the contact table and the traveller table.
				List<TTFlightPassengerDetail> ttFlightPassengerDetails = ttFlightBook.getTtFlightPassengerDetails();

				for (TTFlightPassengerDetail pass : ttFlightPassengerDetails) {

					// Only passengers flagged as lead (1) get a contact row. With none, the table
					// has headings only.
					if (pass.getLeadPassenger() == 1) {
						String title = null;
						// Titles map 0 to Mr, 1 to Ms and 2 to Mrs. Any other code leaves title
						// null, and StringBuffer appends it as the text "null".
						if (pass.getTitle() == 0) {
							title = "Mr";
						}
						if (pass.getTitle() == 1) {
							title = "Ms";
						}
						if (pass.getTitle() == 2) {
							title = "Mrs";

						}
						// Blank or null name parts are skipped and the others are trimmed. Title 1
						// with first "A", no middle and last "B" gives "Ms. A B". Without a last
						// name a trailing space remains.
						StringBuffer passengerName = new StringBuffer();
						passengerName.append(title).append(". ");
						if (pass.getFirstName() != null && pass.getFirstName().trim().length() > 0)
							passengerName.append(pass.getFirstName().trim() + " ");
						if (pass.getMiddleName() != null && pass.getMiddleName().trim().length() > 0)
							passengerName.append(pass.getMiddleName().trim() + " ");
						if (pass.getLastName() != null && pass.getLastName().trim().length() > 0)
							passengerName.append(pass.getLastName().trim());

						PdfPCell paxCell_1_1 = new PdfPCell(
								new Paragraph(passengerName.toString(), commonBoldFont_8));
						paxCell_1_1.setBorder(Rectangle.NO_BORDER);
						paxCell_1_1.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_1.setPadding(5);
						paxCell_1_1.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_1);

						PdfPCell paxCell_1_2 = new PdfPCell(
								new Paragraph(pass.getMobileNo(), commonBoldFont_8));
						paxCell_1_2.setBorder(Rectangle.NO_BORDER);
						paxCell_1_2.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_2.setPadding(5);
						paxCell_1_2.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_2);

						PdfPCell paxCell_1_3 = new PdfPCell(new Paragraph(pass.getEmailId(), commonBoldFont_8));
						paxCell_1_3.setBorder(Rectangle.NO_BORDER);
						paxCell_1_3.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_3.setPadding(5);
						paxCell_1_3.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_3);

						PdfPCell paxCell_1_4 = new PdfPCell(new Paragraph("-", commonBoldFont_8));
						paxCell_1_4.setBorder(Rectangle.NO_BORDER);
						paxCell_1_4.setHorizontalAlignment(Element.ALIGN_LEFT);
						paxCell_1_4.setPadding(5);
						paxCell_1_4.setBackgroundColor(flightColor);
						passengerContactDetailTable.addCell(paxCell_1_4);
					}
				}
				maintable.addCell(passengerContactDetailTable);

				PdfPTable passengerDetailTable = new PdfPTable(7);
				passengerDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Seven relative widths summing to 100, so each value is a percentage of the table
				// width.
				float[] passengerColumnWidths = { (float) 18, (float) 14, (float) 15, (float) 13, (float) 17,
						(float) 10, (float) 13 };
				passengerDetailTable.setWidths(passengerColumnWidths);

				// The heading spans all seven traveller columns.
				PdfPCell paxCell_0 = new PdfPCell(new Paragraph("Traveller Details", commonBoldFont_10));
				paxCell_0.setBorder(Rectangle.NO_BORDER);
				paxCell_0.setColspan(7);
				paxCell_0.setBackgroundColor(flightColor);
				paxCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_0.setPadding(8);
				passengerDetailTable.addCell(paxCell_0);

				PdfPCell paxCell = new PdfPCell(new Paragraph("Name", commonBoldFont_7));
				paxCell.setBorder(Rectangle.NO_BORDER);
				paxCell.setBackgroundColor(flightColor);
				paxCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell.setPadding(5);
				passengerDetailTable.addCell(paxCell);

				PdfPCell paxCell_1 = new PdfPCell(new Paragraph("Passenger Type", commonBoldFont_7));
				paxCell_1.setBorder(Rectangle.NO_BORDER);
				paxCell_1.setBackgroundColor(flightColor);
				paxCell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_1.setPadding(5);
				passengerDetailTable.addCell(paxCell_1);

				PdfPCell paxCell_2 = new PdfPCell(new Paragraph("Passport", commonBoldFont_7));
				paxCell_2.setBorder(Rectangle.NO_BORDER);
				paxCell_2.setBackgroundColor(flightColor);
				paxCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_2.setPadding(5);
				passengerDetailTable.addCell(paxCell_2);

				PdfPCell paxCell_3 = new PdfPCell(new Paragraph("Meal Pref.", commonBoldFont_7));
				paxCell_3.setBorder(Rectangle.NO_BORDER);
				paxCell_3.setBackgroundColor(flightColor);
				paxCell_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_3.setPadding(5);
				passengerDetailTable.addCell(paxCell_3);

				PdfPCell paxCell_4 = new PdfPCell(new Paragraph("Ticket Number", commonBoldFont_7));
				paxCell_4.setBorder(Rectangle.NO_BORDER);
				paxCell_4.setBackgroundColor(flightColor);
				paxCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_4.setPadding(5);
				passengerDetailTable.addCell(paxCell_4);

				PdfPCell paxCell_5 = new PdfPCell(new Paragraph("Airline PNR", commonBoldFont_7));
				paxCell_5.setBorder(Rectangle.NO_BORDER);
				paxCell_5.setBackgroundColor(flightColor);
				paxCell_5.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_5.setPadding(5);
				passengerDetailTable.addCell(paxCell_5);

				PdfPCell paxCell_6 = new PdfPCell(new Paragraph("GDS PNR", commonBoldFont_7));
				paxCell_6.setBorder(Rectangle.NO_BORDER);
				paxCell_6.setBackgroundColor(flightColor);
				paxCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				paxCell_6.setPadding(5);
				passengerDetailTable.addCell(paxCell_6);

				List<TTFlightPaxSegmentBookDetail> ttFlightPaxSegmentBookDetails = ttFlightBook
						.getTtFlightPaxSegmentBookDetails();
				for (TTFlightPassengerDetail pass : ttFlightPassengerDetails) {

					// One row per matching passenger and segment pair, grouped by passenger in
					// passenger-list order. A passenger on two segments gets two rows, each with
					// that pair's ticket number. A passenger with no matching pair gets no row.
					for (TTFlightPaxSegmentBookDetail paxSeg : ttFlightPaxSegmentBookDetails) {
						if (paxSeg.getPassengerNo() == pass.getPassengerNo()) {
							String title = null;
							if (pass.getTitle() == 0) {
								title = "Mr";
							}
							if (pass.getTitle() == 1) {
								title = "Ms";
							}
							if (pass.getTitle() == 2) {
								title = "Mrs";

							}

							// Same name rule as the contact table: title, dot, then the non-blank
							// trimmed parts separated by spaces.
							StringBuffer passengerName = new StringBuffer();
							passengerName.append(title).append(". ");
							if (pass.getFirstName() != null && pass.getFirstName().trim().length() > 0)
								passengerName.append(pass.getFirstName().trim() + " ");
							if (pass.getMiddleName() != null && pass.getMiddleName().trim().length() > 0)
								passengerName.append(pass.getMiddleName().trim() + " ");
							if (pass.getLastName() != null && pass.getLastName().trim().length() > 0)
								passengerName.append(pass.getLastName().trim());

							PdfPCell paxCell_0_0 = new PdfPCell(
									new Paragraph(passengerName.toString(), commonBoldFont_8));
							paxCell_0_0.setBorder(Rectangle.NO_BORDER);
							paxCell_0_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_0_0.setPadding(5);
							paxCell_0_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_0_0);

							String paxType = null;
							// Passenger types map 0 to Adult, 1 to Child and 2 to Infant. Any
							// other code leaves the cell text null.
							if (pass.getPassengerType() == 0) {
								paxType = "Adult";

							}
							if (pass.getPassengerType() == 1) {
								paxType = "Child";
							}
							if (pass.getPassengerType() == 2) {
								paxType = "Infant";
							}

							PdfPCell paxCell_1_0 = new PdfPCell(new Paragraph(paxType, commonBoldFont_8));
							paxCell_1_0.setBorder(Rectangle.NO_BORDER);
							paxCell_1_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_1_0.setPadding(5);
							paxCell_1_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_1_0);

							// The meal column always shows "-", because the check below compares a
							// constant.
							String mealPref = "-";
							if (mealPref.trim().equalsIgnoreCase("Meal Preference")) {
								mealPref = "-";
							}
							// The cell order must match the headings: Name, Type, Passport, Meal,
							// Ticket, Airline PNR, GDS PNR.
							PdfPCell paxCell_2_0 = new PdfPCell(
									new Paragraph(pass.getPassportNo(), commonBoldFont_8));
							paxCell_2_0.setBorder(Rectangle.NO_BORDER);
							paxCell_2_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_2_0.setPadding(5);
							paxCell_2_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_2_0);

							PdfPCell paxCell_3_0 = new PdfPCell(new Paragraph(mealPref, commonBoldFont_8));
							paxCell_3_0.setBorder(Rectangle.NO_BORDER);
							paxCell_3_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_3_0.setPadding(5);
							paxCell_3_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_3_0);

							PdfPCell paxCell_4_0 = new PdfPCell(
									new Paragraph(paxSeg.getTicketNo(), commonBoldFont_8));
							paxCell_4_0.setBorder(Rectangle.NO_BORDER);
							paxCell_4_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_4_0.setPadding(5);
							paxCell_4_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_4_0);

							// Airline and GDS PNR are booking-level values from the trip-type
							// block above, so every traveller row shows the same pair.
							PdfPCell paxCell_5_0 = new PdfPCell(new Paragraph(airLinePNR, commonBoldFont_8));
							paxCell_5_0.setBorder(Rectangle.NO_BORDER);
							paxCell_5_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_5_0.setPadding(5);
							paxCell_5_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_5_0);

							PdfPCell paxCell_6_0 = new PdfPCell(new Paragraph(gdsPNR, commonBoldFont_8));
							paxCell_6_0.setBorder(Rectangle.NO_BORDER);
							paxCell_6_0.setHorizontalAlignment(Element.ALIGN_LEFT);
							paxCell_6_0.setPadding(5);
							paxCell_6_0.setBackgroundColor(flightColor);
							passengerDetailTable.addCell(paxCell_6_0);
						}
					}

				}
				// Added after the contact table, so traveller details follow contacts on the page.
				maintable.addCell(passengerDetailTable);

				PdfPTable fareDetailTable = new PdfPTable(8);
				fareDetailTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				// Eight widths summing to 100. Each label spans the first seven columns (85%) and
				// its amount sits in the last (15%).
				float[] fareColumnWidths = { (float) 30, (float) 10, (float) 9, (float) 8, (float) 8, (float) 10,
						(float) 10, (float) 15 };
				fareDetailTable.setWidths(fareColumnWidths);

				PdfPCell fareCell_0 = new PdfPCell(new Paragraph("Billing Details", commonBoldFont_10));
				fareCell_0.setBorder(Rectangle.NO_BORDER);
				fareCell_0.setColspan(8);
				fareCell_0.setBackgroundColor(flightColor);
				fareCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_0.setPadding(5);
				fareDetailTable.addCell(fareCell_0);

				// Labels are right-aligned against their amount cell. All amount cells are left
				// empty.
				PdfPCell fareCell_1 = new PdfPCell(new Paragraph("Base Fare :", commonNormalFont_7));
				fareCell_1.setColspan(7);
				fareCell_1.setBorder(Rectangle.NO_BORDER);
				fareCell_1.setBackgroundColor(flightColor);
				fareCell_1.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_1.setPadding(5);
				fareDetailTable.addCell(fareCell_1);

				PdfPCell fareCell_2 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_2.setBorder(Rectangle.NO_BORDER);
				fareCell_2.setBackgroundColor(flightColor);
				fareCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_2.setPadding(5);
				fareDetailTable.addCell(fareCell_2);

				PdfPCell fareCell_3 = new PdfPCell(new Paragraph("Surcharge and Taxes :", commonNormalFont_7));
				fareCell_3.setColspan(7);
				fareCell_3.setBorder(Rectangle.NO_BORDER);
				fareCell_3.setBackgroundColor(flightColor);
				fareCell_3.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_3.setPadding(5);
				fareDetailTable.addCell(fareCell_3);

				PdfPCell fareCell_4 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_4.setBorder(Rectangle.NO_BORDER);
				fareCell_4.setBackgroundColor(flightColor);
				fareCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_4.setPadding(5);
				fareDetailTable.addCell(fareCell_4);

				PdfPCell fareCell_5 = new PdfPCell(new Paragraph("Fuel Charges :", commonNormalFont_7));
				fareCell_5.setColspan(7);
				fareCell_5.setBorder(Rectangle.NO_BORDER);
				fareCell_5.setBackgroundColor(flightColor);
				fareCell_5.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_5.setPadding(5);

				fareDetailTable.addCell(fareCell_5);

				PdfPCell fareCell_6 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_6.setBorder(Rectangle.NO_BORDER);
				fareCell_6.setBackgroundColor(flightColor);
				fareCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_6.setPadding(5);
				fareDetailTable.addCell(fareCell_6);

				PdfPCell fareCell_7 = new PdfPCell(new Paragraph("Management Fees :", commonNormalFont_7));
				fareCell_7.setColspan(7);
				fareCell_7.setBorder(Rectangle.NO_BORDER);
				fareCell_7.setBackgroundColor(flightColor);
				fareCell_7.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_7.setPadding(5);
				fareDetailTable.addCell(fareCell_7);

				PdfPCell fareCell_8 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_8.setBorder(Rectangle.NO_BORDER);
				fareCell_8.setBackgroundColor(flightColor);
				fareCell_8.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_8.setPadding(5);
				fareDetailTable.addCell(fareCell_8);

				PdfPCell fareCell_9 = new PdfPCell(new Paragraph("Processing Fees :", commonNormalFont_7));
				fareCell_9.setColspan(7);
				fareCell_9.setBorder(Rectangle.NO_BORDER);
				fareCell_9.setBackgroundColor(flightColor);
				fareCell_9.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_9.setPadding(5);
				fareDetailTable.addCell(fareCell_9);

				PdfPCell fareCell_10 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_10.setBorder(Rectangle.NO_BORDER);
				fareCell_10.setBackgroundColor(flightColor);
				fareCell_10.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_10.setPadding(5);
				fareDetailTable.addCell(fareCell_10);

				PdfPCell fareCell_11 = new PdfPCell(new Paragraph("Service Tax :", commonNormalFont_7));
				fareCell_11.setColspan(7);
				fareCell_11.setBorder(Rectangle.NO_BORDER);
				fareCell_11.setBackgroundColor(flightColor);
				fareCell_11.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_11.setPadding(5);
				fareDetailTable.addCell(fareCell_11);

				PdfPCell fareCell_12 = new PdfPCell(new Paragraph("", commonNormalFont_7));
				fareCell_12.setBorder(Rectangle.NO_BORDER);
				fareCell_12.setBackgroundColor(flightColor);
				fareCell_12.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_12.setPadding(5);
				fareDetailTable.addCell(fareCell_12);

				// The grand total label uses the red bold font to stand out from the other
				// charges.
				PdfPCell fareCell_13 = new PdfPCell(new Paragraph("Grand Total :", commonBoldFont_7_red));
				fareCell_13.setColspan(7);
				fareCell_13.setBorder(Rectangle.NO_BORDER);
				fareCell_13.setBackgroundColor(flightColor);
				fareCell_13.setHorizontalAlignment(Element.ALIGN_RIGHT);
				fareCell_13.setPadding(5);
				fareDetailTable.addCell(fareCell_13);

				PdfPCell fareCell_14 = new PdfPCell(new Paragraph("", commonBoldFont_7_red));
				fareCell_14.setBorder(Rectangle.NO_BORDER);
				fareCell_14.setBackgroundColor(flightColor);
				fareCell_14.setColspan(2);
				fareCell_14.setHorizontalAlignment(Element.ALIGN_LEFT);
				fareCell_14.setPadding(5);
				fareDetailTable.addCell(fareCell_14);

				// Rule texts are fixed and the same for every booking, one per row.
				PdfPTable rulesInforTable = new PdfPTable(1);
				rulesInforTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				PdfPCell ruleHeaderCell_0 = new PdfPCell(new Paragraph("Rules and Conditions", commonBoldFont_10));
				ruleHeaderCell_0.setBorder(Rectangle.NO_BORDER);
				ruleHeaderCell_0.setBackgroundColor(flightColor);
				ruleHeaderCell_0.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleHeaderCell_0.setPadding(5);
				rulesInforTable.addCell(ruleHeaderCell_0);

				PdfPCell ruleCell_1 = new PdfPCell(new Paragraph(
						"Please reconfirm the flight timings 72hrs before departure, as they may change time to time without any notice.",
						commonBoldFont_6));
				ruleCell_1.setBorder(Rectangle.NO_BORDER);
				ruleCell_1.setBackgroundColor(flightColor);
				ruleCell_1.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_1.setPadding(3);
				rulesInforTable.addCell(ruleCell_1);

				PdfPCell ruleCell_2 = new PdfPCell(new Paragraph(
						"Please carry your photo Id as proof at time of checkin. If the traveller is not same as the person who booked online, please carry a valid authorization document.",
						commonBoldFont_6));
				ruleCell_2.setBorder(Rectangle.NO_BORDER);
				ruleCell_2.setBackgroundColor(flightColor);
				ruleCell_2.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_2.setPadding(3);
				rulesInforTable.addCell(ruleCell_2);

				PdfPCell ruleCell_3 = new PdfPCell(new Paragraph(
						"Fare Rules: For Fare Rules you have to contact our Travel Consultant.", commonBoldFont_6));
				ruleCell_3.setBorder(Rectangle.NO_BORDER);
				ruleCell_3.setBackgroundColor(flightColor);
				ruleCell_3.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_3.setPadding(3);
				rulesInforTable.addCell(ruleCell_3);

				PdfPCell ruleCell_4 = new PdfPCell(new Paragraph("Date Change Assistance:", commonBoldFont_6));
				ruleCell_4.setBorder(Rectangle.NO_BORDER);
				ruleCell_4.setBackgroundColor(flightColor);
				ruleCell_4.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_4.setPadding(3);
				rulesInforTable.addCell(ruleCell_4);

				PdfPCell ruleCell_5 = new PdfPCell(new Paragraph(
						"If you wish to change the date and time, you must inform us of your requirement at least 06 hours before the scheduled departure of your flight. The passenger will have to pay the difference in fare if applicable.",
						commonBoldFont_6));
				ruleCell_5.setBorder(Rectangle.NO_BORDER);
				ruleCell_5.setBackgroundColor(flightColor);
				ruleCell_5.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_5.setPadding(3);
				rulesInforTable.addCell(ruleCell_5);

				PdfPCell ruleCell_6 = new PdfPCell(new Paragraph(
						"Payment Refund: The refund will be made in the same mode of payment used while Booking. Convenience Fee is non-refundable.",
						commonBoldFont_6));
				ruleCell_6.setBorder(Rectangle.NO_BORDER);
				ruleCell_6.setBackgroundColor(flightColor);
				ruleCell_6.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_6.setPadding(3);
				rulesInforTable.addCell(ruleCell_6);

				PdfPCell ruleCell_8 = new PdfPCell(new Paragraph(
						"Seat/Meal requests may/maynot be realized depending on the participating airline.",
						commonBoldFont_6));
				ruleCell_8.setBorder(Rectangle.NO_BORDER);
				ruleCell_8.setBackgroundColor(flightColor);
				ruleCell_8.setHorizontalAlignment(Element.ALIGN_LEFT);
				ruleCell_8.setPadding(3);
				rulesInforTable.addCell(ruleCell_8);

				// Placed after traveller details and before the helpline row.
				maintable.addCell(rulesInforTable);
				
				// Holds only the centred helpline line at the foot of the ticket.
				PdfPTable blankTable=new PdfPTable(1);
				blankTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
				PdfPCell blankTableCell_0= new PdfPCell(new Paragraph("Helpline Number: 000-55550100/01", commonBoldFont_8));
				blankTableCell_0.setBorder(Rectangle.NO_BORDER);
				blankTableCell_0.setBackgroundColor(flightColor);
				blankTableCell_0.setHorizontalAlignment(Element.ALIGN_CENTER);
				blankTableCell_0.setPadding(8);
				blankTable.addCell(blankTableCell_0);
				maintable.addCell(blankTable);
				
				// The whole ticket is added as a single outer table, and iText lays it out across
				// pages as needed.
				document.add(maintable);
				// Closing flushes the PDF trailer into baos. Before this call the stream is not a
				// complete PDF.
				document.close();
			} catch (Exception e) {
				TTLog.printStackTrace(0, e);
			}

		}

	}

}
