/*
 * A FrameLayout that inflates one hint view, an icon plus text, over its children on the first
 * show. After that it only toggles the view's visibility. setIcon, setHint and setOnRetryListener
 * need show to have run once, since the views they use are null before that.
 */
package com.raltefen.kuaikanba.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.raltefen.kuaikanba.library.R;

/**
 * 状态布局：包住页面内容，需要时在内容上面盖一层带图标和文字的提示
 */
public final class HintLayout extends FrameLayout {

    private View mHintView;
    private ImageView mIconView;
    /**
     * These views stay null until the first show.
     */
    private TextView mTextView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mHintView == null) {
            // Inflating with attachToRoot false and then calling addView puts the hint last, so it
            // draws above the existing content.
            mHintView = LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            mIconView = mHintView.findViewById(R.id.iv_hint_icon);
            mTextView = mHintView.findViewById(R.id.tv_hint_text);
            addView(mHintView);
        }
        mHintView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mHintView != null) {
            // The hint is set to GONE rather than removed, so a later show reuses the same views.
            mHintView.setVisibility(GONE);
        }
    }

    public void setIcon(@DrawableRes int id) {
        mIconView.setImageResource(id);
    }

    public void setHint(CharSequence text) {
        mTextView.setText(text);
    }

    /** The whole hint takes clicks, so the content below it gets none. */
    public void setOnRetryListener(View.OnClickListener listener) {
        mHintView.setOnClickListener(listener);
    }
}
