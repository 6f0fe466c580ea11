/*
 * Shows a monthly sign-in calendar with the total number of days signed, today's sign-in state,
 * and which days of the shown month were signed; signing in requires a rewarded ad first. initData
 * reads the TaskBean extra, sets the shown month to today and calls loadInfo, which sends three
 * separate requests. Each request's callback fills its own view: tvSign, btnSign or the calendar.
 * The arrow buttons change nowYear and nowMonth, call dayChange to pick the day that initCalendar
 * compares against, and reload. A successful sign-in reloads all three.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.TaskCalendarAdapter;
import com.raltefen.kuaikanba.app.bean.CalendarEntity;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.TaskSignDialog;
import com.raltefen.kuaikanba.app.util.AudioUtil;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.DateUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSignApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSignListApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSignStatusApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSignTotalApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到领豆
 *
 */

public class TaskSignActivity extends BaseActivity {

    private RecyclerView rvCalendar;
    private FrameLayout layAd;
    private TextView tvSign;
    private TextView btnSign;
    private TextView tvReward;
    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvData;
    private TaskCalendarAdapter mCalendarAdapter;
    /**
     * Comes from the "taskBean" extra and supplies the task id for the requests and the reward
     * shown next to the button and in the dialog.
     */
    private TaskBean mTaskBean;
    /**
     * nowYear and nowMonth hold the month on screen, with months numbered 1 to 12; the list
     * request sends them as "year-month" with no zero padding, so month 3 goes as "-3".
     */
    private int nowYear;
    private int nowMonth;
    /**
     * Reference day that initCalendar uses to mark each day as past, today or future.
     */
    private int nowDay;

    /**
     * The extra key "taskBean" must match the one initData reads.
     */
    public static void actionStart(Activity activity, TaskBean taskBean) {
        Intent starter = new Intent(activity, TaskSignActivity.class);
        starter.putExtra("taskBean", taskBean);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_sign;
    }

    @Override
    protected void initView() {
        tvSign = findViewById(R.id.tvSign);
        btnSign = findViewById(R.id.btnSign);
        tvReward = findViewById(R.id.tvReward);
        tvData = findViewById(R.id.tvData);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        layAd = findViewById(R.id.layAd);
        rvCalendar = findViewById(R.id.rvCalendar);
        // Seven columns, one per weekday, so initCalendar's leading blank cells line up day 1
        // under its weekday.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
    }

