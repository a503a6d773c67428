/*
 * Stores attribute mappings and approved rules for group "0", then runs SimulationRuleService on
 * RulesCommonBean facts to check which markups or discounts the built rules add. approvedRule
 * starts from RuleJobTest.rule and swaps in a country, a criterion and a markup. facts builds a
 * markup-type bean with a total fare of 1000 and one flight carrying an RBD and a blackout inbound
 * day. Every country string is nanoTime-based, so other rules stored in group "0" do not fire on
 * these facts. The first test also checks that the rule text is stored on the product whose code
 * is exactly "0" and not on a decoy product.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.tt.JobTestBase;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.model.airline.RulesCommonBean;
import com.tt.ts.ruleengine.model.airline.RulesFlightBean;

/** Rule simulation: the DRL built from stored rules compiles in Drools and fires on the fact beans. */
public class SimulationRuleJobTest extends JobTestBase {

	@Autowired
	SimulationRuleService simulationRuleService;

	@Autowired
	RuleService ruleService;

	@Autowired
	AttributeService attributeService;

	@Autowired
	ProductService productService;

	/** A flight rule of group 0 for one country, approved: markup flat amount when the criterion holds. */
	private Rules approvedRule(String country, int attrUid, int operator, String value, double markup) {
		// The rule name joins the country and the double markup. For example, country "C42" with
		// markup 25 gives "SIM-C42-25.0", which the stored-text check at the end searches for.
		Rules r = RuleJobTest.rule("SIM-" + country + "-" + markup, "0");
		r.setCriteriaLevelValue(country);
		r.setMarkupValue(markup);
		// Reuses the factory's single criterion and points it at the given attribute uid, operator
		// and value.
		RuleCriteriaElements c = r.getRuleCriteriaElementList().get(0);
		c.setRulesAttrUid(attrUid);
		c.setOperatorType(operator);
		c.setCriteriaValue(value);
		Rules saved = (Rules) ruleService.createRule(r, AttributeJobTest.session()).getResultObject();
		// Each rule is approved right after it is saved, and a failed approval stops the test at
		// once.
		assertFalse(ruleService.approvalStatusUpdate(saved.getRulesUid(), "approveRemarks", "ok", AttributeJobTest.session()).isError());
		return saved;
	}

	/**
	 * Builds facts with today's ticketing period, rule type "markup" and a total fare of 1000.
	 * That fare is the base for the discount check below.
	 */
	private RulesCommonBean facts(String country, String rbd, String inboundDay) {
		RulesCommonBean bean = new RulesCommonBean();
		bean.setCountryId(country);
		bean.setTicketingPeriod(new Date());
		bean.setRuleType("markup");
		bean.setTotalFare(1000);
		RulesFlightBean flight = new RulesFlightBean();
		flight.setRbd(rbd);
		flight.getBlackoutInboundDateList().add(inboundDay);
		bean.setRulesFlightBean(flight);
		return bean;
	}

	/**
	 * Tolerates a null list and matches only the exact code "0", so the decoy, whose code merely
	 * ends in 0, is not counted.
	 */
	private static boolean hasGroupProduct(java.util.List<?> products) {
		if (products != null)
			for (Object p : products)
				if ("0".equals(((ProductModel) p).getProductCode()))
					return true;
		return false;
	}

