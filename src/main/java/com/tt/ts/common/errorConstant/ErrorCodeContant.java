/*
 * Holds string error codes as public static final fields, grouped in blocks by entity and
 * operation. Most codes are the letters TS, a letter group and a numeric suffix, but some use
 * other letter groups with no TS. The class has no behaviour, so callers only read its fields. Its
 * constructor is private, so no code outside the class can make an instance.
 */
package com.tt.ts.common.errorConstant;

public class ErrorCodeContant {
    /**
     * Private and empty, so the class is used only through its static fields.
     */
    private ErrorCodeContant() {
        
    }
    
    /**
     * Within a block the suffix usually counts up from 1000 or 1001, and the field name tells
     * which operation failed for that entity.
     */
    public static final String DATA_NOT_SAVED_UCCF = "TSUCCF1001";
    public static final String DATA_NOT_UPDATE_UCCF = "TSUCCF1002";
    public static final String DATA_NOT_FOUND_UCCF = "TSUCCF1003";
    public static final String DATA_NOT_VIEW_UCCF = "TSUCCF1004";
    /**
     * These four not-found codes start their groups at 1000, and later blocks continue the same
     * prefixes.
     */
    public static final String DATA_NOT_FOUND_CURRENCY = "TSCURR1000";
    public static final String DATA_NOT_FOUND_GEOLOCATION = "TSGEOL1000";
    public static final String DATA_NOT_FOUND_LANGUAGE = "TSLANG1000";
    public static final String DATA_NOT_FOUND_AIRPORT = "TSAIRP1000";
    public static final String INDEX_BOUND_AIRPORT = "TSAIRP1001";
    public static final String DATA_NOT_FOUND_AIRLINE = "TSAIRL1004";
    public static final String DATA_NOT_FOUND_ORG = "TSORGN1000";
    public static final String DATA_NOT_FOUND_ORG_VIEW = "TSORGN1001";
    public static final String DATA_NOT_SAVED_PRODUCT = "TSPROD1000";
    public static final String PRODUCT_DATA_NOT_UPDATED = "TSPROD1001";
    public static final String PRODUCT_DATA_NOT_FOUND = "TSPROD1002";
    public static final String AIRLINE_DATA_NOT_SAVED = "TSAIRL1000";
    public static final String AIRLINE_DATA_NOT_UPDATE = "TSAIRL1005";
    public static final String AIRLINE_DATA_NOT_FOUND = "TSAIRL1006";
    /**
     * This prefix has a letter O before FLTN, while the flight tag block further down uses TSFLTN
     * without it.
     */
    public static final String DATA_NOT_FOUND_FLIGHT_TAG = "TSOFLTN1000";

