/*
 * Shows a full-screen web player for one item. initData reads the intent extras, sets whether
 * media may start without a tap, and loads the parser page for the bean's source URL in the X5 web
 * view. SimpleWebViewClient adds every resource URL the page requests to strings and returns an
 * empty response for any URL that ADFilterTool.hasAd flags. mParseTxt is handed that same list, so
 * its contents keep growing while pages load. Non-VIP viewers get a reward video ad, and closing
 * it lifts the tap requirement for media; tapping the page shows or hides the title bar.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.util.X5Web.ADFilterTool;
import com.raltefen.kuaikanba.app.util.X5Web.VerticalScrolledListview;
import com.raltefen.kuaikanba.app.util.X5Web.X5WebView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionBean;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class PlayActivity extends BaseActivity {

    private GifImageView loading;
    private X5WebView webView;
    private ImageView mLoadingView;
    private WebSettings webSetting;
    private LinearLayout mContainerLayout;
    private RelativeLayout mHintLayout;
    private TextView mTitleTxt, mHintTxt;
    /**
     * Starts true because initData makes mContainerLayout visible; the touch listener flips the
     * flag before applying it, so the first tap hides the bar.
     */
    private boolean isShowTitleBar = true;
    private LinearLayout mParseLayout;
    private VerticalScrolledListview mParseTxt;
    private CollectionBean bean;
    // Appended to from the web view's loading thread while the ticker reads it on the UI thread.
    private List<String> strings = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected int getLayoutId() {
        // requestWindowFeature is only accepted before any content is added to the window, which
        // is why the no-title and fullscreen setup happens here and not in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_play;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mParseLayout = findViewById(R.id.mParseLayout);
        mParseTxt = findViewById(R.id.mParseTxt);
        webView = findViewById(R.id.mWebView);
        loading = findViewById(R.id.loading);
        mContainerLayout = findViewById(R.id.mContainerLayout);
        mTitleTxt = findViewById(R.id.mTitleTxt);
        mLoadingView = findViewById(R.id.mLoadingView);
        mHintLayout = findViewById(R.id.mHintLayout);
        mHintTxt = findViewById(R.id.mHintTxt);
        setOnClickListener(R.id.mBackView);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("name");
        // The bean's source URL is what gets loaded below.
        this.bean = (CollectionBean) getIntent().getSerializableExtra("bean");
        boolean vipReward = getIntent().getBooleanExtra("VIP", false);
        Logger.i("是否是会员：%s", vipReward);
        webSetting = webView.getSettings();
        // Without VIP, the reward ad is requested and page media needs a user tap until onAdClose
        // clears that requirement; with VIP, media may start on its own.
        if (!vipReward) {
            RewardAdUtil.loadVideoAd(getActivity(), onRewardAdCallbackListener);
            webSetting.setMediaPlaybackRequiresUserGesture(true);
        } else {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        mTitleTxt.setText(name);
        mContainerLayout.setVisibility(View.VISIBLE);
        // The listener returns false, so the web view still receives every touch it toggles on.
        webView.setOnTouchListener(onTouchListener);
        webView.setWebViewClient(new SimpleWebViewClient());
        Logger.i("播放地址：%s", bean.getSourceUrl());
        // The source URL is encoded, so its own query and fragment stay part of the url parameter.
        webView.loadUrl("https://video-parser.example/?url=" + Uri.encode(bean.getSourceUrl()));
        // setUrls seeds the list before it reaches mParseTxt; requests from the page load started
        // above are appended to the same list.
        setUrls();
        // The list itself is passed, not a copy, so later additions from shouldInterceptRequest
        // reach mParseTxt too.
        mParseTxt.setData(strings);
    }

    /**
     * Web view client that records and filters resource requests, keeps link navigation inside
     * this view, drives the loading overlays and reports SSL failures on screen.
     */
    public class SimpleWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            Logger.i("拦截地址了URL: %s", url);
            // Every requested URL is recorded before the ad check, blocked or not, and nothing
            // ever removes entries, so the list grows for as long as the activity lives.
            strings.add(url);
            if (!ADFilterTool.hasAd(view.getContext(), url)) {
                // URLs the filter does not flag fall through to the web view's normal loading.
                return super.shouldInterceptRequest(view, url);
            } else {
                Logger.i("拦截了URL: %s", url);
                // A response with null MIME type, encoding and data is served in place of the
                // flagged resource, so the web view does not fetch it.
                return new WebResourceResponse(null, null, null);
            }
        }

        //在跳转链接时强制在当前webview中加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // The GIF spinner and the parse list are shown for each page start, including
            // redirects and in-page navigations handled by shouldOverrideUrlLoading.
            loading.setVisibility(View.VISIBLE);
            mParseLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            loading.setVisibility(View.GONE);
            // mLoadingView is made visible only by an SSL error, so a later finished page hides it
            // again while mHintLayout and its message stay on screen.
            mLoadingView.setVisibility(View.GONE);
            mParseLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.i("Play Err: 错误码：%s, 错误信息：%s, 错误地址：%s", errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            error.getErrorCode();
            request.isForMainFrame();
            request.isRedirect();
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // HTTP errors here cover any resource of the page, not just the main document, and are
            // only logged.
            int statusCode = errorResponse.getStatusCode();
            String reasonPhrase = errorResponse.getReasonPhrase();
            Logger.i("Play Http Err: 错误码：%s, 错误信息：%s", statusCode, reasonPhrase);
        }

        //SSL错误时显示提示并取消加载
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslError != null) {
                sslError.getUrl();
                // mLoadingView is shown to cover the page and the hint text is set; nothing in
                // this class hides mHintLayout afterwards.
                mLoadingView.setVisibility(View.VISIBLE);
                mHintLayout.setVisibility(View.VISIBLE);
                mHintTxt.setText("服务器SSL错误，请稍后重试");
            }
            if (sslErrorHandler != null) {
                // Cancelling tells the web view not to continue with the failing certificate, so
                // that load stops.
                sslErrorHandler.cancel();
            }
        }
    }

    /**
     * 具体逻辑处理
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Only mBackView is registered in initView, so it is the one id handled.
        switch (v.getId()) {
            case R.id.mBackView:

                finish();

                break;
        }
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN toggles, so a touch that moves or lifts does not toggle again; a
            // press-and-drag flips the bar exactly once.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isShowTitleBar = !isShowTitleBar;
                    if (isShowTitleBar) {
                        mContainerLayout.setVisibility(View.VISIBLE);
                    } else {
                        mContainerLayout.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // handles clicks on the page.
            return false;
        }
    };
    /**
     * Passed to RewardAdUtil.loadVideoAd only for non-VIP viewers; of its callbacks only onAdClose
     * changes state, the rest just log.
     */
    private RewardAdUtil.OnRewardAdCallbackListener onRewardAdCallbackListener = new RewardAdUtil.OnRewardAdCallbackListener() {

        @Override
        public void showAd() {
            Logger.i("play-----------正常显示：===============");
        }

        @Override
        public void reward() {
            Logger.i("play-----------奖励：===============");
        }

        @Override
        public void onAdClose() {
            Logger.i("play-----------关闭：===============");
            // After the ad is closed, media in the page may start without a further tap.
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }

        @Override
        public void onVideoComplete() {
            Logger.i("play-----------播放完成：===============");
        }

        @Override
        public void error() {
            Logger.i("play-----------出错：===============");
        }
    };

    /**
     * Seeds strings with 45 fixed URLs, several of them repeated, so mParseTxt has entries before
     * the page's own requests arrive.
     */
    private void setUrls() {
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/css/llqplayer.css");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/js/flv.min.js");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/count.js");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/fuckyoursister.js");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/playpure.js");
        strings.add("https://cdn.bootcdn.net/ajax/libs/jquery/3.6.0/jquery.min.js");
        strings.add("https://s4.cnzz.com/z_stat.php?id=YOUR_CNZZ_SITE_ID");

        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/theme/default/layer.css?v=3.1.1");
        strings.add("https://c.cnzz.com/core.php?web_id=YOUR_CNZZ_SITE_ID&t=z");
        strings.add("https://z3.cnzz.com/stat.htm?id=YOUR_CNZZ_SITE_ID&r=https%3A%2F%2Fvideo-parser.example%2F%3Furl%3Dhttp%3A%2F%2Fwww.iqiyi.com%2Fv_19rs7j3lak.html&lg=zh-cn&ntime=1625018122&cnzz_eid=516984340-1624951436-https%3A%2F%2Fvideo-parser.example%2F&showp=748x360&p=https%3A%2F%2Fvideo-parser.example%2Fplayer.php%3Furl%3Dhttp%3A%2F%2Fwww.iqiyi.com%2Fv_19rs7j3lak.html&t=%E5%BF%AB%E7%9C%8B%E5%90%A7%E6%9E%90&umuuid=17a56dcfc95a5-07ecb6bd43a15f-724e6f2f-41be0-17a56dcfc9614&h=1&rnd=629013057");
        strings.add("https://cnzz.mmstat.com/9.gif?abc=1&rnd=958561148");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/dmplayer/js/dmplayer.js?_=1625021691324");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/js/hls.min.js?_=1625021691325");
        strings.add("https://icons.example/movie/123456.png");
        strings.add("https://video-parser.example/api.php?type=setting");
        strings.add("https://danmaku.example/tj.php");
        strings.add("https://icons.example/movie/background/2.png");
        strings.add("https://icons.example/movie/background/1.png");
        strings.add("https://icons.example/movie/background/2.png");
        strings.add("https://danmaku.example/");
        strings.add("https://s.pc.qq.com/tousu/img/20210526/7350638_1622042742.jpg");
        strings.add("https://video-parser.example/?url=https://v.youku.com/v_show/id_XMjgwNDkwNzE2.html");
        strings.add("https://video-parser.example/player.php?url=https://v.youku.com/v_show/id_XMjgwNDkwNzE2.html");
        strings.add("https://video-parser.example/api.php?type=m3u8&vkey=211af61b59f8d89854dc0281e1b7c35c9a667c42c9f566948e30f21fecf0b995ba4c0103a85e635d51d41b10e5714833271170c9df521e8266a2664874fc447b4de631208fa9f198b14da547380d0c3cf46f5bcc3dac3068eaad6fee671de3837372d9cc0ef52221dc772d9a7e63e80f");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/fucku.js?_=1625022096519");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/fuckyoursister.js");
        strings.add("https://s.pc.qq.com/tousu/img/20210526/7350638_1622042742.jpg");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/theme/default/layer.css?v=3.1.1");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/dmplayer/js/dmplayer.js?_=1625021691324");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/js/hls.min.js?_=1625021691325");
        strings.add("https://icons.example/movie/123456.png");
        strings.add("https://video-parser.example/api.php?type=setting");
        strings.add("https://danmaku.example/tj.php");
        strings.add("https://icons.example/movie/background/2.png");
        strings.add("https://icons.example/movie/background/1.png");
        strings.add("https://icons.example/movie/background/2.png");
        strings.add("https://danmaku.example/");
        strings.add("https://s.pc.qq.com/tousu/img/20210526/7350638_1622042742.jpg");
        strings.add("https://video-parser.example/?url=https://v.youku.com/v_show/id_XMjgwNDkwNzE2.html");
        strings.add("https://video-parser.example/player.php?url=https://v.youku.com/v_show/id_XMjgwNDkwNzE2.html");
        strings.add("https://video-parser.example/api.php?type=m3u8&vkey=211af61b59f8d89854dc0281e1b7c35c9a667c42c9f566948e30f21fecf0b995ba4c0103a85e635d51d41b10e5714833271170c9df521e8266a2664874fc447b4de631208fa9f198b14da547380d0c3cf46f5bcc3dac3068eaad6fee671de3837372d9cc0ef52221dc772d9a7e63e80f");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/fucku.js?_=1625022096519");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/player/new/fuckyoursister.js");
        strings.add("https://s.pc.qq.com/tousu/img/20210526/7350638_1622042742.jpg");
        strings.add("https://cdn.jsdelivr.net/gh/example-user/CDN/theme/default/layer.css?v=3.1.1");
    }

}
