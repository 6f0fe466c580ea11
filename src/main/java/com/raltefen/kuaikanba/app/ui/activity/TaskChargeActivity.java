/*
 * Runs a charging task screen that turns battery percentage gained while charging into reward
 * bubbles the user can claim. A baseline percentage is kept in ShareFileUtil under
 * TASK_CHARGE_POWER, and each full 10 points above it yields one bubble, capped by the claims left
 * for the day in TASK_CHARGE_NUM. Battery callbacks from PowerBatteryUtil recompute the bubbles
 * and the percentage label, and plugging in stores a new baseline. Tapping a bubble while the
 * TaskChargeTimeUtil cooldown is zero plays a reward ad and posts TaskChargeApi. On an OK reply it
 * removes the bubble, advances the baseline and starts a 180-second cooldown.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.TaskChargeDialog;
import com.raltefen.kuaikanba.app.util.AudioUtil;
import com.raltefen.kuaikanba.app.util.PowerBatteryUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.util.TaskChargeTimeUtil;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.app.widght.PowerView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskChargeApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 充电任务
 */
public class TaskChargeActivity extends BaseActivity {
    private TextView btnReceive;
    private TextView tvRule;
    private TextView tvDownTime;
    /**
     * Baseline battery percentage that bubbles are counted from, mirrored from TASK_CHARGE_POWER;
     * a value of 0 is treated as not yet set.
     */
    private int lastPower;

    /**
     * Points per bubble: sent with each claim, shown as the "+10" bubble label and passed to the
     * success dialog.
     */
    private int rewardNum = 10;
    /**
     * Bubble view that was tapped, kept until the claim succeeds so that taskSuccess can remove
     * that one bubble.
     */
    private View mPowerView;
    /**
     * Task id from the launch intent, 0 if the extra is absent, sent with the claim request.
     */
    private int id;
    private PowerBatteryUtil mBatteryUtil;
    private PowerView viewPower;

    public static void actionStart(Activity activity,int id) {
        Intent intent = new Intent(activity, TaskChargeActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_charge;
    }

    @Override
    protected void initView() {
        viewPower = findViewById(R.id.viewPower);
        btnReceive = findViewById(R.id.btnReceive);
        tvRule = findViewById(R.id.tvRule);
        tvDownTime = findViewById(R.id.tvDownTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the battery callbacks so they no longer update this activity's views; mBatteryUtil
        // is created in initData.
        mBatteryUtil.unregister();
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id",0);
        mBatteryUtil = new PowerBatteryUtil(this);
        mBatteryUtil.register(new PowerBatteryUtil.BatteryStateListener() {
            @Override
            public void onStateChanged() {
                Log.e("HX","电量发生改变====================>"+getBattery());
                // Each battery change recomputes the bubble count from the stored baseline, then
                // refreshes the percentage label.
                modifyPowerNum();
                showPower();
            }

            @Override
            public void onStateLow() {
                Log.e("HX","电量低====================>"+getBattery());
            }

            @Override
            public void onStateOkay() {
                Log.e("HX","电量充满====================>"+getBattery());
            }

            @Override
            public void onStatePowerConnected() {
                Log.e("HX","接通电源====================>"+getBattery());
                // Plugging in stores the current percentage as the new baseline, but only if
                // isCharging already reports a plugged state; bubbles are not recomputed here.
                refreshPower();
            }

            @Override
            public void onStatePowerDisconnected() {
                Log.e("HX","拔出电源====================>"+getBattery());
            }
        });

        showPower();

        tvRule.setText("手机接入充电状态后每充电10%，你将获得1个看点气泡，点击领取获得看点，每日可领取5次。");
        viewPower.setListener(new PowerView.OnPowerClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the cooldown started after the last successful claim is
                // still counting down.
                if (TaskChargeTimeUtil.getInstance().downTime == 0){
                    mPowerView = view;
                    task();
                }
            }
        });

        // A stored baseline of 0 means none was set, so the current level is saved when charging;
        // otherwise bubbles are drawn for the charge already gained.
        lastPower = ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_POWER,0);
        if (lastPower == 0){
            refreshPower();
        }else {
            modifyPowerNum();
        }

        btnReceive.setOnClickListener(this::onClick);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {

    }

