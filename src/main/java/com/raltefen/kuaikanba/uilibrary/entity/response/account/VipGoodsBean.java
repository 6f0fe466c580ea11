package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * A VIP plan and its price in 看点 (point) or 米粒 (granule).
 */
@Data
public class VipGoodsBean {

    private int id;
    private String title;
    /**
     * Both prices are ints, so a missing one reads as 0.
     */
    private int point;
    private int granule;
}
