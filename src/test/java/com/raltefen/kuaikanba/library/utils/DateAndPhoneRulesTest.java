package com.raltefen.kuaikanba.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltefen.kuaikanba.app.util.TimeUtil;

import org.junit.Test;

public class DateAndPhoneRulesTest {

    @Test
    public void phoneCheckIsTrueForABadNumber() {
        // isPhone is true when a number is rejected: a valid 11-digit one gives false, and a short
        // one, one starting 128 or an empty one gives true.
        assertFalse(KKUtils.isPhone("13812345678"));
        assertTrue(KKUtils.isPhone("1381234567"));
        assertTrue(KKUtils.isPhone("12812345678"));
        assertTrue(KKUtils.isPhone(""));
    }

    /** The rules the task screens build on: unpadded dates, Sunday as 0, months from 1. */
    @Test
    public void taskScreenDateRules() throws Exception {
        // 2024-9-1 was a Sunday, which maps to 0. An unpadded month and day must parse.
        assertEquals(0, DateUtils.dateToWeek("2024-9-1"));
        assertEquals(6, DateUtils.dateToWeek("2024-8-31"));
        // The countdown to an hour later today is under a day (a month off would add weeks).
        long diff = TimeUtil.getDiffTime(DateUtils.getCurrentHour() + 1, true);
        assertTrue(diff > 0 && diff <= 3600_000L);
        // A date long past counts as yesterday; the current time does not.
        assertTrue(KKUtils.IsYesterday("2000-01-01 08:00:00"));
        assertFalse(KKUtils.IsYesterday(KKUtils.getCurrentTime()));
    }
}
