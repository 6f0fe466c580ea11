/*
 * Announcement list screen that fills its RecyclerView with a single placeholder SpaceBean.
 * Tapping any row opens the announcement detail screen. No position or item data is passed, so
 * every row leads to the same detail screen. The right title-bar action closes the screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.SystemAnnouncementAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

public class System_AnnouncementActivity extends BaseActivity {

    private RecyclerView rvSa;

    private SystemAnnouncementAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_announcement;
    }

    @Override
    protected void initView() {
        rvSa = findViewById(R.id.Rv_sa);
        rvSa.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new SystemAnnouncementAdapter(this);
        // The tapped position is ignored; only this activity is passed as the starting context.
        mAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                AnnouncementDetailActivity.startAction(System_AnnouncementActivity.this);
            }
        });

        rvSa.setAdapter(mAdapter);
        loadInfo();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        finish();
    }

    private void loadInfo(){
        List<SpaceBean> list = new ArrayList<>();
        // The loop runs exactly once, so the adapter always receives a one-item list of empty
        // SpaceBean objects.
        for (int i = 0; i < 1; i++) {
            list.add(new SpaceBean());
        }
        mAdapter.setData(list);
    }

    private void requestApi(Object request) {
        if (request instanceof ManorScoreApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()){

                            }else {
                                toast(result.getMessage());
                            }
                        }
                    });
        }
    }

}
