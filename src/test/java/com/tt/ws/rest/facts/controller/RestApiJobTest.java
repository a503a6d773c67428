/*
 * Drives the REST controllers through MockMvc against the database. Each test seeds rows directly
 * through a DAO, then posts a JSON body or form parameters. It checks the responsecode in the JSON
 * answer and, where an endpoint writes data, the rows it leaves behind. The dispatcher context is
 * built once in setUp and kept in a static field, so every test in the class shares it. The helper
 * org builds company, branch and agency levels; supplier and productIdOf seed and find suppliers
 * and products; row reads one SQL value as text. Codes carry a nanoTime suffix, so lookups only
 * see the current test's rows.
 */
package com.tt.ws.rest.facts.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/** The REST API under /facts and /organization, through MockMvc on web.xml's dispatcher context over the root context. */
public class RestApiJobTest extends JobTestBase {

	/**
	 * The root web context supplied by the test base; it becomes the parent of the dispatcher
	 * context.
	 */
	@Autowired
	private WebApplicationContext wac;

	/**
	 * Static and built lazily in setUp, so all test methods of the class share one dispatcher
	 * context.
	 */
	private static MockMvc mvc;
	/**
	 * Created directly rather than injected; all seeding and all SQL checks go through this one
	 * instance.
	 */
	private final GenericDAOImpl<Object, Integer> dao = new GenericDAOImpl<Object, Integer>();

	@Before
	public void setUp() throws Exception {
		// Called on every setUp, including when the shared context already exists.
		startStandIns();
		if (mvc == null) {
			// the dispatcher context of web.xml, as a child of the root context
			XmlWebApplicationContext dispatcher = new XmlWebApplicationContext();
			dispatcher.setParent(wac);
			dispatcher.setServletContext(wac.getServletContext());
			dispatcher.setConfigLocation("/WEB-INF/dispatcher-servlet.xml");
			// The refresh must come after the parent and the servlet context are set, so
			// dispatcher beans can resolve beans of the root context.
			dispatcher.refresh();
			mvc = MockMvcBuilders.webAppContextSetup(dispatcher).build();
		}
	}

	/**
	 * Posts the body as JSON and adds params as name/value pairs read two at a time, so params
	 * must have an even length. Any status other than 200 fails the test with the URL and the body
	 * in the message. Otherwise the body is parsed as a JSON object.
	 */
	private JSONObject call(String url, String body, String... params) throws Exception {
		// A null body is sent as an empty string.
		MockHttpServletRequestBuilder req = post(url).contentType("application/json").content(body == null ? "" : body);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		MockHttpServletResponse res = mvc.perform(req).andReturn().getResponse();
		assertEquals(url + " " + res.getContentAsString(), 200, res.getStatus());
		return new JSONObject(res.getContentAsString());
	}

	/** Creates an approved, active organization with its group under the parent group; returns the group id. */
	private int org(String id, int type, int parentGroup, Integer factApproval) throws Exception {
		// The group level is set to the organization type, so types 1, 2 and 3 give levels 1, 2
		// and 3; factApproval may be null, meaning not approved.
		GroupModal g = new GroupModal();
		g.setGroupName("G" + id);
		g.setSiteId(1);
		g.setStatus(1);
		g.setParentGroupId(parentGroup);
		g.setGroupLevel(type);
		OrganizationModel o = new OrganizationModel();
		o.setOrganizationId(id);
		o.setOrganizationType(type);
		o.setStatus(1);
		o.setApprovalStatus(1);
		o.setFactApprovalStatus(factApproval);
		o.setCountry(1);
		o.setState(1);
		o.setCity(1);
		// Group and organization are saved in one call, and the group id returned below is read
		// from the group afterwards.
		dao.saveOrganizationData(g, o);
		return g.getGroupId();
	}

