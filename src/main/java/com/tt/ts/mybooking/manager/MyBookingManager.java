/*
 * Gives the admin booking screens one Spring bean through which all booking work reaches
 * MyBookingDao. That work covers searches and counts of agent orders; flight, hotel, car and
 * insurance bookings; cancellations, charges and discounts; payments and refunds; notes, dispatch
 * and documents; passenger edits; and country, state and city lookups. Each method makes exactly
 * one DAO call with its own arguments and returns whatever that call returns, so all query,
 * transaction and persistence logic lives in the DAO. The injected DAO is the only shared state.
 * DAO exceptions reach the caller, except in three cancellation updates that catch and log them.
 */
package com.tt.ts.mybooking.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.hotel.model.HotelCancelModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelSupplierModel;
import com.tt.ts.mybooking.dao.MyBookingDao;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.CarCancelModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered under an explicit bean name, so any lookup or qualifier that selects this manager by
 * name must use this string rather than the default name Spring would derive from the class.
 */
@Component("adminMyBookingManager")
public class MyBookingManager {

	/**
	 * Set by field injection after construction, so an instance made with new outside the Spring
	 * container keeps a null DAO and every method would throw NullPointerException.
	 */
	@Autowired
	private MyBookingDao myBookingDao;

	/**
	 * The count flag is forwarded unchanged and the list comes back exactly as the DAO builds it;
	 * no paging, counting or filtering happens here.
	 */
	public List<Object> fetchBookingSearchResult(String agencyId,MyBookingModal searchMyBookingModal,boolean countQueryRequired) throws Exception {
		return myBookingDao.fetchBookingSearchResult(agencyId, searchMyBookingModal,countQueryRequired);
	}

	/**
	 * Overloaded with fetchAgentOrder(String, List) further down: that overload returns
	 * AgentOrderDispatchModel rows, while this one returns untyped Object rows for the search
	 * model.
	 */
	public List<Object> fetchAgentOrder(String agencyId, MyBookingModal searchMyBookingModal) throws Exception {
		return myBookingDao.fetchAgentOrder(agencyId, searchMyBookingModal);
	}

	/**
	 * Looks up orders from the full search model; the overload below takes only a bare order id
	 * string.
	 */
	public List<AgentOrderModal> fetchAgentOrderByOrderId(MyBookingModal myBookingModal) throws Exception {
		return myBookingDao.fetchAgentOrderByOrderId(myBookingModal);
	}

	public List<AgentOrderModal> fetchAgentOrderByOrderId(String orderId) throws Exception {
		return myBookingDao.fetchAgentOrderByOrderId(orderId);
	}
	
	/**
	 * All five values are forwarded in the same order, and transactionType and txnStatus get no
	 * range check here.
	 */
	public void updateTransactionAmount(String orderId,int transactionType,int txnStatus,double amount, int userId) throws Exception {
		myBookingDao.updateTransactionAmount(orderId, transactionType, txnStatus, amount, userId);
	}
	
	/**
	 * The parameter is the shared MyBookingModal search model, not a flight booking, whatever its
	 * name says.
	 */
	public List<TTFlightBook> fetchFlightBookByOrderId(MyBookingModal ttFlightBook) throws Exception {
		return myBookingDao.fetchFlightBookByOrderId(ttFlightBook);
	}
	public List<HotelBookModel> fetchHotelBookByOrderId(MyBookingModal ttFlightBook) throws Exception {
		return myBookingDao.fetchHotelBookByOrderId(ttFlightBook);
	}
	
	/**
	 * Same search model as the order-id lookup above, but the DAO matches on the reference id
	 * instead.
	 */
	public List<HotelBookModel> fetchHotelBookByReferenceId(MyBookingModal ttFlightBook) throws Exception {
		return myBookingDao.fetchHotelBookByReferenceId(ttFlightBook);
	}
	
	public List<InsuranceBookEntity> fetchInsuranceByOrderId(MyBookingModal insuranceBookEntity) throws Exception {
		return myBookingDao.fetchInsuranceByOrderId(insuranceBookEntity);
	}

	/**
	 * Keyed by a plain order id string, unlike the insurance booking fetch above, which takes the
	 * search model.
	 */
	public List<InsuredPlanMappingEntity> fetchInsuranceMappingByOrderId(String orderId) throws Exception {
		return myBookingDao.fetchInsuranceMappingByOrderId(orderId);
	}

