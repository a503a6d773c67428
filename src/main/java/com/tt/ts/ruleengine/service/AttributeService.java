/*
 * Manages rule attribute categories and their attribute mappings. It stamps audit fields and saves
 * categories through the attribute manager, and it merges edited mappings into the stored copy. It
 * also reads categories, mapped attributes, operators and allowed values back for callers. The
 * public methods catch every exception and report through a ResultBean: iserror is set, and on
 * failure an error code and a localized message are looked up in the ApplicationResources bundle.
 * fetchAttributeOperator differs and returns a JSON string. Attributes pass between methods as
 * "name@@type" strings, and entity and attribute names bound for generated HQL are first checked
 * by isHqlPath.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.QueryConstant;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rbd.service.RbdService;
import com.tt.ts.ruleengine.manager.AttributeManager;
import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;
import com.tt.ts.ruleengine.util.RuleUtil;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * The Class AttributeService.
 */
@Component("AttributeService")
public class AttributeService {

	/** The attribute manager. */
	@Autowired
	@Qualifier("AttributeManager")
	private AttributeManager attributeManager;

	/** The supplier manager. */
	@Autowired
	private SupplierManager supplierManager;
	
	/** The enum manager. */
	@Autowired
	EnumManager enumManager;
	
	/** The supplier credential manager. */
	@Autowired
	private SupplierCredentialManager supplierCredentialManager;

	/** The rbd service. */
	@Autowired
	private RbdService rbdService;

	/**
	 * Used only by fetchRefferedAttrValues to list supplier names for a product.
	 */
	@Autowired
	private SupplierService supplierService;
	
