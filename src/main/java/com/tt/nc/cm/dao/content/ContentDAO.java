/*
 * Declares the content persistence operations: content-type lookup by site or id; create, read,
 * update and delete of content; status changes; saving product images and features; a product-id
 * existence check; and merging an edited product over its stored copy.
 */
package com.tt.nc.cm.dao.content;

import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.ContentTypesBean;
import com.tt.nc.cm.model.product.ProductFeatureBean;
import com.tt.nc.cm.model.product.ProductImagesBean;

import java.util.List;

public interface ContentDAO {
	public List<ContentTypesBean> getContentTypesImpl(List<Integer> paramList)
			throws Exception;

	public ContentTypesBean getContentTypeWithIdImpl(int contentTypesId)
			throws Exception;

	public int createContentImpl(ContentBean contentBean) throws Exception;

	public ContentBean updateContentImpl(ContentBean contentbean)
			throws Exception;

	public ContentBean getContentByIdImpl(int contentId) throws Exception;

	public boolean activeDeactiveContentImpl(int contentId, int status)
			throws Exception;

	public void deleteContentImpl(ContentBean contentBean) throws Exception;

	/**
	 * Returns a count of changed rows, which the implementation below limits to 0 or 1.
	 */
	public int changeContentStatusImpl(int contentId, int status)
			throws Exception;

	public void saveProductImage(ProductImagesBean productImagesBean)
			throws Exception;

	public void saveProductFeature(ProductFeatureBean productFeatureBean)
			throws Exception;

	/**
	 * Reports whether any stored product already carries the given product id.
	 */
	public boolean checkProductId(String productId)throws Exception;
	
	public ContentBean mergeContentImpl(ContentBean contentBean, int contentId) throws Exception;
	

}
