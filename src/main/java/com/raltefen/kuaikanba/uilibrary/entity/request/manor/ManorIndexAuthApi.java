/*
 * Paged breeding-list request filtered by cultivateId and authId. putParam sets all four ints at
 * once and returns this. ManorIndexTaskApi posts to the same path but sends taskId in place of
 * authId.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorIndexAuthApi implements IRequestApi, IRequestType {
    private int cultivateId;
    private int authId;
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

    public ManorIndexAuthApi putParam(int cultivateId, int authId,
                                      int page, int limit){
        this.cultivateId = cultivateId;
        this.authId = authId;
        this.page = page;
        this.limit = limit;
        return this;
    }

}
