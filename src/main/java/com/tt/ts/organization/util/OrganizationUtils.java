/*
 * Helpers for organization records: one gives an organization a single contact entry that links
 * back to it, and the other builds an organization identifier from a numeric type. The identifier
 * is a three-letter prefix chosen by the type, followed by the next number the organization DAO
 * returns for that prefix.
 */
package com.tt.ts.organization.util;

import com.tt.ts.organization.dao.OrganizationDaoImpl;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OrganizationUtils {

	private OrganizationUtils() {
	}

	/**
	 * Replaces the organization's contact list with exactly one new contact of sequence 1. That
	 * contact's back-reference points at the same organization, so both sides of the link are set.
	 */
	public static void setOrgBean(OrganizationModel organizationModel)
			throws Exception {

		OrganizationContactModel organizationContactModel = new OrganizationContactModel();
		Set<OrganizationContactModel> organizationContactModelSet = new HashSet<OrganizationContactModel>();

		organizationContactModel.setSequence(1);
		organizationContactModel.setOrganizationModel(organizationModel);
		organizationContactModelSet.add(organizationContactModel);
		// The one-element set is copied into a new ArrayList, so the organization ends up holding
		// a list of size one.
		organizationModel.setOrganizationContactModel(new ArrayList<OrganizationContactModel>(organizationContactModelSet));
	}
	
	/**
	 * Types 1, 2 and 3 select the prefixes "COM", "BRN" and "AGN", and each prefix is also the key
	 * passed to getNextBusineesId. Any other type returns null. Example: type 2 gives "BRN"
	 * followed by whatever that call returns.
	 */
	public static String makeOrganizationId(int organizationType){
		String orgIdNew=null;
        if (organizationType==1) {
    	orgIdNew="COM"+new OrganizationDaoImpl().getNextBusineesId("COM");
		}
		if (organizationType==2) {
			orgIdNew="BRN"+new OrganizationDaoImpl().getNextBusineesId("BRN");
		}
		if (organizationType==3) {
			orgIdNew="AGN"+new OrganizationDaoImpl().getNextBusineesId("AGN");
		}
		return orgIdNew;
	}
}
