/*
 * Service for content, content types, breadcrumbs and product details, drawing on ContentManager,
 * SiteManager and CategoryManager. Breadcrumbs are built by walking category parents upward and
 * then reversing them, and the fully qualified name methods join those crumb names with slashes.
 * Uncategorised content sits under a category found by level -1, or by an HQL lookup on type,
 * level and parent. Product images and features are saved as rows keyed by content id plus a
 * sequence starting at 1. Most methods catch exceptions, print them and return null, 0, false or
 * the input unchanged, so callers must check those values.
 */
package com.tt.nc.cm.services.content;

import com.tt.nc.cm.manager.category.CategoryManager;
import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.ContentTypesBean;
import com.tt.nc.cm.model.product.ProductBean;
import com.tt.nc.cm.model.product.ProductCompoundID;
import com.tt.nc.cm.model.product.ProductFeatureBean;
import com.tt.nc.cm.model.product.ProductImagesBean;
import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.site.manager.SiteManager;
import com.tt.nc.site.model.BreadCrumbBean;
import com.tt.nc.site.model.SiteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("ContentService")
public class ContentService {

	@Autowired
	@Qualifier("ContentManager")
	private ContentManager 	contentManager;
	
	@Autowired
	@Qualifier("SiteManager")
	private SiteManager 	siteManager;
	
	@Autowired
	@Qualifier("CategoryManager")
	private CategoryManager categoryManager;

	/**
	 * SiteManager.getSite takes a parameter list, so the site id is wrapped as its single element;
	 * a failure is logged and gives null.
	 */
	public SiteBean getSiteParentContent(int siteId){
		SiteBean siteBean = null;
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(siteId);
		try{
			siteBean = siteManager.getSite(paramList);
		}catch (Exception e) {
			TTLog.printStackTrace(3, e);
		}
		return siteBean;
	}
	
	/**
	 * Returns null when the content type is not found. Otherwise the list starts with a site crumb
	 * linking to viewContentTypes under the given controller, followed by a content-type crumb
	 * calling getCategories. PARENT_CATEGORY_SEARCH stops after these two. SUB_CATEGORY_SEARCH
	 * with a category appends that category's ancestors top-down. Any other type, or a null
	 * category, also returns just the first two crumbs.
	 */
	public List<BreadCrumbBean> getCrumbBean(int siteId,int contentTypeId, CategoryBean searchedInCategory,  String type, String controller, HttpServletRequest request) throws Exception {
		String requestedContextPath = request.getContextPath();
		ContentTypesBean contentTypeBean = this.contentManager.getSingleContentType(siteId, contentTypeId);
		SiteBean siteBean = this.getSiteParentContent(siteId);
		List<BreadCrumbBean> breadCrumbList = null;
		BreadCrumbBean siteCrumbBean	 		= null;
		BreadCrumbBean crumbBean	 			= null;
		List<BreadCrumbBean> categoryCrumbBeanList	= null;
		CategoryBean categoryCrumbBean	 		= null;
		TTLog.info(4, "contentTypeBean  == "+contentTypeBean);
		if (contentTypeBean != null){
			breadCrumbList = new ArrayList<BreadCrumbBean>();
			
			siteCrumbBean = new BreadCrumbBean();
			siteCrumbBean.setCrumbName(siteBean.getSiteName());
			siteCrumbBean.setCrumbId(siteBean.getSiteId());
			siteCrumbBean.setCrumbPath(requestedContextPath+"/"+controller+"/viewContentTypes");
			breadCrumbList.add(siteCrumbBean);
			
			crumbBean = new BreadCrumbBean();
			crumbBean.setCrumbId(contentTypeBean.getContentTypeId());
			crumbBean.setCrumbName(contentTypeBean.getContentTypeName());
			crumbBean.setCrumbPath("getCategories('"+contentTypeBean.getContentTypeId()+"','0','0')");
			breadCrumbList.add(crumbBean);
			
			if (type.equalsIgnoreCase("PARENT_CATEGORY_SEARCH")){
				return breadCrumbList;
				
			}else if (type.equalsIgnoreCase("SUB_CATEGORY_SEARCH") && searchedInCategory != null){
				int searchedLevel 	= searchedInCategory.getCategoryLevel();
				int parentCatId 	= searchedInCategory.getParentCategoryId();
				categoryCrumbBean 	= new CategoryBean();
				TTLog.info(4, "[ContentService][getCrumbBean] Level Hit       ::::"+searchedLevel);
				TTLog.info(4, "[ContentService][getCrumbBean] ParentCategory  ::::"+parentCatId);
				categoryCrumbBeanList = new ArrayList<BreadCrumbBean>();
				// walk up the parent chain from the searched category to the top level
				for (int newLevel=searchedLevel-1,categoryId=parentCatId;newLevel>=0;) {
					categoryCrumbBean = categoryManager.getCategoryById(categoryId);
					if (categoryCrumbBean != null){
						crumbBean = new BreadCrumbBean();
						crumbBean.setCrumbName(categoryCrumbBean.getCategoryDispName());
						// The path is a getSubCategories(...) call string carrying the content
						// type id, category id, level and name, each in single quotes.
						crumbBean.setCrumbPath("getSubCategories('"+categoryCrumbBean.getContentTypeId()+"','"+categoryCrumbBean.getCategoryId()+"','"+categoryCrumbBean.getCategoryLevel()+"','"+categoryCrumbBean.getCategoryName()+"');");
						categoryCrumbBeanList.add(crumbBean);
						categoryId = categoryCrumbBean.getParentCategoryId();
						newLevel  = newLevel-1;
					} else {
						break;
					}
					
				}
				
				TTLog.info(4, "[ContentService][getCrumbBean] CategoryBreadCrumbList Size ::::"+categoryCrumbBeanList);
				// Crumbs were gathered nearest-parent first, so reversing puts the top-level
				// category right after the content-type crumb.
				Collections.reverse(categoryCrumbBeanList);
				for (BreadCrumbBean bean : categoryCrumbBeanList){
					breadCrumbList.add(bean);
				}
				
				return breadCrumbList;
			}
		}
		
		return breadCrumbList;
	}
	
