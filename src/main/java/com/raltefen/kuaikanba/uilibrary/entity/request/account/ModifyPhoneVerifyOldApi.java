/*
 * Describes the JSON request that checks the code sent for the current mobile number; putParam
 * supplies the number and the code.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPhoneVerifyOldApi implements IRequestApi, IRequestType{
    private String mobileNo;
    private String code;

    @Override
    public String getApi() {
        return "/api/user/sms/cUmCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values and returns this for chaining; a field left unset stays null.
     */
    public ModifyPhoneVerifyOldApi putParam(String mobileNo, String code){
        this.mobileNo = mobileNo;
        this.code = code;
        return this;
    }
}
