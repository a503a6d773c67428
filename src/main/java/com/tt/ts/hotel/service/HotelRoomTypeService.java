/*
 * Builds, loads, edits and approves hotel room types together with their amenity, image and
 * allotment child rows. Save and update stamp audit fields from the user session onto the room
 * type and each child, point every child back at the parent, and then hand the whole graph to
 * HotelRoomTypeManager in one call. Existing room types are loaded by id through
 * GeoLocationManager.fetchObjectById. Allotment rows are told apart by the type strings
 * "BaseAllotment", "NormalAllotment" and "FreeSale", and the free-sale choice on the model decides
 * which of them are built, kept or edited. Every public method catches exceptions and logs them
 * through TTLog; failures come back as a ResultBean error code or as a null or zero return, never
 * as a thrown exception.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelRoomTypeManager;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelRoomAllotmentModel;
import com.tt.ts.hotel.model.HotelRoomAmenitiesModel;
import com.tt.ts.hotel.model.HotelRoomImagesModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
@Component("hotelRoomTypeService")
public class HotelRoomTypeService {

	/**
	 * Does the persistence work: saving, updating, searching, lookups and counts.
	 */
	@Autowired
	private HotelRoomTypeManager hotelRoomTypeManager;

	/**
	 * Used here only for its generic fetchObjectById, which loads a stored HotelRoomTypeModel by
	 * primary key.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Base name of the resource bundle that turns error codes such as "TSPROD1002" into messages,
	 * looked up with the locale from LocaleContextHolder.
	 */
	private final static String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * Turns a submitted room type into a new record. Audit fields are stamped and status and
	 * approval status both start at 0. The amenity, image and allotment lists are rebuilt or
	 * tagged, and the manager is called last, so a failure in any earlier step saves nothing. Only
	 * a positive id from the manager sets iserror to false. Any exception, including an
	 * IOException from an image upload, sets iserror to true.
	 */
	public ResultBean saveHotelRoomType(HotelRoomTypeModel roomTypeModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			if (roomTypeModel != null && userSessionBean != null) {
				roomTypeModel.setCreationTime(new Date());
				roomTypeModel.setLastModTime(new Date());
				roomTypeModel.setStatus(0);
				roomTypeModel.setSiteId(userSessionBean.getSiteId());
				roomTypeModel.setCreatedBy(userSessionBean.getUserId());
				roomTypeModel.setLastUpdatedBy(userSessionBean.getUserId());
				// A user type of 1 gets approval user 0. Any other type is routed to the approver
				// id held in the session.
				roomTypeModel.setApprovalUserId((userSessionBean.getUserType().intValue() != 1)
						? userSessionBean.getApprovalId().intValue() : 0);
				roomTypeModel.setApprovalStatus(0);
				// The room-level net sold count is stored as the string "0". The allotment rows
				// below use the integer 0.
				roomTypeModel.setNetRoomSold("0");
			}

			// Rebuilds the amenity list from scratch. Entries whose name is null are dropped, and
			// each survivor is copied into a fresh object with only its id and name plus session
			// audit fields and the parent link. For example, three submitted entries with a null
			// name in the second give a list of two.
			if (roomTypeModel != null && !roomTypeModel.getHotelRoomAmenitiesModel().isEmpty()
					&& userSessionBean != null) {
				List<HotelRoomAmenitiesModel> amenitieslist = new ArrayList<HotelRoomAmenitiesModel>();
				for (int i = 0; i < roomTypeModel.getHotelRoomAmenitiesModel().size(); i++) {
					if (roomTypeModel.getHotelRoomAmenitiesModel().get(i).getHotelRoomAmenitiesName() != null) {
						HotelRoomAmenitiesModel hotelRoomAmenitiesModel = new HotelRoomAmenitiesModel();
						hotelRoomAmenitiesModel
								.setHotelRoomAmenitiesId(roomTypeModel.getHotelRoomAmenitiesModel().get(i).getHotelRoomAmenitiesId());
						hotelRoomAmenitiesModel.setHotelRoomAmenitiesName(
								roomTypeModel.getHotelRoomAmenitiesModel().get(i).getHotelRoomAmenitiesName());
						hotelRoomAmenitiesModel.setSiteId(userSessionBean.getSiteId());
						hotelRoomAmenitiesModel.setStatus(1);
						hotelRoomAmenitiesModel.setCreationTime(new Date());
						hotelRoomAmenitiesModel.setCreatedBy(userSessionBean.getUserId());
						hotelRoomAmenitiesModel.setLastUpdatedBy(userSessionBean.getUserId());
						hotelRoomAmenitiesModel.setLastModifTime(new Date());
						hotelRoomAmenitiesModel.setHotelRoomTypeModel(roomTypeModel);
						amenitieslist.add(hotelRoomAmenitiesModel);
					}
				}
				roomTypeModel.setHotelRoomAmenitiesModel(null);
				roomTypeModel.setHotelRoomAmenitiesModel(amenitieslist);
			}

			// Each image entry can carry several uploaded files. Each file is stored through
			// CommonUtil.uploadProductCommon under the "tt.hotel.room.image.file.path" key, with
			// the folder hints [hotelId, roomTypeName], and the returned path becomes the row's
			// roomImageName.
			List<HotelRoomImagesModel> roomImagesModals = roomTypeModel.getHotelRoomImagesModel();
			List<HotelRoomImagesModel> orgDocList = new ArrayList<HotelRoomImagesModel>();
			if (roomImagesModals != null && !roomImagesModals.isEmpty()) {
				for (HotelRoomImagesModel imageModel : roomImagesModals) {

					List<MultipartFile> multiPartfileList = imageModel.getImageList();
					List<String> fqnList = new ArrayList<>();
					fqnList.add(roomTypeModel.getHotelId().toString());
					fqnList.add(roomTypeModel.getRoomTypeName());
					if (multiPartfileList != null && !multiPartfileList.isEmpty()) {

						// Only the first file's size is checked. If it is 0, the whole entry is
						// skipped. If it is non-empty, every file in the entry is uploaded.
						if (multiPartfileList.get(0).getSize() > 0) {
							for (MultipartFile multiPartFile : multiPartfileList) {
								HotelRoomImagesModel roomimageModel = new HotelRoomImagesModel();

								try {
									byte[] imagesBytes = multiPartFile.getBytes();
									String imagePath = CommonUtil.uploadProductCommon(
											"tt.hotel.room.image.file.path", imagesBytes, multiPartFile,
											fqnList);
									roomimageModel.setRoomImageName(imagePath);

									roomimageModel.setCreationTime(new Date());
									roomimageModel.setLastModifTime(new Date());
									roomimageModel.setStatus(1);

									if (userSessionBean != null) {
										roomimageModel.setCreatedBy(userSessionBean.getUserId());
										roomimageModel.setLastUpdatedBy(userSessionBean.getUserId());
										roomimageModel.setSiteId(userSessionBean.getSiteId());
									}

									roomimageModel.setHotelRoomTypeModel(roomTypeModel);
									orgDocList.add(roomimageModel);

								} catch (IOException e) {
									// The IOException is logged and rethrown so that the outer
									// catch marks the whole save as failed.
									TTLog.printStackTrace(27, e);
									throw e;
								}
							}
						}
					}

				}
			}
			// The submitted image list is always replaced by the uploaded rows, so a save without
			// uploads stores an empty image list.
			roomTypeModel.setHotelRoomImagesModel(orgDocList);

			// Compared case-insensitively. Any other value, including null, takes the free-sale
			// branch below, which discards the submitted allotments.
			if ("Alloted".equalsIgnoreCase(roomTypeModel.getAllotedOrFreesale())) {
				if (roomTypeModel != null && !roomTypeModel.getHotelRoomAllotmentModel().isEmpty()
						&& userSessionBean != null) {

					for (int i = 0; i < roomTypeModel.getHotelRoomAllotmentModel().size(); i++) {
						// in alloted sceanrio if we are adding 4 allotments then
						// 1st one is base allotment and remaining are normal
						// allotments
						if (i == 0) {
							roomTypeModel.getHotelRoomAllotmentModel().get(i).setHotelRoomAllotmentType("BaseAllotment");
						} else {
							roomTypeModel.getHotelRoomAllotmentModel().get(i)
									.setHotelRoomAllotmentType("NormalAllotment");
						}
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setSiteId(userSessionBean.getSiteId());
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setStatus(1);
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setCreationTime(new Date());
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setCreatedBy(userSessionBean.getUserId());
						roomTypeModel.getHotelRoomAllotmentModel().get(i)
								.setLastUpdatedBy(userSessionBean.getUserId());
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setLastModifTime(new Date());
						// Every allotment starts with nothing sold.
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setNetRoomSold(0);
						roomTypeModel.getHotelRoomAllotmentModel().get(i).setHotelRoomTypeModel(roomTypeModel);

					}
				}
			} else {
				// Free sale becomes exactly one "FreeSale" row. Its allotment equals noOfRooms and
				// its validity comes from the free-sale dates. For example, noOfRooms 20 gives one
				// row with roomAllotment 20.
				List<HotelRoomAllotmentModel> hotelRoomAllotmentModelList = new ArrayList<HotelRoomAllotmentModel>();
				HotelRoomAllotmentModel hotelRoomAllotmentModel = new HotelRoomAllotmentModel();
				hotelRoomAllotmentModel.setSiteId(userSessionBean.getSiteId());
				hotelRoomAllotmentModel.setStatus(1);
				hotelRoomAllotmentModel.setCreationTime(new Date());
				hotelRoomAllotmentModel.setCreatedBy(userSessionBean.getUserId());
				hotelRoomAllotmentModel.setLastUpdatedBy(userSessionBean.getUserId());
				hotelRoomAllotmentModel.setLastModifTime(new Date());
				hotelRoomAllotmentModel.setNetRoomSold(0);
				hotelRoomAllotmentModel.setRoomAllotment(roomTypeModel.getNoOfRooms());
				hotelRoomAllotmentModel.setHotelRoomAllotmentType("FreeSale");
				hotelRoomAllotmentModel.setValidStartDate(roomTypeModel.getFreeSaleValidFrom());
				hotelRoomAllotmentModel.setValidEndDate(roomTypeModel.getFreeSaleValidTo());
				hotelRoomAllotmentModel.setHotelRoomTypeModel(roomTypeModel);
				hotelRoomAllotmentModelList.add(hotelRoomAllotmentModel);
				roomTypeModel.setHotelRoomAllotmentModel(hotelRoomAllotmentModelList);
			}

			// The manager returns the generated room type id. A value of 0 or less leaves the
			// ResultBean as constructed.
			int roomTypeId = hotelRoomTypeManager.saveHotelRoomType(roomTypeModel);
			if (roomTypeId > 0) {
				resultBean.setIserror(false);
			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;

	}

	/**
	 * Returns the manager's list, or null if the lookup threw, so callers must handle null.
	 */
	public List<HotelMasterModel> fetchAllHotels() {
		List<HotelMasterModel> hotelList = null;
		try {
			hotelList = hotelRoomTypeManager.fetchAllHotels();
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelList;
	}

	/**
	 * Same pattern as fetchAllHotels: the manager's list, or null after a logged failure.
	 */
	public List<HotelBedTypeModel> fetchAllBedType() {
		List<HotelBedTypeModel> bedTypeList = null;
		try {
			bedTypeList = hotelRoomTypeManager.fetchAllBedType();
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return bedTypeList;
	}

	/**
	 * Same pattern: the manager's amenity list, or null after a logged failure.
	 */
	public List<AmenitiesModel> fetchAllHotelAmenities() {
		List<AmenitiesModel> hotelAmenitiesList = null;
		try {
			hotelAmenitiesList = hotelRoomTypeManager.fetchAllHotelAmenities();
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelAmenitiesList;
	}

	/**
	 * Searches room types with the given model as filter, then fills in each result's hotel name
	 * with one getHotelById call per room. A null or empty search result sets only error code
	 * TSPROD1002 and its message, not iserror. An exception sets iserror and the same code.
	 */
	public ResultBean getHotelRoom(HotelRoomTypeModel hotelRoomTypeModel) {
		ResultBean resultBean = new ResultBean();
		List<HotelRoomTypeModel> hotelRoomList = null;
		try {
			hotelRoomList = hotelRoomTypeManager.getHotelRoom(hotelRoomTypeModel);
			if (hotelRoomList != null && !hotelRoomList.isEmpty()) {
				for (int i = 0; i < hotelRoomList.size(); i++) {
					String hotelName = "";
					// getHotelById returns rows as Object[] with the hotel name in column 0. If
					// there are several rows, the last non-null name wins; if there are none, the
					// name stays "".
					List<Object> objectList = hotelRoomTypeManager.getHotelById(hotelRoomList.get(i).getHotelId());
					if (objectList != null && !objectList.isEmpty()) {
						for (Object aModel : objectList) {
							Object[] o = (Object[]) aModel;
							if (o[0] != null) {
								hotelName = String.valueOf(o[0]);
							}
						}
					}
					hotelRoomList.get(i).setHotelName(hotelName);
				}
				resultBean.setIserror(false);
				resultBean.setResultList(hotelRoomList);
			} else {
				String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * Loads one room type and shapes its allotments for the edit form according to
	 * isFreesaleAllotment. With "No", the list becomes only the non-FreeSale rows in stored order,
	 * for example [Base, FreeSale, Normal] gives [Base, Normal]. With "Yes", the FreeSale row's
	 * start and end dates are copied onto freeSaleValidFrom and freeSaleValidTo, and the list is
	 * set to null. In any other case the list is left as stored. A missing entity sets code
	 * TSBSPC1002 without iserror.
	 */
	public ResultBean fetchRoomTypeById(int hotelRoomTypeId) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelRoomTypeModel roomTypeModel = (HotelRoomTypeModel) geoLocationManager
					.fetchObjectById(hotelRoomTypeId, HotelRoomTypeModel.class);
			List<HotelRoomAllotmentModel> hotelRoomAllotmentModelList = new ArrayList<>();
			if (roomTypeModel != null) {
				List<HotelRoomAllotmentModel> roomAllotmentModel = roomTypeModel.getHotelRoomAllotmentModel();
				if (roomAllotmentModel != null) {
					// The loop runs over the original list held in roomAllotmentModel. Swapping
					// the model's list inside the loop therefore does not disturb the iteration.
					for (HotelRoomAllotmentModel cm : roomAllotmentModel) {
						if (!"FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType()) && "No".equalsIgnoreCase(roomTypeModel.getIsFreesaleAllotment())) {
							hotelRoomAllotmentModelList.add(cm);
							// The same growing list is set again on each match, so after the loop
							// the model holds every non-FreeSale row.
							roomTypeModel.setHotelRoomAllotmentModel(null);
							roomTypeModel.setHotelRoomAllotmentModel(hotelRoomAllotmentModelList);

						} else if ("FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType()) && "Yes".equalsIgnoreCase(roomTypeModel.getIsFreesaleAllotment())) {
							roomTypeModel.setFreeSaleValidFrom(cm.getValidStartDate());
							roomTypeModel.setFreeSaleValidTo(cm.getValidEndDate());
							roomTypeModel.setHotelRoomAllotmentModel(null);
						}
					}
				}

				resultBean.setIserror(false);
				resultBean.setResultObject(roomTypeModel);
			} else {
				String errorCode = "TSBSPC1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * Has two modes, chosen by inventoryListEdit. With "false", a full edit takes the submitted
	 * model and rebuilds its amenities, images and allotments. With any other value, including
	 * null, an inventory-only edit loads the stored entity and copies over just the room count,
	 * the free-sale choice, displayRights and audit fields. Both modes merge allotments into the
	 * stored rows the same way. Then the approval fields are set by user type and displayRights,
	 * and the manager saves once. Any exception gives TSBSPC1001.
	 */
	public ResultBean updateHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel, UserSessionBean userSessionBean,
			HttpServletRequest req) {
		ResultBean resultBean = new ResultBean();
		try {
			if (hotelRoomTypeModel != null && "false".equalsIgnoreCase(hotelRoomTypeModel.getInventoryListEdit())) {
				// Status drops to 0 on every edit. The approval block further down may raise it
				// back to 1.
				hotelRoomTypeModel.setStatus(0);
				hotelRoomTypeModel.setSiteId(userSessionBean.getSiteId());
				hotelRoomTypeModel.setLastModTime(new Date());
				hotelRoomTypeModel.setLastUpdatedBy(userSessionBean.getUserId());
				List<HotelRoomAmenitiesModel> roomAmenitiesList = new ArrayList<>();
				List<HotelRoomAmenitiesModel> amenitiesModel = hotelRoomTypeModel.getHotelRoomAmenitiesModel();
				// Amenities are kept as submitted, with no name filtering. Each one is restamped,
				// and its creation time is reset to now.
				if (amenitiesModel != null) {
					for (HotelRoomAmenitiesModel cm : amenitiesModel) {
						cm.setSiteId(userSessionBean.getSiteId());
						cm.setStatus(1);
						cm.setCreationTime(new Date());
						cm.setLastUpdatedBy(userSessionBean.getUserId());
						cm.setLastModifTime(new Date());
						cm.setHotelRoomTypeModel(hotelRoomTypeModel);
						roomAmenitiesList.add(cm);

					}
				}
				// Same upload rule as in saveHotelRoomType: entries whose first file is empty are
				// skipped, and uploaded paths become new image rows.
				List<HotelRoomImagesModel> roomImagesModel = hotelRoomTypeModel.getHotelRoomImagesModel();
				List<HotelRoomImagesModel> orgDocList = new ArrayList<HotelRoomImagesModel>();
				if (roomImagesModel != null && !roomImagesModel.isEmpty()) {
					for (HotelRoomImagesModel imageModel : roomImagesModel) {

						List<MultipartFile> multiPartfileList = imageModel.getImageList();
						TTLog.info(27, "multiPartfileList is "
								+ (multiPartfileList != null ? multiPartfileList.size() : 0));
						List<String> fqnList = new ArrayList<>();
						fqnList.add(hotelRoomTypeModel.getHotelId().toString());
						fqnList.add(hotelRoomTypeModel.getRoomTypeName());
						if (multiPartfileList != null && !multiPartfileList.isEmpty()) {

							if (multiPartfileList.get(0).getSize() > 0) {
								for (MultipartFile multiPartFile : multiPartfileList) {
									HotelRoomImagesModel hotelRoomImagesModal = new HotelRoomImagesModel();

									try {
										byte[] imagesBytes = multiPartFile.getBytes();
										String imagePath = CommonUtil.uploadProductCommon(
												"tt.hotel.room.image.file.path", imagesBytes,
												multiPartFile, fqnList);
										hotelRoomImagesModal.setRoomImageName(imagePath);

										hotelRoomImagesModal.setCreationTime(new Date());
										hotelRoomImagesModal.setLastModifTime(new Date());
										hotelRoomImagesModal.setStatus(1);

										if (userSessionBean != null) {
											hotelRoomImagesModal.setCreatedBy(userSessionBean.getUserId());
											hotelRoomImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
											hotelRoomImagesModal.setSiteId(userSessionBean.getSiteId());
										}

										hotelRoomImagesModal.setHotelRoomTypeModel(hotelRoomTypeModel);
										orgDocList.add(hotelRoomImagesModal);

									} catch (IOException e) {
										TTLog.printStackTrace(27, e);
										throw e;
									}
								}
							}
						}

					}
				}

				// The "oldimageList" request values are stored image paths the form wants to keep.
				// Each becomes a new row appended after the fresh uploads. For example, 2 uploads
				// and 3 kept paths give 5 rows; any stored image not listed is absent from the
				// replacement list.
				String oldHotelRoomImages[] = req.getParameterValues("oldimageList");

				if (oldHotelRoomImages != null && oldHotelRoomImages.length > 0) {
					for (int i = 0; i < oldHotelRoomImages.length; i++) {
						String filePath = oldHotelRoomImages[i];
						TTLog.info(27, "multiPartfileList is filePath " + i + " " + filePath);
						HotelRoomImagesModel hotelRoomImagesModal = new HotelRoomImagesModel();
						hotelRoomImagesModal.setRoomImageName(filePath);
						hotelRoomImagesModal.setCreationTime(new Date());
						hotelRoomImagesModal.setLastModifTime(new Date());
						hotelRoomImagesModal.setStatus(1);

						if (userSessionBean != null) {
							hotelRoomImagesModal.setCreatedBy(userSessionBean.getUserId());
							hotelRoomImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
							hotelRoomImagesModal.setSiteId(userSessionBean.getSiteId());
						}

						hotelRoomImagesModal.setHotelRoomTypeModel(hotelRoomTypeModel);
						orgDocList.add(hotelRoomImagesModal);
					}
				}

				boolean flag = false;// this flag use to check any allotment
										// table is there or not in database
										// level
				HotelRoomTypeModel oldRoomTypeModel = (HotelRoomTypeModel) geoLocationManager
						.fetchObjectById(hotelRoomTypeModel.getHotelRoomId(), HotelRoomTypeModel.class);
				// Allotments are merged into the stored entity's list, not the submitted one.
				// Edits land on the existing rows, and the merged list is what gets saved.
				List<HotelRoomAllotmentModel> oldHotelRoomAllotmentModelList = oldRoomTypeModel
						.getHotelRoomAllotmentModel();
				// Starts at 1 because submitted index 0 is the base allotment. Stored normal rows
				// are matched in stored order to submitted positions 1, 2 and so on. For example,
				// stored [Base, A, B] with submitted [b, n1] gives Base←b and A←n1, while B keeps
				// its own values because index 2 is past the submitted size.
				int normalIndex = 1;

				if ("No".equalsIgnoreCase(hotelRoomTypeModel.getIsFreesaleAllotment())) {
					// only edit normal allotment or add if it contains base
					// allotment only then add normal allotment
					List<HotelRoomAllotmentModel> roomAllotmentModel = hotelRoomTypeModel.getHotelRoomAllotmentModel();
					if (oldHotelRoomAllotmentModelList != null) {
						for (HotelRoomAllotmentModel cm : oldHotelRoomAllotmentModelList) {
							// Stored FreeSale rows are left untouched and stay in the list.
							// Submitted rows beyond the number of stored normal rows are not added
							// while any stored Base or Normal row exists.
							if (!"FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
								flag = true;
								if ("BaseAllotment".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
									// The base row always takes its count and dates from submitted
									// index 0.
									cm.setRoomAllotment(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getRoomAllotment());
									cm.setValidStartDate(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getValidStartDate());
									cm.setValidEndDate(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getValidEndDate());
									cm.setSiteId(userSessionBean.getSiteId());
									cm.setStatus(1);
									cm.setLastUpdatedBy(userSessionBean.getUserId());
									cm.setLastModifTime(new Date());
									cm.setHotelRoomTypeModel(hotelRoomTypeModel);
								} else {
									HotelRoomAllotmentModel normalModel = normalIndex < roomAllotmentModel.size()
											? roomAllotmentModel.get(normalIndex) : cm;
									normalIndex++;
									cm.setRoomAllotment(
											normalModel.getRoomAllotment());
									cm.setValidStartDate(
											normalModel.getValidStartDate());
									cm.setValidEndDate(
											normalModel.getValidEndDate());
									cm.setSiteId(userSessionBean.getSiteId());
									cm.setStatus(1);
									cm.setLastUpdatedBy(userSessionBean.getUserId());
									cm.setLastModifTime(new Date());
									cm.setHotelRoomTypeModel(hotelRoomTypeModel);

								}
							}
						}
					}
					// No stored Base or Normal row was found. The submitted rows are appended as
					// in saveHotelRoomType, the first tagged "BaseAllotment" and the rest
					// "NormalAllotment". createdBy is not set on these rows.
					if (flag == false) {
						if (roomAllotmentModel != null) {// check if there is no
															// allotment exists
															// in alloted table
															// then add it as
															// it is
							int counter = 0;
							for (HotelRoomAllotmentModel cm : roomAllotmentModel) {
								if (counter == 0) {
									cm.setHotelRoomAllotmentType("BaseAllotment");
								} else {
									cm.setHotelRoomAllotmentType("NormalAllotment");
								}
								cm.setSiteId(userSessionBean.getSiteId());
								cm.setStatus(1);
								cm.setCreationTime(new Date());
								cm.setLastUpdatedBy(userSessionBean.getUserId());
								cm.setLastModifTime(new Date());
								cm.setHotelRoomTypeModel(hotelRoomTypeModel);
								// They are appended to the stored list, which may already hold a
								// FreeSale row, so both kinds can coexist in the saved list.
								oldHotelRoomAllotmentModelList.add(cm);
								counter++;
							}

						}
					}
					hotelRoomTypeModel.setHotelRoomAllotmentModel(oldHotelRoomAllotmentModelList);
				} else {
					// freesale selected yes so add freesale allotment date here
					if (oldHotelRoomAllotmentModelList != null) {

						// Any value other than "No" lands here. Each stored FreeSale row gets the
						// free-sale dates and noOfRooms as its allotment, while Base and Normal
						// rows stay as they are.
						for (HotelRoomAllotmentModel cm : oldHotelRoomAllotmentModelList) {
							if ("FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
								flag = true;
								cm.setSiteId(userSessionBean.getSiteId());
								cm.setStatus(1);
								cm.setLastUpdatedBy(userSessionBean.getUserId());
								cm.setLastModifTime(new Date());
								cm.setValidStartDate(hotelRoomTypeModel.getFreeSaleValidFrom());
								cm.setValidEndDate(hotelRoomTypeModel.getFreeSaleValidTo());
								cm.setRoomAllotment(hotelRoomTypeModel.getNoOfRooms());
								cm.setHotelRoomTypeModel(hotelRoomTypeModel);

							}
						}

					}
					// No stored FreeSale row exists, so one is created from the free-sale dates
					// and noOfRooms, with nothing sold yet.
					if (flag == false) {
						HotelRoomAllotmentModel hotelRoomAllotmentModel = new HotelRoomAllotmentModel();
						hotelRoomAllotmentModel.setSiteId(userSessionBean.getSiteId());
						hotelRoomAllotmentModel.setStatus(1);
						hotelRoomAllotmentModel.setCreationTime(new Date());
						hotelRoomAllotmentModel.setCreatedBy(userSessionBean.getUserId());
						hotelRoomAllotmentModel.setLastUpdatedBy(userSessionBean.getUserId());
						hotelRoomAllotmentModel.setLastModifTime(new Date());
						hotelRoomAllotmentModel.setNetRoomSold(0);

						hotelRoomAllotmentModel.setValidStartDate(hotelRoomTypeModel.getFreeSaleValidFrom());
						hotelRoomAllotmentModel.setValidEndDate(hotelRoomTypeModel.getFreeSaleValidTo());
						hotelRoomAllotmentModel.setRoomAllotment(hotelRoomTypeModel.getNoOfRooms());
						hotelRoomAllotmentModel.setHotelRoomAllotmentType("FreeSale");
						hotelRoomAllotmentModel.setHotelRoomTypeModel(hotelRoomTypeModel);
						oldHotelRoomAllotmentModelList.add(hotelRoomAllotmentModel);
					}

					hotelRoomTypeModel.setHotelRoomAllotmentModel(oldHotelRoomAllotmentModelList);
				}

				// Extra bed prices are cleared when extra beds are turned off, so the stored
				// prices do not outlive the setting.
				if ("No".equalsIgnoreCase(hotelRoomTypeModel.getIsExtraBedAllowed())) {
					hotelRoomTypeModel.setExtraBedPrices(null);
				}

				// The amenity and image lists are replaced wholesale by the rebuilt ones.
				hotelRoomTypeModel.setHotelRoomAmenitiesModel(roomAmenitiesList);
				hotelRoomTypeModel.setHotelRoomImagesModel(orgDocList);

			} else {
				// Inventory-only edit. The stored entity is edited, so every field not copied
				// below keeps its stored value.
				HotelRoomTypeModel roomTypeModel = (HotelRoomTypeModel) geoLocationManager
						.fetchObjectById(hotelRoomTypeModel.getHotelRoomId(), HotelRoomTypeModel.class);
				roomTypeModel.setStatus(0);
				roomTypeModel.setNoOfRooms(hotelRoomTypeModel.getNoOfRooms());
				roomTypeModel.setSiteId(userSessionBean.getSiteId());
				roomTypeModel.setLastModTime(new Date());
				roomTypeModel.setLastUpdatedBy(userSessionBean.getUserId());
				roomTypeModel.setIsFreesaleAllotment(hotelRoomTypeModel.getIsFreesaleAllotment());

				boolean flag = false;// this flag use to check any allotment
										// table is there or not in database
										// level
				HotelRoomTypeModel oldRoomTypeModel = (HotelRoomTypeModel) geoLocationManager
						.fetchObjectById(hotelRoomTypeModel.getHotelRoomId(), HotelRoomTypeModel.class);
				// The list is taken from the entity fetched above, so the merge below changes that
				// entity's rows directly.
				List<HotelRoomAllotmentModel> oldHotelRoomAllotmentModelList = roomTypeModel
						.getHotelRoomAllotmentModel();
				int normalIndex = 1;

				// Same merge rules as the full-edit branch: base from submitted index 0, normals
				// matched from index 1, and FreeSale rows updated or created from noOfRooms and
				// the free-sale dates.
				if ("No".equalsIgnoreCase(hotelRoomTypeModel.getIsFreesaleAllotment())) {
					// only edit normal allotment or add if it contains base
					// allotment only then add normal allotment
					List<HotelRoomAllotmentModel> roomAllotmentModel = hotelRoomTypeModel.getHotelRoomAllotmentModel();
					if (oldHotelRoomAllotmentModelList != null) {
						for (HotelRoomAllotmentModel cm : oldHotelRoomAllotmentModelList) {
							if (!"FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
								flag = true;
								if ("BaseAllotment".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
									cm.setRoomAllotment(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getRoomAllotment());
									cm.setValidStartDate(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getValidStartDate());
									cm.setValidEndDate(
											hotelRoomTypeModel.getHotelRoomAllotmentModel().get(0).getValidEndDate());
									cm.setSiteId(userSessionBean.getSiteId());
									cm.setStatus(1);
									cm.setLastUpdatedBy(userSessionBean.getUserId());
									cm.setLastModifTime(new Date());
									cm.setHotelRoomTypeModel(hotelRoomTypeModel);
								} else {
									HotelRoomAllotmentModel normalModel = normalIndex < roomAllotmentModel.size()
											? roomAllotmentModel.get(normalIndex) : cm;
									normalIndex++;
									cm.setRoomAllotment(
											normalModel.getRoomAllotment());
									cm.setValidStartDate(
											normalModel.getValidStartDate());
									cm.setValidEndDate(
											normalModel.getValidEndDate());
									cm.setSiteId(userSessionBean.getSiteId());
									cm.setStatus(1);
									cm.setLastUpdatedBy(userSessionBean.getUserId());
									cm.setLastModifTime(new Date());
									cm.setHotelRoomTypeModel(hotelRoomTypeModel);

								}
							}
						}
					}
					if (flag == false) {
						if (roomAllotmentModel != null) {// check if there is no
															// allotment exists
															// in alloted table
															// then add it as
															// it is
							int counter = 0;
							for (HotelRoomAllotmentModel cm : roomAllotmentModel) {
								if (counter == 0) {
									cm.setHotelRoomAllotmentType("BaseAllotment");
								} else {
									cm.setHotelRoomAllotmentType("NormalAllotment");
								}
								cm.setSiteId(userSessionBean.getSiteId());
								cm.setStatus(1);
								cm.setCreationTime(new Date());
								cm.setLastUpdatedBy(userSessionBean.getUserId());
								cm.setLastModifTime(new Date());
								cm.setHotelRoomTypeModel(hotelRoomTypeModel);
								oldHotelRoomAllotmentModelList.add(cm);
								counter++;
							}

						}
					}
					roomTypeModel.setHotelRoomAllotmentModel(oldHotelRoomAllotmentModelList);
				} else {
					// freesale selected yes so add freesale allotment date here
					if (oldHotelRoomAllotmentModelList != null) {

						for (HotelRoomAllotmentModel cm : oldHotelRoomAllotmentModelList) {
							if ("FreeSale".equalsIgnoreCase(cm.getHotelRoomAllotmentType())) {
								flag = true;
								cm.setSiteId(userSessionBean.getSiteId());
								cm.setStatus(1);
								cm.setLastUpdatedBy(userSessionBean.getUserId());
								cm.setLastModifTime(new Date());
								cm.setValidStartDate(hotelRoomTypeModel.getFreeSaleValidFrom());
								cm.setValidEndDate(hotelRoomTypeModel.getFreeSaleValidTo());
								cm.setRoomAllotment(hotelRoomTypeModel.getNoOfRooms());
								cm.setHotelRoomTypeModel(hotelRoomTypeModel);

							}
						}

					}
					if (flag == false) {
						HotelRoomAllotmentModel hotelRoomAllotmentModel = new HotelRoomAllotmentModel();
						hotelRoomAllotmentModel.setSiteId(userSessionBean.getSiteId());
						hotelRoomAllotmentModel.setStatus(1);
						hotelRoomAllotmentModel.setCreationTime(new Date());
						hotelRoomAllotmentModel.setCreatedBy(userSessionBean.getUserId());
						hotelRoomAllotmentModel.setLastUpdatedBy(userSessionBean.getUserId());
						hotelRoomAllotmentModel.setLastModifTime(new Date());
						hotelRoomAllotmentModel.setNetRoomSold(0);
						hotelRoomAllotmentModel.setRoomAllotment(hotelRoomTypeModel.getNoOfRooms());
						hotelRoomAllotmentModel.setHotelRoomAllotmentType("FreeSale");
						hotelRoomAllotmentModel.setValidStartDate(hotelRoomTypeModel.getFreeSaleValidFrom());
						hotelRoomAllotmentModel.setValidEndDate(hotelRoomTypeModel.getFreeSaleValidTo());
						hotelRoomAllotmentModel.setHotelRoomTypeModel(hotelRoomTypeModel);
						oldHotelRoomAllotmentModelList.add(hotelRoomAllotmentModel);
					}
					roomTypeModel.setHotelRoomAllotmentModel(oldHotelRoomAllotmentModelList);
				}

				// displayRights is copied before the swap because the approval block below reads
				// it from the model being saved.
				roomTypeModel.setDisplayRights(hotelRoomTypeModel.getDisplayRights());
				// From here on the stored entity, not the submitted model, is approved and saved.
				hotelRoomTypeModel = roomTypeModel;

			}

			// User type 2 always stamps approval date and approver. Status becomes 1 only when
			// approvalStatus is 1, and 0 otherwise. Other users need a positive approvalStatus and
			// "true" in the third '#'-separated field of displayRights to get the same stamping.
			// Failing that, "true" in the second field sets the approval user from the session
			// instead. For example, "x#true#false" takes the third branch, and "x#false#true" with
			// approvalStatus 1 stamps approval and sets status 1.
			if (userSessionBean.getUserType().intValue() == 2) {
				hotelRoomTypeModel.setApprovalDate(new Date());
				hotelRoomTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
				hotelRoomTypeModel.setStatus(
						hotelRoomTypeModel.getApprovalStatus() != null && hotelRoomTypeModel.getApprovalStatus() == 1
								? hotelRoomTypeModel.getApprovalStatus().intValue() : 0);
			} else if (userSessionBean.getUserType().intValue() != 2 && hotelRoomTypeModel.getApprovalStatus() != null
					&& hotelRoomTypeModel.getApprovalStatus() > 0 && hotelRoomTypeModel.getDisplayRights() != null
					&& !hotelRoomTypeModel.getDisplayRights().isEmpty()
					&& "true".equals(hotelRoomTypeModel.getDisplayRights().split("#")[2])) {
				hotelRoomTypeModel.setApprovalDate(new Date());
				hotelRoomTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
				hotelRoomTypeModel.setStatus(
						hotelRoomTypeModel.getApprovalStatus() != null && hotelRoomTypeModel.getApprovalStatus() == 1
								? hotelRoomTypeModel.getApprovalStatus().intValue() : 0);
			} else if (userSessionBean.getUserType().intValue() != 2
					&& hotelRoomTypeModel.getDisplayRights() != null && !hotelRoomTypeModel.getDisplayRights().isEmpty()
					&& "true".equals(hotelRoomTypeModel.getDisplayRights().split("#")[1])) {
				hotelRoomTypeModel.setApprovalUserId(userSessionBean.getApprovalId().intValue());
			}

			// A single persistence call carries the room type and all merged child lists.
			hotelRoomTypeManager.updateHotelRoomType(hotelRoomTypeModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(18, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Passes columnValue1 and columnValue2 to the manager and returns its answer in resultBoolean.
	 * A failure sets iserror and code TSRBDN1003.
	 */
	public ResultBean checkUniqueColumn(int columnValue1, String columnValue2) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = hotelRoomTypeManager.checkUniqueColumn(columnValue1, columnValue2);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Records an approval decision on a stored room type. A dataFor of "approveRemarks" (any case)
	 * gives approvalStatus 1. Anything else, including null or empty, gives 2. The trimmed remark
	 * is stored, or "" if none. Status follows approval: 1 when approved, 0 otherwise. For
	 * example, dataFor "rejectRemarks" saves approvalStatus 2 and status 0, and returns "Room Type
	 * Rejected Successfully!!".
	 */
	public ResultBean approvalStatusUpdate(Integer hotelRoomId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelRoomTypeModel hotelRoomTypeModel = (HotelRoomTypeModel) geoLocationManager
					.fetchObjectById(hotelRoomId, HotelRoomTypeModel.class);
			hotelRoomTypeModel.setHotelRoomId(hotelRoomId);
			// The action is marked "Approval" before the same update call that full edits use.
			hotelRoomTypeModel.setAction("Approval");
			hotelRoomTypeModel.setApprovalBy(userSessionBean.getUserId().intValue());
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				hotelRoomTypeModel.setApprovalStatus(1);
			} else {
				hotelRoomTypeModel.setApprovalStatus(2);
			}
			hotelRoomTypeModel.setApprovalRemarks((remarkVal != null && !remarkVal.isEmpty()) ? remarkVal.trim() : "");
			hotelRoomTypeModel.setApprovalDate(new Date());
			hotelRoomTypeModel.setLastModTime(new Date());
			hotelRoomTypeModel.setStatus(hotelRoomTypeModel.getApprovalStatus() != null
					&& hotelRoomTypeModel.getApprovalStatus() == 1 ? hotelRoomTypeModel.getApprovalStatus().intValue() : 0);
			hotelRoomTypeManager.updateHotelRoomType(hotelRoomTypeModel);

			resultBean.setResultString(
					"Room Type " + (hotelRoomTypeModel.getApprovalStatus() != null && hotelRoomTypeModel
							.getApprovalStatus() == 1 ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * The manager returns Integer values. The loop keeps only the last one rather than summing,
	 * for example [10, 12] gives 12. An empty list or a failure returns 0.
	 */
	public int getHotelTotalRooms(String hotelId) {
		int noOfRooms = 0;
		try {
			List<Object> rooms = hotelRoomTypeManager.getHotelTotalRooms(hotelId);
			for (Object o : rooms) {
				noOfRooms = (Integer) o;
			}
		} catch (Exception exp1) {
			TTLog.printStackTrace(27, exp1);
		}
		return noOfRooms;
	}

	/**
	 * Unlike getHotelTotalRooms, this adds up every returned Integer, for example [10, 12] gives
	 * 22. An empty list returns 0.
	 */
	public int getTotalRoomTypes(String hotelId) {
		int noOfRooms = 0;
		try {
			List<Object> rooms = hotelRoomTypeManager.getTotalRoomTypes(hotelId);
			for (Object o : rooms) {
				noOfRooms += (Integer) o;
			}
		} catch (Exception exp1) {
			TTLog.printStackTrace(27, exp1);
		}
		return noOfRooms;
	}

	/**
	 * The long count is converted to an Integer through its decimal string. A count outside the
	 * int range makes Integer.valueOf throw, and the method then returns 0, as it does on any
	 * manager failure.
	 */
	public int gethotelMasterSearchCount(HotelRoomTypeModel hotelRoomTypeModel) {
		Integer totalCount = 0;
		try {
			long count = hotelRoomTypeManager.getTotalHotelRoomTypeSearchCount(hotelRoomTypeModel);
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return totalCount;
	}


}
