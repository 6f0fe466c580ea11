/*
 * Base activity whose onCreate sets the layout, finds the first TitleBar in the content tree and
 * wires it, then calls initView and initData. It also acts as listener for HTTP requests. onStart
 * shows a shared wait dialog only when setEnableShowDialog(true) was called, onEnd always hides
 * it, and a failure toasts the exception message. The wait dialog is built on first use and reused
 * after that.
 */
package com.raltefen.kuaikanba.library.abs.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.raltefen.kuaikanba.library.R;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.abs.dialog.WaitDialog;
import com.raltefen.kuaikanba.library.action.SwipeAction;
import com.raltefen.kuaikanba.library.action.ToastAction;

import okhttp3.Call;

/**
 * Activity 基类
 * <p>
 * onCreate sets the content from getLayoutId(), hooks up the layout's first TitleBar, then calls
 * initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity
        implements OnHttpListener<Object>, View.OnClickListener, OnTitleBarListener, ToastAction, SwipeAction {

    /**
     * Main-looper handler used by postDelayed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TitleBar mTitleBar;
    /**
     * Wait dialog, created the first time showDialog runs.
     */
    private AbsDialog mDialog;
    /**
     * False until setEnableShowDialog(true), so requests show no dialog by default.
     */
    private boolean mEnableShowDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the TitleBar search and initView, so the views they look
        // up exist.
        setContentView(getLayoutId());
        // android.R.id.content is the root of the activity's own layout.
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        initView();
        initData();
    }

    /** The first TitleBar in the view tree, or null. */
    static TitleBar findTitleBar(View view) {
        // Depth-first in child order, so the first TitleBar met in the tree wins.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Updates both the window title and the TitleBar when there is one.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public void setRightTitle(CharSequence title) {
        if (mTitleBar != null) {
            mTitleBar.setRightTitle(title);
        }
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Each id must be in the layout; a missing one returns null and throws
            // NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        // False when the main looper is exiting and the action was not queued.
        return mHandler.postDelayed(action, delayMillis);
    }

    public void showSimpleDialog(String message, String positiveText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveText, listener).show();
    }

    /** Whether a request started with this activity as its listener shows the wait dialog. */
    public void setEnableShowDialog(boolean enable) {
        mEnableShowDialog = enable;
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this).setMessage(R.string.wait_dialog_message).create();
        }
        // Showing the shared dialog while it is already up does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        // Requests with this activity as listener show the dialog only when it is enabled.
        if (mEnableShowDialog) {
            showDialog();
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // The exception's message is shown as a toast.
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        // Hides the dialog whether or not the flag showed it; this does nothing when it is not
        // showing.
        hideDialog();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        // The TitleBar's left button closes the activity.
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses a wait dialog that is still showing before the activity is destroyed.
        hideDialog();
        super.onDestroy();
    }
}