	@Test
	public void readsOrganizations() throws Exception {
		// A suffix of up to nine digits from nanoTime; the prefixes C, B and A mark company,
		// branch and agency, which are types 1, 2 and 3.
		String t = String.valueOf(System.nanoTime() % 1000000000L);
		// The tree: company C has branches B and B2, and B has agencies A and A2. Only B, B2 and A
		// get fact approval 1.
		int cg = org("C" + t, 1, 0, null);
		int bg = org("B" + t, 2, cg, 1);
		org("B2" + t, 2, cg, 1);
		org("A" + t, 3, bg, 1);
		org("A2" + t, 3, bg, null); // not yet approved by FACTS: not listed

		// Both path prefixes are expected to answer the same way, so every lookup runs under each
		// of them.
		for (String base : new String[] { "/facts", "/organization" }) {
			JSONObject r = call(base + "/getBranch", "", "companyCode", "C" + t);
			assertEquals(r.toString(), "BR001", r.getString("responsecode"));
			// C has two approved branches, B and B2; an unknown company code gives BR002 instead.
			assertEquals(2, r.getJSONArray("branchies").length());
			assertEquals("BR002", call(base + "/getBranch", "", "companyCode", "X" + t).getString("responsecode"));

			r = call(base + "/getAgency", "", "branchCode", "B" + t);
			assertEquals(r.toString(), "AG001", r.getString("responsecode"));
			// Only A is listed because A2 lacks fact approval. B2 has no agencies at all and gives
			// AG003.
			assertEquals(1, r.getJSONArray("agencies").length());
			assertEquals("A" + t, r.getJSONArray("agencies").getJSONObject(0).getString("agencyCode"));
			assertEquals("AG003", call(base + "/getAgency", "", "branchCode", "B2" + t).getString("responsecode"));

			r = call(base + "/getBranchByCompanyCode", "", "companyCode", "C" + t, "branchCode", "B" + t);
			assertEquals(r.toString(), "BR004", r.getString("responsecode"));
			// The branch lookup also reports its parent company code, and the agency lookup
			// reports its branch code.
			assertEquals("C" + t, r.getJSONArray("branch").getJSONObject(0).getString("parentCompanyCode"));
			assertEquals("BR002", call(base + "/getBranchByCompanyCode", "", "companyCode", "X" + t, "branchCode", "B" + t).getString("responsecode"));
			r = call(base + "/getAgencyByAgencyCode", "", "agencyCode", "A" + t);
			assertEquals(r.toString(), "AG004", r.getString("responsecode"));
			assertEquals("B" + t, r.getJSONArray("agency").getJSONObject(0).getString("branchCode"));
			assertEquals("AG005", call(base + "/getAgencyByAgencyCode", "", "agencyCode", "X" + t).getString("responsecode"));
		}
		// The company list is only checked under /organization, and only for containing C's code.
		JSONObject r = call("/organization/getCompany", "");
		assertEquals(r.toString(), "COM001", r.getString("responsecode"));
		assertTrue(r.toString().contains("C" + t));
	}

	@Test
	public void readsSuppliersAndProducts() throws Exception {
		String t = String.valueOf(System.nanoTime() % 1000000000L);
		// The product is created through the endpoint with posObjectId -1, and its generated id is
		// then found by code.
		JSONObject r = call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"-1\",\"factObjectId\":\"7\",\"productName\":\"P" + t + "\",\"productCode\":\"P" + t + "\"}]}");
		assertEquals(r.toString(), "PROC000", r.getString("responsecode"));
		int productId = productIdOf("P" + t);
		int s1 = supplier("S1" + t, productId);
		supplier("S2" + t, productId);

