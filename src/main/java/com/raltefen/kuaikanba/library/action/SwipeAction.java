/*
 * Reports whether swipe-back is on, which is true unless an implementer overrides it.
 */
package com.raltefen.kuaikanba.library.action;

/**
 * Swipe 意图
 */
public interface SwipeAction {
    /***
     * 滑动返回功能是否启用
     */
    default boolean isSwipeEnable() {
        return true;
    }
}
