/*
 * Exercises the user and agency services against the database. The first test creates users
 * through a builder, reads them back, updates names and statuses, removes addresses and searches
 * by alias. The second builds a group tree of a country, a branch and two agents, adds
 * organization rows by SQL, and checks the company, agent, branch and session lookups over that
 * tree. Every alias, group name and organization code carries a nanoTime suffix, so rows from
 * earlier runs do not match. The second test's request-taking calls share one session bean, whose
 * user id is switched to an agent's partway through.
 */
package com.tt.nc.user.services;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;

import com.tt.JobTestBase;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.group.services.GroupService;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.UserAddress;
import com.tt.nc.user.util.UserUtil;

/** Users (create with addresses, update, status, address removal, search). */
public class UserJobTest extends JobTestBase {

	@Autowired
	UserService service;

	/**
	 * Builds an unsaved user with the given alias and that many addresses. The password goes
	 * through UserUtil.encodeString, and each address differs by its index, e.g. 2 gives "street
	 * 0"/"c0" and "street 1"/"c1".
	 */
	User user(String alias, int addresses) {
		User u = new User();
		u.setUserAlias(alias);
		u.setPassword(new String(UserUtil.encodeString("pw")));
		u.setFirstName("F");
		u.setLastName("L");
		u.setEmail(alias + "@x");
		// Type 1 and title 2 are what the test later expects to read back as "SYSTEM_USER" and
		// "Miss".
		u.setUserType(1);
		u.setUserStatus(1);
		u.setTitle(2);
		Set<UserAddress> set = new HashSet<UserAddress>();
		for (int i = 0; i < addresses; i++) {
			UserAddress a = new UserAddress();
			a.setAddress1("street " + i);
			a.setCity("c" + i);
			set.add(a);
		}
		u.setUserAddressList(set);
		return u;
	}

	@Test
	public void createUpdateStatusAddressesSearch() {
		long n = System.nanoTime();
		int id1 = service.createUser(user("u1" + n, 2));
		int id2 = service.createUser(user("u2" + n, 0));
		// Ids are expected to be positive and to grow in creation order.
		assertTrue(id1 > 0 && id2 > id1);
		// the image keeps the extension after the file name's last dot
		User withImage = user("u3" + n, 0);
		// The file name "my.photo.png" has two dots; only ".png", after the last one, is expected
		// in the stored path.
		withImage.setUploadImage(new MockMultipartFile("uploadImage", "my.photo.png", "image/png", new byte[] { 1 }));
		int id3 = service.createUser(withImage);
		// The expected path is built from the new user's id, e.g. id 42 gives
		// "/tmp/tt/user/42.png".
		assertEquals("/tmp/tt/user/" + id3 + ".png", service.getUserById(id3).getProfileImage());
		User u1 = service.getUserById(id1);
		assertEquals(2, u1.getUserAddressList().size());
		assertEquals("Miss", u1.getDisplayTitle());
		assertEquals("SYSTEM_USER", u1.getDisplayUserType());

		u1.setFirstName("G");
		service.UpdateUser(u1);
		assertEquals("G", service.getUserById(id1).getFirstName());

		service.changeUserStatus(id2, 0);
		assertEquals(0, service.getUserById(id2).getUserStatus());
		service.changeUserStatus(id2, 1);
		assertEquals(1, service.getUserById(id2).getUserStatus());
		// A status other than 0 or 1 is expected to be ignored, leaving the user active.
		service.changeUserStatus(id2, 7);
		assertEquals(1, service.getUserById(id2).getUserStatus());

		// The address at sequence 2 is remembered before sequence 1 is removed, so the test can
		// check that it survives under sequence 1.
		String second = null;
		for (UserAddress a : service.getUserById(id1).getUserAddressList()) {
			if (a.getCompoundId().getSequenceId() == 2) second = a.getAddress1();
		}
		service.removeUserAddress(id1, 1);
		Set<UserAddress> left = service.getUserById(id1).getUserAddressList();
		assertEquals(1, left.size());
		// the update stores the remaining addresses again, numbered from 1
		assertEquals(second, left.iterator().next().getAddress1());
		assertEquals(1, left.iterator().next().getCompoundId().getSequenceId());
		// Removing a sequence the user does not have leaves the single address in place.
		service.removeUserAddress(id1, 9);
		assertEquals(1, service.getUserById(id1).getUserAddressList().size());

		List<User> found = service.getUsersByQuery(UserUtil.preparedSearchQuery(null, "u1" + n, null));
		assertEquals(1, found.size());
		assertEquals(id1, found.get(0).getUserId().intValue());
		// An alias containing a quote gives an empty result rather than a failure.
		assertTrue(service.getUsersByQuery(UserUtil.preparedSearchQuery(null, "x'" + n, null)).isEmpty());
		// An unknown id gives null, not an exception.
		assertNull(service.getUserById(-1));
	}

