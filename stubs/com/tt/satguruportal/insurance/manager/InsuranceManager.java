/* Stand-in for the customer portal's insurance manager (outside code, not in this project); reads the bookings of TT_TS_INSURANCE_BOOKING. */
package com.tt.satguruportal.insurance.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component("portalInsuranceManager")
public class InsuranceManager {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** The insurance booking of the order; null when the order has none. */
	public InsuranceBookEntity getObject(String orderId) throws Exception {
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(orderId);
		List<?> bookings = dao.fetchWithHQL("FROM InsuranceBookEntity ib WHERE ib.orderId = ?", parameters);
		return bookings == null || bookings.isEmpty() ? null : (InsuranceBookEntity) bookings.get(0);
	}
}
