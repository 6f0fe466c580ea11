// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** A request that chooses how its fields are encoded. */
public interface IRequestType {

    BodyType getType();
}
