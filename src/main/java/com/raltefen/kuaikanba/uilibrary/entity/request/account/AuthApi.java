/*
 * Describes the real-name authentication request: callers fill the three private fields through
 * putParam, and the EasyHttp layer builds the JSON body from this object's fields and sends it to
 * the path from getApi.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AuthApi implements IRequestType, IRequestApi {
    private String certName;
    private String certNo;
    private String metaInfo;

    @Override
    public String getApi() {
        return "/api/user/user/realAuth";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Overwrites all three fields at once and returns this, so the call chains into the request;
     * any field never set stays null.
     */
    public AuthApi putParam(String certName, String certNo, String metaInfo){
        this.certName = certName;
        this.certNo = certNo;
        this.metaInfo = metaInfo;
        return this;
    }
}
