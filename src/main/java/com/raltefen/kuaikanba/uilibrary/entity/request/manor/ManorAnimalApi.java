/*
 * Field-free request for the user's own animals in the manor. Only the endpoint path and the JSON
 * body type are supplied.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorAnimalApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/myZoon";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
