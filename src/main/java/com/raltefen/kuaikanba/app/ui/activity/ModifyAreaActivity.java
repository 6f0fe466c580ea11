/*
 * Lets the user pick a province, then a city, then a district through three stacked instances of
 * this screen, and saves the joined name to the profile. Each instance reads its mode, parent id
 * and accumulated name from the intent, loads the matching list, and on a tap either starts the
 * next level for a result or, at district level, posts the update. On success the district screen
 * returns MODIFY_AREA; the city screen, on receiving it, returns MODIFY_CITY; and the province
 * screen then returns MODIFY_PROVINCE to the original caller. Each of them finishes, so the whole
 * chain closes.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ModifyAreaAdapter;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.LoadAreaApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.LoadCityApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.LoadProvinceApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UpdataInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.AreaBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

/**
 * 地区选择（省 市 区）
 */
public class ModifyAreaActivity extends BaseActivity {

    private TitleBar layTitle;
    private RecyclerView rvArea;

    private ModifyAreaAdapter mAdapter;
    /**
     * One of the three MODIFY_ constants. It is 0 if the extra is missing, in which case no list
     * loads and taps do nothing.
     */
    private int mMode;
    /**
     * Id chosen at the previous level and sent with the city or district list request; it is 0 in
     * province mode.
     */
    private int mLastId;
    /**
     * Name passed down from the previous level and used as the title: the province name at city
     * level, and the joined province and city name at district level.
     */
    private String mLastName;

    /**
     * Held in a field because the update callback stores it in UserInfo after the server accepts
     * it.
     */
    private String mNewArea;

    /**
     * Each constant serves as the mode extra, the request code and the result code of one level.
     */
    public static final int MODIFY_PROVINCE = 32;
    public static final int MODIFY_CITY = 33;
    public static final int MODIFY_AREA = 34;

    public static void actionProvince(Activity activity) {
        Intent intent = new Intent(activity, ModifyAreaActivity.class);
        intent.putExtra("type", MODIFY_PROVINCE);
        activity.startActivityForResult(intent, MODIFY_PROVINCE);
    }

    public static void actionCity(Activity activity, int provinceId, String provinceName) {
        Intent intent = new Intent(activity, ModifyAreaActivity.class);
        intent.putExtra("type", MODIFY_CITY);
        intent.putExtra("id", provinceId);
        intent.putExtra("name", provinceName);
        activity.startActivityForResult(intent, MODIFY_CITY);
    }

    /**
     * areaName receives the joined province and city name from actionNext, which becomes the title
     * and the prefix of the final name.
     */
    public static void actionArea(Activity activity, int cityId, String areaName) {
        Intent intent = new Intent(activity, ModifyAreaActivity.class);
        intent.putExtra("type", MODIFY_AREA);
        intent.putExtra("id", cityId);
        intent.putExtra("name", areaName);
        activity.startActivityForResult(intent, MODIFY_AREA);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_area;
    }

    @Override
    protected void initView() {
        layTitle = findViewById(R.id.layTitle);
        rvArea = findViewById(R.id.rvArea);
        rvArea.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mMode = getIntent().getIntExtra("type", 0);
        mLastId = getIntent().getIntExtra("id", 0);
        mLastName = getIntent().getStringExtra("name");
        mAdapter = new ModifyAreaAdapter(this);
        mAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                actionNext(mAdapter.getItem(position));
            }
        });
        rvArea.setAdapter(mAdapter);
        if (mMode == MODIFY_PROVINCE) {
            layTitle.setTitle("选择省份");
            loadProvince();
        } else if (mMode == MODIFY_CITY) {
            layTitle.setTitle(mLastName);
            loadCity();
        } else if (mMode == MODIFY_AREA) {
            layTitle.setTitle(mLastName);
            loadArea();
        }
    }

    private void actionNext(AreaBean areaBean) {
        if (mMode == MODIFY_PROVINCE) {
            actionCity(this, areaBean.getId(), areaBean.getName());
        } else if (mMode == MODIFY_CITY) {
            // The names are joined with an underscore, e.g. "Zhejiang" and "Hangzhou" give
            // "Zhejiang_Hangzhou".
            actionArea(this, areaBean.getId(), mLastName + "_" + areaBean.getName());
        } else if (mMode == MODIFY_AREA) {
            // The third name is appended the same way, e.g. "Zhejiang_Hangzhou_Xihu", and the
            // district id goes with it.
            mNewArea = mLastName + "_" + areaBean.getName();
            modifyArea(mNewArea, areaBean.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A back press returns RESULT_CANCELED, which equals neither
        // constant, so this screen stays open and the user can pick again.
        if (requestCode == MODIFY_AREA && resultCode == MODIFY_AREA) {
            setResult(MODIFY_CITY);
            finish();
        }else if (requestCode == MODIFY_CITY && resultCode == MODIFY_CITY) {
            setResult(MODIFY_PROVINCE);
            finish();
        }
    }

    private void loadProvince() {
        requestApi(new LoadProvinceApi());
    }

    private void loadCity() {
        requestApi(new LoadCityApi().putParam(mLastId));
    }

    private void loadArea() {
        requestApi(new LoadAreaApi().putParam(mLastId));
    }

    private void modifyArea(String newArea, int areaId) {
        requestApi(new UpdataInfoApi().putArea(newArea, areaId));
    }

    private void requestApi(Object request) {
        if (request instanceof LoadProvinceApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<AreaBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<AreaBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // addData appends, but each instance loads its list only once
                                    // from initData, so the list holds a single level.
                                    mAdapter.addData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof LoadCityApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<AreaBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<AreaBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    mAdapter.addData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof LoadAreaApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<AreaBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<AreaBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    mAdapter.addData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof UpdataInfoApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // The message is shown before the code check, so the user sees the
                            // server's text on success and on failure.
                            toast(data.getMessage());
                            if (data.getCode() == HttpState.OK.code()) {
                                // Only the joined name is stored locally; the area id is sent only
                                // to the server.
                                UserInfo.getInstance().setArea(mNewArea);
                                // MODIFY_AREA starts the chain of results that closes the city and
                                // province screens.
                                setResult(MODIFY_AREA);
                                finish();
                            }
                        }
                    });
        }
    }


}