    private void startTime(){
        tvDownTime.setVisibility(View.VISIBLE);
        // downTime is in seconds and TimeUtil takes milliseconds, so 180 becomes 180000.
        TimeUtil.startTime(TaskChargeTimeUtil.getInstance().downTime*1000,new TimeListener() {
            @Override
            public void onTick(long mill) {
                long sec = mill/1000;
                // Writing the remaining seconds back lets the tap check in initData see how much
                // cooldown is left.
                TaskChargeTimeUtil.getInstance().downTime = (int)sec;
                tvDownTime.setText(sec+"秒后领取");
            }

            @Override
            public void onFinish() {
                tvDownTime.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新电量
     */
    private void refreshPower(){
        // A baseline is only stored while plugged in, so an unplugged phone keeps the old value,
        // which may still be 0.
        if (isCharging()){
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_POWER,getBattery());
        }
    }

    private void showPower(){
        // Replaces the & placeholder with the current percentage, so a level of 57 gives 当前电量57%.
        btnReceive.setText("当前电量&%".replace("&",String.valueOf(getBattery())));
    }

    private void modifyPowerNum(){
        Log.e("HX","lastPower =========================> "+lastPower);

        // Re-reads the baseline because taskSuccess and refreshPower write the stored value.
        lastPower = ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_POWER,0);
        if (lastPower == 0){
            refreshPower();
            return;
        }
        // Integer division counts whole 10-point steps: a baseline of 35 and a battery of 58 give
        // 23/10 = 2 bubbles, while a gain of 9 or less, or a drop, gives none and leaves the
        // bubbles already shown untouched.
        if (getBattery()-lastPower >0 && (getBattery()-lastPower)/10 > 0){
            initPower((getBattery()-lastPower)/10);
        }
    }

    private void initPower(int num){
        // Claims left today; the number of bubbles drawn is the smaller of num and this value, so
        // num 2 with 1 claim left draws one +10 bubble. At 0 or below nothing is redrawn.
        int getNum = ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_NUM,0);
        Log.e("HX","num =========================> "+num);
        Log.e("HX","getNum ======================> "+getNum);
        if (getNum > 0){
            List<String> datas = new ArrayList<>();
            while (datas.size() < (num > getNum ?getNum :num)){
                datas.add("+"+rewardNum);
            }
            viewPower.setPower(datas);
        }
    }

    private void taskSuccess(){
        // Shows the reward dialog, then decrements the claims left for the day with no lower
        // bound.
        new TaskChargeDialog.Builder(getContext()).setReward(rewardNum).show();
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_NUM,ShareFileUtil.getInstance().getInt(ShareUtil.TASK_CHARGE_NUM,0)-1);
        // This moves the baseline up by one 10-point step so the claimed bubble is not counted
        // again. It builds on lastPower, not on the current battery level.
        lastPower += 10;
        ShareFileUtil.getInstance().putInt(ShareUtil.TASK_CHARGE_POWER,lastPower);
        // Removes the tapped bubble from the view.
        viewPower.handViewClick(mPowerView);
    }

    /**
     * 领取奖励
     */
    private void task(){
        // The loading dialog is hidden when the ad shows or fails; only the reward callback sends
        // the claim.
        showDialog();
        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {
            @Override
            public void reward() {
                //上报任务数据
                requestApi(new TaskChargeApi()
                        .putParam(id, rewardNum));
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void error() {
                hideDialog();
            }
            @Override
            public void showAd() {
                hideDialog();
            }
        });
    }

    private void requestApi(Object request) {
        if (request instanceof TaskChargeApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // Only an OK code counts: it rewards, updates the counters and starts
                            // the 180-second cooldown, while any other code shows the server
                            // message and leaves all state unchanged.
                            if (data.getCode() == HttpState.OK.code()) {
                                AudioUtil.playScore(getContext());
                                taskSuccess();
                                TaskChargeTimeUtil.getInstance().downTime = 180;
                                startTime();
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }

    }

    // 获取电池电量百分比
    private int getBattery(){
        BatteryManager manager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // Returns the charge level as a percentage from 0 to 100.
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // 判断是否正在充电
    public boolean isCharging(){
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver with a null receiver returns the last sticky ACTION_BATTERY_CHANGED
        // intent. EXTRA_PLUGGED is 0 on battery, so any other value, including the -1 default,
        // counts as charging.
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,-1) != 0;
    }

}
