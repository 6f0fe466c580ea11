package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Parameterless request for the task invite endpoint with a JSON body; it has no fields to fill
 * before sending.
 */
public class TaskShareApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/task/invite";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
