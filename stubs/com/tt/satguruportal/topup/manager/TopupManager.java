/* Stand-in for the customer portal's top-up manager (outside code, not in this project); writes TT_TS_TOPUP. */
package com.tt.satguruportal.topup.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.topup.model.TopupEntity;

import java.io.Serializable;

import org.springframework.stereotype.Component;

@Component("portalTopupManager")
public class TopupManager {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** Stores the changed top-up and returns it. */
	public TopupEntity updateTopupEntity(TopupEntity topupEntity) throws Exception {
		return dao.merge(topupEntity);
	}
}
