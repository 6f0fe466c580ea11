package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * A row of the invite ranking: a user and how many friends they invited.
 */
@Data
public class InviteBean {

    private String nickName;
    /**
     * An int, so a missing count reads as 0.
     */
    private int number;
}
