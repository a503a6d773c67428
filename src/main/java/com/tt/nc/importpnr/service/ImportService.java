/*
 * Runs PNR synchronisation for a flight booking. syncPnr builds the agency context, narrows the
 * supplier configuration to the requested provider and returns the web-service response as JSON.
 * updateSyncPnr records a sync history row, rebuilds the booking from a response, clears the old
 * child rows and saves the result, falling back to the original booking if the save fails, and can
 * post an agent charge. setSession, which both methods use, loads agency details for the request.
 */
package com.tt.nc.importpnr.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.importpnr.manager.ImportManager;
import com.tt.nc.importpnr.model.SyncPnrHisoryEntity;
import com.tt.nc.importpnr.util.ImportHelperUtil;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.util.FlightHelperUtil;
import com.tt.satguruportal.flight.util.FlightRestHelperUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.manager.MyBookingManager;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.rbd.service.RbdService;
import com.tt.ts.rest.common.util.CommonUtil;
import com.tt.ts.rest.corporate.service.CorporateService;
import com.tt.ws.rest.importpnr.service.ImportPnrWSService;
import com.ws.services.flight.bean.importpnr.ImportPNRResponseBean;
import com.ws.services.flight.bean.importpnr.ImportPNRServiceRequestBean;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.flight.config.SupplierConfigModal;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("importService")
public class ImportService {
	
	@Autowired
	private AgencyDetailService agencyDetailService;
	@Autowired
	GeoLocationManager geoLocationManager;
	
	@Autowired
	ImportManager importManager;
	
	@Autowired
	ImportPnrWSService importPnrWSService;
	
	@Autowired
	private RbdService rbdService;
	
	@Autowired
	private AirlineService airlineService;
	
	@Autowired
	private CorporateService corporateService;
	
	@Autowired
	private MyBookingManager myBookingManager;
	
	@Autowired
	private com.tt.ts.mybooking.manager.MyBookingManager bookingManager;
	

	public String syncPnr(ImportPNRServiceRequestBean syncPnrModel, HttpServletRequest request) {
		// The request fields are reused: segment origin becomes the agency id, segment destination
		// the branch id, and trip type, parsed as an int, the creator; a non-numeric trip type
		// throws.
		TTFlightBook flightbook = new TTFlightBook();
		flightbook.setAgencyId(syncPnrModel.getSegmentOrigin());
		flightbook.setBranchId(syncPnrModel.getSegmentDestination());
		flightbook.setCreatedBy(Integer.parseInt(syncPnrModel.getTripType()));
		this.setSession(request, flightbook);
		UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("AGENT_USER_DETAILS");
		String suppProductJson = userSessionBean.getProductSupplierJson();
		ServiceConfigModel configModel = FlightRestHelperUtil.processServiceConf(suppProductJson);
		List<SupplierConfigModal> supplierConfigModals = configModel.getSupplier();
		List<SupplierConfigModal> supplierConfigModalsNew =  new ArrayList<SupplierConfigModal>();
		// Keeps suppliers whose name matches the requested provider, ignoring case. The config
		// switches to the filtered list on the first match, so with no match the full list is
		// sent.
		for(SupplierConfigModal sc :supplierConfigModals) {
			if(sc.getSupplierName().equalsIgnoreCase(syncPnrModel.getServiceProvider())) {
				supplierConfigModalsNew.add(sc);
				configModel.setSupplier(supplierConfigModalsNew);
			}
		}
		syncPnrModel.setCurrency(userSessionBean.getAgencyCurrency());
		syncPnrModel.setServiceConfigModel(configModel);
		syncPnrModel.setServiceProvider(syncPnrModel.getServiceProvider());
		String jsonString = null;
		
		ImportPNRResponseBean importPNRResponseBean = importPnrWSService.syncPnr(syncPnrModel);

		// A null web-service response makes this method return null.
		if (importPNRResponseBean != null) {
			jsonString = CommonUtil.convertIntoJson(importPNRResponseBean);
		}
		return jsonString;
	}

