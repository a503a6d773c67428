package com.tt.ts.discount.manager;

import com.tt.ts.discount.dao.DiscountDao;
import com.tt.ts.discountmaster.model.DiscountMasterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Pass-through between DiscountService and DiscountDao with no logic of its own. Defaults, session
 * data and error mapping are handled in the service and the DAO.
 */
@Component
public class DiscountManager {

	@Autowired
	private DiscountDao discountDao;

	/**
	 * This method saves Discount master in the table.
	 * 
	 * @param discountMasterModel
	 * @return Saved id
	 * @throws Exception
	 */
	public int saveDiscount(DiscountMasterModel discountMasterModel) throws Exception {
		return this.discountDao.saveDiscount(discountMasterModel);
	}

	/**
	 * This method search Discount details based on search criteria passed
	 * 
	 * @param discountMasterModel
	 * @return List<DiscountMasterModel>
	 * @throws Exception
	 */
	public List<DiscountMasterModel> searchDiscountMasterModelList(DiscountMasterModel discountMasterModel)
			throws Exception {
		return discountDao.searchDiscount(discountMasterModel);
	}

	/**
	 * Updates discount detail
	 * 
	 * @param dealCodeModel
	 * @throws Exception
	 */
	public void updateDiscountMaster(DiscountMasterModel dealCodeModel) throws Exception {
		discountDao.updateDiscountMaster(dealCodeModel);

	}

	/**
	 * Fetches an object by ID
	 * 
	 * @param countryId
	 * @param entityClass
	 * @return
	 * @throws Exception
	 */
	public Object fetchObjectById(int countryId, Class<?> entityClass) throws Exception {
		// Any entity id and class pass through unchanged; the parameter name does not restrict the
		// lookup.
		return discountDao.fetchObjectById(countryId, entityClass);
	}

	public List<DiscountMasterModel> fetchDiscountType(DiscountMasterModel discountMasterModel) throws Exception {
		return this.discountDao.fetchDiscountType(discountMasterModel);
	}

	/**
	 * Uses the same criteria as searchDiscountMasterModelList without paging, so callers can work
	 * out the number of pages.
	 */
	public Long getSearchCount(DiscountMasterModel modelObj) throws Exception {
		return this.discountDao.getTotalResultCount(modelObj);
	}
}
