/*
 * Provides a category service that forwards almost every call to a CategoryDAOImpl created in the
 * constructor. A few methods add handling of their own. createCategory, getUnCategorizedBean and
 * getUnCategorisedContent(int) log failures and return 0, null or an empty list.
 * removeCategoryContentImpl moves a content item from one category into the site's uncategorized
 * category. mapContentWithCategory adds a content item to a category's set and saves the category.
 */
package com.tt.nc.cm.manager.category;

import com.tt.nc.cm.dao.category.CategoryDAO;
import com.tt.nc.cm.dao.category.CategoryDAOImpl;
import com.tt.nc.cm.dao.content.ContentDAOImpl;
import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.CatContentBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.common.util.TTLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component("CategoryManager")
public class CategoryManager {
	
	
	/**
	 * Created by the constructor rather than passed in, and shared by every method.
	 */
	CategoryDAO categoryDAO = null;
	
	public CategoryManager(){
		categoryDAO = new CategoryDAOImpl();
	}
	
	public CategoryBean getCategoryById(int categoryId) throws Exception {
		return categoryDAO.getCategoryByIdImpl(categoryId);
	}
	
	public CategoryBean updateCategory(CategoryBean categoryBean) throws Exception{
		return categoryDAO.updateCategoryImpl(categoryBean);
	}
	
	public void deleteCategory(int siteId,int contentTypeId,int categoryId) throws Exception{
		categoryDAO.deleteCategoryImpl(siteId, contentTypeId, categoryId);
	}
	
	public int createCategory(CategoryBean categoryBean) throws Exception{
		
		// Failures are logged and swallowed, so 0 means either the DAO returned 0 or the call
		// threw.
		int creationStatus = 0;
		try{
			creationStatus = categoryDAO.createCategoryImpl(categoryBean);
		}catch(Exception e){
			TTLog.error(4, e.getMessage());
			TTLog.printStackTrace(4, e);
		}
		return creationStatus;
	}
	
	public List<CategoryBean> getCategoryByLevel(int siteId,int contentTypeId,int categoryLevel,boolean orderBy, boolean accending) throws Exception{
		return categoryDAO.getCategoryByLevelImpl(siteId, contentTypeId, categoryLevel, orderBy, accending);
	}
	
	public List<ContentBean> getCatagoryContents(int categoryId,boolean status,boolean isResursive) throws Exception{
		return categoryDAO.getCategoryContentsImpl(categoryId,status,isResursive);
	}
	
	public boolean activateCategory(int categoryId) throws Exception{
		return categoryDAO.activateCategoryImpl(categoryId);
	}
	
	public boolean deActivateCategory(int categoryId) throws Exception{
		return categoryDAO.deActivateCategoryImpl(categoryId);
	}
	
	public List<CategoryBean> getChildCategories(int cntTypeId,int catId,boolean status,boolean orderBy, boolean accending) throws Exception{
		return categoryDAO.getChildCategoryImpl(cntTypeId,catId,status,orderBy,accending);
	}
	
