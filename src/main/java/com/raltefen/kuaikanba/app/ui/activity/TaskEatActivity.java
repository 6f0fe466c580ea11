/*
 * Runs a meal-time task screen where rewards can be claimed in three daily windows, 07:00-09:00,
 * 12:00-14:00 and 18:00-20:00. The claims left in each window come from the ShareFileUtil counters
 * TASK_EAT_ONE, TASK_EAT_TWO and TASK_EAT_THREE. initTime picks the current window, draws one
 * bubble per remaining claim and starts a TimeUtil countdown to the next boundary. This activity
 * is the TimeListener: onTick updates the button and countdown text, and onFinish calls initTime
 * again. Tapping a bubble plays a reward ad and posts TaskEatApi, and an OK reply decrements the
 * counter, removes the bubble and rebuilds the state.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.TaskEatDailog;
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
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskEatApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 吃饭任务
 */
public class TaskEatActivity extends BaseActivity implements TimeListener {

    private TextView btnReceive;
    private TextView tvTime;
    private TextView tvRule;
    private PowerView viewPower;
    private View mPowerView;

    /**
     * Points per claim, also used for the bubble labels, the button text and the rule text total
     * of 5 × 6 = 30.
     */
    private static final int ITEM_POINT = 5;
    private int rewardNum = ITEM_POINT;
    private int id;
    /**
     * True only inside a window that still has claims left; onTick reads it to decide whether to
     * show the countdown.
     */
    private boolean isReceive;
    /**
     * Hour at which the last claim began; modifyStatus uses it to pick which window's counter to
     * decrement.
     */
    private int receiveHour;

    public static void actionStart(Activity activity, int id) {
        Intent intent = new Intent(activity,TaskEatActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_eat;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the shared countdown so its callbacks no longer reach this activity's views.
        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        viewPower = findViewById(R.id.viewPower);
        btnReceive = findViewById(R.id.btnReceive);
        tvTime = findViewById(R.id.tvTime);
        tvRule = findViewById(R.id.tvRule);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id",0);
        // Button label with the per-claim points, which reads 领取奖励(看点 +5).
        btnReceive.setText("领取奖励(看点 +"+ITEM_POINT+")");
        viewPower.setListener(new PowerView.OnPowerClickListener() {
            @Override
            public void onClick(View view) {
                // There is no window check here because initTime only draws bubbles inside an open
                // window that has claims left.
                mPowerView = view;
                receive();
            }
        });
        // Builds the bubbles and starts the first countdown for the current hour.
        initTime();

        tvRule.setText("每日三个时段各领2次看点，每次" +
                ITEM_POINT+"看点，共计"+(ITEM_POINT*6)+"个看点，领取时间段为：\n早餐：07:00-09:00\n" +
                "午餐：12:00-14:00\n" +
                "晚餐：18:00-20:00");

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


    /**
     * Adds one +5 label per remaining claim, so getNum 2 gives two bubbles, and 0 or less gives
     * none.
     */
    private void initPower(int getNum){
        List<String> datas = new ArrayList<>();
        while (datas.size() < getNum){
            datas.add("+"+rewardNum);
        }
        viewPower.setPower(datas);
    }

    private void initTime(){
        Log.e("HX","===============>"+DateUtils.getCurrentHour());
        // Every branch starts a countdown. Inside an open window that still has claims left, the
        // bubbles are drawn and the countdown runs to the window's end with claims enabled.
        // Otherwise no bubbles are left and it runs to the next window start, and after 18:00
        // that is 07:00 tomorrow (isToday false).
        viewPower.removeAllViews();
        if (DateUtils.getCurrentHour() < 7){
            isReceive = false;
            startTime(7,true);
        }else if (DateUtils.getCurrentHour() < 9){
            // In the morning window bubbles appear only if TASK_EAT_ONE is positive; with none
            // left the countdown skips ahead to the lunch start at 12.
            if (ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_ONE,0) > 0){
                initPower(ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_ONE,0));
                isReceive = true;
                startTime(9,true);
            }else {
                isReceive = false;
                startTime(12,true);
            }
        }else if (DateUtils.getCurrentHour() < 12){
            // At 10:30 the hour is 10, so this branch runs: no bubbles are drawn and the countdown
            // runs to 12:00.
            isReceive = false;
            startTime(12,true);
        }else if (DateUtils.getCurrentHour() < 14){
            if (ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_TWO,0) > 0){
                initPower(ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_TWO,0));
                isReceive = true;
                startTime(14,true);
            }else {
                isReceive = false;
                startTime(18,true);
            }
        }else if (DateUtils.getCurrentHour() < 18){
            isReceive = false;
            startTime(18,true);
        }else if (DateUtils.getCurrentHour() < 20){
            if (ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_THREE,0) > 0){
                initPower(ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_THREE,0));
                isReceive = true;
                startTime(20,true);
            }else {
                isReceive = false;
                // Evening claims are used up, so the countdown waits for tomorrow's breakfast at
                // 07:00.
                startTime(7,false);
            }
        }else {
            isReceive = false;
            startTime(7,false);
        }
    }

    private void startTime(int hour,boolean isToday){
        // The countdown length comes from TimeUtil.getDiffTime for the target hour, today or the
        // next day, and this activity receives the ticks.
        TimeUtil.startTime(TimeUtil.getDiffTime(hour,isToday),this);
    }

    @Override
    public void onTick(long mill) {
        // Inside an open window the button is unselected and the countdown is hidden; otherwise
        // the button is selected and shows the remaining time.
        if (isReceive){
            btnReceive.setSelected(false);
            tvTime.setVisibility(View.GONE);
            tvTime.setText("");
        }else {
            btnReceive.setSelected(true);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtil.loadCountDown(mill)+"后可领取");
        }
    }

    @Override
    public void onFinish() {
        // At each boundary the state is rebuilt, which clears the bubbles when a window closes and
        // draws them when one opens.
        initTime();
    }

    private void modifyStatus(){
        // The counter to decrement is chosen by the hour the claim started in, so a claim that
        // finishes after its window has closed still counts for that window. The count is not
        // floored at zero.
        if (receiveHour < 9){
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_ONE,ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_ONE,0)-1);
        }else if (receiveHour < 14){
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_TWO,ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_TWO,0)-1);
        }else if (receiveHour < 20){
            ShareFileUtil.getInstance().putInt(ShareUtil.TASK_EAT_THREE,ShareFileUtil.getInstance().getInt(ShareUtil.TASK_EAT_THREE,0)-1);
        }
        viewPower.handViewClick(mPowerView);
        // Cancels the running countdown first so that the one started by initTime does not run
        // alongside it.
        TimeUtil.cancelTime();
        initTime();
    }

    /**
     * 领取奖励
     */
    private void receive(){
        // A claim tapped at 08:59 whose reply arrives at 09:01 still has receiveHour 8, so
        // TASK_EAT_ONE is decremented.
        receiveHour = DateUtils.getCurrentHour();
        showDialog();
        // The loading dialog closes when the ad shows or fails; only the reward callback sends the
        // claim, so closing the ad without a reward changes nothing.
        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {
            @Override
            public void reward() {
                //上报任务数据
                requestApi(new TaskEatApi()
                        .putParam(id, ITEM_POINT));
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
        if (request instanceof TaskEatApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // On an OK code the counters update before the dialog shows; any other
                            // code only shows the server message, and the bubble stays.
                            if (data.getCode() == HttpState.OK.code()) {
                                AudioUtil.playScore(getContext());
                                modifyStatus();
                                new TaskEatDailog.Builder(getContext())
                                        .setReward(ITEM_POINT)
                                        .show();
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }

    }
}
