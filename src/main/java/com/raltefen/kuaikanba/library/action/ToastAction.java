/*
 * Shows toasts through ToastUtils. The compiler picks the overload from the argument type, so an
 * int goes to the string-resource version rather than the Object one.
 */
package com.raltefen.kuaikanba.library.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 * 吐司意图
 */
public interface ToastAction {
    /***
     * 吐司
     */
    default void toast(CharSequence  s){
        ToastUtils.show(s);
    }

    /***
     * 吐司
     */
    default void toast(@StringRes int s){
        ToastUtils.show(s);
    }

    /***
     * 吐司
     */
    default void toast(Object s){
        ToastUtils.show(s);
    }
}
