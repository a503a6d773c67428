/*
 * Spring service that sits between callers and the rule term-and-condition manager. It creates,
 * searches, counts, edits, approves and loads term-and-condition records, each tied to a product,
 * a supplier and child lists of countries, events and branches, and it finds the text that applies
 * to a booked order. Write paths stamp audit fields from the logged-in user, rebuild the child
 * lists so each child keeps only its id and a parent link, and pass the model to the manager; read
 * paths fill in display names from country, group, enum, product and supplier lists. Search and
 * count first run a private step that narrows the branch filter to the session user's assigned
 * branches. Most public methods catch every exception and report it in a ResultBean with an error
 * code and a localized message, so callers check the error flag instead of catching; the order
 * lookup path instead returns null or 0 on failure.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.AgentOrderProductRef;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.product.manager.ProductManager;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.ruleengine.manager.RuleTermConditionManager;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionBranchModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionCountryModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionEventModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionMasterModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Registered as a service and as a component named RuleTermConditionMasterService; every
 * collaborator is field-injected, so the class holds no state of its own beyond those references.
 */
@Service
@Component("RuleTermConditionMasterService")
public class RuleTermConditionMasterService {

    @Autowired
    RuleManager ruleManager;

    @Autowired
    RuleTermConditionManager ruleTermConditionManager;

    @Autowired
    private GeoLocationManager  geoLocationManager;

    @Autowired
    private AirlineService      airlineService;

    @Autowired
    private ContentManager      contentManager;

    @Autowired
    private SupplierService     supplierService;

    @Autowired
    private ProductManager      productManager;

    @Autowired
    private EnumManager         enumManager;

    @Autowired
    private SupplierCredentialManager supplierCredentialManager;

    @Autowired
    private OrganizationManager orgManager;

    @Autowired
    private SupplierManager supplierManager;

    /**
     * Injected session read only by updateRuleTermAndconditionMasterModel for the LOGGEDIN_USER
     * attribute; the methods that take a request read the same attribute from request.getSession()
     * instead.
     */
    @Autowired
    private HttpSession session;

    /**
     * Base name of the resource bundle that the catch blocks read their error text from, resolved
     * with the locale from LocaleContextHolder.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";

    @Autowired
    MyBookingManager      myBookingManager;

    /**
     * @param ruleTermConditionMasterModel
     * @param request
     * @return the resultBean.
     */
    public ResultBean saveRuleTermCondtionMaster(RuleTermConditionMasterModel ruleTermConditionMasterModel, HttpServletRequest request) {
        ResultBean resultBean = new ResultBean();
        try {
            // The user comes from the request's own session; when it is absent, the audit user,
            // status and approval status keep whatever values the caller sent.
            UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");

            // A null model skips all preparation and reaches the manager's save call as null.
            if (ruleTermConditionMasterModel != null) {
                // Creation and last-modified times come from two separate Date instances, so they
                // can differ by a few milliseconds.
                ruleTermConditionMasterModel.setCreationTime(new Date());
                ruleTermConditionMasterModel.setLastModTime(new Date());
                if (userSessionBean != null) {
                    ruleTermConditionMasterModel.setCreatedBy(userSessionBean.getUserId());
                    ruleTermConditionMasterModel.setLastModBy(userSessionBean.getUserId());
                    // New records start with status 0 and approval status 0; in this class, the
                    // approval and edit methods set status to 1 only together with approval status
                    // 1.
                    ruleTermConditionMasterModel.setStatus(0);
                    ruleTermConditionMasterModel.setApprovalStatus(0);
                }

                // Each incoming country row is replaced by a new object that holds only the
                // country id and a link back to the parent, so no other value on the incoming rows
                // is carried over; a null list throws in the loop and is reported as
                // TSRULETERM1000.
                List<RuleTermConditionCountryModel> conditionCountryModels = ruleTermConditionMasterModel.getConditionCountryModels();
                RuleTermConditionCountryModel conditionCountryModel = null;
                List<RuleTermConditionCountryModel> countryModelsList = new ArrayList<>();
                for(RuleTermConditionCountryModel conditionCountryModel2 : conditionCountryModels) {
                    conditionCountryModel = new RuleTermConditionCountryModel();
                    conditionCountryModel.setCountryId(conditionCountryModel2.getCountryId());
                    conditionCountryModel.setRuleTermConditionModal(ruleTermConditionMasterModel);
                    countryModelsList.add(conditionCountryModel);
                }

                ruleTermConditionMasterModel.setConditionCountryModels(countryModelsList);

                // Events are rebuilt the same way, keeping only the event id and the parent link.
                List<RuleTermConditionEventModel> conditionEventModels = ruleTermConditionMasterModel.getConditionEventModels();
                RuleTermConditionEventModel conditionEventModel = null;
                List<RuleTermConditionEventModel> eventModelsList = new ArrayList<>();
                for(RuleTermConditionEventModel conditionEventModel2 : conditionEventModels) {
                    conditionEventModel = new RuleTermConditionEventModel();
                    conditionEventModel.setEventId(conditionEventModel2.getEventId());
                    conditionEventModel.setRuleTermConditionModal(ruleTermConditionMasterModel);
                    eventModelsList.add(conditionEventModel);
                }

                ruleTermConditionMasterModel.setConditionEventModels(eventModelsList);


                // Branch rows follow the same pattern, keeping only the branch id and the parent
                // link.
                List<RuleTermConditionBranchModel> branchModelsList = ruleTermConditionMasterModel.getConditionBranchModels();
                RuleTermConditionBranchModel branchModel = null;
                List<RuleTermConditionBranchModel> conditionBranchModels = new ArrayList<>();
                for(RuleTermConditionBranchModel conditionEventModel2 : branchModelsList) {
					branchModel = new RuleTermConditionBranchModel();
					branchModel.setBranchId(conditionEventModel2.getBranchId());
					branchModel.setRuleTermConditionModal(ruleTermConditionMasterModel);
					conditionBranchModels.add(branchModel);
				}

				ruleTermConditionMasterModel.setConditionBranchModels(conditionBranchModels);
            }

            // The manager's integer result is returned unchanged in resultInteger, and iserror is
            // cleared only when the save returns without throwing.
            int result = ruleTermConditionManager.saveRuleTermCondtionMaster(ruleTermConditionMasterModel);
            resultBean.setResultInteger(result);
            resultBean.setIserror(false);
        } catch(Exception e) {
            // Any failure, in preparation or in saving, becomes error code TSRULETERM1000 with its
            // localized message, and the stack trace goes to TTLog.
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1000";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, e);
        }
        return resultBean;
    }

