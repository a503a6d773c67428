/*
 * Forwards every call unchanged to the injected SupplierCredentialDao, covering saving, searching,
 * updating and counting supplier credentials and their fields, plus lookups of cities, countries,
 * suppliers, products and branch mappings. No method validates, transforms or caches anything, so
 * each result and each exception comes straight from the DAO. The DAO reference is the only state
 * and is shared by all methods; no call order is required beyond Spring having injected it.
 */
package com.tt.ts.suppliercredential.manager;

import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.dao.SupplierCredentialDao;
import com.tt.ts.suppliercredential.modal.SupplierCredentialFieldModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SupplierCredentialManager {
	/**
	 * Spring sets this field after construction, so a manager created with new instead of taken
	 * from the Spring context keeps a null DAO and every method then throws NullPointerException.
	 */
	@Autowired
	private SupplierCredentialDao supplierCredentialDao;

	/**
	 * Save Supplier Credential
	 * 
	 * @param supplierCredentialModal
	 * @return
	 * @throws Exception
	 */
	public int saveSupplierCredential(
			SupplierCredentialModal supplierCredentialModal) throws Exception {
		// Hands back the DAO's int as is; nothing checks the modal here, so required fields must
		// be ensured by the caller or the DAO.
		return supplierCredentialDao
				.saveSupplierCredential(supplierCredentialModal);
	}
	/**
	 * 
	 * @param supplierCredentialFieldModal
	 * @return
	 * @throws Exception
	 */
	public int saveSupplierCredentialField(
			SupplierCredentialFieldModal supplierCredentialFieldModal)
			throws Exception {
		// Like saveSupplierCredential, the field modal goes through unchecked and the DAO's int is
		// returned without interpretation.
		return supplierCredentialDao
				.saveSupplierCredentialField(supplierCredentialFieldModal);
	}

	/**
	 * 
	 * @param supplierCredentialFieldModal
	 * @return
	 * @throws Exception
	 */
	public List<SupplierCredentialFieldModal> searchSupplierCredentialField(
			SupplierCredentialFieldModal supplierCredentialFieldModal) throws Exception {
		return supplierCredentialDao.searchSupplierCredentialField(supplierCredentialFieldModal);
	}

	/**
	 * 
	 * @param supplierCredentialFieldModal
	 * @throws Exception
	 */
	public void updateSupplierCredentialField(
			SupplierCredentialFieldModal supplierCredentialFieldModal)
			throws Exception {
		// Returns nothing, so the caller only learns of a failure through an exception raised by
		// the DAO.
		supplierCredentialDao
				.updateSupplierCredentialField(supplierCredentialFieldModal);
	}

	/**
	 * @param supplierId
	 * @param productId
	 * @return
	 * @throws Exception
	 */
	public List<SupplierCredentialFieldModal> fetchSupplierCredentialFieldBySupplierId(
			Integer supplierId,Integer productId) throws Exception {
		// Both ids are Integer wrappers and are passed on even when null; how a null id narrows
		// the query is left to the DAO.
		return supplierCredentialDao
				.fetchSupplierCredentialFieldBySupplierId(supplierId,productId);
	}

	/**
	 * Fetch Supplier Credential
	 * 
	 * @param supplierCredentialModal
	 * @return
	 * @throws Exception
	 */
	public List<SupplierCredentialModal> fetchSupplierCredential(
			SupplierCredentialModal supplierCredentialModal) throws Exception {
		return supplierCredentialDao
				.fetchSupplierCredential(supplierCredentialModal);
	}

	/**
	 * Check Unique Credential Field
	 * 
	 * @param supplierId
	 * @param productId
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	public boolean checkUniqueCredentialField(Integer supplierId,
			Integer productId, String fieldName) throws Exception {
		// The boolean is not inverted or adjusted, so its meaning is exactly the DAO's.
		return supplierCredentialDao.checkUniqueCredentialField(supplierId,
				productId, fieldName);
	}

	/**
	 * Check Unique City
	 * 
	 * @param countryId
	 * @param cityId
	 * @return
	 * @throws Exception
	 */
	public boolean checkUniqueCity(String countryId, String cityId)
			throws Exception {
		return supplierCredentialDao.checkUniqueCity(countryId, cityId);
	}

	/**
	 * Fetch Supplier Credential With Details
	 * 
	 * @param supplierCredentialModal
	 * @return
	 * @throws Exception
	 */
	public List<SupplierCredentialModal> searchSupplierCredential(
			SupplierCredentialModal supplierCredentialModal) throws Exception {
		return supplierCredentialDao
				.searchSupplierCredential(supplierCredentialModal);
	}

	/**
	 * Delete Supplier Creadential Child Record
	 * 
	 * @param credentialId
	 * @throws Exception
	 */
	public void deleteCredentialChild(Integer credentialId) throws Exception {
		// Only the id is passed, so which rows are removed is decided entirely by the DAO; nothing
		// in this method touches the parent credential.
		supplierCredentialDao.deleteCredentialChild(credentialId);
	}

	/**
	 * Update Supplier Credential
	 * 
	 * @param supplierCredentialModal
	 * @return
	 * @throws Exception
	 */
	public SupplierCredentialModal updateSupplierCredential(
			SupplierCredentialModal supplierCredentialModal) throws Exception {
		// Returns the object the DAO yields, which need not be the argument instance, so callers
		// should continue with the returned value.
		return supplierCredentialDao
				.updateSupplierCredential(supplierCredentialModal);
	}

	/**
	 * GetProducts List By Supplier Id
	 * 
	 * @param suppId
	 * @return
	 * @throws Exception
	 */
	public List<SupplierProductModal> getProductsListBySupplierId(int suppId)
			throws Exception {
		// The id is a primitive int, so a null Integer passed by a caller is unboxed at the call
		// site and throws NullPointerException before the DAO is reached.
		return supplierCredentialDao.getProductListBySupplierId(suppId);
	}

	/**
	 * Get Total Suppliers credentials count to search
	 * 
	 * @param supplierCredentialFieldModal
	 * @return
	 * @throws Exception
	 */
	public long getTotalSupplierCredentialsSearchCount(
			SupplierCredentialFieldModal supplierCredentialFieldModal)
			throws Exception {
		// Overloaded with the next method; Java picks the version from the argument's static type,
		// so a field modal lands here, and a bare null literal does not compile because it matches
		// both.
		return supplierCredentialDao
				.getTotalSupplierCredentialsCount(supplierCredentialFieldModal);
	}

	/**
	 * Get Total Suppliers credentials count to search
	 * 
	 * @param supplierCredentialModal
	 * @return
	 * @throws Exception
	 */
	public long getTotalSupplierCredentialsSearchCount(
			SupplierCredentialModal supplierCredentialModal) throws Exception {
		// Counts using the credential modal's criteria, the counterpart of the overload above
		// taking the field modal.
		return supplierCredentialDao
				.getTotalSupplierCredentialsCount(supplierCredentialModal);
	}

	/**
	 * All four parameters are primitives, so none can be null; a caller holding null Integer
	 * values gets a NullPointerException during unboxing.
	 */
	public boolean checkUniqueColumn(int columnId, String columnName,
			int productId, int supplierId) throws Exception {

		return supplierCredentialDao.checkUniqueColumn(columnId, columnName,
				productId, supplierId);
	}

	
	/**
	 * The four strings are forwarded in the same order, so swapping supplierId and supplierName at
	 * a call site compiles silently.
	 */
	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryName,String supplierId,String supplierName,String credentialType) throws Exception{
		return supplierCredentialDao.fetchCitiesByCountryName(countryName,supplierId,supplierName,credentialType);
	}
	
	public List<SupplierModal> getSupplierListByPorductId(String productId) throws Exception{
		return supplierCredentialDao.fetchSupplierByProductId(productId);
	}
	
	public List<SupplierCredentialModal> checkGlobalCredential(String supplierId) throws Exception{
		return supplierCredentialDao.checkGlobalCredentialByCriteria(supplierId);
	}

	/**
	 * Takes the credential id as a String, while getSupplierHistoryMap takes an int, so callers
	 * convert between the two forms themselves.
	 */
	public List<OrganizationProductSupplierModel> checkIsBranchMap(String credentialId) throws Exception {
		return supplierCredentialDao.checkIsBranchMap(credentialId);
	}

	public List<OrgSupplierPccMapHistory> getSupplierHistoryMap(int credentialId) throws Exception {
		return supplierCredentialDao.getSupplierHistoryMap(credentialId);
	}

	public List<Object> getAgencyByBranchId(String branchId) throws Exception {
		return supplierCredentialDao.getAgencyByBranchId(branchId);
	}

	public List<OrgSupplierPccMapHistory> getSupplierHistoryByBranch(String branchId) throws Exception {
		return supplierCredentialDao.getSupplierHistoryByBranch(branchId);
	}

	/**
	 * supplierId is a nullable Integer here and is passed on unchanged.
	 */
	public List<HotelPopularDestinationModel> fetchCountries(Integer supplierId, String credentialType) throws Exception {
		return supplierCredentialDao.fetchCountries(supplierId, credentialType);
	}
	
	public SupplierCredentialModal getSupplierCredetial(SupplierCredentialModal supplierCredentialModal) throws Exception {
		return supplierCredentialDao.getSupplierCredetial(supplierCredentialModal);
		}
}
