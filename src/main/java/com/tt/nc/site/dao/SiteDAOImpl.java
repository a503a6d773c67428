/*
 * Implements the site lookups on the generic DAO base, binding HQL ? placeholders from a parameter
 * list.
 */
package com.tt.nc.site.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.site.model.SiteBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteDAOImpl extends GenericDAOImpl<SiteBean, Serializable> implements SiteDAO {

	@Override
	public SiteBean getSiteByNameImpl(String siteName) throws Exception {

		SiteBean siteBean = null;
		List<SiteBean> siteList = null;
		String siteQuery = "From SiteBean site WHERE site.siteName =?";
		List paramList = new ArrayList();
		paramList.add(siteName);
		siteList = fetchWithHQL(siteQuery, paramList);
		// With duplicate names only the first row is used; no match returns null.
		if (siteList != null && siteList.size() > 0) {
			siteBean = siteList.get(0);
		}

		return siteBean;
	}

	@Override
	public List<SiteBean> getAllSiteBean() throws Exception {
		return fetch(SiteBean.class);
	}

	@Override
	public List<SiteBean> getSiteBean(List paramList) throws Exception {

		// The caller's list supplies the value for the one placeholder, the site id.
		String siteQuery = "FROM SiteBean site WHERE site.siteId =?";
		return fetchWithHQL(siteQuery, paramList);
	}
}
