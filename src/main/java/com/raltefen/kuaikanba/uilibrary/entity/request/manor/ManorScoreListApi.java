/*
 * Paged list request for the manor granuleList endpoint. putParam sets page and limit and returns
 * this. Assigning limit before page has no effect on the result, and any unset value is sent as 0.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorScoreListApi implements IRequestType, IRequestApi {

    private int page;
    private int limit;

    @Override
    public String getApi() {
        return "/api/user/manor/granuleList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ManorScoreListApi putParam(int page, int limit){
        this.limit = limit;
        this.page = page;
        return this;
    }

}
