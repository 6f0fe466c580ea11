package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * The feeding rate in percent (also a row of the feeding records).
 */
@Data
public class ManorFeedRateBean {

    /**
     * Nothing here keeps the value within 0 to 100.
     */
    private int rate;
    private String time;
}
