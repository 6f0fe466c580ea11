/*
 * Describes a paged JSON request for wallet gain records; page and limit stay 0 until putParam
 * sets them.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WalletRecordApi implements IRequestApi, IRequestType {
    private int page;
    private int limit;

    @Override
    public String getApi() {
        return "/api/user/wallet/gainInfo";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Takes page then limit, the reverse of the MessageListApi constructor, and returns this for
     * chaining.
     */
    public WalletRecordApi putParam(int page, int limit){
        this.page = page;
        this.limit = limit;
        return this;
    }
}