    /**
     * Save, update, search and fetch take suffixes 1000 to 1003 here, and the same order recurs in
     * several blocks below.
     */
    public static final String DATA_NOT_SAVED_RBD = "TSRBDN1000";
    public static final String DATA_NOT_UPDATE_RBD = "TSRBDN1001";
    public static final String DATA_NOT_SEARCH_RBD = "TSRBDN1002";
    public static final String DATA_NOT_FETH_RBD = "TSRBDN1003";
    public static final String DATA_NOT_SAVED_FLIGHTTAG = "TSFLTN1000";
    public static final String DATA_NOT_UPDATE_FLIGHTTAG = "TSFLTN1001";
    public static final String DATA_NOT_SEARCH_FLIGHTTAG = "TSFLTN1002";
    public static final String DATA_NOT_FETCH_FLIGHTTAG = "TSFLTN1003";
    /**
     * The suffixes in this block vary in length and do not run in sequence, so a code cannot be
     * found by counting from its neighbours.
     */
    public static final String DATA_NOT_UPDATE_REGION = "TSORGREG1000";
    public static final String DATA_NOT_SAVE_REGION = "TSORGREG1001";
    public static final String DATA_NOT_SAVE_COUNTRY = "TSORGCOUN1000";
    public static final String DATA_NOT_SAVE_COUNTRY_AIRLINE = "TSORGCOUN1001";
    public static final String DATA_NOT_SAVE_CITY= "TSORGCITY1000";
    public static final String DATA_NOT_SAVE_STATE= "TSORGSTATE1000";
    public static final String DATA_NOT_SEARCH_REGION = "TSORGREG1002";
    public static final String DATA_NOT_SEARCH_COUNTRY = "TSORGCOUN1002";
    public static final String DATA_NOT_SEARCH_STATE = "TSORGSTATE100";
    public static final String DATA_NOT_SEARCH_CITY = "TSORGCITY10060";
    public static final String DATA_NOT_FETCH_REGION = "TSORGREG10502";
    public static final String DATA_NOT_FETCH_COUNTRY = "TSORGCOUN18002";
    public static final String DATA_NOT_FETCH_STATE = "TSORGSTATE1070";
    public static final String DATA_NOT_FETCH_CITY = "TSORGCITY1060";
    public static final String DATA_NOT_UPDATE_COUNTRY = "TSORGCOUN10024";
    public static final String DATA_NOT_UPDATE_CITY = "TSORGCITY1061";
    public static final String DATA_NOT_UPDATE_STATE = "TSORGSTATE10170";
    /**
     * These three take TSAIRL suffixes 1001 to 1003, between the airline codes declared above,
     * which use 1000 and 1004 to 1006.
     */
    public static final String DATA_NOT_SEARCH_AIRLINE = "TSAIRL1001";
    public static final String DATA_NOT_UPDATE_AIRLINE = "TSAIRL1002";
    public static final String DATA_NOT_SAVE_AIRLINE = "TSAIRL1003";
    public static final String DATA_NOT_SAVE_LANG = "TSLANG1001";
    public static final String DATA_NOT_SEARCH_LANG = "TSLANG1002";
    public static final String DATA_NOT_FETCH_LANG = "TSLANG1003";
    public static final String DATA_NOT_UPDATE_LANG = "TSLANG1004";
    public static final String DATA_NOT_SAVE_CURRENCY = "TSCURR1001";
    public static final String DATA_NOT_FETCH_CURRENCY = "TSCURR1002";
    public static final String DATA_NOT_UPDATE_CURRENCY= "TSCURR1003";
    public static final String DATA_NOT_SEARCH_CURRENCY= "TSCURR1004";
    /**
     * The staff codes use 1000 for save, 1001 for not found and 1002 for update.
     */
    public static final String DATA_NOT_SAVE_STAFF= "TSSTAF1000";
    public static final String DATA_NOT_FOUND_STAFF= "TSSTAF1001";
    public static final String DATA_NOT_UPDATE_STAFF= "TSSTAF1002";
    public static final String DATA_NOT_SAVED_DEPARTMENT= "TSDPTN1000";
    public static final String DATA_NOT_UPDATE_DEPARTMENT= "TSDPTN1001";
    public static final String DATA_NOT_SEARCH_DEPARTMENT= "TSDPTN1002";
    public static final String DATA_NOT_FETCH_DEPARTMENT= "TSDPTN1003";
    public static final String DATA_NOT_SAVED_DESIGNATION= "TSDGNN1000";
    public static final String DATA_NOT_UPDATE_DESIGNATION= "TSDGNN1001";
    public static final String DATA_NOT_SEARCH_DESIGNATION= "TSDGNN1002";
    public static final String DATA_NOT_FETCH_DESIGNATION= "TSDGNN1003";
    public static final String DATA_NOT_SAVED_BLACKOUTFLT= "TSBOFN1000";
    public static final String DATA_NOT_UPDATE_BLACKOUTFLT= "TSBOFN1001";
    public static final String DATA_NOT_SEARCH_BLACKOUTFLT= "TSBOFN1002";
    public static final String DATA_NOT_FETCH_BLACKOUTFLT= "TSBOFN1003";
    /**
     * The BSP commission codes cover only save, update and not found, with no search or fetch
     * code.
     */
    public static final String DATA_NOT_SAVED_BSP_COMMISSION= "TSBSPC1000";
    public static final String DATA_NOT_UPDATE_BSP_COMMISSION= "TSBSPC1001";
    public static final String DATA_NOT_FOUND_BSP_COMMISSION= "TSBSPC1002";
    public static final String DATA_NOT_SAVED_COUNTRY_PCC= "TSCOPN1000";
    public static final String DATA_NOT_UPDATE_COUNTRY_PCC= "TSCOPN1001";
    public static final String DATA_NOT_SEARCH_COUNTRY_PCC= "TSCOPN1002";
    public static final String DATA_NOT_FETCH_COUNTRY_PCC= "TSCOPN1003";
    /**
     * A single code covers the enum group, with no separate codes for each operation.
     */
    public static final String ENUM_NOT_FOUND= "TSENUM1000";
    /**
     * The supplier codes run from TSSUP1000 to TSSUP1008, with credential operations from 1003
     * onwards.
     */
    public static final String SUPPLIER_DATA_NOT_SAVED = "TSSUP1000";
    public static final String SUPPLIER_DATA_NOT_UPDATED = "TSSUP1001";
    public static final String SUPPLIER_DATA_NOT_FETCH = "TSSUP1002";
    public static final String SUPPLIER_DATA_NOT_SAVE_CREDENTIAL = "TSSUP1003";
    public static final String SUPPLIER_DATA_NOT_SAVE_CREDENTIAL_FIELD = "TSSUP1004";
    public static final String SUPPLIER_DATA_NOT_FETCH_CREDENTIAL_FIELD = "TSSUP1005";
    public static final String SUPPLIER_DATA_NOT_UPDATE_CREDENTIAL_FIELD = "TSSUP1006";
    public static final String SUPPLIER_DATA_NOT_FETCH_CREDENTIAL = "TSSUP1007";
    public static final String SUPPLIER_DATA_NOT_UPDATE_CREDENTIAL = "TSSUP1008";

