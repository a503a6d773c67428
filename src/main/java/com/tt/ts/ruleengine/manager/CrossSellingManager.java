/*
 * Forwards cross-selling product search, count, save, update, status change and edit calls to the
 * injected CrossSellingDAO. Each model is passed through unchanged and no logic is added.
 */
package com.tt.ts.ruleengine.manager;

import com.tt.ts.ruleengine.dao.CrossSellingDAO;
import com.tt.ts.ruleengine.model.crossSelling.CrossSellingModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrossSellingManager {

	/**
	 * Spring fills this in after construction, so an instance made with new has it null and every
	 * method throws NullPointerException.
	 */
	@Autowired
	CrossSellingDAO crossSellingDAO;

	public List<CrossSellingModel> getCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {
		return crossSellingDAO.getCrossSellingProduct(crossSellingModel);
	}

	public CrossSellingModel saveCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {
		return crossSellingDAO.saveCrossSellingProduct(crossSellingModel);
	}

	/**
	 * Takes the same model type as getCrossSellingProduct, so one criteria object can drive both
	 * the count and the search.
	 */
	public Long getCrossSellingSearchCount(CrossSellingModel crossSellingModel) throws Exception {
		return crossSellingDAO.getCrossSellingSearchCount(crossSellingModel);
	}

	public void updateCrossSelling(CrossSellingModel crossSellingModel) throws Exception {
		crossSellingDAO.updateCrossSelling(crossSellingModel);

	}

	/**
	 * Kept apart from updateCrossSelling: a status change and a general update each go to their
	 * own DAO method.
	 */
	public void updateCrossSellingStatus(CrossSellingModel crossSellingModel) throws Exception {
		crossSellingDAO.updateCrossSellingStatus(crossSellingModel);

	}

	/**
	 * Returns nothing, unlike saveCrossSellingProduct, which hands back the model the DAO returns.
	 */
	public void editCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {
		crossSellingDAO.editCrossSellingProduct(crossSellingModel);
		
	}

	
}
