/*
 * Describes a parameterless JSON request for the province list; with no fields, no id is sent,
 * unlike the city and county requests.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoadProvinceApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/user/provinces";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
