/*
 * Writes log messages to one file per functional area, under a directory that comes from a Spring
 * message bundle and sits below the JBoss home directory. The static initializer resolves and
 * creates that directory once, when the class loads, so the application context must already be
 * available before the first call. info and error each turn an integer code into a file name,
 * attach a fresh daily-rolling appender to the shared logger for this class, write one line and
 * detach it again. printStackTrace builds on error to write an exception one frame per line.
 */
package com.tt.nc.common.util;

import com.tt.nc.core.config.ApplicationContextProvider;

import java.io.File;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.springframework.context.MessageSource;

public class TTLog {
	
	private static MessageSource messageSource = null;
	private static String logFilePath = null;
	private static String bundleLogPath = null;

	static 	{
		messageSource = (MessageSource)ApplicationContextProvider.getApplicationContext().getBean("messageSource");
		bundleLogPath = messageSource.getMessage("tt.log.file.path", null, null, null);
		// If the jboss.home.dir property is unset, getProperty returns null and the path starts
		// with the text "null". File names are appended directly to this path later, so the bundle
		// value must end with a path separator.
		logFilePath = System.getProperty("jboss.home.dir") + bundleLogPath;
		
		File fileDir = new File(logFilePath);
		// mkdir creates only the last directory level, so its parent must already exist. Its
		// result is ignored, so a failure shows up only when an appender later tries to open a
		// file.
		if(!fileDir.isDirectory()) {
			fileDir.mkdir();
		}
	}
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private TTLog() {
	}
	/**
	 * Synchronized because every call adds and removes an appender on the same Logger. Without the
	 * lock, two overlapping calls would each see both appenders and write their lines into each
	 * other's files.
	 */
	public static synchronized void info(int logFileNo,Object log){
		String logFileName = "";
		// Codes 0 to 38 name a file, and any other value, including a negative one, falls to
		// Server.log. For example, info(7, msg) writes to Content.log.
		switch(logFileNo) {
			case 0 :
				logFileName = "Common";
				break;
			case 1 :
				logFileName = "TabMenu";
				break;
			case 2 :
				logFileName = "User";
				break;
			case 3 :
				logFileName = "Aspect";
				break;
			case 4 :
				logFileName = "Category";
				break;
			case 5 :
				logFileName = "Group";
				break;
			case 6 :
				logFileName = "UserRole";
				break;
			case 7 :
				logFileName = "Content";
				break;
			case 8 :
				logFileName = "Menu";
				break;
			case 9 :
				logFileName = "Layout";
				break;
			case 10 :
				logFileName = "UserTemplate";
				break;
			case 11 :
				logFileName = "GeoLocation";
				break;
			case 12 :
				logFileName = "CurrencyLanguage";
				break;
			case 13 :
				logFileName = "DataException";
				break;
			case 14 :
				logFileName = "Product";
			break;
			case 15 :
				logFileName = "Airline";
			break;
			case 16 :
				logFileName = "Uccf";
			break;
			case 17 :
				logFileName = "BlackOutFlight";
			break;
			case 18 :
				logFileName = "BSP";
			break;
			case 19 :
				logFileName = "AttributeCategory";
			break;
			case 20 :
				logFileName = "RuleEngine";
			break;
			case 21 :
				logFileName = "RuleSimulation";
			break;
			case 22 :
				logFileName = "KnowledgeCenter";
			break;
			case 23 :
				logFileName = "Supplier";
			break;
			case 24 :
				logFileName = "Role";
			break;
			case 25 :
				logFileName = "Tavisca";
			break;
			case 26 :
				logFileName = "MailSending";
			break;
			case 27 :
				logFileName = "Hotel";
			break;
			case 28 :
				logFileName = "MemCache";
			break;
			case 29 :
				logFileName = "FACTSWS";
			break;
			case 30 :
				logFileName = "MyBooking";
			break;
			case 31:
				logFileName = "PortalHotel";
			break;
			case 32:
				logFileName = "AdminRentalCars";	
			break;
			case 33:
				logFileName = "RefundPayment";
			break;
			case 34:
				logFileName = "HotelRedisScheduler";
			break;
			case 35:
				logFileName = "CarActiveLocationsScheduler";
			break;
			case 36:
				logFileName = "CarViaTtnc";
			break;
			case 37:
				logFileName = "Quotation";
			break;
			case 38:
				logFileName = "FACTFailedTxnScheduler";
			   break;
			default :
				logFileName = "Server";
				break;
		}

		try {
			// %-4p pads the level name to at least four characters inside the brackets, the date
			// follows in day-month-year form, and %n ends each entry with the platform line
			// separator.
			PatternLayout layout = new PatternLayout("[%-4p] [%d{dd-MMM-yyyy-HH:mm:ss}]  %m%n");
			// The file is logFilePath + name + ".log". When the day changes, the appender renames
			// the current file with a .yyyy-MM-dd suffix and starts a new one.
			DailyRollingFileAppender logFile = new DailyRollingFileAppender(layout, logFilePath + logFileName + ".log", ".yyyy-MM-dd");
			Logger root = Logger.getLogger(TTLog.class);
			// With additivity off, the line is not also passed to appenders of parent loggers such
			// as the root logger.
			root.setAdditivity(false);
			logFile.setImmediateFlush(true);
			root.addAppender(logFile);
			root.setLevel(Level.INFO);
			root.info(log);
			// Removing and closing the appender after each write leaves the logger with no
			// appenders between calls and frees the file handle, so the file is reopened on every
			// call.
			root.removeAppender(logFile);
			logFile.close();
		} catch(Exception e) {
			// A failure while writing an info line is reported through error with code 0, which is
			// Common.log.
			TTLog.error(0, e);
		}
	}
	
