/*
 * Describes the JSON request to the relieveImei endpoint; putParam sets the phone, the SMS code
 * and the password sent in the body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnbindPhoneApi implements IRequestApi, IRequestType {
    private String phone;
    private String smsCode;
    private String password;

    @Override
    public String getApi() {
        return "/api/user/user/relieveImei";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets all three values together and returns this for chaining; a field left unset stays null.
     */
    public UnbindPhoneApi putParam(String phone, String smsCode, String password){
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        return this;
    }
}
