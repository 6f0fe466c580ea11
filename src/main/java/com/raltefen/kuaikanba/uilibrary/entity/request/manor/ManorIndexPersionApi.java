/*
 * Field-free request for the manor myVitality endpoint. The HTTP library gets only this path and
 * the JSON body type to send.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorIndexPersionApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return "/api/user/manor/myVitality";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
