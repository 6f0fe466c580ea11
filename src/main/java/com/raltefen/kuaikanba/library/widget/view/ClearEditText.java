/*
 * An EditText that puts a clear icon in its end compound-drawable slot whenever it holds text.
 * Releasing a touch over that slot empties the field. Every text change reruns showClear, so the
 * icon follows the text.
 */
package com.raltefen.kuaikanba.library.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有文字时在末尾显示清除图标，点它清空文字
 */
public final class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Run once here so text set from the layout attributes shows the icon straight away.
        showClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Also called by the super constructor, before the drawable exists.
        if (mClearDrawable != null) {
            showClear();
        }
    }

    private void showClear() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables as they are and replaces only the end one,
        // using the relative start/end slots.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],
                length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getTotalPaddingEnd()) {
            setText("");
            // Returning true consumes the release, so super.onTouchEvent never receives it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
