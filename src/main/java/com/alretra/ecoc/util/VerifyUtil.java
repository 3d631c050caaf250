/*
 * Checks strings against fixed regular expressions for phone numbers and integers.
 */
package com.alretra.ecoc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtil {
    public static boolean isPhoneNo(String value) {
        // Requires exactly eleven ASCII digits and nothing else; a null value throws.
        Pattern p = Pattern.compile("^\\d{11}$");
        Matcher m = p.matcher(value);
        return m.find();
    }

    public static boolean isNumber(String value) {
        if (value == null || "".equals(value)) {
            return false;
        }

        // Accepts one or more digits with an optional leading minus: "-12" and "007" pass, while
        // "-" and "1.5" fail.
        Pattern p = Pattern.compile("^(-)?[0-9]*[0-9]$");
        Matcher m = p.matcher(value);
        return m.find();
    }

}
