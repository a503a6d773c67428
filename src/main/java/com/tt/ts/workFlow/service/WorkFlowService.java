/*
 * Wraps WorkFlowManager for workflow searches and turns its results or failures into a ResultBean
 * or a plain count instead of letting checked exceptions escape. The search copies the result rows
 * into the bean. On failure it marks the bean as an error and attaches a fixed error code with its
 * message from the locale's resource bundle. The count falls back to 0 whenever the manager call
 * fails.
 */
package com.tt.ts.workFlow.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.workFlow.manager.WorkFlowManager;
import com.tt.ts.workFlow.modal.WorkflowModal;

import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class WorkFlowService {
	
	@Autowired
	private WorkFlowManager workFlowManager;

	
	public ResultBean searchWorkflowByKeywords(WorkflowModal workFlowModal) {
  		   ResultBean resultBean = new ResultBean();  
  		   try{
  			   List<WorkflowModal> workflowModals = workFlowManager.searchWorkflowByKeywords(workFlowModal);
  		       // A null or empty result leaves resultList unset but still reports success.
  		       if(workflowModals != null && !workflowModals.isEmpty()){
  		    	   // each entry overwrites the result list, so the last one wins
  		    	   for (WorkflowModal wm : workflowModals) {
  		    		   resultBean.setResultList(wm.getListObject());
				}
  		    	   
  		       }
  		       resultBean.setIserror(false);
		   }catch(Exception e){
				resultBean.setIserror(true);
				String errorCode = "TSAIRL1006";
				// The bundle is chosen by the locale bound to the current thread through Spring's
				// LocaleContextHolder.
				ResourceBundle bn = ResourceBundle.getBundle(
						"ApplicationResources", LocaleContextHolder.getLocale());
				String errorMessage = bn.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);

				TTLog.printStackTrace(15, errorCode, e);
		   }
			return resultBean;
	}
	
	
	public int getTotalWorkFlowSearchCount(WorkflowModal workFlowModal){
 		   Integer totalCount = 0;
  		   
           try{
        	   long count = workFlowManager.getWorkFlowSearchCount(workFlowModal);
  			   // Converts the long to int through its decimal text, so 42 becomes "42" and then
  			   // 42. A count above Integer.MAX_VALUE makes Integer.valueOf throw
  			   // NumberFormatException, which is caught below and leaves 0.
  			   totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());		   
        	       
   		   }catch(Exception exception){
   			   // Because the count stays 0 here, callers cannot tell a failure apart from no
   			   // matches.
   			   TTLog.printStackTrace(2,exception);
   		   }
   		   return totalCount;
 	}
}
