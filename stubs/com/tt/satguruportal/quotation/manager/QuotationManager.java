/* Stand-in for the customer portal's quotation manager (outside code, not in this project); this project only hands it on, calling none of its members. */
package com.tt.satguruportal.quotation.manager;

import org.springframework.stereotype.Component;

@Component("portalQuotationManager")
public class QuotationManager {
}
