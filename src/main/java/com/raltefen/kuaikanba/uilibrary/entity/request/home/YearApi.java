/*
 * A request with no parameters. getApi gives the path the HTTP library sends it to, and getType
 * asks for a JSON body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The years the film filter offers.
 */
public class YearApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "/api/user/movies/years";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
