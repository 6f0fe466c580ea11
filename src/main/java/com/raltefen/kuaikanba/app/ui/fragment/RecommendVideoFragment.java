/*
 * Hosts the video SDK's DrawVideoFragment as a child fragment inside the layVideo container; this
 * fragment itself binds no views.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import com.mob.videosdk.DrawVideoFragment;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;

public class RecommendVideoFragment extends BaseFragment<MainActivity> {

    private DrawVideoFragment mDrawVideoFragment;

    public static RecommendVideoFragment newInstance() {
        return new RecommendVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_recommend;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mDrawVideoFragment = DrawVideoFragment.newInstance();
        // commitNowAllowingStateLoss applies the replace at once and does not throw if the host
        // state was already saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layVideo, mDrawVideoFragment)
                .commitNowAllowingStateLoss();
    }
}
