/*
 * Passes each product call straight to the injected ProductDao and adds no logic, validation or
 * exception handling of its own, so every DAO exception reaches the caller.
 */
package com.tt.ts.product.manager;

import com.tt.ts.product.dao.ProductDao;
import com.tt.ts.product.model.ProductModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductManager {

	@Autowired
	ProductDao productDao;

	public List<ProductModel> getProducts(ProductModel productModel) throws Exception {
		return productDao.getProducts(productModel);
	}

	public int createProduct(ProductModel productModel) throws Exception {
		return productDao.createProduct(productModel);
	}

	public void updateProduct(ProductModel productModel) throws Exception {
		productDao.updateProduct(productModel);
	}

	public List<ProductModel> getProductByList(List<Object> paramList) throws Exception {
		return productDao.getProductByList(paramList);
	}

	public boolean checkUniqueColumn(final String columnName, final String columnValue) throws Exception {
		return productDao.checkUniqueColumn(columnName, columnValue);
	}

	/**
	 * Delegates to the DAO's getTotalProductCount, which counts rows under the same filters as
	 * getProducts without paging.
	 */
	public long getTotalProductSearchCount(ProductModel productModel) throws Exception {
		return productDao.getTotalProductCount(productModel);
	}
}
