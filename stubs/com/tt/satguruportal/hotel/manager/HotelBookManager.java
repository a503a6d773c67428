/* Stand-in for the customer portal's hotel booking manager (outside code, not in this project); reads organizations from TT_ORGANIZATION. */
package com.tt.satguruportal.hotel.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.organization.model.OrganizationModel;

import java.io.Serializable;

import org.springframework.stereotype.Component;

@Component("portalHotelBookManager")
public class HotelBookManager {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** The organization with the given organization id (its code); null when there is none. */
	public OrganizationModel getOrgnizationFromId(String organizationId) throws Exception {
		return dao.fetchById(organizationId, OrganizationModel.class);
	}
}