    /**
     * @param ruleTermConditionMasterModel
     * @return the resultBean.
     */
    public ResultBean searchRuleTermConditionMaster(RuleTermConditionMasterModel ruleTermConditionMasterModel) {
        ResultBean resultBean = new ResultBean();
        try {
            // ruList1 collects the trimmed display copies, while ruList holds the rows the manager
            // returned.
            List<RuleTermConditionMasterModel> ruList1 = new ArrayList<>();
            // The filter is narrowed to the session user's branches first (for any user type other
            // than 1), so this search and getRuleTermConditionMasterSearchCount apply the same
            // branch restriction.
            ruleTermConditionMasterModel =updateRuleTermAndconditionMasterModel(ruleTermConditionMasterModel);
            List<RuleTermConditionMasterModel> ruList = ruleTermConditionManager.searchRuleTermConditionMaster(ruleTermConditionMasterModel);
            // The full supplier and product lists are loaded once, by passing null, and reused for
            // every row's name lookup instead of being queried per row.
            List<SupplierModal> supplierModals = supplierManager.searchSupplier(null);
            List<ProductModel> productModels = productManager.getProducts(null);
            RuleTermConditionMasterModel termConditionMasterModel = null;

            // Each row is projected into a new model that carries approval status, id, product id,
            // status and audit users, plus the product and supplier names resolved by id; supplier
            // id, description and child lists are not copied.
            for(RuleTermConditionMasterModel masterModel : ruList){
                termConditionMasterModel = new RuleTermConditionMasterModel();
                termConditionMasterModel.setApprovalStatus(masterModel.getApprovalStatus());
                termConditionMasterModel.setTncID(masterModel.getTncID());
                termConditionMasterModel.setProductId(masterModel.getProductId());
                termConditionMasterModel.setProductName(CommonUtil.fetchProductNameById(productModels, masterModel.getProductId()));
                termConditionMasterModel.setSupplierName(CommonUtil.fetchSupplierNameById(supplierModals, masterModel.getSupplierId()));
                termConditionMasterModel.setStatus(masterModel.getStatus());
                termConditionMasterModel.setCreatedBy(masterModel.getCreatedBy());
                termConditionMasterModel.setLastModBy(masterModel.getLastModBy());
                ruList1.add(termConditionMasterModel);
            }
            // ruList1 is never null at this point; when no rows match, the bean is returned
            // without this method setting iserror or resultList.
            if (ruList1!=null && !ruList1.isEmpty()){
                resultBean.setIserror(false);
                resultBean.setResultList(ruList1);
            }
        } catch(Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1001";
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
            TTLog.printStackTrace(20, errorCode, e);
        }
        return resultBean;
    }

