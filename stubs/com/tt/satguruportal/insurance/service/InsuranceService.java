/* Stand-in for the customer portal's insurance service (outside code, not in this project); its mails go to TT_TS_EMAIL_NOTIFICATION, which this project's mail job sends. */
package com.tt.satguruportal.insurance.service;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service("portalInsuranceService")
public class InsuranceService {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** The contact emails of the organizations the user belongs to, comma separated. */
	public String getOrgList(User user) throws Exception {
		Set<String> emails = new LinkedHashSet<String>();
		if (user != null && user.getGroupBeanList() != null) {
			for (GroupModal group : user.getGroupBeanList()) {
				List<Object> parameters = new ArrayList<Object>();
				parameters.add(group.getGroupId());
				for (Object email : dao.fetchWithHQL("SELECT c.email FROM OrganizationContactModel c WHERE c.organizationModel.groupId = ?",
						parameters)) {
					if (email != null && !email.toString().isEmpty()) {
						emails.add(email.toString());
					}
				}
			}
		}
		StringBuilder list = new StringBuilder();
		for (String email : emails) {
			list.append(list.length() > 0 ? ", " : "").append(email);
		}
		return list.toString();
	}

	/** The mail already kept for the organization with this subject and operation type; null when there is none. */
	public EmailNotificationEntity getEmailNotifaication(String organizationId, String subject, int operationType) throws Exception {
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(organizationId);
		parameters.add(subject);
		parameters.add(operationType);
		List<?> mails = dao.fetchWithHQL(
				"FROM EmailNotificationEntity e WHERE e.organztionId = ? AND e.mailSubject = ? AND e.emailOperationType = ?", parameters);
		return mails == null || mails.isEmpty() ? null : (EmailNotificationEntity) mails.get(0);
	}

	/** Keeps the mail for sending. */
	public void saveEmailNotifaication(EmailNotificationEntity mail) throws Exception {
		dao.makePersistent(mail);
	}
}
