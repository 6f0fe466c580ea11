/*
 * Holds the single subSet value sent as a JSON body to the live-streams endpoint.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok adds accessors and a one-argument constructor taking subSet.
 */
@Data
@AllArgsConstructor
public class MovieLiveApi implements IRequestApi, IRequestType {

    private String subSet;

    @Override
    public String getApi() {
        return "/api/user/movies/liveStreams";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
