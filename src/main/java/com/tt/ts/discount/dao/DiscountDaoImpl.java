/*
 * Persists, updates, looks up and searches DiscountMasterModel rows through HQL built on the
 * inherited GenericDAOImpl helpers. searchDiscount and getTotalResultCount apply the same three
 * optional filters, so a page of results and its total count describe the same set of rows.
 * updateDiscountMaster is the only method that opens and manages its own Hibernate session and
 * transaction; the other methods hand their work to inherited helpers.
 */
package com.tt.ts.discount.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.discountmaster.model.DiscountMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class DiscountDaoImpl extends GenericDAOImpl<Object, Long> implements DiscountDao {

	/**
	 * Save discount data in database
	 * 
	 * @param discountMasterModel
	 *            Discount details to be saved
	 * @return Saved id
	 * @throws Exception
	 */
	@Override
	public int saveDiscount(DiscountMasterModel discountMasterModel) throws Exception {
		// The identifier returned by makePersistent is cast to Integer and unboxed to become the
		// saved id.
		return (Integer) this.makePersistent(discountMasterModel);
	}

	@Override
	public List<DiscountMasterModel> searchDiscount(DiscountMasterModel discountMasterModel) throws Exception {
		// The constant "1=1" lets every optional filter below start with " and", whichever filters
		// end up applied.
		String query = "select distinct dm from DiscountMasterModel dm WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		if (discountMasterModel != null) {
			// The code filter is an exact match and applies only when the code is non-null and
			// non-empty.
			if (discountMasterModel.getDiscountCode() != null && !discountMasterModel.getDiscountCode().isEmpty()) {
				query += " and dm.discountCode =?";
				parameterList.add(discountMasterModel.getDiscountCode());
			}
			if (discountMasterModel.getDiscountName() != null && !discountMasterModel.getDiscountName().isEmpty()) {
				query += " and  dm.discountName LIKE ?";
				// The name filter is a substring match: a name of " gold " becomes "%gold%". The
				// emptiness check runs before trimming, so a name of only spaces becomes "%%" and
				// matches every name.
				parameterList.add("%" + discountMasterModel.getDiscountName().trim() + "%");
			}
			// A null status or -1 leaves status unfiltered, so -1 works as "any status".
			if (discountMasterModel.getStatus() != null && discountMasterModel.getStatus() > -1) {
				query += " and dm.status =?";
				parameterList.add(discountMasterModel.getStatus());
			}
		}

		// Newest modifications come first, which sets the order of rows across pages.
		query += " ORDER BY dm.lastModTime DESC";

		if (discountMasterModel != null) {
			// Paging applies only when both page number and page size are positive; otherwise
			// every matching row is returned.
			if (discountMasterModel.getPageNumber() > 0 && discountMasterModel.getMaxRecordPerPage() > 0) {
				return this.getPaginatedDataWithHQL(discountMasterModel.getPageNumber(),
						discountMasterModel.getMaxRecordPerPage(), query, parameterList);

			}
		}

		return this.fetchWithHQL(query, parameterList);
	}

	/**
	 * Updates a discount master
	 * 
	 * @param discountMasterModel
	 *            The discount details to be updated
	 */
	@Override
	public void updateDiscountMaster(DiscountMasterModel discountMasterModel) throws Exception {
		// The update runs in a session of its own, and the finally block always closes it.
		Session discountSession = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = discountSession.beginTransaction();
			discountSession.update(discountMasterModel);
			// Flushing sends the pending UPDATE before the commit.
			discountSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			// Rollback happens only for HibernateException, which is then rethrown; other
			// exceptions skip the rollback but still reach the finally block.
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			discountSession.close();
		}
	}

	/**
	 * Fetches an object by ID
	 * 
	 * @param id
	 *            The ID to be used to search
	 * @return The searched object
	 */
	@Override
	public Object fetchObjectById(int id, Class<?> name) throws Exception {
		return fetchById(id, name);
	}

	@Override
	public List<DiscountMasterModel> fetchDiscountType(DiscountMasterModel discountMasterModel)
			throws Exception {
		List<DiscountMasterModel> list = null;
		List<Object> paramList = new ArrayList<Object>();
		// Unlike the search, this query is an exact code match with no status filter, no distinct
		// and no paging. The model must not be null, because its code is read directly.
		String hql = "from DiscountMasterModel dm where  dm.discountCode = ? ";
		paramList.add(discountMasterModel.getDiscountCode());
		list = fetchWithHQL(hql, paramList);
		return list;
	}

	@Override
	public Long getTotalResultCount(DiscountMasterModel discountMasterModel) throws Exception {

		StringBuilder query = new StringBuilder();

		// These filters must stay identical to those in searchDiscount, or the reported total will
		// not match the paged results.
		query.append("select count(distinct dm) from DiscountMasterModel dm WHERE 1=1");

		List<Object> parameterList = new ArrayList<Object>();

		if (discountMasterModel != null) {
			if (discountMasterModel.getDiscountCode() != null && !discountMasterModel.getDiscountCode().isEmpty()) {
				query.append(" and dm.discountCode =?");
				parameterList.add(discountMasterModel.getDiscountCode());
			}
			if (discountMasterModel.getDiscountName() != null && !discountMasterModel.getDiscountName().isEmpty()) {
				query.append(" and  dm.discountName LIKE ?");
				parameterList.add("%" + discountMasterModel.getDiscountName().trim() + "%");
			}
			if (discountMasterModel.getStatus() != null && discountMasterModel.getStatus() > -1) {
				query.append(" and dm.status =?");
				parameterList.add(discountMasterModel.getStatus());
			}
		}
		return fetchHQLCount(query.toString(), parameterList);
	}
}
