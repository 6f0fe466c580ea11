/*
 * Shows a tutorial video by loading the URL from a serialized entity into a WebView, and opens a
 * share dialog for the same entity from the title bar's right button.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.TitleBar;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.TeackingVideoEntity;
import com.raltefen.kuaikanba.app.ui.dialog.TeachingVideoShareDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

public class TeachingVideoPlayActivity extends BaseActivity {

    private TitleBar layTitle;
    private WebView viewWeb;
    /**
     * Set in initData from the intent extra and also handed to the share dialog.
     */
    private TeackingVideoEntity videoEntity;

    public static void actionStart(Activity activity, TeackingVideoEntity data){
        Intent intent = new Intent(activity,TeachingVideoPlayActivity.class);
        intent.putExtra("videoEntity",data);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_video;
    }

    @Override
    protected void initView() {
        layTitle = findViewById(R.id.layTitle);
        viewWeb = findViewById(R.id.viewWeb);
    }

    @Override
    protected void initData() {
        videoEntity = (TeackingVideoEntity) getIntent().getSerializableExtra("videoEntity");
        // Without the extra nothing is loaded, and the page stays blank.
        if (videoEntity != null) {
            initWebView(videoEntity.getVideo());
        }
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        new TeachingVideoShareDialog.Builder(this)
               .setData(videoEntity).show();

    }

    /**
     * 初始化WebView配置
     */
    public void initWebView(String url) {
        WebSettings webSettings = viewWeb.getSettings();
        // 设置与JS交互的权限
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport, together with overview mode below, lets pages that declare a wide
        // layout fit the screen width.
        webSettings.setUseWideViewPort(true);
        // 设置WeiView可访问file://
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true); // 设置是否可以缩放
        webSettings.setLoadWithOverviewMode(true); // 页面是否自适应屏幕的宽

        // Content is fetched from the network rather than the cache, so each visit reloads the
        // page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        viewWeb.setWebChromeClient(new WebChromeClient());
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 让WebView本身控制网页的载入
                viewWeb.loadUrl(url);
                // Loading the link here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                return true;
            }
        };
        viewWeb.setWebViewClient(wvc);
        // 加载页面
        viewWeb.loadUrl(url);
    }

}
