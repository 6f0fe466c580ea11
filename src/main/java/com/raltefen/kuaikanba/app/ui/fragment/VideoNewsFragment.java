/*
 * Shows a news portal page and, once per day, runs a three-minute countdown. When the countdown
 * completes, it hides the countdown views, stores the time and posts ThreeMinuteApi(2). The
 * completion time is kept in the shared "SpDateTime" preferences under "videonews_time", separate
 * from the video page's key, and initData reads it to decide whether to start. Unlike on the video
 * page, the countdown is created paused. It first runs when onResume is called, which
 * VideoFragment's pager does only while this tab is showing.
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
import com.mob.newssdk.NewsPortalFragment;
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

public class VideoNewsFragment extends BaseFragment<MainActivity> {

    private CountDownCircleProgressView circleProgressView;
    private TextView txtProgressTime;
    private ImageView imgHongBao;
    private FrameLayout layoutHongbao;
    /**
     * Set in onFinish, so later onResume calls leave the finished animator alone.
     */
    private boolean isAnimationFinish;
    private SharedPreferences sharedPreferences;
    private String SpDateTimeName = "SpDateTime";
    private String timeTag = "videonews_time";

    public static VideoNewsFragment newInstance() {
        return new VideoNewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_news;
    }

    @Override
    protected void initView() {
        circleProgressView = findViewById(R.id.progress_hongbao);
        txtProgressTime = findViewById(R.id.txt_progress_time);
        imgHongBao = findViewById(R.id.img_hongbao);
        layoutHongbao = findViewById(R.id.layout_hongbao);
    }

    @Override
    protected void initData() {

        sharedPreferences = getAttachActivity().getSharedPreferences(SpDateTimeName, Context.MODE_PRIVATE);
        String date = sharedPreferences.getString(timeTag, "");
        // Empty means never rewarded; otherwise the saved date must lie on a day before today
        // (yesterday or earlier) for the countdown to show again.
        if (date.isEmpty() || KKUtils.IsYesterday(date)) {
            layoutHongbao.setVisibility(View.VISIBLE);
            startHongbaoAnimation();
        }

        // The news portal takes the same R.id.layVideo container as the video page.
        Fragment newsPortalFragment = NewsPortalFragment.newInstance();
        // replace swaps out whatever is in layVideo, and the immediate commit puts the portal in
        // place before initData returns.
        getChildFragmentManager().beginTransaction().replace(R.id.layVideo, newsPortalFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continues the countdown, whether it was paused at creation or by onPause, unless
        // onFinish has already run.
        if (circleProgressView.getAnimator() != null && !isAnimationFinish) {
            circleProgressView.getAnimator().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the tab pauses the countdown, so time spent on the other page does not count.
        if (circleProgressView.isPlaying()) {
            circleProgressView.pauseAnimation();
        }
    }

    private void startHongbaoAnimation() {

        circleProgressView.setStartingDegree(-90);
        // 180000 ms, which is three minutes of time on this page.
        circleProgressView.startCountDown(3 * 60 * 1000, new BaseCountDownCircleProgressView.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated, so 59999 ms reads "59".
                txtProgressTime.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                isAnimationFinish = true;
                circleProgressView.stopCountDown();
                circleProgressView.setVisibility(View.GONE);
                txtProgressTime.setVisibility(View.GONE);
                // The outer layoutHongbao stays visible, and only its three children are hidden.
                imgHongBao.setVisibility(View.GONE);
                // initData compares the stored time on the next open, so reopening on the same day
                // skips the countdown.
                sharedPreferences.edit().putString(timeTag, KKUtils.getCurrentTime()).apply();
                // Sends argument 2, where the video page sends 1.
                requestApi(new ThreeMinuteApi(2));
            }
        });

        // start paused; onResume continues the countdown
        circleProgressView.getAnimator().pause();
    }

    private void requestApi(IRequestApi requestApi) {
        // Any request type other than ThreeMinuteApi is dropped without a call.
        if (requestApi instanceof ThreeMinuteApi) {
            EasyHttp.post(this).api(requestApi).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    // A success code plays the score sound through AudioUtil. Any other code shows
                    // the server's message as a toast.
                    if (data.getCode() == HttpState.OK.code()) {
                        AudioUtil.playScore(getContext());
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        }
    }
}
