/*
 * Turns submitted form parameters into a User entity, builds HQL query strings for looking users
 * up, and fills a session bean after login. processUser stores the password as Base64 text through
 * encodeString, and fillSessionbean turns it back with decodeString, so the two must stay paired.
 * The query builders put values straight into HQL text after passing each through
 * escapeQueryValue. The remaining helpers derive redirect targets and a login alias from
 * organization data.
 */
package com.tt.nc.user.util;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.enumeration.TTNCEnum;
import com.tt.nc.template.model.UserTemplateBean;
import com.tt.nc.template.services.UserTemplateService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.UserAddress;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.organization.model.OrganizationModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Document;
import org.jdom2.Element;
import org.springframework.stereotype.Component;

@Component
public class UserUtil {
    /**
     * Copies the form fields onto the given user and returns that same instance. title, userType
     * and, when the user already has addresses, addressCount must parse as integers, or
     * NumberFormatException propagates to the caller.
     */
    public static User processUser(User user, Map<String, String> params) throws NumberFormatException, Exception {

        String userAlias = params.get("userAlias");
        String password = params.get("password");
        String confirmPassword = params.get("confirmPassword");
        int title = Integer.parseInt(params.get("title"));
        String firstName = params.get("firstName");
        String middleName = params.get("middleName");
        String lastName = params.get("lastName");
        String mobileNo = params.get("mobileNo");
        String profileImage = params.get("profileImage");
        String email = params.get("email");
        String fax = params.get("fax");
        String disableSignIn = params.get("disableSignIn");
        String userType = params.get("userType");

        String selectedUserTemplate = params.get("userTemplate");


        user.setUserAlias(userAlias);
        // Stored as the Base64 text of the password; a missing password parameter fails here
        // because encodeString calls getBytes on it.
        user.setPassword(new String(encodeString( password )));
        user.setTitle(title);
        user.setFirstName(firstName);
        user.setMiddleName(middleName);
        user.setLastName(lastName);
        user.setMobileNo(mobileNo);
        user.setProfileImage(profileImage);
        user.setEmail(email);
        user.setFax(fax);
        user.setUserStatus(1);

        user.setUserType(Integer.parseInt(userType));

        // Titles 0 and 3 map to the Mr gender value, every other title to Miss.
        if (title == 0 | title == 3) {
            user.setGender(TTNCEnum.getEnumValueByTypeName("GENDER", "Mr"));
        } else {
            user.setGender(TTNCEnum.getEnumValueByTypeName("GENDER", "Miss"));
        }

        // An absent checkbox field disables sign-in (1), "on" enables it (0), and any other value
        // leaves the user's existing flag unchanged.
        if (disableSignIn == null) {
            user.setDisableSignIn(1);
        } else if (disableSignIn.equalsIgnoreCase("on")) {
            user.setDisableSignIn(0);
        }

        UserAddress address = null;

        // The address set is rebuilt from the parameters rather than merged, so addresses that are
        // not resubmitted are dropped from the user.
        Set<UserAddress> userAddressSet = new HashSet<UserAddress>();
        if (user.getUserAddressList() != null && user.getUserAddressList().size() > 0) {
            // For a user that already has addresses the form posts a hidden count; with
            // addressCount 3 the loop reads suffixes _3, _2, _1, and a count of 0 yields an empty
            // set.
            int hiddenAddressCount = Integer.parseInt(params.get("addressCount"));
            TTLog.error(2, "[UserUtil][processUser]: hiddenaddresscount : " + hiddenAddressCount);
            for (int i = hiddenAddressCount; i >= 1; i--) {

                address = new UserAddress();
                address.setAddress1(params.get("userAddress.address1_" + i));
                address.setAddress2(params.get("userAddress.address2_" + i));
                address.setCity(params.get("userAddress.city_" + i));
                address.setState(params.get("userAddress.state_" + i));
                address.setCountry(params.get("userAddress.country_" + i));
                address.setPinCode(params.get("userAddress.pinCode_" + i));
                userAddressSet.add(address);

            }
        } else {
            // A user with no addresses yet gets exactly one, read from the fields with the _1
            // suffix.
            address = new UserAddress();
            TTLog.info(2, "userAddress.address1_1" + params.get("userAddress.address1_1"));
            address.setAddress1(params.get("userAddress.address1_1"));
            address.setAddress2(params.get("userAddress.address2_1"));
            address.setCity(params.get("userAddress.city_1"));
            address.setState(params.get("userAddress.state_1"));
            address.setCountry(params.get("userAddress.country_1"));
            address.setPinCode(params.get("userAddress.pinCode_1"));
            userAddressSet.add(address);
        }
        TTLog.info(2, "[UserUtil][processUser] UserAddressSet Size :::" + userAddressSet.size());

        user.setUserAddressList(userAddressSet);

        UserTemplateBean templateBean = null;
        TTLog.info(2, "[UserUtil][ProcessUser]Selected Template :" + selectedUserTemplate);
        // A missing or empty template id clears the template, because templateBean stays null and
        // is still set below.
        if (selectedUserTemplate != null && !selectedUserTemplate.equalsIgnoreCase("")) {

            UserTemplateService templateService = new UserTemplateService();
            templateBean = templateService.getUserTemplateById(Integer.parseInt(selectedUserTemplate));


        }

        user.setUserTemplate(templateBean);
        return user;
    }


