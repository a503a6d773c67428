/*
 * Reads and writes cross-selling records through Hibernate, with each method that opens a session
 * closing it again in finally. The paged search and the count share one criteria builder, so a
 * page and its total use the same filters. The search also loads the second cross-sell product
 * before its session closes, since a detached lazy proxy cannot be loaded afterwards. Each update
 * loads the stored row, copies selected fields onto it and commits, letting Hibernate's dirty
 * checking write the changes. If an update fails, it is rolled back and the exception is rethrown.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.ruleengine.model.crossSelling.CrossSellingModel;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class CrossSellingDAOImpl extends GenericDAOImpl<Object, Long> implements CrossSellingDAO {
	

	@Override
	public List<CrossSellingModel> getCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {

		Session session = this.getSessionFactory().openSession();
		try {
		Criteria criteria = getCriteria(crossSellingModel, session);
		// Page numbers start at 1: page 3 with 20 records per page skips (3-1)*20 = 40 rows and
		// returns up to 20.
		criteria.setFirstResult((crossSellingModel.getPageNumber() - 1) * crossSellingModel.getMaxRecordPerPage());
		criteria.setMaxResults(crossSellingModel.getMaxRecordPerPage());
		List<CrossSellingModel> list = criteria.list();
		
		// Each result is initialized here, while the session is still open; after the session
		// closes in finally, an uninitialized association could no longer be loaded.
		list.forEach(t-> inittialize(t)); 
		return list;
		} finally {
			session.close();
		}
	}

	//Initialize lazyload product
	private void inittialize(CrossSellingModel model) {
		// A positive second-product id makes Hibernate load that product. If loading throws, or
		// the id is zero or negative, an empty ProductModel is put in its place, so callers get a
		// placeholder and never an unloadable proxy.
		if(model. getCrossSellingProductId2()>0) {
			try {
				Hibernate.initialize(model.getCrossSellingProduct2());
				}catch (Exception e) {
				e.printStackTrace();
				model.setCrossSellingProduct2(new ProductModel());
			}
		}else {
			model.setCrossSellingProduct2(new ProductModel());
		}
		
		
	}

	@Override
	public CrossSellingModel saveCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {
		CrossSellingModel model = saveorupdate(crossSellingModel);
		return model;
	}

	@Override
	public Long getCrossSellingSearchCount(CrossSellingModel crossSellingModel) throws Exception {

		Session session = this.getSessionFactory().openSession();
		try {
		// Applies the same filters as the paged search, then replaces the selected rows with a
		// row-count projection, so uniqueResult yields a single Long.
		Criteria criteria = getCriteria(crossSellingModel, session);
		criteria.setProjection(Projections.rowCount());
		Long count = (Long) criteria.uniqueResult();
		return count;
		} finally {
			session.close();
		}
	
	}

	
	/**
	 * The id and product filters apply only when the value is positive, so 0 means any. A status
	 * of 0 or above filters on that exact value. A null or negative status keeps only rows in
	 * status 0 or 1; for example, -1 returns records in status 0 and 1 together.
	 */
	private Criteria getCriteria(CrossSellingModel crossSellingModel, Session session) {
		Criteria criteria = session.createCriteria(CrossSellingModel.class);
			if(crossSellingModel.getCrossSellingId() > 0) {
				criteria.add(Restrictions.eq("crossSellingId", crossSellingModel.getCrossSellingId()));
			}
			if (crossSellingModel.getProductId() > 0) {
				criteria.add(Restrictions.eq("productId", crossSellingModel.getProductId()));
			}
			if (crossSellingModel.getStatus()!=null && crossSellingModel.getStatus() > -1) {
				criteria.add(Restrictions.eq("status", crossSellingModel.getStatus()));
			}else {
				criteria.add(Restrictions.disjunction()
				         .add(Restrictions.eq("status", 0))
				         .add(Restrictions.eq("status", 1))
				 );
			}
		return criteria;
	}

	@Override
	public void updateCrossSelling(CrossSellingModel crossSellingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		// When no row has this id, get returns null and the next setter throws; the catch block
		// then rolls back and rethrows.
		CrossSellingModel model = (CrossSellingModel) session.get(CrossSellingModel.class, crossSellingModel.getCrossSellingId());
		// Only the status and the four approval fields are copied; every other stored field keeps
		// its value.
		model.setStatus(crossSellingModel.getStatus());
		model.setApprovalRemarks(crossSellingModel.getApprovalRemarks());
		model.setApprovalStatus(crossSellingModel.getApprovalStatus());
		model.setApprovalDate(crossSellingModel.getApprovalDate());
		model.setApprovedBy(crossSellingModel.getApprovedBy());
		tx.commit();
		session.flush();
		} catch (Exception e) {
			// Rollback is attempted only while the transaction is still active, so a transaction
			// that has already ended is not touched before the exception is rethrown.
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}

	}
	

	@Override
	public void updateCrossSellingStatus(CrossSellingModel crossSellingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		CrossSellingModel model = (CrossSellingModel) session.get(CrossSellingModel.class, crossSellingModel.getCrossSellingId());
		// Changes the status alone; the approval data and product fields stay as stored.
		model.setStatus(crossSellingModel.getStatus());
		tx.commit();
		} catch (Exception e) {
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}
	}

	@Override
	public void editCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		CrossSellingModel model = (CrossSellingModel) session.get(CrossSellingModel.class, crossSellingModel.getCrossSellingId());
		// The main product and both cross-sell slots are always overwritten, including with zeros
		// or nulls from the input. Each slot has a product id, validity window, amount type and
		// amount value.
		model.setProductId(crossSellingModel.getProductId());
		model.setCrossSellingProductId1(crossSellingModel.getCrossSellingProductId1());
		model.setCrossSellingValidFrom1(crossSellingModel.getCrossSellingValidFrom1());
		model.setCrossSellingValidTo1(crossSellingModel.getCrossSellingValidTo1());
		model.setAmountType1(crossSellingModel.getAmountType1());
		model.setAmountTypeValue1(crossSellingModel.getAmountTypeValue1());
		model.setCrossSellingProductId2(crossSellingModel.getCrossSellingProductId2());
		model.setCrossSellingValidFrom2(crossSellingModel.getCrossSellingValidFrom2());
		model.setCrossSellingValidTo2(crossSellingModel.getCrossSellingValidTo2());
		model.setAmountType2(crossSellingModel.getAmountType2());
		model.setAmountTypeValue2(crossSellingModel.getAmountTypeValue2());
		// Approval fields and status are copied only when the input carries non-empty approval
		// remarks; otherwise the stored approval data and status stay unchanged.
		if(crossSellingModel.getApprovalRemarks() !=null && !crossSellingModel.getApprovalRemarks().isEmpty()) {
			model.setApprovalRemarks(crossSellingModel.getApprovalRemarks());
			model.setApprovalStatus(crossSellingModel.getApprovalStatus());
			model.setApprovalDate(crossSellingModel.getApprovalDate());
			model.setApprovedBy(crossSellingModel.getApprovedBy());
			model.setStatus(crossSellingModel.getStatus());
		}
		tx.commit();
		} catch (Exception e) {
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			throw e;
		} finally {
			session.close();
		}
	}

	

}
