package com.raltefen.kuaikanba.library.utils;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        // Text made only of spaces is not empty.
        return text == null || text.length() == 0;
    }
}
