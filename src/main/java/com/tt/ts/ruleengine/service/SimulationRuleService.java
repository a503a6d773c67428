/*
 * Turns the rule records of a rule group into Drools rule source text, compiles it with the KIE
 * API and fires it against a RulesCommonBean and the flight, hotel and, on one path, insurance
 * beans it carries. The rule actions add markup, discount and service-charge amounts for adults,
 * children and infants. createDroolRules writes the package, imports and one rule per record, with
 * createRuleCondition writing the when part and createRuleConclusion the then part; toDrlString
 * and toDrlPattern quote literal values. getRules returns the text and resulting prices as HTML,
 * getT3PriceByApplyRules returns the priced bean, and processRuleTextToProduct stores the text on
 * the matching product.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.model.airline.RulesCommonBean;
import com.tt.ts.validation.StringValidation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.drools.core.base.evaluators.Operator;
import org.kie.api.KieServices;
import org.kie.api.builder.KieBuilder;
import org.kie.api.builder.KieFileSystem;
import org.kie.api.builder.KieRepository;
import org.kie.api.builder.Message;
import org.kie.api.runtime.KieContainer;
import org.kie.api.runtime.KieSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * This class used for Apply Rules to objects
 */
@Service("applyRuleService")
public class SimulationRuleService {

	/**
	 * Supplies the rule records for a group name through getRulesByRuleGroup; each public entry
	 * point starts from that call and reuses its ResultBean as the value it returns.
	 */
	@Autowired
	private RuleService ruleService;

	/**
	 * Used only by processRuleTextToProduct, to find the product whose code equals the rule group
	 * name and to save the generated rule text on it.
	 */
	@Autowired
	private ProductService productService;

	/**
	 * Supplies what the generated rules depend on: the fact types and the attribute names and
	 * types for each, the fully qualified class names to import, and the attribute name for each
	 * criterion's attribute uid.
	 */
	@Autowired
	private AttributeService attributeService;

	/**
	 * Add
	 */
	private static final String PRICE_STR = "$RulesCommonBean.setUpdatedPrice($RulesCommonBean.getUpdatedPrice()+";
	/**
	 * PRICE_STR1 to PRICE_STR3 open a percentage term on one fare getter, and PRICE_STR4 closes
	 * it. For example, PRICE_STR + PRICE_STR1 + 10 + PRICE_STR4 yields
	 * setUpdatedPrice(getUpdatedPrice()+(getTotalFare()*10/100)), which adds 50 to the markup on a
	 * total fare of 500.
	 */
	private static final String PRICE_STR1 = "($RulesCommonBean.getTotalFare()*";
	private static final String PRICE_STR2 = "($RulesCommonBean.getBaseFareT()*";
	private static final String PRICE_STR3 = "($RulesCommonBean.getBaseFareYtyp()*";
	/**
	 * Less
	 */
	private static final String PRICE_STR5 = "$RulesCommonBean.setDiscountPrice($RulesCommonBean.getDiscountPrice()+";
	/**
	 * Opens the service-charge accumulation; createRuleConclusion closes it either with a fixed
	 * value and ");" or with a fare percentage term ending in PRICE_STR4.
	 */
	private static final String PRICE_STR6 = "$RulesCommonBean.setServiceChargePrice($RulesCommonBean.getServiceChargePrice()+";
	/**
	 * Resets the running adult markup to 0 at the start of every markup action. Each fired rule's
	 * amount is therefore computed on its own before PRICE_STR10 records it.
	 */
	private static final String PRICE_STR7 = "$RulesCommonBean.setUpdatedPrice(0);";

	/**
	 * Resets the running adult discount to 0 at the start of every discount action, so PRICE_STR11
	 * records only this rule's amount.
	 */
	private static final String PRICE_STR8 = "$RulesCommonBean.setDiscountPrice(0);";

	/**
	 * Resets the running adult service charge to 0 at the start of every service-charge action, so
	 * PRICE_STR12 records only this rule's amount.
	 */
	private static final String PRICE_STR9 = "$RulesCommonBean.setServiceChargePrice(0);";
	/**
	 * Appends the markup just computed to the adult markup list. Every fired markup rule adds one
	 * entry, including 0 when its markup type adds nothing.
	 */
	private static final String PRICE_STR10 = "$RulesCommonBean.getMarkupAdultList().add($RulesCommonBean.getUpdatedPrice());";
	/**
	 * Appends the discount just computed to the adult discount list, one entry per fired discount
	 * rule.
	 */
	private static final String PRICE_STR11 = "$RulesCommonBean.getDiscountAdultList().add($RulesCommonBean.getDiscountPrice());";
	/**
	 * Appends the service charge just computed to the adult service-charge list, one entry per
	 * fired service-charge rule.
	 */
	private static final String PRICE_STR12 = "$RulesCommonBean.getServiceChargeAdultList().add($RulesCommonBean.getServiceChargePrice());";
	/**
	 * Opens a put keyed by the adult discount just computed. createRuleConclusion appends the rule
	 * uid and ");", so each amount is linked to the rule that produced it.
	 */
	private static final String PRICE_STR13 = "$RulesCommonBean.getDiscIdAdult().put($RulesCommonBean.getDiscountPrice(),";

	/**
	 * The child constants follow the same pattern as the adult ones, but read and write the Child
	 * getters and setters.
	 */
	private static final String PRICE_STRC = "$RulesCommonBean.setUpdatedPriceChild($RulesCommonBean.getUpdatedPriceChild()+";
	/**
	 * Percentage terms on the child total fare, base fare T and base fare Ytyp; each is closed by
	 * PRICE_STR4.
	 */
	private static final String PRICE_STR1C = "($RulesCommonBean.getTotalFareChild()*";
	private static final String PRICE_STR2C = "($RulesCommonBean.getBaseFareTChild()*";
	private static final String PRICE_STR3C = "($RulesCommonBean.getBaseFareYtypChild()*";
	/**
	 * Less
	 */
	private static final String PRICE_STR5C = "$RulesCommonBean.setDiscountPriceChild($RulesCommonBean.getDiscountPriceChild()+";
	/**
	 * Opens the child service-charge accumulation, closed by a fixed value or a child fare
	 * percentage term.
	 */
	private static final String PRICE_STR6C = "$RulesCommonBean.setServiceChargePriceChild($RulesCommonBean.getServiceChargePriceChild()+";
	/**
	 * Child resets: each markup, discount or service-charge action starts its own child amount
	 * from 0.
	 */
	private static final String PRICE_STR7C = "$RulesCommonBean.setUpdatedPriceChild(0);";
	private static final String PRICE_STR8C = "$RulesCommonBean.setDiscountPriceChild(0);";
	private static final String PRICE_STR9C = "$RulesCommonBean.setServiceChargePriceChild(0);";

	/**
	 * Child list appends and the child discount-to-uid put, mirroring PRICE_STR10 to PRICE_STR13.
	 */
	private static final String PRICE_STR10C = "$RulesCommonBean.getMarkupChildList().add($RulesCommonBean.getUpdatedPriceChild());";
	private static final String PRICE_STR11C = "$RulesCommonBean.getDiscountChildList().add($RulesCommonBean.getDiscountPriceChild());";
	private static final String PRICE_STR12C = "$RulesCommonBean.getServiceChargeChildList().add($RulesCommonBean.getServiceChargePriceChild());";
	private static final String PRICE_STR13C = "$RulesCommonBean.getDiscIdChild().put($RulesCommonBean.getDiscountPriceChild(),";

