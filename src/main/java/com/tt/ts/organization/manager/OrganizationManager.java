/*
 * Exposes the organization data operations to the rest of the application as a Spring component
 * that forwards each call to the injected OrganizationDao. Each method is a single delegation with
 * no validation, caching, transaction handling or exception translation. Arguments therefore reach
 * the DAO unchanged, and every exception thrown there propagates to the caller as is. Several
 * methods rename the DAO operation they reach, and some pairs forward to the same DAO method. The
 * injected DAO reference is the only state.
 */
package com.tt.ts.organization.manager;

import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.dao.OrganizationDao;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class OrganizationManager {

	/**
	 * Spring sets this field after construction, so an instance created with new has a null DAO
	 * and every method would throw NullPointerException. The field is package-private, so code in
	 * the same package can also assign it.
	 */
	@Autowired
	OrganizationDao organizationDao;

	/**
	 * The update and save methods differ only in which DAO method they reach; both hand over the
	 * group and its organization model together.
	 */
	public void updateOrganization(GroupModal tObj, OrganizationModel organizationModel) throws Exception {
		organizationDao.updateOrganization(tObj, organizationModel);
	}

	public void saveOrganization(GroupModal tObj, OrganizationModel organizationModel) throws Exception {
		organizationDao.saveOrganization(tObj, organizationModel);
	}

	/**
	 * The DAO's boolean is returned unchanged, so this manager adds no rule of its own to the
	 * uniqueness check.
	 */
	public boolean checkUniqueColumn(String colname, String value, String actionName, int groupId) throws Exception {

		return organizationDao.checkUniqueColumn(colname, value, actionName, groupId);
	}

	public List<GroupModal> fetchAllCompany(List<Object> params, List<Object> companyId) throws Exception {
		return organizationDao.fetchAllCompany(params, companyId);
	}

	public List<CountryBean> getCompanyCountry(int countryId) throws Exception {

		return organizationDao.getCompanyCountry(countryId);
	}

	public List<OrganizationModel> searchCompany(GroupModal groupModal) throws Exception {
		return organizationDao.searchCompany(groupModal);
	}

	/**
	 * The raw List from the DAO is passed straight through, so callers still have to cast its
	 * elements.
	 */
	public List fetchCountryById(int organization_id) throws Exception {

		return organizationDao.fetchCountryById(organization_id);
	}
	
	
	public String getOrganizationIdFromGroupId(Integer groupId) throws Exception {

		return organizationDao.getOrganizationIdFromGroupId(groupId);
	}
	
	public String getOrgNameFromOrgId(String orgId) throws Exception {

		return organizationDao.getOrgNameFromOrgId(orgId);
	}

	/**
	 * Java picks the (String, Class) overload of fetchBranchById here because of the argument
	 * types, and that overload returns one model.
	 */
	public OrganizationModel fetchBranchById(String id, Class<OrganizationModel> t) throws Exception {
		return organizationDao.fetchBranchById(id, t);
	}

	/**
	 * The renamed method forwards to the (int, int) overload of fetchBranchById and returns its
	 * untyped list.
	 */
	public List<Object> fetchParentWithGroup(int organization_type, int later_id) throws Exception {

		return organizationDao.fetchBranchById(organization_type, later_id);
	}

	public void updateOrganizationSupplierList(OrganizationModel organizationModel) throws Exception {
		organizationDao.updateOrgSuppliers(organizationModel);

	}

	public void saveFactsTaxMastersList(List<FactsTaxMaster> factsTaxMasters) throws Exception {

		organizationDao.saveFactsTaxMasters(factsTaxMasters);
	}

	public List<OrganizationModel> getOrgListFactsSceduler() throws Exception {

		return organizationDao.getOrgListForFactsSceduler();
	}

	public List<PaymentMode> getPaymentModeList() throws Exception {
		return organizationDao.getPaymentModeList();
	}

	public void saveFactsCurrRoeList(List<?> currencyRateXchanges) throws Exception {
		organizationDao.saveFactsCurrencyRoe(currencyRateXchanges);
	}

	public void updateCompanyChildDataOnStatusUpdate(Integer groupId) throws Exception {
		organizationDao.updateCompanyChildDataOnStatusChange(groupId);
		
	}
	
	public long getTotalCompanySearchCount(GroupModal groupModal) throws Exception{
		return organizationDao.getTotalCompanyCount(groupModal);
	}

	public List<OrganizationPccModel> getListOfOrgSupplierPcc(OrganizationPccModel pccModel) throws Exception {
		return organizationDao.getListOfOrgSupplierPcc(pccModel);
	}

	/**
	 * Nothing is returned; the DAO does all the work, and the MessageSource is only passed through
	 * to it.
	 */
	public void getExpiredDocsList(MessageSource msgSource) throws Exception {
		organizationDao.getExpiredDocumentsList(msgSource);
		
	}

	/**
	 * The call is forwarded to getUnSentEmailList.
	 */
	public List<EmailNotificationBean> getEmailList() throws Exception {
		return organizationDao.getUnSentEmailList();
	}

	public void updateEmailStatus(EmailNotificationBean emailNoti) throws Exception{
		organizationDao.updateEmailsStatus(emailNoti);
	}
	
	/**
	 * It calls the same DAO method as updateEmailStatus, so the two have identical effect, and a
	 * change to that DAO method changes both.
	 */
	public void persistEmailData(EmailNotificationBean emailNoti) throws Exception{
		organizationDao.updateEmailsStatus(emailNoti);
	}

	public void persistWalletTransactionAuditEntity(WalletTransactionAuditEntity walletTransactionAuditEntity)
			throws Exception {
		organizationDao.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);
		
	}

	public Map<String, String> getOrganizationCommonDetails(String orgId, int orgType) throws Exception {
		return organizationDao.getOrganizationCommonDetails(orgId, orgType);
	}

	/**
	 * The list may mix entity types because its element type is Object, and it is handed over as
	 * given.
	 */
	public void saveObjects(List<Object> objects) throws Exception {
		organizationDao.saveObjects(objects);
		
	}

	public List<OrgSupplierPccMapHistory> getOrgpccMapHistories(OrgSupplierPccMapHistory orgSupplierPccMapHistory) throws Exception {
		return organizationDao.getOrgSupplierMapHistoryDetails(orgSupplierPccMapHistory);
	}

	public List<SchedulerProcessBean> getSchedulerProcessList(String processName) throws Exception {
		return organizationDao.getSchedulerProcessList(processName);
	}

	public void updateSchedulerProcess(SchedulerProcessBean schedulerProcess) throws Exception{
		organizationDao.updateSchedulerProcess(schedulerProcess);		
	}

	/**
	 * The DAO's Set is returned as is, so callers get distinct strings only.
	 */
	public Set<String> isSuppCredMappedWithOrgnztion(SupplierCredentialModal suppCredentialModal) throws Exception {
		return organizationDao.isSuppCredMappedWithOrganization(suppCredentialModal);
	}
	
	/**
	 * The argument named cityId is passed unchanged as the DAO's cityName parameter; getCityName
	 * below does exactly the same.
	 */
	public List<CityBean> fetchCityName(String cityId) throws Exception {
		return organizationDao.fetchCityName(cityId);
	}

	/**
	 * The value in colvalue fills the DAO's colname parameter.
	 */
	public boolean checkDuplicate(String colvalue, String groupId) throws Exception {
		
		return organizationDao.checkDuplicate(colvalue, groupId);
	}
	
	public List<Object[]> checkImportPnr(int id) throws Exception{
		return organizationDao.checkImportPnr(id);
		
	}
	
	/**
	 * The value named groupId here is passed as the DAO's organization_type argument.
	 */
	public List<Object[]> getBranchListByGroupId(int groupId) throws Exception {
		return organizationDao.getBranchListByGroupId(groupId);
	}
	
	/**
	 * This forwards to the same DAO method as fetchCityName, so the two return the same result for
	 * the same argument.
	 */
	public List<CityBean> getCityName(String cityId) throws Exception {
		return organizationDao.fetchCityName(cityId);
	}
	/**
	 * The value named suppProdMapId is passed as the DAO's organizationId argument.
	 */
	public List<OrganizationProductSupplierModel> getAllMappedCredential(int suppProdMapId) throws Exception {
		return organizationDao.getAllMappedCredential(suppProdMapId);
	}
	
	public List<Map<String, String>> getBaseBranchDetailsByCredentialId(int supplierCredentialId) throws Exception {
		return organizationDao.getBaseBranchDetailsByCredentialId(supplierCredentialId);
	}
	
	public List<Map<String, String>> getSupplierCredentialListForFactScheduler() throws Exception {
		return organizationDao.getSupplierCredentialListFactScheduler();
	}
	
	public List<Map<String, String>> getFailedInvoiceListForFactScheduler() throws Exception {
		return organizationDao.getFailedInvoiceListForFactScheduler();
	}
	
	public List<TopupEntity> getFailedTopupListForFactScheduler() throws Exception {
		return organizationDao.getFailedTopupListForFactScheduler();
	}
	
	public String getFactObjectIdFromGroupId( Integer groupId) throws Exception {
		return organizationDao.getFactObjectIdFromGroupId(groupId);
	}

	/**
	 * The call forwards to fetchBranchByroupId with the list untouched, so the DAO decides how a
	 * null or empty list is handled.
	 */
	public List<Object[]> fetchBranchByGroupId(int organization_type, List<Integer> groupIdList) throws Exception {

		return organizationDao.fetchBranchByroupId(organization_type, groupIdList);
	
	}

	/**
	 * The list named branchIdList is passed as the DAO's orgIds, and the Object[] rows come back
	 * positional and unchanged.
	 */
	public List<Object[]> fetchGroupByOrganizationIds(int organization_type, List<String> branchIdList) throws Exception { 

		return organizationDao.fetchGroupByOrganizationIds(organization_type, branchIdList);
	
	}

}
