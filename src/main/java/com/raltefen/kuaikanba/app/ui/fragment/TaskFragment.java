/*
 * Shows a three-page tab pager: a score task page, a cash task page and the ad SDK's game list for
 * the current user. tabIndicators and tabFragments are filled in the same order, and the pager
 * adapter reads both by position. Selecting the third page shows GameTipDialog once per fragment
 * instance. showMoney lets the host switch to the cash page.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duoyou.task.openapi.DyAdApi;
import com.google.android.material.tabs.TabLayout;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.dialog.GameTipDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.aop.SingleClick;

import java.util.ArrayList;
import java.util.List;

public final class TaskFragment extends BaseFragment<MainActivity> {

    //TabLayout 布局
    private TabLayout layTab;
    //ViewPager布局
    private ViewPager layPager;

    /**
     * Must match tabFragments in length and order, since getPageTitle indexes it with the pager
     * position.
     */
    private List<String> tabIndicators;

    private List<Fragment> tabFragments;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initView() {
        layTab = findViewById(R.id.layTab);
        layPager = findViewById(R.id.layPager);
    }

    @Override
    protected void initData() {
        initContent();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
    }

    /**
     * Kept per instance, so the game tip appears again after this fragment is recreated.
     */
    private boolean isFirst = true;

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("看点任务");
        tabIndicators.add("现金任务");
        tabIndicators.add("游戏乐园");

        tabFragments = new ArrayList<>();
        tabFragments.add(TaskScoreFragment.newInstance());
        tabFragments.add(TaskMoneyFragment.newInstance());
        tabFragments.add(DyAdApi.getDyAdApi().getAdListFragment(UserInfo.getInstance().getUserId(), 0));

        // With this behaviour only the visible page is resumed; the others stay started.
        layPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            /**
             * 此 Pager 显示的 Fragment
             */
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            /**
             * 获取 Pager 数量
             */
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            /**
             * 获取 Pager 标题
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return tabIndicators.get(position);
            }
        });
        layPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the game page, the third entry in both lists.
                if (position == 2) {
                    if (isFirst) {
                        new GameTipDialog.Builder(getActivity()).show();
                        isFirst = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        layTab.setTabMode(TabLayout.MODE_FIXED);
        // The tabs take their labels from the adapter's getPageTitle.
        layTab.setupWithViewPager(layPager);

        //设置缓存个数
        layPager.setOffscreenPageLimit(tabFragments.size());
    }

    /**
     * Index 1 is the cash task page; layPager is set in initView, so this must be called after the
     * view is built.
     */
    public void showMoney() {
        layPager.setCurrentItem(1);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }
}
