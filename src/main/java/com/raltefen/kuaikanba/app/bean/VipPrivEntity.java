/*
 * Builds the fixed list of VIP privileges as icon-and-label pairs, one VipPrivEntity per pair.
 */
package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.app.R;

import java.util.ArrayList;
import java.util.List;

public class VipPrivEntity {
    private int icon;
    private String name;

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
     * Both arrays are local and rebuilt on every call, so each call returns independent objects.
     * The loop is bounded by icons.length and reads names with the same index, so the eight icons
     * and eight names must stay aligned. For example, index 0 pairs vip_priv_icon_1 with 广告特权.
     */
    public static List<VipPrivEntity> getData() {
        int[] icons = {
                R.mipmap.vip_priv_icon_1,
                R.mipmap.vip_priv_icon_2,
                R.mipmap.vip_priv_icon_3,
                R.mipmap.vip_priv_icon_4,
                R.mipmap.vip_priv_icon_5,
                R.mipmap.vip_priv_icon_6,
                R.mipmap.vip_priv_icon_7,
                R.mipmap.vip_priv_icon_8
        };
        String[] names = {"广告特权", "院线新片", "热剧抢先看",
                "独家综艺", "蓝光1080P", "杜比全景声",
                "明星见面会", "每日福利"};
        List<VipPrivEntity> datas = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            VipPrivEntity entity = new VipPrivEntity();
            entity.setIcon(icons[i]);
            entity.setName(names[i]);
            datas.add(entity);
        }
        return datas;
    }
}