    /**
     * The agency group has only this fetch code, starting at 1001.
     */
    public static final String DATA_NOT_FETCH_AGENCY = "TSAGENCY1001";

    /**
     * The rule codes run from TSRULE1000 to 1005, and the fare rule master block below carries on
     * from 1006.
     */
    public static final String DATA_NOT_SAVED_RULE = "TSRULE1000";
    public static final String DATA_NOT_UPDATED_RULE = "TSRULE1001";
    public static final String DATA_NOT_FOUND_RULE = "TSRULE1002";
    public static final String DATA_NOT_SAVED_RULE_ATTR = "TSRULE1003";
    public static final String DATA_NOT_FOUND_RULE_ATTR = "TSRULE1004";
    public static final String DATA_NOT_COPY_RULE = "TSRULE1005";

    /**
     * These four share the TSRULE prefix with the rule block, using suffixes 1006 to 1009.
     */
    public static final String DATA_NOT_SAVED_FARE_RULE_MASTER = "TSRULE1006";
    public static final String FETCH_FARE_RULE_MASTER_BY_ID = "TSRULE1007";
    public static final String FARE_RULE_MASTER_DATE_NOT_FOUND = "TSRULE1008";
    public static final String DATE_NOT_SEARCH_FARE_RULE_MASTER = "TSRULE1009";

    /**
     * The KC codes use 1000 for save, 1001 for update and 1002 for not found.
     */
    public static final String DATA_NOT_SAVED_KC = "TSKC1000";
    public static final String DATA_NOT_UPDATED_KC = "TSKC1001";
    public static final String DATA_NOT_FOUND_KC = "TSKC1002";

    /**
     * The role codes begin at 1001, with parsing failure as the first entry.
     */
    public static final String ROLE_PARSING_ERROR = "TSROL1001";
    public static final String ROLE_NOT_SAVE = "TSROL1002";
    public static final String ROLE_NOT_FETCH = "TSROL1003";
    public static final String ROLE_NOT_UPDATE = "TSROL1004";

	/**
	 * The deal code fields are not declared in suffix order: update is 1003, save 1001 and not
	 * found 1002.
	 */
	public static final String DATA_NOT_UPDATED_DEAL_CODE = "TSDEC1003";
	public static final String DATA_NOT_SAVE_DEAL_CODE = "TSDEC1001";
	public static final String DATA_NOT_FOUND_DEAL_CODE = "TSDEC1002";

	public static final String DATA_NOT_UPDATE_DEAL_CODE = "TSDPTN1003";
	/**
	 * Uses the department prefix with 1004, the suffix after the department block's fetch code at
	 * 1003.
	 */
	public static final String DATA_MAPPED_DEPARTMENT_STAFF = "TSDPTN1004";

	/**
	 * Follows the designation codes above with 1004, the suffix after their fetch code at 1003.
	 */
	public static final String DATA_MAPPED_DESIGNATION_STAFF = "TSDGNN1004";

	/**
	 * The POS codes start at 1000, and the supplier variant on the next line takes 1001.
	 */
	public static final String DATA_NOT_UPDATE_POS = "TSPOS1000";

	public static final String DATA_NOT_UPDATE_POS_SUPPLIER = "TSPOS1001";
	/**
	 * These two codes start with a FCT prefix and no TS.
	 */
	public static final String DATA_NOT_SAVE_FACTS_TAX_MASTER = "FCTTAX1001";
	public static final String DATA_NOT_SAVE_FACTS_ROE_MASTER = "FCTROE1001";


	/**
	 * The payment card and service charge codes use separate prefixes, each with 1001 for save,
	 * 1002 for update and 1003 for not found.
	 */
	public static final String DATA_NOT_SAVE_PAYMENT_CARD_MASTER = "PAYCRD1001";
	public static final String DATA_NOT_UPDATE_PAYMENT_CARD_MASTER = "PAYCRD1002";
	public static final String DATA_NOT_FOUND_PAYMENT_CARD_MASTER = "PAYCRD1003";
	public static final String DATA_NOT_SAVE_PAYMENT_SRVC_CHRG_MASTER = "PAYSRC1001";
	public static final String DATA_NOT_UPDATE_PAYMENT_SRVC_CHRG_MASTER = "PAYSRC1002";
	public static final String DATA_NOT_FOUND_PAYMENT_SRVC_CHRG_MASTER = "PAYSRC1003";

	
	/**
	 * The term and condition codes add TERM to the rule prefix and number from 1000.
	 */
	public static final String DATA_NOT_SAVED_TERM_CONDITION = "TSRULETERM1000";
	public static final String DATA_NOT_FOUND_TERM_CONDITION = "TSRULETERM1001";
	/**
	 * The selected branch code has its own prefix with no TS and the suffix 1000.
	 */
	public static final String DATA_NOT_FOUND_SELECTED_BRANCH = "SBNF1000";

}
