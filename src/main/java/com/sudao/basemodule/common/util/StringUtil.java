package com.sudao.basemodule.common.util;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True for a mainland China mobile number: 11 digits, "1" then 3-9, e.g. 13812345678.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
