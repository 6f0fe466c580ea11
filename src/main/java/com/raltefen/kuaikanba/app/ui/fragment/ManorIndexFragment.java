/*
 * Hosts two list tabs in a ViewPager with fixed tabs, both built from one mode number passed in at
 * creation. Mode 1 labels them completed and uncompleted tasks, and any other mode labels them
 * verified and unverified. The mode travels in the arguments Bundle, is read in initData and is
 * handed to each ManorIndexTabFragment along with its side.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.ManorIndexActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ManorIndexFragment extends BaseFragment<ManorIndexActivity> {

    private TabLayout layTab;
    private ViewPager layPager;

    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    private int mTab;

    public static ManorIndexFragment newInstance(int tab) {
        return new ManorIndexFragment(tab);
    }

    /** For the system, which recreates the fragment with the arguments kept below. */
    public ManorIndexFragment() {
    }

    /**
     * The mode is kept in the arguments Bundle, so a fragment the system recreates gets it back in
     * initData.
     */
    public ManorIndexFragment(int tab){
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manor_index;
    }

    @Override
    protected void initView() {
        layTab = findViewById(R.id.layTab);
        layPager = findViewById(R.id.layPager);
    }

    @Override
    protected void initData() {
        // Reads the mode back from the arguments; getInt gives 0 when the key is absent, which
        // selects the verified and unverified labels.
        mTab = getArguments().getInt("tab");
        initContent();
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabIndicators.add(mTab == 1 ? "已完成任务":"已认证");
        tabIndicators.add(mTab == 1 ? "未完成任务":"未认证");

        tabFragments = new ArrayList<>();
        // INDEX_LEFT and INDEX_RIGHT select the first and second tab's list; they must stay in
        // step with the label order.
        tabFragments.add(ManorIndexTabFragment.newInstance(mTab,ManorIndexTabFragment.INDEX_LEFT));
        tabFragments.add(ManorIndexTabFragment.newInstance(mTab,ManorIndexTabFragment.INDEX_RIGHT));

        // The child fragment manager keeps the pages owned by this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed state.
        layPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()
                , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above; the adapter asks for an item only when its
                // page is not already in the fragment manager.
                return tabFragments.get(position);
            }
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabIndicators.get(position);
            }
        });

        layTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from getPageTitle, so the labels come from
        // tabIndicators.
        layTab.setupWithViewPager(layPager);

    }
}
