/*
 * Reads the current date parts from a fresh Calendar in the default time zone on each call. Also
 * formats today's date and turns a parsed date into a weekday number.
 */
package com.raltefen.kuaikanba.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，都按本地时间
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Today as "yyyy-MM-dd". */
    public static String getDate() {
        // A new formatter is built on each call, so no SimpleDateFormat is shared; that class is
        // not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 0 to 23. */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 (January) to 12. */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so March comes back as 2 + 1 = 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of a "yyyy-M-d" date: 0 for Sunday to 6 for Saturday. */
    public static int dateToWeek(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // The pattern letters M and d also accept two-digit, zero-padded fields. Text that does
        // not parse throws ParseException.
        calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Wednesday gives 4 - 1 = 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
