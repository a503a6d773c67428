/*
 * Spring component that forwards popular destination list work to HotelPopularDestinationDao. This
 * covers city and country lookups, adding lists, status, approval and delete updates, name checks
 * and search counts. Each method makes one DAO call and returns its result as is.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelPopularDestinationDao;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelPopularDestinationManager {

	@Autowired
	HotelPopularDestinationDao hotelPopularDestinationDao;

	public List<HotelPopularDestinationModel> fetchCities() throws Exception {

		return hotelPopularDestinationDao.fetchCities();
	}

	/**
	 * Returns the DAO's integer result unchanged. Its meaning is set by the DAO.
	 */
	public int addHotelPopularDestination(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.addHotelPopularDestination(popularDestModel);
		
	}

	public List<HotelPopularDestinationModel> getPopularCities(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.getPopularCities(popularDestModel);
	}

	/**
	 * Returns the names of destination lists that match the model's fields, as the DAO selects
	 * them.
	 */
	public List<String> fetchDestListNames(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.fetchDestListNames(popularDestModel);
	}

	/**
	 * This method and the delete and approval methods below each return the DAO's integer result.
	 * This class gives those numbers no meaning of its own.
	 */
	public int updateListStatus(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.updateListStatus(popularDestModel);
	}

	public int deleteListStatus(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.deleteListStatus(popularDestModel);
	}

	public int approvalStatusUpdate(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.approvalStatusUpdate(popularDestModel);
	}

	/**
	 * Returns an untyped list whose element shape is set by the DAO query.
	 */
	public List<Object> getDestName(HotelPopularDestinationModel popularDestModel) throws Exception {

		return hotelPopularDestinationDao.getDestName(popularDestModel);
	}

	public List<Object> getCountryNameList() throws Exception {

		return hotelPopularDestinationDao.getCountryNameList();
	}

	/**
	 * Looks cities up by country name, while HotelMasterManager looks them up by an integer
	 * country id.
	 */
	public List<Object> getCitiesByCountry(String countryName) throws Exception {

		return hotelPopularDestinationDao.getCitiesByCountry(countryName);
	}

	/**
	 * Returns the DAO's verdict on the given list name, with no trimming or case handling here.
	 */
	public boolean chkListName(String listName) throws Exception {

		return hotelPopularDestinationDao.chkListName(listName);
	}
	
	/**
	 * Returns the DAO's true or false for the given country name.
	 */
	public boolean checkActiveListByCountry(String countryName)throws Exception {
		return hotelPopularDestinationDao.checkActiveListByCountry(countryName);
	}
	
	/**
	 * Calls the DAO method getTotalPopularDestinationCount, whose name differs from this one.
	 */
	public long getTotalPopularDestinationSearchCount(HotelPopularDestinationModel popularDestModel) throws Exception{
		return hotelPopularDestinationDao.getTotalPopularDestinationCount(popularDestModel);
	}
	
}
