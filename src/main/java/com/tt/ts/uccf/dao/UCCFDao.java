/*
 * Declares the persistence operations for the modal records and their country and city mappings.
 * Records are saved, updated, fetched all at once or by id, and searched by filter. searchUccf
 * pairs with getTotalResultOfSql, which counts the rows for the same filters. Other methods check
 * whether a name exists and read mapping rows or joined country and city rows.
 */
package com.tt.ts.uccf.dao;

import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface UCCFDao {

	public int saveUccfData(UCCFModal uccfModal) throws Exception ;

	
	public void updateUccfData(UCCFModal uccfModal) throws Exception;

	public List<UCCFModal> fetchUccfData() throws Exception;

	public UCCFModal fetchUccfById(int uccfId)throws Exception;

	public List<UCCFModal> searchUccf(UCCFModal uccfModal) throws Exception;
	List<UCCFPosMapping> fetchUCCFCountryMapping(int uccfId)  throws Exception;

	public List<UCCFCityMapping> fetchUCCFCityMapping(int uccfId) throws Exception;

	/**
	 * Returns true when a record with this value already exists.
	 */
	public boolean checkUniqueColumn(String columnValue) throws Exception;

	public List<Object> fetchCountryCityDest() throws Exception;


	public List<UCCFCityMapping> fetchUCCFSourceCityMapping(int uccfId, int isSource) throws Exception;


	public List<UCCFCityMapping> fetchUCCFDestinationCityMapping(int uccfId, int isDestination) throws Exception;

	/**
	 * Takes the same filter object as searchUccf and gives the row count for paging.
	 */
	Long getTotalResultOfSql(UCCFModal uccfModal) throws Exception;
	
}
