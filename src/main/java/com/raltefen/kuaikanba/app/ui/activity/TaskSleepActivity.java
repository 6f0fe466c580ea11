/*
 * Runs a nightly sleep reward screen driven by the hour of day. Before 6:00 or from 20:00 the
 * claim window is open and stored reward bubbles are shown; otherwise the bubbles are cleared and
 * a countdown to the opening time is shown. Tapping a bubble plays a reward ad, and once the ad
 * grants its reward TaskSleepApi is posted. An OK reply plays a sound, shows the reward dialog,
 * lowers the stored bubble count and hands the tapped bubble back to PowerView. onFinish
 * re-evaluates the window, so the screen flips at each boundary.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.TaskSleepDialog;
import com.raltefen.kuaikanba.app.util.AudioUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.app.widght.PowerView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.DateUtils;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSleepApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

public class TaskSleepActivity extends BaseActivity implements TimeListener {

    private TextView btnReceive;
    private TextView tvRule;

    private PowerView viewPower;
    private View mPowerView;
    /**
     * Points per bubble, used for the bubble label, the amount sent to the server and the success
     * dialog.
     */
    private int rewardNum = 5;
    private int id;
    /**
     * True while the claim window is open; onTick reads it to choose between the claim label and
     * the countdown text.
     */
    private boolean isReceive;


    public static void actionStart(Activity activity,int id){
        Intent intent = new Intent(activity,TaskSleepActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_sleep;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        viewPower = findViewById(R.id.viewPower);
        btnReceive = findViewById(R.id.btnReceive);
        tvRule = findViewById(R.id.tvRule);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id",0);
        viewPower.setListener(new PowerView.OnPowerClickListener() {
            @Override
            public void onClick(View view) {
                // Kept so taskSuccess can hand this same bubble back to PowerView after the ad and
                // the request finish.
                mPowerView = view;
                task();
            }
        });
        initTime();
        tvRule.setText("睡觉就能赚钱，每晚20:00至次日6:00开启睡眠赚功能，睡醒后，记得来领取奖励哦！");
        btnReceive.setOnClickListener(this::onClick);
    }

    private void initTime(){
        // Three bands by hour: 0–5 is open with a countdown to 6, 6–19 is closed until 20, and
        // 20–23 is open with a countdown to 6 but passes false instead of true. At 22:00, for
        // example, the last branch runs and the bubbles are shown.
        if (DateUtils.getCurrentHour() < 6) {
            initPower();
            isReceive = true;
            TimeUtil.startTime(TimeUtil.getDiffTime(6, true), this);

        }else if (DateUtils.getCurrentHour() < 20) {
            viewPower.removeAllViews();
            isReceive = false;
            TimeUtil.startTime(TimeUtil.getDiffTime(20, true), this);
        }else {
            initPower();
            isReceive = true;
            TimeUtil.startTime(TimeUtil.getDiffTime(6, false), this);
        }
    }

    private void initPower(){
        // Builds one "+5" label per stored bubble: a stored count of 3 gives three labels, and 0
        // or less gives an empty list.
        int getNum = ShareFileUtil.getInstance().getInt(ShareUtil.TASK_SLEEP_NUM,0);
        List<String> datas = new ArrayList<>();
        while (datas.size()<getNum){
            datas.add("+"+ rewardNum);
        }
        viewPower.setPower(datas);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTick(long mill) {
        if (btnReceive != null) {
            if (isReceive) {
                btnReceive.setText("领取奖励");
            } else {
                // Outside the window the button shows the remaining time followed by text meaning
                // it opens after that.
                btnReceive.setText(TimeUtil.loadCountDown(mill)+"后开启");
            }
        }
    }

    @Override
    public void onFinish() {
        // Recomputes the band and starts the next countdown, which moves the screen from closed to
        // open at 20:00 and back at 6:00.
        initTime();
    }

    private void taskSuccess(){
        new TaskSleepDialog.Builder(getContext()).setReward(rewardNum).show();
        // The stored count is rewritten, so the bubbles that the next initPower builds are one
        // fewer.
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_SLEEP_NUM, ShareFileUtil.getInstance().getInt(ShareUtil.TASK_SLEEP_NUM,0)-1);
        viewPower.handViewClick(mPowerView);
    }

    private void task(){
        // The loading dialog closes when the ad shows or fails; the reward request is only sent
        // from the reward callback.
        showDialog();
        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {
            @Override
            public void showAd() {
                hideDialog();
            }

            @Override
            public void reward() {
                requestApi(new TaskSleepApi()
                        .putParam(id,rewardNum));
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void error() {
                hideDialog();
            }
        });
    }

    private void requestApi(Object api){
        if(api instanceof TaskSleepApi){
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData bean) {
                            // Any code other than OK shows the server message and leaves the
                            // bubble and the stored count unchanged.
                            if(bean.getCode() == HttpState.OK.code()){
                                AudioUtil.playScore(getContext());
                                taskSuccess();
                            }else {
                                toast(bean.getMessage());
                            }
                        }

                    });
        }
    }
}
