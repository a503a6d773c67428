/*
 * Declares the data-access contract behind OrganizationManager, which forwards every one of its
 * calls here. The contract covers writes that take a GroupModal and an OrganizationModel together,
 * lookups that return typed models, raw Object[] rows or string maps, and reads and updates of
 * email-notification and scheduler-process beans. Every method declares throws Exception, so each
 * failure reaches the caller as a checked exception. The declarations keep no state and require no
 * call order; the manager gets an instance through field injection.
 */
package com.tt.ts.organization.dao;

import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.FactsTaxMaster;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
public interface OrganizationDao {

	/**
	 * The group and its organization model travel in one call, and nothing is returned, so a
	 * thrown exception is the only sign that the update failed.
	 */
	public void updateOrganization(GroupModal tObj, OrganizationModel organizationModel) throws Exception;

	public void saveOrganization(GroupModal tObj, OrganizationModel organizationModel) throws Exception;

	/**
	 * The column to test is named by a string argument, so callers choose the column at run time;
	 * groupId is a primitive int and can never be null.
	 */
	public boolean checkUniqueColumn(String colname, String value, String actionName, int groupId) throws Exception;

	public List<GroupModal> fetchAllCompany(List<Object> params, List<Object> companyId) throws Exception;

	public List<CountryBean> getCompanyCountry(int countryId) throws Exception;

	public List<OrganizationModel> searchCompany(GroupModal groupModal) throws Exception;

	public int getNextBusineesId(String tableName) throws Exception;

	/**
	 * The return type is a raw List, so elements come back unchecked and callers must cast them.
	 */
	public List fetchCountryById(int organization_id) throws Exception;

	/**
	 * This overload takes a string id and a Class token and returns a single model; the two-int
	 * overload below returns a list instead.
	 */
	public OrganizationModel fetchBranchById(String id, Class<OrganizationModel> t) throws Exception;

	/**
	 * The manager exposes this overload under the name fetchParentWithGroup.
	 */
	public List<Object> fetchBranchById(int organization_type, int later_id) throws Exception;

	public List<CityBean> fetchCityName(String cityName) throws Exception;

	public void updateOrgSuppliers(OrganizationModel organizationModel) throws Exception;

	public void saveFactsTaxMasters(List<FactsTaxMaster> factsTaxMasters) throws Exception;

	public List<OrganizationModel> getOrgListForFactsSceduler() throws Exception;

	public List<PaymentMode> getPaymentModeList() throws Exception;

	public void saveFactsCurrencyRoe(List<?> currencyList) throws Exception;

	public void updateCompanyChildDataOnStatusChange(Integer groupId) throws Exception;
	
	public long getTotalCompanyCount(GroupModal groupModal) throws Exception;

	public List<OrganizationPccModel> getListOfOrgSupplierPcc(OrganizationPccModel pccModel) throws Exception;

	/**
	 * It returns nothing despite its name, so any result shows only as a side effect of the
	 * implementation; the Spring MessageSource is supplied for resolving message text.
	 */
	public void getExpiredDocumentsList(MessageSource msgSource) throws Exception;

	/**
	 * This is the only method without the public modifier, which changes nothing because interface
	 * methods are implicitly public.
	 */
	List<EmailNotificationBean> getUnSentEmailList() throws Exception;

	public void updateEmailsStatus(EmailNotificationBean emailNoti) throws Exception;

	public void persistWalletTransactionAuditEntity(WalletTransactionAuditEntity walletTransactionAuditEntity)throws Exception;

	public Map<String, String> getOrganizationCommonDetails(String orgId, int orgType) throws Exception;

	/**
	 * The element type is Object, so entities of different types can be mixed in one call.
	 */
	public void saveObjects(List<Object> objects) throws Exception;
	
	public List<OrgSupplierPccMapHistory> getOrgSupplierMapHistoryDetails(OrgSupplierPccMapHistory orgSupplierPccMapHistory) throws Exception;

	public List<SchedulerProcessBean> getSchedulerProcessList(String processName) throws Exception;
	
	public void updateSchedulerProcess(SchedulerProcessBean schedulerProcess) throws Exception;

	/**
	 * The result is a Set, so repeated strings collapse into a single entry.
	 */
	public Set<String> isSuppCredMappedWithOrganization(SupplierCredentialModal suppCredentialModal) throws Exception;
	
	public boolean checkDuplicate(String colname, String groupId) throws Exception;
	
	/**
	 * The Object[] rows are positional, so callers must know the column order the implementation
	 * produces.
	 */
	public List<Object[]> checkImportPnr(int user_id) throws Exception;
	
	public List<Object[]> getBranchListByGroupId(int organization_type) throws Exception;
	
	public List<OrganizationProductSupplierModel> getAllMappedCredential(int organizationId) throws Exception;
	
	/**
	 * Each row comes back as a map of string keys to string values rather than as a typed model.
	 */
	public List<Map<String, String>> getBaseBranchDetailsByCredentialId(int supplierCredentialId) throws Exception;
	
	public List<Map<String, String>> getSupplierCredentialListFactScheduler() throws Exception;

	public List<Map<String, String>> getFailedInvoiceListForFactScheduler() throws Exception;
	
	public List<TopupEntity> getFailedTopupListForFactScheduler() throws Exception;

	public String getOrganizationIdFromGroupId(Integer groupId) throws Exception;

	public String getFactObjectIdFromGroupId(Integer groupId) throws Exception;
	/**
	 * The group ids arrive as a list, so one call covers several groups; how an empty list is
	 * handled is left to the implementation.
	 */
	public List<Object[]> fetchBranchByroupId(int organization_type, List<Integer> groupIds) throws Exception;

	public String getOrgNameFromOrgId(String orgId) throws Exception;

	List<Object[]> fetchGroupByOrganizationIds(int organizationType, List<String> orgIds) throws Exception;

}
