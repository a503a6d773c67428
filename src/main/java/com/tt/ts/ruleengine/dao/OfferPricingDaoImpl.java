/*
 * Reads and writes offer pricing records through Hibernate, with each method that opens a session
 * closing it again in finally. The count and the paged search share one criteria builder, so a
 * page and its total use the same filters. Both also ask for join fetching of the product and
 * discount associations. Updates load the stored row, copy chosen fields and commit, letting dirty
 * checking write them; on failure they roll back and rethrow. fetchAllActiveOffers instead builds
 * an HQL string with its own filter rules and runs it through the generic base.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.ruleengine.model.offer.OfferPricingModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class OfferPricingDaoImpl extends GenericDAOImpl<Object, Long> implements OfferPricingDAO{

	
	
	@Override
	public Long getTotalRulesCount(OfferPricingModel pricingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		try {
		Criteria criteria = getCriteria(pricingModel, session);
		criteria.setFetchMode("product", FetchMode.JOIN);
		criteria.setFetchMode("discount", FetchMode.JOIN);
		// The row-count projection replaces the selected rows, so uniqueResult yields a single
		// Long for all matching offers.
		criteria.setProjection(Projections.rowCount());
		Long count = (Long) criteria.uniqueResult();
		return count;
		} finally {
		session.close();
		}
	}

	@Override
	public List<OfferPricingModel> searchRuleListForDuplicate(OfferPricingModel pricingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		try {
		Criteria criteria = getCriteria(pricingModel, session);
		// Page numbers start at 1: page 2 with 10 records per page skips 10 rows and returns up to
		// 10.
		criteria.setFirstResult((pricingModel.getPageNumber() - 1) * pricingModel.getMaxRecordPerPage());
		criteria.setMaxResults(pricingModel.getMaxRecordPerPage());
		// Join fetching loads product and discount in the same query, so they are already
		// populated when the session closes in finally.
		criteria.setFetchMode("product", FetchMode.JOIN);
		criteria.setFetchMode("discount", FetchMode.JOIN);
		List<OfferPricingModel> list = criteria.list();
		return list;
		} finally {
		session.close();
		}
	}

	@Override
	public OfferPricingModel saveOfferPricing(OfferPricingModel offerPricingModel)throws Exception {
		OfferPricingModel model = saveorupdate(offerPricingModel);
		return model;
	}

	/**
	 * The offer, product and discount id filters apply only when positive. The validFrom and
	 * validTo filters apply only when non-null, and they match those exact dates, not a range.
	 */
	private Criteria getCriteria(OfferPricingModel pricingModel, Session session) throws Exception{
		Criteria criteria = session.createCriteria(OfferPricingModel.class);
		
			if(pricingModel.getOfferId()>0) {
				criteria.add(Restrictions.eq("offerId", pricingModel.getOfferId()));
			}
			if(pricingModel.getProductId()>0) {
				criteria.add(Restrictions.eq("productId", pricingModel.getProductId()));
			}
			if(pricingModel.getDiscountId()>0) {
				criteria.add(Restrictions.eq("discountId", pricingModel.getDiscountId()));
			}
			
			if(pricingModel.getValidFrom() != null) {
				criteria.add(Restrictions.eq("validFrom", pricingModel.getValidFrom()));
			}
			
			if(pricingModel.getValidTo() != null) {
				criteria.add(Restrictions.eq("validTo", pricingModel.getValidTo()));
			}
			
			// A status of 0 or above filters on that exact value, while null or negative keeps
			// only status 0 or 1 rows. A null or negative approval status, by contrast, adds no
			// approval filter at all.
			if(pricingModel.getStatus()!=null && pricingModel.getStatus()> -1) {
				criteria.add(Restrictions.eq("status", pricingModel.getStatus()));
			}else {
				criteria.add(Restrictions.disjunction()
				         .add(Restrictions.eq("status", 0))
				         .add(Restrictions.eq("status", 1))
				 );
			}
			
			if(pricingModel.getApprovalStatus()!=null && pricingModel.getApprovalStatus()> -1) {
				criteria.add(Restrictions.eq("approvalStatus", pricingModel.getApprovalStatus()));
			}
			
			// Most recently modified offers come first; the count query is built with this same
			// ordering.
			criteria.addOrder(Order.desc("lastModTime"));
		    
		
		return criteria;
	}

	@Override
	public OfferPricingModel getOfferById(int id) throws Exception {
		return this.fetchById(id, OfferPricingModel.class);	
	}

	@Override
	public void deleteOfferPricing(OfferPricingModel offerPricing) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		// Deletes the passed instance in a fresh session and transaction; any exception rolls back
		// and is rethrown.
		session.delete(offerPricing);
		tx.commit();
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} finally {
		session.close();
		}
	}

	@Override
	public void updateOfferPricing(OfferPricingModel pricingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		// When no row has this offer id, get returns null and the next setter throws; the catch
		// block then rolls back and rethrows.
		OfferPricingModel model = (OfferPricingModel) session.get(OfferPricingModel.class, pricingModel.getOfferId());
		// Product, discount, description, image path and client IP address are always overwritten
		// from the input, even when its values are null or zero.
		model.setProductId(pricingModel.getProductId());
		model.setDiscountId(pricingModel.getDiscountId());
		model.setDesc(pricingModel.getDesc());
		model.setImagePath(pricingModel.getImagePath());
		model.setClientIpAddress(pricingModel.getClientIpAddress());
		
		// Approval fields and status change only when non-empty approval remarks are supplied;
		// otherwise the stored approval data and status stay unchanged.
		if(pricingModel.getApprovalRemarks() !=null && !pricingModel.getApprovalRemarks().isEmpty()) {
			model.setApprovalRemarks(pricingModel.getApprovalRemarks());
			model.setApprovalStatus(pricingModel.getApprovalStatus());
			model.setApprovalDate(pricingModel.getApprovalDate());
			model.setApprovedBy(pricingModel.getApprovedBy());
			model.setStatus(pricingModel.getStatus());
			
		}
		
		tx.commit();
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} finally {
		session.close();
		}
		
	}

	@Override
	public void updateOfferStatus(OfferPricingModel pricingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		OfferPricingModel model = (OfferPricingModel) session.get(OfferPricingModel.class, pricingModel.getOfferId());
		// A status change also records the client IP address of the request.
		model.setClientIpAddress(pricingModel.getClientIpAddress());
		model.setStatus(pricingModel.getStatus());
		tx.commit();
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} finally {
		session.close();
		}
		
	}

	@Override
	public void updateOfferApprovalStatus(OfferPricingModel pricingModel) throws Exception {
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
		tx = session.beginTransaction();
		OfferPricingModel model = (OfferPricingModel) session.get(OfferPricingModel.class, pricingModel.getOfferId());
		// Every approval field, the status and the client IP address are overwritten
		// unconditionally, including with nulls.
		model.setApprovalRemarks(pricingModel.getApprovalRemarks());
		model.setApprovalStatus(pricingModel.getApprovalStatus());
		model.setApprovalDate(pricingModel.getApprovalDate());
		model.setApprovedBy(pricingModel.getApprovedBy());
		model.setStatus(pricingModel.getStatus());
		model.setClientIpAddress(pricingModel.getClientIpAddress());
		tx.commit();
		session.flush();
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} finally {
		session.close();
		}
		
	}
	
	@Override
	public List<OfferPricingModel> fetchAllActiveOffers(OfferPricingModel pricingModel)throws Exception {
		List<OfferPricingModel> offerList = null;
		List<Object> parameterList = new ArrayList<Object>();
		// Starts from "where 1=1" so each optional filter can be appended with AND, keeping
		// placeholders and parameters in the same order.
		StringBuilder stringQuery = new StringBuilder  ("FROM OfferPricingModel opm where 1=1");
		
		if(pricingModel.getProductId()>0){
			stringQuery.append(" AND opm.productId = ?");
			parameterList.add(pricingModel.getProductId());
		}
		
		// Unlike the criteria builder, this status filter applies only when the value is positive,
		// so 0 means any. A null status or approval status throws NullPointerException from
		// intValue. Example: product 5, status 1 and approval status 0 give "... AND opm.productId
		// = ? AND opm.status = ? order by opm.lastModTime desc" with parameters [5, 1].
		if(pricingModel.getStatus().intValue() > 0) {
			stringQuery.append(" AND opm.status = ?");
			parameterList.add(pricingModel.getStatus());
		}
		
		if(pricingModel.getApprovalStatus().intValue() > 0) {
			stringQuery.append(" AND opm.approvalStatus = ?");
			parameterList.add(pricingModel.getApprovalStatus());
		}
		
		
		stringQuery.append(" order by opm.lastModTime desc");
		offerList = fetchWithHQL(stringQuery.toString(),parameterList);
		return offerList;
	}

}
