/*
 * Launch screen that restores a saved login into memory and the request header. It also resets the
 * daily task counters when the stored date differs from today. On first open it shows the privacy
 * dialog; otherwise it loads a splash ad. Leaving goes through goActivity, which picks the next
 * screen from the stored first-open and login flags and then finishes the splash. An ad failure
 * waits three seconds before leaving.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hjq.http.EasyConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.ui.dialog.PrivacyRuleDialog;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.widght.FullScreenVideoView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.DateUtils;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

public class SplashActivity extends BaseActivity {

    private FullScreenVideoView viewVideo;
    private FrameLayout layAd;
    private ImageView imgLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        viewVideo = findViewById(R.id.viewVideo);
        layAd = findViewById(R.id.layAd);
        imgLogo = findViewById(R.id.imgLogo);
    }

    @Override
    protected void initData() {
        // When isAdopt returns true, the splash closes at once without starting any other screen.
        if (AppUtil.isAdopt(this)){
            finish();
            return;
        }
        // The stored session is copied into UserInfo and the token header, so requests made after
        // the splash carry the token.
        if (ShareFileUtil.getInstance().getBoolean(ShareUtil.IS_LOGIN, false)) {
            UserInfo.getInstance().setUserId(ShareFileUtil.getInstance().getString(ShareUtil.USER_ID, ""));
            UserInfo.getInstance().setToken(ShareFileUtil.getInstance().getString(ShareUtil.TOKEN, ""));
            UserInfo.getInstance().setRefreshToken(ShareFileUtil.getInstance().getString(ShareUtil.REFRESH_TOKEN, ""));
            EasyConfig.getInstance().addHeader("token", UserInfo.getInstance().getToken());
        }
        //任务
        String nowDate = DateUtils.getDate();
        String taskDate = ShareFileUtil.getInstance().getString(ShareUtil.TASK_DATE, "");
        // A plain string comparison. On first run the stored value is "", which never matches, so
        // the counters reset; a stored date from an earlier day also triggers the reset.
        if (!taskDate.equals(nowDate)){
            ShareFileUtil.getInstance().putString(ShareUtil.TASK_DATE, nowDate);
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_ONE, 0);
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_TWO, 0);
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_THREE, 0);
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_POWER, 0);
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_NUM, 0);
            // The sleep count is reset only when the hour is above 6, that is from hour 7 on. A
            // new date seen earlier in the day keeps the old sleep count.
            if (DateUtils.getCurrentHour() > 6) {
                ShareFileUtil.getInstance().putInt(ShareUtil.TASK_SLEEP_NUM, 0);
            }
            //庄园-投喂
            ShareFileUtil.getInstance().putInt(ShareUtil.MANOR_FEED_NUM, 0);
        }
        //隐私
        if (ShareFileUtil.getInstance().getBoolean(ShareUtil.FIRST_OPEN, true)) {
            // On first open only the privacy dialog appears; loadAd is not called on this path.
            new PrivacyRuleDialog.Builder(this).show();
        }else {
            loadAd();
        }
    }

    private void playVideo() {
        viewVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/splash_video"));
        viewVideo.requestFocus();
        viewVideo.start();
        viewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                goActivity();
            }
        });
    }

    private void loadAd() {
        RewardAdUtil.loadSplashAd(this, layAd, new RewardAdUtil.OnSplashAdListener() {
            @Override
            public void showAd() {
                //加载成功,显示logo
                imgLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext() {
                goActivity();
            }

            @Override
            public void error() {
                next();
            }
        });
    }

    private void next(){
        // The delay is 3 * 1000 ms, three seconds, before goActivity runs on the Handler's thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goActivity();
            }
        }, 3*1000);
    }

    private void goActivity() {
        // The first-open flag is checked before the login flag, so a first open always goes to
        // LeadActivity whatever the login state.
        if (ShareFileUtil.getInstance().getBoolean(ShareUtil.FIRST_OPEN, true)) {
            startActivity(LeadActivity.class);
        }else if (!ShareFileUtil.getInstance().getBoolean(ShareUtil.IS_LOGIN, false)) {
            startActivity(LoginActivity.class);
        }else {
            startActivity(MainActivity.class);
        }
        finish();
    }

}
