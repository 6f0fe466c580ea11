/*
 * Describes the JSON request that checks a real-name authentication result for one certifyId,
 * which putParam must set before the request is sent.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AuthResultApi implements IRequestApi, IRequestType {
    private String certifyId;

    @Override
    public String getApi() {
        return "/api/user/user/checkRealAuth";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this for chaining; if it is never called, certifyId stays null.
     */
    public AuthResultApi putParam(String certifyId){
        this.certifyId = certifyId;
        return this;
    }
}
