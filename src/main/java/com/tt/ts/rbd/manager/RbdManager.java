/*
 * A Spring component that forwards each RBD operation unchanged to the injected RbdDao, adding no
 * validation or transactions of its own; callers reach searching, counting, uniqueness checks and
 * the mapping-replacing updates through it.
 */
package com.tt.ts.rbd.manager;

import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rbd.dao.RbdDao;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RbdManager {
	
	@Autowired
	RbdDao rbdDao;
	
	public int saveRbd(RbdModel rbdModel) throws Exception{
		return rbdDao.saveRbd(rbdModel);
	}
	public void updateRbd(RbdModel rbdModel) throws Exception{
		rbdDao.updateRbd(rbdModel);
	}
	public List<RbdModel> searchRbd(RbdModel rbdModel) throws Exception{
		return rbdDao.searchRbd(rbdModel);
	}
	public List<RbdModel> fetchRbd() throws Exception{
		return rbdDao.fetchRbd();
	}
	public ResultBean checkUniqueColumn(int airlineId, int cabinType,String selectedRBDType) throws Exception {
		return rbdDao.checkUniqueColumn(airlineId,cabinType,selectedRBDType);
	} 
	public List<RBDCountryPosMapping>  fetchRBDCountry(int contentId) throws Exception{
		return rbdDao.fetchRBDCountry(contentId);
	}
	/**
	 * Delegates to deleteAndUpdateRbd, so country mappings are cleared only when the model's
	 * action is Update.
	 */
	public void deleteOrUpdateRbd(RbdModel rbdModel) throws Exception {
		rbdDao.deleteAndUpdateRbd(rbdModel);
	}
	
	/**
	 * Pairs with searchRbd: pass the same criteria model to get the total needed for paging.
	 */
	public Long getRBDSearchCount(RbdModel serachRBDModel) throws Exception {
		return rbdDao.getTotalResultOfSql(serachRBDModel);
	}
	public void updateRBDfData(RbdModel rbdModal) throws Exception {
		rbdDao.updateRBDData(rbdModal);
		
	}

}
