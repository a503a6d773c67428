/*
 * Service layer that calls UserManager and OrganizationService and reshapes their results for
 * callers. It fills in display fields on loaded users, and it turns DAO rows into ResultBean maps
 * keyed by id strings, which getAgencyJson and convertObjectIntoJson can serialize with Jackson.
 * Every method returning a ResultBean reports failure the same way: it sets iserror, stores the
 * code TSORGN1000 and stores that code's message from the ApplicationResources bundle for the
 * current locale. restCommunicator and convertObjectIntoJson are static and use no injected state.
 */
package com.tt.nc.user.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.enumeration.TTNCEnum;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.UserAddress;
import com.tt.nc.user.model.UserCompoundID;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.service.OrganizationService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("UserService")
public class UserService {
	
	
	@Autowired
	@Qualifier("UserManager")
	private UserManager userManager;
	
	@Autowired
	OrganizationService orgService;
	
	
	/**
	 * The bundle is looked up only inside catch blocks; if the bundle or the key is missing,
	 * ResourceBundle throws from within the catch and that exception leaves the method.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";	
	
	/**
	 * If the lookup returns null, the getUserType call throws, the exception is logged and null is
	 * returned. If a later step throws, the user is still returned, but without its display
	 * fields. For example, title 2 displays "Miss" and title 7 displays "-".
	 */
	public User getUserById(int id){
		TTLog.info(0, "[fetchUserById] inside user Service class !");
		User user = null;
		try {
			user = userManager.getUserById(id);
			int userType = user.getUserType();
			user.setDisplayUserType(TTNCEnum.getNameByTypeValue("USER_TYPE", userType));
			
			int userTitle = user.getTitle();
			switch(userTitle) {
			
				case 0: user.setDisplayTitle("Mr");break;
				case 1: user.setDisplayTitle("Mrs");break;
				case 2: user.setDisplayTitle("Miss");break;
				case 3: user.setDisplayTitle("Master");break;
				default:user.setDisplayTitle("-");break;
				
			}
			
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return user;
	}
	
	/**
	 * Get User List By HQL
	 * @param hql
	 * @return
	 */
	public List<User> getUsersByQuery(String hql){
		List<User> usersList = null;
		try {
			usersList = userManager.getUsersByQuery(hql);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e); 
		}
		return usersList;
	}
	
