/*
 * Request for the image code used before password login. putParam sets the mobile number and
 * returns this, so it chains straight into the HTTP call with a JSON body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginPwdImgCodeApi implements IRequestApi, IRequestType {

    private String mobileNo;


    @Override
    public String getApi() {
        return "/api/user/sms/klCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 密碼登錄
     */
    public LoginPwdImgCodeApi putParam(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }
}
