/* Stand-in for the supplier REST module's ImportPnrWSService, which reads a PNR from the flight supplier (outside code, not in this project). */
package com.tt.ws.rest.importpnr.service;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.flight.bean.importpnr.ImportPNRResponseBean;
import com.ws.services.flight.bean.importpnr.ImportPNRServiceRequestBean;

import org.springframework.stereotype.Service;

@Service
public class ImportPnrWSService {

	/** Returns the supplier's copy of the PNR, or null when the call fails. */
	public ImportPNRResponseBean syncPnr(ImportPNRServiceRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/flight/importPnr", requestBean,
					ImportPNRResponseBean.class);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
