/*
 * Customer-service picker that shows a two-row list and a banner ad. The list has no real content:
 * initData fills the adapter with two blank SpaceBean items. Tapping a row opens
 * ServiceChatActivity with a chat address chosen by position and then closes this screen. The
 * banner arrives through a TTAdUtil callback that places it into layAd.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ServiceAdapter;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, ServiceActivity.class);
        activity.startActivity(intent);
    }

    private FrameLayout layAd;
    private RecyclerView rvService;

    private ServiceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        layAd = findViewById(R.id.layAd);
        rvService = findViewById(R.id.rvService);
        rvService.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ServiceAdapter(getContext());
        mAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Position 0 opens the first chat address and every other position opens the
                // second. The finish that follows removes this picker from the back stack, so
                // leaving the chat skips it.
                ServiceChatActivity.actionStart(ServiceActivity.this, position == 0 ?
                        "https://mankefu.dlyunkefu.net/Web/im.aspx?_=t&accountid=YOUR_ACCOUNT_ID_1&oid=1001" :
                        "https://mankefu.dlyunkefu.net/Web/im.aspx?_=t&accountid=YOUR_ACCOUNT_ID_2&gid=1");
                finish();
            }
        });
        rvService.setAdapter(mAdapter);

        List<SpaceBean> datas = new ArrayList<>();
        // Pads the new empty list to exactly two placeholder items, so the adapter gets two rows.
        while (datas.size() < 2) {datas.add(new SpaceBean());}
        mAdapter.setData(datas);

        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                // Clearing the container first keeps at most one banner in it if the callback
                // fires more than once.
                layAd.removeAllViews();
                layAd.addView(view);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }
}
