/*
 * Describes a parameterless JSON request that asks for an SMS code for the payment-password
 * change.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPayPwdSMSApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/sms/updatePayPasswordCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