    /**
     * Encodes the string's bytes in the platform default charset; for example "abc" becomes the
     * ASCII bytes of "YWJj".
     */
    public static byte[] encodeString(String original) {
        byte[] encoded = Base64.encodeBase64(original.getBytes());
        return encoded;
    }

    /**
     * Inverse of encodeString: the Base64 text goes back to raw bytes, which become a String in
     * the platform default charset.
     */
    public static String decodeString(String encodedString) throws UnsupportedEncodingException {
        byte[] encoded = encodedString.getBytes("UTF-8");
        byte[] decoded = Base64.decodeBase64(encoded);
        return new String(decoded);
    }

    // Doubles single quotes so a value cannot terminate the HQL string literal it is placed in.
    private static String escapeQueryValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns every user when all three inputs are null or empty, otherwise the first matching
     * branch wins. Only when alias and email are both non-blank is the alias matched as a prefix
     * (LIKE 'alias%'); on its own it must match exactly. With email and mobile but no alias, the
     * email branch is reached first and mobileNo is ignored.
     */
    public static String preparedSearchQuery(String email, String userAlias, String mobileNo) {
        String query = null;

        if ((userAlias == null || userAlias.equals("")) && (email == null || email.equals("")) && (mobileNo == null || mobileNo.equals(""))) {
            query = "FROM User U";

        } else if (userAlias != null && !userAlias.trim().equals("") && email != null && !email.trim().equals("") && mobileNo != null && !mobileNo.equals("")) {
            query = "FROM User U WHERE U.email ='" + escapeQueryValue(email) + "' OR U.userAlias LIKE '" + escapeQueryValue(userAlias) + "%' OR U.mobileNo = '" + escapeQueryValue(mobileNo) + "'";
        } else if (userAlias != null && !userAlias.trim().equals("") && email != null && !email.trim().equals("")) {
            query = "FROM User U WHERE U.email ='" + escapeQueryValue(email) + "' OR U.userAlias LIKE '" + escapeQueryValue(userAlias) + "%'";
        } else if (userAlias != null && !userAlias.equals("")) {
            query = "FROM User U WHERE U.userAlias ='" + escapeQueryValue(userAlias) + "'";
        } else if (email != null && !email.equals("")) {
            query = "FROM User U WHERE U.email ='" + escapeQueryValue(email) + "'";
        } else if (mobileNo != null && !mobileNo.equals("")) {
            query = "FROM User U WHERE U.mobileNo ='" + escapeQueryValue(mobileNo) + "'";
        }
        return query;
    }

    /**
     * Exact alias match; returns null for a null or empty name, so callers must check the result
     * before running it.
     */
    public static String preparedQueryByUserName(String userName) {
        String query = null;

        if (userName != null && !userName.equals("")) {
            query = "FROM User U WHERE U.userAlias = '" + escapeQueryValue(userName) + "'";
            TTLog.info(0, "[UserUtil] :: preparedSearchQuery ::: userAlias query  " + query);
        }

        return query;
    }

