/*
 * Describes the JSON request for the city list, keyed by a single id that putParam sets; the id
 * stays 0 if putParam is never called.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoadCityApi implements IRequestApi, IRequestType {
    private int id;

    @Override
    public String getApi() {
        return "/api/user/user/citys";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this so the call can be chained into the request.
     */
    public LoadCityApi putParam(int id){
        this.id = id;
        return this;
    }
}
