/*
 * Declares the persistence operations behind the booking screens. These cover searching and
 * counting agent orders per product (flight, hotel, insurance, flight insurance, car) within a
 * branch list, and loading an order's bookings. They also cover recording cancellations, charges,
 * discounts, payments, refunds, dispatches, notes, documents and passenger edits, plus lookups of
 * country, state, city, agency, supplier and staff data. Search methods return untyped
 * List<Object> rows, while lookups by order or reference return typed models.
 */
package com.tt.ts.mybooking.dao;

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
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderDocumentModal;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.CarActiveLocationModel;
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

import org.springframework.stereotype.Repository;

@Repository
public interface MyBookingDao {
	
	
	/**
	 * A boolean flag separates an Excel run from an ordinary search. Rows come back as
	 * List<Object>, so callers cast each element themselves.
	 */
	List<Object> fetchBookingSearchResult(String branchList, MyBookingModal bookingParams, boolean isExcelOperation) throws Exception;
	
	/**
	 * Paired with getTotalAgentOrderCount, which takes the same two values in reverse order (model
	 * first, branch list second). The hotel, insurance and flight-insurance pairs follow the same
	 * reversal; the differing types make a swapped call fail to compile.
	 */
	List<Object> fetchAgentOrder(String branchList, MyBookingModal bookingParams) throws Exception;
	
	
	List<Object> fetchAgentOrderHotel(String branchList, MyBookingModal myBookingModal) throws Exception;
	
	
	List<HotelSupplierModel> fetchHotelSuppliers() throws Exception;
	
	
	List<Object> fetchAgentOrderInsurance(String branchList, MyBookingModal myBookingModal) throws Exception;
	
	
	/**
	 * Overloaded with the String version below; the caller picks a lookup by search model or by a
	 * bare order id string.
	 */
	List<AgentOrderModal> fetchAgentOrderByOrderId(MyBookingModal bookingParams) throws Exception;
	
	
	List<AgentOrderModal> fetchAgentOrderByOrderId(String orderId) throws Exception;
	
	
	List<TTFlightBook> fetchFlightBookByOrderId(MyBookingModal bookingParams) throws Exception;


	List<HotelBookModel> fetchHotelBookByOrderId(MyBookingModal bookingParams) throws Exception;
	
	
	List<HotelBookModel> fetchHotelBookByReferenceId(MyBookingModal myBookingModal) throws Exception;
	
	
	List<InsuranceBookEntity> fetchInsuranceByOrderId(MyBookingModal myBookingModal) throws Exception;
	
	
	/**
	 * Keyed by a product reference string; getMappedRecord further down returns the same entity
	 * type keyed by a product id string.
	 */
	List<InsuredPlanMappingEntity> fetchInsuranceMappingByOrderId(String productReference) throws Exception;


	boolean updateAgentBookingStatus(MyBookingModal bookingModal) throws Exception;


	boolean lockUnlockOrder(MyBookingModal myBookingModal) throws Exception;
	
	/**
	 * One of four updateCancellationStatus overloads, chosen by the booking type of the first
	 * argument: insurance, flight or hotel. A fourth hotel form takes a ResultBean in place of the
	 * order; cars use updateCancellationStatusCar.
	 */
	void updateCancellationStatus(InsuranceBookEntity insuranceBookEntity, AgentOrderModal myBookingModal) throws Exception;
	
	
	int saveHotelCancellation(HotelCancelModel hotelCancelModel) throws Exception;
	
	 
	void updateAgentOrder(AgentOrderModal myBookingModal) throws Exception;


	void updateCancellationStatus(TTFlightBook flightBook, AgentOrderModal myBookingModal) throws Exception;


	void updateCancellationStatus(HotelBookModel hotelBook, AgentOrderModal myBookingModal) throws Exception;


	AgentOrderChargeEntity saveAgentCharge(AgentOrderChargeEntity agentOrderChargeEntity) throws Exception;


	AgentOrderDiscountEntity saveAgentDiscount(AgentOrderDiscountEntity agentOrderDiscountEntity) throws Exception;


	/**
	 * Takes the order id as a String, while the charge and discount lists below take it as int, so
	 * callers convert between the two forms.
	 */
	int getNextIdForOrder(String orderId) throws Exception;


