/*
 * Paged list request for the manor riceList endpoint. putParam sets page and limit in one call and
 * returns this, and both ints are sent as JSON. Either one left unset is sent as 0.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorFeedRateListApi implements IRequestType, IRequestApi {
    private int page;
    private int limit;
    @Override
    public String getApi() {
        return "/api/user/manor/riceList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ManorFeedRateListApi putParam(int page, int limit) {
        this.page = page;
        this.limit = limit;
        return this;
    }

}
