/*
 * Settings screen that shows the app version and cache size, saves the push and audio switches,
 * and sends taps to cache clearing, the about and safety screens, the update check and logout.
 * initData uses the views that initView binds, so it has to run after it. Both logout paths, the
 * confirm dialog and a child screen's result, end in loginOutSuccess. That method wipes the
 * in-memory user, the SDK user ids, the token header and the stored login fields, then moves to
 * the login screen. The update check posts the current version and, when the server returns
 * version data, downloads and auto-installs the new package.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import aegon.chrome.base.PathUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.mob.adsdk.AdSdk;
import com.mob.newssdk.NewsSdk;
import com.mob.videosdk.VideoSdk;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.XUtilsUpdateHttpService;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.helper.CacheDataManager;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.VersionApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.LoginOutApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.VersionBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    private TextView tvSafe;
    private Switch switchPush;
    private Switch switchAudio;
    private TextView tvAbout;
    private TextView tvUpdata;
    private TextView tvVersion;
    private RelativeLayout layCache;
    private TextView tvCache;
    private TextView tvOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvSafe = findViewById(R.id.tvSafe);
        switchPush = findViewById(R.id.switchPush);
        switchAudio = findViewById(R.id.switchAudio);
        tvAbout = findViewById(R.id.tvAbout);
        tvUpdata = findViewById(R.id.tvUpdata);
        tvVersion = findViewById(R.id.tvVersion);
        layCache = findViewById(R.id.layCache);
        tvCache = findViewById(R.id.tvCache);
        tvOut = findViewById(R.id.tvOut);
    }

    @Override
    protected void initData() {
        // The label is the version string with a "v" in front, so a version of 1.2.0 shows as
        // "v1.2.0".
        tvVersion.setText("v" + AppUtil.getVersion(this));
        tvCache.setText(CacheDataManager.getTotalCacheSize(this));
        // Both switches default to on when nothing is stored yet. They are set before their
        // listeners are attached, so restoring the state here neither writes it back nor resumes
        // or stops JPush.
        switchPush.setChecked(ShareFileUtil.getInstance().getBoolean(ShareUtil.PUSH_STATUS, true));
        switchAudio.setChecked(ShareFileUtil.getInstance().getBoolean(ShareUtil.AUDIO_IS_PLAY, true));
        // All five clickable views share onClick, which tells them apart by view id.
        tvSafe.setOnClickListener(this::onClick);
        tvAbout.setOnClickListener(this::onClick);
        tvUpdata.setOnClickListener(this::onClick);
        layCache.setOnClickListener(this::onClick);
        tvOut.setOnClickListener(this::onClick);
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved first so the next opening restores it. JPush is then resumed
                // or stopped through the application context, which outlives this activity.
                ShareFileUtil.getInstance().putBoolean(ShareUtil.PUSH_STATUS, isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShareFileUtil.getInstance().putBoolean(ShareUtil.AUDIO_IS_PLAY, isChecked);
            }
        });
    }

    @Override
    @SingleClick
    public void onLeftClick(View view){
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.layCache:
                // The size is read again after clearing so the label shows what is left, not the
                // old figure.
                CacheDataManager.clearAllCache(this);
                tvCache.setText(CacheDataManager.getTotalCacheSize(this));
                break;
            case R.id.tvAbout:
                AboutActivity.actionStart(this);
                break;
            case R.id.tvOut:
                // Logout goes through a confirmation dialog. Only the positive button calls
                // loginOut, and the negative button does nothing beyond closing the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("是否确定退出?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginOut();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            case R.id.tvSafe:
                SafeActivity.actionStart(this);
                break;
            case R.id.tvUpdata:
                loadVersion();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 leads to the local logout. Any other
        // result is handled by super alone.
        if (requestCode ==1 && resultCode ==1) {
            //账户注销
            loginOutSuccess();
        }
    }

    /**
     * Clears every trace of the session in memory, in the three SDKs, in the request header and in
     * stored preferences. It then broadcasts the cleared UserInfo and opens the login screen.
     */
    private void loginOutSuccess() {
        UserInfo.getInstance().clearData();
        AdSdk.getInstance().setUserId(null);
        VideoSdk.getInstance().setUserId(null);
        NewsSdk.getInstance().setUserId(null);
        // The token header is overwritten with an empty string rather than removed, so later
        // EasyHttp requests carry an empty token.
        EasyConfig.getInstance().addHeader("token", "");
        ShareFileUtil.getInstance().putBoolean(ShareUtil.IS_LOGIN, false);
        ShareFileUtil.getInstance().putString(ShareUtil.USER_ID, "");
        ShareFileUtil.getInstance().putString(ShareUtil.TOKEN, "");
        ShareFileUtil.getInstance().putString(ShareUtil.REFRESH_TOKEN, "");
        //庄园-投喂
        ShareFileUtil.getInstance().putInt(ShareUtil.MANOR_FEED_NUM, 0);
        //通知刷新
        EventBus.getDefault().post(UserInfo.getInstance());
        // Navigation comes after the event is posted, so subscribers already see the cleared user.
        // finish drops settings from the back stack.
        startActivity(LoginActivity.class);
        finish();
    }

    private void loginOut(){
        // The logout request is only sent. loginOutSuccess runs right away without waiting, and
        // the empty success callback means the server's answer does not change the outcome.
        requestApi(new LoginOutApi());
        loginOutSuccess();
    }

    private void loadVersion() {
        // The installed version goes in as the request parameter.
        requestApi(new VersionApi()
        .putParam(AppUtil.getVersion(this)));
    }

    /**
     * Picks the request by its runtime type, and both branches POST. Any object that is neither
     * LoginOutApi nor VersionApi sends nothing.
     */
    private void requestApi(Object request) {
        if (request instanceof LoginOutApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {

                        }
                    });
        }else if (request instanceof VersionApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<VersionBean>>(this) {
                        @Override
                        public void onSucceed(HttpData<VersionBean> result) {
                            // A non-OK code and an OK code with null data both end in the same
                            // "already the latest version" toast. Only OK with data starts the
                            // download.
                            if (result.getCode() ==  HttpState.OK.code()){
                                if (result.getData() != null) {
                                    showVersionDialog(result.getData());
                                } else {
                                    toast("当前已是最新版本");
                                }
                            }else {
                                toast("当前已是最新版本");
                            }
                        }
                    });
        }
    }

    private void showVersionDialog(VersionBean bean) {
        // No prompt is shown; the download starts as soon as the server reports a version. The
        // package goes under external storage with a progress notification, and auto-install is
        // on.
        DefaultUpdateDownloader downloader = new DefaultUpdateDownloader();
        UpdateEntity updateEntity = new UpdateEntity();
        updateEntity.setApkCacheDir(PathUtils.getExternalStorageDirectory());
        updateEntity.getDownLoadEntity().setShowNotification(true);
        updateEntity.setDownloadUrl(bean.getDownloadUrl());
        updateEntity.setVersionName(bean.getReleaseVersion());
        updateEntity.setIUpdateHttpService(new XUtilsUpdateHttpService());
        updateEntity.setIsAutoInstall(true);
        downloader.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
            toast("开始下载...");
            }

            @Override
            public void onProgress(float progress, long total) {
                Math.round(progress * 100);
            }

            @Override
            public boolean onCompleted(File file) {
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
            // A download error only shows a failure toast; nothing is retried.
            toast("下载失败");
            }
        });
    }
}
