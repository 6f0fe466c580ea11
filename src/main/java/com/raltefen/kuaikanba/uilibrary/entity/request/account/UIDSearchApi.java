/*
 * Describes the JSON search request for one code under the pretty path; unlike the other requests
 * here, it also exposes that code through a getter.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UIDSearchApi implements IRequestApi, IRequestType {
    private String code;

    @Override
    public String getApi() {
        return "/api/user/pretty/search";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this for chaining; code stays null if this is never called.
     */
    public UIDSearchApi putParam(String code){
        this.code = code;
        return this;
    }

    /**
     * Returns the code that putParam stored, or null before putParam is called.
     */
    public String getCode() {
        return code;
    }
}