	List<AgentOrderChargeEntity> getAgentChargesList(int orderId, int productId) throws Exception;

	List<AgentOrderDiscountEntity> getAgentDiscountList(int orderId, int productId) throws Exception;


	/**
	 * Shares its List<Object> argument shape with updatePaxDetails and updateHotelPaxDetails; this
	 * one returns nothing, the other two return a String.
	 */
	void saveorUpdatePaxDetails(List<Object> paxArray) throws Exception;


	/**
	 * Returns a boxed Integer, as does saveAgentPaymentReceipt; unboxing a null result into an int
	 * throws NullPointerException.
	 */
	Integer saveAgentRefund(PGTransactionModal pgTransactionModal, int orderId) throws Exception;


	Integer saveAgentPaymentReceipt(PGTransactionModal pgTransactionModal, int orderId) throws Exception;


	List<PGTransactionModal> getAgentPayment(String branchList, Integer orderId) throws Exception;


	List<PGTransactionModal> getOrderTransactionDetails(String orderId) throws Exception;


	AgentOrderDispatchModel saveAgentDispatch(AgentOrderDispatchModel agentOrderDispatchModel) throws Exception;


	AgentOrderNotesModel saveAgentNotes(AgentOrderNotesModel agentOrderNotesModel) throws Exception;


	void updateAgentNotes(AgentOrderNotesModel agentOrderNotesModel) throws Exception;


	/**
	 * Shares its name with the branch-list search above, but takes a product id and a list of
	 * order ids and returns dispatch models. It declares no checked exception, as does
	 * fetchAgentNotes.
	 */
	List<AgentOrderDispatchModel> fetchAgentOrder(String productId, List<Object> orderIds);


	List<AgentOrderNotesModel> fetchAgentNotes(String productId, List<Object> orderIds);


	/**
	 * Has the same parameter type as fetchCountry(String) further down, so the two differ only by
	 * name at the call site.
	 */
	List<CountryBean> fetchCountryById(String countryId) throws Exception;


	User getUserByIdImpl(int userId) throws Exception;


	List<StateBean> fetchStateById(String stateId) throws Exception;


	List<CityBean> fetchCityById(String cityId) throws Exception;


	List<CountryBean> fetchCountry() throws Exception;


	/**
	 * Takes an int id, while fetchStateById and fetchCityById take their ids as Strings.
	 */
	List<StateBean> fetchStateByCountry(int countryId) throws Exception;


	List<CityBean> fetchCityByState(int stateId) throws Exception;

	PaxModel getPaxDeatilsByPaxId(Integer id) throws Exception;


	String updatePaxDetails(List<Object> paxArray) throws Exception;


	boolean cancelTicketForPassenger(TTFlightBook ticket) throws Exception;


	boolean uploadDocument(AgentOrderDocumentModal agentOrderDocumentModal) throws Exception;


	AgentOrderPaymentLinkEntity saveAgentPaymentReceiptLink(AgentOrderPaymentLinkEntity linkEntity) throws Exception;


	/**
	 * Mixes identifier forms: the transaction id is a String, the order id an int, and the status
	 * and product code are int codes alongside a double amount.
	 */
	void updateTransactionAmount(String transactionId, int orderId, int tranStatus,double amount,
			int productCode) throws Exception;


	void updatePaymentReceiptLinkNotificationStatus(AgentOrderPaymentLinkEntity linkEntity) throws Exception;


	List<AgentOrderModal> fetchAgentPaymentDueData(String branchList) throws Exception;


	List<CountryBean> fetchCountry(String countryId) throws Exception;


	List<Object> fetchAgentOrderFlightInsurance(String branchList, MyBookingModal myBookingModal) throws Exception;


	TTFlightBook fetchFlightBookDetail(String productId) throws Exception;


	List<AgentOrderPaymentLinkEntity> fetchAgentPayLinkById(AgentOrderModal agentOrderModal) throws Exception;

	
	/**
	 * This ResultBean comes from com.tt.ts.common.modal, not the satguruportal ResultBean used by
	 * the quotation service.
	 */
	void updateCancellationStatus(HotelBookModel bookingBean, ResultBean resultBean) throws Exception;


	void updateHotelCancel(HotelCancelModel hotelCancelModel) throws Exception;


