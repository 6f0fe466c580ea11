/*
 * Describes a parameterless JSON request to the WeChat payment endpoint, matching the Alipay
 * request in shape.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WechatPayApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/pay/wxPay";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
