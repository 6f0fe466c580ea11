/*
 * Asks the new-version endpoint about a release, sending releaseVersion in a JSON body.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class VersionApi implements IRequestApi, IRequestType {

    private String releaseVersion;

    @Override
    public String getApi() {
        return "/api/user/system/newVersion";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets the version and returns this so it can be chained after construction; until it is
     * called, releaseVersion stays null.
     */
    public VersionApi putParam(String releaseVersion) {
        this.releaseVersion = releaseVersion;
        return this;
    }
}