	/**
	 * The two timestamps come from separate Date instances and can differ by a millisecond. The
	 * method returns 0 when anything throws.
	 */
	public int createUser(User user){
		try {
			user.setCreationTime(new Date()); 
			user.setLastModifiedDate(new Date()) ;
			return userManager.createUser(user);
		} catch (Exception e) {
			e.printStackTrace();
			TTLog.printStackTrace(2, e);
		}
		return 0;
	}
	
		
	/**
	 * Status 0 deactivates and status 1 activates; with any other value the user is loaded and
	 * nothing else happens. The boolean result from the manager is discarded.
	 */
	public void changeUserStatus(int userId, int userStatus){
		try {
			User user = userManager.getUserById(userId);
			if(userStatus == 0){
				userManager.deActivateUser(user);
			}
			else if(userStatus == 1){
				userManager.activateUser(user);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		
	}
	
	/**
	 * A RuntimeException from UserManager.UpdateUser is not caught here and reaches the caller.
	 */
	public void UpdateUser(User user)
	{
		userManager.UpdateUser(user);
	}
	
	/**
	 * The user is loaded through this class's getUserById, so the display fields are set on it
	 * too. The whole user is saved even when no address matches. The method returns 0 in every
	 * case, including failure, which is only logged.
	 */
	public int removeUserAddress(int userId, int addressSeqNo){
		
		try {
			User dbUser = getUserById(userId);
			UserAddress dbUserAddress = null;
			UserCompoundID addressCompoundId = null;
			Set<UserAddress> addressList = dbUser.getUserAddressList();
			Iterator addressIterator = addressList.iterator();			
			
            while (addressIterator.hasNext()) {            	
            	dbUserAddress = (UserAddress) addressIterator.next();
            	addressCompoundId = dbUserAddress.getCompoundId();
        		int dbAddressSeq = addressCompoundId.getSequenceId();
        		
        		if(addressSeqNo == dbAddressSeq){
        			// Removing through the iterator avoids a ConcurrentModificationException from
        			// the set; break stops at the first address with that sequence id.
        			addressIterator.remove();       			
        			break;
        		}        		
            }
            dbUser.setUserAddressList(addressList);
            UpdateUser(dbUser);
            
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		
		return 0;
	}
	
	
	
	
    /**
     * Each DAO row is read as {groupId, groupName, organizationId}, the three columns named in
     * paramList, in that order. For example, the row {12, "North", 5} becomes the map entry
     * "12"→"North" and a GroupModal with id 12, name "North" and group code "5". A null id becomes
     * 0. A non-numeric id throws NumberFormatException, which yields the error bean.
     */
    public ResultBean fetchAllCompany(int orgType, String orgCode) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		List<GroupModal> groupModal = null;
    		List<GroupModal> groupsList = new ArrayList<>();
    		Map<String,String> agencyMap = new HashMap<String,String>();
    		
    		List<Object> paramList = new ArrayList<>();
    		List<Object> queryParam = new ArrayList<>();
    		
    		// orgType is always the first query parameter; orgCode is added as the second only
    		// when it is non-empty, so the DAO receives one or two parameters.
    		queryParam.add(orgType);

    		if(orgCode != null && !orgCode.isEmpty()){
    			queryParam.add(orgCode);
    		}
    		
    		paramList.add("gm.groupId");
    		paramList.add("gm.groupName");
    		paramList.add("om.organizationId");

    		groupModal = userManager.fetchAllCompany(paramList, queryParam);

    		if(groupModal != null && !groupModal.isEmpty()){
    			for(Iterator iterator = groupModal.iterator(); iterator.hasNext();) {
				    			    
    				Object[] object = (Object[]) iterator.next();
    				
    				// Parsing and reprinting makes the key canonical: a value of "007" becomes the
    				// key "7", matching the id stored in the GroupModal. Rows that share an id
    				// keep the last name read.
    				agencyMap.put(String.valueOf(Integer.valueOf(object[0]!=null? object[0].toString():"0")),
    				object[1]!=null? object[1].toString():"");
    				
    				GroupModal grModal = new GroupModal();
    				grModal.setGroupId(Integer.valueOf(object[0]!=null? object[0].toString():"0"));
    				grModal.setGroupName(object[1]!=null? object[1].toString():"");
    				grModal.setGroupCode(object[2]!=null? object[2].toString():"");
    				groupsList.add(grModal);
    			}
    		}
    		resultBean.setResultMap(agencyMap);
    		resultBean.setResultList(groupsList);
    		resultBean.setIserror(false);
    	} catch (Exception e) {			
    		resultBean.setIserror(true);
    		String errorCode = "TSORGN1000";
    		String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,LocaleContextHolder.getLocale()).getString(errorCode);
    		resultBean.setErrorCode(errorCode);					
    		resultBean.setErrorMessage(errorMessage);	
    		TTLog.printStackTrace(15, errorCode, e);	 	
    	}
    	return resultBean;
    }
    
    
	public List getOrganization(String organizationId) {
		return userManager.getOrganization(organizationId);
	}
	
