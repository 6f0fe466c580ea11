/*
 * Process-wide holder for a single payment flag, created lazily by getInstance; the flag reads
 * false until setPay is called.
 */
package com.raltefen.kuaikanba.app.util;

public class AuthPayUtil {
    private boolean isPay;
    private static AuthPayUtil instance;

    public static AuthPayUtil getInstance() {
        if (instance == null) {
            instance = new AuthPayUtil();
        }
        return instance;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }
}
