package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the isSignIn endpoint with a JSON body; it has no fields, so it is sent without
 * parameters.
 */
public class TaskSignStatusApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/task/isSignIn";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
