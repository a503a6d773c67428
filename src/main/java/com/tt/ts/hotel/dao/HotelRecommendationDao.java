/*
 * Declares the data access operations for hotel recommendations: saving, listing, updating and
 * counting them. It also lists hotels under several filters and looks up hotels by location or
 * location by hotel. Most lookups return untyped List<Object> rows, so callers must know each
 * row's shape.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelRecommendationModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelRecommendationDao {
	
	public int saveHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception;
	public List<Object> getHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception;
	public void updateHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception;
	public List<Object> fetchHotels() throws Exception;
	public List<Object> fetchPrivateInvenHotels() throws Exception;
	public List<Object> fetchActivePrivateInvenHotels() throws Exception;
	public List<Object> fetchNonRecommendHotels() throws Exception;
	public List<Object> getHotelByCity(String city, String countryCode, String stateCode) throws Exception;
	public List<Object> getCountryCityByHotelId(int hotelId) throws Exception;
	/**
	 * Takes the same model as getHotelRecommendation and returns a long count.
	 */
	public long getHotelRecommendationCount(HotelRecommendationModel hotelRecommendationModel) throws Exception;
    public List<Object> getRecommendationCitiesByCountry(String cityCode) throws Exception;
}
