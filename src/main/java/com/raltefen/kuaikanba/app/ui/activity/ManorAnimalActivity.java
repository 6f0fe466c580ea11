/*
 * Loads the record list from ManorAnimalApi once at start and shows it in a RecyclerView; the
 * right title-bar button closes the screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorAnimalAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorAnimalApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

public class ManorAnimalActivity extends BaseActivity {
    private RecyclerView rvAnimal;
    private ManorAnimalAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_animal;
    }

    @Override
    protected void initView() {
        rvAnimal = findViewById(R.id.rvAnimal);

        rvAnimal.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ManorAnimalAdapter(this);
        rvAnimal.setAdapter(mAdapter);

        loadInfo();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        // Closing is bound to the right button here, not the left.
        finish();
    }

    //加载动物信息
    private void loadInfo() {
        requestApi(new ManorAnimalApi());
    }

    private void requestApi(Object request) {
        // ManorAnimalApi is the only request type handled; any other request is dropped without
        // being sent.
        if (request instanceof ManorAnimalApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<ManorRecordBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<ManorRecordBean>> data) {
                            // An OK reply with non-null data replaces the adapter's rows; null
                            // data leaves them unchanged, and an error code only shows the
                            // server's message.
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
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
