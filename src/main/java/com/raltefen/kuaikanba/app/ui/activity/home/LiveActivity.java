/*
 * Plays live TV channels in a VideoView above a two-tab pager of channel lists. Startup reads the
 * "id" extra, posts a MovieDetailApi request and builds the player controller. When that request
 * succeeds, the callback builds both channel fragments from the same detail bean, wires their
 * item-click callbacks, picks the starting tab and plays the first source URL. Tapping a channel
 * in either tab marks only that item selected, sets the title bar, releases the current stream and
 * starts the chosen channel's first source. Lifecycle callbacks pause, resume and release the
 * player.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.logger.Logger;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.home.fragment.CCTVFragment;
import com.raltefen.kuaikanba.app.ui.activity.home.fragment.SatelliteTVFragment;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.abs.base.BaseFragmentAdapter;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieDetailApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionTypeBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieDetailBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieLiveBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

/**
 * 直播
 */
public class LiveActivity extends BaseActivity {

    private VideoView mPlayVideoView;
    private StandardVideoController mController;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseFragmentAdapter<BaseFragment> mPagerAdapter;
    /**
     * Both fragment fields stay null until the detail request succeeds, and the same callback that
     * assigns them is what registers the click listeners that read them.
     */
    private SatelliteTVFragment mSatelliteTVFragment;
    private CCTVFragment mCCTVFragment;
    /**
     * Created in initVideo and kept so the request callback and both channel click handlers can
     * change the displayed title.
     */
    private TitleView mTitleView;
    /**
     * Falls back to 0 when the launching intent carries no "id" extra.
     */
    private int mCurrDetailId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_live;//把你的布局id传给BaseActivity
    }

    @Override
    protected void initView() {
        mPlayVideoView = findViewById(R.id.mVideoPlayView);
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mPagerView);
    }

    @Override
    protected void initData() {
        // The extra is stored as a long and narrowed to int for the request.
        mCurrDetailId = (int) getIntent().getLongExtra("id", 0);
        // The adapter is not attached to the pager here; it is only set on mViewPager once the
        // detail response arrives, so the tabs stay empty until then.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        Logger.i("传递接收值：%s", mCurrDetailId);
        requestApi(new MovieDetailApi(mCurrDetailId));
        initVideo();
    }

    private void initVideo() {
        mController = new StandardVideoController(this);
        mController.setLiveState(false);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // The thumb is looked up inside the prepare view and filled with a bundled image as the
        // cover shown before playback starts.
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(R.mipmap.movie_play_bg).into(thumb);
        mController.addControlComponent(prepareView);
        mController.addControlComponent(new CompleteView(this));//自动完成播放界面
        mController.addControlComponent(new ErrorView(this));//错误界面
        mTitleView = new TitleView(this);//标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new LiveControlView(this));//直播控制条
        // Fixes the picture to a 16:9 aspect ratio regardless of the stream's own size.
        mPlayVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);//屏幕适配类型
        mPlayVideoView.setVideoController(mController); //设置控制器
        mPlayVideoView.addOnStateChangeListener(mOnStateChangeListener);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
    }

    /**
     * Reads the satellite fragment's list, clears the selection flag on every item, sets it on the
     * tapped position and hands the list back so the fragment redraws with one highlighted row.
     */
    private SatelliteTVFragment.OnSatelliteTVItemClick onSatelliteTVItemClick = new SatelliteTVFragment.OnSatelliteTVItemClick() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            List<MovieLiveBean> data = mSatelliteTVFragment.getData();
            for (MovieLiveBean tvDetailBean : data) {
                tvDetailBean.setSelect(false);

            }
            data.get(position).setSelect(true);
            mTitleView.setTitle(data.get(position).getTitle());
            mSatelliteTVFragment.setData(data);

            // Releasing first tears down the current stream so that setUrl and start below begin
            // the new channel instead of continuing the old one.
            mPlayVideoView.release();
            Logger.d(data.get(position).getSources());
            // Only the first source of a channel is played, and a channel with an empty sources
            // list makes get(0) throw.
            mPlayVideoView.setUrl(data.get(position).getSources().get(0));
            mPlayVideoView.start();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayVideoView != null) {
            mPlayVideoView.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayVideoView != null) {
            mPlayVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayVideoView != null) {
            mPlayVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back, and the activity handles it only when
        // the player does not or no player exists.
        if (mPlayVideoView == null || !mPlayVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Unlike the satellite handler, the list arrives as a parameter instead of being read from the
     * fragment, but the selection, title and restart steps are the same.
     */
    private CCTVFragment.OnCCTVItemClick onCCTVItemClick = new CCTVFragment.OnCCTVItemClick() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position, List<MovieLiveBean> items) {
            for (MovieLiveBean cctvBean : items) {
                cctvBean.setSelect(false);

            }
            items.get(position).setSelect(true);
            mTitleView.setTitle(items.get(position).getTitle());
            mCCTVFragment.setData(items);

            mPlayVideoView.release();
            Logger.d(items.get(position));
            mPlayVideoView.setUrl(items.get(position).getSources().get(0));
            mPlayVideoView.start();
        }
    };

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                default:
                    return;
            }
        }
    };

    /**
     * 把发起请求的Api实例回传进来，方便开发者重新发起请求
     */
    private void requestApi(Object api) {
        if (api instanceof MovieDetailApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<MovieDetailBean>>(this) {

                        @Override
                        public void onSucceed(HttpData<MovieDetailBean> data) {
                            // Any code other than OK leaves the pager without an adapter and
                            // nothing playing.
                            if (data.getCode() == HttpState.OK.code()) {
                                MovieDetailBean bean = data.getData();
                                mSatelliteTVFragment = SatelliteTVFragment.newInstance(bean);
                                mCCTVFragment = CCTVFragment.newInstance(bean);
                                // Insertion order fixes the tab indices: the CCTV fragment is tab
                                // 0 and the satellite fragment is tab 1, which the setCurrentItem
                                // calls below rely on.
                                mPagerAdapter.addFragment(mCCTVFragment, "中央电视台");
                                mPagerAdapter.addFragment(mSatelliteTVFragment, "卫视电视台");
                                mViewPager.setAdapter(mPagerAdapter);
                                // Called after setAdapter so the tabs take the titles given to
                                // addFragment.
                                mTabLayout.setupWithViewPager(mViewPager);

                                mSatelliteTVFragment.setOnViewClickListener(onSatelliteTVItemClick);
                                mCCTVFragment.setOnCCTVClickListener(onCCTVItemClick);

                                mTitleView.setTitle(bean.getTitle());
                                List<CollectionTypeBean> menuSourceBeans = bean.getJsonArray();
                                // The starting stream is the first URL of the first collection
                                // group, so an empty group list or URL list throws.
                                List<CollectionBean> collectionBeans = menuSourceBeans.get(0).getMoviesUrl();
                                // A category subset equal to "6_92" opens tab 0 (CCTV); any other
                                // value opens tab 1.
                                if (bean.getCategotySubset().equals("6_92")) {
                                    mViewPager.setCurrentItem(0);
                                } else {
                                    mViewPager.setCurrentItem(1);
                                }
                                mPlayVideoView.setUrl(collectionBeans.get(0).getSourceUrl());
                                mPlayVideoView.start();


                            }
                        }

                    });
        }
    }

    /**
     * 导航栏菜单被点击
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes the activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
