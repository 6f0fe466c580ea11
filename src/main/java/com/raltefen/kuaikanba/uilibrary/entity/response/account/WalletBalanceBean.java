package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * The wallet's 看点 balance.
 */
@Data
public class WalletBalanceBean {

    /**
     * An int, so a missing balance reads as 0.
     */
    private int integral;
}
