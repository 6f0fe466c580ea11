/*
 * Field-free request for the manor contribute endpoint. The HTTP library receives only this path
 * and the JSON body type, with no parameters.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorContributeApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/contribute";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
