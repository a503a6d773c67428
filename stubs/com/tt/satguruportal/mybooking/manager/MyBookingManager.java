/* Stand-in for the customer portal's booking manager (outside code, not in this project); this project only hands it on, calling none of its members. */
package com.tt.satguruportal.mybooking.manager;

import org.springframework.stereotype.Component;

@Component("portalMyBookingManager")
public class MyBookingManager {
}