	/**
	 * Works the same way as info but at ERROR level, and its code table differs. Here 28 maps to
	 * DealCode, 31 to PaymentGateway and 36 to Quotation, and 33, 35 and 37 have no case, so they
	 * go to Server.log.
	 */
	public static synchronized void error(int logFileNo,Object log){
		String logFileName = "";
		switch(logFileNo) {
			case 0 :
				logFileName = "Common";
				break;
			case 1 :
				logFileName = "TabMenu";
				break;
			case 2 :
				logFileName = "User";
				break;
			case 3 :
				logFileName = "Aspect";
				break;
			case 4 :
				logFileName = "Category";
				break;
			case 5 :
				logFileName = "Group";
				break;
			case 6 :
				logFileName = "UserRole";
				break;
			case 7 :
				logFileName = "Content";
				break;
			case 8 :
				logFileName = "Menu";
				break;
			case 9 :
				logFileName = "Layout";
				break;
			case 10 :
				logFileName = "UserTemplate";
				break;
			case 11 :
				logFileName = "GeoLocation";
				break;
			case 12 :
				logFileName = "CurrencyLanguage";
				break;
			case 13 :
				logFileName = "DataException";
				break;
			case 14 :
				logFileName = "Product";
			break;
			case 15 :
				logFileName = "Airline";
			break;
			case 16 :
				logFileName = "Uccf";
			break;
			case 17 :
				logFileName = "BlackOutFlight";
			break;
			case 18 :
				logFileName = "BSP";
			break;
			case 19 :
				logFileName = "AttributeCategory";
			break;
			case 20 :
				logFileName = "RuleEngine";
			break;
			case 21 :
				logFileName = "RuleSimulation";
			break;
			case 22 :
				logFileName = "KnowledgeCenter";
			break;
			case 23 :
				logFileName = "Supplier";
			break;
			case 24 :
				logFileName = "Role";
			break;
			case 25 :
				logFileName = "Tavisca";
			break;
			case 26 :
				logFileName = "MailSending";
			break;
			case 27 :
				logFileName = "Hotel";
			break;
			case 28 :
				logFileName = "DealCode";
			break;
			case 29 :
				logFileName = "FACTSWS";
			break;
			case 30 :
				logFileName = "MyBooking";
			break;
			case 31:
				logFileName = "PaymentGateway";
			break;
			case 32:
				logFileName = "AdminRentalCars";	
			break;
			case 34:
				logFileName = "HotelRedisScheduler";
			break;
			case 36:
				logFileName = "Quotation";
			break;
			case 38:
				logFileName = "FACTFailedTxnScheduler";
			break;
			default :
				logFileName = "Server";
			break;
		}
		
		try {
			PatternLayout layout = new PatternLayout("[%-4p] [%d{dd-MMM-yyyy-HH:mm:ss}]  %m%n");
			DailyRollingFileAppender logFile = new DailyRollingFileAppender(layout, logFilePath + logFileName + ".log", ".yyyy-MM-dd");
			Logger root = Logger.getLogger(TTLog.class);
			root.setAdditivity(false);
			logFile.setImmediateFlush(true);
			root.addAppender(logFile);
			root.setLevel(Level.INFO);
			root.error(log);
			root.removeAppender(logFile);
			logFile.close();
		} catch(Exception e) {
			// Prints to standard error instead of calling itself, so a log path that cannot be
			// opened does not lead to endless recursion.
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the exception's toString line, then one line per stack frame, each through error.
	 * Each line takes the lock on its own, so lines from other callers can appear between the
	 * frames. A frame with no line information gives a negative number, and a missing file name
	 * prints as "null".
	 */
	public static void printStackTrace(int logFileNo,Exception e){
		StackTraceElement[] stackTraceElement = e.getStackTrace();
		int length = stackTraceElement.length;
		TTLog.error(logFileNo,e.toString());
		
		for(int i=0;i<length;i++){
			int lineNo = stackTraceElement[i].getLineNumber();
			String className = stackTraceElement[i].getClassName();
			String methodName = stackTraceElement[i].getMethodName();
			String fileName = stackTraceElement[i].getFileName();
			TTLog.error(logFileNo, "\t at "+className+"."+methodName+"("+fileName+":"+lineNo+")");
		}
	}
	/**
	 * Same output as the two-argument version, except that each frame line, but not the first
	 * toString line, is prefixed with the given error code.
	 */
	public static void printStackTrace(int logFileNo,String errorCode,Exception e){
		StackTraceElement[] stackTraceElement = e.getStackTrace();
		int length = stackTraceElement.length;
		TTLog.error(logFileNo,e.toString());
		
		for(int i=0;i<length;i++){
			int lineNo = stackTraceElement[i].getLineNumber();
			String className = stackTraceElement[i].getClassName();
			String methodName = stackTraceElement[i].getMethodName();
			String fileName = stackTraceElement[i].getFileName();
			TTLog.error(logFileNo, "\t Error Code "+errorCode+" \t at "+className+"."+methodName+"("+fileName+":"+lineNo+")");
		}
	}
}