	/**
	 * Count methods return a primitive long, so they cannot signal "no value" with null. Each
	 * matches one List<Object> search above.
	 */
	long getTotalAgentOrderCount(MyBookingModal bookingParams, String branchList) throws Exception;


	long getTotalAgentOrderHotelCount(MyBookingModal bookingParams, String branchList) throws Exception;


	long getTotalAgentOrderInsuranceCount(MyBookingModal bookingParams, String branchList) throws Exception;
	
	
	long getTotalAgentOrderFlightInsuranceCount(MyBookingModal bookingParams, String branchList) throws Exception;
	
	
	
	String updateHotelPaxDetails(List<Object> paxArray) throws Exception;




	List<HotelMasterModel> fetchHotelDetails(MyBookingModal hotelBook) throws Exception;


	List<OrganizationModel> fetchAgencyContactDetails(String agencyId) throws Exception;

	List<OrganizationModel> fetchProductDetails(String agencyId) throws Exception;


	AgentOrderRefundReconEntity saveAgentOrderRefundReconEntity(AgentOrderRefundReconEntity reconEntity) throws Exception;


	/**
	 * Returns a raw List, so the element type is unchecked and each read needs a cast.
	 */
	List getCountryCodeByName(String fromCountry) throws Exception;


	List<Object> getHotelBookingStatus(String orderId, String itineraryId) throws Exception;


	boolean updateOrderProductsPaymentStatus(String[] myBookingModal, String paymentStatus) throws Exception;
	
	
	List<InsuredPlanMappingEntity> getMappedRecord(String productId) throws Exception;


	void updateInsuredMapping(InsuranceBookEntity entity, List<InsuredPlanMappingEntity> insuredPlanMappings) throws Exception;


	List<Object> getCountryCodeByCountryName(String nationality) throws Exception;


	List<Object> getTravellerId(HotelBookPaxModel hotelBookPaxModel, String travellerType, String orderId) throws Exception;


	List<CarBookModel> fetchCarBookByOrderId(MyBookingModal bookingParams) throws Exception;

	
	int saveCarCancellation(CarCancelModel carCancelModel) throws Exception;


	/**
	 * The car counterpart of the hotel cancellation update that takes a ResultBean, under its own
	 * name rather than as an updateCancellationStatus overload.
	 */
	void updateCancellationStatusCar(CarBookModel carBook, ResultBean resultBean) throws Exception;


	List<Object> getHotelSatguruModelById(int hotelId) throws Exception;


	List<PGTransactionModal> getTxnDetailsViaTxnId(String uniqueTxnCode) throws Exception;


	List<AgentOrderDocumentModal> getAgentDocumentsViaContentId(List<AgentOrderDocumentModal> agentOrderDocuments) throws Exception;


	List<AgentOrderModal> getAgentProductRef(String productId) throws Exception;


	/**
	 * Has exactly the same signature as updateOrderProductsChargeStatus, so only the method name
	 * selects between them.
	 */
	boolean updateOrderProductsDiscountStatus(String productId, String string, int productType) throws Exception;


	boolean updateOrderProductsChargeStatus(String productId, String string, int productType) throws Exception;

	
	List<TTFlightBook> fetchAgentTicketingDueData(String branchList) throws Exception;


	void saveCarActiveLocations(CarActiveLocationModel carActiveLocationModel) throws Exception;


	/**
	 * Takes no arguments, so it offers no way to narrow which car active locations are removed.
	 */
	void deleteCarActiveLocations() throws Exception;


	PGTransactionModal updateTransactionData(PGTransactionModal pgTransactionModal) throws Exception;


	List<CarBookModel> fetchCarBookByReferenceId(MyBookingModal bookingParams) throws Exception;


	/**
	 * Overloads updateTransactionData by bank and internal transaction ids and returns an int
	 * instead of the model. It declares no checked exception, unlike the model form.
	 */
	int updateTransactionData(String bankTransactionId, int transactionId);


	/**
	 * Takes no filter and declares no checked exception, unlike fetchHotelSuppliers, which also
	 * takes no filter.
	 */
	List<SupplierModal> getGdsSupplierList();


	/**
	 * Keyed by an int branch id and returns staff records.
	 */
	List<Staff> validateBranchMarkup(int branchId) throws Exception;
	
		
}
