/*
 * Describes a paged JSON request to the ranking endpoint; page and limit are 0 until putParam sets
 * them.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InviteApi implements IRequestApi, IRequestType {
    private int page;
    private int limit;

    @Override
    public String getApi() {
        return "/api/user/user/ranking";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both paging values in one call, in the order page then limit, and returns this for
     * chaining.
     */
    public InviteApi putParam(int page, int limit){
        this.page = page;
        this.limit = limit;
        return this;
    }
}
