package com.raltefen.kuaikanba.library.abs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.raltefen.kuaikanba.library.action.ToastAction;

import okhttp3.Call;

/**
 * Fragment 基类
 * <p>
 * The view comes from getLayoutId() and is kept while the fragment lives (a pager that detaches
 * the page gets the same view back), so initView() runs once; initData() runs on the first resume,
 * so a page that a pager keeps in the background loads when it is first shown.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements OnHttpListener<Object>, View.OnClickListener, OnTitleBarListener, ToastAction {

    private A mActivity;
    private View mRootView;
    private boolean mDataLoaded;
    private boolean mEnableShowDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity fails this cast here; a host of another BaseActivity
        // type fails only where it is used as A.
        mActivity = (A) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists is returned as is, so initView runs once per fragment
        // instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            TitleBar titleBar = BaseActivity.findTitleBar(mRootView);
            if (titleBar != null) {
                titleBar.setOnTitleBarListener(this);
            }
            initView();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before initData, so data loads only once per instance.
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Valid only after onCreateView.
        return mRootView.findViewById(id);
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void finish() {
        mActivity.finish();
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Whether a request started with this fragment as its listener shows the wait dialog. */
    public void setEnableShowDialog(boolean enable) {
        mEnableShowDialog = enable;
    }

    /** Called by the activity for a key press on the page shown; true when it was handled here. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not handled by default.
        return false;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onStart(Call call) {
        if (mEnableShowDialog) {
            // The wait dialog belongs to the activity, so the fragment and its activity share one.
            mActivity.showDialog();
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        mActivity.hideDialog();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        // Closes the whole host activity, not just this page.
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }
}
