/*
 * Collects query strings and user-facing validation messages as shared static constants, in a
 * class that cannot be instantiated. Most queries are HQL naming mapped entities and take one
 * positional ? parameter. ORG_DUPLICACY_CHECK_BY_CITY_NAME takes two parameters: country id first,
 * then city name. A few queries name database tables directly as native SQL and return every
 * column. The message texts only describe field rules such as allowed characters and maximum
 * lengths, and nothing here checks input against them. Some query constants repeat strings also
 * held in TravelQueryConstant, so editing one copy leaves the other unchanged.
 */
package com.travel.utils.common;

/**
 * Holds only static final String fields initialised from literals, so they are compile-time
 * constants. Classes that reference them get the text inlined and must be recompiled after a value
 * here changes.
 */
public class TravelConstant {

	/**
	 * This is Static Class containing all the Constants used in the Travel
	 * Project.
	 */
	private TravelConstant() {

	}

	/** The Constant ORGANIZATION_BY_GROUP_ID. */
	public static final String ORGANIZATION_BY_GROUP_ID = "FROM TTOrganization organization WHERE organization.groupId= ?";

	/** The Constant AIRLINE_MASTER_BY_GROUP_ID. */
	public static final String AIRLINE_MASTER_BY_GROUP_ID = "FROM AirlineMaster airlineMaster WHERE airlineMaster.contentId= ?";

	/** The Constant COUNTRY_MASTER_BY_CONTENT_ID. */
	public static final String COUNTRY_MASTER_BY_CONTENT_ID = "FROM CountryMaster countryMaster WHERE countryMaster.contentId= ?";

	/** The Constant STATE_MASTER_BY_CONTENT_ID. */
	public static final String STATE_MASTER_BY_CONTENT_ID = "FROM StateMaster stateMaster WHERE stateMaster.contentId= ?";

	/** The Constant REGION_MASTER_BY_CONTENT_ID. */
	public static final String REGION_MASTER_BY_CONTENT_ID = "FROM RegionMaster regionMaster WHERE regionMaster.contentId= ?";

	/** The Constant TIMEZONE_MASTER_BY_CONTENT_ID. */
	public static final String TIMEZONE_MASTER_BY_CONTENT_ID = "FROM TimezoneMaster timezoneMaster WHERE timezoneMaster.contentId= ?";

	/** The Constant LANGUAGE_MASTER_BY_CONTENT_ID. */
	public static final String LANGUAGE_MASTER_BY_CONTENT_ID = "FROM LanguageMaster languageMaster WHERE languageMaster.contentId= ?";

	/** The Constant CURRENCY_MASTER_BY_CONTENT_ID. */
	public static final String CURRENCY_MASTER_BY_CONTENT_ID = "FROM CurrencyMaster currencyMaster WHERE currencyMaster.contentId= ?";

	/** The Constant ORGANIZATION_BY_ORGANIZATION_ID. */
	public static final String ORGANIZATION_BY_ORGANIZATION_ID = "FROM TTOrganization organization WHERE organization.organizationId= ?";

	/** The Constant SUPPLIER_COMMISSION_MASTER_BY_CONTENT_ID. */
	public static final String SUPPLIER_COMMISSION_MASTER_BY_CONTENT_ID = "FROM SupplierCommissionMaster supplierCommissionMaster WHERE supplierCommissionMaster.contentId= ?";

	/** The Constant SALES_COMMISSION_MASTER_BY_CONTENT_ID. */
	public static final String SALES_COMMISSION_MASTER_BY_CONTENT_ID = "FROM SalesCommissionMaster salesCommissionMaster WHERE salesCommissionMaster.contentId= ?";

	/** The Constant CANCELLATION_COMMISSION_MASTER_BY_CONTENT_ID. */
	public static final String CANCELLATION_COMMISSION_MASTER_BY_CONTENT_ID = "FROM CancellationCommissionMaster cancellationCommissionMaster WHERE cancellationCommissionMaster.contentId= ?";

	/** The Constant SALES_COMMISSION_MASTER_BY_RULE_TITLE. */
	public static final String SALES_COMMISSION_MASTER_BY_RULE_TITLE = "FROM SalesCommissionMaster salesCommissionMaster WHERE salesCommissionMaster.ruleTitle=?";

	/** The Constant COUNTRY_NAME. */
	public static final String COUNTRY_NAME = "Name is required max length=50, can contains alphabets with spaces allowed";

	/** The Constant SUCCESS_MSG. */
	public static final String SUCCESS_MSG = "Success";

	/** The Constant COUNTRY_CODE. */
	public static final String COUNTRY_CODE = "Code should not be null, max length=10, contains only alphabets without spaces like 'ghdfh' 'JSDG HHF'  dhGHgf  etc.";

	/** The Constant SELECT_FIELD. */
	public static final String SELECT_FIELD = "Please select an option";

	/** The Constant GMT_ADJUSTEMENT. */
	public static final String GMT_ADJUSTEMENT = "Field is required, can be alphanumeric of length=10, these symbols can be allowed  + - : ";

	/** The Constant US_DAY_LIGHT_TIME. */
	public static final String US_DAY_LIGHT_TIME = "Field is required,can be numeric only(without decimal), max length=2";

