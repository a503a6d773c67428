/*
 * Declares the data operations for hotel room types: reading hotels, bed types and amenities,
 * saving, updating and querying room types, loading a room type's images and allotments, checking
 * a column value for uniqueness, and counting rooms and room types. Every method declares throws
 * Exception, so an implementation may pass any failure up to its caller.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelRoomAllotmentModel;
import com.tt.ts.hotel.model.HotelRoomAmenitiesModel;
import com.tt.ts.hotel.model.HotelRoomImagesModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelRoomTypeDao {

	public List<HotelMasterModel> fetchAllHotels() throws Exception;
	public int saveHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception;
	public List<HotelBedTypeModel> fetchAllBedType() throws Exception;
	public List<AmenitiesModel> fetchAllHotelAmenities() throws Exception;
	public List<HotelRoomTypeModel> getHotelRoom(HotelRoomTypeModel hotelRoomTypeModel) throws Exception;
	/**
	 * This lookup and those for city, room types and totals return untyped List<Object> rows, so
	 * callers must know each query's row shape to read them.
	 */
	public List<Object> getHotelById(int hotelId) throws Exception;
	public List<Object> getCityById(int cityId) throws Exception;
	public List<HotelRoomAmenitiesModel> getAmenitiesByHotelId(int roomTypeId) throws Exception;
	public void updateHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception;
	public List<HotelRoomImagesModel> fetchRoomImageModel(int hotelRoomTypeId) throws Exception;
	public List<HotelRoomAllotmentModel> fetchRoomAllotmentModel(int hotelRoomTypeId) throws Exception;
	public boolean checkUniqueColumn(int val, String columnType) throws Exception;
	public List<Object> getRoomTypeByHotelId(String roomTypeId)throws Exception;
	public List<Object> getHotelTotalRooms(String HotelId)throws Exception;
	public List<Object> getTotalRoomTypes(String hotelId)throws Exception;
	
	public long getTotalHotelRoomCount(HotelRoomTypeModel hotelRoomTypeModel)throws Exception;
}
