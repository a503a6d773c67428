/*
 * Builds a dated dump folder of supplier CSV files in a temporary directory, points the key-value
 * settings at it, and runs processDumpData. The service then loads each file into the content
 * tables, writes rejected rows to failed CSVs, and records upload summary and process rows. The
 * first test checks all of these through SQL for two suppliers, including a row with no hotel name
 * and an amenity with no id. The second test checks the process row listing, the error for a
 * missing month folder, and the exception flag when a file cannot be read.
 */
package com.tt.nc.travisca.services;

import static org.junit.Assert.*;

import com.tt.JobTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

/** Supplier dump CSVs (DOTW and HotelsCom) loaded into staging tables and saved into the hotel content tables. */
public class HotelContentUploadJobTest extends JobTestBase {

	@Autowired
	private TaviscaHotelService service;
	@Autowired
	private DataSource dataSource;

	/**
	 * Header of PrimaryData.csv; hotel() must write values in exactly this column order.
	 */
	private static final String PD_HEAD = "ClarifiId,SupplierId,HotelName,Address1,Address2,CityName,StateCode,CountryCode,ZipCode,Latitude,Longitude,StarRating,PhoneNumber,FaxNumber,Website,MondayCheckIn,TuesdayCheckIn,WednesdayCheckIn,ThursdayCheckIn,FridayCheckIn,SaturdayCheckIn,SundayCheckIn,MondayCheckOut,TuesdayCheckOut,WednesdayCheckOut,ThursdayCheckOut,FridayCheckOut,SaturdayCheckOut,SundayCheckOut,AddedDate,lastModifTime,IsEnabled,LanguageCode,DestinationCode";

	/**
	 * One PrimaryData row with fixed content; the name is quoted so a comma in it, as in "Sea
	 * View, "+n, stays in one field.
	 */
	private static String hotel(long id, String supplierId, String name) {
		return id + "," + supplierId + ",\"" + name + "\",1 Main Road,,Goa,GA,IN,403001,15.5,73.8,4,111,222,http://h" + id
				+ ",14:00,14:00,14:00,14:00,14:00,14:00,14:00,12:00,12:00,12:00,12:00,12:00,12:00,12:00,01/02/2026,03/04/2026,true,en,GOI";
	}

	/**
	 * Creates the folder as needed and writes the lines with CRLF endings, including after the
	 * last line.
	 */
	private static void write(File dir, String name, String... lines) throws Exception {
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), (String.join("\r\n", lines) + "\r\n").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Writes the five child CSVs of a supplier folder: content for hotel a, plus an Amenities row
	 * for hotel b with an empty AmenityId.
	 */
	private static void supplier(File dir, long a, String aName, long b, String bName, long amenity) throws Exception {
		write(dir, "Images.csv", "ClarifiId,SupplierId,HotelName,SourceSupplier,SupplierCode,ImageName,ImageDimension,WidthPx,HeightPx,SupplierUrl,Caption,ImageType,IsEnabled",
				a + ",S" + a + ",\"" + aName + "\",,,front.jpg,L,800,600,http://img/" + a + ".jpg,Front,Exterior,true");
		write(dir, "Descriptions.csv", "ClarifiId,SupplierId,HotelName,DescriptionType,DescriptionValue",
				a + ",S" + a + ",\"" + aName + "\",General,\"Near the beach, quiet\"");
		write(dir, "Amenities.csv", "ClarifiId,SupplierId,HotelName,AmenityId,AmenityName",
				a + ",S" + a + ",\"" + aName + "\"," + amenity + ",Pool",
				// the load turns an empty AmenityId into 0, which the save procedure rejects
				b + ",S" + b + ",\"" + bName + "\",,Gym");
		write(dir, "ClarifiAmenities.csv", "ClarifiId,SupplierId,HotelName,AmenityId", a + ",S" + a + ",\"" + aName + "\"," + amenity);
		write(dir, "MasterAmenities.csv", "AmenityId,AmenityName", amenity + ",Pool " + amenity);
	}

