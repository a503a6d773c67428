package com.tt.ts.validation;

/**
 * This class holds validation specific for Integer type fields
 *
 */
public class IntegerValidation {

    // prevent instantiation
    private IntegerValidation() {

    }

    /**
     * Null and any negative value count as empty; zero does not.
     */
    public static boolean isEmpty(Integer intValue) {
        if (intValue == null || intValue == -1 || intValue < 0) {
            return true;
        }
        return false;
    }
}
