package com.alretra.ecoc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the millisecond timestamps the server sends, passed in as decimal strings.
 */
public class DateFormatUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Same as parseFormatGMTDate(time, "yyyy-MM-dd HH:mm").
     */
    public static String parseFormatGMTDate(String time) {
        return parseFormatGMTDate(time, DEFAULT_PATTERN);
    }

    /**
     * Formats a timestamp in ms, e.g. "1500000000000" with "yyyy-MM-dd" gives "2017-07-14" in the
     * device's time zone. Text that is not a number gives "".
     */
    public static String parseFormatGMTDate(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            long millis = Long.parseLong(time.trim());
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            return format.format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
