package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the getUp task endpoint with a JSON body of id and number. Both are set by putParam,
 * which returns this, and each defaults to 0 when putParam is not called.
 */
public class TaskGetupApi implements IRequestApi, IRequestType {
    private int id;
    private int number;

    @Override
    public String getApi() {
        return "/api/user/task/getUp";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskGetupApi putParam(int id, int number) {
        this.id = id;
        this.number = number;
        return this;
    }
}
