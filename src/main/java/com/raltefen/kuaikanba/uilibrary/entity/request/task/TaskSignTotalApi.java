package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the signInDay endpoint, sent as JSON with a single int id. putParam sets it and
 * returns this, and the id is 0 until it is called.
 */
public class TaskSignTotalApi implements IRequestApi, IRequestType {
    private int id;

    @Override
    public String getApi() {
        return "/api/user/task/signInDay";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskSignTotalApi putParam(int id) {
        this.id = id;
        return this;
    }
}
