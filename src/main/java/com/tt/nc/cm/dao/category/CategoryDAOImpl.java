/*
 * Stores, changes and reads categories through the generic DAO helpers for persisting, updating,
 * deleting, fetching by id, HQL queries and SQL statements. The operations that act on a whole
 * subtree (delete, activate, deactivate, and recursive content listing and counting) share one
 * pattern. They wrap the starting category in a Node, let getRecursive attach its descendants by
 * querying children level by level, then flatten the result with CategoryTree.toList. Deletion
 * moves the contents of the removed categories into the uncategorized category, which is the first
 * category found at level -1 for the site and content type. Many queries log failures through
 * TTLog and return null or partial results instead of throwing.
 */
package com.tt.nc.cm.dao.category;

import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.category.CategoryTree;
import com.tt.nc.cm.model.content.CatContentBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.menu.model.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/******************************************************************************
  * Data Abstraction Object implement for category
****************************************************************************/
public class CategoryDAOImpl extends GenericDAOImpl<CategoryBean, Serializable>
		implements CategoryDAO {

	@Override
	public int createCategoryImpl(CategoryBean CategoryBean) throws Exception {
		// The result of makePersistent is cast to Integer and unboxed, so it must be a non-null
		// Integer or this line throws.
		return (Integer) makePersistent(CategoryBean);
	}

	@Override
	public CategoryBean updateCategoryImpl(CategoryBean category)
			throws Exception {
		return update(category);
	}

	/**
	 * Delete category
	 * 
	 * @param siteId
	 * @param cntTypeId
	 * @param catId
	 * @throws Exception
	 */
	@Override
	public void deleteCategoryImpl(int siteId, int cntTypeId, int catId)
			throws Exception {

		CategoryBean categoryBean = null;
		List<Set<ContentBean>> contentSetList = new ArrayList<Set<ContentBean>>();
		CategoryTree categoryTree = new CategoryTree();
		categoryBean = getCategoryByIdImpl(catId);
		Node<CategoryBean> rootElement = new Node<CategoryBean>(categoryBean);
		// getRecursive attaches the children to rootElement in place, so the node already holds
		// the whole subtree before it becomes the tree root.
		getRecursive(rootElement, categoryTree);
		categoryTree.setRootElement(rootElement);
		List<Node<CategoryBean>> allCategories = categoryTree.toList();
		// The target is checked before any delete runs, so a missing uncategorized category aborts
		// the call with nothing removed.
		if (getUnCategorizedBeanImpl(siteId, cntTypeId) == null) {
			throw new Exception("No uncategorized category for site " + siteId + " and content type " + cntTypeId);
		}
		for (Node<CategoryBean> bean : allCategories) {
			categoryBean = bean.getData();
			try {
				// Each category's content set is captured before the category is deleted, so it
				// can still be moved afterwards. If reading it fails, the error is logged and the
				// category is still deleted, and its contents are not moved.
				contentSetList.add(categoryBean.getContentList());
			} catch (Exception e) {
				TTLog.printStackTrace(4, e);
			}
			delete(categoryBean.getCategoryId(), CategoryBean.class);
		}

		// Adds every collected content set to the uncategorized category of the site and content
		// type. Any failure here is logged and passed on to the caller.
		try { // moving deleted category contents to unCategorized
			// The uncategorized category is fetched again here so the merge works on a current
			// bean rather than the one used only for the existence check.
			categoryBean = getUnCategorizedBeanImpl(siteId, cntTypeId);
			Set<ContentBean> existingContentList = null;
			for (Set<ContentBean> contentList : contentSetList) {
				// The sets are merged one at a time and the category is saved after each one. For
				// example, deleting a parent and one child causes two updates, each adding one
				// category's contents.
				existingContentList = categoryBean.getContentList();
				existingContentList.addAll(contentList);
				categoryBean.setContentList(existingContentList);
				update(categoryBean);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(4, e);
			throw e;
		}

	}

	@Override
	public boolean activateCategoryImpl(int catId) throws Exception {
		CategoryBean deActivateBean = null;
		CategoryTree categoryTree = new CategoryTree();
		CategoryBean categoryBean = getCategoryByIdImpl(catId);
		Node<CategoryBean> rootElement = new Node<CategoryBean>(categoryBean);
		getRecursive(rootElement, categoryTree);
		categoryTree.setRootElement(rootElement);
		List<Node<CategoryBean>> allCategories = categoryTree.toList();
		for (Node<CategoryBean> bean : allCategories) {
			deActivateBean = bean.getData();
			// A status of 1 is written to the start category and to every descendant.
			deActivateBean.setCategoryStatus(1);
			try {
				update(deActivateBean);
			} catch (Exception e) {
				TTLog.printStackTrace(4, e);
				// The method stops at the first failed update and returns false. Nodes updated
				// before it keep status 1.
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean deActivateCategoryImpl(int catId) throws Exception {
		CategoryBean deActivateBean = null;
		CategoryTree categoryTree = new CategoryTree();
		CategoryBean categoryBean = getCategoryByIdImpl(catId);
		Node<CategoryBean> rootElement = new Node<CategoryBean>(categoryBean);
		getRecursive(rootElement, categoryTree);
		categoryTree.setRootElement(rootElement);
		List<Node<CategoryBean>> allCategories = categoryTree.toList();
		for (Node<CategoryBean> bean : allCategories) {
			deActivateBean = bean.getData();
			// A status of 0 is written to the start category and to every descendant. A failed
			// update ends the loop with false, the same way as in activateCategoryImpl.
			deActivateBean.setCategoryStatus(0);
			try {
				update(deActivateBean);
			} catch (Exception e) {
				TTLog.printStackTrace(4, e);
				return false;
			}
		}

		return true;
	}

	private void getRecursive(Node<CategoryBean> taskElement,
			CategoryTree tree) {

		// Children are matched on the parent's content type and category id. The false flags turn
		// off ordering, and status is not part of the child query.
		List<CategoryBean> children = getChildCategoryImpl(taskElement
				.getData().getContentTypeId(), taskElement.getData()
				.getCategoryId(), false, false, false);

		List<Node<CategoryBean>> childElements = new ArrayList<Node<CategoryBean>>();
		for (CategoryBean childTask : children) {
			Node<CategoryBean> childElement = new Node<CategoryBean>(childTask);
			childElements.add(childElement);
			// The recursion goes depth first, so each child's own subtree is complete before the
			// next sibling is processed.
			getRecursive(childElement, tree);
		}

		// The children list is set only after all of them have been expanded. It is empty for a
		// leaf.
		taskElement.setChildren(childElements);

	}

	@Override
	public List<CategoryBean> getCategoriesByNameImpl(int siteId, int cntTypeId,
			String categoryName, boolean orderBy, boolean accending) {
		return null;
	}

	/********************************************************************
	 * Get Category bean by category Id
	 * 
	 * @param catId
	 * @return CategoryBean
	 */
	@Override
	public CategoryBean getCategoryByIdImpl(int catId) throws Exception {
		return fetchById(catId, CategoryBean.class);
	}

	/*********************************************************************
	 * Get Category beans by category level
	 * 
	 * @param siteId
	 * @param cnTypeId
	 * @param catLevel
	 * @param isOrder
	 * @param orderByAscending
	 * @return CategoryBean list
	 */
	@Override
	public List<CategoryBean> getCategoryByLevelImpl(int siteId, int cnTypeId,
			int catLevel, boolean isOrder, boolean orderByAscending) {
		List<CategoryBean> categoryList = null;
		StringBuffer getCategoriesQuery = new StringBuffer();
		// The three positional parameters bind in list order: siteID, contentTypeId, then
		// categoryLevel.
		getCategoriesQuery
				.append("From CategoryBean categoryBean where categoryBean.siteID =? and categoryBean.contentTypeId =? and categoryBean.categoryLevel=?");

		// Results are sorted by name only when isOrder is true. orderByAscending then picks the
		// ascending or DESC form.
		if (isOrder) {
			if (orderByAscending) {
				getCategoriesQuery
						.append(" ORDER BY  categoryBean.categoryName");
			} else {
				getCategoriesQuery
						.append(" ORDER BY  categoryBean.categoryName DESC");
			}
		}
		List<Integer> paramList = new ArrayList<Integer>();
		paramList.add(siteId);
		paramList.add(cnTypeId);
		paramList.add(catLevel);

		try {
			categoryList = fetchWithHQL(getCategoriesQuery.toString(),
					paramList);
		} catch (Exception e) {
			// On a query failure the error is logged and null is returned instead of a list, so
			// callers must check for null.
			TTLog.printStackTrace(4, e);
		}
		return categoryList;
	}

	/*********************************************************************
	 * Get child Category beans of a parent category
	 * 
	 * @param cntTypeId
	 * @param catId
	 * @param status
	 * @param orderBy
	 * @param accending
	 * @return CategoryBean list
	 */
	@Override
	public List<CategoryBean> getChildCategoryImpl(int cntTypeId, int catId,
			boolean status, boolean orderBy, boolean accending) {
		List<CategoryBean> categoryList = null;
		StringBuffer getCategoriesQuery = new StringBuffer();
		getCategoriesQuery
				.append("From CategoryBean categoryBean where categoryBean.contentTypeId =? and categoryBean.parentCategoryId=?");

		if (orderBy) {
			if (accending) {
				getCategoriesQuery
						.append(" ORDER BY  categoryBean.categoryName");
			} else {
				getCategoriesQuery
						.append(" ORDER BY  categoryBean.categoryName DESC");
			}
		}
		List<Integer> paramList = new ArrayList<Integer>();
		paramList.add(cntTypeId);
		paramList.add(catId);

		try {
			categoryList = fetchWithHQL(getCategoriesQuery.toString(),
					paramList);
		} catch (Exception e) {
			TTLog.printStackTrace(4, e);
		}
		return categoryList;
	}

	/*********************************************************************
	 * Get parent Category bean of a category
	 * 
	 * @param cntTypeId
	 * @param catId
	 * @return CategoryBean
	 */
	@Override
	public CategoryBean getParentCategoryImpl(int cntTypeId, int catId) {

		CategoryBean currentCategory = null;
		CategoryBean parentCategory = null;

		try {
			currentCategory = fetchById(catId, CategoryBean.class);
			if (currentCategory != null) {
				// The parent is looked up by the child's parentCategoryId. The result is null when
				// the category itself is not found or when either lookup fails.
				parentCategory = fetchById(
						currentCategory.getParentCategoryId(), CategoryBean.class);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(4, e);
		}
		return parentCategory;
	}

	@Override
	public List<ContentBean> getCategoryContentsImpl(int catId, boolean status,
			boolean isResursive) throws Exception {

		List<ContentBean> ContentList = new ArrayList<ContentBean>();
		Set<ContentBean> contentSet = null;
		ContentBean eachContent = null;

		CategoryBean bean = null;
		// Without recursion, only the category with the given id is read. With recursion, the
		// whole subtree built by getRecursive is read.
		if (!isResursive) {
			try {
				Serializable serialisedCategoryId = new Integer(catId);
				bean = fetchById(serialisedCategoryId, CategoryBean.class);
				if (bean != null) {
					// status false returns every content in the set. status true keeps only
					// contents whose status is 1 and skips null entries.
					if (status == false) { // All contents
						ContentList.addAll(bean.getContentList());
					} else {// All available content
						contentSet = bean.getContentList();
						if (contentSet != null && contentSet.size() > 0) {
							Iterator<ContentBean> iterator = contentSet
									.iterator();
							while (iterator.hasNext()) {
								eachContent = iterator.next();
								if (eachContent != null
										&& eachContent.getStatus() == 1) {
									ContentList.add(eachContent);
								}
							}
							// This early return only happens for a non-empty set. An empty set
							// falls through to the final return, which also gives an empty list.
							return ContentList;
						}

					}
				}
			} catch (Exception e) {
				TTLog.printStackTrace(3, e);
			}
		} else {
			CategoryBean catBean = null;
			CategoryTree categoryTree = new CategoryTree();
			try {

				catBean = getCategoryByIdImpl(catId);
				Node<CategoryBean> rootElement = new Node<CategoryBean>(catBean);
				getRecursive(rootElement, categoryTree);
				categoryTree.setRootElement(rootElement);
				List<Node<CategoryBean>> allCategories = categoryTree.toList();
				// Contents from every category in the subtree are appended to one list without
				// removing duplicates. A content mapped to both a parent and its child appears
				// twice.
				for (Node<CategoryBean> bean1 : allCategories) {
					catBean = bean1.getData();

					try {
						if (catBean != null) {

							if (status == false) { // All contents
								ContentList.addAll(catBean.getContentList());
							} else {// All available content
								contentSet = catBean.getContentList();
								if (contentSet != null && contentSet.size() > 0) {
									Iterator<ContentBean> iterator = contentSet
											.iterator();
									while (iterator.hasNext()) {
										eachContent = iterator.next( );
										if (eachContent != null
												&& eachContent.getStatus() == 1) {
											ContentList.add(eachContent);
										}
									}

								}

							}

						}

					} catch (Exception e) {
						// A failure for one category is logged and skipped, so the other
						// categories still contribute.
						TTLog.printStackTrace(4, e);
					}

				}
				return ContentList;
			} catch (Exception e) {
				// If building the tree fails, whatever was collected so far is returned rather
				// than an exception.
				TTLog.printStackTrace(3, e);
			}

		}
		return ContentList;
	}

	@Override
	public int getCategoryContentsCountImpl(int catId, boolean status,
			boolean isResursive) {

		int contentCount = 0;
		Set<ContentBean> contentSet = null;
		ContentBean eachContent = null;

		CategoryBean bean = null;
		if (!isResursive) {
			try {
				Serializable serialisedCategoryId = new Integer(catId);
				bean = fetchById(serialisedCategoryId, CategoryBean.class);
				if (bean != null) {
					// status false counts the full set size, including any null entries.
					if (status == false) { // All contents
						contentCount = contentCount
								+ bean.getContentList().size();
					} else {// All available content
						contentSet = bean.getContentList();
						if (contentSet != null && contentSet.size() > 0) {
							Iterator<ContentBean> iterator = contentSet
									.iterator();
							// Only non-null contents with status 1 are counted. For a set with
							// statuses 1, 0 and 1, the count is 2.
							while (iterator.hasNext()) {
								eachContent = iterator.next();
								if (eachContent != null
										&& eachContent.getStatus() == 1) {
									++contentCount;
								}
							}
							return contentCount;
						}

					}
				}
			} catch (Exception e) {
				TTLog.printStackTrace(3, e);
			}
		} else {
			CategoryBean catBean = null;
			CategoryTree categoryTree = new CategoryTree();
			try {

				catBean = getCategoryByIdImpl(catId);
				Node<CategoryBean> rootElement = new Node<CategoryBean>(catBean);
				getRecursive(rootElement, categoryTree);
				categoryTree.setRootElement(rootElement);
				List<Node<CategoryBean>> allCategories = categoryTree.toList();
				// The counts are added up over every node of the subtree. A content mapped to
				// several categories in it is counted once per category.
				for (Node<CategoryBean> bean1 : allCategories) {
					catBean = bean1.getData();

					try {
						if (catBean != null) {

							if (status == false) { // All contents
								contentCount = contentCount
										+ catBean.getContentList().size();
							} else {// All available content
								contentSet = catBean.getContentList();
								if (contentSet != null && contentSet.size() > 0) {
									Iterator<ContentBean> iterator = contentSet
											.iterator();
									while (iterator.hasNext()) {
										eachContent = iterator
												.next();
										if (eachContent != null
												&& eachContent.getStatus() == 1) {
											++contentCount;
										}
									}

								}

							}

						}

					} catch (Exception e) {
						TTLog.printStackTrace(4, e);
					}

				}
				// Returns the running total. A failure before this point leaves whatever was
				// counted so far, which is returned at the end.
				return contentCount;
			} catch (Exception e) {
				TTLog.printStackTrace(3, e);
			}

		}
		return contentCount;
	}

	@Override
	public CategoryBean getUnCategorizedBeanImpl(int siteId, int cntTypeId)
			throws Exception {

		CategoryBean bean = null;
		try {
			// Level -1 marks the uncategorized category. The query is unordered, so when several
			// match, the first row returned is used.
			List<CategoryBean> beanList = getCategoryByLevelImpl(siteId,
					cntTypeId, -1, false, false);

			if (beanList != null && beanList.size() > 0) {
				bean = beanList.get(0);
			}
			return bean;
		} catch (Exception e) {
			// Any failure yields null, and deleteCategoryImpl treats null as a missing
			// uncategorized category.
			return null;
		}
	}

	@Override
	public List<CategoryBean> getUnCategorisedContent(int cntTypeId) {

		List<CategoryBean> contentTypes = null;
		try {
			// Matches level -1 categories whose parent is also -1 for the content type, across all
			// sites, because no site filter is applied.
			String Query = "FROM CategoryBean cb WHERE cb.contentTypeId = ? and cb.categoryLevel = -1 and cb.parentCategoryId = -1";
			List<Integer> paramList = new ArrayList<Integer>();
			paramList.add(cntTypeId);
			contentTypes = fetchWithHQL(Query, paramList);

		} catch (Exception e) {
			TTLog.printStackTrace(3, e);
		}
		return contentTypes;
	}

	/**
	 * The caller's HQL must declare three positional parameters in the order content type,
	 * category level, parent category id.
	 */
	@Override
	public List<CategoryBean> getUnCategorisedContent(String hqlQuery,
			int categoryLevel, int parentCatId, int contentTypeId) {

		List<CategoryBean> categoryList = null;
		try {
			List<Integer> paramList = new ArrayList<Integer>();
			paramList.add(contentTypeId);
			paramList.add(categoryLevel);
			paramList.add(parentCatId);

			categoryList = fetchWithHQL(hqlQuery, paramList);

		} catch (Exception e) {
			TTLog.printStackTrace(3, e);
		}
		return categoryList;
	}

	@Override
	public void mapContentToCategory(CatContentBean catContentBean) {
		// Every existing mapping of the content is deleted first, so after the insert the content
		// belongs to exactly the one given category.
		String sqlDeleteQuery = "DELETE from TT_CAT_CONT_MAPPING where CONTENT_ID = ?";
		// The new mapping always gets CONTENT_ORDER 0.
		String sqlInsertQuery = "INSERT INTO TT_CAT_CONT_MAPPING (CAT_ID, CONTENT_ID, CONTENT_ORDER) VALUES (?, ?,0)";
		int number = 0;
		List<Integer> paramListDelete = new ArrayList<Integer>();
		List<Integer> paramListInsert = new ArrayList<Integer>();
		try {
			paramListDelete.add(catContentBean.getContentId());
			number = executeSQLQuery(sqlDeleteQuery, paramListDelete);
			paramListInsert.add(catContentBean.getCatId());
			paramListInsert.add(catContentBean.getContentId());
			number = executeSQLQuery(sqlInsertQuery, paramListInsert);
		} catch (Exception e) {
			TTLog.printStackTrace(3, e);
			// Failures are wrapped in an unchecked exception so callers see them even though the
			// method declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}
}
