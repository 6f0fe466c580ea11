package com.raltefen.kuaikanba.uilibrary.entity.request.task;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the task recharge endpoint with a JSON body of id and number. Both are ints set by
 * putParam, so if it is never called they are sent as 0.
 */
public class TaskChargeApi implements IRequestType, IRequestApi {
    private int id;
    private int number;

    @Override
    public String getApi() {
         return "/api/user/task/recharge";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TaskChargeApi putParam(int id, int number) {
        this.id = id;
        this.number = number;
        return this;
    }
}
