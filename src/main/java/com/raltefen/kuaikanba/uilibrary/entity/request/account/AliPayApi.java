/*
 * Describes a parameterless request to the Alipay payment endpoint, sent as JSON; the class has no
 * fields, so it supplies only the path and body type.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/pay/aliPay";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
