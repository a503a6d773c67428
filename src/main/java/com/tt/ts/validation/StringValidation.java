package com.tt.ts.validation;

import java.util.regex.Pattern;

/** Checks on the text of rule criteria values before they are written into a rule. */
public class StringValidation {

	private static final Pattern DOUBLE = Pattern.compile("-?\\d+(\\.\\d+)?");
	private static final Pattern NUMERIC = Pattern.compile("-?\\d+");

	private StringValidation() {
	}

	/** True for a plain decimal number such as 100, -2 or 12.50. */
	public static boolean isDoubleString(String value) {
		return value != null && DOUBLE.matcher(value).matches();
	}

	/** True for a plain whole number such as 42 or -7. */
	public static boolean IsNumericString(String value) {
		return value != null && NUMERIC.matcher(value).matches();
	}
}
