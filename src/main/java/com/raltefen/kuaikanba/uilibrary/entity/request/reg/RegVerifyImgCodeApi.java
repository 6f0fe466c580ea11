/*
 * Request for the crCode endpoint, sent as a JSON body that carries the phone number and a code.
 * Both are set together by putParam, which returns this, and until then they stay null.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.reg;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RegVerifyImgCodeApi implements IRequestApi, IRequestType {
    private String mobileNo;
    private String code;


    @Override
    public String getApi() {
        return "/api/user/sms/crCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public RegVerifyImgCodeApi putParam(String mobileNo, String code) {
        this.mobileNo = mobileNo;
        this.code = code;
        return this;
    }
}
