/*
 * Exercises AttributeService and CommonRuleService through the Spring context that JobTestBase
 * supplies. A category of attribute mappings is created, read back by id and by search, edited,
 * and then its mapped attributes are checked in their entity-to-"name@@type" form. Each test
 * builds its group name from System.nanoTime(), so no other rows change the counts it asserts. The
 * static mapping and session helpers are reused by the other rule engine tests in this package, so
 * changing them affects those tests as well.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;

/** Rule attributes (AttributeService) and entity columns (CommonRuleService). */
public class AttributeJobTest extends JobTestBase {

	@Autowired
	AttributeService attributeService;

	@Autowired
	CommonRuleService commonRuleService;

	static RuleAttributeMapping mapping(String entity, String attr, int type) {
		RuleAttributeMapping m = new RuleAttributeMapping();
		m.setEntityName(entity);
		m.setAttributeName(attr);
		m.setAttrType(type);
		return m;
	}

	/**
	 * Session for user 1 on site 1 from the loopback address. Every session argument and every
	 * LOGGEDIN_USER attribute in this package's tests is built here.
	 */
	static UserSessionBean session() {
		UserSessionBean s = new UserSessionBean();
		s.setUserId(1);
		s.setSiteId(1);
		s.setUserType(1);
		s.setClientIp("127.0.0.1");
		return s;
	}

	@Test
	public void createEditAndReadAttributes() {
		String group = "G" + System.nanoTime();
		RuleAttributeCategory cat = new RuleAttributeCategory();
		cat.setRuleGroupName(group);
		cat.getAttrMappingList().add(mapping("RulesFlightBean", "rbd", 1));
		cat.getAttrMappingList().add(mapping("RulesFlightBean", "flightNo", 1));
		// The generated uid is read from the category in the result object, and every later lookup
		// and the edit are keyed on it.
		ResultBean created = attributeService.createRuleAttribute(cat, session());
		assertFalse(created.isError());
		Integer id = ((RuleAttributeCategory) created.getResultObject()).getRulesAttrcatUid();

		RuleAttributeCategory stored = (RuleAttributeCategory) attributeService.fetchRuleattrByid(id).getResultObject();
		assertEquals(2, stored.getAttrMappingList().size());
		// The search model carries the nanoTime group name, so exactly the one category just
		// created matches.
		assertEquals(1, attributeService.searchRuleAtttrCatList(cat).getResultList().size());
		// Finds the uid given to the rbd mapping so that the reverse lookup can be checked to
		// return the attribute name.
		Integer rbdUid = null;
		for (RuleAttributeMapping m : stored.getAttrMappingList())
			if ("rbd".equals(m.getAttributeName()))
				rbdUid = m.getRulesAttrUid();
		assertEquals("rbd", attributeService.getRefferedAttrByAttrMapUid(rbdUid).getResultString());

		// The result object is cast unchecked to a map from entity name to "attribute@@type"
		// strings.
		Map<String, List<String>> mapped = (Map<String, List<String>>) attributeService.getMappedAttributes(group).getResultObject();
		assertEquals(2, mapped.get("RulesFlightBean").size());
		assertTrue(mapped.get("RulesFlightBean").contains("rbd@@1"));

		// edit: keep rbd with a new type, leave flightNo out, add airlineType
		RuleAttributeCategory edit = new RuleAttributeCategory();
		edit.setRulesAttrcatUid(id);
		edit.setRuleGroupName(group);
		edit.getAttrMappingList().add(mapping("RulesFlightBean", "rbd", 2));
		edit.getAttrMappingList().add(mapping("RulesFlightBean", "airlineType", 1));
		assertFalse(attributeService.editRuleAttribute(edit, session()).isError());

		// After the edit only the mappings that were sent are listed: flightNo is gone, and rbd
		// reports its new type 2.
		mapped = (Map<String, List<String>>) attributeService.getMappedAttributes(group).getResultObject();
		List<String> active = mapped.get("RulesFlightBean");
		assertEquals(2, active.size());
		assertTrue(active.contains("rbd@@2"));
		assertTrue(active.contains("airlineType@@1"));
		stored = (RuleAttributeCategory) attributeService.fetchRuleattrByid(id).getResultObject();
		// fetchRuleattrByid returns three mappings while getMappedAttributes lists two, so the two
		// views differ after an edit that leaves a mapping out.
		assertEquals(3, stored.getAttrMappingList().size());
	}

	@Test
	public void editAddsMappingsToCategoryWithNone() {
		RuleAttributeCategory cat = new RuleAttributeCategory();
		cat.setRuleGroupName("G" + System.nanoTime());
		// The category is created with its default empty mapping list, which is accepted, unlike
		// the null list in the next test.
		Integer id = ((RuleAttributeCategory) attributeService.createRuleAttribute(cat, session()).getResultObject()).getRulesAttrcatUid();
		RuleAttributeCategory edit = new RuleAttributeCategory();
		edit.setRulesAttrcatUid(id);
		edit.setRuleGroupName(cat.getRuleGroupName());
		edit.getAttrMappingList().add(mapping("RulesFlightBean", "rbd", 1));
		assertFalse(attributeService.editRuleAttribute(edit, session()).isError());
		RuleAttributeCategory stored = (RuleAttributeCategory) attributeService.fetchRuleattrByid(id).getResultObject();
		assertEquals(1, stored.getAttrMappingList().size());
		assertEquals("rbd", stored.getAttrMappingList().get(0).getAttributeName());
	}

	@Test
	public void createWithoutMappingListFailsAndBadNamesAreRefused() {
		RuleAttributeCategory cat = new RuleAttributeCategory();
		cat.setRuleGroupName("G" + System.nanoTime());
		// It is a null list, rather than an empty one, that makes createRuleAttribute fail with
		// TSRULE1003.
		cat.setAttrMappingList(null);
		ResultBean r = attributeService.createRuleAttribute(cat, session());
		assertTrue(r.isError());
		assertEquals("TSRULE1003", r.getErrorCode());

		// The "@@"-separated argument has an entity part that is not a plain name, and the call is
		// refused with TSRULE1004.
		r = attributeService.getAttrValueList("x@@CurrencyBean@@name or 1=1@@y");
		assertTrue(r.isError());
		assertEquals("TSRULE1004", r.getErrorCode());
		// An empty group name yields an empty map rather than null.
		assertTrue(((Map<?, ?>) attributeService.getMappedAttributes("").getResultObject()).isEmpty());
	}

	@Test
	public void columnListOfEntity() {
		// Takes a fully qualified class name, and the result list must include the forEx column of
		// RulesInsuranceBean.
		ResultBean r = commonRuleService.getColumnList("com.tt.ts.ruleengine.model.insurance.RulesInsuranceBean");
		assertFalse(r.isError());
		assertTrue(r.getResultList().contains("forEx"));
		// A bare name such as "EnumList" is also accepted without error.
		assertFalse(commonRuleService.getColumnList("EnumList").isError());
		// A class name that cannot be resolved gives TSRULE1004, the same code as the refused
		// attribute argument.
		r = commonRuleService.getColumnList("com.tt.NoSuchBean");
		assertTrue(r.isError());
		assertEquals("TSRULE1004", r.getErrorCode());
	}
}
