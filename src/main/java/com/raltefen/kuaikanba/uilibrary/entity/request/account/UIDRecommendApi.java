/*
 * Describes a parameterless JSON request for recommended codes under the pretty path.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UIDRecommendApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/pretty/recommend";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
