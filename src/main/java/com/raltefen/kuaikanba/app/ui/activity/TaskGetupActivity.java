/*
 * Shows a seven-day morning check-in list, runs a countdown to the next check-in window, and
 * submits a check-in after a rewarded ad finishes. initData reads the task id, requests the list
 * and starts the timer through initTime. TimeUtil then drives onTick and onFinish: onTick turns
 * the button on or off from isReceive, and onFinish calls initTime again so each countdown hands
 * over to the next phase. initList works out point, which sign sends with the check-in and which
 * the success dialog shows.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.TaskGetupAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.TaskGetupDialog;
import com.raltefen.kuaikanba.app.util.AudioUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.DateUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskGetupApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskGetupListApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskGetupListBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.Calendar;
import java.util.List;

/**
 * 起床打卡
 *
 */

public class TaskGetupActivity extends BaseActivity implements TimeListener {

    private RecyclerView rvGetup;
    private TextView btnReceive;
    private TextView tvTime;
    private TextView tvRule;
    private FrameLayout layAd;
    private TaskGetupAdapter mAdapter;
    /**
     * Task id read from the "id" extra (0 if absent) and sent with both the list request and the
     * check-in request.
     */
    private int id;
    /**
     * Reward of the last entry initList marked as selected, sent with the check-in and shown in
     * the success dialog.
     */
    private int point;
    /**
     * Set by initTime to true only while the current hour is 6 to 8; onTick reads it to decide
     * whether the button is usable.
     */
    private boolean isReceive;

    /**
     * The extra key "id" must match the one initData reads.
     */
    public static void actionStart(Activity activity, int id) {
        Intent starter = new Intent(activity, TaskGetupActivity.class);
        starter.putExtra("id", id);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_getup;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that initTime started with this activity as listener, so its
        // callbacks no longer reach a finished screen.
        TimeUtil.cancelTime();
    }

    @Override
    protected void initView() {
        rvGetup = findViewById(R.id.rvGetup);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvGetup.setLayoutManager(layoutManager);
        // The grid has 4 columns and position 6 (the seventh day) spans 2 of them, so days 1 to 4
        // fill the first row and days 5 to 7 fill the second as 1+1+2 = 4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        btnReceive = findViewById(R.id.btnReceive);
        tvTime = findViewById(R.id.tvTime);
        tvRule = findViewById(R.id.tvRule);
        layAd = findViewById(R.id.layAd);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        mAdapter = new TaskGetupAdapter(getContext());
        rvGetup.setAdapter(mAdapter);
        loadInfo();
        initTime();

        //初始化广告
        initBannerAd();

        tvRule.setText("1.每天早上6:00~9:00期间打卡一次；\n" +
                "2.打卡七天一个循环，连续打卡可获得高额奖励；\n" +
                "3.打卡中断1次需要从头开始打卡");

        btnReceive.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // onTick uses the selected state to mean "outside the window". diffTime checks the clock
        // again because that state only changes on a tick.
        if (!btnReceive.isSelected()) {
            if (!diffTime()) {
                toast("每天打卡时间早上6:00-9:00 请在规定时间打卡");
            } else {
                sign();
            }
        }
    }

    private void initBannerAd() {
        // Clearing first keeps a reload from stacking a second banner.
        layAd.removeAllViews();
        RewardAdUtil.loadBannerAd(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View adView) {
                // An Android view can have only one parent, and addView throws if the ad view is
                // still attached somewhere else.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                //将adView添加到ViewGroup中
                layAd.addView(adView);
            }
        });
    }

    /**
     * Picks the phase from the hour. Before 6 the button is off and the timer counts to 6:00. From
     * 6 to 8 it is on and the timer counts to 9:00. Otherwise it is off and the timer counts
     * toward 6:00. Example: at 5:30 the timer runs to 6:00, onFinish calls this again, the hour is
     * now 6, and the button turns on with a countdown to 9:00.
     */
    private void initTime() {
        //判断时间
        if (DateUtils.getCurrentHour() < 6) {
            isReceive = false;
            TimeUtil.startTime(TimeUtil.getDiffTime(6, true), this);
        } else if (DateUtils.getCurrentHour() < 9) {
            isReceive = true;
            TimeUtil.startTime(TimeUtil.getDiffTime(9, true), this);
        } else {
            isReceive = false;
            TimeUtil.startTime(TimeUtil.getDiffTime(6, false), this);
        }
    }

    @Override
    public void onTick(long mill) {
        // In the window the countdown text is hidden. Outside it the text shows the time remaining
        // until the window opens or closes.
        if (isReceive) {
            btnReceive.setSelected(false);
            tvTime.setVisibility(View.GONE);
            tvTime.setText("");
        } else {
            btnReceive.setSelected(true);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("距离下次打卡" + TimeUtil.loadCountDown(mill));
        }
    }

    @Override
    public void onFinish() {
        initTime();
    }

    /**
     * The first entry is always selected, and each later entry is selected when the entry before
     * it has status true. Example: statuses true, true, false mark entries 0, 1 and 2, so point
     * becomes entry 2's point. An empty list leaves point unchanged.
     */
    private void initList(List<TaskGetupListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                datas.get(i).setSelect(true);
                point = datas.get(i).getPoint();
            } else {
                datas.get(i).setSelect(datas.get(i - 1).isStatus());
                if (datas.get(i).isSelect()) {
                    point = datas.get(i).getPoint();
                }
            }
        }
        mAdapter.setData(datas);
    }

    /**
     * 获取起床打卡列表
     */
    private void loadInfo() {
        requestApi(new TaskGetupListApi().putParam(id));
    }

    /**
     * 任务打卡
     */
    private void sign() {
        // The check-in request is sent only from reward(). The progress dialog is hidden as soon
        // as the ad shows or fails.
        showDialog();
        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {

            @Override
            public void reward() {
                requestApi(new TaskGetupApi().putParam(id, point));
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void error() {
                hideDialog();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void showAd() {
                hideDialog();
            }
        });

    }

    /**
     * Converts the clock to minutes since midnight: 360 is 6:00 and 540 is 9:00, both inclusive.
     * So 8:59 (539) passes and 9:01 (541) does not.
     */
    private boolean diffTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY); // 24小时制
        int minute = cal.get(Calendar.MINUTE);
        int timeNumber = hour * 60 + minute;
        if (timeNumber >= 360 && timeNumber <= 540) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the callback by request type, because the list and the check-in return different
     * payloads.
     */
    private void requestApi(Object api) {
        if (api instanceof TaskGetupListApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<TaskGetupListBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<TaskGetupListBean>> result) {
                            // A response that arrives but carries a non-OK code only shows its
                            // message.
                            if (result.getCode() == HttpState.OK.code()) {
                                initList(result.getData());
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        } else if (api instanceof TaskGetupApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                // On success it plays a sound and shows the reward dialog with the
                                // point value computed by initList.
                                AudioUtil.playScore(getContext());
                                new TaskGetupDialog.Builder(getContext())
                                        .setReward(point)
                                        .show();
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        }
    }
}
