/*
 * Request for the endpoint at /api/user/sms/rCode, sent as a JSON body whose only parameter,
 * mobileNo, is set by putParam and stays null until it is called.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.reg;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RegImgCodeApi implements IRequestApi, IRequestType {
    private String mobileNo;
    @Override
    public String getApi() {
        return "/api/user/sms/rCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public RegImgCodeApi putParam(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }
}
