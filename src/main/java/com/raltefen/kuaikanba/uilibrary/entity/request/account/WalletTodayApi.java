/*
 * Describes a parameterless JSON request to the wallet gain endpoint, without the paging that the
 * record request uses.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WalletTodayApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/wallet/gain";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
