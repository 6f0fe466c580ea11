/*
 * Shows the manor home screen: the user's avatar, score, level badge and a layer of animated
 * animal views, plus buttons that open the manor sub-screens. Each resume fires five independent
 * requests through requestApi, and their callbacks fill the views in whatever order they return.
 * The auth result sets the isAuth flag, which onClick checks before opening anything. Animal
 * positions are worked out once per list index around the screen centre and cached in the
 * ManorLocationUtil singleton, so later refreshes put each index back on the same spot. An
 * EventBus subscription, registered in initView and dropped in onDestroy, resets the shown values
 * whenever a UserInfo is posted.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.ManorShowAnimalAdapter;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorAnimalActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorFeedActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorInfoActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorRecordActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorRuleActivity;
import com.raltefen.kuaikanba.app.ui.activity.ManorWorldActivity;
import com.raltefen.kuaikanba.app.ui.dialog.ManorUnlockDialog;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.ManorLocationUtil;
import com.raltefen.kuaikanba.app.util.ScreenUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.app.widght.CustomView;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.AuthStatusApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UserInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorAnimalApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorLevelApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc   : 庄园
 */
public final class ManorFragment extends BaseFragment<MainActivity> {

    /**
     * Level icons indexed by level number 0 to 4, kept in step with LV_NAME; the level callback
     * indexes into both only after checking the 0..4 range.
     */
    public static final int[] LV_ICONS = {
            R.mipmap.manor_medal_lv_icon,
            R.mipmap.manor_lv_icon_select_1,
            R.mipmap.manor_lv_icon_select_2,
            R.mipmap.manor_lv_icon_select_3,
            R.mipmap.manor_lv_icon_select_4,
    };

    /**
     * Level titles with the same indexing as LV_ICONS: index 0 means no level, and 1 to 4 mean
     * one- to four-star farm owner.
     */
    public static final String[] LV_NAME = {
            "无等级","一星农场主","二星农场主","三星农场主","四星农场主"
    };

    private CircleImageView imgHead;
    private TextView tvScore;
    private TextView tvLv;
    private ImageView imgLv;

    private RecyclerView rvAnimal;
    private RelativeLayout layAnimal;

    private ImageView btnInfo;
    private ImageView btnRule;
    private ImageView btnRecord;
    private ImageView btnAnimal;
    private ImageView btnWorld;
    private ImageView btnFeed;

    private ManorShowAnimalAdapter mAdapter;

    /**
     * Top-left coordinates that put a 200 by 200 animal view in the middle of the screen;
     * getCenterLocation recomputes them on every showAnimal call.
     */
    private int centerX;
    private int centerY;

    /**
     * Holds the cached position of each animal index; as a singleton it keeps them across
     * refreshes of this fragment.
     */
    private ManorLocationUtil mLocationUtil;

    /**
     * Starts false, so until the auth request answers, every click opens the unlock dialog instead
     * of a screen.
     */
    private boolean isAuth;

    public static ManorFragment newInstance() {
        return new ManorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manor;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; registering here means loginOut can only fire
        // after the views it touches have been found.
        EventBus.getDefault().register(this);

        imgHead = findViewById(R.id.imgHead);
        tvScore = findViewById(R.id.tvScore);

        tvLv  = findViewById(R.id.tvLv);
        imgLv = findViewById(R.id.imgLv);

        rvAnimal  = findViewById(R.id.rvAnimal);
        layAnimal = findViewById(R.id.layAnimal);

        btnInfo   = findViewById(R.id.btnInfo);
        btnRule   = findViewById(R.id.btnRule);
        btnRecord = findViewById(R.id.btnRecord);
        btnAnimal = findViewById(R.id.btnAnimal);
        btnWorld  = findViewById(R.id.btnWorld);
        btnFeed   = findViewById(R.id.btnFeed);

        mLocationUtil = ManorLocationUtil.getInstance();
        mLocationUtil.initLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any manor activity reloads the score, level,
        // animals and auth state.
        loadUser();
        isAuth();
    }

