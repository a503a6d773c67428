/*
 * Implements the layout persistence operations on the generic DAO base class, which supplies the
 * HQL query, persist, fetch, update and delete helpers these methods call.
 */
package com.tt.nc.layout.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.layout.model.LayoutBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutDAOImpl extends GenericDAOImpl<LayoutBean, Serializable> implements LayoutDAO{
	
	@Override
	public List<LayoutBean> getAllLayoutsImpl(int siteId) throws Exception {
		List<LayoutBean> layoutBean=null;
		try {
			List<Integer> parameterList = new ArrayList<Integer>();
			// The site id is bound to the single positional parameter, so only layouts belonging
			// to that site are returned.
			String getLayoutList="FROM LayoutBean layout WHERE layout.siteId = ?";
			parameterList.add(siteId);
			layoutBean = (List<LayoutBean>) fetchWithHQL(getLayoutList, parameterList);
			TTLog.info(9, "layoutBean  = "+layoutBean.size());
		} catch (Exception e) {
			// Failures are logged and rethrown unchanged, so callers still see the original
			// exception.
			TTLog.info(9, e);
			throw e;
		}
		
		return layoutBean;
	}

	@Override
	public int createLayoutImpl(LayoutBean layoutBean) throws Exception {
		// The identifier returned by makePersistent is cast to Integer, so a non-integer key would
		// fail here with a ClassCastException.
		int layoutId= (Integer) makePersistent(layoutBean);
		return layoutId;
	}

	public void deleteLayoutByIdImpl(int layoutId) throws Exception {
		delete(Integer.valueOf(layoutId),LayoutBean.class);
	}

	@Override
	public LayoutBean getLayoutByIdImpl(int layoutId) throws Exception {
		LayoutBean layoutBean=null;
		layoutBean=fetchById(layoutId, LayoutBean.class);	
		return layoutBean;
	}

	@Override
	public LayoutBean updateLayoutImpl(LayoutBean layoutBean) throws Exception {
		LayoutBean layoutBean1=update(layoutBean);
		return layoutBean1;
	}
	
	

	
}
