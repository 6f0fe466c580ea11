/*
 * Describes a JSON request to the movie exchange endpoint, whose four fields form the body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes arguments in field order, so reordering the fields breaks
 * callers.
 */
@Data
@AllArgsConstructor
public class MovieChangeApi implements IRequestApi, IRequestType {

    private Integer id;
    private Integer limit;
    private String subSet;
    private String subSetName;

    @Override
    public String getApi() {
        return "/api/user/movies/exchange";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
