package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the signIn endpoint, sent as JSON with one int id. The id is set by putParam, and is
 * 0 if putParam is never called.
 */
public class TaskSignApi implements IRequestApi, IRequestType {
    private int id;

    @Override
    public String getApi() {
        return "/api/user/task/signIn";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskSignApi putParam(int id) {
        this.id = id;
        return this;
    }
}
