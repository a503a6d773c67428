/*
 * Creates, updates, searches and approves staff accounts, and reports each outcome in a ResultBean
 * rather than throwing. createStaff turns the submitted Staff into a new User with a random
 * password, a user type, operating-country and branch group sets, and role mappings. It saves the
 * record through StaffManager and then queues a credential email through sendEmailCredential.
 * updateStaff loads the stored Staff and User by the same id and changes them according to the
 * submitted action, while searchStaff turns raw result rows into Staff objects, merging rows that
 * share an id, and getStaffDetailByUserId reuses it to fetch one record. Public methods catch
 * exceptions and set a localized error code instead of propagating them.
 */
package com.tt.ts.staff.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.util.UserUtil;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.role.manager.RoleManager;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.staff.model.UserGroupMappingModel;
import com.tt.ts.staff.model.UserOperatingCountryModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("StaffService")
public class StaffService {
	
	/**
	 * Base name of the resource bundle used in the catch blocks to turn an error code such as
	 * TSSTAF1000 into a message for the current locale.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	/**
	 * Message key resolved through messageSource to give the sender address of credential emails.
	 */
	private static final String FROM_ADDDRESS = "smtp.userName";
	
    /**
     * Handles saving, updating and searching staff, and reading role and group mappings by user
     * id.
     */
    @Autowired
    StaffManager staffManager;
    
    /**
     * Used here to load Staff and User entities by id and to resolve a group name from a group id.
     */
    @Autowired
    private GeoLocationManager geolocationManager;
    
    @Autowired
    private  EmailSenderService emailSenderService;
    
    @Autowired
    private MessageSource messageSource; 
    
    @Autowired
    private GroupManager groupManager;
    
    @Autowired
    private RoleManager roleManager;
    
    /**
     * Maps a group id to its organization, loads that organization and persists queued email
     * records.
     */
    @Autowired
    private OrganizationManager orgManager;
    
