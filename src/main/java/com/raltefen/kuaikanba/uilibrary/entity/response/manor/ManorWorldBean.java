package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * An animal that can be exchanged: its price in 米粒 (consume) and liveness, and how many of
 * count are taken (alwayCount).
 */
@Data
public class ManorWorldBean {

    private int id;
    private String title;
    private int consume;
    private int liveness;
    private int count;
    /**
     * Part of count already taken; Gson leaves 0 when the field is absent.
     */
    private int alwayCount;
}
