/*
 * Field-free request for the manor yetRice endpoint. Only the path and the JSON body type are
 * given to the HTTP library.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorFeedScoreApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return "/api/user/manor/yetRice";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
