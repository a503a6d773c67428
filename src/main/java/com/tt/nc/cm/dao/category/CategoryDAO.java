/*
 * Declares the data-access operations for content categories. These cover creating, updating,
 * deleting and toggling categories, looking them up by id, level, name or parent, listing and
 * counting their contents, and linking content to a category. Several lookups take language and
 * site ids as well as flags for active-only results and for loading relationships.
 */
package com.tt.nc.cm.dao.category;

import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.CatContentBean;
import com.tt.nc.cm.model.content.ContentBean;

import java.util.List;

public interface CategoryDAO {
	public int createCategoryImpl(final CategoryBean categoryBean) throws Exception;
	public CategoryBean updateCategoryImpl(final CategoryBean categoryBean) throws Exception;
	/**
	 * Besides the category id, deletion takes the user and site ids.
	 */
	public void deleteCategoryImpl(final int categoryId, int userId, int siteId) throws Exception;
	public boolean activateCategoryImpl(final int categoryId) throws Exception;
	public boolean deActivateCategoryImpl(final int categoryId) throws Exception;
	public CategoryBean getCategoryByIdImpl(final int categoryId) throws Exception;
	public List<CategoryBean> getCategoryByLevelImpl(final int level, final int languageId, final int siteId, final boolean onlyActiveCategories, final boolean isRelationshipRequired);
	public List<CategoryBean> getCategoriesByNameImpl(final int languageId, final int siteId, final String query, final boolean onlyActiveCategories, final boolean isRelationshipRequired);
	public List<CategoryBean> getChildCategoryImpl(final int parentCategoryId, final int languageId, final boolean onlyActiveCategories, final boolean isRelationshipRequired, final boolean isDeployed);
	public CategoryBean  getParentCategoryImpl(final int parentCategoryId, int siteId);
	/**
	 * Takes the same two flags as the count method below, choosing whether plain contents and page
	 * contents are included.
	 */
	public List<ContentBean> getCategoryContentsImpl(final int categoryId, final boolean returnContentsToo,
			final boolean returnPageContentsToo) throws Exception;
	public int getCategoryContentsCountImpl(final int categoryId, final boolean returnContentsToo,
			final boolean returnPageContentsToo);
	public CategoryBean getUnCategorizedBeanImpl(final int languageId, final int siteId) throws Exception;
	/**
	 * Two overloads: one is scoped only by site, the other is also filtered by a query string,
	 * category level and site version id.
	 */
	public List<CategoryBean> getUnCategorisedContent(int siteId);
	public List<CategoryBean> getUnCategorisedContent(final String query, final int siteId, final int catLevelNo, final int siteVersoinId);
	
	public void mapContentToCategory(CatContentBean catContentBean);
}
