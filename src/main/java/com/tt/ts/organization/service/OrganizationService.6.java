package com.tt.ts.organization.service;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("orgService")
public class OrganizationService {

	@Autowired
	private OrganizationManager orgManager;

	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private MessageSource messageSource;

	private void sendMailOnAccountCreation(User user, OrganizationModel orgModel, HttpServletRequest request)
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
									branchAdminMail = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getEmail();
									headerEmail = branchAdminMail;
									headerContact = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getPhone();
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

			messageBean.setSubject("New " + accountName + " Creation for Acme Booking Portal");

			StringBuilder msg = new StringBuilder();
			// placeholder values for the mail template
			Map<String, String> input = new HashMap<>();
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

			String htmlFilePath = context.getRealPath("/static/html/accountRegistration.html");
			String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);

			msg.append(text);
			messageBean.setMsgText(msg.toString());
			messageBean.setToAddr(new String[] { user.getEmail() });
			String fromAddr = messageSource.getMessage("smtp.userName", null, null, null);
			String ccAddr = messageSource.getMessage("satguru.admin.emailid", null, null, null);
			messageBean.setCcAddr(new String[] { ccAddr });
			if (accountName.contains("Agency") && branchAdminMail != null && !branchAdminMail.isEmpty()) {
				messageBean.setCcAddr(new String[] { ccAddr + "," + branchAdminMail });
			}
			messageBean.setFromAddr(fromAddr);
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

	public void sendMailOnAccountReject(User user, OrganizationModel orgModel, HttpServletRequest request)
			throws Exception {

		if (user != null && user.getUserAlias() != null && user.getPassword() != null) {
			MessageBean messageBean = new MessageBean();

			String accountName = "";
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

									branchAdminMail = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getEmail();
									headerEmail = branchAdminMail;
									headerContact = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getPhone();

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
				emailNotificationBean.setEmailOprnType(2);
				emailNotificationBean.setMailSubject(messageBean.getSubject());
				orgManager.persistEmailData(emailNotificationBean);
			}
		}

	}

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
									branchAdminMail = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getEmail();
									headerEmail = branchAdminMail;
									headerContact = ((OrganizationContactModel) brnModel.getOrganizationContactModel().get(0)).getPhone();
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
			if (orgModel != null && orgModel.getGroupModal() != null) {
				branchName = orgModel.getGroupModal().getGroupName();
			}

			input.put("xxxAccountCode", orgModel.getOrganizationId());
			input.put("xxxAccountName", accountName + " Name:" + branchName);
			input.put("xxxAccountType", accountName);
			input.put("xxxContactPersonName", user.getFirstName());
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

}
