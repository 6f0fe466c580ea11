/*
 * Embeds a draw-video page from AdSdk and, once per day, runs a three-minute countdown that ends
 * by hiding the countdown views and posting ThreeMinuteApi(1). The last completion time is kept in
 * the "SpDateTime" preferences under "videoks_time". The news page uses the same file with its own
 * key. initData reads this time to decide whether to start the countdown. onPause and onResume
 * pause and resume the countdown as the tab is left and re-entered, and isAnimationFinish keeps a
 * finished countdown from being resumed.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.mob.adsdk.AdSdk;
import com.mob.videosdk.DrawVideoFragment;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.util.AudioUtil;
import com.raltefen.kuaikanba.app.widght.BaseCountDownCircleProgressView;
import com.raltefen.kuaikanba.app.widght.CountDownCircleProgressView;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.utils.KKUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.ThreeMinuteApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * Passing this fragment as the listener to getDrawVideoFragment routes the SDK's video events to
 * the callbacks at the end of the class.
 */
public class VideoKsFragment extends BaseFragment<MainActivity> implements AdSdk.DrawVideoListener {

    private FrameLayout layoutHongbao;
    private CountDownCircleProgressView circleProgressView;
    private TextView txtProgressTime;
    private ImageView imgHongBao;
    private DrawVideoFragment mDrawVideoFragment;
    /**
     * Set only in onFinish and read by onResume.
     */
    private boolean isAnimationFinish;
    private SharedPreferences sharedPreferences;
    /**
     * The preferences file name is shared with VideoNewsFragment, and timeTag keeps the two pages'
     * dates apart.
     */
    private String SpDateTimeName = "SpDateTime";
    private String timeTag = "videoks_time";

    public static VideoKsFragment newInstance() {
        return new VideoKsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_ks;
    }

    @Override
    protected void initView() {
        layoutHongbao = findViewById(R.id.layout_hongbao);
        circleProgressView = findViewById(R.id.progress_hongbao);
        txtProgressTime = findViewById(R.id.txt_progress_time);
        imgHongBao = findViewById(R.id.img_hongbao);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a countdown that exists and has not finished.
        if (circleProgressView.getAnimator() != null && !isAnimationFinish) {
            circleProgressView.getAnimator().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is paused while the tab is not current, because VideoFragment resumes only
        // the visible page. It therefore advances only while this page is shown.
        if (circleProgressView.isPlaying()) {
            circleProgressView.pauseAnimation();
        }
    }

    @Override
    protected void initData() {

        sharedPreferences = getAttachActivity().getSharedPreferences(SpDateTimeName, Context.MODE_PRIVATE);
        String date = sharedPreferences.getString(timeTag, "");
        // The countdown is shown when no date is stored yet or the stored date lies on any day
        // before today (KKUtils.IsYesterday), however many days ago.
        if (date.isEmpty() || KKUtils.IsYesterday(date)) {
            layoutHongbao.setVisibility(View.VISIBLE);
            startHongbaoAnimation();
        }

        // The page is a local; the mDrawVideoFragment field stays null.
        Fragment drawVideoFragment = AdSdk.getInstance().getDrawVideoFragment(getActivity(), "df1", this);
        // commitNowAllowingStateLoss runs the replace at once and does not throw if the state is
        // already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.layVideo, drawVideoFragment).commitNowAllowingStateLoss();
    }

    private void startHongbaoAnimation() {

        circleProgressView.setStartingDegree(-90);
        // 3 * 60 * 1000 = 180000 ms, which is three minutes.
        circleProgressView.startCountDown(3 * 60 * 1000, new BaseCountDownCircleProgressView.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 179500 ms left shows as "179".
                txtProgressTime.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                isAnimationFinish = true;
                circleProgressView.stopCountDown();
                circleProgressView.setVisibility(View.GONE);
                txtProgressTime.setVisibility(View.GONE);
                imgHongBao.setVisibility(View.GONE);
                // Saving the current time makes the next initData skip the countdown unless
                // IsYesterday accepts the stored date.
                sharedPreferences.edit().putString(timeTag, KKUtils.getCurrentTime()).apply();
                // Sends argument 1, where the news page sends 2.
                requestApi(new ThreeMinuteApi(1));
            }
        });
    }

    private void requestApi(IRequestApi requestApi) {
        // Only ThreeMinuteApi requests are sent, and any other type is ignored.
        if (requestApi instanceof ThreeMinuteApi) {
            EasyHttp.post(this).api(requestApi).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    // A reply whose code matches HttpState.OK plays the score sound. Any other
                    // code shows the server message as a toast.
                    if (data.getCode() == HttpState.OK.code()) {
                        AudioUtil.playScore(getContext());
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        }
    }


    @Override
    public void onVideoShow(String posId, int index) {

    }

    @Override
    public void onVideoStart(String posId, int index) {

    }

    @Override
    public void onVideoPause(String posId, int index) {

    }

    @Override
    public void onVideoResume(String posId, int index) {

    }

    @Override
    public void onVideoComplete(String posId, int index) {

    }

    @Override
    public void onVideoError(String posId, int code, int index) {

    }

    @Override
    public void onError(String posId, int code, String message) {

    }
}
