package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * A wallet entry: a gain (number above 0) or a spend.
 */
@Data
public class WalletRecordBean {

    private String title;
    private String time;
    /**
     * 0 and below count as a spend.
     */
    private int number;
}
