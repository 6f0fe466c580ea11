/*
 * Checks an image code typed by the user for password login. putParam stores the mobile number and
 * the entered code, returning this. Both are sent as JSON to the check path.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginPwdVerifyImgCodeApi implements IRequestApi, IRequestType {

    private String mobileNo;
    private String code;

    @Override
    public String getApi() {
        return "/api/user/sms/cklCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 密碼登錄校验所输入的图片验证码
     */
    public LoginPwdVerifyImgCodeApi putParam(String mobileNo, String code) {
        this.mobileNo = mobileNo;
        this.code = code;
        return this;
    }

}
