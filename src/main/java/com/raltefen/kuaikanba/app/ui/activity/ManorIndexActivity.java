/*
 * Shows the team summary screen: personal, team and area figures, the superior's card with a dial
 * button, and two tabs that each host a fresh ManorIndexFragment. initData sends four independent
 * POST requests through requestApi, which matches each request's class to a callback that fills
 * only its own views, and then selects the left tab. The superior's phone number is kept only as
 * the dial button's tag, so the button does nothing until that reply has set it. The title bar's
 * right action opens the rule screen and its left action closes this screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.fragment.ManorFragment;
import com.raltefen.kuaikanba.app.ui.fragment.ManorIndexFragment;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexAreaApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexPersionApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexSupApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexTeamApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorIndexSupBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorIndexTeamBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

public class ManorIndexActivity extends BaseActivity {

    /**
     * Tab ids passed to switchTab and on to ManorIndexFragment.newInstance.
     */
    public static final int TAB_LEFT = 1;
    public static final int TAB_RIGHT = 2;

    private TextView tabLeft, tabRight, tvTeam, tvPer, tvRate, tvTeamNum, tvArea;
    private CircleImageView imgSupHead;
    private TextView tvSupId, tvSupLv;
    private ImageView btnPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_index;
    }

    @Override
    protected void initView() {

        tvTeam = findViewById(R.id.tvTeam);
        tvPer = findViewById(R.id.tvPer);
        tvRate = findViewById(R.id.tvRate);
        tvTeamNum = findViewById(R.id.tvTeamNum);
        tvArea = findViewById(R.id.tvArea);
        imgSupHead = findViewById(R.id.imgSupHead);
        tvSupId = findViewById(R.id.tvSupId);
        tvSupLv = findViewById(R.id.tvSupLv);
        btnPhone = findViewById(R.id.btnPhone);

        tabLeft = findViewById(R.id.tabLeft);
        tabRight = findViewById(R.id.tabRight);
    }

    @Override
    protected void initData() {
        loadInfo();
        switchTab(TAB_LEFT);

        btnPhone.setOnClickListener(this::onClick);
        tabLeft.setOnClickListener(this::onClick);
        tabRight.setOnClickListener(this::onClick);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        startActivity(ManorIndexRuleActivity.class);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhone:
                // The tag holds whatever the superior reply stored; dialing is skipped while it is
                // empty.
                String phoneNum = (String) btnPhone.getTag();
                if (!StringUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.tabLeft:
                switchTab(TAB_LEFT);
                break;
            case R.id.tabRight:
                switchTab(TAB_RIGHT);
                break;
        }
    }

    /**
     * Marks exactly one tab as selected and swaps in a new fragment for it. Tapping the tab that
     * is already selected still replaces its fragment.
     */
    private void switchTab(int index) {
        tabLeft.setSelected(index == TAB_LEFT);
        tabRight.setSelected(index == TAB_RIGHT);
        replaceContent(index);
    }

    public void replaceContent(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment layFrame holds, so only one tab's fragment exists at a
        // time.
        transaction.replace(R.id.layFrame, ManorIndexFragment.newInstance(tab));
        transaction.commit();
    }

    /**
     * Each reply updates only its own views, so the order in which the four requests finish does
     * not matter.
     */
    private void loadInfo() {
        requestApi(new ManorIndexPersionApi());
        requestApi(new ManorIndexTeamApi());
        requestApi(new ManorIndexAreaApi());
        requestApi(new ManorIndexSupApi());
    }

    private void requestApi(Object request) {
        if (request instanceof ManorIndexPersionApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvPer.setText(String.valueOf(data.getData()));
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorIndexTeamApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<ManorIndexTeamBean>>(this) {
                @Override
                public void onSucceed(HttpData<ManorIndexTeamBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvTeam.setText(String.valueOf(data.getData().getVitality()));
                            tvTeamNum.setText(String.valueOf(data.getData().getCount()));
                            // Shows count minus valid over count; for example, 10 members with 7
                            // valid show "3/10".
                            tvRate.setText((data.getData().getCount()-data.getData().getValid()) + "/" + data.getData().getCount());
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorIndexAreaApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvArea.setText(String.valueOf(data.getData()));
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorIndexSupApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<ManorIndexSupBean>>(this) {
                @Override
                public void onSucceed(HttpData<ManorIndexSupBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            GlideApp.with(getContext()).load(AppUtil.initString(data.getData().getAvatar())).into(imgSupHead);
                            tvSupId.setText("ID:" + data.getData().getId());
                            // The level number indexes ManorFragment.LV_NAME directly, so it has
                            // to fall within that array's bounds.
                            tvSupLv.setText(ManorFragment.LV_NAME[data.getData().getLevel()]);
                            // The phone number is stored on the button for onClick to read when it
                            // is tapped.
                            btnPhone.setTag(data.getData().getPhone());
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        }
    }
}
