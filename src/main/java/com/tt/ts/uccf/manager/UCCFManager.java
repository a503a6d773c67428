/*
 * Passes each UCCF request straight to the injected UCCFDao and returns its result unchanged. It
 * adds no checks, transactions or error handling, so any exception from the DAO reaches the
 * caller. Saves, updates, listing, lookup by id, search with its matching count, the country and
 * city mappings of one UCCF, the unique-column check and the country/city destination list all go
 * through here.
 */
package com.tt.ts.uccf.manager;

import com.tt.ts.uccf.dao.UCCFDao;
import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UCCFManager {
	
	/**
	 * Spring fills this field when it creates the component. A manager built with new keeps it
	 * null, and every method then throws NullPointerException.
	 */
	@Autowired
	UCCFDao uccfDao;
	
	public int saveUccfData(UCCFModal uccfModal) throws Exception {
		return uccfDao.saveUccfData(uccfModal);
	}
	
	public void updateUccfData(UCCFModal uccfModal) throws Exception {
		uccfDao.updateUccfData(uccfModal);
	}
	
	public List<UCCFModal> fetchUccf() throws Exception {
		return uccfDao.fetchUccfData();
	}
	
	public UCCFModal fetchUccfById(int uccId) throws Exception {
		return uccfDao.fetchUccfById(uccId);
	}
	
	public List<UCCFModal> searchUccf(UCCFModal uccfModal) throws Exception {
		return uccfDao.searchUccf(uccfModal);
	}
	
	public List<UCCFPosMapping> fetchUCCFCountryMapping(int uccfId) throws Exception {
		return uccfDao.fetchUCCFCountryMapping(uccfId);
	}
	
	public List<UCCFCityMapping> fetchUCCFCityMapping(int uccfId) throws Exception {
		return uccfDao.fetchUCCFCityMapping(uccfId); 
	}
	
	public boolean checkUniqueColumn(String columnValue) throws Exception {
		return uccfDao.checkUniqueColumn(columnValue);
	}
	
	public List<Object> fetchCountryCityDest() throws Exception {
		return uccfDao.fetchCountryCityDest();
	}
	
	public List<UCCFCityMapping> fetchUCCFSourceCityMapping(int uccfId,int isSource) throws Exception {
		return uccfDao.fetchUCCFSourceCityMapping(uccfId,isSource); 
	}
	
	public List<UCCFCityMapping> fetchUCCFDestinationCityMapping(int uccfId,int isDestination) throws Exception {
		return uccfDao.fetchUCCFDestinationCityMapping(uccfId,isDestination); 
	}

	public Long getUCCFSearchCount(UCCFModal searchUCCFModel) throws Exception {
		return uccfDao.getTotalResultOfSql(searchUCCFModel);
	}
	
}
