package com.tt.ts.mybooking.service;
import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CostingBean;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "adminMyBookingService", which callers wiring by name must use.
 */
@Service("adminMyBookingService")
@EnableAsync
public class MyBookingService {

	@Autowired
	OrganizationManager orgManager;

	@Autowired
	private RuleManager ruleManager;
	
	/**
	 * Calculates the cancellation charge, the refunded amount and the remaining amount
	 * of a booking (flight, hotel, insurance or flight with insurance) from the matching rule.
	 */
	public ResultBean getCancellationCharges(ResultBean resultBean,MyBookingModal myBookingModal,AgentOrderModal agentOrderModal){
		// A new bean is returned, and its result object is set only when one of the product types
		// 0, 1, 3 or 11 runs to the end. Any other type, a null myBookingModal or resultBean, or
		// an exception gives a bean without a result object.
		ResultBean cancellationResultBean=new ResultBean();
		try{
			CostingBean costingBean=new CostingBean();
			if(myBookingModal!=null){
			    if(resultBean!=null){
			    	int noOfAdult=0; int noOfChild=0; int noOfInfant=0;
			    	double adultBaseFare=0.0; double childBaseFare=0.0; double infantBaseFare=0.0;
			    	double adultTotalFare=0.0;double childTotalFare=0.0; double infantTotalFare=0.0;
			    	Double totalcancellationCharge=0.0; double totalRefundAmount=0.0;
			    	if(myBookingModal.getProductType()==0){
			    		// Only the first entry of the result list is read, and it must be a
			    		// TTFlightBook.
			    		TTFlightBook ttFlightBook=(TTFlightBook)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
    		    		    if(ttFlightBook!=null){
    		    		    	if(ttFlightBook.getTtFlightPassengerDetails()!=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
    		    		    		for(TTFlightPassengerDetail psngrDetails:ttFlightBook.getTtFlightPassengerDetails()){
    		    		    			if(ttFlightBook.getTtFlightPaxSegmentBookDetails()!=null
    		    		    					&& !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
    		    		    				for(TTFlightPaxSegmentBookDetail paxSegment: ttFlightBook.getTtFlightPaxSegmentBookDetails()){
    		    		    					// Each passenger type keeps the fares of the first
    		    		    					// matching segment only. A later segment replaces a
    		    		    					// value only while it is still 0.0, so adult
    		    		    					// segments priced 5000 and 5200 give an
    		    		    					// adultTotalFare of 5000.
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==0){
    		    		    						if(adultBaseFare==0.0) adultBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(adultTotalFare==0.0) adultTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==1){
    		    		    						if(childBaseFare==0.0) childBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(childTotalFare==0.0) childTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    					if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==2){
    		    		    						if(infantBaseFare==0.0) infantBaseFare=paxSegment.getPaxBaseFare();
    		    		    						if(infantTotalFare==0.0) infantTotalFare=paxSegment.getPaxFlightFare();
    		    		    					}
    		    		    				}
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==0){
    		    		    				noOfAdult++;
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==1){
    		    		    				noOfChild++;
    		    		    			}
    		    		    			if(psngrDetails.getPassengerType()==2){
    		    		    				noOfInfant++;
    		    		    			}
    		    		    		}
    		    		    	}
    		    		    	Rules rules=new Rules();
    		    				// The rule group is the product type as text, for example "0" for
    		    				// flights.
    		    				rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
    		    				rules.setRuleType(3);
    		    				rules.setCriteriaLevel(1);
    		    				// Start and end date are both set to the booking's creation day.
    		    				// The round trip through a "yyyy-MM-dd" string keeps only the
    		    				// calendar day, so the search asks for rules valid on that day.
    		    				rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
    		    						CommonUtil.convertDatetoString(ttFlightBook.getCreationTime(),"yyyy-MM-dd"),
    		    								"yyyy-MM-dd"));
    		    				rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
    		    						CommonUtil.convertDatetoString(ttFlightBook.getCreationTime(),"yyyy-MM-dd"),
    									"yyyy-MM-dd"));
    		    				rules.setStatus(1);
    		    				rules.setApprovalStatus(1);
    		    				// The rule search is narrowed to the country of the agency's
    		    				// branch. If the branch or its country is missing, no criteria
    		    				// level value is set.
    		    				OrganizationModel organizationModel=orgManager.fetchBranchById(ttFlightBook.getAgencyId(), OrganizationModel.class);  
    		    				if(organizationModel!=null && organizationModel.getCountry()!=null){
    		    					rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
    		    				}
    		    				List<Rules> ruleList=(List<Rules>)ruleManager.searchRulesList(rules);
    		    				if(ruleList!=null && !ruleList.isEmpty()){
    		    					// Only the first rule returned is applied, so the order of the
    		    					// search result decides which rule wins.
    		    					Rules rule=ruleList.get(0);
    		    					if(rule!=null){
    		    						Integer fareType=rule.getFareType();
    		    						Integer markupType=rule.getMarkupType();
    		    						Integer leivedBy=rule.getLeivedBy();
    		    						// leivedBy 1 prices the whole booking from the rule's
    		    						// markup value. Any other non-null leivedBy prices each
    		    						// passenger type from the rule's criteria elements. A null
    		    						// leivedBy leaves the charge at 0.0.
    		    						if(leivedBy!=null && leivedBy==1){
    		    							// markupType 0 makes markupValue a percentage: of the
    		    							// total amount when fareType is 0, or of the total
    		    							// base fare when fareType is 1. For example, 5 on a
    		    							// total of 20000 gives 1000. Any other markupType
    		    							// charges markupValue as a flat amount.
    		    							if(markupType!=null && markupType==0){
    		    								if(fareType==0){
    		    									totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalAmount()/100);
    		    								}else if(fareType==1){
    		    									totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalBaseFare()/100);
    		    								}
    		    							}else if(markupType!=null){
    		    								totalcancellationCharge=rule.getMarkupValue();
    		    							}
    		    						}else if(leivedBy!=null){
    		    							// criteria order 0, 1 and 2 hold the adult, child and infant values
    		    							if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
    		    								// Criteria values are text and go through
    		    								// Double.parseDouble. A value that does not parse
    		    								// throws, and the outer catch then returns the bean
    		    								// with no result object. Charges from all matching
    		    								// criteria elements add up.
    		    								for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
    		    									if(criteria.getCriteriaOrder()==0){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												// A percentage here is one passenger's fare times
    		    												// the count of that type. For example, 2 adults with
    		    												// adultTotalFare 5000 and a criteria value of "10"
    		    												// add 2 * 5000 * 10 / 100 = 1000.
    		    												totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											// A flat criteria value is charged once per
    		    											// passenger of the type, so 3 adults at "250" add
    		    											// 750.
    		    											totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    									if(criteria.getCriteriaOrder()==1){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfChild*(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfChild*(childBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    									if(criteria.getCriteriaOrder()==2){
    		    										if(markupType==0){
    		    											if(fareType==0){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}if(fareType==1){
    		    												totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantBaseFare*Double.parseDouble(criteria.getCriteriaValue())/100));
    		    											}
    		    										}else{
    		    											totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
    		    										}
    		    									}
    		    								}
    		    							}
    		    						}
    		    					}
    		    				}
    		    		    }
    		    		// The booking amount and currency come from the agent order, while the
    		    		// charge above was computed from the flight booking's own fares.
    		    		costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
    		    		costingBean.setTotalCancellationCharge(totalcancellationCharge);
    		    		ResultBean refundList=getAgentPayment(ttFlightBook.getOrderId(),30);
    		    		// An error result or an empty list leaves the refund at 0.0.
    		    		if(refundList!=null && !refundList.isError()){
    		    			if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
    		    				List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
    		    				for(PGTransactionModal pgTransactionModal:list){
    		    					// Only positive transaction amounts count as refunded. For
    		    					// example, amounts of 1500, -200 and 300 give 1800.
    		    					if(pgTransactionModal.getTotalAmount()>0){
    		    						totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
    		    					}
    		    				}
    		    			}
    		    		}
    		    		costingBean.setTotalRefundAmount(totalRefundAmount);
    		    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
    		    		// The remaining amount is the order total minus the charge minus the
    		    		// refunds, for example 10000 - 1000 - 1800 = 7200. The result is not
    		    		// floored at zero.
    		    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
    		    		cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==1){
			    	    HotelBookModel htlBookModel=(HotelBookModel)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			    	    if(htlBookModel!=null){
			    	    	Rules rules=new Rules();
			    			rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
			    			rules.setRuleType(3);
			    			rules.setCriteriaLevel(1);
			    			rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
			    					CommonUtil.convertDatetoString(htlBookModel.getCreationTime(),"yyyy-MM-dd"),
			    									"yyyy-MM-dd"));
			    			rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
			    					CommonUtil.convertDatetoString(htlBookModel.getCreationTime(),"yyyy-MM-dd"),
			    							"yyyy-MM-dd"));
			    			rules.setStatus(1);
			    			rules.setApprovalStatus(1);
			    			OrganizationModel organizationModel=orgManager.fetchBranchById(htlBookModel.getAgencyId(), OrganizationModel.class);  
			    			if(organizationModel!=null && organizationModel.getCountry()!=null){
			    				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
	    					}
	    				    List<Rules> ruleList=(List<Rules>)ruleManager.searchRulesList(rules);
	    				    if(ruleList!=null && !ruleList.isEmpty()){
	    					   Rules rule=ruleList.get(0);
	    					   if(rule!=null){
	    						   // Hotel pricing ignores leivedBy and fareType. A markupType 0
	    						   // rule is a percentage of the total booking amount, and any
	    						   // other markupType charges a flat markupValue.
	    						   Integer markupType=rule.getMarkupType();
	    						   if(markupType!=null && markupType==0){
	    							   totalcancellationCharge=(rule.getMarkupValue()*htlBookModel.getTotalBookingAmt()/100);
	    						   }else if(markupType!=null){
	    							   totalcancellationCharge=rule.getMarkupValue();
	    						   }
	    					   }
	    				   }
			    	    }
			    	    costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
		    		    costingBean.setTotalCancellationCharge(totalcancellationCharge);
		    		    ResultBean refundList=getAgentPayment(htlBookModel.getOrderId(),30);
		    		    if(refundList!=null && !refundList.isError()){
		    			   if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
		    				   List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
		    				   for(PGTransactionModal pgTransactionModal:list){
		    					   if(pgTransactionModal.getTotalAmount()>0){
		    						   totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
		    					   }
		    				   }
		    			   }
		    		   }
		    		   costingBean.setTotalRefundAmount(totalRefundAmount);
		    		   costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
		    		   costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
	    		       cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==3){
			    		 InsuranceBookEntity insurBook=(InsuranceBookEntity)(resultBean.getResultList()!=null && !resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			    		 // resultList3 carries the insured plan mappings, while the insurance
			    		 // booking is the first entry of resultList.
			    		 List<InsuredPlanMappingEntity> insuredPlanList=(resultBean.getResultList3()!=null &&!resultBean.getResultList3().isEmpty()?(List<InsuredPlanMappingEntity>)resultBean.getResultList3():null);
			   	             // Without any insured plan mapping, no rule is searched, and the
			   	             // charge stays 0.0.
			   	             if(insuredPlanList!=null && !insuredPlanList.isEmpty()){
			   		              for(InsuredPlanMappingEntity insuredPlanMappingEntity:insuredPlanList){
			   			               if(insuredPlanMappingEntity.getTransactionNo()!=null && !insuredPlanMappingEntity.getTransactionNo().isEmpty()){
			   				                if(insurBook!=null && insurBook.getInsuredEntity()!=null && !insurBook.getInsuredEntity().isEmpty()){
			   				    	            for(InsuredEntity insuredEntity:insurBook.getInsuredEntity()){
			   				    		            // Age is measured at the plan's issue date, not at
			   				    		            // the time of cancellation. Only plans with a
			   				    		            // transaction number reach this point. Each
			   				    		            // insured's plan fare is added into the fare total
			   				    		            // of its age band.
			   				    		            if(insuredPlanMappingEntity.getInsuredId()==insuredEntity.getSeq() && insuredEntity.getDob()!=null){
			   				    		            	Integer age=CommonUtil.getAgeByDob(insuredEntity.getDob(), insuredPlanMappingEntity.getIssueDate());
			   				    		            	if(age!=null){
			   				    		            		if(age>17){
			   				    		            			noOfAdult=noOfAdult+1;
				   		    	                               adultTotalFare=adultTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
				   		    	                           if(age<17){
				   		    	                        	    noOfChild=noOfChild+1;
				   		    	                        	    childTotalFare=childTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
				   		    	                           if(age<1){
				   		    	                        	   noOfInfant=noOfInfant+1;
				   		    	                        	   infantTotalFare=infantTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
				   		    	                           }
			   				    		            	}
			   				    		            }
			   				    		        }
			   				    	        }
			   			                }
			   		               }
			    		        Rules rules=new Rules();
			    		   		rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
			    		   		rules.setRuleType(3);
			    		   		rules.setCriteriaLevel(1);
			    		    	rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
			    		    			CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
			    									"yyyy-MM-dd"));
			    		   		rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
			    		   		CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
			    		   							"yyyy-MM-dd"));
			    		   	    rules.setStatus(1);
			    		   		rules.setApprovalStatus(1);
			    		   		OrganizationModel organizationModel=orgManager.fetchBranchById(insurBook.getAgencyId(), OrganizationModel.class);  
			    		   			if(organizationModel!=null && organizationModel.getCountry()!=null){
			    		   				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
			    		   			}
			    				   	List<Rules> ruleList=(List<Rules>)ruleManager.searchRulesList(rules);
			    				    if(ruleList!=null && !ruleList.isEmpty()){
			    				    	Rules rule=ruleList.get(0);
			    				    	if(rule!=null){
			    				    		Integer fareType=rule.getFareType();
			    				    		Integer markupType=rule.getMarkupType();
			    				    		Integer leivedBy=rule.getLeivedBy();
			    				    		if(leivedBy!=null && leivedBy==1){
			    				    			if(markupType!=null && markupType==0){
			    				    				// The booking-level percentage is taken from the
			    				    				// insurance booking's total amount; fareType is not
			    				    				// consulted on this path.
			    				    				totalcancellationCharge=(rule.getMarkupValue()*insurBook.getTotalAmount()/100);
			    				    			}else if(markupType!=null){
			    				    				totalcancellationCharge=rule.getMarkupValue();
			    				    			}
			    				    		}else if(leivedBy!=null){
			    				    			if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
			    		 		                      for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
			    		 		              	            if(criteria.getCriteriaOrder()==0){
			    		 		              	            	if(markupType==0){
			    		 		              	            		// Here the band fare is already the sum over all
			    		 		              	            		// insureds in the band, so a percentage is not
			    		 		              	            		// multiplied by the count. Two adult plans of 800
			    		 		              	            		// and 1200 at "5" add 2000 * 5 / 100 = 100. A flat
			    		 		              	            		// value is still charged once per insured.
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		              	            if(criteria.getCriteriaOrder()==1){
			    		 		              	            	if(markupType==0){
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		              	            if(criteria.getCriteriaOrder()==2){
			    		 		              	            	if(markupType==0){
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100);
			    		 		              	            	}else{
			    		 		              	            		totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
			    		 		              	            	}
			    		 		              	            }
			    		 		                      }
			    				    			}
			    				    		}
			    				    	}
			    				    }
			   	             }
			    		costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
			    		costingBean.setTotalCancellationCharge(totalcancellationCharge);
			    		ResultBean refundList=getAgentPayment(insurBook.getOrderId(),30);
			    		if(refundList!=null && !refundList.isError()){
			    			if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
			    				List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
			    				for(PGTransactionModal pgTransactionModal:list){
			    					if(pgTransactionModal.getTotalAmount()>0){
			    						totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
			    					}
			    				}
			    			}
			    		}
			    		costingBean.setTotalRefundAmount(totalRefundAmount);
			    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
			    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
			    		cancellationResultBean.setResultObject(costingBean);
			    	}else if(myBookingModal.getProductType()==11){
			    		// For flight with insurance, resultList holds the flight booking,
			    		// resultList2 the insurance booking and resultList3 the plan mappings. All
			    		// three must be present, or no fares or counts are gathered.
			    		TTFlightBook ttFlightBook=(TTFlightBook)(resultBean.getResultList()!=null &&!resultBean.getResultList().isEmpty()?resultBean.getResultList().get(0):null);
			   		    InsuranceBookEntity insurBook=(InsuranceBookEntity)(resultBean.getResultList2()!=null && !resultBean.getResultList2().isEmpty()?resultBean.getResultList2().get(0):null);
			   		    List<InsuredPlanMappingEntity> insuredPlanList=(resultBean.getResultList3()!=null &&!resultBean.getResultList3().isEmpty()?(List<InsuredPlanMappingEntity>)resultBean.getResultList3():null);
			              if(ttFlightBook!=null && insurBook!=null && insurBook.getInsuredEntity()!=null
			              	&& !insurBook.getInsuredEntity().isEmpty() && insuredPlanList!=null
			              	&& !insuredPlanList.isEmpty()){
			    		   if(ttFlightBook.getTtFlightPassengerDetails()!=null && !ttFlightBook.getTtFlightPassengerDetails().isEmpty()){
			    		   	for(TTFlightPassengerDetail psngrDetails:ttFlightBook.getTtFlightPassengerDetails()){
			    		   		if(ttFlightBook.getTtFlightPaxSegmentBookDetails()!=null
			    		   		&& !ttFlightBook.getTtFlightPaxSegmentBookDetails().isEmpty()){
			    		   			for(TTFlightPaxSegmentBookDetail paxSegment: ttFlightBook.getTtFlightPaxSegmentBookDetails()){
			    		   				if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==0){
			    		   					if(adultBaseFare==0.0) adultBaseFare=paxSegment.getPaxBaseFare();
			    		   					if(adultTotalFare==0.0) 	adultTotalFare=paxSegment.getPaxFlightFare();
			    		   				}	if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==1){
			    		   					if(childBaseFare==0.0)  childBaseFare=paxSegment.getPaxBaseFare();
			    		   					if(childTotalFare==0.0) childTotalFare=paxSegment.getPaxFlightFare();
	 		    		   					} if(psngrDetails.getPassengerNo()==paxSegment.getPassengerNo() && psngrDetails.getPassengerType()==2){
	 		    		   					if(infantBaseFare==0.0)  infantBaseFare=paxSegment.getPaxBaseFare();
	 		    		   					if(infantTotalFare==0.0) infantTotalFare=paxSegment.getPaxFlightFare();
	 		    		   				}
	 		    		   			}
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==0){
	 		    		   			noOfAdult++;
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==1){
	 		    		   			noOfChild++;
	 		    		   		}
	 		    		   		if(psngrDetails.getPassengerType()==2){
	 		    		   			noOfInfant++;
	 		    		   		}
	 		    		   	}
	 		    	}
	 		    	// Insured plan fares are added to the flight fares of the same age band, but
	 		    	// the passenger counts come from the flight passengers only.
	 		    	for(InsuredPlanMappingEntity insuredPlanMappingEntity:insuredPlanList){
		    			 if(insuredPlanMappingEntity.getTransactionNo()!=null && !insuredPlanMappingEntity.getTransactionNo().isEmpty()){
			                 for(InsuredEntity insuredEntity:insurBook.getInsuredEntity()){
			    		         if(insuredPlanMappingEntity.getInsuredId()==insuredEntity.getSeq() && insuredEntity.getDob()!=null){
			    			         Integer age=CommonUtil.getAgeByDob(insuredEntity.getDob(), insuredPlanMappingEntity.getIssueDate());
			    			               if(age!=null){
			    			            	   if(age>17){
			    			            		   adultTotalFare=adultTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			            	   if(age<17){
			    			            		   childTotalFare=childTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			            	   if(age<1){
			    			            		   infantTotalFare=infantTotalFare+insuredPlanMappingEntity.getPaxTotalFare();
			    			            	   }
			    			               }
			    			         }
			    		     }
		    		     }
		    	     }
		    	}
		    	Rules rules=new Rules();
		   		rules.setRuleGroupId(String.valueOf(myBookingModal.getProductType()));		
		   		rules.setRuleType(3);
		   		rules.setCriteriaLevel(1);
		    	// Rule dates on this path come from the insurance booking's creation time, while
		    	// the branch lookup below uses the flight booking's agency.
		    	rules.setRuleStartDate(CommonUtil.convertStringToDateIndianFormat(
		    			CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
		    									"yyyy-MM-dd"));
		   		rules.setRuleEndDate(CommonUtil.convertStringToDateIndianFormat(
		   				CommonUtil.convertDatetoString(insurBook.getCreationTime(),"yyyy-MM-dd"),
		   							"yyyy-MM-dd"));
		   	    rules.setStatus(1);
		   		rules.setApprovalStatus(1);
		   		OrganizationModel organizationModel=orgManager.fetchBranchById(ttFlightBook.getAgencyId(), OrganizationModel.class);  
		   			if(organizationModel!=null && organizationModel.getCountry()!=null){
		   				rules.setCriteriaLevelValue(String.valueOf(organizationModel.getCountry()));
		   			}
				   	List<Rules> ruleList=(List<Rules>)ruleManager.searchRulesList(rules);
				    if(ruleList!=null && !ruleList.isEmpty()){
				    	Rules rule=ruleList.get(0);
				    	if(rule!=null){
				    		Integer fareType=rule.getFareType();
				    		Integer markupType=rule.getMarkupType();
				    		Integer leivedBy=rule.getLeivedBy();
				    		if(leivedBy!=null && leivedBy==1){
				    			if(markupType!=null && markupType==0){
				    				if(fareType==0){
				    					totalcancellationCharge=(rule.getMarkupValue()*ttFlightBook.getTotalAmount()/100);
				    				}
				    			}else if(markupType!=null){
				    				totalcancellationCharge=rule.getMarkupValue();
				    			}
				    		}else if(leivedBy!=null){
				    			if(rule.getRuleCriteriaElementList()!=null && !rule.getRuleCriteriaElementList().isEmpty()){
			    	                for(RuleCriteriaElements criteria: rule.getRuleCriteriaElementList()){
			    			         if(criteria.getCriteriaOrder()==0){
			    			          	if(markupType==0){
			    			          		if(fareType==0){
			    			          			// For example, 2 adult flight passengers with a
			    			          			// flight fare of 5000, plus adult plan fares of 500
			    			          			// and 500, give an adultTotalFare of 6000. At "10"
			    			          			// this adds 2 * 6000 * 10 / 100 = 1200.
			    			          			totalcancellationCharge=totalcancellationCharge+(noOfAdult*(adultTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			          		}
			    			          	}else{
			    			          		totalcancellationCharge=totalcancellationCharge+(noOfAdult*Double.parseDouble(criteria.getCriteriaValue()));
			    			          	}
			    			        }
			    			        if(criteria.getCriteriaOrder()==1){
			    			          	if(markupType==0){
			    			       			if(fareType==0){
			    			      				totalcancellationCharge=totalcancellationCharge+(noOfChild*(childTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			            	 }
			    			        	}else{
			    			          		totalcancellationCharge=totalcancellationCharge+(noOfChild*Double.parseDouble(criteria.getCriteriaValue()));
			    			          	}
			    			        }
			    			        if(criteria.getCriteriaOrder()==2){
			    			          	if(markupType==0){
			    			           		if(fareType==0){
			    			           			totalcancellationCharge=totalcancellationCharge+(noOfInfant*(infantTotalFare*Double.parseDouble(criteria.getCriteriaValue())/100));
			    			        		}
			    			        	}else{
			    			         		totalcancellationCharge=totalcancellationCharge+(noOfInfant*Double.parseDouble(criteria.getCriteriaValue()));
			    			           	}
			    			       }
			    			    }
			    			  }
			    	       }
			    	     }
		              }
					costingBean.setTotalBookingAmount(agentOrderModal.getOrderTotal());
			    	costingBean.setTotalCancellationCharge(totalcancellationCharge);
			    	// Refunds for the combined booking are looked up by the flight booking's order
			    	// id.
			    	ResultBean refundList=getAgentPayment(ttFlightBook.getOrderId(),30);
			    	if(refundList!=null && !refundList.isError()){
			    		if(refundList.getResultList()!=null && !refundList.getResultList().isEmpty()){
			    			   List<PGTransactionModal> list=(List<PGTransactionModal>)refundList.getResultList();
			    			   for(PGTransactionModal pgTransactionModal:list){
			    				   if(pgTransactionModal.getTotalAmount()>0){
			    					   totalRefundAmount=totalRefundAmount+(pgTransactionModal.getTotalAmount());
			    				   }
			    			   }
			    			}
			    		}
			    		costingBean.setTotalRefundAmount(totalRefundAmount);
			    		costingBean.setAgencyCurrency(agentOrderModal.getOrderCurrency());
			    		costingBean.setTotalAmtInAgencyCurrency(agentOrderModal.getOrderTotal()-totalcancellationCharge-totalRefundAmount);
			    		cancellationResultBean.setResultObject(costingBean);
			    	}
			    }
			}
		}catch(Exception e){
			resultBean.setIserror(true);
			TTLog.info(30, e);
		}
		return cancellationResultBean;
	}

}
