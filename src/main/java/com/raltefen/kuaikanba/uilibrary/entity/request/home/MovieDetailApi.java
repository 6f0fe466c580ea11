/*
 * A request for one item's details by id, sent as a JSON body. Lombok generates the all-args
 * constructor taking the id, plus its getter and setter.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A film's or channel's details with its sources.
 */
@Data
@AllArgsConstructor
public class MovieDetailApi implements IRequestApi, IRequestType {

    private Integer id;

    @Override
    public String getApi() {
        return "/api/user/movies/detail";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
