/*
 * Checks the image code entered for SMS login. putParam stores the mobile number and the typed
 * code together and returns this. Both go to the check path as a JSON body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginSMSVerifyImgCodeApi implements IRequestApi, IRequestType {

    private String mobileNo;
    private String code;

    @Override
    public String getApi() {
        return "/api/user/sms/clvCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 短信登錄校验所输入的图片验证码
     */
    public LoginSMSVerifyImgCodeApi putParam(String mobileNo, String code) {
        this.mobileNo = mobileNo;
        this.code = code;
        return this;
    }

}
