/*
 * Declares the layout persistence operations: list by site id, create returning the new id, fetch
 * by id, and update.
 */
package com.tt.nc.layout.dao;

import com.tt.nc.layout.model.LayoutBean;

import java.util.List;

public interface LayoutDAO {
	public List<LayoutBean> getAllLayoutsImpl(int siteId) throws Exception;
	public int createLayoutImpl(LayoutBean layoutBean) throws Exception;
	public LayoutBean getLayoutByIdImpl(int layoutId) throws Exception;
	public LayoutBean updateLayoutImpl(LayoutBean layoutBean) throws Exception;
	}
