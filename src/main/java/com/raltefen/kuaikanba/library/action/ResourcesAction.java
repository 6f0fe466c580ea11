/*
 * Gives implementers resource, string, color, drawable and system-service lookups once they supply
 * getContext. Every default method reads from that Context each time it is called.
 */
package com.raltefen.kuaikanba.library.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 资源意图
 */
public interface ResourcesAction {

    /***
     * 获取当前的 Context 上下文
     * @return            返回App 上下文
     */
    Context getContext();

    /**
     * 获取 resource 对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取字符串
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        // The format arguments fill the placeholders in the string resource, for example a
        // resource "%1$d items" with argument 3 gives "3 items".
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取图片
     */
    default Drawable getDrawable(@DrawableRes int id) {
        // ContextCompat is used instead of calling the Context directly so that the same call
        // works across Android API levels.
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取颜色
     */
    default int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取系统服务
     */
    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
