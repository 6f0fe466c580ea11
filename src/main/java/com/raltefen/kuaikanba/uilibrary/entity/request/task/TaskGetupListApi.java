package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the getUpList endpoint, sent as JSON with a single int id. putParam sets it and
 * returns this; without that call the id is sent as 0.
 */
public class TaskGetupListApi implements IRequestType, IRequestApi {
    private int id;

    @Override
    public String getApi() {
        return "/api/user/task/getUpList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskGetupListApi putParam(int id) {
        this.id = id;
        return this;
    }
}
