/*
 * Field-free request for the manor myZoonHistory endpoint. The HTTP library gets only this path
 * and the JSON body type.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorRecordApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/manor/myZoonHistory";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
