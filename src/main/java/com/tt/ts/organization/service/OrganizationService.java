/*
 * Manages organizations of three kinds, told apart by organization type: 1 for an operating
 * country, 2 for a branch and 3 for an agency, as the result messages built here show.
 * makeOrganizationModal turns the submitted group form into an OrganizationModel with filtered,
 * renumbered child lists. createOrganization, updateOrganization and approvalStatusUpdate persist
 * it through OrganizationManager, keep the linked login user in step and queue notification mails
 * with persistEmailData. Approved branches and agencies are pushed to the external facts service
 * by getOrgJsonForFacts, and fetchFactResponseAndDumpInHistory syncs each supplier or PCC mapping
 * with that service and records the answer in a mapping history. The read methods reload
 * organizations and add display names, or flatten them into the REST beans of
 * getOrganizationDetails and getOrgDetailsByOrgCode; a last group of helpers builds, updates and
 * logs payment-gateway refund transactions.
 */
package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.satguruportal.payment.manager.PaymentManager;
import com.tt.ts.mybooking.model.PGTransactionDetailsModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.model.PGTransactionResponsesModal;
import com.tt.satguruportal.payment.util.PaymentHelper;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.designation.manager.DesignationManager;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ts.geolocations.service.GeoLocationService;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationAccountModel;
import com.tt.ts.organization.model.OrganizationAgencyModal;
import com.tt.ts.organization.model.OrganizationAirlineCodeModal;
import com.tt.ts.organization.model.OrganizationAirlineSetting;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPaymentMethodPgModel;
import com.tt.ts.organization.model.OrganizationPaymentModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.organization.util.OrganizationUtils;
import com.tt.ts.payment.manager.PaymentGatewayManager;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.payment.model.PaymentModeMapping;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.role.manager.RoleManager;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.AgencyCredentialModal;
import com.tt.ts.suppliercredential.modal.Credential;
import com.tt.ts.suppliercredential.modal.Product;
import com.tt.ts.suppliercredential.modal.Supplier;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.controller.FactRestController;
import com.tt.ws.rest.facts.controller.FactWSRequestUtil;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import com.tt.ws.rest.facts.modal.AgencyBankAccBean;
import com.tt.ws.rest.facts.modal.AgencyBean;
import com.tt.ws.rest.facts.modal.AgencyDetailsBean;
import com.tt.ws.rest.facts.modal.BranchAirTkctPccBean;
import com.tt.ws.rest.facts.modal.BranchBean;
import com.tt.ws.rest.facts.modal.BranchContactBean;
import com.tt.ws.rest.facts.modal.BranchDetailsBean;
import com.tt.ws.rest.facts.modal.BranchListBean;
import com.tt.ws.rest.facts.modal.BranchProductBean;
import com.tt.ws.rest.facts.modal.BranchSearchPccBean;
import com.tt.ws.rest.facts.modal.BranchSupplierBean;
import com.tt.ws.rest.facts.modal.FactsTaxMaster;
import com.tt.ws.rest.facts.modal.OperatingCountryBean;
import com.ws.payment.bean.PGResponse;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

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
	/**
	 * Only sendMailAfterApprovalOfBranch sends mail directly through this service; every other
	 * mail method here builds an EmailNotificationBean and queues it with
	 * orgManager.persistEmailData, so those mails leave the application later, not during the
	 * request.
	 */
	@Autowired
	private EmailSenderService emailSenderService;

	/**
	 * Supplies mail settings by key, such as the sender, the admin copy address and contact, the
	 * login path and the template path; every lookup in this class passes null arguments, a null
	 * default message and a null locale.
	 */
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
	
	/**
	 * Writes the supplier and PCC mapping history after each facts call in
	 * fetchFactResponseAndDumpInHistory, including calls whose reply was empty.
	 */
	@Autowired
	OrganizationRestController organizationRestController;
	
	@Autowired
	private PaymentManager paymentManager;
	
	@Autowired
	private GeoLocationService geoLocationService;

	/**
	 * Name of the resource bundle, resolved in the current LocaleContextHolder locale, that maps
	 * error codes such as TSORGN1000 and the BRNU message keys to text; many methods spell the
	 * same bundle name as a literal instead of using this constant.
	 */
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
			// Audit fields on the group come from the session, and status 0 is written for the new
			// group and for the organization below, so neither is active after creation. The user
			// id is unboxed here, so a session without a user id fails into the outer handler with
			// TSORGN1000.
			groupModal.setCreatedBy(userSessionBean.getUserId().intValue());
			groupModal.setCreationTime(new Date());
			groupModal.setSiteId(userSessionBean.getSiteId());
			groupModal.setLastUpdatedBy(userSessionBean.getUserId().intValue());
			groupModal.setStatus(0);

			// Copies the organization id produced by makeOrganizationModal onto the group's nested
			// organization, so the group and the saved organization carry the same id.
			groupModal.getOrgModal().setOrganizationId(organizationModel.getOrganizationId());
			if (organizationModel != null) {
				organizationModel.setCreatedBy(userSessionBean.getUserId());
				organizationModel.setCreationTime(new Date());
				organizationModel.setLastModTime(new Date());
				organizationModel.setLastUpdatedBy(userSessionBean.getUserId());
				organizationModel.setStatus(0);
				// Facts approval starts at 0; updateOrganizationPos is where a facts approval
				// status received from outside is written later.
				organizationModel.setFactApprovalStatus(0);

				// Every type other than 1 gets a login user created together with the
				// organization; type 1 (operating country) takes the else path, which only saves
				// the organization and maps airlines by country.
				if (organizationModel.getOrganizationType() != null
						&& organizationModel.getOrganizationType() != 1) {

					User user = new User();
					// The login alias depends on the id prefix: an id starting with AGN gets the
					// organization id, a colon and the first contact's e-mail, for example
					// AGN42:<email>, while other ids use the bare e-mail. Name, e-mail and phone
					// all come from the first contact, so an empty contact list throws and ends in
					// the TSORGN1000 error bean.
					if (organizationModel.getOrganizationId().startsWith("AGN")) {
						user.setUserAlias(organizationModel.getOrganizationId() + ":" + groupModal.getOrgModal()
								.getOrganizationContactModel().get(0).getEmail());
					} else {
						user.setUserAlias(groupModal.getOrgModal().getOrganizationContactModel().get(0).getEmail());
					}

					user.setUserOrganizationId(organizationModel.getOrganizationId());
					// A random password from CommonUtil.generateRandomPswd is encoded with
					// UserUtil.encodeString before storage. sendMailOnAccountActivation later
					// reads the stored value back through CommonUtil.base64Decode, so a change to
					// this encoding also changes what that mail shows.
					user.setPassword(new String(UserUtil.encodeString(
							new String(CommonUtil.generateRandomPswd(6, 10, 1, 2, 1)))));
					user.setFirstName(groupModal.getOrgModal().getOrganizationContactModel().get(0).getName());
					user.setEmail(groupModal.getOrgModal().getOrganizationContactModel().get(0).getEmail());
					user.setApprovalId(organizationModel.getApprovalUserId());
					user.setCreationTime(new Date());
					user.setLastModifiedDate(new Date());
					user.setImportPnr(1);
					// Branch users get user type 6, which updateOrganization's own comment calls
					// the branch admin type; every other organization type is copied unchanged as
					// the user type.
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
						// The role is looked up by its name and the first match is used. When no
						// role named BranchAdminRole exists, the user is saved without any role
						// mapping instead of the creation failing.
						List<RoleModal> roleModals = roleManager.getRolesList(role);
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
					// The user rides on the group so that saveOrganization receives group,
					// organization and user together; the user's group set already points back at
					// this same group object.
					groupModal.setUserModel(user);
					orgManager.saveOrganization(groupModal, organizationModel);
					// The group id is read from organizationModel right after saving, so
					// saveOrganization is relied on to fill it in; a null there fails on unboxing
					// and is reported through the outer catch even though the save has already
					// happened.
					int groupId = organizationModel.getGroupId();
					int organization_type = organizationModel.getOrganizationType();
					// map airlines for the saved group
					try {
						// Airline mapping takes the branch group id as the second argument and the
						// agency group id as the third, with zeros elsewhere; other types map
						// nothing. A failure here marks the bean with TSORGN1000 but does not stop
						// the group-name lookup or the creation mail that follow.
						if (organization_type == 2) {
							// fetch and save airline on the basis of branch group
							geoLocationManager.fetchAndMapAirline(0, groupId, 0);
						} else if (organization_type == 3) {
							// fetch and save airline on the basis of agency group
							geoLocationManager.fetchAndMapAirline(0, 0, groupId);
						}
						resultBean.setIserror(false);
					} catch (Exception e) {
						resultBean.setIserror(true);
						String errorCode = "TSORGN1000";
						resultBean.setErrorCode(errorCode);
						resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
						TTLog.printStackTrace(5, errorCode, e);
					}
					// The group is reloaded so the creation mail can show the stored group name.
					// An exception from the mail step that follows propagates to the outer catch
					// and marks the whole result as failed, although the organization and user are
					// already saved.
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
					// For operating countries the organization is saved first and airlines are
					// then mapped from its country id; a mapping failure here goes straight to the
					// outer catch.
					int countryId = organizationModel.getCountry();
					geoLocationManager.fetchAndMapAirline(countryId, 0, 0);
				}
				// The flag is recomputed from the error code, so it stays true only when the
				// airline-mapping catch above ran and set TSORGN1000; on the operating-country
				// path no code is set here, so the result ends as success.
				resultBean.setIserror(resultBean.getErrorCode() != null);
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
			// An update writes status 0 on the group and stamps the modifier from the session; the
			// organization's own status is left as submitted and is later copied onto the login
			// user.
			groupModal.setStatus(0);
			groupModal.setLastUpdatedBy(userSessionBean.getUserId().intValue());
			organizationModel.setLastModTime(new Date());
			organizationModel.setLastUpdatedBy(userSessionBean.getUserId());
			organizationModel.setAction(organizationModel.getAction());
			// The transaction id is the current time in milliseconds cut to 13 digits: a 13-digit
			// count passes through unchanged, and a longer one would keep only its first 13
			// digits. The same recipe is used in approvalStatusUpdate and for supplier and PCC
			// rows in fetchFactResponseAndDumpInHistory.
			organizationModel.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			organizationModel.setPosObjectId(organizationModel.getOrganizationId());
			// A facts communication flag of 1 on the submitted nested organization is kept; any
			// other value, including null, is replaced by 3. getOrgJsonForFacts later overwrites
			// it with 1 or 2 according to the facts reply.
			if(groupModal.getOrgModal().getFactCommFlg() != null && groupModal.getOrgModal().getFactCommFlg()==1){
				organizationModel.setFactCommFlg(groupModal.getOrgModal().getFactCommFlg());				
			}else{
				organizationModel.setFactCommFlg(3);
			}
			
			// Each element returned for the group is turned into text with String.valueOf and
			// parsed as an integer user id, then reloaded with getUserById. Blank text is skipped
			// and ids with no user are dropped, so usersListMain holds only loaded users, and the
			// HashSet collapses duplicates.
			final List<User> userListNew = userManager
					.getGroupUsers(String.valueOf(groupModal.getGroupId()));

			final Set<User> usersListMain = new HashSet<>();
			for (final Object entity : userListNew) {
				final String userId = String.valueOf(entity);
				if (userId != null && !userId.isEmpty()) {
					User user2 = userManager.getUserById(Integer.valueOf(userId));
					if (user2 != null)
						usersListMain.add(user2);
				}
			}

			// The reloaded set replaces the group's users, so the group goes to the save below
			// with its current members.
			groupModal.setUsersList(usersListMain);
			// set update details for user and role in case of organization type is Branch
			if (organizationModel.getOrganizationType() != null
					&& organizationModel.getOrganizationType() == 2) {
				// For a branch only one group user is updated: whichever the HashSet yields first.
				// That user is kept at user type 6, given the BranchAdminRole mapping again when
				// the role exists, and becomes the group's user model for the save.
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
			// For an agency the stored wallet, top-up and credit limit balances are copied over
			// the first submitted financial row, so an edit cannot change them; a missing stored
			// value becomes 0.0. Example: a stored wallet of null and top-up of 250.0 are written
			// as 0.0 and 250.0.
			if (organizationModel.getOrganizationType() != null
					&& organizationModel.getOrganizationType() == 3) {
				// in case of Organization Type agency, fetch financial details from db and set it in update details
				OrganizationModel orgModel = orgManager.fetchBranchById(
						organizationModel.getOrganizationId(), OrganizationModel.class);
				if (orgModel != null && orgModel.getOrganizationFinancialModel() != null
						&& !orgModel.getOrganizationFinancialModel().isEmpty()) {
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
					// Only a branch approved both here and by facts, with supplier rows, reaches
					// this loop; each supplier mapping is synced against the facts history, and
					// the facts fields it sets on the rows are stored by the update that follows.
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
				// First pass: the login user found by alias gets the first contact's name and
				// phone only if it is also one of the group's loaded users, matched by user id.
				// Any failure here is logged at level 5 and the update continues.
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
				// Second pass, outside that try: the same alias lookup runs again, and the user's
				// status and disable-sign-in value are both set to the organization status, with
				// its group set replaced by this group. An exception here fails the whole update
				// with TSORGN1000.
				String hqlUser = UserUtil.preparedQueryByUserName(
						UserUtil.getUserAlias(organizationModel, groupModal.getOrgModal()
								.getOrganizationContactModel().get(0).getEmail()));
				List<User> userList = userManager.getUsersByQuery(hqlUser);
				if (userList != null && !userList.isEmpty()) {
					User user = userList.get(0);
					user.setLastModifiedDate(new Date());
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
			// Success is recorded before the facts push, so a facts failure is logged at level 16
			// and never turns the result into an error.
			resultBean.setIserror(false);
			// send organization data for facts
			try {
				// Attaching the group spares getOrgJsonForFacts a reload and gives the facts
				// request builders the group data they need.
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
	 * Passes the check straight to OrganizationManager and returns its answer in resultBoolean;
	 * what true means is decided there. Any failure yields TSORGN1000 with the localized message,
	 * logged at level 15.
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

/**
 * Builds a new OrganizationModel from the form's nested organization. It copies the fields each
 * type needs, keeps only filled child rows, renumbers their sequences from 1 in kept order, links
 * every row to the new parent, sets the id (generated when isFirstSave is true), resolves state
 * and city names and looks up coordinates. currentUserSession is dereferenced for the approval
 * fields, so it must not be null even though some steps below test it.
 */
public OrganizationModel makeOrganizationModal(GroupModal groupModal,boolean isFirstSave, UserSessionBean currentUserSession) throws UnsupportedEncodingException{
    	
    	String branchName = "";
		String pwd = "";
		// The branch mail password is encoded before the type branches run; only the type 2 path
		// stores the result, as branchEmailPassword.
		if(groupModal.getOrgModal().getBranchEmailPassword() != null) {
			 pwd = groupModal.getOrgModal().getBranchEmailPassword();
		}
		byte[] encoded = UserUtil.encodeString(pwd);
		String encodedPwd = new String(encoded);
		
		// The parent group's name is fetched for use as the first folder of uploaded agency
		// documents when the form carries no branch name; a failed lookup is printed and leaves
		// the name empty.
		if(groupModal.getParentGroupId() != null && groupModal.getParentGroupId() > 0) {
			try {
				GroupModal grpModel = groupManager.getGroupById(groupModal.getParentGroupId());
				if(grpModel != null) {
					branchName = grpModel.getGroupName();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
    	OrganizationModel organizationModel = new OrganizationModel();
		organizationModel.setOrganizationType(groupModal.getOrgModal().getOrganizationType());
		// Approval and facts approval statuses default to 0, and the facts object id to an empty
		// string, when the form leaves them out.
		organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus() != null ? groupModal.getOrgModal().getApprovalStatus() : 0);
		organizationModel.setDisplayRights(groupModal.getOrgModal().getDisplayRights());
		organizationModel.setFactObjectId((groupModal.getOrgModal().getFactObjectId() != null ? groupModal.getOrgModal().getFactObjectId() : ""));
		organizationModel.setFactApprovalDate(groupModal.getOrgModal().getFactApprovalDate() != null ? groupModal.getOrgModal().getFactApprovalDate() : null);
		organizationModel.setFactApprovalStatus(groupModal.getOrgModal().getFactApprovalStatus() != null ? groupModal.getOrgModal().getFactApprovalStatus() : 0);
		organizationModel.setFactApprovalUserId((groupModal.getOrgModal().getFactApprovalUserId() != null ? groupModal.getOrgModal().getFactApprovalUserId() : null));
		// Approval user rules: a session of user type 1 always gives 0. Another user type on first
		// save gives the session's approval id, or -1 if that is null. Another type on a later
		// save keeps the form's approval user id, or 0 if null. Example: user type 3, first save,
		// no approval id in the session yields -1.
		organizationModel.setApprovalUserId(currentUserSession.getUserType() != 1 && isFirstSave ? (currentUserSession.getApprovalId() != null ? currentUserSession.getApprovalId() : -1) : (currentUserSession.getUserType() != 1 && !isFirstSave ? (groupModal.getOrgModal().getApprovalUserId() != null ? groupModal.getOrgModal().getApprovalUserId(): 0 ): 0));
		organizationModel.setWalkInClientFactId(groupModal.getOrgModal().getWalkInClientFactId());
		
		// A session of user type 2 applies the form's approval remarks and status directly, stamps
		// the date and approver, and makes the organization active (status 1) only when the
		// approval status is 1.
		if(currentUserSession.getUserType() == 2){
			organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
			organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus());
			organizationModel.setApprovalDate(new Date());
			organizationModel.setApprovalBy(currentUserSession.getUserId());
			organizationModel.setStatus(groupModal.getOrgModal().getApprovalStatus() != null && groupModal.getOrgModal().getApprovalStatus() == 1 ? groupModal.getOrgModal().getApprovalStatus() : 0);
		}
		else if (currentUserSession.getUserType() != 2 && organizationModel.getApprovalStatus() != null && organizationModel.getApprovalStatus() > 0 && organizationModel.getDisplayRights() != null && !organizationModel.getDisplayRights().isEmpty() && "true".equals(organizationModel.getDisplayRights().split("#")[2])){
				// Other users may apply an approval only when the status is above 0 and the third
				// '#'-separated part of displayRights is "true". Such a rights string needs at
				// least three parts, otherwise the split index throws out of the method.
				organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
				organizationModel.setApprovalStatus(groupModal.getOrgModal().getApprovalStatus());
				organizationModel.setApprovalDate(new Date());
				organizationModel.setApprovalBy(currentUserSession.getUserId());
				organizationModel.setStatus(groupModal.getOrgModal().getApprovalStatus() != null && groupModal.getOrgModal().getApprovalStatus() == 1 ? groupModal.getOrgModal().getApprovalStatus() : 0);
			}
		else if (currentUserSession.getUserType() != 2 && organizationModel.getDisplayRights() != null && !organizationModel.getDisplayRights().isEmpty() && "true".equals(organizationModel.getDisplayRights().split("#")[1])) {
			// When only the second rights part is "true", the organization goes back to pending:
			// approval status 0, no approval date or approver, status 0, and the approver becomes
			// the session's approval id. Example: rights a#true#false with approval status 1 fails
			// the rule above and lands here.
			organizationModel.setApprovalRemarks(groupModal.getOrgModal().getApprovalRemarks());
			organizationModel.setApprovalStatus(0);
			organizationModel.setApprovalDate(null);
			organizationModel.setApprovalBy(0);
			organizationModel.setStatus(0);
			organizationModel.setApprovalUserId(currentUserSession.getApprovalId());
		}
		
		organizationModel.setUserType(groupModal.getOrgModal().getUserType());
		
		// An operating country keeps just country, currency and id; none of its child lists are
		// copied onto the new model.
		if(groupModal.getOrgModal().getOrganizationType() == 1){
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCurrencyId(groupModal.getOrgModal().getCurrencyId());
			if(isFirstSave){
				// A new id comes from OrganizationUtils.makeOrganizationId for the type only on
				// first save; later saves keep the submitted id so they address the existing
				// organization.
				organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
			}else{
				organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
			}
		}else if(groupModal.getOrgModal().getOrganizationType() == 2){
			
			// Branch path: scalar fields and every child list are copied from the form before each
			// list is filtered. The contact, product, supplier, PCC, ticket PCC, airline setting
			// and payment lists are tested with isEmpty without a null check, so the form must
			// supply them, empty or not.
			organizationModel.setCreationTime(groupModal.getOrgModal().getCreationTime());
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCity(groupModal.getOrgModal().getCity());
			organizationModel.setState(groupModal.getOrgModal().getState());
			organizationModel.setAddress(groupModal.getOrgModal().getAddress());
			organizationModel.setPhone(groupModal.getOrgModal().getPhone());
			organizationModel.setZipcode(groupModal.getOrgModal().getZipcode());
			organizationModel.setImportPnr(groupModal.getOrgModal().getImportPnr());
			organizationModel.setBrand(groupModal.getOrgModal().getBrand());
			organizationModel.setFax(groupModal.getOrgModal().getFax());
			organizationModel.setAddress2(groupModal.getOrgModal().getAddress2());
			
			organizationModel.setOrganizationFinancialModel(groupModal.getOrgModal().getOrganizationFinancialModel());
			organizationModel.setOrganizationContactModel(groupModal.getOrgModal().getOrganizationContactModel());
			organizationModel.setOrganizationProductModel(groupModal.getOrgModal().getOrganizationProductModel());
			organizationModel.setOrganizationProductSupplierModel(groupModal.getOrgModal().getOrganizationProductSupplierModel());
			organizationModel.setOrganizationPccModel(groupModal.getOrgModal().getOrganizationPccModel());
			organizationModel.setOrganizationAirlineSetting(groupModal.getOrgModal().getOrganizationAirlineSetting());
			organizationModel.setOrganizationTicketPccModal(groupModal.getOrgModal().getOrganizationTicketPccModal());
			organizationModel.setOrganizationAgencyModal(groupModal.getOrgModal().getOrganizationAgencyModal());
			organizationModel.setOrganizationAirlineCodeModal(groupModal.getOrgModal().getOrganizationAirlineCodeModal());
			organizationModel.setOrganizationPaymentModel(groupModal.getOrgModal().getOrganizationPaymentModel());
			organizationModel.setOrgPgModel(groupModal.getOrgModal().getOrgPgModel());
			organizationModel.setBranchEmail(groupModal.getOrgModal().getBranchEmail());
			organizationModel.setBranchEmailPassword(encodedPwd);
			
			// Financial rows without a credit limit are dropped; kept rows get the session user
			// and the current time as audit data but, unlike the other lists, no sequence.
			List<OrganizationFinancialModel> financialModal = organizationModel.getOrganizationFinancialModel();
			List<OrganizationFinancialModel> financialModalNew = new ArrayList<>();
			if(organizationModel != null && organizationModel.getOrganizationFinancialModel() != null){
				for(OrganizationFinancialModel v : financialModal){
					if(v.getCreditLimit() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						financialModalNew.add(v);
					}
					
				}
				organizationModel.setOrganizationFinancialModel(financialModalNew);
			}
			
			// Contacts with a blank name are dropped; the rest are numbered in order and none is
			// marked as agency owner on a branch. Example: names A, blank, B give A sequence 1 and
			// B sequence 2.
			List<OrganizationContactModel> contactList = organizationModel.getOrganizationContactModel();
			List<OrganizationContactModel> contactListNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationContactModel().isEmpty()){
				int i = 1;
				for(OrganizationContactModel v : contactList){
					if(v.getName() != null && !v.getName().isEmpty()) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSequence(i);
						v.setIsAgencyOwner(0);
						contactListNew.add(v);
						i++;
					}
					
				}
				organizationModel.setOrganizationContactModel(contactListNew);
			}
			// Product rows need a product id; kept rows are numbered from 1 and stamped with the
			// session user and time.
			List<OrganizationProductModel> productList = organizationModel.getOrganizationProductModel();
			List<OrganizationProductModel> productListNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationProductModel().isEmpty()){
				int i = 1;
				for(OrganizationProductModel v : productList) {
					if(v.getProductId() != null) {
						v.setOrganizationModel(organizationModel);
					    v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSequence(i);
						productListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductModel(productListNew);
			}
			// Supplier rows need both a supplier id and a description; kept rows are numbered from
			// 1, so a removed row closes the gap in numbering.
			List<OrganizationProductSupplierModel> productSupplierList =  organizationModel.getOrganizationProductSupplierModel();
			List<OrganizationProductSupplierModel> productSuplierNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
				int i = 1;
				for(OrganizationProductSupplierModel v : productSupplierList) {
					if(v.getSupplierId() != null && v.getDescription() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						v.setSupplierId(v.getSupplierId() != null ? v.getSupplierId() : 0); 
						v.setSequence(i);
						productSuplierNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductSupplierModel(productSuplierNew);
			}
			// PCC rows need a credential id and a manager name. Each kept row's supplier id is
			// taken from its credential record, looked up by credential id with status left null;
			// if the lookup fails or finds nothing, the submitted supplier id stays.
			List<OrganizationPccModel> pccModelList = organizationModel.getOrganizationPccModel();
			List<OrganizationPccModel> pccModelListNew =  new ArrayList<>();
			SupplierCredentialModal supplierCredentialModal = null;
			List<SupplierCredentialModal> credentialModals = null;
			if(organizationModel != null && !organizationModel.getOrganizationPccModel().isEmpty()) {
				int i = 1;
				for(OrganizationPccModel v : pccModelList) {
					if(v.getCredentialId() != null && v.getManagerName() != null && !v.getManagerName().isEmpty()) {
						credentialModals = null;
						supplierCredentialModal  =  new SupplierCredentialModal();
				        supplierCredentialModal.setCredentialId(v.getCredentialId());
				        supplierCredentialModal.setStatus(null);
				        try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
				        if(credentialModals != null && ! credentialModals.isEmpty()) {
				        	v.setSupplierId(credentialModals.get(0).getSupplierId());
				        }
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						pccModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPccModel(pccModelListNew);
			}
			// Ticketing PCC rows must name an airline code, credential, origin and destination;
			// their supplier id is resolved from the credential exactly as for PCC rows.
			List<OrganizationTicketPccModal> ticketPcc = organizationModel.getOrganizationTicketPccModal();
			List<OrganizationTicketPccModal> ticketPccNew = new ArrayList<>();
			if(organizationModel != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				int i = 1;
				for(OrganizationTicketPccModal v : ticketPcc) {
					if(v.getAirlineCode() != null && v.getCredentialId() !=  null && v.getOrigin() != null 
							&& v.getDestination() != null ) {
						credentialModals = null;
						supplierCredentialModal  =  new SupplierCredentialModal();
				        supplierCredentialModal.setCredentialId(v.getCredentialId());
				        supplierCredentialModal.setStatus(null);
				        try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
				        if(credentialModals != null && ! credentialModals.isEmpty()) {
				        	v.setSupplierId(credentialModals.get(0).getSupplierId());
				        }
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						ticketPccNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationTicketPccModal(ticketPccNew);
			}
			// Airline settings are kept only when a card number is present, and are renumbered
			// from 1.
			List<OrganizationAirlineSetting> airlineSetting = organizationModel.getOrganizationAirlineSetting();
			List<OrganizationAirlineSetting> airlineSettingNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
				int i = 1;
				for(OrganizationAirlineSetting v : airlineSetting) {
					if(v.getCardNumber() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						airlineSettingNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAirlineSetting(airlineSettingNew);
			}
			// Payment option rows need an option value and are renumbered from 1.
			List<OrganizationPaymentModel> paymentModelList = organizationModel.getOrganizationPaymentModel();
			List<OrganizationPaymentModel> paymentModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()) {
				int i = 1;
				for(OrganizationPaymentModel v : paymentModelList) {
					if(v.getPaymentoption() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						paymentModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPaymentModel(paymentModelListNew);
			}
			// Gateway rows need a gateway id and a pay option, and they are kept only when at
			// least one payment option row exists; otherwise the gateway list is set empty.
			List<OrganizationPaymentMethodPgModel> pgModelList = organizationModel.getOrgPgModel();
			List<OrganizationPaymentMethodPgModel> pgModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()){
				for(OrganizationPaymentMethodPgModel v : pgModelList) {
					if(v.getPaymentGatewayId() != null && v.getPayOption() != null) {
						v.setOrganizationModel(organizationModel);
						pgModelListNew.add(v);
					}
				}
			}
			organizationModel.setOrgPgModel(pgModelListNew);
			
				// On first save a new id is generated; otherwise the id and group id are kept and
				// the agency and airline code lists are filtered as well, so on first save those
				// two lists stay exactly as submitted.
				if(isFirstSave){
					organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
				}else{
					organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
					organizationModel.setGroupId(groupModal.getGroupId());
					
					List<OrganizationAgencyModal> agencyModal = organizationModel.getOrganizationAgencyModal();
					List<OrganizationAgencyModal> agencyModalNew = new ArrayList<>();
					if(organizationModel != null && agencyModal != null && ! agencyModal.isEmpty()) {
						int i = 1;
						for(OrganizationAgencyModal v : agencyModal) {
							// Agency rows need an agency id and a non-empty airline code; unlike
							// the lists above, these two lists may be null and are then left null.
							if(v.getAgencyId() != null && v.getAirlineCode() != null && ! v.getAirlineCode().isEmpty()) {
								v.setOrganizationModel(organizationModel);
								v.setSequence(i);
								agencyModalNew.add(v);
								i++;
							}
						}
						organizationModel.setOrganizationAgencyModal(agencyModalNew);
					}
					
					List<OrganizationAirlineCodeModal> airlineCodeModal = organizationModel.getOrganizationAirlineCodeModal();
					List<OrganizationAirlineCodeModal> airlienCodeModalNew = new ArrayList<>();
					if(organizationModel != null && airlineCodeModal != null && ! airlineCodeModal.isEmpty()) {
						int i =1 ;
						for(OrganizationAirlineCodeModal v : airlineCodeModal) {
							if(v.getAirlineCode() != null) {
								v.setOrganizationModel(organizationModel);
								v.setSequence(i);
								airlienCodeModalNew.add(v);
								i++;
							}
						}
						organizationModel.setOrganizationAirlineCodeModal(airlienCodeModalNew);
					}
				}
				
}else if(groupModal.getOrgModal().getOrganizationType() == 3){
			// Agency path: similar copying, plus company URL, documents, bank accounts, gateway
			// rows, branch name and group name; brand and branch e-mail are not copied for
			// agencies.
			organizationModel.setCreationTime(groupModal.getOrgModal().getCreationTime());
			organizationModel.setCountry(groupModal.getOrgModal().getCountry());
			organizationModel.setCity(groupModal.getOrgModal().getCity());
			organizationModel.setState(groupModal.getOrgModal().getState());
			organizationModel.setAddress(groupModal.getOrgModal().getAddress());
			organizationModel.setPhone(groupModal.getOrgModal().getPhone());
			organizationModel.setZipcode(groupModal.getOrgModal().getZipcode());
			organizationModel.setImportPnr(groupModal.getOrgModal().getImportPnr());
			organizationModel.setFax(groupModal.getOrgModal().getFax());
			organizationModel.setCompanyURL(groupModal.getOrgModal().getCompanyURL());
			organizationModel.setAddress2(groupModal.getOrgModal().getAddress2());
			
			organizationModel.setOrganizationFinancialModel(groupModal.getOrgModal().getOrganizationFinancialModel());
			organizationModel.setOrganizationContactModel(groupModal.getOrgModal().getOrganizationContactModel());
			organizationModel.setOrganizationProductModel(groupModal.getOrgModal().getOrganizationProductModel());
			organizationModel.setOrganizationProductSupplierModel(groupModal.getOrgModal().getOrganizationProductSupplierModel());
			organizationModel.setOrganizationPccModel(groupModal.getOrgModal().getOrganizationPccModel());
			organizationModel.setOrganizationAirlineSetting(groupModal.getOrgModal().getOrganizationAirlineSetting());
			organizationModel.setOrganizationTicketPccModal(groupModal.getOrgModal().getOrganizationTicketPccModal());
			organizationModel.setOrgDocModel(groupModal.getOrgModal().getOrgDocModel());
			organizationModel.setOrganizationPaymentModel(groupModal.getOrgModal().getOrganizationPaymentModel());
			organizationModel.setOrganizationAccountModel(groupModal.getOrgModal().getOrganizationAccountModel());
			organizationModel.setOrgPgModel(groupModal.getOrgModal().getOrgPgModel());
			organizationModel.setBranchName(groupModal.getOrgModal().getBranchName());
			organizationModel.setGroupName(groupModal.getGroupName());
			
			// Every agency financial row is kept, unlike the branch rule, and stamped with the
			// session user when one exists. When the form's action is Create in any letter case,
			// the wallet amount is set to 0.0, so a new agency starts with an empty wallet.
			List<OrganizationFinancialModel> financialModal = organizationModel.getOrganizationFinancialModel();
			List<OrganizationFinancialModel> financialModalNew = new ArrayList<>();
			if(organizationModel != null && organizationModel.getOrganizationFinancialModel() != null) {
				for(OrganizationFinancialModel v : financialModal) {
					if(currentUserSession  != null){
						v.setCreatedBy(currentUserSession.getUserId());
						v.setLastUpdatedBy(currentUserSession.getUserId());
					}
					v.setCreationTime(new Date());
					v.setLastModTime(new Date());
					v.setOrganizationModel(organizationModel);

					if(groupModal.getOrgModal().getAction() != null && ! groupModal.getOrgModal().getAction().isEmpty() && "Create".equalsIgnoreCase(groupModal.getOrgModal().getAction())) {
						v.setWalletAmount(0.0);
					}
					financialModalNew.add(v);
				}
				organizationModel.setOrganizationFinancialModel(financialModalNew);
			}
			
			List<OrganizationContactModel> contactList = organizationModel.getOrganizationContactModel();
			List<OrganizationContactModel> contactListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationContactModel().isEmpty()) {
				int i = 1;
				for(OrganizationContactModel v : contactList) {
					if(v.getName() != null && ! v.getName().isEmpty()) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						if(currentUserSession != null) {
							v.setCreatedBy(currentUserSession.getUserId());
							v.setLastUpdatedBy(currentUserSession.getUserId());
						}
						// The first kept contact is marked as agency owner (1) and the rest as 0.
						// Example: contacts blank, A, B make A the owner with sequence 1 and B
						// sequence 2.
						if(i==1) {
							v.setIsAgencyOwner(1);
						}else {
							v.setIsAgencyOwner(0);
						}
						i++;
						contactListNew.add(v);
					}
				}
				organizationModel.setOrganizationContactModel(contactListNew);
			}
			List<OrganizationProductModel> productList = organizationModel.getOrganizationProductModel();
			List<OrganizationProductModel> productListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationProductModel().isEmpty()) {
				int i = 1;
				for(OrganizationProductModel v : productList) {
					// Agency product rows follow the branch rule: a product id is required and the
					// sequence restarts at 1.
					if(v.getProductId() != null) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						productListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductModel(productListNew);
			}
			List<OrganizationProductSupplierModel> productSupplierList =  organizationModel.getOrganizationProductSupplierModel();
			List<OrganizationProductSupplierModel> productSuplierNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationProductSupplierModel().isEmpty()) {
				int i = 1;
				for(OrganizationProductSupplierModel v : productSupplierList) {
					// Agency supplier rows also need a product id, which the branch path does not
					// require.
					if(v.getProductId() != null && v.getSupplierId() != null && v.getDescription() != null) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						v.setCreatedBy(currentUserSession.getUserId());
						v.setCreationTime(new Date());
						v.setLastUpdatedBy(currentUserSession.getUserId());
						v.setLastModTime(new Date());
						productSuplierNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationProductSupplierModel(productSuplierNew);
			}
			List<OrganizationPccModel> pccModelList = organizationModel.getOrganizationPccModel();
			List<OrganizationPccModel> pccModelListNew =  new ArrayList<>();
			SupplierCredentialModal supplierCredentialModal = null;
			List<SupplierCredentialModal> credentialModals = null;
			if(organizationModel != null && ! organizationModel.getOrganizationPccModel().isEmpty()) {
				int i = 1;
				for(OrganizationPccModel v : pccModelList) {
					if(v.getCredentialId() != null && v.getManagerName() != null && ! v.getManagerName().isEmpty()) {
						credentialModals = null;
						supplierCredentialModal  =  new SupplierCredentialModal();
						supplierCredentialModal.setCredentialId(v.getCredentialId());
						supplierCredentialModal.setStatus(null);
						try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(credentialModals != null && ! credentialModals.isEmpty()) {
							v.setSupplierId(credentialModals.get(0).getSupplierId());
						}
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						pccModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPccModel(pccModelListNew);
			}
			// Ticketing PCC rows follow the same field rules and credential lookup as on the
			// branch path.
			List<OrganizationTicketPccModal> ticketPcc = organizationModel.getOrganizationTicketPccModal();
			List<OrganizationTicketPccModal> ticketPccNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				int i = 1;
				for(OrganizationTicketPccModal v : ticketPcc) {
					if(v.getAirlineCode() != null && v.getCredentialId() !=  null && v.getOrigin() != null
							
							&& v.getDestination() != null ) {
						
						credentialModals = null;
						supplierCredentialModal  =  new SupplierCredentialModal();
						supplierCredentialModal.setCredentialId(v.getCredentialId());
						supplierCredentialModal.setStatus(null);
						try {
							credentialModals = supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(credentialModals != null && ! credentialModals.isEmpty()) {
							v.setSupplierId(credentialModals.get(0).getSupplierId());
						}
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						ticketPccNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationTicketPccModal(ticketPccNew);
			}
			List<OrganizationAirlineSetting> airlineSetting = organizationModel.getOrganizationAirlineSetting();
			List<OrganizationAirlineSetting> airlineSettingNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationAirlineSetting().isEmpty()) {
				int i = 1;
				for(OrganizationAirlineSetting v : airlineSetting) {
					if(v.getCardNumber() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						airlineSettingNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAirlineSetting(airlineSettingNew);
			}
			// Bank account rows need an account number; unlike the other agency lists, a null
			// account list is allowed and left as it is.
			List<OrganizationAccountModel> accModelList = organizationModel.getOrganizationAccountModel();
			List<OrganizationAccountModel> accModelListNew = new ArrayList<>();
			if(organizationModel != null && accModelList  != null  && ! accModelList.isEmpty()) {
				int i = 1;
				for(OrganizationAccountModel v : accModelList) {
					if(v.getAccNo() != null) {
						v.setOrganizationModel(organizationModel);
						v.setCreationTime(new Date());
						v.setLastModTime(new Date());
						if(currentUserSession != null) {
							v.setCreatedBy(currentUserSession.getUserId());
							v.setLastUpdatedBy(currentUserSession.getUserId());
						}
						v.setSequence(i);
						accModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationAccountModel(accModelListNew);
			}
			List<OrganizationDocumentModel> orgDocModals  =  organizationModel.getOrgDocModel();
			List<OrganizationDocumentModel> orgDocList = new ArrayList<>(); 
			if(orgDocModals != null && ! orgDocModals.isEmpty()){
				
				int docSequnce = 1;
				int seq = 1;
				for(OrganizationDocumentModel imageModel :orgDocModals){
					// A document whose path is non-empty after removing commas is an already
					// stored file and is kept. Its name is the sixth '/'-separated part of the
					// path: /a/b/c/d/f.pdf splits into an empty first part, a, b, c, d and f.pdf,
					// so the name is f.pdf. A path with fewer parts throws out of the method.
					String imgPath = imageModel.getPath() != null ? imageModel.getPath().replaceAll(",","") : "";
					if(!imgPath.isEmpty()){
						imageModel.setName(imageModel.getPath().split("/")[5]);
						imageModel.setCreationTime(new Date());
						imageModel.setCreatedBy(currentUserSession.getUserId());
						imageModel.setLastModTime(new Date());
						imageModel.setLastUpdatedBy(currentUserSession.getUserId());
						imageModel.setSequence(seq);
						imageModel.setOrganizationModel(organizationModel);
						// docType 1 is described as LOGO and any other value, including null, as
						// DOC.
						if(imageModel.getDocType() != null && imageModel.getDocType() == 1){
							imageModel.setDescription("LOGO");
						}else{
							imageModel.setDescription("DOC");
						}
						orgDocList.add(imageModel);
						seq++;
					}else{
						// A row without a path carries new uploads. Files are stored under two
						// folders: the form's branch name, or else the parent group name found at
						// the start, and then the group name.
						List<MultipartFile> multiPartfileList = imageModel.getDocList(); 
						// file save location
						List<String> fqnList = new ArrayList<>();
						if(organizationModel.getBranchName() != null && ! organizationModel.getBranchName().isEmpty()){
							fqnList.add(organizationModel.getBranchName());
						}else{
							fqnList.add(branchName);
						}
						fqnList.add(groupModal.getGroupName());
						// Uploads are handled only when the first file is non-empty, and each
						// empty file inside is skipped. seq continues from the stored documents
						// processed so far, so when stored rows come first new files follow them.
						// Example: two stored documents and then one upload give the upload
						// sequence 3.
						if (multiPartfileList != null && ! multiPartfileList.isEmpty() && multiPartfileList.get(0).getSize() > 0) {
							int sequence = docSequnce;
							for(MultipartFile multiPartFile :multiPartfileList) {
							    OrganizationDocumentModel orgDocModel = new OrganizationDocumentModel();
							    try {
							    	if (multiPartFile.getSize() > 0) {
										byte[] imagesBytes = multiPartFile.getBytes();
										// The file is written through
										// CommonUtil.uploadProductCommon under the location keyed
										// tt.org.file.path; the returned path supplies both the
										// stored path and, through its sixth part, the name. An
										// IOException is logged at level 13 and only that file is
										// lost.
										String imagePath = com.tt.nc.common.util.CommonUtil.uploadProductCommon("tt.org.file.path",imagesBytes,multiPartFile,fqnList);
										orgDocModel.setPath(imagePath);
										orgDocModel.setSequence(seq);
										orgDocModel.setOrganizationModel(organizationModel);
										orgDocModel.setCreationTime(new Date());
										orgDocModel.setLastModTime(new Date());
										orgDocModel.setContractStartDate(imageModel.getContractStartDate());
										orgDocModel.setContractEndDate(imageModel.getContractEndDate());
										orgDocModel.setName(imagePath.split("/")[5]);
										// The new row gets docType 1 with LOGO only when the
										// submitted docType is 1; 0, null or any other value gives
										// docType 0 with DOC.
										if(imageModel.getDocType() != null && imageModel.getDocType() == 1){
											orgDocModel.setDocType(imageModel.getDocType());
											orgDocModel.setDescription("LOGO");
										}else if(imageModel.getDocType() != null && imageModel.getDocType() == 0){
											orgDocModel.setDocType(0);
											orgDocModel.setDescription("DOC");
										}else{
											orgDocModel.setDocType(0);
											orgDocModel.setDescription("DOC");
										}
										if(currentUserSession != null) {
											orgDocModel.setCreatedBy(currentUserSession.getUserId());
											orgDocModel.setLastUpdatedBy(currentUserSession.getUserId());
										}
										orgDocList.add(orgDocModel);
							    		sequence++;
							    		seq++;
							    		docSequnce++;
							    	}
							    } catch (IOException e) {
							    	TTLog.printStackTrace(13, e);
							    }
							}
						}	
					}
				}
			}
			// The document list is always replaced, so rows with neither a path nor an uploaded
			// file disappear from the model.
			organizationModel.setOrgDocModel(orgDocList);	
			
			List<OrganizationPaymentModel> paymentModelList = organizationModel.getOrganizationPaymentModel();
			List<OrganizationPaymentModel> paymentModelListNew = new ArrayList<>();
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()) {
				int i = 1;
				for(OrganizationPaymentModel v : paymentModelList) {
					if(v.getPaymentoption() != null ) {
						v.setOrganizationModel(organizationModel);
						v.setSequence(i);
						paymentModelListNew.add(v);
						i++;
					}
				}
				organizationModel.setOrganizationPaymentModel(paymentModelListNew);
			}
			
			List<OrganizationPaymentMethodPgModel> pgModelList = organizationModel.getOrgPgModel();
			List<OrganizationPaymentMethodPgModel> pgModelListNew = new ArrayList<>();
			// Same gateway rule as for branches: gateway rows survive only when at least one
			// payment option row exists.
			if(organizationModel != null && ! organizationModel.getOrganizationPaymentModel().isEmpty()){
				for(OrganizationPaymentMethodPgModel v : pgModelList) {
					if(v.getPaymentGatewayId() != null && v.getPayOption() != null) {
						v.setOrganizationModel(organizationModel);
						pgModelListNew.add(v);
					}
				}
			}
			organizationModel.setOrgPgModel(pgModelListNew);
			
				// As for branches, a new id is generated only on first save; later saves keep the
				// id and group id from the form.
				if(isFirstSave){
					organizationModel.setOrganizationId(OrganizationUtils.makeOrganizationId(groupModal.getOrgModal().getOrganizationType()));
				}else{
					organizationModel.setOrganizationId(groupModal.getOrgModal().getOrganizationId());
					organizationModel.setGroupId(groupModal.getGroupId());

				}
				
			} else {
				// Any type other than 1, 2 or 3 always gets a newly generated id whatever
				// isFirstSave says, plus group, language and currency from the form.
				organizationModel.setGroupId(groupModal.getGroupId());
				organizationModel.setOrganizationId(OrganizationUtils
						.makeOrganizationId(groupModal.getOrgModal()
								.getOrganizationType()));
				organizationModel.setLanguageId(groupModal.getOrgModal()
						.getLanguageId());
				organizationModel.setCurrencyId(groupModal.getOrgModal()
						.getCurrencyId());
			}
			// Geolocation runs for every type: state and city names are matched by id in the lists
			// for the chosen country and state, then latitude and longitude come from
			// geoLocationService.getLatLong with city, state, country name and both address lines.
			// Any failure is logged at level 13 and leaves names or coordinates unset; the model
			// is still returned.
			try {
				String countryName = geoLocationManager.getCountryNameById(organizationModel.getCountry());
				List<StateBean> states = geoLocationManager.getStateListbyCountry(organizationModel.getCountry());
					states.forEach(state -> {
						if(state.getStateId() == organizationModel.getState()) {
							organizationModel.setStateName(state.getStateName());
						}
					});
				List<CityBean> cities = geoLocationManager.getCityListbyStateId(organizationModel.getState());
				cities.forEach(city -> {
					if(city.getCityId() == organizationModel.getCity()) {
						organizationModel.setCityName(city.getCityName());
					}
				});
				String [] latiLongitude = geoLocationService.getLatLong(organizationModel.getCityName(),organizationModel.getStateName(),countryName,organizationModel.getAddress(),organizationModel.getAddress2());
				if(latiLongitude != null){
					organizationModel.setLatitude(latiLongitude[0]);
					organizationModel.setLongitude(latiLongitude[1]);
				}
			} catch (Exception e) {
				TTLog.printStackTrace(13, e);
			}
			// The form's action is copied last; the agency financial step above had read it from
			// the form directly.
			organizationModel.setAction(groupModal.getOrgModal().getAction());
			return  organizationModel;
}

	/**
	 * Returns the rows of all organizations of the type as a JSON string; on any failure it logs
	 * TSORGN1000 and the returned value is null.
	 */
	public String fetchAllCompany(int orgType, String orgCode, boolean isForPos) {
		ObjectMapper objMapper = new ObjectMapper();
		String countryJson = null;
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			List<Object> queryParam = new ArrayList<Object>();
			// For POS callers the first column is the organization id instead of the group id; the
			// group name is always the second column.
			if(!isForPos){
				paramList.add("gm.groupId");
			}else{
				paramList.add("om.organizationId");
			}
			paramList.add("gm.groupName");
			// The query parameters are the type, the code and the tag searchOperatingCountry,
			// which OrganizationManager.fetchAllCompany interprets.
			queryParam.add(orgType);
			queryParam.add(orgCode);
			queryParam.add("searchOperatingCountry");
			 List<GroupModal> groupModal = orgManager.fetchAllCompany(paramList, queryParam);
				countryJson = objMapper.writeValueAsString(groupModal);
				resultBean.setIserror(false);
				resultBean.setResultList(groupModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return countryJson;
	}

	
	
	/**
	 * The countries the manager returns for the id are serialized to JSON into resultString;
	 * failures give TSORGN1000.
	 */
	public ResultBean getCompanyCountry(int id) {
		ResultBean resultBean = new ResultBean();
		try {
			List<CountryBean> countryBean = orgManager.getCompanyCountry(id);
			ObjectMapper objMapper = new ObjectMapper();
			String countryJson = objMapper.writeValueAsString(countryBean);
			resultBean.setIserror(false);
			resultBean.setResultString(countryJson);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}

	
	public ResultBean searchCompany(GroupModal groupModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<OrganizationModel> organizationModal = orgManager.searchCompany(groupModal);
			// Each found organization is decorated for display. Only a search of type 1 fetches
			// the currency list once and uses it for currency names; other types get a city name
			// per row instead. Every row also gets country, status (from the STATUS enum) and
			// group names, with a null id looked up as 0.
			if(organizationModal !=null && !organizationModal.isEmpty()){
				List<CurrencyBean> currencyBeans = null;
				if(groupModal.getOrgModal().getOrganizationType()!=null && groupModal.getOrgModal().getOrganizationType()==1)
					currencyBeans = currencyManager.fetchCurrency();
				List<EnumModel> statusName = enumManager.getEnumList("STATUS");
				for(OrganizationModel om : organizationModal){
					if(groupModal.getOrgModal().getOrganizationType()!=null && groupModal.getOrgModal().getOrganizationType()==1)
						om.setCurrencyName(CommonUtil.fetchCurrencyNameById(currencyBeans,(om.getCurrencyId()!=null ? om.getCurrencyId():0)));
					else
						om.setCityName(geoLocationManager.getCityNameById((om.getCity()!=null ? om.getCity():0)));
					
					om.setCountryName(geoLocationManager.getCountryNameById((om.getCountry()!=null ? om.getCountry():0)));
					om.setStatusName(CommonUtil.getEnumValue(statusName,(om.getStatus()!=null ? om.getStatus():0)));
					om.setGroupName(geoLocationManager.getGroupNameByGroupId((om.getGroupId()!=null ? om.getGroupId():0)));
				}
			} resultBean.setIserror(false);
			resultBean.setResultList(organizationModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}


	public ResultBean fetchCountryById(GroupModal groupModal) {
		ResultBean resultBean = new ResultBean();
		try {
			List<CurrencyBean> currencyBeans = currencyManager.fetchCurrency();
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			// The manager returns projection rows and only the first is read, in this order: group
			// name, currency id, country id, organization id, approval remarks, approval user id.
			// An empty list throws on get(0) and ends in TSORGN1000.
			List objectModal = orgManager.fetchCountryById(groupModal.getGroupId());
			if(objectModal !=null){
				 Object[] obj= (Object[]) objectModal.get(0);
				 if(obj[0] !=null){
					 groupModal.setGroupName(obj[0].toString());
				 }
				
				if(obj[1] !=null){
					
					groupModal.getOrgModal().setCurrencyId(Integer.parseInt(obj[1].toString()));
					groupModal.getOrgModal().setCurrencyName(CommonUtil.fetchCurrencyNameById(currencyBeans,Integer.parseInt(obj[1].toString())));
				}
				if(obj[2] !=null){
					
					groupModal.getOrgModal().setCountry(Integer.parseInt(obj[2].toString()));
					CountryBean counBean = new CountryBean();
					counBean.setCountryId(Integer.parseInt(obj[2].toString()));
					// searchCountryCode No asks CommonUtil for the country name rather than its
					// code, as getOrgDetailsByOrgCode shows by filling the code with Yes and the
					// name with No.
					counBean.setSearchCountryCode("No");
					groupModal.getOrgModal().setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
				}
				if(obj[3] !=null){
					groupModal.getOrgModal().setOrganizationId(obj[3].toString());
				}
				groupModal.getOrgModal().setApprovalRemarks((obj[4] !=null ? obj[4].toString():""));
				// A missing approval user id is stored as 0 and missing remarks as an empty
				// string.
				groupModal.getOrgModal().setApprovalUserId(Integer.parseInt((obj[5] !=null ? obj[5].toString():"0")));
			} resultBean.setIserror(false);
			 resultBean.setResultObject(groupModal);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}

	
	/**
	 * Returns only the group name from the first projection row, or an empty string when the id is
	 * 0, not numeric, or finds nothing; errors are printed, not raised.
	 */
	public String fetchCountryById(String groupId) {
		List objectModal=null;
		String branchName = "";
		try{
		if(!"0".equals(groupId)) 
		objectModal = orgManager.fetchCountryById(Integer.parseInt(groupId));
		}catch(Exception e){
			e.printStackTrace();
		}
		if(objectModal !=null && !objectModal.isEmpty()){
		 Object[] obj= (Object[]) objectModal.get(0);
		 if(obj[0] !=null){	
			 branchName= obj[0].toString();
			}
		}   
			return branchName;	
	}

	
	/**
	 * Returns the first name of the first user found for the group id, or an empty string for id
	 * 0, no users, or a failed lookup.
	 */
	public String fetchAgentName(String groupId) {
		List<User> objectModal=null;
		String agentName = "";
		try{
		if(!"0".equals(groupId)) 
		objectModal = geoLocationManager.fetchUser(groupId);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(objectModal !=null && !objectModal.isEmpty()){
			User obj=  objectModal.get(0);
		 if(obj!=null){	
			 agentName= obj.getFirstName();
			}
		}   
			return agentName;	
	}

	/**
	 * Maps a group id to its organization id, returned in resultString; failures give TSORGN1000.
	 */
	public ResultBean getOrganizationIdFromGroupId(Integer groupId) {
		ResultBean resultBean = new ResultBean();
		try {
				String orgId = orgManager.getOrganizationIdFromGroupId(groupId);
					resultBean.setIserror(false);
					resultBean.setResultString(orgId);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}

	
	
	/**
	 * Loads the organization behind organizationModel's group id together with its group and adds
	 * display names to it; only the group id of the argument is used.
	 */
	public ResultBean fetchBranchById(OrganizationModel organizationModel) {
		ResultBean resultBean = new ResultBean();
		try {
			String orgId = orgManager.getOrganizationIdFromGroupId(organizationModel.getGroupId());
			GroupModal groupModalNew = (GroupModal) geoLocationManager.fetchObjectById(organizationModel.getGroupId(), GroupModal.class);
			OrganizationModel organizationModels = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			// For an agency, the parent branch's products that the agency lacks are appended after
			// its own. Example: agency products 1 and 3 with branch products 1, 2, 3 and 4 give 1,
			// 3, 2, 4. The parent is found through the group's parent group id.
			if(organizationModels != null && organizationModels.getOrganizationType()==3){
		    List<OrganizationProductModel> productModelsList=new ArrayList<>();
			productModelsList.addAll(organizationModels.getOrganizationProductModel());
			String agencyParentId = orgManager.getOrganizationIdFromGroupId(groupModalNew.getParentGroupId());
			OrganizationModel agencyParentModel=orgManager.fetchBranchById(agencyParentId, OrganizationModel.class);
			
			List<Integer> agencyProductList=new ArrayList<>();
			for(OrganizationProductModel prodModel: organizationModels.getOrganizationProductModel()){
				agencyProductList .add(prodModel.getProductId());
			}
			for(OrganizationProductModel productModel: agencyParentModel.getOrganizationProductModel()){
					if(!agencyProductList.contains(productModel.getProductId())){
						productModelsList.add(productModel);
					}
			}
				organizationModels.setOrganizationProductModel(productModelsList);
			}
			if(organizationModels!=null){
				if(groupModalNew!=null){
					organizationModels.setGroupModal(groupModalNew);
				}
				
				// The airline list is loaded once and reused for the ticket PCC, agency and
				// airline code names below.
				List<AirlineModel> aModal = (List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList();
				// Brand codes 0 and 1 each get a fixed display name; any other code leaves the
				// brand name unset.
				if(organizationModels.getBrand() != null && "0".equalsIgnoreCase(organizationModels.getBrand())) {
					organizationModels.setBrandName("Northwind Journeys");
				}else if(organizationModels.getBrand() != null && "1".equalsIgnoreCase(organizationModels.getBrand())) {
					organizationModels.setBrandName("Bluepeak Holidays");
				}
				
				// Country, state and city ids are turned into names with one lookup each.
				organizationModels.setCountryName(geoLocationManager.getCountryNameById(organizationModels.getCountry()));
				organizationModels.setStateName(geoLocationManager.getStateNameById(organizationModels.getState()));
				organizationModels.setCityName(geoLocationManager.getCityNameById(organizationModels.getCity()));
				List<OrganizationAirlineSetting> airlineSettings = organizationModels.getOrganizationAirlineSetting();
				if(airlineSettings!=null && !airlineSettings.isEmpty()){
					organizationModels.setOrganizationAirlineSetting(airlineSettings);
				}
				
				List<OrganizationFinancialModel> financialModels = organizationModels.getOrganizationFinancialModel();
				
				if(financialModels!=null && !financialModels.isEmpty()){
					organizationModels.setOrganizationFinancialModel(financialModels);
				}
				
				List<OrganizationContactModel> contactModels = organizationModels.getOrganizationContactModel();
				if(contactModels!=null && !contactModels.isEmpty()){
					organizationModels.setOrganizationContactModel(contactModels);
				}

                //Get the product type product names and set content in product model product name
				List<OrganizationProductModel> productModels = organizationModels.getOrganizationProductModel();
				// Product names come from one product list fetched here and reused for the
				// supplier rows below.
				List<ProductModel> productModal = productManager.getProducts(null);
				if(productModels!=null && !productModels.isEmpty()){
					for(OrganizationProductModel pm : productModels) {
						if(pm.getProductId()!=null)
							pm.setProductName(CommonUtil.fetchProductNameById(productModal, pm.getProductId()));
					}
					organizationModels.setOrganizationProductModel(productModels);
				}
				// A null import-PNR flag is shown as 0; the same normalization is repeated at the
				// end of the method.
				organizationModels.setImportPnr(organizationModels.getImportPnr() == null ? 0: organizationModels.getImportPnr());

				List<OrganizationPccModel> ppList = organizationModels.getOrganizationPccModel();
				List<SupplierCredentialModal> supplierCredentialModals=supplierCredentialManager.fetchSupplierCredential(null);
				List<EnumModel> enumModels=enumManager.getEnumList("PCC_CODE_TYPE");
				// Own PCC rows get their type name from the PCC_CODE_TYPE enum and their
				// credential name, but only when a PCC type is set.
				if(ppList!=null && !ppList.isEmpty()){
					for(OrganizationPccModel pp : ppList) {
						if(pp.getPccCodeType()!=null) {
							pp.setPccCodeTypeName(CommonUtil.getEnumValue(enumModels,pp.getPccCodeType()));
							pp.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,pp.getCredentialId()));
						}
					}
				}else{
					// An agency without PCC rows of its own borrows the parent's PCCs of type 0.
					// The parent's own entries are reused rather than copied: description and
					// manager are cleared on them and they are re-pointed at this agency.
					if(organizationModels.getOrganizationType()!=null && organizationModels.getOrganizationType()==3){
                         Integer parentGroupId = organizationModels.getGroupModal().getParentGroupId();
						List<OrganizationPccModel> orgPccList = null;
						orgId = orgManager.getOrganizationIdFromGroupId(parentGroupId);
						OrganizationModel organizationModelsForPcc = orgManager.fetchBranchById(orgId, OrganizationModel.class);
						if(organizationModelsForPcc!=null && organizationModelsForPcc.getOrganizationPccModel()!=null && !organizationModelsForPcc.getOrganizationPccModel().isEmpty()) {
							ppList = organizationModelsForPcc.getOrganizationPccModel();
							// The parent's PCC list is inherited only when this branch has none of
							// its own. Every type-0 entry of the parent is collected into one
							// list.
							for(OrganizationPccModel pp : ppList) {
								if(pp.getPccCodeType()!=null && pp.getPccCodeType()==0) {
									OrganizationPccModel orgPcc =  new OrganizationPccModel();
									if(orgPccList == null) { orgPccList = new ArrayList<OrganizationPccModel>(); }
									pp.setPccCodeTypeName(CommonUtil.getEnumValue(enumModels,pp.getPccCodeType()));
									pp.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,pp.getCredentialId()));
									orgPcc = pp;
									orgPcc.setDescription(null);
									orgPcc.setManagerName(null);
									orgPcc.setOrganizationModel(organizationModels);
									orgPccList.add(orgPcc);
									organizationModels.setOrganizationPccModel(orgPccList);
								}
							}
						}

					}
				}


				// Ticketing PCCs get airline, origin and destination names from the airline and
				// airport lists, and a credential name, with a null credential id looked up as 0.
				List<OrganizationTicketPccModal> ticketPccModals = organizationModels.getOrganizationTicketPccModal();
				if(ticketPccModals!=null && !ticketPccModals.isEmpty()){
					List<AirportModal> airportModals = airportManager.searchAirport(null,null);
					for(OrganizationTicketPccModal pm : ticketPccModals) {
						if(pm.getAirlineCode()!=null)
							pm.setAirlineCodeName(CommonUtil.fetchAirlineCodeById(aModal, pm.getAirlineCode()));
						if(pm.getOrigin()!=null){
							pm.setOriginName(CommonUtil.fetchAirportName(airportModals,pm.getOrigin()));
						}
                        if(pm.getDestination()!=null){
							pm.setDestinationName(CommonUtil.fetchAirportName(airportModals,pm.getDestination()));
						}
						pm.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals,(pm.getCredentialId()!=null ? pm.getCredentialId():0)));

					}
					organizationModels.setOrganizationProductModel(productModels);
				}

				//Get the product supplier names and set content in product name and
                // supplier name using the both id's  here
				List<OrganizationProductSupplierModel> smoList = organizationModels.getOrganizationProductSupplierModel();
				// Supplier rows get product and supplier names and, when both ids are present, the
				// supplier's product type from the supplier-product table, stored as text.
				if(smoList!=null && !smoList.isEmpty()){
					List<SupplierModal> sModal = supplierManager.searchSupplier(new SupplierModal());
					List<SupplierProductModal> supplierProductModals = supplierCredentialManager.getProductsListBySupplierId(0);
					for(OrganizationProductSupplierModel pm : smoList) {
						if(pm.getProductId()!=null)
							pm.setProductName(CommonUtil.fetchProductNameById(productModal, pm.getProductId()));
						if(pm.getSupplierId()!=null)
							pm.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, pm.getSupplierId()));
						if (pm.getProductId() != null && pm.getSupplierId()!=null){
							pm.setProductType(String.valueOf(CommonUtil.fetchSupplierProductModal(supplierProductModals, pm.getProductId(),pm.getSupplierId())));
						}
					}
					organizationModels.setOrganizationProductModel(productModels);
				}

                //Get the organization document model and set into the data structure here
                List<OrganizationDocumentModel> docModelList = organizationModels.getOrgDocModel();
                List<OrganizationDocumentModel> docModelListNew = new ArrayList<OrganizationDocumentModel>();
                if(docModelList!=null && !docModelList.isEmpty()){
                    docModelListNew.addAll(docModelList);
                }
                // The document list is padded with empty documents up to 100 entries. Example:
                // three stored documents get 97 blanks appended; a list of 100 or more is left as
                // it is.
                for (int k = docModelListNew.size(); k < 100; k++){
                    docModelListNew.add(new OrganizationDocumentModel());
                }
                organizationModels.setOrgDocModel(docModelListNew);

                //Get the airline code modal from organization model here
                List<OrganizationAirlineCodeModal> airlineCodeModals = organizationModels.getOrganizationAirlineCodeModal();
				List<OrganizationAgencyModal> orgAgencyModals = organizationModels.getOrganizationAgencyModal();
				if(orgAgencyModals!=null && !orgAgencyModals.isEmpty()){
					List<GroupModal> groupModals = geoLocationManager.fetchGroup();
					for(OrganizationAgencyModal ag : orgAgencyModals) {
						// Agency rows get the agency's group name, and their airline code text is
						// parsed as an integer airline id, with null or empty text read as 0.
						ag.setAgencyName(CommonUtil.getGroupNameById(groupModals,ag.getAgencyId()));
						ag.setAirlineCodeVal(CommonUtil.fetchAirlineCodeById(aModal,Integer.valueOf((ag.getAirlineCode()!=null && !ag.getAirlineCode().isEmpty())?ag.getAirlineCode():"0")));
					}
					organizationModels.setOrganizationAgencyModal(orgAgencyModals);
				}

				if(airlineCodeModals!=null && !airlineCodeModals.isEmpty()){
					for(OrganizationAirlineCodeModal ag : airlineCodeModals) {
						ag.setAirlineCodeName(CommonUtil.fetchAirlineCodeById(aModal, ag.getAirlineCode()));
					}
					organizationModels.setOrganizationAirlineCodeModal(airlineCodeModals);
				}
				List<OrganizationAccountModel> accountModels=organizationModels.getOrganizationAccountModel();
				if(accountModels!=null && !accountModels.isEmpty()){
					// Account type names come from the ACCOUNT_TYPE enum; payment option names
					// below come from AGENCY_PAYMENT_OPTION.
					List<EnumModel> enumModelsAcc = enumManager.getEnumList("ACCOUNT_TYPE");
					for(OrganizationAccountModel ag : accountModels) {
						ag.setAccountTypeName(CommonUtil.getEnumValue(enumModelsAcc, ag.getAccType()));
					}
					organizationModels.setOrganizationAccountModel(accountModels);
				}

				List<OrganizationPaymentModel> paymenModal= organizationModels.getOrganizationPaymentModel();
				if(paymenModal !=null && !paymenModal.isEmpty()){
					List<EnumModel> enumModelsAgPyopn = enumManager.getEnumList("AGENCY_PAYMENT_OPTION");
					for(OrganizationPaymentModel ag : paymenModal) {
						ag.setPaymentoptionName(CommonUtil.getEnumValue(enumModelsAgPyopn, ag.getPaymentoption()));
					}
					organizationModels.setOrganizationPaymentModel(paymenModal);
				}

				organizationModels.setImportPnr(organizationModels.getImportPnr() == null ? 0: organizationModels.getImportPnr());
			}
			// An organization that cannot be found still returns a success bean, with a null
			// result object.
			resultBean.setIserror(false);
			resultBean.setResultObject(organizationModels);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15,errorCode,e);
		}
		return resultBean;
	}

	public ResultBean makeGroupModal(OrganizationModel orgModal) {
		ResultBean resultBean = new ResultBean();
		try {
			GroupModal groupModal = new GroupModal();
			// Builds a new group from the organization's group: id, name, parent and level, with
			// fqnName set to the parent group's name when the parent id is above 0.
			// orgModal.getGroupModal() must be set, otherwise the bean reports TSORGN1000.
			groupModal.setGroupId(orgModal.getGroupModal().getGroupId());
			groupModal.setGroupName(orgModal.getGroupModal().getGroupName());
			groupModal.setParentGroupId(orgModal.getGroupModal().getParentGroupId());
			if (!(groupModal.getParentGroupId() == null || groupModal.getParentGroupId() <= 0)) {
				try {
					GroupModal grpModel = groupManager.getGroupById(groupModal.getParentGroupId());
					if (grpModel != null) {
						groupModal.setFqnName(grpModel.getGroupName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			groupModal.setGroupLevel(orgModal.getGroupModal().getGroupLevel());
			// The organization itself is attached to the new group, not copied, so later changes
			// to either are shared.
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
			queryParam.add(orgType);
			// The group id is added as a second query parameter only when given; how the
			// parameters are applied is decided by the manager.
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
			// The query selects four columns, so each element is an Object[] of group id, group
			// name, country id and organization id despite the declared list type. Nulls become 0
			// or an empty string, and the country name is looked up and trimmed.
			groupModal = orgManager.fetchAllCompany(paramList, queryParam);
			// the query returns rows of selected columns, not mapped entities
			Iterator iterator = groupModal.iterator();
			while (iterator.hasNext()) {
				Object[] object = (Object[]) iterator.next();
				GroupModal gModel = new GroupModal();
				OrganizationModel organizationModel = new OrganizationModel();
				gModel.setOrgModal(organizationModel);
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
	 * Serializes the ACCOUNT_TYPE enum entries to JSON; on failure the error is logged at level 15
	 * and null is returned.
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

	/**
	 * Returns the manager's rows for the type and group unchanged in resultList.
	 */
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
			// The stored organization is reloaded by id; an unknown id gives null and fails into
			// TSORGN1000, logged at level 16.
			OrganizationModel orgModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			// Action Approval is set on the model for this save; getOrgJsonForFacts later clears
			// the action to an empty string before its own update.
			orgModel.setAction("Approval");
			if (dataFor != null && !dataFor.isEmpty()
					&& ("approveRemarks".equalsIgnoreCase(dataFor) || "approveRemarksOpCountry".equalsIgnoreCase(dataFor)))
				{
				// dataFor approveRemarks or approveRemarksOpCountry, in any letter case, approves
				// with status 1; any other value, including null, rejects with status 2. An
				// approval keeps a facts flag of 1 and otherwise sets 3, as updateOrganization
				// does.
				orgModel.setApprovalStatus(1);
			if (orgModel.getFactCommFlg()!=null && orgModel.getFactCommFlg()==1){
				orgModel.setFactCommFlg(orgModel.getFactCommFlg());
			}else{
				orgModel.setFactCommFlg(3);
			}

			}else{
				orgModel.setApprovalStatus(2);
			}
			// Remarks are trimmed and become empty when missing; the organization becomes active
			// (status 1) only on approval and is set to 0 on rejection.
			orgModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			orgModel.setApprovalDate(new Date());
			orgModel.setLastModTime(new Date());
			orgModel.setApprovalBy(userSessionBean.getUserId());
			orgModel.setStatus(
					orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1 ? orgModel.getApprovalStatus() : 0);
			orgModel.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
			orgModel.setPosObjectId(orgModel.getOrganizationId());
			GroupModal groupModal = groupManager.getGroupById(orgModel.getGroupId());
			orgModel.setGroupName(groupModal.getGroupName());
			// The negated condition reads: a branch (type 2), approved, with a non-blank facts
			// object id and at least one supplier row. Only then is each supplier mapping synced
			// with the facts history before saving; unlike updateOrganization, the facts approval
			// status is not tested.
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
			// Outside type 1 the login user found by the first contact's alias gets the
			// organization status as both user status and disable-sign-in value, and is linked to
			// this group only.
			if (orgModel.getOrganizationType() != 1 && orgModel.getOrganizationContactModel() != null
					&& !orgModel.getOrganizationContactModel().isEmpty()) {
				String hqlUser = UserUtil.preparedQueryByUserName(
						UserUtil.getUserAlias(orgModel, orgModel.getOrganizationContactModel().get(0).getEmail()));
				List<User> userList = userManager.getUsersByQuery(hqlUser);
				if (userList != null && !userList.isEmpty()) {
					User user = userList.get(0);
					user.setLastModifiedDate(new Date());
					user.setUserStatus(orgModel.getStatus());
					user.setDisableSignIn(orgModel.getStatus());
					Set<GroupModal> gmSet = new HashSet<>();
					gmSet.add(groupModal);
					user.setGroupBeanList(gmSet);
					userManager.UpdateUser(user);
					// The rejection mail is queued only when dataFor is rejectRemarks; a rejection
					// reached through another dataFor value, for example null, changes the status
					// without any mail.
					if (dataFor != null && !dataFor.isEmpty() && "rejectRemarks".equalsIgnoreCase(dataFor)) {
						sendMailOnAccountReject(user, orgModel, request);
					}
				}
			}
			// The result text names the kind and the outcome, for example Branch Approved
			// Successfully!! for an approved type 2, and Agency for any type other than 1 and 2.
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
			// The facts push runs after success is recorded; its failure is only logged at level
			// 16 and does not change the result.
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
		// LinkedHashMap keeps products in the order they first appear among the supplier rows.
		Map<Integer, List<String>> mappedProdSupplier = new LinkedHashMap<>();
		try {
			List<OrganizationProductSupplierModel> orgProdSuppList = orgManager.fetchBranchById(orgId,
					OrganizationModel.class).getOrganizationProductSupplierModel();
			List<SupplierProductModal> supplierProductModals = supplierCredentialManager
					.getProductsListBySupplierId(0);
			// Each supplier row becomes supplierId@@description@@productType@@credentialId under
			// its product id, with a missing product type written as 0. Example: product 5,
			// supplier 7, description X, type 2 and no credential give 5 mapped to
			// [7@@X@@2@@null].
			if (!(orgProdSuppList == null || orgProdSuppList.isEmpty())) {
				for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
					Integer productType = CommonUtil.fetchSupplierProductModal(supplierProductModals,
							orgProSupplier.getProductId(), orgProSupplier.getSupplierId());
					String prodType = String.valueOf(productType != null ? productType : 0);
					if (!mappedProdSupplier.containsKey(orgProSupplier.getProductId())) {
						List<String> mappedSupp = new ArrayList<>();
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
			// The map is returned both as an object and as its JSON text; an unknown organization
			// id fails with TSORGN1000.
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
	 * Returns the organization's PCC rows as JSON, or null when the id is unknown or serialization
	 * fails.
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
	 * Lists operating countries, branches or agencies as REST beans with result codes. For types 2
	 * and 3 orgModel's organization id is the parent's code, the company for branches and the
	 * branch for agencies, as the not-found messages below show.
	 */
	public ResultBean getOrganizationDetails(OrganizationModel orgModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<>();
			List<Object> queryParams = new ArrayList<>();
			List<GroupModal> groupModalList = null;
			List<CurrencyBean> currencyBeans = currencyManager.fetchCurrency();
			OrganizationModel organizationModels = null;
			// The parent organization is loaded only for types 2 and 3; its group id then filters
			// the query by parent group.
			if (!(orgModel == null || orgModel.getOrganizationType() == null
					|| orgModel.getOrganizationType() == 1)) {
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationId(),
						OrganizationModel.class);
			}
			queryParams.add(orgModel.getOrganizationType());
			paramList.add("om.organizationId");
			paramList.add("gm.groupName");
			// Columns in order: organization id, group name, then currency id for type 1 or parent
			// group id for types 2 and 3, then status and last modification time, so object[2]
			// changes meaning with the type.
			if (orgModel.getOrganizationType() == 1) {
				paramList.add("om.currencyId");
			} else if (orgModel.getOrganizationType() == 2 || orgModel.getOrganizationType() == 3) {
				if (organizationModels != null) {
					queryParams.add(organizationModels.getGroupId());
				}
				paramList.add("gm.parentGroupId");
			}
			paramList.add("om.status");
			paramList.add("om.lastModTime");
			// The query runs for type 1, or for types 2 and 3 only when the parent was found;
			// otherwise the list stays null and the not-found codes below apply.
			if ((organizationModels != null && (orgModel.getOrganizationType() == 2
					|| orgModel.getOrganizationType() == 3)) || orgModel.getOrganizationType() == 1) {
				groupModalList = orgManager.fetchAllCompany(paramList, queryParams);
			}
			List<OperatingCountryBean> operatingCompList = new ArrayList<>();
			List<BranchBean> branchList = new ArrayList<>();
			List<AgencyBean> agencyList = new ArrayList<>();
			List<GroupModal> gb = null;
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
						// Status 1 is shown as Active and anything else, including null, as
						// InActive.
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
			// The error flag is false even when nothing is found; the outcome travels in the code
			// and message. Type 1 gives COM001 or COM002; type 2 gives BR001, BR002 for an unknown
			// company or BR003 for no branches; type 3 gives AG001, AG002 or AG003 in the same
			// way.
			resultBean.setIserror(false);
			if (orgModel.getOrganizationType() == 1) {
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
			// Any exception gives the kind's 099 code, COM099, BR099 or AG099, with a
			// communication failure message.
			resultBean.setErrorCode(orgModel.getOrganizationType() == 1 ? "COM099"
					: orgModel.getOrganizationType() == 2 ? "BR099" : "AG099");
			resultBean.setErrorMessage("FAIL- COMMUNICATION ISSUE");
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Collects the details of a branch (type 2) or an agency (type 3) with
	 * their contacts, products, suppliers, PCCs and bank accounts.
	 */
	@SuppressWarnings("unchecked")
	public ResultBean getOrgDetailsByOrgCode(OrganizationModel orgModel){
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList = new ArrayList<Object>();
			List<Object> queryParams = new ArrayList<Object>();
			List<GroupModal> groupModalList = null;
			String companyName = null;
			String branchName = null;
			String companyCode = null;
			String branchCode = null;
			OrganizationModel organizationModels = null;
			// With approval status 1 the organization is looked up by its own id. Otherwise a
			// branch is looked up by the company code carried in orgModel's countryName field, and
			// an agency by its own id.
			if(orgModel != null && orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1){
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationId(), OrganizationModel.class);
			}else{
				organizationModels = orgManager.fetchBranchById(orgModel.getOrganizationType() == 2 ? orgModel.getCountryName() : orgModel.getOrganizationId(), OrganizationModel.class);
			}
			queryParams.add(orgModel.getOrganizationType());
			// Selecting om returns whole OrganizationModel entities, so object[0] is a model and
			// object[1] the group name.
			paramList.add("om");
			paramList.add("gm.groupName");
			// Only a branch request without approval status filters by the company's group id;
			// every other request passes the tag ByAgencyCode, and all requests then pass the
			// organization id.
			if(organizationModels != null && orgModel.getOrganizationType() == 2 && orgModel.getApprovalStatus() == null){
				queryParams.add(organizationModels.getGroupId());
				paramList.add("gm.parentGroupId");
			}else{
				queryParams.add("ByAgencyCode");
			}
			queryParams.add(orgModel.getOrganizationId());
			if(organizationModels != null){
				groupModalList = orgManager.fetchAllCompany(paramList, queryParams);
			}
			List<BranchBean> branchList = new ArrayList<BranchBean>();
			OrganizationModel organizationModel = null;
			List<GroupModal> gb = geoLocationManager.fetchGroup();
			// For an agency the group tree is walked two levels up: the agency group's parent is
			// the branch, and that group's parent is the company. Example: agency group 30 with
			// parent 20 and grandparent 10 gives the names of groups 20 and 10 and the codes
			// mapped from those ids. A missing link gives an empty name and lookups with id 0.
			if(orgModel.getOrganizationType() == 3 && organizationModels != null){
				GroupModal groupModal = CommonUtil.getGroupObjById(gb, organizationModels.getGroupId());
				Integer branchGroupId = groupModal != null ? groupModal.getParentGroupId() : 0;
				groupModal = CommonUtil.getGroupObjById(gb, branchGroupId != null ? branchGroupId : 0);
				branchName = groupModal != null ? groupModal.getGroupName() : "";
				groupModal = CommonUtil.getGroupObjById(gb, groupModal != null ? groupModal.getParentGroupId() : 0);
				Integer companyGroupId = groupModal != null ? groupModal.getGroupId() : 0;
				companyName = groupModal != null ? groupModal.getGroupName() : "";
				companyCode = orgManager.getOrganizationIdFromGroupId(companyGroupId != null ? companyGroupId : 0);
				branchCode = orgManager.getOrganizationIdFromGroupId(branchGroupId != null ? branchGroupId : 0);
			}
			// Reference lists are fetched once and reused for every row's city, state, country,
			// designation, product, supplier and credential names.
			List<CityBean> cityBeans = geoLocationManager.fetchCity();
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List<StateBean> stateBeans = geoLocationManager.fetchState();
			List<DesignationModel> designationModels =  designationManager.fetchDesignation();
			List<ProductModel> productModal = productManager.getProducts(null);
			List<SupplierModal> sModal = supplierManager.searchSupplier(null);
			List<SupplierCredentialModal> supplierCredentialModals = supplierCredentialManager.fetchSupplierCredential(null);
			// These lists are renewed for each row, so every bean gets its own contacts,
			// products, suppliers, PCCs and accounts.
			List<BranchContactBean> branchContactBeans = new ArrayList<BranchContactBean>();
			List<BranchProductBean> branchProductBeans = new ArrayList<BranchProductBean>();
			List<BranchSupplierBean> branchSupplierBeans = new ArrayList<BranchSupplierBean>();
			List<BranchSearchPccBean> branchSearchPccBeans = new ArrayList<BranchSearchPccBean>();
			List<BranchSearchPccBean> branchTicketPccBeans = new ArrayList<BranchSearchPccBean>();
			List<BranchAirTkctPccBean> branchAirTkctPccBeans = new ArrayList<BranchAirTkctPccBean>();
			List<AgencyBankAccBean> agencyAccBeans = new ArrayList<AgencyBankAccBean>();
			// Account type and invoice frequency names come from the ACCOUNT_TYPE and
			// FREQUENCY_TYPE enums.
			List<EnumModel> accountsEnum = enumManager.getEnumList("ACCOUNT_TYPE");
			List<EnumModel> frequenciesEnum = enumManager.getEnumList("FREQUENCY_TYPE");
			if(groupModalList != null && !groupModalList.isEmpty()){
				for (Iterator iterator = groupModalList.iterator(); iterator.hasNext();) {
					Object[] object = (Object[]) iterator.next();
					branchContactBeans = new ArrayList<BranchContactBean>();
					branchProductBeans = new ArrayList<BranchProductBean>();
					branchSupplierBeans = new ArrayList<BranchSupplierBean>();
					branchSearchPccBeans = new ArrayList<BranchSearchPccBean>();
					branchTicketPccBeans = new ArrayList<BranchSearchPccBean>();
					branchAirTkctPccBeans = new ArrayList<BranchAirTkctPccBean>();
					agencyAccBeans = new ArrayList<AgencyBankAccBean>();
					if(orgModel.getOrganizationType() == 2){
						 BranchDetailsBean branchDtlBean = new BranchDetailsBean();
	                     if (object[0] != null) {
	                     	// When object[0] is null, organizationModel keeps the model of the
	                     	// previous row.
	                     	organizationModel = (OrganizationModel) object[0];
	                     }
	                     branchDtlBean.setBranchCode(organizationModel.getOrganizationId());
	                     branchDtlBean.setPosObjectId(branchDtlBean.getBranchCode());
	                     branchDtlBean.setBranchName(object[1] != null ? object[1].toString() : "");
	                     // An approved request takes the parent company from the caller's group id
	                     // in the group tree; otherwise it takes the name from the row's parent
	                     // group column and the code from the caller's countryName field.
	                     if(orgModel.getApprovalStatus() != null && orgModel.getApprovalStatus() == 1){
	                    	 GroupModal gModal = CommonUtil.getGroupObjById(gb, orgModel.getGroupId());
	                    	 branchDtlBean.setParentCompanyName(CommonUtil.getGroupNameById(gb, gModal.getParentGroupId()));
	                    	 branchDtlBean.setParentCompanyCode(orgManager.getOrganizationIdFromGroupId(gModal.getParentGroupId() != null ? gModal.getParentGroupId() : 0));
	                     }else{
	                    	 branchDtlBean.setParentCompanyName(CommonUtil.getGroupNameById(gb, object[2] != null ? Integer.valueOf(object[2].toString()) : 0));
	                    	 branchDtlBean.setParentCompanyCode(orgModel.getCountryName());
	                     }
	                     CityBean cityBean = new CityBean();
	                     cityBean.setCityId(organizationModel.getCity() != null ? organizationModel.getCity() : 0);
	                     // searchCityCode Yes returns the city code and No the city name from the
	                     // same bean; the state and country lookups below switch their flags the
	                     // same way.
	                     cityBean.setSearchCityCode("Yes");
	                     branchDtlBean.setCityCode(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     cityBean.setSearchCityCode("No");
	                     branchDtlBean.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     StateBean stateBean = new StateBean();
	                     stateBean.setStateId(organizationModel.getState());
	                     stateBean.setSearchStateCode("Yes");
	                     branchDtlBean.setStateCode(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     stateBean.setSearchStateCode("No");
	                     branchDtlBean.setStateName(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     CountryBean counBean = new CountryBean();
	                     counBean.setCountryId(organizationModel.getCountry() != null ? organizationModel.getCountry() : 0);
	                     counBean.setSearchCountryCode("Yes");
	                     branchDtlBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     counBean.setSearchCountryCode("No");
	                     branchDtlBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     branchDtlBean.setAddress1(organizationModel.getAddress() != null ? organizationModel.getAddress() : "");
	                     branchDtlBean.setAddress2(organizationModel.getAddress2() != null ? organizationModel.getAddress2() : "");
	                     branchDtlBean.setZipCode(organizationModel.getZipcode() != null ? organizationModel.getZipcode() : "");
	                     branchDtlBean.setPhone(organizationModel.getPhone() != null ? organizationModel.getPhone() : "");
	                     branchDtlBean.setFax(organizationModel.getFax() != null ? organizationModel.getFax() : "");
	                     // Target amount and credit limit come from the first financial row and
	                     // are 0.0 when there is no row or no value.
	                     branchDtlBean.setTargetAmount((organizationModel.getOrganizationFinancialModel() != null && 
	                     		!organizationModel.getOrganizationFinancialModel().isEmpty()) && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount() != null ? 
	                     				(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount().doubleValue() : 0.00d);
	                     branchDtlBean.setCreditLimit((organizationModel.getOrganizationFinancialModel() != null && 
	                     		!organizationModel.getOrganizationFinancialModel().isEmpty()) && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit() != null ?
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit().doubleValue() : 0.00d);
	                     branchDtlBean.setStatus(organizationModel.getStatus() != null ? 
	                     		(organizationModel.getStatus() == 1 ? "Active" : "InActive") : "InActive");
	                     branchDtlBean.setLastModTime(organizationModel.getLastModTime() != null ? 
	                    		 CommonUtil.convertDatetoStringWithTimeStamp(organizationModel.getLastModTime()) : null);
	                     if(organizationModel.getOrganizationContactModel() != null && !organizationModel.getOrganizationContactModel().isEmpty()){
	                     	 List<OrganizationContactModel> organizationContactModels = organizationModel.getOrganizationContactModel();
	                     	 for (OrganizationContactModel contactModel : organizationContactModels) {
		                         			BranchContactBean bContactBean = new BranchContactBean();
		                         			bContactBean.setName(contactModel.getName());
		                         			bContactBean.setEmailId(contactModel.getEmail());
		                         			bContactBean.setPhone(contactModel.getPhone());
		                         			// Branch contact designations are resolved as stored;
		                         			// the agency path below turns a null designation into
		                         			// 0 before the lookup.
		                         			bContactBean.setDesignation(CommonUtil.getDesignationNameById(designationModels, contactModel.getDesignation()));
		                         			branchContactBeans.add(bContactBean);
		                     }	 
	                     }
	                     branchDtlBean.setCONTACTPERSONS(branchContactBeans);
	                     if(organizationModel.getOrganizationProductModel() != null && !organizationModel.getOrganizationProductModel().isEmpty()){
	                     	List<OrganizationProductModel> organizationproductModels = organizationModel.getOrganizationProductModel();
	                     	for (OrganizationProductModel productModel : organizationproductModels) {
	                     		BranchProductBean proBean = new BranchProductBean();
	                     		proBean.setProductName(CommonUtil.fetchProductNameById(productModal, productModel.getProductId()));
	                     		branchProductBeans.add(proBean);
							}
	                     }
	                     branchDtlBean.setPRODUCTS(branchProductBeans);
	                     if(organizationModel.getOrganizationProductSupplierModel() != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
	                     	List<OrganizationProductSupplierModel> orgProSuppModels = organizationModel.getOrganizationProductSupplierModel();
	                     	for (OrganizationProductSupplierModel proSuppModel : orgProSuppModels) {
	                     		BranchSupplierBean proSuppBean = new BranchSupplierBean();
	                     		proSuppBean.setProductName(CommonUtil.fetchProductNameById(productModal, proSuppModel.getProductId()));
	                     		proSuppBean.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, proSuppModel.getSupplierId()));
	                     		branchSupplierBeans.add(proSuppBean);
							}
	                     }
	                     branchDtlBean.setSUPPLIERS(branchSupplierBeans);
	                     // PCC type 0 is listed under SEARCHPCC and type 1 under TICKETINGPCC;
	                     // other types and null are left out of both.
	                     if(organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()){
	                     	List<OrganizationPccModel> orgPCCModels = organizationModel.getOrganizationPccModel();
	                     	for (OrganizationPccModel pCCModel : orgPCCModels) {
	                     		if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 0){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchSearchPccBeans.add(pCCBean);
	                     		}
	                     		else if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 1){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchTicketPccBeans.add(pCCBean);
	                     		}
							}
	                     }
	                     branchDtlBean.setSEARCHPCC(branchSearchPccBeans);
	                     branchDtlBean.setTICKETINGPCC(branchTicketPccBeans);
	                     // Airline-wise ticketing PCCs are attached only when the organization has
	                     // at least one type 1 PCC; otherwise that field is not set at all.
	                     if(branchTicketPccBeans != null && !branchTicketPccBeans.isEmpty()){
	                     	if(organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()){
	                     		List<OrganizationTicketPccModal> orgTcktPccModels = organizationModel.getOrganizationTicketPccModal();
	                     		for (OrganizationTicketPccModal tcktModel : orgTcktPccModels) {
									BranchAirTkctPccBean brAirTcktBean = new BranchAirTkctPccBean();
									brAirTcktBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, tcktModel.getCredentialId()));
									branchAirTkctPccBeans.add(brAirTcktBean);
								}
		                     }
		                     branchDtlBean.setAIRLINESWISETICKETINGPCC(branchAirTkctPccBeans);
	                     }
	                     // Branch and agency detail beans both go into branchList, which becomes
	                     // the result list for either kind.
	                     branchList.add(branchDtlBean);
					}else if(orgModel.getOrganizationType() == 3){
						AgencyDetailsBean agencyDtlBean = new AgencyDetailsBean();
	                     if (object[0] != null) {
	                     	organizationModel = (OrganizationModel) object[0];
	                     }
	                     agencyDtlBean.setAgencyCode(organizationModel.getOrganizationId());
	                     agencyDtlBean.setPosObjectId(agencyDtlBean.getAgencyCode());
	                     agencyDtlBean.setAgencyName(object[1] != null ? object[1].toString() : "");
	                     agencyDtlBean.setBranchCode(branchCode);
	                     agencyDtlBean.setBranchName(branchName);
	                     agencyDtlBean.setParentCompanyCode(companyCode);
	                     agencyDtlBean.setParentCompanyName(companyName);
	                     CityBean cityBean = new CityBean();
	                     cityBean.setCityId(organizationModel.getCity() != null ? organizationModel.getCity() : 0);
	                     cityBean.setSearchCityCode("Yes");
	                     agencyDtlBean.setCityCode(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     cityBean.setSearchCityCode("No");
	                     agencyDtlBean.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
	                     StateBean stateBean = new StateBean();
	                     stateBean.setStateId(organizationModel.getState());
	                     stateBean.setSearchStateCode("Yes");
	                     agencyDtlBean.setStateCode(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     stateBean.setSearchStateCode("No");
	                     agencyDtlBean.setStateName(CommonUtil.getStateNameById(stateBeans, stateBean));
	                     CountryBean counBean = new CountryBean();
	                     counBean.setCountryId(organizationModel.getCountry() != null ? organizationModel.getCountry() : 0);
	                     counBean.setSearchCountryCode("Yes");
	                     agencyDtlBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     counBean.setSearchCountryCode("No");
	                     agencyDtlBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
	                     agencyDtlBean.setAddress1(organizationModel.getAddress() != null ? organizationModel.getAddress() : "");
	                     agencyDtlBean.setAddress2(organizationModel.getAddress2() != null ? organizationModel.getAddress2() : "");
	                     agencyDtlBean.setZipCode(organizationModel.getZipcode() != null ? organizationModel.getZipcode() : "");
	                     agencyDtlBean.setPhone(organizationModel.getPhone() != null ? organizationModel.getPhone() : "");
	                     agencyDtlBean.setFax(organizationModel.getFax() != null ? organizationModel.getFax() : "");
	                     // IATA flag: true gives Yes, false No and null NA.
	                     agencyDtlBean.setIsIataAgency(organizationModel.getIsIataAgency() != null ? 
	                     		(organizationModel.getIsIataAgency() ? "Yes" : "No") : "NA");
	                     // Agency financial fields are filled only when a financial row exists,
	                     // all from the first row. Contract dates are formatted as yyyy/MM/dd and
	                     // then converted to MM/dd/yyyy.
	                     if(organizationModel.getOrganizationFinancialModel() != null && !organizationModel.getOrganizationFinancialModel().isEmpty()){
	                     	agencyDtlBean.setIataNo(organizationModel.getOrganizationFinancialModel() != null ? (organizationModel.getOrganizationFinancialModel().get(0)).getIataNo() :"NA");
	                     	agencyDtlBean.setInvoiceFrequency(CommonUtil.getEnumValue(frequenciesEnum, organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getInvoiceGenFrequency() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getInvoiceGenFrequency() : 0));
	                     	agencyDtlBean.setIsImportPnr(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getIsImportPnr() != null ? 
	                     					(((organizationModel.getOrganizationFinancialModel().get(0)).getIsImportPnr() == 1) ? "Yes" : "No") : "NA");
	                     	agencyDtlBean.setContractStartDate(CommonUtil.changeDateFormatString(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getContractStartDate() != null ? 
	                     					CommonUtil.changeDateToStrByFormat((organizationModel.getOrganizationFinancialModel().get(0)).getContractStartDate(), "yyyy/MM/dd") : null, "yyyy/MM/dd", "MM/dd/yyyy"));
	                     	agencyDtlBean.setContractExpiryDate(CommonUtil.changeDateFormatString(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getContractEndDate() != null ? 
	                     					CommonUtil.changeDateToStrByFormat((organizationModel.getOrganizationFinancialModel().get(0)).getContractEndDate(), "yyyy/MM/dd") : null, "yyyy/MM/dd", "MM/dd/yyyy"));
	                     	agencyDtlBean.setTargetAmount(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getTargetAmount().doubleValue() : 0.0d);
	                     	agencyDtlBean.setCreditLimit(organizationModel.getOrganizationFinancialModel() != null && 
	                     			(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit() != null ? 
	                     					(organizationModel.getOrganizationFinancialModel().get(0)).getCreditLimit().doubleValue() : 0.0d);
	                     }
	                     agencyDtlBean.setStatus(organizationModel.getStatus() != null ? 
	                     		(organizationModel.getStatus() == 1 ? "Active" : "InActive") : "InActive");
	                     agencyDtlBean.setLastModTime(organizationModel.getLastModTime() != null ? 
	                     		CommonUtil.convertDatetoStringWithTimeStamp(organizationModel.getLastModTime()) : null);
	                     if(organizationModel.getOrganizationAccountModel() != null && !organizationModel.getOrganizationAccountModel().isEmpty()){
	                     	List<OrganizationAccountModel> orgAccModels = organizationModel.getOrganizationAccountModel();
	                     	for (OrganizationAccountModel orgAccModel : orgAccModels) {
	                     		AgencyBankAccBean agencyAccBean = new AgencyBankAccBean();
	                     		agencyAccBean.setAccountNo((orgAccModel.getAccNo() != null ? orgAccModel.getAccNo() : ""));
	                     		agencyAccBean.setAccountType(CommonUtil.getEnumValue(accountsEnum, orgAccModel.getAccType() != null ? orgAccModel.getAccType() : 0));
	                     		agencyAccBean.setBankName((orgAccModel.getAccEntityName() != null ? orgAccModel.getAccEntityName() : ""));
	                     		agencyAccBeans.add(agencyAccBean);
							}
	                     }
	                     agencyDtlBean.setBANKACCOUNTS(agencyAccBeans);
	                     if(organizationModel.getOrganizationContactModel() != null && !organizationModel.getOrganizationContactModel().isEmpty()){
	                     	List<OrganizationContactModel> organizationContactModels = organizationModel.getOrganizationContactModel();
	                     	for (OrganizationContactModel contactModel : organizationContactModels) {
			                          BranchContactBean bContactBean = new BranchContactBean();
			                          bContactBean.setName(contactModel.getName());
			                          bContactBean.setEmailId(contactModel.getEmail());
			                          bContactBean.setPhone(contactModel.getPhone());
			                          bContactBean.setDesignation(CommonUtil.getDesignationNameById(designationModels, contactModel.getDesignation() != null ? contactModel.getDesignation() : 0));
			                          branchContactBeans.add(bContactBean);
			                      }
	                     }
	                     agencyDtlBean.setCONTACTPERSONS(branchContactBeans);
	                     if(organizationModel.getOrganizationProductModel() != null && !organizationModel.getOrganizationProductModel().isEmpty()){
	                     	List<OrganizationProductModel> organizationproductModels = organizationModel.getOrganizationProductModel();
	                     	for (OrganizationProductModel productModel : organizationproductModels) {
	                     		BranchProductBean proBean = new BranchProductBean();
	                     		proBean.setProductName(CommonUtil.fetchProductNameById(productModal, productModel.getProductId()));
	                     		branchProductBeans.add(proBean);
							}
	                     }
	                     agencyDtlBean.setPRODUCTS(branchProductBeans);
	                     if(organizationModel.getOrganizationProductSupplierModel() != null && !organizationModel.getOrganizationProductSupplierModel().isEmpty()){
	                     	List<OrganizationProductSupplierModel> orgProSuppModels = organizationModel.getOrganizationProductSupplierModel();
	                     	for (OrganizationProductSupplierModel proSuppModel : orgProSuppModels) {
			                      BranchSupplierBean proSuppBean = new BranchSupplierBean();
			                      proSuppBean.setProductName(CommonUtil.fetchProductNameById(productModal, proSuppModel.getProductId()));
			                      proSuppBean.setSupplierName(CommonUtil.fetchSupplierNameById(sModal, proSuppModel.getSupplierId()));
			                      branchSupplierBeans.add(proSuppBean);
							}
	                     }
	                     agencyDtlBean.setSUPPLIERS(branchSupplierBeans);
	                     if(organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()){
	                     	List<OrganizationPccModel> orgPCCModels = organizationModel.getOrganizationPccModel();
	                     	for (OrganizationPccModel pCCModel : orgPCCModels) {
	                     		if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 0){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchSearchPccBeans.add(pCCBean);
	                     		}
	                     		else if(pCCModel.getPccCodeType() != null && pCCModel.getPccCodeType() == 1){
	                     			BranchSearchPccBean pCCBean = new BranchSearchPccBean();
	                     			pCCBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, pCCModel.getCredentialId()));
	                     			pCCBean.setDescription(pCCModel.getDescription());
	                     			pCCBean.setManagerName(pCCModel.getManagerName());
	                     			branchTicketPccBeans.add(pCCBean);
	                     		}
							}
	                     }
	                     agencyDtlBean.setSEARCHPCC(branchSearchPccBeans);
	                     agencyDtlBean.setTICKETINGPCC(branchTicketPccBeans);
	                     if(branchTicketPccBeans != null && !branchTicketPccBeans.isEmpty()){
	                     	if(organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()){
	                     		List<OrganizationTicketPccModal> orgTcktPccModels = organizationModel.getOrganizationTicketPccModal();
	                     		for (OrganizationTicketPccModal tcktModel : orgTcktPccModels) {
									BranchAirTkctPccBean brAirTcktBean = new BranchAirTkctPccBean();
									brAirTcktBean.setPccCode(CommonUtil.fetchSupplierCredential(supplierCredentialModals, tcktModel.getCredentialId()));
									branchAirTkctPccBeans.add(brAirTcktBean);
								}
		                     }
		                     agencyDtlBean.setAIRLINESWISETICKETINGPCC(branchAirTkctPccBeans);
	                     }
	                     branchList.add(agencyDtlBean);
					}
				}
			}
			// As in getOrganizationDetails the flag stays false and the codes carry the outcome:
			// BR004 found, BR002 unknown company, BR005 unknown branch; AG004 found, AG005 not
			// found.
			resultBean.setIserror(false);
			if(orgModel.getOrganizationType() == 2){
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "BR004" : 
					organizationModels == null ? "BR002" : "BR005");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? 
						"BRANCH CODE " + orgModel.getOrganizationId() + " DETAILS" : organizationModels == null ? 
								"COMPANY CODE " + orgModel.getCountryName() + " DOES NOT EXIST" : "BRANCH CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST");
						resultBean.setResultList(branchList);
			}else if(orgModel.getOrganizationType() == 3){
				resultBean.setErrorCode(groupModalList != null && !groupModalList.isEmpty() ? "AG004" : "AG005");
				resultBean.setErrorMessage(groupModalList != null && !groupModalList.isEmpty() ? "AGENCY " + orgModel.getOrganizationId() + " DETAILS" : "AGENCY CODE " + orgModel.getOrganizationId() + " DOES NOT EXIST");
				resultBean.setResultList(branchList);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setErrorCode(orgModel.getOrganizationType() == 2 ? "BR099" : "AG099");
			resultBean.setErrorMessage("FAIL- COMMUNICATION ISSUE");
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Queues the account-creation mail for a new branch or agency user; nothing is sent from here.
	 */
	private void sendMailOnAccountCreation(User user, OrganizationModel orgModel, HttpServletRequest request)
			throws Exception {

		// Nothing happens unless the user has both an alias and a password.
		if (user != null && user.getUserAlias() != null && user.getPassword() != null) {
			MessageBean messageBean = new MessageBean();

			String accountName = "";
			String headerContact = "";
			String headerEmail = "";
			String branchAdminMail = "";

			// For an id starting with AGN the header contact and e-mail come from the parent
			// branch's first contact, whose address is also copied on the mail. The parent is
			// found through the agency group's parent group id; any missing link leaves the header
			// values empty.
			if (orgModel.getOrganizationId().startsWith("AGN")) {
				accountName = "Agency";
				Integer groupId = orgModel.getGroupId();
				if (groupId != null && groupId > 0) {
					GroupModal groupModal = (GroupModal) geoLocationManager.fetchObjectById(groupId, GroupModal.class);
					if (groupModal != null) {
						Integer parentGrpId = groupModal.getParentGroupId();
						if (parentGrpId != null && parentGrpId > 0) {
							String orgId = orgManager.getOrganizationIdFromGroupId(parentGrpId);
							if (orgId != null && !orgId.isEmpty()) {
								OrganizationModel brnModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
								if (brnModel != null && brnModel.getOrganizationContactModel() != null
										&& !brnModel.getOrganizationContactModel().isEmpty()) {
									branchAdminMail = brnModel.getOrganizationContactModel().get(0).getEmail();
									headerEmail = branchAdminMail;
									headerContact = brnModel.getOrganizationContactModel().get(0).getPhone();
								}
							}
						}
					}
				}
			}

			// For an id starting with BRN the header values come from the configured admin keys;
			// an id with neither prefix leaves the account name and headers empty.
			if (orgModel.getOrganizationId().startsWith("BRN")) {
				accountName = "Branch";
				headerEmail = messageSource.getMessage("satguru.admin.emailid", null, null, null);
				headerContact = messageSource.getMessage("satguru.admin.contact", null, null, null);
			}

			messageBean.setSubject("New " + accountName + " Creation for Acme Booking Portal");

			StringBuilder msg = new StringBuilder();
			// placeholder values for the mail template
			Map<String, String> input = new HashMap<>();
			// The template's placeholder tokens are filled from this map: creation date as dd MMM
			// yyyy, weekday name, account type and name, contact name, header contact details,
			// current year and image URLs.
			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
			String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			String branchName = "";
			if (orgModel != null) {
				branchName = orgModel.getGroupName();
			}

			input.put("xxxAccountType", accountName);
			input.put("xxxAccountName", accountName + " Name:" + branchName);
			input.put("xxxContactPersonName", user.getFirstName());
			input.put("xxxHeaderContectNo", headerContact);

			// Email id
			input.put("xxxHeaderContectEmail", headerEmail);
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy")); // get
																										// current
																										// year
			ServletContext context = request.getServletContext();
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			String pathTotal = "";
			// The base URL leaves out the port for https and adds a colon and the port for any
			// other scheme, then the context path; the image paths are appended to it.
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}

			String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
			input.put("xxxDashboardLogoImg", dashBoardImgPath);

			String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
			input.put("xxxShadowImg", shadowImgPath);

			String img01Path = pathTotal + "/static/img/image_01.jpg";
			input.put("xximage01xx", img01Path);

			String mailImgPath = pathTotal + "/static/images/mail.png";
			input.put("xxxMailImg", mailImgPath);

			String phnImgPath = pathTotal + "/static/images/phn.png";
			input.put("xxxPhoneImg", phnImgPath);

			// The template is read from accountRegistration.html under the web application's real
			// path and filled by CommonUtil.replaceHtmlInputs.
			String htmlFilePath = context.getRealPath("/static/html/accountRegistration.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);

			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
			String ccAddr = messageSource.getMessage("satguru.admin.emailid", null, null, null);
			messageBean.setCcAddr(new String[] { ccAddr });
			// For agencies the branch admin address is appended to the admin copy address inside
			// one comma-separated array element, so the copy field later holds both addresses in
			// one string.
			if (accountName.contains("Agency") && branchAdminMail != null && !branchAdminMail.isEmpty()) {
				messageBean.setCcAddr(new String[] { ccAddr + "," + branchAdminMail });
			}
			messageBean.setFromAddr(fromAddr);
			// The mail is stored with status 0, operation type 0 and the organization id;
			// getUnSentEmailsList and updateEmailNotificationStatus are the methods that read and
			// update such rows.
			if (messageBean != null) {
				// persist email for sending
				EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
				if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
					emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
				}
				if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
					emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
				}
				if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
					emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
				}
				emailNotificationBean.setMailText(messageBean.getMsgText());
				emailNotificationBean.setMailStatus(0);
				emailNotificationBean.setMailInsertDate(new Date());
				emailNotificationBean.setOrgId(orgModel.getOrganizationId());
				emailNotificationBean.setEmailOprnType(0);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				orgManager.persistEmailData(emailNotificationBean);
			}
		}

	}

	/**
	 * Queues the rejection mail with operation type 2, built like the creation mail but from
	 * accountRejection.html.
	 */
	public void sendMailOnAccountReject(User user, OrganizationModel orgModel, HttpServletRequest request)
			throws Exception {

		if (user != null && user.getUserAlias() != null && user.getPassword() != null) {
			MessageBean messageBean = new MessageBean();

			String accountName = "";
			// Fixed header defaults apply unless an agency's parent branch contact or, for BRN
			// ids, the configured admin values replace them.
			String headerContact = "5550100000";
			String headerEmail = "info@portal.example";
			String branchAdminMail = "";
			if (orgModel.getOrganizationId().startsWith("AGN")) {
				accountName = "Agency";
				Integer groupId = orgModel.getGroupId();
				if (groupId != null && groupId > 0) {
					GroupModal groupModal = (GroupModal) geoLocationManager.fetchObjectById(groupId, GroupModal.class);
					if (groupModal != null) {
						Integer parentGrpId = groupModal.getParentGroupId();
						if (parentGrpId != null && parentGrpId > 0) {
							String orgId = orgManager.getOrganizationIdFromGroupId(parentGrpId);
							if (orgId != null && !orgId.isEmpty()) {
								OrganizationModel brnModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
								if (brnModel != null && brnModel.getOrganizationContactModel() != null
										&& !brnModel.getOrganizationContactModel().isEmpty()) {

									branchAdminMail = brnModel.getOrganizationContactModel().get(0).getEmail();
									headerEmail = branchAdminMail;
									headerContact = brnModel.getOrganizationContactModel().get(0).getPhone();

								}
							}
						}
					}
				}
			}

			if (orgModel.getOrganizationId().startsWith("BRN")) {
				accountName = "Branch";
				headerEmail = messageSource.getMessage("satguru.admin.emailid", null, null, null);
				headerContact = messageSource.getMessage("satguru.admin.contact", null, null, null);
			}

			String branchName = "";
			if (orgModel != null) {
				branchName = orgModel.getGroupName();
			}

			// The subject names the kind and the group name followed by a fixed rejection phrase.
			messageBean.setSubject(accountName + " " + branchName + " Rejected from Acme Booking Portal");

			StringBuilder msg = new StringBuilder();
			// placeholder values for the mail template
			Map<String, String> input = new HashMap<>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
			String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			input.put("xxxAccountName", accountName + " Name:" + branchName);
			input.put("xxxContactPersonName", user.getFirstName());
			input.put("xxxHeaderContectNo", headerContact);
			input.put("xxxHeaderContectEmail", headerEmail);
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
			ServletContext context = request.getServletContext();
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			String pathTotal = "";
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}

			String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
			input.put("xxxDashboardLogoImg", dashBoardImgPath);

			String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
			input.put("xxxShadowImg", shadowImgPath);

			String img01Path = pathTotal + "/static/img/image_01.jpg";
			input.put("xximage01xx", img01Path);

			String mailImgPath = pathTotal + "/static/images/mail.png";
			input.put("xxxMailImg", mailImgPath);

			String phnImgPath = pathTotal + "/static/images/phn.png";
			input.put("xxxPhoneImg", phnImgPath);

			String htmlFilePath = context.getRealPath("/static/html/accountRejection.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);

			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
			String ccAddr = messageSource.getMessage("satguru.admin.emailid", null, null, null);
			messageBean.setFromAddr(fromAddr);
			messageBean.setCcAddr(new String[] { ccAddr });
			if (accountName.contains("Agency") && branchAdminMail != null && !branchAdminMail.isEmpty()) {
				messageBean.setCcAddr(new String[] { ccAddr + "," + branchAdminMail });
			}
			if (messageBean != null) {
				// persist email for sending
				EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
				if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
					emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
				}
				if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
					emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
				}
				if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
					emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
				}
				emailNotificationBean.setMailText(messageBean.getMsgText());
				emailNotificationBean.setMailStatus(0);
				emailNotificationBean.setMailInsertDate(new Date());
				emailNotificationBean.setOrgId(orgModel.getOrganizationId());
				// Operation type 2 marks the rejection mail; the creation mail uses 0 and the
				// activation mail 1.
				emailNotificationBean.setEmailOprnType(2);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				orgManager.persistEmailData(emailNotificationBean);
			}
		}

	}

	/**
	 * Queues the activation mail, which carries the login name and password, with operation type
	 * 1.
	 */
	public void sendMailOnAccountActivation(User user, OrganizationModel orgModel, HttpServletRequest request)
			throws Exception {

		if (user != null && user.getUserAlias() != null && user.getPassword() != null) {
			MessageBean messageBean = new MessageBean();

			String accountName = "";
			String headerContact = "";
			String headerEmail = "";
			String branchAdminMail = "";
			if (orgModel.getOrganizationId().startsWith("AGN")) {
				accountName = "Agency";
				Integer groupId = orgModel.getGroupId();
				if (groupId != null && groupId > 0) {
					GroupModal groupModal = (GroupModal) geoLocationManager.fetchObjectById(groupId, GroupModal.class);
					if (groupModal != null) {
						Integer parentGrpId = groupModal.getParentGroupId();
						if (parentGrpId != null && parentGrpId > 0) {
							String orgId = orgManager.getOrganizationIdFromGroupId(parentGrpId);
							if (orgId != null && !orgId.isEmpty()) {
								OrganizationModel brnModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
								if (brnModel != null && brnModel.getOrganizationContactModel() != null
										&& !brnModel.getOrganizationContactModel().isEmpty()) {
									branchAdminMail = brnModel.getOrganizationContactModel().get(0).getEmail();
									headerEmail = branchAdminMail;
									headerContact = brnModel.getOrganizationContactModel().get(0).getPhone();
								}
							}
						}
					}
				}
			}
			if (orgModel.getOrganizationId().startsWith("BRN")) {
				accountName = "Branch";
				headerEmail = messageSource.getMessage("satguru.admin.emailid", null, null, null);
				headerContact = messageSource.getMessage("satguru.admin.contact", null, null, null);
			}

			messageBean.setSubject(accountName + " (" + orgModel.getOrganizationId()
					+ ") Activated for Acme Booking Portal");

			StringBuilder msg = new StringBuilder();
			// placeholder values for the mail template
			Map<String, String> input = new HashMap<>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
			String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			String branchName = "";
			// The name comes from the attached group model, unlike the other mails, which read
			// orgModel's groupName; with no attached group it stays empty.
			if (orgModel != null && orgModel.getGroupModal() != null) {
				branchName = orgModel.getGroupModal().getGroupName();
			}

			input.put("xxxAccountCode", orgModel.getOrganizationId());
			input.put("xxxAccountName", accountName + " Name:" + branchName);
			input.put("xxxAccountType", accountName);
			input.put("xxxContactPersonName", user.getFirstName());
			// The login name is the alias cut back by CommonUtil.getActualUserAlias, and the
			// password is the stored value passed through CommonUtil.base64Decode.
			input.put("xxxUserName", CommonUtil.getActualUserAlias(user.getUserAlias()));
			input.put("xxxPassWord", CommonUtil.base64Decode(user.getPassword()));
			input.put("xxxHeaderContectNo", headerContact);
			input.put("xxxHeaderContectEmail", headerEmail);
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy")); // get
																									// current
																									// year
			ServletContext context = request.getServletContext();
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			String pathTotal = "";
			if (scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			} else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}

			String loginUrl = "";
			// Agencies get the login URL configured under portal.login.path, branches get this
			// server's base URL, and other ids get an empty URL.
			if (orgModel.getOrganizationId().startsWith("AGN")) {
				loginUrl = messageSource.getMessage("portal.login.path", null, null, null);
			}
			if (orgModel.getOrganizationId().startsWith("BRN")) {
				loginUrl = pathTotal;
			}

			String dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
			input.put("xxxDashboardLogoImg", dashBoardImgPath);
			input.put("xxxLoginURL", loginUrl);

			String shadowImgPath = pathTotal + "/static/img/shadow.jpg";
			input.put("xxxShadowImg", shadowImgPath);

			String img01Path = pathTotal + "/static/img/image_01.jpg";
			input.put("xximage01xx", img01Path);

			String mailImgPath = pathTotal + "/static/images/mail.png";
			input.put("xxxMailImg", mailImgPath);

			String phnImgPath = pathTotal + "/static/images/phn.png";
			input.put("xxxPhoneImg", phnImgPath);

			String htmlFilePath = context.getRealPath("/static/html/accountActivation.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);

			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
			String ccAddr = messageSource.getMessage("satguru.admin.emailid", null, null, null);
			messageBean.setFromAddr(fromAddr);
			messageBean.setCcAddr(new String[] { ccAddr });
			if (accountName.contains("Agency") && branchAdminMail != null && !branchAdminMail.isEmpty()) {
				messageBean.setCcAddr(new String[] { ccAddr + "," + branchAdminMail });
			}
			if (messageBean != null) {
				// persist email for sending
				EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
				if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
					emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
				}
				if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
					emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
				}
				if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
					emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
				}
				emailNotificationBean.setMailText(messageBean.getMsgText());
				emailNotificationBean.setMailStatus(0);
				emailNotificationBean.setMailInsertDate(new Date());
				emailNotificationBean.setOrgId(orgModel.getOrganizationId());
				emailNotificationBean.setEmailOprnType(1);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				orgManager.persistEmailData(emailNotificationBean);
			}
		}

	}

	/**
	 * Queues a supplier-mapping notice for one user, with copies to the facts and admin addresses
	 * from configuration and operation type 1.
	 */
	public void sendMailOnSupplierMapping(User user, OrganizationModel orgModel, HttpServletRequest request, String supplierName, String supplierCredentialName, final String action ) throws Exception{
		if(user!=null && user.getUserAlias()!=null && user.getPassword()!=null){
			MessageBean messageBean = new MessageBean();
			String accountName="";
			if(orgModel.getOrganizationId().startsWith("AGN")){
				accountName="Agency";
			}
			if(orgModel.getOrganizationId().startsWith("BRN")){
				accountName="Branch";
			}

			// The subject always says Branch, then the organization id in brackets and the action,
			// for example Regarding Branch (X) Supplier Mapping Approved.
			messageBean.setSubject(new StringBuilder("Regarding Branch (").append(orgModel.getOrganizationId()).append(") Supplier Mapping ").append(action).toString());
			StringBuilder msg = new StringBuilder();
			Map<String, String> input = new HashMap<String, String>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(),"dd MMM yyyy");
			String day  = CommonUtil.changeDateToStrByFormat(new Date(),"EEEE");
			input.put("xxxCreationDate", date);
			input.put("xxxCreationDay", day);
			String branchName="";
			if(orgModel!=null){
				branchName=orgModel.getGroupName();
			}
			input.put("xxxAccountName", new StringBuilder(String.valueOf(accountName)).append(" Name:").append(branchName).toString());
			input.put("xxxContactPersonName", user.getFirstName());
			input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
			input.put("xxxHeaderContactNo", messageSource.getMessage("satguru.admin.contact", null, null, null));
			input.put("xxxHeaderContactEmail", messageSource.getMessage("satguru.admin.emailid", null, null, null));
			String pathTotal = "";
			ServletContext context = null;
			// The request is optional: without it the base URL is the configured
			// application.server.path plus /ttnc, and the template is read from the home directory
			// system property, the tt.mail.templates.path setting and supplierMapping.html.
			if(request!=null) {
				context = request.getServletContext();
				String scheme = request.getScheme();
				String serverName = request.getServerName();
				int portNumber = request.getServerPort();
				String contextPath = request.getContextPath();
				if(scheme.equals("https")) {
					// the port is left out for https
					pathTotal= new StringBuilder(String.valueOf(scheme)).append("://").append(serverName).append(contextPath).toString();
				} else {
					pathTotal = new StringBuilder(String.valueOf(scheme)).append("://").append(serverName).append(":").append(portNumber).append(contextPath).toString();
				}
			} else {
				String applicationServerPath = messageSource.getMessage("application.server.path", null, null, null);
				pathTotal = new StringBuilder(String.valueOf(applicationServerPath)).append("/ttnc").toString();
			}
			String dashBoardImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/dashboard_logo.jpg").toString();
			input.put("xxxDashboardLogoImg", dashBoardImgPath);
			String shadowImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/shadow.jpg").toString();
			input.put("xxxShadowImg", shadowImgPath);
			String img01Path = new StringBuilder(String.valueOf(pathTotal)).append("/static/img/image_01.jpg").toString();
			input.put("xximage01xx", img01Path);
			String mailImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/images/mail.png").toString();
			input.put("xxxMailImg", mailImgPath);
			String phnImgPath = new StringBuilder(String.valueOf(pathTotal)).append("/static/images/phn.png").toString();
			input.put("xxxPhoneImg", phnImgPath);
			StringBuffer mailBodyText = new StringBuffer();
			// The body depends on action: Approved, Rejected and Error each have their own
			// sentence, and any other value leaves only the closing lines. The credential clause
			// appears only when supplierCredentialName is non-empty, so it must not be null.
			if(action.equals("Approved")){
				mailBodyText.append(new StringBuilder("Congratulations , Supplier (").append(supplierName).append(")").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" is successfully mapped with branch (").append(branchName).append(")").toString());
			}
			if(action.equals("Rejected")){
				mailBodyText.append(new StringBuilder("Sorry , Supplier (").append(supplierName).append(") mapping ").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" for branch (").append(branchName).append(") is rejected by FACT System.").toString());
			}
			if(action.equals("Error")){
				mailBodyText.append(new StringBuilder("Sorry , Supplier (").append(supplierName).append(") mapping ").toString());
				if(!supplierCredentialName.isEmpty()){
					mailBodyText.append(new StringBuilder(" with credential name (").append(supplierCredentialName).append(")").toString());
				}
				mailBodyText.append(new StringBuilder(" for branch (").append(branchName).append(") is not approved because of communication failure.").toString());
			}
			// The closing lines are added for every action, after the action sentence if there is
			// one.
			mailBodyText.append("<br/><br/>");
			mailBodyText.append("Feel free to contact your Northwind Voyages account manager for any further queries.");
			input.put("xxxbodyText", mailBodyText.toString());
			String htmlFilePath = "";
			if(context!=null) {
				htmlFilePath = context.getRealPath("/static/html/supplierMapping.html");
			} else {
				htmlFilePath = new StringBuilder(String.valueOf(System.getProperty("jboss.home.dir"))).append(messageSource.getMessage("tt.mail.templates.path", null, null, null)).append("supplierMapping.html").toString();
			}
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String ccAddr=messageSource.getMessage("fact.emailid", null, null, null);
			String ccAddr2=messageSource.getMessage("satguru.admin.emailid", null, null, null);
            // Both copy addresses go into one comma-joined array element.
            messageBean.setCcAddr(new String[]{new StringBuilder(String.valueOf(ccAddr)).append(",").append(ccAddr2).toString()});
			String fromAddr=messageSource.getMessage("smtp.userName", null, null, null);
			messageBean.setFromAddr(fromAddr);
			
			if (messageBean != null) {
				EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
				if (messageBean.getToAddr() != null && messageBean.getToAddr().length > 0) {
					emailNotificationBean.setMailToAddress(String.join(",", messageBean.getToAddr()));
				}
				if (messageBean.getCcAddr() != null && messageBean.getCcAddr().length > 0) {
					emailNotificationBean.setMailCCAddress(String.join(",", messageBean.getCcAddr()));
				}
				if (messageBean.getFromAddr() != null && !messageBean.getFromAddr().isEmpty()) {
					emailNotificationBean.setMailFromAddress(messageBean.getFromAddr());
				}
				emailNotificationBean.setMailText(messageBean.getMsgText());
				emailNotificationBean.setMailStatus(0);
				emailNotificationBean.setMailInsertDate(new Date());
				emailNotificationBean.setOrgId(orgModel.getOrganizationId());
				emailNotificationBean.setEmailOprnType(1);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				orgManager.persistEmailData(emailNotificationBean);
			}
			
		}
	}

	/**
	 * Removes the one-letter prefix that marks each kind of id in the submitted arrays: c for
	 * countries, a for cities and b for states. Example: country entries c12 and 7 become 12 and
	 * 7. Lists are edited in place with set, which does not change their size, so the for-each
	 * loop can go on.
	 */
	public GroupModal processForCountryCityStateArr(GroupModal groupModal) {
		
		if(groupModal.getOrgModal().getCountryArr()!=null && !groupModal.getOrgModal().getCountryArr().isEmpty()){
			int i=0;
			for(String companyId:groupModal.getOrgModal().getCountryArr()){
				if(companyId.startsWith("c")){
					companyId=companyId.substring(1, companyId.length());
				}
				groupModal.getOrgModal().getCountryArr().set(i,companyId);
				i++;
			}
		}
		if(groupModal.getOrgModal().getCityArr()!=null && !groupModal.getOrgModal().getCityArr().isEmpty()){
			int i=0;
			for(String companyId:groupModal.getOrgModal().getCityArr()){
				if(companyId.startsWith("a")){
					companyId=companyId.substring(1, companyId.length());
				}
				groupModal.getOrgModal().getCityArr().set(i,companyId);
				i++;
			}
		}
		if(groupModal.getOrgModal().getStateArr()!=null && !groupModal.getOrgModal().getStateArr().isEmpty()){
			int i=0;
			for(String companyId:groupModal.getOrgModal().getStateArr()){
				if(companyId.startsWith("b")){
					companyId=companyId.substring(1, companyId.length());
				}
				groupModal.getOrgModal().getStateArr().set(i,companyId);
				i++;
			}
		}
		return groupModal;
	}

	/**
	 * Pushes an approved branch or agency to the facts service and records whether the call
	 * succeeded.
	 */
	public void getOrgJsonForFacts(OrganizationModel orgModel,HttpServletRequest request){
		ResultBean rBean = new ResultBean();
		String factsReqJson="";
		String response ="";
		// The group is loaded when missing because the request builders and the final update use
		// it; a failed load is printed and processing continues.
		if(orgModel.getGroupModal()==null){
			try {
				orgModel.setGroupModal(groupManager.getGroupById(orgModel.getGroupId()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null approval status counts as 0 and a null type as 1, so such organizations are never
		// sent; only types 2 and 3 with approval status 1 go on.
		int approvalStatus =   orgModel.getApprovalStatus() == null ? 0 : orgModel.getApprovalStatus();
		int orgType =  orgModel.getOrganizationType() == null ? 1 : orgModel.getOrganizationType();
		if((orgType==2 || orgType==3) && approvalStatus==1){
			if(orgModel.getOrganizationType()==2){
				// Branches are sent as setBranch with getBranchJson, and agencies as setAccount
				// with getAgencyJson.
				factsReqJson = new FactWSRequestUtil().getBranchJson(orgModel,geoLocationManager,orgManager,messageSource);
			}else{
				factsReqJson = new FactWSRequestUtil().getAgencyJson(orgModel,geoLocationManager,orgManager);
			}
			try{
				if(factsReqJson!=null && !factsReqJson.isEmpty()){
					response = new FactWSRequestUtil().handleRequestHttp(factsReqJson,(orgModel.getOrganizationType()==2)?"setBranch":"setAccount",messageSource);
					if(response!=null && !response.isEmpty()){
						TTLog.info(29,"[OrganizationService][getOrgJsonForFacts] Response from FACTSWS is::::::::::::::::::::::::"+response);
						JSONObject myObject = new JSONObject(response);
						// A reply with Response.ResponseCode 200 and ResponseMessage Success, in
						// any case, sets the facts flag to 1; any other code or message sets 2. A
						// reply without a Response key leaves the flag and the stored organization
						// untouched.
						if(myObject!=null && myObject.has("Response")){
							String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
							String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
							if("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)  ){
								orgModel.setFactCommFlg(1);
							}else{
								orgModel.setFactCommFlg(2);
							}
							// The action is cleared to an empty string before the flag is stored;
							// a failure of that update is only logged at level 29.
							orgModel.setAction("");
							try {
								orgManager.updateOrganization(orgModel.getGroupModal(),orgModel);
							} catch (Exception e) {
								rBean.setIserror(true);
								String errorCode="TSORGN1000";
								String errorMessage =  ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
								rBean.setErrorCode(errorCode);
								rBean.setErrorMessage(errorMessage);
								TTLog.printStackTrace(29,errorCode,e);
							}
						}
					}
				}
			}catch (Exception e) {
				rBean.setIserror(true);
				String errorCode="TSORGN1000";
				String errorMessage =  ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
				rBean.setErrorCode(errorCode);
				rBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(29,errorCode,e);
			}
			// Agency documents are uploaded only after a successful push and only when a request
			// is available; a failure there is logged.
			if(orgModel.getOrganizationType()==3 && orgModel.getFactCommFlg()==1 && request!=null){
				try {
					new FactWSRequestUtil().uploadAgencyDocumentToFact(orgModel,request,messageSource);
				} catch(Exception e){
					TTLog.info(29,"[OrganizationService][getOrgJsonForFacts]Exception Inside Agnecy Doc Upload="+e.getMessage());
					TTLog.printStackTrace(29,e);
				}
			}
		}
	}

	/**
	 * Applies the facts approval data sent back for a branch or agency: ids, approval status and
	 * user, walk-in client id and opening balances, then logs the opening credit limit.
	 */
	public ResultBean updateOrganizationPos(OrganizationModel organizationModel) {
		ResultBean resultBean = new ResultBean();
		try{
			List<OrganizationModel> orgList = new ArrayList<>();
			OrganizationModel orgModel = orgManager.fetchBranchById(organizationModel.getOrganizationId(), OrganizationModel.class);
			if(orgModel!=null){
				// An organization that is already active, approved and facts-approved cannot be
				// facts-approved again; the call returns BRNU002 or AGNU002 with the input echoed
				// in the result list.
				if(orgModel.getStatus()!=null && orgModel.getStatus()==1 && orgModel.getApprovalStatus()==1 && orgModel.getFactApprovalStatus()!=null && orgModel.getFactApprovalStatus()==1 && organizationModel.getFactApprovalStatus()==1){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU002":"AGNU002");
					resultBean.setErrorMessage(getMessage("BRNU002",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
					resultBean.setIserror(true);
					orgList.add(organizationModel);
					resultBean.setResultList(orgList);
					return resultBean;
				}
				orgModel.setFactApprovalDate(new Date());
				orgModel.setPosObjectId(organizationModel.getPosObjectId());
				orgModel.setFactObjectId(organizationModel.getFactObjectId());
				List<OrganizationFinancialModel> finModel = orgModel.getOrganizationFinancialModel();
				if(finModel!=null && !finModel.isEmpty()){
					// Each stored financial row gets the credit limit and wallet amount of the
					// first submitted row; the credit limit balance is set to that wallet amount
					// and the top-up to 0. Example: credit limit 5000 and wallet 5000 give balance
					// 5000 and top-up 0. The submitted financial list must have a first row.
					for(OrganizationFinancialModel organizationFinancialModel : finModel){
						organizationFinancialModel.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
						organizationFinancialModel.setWalletAmount(organizationModel.getOrganizationFinancialModel().get(0).getWalletAmount());
						organizationFinancialModel.setCreditLimitBalance(organizationFinancialModel.getWalletAmount());
						organizationFinancialModel.setTopupBalance(Double.valueOf(0));
					}
				}else{
					// With no stored rows a single row is created with the same values, created by
					// user 1, with both contract dates set to now and the facts approval user as
					// last updater.
					finModel = new ArrayList<>();
					OrganizationFinancialModel orgFin =  new OrganizationFinancialModel();
					orgFin.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					orgFin.setWalletAmount(organizationModel.getOrganizationFinancialModel().get(0).getWalletAmount());
					orgFin.setCreditLimitBalance(orgFin.getWalletAmount());
					orgFin.setTopupBalance(Double.valueOf(0));
					orgFin.setCreatedBy(1);
					orgFin.setOrganizationModel(orgModel);
					orgFin.setContractEndDate(new Date());
					orgFin.setContractStartDate(new Date());
					orgFin.setLastModTime(new Date());
					orgFin.setLastUpdatedBy(organizationModel.getFactApprovalUserId());
					finModel.add(orgFin);
				}
				orgModel.setOrganizationFinancialModel(finModel);
				orgModel.setFactApprovalStatus(organizationModel.getFactApprovalStatus());
				orgModel.setFactApprovalUserId(organizationModel.getFactApprovalUserId());
				orgModel.setAction("UpdateBranch_POS");
				orgModel.setWalkInClientFactId(organizationModel.getWalkInClientFactId());
				// The update is saved without a group model and with action UpdateBranch_POS.
				orgManager.updateOrganization(null,orgModel);
				// >> For transaction credit limit logging
				try {
					Integer orgnizationType = orgModel.getOrganizationType();
					String currencyCode = "";
					Map<String, String> orgDetailsMap = orgManager.getOrganizationCommonDetails(orgModel.getOrganizationId(), orgnizationType);
					if(orgDetailsMap != null){
						currencyCode = orgDetailsMap.get("CURRENCY_CODE"); 
					}
					// The audit row records the opening credit limit as a FACT-INICCL transaction:
					// amount, credit limit and credit limit balance all take the submitted credit
					// limit, the top-up is 0 and the wallet balance is their sum. Example: credit
					// limit 5000 gives a wallet balance of 5000.0. A failure here is logged and
					// does not change the result.
					WalletTransactionAuditEntity walletTransactionAuditEntity = new WalletTransactionAuditEntity();
					walletTransactionAuditEntity.setCurrency(currencyCode);
					walletTransactionAuditEntity.setLastModifiedBy(0);
					walletTransactionAuditEntity.setLastModTime(new Date());
					walletTransactionAuditEntity.setPaymentMode(5);
					walletTransactionAuditEntity.setTransactionAmount(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setTransactionId("FACT-INICCL");
					walletTransactionAuditEntity.setTransactionType(4);
					walletTransactionAuditEntity.setTxnDate(new Date());
					walletTransactionAuditEntity.setTxnDoneBy(0);
					walletTransactionAuditEntity.setTxnMode(1);
					walletTransactionAuditEntity.setTxnDoneByUserType(9);
					walletTransactionAuditEntity.setFactApprovalUserId(0);
					walletTransactionAuditEntity.setOrgId(organizationModel.getOrganizationId());
					walletTransactionAuditEntity.setCreditLimit(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setCreditLimitBalance(organizationModel.getOrganizationFinancialModel().get(0).getCreditLimit());
					walletTransactionAuditEntity.setTopupBalance(Double.valueOf(0));
					walletTransactionAuditEntity.setWalletBalance(walletTransactionAuditEntity.getCreditLimitBalance() + walletTransactionAuditEntity.getTopupBalance());
					persistWalletTransactionAuditEntity(walletTransactionAuditEntity);
				} catch (Exception e) {
					TTLog.info(29, new StringBuilder(":Exception While Persist WalletTransactionAuditEntity for Credit Limit").append(e.getMessage()).toString());
					TTLog.printStackTrace(29, e);
				}
				// Facts approval 1 gives BRNU001 or AGNU001, 2 gives BRNU099 or AGNU099, and any
				// other value sets no code; all three leave the error flag false.
				if(orgModel.getFactApprovalStatus()==1){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU001":"AGNU001");
					resultBean.setErrorMessage(getMessage("BRNU001",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
				}else if(orgModel.getFactApprovalStatus()==2){
					resultBean.setErrorCode(orgModel.getOrganizationType()==2?"BRNU099":"AGNU099");
					resultBean.setErrorMessage(getMessage("BRNU099",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
				}
				resultBean.setIserror(false);
				resultBean.setResultObject(orgModel);
			} else {
				// An unknown organization id returns BRNU003 or AGNU003 with the
				// posobjectid.value.notvalid message and the input as result object.
				resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU003":"AGNU003");
				resultBean.setErrorMessage(getMessage("posobjectid.value.notvalid",null));
				resultBean.setIserror(true);
				resultBean.setResultObject(organizationModel);
			}
		}catch(SQLException sqlException){
			// An SQLException gives BRNU004 or AGNU004 and is logged at level -1; other exceptions
			// give the same codes and are logged at level 5.
			TTLog.printStackTrace(-1, sqlException);
			resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU004":"AGNU004");
			resultBean.setErrorMessage(getMessage("BRNU004",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
	    	resultBean.setIserror(true);
	    	resultBean.setResultObject(organizationModel);
		}catch(Exception e){
			resultBean.setErrorCode(organizationModel.getOrganizationType()==2?"BRNU004":"AGNU004");
			resultBean.setErrorMessage(getMessage("BRNU004",organizationModel.getOrganizationType()==2?"Branch":"Agency"));
	    	resultBean.setIserror(true);
	    	resultBean.setResultObject(organizationModel);
	    	TTLog.printStackTrace(5,resultBean.getErrorCode(), e);
		}
		return resultBean;
	}

	
	/**
	 * Reads the key from the ApplicationResources bundle and, when formatValue is non-empty, fills
	 * placeholder {0} with MessageFormat. Example: a pattern {0} updated with Branch gives Branch
	 * updated. A missing key throws MissingResourceException to the caller.
	 */
	public String getMessage(String key, String formatValue) {
		String msg = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(key);
		if (formatValue != null && !formatValue.isEmpty()) {
			msg = MessageFormat.format(msg, formatValue);
		}
		return msg;
	}

	/**
	 * The argument is parsed as an integer and resolved as a group id, exactly as in
	 * getBrandNameByGroupId; the whole organization is returned, and a missing one leaves the
	 * result object unset. Failures set only the error flag, with no code or message.
	 */
	public ResultBean getBrandNameByOrgId(final String orgId) {
		OrganizationModel orgModel = null;
		final ResultBean resultBean = new ResultBean();
		try {
			final String orgKey = this.orgManager.getOrganizationIdFromGroupId(Integer.valueOf(orgId));
			if ((orgKey != null) && !orgKey.isEmpty()) {
				orgModel = this.orgManager.fetchBranchById(orgKey, OrganizationModel.class);
			}
			if (orgModel != null) {
				resultBean.setResultObject(orgModel);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(15, e);
		}
		return resultBean;
	}

	/**
	 * Same lookup as getBrandNameByOrgId, but a failure also carries TSORGN1000 and its message.
	 */
	public ResultBean getBrandNameByGroupId(final String groupId) {
		final ResultBean resultBean = new ResultBean();
		try {
			final String orgId = this.orgManager.getOrganizationIdFromGroupId(Integer.valueOf(groupId));
			OrganizationModel orgModel = null;
			if ((orgId != null) && !orgId.isEmpty()) {
				orgModel = this.orgManager.fetchBranchById(orgId, OrganizationModel.class);
			}
			if (orgModel != null) {
				resultBean.setResultObject(orgModel);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSORGN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Failures are logged with code TSPOS1001 and not raised, so callers cannot tell whether the
	 * suppliers were saved.
	 */
	public void updateOrgSuppliers(final OrganizationModel organizationModel) {
		try {
			this.orgManager.updateOrganizationSupplierList(organizationModel);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "TSPOS1001", e);
		}
	}

	/**
	 * Failures are logged with FCTTAX1001 and the method returns normally.
	 */
	public void saveFactsTaxMasterList(final List<FactsTaxMaster> factsTaxMasters) {
		try {
			this.orgManager.saveFactsTaxMastersList(factsTaxMasters);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "FCTTAX1001", e);
		}
	}

	/**
	 * The error flag is set false only when the list has entries; an empty or failed fetch leaves
	 * it unset here, and a failure also carries TSORGN1000.
	 */
	public ResultBean orgListForFactsSceduler() {
		final ResultBean resultBean = new ResultBean();
		List<OrganizationModel> orgList = null;
		try {
			orgList = this.orgManager.getOrgListFactsSceduler();
			if ((orgList != null) && !orgList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(orgList);
			}
		} catch (final Exception e) {
			final String errorCode = "TSORGN1000";
			final String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.error(29,
					"[OrganizationService][orgListForFactsSceduler] Error is coming due to::::::::::::::::::" + e);
			TTLog.printStackTrace(29, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Each payment mode gets its position in the returned list as index, starting at 0, and the
	 * list is also returned as JSON. Failures use code TSENUM1000.
	 */
	public ResultBean getPaymentModeList() {
		final ResultBean resultBean = new ResultBean();
		try {
			resultBean.setIserror(false);
			final List<PaymentMode> paymentModeList = this.orgManager.getPaymentModeList();
			final List<PaymentMode> paymentModeListNew = new ArrayList<PaymentMode>();
			if ((paymentModeList != null) && (paymentModeList.size() > 0)) {
				for (int i = 0; i < paymentModeList.size(); i++) {
					final PaymentMode paymentMode = paymentModeList.get(i);
					paymentMode.setIndex(i);
					paymentModeListNew.add(paymentMode);
				}
			}
			resultBean.setResultList(paymentModeListNew);
			final ObjectMapper objMapper = new ObjectMapper();
			final String json = objMapper.writeValueAsString(paymentModeListNew);
			resultBean.setResultString(json);
		} catch (final Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSENUM1000";
			final String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(0, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Failures are logged with FCTROE1001 and the method returns normally.
	 */
	public void saveFactsCurrRoeMasterList(final List<?> cuRateXchanges) {
		try {
			this.orgManager.saveFactsCurrRoeList(cuRateXchanges);
		} catch (final Exception e) {
			TTLog.printStackTrace(29, "FCTROE1001", e);
		}
	}

	/**
	 * The long count is converted through its text to an Integer; a count above Integer.MAX_VALUE,
	 * such as 2147483648, throws NumberFormatException and 0 is returned, as on any other failure.
	 */
	public int getCompanySearchCount(final GroupModal groupModal) {
		Integer totalCount = 0;
		try {
			final long count = this.orgManager.getTotalCompanySearchCount(groupModal);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (final Exception e) {
			final String errorCode = "TSORGN1000";
			TTLog.printStackTrace(12, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Returns null when the lookup fails.
	 */
	public String getOrgNameFromOrgId(final String orgId) {
		String orgName = null;
		try {
			orgName = this.orgManager.getOrgNameFromOrgId(orgId);
		} catch (final Exception e) {
			TTLog.printStackTrace(15, e);
		}
		return orgName;
	}

	/**
	 * Sends one approval mail directly through emailSenderService to every contact with an e-mail,
	 * copying the configured admin address; contacts without one are skipped. Each contact's
	 * organizationModel must be set, because the subject shows its id.
	 */
	public void sendMailAfterApprovalOfBranch(final List<OrganizationContactModel> organizationContactModels) {

		for (final OrganizationContactModel organizationContactModel : organizationContactModels) {

			if ((organizationContactModel.getEmail() != null) && !organizationContactModel.getEmail().isEmpty()) {

				final MessageBean messageBean = new MessageBean();

				messageBean.setSubject("Branch  <b>" + organizationContactModel.getOrganizationModel().getOrganizationId()
						+ "</b>  Details");

				final StringBuilder msg = new StringBuilder();

				msg.append(
						"<html><body> Dear User,<br/> Your Branch has been Approved successfully.<br/>Your contact details has been saved at POS end and approved from  Facts end.<br/><br/>Thanks,<br/>Team Satguru</body></html>");
				messageBean.setMsgText(msg.toString());
				final String[] toAddr = { organizationContactModel.getEmail() };
				messageBean.setToAddr(toAddr);
				final String fromAddr = this.messageSource.getMessage("smtp.userName", null, null, null);
				final String ccAddr = this.messageSource.getMessage("satguru.admin.emailid", null, null, null);
				messageBean.setFromAddr(fromAddr);
				final String[] ccAddrs = { ccAddr };
				messageBean.setCcAddr(ccAddrs);
				this.emailSenderService.sendMail(messageBean);
			}
		}

	}

	/**
	 * Runs the expired-document job in OrganizationManager with the given message source; failures
	 * are only logged.
	 */
	public void getExpiredDocumentList(final MessageSource messageSource) {
		try {
			this.orgManager.getExpiredDocsList(messageSource);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	/**
	 * @return the e-mail notifications that have not been sent yet
	 */
	public List<EmailNotificationBean> getUnSentEmailsList() {
		// An empty list is returned when the fetch fails, so callers see no unsent mails rather
		// than an error.
		List<EmailNotificationBean> emailNotificationList = new ArrayList<EmailNotificationBean>();
		try {
			emailNotificationList = this.orgManager.getEmailList();
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return emailNotificationList;
	}

	/**
	 * Failures are logged and swallowed, so a lost status update is not reported to the caller.
	 */
	public void updateEmailNotificationStatus(final EmailNotificationBean emailNotificationBean) {
		try {
			this.orgManager.updateEmailStatus(emailNotificationBean);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	/**
	 * Used by updateOrganizationPos for the opening credit limit; failures are only logged.
	 */
	public void persistWalletTransactionAuditEntity(final WalletTransactionAuditEntity walletTransactionAuditEntity) {
		try {
			this.orgManager.persistWalletTransactionAuditEntity(walletTransactionAuditEntity);

		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	/**
	 * Returns null when the lookup fails, so callers must check before reading keys such as
	 * CURRENCY_CODE.
	 */
	public Map<String, String> getOrganizationCommonDetails(final String orgId, final int orgType) {
		try {
			return this.orgManager.getOrganizationCommonDetails(orgId, orgType);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return null;
	}

	public ResultBean getPgPaymentModeList() {
		final ResultBean resultBean = new ResultBean();
		try {
			// Collects every gateway that has a mapping with payment mode id 3, keyed by gateway
			// id with its name; a gateway with several such mappings appears once. The error flag
			// is set false only when at least one was found, and true on failure.
			final Map<Integer, String> patmentModeMap = new HashMap<Integer, String>();
			final List<PaymentGatewayModel> paymentGatewayList = this.paymentGatewayManager.searchPaymentGateway(null);
			if ((paymentGatewayList != null) && !paymentGatewayList.isEmpty()) {
				for (final PaymentGatewayModel paymentGatewayModel : paymentGatewayList) {
					if ((paymentGatewayModel.getPaymentModeMappings() != null)
							&& !paymentGatewayModel.getPaymentModeMappings().isEmpty()) {
						for (final PaymentModeMapping payModeMap : paymentGatewayModel.getPaymentModeMappings()) {
							if ((payModeMap.getPaymentModeId() != null) && (payModeMap.getPaymentModeId().intValue() == 3)) {
								patmentModeMap.put(payModeMap.getPaymentGatewayModel().getPaymentGatewayId(),
										payModeMap.getPaymentGatewayModel().getPaymentGatewayName());

							}
						}
					}
				}
				if (!patmentModeMap.isEmpty()) {
					resultBean.setResultMap(patmentModeMap);
					resultBean.setIserror(false);
				}
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(5, e);
		}
		return resultBean;
	}

	/**
	 * Returns null when the fetch fails.
	 */
	public List<Object> getForRefundData() {
		List<Object> reconDataList = null;
		try {
			reconDataList = this.paymentGatewayManager.getRefundList();

		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return reconDataList;
	}

	/**
	 * Fills a refund payment request from one row with this layout: 0 payment mode, 1 gateway id,
	 * 2 transaction id, 3 capture reply request id, 4 amount, 5 currency, 8 booking reference, 10
	 * order id; other positions are not read. Null cells become 0, 0.0 or an empty string.
	 */
	public PaymentRequest setPaymentRequestData(final PaymentRequest paymentRequest, final Object[] object) {
		paymentRequest.setPgPaymentAmount(object[4] != null ? Double.parseDouble(object[4].toString()) : 0.0);
		paymentRequest.setCurrency(object[5] != null ? object[5].toString() : "");
		paymentRequest.setCaptureReplyRequestID(object[3] != null ? object[3].toString() : "");
		paymentRequest.setTransactionId(object[2] != null ? object[2].toString() : "");
		paymentRequest.setPaymentGatewayId(object[1] != null ? Integer.parseInt(object[1].toString()) : 0);
		// The gateway name and product type 30 are fixed; processDBDetailsPGTransaction adds its
		// detail row only for product type 30.
		paymentRequest.setPgName("cybersource");
		paymentRequest.setBookingReference(object[8] != null ? object[8].toString() : "");
		paymentRequest.setOrderId(object[10] != null ? object[10].toString() : "");
		paymentRequest.setModeOfPayment(object[0] != null ? Integer.parseInt(object[0].toString()) : 0);
		paymentRequest.setProductType("30");
		return paymentRequest;
	}

	public ResultBean savePGTransactionRequest(final PaymentRequest paymentRequest, final String userId) {
		final ResultBean resultBean = new ResultBean();
		try {
			final PaymentHelper paymentHelper = new PaymentHelper();
			if (paymentRequest != null) {
				// A fresh id from PaymentHelper.generateOrderId replaces the request's transaction
				// id, including one set by setPaymentRequestData, before the record is built and
				// saved. A null request returns a success bean without a result object; any
				// failure sets only the error flag.
				final String transactionId = paymentHelper.generateOrderId("T3", "TRAN", this.paymentManager);
				paymentRequest.setTransactionId(transactionId);
				final PGTransactionModal transactionModal_new = processDBDetailsPGTransaction(paymentRequest, userId);
				final PGTransactionModal transactionModal_modified = this.paymentManager
						.savePGTransactionRequest(transactionModal_new);
				resultBean.setResultObject(transactionModal_modified);
			}
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Builds a new transaction record from the request. Booking, gateway and total amounts all
	 * equal the gateway amount with no service charge, statuses start at 0, text fields start
	 * empty, and userId must parse as an integer. Example: amount 120.5 gives booking, payment and
	 * total of 120.5.
	 */
	public PGTransactionModal processDBDetailsPGTransaction(final PaymentRequest paymentRequest, final String userId) {
		final PGTransactionModal transactionModal = new PGTransactionModal();
		if (paymentRequest != null) {
			transactionModal.setTransactionId(paymentRequest.getTransactionId());
			transactionModal.setOrderId(paymentRequest.getOrderId());
			transactionModal.setPaymentMode(paymentRequest.getModeOfPayment());
			transactionModal.setPaymentGatewayId(paymentRequest.getPaymentGatewayId());
			transactionModal.setProductType(30);
			transactionModal.setUserId(Integer.parseInt(userId));
			transactionModal.setBookingAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPgPaymentAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPgServiceCharge(0.0);
			transactionModal.setTotalAmount(paymentRequest.getPgPaymentAmount());
			transactionModal.setPaymentCurrency(paymentRequest.getCurrency());
			transactionModal.setCurrentPaymentStatus(0);
			transactionModal.setCurrentRefundStatus(0);
			transactionModal.setPaymentResponseCode("");
			transactionModal.setPaymentResponseDesc("");
			transactionModal.setReconWithFact("");
			transactionModal.setSettlementId("");
			transactionModal.setTransToken("");
			transactionModal.setjSessionID("");
			transactionModal.setFactsId("");
			transactionModal.setDocReferenceNo("");
			transactionModal.setFactsDocUrl("");
			transactionModal.setTransactionRemark("");
			transactionModal.setBookerId(Integer.parseInt(userId));
			transactionModal.setCreationTime(new Date());
			transactionModal.setLastModTime(new Date());
			transactionModal.setCreatedBy(Integer.parseInt(userId));
			transactionModal.setLastUpdatedBy(Integer.parseInt(userId));

			final List<PGTransactionDetailsModal> pgTransactionDetailsModalList = new ArrayList<PGTransactionDetailsModal>();
			PGTransactionDetailsModal pgTransactionDetailsModal = null;
			// A single detail row carrying the booking reference is added only for product type
			// 30; the request's product type must not be null.
			if (paymentRequest.getProductType().equals("30")) {

				pgTransactionDetailsModal = new PGTransactionDetailsModal();
				pgTransactionDetailsModal.setCurrentBookingStatus(0);
				pgTransactionDetailsModal.setCurrentRefundStatus(0);
				pgTransactionDetailsModal.setLastModTime(new Date());
				pgTransactionDetailsModal.setLastUpdatedBy(Integer.parseInt(userId));
				pgTransactionDetailsModal.setProductBookingRef(paymentRequest.getBookingReference());
				pgTransactionDetailsModal.setPgTransactionModal(transactionModal);
				pgTransactionDetailsModalList.add(pgTransactionDetailsModal);
			}
			transactionModal.setPgTransactionDetailsModalList(pgTransactionDetailsModalList);
		}
		return transactionModal;
	}

	public ResultBean updatePGTransactionResponse(final PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {
			// With a null response nothing is saved and a success bean is returned.
			if (paymentResponse != null) {
				final PGTransactionModal transactionModal_new = processDBDetailsPGTransactionUpdate(transactionModal,
						paymentResponse);
				final PGTransactionModal transactionModal_modified = this.paymentManager
						.savePGTransactionRequest(transactionModal_new);
				resultBean.setResultObject(transactionModal_modified);
			}
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	public PGTransactionModal processDBDetailsPGTransactionUpdate(final PGTransactionModal transactionModal1,
			final PaymentResponse paymentResponse) {
		// A successful response sets payment status 5 and refund status 2, a failed one 6 and 3;
		// result code, request id as settlement id, explanation and token are copied in both
		// cases. paymentResponse must not be null.
		if (paymentResponse.isSuccess()) {
			transactionModal1.setCurrentPaymentStatus(5);
			transactionModal1.setCurrentRefundStatus(2);
		} else {
			transactionModal1.setCurrentPaymentStatus(6);
			transactionModal1.setCurrentRefundStatus(3);
		}
		transactionModal1.setPaymentResponseCode(paymentResponse.getResult());
		transactionModal1.setSettlementId(paymentResponse.getRequestID());
		transactionModal1.setPaymentResponseDesc(paymentResponse.getResultExplanation());
		transactionModal1.setTransToken(paymentResponse.getTransactionToken());
		transactionModal1.setLastModTime(new Date());
		return transactionModal1;
	}

	public ResultBean savePGTransactionResponses(final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {
			// Rows are saved one call at a time; any failure sets only the error flag.
			final List<PGTransactionResponsesModal> pgTransactionResponsesModal = processPGresponse(paymentResponse);
			if ((pgTransactionResponsesModal != null) && !pgTransactionResponsesModal.isEmpty()) {
				for (final PGTransactionResponsesModal response : pgTransactionResponsesModal) {
					this.paymentManager.savePGTransactionResponses(response);
				}
			}
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Makes one response row per gateway call in the response, with the response's transaction id,
	 * the call's hit count as sequence, request name, time and raw text; a null response or call
	 * list gives an empty list.
	 */
	public List<PGTransactionResponsesModal> processPGresponse(final PaymentResponse paymentResponse) {
		final List<PGTransactionResponsesModal> pgModalList = new ArrayList<PGTransactionResponsesModal>();
		if (paymentResponse != null) {
			final List<PGResponse> pagList = paymentResponse.getPgResponseList();
			if ((pagList != null) && !pagList.isEmpty()) {
				for (final PGResponse pgResponse : pagList) {
					final PGTransactionResponsesModal pgModal = new PGTransactionResponsesModal();
					pgModal.setTransactionId(paymentResponse.getTransactionID());
					pgModal.setCallSequence(pgResponse.getHitCount());
					pgModal.setTransactionRequestType(pgResponse.getRequestName());
					pgModal.setCreationTime(pgResponse.getResponseDateTime());
					pgModal.setTransactionResponseDesc(pgResponse.getResponse());
					pgModalList.add(pgModal);
				}
			}
		}
		return pgModalList;
	}

	public ResultBean updateTransactionRefundDetail(PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		final ResultBean resultBean = new ResultBean();
		try {

			// The updated record is saved with savePGTransactionRequest; failures set the error
			// flag and print the trace.
			transactionModal = processPGTransactionRecord(transactionModal, paymentResponse);
			this.paymentManager.savePGTransactionRequest(transactionModal);
			resultBean.setIserror(false);
		} catch (final Exception e) {
			resultBean.setIserror(true);
			e.printStackTrace();
		}
		return resultBean;
	}

	public PGTransactionModal processPGTransactionRecord(final PGTransactionModal transactionModal,
			final PaymentResponse paymentResponse) {
		// Only the detail rows change: refund status 2 on success and 3 otherwise, with a new
		// modification time; the parent record's own statuses stay as they were.
		if (transactionModal != null) {
			final List<PGTransactionDetailsModal> pgTransactionDetailsModals = transactionModal
					.getPgTransactionDetailsModalList();
			if ((pgTransactionDetailsModals != null) && !pgTransactionDetailsModals.isEmpty()) {
				for (final PGTransactionDetailsModal pg : pgTransactionDetailsModals) {
					if (paymentResponse.isSuccess()) {
						pg.setCurrentRefundStatus(2);
					} else {
						pg.setCurrentRefundStatus(3);
					}
					pg.setLastModTime(new Date());
				}
			}
		}
		return transactionModal;
	}

	public ResultBean updateOrderRefundStatus(final int refundSeq, final String transactionId, final boolean status) {
		final ResultBean resultBean = new ResultBean();
		try {
			AgentOrderRefundReconEntity agentOrderRefundReconEntity = new AgentOrderRefundReconEntity();
			final List<AgentOrderRefundReconEntity> refundReconList = this.paymentGatewayManager
					.fetchAgentOrderRefundReconById(refundSeq, transactionId);
			// A refund sequence of 0 updates nothing and returns a bean whose error flag is not
			// set here. Otherwise the first matching row is marked 2 when status is true and 3
			// when false, or the call returns with the error flag when no row matches.
			if (refundSeq != 0) {
				if ((refundReconList != null) && !refundReconList.isEmpty()) {
					agentOrderRefundReconEntity = refundReconList.get(0);
				} else {
					resultBean.setIserror(true);
					return resultBean;
				}

				if (status) {
					agentOrderRefundReconEntity.setRefundStatus(2);
				} else {
					agentOrderRefundReconEntity.setRefundStatus(3);
				}
				agentOrderRefundReconEntity.setLastModTime(new Date());
				agentOrderRefundReconEntity = this.paymentGatewayManager
						.updateAgentOrderRefundStatus(agentOrderRefundReconEntity);
				resultBean.setResultObject(agentOrderRefundReconEntity);
				resultBean.setIserror(false);
			}
		} catch (final Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Failures are only logged at level 5.
	 */
	public void saveObjects(final List<Object> objectList) {
		try {
			this.orgManager.saveObjects(objectList);
		} catch (final Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	/**
	 * Returns an empty string when the credential does not exist or the lookup fails; the
	 * exception is dropped without logging.
	 */
	public String getSupplierCredentialName(final Integer supplierCredentialId) {
		String suppCredentialName = "";
		try {
			final SupplierCredentialModal suppCredentialModal = (SupplierCredentialModal) this.geoLocationManager
					.fetchObjectById(supplierCredentialId, SupplierCredentialModal.class);
			if (suppCredentialModal != null) {
				suppCredentialName = suppCredentialModal.getCredentialName();
			}
		} catch (final Exception e) {

		}
		return suppCredentialName;
	}

	
	/**
	 * Fetch details object from fact response and dump in table 
	 * @param organizationModel
	 * @throws Exception
	 */
	public void fetchFactResponseAndDumpInHistory(OrganizationModel organizationModel,OrganizationProductSupplierModel orgProSupp, GroupModal groupModal,HttpServletRequest request) throws Exception {
		// A supplier row with its own credential (id above 0) is synced as a whole; a row without
		// one is synced through every PCC and ticketing PCC of the organization in the else
		// branch.
		if(orgProSupp.getCredentialId() != null && orgProSupp.getCredentialId()>0) {
			String suppCredentialName = getSupplierCredentialName(orgProSupp.getCredentialId());
			OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
			orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
			orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
			orgSupplierPccMapHistory.setSuppCredId(orgProSupp.getCredentialId());
			// History rows are searched by product, supplier and credential. When any exist, the
			// facts fields of the row for this organization, or of the first row otherwise, are
			// copied onto the supplier row and the method returns without contacting the facts
			// service.
			List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager.getOrgpccMapHistories(orgSupplierPccMapHistory);
			if(orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
					boolean isCredentialHistoryAvailableForBranch = false;
					for(OrgSupplierPccMapHistory history : orgMapHistoryList) {
						if(history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
							orgSupplierPccMapHistory = history;
							isCredentialHistoryAvailableForBranch = true;
							break;
						}
					}
				//no history row for this branch, fall back to the first row
				if(!isCredentialHistoryAvailableForBranch) {
					orgSupplierPccMapHistory = orgMapHistoryList.get(0);		
				}
				orgProSupp.setFactApprovalStatus(orgSupplierPccMapHistory
						.getFactApprovalStatus());
				orgProSupp.setFactApprovalDate(orgSupplierPccMapHistory
						.getFactApprovalDate());
				orgProSupp
						.setFactApprovalUserId(orgSupplierPccMapHistory
								.getFactApprovalUserId() != null ? orgSupplierPccMapHistory
								.getFactApprovalUserId() : -1);
				orgProSupp.setFactObjectId(orgSupplierPccMapHistory
						.getFactObjectId());
				orgProSupp.setFactCommFlg(orgSupplierPccMapHistory
						.getFactCommFlg());
				orgProSupp.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
				orgProSupp.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
				return;
				
			} else {
				SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
				// With no history, a new 13-digit transaction id and a POS object id made of the
				// organization id, S and the row sequence are assigned. Example: organization X
				// with sequence 3 gives XS3.
				orgProSupp.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
				orgProSupp.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgProSupp.getSequence());
				
				supplierModal.setTransactionId(orgProSupp.getTransactionId());
				supplierModal.setPosObjectId(orgProSupp.getPosObjectId());
				supplierModal.setFactObjectId(orgProSupp.getFactObjectId());
								
				// An empty reply, as returned when the call fails, skips status and mail handling,
				// but the history is still written below with the new ids.
				String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, suppCredentialName);
				if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
					organizationModel.setGroupName(groupModal.getGroupName());
					JSONObject myObject = new JSONObject(supplierJsonResponse);
					if (myObject != null && myObject.has("Response")) {
						String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
						String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
						// A 200 Success reply marks the row approved with flag 1 and queues an
						// Approved mail; any other reply sets flag 2 and approval 0 and, when a
						// request exists, queues a Rejected mail. FactsId is read from the reply
						// in both cases and must be present. Mail goes to the first user in
						// groupModal's user list, which must not be empty.
						if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
							orgProSupp.setFactApprovalStatus(1);
							orgProSupp.setFactApprovalDate(new Date());
							orgProSupp.setFactCommFlg(1);
							sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),"", "Approved");
						} else {
							orgProSupp.setFactCommFlg(2);
							orgProSupp.setFactApprovalStatus(0);
							if (request != null)
								sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),"", "Rejected");
						}
						orgProSupp.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
					} else {
						// A reply without a Response key queues an Error mail when a request
						// exists, and changes no status.
						if (request != null)
							sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),"", "Error");
					}
				}
				//After Communcation with Supplier,Updating ORG_SUPPLIER_PCC_MAP_HISTORY status
				if(orgProSupp != null) {
					// The row is written to the history with PCC code type 2 and no separate
					// supplier or product ids.
					orgProSupp.setPccCodeType(2);
					organizationRestController.updateOrgPccMapHistory(orgProSupp, null, null);
				}
			}
		} else {
			// Without a credential on the supplier row, each PCC is synced in turn.
			// credentialIdForScheduler, when set, narrows the work to PCCs with that credential;
			// when null every PCC is processed.
			if (organizationModel.getOrganizationPccModel() != null && !organizationModel.getOrganizationPccModel().isEmpty()) {
				for (OrganizationPccModel orgPcc : organizationModel.getOrganizationPccModel()) {
					boolean invokeCompleteLogic = true;
					if(orgProSupp.getCredentialIdForScheduler() != null){
						if(orgProSupp.getCredentialIdForScheduler().equals(orgPcc.getCredentialId())){
							invokeCompleteLogic = true;
						}else{
							invokeCompleteLogic = false;
						}
					}
					if(invokeCompleteLogic){
					// History is searched by product, supplier, the PCC's credential and PCC type
					// 0; found rows are copied onto the PCC as in the credential path, and the
					// loop moves on to the next PCC.
					OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
				orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
				orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
				orgSupplierPccMapHistory.setSuppCredId(orgPcc.getCredentialId());
				orgSupplierPccMapHistory.setPccType(0);
				List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
						.getOrgpccMapHistories(orgSupplierPccMapHistory);
				if (orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
					boolean isCredentialHistoryAvailableForBranch = false;
					for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
						if (history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
							orgSupplierPccMapHistory = history;
							isCredentialHistoryAvailableForBranch = true;
							break;
						}
					}
					if (!isCredentialHistoryAvailableForBranch)
						orgSupplierPccMapHistory = orgMapHistoryList.get(0);
					
					// Copy modal of respective in orgPcc modal
					orgPcc.setFactApprovalStatus(orgSupplierPccMapHistory.getFactApprovalStatus());
					orgPcc.setFactApprovalDate(orgSupplierPccMapHistory.getFactApprovalDate());
					orgPcc.setFactApprovalUserId(orgSupplierPccMapHistory.getFactApprovalUserId() != null ? orgSupplierPccMapHistory.getFactApprovalUserId() : -1);
					orgPcc.setFactObjectId(orgSupplierPccMapHistory.getFactObjectId());
					orgPcc.setFactCommFlg(orgSupplierPccMapHistory.getFactCommFlg());
					orgPcc.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
					orgPcc.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
					continue;
				} else {
					SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
					orgPcc.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
					// The POS object id joins organization id, S, sequence, P, PCC code type, C
					// and credential id. Example: organization X, sequence 2, type 0 and
					// credential 15 give XS2P0C15.
					orgPcc.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgPcc.getSequence() + "P" + orgPcc.getPccCodeType() + "C" + orgPcc.getCredentialId());
					
					supplierModal.setTransactionId(orgPcc.getTransactionId());
					supplierModal.setPosObjectId(orgPcc.getPosObjectId());
					supplierModal.setFactObjectId(orgPcc.getFactObjectId());
										
					String supplierCredentialName = "";
					if (orgPcc.getCredentialId() != null) {
						// The credential record must exist when a credential id is set; its name
						// goes into both the request and the mail.
						SupplierCredentialModal supplierCredentialModal = (SupplierCredentialModal) geoLocationManager.fetchObjectById(orgPcc.getCredentialId(), SupplierCredentialModal.class);
						supplierCredentialName = supplierCredentialModal.getCredentialName();
					}
					
					String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, supplierCredentialName);
					if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
						organizationModel.setGroupName(groupModal.getGroupName());
					JSONObject myObject = new JSONObject(supplierJsonResponse);
						if (myObject != null && myObject.has("Response")) {
							String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
							String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
							if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
								orgPcc.setFactApprovalStatus(1);
								orgPcc.setFactApprovalDate(new Date());
								orgPcc.setFactCommFlg(1);
								sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Approved");
							} else {
								orgPcc.setFactCommFlg(2);
								orgPcc.setFactApprovalStatus(0);

								if (request != null)
									sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Rejected");
							}
							orgPcc.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
						} else {
							if (request != null)
								sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),supplierCredentialName, "Error");
						}
					}
					// The PCC's history is written with the supplier row's supplier and product
					// ids.
					if (orgPcc != null)
						organizationRestController.updateOrgPccMapHistory(orgPcc, orgProSupp.getSupplierId(), orgProSupp.getProductId());
					}
				}
				}
			}
			// Ticketing PCCs follow the same steps with their own POS object id of organization
			// id, S, sequence, C and credential id, which is also put into the history search
			// filter.
			if (organizationModel.getOrganizationTicketPccModal() != null && !organizationModel.getOrganizationTicketPccModal().isEmpty()) {
				for (OrganizationTicketPccModal orgTcktPcc : organizationModel.getOrganizationTicketPccModal()) {
					boolean invokeCompleteLogic = true;
					if(orgProSupp.getCredentialIdForScheduler() != null){
						if(orgProSupp.getCredentialIdForScheduler().equals(orgTcktPcc.getCredentialId())){
							invokeCompleteLogic = true;
						}else{
							invokeCompleteLogic = false;
						}
					}
					if(invokeCompleteLogic){
						OrgSupplierPccMapHistory orgSupplierPccMapHistory = new OrgSupplierPccMapHistory();
					orgSupplierPccMapHistory.setProductId(orgProSupp.getProductId());
					orgSupplierPccMapHistory.setSupplierId(orgProSupp.getSupplierId());
					orgSupplierPccMapHistory.setSuppCredId(orgTcktPcc.getCredentialId());
					orgSupplierPccMapHistory.setPccType(0);
					orgSupplierPccMapHistory.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgTcktPcc.getSequence() + "C" + orgTcktPcc.getCredentialId());
					List<OrgSupplierPccMapHistory> orgMapHistoryList = orgManager
							.getOrgpccMapHistories(orgSupplierPccMapHistory);
					if (orgMapHistoryList != null && !orgMapHistoryList.isEmpty()) {
						boolean isCredentialHistoryAvailableForBranch = false;
						for (OrgSupplierPccMapHistory history : orgMapHistoryList) {
							if (history != null && history.getOrgId().equalsIgnoreCase(organizationModel.getOrganizationId())) {
								orgSupplierPccMapHistory = history;
								isCredentialHistoryAvailableForBranch = true;
								break;
							}
						}
						if (!isCredentialHistoryAvailableForBranch)
							orgSupplierPccMapHistory = orgMapHistoryList.get(0);
						// Copy modal of respective in orgPcc tockent modal
						orgTcktPcc.setFactApprovalStatus(orgSupplierPccMapHistory.getFactApprovalStatus());
						orgTcktPcc.setFactApprovalDate(orgSupplierPccMapHistory.getFactApprovalDate());
						orgTcktPcc.setFactApprovalUserId(orgSupplierPccMapHistory.getFactApprovalUserId() != null ? orgSupplierPccMapHistory.getFactApprovalUserId() : -1);
						orgTcktPcc.setFactObjectId(orgSupplierPccMapHistory.getFactObjectId());
						orgTcktPcc.setFactCommFlg(orgSupplierPccMapHistory.getFactCommFlg());
						orgTcktPcc.setPosObjectId(orgSupplierPccMapHistory.getPosObjectId());
						orgTcktPcc.setTransactionId(orgSupplierPccMapHistory.getTransactionId());
						continue;
					} else {
						SupplierModal supplierModal = (SupplierModal) geoLocationManager.fetchObjectById(orgProSupp.getSupplierId(), SupplierModal.class);
						orgTcktPcc.setTransactionId(Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 13)));
						orgTcktPcc.setPosObjectId(organizationModel.getOrganizationId() + "S" + orgTcktPcc.getSequence() + "C" + orgTcktPcc.getCredentialId());
						// Flag 3 is set before the call, so a ticketing PCC whose call returns
						// nothing keeps 3 in its history row.
						orgTcktPcc.setFactCommFlg(3);
						supplierModal.setTransactionId(orgTcktPcc.getTransactionId());
						supplierModal.setPosObjectId(orgTcktPcc.getPosObjectId());
						supplierModal.setFactObjectId(orgTcktPcc.getFactObjectId());
										
						String supplierCredentialName = "";
						if (orgTcktPcc.getCredentialId() != null) {
							SupplierCredentialModal supplierCredentialModal = (SupplierCredentialModal) geoLocationManager.fetchObjectById(orgTcktPcc.getCredentialId(), SupplierCredentialModal.class);
							supplierCredentialName = supplierCredentialModal.getCredentialName();
						}
						
						String supplierJsonResponse = invokeFactService(supplierModal, organizationModel, supplierCredentialName);
						if (supplierJsonResponse != null && !supplierJsonResponse.isEmpty()) {
							organizationModel.setGroupName(groupModal.getGroupName());
						JSONObject myObject = new JSONObject(supplierJsonResponse);
							if (myObject != null && myObject.has("Response")) {
								String responseCode = myObject.getJSONObject("Response").getString("ResponseCode");
								String responseMessage = myObject.getJSONObject("Response").getString("ResponseMessage");
								if ("200".equals(responseCode) && "Success".equalsIgnoreCase(responseMessage)) {
									orgTcktPcc.setFactApprovalStatus(1);
									orgTcktPcc.setFactApprovalDate(new Date());
									orgTcktPcc.setFactCommFlg(1);
									sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Approved");
								} else {
									orgTcktPcc.setFactCommFlg(2);
									orgTcktPcc.setFactApprovalStatus(0);

									if (request != null)
										sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request,supplierModal.getSupplierName(),supplierCredentialName, "Rejected");
								}
								orgTcktPcc.setFactObjectId(myObject.getJSONObject("Response").getString("FactsId"));
							} else {
								if (request != null)
									sendMailOnSupplierMapping(groupModal.getUsersList().iterator().next(),organizationModel, request, supplierModal.getSupplierName(),supplierCredentialName, "Error");
							}
						}
						if (orgTcktPcc != null)
							organizationRestController.updateOrgPccMapHistory(orgTcktPcc, orgProSupp.getSupplierId(), orgProSupp.getProductId());
						}
					}
				}	
			}
		}	
	}

	
	/**
	 * get fact response object
	 * @param supplierModal
	 * @return
	 */
	public String invokeFactService(SupplierModal supplierModal ,OrganizationModel organizationModel, String suppCredentialName) {
		// Builds the supplier request, posts it to the "setAccount" service and returns the raw
		// response. It returns "" when the request is empty or the call fails; the exception is
		// logged, and callers see only the empty string.
		FactWSRequestUtil factRequestUtil = new FactWSRequestUtil();
		String supplierJsonRequest = factRequestUtil.getSupplierJson(supplierModal, geoLocationManager, organizationModel, suppCredentialName);
		// The request is logged at level 29 before sending, and the reply after the call,
		// including an empty one.
		TTLog.info(29, "[FactWSRequestUtil][getSupplierJson]RequestJsonString=" + supplierJsonRequest);
		String supplierJsonResponse = "";
		if (supplierJsonRequest != null && !supplierJsonRequest.isEmpty()) {
			try{
				// Any exception is logged, leaving the empty response.
				supplierJsonResponse = factRequestUtil.handleRequestHttp(supplierJsonRequest, "setAccount", messageSource);
			}catch(Exception e){
				TTLog.printStackTrace(29, e);
				
			}
		}
		TTLog.info(29, "[FactWSRequestUtil][SupplierService][updateSupplier]FACT Response::" + supplierJsonResponse);
		return supplierJsonResponse;
	}

	
/**
 * Get List of Process
 * @return
 */
public List<SchedulerProcessBean> getSchedulerProcessList(String processName){
	// An empty list is returned when the fetch fails.
	List<SchedulerProcessBean> schedulerProcessList = new ArrayList<SchedulerProcessBean>();
	try {
		schedulerProcessList = orgManager.getSchedulerProcessList(processName);
	} catch (Exception e) {
		TTLog.printStackTrace(5, e);
	}
	return schedulerProcessList;
}	

/**
 * Update the given scheduler process.
 * @param schedulerProcess
 */
public synchronized void updateSchedulerProcess(SchedulerProcessBean schedulerProcess){
	// The method is synchronized on the service instance, so concurrent callers going through it
	// update scheduler processes one at a time; failures are only logged.
	try {
		orgManager.updateSchedulerProcess(schedulerProcess);
	} catch (Exception e) {
		TTLog.printStackTrace(5, e);
	}
	
}

/**
 * Check if cred list mapped with any org for any reason
 * @param suppCred
 * @return
 */
public ResultBean isCredListMappedWithOrg(SupplierCredentialModal suppCred){
	ResultBean resultBean = new ResultBean();
	try{
		// Builds a message naming every branch and agency code mapped to the credential: codes
		// containing BRN follow Branch and codes containing AGN follow Agency, each list loses its
		// trailing comma and the branch part ends with and. Example: BRN1 and AGN2 give This
		// Credenital is Mapped with Branch BRN1 and Agency AGN2 followed by the instruction text.
		// An empty set returns a bean with no message.
		Set<String> orgSet = orgManager.isSuppCredMappedWithOrgnztion(suppCred);
		String msgCred = "This Credenital is Mapped with ";
		StringBuffer sbBranch = new StringBuffer();
		sbBranch.append("Branch ");
		StringBuffer sbAgency = new StringBuffer();
		sbAgency.append("Agency ");
		
		if(!orgSet.isEmpty()){
			for(String string : orgSet){
				if(string.contains("BRN")){
					sbBranch.append(string);
					sbBranch.append(",");
				}else if(string.contains("AGN")){
					sbAgency.append(string);
					sbAgency.append(",");
				}
			}
			if(sbBranch.length() > 0){
				sbBranch.deleteCharAt(sbBranch.length()-1);  // remove last "," here
				sbBranch.append(" and ");
			}
			if(sbAgency.length() > 0){
				sbAgency.deleteCharAt(sbAgency.length()-1);
			}
			msgCred = msgCred + sbBranch.toString() + sbAgency.toString() +
					  ".First remove mapping manually from all Branch/Agency " +
					  "where its mapped then only deactive is possible.";
			resultBean.setResultString(msgCred);
			resultBean.setIserror(false);
			return resultBean;
		}
	}catch(Exception e){
		resultBean.setIserror(true);
		TTLog.printStackTrace(5, e);
	}
	return resultBean;
}

/**
 * check duplicate Operating Country
 * @param colvalue
 * @return
 */
public ResultBean checkDuplicateOperatingCountry(String colvalue, String groupId){
	ResultBean resultBean = new ResultBean();
	try {
		// Returns the manager's duplicate check in resultBoolean; failures use code TSDGNN1003.
		boolean status = orgManager.checkDuplicate(colvalue, groupId);
		resultBean.setIserror(false);
		resultBean.setResultBoolean(status);
	}catch(Exception e){
		resultBean.setIserror(true);
		String errorCode = "TSDGNN1003";
		resultBean.setErrorCode(errorCode);
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale());
		resultBean.setErrorMessage(rb.getString(errorCode));
		TTLog.printStackTrace(16, errorCode, e);
	}
	return resultBean;
}

	/**
	 * Returns 1 when the manager finds any row for the user and 0 when it finds none or fails.
	 */
	public int checkImportPnr(int user_id) {
		int i = 0;
		try {
			List<Object[]> list = orgManager.checkImportPnr(user_id);
			if (list != null && list.size() > 0) {
				i = 1;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return i;
	}

	public ResultBean getBranchListByGroupId(int id) {
		ResultBean resultBean = new ResultBean();
		String branchListJson = null;
		
		List<BranchListBean>  branchList=new ArrayList<BranchListBean>();
		try {
			  // Row layout: group id, branch name, branch code, city key and country id, and every
			  // cell must be non-null. The city name is the first match for the key, or empty, and
			  // the list is returned as JSON in resultString.
			  List<Object[]>  branchGroupModelList= orgManager.getBranchListByGroupId(id);
			  for (Object[] object : branchGroupModelList) {
				String cityName="";
				BranchListBean  branchListBean=new BranchListBean();
				branchListBean.setGroupId(object[0].toString());
				branchListBean.setBranchName(object[1].toString());
				branchListBean.setBranchCode(object[2].toString());
				branchListBean.setCountry(geoLocationManager.getCountryNameById(Integer.parseInt(object[4].toString())));
				
				List<CityBean>  cityList =orgManager.getCityName(object[3].toString());
				if(cityList!=null && cityList.size()>0){
					cityName = cityList.get(0).getCityName();
				}
				
				branchListBean.setCity(cityName);
				
				branchList.add(branchListBean);
			}

			ObjectMapper objMapper = new ObjectMapper();
			branchListJson = objMapper.writeValueAsString(branchList);

			resultBean.setIserror(false);
			resultBean.setResultString(branchListJson);

			return resultBean;

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);

			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * Fills the credential's name and status from its record, found by id with status left null;
	 * failures are ignored and leave both fields unset.
	 */
	public void setCredentailNameAndStatus(Credential credential) {
		try {
			SupplierCredentialModal supplierCredentialModal = new SupplierCredentialModal();
			supplierCredentialModal.setStatus(null);
			supplierCredentialModal.setCredentialId(credential.getCredentialId());
			List<SupplierCredentialModal> supplCredentialModalList = 
					supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			if (supplCredentialModalList != null && supplCredentialModalList.size() > 0) {
				supplierCredentialModal = supplCredentialModalList.get(0);
				credential.setCredentialStatus(supplierCredentialModal.getStatus());
				credential.setCredentialName(supplierCredentialModal.getCredentialName());
			}
		} catch (Exception ex) {}
	}

	/**
	 * Fills the supplier's name and status from its record; a missing record or a failure leaves
	 * them unset.
	 */
	public void setSupplierNameAndStatus(Supplier supplier) {
		try {
			SupplierModal supplierModal = supplierManager.fetchSupplierById(supplier.getSupplierId());
			if (supplierModal != null) {
				supplier.setSupplierStatus(supplierModal.getStatus());
				supplier.setSupplierName(supplierModal.getSupplierName());
				supplierModal.getSupplierType();
			}
		} catch (Exception ex) {}
	}

	/**
	 * Fills the product's name and status from its record; a missing record or a failure leaves
	 * them unset.
	 */
	public void setProductNameAndStatus(Product product) {
		try {
			ProductModel productModl = (ProductModel) geoLocationManager.fetchObjectById(product.getProductId(),
					ProductModel.class);
			if (productModl != null) {
				product.setProductName(productModl.getProductName());
				product.setStatus(productModl.getStatus());
			}
		} catch (Exception ex) {}
	}

	/**
	 * Builds the product, supplier and credential tree of one organization as an
	 * AgencyCredentialModal, returned as object and JSON. An unknown organization, or one without
	 * supplier rows, yields an empty model with no branch code.
	 */
	public ResultBean getMappingDetailsByOrgId(String orgId) {
		ResultBean resultBean = new ResultBean();
		ObjectMapper objMapper = new ObjectMapper();
		String jsonStr = null;
		try {
			OrganizationModel orgModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			AgencyCredentialModal agnCreModel = new AgencyCredentialModal();
			if (orgModel != null) {
				List<OrganizationProductSupplierModel> orgProdSuppList = orgModel
						.getOrganizationProductSupplierModel();

				if (orgProdSuppList != null && !orgProdSuppList.isEmpty()) {
					List<Product> productList = new ArrayList<Product>();
					Set<Integer> productIdSet = new HashSet<Integer>();

					// Products are de-duplicated through a HashSet, so their order in the result
					// follows the set, not the supplier rows.
					orgProdSuppList.forEach(p -> {
						productIdSet.add(p.getProductId());
					});

					productIdSet.forEach(p -> {
						Product product1 = new Product();
						product1.setProductId(p);
						productList.add(product1);
					});

					for (Product product : productList) {
						List<Supplier> supplierList = new ArrayList<Supplier>();
						setProductNameAndStatus(product);
						for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
							if (Integer.compare(product.getProductId(), orgProSupplier.getProductId()) == 0) {
								Supplier supplier = new Supplier();
								supplier.setSupplierId(orgProSupplier.getSupplierId());
								supplier.setDescription(orgProSupplier.getDescription());
								setSupplierNameAndStatus(supplier);
								List<Credential> credentialList = new ArrayList<Credential>();

								// A supplier row with a credential id above 0 is an OTHER supplier
								// with that one credential and the row's facts approval status.
								if (orgProSupplier.getCredentialId() != null
										&& orgProSupplier.getCredentialId() > 0) {
									supplier.setSupplierType("OTHER");
									Credential credential = new Credential();
									credential.setCredentialId(orgProSupplier.getCredentialId());
									setCredentailNameAndStatus(credential);
									credential.setCredentialFactApprovalStatus(
											orgProSupplier.getFactApprovalStatus());
									credentialList.add(credential);
								} else {
									// Otherwise the supplier is GDS and its credentials are the
									// PCCs with the same supplier id: type 0 becomes S and any
									// other type T. Ticketing PCCs of the supplier are then added
									// as T unless already listed. Example: a type 1 PCC and a
									// ticketing PCC both on credential 7 yield one T entry.
									// Supplier ids must be non-null for Integer.compare.
									supplier.setSupplierType("GDS");
									Set<Integer> uniqueTktSet = new HashSet<Integer>();
									List<OrganizationPccModel> orgPccModelList = orgModel.getOrganizationPccModel();
									orgPccModelList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setManagerName(
													(pcc.getManagerName() == null) ? "" : pcc.getManagerName());
											credential.setDescription(
													(pcc.getDescription() == null) ? "" : pcc.getDescription());
											if (pcc.getPccCodeType() == 0) {
												credential.setCredentialType("S");
											} else {
												credential.setCredentialType("T");
												uniqueTktSet.add(pcc.getCredentialId());
											}
											credentialList.add(credential);
										}
									});

									List<OrganizationTicketPccModal> orgTktPccList = orgModel
											.getOrganizationTicketPccModal();
									orgTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

								}

								supplier.setCredentialList(credentialList);

								supplierList.add(supplier);
							}
						}
						product.setSupplierList(supplierList);
					}
					agnCreModel.setBranchCode(orgId);
					agnCreModel.setProductList(productList);

				}
				
			}
			jsonStr = objMapper.writeValueAsString(agnCreModel);
			resultBean.setIserror(false);
			resultBean.setResultObject(agnCreModel);
			resultBean.setResultString(jsonStr);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * Merges the branch's and the agency's supplier rows, keeping the first row for each supplier
	 * id, branch rows first. Example: branch suppliers 4 and 5 with agency suppliers 5 and 6 give
	 * 4 and 5 from the branch and 6 from the agency. Only the supplier id is compared, so a
	 * supplier mapped under two products keeps just its first row.
	 */
	public List<OrganizationProductSupplierModel> getUniqueOrgProdSuppList(OrganizationModel branchModel,
			OrganizationModel agencyModel) {

		List<OrganizationProductSupplierModel> orgProdSuppList = new ArrayList<OrganizationProductSupplierModel>();
		Set<Integer> uniqueSupplierId = new HashSet<Integer>();

		if (branchModel != null) {
			List<OrganizationProductSupplierModel> branchSuppList = branchModel.getOrganizationProductSupplierModel();
			if (branchSuppList != null && !branchSuppList.isEmpty()) {
				for (OrganizationProductSupplierModel opsm : branchSuppList) {
					if (!uniqueSupplierId.contains(opsm.getSupplierId())) {
						orgProdSuppList.add(opsm);
						uniqueSupplierId.add(opsm.getSupplierId());
					}
				}
				
			}
		}

		if (agencyModel != null) {
			List<OrganizationProductSupplierModel> agencySuppList = agencyModel.getOrganizationProductSupplierModel();
			
			if (agencySuppList != null && !agencySuppList.isEmpty()) {
				for (OrganizationProductSupplierModel opsm : agencySuppList) {
					if (!uniqueSupplierId.contains(opsm.getSupplierId())) {
						// suppliers only mapped at agency level are tagged "AGN"
						opsm.setProductName("AGN");
						orgProdSuppList.add(opsm);
						uniqueSupplierId.add(opsm.getSupplierId());
					}
				}
				return orgProdSuppList;
				
			}else{
				return orgProdSuppList;
			}
		} else
			return orgProdSuppList;

	}

	public ResultBean getMappingDetailsByOrgIdWithParentId(String orgId, String parentOrgId) {
		ResultBean resultBean = new ResultBean();
		ObjectMapper objMapper = new ObjectMapper();
		String jsonStr = null;
		try {

			// orgId names the agency and parentOrgId its branch; the tree is built from the branch
			// and marks what only the agency has with availableInBranch false. agencyModel must
			// exist whenever the branch has supplier rows, since its lists are read without a null
			// check.
			OrganizationModel agencyModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			OrganizationModel orgModel = orgManager.fetchBranchById(parentOrgId, OrganizationModel.class);
			AgencyCredentialModal agnCreModel = new AgencyCredentialModal();

			if (orgModel != null) {
				List<OrganizationProductSupplierModel> orgProdSuppList = getUniqueOrgProdSuppList(orgModel,
						agencyModel);

				if (orgProdSuppList != null && !orgProdSuppList.isEmpty()) {
					List<Product> productList = new ArrayList<Product>();
					Set<Integer> productIdSet = new HashSet<Integer>();

					orgProdSuppList.forEach(p -> {
						productIdSet.add(p.getProductId());
					});

					productIdSet.forEach(p -> {
						Product product = new Product();
						product.setProductId(p);
						productList.add(product);
					});

					for (Product product : productList) {
						List<Supplier> supplierList = new ArrayList<Supplier>();
						setProductNameAndStatus(product);
						for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
							if (Integer.compare(product.getProductId(), orgProSupplier.getProductId()) == 0) {
								Supplier supplier = new Supplier();
								// Suppliers tagged AGN by getUniqueOrgProdSuppList are marked as
								// not available in the branch.
								if (orgProSupplier.getProductName() != null
										&& orgProSupplier.getProductName().equals("AGN")) {
									supplier.setAvailableInBranch(false);
								} else {
									supplier.setAvailableInBranch(true);
								}
								supplier.setSupplierId(orgProSupplier.getSupplierId());
								supplier.setDescription(orgProSupplier.getDescription());
								setSupplierNameAndStatus(supplier);
								List<Credential> credentialList = new ArrayList<Credential>();

								if (orgProSupplier.getCredentialId() != null
										&& orgProSupplier.getCredentialId() > 0) {
									supplier.setSupplierType("OTHER");
									Credential credential = new Credential();
									credential.setAvailableInBranch(true);
									credential.setCredentialId(orgProSupplier.getCredentialId());
									setCredentailNameAndStatus(credential);
									credential.setCredentialFactApprovalStatus(
											orgProSupplier.getFactApprovalStatus());
									credentialList.add(credential);

									// For an OTHER supplier, an agency row with the same
									// credential overrides the description; an agency row of the
									// same supplier with another credential adds that credential
									// as agency-only.
									if (agencyModel.getOrganizationProductSupplierModel() != null) {
										for (OrganizationProductSupplierModel agencyProSupplier : agencyModel
												.getOrganizationProductSupplierModel()) {
											if (agencyProSupplier.getCredentialId() != null
													&& agencyProSupplier.getCredentialId() > 0 && Integer
															.compare(orgProSupplier.getCredentialId(),
																	agencyProSupplier.getCredentialId()) == 0) {
												supplier.setDescription(agencyProSupplier.getDescription());
											} else if (agencyProSupplier.getCredentialId() != null
													&& agencyProSupplier.getCredentialId() > 0 && Integer.compare(
															orgProSupplier.getSupplierId(),
															agencyProSupplier.getSupplierId()) == 0) {
												Credential agencycredential = new Credential();
												agencycredential.setAvailableInBranch(false);
												agencycredential.setCredentialId(agencyProSupplier.getCredentialId());
												setCredentailNameAndStatus(agencycredential);
												agencycredential.setCredentialFactApprovalStatus(
														agencyProSupplier.getFactApprovalStatus());
												credentialList.add(agencycredential);
											}
										}
									}

								} else {
									supplier.setSupplierType("GDS");
									Set<Integer> uniqueTktSet = new HashSet<Integer>();
									List<OrganizationPccModel> orgPccModelList = orgModel.getOrganizationPccModel();
									orgPccModelList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											credential.setAvailableInBranch(true);
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setManagerName("");
											credential.setDescription("");
											if (pcc.getPccCodeType() == 0) {
												credential.setCredentialType("S");
											} else {
												credential.setCredentialType("T");
												uniqueTktSet.add(pcc.getCredentialId());
											}
											credentialList.add(credential);

											// For each branch PCC of the supplier, agency PCCs of
											// the same supplier are compared: the same credential
											// and type give the branch credential the agency's
											// manager and description, while the same type with
											// another credential adds an agency-only credential.
											if (agencyModel.getOrganizationPccModel() != null) {

												for (OrganizationPccModel agencyPccModel : agencyModel
														.getOrganizationPccModel()) {
													if (Integer.compare(pcc.getSupplierId(),
															agencyPccModel.getSupplierId()) == 0) {
														if (agencyPccModel.getCredentialId() != null
																&& agencyPccModel.getCredentialId() > 0
																&& Integer.compare(pcc.getCredentialId(),
																		agencyPccModel.getCredentialId()) == 0
																&& Integer.compare(pcc.getPccCodeType(),
																		agencyPccModel.getPccCodeType()) == 0) {

															credential.setManagerName(
																	(agencyPccModel.getManagerName() == null) ? ""
																			: agencyPccModel
																					.getManagerName());
															credential.setDescription(
																	(agencyPccModel.getDescription() == null) ? ""
																			: agencyPccModel
																					.getDescription());
														} else if (Integer.compare(pcc.getPccCodeType(),
																agencyPccModel.getPccCodeType()) == 0) {
															Credential agencycredential = new Credential();
															agencycredential.setAvailableInBranch(false);
															agencycredential
																	.setCredentialId(agencyPccModel.getCredentialId());
															setCredentailNameAndStatus(agencycredential);
															agencycredential.setCredentialFactApprovalStatus(
																	agencyPccModel.getFactApprovalStatus());

															agencycredential
																	.setManagerName(
																			(agencyPccModel.getManagerName() == null)
																					? ""
																					: agencyPccModel.getManagerName());
															agencycredential.setDescription(
																	(agencyPccModel.getDescription() == null) ? ""
																			: agencyPccModel.getDescription());

															if (pcc.getPccCodeType() == 0) {
																agencycredential.setCredentialType("S");
															} else {
																agencycredential.setCredentialType("T");
																uniqueTktSet.add(agencyPccModel.getCredentialId());
															}
															credentialList.add(agencycredential);
														}
													}

												}

											}
										}
									});

									// Ticketing PCCs are added as T from the branch and then from
									// the agency, each credential once across PCC and ticketing
									// entries; the agency ones are marked not available in the
									// branch.
									List<OrganizationTicketPccModal> orgTktPccList = orgModel
											.getOrganizationTicketPccModal();
									orgTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setAvailableInBranch(true);
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

									List<OrganizationTicketPccModal> agencyTktPccList = agencyModel
											.getOrganizationTicketPccModal();
									agencyTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setAvailableInBranch(false);
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

								}

								supplier.setCredentialList(credentialList);

								supplierList.add(supplier);
							}
						}
						product.setSupplierList(supplierList);
					}
					agnCreModel.setBranchCode(orgId);
					agnCreModel.setProductList(productList);

				}
				
			}
			jsonStr = objMapper.writeValueAsString(agnCreModel);
			resultBean.setIserror(false);
			resultBean.setResultObject(agnCreModel);
			resultBean.setResultString(jsonStr);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	public ResultBean fetchBranchByGroupIds(int organizationType,
			List<Integer> groupIds) {
		ResultBean resultBean = new ResultBean();
		try {
			// Rows carry group id, group name, country id and organization id, all non-null.
			// Besides the list, a group id to group name map is returned and serialized to JSON;
			// the id key goes through Integer.valueOf, so 007 becomes 7. The error flag is set
			// only on failure.
			List<Object[]> list = orgManager.fetchBranchByGroupId(
					organizationType, groupIds);
			List<CountryBean> countryBeans = geoLocationManager
					.fetchCountry();
			List<GroupModal> resultList = new ArrayList<>();
			Map<String, String> agencyMap = new HashMap<>();
			GroupModal groupModal = null;
			OrganizationModel orgModal = null;
			for (Object[] obj : list) {
				groupModal = new GroupModal();
				groupModal.setGroupId(Integer.parseInt(obj[0].toString()));
				groupModal.setGroupName(obj[1].toString());
				orgModal = new OrganizationModel();
				orgModal.setGroupId(Integer.parseInt(obj[0].toString()));
				orgModal.setCountry(Integer.parseInt(obj[2].toString()));
				orgModal.setOrganizationId(obj[3].toString());
				CountryBean countryBean = new CountryBean();
				countryBean.setCountryId(Integer.parseInt(obj[2].toString()));
				countryBean.setSearchCountryCode("No");
				orgModal.setCountryName(CommonUtil.getCountryNameById(
						countryBeans, countryBean).trim());
				groupModal.setOrgModal(orgModal);
				resultList.add(groupModal);
				agencyMap.put(
						String.valueOf(Integer.valueOf(obj[0] != null ? obj[0].toString() : "0")),
						obj[1] != null ? obj[1].toString() : "");
			}
			resultBean.setResultList(resultList);
			resultBean.setResultMap(agencyMap);
			ObjectMapper objMapper = new ObjectMapper();
			resultBean.setResultString(objMapper.writeValueAsString(agencyMap));

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	
	public ResultBean fetchGroupByOrganizatinId(int organizationType,
			List<String> organizationIds) {
		ResultBean resultBean = new ResultBean();
		try {
			// Same row layout as fetchBranchByGroupIds, but the map goes from organization id to
			// group name and no country name is looked up.
			List<Object[]> list = orgManager.fetchGroupByOrganizationIds(
					organizationType, organizationIds);
			List<GroupModal> resultList = new ArrayList<>();
			Map<String, String> map = new HashMap<>();
			GroupModal groupModal = null;
			OrganizationModel orgModal = null;
			for (Object[] obj : list) {
				groupModal = new GroupModal();
				groupModal.setGroupId(Integer.parseInt(obj[0].toString()));
				groupModal.setGroupName(obj[1].toString());
				orgModal = new OrganizationModel();
				orgModal.setGroupId(Integer.parseInt(obj[0].toString()));
				orgModal.setCountry(Integer.parseInt(obj[2].toString()));
				orgModal.setOrganizationId(obj[3].toString());
				groupModal.setOrgModal(orgModal);
				resultList.add(groupModal);
				map.put(
						obj[3] != null ? obj[3].toString() : "0",
						obj[1] != null ? obj[1].toString() : "");

			}
			resultBean.setResultList(resultList);
			resultBean.setResultMap(map);
			ObjectMapper objMapper = new ObjectMapper();
			resultBean.setResultString(objMapper.writeValueAsString(map));

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

	
	public ResultBean fetchAllOperatingCountryWithCountryList(int orgType,Integer groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList=new ArrayList<Object>();
			List<Object> queryParam=new ArrayList<Object>();
			queryParam.add(orgType);
			if(groupId!=null){
				queryParam.add(groupId);
			}
			List<GroupModal> groupModalList = new ArrayList<>();  
		   List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
		  
			paramList.add("gm.groupId");
			paramList.add("gm.groupName");
			paramList.add("om.country");
			paramList.add("om.organizationId");
			// Same query and row layout as fetchAllCompanyList, but each group name gets the
			// trimmed country name in brackets, so a group North in country C becomes North(C).
			// The country name is also printed to standard output.
			List<GroupModal> groupModal=orgManager.fetchAllCompany(paramList,queryParam);
			for(Iterator iterator = groupModal.iterator(); iterator.hasNext();) {				
				Object[] object=(Object[])iterator.next();		
				GroupModal gModel=new GroupModal();
				OrganizationModel organizationModel=new OrganizationModel();
				gModel.setOrgModal(organizationModel);
				gModel.setGroupId(Integer.valueOf(object[0] != null ? object[0].toString() : "0"));
				gModel.setGroupName(object[1] != null ? object[1].toString() : "");		
				gModel.getOrgModal().setCountry(Integer.valueOf(object[2] != null ? object[2].toString() : "0"));
				CountryBean counBean = new CountryBean();
				counBean.setCountryId(gModel.getOrgModal().getCountry());				
				counBean.setSearchCountryCode("No");
				gModel.getOrgModal().setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean).trim());	
				String finalGroupName=gModel.getGroupName()+"("+gModel.getOrgModal().getCountryName()+")";
				gModel.setGroupName(finalGroupName);
				System.out.println(gModel.getOrgModal().getCountryName());
				gModel.getOrgModal().setOrganizationId(object[3] != null ? object[3].toString() : "");	
				groupModalList.add(gModel);
			}
			resultBean.setIserror(false);
			resultBean.setResultList(groupModalList);
		
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSORGN1000";
				String errorMessage = ResourceBundle.getBundle("ApplicationResources",
						LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(15, errorCode, e);
			}
			return resultBean;
		}

}
