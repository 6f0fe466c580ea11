package com.raltefen.kuaikanba.app.bean;

import lombok.Data;

/**
 * A cell of the sign-in calendar: days is the day of the month (0 for a blank cell), week the
 * weekday (0 Sunday to 6 Saturday), isToday -1/0/1 for before, at or after the reference day.
 */
@Data
public class CalendarEntity {

    private int days;
    private int week;
    private int isToday;
    private boolean sign;
}
