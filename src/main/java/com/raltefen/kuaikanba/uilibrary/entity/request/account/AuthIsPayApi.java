/*
 * Describes a parameterless JSON request to the pay-status endpoint under the user pay path; the
 * object carries no values of its own.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AuthIsPayApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/pay/isPay";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
