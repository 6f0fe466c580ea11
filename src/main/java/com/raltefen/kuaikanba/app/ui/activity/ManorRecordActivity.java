/*
 * Lists the user's breeding records. initData attaches an empty ManorRecordAdapter and at once
 * requests ManorRecordApi, then hands the returned list to the adapter. The request runs once per
 * activity creation, so the list is not refreshed when the screen resumes.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorRecordAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorRecordApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

/**
 * 功能    养殖记录
 */
public class ManorRecordActivity extends BaseActivity {

    private RecyclerView rvRecord;

    private ManorRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_record;
    }

    @Override
    protected void initView() {
        rvRecord = findViewById(R.id.rvRecord);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ManorRecordAdapter(this);
        // The adapter is attached before the request is sent, so the callback always finds
        // mAdapter set.
        rvRecord.setAdapter(mAdapter);
        loadInfo();
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Closing is bound to the right title button here, not the left one.
        finish();
    }

    //载入信息
    private void loadInfo() {
        requestApi(new ManorRecordApi());
    }

    //网络请求
    private void requestApi(Object api) {
        // Only ManorRecordApi is handled; any other object sends no request.
        if (api instanceof ManorRecordApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<ManorRecordBean>>>(this) {

                        @Override
                        public void onSucceed(HttpData<List<ManorRecordBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // A null payload leaves the current list as it is, and a
                                    // non-OK code shows the server message instead.
                                    mAdapter.setData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }
}