		for (String base : new String[] { "/facts", "/organization" }) {
			r = call(base + "/getSupplierDetailsByProductId", "", "productId", String.valueOf(productId));
			// Both suppliers share the product, so both names must appear in the answer.
			assertTrue(r.toString(), r.toString().contains("S1" + t) && r.toString().contains("S2" + t));
			r = call(base + "/getSuppliers", "");
			assertTrue(r.toString().contains("S1" + t));
		}
		r = call("/organization/getSupplierDetailsBySupplierId", "", "supplierId", String.valueOf(s1));
		assertEquals("S1" + t, r.getJSONArray("supplier").getJSONObject(0).getString("supplierName"));
		// The unknown supplier id -5 gives a supplier array whose first entry is JSON null.
		assertTrue(call("/organization/getSupplierDetailsBySupplierId", "", "supplierId", "-5").getJSONArray("supplier").isNull(0));
		assertTrue(call("/organization/getProducts", "").toString().contains("P" + t));
	}

	@Test
	public void factsUpdatesAnswerPerMaster() throws Exception {
		// Each master gets its own code family. A posObjectId gives the 001 code and echoes the
		// factObjectId. A missing or empty posObjectId gives 002, and for agencies a body that is
		// not JSON also gives 002. No rows are checked here.
		JSONObject r = call("/facts/UpdateSupplier_FACTS", "{\"supplier\":[{\"posObjectId\":\"5\",\"factObjectId\":\"9\"}]}");
		assertEquals("SUP001", r.getString("responsecode"));
		assertEquals("9", r.getString("factObjectId"));
		assertEquals("SUP002", call("/facts/UpdateSupplier_FACTS", "{\"supplier\":[{\"factObjectId\":\"9\"}]}").getString("responsecode"));
		assertEquals("STA001", call("/facts/UpdateAllMasters_FACT", "{\"state\":[{\"posObjectId\":\"5\",\"factObjectId\":\"9\"}]}").getString("responsecode"));
		assertEquals("CUR002", call("/facts/UpdateAllMasters_FACT", "{\"currency\":[{\"posObjectId\":\"\",\"factObjectId\":\"9\"}]}").getString("responsecode"));
		assertEquals("AGN001", call("/facts/UpdateAgency_FACTS", "{\"agency\":[{\"posObjectId\":\"5\",\"factObjectId\":\"9\"}]}").getString("responsecode"));
		assertEquals("AGN002", call("/facts/UpdateAgency_FACTS", "not json").getString("responsecode"));
	}

	@Test
	public void setProductsCreatesThenApprovesOnce() throws Exception {
		String t = String.valueOf(System.nanoTime() % 1000000000L);
		// The first call creates the product from name and code and echoes -1 as the posObjectId.
		JSONObject r = call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"-1\",\"factObjectId\":\"0\",\"productName\":\"N" + t + "\",\"productCode\":\"N" + t + "\"}]}");
		assertEquals("PROC000", r.getString("responsecode"));
		assertEquals("-1", r.getString("posObjectId"));
		String id = String.valueOf(productIdOf("N" + t));
		// Sending the new id with fact id 44 approves the product, echoes the id, and stores 44 as
		// its FACT_OBJECT_ID.
		r = call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"" + id + "\",\"factObjectId\":\"44\"}]}");
		assertEquals(r.toString(), "PROC010", r.getString("responsecode"));
		assertEquals(id, r.getString("posObjectId"));
		assertEquals("44", String.valueOf(dao.fetchWithSQL("SELECT FACT_OBJECT_ID FROM TT_TS_PRODUCT WHERE PRODUCT_ID=?", java.util.Arrays.asList(Integer.valueOf(id))).get(0)));
		// A second approval of the same product with another fact id is refused with PROC009, so
		// approval happens once.
		assertEquals("PROC009", call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"" + id + "\",\"factObjectId\":\"45\"}]}").getString("responsecode"));
		// The unknown id -99 gives PROU003, -1 without name and code gives PROU006, and a body
		// without a product array gives PROU001.
		assertEquals("PROU003", call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"-99\",\"factObjectId\":\"45\"}]}").getString("responsecode"));
		assertEquals("PROU006", call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"-1\",\"factObjectId\":\"45\"}]}").getString("responsecode"));
		assertEquals("PROU001", call("/organization/setProducts", "{}").getString("responsecode"));
	}

	/**
	 * Reads the generated product id by its code; get(0) throws when no row matches.
	 */
	private int productIdOf(String code) throws Exception {
		return ((Number) dao.fetchWithSQL("SELECT PRODUCT_ID FROM TT_TS_PRODUCT WHERE PRODUCT_CODE=?", java.util.Arrays.asList(code)).get(0)).intValue();
	}

	/**
	 * Persists an active, approved supplier with one active product link of type 1. The link
	 * points back at the supplier, and the generated id is read after makePersistent.
	 */
	private int supplier(String name, int productId) throws Exception {
		SupplierModal s = new SupplierModal();
		s.setSupplierName(name);
		s.setSiteId(1);
		s.setStatus(1);
		s.setApprovalStatus(1);
		s.setCountryId(1);
		s.setCityId(1);
		SupplierProductModal p = new SupplierProductModal();
		p.setSupplierModal(s);
		p.setProductId(productId);
		p.setProductType(1);
		p.setStatus(1);
		// The link is added to the list the new supplier already holds, so that getter must return
		// a non-null list.
		s.getSupplierProductModalList().add(p);
		dao.makePersistent(s);
		return s.getSupplierId();
	}

	@Test
	public void posApprovalsOfBranchAgencyAndSupplier() throws Exception {
		String t = String.valueOf(System.nanoTime() % 1000000000L);
		// All four organizations start without fact approval: C has branches B and BQ, and B has
		// agency AGN.
		int cg = org("C" + t, 1, 0, null);
		int bg = org("B" + t, 2, cg, null);
		org("AGN" + t, 3, bg, null);
		org("BQ" + t, 2, cg, null);
		call("/organization/setProducts", "{\"product\":[{\"posObjectId\":\"-1\",\"factObjectId\":\"7\",\"productName\":\"M" + t + "\",\"productCode\":\"M" + t + "\"}]}");
		int productId = productIdOf("M" + t);
		// A product and a supplier for it, to be mapped to both branches below.
		int supplierId = supplier("SM" + t, productId);
		// the branch's admin user, told of the approval and of the supplier mapping
		dao.executeSQLQuery("INSERT INTO TT_USER (USER_ALIAS, PASSWORD, TITLE, FIRST_NAME, LAST_NAME, GENDER, EMAIL, USER_TYPE, USER_STATUS, DISABLE_SIGN_IN, CREATION_TIME, LAST_MODIFIED_DATE)"
				+ " VALUES (?, 'cHc=', 0, 'Branch', 'Admin', 0, 'branch@localhost', 2, 1, 0, NOW(), NOW())", java.util.Arrays.asList("U" + t));
		// Puts the new admin user into branch B's group.
		dao.executeSQLQuery("INSERT INTO TT_GROUP_USER_MAPPING (GROUP_ID, USER_ID) SELECT ?, USER_ID FROM TT_USER WHERE USER_ALIAS=?", java.util.Arrays.asList(bg, "U" + t));
		// Both branches map the product to the supplier at sequence 1. BQ's mapping is the one
		// approved later through UpdateSupplier_POS.
		for (String orgId : new String[] { "B" + t, "BQ" + t }) {
			dao.executeSQLQuery("INSERT INTO TT_ORG_PRODUCTS_SUPPLIER_MAP (ORGANIZATION_ID, SEQUENCE, PRODUCT_ID, SUPPLIER_ID) VALUES (?, 1, ?, ?)", java.util.Arrays.asList(orgId, productId, supplierId));
		}

		// Branch approval body with fact id, credit limit 5000, approval status 1, approver 3 and
		// walk-in client 8. The variants below are derived from it by string replacement.
		String branch = "{\"branch\":[{\"posObjectId\":\"B" + t + "\",\"factObjectId\":\"F" + t + "\",\"creditLimit\":\"5000\",\"approvalStatus\":\"1\",\"factApproverUserId\":\"3\",\"walkInClient\":\"8\"}]}";
		JSONObject r = call("/organization/UpdateBranch_POS", branch);
		assertEquals(r.toString(), "BRNU001", r.getString("responsecode"));
		// After approval, the organization holds the fact id and fact approval 1, and its
		// financial row holds the limit; for a suffix 123 the text reads "F123 1 5000.0".
		assertEquals("F" + t + " 1 5000.0", row("SELECT CONCAT(o.FACT_OBJECT_ID,' ',o.FACT_APPROVAL_STATUS,' ',CAST(f.CREDIT_LIMIT AS DECIMAL(12,1))) FROM TT_ORGANIZATION o JOIN TT_ORG_FIN_DETAIL f ON f.ORGANIZATION_ID=o.ORGANIZATION_ID WHERE o.ORGANIZATION_ID=?", "B" + t));
		// the supplier mapping went to FACTS, which answered with its id
		assertEquals("B" + t + "S1 1 1", row("SELECT CONCAT(POS_OBJECT_ID,' ',FACT_COMM_FLG,' ',FACT_APPROVAL_STATUS) FROM TT_ORG_PRODUCTS_SUPPLIER_MAP WHERE ORGANIZATION_ID=?", "B" + t));
		// Repeating the same approval gives BRNU002, an unknown branch gives BRNU003, and walk-in
		// client 0 gives BRNU012.
		assertEquals("BRNU002", call("/organization/UpdateBranch_POS", branch).getString("responsecode"));
		assertEquals("BRNU003", call("/organization/UpdateBranch_POS", branch.replace("B" + t, "X" + t)).getString("responsecode"));
		assertEquals("BRNU012", call("/organization/UpdateBranch_POS", branch.replace("\"8\"", "\"0\"")).getString("responsecode"));

		String agency = "{\"agency\":[{\"posObjectId\":\"AGN" + t + "\",\"factObjectId\":\"FA" + t + "\",\"creditLimit\":\"700\",\"approvalStatus\":\"1\",\"factApproverUserId\":\"3\"}]}";
		r = call("/organization/UpdateAgency_POS", agency);
		assertEquals(r.toString(), "AGNU001", r.getString("responsecode"));
		// Agency approval puts the limit into both the credit limit and the wallet amount, 700
		// each.
		assertEquals("700.0 700.0", row("SELECT CONCAT(CAST(CREDIT_LIMIT AS DECIMAL(12,1)),' ',CAST(WALLET_AMOUNT AS DECIMAL(12,1))) FROM TT_ORG_FIN_DETAIL WHERE ORGANIZATION_ID=?", "AGN" + t));
		// An unknown agency gives AGNU003, and an empty credit limit gives AGNU012.
		assertEquals("AGNU003", call("/organization/UpdateAgency_POS", agency.replace("AGN" + t, "AGNX" + t)).getString("responsecode"));
		assertEquals("AGNU012", call("/organization/UpdateAgency_POS", agency.replace("\"700\"", "\"\"")).getString("responsecode"));

		// The posObjectId follows the mapping id format seen for branch B: organization id, S,
		// then the sequence, so BQ's mapping is BQ plus the suffix plus S1.
		String supp = "{\"supplier\":[{\"posObjectId\":\"BQ" + t + "S1\",\"factObjectId\":\"FS" + t + "\",\"approvalStatus\":\"1\",\"factApproverUserId\":\"3\"}]}";
		r = call("/organization/UpdateSupplier_POS", supp);
		assertEquals(r.toString(), "SUPU001", r.getString("responsecode"));
		// BQ's mapping now carries the fact id and approval 1.
		assertEquals("FS" + t + " 1", row("SELECT CONCAT(FACT_OBJECT_ID,' ',FACT_APPROVAL_STATUS) FROM TT_ORG_PRODUCTS_SUPPLIER_MAP WHERE ORGANIZATION_ID=?", "BQ" + t));
		// Repeating the approval gives SUPU002, and an empty approval status gives SUPU003.
		assertEquals("SUPU002", call("/organization/UpdateSupplier_POS", supp).getString("responsecode"));
		assertEquals("SUPU003", call("/organization/UpdateSupplier_POS", supp.replace("\"approvalStatus\":\"1\"", "\"approvalStatus\":\"\"")).getString("responsecode"));

		// credit limit and top-up on the approved branch
		String cl = "{\"TopupAndCreditLimit\":[{\"operationType\":\"CL_UPDATE\",\"posObjectId\":\"B" + t + "\",\"factObjectId\":\"F" + t + "\",\"topupAmount\":\"100\",\"creditLimitAmount\":\"2000\",\"topupFlag\":\"UPDATE\",\"creditLimitFlag\":\"OVERRIDE\"}]}";
		// CL_UPDATE with OVERRIDE sets the credit limit balance to 2000 and UPDATE sets the top-up
		// balance to 100; the expected wallet, 2100, is the two added together.
		r = call("/organization/setTopupAndCreditLimit", cl);
		assertEquals(r.toString(), "TCL015", r.getString("responsecode"));
		assertEquals("B" + t, r.getString("posObjectId"));
		assertEquals("2000.0 100.0 2100.0", row("SELECT CONCAT(CAST(CREDIT_LIMIT_BALANCE AS DECIMAL(12,1)),' ',CAST(TOPUP_BALANCE AS DECIMAL(12,1)),' ',CAST(WALLET_AMOUNT AS DECIMAL(12,1))) FROM TT_ORG_FIN_DETAIL WHERE ORGANIZATION_ID=?", "B" + t));
		// An unknown branch gives TCL012, and an empty operation type gives TCL002.
		assertEquals("TCL012", call("/organization/setTopupAndCreditLimit", cl.replace("B" + t, "X" + t)).getString("responsecode"));
		assertEquals("TCL002", call("/organization/setTopupAndCreditLimit", cl.replace("CL_UPDATE", "")).getString("responsecode"));

		// a top-up of the approved agency (credit limit 700), approved by FACTS
		TopupEntity topup = new TopupEntity();
		// A 50 top-up row for agency AGN; its generated id makes the posObjectId TOPUP_ followed
		// by the id.
		topup.setAgencyId("AGN" + t);
		topup.setAmount(50);
		topup.setCurrencyCode("INR");
		dao.makePersistent(topup);
		String tp = "{\"TopupAndCreditLimit\":[{\"operationType\":\"TOPUP_UPDATE\",\"posObjectId\":\"TOPUP_" + topup.getId() + "\",\"factObjectId\":\"FT" + t + "\",\"topupAmount\":\"50\",\"topupFlag\":\"UPDATE\",\"creditLimitFlag\":\"UPDATE\",\"approvalStatus\":\"1\"}]}";
		r = call("/organization/setTopupAndCreditLimit", tp);
		assertEquals(r.toString(), "TCL000", r.getString("responsecode"));
		// Approval sets the top-up balance to 50 and raises the wallet from 700 to 750, and the
		// fact id is stored on the top-up row.
		assertEquals("50.0 750.0", row("SELECT CONCAT(CAST(TOPUP_BALANCE AS DECIMAL(12,1)),' ',CAST(WALLET_AMOUNT AS DECIMAL(12,1))) FROM TT_ORG_FIN_DETAIL WHERE ORGANIZATION_ID=?", "AGN" + t));
		assertEquals("FT" + t, row("SELECT FACT_OBJECT_ID FROM TT_TS_TOPUP WHERE ID=?", topup.getId()));
		// Approving the same top-up again gives TCL010.
		assertEquals("TCL010", call("/organization/setTopupAndCreditLimit", tp).getString("responsecode"));
		// an agency with no financial record: the approval fails and stays open to a retry
		TopupEntity unfunded = new TopupEntity();
		// AGNQ was never created, so it has no financial row.
		unfunded.setAgencyId("AGNQ" + t);
		unfunded.setAmount(50);
		unfunded.setCurrencyCode("INR");
		dao.makePersistent(unfunded);
		String utp = tp.replace("TOPUP_" + topup.getId(), "TOPUP_" + unfunded.getId());
		assertEquals("TCL011", call("/organization/setTopupAndCreditLimit", utp).getString("responsecode"));
		// The second attempt answers TCL011 again, not TCL010, so the first failure did not mark
		// the top-up as approved.
		assertEquals("TCL011", call("/organization/setTopupAndCreditLimit", utp).getString("responsecode"));
		// The ADD credit limit flag on the branch gives TCL007.
		assertEquals("TCL007", call("/organization/setTopupAndCreditLimit", cl.replace("OVERRIDE", "ADD")).getString("responsecode"));
	}

	@Test
	public void uploadsRatesOfExchange() throws Exception {
		// The date and rate come from nanoTime digits so each run writes distinct rows; a
		// remainder of 41 gives the rate 42.25.
		String d = "2031-0" + (1 + System.nanoTime() % 9) + "-1" + (System.nanoTime() % 9);
		String rate = String.valueOf(1 + System.nanoTime() % 1000) + ".25";
		// Two entries for the same date and rate, one in each direction between currencies 1 and
		// 2, with buyer/seller flags 1 and 2.
		JSONObject r = call("/organization/Upload_ROE_POS", "{\"Response\":[{\"from_currency\":\"1\",\"to_currency\":\"2\",\"roe_date\":\"" + d + "\",\"roe_rate\":\"" + rate + "\",\"flag_buyer_seller\":\"1\"},"
				+ "{\"from_currency\":\"2\",\"to_currency\":\"1\",\"roe_date\":\"" + d + "\",\"roe_rate\":\"" + rate + "\",\"flag_buyer_seller\":\"2\"}]}");
		assertEquals(r.toString(), "ROE0001", r.getString("responsecode"));
		// The rate is spliced into the SQL text while the date is bound, and two matching rows are
		// expected.
		assertEquals("2", row("SELECT COUNT(*) FROM TT_FACTS_CURR_ROE_RATE WHERE ROE_RATE=" + rate + " AND ROE_DATE=? AND ROE_FROM=2", d));
		// An empty Response array gives ROE0002, and an entry with only a from currency gives
		// ROE0003.
		assertEquals("ROE0002", call("/organization/Upload_ROE_POS", "{\"Response\":[]}").getString("responsecode"));
		assertEquals("ROE0003", call("/organization/Upload_ROE_POS", "{\"Response\":[{\"from_currency\":\"x\"}]}").getString("responsecode"));
	}

	@Test
	public void uploadsDocumentsToTheFileService() throws Exception {
		// Five fixed image names are written into a fixed directory, all with one unique stamp, so
		// a copy found later can be traced to this run.
		File dir = new File("/home/appuser/Desktop/LogoImages");
		dir.mkdirs();
		String stamp = "stamp " + System.nanoTime();
		for (String name : new String[] { "applelogo.png", "bmw.jpeg", "Comlogo.jpeg", "fanta.png", "fresh.jpeg" }) {
			Files.write(new File(dir, name).toPath(), stamp.getBytes("UTF-8"));
		}
		// The store directory under the JVM temp dir where both calls below are expected to leave
		// copies.
		File store = new File(System.getProperty("java.io.tmpdir"), "standin-files/9");
		assertEquals(200, mvc.perform(post("/organization/uploadDocument")).andReturn().getResponse().getStatus());
		// After uploadDocument, which is posted with no body, fresh.jpeg is found as
		// branch_stamp_fresh.jpeg, and matching content proves it is this run's copy.
		assertEquals(stamp, new String(Files.readAllBytes(new File(store, "branch_stamp_fresh.jpeg").toPath()), "UTF-8"));
		assertEquals(200, mvc.perform(post("/organization/getFile")).andReturn().getResponse().getStatus());
		// After getFile, applelogo.png is found as account_logo_applelogo.png.
		assertEquals(stamp, new String(Files.readAllBytes(new File(store, "account_logo_applelogo.png").toPath()), "UTF-8"));
	}

	/**
	 * Reads the first value of the first row as text, with one bound parameter; String.valueOf
	 * turns a null value into "null", and an empty result throws.
	 */
	private String row(String sql, Object param) throws Exception {
		return String.valueOf(dao.fetchWithSQL(sql, java.util.Arrays.asList(param)).get(0));
	}
}
