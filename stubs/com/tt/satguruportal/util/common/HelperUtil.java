/* Stand-in for the customer portal's general helper (outside code, not in this project). */
package com.tt.satguruportal.util.common;

import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.enums.service.EnumService;

import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class HelperUtil {

	private static final String PRODUCT_TYPE = "PRODUCT_TYPE";

	/** Reads the JSON into the given class; null when it cannot be read. */
	public <T> T convertJSONIntoObject(String json, Class<T> type) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			return mapper.readValue(json, type);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
			return null;
		}
	}

	/** The code and text of a product type from the PRODUCT_TYPE enumeration; null when the type is not listed. */
	public String[] fetchProductTypeDescEnum(EnumService enumService, int productType) {
		List<?> values = enumService.getEnumListNew(PRODUCT_TYPE).getResultList();
		for (Object value : values) {
			EnumModel enumModel = (EnumModel) value;
			if (enumModel.getIntCode() == productType) {
				return new String[] { String.valueOf(enumModel.getIntCode()), enumModel.getValue() };
			}
		}
		return null;
	}
}
