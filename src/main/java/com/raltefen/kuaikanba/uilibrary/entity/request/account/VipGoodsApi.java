/*
 * Describes a parameterless JSON request for the member item list under the wallet path.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class VipGoodsApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/wallet/members";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
