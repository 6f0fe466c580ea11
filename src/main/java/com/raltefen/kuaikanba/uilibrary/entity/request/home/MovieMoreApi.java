/*
 * Builds a paged JSON request to the more-movies endpoint, carrying page, limit, id and the subSet
 * pair as body fields.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Constructor argument order is limit, page, id, subSet, subSetName, following the field order.
 */
@Data
@AllArgsConstructor
public class MovieMoreApi implements IRequestApi, IRequestType {

    private Integer limit;
    private Integer page;
    private Integer id;
    private String subSet;
    private String subSetName;

    @Override
    public String getApi() {
        return "/api/user/movies/more";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
