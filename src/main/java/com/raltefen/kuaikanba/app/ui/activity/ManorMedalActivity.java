/*
 * Displays manor medals in a two-column grid for the level passed in through actionStart.
 * actionStart puts the level in the "lv" extra, and initData reads it back and gives it to the
 * medal adapter along with the ManorMedalEntity medal list. Tapping a medal or the right title
 * button opens the medal rule screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorMedalAdapter;
import com.raltefen.kuaikanba.app.bean.ManorMedalEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

/**
 * 功能    庄园勋章
 */
public class ManorMedalActivity extends BaseActivity {

    private int lv;
    private ManorMedalAdapter mLvAdapter;
    private ManorMedalAdapter mSignAdapter;
    private RecyclerView rvLv;
    private RecyclerView rvSign;

    public static void actionStart(Activity context, int lv) {
        Intent intent = new Intent(context, ManorMedalActivity.class);
        intent.putExtra("lv", lv);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_medal;
    }

    @Override
    protected void initView() {
        rvLv = findViewById(R.id.rvLv);
        rvLv.setLayoutManager(new GridLayoutManager(this, 2));
        rvSign = findViewById(R.id.rvSign);
        rvSign.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the activity is started without the lv extra, for example when it is
        // not started through actionStart.
        lv = getIntent().getIntExtra("lv", 0);
        mLvAdapter = new ManorMedalAdapter(this);
        mLvAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                startActivity(ManorMedalRuleActivity.class);
            }
        });
        rvLv.setAdapter(mLvAdapter);
        // The level is given to the adapter before the medal list is supplied.
        mLvAdapter.setLv(lv);
        mLvAdapter.setData(ManorMedalEntity.getMedals());
        mSignAdapter = new ManorMedalAdapter(this);
        rvSign.setAdapter(mSignAdapter);
    }

    @SingleClick
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(ManorMedalRuleActivity.class);
    }
}
