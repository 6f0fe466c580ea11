/*
 * Logout request with no fields, so the HTTP library gets only the logout path and the JSON body
 * type.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginOutApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/user/logout";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
