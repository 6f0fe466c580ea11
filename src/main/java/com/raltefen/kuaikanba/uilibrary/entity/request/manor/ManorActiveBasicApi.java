/*
 * Field-free request for the manor basics endpoint. Only the path and the JSON body type are
 * supplied to the HTTP library.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorActiveBasicApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/basics";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
