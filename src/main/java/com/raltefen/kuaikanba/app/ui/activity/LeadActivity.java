/*
 * Hosts three onboarding pages, LeadFragment instances 0 to 2, in a ViewPager whose
 * FragmentPagerAdapter serves a fixed list.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.fragment.LeadFragment;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面 三个viewPager
 */
public class LeadActivity extends BaseActivity {


    private ViewPager layPager;
    private List<Fragment> tabFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead;
    }

    @Override
    protected void initView() {
        layPager = findViewById(R.id.layPager);
    }

    @Override
    protected void initData() {

        tabFragments = new ArrayList<>();
        tabFragments.add(LeadFragment.newInstance(0));
        tabFragments.add(LeadFragment.newInstance(1));
        tabFragments.add(LeadFragment.newInstance(2));

        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the legacy mode in which the adapter reports the
        // current page through setUserVisibleHint, and every page title is an empty string.
        layPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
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
                return "";
            }

        });

        // A limit of 2 on each side covers all three pages from any position, so swiping never
        // destroys and recreates a page.
        layPager.setOffscreenPageLimit(2);

    }
}
