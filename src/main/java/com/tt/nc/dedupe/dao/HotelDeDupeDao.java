package com.tt.nc.dedupe.dao;

import com.tt.nc.dedupe.model.HotelDeDupeModel;
import com.tt.nc.dedupe.model.HotelSuppModel;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * getDeDupeDetails returns every row for a null content type; getHotelSuppMappingDetails yields
 * one row per supplier name, unlike getSuppMappingDetails, which returns all mappings.
 */
@Repository
public interface HotelDeDupeDao {

	
	/**
	 * To get the supplier details
	 */
	public List<HotelSuppModel> getSuppMappingDetails()throws Exception;
	
	/**
	 * to insert the content into the content mapping table
	 * 
	 * @param model
	 */
	public int saveContent(List<HotelDeDupeModel> model)throws Exception;
	
	
	/**
	 * to get the dedupe details based on the content
	 * 
	 * @param contentType
	 */
	List<HotelDeDupeModel> getDeDupeDetails(String contentType)throws Exception;
	
	
	/**
	 * to update the content mapping
	 * 
	 * @param model
	 * @param userSessionBean
	 */
	void updateContent(HotelDeDupeModel model, UserSessionBean userSessionBean)throws Exception;
	
	
	/**
	 * To get the supplier details by supplier
	 */
	public List<HotelSuppModel> getHotelSuppMappingDetails()throws Exception;
}
