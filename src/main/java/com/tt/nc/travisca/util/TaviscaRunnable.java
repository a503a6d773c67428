/*
 * Runs seven stored-procedure extractions in a fixed order on a background thread, all over one
 * connection. The connection comes from the "ttnc" source through TaviscaSchedulerUtil and the
 * Spring application context. start wraps the instance in a named Thread, and that thread's run
 * fetches the connection and calls each procedure through
 * TraviscaScheduler.callSatguruHotelDataProc in its own try block. run then closes the connections
 * in a finally block. The connection fields are static, so every instance of the class reads and
 * writes the same ones.
 */
package com.tt.nc.travisca.util;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.config.ApplicationContextProvider;
import com.tt.nc.travisca.controller.TraviscaScheduler;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.springframework.context.i18n.LocaleContextHolder;

/**
 * This is the runnable class which has overridden RUN method to call all
 * the hotel data extraction procedures one after another.
 */
public class TaviscaRunnable implements Runnable {
	  private Thread t;
	  private String threadName;
	  /**
	   * Static, so it is shared by every instance; each run reassigns it before any procedure uses
	   * it.
	   */
	  static Connection connectionTtnc = null;
	  static Connection connectionHC = null;
	  static DBConnectionManager connectionManager=null;
	  TaviscaSchedulerUtil taviscaUtil=new TaviscaSchedulerUtil(); 
	   static String logStr="[TaviscaRunnable]";
	   
	   /**
	    * Resolved when the object is built, using the locale LocaleContextHolder holds for the
	    * constructing thread rather than the thread that later executes run.
	    */
	   ResourceBundle resourcebundle = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale());
	   
	   
	   public TaviscaRunnable( String name) {
	      threadName = name;
	      TTLog.info(25,"Creating " +  threadName );
	   }
	   
	   @Override
	   public void run() {
		   
		   // This outer try only catches failures outside the per-procedure blocks, chiefly from
		   // getConnection; if that fails no procedure runs, but the finally block still executes.
		   try {
			   
				connectionTtnc=taviscaUtil.getConnection("ttnc",ApplicationContextProvider.getApplicationContext());
				  // Each procedure call has its own try block, so an exception in one is logged
				  // and the next still runs; the order is City, Country, Star, Language, Amenity,
				  // MasAmenity, Supplier, and failures are logged at info level with only the
				  // exception's text, not its stack trace.
				  try {
					    TTLog.info(25,"extractSatguruHotelCity Procedure started...");
	                    TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelCity"); 
	                     // Logged only after the call returns without throwing.
	                     TTLog.info(25," procedure running extractSatguruHotelCity:::");
	                    	} catch(Exception e) 
	                    	{ 
	                    		TTLog.info(25,"EXCEPTION IN extractSatguruHotelCity::::"+e); 
	                    	}
			   
			   
				  try {
					  TTLog.info(25,"extractSatguruHotelCountry Procedure started...");
	                   TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelCountry"); 
	                   TTLog.info(25," procedure running extractSatguruHotelCountry:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelCountry::::"+e); 
	                   	}
				  
				  try {
					  TTLog.info(25,"extractSatguruHotelStar Procedure started...");
	                  TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelStar"); 
	                   TTLog.info(25," procedure running extractSatguruHotelStar:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelStar::::"+e); 
	                   	}
				  
				  try {
					  TTLog.info(25,"extractSatguruHotelLanguage Procedure started...");
	                  TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelLanguage"); 
	                   TTLog.info(25," procedure running extractSatguruHotelLanguage:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelLanguage::::"+e); 
	                   	}
				  
				  
				  try {
					  TTLog.info(25,"extractSatguruHotelAmenity Procedure started...");
	                  TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelAmenity"); 
	                   TTLog.info(25," procedure running extractSatguruHotelAmenity:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelAmenity::::"+e); 
	                   	}
				  
				  
				  try {
					  TTLog.info(25,"extractSatguruHotelMasAmenity Procedure started...");
	                  TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelMasAmenity"); 
	                   TTLog.info(25," procedure running extractSatguruHotelMasAmenity:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelMasAmenity::::"+e); 
	                   	}
				  
				  
				  try {
					  TTLog.info(25,"extractSatguruHotelSupplier Procedure started...");
	                   TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelSupplier"); 
	                   TTLog.info(25," procedure running extractSatguruHotelSupplier:::");
	                   	} catch(Exception e) 
	                   	{ 
	                   		TTLog.info(25,"EXCEPTION IN extractSatguruHotelSupplier::::"+e); 
	                   	}
				  
			   
		   }
		   catch (Exception e) {
				TTLog.info(25,"EXCEPTION IN EXTRACTION PROCEDURES RUNNING::::"+e); 
				
			}
		   
		   finally{
                // Closes whichever static connection is non-null; an SQLException from the first
                // close skips the second close, and neither field is reset to null afterwards.
                try {
                if(connectionTtnc != null){
                connectionTtnc.close();
                }
                if(connectionHC != null){
                connectionHC.close();
                }
                } catch (SQLException e) {
                TTLog.printStackTrace(25, e);
                }
                }
		   
	   }
	   
	   public void start ()
	   {
	      TTLog.info(25,"Starting ::::::" +  threadName );
	      // Because of the null check, calling start again on the same instance creates no second
	      // thread, so run executes at most once per instance through start.
	      if (t == null)
	      {
	         t = new Thread (this, threadName);
	         t.start ();
	      }
	   }
	

}
