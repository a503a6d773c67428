package com.tt.ts.mybooking.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.ts.agent.model.PaxFrequentFlyer;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.helper.MyBookingHelperUtil;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * Service methods for agent orders, charges, discounts, dispatches, notes,
 * location lookups and passenger details, delegating to MyBookingManager.
 */
@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

    @Autowired
    private MyBookingManager myBookingManager;

    public ResultBean getAgentCharges(UserSessionBean userSessionBean, String orderId,AgentOrderModal agentOrderModal) {

        ResultBean resultBean = new ResultBean();
        double totalRecoverAmt = 0.0;
        try {
            if(agentOrderModal == null){
                MyBookingModal myBookingModal = new MyBookingModal();
                myBookingModal.setOrderId(orderId);
                List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
                // An empty lookup result makes get(0) throw; the catch turns that into iserror
                // true. When several orders match, only the first is used.
                agentOrderModal = agn.get(0);
            }
            List<AgentOrderChargeEntity> list = agentOrderModal.getAgentOrderChargeEntity();
            resultBean.setIserror(false);
            resultBean.setResultList(list);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        // Set outside the try, so the result object is present on both paths. totalRecoverAmt is
        // never changed, so it is always 0.0.
        resultBean.setResultObject(totalRecoverAmt);
        return resultBean;

    }

    public ResultBean getAgentDiscount(UserSessionBean userSessionBean, String orderId,AgentOrderModal agentOrderModal) {

        ResultBean resultBean = new ResultBean();

        try {

            if(agentOrderModal == null){
                MyBookingModal myBookingModal = new MyBookingModal();
                myBookingModal.setOrderId(orderId);
                List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
                agentOrderModal = agn.get(0);
            }
            // Discounts are fetched by the session user id and the order's content id. Charges
            // above come instead from the order itself.
            List<AgentOrderDiscountEntity> list = myBookingManager.getAgentDiscountList(userSessionBean.getUserId(),agentOrderModal.getContentId());
            resultBean.setIserror(false);
            resultBean.setResultList(list);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }


    public ResultBean saveAgentCharge(AgentOrderChargeEntity chargeEntity,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderChargeEntity id = null;
            // Only a null id counts as new here; the discount save below also treats an empty id
            // as new. Creation time and creator are set once, on the first save.
            if(chargeEntity.getChargeTxnId() == null ){
                String chargeTxn = "CHG-"+myBookingManager.getNextIdForOrder("CHR");
                chargeEntity.setChargeTxnId(chargeTxn);
                chargeEntity.setCreationTime(new Date());
                chargeEntity.setCreatedBy(userSessionBean.getUserId());
            }
            chargeEntity.setLastModeTime(new Date());
            chargeEntity.setLastUpdatedBy(userSessionBean.getUserId());
            // Status is reset to 1 on every save, including edits of an existing charge.
            chargeEntity.setStatus(1);

            MyBookingModal myBookingModal = new MyBookingModal();
            myBookingModal.setOrderId(chargeEntity.getOrderId());
            List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
            // The charge is linked to the first order found for its order id. No match throws
            // inside the try, and nothing is saved.
            chargeEntity.setAgentModal(agn.get(0));
            id = myBookingManager.saveAgentCharge(chargeEntity);
            resultBean.setIserror(false);
            // The result integer is the content id of the owning order, not an id of the charge.
            resultBean.setResultInteger(id.getAgentModal().getContentId());
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean saveAgentDiscount(AgentOrderDiscountEntity discountEntity,UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderDiscountEntity id = null;
            if(discountEntity.getDiscountTxnId() == null || discountEntity.getDiscountTxnId().isEmpty()){
                String chargeTxn = "DIS-"+myBookingManager.getNextIdForOrder("DIS");
                discountEntity.setDiscountTxnId(chargeTxn);
                discountEntity.setCreationTime(new Date());
                discountEntity.setCreatedBy(userSessionBean.getUserId());
            }
            discountEntity.setLastModeTime(new Date());
            discountEntity.setLastUpdatedBy(userSessionBean.getUserId());
            discountEntity.setStatus(1);

            MyBookingModal myBookingModal = new MyBookingModal();
            myBookingModal.setOrderId(discountEntity.getOrderId());
            List<AgentOrderModal> agn = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
            // Same linkage as for charges: no match means no save and iserror true.
            discountEntity.setAgentModal(agn.get(0));
            id = myBookingManager.saveAgentDiscount(discountEntity);
            resultBean.setIserror(false);
            resultBean.setResultInteger(id.getAgentModal().getContentId());

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean updateBookingStatus(MyBookingModal myBookingModal) {
        ResultBean resultBean = new ResultBean();
        boolean bookingStatus = false;
        try {
            bookingStatus = myBookingManager.updateBookingStatus(myBookingModal);
            resultBean.setResultBoolean(bookingStatus);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(112, e);
        }

        return resultBean;
    }

    /**
     * The query text and parameters pass to the manager unchanged. Any failure returns iserror
     * with code TSRULE1004.
     */
    public ResultBean fetchAgentOrder(String hql, List<Object> paramList) {
        ResultBean resultBean = new ResultBean();
        List<AgentOrderDispatchModel> ruleAttrCatList = new ArrayList<>();
        try {

            ruleAttrCatList = myBookingManager.fetchAgentOrder(hql, paramList);
            resultBean.setResultList(ruleAttrCatList);
            resultBean.setIserror(false);

        } catch (Exception ex) {
            resultBean.setIserror(true);
            String errorCode = "TSRULE1004";
            // getString throws MissingResourceException when the bundle or key is absent, and that
            // exception leaves this method uncaught.
            String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(19, errorCode, ex);
        }


        return resultBean;

    }
    /**
     * Same contract as fetchAgentOrder, including error code TSRULE1004.
     */
    public ResultBean fetchAgentNotes(String hql, List<Object> paramList) {
        ResultBean resultBean = new ResultBean();
        List<AgentOrderNotesModel> ruleAttrCatList = new ArrayList<>();
        try {

            ruleAttrCatList = myBookingManager.fetchAgentNotes(hql, paramList);
            resultBean.setResultList(ruleAttrCatList);
            resultBean.setIserror(false);

        } catch (Exception ex) {
            resultBean.setIserror(true);
            String errorCode = "TSRULE1004";
            String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(19, errorCode, ex);
        }


        return resultBean;

    }

    public ResultBean saveAgentDispatch(AgentOrderDispatchModel dispatchModel,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderDispatchModel id = null;
            // Creation time and creator are overwritten on every call.
            dispatchModel.setCreationTime(new Date());
            dispatchModel.setLastModeTime(new Date());
            dispatchModel.setCreatedBy(userSessionBean.getUserId());
            dispatchModel.setLastUpdatedBy(userSessionBean.getUserId());
            dispatchModel.setStatus(1);
            id =  myBookingManager.saveAgentDispatch(dispatchModel);
            resultBean.setIserror(false);
            // No order lookup happens here, so the dispatch must already carry its agent modal. If
            // it does not, the call fails inside the try and iserror is set.
            resultBean.setResultInteger(id.getAgentModal().getContentId());

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }

    public ResultBean updateAgentOrder(AgentOrderModal agentOrderModal,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{
            // Every update through this method sets the book status to 5, whatever the caller
            // passed.
            agentOrderModal.setAgentBookStatus(5);
            agentOrderModal.setLastUpdatedBy(userSessionBean.getUserId());
            agentOrderModal.setLastModTime(new Date());
            myBookingManager.updateAgentOrder(agentOrderModal);
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    public ResultBean saveAgentNotes(AgentOrderNotesModel notesModel,UserSessionBean userSessionBean) {

        ResultBean resultBean = new ResultBean();
        try{

            AgentOrderNotesModel id = null;
            // A non-null creation time marks an existing note, which is updated. Otherwise it is
            // inserted with creator, user type, GMT text and operation type 0.
            if(notesModel.getCreationTime() != null){
                notesModel.setLastModeTime(new Date());
                notesModel.setLastUpdatedBy(userSessionBean.getUserId());
                myBookingManager.updateAgentNotes(notesModel);
                resultBean.setResultInteger(notesModel.getAgentModal().getContentId());
            }else{
                notesModel.setCreationTime(new Date());
                notesModel.setLastModeTime(new Date());
                notesModel.setCreatedBy(userSessionBean.getUserId());
                notesModel.setLoggedUserType(userSessionBean.getUserType());
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                // Date.toGMTString always formats in GMT, so this text is GMT regardless of the
                // Calendar's zone; the Calendar only supplies the current instant.
                notesModel.setTimeInGtm(cal.getTime().toGMTString());
                notesModel.setLastUpdatedBy(userSessionBean.getUserId());
                notesModel.setOperationType(0);
                id = myBookingManager.saveAgentNotes(notesModel);
                resultBean.setResultInteger(id.getAgentModal().getContentId());
            }
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;
    }

    public ResultBean updateAgentNotes(AgentOrderNotesModel agentOrderNotesModel,UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try{

            agentOrderNotesModel.setLastModeTime(new Date());
            agentOrderNotesModel.setLastUpdatedBy(userSessionBean.getUserId());
            myBookingManager.updateAgentNotes(agentOrderNotesModel);
            // The note must carry its agent modal for the content id to be returned.
            resultBean.setResultInteger(agentOrderNotesModel.getAgentModal().getContentId());
            resultBean.setIserror(false);

        } catch (Exception e) {
            resultBean.setIserror(true);
            TTLog.info(30, e);
        }
        return resultBean;

    }

    /**
     * Returns the country list as JSON text, or null when the fetch or serialization fails.
     */
    public String fetchCountryJson() {

        String jsonString = null;
        try {
            ObjectMapper objMapper = new ObjectMapper();
            List<CountryBean> countryBean = myBookingManager.fetchCountry();
            jsonString = objMapper.writeValueAsString(countryBean);

        } catch (Exception e) {

            TTLog.printStackTrace(15, e);
        }
        return jsonString;
    }

    /**
     * Returns null on failure; the error is logged with code TSORGCITY1060.
     */
    public String fetchStateByCountry(int countryId) {
        ObjectMapper objMapper = new ObjectMapper();
        String jsonString = null;
        try {
            List<StateBean> stateList = myBookingManager.fetchStateByCountry(countryId);
            jsonString = objMapper.writeValueAsString(stateList);
        } catch (Exception e) {
            String errorCode = "TSORGCITY1060";
            TTLog.printStackTrace(11, errorCode, e);
        }
        return jsonString;
    }

    /**
     * Returns null on failure, using the same error code as the state lookup.
     */
    public String fetchCityByState(int stateId) {
        ObjectMapper objMapper = new ObjectMapper();
        String jsonString = null;
        try {
            List<CityBean> cityList = myBookingManager.fetchCityByState(stateId);
			jsonString = objMapper.writeValueAsString(cityList);

        } catch (Exception e) {
            String errorCode = "TSORGCITY1060";
            TTLog.printStackTrace(11, errorCode, e);
        }
        return jsonString;
    }


	public ResultBean saveOrUpdatePaxModel(PaxModel paxModel,UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();
		List<Object> paxList = new ArrayList<>();
		TTFlightPassengerDetail ttFlightPassengerDetail = null;
		TTFlightPaxSegmentBookDetail ttFlightPaxSegmentBookDetail = null;
		InsuredEntity insurancePax = null;
		String updateStatus = "";

		try {

			// Dates arrive as dd-MM-yyyy text; null or empty gives a null date. For example
			// "05-03-1990" becomes 5 March 1990.
			paxModel.setDob(paxModel.getdOB() != null  && !paxModel.getdOB().isEmpty() ? CommonUtil.convertStringToDateIndianFormat(paxModel.getdOB(),"dd-MM-yyyy") : null);
			paxModel.setPassportExpiryDate(paxModel.getPassPortExpDate() != null && !paxModel.getPassPortExpDate().isEmpty() ? CommonUtil.convertStringToDateIndianFormat(paxModel.getPassPortExpDate(),"dd-MM-yyyy") : null);


			if (paxModel != null && paxModel.getPaxFrequentFlyer() != null && !paxModel.getPaxFrequentFlyer().isEmpty()) {
				List<PaxFrequentFlyer> paxFrequentFlyers = paxModel.getPaxFrequentFlyer();
				// Sequence numbers follow list order starting at 1, so three entries get 1, 2 and
				// 3.
				int sequence = 1;
				for (PaxFrequentFlyer paxFrequentFlyer : paxFrequentFlyers) {
					paxFrequentFlyer.setPaxModel(paxModel);
					paxFrequentFlyer.setSequence(sequence);
					paxFrequentFlyer.setFrequentFlyerNumber(paxFrequentFlyer.getFrequentFlyerNumber());
					paxFrequentFlyer.setFreqFlyr(paxFrequentFlyer.getFreqFlyr());
					sequence++;

				}
			}

			paxList.add(paxModel);
			// Order type 0 adds flight passenger and segment rows, and type 3 adds an insured row.
			// Any other type saves only the pax model.
			if (paxModel.getOrderType() == 0) {
				if (paxModel != null && paxModel.getFlightBookId() != null && !paxModel.getFlightBookId().isEmpty()) {
					ttFlightPassengerDetail = new TTFlightPassengerDetail();
					ttFlightPassengerDetail.setFirstName(paxModel.getFirstName());
					ttFlightPassengerDetail.setLastName(paxModel.getLastName());
					ttFlightPassengerDetail.setBookingRefNo(paxModel.getBookingRefNo());
					ttFlightPassengerDetail.setPassportNo(paxModel.getPassportNumber());
					// A missing passenger number defaults to 1; the segment row and the insured
					// seq below use the same default.
					ttFlightPassengerDetail.setPassengerNo(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);
					// The parsed date is written back as yyyy-MM-dd text. For example 5 March 1990
					// becomes "1990-03-05"; dob below follows the same rule.
					ttFlightPassengerDetail.setPassportExpiryDate(CommonUtil.changeDateToStrByFormat(paxModel.getPassportExpiryDate(), "yyyy-MM-dd"));
					ttFlightPassengerDetail.setNationality(paxModel.getNationalityCode());
					ttFlightPassengerDetail.setGender(paxModel.getGender());
					ttFlightPassengerDetail.setTitle(paxModel.getTitle());
					ttFlightPassengerDetail.setDob(CommonUtil.changeDateToStrByFormat(paxModel.getDob(), "yyyy-MM-dd"));
					ttFlightPassengerDetail.setLastModTime(new Date());
					ttFlightPassengerDetail.setPassengerType(0);
					ttFlightPassengerDetail.setLeadPassenger(0);
					ttFlightPassengerDetail.setLastUpdatedBy(userSessionBean.getUserId());
					ttFlightPassengerDetail.setEmailId(paxModel.getEmail());
					ttFlightPassengerDetail.setAge(MyBookingHelperUtil.calAgeFromDob(paxModel.getDob()));
					ttFlightPassengerDetail.setMobileNo(paxModel.getPhone());
					ttFlightPaxSegmentBookDetail = new TTFlightPaxSegmentBookDetail();
					ttFlightPaxSegmentBookDetail.setBookingRefNo(paxModel.getBookingRefNo());
					ttFlightPaxSegmentBookDetail.setPreferedMeal(paxModel.getMealPreference());
					ttFlightPaxSegmentBookDetail.setSegmentRefNo(1);
					ttFlightPaxSegmentBookDetail.setTicketBookingStatus(2);
					// A null action marks a back-office addition. Only then are the flag and the
					// segment creation time set.
					if (paxModel.getAction() == null) {
						ttFlightPassengerDetail.setAddedFrmBackOffce(1);
						ttFlightPaxSegmentBookDetail.setCreationTime(new Date());
					}
					ttFlightPaxSegmentBookDetail.setLastModTime(new Date());
					ttFlightPaxSegmentBookDetail.setPassengerNo(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);

				}
				// Order in paxList is pax, segment detail, passenger detail. Both detail entries
				// are null when the flight book id is null or empty.
				paxList.add(ttFlightPaxSegmentBookDetail);
				paxList.add(ttFlightPassengerDetail);


			}  else if (paxModel.getOrderType() == 3) {
				String titleName = null;
				// Title codes 0 to 5 map to labels; any other code leaves titleName null.
				if (paxModel.getTitle() == 0) {
					titleName = "Mr";
				} else if (paxModel.getTitle() == 1) {
					titleName = "Ms";
				} else if (paxModel.getTitle() == 2) {
					titleName = "Mrs";
				} else if (paxModel.getTitle() == 3) {
					titleName = "Miss";
				} else if (paxModel.getTitle() == 4) {
					titleName = "Mstr";
				} else if (paxModel.getTitle() == 5) {
					titleName = "Infant";
				}
				insurancePax = new InsuredEntity();
				insurancePax.setFirstName(paxModel.getFirstName());
				insurancePax.setTitle( String.valueOf( paxModel.getTitle()));
				insurancePax.setLastName(paxModel.getLastName());
				insurancePax.setBookingRefNo(paxModel.getBookingRefNo());
				insurancePax.setPassportNumber(paxModel.getPassportNumber());
				// The insured row keeps the raw expiry text, while dob is stored as the parsed
				// Date.
				insurancePax.setPassportExpiry(paxModel.getPassPortExpDate());
				insurancePax.setSeq(paxModel.getPassengerNo() != null ? paxModel.getPassengerNo() : 1);
				insurancePax.setCountryCode(paxModel.getNationality());
				// On "Update" the title is kept as its numeric code. Otherwise the label mapped
				// above is stored, which is null for codes outside 0 to 5.
				if(paxModel.getAction() != null  && !paxModel.getAction().isEmpty() && "Update".equalsIgnoreCase(paxModel.getAction())){
					insurancePax.setTitle( String.valueOf( paxModel.getTitle()));
				}else{
					insurancePax.setTitle(titleName);
				}
				insurancePax.setDob(paxModel.getDob());
				insurancePax.setPhone(paxModel.getPhone());
				insurancePax.setLastModTime(new Date());
				insurancePax.setLastUpdatedBy(userSessionBean.getUserId());
				insurancePax.setEmail(paxModel.getEmail());
				if (paxModel.getAction() == null) {
					insurancePax.setAddedFromBackOffice(1);
				}
				paxList.add(insurancePax);



			}
			// "Update" is matched case-insensitively. Only that path fills the result string from
			// the manager; the save path leaves it as "".
			if(paxModel.getAction() != null  && !paxModel.getAction().isEmpty() && "Update".equalsIgnoreCase(paxModel.getAction())){
				updateStatus = myBookingManager.updatePaxDetails(paxList);
			}else{
				myBookingManager.saveOrUpdatePaxDetails(paxList);
			}
			resultBean.setResultString(updateStatus);
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

		return resultBean;
	}
	public ResultBean getPaxDetailsByPaxId( Integer paxId) {

		ResultBean resultBean = new ResultBean();
		PaxModel paxModel = null;
		String paxJson = "";

		try{
			paxModel = myBookingManager.getPaxDeatilsByPaxId(paxId);

			// When no pax is found, iserror is not set here and the result string stays unset.
			if(paxModel != null){
				paxJson = CommonUtil.convertObjectIntoJson(paxModel);
				// A null or empty JSON string leaves the result string unset while the call still
				// reports success.
				if(paxJson != null && !paxJson.isEmpty()){
					resultBean.setResultString(paxJson);
				}
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

		return resultBean;
	}



}
