/*
 * Creates, reads, updates and approves hotel master records, and serves country, state, city and
 * hotel-group lists as beans or JSON strings. Save and update take a HotelMasterModel posted with
 * child lists such as amenities, addresses, contacts, descriptions, check-in/out times, images,
 * documents and taxes. They stamp each child with site, user, timestamps and status, link it back
 * to the parent, upload attached files through CommonUtil, and pass the whole graph to
 * HotelMasterManager in one call. No state is shared between calls apart from the three injected
 * managers. Each public method catches Exception, logs it through TTLog, and reports failure
 * through ResultBean's error flag or a null or zero return.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.dedupe.model.HotelSuppMappingModel;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.hotel.manager.HotelGroupMastersManager;
import com.tt.ts.hotel.manager.HotelMasterManager;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelAddressModel;
import com.tt.ts.hotel.model.HotelAmenitiesModel;
import com.tt.ts.hotel.model.HotelCheckInOutModel;
import com.tt.ts.hotel.model.HotelContactsModel;
import com.tt.ts.hotel.model.HotelDescriptionModel;
import com.tt.ts.hotel.model.HotelDocumentsModel;
import com.tt.ts.hotel.model.HotelGroupMasterModel;
import com.tt.ts.hotel.model.HotelMasterImagesModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelTaxMapModel;
import com.tt.ts.hotel.model.HotelTaxMasterModel;
import com.tt.ts.organization.dao.OrganizationDaoImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class HotelMasterService {

	/**
	 * Bundle base name used only on the error path of approvalStatusUpdate, where it is resolved
	 * with the current Spring locale to get the message text for the error code.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	/**
	 * Serves the generic fetchObjectById lookups for hotels, countries, states and cities, and
	 * also the full country, state and city lists.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	/**
	 * Handles saving and updating the hotel graph and the supplier mapping, and runs the row
	 * queries behind listing, counting, detail and lookup methods.
	 */
	@Autowired
	private HotelMasterManager hotelMasterManager;
	
	/**
	 * Only fetchHotelGroupJson uses this manager.
	 */
	@Autowired
	private HotelGroupMastersManager hotelGroupMastersMgr;

	/**
	 * Builds a fresh Jackson ObjectMapper on each call. Any failure in the fetch or the
	 * serialization is logged and null is returned, so callers must treat null as "no data".
	 * Unlike fetchCountryJson, the JSON is returned as produced, with single quotes kept.
	 */
	public String getCountryJson(){
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		List<CountryBean> countryBean = null;
		try{
			countryBean = geoLocationManager.fetchCountry();
			airlineJson = objMapper.writeValueAsString(countryBean);
		} catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
		}
		return airlineJson;
	}
	
	/**
	 * Same pattern as getCountryJson, applied to the state list: it returns null on any exception
	 * and otherwise a JSON array of StateBean.
	 */
	public String getStateJson(){
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		List<StateBean> stateBean = null;
		try{
			stateBean = geoLocationManager.fetchState();
			airlineJson = objMapper.writeValueAsString(stateBean);
		} catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
		}
		return airlineJson;
	}

	/**
	 * Same pattern for the city list: it returns null on any exception and otherwise a JSON array
	 * of CityBean.
	 */
	public String getCityJson(){
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		List<CityBean> cityBean = null;
		try{
			cityBean = geoLocationManager.fetchCity();
			airlineJson = objMapper.writeValueAsString(cityBean);
		} catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
		}
		return airlineJson;
	}
	
	/**
	 * Runs in fixed order: stamp the parent, stamp the child lists, upload documents, fix up
	 * descriptions and highlights, upload images, build tax rows, save the graph, then write the
	 * supplier mapping. The error flag is false only when the save returns an id above 0 and the
	 * mapping call returns above 0. Any exception, including a rethrown upload failure, sets the
	 * flag to true. An upload failure stops the method before the save is reached.
	 */
	public ResultBean saveHotelMaster(HotelMasterModel hotelMasterModel, UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		// Stays 0 unless the manager returns an id. The check after the save treats any value that
		// is not above 0 as a failed save.
		int hotelId=0;
		// Holds the visiting-address city id as text. It stays empty unless index 0 of the
		// addresses carries a non-empty city id, and the empty value is the marker tested before
		// parsing it for the hotel and for the mapping.
		String cityId = "";
		try{
			String satguruHotelId = null;
			// Parent stamping happens only when both the model and the session are present. Status
			// 0 and approval status 0 mean a new hotel starts inactive and pending approval.
			if(hotelMasterModel!=null && userSessionBean!=null){
				hotelMasterModel.setCreationTime(new Date());
				hotelMasterModel.setLastModTime(new Date());
				hotelMasterModel.setStatus(0);
				hotelMasterModel.setSiteId(userSessionBean.getSiteId());
				hotelMasterModel.setCreatedBy(userSessionBean.getUserId());
				hotelMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				// The hotel code is "HTL" followed by the next business id for the "HTL" key; a
				// next id of 105 gives "HTL105". It must be set before the uploads below, because
				// the image and document folder parts are built from it.
				satguruHotelId= "HTL"+new OrganizationDaoImpl().getNextBusineesId("HTL");
				hotelMasterModel.setHotelCode(satguruHotelId);	
				// A session with user type 1 gets approval user 0. Any other user type gets the
				// session's approval id.
				hotelMasterModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
				hotelMasterModel.setApprovalStatus(0);
			}
			// Each amenity is stamped active with site, user and times, and back-linked to the
			// parent so it is persisted together with the parent in the single save call.
			if(hotelMasterModel!=null && !hotelMasterModel.getHotelAmenitiesModel().isEmpty() && userSessionBean!=null){
				for(int i=0; i<hotelMasterModel.getHotelAmenitiesModel().size(); i++){
					hotelMasterModel.getHotelAmenitiesModel().get(i).setSiteId(userSessionBean.getSiteId());
					hotelMasterModel.getHotelAmenitiesModel().get(i).setStatus(1);
					hotelMasterModel.getHotelAmenitiesModel().get(i).setCreationTime(new Date());
					hotelMasterModel.getHotelAmenitiesModel().get(i).setCreatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelAmenitiesModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelAmenitiesModel().get(i).setLastModifTime(new Date());
					hotelMasterModel.getHotelAmenitiesModel().get(i).setHotelMasterModel(hotelMasterModel);
				}
			}
			
			// From here on the model is dereferenced without the null guard used above. A null
			// model ends in the outer catch with the error flag set.
			List<HotelDocumentsModel> hotelDocumentModel = hotelMasterModel.getHotelDocumentsModel();
			// The posted document entries carry the uploads. They are replaced by one new row per
			// stored file, and the list is set even when empty, so a save without files persists
			// no document rows.
			List<HotelDocumentsModel> hotelDocList = new ArrayList<HotelDocumentsModel>();
			if(hotelDocumentModel != null && !hotelDocumentModel.isEmpty()){
				for(HotelDocumentsModel docModel : hotelDocumentModel){
					List<MultipartFile> multiPartfileList = docModel.getDocList();
					List<String> fqnList = new ArrayList<String>();
					// The folder parts for the upload are the hotel code and then the hotel name.
					// They are passed with the path property key to
					// CommonUtil.uploadProductCommon, which returns the stored path.
					fqnList.add(hotelMasterModel.getHotelCode());
					fqnList.add(hotelMasterModel.getHotelName());
					if(multiPartfileList!=null && !multiPartfileList.isEmpty()){
						// Only the first part's size is tested. If the first part is empty (size
						// 0) the whole list is skipped, while an empty part later in the list is
						// still uploaded.
						if(multiPartfileList.get(0).getSize() > 0){
							for(MultipartFile multiPartFile : multiPartfileList){
								HotelDocumentsModel hotelImagesModal = new HotelDocumentsModel();
								try {
									byte[] imagesBytes = multiPartFile.getBytes();
									String imagePath = CommonUtil.uploadProductCommon("tt.hotel.master.image.file.path", imagesBytes, multiPartFile, fqnList);
									hotelImagesModal.setDocFilePath(imagePath);
									hotelImagesModal.setCreationTime(new Date());
									hotelImagesModal.setLastModifTime(new Date());
									// The type is the text after the last dot: "/docs/plan.pdf"
									// gives "pdf". If the path has no dot, lastIndexOf returns -1
									// and substring(0) yields the whole path.
									hotelImagesModal.setDocumentType(imagePath.substring(imagePath.lastIndexOf('.')+1));
									hotelImagesModal.setDocumentName(new File(imagePath).getName());
									// Every stored document takes its validity date from the first
									// posted document entry, whichever entry its file came from.
									hotelImagesModal.setValidUpto(hotelMasterModel.getHotelDocumentsModel().get(0).getValidUpto());
									hotelImagesModal.setStatus(1);
									if(userSessionBean!=null){
										hotelImagesModal.setCreatedBy(userSessionBean.getUserId());
										hotelImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
										hotelImagesModal.setSiteId(userSessionBean.getSiteId());
									}
									hotelImagesModal.setHotelMasterModel(hotelMasterModel);
									hotelDocList.add(hotelImagesModal);								
									
								} catch (IOException e) {
									TTLog.printStackTrace(27, e);
									throw e;
								}
							}
						}
					}
				}
			}
			hotelMasterModel.setHotelDocumentsModel(hotelDocList);
			// Check-in/out rows are typed by position: index 0 becomes CHECK-IN and every later
			// index becomes CHECK-OUT. Two entries give [CHECK-IN, CHECK-OUT], and a third entry
			// would also be CHECK-OUT.
			if(hotelMasterModel!=null && !hotelMasterModel.getHotelCheckInOutModel().isEmpty() && userSessionBean!=null){
				for(int i=0; i<hotelMasterModel.getHotelCheckInOutModel().size(); i++){
					hotelMasterModel.getHotelCheckInOutModel().get(i).setSiteId(userSessionBean.getSiteId());
					hotelMasterModel.getHotelCheckInOutModel().get(i).setStatus(1);
					hotelMasterModel.getHotelCheckInOutModel().get(i).setCreationTime(new Date());
					hotelMasterModel.getHotelCheckInOutModel().get(i).setCreatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelCheckInOutModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelCheckInOutModel().get(i).setLastModifTime(new Date());
					if(i==0){
					hotelMasterModel.getHotelCheckInOutModel().get(i).setCheckType("CHECK-IN") ;
					}else{
					hotelMasterModel.getHotelCheckInOutModel().get(i).setCheckType("CHECK-OUT");
					}
					hotelMasterModel.getHotelCheckInOutModel().get(i).setHotelMasterModel(hotelMasterModel);
				}
			}
			
			// Address rows are typed by position and by the mail-same flag. Country and city ids
			// come from the form's string fields through Integer.valueOf, so non-numeric text
			// throws NumberFormatException and the save ends in the error result.
			if(hotelMasterModel!=null && !hotelMasterModel.getHotelAddressModel().isEmpty() && userSessionBean!=null){
				for(int i=0; i<hotelMasterModel.getHotelAddressModel().size(); i++){
					hotelMasterModel.getHotelAddressModel().get(i).setSiteId(userSessionBean.getSiteId());
					hotelMasterModel.getHotelAddressModel().get(i).setStatus(1);
					hotelMasterModel.getHotelAddressModel().get(i).setCreationTime(new Date());
					hotelMasterModel.getHotelAddressModel().get(i).setCreatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelAddressModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelAddressModel().get(i).setLastModifTime(new Date());
					
					if(i==0 ){
					hotelMasterModel.getHotelAddressModel().get(i).setAddressType("Visiting Address") ;
													
					if(hotelMasterModel.getCountryIdVisit()!=null && !"".equals(hotelMasterModel.getCountryIdVisit()) && !hotelMasterModel.getCountryIdVisit().isEmpty()){
						hotelMasterModel.getHotelAddressModel().get(i).setCountry(Integer.valueOf(hotelMasterModel.getCountryIdVisit()));
						}
					if(hotelMasterModel.getCityIdVisit()!=null && !"".equals(hotelMasterModel.getCityIdVisit()) && !hotelMasterModel.getCityIdVisit().isEmpty()){
						hotelMasterModel.getHotelAddressModel().get(i).setCity(Integer.valueOf(hotelMasterModel.getCityIdVisit()));
						// Only the visiting address feeds cityId. That value later becomes the
						// hotel city id and the mapping's city id.
						cityId = hotelMasterModel.getCityIdVisit();
						}
					
					}else if(i!=0 && "no".equalsIgnoreCase(hotelMasterModel.getIsMailAddSame())){
					hotelMasterModel.getHotelAddressModel().get(i).setAddressType("Mailing Address") ;
								
					if(hotelMasterModel.getCountryIdMail()!=null && !"".equals(hotelMasterModel.getCountryIdMail()) && !hotelMasterModel.getCountryIdMail().isEmpty()){
						hotelMasterModel.getHotelAddressModel().get(i).setCountry(Integer.valueOf(hotelMasterModel.getCountryIdMail()));
						}
					if(hotelMasterModel.getCityIdMail()!=null && !"".equals(hotelMasterModel.getCityIdMail()) && !hotelMasterModel.getCityIdMail().isEmpty()){
						hotelMasterModel.getHotelAddressModel().get(i).setCity(Integer.valueOf(hotelMasterModel.getCityIdMail()));
						}
					}else if(i!=0 && "yes".equalsIgnoreCase(hotelMasterModel.getIsMailAddSame())){
					// mailing address is copied from the visiting address
					hotelMasterModel.getHotelAddressModel().get(i).setAddressType("Mailing Address");
					// Index 0 was processed earlier in this same loop, so its country and city
					// already hold the parsed visiting ids when they are copied here. State is
					// copied as posted on the first entry, because this method never sets state
					// from the form ids.
					hotelMasterModel.getHotelAddressModel().get(i).setAddress1(hotelMasterModel.getHotelAddressModel().get(0).getAddress1());
					hotelMasterModel.getHotelAddressModel().get(i).setAddress2(hotelMasterModel.getHotelAddressModel().get(0).getAddress2());
					hotelMasterModel.getHotelAddressModel().get(i).setAddress3(hotelMasterModel.getHotelAddressModel().get(0).getAddress3());
					hotelMasterModel.getHotelAddressModel().get(i).setCountry(hotelMasterModel.getHotelAddressModel().get(0).getCountry());
					hotelMasterModel.getHotelAddressModel().get(i).setState(hotelMasterModel.getHotelAddressModel().get(0).getState());
					hotelMasterModel.getHotelAddressModel().get(i).setCity(hotelMasterModel.getHotelAddressModel().get(0).getCity());
					hotelMasterModel.getHotelAddressModel().get(i).setPin(hotelMasterModel.getHotelAddressModel().get(0).getPin());
					// The visiting country and city ids from the form are then applied again over
					// the copied values whenever they are present.
					if(hotelMasterModel.getCountryIdVisit()!=null && !"".equals(hotelMasterModel.getCountryIdVisit()) && !hotelMasterModel.getCountryIdVisit().isEmpty()){
					hotelMasterModel.getHotelAddressModel().get(i).setCountry(Integer.valueOf(hotelMasterModel.getCountryIdVisit()));
					}
					if(hotelMasterModel.getCityIdVisit()!=null && !"".equals(hotelMasterModel.getCityIdVisit()) && !hotelMasterModel.getCityIdVisit().isEmpty()){
					hotelMasterModel.getHotelAddressModel().get(i).setCity(Integer.valueOf(hotelMasterModel.getCityIdVisit()));
					}
					}
					hotelMasterModel.getHotelAddressModel().get(i).setHotelMasterModel(hotelMasterModel);
				}
			}
			
			if(hotelMasterModel!=null && !hotelMasterModel.getHotelContactModel().isEmpty() && userSessionBean!=null){
				for(int i=0; i<hotelMasterModel.getHotelContactModel().size(); i++){
					hotelMasterModel.getHotelContactModel().get(i).setSiteId(userSessionBean.getSiteId());
					hotelMasterModel.getHotelContactModel().get(i).setStatus(1);
					hotelMasterModel.getHotelContactModel().get(i).setCreationTime(new Date());
					hotelMasterModel.getHotelContactModel().get(i).setCreatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelContactModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelContactModel().get(i).setLastModifTime(new Date());
					hotelMasterModel.getHotelContactModel().get(i).setHotelMasterModel(hotelMasterModel);
				}
			}
			// Each description is trimmed, and only the first one is capped at 2500 characters
			// after trimming. A 3000-character first entry keeps its first 2500 characters, and a
			// 3000-character second entry is saved whole. A null description value throws and the
			// save fails.
			if(hotelMasterModel!=null && !hotelMasterModel.getHotelDescriptionModel().isEmpty() && userSessionBean!=null){
				for(int i=0; i<hotelMasterModel.getHotelDescriptionModel().size(); i++){
					hotelMasterModel.getHotelDescriptionModel().get(i).setSiteId(userSessionBean.getSiteId());
					hotelMasterModel.getHotelDescriptionModel().get(i).setStatus(1);
					hotelMasterModel.getHotelDescriptionModel().get(i).setCreationTime(new Date());
					hotelMasterModel.getHotelDescriptionModel().get(i).setCreatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelDescriptionModel().get(i).setLastUpdatedBy(userSessionBean.getUserId());
					hotelMasterModel.getHotelDescriptionModel().get(i).setLastModifTime(new Date());
					hotelMasterModel.getHotelDescriptionModel().get(i).setHotelMasterModel(hotelMasterModel);
					hotelMasterModel.getHotelDescriptionModel().get(i).setDescriptionValue(hotelMasterModel.getHotelDescriptionModel().get(i).getDescriptionValue().trim());
					if(i==0 && hotelMasterModel.getHotelDescriptionModel().get(0).getDescriptionValue().length()>2500){
						hotelMasterModel.getHotelDescriptionModel().get(0).setDescriptionValue(hotelMasterModel.getHotelDescriptionModel().get(0).getDescriptionValue().substring(0,2500));
					}
				}
			}
			// Highlights are trimmed and capped at 1000 characters. A null highlights value throws
			// here and the whole save ends with the error flag.
			hotelMasterModel.setHotelHighlights(hotelMasterModel.getHotelHighlights().trim());
			if(hotelMasterModel.getHotelHighlights().length()>1000){
				hotelMasterModel.setHotelHighlights(hotelMasterModel.getHotelHighlights().substring(0,1000));
			}
			// Images are stored under the folder parts "images" and the generated hotel code, for
			// example ["images", "HTL105"]. Each stored image is active, with dimension "Medium"
			// and a caption equal to its file name.
			List<HotelMasterImagesModel> hotelImagesModals = hotelMasterModel.getHotelMasterImagesModel();
			List<HotelMasterImagesModel> orgDocList = new ArrayList<HotelMasterImagesModel>();
			if(hotelImagesModals != null && !hotelImagesModals.isEmpty()){
				for(HotelMasterImagesModel imageModel : hotelImagesModals){
					List<MultipartFile> multiPartfileList = imageModel.getImageList();
					List<String> fqnList = new ArrayList<String>();
					fqnList.add("images");
					fqnList.add(satguruHotelId);
					if(multiPartfileList!=null && !multiPartfileList.isEmpty()){
						if(multiPartfileList.get(0).getSize() > 0){
							for(MultipartFile multiPartFile : multiPartfileList){
								HotelMasterImagesModel hotelImagesModal = new HotelMasterImagesModel();
								try {
									byte[] imagesBytes = multiPartFile.getBytes();
								String imagePath = CommonUtil.uploadProductCommon("tt.hotel.master.image.file.path", imagesBytes, multiPartFile, fqnList);
								hotelImagesModal.setHotelImageSupplierUrl(imagePath);
								hotelImagesModal.setCreationTime(new Date());
								hotelImagesModal.setLastModifTime(new Date());
								// The image type uses the same last-dot rule as the documents:
								// "a/b/room.jpg" gives "jpg".
								hotelImagesModal.setHotelImageType(imagePath.substring(imagePath.lastIndexOf(".")+1));
								hotelImagesModal.setHotelImageName(new File(imagePath).getName());
								hotelImagesModal.setHotelImageCaption(new File(imagePath).getName());
								hotelImagesModal.setHotelImageDimension("Medium");
								hotelImagesModal.setStatus(1);
								if(userSessionBean!=null){
									hotelImagesModal.setCreatedBy(userSessionBean.getUserId());
									hotelImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
									hotelImagesModal.setSiteId(userSessionBean.getSiteId());
								}
								hotelImagesModal.setHotelMasterModel(hotelMasterModel);
								orgDocList.add(hotelImagesModal);								
								
								} catch (IOException e) {
									TTLog.printStackTrace(27, e);
									throw e;
								}
							}
						}
					}
				}
			}
			hotelMasterModel.setHotelMasterImagesModel(orgDocList);
			
			// The city id is parsed into the hotel only when the visiting address supplied one;
			// otherwise the hotel city id is left as it was posted.
			if(!"".equals(cityId)){ hotelMasterModel.setHotelCityId(Integer.parseInt(cityId)); }
			// The tax field holds comma-separated ids: "3,7" gives two map rows with tax ids 3 and
			// 7. An empty string splits into a single empty element, which the check on
			// taxArray[0] skips, so no tax rows are created. A null value or an entry such as " 7"
			// with a space throws and the save fails.
			String taxIdList = hotelMasterModel.getTaxList();
			String[] taxArray = taxIdList.split(",");
			List<HotelTaxMapModel> taxList = new ArrayList<HotelTaxMapModel>();
			if(!"".equals(taxArray[0])){			
			for(int i=0; i<taxArray.length; i++){
				HotelTaxMapModel hotelTaxMapModel = new HotelTaxMapModel();
				// Tax rows copy the parent's audit fields, so they share its creation and
				// modification times exactly.
				hotelTaxMapModel.setCreatedBy(hotelMasterModel.getCreatedBy());
				hotelTaxMapModel.setCreationTime(hotelMasterModel.getCreationTime());
				hotelTaxMapModel.setLastModifTime(hotelMasterModel.getLastModTime());
				hotelTaxMapModel.setLastUpdatedBy(hotelMasterModel.getLastUpdatedBy());
				hotelTaxMapModel.setSiteId(hotelMasterModel.getSiteId());
				hotelTaxMapModel.setStatus(1);
				hotelTaxMapModel.setTaxId(Integer.parseInt(taxArray[i]));
				hotelTaxMapModel.setHotelMasterModel(hotelMasterModel);
				taxList.add(hotelTaxMapModel);
			}
			}
			hotelMasterModel.setHotelTaxModel(taxList);
			// The whole graph, with every child back-linked to the parent, is saved in one manager
			// call that returns the new hotel id.
			hotelId = hotelMasterManager.saveHotelMaster(hotelMasterModel);
			TTLog.info(27, "Saved Hotel ID  ::   >>>>>>>>>  "+hotelId);
			// The mapping links the new id to a fixed supplier name and code. Its supplier hotel
			// code is the numeric id as text (42 gives "42"), and it also stores the generated
			// hotel code, or an empty string when none was generated.
			if(hotelId > 0){
				HotelSuppMappingModel suppMappingHotel = new HotelSuppMappingModel();
				suppMappingHotel.setHotelId(hotelId);
				suppMappingHotel.setSuppName("Satguru");
				suppMappingHotel.setSuppCode("TTSATG");
				suppMappingHotel.setSatguruId(satguruHotelId != null ? satguruHotelId : "");
				suppMappingHotel.setHotelCode(String.valueOf(hotelId));
				if(!"".equals(cityId)){ suppMappingHotel.setCityId(Integer.parseInt(cityId)); }
				suppMappingHotel.setCreationTime(new Date());
				suppMappingHotel.setCreatedBy(userSessionBean.getUserId());
				suppMappingHotel.setLastUpdatedBy(userSessionBean.getUserId());
				suppMappingHotel.setLastModifTime(new Date());
				// A mapping result of 0 or less sets the error flag even though the hotel row was
				// already saved by the call above.
				int result = hotelMasterManager.hotelSuppMapping(suppMappingHotel);
				if(result > 0){
					resultBean.setIserror(false);
				} else{
					resultBean.setIserror(true);
				}
			} else{
				resultBean.setIserror(true);
			}
		} catch(Exception exp1){
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	
	/**
	 * Maps each search row positionally: column 0 is the id, 1 the name, 2 an optional int, 3
	 * optional text, 4 the status, 8 the city name, 9 the country name and 10 the approval status;
	 * columns 5 to 7 are not read. A null in column 1, 8 or 9 throws, and the whole call returns
	 * an error with no partial list. A null or empty result also sets the error flag.
	 */
	public ResultBean getHotel(HotelMasterModel hotelMasterModel){
		ResultBean resultBean = new ResultBean();
		List<Object> resultList = new ArrayList<Object>();
		List<HotelMasterModel> hotelList = new ArrayList<HotelMasterModel>();
		try{
			resultList = hotelMasterManager.getHotel(hotelMasterModel);
			if(resultList!=null && !resultList.isEmpty()){
				Iterator<Object> it= resultList.iterator();
				while(it.hasNext()){
					Object[] o= (Object[]) it.next();
					HotelMasterModel hotelModel = new HotelMasterModel();
					// The (int) cast on an Object unboxes an Integer. Any other boxed type or a
					// null in that column throws and the call ends in the catch.
					hotelModel.setHotelId((int)o[0]);
					hotelModel.setHotelName(o[1].toString());
					if(o[2]!=null){
						hotelModel.setHotelClarifyId((int)o[2]);
					}
					if(o[3]!=null && !o[3].toString().isEmpty()){
						hotelModel.setSatguruId(o[3].toString());
					}
					hotelModel.setStatus((Integer)o[4]);
					hotelModel.setCityName(o[8].toString());
					hotelModel.setCountryName(o[9].toString());
					hotelModel.setApprovalStatus((int)o[10]);
					hotelList.add(hotelModel);
				}
				resultBean.setResultList(hotelList);
				resultBean.setIserror(false);
			}else{
				resultBean.setIserror(true);
			}
		}catch(Exception e){
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * Loads the hotel through the generic lookup, then fetches its amenities, images and addresses
	 * separately and sets them on the model. If no hotel is found, the result is returned with no
	 * result object and no change to the error flag.
	 */
	public ResultBean fetchHotelById(int hotelId) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelMasterModel hotelMasterModel = (HotelMasterModel) geoLocationManager.fetchObjectById(hotelId, HotelMasterModel.class);
			if(hotelMasterModel!=null){
				List<HotelAmenitiesModel> hotelRoomAmenitiesList = hotelMasterManager.getAmenitiesByHotelId(hotelMasterModel.getHotelId());
				List<HotelMasterImagesModel> hotelMasterImagesList = hotelMasterManager.fetchHotelMasterImagesByHotelId(hotelMasterModel.getHotelId());
				
				List<HotelAddressModel> hotelAddressList = hotelMasterManager.getHotelAddress(hotelMasterModel.getHotelId());
				for(int i=0; i<hotelAddressList.size(); i++){
					// A null country, state or city id is looked up as 0, and a lookup that
					// returns null gives an empty name.
					CountryBean countryBean = (CountryBean) geoLocationManager.fetchObjectById(hotelAddressList.get(i).getCountry()!=null ? hotelAddressList.get(i).getCountry() : 0, CountryBean.class);
					hotelAddressList.get(i).setCountryName(countryBean!=null ? countryBean.getCountryName() : "");
					StateBean stateBean = (StateBean) geoLocationManager.fetchObjectById(hotelAddressList.get(i).getState()!=null ? hotelAddressList.get(i).getState() : 0, StateBean.class);
					hotelAddressList.get(i).setStateName(stateBean!=null ? stateBean.getStateName() : "");
					CityBean cityBean = (CityBean) geoLocationManager.fetchObjectById(hotelAddressList.get(i).getCity()!=null ? hotelAddressList.get(i).getCity() : 0, CityBean.class);
					hotelAddressList.get(i).setCityName(cityBean!=null ? cityBean.getCityName() : "");
					// The first address fills the visiting ids that the edit form posts back;
					// every later address fills the mailing ids, so with more than two addresses
					// the last one wins. A failed lookup writes "0".
					if(i==0){
						hotelMasterModel.setCountryIdVisit(String.valueOf(countryBean != null ? countryBean.getCountryId() : 0));
						hotelMasterModel.setStateIdVisit(String.valueOf(stateBean!=null ? stateBean.getStateId() : 0));
						hotelMasterModel.setCityIdVisit(String.valueOf(cityBean!=null ? cityBean.getCityId() : 0));					
					}else{
						hotelMasterModel.setCountryIdMail(String.valueOf(countryBean != null ? countryBean.getCountryId() : 0));
						hotelMasterModel.setStateIdMail(String.valueOf(stateBean!=null ? stateBean.getStateId() : 0));
						hotelMasterModel.setCityIdMail(String.valueOf(cityBean!=null ? cityBean.getCityId() : 0));					
					}
				}
				// If the manager returns null for images, size() throws here and the call ends
				// with the error flag.
				TTLog.info(27, "hotelMasterImagesList is "+hotelMasterImagesList.size());
				hotelMasterModel.setHotelAmenitiesModel(hotelRoomAmenitiesList);
				hotelMasterModel.setHotelAddressModel(hotelAddressList);
				hotelMasterModel.setHotelMasterImagesModel(hotelMasterImagesList);
				resultBean.setIserror(false);
				resultBean.setResultObject(hotelMasterModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}
	
	/**
	 * Toggles activity: a status of 0 becomes 1 and any other value becomes 0, so 1 gives 0 and 2
	 * also gives 0. Audit fields are updated only when a session is given. A missing hotel throws
	 * on getStatus and sets the error flag.
	 */
	public ResultBean updateHotelStatus(Integer hotelId, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelMasterModel hotelMasterModel = (HotelMasterModel) geoLocationManager.fetchObjectById(hotelId, HotelMasterModel.class);
			if (hotelMasterModel.getStatus() == 0) {
				hotelMasterModel.setStatus(1);
			} else {
				hotelMasterModel.setStatus(0);
			}
			if (userSessionBean != null) {
				hotelMasterModel.setLastModTime(new Date());
				hotelMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
			}
			hotelMasterManager.updateHotel(hotelMasterModel);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * Rebuilds every child list as pending (status 0), uploads new files, carries over the kept
	 * files named in request parameters, then calls updateHotel once. The parent status is forced
	 * to 0 unless one of the approval branches sets it to 1. A null model returns the result
	 * untouched.
	 */
	public ResultBean updateHotel(HotelMasterModel hotelMasterModel, UserSessionBean userSessionBean,
			HttpServletRequest req) {
		ResultBean resultBean = new ResultBean();
		try {
			if(hotelMasterModel!=null) {				
				hotelMasterModel.setStatus(0);
				// Users of type 2 approve directly. The approval date and user are recorded, and
				// the status becomes 1 only when the posted approval status is 1.
				if(userSessionBean.getUserType()==2){
					hotelMasterModel.setApprovalDate(new Date());
					hotelMasterModel.setApprovalBy(userSessionBean.getUserId());
					hotelMasterModel.setStatus(hotelMasterModel.getApprovalStatus() != null && hotelMasterModel.getApprovalStatus() == 1 ? hotelMasterModel.getApprovalStatus() : 0);			
				}else if(userSessionBean.getUserType()!=2 && hotelMasterModel.getApprovalStatus() != null && hotelMasterModel.getApprovalStatus() > 0 && (hotelMasterModel.getDisplayRights() != null && !hotelMasterModel.getDisplayRights().isEmpty() && "true".equals(hotelMasterModel.getDisplayRights().split("#")[2]))){					
					hotelMasterModel.setApprovalDate(new Date());
					hotelMasterModel.setApprovalBy(userSessionBean.getUserId());
					hotelMasterModel.setStatus(hotelMasterModel.getApprovalStatus() != null && hotelMasterModel.getApprovalStatus() == 1 ? hotelMasterModel.getApprovalStatus() : 0);					
				}else if(userSessionBean.getUserType()!=2 && (hotelMasterModel.getDisplayRights() != null && !hotelMasterModel.getDisplayRights().isEmpty() && "true".equals(hotelMasterModel.getDisplayRights().split("#")[1]))){
				hotelMasterModel.setApprovalUserId(userSessionBean.getApprovalId());					
				}
				hotelMasterModel.setSiteId(userSessionBean.getSiteId());
				hotelMasterModel.setLastModTime(new Date());
				hotelMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				// The creation time is reset to now on every update, as are the modification
				// stamps.
				hotelMasterModel.setCreationTime(new Date());
				
				
				// Amenities, descriptions and contacts reuse the posted objects, stamped with
				// status 0 and back-linked to the parent. Unlike the save, createdBy is not set
				// here and descriptions are neither trimmed nor capped. Every description's type
				// is forced to "General".
				List<HotelAmenitiesModel> amenitiesList = new ArrayList<>();
				List<HotelAmenitiesModel> amenitiesModel = hotelMasterModel.getHotelAmenitiesModel();
				if(amenitiesModel!=null) {
					for(HotelAmenitiesModel cm : amenitiesModel) {
						cm.setSiteId(userSessionBean.getSiteId());
						cm.setStatus(0);
						cm.setCreationTime(new Date());
						cm.setLastUpdatedBy(userSessionBean.getUserId());
						cm.setLastModifTime(new Date());
						cm.setHotelMasterModel(hotelMasterModel);
						amenitiesList.add(cm);
					}
				}
				
				List<HotelDescriptionModel> descriptionList = new ArrayList<>();
				List<HotelDescriptionModel> descriptionModel = hotelMasterModel.getHotelDescriptionModel();
				if(descriptionModel!=null) {
					for(HotelDescriptionModel cm : descriptionModel) {
						cm.setSiteId(userSessionBean.getSiteId());
						cm.setStatus(0);
						cm.setCreationTime(new Date());
						cm.setLastUpdatedBy(userSessionBean.getUserId());
						cm.setLastModifTime(new Date());
						cm.setDescriptionType("General");
						cm.setHotelMasterModel(hotelMasterModel);
						descriptionList.add(cm);
					}
				}
				
				List<HotelContactsModel> contactsList = new ArrayList<>();
				List<HotelContactsModel> contactModel = hotelMasterModel.getHotelContactModel();
				if(contactModel!=null) {
					for(HotelContactsModel cm : contactModel) {
						cm.setSiteId(userSessionBean.getSiteId());
						cm.setStatus(0);
						cm.setCreationTime(new Date());
						cm.setLastUpdatedBy(userSessionBean.getUserId());
						cm.setLastModifTime(new Date());
						cm.setHotelMasterModel(hotelMasterModel);
						contactsList.add(cm);
					}
				}
				
				// Addresses are rebuilt as new objects. Index 0 becomes the visiting address and
				// also copies latitude and longitude; later indexes become mailing addresses
				// without coordinates. Country, state and city come from the form id strings,
				// including state, which the save never sets; the mail-same flag is not consulted
				// here.
				List<HotelAddressModel> hotelAddressList = new ArrayList<HotelAddressModel>();
				for(int i=0; i<hotelMasterModel.getHotelAddressModel().size(); i++){
					HotelAddressModel hotelAddressModel = new HotelAddressModel();
					hotelAddressModel.setSiteId(userSessionBean.getSiteId());
					hotelAddressModel.setStatus(0);
					hotelAddressModel.setCreationTime(new Date());
					hotelAddressModel.setLastUpdatedBy(userSessionBean.getUserId());
					hotelAddressModel.setLastModifTime(new Date());
					if(i==0){
					hotelAddressModel.setAddressType("Visiting Address") ;
					hotelAddressModel.setAddress1(hotelMasterModel.getHotelAddressModel().get(i).getAddress1());
					hotelAddressModel.setAddress2(hotelMasterModel.getHotelAddressModel().get(i).getAddress2());
					hotelAddressModel.setAddress3(hotelMasterModel.getHotelAddressModel().get(i).getAddress3());
					hotelAddressModel.setPin(hotelMasterModel.getHotelAddressModel().get(i).getPin());
					hotelAddressModel.setLatitude(hotelMasterModel.getHotelAddressModel().get(i).getLatitude());
					hotelAddressModel.setLongitude(hotelMasterModel.getHotelAddressModel().get(i).getLongitude());		
					if(hotelMasterModel.getCountryIdVisit()!=null && !"".equals(hotelMasterModel.getCountryIdVisit()) && !hotelMasterModel.getCountryIdVisit().isEmpty()){
						hotelAddressModel.setCountry(Integer.valueOf(hotelMasterModel.getCountryIdVisit()));
						}
					if(hotelMasterModel.getStateIdVisit()!=null && !"".equals(hotelMasterModel.getStateIdVisit()) && !hotelMasterModel.getStateIdVisit().isEmpty()){
						hotelAddressModel.setState(Integer.valueOf(hotelMasterModel.getStateIdVisit()));
						}
					if(hotelMasterModel.getCityIdVisit()!=null && !"".equals(hotelMasterModel.getCityIdVisit()) && !hotelMasterModel.getCityIdVisit().isEmpty()){
						hotelAddressModel.setCity(Integer.valueOf(hotelMasterModel.getCityIdVisit()));
						}
					}else{
					hotelAddressModel.setAddressType("Mailing Address") ;
					hotelAddressModel.setAddress1(hotelMasterModel.getHotelAddressModel().get(i).getAddress1());
					hotelAddressModel.setAddress2(hotelMasterModel.getHotelAddressModel().get(i).getAddress2());
					hotelAddressModel.setAddress3(hotelMasterModel.getHotelAddressModel().get(i).getAddress3());
					hotelAddressModel.setPin(hotelMasterModel.getHotelAddressModel().get(i).getPin());
					if(hotelMasterModel.getCountryIdMail()!=null && !"".equals(hotelMasterModel.getCountryIdMail()) && !hotelMasterModel.getCountryIdMail().isEmpty()){
						hotelAddressModel.setCountry(Integer.valueOf(hotelMasterModel.getCountryIdMail()));
						}
					if(hotelMasterModel.getStateIdMail()!=null && !"".equals(hotelMasterModel.getStateIdMail()) && !hotelMasterModel.getStateIdMail().isEmpty()){
						hotelAddressModel.setState(Integer.valueOf(hotelMasterModel.getStateIdMail()));
						}
					if(hotelMasterModel.getCityIdMail()!=null && !"".equals(hotelMasterModel.getCityIdMail()) && !hotelMasterModel.getCityIdMail().isEmpty()){
						hotelAddressModel.setCity(Integer.valueOf(hotelMasterModel.getCityIdMail()));
						}
					}
					
					hotelAddressModel.setHotelMasterModel(hotelMasterModel);
					hotelAddressList.add(hotelAddressModel);
				}
				// Check-in/out rows are rebuilt as well. Index 0 copies its times from posted
				// entry 0, and every later index copies from posted entry 1, so a third posted
				// entry's own times are not used. Two entries give CHECK-IN from entry 0 and
				// CHECK-OUT from entry 1.
				List<HotelCheckInOutModel> checkInOutListList = new ArrayList<HotelCheckInOutModel>();
				for(int i=0; i<hotelMasterModel.getHotelCheckInOutModel().size(); i++){
					HotelCheckInOutModel hotelCheckInOutModel = new HotelCheckInOutModel();
					hotelCheckInOutModel.setSiteId(userSessionBean.getSiteId());
					hotelCheckInOutModel.setStatus(0);
					hotelCheckInOutModel.setCreationTime(new Date());
					hotelCheckInOutModel.setCreatedBy(userSessionBean.getUserId());
					hotelCheckInOutModel.setLastUpdatedBy(userSessionBean.getUserId());
					hotelCheckInOutModel.setLastModifTime(new Date());
					if(i==0){
					hotelCheckInOutModel.setCheckType("CHECK-IN") ;			
					hotelCheckInOutModel.setMonTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getMonTime());
					hotelCheckInOutModel.setTuesTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getTuesTime());
					hotelCheckInOutModel.setWedTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getWedTime());
					hotelCheckInOutModel.setThuTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getThuTime());
					hotelCheckInOutModel.setFriTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getFriTime());
					hotelCheckInOutModel.setSatTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getSatTime());
					hotelCheckInOutModel.setSunTime(hotelMasterModel.getHotelCheckInOutModel().get(0).getSunTime());
					}else{
					hotelCheckInOutModel.setCheckType("CHECK-OUT") ;			
					hotelCheckInOutModel.setMonTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getMonTime());
					hotelCheckInOutModel.setTuesTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getTuesTime());
					hotelCheckInOutModel.setWedTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getWedTime());
					hotelCheckInOutModel.setThuTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getThuTime());
					hotelCheckInOutModel.setFriTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getFriTime());
					hotelCheckInOutModel.setSatTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getSatTime());
					hotelCheckInOutModel.setSunTime(hotelMasterModel.getHotelCheckInOutModel().get(1).getSunTime());
					}
					hotelCheckInOutModel.setHotelMasterModel(hotelMasterModel);
					checkInOutListList.add(hotelCheckInOutModel);
				}
				// New images are stored under the hotel group id and the hotel name, unlike the
				// save's "images" plus hotel-code layout. A null group id throws on toString and
				// the update fails. Newly uploaded images get status 0 and no dimension.
				List<HotelMasterImagesModel> hotelImagesModals = hotelMasterModel.getHotelMasterImagesModel();
				List<HotelMasterImagesModel> orgDocList = new ArrayList<HotelMasterImagesModel>();
				if(hotelImagesModals != null && !hotelImagesModals.isEmpty()){
					for(HotelMasterImagesModel imageModel : hotelImagesModals){
						List<MultipartFile> multiPartfileList = imageModel.getImageList();
						TTLog.info(27, "multiPartfileList is "+(multiPartfileList != null ? multiPartfileList.size() : 0));
						List<String> fqnList = new ArrayList<String>();
						
						fqnList.add(hotelMasterModel.getHotelGroupId().toString());
						fqnList.add(hotelMasterModel.getHotelName());
						if(multiPartfileList!=null && !multiPartfileList.isEmpty()){
							if(multiPartfileList.get(0).getSize() > 0){
								for(MultipartFile multiPartFile : multiPartfileList){
									HotelMasterImagesModel hotelImagesModal = new HotelMasterImagesModel();
									try {
										byte[] imagesBytes = multiPartFile.getBytes();
									String imagePath = CommonUtil.uploadProductCommon("tt.hotel.master.image.file.path", imagesBytes, multiPartFile, fqnList);
									hotelImagesModal.setHotelImageSupplierUrl(imagePath);
									hotelImagesModal.setCreationTime(new Date());
									hotelImagesModal.setLastModifTime(new Date());
									hotelImagesModal.setHotelImageType(imagePath.substring(imagePath.lastIndexOf(".")+1));
									hotelImagesModal.setHotelImageName(new File(imagePath).getName());
									hotelImagesModal.setHotelImageCaption(new File(imagePath).getName());
									hotelImagesModal.setStatus(0);
									if(userSessionBean!=null){
										hotelImagesModal.setCreatedBy(userSessionBean.getUserId());
										hotelImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
										hotelImagesModal.setSiteId(userSessionBean.getSiteId());
									}
									hotelImagesModal.setHotelMasterModel(hotelMasterModel);
									orgDocList.add(hotelImagesModal);								
									
									} catch (IOException e) {
										TTLog.printStackTrace(27, e);
										throw e;
									}
								}
							}
						}
					}
				}
				// The "oldimageList" request parameter lists stored paths to keep. Each becomes a
				// new image row with status 0 and dimension "Medium", and images that are neither
				// kept nor newly uploaded are not in the list passed to the manager.
				String[] oldHotelImages = req.getParameterValues("oldimageList");
				if(oldHotelImages!=null && oldHotelImages.length>0){
					for(int i=0; i<oldHotelImages.length; i++){
						String filePath = oldHotelImages[i];
								TTLog.info(27, "multiPartfileList is filePath "+i+" "+filePath);
								HotelMasterImagesModel hotelImagesModal = new HotelMasterImagesModel();
									hotelImagesModal.setHotelImageSupplierUrl(filePath);
									hotelImagesModal.setCreationTime(new Date());
									hotelImagesModal.setLastModifTime(new Date());
									hotelImagesModal.setHotelImageType(filePath.substring(filePath.lastIndexOf(".")+1));
									hotelImagesModal.setHotelImageName(new File(filePath).getName());
									hotelImagesModal.setHotelImageCaption(new File(filePath).getName());
									hotelImagesModal.setHotelImageDimension("Medium");
									hotelImagesModal.setStatus(0);
									if(userSessionBean!=null){
										hotelImagesModal.setCreatedBy(userSessionBean.getUserId());
										hotelImagesModal.setLastUpdatedBy(userSessionBean.getUserId());
										hotelImagesModal.setSiteId(userSessionBean.getSiteId());
									}
									hotelImagesModal.setHotelMasterModel(hotelMasterModel);
									orgDocList.add(hotelImagesModal);		
							}		
				}
				
				// Newly uploaded documents are stored under the hotel code and hotel name, the
				// same folder parts the save uses. Each gets status 0.
				List<HotelDocumentsModel> hotelDocumentModel = hotelMasterModel.getHotelDocumentsModel();
				List<HotelDocumentsModel> hotelDocList = new ArrayList<HotelDocumentsModel>();
				if(hotelDocumentModel != null && !hotelDocumentModel.isEmpty()){
					for(HotelDocumentsModel documentModel : hotelDocumentModel){
						List<MultipartFile> multiPartfileList = documentModel.getDocList();
						TTLog.info(27, "multiPartfileList is "+(multiPartfileList != null ? multiPartfileList.size() : 0));
						List<String> fqnList = new ArrayList<String>();
						
						fqnList.add(hotelMasterModel.getHotelCode());
						fqnList.add(hotelMasterModel.getHotelName());
						
						if(multiPartfileList!=null && !multiPartfileList.isEmpty()){
							if(multiPartfileList.get(0).getSize() > 0){
								for(MultipartFile multiPartFile : multiPartfileList){
									HotelDocumentsModel hotelDocModel = new HotelDocumentsModel();
									try {
										byte[] imagesBytes = multiPartFile.getBytes();
									String imagePath = CommonUtil.uploadProductCommon("tt.hotel.master.image.file.path", imagesBytes, multiPartFile, fqnList);
									hotelDocModel.setDocFilePath(imagePath);
									hotelDocModel.setCreationTime(new Date());
									hotelDocModel.setLastModifTime(new Date());
									hotelDocModel.setDocumentType(imagePath.substring(imagePath.lastIndexOf('.')+1));
									hotelDocModel.setDocumentName(new File(imagePath).getName());
									// As in the save, the validity date comes from the first
									// posted document entry for every uploaded file.
									hotelDocModel.setValidUpto(hotelMasterModel.getHotelDocumentsModel().get(0).getValidUpto());
									hotelDocModel.setStatus(0);
									if(userSessionBean!=null){
										hotelDocModel.setCreatedBy(userSessionBean.getUserId());
										hotelDocModel.setLastUpdatedBy(userSessionBean.getUserId());
										hotelDocModel.setSiteId(userSessionBean.getSiteId());
									}
									hotelDocModel.setHotelMasterModel(hotelMasterModel);
									hotelDocList.add(hotelDocModel);								
									
									} catch (IOException e) {
										TTLog.printStackTrace(27, e);
										throw e;
									}
								}
							}
						}
					}
				}
				// The "oldDocList" request parameter names stored document paths to keep. Their
				// validity date is still read from the first posted document entry, so when that
				// list is null or empty, get(0) throws and the update ends with the error flag.
				String[] oldHotelDocuments = req.getParameterValues("oldDocList");
				if(oldHotelDocuments!=null && oldHotelDocuments.length>0){
					for(int i=0; i<oldHotelDocuments.length; i++){
						String filePath = oldHotelDocuments[i];
								TTLog.info(27, "multiPartfileList is filePath "+i+" "+filePath);
								HotelDocumentsModel hotelDocModel = new HotelDocumentsModel();
									hotelDocModel.setDocFilePath(filePath);
									hotelDocModel.setCreationTime(new Date());
									hotelDocModel.setLastModifTime(new Date());
									hotelDocModel.setDocumentType(filePath.substring(filePath.lastIndexOf('.')+1));
									hotelDocModel.setDocumentName(new File(filePath).getName());
									hotelDocModel.setValidUpto(hotelMasterModel.getHotelDocumentsModel().get(0).getValidUpto());
									hotelDocModel.setStatus(0);
									if(userSessionBean!=null){
										hotelDocModel.setCreatedBy(userSessionBean.getUserId());
										hotelDocModel.setLastUpdatedBy(userSessionBean.getUserId());
										hotelDocModel.setSiteId(userSessionBean.getSiteId());
									}
									hotelDocModel.setHotelMasterModel(hotelMasterModel);
									hotelDocList.add(hotelDocModel);			
							}		
				}
				
				
				// The rebuilt lists are assigned only after all uploads have succeeded. An
				// IOException above leaves the manager uncalled and the result flagged as an
				// error.
				hotelMasterModel.setHotelAmenitiesModel(amenitiesList);
				hotelMasterModel.setHotelDescriptionModel(descriptionList);
				hotelMasterModel.setHotelContactModel(contactsList);
				hotelMasterModel.setHotelAddressModel(hotelAddressList);
				hotelMasterModel.setHotelCheckInOutModel(checkInOutListList);
				hotelMasterModel.setHotelMasterImagesModel(orgDocList);
				hotelMasterModel.setHotelDocumentsModel(hotelDocList);
				
				// The manager's outcome is not inspected; the flag is set to false whenever no
				// exception occurred.
				hotelMasterManager.updateHotel(hotelMasterModel);
				resultBean.setIserror(false);
			}
		} catch(Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	/**
	 * A dataFor of "approveRemarks", ignoring case, gives approval status 1; any other value,
	 * including null, gives 2, which this code treats as rejected. The hotel becomes active only
	 * on approval, and the remark is trimmed, with null becoming "".
	 */
	public ResultBean approvalStatusUpdate(Integer hotelId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {	
		ResultBean resultBean = new ResultBean();
		try {
			HotelMasterModel hotelMasterModel = (HotelMasterModel) geoLocationManager.fetchObjectById(hotelId, HotelMasterModel.class);
			hotelMasterModel.setHotelId(hotelId);
			hotelMasterModel.setAction("Approval");
			hotelMasterModel.setApprovalBy(userSessionBean.getUserId());
			if(dataFor !=null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
				hotelMasterModel.setApprovalStatus(1);
			}else{
				hotelMasterModel.setApprovalStatus(2);
			}
			hotelMasterModel.setApprovalRemarks(remarkVal!=null && !remarkVal.isEmpty() ?  remarkVal.trim() : "");
			hotelMasterModel.setApprovalDate(new Date());
			hotelMasterModel.setLastModTime(new Date());
			hotelMasterModel.setStatus(hotelMasterModel.getApprovalStatus() !=null && hotelMasterModel.getApprovalStatus() == 1 ? hotelMasterModel.getApprovalStatus() : 0);			
			hotelMasterManager.updateHotel(hotelMasterModel);
			// Produces "Hotel Approved Successfully!!" when the approval status is 1, and "Hotel
			// Rejected Successfully!!" otherwise.
			resultBean.setResultString("Hotel "+(hotelMasterModel.getApprovalStatus() !=null && hotelMasterModel.getApprovalStatus() == 1 ? "Approved" : "Rejected")+" Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			// The error text for this fixed code is read from the ApplicationResources bundle in
			// the current locale. A missing bundle or key throws MissingResourceException out of
			// this catch block.
			String errorCode = "TSAIRP1000";
			ResourceBundle messages = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
			String errorMessage = messages.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
			return resultBean;
	}

	/**
	 * On success only the list is set and the error flag is left unchanged. An exception sets the
	 * flag and leaves no list.
	 */
	public ResultBean fetchCountry() {
		
		ResultBean resultBean = new ResultBean();
		try {
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			resultBean.setResultList(countryBeans);			
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}
	
	/**
	 * Each row is read as an Integer id in column 0 and a name in column 1. All single quotes are
	 * stripped from the finished JSON, including those inside names, so a'b becomes ab. The method
	 * returns null when there are no rows or on any error.
	 */
	public String fetchCountryJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String countryJson = null;
		List<Object> countries = null;
		try {
			countries = hotelMasterManager.fetchCountry(); 
			if(countries != null && !countries.isEmpty()) {
				List<CountryBean> countryBeans = new ArrayList<>();
				for(Iterator it = countries.iterator(); it.hasNext();) {
					Object[] o = (Object[]) it.next();
					CountryBean countryBean = new CountryBean();
					countryBean.setCountryId(((Integer) o[0]));
					countryBean.setCountryName(String.valueOf(o[1]));
					countryBeans.add(countryBean);
				}
				countryJson =  objMapper.writeValueAsString(countryBeans)
				    .replaceAll("'", "");
			}
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return countryJson;		
	}
	
		/**
		 * Serializes all hotel groups with the same quote stripping. It returns null when the list
		 * is empty or on error, so an empty group list and a failure look the same to callers.
		 */
		public String fetchHotelGroupJson(){	
		
		ObjectMapper objMapper = new ObjectMapper();
		String groupJson = null;
		List<HotelGroupMasterModel> hotelGroupMastersmodelList = null;
		
		try {
			hotelGroupMastersmodelList = hotelGroupMastersMgr.getAllHotelGroupDetailsJson();
			if(hotelGroupMastersmodelList != null && !hotelGroupMastersmodelList.isEmpty()) {
				
				groupJson =  objMapper.writeValueAsString(hotelGroupMastersmodelList)
				    .replaceAll("'", "");
			}
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return groupJson;
	}
	
	/**
	 * Rows hold an Integer city id and a name for the given country, and are mapped the same way
	 * as fetchCountryJson. The result is null when the country has no cities or on error.
	 */
	public String getHotelCityByCountry(int countryId){
		String jsonString = null;
		ObjectMapper objMapper = new ObjectMapper();
		List<Object> cities = null;
		CityBean cityBean = null; 
		List<CityBean> cityBeans = null;
		try{
			cities = hotelMasterManager.getHotelCityByCountry(countryId);
			if(cities != null && !cities.isEmpty()) {
				cityBeans = new ArrayList<>();
				for(Iterator it = cities.iterator(); it.hasNext();) {
					Object[] o = (Object[]) it.next();
					cityBean = new CityBean();
					cityBean.setCityId(((Integer) o[0]));
					cityBean.setCityName(String.valueOf(o[1]));
					cityBeans.add(cityBean);
				}
				jsonString =  objMapper.writeValueAsString(cityBeans)
				    .replaceAll("'", "");
			}			
		} catch(Exception exp1) {
			TTLog.printStackTrace(11, exp1);
		}
		return jsonString;
	}
	
	/**
	 * Returns null when the manager throws, so callers must handle null separately from an empty
	 * list.
	 */
	public List<HotelTaxMasterModel> fetchAllActiveTaxes() {
		List<HotelTaxMasterModel> hotelTaxList = null;
		try {			
			hotelTaxList = hotelMasterManager.fetchAllActiveTaxes();
		}catch(Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return hotelTaxList;
	}
	
	public int gethotelMasterSearchCount(HotelMasterModel hotelMasterModel){
		Integer totalCount = 0;	
		try {
			long count = hotelMasterManager.getTotalHotelMasterSearchCount(hotelMasterModel);
			// The long count is converted through its decimal text. A count above 2147483647 makes
			// Integer.valueOf throw NumberFormatException, which is caught, and the method returns
			// 0, the same value it gives on any other error.
			totalCount = Integer.valueOf(count+"");
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			
		}
		return totalCount;
	}
		
	/**
	 * Only the first hotel in the returned list is used. When it has documents, the first
	 * document's validity date is formatted by the ts CommonUtil, which needs its full name
	 * because the imported CommonUtil is the nc one. A null document list throws and sets the
	 * error flag.
	 */
	public ResultBean getHotelDetails(int hotelId){
		List<HotelMasterModel> hotelDetailsList  = null;
		ResultBean resultBean = new ResultBean();
		try{
			hotelDetailsList = hotelMasterManager.getHotelDetails(hotelId);	
			if(hotelDetailsList != null && !hotelDetailsList.isEmpty()){
				HotelMasterModel htlDetailsModel = hotelDetailsList.get(0);
				
				if(!htlDetailsModel.getHotelDocumentsModel().isEmpty()){
				Date validUpto = htlDetailsModel.getHotelDocumentsModel().get(0).getValidUpto();			
				String dateString = com.tt.ts.common.util.CommonUtil.convertDatetoString(validUpto);
				htlDetailsModel.getHotelDocumentsModel().get(0).setDateString(dateString);
				}
					resultBean.setResultObject(htlDetailsModel);
					resultBean.setIserror(false);
				}else{
					resultBean.setIserror(true);
				}
		}catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
			resultBean.setIserror(true);
		}
		return resultBean;
	}
	
	
	/**
	 * An empty or null amenity list sets the error flag, just as a failed fetch does.
	 */
	public ResultBean getAllMasterAmenities(){
		List<AmenitiesModel> amenitiesList = null;
		ResultBean resultBean = new ResultBean();
		try{
			amenitiesList = hotelMasterManager.getAllMasterAmenities();
			if(amenitiesList != null && !amenitiesList.isEmpty()){
				resultBean.setResultList(amenitiesList);
				resultBean.setIserror(false);
			}else{
				resultBean.setIserror(true);
			}
		}catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
			resultBean.setIserror(true);
		}
		
		return resultBean;
	}
	/**
	 * An empty or null tax list sets the error flag, so a missing tax setup reads the same as a
	 * failure.
	 */
	public ResultBean getTaxMasterDetails(){
		List<HotelTaxMasterModel> taxMasterList = null;
		ResultBean resultBean = new ResultBean();
		try{
			taxMasterList = hotelMasterManager.getTaxMasterDetails();
			if(taxMasterList != null && !taxMasterList.isEmpty()){
				resultBean.setResultList(taxMasterList);
				resultBean.setIserror(false);
			}else{
				resultBean.setIserror(true);
			}
		}catch(Exception exp1){
			TTLog.printStackTrace(27, exp1);
			resultBean.setIserror(true);
		}
		
		return resultBean;
	}
	
}