    /**
     * @param ruleTermConditionMasterModel
     * @return the search count.
     */
    public int getRuleTermConditionMasterSearchCount(RuleTermConditionMasterModel ruleTermConditionMasterModel) {
        Long count;
        Integer totalCount = 0;
        try {
               ruleTermConditionMasterModel =updateRuleTermAndconditionMasterModel(ruleTermConditionMasterModel);
               count = ruleTermConditionManager.getRuleTermConditionMasterSearchCount(ruleTermConditionMasterModel);
               // The Long count becomes an Integer through its string form: 42L gives "42" and
               // then 42. A null count gives "null", and a value above Integer.MAX_VALUE does not
               // parse; either case throws, and totalCount stays 0.
               totalCount = Integer.valueOf(count + "");

            } catch(Exception e) {
                // Failures are only logged, so a caller sees the same 0 for a failed count as for
                // an empty match.
                String errorCode = "TSRULETERM1001";
                TTLog.printStackTrace(20, errorCode, e);
            }
            return totalCount;
        }

    /**
     * @param termConditionMasterModel
     * @param request
     * @return the resultBean.
     */
    public ResultBean updateRuleTermConditionMaster(RuleTermConditionMasterModel termConditionMasterModel, HttpServletRequest request) {

        ResultBean resultBean = new ResultBean();
        try {
            // The stored record is loaded by tncID through the generic fetchObjectById on
            // GeoLocationManager, and the edits are applied to that loaded instance rather than to
            // the incoming model.
            RuleTermConditionMasterModel conditionMasterModel = (RuleTermConditionMasterModel) geoLocationManager.fetchObjectById(termConditionMasterModel.getTncID(), RuleTermConditionMasterModel.class);
            // The session user is required here: it supplies lastModBy and chooses the approval
            // branch below, and a missing user throws and is reported as TSRULETERM1000.
            UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
            if (termConditionMasterModel != null) {
                // Product, supplier, action and description are always overwritten from the
                // request; the creation time and creator keep their stored values.
                conditionMasterModel.setProductId(termConditionMasterModel.getProductId());
                conditionMasterModel.setSupplierId(termConditionMasterModel.getSupplierId());
                conditionMasterModel.setLastModTime(new Date());
                conditionMasterModel.setLastModBy(userSessionBean.getUserId());
                conditionMasterModel.setAction(termConditionMasterModel.getAction());

              //Approve Rules
                if(userSessionBean.getUserType()==2){
                    // User type 2 sets the approval status directly from the request, and approval
                    // date and approver are stamped; status and remarks are left as stored in this
                    // branch.
                    conditionMasterModel.setApprovalStatus(termConditionMasterModel.getApprovalStatus());
                    conditionMasterModel.setApprovalDate(new Date());
                    conditionMasterModel.setApprovedBy(userSessionBean.getUserId());
                }else if(userSessionBean.getUserType()!=2 && termConditionMasterModel.getApprovalStatus()>0
                		&& termConditionMasterModel.getDisplayRights()!=null 
                		&& !termConditionMasterModel.getDisplayRights().isEmpty() && "true".equals(termConditionMasterModel.getDisplayRights().split("#")[2])){
                	// Reached for other user types when approval status is above 0 and the third
                	// '#'-separated part of displayRights is "true", for example "x#y#true". The
                	// caller then acts as approver: remarks, status, date and approver are all
                	// set, and status becomes 1 only for approval status 1 (approval 2 gives
                	// status 0). A displayRights with fewer than three parts makes index 2 throw,
                	// which ends as TSRULETERM1000.
                	conditionMasterModel.setApprovalRemarks(termConditionMasterModel.getApprovalRemarks());
                    conditionMasterModel.setApprovalStatus(termConditionMasterModel.getApprovalStatus());
                    conditionMasterModel.setApprovalDate(new Date());
                    conditionMasterModel.setApprovedBy(userSessionBean.getUserId());
                    conditionMasterModel.setStatus((termConditionMasterModel.getApprovalStatus()!=null && termConditionMasterModel.getApprovalStatus()==1)?(termConditionMasterModel.getApprovalStatus()):0);
                }else if(userSessionBean.getUserType()!=2 && termConditionMasterModel.getDisplayRights()!=null 
                		&& !termConditionMasterModel.getDisplayRights().isEmpty() && "true".equals(termConditionMasterModel.getDisplayRights().split("#")[1])){
                	// Reached when the first branch does not apply but the second part is "true",
                	// for example "x#true#false", or "x#true" with approval status 0. Approval
                	// status comes from the request, remarks are cleared, approval date is reset
                	// to null and approvedBy keeps its stored value. When no branch matches, every
                	// approval field stays as stored.
                	conditionMasterModel.setApprovalRemarks("");
                    conditionMasterModel.setApprovalStatus(termConditionMasterModel.getApprovalStatus());
                    conditionMasterModel.setApprovalDate(null);
                    conditionMasterModel.setStatus((termConditionMasterModel.getApprovalStatus()!=null && termConditionMasterModel.getApprovalStatus()==1)?(termConditionMasterModel.getApprovalStatus()):0);
                }

                conditionMasterModel.setTncDesc(termConditionMasterModel.getTncDesc());

                // The child lists are rebuilt from the request as in saveRuleTermCondtionMaster,
                // with only ids kept, and then attached to the loaded record.
                List<RuleTermConditionCountryModel> conditionCountryModels = termConditionMasterModel.getConditionCountryModels();
                RuleTermConditionCountryModel conditionCountryModel = null;
                List<RuleTermConditionCountryModel> countryModelsList = new ArrayList<>();
                for(RuleTermConditionCountryModel conditionCountryModel2 : conditionCountryModels) {
                    conditionCountryModel = new RuleTermConditionCountryModel();
                    conditionCountryModel.setCountryId(conditionCountryModel2.getCountryId());
                    conditionCountryModel.setRuleTermConditionModal(termConditionMasterModel);
                    countryModelsList.add(conditionCountryModel);
                }

                conditionMasterModel.setConditionCountryModels(countryModelsList);

                List<RuleTermConditionEventModel> conditionEventModels = termConditionMasterModel.getConditionEventModels();
                RuleTermConditionEventModel conditionEventModel = null;
                List<RuleTermConditionEventModel> eventModelsList = new ArrayList<>();
                for(RuleTermConditionEventModel conditionEventModel2 : conditionEventModels) {
                    conditionEventModel = new RuleTermConditionEventModel();
                    conditionEventModel.setEventId(conditionEventModel2.getEventId());
                    conditionEventModel.setRuleTermConditionModal(termConditionMasterModel);
                    eventModelsList.add(conditionEventModel);
                }

                conditionMasterModel.setConditionEventModels(eventModelsList);


                List<RuleTermConditionBranchModel> branchModelsList = termConditionMasterModel.getConditionBranchModels();
                RuleTermConditionBranchModel branchModel = null;
                List<RuleTermConditionBranchModel> conditionBranchModels = new ArrayList<>();
                for(RuleTermConditionBranchModel conditionEventModel2 : branchModelsList) {
					branchModel = new RuleTermConditionBranchModel();
					branchModel.setBranchId(conditionEventModel2.getBranchId());
					branchModel.setRuleTermConditionModal(termConditionMasterModel);
					conditionBranchModels.add(branchModel);
				}

				conditionMasterModel.setConditionBranchModels(conditionBranchModels);

            }
            // The loaded record, now holding the rebuilt child lists, is persisted through
            // deleteAndUpdateChildRuleTermCondition, and iserror is cleared only after that call
            // returns.
            ruleTermConditionManager.deleteAndUpdateChildRuleTermCondition(conditionMasterModel);
            resultBean.setIserror(false);
        } catch(Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1000";
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
            TTLog.printStackTrace(20, errorCode, e);
        }
        return resultBean;
    }

