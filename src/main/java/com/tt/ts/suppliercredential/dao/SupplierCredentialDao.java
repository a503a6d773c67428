/*
 * Declares the persistence operations for supplier credentials and their field values. They cover
 * saving, updating, searching and counting credentials and fields, and uniqueness checks. They
 * also cover lookups of products, suppliers, cities, countries, branch mappings and credential
 * history. Every method declares throws Exception, so callers must catch or pass on any failure
 * from the implementation.
 */
package com.tt.ts.suppliercredential.dao;

import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialFieldModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SupplierCredentialDao {
	/**
	 * Returns an int rather than the saved entity. A credential's field values are saved
	 * separately through saveSupplierCredentialField.
	 */
	int saveSupplierCredential(SupplierCredentialModal supplierCredentialModal)throws Exception;
	int saveSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal)throws Exception;
	List<SupplierCredentialFieldModal> searchSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal)throws Exception ;
	void updateSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal)throws Exception;
	/**
	 * Takes both the supplier id and the credential id, so the lookup is narrowed to one
	 * credential of one supplier.
	 */
	List<SupplierCredentialFieldModal> fetchSupplierCredentialFieldBySupplierId(Integer supplierId, Integer supplierCredentialId) throws Exception;
	List<SupplierCredentialModal> fetchSupplierCredential(SupplierCredentialModal supplierCredentialModal) throws Exception;
	boolean checkUniqueCredentialField(Integer supplierId, Integer supCredId,String fieldValue) throws Exception;
	boolean checkUniqueCity(String char1, String char2) throws Exception;
	List<SupplierCredentialModal> searchSupplierCredential(SupplierCredentialModal supplierCredentialModal) throws Exception;
	/**
	 * Identifies the credential whose child records are removed by its id alone.
	 */
	void deleteCredentialChild(Integer supplierCredId) throws Exception;
	SupplierCredentialModal updateSupplierCredential(SupplierCredentialModal supplierCredentialModal) throws Exception;
	List<SupplierProductModal> getProductListBySupplierId(int supplierId) throws Exception;
	/**
	 * Overloaded with the next method, and the argument type decides which count runs. A field
	 * model selects one count and a credential model the other, and both return a long.
	 */
	long getTotalSupplierCredentialsCount(SupplierCredentialFieldModal supplierCredentialFieldModal) throws Exception;
	long getTotalSupplierCredentialsCount(SupplierCredentialModal supplierCredentialModal) throws Exception;
	/**
	 * Takes a column name and length plus the credential id, so the uniqueness check is scoped to
	 * one supplier.
	 */
	boolean checkUniqueColumn(int supplierId, String columnName, int columnLength, int credentialId) throws Exception;
	/**
	 * All four arguments are strings, including the supplier id and the effective date, so any
	 * parsing into numbers or dates happens past this interface.
	 */
	List<HotelPopularDestinationModel> fetchCitiesByCountryName(String supplierId, String searchText, String pageAction,
			String effectiveDate) throws Exception;
	List<HotelPopularDestinationModel> fetchCountries(Integer pagination, String effectiveDate) throws Exception;
	List<SupplierModal> fetchSupplierByProductId(String productId) throws Exception;
	List<SupplierCredentialModal> checkGlobalCredentialByCriteria(String criteria) throws Exception;
	List<OrganizationProductSupplierModel> checkIsBranchMap(String branchId) throws Exception;
	List<OrgSupplierPccMapHistory> getSupplierHistoryMap(int credentialId) throws Exception;
	List<Object> getAgencyByBranchId(String branchId)throws Exception;
	List<OrgSupplierPccMapHistory> getSupplierHistoryByBranch(String branchId) throws Exception;
	/**
	 * Takes and returns a whole credential model rather than an id.
	 */
	SupplierCredentialModal getSupplierCredetial(SupplierCredentialModal supplierCredential) throws Exception;
}
