/*
 * Holds the string key names for saved login details, switch states and daily task counters. Each
 * key must be distinct, or two constants would read and write the same stored value. These fields
 * are not final, so any code that reassigns one changes the key for all its readers.
 */
package com.raltefen.kuaikanba.library.config;

public class ShareUtil {
    public static String TOKEN = "Token";
    //是否第一次打开app
    public static String FIRST_OPEN = "first_open";
    //保存登录的帐号
    public static String USER_ACCOUNT = "user_account";
    //保存登录的密码
    public static String USER_PASSWORD = "user_password";

    public static String USER_UID = "user_uid";

    public static String COMPANY_ID = "company_id";

    public static String USER_ID = "user_id";

    public static String IS_LOGIN = "is_login";

    //刷新token
    public static String REFRESH_TOKEN = "refresh_token";

    //任务日期
    public static String TASK_DATE = "task_date";
    public static String TASK_EAT_ONE = "task_eat_one";
    public static String TASK_EAT_TWO = "task_eat_two";
    public static String TASK_EAT_THREE = "task_eat_three";
    public static String TASK_SLEEP_NUM = "task_sleep_num";
    /**
     * The key string here is "task_sleep_power", not "task_charge_power", so callers must go
     * through this constant and not retype the name.
     */
    public static String TASK_CHARGE_POWER = "task_sleep_power";
    public static String TASK_CHARGE_NUM = "task_charge_num";
    public static String MANOR_FEED_NUM = "manor_feed_num";
    //开关状态
    public static String PUSH_STATUS = "push_status";
    //开关状态
    public static String AUDIO_IS_PLAY = "audio_is_play";
    //开屏广告
    public static String SPLASH_AD_NUM = "splash_ad_num";

}