    /**
     * @param tncId
     * @param dataFor
     * @param remarkVal
     * @param userSessionBean
     * @return the resultBean.
     */
    public ResultBean approvalupdateRuleTermConditonStatus(int tncId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {
            // The record is loaded by id and changed in place, and the action is forced to
            // "Update"; a null userSessionBean throws when approvedBy is set and is reported as
            // TSRULETERM1000.
            RuleTermConditionMasterModel conditionMasterModel = (RuleTermConditionMasterModel) geoLocationManager.fetchObjectById(tncId, RuleTermConditionMasterModel.class);
            	conditionMasterModel.setTncID(tncId);
            	conditionMasterModel.setAction("Update");
            	// Only a dataFor equal to "approveRemarks", ignoring case, approves with approval
            	// status 1; any other value, including null or empty, rejects with approval status
            	// 2.
            	if(dataFor!=null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
            		conditionMasterModel.setApprovalStatus(1);
                }else{
                	conditionMasterModel.setApprovalStatus(2);
                }
            	// Remarks are trimmed, so "  ok " is stored as "ok"; null or empty remarks are
            	// stored as an empty string.
            	conditionMasterModel.setApprovalRemarks((remarkVal!=null && !remarkVal.isEmpty())? remarkVal.trim(): "");
            	conditionMasterModel.setApprovalDate(new Date());
            	conditionMasterModel.setLastModTime(new Date());
            	conditionMasterModel.setApprovedBy(userSessionBean.getUserId());
            	// Status follows the decision: approval status 1 gives status 1, and a rejection
            	// (2) gives status 0.
            	conditionMasterModel.setStatus((conditionMasterModel.getApprovalStatus()!=null && conditionMasterModel.getApprovalStatus()==1)? conditionMasterModel.getApprovalStatus(): 0);

            	ruleTermConditionManager.updateRuleTermCondition(conditionMasterModel);
            	// The message uses the same approval test, for example "Term and Condition
            	// Approved Successfully!!" or "Term and Condition Rejected Successfully!!".
            	resultBean.setResultString("Term and Condition "+((conditionMasterModel.getApprovalStatus()!=null && conditionMasterModel.getApprovalStatus()==1)? "Approved": "Rejected")+ " Successfully!!");
            	resultBean.setIserror(false);
        } catch(Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1000";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, e);
        }
        return resultBean;
    }