	public List<Object> fetchAgentOrderHotel(String agentId, MyBookingModal searchMyBookingModal) throws Exception {
		return myBookingDao.fetchAgentOrderHotel(agentId, searchMyBookingModal);
	}

	public List<HotelSupplierModel> fetchHotelSuppliers() throws Exception {
		return myBookingDao.fetchHotelSuppliers();
	}

	public List<Object> fetchAgentOrderInsurance(String agentId, MyBookingModal searchMyBookingModal) throws Exception {
		return myBookingDao.fetchAgentOrderInsurance(agentId, searchMyBookingModal);
	}

	/**
	 * The boolean is the DAO's own result, passed back untouched.
	 */
	public boolean lockUnlockOrder(MyBookingModal myBookingModal) throws Exception {
		return myBookingDao.lockUnlockOrder(myBookingModal);
	}

	/**
	 * One of three updateCancellationStatus overloads. This insurance version and the flight
	 * version below take an AgentOrderModal and propagate failures. The hotel version takes a
	 * ResultBean and swallows failures.
	 */
	public void updateCancellationStatus(InsuranceBookEntity ttInsuranceBook, AgentOrderModal bookingOrderModal) throws Exception {
		myBookingDao.updateCancellationStatus(ttInsuranceBook,bookingOrderModal);
	}

	public int saveHotelCancellation(HotelCancelModel hotelCancelModel) throws Exception {
		return myBookingDao.saveHotelCancellation(hotelCancelModel);
	}

	public void updateAgentOrder(AgentOrderModal orderModal) throws Exception {
		myBookingDao.updateAgentOrder(orderModal);
	}

	public void updateCancellationStatus(TTFlightBook flightbook, AgentOrderModal bookingOrderModal)throws Exception {
		myBookingDao.updateCancellationStatus(flightbook,bookingOrderModal);
	}

	public AgentOrderChargeEntity saveAgentCharge(AgentOrderChargeEntity agentOrderChargeEntity)throws Exception {
		return myBookingDao.saveAgentCharge(agentOrderChargeEntity);
	}
	
	public AgentOrderDiscountEntity saveAgentDiscount(AgentOrderDiscountEntity agentOrderDiscountEntity)throws Exception {
		return myBookingDao.saveAgentDiscount(agentOrderDiscountEntity);
	}

	/**
	 * The table name string goes straight to the DAO, and the next id it computes is returned
	 * unchanged.
	 */
	public int getNextIdForOrder(String orderTableName) throws Exception {
		return myBookingDao.getNextIdForOrder(orderTableName);
	}

	public List<AgentOrderChargeEntity> getAgentChargesList(int orderType, int orderId) throws Exception {
		return myBookingDao.getAgentChargesList(orderType,orderId);
	}

	public List<AgentOrderDiscountEntity> getAgentDiscountList(int orderType, int orderId) throws Exception {
		return myBookingDao.getAgentDiscountList(orderType, orderId);
	}

	/**
	 * Delegates to the DAO method named updateAgentBookingStatus; only the manager-level name
	 * differs.
	 */
	public boolean updateBookingStatus(MyBookingModal myBookingModal) throws Exception {
		return myBookingDao.updateAgentBookingStatus(myBookingModal);
	}

	public boolean cancelTicketForPassenger(TTFlightBook flightBook) throws Exception {
		return myBookingDao.cancelTicketForPassenger(flightBook);
	}

	/**
	 * The list may mix entity types, and the DAO method, spelled saveorUpdatePaxDetails, decides
	 * how to persist each element.
	 */
	public void saveOrUpdatePaxDetails(List<Object> objectList) throws Exception {
		myBookingDao.saveorUpdatePaxDetails(objectList);
	}
	
	public AgentOrderDispatchModel saveAgentDispatch(AgentOrderDispatchModel agentOrderDispatchModel) throws Exception {
		return myBookingDao.saveAgentDispatch(agentOrderDispatchModel);
	}
	
	public AgentOrderNotesModel saveAgentNotes(AgentOrderNotesModel agentOrderNotesModel) throws Exception {
		return myBookingDao.saveAgentNotes(agentOrderNotesModel);
	}
	
	public void updateAgentNotes(AgentOrderNotesModel agentOrderNotesModel) throws Exception{
		 myBookingDao.updateAgentNotes(agentOrderNotesModel);
	}
	
