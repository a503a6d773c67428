package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.satguruportal.payment.manager.PaymentManager;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.designation.manager.DesignationManager;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.payment.manager.PaymentGatewayManager;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.role.manager.RoleManager;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ws.rest.facts.controller.FactRestController;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Spring service that creates, updates and checks organizations, always returning a ResultBean;
 * failures are logged and reported as error code TSORGN1000.
 */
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
	private ProductManager productManager;
	@Autowired
	private EnumManager enumManager;
	@Autowired
	private AirlineManager airlineManager;
	@Autowired
	private AirportManager airportManager;
	@Autowired
	private SupplierManager supplierManager;
	@Autowired
	private SupplierCredentialManager supplierCredentialManager;
	@Autowired
	private UserManager userManager;
	@Autowired
	private DesignationManager designationManager;
	@Autowired
	private GroupManager groupManager;
	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	FactRestController factRest;

	@Autowired
	OrganizationRestController orgRest;

	@Autowired
	private AirlineService airlineService;

	@Autowired
	private RoleManager roleManager;

	@Autowired
	private PaymentGatewayManager paymentGatewayManager;
	
	@Autowired
	OrganizationRestController organizationRestController;
	
	@Autowired
	private PaymentManager paymentManager;
	
	@Autowired
	private GeoLocationService geoLocationService;

	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	private static final String GROUP_NAME = "gm.groupName";
	private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
	private static final String APPROVED = "Approved";
	private static final String REJECTED = "Rejected";
	private static final String SUCCESSFULLY = " Successfully!!";
	private static final String IN_ACTIVE = "InActive";
	private static final String ACTIVE ="Active";
	private static final String DOES_NOT_EXIST = " DOES NOT EXIST";
	private static final String BRANCH_CODE = "BRANCH CODE ";
	private static final String FROM_ADDDRESS = "smtp.userName";

	/**
	 * 
	 *Creating Organization
	 */
	public ResultBean createOrganization(GroupModal groupModal, OrganizationModel organizationModel,
			UserSessionBean userSessionBean, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			groupModal.setCreatedBy(userSessionBean.getUserId().intValue());
			groupModal.setCreationTime(new Date());
			groupModal.setSiteId(userSessionBean.getSiteId());
			groupModal.setLastUpdatedBy(userSessionBean.getUserId().intValue());
			groupModal.setStatus(0);

			groupModal.getOrgModal().setOrganizationId(organizationModel.getOrganizationId());
			if (organizationModel != null) {
				organizationModel.setCreatedBy(userSessionBean.getUserId());
				organizationModel.setCreationTime(new Date());
				organizationModel.setLastModTime(new Date());
				organizationModel.setLastUpdatedBy(userSessionBean.getUserId());
				organizationModel.setStatus(0);
				organizationModel.setFactApprovalStatus(0);

				// Only a non-null type other than 1 gets a login user. Type 1 or a null type takes
				// the else branch, which creates no user and maps airlines by country.
				if (organizationModel.getOrganizationType() != null
						&& organizationModel.getOrganizationType() != 1) {

					User user = new User();
					// An organization id starting with "AGN" gets the alias "<orgId>:<email>"; any
					// other id uses the email alone. The first contact is always used, so an empty
					// contact list throws and the outer catch reports TSORGN1000.
					if (organizationModel.getOrganizationId().startsWith("AGN")) {
						user.setUserAlias(organizationModel.getOrganizationId() + ":" + groupModal.getOrgModal()
								.getOrganizationContactModel().get(0).getEmail());
					} else {
						user.setUserAlias(groupModal.getOrgModal().getOrganizationContactModel().get(0).getEmail());
					}

					user.setUserOrganizationId(organizationModel.getOrganizationId());
					user.setPassword(new String(UserUtil.encodeString(
							new String(CommonUtil.generateRandomPswd(6, 10, 1, 2, 1)))));
					user.setFirstName(groupModal.getOrgModal().getOrganizationContactModel().get(0).getName());
					user.setEmail(groupModal.getOrgModal().getOrganizationContactModel().get(0).getEmail());
					user.setApprovalId(organizationModel.getApprovalUserId());
					user.setCreationTime(new Date());
					user.setLastModifiedDate(new Date());
					user.setImportPnr(1);
					// Type 2 is stored as user type 6. Every other type reaches the user
					// unchanged, e.g. type 3 gives user type 3.
					if (organizationModel.getOrganizationType() == 2) {
						user.setUserType(6);
					} else {
						user.setUserType(organizationModel.getOrganizationType());
					}
					user.setMobileNo(groupModal.getOrgModal().getOrganizationContactModel().get(0).getPhone());
					Set<GroupModal> gmSet = new HashSet<>();
					gmSet.add(groupModal);
					user.setGroupBeanList(gmSet);
					// assign role to user if Organization type is Branch
					if (organizationModel.getOrganizationType() != null
							&& organizationModel.getOrganizationType() == 2) {
						RoleModal role = new RoleModal();
						role.setRoleName("BranchAdminRole");
						List<RoleModal> roleModals = roleManager.getRolesList(role);
						// If no role named BranchAdminRole exists, the user is saved with no role
						// mapping and no error is raised.
						if (roleModals != null && !roleModals.isEmpty()) {
							role = roleModals.get(0);
							List<UserRoleMapping> userRoleMappings = new ArrayList<>();
							UserRoleMapping userRole = new UserRoleMapping();
							userRole.setUser(user);
							userRole.setRoleId(role.getRoleId());
							userRoleMappings.add(userRole);
							user.setUserRoleMappings(userRoleMappings);
						}
					}
					groupModal.setUserModel(user);
					orgManager.saveOrganization(groupModal, organizationModel);
					// The group id is read only after saveOrganization, so it holds whatever the
					// save left on the model.
					int groupId = organizationModel.getGroupId();
					int organization_type = organizationModel.getOrganizationType();
					// map airlines for the saved group
					try {
						// The arguments of fetchAndMapAirline are, in order, country, branch group
						// and agency group; only the matching slot is non-zero. Types other than 2
						// and 3 map nothing here.
						if (organization_type == 2) {
							// fetch and save airline on the basis of branch group
							geoLocationManager.fetchAndMapAirline(0, groupId, 0);
						} else if (organization_type == 3) {
							// fetch and save airline on the basis of agency group
							geoLocationManager.fetchAndMapAirline(0, 0, groupId);
						}
						resultBean.setIserror(false);
					} catch (Exception e) {
						// A mapping failure is recorded but does not stop the group name lookup or
						// the creation mail below.
						resultBean.setIserror(true);
						String errorCode = "TSORGN1000";
						resultBean.setErrorCode(errorCode);
						resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
						TTLog.printStackTrace(5, errorCode, e);
					}
					GroupModal grpModal = (GroupModal) geoLocationManager.fetchObjectById(groupId, GroupModal.class);
					if (grpModal != null) {
						organizationModel.setGroupName(grpModal.getGroupName());
					}

					// Start Code for mail on Orgnization creation
					sendMailOnAccountCreation(user, organizationModel, request);
					// End Code for mail on Orgnization creation

				} else {
					// fetch and save airlines on the basis of country
					orgManager.saveOrganization(groupModal, organizationModel);
					// Organizations without a login user get their airlines from their country.
					int countryId = organizationModel.getCountry();
					geoLocationManager.fetchAndMapAirline(countryId, 0, 0);
				}
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * 
	 *Updating Organization. The group users, role, financial details and login user
	 *details are set on the given objects before the organization is updated.
	 */
	public ResultBean updateOrganization(GroupModal groupModal, OrganizationModel organizationModel,
			UserSessionBean userSessionBean, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			groupModal.setStatus(0);
			groupModal.setLastUpdatedBy(userSessionBean.getUserId().intValue());
			organizationModel.setLastModTime(new Date());
			organizationModel.setLastUpdatedBy(userSessionBean.getUserId());
			organizationModel.setAction(organizationModel.getAction());
			// currentTimeMillis currently has 13 digits, e.g. 1700000000000, so substring(0, 13)
			// keeps the whole value as the transaction id.
			organizationModel.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			organizationModel.setPosObjectId(organizationModel.getOrganizationId());
			// Only a submitted flag of exactly 1 is kept; null or any other value is stored as 3.
			if(groupModal.getOrgModal().getFactCommFlg() != null && groupModal.getOrgModal().getFactCommFlg()==1){
				organizationModel.setFactCommFlg(groupModal.getOrgModal().getFactCommFlg());				
			}else{
				organizationModel.setFactCommFlg(3);
			}
			
			final List<User> userListNew = userManager
					.getGroupUsers(String.valueOf(groupModal.getGroupId()));

			final Set<User> usersListMain = new HashSet<>();
			// Each entry's string form is parsed as a user id. A blank form is skipped, and a
			// non-numeric form throws, which aborts the whole update through the outer catch.
			for (final Object entity : userListNew) {
				final String userId = String.valueOf(entity);
				if (userId != null && !userId.isEmpty()) {
					User user2 = userManager.getUserById(Integer.valueOf(userId));
					if (user2 != null)
						usersListMain.add(user2);
				}
			}

			groupModal.setUsersList(usersListMain);
			// set update details for user and role in case of organization type is Branch
			if (organizationModel.getOrganizationType() != null
					&& organizationModel.getOrganizationType() == 2) {
				// A HashSet has no fixed iteration order, so when the group has several users,
				// which one is made branch admin is not fixed.
				if (!usersListMain.isEmpty() && usersListMain.iterator().hasNext()) {
					User user = usersListMain.iterator().next();
					user.setUserType(6);// keep user as Branch admin
					RoleModal role = new RoleModal();
					role.setRoleName("BranchAdminRole");
					List<RoleModal> roleModals = roleManager.getRolesList(role);
					if (roleModals != null && !roleModals.isEmpty()) {
						role = roleModals.get(0);
						List<UserRoleMapping> userRoleMappings = new ArrayList<>();
						UserRoleMapping userRole = new UserRoleMapping();
						userRole.setUser(user);
						userRole.setRoleId(role.getRoleId());
						userRoleMappings.add(userRole);
						user.setUserRoleMappings(userRoleMappings);
					}//set updated role for user
					groupModal.setUserModel(user);
				}
			}
			// For agencies, the wallet, topup and credit limit balances always come from the
			// stored record, replacing any submitted values. Only the first financial entry on
			// each side is read or written.
			if (organizationModel.getOrganizationType() != null
					&& organizationModel.getOrganizationType() == 3) {
				// in case of Organization Type agency, fetch financial details from db and set it in update details
				OrganizationModel orgModel = orgManager.fetchBranchById(
						organizationModel.getOrganizationId(), OrganizationModel.class);
				if (orgModel != null && orgModel.getOrganizationFinancialModel() != null
						&& !orgModel.getOrganizationFinancialModel().isEmpty()) {
					// A missing stored balance becomes 0, e.g. stored credit limit null, topup
					// 50.0, wallet null gives 0.0, 50.0, 0.0.
					Double creditLimitBalance = orgModel.getOrganizationFinancialModel().get(0)
							.getCreditLimitBalance() != null
									? orgModel.getOrganizationFinancialModel().get(0).getCreditLimitBalance()
									: 0d;
					Double topupBalance = orgModel.getOrganizationFinancialModel().get(0).getTopupBalance() != null
							? orgModel.getOrganizationFinancialModel().get(0).getTopupBalance()
							: 0d;
					Double walletBalance = orgModel.getOrganizationFinancialModel().get(0).getWalletAmount() != null
							? orgModel.getOrganizationFinancialModel().get(0).getWalletAmount()
							: 0d;
					if (organizationModel.getOrganizationFinancialModel() != null
							&& !organizationModel.getOrganizationFinancialModel().isEmpty()) {
						organizationModel.getOrganizationFinancialModel().get(0).setWalletAmount(walletBalance);
						organizationModel.getOrganizationFinancialModel().get(0).setTopupBalance(topupBalance);
						organizationModel.getOrganizationFinancialModel().get(0)
								.setCreditLimitBalance(creditLimitBalance);
					}
				}
			} else if (organizationModel.getOrganizationType() != null
					&& organizationModel.getOrganizationType() == 2
					&& organizationModel.getApprovalStatus() != null
					&& organizationModel.getApprovalStatus() == 1
					&& organizationModel.getFactApprovalStatus() != null
					&& organizationModel.getFactApprovalStatus() == 1
					&& organizationModel.getOrganizationProductSupplierModel() != null
					&& !organizationModel.getOrganizationProductSupplierModel().isEmpty()) {
				// fetch fact response for each product supplier and record it in history
				for (OrganizationProductSupplierModel orgProSupp : organizationModel
						.getOrganizationProductSupplierModel()) {
					// Fact history is written only for a branch whose approval status and fact
					// approval status are both 1, once per product supplier.
					fetchFactResponseAndDumpInHistory(organizationModel, orgProSupp, groupModal, request);
				}
			}
			// UPDATE ORGANIZATION
			orgManager.updateOrganization(groupModal, organizationModel);
			// update login user details
			if (organizationModel.getOrganizationType() != 1 && groupModal.getGroupId() > 0
					&& groupModal.getOrgModal() != null
					&& groupModal.getOrgModal().getOrganizationContactModel() != null
					&& !groupModal.getOrgModal().getOrganizationContactModel().isEmpty()) {
				// Name and phone are copied only when the user found by alias is also a member of
				// the group. A failure here is logged and the update goes on.
				try {
					String hqlUser = UserUtil.preparedQueryByUserName(
							UserUtil.getUserAlias(organizationModel, groupModal.getOrgModal()
									.getOrganizationContactModel().get(0).getEmail()));
					List<User> userList = userManager.getUsersByQuery(hqlUser);
					if (userList != null && !userList.isEmpty()) {
						User user = userList.get(0);
						for (User user2 : usersListMain) {
							if (user.getUserId().equals(user2.getUserId())) {
								user.setFirstName(groupModal.getOrgModal().getOrganizationContactModel().get(0)
										.getName());
								user.setMobileNo(groupModal.getOrgModal().getOrganizationContactModel().get(0)
										.getPhone());
								user.setLastModifiedDate(new Date());
								userManager.UpdateUser(user);
							}
						}
					}
				} catch (Exception e) {
					TTLog.printStackTrace(5, "", e);
				}
				// The same lookup runs again outside the try, so a failure here fails the whole
				// update.
				String hqlUser = UserUtil.preparedQueryByUserName(
						UserUtil.getUserAlias(organizationModel, groupModal.getOrgModal()
								.getOrganizationContactModel().get(0).getEmail()));
				List<User> userList = userManager.getUsersByQuery(hqlUser);
				if (userList != null && !userList.isEmpty()) {
					User user = userList.get(0);
					user.setLastModifiedDate(new Date());
					// The organization status drives both the user status and the sign-in disable
					// flag.
					user.setUserStatus(organizationModel.getStatus());
					user.setDisableSignIn(organizationModel.getStatus());
					Set<GroupModal> gmSet = new HashSet<GroupModal>();
					gmSet.add(groupModal);
					user.setGroupBeanList(gmSet);
					userManager.UpdateUser(user);

					// Start Code for mail on Orgnization rejection
					if (organizationModel.getApprovalStatus() == 2) {
						sendMailOnAccountReject(user, organizationModel, request);
					}
					// End Code for mail on Orgnization rejection
				}
			}
			// Success is set before the facts export, so an export failure below is only logged
			// and never reaches the caller.
			resultBean.setIserror(false);
			// send organization data for facts
			try {
				// The group is attached to the model so the export sees the updated group data.
				organizationModel.setGroupModal(groupModal);
				getOrgJsonForFacts(organizationModel, request);
			} catch (Exception e) {
				String errorCode = "TSORGN1000";
				TTLog.printStackTrace(16, errorCode, e);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns the manager's uniqueness answer in resultBoolean. On failure, resultBoolean is left
	 * unset and the error is logged at level 15 instead of 5.
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue, String type, int parentId) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = orgManager.checkUniqueColumn(columnName, columnValue, type, parentId);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			final ResourceBundle paramConfigArg = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale());
			final String errorMessage = paramConfigArg.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

}
