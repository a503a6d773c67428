/*
 * Exposes site lookups by delegating to a SiteDAOImpl that the constructor creates itself, so the
 * DAO is not injected by Spring.
 */
package com.tt.nc.site.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.site.dao.SiteDAO;
import com.tt.nc.site.dao.SiteDAOImpl;
import com.tt.nc.site.model.SiteBean;

import java.util.List;

import org.springframework.stereotype.Component;

@Component("SiteManager")
public class SiteManager {
	
	SiteDAO siteDAO = null;
	
	public  SiteManager() {
		siteDAO = new SiteDAOImpl();
	}
	
	public List<SiteBean> getAllSiteBeans() throws Exception{
		return siteDAO.getAllSiteBean();
	}
	
	public SiteBean getSiteByName(String siteName)throws Exception{
		return siteDAO.getSiteByNameImpl(siteName);	
		
	}
	
	/**
	 * Return site based on Id.
	 * @param paramList
	 * @return
	 */
	public SiteBean getSite(List paramList){
		
		List<SiteBean> siteList = null;
		SiteBean siteBean = null;
		try{
			siteList =  siteDAO.getSiteBean(paramList);
			// Only the first match is returned; a null or empty result leaves null.
			if(siteList!=null && siteList.size()>0){
				siteBean = siteList.get(0);
			}
		}catch(Exception e){
			// Failures are logged and swallowed, so callers get null just as for a missing site.
			TTLog.printStackTrace(0,e);
		}
		
		return siteBean;		
		
	}
}
