/*
 * Declares the persistence operations for RBD records and their country mappings: save, update,
 * filtered and paged search with a matching count, a uniqueness lookup by airline and cabin type,
 * and two updates that clear old mappings.
 */
package com.tt.ts.rbd.dao;

import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RbdDao {

	public int saveRbd(RbdModel rbdModel) throws Exception;
	public void  updateRbd(RbdModel rbdModel) throws Exception;
	public List<RbdModel> searchRbd(RbdModel rbdModel) throws Exception;
	public List<RbdModel> fetchRbd() throws Exception;
	public ResultBean checkUniqueColumn(int airlineId,int cabinType,String selectedRBDType) throws Exception;
	List<RBDCountryPosMapping>  fetchRBDCountry(int contentId) throws Exception;
	public void deleteAndUpdateRbd(RbdModel rbdModel) throws Exception;
	public Long getTotalResultOfSql(RbdModel rbdModel) throws Exception;
	public void updateRBDData(RbdModel rbdModel) throws Exception;
}
