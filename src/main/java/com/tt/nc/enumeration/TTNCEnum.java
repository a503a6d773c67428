/*
 * Pairs each constant with a category string and an integer code, so user types and genders can be
 * turned from stored numbers into constant names and back.
 */
package com.tt.nc.enumeration;

public enum TTNCEnum {
	PORTAL_USER("USER_TYPE", 0), SYSTEM_USER("USER_TYPE", 1), Mr("GENDER", 0), Master("GENDER", 0), Mrs("GENDER",
			1), Miss("GENDER", 1);
	private final String enumType;
	private final int enumValue;

	private TTNCEnum(String enumType, int enumValue) {
		this.enumType = enumType;
		this.enumValue = enumValue;
	}

	/**
	 * Returns the first constant in declaration order that has that type and code, so GENDER 0
	 * gives Mr and GENDER 1 gives Mrs; with no match it returns null.
	 */
	public static String getNameByTypeValue(String enumType, int enumValue) {
		for (TTNCEnum value : TTNCEnum.values()) {
			if (enumType.equals(value.enumType) && enumValue == value.enumValue) {
				return value.name();
			}
		}
		return null;
	}

	/**
	 * Names match without regard to case; with no match the result is 0, the same as a real code
	 * 0.
	 */
	public static int getEnumValueByTypeName(String enumType, String enumName) {
		int enumValue = 0;
		for (TTNCEnum value : TTNCEnum.values()) {
			if (enumType.equals(value.enumType) && enumName.equalsIgnoreCase(value.name())) {
				enumValue = value.getEnumValue();
			}
		}
		return enumValue;
	}

	public String getEnumType() {
		return enumType;
	}

	public int getEnumValue() {
		return enumValue;
	}

}
