/*
 * Carries the context and figures that rule evaluation works on: country, branch, agency and group
 * ids, a ticketing date, three sets of fare figures (unsuffixed, Child and Infant), per-passenger
 * lists of markup, discount and service charge amounts, three Double-to-Integer maps, and one
 * optional bean per product type. It holds no logic. Every getter hands back the stored object
 * itself and every setter replaces the reference without copying, so a caller that adds to a
 * returned list or map changes this bean's shared state directly.
 */
package com.tt.ts.ruleengine.model.airline;

import com.tt.ts.ruleengine.model.activity.RulesActivityBean;
import com.tt.ts.ruleengine.model.car.RulesCarBean;
import com.tt.ts.ruleengine.model.hotel.RulesHotelBean;
import com.tt.ts.ruleengine.model.insurance.RulesInsuranceBean;
import com.tt.ts.ruleengine.service.RuleInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulesCommonBean implements RuleInterface{
	
	/**
	 * Ids are kept as strings and are never parsed or checked here; each is null until set.
	 */
	private String countryId;
	private String branchId;
	private String agencyId;
	private String groupId;
	
	/**
	 * The setter keeps the caller's Date object, so later changes to that object show through the
	 * getter.
	 */
	private Date ticketingPeriod;
	
	/**
	 * The unsuffixed fare fields pair with the Child and Infant groups below. As primitives they
	 * start at 0.0, so an unset fare reads the same as a real zero.
	 */
	private double baseFareT;
	private double baseFareYtyp;
	private double totalFare;	
	private double updatedPrice;	
	private double discountPrice;
	private double serviceChargePrice;
	
	/**
	 * The same six figures as the unsuffixed group, held separately for the Child variants.
	 */
	private double baseFareTChild;
	private double baseFareYtypChild;
	private double totalFareChild;	
	private double updatedPriceChild;	
	private double discountPriceChild;
	private double serviceChargePriceChild;
	
	/**
	 * A third copy of the six figures for the Infant variants; all start at 0.0.
	 */
	private double baseFareTInfant;
	private double baseFareYtypInfant;
	private double totalFareInfant;	
	private double updatedPriceInfant;	
	private double discountPriceInfant;
	private double serviceChargePriceInfant;
	
	/**
	 * Lists start empty rather than null, so callers can append without a null check unless a
	 * setter has stored null.
	 */
	private List<Double> markupAdultList = new ArrayList<>();
	private List<Double> markupChildList = new ArrayList<>();
	private List<Double> markupInfantList = new ArrayList<>();
	
	private List<Double> discountAdultList = new ArrayList<>();
	private List<Double> discountChildList = new ArrayList<>();
	private List<Double> discountInfantList = new ArrayList<>();
	
	private List<Double> serviceChargeAdultList = new ArrayList<>();
	private List<Double> serviceChargeChildList = new ArrayList<>();
	private List<Double> serviceChargeInfantList = new ArrayList<>();
	
	/**
	 * Keys are compared with Double.equals, so amounts reached by different arithmetic can miss
	 * each other. For example, 0.1 + 0.2 gives 0.30000000000000004 and does not find an entry
	 * stored under 0.3. Likewise, -0.0 and 0.0 are separate keys.
	 */
	private Map<Double, Integer> discIdAdult = new HashMap<Double, Integer>();
	private Map<Double, Integer> discIdChild = new HashMap<Double, Integer>();
	private Map<Double, Integer> discIdInfant = new HashMap<Double, Integer>();
	
	/**
	 * Each product type has a single bean field, and each stays null until its setter is called,
	 * so readers must check before use.
	 */
	private RulesFlightBean rulesFlightBean;
	private RulesHotelBean rulesHotelBean;
	private RulesInsuranceBean rulesInsuranceBean;
	private RulesCarBean rulesCarBean;
	private RulesActivityBean rulesActivityBean;
	
	private String ruleType;

	/**
	 * Returns the live map, not a copy, so puts on the result land in this bean.
	 */
	public Map<Double, Integer> getDiscIdAdult() {
		return discIdAdult;
	}

	public void setDiscIdAdult(Map<Double, Integer> discIdAdult) {
		this.discIdAdult = discIdAdult;
	}

	public Map<Double, Integer> getDiscIdChild() {
		return discIdChild;
	}

	public void setDiscIdChild(Map<Double, Integer> discIdChild) {
		this.discIdChild = discIdChild;
	}

	public Map<Double, Integer> getDiscIdInfant() {
		return discIdInfant;
	}

	public void setDiscIdInfant(Map<Double, Integer> discIdInfant) {
		this.discIdInfant = discIdInfant;
	}

	public String getRuleType() {
		return ruleType;
	}

	/**
	 * Stored as given; nothing here limits which rule type strings are accepted.
	 */
	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public RulesCarBean getRulesCarBean() {
		return rulesCarBean;
	}

	public void setRulesCarBean(RulesCarBean rulesCarBean) {
		this.rulesCarBean = rulesCarBean;
	}

	/**
	 * The no-argument constructor leaves every field at its initializer: empty lists and maps,
	 * zero fares, and null ids, date, beans and rule type.
	 */
	public RulesCommonBean() {}

	public Date getTicketingPeriod() {
		return ticketingPeriod;
	}

	public void setTicketingPeriod(Date ticketingPeriod) {
		this.ticketingPeriod = ticketingPeriod;
	}

	/**
	 * Returns the stored list itself, so values added by one caller are seen by every later
	 * reader.
	 */
	public List<Double> getMarkupAdultList() {
		return markupAdultList;
	}

	/**
	 * Replaces the list wholesale; passing null makes later getMarkupAdultList calls return null.
	 */
	public void setMarkupAdultList(List<Double> markupAdultList) {
		this.markupAdultList = markupAdultList;
	}

	public List<Double> getMarkupChildList() {
		return markupChildList;
	}

	public void setMarkupChildList(List<Double> markupChildList) {
		this.markupChildList = markupChildList;
	}

	public List<Double> getMarkupInfantList() {
		return markupInfantList;
	}

	public void setMarkupInfantList(List<Double> markupInfantList) {
		this.markupInfantList = markupInfantList;
	}

	public List<Double> getDiscountAdultList() {
		return discountAdultList;
	}

	/**
	 * Same live-list behaviour as the markup setters; discounts are not summed or sorted here.
	 */
	public void setDiscountAdultList(List<Double> discountAdultList) {
		this.discountAdultList = discountAdultList;
	}

	public List<Double> getDiscountChildList() {
		return discountChildList;
	}

	public void setDiscountChildList(List<Double> discountChildList) {
		this.discountChildList = discountChildList;
	}

	public List<Double> getDiscountInfantList() {
		return discountInfantList;
	}

	public void setDiscountInfantList(List<Double> discountInfantList) {
		this.discountInfantList = discountInfantList;
	}

	/**
	 * Service charge lists follow the same rules: they are stored by reference and return null if
	 * set to null.
	 */
	public List<Double> getServiceChargeAdultList() {
		return serviceChargeAdultList;
	}

	public void setServiceChargeAdultList(List<Double> serviceChargeAdultList) {
		this.serviceChargeAdultList = serviceChargeAdultList;
	}

	public List<Double> getServiceChargeChildList() {
		return serviceChargeChildList;
	}

	public void setServiceChargeChildList(List<Double> serviceChargeChildList) {
		this.serviceChargeChildList = serviceChargeChildList;
	}

	public List<Double> getServiceChargeInfantList() {
		return serviceChargeInfantList;
	}

	public void setServiceChargeInfantList(List<Double> serviceChargeInfantList) {
		this.serviceChargeInfantList = serviceChargeInfantList;
	}

	/**
	 * Child fare accessors read and write the stored doubles directly, with no rounding or sign
	 * check.
	 */
	public double getBaseFareTChild() {
		return baseFareTChild;
	}

	public void setBaseFareTChild(double baseFareTChild) {
		this.baseFareTChild = baseFareTChild;
	}

	public double getBaseFareYtypChild() {
		return baseFareYtypChild;
	}

	public void setBaseFareYtypChild(double baseFareYtypChild) {
		this.baseFareYtypChild = baseFareYtypChild;
	}

	public double getTotalFareChild() {
		return totalFareChild;
	}

	public void setTotalFareChild(double totalFareChild) {
		this.totalFareChild = totalFareChild;
	}

	public double getUpdatedPriceChild() {
		return updatedPriceChild;
	}

	public void setUpdatedPriceChild(double updatedPriceChild) {
		this.updatedPriceChild = updatedPriceChild;
	}

	public double getDiscountPriceChild() {
		return discountPriceChild;
	}

	public void setDiscountPriceChild(double discountPriceChild) {
		this.discountPriceChild = discountPriceChild;
	}

	public double getServiceChargePriceChild() {
		return serviceChargePriceChild;
	}

	public void setServiceChargePriceChild(double serviceChargePriceChild) {
		this.serviceChargePriceChild = serviceChargePriceChild;
	}

	public double getBaseFareTInfant() {
		return baseFareTInfant;
	}

	public void setBaseFareTInfant(double baseFareTInfant) {
		this.baseFareTInfant = baseFareTInfant;
	}

	public double getBaseFareYtypInfant() {
		return baseFareYtypInfant;
	}

	public void setBaseFareYtypInfant(double baseFareYtypInfant) {
		this.baseFareYtypInfant = baseFareYtypInfant;
	}

	public double getTotalFareInfant() {
		return totalFareInfant;
	}

	public void setTotalFareInfant(double totalFareInfant) {
		this.totalFareInfant = totalFareInfant;
	}

	public double getUpdatedPriceInfant() {
		return updatedPriceInfant;
	}

	public void setUpdatedPriceInfant(double updatedPriceInfant) {
		this.updatedPriceInfant = updatedPriceInfant;
	}

	public double getDiscountPriceInfant() {
		return discountPriceInfant;
	}

	public void setDiscountPriceInfant(double discountPriceInfant) {
		this.discountPriceInfant = discountPriceInfant;
	}

	public double getServiceChargePriceInfant() {
		return serviceChargePriceInfant;
	}

	public void setServiceChargePriceInfant(double serviceChargePriceInfant) {
		this.serviceChargePriceInfant = serviceChargePriceInfant;
	}

	/**
	 * May return null when no insurance bean has been set.
	 */
	public RulesInsuranceBean getRulesInsuranceBean() {
		return rulesInsuranceBean;
	}

	public void setRulesInsuranceBean(RulesInsuranceBean rulesInsuranceBean) {
		this.rulesInsuranceBean = rulesInsuranceBean;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * The unsuffixed fare accessors below mirror the Child and Infant ones; negative or NaN values
	 * are stored as given.
	 */
	public double getBaseFareT() {
		return baseFareT;
	}

	public void setBaseFareT(double baseFareT) {
		this.baseFareT = baseFareT;
	}

	public double getUpdatedPrice() {
		return updatedPrice;
	}

	public void setUpdatedPrice(double updatedPrice) {
		this.updatedPrice = updatedPrice;
	}

	public double getBaseFareYtyp() {
		return baseFareYtyp;
	}

	public void setBaseFareYtyp(double baseFareYtyp) {
		this.baseFareYtyp = baseFareYtyp;
	}

	public double getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(double totalFare) {
		this.totalFare = totalFare;
	}

	/**
	 * Null unless setRulesFlightBean has been called.
	 */
	public RulesFlightBean getRulesFlightBean() {
		return rulesFlightBean;
	}

	public void setRulesFlightBean(RulesFlightBean rulesFlightBean) {
		this.rulesFlightBean = rulesFlightBean;
	}

	public RulesHotelBean getRulesHotelBean() {
		return rulesHotelBean;
	}

	public void setRulesHotelBean(RulesHotelBean rulesHotelBean) {
		this.rulesHotelBean = rulesHotelBean;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getServiceChargePrice() {
		return serviceChargePrice;
	}

	public void setServiceChargePrice(double serviceChargePrice) {
		this.serviceChargePrice = serviceChargePrice;
	}

	
	/**
	 * Null unless setRulesActivityBean has been called; setting it does not clear or check any
	 * other field.
	 */
	public RulesActivityBean getRulesActivityBean() {
		return rulesActivityBean;
	}

	public void setRulesActivityBean(RulesActivityBean rulesActivityBean) {
		this.rulesActivityBean = rulesActivityBean;
	}

	
}
