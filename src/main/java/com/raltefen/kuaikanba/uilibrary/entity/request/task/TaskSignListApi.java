package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the signInList endpoint with a JSON body of an int id and a dateTime string, both
 * set by putParam. If putParam is skipped, id goes as 0 and dateTime as null.
 */
public class TaskSignListApi implements IRequestType, IRequestApi {
    private int id;
    private String dateTime;

    @Override
    public String getApi() {
        return "/api/user/task/signInList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskSignListApi putParam(int id, String dateTime) {
        this.id = id;
        this.dateTime = dateTime;
        return this;
    }
}
