/*
 * Data-access contract for knowledge centers and their country, branch, agency and destination
 * city lists. Searches take a whole KnowledgeCenterModel as criteria, while child lookups take an
 * int id. Every method declares throws Exception, so callers must catch it or rethrow it.
 */
package com.tt.ts.knowledgecenter.dao;

import com.tt.ts.knowledgecenter.model.KnowledgeCenterAgencyModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterBranchModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterCountryModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterDestinationCityModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface KnowledgeCenterDao {

	public List<KnowledgeCenterModel> getKnowledgeCenters(KnowledgeCenterModel kcModel) throws Exception;
	
	public List<KnowledgeCenterCountryModel> getKcCountryList(int id) throws Exception;
	
	public List<KnowledgeCenterBranchModel> getKcBranchList(int id) throws Exception;
	
	public List<KnowledgeCenterAgencyModel> getKcAgencyList(int id) throws Exception;
	
	public void deleteAndupdateChildKnowledgeCenter(KnowledgeCenterModel kcModel) throws Exception;

	/**
	 * Takes the same model type as getKnowledgeCenters but returns a single long instead of a
	 * list.
	 */
	public long getTotalSearchCount(KnowledgeCenterModel knowledgeCenterModel) throws Exception;
	
	public List<KnowledgeCenterDestinationCityModel> getKcCity(int kcId) throws Exception;
	
	/**
	 * The by-user variants follow the same split, with one method returning a list and one
	 * returning a long for the same model.
	 */
	public List<KnowledgeCenterModel> searchKnowledgeCentersByUserId(KnowledgeCenterModel knowledgeCenterModel)
			throws Exception;

	public long getTotalSearchCountByuserId(KnowledgeCenterModel knowledgeCenterModel) throws Exception;
	}
