/*
 * Requests the image code shown before SMS login. putParam stores the mobile number and returns
 * this, so the call can be chained into the JSON request.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginSMSImgCodeApi implements IRequestApi, IRequestType {

    private String mobileNo;


    @Override
    public String getApi() {
        return "/api/user/sms/lvCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 短信登錄
     */
    public LoginSMSImgCodeApi putParam(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }
}
