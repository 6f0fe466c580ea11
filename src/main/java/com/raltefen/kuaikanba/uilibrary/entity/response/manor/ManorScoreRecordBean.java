package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * A row of the 米粒 records.
 */
@Data
public class ManorScoreRecordBean {

    private String title;
    private String time;
    /**
     * Primitive int, so a missing number in the answer reads as 0.
     */
    private int number;
}
