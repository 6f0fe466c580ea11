/*
 * Shows a web page in a WebView with JavaScript on. actionStart puts the url into the intent,
 * initView prepares the view, and initData loads that url, so initData needs initView to have run
 * first.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;

/**
 * 在线客服：the customer-service chat page at the given url.
 */
public class ServiceChatActivity extends BaseActivity {
    /**
     * Intent extra key for the page url: actionStart writes it and initData reads it.
     */
    private static final String URL = "url";

    public static void actionStart(Activity activity, String url) {
        Intent intent = new Intent(activity, ServiceChatActivity.class);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_chat;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links of the chat open in the page itself, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
