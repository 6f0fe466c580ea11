package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the sleepSurplus endpoint, sent as JSON; it declares no fields and so carries no
 * parameters.
 */
public class TaskSleepNumApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "/api/user/task/sleepSurplus";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
