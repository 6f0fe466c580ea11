package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * The user's profile. member holds the VIP level digit ("0" or empty: none) and memberExpire
 * its end; codeFlag 0 shows the vanity UID flag; isAuth 1 means verified.
 */
@Data
public class UserInfoBean {

    private String nickName;
    private String avatar;
    private String area;
    private String code;
    /**
     * A missing key also reads as 0, so the flag shows by default.
     */
    private int codeFlag;
    private int isAuth;
    /**
     * A String, so both null and "" have to count as no membership.
     */
    private String member;
    private String memberExpire;
}
