/*
 * Describes a parameterless JSON request to the endpoint that reports real-name status; the object
 * supplies only the path and the body type.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AuthStatusApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/user/isRealAuth";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
