/*
 * A page that loads no data. initData puts the hint layout into its empty state through
 * StatusAction, which reaches that layout through getHintLayout.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;

/**
 * 现金任务: no cash task comes from the backend, so the page shows the empty hint.
 */
public final class TaskMoneyFragment extends BaseFragment<BaseActivity> implements StatusAction {

    private HintLayout mHintLayout;

    public static TaskMoneyFragment newInstance() {
        return new TaskMoneyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_money;
    }

    @Override
    protected void initView() {
        // getHintLayout returns this field, so it must be found here before initData calls
        // showEmpty.
        mHintLayout = findViewById(R.id.mHintLayout);
    }

    @Override
    protected void initData() {
        showEmpty();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
