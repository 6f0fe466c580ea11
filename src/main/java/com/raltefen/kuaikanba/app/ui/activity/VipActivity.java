/*
 * Shows the member page: a header drawn from the UserInfo singleton, a horizontal list of VIP
 * goods loaded from the server, a four-column grid of privileges and a banner ad. Buying runs as a
 * chain of callbacks. The open button shows VipDialog for the adapter's current goods item, the
 * chosen pay type is kept in mPayType, then PwdDialog collects a password and exchange posts the
 * item id, pay type and password. A successful exchange fetches the user info again, stores it in
 * UserInfo and redraws the header through setVipNum.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.VipAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.VipPrivAdapter;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.bean.VipPrivEntity;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.PwdDialog;
import com.raltefen.kuaikanba.app.ui.dialog.VipDialog;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UserInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.VipExchangeApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.VipGoodsApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.VipGoodsBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

public class VipActivity extends BaseActivity {
    private CircleImageView imgHead;
    private TextView tvName, tvType;
    private ImageView imgVip;
    private Button btnOpen;
    private RecyclerView rvVip, rvPriv;
    private VipAdapter mAdapter;
    private VipPrivAdapter mPrivAdapter;
    private FrameLayout layAd;
    /**
     * Pay type picked in VipDialog. onMode writes it just before the password dialog opens, and
     * exchange reads it, so it holds the choice of the latest purchase attempt.
     */
    private int mPayType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.imgHead);
        tvName = findViewById(R.id.tvName);
        imgVip = findViewById(R.id.imgVip);
        tvType = findViewById(R.id.tvType);
        btnOpen = findViewById(R.id.btnOpen);
        rvVip = findViewById(R.id.rvVip);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvVip.setLayoutManager(manager);

        rvPriv = findViewById(R.id.rvPriv);
        rvPriv.setLayoutManager(new GridLayoutManager(this, 4));
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void initData() {
        // Draws the header from what UserInfo already holds, so the page shows something at once;
        // loadUser below replaces it when the server data arrives.
        setVipNum();
        mAdapter = new VipAdapter(this);
        mAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A tap only records the position in the adapter. The goods used for a purchase
                // are whatever mAdapter.getItem() returns when the open button is pressed.
                mAdapter.setIndex(position);
            }
        });
        rvVip.setAdapter(mAdapter);

        mPrivAdapter = new VipPrivAdapter(this);
        rvPriv.setAdapter(mPrivAdapter);
        // Privileges come from local data in VipPrivEntity, not from a request.
        mPrivAdapter.setData(VipPrivEntity.getData());
        btnOpen.setOnClickListener(this::onClick);
        loadUser();
        requestApi(new VipGoodsApi());
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                // Clearing first keeps at most one ad view in the frame if this callback fires
                // more than once.
                layAd.removeAllViews();
                layAd.addView(view);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Nothing is posted until both dialogs complete. onMode stores the pay type and opens the
        // password dialog, and that dialog's submit calls exchange.
        new VipDialog.Builder(this)
                .setData(mAdapter.getItem())
                .setListener(new VipDialog.OnDialogListener() {
                    @Override
                    public void onMode(int payType) {
                        mPayType = payType;
                        showPwdDialog();
                    }
                })
                .show();
    }

    private void setVipNum() {
        GlideApp.with(getContext())
                .load(AppUtil.initString(UserInfo.getInstance().getAvatar()))
                .into(imgHead);
        tvName.setText(AppUtil.initString(UserInfo.getInstance().getNickName()));
        // The badge is hidden when the member value is empty, contains the character 0 anywhere,
        // or the expiry is empty. For example, a member value of "10" is hidden like "0", while
        // "2" with an expiry shows both the date line and the level icon.
        if (StringUtils.isEmpty(UserInfo.getInstance().getMember()) ||
                UserInfo.getInstance().getMember().contains("0") ||
                UserInfo.getInstance().getMemberExpire().isEmpty()) {
            tvType.setVisibility(View.GONE);
            imgVip.setVisibility(View.INVISIBLE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            // The expiry string is shown as UserInfo holds it, with ":00" appended.
            tvType.setText("有效期至:" + UserInfo.getInstance().getMemberExpire() + ":00");
            imgVip.setVisibility(View.VISIBLE);
            imgVip.setImageResource(getVipIcon(UserInfo.getInstance().getMember()));
        }
    }

    /**
     * Checks the digits 1 to 6 in that order and returns the icon of the first one the string
     * contains. So "3" gives level 3 and "13" gives level 1, while a value with none of them, such
     * as "7", falls back to the level 1 icon.
     */
    private int getVipIcon(String vipLv) {
        if (vipLv.contains("1")) {
            return R.mipmap.vip_lv_icon_1;
        }
        if (vipLv.contains("2")) {
            return R.mipmap.vip_lv_icon_2;
        }
        if (vipLv.contains("3")) {
            return R.mipmap.vip_lv_icon_3;
        }
        if (vipLv.contains("4")) {
            return R.mipmap.vip_lv_icon_4;
        }
        if (vipLv.contains("5")) {
            return R.mipmap.vip_lv_icon_5;
        }
        if (vipLv.contains("6")) {
            return R.mipmap.vip_lv_icon_6;
        }
        return R.mipmap.vip_lv_icon_1;
    }

    private void showPwdDialog() {
        new PwdDialog.Builder(this)
                .setListener(new PwdDialog.OnPasswordFullListener() {
                    @Override
                    public void submit(String password) {
                        exchange(password);
                    }
                })
                .show();
    }

    /**
     * Takes the adapter's current item and the mPayType stored by the dialog callback, so it has
     * to run after onMode has set the pay type.
     */
    private void exchange(String password) {
        requestApi(new VipExchangeApi()
                .putParam(mAdapter.getItem().getId(), mPayType, password));
    }

    private void loadUser() {
        requestApi(new UserInfoApi());
    }

    /**
     * Other object types are ignored. Each branch treats only the OK code as success and toasts
     * the server message otherwise.
     */
    private void requestApi(Object item) {
        if (item instanceof VipGoodsApi) {
            EasyHttp.post(this).api((IRequestApi) item)
                    .request(new HttpCallback<HttpData<List<VipGoodsBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<VipGoodsBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // A null list leaves any goods already shown in place.
                                if (data.getData() != null) {
                                    mAdapter.setData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (item instanceof VipExchangeApi) {
            EasyHttp.post(this).api((IRequestApi) item)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // Refetches the user so the header shows the new level and expiry.
                                // The toast appears at once, before that refetch returns.
                                loadUser();
                                toast("支付成功");
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (item instanceof UserInfoApi) {
            EasyHttp.post(this).api((IRequestApi) item)
                    .request(new HttpCallback<HttpData<UserInfoBean>>(this) {
                        @Override
                        public void onSucceed(HttpData<UserInfoBean> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // Overwrites the shared UserInfo singleton before redrawing,
                                // because setVipNum reads only from it.
                                UserInfo.getInstance().setData(data.getData());
                                setVipNum();
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }
}
