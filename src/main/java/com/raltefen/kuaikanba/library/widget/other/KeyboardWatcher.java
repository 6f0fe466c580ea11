/*
 * Infers whether the soft keyboard is showing from layout passes of the activity's content view.
 * On each global layout it compares the visible window frame with the root view's height. The
 * listener is called only when the open or closed state flips. with() registers the watcher in the
 * constructor, and nothing here removes it.
 */
package com.raltefen.kuaikanba.library.widget.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听：窗口可见区域比整个窗口矮了四分之一以上时，当作键盘弹出
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    /**
     * Starts false, so a keyboard that is closed at the start is never reported.
     */
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mContentView.getRootView().getHeight();
        // With a root of 2000 px, a visible bottom of 1200 gives 800. That is more than 2000 / 4 =
        // 500, so the keyboard counts as open with height 800. A bottom of 1900 gives 100, which
        // counts as closed.
        int keyboardHeight = rootHeight - visible.bottom;
        boolean opened = keyboardHeight > rootHeight / 4;
        // With no listener set, mOpened is left unchanged. The first layout after setListener
        // therefore reports the keyboard if it is already open.
        if (opened == mOpened || mListener == null) {
            return;
        }
        mOpened = opened;
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
