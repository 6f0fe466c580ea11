/*
 * Searches movies by title, sending limit, page and title as a JSON body to the search endpoint.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Constructor order is limit, page, title; changing the field order changes it.
 */
@Data
@AllArgsConstructor
public class SearchApi implements IRequestApi, IRequestType {

    private Integer limit;
    private Integer page;
    private String title;


    @Override
    public String getApi() {
        return "/api/user/movies/search";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