    /**
     * Builds a User from the submitted staff, saves the staff through staffManager and then queues
     * the credential email. The result reports success even when staff is null, in which case
     * nothing is saved. Any exception, including a non-numeric id string, yields error code
     * TSSTAF1000.
     */
    public ResultBean createStaff(Staff staff, UserSessionBean sessionBean, HttpServletRequest request){
    	ResultBean resultBean = new ResultBean();
    	try{
	       	if(staff != null){
	       		User user = new User();
	       		user.setMobileNo(staff.getUserModal().getMobileNo());
	       		user.setMobileNo1(staff.getUserModal().getMobileNo1());
	       		user.setUserAlias(staff.getUserModal().getUserAlias());
	       		// The generated password is stored in encoded form. sendEmailCredential reads it
	       		// back through CommonUtil.base64Decode, so the email carries the plain value only
	       		// while these two encodings stay inverse.
	       		user.setPassword(new String(UserUtil.encodeString(new String(CommonUtil.generateRandomPswd(6,10,1,2,1)))));
	       		user.setFirstName(staff.getUserModal().getFirstName());
	       		user.setEmail(staff.getUserModal().getEmail());
	       		user.setApprovalId(staff.getUserModal().getApprovalId());
	       		user.setCreationTime(new Date());
	       		user.setLastModifiedDate(new Date());
	       		// String.matches needs the whole value to match, so only exactly "0" or "1" is
	       		// kept. A missing value, "2" or "10" all become 0.
	       		String pattern = "[0-1]";
	       		String importPnr = request.getParameter("importPnr");
	       		if(importPnr != null &&  importPnr.matches(pattern)) {
	       			user.setImportPnr(Integer.parseInt(importPnr));
	       		}else {
	       			user.setImportPnr(0);
	       		}
	       		
	       		// The creator's session type takes priority: a session type of 6 always creates
	       		// type 4 and a session type of 7 always creates type 8. Otherwise the submitted
	       		// type is used, defaulting to 4 when absent.
	       		if(sessionBean.getUserType() != null && sessionBean.getUserType() == 6){
	            	user.setUserType(4);
	            }else if(sessionBean.getUserType() != null && sessionBean.getUserType() == 7){
	            	user.setUserType(8);
	            }else{
	            	user.setUserType(staff.getUserType() != null ? staff.getUserType() : 4);
	            }
	            
	            Set<GroupModal> gmSet = new HashSet<GroupModal>();
	            GroupModal gm = null;
	            // One group is added per operating-country id string, and Integer.parseInt throws
	            // on a non-numeric id, ending in TSSTAF1000. With no ids, a single group falls
	            // back to the branch, then the company, then -1.
	            if(staff.getOperatingCountry() != null && staff.getOperatingCountry().length > 0){
	            	for(int i = 0; i < staff.getOperatingCountry().length; i++){
	            		gm = new GroupModal();
		            	gm.setGroupId(Integer.parseInt(staff.getOperatingCountry()[i]));
		            	gmSet.add(gm);
	            	}
	            }else{
	            	gm = new GroupModal();
	            	gm.setGroupId(staff.getBranch() != null ? staff.getBranch() :(staff.getCompany() != null  ? staff.getCompany() : -1));
	            	gmSet.add(gm);
	            }
	            user.setOperatingCountryList(gmSet);
	            
	            Set<GroupModal> branchSet = new HashSet<GroupModal>();
	            GroupModal gmBranch = null;
	            // Branch groups follow the same rule as the operating countries: one group per
	            // submitted id, or a single branch, company or -1 fallback when none are sent.
	            if(staff.getBranchIds() != null && staff.getBranchIds().length > 0){
	            	for(int i = 0; i < staff.getBranchIds().length; i++){
	            		gmBranch = new GroupModal();
	            		gmBranch.setGroupId(Integer.parseInt(staff.getBranchIds()[i]));
	            		branchSet.add(gmBranch);
	            	}
	            }else {
	            	gmBranch = new GroupModal();
	            	gmBranch.setGroupId(staff.getBranch() != null ? staff.getBranch() :(staff.getCompany() != null  ? staff.getCompany() : -1));
	            	branchSet.add(gmBranch);
	            }
	            user.setGroupBeanList(branchSet);
	            //Add User Roles In list
	            List<UserRoleMapping> userRoleMappings = new ArrayList<>();
	                
	            // Explicit role ids map one-to-one to mappings. Without them a single role is
	            // looked up by name: staff type 6, 7 or 8 selects a fixed role name, and any other
	            // non-null type gives an empty name. With no staff type, a session type of 7
	            // selects the mid-office staff role.
	            if(staff.getRoleIds() != null && !staff.getRoleIds().isEmpty()) {
	            	for(Integer roleId : staff.getRoleIds()) {
	            		UserRoleMapping userRole = new UserRoleMapping();
	                    userRole.setUser(user);
	                    userRole.setRoleId(roleId);
	                    userRoleMappings.add(userRole);
	            	}
	            }else {
	            	//Getting actual user type for roles
		            RoleModal role = new RoleModal();
		            if(staff.getUserType() != null ) {
		            	role.setRoleName(staff.getUserType() == 6 ? "BranchAdminRole" : (staff.getUserType() == 7 ? "MidofficeAdminRole" : (staff.getUserType() == 8 ? "MidofficeStaffRole" : "")));
		            }else if(sessionBean.getUserType() != null && sessionBean.getUserType() == 7) {
		            	role.setRoleName("MidofficeStaffRole");
		            }
		            
		            // Only the first matching role is used; if the lookup returns nothing, the
		            // user ends up with an empty mapping list.
		            List<RoleModal> roleModals = roleManager.getRolesList(role);
		            if(roleModals != null && !roleModals.isEmpty()) {
		            	role = roleModals.get(0);
		            	UserRoleMapping userRole = new UserRoleMapping();
		                userRole.setUser(user);
		                userRole.setRoleId(role.getRoleId());
		                userRoleMappings.add(userRole);
		                user.setUserRoleMappings(userRoleMappings);
		            }
	            }
	            
	            // Set on every path, so the user always carries a list even when it is empty.
	            user.setUserRoleMappings(userRoleMappings);
	           
                user.setDisableSignIn(0);
                user.setUserStatus(0);
                user.setCreationTime(new Date());
                
                staff.setApprovalStatus(0);
                staff.setStatus(0);
                // The creating user is recorded as approver unless the session user type is 1, in
                // which case 0 is stored.
                staff.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getUserId() : 0);
                // An approval id of -1 makes the staff active (status 1). Any other value, or
                // none, leaves status 0, replacing the value set just above.
                if((staff.getUserModal().getApprovalId() != null) && (staff.getUserModal().getApprovalId() == -1)) {
                    staff.setStatus(1);
                }else {
                	 staff.setStatus(0);
                }
                staff.setUser(user);
                // The organization is found through the first branch id, or else the first
                // operating-country id, or else group -1. A missing group passes 0 to the
                // organization lookup. The group is attached to the organization for use by the
                // email step.
                GroupModal grpModal = groupManager.getGroupById(staff.getBranchIds() != null ? Integer.parseInt(staff.getBranchIds()[0]) : (staff.getOperatingCountry() != null ? Integer.parseInt(staff.getOperatingCountry()[0]) : -1));
                String orgId=orgManager.getOrganizationIdFromGroupId(grpModal != null ? grpModal.getGroupId() : 0);
                OrganizationModel orgModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
                if(orgModel != null) {
                	orgModel.setGroupModal(grpModal);
                }
                // Saving comes first, so the credential email is queued only after saveStaff
                // returns without an exception.
                staffManager.saveStaff(staff);
                sendEmailCredential(orgModel, user, request);
	       	}
	       	resultBean.setIserror(false);
       	}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
			
		}
    	return resultBean;
    }
  //Send Login Credential into email
    private void sendEmailCredential(OrganizationModel orgModel,User user,HttpServletRequest request) {
    	if(user != null && user.getUserAlias() != null && user.getPassword() != null) {
			// Reverses the encoding applied in createStaff so the plain password can be placed in
			// the template.
			String password = CommonUtil.base64Decode(user.getPassword());
			MessageBean messageBean = new MessageBean();
			messageBean.setSubject("User Credentials for Acme Portal Login");

			StringBuilder msg = new StringBuilder();
			// Maps placeholder tokens in the template to their replacement values;
			// CommonUtil.replaceHtmlInputs substitutes them into the file text.
			Map<String, String> input = new HashMap<String, String>();
			String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
			String day =   CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
	        input.put("xxdatexx", date);
	        input.put("xxdayxx", day);
	        input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
			String branchName = "";
			if(orgModel != null && orgModel.getGroupModal().getGroupName() != null){
				branchName = (orgModel.getOrganizationType() == 1 ? "Operating Country Name:" : "Branch Name:") +orgModel.getGroupModal().getGroupName();
			}

			
			input.put("xxusernamexx", user.getFirstName());
			input.put("xxuserxx", CommonUtil.getActualUserAlias(user.getUserAlias()));
			input.put("xxpasswordxx", password);
			ServletContext context = request.getServletContext();
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			String pathTotal = "";
			if(scheme.equals("https")) {
				pathTotal = scheme + "://" + serverName + contextPath;
			}else {
				pathTotal = scheme + "://" + serverName + ":" + portNumber + contextPath;
			}
			
			// The image and login URLs all derive from the base URL, so the mail points back at
			// the server that handled this request.
			String dashBoardImgPath = pathTotal+ "/static/img/dashboard_logo.jpg";
			input.put("xxdashboarImgxx", dashBoardImgPath);
			
			String shadowImgPath = pathTotal+ "/static/img/shadow.jpg";
			input.put("xxshadowImgxx", shadowImgPath);
			
			String img01Path = pathTotal+ "/static/img/image_01.jpg";
			input.put("xximage01xx", img01Path);
			
			String loginBtnPath = pathTotal+ "/static/img/login_button_01.jpg";
			input.put("xxloginBtnImgxx", loginBtnPath);
			input.put("xxloginHrefxx", pathTotal);
			
			// The template is read from the web application's own directory through the servlet
			// context.
			String htmlFilePath = context.getRealPath("/static/html/userCredentialStaff.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[]{user.getEmail()});
			String fromAddr = messageSource.getMessage(FROM_ADDDRESS, null, null, null);
			messageBean.setFromAddr(fromAddr);
			if (messageBean != null) {
	            EmailNotificationBean emailNotificationBean = new EmailNotificationBean();
	            // Recipients are joined into one comma-separated string; the from address is
	            // copied only when it is non-empty.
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
	            emailNotificationBean.setEmailOprnType(4);
	            emailNotificationBean.setMailSubject(messageBean.getSubject());
	            // A failure to store the email is only logged, so it never turns createStaff into
	            // an error.
	            try {
					orgManager.persistEmailData(emailNotificationBean);
					
				} catch (Exception e) {
					TTLog.printStackTrace(5, e);
				}
	           
	        }
		}
		
	}

	/**
	 * Loads the stored Staff and User with the same id, so a staff id and its user id must
	 * coincide. Action "Search" changes only status and sign-in, and "Update" rewrites profile,
	 * approval, groups and roles. Any other action only sets the user type before saving. Errors
	 * yield TSSTAF1002.
	 */
	public ResultBean updateStaff(Staff staff, UserSessionBean userSessionBean){
    	ResultBean resultBean = new ResultBean();
    	try{
    		Staff staffModel = (Staff) geolocationManager.fetchObjectById(staff.getId(), Staff.class);
    		User userModel = (User) geolocationManager.fetchObjectById(staff.getId(), User.class);
    		// The new status comes from changeStatus, while sign-in is disabled (1) when the
    		// submitted status is 0 and enabled (0) otherwise. Nothing changes if either entity is
    		// missing.
    		if(staff != null && staff.getAction() != null && "Search".equalsIgnoreCase(staff.getAction())){
    			if(staffModel != null && userModel != null) {
    				staffModel.setStatus(staff.getChangeStatus());
    				userModel.setLastModifiedDate(new Date());
    				userModel.setDisableSignIn(staff.getStatus() == 0 ? 1 : 0);
    				staffModel.setUser(userModel);
    			
    			}
    		}else if(staff != null && staff.getAction() != null && "Update".equalsIgnoreCase(staff.getAction())){
                // Both flags become 1 only when the approval status is exactly 1 and are otherwise
                // 0. A null approval status fails on unboxing and ends in TSSTAF1002.
                userModel.setDisableSignIn(staff.getApprovalStatus() == 1 ? staff.getApprovalStatus() : 0);
    			userModel.setUserStatus(staff.getApprovalStatus() == 1 ? staff.getApprovalStatus() : 0);
    			
        		userModel.setMobileNo(staff.getUserModal().getMobileNo());
        		userModel.setMobileNo1(staff.getUserModal().getMobileNo1());
        		userModel.setUserAlias(staff.getUserModal().getUserAlias());
        		userModel.setFirstName(staff.getUserModal().getFirstName());
        		userModel.setEmail(staff.getUserModal().getEmail());
        		userModel.setLastModifiedDate(new Date());
        		userModel.setApprovalId(staff.getUserModal().getApprovalId());
        		userModel.setImportPnr(staff.getUserModal().getImportPnr());
        		staffModel.setStaffCode(staff.getStaffCode());
        		staffModel.setDesignation(staff.getDesignation());
        		staffModel.setDepartment(staff.getDepartment());
        		
        		staffModel.setIsUndercut(staff.getIsUndercut());
    			staffModel.setIsUndercutBelowNetPrice(staff.getIsUndercutBelowNetPrice());
                // The status follows the same approval-id -1 rule as createStaff; the approval
                // block below may overwrite it.
                staffModel.setStatus((staff.getUserModal().getApprovalId() != null) && (staff.getUserModal().getApprovalId() == -1) ? 1 : 0);
                
                staffModel.setBranch(staff.getBranch());
                staffModel.setCompany(staff.getCompany());
              
       		    // Session type 2 approves directly. Other types with a positive approval status
       		    // and "true" in the third '#' segment of displayRights record an approval with
       		    // remarks. Otherwise "true" in the second segment resets the record to pending
       		    // with a new approver. For example "a#b#true" passes the third-segment check,
       		    // while fewer than three segments there throws and ends in TSSTAF1002.
       		    if(userSessionBean != null){
       		    	if(userSessionBean.getUserType() == 2){
	                    staffModel.setApprovalDate(new Date());
	                    staffModel.setApprovalBy(userSessionBean.getUserId());
	                    // Status becomes 1 only for approval status 1; a rejection (for example 2)
	                    // stores 0.
	                    staffModel.setStatus(staff.getApprovalStatus() != null && staff.getApprovalStatus() == 1 ? staff.getApprovalStatus() : 0);//For Approve user
		                
       		    	}else if(userSessionBean.getUserType() != 2 && staff.getApprovalStatus() != null && staff.getApprovalStatus() > 0 && staff.getDisplayRights() != null && !staff.getDisplayRights().isEmpty() && "true".equals(staff.getDisplayRights().split("#")[2])){
       		    		staffModel.setApprovalDate(new Date());
                        staffModel.setApprovalBy(userSessionBean.getUserId());
                        staffModel.setStatus(staff.getApprovalStatus() != null && staff.getApprovalStatus() == 1 ? staff.getApprovalStatus() : 0);//For Approve user
                        staffModel.setApprovalRemarks(staff.getApprovalRemarks());
                        staffModel.setApprovalStatus(staff.getApprovalStatus());
       		    	} else if(userSessionBean.getUserType() != 2 && staff.getDisplayRights() != null && !staff.getDisplayRights().isEmpty() && "true".equals(staff.getDisplayRights().split("#")[1])){
       		    		staffModel.setApprovalUserId(staff.getApprovalUserId());
       		    		staffModel.setApprovalRemarks(staff.getApprovalRemarks());
	       		    	staffModel.setApprovalStatus(0);
	       		    	staffModel.setApprovalDate(null);
	                    staffModel.setApprovalBy(0);
	                    // Approval status was set to 0 just above, so this always stores status 0.
	                    staffModel.setStatus(staffModel.getApprovalStatus() != null && staffModel.getApprovalStatus() == 1 ? staffModel.getApprovalStatus() : 0);
       		    	} 
       		    } //end of session check
       		    
        		// Applies the same session-type-to-user-type mapping as createStaff.
        		if(userSessionBean.getUserType() != null && userSessionBean.getUserType() == 6){
	            	userModel.setUserType(4);
	            }else if(userSessionBean.getUserType() != null && userSessionBean.getUserType() == 7){
	            	userModel.setUserType(8);
	            }else{
	            	userModel.setUserType(staff.getUserType() != null ? staff.getUserType() : 4);
	            }
        		
        		// Both group sets are rebuilt from the request and replace the stored ones, using
        		// the same id and fallback rules as in createStaff.
        		Set<GroupModal> gmSet = new HashSet<GroupModal>();
	            GroupModal gm = null;
	            if(staff.getOperatingCountry() != null && staff.getOperatingCountry().length > 0){
	            	for(int i = 0; i < staff.getOperatingCountry().length; i++){
	            		gm = new GroupModal();
		            	gm.setGroupId(Integer.parseInt(staff.getOperatingCountry()[i]));
		            	gmSet.add(gm);
	            	}
	            }else{
	            	gm = new GroupModal();
	            	gm.setGroupId(staff.getBranch() != null ? staff.getBranch() :(staff.getCompany() != null  ? staff.getCompany() : -1));
	            	gmSet.add(gm);
	            }
	            userModel.setOperatingCountryList(gmSet);
	            
	            
	            Set<GroupModal> brachSet = new HashSet<GroupModal>();
	            GroupModal gmBranch = null;
	            if(staff.getBranchIds() != null && staff.getBranchIds().length > 0){
	            	for(int i = 0; i < staff.getBranchIds().length; i++){
	            		gmBranch = new GroupModal();
	            		gmBranch.setGroupId(Integer.parseInt(staff.getBranchIds()[i]));
	            		brachSet.add(gmBranch);
	            	}
	            }else{
	            	gmBranch = new GroupModal();
	            	gmBranch.setGroupId(staff.getBranch() != null ? staff.getBranch() :(staff.getCompany() != null  ? staff.getCompany() : -1));
	            	brachSet.add(gmBranch);
	            }
	            userModel.setGroupBeanList(brachSet);
	            
	            List<UserRoleMapping> userRoleMappings = new ArrayList<>();
	            // Role mappings are replaced only when role ids are sent, or when the staff type
	            // is above 4 and a role with the derived name exists. Otherwise the stored
	            // mappings stay unchanged.
	            if(staff.getRoleIds() != null && !staff.getRoleIds().isEmpty()) {
	            	for(Integer roleId : staff.getRoleIds()) {
	            		UserRoleMapping userRole = new UserRoleMapping();
	                    userRole.setUser(userModel);
	                    userRole.setRoleId(roleId);
	                    userRoleMappings.add(userRole);
	            	}
	            	userModel.setUserRoleMappings(userRoleMappings);
	            }else if(staff.getUserType() != null &&  staff.getUserType() > 4) {
	            	RoleModal role = new RoleModal();
	            	role.setRoleName(staff.getUserType() == 6 ? "BranchAdminRole" : (staff.getUserType() == 7 ? "MidofficeAdminRole" : (staff.getUserType() == 8 ? "MidofficeStaffRole" : "")));
		            List<RoleModal> roleModals = roleManager.getRolesList(role);
		            if(roleModals != null && !roleModals.isEmpty()) {
		            	role = roleModals.get(0);
		            	UserRoleMapping userRole = new UserRoleMapping();
	                    userRole.setUser(userModel);
	                    userRole.setRoleId(role.getRoleId());
	                    userRoleMappings.add(userRole);
	                    userModel.setUserRoleMappings(userRoleMappings);
		            }
	            }
	            
                staffModel.setUser(userModel);
                staffModel.setAction(staff.getAction());
    		}
			// Runs for every action after the branch above, so even a "Search" update sets the
			// user type from the request.
			staffModel.setUserType(staff.getUserType());
    		staffManager.updateStaff(staffModel);
    		resultBean.setIserror(false);
    	}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
			
		}
    	return resultBean;
    }
    
    /**
     * Wraps staffManager.getUserById; a failure yields TSSTAF1001 with no result object.
     */
    public ResultBean getUserById(int userId){
    	ResultBean resultBean = new ResultBean();
    	try{
    		User user = staffManager.getUserById(userId);
    		resultBean.setResultObject(user);
    	}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
			
		}
    	return resultBean;
    }
    
    /**
     * Each result row is an Object[] read by fixed column position, with null cells replaced by
     * defaults such as "" or 0. Column 4 is used as user id only for the user type name lookup. It
     * is then overwritten by column 15, which also drives the role lookup, so the order of these
     * calls matters. A non-numeric cell makes Integer.valueOf throw and yields TSSTAF1001.
     */
    public ResultBean searchStaff(Staff s){
    	ResultBean resultBean = new ResultBean();
		try{
			List<Staff> staffList = staffManager.getStaffList(s);
			List<Staff> staffListUpdated = new ArrayList<Staff>();
			Staff staff = null;
			User u = null;
			List<Integer> roleIds = null; 
			// the manager returns raw result rows
			Iterator iterator = staffList.iterator();
			while(iterator.hasNext()){
				Object[] object = (Object[]) iterator.next();
				staff = new Staff();
				u = new User();
				roleIds = new ArrayList<>();
				staff.setFirstName((object[0] != null ? object[0].toString(): ""));
				u.setFirstName(object[0] != null ? object[0].toString() : "");
				staff.setUserAlias((object[1] != null ? object[1].toString() : ""));
				u.setUserAlias(object[1] != null ? object[1].toString() : "");
				staff.setStatus(Integer.valueOf(object[2] != null ? object[2].toString() : "0"));
				u.setLastModifiedDate(object[3] != null ? (Date)object[3] : null);
				u.setUserId(Integer.valueOf(object[4] != null ? object[4].toString() : "0"));
				//fetching group name by groupId
				staff.setBranchName(geolocationManager.getGroupNameByGroupId(Integer.valueOf(object[22] != null ? object[22].toString() : "0")));
				staff.setBranch(Integer.valueOf(object[22] != null ? object[22].toString() : "0"));
				// The stored password is decoded before it is returned in the result.
				u.setPassword(UserUtil.decodeString((object[6] != null ? object[6].toString() : "")));
				u.setMobileNo((object[7] != null ? object[7].toString() : ""));
				u.setMobileNo1((object[8] != null ? object[8].toString() : ""));
				u.setEmail((object[9] != null ? object[9].toString() :""));
				staff.setStaffCode((object[10] != null ? object[10].toString() :"0"));
				staff.setDepartment(Integer.valueOf(object[11] != null ? object[11].toString() :"0"));
				staff.setDesignation(Integer.valueOf(object[12] != null ? object[12].toString() :"0"));
				// Boolean.valueOf gives true only for "true" in any case, so the default "0" and
				// any other value give false.
				staff.setIsUndercut(Boolean.valueOf(object[13] != null ? object[13].toString() :"0"));
				staff.setIsUndercutBelowNetPrice(Boolean.valueOf(object[14] != null ? object[14].toString() :"0"));
				staff.setId(Integer.valueOf(object[15] != null ? object[15].toString() :"0"));
				staff.setUserTypeName(staffManager.getUserTypeByUserId(u.getUserId()));
				u.setUserId(Integer.valueOf(object[15] != null ? object[15].toString() :"0"));
				
				u.setApprovalId(Integer.valueOf(object[16] != null ? object[16].toString() :"0"));
				u.setUserType(Integer.valueOf(object[17] != null ? object[17].toString() :"0"));
				staff.setApprovalRemarks(object[18] != null ? object[18].toString() :"");
				staff.setApprovalStatus(Integer.valueOf(object[19] != null ? object[19].toString() :"0"));
				staff.setApprovalUserId(Integer.valueOf(object[20] != null ? object[20].toString() :"0"));
				if(object.length >21 ) {
					u.setImportPnr(Integer.valueOf(object[21] != null ? object[21].toString() :"0"));
				}
				// Set user details to Staff
				staff.setUserModal(u);
				staff.setUserType(u.getUserType());
				staff.setCompany(staff.getBranch());
				// Each row copies the filter's branch and operating-country lists from the search
				// criteria.
				staff.setUserBranchList(s.getUserBranchList());
				staff.setUserOperatingCountryList(s.getUserOperatingCountryList());
				//Getting and set user Roles
				List<UserRoleMapping> userRolesList = staffManager.getRoleListByUserId(u.getUserId());
				
				// Role ids are set only when the user has mappings; otherwise the Staff keeps its
				// default.
				if(userRolesList != null && !userRolesList.isEmpty()) {
					for(UserRoleMapping userRole : userRolesList) {
						roleIds.add(userRole.getRoleId());
					}
					staff.setRoleIds(roleIds);
				}
				staffListUpdated.add(staff);
			}
			if(staffListUpdated != null) {
				// A TreeSet keyed on id keeps the first row seen for each id and ignores later
				// rows with the same id, giving a list sorted by ascending id.
				List<Staff> unique=staffListUpdated.stream().collect(
	                    Collectors.collectingAndThen(
	                            Collectors.toCollection(()-> new TreeSet<>(Comparator.comparingInt(Staff::getId))), 
	                    ArrayList::new)
	            );
				if(unique != null && unique.size() > 0){
					// After the kept entries are removed, each leftover row with a matching id
					// appends its branch name to the kept row's. For example, rows with id 7 and
					// branches A, B and C yield "A, B" and then "A, B, C".
					staffListUpdated.removeAll(unique);
					String str = "";
					for(int i=0;i < unique.size(); i++){
						str = "";
						for(int j =0;j < staffListUpdated.size(); j++){
							if(unique.get(i).getId() == staffListUpdated.get(j).getId()){
								str = unique.get(i).getBranchName() +", ";
								str +=  staffListUpdated.get(j).getBranchName();
								unique.get(i).setBranchName(str);
							}
						}
					}
					// The returned list holds one merged Staff per id, ordered by id.
					staffListUpdated =new ArrayList<Staff>(unique); 
				}
				
				resultBean.setResultList(staffListUpdated);
			}
		}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
			
		}
		return resultBean;
    }
    
    /**
     * Fetches one staff record by running searchStaff with a filter holding only the id and the
     * caller's branch and operating-country lists, then exposes the first row as the result
     * object. An id of 0 or less gives error code "400" with no message, and an error from the
     * search is returned unchanged.
     */
    public ResultBean getStaffDetailByUserId(Staff staff){
    	ResultBean resultBean = new ResultBean();
    	try{
    		if(staff.getId() > 0){
    			Staff s = new Staff();
    			s.setId(staff.getId());
    			s.setUserBranchList(staff.getUserBranchList());
    			s.setUserOperatingCountryList(staff.getUserOperatingCountryList());
    			resultBean = searchStaff(s);
    			if(resultBean != null && !resultBean.isError() && !resultBean.getResultList().isEmpty()){
    				resultBean.setResultObject(resultBean.getResultList().get(0));
    				resultBean.setIserror(false);
    			}
    		}else{
    			resultBean.setErrorCode("400");
    			resultBean.setIserror(true);
    		}
    	}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
			
		}
    	return resultBean;
    }

	/**
	 * Returns the approver list from staffManager. A null list still counts as success and leaves
	 * the result list unset.
	 */
	public ResultBean fetchApproverUserType(){
		ResultBean resultBean=new ResultBean();
		try{
			List<User> userModal =	staffManager.fetchApproverUserType();
			if(userModal != null){
				resultBean.setResultList(userModal);
            }
			resultBean.setIserror(false);
		}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
							.getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Loads the staff by userId, so the staff id and user id are the same value here. Only dataFor
	 * equal to "approveRemarks", in any case, approves (status 1); any other value, including null
	 * or empty, rejects (status 2). Remarks are trimmed, with null or empty stored as "".
	 */
	public ResultBean approvalStatusUpdate(Integer userId, String dataFor, String remarkVal){
		 ResultBean resultBean = new ResultBean();
		 try{
			 Staff staffModal = (Staff) geolocationManager.fetchObjectById(userId, Staff.class);
			 staffModal.setId(userId);
			 staffModal.setAction("Approval");
			 if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
				 staffModal.setApprovalStatus(1);
			 }else{
				 staffModal.setApprovalStatus(2);
			 }
			 
			 staffModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			 staffModal.setApprovalDate(new Date());
             // Status, sign-in and user status become 1 on approval and 0 on rejection.
             staffModal.setStatus(staffModal.getApprovalStatus() != null && staffModal.getApprovalStatus() == 1 ? staffModal.getApprovalStatus() : 0);//For Approve user
             // Relies on the loaded Staff carrying its User; the flags above are applied to that
             // User before the update.
             User userStaff = staffModal.getUser();
             userStaff.setDisableSignIn(staffModal.getApprovalStatus() == 1 ? staffModal.getApprovalStatus() : 0);
             userStaff.setUserStatus(staffModal.getApprovalStatus() == 1 ? staffModal.getApprovalStatus() : 0);
             staffModal.setUser(userStaff);
			 staffManager.updateStaff(staffModal);
			 resultBean.setResultString("Staff "+ (staffModal.getApprovalStatus() != null && staffModal.getApprovalStatus() == 1 ? "Approved" : "Rejected") +" Successfully!!");
			 resultBean.setIserror(false);
		 }catch(Exception e){
				resultBean.setIserror(true);
				String errorCode = "TSSTAF1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(15, errorCode,  e);
			}
		 
		 return resultBean;
	}
	
	/**
	 * A null userId returns success with no result list.
	 */
	public ResultBean getRoleListByUserId(Integer userId){
		ResultBean resultBean=new ResultBean();
		try{
			if(userId != null) {
				List<UserRoleMapping> userRolesList = staffManager.getRoleListByUserId(userId);
				resultBean.setResultList(userRolesList);
			}
			resultBean.setIserror(false);
		}catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSSTAF1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
							.getString(errorCode));
			TTLog.printStackTrace(5, errorCode, e);
		}
		return resultBean;
	} 

	/**
	 * Returns the total number of matches for the same criteria as searchStaff, and returns 0 on
	 * any failure. The long count is converted through its string form, so a count above the int
	 * range, such as 3000000000, throws and 0 is returned.
	 */
	public int getStaffSearchCount(Staff s){
		Integer totalCount = 0;
		try{
			long count = staffManager.getTotalStaffSearchCount(s);
			totalCount = Integer.valueOf(count + "");
		}catch(Exception e){
			String errorCode = "TSSTAF1001";
			TTLog.printStackTrace(5, errorCode, e);
		
		}
		return totalCount;
	}
	
	/**
	 * Returns the user's operating-country group ids joined with a trailing comma, for example ids
	 * 3 and 9 give "3,9,". No rows or an error give an empty string.
	 */
	public String getSelectedOperatingCountry(Integer userId){
		List<UserOperatingCountryModel> dataList = null;
		StringBuffer sb = new StringBuffer();
		try{
			dataList = staffManager.getSelectedOperatingCountry(userId);
			if(dataList != null && dataList.size() > 0){
				dataList.forEach(s -> {
					sb.append(s.getGroupId()).append(",");
                });
			}
		}catch(Exception ex){
			String errorCode = "SBNF1000";
			TTLog.printStackTrace(5, errorCode, ex);
		}
		return sb.toString();
	}
	
	/**
	 * Builds the same comma-terminated id string from the user's branch group mappings.
	 */
	public String getSelectedBranch(Integer userId){
		List<UserGroupMappingModel> dataList = null;
		StringBuffer sb = new StringBuffer();
		try{
			dataList = staffManager.getSelectedBranch(userId);
			if(dataList != null && dataList.size() > 0){
				dataList.forEach(s -> {
					sb.append(s.getGroupId()).append(",");
                });
			}
		}catch(Exception ex){
			String errorCode = "SBNF1000";
			TTLog.printStackTrace(5, errorCode, ex);
		}
		return sb.toString();
	}
}