    @Override
    protected void initData() {
        mTaskBean = (TaskBean) getIntent().getSerializableExtra("taskBean");
        // Shows the reward amount in parentheses.
        tvReward.setText("(" + mTaskBean.getAddPoint() + ")");

        nowYear = DateUtils.getCurrentYear();
        nowMonth = DateUtils.getCurrentMonth();
        nowDay = DateUtils.getCurrentDay();

        tvData.setText(nowYear + "年" + nowMonth + "月");

        mCalendarAdapter = new TaskCalendarAdapter(this);
        rvCalendar.setAdapter(mCalendarAdapter);

        //初始化广告
        initBannerAd();
        //获取界面信息
        loadInfo();


        // All three buttons go through onClick, which switches on the view id.
        btnSign.setOnClickListener(this::onClick);
        imgLeft.setOnClickListener(this::onClick);
        imgRight.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSign:
                //点击签到
                if (!btnSign.isSelected()) {
                    sign();
                }
                break;
            case R.id.imgLeft:
                //上一月
                if (nowMonth == 1) {
                    nowMonth = 12;
                    nowYear -= 1;
                } else {
                    nowMonth -= 1;
                }
                //处理正在当前月份的问题
                dayChange();
                tvData.setText(nowYear + "年" + nowMonth + "月");
                loadInfo();
                break;
            case R.id.imgRight:
                //下一月
                if (nowMonth == 12) {
                    nowMonth = 1;
                    nowYear += 1;
                } else {
                    nowMonth += 1;
                }
                //处理正在当前月份的问题
                dayChange();
                tvData.setText(nowYear + "年" + nowMonth + "月");
                loadInfo();
                break;
        }
    }

    private void initBannerAd() {
        layAd.removeAllViews();
        RewardAdUtil.loadBannerAd(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View adView) {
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
     * Turns year and month into one count: year Y month 12 gives Y*12+12, and year Y+1 month 1
     * gives one more. For the current month nowDay is today. For a later month it is 1, so every
     * day after the 1st compares as future. For an earlier month it is the month's last day, so
     * every day before it compares as past.
     */
    private void dayChange() {
        // compare year and month together so a year change is handled
        int shownMonth = nowYear * 12 + nowMonth;
        int currentMonth = DateUtils.getCurrentYear() * 12 + DateUtils.getCurrentMonth();
        if (shownMonth >= currentMonth) {
            // Inside the outer test this only passes when the two months are equal.
            if (shownMonth <= currentMonth) {
                nowDay = DateUtils.getCurrentDay();
            } else {
                nowDay = 1;
            }
        } else {
            nowDay = getTotalDays(nowYear, nowMonth);
        }
    }

    /**
     * The sign-in request is sent only from reward(). The progress dialog closes as soon as the ad
     * shows or fails.
     */
    private void sign() {
        showDialog();
        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {

            @Override
            public void reward() {
                requestApi(new TaskSignApi().putParam(mTaskBean.getTaskId()));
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
     * 获取界面数据
     */
    private void loadInfo() {
        //查看签到状态
        requestApi(new TaskSignStatusApi());
        //获取总签到天数
        requestApi(new TaskSignTotalApi().putParam(mTaskBean.getTaskId()));
        //获取签到日历
        requestApi(new TaskSignListApi().putParam(mTaskBean.getTaskId(), nowYear + "-" + nowMonth));

    }

    /**
     * Chooses the handler by request type. Each response updates only its own view, so the three
     * loadInfo requests can finish in any order.
     */
    private void requestApi(Object api) {
        if (api instanceof TaskSignListApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                // The calendar data is treated as a list of day strings, which
                                // initCalendar parses.
                                List<String> datas = (List<String>) result.getData();
                                initCalendar(datas);
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        } else if (api instanceof TaskSignTotalApi) {
            //获取总签到天数
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                // The total is turned into a string and cut at the decimal point,
                                // so a value that arrives as 12.0 shows as 12.
                                String total = String.valueOf(result.getData());
                                if (total.indexOf(".") >= 0) {
                                    total = total.substring(0, total.indexOf("."));
                                }
                                tvSign.setText(total);
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        } else if (api instanceof TaskSignStatusApi) {
            //查询签到状态
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                // The status data is cast to Boolean. True marks the button
                                // selected, which blocks sign() in onClick.
                                btnSign.setSelected((Boolean) result.getData());
                                btnSign.setText(btnSign.isSelected() ? "已签到" : "签到");
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        } else if (api instanceof TaskSignApi) {
            //签到
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                AudioUtil.playScore(getContext());
                                // Reloads the status, total and calendar so the screen shows the
                                // new sign-in.
                                loadInfo();
                                new TaskSignDialog.Builder(getContext())
                                        .setReward(mTaskBean.getAddPoint())
                                        .show();
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Converts each signed-day string to a day number, dropping any decimal part: "5.0" becomes 5.
     * It then adds as many blank cells as dateToWeek returns for the 1st, followed by one cell per
     * day. isToday is 0 for nowDay, -1 for earlier days and 1 for later days. If dateToWeek throws
     * ParseException, the adapter keeps its previous data.
     */
    private void initCalendar(List<String> signs) {
        List<Integer> isSigns = new ArrayList<>();
        if (signs != null) {
            for (String str : signs) {
                if (str.indexOf(".") >= 0) {
                    isSigns.add(Integer.valueOf(str.substring(0, str.indexOf("."))));
                } else {
                    isSigns.add(Integer.valueOf(str));
                }
            }
        }
        try {
            List<CalendarEntity> datas = new ArrayList<>();
            //添加空白的
            for (int i = 0; i < DateUtils.dateToWeek(nowYear + "-" + nowMonth + "-1"); i++) {
                datas.add(new CalendarEntity());
            }
            //添加正常的
            for (int i = 1; i <= getTotalDays(nowYear, nowMonth); i++) {
                CalendarEntity entity = new CalendarEntity();
                entity.setDays(i);
                entity.setWeek(DateUtils.dateToWeek(nowYear + "-" + nowMonth + "-" + i));
                //判断当天和之前的
                entity.setIsToday(i == nowDay ? 0 : i < nowDay ? -1 : 1);
                entity.setSign(isSigns.contains(i));
                datas.add(entity);
            }
            mCalendarAdapter.setData(datas);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前月份获取该月最大天数<br>
     */
    private int getTotalDays(int nowYear, int nowMonth) {
        int temp = 0;
        switch (nowMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                temp = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                temp = 30;
                break;
            default:
                if ((nowYear % 4 == 0 && nowYear % 100 != 0) || nowYear % 400 == 0) {
                    temp = 29;
                } else {
                    temp = 28;
                }
                break;
        }
        return temp;
    }
}
