/*
 * Request for the token-expiry check endpoint. putParam stores the refresh token to send and
 * returns this, so it can be chained straight into the HTTP call, which uses a JSON body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 查询是否过期
 */
public class CheckTokenDateTime implements IRequestApi, IRequestType {

    private String refreshToken;

    @Override
    public String getApi() {
        return "/api/user/user/rte";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public CheckTokenDateTime putParam(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

}
