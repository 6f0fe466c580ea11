/*
 * Turns editing of an EditText on or off by changing its focus, long-press and input type
 * together.
 */
package com.raltefen.kuaikanba.library.utils;

import android.text.InputType;
import android.widget.EditText;

/**
 * EditText 工具类
 */
public class EditUtil {
    /**
     * 设置EditText能否被编辑
     */
    public static void setEditTextEnable(EditText editText, boolean enable) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setLongClickable(enable);
        // TYPE_NULL stops typed input. Turning editing back on always sets plain text, so any
        // earlier number or password input type is lost.
        editText.setInputType(enable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }
}
