/*
 * Hosts two pages, a news portal and an embedded draw-video page, in a ViewPager with tabs above
 * it, and opens on the second page. The lists tabIndicators and tabFragments are index-aligned:
 * position 0 takes its title from the first string and its content from the first fragment. Each
 * page change restyles the title bar and tabs through tabStyle. showMode lets other code switch
 * pages.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.aop.SingleClick;

import java.util.ArrayList;
import java.util.List;

public final class VideoFragment extends BaseFragment<MainActivity> {

    private TitleBar layTitle;
    private TabLayout layTab;
    private ViewPager layPager;

    private List<String> tabIndicators;
    private List<Fragment> tabFragments;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        layTitle = findViewById(R.id.layTitle);
        layTab = findViewById(R.id.layTab);
        layPager = findViewById(R.id.layPager);
    }

    @Override
    protected void initData() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add("资讯");
        tabIndicators.add("快手");
        // A limit equal to the tab count, here 2, keeps both pages alive while the other tab is
        // shown.
        layPager.setOffscreenPageLimit(tabIndicators.size());
        tabFragments = new ArrayList<>();
        tabFragments.add(VideoNewsFragment.newInstance());
        tabFragments.add(VideoKsFragment.newInstance());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
        // other is held at started. Each page's onPause and onResume therefore fire as the tabs
        // switch, which pauses and resumes its countdown.
        layPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabIndicators.get(position);
            }
        });

        layPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the getPageTitle values of the adapter set
        // above.
        layTab.setupWithViewPager(layPager);
        //默认快手模块
        layPager.setCurrentItem(1);
    }

    public void showMode(int position) {
        layPager.setCurrentItem(position);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
    }

    @Override
    public void onFail(@NonNull Exception e) {
        super.onFail(e);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's setting, so this page reports the opposite status-bar choice to
        // the default.
        return !super.isStatusBarEnabled();
    }

    private void tabStyle(int position) {
        // Page 0 gets the video_tab_bg colour behind the title and the tabs. Any other page, such
        // as 1, gets transparent.
        layTitle.setBackgroundResource((position == 0 ? R.color.video_tab_bg : R.color.transparent));
        layTab.setBackgroundResource((position == 0 ? R.color.video_tab_bg : R.color.transparent));
    }
}
