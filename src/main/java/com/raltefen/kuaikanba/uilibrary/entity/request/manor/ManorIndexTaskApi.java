/*
 * Paged breeding-list request keyed by cultivateId and taskId. All four ints are set in one
 * putParam call that returns this. Fields left unset go out as 0, the Java int default.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorIndexTaskApi implements IRequestType, IRequestApi {
    private int cultivateId;
    private int taskId;
    private int page;
    private int limit;
    @Override
    public String getApi() {
        return "/api/user/manor/breedingList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ManorIndexTaskApi putParam(int cultivateId, int taskId,
                                      int page, int limit) {
        this.cultivateId = cultivateId;
        this.taskId = taskId;
        this.page = page;
        this.limit = limit;
        return this;
    }

}