	/**
	 * Declares no checked exceptions, which compiles only because the DAO method it calls declares
	 * none either; only unchecked exceptions can leave it.
	 */
	public List<AgentOrderDispatchModel> fetchAgentOrder(String orderId,List<Object> orderIds) {
		return myBookingDao.fetchAgentOrder(orderId,orderIds);
	}
	
	/**
	 * Like the dispatch overload above, it takes an order id plus a list of order ids and declares
	 * no checked exceptions.
	 */
	public List<AgentOrderNotesModel> fetchAgentNotes(String orderId,List<Object> orderIds) {
		return myBookingDao.fetchAgentNotes(orderId,orderIds);
	}

	public List<CountryBean> fetchCountryById(String countryId) throws Exception {
		return myBookingDao.fetchCountryById(countryId);
	}

	/**
	 * The int is forwarded to getUserByIdImpl; callers pass the id of the user who locked an
	 * order.
	 */
	public User getUserById(int lockedBy) throws Exception {
		return myBookingDao.getUserByIdImpl(lockedBy);
	}

	public List<StateBean> fetchStateById(String state) throws Exception {
		return myBookingDao.fetchStateById(state);
	}

	public List<CityBean> fetchCityById(String city) throws Exception {
		return myBookingDao.fetchCityById(city);
	}

	/**
	 * Overloaded with fetchCountry(String) below, which forwards a country id filter to the
	 * matching DAO overload.
	 */
	public List<CountryBean> fetchCountry() throws Exception {
		return myBookingDao.fetchCountry();
	}

	public List<StateBean> fetchStateByCountry(int countryId) throws Exception {
		return myBookingDao.fetchStateByCountry(countryId);
	}

	public List<CityBean> fetchCityByState(int stateId) throws Exception {
		return myBookingDao.fetchCityByState(stateId);
	}

	public PaxModel getPaxDeatilsByPaxId(Integer paxId)throws Exception {
		return myBookingDao.getPaxDeatilsByPaxId(paxId);
	}

	public String updatePaxDetails(List<Object> updateList) throws Exception {
		return myBookingDao.updatePaxDetails(updateList);
	}

	/**
	 * Refunds and payment receipts both take a PGTransactionModal and an agent id; they differ
	 * only in which DAO method records them.
	 */
	public Integer saveAgentRefund(PGTransactionModal pgTransactionModal,int agentId) throws Exception {
		return myBookingDao.saveAgentRefund(pgTransactionModal,agentId);
	}

	public Integer saveAgentPaymentReceipt(PGTransactionModal pgTransactionModal,int agentId)throws Exception{
		return myBookingDao.saveAgentPaymentReceipt(pgTransactionModal,agentId);
	}

	/**
	 * The transaction type is a boxed Integer and is forwarded without unboxing, so any null
	 * handling belongs to the DAO.
	 */
	public List<PGTransactionModal> getAgentPayment(String orderId, Integer transactionType) throws Exception{
		return myBookingDao.getAgentPayment(orderId, transactionType);
	}
	
	public List<PGTransactionModal> getOrderTransactionDetails(String orderId) throws Exception{
		return myBookingDao.getOrderTransactionDetails(orderId);
	}

	public boolean uploadDocument(AgentOrderDocumentModal agentDocModel)throws Exception {
		return myBookingDao.uploadDocument(agentDocModel);
	}

	/**
	 * The date arrives as a string and is forwarded unparsed, so its format is whatever the caller
	 * and DAO agree on.
	 */
	public List<AgentOrderModal> fetchAgentPaymentDueData(String nextDate)throws Exception {
		return myBookingDao.fetchAgentPaymentDueData(nextDate);
	}

	public List<CountryBean> fetchCountry(String countryId) throws Exception {
		return myBookingDao.fetchCountry(countryId);
	}

	public AgentOrderPaymentLinkEntity saveAgentPaymentReceiptLink(AgentOrderPaymentLinkEntity paymentLinkEntity)throws Exception{
		return myBookingDao.saveAgentPaymentReceiptLink(paymentLinkEntity);
	}
	public void updatePaymentReceiptLinkNotificationStatus(AgentOrderPaymentLinkEntity linkEntity)throws Exception{
		myBookingDao.updatePaymentReceiptLinkNotificationStatus(linkEntity);
	}
	
	public List<Object> fetchAgentOrderFlightInsurance(String agencyId, MyBookingModal searchMyBookingModal) throws Exception {
		return myBookingDao.fetchAgentOrderFlightInsurance(agencyId, searchMyBookingModal);
	}

