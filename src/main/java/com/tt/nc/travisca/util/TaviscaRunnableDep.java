/*
 * Runs the country and city extraction procedures, in that order, over one "ttnc" connection on a
 * background thread started through start. It calls updateUploadSummary before and after them.
 * Unlike TaviscaRunnable, all steps share one try block, so the first exception ends the sequence.
 * The two updateUploadSummary calls pass the status pairs UPLOADED/EXTRACTING and
 * EXTRACTING/EXTRACTED.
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
 * This is the runnable class which has overridden RUN method to call
 * the country and city extraction procedures and update the upload summary
 * status before and after the extraction.
 */
public class TaviscaRunnableDep implements Runnable {
	

	   private String threadName;
	   private Thread t;
	   boolean returnMsg=false;
	   boolean returnMsgForCity=false;
	   static Connection connectionTtnc = null;
	   static Connection connectionHC = null;
	   
      static DBConnectionManager connectionManager=null;
	   
	   TaviscaSchedulerUtil taviscaUtil=new TaviscaSchedulerUtil(); 
	   
	   boolean statusMod=true;
	   
	   ResourceBundle resourcebundle = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale());
	   


	   
	   static int UPLOADDATASUMMARY_STATUS_UPLOADED=1;
	   static int UPLOADDATASUMMARY_STATUS_EXTRACTING=2;
	   static int UPLOADDATASUMMARY_STATUS_EXTRACTED=3;
	   
	   static String logStr="[TaviscaRunnableDep]";
	   
	   public TaviscaRunnableDep( String name) {
	      threadName = name;
	   }
	   
	   @Override
	   public void run() {
		   
		   try {
			   
				connectionTtnc=taviscaUtil.getConnection("ttnc",ApplicationContextProvider.getApplicationContext());
				// The returned flag is only logged; the extraction calls below run whether it is
				// true or false.
				statusMod=TaviscaSchedulerUtil.updateUploadSummary(connectionTtnc, UPLOADDATASUMMARY_STATUS_UPLOADED,UPLOADDATASUMMARY_STATUS_EXTRACTING);
				TTLog.info(25,logStr+" statusMod changed for SummaryTable before insertion 2::"+statusMod);
				
				// Country runs before city; if either throws, the second updateUploadSummary call
				// is skipped and control goes straight to the catch block.
				TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelCountry"); 
				TraviscaScheduler.callSatguruHotelDataProc(connectionTtnc,"extractSatguruHotelCity"); 
				
			    TTLog.info(25,logStr+" returnMsg for Country insertion:::"+returnMsg);
			   // returnMsg starts false and is not assigned in this method; when it is true, the
			   // HC city procedure runs on connectionHC instead of connectionTtnc.
			   if(returnMsg) {
			  returnMsgForCity=TraviscaScheduler.callSatguruHotelDataProc(connectionHC,"extractSatguruHotelHCCity"); 
			  
			TTLog.info(25,logStr+" returnMsg for City insertion:::"+returnMsgForCity);

		      }
			   
				// Reached only when every call above returned without throwing; it passes
				// EXTRACTING then EXTRACTED, following on from the first call's UPLOADED then
				// EXTRACTING.
				statusMod=TaviscaSchedulerUtil.updateUploadSummary(connectionTtnc, UPLOADDATASUMMARY_STATUS_EXTRACTING,UPLOADDATASUMMARY_STATUS_EXTRACTED);
				TTLog.info(25,logStr+" statusMod changed for SummaryTable after insertion ::"+statusMod);
		 			   
		   }
		   catch (Exception e) {
				TTLog.info(25,"EXCEPTION IN EXTRACTION PROCEDURES RUNNING::::"+e); 
				
			}
		   
		   finally{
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
		  
	      // Only the first call creates and starts a thread; later calls on the same instance do
	      // nothing.
	      if (t == null)
	      {
	         t = new Thread (this, threadName);
	         t.start ();
	      }
	   }
	

}