    public static String preparedQueryByUserID(String userID) {
        String query = null;

        if (userID != null && !userID.equals("")) {
            // Returns null for null or empty input, like the other single-field builders; the id
            // goes into the query as a quoted literal.
            query = "FROM User U WHERE U.userId = '" + escapeQueryValue(userID) + "'";
            TTLog.info(0, "[UserUtil] :: preparedSearchQuery ::: userID query  " + query);
        }

        return query;
    }


    /**
     * Builds the session view of a logged-in user. The selectedSite parameter is read as
     * "id_name", so "7_Main" gives siteId 7 and siteName "Main".
     */
    public static UserSessionBean fillSessionbean(User user, HttpServletRequest request) {


        UserSessionBean bean = new UserSessionBean();

        String selectedSite = request.getParameter("selectedSite");
        String[] siteIDName = selectedSite != null ? selectedSite.split("_") : new String[0];

        if (selectedSite != null && siteIDName.length > 0) {

            // Parse and index failures are logged and swallowed; with "7" alone, siteId and
            // userType are already set when reading the name fails, so the bean keeps them without
            // a site name.
            try {
                bean.setSiteId(Integer.parseInt(siteIDName[0]));
                bean.setUserType((user.getUserType()));
                bean.setSiteName(siteIDName[1]);
            } catch (Exception e) {
                TTLog.printStackTrace(0, e);
            }

        }
        bean.setUserName(user.getFirstName() + " " + user.getLastName());
        bean.setUserId(user.getUserId());
        bean.setUser_alias(user.getUserAlias());
        bean.setImportPnr(user.getImportPnr());
        try {
            // The stored password is the Base64 text written by processUser, so it is decoded back
            // to plain text for the session.
            bean.setPassword(UserUtil.decodeString(user.getPassword()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bean.setEmail(user.getEmail());
        bean.setApprovalId(user.getApprovalId());
        // This is the address the servlet container sees, which is the nearest proxy when one sits
        // in front.
        bean.setClientIp(request.getRemoteAddr());
        return bean;

    }

    /**
     * Reads WEB-INF/config/home.xml from the deployed application on every call and redirects to
     * the path attribute of the root's first forward child; with no forward element the result is
     * a bare "redirect:".
     */
    public static String getLoginRedirectURL(HttpServletRequest request) {
        File file = new File(request.getSession().getServletContext().getRealPath("WEB-INF") + "/config/home.xml");
        Document doc = CommonUtil.getDocument(file);
        Element rootElement = doc.getRootElement();
        Element forwardElement = null;
        String forwardPath = "";
        if (rootElement != null) {
            List<Element> forwardList = rootElement.getChildren("forward");
            if (forwardList != null && forwardList.size() > 0) {
                forwardElement = forwardList.get(0);
                forwardPath = forwardElement.getAttributeValue("path");
            }
        }

        return "redirect:" + forwardPath;
    }

    public static String getLoginRedirectURLByPath(String path) {
        return "redirect:" + path;
    }

    public static String preparedQueryByUserNameType(String userName) {
        String query = null;

        if (userName != null && !userName.equals("")) {
            // Same as preparedQueryByUserName, but users whose userType is 3 are excluded.
            query = "FROM User U WHERE U.userAlias = '" + escapeQueryValue(userName) + "' and U.userType!=3 ";
            TTLog.info(0, "[UserUtil] :: preparedSearchQuery ::: userAlias query  " + query);
        }

        return query;
    }


    /**
     * Organizations whose id starts with AGN and whose type is 3 get a prefixed alias, so id
     * "AGN12" with email value "e" yields "AGN12:e". Other organizations use the email alone, and
     * a null model yields an empty string.
     */
    public static String getUserAlias(OrganizationModel orgModel, String email) {
        String userAlias = "";
        if (orgModel != null) {
            String organizationId = orgModel.getOrganizationId();
            Integer organizationType = orgModel.getOrganizationType();
            if (organizationId != null && organizationId.startsWith("AGN") && (organizationType != null && organizationType == 3)) {
                userAlias = organizationId + ":" + email;
            } else {
                userAlias = email;
            }
        }
        return userAlias;
    }
}
