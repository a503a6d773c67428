/*
 * Implements the product persistence operations on an inherited generic HQL helper. The search and
 * count methods build the same HQL clause by clause from whichever criteria fields are set. Each
 * placeholder gets one positional parameter, appended in the same order, so the text and the
 * parameter list line up. A null criteria object limits both methods to rows with status 1 and
 * approval status 1.
 */
package com.tt.ts.product.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class ProductDaoImpl extends GenericDAOImpl<Object, Long> implements ProductDao {

	@Override
	public List<ProductModel> getProducts(ProductModel productModel) throws Exception {
		// The always-true "1=1" lets every optional filter below be appended as "AND ..." without
		// tracking which condition comes first.
		String searchProductQuery = "from ProductModel pm where 1=1";
		List<Object> parameterList = new ArrayList<>();
		// A productId of 0 or less means no id filter.
		if (productModel != null && productModel.getProductId() > 0) {
			searchProductQuery = searchProductQuery + " AND pm.productId = ?";
			parameterList.add(productModel.getProductId());
		}
		if (productModel != null && productModel.getProductCode() != null
				&& !"".equalsIgnoreCase(productModel.getProductCode())) {
			// Code and name are substring matches: for productCode "AB" the parameter becomes
			// "%AB%".
			searchProductQuery = searchProductQuery + " AND pm.productCode LIKE ? ";
			parameterList.add("%" + productModel.getProductCode() + "%");
		}
		if (productModel != null && productModel.getProductName() != null
				&& !"".equalsIgnoreCase(productModel.getProductName())) {
			searchProductQuery = searchProductQuery + " AND pm.productName LIKE ? ";
			parameterList.add("%" + productModel.getProductName() + "%");
		}
		// Only a negative status skips this filter, so 0 is still a real filter value.
		if (productModel != null && productModel.getStatus() != null && productModel.getStatus() > -1) {
			searchProductQuery = searchProductQuery + " AND pm.status =? ";
			parameterList.add(productModel.getStatus());
		}
		// The approver filter applies only for userType 2. Trace: productCode "AB", status 1,
		// userType 1 gives "... AND pm.productCode LIKE ? AND pm.status =?" with parameters
		// ["%AB%", 1].
		if (productModel != null && productModel.getApprovalUserId() != null && productModel.getUserType() != null
				&& productModel.getUserType() == 2) {
			searchProductQuery = searchProductQuery + " AND pm.approvalUserId=?";
			parameterList.add(productModel.getApprovalUserId());

		}
		if (productModel == null) {
			searchProductQuery = searchProductQuery + " AND pm.status =1 and pm.approvalStatus = 1  ";
		}
		// Name ascending, then newest modification first among equal names.
		searchProductQuery += " ORDER BY pm.productName,pm.lastModTime DESC ";

		// Paging is used only when both page number and page size are positive; otherwise all
		// matching rows are returned.
		if (productModel != null && productModel.getPageNumber() > 0 && productModel.getMaxRecordPerPage() > 0) {
			return getPaginatedDataWithHQL(productModel.getPageNumber(), productModel.getMaxRecordPerPage(),
					searchProductQuery, parameterList);
		} else {
			return fetchWithHQL(searchProductQuery, parameterList);
		}
	}

	@Override
	public int createProduct(ProductModel productModel) throws Exception {
		// The key returned by makePersistent is cast to Integer, so the entity's generated key
		// must be an Integer.
		return (Integer) makePersistent(productModel);
	}

	@Override
	public void updateProduct(ProductModel productModel) throws Exception {
		update(productModel);
	}

	@Override
	public List<ProductModel> getProductByList(List<Object> paramList) throws Exception {

		// The select list is the paramList elements written verbatim and joined with commas. For
		// example, ["pm.productId", "pm.productName"] gives " SELECT pm.productId,pm.productName
		// FROM ProductModel pm ...". A null or empty list selects the whole entity.
		StringBuilder query = new StringBuilder(" SELECT ");
		if (paramList != null && !paramList.isEmpty()) {
			int index = 0;
			for (Object o : paramList) {

				if (index == 0) {
					query.append(o);
				} else {
					query.append(new StringBuilder(",").append(o).toString());
				}
				index++;
			}
		} else {
			query.append(" pm ");
		}
		query.append(" FROM ProductModel pm where pm.approvalStatus = 1 and pm.status=1");
		return fetchWithHQL(query.toString(), null);
	}

	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		boolean status = false;
		String query = null;
		// Column names match case-insensitively, but the value must match exactly, not by LIKE.
		if (columnName != null && "productCode".equalsIgnoreCase(columnName)) {
			query = "SELECT pm.productCode FROM ProductModel pm WHERE pm.productCode=?";
		} else if (columnName != null && "productName".equalsIgnoreCase(columnName)) {
			query = "SELECT pm.productName FROM ProductModel pm WHERE pm.productName=?";
		}
		List<Object> paramList = new ArrayList<>();
		paramList.add(columnValue);
		List<ProductModel> productModal = fetchWithHQL(query, paramList);
		// Any matching row means the value is already taken, so true here means "not unique".
		if (productModal != null && !productModal.isEmpty()) {
			status = true;
		}
		return status;
	}

	@Override
	public long getTotalProductCount(ProductModel productModel) throws Exception {
		// Repeats the filters of getProducts without ordering or paging; a filter change there
		// must be copied here so that counts match the pages.
		String searchProductQuery = " SELECT count(pm) from ProductModel pm where 1=1 ";
		List<Object> parameterList = new ArrayList<>();
		if (productModel != null && productModel.getProductId() > 0) {
			searchProductQuery = searchProductQuery + " AND pm.productId = ?";
			parameterList.add(productModel.getProductId());
		}

		if (productModel != null && productModel.getProductCode() != null
				&& !"".equalsIgnoreCase(productModel.getProductCode())) {
			searchProductQuery = searchProductQuery + " AND pm.productCode LIKE ? ";
			parameterList.add("%" + productModel.getProductCode() + "%");
		}
		if (productModel != null && productModel.getProductName() != null
				&& !"".equalsIgnoreCase(productModel.getProductName())) {
			searchProductQuery = searchProductQuery + " AND pm.productName LIKE ? ";
			parameterList.add("%" + productModel.getProductName() + "%");
		}
		if (productModel != null && productModel.getStatus() != null && productModel.getStatus() > -1) {
			searchProductQuery = searchProductQuery + " AND pm.status =? ";
			parameterList.add(productModel.getStatus());
		}

		if (productModel != null && productModel.getApprovalUserId() != null && productModel.getUserType() != null
				&& productModel.getUserType() == 2) {
			searchProductQuery = searchProductQuery + " AND pm.approvalUserId=?";
			parameterList.add(productModel.getApprovalUserId());
		}

		if (productModel == null) {
			searchProductQuery = searchProductQuery + " AND pm.status =1 and pm.approvalStatus = 1  ";
		}

		return (long) fetchHQLCount(searchProductQuery, parameterList);

	}
}
