/*
 * Contract for supplier persistence, used by SupplierManager. Saving returns the new id as an int,
 * searches and counts take a SupplierModal as their filter, and checkUniqueColumn reports whether
 * a supplier name is already taken.
 */
package com.tt.ts.supplier.dao;

import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SupplierDao {

  public int saveSupplierModal(SupplierModal supplierModal) throws Exception;

  public void updateSupplierModal(SupplierModal supplierModal) throws Exception;

  public List<SupplierModal> searchSupplier(SupplierModal supplierModal) throws Exception;

  /**
   * In SupplierDaoImpl, companyId carries a comma-separated string of product ids.
   */
  public List<SupplierModal> fetchSupplierFromProduct(String companyId, List<Object> fieldNameList,
      Integer productType) throws Exception;

  public SupplierModal fetchSupplierById(int supplierId) throws Exception;

  public long getTotalSearchCount(SupplierModal modal) throws Exception;

  public boolean checkUniqueColumn(String name) throws Exception;
  
  public List<SupplierModal> getSupplierList()throws Exception;
  
  public List<SupplierModal> getAirportSupplierList()throws Exception;
}
