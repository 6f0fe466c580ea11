/*
 * Builds the fixed, ordered list of four medal entries, each pairing a drawable resource id with a
 * display title. getMedals is the only place entries are created, and callers read each pair back
 * through the getters.
 */
package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.app.R;

import java.util.ArrayList;
import java.util.List;

public class ManorMedalEntity {

    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Pairs icon[i] with title[i] by position, so both arrays must keep the same length and order.
     * The loop is bounded by icon.length, so an extra title would simply be left out, while an
     * extra icon would throw ArrayIndexOutOfBoundsException.
     */
    public static List<ManorMedalEntity> getMedals() {
        int[] icon = {
                R.drawable.manor_lv_icon_1,
                R.drawable.manor_lv_icon_2,
                R.drawable.manor_lv_icon_3,
                R.drawable.manor_lv_icon_4
        };
        String[] title = {"一星农场主",
                "二星农场主",
                "三星农场主",
                "四星农场主"};
        // Builds a new mutable list on every call, so a caller can change it without affecting
        // later calls.
        List<ManorMedalEntity> list = new ArrayList<>();
        for (int i = 0; i < icon.length; i++) {
            ManorMedalEntity entity = new ManorMedalEntity();
            entity.setIcon(icon[i]);
            entity.setTitle(title[i]);
            list.add(entity);
        }
        return list;
    }
}
