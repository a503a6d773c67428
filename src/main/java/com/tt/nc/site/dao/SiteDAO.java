/*
 * Declares site lookups by name, by a caller-supplied parameter list, and of all sites.
 */
package com.tt.nc.site.dao;

import com.tt.nc.site.model.SiteBean;

import java.util.List;

public interface SiteDAO {

	public SiteBean getSiteByNameImpl(String siteName) throws Exception;

	public List<SiteBean> getAllSiteBean() throws Exception;

	public List<SiteBean> getSiteBean(List paramList) throws Exception;

}
