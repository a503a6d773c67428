/*
 * Exposes offer pricing search, count, save, lookup by id, delete, and status and approval
 * updates. Each call hands its model or id straight to the injected OfferPricingDAO.
 */
package com.tt.ts.ruleengine.manager;

import com.tt.ts.ruleengine.dao.OfferPricingDAO;
import com.tt.ts.ruleengine.model.offer.OfferPricingModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OfferPricingManager {

	/**
	 * Spring injects this field, so it is null in an instance built with new.
	 */
	@Autowired
	OfferPricingDAO pricingDAO;

	/**
	 * Delegates to the DAO's getTotalRulesCount, so the count comes from that method's query for
	 * the given model.
	 */
	public Long getTotalOfferPricingSearchCount(OfferPricingModel pricingModel) throws Exception {
		return pricingDAO.getTotalRulesCount(pricingModel);
	}

	/**
	 * Calls the DAO's searchRuleListForDuplicate, so the returned list is whatever that query
	 * selects for the model.
	 */
	public List<OfferPricingModel> searchRulesList(OfferPricingModel pricingModel) throws Exception {
		return pricingDAO.searchRuleListForDuplicate(pricingModel);
	}

	public OfferPricingModel saveOfferPricing(OfferPricingModel pricingModel) throws Exception {
		return pricingDAO.saveOfferPricing(pricingModel);
	}

	public OfferPricingModel getOfferById(int offerId) throws Exception {
		return pricingDAO.getOfferById(offerId);
	}

	public void deleteOfferPricing(OfferPricingModel pricingModel) throws Exception {
		pricingDAO.deleteOfferPricing(pricingModel);
	}

	public void updateOfferPricing(OfferPricingModel pricingModel) throws Exception {
		pricingDAO.updateOfferPricing(pricingModel);
	}

	public void updateOfferStatus(OfferPricingModel pricingModel) throws Exception {
		pricingDAO.updateOfferStatus(pricingModel);
	}

	/**
	 * Kept apart from updateOfferStatus: approval status and offer status each go to their own DAO
	 * method.
	 */
	public void updateOfferApprovalStatus(OfferPricingModel pricingModel) throws Exception {
		pricingDAO.updateOfferApprovalStatus(pricingModel);
	}

	public List<OfferPricingModel> fetchAllActiveOffers(OfferPricingModel pricingModel) throws Exception {
		return pricingDAO.fetchAllActiveOffers(pricingModel);
	}
}