	public int removeCategoryContentImpl(int cntTypeId,int siteId,int catId,int contentId) throws Exception{
		// Ends as 1 when the move finishes; stays 0 when the content, the uncategorized category
		// or its content set is missing, or when any step throws.
		int status = 0;
		CategoryBean categoryBean = null;						
		ContentBean contentBean = null;
		Set<ContentBean> contentBeanList = null;
		
		try{
			
			ContentDAOImpl contentDao = new ContentDAOImpl();
			ContentBean content = contentDao.getContentByIdImpl(contentId);
			categoryBean =  categoryDAO.getCategoryByIdImpl(catId);
			contentBeanList = categoryBean.getContentList();
			CategoryBean unCategorizedBean = categoryDAO.getUnCategorizedBeanImpl(siteId,cntTypeId);
			// These checks run before any change, so a missing content or uncategorized category
			// leaves the source category as it was.
			if (content == null || unCategorizedBean == null || unCategorizedBean.getContentList() == null) {
				return status;
			}
			
			
			// Only the first entry with a matching id is removed, and the source category is
			// written back even when no entry matched.
			if (contentBeanList != null && contentBeanList.size() > 0) {
				Iterator contentBeanIterator = contentBeanList.iterator();
				while (contentBeanIterator.hasNext()) {
					contentBean = (ContentBean) contentBeanIterator.next();
					if (contentId == contentBean.getContentId()) {
						contentBeanIterator.remove();
						break;
					}
				}
				categoryBean.setContentList(contentBeanList);
				categoryDAO.updateCategoryImpl(categoryBean);
			}
			
			
			
			// move the removed content into the uncategorized category
			categoryBean = unCategorizedBean;
			
			TTLog.error(7, "[categoryManager][removeCategoryContentImpl] UnCategorizedBean id ::::"+categoryBean.getCategoryId());
			
			contentBeanList = categoryBean.getContentList();

			
			TTLog.info(7, "[categoryManager][removeCategoryContentImpl] Content List ::::"+contentBeanList.size());
			TTLog.info(7, "[categoryManager][removeCategoryContentImpl] Content Id ::::"+content.getContentId());
			// Whether an item already present is added again depends on ContentBean's equals and
			// hashCode, since the list is a Set.
			contentBeanList.add(content);

			
			categoryBean.setContentList(contentBeanList);
			categoryDAO.updateCategoryImpl(categoryBean);
			status = 1;
		}catch(Exception e){
			TTLog.printStackTrace(7, e);
			status = 0;
		}
		return status;
	}
	
public CategoryBean getUnCategorizedBean(int siteId,int cntTypeId) throws Exception {
		
		CategoryBean categoryBean = null;
		
		try{
		
		// On failure the stack trace is printed and null is returned.
		categoryBean = categoryDAO.getUnCategorizedBeanImpl(siteId,cntTypeId);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return categoryBean;
	}

public CategoryBean mapContentWithCategory(CategoryBean categoryBean, ContentBean contentBean) throws Exception {
	

	if (categoryBean != null) {
		Set<ContentBean> contentList = categoryBean.getContentList();
		// An empty set is treated like a null one: a category with no content ends up with a new
		// HashSet holding just this item.
		if (contentList != null && contentList.size() > 0) {
			contentList.add(contentBean);
		} else {
			contentList = new HashSet<ContentBean>();
			contentList.add(contentBean);
		}
		categoryBean.setContentList(contentList);
		categoryDAO.updateCategoryImpl(categoryBean);
	}

	// Returns the updated bean, or null when no bean was given.
	return categoryBean;
}

	public CategoryBean getParentCategory(int cntTypeId,int catId) throws Exception{
		
		return categoryDAO.getParentCategoryImpl(cntTypeId,catId);
	}
	
	public List<CategoryBean> getUnCategorisedContent(int cntTypeId) throws Exception{
		
		// Starts as an empty list, so a DAO failure, logged below, yields an empty list rather
		// than null.
		List<CategoryBean> contentBeanList = new ArrayList<CategoryBean>();
		try{
			contentBeanList =  categoryDAO.getUnCategorisedContent(cntTypeId);
		}catch(Exception e){
			TTLog.error(3, e.getMessage());
			TTLog.printStackTrace(3, e);
		}
		return contentBeanList;
	}
	
	/**
	 * Passes the caller's HQL straight to the DAO together with the level, parent and content
	 * type.
	 */
	public List<CategoryBean> getUnCategorisedContent(String hqlQuery,int categoryLevel,int parentCatId, int contentTypeId) throws Exception{
		return categoryDAO.getUnCategorisedContent(hqlQuery,categoryLevel,parentCatId, contentTypeId);
	}
	
	public void mapContentToCategory(CatContentBean catContentBean) throws Exception{
		categoryDAO.mapContentToCategory(catContentBean);
	}

}