	@Test
	public void rulesCompileAndFireOnFlightFacts() {
		ProductModel product = new ProductModel();
		product.setProductCode("0");
		product.setStatus(1);
		// The product with code "0" is saved only if no such product is found, so repeated runs do
		// not add another one.
		if (!hasGroupProduct(productService.getProducts(product).getResultList())) {
			product.setProductName("Flight");
			productService.saveProduct(product, AttributeJobTest.session());
		}
		// a product whose code only contains "0" and sorts first by name must not get the group's rules
		ProductModel decoy = new ProductModel();
		// The code ends in "0" and the name "AAA" sorts first. This builds a product that a loose
		// code match or a pick-first-by-name lookup would select.
		decoy.setProductCode("P" + System.nanoTime() + "0");
		decoy.setProductName("AAA");
		decoy.setStatus(1);
		int decoyId = productService.saveProduct(decoy, AttributeJobTest.session()).getResultInteger();
		RuleAttributeCategory cat = new RuleAttributeCategory();
		cat.setRuleGroupName("0");
		cat.getAttrMappingList().add(AttributeJobTest.mapping("RulesFlightBean", "rbd", 1));
		cat.getAttrMappingList().add(AttributeJobTest.mapping("RulesFlightBean", "blackoutInboundDate", 3));
		// The returned category replaces the local one so that its mappings carry their generated
		// uids.
		cat = (RuleAttributeCategory) attributeService.createRuleAttribute(cat, AttributeJobTest.session()).getResultObject();
		int rbdUid = 0, blackoutUid = 0;
		// The category has only two mappings, so anything that is not rbd is the blackout mapping.
		for (RuleAttributeMapping m : cat.getAttrMappingList())
			if ("rbd".equals(m.getAttributeName()))
				rbdUid = m.getRulesAttrUid();
			else
				blackoutUid = m.getRulesAttrUid();

		String country = "C" + System.nanoTime();
		// Two formats are used: the rule value takes MM/dd/yyyy in a "from-to" range, while the
		// fact takes yyyy-MM-dd.
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		String todayIso = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		approvedRule(country, rbdUid, 0, "Y,B", 25);
		approvedRule(country, rbdUid, 0, "F", 40);
		approvedRule(country, blackoutUid, 0, today + "-" + today, 7);

		// rbd Y matches the first rule only; the inbound day is today, so the blackout rule does not fire
		RulesCommonBean bean = facts(country, "Y", todayIso);
		ResultBean r = simulationRuleService.getT3PriceByApplyRules(bean, "0");
		// The service's error message is passed as the assertion message so that a failure shows
		// it.
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals(1, bean.getMarkupAdultList().size());
		assertEquals(25d, bean.getMarkupAdultList().get(0), 0.001);

		// rbd F and another inbound day: the second and the blackout rule fire
		bean = facts(country, "F", "2001-01-01");
		simulationRuleService.getT3PriceByApplyRules(bean, "0");
		assertEquals(2, bean.getMarkupAdultList().size());
		assertTrue(bean.getMarkupAdultList().contains(40d));
		assertTrue(bean.getMarkupAdultList().contains(7d));

		// another country: nothing fires
		bean = facts(country + "x", "Y", "2001-01-01");
		simulationRuleService.getT3PriceByApplyRules(bean, "0");
		assertTrue(bean.getMarkupAdultList().isEmpty());

		// a discount rule of 10% of the total fare fires only for discount facts
		Rules discount = approvedRule(country, rbdUid, 0, "Y", 0);
		// The last rule is turned into a discount with rule type 1, markup type 0 and value 10,
		// and it is saved again with approval kept at 1. Against the fare of 1000 this gives 1000
		// * 10 / 100 = 100.
		discount.setRuleType(1);
		discount.setMarkupType(0);
		discount.setMarkupValue(10d);
		discount.setApprovalStatus(1);
		assertFalse(ruleService.saveupdateRuleBean(discount).isError());
		bean = facts(country, "Y", "2001-01-01");
		// Setting the facts' rule type to "discOrSc" puts results in the discount list, and the
		// markup list stays empty.
		bean.setRuleType("discOrSc");
		simulationRuleService.getT3PriceByApplyRules(bean, "0");
		assertTrue(bean.getMarkupAdultList().isEmpty());
		assertEquals(Arrays.asList(100d), bean.getDiscountAdultList());
		// discIdAdult maps the discount amount 100.0 to the uid of the rule that produced it.
		assertEquals(discount.getRulesUid(), bean.getDiscIdAdult().get(100d));

		// With rbd B and today's inbound day, only the "Y,B" rule fires, so the report's total
		// markup is 25.0.
		String text = simulationRuleService.getRules(facts(country, "B", todayIso), "0");
		assertTrue(text.contains("Total Markup Price :: 25.0"));

		// the DRL is stored on the product of the group
		product = new ProductModel();
		product.setProductCode("0");
		product.setStatus(1);
		assertTrue(hasGroupProduct(productService.getProducts(product).getResultList()));
		for (Object p : productService.getProducts(product).getResultList()) {
			ProductModel stored = (ProductModel) p;
			if ("0".equals(stored.getProductCode()))
				assertTrue(stored.getRuleText().contains("SIM-" + country + "-25.0"));
			// The decoy product gets no rule text.
			if (stored.getProductId() == decoyId)
				assertNull(stored.getRuleText());
		}
	}

	@Test
	public void rbdEqualsRuleCompilesAndFires() {
		RuleAttributeCategory cat = new RuleAttributeCategory();
		cat.setRuleGroupName("0");
		cat.getAttrMappingList().add(AttributeJobTest.mapping("RulesFlightBean", "rbd", 1));
		cat = (RuleAttributeCategory) attributeService.createRuleAttribute(cat, AttributeJobTest.session()).getResultObject();
		String country = "C" + System.nanoTime();
		// This rule uses operator 2 on rbd with value "Y" and a markup of 30.
		approvedRule(country, cat.getAttrMappingList().get(0).getRulesAttrUid(), 2, "Y", 30);

		RulesCommonBean bean = facts(country, "Y", "2001-01-01");
		ResultBean r = simulationRuleService.getT3PriceByApplyRules(bean, "0");
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals(Arrays.asList(30d), bean.getMarkupAdultList());
		bean = facts(country, "B", "2001-01-01");
		simulationRuleService.getT3PriceByApplyRules(bean, "0");
		// With rbd B the operator-2 rule does not fire, so no markup is added.
		assertTrue(bean.getMarkupAdultList().isEmpty());
	}

	@Test
	public void unknownGroupHasNoRules() {
		RulesCommonBean bean = facts("C1", "Y", "2001-01-01");
		// A nanoTime-based group name matches no rules: the result object is null and getRules
		// returns an empty string.
		ResultBean r = simulationRuleService.getT3PriceByApplyRules(bean, "NG" + System.nanoTime());
		assertNull(r.getResultObject());
		assertEquals("", simulationRuleService.getRules(bean, "NG" + System.nanoTime()));
	}
}
