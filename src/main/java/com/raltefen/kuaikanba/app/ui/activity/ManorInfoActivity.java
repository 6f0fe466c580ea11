/*
 * Shows the signed-in user's manor profile. The avatar, nickname and ID come from the UserInfo
 * singleton, while a manor level, a contribution-tier icon and a contribution count are fetched
 * over HTTP. initData fills the profile, sends every tap to onClick, requests the contribution
 * count once and loads a banner ad. onResume calls loadInfo, so the level and tier icon are
 * requested again each time the screen returns to the foreground. Every request goes through
 * requestApi, whose callbacks write straight into the bound views. manorLv is the only state
 * shared between a response and a later tap, and it is passed on to the medal screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.fragment.ManorFragment;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ManorContributeNumApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorContributeApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorLevelApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 功能    庄园信息
 */
public class ManorInfoActivity extends BaseActivity {

    private CircleImageView imgHead;
    private TextView tvName;
    private TextView tvOnlyId;
    private ImageView imgValue;
    private TextView tvLv;
    private ImageView imgLv;
    private TextView tvValueIcon;
    private TextView btnLeft;
    private TextView btnMid;
    private TextView btnRight;
    private ImageView btnTeaching;
    private FrameLayout layAd;

    //庄园等级
    private int manorLv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_info;
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.imgHead);
        tvName = findViewById(R.id.tvName);
        tvOnlyId = findViewById(R.id.tvOnlyId);
        imgValue = findViewById(R.id.imgValue);
        tvLv = findViewById(R.id.tvLv);
        imgLv = findViewById(R.id.imgLv);
        tvValueIcon = findViewById(R.id.tvValueIcon);
        btnLeft = findViewById(R.id.btnLeft);
        btnMid = findViewById(R.id.btnMid);
        btnRight = findViewById(R.id.btnRight);
        btnTeaching = findViewById(R.id.btnTeaching);
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInfo();
    }

    @Override
    protected void initData() {
        // Uses the views bound in initView, so it must run after them.
        String avatarUrl = AppUtil.initString(UserInfo.getInstance().getAvatar());
        GlideApp.with(getContext())
                .load(avatarUrl)
                .into(imgHead);
        tvName.setText(AppUtil.initString(UserInfo.getInstance().getNickName()));
        tvOnlyId.setText("ID: " + UserInfo.getInstance().getCode());
        // Tier-0 placeholder icon, replaced once the ManorContributeApi response sent from
        // loadInfo arrives.
        imgValue.setImageResource(R.mipmap.manor_contribute_icon_0);
        imgValue.setOnClickListener(this::onClick);
        tvLv.setOnClickListener(this::onClick);
        btnLeft.setOnClickListener(this::onClick);
        btnMid.setOnClickListener(this::onClick);
        btnRight.setOnClickListener(this::onClick);
        btnTeaching.setOnClickListener(this::onClick);
        // Requested only here, unlike the level and the tier icon, so the count text is not
        // refreshed on resume.
        requestApi(new ManorContributeNumApi());  //获取贡献值
        //load ad
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(final View layout) {
                // Clears the container first, so a second banner callback replaces the old ad
                // instead of stacking beside it.
                layAd.removeAllViews();
                layAd.addView(layout);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @SingleClick
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the level tap passes the current manorLv on to the
        // medal screen.
        switch (view.getId()) {
            case R.id.btnLeft:
                startActivity(ManorIndexActivity.class);
                break;
            case R.id.btnMid:
                startActivity(ManorActiveActivity.class);
                break;
            case R.id.btnRight:
                startActivity(ManorScoreActivity.class);
                break;
            case R.id.imgValue:
                //贡献值规则
                startActivity(ManorContributeRuleActivity.class);
                break;
            case R.id.tvLv:
                //勋章
                ManorMedalActivity.actionStart(this, manorLv);
                break;
        }
    }

    //载入信息
    private void loadInfo() {
        // The two requests are independent and their responses may arrive in either order, because
        // each callback updates only its own views.
        requestApi(new ManorLevelApi());  //获取庄园等级
        requestApi(new ManorContributeApi());  //获取贡献值图标等级
    }

    //网络请求
    private void requestApi(Object api) {
        // Dispatches on the request's runtime type; each branch posts the request and reads a
        // numeric payload. An object of any other type sends nothing.
        if (api instanceof ManorLevelApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // The payload is cast to double and truncated: a response of
                                    // 2.0 gives manorLv 2, which shows LV_NAME[2] and LV_ICONS[2].
                                    double result = (double) data.getData();
                                    manorLv = (int) result;
                                    // manorLv is stored before this check, so a value such as 5
                                    // still reaches the medal screen but leaves the level label
                                    // and icon unchanged here.
                                    if (manorLv >= 0 && manorLv <= 4) {
                                        tvLv.setText(ManorFragment.LV_NAME[manorLv]);
                                        imgLv.setImageResource(ManorFragment.LV_ICONS[manorLv]);
                                    }
                                }
                            } else {
                                // A non-OK code only shows the server message, and the views keep
                                // their previous content.
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (api instanceof ManorContributeApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    double result = (double) data.getData();
                                    // Maps the tier value to an icon through getContributeIcon.
                                    imgValue.setImageResource(getContributeIcon(result));
                                }
                            } else {

                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (api instanceof ManorContributeNumApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    double result = (double) data.getData();
                                    // Truncates the count, so 12.9 is shown as 贡献值:12.
                                    tvValueIcon.setText("贡献值:" + (int) result);
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }

    //贡献值图标
    private int getContributeIcon(double result) {
        // Holds six tier icons indexed by the truncated value: 3.7 passes the length check and
        // picks icons[3], while 6 or more falls back to the tier-0 icon.
        int[] icons = {R.mipmap.manor_contribute_icon_0, R.mipmap.manor_contribute_icon_1, R.mipmap.manor_contribute_icon_2, R.mipmap.manor_contribute_icon_3, R.mipmap.manor_contribute_icon_4, R.mipmap.manor_contribute_icon_5};
        if (result < icons.length) {
            return icons[(int) result];
        } else {
            return R.mipmap.manor_contribute_icon_0;
        }
    }
}
