package com.tt.ts.validation;

import com.tt.nc.common.util.TTLog;

/**
 * This class holds validation specifics for all double fields
 *
 */
public class DoubleValidation {

    // prevent instantiation
    private DoubleValidation() {

    }

    /**
     * Null or unparsable text returns false after the stack trace is logged.
     */
    public static boolean isDoubleValue(String strVal) {
        try {
            Double.parseDouble(strVal);
            return true;
        } catch (Exception e) {
            TTLog.printStackTrace(0, e);
            return false;
        }
    }

    /**
     * True when no digits follow the given precision: "1.25" with 2 gives 1 + 25/100 = 1.25, a
     * match, while "1.255" rounds to 1.25 and fails.
     */
    static boolean isDoubleValueWithPrecision(String strVal, int precision) {
        try {
            double number = Double.parseDouble(strVal);
            double prec = Math.pow(10, precision);
            int posPrec = (int) number;
            double reminderDouble = number - posPrec;
            reminderDouble *= prec;
            int reminderPrec = (int) Math.round(reminderDouble);
            double finalNumber = (double) posPrec + (reminderPrec / prec);
            if (finalNumber != number) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            TTLog.printStackTrace(0, e);
            return false;
        }
    }

}
