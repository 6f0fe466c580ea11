package com.raltefen.kuaikanba.uilibrary.entity.response;

import lombok.Data;

/**
 * The login answer: the session token, its refresh token, the user id and the uid (the push
 * alias).
 */
@Data
public class LoginBean {

    private String token;
    private String userId;
    private String refreshToken;
    private String uid;
}
