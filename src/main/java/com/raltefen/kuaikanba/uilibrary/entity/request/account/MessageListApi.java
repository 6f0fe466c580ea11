/*
 * Describes a paged JSON request for the message list, where paging is set in the constructor
 * rather than through a chained putParam.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MessageListApi implements IRequestApi, IRequestType {
    private int limit;
    private int page;

    @Override
    public String getApi() {
        return "/api/user/msg/msgs";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The argument order is limit then page, the reverse of putParam in the other paged requests
     * here, so swapping the arguments silently changes the request.
     */
    public MessageListApi(int limit, int page){
        this.limit = limit;
        this.page = page;
    }
}
