/*
 * Drives a bottom navigation bar tied to a ViewPager: tapping a tab container only moves the
 * pager, and the tab restyling happens in onPageSelected, which runs for taps and swipes alike
 * once this listener is registered on the pager (the constructor does not register it).
 * onPageSelected first reports the index to the supplied callback, then resets every tab and
 * highlights the chosen one. The icon, animated icon, label and container lists are matched by
 * index, so entry i of each must belong to the same tab.
 */
package com.raltefen.kuaikanba.app.adpter.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.raltefen.kuaikanba.app.R;

import java.util.List;

/**
 * 底部导航，ViewPager切换监听
 */
public class MainViewPagerChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 未选中图标
     */
    private List<ImageView> default_icon;
    /**
     * 选中图标
     */
    private List<SVGAImageView> select_icon;
    /**
     * 文字组
     */
    private List<TextView> changeView;
    /**
     * Activity
     */
    private Context mContext;
    /**
     * RelativeLayout组
     */
    private List<RelativeLayout> viewGroups;
    /**
     * viewpager
     */
    private ViewPager viewPager;
    /**
     * 页面选中回调
     */
    private PageSelectCallback pageSelectCallback;

    public MainViewPagerChangeListener(ViewPager viewPager, Context context, List<ImageView>
            default_icon, List<SVGAImageView> select_icon, List<TextView> changeView, List<RelativeLayout> viewGroups, PageSelectCallback pageSelectCallback) {
        this.default_icon = default_icon;
        this.select_icon = select_icon;
        this.changeView = changeView;
        this.mContext = context;
        this.viewGroups = viewGroups;
        this.viewPager = viewPager;
        this.pageSelectCallback = pageSelectCallback;
        // Each container gets a listener holding its own index, so tapping container i asks the
        // pager for page i.
        for (int i = 0; i < viewGroups.size(); i++) {
            viewGroups.get(i).setOnClickListener(new SelectListener(i));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The callback runs before the bounds check, so it is told about every page, including
        // pages that have no tab.
        pageSelectCallback.onPageSelected(position);
        // Pages past the last plain icon leave the tab styling as it was; for example, a fifth
        // page with four icons changes nothing.
        if (position < default_icon.size()) {
            // Every tab is reset before the new one is highlighted, so only one tab shows as
            // selected at a time; the chosen tab's animated icon takes the place of its plain one.
            setDefault_icon();
            default_icon.get(position).setVisibility(View.GONE);
            select_icon.get(position).setVisibility(View.VISIBLE);
            select_icon.get(position).startAnimation();
            changeView.get(position).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * clear select icon
     */
    private void setDefault_icon() {
        // The loop is bounded by the label count but also indexes both icon lists, so each icon
        // list needs at least as many entries as there are labels.
        for (int i = 0; i < changeView.size(); i++) {
            changeView.get(i).setTextColor(mContext.getResources().getColor(R.color.text_gray_8a8a8a));
            default_icon.get(i).setVisibility(View.VISIBLE);
            select_icon.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * 导航项点击监听
     */
    private class SelectListener implements View.OnClickListener {
        int position;

        SelectListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Implemented by the host screen; it is called on every page selection, before the tabs are
     * restyled.
     */
    public interface PageSelectCallback {
        void onPageSelected(int position);
    }
}