	/**
	 * The infant constants follow the same pattern as the adult ones, but read and write the
	 * Infant getters and setters.
	 */
	private static final String PRICE_STRI = "$RulesCommonBean.setUpdatedPriceInfant($RulesCommonBean.getUpdatedPriceInfant()+";
	/**
	 * Percentage terms on the infant total fare, base fare T and base fare Ytyp; each is closed by
	 * PRICE_STR4.
	 */
	private static final String PRICE_STR1I = "($RulesCommonBean.getTotalFareInfant()*";
	private static final String PRICE_STR2I = "($RulesCommonBean.getBaseFareTInfant()*";
	private static final String PRICE_STR3I = "($RulesCommonBean.getBaseFareYtypInfant()*";
	/**
	 * Less
	 */
	private static final String PRICE_STR5I = "$RulesCommonBean.setDiscountPriceInfant($RulesCommonBean.getDiscountPriceInfant()+";
	/**
	 * Opens the infant service-charge accumulation, closed by a fixed value or an infant fare
	 * percentage term.
	 */
	private static final String PRICE_STR6I = "$RulesCommonBean.setServiceChargePriceInfant($RulesCommonBean.getServiceChargePriceInfant()+";
	/**
	 * Infant resets: each markup, discount or service-charge action starts its own infant amount
	 * from 0.
	 */
	private static final String PRICE_STR7I = "$RulesCommonBean.setUpdatedPriceInfant(0);";
	private static final String PRICE_STR8I = "$RulesCommonBean.setDiscountPriceInfant(0);";
	private static final String PRICE_STR9I = "$RulesCommonBean.setServiceChargePriceInfant(0);";
	/**
	 * Infant list appends and the infant discount-to-uid put, mirroring PRICE_STR10 to
	 * PRICE_STR13.
	 */
	private static final String PRICE_STR10I = "$RulesCommonBean.getMarkupInfantList().add($RulesCommonBean.getUpdatedPriceInfant());";
	private static final String PRICE_STR11I = "$RulesCommonBean.getDiscountInfantList().add($RulesCommonBean.getDiscountPriceInfant());";
	private static final String PRICE_STR12I = "$RulesCommonBean.getServiceChargeInfantList().add($RulesCommonBean.getServiceChargePriceInfant());";
	private static final String PRICE_STR13I = "$RulesCommonBean.getDiscIdInfant().put($RulesCommonBean.getDiscountPriceInfant(),";
	/**
	 * Closes a percentage term. It divides the fare-times-value product by 100, then closes both
	 * the inner parenthesis and the setter call.
	 */
	private static final String PRICE_STR4 = "/100));";

	/**
	 * simulate rule
	 */
	public String getRules(RulesCommonBean rulesCommonBean, String ruleGrpName) {
		// Stays empty when the group has no rules, so the method then returns an empty string and
		// fires nothing.
		String messageTxt = "";
		StringBuilder messageBuilder = new StringBuilder("");
		ResultBean resultBean = ruleService.getRulesByRuleGroup(ruleGrpName);
		List<Rules> rules = (List<Rules>) resultBean.getResultList();
		if (rules != null && !rules.isEmpty()) {
			// Convert ruleObj to String
			String ruleText = createDroolRules(rules, ruleGrpName);
			// Logs the full generated rule text before it is compiled, so a build failure in
			// invokeRule can be matched against it.
			TTLog.info(21, "ruleText===========>>Inside [ SimulationRuleService ]getRules method::\n"
					+ ruleText);

			// appending First ruleText
			messageBuilder.append("***************** Rules *******************<br/><br/>" + ruleText);

			// Add RulesCommonBean, RulesFlightBean and RulesHotelBean to the fact list
			List<RuleInterface> list = new ArrayList<>();
			// The common bean is the fact the first pattern of every rule binds as
			// $RulesCommonBean, and the one its actions change.
			list.add(rulesCommonBean);
			// Flight and hotel beans are inserted as separate facts so that the patterns
			// createRuleCondition writes for those types can match them.
			list.add(rulesCommonBean.getRulesFlightBean());
			list.add(rulesCommonBean.getRulesHotelBean());

			// A build error makes invokeRule throw a RuntimeException, which is not caught here
			// and so reaches the caller. On success, the bean's price fields hold what the fired
			// actions wrote.
			invokeRule(ruleText, list);
			TTLog.info(21,
					"flightBean After Invoke Rule=====>>Inside [ SimulationRuleService ]getRules method::"
							+ " Markup :" + rulesCommonBean.getUpdatedPrice() + ", Discount : "
							+ rulesCommonBean.getDiscountPrice() + ", ServiceCharge : "
							+ rulesCommonBean.getServiceChargePrice());

			// appending after invoking rule
			messageBuilder.append("<br/><br/>**** Prices after invoking Rule ****<br/><br/>");
			// These values are read after firing, so they show the amounts left by the last rule
			// of each kind that fired, not a sum over all rules.
			messageBuilder.append("Base Fare :: " + rulesCommonBean.getBaseFareT());
			messageBuilder.append("<br/>Base Fare + YTYP :: " + rulesCommonBean.getBaseFareYtyp());
			messageBuilder.append("<br/>Total Fare :: " + rulesCommonBean.getTotalFare());
			messageBuilder.append("<br/>Total Markup Price :: " + rulesCommonBean.getUpdatedPrice());
			messageBuilder.append("<br/>Total Discount Price :: " + rulesCommonBean.getDiscountPrice());
			messageBuilder.append("<br/>Total Service Charge Price :: " + rulesCommonBean.getServiceChargePrice());

			messageTxt = messageBuilder.toString();
		}
		// Plain substitutions that insert HTML breaks before DRL keywords. They match anywhere in
		// the text, including inside identifiers and the price section, so "end" or "then" inside
		// any word also gets a break.
		return messageTxt.replaceAll("rule ", "<br/>rule").replaceAll("when ", "<br/>when<br/>")
				.replaceAll("then", "<br/>then<br/>").replaceAll("end", "<br/>end").replaceAll("import", "<br/>import")
				.replaceAll("global", "<br/>global");
	}

