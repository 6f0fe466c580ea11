/*
 * Builds the profile tab: a user header, a notice marquee, a banner carousel and three four-column
 * grids of shortcut items. initView binds the views, and initData fills the marquee and the grids
 * from MineTypeEntity lists. A click on any grid item is routed by item id through actionFun. A
 * banner-ad request decides whether the carousel gets an ad slide. Every onResume requests user
 * info again, and refreshUI writes the reply into the UserInfo singleton before updating the
 * header, so later checks in actionFun read the latest reply.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duoyou.task.openapi.DyAdApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.MineAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.TaskBannerAdapter;
import com.raltefen.kuaikanba.app.bean.MineTypeEntity;
import com.raltefen.kuaikanba.app.bean.TaskBannerBean;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.AuthActivity;
import com.raltefen.kuaikanba.app.ui.activity.CallActivity;
import com.raltefen.kuaikanba.app.ui.activity.EditInfoActivity;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.activity.SchoolActivity;
import com.raltefen.kuaikanba.app.ui.activity.ServiceActivity;
import com.raltefen.kuaikanba.app.ui.activity.SettingActivity;
import com.raltefen.kuaikanba.app.ui.activity.ShareActivity;
import com.raltefen.kuaikanba.app.ui.activity.System_AnnouncementActivity;
import com.raltefen.kuaikanba.app.ui.activity.UIDCenterActivity;
import com.raltefen.kuaikanba.app.ui.activity.VipActivity;
import com.raltefen.kuaikanba.app.ui.activity.WalletActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.MessageActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.RecordActivity;
import com.raltefen.kuaikanba.app.ui.dialog.AuthedDialog;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.GDTAdUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.app.widght.MarqueeTextView;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UserInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public final class MineFragment extends BaseFragment<MainActivity> {

    private LinearLayout layInfo;
    private CircleImageView imgHead;
    private TextView tvName;
    private TextView iconAuth;
    private TextView tvOnlyId;
    private ImageView imgFlag;
    private Banner banner;
    private MarqueeTextView tvNotice;
    private RecyclerView rvFun;
    private RecyclerView rvLife;
    private RecyclerView rvOther;

    /**
     * All three grids share one adapter class and one dispatch method; they differ only in the
     * MineTypeEntity list each one is given.
     */
    private MineAdapter mFunAdapter;
    private MineAdapter mLifeAdapter;
    private MineAdapter mOtherAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        layInfo = findViewById(R.id.layInfo);
        imgHead = findViewById(R.id.imgHead);
        tvName = findViewById(R.id.tvName);
        iconAuth = findViewById(R.id.iconAuth);
        tvOnlyId = findViewById(R.id.tvOnlyId);
        imgFlag = findViewById(R.id.img_flag);
        banner = findViewById(R.id.banner);
        tvNotice = findViewById(R.id.tvNotice);
        rvFun = findViewById(R.id.rvFun);
        rvLife = findViewById(R.id.rvLife);
        rvOther = findViewById(R.id.rvOther);

        rvFun.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvLife.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvOther.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched on every resume, not once, so coming back to this tab refreshes
        // both the header and the UserInfo singleton.
        loadInfo();
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        // Adds exactly two notices: the first when the list is empty, the second when it holds
        // one.
        while (list.size() < 2) {
            if (list.size() == 0) {
                list.add("热烈祝贺中国共产党成立100周年");
            } else {
                list.add("热烈祝贺快看吧APP正式内测上线");
            }
        }
        tvNotice.setTextArrays(list);
        // Clicks reach this fragment's onClick, which opens the announcement screen for tvNotice.
        tvNotice.setOnClickListener(this);

        mFunAdapter = new MineAdapter(getContext());
        mFunAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The action depends on the item's id, not its position, so reordering an entity
                // list does not change what a tap opens.
                actionFun(mFunAdapter.getItem(position).getId());
            }
        });
        rvFun.setAdapter(mFunAdapter);
        mFunAdapter.setData(MineTypeEntity.getFun());

        mLifeAdapter = new MineAdapter(getContext());
        mLifeAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                actionFun(mLifeAdapter.getItem(position).getId());
            }
        });
        rvLife.setAdapter(mLifeAdapter);
        mLifeAdapter.setData(MineTypeEntity.getLife());

        mOtherAdapter = new MineAdapter(getContext());
        mOtherAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                actionFun(mOtherAdapter.getItem(position).getId());
            }
        });
        rvOther.setAdapter(mOtherAdapter);
        mOtherAdapter.setData(MineTypeEntity.getOther());

        layInfo.setOnClickListener(this);

        // Both outcomes build the carousel; the error path passes null so the carousel still shows
        // its four image slides.
        GDTAdUtil.addBanner(getActivity(), new GDTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                initBanner(view);
            }

            @Override
            public void error() {
                initBanner(null);
            }
        });
    }

    private void initBanner(View view) {
        ArrayList<TaskBannerBean> list = new ArrayList<>();
        // Five slides with an ad view and four without; only index 4 carries the ad view, with an
        // empty picture.
        int size = 5;
        if (view == null) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            TaskBannerBean taskBannerBean = new TaskBannerBean();
            // Indexes 0 to 3 are image-only slides with no view attached.
            if (i == 0) {
                taskBannerBean.setPic("https://kuaikanba-icon.oss-cn-chengdu.aliyuncs.com/banner/3.png");
                taskBannerBean.setView(null);
            } else if (i == 1) {
                taskBannerBean.setPic("https://kuaikanba-icon.oss-cn-chengdu.aliyuncs.com/banner/我的轮播1.png");
                taskBannerBean.setView(null);
            } else if (i == 2) {
                taskBannerBean.setPic("https://kuaikanba-icon.oss-cn-chengdu.aliyuncs.com/banner/我的轮播2.png");
                taskBannerBean.setView(null);
            } else if (i == 3) {
                taskBannerBean.setPic("https://kuaikanba-icon.oss-cn-chengdu.aliyuncs.com/banner/我的轮播3.png");
                taskBannerBean.setView(null);
            } else {
                taskBannerBean.setPic("");
                taskBannerBean.setView(view);
            }
            list.add(taskBannerBean);
        }
        banner.setBannerRound(15);
        banner.setAdapter(new TaskBannerAdapter(getAttachActivity(), list))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getAttachActivity()));
    }

    @Override
    @SingleClick
    public void onRightClick(View v) {
        startActivity(SettingActivity.class);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // layInfo opens profile editing and tvNotice opens the announcement list; clicks on any
        // other view are ignored.
        switch (view.getId()) {
            case R.id.layInfo:
                startActivity(EditInfoActivity.class);
                break;
            case R.id.tvNotice:
                startActivity(new Intent(getActivity(), System_AnnouncementActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Maps a MineTypeEntity id to a screen. Several service ids only show a not-yet-open toast,
     * and an unknown id does nothing.
     */
    private void actionFun(int code) {
        switch (code) {
            case MineTypeEntity.TYPE_VIDEO_RECORD:
                startActivity(RecordActivity.class);
                break;
            case MineTypeEntity.TYPE_SHARE:
                startActivity(ShareActivity.class);
                break;
            case MineTypeEntity.TYPE_SCHOOL:
                SchoolActivity.actionStart(getActivity());
                break;
            case MineTypeEntity.TYPE_UID:
                startActivity(UIDCenterActivity.class);   //uid
                break;
            case MineTypeEntity.TYPE_WALLET:
                startActivity(WalletActivity.class);    //钱包
                break;
            case MineTypeEntity.TYPE_MESSAGE:
                startActivity(MessageActivity.class);
                break;
            case MineTypeEntity.TYPE_VIP:
                startActivity(VipActivity.class);      //VIP会员
                break;
            case MineTypeEntity.TYPE_GAME:
                // The title bar colour is set before opening the ad list, and the current user's
                // id from UserInfo is passed along with it.
                DyAdApi.getDyAdApi().setTitleBarColor(R.color.video_tab_bg);
                DyAdApi.getDyAdApi().jumpAdList(getContext(), UserInfo.getInstance().getUserId(), 0);
                break;
            // These seven ids share one branch and open nothing.
            case MineTypeEntity.TYPE_OIL:
            case MineTypeEntity.TYPE_TAXI:
            case MineTypeEntity.TYPE_PHONE:
            case MineTypeEntity.TYPE_MOVIE:
            case MineTypeEntity.TYPE_SALE:
            case MineTypeEntity.TYPE_HOTEL:
            case MineTypeEntity.TYPE_FOOD:
                toast("暂未开放");
                break;
            case MineTypeEntity.TYPE_NOTICE:
                startActivity(System_AnnouncementActivity.class);
                break;
            case MineTypeEntity.TYPE_SERVICE:
                ServiceActivity.actionStart(getActivity());
                break;
            case MineTypeEntity.TYPE_CALL:
                CallActivity.actionStart(getActivity());
                break;
            case MineTypeEntity.TYPE_AUTH:
                // An isAuth value of 1 counts as authenticated, the same value refreshUI labels as
                // verified. Any other value starts the auth flow, and 1 shows the dialog instead.
                if (UserInfo.getInstance().getIsAuth() != 1) {
                    AuthActivity.actionStart(getActivity());
                } else {
                    new AuthedDialog.Builder(getContext()).show();
                }
                break;
            default:
                break;
        }
    }

    private void refreshUI(UserInfoBean bean) {
        // Stored first so UserInfo holds this reply even before the views are updated; actionFun's
        // auth check reads it from there.
        UserInfo.getInstance().setData(bean);
        GlideApp.with(getContext()).load(AppUtil.initString(bean.getAvatar())).into(imgHead);
        tvName.setText(AppUtil.initString(bean.getNickName()));
        // The flag image is shown only when codeFlag is 0 and hidden for any other value.
        imgFlag.setVisibility(bean.getCodeFlag() == 0 ? View.VISIBLE : View.GONE);
        tvOnlyId.setText("ID: " + AppUtil.initString(bean.getCode()));
        iconAuth.setText(bean.getIsAuth() == 1 ? "已认证" : "未认证");
        mOtherAdapter.setData(MineTypeEntity.getOther());
    }

    /**
     * Returns the opposite of BaseFragment's value, so the result depends on the base class's
     * default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    private void loadInfo() {
        this.requestApi(new UserInfoApi());
    }

    private void requestApi(Object api) {
        // Only a UserInfoApi is sent; any other object is ignored.
        if (api instanceof UserInfoApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<UserInfoBean>>(this) {

                        @Override
                        public void onSucceed(HttpData<UserInfoBean> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // The header and UserInfo change only when the reply code matches
                                // HttpState.OK; otherwise the server message is shown and the old
                                // values stay.
                                refreshUI(data.getData());
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }
}
