/*
 * Spring component that passes each supplier operation straight to the injected SupplierDao,
 * returning its results and letting its exceptions propagate.
 */
package com.tt.ts.supplier.manager;

import com.tt.ts.supplier.dao.SupplierDao;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SupplierManager {
  
  @Autowired
  private SupplierDao supplierDao;
  
 public int saveSupplierModal(SupplierModal supplierModal)throws Exception{
	  return supplierDao.saveSupplierModal(supplierModal);
  }
  
  public void updateSupplierModal(SupplierModal supplierModal)throws Exception{
	  supplierDao.updateSupplierModal(supplierModal);
  }
  
  public List<SupplierModal> searchSupplier(SupplierModal modal) throws Exception {
    return supplierDao.searchSupplier(modal);
  }
  
  /**
   * companyId is forwarded as the DAO's comma-separated product id string. In the DAO, a
   * productType of -1 drops the status filter and keeps only approved suppliers.
   */
  public List<SupplierModal> fetchSupplierFromProduct(String companyId, List<Object> fieldNameList, Integer productType) throws Exception {
    return supplierDao.fetchSupplierFromProduct(companyId, fieldNameList, productType);
  }

  /**
   * Count counterpart to searchSupplier; pass the same filter so the totals and the pages agree.
   */
  public long getTotalSupplierSearchCount(SupplierModal modal) throws Exception {
    return supplierDao.getTotalSearchCount(modal);
  }

  public boolean checkUniqueColumn(String name) throws Exception {
    return supplierDao.checkUniqueColumn(name);
  }
  
  
  public List<SupplierModal> getSupplierList() throws Exception{
	  
	  return supplierDao.getSupplierList();
  }
  
  public List<SupplierModal> getAirportSupplierList() throws Exception{
	  
	  return supplierDao.getAirportSupplierList();
  }
  /**
   * Returns null instead of throwing when no supplier has the id.
   */
  public SupplierModal fetchSupplierById(int supplierId)throws Exception
	{
		return supplierDao.fetchSupplierById(supplierId);

	}

}