	@Autowired
	GroupService groupService;
	@Autowired
	AgencyDetailService agencyDetailService;
	@Autowired
	DataSource dataSource;

	/**
	 * Creates an active level-0 group under the given parent (0 for a top-level group) and returns
	 * the id that createNewGroup reports.
	 */
	int group(String name, int parent, MockHttpServletRequest request) throws Exception {
		GroupModal g = new GroupModal();
		g.setGroupName(name);
		g.setParentGroupId(parent);
		g.setGroupLevel(0);
		g.setStatus(1);
		return groupService.createNewGroup(g, request);
	}

	/** Company, agent and branch lists over organizations (UserService, GroupService, AgencyDetailService). */
	@Test
	public void agencyListsOverOrganizations() throws Exception {
		long n = System.nanoTime();
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		// The session bean (site 1, user 1) is stored under "LOGGEDIN_USER" for the calls below
		// that take this request.
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		int country = group("C" + n, 0, request);
		int branch = group("B" + n, country, request);
		// The tree has the country group at the top, one branch under it, and two agent groups
		// under the branch.
		int a1 = group("A1" + n, branch, request), a2 = group("A2" + n, branch, request);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Organization rows link codes to groups: type 2 marks the branch and type 3 each agency,
		// all active and approved in country 1.
		String insert = "INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_APPROVAL_STATUS, COUNTRY_ID) VALUES (?, ?, ?, 1, 1, 1, 1)";
		jdbc.update(insert, "BRN" + n, branch, 2);
		jdbc.update(insert, "AGN1" + n, a1, 3);
		jdbc.update(insert, "AGN2" + n, a2, 3);

		// Type 3 under the branch is expected to give a map from group id string to group name,
		// and a list with AGN1 first.
		ResultBean companies = service.fetchAllCompany(3, "" + branch);
		assertEquals(2, companies.getResultMap().size());
		assertEquals("A1" + n, companies.getResultMap().get("" + a1));
		assertEquals("AGN1" + n, ((List<GroupModal>) companies.getResultList()).get(0).getGroupCode());
		// Starting from the country finds the same two agencies two levels down.
		assertEquals(2, service.getAgenciesByUser(3, "" + country).getResultMap().size());
		assertTrue(service.getAgencyJson(3, "" + branch, false).contains("A2" + n));
		// A non-numeric group id is reported as error TSORGN1000.
		ResultBean bad = service.getAgenciesByUser(3, "x");
		assertTrue(bad.isError());
		assertEquals("TSORGN1000", bad.getErrorCode());

		GroupModal byBranch = new GroupModal();
		byBranch.setGroupId(branch);
		OrganizationModel org = new OrganizationModel();
		org.setOrganizationType(3);
		byBranch.setOrgModal(org);
		assertEquals(2, groupService.getAgencyListByBranchId(byBranch).size());

		List<GroupModal> branches = (List<GroupModal>) agencyDetailService.fetchBranchList(country, 2).getResultList();
		assertEquals(1, branches.size());
		assertEquals(branch, branches.get(0).getGroupId());
		assertEquals(a2, agencyDetailService.fetchGroupIdByOrg("AGN2" + n));
		// An unknown organization code gives 0.
		assertEquals(0, agencyDetailService.fetchGroupIdByOrg("none" + n));
		int agent1 = service.createUser(user("ag1" + n, 0)), agent2 = service.createUser(user("ag2" + n, 0));
		groupService.addGroupMembers(a1, new String[] { "" + agent1, "" + agent2 });
		assertEquals(2, agencyDetailService.fetchAgentList("" + a1).size());
		// The bean's user id is switched to agent1 before fetchGroupId, whose first result is
		// expected to be a1.
		bean.setUserId(agent1);
		assertEquals(a1, agencyDetailService.fetchGroupId(request).get(0).intValue());
		// the agency session bean of an agent, as the login's agency selection builds it
		com.tt.satguruportal.login.bean.UserSessionBean agency = agencyDetailService.setAgencyDetails(null, "" + agent1, "" + a1, bean, request, false);
		assertEquals("A1" + n, agency.getAgencyName());
		assertEquals("AGN1" + n, agency.getAgencyCode());
		assertEquals("" + branch, agency.getBranchId());
		assertEquals(agent1, agency.getUserId().intValue());

		// a member without a first name does not take the previous member's name
		User noFirst = user("ag3" + n, 0);
		noFirst.setFirstName("");
		noFirst.setLastName("K");
		int agent3 = service.createUser(noFirst);
		groupService.addGroupMembers(a1, new String[] { "" + agent3 });
		// fetchAllUsers maps member id strings to "first last". agent1 gives "F L", and agent3,
		// with an empty first name, is expected as "K" once the surrounding spaces are trimmed.
		Map<?, ?> names = service.fetchAllUsers("" + a1).getResultMap();
		assertEquals("F L", names.get("" + agent1));
		assertEquals("K", names.get("" + agent3).toString().trim());
	}
}
