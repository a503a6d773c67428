/*
 * Takes ContentService and CategoryService through a category's life. The steps are: a root with
 * one child, two contents mapped into the child by two routes, recursive listing, FQN crumbs,
 * status toggles, removal to the uncategorized list and cascade delete. A second test checks that
 * an edit keeps the stored creation time, and that a child of a deleted parent still gets the
 * crumb prefix. loggedIn supplies a site-1, user-1 session bean under LOGGEDIN_USER to every
 * request-taking call. Names carry nanoTime suffixes so runs on a shared database do not clash.
 */
package com.tt.nc.cm.services.content;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.cm.model.category.CategoryBean;
import com.tt.nc.cm.model.content.CatContentBean;
import com.tt.nc.cm.model.content.ContentBean;
import com.tt.nc.cm.model.content.PageSectionProgramBean;
import com.tt.nc.cm.services.category.CategoryService;
import com.tt.nc.user.model.session.UserSessionBean;

/** Contents and categories (create, map, activate, bread crumbs / FQN, unmap, delete). */
public class ContentJobTest extends JobTestBase {

	@Autowired
	ContentService contentService;
	@Autowired
	CategoryService categoryService;
	@Autowired
	DataSource dataSource;

	/**
	 * Each call site gets a fresh request, so parameters set on one request never leak into
	 * another.
	 */
	static MockHttpServletRequest loggedIn() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		return request;
	}

	/**
	 * The display name is the name prefixed with D, which is why the FQN checks expect Dr plus the
	 * suffix; content type 1 is used for every category.
	 */
	CategoryBean category(String name, int level, int parent) {
		CategoryBean c = new CategoryBean();
		c.setContentTypeId(1);
		c.setCategoryName(name);
		c.setCategoryDispName("D" + name);
		c.setCategoryLevel(level);
		c.setParentCategoryId(parent);
		return c;
	}

	/**
	 * A PageSectionProgramBean is used as the content; its nanoTime name keeps each created
	 * content distinct.
	 */
	ContentBean content() {
		PageSectionProgramBean c = new PageSectionProgramBean();
		c.setName("p" + System.nanoTime());
		c.setSiteId(1);
		c.setCreatedBy(1);
		return c;
	}

	@Test
	public void contentsInCategories() throws Exception {
		long n = System.nanoTime();
		MockHttpServletRequest request = loggedIn();
		// Level 0 with parent 0 makes a root; the child is created at level 1 under it, and
		// creation must set it active (status 1) on site 1.
		CategoryBean root = categoryService.createNewCategory(category("r" + n, 0, 0), request);
		CategoryBean sub = categoryService.createNewCategory(category("s" + n, 1, root.getCategoryId()), request);
		assertEquals(1, sub.getCategoryStatus());
		assertEquals(1, sub.getSiteID());
		// The root has exactly one child when all three flags are false.
		assertEquals(1, categoryService.getChildCategories(1, root.getCategoryId(), false, false, false).size());

		int c1 = contentService.createContent(content());
		int c2 = contentService.createContent(content());
		// Content ids come back positive and increasing, so c2 was created after c1.
		assertTrue(c1 > 0 && c2 > c1);
		// c1 is mapped by a direct call, and c2 through the request parameters categoryIdToMap and
		// contentId with an empty CatContentBean; both routes must land in the child, giving two.
		contentService.mapContentWithCategory(sub.getCategoryId(), c1);
		MockHttpServletRequest map = loggedIn();
		map.setParameter("categoryIdToMap", "" + sub.getCategoryId());
		map.setParameter("contentId", "" + c2);
		categoryService.mapContentToCategory(new CatContentBean(), map);
		assertEquals(2, categoryService.getCatagoryContents(sub.getCategoryId(), false).size());
		// the root's recursive contents hold its child's
		assertEquals(2, categoryService.getCatagoryContents(root.getCategoryId(), true).size());

		// For site 1 the FQN is the fixed prefix plus the root's display name only, without the
		// child's own name, and a content's FQN equals that of its category; content id -1 gives
		// an empty string, not null.
		assertEquals("Back office/Article/Dr" + n + "/", contentService.getCategoryFqn(sub.getCategoryId(), 1, request));
		assertEquals("Back office/Article/Dr" + n + "/", contentService.getContentFqn(c1, 1, request));
		assertEquals("", contentService.getContentFqn(-1, 1, request));

		// Deactivation stores status 0 and activation restores it. Content status is set to 0, and
		// updateContent on the fetched bean then returns status 1 again.
		assertTrue(categoryService.deActivateCategory(sub.getCategoryId()));
		assertEquals(0, categoryService.getcategoryById(sub.getCategoryId()).getCategoryStatus());
		assertTrue(categoryService.activateCategory(sub.getCategoryId()));
		assertTrue(contentService.activeDeactiveContent(c1, 0));
		assertEquals(0, contentService.fetchContentById(c1).getStatus().intValue());
		ContentBean updated = contentService.updateContent(contentService.fetchContentById(c1));
		assertEquals(1, updated.getStatus().intValue());

		// removed and orphaned contents go to the site's uncategorized category (level -1)
		assertEquals(1, contentService.removeCategoryContentImpl(1, 1, sub.getCategoryId(), c1));
		// After c1 is removed, only c2 stays mapped to the child.
		List<ContentBean> left = categoryService.getCatagoryContents(sub.getCategoryId(), false);
		assertEquals(1, left.size());
		assertEquals(c2, left.get(0).getContentId());
		// ids reads only the first map entry, so the uncategorized result is expected to hold c1
		// in its first list.
		assertTrue(ids(contentService.getUnCategorisedContents(1, 1, 0, 0)).contains(c1));
		// Deleting the root removes its child too, and c2, left with no category, joins the
		// uncategorized contents; with 1 as the third argument that call returns null instead of a
		// map.
		categoryService.deleteCategory(1, 1, root.getCategoryId());
		assertNull(categoryService.getcategoryById(sub.getCategoryId()));
		assertTrue(ids(contentService.getUnCategorisedContents(1, 1, 0, 0)).contains(c2));
		assertNull(contentService.getUnCategorisedContents(1, 1, 1, 0));
	}

	/** An edit keeps the category's creation time; a category whose parent is gone still gets its crumbs. */
	@Test(timeout = 20000)
	public void categoryEditAndOrphanCrumbs() throws Exception {
		long n = System.nanoTime();
		MockHttpServletRequest request = loggedIn();
		CategoryBean root = categoryService.createNewCategory(category("r" + n, 0, 0), request);
		// The creation time is forced by SQL to a fixed past value so the later check can tell it
		// apart from the edit time.
		new JdbcTemplate(dataSource).update("UPDATE TT_CATEGORY_SCHEMA SET CREATION_TIME = '2020-01-02 03:04:05' WHERE CAT_ID = ?", root.getCategoryId());
		CategoryBean edit = category("e" + n, 0, 0);
		edit.setCategoryId(root.getCategoryId());
		edit.setCategoryStatus(1);
		// The edit bean carries no creation time; after updateCategory the display name must
		// change while the stored creation time stays the forced one.
		categoryService.updateCategory(edit, request);
		CategoryBean stored = categoryService.getcategoryById(root.getCategoryId());
		assertEquals("De" + n, stored.getCategoryDispName());
		assertEquals(java.sql.Timestamp.valueOf("2020-01-02 03:04:05").getTime(), stored.getCreationTime().getTime());

		categoryService.deleteCategory(1, 1, root.getCategoryId());
		// The child is created under the deleted root's id; its FQN is only the fixed prefix
		// because there is no parent to add a name.
		CategoryBean orphan = categoryService.createNewCategory(category("o" + n, 1, root.getCategoryId()), request);
		assertEquals("Back office/Article/", contentService.getCategoryFqn(orphan.getCategoryId(), 1, request));
	}

	/**
	 * Flattens only the first list among the map's values; an empty map makes next() throw
	 * NoSuchElementException.
	 */
	static List<Integer> ids(Map<Integer, List<ContentBean>> byCategory) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ContentBean c : byCategory.values().iterator().next()) ids.add(c.getContentId());
		return ids;
	}
}
