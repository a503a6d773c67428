/*
 * Spring-managed pass-through to HotelRecommendationDao for recommendation records and the hotel,
 * country and city lookups that go with them. Each method hands its arguments to the matching DAO
 * method and returns the result untouched. Most results come back as raw List<Object>, so callers
 * must know the row shape the DAO produces. The class holds no state beyond the injected DAO, and
 * exceptions pass straight through.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelRecommendationDao;
import com.tt.ts.hotel.model.HotelRecommendationModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component	
public class HotelRecommendationManager {

	/**
	 * Spring injects this through the field. It must be set before any method runs, or each call
	 * fails with NullPointerException.
	 */
	@Autowired
	HotelRecommendationDao hotelRecommendationDao;
	
	public int saveHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception{
		return hotelRecommendationDao.saveHotelRecommendation(hotelRecommendationModel);
	}

	public List<Object> getHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception{
		return hotelRecommendationDao.getHotelRecommendation(hotelRecommendationModel);
	}
	
	public void updateHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception{
		hotelRecommendationDao.updateHotelRecommendation(hotelRecommendationModel);
	}
	
	public List<Object> fetchHotels() throws Exception{
		return hotelRecommendationDao.fetchHotels();
	}
	
	public List<Object> fetchPrivateInvenHotels() throws Exception{
		return hotelRecommendationDao.fetchPrivateInvenHotels();
	}
	
	public List<Object> fetchActivePrivateInvenHotels() throws Exception{
		return hotelRecommendationDao.fetchActivePrivateInvenHotels();
	}
	
	public List<Object> fetchNonRecommendHotels() throws Exception{
		return hotelRecommendationDao.fetchNonRecommendHotels();
	}
	
	public List<Object> getHotelByCity(String country, String city, String hotel) throws Exception{
		return hotelRecommendationDao.getHotelByCity(country, city, hotel);
	}
	
	public List<Object> getCountryCityByHotelId(int hotelId) throws Exception{
		return hotelRecommendationDao.getCountryCityByHotelId(hotelId);
	}
	
	/**
	 * Forwards to the DAO's getHotelRecommendationCount, which has a different name, using the
	 * same model type that getHotelRecommendation takes.
	 */
	public long getTotalHotelRecommendationSearchCount(HotelRecommendationModel hotelRecommendationModel) throws Exception{
		return hotelRecommendationDao.getHotelRecommendationCount(hotelRecommendationModel);
	}
	
	public List<Object> getRecommendationCitiesByCountry(String country) throws Exception{
		return hotelRecommendationDao.getRecommendationCitiesByCountry(country);
	}
}
