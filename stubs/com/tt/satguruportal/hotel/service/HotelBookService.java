/* Stand-in for the customer portal's hotel booking service (outside code, not in this project); this project only hands it on, calling none of its members. */
package com.tt.satguruportal.hotel.service;

import org.springframework.stereotype.Service;

@Service("portalHotelBookService")
public class HotelBookService {
}