	public List<ContentTypesBean> getSiteContentTypes(int siteId){
		List<ContentTypesBean> contentTypesBean = null;
		try{
			contentTypesBean = contentManager.getAllContentTypes(siteId);
		}catch (Exception e) {
			TTLog.printStackTrace(3, e);
		}
		return contentTypesBean;
	}
	
	/**
	 * Answers only at the top level: any positive level or parent id gives null. The uncategorised
	 * bucket is the first category at level -1 for this site and type. The result maps that
	 * category's id to its direct, non-recursive contents. A missing bucket or any failure gives
	 * null.
	 */
	public Map<Integer, List<ContentBean>> getUnCategorisedContents(int siteId,int cntTypeId, int CatLevel, int ParentCatId){
		Map< Integer,List<ContentBean> > unCategorisedContentMap = new HashMap<Integer,List<ContentBean> >();
		if (ParentCatId > 0 || CatLevel > 0 ){
			return null;
		}else {
			int newCatLevel = -1;
			List<CategoryBean> unCategorisedCategoryBeanList = null;
			CategoryBean unCategorisedCategoryBean =    null;
			int unCategorisedCategoryBeanId = 0;
			try{
				unCategorisedCategoryBeanList = categoryManager.getCategoryByLevel(siteId,cntTypeId,newCatLevel, false, false);
				if (unCategorisedCategoryBeanList!=null && unCategorisedCategoryBeanList.size() > 0){
					unCategorisedCategoryBean = unCategorisedCategoryBeanList.get(0);
					unCategorisedCategoryBeanId =  unCategorisedCategoryBean.getCategoryId();
				}else {
					return null;
				}
				
				List<ContentBean> unCategorisedContentList = categoryManager.getCatagoryContents(unCategorisedCategoryBeanId, false,false);
				unCategorisedContentMap.put(unCategorisedCategoryBeanId, unCategorisedContentList);
				return unCategorisedContentMap;
			} catch (Exception e){
				TTLog.printStackTrace(7, e);
				e.printStackTrace();
				return null; 
			}

		}
	}
	
	/**
	 * Stamps creation and modification time and status 1 before creating; returns the new id, or 0
	 * if creation throws.
	 */
	public int createContent(ContentBean bean) {
		int contentId = 0;
		
		try{
			bean.setCreationTime(new Date());
			bean.setLastModTime(new Date());
			bean.setStatus(1);
			contentId = contentManager.createContent(bean);
		}catch (Exception e) {
			TTLog.printStackTrace(7, e);
			e.printStackTrace();
		}
		return contentId;
	}
	
