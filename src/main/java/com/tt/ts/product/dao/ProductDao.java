/*
 * Declares the persistence operations for product records: a filtered search and its matching
 * count, insert returning the new key, update, a projection of approved rows, and an existence
 * check on code or name.
 */
package com.tt.ts.product.dao;

import com.tt.ts.product.model.ProductModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProductDao {

	public List<ProductModel> getProducts(ProductModel productModel) throws Exception;

	public int createProduct(ProductModel productModel) throws Exception;

	public void updateProduct(ProductModel productModel) throws Exception;

	public List<ProductModel> getProductByList(List<Object> paramList) throws Exception;

	public boolean checkUniqueColumn(final String columnName, final String columnValue) throws Exception;

	public long getTotalProductCount(ProductModel productModel) throws Exception;
}