	public List getGroupUsers(String groupId) {
		return userManager.getGroupUsers(groupId);
	}
	
	
	public ResultBean fetchAllAgents(int orgType, String orgCode) {
		ResultBean resultBean = new ResultBean();
		try {
			List<GroupModal> groupModal = null;
			Map<String, String> agencyMap = new HashMap<String, String>();
			// Always asks OrganizationService for organization type 3 with no code. An error bean
			// from that call is returned as it is; otherwise the same bean is reused, so its
			// result list is kept alongside the new map.
			resultBean = orgService.fetchAllCompanyList(3, null);
			if (resultBean != null && resultBean.isError()) {
				return resultBean;
			}
			if (resultBean != null && !resultBean.isError() && !resultBean.getResultList().isEmpty()) {
				groupModal = (List<GroupModal>) resultBean.getResultList();
			}

			if (groupModal != null && !groupModal.isEmpty()) {

				for (GroupModal gm : groupModal) {
					// Keyed by organization id rather than group id; if two groups share an
					// organization, the later group's name wins.
					agencyMap.put(String.valueOf(gm.getOrgModal().getOrganizationId()), gm.getGroupName());

				}
			}
			resultBean.setResultMap(agencyMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}

    
   
    /**
     * Builds a map from user id to display name for every user in the group. The name joins up to
     * three non-empty columns with spaces: {"Ann", null, "Lee"} gives "Ann Lee", but {"", "B",
     * null} gives " B". A null or empty groupId yields an empty map with no error flag.
     */
    public ResultBean fetchAllUsers(String groupId) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		Map<String,String> agencyMap = new HashMap<String,String>();
    		
    		String userId = "";
    		String userName = "";
    		
    		if(groupId != null && !groupId.isEmpty()){
    			
        		List<Object[]> groupUsersList = userManager.getGroupUsers(groupId);

        		if(groupUsersList != null && !groupUsersList.isEmpty()){
        			for(Object entity : groupUsersList) {
    				    			    
        				// Each element is used whole as the user id; a null element becomes the
        				// text "null", which passes the check below and is looked up.
        				userId = String.valueOf(entity);
        				
        				if(userId != null && !userId.isEmpty()) {
        					
        					List<Object[]> userList = userManager.getUser(userId);
        					if(userList != null && !userList.isEmpty()) {
        						for(Object[] user : userList) {
        							userName = "";
        							
        							if(user[0] != null && !user[0].toString().isEmpty()) {
        								userName = user[0].toString();
        							}
        							
        							if(user[1] != null && !user[1].toString().isEmpty()) {
        								userName = userName+" "+user[1];
        							}
        							
        							if(user[2] != null && !user[2].toString().isEmpty()) {
        								userName = userName+" "+user[2];
        							}
        							
        							// With several rows for the same user, the last row's name
        							// overwrites the earlier ones.
        							agencyMap.put(userId, userName); 							
        						}
        					}
        				}
        				
        				
        			}
        		}
    		}	
    		resultBean.setResultMap(agencyMap);
    		resultBean.setIserror(false);
    	} catch (Exception e) {			
    		resultBean.setIserror(true);
    		String errorCode = "TSORGN1000";
    		String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,LocaleContextHolder.getLocale()).getString(errorCode);
    		resultBean.setErrorCode(errorCode);					
    		resultBean.setErrorMessage(errorMessage);	
    		TTLog.printStackTrace(15, errorCode, e);	 	
    	}
    	return resultBean;
    }
    
    /**
     * The map always holds "agentId", even when it is null. The keys "email", "mobile" and "fax"
     * are added only for columns that are non-null and whose text is neither empty nor "null" in
     * any letter case. A later row overwrites values taken from an earlier row.
     */
    public ResultBean fetchUserDetails(String agentId) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		Map<String,String> agencyMap = new HashMap<String,String>();

    		agencyMap.put("agentId", agentId);
    		if(agentId != null && !agentId.isEmpty()){
    			
        		List<Object[]> userList = userManager.getUserDetails(agentId);

        		if(userList != null && !userList.isEmpty()){
        			for(Object[] user : userList) {
        				if(user[0]!=null && !String.valueOf(user[0]).equalsIgnoreCase("null") 
    							&& !String.valueOf(user[0]).equalsIgnoreCase(""))
    					{
    						agencyMap.put("email", String.valueOf(user[0]));
    					}
    					if(user[1]!=null && !String.valueOf(user[1]).equalsIgnoreCase("null")
    							&& !String.valueOf(user[1]).equalsIgnoreCase(""))
    					{
    						agencyMap.put("mobile", String.valueOf(user[1]));
    					}
    					if(user[2]!=null && !String.valueOf(user[2]).equalsIgnoreCase("null")
    							&& !String.valueOf(user[2]).equalsIgnoreCase(""))
    					{
    						agencyMap.put("fax", String.valueOf(user[2]));
    					}
        			}
        		}
    		}
    		
    		resultBean.setResultMap(agencyMap);
    		resultBean.setIserror(false);
    	} catch (Exception e) {			
    		resultBean.setIserror(true);
    		String errorCode = "TSORGN1000";
    		String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,LocaleContextHolder.getLocale()).getString(errorCode);
    		resultBean.setErrorCode(errorCode);					
    		resultBean.setErrorMessage(errorMessage);	
    		TTLog.printStackTrace(15, errorCode, e);	 	
    	}
    	return resultBean;
    }
    
    /**
     * Uses the Jackson 1 (org.codehaus) ObjectMapper; returns null when serialization fails, after
     * logging.
     */
    public static String convertObjectIntoJson(Object object){
		String jsonString= null;
		try {
    		ObjectMapper mapper = new ObjectMapper();
    		jsonString= mapper.writeValueAsString(object);
    	} catch (Exception e) {
    		String errorCode = "TSORGN1000";
    		TTLog.printStackTrace(15, errorCode, e);
    	}
    	return jsonString;
    }
    
    public String getAgencyJson(int orgType, String orgCode, Boolean isQueryChange) {
    	
    	ObjectMapper objMapper = new ObjectMapper();
    	String agencyJson = null;
    	try {
			// true takes the parent-group query in getAgenciesByUser, and false takes
			// fetchAllCompany; both are called with type 3, whatever orgType is. A null
			// isQueryChange throws while unboxing, which is caught, so the method returns null.
			// The result is the id→name map as JSON, for example {"12":"North"}.
			agencyJson = objMapper.writeValueAsString(isQueryChange? getAgenciesByUser(3, orgCode).getResultMap():fetchAllCompany(3, orgCode).getResultMap());
		} catch (Exception e) {
			TTLog.printStackTrace(15,e);
		}
		return agencyJson;
	}
    
    /**
     * Sends requestData as the POST body and returns only the last line of the response. It
     * returns null when the body is empty or when anything fails, including an HTTP error status,
     * which makes getInputStream throw.
     */
    public static String restCommunicator(String urll,String requestData){
		
		String output = null;
		String outputJson =null;
		int connectionTimeout = 20000;	
		try {

			URL url = new URL(urll);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			/* Set up connection */
			conn.setDoInput(true);
			// This 20-second limit covers only opening the connection; no read timeout is set.
			conn.setConnectTimeout(connectionTimeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			
			/* Write request data */
			String input = requestData;
			try {
				// The streams are closed by try-with-resources before the finally block
				// disconnects. getBytes() encodes with the platform default charset.
				try (OutputStream os = conn.getOutputStream()) {
					if(input != null){
						os.write(input.getBytes());
					}
					os.flush();
				}

				/* Get response; only the last line is kept */
				try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
					while((output = br.readLine()) != null){
						outputJson = output;
					}
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			String errorCode = "TSORGN1000";
    		TTLog.printStackTrace(15, errorCode, e);
		}
		return outputJson;		
	}
    
    public ResultBean getAgenciesByUser(int orgType, String orgCode) {
    	ResultBean resultBean = new ResultBean();
    	try {
    		List<GroupModal> groupModal = null;
    		GroupModal grpModal = new GroupModal();
    		OrganizationModel organizationModel = new OrganizationModel();
    		// orgCode must be an integer parent group id. A null or non-numeric value throws
    		// NumberFormatException here, and the caller gets the TSORGN1000 error bean.
    		grpModal.setParentGroupId(Integer.valueOf(orgCode));
    		grpModal.setOrgModal(organizationModel);
    		grpModal.getOrgModal().setOrganizationType(orgType);
    		
    		Map<String,String> agencyMap = new HashMap<String,String>();

    		groupModal = userManager.getAgenciesByUserType(grpModal);    

    		if(groupModal != null && !groupModal.isEmpty()){
    			for(Iterator iterator = groupModal.iterator(); iterator.hasNext();) {
    				    
    				Object[] object = (Object[]) iterator.next();
    				
    				// Only the first two columns, id and name, are read; ids are normalized the
    				// same way as in fetchAllCompany.
    				agencyMap.put(String.valueOf(Integer.valueOf(object[0]!=null? object[0].toString():"0")),
    				object[1]!=null? object[1].toString():"");
    			}
    		}
    		
    		resultBean.setResultMap(agencyMap);
    		resultBean.setIserror(false);
    	} catch (Exception e) {			
    		resultBean.setIserror(true);
    		String errorCode = "TSORGN1000";
    		String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,LocaleContextHolder.getLocale()).getString(errorCode);
    		resultBean.setErrorCode(errorCode);					
    		resultBean.setErrorMessage(errorMessage);	
    		TTLog.printStackTrace(15, errorCode, e);	 	
    	}
    	return resultBean;
    }

}
