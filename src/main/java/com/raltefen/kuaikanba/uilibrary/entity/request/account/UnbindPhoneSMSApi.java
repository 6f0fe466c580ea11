/*
 * Describes the JSON request for an SMS code before the relieveImei request; putParam sets the
 * mobile number and a validate value.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnbindPhoneSMSApi implements IRequestApi, IRequestType {
    private String mobileNo;
    private String validate;

    @Override
    public String getApi() {
        return "/api/user/sms/relieveImeiCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values together and returns this for chaining; a field left unset stays null.
     */
    public UnbindPhoneSMSApi putParam(String mobileNo, String validate){
        this.mobileNo = mobileNo;
        this.validate = validate;
        return this;
    }
}