	/**
	 * Base name of the bundle every catch block reads its error message from, using the locale
	 * that Spring's LocaleContextHolder holds for the current thread.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	
	/**
	 * Passed as the only entry of the parameter list to supplierManager.fetchSupplierFromProduct;
	 * the returned list is then treated as Integer supplier ids.
	 */
	private static final String SUPPLIER_ID = "sm.supplierId";
	/**
	 * Creates the rule attribute.
	 *
	 * @param attributeCategory the attribute category
	 * @param sessionBean the session bean
	 * @return the result bean
	 */
	public ResultBean createRuleAttribute(RuleAttributeCategory attributeCategory, UserSessionBean sessionBean) {
		// Stamps audit data, links every mapping to its parent category and saves the category.
		// User and site fields are set only when a session is given, but both timestamps are
		// always set. Any failure is reported as TSRULE1003.
		ResultBean resultBean = new ResultBean();
		try {
			if(sessionBean!=null) {
				// getUserId() is unboxed here, so a null user id throws and the call ends in the
				// error branch.
				attributeCategory.setLastUpdatedBy(sessionBean.getUserId().intValue());
				attributeCategory.setSiteId(sessionBean.getSiteId());
				attributeCategory.setCreatedBy(sessionBean.getUserId().intValue());
			}
			attributeCategory.setCreationTime(new Date());
			attributeCategory.setLastModTime(new Date());
			// The mapping list must not be null, because a null list throws here and the save
			// never happens.
			if(!attributeCategory.getAttrMappingList().isEmpty()) {
				for (RuleAttributeMapping attrMapping : attributeCategory.getAttrMappingList()) {
					// Sets the back-reference on each mapping so the saved children point at this
					// category object.
					attrMapping.setRuleAttrCat(attributeCategory);
				}
			}

			// The entity returned by the manager, not the argument, is the one handed back to the
			// caller.
			RuleAttributeCategory attrCategory = attributeManager.saveorupdateRuleAttribute(attributeCategory);
			resultBean.setResultObject(attrCategory);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}

	/**
	 * Fetch rule attributes.
	 *
	 * @param hql the hql
	 * @param paramList the param list
	 * @return the result bean
	 */
	public ResultBean fetchRuleAttributes(String hql, List<Object> paramList) {
		// Runs the caller's HQL with positional parameters through the manager.
		// getMappedAttributes, fetchAttributeMappingByProduct and fetchAttributeOperator all reach
		// it with RuleUtil.attrCatQueryByName() and a single rule group name.
		ResultBean resultBean=new ResultBean();
		// This empty list is replaced by the manager's result. On failure the result list is never
		// set, so it keeps the ResultBean default.
		List<RuleAttributeCategory> ruleAttrCatList=new ArrayList<>();
		try {
			ruleAttrCatList= attributeManager.fetchRuleAttributes(hql, paramList);
			resultBean.setResultList(ruleAttrCatList);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		
		return resultBean;
	}
	
	/**
	 * Search rule atttr cat list.
	 *
	 * @param ruleAttrCat the rule attr cat
	 * @return the result bean
	 */
	public ResultBean searchRuleAtttrCatList(RuleAttributeCategory ruleAttrCat) {

		// If the manager returns null, neither iserror nor the result list is set, so the
		// ResultBean keeps its defaults.
		ResultBean resultBean = new ResultBean();
		List<RuleAttributeCategory> ruleAttrCatList = null;
		try {
			ruleAttrCatList = attributeManager.searchRuleAtttrCatList(ruleAttrCat);
			if (ruleAttrCatList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(ruleAttrCatList);
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}

		return resultBean;

	}
	
	

	
	/**
	 * Edits the rule attribute.
	 *
	 * @param attributeCategory the attribute category
	 * @param sessionBean the session bean
	 * @return the result bean
	 */
	public ResultBean editRuleAttribute(RuleAttributeCategory attributeCategory,UserSessionBean sessionBean) {
		// Merges the incoming mappings into the stored ones instead of replacing them. Every
		// stored mapping is first set to status 0. It returns to status 1, with its type and
		// referred fields copied, when an incoming mapping has the same entity and attribute name.
		// Incoming mappings left unmatched are appended as new. For example, stored A,B and
		// incoming B,C save as A(0), B(1, updated), C. Stored mappings that are not sent again are
		// kept but inactive, not deleted.
		ResultBean resultBean = new ResultBean();
		try {
			// Only the last-updated user is stamped; creator, site and creation time keep whatever
			// the incoming object carries.
			if(sessionBean!=null) {
				attributeCategory.setLastUpdatedBy(sessionBean.getUserId().intValue());
			}
			attributeCategory.setLastModTime(new Date());
			// Loads through this class's own fetchRuleattrByid, so a failed load yields a null
			// result object instead of an exception. The incoming category is then saved without
			// any merge.
			RuleAttributeCategory attrDb=(RuleAttributeCategory) fetchRuleattrByid(attributeCategory.getRulesAttrcatUid()).getResultObject();
			if(attrDb!=null) {
				if (attrDb.getAttrMappingList()!=null && !attrDb.getAttrMappingList().isEmpty()) {
					for(RuleAttributeMapping attrMappingDb:attrDb.getAttrMappingList()) {
						attrMappingDb.setStatus(0);
						// With an empty incoming list, every stored mapping stays at status 0.
						if(attributeCategory.getAttrMappingList()!=null && !attributeCategory.getAttrMappingList().isEmpty()) {
							for(int index=0; index<attributeCategory.getAttrMappingList().size();index++) {
								RuleAttributeMapping attMapping=attributeCategory.getAttrMappingList().get(index);
								String entityName=attMapping.getEntityName();
								String entityNameDb=attrMappingDb.getEntityName();
								String attrName=attMapping.getAttributeName();
								String attrNameDb=attrMappingDb.getAttributeName();
								// The incoming entity and attribute names must be non-null,
								// because a null name throws here and the edit fails with
								// TSRULE1003.
								if(entityName.equals(entityNameDb) && attrName.equals(attrNameDb)) {
									attrMappingDb.setStatus(1);
									attrMappingDb.setAttrType(attMapping.getAttrType());
									attrMappingDb.setReferredEntity(attMapping.getReferredEntity());
									attrMappingDb.setReferredAttribute(attMapping.getReferredAttribute());
									attrMappingDb.setReferredOperator(attMapping.getReferredOperator());
									// Drops the matched incoming mapping so the append step below
									// treats only unmatched ones as new.
									attributeCategory.getAttrMappingList().remove(index);
								}
							}

						}
					}
				}
				if(attributeCategory.getAttrMappingList()!=null && !attributeCategory.getAttrMappingList().isEmpty()) {
					// A category stored without mappings can have a null list, so one is created
					// before the new mappings are appended.
					if(attrDb.getAttrMappingList()==null) {
						attrDb.setAttrMappingList(new ArrayList<RuleAttributeMapping>());
					}
					for (RuleAttributeMapping attrMapping : attributeCategory.getAttrMappingList()) {
						// New mappings point at the incoming category, because that object, not
						// attrDb, is the one saved below.
						attrMapping.setRuleAttrCat(attributeCategory);;
						attrDb.getAttrMappingList().add(attrMapping);
					}
				}
				// The incoming category now carries the merged stored list, including the inactive
				// mappings.
				attributeCategory.setAttrMappingList(attrDb.getAttrMappingList());
			}

			RuleAttributeCategory  ruleAttrCat=attributeManager.saveorupdateRuleAttribute(attributeCategory);
			resultBean.setIserror(false);
			resultBean.setResultObject(ruleAttrCat);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}
	
	/**
	 * Fetch rule attrBy id.
	 *
	 * @param ruleGrpuid the rule grpuid
	 * @return the result bean
	 */
	public ResultBean fetchRuleattrByid(Integer ruleGrpuid) {
		// Loads one category by its uid. editRuleAttribute uses it to get the stored copy before
		// merging.
		ResultBean resultBean = new ResultBean();
		try {
			RuleAttributeCategory ruleAttrCat= attributeManager.fetchRuleattrByid(ruleGrpuid);
			resultBean.setIserror(false);
			resultBean.setResultObject(ruleAttrCat);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}

	
	/**
	 * Fetch rule attrBy id for operator.
	 *
	 * @param ruleGrpuid the rule grpuid
	 * @param enumModelList the enum model list
	 * @return the result bean
	 */
	public ResultBean fetchRuleattrByidForOperator(Integer ruleGrpuid,List<EnumModel> enumModelList) {
		// Turns each mapping's referred operator, a comma-separated string of integer codes, into
		// display values taken from enumModelList. The result is stored in referredOperatorVal.
		ResultBean resultBean = new ResultBean();
		try {
			RuleAttributeCategory ruleAttrCat= attributeManager.fetchRuleattrByid(ruleGrpuid);
			// A missing category or a null mapping list throws here, and the call returns
			// TSRULE1004.
			List<RuleAttributeMapping> ruleAttributeMappingList=ruleAttrCat.getAttrMappingList();
			List<RuleAttributeMapping> ruleAttributeMappingListNew=new ArrayList<>();
			for(RuleAttributeMapping ruleAttributeMapping:ruleAttributeMappingList){
				String operator=ruleAttributeMapping.getReferredOperator();
				if(operator!=null && !operator.equalsIgnoreCase("")){
					// count is the 1-based position of the next matched code, so the last code
					// gets no trailing comma.
					int count=1;
					// A value without a comma is taken as a single code in the else branch below.
					if(operator.contains(",")){
						String optrStr="";
						// Trailing empty parts are dropped by split, and empty inner parts such as
						// in "3,,5" are skipped by the check below.
						for (String optr : operator.split(",")) {
							if(!optr.equalsIgnoreCase("")){
								for(EnumModel enumModel:enumModelList){
									// A part that is not numeric throws NumberFormatException,
									// which fails the whole call, not just this mapping.
									if(Integer.parseInt(optr)==enumModel.getIntCode()){
										// Worked example: for "3,5" with enums 3 to Equals and 5
										// to In, the first match has length 2 and count 1, giving
										// "Equals,". The second match has count 2, giving
										// "Equals,In".
										if(operator.split(",").length==count){
											optrStr=optrStr+enumModel.getValue();
										}else if(operator.split(",").length>1){
											optrStr=optrStr+enumModel.getValue()+",";
										}else{
											optrStr=enumModel.getValue();
										}
										count+=1;
										break;
									}
								}
							}
						}
						// When no code matches, the value becomes an empty string.
						ruleAttributeMapping.setReferredOperatorVal(optrStr);
					}else{
						for(EnumModel enumModel:enumModelList){
							// For a single code with no matching enum, referredOperatorVal is left
							// as it was.
							if(Integer.parseInt(operator)==enumModel.getIntCode()){
								ruleAttributeMapping.setReferredOperatorVal(enumModel.getValue());
								break;
							}
						}
					}
				}
				// Every mapping is kept in its original order, including those with no operator.
				ruleAttributeMappingListNew.add(ruleAttributeMapping);
			}
			ruleAttrCat.setAttrMappingList(ruleAttributeMappingListNew);
			resultBean.setIserror(false);
			resultBean.setResultObject(ruleAttrCat);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}

	/**
	 * Gets the active attr mapping list.
	 *
	 * @param attrMappingList the attr mapping list
	 * @return the active attr mapping list
	 */
	// code to get all active attr mapping
	public ResultBean getActiveAttrMappingList(List<RuleAttributeMapping> attrMappingList){
		
		// Filters in place: mappings with status below 1 are removed from the caller's own list,
		// and that same list is returned. A null status throws, and the call returns TSRULE1004.
		ResultBean resultBean=new ResultBean();
		try{
			if (!attrMappingList.isEmpty()) {
				for(int index=0;index<attrMappingList.size();index++){
					if (attrMappingList.get(index).getStatus().intValue() < 1) {
						attrMappingList.remove(index);
						// the next element has shifted into this index
						index--;
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(attrMappingList);
			
		}catch(Exception ex){
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}
	

	/**
	 * Gets the mapped attributes.
	 *
	 * @param ruleGroupName the rule group name
	 * @return the mapped attributes
	 */
	public ResultBean getMappedAttributes(String ruleGroupName) {

		// Builds a map from entity name to "attributeName@@attrType" strings for active mappings
		// (status above 0), across every category found for the rule group. The LinkedHashMap
		// keeps entities in order of first appearance. For example, (Flight, origin, 2) and
		// (Flight, carrier, 1) give {Flight=[origin@@2, carrier@@1]}.
		Map<String, List<String>> mappedAttrs = new LinkedHashMap<>();
		ResultBean resultBean = new ResultBean();
		try {
			// A null or empty group name skips the query and returns an empty map with iserror
			// false.
			if (ruleGroupName != null && !"".equals(ruleGroupName)) {
				String hqlRuleAttr = RuleUtil.attrCatQueryByName();
				List<Object> parameterList = new ArrayList<>();
				parameterList.add(ruleGroupName);
				ResultBean result = fetchRuleAttributes(hqlRuleAttr, parameterList);
				// The inner call's error flag is not checked; a null or empty list simply leaves
				// the map empty.
				List<RuleAttributeCategory> attrList = (List<RuleAttributeCategory>) result.getResultList();
				if (attrList != null && !attrList.isEmpty()) {
					for (RuleAttributeCategory ruleAttr : attrList) {
						if (ruleAttr.getAttrMappingList() != null && !ruleAttr.getAttrMappingList().isEmpty()) {
							for (RuleAttributeMapping attrMap : ruleAttr.getAttrMappingList()) {
								// A null status throws, and the whole map is discarded in favor of
								// TSRULE1004.
								if (attrMap.getStatus().intValue() > 0) {
									if (mappedAttrs.containsKey(attrMap.getEntityName())) {
										List<String> attRiList = mappedAttrs.get(attrMap.getEntityName());
										attRiList.add(
												attrMap.getAttributeName() + "@@" + attrMap.getAttrType());
										mappedAttrs.put(attrMap.getEntityName(), attRiList);
									} else {
										List<String> attRiList = new ArrayList<>();
										attRiList.add(
												attrMap.getAttributeName() + "@@" + attrMap.getAttrType());
										mappedAttrs.put(attrMap.getEntityName(), attRiList);
									}
								}
							}
						}
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(mappedAttrs);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;

	}
	
	/**
	 * Gets the attr value list.
	 *
	 * @param attrDetail the attr detail
	 * @return the attr value list
	 */
	public ResultBean getAttrValueList(String attrDetail) {
		// Expects exactly four "@@" parts, with the entity name second and the attribute name
		// third. For example, "x@@Flight@@origin@@2" queries attribute origin of Flight. Input
		// without "@@" or with another number of parts sets neither iserror nor the result list.
		List<String> list = null;
		ResultBean resultBean = new ResultBean();
		try {
			if (attrDetail.contains("@@")) {
				// The backslash escapes the first "@" in the regex, so the split happens on the
				// literal "@@".
				String[] attrDetailArray = attrDetail.split("\\@@");
				if (attrDetailArray.length == 4) {
					// Both names are checked before they reach the query builder. A rejected name
					// throws into the catch block and yields TSRULE1004.
					if (!isHqlPath(attrDetailArray[1]) || !isHqlPath(attrDetailArray[2])) {
						throw new IllegalArgumentException("Invalid entity or attribute name");
					}
					String hql = RuleUtil.preparedQueryForAttrValue(attrDetailArray[1], attrDetailArray[2]);
					list = attributeManager.attrValueListByHql(hql);
					resultBean.setIserror(false);
					resultBean.setResultList(list);
				}
			}
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}
	
	/***
	 * Gets the reffered attr by attr map uid.
	 *
	 * @param attrMapUid the attr map uid
	 * @return the reffered attr by attr map uid
	 */
	//code to fetch reference attribute
	public ResultBean getRefferedAttrByAttrMapUid(Integer attrMapUid){
		// Runs RuleUtil's referred-attribute query with the mapping uid as its only positional
		// parameter and returns the manager's string in resultString.
		String attribute="";
		List<Object> paramList= new ArrayList<>();
		ResultBean resultBean = new ResultBean();
		try{
			String hql=RuleUtil.getRefferedAttrByAttrMapUid();
			paramList.add(attrMapUid);
			attribute=attributeManager.getRefferedAttr(hql, paramList);
			resultBean.setIserror(false);
			resultBean.setResultString(attribute);
		}catch(Exception e){
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);

		}
		return resultBean;
	}
   
	//return list of entities 
	
	/**
	 * Gets the entity list by rule group name.
	 *
	 * @param ruleGrp the rule grp
	 * @return the entity list by rule group name
	 */
	public ResultBean getEntityListByRuleGroupName(String ruleGrp) {

		// Flattens the list of maps that QueryConstant.RULE_ENTITY_LIST holds for the group into
		// one map. A later map overwrites an earlier one with the same key. An unknown group gives
		// an empty map with iserror false.
		Map<String, String> entityListMap = new HashMap<>();
		ResultBean resultBean = new ResultBean();
		try {
			List<Map<String, String>> listMapEntity = QueryConstant.RULE_ENTITY_LIST.get(ruleGrp);
			if (listMapEntity != null && !listMapEntity.isEmpty()) {
				for (Map<String, String> map : listMapEntity) {
					for (Map.Entry<String, String> entry : map.entrySet()) {
						entityListMap.put(entry.getKey(), entry.getValue());
					}
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(entityListMap);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Gets the reffered entity list.
	 *
	 * @return the reffered entity list
	 */
	public ResultBean getRefferedEntityList() {

		// Copies QueryConstant.ENTITY_LIST into a new HashMap. Changes the caller makes to the
		// returned map therefore do not reach the shared constant.
		Map<String, String> entityListMap = new HashMap<>();
		ResultBean resultBean = new ResultBean();
		try {
			Map<String, String> mapEntity = QueryConstant.ENTITY_LIST;
			if (mapEntity != null && mapEntity.size() > 0) {
				for (Map.Entry<String, String> entry : mapEntity.entrySet()) {
					entityListMap.put(entry.getKey(), entry.getValue());
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultObject(entityListMap);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);
		}
		return resultBean;
	}


	/**
	 * Gets the attribute name list.
	 *
	 * @param mappedAttrList the mapped attr list
	 * @return the attribute name list
	 */
	public ResultBean getAttributeNameList(List<String> mappedAttrList) {

		// Reverses the strings built by getMappedAttributes by keeping the part before the first
		// "@@". For example, "origin@@2" gives "origin", and a string without "@@" is kept whole.
		List<String> attrNameList = new ArrayList<>();
		ResultBean resultBean = new ResultBean();
		try {
			if (mappedAttrList != null) {
				for (String attrDetail : mappedAttrList) {
					String[] detail = attrDetail.split("@@");
					attrNameList.add(detail[0]);
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(attrNameList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);

		}
		return resultBean;
	}

	/**
	 * Gets the attribute type list.
	 *
	 * @param mappedAttrList the mapped attr list
	 * @return the attribute type list
	 */
	public ResultBean getAttributeTypeList(List<String> mappedAttrList) {

		// Parses the part after "@@" as the type; for example, "origin@@2" gives 2. A missing part
		// or a non-numeric type throws, so no partial list is returned, only TSRULE1004.
		List<Integer> attrTypeList = new ArrayList<>();
		ResultBean resultBean = new ResultBean();
		try {
			if (mappedAttrList != null) {
				for (String attrDetail : mappedAttrList) {
					String[] detail = attrDetail.split("@@");
					attrTypeList.add(Integer.parseInt(detail[1]));
				}
			}
			resultBean.setIserror(false);
			resultBean.setResultList(attrTypeList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);

		}
		return resultBean;
	}

	/**
	 * Fetch attribute mapping by product.
	 *
	 * @param ruleGrpName the rule grp name
	 * @return the result bean
	 */
	public ResultBean fetchAttributeMappingByProduct(String ruleGrpName) {
		// Returns the categories of a rule group both as a list and as a JSON string serialized
		// with the Jackson ObjectMapper.
		ResultBean resultBean = new ResultBean();
		try {

			String hqlRuleAttr = RuleUtil.attrCatQueryByName();
			List<Object> parameterList = new ArrayList<>();
			parameterList.add(ruleGrpName);
			ResultBean rsltAttr = fetchRuleAttributes(hqlRuleAttr, parameterList);
			List<RuleAttributeCategory> attrList = (List<RuleAttributeCategory>) rsltAttr.getResultList();
			ObjectMapper objMapper = new ObjectMapper();
			String json = objMapper.writeValueAsString(attrList);
			resultBean.setResultString(json);
			resultBean.setResultList(attrList);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Fetch attribute operator.
	 *
	 * @param ruleGrpName the rule grp name
	 * @param attributeName the attribute name
	 * @param list the list
	 * @return the string
	 */
	// code to fetch Operator according to attribute name
	public String fetchAttributeOperator(String ruleGrpName, String attributeName, List<?> list) {
		// Returns a JSON object from operator code (as a string) to display value for one
		// attribute. Only the first category found for the group is read, and only mappings whose
		// name matches case-insensitively and whose operator holds a comma. If no category exists,
		// all OPERATOR enums are used. If the map is still empty, every EnumModel in list is used.
		// Returns null when the outer block fails.
		ResultBean resultBean = new ResultBean();
		Map<String, String> agencyMap = new HashMap<>();
		ObjectMapper objMapper = new ObjectMapper();
		String agencyJson = null;
		try {
			String hqlRuleAttr = RuleUtil.attrCatQueryByName();
			List<Object> parameterList = new ArrayList<>();
			parameterList.add(ruleGrpName);
			ResultBean rsltAttr = fetchRuleAttributes(hqlRuleAttr, parameterList);
			List<RuleAttributeCategory> attrList = (List<RuleAttributeCategory>) rsltAttr.getResultList();

			// A null list from fetchRuleAttributes throws here, so the method returns null.
			if (attrList.size() > 0) {
				if (attrList.get(0).getAttrMappingList().size() > 0) {
					for (RuleAttributeMapping ruleAttributeMapping : attrList.get(0).getAttrMappingList()) {
						if (ruleAttributeMapping.getReferredOperator() != null
								&& !ruleAttributeMapping.getReferredOperator().equalsIgnoreCase("")) {
							// A mapping whose operator has a single code never adds to the map, so
							// that attribute falls through to the fallback from list.
							if (ruleAttributeMapping.getReferredOperator().contains(",")
									&& ruleAttributeMapping.getAttributeName().equalsIgnoreCase(attributeName)) {

								String[] args = ruleAttributeMapping.getReferredOperator().split(",");
								if (args.length > 0) {
									for (String arg : args) {
										if (!arg.equalsIgnoreCase("")) {
											for (Object item : list) {
												// Every item is cast to EnumModel here, so any other
												// type throws and the method returns null; the
												// fallback below skips such items instead.
												if (((EnumModel) item).getIntCode() == Integer.parseInt(arg)) {
													agencyMap.put(arg, ((EnumModel) item).getValue());
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				// Taken only when the group has no category at all, so the map holds the full
				// operator enum.
				List<EnumModel> enumData = enumManager.getEnumList("OPERATOR");
				for (EnumModel enumModel : enumData) {
					agencyMap.put(Integer.toString(enumModel.getIntCode()), enumModel.getValue());
				}
			}

			// A serialization failure is only logged; agencyJson stays null and the method still
			// returns normally.
			try {
				if (agencyMap.isEmpty()) {
					for (Object obj : list) {
						if(obj instanceof EnumModel) {
							EnumModel enumModel=(EnumModel) obj;
							agencyMap.put(Integer.toString(enumModel.getIntCode()), enumModel.getValue());
						}
					}
					agencyJson = objMapper.writeValueAsString(agencyMap);
				} else {
					agencyJson = objMapper.writeValueAsString(agencyMap);
				}
			} catch (Exception e) {
				TTLog.printStackTrace(15, e);
			}
			resultBean.setResultMap(agencyMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, e);
		}
		return agencyJson;

	}

	/****
	 * Fetch reffered attr values.
	 *
	 * @param entityName the entity name
	 * @param attrName the attr name
	 * @param productId the product id
	 * @return the result bean
	 */
	public ResultBean fetchRefferedAttrValues(String entityName, String attrName, String productId) {
		// Chooses the value source by case-insensitive entity name. Credential names come for
		// SupplierCredentialModal, RBD types for RbdModel and supplier names for SupplierModal.
		// Any other entity goes through a generated HQL query after isHqlPath checks both names.
		// The values are returned as a JSON array in resultString.
		ResultBean resultBean = new ResultBean();
		List<String> list = new ArrayList<>();
		try {
			if ("SupplierCredentialModal".equalsIgnoreCase(entityName)) {
				List<Object> paramList = new ArrayList<>();
				paramList.add(SUPPLIER_ID);
				// The fixed arguments come from the code as they stand. The raw result is cast
				// unchecked to a list of Integer ids.
				List<Integer> gdsSupplierList= (List<Integer>) (List) supplierManager.fetchSupplierFromProduct("1",paramList,1);
				if(gdsSupplierList!=null && !gdsSupplierList.isEmpty()) {
					// Joins the ids with commas and trims the last comma; for example, [4, 7]
					// becomes "4,7," and then "4,7".
					String supplierIds="";
					for(Integer supplierId:gdsSupplierList) {
						supplierIds+=supplierId+",";
					}
					if(supplierIds.indexOf(",")>0) {
						supplierIds=supplierIds.substring(0, supplierIds.length()-1);
					}
					SupplierCredentialModal credentialModal = new SupplierCredentialModal();
					credentialModal.setSupplierIds(supplierIds);
					// Only credentials with status 1 are requested for the listed suppliers.
					credentialModal.setStatus(1);
					List<SupplierCredentialModal> pccList = supplierCredentialManager
							.fetchSupplierCredential(credentialModal);
					if (pccList != null && !pccList.isEmpty()) {
						for (SupplierCredentialModal pccModal : pccList) {
							list.add(pccModal.getCredentialName());
						}
					}
				}
			} else if ("RbdModel".equalsIgnoreCase(entityName)) {
				list = rbdService.fetchRBDType();
			} else if ("SupplierModal".equalsIgnoreCase(entityName)) {
				List<Object> paramList= new ArrayList<>();
				paramList.add("sm.supplierName");
				// Unlike the other branches, this one uses productId and reads the result list of
				// the supplier service's ResultBean.
				list=(List<String>) supplierService.fetchSupplierFromProduct(productId,paramList,null).getResultList();
			} else {
				// Names outside the three known entities must pass isHqlPath before they reach the
				// query builder; otherwise the call returns TSRULE1004.
				if (!isHqlPath(entityName) || !isHqlPath(attrName)) {
					throw new IllegalArgumentException("Invalid entity or attribute name");
				}
				String hql = RuleUtil.preparedQueryForAttrValue(entityName, attrName);
				list = attributeManager.attrValueListByHql(hql);
			}

			ObjectMapper objMapper = new ObjectMapper();
			String json = objMapper.writeValueAsString(list);
			resultBean.setResultString(json);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			resultBean.setIserror(true);
			final String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;
	}

	/**
	 * Checks that a name is a dot-separated path of Java identifiers.
	 *
	 * @param name the entity or attribute name
	 * @return true if every segment is a Java identifier
	 */
	private static boolean isHqlPath(String name) {
		// A null or empty name is rejected. Otherwise each dot-separated part must start with a
		// Java identifier start character, and its other characters must be identifier parts.
		if (name == null || name.isEmpty()) {
			return false;
		}
		// The -1 limit keeps empty trailing parts, so "a." and "a..b" are rejected along with "1x"
		// and "a b", while "flight.origin" passes.
		for (String part : name.split("\\.", -1)) {
			if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}
	
}
