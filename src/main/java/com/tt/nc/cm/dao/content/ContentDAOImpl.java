/*
 * Implements the content operations on the generic DAO's HQL fetch, persist, update and delete
 * calls, using Integer ids. The status methods load the bean by id, change it and write it back
 * through update. mergeContentImpl loads the stored product, replaces its images and features with
 * the incoming ones under fresh sequence numbers, keeps the stored category list and then updates
 * the product.
 */
package com.tt.nc.cm.dao.content;

import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.ContentTypesBean;
import com.tt.nc.cm.model.product.ProductBean;
import com.tt.nc.cm.model.product.ProductCompoundID;
import com.tt.nc.cm.model.product.ProductFeatureBean;
import com.tt.nc.cm.model.product.ProductImagesBean;
import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ContentDAOImpl extends GenericDAOImpl<Object, java.lang.Long> implements ContentDAO {

	@Override
	public List<ContentTypesBean> getContentTypesImpl(List paramList) throws Exception {
	
		// The query has one placeholder, so paramList is expected to hold the site id as its only
		// value; the fetch result is returned unchanged.
		List<ContentTypesBean> contentTypes = null;
			String contentTypesQuery = "FROM ContentTypesBean contentTypes WHERE contentTypes.siteId = ?";

			contentTypes = fetchWithHQL(contentTypesQuery, paramList);

	
		return contentTypes;
	}

	@Override
	public ContentTypesBean getContentTypeWithIdImpl(int contentTypeId) throws Exception {
		
		return fetchById(contentTypeId, ContentTypesBean.class);
	}

	@Override
	public int createContentImpl(ContentBean contentBean) throws Exception {
		// A null bean skips the insert and yields 0; otherwise the value makePersistent returns is
		// cast to Integer and used as the id.
		int contentId = 0;
		if (contentBean != null) {
			TTLog.info(7, "ContentDAOImpl ::: createContent ::: contentBean is not null :::: contentBean Id "
					+ contentBean.getContentId());
			contentId = (Integer) makePersistent(contentBean);
		}
		return contentId;
	}

	@Override
	public ContentBean updateContentImpl(ContentBean contentBean) throws Exception {
		ContentBean bean = null;

		bean = update(contentBean);
		if (bean != null) {

			return bean;
		} else {
			return bean;
		}

	}

	@Override
	public void deleteContentImpl(ContentBean contentBean) throws Exception {
		
			// remove the category mappings before deleting the content itself
			String deleteContentQuery = "DELETE from TT_CAT_CONT_MAPPING where CONTENT_ID = ?";
			List<Integer> paramList = new ArrayList<Integer>();
			paramList.add(Integer.valueOf(contentBean.getContentId()));
			executeSQLQuery(deleteContentQuery, paramList);
			delete(contentBean);

		

	}

	@Override
	public ContentBean getContentByIdImpl(int ContentId) throws Exception {
		ContentBean bean = null;
		Serializable serialisedContentId = new Integer(ContentId);

		bean = fetchById(serialisedContentId, ContentBean.class);
		return bean;
	}

	@Override
	public boolean activeDeactiveContentImpl(int contentId, int status) throws Exception {

		// Expects the id to exist, since the loaded bean is changed directly; the modification
		// time is stamped, and success means update returned a non-null bean.
		ContentBean bean = getContentByIdImpl(contentId);
		bean.setStatus(status);
		bean.setLastModTime(new Date());
		bean = updateContentImpl(bean);

		if (bean != null) {
			return true;
		}
		return false;
	}

	@Override
	public int changeContentStatusImpl(int contentId, int status) throws Exception {

		int rowAffected = 0;
		ContentBean updatedBean = null;
		ContentBean bean = getContentByIdImpl(contentId);

		// Negative statuses write nothing, so status -1 returns 0. A status of 0 or above returns
		// 1 when update gives back a bean, and the modification time is left unchanged.
		if (status > -1) {
			bean.setStatus(status);

			updatedBean = update(bean);

			if (updatedBean != null) {
				rowAffected = 1;
			}
			return rowAffected;
		}

		return 0;
	}

	@Override
	public void saveProductImage(ProductImagesBean productImagesBean) throws Exception {

		// Failures are printed and then rethrown, so the caller still sees the exception.
		try {
			makePersistent(productImagesBean);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void saveProductFeature(ProductFeatureBean productFeatureBean) throws Exception {
		try {
			makePersistent(productFeatureBean);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public boolean checkProductId(String productId) throws Exception {
			
		boolean status = false;
		try {
				List<String> parameterList =  new ArrayList<String>();
				parameterList.add(productId);
				String HQLQuery= "FROM ProductBean p WHERE p.productId =?";
				List<ProductBean> productBeanList =  fetchWithHQL(HQLQuery, parameterList );
				// A null or empty result gives false. A failed lookup throws.
				if(productBeanList!= null && productBeanList.size()>0){
					status =  true;
				}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		
		return status;
	}
	
	@Override
	public ContentBean mergeContentImpl(ContentBean contentBean, int contentId) throws Exception {
		ContentBean bean = null;
		try {
			// The incoming bean must be a ProductBean; a failed cast, like any exception in this
			// method, is logged by the catch below and null is returned.
			ProductBean productBean =  (ProductBean)contentBean;
			productBean.setContentId(contentId);
			productBean.setCreationTime(new Date());
			
			// The stored product supplies the old images and features to delete, the content id
			// for the new compound keys, and the category list kept on the result.
			ProductBean beanDb =  fetchById(contentId, ProductBean.class);
			
			List<ProductImagesBean> imagesList= productBean.getProductImagesBean();
			List<ProductImagesBean> newimageBean =  new ArrayList<ProductImagesBean>();
			List<ProductFeatureBean> newfeatureBean =  new ArrayList<ProductFeatureBean>();
			
			// Images are replaced only when the incoming list has entries; otherwise newimageBean
			// stays empty and is what the updated product carries.
			if(imagesList!= null && imagesList.size()>0){
				// replace the stored images with the incoming ones
				List<ProductImagesBean> imagesListexist=  beanDb.getProductImagesBean();
				if(imagesListexist!= null && imagesListexist.size()>0){
					Iterator iterator =  imagesListexist.iterator();
					while(iterator.hasNext()){
						ProductImagesBean imagesBean =  (ProductImagesBean) iterator.next();
						delete(imagesBean);
					}
				}
				
				Iterator iterator =  imagesList.iterator();
				// Sequence numbers restart at 1 on every merge, so three incoming images get keys
				// (contentId, 1), (contentId, 2) and (contentId, 3), whatever they held before.
				int addSeq = 1;
				ProductCompoundID compoundId = null;
				while(iterator.hasNext()){
					ProductImagesBean imagesBean =  (ProductImagesBean) iterator.next();
					compoundId =  new ProductCompoundID();
					compoundId.setSequenceId(addSeq);
					compoundId.setContentId(beanDb.getContentId());
					imagesBean.setCompoundId(compoundId);
					byte [] imagesBytes  =  imagesBean.getImagePath().getBytes();
					String imagePath = CommonUtil.uploadProductImage("tt.product.image.file.path", productBean.getProductId(), imagesBytes , imagesBean.getImagePath());
					imagesBean.setImagePathShow(imagePath);
					imagesBean.setProductBean(beanDb);
					addSeq++;
					newimageBean.add(imagesBean);
					makePersistent(imagesBean);
				}
				
			}
			
			// Features go through the same delete-then-renumber steps as images, without any
			// upload.
			List<ProductFeatureBean> featureList= productBean.getProductFeatureBean();
			if(featureList!= null && featureList.size()>0){
				
				// replace the stored features with the incoming ones
				List<ProductFeatureBean> featureListexist=  beanDb.getProductFeatureBean();
				if(featureListexist!= null && featureListexist.size()>0){
					Iterator iterator =  featureListexist.iterator();
					while(iterator.hasNext()){
						ProductFeatureBean featureBean =  (ProductFeatureBean) iterator.next();
						delete(featureBean);
					}
				}
				
				
				Iterator iterator =  featureList.iterator();
				int addSeq = 1;
				ProductCompoundID compoundId = null;
				while(iterator.hasNext()){
					ProductFeatureBean featureBean =  (ProductFeatureBean) iterator.next();
					compoundId =  new ProductCompoundID();
					compoundId.setSequenceId(addSeq);
					compoundId.setContentId(beanDb.getContentId());
					featureBean.setCompoundId(compoundId);
					featureBean.setProductBean(beanDb);
					addSeq++;
					newfeatureBean.add(featureBean);
					makePersistent(featureBean);
				}
				
			}
			// The rebuilt lists hold the same bean objects, so clearing the incoming lists loses
			// none of them.
			productBean.getProductFeatureBean().clear();
			productBean.setProductFeatureBean(newfeatureBean);
			
			productBean.getProductImagesBean().clear();
			productBean.setProductImagesBean(newimageBean);
			
			// Copying the stored category list keeps the category mappings as stored, not as sent.
			productBean.setCategoryBeanList(beanDb.getCategoryBeanList());
			
			bean = update(productBean);
			if (bean != null) {
				return bean;
			} else {
				return bean;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(7, e);
		}
		return bean;
	}
	

}
