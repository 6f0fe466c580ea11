/*
 * Captcha request carrying one validate value. Unlike its neighbours, it uses a plain getter and
 * setter, so the caller sets validate first and then passes the object on to be sent as JSON.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public  class SendVerifyApi implements IRequestApi, IRequestType {

    private String validate;

    @Override
    public String getApi() {
        return "/api/user/user/captcha";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
