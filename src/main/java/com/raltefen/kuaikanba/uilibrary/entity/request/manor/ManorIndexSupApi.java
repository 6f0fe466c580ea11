/*
 * Field-free request for the manor mine endpoint. Only the path and the JSON body type are handed
 * to the HTTP library.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorIndexSupApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/mine";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
