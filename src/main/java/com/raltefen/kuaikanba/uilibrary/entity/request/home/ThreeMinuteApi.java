/*
 * A request sent as a JSON body whose single type field selects which watching reward it asks for.
 * Lombok generates the one-argument constructor and the accessors.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The reward for three minutes of watching: type 1 short videos, 2 news.
 */
@Data
@AllArgsConstructor
public class ThreeMinuteApi implements IRequestApi, IRequestType {

    private Integer type;

    @Override
    public String getApi() {
        return "/api/user/task/threeMinute";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
