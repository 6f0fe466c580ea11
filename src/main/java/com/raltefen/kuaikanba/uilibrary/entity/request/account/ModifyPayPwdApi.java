/*
 * Describes the JSON request that changes the payment password; putParam carries the SMS code, the
 * new password and a second copy of it into the body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPayPwdApi implements IRequestApi, IRequestType {
    private String smsCode;
    private String password;
    private String secondPassword;

    @Override
    public String getApi() {
        return "/api/user/user/updatePayPassword";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets all three values together and returns this for chaining; the two password strings are
     * stored as given, and nothing here compares them.
     */
    public ModifyPayPwdApi putParam(String smsCode, String password, String secondPassword){
        this.smsCode = smsCode;
        this.password = password;
        this.secondPassword = secondPassword;
        return this;
    }
}
