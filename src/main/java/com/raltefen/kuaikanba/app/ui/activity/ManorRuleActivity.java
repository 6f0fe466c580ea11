/*
 * Static help screen for the manor game. initView binds five text views, and initData fills each
 * one with a fixed Chinese paragraph covering the game, the profile page, the animal exchange,
 * feeding and the record list. Nothing is fetched, and the right title button closes the screen.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

/**
 * 功能    庄园规则
 */
public class ManorRuleActivity extends BaseActivity {

    private TextView tvIntr;
    private TextView tvInfo;
    private TextView tvWorld;
    private TextView tvFeed;
    private TextView tvRecord;

    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, ManorRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_rule;
    }

    @Override
    protected void initView() {
        tvIntr = findViewById(R.id.tvIntr);
        tvInfo = findViewById(R.id.tvInfo);
        tvWorld = findViewById(R.id.tvWorld);
        tvFeed = findViewById(R.id.tvFeed);
        tvRecord = findViewById(R.id.tvRecord);
    }

    @Override
    protected void initData() {
        tvIntr.setText("快看吧庄园是快看吧APP中打造的休闲养成类游戏板块，用户作为庄园主，通过观看视频喂养动物来获得平台“米粒”，兑换不同动物卷轴所需米粒数不同，养殖完成后获得的收益也不同。庄园主有特定的晋升机制，推荐好友加入快看吧庄园，可升级庄园主级别，获得更多平台权益。");
        tvInfo.setText("在我的庄园里可以查看个人及团队信息，更好地了解游戏规则可帮助玩家快速提升等级。");
        tvWorld.setText("动物世界里可以兑换不同的动物卷轴，以及查看各卷轴的收益信息。");
        // The text is hard-coded, including the daily count of five videos, and is not read from
        // any server response.
        tvFeed.setText("点击喂养动物，每天观看5个视频，获得饲料后自动喂养动物。");
        tvRecord.setText("在养殖记录里，可以查看养殖周期已经结束的动物卷轴。");
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        finish();
    }

}
