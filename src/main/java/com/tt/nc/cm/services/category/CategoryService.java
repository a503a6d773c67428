/*
 * Service between controllers and CategoryManager for category creation, update, listing,
 * activation, deletion and content mapping. Create and update read the logged-in user from the
 * LOGGEDIN_USER session attribute to stamp the site, so both need a session holding that user.
 * Update and content listing catch exceptions, print them and return null rather than throwing.
 * Content mapping returns quietly on bad request parameters; the other methods pass straight
 * through to the manager.
 */
package com.tt.nc.cm.services.category;

import com.tt.nc.cm.manager.category.CategoryManager;
import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.CatContentBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("CategoryService")
public class CategoryService {

	@Autowired
	@Qualifier("CategoryManager")
	private CategoryManager	categoryManager;
	
	/**
	 * Fills the site, creation time, status 1 and creator from the session user before creating. A
	 * returned id of 0 is treated as failure and gives null. Otherwise the category is reloaded by
	 * its new id, so the caller gets what the manager stored rather than the bean it passed in.
	 */
	public CategoryBean createNewCategory(CategoryBean categoryBean, HttpServletRequest request) throws Exception {
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
		int siteId = userSessionBean.getSiteId();
		long userId = userSessionBean.getUserId().intValue();
		categoryBean.setSiteID(siteId);
		categoryBean.setCreationTime(new Date());
		categoryBean.setCategoryStatus(1);
		categoryBean.setCategoryCreatedBy((int)userId);
		int newCatId = categoryManager.createCategory(categoryBean);
		if (newCatId == 0){
			return null;
		} else {
			return this.categoryManager.getCategoryById(newCatId);
		}
	}
	
	public CategoryBean getcategoryById(int categoryId) throws Exception {
		return this.categoryManager.getCategoryById(categoryId);
	}
	
	/**
	 * Loads the stored category first so that the incoming bean keeps the existing content list
	 * and original creation time instead of whatever it carries. The site comes from the session.
	 * Any failure, including a category id that is not found, is printed and gives null.
	 */
	public CategoryBean updateCategory(CategoryBean categoryBean, HttpServletRequest request) throws Exception {
		CategoryBean categoryBeanreturn = null;
		try{
			CategoryBean categoryObject = this.getcategoryById(categoryBean.getCategoryId());
			Set<ContentBean> contentBeans = categoryObject.getContentList();
			categoryBean.setContentList(contentBeans);
			UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
			int siteId = userSessionBean.getSiteId();
			categoryBean.setSiteID(siteId);
			categoryBean.setCreationTime(categoryObject.getCreationTime());
			categoryBeanreturn = this.categoryManager.updateCategory(categoryBean);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return  categoryBeanreturn;
	}
	

	/**
	 * Flags for status, ordering and direction are handed to the manager as given; this layer adds
	 * no filtering of its own.
	 */
	public List<CategoryBean> getChildCategories(int cntTypeId,int catId, boolean status, boolean orderBy, boolean accending) throws Exception {
		return categoryManager.getChildCategories(cntTypeId,catId, status, orderBy, accending);
	}
	
	public List<CategoryBean> getCategoryByLevel(int siteId,int cntTypeId,int catLevel, boolean orderBy, boolean accending) throws Exception{
		return categoryManager.getCategoryByLevel(siteId, cntTypeId,catLevel, orderBy, accending);
	}
	
	public void deleteCategory(int siteId,int cntTypeId,int catId) throws Exception {
		categoryManager.deleteCategory(siteId, cntTypeId, catId);
	}
	
	public boolean activateCategory(int catId) throws Exception {
		return categoryManager.activateCategory(catId);
	}
	
	public boolean deActivateCategory(int catId) throws Exception {
		return categoryManager.deActivateCategory(catId);
	}
	
	/**
	 * Always asks the manager with its second flag false and passes only the recursion choice
	 * through. If the call throws, or the list is null when its size is logged, the error is
	 * printed and null is returned.
	 */
	public List<ContentBean>  getCatagoryContents(int catId,boolean isResursive)throws Exception{
		List<ContentBean> contents = null;
		try{
		contents = categoryManager.getCatagoryContents(catId, false,isResursive);
		TTLog.error(3, "[catagoryService ::: getCatagoryContents ] ::: contents size "+contents.size());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}
	
		
	/**
	 * Category and content ids come from the request parameters categoryIdToMap and contentId, not
	 * from the bean, and overwrite what the bean held. If either parameter is missing or not a
	 * number, the parse error is printed and nothing is mapped. Errors from the manager call
	 * itself still propagate.
	 */
	public void mapContentToCategory(CatContentBean catContentBean,HttpServletRequest request) throws Exception{
		int categoryIdToMap = 0;
		int contentId = 0;
		try{
		categoryIdToMap = Integer.parseInt(request.getParameter("categoryIdToMap"));	
		contentId = Integer.parseInt(request.getParameter("contentId"));
		catContentBean.setCatId(categoryIdToMap);
		catContentBean.setContentId(contentId);
		}catch (Exception e) {
			e.printStackTrace();
			return;
		}
		categoryManager.mapContentToCategory(catContentBean);

	}
}