	/**
	 * Returns one TTFlightBook for a ticket id rather than a list like the order-level flight
	 * fetch.
	 */
	public TTFlightBook fetchFlightBookDetail(String ticketID) throws Exception {
		return myBookingDao.fetchFlightBookDetail(ticketID);
	}

	public List<AgentOrderPaymentLinkEntity> fetchAgentPayLinkById(AgentOrderModal agentOrderModal) throws Exception {
		return myBookingDao.fetchAgentPayLinkById(agentOrderModal);
	}

	/**
	 * Any exception from the DAO is logged through TTLog and dropped, so the caller carries on as
	 * if the update succeeded. The ResultBean is passed through for the DAO to use.
	 */
	public void updateCancellationStatus(HotelBookModel bookModel, ResultBean resultBean) {
		try {
			myBookingDao.updateCancellationStatus(bookModel, resultBean);
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
		}
		
	}

	/**
	 * Same catch-and-log pattern: a failed hotel cancel update never reaches the caller.
	 */
	public void updateHotelCancel(HotelCancelModel hcModel) {
		try {
			myBookingDao.updateHotelCancel(hcModel);
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
		}
		
	}

	/**
	 * The four count methods take (model, agentId), the reverse of the matching search methods'
	 * (id, model) order. Each maps to a DAO method whose name drops the word Search.
	 */
	public long getTotalAgentOrderSearchCount(MyBookingModal myBookingModel,String agentId) throws Exception {
		return myBookingDao.getTotalAgentOrderCount(myBookingModel,agentId);
	}

	public long getTotalAgentOrderHotelSearchCount(MyBookingModal myBookingModel,String agentId) throws Exception {
		return myBookingDao.getTotalAgentOrderHotelCount(myBookingModel,agentId);
	}

	public long getTotalAgentOrderInsuranceSearchCount(MyBookingModal myBookingModel,String agentId) throws Exception {
		return myBookingDao.getTotalAgentOrderInsuranceCount(myBookingModel,agentId);
	}

	public long getTotalAgentOrderFlightInsuranceSearchCount(MyBookingModal myBookingModel,String agentId) throws Exception {
		return myBookingDao.getTotalAgentOrderFlightInsuranceCount(myBookingModel,agentId);
	}

	/**
	 * The refund reconciliation entity is saved by the DAO, and the returned instance is handed
	 * back to the caller.
	 */
	public AgentOrderRefundReconEntity saveAgentOrderRefundReconEntity(
			AgentOrderRefundReconEntity agentOrderRefundReconEntity)throws Exception {
		return myBookingDao.saveAgentOrderRefundReconEntity(agentOrderRefundReconEntity);
	}

	public String updateHotelPaxDetails(List<Object> objectList) throws Exception {
		return myBookingDao.updateHotelPaxDetails(objectList);
	}

	public List<HotelMasterModel> fetchHotelDetails(MyBookingModal myBookingModel) throws Exception {
		return myBookingDao.fetchHotelDetails(myBookingModel);
	}

	public List<OrganizationModel> fetchAgencyContactDetails(String orgId) throws Exception {
		return myBookingDao.fetchAgencyContactDetails(orgId);
	}

	public List<OrganizationModel> fetchProductDetails(String branchId) throws Exception {
		return myBookingDao.fetchProductDetails(branchId);
	}

	/**
	 * Returns a raw List, so its elements reach callers as Object and must be cast.
	 */
	public List getCountryCodeByName(String name) throws Exception {
		return myBookingDao.getCountryCodeByName(name);
	}

	public List<Object> getHotelBookingStatus(String hotelCidnid,String bookId)throws Exception {
		return myBookingDao.getHotelBookingStatus(hotelCidnid,bookId);
	}
	 
	/**
	 * Takes an array of product references. The discount and charge variants below take a single
	 * reference string plus a product type.
	 */
	public boolean updateOrderProductsPaymentStatus(String[] productRefArr, String orderId)throws Exception {
		return myBookingDao.updateOrderProductsPaymentStatus(productRefArr,orderId);
	}
	
	public boolean updateOrderProductsDiscountStatus(String productRefArr, String orderId,int productType)throws Exception {
		return myBookingDao.updateOrderProductsDiscountStatus(productRefArr,orderId,productType);
	}
	
	public boolean updateOrderProductsChargeStatus(String productRefArr, String orderId,int productType)throws Exception {
		return myBookingDao.updateOrderProductsChargeStatus(productRefArr,orderId,productType);
	}

