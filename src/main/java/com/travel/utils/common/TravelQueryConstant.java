/*
 * Gathers HQL strings for lookups, projections and bulk deletes on the travel master entities, in
 * a class that cannot be instantiated. Parameters arrive in three ways: positional ? markers bound
 * in order of appearance, strings ending in an equals sign that expect the caller to append the
 * value, and unfiltered queries that take none. Projection queries yield rows of values in
 * select-list order, while the select new queries build CompanyMaster objects.
 */
package com.travel.utils.common;

public class TravelQueryConstant {

	private TravelQueryConstant() {

	}

	/**
	 * The bound value goes to LIKE unchanged, so a caller wanting partial matches must add %
	 * itself; binding "ab%" matches aliases that start with ab.
	 */
	public static final String GET_USERLIST_BY_USERNAME = "FROM User U WHERE U.userAlias LIKE ?";
	public static final String GET_STAFF_OBJ_BY_USERID = " FROM TTStaff staff WHERE staff.userId = ?";
	/**
	 * Ends with "= " and has no marker, so the branch id is concatenated onto the string. For
	 * example, appending 42 gives branchId = 42; a string value would need its own quotes.
	 */
	public static final String GET_BRANCH_OBJ_BY_BRANCHID = " FROM TTBranchMaster ttBusiness WHERE ttBusiness.branchId = ";
	public static final String GET_BRANCH_LIST_BY_BRANCHID = " FROM TTBranchMaster ttBusiness WHERE ttBusiness.businessType = ?  and  ttBusiness.branchId = ?";
	/**
	 * Joins through the WHERE condition, so cities whose countryId matches no CountryMaster
	 * contentId are left out. Each row is an array of name, code, status, contentId and
	 * countryName.
	 */
	public static final String GET_TT_CITY_MASTER = "SELECT cm.cityName,cm.cityCode,cm.status,cm.contentId ,ctm.countryName FROM TTCityMaster cm,CountryMaster ctm where cm.countryId=ctm.contentId";
	public static final String CITY_MASTER_BY_CONTENT_ID = "FROM CityMaster cm WHERE cm.contentId= ?";
	public static final String GET_PASSENGER_PROFILE_CONTENT_ID = "FROM TTTraveller TT WHERE TT.contentId= ?";
	/**
	 * Bulk delete with two markers bound in order: dependentId first, then the owning traveller.
	 */
	public static final String REMOVE_PASSENGER_PROFILE_CONTENT_ID = " DELETE FROM TTDependentTravler TT WHERE TT.dependentId=? and TT.ttTraveller=?";
	/**
	 * Concatenation query like GET_BRANCH_OBJ_BY_BRANCHID; GET_BRANCH_OBJ_BY_AGENCYID below
	 * follows the same pattern.
	 */
	public static final String GET_TT_BUSINESS_LIST_BY_BUSINESSTYPE = "from TTBranchMaster ttBusiness where ttBusiness.businessType= ";
	public static final String GET_BRANCH_OBJ_BY_AGENCYID = " FROM TTBranchMaster ttBusiness WHERE ttBusiness.agencyId = ";
	public static final String GET_CORPLIST_BY_CORPNAME = "FROM TTBranchMaster ttBusiness WHERE ttBusiness.businessType=? and ttBusiness.name LIKE ?";
	public static final String GET_CORPOBJ_BY_CORPID = " FROM TTBranchMaster ttBusiness WHERE ttBusiness.businessType = ?  and  ttBusiness.corporateId = ?";
	public static final String GET_BRANCH_LIST_BY_ORGID = " FROM TTBranchMaster ttBusiness WHERE ttBusiness.businessType = ?  and  ttBusiness.organizationId = ?";
	public static final String GET_TT_BUSINESS = "from TTBranchMaster ttBusiness";
	public static final String GET_CITY_BY_COUNTRY = " FROM CityMaster ct where ct.countryId = ?";
	public static final String GET_TT_PRODUCT_MASTER = "from TTProductMaster pm";
	/**
	 * Has no WHERE clause, so it loads every CountryMaster and takes no parameter, the same result
	 * as GET_COUNTRY_MASTER.
	 */
	public static final String GET_TT_COUNTRY_MASTER_BY_COUNTRY_CODE = "from CountryMaster cm";
	public static final String GET_CITY_BY_COUNTRY_ID = " FROM CityMaster ct ";
	public static final String GET_REGION_MASTER_BY_REGIONCODE = "from RegionMaster rm where rm.regionCode = ?";
	public static final String GET_REGION_MASTER = " FROM RegionMaster rm";
	public static final String GET_COUNTRY_MASTER = " FROM CountryMaster cm";
	public static final String GET_CURRENCY_MASTER = " FROM CurrencyMaster currMas";
	public static final String GET_COUNTRY_MASTER_BY_COUNTRYCODE = "from CountryMaster cm where cm.countryCode = ?";
	public static final String GET_CURRENCY_MASTER_BY_CURRENCYCODE = "from CurrencyMaster cm where cm.currencyCode = ?";
	public static final String GET_ERROR_MASTER = " FROM ErrorMaster em";
	public static final String GET_ERROR_MASTER_BY_ERRORCODE = "from ErrorMaster em where em.errorCode = ?";
	public static final String GET_TTSTATE_MASTER =" FROM TTStateMaster SM ";
	/**
	 * DISTINCT is needed because joining each knowledge center to its company and branch links
	 * repeats it once per pair; without it, 2 companies and 3 branches return the entry 6 times.
	 * Entries lacking either link are excluded.
	 */
	public static final String GET_KNOWLEDGE_MASTER="select distinct km FROM KnowledgeCenterMaster km,KnowlegeCompanyMaster kc,KnowlegeBranchMaster kb where km.contentId=kc.knowledgeCenterMaster and km.contentId=kb.knowledgeCenterMaster ";
	public static final String GET_STATE_MASTER_BY_STATECODE = "from TTStateMaster ts where ts.stateCode = ?";
	public static final String GET_BRANCH_LIST_BY_KNOW_BRANCHID = "select ttBusiness FROM TTBranchMaster ttBusiness,KnowlegeBranchMaster kb WHERE ttBusiness.contentId = kb.branchId";
	/**
	 * Each of these bulk deletes removes every link row that points at the bound parent and
	 * returns a row count rather than entities.
	 */
	public static final String GET_DELETE_FOR_KNOW_COMPANY = "delete from KnowlegeCompanyMaster km where km.knowledgeCenterMaster = ?";
	public static final String GET_DELETE_FOR_KNOW_BRANCH = " delete from KnowlegeBranchMaster kB where kB.knowledgeCenterMaster = ?";
	public static final String GET_DELETE_FOR_KNOW_AGENCY = "delete from KnowlegeAgencyMaster kc where kc.knowledgeCenterMaster = ?";
	public static final String GET_DELETE_FOR_REGION_COMPANY = "delete from TTRegionCountry rc where rc.regionMaster = ?";
	public static final String GET_DELETE_FOR_CURRENCY_COMPANY = "delete from CurrencyCountryMaster cc where cc.currencyMaster = ?";
	public static final String GET_TTSTATE_MASTER_SEARCH ="SELECT SM.stateName,SM.stateCode,SM.status,SM.contentId, ctm.countryName FROM TTStateMaster SM ,      CountryMaster ctm where SM.countryId=ctm.contentId";
 	public static final String GET_CITY_MASTER_BY_CITYCODE = "from TTCityMaster tc where tc.cityCode = ?";
 	/**
 	 * The audit projections share one column list and have no filter, so each returns its whole
 	 * audit entity as arrays of Sequence, updatedBy, modTime and remark.
 	 */
 	public static final String GET_CITY_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM TTCityMasterAudit CM";
	public static final String GET_COUNTRY_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM CountryMasterAudit CM";
	public static final String GET_STATE_AUDIT_LOG="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM TTStateMasterAudit CM";
 	public static final String GET_REGION_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM TTRegionAudit CM";
	public static final String GET_CURRENCY_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM CurrencyMasterAudit CM";
    public static final String GET_ERROR_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM ErrorMasterAudit CM";
    public static final String GET_KNOWLADGE_AUDIT_LOG ="SELECT CM.Sequence,CM.updatedBy,CM.modTime,CM.remark  FROM KnowledgeMasterAudit CM";
	/**
	 * Needs a CompanyMaster constructor taking organizationId, companyName, status and lastModTime
	 * in that order, because arguments are matched by position. One ? takes the parent group, and
	 * the newest rows come first.
	 */
	public static final String GET_COMPANY_MASTER_BY_PARENT_GROUP="select new CompanyMaster(cm.organizationId as organizationId ,gm.groupName as companyName,gm.status as status,cm.lastModTime as lastModTime) from CompanyMaster as cm,GroupMaster gm where gm.groupId=cm.groupMaster and gm.parentGroup=? order by cm.lastModTime desc";
	/**
	 * Uses a three-argument CompanyMaster constructor and binds two markers in order: parent
	 * group, then organization id.
	 */
	public static final String GET_COMPANY_MASTER_BY_COMPANY_CODE ="select new CompanyMaster(cm.organizationId as organizationId ,gm.groupName as companyName,cm.groupMaster as groupMaster) from CompanyMaster as cm,GroupMaster gm where gm.groupId=cm.groupMaster and gm.parentGroup=? and cm.organizationId=? order by cm.lastModTime desc";
	/**
	 * Same projection as above but filtered only by organization id, so the parent group plays no
	 * part.
	 */
	public static final String GET_BRANCH_MASTER_BY_BRANCH_CODE ="select new CompanyMaster(cm.organizationId as organizationId ,gm.groupName as companyName,cm.groupMaster as groupMaster) from CompanyMaster as cm,GroupMaster gm where gm.groupId=cm.groupMaster and cm.organizationId=? order by cm.lastModTime desc";

}
