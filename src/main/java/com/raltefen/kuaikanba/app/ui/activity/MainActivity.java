/*
 * Hosts five fragment pages in a ViewPager driven by a custom bottom tab bar. initView finds the
 * tab views and hands them to MainViewPagerChangeListener as four parallel lists in tab order,
 * then checks notification permission. initData sends a token check, builds the pages and sends a
 * version check; both requests go through requestApi, which picks a callback by request type. A
 * token response of -1003 leads to loginOut, which clears the stored session and opens
 * LoginActivity. The static LOGINTAG lets other code queue a one-time red-packet dialog that shows
 * on the next onResume, and leaving the app takes two back presses.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.mob.adsdk.AdSdk;
import com.mob.newssdk.NewsSdk;
import com.mob.videosdk.VideoSdk;
import com.opensource.svgaplayer.SVGAImageView;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MainViewPagerChangeListener;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.HomeHongBaoDialog;
import com.raltefen.kuaikanba.app.ui.dialog.VersionDialog;
import com.raltefen.kuaikanba.app.ui.fragment.HomeFragment;
import com.raltefen.kuaikanba.app.ui.fragment.ManorFragment;
import com.raltefen.kuaikanba.app.ui.fragment.MineFragment;
import com.raltefen.kuaikanba.app.ui.fragment.TaskFragment;
import com.raltefen.kuaikanba.app.ui.fragment.VideoFragment;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.library.abs.AbsFragmentAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.helper.ActivityStackManager;
import com.raltefen.kuaikanba.library.helper.DoubleClickHelper;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.library.widget.other.KeyboardWatcher;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.VersionApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.login.CheckTokenDateTime;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.VersionBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener  {

    private ViewPager mViewPager;
    /**
     * Five tabs, each with a container, a label, a default icon and an SVGA animation; index n in
     * every list built below refers to tab n+1.
     */
    private RelativeLayout tab1,tab2,tab3,tab4,tab5;
    private TextView tab1Textview, tab2Textview, tab3Textview, tab4Textview, tab5Textview;
    private ImageView tab1Img,tab2Img,tab3Img,tab4Img,tab5Img;
    private SVGAImageView svg1Img,svg2Img,svg3Img,svg4Img,svg5Img;

    private AbsFragmentAdapter<BaseFragment> mPagerAdapter;
    /**
     * Static, so it is shared by every instance: a value of 0 or more asks showBigHongBaoDialog to
     * show the dialog once, and -1 means nothing is pending.
     */
    public static int LOGINTAG = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        // Must run before the list builders in the next call, or those lists would hold nulls.
        getTabLayouts();
        // The page-select callback is empty, so all tab switching and highlighting happens inside
        // the listener.
        mViewPager.setOnPageChangeListener(new MainViewPagerChangeListener(mViewPager, this, getDefaultImg(), getSVGImg(), getTabTextview(), getTabBar(), new MainViewPagerChangeListener.PageSelectCallback() {
            @Override
            public void onPageSelected(int selectPosition) {

            }
        }));

        //默认播放第一个标签的动画
        svg1Img.startAnimation();
        // Registers this activity for keyboard events; both callbacks below do nothing.
        KeyboardWatcher.with(this).setListener(this);
        //检查通知消息
        checkNotification();
    }

    /**
     * Only when notifications are disabled, shows a dialog whose button opens this app's system
     * details page, where the user can turn them on.
     */
    private void checkNotification(){
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened){
            showSimpleDialog("请打开快看吧通知，您可以第一时间接收到奖励消息,", "去设置", (dialog, which) -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI carrying this app's package name points the settings screen at
                // this app.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            });
        }
    }

    private void getTabLayouts() {
        tab1Textview = findViewById(R.id.tabbar1_text);
        tab2Textview = findViewById(R.id.tabbar2_text);
        tab3Textview = findViewById(R.id.tabbar3_text);
        tab4Textview = findViewById(R.id.tabbar4_text);
        tab5Textview = findViewById(R.id.tabbar5_text);
        tab1Img = findViewById(R.id.img_tab1_default);
        tab2Img = findViewById(R.id.img_tab2_default);
        tab3Img = findViewById(R.id.img_tab3_default);
        tab4Img = findViewById(R.id.img_tab4_default);
        tab5Img = findViewById(R.id.img_tab5_default);
        svg1Img = findViewById(R.id.svg_tab1_select);
        svg2Img = findViewById(R.id.svg_tab2_select);
        svg3Img = findViewById(R.id.svg_tab3_select);
        svg4Img = findViewById(R.id.svg_tab4_select);
        svg5Img = findViewById(R.id.svg_tab5_select);
        tab1 = findViewById(R.id.tabbar1);
        tab2 = findViewById(R.id.tabbar2);
        tab3 = findViewById(R.id.tabbar3);
        tab4 = findViewById(R.id.tabbar4);
        tab5 = findViewById(R.id.tabbar5);
    }

    /**
     * Each builder returns a new list in fixed tab order 1 to 5; the listener matches entries
     * across the four lists by index, so all of them must keep the same order.
     */
    private List<TextView> getTabTextview (){
        List<TextView> tabTextviews = new ArrayList<>();
        tabTextviews.add(tab1Textview);
        tabTextviews.add(tab2Textview);
        tabTextviews.add(tab3Textview);
        tabTextviews.add(tab4Textview);
        tabTextviews.add(tab5Textview);
        return tabTextviews;
    }

    private List<ImageView> getDefaultImg (){
        List<ImageView> tabImgs = new ArrayList<>();
        tabImgs.add(tab1Img);
        tabImgs.add(tab2Img);
        tabImgs.add(tab3Img);
        tabImgs.add(tab4Img);
        tabImgs.add(tab5Img);
        return tabImgs;
    }

    private List<SVGAImageView> getSVGImg (){
        List<SVGAImageView> svgImageViews = new ArrayList<>();
        svgImageViews.add(svg1Img);
        svgImageViews.add(svg2Img);
        svgImageViews.add(svg3Img);
        svgImageViews.add(svg4Img);
        svgImageViews.add(svg5Img);
        return svgImageViews;
    }

    private List<RelativeLayout> getTabBar (){
        List<RelativeLayout> tabBars = new ArrayList<>();
        tabBars.add(tab1);
        tabBars.add(tab2);
        tabBars.add(tab3);
        tabBars.add(tab4);
        tabBars.add(tab5);
        return tabBars;
    }

    @Override
    protected void initData() {
        // The token check is sent before the pages exist, but its reply comes back later, so
        // loginOut may run after the pages are shown.
        refreshToken();
        // Add order fixes the page indexes used by goVideo (1), goManor and the red-packet dialog
        // (2), and goTaskMoney (3). Reordering breaks those casts and jumps.
        mPagerAdapter = new AbsFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(VideoFragment.newInstance());
        mPagerAdapter.addFragment(ManorFragment.newInstance());
        mPagerAdapter.addFragment(TaskFragment.newInstance());
        mPagerAdapter.addFragment(MineFragment.newInstance());
        mPagerAdapter.setLazyMode(true);
        // Uses mViewPager from initView, so initView must have run before this method.
        mViewPager.setAdapter(mPagerAdapter);
        loadVersion();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The showing fragment sees key events first; if it returns true, the activity skips its
        // own handling.
        if (mPagerAdapter.getShowFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the exit hint. A second press inside DoubleClickHelper's window
        // sends the task to the back, then finishes every activity on the stack 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> {
                // 销毁所有的 Activity
                ActivityStackManager.getInstance().finishAllActivities();
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter before the base class tears the activity down.
        mViewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean isSwipeEnable() {
        // Returning false turns off the base class's swipe behaviour for this screen.
        return false;
    }

    public void goVideo(int mode) {
        // The cast below assumes getShowFragment already returns page 1, the VideoFragment, right
        // after setCurrentItem.
        mViewPager.setCurrentItem(1);
        ((VideoFragment) mPagerAdapter.getShowFragment()).showMode(mode);
    }

    public void goManor() {
        mViewPager.setCurrentItem(2);
    }

    public void goTaskMoney() {
        // As in goVideo, the cast assumes page 3, the TaskFragment, is the showing fragment once
        // the item is set.
        mViewPager.setCurrentItem(3);
        ((TaskFragment) mPagerAdapter.getShowFragment()).showMoney();
    }

    private void loadVersion() {
        // Sends the installed version from AppUtil so the server can decide whether an update
        // dialog is needed.
        requestApi(new VersionApi().putParam(AppUtil.getVersion(this)));
    }

    private void refreshToken(){
        // Sends the stored refresh token; the reply decides whether the user is logged out.
        requestApi(new CheckTokenDateTime().putParam(UserInfo.getInstance().getRefreshToken()));
    }

    /**
     * Picks a callback by the request's runtime type; a request of any other type is dropped
     * without being sent.
     */
    private void requestApi(Object request) {
        if (request instanceof CheckTokenDateTime) { //判断token是否超期
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            //-1003表示需要重新登录
                            if (data.getCode() == -1003) {
                                // Any other code in the token reply is ignored.
                                loginOut();
                            }
                        }
                    });
        } else if (request instanceof VersionApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<VersionBean>>(this) {

                        @Override
                        public void onSucceed(HttpData<VersionBean> data) {
                            // The dialog appears only for an OK code with non-null data; every
                            // other reply is ignored silently.
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    showVersionDialog(data.getData());
                                }
                            }
                        }
                    });
        }
    }

    private void showVersionDialog(VersionBean versionBean) {
        new VersionDialog.Builder(this)
                .setBean(versionBean)
                .show();
    }

    private void loginOut() {
        // Clears the in-memory user, the three SDK user ids, the token header and the stored login
        // fields, then opens login and finishes this activity so Back cannot return here.
        UserInfo.getInstance().clearData();
        AdSdk.getInstance().setUserId(null);
        VideoSdk.getInstance().setUserId(null);
        NewsSdk.getInstance().setUserId(null);
        // The header is overwritten with an empty value, not removed.
        EasyConfig.getInstance().addHeader("token", "");
        ShareFileUtil.getInstance().putBoolean(ShareUtil.IS_LOGIN, false);
        ShareFileUtil.getInstance().putString(ShareUtil.USER_ID, "");
        ShareFileUtil.getInstance().putString(ShareUtil.TOKEN, "");
        ShareFileUtil.getInstance().putString(ShareUtil.REFRESH_TOKEN, "");
        startActivity(LoginActivity.class);
        finish();
    }

    public void showBigHongBaoDialog(){
        if (LOGINTAG >= 0){
            // Reset before the dialog is shown, so later resumes do not show it again.
            LOGINTAG = -1;
            HomeHongBaoDialog.Builder dialog = new HomeHongBaoDialog.Builder(this);
            dialog.setListener(() -> {
                // The dialog's button jumps to page 2, the ManorFragment, then closes the dialog.
                mViewPager.setCurrentItem(2);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a LOGINTAG set while this activity was in the background takes
        // effect when it returns.
        showBigHongBaoDialog();
    }
}
