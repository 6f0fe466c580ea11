package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The rows of films of one category on the home page (0 is the recommended one).
 */
@Data
@AllArgsConstructor
public class HomeDataApi implements IRequestApi, IRequestType {

    /**
     * A boxed Integer, so the constructor accepts null and the request carries it as it is.
     */
    private Integer id;

    @Override
    public String getApi() {
        return "/api/user/movies/homeData";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
