package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ws.rest.facts.modal.AgencyBean;
import com.tt.ws.rest.facts.modal.BranchBean;
import com.tt.ws.rest.facts.modal.OperatingCountryBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("orgService")
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;
	@Autowired
	private CurrencyManager currencyManager;
	@Autowired
	private GeoLocationManager geoLocationManager;
	@Autowired
	private EnumManager enumManager;
	@Autowired
	private SupplierCredentialManager supplierCredentialManager;
	@Autowired
	private UserManager userManager;
	@Autowired
	private GroupManager groupManager;

	public ResultBean makeGroupModal(OrganizationModel orgModal) {
		ResultBean resultBean = new ResultBean();
		try {
			GroupModal groupModal = new GroupModal();
			groupModal.setGroupId(orgModal.getGroupModal().getGroupId());
			groupModal.setGroupName(orgModal.getGroupModal().getGroupName());
			groupModal.setParentGroupId(orgModal.getGroupModal().getParentGroupId());
			// The parent is looked up only for a positive parent id. A null or non-positive id
			// leaves fqnName unset.
			if (!(groupModal.getParentGroupId() == null || groupModal.getParentGroupId() <= 0)) {
				try {
					GroupModal grpModel = groupManager.getGroupById(groupModal.getParentGroupId());
					if (grpModel != null) {
						// fqnName holds just the parent's group name, not a full path.
						groupModal.setFqnName(grpModel.getGroupName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			groupModal.setGroupLevel(orgModal.getGroupModal().getGroupLevel());
			groupModal.setOrgModal(orgModal);
			resultBean.setIserror(false);
			resultBean.setResultObject(groupModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle
					.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean fetchAllCompanyList(int orgType, Integer groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<>();
			List<Object> queryParam = new ArrayList<>();
			// The order of the query parameters is fixed: organization type first, then the group
			// id only when one is given.
			queryParam.add(orgType);
			if (groupId != null) {
				queryParam.add(groupId);
			}
			List<GroupModal> groupModalList = new ArrayList<>();
			List<GroupModal> groupModal;
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			paramList.add("gm.groupId");
			paramList.add("gm.groupName");
			paramList.add("om.country");
			paramList.add("om.organizationId");
			groupModal = orgManager.fetchAllCompany(paramList, queryParam);
			// the query returns rows of selected columns, not mapped entities
			Iterator iterator = groupModal.iterator();
			while (iterator.hasNext()) {
				Object[] object = (Object[]) iterator.next();
				GroupModal gModel = new GroupModal();
				OrganizationModel organizationModel = new OrganizationModel();
				gModel.setOrgModal(organizationModel);
				// A null column becomes 0 or "", so a row with no country resolves the name for
				// country id 0.
				gModel.setGroupId(Integer.valueOf(object[0] != null ? object[0].toString() : "0"));
				gModel.setGroupName(object[1] != null ? object[1].toString() : "");
				gModel.getOrgModal().setCountry(Integer.valueOf(object[2] != null ? object[2].toString() : "0"));
				CountryBean counBean = new CountryBean();
				counBean.setCountryId(gModel.getOrgModal().getCountry());
				counBean.setSearchCountryCode("No");
				gModel.getOrgModal().setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean).trim());
				gModel.getOrgModal().setOrganizationId(object[3] != null ? object[3].toString() : "");
				groupModalList.add(gModel);
			}
			resultBean.setIserror(false);
			resultBean.setResultList(groupModalList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle
					.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Serialises the ACCOUNT_TYPE enum list. Returns null if the lookup or serialisation fails.
	 */
	public String getAccountListJson() {
		ObjectMapper objMapper = new ObjectMapper();
		List<EnumModel> enumData;
		String accOpnJson = null;
		try {
			enumData = enumManager.getEnumList("ACCOUNT_TYPE");
			accOpnJson = objMapper.writeValueAsString(enumData);
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return accOpnJson;
	}

	public ResultBean fetchParentWithGroup(int orgType, int groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> groupModal = orgManager.fetchParentWithGroup(orgType, groupId);
			resultBean.setIserror(false);
			resultBean.setResultList(groupModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle
					.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean approvalStatusUpdate(String orgId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			OrganizationModel orgModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			orgModel.setAction("Approval");
			// Only these two values approve, with status 1. Every other value, including null and
			// "rejectRemarks", rejects with status 2.
			if (dataFor != null && !dataFor.isEmpty()
					&& ("approveRemarks".equalsIgnoreCase(dataFor) || "approveRemarksOpCountry".equalsIgnoreCase(dataFor)))
				{
				orgModel.setApprovalStatus(1);
			// An approved record keeps a FactCommFlg of 1. Any other value, null included, becomes
			// 3.
			if (orgModel.getFactCommFlg()!=null && orgModel.getFactCommFlg()==1){
				orgModel.setFactCommFlg(orgModel.getFactCommFlg());
			}else{
				orgModel.setFactCommFlg(3);
			}

			}else{
				orgModel.setApprovalStatus(2);
			}
			orgModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			orgModel.setApprovalDate(new Date());
			orgModel.setLastModTime(new Date());
			orgModel.setApprovalBy(userSessionBean.getUserId());
			// The active status mirrors approval: 1 when approved, 0 when rejected.
			orgModel.setStatus(
					orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1 ? orgModel.getApprovalStatus() : 0);
			// Keeps the first 13 digits of the current millisecond count, so a 13-digit value such
			// as 1234567890123 is used whole. A shorter string would make substring throw.
			orgModel.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			orgModel.setPosObjectId(orgModel.getOrganizationId());
			// The group found here supplies the group name, the history entries and the update
			// below. A null return ends in the outer TSORGN1000 error.
			GroupModal groupModal = groupManager.getGroupById(orgModel.getGroupId());
			orgModel.setGroupName(groupModal.getGroupName());
			// History is written only for approved type-2 records that have a non-blank fact
			// object id and at least one product supplier. It is written once per supplier, before
			// the organization update is saved.
			if (!(orgModel.getOrganizationType() == null || orgModel.getOrganizationType() != 2
					|| orgModel.getApprovalStatus() == null || orgModel.getApprovalStatus() != 1
					|| orgModel.getFactObjectId() == null || orgModel.getFactObjectId().trim().isEmpty()
					|| orgModel.getOrganizationProductSupplierModel() == null
					|| orgModel.getOrganizationProductSupplierModel().isEmpty())) {
				for (OrganizationProductSupplierModel orgProSupp : orgModel.getOrganizationProductSupplierModel()) {
					this.fetchFactResponseAndDumpInHistory(orgModel, orgProSupp, groupModal, request);
				}
			}
			orgManager.updateOrganization(groupModal, orgModel);
			// The linked user is the first one matched by the alias built from the first contact's
			// email. Only that user gets the organization's status as both userStatus and
			// disableSignIn.
			if (orgModel.getOrganizationType() != 1 && orgModel.getOrganizationContactModel() != null
					&& !orgModel.getOrganizationContactModel().isEmpty()) {
				String hqlUser = UserUtil.preparedQueryByUserName(
						UserUtil.getUserAlias(orgModel, ((OrganizationContactModel) orgModel.getOrganizationContactModel().get(0)).getEmail()));
				List<User> userList = userManager.getUsersByQuery(hqlUser);
				if (userList != null && !userList.isEmpty()) {
					User user = userList.get(0);
					user.setLastModifiedDate(new Date());
					user.setUserStatus(orgModel.getStatus());
					user.setDisableSignIn(orgModel.getStatus());
					// This replaces the user's groups with exactly the organization's group.
					Set<GroupModal> gmSet = new HashSet<>();
					gmSet.add(groupModal);
					user.setGroupBeanList(gmSet);
					userManager.UpdateUser(user);
					// The rejection mail goes out only for "rejectRemarks". A rejection caused by
					// any other dataFor value sends nothing.
					if (dataFor != null && !dataFor.isEmpty() && "rejectRemarks".equalsIgnoreCase(dataFor)) {
						sendMailOnAccountReject(user, orgModel, request);
					}
				}
			}
			if (orgModel.getOrganizationType() != null && orgModel.getOrganizationType() == 1) {
				resultBean.setResultString("Operating Country "
						+ (orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1  ? "Approved" : "Rejected") + " Successfully!!");
			} else if (orgModel.getOrganizationType() != null && orgModel.getOrganizationType() == 2) {
				resultBean.setResultString("Branch " + (orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1 ? "Approved"
						: "Rejected") + " Successfully!!");
			} else {
				resultBean.setResultString("Agency " + (orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1 ? "Approved"
						: "Rejected") + " Successfully!!");
			}
			resultBean.setIserror(false);
			// The approval is already saved here, so a failure while building the facts JSON is
			// only logged. The result still reports success.
			try {
				this.getOrgJsonForFacts(orgModel, request);
			} catch (Exception e) {
				String errorCode = "TSORGN1000";
				TTLog.printStackTrace(16, errorCode, e);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle
					.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean getProductSupplersByOrgId(String orgId) {
		ResultBean resultBean = new ResultBean();
		ObjectMapper objMapper = new ObjectMapper();
		Map<Integer, List<String>> mappedProdSupplier = new LinkedHashMap<>();
		try {
			List<OrganizationProductSupplierModel> orgProdSuppList = orgManager.fetchBranchById(orgId,
					OrganizationModel.class).getOrganizationProductSupplierModel();
			List<SupplierProductModal> supplierProductModals = supplierCredentialManager
					.getProductsListBySupplierId(0);
			if (!(orgProdSuppList == null || orgProdSuppList.isEmpty())) {
				for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
					Integer productType = CommonUtil.fetchSupplierProductModal(supplierProductModals,
							orgProSupplier.getProductId(), orgProSupplier.getSupplierId());
					// The product type becomes 0 when no supplier product matches the product and
					// supplier pair.
					String prodType = String.valueOf(productType != null ? productType : 0);
					// Suppliers are grouped under their product id. The LinkedHashMap keeps
					// products in the order they first appear.
					if (!mappedProdSupplier.containsKey(orgProSupplier.getProductId())) {
						List<String> mappedSupp = new ArrayList<>();
						// Each entry is "supplierId@@description@@productType@@credentialId". For
						// example, supplier 5, description X, type 2 and credential 9 give
						// "5@@X@@2@@9".
						mappedSupp.add(orgProSupplier.getSupplierId() + "@@" + orgProSupplier.getDescription()
								+ "@@" + prodType + "@@" + orgProSupplier.getCredentialId());
						mappedProdSupplier.put(orgProSupplier.getProductId(), mappedSupp);
					} else {
						List<String> mappedSupp = mappedProdSupplier.get(orgProSupplier.getProductId());
						mappedSupp.add(orgProSupplier.getSupplierId() + "@@" + orgProSupplier.getDescription()
								+ "@@" + prodType + "@@" + orgProSupplier.getCredentialId());
						mappedProdSupplier.put(orgProSupplier.getProductId(), mappedSupp);
					}
				}
			}
			// With no product suppliers, the map stays empty and serialises to "{}". The same map
			// is returned both as an object and as JSON.
			String jsonStr = objMapper.writeValueAsString(mappedProdSupplier);
			resultBean.setIserror(false);
			resultBean.setResultObject(mappedProdSupplier);
			resultBean.setResultString(jsonStr);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle
					.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns the PCC model of the organization as JSON, or null on any failure, including an
	 * unknown id.
	 */
	public String getProductCrdntialByOrgId(String orgId) {
		ObjectMapper objMapper = new ObjectMapper();
		String proSuppJson = null;
		try {
			proSuppJson = objMapper.writeValueAsString(
					orgManager.fetchBranchById(orgId, OrganizationModel.class).getOrganizationPccModel());
		} catch (Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return proSuppJson;
	}

	/**
	 * Lists operating countries (type 1), branches under a company (type 2) or agencies under a
	 * branch (type 3). The parent code is taken from orgModel's organization id.
	 */
	public ResultBean getOrganizationDetails(OrganizationModel orgModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<>();
			List<Object> queryParams = new ArrayList<>();
			List<GroupModal> groupModalList = null;
			List<CurrencyBean> currencyBeans = currencyManager.fetchCurrency();
			OrganizationModel organizationModels = null;
			// The parent record is looked up only for types 2 and 3. Type 1 lists top-level
			// companies, and a null type skips the lookup.
			if (!(orgModel == null || orgModel.getOrganizationType() == null
					|| orgModel.getOrganizationType() == 1)) {
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationId(),
						OrganizationModel.class);
			}
			queryParams.add(orgModel.getOrganizationType());
			paramList.add("om.organizationId");
			paramList.add("gm.groupName");
			// Column index 2 differs by type: currencyId for type 1, parentGroupId for types 2 and
			// 3. The row mapping below reads object[2] to match. The caller must pass a non-null
			// organization type, because these comparisons unbox it.
			if (orgModel.getOrganizationType() == 1) {
				paramList.add("om.currencyId");
			} else if (orgModel.getOrganizationType() == 2 || orgModel.getOrganizationType() == 3) {
				if (organizationModels != null) {
					// The parent's group id becomes the second query parameter, after the
					// organization type. It is added only when the parent lookup returned a model.
					queryParams.add(organizationModels.getGroupId());
				}
				paramList.add("gm.parentGroupId");
			}
			paramList.add("om.status");
			paramList.add("om.lastModTime");
			// For types 2 and 3 the query runs only when the parent was found. Otherwise the list
			// stays null and the result reports BR002 or AG002 ("does not exist") rather than
			// BR003 or AG003.
			if ((organizationModels != null && (orgModel.getOrganizationType() == 2
					|| orgModel.getOrganizationType() == 3)) || orgModel.getOrganizationType() == 1) {
				groupModalList = orgManager.fetchAllCompany(paramList, queryParams);
			}
			List<OperatingCountryBean> operatingCompList = new ArrayList<>();
			List<BranchBean> branchList = new ArrayList<>();
			List<AgencyBean> agencyList = new ArrayList<>();
			List<GroupModal> gb = null;
			// The group list is loaded only for types 2 and 3, where column 2 holds a parent group
			// id to name.
			if (orgModel.getOrganizationType() == 2 || orgModel.getOrganizationType() == 3) {
				gb = geoLocationManager.fetchGroup();
			}
			if (groupModalList != null && !groupModalList.isEmpty()) {
				// each row holds the selected columns in the order of paramList
				Iterator iterator = groupModalList.iterator();
				while (iterator.hasNext()) {
					Object[] object = (Object[]) iterator.next();
					if (orgModel.getOrganizationType() == 1) {
						OperatingCountryBean operBean = new OperatingCountryBean();
						operBean.setCompanyCode(object[0] != null ? object[0].toString() : "");
						operBean.setCompanyName(object[1] != null ? object[1].toString() : "");
						operBean.setCurrency(CommonUtil.fetchCurrencyNameById(currencyBeans,
								Integer.valueOf(object[2] != null ? object[2].toString() : "0")));
						// Only a status of exactly 1 shows as Active. Null and every other value
						// show as InActive.
						operBean.setStatus(Integer.valueOf(object[3] != null ? object[3].toString() : "0") == 1
								? "Active" : "InActive");
						operBean.setLastModTime(object[4] != null
								? CommonUtil.convertDatetoStringWithTimeStamp((Date) object[4]) : null);
						operatingCompList.add(operBean);
					} else if (orgModel.getOrganizationType() == 2) {
						BranchBean branchBean = new BranchBean();
						branchBean.setBranchCode(object[0] != null ? object[0].toString() : "");
						branchBean.setBranchName(object[1] != null ? object[1].toString() : "");
						branchBean.setParentCompanyCode(orgModel.getOrganizationId());
						branchBean.setParentCompanyName(CommonUtil.getGroupNameById(gb,
								Integer.valueOf(object[2] != null ? object[2].toString() : "0")));
						branchBean.setStatus(Integer.valueOf(object[3] != null ? object[3].toString() : "0") == 1
								? "Active" : "InActive");
						branchBean.setLastModTime(object[4] != null
								? CommonUtil.convertDatetoStringWithTimeStamp((Date) object[4]) : null);
						// The POS object id repeats the branch code.
						branchBean.setPosObjectId(branchBean.getBranchCode());
						branchList.add(branchBean);
					} else if (orgModel.getOrganizationType() == 3) {
						AgencyBean agencyBean = new AgencyBean();
						agencyBean.setAgencyCode(object[0] != null ? object[0].toString() : "");
						agencyBean.setAgencyName(object[1] != null ? object[1].toString() : "");
						agencyBean.setBranchCode(orgModel.getOrganizationId());
						agencyBean.setBranchName(CommonUtil.getGroupNameById(gb,
								Integer.valueOf(object[2] != null ? object[2].toString() : "0")));
						agencyBean.setStatus(Integer.valueOf(object[3] != null ? object[3].toString() : "0") == 1
								? "Active" : "InActive");
						agencyBean.setLastModTime(object[4] != null
								? CommonUtil.convertDatetoStringWithTimeStamp((Date) object[4]) : null);
						agencyList.add(agencyBean);
					}
				}
			}
			resultBean.setIserror(false);
			if (orgModel.getOrganizationType() == 1) {
				// The error code and message carry the outcome even on success (iserror false).
				// For example, COM001 means rows were found and COM002 means none were.
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "COM001" : "COM002");
				resultBean.setErrorMessage(
						groupModalList != null && !groupModalList.isEmpty() ? "ALL COMPANY DETAILS" : "NO COMPANY FOUND");
				resultBean.setResultList(operatingCompList);
			} else if (orgModel.getOrganizationType() == 2) {
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "BR001"
						: organizationModels == null ? "BR002" : "BR003");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? "ALL BRANCH DETAILS"
						: organizationModels == null
								? "COMPANY CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST"
								: "NO BRANCH FOUND UNDER COMPANY CODE " + orgModel.getOrganizationId() + " ");
				resultBean.setResultList(branchList);
			} else if (orgModel.getOrganizationType() == 3) {
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "AG001"
						: organizationModels == null ? "AG002" : "AG003");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? "ALL AGENCY DETAILS"
						: organizationModels == null
								? "BRANCH CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST"
								: "NO AGENCY FOUND UNDER BRANCH CODE " + orgModel.getOrganizationId() + " ");
				resultBean.setResultList(agencyList);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			// Any type other than 1 or 2 falls through to the agency code AG099.
			resultBean.setErrorCode(orgModel.getOrganizationType() == 1 ? "COM099"
					: orgModel.getOrganizationType() == 2 ? "BR099" : "AG099");
			resultBean.setErrorMessage("FAIL- COMMUNICATION ISSUE");
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}
}