    @Override
    protected void initData() {
        mAdapter = new ManorShowAnimalAdapter(getContext());
        rvAnimal.setAdapter(mAdapter);

        // The head image and the six buttons share onClick, which routes by view id.
        imgHead.setOnClickListener(this);

        btnInfo.setOnClickListener(this);
        btnRule.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        btnAnimal.setOnClickListener(this);
        btnWorld.setOnClickListener(this);
        btnFeed.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Blocks all navigation, the avatar included, while the user is not verified; the dialog
        // opens again on each such click.
        if (!isAuth) {
            new ManorUnlockDialog.Builder(getContext()).show();
            return;
        }
        switch (v.getId()){
            case R.id.btnAnimal:
                startActivity(ManorAnimalActivity.class);
                break;
            case R.id.btnFeed:
                startActivity(ManorFeedActivity.class);
                break;
            // The avatar and the info button both open the info screen.
            case R.id.imgHead:
            case R.id.btnInfo:
                startActivity(ManorInfoActivity.class);
                break;
            case R.id.btnRecord:
                startActivity(ManorRecordActivity.class);
                break;
            case R.id.btnRule:
                ManorRuleActivity.actionStart(getActivity());
                break;
            case R.id.btnWorld:
                startActivity(ManorWorldActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(UserInfo userInfo) {
        tvScore.setText("0.00");
        tvLv.setText(LV_NAME[0]);
        imgLv.setImageResource(LV_ICONS[0]);
        layAnimal.removeAllViews();
    }

    private void refreshUI(UserInfoBean data) {
        // Stores the fetched profile in the shared UserInfo singleton before loading the avatar
        // into the head view.
        UserInfo.getInstance().setData(data);
        GlideApp.with(getContext()).load(AppUtil.initString(data.getAvatar())).into(imgHead);
    }

    private void loadUser() {
        // The four requests run independently and may complete in any order; each callback touches
        // only its own views.
        requestApi(new UserInfoApi());
        requestApi(new ManorScoreApi());
        requestApi(new ManorLevelApi());
        requestApi(new ManorAnimalApi());
    }

    private void showAnimal(List<ManorRecordBean> animalBeans) {
        // The centre is recalculated and the old views cleared first, so each call rebuilds the
        // whole layer from the given list.
        getCenterLocation();
        layAnimal.removeAllViews();

        for (ManorRecordBean animal : animalBeans) {
            CustomView customView = new CustomView(getContext());
            // A 200 px square in raw pixels; the -100 offsets in getCenterLocation depend on this
            // size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200,200);
            customView.setLayoutParams(params);
            Glide.with(getContext()).asGif().load(getAnimal(animal.getZid())).into(customView);
            layAnimal.addView(customView);

            // The position in the list serves both as the view's tag and as the cache key for its
            // location.
            final int index = animalBeans.indexOf(animal);
            customView.setTag(index);

            // Place the animal once around the screen centre and remember the spot
            if (mLocationUtil.getMapX().get(index) == null) {

                // The step is 150 px for indexes up to 4 and 50 px beyond, so later animals
                // cluster tighter. Branches are tested in the order %4, %3, %2, so index 12 takes
                // the %4 path. For example, index 4 lands at (centerX-150, centerY+150) and index
                // 8 at (centerX-100, centerY+100).
                int times = index > 4 ? 50 : 150;
                if (index == 0) {
                    customView.setLocation(centerX, centerY);
                } else if (index % 4 == 0) {
                    int mx = 0, my = 0;
                        mx = centerX-(index/4)*times;
                        my = centerY+(index/4)*times;

                    // When the spot leaves the screen, an x at or below 0 falls back to centerX; y
                    // falls back to centerY if it passed the bottom, and otherwise is set to 350
                    // px above the bottom edge.
                    if (mx > 0 && my < ScreenUtil.getInstance().getY() ) {
                        customView.setLocation(mx, my);
                    } else {
                        mx = mx <= 0 ? centerX : mx;
                        my = my >= ScreenUtil.getInstance().getY() ? centerY : ScreenUtil.getInstance().getY() - 350;
                        customView.setLocation(mx, my);
                    }

                } else if (index % 3 == 0) {
                    int mx = 0, my = 0;
                    // Index 3 goes up and right to (centerX+150, centerY-150); index 6, with the
                    // 50 px step, gives (centerX+100, centerY-100).
                    mx = centerX+(index/3)*times;
                    my = centerY-(index/3)*times;
                    if (mx < ScreenUtil.getInstance().getX()  && my > 0) {
                        customView.setLocation(mx, my);
                    }else {
                        // Only the coordinate that went off screen falls back to its centre value.
                        mx = mx >= ScreenUtil.getInstance().getX()  ? centerX : mx;
                        my = my <= 0 ? centerY : my;
                        customView.setLocation(mx, my);
                    }
                } else if (index % 2 == 0) {
                    int mx = 0, my = 0;
                    // Index 2 goes down and right to (centerX+150, centerY+150); the fallback
                    // below works like the %4 branch.
                    mx = centerX+(index/2)*times;
                    my = centerY+(index/2)*times;
                    if (mx < ScreenUtil.getInstance().getX()  && my < ScreenUtil.getInstance().getY() ) {
                        customView.setLocation(mx, my);
                    }else {
                        mx = mx >= ScreenUtil.getInstance().getX()  ? centerX : mx;
                        my = my >= ScreenUtil.getInstance().getY() ? centerY : ScreenUtil.getInstance().getY() - 350;
                        customView.setLocation(mx, my);
                    }
                } else {
                    int mx = 0, my = 0;
                    // The remaining odd indexes move up and left by the whole index times the
                    // step: index 1 gives (centerX-150, centerY-150) and index 5 gives
                    // (centerX-250, centerY-250).
                    mx = centerX-times*index;
                    my = centerY-times*index;
                    if (mx > 0 && my > 0 ) {
                        customView.setLocation(mx, my);
                    }else {
                        mx = mx > 0 ? mx : centerX;
                        my = my > 0 ? my : centerY;
                        customView.setLocation(mx, my);
                    }
                }

                // Reads back the view's coordinates after setLocation and caches them, so the next
                // call for this index takes the else branch and reuses them.
                mLocationUtil.putMapX(index, (int) customView.getX());
                mLocationUtil.putMapY(index, (int) customView.getY());
            } else {
                // Unboxing both values relies on the x and y entries being written together above.
                customView.setLocation(mLocationUtil.getMapX().get(index), mLocationUtil.getMapY().get(index));
            }
        }
    }

    private void getCenterLocation() {
        // Measures the screen into ScreenUtil first, because the getX and getY reads here and in
        // showAnimal depend on it.
        ScreenUtil.getInstance().getLocation(getActivity());
        // Subtracting half the 200 px view size centres the view; a 1080 by 1920 screen gives
        // (440, 860).
        centerX = ScreenUtil.getInstance().getX() / 2 - 100;
        centerY = ScreenUtil.getInstance().getY() / 2 - 100;
    }

    /**
     * Maps the animal's zid 1 to 9 to its GIF; any other value falls back to the rabbit.
     */
    private int getAnimal(int kind) {
        switch (kind) {
            case 1:
                return R.mipmap.manor_animal_rabbit;
            case 2:
                return R.mipmap.manor_animal_chichen;
            case 3:
                return R.mipmap.manor_animal_dog;
            case 4:
                return R.mipmap.manor_animal_pig;
            case 5:
                return R.mipmap.manor_animal_sheep;
            case 6:
                return R.mipmap.manor_animal_cow;
            case 7:
                return R.mipmap.manor_animal_tiger;
            case 8:
                return R.mipmap.manor_animal_monkey;
            case 9:
                return R.mipmap.manor_animal_dragon;
        }
        return R.mipmap.manor_animal_rabbit;
    }


    /**
     * 是否认证
     */
    private void isAuth() {
        // The result arrives in the AuthStatusApi branch of requestApi, which sets isAuth.
        requestApi(new AuthStatusApi());
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isStatusBarEnabled();
    }

    /**
     * Sends one request chosen by the runtime type of the argument; an object of any other type is
     * ignored. Each callback compares the response code with HttpState.OK, and the first four
     * branches otherwise show the server message as a toast.
     */
    private void requestApi(Object request) {
        if (request instanceof UserInfoApi) {
            EasyHttp.post(this).api((IRequestApi)request).request(new HttpCallback<HttpData<UserInfoBean>>(this) {
                @Override
                public void onSucceed(HttpData<UserInfoBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        refreshUI(data.getData());
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof AuthStatusApi) {
            EasyHttp.post(this).api((IRequestApi)request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        // The cast needs the payload to be a Boolean; a non-OK result leaves
                        // isAuth unchanged.
                        isAuth = (boolean)data.getData();
                        if (!isAuth) {
                            new ManorUnlockDialog.Builder(getContext()).show();
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorScoreApi) {
            EasyHttp.post(this).api((IRequestApi)request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            // A null payload leaves the previous score text in place.
                            tvScore.setText(String.valueOf(data.getData()));
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorLevelApi) {
            EasyHttp.post(this).api((IRequestApi)request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            // The untyped payload must be a Double at runtime for this cast, and
                            // the fractional part is dropped; a level outside 0..4 leaves the
                            // badge unchanged.
                            int kind = (int)(double)data.getData();
                            if (kind >= 0 && kind <= 4) {
                                tvLv.setText(LV_NAME[kind]);
                                imgLv.setImageResource(LV_ICONS[kind]);
                            }
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorAnimalApi) {
            EasyHttp.post(this).api((IRequestApi)request).request(new HttpCallback<HttpData<List<ManorRecordBean>>>(this) {
                @Override
                public void onSucceed(HttpData<List<ManorRecordBean>> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        // A null or empty list clears the layer so that old animals do not stay on
                        // screen.
                        if (data.getData() != null && data.getData().size() > 0) {
                            showAnimal(data.getData());
                        }else {
                            layAnimal.removeAllViews();
                        }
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
