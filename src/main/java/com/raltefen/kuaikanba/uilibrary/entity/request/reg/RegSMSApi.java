/*
 * Request for the sendRegisterCode endpoint with a JSON body of two parameters, mobileNo and
 * validate, both set together by putParam. Each one is null if putParam is never called.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.reg;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RegSMSApi implements IRequestApi, IRequestType {
    private String mobileNo;
    private String validate;


    @Override
    public String getApi() {
        return "/api/user/sms/sendRegisterCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values in one call and returns this for chaining; the phone number comes first and
     * validate second.
     */
    public RegSMSApi putParam(String mobileNo, String validate) {
        this.mobileNo = mobileNo;
        this.validate = validate;
        return this;
    }
}
