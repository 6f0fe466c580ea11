/*
 * A request for the tags of the category given by id, sent as a JSON body. Lombok generates the
 * one-argument constructor and the accessors.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The genre tags of a category, for the film filter.
 */
@Data
@AllArgsConstructor
public class TagApi implements IRequestApi, IRequestType {

    private Integer id;

    @Override
    public String getApi() {
        return "/api/user/movies/tags";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
