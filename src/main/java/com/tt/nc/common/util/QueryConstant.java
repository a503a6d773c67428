package com.tt.nc.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entity lists used by the rule engine. RULE_ENTITY_LIST maps a rule group (the product type as
 * text: 0 flight, 1 hotel, 3 insurance, 11 flight with insurance) to the fact types its rules
 * match, keyed by simple name with the class to import. ENTITY_LIST maps the entities whose
 * values an attribute can refer to, by HQL entity name, to their display name.
 */
public class QueryConstant {

	private QueryConstant() {

	}

	public static final Map<String, List<Map<String, String>>> RULE_ENTITY_LIST;

	public static final Map<String, String> ENTITY_LIST;

	static {
		Map<String, String> flight = Collections.singletonMap("RulesFlightBean", "com.tt.ts.ruleengine.model.airline.RulesFlightBean");
		Map<String, String> hotel = Collections.singletonMap("RulesHotelBean", "com.tt.ts.ruleengine.model.hotel.RulesHotelBean");
		Map<String, String> insurance = Collections.singletonMap("RulesInsuranceBean", "com.tt.ts.ruleengine.model.insurance.RulesInsuranceBean");

		Map<String, List<Map<String, String>>> ruleEntities = new HashMap<String, List<Map<String, String>>>();
		ruleEntities.put("0", Collections.singletonList(flight));
		ruleEntities.put("1", Collections.singletonList(hotel));
		ruleEntities.put("3", Collections.singletonList(insurance));
		List<Map<String, String>> flightInsurance = new ArrayList<Map<String, String>>();
		flightInsurance.add(flight);
		flightInsurance.add(insurance);
		ruleEntities.put("11", Collections.unmodifiableList(flightInsurance));
		RULE_ENTITY_LIST = Collections.unmodifiableMap(ruleEntities);

		Map<String, String> entities = new LinkedHashMap<String, String>();
		entities.put("AirlineModel", "Airline");
		entities.put("AirportModal", "Airport");
		entities.put("CountryBean", "Country");
		entities.put("CityBean", "City");
		entities.put("CurrencyBean", "Currency");
		entities.put("RbdModel", "RBD");
		entities.put("GDSDealCodeModel", "GDS Deal Code");
		entities.put("SupplierModal", "Supplier");
		entities.put("SupplierCredentialModal", "Supplier Credential");
		ENTITY_LIST = Collections.unmodifiableMap(entities);
	}
}
