/*
 * Describes a parameterless JSON request for the current user's info.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInfoApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/user/userInfo";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
