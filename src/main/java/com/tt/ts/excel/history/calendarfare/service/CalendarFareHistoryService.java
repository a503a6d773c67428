/*
 * Spring bean holding an injected CalendarFareHistoryDao; it defines no methods of its own.
 */
package com.tt.ts.excel.history.calendarfare.service;

import com.tt.ts.excel.history.calendarfare.dao.CalendarFareHistoryDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CalendarFareHistoryService {
	@Autowired
	CalendarFareHistoryDao calendarFareHistoryDao;

}
