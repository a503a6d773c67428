/*
 * An empty class: it declares no fields, methods or supertype.
 */
package com.tt.ts.excel.builder.calendarfare;

public class CalendarFareExcelBuilder
{}
