/*
 * A request for one page of films, sent as a JSON body. Lombok generates getters, setters and a
 * constructor that takes all eight fields in declaration order. Callers therefore pass limit,
 * page, id, region, subSet, typeName, year and htc positionally.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One page of the films that match the filter; an empty string filters nothing.
 */
@Data
@AllArgsConstructor
public class FilterApi implements IRequestApi, IRequestType {

    private Integer limit;
    private Integer page;
    private Integer id;
    private String region;
    private String subSet;
    private String typeName;
    private String year;
    private String htc;

    @Override
    public String getApi() {
        return "/api/user/movies/filter";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
