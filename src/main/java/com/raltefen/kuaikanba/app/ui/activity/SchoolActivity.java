/*
 * Two-tab screen that pairs a TabLayout with a ViewPager, with a video fragment first and a course
 * fragment second. initContent builds parallel lists of titles and fragments, where index i of one
 * belongs to index i of the other, and the pager adapter reads both by position.
 * setupWithViewPager then creates the tabs from the adapter's page titles, so the adapter has to
 * be set before that call.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.fragment.TeachingCourseFragment;
import com.raltefen.kuaikanba.app.ui.fragment.TeachingVideoFragment;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity {
    public static void actionStart(Activity activity) {

        Intent intent = new Intent(activity, SchoolActivity.class);
        activity.startActivity(intent);
    }

    private TabLayout layTab;
    private ViewPager layPager;

    /**
     * Parallel to tabFragments: getPageTitle indexes this list with the same position, so both
     * lists need the same length and order.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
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

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    private void initContent() {
         tabIndicators = new ArrayList<String>();

        tabIndicators.add("视频");
        tabIndicators.add("教程");

        tabFragments = new ArrayList<Fragment>();

         tabFragments.add(TeachingVideoFragment.newInstance());
         tabFragments.add(TeachingCourseFragment.newInstance());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to RESUMED,
        // while a neighbouring page the pager keeps alive stays at STARTED.
        layPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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


        // MODE_FIXED spreads the two tabs evenly over the full width instead of letting them
        // scroll.
        layTab.setTabMode(TabLayout.MODE_FIXED);
        layTab.setupWithViewPager(layPager);
    }
}
