package com.raltefen.kuaikanba.app.util;

import android.os.CountDownTimer;

import com.raltefen.kuaikanba.library.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * 获取时间
     * @return
     */
    public static String getTime() {
        Date date = new Date();
        // A new formatter per call, so no SimpleDateFormat is shared between threads.
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
        return dateformat.format(date);
    }

    public static long getNowTime() {
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    /**
     * 获取时间差
     * @param hour
     * @param today
     * @return
     */
    public static long getDiffTime(int hour, boolean today) {
        Calendar calendar = Calendar.getInstance();
        int year = DateUtils.getCurrentYear();
        int month = DateUtils.getCurrentMonth();
        int day = DateUtils.getCurrentDay();
        // DateUtils counts months from 1 and Calendar.set from 0; day+1 past month end rolls over
        // under lenient Calendar.
        calendar.set(year,month - 1,today ? day : day+1,hour,0,0);
        // Negative when the target hour today has already passed.
        return calendar.getTimeInMillis() - getNowTime();
    }

    /**
     * 加载倒计时
     * @param time
     * @return
     */
    public static String loadCountDown(long time) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        // The whole days are dropped, so 90,061,000 ms (1 d 1 h 1 m 1 s) shows as 01:01:01.
        long h = time % nd / nh;//倒计时剩余小时
        long m = time % nd % nh / nm;//倒计时剩余分钟数
        long s = time % nd % nh % nm / ns;//倒计时剩余秒数
        return (h < 10 ? "0"+h : h) + ":" + (m < 10 ? "0"+m : m) + ":" + (s < 10 ? "0"+s : s);
    }

    /**
     * Only one timer is tracked, with the listener it calls. A listener that starts a countdown
     * again has its earlier timer cancelled first; a timer of another listener (a screen further
     * down, such as the charging cooldown) runs on.
     */
    private static CountDownTimer mTimer;
    private static TimeListener mListener;

    /**
     * 开启倒计时
     * @param time
     * @param listener
     */
    public static void startTime(long time, TimeListener listener) {
        if (listener == mListener) {
            cancelTime();
        }
        mListener = listener;
        // Ticks about every 1000 ms until time elapses, then calls onFinish().
        mTimer = new CountDownTimer(time,1000) {//time 倒计时时长   1000ms 监听间隔
            @Override
            public void onTick(long millisUntilFinished) {

                listener.onTick(millisUntilFinished);

            }
            @Override
            public void onFinish() {//倒计时结束

                listener.onFinish();

            }
        }.start();

    }

    /**
     * 关闭倒计时
     */
    public static void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
            // Cleared so a repeated cancel is a no-op.
            mTimer = null;
            mListener = null;
        }
    }

}