	/**
	 * createDroolRules
	 */
	private String createDroolRules(List<Rules> rules, String ruleGrpName) {

		// get Mapped Attributes Obj by Rule Group name
		ResultBean resultBean = attributeService.getMappedAttributes(ruleGrpName);
		// Keys are fact type names; createRuleCondition writes each one as a "$Type:Type(...)"
		// pattern. Values are the attribute references used to look up that type's attribute names
		// and types.
		Map<String, List<String>> mappedAttrs = (Map<String, List<String>>) resultBean.getResultObject();

		StringBuilder sb = new StringBuilder();
		// Every rule text opens with the same package line and the import of RulesCommonBean,
		// because every generated condition starts with a RulesCommonBean pattern.
		sb.append("package com.travel.ruleengine.model.airline" + "\n");
		sb.append("\n");
		sb.append("import com.tt.ts.ruleengine.model.airline.RulesCommonBean" + "\n");

		// Values are the class names of the other fact types for the group, each written as an
		// import so the type names used in the patterns resolve.
		Map<String, String> entityMap = (Map<String, String>) attributeService.getEntityListByRuleGroupName(ruleGrpName)
				.getResultObject();
		if (entityMap != null && entityMap.size() > 0) {
			for (Map.Entry<String, String> entry : entityMap.entrySet()) {
				sb.append("import " + entry.getValue() + "\n");
			}
		}

		// Arrays is needed by the Arrays.asList(...) contains clauses. The global "out" is filled
		// by setGlobal in invokeRule.
		sb.append("import java.util.Arrays" + "\n");
		sb.append("import java.util.List" + "\n");
		sb.append("import java.util.ArrayList" + "\n");
		sb.append("global java.io.PrintStream out" + "\n");

		// A rule record that is null or has no criteria produces no DRL rule at all. Each other
		// record becomes one rule named name_uid through toDrlString, so records named Promo with
		// uids 3 and 4 give the distinct names "Promo_3" and "Promo_4".
		for (Rules rule : rules) {

			if (rule != null && rule.getRuleCriteriaElementList() != null
					&& !rule.getRuleCriteriaElementList().isEmpty()) {

				// creating rule name
				sb.append("\n rule " + toDrlString((new StringBuilder(String.valueOf(rule.getRuleName()))).append("_")
						.append(rule.getRulesUid()).toString()));
				// The when part is createRuleCondition's output and the then part is
				// createRuleConclusion's. Each goes on its own tab-indented line between the
				// keywords.
				sb.append("\n when ");
				// creating rule condition
				sb.append("\n\t" + createRuleCondition(rule, mappedAttrs));
				// creating rule conclusion
				sb.append("\n then ");
				sb.append("\n\t" + createRuleConclusion(rule));
				sb.append("\n end ");
			}
		}
		// Returns the full DRL: the package, the imports, the global, and one rule block for each
		// record that has criteria.
		return sb.toString();
	}

