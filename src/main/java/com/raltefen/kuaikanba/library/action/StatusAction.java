/*
 * Lets any implementer drive a shared HintLayout. showEmpty and showError both go through
 * showLayout, which shows the hint, sets its icon and text, and clears any old click listener.
 * showComplete hides the hint again.
 */
package com.raltefen.kuaikanba.library.action;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;

/**
 * 状态意图：在 HintLayout 上显示空数据、出错等提示
 */
public interface StatusAction {

    HintLayout getHintLayout();

    default void showComplete() {
        getHintLayout().hide();
    }

    default void showEmpty() {
        showLayout(R.drawable.hint_empty_ic, getHintLayout().getContext().getString(R.string.hint_layout_empty));
    }

    /** Shows the error hint; a click on it runs the retry listener. */
    default void showError(View.OnClickListener retry) {
        showLayout(R.drawable.hint_error_ic, getHintLayout().getContext().getString(R.string.hint_layout_error));
        // This must come after showLayout, because showLayout sets the listener back to null.
        getHintLayout().setOnRetryListener(retry);
    }

    default void showLayout(@DrawableRes int iconId, CharSequence hint) {
        HintLayout layout = getHintLayout();
        layout.show();
        layout.setIcon(iconId);
        layout.setHint(hint);
        // Clearing the listener here stops an earlier error's retry from firing when the user taps
        // an empty or custom hint.
        layout.setOnRetryListener(null);
    }
}
