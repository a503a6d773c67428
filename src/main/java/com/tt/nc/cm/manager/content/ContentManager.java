/*
 * Serves as a Spring component facade over content persistence, forwarding every call to a
 * ContentDAOImpl that it builds in its constructor. The two content-type lookups catch any
 * exception, log it at level 3 and return null, so callers must check for null. deleteContent logs
 * at level 7 and rethrows a new Exception holding only the original message. The remaining methods
 * pass DAO results and exceptions straight through.
 */
package com.tt.nc.cm.manager.content;

import com.tt.nc.cm.dao.content.ContentDAO;
import com.tt.nc.cm.dao.content.ContentDAOImpl;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.ContentTypesBean;
import com.tt.nc.cm.model.product.ProductFeatureBean;
import com.tt.nc.cm.model.product.ProductImagesBean;
import com.tt.nc.common.util.TTLog;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component("ContentManager")
public class ContentManager{

	/**
	 * Set once in the constructor and shared by every method; Spring does not inject it.
	 */
	ContentDAO contentDAO = null;

	public ContentManager(){
		contentDAO = new ContentDAOImpl();

	}
	/**
	 * Wraps siteId in a one-element list as the DAO's query parameters; if the DAO throws, the
	 * method returns null rather than an empty list.
	 */
	public List<ContentTypesBean> getAllContentTypes(int siteId){
		List<Integer> paramList = null;
		List<ContentTypesBean> allContentTypes = null;
		try{
			paramList= new ArrayList<>();
			paramList.add(siteId);
			allContentTypes = this.contentDAO.getContentTypesImpl(paramList);
		}catch(Exception e){
			TTLog.error(3, e.getMessage());
			TTLog.printStackTrace(3,e);
		}
		return allContentTypes;
	}
	public ContentTypesBean getSingleContentType(int siteId, int contentId){
		ContentTypesBean contentTypeBean =null;
		try{
			contentTypeBean = this.contentDAO.getContentTypeWithIdImpl(contentId);
		}catch(Exception e){
			TTLog.error(3, e.getMessage());
			TTLog.printStackTrace(3,e);
		}
		return contentTypeBean;
	}
	public void deleteContent(ContentBean contentBean) throws Exception{
		try{
			this.contentDAO.deleteContentImpl(contentBean);
		}catch(Exception e){
			// The stack trace is logged here because the rethrown Exception keeps the message but
			// not the original cause or exception type.
			TTLog.printStackTrace(7, e);
			throw new Exception(e.getMessage());
		}
	}

	public int createContent(ContentBean contentBean) throws Exception{
		return this.contentDAO.createContentImpl(contentBean);
	}

	public ContentBean getContentById(int ContentId) throws Exception{
		return this.contentDAO.getContentByIdImpl(ContentId);
	}

	public ContentBean updateContent(ContentBean contentBean) throws Exception{
		return this.contentDAO.updateContentImpl(contentBean);
	}

	public boolean activeDeactiveContent(int contentId, int status) throws Exception{
		return this.contentDAO.activeDeactiveContentImpl(contentId,status);
	}
	
	public int changeContentStatus(int contentId, int status) throws Exception{
		return this.contentDAO.changeContentStatusImpl(contentId,status);
	}
	

	public void saveProductImage(ProductImagesBean productImagesBean)throws Exception{
		this.contentDAO.saveProductImage(productImagesBean);
	}

	public void saveProductFeature(ProductFeatureBean productFeatureBean) throws Exception{
		this.contentDAO.saveProductFeature(productFeatureBean);
	}

	public boolean checkProductId(String productId) throws Exception {
		return this.contentDAO.checkProductId(productId);
	}

	public ContentBean mergeContent(ContentBean contentBean, int contentId) throws Exception {
		return this.contentDAO.mergeContentImpl(contentBean,contentId);
	}
}
