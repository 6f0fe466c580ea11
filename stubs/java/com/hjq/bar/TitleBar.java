// Stand-in for TitleBar (com.hjq.bar), which no registry serves: left, title and right texts from the layout, clicks to a listener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltefen.kuaikanba.library.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(Gravity.CENTER);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(array.getDrawable(R.styleable.TitleBar_leftIcon), null, null, null);
        setText(mLeftView, array.getText(R.styleable.TitleBar_leftTitle));
        setText(mTitleView, array.getText(R.styleable.TitleBar_title));
        setText(mRightView, array.getText(R.styleable.TitleBar_rightTitle));
        array.recycle();
        // Only the left and right texts get click listeners, so a click on the title reaches no
        // listener; the TitleBar library also reports that click to its listener through
        // onTitleClick, which this stub's listener lacks.
        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** A side with neither text nor icon is hidden, so it takes no clicks. */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) && view.getCompoundDrawables()[0] == null ? GONE : VISIBLE);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        setText(mTitleView, title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        setText(mRightView, title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else {
            mListener.onRightClick(v);
        }
    }
}