	public List<InsuredPlanMappingEntity> getMappedRecord(String bookId)throws Exception {
		return myBookingDao.getMappedRecord(bookId);
	}

	/**
	 * The insurance booking and its plan mappings are updated together in one DAO call.
	 */
	public void updateInsuredMapping(InsuranceBookEntity bookingOrderModal, List<InsuredPlanMappingEntity> bookPlanMappings) throws Exception {
		myBookingDao.updateInsuredMapping(bookingOrderModal,bookPlanMappings);
		
	}

	public List<Object> getCountryCodeByCountryName(String countryOfResidence) throws Exception {
		return myBookingDao.getCountryCodeByCountryName(countryOfResidence);
	}

	/**
	 * Passes the hotel passenger together with a separate phone and email, all forwarded to the
	 * DAO's traveller lookup.
	 */
	public List<Object> getTravellerId(HotelBookPaxModel hotelBookPax, String phone, String email)throws Exception {
		return myBookingDao.getTravellerId(hotelBookPax,phone,email);
	}

	/**
	 * The fully qualified CarBookModel is the same type imported at the top of the file.
	 */
	public List<com.tt.ts.mybooking.model.CarBookModel> fetchCarBookByOrderId(MyBookingModal ttCarBook) throws Exception {
		return myBookingDao.fetchCarBookByOrderId(ttCarBook);
	}

	public int saveCarCancellation(CarCancelModel carCancelModel) throws Exception {
		return myBookingDao.saveCarCancellation(carCancelModel);
	}

	/**
	 * Car counterpart of the hotel status update: failures are logged and swallowed, not rethrown.
	 */
	public void updateCancellationStatusCar(CarBookModel bookModel, ResultBean resultBean) {
		try {
			myBookingDao.updateCancellationStatusCar(bookModel, resultBean);
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
		}	
	}
	
	public List<Object> getHotelSatguruModelById(int transactionId) throws Exception{
		return myBookingDao.getHotelSatguruModelById(transactionId);
	}
	
	/**
	 * Forwards to the DAO method named getTxnDetailsViaTxnId.
	 */
	public List<PGTransactionModal> getTxnDetailsByTxnId(String txnId) throws Exception{
		return myBookingDao.getTxnDetailsViaTxnId(txnId);
	}
	
	public List<AgentOrderModal>  getAgentProductRef(String orderId) throws Exception{
		return myBookingDao.getAgentProductRef(orderId);
	}
	
	/**
	 * Forwards the document list to getAgentDocumentsViaContentId and returns the list that method
	 * builds.
	 */
	public List<AgentOrderDocumentModal> getAgentDocsViaAgentModel(List<AgentOrderDocumentModal> agentOrderDocumentModals) throws Exception{
		return myBookingDao.getAgentDocumentsViaContentId(agentOrderDocumentModals);
	}
	/**
	 * Ticketing-due counterpart of fetchAgentPaymentDueData, with the date string forwarded
	 * unparsed in the same way.
	 */
	public List<TTFlightBook> fetchAgentTicketingDueData(String nextDate)throws Exception {
		return myBookingDao.fetchAgentTicketingDueData(nextDate);
	}
	
	/**
	 * Returns the PGTransactionModal the DAO hands back, which the caller should use after the
	 * update.
	 */
	public PGTransactionModal updateTransactionData(PGTransactionModal pgTransactionModal)throws Exception {
		return myBookingDao.updateTransactionData(pgTransactionModal);
	}
	public List<com.tt.ts.mybooking.model.CarBookModel> fetchCarBookByReferenceId(MyBookingModal bookModel) throws Exception {
		return myBookingDao.fetchCarBookByReferenceId(bookModel);
	}
	
	/**
	 * Calls the two-argument updateTransactionData overload with the transaction id and status and
	 * returns its int. There is no throws clause, so that overload declares no checked exceptions.
	 */
	public int updateCarAmendStatus(String txnId,int status) {
		return myBookingDao.updateTransactionData(txnId, status);	
	}
	public List<SupplierModal> getGdsSupplierList() throws Exception {
		return myBookingDao.getGdsSupplierList();
	}
	
	/**
	 * The branch id is forwarded, and the DAO's Staff list is returned without any check here.
	 */
	public List<Staff> validateBranchMarkup(int branchId) throws Exception {
		return myBookingDao.validateBranchMarkup(branchId);
	}
	
}