	/**
	 * createRuleCondition
	 * 
	 */
	private String createRuleCondition(Rules rule, Map<String, List<String>> mappedAttrs) {

		// Returns an empty string when the group has no mapped attributes, leaving the rule's when
		// part empty.
		StringBuilder sb = new StringBuilder();
		if (mappedAttrs != null && mappedAttrs.size() > 0) {

			// Sorts the record's own criteria list in place by the natural order of
			// RuleCriteriaElements. That order decides which criterion is matched first and which
			// relational operator joins each clause.
			List<RuleCriteriaElements> ruleCriterias = rule.getRuleCriteriaElementList();
			Collections.sort(ruleCriterias);

			// for level and ticketing Dates
			StringBuilder strCriteriaLvlVal = new StringBuilder("");
			// The level values are comma-separated ids, each trimmed and quoted. For example, "5,
			// 7" becomes Arrays.asList( "5", "7"), and a null value throws here.
			String[] criteriaLvlVal = rule.getCriteriaLevelValue().split(",");
			strCriteriaLvlVal.append("Arrays.asList(");
			for (int index = 0; index < criteriaLvlVal.length; index++) {
				strCriteriaLvlVal.append(" " + toDrlString(criteriaLvlVal[index].trim()));
				if (index != criteriaLvlVal.length - 1)
					strCriteriaLvlVal.append(",");
			}
			// Levels 1 to 4 test the listed ids against countryId, branchId, agencyId or groupId
			// of the common bean.
			if (rule.getCriteriaLevel() == 1) {
				strCriteriaLvlVal.append(").")
						.append(Operator.CONTAINS.getOperatorString()).append("(countryId)");
			} else if (rule.getCriteriaLevel() == 2) {
				strCriteriaLvlVal.append(").")
						.append(Operator.CONTAINS.getOperatorString()).append("(branchId)");
			} else if (rule.getCriteriaLevel() == 3) {
				strCriteriaLvlVal.append(").")
						.append(Operator.CONTAINS.getOperatorString()).append("(agencyId)");
			} else if (rule.getCriteriaLevel() == 4) {
				strCriteriaLvlVal.append(").")
						.append(Operator.CONTAINS.getOperatorString()).append("(groupId)");
			}

			// Adding one day to the end date gives an exclusive upper bound: ticketingPeriod must
			// be at or after the start day at 00:00 and before 00:00 on the day after the end day,
			// so the whole end day is included.
			String ruleStrtDate = CommonUtil.convertDatetoString(rule.getRuleStartDate(), "MM/dd/yyyy");
			Date ruleEndDate = rule.getRuleEndDate();
			Calendar c = Calendar.getInstance();
			// A null end date makes setTime fail here, so the whole rule text cannot be built.
			c.setTime(ruleEndDate);
			c.add(Calendar.DATE, 1);
			String ruleEndDateStr = CommonUtil.convertDatetoString(c.getTime(), "MM/dd/yyyy");

			// Ticketing Start Dt
			String ticketingPeriodFrom = CommonUtil.changeDateFormatString(ruleStrtDate + " 00:00", "MM/dd/yyyy HH:mm",
					"dd-MMM-yyyy HH:mm");
			// Ticketing End Dt: ticketingPeriod must be before ruleEndDate plus 1 day.
			String ticketingPeriodTo = CommonUtil.changeDateFormatString(ruleEndDateStr + " 00:00", "MM/dd/yyyy HH:mm",
					"dd-MMM-yyyy HH:mm");

			// The bounds are written as quoted dd-MMM-yyyy HH:mm strings after >= and <. Comparing
			// them against ticketingPeriod relies on Drools' own handling of date strings.
			strCriteriaLvlVal.append(" && ticketingPeriod ")
					.append(Operator.GREATER_OR_EQUAL.getOperatorString())
					.append(" \"" + ticketingPeriodFrom + "\" &&");
			strCriteriaLvlVal.append(" ticketingPeriod ").append(Operator.LESS.getOperatorString())
					.append(" \"" + ticketingPeriodTo + "\" &&");

			// Rule Type
			strCriteriaLvlVal.append(" ruleType ").append(Operator.EQUAL.getOperatorString());
			// Rule type 0 requires ruleType "markup"; every other type requires "discOrSc", so
			// discount and service-charge rules match the same ruleType value on the bean.
			if (rule.getRuleType() == 0)
				strCriteriaLvlVal.append(" \"markup\" ");
			else
				strCriteriaLvlVal.append(" \"discOrSc\" ");

			// For level 2, values "5,7" and type 0, this gives
			// $RulesCommonBean:RulesCommonBean(Arrays.asList( "5", "7").contains(branchId) &&
			// ticketingPeriod >= "..." && ticketingPeriod < "..." && ruleType == "markup" ).
			sb.append("$RulesCommonBean:RulesCommonBean(" + strCriteriaLvlVal.toString() + ")" + "\n");

			// Writes one pattern for each mapped fact type. A type with no matching criteria still
			// gets a pattern with an empty constraint list, so a fact of that type must be present
			// for the rule to fire.
			for (Map.Entry<String, List<String>> mapEntry : mappedAttrs.entrySet()) {

				sb.append("$").append(mapEntry.getKey()).append(":").append(mapEntry.getKey()).append("(");

				// Names and types are parallel lists, read with the same index i. If either is
				// null, the pattern is closed with no constraints.
				List<String> mappedAttrNameList = (List<String>) attributeService
						.getAttributeNameList(mapEntry.getValue()).getResultList();
				List<Integer> mappedAttrTypeList = (List<Integer>) attributeService.getAttributeTypeList(mapEntry.getValue())
						.getResultList();

				if (mappedAttrNameList != null && mappedAttrTypeList != null) {

					// Stays false until the first clause of this pattern is written, so no && or
					// || is placed before the first clause.
					boolean flag = false;
					// The outer loop follows the mapped attribute order and the inner loop the
					// sorted criteria. The break after a match means each mapped attribute
					// contributes at most one clause, taken from the first criterion naming it.
					for (int i = 0; i < mappedAttrNameList.size(); i++) {

						for (RuleCriteriaElements ruleCriteria : ruleCriterias) {

							// Criteria without an attribute uid cannot be mapped to a name and are
							// passed over.
							if (ruleCriteria == null || ruleCriteria.getRulesAttrUid() == null)
								continue;

							String attributeName = "";
							// A negative uid leaves the name empty, so that criterion matches only
							// an empty mapped attribute name.
							if (ruleCriteria.getRulesAttrUid() >= 0)
								attributeName = attributeService
										.getRefferedAttrByAttrMapUid(ruleCriteria.getRulesAttrUid()).getResultString();

							if (!mappedAttrNameList.get(i).equals(attributeName))
								continue;
							
							// A relation operator of 0 joins this clause to the previous one with
							// &&, and 1 joins it with ||. A null or any other value writes no
							// connector.
							if (ruleCriteria.getCriteriaRelOptr() != null && flag) {
								if (ruleCriteria.getCriteriaRelOptr() == 0)
									sb.append(" && ");
								if (ruleCriteria.getCriteriaRelOptr() == 1)
									sb.append(" || ");
							}

							// Date attributes: blackout attributes turn their ranges into lists of
							// excluded days, and other dates use operator types 2 to 7 and 10 with
							// dd-MMM-yyyy strings.
							if (mappedAttrTypeList.get(i) == 3) { // for Date
								// Type
								if ("blackoutInboundDate".equalsIgnoreCase(attributeName)) {
									List<String> blackoutInboundDateStrList = new ArrayList<>();
									// The value is a comma-separated list of MM/dd/yyyy ranges
									// joined by "-". Each range is expanded day by day and the
									// days are formatted as yyyy-MM-dd. A range without "-" throws
									// at index 1.
									String[] criteriaArrayDates = ruleCriteria.getCriteriaValue().split(",");
									if (criteriaArrayDates != null && criteriaArrayDates.length > 0) {

										for (String criteriaDate : criteriaArrayDates) {
											String[] criteriaArray = criteriaDate.split("-");
											Date fromDateObj = CommonUtil.convertStringToDate(criteriaArray[0].trim(),
													"MM/dd/yyyy");
											Date toDateObj = CommonUtil.convertStringToDate(criteriaArray[1].trim(),
													"MM/dd/yyyy");
											List<Date> blackoutInboundDateList = CommonUtil
													.getListOfDaysBetweenTwoDates(fromDateObj, toDateObj);

											if (blackoutInboundDateList != null && !blackoutInboundDateList.isEmpty()) {
												for (Date inboundDate : blackoutInboundDateList) {
													blackoutInboundDateStrList
															.add(CommonUtil.changeDateToStrByFormat(inboundDate, "yyyy-MM-dd"));
												}
											}
										}
									}
									// Writes one "not contains" test per blackout day, joined by
									// &&. For example, a three-day range gives three tests, so any
									// of those days in the fact's inbound list blocks the rule.
									if (!blackoutInboundDateStrList.isEmpty()) {
										sb.append("blackoutInboundDateList not contains(\""
												+ blackoutInboundDateStrList.get(0).trim() + "\")");
										if (blackoutInboundDateStrList.size() > 1) {
											for (int index = 1; index < blackoutInboundDateStrList.size(); index++) {
												sb.append(" && ");
												sb.append("blackoutInboundDateList not contains(\""
														+ blackoutInboundDateStrList.get(index).trim() + "\")");
											}
										}
									}
								} else if ("blackoutOutboundDate".equalsIgnoreCase(attributeName)) {
									List<String> blackoutOutboundDateStrList = new ArrayList<>();
									// Same expansion as the inbound branch, but tested against
									// blackoutOutboundDateList.
									String[] criteriaArrayDates = ruleCriteria.getCriteriaValue().split(",");
									if (criteriaArrayDates != null && criteriaArrayDates.length > 0) {

										for (String criteriaDate : criteriaArrayDates) {
											String[] criteriaArray = criteriaDate.split("-");
											Date fromDateObj = CommonUtil.convertStringToDate(criteriaArray[0].trim(),
													"MM/dd/yyyy");
											Date toDateObj = CommonUtil.convertStringToDate(criteriaArray[1].trim(),
													"MM/dd/yyyy");
											List<Date> blackoutOutboundDateList = CommonUtil
													.getListOfDaysBetweenTwoDates(fromDateObj, toDateObj);

											if (blackoutOutboundDateList != null
													&& !blackoutOutboundDateList.isEmpty()) {
												for (Date outboundDate : blackoutOutboundDateList) {
													blackoutOutboundDateStrList.add(CommonUtil
															.changeDateToStrByFormat(outboundDate, "yyyy-MM-dd"));
												}
											}
										}
									}
									if (!blackoutOutboundDateStrList.isEmpty()) {
										sb.append("blackoutOutboundDateList not contains(\""
												+ blackoutOutboundDateStrList.get(0).trim() + "\")");
										if (blackoutOutboundDateStrList.size() > 1) {
											for (int index = 1; index < blackoutOutboundDateStrList.size(); index++) {
												sb.append(" && ");
												sb.append("blackoutOutboundDateList not contains(\""
														+ blackoutOutboundDateStrList.get(index).trim() + "\")");
											}
										}
									}
								} else if (ruleCriteria.getOperatorType() == 10) { // Range
									// A range "from-to" becomes from at 00:00 inclusive up to
									// 00:00 on the day after to, exclusive, so the whole last day
									// is included, as with the ticketing period.
									String[] criteriaArray = ruleCriteria.getCriteriaValue().split("-");
									Date fromDateObj = CommonUtil.convertStringToDate(criteriaArray[0].trim(),
											"MM/dd/yyyy");
									Date toDateObj = CommonUtil.convertStringToDate(criteriaArray[1].trim(),
											"MM/dd/yyyy");
									Calendar c1 = Calendar.getInstance();
									c1.setTime(toDateObj);
									c1.add(Calendar.DATE, 1);
									String toDateStr = CommonUtil.convertDatetoString(c1.getTime(), "MM/dd/yyyy");
									String fromDate = CommonUtil.changeDateFormatString(
											criteriaArray[0].trim() + " 00:00", "MM/dd/yyyy HH:mm", "dd-MMM-yyyy HH:mm");
									String toDate = CommonUtil.changeDateFormatString(toDateStr + " 00:00",
											"MM/dd/yyyy HH:mm", "dd-MMM-yyyy HH:mm");

									// Hotel blackout dates are handled only when the operator type
									// is 10. Each comma-separated range is expanded to days and
									// tested against blackOutHotelDateList.
									if ("blackOutStartEndDate".equalsIgnoreCase(attributeName)) {
										List<String> blackoutHotelDateStrList = new ArrayList<>();
										String[] criteriaArrayDates = ruleCriteria.getCriteriaValue().split(",");
										if (criteriaArrayDates != null && criteriaArrayDates.length > 0) {

											for (String criteriaDate : criteriaArrayDates) {
												String[] criteriaArrayHotel = criteriaDate.split("-");
												Date fromDateObjHotel = CommonUtil
														.convertStringToDate(criteriaArrayHotel[0].trim(), "MM/dd/yyyy");
												Date toDateObjHotel = CommonUtil
														.convertStringToDate(criteriaArrayHotel[1].trim(), "MM/dd/yyyy");
												List<Date> blackoutHotelDateList = CommonUtil
														.getListOfDaysBetweenTwoDates(fromDateObjHotel, toDateObjHotel);

												if (blackoutHotelDateList != null
														&& !blackoutHotelDateList.isEmpty()) {
													for (Date outboundDate : blackoutHotelDateList) {
														blackoutHotelDateStrList.add(CommonUtil
																.changeDateToStrByFormat(outboundDate, "yyyy-MM-dd"));
													}
												}
											}
										}
										if (!blackoutHotelDateStrList.isEmpty()) {
											sb.append("blackOutHotelDateList not contains(\""
													+ blackoutHotelDateStrList.get(0).trim() + "\")");
											if (blackoutHotelDateStrList.size() > 1) {
												for (int index = 1; index < blackoutHotelDateStrList.size(); index++) {
													sb.append(" && ");
													sb.append("blackOutHotelDateList not contains(\""
															+ blackoutHotelDateStrList.get(index).trim() + "\")");
												}
											}
										}
									} else {

										// Writes ( attr >= "from" ) && ( attr < "to+1 day" ) with
										// both bounds quoted by toDrlString.
										sb.append("( ").append(attributeName).append(" ");
										sb.append(Operator.GREATER_OR_EQUAL.getOperatorString());
										sb.append(" ").append(toDrlString(fromDate)).append(") && ");

										sb.append("( ").append(attributeName).append(" ");
										sb.append(Operator.LESS.getOperatorString());
										sb.append(" ").append(toDrlString(toDate)).append(") ");
									}
								} else if (ruleCriteria.getOperatorType() == 2) { // Equals
									// Equality keeps a seconds field, "dd-MMM-yyyy HH:mm:ss" at
									// 00:00:00, while the other date operators use HH:mm.
									String date = CommonUtil.changeDateFormatString(
											ruleCriteria.getCriteriaValue().trim() + " 00:00:00",
											"MM/dd/yyyy HH:mm:ss", "dd-MMM-yyyy HH:mm:ss");
									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.EQUAL.getOperatorString());
									sb.append(" ").append(toDrlString(date)).append(") ");
								} else if (ruleCriteria.getOperatorType() == 3) { // Not
																					// Equal
									String date = CommonUtil.changeDateFormatString(
											ruleCriteria.getCriteriaValue().trim() + " 00:00", "MM/dd/yyyy HH:mm",
											"dd-MMM-yyyy HH:mm");
									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.NOT_EQUAL.getOperatorString());
									sb.append(" ").append(toDrlString(date)).append(") ");
								} else if (ruleCriteria.getOperatorType() == 4) { // Less
																					// Then
									String date = CommonUtil.changeDateFormatString(
											ruleCriteria.getCriteriaValue().trim() + " 00:00", "MM/dd/yyyy HH:mm",
											"dd-MMM-yyyy HH:mm");
									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.LESS.getOperatorString());
									sb.append(" ").append(toDrlString(date)).append(") ");
								} else if (ruleCriteria.getOperatorType() == 5) { // Greater
																					// Then
									String date = CommonUtil.changeDateFormatString(
											ruleCriteria.getCriteriaValue().trim() + " 00:00", "MM/dd/yyyy HH:mm",
											"dd-MMM-yyyy HH:mm");
									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.GREATER.getOperatorString());
									sb.append(" ").append(toDrlString(date)).append(") ");
								} else if (ruleCriteria.getOperatorType() == 6) { // Less
																					// Then
																					// Equal
									Date dateObj = CommonUtil.convertStringToDate(ruleCriteria.getCriteriaValue().trim(),
											"MM/dd/yyyy");
									Calendar c1 = Calendar.getInstance();
									c1.setTime(dateObj);
									c1.add(Calendar.DATE, 1);
									String dateStr = CommonUtil.convertDatetoString(c1.getTime(), "MM/dd/yyyy");
									String date = CommonUtil.changeDateFormatString(dateStr + " 00:00", "MM/dd/yyyy HH:mm",
											"dd-MMM-yyyy HH:mm");

									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.LESS.getOperatorString());
									// The formatted date contains no quotes or backslashes, so it
									// is quoted directly rather than through toDrlString.
									sb.append(" \"").append(date).append("\") ");
								} else if (ruleCriteria.getOperatorType() == 7) { // Greater
																					// Then
																					// Equal
									String date = CommonUtil.changeDateFormatString(
											ruleCriteria.getCriteriaValue().trim() + " 00:00", "MM/dd/yyyy HH:mm",
											"dd-MMM-yyyy HH:mm");
									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.GREATER_OR_EQUAL.getOperatorString());
									sb.append(" ").append(toDrlString(date)).append(") ");
								}
							} else if (mappedAttrTypeList.get(i) == 6) { // for
																			// Double
								if (ruleCriteria.getOperatorType() == 10) { // Range
									// A numeric range "a-b" is inclusive at both ends. Numbers are
									// appended unquoted with no space after the operator; for
									// example, "100-200" gives ( attr >=100) &&( attr <=200). A
									// value containing a minus sign splits at it.
									String[] criteriaArray = ruleCriteria.getCriteriaValue().split("-");
									String fromDouble = criteriaArray[0].trim();
									String toDouble = criteriaArray[1].trim();

									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.GREATER_OR_EQUAL.getOperatorString());
									sb.append(StringValidation.isDoubleString(fromDouble)
											? fromDouble + ") &&" : " " + toDrlString(fromDouble) + ") && ");

									sb.append("( ").append(attributeName).append(" ");
									sb.append(Operator.LESS_OR_EQUAL.getOperatorString());
									sb.append(StringValidation.isDoubleString(toDouble) ? toDouble + ")" : " " + toDrlString(toDouble) + ") ");

								} else if (ruleCriteria.getOperatorType() == 2) { // Equals
									// In the double branch, values that
									// StringValidation.isDoubleString accepts go in as numbers,
									// and anything else is quoted by toDrlString. For example,
									// "150.5" gives attr ==150.5.
									sb.append(attributeName + " ");
									sb.append(Operator.EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 3) { // Not
																					// Equal
									sb.append(attributeName + " ");
									sb.append(Operator.NOT_EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								
								} else if (ruleCriteria.getOperatorType() == 4) { // Less
																					// Then
									sb.append(attributeName + " ");
									sb.append(Operator.LESS.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 5) { // Greater
																					// Then
									sb.append(attributeName + " ");
									sb.append(Operator.GREATER.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 6) { // Less
																					// Then
																					// Equal
									sb.append(attributeName + " ");
									sb.append(Operator.LESS_OR_EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 7) { // Greater
																					// Then
																					// Equal
									sb.append(attributeName + " ");
									sb.append(Operator.GREATER_OR_EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.isDoubleString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								}
							} else { // for String or Integer or Boolean type

								// For rbd, flightNo, airlineType and journeyType, the attribute
								// holds the values, and the test is attr contains "A" || attr
								// contains "B". For any other attribute, the listed values must
								// contain the attribute: Arrays.asList( "A", "B").contains(attr).
								if (ruleCriteria.getOperatorType() == 0) { // Contains

									sb.append("(");
									String[] criteriaArray = ruleCriteria.getCriteriaValue().split(",");
									if ("rbd".equalsIgnoreCase(attributeName)
											|| "flightNo".equalsIgnoreCase(attributeName)
											|| "airlineType".equalsIgnoreCase(attributeName)
											|| "journeyType".equalsIgnoreCase(attributeName)) {

										sb.append(attributeName + "." + Operator.CONTAINS.getOperatorString());
										sb.append("(" + toDrlString(criteriaArray[0].trim()) + ")");
										if (criteriaArray.length > 1) {
											for (int index = 1; index < criteriaArray.length; index++) {
												sb.append(" || ");
												sb.append(attributeName + "." + Operator.CONTAINS.getOperatorString());
												sb.append("(" + toDrlString(criteriaArray[index].trim()) + ")");
											}
										}
									} else {

										sb.append("Arrays.asList(");
										for (int index = 0; index < criteriaArray.length; index++) {
											sb.append(" " + toDrlString(criteriaArray[index].trim()));
											if (index != criteriaArray.length - 1)
												sb.append(",");
										}
										sb.append(")." + Operator.CONTAINS.getOperatorString() + "(" + attributeName
												+ ")");
									}

									sb.append(")");
								} else if (ruleCriteria.getOperatorType() == 1) { // Not
																					// Contains
									sb.append("(");
									String[] criteriaArray = ruleCriteria.getCriteriaValue().split(",");
									// Not contains applies the collection form only to rbd,
									// flightNo and airlineType, joining the tests with &&. Every
									// other attribute, journeyType included, is tested as not
									// being in the listed values.
									if ("rbd".equalsIgnoreCase(attributeName)
											|| "flightNo".equalsIgnoreCase(attributeName)
											|| "airlineType".equalsIgnoreCase(attributeName)) {

										sb.append(attributeName + " not contains(" + toDrlString(criteriaArray[0].trim()) + ")");
										if (criteriaArray.length > 1) {
											for (int index = 1; index < criteriaArray.length; index++) {
												sb.append(" && ");
												sb.append(attributeName + " not contains(" + toDrlString(criteriaArray[index].trim()) + ")");
											}
										}
									} else {

										sb.append("Arrays.asList(");
										for (int index = 0; index < criteriaArray.length; index++) {
											sb.append(" " + toDrlString(criteriaArray[index].trim()));
											if (index != criteriaArray.length - 1)
												sb.append(",");
										}
										sb.append(") not contains (" + attributeName + ")");
									}
									sb.append(")");
								} else if (ruleCriteria.getOperatorType() == 2) { // Equals

									sb.append(attributeName);
									// Equals on rbd is written as a contains test, and on
									// excludeMultiCarrier as !=. The others use ==, with numeric
									// values unquoted according to
									// StringValidation.IsNumericString.
									if ("rbd".equalsIgnoreCase(attributeName)) {
										sb.append(" " + Operator.CONTAINS.getOperatorString() + " ");
									} else if ("excludeMultiCarrier".equalsIgnoreCase(attributeName)) {
										sb.append(Operator.NOT_EQUAL.getOperatorString());
									} else {
										sb.append(Operator.EQUAL.getOperatorString());
									}
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 3) { // Not
																					// Equal

									sb.append(attributeName);
									// Not equal on rbd becomes "not contains"; for every other
									// attribute it is !=.
									if ("rbd".equalsIgnoreCase(attributeName)) {
										sb.append(" not contains ");
									} else {
										sb.append(Operator.NOT_EQUAL.getOperatorString());
									}
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 4) { // Less
																					// Then
									sb.append(attributeName + " ");
									sb.append(Operator.LESS.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 5) { // Greater
																					// Then
									sb.append(attributeName + " ");
									sb.append(Operator.GREATER.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 6) { // Less
																					// Then
																					// Equal
									sb.append(attributeName + " ");
									sb.append(Operator.LESS_OR_EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 7) { // Greater
																					// Then
																					// Equal
									sb.append(attributeName + " ");
									sb.append(Operator.GREATER_OR_EQUAL.getOperatorString());
									String criteriaVal = ruleCriteria.getCriteriaValue().trim();
									if (StringValidation.IsNumericString(criteriaVal))
										sb.append(criteriaVal);
									else
										sb.append(toDrlString(criteriaVal));
								} else if (ruleCriteria.getOperatorType() == 8) { // For
																					// matches
									sb.append(attributeName + " ");
									// Matching passes the value through toDrlPattern, which keeps
									// a quoted regular expression's backslash escapes.
									sb.append(" " + Operator.MATCHES.getOperatorString() + " ");
									sb.append(toDrlPattern(ruleCriteria.getCriteriaValue().trim()));
								} else if (ruleCriteria.getOperatorType() == 9) { // not
																					// matches
									sb.append(attributeName);
									sb.append(" " + Operator.NOT_MATCHES.getOperatorString() + " ");
									sb.append(toDrlPattern(ruleCriteria.getCriteriaValue().trim()));
								}
							}
							// Marks that this pattern now has a clause, so a later criterion's
							// relation operator is written, then stops looking for more criteria
							// for this attribute.
							flag = true;
							break;
						}

					}
				}
				// Closes the pattern opened for this fact type, whether or not any clause was
				// written inside it.
				sb.append(")" + "\n");
			}
		}

		return sb.toString();
	}

	/**
	 * createRuleConclusion
	 * 
	 */
	private String createRuleConclusion(Rules rule) {

		StringBuilder sb = new StringBuilder();

		// A negative rule type gives an empty then part, so the rule fires without changing any
		// price.
		if (rule.getRuleType() > -1) {

			// Markup: for each passenger kind, the running markup is reset, then a markup type of
			// 0 adds a percentage of the fare chosen by fare type (0 total, 1 base T, 2 base Ytyp)
			// and a type of 1 adds the value as a fixed amount. A null or other type adds nothing,
			// and the list still receives 0.
			if (rule.getRuleType() == 0) {// for Markup

				sb.append(PRICE_STR7);
				// For example, with type 0, fare type 0, value 10 and a total fare of 500, the
				// updated price becomes 0 + 500*10/100 = 50, and 50 is appended to the markup
				// list.
				if (rule.getMarkupType() != null && rule.getMarkupType() == 0) {

					if (rule.getFareType() == 0)
						sb.append(PRICE_STR + PRICE_STR1 + rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 1)
						sb.append(PRICE_STR + PRICE_STR2 + rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 2)
						sb.append(PRICE_STR + PRICE_STR3 + rule.getMarkupValue() + PRICE_STR4);
				} else if (rule.getMarkupType() != null && rule.getMarkupType() == 1)
					sb.append(PRICE_STR + rule.getMarkupValue() + ");");
				sb.append(PRICE_STR10);

				sb.append(PRICE_STR7C);
				if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 0) {
					if (rule.getFareTypeChild() == 0)
						sb.append(PRICE_STRC + PRICE_STR1C + rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 1)
						sb.append(PRICE_STRC + PRICE_STR2C + rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 2)
						sb.append(PRICE_STRC + PRICE_STR3C + rule.getMarkupValueChild() + PRICE_STR4);
				} else if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 1) {
					sb.append(PRICE_STRC + rule.getMarkupValueChild() + ");");
				}
				sb.append(PRICE_STR10C);

				sb.append(PRICE_STR7I);
				if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 0) {
					if (rule.getFareTypeInfant() == 0)
						sb.append(PRICE_STRI + PRICE_STR1I + rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 1)
						sb.append(PRICE_STRI + PRICE_STR2I + rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 2)
						sb.append(PRICE_STRI + PRICE_STR3I + rule.getMarkupValueInfant() + PRICE_STR4);
				} else if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 1) {
					sb.append(PRICE_STRI + rule.getMarkupValueInfant() + ");");
				}
				sb.append(PRICE_STR10I);

			} else if (rule.getRuleType() == 1) {// for Discount
				// The discount percentage is taken on the fare plus whatever updated price the
				// bean holds when this action runs. For example, fare 500, updated price 50 and
				// value 10 give a discount of 55.
				sb.append(PRICE_STR8);

				if (rule.getMarkupType() != null && rule.getMarkupType() == 0) {

					if (rule.getFareType() == 0)
						sb.append(PRICE_STR5 + "(($RulesCommonBean.getTotalFare() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 1)
						sb.append(PRICE_STR5 + "(($RulesCommonBean.getBaseFareT() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 2)
						sb.append(PRICE_STR5 + "(($RulesCommonBean.getBaseFareYtyp() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
				} else if (rule.getMarkupType() != null && rule.getMarkupType() == 1)
					sb.append(PRICE_STR5 + rule.getMarkupValue() + ");");
				sb.append(PRICE_STR11);
				// Records which rule produced this discount amount, keyed by the amount, with the
				// rule uid written as a literal.
				sb.append(PRICE_STR13 + rule.getRulesUid() + ");");

				sb.append(PRICE_STR8C);
				// The child discount uses the child fare and the child updated price in the same
				// way as the adult one.
				if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 0) {
					if (rule.getFareTypeChild() == 0)
						sb.append(PRICE_STR5C
								+ "(($RulesCommonBean.getTotalFareChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 1)
						sb.append(PRICE_STR5C
								+ "(($RulesCommonBean.getBaseFareTChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 2)
						sb.append(PRICE_STR5C
								+ "(($RulesCommonBean.getBaseFareYtypChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
				} else if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 1) {
					sb.append(PRICE_STR5C + rule.getMarkupValueChild() + ");");
				}
				sb.append(PRICE_STR11C);
				sb.append(PRICE_STR13C + rule.getRulesUid() + ");");

				// The infant discount uses the infant fare and the infant updated price in the
				// same way as the adult one.
				sb.append(PRICE_STR8I);
				if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 0) {
					if (rule.getFareTypeInfant() == 0)
						sb.append(PRICE_STR5I
								+ "(($RulesCommonBean.getTotalFareInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 1)
						sb.append(PRICE_STR5I
								+ "(($RulesCommonBean.getBaseFareTInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 2)
						sb.append(PRICE_STR5I
								+ "(($RulesCommonBean.getBaseFareYtypInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
				} else if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 1) {
					sb.append(PRICE_STR5I + rule.getMarkupValueInfant() + ");");
				}
				sb.append(PRICE_STR11I);
				sb.append(PRICE_STR13I + rule.getRulesUid() + ");");

			} else if (rule.getRuleType() == 2) {// for SC

				// A service charge is computed like a discount, on the fare plus the current
				// updated price, but it is written to the service-charge fields and no uid map is
				// filled.
				sb.append(PRICE_STR9);

				if (rule.getMarkupType() != null && rule.getMarkupType() == 0) {

					if (rule.getFareType() == 0)
						sb.append(PRICE_STR6 + "(($RulesCommonBean.getTotalFare() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 1)
						sb.append(PRICE_STR6 + "(($RulesCommonBean.getBaseFareT() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
					else if (rule.getFareType() == 2)
						sb.append(PRICE_STR6 + "(($RulesCommonBean.getBaseFareYtyp() + $RulesCommonBean.getUpdatedPrice()) *"
								+ rule.getMarkupValue() + PRICE_STR4);
				} else if (rule.getMarkupType() != null && rule.getMarkupType() == 1)
					sb.append(PRICE_STR6 + rule.getMarkupValue() + ");");
				sb.append(PRICE_STR12);

				sb.append(PRICE_STR9C);
				// The child service charge uses the child fares and the child updated price.
				if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 0) {
					if (rule.getFareTypeChild() == 0)
						sb.append(PRICE_STR6C
								+ "(($RulesCommonBean.getTotalFareChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 1)
						sb.append(PRICE_STR6C
								+ "(($RulesCommonBean.getBaseFareTChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
					else if (rule.getFareTypeChild() == 2)
						sb.append(PRICE_STR6C
								+ "(($RulesCommonBean.getBaseFareYtypChild() + $RulesCommonBean.getUpdatedPriceChild()) *"
								+ rule.getMarkupValueChild() + PRICE_STR4);
				} else if (rule.getMarkupTypeChild() != null && rule.getMarkupTypeChild() == 1) {
					sb.append(PRICE_STR6C + rule.getMarkupValueChild() + ");");
				}
				sb.append(PRICE_STR12C);

				sb.append(PRICE_STR9I);
				// The infant service charge uses the infant fares and the infant updated price.
				if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 0) {
					if (rule.getFareTypeInfant() == 0)
						sb.append(PRICE_STR6I
								+ "(($RulesCommonBean.getTotalFareInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 1)
						sb.append(PRICE_STR6I
								+ "(($RulesCommonBean.getBaseFareTInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
					else if (rule.getFareTypeInfant() == 2)
						sb.append(PRICE_STR6I
								+ "(($RulesCommonBean.getBaseFareYtypInfant() + $RulesCommonBean.getUpdatedPriceInfant()) *"
								+ rule.getMarkupValueInfant() + PRICE_STR4);
				} else if (rule.getMarkupTypeInfant() != null && rule.getMarkupTypeInfant() == 1) {
					sb.append(PRICE_STR6I + rule.getMarkupValueInfant() + ");");
				}
				sb.append(PRICE_STR12I);

			}
		}
		return sb.toString();
	}

	/**
	 * Wraps any value in double quotes and escapes backslash, quote, newline and carriage return.
	 * For example, a"b becomes "a\"b". String.valueOf turns null into the text "null".
	 */
	private static String toDrlString(String value) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : String.valueOf(value).toCharArray())
			appendDrlChar(sb, ch);
		return sb.append('"').toString();
	}

	private static void appendDrlChar(StringBuilder sb, char ch) {
		if (ch == '\\' || ch == '"')
			sb.append('\\').append(ch);
		else if (ch == '\n')
			sb.append("\\n");
		else if (ch == '\r')
			sb.append("\\r");
		else
			sb.append(ch);
	}

	/**
	 * A value of two or more characters that starts and ends with the same quote, ' or ", is
	 * re-quoted with double quotes, keeping backslash pairs such as \d as written. Any other
	 * value, including an empty one, is quoted as a literal by toDrlString.
	 */
	private static String toDrlPattern(String value) {
		int last = value.length() - 1;
		if (last < 1 || (value.charAt(0) != '"' && value.charAt(0) != '\'') || value.charAt(last) != value.charAt(0))
			return toDrlString(value);
		StringBuilder sb = new StringBuilder("\"");
		for (int i = 1; i < last; i++) {
			char ch = value.charAt(i);
			// A backslash is kept with its next character only when that character lies inside the
			// quotes and is not a line break. A trailing backslash, or one before a line break, is
			// escaped as a literal instead.
			if (ch == '\\' && i + 1 < last && value.charAt(i + 1) != '\n' && value.charAt(i + 1) != '\r')
				sb.append(ch).append(value.charAt(++i));
			else
				appendDrlChar(sb, ch);
		}
		return sb.append('"').toString();
	}

	/**
	 * invokeRule
	 */
	public static synchronized void invokeRule(String droolRuleText, List<RuleInterface> list) {

		// Every call builds a new file system and compiles the text from scratch. The method is
		// static and synchronized, so across all instances only one build and fire runs at a time.
		KieServices ks = KieServices.Factory.get();
		KieFileSystem kfs = ks.newKieFileSystem();
		kfs.write("src/main/resources/flight.drl", droolRuleText);
		KieBuilder kb = ks.newKieBuilder(kfs);
		kb.buildAll();
		// Only ERROR-level build messages stop the run: they are logged and rethrown as a
		// RuntimeException, and warnings are ignored.
		if (kb.getResults().hasMessages(Message.Level.ERROR)) {
			TTLog.error(21, "Inside invokeRule of [SimulationRuleService]:::"+kb.getResults());
			throw new RuntimeException("Build Errors:\n" + kb.getResults().toString());
		}
		KieRepository kr = ks.getRepository();
		// The container is opened on the repository's default release id, under which buildAll has
		// just placed the compiled rules.
		KieContainer kieContainer = ks.newKieContainer(kr.getDefaultReleaseId());
		KieSession kieSession = kieContainer.newKieSession();
		try {
		// "out" matches the global declared in every text that createDroolRules writes.
		kieSession.setGlobal("out", System.out);
		kieSession.halt();
		// Facts are inserted in list order before one fireAllRules call, which returns the number
		// of rule firings.
		for (RuleInterface ruleFact : list)
			kieSession.insert(ruleFact);
		int i = kieSession.fireAllRules();
		System.out.println("i==>>" + i);
		} finally {
			// Disposing in finally frees the session and the container even when firing throws.
			kieSession.dispose();
			kieContainer.dispose();
		}
	}

	/**
	 * writeDrlFile
	 */
	public void writeDrlFile(String filePath, String ruleText) throws Exception {
		// Creates the file if it is missing and replaces its content, since the FileWriter is not
		// in append mode. Failures inside the try are logged and not rethrown.
		BufferedWriter bw = null;
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		try (FileWriter fw = new FileWriter(file.getAbsoluteFile());) {
			bw = new BufferedWriter(fw);
			bw.write(ruleText);
			// Closing the BufferedWriter flushes the text before try-with-resources closes the
			// underlying FileWriter.
			bw.close();
		} catch (Exception e) {
			TTLog.error(21, e);
		}
	}

	/**
	 * Method getT3PriceByApplyRules
	 * 
	 * @param rulesCommonBean
	 * @return ResultBean
	 */
	public ResultBean getT3PriceByApplyRules(RulesCommonBean rulesCommonBean, String ruleGrpName) {
		// The ResultBean from the rule lookup is the one returned. When the group has no rules, it
		// comes back without a result object being set here.
		ResultBean resultBean = ruleService.getRulesByRuleGroup(ruleGrpName);
		List<Rules> rules = (List<Rules>) resultBean.getResultList();
		try {
			if (rules != null && !rules.isEmpty()) {
				// Convert ruleObj to String
				String ruleText = createDroolRules(rules, ruleGrpName);
				// Add RulesCommonBean and its flight, hotel and insurance beans to the fact list
				List<RuleInterface> list = new ArrayList<>();
				list.add(rulesCommonBean);
				list.add(rulesCommonBean.getRulesFlightBean());
				list.add(rulesCommonBean.getRulesHotelBean());
				// Unlike getRules, this path also inserts the insurance bean as a fact.
				list.add(rulesCommonBean.getRulesInsuranceBean());
				// A build error or a failure while writing the rule text, such as an unparsable
				// date, ends in the catch and is reported as TSRULE1002.
				invokeRule(ruleText, list);
				// The result object is the same bean that was passed in, now holding the amounts
				// written by the fired rules.
				resultBean.setResultObject(rulesCommonBean);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			// The message for the error code is read from the ApplicationResources bundle for the
			// current request locale.
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(21, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * processRuleTextToProduct
	 */
	public ResultBean processRuleTextToProduct(String ruleGrpName) {
		ResultBean resultBean = ruleService.getRulesByRuleGroup(ruleGrpName);
		List<Rules> rules = (List<Rules>) resultBean.getResultList();
		try {
			// When the group has no rules, an empty string is stored, which replaces any earlier
			// rule text on the product.
			String ruleText = "";
			if (rules != null && !rules.isEmpty())
				ruleText = createDroolRules(rules, ruleGrpName);

			// Searches active products, status 1, by the group name used as the product code.
			ProductModel productModel = new ProductModel();
			productModel.setStatus(1);
			productModel.setProductCode(ruleGrpName);
			ResultBean resultBeanProducts = productService.getProducts(productModel);
			if (resultBeanProducts != null && !resultBeanProducts.isError()) {
				List<ProductModel> productList = (List<ProductModel>) resultBeanProducts.getResultList();
				// The product search matches codes with LIKE, so the product whose code equals the
				// group name is picked from what it finds.
				ProductModel groupProduct = null;
				// Takes the first product whose code equals the group name exactly; any others are
				// ignored.
				if (productList != null)
					for (ProductModel product : productList)
						if (groupProduct == null && ruleGrpName.equals(product.getProductCode()))
							groupProduct = product;
				// With no exact match, nothing is saved and the ResultBean from the rule lookup is
				// returned unchanged.
				if (groupProduct != null) {
					productModel = groupProduct;
					productModel.setRuleLastUpdated(new Date());
					productModel.setRuleText(ruleText);
					// From here on, the update's result replaces the rule lookup's ResultBean as
					// the return value.
					resultBean = productService.updateProductBean(productModel);
				}
			}
		} catch (Exception e) {
			// Any failure, in building the text, searching or updating, sets the error flag and
			// the TSRULE1002 code and message on the ResultBean held at that point.
			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(21, errorCode, e);
		}
		return resultBean;
	}
}
