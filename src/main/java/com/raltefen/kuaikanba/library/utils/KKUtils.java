package com.raltefen.kuaikanba.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 杂项工具
 */
public final class KKUtils {

    private KKUtils() {
    }

    /**
     * True when the text is NOT a mainland mobile number (11 digits starting 13 to 19): every
     * caller rejects the input on true.
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so spaces or a country prefix give true.
        return phone == null || !phone.matches("1[3-9]\\d{9}");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", the form IsYesterday reads. */
    public static String getCurrentTime() {
        // Uses the same locale and date pattern as DateUtils.getDate, so the date prefixes compare
        // as equal text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** True when a time from getCurrentTime lies on a day before today. */
    public static boolean IsYesterday(String time) {
        // Both start with the zero-padded date, so text order is date order.
        return time.compareTo(DateUtils.getDate()) < 0;
    }
}
