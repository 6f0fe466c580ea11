/*
 * Paged list request for manor additions. putParam sets page and limit together and returns this,
 * and both ints go in the JSON body. If putParam is never called, both stay 0, the Java default.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.manor;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ManorActiveListApi implements IRequestApi, IRequestType {
    private int page;
    private int limit;
    @Override
    public String getApi() {
        return "/api/user/manor/additionList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ManorActiveListApi putParam(int page, int limit) {
        this.page = page;
        this.limit = limit;
        return this;
    }
}
