package com.tt.ts.discount.dao;

import com.tt.ts.discountmaster.model.DiscountMasterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface DiscountDao {

	/**
	 * Save discount data in database
	 * 
	 * @param discountMasterModel
	 *            Discount details to be saved
	 * @return Saved id
	 * @throws Exception
	 */
	int saveDiscount(DiscountMasterModel discountMasterModel) throws Exception;

	/**
	 * Fetches discount list with specified criteria match
	 * 
	 * @param discountMasterModelObj
	 * @return List of specified entity
	 * @throws Exception
	 */
	List<DiscountMasterModel> searchDiscount(DiscountMasterModel discountMasterModelObj) throws Exception;

	/**
	 * Update discount data
	 * 
	 * @param discountMasterModel
	 * @throws Exception
	 */
	void updateDiscountMaster(DiscountMasterModel discountMasterModel) throws Exception;

	/**
	 * Fetches an object by ID
	 * 
	 * @param id
	 *            ID to be match
	 * @param name
	 *            Class of the object
	 * @return Specified object
	 * @throws Exception
	 */
	Object fetchObjectById(int id, Class<?> name) throws Exception;

	/**
	 * Fetches discounts with the given discount code
	 * 
	 * @return List of matching discounts
	 */
	List<DiscountMasterModel> fetchDiscountType(DiscountMasterModel discountMasterModel) throws Exception;

	/**
	 * Counts discounts matching the same code, name and status filters as searchDiscount, but
	 * ignores paging. A null model applies no filter and counts every discount.
	 */
	Long getTotalResultCount(DiscountMasterModel modelObj) throws Exception;
}
