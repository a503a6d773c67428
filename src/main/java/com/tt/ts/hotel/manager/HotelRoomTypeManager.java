/*
 * Delegates hotel room-type work to the injected HotelRoomTypeDao. This covers saving and updating
 * room types, the reference lists of hotels, bed types and amenities, lookups by hotel, city or
 * room id, and the count for paged search. Each method returns the DAO's result unchanged and adds
 * no checks, caching or transaction handling of its own, so exceptions reach the caller.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelRoomTypeDao;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelRoomAllotmentModel;
import com.tt.ts.hotel.model.HotelRoomAmenitiesModel;
import com.tt.ts.hotel.model.HotelRoomImagesModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelRoomTypeManager {

	/**
	 * Spring injects this through the field. Without the container it stays null, and every method
	 * would throw NullPointerException.
	 */
	@Autowired
	HotelRoomTypeDao hotelRoomTypeDao;

	public int saveHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception{
		return hotelRoomTypeDao.saveHotelRoomType(hotelRoomTypeModel);
	}

	public List<HotelMasterModel> fetchAllHotels() throws Exception{
		return hotelRoomTypeDao.fetchAllHotels();
	}

	public List<HotelBedTypeModel> fetchAllBedType() throws Exception{
		return hotelRoomTypeDao.fetchAllBedType();
	}

	public List<AmenitiesModel> fetchAllHotelAmenities() throws Exception{
		return hotelRoomTypeDao.fetchAllHotelAmenities();
	}

	public List<HotelRoomTypeModel> getHotelRoom(HotelRoomTypeModel hotelRoomTypeModel) throws Exception{
		return hotelRoomTypeDao.getHotelRoom(hotelRoomTypeModel);
	}

	public List<Object> getHotelById(int hotelId) throws Exception{
		return hotelRoomTypeDao.getHotelById(hotelId);
	}

	public List<Object> getCityById(int cityId) throws Exception {
		return  hotelRoomTypeDao.getCityById(cityId);
	}

	public List<HotelRoomAmenitiesModel> getAmenitiesByHotelId(int hotelId) throws Exception{
		 return hotelRoomTypeDao.getAmenitiesByHotelId(hotelId);
	}

	public void updateHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception {
		 hotelRoomTypeDao.updateHotelRoomType(hotelRoomTypeModel);
	}

	public List<HotelRoomImagesModel>fetchRoomImageModel(int hotelRoomId) throws Exception{
		return hotelRoomTypeDao.fetchRoomImageModel(hotelRoomId);
	}

	public List<HotelRoomAllotmentModel>fetchRoomAllotmentModel(int hotelRoomId) throws Exception{
		return hotelRoomTypeDao.fetchRoomAllotmentModel(hotelRoomId);
	}

	/**
	 * The uniqueness check is scoped to an agency id plus a room name. Whether true means free or
	 * already taken is defined by the DAO.
	 */
	public boolean checkUniqueColumn(int agencyId, String roomName) throws Exception{
		return hotelRoomTypeDao.checkUniqueColumn(agencyId, roomName);
	}

	/**
	 * These three hotel lookups take the hotel id as a String, while getHotelById and
	 * getAmenitiesByHotelId above take a primitive int, so callers must convert the id to suit
	 * each method.
	 */
	public List<Object> getRoomTypeByHotelId(String hotelId) throws Exception {
		return hotelRoomTypeDao.getRoomTypeByHotelId(hotelId);
	}

	public List<Object> getHotelTotalRooms(String hotelId) throws Exception {
		return hotelRoomTypeDao.getHotelTotalRooms(hotelId);
	}

	public List<Object> getTotalRoomTypes(String hotelId) throws Exception {
		return hotelRoomTypeDao.getTotalRoomTypes(hotelId);
	}
	/**
	 * Forwards to the DAO's getTotalHotelRoomCount, which has a different name, with the same
	 * model type that getHotelRoom takes.
	 */
	public long getTotalHotelRoomTypeSearchCount(HotelRoomTypeModel hotelRoomTypeModel) throws Exception{
		return hotelRoomTypeDao.getTotalHotelRoomCount(hotelRoomTypeModel);
	}
	
}