    /**
     * @param id
     * @return the resultBean.
     */
    public ResultBean fetchRuleTermConditonByid(Integer id) {
        ResultBean resultBean = new ResultBean();
        RuleTermConditionMasterModel conditionMasterModel = null;
        try {
        	List<RuleTermConditionCountryModel> conditionCountryModelsList = new ArrayList<>();
        	// The country, group and TNC_EVENT_TYPE enum lists are loaded up front, so each
        	// child's name is resolved in memory without a further query.
        	List<CountryBean> cb= geoLocationManager.fetchCountry();
        	List<GroupModal> gb= geoLocationManager.fetchGroup();
        	List<EnumModel> eventTypeEnum = enumManager.getEnumList("TNC_EVENT_TYPE");
        	// The stored record is fetched and then enriched in place: each child list is swapped
        	// for new copies that carry display names.
        	conditionMasterModel = ruleTermConditionManager.fetchRuleTermConditonByid(id);
            RuleTermConditionCountryModel conditionCountryModel = null;
            // Each country child is copied with its name, which is looked up in the full country
            // list through a probe CountryBean that holds only the id.
            for (RuleTermConditionCountryModel countryModel : conditionMasterModel.getConditionCountryModels()) {
            	CountryBean counBean = new CountryBean();
            	counBean.setCountryId(countryModel.getCountryId());
            	conditionCountryModel = new RuleTermConditionCountryModel();
            	conditionCountryModel.setCountryId(countryModel.getCountryId());
            	conditionCountryModel.setCountryName(CommonUtil.getCountryNameById(cb,counBean));
            	conditionCountryModel.setRuleTermConditionModal(conditionMasterModel);
            	conditionCountryModelsList.add(conditionCountryModel);
			}
            conditionMasterModel.setConditionCountryModels(conditionCountryModelsList);

            List<RuleTermConditionEventModel> conditionEventModelsList = new ArrayList<>();
            RuleTermConditionEventModel conditionEventModel = null;
            List<String> eventsList = new ArrayList<>();
            // Events take their label from the TNC_EVENT_TYPE enum, and their ids are also
            // gathered as strings into the events array, so event ids 1 and 3 give {"1","3"}.
            for (RuleTermConditionEventModel eventModel : conditionMasterModel.getConditionEventModels()) {
            	 conditionEventModel = new RuleTermConditionEventModel();
            	 conditionEventModel.setEventId(eventModel.getEventId());
            	 conditionEventModel.setEventName(CommonUtil.getEnumValue(eventTypeEnum, eventModel.getEventId()));
            	 conditionEventModel.setRuleTermConditionModal(conditionMasterModel);
            	 conditionEventModelsList.add(conditionEventModel);
            	 eventsList.add(conditionEventModel.getEventId()+"");

            }
            conditionMasterModel.setConditionEventModels(conditionEventModelsList);
            conditionMasterModel.setEvents(eventsList.toArray(new String[eventsList.size()]));

            //Branch loc
            List<RuleTermConditionBranchModel> conditionBranchModels =ruleTermConditionManager.fetchRuleTermBranchList(conditionMasterModel);
            List<RuleTermConditionBranchModel> branchModels = new ArrayList<>();
            if(conditionBranchModels != null && !conditionBranchModels.isEmpty()){
                for(Iterator iterator = conditionBranchModels.iterator(); iterator.hasNext();){
                    Object[] obj = (Object[]) iterator.next();
                    RuleTermConditionBranchModel branch = new RuleTermConditionBranchModel();
					// A null element leaves that field unset instead of skipping the row, so a row
					// with only a country still adds a branch entry with no branch id or name.
					if (obj[0] != null) {
						RuleTermConditionBranchModel branchNew = (RuleTermConditionBranchModel) obj[0];
						branch.setBranchId(branchNew.getBranchId());
						branch.setBranchName(CommonUtil.getGroupNameById(gb, branchNew.getBranchId()));
					}
                    if (obj[1] != null) {
                    	// The country is parsed from its string form; a value that is not an
                    	// integer throws NumberFormatException and the whole fetch ends as
                    	// TSRULETERM1001.
                    	branch.setCountry(Integer.parseInt(obj[1].toString()));
					}
                	branchModels.add(branch);
				}
            }
            conditionMasterModel.setConditionBranchModels(branchModels);
            resultBean.setIserror(false);
            resultBean.setResultObject(conditionMasterModel);

        } catch(Exception ex1) {
            // Read failures here use TSRULETERM1001, the same code as search, while the write
            // methods use TSRULETERM1000.
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, ex1);
        }
        return resultBean;
    }

    /**
     * @param ruleTermConditionMasterModel
     * @return the resultBean.
     */
    public ResultBean saveUpdateRuleTermCondition(RuleTermConditionMasterModel ruleTermConditionMasterModel) {
        ResultBean resultBean = new ResultBean();
        RuleTermConditionMasterModel masterModel = null;
        try {
        	// The model is passed straight to the manager with no audit stamping and no child
        	// rebuilding, and the model the manager returns is placed in resultObject.
        	masterModel = ruleTermConditionManager.saveUpdateRuleTermCondition(ruleTermConditionMasterModel);
            resultBean.setResultObject(masterModel);
            resultBean.setIserror(false);
        } catch(Exception ex1) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1000";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, ex1);
        }
        return resultBean;
    }


    /**
     * Returns the manager's supplier list for a product id, or null when the lookup throws (logged
     * as TSSUP1005), so callers must handle null.
     */
    public List getSupplierListByPorductId(String productId) {

        List<SupplierModal> productSupplierList = null;
        try {
            productSupplierList = supplierCredentialManager.getSupplierListByPorductId(productId);
        } catch(Exception e) {
            String errorCode = "TSSUP1005";
            TTLog.printStackTrace(20, errorCode, e);
        }
        return productSupplierList;
    }

    /**
     * Loads the stored record without the name enrichment that fetchRuleTermConditonByid adds, and
     * returns it in resultObject; failures are reported as TSRULETERM1001.
     */
    public ResultBean fetchRuleTermConditonByIdToDelete(Integer id){
        ResultBean resultBean = new ResultBean();
        RuleTermConditionMasterModel conditionMasterModel = null;
        try {
            conditionMasterModel = ruleTermConditionManager.fetchRuleTermConditonByid(id);
            resultBean.setIserror(false);
            resultBean.setResultObject(conditionMasterModel);

        } catch(Exception ex1) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, ex1);
        }
        return resultBean;

    }



    /**
     * Finds the term-and-condition text for an order. It reads the order, takes the country of the
     * order's branch, works out the supplier of the first product reference and asks
     * getTermAndConditionByCountry for a match. It returns null when any step finds nothing or
     * throws.
     */
    public String getTermAndConditionByProduct(HttpServletRequest request,String orderid,int eventType){
        String agencyCode = null;
        String tnc = null;
        AgentOrderModal agentOrderModal;
        OrganizationModel organizationModel;
        try {

            MyBookingModal myBookingModal = new MyBookingModal();
            myBookingModal.setOrderId(orderid);
            // Only the first agent order returned for the order id is used.
            List<AgentOrderModal> agentOrderModals = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);

            if (agentOrderModals != null && !agentOrderModals.isEmpty()) {
                agentOrderModal = agentOrderModals.get(0);
                agencyCode = agentOrderModal.getBranchId();
                // The order's branch id is looked up as an organization, and that branch's country
                // becomes the country filter for every product type.
                organizationModel = orgManager.fetchBranchById(agencyCode, OrganizationModel.class);
                int countryid = organizationModel.getCountry();

                if (agentOrderModal != null) {
                    Set<AgentOrderProductRef> agentOrderProductRefs = agentOrderModal.getAgentOrderProductRef();
                    if (agentOrderProductRefs != null && !agentOrderProductRefs.isEmpty()) {

                        // Only the first product reference the set's iterator yields is examined;
                        // when an order has several products, which one that is depends on the
                        // set's iteration order.
                        Iterator<AgentOrderProductRef> itr = agentOrderProductRefs.iterator();
                        if (itr.hasNext()) {
                            AgentOrderProductRef agentOrderProductRef = itr.next();

                            int producttype = agentOrderProductRef.getProductType();
                            int productid = 0;

                            // Order type 11 overrides both inputs: the order is handled as product
                            // type 0 (the flight path), and the caller's eventType is replaced by
                            // 3.
                            if (agentOrderModal.getOrderType() == 11) {
                                eventType=3;
                                producttype=0;
                            }
                            // Product types 0 to 3 set productid to 1 to 4, and each finds its
                            // supplier differently: flight and insurance through a credential id,
                            // hotel by supplier name and car by parsing a numeric supplier id.
                            if (producttype == 0){
                                productid=1;
                                List<TTFlightBook> flightBookList = myBookingManager.fetchFlightBookByOrderId(myBookingModal);
                                if (flightBookList != null && !flightBookList.isEmpty()) {
                                    TTFlightBook ttFlightBook = flightBookList.get(0);
                                    List<TTFlightInvoiceDetail> ttFlightInvoiceDetails = ttFlightBook.getTtFlightInvoiceDetails();
                                    if (ttFlightInvoiceDetails != null && !ttFlightInvoiceDetails.isEmpty()) {
                                        TTFlightInvoiceDetail ttFlightInvoiceDetail = ttFlightInvoiceDetails.get(0);
                                        // The ticketing credential is preferred; a value below 1,
                                        // such as 0, falls back to the search credential.
                                        int pccid = ttFlightInvoiceDetail.getTicketingPccId();
                                        if (pccid < 1) {
                                            pccid = ttFlightInvoiceDetail.getSearchPccID();
                                        }
                                        int supplierid = getSupplierId(pccid);
                                        tnc=getTermAndConditionByCountry(supplierid,countryid,eventType);
                                    }
                                }

                            } else if(producttype==1){
                    	          productid=2;
                                List<HotelBookModel> hotelBookList = myBookingManager.fetchHotelBookByOrderId(myBookingModal);
                                if (hotelBookList != null && !hotelBookList.isEmpty()) {
                                    HotelBookModel hotelBookModel = hotelBookList.get(0);
                                    // Hotel bookings store the supplier as a name string, so it
                                    // goes through the overload that searches active suppliers by
                                    // name.
                                    String suppliername = hotelBookModel.getSupplierId();
                                    int supplierid = getSupplierId(suppliername);
                                    tnc=getTermAndConditionByCountry(supplierid,countryid,eventType);

                                }

                            } else if(producttype==2){
                    	          productid=3;
                                List<CarBookModel> carBookList = myBookingManager.fetchCarBookByOrderId(myBookingModal);
                                if (carBookList != null && !carBookList.isEmpty()) {
                                    CarBookModel carBookModel = carBookList.get(0);
                                    // Car bookings hold the supplier id as a string; a value that
                                    // is not numeric throws NumberFormatException, and the method
                                    // returns null.
                                    int supplierid = Integer.parseInt( carBookModel.getSupplierId());
                                    tnc=getTermAndConditionByCountry(supplierid,countryid,eventType);
                                }

                            } else if(producttype==3){
                            	productid=4;
                                List<InsuranceBookEntity> insuranceBookList = myBookingManager.fetchInsuranceByOrderId(myBookingModal);
                                if (insuranceBookList != null && !insuranceBookList.isEmpty()) {
                                    InsuranceBookEntity insuranceBookEntity = insuranceBookList.get(0);
                                    List<InsuranceInvoiceEntity> insuranceInvoiceEntities = insuranceBookEntity.getInvoiceEntity();
                                    if (insuranceInvoiceEntities != null && !insuranceInvoiceEntities.isEmpty()) {
                                        InsuranceInvoiceEntity insuranceInvoiceEntity = insuranceInvoiceEntities.get(0);
                                        // Insurance uses the booking credential id and has no
                                        // fallback credential.
                                        int pccid = insuranceInvoiceEntity.getBookingPccId();
                                        int supplierid = getSupplierId(pccid);
                                        tnc=getTermAndConditionByCountry(supplierid,countryid,eventType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed to standard error rather than to TTLog, and tnc keeps whatever
            // value it held, null unless the final lookup had already finished.
            e.printStackTrace();
        }

        return tnc;
    }


    /**
     * @param ruleTermConditionMasterModel
     * @return the resultBean.
     */
    public ResultBean updateRuleTermConditionStatus(RuleTermConditionMasterModel ruleTermConditionMasterModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        RuleTermConditionMasterModel masterModel = null;
        try {
        	// A null model returns a bean without iserror being set; otherwise the model gets
        	// last-modified time and user and is saved through the same manager call as
        	// saveUpdateRuleTermCondition, with status and approval fields taken from the caller
        	// unchanged.
        	if(ruleTermConditionMasterModel!=null){
        		ruleTermConditionMasterModel.setLastModTime(new Date());
        		ruleTermConditionMasterModel.setLastModBy(userSessionBean.getUserId());
        		masterModel = ruleTermConditionManager.saveUpdateRuleTermCondition(ruleTermConditionMasterModel);
        		resultBean.setResultObject(masterModel);
        		resultBean.setIserror(false);
        	}
        } catch(Exception ex1) {
            resultBean.setIserror(true);
            String errorCode = "TSRULETERM1000";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(20, errorCode, ex1);
        }
        return resultBean;
    }



/**
 * Resolves a supplier name to an id by searching with a probe that holds the name and status 1,
 * and takes the first result's id; it returns 0 when nothing is found or the search throws.
 */
public int getSupplierId(String suppliername){
    SupplierModal supplierModal = new SupplierModal();
    supplierModal.setSupplierName(suppliername);
    supplierModal.setStatus(1);
    int supplierid=0;
    try{
        List<SupplierModal> supplierModals=supplierManager.searchSupplier(supplierModal);
        if (supplierModals!=null && !supplierModals.isEmpty()){

            supplierid=supplierModals.get(0).getSupplierId();
        }

    } catch (Exception e){
        e.printStackTrace();
    }

    return  supplierid;

}


    /**
     * Overload that resolves a supplier credential id to the id of the supplier that owns it; it
     * returns 0 when the lookup yields null or throws.
     */
    public int getSupplierId(int suppliercredential){

        SupplierCredentialModal supplierCredentialModal = new SupplierCredentialModal();
        supplierCredentialModal.setCredentialId(suppliercredential);
        int supplierid=0;
        try{
            SupplierCredentialModal supplierModals=supplierCredentialManager.getSupplierCredetial(supplierCredentialModal);
            if (supplierModals!=null){

                supplierid=supplierModals.getSupplierId();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return  supplierid;

    }

    /**
     * Builds a probe model with the supplier id, one country row and one event row, and returns
     * the description of the first record the manager returns, or null when none match or the
     * query throws; the manager's query decides which record comes first.
     */
    public String getTermAndConditionByCountry(int supplierid, int countryid, int eventType){
        RuleTermConditionMasterModel ruleTermConditionMasterModel = new RuleTermConditionMasterModel();
        ruleTermConditionMasterModel.setSupplierId(supplierid);
        RuleTermConditionCountryModel ruleTermConditionCountryModel;

        List<RuleTermConditionCountryModel> ruleTermConditionCountryModels = new ArrayList<>();
        ruleTermConditionCountryModel=new RuleTermConditionCountryModel();
        ruleTermConditionCountryModel.setCountryId(countryid);
        ruleTermConditionCountryModels.add(ruleTermConditionCountryModel);
        ruleTermConditionMasterModel.setConditionCountryModels(ruleTermConditionCountryModels);

        List<RuleTermConditionEventModel> ruleTermConditionEventModels = new ArrayList<>();
        RuleTermConditionEventModel ruleTermConditionEventModel=new RuleTermConditionEventModel();
        ruleTermConditionEventModel.setEventId(eventType);
        ruleTermConditionEventModels.add(ruleTermConditionEventModel);
        ruleTermConditionMasterModel.setConditionEventModels(ruleTermConditionEventModels);
        String tnc=null;
        List<RuleTermConditionMasterModel>  list;
        try{
            list=ruleTermConditionManager.getTermAndConditionByCountry(ruleTermConditionMasterModel);
            if (list!=null && !list.isEmpty()){
               tnc = list.get(0).getTncDesc();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return  tnc;
    }
    

  
    /**
     * Update rule and conditon model.
     * @param ruleTermConditionMasterModel the rule term and conditon master model
     * @return the rule term and conditon master model
     */
    private RuleTermConditionMasterModel updateRuleTermAndconditionMasterModel(RuleTermConditionMasterModel ruleTermConditionMasterModel){
    	List<RuleTermConditionBranchModel> conditionBranchModels = new ArrayList<>();
    	// The user is read from the injected session rather than from a request; a missing
    	// LOGGEDIN_USER attribute throws here, which ends as TSRULETERM1001 in search and as a
    	// count of 0 in getRuleTermConditionMasterSearchCount.
    	UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
    	// User type 1 keeps the caller's branch filter, while every other user type has its branch
    	// filter replaced, not merged, by its assigned branches.
    	if(userSessionBean.getUserType().compareTo(1)!=0){
    		List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
    		RuleTermConditionBranchModel conditionBranchModel=null;
            // Each assigned row is an Object array whose first element's string form is parsed as
            // the branch id, so rows [12, ...] and [15, ...] give branch filters 12 and 15. An
            // empty assignment list gives an empty branch filter.
            for (Iterator iterator = userMappedBranchCountry.iterator(); iterator.hasNext();) {
    			Object[] obj = (Object[]) iterator.next();
    			String gid = obj[0].toString();
    			conditionBranchModel = new RuleTermConditionBranchModel();
    			conditionBranchModel.setBranchId(Integer.parseInt(gid));
    			conditionBranchModels.add(conditionBranchModel);
    		}
            // The passed model is changed and the same instance is returned in both branches, so
            // the caller's reference sees the new branch filter.
            ruleTermConditionMasterModel.setConditionBranchModels(conditionBranchModels);
            return ruleTermConditionMasterModel;
    	}else{
    		return ruleTermConditionMasterModel;
    	}
	}
    
  
}