	public ResultBean updateSyncPnr(ImportPNRServiceRequestBean syncPnrModel, HttpServletRequest request) {
		SyncPnrHisoryEntity syncPnrHisoryEntitySaved = null;
		SyncPnrHisoryEntity syncPnrHisoryEntity = null;
		ImportHelperUtil utill = new ImportHelperUtil();
		FlightHelperUtil flightHelperUtil = new FlightHelperUtil();
		ResultBean resultBean = new ResultBean();
		TTFlightBook flightbook = null;
		try {
			 // The booking JSON is read from fbBookingRefId and the response JSON from tripType;
			 // serviceProvider and currency act as "true"/"false" switches.
			 flightbook = (TTFlightBook)flightHelperUtil.convertJSONIntoObject(syncPnrModel.getFbBookingRefId(), TTFlightBook.class);
			 String flightJson = syncPnrModel.getFbBookingRefId();
			if (flightbook != null) {
				String pnr = null;
				// Only the first segment decides the PNR. An empty segment list throws here, and
				// the outer catch returns an error result.
				if (flightbook.getTtFlightSegmentDetails().get(0).getVendorType() == 1) {
					pnr = flightbook.getTtFlightSegmentDetails().get(0).getSpPNR();
				} else {
					pnr = flightbook.getTtFlightSegmentDetails().get(0).getAirlinePNR();
				}
				syncPnrHisoryEntitySaved = importManager.getSyncPnrRecord(flightbook.getOrderId(),
						flightbook.getBookingRefNo(), pnr);
				this.setSession(request, flightbook);
				// Both branches insert a new row; a match only carries its count forward, so a
				// saved count of 2 gives the new row 3.
				if (syncPnrHisoryEntitySaved == null) {
					syncPnrHisoryEntity = utill.prepareSyncPnrHisory(flightJson,request,flightbook);
					importManager.insertSyncPnrRecord(syncPnrHisoryEntity);
				} else {
					syncPnrHisoryEntity = utill.prepareSyncPnrHisory(flightJson,request,flightbook);
					syncPnrHisoryEntity.setSyncCount(syncPnrHisoryEntitySaved.getSyncCount()+1);
					importManager.insertSyncPnrRecord(syncPnrHisoryEntity);
				}
				ImportPNRResponseBean importPNRResponseBean = (ImportPNRResponseBean)flightHelperUtil.convertJSONIntoObject(syncPnrModel.getTripType(), ImportPNRResponseBean.class);
				TTFlightBook newFlightbookObject = null;
				if("true".equalsIgnoreCase(syncPnrModel.getServiceProvider())) {
					newFlightbookObject = utill.processFlightDetails(importPNRResponseBean,flightbook,corporateService,rbdService,airlineService,syncPnrModel);
				}else {
					newFlightbookObject = utill.processFlightDetailsLcc(importPNRResponseBean,flightbook,corporateService,rbdService,airlineService,syncPnrModel);
				}
				// The order matters: the sync mode is flagged and the six child tables are cleared
				// for this booking reference before the rebuilt booking is saved.
				importManager.updateSyncPnrMode(flightbook);
				importManager.deleteFlightChildRecord(flightbook.getBookingRefNo());
				try {
					importManager.updateFlightNewObject(newFlightbookObject);
				}catch(org.hibernate.HibernateException hbe) {
					TTLog.printStackTrace(30, hbe);
					resultBean.setIserror(true);
					try {
						flightbook = utill.setParentObjectInChildFlight(flightbook);
						importManager.updateFlightNewObject(flightbook);
						return resultBean;
					}catch(Exception e) {
						TTLog.printStackTrace(30, e);
						return resultBean;
					}
					
				}catch(Exception e) {
					TTLog.printStackTrace(30, e);
					resultBean.setIserror(true);
					flightbook = utill.setParentObjectInChildFlight(flightbook);
					importManager.updateFlightNewObject(flightbook);
					return resultBean;
				}
				
				
				/** work for update charges */
				if ("false".equalsIgnoreCase(syncPnrModel.getCurrency())) {
					List<AgentOrderModal> agentOrderModals = this.bookingManager.fetchAgentOrderByOrderId(flightbook.getOrderId());
					AgentOrderModal agentOrderModal = null;
					if(agentOrderModals != null && !agentOrderModals.isEmpty() && agentOrderModals.get(0) != null)
					{
						agentOrderModal = agentOrderModals.get(0);
					}
					// Charge ids take the form CHG- plus the next CHR sequence value.
					String chargeTxn = new StringBuilder("CHG-").append(this.bookingManager.getNextIdForOrder("CHR")).toString();
					AgentOrderChargeEntity c = utill.prepareChargeMasterModel(request, Double.parseDouble(  syncPnrModel.getSpPNR()!=null ? syncPnrModel.getSpPNR():"0"),agentOrderModal,chargeTxn,flightbook.getBookingRefNo(),newFlightbookObject.getCurrency());
					this.bookingManager.saveAgentCharge(c);
				}
				
				resultBean.setIserror(false);
			}
			return resultBean;
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			resultBean.setIserror(true);
			return resultBean;
		}

	}
	
	public void setSession(HttpServletRequest request, TTFlightBook ttFlightBook) {

		com.tt.nc.user.model.session.UserSessionBean adminuserSessionBean = (com.tt.nc.user.model.session.UserSessionBean) request.getSession()
				.getAttribute("LOGGEDIN_USER");
		String groupCode = null;
		String orgType = null;
		// An agency id counts only if it is non-null, not the text "null" and not empty; otherwise
		// the branch id is used. Type 3 passes the creator and group id as the second and third
		// arguments, while type 2 passes the group id first.
		if (ttFlightBook.getAgencyId() != null && !"null".equalsIgnoreCase(ttFlightBook.getAgencyId())
				&& !"".equalsIgnoreCase(ttFlightBook.getAgencyId())) {
			groupCode = ttFlightBook.getAgencyId();
			orgType = "3";
		} else {
			groupCode = ttFlightBook.getBranchId();
			orgType = "2";
		}
		int groupId = agencyDetailService.fetchGroupIdByOrg(groupCode);

		if ("3".equalsIgnoreCase(orgType)) {
			agencyDetailService.setAgencyDetails(null, String.valueOf(ttFlightBook.getCreatedBy()),
					String.valueOf(groupId), adminuserSessionBean, request, false);
		} else if ("2".equalsIgnoreCase(orgType)) {
			agencyDetailService.setAgencyDetails(String.valueOf(groupId), null, null, adminuserSessionBean, request,
					false);
		}

	}

	

}
