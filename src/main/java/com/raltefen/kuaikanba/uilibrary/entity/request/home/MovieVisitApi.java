/*
 * A request that reports a visit for the given id, sent as a JSON body. Lombok generates the
 * one-argument constructor plus the getter and setter.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Counts a visit to a film's details.
 */
@Data
@AllArgsConstructor
public class MovieVisitApi implements IRequestApi, IRequestType {

    private Integer id;

    @Override
    public String getApi() {
        return "/api/user/movies/visit";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