	/** The Constant VALUE. */
	public static final String VALUE = "Field is required,can be numeric only(with decimal), max length=10, these symbols are allowed + - .";

	/** The Constant DISPLAY_VALUE. */
	public static final String DISPLAY_VALUE = "Filed is required, can be alphanumeric, max length=100, these symbols are allowed  ) ( + - : , & .";

	/** The Constant CODE_3. */
	public static final String CODE_3 = "Field is required, must be alphabet only, max size=3";

	/** The Constant CODE_2. */
	public static final String CODE_2 = "Field is required, must be alphabet only, max size=2";

	/** The Constant LANGUAGE_NAME. */
	public static final String LANGUAGE_NAME = "Field is required, can be alphanumeric only, max size=100, these symbols are optional   ) ( , ; - _  space is optional";

	/** The Constant REGIONAL_SETTINGS_TIME_DIFFERENCE. */
	public static final String REGIONAL_SETTINGS_TIME_DIFFERENCE = "Field is required,can be numeric only(without decimal), max length=10";

	/**
	 * Native SQL against the TT_KNOWLEDGECENTER_MASTER table rather than an entity name, so it has
	 * to be run as a native query. SELECT * ties the result columns to the table's current layout,
	 * and the single ? takes the CONTENT_ID value.
	 */
	public static final String KNOWLEDGEMASTER_BY_CONTENT_ID = "SELECT * FROM TT_KNOWLEDGECENTER_MASTER WHERE CONTENT_ID = ?";

	/**
	 * Native SQL that returns every TT_STATE_MASTER row whose COUNTRY_CODE equals the bound value,
	 * so it can yield several rows, unlike the content-id lookups aimed at one record.
	 */
	public static final String GET_STATE_MASTER_BY_COUNTRY_CODE = " SELECT * FROM TT_STATE_MASTER WHERE COUNTRY_CODE =  ?";

	/**
	 * Native SQL reading every column of TT_ORGANIZATION by CONTENT_ID; it queries that table
	 * directly, not through the TTBranchMaster entity that CORPORATE_BY_CONTENT_ID uses.
	 */
	public static final String BRANCHMASTER_BY_CONTENT_ID = "SELECT * FROM TT_ORGANIZATION WHERE CONTENT_ID = ?";

	/** The Constant SERVICE_PROVIDER_ERROR_MASTER_BY_CONTENT_ID. */
	public static final String SERVICE_PROVIDER_ERROR_MASTER_BY_CONTENT_ID = "FROM ServiceProviderError spe WHERE spe.contentId= ?";

	/** The Constant AIRPORT_MASTER_BY_CONTENT_ID. */
	public static final String AIRPORT_MASTER_BY_CONTENT_ID = "FROM AirportMaster am WHERE am.contentId= ?";

	/** The Constant VENDOR_PROFILE_BY_CONTENT_ID. */
	public static final String VENDOR_PROFILE_BY_CONTENT_ID = "FROM TTVendorProfile vf WHERE vf.contentId= ?";

	/** The Constant STAFF_DETAILS_BY_STAFF_ID. */
	public static final String STAFF_DETAILS_BY_STAFF_ID = "FROM TTOrgStaffDetails ttBranchStaff WHERE ttBranchStaff.staffId= ?";

	/** The Constant GET_AGETNT_PROFILE_BY_AGENT_ID. */
	public static final String GET_AGETNT_PROFILE_BY_AGENT_ID = "FROM TTAgent AG WHERE AG.contentId= ?";

	/** The Constant CORPORATE_BY_CONTENT_ID. */
	public static final String CORPORATE_BY_CONTENT_ID = "FROM TTBranchMaster bm WHERE bm.contentId= ?";

	/** The Constant GET_PASSENGER_PROFILE_CONTENT_ID. */
	public static final String GET_PASSENGER_PROFILE_CONTENT_ID = "FROM TTTraveller TT WHERE TT.contentId= ?";

	/** The Constant CITY_MASTER_BY_CONTENT_ID. */
	public static final String CITY_MASTER_BY_CONTENT_ID = "FROM CityMaster cm WHERE cm.contentId= ?";

	/** The Constant ORG_DUPLICACY_CHECK_BY_CITY_NAME. */
	public static final String ORG_DUPLICACY_CHECK_BY_CITY_NAME = "FROM CityMaster T WHERE T.countryId= ? and T.cityName= ?";

	/** The Constant GET_PRODUCT_PROFILE_BY_PRODUCT_ID. */
	public static final String GET_PRODUCT_PROFILE_BY_PRODUCT_ID = "FROM TTProductMaster TT WHERE TT.productId= ?";
	/**
	 * HQL with a fixed 'STATUS' literal on columnName, so only status entries are searched and the
	 * one ? takes the integer code. For example, binding 1 finds the TTEnumValuesBean whose
	 * columnName is STATUS and whose intCode is 1.
	 */
	public static final String GET_STATUS_BY_STATUS_ID           = "FROM TTEnumValuesBean TT WHERE TT.columnName='STATUS' AND TT.intCode=?";

}// end of TravelConstant
