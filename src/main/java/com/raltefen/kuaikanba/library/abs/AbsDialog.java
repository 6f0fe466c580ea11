/*
 * Dialog with the base dialog style that fans its single dismiss callback out to a list of
 * listeners. The nested Builder inflates the content view first, then collects window settings.
 * create builds a new dialog from those settings; show creates one only when none exists yet.
 */
package com.raltefen.kuaikanba.library.abs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类，由 Builder 创建
 */
public class AbsDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    /**
     * Window animation styles to pass to setAnimStyle.
     */
    public static final int ANIM_BOTTOM = R.style.BottomAnimStyle;
    public static final int ANIM_SCALE = R.style.ScaleAnimStyle;

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public AbsDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        // The dialog listens to its own dismissal; another setOnDismissListener call would replace
        // this fan-out.
        setOnDismissListener(this);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners run in the order they were added, and one added twice runs twice.
        for (OnDismissListener listener : mDismissListeners) {
            listener.onDismiss(this);
        }
    }

    public interface OnDismissListener {
        void onDismiss(AbsDialog dialog);
    }

    /**
     * Holds the content view from setContentView; the dialog is made on create() or show() with
     * the settings made until then.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener, ResourcesAction {

        private final Context mContext;
        private View mContentView;
        private AbsDialog mDialog;
        /**
         * 0 until set, which is what create passes to setWindowAnimations.
         */
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private boolean mBackgroundDimEnabled = true;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // A parent keeps the layout's own width and height.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            // The cast hands back the subclass type B, so chained calls keep its methods.
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * Needs setContentView first, and the id must belong to a TextView in that layout.
         */
        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public AbsDialog create() {
            // Each call builds a new dialog and replaces the one held before.
            mDialog = new AbsDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = mDialog.getWindow();
            // These are the layout root's own params, kept because it was inflated with a parent.
            // A root with match_parent width makes the window span the screen width.
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            window.setLayout(params.width, params.height);
            window.setGravity(mGravity);
            window.setWindowAnimations(mAnimStyle);
            if (!mBackgroundDimEnabled) {
                // Dimming is on by default, so only turning it off needs a flag change.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return mDialog;
        }

        public AbsDialog show() {
            // A dialog made earlier is reused as it is, so settings changed after create only take
            // effect if create is called again.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            // Does nothing before a dialog exists.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public AbsDialog getDialog() {
            return mDialog;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        public Activity getActivity() {
            Context context = mContext;
            // Unwraps ContextWrapper layers until an Activity turns up. A chain that ends in
            // something else makes the cast below throw ClassCastException.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return (Activity) context;
        }

        public void startActivity(Class<? extends Activity> clazz) {
            getActivity().startActivity(new Intent(getActivity(), clazz));
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public void post(Runnable action) {
            // Runs the action on the content view's queue.
            mContentView.post(action);
        }

        /**
         * Empty, so subclasses can override it and pass the builder to views as their click
         * listener.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
