/*
 * Describes the JSON request that binds a new mobile number; putParam sets the number and the SMS
 * code that go into the body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPhoneApi implements IRequestApi, IRequestType{
    private String mobileNo;
    private String code;

    @Override
    public String getApi() {
        return "/api/user/user/updateNewMobile";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values and returns this for chaining; a field left unset stays null.
     */
    public ModifyPhoneApi putParam(String mobileNo, String code){
        this.mobileNo = mobileNo;
        this.code = code;
        return this;
    }
}
