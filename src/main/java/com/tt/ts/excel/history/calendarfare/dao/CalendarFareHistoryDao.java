/*
 * Declares a lookup of CalendarFareSubHistory rows; the implementation treats the id as
 * countryPccId.
 */
package com.tt.ts.excel.history.calendarfare.dao;

import com.tt.ts.excel.history.calendarfare.model.CalendarFareSubHistory;

import java.util.List;

public interface CalendarFareHistoryDao {

	public List<CalendarFareSubHistory> getCalendarFareSubHistory(int id) throws Exception;

}
