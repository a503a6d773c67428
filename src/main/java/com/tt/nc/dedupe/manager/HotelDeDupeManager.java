/*
 * Sits between HotelDeDupeService and the injected HotelDeDupeDao. Each method forwards its
 * arguments unchanged and returns the DAO result, adding no checks of its own.
 */
package com.tt.nc.dedupe.manager;

import com.tt.nc.dedupe.dao.HotelDeDupeDao;
import com.tt.nc.dedupe.model.HotelDeDupeModel;
import com.tt.nc.dedupe.model.HotelSuppModel;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelDeDupeManager {

	@Autowired
	HotelDeDupeDao dao;
	
	public List<HotelSuppModel> getSuppMappingDetails()throws Exception {
		return (dao.getSuppMappingDetails());
	}

	public int saveContent(List<HotelDeDupeModel> model)throws Exception {
		return (dao.saveContent(model));
	}

	public List<HotelDeDupeModel> getDeDupeDetails(String contentType)throws Exception {
		return (dao.getDeDupeDetails(contentType));
	}

	public void updateContent(HotelDeDupeModel model, UserSessionBean userSessionBean)throws Exception {
		 dao.updateContent(model, userSessionBean);
		
	}

	/**
	 * Calls the DAO's getHotelSuppMappingDetails, which groups rows by supplier name; the service
	 * filters this list further.
	 */
	public List<HotelSuppModel> getHtlSuppMappingDetails()throws Exception {
		return (dao.getHotelSuppMappingDetails());
	}
}
