/*
 * Gives the category endpoint path; having no fields, it sends no parameters.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;

public class CategoryApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/movies/categorys";
    }


}
