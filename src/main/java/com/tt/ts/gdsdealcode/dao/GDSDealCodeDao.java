/*
 * Declares the persistence operations for GDS deal codes: saving, filtered and optionally paged
 * search, a count using the same filters, loading any entity by int id, and three kinds of update.
 */
package com.tt.ts.gdsdealcode.dao;

import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface GDSDealCodeDao {
	public int saveDealCode(GDSDealCodeModel dealCodeModel) throws Exception;
	public List<GDSDealCodeModel> searchDealCodes(GDSDealCodeModel dealCodeModel) throws Exception;
	public void updateGDSDealCode(GDSDealCodeModel gdsDealCodeModel) throws Exception;
	public Long getTotalResultCount(GDSDealCodeModel dealCodeModel) throws Exception;
	public Object fetchObjectById(int countryId, Class<?> entityClass) throws Exception;
	public void updateDealCode(GDSDealCodeModel dealCodeModel) throws Exception;
	public void updateDealCodeBean(GDSDealCodeModel dealCodeModel) throws Exception ;

}
