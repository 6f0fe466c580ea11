/*
 * Describes a parameterless JSON request for the wallet point balance.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WalletBalanceApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/wallet/point";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
