package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * A row of the liveness records.
 */
@Data
public class ManorActiveBean {

    private String title;
    private String time;
    /**
     * An int, so a missing value reads as 0.
     */
    private int number;
}
