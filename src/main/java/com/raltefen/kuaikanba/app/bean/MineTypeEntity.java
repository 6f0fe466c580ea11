/*
 * Supplies the entries for three grouped menus, each entry holding an id, an icon resource and a
 * label. The ids are the TYPE_ constants, so a click handler can switch on getId() rather than on
 * list position; the groups use separate ranges (1–7, 17–24, 33–36). getFun, getLife and getOther
 * each build parallel arrays and join them by index into a fresh list. getOther also reads the
 * shared UserInfo singleton, so one of its labels depends on the current user's state at the
 * moment it is called.
 */
package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.app.R;

import java.util.ArrayList;
import java.util.List;

public class MineTypeEntity {

    // 观看记录
    public static final int TYPE_VIDEO_RECORD = 1;
    // 邀请好友
    public static final int TYPE_SHARE = 2;
    // 商学院
    public static final int TYPE_SCHOOL = 3;
    // 靓号中心
    public static final int TYPE_UID = 4;
    // VIP会员
    public static final int TYPE_VIP = 5;
    // 看点
    public static final int TYPE_WALLET = 6;
    // 消息
    public static final int TYPE_MESSAGE = 7;
    // 游戏中心
    public static final int TYPE_GAME = 17;
    // 优惠加油
    public static final int TYPE_OIL = 18;
    // 智慧出行
    public static final int TYPE_TAXI = 19;
    // 充值中心
    public static final int TYPE_PHONE = 20;
    // 电影购票
    public static final int TYPE_MOVIE = 21;
    // 2折专区
    public static final int TYPE_SALE = 22;
    // 酒店预订
    public static final int TYPE_HOTEL = 23;
    // 外卖服务
    public static final int TYPE_FOOD = 24;
    // 系统公告
    public static final int TYPE_NOTICE = 33;
    // 在线客服
    public static final int TYPE_SERVICE = 34;
    // 联系我们
    public static final int TYPE_CALL = 35;
    // 实名认证
    public static final int TYPE_AUTH = 36;

    /**
     * Holds one of the TYPE_ constants, which identifies the entry independently of its position
     * in the list.
     */
    private int id;
    /**
     * A mipmap resource id rather than a drawable or URL.
     */
    private int icon;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Joins id[i], icon[i] and name[i] by position. The loop is bounded by name.length, so id and
     * icon need at least as many elements or the lookup throws; adding an entry means adding to
     * all three arrays at the same index.
     */
    public static List<MineTypeEntity> getFun() {
        int[] id = {
                TYPE_VIDEO_RECORD,
                TYPE_SHARE,
                TYPE_SCHOOL,
                TYPE_UID,
                TYPE_VIP,
                TYPE_WALLET,
                TYPE_MESSAGE
        };
        int[] icon = {
                R.mipmap.mine_video_record_icon,
                R.mipmap.mine_share_icon,
                R.mipmap.mine_school_icon,
                R.mipmap.mine_uid_icon,
                R.mipmap.mine_vip_icon,
                R.mipmap.mine_wallet_icon,
                R.mipmap.mine_message_icon
        };
        String[] name = {
                "观看记录",
                "邀请好友",
                "商学院",
                "靓号中心",
                "VIP会员",
                "看点",
                "消息"
        };
        List<MineTypeEntity> datas = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            MineTypeEntity entity = new MineTypeEntity();
            entity.setId(id[i]);
            entity.setIcon(icon[i]);
            entity.setName(name[i]);
            datas.add(entity);
        }
        return datas;
    }

    /**
     * Uses the same index-joining pattern as getFun: eight entries with ids running from TYPE_GAME
     * (17) to TYPE_FOOD (24) in array order.
     */
    public static List<MineTypeEntity> getLife() {
        int[] id = {
                TYPE_GAME,
                TYPE_OIL,
                TYPE_TAXI,
                TYPE_PHONE,
                TYPE_MOVIE,
                TYPE_SALE,
                TYPE_HOTEL,
                TYPE_FOOD
        };
        int[] icon = {
                R.mipmap.mine_game_icon,
                R.mipmap.mine_oil_icon,
                R.mipmap.mine_taxi_icon,
                R.mipmap.mine_phone_icon,
                R.mipmap.mine_movie_icon,
                R.mipmap.mine_sale_icon,
                R.mipmap.mine_hotel_icon,
                R.mipmap.mine_food_icon
        };
        String[] name = {
                "游戏中心",
                "优惠加油",
                "智慧出行",
                "充值中心",
                "电影购票",
                "2折专区",
                "酒店预订",
                "外卖服务"
        };
        List<MineTypeEntity> datas = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            MineTypeEntity entity = new MineTypeEntity();
            entity.setId(id[i]);
            entity.setIcon(icon[i]);
            entity.setName(name[i]);
            datas.add(entity);
        }
        return datas;
    }

    /**
     * Uses the same pattern with four entries. Unlike the other two groups, one label here can
     * change at runtime.
     */
    public static List<MineTypeEntity> getOther() {
        int[] id = {
                TYPE_NOTICE,
                TYPE_SERVICE,
                TYPE_CALL,
                TYPE_AUTH
        };
        int[] icon = {
                R.mipmap.mine_sys_notice_icon,
                R.mipmap.mine_service_icon,
                R.mipmap.mine_call_icon,
                R.mipmap.mine_auth_icon
        };
        String[] name = {
                "系统公告",
                "在线客服",
                "联系我们",
                "实名认证"
        };
        // Replaces only the label at index 3, which lines up with TYPE_AUTH, while the id stays
        // TYPE_AUTH so the click handler is unaffected. Any getIsAuth value other than 1 keeps the
        // default label. If the arrays are reordered, this index must move with the TYPE_AUTH
        // entry.
        if (UserInfo.getInstance().getIsAuth() == 1) {
            name[3] = "已认证";
        }
        List<MineTypeEntity> datas = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            MineTypeEntity entity = new MineTypeEntity();
            entity.setId(id[i]);
            entity.setIcon(icon[i]);
            entity.setName(name[i]);
            datas.add(entity);
        }
        return datas;
    }
}
