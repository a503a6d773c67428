/*
 * Declares data access for offer pricing records: a filtered count and paged search, saving,
 * loading by id and deleting. It also has three partial updates, for editable fields, status or
 * approval data, and an unpaged lookup filtered by product, status and approval status.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.ts.ruleengine.model.offer.OfferPricingModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface OfferPricingDAO {
	
	Long getTotalRulesCount(OfferPricingModel offerPricing) throws Exception;

	List<OfferPricingModel> searchRuleListForDuplicate(OfferPricingModel offerPricingModel) throws Exception;

	OfferPricingModel saveOfferPricing(OfferPricingModel offerPricingModel) throws Exception;

	OfferPricingModel getOfferById(int id) throws Exception;

	void deleteOfferPricing(OfferPricingModel offerPricing) throws Exception;

	void updateOfferPricing(OfferPricingModel pricingModel) throws Exception;

	void updateOfferStatus(OfferPricingModel pricingModel) throws Exception;

	void updateOfferApprovalStatus(OfferPricingModel pricingModel) throws Exception;

	List<OfferPricingModel> fetchAllActiveOffers(OfferPricingModel pricingModel)throws Exception;

}
