/*
 * Hibernate implementation of SupplierDao that builds HQL strings with positional parameter lists
 * and runs them through the inherited GenericDAOImpl helpers. searchSupplier and
 * getTotalSearchCount apply the same filters, so a page and its total agree. updateSupplierModal
 * alone manages its own session and transaction. fetchSupplierFromProduct binds product ids
 * through appendIdPlaceholders, which fills the parameter list in step with the placeholders it
 * writes.
 */
package com.tt.ts.supplier.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class SupplierDaoImpl extends GenericDAOImpl<Object, Long> implements SupplierDao {

  @Override
  public int saveSupplierModal(SupplierModal supplierModal) throws Exception {
    // Casts whatever makePersistent returns to Integer and unboxes it, so an identifier of another
    // type fails with a ClassCastException.
    return (Integer) makePersistent(supplierModal);
  }

  @Override
  public void updateSupplierModal(SupplierModal supplierModal) throws Exception {
    // Uses a session of its own, so the child deletes and the update share one transaction and
    // commit or roll back together.
    Session session = getSessionFactory().openSession();
    Transaction tx = null;
    try {
      tx = session.beginTransaction();
      // Child rows are cleared only when the action is "Update" in any letter case; any other
      // action goes straight to session.update.
      if (supplierModal != null && "Update".equalsIgnoreCase(supplierModal.getAction())) {

        // Child rows are removed first and re-created by the update below
        List<String> hqlList = new ArrayList<>();
        List<Object> paramList = new ArrayList<Object>();

        String query1 = "DELETE FROM SupplierContactModal cm WHERE cm.supplierModal=? ";
        String query2 = "DELETE FROM SupplierSettlementModal cm WHERE cm.supplierModal=? ";
        String query3 = "DELETE FROM SupplierCommissionModal cm WHERE cm.supplierModal=? ";
        String query4 = "DELETE FROM SupplierProductModal cm WHERE cm.supplierModal=? ";


        hqlList.add(query1);
        hqlList.add(query2);
        hqlList.add(query3);
        hqlList.add(query4);

        // The supplier id is the only parameter, matching the single ? in each of the four DELETE
        // statements.
        paramList.add(supplierModal.getSupplierId());

        deleteChildTableListItem(hqlList, paramList, session, tx);

      }

      session.update(supplierModal);

      // Pushes pending SQL to the database before the commit, so a HibernateException raised here
      // reaches the rollback below.
      session.flush();
      tx.commit();

    } catch (HibernateException e) {
      if (tx != null) {
        tx.rollback();
      }
      throw e;
    } finally {
      session.close();
    }


  }

  @Override
  public List<SupplierModal> searchSupplier(SupplierModal supplierModal) throws Exception {
    List<Object> parameterList = new ArrayList<Object>();
    String query;
    // A non-empty product list switches to a join with SupplierProductModal, and DISTINCT keeps a
    // supplier linked to several matching products from appearing more than once.
    if (supplierModal != null && supplierModal.getSupplierProductModalList() != null
        && !supplierModal.getSupplierProductModalList().isEmpty()) {
      query =
          "SELECT DISTINCT sm FROM SupplierModal sm,SupplierProductModal pm WHERE sm.supplierId=pm.supplierModal ";
    } else {
      query = "FROM SupplierModal sm WHERE 1=1";
    }

    if (supplierModal != null) {
      if (supplierModal.getSupplierName() != null
          && !"".equalsIgnoreCase(supplierModal.getSupplierName())) {
        query = query + " AND sm.supplierName LIKE ? ";
        parameterList.add("%" + supplierModal.getSupplierName() + "%");
      }
      // A null status or a negative one such as -1 leaves the status unfiltered.
      if (supplierModal.getStatus() != null && supplierModal.getStatus() > -1) {
        query = query + " AND sm.status =? ";
        parameterList.add(supplierModal.getStatus());
      }

      if (supplierModal.getSupplierProductModalList() != null
          && !supplierModal.getSupplierProductModalList().isEmpty()) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Product ids are joined into a comma list, skipping nulls: ids 2, null and 7 give "2,7".
        // If every id is null, the IN clause is left out and the join still applies without a
        // product filter.
        for (SupplierProductModal companyId : supplierModal.getSupplierProductModalList()) {
          if (companyId.getProductId() != null) {
            if (index == 0) {
              sb.append(companyId.getProductId());
            } else {
              sb.append("," + companyId.getProductId());
            }
            ++index;
          }
        }
        if (sb != null && !"".equalsIgnoreCase(sb.toString())) {
          query = query + " AND pm.productId IN  (" + sb.toString() + ")";
        }
      }
    } else {
      // A null filter returns only suppliers with status 1 and approvalStatus 1.
      query = query + " and sm.status=1 and sm.approvalStatus=1 ";
    }
    query += " ORDER BY sm.supplierName, sm.lastModTime DESC ";
    // Paging applies only when both the page number and the page size are positive; otherwise
    // every matching row is returned.
    if (supplierModal != null && supplierModal.getPageNumber() > 0
        && supplierModal.getMaxRecordPerPage() > 0) {
      return getPaginatedDataWithHQL(supplierModal.getPageNumber(),
          supplierModal.getMaxRecordPerPage(), query, parameterList);
    }
    return fetchWithHQL(query, parameterList);
  }

  @Override
  public List<SupplierModal> fetchSupplierFromProduct(String productId, List<Object> fieldNameList,
      Integer productType) throws Exception {
    StringBuilder query = new StringBuilder(" SELECT ");
    // Field names are written verbatim as the SELECT list. An empty or null list selects the whole
    // sm entity.
    if (fieldNameList != null && !fieldNameList.isEmpty()) {
      int index = 0;
      for (Object o : fieldNameList) {
        if (index == 0) {
          query.append(o);
        } else {
          query.append("," + o);
        }
        ++index;
      }

    } else {
      query.append(" sm ");
    }
    List<Object> parameterList = new ArrayList<Object>();
    query.append(
        " FROM SupplierModal sm,SupplierProductModal pm,ProductModel product WHERE sm.supplierId=pm.supplierModal and pm.productId = product.productId  ");
    // Each of the two IN clauses gets its own copy of the ids, so "3,5" writes "?,?" twice and
    // adds the parameters 3, 5, 3, 5 in that order.
    query.append(" AND pm.productId IN  (" + appendIdPlaceholders(productId, parameterList) + ") ");
    query.append(" AND product.productId IN  (" + appendIdPlaceholders(productId, parameterList) + ") ");

    // With productType -1 the product type filter and the status check are both dropped, leaving
    // only approvalStatus 1. A null productType skips the type filter but still requires status 1
    // and approvalStatus 1.
    if (productType != null && productType != -1) {
      query.append(" AND pm.productType =" + productType);
    }
    
    if(productType != null && productType == -1) {
    	query.append(" and sm.approvalStatus=1 ");
    }
    else {
    query.append(" and sm.status=1 and sm.approvalStatus=1 ");
    }

    return fetchWithHQL(query.toString(), parameterList);
  }

  /**
   * Writes one ? for each non-blank comma-separated id and adds its Integer value to
   * parameterList, so placeholders and parameters stay aligned: " 4, ,9" yields "?,?" with 4 and 9
   * added. A null or all-blank string yields "null", giving IN (null). A non-numeric id throws a
   * NumberFormatException.
   */
  private static String appendIdPlaceholders(String ids, List<Object> parameterList) {
    StringBuilder placeholders = new StringBuilder();
    if (ids != null) {
      for (String id : ids.split(",")) {
        String trimmed = id.trim();
        if (!trimmed.isEmpty()) {
          if (placeholders.length() > 0) {
            placeholders.append(",");
          }
          placeholders.append("?");
          parameterList.add(Integer.valueOf(trimmed));
        }
      }
    }
    if (placeholders.length() == 0) {
      placeholders.append("null");
    }
    return placeholders.toString();
  }

  @Override
  public SupplierModal fetchSupplierById(int supplierId) throws Exception {
    SupplierModal supplierModal = null;
    String query = " FROM SupplierModal WHERE supplierId IN (" + supplierId + ")";
    List<SupplierModal> supplierModals = fetchWithHQL(query, null);
    if (supplierModals != null && !supplierModals.isEmpty()) {
      supplierModal = supplierModals.get(0);
    }
    return supplierModal;
  }

  @Override
  public long getTotalSearchCount(SupplierModal supplierModal) throws Exception {
    StringBuilder query = new StringBuilder();
    List<Object> parameterList = new ArrayList<Object>();

    // Mirrors the filters of searchSupplier so the total matches the rows it pages through.
    // COUNT(DISTINCT sm.supplierId) counts each supplier once despite the product join.
    if (supplierModal != null && supplierModal.getSupplierProductModalList() != null
        && !supplierModal.getSupplierProductModalList().isEmpty()) {
      query.append(
          " SELECT COUNT(DISTINCT sm.supplierId) FROM SupplierModal sm,SupplierProductModal pm WHERE sm.supplierId=pm.supplierModal ");
    } else {
      query.append(" SELECT COUNT(sm) FROM SupplierModal sm WHERE 1=1 ");
    }
    if (supplierModal != null) {
      if (supplierModal.getSupplierName() != null
          && !"".equalsIgnoreCase(supplierModal.getSupplierName())) {
        query.append(" AND sm.supplierName LIKE ? ");
        parameterList.add("%" + supplierModal.getSupplierName() + "%");

      }

      if (supplierModal.getStatus() != null && supplierModal.getStatus() > -1) {
        query.append(" AND sm.status =? ");
        parameterList.add(supplierModal.getStatus());
      }

      if (supplierModal.getSupplierProductModalList() != null
          && !supplierModal.getSupplierProductModalList().isEmpty()) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (SupplierProductModal companyId : supplierModal.getSupplierProductModalList()) {
          if (companyId.getProductId() != null) {
            if (index == 0) {
              sb.append(companyId.getProductId());
            } else {
              sb.append("," + companyId.getProductId());
            }
            ++index;
          }
        }
        if (sb != null && !"".equalsIgnoreCase(sb.toString())) {
          query.append(" AND pm.productId IN  (" + sb.toString() + ")");
        }
      }
    }

    else {
      query.append(" and sm.status=1 and sm.approvalStatus=1 ");
    }
    return fetchHQLCount(query.toString(), parameterList);
  }

  @Override
  public boolean checkUniqueColumn(String columnName) throws Exception {
    boolean status = false;
    String query = " FROM SupplierModal sm WHERE sm.supplierName=? ";
    List<Object> paramList = new ArrayList<Object>();
    // The name is upper-cased before matching, and true means a supplier with that name already
    // exists.
    paramList.add(columnName.toUpperCase());

    List<HotelBedTypeModel> hotelBedTypeModel = fetchWithHQL(query, paramList);

    if (hotelBedTypeModel != null && !hotelBedTypeModel.isEmpty()) {
      status = true;
    }
    return status;

  }

	@Override
	public List<SupplierModal> getSupplierList() throws Exception {
		String query = "from SupplierModal";
		return fetchWithHQL(query.toString(), null);
	}

	@Override
	public List<SupplierModal> getAirportSupplierList() throws Exception {
		// Returns active, approved suppliers that have a product row with productId 1. There is no
		// DISTINCT, so each matching product row yields one entry.
		String query = "SELECT sm FROM SupplierModal sm,SupplierProductModal pm WHERE sm.supplierId=pm.supplierModal  AND sm.status =1 and sm.approvalStatus=1 AND pm.productId=1";
		return fetchWithHQL(query.toString(), null);
	}
}
