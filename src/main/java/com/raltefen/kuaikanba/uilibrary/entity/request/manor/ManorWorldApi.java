/*
 * Field-free request for the manor animals endpoint. Only the endpoint path and the JSON body type
 * are supplied to the HTTP library.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorWorldApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/animals";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
