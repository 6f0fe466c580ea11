package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import java.io.Serializable;

import lombok.Data;

/**
 * A vanity UID for sale and its price in 米粒.
 */
@Data
public class UIDRecommendBean implements Serializable {

    /**
     * The class is Serializable, so it can travel in an Intent extra.
     */
    private int code;
    private int point;
}