	@Test
	public void uploadDumpOfTwoSuppliers() throws Exception {
		// Keeps ids and names unique per run; the remainder fits in an int for the amenity id
		// checks.
		long n = System.nanoTime() % 100000000L;
		// Four ids derived from n, e.g. n = 1234 gives 12341, 12342, 12343 and 12344.
		long a = n * 10 + 1, b = n * 10 + 2, bad = n * 10 + 3, c = n * 10 + 4;
		File root = Files.createTempDirectory("dump").toFile();
		Calendar cal = Calendar.getInstance();
		// Layout <root>/in/<year>/<month>/v<n>; Calendar.MONTH starts at 0, so +1 gives the month
		// number without padding, e.g. "3" for March.
		File version = new File(root, "in/" + cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/v" + n);
		File dotw = new File(version, "DOTW_en-US");
		write(dotw, "PrimaryData.csv", PD_HEAD, hotel(a, "S" + a, "Sea View, " + n), hotel(b, "S" + b, "Hill Top " + n),
				hotel(bad, "S" + bad, "")); // a hotel without a name is rejected
		// The amenity id of this supplier is n.
		supplier(dotw, a, "Sea View, " + n, b, "Hill Top " + n, n);
		// older versions of the month are passed over
		for (int v = 1; v <= 9; v++)
			new File(version.getParentFile(), "v" + v).mkdirs();
		File hcom = new File(version, "HotelsCom_en-US");
		write(hcom, "PrimaryData.csv", PD_HEAD, hotel(c, "S" + c, "Palm " + n));
		// Passing c for both hotels gives the second supplier an Amenities row with an empty id as
		// well, which is why the failed Amenities file holds one reject from each supplier.
		supplier(hcom, c, "Palm " + n, c, "Palm " + n, n + 1);

		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// These settings rows point the service at this run's temporary tree for input and for
		// failed files.
		jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = ? WHERE KEY_STRING = 'tavisca.dump.upload.files.path'", root + "/in");
		jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = ? WHERE KEY_STRING = 'tavisca.dump.upload.failed.files.path'", root + "/failed");

		MockHttpServletRequest request = new MockHttpServletRequest();
		String ip = (n >> 24) + "." + (n >> 16 & 255) + "." + (n >> 8 & 255) + "." + (n & 255);
		request.setRemoteAddr(ip);
		Map<String, String> result = service.processDumpData(adminSession(), request);

		assertEquals("false", result.get("IS_EXCEPTION_OCCURED"));
		String failedDir = root + "/failed/" + cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/";
		// Failed files go to <failed>/<year>/<month>/ with "_Failed" added to the file name.
		assertEquals(failedDir + "PrimaryData_Failed.csv", result.get("P_DATA_FAILED_FILE_PATH"));
		assertEquals(failedDir + "Amenities_Failed.csv", result.get("AMENITIES_DATA_FAILED_FILE_PATH"));
		// No image row is rejected, so no failed path is reported for images.
		assertNull(result.get("IMG_DATA_FAILED_FILE_PATH"));
		String failedCsv = new String(Files.readAllBytes(new File(failedDir + "PrimaryData_Failed.csv").toPath()), StandardCharsets.UTF_8);
		assertTrue(failedCsv, failedCsv.startsWith("ClarifiId,SupplierId,HotelName,") && failedCsv.contains(bad + ",S" + bad + ",\"\",1 Main Road"));
		// The rejected row is written back with a bare "\n" ending, although the input used CRLF.
		assertTrue(failedCsv, failedCsv.endsWith(",true,en,GOI\n"));
		// failed rows of earlier runs are cleared: the Amenities file holds its header and this run's rejects, one per supplier
		assertEquals(1 + 2, Files.readAllLines(new File(failedDir + "Amenities_Failed.csv").toPath()).size());

		// the hotel rows: new hotels of both suppliers, STATUS 0 (waiting for extraction), the nameless one rejected
		assertEquals("Sea View, " + n, jdbc.queryForObject("SELECT HOTELNAME FROM PRIMARYDATA WHERE CLARIFIID = ? AND STATUS = '0'", String.class, a));
		// Check-in times are stored as full times with seconds.
		assertEquals("14:00:00", jdbc.queryForObject("SELECT MONDAYCHECKIN FROM PRIMARYDATA WHERE CLARIFIID = ?", String.class, a));
		// MODIFIEDDATE is taken from the lastModifTime column, stored as an ISO date.
		assertEquals("2026-03-04", jdbc.queryForObject("SELECT MODIFIEDDATE FROM PRIMARYDATA WHERE CLARIFIID = ?", String.class, b));
		assertEquals(1, count(jdbc, "PRIMARYDATA WHERE CLARIFIID = ?", c));
		assertEquals(0, count(jdbc, "PRIMARYDATA WHERE CLARIFIID = ?", bad));
		assertEquals("HotelName is empty", jdbc.queryForObject("SELECT ERROR_MSG FROM PRIMARYDATA_FAILED WHERE CLARIFIID = ?", String.class, "" + bad));
		// The hotel is linked to its supplier by a three-letter code, with the supplier name taken
		// from the folder name.
		assertEquals("DOTW", jdbc.queryForObject("SELECT HOTEL_SUPPLIER_NAME FROM TT_HOTEL_SUPPLIER_TS WHERE HOTEL_CLARIFYID = ? AND HOTEL_SUPPLIER_CODE = 'DOT'", String.class, "" + a));
		assertEquals("HotelsCom", jdbc.queryForObject("SELECT HOTEL_SUPPLIER_NAME FROM TT_HOTEL_SUPPLIER_TS WHERE HOTEL_CLARIFYID = ? AND HOTEL_SUPPLIER_CODE = 'HCM'", String.class, "" + c));
		assertEquals(1, service.getSupplierStatus("DOT").size());

		// child content, with the supplier code and name filling empty image columns
		assertEquals("DOT", jdbc.queryForObject("SELECT SUPPLIERCODE FROM IMAGES WHERE CLARIFIID = ?", String.class, a));
		// Image fields that were filled in the CSV keep their values, e.g. WidthPx 800.
		assertEquals(800, (int) jdbc.queryForObject("SELECT WIDTHPX FROM IMAGES WHERE CLARIFIID = ?", Integer.class, a));
		assertEquals("Near the beach, quiet", jdbc.queryForObject("SELECT DESCRIPTIONVALUE FROM DESCRIPTIONS WHERE CLARIFIID = ?", String.class, a));
		assertEquals((int) n, (int) jdbc.queryForObject("SELECT AMENITYID FROM AMENITIES WHERE CLARIFIID = ?", Integer.class, a));
		// Hotel b has no amenity row, because its only Amenities line was rejected.
		assertEquals(0, count(jdbc, "AMENITIES WHERE CLARIFIID = ?", b));
		assertEquals("AmenityId is empty", jdbc.queryForObject("SELECT ERROR_MSG FROM AMENITIES_FAILED WHERE CLARIFIID = ?", String.class, "" + b));
		assertEquals(1, count(jdbc, "CLARIFIAMENITIES WHERE CLARIFIID = ?", c));
		// MasterAmenities rows are keyed by amenity id alone, with no hotel column.
		assertEquals("Pool " + n, jdbc.queryForObject("SELECT AMENITYNAME FROM MASTERAMENITIES WHERE AMENITYID = ?", String.class, n));

		// one finished summary row per file, and the process rows of the run
		assertEquals("1", jdbc.queryForObject("SELECT TOTALINSERTFAILEDRECORDS FROM UPLOADDATASUMMARY WHERE UPLOADSUCCESSFILEPATH = ? AND FILENAME = 'PrimaryData.csv' AND STATUS = 1", String.class, dotw + "/PrimaryData.csv"));
		assertEquals(1, count(jdbc, "UPLOADDATASUMMARY WHERE UPLOADSUCCESSFILEPATH = ? AND FILENAME = 'MasterAmenities.csv' AND STATUS = 1", dotw + "/MasterAmenities.csv"));
		assertEquals("1", jdbc.queryForObject("SELECT TOTALINSERTFAILEDRECORDS FROM UPLOADDATASUMMARY WHERE UPLOADSUCCESSFILEPATH = ?", String.class, dotw + "/Amenities.csv"));
		assertEquals("0", jdbc.queryForObject("SELECT TOTALINSERTFAILEDRECORDS FROM UPLOADDATASUMMARY WHERE UPLOADSUCCESSFILEPATH = ?", String.class, dotw + "/ClarifiAmenities.csv"));
		// The process row of the second supplier's primary data load carries the IP set on the
		// request.
		assertEquals(1, count(jdbc, "TT_PROCESS_HANDLE WHERE PROCESS_NAME = 'LOAD_HCM_P_DATA_CSV' AND STATUS = 1 AND IP = ?", ip));
	}

	@Test
	public void processRowsAndMissingDumpFolder() throws Exception {
		long n = System.nanoTime() % 100000000L;
		// Inserts a process row whose name is unique to this run, so the listing below can be
		// searched for it.
		service.saveProcessDetails("HOTEL_UPLOAD_" + n, 1, 1, 1, "10.0.0.9");
		boolean listed = false;
		// Each row is an Object[] with the process name at index 1; the |= keeps the flag set once
		// any row matches.
		for (Object row : service.getProcessStatus())
			listed |= ("HOTEL_UPLOAD_" + n).equals(((Object[]) row)[1]);
		assertTrue(listed);

		// no folder for this month under the dump root: the run stops before any process row
		File root = Files.createTempDirectory("dump").toFile();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The new root has no year or month folder yet.
		jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = ? WHERE KEY_STRING = 'tavisca.dump.upload.files.path'", root.getPath());
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Not a valid address, only a marker, e.g. n = 1234 gives "10.0.1234", used to find this
		// run's process rows.
		request.setRemoteAddr("10.0." + n);
		Map<String, String> result = service.processDumpData(adminSession(), request);
		assertEquals("Data upload process interrupted due to invalid file directory.", result.get("INVALID_DIR_ERR"));
		// The folder check fails before any process row is written for this IP.
		assertEquals(0, count(jdbc, "TT_PROCESS_HANDLE WHERE IP = ?", "10.0." + n));

		// a file of the last supplier that cannot be loaded, here a folder named Images.csv, is reported as an exception
		Calendar cal = Calendar.getInstance();
		// The same root now gets a month folder with one version folder and one supplier folder.
		File loh = new File(root, cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/v" + n + "/LotsOfHotels_en-US");
		write(loh, "PrimaryData.csv", PD_HEAD, hotel(n * 10 + 5, "S" + n, "Bay " + n));
		supplier(loh, n * 10 + 5, "Bay " + n, n * 10 + 6, "Cove " + n, n);
		// Replaces the Images.csv written by supplier() with a directory of the same name, so the
		// load cannot read it as a file.
		File images = new File(loh, "Images.csv");
		images.delete();
		images.mkdir();
		// The failed-file path is pointed under this root, so any failed CSVs of this run land
		// there.
		jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = ? WHERE KEY_STRING = 'tavisca.dump.upload.failed.files.path'", root + "/failed");
		assertEquals("true", service.processDumpData(adminSession(), request).get("IS_EXCEPTION_OCCURED"));
	}

	/**
	 * Counts rows of a FROM fragment; only literals from this class go into the SQL text, and the
	 * values are bound as parameters.
	 */
	private static int count(JdbcTemplate jdbc, String from, Object... args) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + from, Integer.class, args);
	}
}