	/**
	 * Looks up the first category matching the content type, level and parent id and returns its
	 * id in place of parentCatId. When the lookup yields no row or throws, the parentCatId passed
	 * in is returned unchanged.
	 */
	public int fetchMappedContent(int categoryLevel, int parentCatId, ContentBean bean, int contentTypeid) {
		TTLog.info(7, "ContentService ::: createContent ::: categoryLevel::: "+categoryLevel);
		TTLog.info(7, "ContentService ::: createContent ::: catId::: "+parentCatId);
		try {
			
			String hqlQuery = "FROM CategoryBean cb WHERE cb.contentTypeId = ? and cb.categoryLevel = ? and cb.parentCategoryId = ?";
							//categoryLevel,catId,contentTypeId
			int unCategorisedId = categoryManager.getUnCategorisedContent(hqlQuery,categoryLevel,parentCatId,contentTypeid).get(0).getCategoryId();
			parentCatId = unCategorisedId;	
			}
		catch (Exception e) {
			e.printStackTrace();
		}
		return parentCatId ;

	}
	
	/**
	 * Returns null if the lookup throws.
	 */
	public ContentBean fetchContentById(int ContentId){
		try{
			return this.contentManager.getContentById(ContentId);
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Every update forces status 1 and refreshes the modification time; returns null on failure.
	 */
	public ContentBean updateContent(ContentBean contentBean) {
		try{
			contentBean.setStatus(1);
			contentBean.setLastModTime(new Date());
			return this.contentManager.updateContent(contentBean);
		} catch(Exception e) {
			TTLog.printStackTrace(7, e);
			return null;
		}
	}
	
	/**
	 * Returns false both when the manager reports false and when it throws.
	 */
	public boolean activeDeactiveContent(int contentId, int status) {
		try{
			return this.contentManager.activeDeactiveContent(contentId, status);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the manager's result, or 0 on any exception, which is dropped without logging.
	 */
	public int removeCategoryContentImpl(int cntTypeId, int siteId, int catId, int contentId) {
		try{
			return this.categoryManager.removeCategoryContentImpl(cntTypeId, siteId, catId, contentId);
		} catch(Exception e) {
			return 0;
		}
	}
	
	/**
	 * Loads the content first and passes that entity to the manager's delete; a failure is logged
	 * and ignored.
	 */
	public void deleteContent(int contentId) {
		try{
			ContentBean contentBean = this.contentManager.getContentById(contentId);
			this.contentManager.deleteContent(contentBean);
		}catch (Exception e) {
			TTLog.printStackTrace(7, e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a breadcrumb trail for each category of the content, but each pass replaces the
	 * previous list, so the name comes from the last category iterated. Content that is not found,
	 * or has no category list, gives an empty string.
	 */
	public String getContentFqn(int srcContentId, int siteId, HttpServletRequest request) throws Exception {
		List<BreadCrumbBean> breadCrumbList = null;
		ContentBean contentBean     = this.fetchContentById(srcContentId);
		if (contentBean != null && contentBean.getCategoryBeanList() !=null ){
			TTLog.info(8, "contentBean == "+contentBean.getCategoryBeanList().size());
			for (CategoryBean catBean :contentBean.getCategoryBeanList() ){
				breadCrumbList = this.getCrumbBean(siteId,catBean.getContentTypeId(),catBean, "SUB_CATEGORY_SEARCH", "Admin", request);
			}
		}
		
		return this.getFqnName(breadCrumbList);
	}
	
	/**
	 * Passes the category as the searched one, so the name lists its ancestors but not the
	 * category itself. Example: a level-2 category gives Site/Type/grandparent/parent/.
	 */
	public String getCategoryFqn(int srcCategoryId, int siteId, HttpServletRequest request) throws Exception {
		List<BreadCrumbBean> breadCrumbList = null;
		CategoryBean categoryBean     = this.categoryManager.getCategoryById(srcCategoryId);
		breadCrumbList = this.getCrumbBean(siteId,categoryBean.getContentTypeId(),categoryBean, "SUB_CATEGORY_SEARCH", "Admin", request);
		
		return this.getFqnName(breadCrumbList);
	}
	
	/**
	 * Appends a slash after every crumb name, e.g. crumbs Site, Books and Fiction give
	 * Site/Books/Fiction/. Null or empty input gives an empty string.
	 */
	public String getFqnName(List<BreadCrumbBean> breadCrumbList){
		String name = "";
		TTLog.info(8, "breadCrumbList  ==   "+breadCrumbList);
		if (breadCrumbList != null && breadCrumbList.size() > 0 ){
			for(BreadCrumbBean breadCrumbBean :breadCrumbList ){
				name = name+breadCrumbBean.getCrumbName()+"/";
			}
		} 
		
		return name;
	}
	
	/**
	 * Returns all categories at the given level for the site and type, with both ordering flags
	 * false; null on failure.
	 */
	public List<CategoryBean> getUnCategorisedContent(int siteId,int cntTypeId,int newCatLevel) {
		List<CategoryBean> unCategorisedCategoryBeanList = null;	
		
		try{
			unCategorisedCategoryBeanList = categoryManager.getCategoryByLevel(siteId,cntTypeId,newCatLevel, false, false);
		}
		catch (Exception e) {
			TTLog.printStackTrace(7, e);
			e.printStackTrace();
		}
		
		return unCategorisedCategoryBeanList;	
		
	}
	
	/**
	 * Null both when the type is not found and when the lookup throws.
	 */
	public ContentTypesBean getContentTypeById(int siteId, int ContentTypeId) {
		ContentTypesBean contentTypesBean = null;
		try { 
			contentTypesBean = this.contentManager.getSingleContentType(siteId, ContentTypeId);
		}catch (Exception e) {
			TTLog.printStackTrace(7, e);
			e.printStackTrace();
		}
		return contentTypesBean;
	}

	/**
	 * Each uploaded image gets a key of the content id plus a sequence counted from 1 in list
	 * order. Its bytes are stored through CommonUtil.uploadProductImage under the
	 * tt.product.image.file.path key and the product id, and the returned path is kept in
	 * imagePathShow before the row is saved. A failure on any image skips the remaining ones and
	 * is only printed.
	 */
	public void saveProductImage(ProductBean productBean ,int contentId) {
		try{
			if(productBean != null && productBean.getProductImagesBean().size() > 0){
				List<ProductImagesBean> imageBean = productBean.getProductImagesBean();
				ProductCompoundID compoundId = null;
				// Restarts at 1 on every call and forms the second half of each row's key.
				int seq = 1;
				String imagePath = null;
				for(ProductImagesBean productImagesBean :imageBean ){
					compoundId = new ProductCompoundID();
					compoundId.setContentId(contentId);
					compoundId.setSequenceId(seq);
					
					byte[] imagesBytes =
							productImagesBean.getImagePath().getBytes();
					
					imagePath = CommonUtil.uploadProductImage("tt.product.image.file.path", productBean.getProductId(), imagesBytes, productImagesBean.getImagePath());
					productImagesBean.setImagePathShow(imagePath);
					productImagesBean.setProductBean(productBean);
					productImagesBean.setCompoundId(compoundId);
					this.contentManager.saveProductImage(productImagesBean);
					seq = seq+1;
				} 
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Same keying as images: content id plus a sequence from 1 in list order, with the product
	 * link set on each feature before saving. A failure skips the remaining features and is only
	 * printed.
	 */
	public void saveProductFeature(ProductBean productBean ,int contentId) {
		try{
			if(productBean != null && productBean.getProductFeatureBean().size() > 0){
				List<ProductFeatureBean> featureBean = productBean.getProductFeatureBean();
				ProductCompoundID compoundId = null;
				int seq = 1;
				for(ProductFeatureBean productFeatureBean :featureBean ){
					compoundId = new ProductCompoundID();
					compoundId.setContentId(contentId);
					compoundId.setSequenceId(seq);
					
					productFeatureBean.setProductBean(productBean);
					productFeatureBean.setCompoundId(compoundId);
					this.contentManager.saveProductFeature(productFeatureBean);
					seq = seq+1;
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The msg argument is returned unchanged only when the check throws. Otherwise it is replaced
	 * by an "already exists" or "can create" message, depending on whether the manager finds the
	 * product id.
	 */
	public String checkProductId(String productId, String msg) {
		try{
			boolean status = this.contentManager.checkProductId(productId);
			if(status){
				msg = "Product already exist with this productId Please enter another product Id! "; 
			}else{
				msg = "You can create this productId"; 
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * Same status and time stamping as updateContent, but delegates to the manager's merge with
	 * the given content id; null on failure.
	 */
	public ContentBean mergeContent(ContentBean contentBean, int contentId) {
		try{
			contentBean.setStatus(1);
			contentBean.setLastModTime(new Date());
			return this.contentManager.mergeContent(contentBean, contentId);
		} catch(Exception e) {
			TTLog.printStackTrace(7, e);
			return null;
		}
	}

	/**
	 * Loads both the content and the category by id and hands them to the manager to link;
	 * failures are printed and ignored.
	 */
	public void mapContentWithCategory(int parentCategoryid, int contentId) {
		try{
			ContentBean contentBeanDB = this.contentManager.getContentById(contentId);
			CategoryBean categoryBean =  this.categoryManager.getCategoryById(parentCategoryid);
			this.categoryManager.mapContentWithCategory(categoryBean, contentBeanDB);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
