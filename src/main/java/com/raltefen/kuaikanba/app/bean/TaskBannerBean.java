package com.raltefen.kuaikanba.app.bean;

import android.view.View;

import lombok.Data;

/**
 * A banner page: a picture url, or an ad view when view is set.
 */
@Data
public class TaskBannerBean {

    private String pic;
    /**
     * Lombok's equals and hashCode include the view, so beans with different view instances are
     * unequal.
     */
    private View view;
}
