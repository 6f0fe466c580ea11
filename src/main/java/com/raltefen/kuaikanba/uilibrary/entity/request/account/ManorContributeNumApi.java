/*
 * Describes a parameterless JSON request to the manor contribute-number endpoint; the object
 * supplies only the path and the body type.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorContributeNumApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/manor/contributeNum";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
