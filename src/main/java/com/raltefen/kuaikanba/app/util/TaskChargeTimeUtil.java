/*
 * Lazily creates one shared instance, and downTime is a static counter reset to zero only when
 * that instance is first created.
 */
package com.raltefen.kuaikanba.app.util;

public class TaskChargeTimeUtil {

    private static TaskChargeTimeUtil instance;

    public static int downTime = 0;

    public static TaskChargeTimeUtil getInstance() {
        if (instance == null) {
            instance = new TaskChargeTimeUtil();
            downTime = 0;
        }
        return instance;
    }

}
